/*
 * Base node of an administration tree: each node keeps an upward link, a name and optional
 * economic data, and answers getCiv and getGovernment by asking its superior. The question climbs
 * the chain until it reaches a Government, which overrides both methods to answer itself.
 * Subclasses supply squareIterator to say which map squares the node covers.
 */
package game.government.administration;

import game.economics.Economy;
import game.government.Civilization;

import java.util.Iterator;

/** An AbstractAdministration is a node in an administration tree:
 * It may have a superior and it knows its civilization.
 */
public abstract class AbstractAdministration implements Administration {
    private String name;
    private Administration superior;
    private Economy economy = null;

    public AbstractAdministration (Administration _superior) {
        superior = _superior;
    }
    
    public Civilization getCiv() {
        return superior.getCiv();
    }
    
    public Government getGovernment() {
        return superior.getGovernment();
    }

    public void setName (String value) {
        name = value;
    }

    public String getName() {
        return name;
    }

    public Administration getSuperior() {
        return superior;
    }

    public void setSuperior(Administration value) {
        superior = value;
    }
    
    public Economy getEconomy() {
        return economy;
    }
    
    public void setEconomy(Economy value) {
        economy = value;
    }

    public abstract Iterator squareIterator();
}
