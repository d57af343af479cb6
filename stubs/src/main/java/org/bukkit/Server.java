// Stand-in for a Minecraft server: loads the plugins from a folder, holds one flat world and its
// players, ticks the scheduler and reads commands from its console. Not the real server.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Logger;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.yaml.snakeyaml.Yaml;

public class Server {
	private final File pluginsFolder;
	private final List<JavaPlugin> plugins = new ArrayList<JavaPlugin>();
	private final Map<String, Command> commands = new HashMap<String, Command>();
	private final Map<String, String> permissionDefaults = new HashMap<String, String>();
	private final List<Player> players = new ArrayList<Player>();
	private final PluginManager pluginManager = new PluginManager();
	private final BukkitScheduler scheduler = new BukkitScheduler();
	public final World world = new World();
	public final CommandSender console = new CommandSender("CONSOLE");

	public Server(File pluginsFolder) {
		this.pluginsFolder = pluginsFolder;
		// Each new Server replaces the static one, which lets a test start twice; Bukkit's
		// setServer refuses to replace a server once set.
		Bukkit.server = this;
	}

	public static void main(String[] args) throws Exception {
		System.setProperty("java.util.logging.SimpleFormatter.format", "[%3$s] %5$s%n");
		Server server = new Server(new File("plugins"));
		File[] jars = server.pluginsFolder.listFiles();
		// Enables jars in folder listing order, with no ordering by depend or softdepend as
		// Bukkit's loader does.
		for (int i = 0; jars != null && i < jars.length; i++) {
			if (jars[i].getName().endsWith(".jar")) {
				server.enable(new URLClassLoader(new URL[] {jars[i].toURI().toURL()}, Server.class.getClassLoader()));
			}
		}
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		String line;
		while ((line = in.readLine()) != null && line.trim().equals("stop") == false) {
			server.console(line.trim());
		}
		server.stop();
	}

	// Reads the plugin.yml that the loader serves, registers its commands and permissions, and
	// enables its main class.
	@SuppressWarnings("unchecked")
	public JavaPlugin enable(ClassLoader loader) throws Exception {
		Map<String, Object> description;
		try (InputStream in = loader.getResource("plugin.yml").openStream()) {
			description = new Yaml().load(in);
		}
		Map<String, Map<String, Object>> declared = (Map<String, Map<String, Object>>) description.get("commands");
		for (String name : declared.keySet()) {
			commands.put(name, new Command(name, String.valueOf(declared.get(name).get("usage"))));
		}
		declared = (Map<String, Map<String, Object>>) description.get("permissions");
		for (String name : declared.keySet()) {
			permissionDefaults.put(name, String.valueOf(declared.get(name).get("default")));
		}
		String name = (String) description.get("name");
		JavaPlugin plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).newInstance();
		plugin.init(this, name, new File(pluginsFolder, name));
		plugins.add(plugin);
		// Bukkit calls onLoad before onEnable; here onEnable follows init directly.
		plugin.onEnable();
		return plugin;
	}

	public void stop() {
		for (JavaPlugin plugin : plugins) {
			plugin.onDisable();
		}
	}

	// One line typed at the console.
	public void console(String line) throws ReflectiveOperationException {
		String[] words = line.split(" +", 3);
		Player player = words.length > 1 ? getPlayer(words[1]) : null;
		if (line.isEmpty()) {
			return;
		}
		else if (words[0].equals("join") && words.length == 2) {
			player = new Player(words[1], new Location(world, 0, 64, 0));
			players.add(player);
			System.out.println(words[1] + " joined the game");
			pluginManager.callEvent(new PlayerJoinEvent(player));
		}
		else if (words[0].equals("quit") && player != null) {
			players.remove(player);
			System.out.println(player.getName() + " left the game");
		}
		else if (words[0].equals("wait") && words.length == 2) {
			// Runs the N×20 ticks at once, not over N seconds of real time: wait 600 is 12000
			// ticks.
			for (long tick = Long.parseLong(words[1]) * 20; tick > 0; tick--) {
				scheduler.tick();
			}
		}
		else if ((words[0].equals("op") || words[0].equals("as")) && player == null) {
			System.out.println(words.length > 1 ? words[1] + " is not online" : "Usage: " + words[0] + " NAME");
		}
		else if (words[0].equals("op")) {
			player.op = true;
			System.out.println(player.getName() + " is now op");
		}
		else if (words[0].equals("as") && words.length == 3) {
			dispatch(player, words[2]);
		}
		else {
			dispatch(console, line);
		}
	}

	private void dispatch(CommandSender sender, String line) {
		String[] words = line.split(" +");
		Command command = commands.get(words[0]);
		if (command == null) {
			sender.sendMessage("Unknown command: " + words[0]);
			return;
		}
		String[] args = new String[words.length - 1];
		System.arraycopy(words, 1, args, 0, args.length);
		command.execute(sender, words[0], args);
	}

	/**
	 * Only an exact, case-sensitive name matches, while Bukkit's getPlayer also finds a player by
	 * name prefix, ignoring case.
	 */
	public Player getPlayer(String name) {
		for (Player player : players) {
			if (player.getName().equals(name)) {
				return player;
			}
		}
		return null;
	}

	public Player[] getOnlinePlayers() {
		return players.toArray(new Player[players.size()]);
	}

	public Command getCommand(String name) {
		return commands.get(name);
	}

	public String getPermissionDefault(String permission) {
		return permissionDefaults.get(permission);
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public BukkitScheduler getScheduler() {
		return scheduler;
	}

	public Logger getLogger() {
		return Logger.getLogger("Server");
	}
}
