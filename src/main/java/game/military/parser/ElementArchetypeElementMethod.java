/*
 * Creates a fresh ElementArchetype named "New element" at each element start. getElement exposes
 * it so that nested tag handlers can set its fields. When the tag closes, the archetype is passed
 * to UnitBuilder's addElement.
 */
package game.military.parser;

import game.military.ElementArchetype;
import game.military.UnitBuilder;

import org.xml.sax.Attributes;

public class ElementArchetypeElementMethod extends MilitaryXMLElementMethod{
	private ElementArchetype ea;
	private MilitaryXMLElementMethod enclosingTag;

	public void setContext(MilitaryXMLElementMethod theContext)
	{
		enclosingTag = theContext;
	}

	public void start(String theTag, Attributes theAttributes)
	{
		ea = new ElementArchetype("New element");
	}


	public void end(String theTag)
	{
		if (ea != null)
			UnitBuilder.getInstance().addElement(ea);
	}


	public void interpret(String theData)
	{
	}

	public ElementArchetype getElement() { return ea; }
}
