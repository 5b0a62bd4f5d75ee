/*
 * Represents a candidate swap in which one good moves from econ1 to econ2 and another from econ2
 * to econ1, and scores it for both sides. The constructor records the two goods with zero amounts.
 * evaluateDeal sizes them, values each side's net bundle at that marketplace's final prices and
 * caches the sum in dealValue. makeContract builds its bundles from the same GoodAndAmount
 * objects, whose amounts stay zero until evaluateDeal has sized them.
 */
package game.economics;

/**
 * A possible exchange of one good from each of two economies, with its value
 * to both marketplaces.
 */
class MerchantAIDeal {

    protected MapSquareEconomy econ1, econ2;
    protected GoodAndAmount goodAndAmountFromEcon1, goodAndAmountFromEcon2;
    /**
     * Zero doubles as the not-yet-evaluated marker, so a deal that truly scores exactly zero is
     * recomputed on each call.
     */
    protected float dealValue = 0;

    MerchantAIDeal(MapSquareEconomy _econ1, MapSquareEconomy _econ2,
                   String econ1Commodity, String econ2Commodity) {
        econ1 = _econ1;
        econ2 = _econ2;

        goodAndAmountFromEcon1 = new GoodAndAmount(econ1Commodity, 0f);
        goodAndAmountFromEcon2 = new GoodAndAmount(econ2Commodity, 0f);
    }

    MerchantContract makeContract(Merchant merchant) {
        GoodsBundle bundle1 = new GoodsBundle(goodAndAmountFromEcon1);
        GoodsBundle bundle2 = new GoodsBundle(goodAndAmountFromEcon2);
        return new MerchantContract(merchant, econ1, econ2, bundle1, bundle2);
    }

    float evaluateDeal() {
        if (dealValue != 0)
            return dealValue;

        Marketplace market1 = econ1.getMarketplace();
        Marketplace market2 = econ2.getMarketplace();

        // If either marketplace refuses new contracts, the deal scores -100 without sizing
        // amounts; the value is cached, so later calls return -100 without asking the marketplaces
        // again.
        if (!market1.isNewContractPossible() ||
            !market2.isNewContractPossible()) {
            dealValue = -100f;
            return dealValue;
        }

        calculateAmountsOfCommodities();

        GoodsBundle bundleFromEcon1 = new GoodsBundle();
        bundleFromEcon1.addToBundle(goodAndAmountFromEcon1);

        GoodsBundle bundleFromEcon2 = new GoodsBundle();
        bundleFromEcon2.addToBundle(goodAndAmountFromEcon2);

        //Calculate deltaProfit
        // Buy from econ2
        GoodsBundle bundle1 = GoodsBundle.subtractGoodsBundleBFromA(
            bundleFromEcon2, bundleFromEcon1);
        // bundle1 is econ2's good minus econ1's good, the net change for econ1, valued at
        // market1's final prices; bundle2 mirrors it for market2, and the score is the sum of both
        // sides.
        float value1 = market1.getValueOfBundleUsingFinalPrices(bundle1);

        GoodsBundle bundle2 = GoodsBundle.subtractGoodsBundleBFromA(
            bundleFromEcon1, bundleFromEcon2);
        float value2 = market2.getValueOfBundleUsingFinalPrices(bundle2);

        dealValue = value1 + value2;
        return dealValue;
    }

    /**
     * Sizes each good as the smaller of what its source can spare and what its destination wants;
     * for example, 30 spare and 12 wanted gives 12.
     */
    private void calculateAmountsOfCommodities() {
        // good1
        String goodName = goodAndAmountFromEcon1.getGoodName();
        float amountOfGoodToTake = calculateAmountToTake(goodName, econ1);
        float amountOfGoodToDeliver = calculateAmountToDeliver(goodName, econ2);
        float amountOfGoodForDeal = Math.min(amountOfGoodToTake,
                                             amountOfGoodToDeliver);
        goodAndAmountFromEcon1.setAmount(amountOfGoodForDeal);

        // good2
        goodName = goodAndAmountFromEcon2.getGoodName();
        amountOfGoodToTake = calculateAmountToTake(goodName, econ2);
        amountOfGoodToDeliver = calculateAmountToDeliver(goodName, econ1);
        amountOfGoodForDeal = Math.min(amountOfGoodToTake,
                                       amountOfGoodToDeliver);
        goodAndAmountFromEcon2.setAmount(amountOfGoodForDeal);
    }

    /**
     * Calculate the amount of goods to "Take" from an economy
     *
     * @param goodName String
     * @param econ MapSquareEconomy
     * @return float
     */
    private float calculateAmountToTake(String goodName,
                                        MapSquareEconomy econ) {
        MarketForGood goodMarket =
            econ.getMarketplace().getMarketForGood(goodName);

        float amountOfGood = goodMarket.getFinalAmount();

        String basicGoodName = GoodsInfo.getBasicGoodItBecomes(goodName);
        // Basic goods skip the reserve calculation: the source spares 3% of its final amount of
        // Food, so 200 Food gives 6, and 10% of any other basic good.
        if (GoodsInfo.isBasicGood(goodName)) {
            if ("Food".equals(goodName))
                return .03f * amountOfGood;
            else
                return .10f * amountOfGood;
        }

        // For a non-basic good, the reserve left at the origin comes from the output of the sector
        // producing the basic good it becomes, via specialAmountWhereItEqualsXBasicGood with
        // factor 1.5.
        float amountOfBasicGoodProduced = econ.getAmountProduced(
            SectorInfo.getSectorNameFromOutputName(basicGoodName));

        float amountOfSpecialToLeaveAtOrigin = GoodsInfo.
            specialAmountWhereItEqualsXBasicGood(1.5f,
                                                 goodName,
                                                 amountOfBasicGoodProduced);

        float amountOfSpecialToTake = amountOfGood -
            amountOfSpecialToLeaveAtOrigin;
        // Holdings below the reserve clamp to zero rather than giving a negative amount.
        if (amountOfSpecialToTake < 0)
            amountOfSpecialToTake = 0.0f;

        return amountOfSpecialToTake;
    }

    /**
     * Calculate the amount of goods to "deliver" to an economy.
     *
     * @param goodName String
     * @param econ MapSquareEconomy
     * @return float
     */
    private float calculateAmountToDeliver(String goodName,
                                           MapSquareEconomy econ) {
        MarketForGood goodMarket = econ.getMarketplace()
            .getMarketForGood(goodName);

        float amountOfGood = goodMarket.getFinalAmount();

        String basicGoodName = GoodsInfo.getBasicGoodItBecomes(goodName);

        // Basic goods use the same 3% and 10% shares as calculateAmountToTake, applied to the
        // destination's own final amount.
        if (GoodsInfo.isBasicGood(goodName)) {
            if ("Food".equals(goodName))
                return .03f * amountOfGood;
            else
                return .10f * amountOfGood;
        }

        float amountOfBasicGoodProduced = econ.getAmountProduced(
            SectorInfo.getSectorNameFromOutputName(basicGoodName));
        float amountOfSpecialToEndWith = GoodsInfo.
            specialAmountWhereItEqualsXBasicGood(1.5f,
                                                 goodName,
                                                 amountOfBasicGoodProduced);

        // For a non-basic good the destination wants its shortfall below the target: a target of
        // 50 with 35 held gives 15, while 60 held gives 0 after the clamp below.
        float amountOfSpecialToDeliver = amountOfSpecialToEndWith -
            amountOfGood;
        if (amountOfSpecialToDeliver < 0)
            amountOfSpecialToDeliver = 0.0f;

        return amountOfSpecialToDeliver;
    }

    /**
     * dealValue reads 0 here until evaluateDeal has run.
     */
    public String toString() {
        return "AIDeal:\r\n" +
            " Econ1 = " + econ1.getMapSquare().toString() +
            ", Econ2 = " + econ2.getMapSquare().toString() +

            "\r\nGood1 = " + goodAndAmountFromEcon1.getGoodName() +
            ", amountOfGoodForDeal = " + goodAndAmountFromEcon1.getAmount() +

            "\r\nGood2 = " + goodAndAmountFromEcon2.getGoodName() +
            ", amountOfGoodForDeal = " + goodAndAmountFromEcon2.getAmount() +

            "\r\nValue = " + dealValue;
    }

}
