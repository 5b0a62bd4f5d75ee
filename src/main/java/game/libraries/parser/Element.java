/*
 * A tree node for parsed markup: an optional tag, an ordered list of child elements and text, and
 * a lookup of child elements by lowercase tag. Attributes are stored in that lookup as elements
 * named after the attribute, so children and attributes are read the same way through getData.
 */
package game.libraries.parser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class Element
{
	   private String tag = null;
	   private List contents = new ArrayList();
	   private Map elements = new HashMap();     //get element by tag
	   public Element()
	   {
			 ;
	   }
	   public Element(String _tag)
	   {
			 tag = _tag;
	   }
	   public String getTag()
	   {
			 return tag;
	   }
	   public void add(Element element)
	   {
			 contents.add(element);
			 String tag = element.getTag();
			 tag = tag.toLowerCase();
			 // Keyed in lowercase; a later child with the same tag replaces the earlier one here,
			 // though both stay in contents.
			 elements.put(tag, element);
	   }
	   public void add(String content)
	   {
			 contents.add(content);
	   }
	   public void setAttribute(String name, String value)
	   {
			 String lcName = name.toLowerCase();
			 Element element = (Element) elements.get(lcName);
			 if(element == null)
				   element = new Element(name);
			 // A null value leaves the attribute element without text, so its contents() is the
			 // empty string.
			 if(value != null)
				   element.add(value);
			 elements.put(lcName, element);
	   }
	   public Element getData(String tag)
	   {
			 tag = tag.toLowerCase();
			 return (Element) elements.get(tag);
	   }
	   public void remove(String tag)
	   {
			 tag = tag.toLowerCase();
			 elements.remove(tag);
	   }
	   
	   public Object create()
	   {
			 return null;
	   }
       public String contents()
       {
			 if(contents.isEmpty())
				   return "";
			 else return (String) contents.get(0);
       }
	   public String toString()
	   {
			 String str = "Element:";
			 for(Iterator i = contents.iterator(); i.hasNext(); )
			 {
				   Object o = i.next();
				   str += "\r\n" + o;
			 }
			 return str;
	   }
	   
}
