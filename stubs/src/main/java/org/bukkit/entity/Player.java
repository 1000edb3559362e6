// Stands in for the Bukkit API: a player on the server, whose public fields the console sets.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.command.CommandSender;
import org.bukkit.event.player.PlayerTeleportEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class Player implements CommandSender {

	private final String name;
	private final UUID uniqueId = UUID.randomUUID();
	private final Map<PotionEffectType, PotionEffect> effects = new LinkedHashMap<>();
	private Location location;
	private boolean allowFlight;
	private int noDamageTicks;
	public final Set<String> permissions = new HashSet<>();
	public GameMode gameMode = GameMode.SURVIVAL;
	public ItemStack itemInHand = new ItemStack(Material.AIR);
	public Location target;
	public boolean sprinting, sneaking, flying;

	public Player(String name, Location location) {
		this.name = name;
		this.location = location;
		target = location.clone().subtract(0, 1, 0);
	}

	public String getName() {
		return name;
	}

	public UUID getUniqueId() {
		return uniqueId;
	}

	@Override
	public void sendMessage(String message) {
		System.out.println("[" + name + "] " + message);
	}

	public boolean hasPermission(String name) {
		return permissions.contains(name.toLowerCase());
	}

	public boolean performCommand(String command) {
		return Bukkit.getServer().dispatchCommand(this, command);
	}

	public GameMode getGameMode() {
		return gameMode;
	}

	public ItemStack getItemInHand() {
		return itemInHand;
	}

	public boolean isSprinting() {
		return sprinting;
	}

	public boolean isSneaking() {
		return sneaking;
	}

	public boolean isFlying() {
		return flying;
	}

	public boolean getAllowFlight() {
		return allowFlight;
	}

	public void setAllowFlight(boolean flight) {
		allowFlight = flight;
		flying &= flight;
	}

	public void setNoDamageTicks(int ticks) {
		noDamageTicks = ticks;
	}

	public Collection<PotionEffect> getActivePotionEffects() {
		return new ArrayList<>(effects.values());
	}

	public boolean addPotionEffect(PotionEffect effect) {
		effects.put(effect.getType(), effect);
		return true;
	}

	public void removePotionEffect(PotionEffectType type) {
		effects.remove(type);
	}

	public World getWorld() {
		return location.getWorld();
	}

	public Location getLocation() {
		return location.clone();
	}

	/**
	 * Moves the player without firing a PlayerTeleportEvent, unlike Bukkit's player teleport,
	 * which fires one that can be cancelled.
	 */
	public boolean teleport(Location location) {
		this.location = location.clone();
		return true;
	}

	/**
	 * Ignores transparent and casts no ray: it scales the vector to target down to maxDistance,
	 * where Bukkit walks blocks along the line of sight.
	 */
	public Block getTargetBlock(Set<Material> transparent, int maxDistance) {
		double dx = target.getX() - location.getX(), dy = target.getY() - location.getY(), dz = target.getZ() - location.getZ();
		double scale = Math.min(1, maxDistance / Math.sqrt(dx * dx + dy * dy + dz * dz));
		return new Block(location.clone().add(dx * scale, dy * scale, dz * scale));
	}

	/**
	 * Returns nothing and spawns no entity, unlike Bukkit, which returns the projectile; it only
	 * schedules a pearl teleport for the next tick.
	 */
	public void launchProjectile(Class<? extends EnderPearl> projectile) {
		Location to = new Block(target).getLocation().add(0, 1, 0);
		Bukkit.getScheduler().scheduleSyncDelayedTask(null, () -> {
			PlayerTeleportEvent event = new PlayerTeleportEvent(this, to, PlayerTeleportEvent.TeleportCause.ENDER_PEARL);
			Bukkit.getServer().getPluginManager().callEvent(event);
			if(!event.isCancelled()) {
				teleport(to);
			}
		}, 0);
	}

	@Override
	public String toString() {
		return name + ": " + gameMode + " at " + location + ", allow flight " + allowFlight + ", flying " + flying + ", no-damage ticks " + noDamageTicks + ", effects " + effects.values();
	}
}
