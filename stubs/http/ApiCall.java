// Stand-in for the HTTP client's call handle under the name the callbacks use; it holds Retrofit's call.
package http;

import retrofit2.Call;

public final class ApiCall<T> {
    public final Call<T> call;

    public ApiCall(Call<T> call) {
        this.call = call;
    }
}
