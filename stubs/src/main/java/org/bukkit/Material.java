// Stands in for the Bukkit API: a kind of block or item.
package org.bukkit;

public enum Material {
	AIR, REDSTONE_TORCH_ON
}
