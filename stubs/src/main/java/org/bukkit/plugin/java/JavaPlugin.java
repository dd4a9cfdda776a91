// Stand-in for the Bukkit API: config.yml in the data folder, the plug-in's own as defaults.
package org.bukkit.plugin.java;

import java.io.*;
import java.nio.file.*;
import java.util.*;

import org.bukkit.command.*;
import org.yaml.snakeyaml.Yaml;

public abstract class JavaPlugin {
	public Path dataFolder;
	private Config config;

	public void onEnable() {}

	public void onDisable() {}

	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		return false;
	}

	public Config getConfig() {
		Path file = dataFolder.resolve("config.yml");
		try {
			if (config == null) config = new Config(load(Files.exists(file) ? Files.newInputStream(file) : null), load(getClass().getResourceAsStream("/config.yml")));
		} catch (IOException e) {
			// Read errors throw here, whereas Bukkit logs them and leaves the configuration empty.
			throw new UncheckedIOException(e);
		}
		return config;
	}

	public void saveConfig() {
		try {
			Files.createDirectories(dataFolder);
			Files.writeString(dataFolder.resolve("config.yml"), new Yaml().dumpAsMap(getConfig().values));
		} catch (IOException e) {
			// A failed write throws here, while Bukkit logs it and carries on.
			throw new UncheckedIOException(e);
		}
	}

	private static Map<String, Object> load(InputStream in) {
		Map<String, Object> values = in == null ? null : new Yaml().load(in);
		return values == null ? new LinkedHashMap<>() : values;
	}

	public record Config(Map<String, Object> values, Map<String, Object> defaults) {
		public Config options() {
			return this;
		}

		public void copyDefaults(boolean copy) {
			if (copy) merge(values, defaults);
		}

		public String getString(String path) {
			Object value = get(values, path);
			if (value == null) value = get(defaults, path);
			return value == null ? null : value.toString();
		}

		private static Object get(Object section, String path) {
			for (String key : path.split("\\.")) section = section instanceof Map<?, ?> map ? map.get(key) : null;
			return section;
		}

		@SuppressWarnings("unchecked")
		private static void merge(Map<String, Object> into, Map<String, Object> from) {
			from.forEach((key, value) -> {
				if (into.get(key) instanceof Map && value instanceof Map) merge((Map<String, Object>) into.get(key), (Map<String, Object>) value);
				else into.putIfAbsent(key, value);
			});
		}
	}
}
