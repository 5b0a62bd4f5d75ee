/*
 * Lets a Unit act as a carrier. Its boarding space is the sum of its elements' boardingSpace
 * values, and usedSpace counts the elements of the units taken on board. takeOnBoard records a
 * unit and sets the carrier as that unit's carrier. unload places every carried unit on the
 * square, then empties the list and resets usedSpace to zero. removeArmy kills boarded elements
 * when one of the carrier's elements is destroyed.
 */
package game.military;

import game.geography.MapSquare;
import game.libraries.output.Output;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * 
 * class CarrierUnit <br>
 */
public class CarrierUnit implements BoardingElement {
	private ArrayList carriedUnits;
	private Unit unit;
	private int usedSpace;
	public CarrierUnit(Unit _unit) {
		unit = _unit;
		carriedUnits = new ArrayList(1);
		usedSpace = 0;
	}

	public int boardingSpace() {
		int space = 0;
		Iterator elements = unit.listElements();
		while(elements.hasNext()){
			Element nextArmy = (Element)elements.next();
			space += nextArmy.boardingSpace();
		}
		return space;
	}

	public int spaceLeft() {
		// Boarding space is summed again on each call, so the result follows the carrier's current
		// elements.
		return boardingSpace() - usedSpace;
	}

	public Iterator carriedUnits() {
		return carriedUnits.iterator();
	}

	public Iterator listCarriedElements() {
		ArrayList elements = new ArrayList();
		Iterator units = carriedUnits();
		Unit next;
		while(units.hasNext()){
			next = (Unit)units.next();
			Iterator nextCarried = next.listElements();
			while(nextCarried.hasNext()){
				elements.add(nextCarried.next());
			}
		}
		return elements.iterator();
	}

	public void unload(MapSquare square) {
		Iterator iter = carriedUnits();
		while(iter.hasNext()){
			Unit next = (Unit)iter.next();
			next.setCarrier(null);
			next.getMovementData().setSquare(square);
		}
		carriedUnits.clear();
		usedSpace = 0;
	}

	public void takeOnBoard(Unit toCarry) {
		// Space is charged per element, so a unit of 3 elements uses 3 of the carrier's space.
		int carriedSize = toCarry.getNumberOfElements();
		usedSpace += carriedSize;
		carriedUnits.add(toCarry);
		toCarry.setCarrier(unit);
	}
	
	/**
	 * When a carrying element is destroyed, kills as many carried elements as
	 * the boarding space it provided.
	 * @param deadElem the destroyed element of the carrier
	 */
	void removeArmy(Element deadElem) {
		if(deadElem.allows(CarryOrder.ORDER)){
			int carried = deadElem.boardingSpace();
			if (carriedUnits != null) {
				Unit next;
				Iterator carriedIter = carriedUnits.iterator();
				// Each slot the dead element provided costs one boarded element. For example, a
				// dead element with boardingSpace 2 kills the first two elements found, walking
				// the carried units in the order they were loaded.
				while (carriedIter.hasNext() && carried > 0) {
					next = (Unit) carriedIter.next();
					Iterator iter = next.listElements();
					Element casualty;
					while (iter.hasNext() && carried > 0) {
						casualty = (Element) iter.next();
						Output.combat.println("Boarded element destroyed with carrier.");
						casualty.dies();
						// dies took the casualty out of its unit, so the walk starts again at its head.
						iter = next.listElements();
						carried--;
						usedSpace--;
					}
				}
			}
		}
	}

}
