// Stands in for the Bukkit API: a visual effect played in a world.
package org.bukkit;

public enum Effect {
	MOBSPAWNER_FLAMES, SMOKE
}
