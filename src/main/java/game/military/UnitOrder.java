package game.military;

import java.util.HashMap;

/**
 * The UnitOrder is the base of the orders an Element can be given.
 * @see game.military
 */
public abstract class UnitOrder {

	/**
	 * Must stay above the static block. Static initializers run in text order, and each order's
	 * constructor puts itself into this map.
	 */
	private static HashMap map = new HashMap();

	// Loads every order so that each registers itself in the map.
	static {
		// Reading each ORDER forces that subclass to load, and its constructor registers it by
		// name. A new order must be added here to be found by get.
		UnitOrder next = AttackOrder.ORDER;
		next = BuildOrder.ORDER;
		next = CarryOrder.ORDER;
		next = GarrisonOrder.ORDER;
		next = ScoutOrder.ORDER;
		next = SentryOrder.ORDER;
		next = SkirmishOrder.ORDER;
		next = SupportOrder.ORDER;
	}
	
	public static final int FRONT = 0;
	public static final int SUPPORT = 1;
	public static final int RESERVE = 2;

	/**
	 * This is the amount the Element heals every tick.
	 * @return
	 */
	public abstract float healRate();
	
	/**
	 * Returns the name of the order.
	 * @return
	 */
	public abstract String getName();

	private float oddsToDefend;

	/**
	 * Zero until a subclass calls setOddsToDefend.
	 */
	public float getOddsToDefend() {
		return oddsToDefend;
	}

	public float getOddsToAttack() {
		return (float) 0.0;
	}

	/**
	 * You may find the element moved around when in a group.
	 * @return FRONT (0) for the front, SUPPORT (1) for support,
	 * and RESERVE (2) for reserve.  
	 */
	public int getPreferredPosition() {
		return FRONT;
	}

	public float getDefenseBonus() {
		return (float) 0.0;
	}
	
	/**
	 * This constructor names the UnitOrder.
	 * @param name
	 */
	protected UnitOrder(String name) {
		// Order names must be unique. A second order with the same name replaces the first in the
		// map.
		map.put(name, this);	
	}
	
	/**
	 * This is necessary for Units to defend well.
	 * @param odds odds the unit thinks it can beat an attacker
	 */
	protected void setOddsToDefend(float odds) {
		oddsToDefend = odds;
	}
	
	public static UnitOrder get(String orderName) {
		// The lookup is exact and case-sensitive. An unknown name returns null.
		return (UnitOrder)map.get(orderName);
	}
}
