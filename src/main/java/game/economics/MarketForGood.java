package game.economics;

import game.libraries.output.Output;

/**
 * The market for one good
 *
 *
 */
class MarketForGood {

    protected String goodName;


    /**
     * May be changed after the final price is set, without affecting finalAmount.
     */
    private float amountAvailable = 0;

    // set together with the final price
    private float finalAmount = 0;
    
    // how much the final amount of this good is worth in basic good terms
    private float finalAmountOfBasicGoodItsWorth = 0f;

    private float finalPrice = 1;

    MarketForGood(String _goodName) {
        goodName = _goodName;
    }






    /**
     * calculates how much the field good will translate into basic goods
     */
    float howMuchBasicGoodWillThisConvertTo(float originalProducedAmountOfBasicGood) {
        // The current amount available is passed both as the starting amount and as the amount
        // converted.
        return GoodsInfo.howMuchBasicGoodWillThisConvertTo(goodName, amountAvailable, amountAvailable, originalProducedAmountOfBasicGood);
    }


    /**
     * passes the negated amountToAdd on, starting from the final amount, to get how much it gives in trade terms
     */
    float howMuchBasicGoodWillThisGiveInTrade(float amountToAdd, float originalProducedAmountOfBasicGood) {
        // Works from finalAmount, not amountAvailable. Both the amount and the result are negated,
        // so giving goods away yields a positive basic-good figure.
        return  -GoodsInfo.howMuchBasicGoodWillThisConvertTo(goodName, finalAmount,  -amountToAdd, originalProducedAmountOfBasicGood);
    }



    float getAmountAvailable() {
        return amountAvailable;
    }



    /**
     * Unlike setAmountAvailable, this does not clamp, so a negative toAdd can leave the amount
     * below zero.
     */
    float addToAmountAvailable(float toAdd) {
        amountAvailable += toAdd;
        return amountAvailable;
    }


    void setAmountAvailable(float newValue) {
        amountAvailable = newValue;
        // A negative result is clamped to zero and logged rather than stored.
        if (amountAvailable < 0) {
            amountAvailable = 0;
            Output.economics.println("ERROR MarketForGood: setAmountAvailable" +
            "trying to remove more than exists of " + goodName);
        }
    }




    public String toString() {
        return goodName + ": Amount = " + getAmountAvailable()    +", finalPrice = "+finalPrice;
    }

    // return the final amount
    float getFinalAmount() {return  finalAmount;}

    // returns the final price.
    float getFinalPrice() { return  finalPrice;}


    float getFinalAmountOfBasicGoodItsWorth() {return finalAmountOfBasicGoodItsWorth;}


    // set the final price and amount for a special good
    void setFinalPriceAndAmountForSpecial(float newFinalPrice, float originalProducedAmountOfBasicGood) {
       finalPrice = newFinalPrice;
       // Snapshot of the amount at pricing time, kept with the price so the two stay consistent.
       finalAmount = amountAvailable;
       finalAmountOfBasicGoodItsWorth = howMuchBasicGoodWillThisConvertTo(originalProducedAmountOfBasicGood);
       
    }
    
    /**
     * sets the final price and amount for a basic good
     */
    void setFinalPriceAndAmountForBasicGood(float newFinalPrice) {
        finalPrice = newFinalPrice;
        finalAmount = amountAvailable;
        // A basic good converts to itself one to one.
        finalAmountOfBasicGoodItsWorth = finalAmount;
     }

    String getGoodName() { return goodName;}







}
