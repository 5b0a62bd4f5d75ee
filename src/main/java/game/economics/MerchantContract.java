/*
 * Holds an agreed exchange of fixed goods bundles between two economies and tracks its profit.
 * Construction registers the contract with both marketplaces, and cancelContract removes it from
 * both. Each executeTrade call sells one side's net bundle in that economy's marketplace and
 * stores the resulting surplus for that side. It also credits the economy with Services worth half
 * the smoothed profit, and on alternate calls it recomputes profit from the two stored surpluses.
 */
package game.economics;

import game.geography.MapSquare;
import game.libraries.output.Output;
import game.manager.Coordinator;

class MerchantContract {

    private Merchant merchant;

    // bundle1To2, bundle2To1 are the actual (positive) bundles to be traded
    private GoodsBundle bundle1To2, bundle2To1;

    /**
     * Marks longTermProfit as unset and also serves as its starting value in the first profit
     * subtraction.
     */
    private static float PROFIT_NOT_SET_YET = -0.04f;
    private MapSquareEconomy econ1, econ2;
    private float profit = 0.0f;
    private float longTermProfit = PROFIT_NOT_SET_YET;
    private float surplus1 = 0.0f;
    private float surplus2 = 0.0f;
    private int numberOfTrades = 0;

    MerchantContract(Merchant _merchant, MapSquareEconomy _econ1,
                     MapSquareEconomy _econ2, GoodsBundle _bundle1To2,
                     GoodsBundle _bundle2To1) {

        init(_merchant, _econ1, _econ2, _bundle1To2, _bundle2To1);
    }

    private void init(Merchant _merchant, MapSquareEconomy _econ1,
                      MapSquareEconomy _econ2, GoodsBundle _bundle1To2,
                      GoodsBundle _bundle2To1) {
        merchant = _merchant;

        bundle1To2 = _bundle1To2;
        bundle2To1 = _bundle2To1;

        econ1 = _econ1;
        econ2 = _econ2;

        econ1.getMarketplace().addMerchantContract(this);
        econ2.getMarketplace().addMerchantContract(this);
    }

    /**
     * This function supplies a GoodsBundle that an econ might use for transaction
     * purposes
     * @param econ MapSquareEconomy
     * @return GoodsBundle
     */
    private GoodsBundle getContractGoodsBundle(MapSquareEconomy econ) {
        // Economies are matched by reference; each side gets what it receives minus what it sends,
        // and an economy in neither slot gets null after the error message.
        if (econ == econ1)
            return GoodsBundle.subtractGoodsBundleBFromA(bundle2To1,
                bundle1To2);
        else if (econ == econ2)
            return GoodsBundle.subtractGoodsBundleBFromA(bundle1To2,
                bundle2To1);
        else
            Output.out.println(
                "ERROR IN getContractGoodsBundle, econ not in contract");
        return null;
    }

    void cancelContract() {
        econ1.getMarketplace().removeMerchantContract(this);
        econ2.getMarketplace().removeMerchantContract(this);
    }

    Merchant getMerchant() {
        return merchant;
    }

    float getProfit() {
        return profit;
    }

    float getLongTermProfit() {
        return longTermProfit;
    }

    /**
     * calculateProfit takes momentary surpluses from contract and change in
     * surpluses to calculate profit
     *
     * @return float
     */
    private float calculateProfit() {
        float totalSurplus = surplus1 + surplus2;
        // Worked example: surpluses 3 and 2 on the first call give profit 5.04, which seeds
        // longTermProfit at 5.04; a later total of 6 gives profit 0.96 and longTermProfit 0.9 ×
        // 5.04 + 0.1 × 0.96 = 4.632.
        profit = totalSurplus - longTermProfit;

        if (longTermProfit == PROFIT_NOT_SET_YET) {
            longTermProfit = profit;
        }

        longTermProfit = 0.90f * longTermProfit + 0.10f * profit;
        return profit;
    }

    /**
     * executeTrade trades with MapSquareEconomy, and calculates contract's profit
     *
     * @param econ MapSquareEconomy
     * @return float
     */
    float executeTrade(MapSquareEconomy econ) {
        String mapSquareString = econ.getMapSquare().toString();

        GoodsBundle bundleToTrade = getContractGoodsBundle(econ);
        // The marketplace's sale result is negated to give the contract's surplus for this side.
        float tradeSurplus = -econ.getMarketplace().sellGoodsBundle(
            bundleToTrade);

        if (econ == econ1)
            surplus1 = tradeSurplus;
        if (econ == econ2)
            surplus2 = tradeSurplus;

        // Each side is credited half the smoothed profit, so before the first profit calculation
        // this adds -0.02 Services.
        econ.addToAmountAvailableOfGood("Services",
                                        longTermProfit / 2.0f);

        // Diagnostic output is printed only for the square currently selected through Coordinator.
        if (Coordinator.getSelectedSquare() == econ.getMapSquare()) {
            Output.economics.print("\r\nTrading in " + mapSquareString +
                                "\r\nbundleToTrade =" + bundleToTrade.toString());
            Output.economics.println("\r\nContract surplus = " + tradeSurplus +
                                  (tradeSurplus == 0 ? " - Trade Aborted" : ""));
            Output.economics.println("Surplus returned to econ = " +
                               longTermProfit / 2.0f);
        }
        // The post-increment runs calculateProfit on the first, third, fifth call and so on; the
        // other side's surplus is the last one stored, or zero if it has not traded yet.
        if (numberOfTrades++ % 2 == 0) //calculate Profit every other trade
            calculateProfit();

        return tradeSurplus;
    }

    public String toString() {
        MapSquare sq1 = econ1.getMapSquare();
        MapSquare sq2 = econ2.getMapSquare();

        return
            "Contract Profit = " + Util.doubleToStringWithXDigits(profit, 1) +
            "\r\n" +
            sq1.getCityName() + " - " + sq2.getCityName() + "\r\n" +
            bundle1To2.toString() +
            bundle2To1.toString();

    }

}
