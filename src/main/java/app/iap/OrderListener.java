package app.iap;

/**
 * Receives the order id of a prepared payment, or "" with false when the request failed.
 */
public interface OrderListener {
    void onOrderResult(String orderId, boolean success);
}
