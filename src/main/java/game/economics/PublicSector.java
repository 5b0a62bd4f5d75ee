package game.economics;

import game.government.Civilization;
import game.libraries.output.Output;
import game.manager.Coordinator;

import java.util.Iterator;

/**
* TO DO: model constraints/resources of the government's reach, i.e., esp. ...
*/
public class PublicSector {
	//should agree to all demands it can up to the cost of its first tax base
	//but then, because of diminishing returns, that should be equilibrium
	private float taxesAvailable=0;
	private float totalProductionTaxIncome=0;
	private float totalTradeTaxIncome=0;
	private float totalInvestmentTaxIncome=0;
	private float productionTaxBase=.001f;		// gov't MUST have an economic activity in order to have taxes available
	private float lastTurnProductionTaxBase=.001f;		// gov't MUST have an economic activity in order to have taxes available
	private MapSquareEconomy economy;

	/**
	 * @return Returns the taxBase.
	 */
	public float getProductionTaxBase() {
		return productionTaxBase;
	}
	float getLastTurnProductionTaxBase(){
		return lastTurnProductionTaxBase;
	}
	PublicSector(MapSquareEconomy econ){
		economy = econ;
	}

	MapSquareEconomy getMapSquareEconomy(){
		return economy;
	}

	private void sendTaxesToGovt(float money){
		//taxes are automatically sent to treasury for MapSquares... mainly because those all get 'mushed' to the
		//prov level anyway... so it doesn't matter too much where they are mushed
		//FIXME: but with other types of govt entities... maybe we do want to handle this differently... i.e., with UN checking
		//out a piece of the Congo and asking a general the Congo govt's taxBase...
		economy.sendTaxesToGovt(money);
	}

	/**
	 * A negative balance is charged to the civilization treasury and reset to zero, so the value
	 * returned is never negative.
	 */
	float addToTaxesAvailable(float toAdd){
		taxesAvailable += toAdd;
		if (taxesAvailable < 0){
			Civilization civ = getMapSquareEconomy().getCivEconomy().getCiv();
			civ.addToTreasury(taxesAvailable);
			taxesAvailable = 0;
		}
		if (taxesAvailable < 0){
			Output.economics.println("**>>>taxesAvailable = " + taxesAvailable);
		}
		return taxesAvailable;
	}
	/**
	 * This adds local taxes to the whole civilization treasury.
	 */
	float getTotalSpendingAvailable(){
		Civilization civ = getMapSquareEconomy().getCivEconomy().getCiv();
		float totalTreasury = civ.getTreasuryValue();
		return taxesAvailable + totalTreasury;
	}
	float getTotalEstimatedSpendingAvailable(){
		Civilization civ = getMapSquareEconomy().getCivEconomy().getCiv();
		float totalTreasury = civ.getTreasuryValue();
		return getEstimatedTaxIncomePerTurn() + totalTreasury;
	}
		float getTotalTaxIncomePerTurn(){
			return totalProductionTaxIncome + totalTradeTaxIncome + totalInvestmentTaxIncome;
		}
		
		float getEstimatedTaxIncomePerTurn(){
			// The tax rate is a percentage: a base of 2000 at rate 5 yields 100.
			return productionTaxBase*getTaxRate()/100 + totalTradeTaxIncome + totalInvestmentTaxIncome;
		}
		/**
		 * Orders run in the order square, then province, then civilization, and their costs are
		 * summed.
		 */
		float executeGovtEconOrders(String testOrReal, String orderName){
			float cost = 0;
			//first get MapSquareEconomy orders
			Iterator it = economy.getGovtEconOrders().getAllGovtEconOrders();
			cost = iterateThroughOrders(it, testOrReal, orderName);
			//now get ProvEconomy orders
			cost += executeProvGovtEconOrders(testOrReal, orderName);
			//now get CivEconomy orders
			cost += executeCivGovtEconOrders(testOrReal, orderName);
			
			return cost;
		}

		private float executeProvGovtEconOrders(String testOrReal, String orderName) {
			Iterator it;
			it = getMapSquareEconomy().getProvEconomy().getGovtEconOrders().getAllGovtEconOrders();
			return iterateThroughOrders(it, testOrReal, orderName);
		}
		private float executeCivGovtEconOrders(String testOrReal, String orderName) {
			Iterator it;
			it = getMapSquareEconomy().getProvEconomy().getCivEconomy().getGovtEconOrders().getAllGovtEconOrders();
			return iterateThroughOrders(it, testOrReal, orderName);
		}
		
		private float iterateThroughOrders(Iterator it, String testOrReal,
				String orderName) {
			float cost = 0;
			GovtEconOrder order;
			float orderCost;
			//now iterate through them...
			while (it.hasNext()){
				order = (GovtEconOrder)(it.next());
				// "ALL", in any case, matches every order.
				if (order.getOrderName().equalsIgnoreCase(orderName) ||
						orderName.equalsIgnoreCase("ALL")){
					orderCost = order.handleOrder(this, testOrReal);
					cost = cost + orderCost;
					//validate there was no error
					if (orderCost < -1 || orderCost > 100000){
						notifyGovernmentOrderInvalid(order, testOrReal,
								orderCost);
					}
				}
			}
			return cost;
		}
		float executeGovtEconOrders(String testOrReal){
			return executeGovtEconOrders(testOrReal, "ALL");
		}
		
		private void notifyGovernmentOrderInvalid(GovtEconOrder order, String testOrReal, float orderCost){
			Output.economics.println("ERROR: PublicSector: invalid Govt " + testOrReal + " infra order recieved... cost = " + orderCost + "\r\n" + 
										order.toString());
		}
		/**
		 * @param purchaseDetails The details of the infrastructure purchase to make.
		 */
		void makeGovtPurchaseOfInfra(GovtInfraPurchaseDetails purchaseDetails) {

			//need to distribute infra in a smarter manner later...
			//perhaps heuristically spreading out into all provinces evenly?
			//remove money -- expenditure
			
			//post bundle to market
			float costExpected = purchaseDetails.getCostToPurchase();
			// Bundle quantities are negative. A cost differing from the estimate by more than 5%
			// plus 0.05 is logged, so an estimate of 100 accepts 94.95 to 105.05.
			float actualCost = economy.getMarketplace().sellGoodsBundleByGovt(purchaseDetails.getBundle_RememberQuantitiesAreNegative());

			if ((actualCost > costExpected*1.05+0.05) ||
					(actualCost < costExpected*0.95-0.05) ) {
				Output.economics.println("Govt infra purchase" + " costExpected = " + costExpected
						+ " actualCost = " + actualCost);
			}
			
			//REMEMBER: if (quantity < 0 ) then quantity *= -1;
			economy.addToInfrastructureXUnits(purchaseDetails.getInfraTypeName(), purchaseDetails.getUnitsToBePurchased());
			// The actual cost is deducted, not the estimate.
			addToTaxesAvailable(-actualCost);
	}

		
		/**
		 * Every path leaves taxes available at zero. A negative balance goes to the treasury
		 * before any services are bought.
		 */
		void buyServicesWithRemainingTaxesAvailable() {
		//purchases can be requested via 'order' objects...
		float servAvailable = economy.getAmountAvailableOfGood("Services") -.02f;
		if (taxesAvailable < 0){
			//gov't has no money to send to this economy; have the money to go to the treasury
			sendTaxesToGovt(taxesAvailable);
			taxesAvailable = 0;
			return;
		}

		if (taxesAvailable <= servAvailable) {
			economy.buyForGovt("Services",
					 taxesAvailable, taxesAvailable);
			sendTaxesToGovt(taxesAvailable);
			taxesAvailable = 0;
		}
		else {
			economy.buyForGovt("Services",
					servAvailable - .01f, servAvailable - .01f);
			sendTaxesToGovt(servAvailable);
			taxesAvailable = 0;
		}
		return;
	}
	/**
	 * The old base is saved before being overwritten so growth compares two consecutive turns.
	 * Production income is replaced each turn, while taxes available accumulate.
	 */
	float calculateAndStoreTaxesAvailable() {
		//this should happen near the end of the entire transaction... right before the collection
		//of the money to build the infrastructure... by then we know what natural resources we had
		//and such, were able to build infrastructure (so the money was spent) as well as how many people we have
		//and such, so at that point in time, we know what the total tax base is
		lastTurnProductionTaxBase = productionTaxBase;
		productionTaxBase = economy.calculateInitialTaxBase();
		if (Coordinator.getSelectedSquare() == economy.getMapSquare()){
			Output.economics.println("Total tax base = " + productionTaxBase);
		}
		float newTaxesAvailable = productionTaxBase*getTaxRate()/100;
		addToTaxesAvailable(newTaxesAvailable);
		totalProductionTaxIncome = newTaxesAvailable;
		return newTaxesAvailable;
	}

	float getTaxRate() {
		return economy.getTaxRate();
	}

	float getGrowthRateInPercent() {
	// Example: a base going from 1000 to 1100 gives 10. The 0.001 starting value keeps the divisor
	// nonzero before the first calculation.
	return ((productionTaxBase/lastTurnProductionTaxBase) - 1 )*100;
	}
}
