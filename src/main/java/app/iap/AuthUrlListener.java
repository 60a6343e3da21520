/*
 * Single-method callback that hands one URL string to a receiver.
 */
package app.iap;

public interface AuthUrlListener {
    void onAuthUrl(String url);
}
