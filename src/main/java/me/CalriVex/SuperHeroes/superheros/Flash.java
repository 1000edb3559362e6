/*
 * Implements Flash's abilities and fires them from player actions by running the same commands.
 * Each command refuses non-players, then checks that ability's cooldown list, then checks Flash
 * membership by name in CMD.flashNames. A successful use adds the Player to the cooldown list and
 * schedules a task to take them out again. Sneaking runs /blink and left-clicking with a lit
 * redstone torch runs /strike through performCommand, so every check also applies to those routes.
 * Ender pearl teleports of Flash players are replaced by a direct teleport to the same
 * destination.
 */
package me.CalriVex.SuperHeroes.superheros;

import java.util.ArrayList;

import me.CalriVex.SuperHeroes.Main;
import me.CalriVex.SuperHeroes.cmd.CMD;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.EnderPearl;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerTeleportEvent;
import org.bukkit.event.player.PlayerToggleSneakEvent;

/**
 * Flash abilities. /blink throws an ender pearl and /strike calls lightning. Both need the name in
 * CMD.flashNames and each has its own cooldown.
 */
public class Flash implements Listener , CommandExecutor{

	/**
	 * These lists hold Player objects, matched with contains. Entries leave only through the
	 * scheduled removal tasks.
	 */
	public static ArrayList<Player> cooldownBlink = new ArrayList<>();
	public static ArrayList<Player> cooldownStrike = new ArrayList<>();


	
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		
		if(!(sender instanceof Player)) {
			Main.sendMessage(sender, "&4 Error! You must be a player to perform that command!");
			return true;
		}
		Player player = (Player) sender;
		
		if(cmd.getName().equalsIgnoreCase("blink")) {
			if(cooldownBlink.contains(player)) {
				player.sendMessage(ChatColor.translateAlternateColorCodes('&', Main.PREFIX + "&4 Hero error! You are to tired to use that move!"));
				return true;
			}else {
				if(CMD.flashNames.contains(player.getName())) {
					
					// The pearl flies from the player's eyes along their look direction. Its
					// landing teleport is then rerouted by onFlashEnderpeal.
					player.launchProjectile(EnderPearl.class);
					player.sendMessage(ChatColor.translateAlternateColorCodes('&', Main.PREFIX + " A sudden burst of energy hits you!"));
					
					cooldownBlink.add(player);
					// The delay is 5*20 = 100 ticks, or 5 seconds. The task id is not kept, so the
					// removal runs even if the player stops being Flash in the meantime.
					Bukkit.getServer().getScheduler().scheduleSyncDelayedTask(Main.getPlugin(), () -> cooldownBlink.remove(player), 5*20);

					
				}else {
					player.sendMessage(ChatColor.translateAlternateColorCodes('&', Main.PREFIX + "&4 Hero error! You must be flash to perform this command!"));
					return true;
				}
			}
			return true;
		}
		
		
		if(cmd.getName().equalsIgnoreCase("strike")) {
			//Cooldown check

			if(cooldownStrike.contains(player)) {
				player.sendMessage(ChatColor.translateAlternateColorCodes('&', Main.PREFIX + "&4 Hero error! You are to tired to use that move!"));
				return true;
			}else {

				if(CMD.flashNames.contains(player.getName())) {
								
					player.sendMessage(ChatColor.translateAlternateColorCodes('&', Main.PREFIX + " Strike is charging!"));
					
					// The lightning fires after 8*5 = 40 ticks (2 seconds). The cooldown starts with
					// the charge, so a second strike can't be charged meanwhile.
					cooldownStrike.add(player);
					// From the command to the next allowed strike takes 40 + 240 = 280 ticks, 14
					// seconds. The target is read when the lightning fires, so the player's aim
					// two seconds later decides where it lands, not their aim when typing.
					Bukkit.getScheduler().scheduleSyncDelayedTask(Main.getPlugin(), new Runnable() {
							
						// getTargetBlock with null treats only air as see-through and reaches at
						// most 16 blocks. Lightning lands one block above the block hit, and the
						// cooldown lasts 12*20 = 240 ticks (12 seconds) more.
						@Override
						public void run() {
							//Launch lightning
							Location target = player.getTargetBlock(null, 16).getLocation().clone().add(0, 1, 0);
							player.getWorld().strikeLightning(target);
									
							Main.sendMessage(player, " An electrical strike dissipates from your body!");
									
							//Cooldown Scheduler
							Bukkit.getServer().getScheduler().scheduleSyncDelayedTask(Main.getPlugin(), () -> cooldownStrike.remove(player), 12*20);

								
						}
								
						},8*5);
					
				}else {
					
					player.sendMessage(ChatColor.translateAlternateColorCodes('&', Main.PREFIX + "&4 Hero error! You must be flash to perform this command!"));
					return true;

				}
			}
			return true;
		}
		
		
		
		
		// Returned for any other command name routed to this executor.
		return false;
	}
	
	/**
	 * When player.isSneaking() is true for a Flash player, this runs /blink as that player. Going
	 * through the command means blink's cooldown and checks still apply.
	 */
	@EventHandler
	public void onPlayerSneak(PlayerToggleSneakEvent event) {
		
		Player player = event.getPlayer();
		
		if(player.isSneaking()) {
			if(CMD.flashNames.contains(player.getName())) {
				player.performCommand("blink");
			}
		}
	}
	
	/**
	 * The pearl's own teleport is cancelled and the player is moved straight to the same
	 * destination, with one tick of damage immunity set first. Entity.teleport(Location) uses
	 * cause PLUGIN, so this second teleport does not re-enter the ENDER_PEARL branch.
	 */
	@EventHandler
	public void onFlashEnderpeal(PlayerTeleportEvent event) {
		
		Player player = event.getPlayer();
		
		if(event.getCause() == PlayerTeleportEvent.TeleportCause.ENDER_PEARL) {
			if(CMD.flashNames.contains(player.getName())) {
				event.setCancelled(true);
				player.setNoDamageTicks(1);
				player.teleport(event.getTo());
			}
		}
	}
	
	/**
	 * Only a left click, on air or on a block, while holding a lit redstone torch triggers
	 * /strike. Right clicks and other items do nothing here.
	 */
	@EventHandler
	public void onPlayerLeftClick(PlayerInteractEvent event) {
		Player player = event.getPlayer();
		
		if(event.getAction() == Action.LEFT_CLICK_AIR || event.getAction() == Action.LEFT_CLICK_BLOCK) {
			if(CMD.flashNames.contains(player.getName())) {
				if(player.getItemInHand().getType() == Material.REDSTONE_TORCH_ON) {
					player.performCommand("strike");
				}

			}
		}
		
		
	}
	
}
