// Stands in for the Bukkit API: the kind of a potion effect.
package org.bukkit.potion;

public enum PotionEffectType {
	SPEED, INCREASE_DAMAGE, DAMAGE_RESISTANCE, REGENERATION
}
