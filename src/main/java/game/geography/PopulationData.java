package game.geography;

import game.economics.Infrastructure;
import game.libraries.output.Output;
import game.movement.MapInputMode;
import game.people.EthnicGroup;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

/**
 * The population of a square consists of a set of EthnicGroups, which are
 * collections of citizens with a particular culture/nationality.
 *
 */
public class PopulationData {
    /**
     * Used to reach the economy and to check whether this square is the selected one for debug
     * output.
     */
    MapSquare square;                // The square where the population lies

    /**
     * addEthnicGroup makes no duplicate check, and getEthnicGroup returns the first group with a
     * matching nationality.
     */
    private Collection ethnicGroups = new ArrayList();

    public PopulationData(MapSquare mapSquare) {
        square = mapSquare;
    }

    /**
     * Run our portion of the population turn, incl. calculating starvation,
     * growth etc.
     */
    public void populationTurn () {

        // Read before any growth is applied, so food per head uses the population at the start of
        // the turn.
        int pop = square.getPopulation();

        // Food

        // Get the amount of food eaten by the population, then reset it
        Infrastructure foodInfra =
            square.getMapSquareEconomy().getInfrastructureHere("food for people");
        // The value is taken and then set to 0, so the next turn's consumption builds up from
        // zero.
        float food = foodInfra.getValue();
        foodInfra.setValue(0);

        // Modify populace by growthX based on food eaten
        float growthX = getPopGrowthX(pop, food);
        applyPopulationGrowthFromFood(growthX);
    }

    /**
     * @return the total population of this square.
     */
    public int getPopulation() {
        // Iterate over ethnic groups
        int population = 0;
        for (Iterator i = ethnicGroups.iterator(); i.hasNext();) {

            // Get next ethnic group
            EthnicGroup ethnicGroup = (EthnicGroup)i.next();

            // Add population
            population = population + ethnicGroup.getPopulation();
        }
        return population;
    }

    /**
     * Add populationToAdd to the total population in this square by adding
     * proportions to all the ethnic groups in the square equal to their
     * proportion of the original population - not adding to ethnic groups
     * of those with no members (obviously).
     *
     * @param populationToAdd - double will be rounded
     * @return the total population after the addition
     */
    public int addToPopulationEGProportionConstant(double populationToAdd) {
        // The multiplier is (population + added) / population: with 200 people and 50 added it is
        // 1.25, so groups of 120 and 80 become 150 and 100. Each result is truncated by the int
        // cast, so the total is recounted for the return value. A negative amount shrinks every
        // group in the same way.
        int population = getPopulation();

        // Used for multiplying each ethnic groups population
        // to get population to add
        double populationMultiplier = (population + populationToAdd) / population;

        // Iterate over ethnic groups, adding a portion of the populationToAdd to each
        for (Iterator i = ethnicGroups.iterator(); i.hasNext();) {

            // Get next ethnic group
            EthnicGroup ethnicGroup = (EthnicGroup)i.next();

            // Scale population by populationMultiplier
            ethnicGroup.setPopulation(
                (int)(ethnicGroup.getPopulation()*populationMultiplier));
        }

        // Return the population after the change
        return getPopulation();
    }


    /**
     * Add an EthnicGroup to the square.
     */
    public void addEthnicGroup(EthnicGroup group)
    {
        // The group is pointed back at this square before it joins the list.
        group.setLocation(square);
        ethnicGroups.add(group);
    }


    /**
     * Return ethnic group named 'nationality' living in this square.
     */
    public EthnicGroup getEthnicGroup(String nationality)
    {
        for (Iterator i = ethnicGroups.iterator(); i.hasNext();) {
            EthnicGroup grp = (EthnicGroup)i.next();
            if (grp.getNationality().equals(nationality)) {
                return grp;
            }
        }
        return null;
    }


    /**
     * Does the square contain a population
     */
    public boolean isPopulated()
    {
        // True as soon as one group is present, even if that group's population is 0.
        return !ethnicGroups.isEmpty();
    }


    /**
     * Get the collection of ethnic group objects in the square.
     */
    public Iterator getEthnicGroups()
    {
        return ethnicGroups.iterator();
    }



    /**
     * Modify food consumed per person in each slot to get the population
     * multiplier
     *
     * @return float growthX - the multiplier applied to the population
     * this season
     */
    private float getPopGrowthX(int pop, float food)
    {
        // Food eaten per head, scaled by 1000
        float foodEatenPerHead = 1000*food / (float)pop;

        // This copy of the formula is only printed; it has to be kept in step with the return
        // below.
        if (MapInputMode.getSelectedSquare() == square) {
            Output.economics.println("--------------------------------------------");
            Output.economics.println(
                "foodEatenPerHead = "+foodEatenPerHead+
                ", growthX= "+
                (float)(1+(4-( (float)100/ Math.pow((foodEatenPerHead+1),2)) )/100));
        }

        // Multiplier rises towards 1.04 as food per head increases
        return (float)(1+(4-(float)100/
                     Math.pow((foodEatenPerHead+1),2)
                     )/100);

    }


    /**
     * Apply the growthX to each ethnic group.
     *
     * @param growthX - the multiplier applied to each group's population
     */
    private void applyPopulationGrowthFromFood (float growthX) {

        // Iterate over ethnic groups, multiplying each group's population
        // by growthX.
        for (Iterator i = ethnicGroups.iterator(); i.hasNext();) {

            // Get next ethnic group
            EthnicGroup ethnicGroup = (EthnicGroup)i.next();

            // Get population
            int pop = ethnicGroup.getPopulation();

            // The change is printed before setPopulation, and the new value after it.
            if (MapInputMode.getSelectedSquare() == square) {
                Output.economics.print(
                    "Population of "+
                    ethnicGroup.getNationality()+" in "+square.getName()+
                    " changes by: "+((growthX-1)*pop));
            }

            // Apply growth
            ethnicGroup.setPopulation(
                Math.round(growthX*pop));

            if (MapInputMode.getSelectedSquare() == square) {
                Output.economics.println(
                    " to "+ethnicGroup.getPopulation());
            }
        }
    }

}
