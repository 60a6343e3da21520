/*
 * Request body with four final fields, built only through the constructor, which stores its
 * arguments without checking them. equals, hashCode and toString treat the object as a value over
 * all four fields.
 */
package app.iap;

import runtime.Checks;
import com.google.gson.annotations.SerializedName;

/**
 * Request body pairing a session token, a maturity flag and a device id with a nested Credential.
 * The SerializedName keys fix the JSON field names, so renaming a field in Java does not change the wire
 * name.
 */
public final class SnsCredential {

    @SerializedName("token")
    public final String token;

    @SerializedName("isAlreadyMature")
    public final String isAlreadyMature;

    @SerializedName("deviceId")
    public final String deviceId;

    @SerializedName("credential")
    public final Credential credential;

    /**
     * Nulls are accepted here, but hashCode below dereferences every field, so it needs all four
     * to be non-null.
     */
    public SnsCredential(String token, String isAlreadyMature, String deviceId, Credential credential) {
        this.token = token;
        this.isAlreadyMature = isAlreadyMature;
        this.deviceId = deviceId;
        this.credential = credential;
    }

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            if (other instanceof SnsCredential) {
                SnsCredential that = (SnsCredential)other;
                // Fields are compared in the order token, isAlreadyMature, deviceId, credential
                // with Checks.areEqual, returning false at the first difference.
                if (Checks.areEqual(this.token, that.token)) {
                    if (!Checks.areEqual(this.isAlreadyMature, that.isAlreadyMature)) {
                        return false;
                    }

                    if (!Checks.areEqual(this.deviceId, that.deviceId)) {
                        return false;
                    }

                    if (!Checks.areEqual(this.credential, that.credential)) {
                        return false;
                    }

                    return true;
                }

                return false;
            } else {
                return false;
            }
        } else {
            return true;
        }
    }

    @Override
    public final int hashCode() {
        // Folds each field's hash in with multiplier 31. For example, hashes 1, 2, 3 and 4 give
        // ((1*31+2)*31+3)*31+4 = 31810.
        return ((this.token.hashCode() * 31 + this.isAlreadyMature.hashCode()) * 31 + this.deviceId.hashCode()) * 31 + this.credential.hashCode();
    }

    @Override
    public String toString() {
        return "SnsCredential(token=" + this.token + ", isAlreadyMature=" + this.isAlreadyMature + ", deviceId=" + this.deviceId + ", credential=" + this.credential + ")";
    }
}
