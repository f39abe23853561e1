// Stand-in for Iterable's Android SDK (com.iterable:iterableapi, not served): the shared API object.
// It keeps what it is told (identity, user fields, cart, purchases, push state) so calls can be seen.
package com.iterable.iterableapi;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class IterableApi {
    private static final IterableApi sharedInstance = new IterableApi();

    private Context context;
    private String apiKey;
    private IterableConfig config;
    private String email;
    private String userId;
    private boolean pushRegistered;
    private final JSONObject userData = new JSONObject();
    private final List<JSONObject> userUpdates = new ArrayList<>();
    private List<CommerceItem> cart = new ArrayList<>();
    private final List<Purchase> purchases = new ArrayList<>();
    private final List<String> pushOpens = new ArrayList<>();
    private final IterableInAppManager inAppManager = new IterableInAppManager();

    /** One purchase as it was tracked. */
    public static class Purchase {
        public final double total;
        public final List<CommerceItem> items;
        public final JSONObject dataFields;

        Purchase(double total, List<CommerceItem> items, JSONObject dataFields) {
            this.total = total;
            this.items = items;
            this.dataFields = dataFields;
        }
    }

    public static IterableApi getInstance() {
        return sharedInstance;
    }

    /**
     * Only stores the arguments and may set the push flag. The SDK also sets up its own networking
     * and storage at this point.
     */
    public static void initialize(Context context, String apiKey, IterableConfig config) {
        sharedInstance.context = context;
        sharedInstance.apiKey = apiKey;
        sharedInstance.config = config;
        if (config != null && config.autoPushRegistration && sharedInstance.isIdentified()) {
            sharedInstance.registerForPush();
        }
    }

    private boolean isIdentified() {
        return email != null || userId != null;
    }

    /**
     * Only stores the email. With autoPushRegistration, the SDK's setEmail also registers for
     * push, which here happens only in initialize.
     */
    public void setEmail(String email) {
        this.email = email;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getEmail() {
        return email;
    }

    public String getUserId() {
        return userId;
    }

    /**
     * Only sets a flag. The SDK fetches a push token and sends it to Iterable.
     */
    public void registerForPush() {
        pushRegistered = true;
    }

    public void disablePush() {
        pushRegistered = false;
    }

    public boolean isPushRegistered() {
        return pushRegistered;
    }

    public void updateUser(JSONObject dataFields) {
        updateUser(dataFields, false);
    }

    /** Top-level fields replace the stored ones; with mergeNestedObjects, nested objects are merged. */
    public void updateUser(JSONObject dataFields, Boolean mergeNestedObjects) {
        // Nothing is sent. The fields are logged and merged into a local copy, while the SDK posts
        // them to Iterable's API.
        userUpdates.add(dataFields);
        try {
            merge(userData, dataFields, Boolean.TRUE.equals(mergeNestedObjects));
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    private static void merge(JSONObject into, JSONObject from, boolean nested) throws JSONException {
        Iterator<String> keys = from.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            Object value = from.get(key);
            Object old = into.opt(key);
            if (nested && value instanceof JSONObject && old instanceof JSONObject) {
                merge((JSONObject) old, (JSONObject) value, true);
            } else {
                into.put(key, value);
            }
        }
    }

    public JSONObject getUserData() {
        return userData;
    }

    public List<JSONObject> getUserUpdates() {
        return userUpdates;
    }

    public void updateCart(List<CommerceItem> items) {
        cart = new ArrayList<>(items);
    }

    public List<CommerceItem> getCart() {
        return cart;
    }

    public void trackPurchase(double total, List<CommerceItem> items, JSONObject dataFields) {
        purchases.add(new Purchase(total, new ArrayList<>(items), dataFields));
        // A purchase empties the cart it came from.
        cart = new ArrayList<>();
    }

    public List<Purchase> getPurchases() {
        return purchases;
    }

    public void trackPushOpen(int campaignId, int templateId, String messageId) {
        pushOpens.add(campaignId + "/" + templateId + "/" + messageId);
    }

    public List<String> getPushOpens() {
        return pushOpens;
    }

    public IterableInAppManager getInAppManager() {
        return inAppManager;
    }

    public String getApiKey() {
        return apiKey;
    }

    public IterableConfig getConfig() {
        return config;
    }

    public Context getMainActivityContext() {
        return context;
    }
}
