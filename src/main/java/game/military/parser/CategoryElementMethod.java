/*
 * Handles a category tag directly inside an element tag. Its text is looked up with Category.get,
 * and the result is set as the category of the archetype the enclosing element handler is
 * building.
 */
package game.military.parser;

import game.military.Category;
import game.military.ElementArchetype;

import org.xml.sax.Attributes;

public class CategoryElementMethod extends MilitaryXMLElementMethod{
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
		ea.setCategory(Category.get(theData));
	}
}
