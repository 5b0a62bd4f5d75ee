package game.military.parser;

import game.military.ElementArchetype;
import game.military.ElementCost;

import org.xml.sax.Attributes;

public class CostElementMethod extends MilitaryXMLElementMethod{
	//defaults
	public float food = 0;
	public float production = 6;
	public float decay = .03f;
	public float services = 1;
	public float training = 1;
	
	private MilitaryXMLElementMethod enclosingTag;

	public void setContext(MilitaryXMLElementMethod theContext)
	{
		enclosingTag = theContext;
	}

	public void start(String theTag, Attributes theAttributes)
	{
		// One handler serves every cost tag, so each starts again from the defaults.
		food = 0;
		production = 6;
		decay = .03f;
		services = 1;
		training = 1;
	}


	/**
	 * Runs after every child tag has closed and written its field; fields no child set keep their
	 * defaults.
	 */
	public void end(String theTag)
	{
		ElementArchetypeElementMethod em = (ElementArchetypeElementMethod)enclosingTag;
		ElementArchetype ea = em.getElement();
		// ElementCost takes services before decay, unlike the field order above.
		ea.setCost(new ElementCost(food, production, services, decay, training));
	}


	public void interpret(String theData)
	{
	}
}
