package game.economics;

///BasicPrices is simply a class that can contain a list of prices for basic

/// sectors, such as food, services, etc.  It is used to help create the

/// market baskets for the consumption of these different goods.

class BasicPrices {

	/**
	 * The three prices are set only through the constructor, since initData is private and there
	 * are no setters; a price change needs a new instance.
	 */
	private float foodPrice;

	private float mfgGoodsPrice;

	private float servicesPrice;

	/**

	 * Constructs a Basic Prices Class

	 * 

	 */

	BasicPrices(float _foodPrice,float _mfgGoodsPrice,float _servicesPrice) {

		initData(_foodPrice,_mfgGoodsPrice,_servicesPrice);

	}

	private void initData(float _foodPrice,float _mfgGoodsPrice,float _servicesPrice) {

		foodPrice=_foodPrice;

		mfgGoodsPrice=_mfgGoodsPrice;

		servicesPrice=_servicesPrice;

	}

	float getFoodPrice() {

		return foodPrice;

	}

	float getMfgGoodsPrice() {

		return mfgGoodsPrice;

	}

	float getServicesPrice() {

		return servicesPrice;

	}

}
