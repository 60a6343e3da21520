// Stand-in for the HTTP client's response under the name the two purchase callbacks use; it reads
// Retrofit's response.
package http;

import retrofit2.Response;

public final class ApiResponse<T> {
    public final T body;
    public final Raw raw;
    private final boolean successful;

    public ApiResponse(Response<T> response) {
        this.body = response.body();
        this.raw = new Raw(response.code(), response.message());
        this.successful = response.isSuccessful();
    }

    public boolean isSuccessful() {
        return successful;
    }

    /** The status line of the raw HTTP response. */
    public static final class Raw {
        public final int code;
        public final String message;

        Raw(int code, String message) {
            this.code = code;
            this.message = message;
        }
    }
}
