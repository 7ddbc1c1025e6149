package com.galmenia.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.galmenia.webservices.bean.Category;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's settings and the logged-in user's data, in SharedPreferences. Keys are the literals of
 * interfaces/Constants.
 */
public class PrefManager {

    private static final String PREF_NAME = "galmenia_prefs";
    private static final String KEY_CATEGORIES = "categories";
    // What belongs to the logged-in user; the language and the cached categories stay on log out.
    private static final String[] LOGIN_KEYS = {"authToken", "userId", "userName", "fullName",
            "profileImage", "level", "totalCaps", "totalClapsLeft", "recordingDuration",
            "isNotificationEnabled", "isLoggedIn"};

    private static PrefManager instance;
    private final Context appContext;
    private final SharedPreferences preferences;

    private PrefManager(Context appContext) {
        this.appContext = appContext;
        preferences = appContext.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    /**
     * One instance per application (a test host starts a new application for each test).
     */
    public static synchronized PrefManager getInstance(Context context) {
        Context appContext = context.getApplicationContext();
        if (instance == null || instance.appContext != appContext) {
            instance = new PrefManager(appContext);
        }
        return instance;
    }

    /**
     * The stored value, or defaultValue when there is none; its type is that of defaultValue.
     */
    @SuppressWarnings("unchecked")
    public <T> T getPreference(String key, T defaultValue) {
        if (defaultValue instanceof String) {
            return (T) preferences.getString(key, (String) defaultValue);
        } else if (defaultValue instanceof Integer) {
            return (T) Integer.valueOf(preferences.getInt(key, (Integer) defaultValue));
        } else if (defaultValue instanceof Boolean) {
            return (T) Boolean.valueOf(preferences.getBoolean(key, (Boolean) defaultValue));
        }
        Object value = preferences.getAll().get(key);
        return value != null ? (T) value : defaultValue;
    }

    public void savePreference(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public void savePreference(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    public void savePreference(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    public void saveCategories(List<Category> categories) {
        preferences.edit().putString(KEY_CATEGORIES, new Gson().toJson(categories)).apply();
    }

    /**
     * The categories last saved, or an empty list.
     */
    public List<Category> getCategoryList() {
        String json = preferences.getString(KEY_CATEGORIES, null);
        if (json == null) {
            return new ArrayList<>();
        }
        List<Category> categories = new Gson().fromJson(json, new TypeToken<List<Category>>() {
        }.getType());
        return categories != null ? categories : new ArrayList<Category>();
    }

    /**
     * Log out: forgets the user and the session.
     */
    public void clearLoginPreferences() {
        SharedPreferences.Editor editor = preferences.edit();
        for (String key : LOGIN_KEYS) {
            editor.remove(key);
        }
        editor.apply();
    }
}
