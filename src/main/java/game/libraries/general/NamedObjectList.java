package game.libraries.general;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.Iterator;
import java.util.ListIterator;
import java.util.Map;
import java.util.Set;
import java.util.SortedMap;
import java.util.TreeMap;

import javax.swing.AbstractListModel;
import javax.swing.JLabel;

/**
 *  An implementation of a List of NamedObjects.  It also extends
 *  ListModel, so NamedObjects can be fed into a ListModel by a
 *  NamedObjectList, and SortedMap, so that NamedObjects can be
 *  referred to by their names.  Data is stored in a TreeMap,
 *  and rearranged into an ArrayList for index lookups.
 *  General housekeeping is currently double-linked between these
 *  two lists, so consistency is not guaranteed if one of them
 *  is changed without the other.
 */
public class NamedObjectList
     extends AbstractListModel
  implements SortedMap, NamedObjectInterface, Cloneable {

  // Our members
  TreeMap map;
  TreeMap indexMap;
  ArrayList indexedList;

  // If true, getElementAt returns JLabels.
  boolean useJLabels = false;

  // The member containing the name and description
  NamedObject listName;

  /**
   * Pairs an object with its position in sorted name order; the index is fixed when
   * makeIndexedList builds the entry.
   */
  private class Data {
    int                index;
    NamedObjectInterface namedObject;

    Data( int                i, 
	  NamedObjectInterface o ) {
      index       = i;
      namedObject = o;
    }
  }

  /** Default constructor, which initializes the storage but leaves the name unset. */
  protected NamedObjectList() {
    map         = new TreeMap();
    indexMap    = new TreeMap();
    indexedList = new ArrayList();
  }


  /** Takes name and description. */
  public NamedObjectList( String name,
			  String description ) {
    this();
    listName    = new NamedObject( name, description );
  }

  /** Takes only name. */
  public NamedObjectList( String name ) {
    this( name, null );
  }

  /** Tacks on a delimiter. */
  public NamedObjectList( String name,
			  String description,
			  String delim ) {
    this( name, description );
    delimiter = delim;
  }


  /** Simple delegated get methods. */
  public String getName() {
    return listName.getName();
  }

  public String getDescription() {
    return listName.getDescription();
  }

  public void setDescription( String value ) {
    listName.setDescription( value );
  }

  /** Copies this list's contents into the given list. */
  public Object clone( Object o ) {
    NamedObjectList list = (NamedObjectList)o;
    list.listName  = (NamedObject)listName.clone();
    // The copy shares this list's listener registry rather than getting an empty one, so listeners
    // here also hear the copy's events.
    list.listenerList = listenerList;
    // The copy's entries refer to the same objects as this list. putAll fires no list events.
    list.putAll( this );
    list.delimiter = delimiter;
    return list;
  }


  /* Collection-style methods: */

  /**
   *  Add a single NamedObject.
   */
  public void add( Object o ) 
    throws IllegalArgumentException,
           ClassCastException,
           UnsupportedOperationException {
    // put tells the listeners.
    put( o );
  }
  
  /**
   *  Add all NamedObjects from the specified Collection to this one.
   */
  public boolean addAll( Collection c )  
    throws IllegalArgumentException,
           ClassCastException,
           UnsupportedOperationException {
    boolean result = false;
    Iterator iterator = c.iterator();
    Object   object;

    while ( iterator.hasNext() ) {
      object = iterator.next();
      put( object );
      result = true;
    }
    return result;
  }

  /** Does the list contain this object? */
  public boolean contains( Object o ) {
    return map.containsKey( o );
  }

  /** Does the list contain all these objects? */
  public boolean containsAll( Collection c ) {
    Iterator iterator = c.iterator();
    String   name;

    while ( iterator.hasNext() ) {
      name = (String)iterator.next();
      if ( ! map.containsKey( name ) ) return false;
    }
    return true;
  }
    
  /** Empties the list out. */
  public void clear() {
    int size = size();
    map.clear();
    makeIndexedList();
    if ( size > 0 ) fireIntervalRemoved( this, 0, size - 1 );
  }      

  /** Does the specified Object equal this one? */
  public boolean equals( Object o ) {
    return o instanceof NamedObjectList
      && map.entrySet().equals( ( (NamedObjectList)o ).map.entrySet() );
  }
    
  /** How many objects are in the list? */
  public int size() {
    return map.size();
  }

  /** Are we empty? */
  public boolean isEmpty() {
    return size() == 0;
  }


  /* List-style methods: */

  /** Get the i'th element. */
  public Object get( int index ) 
    throws IndexOutOfBoundsException {
    checkBounds( index );
    return ( (Data)indexedList.get( index ) ).namedObject;
  }

    
  /** If element is found, return its index, else return -1. */
  public int indexOf( Object o ) {
    // Lookup is by name, not by object; anything that is not a String gives -1.
    String  name;
    Integer index;

    try {
      name  = (String)o;
      index = (Integer)indexMap.get( name );
      if ( index == null ) return -1;
      else return index.intValue();
    } catch ( ClassCastException e ) {
      return -1;
    }
  }

  public Iterator iterator() {
    return new NamedObjectIterator( this );
  }
  
  /**
   * Names are unique keys, so the first and last index of a name are the same.
   */
  public int lastIndexOf( Object o ) {
    return indexOf( o );
  }
  
  public ListIterator listIterator() {
    return new NamedObjectIterator( this );
  }
  public ListIterator listIterator( int index )
    throws IndexOutOfBoundsException {
    checkBounds( index );
    return new NamedObjectIterator( this, index );
  }
    
  /** Remove the i'th object. */
  public Object remove( int index ) {
    checkBounds( index );
    // The object is read before removal, because afterwards its slot holds the next name in order.
    NamedObjectInterface object = ( (Data)indexedList.get( index ) ).namedObject;
    removeName( object.getName() );
    makeIndexedList();
    // Listeners are told the old position, taken before the rebuild shifted later entries down by
    // one.
    fireIntervalRemoved( index );
    return object;
  }

  /** Remove all the specified NamedObjects from the list. */
  public boolean removeAll( Collection c )
    throws UnsupportedOperationException {

    boolean  result = false;
    Iterator iterator = c.iterator();
    String   name;
    boolean  thisOneRemoved;
    int      index;

    while ( iterator.hasNext() ) {
      name  = (String)iterator.next();
      // The index is captured before removal; once the list is rebuilt the name is gone and
      // getIndex would return -1.
      index = getIndex( name );
      thisOneRemoved = removeName( name );
      result = result || thisOneRemoved;
      makeIndexedList();
      if ( thisOneRemoved ) {
	fireIntervalRemoved( index );
      }
    }
    return result;
  }

  /** Remove all elements from the list not specified in this collection. */
  public boolean retainAll( Collection c )
    throws UnsupportedOperationException {

    boolean  result = false;
    
    int    index;
    Object key;
    Iterator keyIterator;
    boolean  thisOneRemoved;
    boolean  fullLoop;

    // Restart the scan after every removal, since the key iterator is invalidated.
    do {
      fullLoop     = true;
      keyIterator  = map.keySet().iterator();
      while ( keyIterator.hasNext() ) {
	key = keyIterator.next();
	if ( ! c.contains( key ) ) {
	  index = getIndex( (String)key );
	  // An index of -1 means indexMap does not list this key, so it is neither removed nor
	  // reported.
	  if ( index > -1 ) {
	    thisOneRemoved = removeName( key );
	    makeIndexedList();
	    if ( thisOneRemoved ) {
	      fireIntervalRemoved( index );
	      result   = true;
	      fullLoop = false;
	      break;
	    }
	  }
	}
      }
    } while ( ! fullLoop );
    return result;
  }

  /** Replace the object at the specified index with the given object. */
  public Object set( int    index,
		     Object element )
    throws IndexOutOfBoundsException,
           IllegalArgumentException,
           ClassCastException,
           UnsupportedOperationException {
    throw new UnsupportedOperationException();
  }

  /** Convert the data back into an ordinary array. */
  public Object[] toArray() {
    Object[] array = new Object[size()];

    for ( int ind=0; ind<array.length; ind++ ) {
      array[ind] = ( (Data)indexedList.get( ind ) ).namedObject;
    }
    return array;
  }

  /** ... same thing, but you provide the array too.  Can be a
      superclass, but must match the object in the list. */
  public Object[] toArray( Object[] array ) {
    Object[] result;

    if ( array.length >= size() ) result = array;
    else                          result = new Object[size()];

    for ( int ind=0; ind<size(); ind++ ) {
      result[ind] = ( (Data)indexedList.get( ind ) ).namedObject;
    }
    return result;
  }


  /* Methods required by Map: */

  /** Returns true if this key is found in the Map. */
  public boolean containsKey( Object o )
    throws NullPointerException,
           ClassCastException {
    return map.containsKey( (String)o );
  }

  /** Returns true if this object is in the list. */
  public boolean containsValue( Object o ) {
    return map.containsValue( o );
  }
    
  /** Return all keys in this list. */
  public Set keySet() {
    return map.keySet();
  }
    
  /** Return a set of all key-value pairs in the list. */
  public Set entrySet() {
    return map.entrySet();
  }

  /** Return the object associated to this key. */  
  public Object get( Object key ) 
    throws NullPointerException {
    if ( key == null ) throw new NullPointerException();
    return map.get( (String)key );
  }
  
  /** Return all values in this Map. */
  public Collection values() {
    return map.values();
  }
    
  /** Add these objects to the Map. */
  public Object put( Object key,
		     Object value )
    throws NullPointerException {
    if ( key == null ) throw new NullPointerException();
    // A null result from the TreeMap means the name was new, so listeners get an add event;
    // otherwise the value was replaced and they get a change event.
    Object result = map.put( (String)key, value );
    // Rebuilt before firing so getIndex finds the entry's new position.
    makeIndexedList();
    if ( result == null ) {
	fireIntervalAdded( ( (NamedObjectInterface) value ).getName() );
    } else {
      fireContentsChanged( ( (NamedObjectInterface) value ).getName() );
    }
    return result;
  }

  /** Insert all the key, value pairs from the specified Map into
      this Map. */
  public void putAll( Map t ) {
    // Unlike put, this fires no list events; listeners are not told about the new entries.
    map.putAll( t );
    makeIndexedList();
  }

  /** Remove this key from the Map. */
  public Object remove( Object o )
    throws UnsupportedOperationException {
    String name      = (String)o;
    Object returnVal = get( name );
    // The position is read before removal, for the same reason as in remove(int).
    int    index     = getIndex( name );

    if ( index > -1 ) {
      removeName( name );
      makeIndexedList();
      fireIntervalRemoved( index );
    }
    return returnVal;
  }
    

  /* Methods required by SortedMap: */

  /** Return the comparator that arranges the names inside the Map.
        Returns null because it uses natural order.
    */
  public Comparator comparator() {
    return map.comparator();
  }

    
    
/* Not implementable with a List: */
  public Object  firstKey() { return null; }
  public SortedMap headMap( Object toKey ) { return null; }
  public Object  lastKey() { return null; }
  public SortedMap subMap( Object fromKey, Object toKey ) { return null; }
  public SortedMap tailMap( Object fromKey ) { return null; }


  /* Methods required by ListModel: */
  
  /** Get the object at this index; JLabel, if useJLabels, otherwise
      name. */
  public Object getElementAt( int index ) {
    // An empty list answers null instead of reaching into indexedList.
    if ( size() == 0 ) return null;
    String name = ( (Data)indexedList.get( index ) ).namedObject.getName();
    if ( useJLabels ) return new JLabel( name );
    else              return name;
  }

  /** Return the size of the list. */
  public int getSize() {
    return size();
  }
  
  
  /** Adds this object to the ListModel. */
  public void put( Object element ) 
    throws ClassCastException {
    put( ( (NamedObjectInterface)element ).getName(),
	 element );
  }
  

  protected void setName( String value ) {
    // Keeps the current description and replaces only the name.
    listName = new NamedObject( value, getDescription() );
  }

  private String delimiter = "\n";
  public void setDelimiter( String value ) {
    delimiter = value;
  }

  
  public Object clone() {
    return clone( new NamedObjectList() );
  }

  public String toString() {
    String result = listName.toString() + " contains:";
    // The first value always follows a newline; each later value follows the configured delimiter.
    // With delimiter ", " and values a and b the text ends with newline, then "a, b".
    String baseDelimiter = "\n";
    Iterator iterator;
    if ( map.isEmpty() ) result += " nothing";
    else {
      iterator = map.values().iterator();
      while ( iterator.hasNext() ) {
	result += baseDelimiter + iterator.next().toString();
	baseDelimiter = delimiter;
      }
    }
    return result;
  }



  /** Makes getElementAt return JLabels. */
  public void setUseJLabels() {
    useJLabels = true;
  }

  /** Private methods: */
  private void makeIndexedList() {
    indexedList = new ArrayList( map.size() );
    indexMap    = new TreeMap();
    Iterator iterator = map.values().iterator();
    Data data;
    int  index = 0;
    NamedObjectInterface object;
    String name;
    while ( iterator.hasNext() ) {
      object = (NamedObjectInterface)iterator.next();
      data   = new Data( index, object );
      name   = object.getName();
      indexedList.add( index, data );
      indexMap.put( name, new Integer( index ) );
      index++;
    }
  }

  private boolean removeName( Object o ) {
    if ( contains( o ) ) {
      map.remove( o );
      return true;
    } else {
      return false;
    }
  }

  private int getIndex( String name ) {
    Integer index = (Integer)indexMap.get( name );
    if ( index == null ) return -1;
    return index.intValue();
  }

  private void fireContentsChanged( String name ) {
    // Only correct after makeIndexedList has run for the current contents.
    int index = getIndex( name );
    fireContentsChanged( this, index, index );
  }

  private void fireIntervalAdded( String name ) {
    int index = getIndex( name );
    fireIntervalAdded( this, index, index );
  }

  private void fireIntervalRemoved( int index ) {
    fireIntervalRemoved( this, index, index );
  }


  private void checkBounds( int index )
    throws IndexOutOfBoundsException {
    if ( index >= 0 && index <= size() ) return;
    else throw new IndexOutOfBoundsException();
  }
}
