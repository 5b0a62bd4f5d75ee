package game.economics;

import game.libraries.output.Output;

/**
* A subclass of Infrastructure for Kapital goods that feed an economic sector
*
*/
class InfrastructureForKapital  extends Infrastructure {

   InfrastructureForKapital(String name, double val, MapSquareEconomy econ) {
      super(name, val, econ);
      performSectorCheck();
   }

   private void performSectorCheck() {
   }

   /**
   * Given the economic info for the current map square, this method calculates the value of one unit of
   * this Infrastructure, in real dollar terms.  This value is later converted into $Kapital via the getPayoffRate() method
   * 
   * For a KapitalForProduction sector, the value of a unit is defined as the Marginal Productivity 
   * of its Kapital type, as defined in EconomicSector.getMarginalProductivityOfKapital()
   */
   float getValuePerTurnPerUnitOfInfra(MapSquareEconomy econ) {
      float valuePerTurn = 0f;
      // first try to get a sector with same name 
      EconomicSector theSector = econ.getEconSector(SectorInfo.getSectorNameFromInfraName(infraName));
      
      // The sector is looked up by the name derived from this infrastructure's name. When it
      // exists, one unit is worth that sector's marginal productivity of kapital.
      if (theSector != null) {
         valuePerTurn = theSector.getMarginalProductivityOfKapital();
      }
      else {
         // without a matching sector, a kapital order has no marginal productivity
         if (GovtEconOrdersInfo.getGovtEconOrdersInfo(infraName).isKapitalOrder()) {
            return 0f;  // no marginal productivity
         } 
      }
      
      return valuePerTurn;
   }
   
   /**
    * For this type of Infrastructure, calculates the amount to buy while still achieving payoffRateNeeded (in $Kapital dollar terms)
    * 
    * This has to be inverted since getPayoffRate spits out a $Kapital dollar payoff rate NOT a value in real $ terms
    */
   float getMaxUnitsToBuyWhileAchievingPayoffRate(float rateNeeded, BasicPrices prices, float valuePerTurn, float benefitFraction, MapSquareEconomy econ) {
      float payoffRate = getPayoffRate(prices, valuePerTurn, benefitFraction);  
      String sectorName =  SectorInfo.getSectorNameFromInfraName(infraName);
      EconomicSector sector = econ.getEconSector(sectorName);
      // Without a matching sector, the error is logged and nothing is bought.
      if (sector == null) {
         Output.economics.println("ERROR Bad Sector Name 2: "+sectorName+" in "+econ.getMapSquare().toString());
         return 0f;
      }

      /*
       * The following equations back the amount out of the Kapital production function,
       * using the sector's kapital exponent B.
       * 
       * The stock is scaled by ((rateNeeded + 1) / (payoffRate + 1)) ^ (1 / (B - 1)),
       * and the units to buy are the growth of the stock.
       */

      float kapitalExponent = SectorInfo.getKapitalExponent(sectorName, sector.getTechFactorA());
      
      // Example: with rateNeeded 0.1, payoffRate 0.21 and B 0.5, the ratio is 1.1/1.21, about
      // 0.909. The power is 1/(0.5-1) = -2, so the scale factor is about 1.21. When the two rates
      // are equal, the factor is 1.
      float stockScaleFactor = (float) Math.pow((rateNeeded+1)/(payoffRate+1), (float)1/(kapitalExponent -1) );
      
      // Value is the current stock, so this returns only the increase. In the example above, 21%
      // of the stock is bought. A factor below 1 gives a negative result.
      return value * (stockScaleFactor - 1);
   }
}
