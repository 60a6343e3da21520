// Stand-in for the push messaging SDK's entry point (not rebuilt): this device's push token, made
// once per process.
package com.google.firebase.messaging;

import java.util.UUID;

public final class FirebaseMessaging {
    private static final FirebaseMessaging instance = new FirebaseMessaging();
    private final String token = "device-" + UUID.randomUUID();

    public static FirebaseMessaging getInstance() {
        return instance;
    }

    public String getToken() {
        return token;
    }
}
