// Stand-in for the HTTP client's call handle under the name the two purchase callbacks use; they
// only check it is there.
package http;

public final class ApiCall<T> {
}
