// Stand-in for the Bukkit server API: a player writes a sign; the sign keeps the lines as the listeners leave them.
package org.bukkit.event.block;

import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerEvent;

/**
 * Cannot be cancelled, unlike Bukkit's.
 */
public class SignChangeEvent extends PlayerEvent {

	private final String[] lines;

	public SignChangeEvent(Player player, String[] lines) {
		super(player);
		this.lines = lines;
	}

	public String getLine(int index) {
		return lines[index];
	}

	public void setLine(int index, String line) {
		lines[index] = line;
	}

}
