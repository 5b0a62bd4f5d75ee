/*
 * Leaf of the administration tree, bound to one map square; its squareIterator yields just that
 * square, and its label is the first entry of the government's name list.
 */
package game.government.administration;

import game.geography.MapSquare;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

/** AdministrationLevel1 handles the one-square components of a civ's organization
 */
public class AdministrationLevel1 extends AbstractAdministration {
    private MapSquare square;

    /**
     * Only the upward link is set here; the superior's subordinate list is filled separately
     * through its addSubordinate.
     */
    public AdministrationLevel1 (AdministrationLevel2 superior, MapSquare _square) {
        super(superior);
        square = _square;
    }

    public MapSquare getSquare () {
        return square;
    }

    public String getLevelName () {
        return getGovernment().getLevelName(1);
    }

    public Iterator squareIterator () {
        Collection list = new ArrayList();
        list.add(getSquare());
        return list.iterator();
    }
}
