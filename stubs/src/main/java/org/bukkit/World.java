// Stands in for the Bukkit API: a world, which prints what is shown in it.
package org.bukkit;

public class World {

	private final String name;

	public World(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public void playEffect(Location location, Effect effect, int data) {
		System.out.println(effect + " at " + location);
	}

	public void strikeLightning(Location location) {
		System.out.println("lightning at " + location);
	}
}
