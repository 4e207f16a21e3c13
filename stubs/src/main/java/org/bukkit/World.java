// Stand-in for the Bukkit server API: a world with its entities and blocks.
package org.bukkit;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.block.Block;
import org.bukkit.entity.Entity;

public class World {

	private final String name;
	private final List<Entity> entities = new ArrayList<Entity>();
	private final Map<String, Block> blocks = new HashMap<String, Block>();

	public World(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public List<Entity> getEntities() {
		return new ArrayList<Entity>(entities);
	}

	public void removeEntity(Entity entity) {
		entities.remove(entity);
	}

	public Block getBlockAt(int x, int y, int z) {
		String key = x + " " + y + " " + z;
		if(!blocks.containsKey(key)) blocks.put(key, new Block());
		return blocks.get(key);
	}

	public <T extends Entity> T spawn(Location location, Class<T> type) {
		T entity;
		try {
			entity = type.getConstructor().newInstance();
		} catch(ReflectiveOperationException e) {
			throw new IllegalArgumentException(e);
		}
		entity.teleport(location);
		entities.add(entity);
		System.out.println("spawned " + type.getSimpleName() + " at " + location);
		return entity;
	}

}
