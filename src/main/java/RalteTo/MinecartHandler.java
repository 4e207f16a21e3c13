/*
 * Removes the minecarts this plugin spawns, recognised by their exact custom name, when a rider
 * leaves one, quits or is kicked. It also sweeps all worlds for them when the plugin starts and
 * stops. Every path does nothing unless AutomaticMinecartRemove is on in the current
 * configuration.
 */
package RalteTo;

import org.bukkit.Bukkit;
import org.bukkit.World;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.entity.minecart.RideableMinecart;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerKickEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.event.vehicle.VehicleExitEvent;

public class MinecartHandler implements Listener {

	@EventHandler
	public void leaveMinecart(VehicleExitEvent e) {
		// Only rideable minecarts are checked on vehicle exit, and the name test leaves carts that
		// this plugin did not spawn in place.
		if(e.getVehicle() instanceof RideableMinecart) {
			if(Main.getInstance().getConfiguration().isAutomaticMinecartRemove()) {
				RideableMinecart minecart = (RideableMinecart) e.getVehicle();
				if(minecart.getCustomName() != null) {
					if(minecart.getCustomName().equals("§cRalteTo")) {
						minecart.remove();
					}
				}
			}
		}
	}
	
	@EventHandler
	public void leaveMinecart(PlayerQuitEvent e) {
		Player player = e.getPlayer();
		// On quit or kick the vehicle is matched by name alone, so any entity carrying the tag
		// name is removed, not only minecarts.
		Entity vehicle = player.getVehicle();
		if(Main.getInstance().getConfiguration().isAutomaticMinecartRemove()) {
			if(vehicle != null) {
				if(vehicle.getCustomName() != null) {
					if(vehicle.getCustomName().equals("§cRalteTo")) {
						vehicle.remove();
					}
				}
			}
		}

	}
	
	@EventHandler
	public void leaveMinecart(PlayerKickEvent e) {
		Player player = e.getPlayer();
		Entity vehicle = player.getVehicle();
		if(Main.getInstance().getConfiguration().isAutomaticMinecartRemove()) {
			if(vehicle != null) {
				if(vehicle.getCustomName() != null) {
					if(vehicle.getCustomName().equals("§cRalteTo")) {
						vehicle.remove();
					}
				}
			}
		}
	}
	
	public static void removeMinecarts() {
		if(Main.getInstance().getConfiguration().isAutomaticMinecartRemove()) {
			for(World world : Bukkit.getWorlds()) {
				// world.getEntities covers only loaded entities, so tagged carts in unloaded
				// chunks stay until a later sweep.
				for(Entity entity : world.getEntities()) {
					if(entity.getCustomName() != null) {
						if(entity.getCustomName().equals("§cRalteTo")) {
							entity.remove();
						}
					}
				}
			}
		}
	}
	
}
