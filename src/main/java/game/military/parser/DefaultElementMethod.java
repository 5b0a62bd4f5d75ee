/*
 * Handles a default tag inside an element tag. Its text is passed to UnitBuilder's
 * getElementArchetype, and the archetype returned becomes the default of the archetype being
 * built. A null result leaves the element unchanged.
 */
package game.military.parser;

import game.military.ElementArchetype;
import game.military.UnitBuilder;

import org.xml.sax.Attributes;

public class DefaultElementMethod extends MilitaryXMLElementMethod{
	private MilitaryXMLElementMethod enclosingTag;

	public void setContext(MilitaryXMLElementMethod theContext)
	{
		enclosingTag = theContext;
	}

	public void start(String theTag, Attributes theAttributes)
	{
	}


	public void end(String theTag)
	{
	}


	public void interpret(String theData)
	{
		if (theData.length() == 0) return;
		ElementArchetypeElementMethod em = (ElementArchetypeElementMethod)enclosingTag;
		ElementArchetype ea = em.getElement();
		ElementArchetype def = UnitBuilder.getInstance().getElementArchetype(theData);
		if (def != null)
		{
			ea.setDefault(def);
		}
	}
}
