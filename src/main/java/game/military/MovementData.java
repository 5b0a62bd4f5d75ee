package game.military;

import game.geography.MapSquare;

import java.util.Iterator;

/**
 * Holds the position and residual movement of a Unit.
 */
public class MovementData implements MovementElement {
	/**
	 * Returned by getMovement when the unit has no elements, and caps any element's movement above
	 * it.
	 */
	private static float MUCH = (float) 10000.0;
	private Unit unit;
	private MapSquare square;
	private float ticks = (float) 0.0;
	
	public MovementData(Unit _unit, MapSquare initialSquare) {
		unit = _unit;
		square = initialSquare;
	}

	/**
	 * @see game.military.MovementElement#getSquare()
	 */
	public MapSquare getSquare() {
		// While aboard, the position follows the carrier, recursively through nested carriers. The
		// stored square is ignored until the unit leaves.
		Unit carrier = unit.getCarrier();
		if (carrier != null) {
			return carrier.getMovementData().getSquare();
		} else {
			return square;
		}
	}

	public void setSquare(MapSquare value) {
		square = value;
	}


	/**
	 * @see game.military.MovementElement#getMovement()
	 */
	public float getMovement() {
		// The slowest element sets the unit's pace.
		float returnValue = MUCH;
		Iterator elements = unit.listElements();
		while (elements.hasNext()) {
			Element nextArmy = (Element)elements.next();
			float compare = nextArmy.getMovement();
			if (compare < returnValue) {
				returnValue = compare;
			}
		}
		return returnValue;
	}

	public void move(MapSquare destination) {
		square = destination;
	}

	/**
	 * @see game.military.MovementElement#setResidualTicks(float)
	 */
	public void setResidualTicks(float _ticks) {
		ticks =_ticks;
	}

	/**
	 * @see game.military.MovementElement#getResidualTicks()
	 */
	public float getResidualTicks() {
		return ticks;
	}

	/**
	 * This lets the unit be onboard a carrier.
	 * @param carrier a unit that does the carrying.
	 * @return true if the <code>carrier</code> could hold the unit.
	 */
	public boolean board(BoardingElement carrier) {
		// A unit already aboard something cannot board again. Space is counted in elements, not
		// units.
		if (unit.getCarrier() != null) {
			return false;
		} else {
			if (carrier.spaceLeft() >= unit.getNumberOfElements()) {
				carrier.takeOnBoard(unit);
				return true;
			} else {
				return false;
			}
		}
	}

	/**
	 * @see game.military.MovementElement#isCarrier()
	 */
	public BoardingElement isCarrier() {
		return unit.isCarrier();
	}

}
