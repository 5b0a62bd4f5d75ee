package game.economics;

import java.util.HashMap;
import java.util.Iterator;

/**
 * Maps each good name to a single GoodAndAmount, so each good appears at most once.
 */
class GoodsBundle {

	private HashMap theBundle = new HashMap();
	
	// a short hand call if you want that where this bundle only
	// has one type of good
	GoodsBundle(GoodAndAmount goodAndAmount) {
		this();		
		addToBundle(goodAndAmount);
	}
	
	
	GoodsBundle(){
		
	}
	
	/**
	 * Creates GoodsBundle that is a combination of the 2 supplied goodBundles
	 * In collision cases of the name of the Good, the Amount will be a sum, not an average.
	 */
	static GoodsBundle combineGoodsBundles(GoodsBundle bundleA, GoodsBundle bundleB){
		
		GoodsBundle combinedBundle = new GoodsBundle();
		
		Iterator iter;
		
		iter = bundleA.getAllGoodsAndAmountInBundle();
		while (iter.hasNext()){
			GoodAndAmount tempGoodAndAmount = (GoodAndAmount) iter.next();
			// Entries are copied by name and amount, so the result never shares A's or B's
			// objects. Example: A {wheat 5} and B {wheat 3, wool 2} give wheat 8, wool 2.
			combinedBundle.addToBundle(tempGoodAndAmount.getGoodName(), tempGoodAndAmount.getAmount());
		}

		iter = bundleB.getAllGoodsAndAmountInBundle();
		while (iter.hasNext()){
			GoodAndAmount tempGoodAndAmount = (GoodAndAmount) iter.next();
			combinedBundle.addToBundle(tempGoodAndAmount.getGoodName(), tempGoodAndAmount.getAmount());
		}
		
		
		
		
		return combinedBundle;
	}
	
	
	/**
	 * Creates GoodsBundle that holds the goods of bundleA minus the goods of bundleB.
	 * In collision cases of the name of the Good, the Amount will be the difference.
	 */
	static GoodsBundle subtractGoodsBundleBFromA(GoodsBundle bundleA, GoodsBundle bundleB){
		
		GoodsBundle combinedBundle = new GoodsBundle();
		
		Iterator iter;
		
		iter = bundleA.getAllGoodsAndAmountInBundle();
		while (iter.hasNext()){
			GoodAndAmount tempGoodAndAmount = (GoodAndAmount) iter.next();
			combinedBundle.addToBundle(tempGoodAndAmount.getGoodName(), tempGoodAndAmount.getAmount());
		}

		iter = bundleB.getAllGoodsAndAmountInBundle();
		while (iter.hasNext()){
			GoodAndAmount tempGoodAndAmount = (GoodAndAmount) iter.next();
			String tempGoodName = tempGoodAndAmount.getGoodName();
			// Negated amounts are added. Example: A {wheat 5} minus B {wheat 3, wool 2} gives
			// wheat 2 and wool -2, so goods found only in B come out negative.
			float inverseAmount = - tempGoodAndAmount.getAmount(); 
			GoodAndAmount inverseGoodAndAmount = new GoodAndAmount(tempGoodName, inverseAmount);
			
			
			combinedBundle.addToBundle(inverseGoodAndAmount);
		}
		
		
		
		
		return combinedBundle;
	}
	
	
	Iterator getAllGoodsAndAmountInBundle() {
		// A live view in HashMap order, which is unspecified.
		return theBundle.values().iterator();
	}
	
	
	Iterator getAllGoodNamesInBundle() {
		return theBundle.keySet().iterator();
	}

	// returns the names of all the goods in the bundle 
	// from a copy of the map - therefore the bundle can be modified while iterating.
	Iterator getCopyOfAllGoodNamesInBundle(){
		// The clone is shallow: keys are copied but the GoodAndAmount values are shared, so amount
		// changes still show.
		return ((HashMap) theBundle.clone()).keySet().iterator();
	}
	
	
	
	boolean hasGood(String _goodName){
		return (theBundle.get(_goodName) != null);
	}
	

	// if the good is already in the bundle its amount is increased,
	// otherwise the given entry is added
	void addToBundle(GoodAndAmount goodAndAmount){

		if (hasGood(goodAndAmount.goodName)){
			addToBundle(goodAndAmount.getGoodName(), goodAndAmount.getAmount());	
		}
		else{
			// Stores the given object itself, so later changes to it change the bundle.
			theBundle.put(goodAndAmount.getGoodName(), goodAndAmount);
		}
	}
	
	
	void addToBundle(String goodName, float goodAmount) {
		
		if (hasGood(goodName)){
			getGoodAndAmount(goodName).addToAmount(goodAmount);	
		}
		else{
			// For an unknown good the new entry is named "None" with amount 0, so it is stored
			// under "None".
			GoodAndAmount goodAndAmount = new GoodAndAmount(goodName, goodAmount);
			addToBundle(goodAndAmount);
		}

	}
	
	
	GoodAndAmount getGoodAndAmount(String _goodName){
		return (GoodAndAmount) theBundle.get(_goodName) ;
	}

	/**
	 * A missing good counts as 0.
	 */
	float getAmountOfGood(String _goodName){
		GoodAndAmount goodAndAmount = ((GoodAndAmount) theBundle.get(_goodName));
		if (goodAndAmount == null){ return 0.0f;}
		return goodAndAmount.getAmount();
	}
	

	public String toString() {
		StringBuffer str = new StringBuffer();
		Iterator iter = getAllGoodsAndAmountInBundle();
		while (iter.hasNext()){
			GoodAndAmount tempGoodAndAmount = (GoodAndAmount) iter.next();
			str.append(tempGoodAndAmount.toString() + ", ");
		}
		return str.toString();
	}
	
}
