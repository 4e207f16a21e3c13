// Stand-in for the Bukkit server API: a rider leaves a vehicle.
package org.bukkit.event.vehicle;

import org.bukkit.event.Event;
import org.bukkit.entity.Vehicle;

/**
 * No exited entity and no cancelling, unlike Bukkit's.
 */
public class VehicleExitEvent extends Event {

	private final Vehicle vehicle;

	public VehicleExitEvent(Vehicle vehicle) {
		this.vehicle = vehicle;
	}

	public Vehicle getVehicle() {
		return vehicle;
	}

}
