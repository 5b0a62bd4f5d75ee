/*
 * Fourth administration level: it collects level 3 nodes through typed add and remove, and hangs
 * under a level 5 node or directly under the Government.
 */
package game.government.administration;

public class AdministrationLevel4 extends HigherAdministration {
    public AdministrationLevel4 (AdministrationLevel5 superior) {
        super (superior);
    }

    public AdministrationLevel4 (Government superior) {
        super (superior);
    }

    public String getLevelName () {
        return getGovernment().getLevelName(4);
    }

    protected void addSubordinate (AdministrationLevel3 value) {
        add(value);
    }

    protected void removeSubordinate (AdministrationLevel3 value) {
        remove (value);
    }
}
