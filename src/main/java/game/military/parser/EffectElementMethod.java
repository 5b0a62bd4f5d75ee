/*
 * Builds one tech effect per effect tag. start creates a fresh MilitaryTechEffect, and nested
 * handlers such as addperlevel and factorperlevel fill it through the public effect field. end
 * then adds it to the TechRequirement of the enclosing requirement handler.
 */
package game.military.parser;

import game.military.MilitaryTechEffect;
import game.military.TechRequirement;

import org.xml.sax.Attributes;

public class EffectElementMethod extends MilitaryXMLElementMethod{
	private MilitaryXMLElementMethod enclosingTag;
	public MilitaryTechEffect effect;

	public void setContext(MilitaryXMLElementMethod theContext)
	{
		enclosingTag = theContext;
	}

	public void start(String theTag, Attributes theAttributes)
	{
		effect = new MilitaryTechEffect();
	}


	public void end(String theTag)
	{
		RequirementElementMethod rem = (RequirementElementMethod)enclosingTag;
		TechRequirement requirement = rem.getTechRequirement();
		requirement.addEffect(effect);
	}


	public void interpret(String theData)
	{
	}
}
