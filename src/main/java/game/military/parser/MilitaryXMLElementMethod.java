package game.military.parser;

import org.xml.sax.Attributes;

/**
 * Base handler whose defaults print diagnostics, so a tag mapped straight to it, like civ, is
 * reported rather than processed.
 */
public class MilitaryXMLElementMethod {
	private String itsName;
	
	public MilitaryXMLElementMethod(){}
	
	public MilitaryXMLElementMethod(String theName)
	{
		itsName = theName;
	}
	
	public void setContext(MilitaryXMLElementMethod theContext)
	{
	//This empty implementation will be the default implementation for all
	//elements that don't link to any other element	
	}
	
	public void start(String theTag, Attributes theAttributes)
	{
		System.err.println("Unknown beginning tag: " + theTag);
	}
	
	public void end(String theTag)
	{
		System.err.println("Unknown ending tag: " + theTag);
	}
	
	public void interpret(String theData)
	{
		System.err.println("Interpret: " + this + " : " + theData);
	}
	
	/**
	 * Uses the name given to the constructor in diagnostics, e.g. "Interpret: Civ Tag : ...".
	 */
	public String toString(){
		if (itsName == null)
		{
			return super.toString();
		}
		else return itsName;
	}
}
