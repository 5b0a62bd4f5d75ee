package game.economics;

/**
* Infrastructure that is for Military unit productions
*
*/
class InfrastructureForMilitaryUnit extends Infrastructure {

   InfrastructureForMilitaryUnit(String name, double val, MapSquareEconomy econ) {
      super(name, val, econ);
   }
   
   float getValuePerTurnPerUnitOfInfra(MapSquareEconomy econ) {
      CivEconomy civEcon = econ.getCivEconomy();
      float milSuppliesAsFractionOfIncome = civEcon.calculateCostOfGovernmentPurchases("Army Supplies") / civEcon.getEstimatedTaxIncomePerTurn();
      
      // the value falls as army supplies take a larger fraction of income,
      // and rises with how much of a full unit is already built
      return ( (3 - milSuppliesAsFractionOfIncome * 5) + (3f * value/InfrastructureInfo.getTotalUnitsRequiredToBuild(infraName))) / 7f;
   }
   
   /**
    * Buys in proportion to the estimated tax income, once the payoff rate
    * is no more than 0.2 below the rate needed
    */
   float getMaxUnitsToBuyWhileAchievingPayoffRate(float rateNeeded, BasicPrices prices, float valuePerTurn, float benefitFraction, MapSquareEconomy econ) {
	   
	   float returnUnitsInfraToBuy = 0f;
	   
       float payoffRate = getPayoffRate(prices, valuePerTurn, benefitFraction);
       
       float payoffRateDifference = payoffRate - rateNeeded;	   
       // Buying starts 0.2 below the needed rate and grows linearly from there. A difference of 0
       // buys 0.4 times the estimated tax income.
       if ( payoffRateDifference > -0.2 ) {   	   
    	   returnUnitsInfraToBuy = econ.getPublicSector().getEstimatedTaxIncomePerTurn() * (payoffRateDifference + 0.2f) * 2;
       }
       
	   return returnUnitsInfraToBuy;   
   }
}
