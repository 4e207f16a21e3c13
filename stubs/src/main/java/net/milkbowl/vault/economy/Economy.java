// Stand-in for Vault's Economy: a balance kept for each player while the stand-in server runs.
package net.milkbowl.vault.economy;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.entity.Player;

public class Economy {

	private final Map<String, Double> balances = new HashMap<String, Double>();

	public double getBalance(Player player) {
		Double balance = balances.get(player.getName());
		return balance == null ? 0 : balance;
	}

	public void depositPlayer(Player player, double amount) {
		balances.put(player.getName(), getBalance(player) + amount);
	}

	/**
	 * Vault's returns an EconomyResponse; this returns nothing.
	 */
	public void withdrawPlayer(Player player, double amount) {
		balances.put(player.getName(), getBalance(player) - amount);
		System.out.println("Vault withdrew " + amount + " from " + player + ", balance " + getBalance(player));
	}

}
