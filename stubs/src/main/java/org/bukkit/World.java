// Stand-in for a Minecraft world: flat, stone (type id 1) below y = 64 and air (type id 0) above.
// Explosions, spawns and lightning do no damage: they are recorded and printed.
package org.bukkit;

import java.util.ArrayList;
import java.util.List;

public class World {
	public final List<Location> explosions = new ArrayList<Location>();
	public final List<Location> spawned = new ArrayList<Location>();
	public final List<Location> strikes = new ArrayList<Location>();

	public int getBlockTypeIdAt(Location location) {
		return Math.floor(location.getY()) < 64 ? 1 : 0;
	}

	public boolean createExplosion(Location location, float power, boolean setFire) {
		record("explosion of power " + power, location, explosions);
		return true;
	}

	public <T> T spawn(Location location, Class<T> type) {
		record(type.getSimpleName(), location, spawned);
		try {
			return type.newInstance();
		} catch (ReflectiveOperationException e) {
			throw new IllegalArgumentException(e);
		}
	}

	public void strikeLightning(Location location) {
		record("lightning", location, strikes);
	}

	private void record(String what, Location location, List<Location> list) {
		list.add(location);
		System.out.println("[world] " + what + " at " + location);
	}
}
