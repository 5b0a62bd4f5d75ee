/*
 * Groups a cash balance, a transport and a goods bundle, none of them exposed.
 */
package game.economics;

class MerchantRoute {

    private float cash = 0.0f;

    private MerchantTransport transport;
    private GoodsBundle bundle;

}
