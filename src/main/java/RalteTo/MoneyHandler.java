/*
 * Charges a player the configured Vault amount through the economy provider that Vault registers
 * with the server's services manager.
 */
package RalteTo;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.plugin.RegisteredServiceProvider;

public class MoneyHandler {

	private Economy economy = null;
	/**
	 * The price is captured once, when the handler is built, from the configuration current at
	 * that moment.
	 */
	private double requiredValue = Main.getInstance().getConfiguration().getVaultAmount();
	
	public MoneyHandler() {
		if (Bukkit.getPluginManager().getPlugin("Vault") == null) {
            return;
        }
		if (!Bukkit.getPluginManager().getPlugin("Vault").isEnabled()) {
			return;
		}
        RegisteredServiceProvider<Economy> rsp = Bukkit.getServer().getServicesManager().getRegistration(Economy.class);
        if (rsp != null) economy = rsp.getProvider();
	}
	
	public boolean withdrawMoney(Player player) {
		// Returns false both when no economy provider was found and when the balance is below the
		// price.
		if(economy != null && economy.getBalance(player) >= requiredValue) {
			economy.withdrawPlayer(player, requiredValue);
			return true;
		}
		return false;
	}
	
}
