/*
 * Describes a unit type as a name plus an ordered list of ElementArchetypes, with duplicates
 * allowed, and derives its build cost by collecting each archetype's ElementCost and totalling
 * them through ElementCost.totalCost.
 */
package game.military;

import game.economics.InfrastructureInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

/**
 * The UnitArchetype defines a grouping of ElementArchetypes which can move together.
 */
public class UnitArchetype {
	
	private String name;
	private InfrastructureInfo costToBuildIt;
	private ArrayList itsElements;

	/**
	 * Copies the archetypes out of the iterator into a list of its own; a null iterator gives an
	 * archetype with no elements.
	 */
	public UnitArchetype(String name, Iterator elements) {
		this.name = name;
		itsElements = new ArrayList();
		if (elements != null) {
			while (elements.hasNext()) {
				ElementArchetype next = (ElementArchetype)elements.next();
				itsElements.add(next);
			}
		}
	}

	public int getNumberOfElements() {
		return itsElements.size();
	}

	public Iterator getElements() {
		return itsElements.iterator();
	}
	
	/**
	 * Adds the same archetype number times, so a zero or negative number adds nothing.
	 */
	public void addElements(ElementArchetype archType, int number) {
		for (int i=0; i<number; i++) {
			itsElements.add(archType);
		}
	}
	
	/**
	 * The total is computed on the first call and kept, so elements added later through
	 * addElements do not change what this returns.
	 */
	public InfrastructureInfo getCost() {
		if (costToBuildIt == null) {
			ArrayList costs = new ArrayList();
			Iterator elements = getElements();
			while (elements.hasNext()) {
				ElementArchetype next = (ElementArchetype)elements.next();
				ElementCost nextCost = next.getCost();
				costs.add(nextCost);
			}
			costToBuildIt = ElementCost.totalCost(name, costs.iterator());
		}
		return costToBuildIt;
	}
	
	/**
	 * Unlike the untrained cost, this is rebuilt on every call, because each training level gives
	 * different element costs.
	 */
	public InfrastructureInfo getCost(float trainingLevel) {
		ArrayList costs = new ArrayList();
		Iterator elements = getElements();
		while (elements.hasNext()) {
			ElementArchetype next = (ElementArchetype)elements.next();
			ElementCost nextCost = next.getCost(trainingLevel);
			costs.add(nextCost);
		}
		return ElementCost.totalCost(name, costs.iterator());
	}

	public String getName() {
		return name;
	}
	
	/**
	 * Counts elements by name, so three archetypes named Spear appear once as " Spear: 3"; names
	 * follow HashMap order, not list order.
	 */
	public String toString() {
		StringBuffer buffer = new StringBuffer(getName());
		HashMap map = new HashMap();
		Iterator elements = getElements();
		while (elements.hasNext()) {
			ElementArchetype next = (ElementArchetype)elements.next();
			String name = next.getName();
			Object value = map.get(name);
			if (value == null) {
				map.put(name, new Integer(1));
			} else {
				Integer valueInt = (Integer)value;
				map.put(name, new Integer(valueInt.intValue() + 1));
			}
		}
		Iterator iter = map.keySet().iterator();
		while (iter.hasNext()) {
			Object nextValue = iter.next();
			buffer.append(" ").append(nextValue).append(": ");
			buffer.append(map.get(nextValue));
		}
		
		return buffer.toString();
	}
}
