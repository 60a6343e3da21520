package app.iap;

/**
 * Receives whether a purchase confirmation succeeded.
 */
public interface ResultListener {
    void onResult(boolean success);
}
