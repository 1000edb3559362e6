// Stands in for the Bukkit API: a player presses or releases sneak, fired before the state changes.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

public class PlayerToggleSneakEvent extends PlayerEvent {

	public PlayerToggleSneakEvent(Player who) {
		super(who);
	}
}
