/*
 * Receiver for an int version; VersionCheckCallback sends the parsed build number.
 */
package app.iap;

public interface VersionListener {
    void onVersion(int version);
}
