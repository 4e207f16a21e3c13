/*
 * Handles the /ralteto command for the console and for players, reading every text, permission
 * node and stored position through the Configuration that Main currently holds. The console may
 * only put a named online player into a minecart at a saved position. Players get a
 * permission-filtered help list plus the reload, list, create, delete and enter subcommands. Each
 * branch is chosen first by argument count and then by subcommand name, and any combination that
 * matches nothing sends no reply.
 */
package RalteTo;

import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.entity.minecart.RideableMinecart;

public class Commands implements CommandExecutor{

	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		// Non-player senders such as the console take this branch, which checks no permission
		// nodes and only knows the three-argument enter form.
		if(!(sender instanceof Player)) {
			
			if(cmd.getName().equalsIgnoreCase("ralteto")) {
				if(args.length == 0) {
					sender.sendMessage("/ralteto enter <name> <playerName>");
				}
				// Enter Train
				if( (args.length == 3) && (args[0].equalsIgnoreCase("enter"))) {
					
					String name = args[1];
					String playerName = args[2];
					// Bukkit.getPlayer only finds online players, so an offline name leads to the
					// not-available reply.
					Player player = Bukkit.getPlayer(playerName);
					if(player == null) {
						sender.sendMessage("Player with Name " + playerName + " is not available.");
					} else {
						Location location = Main.getInstance().getConfiguration().getLocation(name);
						if(location != null) {
							// Spawning a fresh cart at the saved point and seating the player in
							// it is the whole enter action; the hidden custom name is the tag
							// MinecartHandler later matches to remove these carts.
							RideableMinecart minecart = location.getWorld().spawn(location, RideableMinecart.class);
							minecart.setPassenger(player);
							minecart.setCustomNameVisible(false);
							minecart.setCustomName("§cRalteTo");
							sender.sendMessage(playerName + " entered the following Train Position: " + name);
						} else {
							sender.sendMessage(Main.getInstance().getConfiguration().getMessage("DoesNotExist").replace("%name%", name));
						}
					}
					
				}
			}
			
			// Returning true on every path keeps Bukkit from echoing the command's usage text.
			return true;	
		}
		Player player = (Player) sender;
		
		if(cmd.getName().equalsIgnoreCase("ralteto")) {
			// Commands List
			if(args.length == 0) {
				
				// Help lines are sent only for permissions the player holds; the node strings come
				// from the configuration, so editing them in the file changes which players see
				// each line.
				if(player.hasPermission(Main.getInstance().getConfiguration().getMessage("PermissionCreate"))) {
					player.sendMessage(Main.getInstance().getConfiguration().getMessage("Create"));
				}
				if(player.hasPermission(Main.getInstance().getConfiguration().getMessage("PermissionDelete"))) {
					player.sendMessage(Main.getInstance().getConfiguration().getMessage("Delete"));
				}
				if(player.hasPermission(Main.getInstance().getConfiguration().getMessage("PermissionEnter"))) {
					player.sendMessage(Main.getInstance().getConfiguration().getMessage("Enter"));
				}
				if(player.hasPermission(Main.getInstance().getConfiguration().getMessage("PermissionList"))) {
					player.sendMessage(Main.getInstance().getConfiguration().getMessage("List"));
				}
				if(player.hasPermission(Main.getInstance().getConfiguration().getMessage("PermissionReload"))) {
					player.sendMessage(Main.getInstance().getConfiguration().getMessage("Reload"));
				}
				

				
			}
			
			
			if(args.length == 1) {
				// Reload Configuration
				if(args[0].equalsIgnoreCase("reload")) {
					// Replacing the whole Configuration rereads the file and rebuilds every cached
					// message, and the Reloaded reply is fetched from the new object.
					if(player.hasPermission(Main.getInstance().getConfiguration().getMessage("PermissionReload"))) {
						Main.getInstance().setConfiguration(new Configuration(true));
						player.sendMessage(Main.getInstance().getConfiguration().getMessage("Reloaded"));
					}
				}	
				// List all Train Positions
				if(args[0].equalsIgnoreCase("list")) {
					if(player.hasPermission(Main.getInstance().getConfiguration().getMessage("PermissionList"))) {
						List<String> locationNames = Main.getInstance().getConfiguration().getLocations();
						if(!locationNames.isEmpty()) {
							// Worked example: with stored names Alpha and Beta the loop builds
							// "§aAlpha§7, §aBeta§7, ", and the four-character trim drops the final
							// separator, leaving "§aAlpha§7, §aBeta".
							String names = "";
							for(String nameValue : locationNames) {
								names += "§a" + nameValue + "§7, ";
							}
							if(names.endsWith("§7, ")) {
								names = names.substring(0, names.length() - 4);
							}
							player.sendMessage(Main.getInstance().getConfiguration().getMessage("Listed").replace("%names%", names));
						} else {
							player.sendMessage(Main.getInstance().getConfiguration().getMessage("EmptyList"));
						}
					}
				}
			}
			
			if(args.length == 2) {
				
				String name = args[1];
				
				// Create Train Position
				if(args[0].equalsIgnoreCase("create")) {
					if(player.hasPermission(Main.getInstance().getConfiguration().getMessage("PermissionCreate"))) {
						// saveLocation returns false without writing when the name is already
						// taken, so create never overwrites an existing position.
						boolean created = Main.getInstance().getConfiguration().saveLocation(player, name);
						if(created) {
							player.sendMessage(Main.getInstance().getConfiguration().getMessage("Created").replace("%name%", name));
						} else {
							player.sendMessage(Main.getInstance().getConfiguration().getMessage("DoesAlreadyExist").replace("%name%", name));
						}
					}
				}
				
				// Delete Train Position
				if(args[0].equalsIgnoreCase("delete")) {
					if(player.hasPermission(Main.getInstance().getConfiguration().getMessage("PermissionDelete"))) {
						// removeLocation returns false when the name has no World entry, and that
						// case is reported with the same DoesNotExist text as a failed enter.
						boolean deleted = Main.getInstance().getConfiguration().removeLocation(name);
						if(deleted) {
							player.sendMessage(Main.getInstance().getConfiguration().getMessage("Deleted").replace("%name%", name));
						} else {
							player.sendMessage(Main.getInstance().getConfiguration().getMessage("DoesNotExist").replace("%name%", name));
						}
					}
				}
				
				// Enter Train
				if(args[0].equalsIgnoreCase("enter")) {
					if(player.hasPermission(Main.getInstance().getConfiguration().getMessage("PermissionEnter"))) {
						// getLocation also returns null when the stored world is not loaded, so
						// such positions are reported as not existing.
						Location location = Main.getInstance().getConfiguration().getLocation(name);
						if(location != null) {
							RideableMinecart minecart = location.getWorld().spawn(location, RideableMinecart.class);
							minecart.setPassenger(player);
							minecart.setCustomNameVisible(false);
							minecart.setCustomName("§cRalteTo");
							player.sendMessage(Main.getInstance().getConfiguration().getMessage("Entered").replace("%name%", name));
						} else {
							player.sendMessage(Main.getInstance().getConfiguration().getMessage("DoesNotExist").replace("%name%", name));
						}
					}
				}
				
			}
			
		}
		
		
		return true;
	}

}
