package game.military;

/**
 * Order for standing sentry.
 */
public class SentryOrder extends UnitOrder {
	
	public static SentryOrder ORDER = new SentryOrder();
	
	private SentryOrder() {
		super("Sentry");
		setOddsToDefend((float) 1.5);
	}

	/**
	 * @see UnitOrder#healRate()
	 */
	public float healRate() {
		// The fastest healing among these orders.
		return (float) 1.0;
	}

	/**
	 * Method getName.
	 * @return String
	 */
	public String getName() {
		return "Sentry";
	}

}
