/*
 * Gathers a tech name, a starting level and a list of MilitaryTechEffect objects, and acts as a
 * relay: whenever an Observable it watches reports a change, it reports a change of its own to its
 * observers, passing null as the data.
 */
package game.military;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Observable;
import java.util.Observer;

/**
 * This class collects the effects of a tech.
 */
public class TechRequirement extends Observable implements Observer {
	
	private String itsTech;
	private float startLevel = (float) 0.0;
	private ArrayList effects = new ArrayList(1);
	
	public TechRequirement() {
		super();
	}

	public void setTech(String tech) {
		itsTech = tech;
	}

	public String getTech() {
		return itsTech;
	}

	public void setStartLevel(float level) {
		startLevel = level;
	}
	
	public float getStartLevel() {
		return startLevel;
	}

	public void addEffect(MilitaryTechEffect effect) {
		effects.add(effect);
	}
	
	public Iterator effectsIterator() {
		return effects.iterator();
	}

	/**
	 * @see Observer#update(Observable, Object)
	 */
	public void update(Observable observed, Object data) {
		// Observable only notifies observers when its changed flag is set, so without this call
		// the notifyObservers below would do nothing.
		this.setChanged();
		this.notifyObservers(null);
	}
}
