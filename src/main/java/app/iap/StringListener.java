package app.iap;

/**
 * In RequestTokenCallback this receives the first key=value pair of the reply, with its key.
 */
public interface StringListener {
    void onString(String token);
}
