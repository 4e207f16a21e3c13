// Stand-in for the Bukkit server API: an entity that is ridden.
package org.bukkit.entity;

public class Vehicle extends Entity {
}
