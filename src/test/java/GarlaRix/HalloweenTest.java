/*
 * Runs the Halloween plugin through console lines and checks what it leaves: messages, helmets,
 * and the explosions, spawns and strikes the World records. start may first write config.yml, then
 * builds a new Server that enables the plugin. A second start in one test reuses the folder and
 * any config saved there.
 */
package GarlaRix;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.file.Files;

import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Loads the plugin from the test classpath into the stand-in server, as it loads a plugin's jar,
 * then types at its console.
 */
public class HalloweenTest {
	/**
	 * Each test gets a fresh folder. The plugin's config.yml sits in its Halloween subfolder, the
	 * data folder that Server.enable names after plugin.yml's name.
	 */
	@TempDir
	File plugins;
	Server server;

	void start(String config, String... lines) throws Exception {
		File configFile = new File(plugins, "Halloween/config.yml");
		// With null nothing is written, so the plugin finds no config in a fresh folder, or finds
		// the one an earlier start in the same test saved.
		if (config != null) {
			configFile.getParentFile().mkdirs();
			Files.write(configFile.toPath(), config.getBytes());
		}
		server = new Server(plugins);
		server.enable(getClass().getClassLoader());
		for (String line : lines) {
			server.console(line);
		}
	}

	Player player(String name) {
		return server.getPlayer(name);
	}

	String last(CommandSender sender) {
		// Throws IndexOutOfBoundsException when the sender has had no message, because get(-1)
		// fails.
		return sender.messages.get(sender.messages.size() - 1);
	}

	@Test
	public void enablingReadsAndSavesConfig() throws Exception {
		start(null, "join Ann");
		assertTrue(new File(plugins, "Halloween/config.yml").exists());
		assertEquals("Happy Halloween!", last(player("Ann")));
		start("joinMessage: Boo!\n", "join Ann");
		assertEquals("Boo!", last(player("Ann")));
	}

	@Test
	public void noJoinGreetingWhenTurnedOff() throws Exception {
		start("displayJoinMessage: false\n", "join Ann");
		assertTrue(player("Ann").messages.isEmpty());
	}

	@Test
	public void noHalloweenTogglesThePlayer() throws Exception {
		// loopTime 0 stops the timed prank, as timedPrankRunsEveryLoopTime checks over 600
		// seconds.
		start("loopTime: 0\n", "join Ann", "as Ann nohalloween");
		assertTrue(last(player("Ann")).endsWith("You are now excluded from Halloween events!"));
		server.console("quit Ann");
		// Rejoining makes a new Player object, yet the console's prank still finds no target, so
		// the exclusion outlives the object.
		server.console("join Ann");
		server.console("halloween");
		assertTrue(last(server.console).endsWith("There are no players to target!"));
		server.console("as Ann nohalloween");
		assertTrue(last(player("Ann")).endsWith("You are now included in Halloween events!"));
		server.console("halloween");
		assertTrue(last(server.console).endsWith("Halloween events triggered!"));
		server.console("nohalloween");
		assertTrue(last(server.console).endsWith("You must be a player to use this command!"));
	}

	// debug is on: its lines must not stop the answers.
	@Test
	public void halloweenPranksAPlayerWhoIsNotExcluded() throws Exception {
		// Ann must be op to run halloween, which Bob, who is not op, is refused at the end. Bob's
		// exclusion leaves Ann as the one target, giving one explosion, one strike and
		// numberOfZombies spawns.
		start("debug: true\nnumberOfZombies: 3\n", "join Ann", "join Bob", "op Ann", "as Bob nohalloween", "as Ann halloween");
		assertTrue(last(player("Ann")).endsWith("Halloween events triggered!"));
		assertEquals(86, player("Ann").getInventory().getHelmet().getTypeId());
		assertNull(player("Bob").getInventory().getHelmet());
		assertEquals(1, server.world.explosions.size());
		assertEquals(3, server.world.spawned.size());
		assertEquals(1, server.world.strikes.size());
		server.console("as Bob halloween");
		assertTrue(last(player("Bob")).endsWith("You don't have permission to do this!"));
	}

	@Test
	public void halloweenNameMatchesOnePlayer() throws Exception {
		start("debug: true\n", "join Ann", "join Anna", "halloween Anna");
		assertTrue(last(server.console).endsWith("Anna has been pranked!"));
		assertNull(player("Ann").getInventory().getHelmet());
		assertNotNull(player("Anna").getInventory().getHelmet());
		// Both online names start with An, so this name matches two players.
		server.console("halloween An");
		assertTrue(last(server.console).endsWith("Too many possible matches!"));
		server.console("halloween Zed");
		assertTrue(last(server.console).endsWith("\"Zed\" was not found!"));
	}

	@Test
	public void timedPrankRunsEveryLoopTime() throws Exception {
		start("loopTime: 1\n", "join Ann");
		// loopTime 1 is 20 ticks: nineteen ticks leave no explosion and the twentieth brings the
		// first timed prank.
		for (int tick = 0; tick < 19; tick++) {
			server.getScheduler().tick();
		}
		assertTrue(server.world.explosions.isEmpty());
		server.getScheduler().tick();
		assertEquals(1, server.world.explosions.size());
		// A fresh Server and world; wait 600 runs 12000 ticks, and loopTime 0 fires none.
		start("loopTime: 0\n", "join Ann", "wait 600");
		assertTrue(server.world.explosions.isEmpty());
	}

	@Test
	public void prankKeepsHelmetSkipsTurnedOffEffectsAndClimbsToAir() throws Exception {
		start("explosionEffect: false\n", "join Ann");
		player("Ann").getInventory().setHelmet(new ItemStack(1));
		// getLocation hands back the player's own Location, so this moves Ann into the stone,
		// which fills every y below 64.
		player("Ann").getLocation().setY(60);
		server.console("halloween Ann");
		assertEquals(1, player("Ann").getInventory().getHelmet().getTypeId());
		assertTrue(server.world.explosions.isEmpty());
		// With numberOfZombies unset there are five zombies, each at y 64, the first air block
		// above Ann.
		assertEquals(5, server.world.spawned.size());
		for (Location zombie : server.world.spawned) {
			assertEquals(64, zombie.getY());
		}
		// Lightning steps back down onto the ground block.
		assertEquals(63, server.world.strikes.get(0).getY());
	}

	@Test
	public void zombiesAndLightningStayWithinTheirRadius() throws Exception {
		// With 200 zombies, finding some on each side of x 0 shows the offsets are not one-sided,
		// and all stay within 4 blocks of Ann at 0, 0.
		start("numberOfZombies: 200\nzombieRadius: 4\nlightningRadius: 4\n", "join Ann", "halloween Ann");
		int left = 0;
		int right = 0;
		for (Location zombie : server.world.spawned) {
			assertTrue(Math.abs(zombie.getX()) <= 4 && Math.abs(zombie.getZ()) <= 4);
			left += zombie.getX() < 0 ? 1 : 0;
			right += zombie.getX() > 0 ? 1 : 0;
		}
		assertTrue(left > 0 && right > 0);
		Location strike = server.world.strikes.get(0);
		assertTrue(Math.abs(strike.getX()) <= 4 && Math.abs(strike.getZ()) <= 4);
	}
}
