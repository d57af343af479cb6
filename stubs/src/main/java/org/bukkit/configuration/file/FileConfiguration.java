// Stand-in for the Bukkit API: a plugin's config.yml, read and written with SnakeYAML.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.io.Writer;
import java.util.LinkedHashMap;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class FileConfiguration {
	private Map<String, Object> values = new LinkedHashMap<String, Object>();

	public FileConfiguration(File file) {
		if (file.exists()) {
			try (Reader in = new FileReader(file)) {
				Map<String, Object> read = new Yaml().load(in);
				if (read != null) {
					values = read;
				}
			} catch (IOException e) {
				throw new UncheckedIOException(e);
			}
		}
	}

	public void save(File file) {
		DumperOptions options = new DumperOptions();
		options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		file.getParentFile().mkdirs();
		try (Writer out = new FileWriter(file)) {
			new Yaml(options).dump(values, out);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	/**
	 * Keys are matched whole: a dotted path does not reach nested sections as it does in Bukkit.
	 */
	public boolean getBoolean(String path, boolean def) {
		// Bukkit returns def for a non-Boolean value; this cast throws instead.
		return values.containsKey(path) ? (Boolean) values.get(path) : def;
	}

	public String getString(String path, String def) {
		return values.containsKey(path) ? String.valueOf(values.get(path)) : def;
	}

	public long getLong(String path, long def) {
		return values.containsKey(path) ? ((Number) values.get(path)).longValue() : def;
	}

	public int getInt(String path, int def) {
		return values.containsKey(path) ? ((Number) values.get(path)).intValue() : def;
	}
}
