package game.military;

/**
 * Order for elements placed in support position.
 */
public class SupportOrder extends UnitOrder {
	private float oddsAttack = (float) 1.4;
	
	public static SupportOrder ORDER = new SupportOrder();
	
	private SupportOrder() {
		super("Support");
		// Defend odds are copied from oddsAttack once, here, as 1.4. Later setOddsToAttack calls
		// leave them unchanged.
		setOddsToDefend(oddsAttack);
	}
	
	/**
	 * ORDER is shared, so this changes attack odds for every element under support orders.
	 */
	public void setOddsToAttack(float newOdds) {
		oddsAttack = newOdds;
	}
	
	/**
	 * This order will only attack with good odds.
	 */
	public float getOddsToAttack() {
		return oddsAttack;
	}
	
	/**
	 * @see UnitOrder#healRate()
	 */
	public float healRate() {
		return (float) 0.2;
	}

	/**
	 * Method getName.
	 * @return String
	 */
	public String getName() {
		return "Support";
	}
	
	public int getPreferredPosition() {
		return SUPPORT;
	}
}
