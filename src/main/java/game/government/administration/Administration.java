package game.government.administration;

import game.economics.Economy;
import game.government.Civilization;

import java.util.Iterator;

public interface Administration {
    public Civilization getCiv() ;
    public Government getGovernment ();
    public void setName (String value) ;
    public String getName () ;
    public Administration getSuperior () ;
    public void setSuperior (Administration value) ;
    /**
     * Iterates over the map squares covered by this node and every node below it.
     */
    public Iterator squareIterator ();

    /** Get the economic information for this piece of the world
     */
    public Economy getEconomy ();
    /** Set the economic information for this piece of the world
     */
    public void setEconomy (Economy value);
}
