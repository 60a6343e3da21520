/*
 * Gson body for a Twitter sign-in with five string fields named by SerializedName. The main
 * constructor takes email and uid plus a bit mask that decides which fields get defaults, and the
 * no-argument form sets every bit. Equality, hashing and toString cover all five fields.
 */
package app.iap;

import runtime.Checks;
import com.google.gson.annotations.SerializedName;

public final class TwitterSignIn {

    @SerializedName("displayName")
    public final String displayName;

    @SerializedName("email")
    public final String email;

    @SerializedName("uid")
    public final String uid;

    @SerializedName("providerId")
    public final String providerId;

    @SerializedName("callbackUrl")
    public final String callbackUrl;

    // Each set bit of defaults gives the matching field its default value.
    public TwitterSignIn(String email, String uid, int defaults) {
        // displayName, providerId and callBack have no parameter, so they stay null unless bit 1,
        // 8 or 16 is set before the checks below.
        String displayName = null;
        String providerId = null;
        String callBack = null;
        // Example: 25 is 1+8+16. It gives an empty displayName plus the provider and callback
        // defaults while keeping the passed email and uid, which is how UserInfoCallback uses it.
        if((defaults & 1) != 0) {
            displayName = "";
        }

        // Bits 2 and 4 override the arguments, replacing email and uid with empty strings.
        if((defaults & 2) != 0) {
            email = "";
        }

        if((defaults & 4) != 0) {
            uid = "";
        }

        if((defaults & 8) != 0) {
            providerId = "twitter.com";
        }

        if((defaults & 16) != 0) {
            callBack = "readerapp://";
        }

        Checks.checkNotNull(displayName, "displayName");
        Checks.checkNotNull(email, "email");
        Checks.checkNotNull(uid, "uid");
        Checks.checkNotNull(providerId, "providerId");
        Checks.checkNotNull(callBack, "callBack");
        this.displayName = displayName;
        this.email = email;
        this.uid = uid;
        this.providerId = providerId;
        this.callbackUrl = callBack;
    }

    public TwitterSignIn() {
        // 31 sets all five bits, so both null arguments are replaced and every field gets its
        // default.
        this(null, null, 31);
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof TwitterSignIn) {
                TwitterSignIn that = (TwitterSignIn)other;
                if (Checks.areEqual(this.displayName, that.displayName)) {
                    if (!Checks.areEqual(this.email, that.email)) {
                        return false;
                    } else if (!Checks.areEqual(this.uid, that.uid)) {
                        return false;
                    } else if (!Checks.areEqual(this.providerId, that.providerId)) {
                        return false;
                    } else {
                        return Checks.areEqual(this.callbackUrl, that.callbackUrl);
                    }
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
    public int hashCode() {
        // Multiplies by 31 over all five fields with no null handling, so every field must be
        // non-null.
        return (((this.displayName.hashCode() * 31 + this.email.hashCode()) * 31 + this.uid.hashCode()) * 31 + this.providerId.hashCode()) * 31 + this.callbackUrl.hashCode();
    }

    @Override
    public String toString() {
        return "TwitterSignIn(displayName=" + this.displayName + ", email=" + this.email + ", uid=" + this.uid + ", providerId=" + this.providerId + ", callBack=" + this.callbackUrl + ")";
    }
}
