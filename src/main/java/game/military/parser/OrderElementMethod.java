/*
 * Passes each order tag's text to allowOrder on the archetype the enclosing element handler is
 * building. An element may hold several order tags, and each one makes its own call.
 */
package game.military.parser;

import game.military.ElementArchetype;

import org.xml.sax.Attributes;

public class OrderElementMethod extends MilitaryXMLElementMethod{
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
		ea.allowOrder(theData);
	}
}
