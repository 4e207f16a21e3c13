// Stand-in for the Bukkit server API: colour codes in chat text.
package org.bukkit;

public final class ChatColor {

	public static String translateAlternateColorCodes(char alternateCode, String text) {
		return text.replaceAll("\\Q" + alternateCode + "\\E(?=[0-9A-FK-ORa-fk-or])", "\u00a7");
	}

	public static String stripColor(String text) {
		return text == null ? null : text.replaceAll("\u00a7[0-9A-FK-ORa-fk-or]", "");
	}

}
