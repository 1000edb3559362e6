package me.CalriVex.SuperHeroes.superheros;

import java.util.ArrayList;

import org.bukkit.entity.Player;

/**
 * Superman's cooldowns. Like Flash's, each list holds Player objects.
 */
public class Superman {

	public static ArrayList<Player> cooldownKryptonite = new ArrayList<>();
	public static ArrayList<Player> cooldownFlight = new ArrayList<>();
}
