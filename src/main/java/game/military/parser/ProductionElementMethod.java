/*
 * Keeps the float parsed from a production tag's text. When the tag closes, it copies that value
 * into the enclosing cost handler's production field, which CostElementMethod.end then uses to
 * build the cost.
 */
package game.military.parser;

import org.xml.sax.Attributes;

public class ProductionElementMethod extends MilitaryXMLElementMethod{
	private MilitaryXMLElementMethod enclosingTag;
	private float value;
	
	public void setContext(MilitaryXMLElementMethod theContext)
	{
		enclosingTag = theContext;
	}
	
	public void start(String theTag, Attributes theAttributes)
	{	
	}
	
	public void end(String theTag)
	{
		CostElementMethod em = (CostElementMethod)enclosingTag;
		em.production = value;
	}
	
	public void interpret(String theData)
	{
		if (theData.length() == 0) return;
		
		value = Float.parseFloat(theData);
	}
}
