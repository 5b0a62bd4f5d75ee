package game.economics;

import game.government.Civilization;
import game.government.GovernmentEntity;
import game.government.Province;
import game.libraries.output.Output;

import java.util.Iterator;

public class CivEconomy extends Economy {

	

	private Civilization civ;

	private float armySupplies=0f;

	private float militaryPayRatePercentage=100f;

	private float roadBuildingPoints=0f;

	////////////////////////////////////////////

	//Constructors

	//////////////////////////////////////////////

	public CivEconomy(Civilization civ) {

		this.civ=civ;

		// A new civ economy starts at a 10 percent tax rate, with zero army supplies, zero road
		// points and full military pay.
		taxRate=10f;

	}

	///////////////////////////////////////////////////

	//Get and Set methods

	///////////////////////////////////////////////////

	/*************************************************************

	 * Allows other objects to get a pointer to the Civilization that

	 * owns this economy.

	 * 

	 */

	public Civilization getCiv() {

		return civ;

	}

	/*************************************************************

	 * 

	 * (non-Javadoc)

	 * @see game.economics.Economy#getOwningEntity()

	 */

	public GovernmentEntity getOwningEntity() {

		return getCiv();

	}

	/*************************************************************

	 * 

	 * (non-Javadoc)

	 * @see game.economics.Economy#getOwnerName()

	 */

	public String getOwnerName() {

		return civ.getName();

	}

	/*************************************************************

	 * 

	 * (non-Javadoc)

	 * @see game.economics.Economy#getCivEconomy()

	 */

	public CivEconomy getCivEconomy() {

		return this;

	}

	/*************************************************************

	 * This is the procedure that the loop for each economic cycle calls at

	 * the very end.  The military pay rate is calculated, the army

	 * supplies order for the next turn is set, then the frames are updated.

	 * 

	 */

	public void econTurnCompleted() {

		// Order matters: paying the army uses up stored supplies first, so the next turn's order
		// is sized from what is left.
		calculateMilitaryPayRate();

		setArmySuppliesOrderForNextTurn();

		updateAllFrames();

	}

	public float addToRoadBuildingPoints(float amt) {

		roadBuildingPoints+=amt;

		return roadBuildingPoints;

	}

	public float getRoadBuildingPoints() {

		return roadBuildingPoints;

	}

	/*************************************************************

	 * This method is used to add army supplies to the civ.

	 * 

	 */

	public float addToArmySupplies(float amt) {

		// A negative amount withdraws supplies; the running total is returned, not the amount
		// added.
		armySupplies+=amt;

		return armySupplies;

	}

	public float getArmySupplies() {

		return armySupplies;

	}

	/*************************************************************

	 * This returns the amount of army supplies that the various govt

	 * orders command local province economies to generate.

	 * 

	 */

	float getArmySuppliesNeededFromEconomy() {

		// Asks for 15 percent over the need plus a flat 5, minus the stock on hand. Example: need
		// 100 and stock 50 give 115 - 50 + 5 = 70; a stock of 200 gives -80, returned as 0.
		float amtNeeded=1.15f*getArmySuppliesNeeded()-armySupplies+5;

		Output.economics.println("Army Supplies Available/Needed From Economy = "+armySupplies+" / "+amtNeeded);

		return (amtNeeded>0 ? amtNeeded : 0);

	}

	/*************************************************************

	 * This returns the amount of army supplies that are needed

	 * by the entire civ

	 * 

	 */

	float getArmySuppliesNeeded() {

		Output.economics.println("Army Supplies for "+civ.getName());

		float upkeepCost=civ.getHighCommand().getCombatData().getUpkeepCost();

		// The per-turn supply need is one fifth of the high command's upkeep cost, so an upkeep of
		// 500 needs 100.
		return upkeepCost/5;

	}

	/*************************************************************

	 * This sets the govtEconOrder that determines how much of

	 * local taxes to use for army supply production.

	 * 

	 */

	private void setArmySuppliesOrderForNextTurn() {

		float suppliesNeeded = getArmySuppliesNeededFromEconomy();

		GovtEconOrder order=getGovtEconOrders().getGovtEconOrder("Army Supplies");

		//if the order has not been created, create order now

		if (order==null) {

			order=new GovtEconOrder("Army Supplies",0,20);

			addGovtEconOrder(order);

		}

		// The order is priced at a 20 percent setting first, because the cost calculation reads
		// the percentage currently set on the order.
		order.setPercentOfLocalTaxesToUse(20f);//test for price

		float cost20=calculateCostOfGovernmentPurchases("Army Supplies");

		// Scales the 20 percent price to the amount needed; using 22 in place of 20 adds a 10
		// percent margin. Example: need 70 and cost20 140 give 22 * 70 / 140 = 11 percent.
		float pctToUse=22*suppliesNeeded/cost20;

		order.setPercentOfLocalTaxesToUse(pctToUse);

	}

	/*************************************************************

	 * This codifies the method to used to calculate the military

	 * pay rate, prints it to the economics output.

	 * Called by CivEconomy.econTurnCompleted.

	 * 

	 */

	private void calculateMilitaryPayRate() {

		Output.economics.println("\r\n----- Army Supplies For Civ------\r\n");

		//generate the new militaryPayRatePercentage

		calculateMilitaryPayRatePercentage();

		Output.economics.println("militaryPayRate for "+getCiv().getName()+" = "+getMilitaryPayRatePercentage());

	}

	/*************************************************************

	 * This returns the tax rate for the civ.

	 * 

	 */

	public float getTaxRate() {

		return taxRate;

	}

	/*************************************************************

	 * This determines how much of the military can be paid at their

	 * set rate.

	 * 

	 * This is a simple version that uses the entire armySupplies

	 * if it is insufficient to pay the supply bill, else it pays

	 * only what is needed.

	 * 

	 */

	float calculateMilitaryPayRatePercentage() {

		float suppliesNeeded = getArmySuppliesNeeded();

		Output.economics.println("Army Supplies Needed (existing army) = "+suppliesNeeded);

		// With enough stock, only the need is taken and pay is full. Otherwise pay is the fraction
		// covered and the stock is emptied. Example: stock 30 and need 60 give 50 percent pay and
		// a stock of 0.
		if (armySupplies>=suppliesNeeded) {

			addToArmySupplies(-suppliesNeeded);

			militaryPayRatePercentage=100;

		} else {

			militaryPayRatePercentage=armySupplies*100/suppliesNeeded;

			addToArmySupplies(-armySupplies);

		}

		return militaryPayRatePercentage;

	}

	float getMilitaryPayRatePercentage() {

		return militaryPayRatePercentage;

	}

	/*************************************************************

	 * determine attack multiplier due to supplies use

	 * 

	 */

	public float getMilitaryAttackXDueToSupplies() {

		// The attack multiplier runs linearly from 0.25 at zero pay to 1.0 at full pay; 50 percent
		// pay gives 0.625.
		return (militaryPayRatePercentage/100)*.75f+.25f;

	}

	/*************************************************************

	 * Executes the named govt econ order in every province of the

	 * civ and returns the total cost.

	 * 

	 */

	public float executeGovtEconOrders(String testOrReal,String orderName) {

		float cost=0;

		Iterator it=civ.getAllCivProvinces();

		while (it.hasNext()) {

			Province prov=(Province) it.next();

			// Sums the cost over every province of the civ; testOrReal is passed unchanged to each
			// province.
			cost+=prov.getProvEconomy().executeGovtEconOrders(testOrReal,orderName);

		}

		return cost;

	}

}
