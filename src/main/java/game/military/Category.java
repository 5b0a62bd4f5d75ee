/*
 * Keeps a fixed set of movement categories as shared instances. Each instance is registered in a
 * static map under its toString name, so get("foot") returns the shared instance and any unknown
 * name returns null. save creates the map on first use because static fields initialise in textual
 * order: map is set to null first, and then each constant calls save. By default a category may
 * use roads and ground and may neither fly nor go on sea. Water-based kinds reverse this with no
 * roads, no ground and sea allowed. Air keeps roads and ground and adds flight and sea.
 */
package game.military;

import java.util.HashMap;
import java.util.Map;

/**
 * <Category>
 * 
 * <p>
 * Movement categories, looked up by name with Category.get("name").
 * </p>
 */
public class Category {

	private static Map map = null;

	public static final Category FOOT = save(new Foot());
	public static final Category HORSE = save(new Horse());
	public static final Category WHEEL = save(new Wheel());
	public static final Category TRACK = save(new Track());
	public static final Category RIVERINE = save(new Riverine());
	public static final Category COASTAL = save(new Coastal());
	public static final Category NAVAL = save(new Naval());
	public static final Category AIR = save(new Air());

	private static Category save(Category category) {

		if (map == null) {
			map = new HashMap();
		}

		// Keys come from toString, so every saved subclass must override it to get a distinct
		// lookup name.
		map.put(category.toString(), category);
		return category;
	}

	public static Category get(String name) {

		return (Category)map.get(name);
	}

	private Category() {
	}

	public boolean canUseRoads() {
		return true;
	}

	public boolean canFly() {
		return false;
	}

	boolean canGoOnGround() {
		return true;
	}

	boolean canGoOnSea() {
		return false;
	}

	protected static class WaterBased extends Category {
		protected WaterBased() {
			super();
		}

		public boolean canUseRoads() {
			return false;
		}

		public boolean canGoOnGround() {
			return false;
		}

		boolean canGoOnSea() {
			return true;
		}

	}

	public static class Riverine extends WaterBased {
		protected Riverine() {
			super();
		}

		public String toString() {
			return "riverine";
		}
	}

	public static class Coastal extends WaterBased {
		protected Coastal() {
			super();
		}

		public String toString() {
			return "coastal";
		}
	}

	public static class Naval extends WaterBased {
		protected Naval() {
			super();
		}

		public String toString() {
			return "naval";
		}
	}

	public static class Foot extends Category {
		protected Foot() {
			super();
		}

		public String toString() {
			return "foot";
		}
	}

	public static class Horse extends Category {
		protected Horse() {
			super();
		}

		public String toString() {
			return "horse";
		}
	}

	public static class Wheel extends Category {
		protected Wheel() {
			super();
		}

		public String toString() {
			return "wheel";
		}
	}

	public static class Track extends Category {
		protected Track() {
			super();
		}

		public String toString() {
			return "track";
		}
	}

	public static class Air extends Category {
		protected Air() {
			super();
		}

		public boolean canFly() {
			return true;
		}

		boolean canGoOnSea() {
			return true;
		}

		public String toString() {
			return "air";
		}
	}

}
