/*
 * Interior administration node with an ordered list of subordinates; squareIterator chains their
 * own square iterators through SquareIterator, skipping subordinates with no squares, so squares
 * come out in the order the subordinates were added.
 */
package game.government.administration;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

public class HigherAdministration extends AbstractAdministration {
    private Collection subordinates;

    public HigherAdministration (Administration superior) {
        super (superior);
        subordinates = new ArrayList();
    }

    public Iterator iterator () {
        return subordinates.iterator();
    }

    public Iterator squareIterator () {
        return new SquareIterator(iterator());
    }

    protected void add (Administration value) {
        subordinates.add(value);
    }

    protected void remove (Administration value) {
        subordinates.remove(value);
    }
}
