/*
 * Gson-serialized sign-in identity holding a display name, email and uid from the caller, plus a
 * providerId that the constructor fixes. equals, hashCode and toString cover all four fields, so
 * two instances with the same values behave as one value.
 */
package app.iap;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class Credential {

    @SerializedName("displayName")
    public final String displayName;

    @SerializedName("email")
    public final String email;

    @SerializedName("uid")
    public final String uid;

    @SerializedName("providerId")
    public final String providerId;

    public Credential(String displayName, String email, String uid) {
        this.displayName = displayName;
        this.email = email;
        this.uid = uid;
        // providerId is not a parameter, so every Credential built here carries this same provider
        // id.
        this.providerId = "google.com";
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Credential)) {
            return false;
        }
        Credential credential = (Credential) obj;
        // Intrinsics.areEqual is null-safe, so two null fields count as equal and a null never
        // throws here.
        if (!Intrinsics.areEqual(this.displayName, credential.displayName)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.email, credential.email)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.uid, credential.uid)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.providerId, credential.providerId)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int result;
        // The hash combines fields in declaration order with the usual multiplier of 31. It calls
        // hashCode on each field directly, so all four fields must be non-null when the object is
        // hashed.
        result = ((displayName.hashCode() * 31) + this.email.hashCode()) * 31;
        result = (result + this.uid.hashCode()) * 31;
        result = (result + this.providerId.hashCode());
        return result;
    }

    @Override
    public final String toString() {
        final StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("Credential(displayName=");
        stringBuilder.append(this.displayName);
        stringBuilder.append(", ");
        stringBuilder.append("email=");
        stringBuilder.append(this.email);
        stringBuilder.append(", ");
        stringBuilder.append("uid=");
        stringBuilder.append(this.uid);
        stringBuilder.append(", ");
        stringBuilder.append("providerId=");
        stringBuilder.append(this.providerId);
        stringBuilder.append(')');
        return stringBuilder.toString();
    }
}
