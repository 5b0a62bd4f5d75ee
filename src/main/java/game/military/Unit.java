package game.military;

import game.geography.MapSquare;
import game.government.Civilization;
import game.military.command.Command;
import game.military.command.CommandLevel1;
import game.military.lists.Units;

import java.util.ArrayList;
import java.util.Iterator;

/*********************************************************************************
 * The Unit is a collection of Elements which can move as one.  Really the unit 
 * serves three purposes.  First, it provides a place to collect elements to
 * fight in combat together.  Second, it provides a representation of movement.
 * And third, it provides the interface to deal with in combat.
 ********************************************************************************/
public class Unit implements Combatant, ElementContainer {
	private ArrayList elements;
	private UnitArchetype unitType;
	private String name;
	private CommandLevel1 command;
	private MovementData movementData;
	private CarrierUnit carrierUnit;
	private Unit onBoardUnit;

	public Unit(String _name, UnitArchetype prototype, MapSquare initialSquare) {
		name = _name;
		movementData = new MovementData(this, initialSquare);
		unitType = prototype;
		Iterator elementArchetypes = prototype.getElements();
		elements = new ArrayList(10);
		boolean carrier = false;
		while (elementArchetypes.hasNext()) {
			ElementArchetype next = (ElementArchetype)elementArchetypes.next();
			Element element = new Element(next, this);
			// One element allowing CarryOrder makes the whole unit a carrier. Otherwise
			// carrierUnit stays null and isCarrier returns null.
			if ((false == carrier) && (element.allows(CarryOrder.ORDER))) {
				carrier = true;
			}
			elements.add(element);
		}
		if (carrier) {
			carrierUnit = new CarrierUnit(this);
		}
		// The unit is registered in Units before the training constructor applies training and
		// before any command is set.
		Units.add(this);
	}

	public Unit(String _name, UnitArchetype prototype, MapSquare initialSquare, float training) {
		this(_name, prototype, initialSquare);
		setTraining(training);
	}
	
	public Unit(String archetypeName, int number, MapSquare square) {
		// Names the unit as archetype plus number, e.g. "Legion 3". An unknown archetype name
		// gives a null prototype, which throws NullPointerException in the main constructor.
		this(archetypeName + " " + number, UnitBuilder.getInstance().getUnitArchetype(archetypeName), square);
	}
	
	public void setName(String value) {
		name = value;
	}
	
	/**
	 * Sets the Command value supporting this unit.
	 * @param _command The new command value
	 */
	public void setCommand(CommandLevel1 _command) {
		command = _command;
	}

	private void setTraining(float training) {
		Iterator iter = listElements();
		while (iter.hasNext()) {
			Element next = (Element)iter.next();
			next.setTraining(training);
		}
	}
	
	/**
	 * Returns the Name value.
	 * @return String
	 */
	public String getName() {
		return name;
	}
	
	public String toString() {
		// getCiv goes through command, so this throws NullPointerException until setCommand has
		// been called.
		return "Unit: " + getCiv() + " " + getName() + " " + getHealth();
	}
	
	public Civilization getCiv() {
		return command.getCiv();
	}
	
	/**
	 * Returns the command value for the unit.
	 * @return command
	 */
	public Command getCommand() {
		return command;
	}
	
	/**
	 * Removing the last element ends the command and unregisters the unit, so command must be set
	 * by then. Removing an element not in the list still runs the empty check.
	 */
	void removeArmy(Element deadElem) {
		elements.remove(deadElem);
		if (carrierUnit != null) {
			carrierUnit.removeArmy(deadElem);
		}
		if (elements.isEmpty()) {
			command.dies();
			Units.remove(this);
		}
	}

	/**
	 * @return Iterator
	 */
	public Iterator listElements() {
		// Both iterators run over the live list. Calling removeArmy during iteration makes the
		// next step throw ConcurrentModificationException.
		return elements.iterator();
	}
	
	public Iterator elementIterator() {
		return elements.iterator();
	}
	
	public int getNumberOfElements() {
		return elements.size();
	}

	/**
	 * The Unit contains no other units, so only itself is listed.
	 * @return Iterator
	 */
	public Iterator listUnits() {
		// A one-item list, so callers can treat a Unit like any group of units.
		ArrayList units = new ArrayList(1);
		units.add(this);
		return units.iterator();
	}

	/**
	 * Returns the attackStrength value.
	 * @return float
	 */
	public float getAttackStrength() {
		// A plain sum over elements, zero for an empty unit.
		Iterator elems = listElements();
		float result = 0;
		while (elems.hasNext()) {
			result += ((Element)elems.next()).getAttackStrength();
		}
		return result;
	}

	/**
	 * Returns the defenseStrength value.
	 * @return float
	 */
	public float getDefenseStrength() {
		Iterator elems = listElements();
		float result = 0;
		while (elems.hasNext()) {
			result+= ((Element)elems.next()).getDefenseStrength();
		}
		return result;
	}
	
	public float getHealth() {
		float result = (float) 0.0;
		Iterator elems = listElements();
		while (elems.hasNext()) {
			result += ((Element)elems.next()).getHealth();
		}
		return result;
	}
	
	/**
	 * Returns the movementData value.
	 * @return MovementData
	 */
	public MovementElement getMovementData() {
		return movementData;
	}

	/**
	 * @see game.military.Combatant#isCarrier()
	 */
	public BoardingElement isCarrier() {
		return carrierUnit;
	}

	/**
	 * Sets the carrier value.
	 * @param carrier The carrier to set
	 */
	public void setCarrier(Unit carrier) {
		onBoardUnit = carrier;
	}

	/**
	 * Returns the carrier value.
	 * @return Unit
	 */
	public Unit getCarrier() {
		return onBoardUnit;
	}
	
	public CombatData getCombatData() {
		return new CombatData(elements);
	}
}
