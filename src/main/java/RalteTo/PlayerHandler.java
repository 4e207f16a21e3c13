/*
 * Turns signs whose first line is [RalteTo] into styled train signs. A player who clicks any sign
 * naming a stored position is sent into a minecart there, after being charged first when Vault
 * payment is on.
 */
package RalteTo;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.block.Sign;
import org.bukkit.entity.Player;
import org.bukkit.entity.minecart.RideableMinecart;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.SignChangeEvent;
import org.bukkit.event.player.PlayerInteractEvent;

public class PlayerHandler implements Listener {

	@EventHandler
	public void writeSign(SignChangeEvent e) {
		Player player = e.getPlayer();
		if(player.hasPermission("ralteto.sign")) {
			// A sign is styled only when the player holds ralteto.sign, the first line reads
			// [RalteTo] in any case, and the second line names a stored position; otherwise the
			// lines stay as typed.
			if(e.getLine(0) != null) {
				if(e.getLine(0).equalsIgnoreCase("[RalteTo]")) {
					String name = e.getLine(1);
					if(Main.getInstance().getConfiguration().exists(name)) {
						e.setLine(0, Main.getInstance().getConfiguration().getMessage("SignDesign.Line1").replace("%name%", name));
						e.setLine(1, Main.getInstance().getConfiguration().getMessage("SignDesign.Line2").replace("%name%", name));
						e.setLine(2, Main.getInstance().getConfiguration().getMessage("SignDesign.Line3").replace("%name%", name));
						e.setLine(3, Main.getInstance().getConfiguration().getMessage("SignDesign.Line4").replace("%name%", name));
					}
				}
			}
		}
	}
	

	
	@EventHandler
	public void playerClickSign(PlayerInteractEvent e) {
		Player player = e.getPlayer();
		// Clicks on air have no block, so they stop here.
		if(e.getClickedBlock() == null) return;
		if(e.getClickedBlock().getState() instanceof Sign) {
			Sign sign = (Sign) e.getClickedBlock().getState();
			// Color codes are stripped so that a styled line such as "§fSpawn" compares as "Spawn"
			// against the stored names.
			String line1 = ChatColor.stripColor(sign.getLine(0));
			String line2 = ChatColor.stripColor(sign.getLine(1));
			String line3 = ChatColor.stripColor(sign.getLine(2));
			String line4 = ChatColor.stripColor(sign.getLine(3));
			String trainName = null;
			// The checks run top to bottom and each match overwrites the last, so when several
			// lines name stored positions the lowest line wins.
			if(Main.getInstance().getConfiguration().exists(line1)) {
				trainName = line1;
			}
			if(Main.getInstance().getConfiguration().exists(line2)) {
				trainName = line2;
			}
			if(Main.getInstance().getConfiguration().exists(line3)) {
				trainName = line3;
			}
			if(Main.getInstance().getConfiguration().exists(line4)) {
				trainName = line4;
			}
			if(trainName != null && Main.getInstance().getConfiguration().getLocation(trainName) != null) {
				boolean accepted = false;
				if(Main.getInstance().getConfiguration().isVaultEnabled()) {
					// A new MoneyHandler is built on each click, so it uses the price and economy
					// provider present at that moment; when payment fails, nothing is spawned.
					accepted = new MoneyHandler().withdrawMoney(player);
					if(!accepted) player.sendMessage(Main.getInstance().getConfiguration().getMessage("NotEnoughMoney"));
				} else {
					accepted = true;
				}
				if(!accepted) return;
				// Enter Train
				Location location = Main.getInstance().getConfiguration().getLocation(trainName);
				if(location != null) {
					RideableMinecart minecart = location.getWorld().spawn(location, RideableMinecart.class);
					minecart.setPassenger(player);
					minecart.setCustomNameVisible(false);
					minecart.setCustomName("§cRalteTo");
					player.sendMessage(Main.getInstance().getConfiguration().getMessage("Entered").replace("%name%", trainName));
				}
			}
		}
	}
	
}
