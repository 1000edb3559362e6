/*
 * Runs the plugin end to end through org.bukkit's Server. Each test feeds console lines (joins,
 * permissions, slash commands, toggles, ticks) through run and checks what players, worlds and
 * status print. start empties the plugin's static collections and builds a new Server, which loads
 * plugin.yml and enables the main class. Each test so begins with Steve holding every permission
 * and Alex only superheroes.commands.
 */
package me.CalriVex.SuperHeroes;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.regex.Pattern;

import me.CalriVex.SuperHeroes.cmd.CMD;
import me.CalriVex.SuperHeroes.superheros.Flash;

import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerTeleportEvent;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * Drives the plugin through the stand-in server's console, as players do.
 */
class SuperHeroesTest {

	private Server server;

	@BeforeEach
	void start() throws ReflectiveOperationException {
		// These collections are static and outlive one Server, so without clearing them a hero or
		// cooldown from an earlier test would carry into the next.
		CMD.flashNames.clear();
		CMD.supermanNames.clear();
		CMD.heroTasks.clear();
		Flash.cooldownBlink.clear();
		Flash.cooldownStrike.clear();
		server = new Server();
		run("join Steve", "perm Steve superheroes.commands", "perm Steve superheroes.hero.flash", "perm Steve superheroes.hero.superman", "perm Steve superheroes.normal", "join Alex", "perm Alex superheroes.commands");
	}

	/**
	 * Players' messages, world effects and status all print to System.out, so it is captured while
	 * the lines run and restored in finally even when a line throws.
	 */
	private String run(String... lines) {
		PrintStream console = System.out;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		System.setOut(new PrintStream(out, true));
		try {
			for(String line : lines) {
				server.run(line);
			}
		}finally {
			System.setOut(console);
		}
		return out.toString();
	}

	private static int count(String out, String text) {
		// Limit -1 keeps trailing empty pieces, so a match at the very end still counts: "ab ab"
		// split on "ab" gives three pieces, count 2.
		return out.split(Pattern.quote(text), -1).length - 1;
	}

	@Test
	void listsCommandsWithPermission() {
		assertTrue(run("Steve /superheroes").contains("[Steve] \u00A77 > /superheroes hero <HeroName>"));
		assertTrue(run("join Bob", "Bob /superheroes").contains("Permission error! Required: superheroes.commands"));
	}

	@Test
	void flashGetsEffectsAndFlameTrailWhileSprinting() {
		String out = run("Steve /superheroes hero flash", "tick 5", "sprint Steve", "tick 10", "status Steve");
		assertTrue(out.contains("You are now Flash!"));
		assertTrue(out.contains("effects [SPEED 3, INCREASE_DAMAGE 2, REGENERATION 1]"));
		// Sprinting starts after 5 ticks, and the count expects exactly one flame a tick for the
		// 10 sprinting ticks, one block below Steve's y of 64.
		assertEquals(10, count(out, "MOBSPAWNER_FLAMES at 0.0 63.0 0.0 in world"));
		assertTrue(run("Steve /superheroes hero flash").contains("You are already Flash!"));
		assertTrue(run("Alex /superheroes hero flash").contains("Required: superheroes.hero.flash"));
		assertTrue(run("gamemode Alex creative", "Alex /superheroes hero flash").contains("You must be in survival"));
	}

	@Test
	void supermanReplacesFlashOnceCooldownsEnd() {
		String out = run("Steve /superheroes hero flash", "Steve /blink", "Steve /superheroes hero superman", "tick 100");
		assertTrue(out.contains("You can not change hero during a cooldown!"));
		// After the switch, the count expects four smoke effects a tick over 5 ticks, and no
		// flames though Steve sprints, so the Flash trail ended with the change.
		out = run("sprint Steve", "Steve /superheroes hero superman", "fly Steve", "tick 5", "status Steve");
		assertTrue(out.contains("effects [SPEED 1, INCREASE_DAMAGE 3, DAMAGE_RESISTANCE 1, REGENERATION 1]"));
		assertEquals(20, count(out, "SMOKE at 0.0 63.0 0.0 in world"));
		assertFalse(out.contains("MOBSPAWNER_FLAMES"));
	}

	@Test
	void normalClearsHeroUnlessCoolingDown() {
		String out = run("Steve /superheroes hero flash", "fly Steve", "sprint Steve", "Steve /superheroes normal", "tick 10", "status Steve");
		assertTrue(out.contains("State returned to normal!"));
		assertTrue(out.contains("allow flight false, flying false, no-damage ticks 0, effects []"));
		assertFalse(out.contains("MOBSPAWNER_FLAMES"));
		assertTrue(run("Steve /superheroes normal").contains("You are already normal!"));
		assertTrue(run("Steve /superheroes hero flash", "Steve /blink", "Steve /superheroes normal").contains("You can not change state during a cooldown!"));
		assertTrue(run("Alex /superheroes normal").contains("Required: superheroes.normal"));
	}

	@Test
	void blinkThrowsPearlAndTiresForFiveSeconds() {
		// The pearl lands a tick later at the floored look target raised by one in y, 3 64 4; 99
		// ticks is one short of the 100-tick tiredness checked next.
		String out = run("Steve /superheroes hero flash", "look Steve 3 63 4", "Steve /blink", "tick 99", "status Steve");
		assertTrue(out.contains("A sudden burst of energy hits you!"));
		assertTrue(out.contains("at 3.0 64.0 4.0 in world"));
		assertTrue(run("Steve /blink").contains("You are to tired to use that move!"));
		assertTrue(run("tick 1", "Steve /blink").contains("A sudden burst of energy hits you!"));
		assertTrue(run("Alex /blink").contains("You must be flash to perform this command!"));
	}

	@Test
	void flashPearlTeleportIsReplacedOthersGoThrough() {
		run("Steve /superheroes hero flash");
		Location to = new Location(new World("world"), 3, 64, 4);
		for(String name : new String[] {"Steve", "Alex"}) {
			// Fired directly, the event shows the plugin cancels Steve's pearl and moves him
			// itself with 1 no-damage tick, while Alex's goes through and, with nothing
			// teleporting him, he stays at spawn.
			PlayerTeleportEvent event = new PlayerTeleportEvent(server.getPlayer(name), to, PlayerTeleportEvent.TeleportCause.ENDER_PEARL);
			server.getPluginManager().callEvent(event);
			assertEquals(name.equals("Steve"), event.isCancelled());
		}
		assertTrue(server.getPlayer("Steve").toString().contains("at 3.0 64.0 4.0 in world, allow flight false, flying false, no-damage ticks 1"));
		assertTrue(server.getPlayer("Alex").toString().contains("at 0.0 64.0 0.0 in world, allow flight false, flying false, no-damage ticks 0"));
	}

	@Test
	void strikeHitsAtMostSixteenBlocksAwayAfterCharging() {
		// Looking 30 blocks ahead, the second /strike at tick 20 is refused and no lightning falls
		// by tick 39.
		String out = run("Steve /superheroes hero flash", "look Steve 0 64 30", "Steve /strike", "tick 20", "Steve /strike", "tick 19");
		assertEquals(1, count(out, "Strike is charging!"));
		assertTrue(out.contains("You are to tired to use that move!"));
		assertFalse(out.contains("lightning"));
		out = run("tick 1", "Steve /strike", "tick 239", "Steve /strike", "tick 1", "Steve /strike");
		// Lightning at z 16 matches getTargetBlock scaling the 30-block look by 16/30; /strike
		// charges again only 280 ticks after the first one.
		assertEquals(1, count(out, "lightning at 0.0 65.0 16.0 in world"));
		assertTrue(out.contains("An electrical strike dissipates from your body!"));
		assertEquals(2, count(out, "You are to tired to use that move!"));
		assertTrue(out.contains("Strike is charging!"));
		assertTrue(run("Alex /strike").contains("You must be flash to perform this command!"));
	}

	@Test
	void releasingSneakBlinks() {
		// The event fires before the sneak flag flips, so the first sneak (press) does nothing and
		// the second (release) blinks.
		assertFalse(run("Steve /superheroes hero flash", "sneak Steve").contains("burst of energy"));
		assertTrue(run("sneak Steve").contains("burst of energy"));
	}

	@Test
	void leftClickWithLitTorchStrikes() {
		assertFalse(run("Steve /superheroes hero flash", "click Steve").contains("Strike is charging!"));
		assertTrue(run("hold Steve REDSTONE_TORCH_ON", "click Steve").contains("Strike is charging!"));
	}

	@Test
	void quittingClearsHero() {
		// Taken before quitting, since join makes a new Player; this object shows the effects
		// removed on quit.
		Player steve = server.getPlayer("Steve");
		String out = run("Steve /superheroes hero flash", "sprint Steve", "quit Steve", "tick 10", "join Steve", "Steve /blink");
		assertTrue(steve.toString().endsWith("effects []"));
		assertFalse(out.contains("MOBSPAWNER_FLAMES"));
		assertTrue(out.contains("You must be flash to perform this command!"));
	}

	@Test
	void unmatchedArgumentsShowUsage() {
		// The reply has no plugin prefix: it is plugin.yml's usage, which Command prints when the
		// executor returns false.
		assertTrue(run("Steve /superheroes what").contains("[Steve] /superheroes [hero <flash|superman> | normal]"));
	}
}
