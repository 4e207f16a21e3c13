// Stand-in for the Bukkit server API: a plug-in's main class, with its config.yml in plugins/<name>/.
package org.bukkit.plugin.java;

import java.io.File;

import org.bukkit.Bukkit;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.Plugin;

public class JavaPlugin extends Plugin {

	private File dataFolder;
	private FileConfiguration config;

	public void setDataFolder(File dataFolder) {
		this.dataFolder = dataFolder;
	}

	public FileConfiguration getConfig() {
		if(config == null) reloadConfig();
		return config;
	}

	public void saveConfig() {
		getConfig().save(new File(dataFolder, "config.yml"));
	}

	public void reloadConfig() {
		config = FileConfiguration.loadConfiguration(new File(dataFolder, "config.yml"));
	}

	/**
	 * Unlike Bukkit, skips lowercasing the name and checking the command belongs to this plug-in.
	 */
	public PluginCommand getCommand(String name) {
		return Bukkit.getServer().getPluginCommand(name);
	}

}
