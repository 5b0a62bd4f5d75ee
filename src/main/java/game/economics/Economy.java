package game.economics;

import game.economics.gui.EconInfoFrame;
import game.economics.gui.EconOrdersFrame;
import game.geography.MapSquare;
import game.government.GovernmentEntity;
import game.government.administration.Administration;
import game.libraries.output.ErrorDisplay;
import game.libraries.output.Output;

import java.beans.PropertyVetoException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Observable;

/**
 * Base for all economies. The aggregate queries sum the same query over the economies of the
 * owning entity's sub-entities. Subclasses supply the tax rate and the owning entity.
 */
public abstract class Economy extends Observable implements EconomyInterface {

	/**
	 * Sentinel outside the 0..100 range that setTaxRate accepts, so it marks a rate that was never
	 * set and can never be assigned through setTaxRate.
	 */
	static final float TAX_RATE_NOT_SET = -497.3f;
	public static final String ESTIMATED_TAX_REVENUES = 
			"estimated tax revenues";
	public static final String POPULATION = "population";
	public static final String PRODUCTION_TAX_BASE 
	    = "production tax base";
	public static final String PRODUCTION_TAX_BASE_LAST_TURN 
	    = "production tax base last turn";
	
	public static final String LABOR_IN_SECTOR = 
			"labor";
	public static final String SITES = 
			"sites";
	public static final String AMOUNT_PRODUCED = 
			"amount produced";
	public static final String AMOUNT_PRODUCED_LAST_TURN = 
	"amount produced last turn";
	public static final String TOTAL_WAGES = 
		"total wages";
	public static final String PRICE_X_POPULATION = 
		"price x pop";

	/**
	 * Economy type codes. setEconomyType maps any value other than MARKET to TRADITIONAL.
	 */
	public static final int TRADITIONAL = -59;
	public static final int MARKET = -58;
	
	/**
	 * Static, so one economy type is shared by every economy.
	 */
	static int ECONOMY_TYPE = TRADITIONAL;
	
	private GovtEconOrders econOrders = new GovtEconOrders();
	private Administration administration;
	
	protected float taxRate = TAX_RATE_NOT_SET;
	


	/**
	 * Sums the cost of the government orders over all map squares of this administration.
	 * Only orders matching orderName are executed ("ALL" executes every order).
	 */
	public float executeGovtEconOrders(String testOrReal, String orderName){
		float cost = 0.0f;

		// The administration must be set before this runs, otherwise this line throws a
		// NullPointerException.
		Iterator squareIterator = administration.squareIterator();
		while (squareIterator.hasNext()){
			MapSquare square = (MapSquare) squareIterator.next();
			// Every square's economy must be a MapSquareEconomy, or the cast throws.
			MapSquareEconomy econ = (MapSquareEconomy) square.getEconomy();
			cost += econ.executeGovtEconOrders(testOrReal, orderName);
		}
		return cost;
	}

	public  float executeGovtEconOrders(String testOrReal){
		return executeGovtEconOrders(testOrReal, "ALL");
	}

	public void addAllPossibleOrders(){
			getGovtEconOrders().addAllPossibleOrders(this);
	}
	
	public void addGovtEconOrder( GovtEconOrder orderToAdd){
		getGovtEconOrders().addToOrders(orderToAdd);
	}

	public boolean removeGovtEconOrder( GovtEconOrder orderToRemove){
		return getGovtEconOrders().removeOrder(orderToRemove);
	}

	public void clearGovtEconOrders(){
		getGovtEconOrders().clearGovtEconOrders();
	}


	public GovtEconOrders getGovtEconOrders(){
		return econOrders;
	}
	/**
	 * @return The test cost of all government orders.
	 */
	public float calculateTotalCostOfGovernmentPurchases(){
		return executeGovtEconOrders("test");
	}
	/**
	 * @param orderName the name of the order you want to calculate the cost for
	 * @return The test cost of the government orders with that name.
	 */
	public float calculateCostOfGovernmentPurchases(String orderName){
		return executeGovtEconOrders("test",orderName);
	}	


	public float calculateMarginalCostOfGovernmentOrder(GovtEconOrder order){
		// The order is removed and then put back only if the removal succeeded, so the order set
		// ends as it began. Example: orders with this name cost 30 with the order and 18 without,
		// so the marginal cost is 12.
		boolean orderWasHere = true;
		// we will need to quickly make changes to the orders 
		// but we want to remember to change them back the way they originally were
		float costIncludingOrder = executeGovtEconOrders("test",order.getOrderName());
		
		if (! removeGovtEconOrder(order)){
			orderWasHere = false;
			Output.economics.println("ERROR:Economic Order wasn't here: " + order.toString());
		}

		float costWithoutOrder = executeGovtEconOrders("test",order.getOrderName());

		if (orderWasHere){
			addGovtEconOrder(order);
		}

		return costIncludingOrder - costWithoutOrder;
	}
	
	
	
/////////////////////////////////////////////////////////////////////////////////////////////////	
	
	
		
	// getters //	
	
	public abstract float getTaxRate();
	
	/**
	 * Rates outside 0..100 are silently ignored and the previous value, possibly TAX_RATE_NOT_SET,
	 * is kept.
	 */
	public void setTaxRate(float rate){
		if  (rate >= 0 && rate <= 100) {
			taxRate = rate;
		}
	}

	public Administration getAdministration() {
		return administration;
	}

	public void setAdministration(Administration _administration) {
		this.administration = _administration;
	}
	
	public String getOwnerName(){
		return getAdministration().getName();
	}
	
	public abstract GovernmentEntity getOwningEntity();
	
	public CivEconomy getCivEconomy(){
		// Assumes the government's economy is a CivEconomy.
		return (CivEconomy) administration.getGovernment().getEconomy();
	}
	
	/**
	 * Builds a snapshot list holding one economy per sub-entity, in the owner's iteration order.
	 */
	public Iterator getAllSubEconomies(){
		ArrayList econList = new ArrayList();
		GovernmentEntity owner = getOwningEntity();
		for(Iterator iterator = owner.getAllSubEntities(); iterator.hasNext();){
			GovernmentEntity entity = (GovernmentEntity) iterator.next();
			econList.add(entity.getEconomy());
		}
		return econList.iterator();
	}

	
	/** 
	  * @return 		This will iterate through the economies and add up the correct economic info. 
	  * 				If there is none then 0 will be returned.
	  */
	public float getEconomicInfo(String descriptor){
		float totalValue = 0.0f;
		// Each sub-economy answers with its own getEconomicInfo. With no sub-entities the result
		// is 0.
		for (Iterator iter = getAllSubEconomies(); iter.hasNext();){
			Economy econ = (Economy) iter.next();
			totalValue += econ.getEconomicInfo(descriptor);
		
		}	
		return totalValue;
	}
	
	/**
	 * @param 		The name of the sector
	 * @return 		This will iterate through the economies and add up the correct sectorInfo. 
	 * 				If there is none then 0 will be returned.
	 */
	public float getEconomicSectorInfo(String sectorName, String descriptor){
		// Unknown sector names return 0 without visiting any sub-economy.
		if (! SectorInfo.isSectorNameValid(sectorName)){
			return 0f;
		}
		float totalValue = 0.0f;
		for (Iterator iter = getAllSubEconomies(); iter.hasNext();){
			Economy econ = (Economy) iter.next();
			totalValue += econ.getEconomicSectorInfo(sectorName, descriptor);
		
		}	
		return totalValue;
	}

	/**
	 * @param 		The name of the good
	 * @return 		This will iterate through the economies and add up the correct goods info. 
	 * 				If there is none then 0 will be returned.
	 */
	public float getGoodsInfo(String goodName, String descriptor){
		// Unknown goods return 0 without visiting any sub-economy.
		if (! GoodsInfo.goodExists(goodName)){
			return 0f;
		}
		float totalValue = 0.0f;
		for (Iterator iter = getAllSubEconomies(); iter.hasNext();){
			Economy econ = (Economy) iter.next();
			totalValue += econ.getGoodsInfo(goodName, descriptor);
		
		}	
		return totalValue;
	}

	/**
	 * 
	 * @return	The total labor over all sectors
	 */
	public float getLabor(){
		float labor = 0f;
		for (Iterator iter =  SectorInfo.getAllSectorNames(); iter.hasNext();){
			String sectorName = (String) iter.next();
			labor += getEconomicSectorInfo(sectorName, LABOR_IN_SECTOR);
		}
		return labor;
	}

	
	/**
	 * @return  How much money can be expected this turn from taxes
	 */
	public float getEstimatedTaxIncomePerTurn(){
		return getEconomicInfo(ESTIMATED_TAX_REVENUES);
	}
	
	/**
	 * Returns the growth rate of the production tax base compared to 
	 * last turn. Note that growth is calculated in percents as
	 * the value could be negative.
	 * 
	 * return value is in percents (i.e. 2 = 2%).
	 */
	public float getGrowthRateInPercent(){
		float thisTurn = getEconomicInfo(PRODUCTION_TAX_BASE);
		float lastTurn = getEconomicInfo(PRODUCTION_TAX_BASE_LAST_TURN);
		
		// The +0.01 keeps the division defined when last turn was 0. Example: 110 against 100
		// gives 1000/100.01, about 9.998, just under 10. 5 against 0 gives 50000.
		return (100 *  (thisTurn - lastTurn)) / (lastTurn + 0.01f);
	}
	
	/**
	 * @param	the name of the sector to get the growth.
	 * @return	the growth rate of the yield of the sector compared to last turn.
	 */
	public float getProductionGrowthRateInPercent(String sectorName){
		
		float thisTurn = getEconomicSectorInfo(sectorName, AMOUNT_PRODUCED);
		float lastTurn = getEconomicSectorInfo(sectorName, AMOUNT_PRODUCED_LAST_TURN);
		
		// Same guard as getGrowthRateInPercent: a sector that produced 0 last turn yields a very
		// large value rather than a division by zero.
		return (100 *  (thisTurn - lastTurn)) / (lastTurn + 0.01f);
		
	}


	
	/**
	 * @param	the name of the sector to get the averageWages.
	 * @return	The average wages paid in this sector
	 */
	public float getAverageWages(String sectorName){
		float totalWages = getEconomicSectorInfo(sectorName, TOTAL_WAGES);
		float totalLabor = getEconomicSectorInfo(sectorName, LABOR_IN_SECTOR);
		// With zero labor this becomes totalWages / 0.01, so wages of 3 give 300.
		return  totalWages / (totalLabor + 0.01f);
	}
	
	/**
	 * @return	The average prices paid by the population 
	 */
	public float getAveragePrices(String goodName){
		float totalPopXPrice = getGoodsInfo(goodName, PRICE_X_POPULATION);
		float totalPop = getEconomicInfo(POPULATION);
		// The population is summed over all sub-economies, while the numerator is summed per good.
		return  totalPopXPrice / (totalPop + 0.01f);
	}
	
	public Iterator getAllMerchantsWithContractsHere(){
		Iterator econIter = getAllSubEconomies();
		// The HashSet keeps a merchant found in several sub-economies only once. The iteration
		// order is unspecified.
		HashSet merchants = new HashSet();
		while (econIter.hasNext()){
			Economy econ = (Economy) econIter.next();
			Iterator merchantIter = econ.getAllMerchantsWithContractsHere();
			while (merchantIter.hasNext()){
				Merchant tempMerchant  = (Merchant) merchantIter.next();
				merchants.add(tempMerchant);
			}
		}
		return merchants.iterator();
	}
	


	public Iterator getAllMerchantsWithHomeHere(){
		Iterator econIter = getAllSubEconomies();
		HashSet merchants = new HashSet();
		while (econIter.hasNext()){
			Economy econ = (Economy) econIter.next();
			Iterator merchantIter = econ.getAllMerchantsWithHomeHere();
			while (merchantIter.hasNext()){
				Merchant tempMerchant  = (Merchant) merchantIter.next();
				merchants.add(tempMerchant);
			}
		}
		return merchants.iterator();
	}

	public float getTotalMerchantProfits() {
		float tempProfits = 0.0f;
		// Each merchant whose home is here is counted once, even if it appears in several
		// sub-economies.
		Iterator merchantIter = getAllMerchantsWithHomeHere();
		while (merchantIter.hasNext()){
			Merchant tempMerchant  = (Merchant) merchantIter.next();
			tempProfits += tempMerchant.getTotalProfitsThisTurn();
		}
		return tempProfits;
	}


	public String getAllMerchantsHereToString(){
	
		StringBuffer str = new StringBuffer();
		Iterator merchantIter = getAllMerchantsWithHomeHere();
		while (merchantIter.hasNext()){
			Merchant tempMerchant  = (Merchant) merchantIter.next();
			str.append("\r\n" + tempMerchant.toString() + "\r\n");
		}
		return str.toString();
	}
	
	
	public String getAllMerchantsMakingProfitHereToString(){
		StringBuffer str = new StringBuffer();
		Iterator merchantIter = getAllMerchantsWithHomeHere();
		while (merchantIter.hasNext()){
			Merchant tempMerchant  = (Merchant) merchantIter.next();
			// Only strictly positive profits are listed. Break-even merchants are left out.
			if (tempMerchant.getTotalProfitsThisTurn() > 0){
				str.append("\r\n" + tempMerchant.toString() + "\r\n");
			}
		}
		return str.toString();
	}

	public void updateAllFrames(){
		updateFrames();
	}
	public void econTurnCompleted() {
		updateFrames();
	}


	public static final int getEconomyType() {
		return ECONOMY_TYPE;
	}
	public static final void setEconomyType(int econType) {
		if (econType == MARKET){
			ECONOMY_TYPE = MARKET;
		}
		else{
			ECONOMY_TYPE = TRADITIONAL;
		}
	}
	
	
	
	// observer code
	public void notifyObservers(Object data){
		// Observable.notifyObservers does nothing unless setChanged was called first, so every
		// call here reaches the observers.
		setChanged();
		super.notifyObservers(data);
	}
	
	private EconInfoFrame economyInfoFrame = null;
	public void setEconomyInfoFrame(EconInfoFrame value) { economyInfoFrame = value; }
	private EconOrdersFrame economyOrdersFrame = null;
	public void setEconomyOrdersFrame(EconOrdersFrame value) { economyOrdersFrame = value; }

	/**
	 * A reference is cleared only after its setClosed call returns without a veto.
	 */
	public void removeFrames() {
		try {
			if (economyInfoFrame != null) {
				economyInfoFrame.setClosed(true);
				economyInfoFrame = null;
			}
			if (economyOrdersFrame != null) {
				economyOrdersFrame.setClosed(true);
				economyOrdersFrame = null;
			}
		} catch (PropertyVetoException e) {
			ErrorDisplay.warn("Error cannot occur " + e);
		}
	}
	/**
	 * Frames closed elsewhere are dropped here so later updates skip them.
	 */
	void updateFrames() {
		if (economyOrdersFrame != null) {
			if (economyOrdersFrame.isClosed()) {
				economyOrdersFrame = null; // don't update if the frame has been closed
			} else {
				economyOrdersFrame.updateAll();
			}
		}
		if (economyInfoFrame != null) {
			if (economyInfoFrame.isClosed()) {
				economyInfoFrame = null; // don't update if the frame has been closed
			} else {
				economyInfoFrame.updateAll();
			}
		}
	}
	
	
}
