package game.military;

import game.geography.MapSquare;

/**
 * Unit, army and element need a common interface so movement works
 * through one way.
 */
public interface MovementElement {
	MapSquare getSquare();
	
	float getMovement();

	/**
	 * Changes the movement square.  Carrying units is based
	 * on the carried units changing when the carrier moves.
	 * @param square
	 */
	void setSquare(MapSquare square);
	
	void setResidualTicks(float ticks);
	float getResidualTicks();
	/**
	 * Returns whether the carrier accepted this one.
	 */
	boolean board(BoardingElement carrier);
	/**
	 * Returns null when this is not a carrier.
	 */
	BoardingElement isCarrier();
}
