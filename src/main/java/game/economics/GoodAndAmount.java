package game.economics;

import game.libraries.output.Output;

/**
 * This class is used for bundles of goods.
 */
class GoodAndAmount {
	
	// defaults kept when the good does not exist
	String goodName = "None";
	float amount = 0.0f;
	
	/**
	 * An unknown good name leaves the name "None" and the amount 0, so the given amount is lost
	 * and only a log line records it.
	 */
	GoodAndAmount(String _goodName, float _amount){
		
		if (GoodsInfo.goodExists(_goodName)){
			goodName = _goodName;
			amount = _amount;
		}
		else {
			Output.economics.println("Error: in AmountOfGoodConstructor -- Good of name " + _goodName + " does not exist ");
		}
		
	}
	
	// getters:
	
	// return the name of the good	
	String getGoodName(){
		return goodName;
	}
	
	float getAmount(){
		return amount;
	}
	
	// setters:
	
	float setAmount(float amt){
		// Returns the new amount.
		return amount = amt;
	}
	float addToAmount(float additional){
		return amount+=additional;
	}


	public String toString() {
		return 
			goodName +
			": " +
			Util.doubleToStringWithXDigits(amount, 1)
			;
	}
}
