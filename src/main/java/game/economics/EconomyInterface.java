package game.economics;

import game.economics.gui.EconInfoFrame;
import game.economics.gui.EconOrdersFrame;
import game.government.administration.Administration;

import java.util.Iterator;

/**
 * Contract for economies. Cost methods run the government orders in test mode, and the info
 * getters sum values over sub-economies.
 */
public interface EconomyInterface {

	
	
	/**
	 * Economy treats the order name "ALL" as every order. The cost methods pass "test" as
	 * testOrReal.
	 */
	public float executeGovtEconOrders(String testOrReal, String orderName);
	public float executeGovtEconOrders(String testOrReal);
	public void addAllPossibleOrders();

	public void addGovtEconOrder( GovtEconOrder orderToAdd);

	/**
	 * Returns false when the order was not present.
	 */
	public boolean removeGovtEconOrder( GovtEconOrder orderToRemove);

	public void clearGovtEconOrders();
	public GovtEconOrders getGovtEconOrders();
	public float calculateTotalCostOfGovernmentPurchases();
	public float calculateCostOfGovernmentPurchases(String orderName);
	/**
	 * The test cost of the orders sharing this order's name with the order minus without it. The
	 * order set is restored afterwards.
	 */
	public float calculateMarginalCostOfGovernmentOrder(GovtEconOrder order);



/////////////////////////////////////////////////////////////////////////////////////////////////	


	// getters //	
	
	public abstract float getTaxRate();
	
	/**
	 * Economy ignores rates outside 0..100.
	 */
	public void setTaxRate(float rate);
	
	public Administration getAdministration();

	public void setAdministration(Administration _administration);
	
	public String getOwnerName();
	
	
	public CivEconomy getCivEconomy();
	
	/**
	 * Economy returns one economy per sub-entity of the owning entity.
	 */
	public Iterator getAllSubEconomies();

	
	/** 
	  * @return 		This will iterate through the economies and add up the correct economic info. 
	  * 				If there is none then 0 will be returned.
	  */
	public float getEconomicInfo(String descriptor);
	
	/**
	 * @param 		The name of the sector
	 * @return 		This will iterate through the economies and add up the correct sectorInfo. 
	 * 				If there is none then 0 will be returned.
	 */
	public float getEconomicSectorInfo(String sectorName, String descriptor);

	/**
	 * @param 		The name of the good
	 * @return 		This will iterate through the economies and add up the correct goods info. 
	 * 				If there is none then 0 will be returned.
	 */
	public float getGoodsInfo(String goodName, String descriptor);

	/**
	 * 
	 * @return	The total labor over all sectors
	 */
	public float getLabor();

	
	/**
	 * @return  How much money can be expected this turn from taxes.
	 */
	public float getEstimatedTaxIncomePerTurn();
	
	/**
	 * Returns the growth rate of the production tax base compared to 
	 * last turn. Note that growth is calculated in percents as
	 * the value could be negative.
	 * 
	 * return value is in percents (i.e. 2 = 2%).
	 */
	public float getGrowthRateInPercent();
	
	/**
	 * @param	the name of the sector to get the growth.
	 * @return	the growth rate of the yield of the sector compared to last turn.
	 */
	public float getProductionGrowthRateInPercent(String sectorName);



	
	/**
	 * @param	the name of the sector to get the averageWages.
	 * @return	The average wages paid in this sector
	 */
	public float getAverageWages(String sectorName);
	
	/**
	 * @return	The average prices paid by the population 
	 */
	public float getAveragePrices(String goodName);

	
	/**
	 * @return	a list of the all the Merchants with contracts here  
	 * the iterator returns Merchant objects
	 */
	public Iterator getAllMerchantsWithContractsHere();
	/**
	 * @return	a list of the all the Merchants with their home here  
	 * the iterator returns Merchant objects
	 */
	public Iterator getAllMerchantsWithHomeHere();

	public float getTotalMerchantProfits();

	
	public String getAllMerchantsHereToString();
	
	public String getAllMerchantsMakingProfitHereToString();
	
	
	
	/**
	 * Economy refreshes any open info and orders frames.
	 */
	public void econTurnCompleted();
	/**
	 * Economy marks itself changed before notifying, so observers always receive the data.
	 */
	public void notifyObservers(Object data);
	public void setEconomyInfoFrame(EconInfoFrame value);
	public void setEconomyOrdersFrame(EconOrdersFrame value);
	/**
	 * Closes both frames and drops the references to them.
	 */
	public void removeFrames();
	public void updateAllFrames();
	
}
