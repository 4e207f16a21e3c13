/*
 * Loads the plugin's config file, registers defaults for every message, permission node, sign line
 * and option, and caches the color-translated texts in a map for the rest of the plugin. Train
 * positions live in the same file under TrainLocation.<name> with World, X, Y and Z entries. A
 * name counts as stored only while its World entry is present. Writes save the file and read it
 * back straight away, and a reload is done by building a new instance and handing it to Main.
 */
package RalteTo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.entity.Player;

public class Configuration {
	
	/**
	 * Keys are short names such as "Created" or "PermissionList". Values have their & color codes
	 * already turned into section-sign codes but still hold the %prefix% token, which getMessage
	 * fills in.
	 */
	private Map<String, String> messages = new HashMap<String, String>();
	private String prefix;
	private boolean automaticMinecartRemove;
	private boolean vaultEnabled;
	private double vaultAmount;
	
	public Configuration(boolean reload) {
		// copyDefaults makes the defaults below part of the stored config, so a fresh or partial
		// file gains any missing keys when it is next saved.
		Main.getInstance().getConfig().options().copyDefaults(true);
		Main.getInstance().getConfig().addDefault("Prefix", "&7[&eRalteTo&7] ");
		Main.getInstance().getConfig().addDefault("Messages.Create", "%prefix%&7/ralteto &bcreate <name> &7| &bCreate Train Position");
		Main.getInstance().getConfig().addDefault("Messages.Delete", "%prefix%&7/ralteto &bdelete <name> &7| &bDelete Train Position");
		Main.getInstance().getConfig().addDefault("Messages.Enter", "%prefix%&7/ralteto &benter <name> &7| &bEnter Train Position");
		Main.getInstance().getConfig().addDefault("Messages.List", "%prefix%&7/ralteto &blist &7| &bList all Trains");
		Main.getInstance().getConfig().addDefault("Messages.Reload", "%prefix%&7/ralteto &breload &7| &bReload the Configuration");
		Main.getInstance().getConfig().addDefault("Messages.Created", "%prefix% &7Train Position with Name &b%name% &7saved.");
		Main.getInstance().getConfig().addDefault("Messages.Deleted", "%prefix% &7Train Position with Name &b%name% &7deleted.");
		Main.getInstance().getConfig().addDefault("Messages.Entered", "%prefix% &7Train Position with Name &b%name% &7entered.");
		Main.getInstance().getConfig().addDefault("Messages.Listed", "%prefix% &7The Following Train Positions are saved: %names%");
		Main.getInstance().getConfig().addDefault("Messages.Reloaded", "%prefix% &aConfiguration reloaded.");
		Main.getInstance().getConfig().addDefault("Messages.DoesNotExist", "%prefix% &cTrain Position with Name &b%name% &cdoes not exist.");
		Main.getInstance().getConfig().addDefault("Messages.DoesAlreadyExist", "%prefix% &cTrain Position with Name &b%name% &cdoes already exist.");
		Main.getInstance().getConfig().addDefault("Messages.EmptyList", "%prefix% &cThere are no Train Positions stored.");
		Main.getInstance().getConfig().addDefault("Messages.NotEnoughMoney", "%prefix% &cYou don't have enough money!");
		Main.getInstance().getConfig().addDefault("PermissionCreate", "ralteto.create");
		Main.getInstance().getConfig().addDefault("PermissionDelete", "ralteto.delete");
		Main.getInstance().getConfig().addDefault("PermissionEnter", "ralteto.enter");
		Main.getInstance().getConfig().addDefault("PermissionList", "ralteto.list");
		Main.getInstance().getConfig().addDefault("PermissionReload", "ralteto.reload");
		Main.getInstance().getConfig().addDefault("SignDesign.Line1", "&7[&cSimpleTrain&7]");
		Main.getInstance().getConfig().addDefault("SignDesign.Line2", "&f%name%");
		Main.getInstance().getConfig().addDefault("SignDesign.Line3", " ");
		Main.getInstance().getConfig().addDefault("SignDesign.Line4", " ");
		Main.getInstance().getConfig().addDefault("Vault.Enabled", false);
		Main.getInstance().getConfig().addDefault("Vault.Amount", 100D);
		Main.getInstance().getConfig().addDefault("AutomaticMinecartRemove", false);
		
		// On first load the defaults are written out before being read back. On a reload the save
		// is skipped so the in-memory values do not overwrite edits made to the file, and
		// reloadConfig then reads the file as it is on disk.
		if(!reload) Main.getInstance().saveConfig();
		Main.getInstance().reloadConfig();
		
		// The prefix is cached on its own because getMessage inserts it into every message at
		// lookup time.
		prefix = ChatColor.translateAlternateColorCodes('&', Main.getInstance().getConfig().getString("Prefix"));
		messages.put("Create", ChatColor.translateAlternateColorCodes('&', Main.getInstance().getConfig().getString("Messages.Create")));
		messages.put("Delete", ChatColor.translateAlternateColorCodes('&', Main.getInstance().getConfig().getString("Messages.Delete")));
		messages.put("Enter", ChatColor.translateAlternateColorCodes('&', Main.getInstance().getConfig().getString("Messages.Enter")));
		messages.put("List", ChatColor.translateAlternateColorCodes('&', Main.getInstance().getConfig().getString("Messages.List")));
		messages.put("Reload", ChatColor.translateAlternateColorCodes('&', Main.getInstance().getConfig().getString("Messages.Reload")));
		messages.put("Created", ChatColor.translateAlternateColorCodes('&', Main.getInstance().getConfig().getString("Messages.Created")));
		messages.put("Deleted", ChatColor.translateAlternateColorCodes('&', Main.getInstance().getConfig().getString("Messages.Deleted")));
		messages.put("Entered", ChatColor.translateAlternateColorCodes('&', Main.getInstance().getConfig().getString("Messages.Entered")));
		messages.put("Listed", ChatColor.translateAlternateColorCodes('&', Main.getInstance().getConfig().getString("Messages.Listed")));
		messages.put("Reloaded", ChatColor.translateAlternateColorCodes('&', Main.getInstance().getConfig().getString("Messages.Reloaded")));
		messages.put("DoesNotExist", ChatColor.translateAlternateColorCodes('&', Main.getInstance().getConfig().getString("Messages.DoesNotExist")));
		messages.put("DoesAlreadyExist", ChatColor.translateAlternateColorCodes('&', Main.getInstance().getConfig().getString("Messages.DoesAlreadyExist")));
		messages.put("EmptyList", ChatColor.translateAlternateColorCodes('&', Main.getInstance().getConfig().getString("Messages.EmptyList")));
		messages.put("NotEnoughMoney", ChatColor.translateAlternateColorCodes('&', Main.getInstance().getConfig().getString("Messages.NotEnoughMoney")));
		// Permission nodes go through the same map and color translation as messages, so callers
		// fetch them with getMessage like any other text.
		messages.put("PermissionCreate", ChatColor.translateAlternateColorCodes('&', Main.getInstance().getConfig().getString("PermissionCreate")));
		messages.put("PermissionDelete", ChatColor.translateAlternateColorCodes('&', Main.getInstance().getConfig().getString("PermissionDelete")));
		messages.put("PermissionEnter", ChatColor.translateAlternateColorCodes('&', Main.getInstance().getConfig().getString("PermissionEnter")));
		messages.put("PermissionList", ChatColor.translateAlternateColorCodes('&', Main.getInstance().getConfig().getString("PermissionList")));
		messages.put("PermissionReload", ChatColor.translateAlternateColorCodes('&', Main.getInstance().getConfig().getString("PermissionReload")));
		messages.put("SignDesign.Line1", ChatColor.translateAlternateColorCodes('&', Main.getInstance().getConfig().getString("SignDesign.Line1")));
		messages.put("SignDesign.Line2", ChatColor.translateAlternateColorCodes('&', Main.getInstance().getConfig().getString("SignDesign.Line2")));
		messages.put("SignDesign.Line3", ChatColor.translateAlternateColorCodes('&', Main.getInstance().getConfig().getString("SignDesign.Line3")));
		messages.put("SignDesign.Line4", ChatColor.translateAlternateColorCodes('&', Main.getInstance().getConfig().getString("SignDesign.Line4")));
		
		// These options are read once per instance; a change in the file takes effect only after a
		// reload builds a new Configuration.
		automaticMinecartRemove = Main.getInstance().getConfig().getBoolean("AutomaticMinecartRemove");
		vaultEnabled = Main.getInstance().getConfig().getBoolean("Vault.Enabled");
		vaultAmount = Main.getInstance().getConfig().getDouble("Vault.Amount");
	}
	
	public boolean isVaultEnabled() {
		return vaultEnabled;
	}
	
	public double getVaultAmount() {
		return vaultAmount;
	}
	
	public String getPrefix() {
		return prefix;
	}
	
	/**
	 * The path must be one of the keys put in the constructor; any other key yields null from the
	 * map, and the replace call then throws a NullPointerException. Every %prefix% in the cached
	 * text is swapped for the cached prefix.
	 */
	public String getMessage(String path) {
		return messages.get(path).replace("%prefix%", prefix);
	}
	
	public boolean isAutomaticMinecartRemove() {
		return automaticMinecartRemove;
	}
	
	/**
	 * A present World entry is the only test, the same one saveLocation, removeLocation and
	 * getLocations use, so a name with coordinates but no World entry counts as absent.
	 */
	public boolean exists(String name) {
		return Main.getInstance().getConfig().getString("TrainLocation." + name + ".World") != null;
	}
	
	/**
	 * Stores only the world name and the coordinates of the player's position, so yaw and pitch
	 * are dropped. Returns false and writes nothing when the name is already used.
	 */
	public boolean saveLocation(Player player, String name) {
		String world = Main.getInstance().getConfig().getString("TrainLocation." + name + ".World");
		if(world != null) {
			return false;
		}
		Main.getInstance().getConfig().set("TrainLocation." + name + ".World", player.getLocation().getWorld().getName());
		Main.getInstance().getConfig().set("TrainLocation." + name + ".X", player.getLocation().getX());
		Main.getInstance().getConfig().set("TrainLocation." + name + ".Y", player.getLocation().getY());
		Main.getInstance().getConfig().set("TrainLocation." + name + ".Z", player.getLocation().getZ());
		// Saving and then reloading writes the new entry to disk and reads the file back, so the
		// in-memory config matches the saved file.
		Main.getInstance().saveConfig();
		Main.getInstance().reloadConfig();
		return true;
	}
	
	public boolean removeLocation(String name) {
		String world = Main.getInstance().getConfig().getString("TrainLocation." + name + ".World");
		if(world == null) {
			return false;
		}
		// Setting the whole TrainLocation.<name> section to null removes World and all the
		// coordinates in one step.
		Main.getInstance().getConfig().set("TrainLocation." + name, null);
		Main.getInstance().saveConfig();
		Main.getInstance().reloadConfig();
		return true;
	}
	
	/**
	 * Returns null when the name is not stored or its world is not loaded on the server. Otherwise
	 * it builds a location from the stored world and X, Y and Z, with yaw and pitch left at zero.
	 */
	public Location getLocation(String name) {
		String world = Main.getInstance().getConfig().getString("TrainLocation." + name + ".World");
		if(world == null || Bukkit.getWorld(world) == null) {
			return null;
		}
		double x = Main.getInstance().getConfig().getDouble("TrainLocation." + name + ".X");
		double y = Main.getInstance().getConfig().getDouble("TrainLocation." + name + ".Y");
		double z = Main.getInstance().getConfig().getDouble("TrainLocation." + name + ".Z");
		return new Location(Bukkit.getWorld(world), x, y ,z);
	}
	
	
	public List<String> getLocations() {
		List<String> names = new ArrayList<String>();
		// When there is no TrainLocation section the method returns an empty list, which Commands
		// reports with the EmptyList message.
		ConfigurationSection configurationSection = Main.getInstance().getConfig().getConfigurationSection("TrainLocation");
		if(configurationSection == null) {
			return names;
		}
		// getKeys(false) yields only the direct children of TrainLocation, which are the position
		// names, and the World check drops entries that lack that entry.
		for(String name : configurationSection.getKeys(false)) {
			String world = Main.getInstance().getConfig().getString("TrainLocation." + name + ".World");
			if(world != null) {
				names.add(name);
			}
		}
		
		return names;
	}
	
}
