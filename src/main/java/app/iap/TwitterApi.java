package app.iap;

import endpoint.HeaderParam;
import endpoint.PostPath;

import http.ApiCall;

/**
 * Both calls POST with the given Authorization header value and return the raw string body.
 */
public interface TwitterApi {

    @PostPath("oauth/request_token")
    ApiCall<String> requestRequestToken(@HeaderParam("Authorization") String oauth);

    @PostPath("oauth/access_token")
    ApiCall<String> requestAccessToken(@HeaderParam("Authorization") String oauth);

}
