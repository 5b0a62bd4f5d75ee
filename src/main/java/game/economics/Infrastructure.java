/*
 * Tracks the accumulated build value of one infrastructure type and reports changes to the
 * map-square economy registered as its observer. Every mutator clamps the value at zero, checks
 * for completion and then notifies with the old value. Completion subtracts one full build
 * requirement and sends "Build". The factory picks the subclass by looking the same name up in the
 * order registry. Payoff helpers estimate the return on buying more units at given prices.
 */
package game.economics;

import game.libraries.output.Output;

import java.util.Observable;

public class Infrastructure extends Observable {
	protected String infraName;
	protected float value;
	
	/**
	 * Stays at 1.0 until one of the setFinalPrice overloads runs.
	 */
	private float finalPrice = 1.0f;

	Infrastructure(String name, double val,  MapSquareEconomy econ) {
		initdata(name, val, econ);
	}
	
	/**
	 * An unknown name is only logged and construction continues. A negative start value becomes 0.
	 * Registering the economy here is what routes every later notification to it; Observable
	 * rejects a null observer.
	 */
	private void initdata(String name, double val, MapSquareEconomy econ) {
		if (! InfrastructureInfo.infraTypeExists(name))
			Output.economics.println("Infra name not legal in Infrastructure.initdata");
		infraName = name;
		value = (float) val;
		if (value < 0)
			value = 0.0f;
		addObserver(econ);		
	}

	/**
	 * The name must be registered in GovtEconOrdersInfo, because a null lookup result is
	 * dereferenced. Army, navy and other military orders get the military-unit type, supplies and
	 * non-kapital civilian orders get the base type, and all kapital orders, special ones
	 * included, get the kapital type.
	 */
	static Infrastructure factory(String name, double val, MapSquareEconomy econ) {
		GovtEconOrdersInfo orderInfo = GovtEconOrdersInfo.getGovtEconOrdersInfo(name);
		String orderClass = orderInfo.getOrderClass();
		String orderSubclass = orderInfo.getOrderSubclass();
		if ( orderClass.equalsIgnoreCase(GovtEconOrdersInfo.MILITARY) ) {
			if ( orderSubclass.equalsIgnoreCase(GovtEconOrdersInfo.ARMY_UNIT) ) {
				return new InfrastructureForMilitaryUnit(name, val, econ);
			}
			else if ( orderSubclass.equalsIgnoreCase(GovtEconOrdersInfo.NAVY_UNIT) ) {
				return new InfrastructureForMilitaryUnit(name, val, econ);
			}
			else if ( orderSubclass.equalsIgnoreCase(GovtEconOrdersInfo.SUPPLIES) ) {
				return new Infrastructure(name, val, econ);
			}
			else {
				return new InfrastructureForMilitaryUnit(name, val, econ);				
			}
		}
		else if ( orderClass.equalsIgnoreCase(GovtEconOrdersInfo.KAPITAL) ) {
			return new InfrastructureForKapital(name, val, econ);
		}
		else {
			return new Infrastructure(name, val, econ);
		}
	}

	float getCostPerUnit(BasicPrices prices) {
		return InfrastructureInfo.getPriceOfOneUnitOf(infraName, prices);
	}

	/**
	 * Steps run in order: update, clamp, completion check, notify. The returned value already
	 * reflects any completion deduction.
	 */
	float addToValue(float toAdd) {
		float oldValue = value;
		value += toAdd;
		if (value < 0)
			value = 0.0f;
		checkIfCompleted();
		
		notifySectorOfKapitalBuild(oldValue);
		
		return value;
	}

	float subtractFromValue(float toSubtract) {
		float oldValue = value;
		value -= toSubtract;
		if (value < 0)
			value = 0.0f;
		checkIfCompleted();
		
		notifySectorOfKapitalBuild(oldValue);
		
		return value;
	}

	float multValueBy(float mult) {
		float oldValue = value;
		value *= mult;
		if (value < 0)
			value = 0.0f;
		checkIfCompleted();
		
		notifySectorOfKapitalBuild(oldValue);
		
		return value;
	}

	public float getValue() {
		return value;
	}

	float getMaxUnitsToBuild() {
		// Example: requirement 10 and value 7.5 give 2.5; any value at or above 10 gives 0.
		float maxUnits = InfrastructureInfo.getTotalUnitsRequiredToBuild(getName()) - value;
		return (maxUnits > 0 ? maxUnits : 0);
	}

	public void setValue(float newValue) {
		float oldValue = value;
		value = newValue;
		if (value < 0)
			value = 0.0f;
		checkIfCompleted();
		
		notifySectorOfKapitalBuild(oldValue);
	}

	/**
	 * The 0.01 tolerance lets 9.995 of 10 count as complete. Only one requirement is deducted per
	 * call, so a value of 25 against 10 leaves 15.
	 */
	void checkIfCompleted() {
		if (InfrastructureInfo.canBeCompleted(infraName) 
				&& value + 0.01 > InfrastructureInfo.getTotalUnitsRequiredToBuild(infraName))
			executeCompletedAction();
	}

	void executeCompletedAction() {
		value -= InfrastructureInfo.getTotalUnitsRequiredToBuild(infraName);
		notifyObservers("Build");
	}

	/**
	 * Goes through multValueBy, so decay also clamps, checks completion and notifies. Example:
	 * rate 0.02 on value 50 gives 49.
	 */
	float applyDecay() {
		multValueBy( (1 - InfrastructureInfo.getDecayRate(infraName)) );
		return value;
	}

	float getPayoffRate(BasicPrices prices, float valuePerTurn, float benefitFraction) {
		float decayRate = InfrastructureInfo.getDecayRate(infraName);
		// Example: decay 0.1 and valuePerTurn 2 give 2*(1.1/0.1 + 0.001) = 22.002, which stays
		// under the 100 cap. With benefitFraction 0.5 and cost 5 the result is 11.001/5 - 1 =
		// 1.2002.
		float sumOfReturns = valuePerTurn*( ((1+decayRate)/decayRate) + .001f );

		float alternateSumOfReturns = valuePerTurn * 50; // in case decay is non-existent
		// A zero decay rate makes the float division infinite, and this cap replaces it with 50
		// turns of value.
		sumOfReturns = (sumOfReturns > alternateSumOfReturns ? alternateSumOfReturns : sumOfReturns);

		float infraCost = getCostPerUnit(prices);
		return ( ((benefitFraction*sumOfReturns) / infraCost) - 1 );
	}

	float getValuePerTurnPerUnitOfInfra(MapSquareEconomy econ) {
		return 1;
	}
	
	/**
	 * Ignores every argument and always returns 1e10.
	 */
	float getMaxUnitsToBuyWhileAchievingPayoffRate(float rateNeeded, BasicPrices prices, 
			float valuePerTurn, float benefitFraction, MapSquareEconomy econ) {
		return 10000000000.0f; // effectively unlimited
	}

	String getName() {
		return infraName;
	}

	void setFinalPrice(float newFinalPrice) {
		finalPrice = newFinalPrice;		
	}

	/**
	 * Derives the price from the current prices, stores it and returns it, unlike the overload
	 * above, which stores a caller value.
	 */
	float setFinalPrice(BasicPrices prices) {
		finalPrice = getCostPerUnit(prices);
		return finalPrice;		
	}

	float getFinalPrice() {
		return finalPrice;
	}

	public String toString() {
		return (infraName + ": Value = "
				+ value + ", finalPrice = "
				+ finalPrice);
	}
	
	/**
	 * Fires on every mutation, even when the value did not change.
	 */
	private void notifySectorOfKapitalBuild(float oldValue) {
		notifyObservers("Built kapital -- old value = " + oldValue);
	}

	/**
	 * Observable delivers only when its changed flag is set, so setting it here makes every call
	 * reach all observers; the superclass clears the flag after delivery.
	 */
	public void notifyObservers(Object data) {
		setChanged();
		super.notifyObservers(data);
	}
}
