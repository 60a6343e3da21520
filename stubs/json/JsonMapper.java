// Stand-in for the JSON mapper under the name the order id callback uses; it hands on to Gson.
package json;

import com.google.gson.Gson;

public final class JsonMapper {
    private final Gson gson = new Gson();

    public String toJson(Object value) {
        return gson.toJson(value);
    }
}
