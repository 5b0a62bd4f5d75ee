/*
 * Flattens an iterator over element containers into one iterator over all their elements, taking
 * each container's elementIterator in turn. hasNext advances the outer iterator lazily, one
 * container at a time, and next delegates to whichever inner iterator it left ready.
 */
package game.military.lists;

import game.military.ElementContainer;

import java.util.Iterator;
import java.util.NoSuchElementException;

public class ElementIterator implements Iterator {
  private Iterator iterator;
  private Iterator elementIterator = null;
  
  public ElementIterator(Iterator _iterator) {
    iterator = _iterator;
  }
  
  public boolean hasNext() {
    if (elementIterator != null  &&  elementIterator.hasNext()) {
      return true;
    }
    // Containers with no elements are skipped here, so next never reaches an exhausted inner
    // iterator.
    while (iterator.hasNext()) {
      ElementContainer unit = (ElementContainer) iterator.next();
      elementIterator = unit.elementIterator();
      if (elementIterator.hasNext()) {
        return true;
      }
    }
    return false;
  }
  
  public Object next() throws NoSuchElementException {
    if (!hasNext()) {
      throw new NoSuchElementException("Iterator next without hasNext");
    }
    return elementIterator.next();
  }
  
  public void remove() throws UnsupportedOperationException {
    throw new UnsupportedOperationException(
      "Cannot remove in element iterator");
  }
}
