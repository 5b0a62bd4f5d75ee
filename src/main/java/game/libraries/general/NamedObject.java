/*
 * Holds a name and an optional description. Equality and the hash code depend on the name alone,
 * and toString appends the description in parentheses when there is one, so "Rome" with "capital"
 * prints "Rome (capital)".
 */
package game.libraries.general;

public class NamedObject implements NamedObjectInterface, Cloneable
   { String name = null;
     String description = null;

     protected NamedObject()
        { }


     public NamedObject(String _name, String _description)
        { name = _name; description = _description; }
        

     public NamedObject(String _name)
        { this(_name, null); }
        

     public String getName()
        { return name; }
        

     protected void setName(String value)
        { name = value; }
        


     public String getDescription()
        { return description; }
        

     public void setDescription(String value)
        { description = value; }


     /**
      * Copies this name and description into the given object, which must be a NamedObject or the
      * cast throws. The object is returned for chaining.
      */
     public Object clone(Object object)
        { ((NamedObject)object).name = getName();
          ((NamedObject)object).description = getDescription();
          
          return object;
        }
        

     /**
      * An overload, not an override: it compares the name with a plain string.
      */
     public boolean equals(String value)
        { return name.equals(value); }
        

     public int hashCode()
        { return name.hashCode(); }
        

     /**
      * Any non-NamedObject argument makes the cast fail, and the caught exception turns that into
      * false.
      */
     public boolean equals(Object object)
        { try
             { return name.equals(((NamedObject)object).getName());
             }
          catch (ClassCastException exception)
             { return false;
             }
        }
        

     public Object clone()
        { return new NamedObject(getName(), getDescription());
        }
        

     public String toString()
        { if (description == null)
             return name;
          else
             return name + " (" + description + ")";
        }
        

   }
