/*
 * Keeps the app's settings in one private SharedPreferences file behind a single process-wide
 * instance. Each getter reads the file on every call and falls back to a default. Each setter
 * writes through apply. Trips are stored as Gson JSON text.
 */
package com.cydavo.bitcointicker.helper;

import android.content.Context;
import android.content.SharedPreferences;

import com.cydavo.bitcointicker.models.Trip;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

/**
 * The app's settings, kept in one SharedPreferences file. Written in Java so that callers can use
 * both the property form (selectedBitShow, isPaid) and the getter/setter form.
 */
public class PreferenceManager {
    private static final String PREFS_NAME = "stock_prices_prefs";
    private static final String KEY_PAID = "paid";
    private static final String KEY_SELECTED_BIT_SHOW = "selected_bit_show";
    private static final String KEY_TEXT_SORTED = "text_sorted";
    private static final String KEY_TRIP_SHOW = "trip_show";
    private static final String KEY_CURRENCY_TRIP_COST = "selected_currency_trip_cost";
    private static final String KEY_ADDITIONAL_FEATURES = "additional_features";
    private static final String KEY_TERMS_ACCEPTED = "terms_accepted";

    /** The watch list shown until the user picks symbols. */
    private static final String DEFAULT_BIT_SHOW = "AAPL,TSLA,FB,ROG.SW,NESN.SW,ZURN.SW";

    /**
     * Created lazily. The synchronized getInstance ensures at most one instance is made.
     */
    private static PreferenceManager instance;
    private final SharedPreferences preferences;
    private final Gson gson = new Gson();

    private PreferenceManager(Context context) {
        // Uses the application context, so the singleton keeps no activity alive.
        preferences = context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Only the first call's context is used; later calls ignore their argument.
     */
    public static synchronized PreferenceManager getInstance(Context context) {
        if (instance == null) {
            instance = new PreferenceManager(context);
        }
        return instance;
    }

    public boolean isPaid() {
        return preferences.getBoolean(KEY_PAID, false);
    }

    public void setPaid(boolean paid) {
        // apply updates the in-memory values at once, so the next read sees them, and writes to
        // disk in the background.
        preferences.edit().putBoolean(KEY_PAID, paid).apply();
    }

    public String getDefaultBitShow() {
        return DEFAULT_BIT_SHOW;
    }

    /** Comma separated symbols of the watch list; the default list while none is stored. */
    public String getSelectedBitShow() {
        return preferences.getString(KEY_SELECTED_BIT_SHOW, DEFAULT_BIT_SHOW);
    }

    public void setSelectedBitShow(String selectedBitShow) {
        preferences.edit().putString(KEY_SELECTED_BIT_SHOW, selectedBitShow).apply();
    }

    public String getStrTextSorted() {
        // Null until a value has been stored.
        return preferences.getString(KEY_TEXT_SORTED, null);
    }

    public void setStrTextSorted(String strTextSorted) {
        preferences.edit().putString(KEY_TEXT_SORTED, strTextSorted).apply();
    }

    /** The trips, stored as JSON; null while none is stored. */
    public ArrayList<Trip> getTripShow() {
        String json = preferences.getString(KEY_TRIP_SHOW, null);
        if (json == null) {
            return null;
        }
        // The TypeToken keeps the element type, so Gson builds Trip objects rather than generic
        // maps.
        return gson.fromJson(json, new TypeToken<ArrayList<Trip>>() {}.getType());
    }

    public void setTripShow(ArrayList<Trip> tripShow) {
        // A null list is stored as the JSON text null, which getTripShow reads back as null.
        preferences.edit().putString(KEY_TRIP_SHOW, gson.toJson(tripShow)).apply();
    }

    public String getSelectedCurrencyTripCost() {
        return preferences.getString(KEY_CURRENCY_TRIP_COST, null);
    }

    public void setSelectedCurrencyTripCost(String selectedCurrencyTripCost) {
        preferences.edit().putString(KEY_CURRENCY_TRIP_COST, selectedCurrencyTripCost).apply();
    }

    /**
     * Only read here; false while the key is absent.
     */
    public boolean isAdditionalFeatures() {
        return preferences.getBoolean(KEY_ADDITIONAL_FEATURES, false);
    }

    public boolean isTermsAccepted() {
        return preferences.getBoolean(KEY_TERMS_ACCEPTED, false);
    }

    public void setTermsAccepted(boolean termsAccepted) {
        // acceptTerms in Helpers.kt stores true when the user accepts, which stops the terms
        // dialog from showing again.
        preferences.edit().putBoolean(KEY_TERMS_ACCEPTED, termsAccepted).apply();
    }
}
