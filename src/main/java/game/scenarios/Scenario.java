/*
 * Serves as the base for scenarios. Each constructor adds the instance to the static scenarios
 * list, which select shows by name and description. Each constructor also loads gamedata.xml,
 * handing a parse or read error to ErrorDisplay.exit, so the file is read once for every scenario
 * constructed.
 */
package game.scenarios;

import game.gui.Images;
import game.libraries.gui.Describable;
import game.libraries.gui.DescribableList;
import game.libraries.output.ErrorDisplay;
import game.libraries.tempxml.ReadXMLFile;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.xml.sax.SAXException;

/**
 * A basic class for scenarios - sets their name and description and allows them to be selected
 * @see game.scenarios.Cities
 */
 
public abstract class Scenario implements Describable { 
	public static List scenarios = new ArrayList();
	
	public static Scenario select() {
		return (Scenario)DescribableList.get(Images.getLogo(),"Select the scenario",scenarios);
	}
		
	private String 
		name,
		description;

	public Scenario(String _name,String _description) {
		name = _name;
		description = _description;
		// Registration happens on construction, so building one scenario twice lists it twice.
		scenarios.add(this);
		
		try 	{ ReadXMLFile.file("gamedata.xml");	}
		catch (SAXException e)	{ 
			ErrorDisplay.exit("Error in technology XML file. " + e);
		}	
		catch (IOException e) { 
			ErrorDisplay.exit("Technology XML file not found. " + e);
		}
	}

	/**
	 * The default does nothing; subclasses build the map and civilizations here.
	 */
	public void create() {}
	
	private boolean selectable = true;
	public boolean isSelectable() { return selectable; }	
	public void setSelectable(boolean value) { selectable = value; }

	public String getName() { return name; }
	public String getDescription() { return description; }	
}
