/*
 * Clears a quitting player's hero state so none of it is left behind. Players in the Flash or
 * Superman list lose every active potion effect. The name is then removed from all four CMD lists
 * and the player's particle task is cancelled.
 */
package me.CalriVex.SuperHeroes.listeners;

import me.CalriVex.SuperHeroes.cmd.CMD;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.potion.PotionEffect;

public class PlayerLeave implements Listener {
	@EventHandler
	public void onPlayerLeave(PlayerQuitEvent event) {
		Player player = event.getPlayer();
		
			if(CMD.flashNames.contains(player.getName())) {
				for(PotionEffect effect: player.getActivePotionEffects()) {
						player.removePotionEffect(effect.getType());
				}
			}
			if(CMD.supermanNames.contains(player.getName())) {
				for(PotionEffect effect: player.getActivePotionEffects()) {
						player.removePotionEffect(effect.getType());
				}
			}
			if(CMD.Reverseflash.contains(player.getName())) {
				CMD.Reverseflash.remove(player.getName());
			}
			if(CMD.Bizarro.contains(player.getName())) {
				CMD.Bizarro.remove(player.getName());
			}
			if(CMD.supermanNames.contains(player.getName())) {
				CMD.supermanNames.remove(player.getName());
			}
			if(CMD.flashNames.contains(player.getName())){
				CMD.flashNames.remove(player.getName());
			}
			
			// The containsKey guard matters because HashMap.remove returns null for a missing key,
			// and a player who never took a hero has no entry.
			if(CMD.heroTasks.containsKey(player.getUniqueId())) {
				CMD.heroTasks.remove(player.getUniqueId()).cancel();
			}
	

	}
}
