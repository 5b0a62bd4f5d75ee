/*
 * Named items expose read access, description update and a clone that copies into a given target.
 */
package game.libraries.general;

public interface NamedObjectInterface
   { public String getName();
     public String getDescription();
     
     public void setDescription(String value);
     public Object clone(Object object);
   }
