// Stands in for the Bukkit API: the block at a location.
package org.bukkit.block;

import org.bukkit.Location;

public class Block {

	private final Location location;

	public Block(Location location) {
		this.location = new Location(location.getWorld(), Math.floor(location.getX()), Math.floor(location.getY()), Math.floor(location.getZ()));
	}

	public Location getLocation() {
		return location.clone();
	}
}
