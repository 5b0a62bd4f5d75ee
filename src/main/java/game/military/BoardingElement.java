package game.military;

import game.geography.MapSquare;

import java.util.Iterator;

/**
 * 
 * Interface BoardingElement <br>
 */
public interface BoardingElement {

	/**
	 * tells the number of elements that can fit in this vehicle. sea vessel: number of
	 * battalions that can be carried.
	 */
	public int boardingSpace();
	/**
	 * Boarding space not yet taken by carried units.
	 */
	public int spaceLeft();
	/**
	 * Orders the carrier to unload the carried elements in the given square
	 * @param square
	 */
	public void unload(MapSquare square);
	public Iterator carriedUnits();
	/**
	 * Elements of every carried unit, rather than the units themselves.
	 */
	public Iterator listCarriedElements();
	public void takeOnBoard(Unit toCarry);
}
