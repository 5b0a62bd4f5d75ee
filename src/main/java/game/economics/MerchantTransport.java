/*
 * Holds a single private goods bundle and declares no methods.
 */
package game.economics;

class MerchantTransport {
    private GoodsBundle bundle;
}
