/*
 * Holds an XML document as an in-memory tree of Element and Data nodes, built either in code or
 * from a SAX parse. Each Element keeps its children in an ElementList. Text and raw prolog lines
 * are Data nodes, whose tag() is null, while an Element's content field holds its tag name. Each
 * node's indent is fixed from its parent's when it is created, so toXML prints the tree without
 * tracking depth. During parsing, a ContentHandlerImpl drives startElement, elementValue and
 * endElement, which move the current pointer down and back up; as each element closes, the
 * ProcessInterface is told about tags it marks as of interest.
 */
package game.libraries.tempxml;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.ListIterator;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.XMLReaderFactory;

public class XMLTree implements XmlElementInterface {

	public static final String SPACING = "  ";
	public static XMLTree baseXMLFile(
		String DTDFile, 
		String message, 
		String documentIdentifier, 
		String documentSender,
		String documentSourceApp,
		String documentSourceVersion,
		String documentReceiver) {
		// No ProcessInterface is needed because the tree is assembled in code. The two prolog
		// lines are stored as unindented Data ahead of the root element, so toXML prints them
		// first.
		XMLTree xmlFile = new XMLTree(null);
		xmlFile.addData("<?xml version =\"1.0\" encoding=\"UTF-8\"?>");
		xmlFile.addData("<!DOCTYPE " + message + " SYSTEM \"" + DTDFile + "\">");
		XMLTree.Element e = xmlFile.addElement(message);
		xmlFile.setMessage(e);
		XMLTree.Element info = e.addElement("Message_Info");
		// edit removes any existing child with that name before adding, so each info field appears
		// once.
		info.edit("Document_Identifier", documentIdentifier);
		Date creationDate = new Date();
		// The creation date is the Date.toString text at the moment of the call.
		info.edit("Document_Creation_Date", creationDate.toString());
		info.edit("Document_Sender", documentSender);
		info.edit("Document_Source_App", documentSourceApp );
		info.edit("Document_Source_App_Version", documentSourceVersion);
		info.edit("Document_Receiver", documentReceiver);
		return xmlFile;
	}	
		
	public static void parse(InputStream input, boolean validator, ProcessInterface pi)
	   throws SAXException, IOException 
    {
		XMLReader parser;
		
		// The reader is loaded by class name, so the Xerces parser must be on the classpath or
		// createXMLReader throws SAXException.
		parser = XMLReaderFactory.createXMLReader("org.apache.xerces.parsers.SAXParser");
		parser.setFeature("http://xml.org/sax/features/validation", validator);
		parser.setFeature("http://xml.org/sax/features/namespaces", false);
		// external general entities are not resolved
		parser.setFeature("http://xml.org/sax/features/external-general-entities", false);
		// The tree is local and never returned; callers only receive results through the
		// ProcessInterface callbacks fired as elements close.
		XMLTree tree = new XMLTree(pi);
		ContentHandlerImpl cht = new ContentHandlerImpl(tree);
		parser.setContentHandler(cht);
		parser.parse(new InputSource(input));
	}	
		
	
	// DATA MEMBERS
	//
	private ElementList xmlData = null;
	/**
	 * Element open during parsing: null before the first start tag, and null again once the
	 * outermost element closes.
	 */
	private Element current = null;
	/**
	 * The first element added through addElement becomes the message unless setMessage replaces
	 * it.
	 */
	private Element message = null;
	private ProcessInterface pi;
	
	public XMLTree(ProcessInterface _pi) {
		pi = _pi;
		xmlData = new ElementList("");
	}
		
	public Element addElement(String element) {
		Element e = new Element(element);
		if (message==null) {
			message = e;
		}
		xmlData.addElement(e);
		return e;
	}
	
	public void addData(String _data) {
		xmlData.addData(_data);
	}
	
	public ElementList getXMLData() {
		return xmlData;
	}
	
	public void setMessage(XMLTree.Element e) {
		message = e;
	}
	
	public Element getMessage() {
		return message;
	}
	
	public String toXML() {
		return xmlData.toXML();
	}
	
	public String toString() {
		return xmlData.toString();
	}
	
	// ELEMENT
	//
	public class Element extends Data {
		
		Element parent;
		ElementList elements;
		
		// CONSTRUCTOR
		//
		protected Element(String _rawName, Element _parent) {
			super(_rawName, _parent);
			parent = _parent;
			// Repeats the value Data's constructor already set. Text inside this element sits one
			// SPACING deeper still: for a child of the root, the tags get two spaces and the text
			// four.
			indent = parent.indent + SPACING;
			elements = new ElementList(indent + SPACING);
		}
		
		protected Element(String _rawName) {
			super(_rawName, "");
			// Top-level element: its own indent is empty and its text sits at SPACING.
			elements = new ElementList(SPACING);
		}
		
		// INTERFACE
		//
		public String tag() {
			return content;
		}
		
		public Element getElement(String tag) {
			return elements.getElement(tag);
		}
		
		public Collection getElements(String tag) {
			return elements.getElements(tag);
		}
	
		public String getData(String tag) {
			return elements.getData(tag);
		}
		
		public String getData(String tag, String defaultData) {
			// The default applies only when the tag is absent; a present but empty element gives
			// "" rather than the default.
			String retval = getData(tag);
			if (retval == null) {
				 retval = defaultData;
			}
			return retval;
		}
		
		public void remove(String tag) {
			elements.remove(tag);
		}
		
		// TODO Handle multiple values for tag
		//
		public void add(String tag, String data) {
			Element e = addElement(tag);
			e.addData(data);
		}
		
		public void add(Element e) {
			elements.addElement(e);
		}
		
		public void edit(String tag, String data) {
			// Only the first element with that tag is removed, and the new one is appended at the
			// end, so editing a field moves it to the last position.
			remove(tag);
			add(tag, data);
		}

		public String toXML() {
			String data = elements.getData();
			// One-line form only when the sole child is text, e.g. <name> Iron </name> with spaces
			// around the value. An element with no children takes the multi-line branch and prints
			// an empty line between its tags.
			if (data != null) {
				return  indent + "<" + content + ">" + " " + data + " </" + content + ">";
			}
			else {
				return indent + "<" + content + ">\n" + elements.toXML() + "\n" + indent + "</" + content + ">";
			}
		}
		
		public String toString() {
			return toXML();
		}
		
		// METHODS
		//
		public Element addElement(String s) {
			Element e = new Element(s, this);
			add(e);
			return e;
		}
		
		protected void addData(String _data) {
			elements.addData(_data);
		}

		protected Element endElement(String s, ProcessInterface pi) throws SAXException {
			// An end tag must match the innermost open element exactly; otherwise parsing stops
			// with this exception.
			if (!s.equals(content)) {
				throw new SAXException("Wrong tag ending /"+s+", /"+content+" expected");
			}
			// All children have closed by now, so the callback sees the element with its full
			// subtree. Returning parent moves parsing back up one level, giving null after the
			// outermost element.
			if (pi!=null&&pi.isOfInterest(s)) {
				pi.endElement(this);
			}
			return parent;
		}
		
		
	}
	
	// ELEMENT LIST
	//
	public class ElementList {
		String indent = "";
		ArrayList arrayList = new ArrayList();
		
		public ElementList(String _indent) {
			indent = _indent;
		}
			
		public Element getElement(String tag) {
			ListIterator iter = arrayList.listIterator();
			while (iter.hasNext()) {
				Data e = (Data) iter.next();
				// Data nodes report a null tag, so text never matches; only the first matching
				// element is returned.
				if (tag.equals(e.tag())) {
					return (Element) e;
				}
			}
			return null;
		}
		
		public Collection getElements(String tag) {
			Collection elementList = new ArrayList();
			ListIterator iter = arrayList.listIterator();
			while (iter.hasNext()) {
				Data e = (Data) iter.next();
				if (tag.equals(e.tag())) {
					elementList.add(e);
				}
			}
			return elementList;
		}

		
		public String getData(String tag) {
			Element e = getElement(tag);
			if (e == null) {
				return null;
			}
			
			String retval = null;
			
			// Gives the content of the found element's first child: its text if that child is
			// Data, or its tag name if it is a nested Element. A found element with no children
			// gives "", and a missing one gives null.
			ListIterator listIter = e.elements.arrayList.listIterator();
			
			if (listIter.hasNext()) {
				Data dataElement = (Data) listIter.next();
				retval = dataElement.getContent();
			}
			else {
				retval = "";
			}
			
			return retval;
		}
		
		public String getData() {
			String retval = null;
			// Text is returned only when there is exactly one child and it is Data; several text
			// pieces or any child element give null.
			if (size() == 1) {
				Data dataElement = (Data) arrayList.get(0);
				if (dataElement.tag() == null) {
					retval = dataElement.getContent();
				}
			}
			return retval;
		}
		
		public void remove(String tag) {
			Element e = getElement(tag);
			if (e != null) {
				arrayList.remove(e);
			}
		}
		
		public String toXML() {
			ListIterator iter = arrayList.listIterator();
			String retval = "";
			while (iter.hasNext()) {
				// A newline goes only between entries, so the result has no trailing newline.
				if (!retval.isEmpty()) {
					retval += "\n";
				}
				Data e = (Data) iter.next();
				retval += e.toXML();
			}
			return retval;
		}
		
		public String toString() {
			return toXML();
		}
		
		public void addElement(Element e) {
			arrayList.add(e);
		}
		
		// PROTECTED METHODS
		//
		protected int size() {
			return arrayList.size();
		}
		
		protected void addData(String _data) {
			// Text takes this list's indent, one level deeper than the owning element's tags.
			arrayList.add(new XMLTree.Data(_data, indent));
		}
		
	}	
	
	public class Data {
		String content = null;
		String indent = "";
		
		public Data(String _content, Element parent) {
			content = _content;
			if (parent != null) {
				indent = parent.indent + SPACING;
			}
		}
		
		public Data(String _content, String _indent) {
			content = _content;
			indent = _indent;
		}
		
		public String tag() {
			// Null marks a text node; Element overrides this to return its name.
			return null;
		}
		
		public String getContent() {
			return content;
		}
		
		public String toXML() {
			return indent + content;
		}
		
		public String toString() {
			return toXML();
		}
		
   	}
	
	// XMLELEMENTINTERFACE
	//
	public boolean isOfInterest(String tag) {
		return pi.isOfInterest(tag);
	}
	
    public void startElement(String rawName)  {
		// Empty names are ignored here and in endElement, so they add no node and leave current
		// unchanged.
		if (!rawName.equals("")) {
			if (current==null) {
				// With no open element, a new top-level element goes into the tree's own list; it
				// does not become the message.
				current = new Element(rawName);
				xmlData.addElement(current);
			}
			else {
				current = current.addElement(rawName);
			}
		}
	}
    
    public void elementValue(String data) {
		// Must come while an element is open, or current is null; each call appends a separate
		// text node.
		current.addData(data);
	}
    
    public void endElement(String rawName) throws SAXException {
		if (!rawName.equals("")) {
			current = current.endElement(rawName, pi);
		}
	}
		
}
