/*
 * Walks a NamedObjectList by index, as a ListIterator without add. current holds the index of the
 * last element returned and starts one below the requested start index. indexSet marks an iterator
 * placed at a nonzero start that has not moved yet, and previous first steps up past that mark.
 * Example: starting at 3 gives current 2, so next returns element 3 and previous returns element
 * 2.
 */
package game.libraries.general;

import java.util.ListIterator;
import java.util.NoSuchElementException;

public class NamedObjectIterator implements ListIterator
   { private NamedObjectList list;
     private int current;
     boolean indexSet;
     private boolean canRemove;
     private int oldCurrent;

     public NamedObjectIterator(NamedObjectList _list, int index)
        { list = _list;
          current = index - 1;
          indexSet = current != -1;
          canRemove = false;
        }
        

     public NamedObjectIterator(NamedObjectList _list)
        { this(_list, 0); }


     public void add(Object element) throws UnsupportedOperationException
        { throw new UnsupportedOperationException(); }
        

     public boolean hasNext()
        { return current < list.size() - 1; }
        

     public Object next() throws NoSuchElementException
        { oldCurrent = current;
          indexSet = false;

          int size = list.size();

          if (current < size - 1)
             { canRemove = true;
               return list.get(++current);
             }
          else
             throw new NoSuchElementException();
        }
        

     /**
      * From a start of 0, current is -1, which this accepts. previous then continues from the end
      * of the list.
      */
     public boolean hasPrevious()
        { return current != 0 || indexSet; }
        

     public Object previous() throws NoSuchElementException
        { oldCurrent = current;

          if (indexSet)
             { current++;
               indexSet = false;
             }

          if (hasPrevious())
             { if (current == -1) current = list.size();
               // Remove and set are allowed after previous only when the element returned was not
               // at index 0.
               canRemove = current > 1;
               return list.get(--current);
             }
          else
             throw new NoSuchElementException();
        }
        

     public int nextIndex()
        { return current + 1; }


     public int previousIndex()
        { if (current == -1) return -1; else return current - 1; }


     public void remove() throws IllegalStateException, UnsupportedOperationException
        { if (!canRemove)
             throw new IllegalStateException();

          list.remove(current);
          // Only after next is oldCurrent one below current. The following element has then
          // shifted into current's index, so the iterator steps back as if started there.
          if (oldCurrent == current - 1)
             { current--;
               indexSet = current != -1;
             }
          canRemove = false;
        }
        

     /**
      * Requires the same state as remove. The element is passed to list.put, not written at
      * current's index.
      */
     public void set(Object element)
     throws IllegalStateException, IllegalArgumentException, ClassCastException, UnsupportedOperationException
        { if (!canRemove)
             throw new IllegalStateException();

          list.put((NamedObject)element);
        }
        

   }
