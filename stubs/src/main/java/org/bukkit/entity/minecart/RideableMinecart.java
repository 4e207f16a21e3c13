// Stand-in for the Bukkit server API: a minecart that a player rides.
package org.bukkit.entity.minecart;

import org.bukkit.entity.Vehicle;

public class RideableMinecart extends Vehicle {
}
