package GarlaRix;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.entity.Zombie;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin{
	/**
	 * Players who opted out with /nohalloween. Entries are compared by name, so a player who logs
	 * off and joins again stays out. They are never saved, so the list is empty after each enable.
	 */
	static List<Player> noHalloweenList = new ArrayList<Player>();
	static int schedulerID;
	static int numberOfZombies;
	static int zombieRadius;
	static int lightningRadius;
	static Long delay;
	static boolean displayJoinMessage;
	static boolean explosionEffect;
	static boolean pumpkinsOnHeads;
	static boolean spawnZombies;
	static boolean strikeLightning;
	static boolean debug;
	static String joinMessage;
	static Random random = new Random();
	
    @Override
	public void onEnable() {
		//commands
		CommandHandler commandExecutor = new CommandHandler();
		getCommand("nohalloween").setExecutor(commandExecutor);
		getCommand("halloween").setExecutor(commandExecutor);
		
		//events
		getServer().getPluginManager().registerEvents(new PlayerListener(), this);
		
		//main config
		getConfig();
		saveConfig();
		
		displayJoinMessage = getConfig().getBoolean("displayJoinMessage", true);
		joinMessage = getConfig().getString("joinMessage", "Happy Halloween!");
		
		// The second argument is used when the key is absent from the config.
		delay = getConfig().getLong("loopTime", 300); //delay seconds
		// The config value is in seconds and the scheduler counts ticks at 20 per second, so the
		// default 300 becomes 6000 ticks.
		delay = (delay * 20); //modify to delay ticks
		
		explosionEffect = getConfig().getBoolean("explosionEffect", true);
		pumpkinsOnHeads = getConfig().getBoolean("pumpkinsOnHeads", true);
		spawnZombies = getConfig().getBoolean("spawnZombies", true);
		numberOfZombies = getConfig().getInt("numberOfZombies", 5);
		zombieRadius = getConfig().getInt("zombieRadius", 10);
		strikeLightning = getConfig().getBoolean("strikeLightning", true);
		lightningRadius = getConfig().getInt("lightningRadius", 20);
		
		debug = getConfig().getBoolean("debug", false);
		
		// A loopTime of 0 turns off the repeating event, while /halloween still works.
		if (delay != 0) {
			//start scheduled task - infinite loop
			schedulerID = getServer().getScheduler().scheduleSyncRepeatingTask(this, new Runnable() {
				public void run() {
					halloweenEvent();
				}
			}, delay, delay);
		}
		getLogger().info("Happy Halloween 2012 enabled!");
	}
	
	@Override
	public void onDisable() {
		getLogger().info("Happy Halloween 2012 disabled!");
	}
	
	public static boolean halloweenEvent() { //loop call
		//select player
		Player[] targets = notExcluded();
		
		if (debug == true) {
			System.out.println("[Happy Halloween 2012] starting loop");
		}
		
		// notExcluded returns null rather than an empty array, and nextInt(0) would throw, so this
		// check must come first.
		if (targets == null) {
			//return false; if no players qualify
			if (debug == true) {
				System.out.println("[Happy Halloween 2012] no suitable targets online");
			}
			return false;
		}
		
		int poorFellowIndex = random.nextInt(targets.length);
		Player poorFellow = targets[poorFellowIndex]; //pick a random player as the event victim
		
		if (debug == true) {
			System.out.println("[Happy Halloween 2012] selected " + poorFellow.getName());
		}
		
		return halloweenEvent(poorFellow);	//run event on given player
	}
	
	/**
	 * Returns false only for an excluded player. Each effect is gated by its own config flag.
	 */
	public static boolean halloweenEvent(Player poorFellow) { //given target player
		//exclusion list
		if (isOnNoHalloween(poorFellow) == true) {
			if (debug == true) {
				System.out.println("[Happy Halloween 2012] " + poorFellow.getName() + " is on the exclusion list, quitting");
			}
			return false;
		}
				
		//EFFECTS
		//explosion effect with no damage
		if (explosionEffect == true) {
			if (debug == true) {
				System.out.println("[Happy Halloween 2012] creating explosion effect near: " + poorFellow.getName());
			}
			// Power 0 with no fire gives the sound and particles without breaking blocks.
			poorFellow.getWorld().createExplosion(poorFellow.getLocation(), 0F, false);
		}

		//place pumpkin on head, don't override existing items
		if (pumpkinsOnHeads == true) {
			// An existing helmet is never replaced.
			if ((poorFellow.getInventory().getHelmet() == null) && (pumpkinsOnHeads == true)) {
				if (debug == true) {
					System.out.println("[Happy Halloween 2012] placing a pumpkin on the head of: " + poorFellow.getName());
				}
				poorFellow.getInventory().setHelmet(new ItemStack(86));
			}
			else if (debug == true) {
				System.out.println("[Happy Halloween 2012] " + poorFellow.getName() + " already has an item on their head");
			}
		}
		
		//spawn zombie(s)
		if (spawnZombies == true) {
			if (debug == true) {
				Bukkit.broadcastMessage("Spawning " + numberOfZombies + " zombies near " + poorFellow.getName());
			}
			for (int i = 0; i<numberOfZombies; i++) {
				// The offset range is -r up to r - 1. With r = 10, nextInt(20) - 10 gives
				// -10..9. zombieRadius must be at least 1 because nextInt(0) throws.
				int xOffset = random.nextInt((zombieRadius*2)) - zombieRadius;
				int zOffset = random.nextInt((zombieRadius*2)) - zombieRadius;
				Location playerLocation = poorFellow.getLocation();
				Location spawnLocation = new Location(playerLocation.getWorld(), playerLocation.getX() + xOffset, playerLocation.getY(), playerLocation.getZ() + zOffset);
				// Climbs from the player's height one block at a time until the block's type id is
				// 0, and spawns there.
				while (spawnLocation.getBlock().getTypeId() != 0) {
					spawnLocation.setY(spawnLocation.getY()+1);
				}
				poorFellow.getWorld().spawn(spawnLocation, Zombie.class);
			}
		}
		
		//strike lightning
		if (strikeLightning == true) {
			if (debug == true) {
				System.out.println("[Happy Halloween 2012] striking lightning near: " + poorFellow.getName());
			}
			// Uses the same offset formula as the zombies, so lightningRadius must also be at
			// least 1.
			int xOffset = random.nextInt((lightningRadius*2)) - lightningRadius;
			int zOffset = random.nextInt((lightningRadius*2)) - lightningRadius;
			Location playerLocation = poorFellow.getLocation();
			Location strikeLocation = new Location(playerLocation.getWorld(), playerLocation.getX() + xOffset, playerLocation.getY(), playerLocation.getZ() + zOffset);
			while (strikeLocation.getBlock().getTypeId() != 0) {
				strikeLocation.setY(strikeLocation.getY()+1);
			}
			// Steps back down one block so the strike hits the block just below the first
			// type-id-0 block found.
			strikeLocation.setY(strikeLocation.getY()-1);
			playerLocation.getWorld().strikeLightning(strikeLocation);
		}
		
		return true;
	}
	
	//list of players to exclude from the mischief
	
	public static boolean isOnNoHalloween(Player player) {
		// Compares names, as a player who joins again is a new Player object.
		for (int i=0; i<noHalloweenList.size(); i++) {
			if (noHalloweenList.get(i).getName().equals(player.getName())) {
				return true; //returns true if on list
			}
		}
		return false; //false - not on list
	}
	
	/**
	 * Returns null, never an empty array, when nobody is online or every online player is
	 * excluded.
	 */
	public static Player[] notExcluded() {
		Player[] onlinePlayers = Bukkit.getOnlinePlayers();
		
		List<Player> includedPlayers = new ArrayList<Player>();
		
		for (int i=0; i<onlinePlayers.length; i++) {
			if (isOnNoHalloween(onlinePlayers[i]) == false) {
				includedPlayers.add(onlinePlayers[i]);
			}
		}
		
		if (includedPlayers.size() > 0) {
			Player[] returnArray = new Player[includedPlayers.size()];
			for (int i=0; i<includedPlayers.size(); i++) {
				returnArray[i] = includedPlayers.get(i);
			}
			return returnArray;
		}
		return null;
	}
	
	/**
	 * Returns true when the player was added and is now excluded, and false when removed.
	 */
	public static boolean toggleNoHalloween(Player player) {
		if (isOnNoHalloween(player)) {
			for (int i = 0; i<noHalloweenList.size(); i++) {
				if (noHalloweenList.get(i).getName().equals(player.getName())) {
					noHalloweenList.remove(i);
					return false;
				}
			}
		}
		else {
			noHalloweenList.add(player);
			return true;
		}
		return false;
	}
	
	public static int numberOfMatches(String playerName) {
		int matches = 0;
		Player[] onlinePlayers = Bukkit.getOnlinePlayers();
		for (int i=0; i<onlinePlayers.length; i++) {
			// indexOf == 0 means the name starts with playerName.
			if (onlinePlayers[i].getName().indexOf(playerName) == 0) {
				matches++;
			}
		}
		
		return matches;
	}
	
	public static Player findPlayer(String playerName) {
		Player[] onlinePlayers = Bukkit.getOnlinePlayers();
		for (int i=0; i<onlinePlayers.length; i++) {
			// Matches on getName, as numberOfMatches does. Returns the first prefix match in
			// online-list order.
			if (onlinePlayers[i].getName().indexOf(playerName) == 0) {
				return onlinePlayers[i];
			}
		}
		return null;
	}
}
