// Stands in for the Bukkit API: a player is about to be teleported; a listener may cancel it.
package org.bukkit.event.player;

import org.bukkit.Location;
import org.bukkit.entity.Player;

public class PlayerTeleportEvent extends PlayerEvent {

	public enum TeleportCause {
		ENDER_PEARL
	}

	private final Location to;
	private final TeleportCause cause;
	private boolean cancelled;

	public PlayerTeleportEvent(Player player, Location to, TeleportCause cause) {
		super(player);
		this.to = to;
		this.cause = cause;
	}

	public Location getTo() {
		return to;
	}

	public TeleportCause getCause() {
		return cause;
	}

	public boolean isCancelled() {
		return cancelled;
	}

	public void setCancelled(boolean cancel) {
		cancelled = cancel;
	}
}
