package game.economics;

/**
 * Secondary sector that buys an input good each turn and keeps its stock in
 * infraForInputGoodStorage instead of drawing on natural resources or sites.
 */
class SecondaryEconomicSector extends EconomicSector {
    private String nameOfGoodUsedAsInput;
    private float valueOfGoodUsedAsInput;
    private Infrastructure infraForInputGoodStorage;

    SecondaryEconomicSector(EconomicSector tempSector, String _nameOfGoodUsedAsInput, double _valueOfGoodUsedAsInput,
                            Infrastructure _infraForInputGoodStorage) {
        // Copies labor, tech factor, ideal tech factor and name from an existing sector, so the
        // new sector takes over that sector's state.
        super(tempSector.econ, tempSector.getLabor(), tempSector.getTechFactorA(), tempSector.idealTechFactor, tempSector.getSecName());
        nameOfGoodUsedAsInput = _nameOfGoodUsedAsInput;
        valueOfGoodUsedAsInput = (float) _valueOfGoodUsedAsInput;
        infraForInputGoodStorage = _infraForInputGoodStorage;
    }

    /* (non-Javadoc)
	 * @see game.economics.EconomicSector#getResource()
	 */
    float getResource() {
        // Input value is divided by techFactor here, and registerUseOfResourcesOrSites multiplies
        // by it again. With value 10 and techFactor 2 this gives 5, and using 5 removes 10 from
        // storage.
        return valueOfGoodUsedAsInput / techFactor;
    }

    /* (non-Javadoc)
	 * @see game.economics.EconomicSector#calculateIncomePerUnitProduced(float)
	 */
    float calculateIncomePerUnitProduced(float finalPrice) {
        // Input cost spread over this turn's output: price 3, input value 20 and 10 units produced
        // give 1. This is float division, so zero output yields infinity or NaN rather than an
        // exception.
        return finalPrice - valueOfGoodUsedAsInput / econ.getAmountProduced(sectorName);
    }

    /* (non-Javadoc)
	 * @see game.economics.EconomicSector#registerUseOfResourcesOrSites(float)
	 */
    void registerUseOfResourcesOrSites(float amtOfResource) {
        infraForInputGoodStorage.addToValue(-amtOfResource * techFactor);
    }

    /* (non-Javadoc)
	 * @see game.economics.EconomicSector#purchaseNextTurnsInputs()
	 */
    void purchaseNextTurnsInputs() {
        float amountPurchased = econ.getAmountAvailableOfGood(nameOfGoodUsedAsInput);
        // Replaces the stored value rather than adding to it, so getResource next turn sees only
        // this purchase. Storage is kept in value, as registerUseOfResourcesOrSites draws it.
        valueOfGoodUsedAsInput = econ.getCostToBuy(amountPurchased, nameOfGoodUsedAsInput);
        infraForInputGoodStorage.addToValue(valueOfGoodUsedAsInput);
    }

    public String toString() {
        return "Secondary Sector - " + super.toString();
    }
}
