/*
 * Second administration level: its typed add and remove accept only level 1 nodes, and it may sit
 * under a level 3 node or directly under a Government when upper levels are skipped.
 */
package game.government.administration;

public class AdministrationLevel2 extends HigherAdministration {
    public AdministrationLevel2 (AdministrationLevel3 superior) {
        super (superior);
    }

    public AdministrationLevel2 (Government superior) {
        super (superior);
    }

    public String getLevelName () {
        return getGovernment().getLevelName(2);
    }

    protected void addSubordinate (AdministrationLevel1 value) {
        add(value);
    }

    protected void removeSubordinate (AdministrationLevel1 value) {
        remove (value);
    }
}
