package game.military;

/**
 * Order for scouting.
 */
public class ScoutOrder extends UnitOrder {
	
	public static ScoutOrder ORDER = new ScoutOrder();
	
	private ScoutOrder() {
		super("Scout");
		// Scouting defends at even odds and never heals.
		setOddsToDefend((float) 1.0);
	}

	/**
	 * @see UnitOrder#healRate()
	 */
	public float healRate() {
		return (float) 0.0;
	}

	/**
	 * Method getName.
	 * @return String
	 */
	public String getName() {
		return "Scout";
	}

}
