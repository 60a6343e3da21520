/*
 * Callback with a single method that hands a token string to the implementer.
 */
package app.iap;

public interface LoginListener {
    public abstract void onToken(String token);
}
