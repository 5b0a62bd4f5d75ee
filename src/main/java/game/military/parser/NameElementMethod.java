/*
 * Sets a name tag's text on whichever handler encloses it. Under an element handler it names that
 * handler's archetype, and under a requirement handler it names the requirement. Under any other
 * enclosing tag, or when the text is empty, the text is dropped.
 */
package game.military.parser;

import game.military.ElementArchetype;

import org.xml.sax.Attributes;

public class NameElementMethod extends MilitaryXMLElementMethod{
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
		if (enclosingTag instanceof ElementArchetypeElementMethod)
		{
			ElementArchetypeElementMethod em = (ElementArchetypeElementMethod)enclosingTag;
			ElementArchetype ea = em.getElement();
			ea.setName(theData);
		}
		else if (enclosingTag instanceof RequirementElementMethod)
		{
			RequirementElementMethod rem = (RequirementElementMethod)enclosingTag;
			rem.setName(theData);
		}
	}
}
