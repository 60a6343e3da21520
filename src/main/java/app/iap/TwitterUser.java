/*
 * Value object holding a Twitter user's id and screen name together with a pre-auth token and a
 * maturity flag. UserInfoCallback builds one from the user-info reply and its shared holders.
 */
package app.iap;

import runtime.Checks;

public final class TwitterUser {

    public final String id;

    public final String screenName;

    public final String preAuthToken;

    public final String isAlreadyMature;

    /**
     * No argument is checked. preAuthToken and isAlreadyMature may be null, since UserInfoCallback
     * passes the raw holder values.
     */
    public TwitterUser(String id, String screenName, String preAuthToken, String isAlreadyMature) {
        this.id = id;
        this.screenName = screenName;
        this.preAuthToken = preAuthToken;
        this.isAlreadyMature = isAlreadyMature;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof TwitterUser) {
                TwitterUser that = (TwitterUser)other;
                if (Checks.areEqual(this.id, that.id)) {
                    if (!Checks.areEqual(this.screenName, that.screenName)) {
                        return false;
                    } else if (!Checks.areEqual(this.preAuthToken, that.preAuthToken)) {
                        return false;
                    } else {
                        if (!Checks.areEqual(this.isAlreadyMature, that.isAlreadyMature)) {
                            return false;
                        }

                        return true;
                    }
                } else {
                    return false;
                }
            } else {
                return false;
            }
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        // id and screenName are dereferenced directly, while the other two fields count as 0 when
        // null. For example, hashes 1 and 2 with both nullable fields null give
        // ((1*31+2)*31+0)*31+0 = 31713.
        return (((this.id.hashCode() * 31 + this.screenName.hashCode()) * 31 + (this.preAuthToken == null ? 0 : this.preAuthToken.hashCode())) * 31 + (this.isAlreadyMature == null ? 0 : this.isAlreadyMature.hashCode()));
    }

    @Override
    public String toString() {
        return "TwitterUser(id=" + this.id + ", screenName=" + this.screenName + ", preAuthToken=" + this.preAuthToken + ", isAlreadyMature=" + this.isAlreadyMature + ")";
    }
}
