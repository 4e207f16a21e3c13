// Stand-in for the Bukkit server API: an entity in a world, which may carry a passenger.
package org.bukkit.entity;

import org.bukkit.Location;

public class Entity {

	private Location location;
	private String customName;
	private Entity passenger;
	private Entity vehicle;

	public Location getLocation() {
		return location;
	}

	public void teleport(Location location) {
		this.location = location;
	}

	public String getCustomName() {
		return customName;
	}

	public void setCustomName(String customName) {
		this.customName = customName;
	}

	/**
	 * Does nothing here, unlike Bukkit, where it sets whether the name is shown above the entity.
	 */
	public void setCustomNameVisible(boolean visible) {
	}

	public Entity getVehicle() {
		return vehicle;
	}

	public void setPassenger(Entity passenger) {
		eject();
		if(passenger.vehicle != null) passenger.vehicle.eject();
		this.passenger = passenger;
		passenger.vehicle = this;
		passenger.teleport(location);
		System.out.println(passenger + " seated in " + this);
	}

	public void eject() {
		if(passenger != null) passenger.vehicle = null;
		passenger = null;
	}

	public void remove() {
		eject();
		location.getWorld().removeEntity(this);
		System.out.println("removed " + this);
	}

	public String toString() {
		return getClass().getSimpleName() + (customName == null ? "" : " " + customName);
	}

}
