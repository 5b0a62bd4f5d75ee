/*
 * Reads one UnitArchetype element into a UnitArchetype and registers it with the UnitBuilder
 * singleton when the element ends. The unit name comes from a Name attribute or, failing that, the
 * first text token. Each later token pair is an element archetype name and a count, looked up in
 * UnitBuilder, so those archetypes must already be loaded.
 */
package game.military.parser;

import game.libraries.output.ErrorDisplay;
import game.military.ElementArchetype;
import game.military.UnitArchetype;
import game.military.UnitBuilder;

import java.util.StringTokenizer;

import org.xml.sax.Attributes;

/**
 * handling of the UnitArchetype element: a unit name followed by
 * pairs of element archetype name and count
 */
public class UnitArchetypeElementMethod extends MilitaryXMLElementMethod {
    private UnitArchetype archetype;
    private MilitaryXMLElementMethod enclosingTag;

    public UnitArchetypeElementMethod() {
    }

    public void setContext(MilitaryXMLElementMethod context) {
        enclosingTag = context;
    }

    public void start(String raw,Attributes attr) {
        // Reset so a unit from a previous element is never carried over; end registers nothing if
        // neither attribute nor text gave a name.
        archetype=null;
        int numberAttributes=attr.getLength();
        for (int anIndex=0;anIndex<numberAttributes;anIndex++) {
            String attribute=attr.getQName (anIndex);
            String value=attr.getValue (anIndex);
            
            if (attribute.equalsIgnoreCase("Name")) {
                archetype=new UnitArchetype(value,null);
            }
        }
    }
    
    public void end(String raw) {
        if (archetype!=null) {
            UnitBuilder.getInstance().addUnit(archetype);
        }
    }
    
    public void interpret(String content) {
        StringTokenizer tokens=new StringTokenizer(content);
        if (tokens.hasMoreTokens()) {
            if (archetype==null) {
                archetype=new UnitArchetype(tokens.nextToken(),null);
            }
            // Example: with no Name attribute, "Legion Infantry 3 Cavalry 1" names the unit Legion
            // and adds 3 Infantry and 1 Cavalry; a name with no count throws
            // NoSuchElementException.
            while (tokens.hasMoreTokens()) {
                String elementName=tokens.nextToken();
                String numberString=tokens.nextToken();
                ElementArchetype element=UnitBuilder.getInstance().getElementArchetype(elementName);
                int number=Integer.parseInt(numberString);
                if (element!=null)
                    archetype.addElements(element,number);
                else
                    ErrorDisplay.exit("UnitArchetypeElementMethod: Element "+elementName+" not found");
            }
        }
    }
    
    public UnitArchetype getUnit() {
        return archetype;
    }
}
