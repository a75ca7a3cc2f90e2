/* Bukkit API stand-in. */
package org.bukkit;

/**
 * Has no BLACK constant, unlike Bukkit.
 */
public enum ChatColor {
	DARK_BLUE, DARK_GREEN, DARK_AQUA, DARK_RED, DARK_PURPLE, GOLD, GRAY, DARK_GRAY, BLUE,
	GREEN, AQUA, RED, LIGHT_PURPLE, YELLOW, WHITE, MAGIC, BOLD, STRIKETHROUGH, UNDERLINE, ITALIC, RESET;

	@Override
	public String toString() {
		return "\u00a7" + "123456789abcdefklmnor".charAt(ordinal());
	}
}
