/*
 * Defines the one shared Attack order, which heals nothing and has its odds to defend set from the
 * initial attack odds of 1.6.
 */
package game.military;

public class AttackOrder extends UnitOrder {
	public static AttackOrder ORDER = new AttackOrder();
	private float oddsAttack = 1.6f;
	private AttackOrder() {
		super("Attack");
		setOddsToDefend(oddsAttack);
	}
	public void setOddsToAttack(final float newOdds) {
		this.oddsAttack = newOdds;
	}

	public float getOddsToAttack() {
		return oddsAttack;
	}


	public float healRate() {
		return 0.0f;
	}

	public String getName() {
		return "Attack";
	}
}
