/* Bukkit API stand-in. */
package org.bukkit.event.player;

import org.bukkit.entity.Player;

public class PlayerCommandPreprocessEvent extends PlayerEvent {
	/**
	 * The message is fixed here, unlike Bukkit's setMessage.
	 */
	public PlayerCommandPreprocessEvent(Player player, String message) {
		super(player, message);
	}
}
