// Stand-in for the Bukkit server API's Server, and the stand-in host program that starts the plug-in:
// it loads the plug-in that plugin.yml on the class path names, with one world and Vault's economy,
// and does the host's part from typed lines, one action a line (see README.md). It is no Minecraft server.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.block.Block;
import org.bukkit.block.Sign;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.entity.Vehicle;
import org.bukkit.event.block.SignChangeEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerKickEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.event.vehicle.VehicleExitEvent;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.ServicesManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {

	private final File folder;
	private final World world = new World("world");
	private final Map<String, Player> players = new HashMap<String, Player>();
	private final Map<String, PluginCommand> commands = new HashMap<String, PluginCommand>();
	private final PluginManager pluginManager = new PluginManager();
	private final ServicesManager servicesManager = new ServicesManager();
	private final Economy economy = new Economy();
	private final CommandSender console = new CommandSender() {
		public void sendMessage(String message) {
			System.out.println(message);
		}
	};
	private JavaPlugin plugin;

	public Server(File folder) {
		this.folder = folder;
		Bukkit.setServer(this);
		Plugin vault = new Plugin();
		vault.setEnabled(true);
		pluginManager.addPlugin("Vault", vault);
		servicesManager.register(Economy.class, economy);
	}

	public static void main(String[] args) throws IOException, ReflectiveOperationException {
		Server server = new Server(new File("."));
		server.start();
		BufferedReader input = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		for(String line = input.readLine(); line != null && !line.trim().equals("stop"); line = input.readLine()) {
			try {
				server.handle(line.trim());
			} catch(IllegalArgumentException e) {
				System.out.println(e.getMessage());
			} catch(RuntimeException e) {
				e.printStackTrace(System.out);
			}
		}
		server.stop();
	}

	// reads plugin.yml, registers its commands, creates its main class and enables it
	@SuppressWarnings("unchecked")
	public void start() throws IOException, ReflectiveOperationException {
		Map<String, Object> description;
		try(InputStream in = Server.class.getClassLoader().getResourceAsStream("plugin.yml")) {
			description = new Yaml().load(in);
		}
		String name = (String) description.get("name");
		Map<String, Object> pluginCommands = (Map<String, Object>) description.get("commands");
		for(String command : pluginCommands.keySet()) {
			// Each command is registered by its name alone; aliases and permission entries in
			// plugin.yml are ignored here, while Bukkit also dispatches aliases and checks a
			// command's listed permission before calling its executor.
			commands.put(command, new PluginCommand(command));
		}
		plugin = (JavaPlugin) Class.forName((String) description.get("main")).getConstructor().newInstance();
		plugin.setDataFolder(new File(folder, "plugins/" + name));
		pluginManager.addPlugin(name, plugin);
		plugin.setEnabled(true);
		System.out.println("Enabled " + name);
	}

	public void stop() {
		plugin.setEnabled(false);
		System.out.println("Disabled, server stopped");
	}

	public void handle(String line) {
		String[] words = line.split(" ");
		if(words[0].endsWith(":")) {
			act(online(words[0].substring(0, words[0].length() - 1)), line.substring(words[0].length()).trim());
		} else if(words[0].equals("join")) {
			Player player = new Player(words[1]);
			player.teleport(new Location(world, 0, 64, 0));
			players.put(words[1], player);
			economy.depositPlayer(player, words.length > 2 ? Double.parseDouble(words[2]) : 0);
			System.out.println(words[1] + " joined at " + player.getLocation());
		} else if(words[0].equals("op") || words[0].equals("deop")) {
			online(words[1]).setOp(words[0].equals("op"));
		} else if(words[0].equals("tp")) {
			online(words[1]).teleport(new Location(world, Double.parseDouble(words[2]), Double.parseDouble(words[3]), Double.parseDouble(words[4])));
		} else if(words[0].equals("disable")) {
			pluginManager.getPlugin(words[1]).setEnabled(false);
		} else if(words[0].equals("kick")) {
			Player player = online(words[1]);
			// Only the kick event reaches listeners; on a Bukkit server a kicked player also
			// causes a PlayerQuitEvent afterwards.
			pluginManager.callEvent(new PlayerKickEvent(player));
			leave(player);
		} else if(!line.isEmpty()) {
			dispatch(console, line);
		}
	}

	private void act(Player player, String action) {
		String[] words = action.split(" ", 5);
		if(action.startsWith("/")) {
			dispatch(player, action.substring(1));
		} else if(words[0].equals("sign")) {
			String[] written = words[4].split("\\|", 4);
			String[] lines = new String[4];
			for(int i = 0; i < 4; i++) {
				lines[i] = i < written.length ? written[i] : "";
			}
			pluginManager.callEvent(new SignChangeEvent(player, lines));
			block(words).setState(new Sign(lines));
			System.out.println("sign at " + words[1] + " " + words[2] + " " + words[3] + ": " + String.join("|", lines));
		} else if(words[0].equals("click")) {
			pluginManager.callEvent(new PlayerInteractEvent(player, block(words)));
		} else if(words[0].equals("dismount")) {
			Entity vehicle = player.getVehicle();
			if(vehicle instanceof Vehicle) pluginManager.callEvent(new VehicleExitEvent((Vehicle) vehicle));
			if(vehicle != null) vehicle.eject();
		} else if(words[0].equals("quit")) {
			pluginManager.callEvent(new PlayerQuitEvent(player));
			leave(player);
		} else {
			throw new IllegalArgumentException("Unknown action: " + action);
		}
	}

	private Block block(String[] words) {
		return world.getBlockAt(Integer.parseInt(words[1]), Integer.parseInt(words[2]), Integer.parseInt(words[3]));
	}

	private Player online(String name) {
		if(!players.containsKey(name)) throw new IllegalArgumentException("No player " + name + " is online.");
		return players.get(name);
	}

	private void leave(Player player) {
		if(player.getVehicle() != null) player.getVehicle().eject();
		players.remove(player.getName());
		System.out.println(player + " left the game");
	}

	public void dispatch(CommandSender sender, String commandLine) {
		String[] words = commandLine.split(" ");
		PluginCommand command = commands.get(words[0].toLowerCase());
		if(command == null) {
			sender.sendMessage("Unknown command.");
		} else {
			command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
		}
	}

	/**
	 * Only an exact name finds a player here, while Bukkit's getPlayer also matches the start of a
	 * name, ignoring case, such as "al" for Alex.
	 */
	public Player getPlayer(String name) {
		return players.get(name);
	}

	public World getWorld(String name) {
		return world.getName().equals(name) ? world : null;
	}

	public List<World> getWorlds() {
		return Collections.singletonList(world);
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public ServicesManager getServicesManager() {
		return servicesManager;
	}

	public PluginCommand getPluginCommand(String name) {
		return commands.get(name);
	}

}
