/*
 * Holds OAuth parameters in one mutable Builder, exposed as the static OAuthConfig.builder that
 * the process shares. RequestTokenCallback writes the access token and secret into that instance,
 * so anyone reading it sees the values from the latest reply that set them.
 */
package app.iap;

import runtime.Checks;

public final class OAuthConfig {
    /**
     * Created once when the class loads and never replaced, so every caller works on the same
     * instance.
     */
    public static final Builder builder = new Builder();

    public static final class Builder {
        /**
         * All five fields start null and are public, so callers assign them directly instead of
         * through setters.
         */
        public String oauthConsumerKey = null;
        public String oauthConsumerSecret = null;
        public String accessToken = null;
        public String accessTokenSecret = null;
        public String accessVerifier = null;

        public Builder() {
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            } else if (!(other instanceof Builder)) {
                return false;
            } else {
                Builder that = (Builder)other;
                if (!Checks.areEqual(this.oauthConsumerKey, that.oauthConsumerKey)) {
                    return false;
                } else if (!Checks.areEqual(this.oauthConsumerSecret, that.oauthConsumerSecret)) {
                    return false;
                } else if (!Checks.areEqual(this.accessToken, that.accessToken)) {
                    return false;
                } else if (!Checks.areEqual(this.accessTokenSecret, that.accessTokenSecret)) {
                    return false;
                } else {
                    return Checks.areEqual(this.accessVerifier, that.accessVerifier);
                }
            }
        }

        @Override
        public int hashCode() {
            // Combines the fields with multiplier 31, counting null fields as 0. With every field
            // null the result is 0. A lone accessToken "a" (hash 97) gives 97 * 31 * 31 = 93217.
            return (((((this.oauthConsumerKey == null ? 0 : this.oauthConsumerKey.hashCode()) * 31 + (this.oauthConsumerSecret == null ? 0 : this.oauthConsumerSecret.hashCode())) * 31 + (this.accessToken == null ? 0 : this.accessToken.hashCode())) * 31 + (this.accessTokenSecret == null ? 0 : this.accessTokenSecret.hashCode())) * 31 + (this.accessVerifier == null ? 0 : this.accessVerifier.hashCode()));
        }

        @Override
        public String toString() {
            return "Builder(oauthConsumerKey=" + this.oauthConsumerKey + ", oauthConsumerSecret=" + this.oauthConsumerSecret + ", accessToken=" + this.accessToken + ", accessTokenSecret=" + this.accessTokenSecret + ", accessVerifier=" + this.accessVerifier + ")";
        }
    }
}
