/*
 * Keeps one shared registry of element and unit archetypes in two maps keyed by name. getInstance
 * creates the registry on first use and then runs init, which parses the UnitBuilder.xml resource.
 * Lookups return archetypes by name, and addElement and addUnit register new ones.
 */
package game.military;

import game.libraries.output.ErrorDisplay;
import game.military.parser.MilitaryUnitParser;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/********************************************************************************
 * The UnitBuilder is a singleton which returns UnitArchetypes and ElementArchetypes
 * with given characteristics.  It also remembers any new UnitArchetypes and 
 * ElementArchetypes as new elements are developed.
 ********************************************************************************/
public class UnitBuilder {
	
	private static UnitBuilder instance = null;

	private Map elements;
	private Map units;
	
	public static UnitBuilder getInstance() {
		// The instance is stored before init runs, so a getInstance call made during parsing gets
		// this same object instead of starting a second parse.
		if (instance == null) {
			instance = new UnitBuilder();
			instance.init();
		}
		return instance;
	}

	private UnitBuilder() {
	}

	private void init() {
		
		elements = new HashMap();
		units = new HashMap();
		
		try {
			MilitaryUnitParser parser = new MilitaryUnitParser();
			// The leading slash resolves the resource from the classpath root.
			InputStream inStream = UnitBuilder.class.getResourceAsStream("/resources/UnitBuilder.xml");
			parser.parseStream(inStream);
		} catch (Exception error) {
			// Any exception raised while parsing the resource is handed to ErrorDisplay.exit
			// instead of being thrown to the caller.
			ErrorDisplay.exit("Error reading xml file");
		}

	}
	
	public Iterator listUnitArchetypes() {
		return units.values().iterator();
	}

	public Iterator listElementArchetypes() {
		return elements.values().iterator();
	}

	/**
	 * Returns null for a name that was never registered.
	 */
	public UnitArchetype getUnitArchetype(String name) {
		return (UnitArchetype)units.get(name);
	}
	
	public ElementArchetype getElementArchetype(String name) {
		return (ElementArchetype)elements.get(name);
	}
	
	/**
	 * Archetypes are keyed by getName, so adding a second one with the same name replaces the
	 * first.
	 */
	public void addElement(ElementArchetype value) {
		elements.put(value.getName(), value);
	}

	public void addUnit(UnitArchetype value) {
		units.put(value.getName(), value);
	}

	/**
	 * Only element archetype names are listed, one per line after a CRLF, in HashMap order.
	 */
	public String toString() {
		String result = "Elements in UnitBuilder:";
		Iterator iterator = elements.keySet().iterator();
		while (iterator.hasNext()) {
			String name = (String)iterator.next();
			result += "\r\n" + name;
		}
		return result;
	}


}
