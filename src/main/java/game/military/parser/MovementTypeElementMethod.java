/*
 * Sets its tag's text, unchanged, as the movement type of the archetype the enclosing element
 * handler is building. Empty text is skipped, and the enclosing tag must be an element.
 */
package game.military.parser;

import game.military.ElementArchetype;

import org.xml.sax.Attributes;

public class MovementTypeElementMethod extends MilitaryXMLElementMethod{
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
		ea.setMovementType(theData);
	}
}
