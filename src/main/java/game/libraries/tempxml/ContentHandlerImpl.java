package game.libraries.tempxml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * The SAX handler of XMLTree.parse: it drives the tree's startElement, elementValue and endElement
 * by qualified name. Text comes in pieces; it is collected and handed on once, trimmed, when the
 * next tag starts or ends, and white space alone is dropped.
 */
public class ContentHandlerImpl extends DefaultHandler
{
	private XMLTree tree;
	private StringBuffer text = new StringBuffer();

	public ContentHandlerImpl(XMLTree _tree)
	{
		tree = _tree;
	}

	public void startElement(String uri, String localName, String qName, Attributes attributes)
		throws SAXException
	{
		flushText();
		tree.startElement(qName);
	}

	public void characters(char[] ch, int start, int length)
	{
		text.append(ch, start, length);
	}

	public void endElement(String uri, String localName, String qName) throws SAXException
	{
		flushText();
		tree.endElement(qName);
	}

	private void flushText()
	{
		String value = text.toString().trim();
		text.setLength(0);
		if (value.length() > 0)
			tree.elementValue(value);
	}
}
