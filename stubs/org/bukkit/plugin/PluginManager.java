// Stand-in for Bukkit's plug-in manager: which plug-ins are enabled, and the listeners' @EventHandler methods.
package org.bukkit.plugin;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginManager {
	private final Set<String> enabled = new HashSet<String>();
	private final List<Listener> listeners = new ArrayList<Listener>();

	public void enablePlugin(JavaPlugin plugin) {
		enabled.add(plugin.getName());
		plugin.onEnable();
	}

	public void disablePlugin(JavaPlugin plugin) {
		enabled.remove(plugin.getName());
		plugin.onDisable();
	}

	public boolean isPluginEnabled(String name) {
		return enabled.contains(name);
	}

	public void registerEvents(Listener listener, JavaPlugin plugin) {
		// The plugin argument is ignored, so listeners stay after disabling; Bukkit unregisters a
		// plugin's listeners on disable.
		listeners.add(listener);
	}

	public void callEvent(Object event) throws ReflectiveOperationException {
		for (Listener listener : listeners) {
			for (Method method : listener.getClass().getMethods()) {
				if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes()[0].isInstance(event)) {
					method.invoke(listener, event);
				}
			}
		}
	}
}
