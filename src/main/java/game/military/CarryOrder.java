/*
 * Defines the one shared Carry order, which has full heal rate, odds to defend of 1.0 and a 1.2
 * defense bonus.
 */
package game.military;

public class CarryOrder extends UnitOrder {
	public static CarryOrder ORDER = new CarryOrder();
	private CarryOrder() {
		super("Carry");
		setOddsToDefend(1.0f);
	}

	public float healRate() {
		return 1.0f;
	}

	public String getName() {
		return "Carry";
	}

	public float getDefenseBonus() {
		return 1.2f;
	}

}
