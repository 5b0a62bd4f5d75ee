package game.libraries.parser;

public interface XML
{
	   //an instance of this interface is registered with the parser under its tag
	   //for each matching element, getInstance returns a new object to be filled,
	   //which is passed to store once it has been built
	   public String getTag();
	   /**
	    * The object's class receives data only through public fields and public one-argument set
	    * or add methods.
	    */
	   public Object getInstance();
	   public void store(Object object);
}
