// Stand-in for the Bukkit server API: a command from plugin.yml, run by the executor that the plug-in sets;
// when the executor returns false the sender gets the usage line, "/" and the command's name.
package org.bukkit.command;

public class PluginCommand extends Command {

	private CommandExecutor executor;

	public PluginCommand(String name) {
		super(name);
	}

	public void setExecutor(CommandExecutor executor) {
		this.executor = executor;
	}

	public boolean execute(CommandSender sender, String label, String[] args) {
		// No permission or enabled check before the executor, unlike Bukkit.
		boolean success = executor.onCommand(sender, this, label, args);
		if(!success) sender.sendMessage("/" + getName());
		return success;
	}

}
