/*
 * Holds one sector's per-turn figures: output this turn and last turn, marginal and average
 * productivities of labor, resources or sites, and kapital, and the returns paid to each factor.
 * Callers first set the productivities, then the calculate methods use them to work out and store
 * wages and returns. Each factor's share of income is its marginal productivity divided by the sum
 * of all three.
 */
package game.economics;

class SectorStats {
    private EconomicSector econSector;

    /**
     * Together with producedAmountLastTurn, forms a one-step history that only setProducedAmount
     * advances.
     */
    private float producedAmount = 0;
    private float producedAmountLastTurn = 0;
    /**
     * Starts at 1.0 rather than 0 until setIncomePerUnitProduced is called.
     */
    private float incomePerUnitProduced = 1.0f;
    private float marginalProductivityOfLabor;
    private float marginalProductivityOfResourcesOrSites;
    private float marginalProductivityOfKapital;
    private float averageProductivityOfLabor;
    private float averageProductivityOfResourcesOrSites;
    private float averageProductivityOfKapital;
    private float wages;
    private float avgReturnOnResourcesOrSites;
    private float avgReturnOnKapital;

    SectorStats(EconomicSector econSec) {
        econSector = econSec;

    }

    /**
     * Pays labor its share of sales per worker: price times average labor productivity times
     * labor's importance. With price 3, average productivity 4 and marginal productivities 2, 1
     * and 1, importance is 2/4 = 0.5, so wages = 3 * 4 * 0.5 = 6. The result is stored as well as
     * returned.
     */
    float calculateWages(float effectiveFinalPrice) {
        return wages = effectiveFinalPrice * averageProductivityOfLabor * getImportanceOfLaborInProduction();
    }

    /**
     * Same form as calculateWages, using kapital's average productivity and importance. The result
     * overwrites avgReturnOnKapital.
     */
    float calculateAvgReturnOnKapital(float effectiveFinalPrice) {
        return avgReturnOnKapital = effectiveFinalPrice * averageProductivityOfKapital * getImportanceOfKapitalInProduction();
    }

    float calculateAvgReturnOnResourcesOrSites(float effectiveFinalPrice) {
        return avgReturnOnResourcesOrSites = effectiveFinalPrice * averageProductivityOfResourcesOrSites * getImportanceOfResourcesOrSitesInProduction();
    }

    /**
     * Copies the old value before overwriting it, so calling this twice in one turn loses the
     * earlier turn's figure.
     */
    void setProducedAmount(float newProducedAmount) {
        producedAmountLastTurn = producedAmount;
        producedAmount = newProducedAmount;
    }

    float getProducedAmount() {
        return producedAmount;
    }

    float getProducedAmountLastTurn() {
        return producedAmountLastTurn;
    }


    /**
     * Denominator for the three importance shares, which therefore sum to 1 when it is nonzero. If
     * all three productivities are 0, each share becomes 0/0, which in float arithmetic gives NaN
     * rather than throwing.
     */
    private float getSumOfMarginalProductivities() {
        return marginalProductivityOfLabor + marginalProductivityOfResourcesOrSites +
                marginalProductivityOfKapital;
    }

    /**
     * Labor's fraction of the summed marginal productivities. It reads the current fields, so the
     * setters must run before the calculate methods use it.
     */
    float getImportanceOfLaborInProduction() {
        return marginalProductivityOfLabor /
                getSumOfMarginalProductivities();
    }

    float getImportanceOfResourcesOrSitesInProduction() {
        return marginalProductivityOfResourcesOrSites /
                getSumOfMarginalProductivities();
    }

    float getImportanceOfKapitalInProduction() {
        return marginalProductivityOfKapital /
                getSumOfMarginalProductivities();
    }

    void setMarginalProductivityOfLabor(float newMarginalProductivityOfLabor) {
        marginalProductivityOfLabor = newMarginalProductivityOfLabor;
    }

    float getMarginalProductivityOfLabor() {
        return marginalProductivityOfLabor;
    }

    void setMarginalProductivityOfResourcesOrSites(float newMarginalProductivityOfResourcesOrSites) {
        marginalProductivityOfResourcesOrSites = newMarginalProductivityOfResourcesOrSites;
    }

    float getMarginalProductivityOfResourcesOrSites() {
        return marginalProductivityOfResourcesOrSites;
    }

    void setMarginalProductivityOfKapital(float newMarginalProductivityOfKapital) {
        marginalProductivityOfKapital = newMarginalProductivityOfKapital;
    }

    float getMarginalProductivityOfKapital() {
        return marginalProductivityOfKapital;
    }

    void setAverageProductivityOfLabor(float newAverageProductivityOfLabor) {
        averageProductivityOfLabor = newAverageProductivityOfLabor;
    }

    float getAverageProductivityOfLabor() {
        return averageProductivityOfLabor;
    }

    void setAverageProductivityOfResourcesOrSites(float newAverageProductivityOfResourcesOrSites) {
        averageProductivityOfResourcesOrSites = newAverageProductivityOfResourcesOrSites;
    }

    float getAverageProductivityOfResourcesOrSites() {
        return averageProductivityOfResourcesOrSites;
    }

    void setAverageProductivityOfKapital(float newAverageProductivityOfKapital) {
        averageProductivityOfKapital = newAverageProductivityOfKapital;
    }

    float getAverageProductivityOfKapital() {
        return averageProductivityOfKapital;
    }

    void setWages(float newWages) {
        wages = newWages;
    }

    float getWages() {
        return wages;
    }

    void setAvgReturnOnResourcesOrSites(float newAvgReturnOnResourcesOrSites) {
        avgReturnOnResourcesOrSites = newAvgReturnOnResourcesOrSites;
    }

    float getAvgReturnOnResourcesOrSites() {
        return avgReturnOnResourcesOrSites;
    }

    void setAvgReturnOnKapital(float newAvgReturnOnKapital) {
        avgReturnOnKapital = newAvgReturnOnKapital;
    }

    float getAvgReturnOnKapital() {
        return avgReturnOnKapital;
    }

    void setIncomePerUnitProduced(float newIncomePerUnitProduced) {
        incomePerUnitProduced = newIncomePerUnitProduced;
    }

    float getIncomePerUnitProduced() {
        return incomePerUnitProduced;
    }

}
