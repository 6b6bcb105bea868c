package app.api;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

/**
 * Holds the app-wide Volley request queue. The object made at start-up becomes the instance.
 */
public class PreferenceStore {
    private static PreferenceStore instance;
    private final RequestQueue requestQueue;

    public PreferenceStore(Context context) {
        requestQueue = Volley.newRequestQueue(context.getApplicationContext());
        instance = this;
    }

    public static PreferenceStore getInstance() {
        return instance;
    }

    public <T> void addToRequestQueue(Request<T> request) {
        requestQueue.add(request);
    }
}
