/* Bukkit API stand-in. */
package org.bukkit.configuration.file;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

@SuppressWarnings("unchecked")
public class FileConfiguration {
	private final FileConfigurationOptions options = new FileConfigurationOptions();
	private final Map<String, Object> defaults;
	private final Map<String, Object> values;

	public FileConfiguration(Map<String, Object> defaults, Map<String, Object> values) {
		this.defaults = defaults;
		this.values = values;
	}

	public FileConfigurationOptions options() {
		return options;
	}

	public String saveToString() {
		DumperOptions dumper = new DumperOptions();
		dumper.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		return new Yaml(dumper).dump(options.copyDefaults() ? merge(defaults, values) : values);
	}

	public String getString(String path) {
		return Objects.toString(get(path), null);
	}

	public List<String> getStringList(String path) {
		// List elements are not converted, unlike Bukkit, which turns numbers and other primitive
		// wrappers into strings and skips other objects.
		return get(path) instanceof List<?> list ? new ArrayList<>((List<String>) list) : new ArrayList<>();
	}

	/**
	 * A null value is stored under the key, where Bukkit removes the key.
	 */
	public void set(String path, Object value) {
		String[] keys = path.split("\\.");
		Map<String, Object> section = values;
		for (int i = 0; i < keys.length - 1; i++) {
			section = (Map<String, Object>) section.computeIfAbsent(keys[i], key -> new LinkedHashMap<>());
		}
		section.put(keys[keys.length - 1], value);
	}

	private Object get(String path) {
		Object section = merge(defaults, values);
		for (String key : path.split("\\.")) {
			section = section instanceof Map ? ((Map<?, ?>) section).get(key) : null;
		}
		return section;
	}

	private static Map<String, Object> merge(Map<String, Object> under, Map<String, Object> over) {
		Map<String, Object> result = new LinkedHashMap<>(under);
		over.forEach((key, value) -> result.put(key, value instanceof Map && under.get(key) instanceof Map
				? merge((Map<String, Object>) under.get(key), (Map<String, Object>) value) : value));
		return result;
	}
}
