package game.military;

import java.util.Iterator;

/**
  An object that contains a number of elements
  This interface provides a method to get an iterator over the contained elements.
 */
   public interface ElementContainer {
    /**
     * The iterator is untyped; callers cast each item.
     */
    public Iterator elementIterator();
  }
