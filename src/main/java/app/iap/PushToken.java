/*
 * Gson-serialisable body carrying a push token and its topic list, with app group, app id and app
 * version fixed by the constructor. SerializedName sets each JSON key, and equals, hashCode and
 * toString cover all five fields.
 */
package app.iap;

import java.util.List;

import runtime.Checks;
import com.google.gson.annotations.SerializedName;

public final class PushToken {

    @SerializedName("tokenId")
    public final String tokenId;

    @SerializedName("appGroup")
    public final int appGroup;

    @SerializedName("appId")
    public final String appId;

    @SerializedName("appVersion")
    public final String appVersion;

    @SerializedName("pushTopics")
    public final List<String> pushTopics;

    /**
     * Only tokenId is checked. pushTopics is stored as the same reference the caller passed, so
     * later changes to that list show here.
     */
    public PushToken(String tokenId, List<String> pushTopics) {
        Checks.checkNotNull(tokenId, "tokenId");
        this.tokenId = tokenId;
        // These three values are constants, so two tokens with the same id and topics compare
        // equal.
        this.appGroup = 2;
        this.appId = "com.example.reader.iap";
        this.appVersion = "1.0.4";
        this.pushTopics = pushTopics;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof PushToken) {
                PushToken that = (PushToken)other;
                if (Checks.areEqual(this.tokenId, that.tokenId)) {
                    if (this.appGroup != that.appGroup) {
                        return false;
                    } else if (!Checks.areEqual(this.appId, that.appId)) {
                        return false;
                    } else if (!Checks.areEqual(this.appVersion, that.appVersion)) {
                        return false;
                    } else {
                        return Checks.areEqual(this.pushTopics, that.pushTopics);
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
        // A 31-multiplier hash with no null handling, so it relies on tokenId, appId, appVersion
        // and pushTopics being non-null; appGroup adds its int value directly.
        return (((this.tokenId.hashCode() * 31 + this.appGroup) * 31 + this.appId.hashCode()) * 31 + this.appVersion.hashCode()) * 31 + this.pushTopics.hashCode();
    }

    @Override
    public String toString() {
        return "pushToken(tokenId=" + this.tokenId + ", appGroup=" + this.appGroup + ", appId=" + this.appId + ", appVersion=" + this.appVersion + ", pushTopic=" + this.pushTopics + ")";
    }
}
