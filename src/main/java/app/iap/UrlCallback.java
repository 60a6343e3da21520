/*
 * Single-method receiver for a login URL; this package's callbacks pass an empty string on
 * failure.
 */
package app.iap;

public interface UrlCallback {
    void onUrl(String url);
}
