// Stand-in for the Bukkit server API: a configuration with defaults, read from and written to a YAML file.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.configuration.ConfigurationSection;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class FileConfiguration extends ConfigurationSection {

	private final Map<String, Object> defaults = new LinkedHashMap<String, Object>();
	private boolean copyDefaults;

	private FileConfiguration(Map<String, Object> values) {
		super(values);
	}

	public static FileConfiguration loadConfiguration(File file) {
		Map<String, Object> values = null;
		if(file.exists()) {
			try(Reader reader = Files.newBufferedReader(file.toPath(), StandardCharsets.UTF_8)) {
				values = new Yaml().load(reader);
			} catch(IOException e) {
				throw new UncheckedIOException(e);
			}
		}
		return new FileConfiguration(values == null ? new LinkedHashMap<String, Object>() : values);
	}

	public FileConfiguration options() {
		return this;
	}

	public void copyDefaults(boolean copyDefaults) {
		this.copyDefaults = copyDefaults;
	}

	public void addDefault(String path, Object value) {
		defaults.put(path, value);
	}

	/**
	 * A default is found only under the exact path it was added at, so a parent path such as a
	 * section gets nothing from defaults here, unlike Bukkit, whose nested defaults such paths
	 * reach.
	 */
	public Object get(String path) {
		Object value = super.get(path);
		return value == null ? defaults.get(path) : value;
	}

	public void save(File file) {
		if(copyDefaults) {
			for(Map.Entry<String, Object> entry : defaults.entrySet()) {
				if(super.get(entry.getKey()) == null) set(entry.getKey(), entry.getValue());
			}
		}
		DumperOptions options = new DumperOptions();
		options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		file.getParentFile().mkdirs();
		try(Writer writer = Files.newBufferedWriter(file.toPath(), StandardCharsets.UTF_8)) {
			new Yaml(options).dump(values, writer);
		} catch(IOException e) {
			throw new UncheckedIOException(e);
		}
	}

}
