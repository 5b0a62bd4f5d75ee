/*
 * Top level below the Government, which is its only allowed superior; it collects level 4 nodes
 * and takes its label from the government's fifth name.
 */
package game.government.administration;

public class AdministrationLevel5 extends HigherAdministration {
    public AdministrationLevel5 (Government superior) {
        super (superior);
    }

    public String getLevelName () {
        return getGovernment().getLevelName(5);
    }

    protected void addSubordinate (AdministrationLevel4 value) {
        add(value);
    }

    protected void removeSubordinate (AdministrationLevel4 value) {
        remove (value);
    }
}
