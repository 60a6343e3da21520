// Stand-in for the Twitter OAuth 1.0a sign-in service (not rebuilt; a small working replacement).
// The service side of the three-legged OAuth 1.0a flow with HMAC-SHA1 signatures:
// oauth/request_token -> (user approval, here approve(..) called by the test) -> oauth/access_token.
// Every request's signature is recomputed and checked; parameters come only from the
// "Authorization: OAuth k="v", ..." header.
package server;

import com.sun.net.httpserver.HttpExchange;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;
import java.io.IOException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

public final class OAuthServer extends LoopbackServer {
    private static final Pattern PARAM = Pattern.compile("\\s*([^=,\\s]+)\\s*=\\s*\"([^\"]*)\"\\s*(?:,|$)");

    /** An issued request token; verifier is set once the user (the test) approves. */
    private static final class RequestToken {
        final String secret;
        final long userId;
        volatile String verifier;

        RequestToken(String secret, long userId) {
            this.secret = secret;
            this.userId = userId;
        }
    }

    private final String consumerKey, consumerSecret;
    private final Map<String, RequestToken> requestTokens = new ConcurrentHashMap<>();
    /**
     * Each request token takes the next id from 1001 up, approved or not; the real service reports
     * the approving account's id.
     */
    private final AtomicLong userCounter = new AtomicLong(1000);

    public OAuthServer(String consumerKey, String consumerSecret) {
        this.consumerKey = consumerKey;
        this.consumerSecret = consumerSecret;
    }

    /** The user's approval in the browser: returns a fresh verifier for the request token. */
    public String approve(String requestToken) {
        RequestToken rt = requestTokens.get(requestToken);
        if (rt == null) throw new IllegalArgumentException("unknown request token: " + requestToken);
        // This stands in for browser approval and hands the verifier straight to the test; the
        // real service sends it to oauth_callback, which this stub only checks is present.
        rt.verifier = newHex(20);
        return rt.verifier;
    }

    @Override
    void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            boolean request = path.equals("/oauth/request_token"), access = path.equals("/oauth/access_token");
            if (!request && !access) {
                send(ex, 404, "text/plain", "no such endpoint: " + path);
            } else if (!"POST".equals(ex.getRequestMethod())) {
                send(ex, 405, "text/plain", "POST only");
            } else {
                ex.getRequestBody().readAllBytes();
                Map<String, String> p = parseHeader(ex.getRequestHeaders().getFirst("Authorization"));
                if (p == null) {
                    send(ex, 401, "text/plain", "missing or malformed OAuth Authorization header");
                } else if (request) {
                    requestToken(ex, p);
                } else {
                    accessToken(ex, p);
                }
            }
        } catch (RuntimeException e) {
            send(ex, 500, "text/plain", String.valueOf(e));
        } finally {
            ex.close();
        }
    }

    private void requestToken(HttpExchange ex, Map<String, String> p) throws IOException {
        String callback = p.get("oauth_callback");
        if (callback == null || callback.isEmpty()) {
            send(ex, 401, "text/plain", "oauth_callback required");
        } else if (!verified(ex, p, "")) {
            send(ex, 401, "text/plain", "invalid signature or consumer");
        } else {
            String token = newHex(20), secret = newHex(20);
            requestTokens.put(token, new RequestToken(secret, userCounter.incrementAndGet()));
            send(ex, 200, "text/plain", "oauth_token=" + enc(token) + "&oauth_token_secret=" + enc(secret)
                    + "&oauth_callback_confirmed=true");
        }
    }

    private void accessToken(HttpExchange ex, Map<String, String> p) throws IOException {
        String token = p.get("oauth_token"), verifier = p.get("oauth_verifier");
        RequestToken rt = token == null ? null : requestTokens.get(token);
        if (rt == null) {
            send(ex, 401, "text/plain", "unknown request token");
        } else if (!verified(ex, p, rt.secret)) {
            send(ex, 401, "text/plain", "invalid signature or consumer");
        } else if (rt.verifier == null || !rt.verifier.equals(verifier)) {
            send(ex, 401, "text/plain", "request token not approved or wrong verifier");
        } else if (!requestTokens.remove(token, rt)) {
            send(ex, 401, "text/plain", "request token already used");
        } else {
            long userId = rt.userId;
            // screen_name is made from the id here, not the approving account's handle.
            send(ex, 200, "text/plain", "oauth_token=" + enc(userId + "-" + newHex(20)) + "&oauth_token_secret=" + enc(newHex(20))
                    + "&user_id=" + userId + "&screen_name=" + enc("reader" + userId));
        }
    }

    /** Checks consumer key, signature method and the HMAC-SHA1 signature of this request. */
    private boolean verified(HttpExchange ex, Map<String, String> p, String tokenSecret) {
        String signature = p.get("oauth_signature"), host = ex.getRequestHeaders().getFirst("Host");
        // oauth_timestamp and oauth_nonce are neither required nor checked here, unlike the real
        // service, which rejects stale or reused ones.
        if (signature == null || host == null || !consumerKey.equals(p.get("oauth_consumer_key"))
                || !"HMAC-SHA1".equals(p.get("oauth_signature_method"))) {
            return false;
        }
        TreeMap<String, String> sorted = new TreeMap<>(); // keys are unique, so sorting by key suffices
        // OAuth 1.0a also signs query and form body parameters; this stub signs none of them.
        p.forEach((k, v) -> {
            if (k.startsWith("oauth_") && !k.equals("oauth_signature")) sorted.put(enc(k), enc(v));
        });
        String normalized = sorted.entrySet().stream().map(e -> e.getKey() + "=" + e.getValue())
                .collect(Collectors.joining("&"));
        // Always http, with the Host port kept as sent; the standard uses the request's real
        // scheme and drops a default port.
        String url = "http://" + host.toLowerCase() + ex.getRequestURI().getPath();
        String base = "POST&" + enc(url) + "&" + enc(normalized);
        String expected = hmacSha1(enc(consumerSecret) + "&" + enc(tokenSecret), base);
        return MessageDigest.isEqual(expected.getBytes(StandardCharsets.UTF_8),
                signature.getBytes(StandardCharsets.UTF_8));
    }

    /** Parses {@code OAuth k="v", k2="v2"} into decoded params; null if absent or malformed. */
    static Map<String, String> parseHeader(String header) {
        if (header == null || !header.regionMatches(true, 0, "OAuth ", 0, 6)) return null;
        String rest = header.substring(6).trim();
        Map<String, String> params = new TreeMap<>();
        Matcher m = PARAM.matcher(rest);
        int at = 0;
        while (at < rest.length()) {
            if (!m.find(at) || m.start() != at) return null;
            if (params.put(dec(m.group(1)), dec(m.group(2))) != null) return null; // duplicate
            at = m.end();
        }
        return params;
    }

    static String enc(String s) {
        return URLEncoder.encode(s, StandardCharsets.UTF_8)
                .replace("+", "%20").replace("*", "%2A").replace("%7E", "~");
    }

    private static String dec(String s) {
        return URLDecoder.decode(s.replace("+", "%2B"), StandardCharsets.UTF_8);
    }

    private static String hmacSha1(String key, String data) {
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
            return Base64.getEncoder().encodeToString(mac.doFinal(data.getBytes(StandardCharsets.UTF_8)));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }
}
