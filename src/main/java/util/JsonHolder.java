package util;

import com.google.gson.Gson;

/**
 * The one Gson that the app uses to put objects into Intent extras as JSON.
 */
public final class JsonHolder {
    public static final JsonHolder INSTANCE = new JsonHolder();
    public static final Gson gson = new Gson();

    private JsonHolder() {
    }
}
