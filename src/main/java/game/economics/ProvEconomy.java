package game.economics;

import game.geography.MapSquare;
import game.government.Civilization;
import game.government.GovernmentEntity;
import game.government.Province;

import java.util.ArrayList;
import java.util.Iterator;

public class ProvEconomy extends Economy {
	private Province prov;

	public ProvEconomy(Province prov) {
		super();
		this.prov = prov;
	}

	public Province getProv() {
		return prov;
	}

	public GovernmentEntity getOwningEntity(){
		return getProv();
	}

	public String getOwnerName(){
		return prov.getName();
	}
	
	/**
	 * The province cost is the sum of the orders run on every square, each given the same test or
	 * real flag.
	 */
	public float executeGovtEconOrders(String testOrReal, String orderName){
		float cost = 0;
		Iterator it = getProv().getAllMapSquares();
		while (it.hasNext()){
			MapSquare square = (MapSquare)it.next();
			cost += square.getMapSquareEconomy().executeGovtEconOrders(testOrReal, orderName);
		}
		return cost;
	}

	public CivEconomy getCivEconomy(){
		Civilization civ = prov.getCivilization();
		return civ.getCivEconomy();
	}

	private void sendTaxesToGovt(float money){
		//taxes are automatically sent to treasury for MapSquares... mainly because those all get 'mushed' to the
		//prov level anyway... so it doesn't matter too much where they are mushed
		getCivEconomy().getCiv().addToTreasury(money);
	}
	
	public float getTaxRate(){
		//first let's check if it was overridden by the ProvGovt... if not, grab the CivGovt's taxRate
		//TAX_RATE_NOT_SET marks a province without a tax rate of its own
		if (taxRate == TAX_RATE_NOT_SET){
			return getCivEconomy().getTaxRate();
		}
		else{
			return taxRate;
		}
	}
	/**
	 * Only infrastructure that can be completed is checked.
	 */
	public void checkForDistributedMilitaryBuild(){
		Iterator iter = InfrastructureInfo.getAllInfrastructureNames();
		String infraName;

		while (iter.hasNext()){
			infraName = (String) iter.next();
			if (InfrastructureInfo.canBeCompleted(infraName)){
				checkForDistributedMilitaryBuild(infraName);
			}
		}
	}

	/**
	 * Squares are walked in province order, adding up their stock of this infrastructure. The
	 * first square where the total would pass the requirement and which has more than 20000 people
	 * builds the unit; counting then restarts. Example: with 10 needed and stocks of 4, 3 and 5,
	 * the third square builds using 3 of its 5.
	 */
	private void checkForDistributedMilitaryBuild(String unitInfraName) {
		ArrayList infraList = new ArrayList();
		float runningTotalBuilt = 0;
		float costToComplete = InfrastructureInfo.getTotalUnitsRequiredToBuild(unitInfraName);
		Infrastructure tempInfra;
		float unitsHere;
		float unitsNeeded;
		Iterator squareIter = getProv().getAllMapSquares();

		while (squareIter.hasNext()){
MapSquareEconomy econ = ((MapSquare)squareIter.next()).getMapSquareEconomy();
			if ((tempInfra = econ.getInfrastructureHere(unitInfraName)) != null){
				//found one there... so check the value
				unitsHere = tempInfra.getValue();
				// A total exactly equal to the requirement does not trigger a build.
				if ((runningTotalBuilt + unitsHere > costToComplete) &&
						(econ.getMapSquare().getPopulation() > 20000)){
					//build it here
					//first knock off unitsNeeded
					unitsNeeded = costToComplete - runningTotalBuilt;
					tempInfra.addToValue(-unitsNeeded);
					//now build the unit
					econ.buildUnit(tempInfra);
					//reset the vector counters
					zeroOutValues(infraList);
					runningTotalBuilt = 0;
				}
				else{
					//maintain the counters and keep adding them up
					runningTotalBuilt += unitsHere;
					infraList.add(tempInfra);
				}
			}
		}
	}

	private void zeroOutValues(ArrayList infraList) {
		Iterator iter = infraList.iterator();
		Infrastructure tempInfra;

		while (iter.hasNext()){
			tempInfra = (Infrastructure)iter.next();
			tempInfra.setValue(0);
		}
	}
}
