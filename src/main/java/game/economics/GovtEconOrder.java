package game.economics;

import game.libraries.output.Output;

import java.util.Iterator;

/**This class handles any order that the PublicSector can do.
"Orders", as I refer to them, are for decisions
which are not taxation related.
*/
public class GovtEconOrder
{

/**
 * These defaults stay in place when initData rejects a name.
 */
protected String orderName = "None";
protected float amountToSpendLumpSum = 0.0F;
protected float percentOfLocalTaxesToUse = 0.0F;
protected int turnNeededBy = NONE;
protected float requiredROI = ROI_DEFAULT_VALUE;

/** Used when an order is constructed without a required ROI.
 */
protected static float ROI_DEFAULT_VALUE = 0.1F;

/* flexPercent is how far, in percent, the cost may go above the amount to spend. */
float flexPercent = 20.0F;

//constants
protected static final int NONE = -999;

public GovtEconOrder()
{
}

/**  This constructor sets the name field */
public GovtEconOrder(String _orderName)
{
 orderName = _orderName;
}

/** This Constructor sets the name field.  This can be for any order type.

   CAVEAT:
     The _amountToSpendLumpSum should be 0 if not used. This field is
       the amount of money that the PublicSector should devote to the
       pot for this order.
   */
public GovtEconOrder(String _orderName,
	float _amountToSpendLumpSum,
	float _percentOfLocalTaxesToUse,
  float _flexPercent,
  float _requiredROI)
{
//check _orderName
	if (GovtEconOrdersInfo.orderDoesntExist(_orderName)) {
      // An unknown name is only logged and is still stored below. initData, by contrast, leaves
      // the defaults untouched.
      Output.economics.println("Order name \""+_orderName+"\" not legal in " +
        "GovtEconOrder constructor");
   }

	orderName = _orderName;
	amountToSpendLumpSum =  _amountToSpendLumpSum;
	percentOfLocalTaxesToUse = _percentOfLocalTaxesToUse;
 flexPercent = _flexPercent;
 requiredROI = _requiredROI;
}

/** This Constructor sets the name field.  This can be for any order type.

   CAVEAT:
     The _amountToSpendLumpSum should be 0 if not used. This field is
       the amount of money that the PublicSector should devote to the
       pot for this order.
   */
public GovtEconOrder(String _orderName,
	float _amountToSpendLumpSum,
	float _percentOfLocalTaxesToUse,
	int _turnNeededBy)
{
   // initData never sets flexPercent, so orders built this way keep 20 percent.
   initData(_orderName, _amountToSpendLumpSum, _percentOfLocalTaxesToUse,
      _turnNeededBy, ROI_DEFAULT_VALUE);
}

/** This Constructor sets the name field.  This can be for any order type.

   CAVEAT:
     The _amountToSpendLumpSum should be 0 if not used. This field is
       the amount of money that the PublicSector should devote to the
       pot for this order.  The turnNeededBy field is set to NONE.
   */
public GovtEconOrder(String _orderName,
	float _amountToSpendLumpSum,
	float _percentOfLocalTaxesToUse)
{
   initData(_orderName, _amountToSpendLumpSum, _percentOfLocalTaxesToUse,
      NONE, ROI_DEFAULT_VALUE);
}

public GovtEconOrder(String _orderName,
	float _amountToSpendLumpSum,
	float _percentOfLocalTaxesToUse,
   float _requiredROI)
{
   initData(_orderName, _amountToSpendLumpSum, _percentOfLocalTaxesToUse,
      NONE, _requiredROI);
}


protected void initData(String _orderName,
	float _amountToSpendLumpSum,
	float _percentOfLocalTaxesToUse,
	int _turnNeededBy,
	float _requiredROI)
{
	// An unknown name leaves every field at its default, so orderName stays "None".
	if (GovtEconOrdersInfo.orderExists(_orderName))
	{
		orderName = _orderName;
	    amountToSpendLumpSum =  _amountToSpendLumpSum;
	    percentOfLocalTaxesToUse = _percentOfLocalTaxesToUse;
	    turnNeededBy = _turnNeededBy;
      requiredROI = _requiredROI;
	}
	else
	{
		Output.economics.println("Error: in GovtEconOrder.initData -- Order of name "+_orderName+
		" does not exist ");
	}

}

/** @return the total cost of the orders covered by this generic order.
*/
float handleGenericOrder(PublicSector publicSector, String testOrReal)
{
   // Expands a generic order into one concrete order for each covered type that is valid here.
   // Each child gets the full lump sum and tax percent, so the total cost can be several times a
   // single amount. Children keep the default flexPercent. The ROI passes through setRequiredROI
   // and is clamped at -0.99.
   float totalCost = 0.0F;
   GovtEconOrdersInfo orderType;
   Iterator iter = GovtEconOrdersInfo.getAllGovtEconOrdersInfoCoveredByGenericOrder(orderName);
   while (iter.hasNext()) {
      orderType = (GovtEconOrdersInfo)iter.next();

      if (orderType.isOrderValidHere(publicSector.getMapSquareEconomy()))
      {
         GovtEconOrder newOrder = new GovtEconOrder(orderType.getOrderTypeName(),
      	   amountToSpendLumpSum,
      	   percentOfLocalTaxesToUse,
      	  turnNeededBy);
        newOrder.setRequiredROI(getRequiredROI());
        totalCost += newOrder.handleOrder(publicSector, testOrReal);
      }

   }

   return  totalCost; //whether you buy or estimate
}

/** Handles an order of any sort, including a generic order.
 *  Returns the cost of making these purchases; in the case of an estimate,
 *      returns the value of the bundle that would be bought.
 *      @param testOrReal is "real" for an actual purchase, otherwise an estimate
 */
float handleOrder(PublicSector publicSector, String testOrReal)
{
   // Generic orders delegate here, before any spending is computed for the generic name itself.
   if (   GovtEconOrdersInfo.getGovtEconOrdersInfo(orderName).isGenericOrder()   )
   {
      return  handleGenericOrder(publicSector, testOrReal);
   }
	MapSquareEconomy econ = publicSector.getMapSquareEconomy();
        Marketplace market = econ.getMarketplace();
	//return if a lump sum is not present and percentOfLocalTaxesToUse == 0;
	float amountToSpend;
	// Real runs use actual tax income and estimates use estimated income. With lump 50, percent 10
	// and income 400, the amount is 50 + 40 = 90.
	if (testOrReal.equalsIgnoreCase("real"))
		amountToSpend = amountToSpendLumpSum
			+ (percentOfLocalTaxesToUse/100.0F)*publicSector.getTotalTaxIncomePerTurn();
	else
   	amountToSpend = amountToSpendLumpSum
			+ (percentOfLocalTaxesToUse/100.0F)*publicSector.getEstimatedTaxIncomePerTurn();
	if (amountToSpend <= 0) return 0.0F;

  //scale down if over moneyAvailable
  float totalSpendingAvailable;
  if (testOrReal.equalsIgnoreCase("real"))
    totalSpendingAvailable = publicSector.getTotalSpendingAvailable();
  else
    totalSpendingAvailable = publicSector.getTotalEstimatedSpendingAvailable();
  // Spending never exceeds what the public sector has available in the same real or estimate mode.
  if (amountToSpend > totalSpendingAvailable) amountToSpend = totalSpendingAvailable;

  //first, check for a new cap type that requires new code
  publicSector.getMapSquareEconomy().addInfraTypeForOrderIfNeeded(this);


  // Get item List and cost
  if ( !econ.infrastructureExistsHere(this.getOrderName()) ) {
      // addInfraTypeForOrderIfNeeded must run before this check. Without infrastructure of this
      // name here, nothing is bought or estimated.
      return 0.0f;
  }

	GovtInfraPurchaseDetails purchaseDetails
   = getPurchaseDetails(market, econ, amountToSpend, 1.0d);
	float costOfUnitsWeWant = purchaseDetails.getCostToPurchase();

  if (testOrReal.equalsIgnoreCase("real"))
   {
  //scale the amount down, at most 10 times, until the cost is near it
  int timesThru=0;
  // Each pass applies a = 0.8a - 0.1, so 100 becomes 10.29 after ten passes. The loop can end with
  // the cost still at or above twice the amount. It returns 0 once the amount turns negative.
  while (timesThru < 10 && !(costOfUnitsWeWant < 2*amountToSpend + 0.1)) {
    amountToSpend = 0.8f*amountToSpend - 0.1f;
    if (amountToSpend < 0) return 0.0f;
    purchaseDetails =
         getPurchaseDetails(market, econ, amountToSpend, 1.0d);
    costOfUnitsWeWant = purchaseDetails.getCostToPurchase();
    timesThru++;
  }

   //allow spending up to flexPercent over the amount to spend
		float upperLimit = amountToSpend*(1+flexPercent/100.0F);
		if ( costOfUnitsWeWant <= upperLimit)
		 {
			publicSector.makeGovtPurchaseOfInfra(purchaseDetails);
			return costOfUnitsWeWant; //whether you buy or estimate
		 }
		else
		 {
			purchaseDetails
				= getPurchaseDetails(market, econ,
				      amountToSpend, (upperLimit/costOfUnitsWeWant));
			publicSector.makeGovtPurchaseOfInfra(purchaseDetails);
			return purchaseDetails.getCostToPurchase();   //whether you buy or estimate
		 }
	}
	else  //determine simulated expenditures
	{
		// Estimates buy nothing and skip both the scaling loop and the flex limit. Bundle
		// quantities are negative, hence the sign flip.
		return -market.getValueOfBundleUsingFinalPrices(
					purchaseDetails.getBundle_RememberQuantitiesAreNegative()
				); //to make negative inf positive
	}

}

/** This routine is used by the routine that buys infra.
  */
protected GovtInfraPurchaseDetails getPurchaseDetails(
   Marketplace market, MapSquareEconomy econ, float amountToSpend
   , double amtMultiplier)
{
   // Units = multiplier * amount / price, capped by the ROI maximum and floored at 0. With amount
   // 90, price 3 and an ROI cap of 20, 30 units become 20.
   float pricePerUnit = InfrastructureInfo.getPriceOfOneUnitOf(
         orderName,market.getBasicPrices()
        );
   float numberUnitsWeWant = (float)amtMultiplier*amountToSpend/pricePerUnit;
   // Get the most units we can buy for the given ROI
   float maxUnitsToBuyForROI = econ.getMaxUnitsInfraToBuyForGovtGivenROI(
                     orderName, requiredROI);

   //prevent negative units desired at this step
   maxUnitsToBuyForROI = maxUnitsToBuyForROI > 0 ? maxUnitsToBuyForROI : 0.0f;
   // buy no more units than the required ROI allows
   numberUnitsWeWant =
      maxUnitsToBuyForROI > numberUnitsWeWant
      ? numberUnitsWeWant : maxUnitsToBuyForROI;
   return InfrastructureInfo.getPurchaseDetailsForXUnitsOf(
            orderName,numberUnitsWeWant, market);
}

public String getOrderName(){
	return orderName;
}

float getAmountToSpendLumpSum(){
	return amountToSpendLumpSum;
}

public float getPercentOfLocalTaxesToUse(){
	return percentOfLocalTaxesToUse;
}

int getTurnNeededBy(){
	return turnNeededBy;
}

/**
 * Returns the new lump-sum total after adding.
 */
float addToAmountToSpendLumpSum(float additional){
	return  amountToSpendLumpSum += additional;
}

public float getRequiredROI(){
	return  requiredROI;
}

/**Sets requiredROI to _requiredROI.  If _requiredROI is less than -0.99 (if it
is below -0.99), then it is set to -0.99.  Remember that -1.0 means you lose
all of the investment.
@param _requiredROI  _requiredROI is the new ROIRequired for this order.*/
public void setRequiredROI(float _requiredROI){
	// Values at or below -0.99 become -0.99. The five-argument constructor and initData assign ROI
	// directly without this clamp.
	if (_requiredROI > -0.99)
      requiredROI = _requiredROI;
   else
      requiredROI = -0.99F;
}

public void setPercentOfLocalTaxesToUse(float _percentOfLocalTaxesToUse)
{
   percentOfLocalTaxesToUse = _percentOfLocalTaxesToUse;
}

public String toString()
{
   // NONE is shown as "None".
   String turnNeededByString
     = (turnNeededBy == NONE)? "None": ""+turnNeededBy;
    return  "\""+orderName+"\""
    		+" amountToSpendLumpSum = "+amountToSpendLumpSum+"  "
    		+"\r\npercentOfLocalTaxesToUse = "+percentOfLocalTaxesToUse+", "
    		+"turnNeededBy = "+turnNeededByString+" \r\n"
            + "flexPercent = "+flexPercent+", requiredROI = "+requiredROI;

}

} // Class GovtEconOrder
