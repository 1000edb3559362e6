// Stands in for the Bukkit API: an object whose event handlers get registered.
package org.bukkit.event;

public interface Listener {
}
