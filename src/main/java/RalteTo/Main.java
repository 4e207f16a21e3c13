/*
 * Serves as the plugin entry point, holding the static instance that the other classes reach
 * through getInstance and the current Configuration, which a reload replaces.
 */
package RalteTo;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {
	
	private static Main instance;
	private Configuration configuration;
	
	public void onEnable() {
		// The instance must be set first because the Configuration constructor and removeMinecarts
		// both read through getInstance.
		instance = this;
		configuration = new Configuration(false);
		Bukkit.getPluginManager().registerEvents(new MinecartHandler(), this);
		Bukkit.getPluginManager().registerEvents(new PlayerHandler(), this);
		getCommand("ralteto").setExecutor(new Commands());
		MinecartHandler.removeMinecarts();
	}
	
	public void onDisable() {
		MinecartHandler.removeMinecarts();
	}
	
	public static Main getInstance() {
		return instance;
	}
	
	public void setConfiguration(Configuration configuration) {
		this.configuration = configuration;
	}
	
	public Configuration getConfiguration() {
		return configuration;
	}
	
}
