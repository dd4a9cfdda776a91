// Stand-in for the Minecraft server and Bukkit: runs the plug-in plugin.yml names, from console lines.
package org.bukkit;

import java.io.*;
import java.lang.reflect.Method;
import java.nio.file.Path;
import java.util.*;

import org.bukkit.block.Sign;
import org.bukkit.command.*;
import org.bukkit.entity.Player;
import org.bukkit.event.*;
import org.bukkit.event.block.*;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitRunnable;
import org.yaml.snakeyaml.Yaml;

public class Bukkit {
	public static long ticks;
	public static List<BukkitRunnable> tasks;
	private static PluginManager pluginManager;
	private static JavaPlugin plugin;
	private static Set<String> commands;

	public static PluginManager getPluginManager() {
		return pluginManager;
	}

	public static boolean dispatchCommand(CommandSender sender, String commandLine) {
		String[] words = commandLine.split(" ");
		// The plug-in always gets an empty Command here, unlike Bukkit, which passes the
		// registered command.
		if (commands.contains(words[0])) return plugin.onCommand(sender, new Command(), words[0], Arrays.copyOfRange(words, 1, words.length));
		sender.sendMessage("Unknown command");
		return false;
	}

	@SuppressWarnings("unchecked")
	public static void main(String[] args) throws Exception {
		BufferedReader console = new BufferedReader(new InputStreamReader(System.in));
		Map<String, Object> pluginYml = new Yaml().load(Bukkit.class.getResourceAsStream("/plugin.yml"));
		plugin = (JavaPlugin) Class.forName((String) pluginYml.get("main")).getConstructor().newInstance();
		plugin.dataFolder = Path.of("plugins", (String) pluginYml.get("name"));
		commands = ((Map<String, Object>) pluginYml.get("commands")).keySet();
		pluginManager = new PluginManager();
		ticks = 0;
		tasks = new ArrayList<>();
		Map<String, Player> players = new HashMap<>();
		Map<String, Sign.Block> signs = new HashMap<>();
		plugin.onEnable();
		for (String line; (line = console.readLine()) != null && !line.equals("stop");) {
			String[] words = line.split(" ", 3);
			Player player = players.get(words[0]);
			if (words[0].equals("join")) {
				List<String> join = Arrays.asList(line.split(" "));
				players.put(join.get(1), new Player(join.get(1), join.get(2), join.subList(3, join.size())));
			} else if (words[0].equals("wait")) {
				ticks += 20 * Long.parseLong(words[1]);
				for (BukkitRunnable task : List.copyOf(tasks)) {
					if (task.due <= ticks && tasks.remove(task)) task.run();
				}
			} else if (line.startsWith("/")) {
				dispatchCommand(System.out::println, line.substring(1));
			} else if (words[1].startsWith("/")) {
				player.performCommand(line.substring(line.indexOf('/') + 1));
			} else if (words[1].equals("sign")) {
				Sign sign = new Sign(Arrays.copyOf((words[2] + "|||").split("\\|", -1), 4));
				signs.put(words[0], new Sign.Block(sign));
				pluginManager.callEvent(new SignChangeEvent(player, signs.get(words[0])));
				System.out.println("sign: " + String.join("|", sign.lines()));
			} else if (words[1].equals("click")) {
				pluginManager.callEvent(new PlayerInteractEvent(player, Action.RIGHT_CLICK_BLOCK, signs.get(words[0])));
			}
		}
		plugin.onDisable();
	}

	public static class PluginManager {
		private final List<Listener> listeners = new ArrayList<>();

		/**
		 * The plugin argument is ignored here, whereas Bukkit refuses registration for a plug-in
		 * that is not enabled.
		 */
		public void registerEvents(Listener listener, JavaPlugin plugin) {
			listeners.add(listener);
		}

		void callEvent(Object event) throws Exception {
			for (Listener listener : listeners) {
				for (Method method : listener.getClass().getMethods()) {
					// Every public @EventHandler method whose first parameter accepts the event
					// runs in registration order, unlike Bukkit, which orders handlers by
					// priority.
					if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes()[0].isInstance(event)) method.invoke(listener, event);
				}
			}
		}
	}
}
