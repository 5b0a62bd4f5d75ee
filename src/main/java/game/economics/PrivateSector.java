package game.economics;

import game.libraries.output.Output;

import java.util.Iterator;

/**
* The most important EconomicAgent
*/
class PrivateSector {
	MapSquareEconomy economy;
	float valueOfAllGoodsPeopleHaveExFood = 0;
	static final float FLOOR_FOR_INVEST = 0.95f;	// fraction of the sector average a sector must exceed to draw new workers or investment

	PrivateSector(MapSquareEconomy econ) {
		economy = econ;
	}

	/**
	 * Each sector computes its own production and marginal productivity from its current inputs.
	 */
	void calculateProductionInAllSectors(){
		Iterator it = economy.getAllEconSectors();
		while (it.hasNext()){
			EconomicSector sec = (EconomicSector)(it.next());
			sec.calculateProductionAndMarginalProductivity();
		}
	}
	private float getValueOfAllGoodsAvailable(){
		return economy.getValueOfAllGoodsAvailable();
	}

	//Sum of all the values of the goods offered for sale in sector
	//should value here == taxBase??? no, since there is required economic activity in government too
	//=SUM(ABOVE)-cost to make
	//=totalSupply - pricePerUnit*amountProduced;

	float calculateInitialTaxBase(){
		// The tax base is the cost of buying every sector's available output, minus the cost of
		// available Resources. Example: outputs costing 1200 and Resources 200 give 1000.
		float value = 0;
		//calculate the cost to buy all the local inputs needed for this sector
		//to avoid double counting of taxes, resources is buried back into the calc of the other sectors, specifically the
		//production sector... so let's get that here: first the sector guys...
		//now combine all into the tax base...
		Iterator iter = economy.getAllEconSectors();
		EconomicSector tempSec;
		float amountOfGood;

		while (iter.hasNext()){
			tempSec = (EconomicSector)iter.next();
			amountOfGood = economy.getAmountAvailableOfGood(tempSec.getSectorOutputName());
			float tempValue = getCostToBuy(amountOfGood, tempSec.getSectorOutputName());
			// A value over 3000 is only logged; it is still added to the base.
			if (tempValue > 3000){
			String errMsg = "ERROR in calculateInitialTaxBase "
				+ " in " + economy.getMapSquare().toString()
				+ "\r\n tempValue = " + tempValue
				+ ", amountOfGood = " + amountOfGood
				+ ", from sector: \r\n" + tempSec.toString();
			Output.economics.println(errMsg);
			}

			value += tempValue;
		}
		//now take out the resource...
		float amountOfResources = economy.getAmountAvailableOfGood("Resources");
		float tempValue = getCostToBuy(amountOfResources, "Resources");
		if (tempValue > 3000){
			String errMsg = "ERROR in calculateInitialTaxBase2 "
				+ " in " + economy.getMapSquare().toString()
				+ "\r\n tempValue = " + tempValue
				+ ", Res amt = " + amountOfResources
				+ ", from sector: resources";
			Output.economics.println(errMsg);
		}

		value -= tempValue;

		return value;
		//should take out fuel later... i.e., part of the construction economy
	}

	float getValueOfAllGoodsPeopleHaveExFood() {
		return valueOfAllGoodsPeopleHaveExFood;
	}

	private float getPriceOf(String secName){
		return economy.getPriceOf(secName);
	}

	private float getAmountProduced(String secName){
		return economy.getAmountProduced(secName);
	}

	private float getCostToBuy(float amountToBuy, String secName){
		return economy.getCostToBuy(amountToBuy, secName);
	}
	
	/**
	 * Wages and returns must be set first, because worker placement reads wages and capital
	 * investment reads the average return on capital.
	 */
	void peopleConsumeAndInvest(Marketplace market){
		//calculate income per unit produced (separating "accounting" profit from income and wages)... 
		//... and wages...
		calculateWagesAndReturnsOnKapital();
				
		//next, buy the inputs that the sectors will need TO place them in the marketplace (this buying likely contributed to the
		//tax base -- based on business taxes)
		//the only true sales -- as opposed to transfers/distributions within a MapSquare -- are those for sale to the govt. or other MapSquares
		economy.purchaseNextTurnsInputsForSectors();

		// This converts whatever goods remain to cash, so it has to come after next turn's inputs
		// are bought.
		consumeAndInvest(market);
		
		//based on wages, additional workers move in... ergo, pop increases... 
		//otherwise, population is 'randomly' added via mortality and health functions
		
		getNewWorkersJobs(economy.getPopulation());
	}

	private void calculateWagesAndReturnsOnKapital() {
//first, let's do the final sectors
		Iterator iter = economy.getAllEconSectors();
		EconomicSector tempSec;
		
		// This first pass covers every sector with the Resources price from before this turn's
		// update.
		while (iter.hasNext()){
			tempSec = (EconomicSector)iter.next();
			calculateWagesAndReturnsOnKapitalForSector(tempSec);
		}
//now let's handle resources
		float techFactorA = economy.getEconSector("production").getTechFactorA();
//calculate the adjusted income per site
		float newFinalResPrice = economy.getEconSector("production").getSectorStats().calculateAvgReturnOnResourcesOrSites(economy.getFinalPriceOfGood("Manufactured Goods"))
									/ techFactorA;
		//a lagged average
		float oldFinalResPrice = economy.getFinalPriceOfGood("Resources");
		
//we've got to have lower variance to keep resource prices low and therefore, we think, growth high
		economy.getMarketplace().getMarketForGood("Resources").setFinalPriceAndAmountForBasicGood((2*newFinalResPrice + oldFinalResPrice)/3);
		
		// Resources is recomputed because its price was just moved two thirds of the way toward
		// the production-derived value (new 9, old 3 gives 7). Its wages and returns then use that
		// price.
		calculateWagesAndReturnsOnKapitalForSector(economy.getEconSector("resources"));
		
	}

	/**
	 * The income per unit is stored, and the same figure drives wages, return on capital and
	 * return on resources or sites.
	 */
	private void calculateWagesAndReturnsOnKapitalForSector(EconomicSector tempSec) {
		float finalPrice;
		SectorStats tempSectorStats = tempSec.getSectorStats();
		finalPrice = economy.getFinalPriceOfGood(tempSec.getSectorOutputName());
		float incomePerUnitProduced = tempSec.calculateIncomePerUnitProduced(finalPrice);
		tempSectorStats.setIncomePerUnitProduced(incomePerUnitProduced);
		tempSectorStats.calculateWages(incomePerUnitProduced);
		//could examine other forms of 'income'... i.e., TaxableIncome, EarningsPerShare, etc.
		
		tempSectorStats.calculateAvgReturnOnKapital(incomePerUnitProduced);
		tempSectorStats.calculateAvgReturnOnResourcesOrSites(incomePerUnitProduced);
	}

	/**
	 * Food is set aside before the cash conversion so it is excluded from the amount invested.
	 */
	private void consumeAndInvest(Marketplace market){
		//assume all the money left after purchases is spent on final products and services
		//now we have the sectors purchase directly the amount of savings each invests
		//in each of it's sectors, i.e., each sector, based on its expected return on capital and
		//rate of depreciation of that capital (e.g., 100%, 80%, 60%, 40%, 10%, 10%)
		//need break down by sector... or simply entire sector

		//first, let's put aside ALL the food that the people will consume...
		putAsideFoodForPeople();
		
		float valueOfAllGoodsLeftExFood;

		//convert all the remaining goods to dollars -- with prices
		//closely matching the results from the optimal solution (i.e., based on
		//final inputs, K, L (with appropriate params))
		//NEXT: ensure that we buy TWICE what we think we will consume 
		// of each good below in sector demand (which is based on the 
		//optimization of Inputs + L + K + R -> ENDOGENOUSLY FROM THE ECON)
		valueOfAllGoodsLeftExFood = market.convertAllGoodsLeftToCash();
		//yes, this is a BAD estimate!!
		valueOfAllGoodsPeopleHaveExFood = valueOfAllGoodsLeftExFood;

		//put 95% back into planning/civic Infrastructure
		peopleInvestInNonKapitalInfrastructure(valueOfAllGoodsLeftExFood * FLOOR_FOR_INVEST);
		//now invest in capital

		valueOfAllGoodsLeftExFood = valueOfAllGoodsLeftExFood * 0.05f;

		// The remaining 5% goes to capital: 1000 left gives 950 to infrastructure and 50 here.
		peopleInvestInKapital(valueOfAllGoodsLeftExFood);

		/*
		//assume people buy everything they think they'll need in the
		//coming turn... then consume that good... then invest
		//with whatever is left over

		//find out what they think they need (this should be based on a brief talk with sectors
		//SO the first step must be for sectors to calculate projected L, K, R needs for:
		//(1) the current year's prices and
		//(2) LAST year's prices -- NOTE: they can base their numbers on the last year's totals -- by dividing by 1.10(i) where i = expected growth
		// next purchase things they want to buy first in the most general economic terms possible...
		//via an iterative computer process in the economy... to maximize the next period's
		//consumer utility function (assuming that they know the livelihood in the next period
		//will be exactly the same as the last period)... for the final solution, they
		//will really only consider their livelihood four periods later -- if they could retire at:
		//35, 57, 75, 100
		//or even 40, 60, 76, 100 -- if the social changes in health occur

		//so now what do they want to buy?  Since they don't know who they will buy it from
		//it could be a pretty random distribution... but we can think of it more as their
		//preferences based on my thoughts.
		//so this should be a global function in the economy based on the GDP/capita, livable acreage,
		//average cost of inputs and average cost-per-unit...
		//and average profit-per-useful-input

		//lets estimate this on my computer from past empirical data

		//consume and add to infrastructure... at some point this should be different histograms
		//for each income group.

		//then add the rest of their money to capital... calc. by sector and given to them

		//for initial runs of software, perhaps assume the even division of future money, i.e., purchase
		//price / ReturnOn investment
		 */
	}

	private void peopleInvestInNonKapitalInfrastructure(float amountToInvest){
		economy.addToInfrastructure("consumer stuff", amountToInvest);

		//extra... should be distributed to govts... some say that the govt should have it... by the way...
	}

	/**
	 * 98% of the food moves into infrastructure and 2% stays on sale; 500 food leaves 10
	 * available.
	 */
	private void putAsideFoodForPeople(){
		float food = economy.getAmountAvailableOfGood("Food");
		//just add it here as a big arbitrary infra... don't add to negative, just to positive so the algo will choose this to consume last
		economy.addToAmountAvailableOfGood("Food", -.98f*food);
		economy.addToInfrastructure("food for people", .98f*food);
	}

	/**
	 * The argument is the total population, not the newcomers: growth is newPop - totalLabor. When
	 * population exceeds labor, MARKET splits growth by wage excess and TRADITIONAL by each
	 * sector's share of all capital; the 0.01 keeps that split finite with no capital. The total
	 * labor added is returned.
	 */
	private float getNewWorkersJobs(float newPop){
		//based on wages, additional workers move in... ergo, pop increases...
		//sector will change the labor demand post raw/final input optimization

		//common sense suggests that if 100,000 more people arrive... that sectors paying the most
		//will be deluged and those that are struggling will lay off some people
		//otherwise, many ag. dependant on land are folks just lose their labor jobs...

		//let's start with a simple heuristic: if this job only allows for a certain amount of income
		//a certain process will eliminate income by the profit based on sector... better companies get
		//all the guys in a class A economy

		//for now... lets just give the new guys equally distributed to all sectors in a province... later sectoral growth
		//should be balanced with civil guilds -- these are good for hurting sectors where everyone pays in
		//and the growing/eliminated sectors pay out building sectors
		float laborUsed = 0;
		float totalWages = 0;
		float averageWages;
		float totalLabor = 0;
		float totalKapital = 0;
		float overflowOfWages = 0;
		int numSectors = 0;
		Iterator iter = economy.getAllEconSectors();
		EconomicSector tempSec;
		while (iter.hasNext()){
			tempSec = (EconomicSector)iter.next();
			totalWages += tempSec.getSectorStats().getWages();
			totalLabor += tempSec.getLabor();
			totalKapital += tempSec.getKapital();
			numSectors++;
		}
		// This is the plain mean over sectors, not weighted by labor.
		averageWages = totalWages  / numSectors;

		// Example: population 1100 over labor 1000 gives 1.1, so (ratio - 1) hands a sector with
		// 200 workers 20 more.
		float newWorkerRatio = newPop / totalLabor;

		iter = economy.getAllEconSectors();
		while (iter.hasNext()){
			tempSec = (EconomicSector)iter.next();
			float tempWages = tempSec.getSectorStats().getWages();
			// The overflow is only summed when population exceeds labor, which is the only case in
			// which the MARKET branch divides by it.
			if ((newPop > totalLabor) && (tempWages > FLOOR_FOR_INVEST * averageWages)){
				overflowOfWages += tempWages - FLOOR_FOR_INVEST * averageWages;
			}
		}

		iter = economy.getAllEconSectors();
		while (iter.hasNext()){
			tempSec = (EconomicSector)iter.next();
			float tempWages = tempSec.getSectorStats().getWages();
			// Example for MARKET: average wage 10 gives a floor of 9.5, and wages 12 and 10.5
			// exceed it by 2.5 and 1 (overflow 3.5), so the sectors get 5/7 and 2/7 of the growth.
			// Sectors at or below the floor get none.
			if ((newPop > totalLabor) && Economy.ECONOMY_TYPE == Economy.MARKET){
				float fractionNewLabor;
				if (tempWages > FLOOR_FOR_INVEST * averageWages){
					fractionNewLabor = (tempWages - FLOOR_FOR_INVEST * averageWages) / overflowOfWages;
				}
				else{
					fractionNewLabor = 0;
				}
				laborUsed += tempSec.addLabor((newPop - totalLabor)*fractionNewLabor);
			}
			else if ((newPop > totalLabor) && Economy.ECONOMY_TYPE == Economy.TRADITIONAL){
				//this feature is desirable since companies which were just FOUNDED are particularly innovative
				//they allow their owner to keep others in business as well...
				laborUsed += tempSec.addLabor((newWorkerRatio - 1) *totalLabor * tempSec.getKapital() / (totalKapital + 0.01f));
			}
			else{
				// Every other case, including population at or below labor, scales each sector by
				// the same ratio. When population is below labor the amount passed is negative.
				laborUsed += tempSec.addLabor((newWorkerRatio - 1) * tempSec.getLabor());
			}
		}

		// The labor actually added must match the growth within 0.1 either way; otherwise the
		// difference is only logged.
		if ((laborUsed > (newPop - totalLabor + 0.1)) ||
				(laborUsed < (newPop - totalLabor - 0.1))){
			Output.economics.println("ERROR " + "laborUsed = " + laborUsed + " is inconsistent with add'l pop = "
					+ (newPop - totalLabor));
		}
		return laborUsed;
	}

	/**
	 * Productivity is return on capital per unit of capital price. MARKET splits the money by
	 * excess over 95% of the average, like labor. Other types split it by capital share, with 0.01
	 * guarding against zero total capital.
	 */
	private void peopleInvestInKapital(float amountToInvest){
		float moneyUsed = 0;
		float totalOfWeightedProductivityOfKapital = 0;
		float averageWeightedProductivityOfKapital;
		float totalKapital = 0;
		float overflowOfWeightedProductivityOfKapital = 0;
		int numSectors = 0;
		Iterator iter = economy.getAllEconSectors();
		EconomicSector tempSec;
		while (iter.hasNext()){
			tempSec = (EconomicSector)iter.next();
			totalOfWeightedProductivityOfKapital += tempSec.getSectorStats().getAvgReturnOnKapital() / tempSec.getPriceOfKapital();
			totalKapital += tempSec.getKapital();
			numSectors++;
		}

		averageWeightedProductivityOfKapital = totalOfWeightedProductivityOfKapital  / numSectors;

		iter = economy.getAllEconSectors();
		while (iter.hasNext()){
			tempSec = (EconomicSector)iter.next();
			float tempWeightedProductivityOfKapital = tempSec.getSectorStats().getAvgReturnOnKapital() / tempSec.getPriceOfKapital();
			if (tempWeightedProductivityOfKapital > FLOOR_FOR_INVEST * averageWeightedProductivityOfKapital){
				overflowOfWeightedProductivityOfKapital += tempWeightedProductivityOfKapital - FLOOR_FOR_INVEST * averageWeightedProductivityOfKapital;
			}
		}

		iter = economy.getAllEconSectors();
		while (iter.hasNext()){
			tempSec = (EconomicSector)iter.next();
			float tempWeightedProductivityOfKapital = tempSec.getSectorStats().getAvgReturnOnKapital() / tempSec.getPriceOfKapital();
			float tempKapital = tempSec.getKapital();
			float fractionNewKapital;
			// Only sectors above the floor divide by the overflow, and any such sector has already
			// made it positive.
			if (tempWeightedProductivityOfKapital > FLOOR_FOR_INVEST * averageWeightedProductivityOfKapital){
				fractionNewKapital = (tempWeightedProductivityOfKapital - FLOOR_FOR_INVEST * averageWeightedProductivityOfKapital)
				/ overflowOfWeightedProductivityOfKapital;
			}
			else{
				fractionNewKapital = 0;
			}
			if (Economy.ECONOMY_TYPE == Economy.MARKET){
				tempSec.investInKapital(fractionNewKapital * amountToInvest);
			} else {
				tempSec.investInKapital((tempKapital/(totalKapital+0.01f))*amountToInvest);
			}
			
		}

		//we really should average the ratio of invested to income and
		//average it into a value for time k = (.7*NEW + .3[k-1])
		//with less than 80% invested 2 times previously, a warning comes up that the
		//efficiency / quality of life in the MapSquare is terrible
		//because investment (i.e., I) = CONSUMPTION (i.e., C) == quality of life...
	}
}
