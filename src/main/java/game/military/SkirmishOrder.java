package game.military;

public class SkirmishOrder extends UnitOrder {
	
	public static SkirmishOrder ORDER = new SkirmishOrder();
	
	private SkirmishOrder() {
		super("Skirmish");
		setOddsToDefend((float) 1.0);
	}

	/**
	 * This order always wants to skirmish.
	 * @return always one.
	 */
	public float getOddsToAttack() {
		// Overrides the base value of zero, so this order is always willing to attack.
		return (float) 1.0;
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
		return "Skirmish";
	}

}
