package game.economics;

import game.libraries.output.Output;

import java.util.HashMap;
import java.util.Iterator;

/**
 * Registry of every good, keyed by name. A basic good maps to itself; a special good names the
 * basic good it converts into and carries its own conversion rate.
 */
class GoodsInfo {
   /* There is a mapping of special goods to basic goods. */
   private static HashMap theGoods = new HashMap();

   /** initialize theGoods -- put all goods in */
   static
   {
      GoodsInfo tempGoodsInfo;

      // The four basic goods use rate 1.0 and name themselves. Each special good below must name
      // one of these four exactly, or its lookups will not match.
      tempGoodsInfo = new GoodsInfo("Food","Food",1.0F);
      theGoods.put(tempGoodsInfo.getGoodName(), tempGoodsInfo);
      tempGoodsInfo = new GoodsInfo("Resources","Resources",1.0F);
      theGoods.put(tempGoodsInfo.getGoodName(), tempGoodsInfo);
      tempGoodsInfo = new GoodsInfo("Manufactured Goods","Manufactured Goods",1.0F);
      theGoods.put(tempGoodsInfo.getGoodName(), tempGoodsInfo);
      tempGoodsInfo = new GoodsInfo("Services","Services",1.0F);
      theGoods.put(tempGoodsInfo.getGoodName(), tempGoodsInfo);
      tempGoodsInfo = new GoodsInfo("Gold","Services",5.0F);
      theGoods.put(tempGoodsInfo.getGoodName(), tempGoodsInfo);
      tempGoodsInfo = new GoodsInfo("Tin","Resources",6.0F);
      theGoods.put(tempGoodsInfo.getGoodName(), tempGoodsInfo);
      tempGoodsInfo = new GoodsInfo("Cloth","Manufactured Goods",4.0F);
      theGoods.put(tempGoodsInfo.getGoodName(), tempGoodsInfo);
      tempGoodsInfo = new GoodsInfo("Salt","Food",4.0F);
      theGoods.put(tempGoodsInfo.getGoodName(), tempGoodsInfo);
   }

    private String goodName;
    private String basicGoodItBecomes;
    /**  Refers to original amount available per 100 units of basic good */
    private float goodConversionRate; //starts at 1.0
    private boolean basicGood = false;

    GoodsInfo(String _goodName, String _basicGoodItBecomes, float _goodConversionRate)
    {
      goodName = _goodName;
      basicGoodItBecomes = _basicGoodItBecomes;
      goodConversionRate = _goodConversionRate;
      // Basic or special is decided only by the two names being equal, never by the rate.
      if (goodName.equals(basicGoodItBecomes))
         basicGood = true;
      else
         basicGood = false;
    }

    /**
      x is number of special units,
      the current producing conversion rate is determined,
      then the units are converted to a percent of initial production,
      then the percent is converted to units of the basic good.
    */
    static float specialAmountWhereItEqualsXBasicGood(float X, //= localTypeOfProduction
                                 String _goodName,
                                 float originalProducedAmountOfBasicGood) {
      // The working rate is the stored rate plus 0.5, so the valid X runs from 1 to rate+0.5. For
      // Tin that is 6.0+0.5 = 6.5, giving X in [1, 6.5]. The result is (6.5 - X) * original / 100,
      // so X = 2.5 with original 200 gives 8.
      float goodConversionRate = GoodsInfo.getGoodConversionRate(_goodName)+0.5F;
      // An out-of-range X is logged and returns the very large amount 100000 rather than throwing.
      if (X < 1  || X > goodConversionRate) {
        Output.economics.println("\r\nWarning: X out of range = "+X);
        return 100000.0f;
      }
      float specialAsPctOfBasic = goodConversionRate - X;
      return specialAsPctOfBasic * originalProducedAmountOfBasicGood/100.0F;
    }

    /**
    originalProducedAmountOfBasicGood will be the total of the basic for this place
	i.e., total food, total resource, total mfg, or total services
    if amountToRemove > amountAvailableNow, there are not enough goods,
      i.e., a shortage -- this is determined from demand calculations
    I have special amount produced / productionConversionRate as a percent of initial amount produced
      this is the percent of quota met
    This is followed by the calculation of amount of basic goods to satisfy the demand.
    */
    static float howMuchBasicGoodWillThisConvertTo(String _goodName,
                            float amountAvailableNow,
                            float amountToRemove, //= 1 IF you are buying
                                                  // amountAvailableNow -- 1
                            float originalProducedAmountOfBasicGood) {
		    // The converted value is the drop in the cumulative curve between the stock now and
		    // the stock after removal. A negative amountToRemove therefore gives a negative
		    // result.
		    float amountOfBasicGoodNow =
				    howMuchBasicGoodWillThisConvertTo(_goodName,amountAvailableNow,
     																originalProducedAmountOfBasicGood);
      // Values down to -0.2 pass without a message. This check writes to Output.out, while the one
      // below writes to Output.economics.
      if (amountOfBasicGoodNow < -0.2) Output.out.println("ERROR: amountOfBasicGoodNow < 0");

		    float amountOfBasicGoodAfter =
				    GoodsInfo.howMuchBasicGoodWillThisConvertTo(_goodName,
												                  amountAvailableNow-amountToRemove,
												                  originalProducedAmountOfBasicGood);

      if (amountOfBasicGoodAfter < -0.2) {
         Output.economics.println("ERROR: amountOfBasicGoodAfter < 0");
         Output.economics.println("_goodName = "+_goodName);
         Output.economics.println("amountAvailableNow = "+amountAvailableNow);
         Output.economics.println("amountToRemove = "+amountToRemove);
         Output.economics.println("originalProducedAmountOfBasicGood = "+originalProducedAmountOfBasicGood);
      }
		   return amountOfBasicGoodNow-amountOfBasicGoodAfter;
   }

   private static float howMuchBasicGoodWillThisConvertTo(String _goodName,
                              float amountAvailable,
							  float originalProducedAmountOfBasicGood)
   {
		// Cumulative curve q(x), where x is the stock as a percent of original basic production
		// and c = rate+0.5-1. Each unit is worth rate+0.5 basic units at x = 0, falling linearly
		// to 1 at x = c and staying at 1 above it. The two branches meet at x = c. Tin with
		// original 100 gives c = 5.5: x = 2 gives ((11-2)*2/2+2) = 11, and x = 10 gives 30.25/2+10
		// = 25.125.
		float goodConversionRate = GoodsInfo.getGoodConversionRate(_goodName)+0.5F;
		// If originalProducedAmountOfBasicGood is zero, float division makes x infinite or NaN,
		// and the result is NaN.
		float unitsOfSpecialAsPctOfBasicGoodInitialProduction
		= amountAvailable/originalProducedAmountOfBasicGood*100.0F; //x of the q(x)

		if (unitsOfSpecialAsPctOfBasicGoodInitialProduction > (goodConversionRate-1))
		{
		return (float)(
			(
			(Math.pow((goodConversionRate-1),2.0)/2.0F) +
			unitsOfSpecialAsPctOfBasicGoodInitialProduction
			) * originalProducedAmountOfBasicGood/100.0F
			);
		}
		else
		{
		return  ( (2*(goodConversionRate-1)-unitsOfSpecialAsPctOfBasicGoodInitialProduction)
            * unitsOfSpecialAsPctOfBasicGoodInitialProduction / 2.0F   +
				unitsOfSpecialAsPctOfBasicGoodInitialProduction
				)*originalProducedAmountOfBasicGood/100.0F;
		}
   }

    /**
     * An unknown name is logged and then dereferenced, so it throws NullPointerException.
     */
    static float getGoodConversionRate(String _goodName)
    {
      GoodsInfo tempGoodsInfo = (GoodsInfo)theGoods.get(_goodName);
      if (tempGoodsInfo==null) Output.economics.println("ERROR GoodsInfo: Good not found in getAmountProducedX");
      return tempGoodsInfo.goodConversionRate;
    }

	static int getNumberOfGoods() { return theGoods.size(); }

    String getGoodName() { return goodName; }

    String getBasicGoodItBecomes() { return basicGoodItBecomes; }

   /**
    * Goes through getGoodsInfo, so an unknown name is logged there before the dereference throws.
    */
   static String getBasicGoodItBecomes(String _goodName) {
      return getGoodsInfo(_goodName).getBasicGoodItBecomes();
   }

   /**
    * Returns null for an unknown name after logging it. isBasicGood and isSpecialGood dereference
    * this result directly.
    */
   static GoodsInfo getGoodsInfo(String _goodName) {
   GoodsInfo theGood;
      theGood = (GoodsInfo)   theGoods.get(_goodName);
      if (theGood == null) {
         Output.economics.println(" Null object in getGoodsInfo(String _goodName) ");
      }
      return theGood;
   }

   /**  returns an iterator object of the names of goods */
   static Iterator getNamesOfAllGoods() { return theGoods.keySet().iterator(); }

   /**  returns true if the good is a basic good */
   static boolean isBasicGood(String _goodName) { return getGoodsInfo(_goodName).basicGood; }

   /**  returns true if the good is not a basic good */
   static boolean isSpecialGood(String _goodName) { return !getGoodsInfo(_goodName).basicGood; }

   /**  returns true if the good exists */
   static boolean goodExists(String _goodName)
   {
   GoodsInfo theGood;
      theGood = (GoodsInfo)theGoods.get(_goodName);
      if (theGood != null)
        return true;
      else
        return false;
   }

   /**
    * Names print in HashMap iteration order, which is not fixed.
    */
   static void printNamesOfAllGoods()
   {
   Iterator iter;
   String tempGoodName;
      iter = getNamesOfAllGoods();
      while (iter.hasNext())
      {
         tempGoodName = (String)iter.next();
         Output.economics.print("\""+tempGoodName+"\"  ");
      }
      Output.economics.println(" ");
   }

} // Class GoodsInfo
