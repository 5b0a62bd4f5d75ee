package game.economics;

import game.geography.MapSquare;
import game.libraries.output.Output;

import java.util.Observable;
import java.util.Observer;

/**
 * One producing sector of a map square economy. Output follows a Cobb-Douglas form over labor,
 * sites and kapital. As an Observer it adjusts its tech factor when its kapital infrastructure
 * reports a build.
 */
class EconomicSector implements Observer {

	protected String sectorName;

	protected SectorStats sectorStats;

	protected MapSquareEconomy econ;

	protected float labor=0f;

	protected float techFactor;

	protected float idealTechFactor;

	/**********************************************************************

	 * This constructs a new sites dependant sector, with a specific

	 * amount of labor and a named string.

	 * 

	 */

	public EconomicSector(MapSquareEconomy theEcon,double theLabor, 

			String secName, float A) {

		econ=theEcon;

		sectorName=secName;

		sectorStats=new SectorStats(this);

		labor=(float) theLabor;

		techFactor=A;

	}

	/**********************************************************************

	 * This constructs a sector with an amount of labor, a tech factor A

	 * and an ideal tech factor T.

	 * 

	 */

	EconomicSector(MapSquareEconomy theEcon,double Labor,

			float A,float T,String secName) {

		econ=theEcon;

		sectorName=secName;

		sectorStats=new SectorStats(this);

		labor=(float) Labor;

		techFactor=A;

		idealTechFactor=T;

	}

	EconomicSector(String secName,MapSquare theSq,String theInitType) {

		Output.economics.println("*** warning, EconomicSector (String secName, MapSquare theSq, String theInitType) doesnt do anything yet");


	}

	private float calculateForTestNewValueOfTechFactorA(float kOld,float kBought) {

		// If nothing was bought, the tech factor stays the same on either side of the ideal.
		if (kBought<=0) {

			return techFactor;

		} else {

			float newTechFactorA;

			// Below the ideal, the gap closes in proportion to kapital bought over twice the old
			// stock, capped at the ideal. Example: A 5.1, T 5.8, old 10 and bought 1 give 5.1 +
			// 0.7 / 20.01, about 5.135. The .01 keeps an old stock of 0 from dividing by zero. At
			// or above the ideal, 5 percent of the excess is removed on each build whatever the
			// amount, so 6.0 toward 5.5 gives 5.975.
			if (idealTechFactor>techFactor) {

				//move towards idealTechFactor;

				newTechFactorA=techFactor+

				kBought*(idealTechFactor-techFactor)/(2*kOld+.01f);

				if (idealTechFactor<newTechFactorA) {

					newTechFactorA=idealTechFactor;

				}

			} else {

				//move towards idealTechFactor;

				newTechFactorA=techFactor-.05f*(techFactor-idealTechFactor);

			}

			return newTechFactorA;

		}

	}

	private float updateTechFactorA(float kOld,float kBought) {

		// Same calculation as the test version, but the result is stored in techFactor.
		return techFactor=calculateForTestNewValueOfTechFactorA(kOld,kBought);

	}

	/**************************************************************************

	 * Calculates the amount produced with a "cobb-douglas" function,

	 * stores the average and marginal productivities, and adds the

	 * output to the local economy.

	 *

	 */

	float calculateProductionAndMarginalProductivity() {

		float kapital=getKapital();

		float lweight = SectorInfo.getLaborExponent(sectorName,techFactor);

		float rweight = SectorInfo.getSitesExponent(sectorName,techFactor);

		float kweight = SectorInfo.getKapitalExponent(sectorName,techFactor);

		// Output = A x sector multiplier x labor^lw x sites^rw x kapital^kw, with the exponents
		// looked up for the current A. Zero sites with a positive exponent gives zero output.
		float amtProduced=techFactor*

		SectorInfo.getAmountProducedX(sectorName)*

		(float)Math.pow(labor,lweight)*

		(float)Math.pow(getResource(),rweight)*

		(float)Math.pow(getKapital(),kweight);

		// Each marginal product is the extra output from one more unit of that input: the output
		// with that input's factor replaced by its growth from one more unit. For example, labor
		// 100 with exponent 0.5 adds about 0.5 percent of output, and at zero labor the first
		// worker adds all that one worker yields.
		float extraProdL=techFactor*SectorInfo.getAmountProducedX(sectorName)*

		(float)(Math.pow(labor+1,lweight) - Math.pow(labor,lweight))*

		(float)Math.pow(getResource(),rweight)*(float)Math.pow(kapital,kweight);

		float extraProdR= techFactor*SectorInfo.getAmountProducedX(sectorName)*(float)Math.pow(labor,lweight)*

		(float)(Math.pow(getResource()+1,rweight) - Math.pow(getResource(),rweight))*

		(float)Math.pow(kapital,kweight);

		// Projected tech factor with one more unit of kapital, used to

		// calculate the marginal product of kapital.

		// This is just a temporary local variable -- techFactor

		// is NOT updated.

		float newTechFactorA=calculateForTestNewValueOfTechFactorA(kapital,1);

		// For kapital, the tech factor that one more bought unit would give is folded into the
		// kapital under the exponent.
		float extraProdK= techFactor*SectorInfo.getAmountProducedX(sectorName)*

		(float)Math.pow(labor,lweight)*(float)Math.pow(getResource(),rweight)*(float)(Math.pow(

				(kapital+1)*newTechFactorA/techFactor,kweight) - Math.pow(kapital,kweight));

		//putting the stats to work ...

		sectorStats.setProducedAmount(amtProduced);

		// With none of an input, its average is that of a first unit, its marginal product.
		sectorStats.setAverageProductivityOfLabor(labor>0 ? amtProduced/labor : extraProdL);

		//might be dividing by zero:

		if (rweight>0) {

			sectorStats.setAverageProductivityOfResourcesOrSites(getResource()>0 ? amtProduced/getResource() : extraProdR);

		}

		sectorStats.setAverageProductivityOfKapital(kapital>0 ? amtProduced/kapital : extraProdK);

		sectorStats.setMarginalProductivityOfLabor(extraProdL);

		sectorStats.setMarginalProductivityOfResourcesOrSites(extraProdR);

		sectorStats.setMarginalProductivityOfKapital(extraProdK);

		// Output is credited to the local economy under the sector's output good name, not under
		// the sector name.
		econ.addToAmountAvailableOfGood(SectorInfo.getSectorOutputName(sectorName),amtProduced);

		registerUseOfResourcesOrSites(getResource());

		return amtProduced;

	}

	float getKapital() {

		// The infrastructure key is the sector name plus " kapital" and must match getInfraName.
		return econ.getInfrastructureHere(sectorName+" kapital").getValue();

	}

	String getInfraName() {

		return sectorName+" kapital";

	}

	void investInKapital(float amountToBuy) {

		econ.addToInfrastructure(getInfraName(),amountToBuy);

	}

	float getPriceOfKapital() { return econ.

	getInfrastructureHere(getInfraName()).getFinalPrice();}

	float getResource() {

		// Sites are looked up by sector name, so the sector name must match the map square's site
		// key.
		return econ.getMapSquare().getSites(sectorName);

	}

	float getLabor() { return labor;}

	float addLabor(float laborToAdd) {

		labor+=laborToAdd;

		// Returns the amount added, not the new total, unlike the addTo methods of CivEconomy.
		return laborToAdd;

	}

	float getAmountProduced() { return sectorStats.getProducedAmount();}

	float getAmountProducedLastTurn() { return sectorStats.getProducedAmountLastTurn();}

	/**
	 * Total wages are the per-worker wage times the current labor.
	 */
	float getTotalWages() { return sectorStats.getWages()*getLabor();}

	void registerUseOfResourcesOrSites(float amtOfResource){}

	public String toString() {

		return sectorName+":\r\n"+

		"Amount Produced = "+sectorStats.getProducedAmount()+"\r\n Labor = "+getLabor()+

		"\r\n Sites/Resource Input = "+getResource()+

		"\r\n Kapital = "+getKapital()+

		"\r\n tech Factor A = "+techFactor+

		"\r\n ideal Tech Factor T = "+idealTechFactor+ 

		"\r\n Labor marginal prod = "+ sectorStats.getMarginalProductivityOfLabor()+

		"\r\n Resources or Sites marginal prod = "+

		sectorStats.getMarginalProductivityOfResourcesOrSites()+

		"\r\n Kapital marginal prod = "+

		sectorStats.getMarginalProductivityOfKapital()+

		"\r\n Labor average prod = "+ 

		sectorStats.getAverageProductivityOfLabor()+

		"\r\n Resources or Sites average prod = "+

		sectorStats.getAverageProductivityOfResourcesOrSites()+

		"\r\n Kapital average prod = "+

		sectorStats.getAverageProductivityOfKapital()+    		

		"\r\n Wages (Avg. return on labor) = "+

		sectorStats.getWages()+

		"\r\n Avg Return on Res or Sites = "+

		sectorStats.getAvgReturnOnResourcesOrSites()+

		"\r\n Avg Return on Kapital = "+

		sectorStats.getAvgReturnOnKapital();    		 

	}

	float getAverageProductivityOfLabor() {

		return sectorStats.getAverageProductivityOfLabor();

	}

	float getAverageProductivityOfResourcesOrSites() {

		return sectorStats.getAverageProductivityOfResourcesOrSites();

	}

	float getAverageProductivityOfKapital() {

		return sectorStats.getAverageProductivityOfKapital();

	}

	float getMarginalProductivityOfLabor() {

		return sectorStats.getMarginalProductivityOfLabor();

	}

	float getMarginalProductivityOfResourcesOrSites() {

		return sectorStats.getMarginalProductivityOfResourcesOrSites();

	}

	float getMarginalProductivityOfKapital() {

		return sectorStats.getMarginalProductivityOfKapital();

	}

	float calculateIncomePerUnitProduced(float finalPrice) {

		return finalPrice;//modify by subclass logic where necessary

	}

	void purchaseNextTurnsInputs(){

	}

	float getTechFactorA() { return techFactor;}

	String getSecName() {  return sectorName;}

	String getSectorOutputName() { return SectorInfo.getSectorOutputName(sectorName);}

	SectorStats getSectorStats() { return sectorStats;}

	/**********************************************************************

	 * This is called when an observed Infrastructure reports that

	 * kapital was built; the tech factor is updated accordingly.

	 * 

	 */

	

	

	public void update(Observable observable, Object arg) {

		// arg must be a String or the cast throws ClassCastException; messages without the prefix
		// are ignored.
		String oldValueString=(String) arg;

		String prefix="Built kapital -- old value = ";

		if (oldValueString.startsWith(prefix)) {

			if ((observable instanceof Infrastructure)) {

				Infrastructure infra=(Infrastructure) observable;

				float newValue=infra.getValue();

				// The old value is parsed from the text after the prefix, and bought kapital is
				// the new value minus the old; text that does not parse throws
				// NumberFormatException.
				float oldValue=Float.valueOf(oldValueString.substring(prefix.length()));

				updateTechFactorA(oldValue,newValue-oldValue);

			}

		}



	}

}
