package game.government.administration;

import java.util.Iterator;
import java.util.NoSuchElementException;

/** SquareIterator iterates over the MapSquares for all the components of an administration.
 * It is a top-level iterator - hasNext checks if we are at the end. 
 */
public class SquareIterator implements Iterator {
    /**
     * iterator walks the subordinates. squareIterator walks the current subordinate's squares. A
     * null nextAdministration means no squares remain.
     */
    Iterator iterator;
    Iterator squareIterator = null;
    Administration nextAdministration = null;

    public SquareIterator (Iterator _iterator) {
        iterator = _iterator;
        // Primes the first non-empty subordinate so hasNext is correct before any next call.
        getAdministrationIterator();
    }

    /** Get iterator to next piece of administration.
     * If none can be found, leave nextAdministration null as a signal to hasNext.
     */

    private void getAdministrationIterator () {
        while (iterator.hasNext()) {
            nextAdministration = (Administration) iterator.next();
            squareIterator = nextAdministration.squareIterator();
            // Subordinates with no squares are skipped, so a non-null nextAdministration always
            // has a square left when this returns.
            if (squareIterator.hasNext()) return;
        }
        nextAdministration = null;
    }

    public boolean hasNext () {
        if (nextAdministration == null) return false;
        if (squareIterator.hasNext()) return true;
        // The current subordinate is used up, so move to the next one that has squares.
        getAdministrationIterator();
        return (nextAdministration != null);
    }

    public Object next () throws NoSuchElementException {
        // next calls hasNext itself, so it crosses subordinate boundaries even when the caller
        // never calls hasNext.
        if (hasNext()) return squareIterator.next();
        else throw new NoSuchElementException ("Iterator next without hasNext");
    }

    public void remove () throws UnsupportedOperationException {
        throw new UnsupportedOperationException ("Cannot remove in element iterator");
    }
}
