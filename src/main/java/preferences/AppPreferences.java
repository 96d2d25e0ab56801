package preferences;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

/**
 * The app's key-value store: SharedPreferences, with objects kept as Gson JSON.
 * init must run once, in Application.onCreate, before getInstance is used.
 */
public class AppPreferences {
    private static AppPreferences instance;

    private final SharedPreferences preferences;
    private final Gson gson = new Gson();

    private AppPreferences(Context context) {
        preferences = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
    }

    public static void init(Context context) {
        instance = new AppPreferences(context.getApplicationContext());
    }

    public static AppPreferences getInstance() {
        return instance;
    }

    public boolean contains(String key) {
        return preferences.contains(key);
    }

    public void putString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public void putBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    public void putInt(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    public String getString(String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return preferences.getBoolean(key, defaultValue);
    }

    /**
     * A string is kept as it is, so getString reads it back.
     */
    public void put(String key, String value) {
        putString(key, value);
    }

    /**
     * Keeps the object as JSON; get(key, its class) reads it back.
     */
    public void put(String key, Object value) {
        putString(key, gson.toJson(value));
    }

    /**
     * The object kept under key, or null when there is none.
     */
    public <T> T get(String key, Class<T> type) {
        return gson.fromJson(preferences.getString(key, null), type);
    }

    public void remove(String key) {
        preferences.edit().remove(key).apply();
    }
}
