/*
 * Handles an attack tag directly inside an element tag. Its text is parsed as a float and set as
 * the attack of the archetype that the enclosing element handler is building. Empty text is
 * skipped.
 */
package game.military.parser;

import game.military.ElementArchetype;

import org.xml.sax.Attributes;

public class AttackElementMethod extends MilitaryXMLElementMethod{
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
		float attack = Float.parseFloat(theData);
		ea.setAttack(attack);
	}
}
