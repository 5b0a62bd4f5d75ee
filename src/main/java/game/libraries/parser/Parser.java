package game.libraries.parser;

import game.libraries.output.ErrorDisplay;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A character-driven state machine for XML-like text; only elements whose top-level tag is
 * registered are collected, everything else is skipped.
 */
public class Parser
{
	  private Map registrations = new HashMap();
	  /**
	   * Null while outside a registered element; otherwise the stack of open elements, with the
	   * top-level one at index 0.
	   */
	  private List elements = null;            //holds elements, one level for each subclass
	  // use character-by-character state machine.
	  private State state;
      private Reader reader;
	
	  public Parser(Reader _reader)
	  {
			reader = _reader;
	  }
      public Parser(String data)
      {
			reader = new StringReader(data);
      }
      public Parser(InputStream stream)
      {
			reader = new InputStreamReader(stream);
      }
	  /**
	   * Tags match case-insensitively, and registering a second XML with the same tag replaces the
	   * first.
	   */
	  public void register(XML xml)
	  {
			registrations.put( xml.getTag().toLowerCase(), xml);
	  }
	  
	  public void saveElement(Element element)
	  {
			String tag = element.getTag();
			// The tag is always a registered one, because checkTag only opens a top-level element
			// when its tag is registered.
			XML xml = (XML) registrations.get(tag.toLowerCase());
			Object object = xml.getInstance();
			ObjectBuilder.build(element, object);
			xml.store(object);
	  }
	  
	  public void run()
	  {
			state = new EmptyState();
			try
			{
				  // read returns -1 at the end; an element still open then is never saved.
				  for(int ch = reader.read(); ch != -1; ch = reader.read())
				  {
						while(!state.checkCharacter((char) ch));     //retry state until success
				  }
			}
			catch(IOException e)
			{
				  abort(e);
			}
			catch(Illegal e)
			{
				  abort(e);
			}
	  }
	  
	  private void abort(Exception e)
	  {
			ErrorDisplay.exit(e);
	  }
	  

      // each state must implement this abstract class
	  // returning false makes the parser retry the same character
      private abstract class State
      {
			  /**
			   * Each state starts with an empty buffer, so collected text is lost when the state
			   * is replaced unless it was passed on.
			   */
			  private StringBuffer buffer =  new StringBuffer(20);
			  public State()
			  {
					;
			  }
			  //return true if the character was handled
			  //ignorable characters are skipped
			  //throw Illegal if invalid data, and break off XML
			  protected boolean checkCharacter(char ch) throws Illegal
			  {
					// Tab, CR and LF are not ignorable and still reach the states.
					if(Character.isIdentifierIgnorable(ch))
						  return true;
					else return addCharacter(ch);
			  }
			  protected abstract boolean addCharacter(char ch) throws Illegal;

			  protected void add(char ch)
			  {
					buffer.append(ch);
			  }
			  protected String getBuffer()
			  {
					return buffer.toString();
			  }
			  protected boolean hasCharacters()
			  {
					return buffer.length() > 0;
			  }
			  protected Element lastElement()
			  {
					return (Element) elements.get(elements.size() - 1);
			  }
			  /**
			   * A child is added to its parent's contents and index before being pushed onto the
			   * stack.
			   */
			  protected void addElement(String tag)
			  {
					Element element = new Element(tag);
					if(elements.size() > 0)     
						  //if this is a subclass, record it in the containing object
						  //else this is a div. class, and just record a new element
						  lastElement().add(element);
					elements.add(element);
			  }
			  protected void addContents(String contents)
			  {
					lastElement().add(contents);
			  }
			  protected void setAttribute(String name, String value)
			  {
					lastElement().setAttribute(name, value);
			  }
			  //called when a new element has been created and its data filled by the last few states
			  //register the element in a class if it is top level, then remove it
			  protected void saveNewElement()
			  {
					// Closing the top-level element builds and stores it, then resets elements to
					// null so the following text is skipped until another registered tag.
					if(elements.size() == 1)
						  //only the top level element is saved
					{
						  saveElement((Element) elements.get(0));
						  elements = null;
					}
					else elements.remove(elements.size() - 1);           //no data saved, it's a subclass
			  }
	  } // end of State

      /**
       * Skips everything up to '<', so text outside registered elements is dropped.
       */
      private class EmptyState extends State
      {
    	   public EmptyState()
    	   {
    			 super();
    	   }
		  protected boolean addCharacter(char ch)
		  {
			     if(ch == '<')
			     {
					   state = new Tag();
					   return true;
			     }
			     else return true;
				// ignore all other characters
		  }
	  }
      
      /**
       * Collects a tag name; the character that ends the name decides the next state.
       */
      private class Tag extends State
      {
			  public Tag()
			  {
					super();
			  }
			  protected boolean addCharacter(char ch) throws Illegal
			  {
					if(ch == '/')
					{
						  // A closing tag with no registered element open, like </xml>, is
						  // skipped.
						  if(elements == null && !hasCharacters())   //the end of a tag outside of a registration
						  {
								state = new EmptyState();
								return true;
						  }
						  // A name followed directly by '/' starts a self-closing tag such as
						  // <a/>.
						  if(hasCharacters())                //missing whitespace
						  {
								if(checkTag())
									  state = new PotentialEmptyElement();
								else
								{
									  state = new EmptyState();
								}
						  }
						  else state = new EndTag();
						  return true;
					}
					if(ch == '>')
					{
						  if(checkTag())     //check if tag is valid
							    state = new Contents();
						  else
						  {
								state = new EmptyState();
						  }
						  return true;
					}
					// "<!" starts a comment, and "<?" a declaration skipped like one, only when it
					// comes directly after '<'.
					if((ch == '!' || ch == '?') && (!hasCharacters()) )
					{
						  state = new Comment();
						  return true;
					}
					if( isNormal(ch) )
					{
						  add(ch);
						  return true;
					}
					if( Character.isWhitespace(ch) )
					{
						  if(checkTag())
						  {
								state = new PotentialAttribute();
						  }
						  else
						  {
								state = new EmptyState();
						  }
						  return true;
					}
					return false;
			  }
			  /**
			   * checkTag pushes the element as a side effect, so it must run once per tag. Outside
			   * a registered element only registered tags open one; inside, any tag is taken as a
			   * child.
			   */
			  private boolean checkTag()
			  {
					String tag = getBuffer();
					if(elements == null)
					{
						  if(registrations.get( tag.toLowerCase() ) == null)
						  {
								return false;
						  }
						  else elements = new ArrayList();
					}
					addElement(tag);
					return true;
			  }
	  } // end of State Tag
      
      /**
       * The comment ends at the first '>', then parsing goes back to contents if an element is
       * open.
       */
      private class Comment extends State
      {
			  public Comment()
			  {
					super();
			  }
			  protected boolean addCharacter(char ch) throws Illegal
			  {
					if(ch == '>')
					{
						  if(elements == null)
								state = new EmptyState();
						  else state = new Contents();
					}
					return true;
			  }
      }

      /**
       * The element was already pushed, so '>' pops it, or stores it when it is the top-level one.
       */
      private class PotentialEmptyElement extends State
      {
			  public PotentialEmptyElement()
			  {
					super();
			  }
			  protected boolean addCharacter(char ch) throws Illegal
			  {
					if(ch == '>')
					{
						  saveNewElement();
						  if(elements != null && elements.size() > 0)
						  {
								state = new Contents();     //go to previous level of elements
						  }
						  else state = new EmptyState();
						  return true;
					}
					if( Character.isWhitespace(ch) )
						  return true;
					return false;
			  }
	  }
      
      private class EndTag extends State
      {
    	   public EndTag()
    	   {
    			 super();
    	   }
		  protected boolean addCharacter(char ch) throws Illegal
		  {
				if(ch == '>')
				{
					  if(! hasCharacters())
					  {
							throw new Illegal("Empty closing tag in <" + lastElement().getTag() + ">");
					  }
					  String tag = getBuffer();
					  // Like the lookup of registered tags, this comparison ignores case.
					  if(!tag.equalsIgnoreCase( lastElement().getTag() ))
					  {
							throw new Illegal("Closing tag </" + tag + "> does not match <" + lastElement().getTag() + ">");
					  }
					  else
					  {
							saveNewElement();
							if(elements == null)
							  state = new EmptyState();
							else state = new Contents();
					  }
					  return true;
				}
				if(isNormal(ch))
				{
					  add(ch);
					  return true;
				}
				if( Character.isWhitespace(ch) )
					  return true;
				return false;
		  }
	  } // end of State EndTag
      
      /**
       * Text is buffered until the next '<'; whitespace-only text is dropped, and other text is
       * stored untrimmed, since ObjectBuilder trims on reading.
       */
      private class Contents extends State
      {
			  public Contents()
			  {
					super();
			  }
			  protected boolean addCharacter(char ch) throws Illegal
			  {
					if(ch == '<')
					{
						  String contents = getBuffer().trim();
						  if(contents.length() > 0)     //ignore whitespace
								addContents(getBuffer());
						  state = new Tag();
					}
					else if(ch == '>')       //'>' alone is plain text
						  add(ch);
					else if(ch < 32)
						  add(' ');
					else add(ch);
					return true;
			  }
	  }
      
      /**
       * A bare name becomes an attribute with no value, so <a flag> gives "a" a child "flag" with
       * no contents.
       */
      private class PotentialAttribute extends State
      {
    	   public PotentialAttribute()
    	   {
    			 super();
    	   }
		  protected boolean addCharacter(char ch) throws Illegal
		  {
				if(ch == '/')
				{
					  setAttribute();
					  state = new PotentialEmptyElement();
					  return true;
				}
				if(ch == '>')
				{
					  setAttribute();
					  state = new Contents();
					  return true;
				}
				if(ch == ',')          //also excuse commas. this has various functions
				{
					  setAttribute();
					  state = new PotentialAttribute();
					  return true;
				}
				if(ch == '=')
				{
					  // The name is recorded first with no value, and AttributeValue then adds the
					  // value to that same child.
					  setAttribute();
					  state = new AttributeValue(getBuffer());
					  return true;
				}
				if( isNormal(ch) )
				{
					  add(ch);
					  return true;
				}
				if( Character.isWhitespace(ch) )
				{
					  return true;
				}
				return false;
		  }
		  private void setAttribute()
		  {
				if(hasCharacters())
				{
					  String name = this.getBuffer();
					  setAttribute(name, null);
				}
		  }
	  } // end of State PotentialAttribute
    	   
      /**
       * An unquoted value ends at whitespace, ',', '/' or '>'; for example number=23 stores "23"
       * under "number".
       */
      private class AttributeValue extends State
      {
			  String name;
			  char quote = 0;      //quote used to enclose sentence
			  public AttributeValue(String _name)
			  {
					super();
					name = _name;
			  }
			  protected boolean addCharacter(char ch) throws Illegal
			  {
					if(quote != 0)
					{
						  if(ch == quote)     //end quote
						  {
								setAttribute();
								state = new PotentialAttribute();
								return true;
						  }
						  else                //note, this will accept multiple lines
						  {
								add(ch);
								return true;
						  }
					}
					if(ch == '"')
					{
						  if(quote != 0)         //'abc"de"xy"zzz'    isn't allowed
						  {
								return false;
						  }
						  else
						  {
								quote = ch;
								return true;
						  }
					}
					if(ch == '/')
					{
						  setAttribute();
						  state = new PotentialEmptyElement();
						  return true;
					}
					if(ch == '>')
					{
						  setAttribute();
						  state = new Contents();
						  return true;
					}
					if(ch == ',')                   //commas used to separate attributes
					{
						  setAttribute();
						  state = new PotentialAttribute();
						  return true;
					}
					if( isNormal(ch) )
					{
						  add(ch);
						  return true;
					}
					if( Character.isWhitespace(ch) )
					{
						  // Leading spaces are skipped, so "a= 5" gives "5".
						  if(hasCharacters())       // leading spaces are skipped
						  {
								setAttribute();
								state = new PotentialAttribute();
						  }
						  return true;
					}
					return false;
			  }
			  private void setAttribute()
			  {
					String value = getBuffer();
					setAttribute(name, value);
			  }
	  } // end of State AttributeValue
    	   
    	   
	  public class Illegal extends Exception
	  {
			  public Illegal(String message)
			  {
					super(message);
			  }
			  protected boolean addCharacter(char ch) throws Illegal
			  {
					return false;
			  }
	  }
	  /**
	   * Names and unquoted values use only letters, digits, '_', '.', '-' and ':', so "3.41" is
	   * read as one token.
	   */
	  private static boolean isNormal(char ch)
	  {
			return Character.isLetterOrDigit(ch) || ch == '_' || ch == '.' || ch == '-' || ch == ':';
	  }

	  public static void main(String[] args)
	  {
			Parser parser = new Parser(data);
			parser.register(testXML);
			System.out.println("Main data " + data);
			parser.run();
			System.out.println("Parser test, testClass1 " + testClass1);
	  }
	  
      //test data
      
      static XML testXML = new XML()
      {
			  public String getTag()
			  {
					return "mainclass";
			  }
			  public Object getInstance()
			  {
					return new TestClass1();
			  }
			  public void store(Object object)
			  {
					testClass1 = (TestClass1) object;
			  }
      };
      /**
       * <xml> is not registered and is skipped; <MainClass> matches "mainclass" without regard to
       * case.
       */
      static String data = 
      "<xml>\r\n" + 
      "  <MainClass>\r\n" + 
      "    <string> iiiii </string>\r\n" + 
      "    <strength> 3.41 </strength>\r\n" + 
      "    <privateID> 3311 </privateID>\r\n" + 
      "    <subclass number=23 />\r\n" + 
      "    <subclass2>\r\n" +   
      "      <number> 673 </number>\r\n" +   
      "    </subclass2>\r\n" +   
      "  </MainClass>\r\n" + 
      "</xml>";

      static TestClass1 testClass1;
      
      public static class TestClass1
      {
    	   public String string;
    	   public float strength;
    	   /**
    	    * Being private, this can only be filled through setPrivateID, from the "privateid"
    	    * entry.
    	    */
    	   private int privateID;        // test for accessors
    	   public TestClass2 subclass;
    	   public TestClass2 subclass2;
    	   public void setPrivateID(int value)
    	   {
    			 privateID = value;
    	   }
    	   public String toString()
    	   {
    			 return "TestClass1:\r\n" + 
    			 "  String " + string + "\r\n" + 
    			 "  Strength " + strength + "\r\n" + 
    			 "  Private ID " + privateID + "\r\n" +  
    			 "  Subclass: " + subclass + "\r\n" + 
    			 "  Subclass2: " + subclass2;
    	   }
      }
    	   
      public static class TestClass2
      {
    	   public int number = 0;
           public String toString()
           {
                return "TestClass2, number " + number;
           }
      }
      
}  // end of class Parser
