package app.iap;

/**
 * In RequestTokenCallback this receives the first key=value pair of the reply, with its key, or
 * null when the request fails.
 */
public interface StringListener {
    void onString(String token);
}
