// Stand-in for the Bukkit server API: what happens on the server, handed to the listeners.
package org.bukkit.event;

public class Event {
}
