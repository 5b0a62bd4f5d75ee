package game.economics;

import game.geography.MapSquare;
import game.government.Civilization;
import game.government.GovernmentEntity;
import game.government.Province;
import game.gui.events.DisplayEvents;
import game.libraries.output.Output;
import game.manager.Coordinator;
import game.manager.Player;
import game.manager.TurnId;
import game.military.Unit;
import game.military.UnitArchetype;
import game.military.UnitBuilder;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Observable;
import java.util.Observer;

/**
 * 
 * This class represents the Economy for a MapSquare. It contains a
 * list of infrastructure and "prices" for tradable goods such as
 * Food, and the Economic Sectors in the square. It asks the
 * attached Economic Sectors to produce or consume
 * goods using the Kapital and labor available in that sector.
 *
 */
public class MapSquareEconomy extends Economy
	implements Observer
{

	// ---------------------------------------------------------------------
	// --------------------------- Member Variables ---------------------------
	// ---------------------------------------------------------------------

		
	private InfrastructureList infrastructureList;
		
	
	// this list contains EconomicSector objects indexed by their Sector Names
	private EconomicSectorList economicSectorList;


	// this is an economic actor. trades goods between economic systems! 
	private Marketplace market;
		
	// the private sector contains all of the people's economic activity
	private PrivateSector privateSector;

	// the public sector contains all of govt economic activity
	private PublicSector publicSector;

	/** Object representing the Governmental entity of this Economy. */
	private MapSquare square;
	
	// ---------------------------------------------------------------------
	// --------------------------- Initialization ---------------------------
	// ---------------------------------------------------------------------

	/** 
	 * Creates the economy for the given MapSquare.
	 */
	public MapSquareEconomy(MapSquare sq) 
	{
		super();
		init(sq);
	}

	/** Sets up the sectors, actors and infrastructure of this economy.
	 * @param sq
	 */
	private void init(MapSquare sq)
	{
		// The square must be non-null because init dereferences it immediately.
		this.square =sq;							// squares must exist already...
		
		square.setSites("farm", 90.0F);
		square.setSites("resources", 3.0F);
		square.setSites("services", 1.0F);

		// initialize the list of sectors
		economicSectorList = new EconomicSectorList();
			
		
		// create the actors in this economy
		market    	  = new Marketplace(this);
		privateSector = new PrivateSector(this);
		publicSector  = new PublicSector(this);
				
		// initialize the list of infrastructure with our starting base values
		infrastructureList = new InfrastructureList();
		
		// special economies start out with less population as well as resource values,
		//  therefore the infrastructure needs to be scaled down
		double effPop = sq.getPopulation() / 100000f;
		// effPop scales the starting infrastructure and sectors by population relative to 100,000.
		// For example, 50,000 people give 0.5 and 250,000 give 2.5. Only exactly zero is replaced
		// by 1.0, so a square of 1,000 people still scales down to 0.01.
		if (effPop==0)
		effPop = 1.0;  // no population: don't scale down infrastructure
		
		// Infrastructure is created before the sectors because addSectorsForSpecials is handed the
		// infrastructure list.
		infrastructureList.addAllInfrastructureAtStart( this, effPop );
		economicSectorList.addSectorsForSpecials(effPop, square, this,		
											 infrastructureList );	
		
		economicSectorList.addNormalEconomicSectors(this, effPop);
		// This must run after both sectors and infrastructure exist, since each sector is attached
		// to its kapital infrastructure by name.
		setSectorsAsListenersToKapitalInfrastructure();
	}

	

	// ---------------------------------------------------------------------
	// ----------------------------- Economic Routines ---------------------------
	// ---------------------------------------------------------------------
		
	
	/**
	 * Perform all economic functions during a turn
	 */
	public  void economicsTurn()
	{
		// The selected square runs the test suite instead of the normal phases. That suite calls
		// phases A, C, D, E and F itself, so its economic state advances as in a normal turn. It
		// also calls econTurnCompleted, which then runs a second time at the end of this method.
		if (Coordinator.getSelectedSquare() == square)
			performTests();
			
		else
		{	
			// normal functioning:
			
			// A.  Update prices, productivities, growth rates, etc.
			calculateProductionInAllSectors();	
			
			// C.  Taxation  
			//        collect taxes to the "government"
			//        Government makes purchases
			collectTaxesAndMakeGovtPurchases();
	
			// D.  perform merchant trade   
			//        using marketplace trading algorithm
			runTradingPhase();
			
			// E.  calculate final prices    
			//        and convert specials and box them up for pickup
			setFinalPricesAndConvertSpecials();

			// F.  Calculate Consumption    and   Investment
			//        remove depreciation from infra first
			//        then all people consume and invest Kapital accordingly
			calculateConsumptionAndInvestment();
	
		} // end normal mode
		
		
		// Both transfers run in test mode and in normal mode, after the phases, so whatever phases
		// C to F left in the local pools is what moves up.
		transferArmySuppliesToCiv();

		transferRoadBuildingToCiv();

		// For the selected square this is the second econTurnCompleted of the turn, because
		// performTests has already called it once.
		econTurnCompleted();		// end Economics Turn
	}
	
	/** A.  Update prices, productivities, growth rates, etc.
	 * 	done by sending message to the private sector.
	 */
	void calculateProductionInAllSectors()
	{
		privateSector.calculateProductionInAllSectors();
	}

	/** B.   ask sectors for initial tax base, including new stuff
	 *  done in the private sector
	 * @return 
	 */
	float calculateInitialTaxBase()
	{
		return privateSector.calculateInitialTaxBase();
	}

	
	/** C.   perform the actual tax calculation
	 *  and make government purchases
	 * @return the taxes collected
	 */
	float collectTaxesAndMakeGovtPurchases()
	{
		// Taxes are stored first, then real government orders spend from them, then any remainder
		// is spent entirely on services. The value returned is what was collected, not what is
		// left over.
		float taxesCollected = publicSector.calculateAndStoreTaxesAvailable();
		
		publicSector.executeGovtEconOrders("real" );
		
		// use what is left over (from above), use it all up
		publicSector.buyServicesWithRemainingTaxesAvailable();
		
		return taxesCollected;
	}
	
	/** D.  perform merchant trade
	 *     using marketplace trading algorithm
	 */
	void runTradingPhase()
	{
		market.executeAllMerchantContracts();
	}

	/** E.  calculate final prices
	 *        and convert specials and box them up for pickup
	 */
	void setFinalPricesAndConvertSpecials()
	{
		market.setFinalPricesAndConvertSpecials();
	}
	
	
	/** F.  Calculate Consumption    and   Investment
	 * 
	 * 
	 *               remove depreciation from infra first
	 * 
	 *        then all people consume and invest Kapital
	 * 				  accordingly
	 */
	void calculateConsumptionAndInvestment()
	{
		applyDepreciationToInfra();
		
		privateSector.peopleConsumeAndInvest( market );
	}



/** 
 *  get the army supplies left in the local infrastructure and
 *     move them up to (add to) the army supply line of the
 *     Civilization.
 */
void transferArmySuppliesToCiv()
{
	// Unlike road building, the result is not null-checked, so every square's infrastructure must
	// include "Army Supplies" or getValue throws.
	Infrastructure armySupplyInfra = 
		getInfrastructureHere("Army Supplies");
	float suppliesHere = armySupplyInfra.getValue();

	// Adding the negative of the whole value empties the local pool, so the same supplies are
	// never passed up twice. For example, 12.5 here leaves 0 locally and adds 12.5 to the
	// civilization line.
	addToInfrastructure("Army Supplies",
						-suppliesHere);		// remove

	getCivEconomy().addToArmySupplies( suppliesHere );			// add to the line
}

/** 
 *  get the road building left in the local infrastructure and
 *     move it up to (add to) the Road Points of the
 *     Civilization.
 */
void transferRoadBuildingToCiv()
{
	Infrastructure roadInfra = 
		getInfrastructureHere("Road Building");

	float roadHere = 0;
	// A square without road-building infrastructure passes nothing up.
	if (roadInfra != null)
	{
		roadHere = roadInfra.getValue();
		
		addToInfrastructure("Road Building",
							-roadHere);		// remove
		
		getCivEconomy().addToRoadBuildingPoints( roadHere );			// add to the line
	}

}
// ---------------------------------------------------------------------
// ------------------------ Economic Info Methods --------------------------
// ---------------------------------------------------------------------
		
	
	/**
	 * Returns a float that represents the information represented by the descriptor
	 * parameter of this Economy.
	 * @param descriptor
	 *     String of valid descriptors that describe information that an
	 *         Economy can provide, including:
	 *     				"estimated tax revenues", "population"
	 *     				"production tax base"
	 *     				"production tax base last turn"
	 * @return
	 */
	public float getEconomicInfo( String descriptor )
	{
	 	// Descriptors match without regard to case. An unknown descriptor is logged and yields 0,
	 	// which callers cannot tell apart from a true zero.
	 	if (descriptor.equalsIgnoreCase( "estimated tax revenues" ))
		{
			return getEstimatedTaxIncomePerTurn();
		}
		else if (descriptor.equalsIgnoreCase( "production tax base" ))
		{
			return publicSector.getProductionTaxBase();
		}
		else if (descriptor.equalsIgnoreCase( "production tax base last turn" ))
		{
			return publicSector.getLastTurnProductionTaxBase();
		}
		else if ( descriptor.equalsIgnoreCase( "population" ) )
		{
			return getPopulation();
		}
		
		else{
		  	Output.economics.println("ERROR MapSquareEconomy: "+
							"descriptor \"" + descriptor + "\" does not exist"
							+ " in getEconomicInfo");
		  	return 0.0f;
		}	 
	}


	/**
	 * Returns a float that represents the information represented by the descriptor
	 * parameter of this Economic Sector. 
	 * @param descriptor
	 *     String of valid descriptors that describe information that an
	 *         EconomicSector can provide, including:
	 *     	 	"labor", "amount produced", "amount produced last turn",
	 *          "total wages", "sites"
	 * @return the value, or 0 if the sector does not exist here
	 */
	public float getEconomicSectorInfo( String sectorName, String descriptor )
	{
		// A missing sector yields 0 without any log and before the descriptor is examined, so a
		// bad descriptor on a missing sector is not reported.
		if (getEconSector( sectorName ) == null)
		{	
		   return 0.0f;
		}
		
		if (descriptor.equalsIgnoreCase( "labor" ))
		{
		   return getLabor(sectorName);
		}
		else if (descriptor.equalsIgnoreCase( "amount produced" ))
		{
		   return getAmountProduced(sectorName);
		}
		else if (descriptor.equalsIgnoreCase( "amount produced last turn" ))
		{
		   return getAmountProducedLastTurn(sectorName);
		}
		else if (descriptor.equalsIgnoreCase( "total wages" ))
		{
		   return getEconSector(sectorName).getTotalWages();
		}
		else if (descriptor.equalsIgnoreCase( "sites" ))
		{
		   return getEconSector(sectorName).getResource();
		}
		else{
		  	Output.economics.println("ERROR MapSquareEconomy: "+
							"descriptor \"" + descriptor + "\" does not exist"
							+ " in getEconomicInfo");
		  	return 0.0f;
		}			
	}

	/**
	 * Returns a float that represents the information represented by the descriptor
	 * parameter of a good in this Economy. 
	 * @param descriptor
	 *     String of valid descriptors that describe information that an
	 *         Good can provide, including:
	 *     	 		"price x pop"
	 *
	 * @return
	 */
	public float getGoodsInfo( String goodName, String descriptor )
	{
		if ( descriptor.equalsIgnoreCase( "price x pop" ))
		{
		  // Population is counted in thousands here. For example, a price of 2.5 with 40,000
		  // people gives 2.5 x 40 = 100.
		  float price = getFinalPriceOfGood(goodName);
		  float pop   = getPopulation();
		  return price*pop;
		}
		else{
		  	Output.economics.println("ERROR MapSquareEconomy: "+
							"descriptor \"" + descriptor + "\" does not exist"
							+ " in getGoodsInfo");
		  	return 0.0f;
		}			
	}


	/**
	 * Returns the total labor in an EconomicSector .	
	 * @param secName the name of an EconomicSector in this Economy
	 * @return the labor, or 0 if the sector is not found
	 */
	float getLabor( String secName )
	{
		EconomicSector sector = getEconSector( secName );
		if (sector == null)
		{
		   	Output.economics.println("ERROR Bad Sector Name: " + secName);
		   	return 0.0f;
		}
		return sector.getLabor();
	}

	

		
	
	/**
	 * Returns the current price for this good as an average.  
	 * The price is per unit of resource that can 
	 *      be either bought or sold for that amount.
	 * 
	 * @param secName String name that specifies the good, like
	 *     				"Food"
	 * @return Returns current price for a unit of the good
	 */
	float getPriceOf(String secName)
	{
	    return market.getPriceOf(secName);
	}
	
	
	
	/**
	 * Gets the quantity of this good to sell in the store. 	
	 * @param goodName
	 * @return
	 */
	float getAmountAvailableOfGood(String goodName)
	{
		return market.getAmountAvailableOfGood(goodName);
	}
	
	/**
	 * Gets the final price of this good in the store. 	
	 * (Final price is after trading.)
	 * @param goodName
	 * @return
	 */
	float getFinalPriceOfGood(String goodName)
	{
		return market.getFinalPriceOfGood(goodName);
	}
	
	/**
	 * Adds this amount to the market's quantity of this good to sell in the store. 	
	 * @param goodName
	 * @param amtToAdd
	 * @return
	 */
	float addToAmountAvailableOfGood(String goodName, 
									 float amtToAdd)
	{
		return market.addToAmountAvailableOfGood(goodName, amtToAdd);
	}
	
	/**
	 * Gets the estimated cost to buy this amount of this good in the store. 	
	 * @param amountToBuy
	 * @param goodName
	 * @return
	 */
	float getCostToBuy( float amountToBuy, String goodName )
	{
		// The marketplace result is narrowed to float.
		return (float)market.getCostToBuy( amountToBuy, goodName );
	}
	/**
	 * Gets a snapshot of the market as a string. 	
	 * @return
	 */
	String getMarketSnapshotAsString()
	{
		return market.toString();
	}
	
	/** 
	 * Buys a good from the market for the govt.
	 * @param namedToBuy   specifies the good name
	 * @param amountDesired  max quantity to buy
	 * @param buyAt   max price to buy at
	 * 
	 * @return  the market's result of the purchase
	 */
	boolean buyForGovt(String namedToBuy, 
				   	   float amountDesired,
				   	   float buyAt)
	{
		return market.buyForGovt(namedToBuy, amountDesired, buyAt );
	}
		
	
	
	/**  add all possible orders that we can find (for testing!!)
	 *   to the government purchasing list. 
	 */
	void addAllPossibleOrdersHere()
	{
	    getGovtEconOrders().addAllPossibleOrders( this );
	}

	/** 
	 * get the cost of executing all of them, for testing.
	 * @param testOrReal   either "test" or "real", 
	 * @return
	 */
	public float executeGovtEconOrders( String testOrReal)
	{
		return publicSector.executeGovtEconOrders( testOrReal);
	}

	/** 
	 * get the cost of executing one specific buyOrder, for testing.
	 * @param testOrReal   either "test" or "real", 
	 * @param buyOrderName   the name of the buyOrder (index)
	 * @return
	 */
	public float executeGovtEconOrders( String testOrReal, String buyOrderName)
	{
		return publicSector.executeGovtEconOrders( testOrReal, buyOrderName);
	}

	/**
	 * Determines the maximum units of infrastructure
	 *    that may be bought in this city, based on 
	 *    the return on investment requirements, using the
	 *    tax rate as the benefit fraction.
	 *                 
	 * @param infraName  the infrastructure to analyze
	 * @param rateROINeeded - the return on investment needed
	 * @return the max amt of that infra
	 *           that may be bought in this city
	 */
	float getMaxUnitsInfraToBuyForGovtGivenROI(String infraName,
												         float rateROINeeded )
	{
		// The tax rate is held as a percent and is turned into a fraction here, so 15 becomes
		// 0.15.
		return getMaxUnitsInfraToBuyGivenROI(infraName,
											rateROINeeded,
											getTaxRate()/100.0f );
	}

	float getMaxUnitsInfraToBuyGivenROI(String infraName,
										float rateROINeeded,
										float finalBenefitFraction)
	{
		// The infrastructure is not null-checked, so infraName must exist on this square.
		Infrastructure infra = this.getInfrastructureHere(infraName);
		BasicPrices prices = this.getMarketplace().getBasicPrices();
		float valuePerTurn = infra.getValuePerTurnPerUnitOfInfra(this);
		return infra.getMaxUnitsToBuyWhileAchievingPayoffRate(
											rateROINeeded, 
											prices, 
											valuePerTurn,
											finalBenefitFraction,
											this);
	}


	/** 
	 * Call this method to get the tax rate for the square.
	 *   This gets the prov tax rate if the rate is unset and there is a
	 *   province, 0 if it is unset with no province, and taxRate otherwise.
	 * @return
	 */
	public float getTaxRate()
	{
		// The tax rate counts as unset only while the field equals TAX_RATE_NOT_SET
		// exactly. In that case the province's rate is used when a controlling province exists.
		// Without a province no rate is set over the square, and it is taxed at 0.
		if (taxRate == TAX_RATE_NOT_SET)
		{
			// getProvEconomy returns null when the square has no controlling province.
			ProvEconomy provEconomy = getProvEconomy();
			if (provEconomy != null)
				return getProvEconomy().getTaxRate();
			return 0.0f;
		}
		
		return taxRate;
	}
	
	/** 
	 *   Sends the taxes to the civilization's treasury.
	 * @param taxes
	 */
	void sendTaxesToGovt(float taxes)
	{	
		this.getCivEconomy().getCiv().addToTreasury(taxes);
	}
	
	/** This is called in the Taxation Phase to add taxes 
	 * to the pool.
	 * */
	float addToTaxesAvailable(float toAdd)
	{
		return publicSector.addToTaxesAvailable( toAdd );	
	}
	
	/**
	 * Rough estimate of the taxes taken in per turn.
	 *    @returns estimated tax income
	 */
	public float getEstimatedTaxIncomePerTurn()		
	{						
		return publicSector.getEstimatedTaxIncomePerTurn();
	} 
		

	/** 
	 * Get the value of all the goods that are available for sale 
	 * in this square's marketplace.
	 * 
	 * @return the value of all the goods available for sale
	 *    in this square's marketplace
	 */
	float getValueOfAllGoodsAvailable()
	{
		return market.getValueOfAllGoodsAvailable();
	}
			


	// ---------------------------------------------------------------------
	// ------------------------ Economic Sector Methods --------------------------
	// ---------------------------------------------------------------------

	
	/** 
	 * Get the HashMap of sectors.
	 */
	final HashMap getEconomicSectors(  )
	{
		return economicSectorList.getEconSectors() ;
	}
	
	/** 
	 * Use Iterator to run through list of all Economic Sectors. 
	 */
	Iterator getAllEconSectors(  )
	{
		return economicSectorList.getAllEconSectors(  );
	}
	
	
	/**
	 * Finds the Economic Sector with this name, returns it or null
	 * if not found.
	 * @param sectorName
	 * @return the Economic Sector or null if not found
	 */
	EconomicSector getEconSector( String sectorName )
	{
		return economicSectorList.getEconSector( sectorName );
	}

	/**
	 * Ask all Economic Sectors to purchase and store inputs for next turn if desired.
	 */
	void purchaseNextTurnsInputsForSectors()
	{
		// get all of the sectors
		Iterator it = getAllEconSectors();
		while (it.hasNext())
		{
			EconomicSector sec = (EconomicSector)it.next();
			sec.purchaseNextTurnsInputs();
		}
	}



	/**
	 * For all of the sectors, output the payoff for their Kapital
	 *    investments here.
	 */
	void outputPayoffRateForSectors( float payoffRateForMaxCalculation )
	{
		// get all of the sectors
		Iterator it = getAllEconSectors();
		while (it.hasNext())
		{
			EconomicSector sec = (EconomicSector)it.next();
			getPriceOf(sec.getSectorOutputName() );
			getInfrastructureHere(sec.getInfraName());
			float returnPerTurn   = sec.getMarginalProductivityOfKapital();

			// The benefit fraction is the current tax rate as a fraction. The maximum units below
			// use the caller's payoff threshold, which is 0.20 when called from the tests.
			float payoffRate      = getPayoffRateForInfra(
											sec.getInfraName(), 
											returnPerTurn, 
											getTaxRate()/100.0f);
			
	  		float maxUnits = getMaxUnitsInfraToBuyForGovtGivenROI(sec.getInfraName(), 
	  													payoffRateForMaxCalculation );
			
			Output.economics.println("payoffRate for " +
					sec.getInfraName() + " invest. @10% taxes = " +
							payoffRate + "\r\n");

			Output.economics.println("Max units for " +
					payoffRateForMaxCalculation  + " payoff = " + 
							maxUnits + "\r\n");

		}
	}


	/** 
	 * Get the amount produced of something produced by a sector.
	 * 
	 * @param secName the sector name or its output name
	 * @return the amount produced, or 0 if sector not found.
	 * 
	 */
	float getAmountProduced( String secName )
	{
		// The name may be a sector name or a sector's output name. The output name is mapped to
		// its sector name only when the direct lookup fails, and a second failure logs and returns
		// 0.
		EconomicSector sector = this.getEconSector(secName);
		if (sector == null)
		{
				String sectorNameOfOutput = SectorInfo.getSectorNameFromOutputName(secName);
				sector = this.getEconSector(sectorNameOfOutput);
			
				if (sector == null)
				{
					Output.economics.println("ERROR Bad Sector Name: '" + secName + "'");
					return 0.0f;
				}
		}
		return sector.getAmountProduced();
	}
	
	
	/**
	 * There is no null check and no output-name fallback here, so secName must be an existing
	 * sector name.
	 */
	float getAmountProducedLastTurn( String secName )
	{
		return getEconSector(secName).getAmountProducedLastTurn();
	}
	
	
		
	
	// ---------------------------------------------------------------------
	// ------------------------ Infrastructure Methods --------------------------
	// ---------------------------------------------------------------------

	/**
	 * Adds all listeners that we want EconSectors to have here.
	 */
	private void setSectorsAsListenersToKapitalInfrastructure()
	{
		// get all of the sectors
		Iterator iter = getAllEconSectors();
		while (iter.hasNext())
		{
		  EconomicSector sector = (EconomicSector)iter.next();
		  // Each sector needs an infrastructure named after it plus " kapital". If that lookup
		  // returns null, addObserver throws a NullPointerException and construction fails.
		  Infrastructure infra = this.getInfrastructureHere(
		  						      sector.getSecName() + " kapital");
		  
		  // add the sector as a listener to the kapital infrastructure
		  infra.addObserver(sector);
		}
		
	}

	/** 
	 * Get all of the Infrastructure here.
	 * 
	 * @return  all the Infrastructure to run through iterator.
	 */
	Iterator getAllInfrastructure()
	{
		return infrastructureList.getInfrastructure();
	}
	

	/**
	 * Get the infra item to work with
	 */
	public Infrastructure getInfrastructureHere(String infraName)
	{
		return infrastructureList.getInfrastructure(infraName);
	}


	/** 
	 * Apply depreciation to all of the Infrastructure here.
	 * 
	 */
	void applyDepreciationToInfra()
	{
		infrastructureList.applyDepreciationToInfra();
	}
	
	
	/**
	 * Simply add this Infra to the Infrastructure list here.
	 */
	void addInfraToEconomy( Infrastructure infra )
	{
		infrastructureList.addInfraToEconomy( infra );
	}


	/**
	 * Adds units of infra.
	 * @param infraTypeName
	 * @param unitsToAdd
	 */
	void addToInfrastructureXUnits( String infraTypeName, float unitsToAdd )
	{
		// An unknown name is only logged, and the units are dropped without an exception.
		if (!infrastructureList.addToInfrastructureXUnits( infraTypeName, unitsToAdd ))
		{
			Output.economics.println(getMapSquare().toString() + " Units to add " + unitsToAdd);
			Output.economics.println("Error in addToInfrastructureXUnits: " +
							"infraTypeName "+infraTypeName+" not found here!");
		}
	}
	


	/**
	 * Adds 'amountToBuy' to the pool of Infrastructure named by 'infraTypeName'
	 * @param infraTypeName
	 * @param amountToBuy
	 */
	void addToInfrastructure( String infraTypeName, float amountToBuy )
	{
		infrastructureList.addToInfrastructure( infraTypeName, amountToBuy );
	}



	/**
	 * Tests to see if infraTypeName exists here, returns true or false
	 * @param infraTypeName
	 * @return
	 */
	boolean infrastructureExistsHere(String infraTypeName)
	{
		return infrastructureList.infrastructureExistsHere(infraTypeName);
	}
	

	/**
	 * If there is no infrastructure for this order, create it.
	 * @param govtEconOrder
	 */
	void addInfraTypeForOrderIfNeeded( GovtEconOrder govtEconOrder)
	{
		String orderName = govtEconOrder.getOrderName();
		// A zero-valued infrastructure is created only if the order is valid on this square and is
		// not generic. Generic orders never get infrastructure of their own here.
		if (!infrastructureExistsHere(orderName))
		{		
			// check if this is a "real" order here
			GovtEconOrdersInfo info = GovtEconOrdersInfo.getGovtEconOrdersInfo( orderName );
			// The lookup result is not null-checked, so every order name must have an info entry.
			if ((info.isOrderValidHere( this )) &&
				(!info.isGenericOrder()))
			{
				this.addInfraToEconomy(
					Infrastructure.factory(
					 					orderName,
					 					0.0,
					 					this ));
			}
			// else do nothing, it is not legal to order here or it is 
			//   a generic order and no further infra can be built
		}
	}

	/**
	 * Returns a string that lists all of the infrastructure
	 * @return
	 */
	String getInfrastructureAsString()
	{
		StringBuffer str = new StringBuffer();
		str.append("Infrastructure:\r\n");
		Iterator iter = getAllInfrastructure();
		while (iter.hasNext())
		{
			Infrastructure tempInfrastructure = (Infrastructure)iter.next();
			str.append(tempInfrastructure.toString()+"\r\n");
		}
		return str.toString();
	}


	/**
	 * Get the payoff rate for the listed infrastructure in this city
	 *     using the basic prices of this market.
	 *
	 * @param infraName   Infrastructure name for infrastructure at this location
	 * @param valuePerTurn  value gained per turn
	 * @param taxWhatPercentage  percent of tax payable 15%, tax = .15
	 *                         
	 * @return the payoff rate for the infrastructure
	 */
	float getPayoffRateForInfra( String infraName,
								 float valuePerTurn,
									  float taxWhatPercentage ) // 15% is now = .15
	{
		Infrastructure  infra  = this.getInfrastructureHere(infraName);
		BasicPrices     prices = this.getMarketplace().getBasicPrices();
				
		return infra.getPayoffRate( prices, 
									valuePerTurn, 
									taxWhatPercentage );
	}



	// ---------------------------------------------------------------------
	// ------------------------ GETTERS AND SETTERS -------------------------
	// ---------------------------------------------------------------------	
	


	/**
	 * Gets the public sector.
	 * @return
	 */
	PublicSector getPublicSector()
	{
		return publicSector;
	}

	/**
	 * Gets the private sector.
	 * @return
	 */
	PrivateSector getPrivateSector()
	{
		return privateSector;
	}

	/**
	 * Gets the controlling MapSquare.
	 * @return
	 */
	MapSquare getMapSquare()
	{
		return square;
	}

	
	/**
	 * Gets the market place.
	 * @return
	 */
	Marketplace getMarketplace()
	{
		return market;
	}
	
	
	// returns the entity that owns the Economy (the MapSquare)
	public GovernmentEntity getOwningEntity()
	{
		return this.getMapSquare();
	}

	// returns the name of the owner of this economy
	public String getOwnerName()
	{
		return square.getName();
	}


	// returns the economy from the province or null.
	public ProvEconomy getProvEconomy()
	{
		Province prov = this.getMapSquare().getControllingProv();
		if (prov != null)
			return prov.getProvEconomy();
		else
			return null;
	}

	
	// returns the economy from the Civ
	public CivEconomy getCivEconomy()
	{
		// This requires the square to have a controlling civilization, or it throws.
		return (CivEconomy)this.getMapSquare().getControllingCiv() 
								.getEconomy();
	}

	/** This method returns all of the Merchants that are in this Marketplace
	 *     that have contracts with this square.
	 * @return
	 */
	public Iterator getAllMerchantsWithContractsHere()
	{
	    return market.getAllMerchantsWithContractsHere();
	}

	/** This method returns all of the Merchants that are in this Marketplace
	 *     that have their home as this square.
	 * @return
	 */
	public Iterator getAllMerchantsWithHomeHere()
	{
	    return market.getAllMerchantsWithHomeHere();
	}

	
	/** 
	 *  Build a unit residing on this square (uses up various stuff).
	 *  
	 * @param infra  the Infrastructure object triggering this build
	 */
	void buildUnit( Infrastructure infra )
	{
	    // Building requires a controlling civilization, and the archetype is looked up under the
	    // same name as the triggering infrastructure.
	    Civilization civ      = getCivEconomy().getCiv();
	    
	    // look up the unit archetype named by the infrastructure
	    UnitArchetype arch    = 
	        UnitBuilder.getInstance().getUnitArchetype( infra.getName());
	    
	    // The unit is placed on this square and handed to the civilization's high command.
	    Unit builtUnit        = new Unit(infra.getName(),
	                                     arch,
	                                     this.getMapSquare());
	    
	    civ.getHighCommand().addNewUnit( builtUnit );

	    // the new unit takes its men from the population here
	    getMapSquare().getPopulationData().addToPopulationEGProportionConstant( -5000 );
	    
	    // building the unit uses up food
	    Infrastructure foodInfra = getInfrastructureHere( "food for people" );
	    // A flat 20 food is taken from the food set aside for people, whatever amount is held.
	    float food = foodInfra.getValue();
	    foodInfra.setValue( food-20 );
	    
	    // Notify user
	    // output notifications of something important happening here:
	    Civilization playerCiv = Player.getCiv();
	    // The civilizations are compared by reference, so notices are shown only for units of the
	    // player's own civilization.
	    if ( playerCiv == this.getCivEconomy().getCiv())
	    {
	        String message = ("NEW UNIT " + 
	                        infra.getName() +
	                        " built in " +
	                        getMapSquare() +
	                        ", in city " +
	                        this.getMapSquare().getCityName() +
	                        ", by " +
	                        this.getCivEconomy().getCiv().getName() +
	                        "s");

	        Output.out.println(message);

	        Output.economics.println(message);
	        
	        String shortString = ("NEW UNIT " + 
	                        infra.getName() +
	                        " in city " +
	                        this.getMapSquare().getCityName() );
	        DisplayEvents.addMilitary(shortString, message);
	    }

			
	}

	/**
	 * Gets the population, needed for Infrastructure objects to have
	 * a convenience method to get this information.
	 * @return
	 */
	float getPopulation()		// records pops in thousands
	{
		// The value is in thousands of people, so 40,000 people gives 40.0.
		return getMapSquare().getPopulation() / 1000.0f;
	}

	/**
	 *  Observer method which is triggered by Infrastructure objects,  
	 *    when they have accumulated enough kapital to start building
	 *    another unit of that infra.
	 * 
	 * @param observable  the notifying Infrastructure object
	 * 
	 * @param data the string "Build"
	 */
	public void update(Observable observable, Object data)
	{	    
	    // Only a "Build" notice from an Infrastructure builds a unit, and all other notices are
	    // ignored. A null data argument would throw here.
	    if((data.equals("Build")) && (observable instanceof Infrastructure))
	    {
	        Infrastructure infra = (Infrastructure)observable;
	        
	        buildUnit(infra);
	    }
	}
	

	/**
	 * The counter is static, so it is shared by all economies. The goods and sector name lists are
	 * printed once per run, not once per square.
	 */
	private static int timesThru=0;
	
	
	/**
	 * Calls the static test function below for this economy
	 */
	public void performTests()
	{
		performTests(this);
	} 
	
	/**
	 * This is not a dry run. The phase calls below change this economy just as economicsTurn
	 * would, with diagnostic output between them.
	 */
	public static void performTests(MapSquareEconomy theMSEconomy) 
	{
	    Civilization civ = (theMSEconomy.getCivEconomy()).getCiv();

	    Output.economics.println( "\r\n" );
	    Output.economics.println( "-----------------------------------------------------------------------------" );
	    Output.economics.println( "-----------------------------------------------------------------------------" );
	    Output.economics.println( "\r\n" );
	    Output.economics.println( TurnId.getCurrent() );

	    
	    //     TEST SUITE #1 -------------------------------------------------------------
	    
	    
	    // For Testing
        MapSquare sq = theMSEconomy.getMapSquare();
	    String msg = String.valueOf("For " + sq.toString() + ", " + sq.getCityName() + ", of the " +
	            									 civ.getName() + "s") ;
	    Output.economics.println( msg );
	    msg = "Population = " + sq.getPopulation() ;  
		Output.economics.println( msg );   
		
	    // only printed the first time through
		if (timesThru==0) {
	        Output.economics.println( "\r\nNames of all goods:" );
	        GoodsInfo.printNamesOfAllGoods();
		    
		    Output.economics.println( "\r\nNames of all sectors:" );
		    SectorInfo.printAllSectorNames();
		}
		timesThru++;
		
		// stored growth rate + output to test methods using it
		//    (it should be non-zero after the first turn.)
	    Output.economics.println( "\r\nPrevious turn's Growth Rate (%) = " +
		        theMSEconomy.getPublicSector().getGrowthRateInPercent() );
	    
	    
	    Output.economics.println( "\r\nExecuting calculateProductionInAllSectors (phase A)" );
		theMSEconomy.calculateProductionInAllSectors();
		
		outputSectorInfo( theMSEconomy, "Initial sector Stats for Turn: " );
		outputInitialPrices(theMSEconomy);
		// Phase C runs inside this helper, and phases E and F run inside
		// outputConsumptionAndInvestmentPhases. This keeps the normal order A, C, D, E, F.
		outputTaxationAndGovtPurchases(theMSEconomy);

		Output.economics.println( "\r\nExecuting Trade Phase (phase D)" );
		theMSEconomy.runTradingPhase();
		outputConsumptionAndInvestmentPhases( theMSEconomy );
		
		outputSectorInfo( theMSEconomy,"Final sector Stats:");

		theMSEconomy.outputPayoffRateForSectors( 0.20f );
		
		//
		// Final turn cleanin'
		//
		Output.economics.println( "\r\nEnd of turn" );
		 
		// Test Suite #3
		Output.economics.println( "\r\nEstimated cost of Government purchases \r\n" +
				" using MSEconomy.calculateCostOfGovernmentPurchases(): " +
				theMSEconomy.calculateTotalCostOfGovernmentPurchases() );
		
		// "test" mode only reports the cost of the orders and is not the real purchase made in
		// phase C.
		Output.economics.println( "\r\nEstimated cost of ALL Government purchases \r\n" +
				" using civ.executeGovtEconOrders(testOrReal, orderName): " +
				civ.getCivEconomy().executeGovtEconOrders("test") );

		Output.economics.println( "\r\nEstimated cost of 'Phalanx' Government purchases \r\n" +
				" using civ.executeGovtEconOrders(testOrReal, orderName): " +
				civ.getCivEconomy().executeGovtEconOrders("test", "Phalanx") );

		
		// economicsTurn calls econTurnCompleted again after this returns.
		theMSEconomy.econTurnCompleted();



        //*****************************************************************
        // testing tax info and economic info ----------------

		Output.economics.println( "\r\n+++++ Economy indicator tests: +++++\r\n" );
        
        // ("estimated tax revenues")
        Output.economics.println( "Estimated tax revenues: " +
            civ.getCivEconomy().getEconomicInfo(
                    "estimated tax revenues") );

        // ("production tax base")
		Output.economics.println( "Total tax base (only production now): " +
			civ.getCivEconomy().getEconomicInfo(
                        "production tax base" ) );


        // ("production tax base last turn")
		Output.economics.println( "Last turn's tax base: " +
			civ.getCivEconomy().getEconomicInfo(
                        "production tax base last turn" ) );

		Output.economics.println( "Growth Rate (%, only production now): " +
			civ.getCivEconomy().getGrowthRateInPercent() );


		// ("amount produced"
		Output.economics.println( "Mfg. Goods Production: " +
			civ.getCivEconomy().getEconomicSectorInfo(
							"production",
							"amount produced" ) );
			
		// ( "prod growth rate" );
		Output.economics.println( "Mfg. Goods Production Growth Rate (%): " +
			civ.getCivEconomy().getProductionGrowthRateInPercent(
							"production" ) );

        
		// ("amount produced last turn"
		Output.economics.println( "Production Last Turn: " +
			civ.getCivEconomy().getEconomicSectorInfo(
                           "production",
                           "amount produced last turn" ) );


		// ("labor"
		Output.economics.println( "Mfg. Goods Labor: " +
			civ.getCivEconomy().getEconomicSectorInfo(
                          "production",
                          "labor" ) );
		
		
		// ("average wages"
		Output.economics.println( "Mfg. Goods Wages: " +
			civ.getCivEconomy().getAverageWages(
                          "production") );
		
	
        Output.economics.println( "\r\n+++++ End economy indicator tests: +++++\r\n" );

	}

	
	
	/**
	 * This only prints and does not change any sector.
	 */
	private static void outputSectorInfo( MapSquareEconomy theMSEconomy, String message )
	{
		Output.economics.println( "\r\n******************************************************" );
		Output.economics.println( "\r\n"+message );
			
		// display sector Info...
		//      get all of the sectors
		Iterator it = theMSEconomy.getAllEconSectors();
		while (it.hasNext())
		{
			EconomicSector sec = (EconomicSector)it.next();
			Output.economics.println();
		    Output.economics.println( sec.toString() );
		}	
		Output.economics.println( "\r\n******************************************************" );
	}

	private static void outputInitialPrices( MapSquareEconomy theMSEconomy )
	{
		Output.economics.println("\r\n Initial Prices:" );
		Output.economics.println(" Cost to buy one food = " 
			      + theMSEconomy.getCostToBuy( (float)1.0, "Food") );
			       
		Output.economics.println(" Cost to buy 800 food = "
			      + theMSEconomy.getCostToBuy( 800, "Food") );
			      
		Output.economics.println(" Cost to buy one res = "
			      + theMSEconomy.getCostToBuy( 1, "Resources") );
			      
		Output.economics.println(" Cost to buy one prod = "
			      + theMSEconomy.getCostToBuy( 1, "Manufactured Goods") );
			      
		Output.economics.println(" Cost to buy one serv = "
			      + theMSEconomy.getCostToBuy( 1, "Services") );

		Output.economics.println(" Cost to buy one gold = "
			      + theMSEconomy.getCostToBuy( 1, "Gold") );
			      
		Output.economics.println(" Cost to buy 5 gold = "
			      + theMSEconomy.getCostToBuy( 5, "Gold") );
	}


	private static void outputTaxationAndGovtPurchases( MapSquareEconomy theMSEconomy )
	{
		Output.economics.println( "\r\nBefore Start of Taxation Phase" );
		
		// Test Suite #1
		Output.economics.println( "\r\nEstimated cost of Government purchases: "
				+theMSEconomy.calculateTotalCostOfGovernmentPurchases() );
		
	
		Output.economics.println( "\r\nExecuting collectTaxesAndMakeGovtPurchases() (phase C)" );
		Output.economics.println("\r\nOrders Existing:\r\n" + 
				theMSEconomy.getGovtEconOrders().toString() );
		// This line performs phase C itself, including government purchases, and prints the amount
		// of taxes collected.
		Output.economics.println("\r\nTaxes available = " + theMSEconomy.collectTaxesAndMakeGovtPurchases() );
		
		Output.economics.println(theMSEconomy.getInfrastructureAsString() );

	}
	
	/**
	 * Besides printing, this runs phase E and then phase F, in the same order as a normal turn.
	 */
	private static void outputConsumptionAndInvestmentPhases( MapSquareEconomy theMSEconomy )
	{
		Output.economics.println( "\r\nBefore Consumption / Investment..." );
		Output.economics.println( theMSEconomy.getMarketSnapshotAsString() );
		Output.economics.println( theMSEconomy.getInfrastructureAsString() );
		Output.economics.println( "\r\nExecuting setFinalPricesAndConvertSpecials (phase E)" );
		theMSEconomy.setFinalPricesAndConvertSpecials();
		Output.economics.println( "\r\nExecuting calculateConsumptionAndInvestment (phase F)" );
		theMSEconomy.calculateConsumptionAndInvestment();
			
		// Test Suite
		PrivateSector privateSector = theMSEconomy.getPrivateSector();
		float goodsValue = privateSector.getValueOfAllGoodsPeopleHaveExFood();

		Output.economics.println( "\r\nPeople have non-Food goods after taxes\r\n and trade of value: " +  
						  goodsValue );
		Output.economics.println( "\r\nAfter Consumption..." );
		Output.economics.println( theMSEconomy.getMarketSnapshotAsString() );
		Output.economics.println( theMSEconomy.getInfrastructureAsString() );
		// Reading this pool after phase F shows the food left for population growth after
		// consumption.
		Output.economics.println( "Food set aside for people to eat (pop growth) : " +  
			theMSEconomy.getInfrastructureHere( "food for people" ).getValue() );
	}





	/** AI TEST
	 *   Finds an economy of this civ that has a tin mine sector.
	 */
	private void testMerchantAIDeal( )
	{
		MapSquareEconomy squareEconomy = null;
		Civilization civ = this.getCivEconomy().getCiv();
		
		Province prov;
		Iterator provIter = civ.getAllProvinces();
		// The label lets the break leave both loops at the first square whose economy has a "tin
		// mine" sector.
		provLoop: while (provIter.hasNext())
		{
			prov = (Province)provIter.next();

			MapSquare sq;
			
			Iterator iter = prov.getAllMapSquares();
			while (iter.hasNext())
			{
				sq =(MapSquare)iter.next();
				
				squareEconomy = sq.getMapSquareEconomy();

				// Every square in the civilization's provinces must have an economy here, or this
				// call throws.
				if (squareEconomy.getEconSector("tin mine")!=null)
					break provLoop;	
			}
		}
	}
}
