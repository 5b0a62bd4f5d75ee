/*
 * Keeps a static table that maps each infrastructure type name to the food, manufactured goods and
 * services one unit needs, a persistence flag, a decay rate and the total units needed to build
 * it. A static initializer fills the table with fixed types, and addToInfrastructureInfo adds
 * entries or replaces them by name. The static lookups take a type name and price one unit from
 * BasicPrices, build a negative GoodsBundle that a Marketplace values for a government purchase,
 * or report decay and completion limits. createInfraInfoForUnits registers a government order for
 * each military unit archetype's cost type.
 */
package game.economics;

import game.libraries.output.Output;
import game.military.UnitArchetype;

import java.util.HashMap;
import java.util.Iterator;

/**
* Table of the infrastructure types, with the basic goods needed to buy one unit of each
* and their decay rates.
*
*/
public class InfrastructureInfo {

   /**
    * Raw HashMap from type name to InfrastructureInfo, shared by every static method; putting an
    * existing name replaces the old entry.
    */
   private static HashMap theInfraTypes = new HashMap();

   /**
    * Marks a type with no completion limit; canBeCompleted tests for exact equality with this
    * value.
    */
   private static float OPEN_ENDED = 10000000000f;
   
   // instance variables
   private String infraTypeName;
   private boolean persistent;
   /**
    * Changed only by the seven-argument constructor.
    */
   private float totalUnitsRequiredToBuild = OPEN_ENDED;  // normal infra is open ended
   private float foodToBuyOneUnit, prodToBuyOneUnit,
      servToBuyOneUnit, decayRate;


   static {
      InfrastructureInfo tempInfraInfo;
      // Arguments are name, persistent, food, manufactured goods, services, then decay rate; the
      // three input shares of each entry here sum to 1, e.g. farm kapital takes .3 food, .5 goods
      // and .2 services per unit.
      tempInfraInfo = new InfrastructureInfo("farm kapital", true, .3f, .5f, .2f, .05f);
      theInfraTypes.put(tempInfraInfo.getInfraTypeName(), tempInfraInfo);

      tempInfraInfo = new InfrastructureInfo("resources kapital", true, 0f, .9f, .1f, .05f);
      theInfraTypes.put(tempInfraInfo.getInfraTypeName(), tempInfraInfo);

      tempInfraInfo = new InfrastructureInfo("production kapital", true, 0f, .9f, .1f, .05f);
      theInfraTypes.put(tempInfraInfo.getInfraTypeName(), tempInfraInfo);

      tempInfraInfo = new InfrastructureInfo("services kapital", true, 0f, .8f, .2f, .05f);
      theInfraTypes.put(tempInfraInfo.getInfraTypeName(), tempInfraInfo);

      tempInfraInfo = new InfrastructureInfo("consumer stuff", true, .1f, .5f, .4f, .5f);
      theInfraTypes.put(tempInfraInfo.getInfraTypeName(), tempInfraInfo);


      // These two entries are not persistent and do not decay; each is made from a single input
      // good.
      tempInfraInfo = new InfrastructureInfo("res for prod", false, 0f, 0f, 1f, .0f);
      theInfraTypes.put(tempInfraInfo.getInfraTypeName(), tempInfraInfo);

      tempInfraInfo = new InfrastructureInfo("food for people", false, 1f, 0f, 0f, .0f);
      theInfraTypes.put(tempInfraInfo.getInfraTypeName(), tempInfraInfo);

      tempInfraInfo = new InfrastructureInfo("gold mine kapital", true, 0f, .9f, .1f, .02f);
      theInfraTypes.put(tempInfraInfo.getInfraTypeName(), tempInfraInfo);
      
      tempInfraInfo = new InfrastructureInfo("tin mine kapital", true, 0f, .9f, .1f, .02f);
      theInfraTypes.put(tempInfraInfo.getInfraTypeName(), tempInfraInfo);
      
      tempInfraInfo = new InfrastructureInfo("salt mine kapital", true, 0f, .9f, .1f, .02f);
      theInfraTypes.put(tempInfraInfo.getInfraTypeName(), tempInfraInfo);
      
      tempInfraInfo = new InfrastructureInfo("cloth kapital", true, 0f, .7f, .3f, .02f);
      theInfraTypes.put(tempInfraInfo.getInfraTypeName(), tempInfraInfo);

      // Army Supplies and Road Building have a decay rate of zero.
      tempInfraInfo = new InfrastructureInfo("Army Supplies", true, .7f, .1f, .2f, 0);
      theInfraTypes.put(tempInfraInfo.getInfraTypeName(), tempInfraInfo);

      tempInfraInfo = new InfrastructureInfo("education", true, 0f, .1f, .9f, .04f);
      theInfraTypes.put(tempInfraInfo.getInfraTypeName(), tempInfraInfo);
      
      tempInfraInfo = new InfrastructureInfo("Road Building", true, 0f, .2f, .8f, 0f);
      theInfraTypes.put(tempInfraInfo.getInfraTypeName(), tempInfraInfo);
      
   }

   public InfrastructureInfo(String InfraTypeName, boolean isPersistent, float theFoodToBuyOneUnit,
      float theProdToBuyOneUnit, float theServicesToBuyOneUnit, float theDecayRate) {
         infraTypeName = InfraTypeName;
         persistent = isPersistent;
         foodToBuyOneUnit = theFoodToBuyOneUnit;
         prodToBuyOneUnit = theProdToBuyOneUnit;
         servToBuyOneUnit = theServicesToBuyOneUnit;
         decayRate = theDecayRate;
   }

   
   /*
    * This constructor is for cases that customize the total units required to build,
    * instead of leaving it open ended
    */
   public InfrastructureInfo(String InfraTypeName, boolean isPersistent, float theFoodToBuyOneUnit,
	      float theProdToBuyOneUnit, float theServicesToBuyOneUnit, float theDecayRate, 
	      float _totalUnitsRequiredToBuild) {
		   // Delegates so the six shared fields are set the same way, then replaces the OPEN_ENDED
		   // default.
		   this(InfraTypeName, isPersistent, theFoodToBuyOneUnit,
			      theProdToBuyOneUnit, theServicesToBuyOneUnit, theDecayRate);
		   totalUnitsRequiredToBuild = _totalUnitsRequiredToBuild;
   }


   /**
    * The iterator must yield only UnitArchetype objects, or the cast throws ClassCastException.
    */
   public static void createInfraInfoForUnits(Iterator iter) {
      while (iter.hasNext()) {
         UnitArchetype archetype = (UnitArchetype) iter.next();

         InfrastructureInfo tempInfraInfo = archetype.getCost();
         // Uses the name of the archetype's cost entry as a "military"/"army unit" order; the cost
         // entry itself is not put into theInfraTypes here.
         GovtEconOrdersInfo tempOrderInfo =  GovtEconOrdersInfo.factory(tempInfraInfo.getInfraTypeName(), "military", "army unit", null, false);

         GovtEconOrdersInfo.addToGovtEconOrdersInfo(tempOrderInfo);
      }
   }





   /**
   * gets the dollar price of one unit of this infrastructure type
   * This is based on prices of the inputs
   */
   static float getPriceOfOneUnitOf(String infraName, BasicPrices prices) {
      InfrastructureInfo tempInfraInfo = (InfrastructureInfo) theInfraTypes.get(infraName);
      if (tempInfraInfo == null) {
         Output.economics.println("ERROR InfrastructureInfo: InfraType "+infraName+" not found in getPriceOfOneUnitOf");
      }

      // Weights each input share by its market price, e.g. farm kapital at food 2, goods 1,
      // services 3 costs .3*2 + .5*1 + .2*3 = 1.7.
      float price = 0f;

      price += tempInfraInfo.foodToBuyOneUnit * prices.getFoodPrice();
      price += tempInfraInfo.prodToBuyOneUnit * prices.getMfgGoodsPrice();
      price += tempInfraInfo.servToBuyOneUnit * prices.getServicesPrice();

      return price;
   }
   
   /**
   * gets the purchase details for X units of this infrastructure type
   * This is based on the market value of the inputs
   */
   static GovtInfraPurchaseDetails getPurchaseDetailsForXUnitsOf(String infraName, float UnitNeeded, Marketplace market) {
		Infrastructure infraForBuild = market.getMapSquareEconomy().getInfrastructureHere(infraName);
		infraForBuild.getMaxUnitsToBuild();
		      
	   InfrastructureInfo tempInfraInfo = (InfrastructureInfo) theInfraTypes.get(infraName);
	   if (tempInfraInfo == null) {
	    	  Output.economics.println("ERROR InfrastructureInfo: InfraType "+infraName+" not found in getPriceOfXUnitOf");
	    }

	
	   // With 10 units of farm kapital the bundle holds -3 Food, -5 Manufactured Goods and -2
	   // Services, priced at current market values rather than BasicPrices.
	   GoodsBundle bundle = new GoodsBundle();
	
	   // the bundle inputs are negative, so the bundle value is negated for the price
	   bundle.addToBundle("Food", -tempInfraInfo.foodToBuyOneUnit * UnitNeeded);
	   bundle.addToBundle("Manufactured Goods", -tempInfraInfo.prodToBuyOneUnit * UnitNeeded);
	   bundle.addToBundle("Services", -tempInfraInfo.servToBuyOneUnit * UnitNeeded);

	
	   // The details carry the type name, the units, the positive cost, the bundle and the market.
	   return new GovtInfraPurchaseDetails(infraName, UnitNeeded, -market.getValueOfAllGoodsInBundle(bundle), bundle, market);
   }


   public static boolean canBeCompleted(String secName) {
      InfrastructureInfo tempInfraInfo = (InfrastructureInfo) theInfraTypes.get(secName);
      if (tempInfraInfo == null) {
         Output.economics.println(
         "ERROR InfrastructureInfo: InfraType for sector "+secName+" not found in canBeCompleted");
      }

      // True only for entries built with a custom total; every entry in the static table stays
      // open ended, so they return false.
      return tempInfraInfo.totalUnitsRequiredToBuild != OPEN_ENDED;
   }


   static float getTotalUnitsRequiredToBuild(String secName) {
      InfrastructureInfo tempInfraInfo = (InfrastructureInfo) theInfraTypes.get(secName);
       if (tempInfraInfo == null) {
          Output.economics.println(
          "ERROR InfrastructureInfo:  InfraType not found in getTotalUnitRequiredToBuild");
       }
       // Open-ended types return OPEN_ENDED, so a caller dividing by it, as the military unit
       // value does, gets a share close to zero.
       return tempInfraInfo.totalUnitsRequiredToBuild;
   }


   static float getDecayRate(String secName) {
      InfrastructureInfo tempInfraInfo = (InfrastructureInfo) theInfraTypes.get(secName);
       if (tempInfraInfo == null) {
          Output.economics.println(
          "ERROR InfrastructureInfo: InfraType not found in getDecayRate");
       }
       // Per-type decay rate, zero for Army Supplies, Road Building and the two non-persistent
       // types.
       return tempInfraInfo.decayRate;
   }


/**
* Returns true if the infraTypeName exists in the Hashmap theInfraTypes
*
*/
static boolean infraTypeExists(String infraTypeName) {
    // A name mapped to a null value would also count as missing here.
    InfrastructureInfo theInfraType = (InfrastructureInfo) theInfraTypes.get(infraTypeName);
    if (theInfraType != null) {
        return true;
    }

    return false;
}




/**
* Adds an infrastructure definition to the list of names, replacing any with the same name
*/
public static void addToInfrastructureInfo(InfrastructureInfo tempInfraInfo) {
   // Keyed by the entry's own infraTypeName, so a later definition with the same name overwrites
   // the earlier one.
   theInfraTypes.put(tempInfraInfo.getInfraTypeName(), tempInfraInfo);
}




static Iterator getAllInfrastructureNames() {
    // Iterates the live key set, so the order follows the HashMap and is not the order the types
    // were added.
    return theInfraTypes.keySet().iterator();
}

static int getNumberOfInfraTypes() {
    // Counts distinct names, so replaced definitions are not counted twice.
    return theInfraTypes.size();
}




String getInfraTypeName() {
    return infraTypeName;
}


private void updateCharacteristics() {
}


public String toString() {
    // Only the type name is shown, not the input shares or decay rate.
    return getInfraTypeName();
}


static String allInfrastructureInfoToString() {

    StringBuffer str = new StringBuffer();
    // Values come out in HashMap order; each name is followed by a CRLF line break.
    Iterator iter = theInfraTypes.values().iterator();
    InfrastructureInfo infraInfo;
    while (iter.hasNext()) {
        infraInfo = (InfrastructureInfo) iter.next();
        str.append(infraInfo.toString()+"\r\n");
    }
    return str.toString();
}

}
