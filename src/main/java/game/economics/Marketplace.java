/*
 * Models the goods market of one map-square economy, with one MarketForGood per good name held in
 * a map. The four basic goods are priced by per-capita formulas over the current stock, and every
 * other good is priced by converting it to its basic good. Throughout, bundle entries are negative
 * for purchases and positive for sales, and getCostToBuy with a negative amount returns minus the
 * sale proceeds. At end of turn setFinalPricesAndConvertSpecials fixes special prices, folds
 * specials into basic goods, and then prices basic goods and infrastructure. It also keeps the
 * merchant contracts traded here and the turn a contract last changed.
 */
package game.economics;

import game.libraries.output.Output;
import game.manager.TurnId;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;

class Marketplace
{
	/**
	 * Sentinel that sellGoodsBundle and sellGoodsBundleByGovt compare transaction results against;
	 * it is not final, so it can be reassigned.
	 */
	static float BAD_TRANSACTION_VALUE = -1000000;
			
	private GoodsMarkets goodsMarkets = new GoodsMarkets();
	private MapSquareEconomy economy;
	
	private ArrayList merchantContracts = new ArrayList();
	
	/**
	 * -1 means no change has been recorded, so isNewContractPossible is true on every real turn
	 * until a contract changes.
	 */
	private int turnNumberLastContractChanged = -1;


	Marketplace(MapSquareEconomy econ)
	{
		economy = econ;
	}
	
	/**
	 * Order matters: special prices are read while special stock still exists. Conversion then
	 * empties the special markets into their basic goods, so basic prices reflect the converted
	 * stock. Infrastructure goes last because it reads the final basic prices.
	 */
	void setFinalPricesAndConvertSpecials()
	{
		setFinalPricesForSpecials();
		convertAllSpecialsToBasicGoods();
		setFinalPricesForBasicGoods();
		setFinalPricesForInfra();
	}
	

	MapSquareEconomy getMapSquareEconomy()
	{
		return economy;
	}
	
	MarketForGood getMarketForGood(String goodName)
	{
		return goodsMarkets.getMarketForGood(goodName);
	}
	
	/**
	 * With stock present, the price is the cost of buying 0.01 units scaled by 100, i.e. the
	 * marginal price; buying 0.01 Services costs 0.01, giving 1.0. When every market is empty it
	 * falls back to the stored final price.
	 */
	float getPriceOf(String goodName)
	{
		if (!areAnyGoodsAvailable())
		{
			return getFinalPriceOfGood(goodName);
		}
			
		return (float)(100 * getCostToBuy(0.01f, goodName));
	}
	
	float getAmountAvailableOfGood(String goodName)
	{
		return getMarketForGood(goodName).getAmountAvailable();
	}
	
	float getFinalPriceOfGood(String goodName)
	{
		return getMarketForGood(goodName).getFinalPrice();
	}
	
	
	float addToAmountAvailableOfGood(String goodName, float amtToAdd)
	{
		return getMarketForGood(goodName).addToAmountAvailable(amtToAdd);
	}
	
	boolean areAnyGoodsAvailable()
	{
		// A single market holding more than 0.01 makes the whole marketplace count as stocked;
		// smaller residues are ignored.
		Iterator iter = getAllMarketsForGoods();
		while (iter.hasNext())
		{
			MarketForGood tempMarket = (MarketForGood)iter.next();
			if (tempMarket.getAmountAvailable() > 0.01)
			{
				return true;
			}
		}
		return false;
	}
	
	// purchase is neg, sale is pos
	GoodsBundle getPurchaseOfAllGoodsAvailableAsBundle()
	{
		// Each nonzero market contributes its whole stock negated, so a market holding 5 Food adds
		// Food -5 to the bundle.
		GoodsBundle marketBundle = new GoodsBundle();
		Iterator iter = getAllMarketsForGoods();
		while (iter.hasNext())
		{
			MarketForGood tempMarket = (MarketForGood)iter.next();
			if (tempMarket.getAmountAvailable() != 0)
			{
				marketBundle.addToBundle(tempMarket.getGoodName(), -tempMarket.getAmountAvailable());
			}
		}
		return marketBundle;
	}
	
	
	GoodsBundle getPurchaseOfAllGoodsAvailableAsBasicGoodsBundle()
	{
		GoodsBundle tempBundle = getPurchaseOfAllGoodsAvailableAsBundle();
		return convertBundleToBasicGoodsBundle(tempBundle);
	}
	
	GoodsBundle convertBundleToBasicGoodsBundle(GoodsBundle bundle)
	{
		// Basic goods pass through unchanged. Specials are turned into their basic good using this
		// economy's special stock and the basic sector's production. The amount is negated before
		// the conversion call and the result negated after, so a purchase stays negative.
		GoodsBundle convertedBundle = new GoodsBundle();
		Iterator iter = bundle.getCopyOfAllGoodNamesInBundle();
		while (iter.hasNext())
		{
			String tempGoodName = (String)iter.next();
			if (!GoodsInfo.isBasicGood(tempGoodName))
			{
				String basicGoodName = GoodsInfo.getBasicGoodItBecomes(tempGoodName);
				float amountOfGood = bundle.getAmountOfGood(tempGoodName);
				float convertedAmount = -GoodsInfo.howMuchBasicGoodWillThisConvertTo(
						tempGoodName, economy.getAmountAvailableOfGood(tempGoodName), 
								-amountOfGood, economy.getAmountProduced(
										SectorInfo.getSectorNameFromOutputName(basicGoodName)));
				convertedBundle.addToBundle(basicGoodName, convertedAmount);
			}
			else
			{
				String basicGoodName = GoodsInfo.getBasicGoodItBecomes(tempGoodName);
				float amountOfGood = bundle.getAmountOfGood(tempGoodName);
				convertedBundle.addToBundle(basicGoodName, amountOfGood);
			}
		}
		return convertedBundle;
	}



	void convertAllSpecialsToBasicGoods()
	{
		Iterator iter = getAllMarketsForGoods();
		while (iter.hasNext())
		{
			MarketForGood tempMarketForGood = (MarketForGood)iter.next();
			convertSpecialToBasicGoods(tempMarketForGood.getGoodName());
		}
	}
	/**
	 * The converted amount is taken while the special market still holds its stock. That stock is
	 * then zeroed by adding its negative, and the basic-good equivalent is added to the basic
	 * market.
	 */
	void convertSpecialToBasicGoods(String goodName)
	{
		if (GoodsInfo.isBasicGood(goodName))
		{
			return;
		}
		String nameOfBaseGood = GoodsInfo.getBasicGoodItBecomes(goodName);
		float originalProducedAmountOfBasicGood = economy.getAmountProduced(
				SectorInfo.getSectorNameFromOutputName(nameOfBaseGood));
		float originalAmountOfSpecial = getAmountAvailableOfGood(goodName);
		float amountOfBaseGoodAfterConversion = getMarketForGood(goodName).
						howMuchBasicGoodWillThisConvertTo(originalProducedAmountOfBasicGood);
	
		addToAmountAvailableOfGood(goodName, -getAmountAvailableOfGood(goodName));
		addToAmountAvailableOfGood(nameOfBaseGood, amountOfBaseGoodAfterConversion);			
	}

	float convertAllGoodsLeftToCash()
	{
		// Value must be taken before zeroing, because getCostToBuy depends on the stock present
		// and would fall back to final prices once everything is empty.
		float value = getValueOfAllGoodsAvailable();
		Iterator iter = getAllMarketsForGoods();
		while (iter.hasNext())
		{
			MarketForGood tempMarketForGood = (MarketForGood)iter.next();
			tempMarketForGood.setAmountAvailable(0);
		}
		return value;
	}

	float getValueOfAllGoodsAvailable()
	{
		GoodsBundle bundle = getPurchaseOfAllGoodsAvailableAsBundle();
		// The bundle holds negative amounts, each valued as minus its purchase cost, so negating
		// the sum gives the cost of buying all stock.
		return -getValueOfAllGoodsInBundle(bundle);
	}
	
	float getValueOfAllGoodsInBundle(GoodsBundle bundle)
	{
		// After conversion to basic goods, each entry goes through getProceedsFromSelling, so
		// sales add proceeds and purchases subtract their cost.
		GoodsBundle basicBundle = convertBundleToBasicGoodsBundle(bundle);
		float value = 0;
		Iterator iter = basicBundle.getAllGoodNamesInBundle();
		while (iter.hasNext())
		{
			String tempGoodName = (String)iter.next();
			value += getProceedsFromSelling(basicBundle.getAmountOfGood(tempGoodName), tempGoodName);
		}
		return value;
	}
	

	float getValueOfBundleUsingFinalPrices(GoodsBundle bundle)
	{
		// Values the bundle at stored final prices without reading stock formulas; e.g. 2 Food at
		// a final price of 1.5 adds 3.
		float value = 0;
		Iterator iter = bundle.getAllGoodNamesInBundle();
		while (iter.hasNext())
		{
			String tempGoodName = (String)iter.next();
			if (GoodsInfo.isBasicGood(tempGoodName))
			{
				value += getFinalPriceOfGood(tempGoodName) * bundle.getAmountOfGood(tempGoodName);
			}
			else
			{
				// A special is valued as the basic-good amount its market gives in trade, given
				// the basic sector's production, times that basic good's final price.
				MarketForGood marketForGood = getMarketForGood(tempGoodName);
				String basicGoodName = GoodsInfo.getBasicGoodItBecomes(tempGoodName);
				float amountProducedOfBasicGood = economy.getAmountProduced(SectorInfo.getSectorNameFromOutputName(basicGoodName));
				float amountOfBasicGoodItsWorth = marketForGood.howMuchBasicGoodWillThisGiveInTrade(
						bundle.getAmountOfGood(tempGoodName), amountProducedOfBasicGood);
				value += getFinalPriceOfGood(basicGoodName) * amountOfBasicGoodItsWorth;				
			}
		}
		return value;
	}
	
	double getCostToBuyUsingFinalPrices(float amountToBuy, String goodName)
	{
		// The amount is entered as a purchase (negative) and the value negated, so buying 2 Food
		// at a final price of 1.5 costs 3.
		GoodAndAmount goodAndAmount = new GoodAndAmount(goodName, -amountToBuy);
		GoodsBundle goodsBundle = new GoodsBundle(goodAndAmount);
		return -getValueOfBundleUsingFinalPrices(goodsBundle);
	}


	double getProceedsFromSelling(float amountToSell, String goodName)
	{
		// Selling x is priced as buying -x, negated.
		return -getCostToBuy(-amountToSell, goodName);
	}	
	
	// gets the cost to buy amountToBuy at current market prices...
	// if there is no population or the amount exceeds what is available,
	// it logs an error and returns 1000 per unit
	double getCostToBuy(float amountToBuy, String goodName)
	{
		// When every market is nearly empty, stored final prices replace the stock-dependent
		// formulas.
		if (!areAnyGoodsAvailable())
		{
			return getCostToBuyUsingFinalPrices(amountToBuy, goodName);
		}
	
		// Per-person stock is measured on the basic-goods buy-out bundle, so specials count toward
		// their basic good; those amounts are negative, hence the negations below.
		GoodsBundle marketBundle = getPurchaseOfAllGoodsAvailableAsBasicGoodsBundle();
		float pop = economy.getPopulation();
	
		// The 0.2 tolerance allows buying slightly more than listed. Sales (negative amounts) can
		// only fail on population.
		if ((pop <= 0) || (amountToBuy > getAmountAvailableOfGood(goodName)+0.2))
		{
			Output.economics.println("ERROR in getCostToBuy: Name = " + goodName 
					+ ", " + economy.getMapSquare().toString() + ", Pop = " + pop 
					+ "\r\n amountToBuy = " + amountToBuy 
					+ " amountAvailable = " + getAmountAvailableOfGood(goodName));
			return 1000 * amountToBuy;
		}
	
		float foodPerPerson = -marketBundle.getAmountOfGood("Food") / pop;
		float resourcesPerPerson = -marketBundle.getAmountOfGood("Resources") / pop;
		float manufacturedPerPerson = -marketBundle.getAmountOfGood("Manufactured Goods") / pop;
		float servicesPerPerson = -marketBundle.getAmountOfGood("Services") / pop;
		float buyPerPerson = amountToBuy / pop;
		
		// Food's marginal price is 0.25*(services+3.5)/(stock-3) per unit while stock per person
		// stays above 3.5, and a flat 1 per unit below that. For example, with services 0, stock 5
		// and buy 1 per person, the cost is 0.875*ln(2) ≈ 0.61 per person.
		if (goodName.equals("Food"))
		{
			if (foodPerPerson - buyPerPerson > 3.5)
			{
				return (pop * 0.25 * (servicesPerPerson + 3.5) * Math.log((foodPerPerson-3)/
						(foodPerPerson - buyPerPerson-3)));
			}
			else if (foodPerPerson > 3.5)
			{
				// The purchase crosses the 3.5 threshold, so it is split into a log part down to
				// 3.5 plus a flat 1 per unit for the rest.
				return (pop * (0.25 * (servicesPerPerson + 3.5) * 
						Math.log((foodPerPerson-3) / 0.5) + (buyPerPerson - foodPerPerson + 3.5)));
			}
			else
			{
				return (pop * buyPerPerson);
			}
		}
	
		if (goodName.equals("Resources"))
		{
			// Resources are linear at the economy's final Resources price, regardless of stock.
			return pop * buyPerPerson * economy.getFinalPriceOfGood("Resources");
		}
	
	
		if (goodName.equals("Manufactured Goods"))
		{
			// The marginal price is 0.5*(services+3.5)/(stock+1.5), rising as stock falls. For
			// example, with services 0, stock 0.5 and buy 0.5, the cost is 1.75*ln(2/1.5) ≈ 0.50
			// per person.
			return pop * (0.5 * (servicesPerPerson + 3.5) * 
					Math.log( (manufacturedPerPerson+1.5) 
							/ (manufacturedPerPerson - buyPerPerson + 1.5)));
		}
	
		if (goodName.equals("Services"))
		{
			// Services trade at a flat 1 per unit.
			return pop * (buyPerPerson);
		}
	
		// Any name other than the four basic goods is handled as a special.
		return getCostToBuySpecial(amountToBuy, goodName);
	}

	/**
	 * Converts the requested special amount into its basic good, then prices that at the basic
	 * good's final price rather than the live formula.
	 */
	double getCostToBuySpecial(float amountToBuy, String specialGoodName)
	{
		float specialAvailable = getAmountAvailableOfGood(specialGoodName);
		String basicGoodName = GoodsInfo.getBasicGoodItBecomes(specialGoodName);
		float convertedAmountForSpecial = GoodsInfo.howMuchBasicGoodWillThisConvertTo(
				specialGoodName, specialAvailable, amountToBuy, 
				economy.getAmountProduced(SectorInfo.getSectorNameFromOutputName(basicGoodName)));
		return getCostToBuyUsingFinalPrices(convertedAmountForSpecial, basicGoodName);
	}

	float sellGoodsBundle(GoodsBundle inbundle)
	{
		// First pass values the converted bundle without changing stock, pricing each entry as
		// buying its negation, so goods sold in give negative values. If the total lies outside
		// ±1000, it returns 0 and leaves stock untouched.
		double value = 0.0;
		GoodsBundle basicBundle = convertBundleToBasicGoodsBundle(inbundle);
		double tempValue;
		Iterator iter = basicBundle.getAllGoodNamesInBundle();
		while (iter.hasNext())
		{
			String tempGoodName = (String)iter.next();
			tempValue = getCostToBuy(-basicBundle.getAmountOfGood(tempGoodName), tempGoodName);
			if (tempValue == BAD_TRANSACTION_VALUE) 
			{
				Output.economics.println("Error in sellGoodsBundle, BAD_TRANSACTION_VALUE");
				return BAD_TRANSACTION_VALUE;
			}
			
			value += tempValue;
		}
	
		if ((value < -1000) || (value > 1000))
		{
			// then probably a bad trade
			Output.economics.println("ERROR trade buy aborted due to value = "+value);
			return 0;
		}
	
		// Second pass applies the original, unconverted goods, so special markets change directly.
		iter = inbundle.getAllGoodNamesInBundle();
		while (iter.hasNext())
		{
			String tempGoodName = (String)iter.next();
			tempValue = buyForGovt(tempGoodName, -inbundle.getAmountOfGood(tempGoodName));
			if (tempValue == BAD_TRANSACTION_VALUE) 
			{
				Output.economics.println("Error in sellGoodsBundle, BAD_TRANSACTION_VALUE");
				return BAD_TRANSACTION_VALUE;
			}
		}
	
		return (float)value;		
	}

	float sellGoodsBundleByGovt(GoodsBundle inbundle)
	{
		// Unlike sellGoodsBundle, stock changes entry by entry on the converted bundle with no
		// value cap. A refused entry contributes 0.
		float value = 0;
		GoodsBundle bundle = convertBundleToBasicGoodsBundle(inbundle);
		float tempValue;
		Iterator iter = bundle.getAllGoodNamesInBundle();
		while (iter.hasNext())
		{
			String tempGoodName = (String)iter.next();
			tempValue = buyForGovt(tempGoodName, -bundle.getAmountOfGood(tempGoodName));
			if (tempValue == BAD_TRANSACTION_VALUE) 
			{
				Output.economics.println("Error in sellGoodsBundleByGovt, BAD_TRANSACTION_VALUE");
				return BAD_TRANSACTION_VALUE;
			}
			value += tempValue;
		}
		return value;
	}

	float buyForGovt(String goodName, float amountDesired)
	{
		// a negative amount desired = sale
		float cost = (float)getCostToBuy(amountDesired, goodName) + 0.01f;
		if (buyForGovt(goodName, amountDesired, cost)) return cost;
		Output.economics.println("Error in buyForGovt, people refuse deal:");
		Output.economics.println("goodName = " + goodName 
				+ ", amountDesired = " + amountDesired 
				+ ", \r\n cost govt is willing to pay =" + cost);
		return 0;			
	}

	boolean buyForGovt(String goodName, float amountDesired, float pricePaid)
	{
		float amountAvailable = getAmountAvailableOfGood(goodName);
		// Only purchases can exceed the stock. A negative amount (a sale) always passes this check
		// and adds stock below, once the price check passes.
		if (amountDesired > amountAvailable) return false;
		if (pricePaid < getCostToBuy(amountDesired, goodName)) return false;
		// Subtracting the desired amount lowers stock on a purchase and raises it on a sale.
		addToAmountAvailableOfGood(goodName, -amountDesired);
		return true;
	}


	/**
	 * Only basic goods are priced here, and the call runs after conversion, so prices come from
	 * the converted stock.
	 */
	void setFinalPricesForBasicGoods()
	{
		Iterator iter = getAllMarketsForGoods();
		while (iter.hasNext())
		{
			MarketForGood tempMarketForGood = (MarketForGood)iter.next();
			if (GoodsInfo.isBasicGood(tempMarketForGood.getGoodName()))
			{
				tempMarketForGood.setFinalPriceAndAmountForBasicGood(
						getPriceOf(tempMarketForGood.getGoodName()));
			}
		}
	}

	void setFinalPricesForSpecials()
	{
		Iterator iter = getAllMarketsForGoods();
		while (iter.hasNext())
		{
			MarketForGood tempMarketForGood = (MarketForGood)iter.next();
			String tempGoodName = tempMarketForGood.getGoodName();
			if (GoodsInfo.isSpecialGood(tempGoodName))
			{
				String basicGoodName = GoodsInfo.getBasicGoodItBecomes(tempGoodName);
				// A special's final price is set with the current production of the basic good it
				// becomes.
				float amountProducedOfBasicGood = economy.getAmountProduced(
						SectorInfo.getSectorNameFromOutputName(basicGoodName));
				tempMarketForGood.setFinalPriceAndAmountForSpecial(
						getPriceOf(tempMarketForGood.getGoodName()), amountProducedOfBasicGood);
			}
		}
	}

	void setFinalPricesForInfra()
	{
		// Must run after basic final prices are set, since every item receives prices built from
		// final Food, Manufactured Goods and Services.
		Iterator iter = economy.getAllInfrastructure();
		while (iter.hasNext())
		{
			Infrastructure tempInfrastructure = (Infrastructure)iter.next();
			tempInfrastructure.setFinalPrice(getBasicPrices());
		}
	}


	BasicPrices getBasicPrices()
	{
		return(new BasicPrices(getFinalPriceOfGood("Food"),
							   getFinalPriceOfGood("Manufactured Goods"),
							   getFinalPriceOfGood("Services")));
	}

	Iterator getAllMarketsForGoods()
	{
		// Reads the inner class's map directly; order follows the HashMap, not any good order.
		return(goodsMarkets.theMarkets.values().iterator());
	}


	public String toString()
	{
		StringBuffer str = new StringBuffer("Market Snapshot:\r\n");
		Iterator iter = getAllMarketsForGoods();
		while (iter.hasNext())
		{
			MarketForGood tempMarketForGood = (MarketForGood)iter.next();
			str.append(tempMarketForGood.toString() + "\r\n");
		}
		return str.toString();
	}

	boolean isNewContractPossible()
	{
		// False once a contract was added or removed during the current turn.
		return TurnId.getCurrent().getTurnNumber() != turnNumberLastContractChanged;
	}
//------------------------------------------------------------------------------------------------
	void addMerchantContract(MerchantContract contract)
	{
		merchantContracts.add(contract);
		int turnNumber = TurnId.getCurrent().getTurnNumber();
		// Additions on turn 1 or earlier do not record the turn, so contracts set up then don't
		// block a change; removals always record it.
		if (turnNumber > 1)
		{
			turnNumberLastContractChanged = turnNumber;
		}
	}
	
	void removeMerchantContract(MerchantContract contract)
	{
		merchantContracts.remove(contract);
		turnNumberLastContractChanged = TurnId.getCurrent().getTurnNumber();
	}
	
	boolean hasMerchantContract(MerchantContract contract)
	{
		return merchantContracts.contains(contract);
	}
	
	Iterator getAllMerchantContracts()
	{
		return merchantContracts.iterator();
	}
	
	/**
	 * Each contract trades against this square's economy, in insertion order.
	 */
	void executeAllMerchantContracts()
	{
		Iterator iter = getAllMerchantContracts();
		while(iter.hasNext())
		{
			MerchantContract tempMerchantContract = (MerchantContract)iter.next();
			tempMerchantContract.executeTrade(economy);
		}
	}
	
	Iterator getAllMerchantsWithContractsHere()
	{
		// The set removes duplicates when one merchant holds several contracts here.
		HashSet merchants = new HashSet();
		MerchantContract tempMerchantContract; 
		Iterator iter = getAllMerchantContracts();
		while (iter.hasNext())
		{
			tempMerchantContract = (MerchantContract)iter.next();
			merchants.add(tempMerchantContract.getMerchant());
		}
		return merchants.iterator();
	}
	
	Iterator getAllMerchantsWithHomeHere()
	{
		HashSet merchants = new HashSet();
		MerchantContract tempMerchantContract; 
		Iterator iter = getAllMerchantContracts();
		while (iter.hasNext())
		{
			tempMerchantContract = (MerchantContract)iter.next();
			// Reference comparison: only merchants whose home is this very economy object are
			// kept.
			if (tempMerchantContract.getMerchant().getHomeEconomy() == economy)
			{
				merchants.add(tempMerchantContract.getMerchant());
			}
		}
		return merchants.iterator();
	}
//------------------------------------------------------------------------------------------------

	class GoodsMarkets
	{
		/**
		 * Keyed by good name and filled once by the constructor, with one market for each name
		 * GoodsInfo lists.
		 */
		private HashMap theMarkets = new HashMap();

		GoodsMarkets()
		{
			String tempGoodName;
			Iterator iter = GoodsInfo.getNamesOfAllGoods();
			while (iter.hasNext())
			{
				tempGoodName = (String)iter.next();
				addToGoodsMarkets(new MarketForGood(tempGoodName));
			}
		}

		void addToGoodsMarkets(MarketForGood _marketForGood)
		{
			theMarkets.put((_marketForGood.getGoodName()), _marketForGood);
		}


		/**
		 * Unknown names are logged and yield null.
		 */
		MarketForGood getMarketForGood(String _goodName)
		{
			MarketForGood theMarket = (MarketForGood)theMarkets.get(_goodName);
			if (theMarket != null)
				return theMarket;
			Output.economics.println("Error: No Market for good " + _goodName);
			return null;
		}
	}



}
