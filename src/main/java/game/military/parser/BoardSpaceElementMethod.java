/*
 * Handles a boardspace tag inside an element tag and sets its text as the archetype's boarding
 * space. Integer.parseInt allows no decimal point and no surrounding spaces, so "2.5" or " 2"
 * throws.
 */
package game.military.parser;

import game.military.ElementArchetype;

import org.xml.sax.Attributes;

public class BoardSpaceElementMethod extends MilitaryXMLElementMethod{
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
		int boarding = Integer.parseInt(theData);
		ea.setBoardingSpace(boarding);
	}
}
