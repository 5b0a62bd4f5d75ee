/*
 * Defines the one shared Build order, which has full heal rate, odds to defend of 1.0 and a 1.2
 * defense bonus.
 */
package game.military;

public class BuildOrder extends UnitOrder {
	public static BuildOrder ORDER = new BuildOrder();
	private BuildOrder() {
		super("Build");
		setOddsToDefend(1.0f);
	}

	public float healRate() {
		return 1.0f;
	}

	public String getName() {
		return "Build";
	}

	public float getDefenseBonus() {
		return 1.2f;
	}

}
