// Stands in for the Bukkit API: the server, and a stand-in Minecraft server whose main loads the plugin and plays console lines.
package org.bukkit;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Scanner;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.event.player.PlayerToggleSneakEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.yaml.snakeyaml.Yaml;

/**
 * Bukkit's Server is an interface the server software implements; this stub is a class whose
 * constructor itself reads plugin.yml and enables the main class.
 */
public class Server {

	private final Map<String, Command> commands = new HashMap<>();
	private final Map<String, Player> players = new HashMap<>();
	private final BukkitScheduler scheduler = new BukkitScheduler();
	private final PluginManager pluginManager = new PluginManager();
	private final World world = new World("world");

	@SuppressWarnings("unchecked")
	public Server() throws ReflectiveOperationException {
		Bukkit.server = this;
		Map<String, Object> description = new Yaml().load(Server.class.getResourceAsStream("/plugin.yml"));
		for(Map.Entry<String, Map<String, String>> command : ((Map<String, Map<String, String>>) description.get("commands")).entrySet()) {
			commands.put(command.getKey(), new Command(command.getKey(), command.getValue().get("usage")));
		}
		((JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance()).onEnable();
	}

	public static void main(String[] args) throws ReflectiveOperationException {
		Server server = new Server();
		Scanner in = new Scanner(System.in);
		while(in.hasNextLine()) {
			server.run(in.nextLine());
		}
	}

	public BukkitScheduler getScheduler() {
		return scheduler;
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	/**
	 * Exact, case-sensitive lookup, unlike Bukkit's getPlayer, which also matches a unique name
	 * prefix ignoring case.
	 */
	public Player getPlayer(String name) {
		return players.get(name);
	}

	public Command getPluginCommand(String name) {
		return commands.get(name);
	}

	public boolean dispatchCommand(CommandSender sender, String commandLine) {
		String[] words = commandLine.split(" ");
		Command command = commands.get(words[0].toLowerCase());
		if(command == null) {
			sender.sendMessage("Unknown command.");
			return false;
		}
		return command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
	}

	public void run(String line) {
		String[] words = line.trim().split(" +");
		if(words.length > 1 && words[1].startsWith("/")) {
			dispatchCommand(getPlayer(words[0]), line.substring(line.indexOf('/') + 1));
			return;
		}
		Player player = words.length > 1 ? getPlayer(words[1]) : null;
		switch(words[0]) {
		case "":
			break;
		case "join":
			players.put(words[1], new Player(words[1], new Location(world, 0, 64, 0)));
			break;
		case "perm":
			player.permissions.add(words[2].toLowerCase());
			break;
		case "gamemode":
			player.gameMode = GameMode.valueOf(words[2].toUpperCase());
			break;
		case "hold":
			player.itemInHand = new ItemStack(Material.valueOf(words[2].toUpperCase()));
			break;
		case "look":
			player.target = new Location(world, Double.parseDouble(words[2]), Double.parseDouble(words[3]), Double.parseDouble(words[4]));
			break;
		case "sprint":
			player.sprinting = !player.sprinting;
			break;
		case "fly":
			if(!player.flying) {
				player.setAllowFlight(true);
			}
			player.flying = !player.flying;
			break;
		case "sneak":
			pluginManager.callEvent(new PlayerToggleSneakEvent(player));
			player.sneaking = !player.sneaking;
			break;
		case "click":
			pluginManager.callEvent(new PlayerInteractEvent(player, Action.LEFT_CLICK_AIR));
			break;
		case "tick":
			scheduler.tick(Integer.parseInt(words[1]));
			break;
		case "status":
			System.out.println(player);
			break;
		case "quit":
			pluginManager.callEvent(new PlayerQuitEvent(player));
			players.remove(words[1]);
			break;
		default:
			System.out.println("Unknown action: " + line);
		}
	}
}
