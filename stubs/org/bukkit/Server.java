// Stand-in for the server that loads the plug-in, and its console; no server can be had here.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

/** Loads the plug-in that plugin.yml names, routes its commands and fires join events. */
public class Server {
	final Map<String, Player> players = new LinkedHashMap<String, Player>();
	private final PluginManager pluginManager = new PluginManager();
	private final Map<String, Object> description;
	private JavaPlugin plugin;

	/** Reads plugin.yml from the class path, makes plugins/ and enables the plug-in. */
	public Server() throws ReflectiveOperationException {
		description = new Yaml().load(getClass().getClassLoader().getResourceAsStream("plugin.yml"));
		Bukkit.server = this;
		new File("plugins").mkdirs();
		enable();
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	private void enable() throws ReflectiveOperationException {
		plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
		plugin.init(this, (String) description.get("name"));
		plugin.onEnable();
	}

	public void stop() {
		pluginManager.disablePlugin(plugin);
	}

	/** Disables the plug-in and enables a fresh instance of it. */
	public void reload() throws ReflectiveOperationException {
		stop();
		enable();
	}

	public Player join(String name) {
		Player player = new Player(name);
		players.put(name, player);
		pluginManager.callEvent(new PlayerJoinEvent(player));
		return player;
	}

	private Player online(String name) {
		Player player = players.get(name);
		if (player == null) {
			throw new IllegalArgumentException("No player " + name + " is online");
		}
		return player;
	}

	/** Runs "LABEL ARGS…" (without the slash) when plugin.yml declares LABEL in any case. */
	public void dispatch(CommandSender sender, String line) {
		String[] words = line.trim().split(" +");
		String name = words[0].toLowerCase();
		if (((Map<?, ?>) description.get("commands")).containsKey(name)) {
			plugin.onCommand(sender, new Command(name), words[0], Arrays.copyOfRange(words, 1, words.length));
		} else {
			sender.sendMessage("Unknown command");
		}
	}

	/** The console: one action a line from standard input, as README.md lists them. */
	public static void main(String[] args) throws Exception {
		Server server = new Server();
		CommandSender console = message -> System.out.println("console <- " + message);
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		for (String line; (line = in.readLine()) != null && !line.trim().equals("stop");) {
			String[] w = line.trim().split(" +");
			try {
				if (w[0].startsWith("/")) {
					server.dispatch(console, line.trim().substring(1));
				} else if (w[0].equals("join")) {
					server.join(w[1]);
				} else if (w[0].equals("reload")) {
					server.reload();
				} else if (w.length > 1 && w[1].startsWith("/")) {
					server.dispatch(server.online(w[0]), String.join(" ", w).substring(w[0].length() + 2));
				} else if (w[0].equals("op")) {
					server.online(w[1]).setOp(true);
				} else if (w[0].equals("perm")) {
					server.online(w[1]).permissions.add(w[2]);
				} else if (w[0].equals("hand")) {
					server.online(w[1]).setItemInHand(new ItemStack(Material.valueOf(w[2]), Integer.parseInt(w[3])));
				} else if (w[0].equals("inv")) {
					for (ItemStack item : server.online(w[1]).getInventory().getContents()) {
						if (item != null && item.getType() != Material.AIR) {
							System.out.println("  " + item);
						}
					}
				} else if (!w[0].isEmpty()) {
					System.out.println("Unknown action: " + line);
				}
			} catch (RuntimeException e) {
				System.out.println("Error: " + e);
			}
		}
		server.stop();
	}
}
