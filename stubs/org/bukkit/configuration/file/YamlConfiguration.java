// Stand-in for Bukkit's YAML configuration; FileConfiguration does the work.
package org.bukkit.configuration.file;

public class YamlConfiguration extends FileConfiguration {
}
