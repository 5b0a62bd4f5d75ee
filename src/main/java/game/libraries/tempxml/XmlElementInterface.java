/*
 * Callbacks that receive element starts, text values and ends, plus a filter on tag names.
 */
package game.libraries.tempxml;

import org.xml.sax.SAXException;

public interface XmlElementInterface {

	boolean isOfInterest(String tag);
	
    void startElement(String name); 
    
    void elementValue(String value);
    
    void endElement(String name) throws SAXException;

}
