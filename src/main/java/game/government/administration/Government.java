/*
 * Root of one civilization's administration tree: having no superior, it answers getCiv and
 * getGovernment itself, which ends the upward lookups of lower nodes. It also owns the production
 * queue and the per-level names, and reaches squares through a single subordinate.
 */
package game.government.administration;

import game.government.Civilization;
import game.government.ProductionQueue;

import java.util.Iterator;

public class Government extends AbstractAdministration {
    private Administration subordinate;
    private Civilization civ;
    private String[] nameList = {"Square", "District", "Province", "Region", "Government"};
    private ProductionQueue productionQueue;

    public Government (Civilization _civ) {
        super (null);
        civ = _civ;
        productionQueue = new ProductionQueue(civ);
    }

    public Civilization getCiv() {
        return civ;
    }

    public ProductionQueue getProductionQueue () {
        return productionQueue;
    }

    public void productionCycle () {
        productionQueue.productionCycle();
    }
    public void setNames (String[] values) {
        nameList = values;
    }

    public String getLevelName (int ind) {
        // Levels count from 1, so level 3 reads index 2, which holds Province with the default
        // names.
        return nameList[ind - 1];
    }
    
    public Government getGovernment () {
        return this;
    }

    /**
     * Must be called before squareIterator, because the subordinate field starts null.
     */
    public void setSubordinate(Administration value) {
        subordinate = value;
    }

    public Iterator squareIterator() { 
        return subordinate.squareIterator();
    }
}
