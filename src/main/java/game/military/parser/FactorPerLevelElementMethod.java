/*
 * Handles a factorperlevel tag inside an effect tag. Its text is parsed as a float and stored as
 * the factor-per-level value on the effect that EffectElementMethod.start created. Empty text is
 * skipped.
 */
package game.military.parser;

import org.xml.sax.Attributes;

public class FactorPerLevelElementMethod extends MilitaryXMLElementMethod{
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
		
		EffectElementMethod em = (EffectElementMethod)enclosingTag;
		float value = Float.parseFloat(theData);
		em.effect.setFactorPerLevel(value);
	}
}
