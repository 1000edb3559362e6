/*
 * Handles the /superheroes command, which lets a player switch to a hero or back to normal. Hero
 * membership lives in four static lists of player names, which the Flash ability class reads and
 * the quit listener clears. heroTasks maps each hero's UUID to one repeating particle task.
 * Becoming a hero does several things: it takes the name out of the other lists, cancels any
 * earlier task, starts a new one, wipes all potion effects and grants the hero's set. "normal"
 * undoes this, and cooldown lists held in Flash and Superman can block either kind of switch.
 */
package me.CalriVex.SuperHeroes.cmd;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.UUID;

import me.CalriVex.SuperHeroes.Main;
import me.CalriVex.SuperHeroes.superheros.Flash;
import me.CalriVex.SuperHeroes.superheros.Superman;

import org.bukkit.ChatColor;
import org.bukkit.Effect;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.scheduler.BukkitRunnable;
import org.bukkit.scheduler.BukkitTask;

public class CMD implements CommandExecutor{
	
	/**
	 * These four lists hold names, not Player objects, so membership is a string match. The
	 * cooldown lists in Flash and Superman hold Player objects instead.
	 */
	public static ArrayList<String> flashNames = new ArrayList<>();
	public static ArrayList<String> supermanNames = new ArrayList<>();
	public static ArrayList<String> Bizarro = new ArrayList<>();
	public static ArrayList<String> Reverseflash = new ArrayList<>();
	/**
	 * Holds the particle task of the player's current hero. A switch cancels the stored task
	 * before putting the new one.
	 */
	public static HashMap<UUID, BukkitTask> heroTasks = new HashMap<>();


	/**
	 * Returning true means the command was handled, including every error reply. Returning false
	 * makes Bukkit print the command's usage message.
	 */
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		
		// Consoles and command blocks are refused here, before the cast to Player.
		if(!(sender instanceof Player)) {
			Main.sendMessage(sender, "&4 Error! You must be a player to perform that command!");
			return true;
		}
		Player player = (Player) sender;
		
		if(cmd.getName().equalsIgnoreCase("superheroes")) {
			if ( sender != null ) {
				
				// With no arguments, the command only lists the hero subcommand.
				if(args.length == 0) {
					if(!player.hasPermission("superheroes.commands")) {
						player.sendMessage(ChatColor.translateAlternateColorCodes('&', Main.PREFIX + "&4 Permission error! Required: superheroes.commands"));
						return true;
					}
					player.sendMessage(ChatColor.translateAlternateColorCodes('&', Main.PREFIX + " Here's the commands I found:"));
					player.sendMessage(ChatColor.translateAlternateColorCodes('&', "&7 > /superheroes hero <HeroName>"));
					return true;
				}
				if(args.length == 1) {
					if(args[0].equalsIgnoreCase("normal")) {
						if(!player.hasPermission("superheroes.normal")) {
							player.sendMessage(ChatColor.translateAlternateColorCodes('&', Main.PREFIX + "&4 Permission error! Required: superheroes.normal"));
							return true;
						}
						// Being in any one of the four lists counts as having a hero. A player in
						// none of them gets the "already normal" reply.
						if(flashNames.contains(player.getName()) || supermanNames.contains(player.getName()) || Bizarro.contains(player.getName()) || Reverseflash.contains(player.getName())) {
							// All four cooldown lists are checked here, while a hero switch checks
							// only the other hero's two.
							if(Flash.cooldownBlink.contains(player) || Flash.cooldownStrike.contains(player) || Superman.cooldownKryptonite.contains(player) || Superman.cooldownFlight.contains(player)) {
								Main.sendMessage(player, " &4You can not change state during a cooldown!");
								return true;
							}
							if(player.getAllowFlight()) {
								player.setAllowFlight(false);
							}
							// Every active effect is removed, not only the ones the hero granted.
							for(PotionEffect effect: player.getActivePotionEffects()) {
									player.removePotionEffect(effect.getType());
							}
							// Removing the map entry and cancelling its task stops the particles.
							// The four list removals then drop the name from whichever list holds
							// it; remove on a list without the name changes nothing.
							heroTasks.remove(player.getUniqueId()).cancel();
							supermanNames.remove(player.getName());
							Bizarro.remove(player.getName());
							Reverseflash.remove(player.getName());
							flashNames.remove(player.getName());
							Main.sendMessage(player, " State returned to normal!");
							return true;
						}else {
							Main.sendMessage(player, " You are already normal!");
							return true;
						}
					}
				}
				// The order is permission, then survival mode, then the hero name. A name other
				// than flash or superman falls through to the final return false.
				if(args.length == 2) {
					if(args[0].equalsIgnoreCase("hero")) {
						if(!player.hasPermission("superheroes.commands")) {
							player.sendMessage(ChatColor.translateAlternateColorCodes('&', Main.PREFIX + "&4 Permission error! Required: SuperHeroes.commands"));
							return true;
						}
						
					    
						// Creative, adventure and spectator players are all turned away before any
						// hero state changes.
						if(player.getGameMode() != GameMode.SURVIVAL) {
							player.sendMessage(ChatColor.translateAlternateColorCodes('&', Main.PREFIX + "&4 Error! You must be in survival to perform that command!"));
							return true;
						}
						
						
					    
						if(args[1].equalsIgnoreCase("flash")) {
							if(!player.hasPermission("superheroes.hero.flash")) {
								Main.sendMessage(player, "&4 Permission error! Required: superheroes.hero.flash");
								return true;
							}
							if(flashNames.contains(player.getName())) {
								player.sendMessage(ChatColor.translateAlternateColorCodes('&', Main.PREFIX + "&4 Error! You are already Flash!"));
								return true;
							}else {
								if(Superman.cooldownFlight.contains(player) || Superman.cooldownKryptonite.contains(player)) {
									player.sendMessage(ChatColor.translateAlternateColorCodes('&', Main.PREFIX + "&4 Error! You can not change hero during a cooldown!"));
									return true;
								}
								// Flight is switched off only once the switch goes ahead.
								if(player.getAllowFlight()) {
									player.setAllowFlight(false);
								}
									
								supermanNames.remove(player.getName());
								Bizarro.remove(player.getName());
								Reverseflash.remove(player.getName());
								
								// Without this cancel, put would overwrite the map entry and the
								// old task would keep running with no reference left to stop it.
								if(heroTasks.containsKey(player.getUniqueId())) {
									heroTasks.get(player.getUniqueId()).cancel();
								}
								
								// The task starts at once and repeats every 5 ticks, which is 4
								// times a second at 20 ticks per second. While the player sprints,
								// it plays the flame effect five times at a point one block below
								// their position.
								heroTasks.put(player.getUniqueId(), new BukkitRunnable() {
									public void run() {
										if(player.isSprinting()) {
											Location loc = player.getLocation().subtract(0, 1, 0);
											for(int i = 0; i < 5; i++) {
												player.getWorld().playEffect(loc, Effect.MOBSPAWNER_FLAMES, 10);
											}
										}
									}
								}.runTaskTimer(Main.getPlugin(), 0, 5));
								
								flashNames.add(player.getName());
								player.sendMessage(ChatColor.translateAlternateColorCodes('&', Main.PREFIX + " You are now Flash!"));
								// Effects are stripped before the new set is added, so a previous
								// hero's effects, such as Superman's resistance, don't linger.
								for (PotionEffect effect : player.getActivePotionEffects()) {
							        player.removePotionEffect(effect.getType());	
								}
								// Amplifiers count from 0, so this gives Speed III, Strength II
								// and Regeneration I. A duration of Integer.MAX_VALUE ticks keeps
								// them on until something removes them.
								player.addPotionEffect(new PotionEffect(PotionEffectType.SPEED, Integer.MAX_VALUE, 2)); 
								player.addPotionEffect(new PotionEffect(PotionEffectType.INCREASE_DAMAGE, Integer.MAX_VALUE, 1));
								player.addPotionEffect(new PotionEffect(PotionEffectType.REGENERATION, Integer.MAX_VALUE, 0));
							}
							return true;
						}
						if(args[1].equalsIgnoreCase("superman")) {
							if(!player.hasPermission("superheroes.hero.superman")) {
								Main.sendMessage(player, "&4 Permission error! Required: superheroes.hero.superman");
								return true;
							}
							if(supermanNames.contains(player.getName())) {
								player.sendMessage(ChatColor.translateAlternateColorCodes('&', Main.PREFIX + "&4 Error! You are already Superman!"));
								return true;
							}else {
								// Only Flash's blink and strike cooldowns block the switch to
								// Superman.
								if(Flash.cooldownStrike.contains(player) || Flash.cooldownBlink.contains(player)) {
									player.sendMessage(ChatColor.translateAlternateColorCodes('&', Main.PREFIX + "&4 Error! You can not change hero during a cooldown!"));
									return true;
								}
									
								flashNames.remove(player.getName());
								Bizarro.remove(player.getName());
								Reverseflash.remove(player.getName());
							    if(heroTasks.containsKey(player.getUniqueId())) {
									heroTasks.get(player.getUniqueId()).cancel();
								}
							    
							    // Same schedule as the Flash task, every 5 ticks, but it plays
							    // smoke 20 times one block down and only while the player is
							    // flying.
							    heroTasks.put(player.getUniqueId(), new BukkitRunnable() {
									public void run() {
										if(player.isFlying()) {
											Location loc = player.getLocation().add(0, -1, 0);
											for(int i = 0; i < 20; i++) {
											  player.getWorld().playEffect(loc, Effect.SMOKE, 10);
											}
										}
									}
								}.runTaskTimer(Main.getPlugin(), 0, 5));
							    
								supermanNames.add(player.getName());
								player.sendMessage(ChatColor.translateAlternateColorCodes('&', Main.PREFIX + " You are now Superman!"));
								for (PotionEffect effect : player.getActivePotionEffects()) {
							        player.removePotionEffect(effect.getType());
								}
								player.addPotionEffect(new PotionEffect(PotionEffectType.SPEED, Integer.MAX_VALUE, 0));
								player.addPotionEffect(new PotionEffect(PotionEffectType.INCREASE_DAMAGE, Integer.MAX_VALUE, 2));
								player.addPotionEffect(new PotionEffect(PotionEffectType.DAMAGE_RESISTANCE, Integer.MAX_VALUE, 0));
								player.addPotionEffect(new PotionEffect(PotionEffectType.REGENERATION, Integer.MAX_VALUE, 0));
							}
							return true;
						}
					}
				}
				
			}
		}
		// Reached for any other argument count or word, for example "/superheroes hero batman" or
		// "/superheroes foo".
		return false;
	}
}
