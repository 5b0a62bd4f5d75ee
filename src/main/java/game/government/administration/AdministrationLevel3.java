/*
 * Third administration level: it collects level 2 nodes through typed add and remove, and its
 * superior is either a level 4 node or the Government itself.
 */
package game.government.administration;

public class AdministrationLevel3 extends HigherAdministration {
    public AdministrationLevel3 (AdministrationLevel4 superior) {
        super (superior);
    }

    public AdministrationLevel3 (Government superior) {
        super (superior);
    }

    public String getLevelName () {
        return getGovernment().getLevelName(3);
    }

    protected void addSubordinate (AdministrationLevel2 value) {
        add(value);
    }

    protected void removeSubordinate (AdministrationLevel2 value) {
        remove (value);
    }
}
