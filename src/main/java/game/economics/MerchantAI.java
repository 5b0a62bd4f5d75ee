/*
 * Searches for the most valuable two-good swap between a merchant's home square and another square
 * of the same civilization. The one-argument findBestDeal visits every square of every province of
 * the civilization controlling the home square. For each square it asks the two-economy overload
 * for that pair's best deal and keeps the highest-scoring result. The two-economy overload sorts
 * goods into two buy lists by final-price gap, scores every pairing as a MerchantAIDeal, and
 * returns null when none scores above zero.
 */
package game.economics;

import game.geography.MapSquare;
import game.government.Civilization;
import game.government.Province;

import java.util.ArrayList;
import java.util.Iterator;

class MerchantAI {

    /**
     * Finds the most valuable deal between the merchant's home economy and
     * any other square of the civilization controlling the home square.
     */
    static MerchantAIDeal findBestDeal(Merchant merchant) {
        MapSquare square;
        MapSquareEconomy homeEconomy = merchant.getHomeEconomy();

        square = homeEconomy.getMapSquare();
        MerchantAIDeal bestDeal = null;
        MapSquareEconomy econ2 = null;

        Civilization civ = square.getControllingCiv();

        Iterator provIter = civ.getAllProvinces();
        while (provIter.hasNext()) {
            Province province = (Province) provIter.next();
            Iterator squareIter = province.getAllMapSquares();
            while (squareIter.hasNext()) {
                MapSquare square2 = (MapSquare) squareIter.next();
                // Squares are compared by reference, so only the home square itself is skipped.
                if (square2 != square) {
                    econ2 = square2.getMapSquareEconomy();
                    MerchantAIDeal tempDeal = findBestDeal(homeEconomy, econ2);
                    // The first result is taken even if it is null; later null results are
                    // ignored, and ties keep the earlier deal because the comparison is strict.
                    if (bestDeal == null)
                        bestDeal = tempDeal;
                    else
                        if (tempDeal != null &&
                            tempDeal.evaluateDeal() > bestDeal.evaluateDeal())
                            bestDeal = tempDeal;
                }
            }
        }
        return bestDeal;
    }

    /**
     * Finds the most valuable deal between two economies, trading goods whose
     * final prices differ by more than 0.2.
     */
    static MerchantAIDeal findBestDeal(MapSquareEconomy econ1,
                                       MapSquareEconomy econ2) {

        ArrayList econ1BuyList = new ArrayList();
        ArrayList econ2BuyList = new ArrayList();

        Iterator nameIter = GoodsInfo.getNamesOfAllGoods();
        while (nameIter.hasNext()) {
            String goodName = (String) nameIter.next();
            float priceDifference = (econ1.getFinalPriceOfGood(goodName) -
                                     econ2.getFinalPriceOfGood(goodName));
            // Example: a good priced 1.5 in econ1 and 1.0 in econ2 gives 0.5 and goes to
            // econ2BuyList; a gap of exactly 0.2 or less in either direction puts it in neither
            // list, and no good can be in both.
            if (priceDifference > 0.20f)
                econ2BuyList.add(goodName);
            if ( -priceDifference > 0.20f)
                econ1BuyList.add(goodName);
        }

        //for each pair of goods from both lists, keep the deal with the highest value
        float bestDealValue = 0f;
        // Starting the best value at zero means only deals scoring above zero are kept; if either
        // buy list is empty the loops never run and null is returned.
        MerchantAIDeal bestDeal = null;
        Iterator econ1NameIter = econ1BuyList.iterator();
        while (econ1NameIter.hasNext()) {
            String good1Name = (String) econ1NameIter.next();
            Iterator econ2NameIter = econ2BuyList.iterator();
            while (econ2NameIter.hasNext()) {
                String good2Name = (String) econ2NameIter.next();

                MerchantAIDeal tempDeal = new MerchantAIDeal(econ1,econ2,
                    good1Name,good2Name);

                float tempDealValue;
                if ((tempDealValue = tempDeal.evaluateDeal()) > bestDealValue) {
                    bestDealValue = tempDealValue;
                    bestDeal = tempDeal;
                }
            }
        }

        return bestDeal;

    }

}
