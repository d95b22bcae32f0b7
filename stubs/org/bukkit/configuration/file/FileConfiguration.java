// Stand-in for Bukkit's file configuration: values by dotted path in nested maps, kept in a YAML file.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public abstract class FileConfiguration {
	private Map<String, Object> root = new LinkedHashMap<String, Object>();

	public void load(File file) throws IOException {
		// Bad YAML throws SnakeYAML's exception here, not Bukkit's InvalidConfigurationException.
		Map<String, Object> data = new Yaml().load(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
		if (data != null) {
			root = data;
		}
	}

	public void save(File file) throws IOException {
		// Bukkit's save creates missing parent folders first; this stub does not.
		Files.write(file.toPath(), new Yaml().dumpAsMap(root).getBytes(StandardCharsets.UTF_8));
	}

	@SuppressWarnings("unchecked")
	public void set(String path, Object value) {
		Map<String, Object> map = root;
		String[] keys = path.split("\\.");
		for (int i = 0; i < keys.length - 1; i++) {
			map = (Map<String, Object>) map.computeIfAbsent(keys[i], key -> new LinkedHashMap<String, Object>());
		}
		map.put(keys[keys.length - 1], value);
	}

	public Object get(String path) {
		Object value = root;
		for (String key : path.split("\\.")) {
			value = value instanceof Map ? ((Map<?, ?>) value).get(key) : null;
		}
		return value;
	}

	public boolean contains(String path) {
		return get(path) != null;
	}

	public String getString(String path) {
		return contains(path) ? get(path).toString() : null;
	}

	public int getInt(String path) {
		return get(path) instanceof Number ? ((Number) get(path)).intValue() : 0;
	}

	public boolean getBoolean(String path) {
		return Boolean.TRUE.equals(get(path));
	}
}
