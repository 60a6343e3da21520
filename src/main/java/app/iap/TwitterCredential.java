/*
 * Built in UserInfoCallback from the Twitter user's screen name and id and sent through
 * authIosSnsToken; LoginCallback turns the reply into a login URL. Equality and hashing cover all
 * three fields.
 */
package app.iap;

import runtime.Checks;
import com.google.gson.annotations.SerializedName;

/**
 * Login request body holding a TwitterSignIn under "credential", plus the maturity flag and token,
 * with names fixed by SerializedName.
 */
public final class TwitterCredential {

    @SerializedName("credential")
    public final TwitterSignIn credential;

    @SerializedName("isAlreadyMature")
    public final String isAlreadyMature;

    @SerializedName("token")
    public final String token;


    /**
     * Nothing is checked here, yet hashCode dereferences all three fields. Callers therefore pass
     * non-null values, as UserInfoCallback does by defaulting the token and maturity.
     */
    public TwitterCredential(TwitterSignIn credential, String isAlreadyMature, String token) {
        this.credential = credential;
        this.isAlreadyMature = isAlreadyMature;
        this.token = token;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof TwitterCredential) {
                TwitterCredential that = (TwitterCredential)other;
                // credential is compared first through TwitterSignIn.equals, then the two strings.
                if (Checks.areEqual(this.credential, that.credential)) {
                    if (!Checks.areEqual(this.isAlreadyMature, that.isAlreadyMature)) {
                        return false;
                    }

                    if (!Checks.areEqual(this.token, that.token)) {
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
    public int hashCode() {
        // Example: hashes 5, 6 and 7 combine as (5*31+6)*31+7 = 4998.
        return (this.credential.hashCode() * 31 + this.isAlreadyMature.hashCode()) * 31 + this.token.hashCode();
    }

    @Override
    public String toString() {
        return "TwitterCredential(credential=" + this.credential + ", isAlreadyMature=" + this.isAlreadyMature + ", token=" + this.token + ")";
    }
}
