/*
 * Starts the plugin: onEnable stores the instance for getPlugin, sends /superheroes to a CMD and
 * both /blink and /strike to one Flash, and registers that same Flash and a PlayerLeave as
 * listeners, so Flash's commands and events share one object.
 */
package me.CalriVex.SuperHeroes;

import me.CalriVex.SuperHeroes.cmd.CMD;
import me.CalriVex.SuperHeroes.listeners.PlayerLeave;
import me.CalriVex.SuperHeroes.superheros.Flash;

import org.bukkit.ChatColor;
import org.bukkit.command.CommandSender;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * The class the server starts: sets the command executors, registers the listeners and holds the
 * message prefix.
 */
public class Main extends JavaPlugin {

	public static final String PREFIX = "&8[&cSuperHeroes&8]";
	private static Main plugin;

	@Override
	public void onEnable() {
		plugin = this;
		Flash flash = new Flash();
		getCommand("superheroes").setExecutor(new CMD());
		getCommand("blink").setExecutor(flash);
		getCommand("strike").setExecutor(flash);
		getServer().getPluginManager().registerEvents(flash, this);
		getServer().getPluginManager().registerEvents(new PlayerLeave(), this);
	}

	public static Main getPlugin() {
		return plugin;
	}

	/**
	 * Puts PREFIX directly before message with no separator, then turns every & colour code in
	 * both into a section sign.
	 */
	public static void sendMessage(CommandSender sender, String message) {
		sender.sendMessage(ChatColor.translateAlternateColorCodes('&', PREFIX + message));
	}
}
