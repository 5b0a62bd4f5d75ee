/*
 * Reads unit and requirement XML through SAX and sends each tag to a handler object chosen by its
 * lower-cased name. On an opening tag, the handler on top of a per-instance stack becomes the new
 * handler's context, and the new handler is then pushed and started. Text goes to the top
 * handler's interpret. A closing tag calls end on its handler and then pops it. Tags with no
 * handler are skipped, so their text reaches the nearest enclosing mapped handler.
 */
package game.military.parser;

import game.libraries.output.ErrorDisplay;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Stack;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.DefaultHandler;

public class MilitaryUnitParser extends DefaultHandler{
	//SAX parser implementation class
    private static final String DEFAULT_PARSER_NAME = "org.apache.xerces.parsers.SAXParser";
    
    /**
     * These are map keys, and tags are lower-cased before lookup, so the keys must stay
     * lower-case. For example, <Attack> matches "attack".
     */
    private static final String ROOT = "root";
    private static final String UNITARCHETYPE = "unit";
    private static final String ELEMENT = "element";
    private static final String NAME = "name";
    private static final String IMAGE = "image";
    private static final String ARMOR = "armor";
    private static final String ATTACK = "attack";
    private static final String CATEGORY = "category";
    private static final String DEFENSE = "defense";
    private static final String DEFAULT = "default";
    private static final String DISTANCE = "distance";
    private static final String HEALTH = "health";
    private static final String MOBILITY = "mobility";
    private static final String MORALE = "morale";
    private static final String MOVEMENT = "movement";
    private static final String ORDER = "order";
    private static final String BOARDING_SPACE = "boardspace";
    private static final String COST = "cost";
    private static final String FOOD = "food";
    private static final String PRODUCTION = "production";
    private static final String DECAY = "decay";
    private static final String SERVICES = "services";
    private static final String TRAINING = "training";
    private static final String CIV = "civ";
    private static final String REQUIREMENT = "requirement";
    private static final String START_LEVEL = "startlevel";
    private static final String EFFECT = "effect";
    private static final String TYPE = "type";
    private static final String ADD_PER_LEVEL = "addperlevel";
    private static final String FACTOR_PER_LEVEL = "factorperlevel";
   
	/**
	 * The first constructor fills this map, and later instances reuse it. Each handler object,
	 * with any state it keeps between tags, is therefore shared by every parser.
	 */
	private static HashMap methodsMap;
    /**
     * Holds the handlers of the open mapped tags, with the innermost on top. Unmapped tags are
     * never pushed.
     */
    private Stack currentTag;
    
    //constructor
    public MilitaryUnitParser()
    {
    	if (methodsMap == null)
    	{
    		methodsMap = new HashMap();
    		
    		methodsMap.put(ROOT, new RootElementMethod());
    		methodsMap.put(UNITARCHETYPE, new UnitArchetypeElementMethod());
    		methodsMap.put(ELEMENT, new ElementArchetypeElementMethod());
    		methodsMap.put(NAME, new NameElementMethod());
    		methodsMap.put(IMAGE, new ImageElementMethod());
    		methodsMap.put(CATEGORY, new CategoryElementMethod());
    		methodsMap.put(ATTACK, new AttackElementMethod());
    		methodsMap.put(DEFENSE, new DefenseElementMethod());
    		methodsMap.put(DEFAULT, new DefaultElementMethod());
    		methodsMap.put(ARMOR, new ArmorElementMethod());
    		methodsMap.put(MORALE, new MoraleElementMethod());
    		methodsMap.put(MOBILITY, new MobilityElementMethod());
    		methodsMap.put(DISTANCE, new DistanceElementMethod());
    		methodsMap.put(HEALTH, new HealthElementMethod());
    		methodsMap.put(MOVEMENT, new MovementElementMethod());
    		methodsMap.put(COST, new CostElementMethod());
    		methodsMap.put(FOOD, new FoodElementMethod());
    		methodsMap.put(PRODUCTION, new ProductionElementMethod());
    		methodsMap.put(DECAY, new DecayElementMethod());
    		methodsMap.put(SERVICES, new ServicesElementMethod());
    		methodsMap.put(TRAINING, new TrainingElementMethod());
    		methodsMap.put(ORDER, new OrderElementMethod());
    		methodsMap.put(BOARDING_SPACE, new BoardSpaceElementMethod());
    		methodsMap.put(REQUIREMENT, new RequirementElementMethod());
    		methodsMap.put(START_LEVEL, new StartLevelElementMethod());
    		methodsMap.put(EFFECT, new EffectElementMethod());
    		methodsMap.put(TYPE, new TypeElementMethod());
    		methodsMap.put(ADD_PER_LEVEL, new AddPerLevelElementMethod());
    		methodsMap.put(FACTOR_PER_LEVEL, new FactorPerLevelElementMethod());
    		// The civ tag gets a bare base handler named "Civ Tag". Its start, end and interpret
    		// only print a message to standard error.
    		methodsMap.put(CIV, new MilitaryXMLElementMethod("Civ Tag"));
    	}
    	
    	currentTag = new Stack();
    }


	public void startDocument() throws SAXException{
		//Do nothing
	}
	
	public void startElement(String theNamespaceURI,
						     String localName,
							 String theTag,
						     Attributes theAttributes)
	{
		// For an unmapped tag nothing is pushed, and the matching endElement lookup misses too, so
		// the stack stays balanced.
		Object method = methodsMap.get(theTag.toLowerCase());
		if (method != null && method instanceof MilitaryXMLElementMethod)
		{
			// The outermost mapped tag has no enclosing handler, so setContext is not called for
			// it.
			if (!currentTag.empty())
			{
				MilitaryXMLElementMethod tm = (MilitaryXMLElementMethod)currentTag.peek();
				((MilitaryXMLElementMethod)method).setContext(tm);
			}
			
			// The context is read from the top before pushing, so a handler is never set as its
			// own context.
			currentTag.push(method);
			((MilitaryXMLElementMethod)method).start(theTag, theAttributes);
		}
    }


    public void endElement(String theNamespaceURI,
						   String localName,
	       				   String theTag)
	{
		Object method = methodsMap.get(theTag.toLowerCase());
		if (method != null && method instanceof MilitaryXMLElementMethod)
		{
			((MilitaryXMLElementMethod)method).end(theTag);
			// end runs before the pop. All child tags have already ended by then, which is why a
			// cost handler sees every field its children wrote.
			currentTag.pop();	
		}
	}

 
    public void characters(char[] theData, int theBeg, int theLength)
    {
    	// Whitespace between child tags arrives here too and goes to the enclosing handler. For
    	// example, the newline and tabs inside an element tag reach the element handler's
    	// interpret, which ignores them.
    	String insideTag = new String(theData, theBeg, theLength);
    	MilitaryXMLElementMethod tem = (MilitaryXMLElementMethod)currentTag.peek();
    	tem.interpret(insideTag);
    }
    
    
    public void ignorableWhitespace(char[] theData, int theBeg, int theLength){
    }
  
    /**
     * Warnings and errors are only printed, and the method returns normally.
     */
    public void warning(SAXParseException ex) {
        System.err.println("[Warning] "+
            ex.getMessage());
    }

    public void error(SAXParseException ex) {
        System.err.println("[Error] "+
            ex.getMessage());
    }


    /**
     * Prints the message without rethrowing the exception.
     */
    public void fatalError(SAXParseException ex) throws SAXException {
        System.err.println("[Fatal Error] "+
            ex.getMessage());
    }
    
    /**
     * Creates a new Xerces SAX reader by reflection on each call and turns off external general
     * and parameter entities. It then registers this object for both content and error events. Any
     * exception, including a missing parser class, is passed to ErrorDisplay.exit.
     */
    public void parseFile(String fileName)
    {
        // Use an instance of ourselves as the SAX event handler
        DefaultHandler handler = this;

    	try{
	        // Parse the input
	        XMLReader parser = (XMLReader)Class.forName(DEFAULT_PARSER_NAME).newInstance();
	        // Do not resolve external entities
	        parser.setFeature("http://xml.org/sax/features/external-general-entities", false);
	        parser.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
	        parser.setContentHandler(handler);
	        parser.setErrorHandler(handler);
	        parser.parse(fileName);
    	}
    	catch(Exception e){
    		ErrorDisplay.exit(e);
        }
    }
    
    /**
     * Uses the same setup as parseFile but reads from the given stream, wrapped in an InputSource.
     */
    public void parseStream(InputStream theData)
    {
        // Use an instance of ourselves as the SAX event handler
        DefaultHandler handler = this;

    	try{
	        // Parse the input
	        XMLReader parser = (XMLReader)Class.forName(DEFAULT_PARSER_NAME).newInstance();
	        // Do not resolve external entities
	        parser.setFeature("http://xml.org/sax/features/external-general-entities", false);
	        parser.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
	        parser.setContentHandler(handler);
	        parser.setErrorHandler(handler);
	        parser.parse(new InputSource(theData));
    	}
    	catch(Exception e){
    		ErrorDisplay.exit(e);
        }
    }
}
