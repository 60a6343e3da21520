/*
 * Callback that reports a purchase token together with a flag for whether the product is complete.
 */
package app.iap;

public interface ResultCallback {
    public abstract void onResult(String purchaseToken, boolean isProductComplete);
}
