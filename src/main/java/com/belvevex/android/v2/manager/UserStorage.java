/*
 * Keeps the signed-in user's state: profile, cards, active orders, the partner login payload and
 * several flags. These are held partly in fields and partly in a private SharedPreferences file
 * named after the class. Profile reads go to memory first, then preferences; getUserProfile adds a
 * network refresh that is skipped for one minute after a successful fetch and ends by notifying
 * the registered UserStorageEvent listener. Cards, orders and vendor data are written as Gson
 * JSON. logout cancels any pending profile request, drops the in-memory copies, empties the cart
 * and wipes every stored key, then turns off Iterable push and in-app display.
 */
package com.belvevex.android.v2.manager;

import android.content.Context;
import android.content.SharedPreferences;

import com.belvevex.android.v2.rest.models.response.BaseResponseV2;
import com.belvevex.android.mParticle.FFMParticle;
import com.belvevex.android.utils.Logger;
import com.belvevex.android.utils.TimeProvider;
import com.belvevex.android.v2.rest.models.Card;
import com.belvevex.android.v2.rest.models.Order;
import com.belvevex.android.v2.rest.models.User;
import com.belvevex.android.v2.rest.models.Vendor;
import com.belvevex.android.v2.rest.models.response.UserData;
import com.belvevex.android.v2.utils.DateUtilsCurrent;
import com.belvevex.android.v3.rest.RestFactoryV2;
import com.belvevex.android.v3.rest.models.MSProfileInfo;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.iterable.iterableapi.IterableApi;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Objects;

import retrofit2.Call;

public class UserStorage {

    /**
     * getUserProfile serves the in-memory profile while now is below the last successful fetch
     * time plus this value; e.g. fetched at 1,000,000 ms, a call at 1,030,000 is served from
     * memory and one at 1,060,000 fetches again.
     */
    private static final int CACHE_TIMEOUT_MS = 60000; //1 min
    private static UserStorage instance;
    private static final String IS_USER_DECLINE_RATIONALE = "IS_USER_DECLINE_RATIONALE";
    private static final String STORE_ACCOUNT_ID = "STORE_ACCOUNT_ID";
    private static final String IS_FIRST_LAUNCH = "IS_FIRST_LAUNCH";
    private static final String MERCHANT_ACCOUNT = "MERCHANT_ACCOUNT";
    private static final String PUSH_REGISTRATION_STATUS = "PUSH_REGISTRATION_STATUS";
    private static final String USER_RATIONALE_DECLINE_COUNTER =  "USER_RATIONALE_DECLINE_COUNTER";
    private static final String USER = "user";
    private static final String USER_CARDS = "user_cards";
    private static final String VENDOR = "vendor";

    private Gson gson;
    private String ebtCard;
    private UserData userData;
    private SharedPreferences sharedPreferences;
    private Context context;
    private Call<BaseResponseV2<UserData>> call;
    private final TimeProvider mTimeProvider;
    private long mLastCachedTimestamp;

    public static UserStorage getInstance(Context ctx) {
        if (instance == null) {
            instance = new UserStorage(ctx, new TimeProvider());
        }
        return instance;
    }


    /**
     * Returns null until getInstance(Context) has run once in the process.
     */
    public static UserStorage getInstance() {
        return instance;
    }

    /**
     * The preferences file is named "UserStorage" after the class; the Gson from DateUtilsCurrent
     * is used for every JSON read and write here.
     */
    private UserStorage(Context ctx, TimeProvider timeProvider) {
        this.context = ctx;
        sharedPreferences = ctx.getSharedPreferences(getClass().getSimpleName(), Context.MODE_PRIVATE);
        gson = DateUtilsCurrent.getGson();
        mTimeProvider = timeProvider;
    }

    public String getSelectedStoreAccountId() {
        return sharedPreferences.getString(STORE_ACCOUNT_ID, null);
    }

    /**
     * commit writes synchronously, so the id is on disk before the call returns; clearing it uses
     * the asynchronous apply.
     */
    public void saveSelectedStoreAccountId(String storeId) {
        sharedPreferences.edit()
                .putString(STORE_ACCOUNT_ID, storeId).commit();
    }

    public void clearSelectedStoreAccountId() {
        sharedPreferences.edit()
                .remove(STORE_ACCOUNT_ID).apply();
    }

    /**
     * Falls back to the fixed default string when no value is stored, including after logout.
     */
    public String getMerchantAccount() {
        return sharedPreferences.getString(MERCHANT_ACCOUNT, "YOUR_MERCHANT_ACCOUNT");
    }

    public void saveMerchantAccount(String merchantAccount) {
        sharedPreferences.edit()
                .putString(MERCHANT_ACCOUNT, merchantAccount).commit();
    }

    public void clearMerchantAccount() {
        sharedPreferences.edit()
                .remove(MERCHANT_ACCOUNT).apply();
    }

    public Boolean isUserDeclineRationale() {
        return sharedPreferences.getBoolean(IS_USER_DECLINE_RATIONALE, false);
    }

    public void userDeclineRationale() {
        sharedPreferences.edit().putBoolean(IS_USER_DECLINE_RATIONALE, true).commit();
    }

    public int getUserRationaleDeclineCounter() {
        return sharedPreferences.getInt(USER_RATIONALE_DECLINE_COUNTER, 0);
    }

    /**
     * Read-then-write increment starting from 0: a first decline stores 1, the next 2; logout's
     * clear() resets it to 0.
     */
    public void updateUserRationaleDeclineCounter() {
        sharedPreferences.edit().putInt(USER_RATIONALE_DECLINE_COUNTER, getUserRationaleDeclineCounter()+1).commit();
    }


    public void logout() {
        // cancel pending profile request
        if (call != null) {
            try {
                call.cancel();
            } catch (Exception e) {

            }
        }

        // if user data is loaded, call mParticle logout
        if (userData != null) {
            // Gated on userData being held in memory, so a profile that sits only in preferences
            // and was never read in this process does not trigger the mParticle logout.
            FFMParticle.Companion.getInstance().logout(context);
        }

        if (activeOrders!=null) {
            activeOrders = null;
        }

        userData = null;
        userCards = null;

        // removing all user data
        CartManager.Companion.getCartInstance().clearCart();
        sharedPreferences.edit()
                .putString(USER, "")
                .commit();
        sharedPreferences.edit()
                .putString("active_orders", "")
                .commit();

        // clear() removes every key in this file, so vendor data, cards, store and merchant ids,
        // push status, the decline flag and counter and the stored first-launch flag revert to
        // their defaults; the cached isFirstLaunch field keeps its value until the process
        // restarts.
        sharedPreferences.edit().clear().commit();

        // disables push notification
        new Logger().log("Iterable", "disable push");
        IterableApi.getInstance().disablePush();
        IterableApi.getInstance().getInAppManager().setAutoDisplayPaused(true);
    }

    /**
     * Keeps a previously held email when the new record has the same id but no email; e.g. holding
     * id 7 with an address, saving id 7 with a null email keeps that address, while a different id
     * drops it. The result then replaces the memory copy and the saved JSON.
     */
    public void saveUserData(UserData userData) {
        // if email is missing, try to get from cache
        String email = null;
        if (this.userData != null && Objects.equals(this.userData.getId(), userData.getId()))
            email = this.userData.getEmail();

        this.userData  = userData;
        if (this.userData.getEmail() == null && email != null)
            this.userData.setEmail(email);

            saveUserData(userData, false);
    }

    /**
     * The older sign-in answers carry a User; its profile fields are kept as UserData.
     */
    public void saveUserData(User user, boolean isGuest) {
        // Unlike the one-argument overload, this path goes straight to storage and does not carry
        // over a cached email.
        saveUserData(new UserData(user.getEmail(), user.getFirstname(), user.getId(),
                user.getIdentityProviderId(), user.getLastname(), user.getReferralCode()), isGuest);
    }

    /**
     * Replaces the in-memory profile and writes its JSON with apply, which returns before the disk
     * write finishes.
     */
    public void saveUserData(UserData userData, boolean isGuest) {
        this.userData = userData;
        sharedPreferences.edit()
                .putString(USER, gson.toJson(userData))
                .apply();
    }

    public UserData getUserData() {
        try {
            String json;
            // Loads from preferences only when nothing is in memory; with no stored entry Gson
            // returns null, so a signed-out user gets null, as does any parse that throws.
            if (userData == null) {
                // getting from shared preferences

                json = sharedPreferences.getString(USER, null);
                Type type = new TypeToken<UserData>() {
                }.getType();
                userData = gson.fromJson(json, type);
            }
            return userData;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public void updateProfileInfo(MSProfileInfo model) {
        // Called to load the profile from preferences into the field. The changes below touch the
        // in-memory object only and are not written back; a null field in the model leaves the
        // current value.
        getUserData();
        if (userData != null) {
            if (model.getFirstName() != null)
                userData = userData.setFirstName(model.getFirstName());
            if (model.getLastName() != null)
                userData.setLastName(model.getLastName());
            if (model.getEmail() != null)
                userData.setEmail(model.getEmail());
        }
    }

    /**
     * activeOrders is filled only by saveUserActiveOrders and is not reloaded from preferences, so
     * after a restart getActiveOrdersIds returns an empty string until orders are saved again.
     */
    private ArrayList<Order> activeOrders;
    private ArrayList<Card> userCards;
    private Boolean isFirstLaunch;
    /**
     * Must be set through setListener before getUserProfile, which calls it on both the cached and
     * the fetched path.
     */
    private UserStorageEvent listener;

    public void onUserProfileFetched() {
        listener.observeEvent();
    }
    public void getUserProfile() {
        // Needs both a profile in memory and a successful fetch within the last CACHE_TIMEOUT_MS;
        // mLastCachedTimestamp starts at 0 and changes only on success.
        if (userData!=null && mTimeProvider.getCurrentTimestamp() < mLastCachedTimestamp + CACHE_TIMEOUT_MS) {
            onUserProfileFetched();
            return;
        }
        // The call is kept in the field so logout can cancel it; requireNonNull throws if no
        // client is returned.
        call = Objects.requireNonNull(RestFactoryV2.Companion.getInstance().getClient()).getUserProfileV2();
        RestFactoryV2.Companion.getInstance().enqueue(call, new RestFactoryV2.CallbackResponseV2<BaseResponseV2<UserData>>() {
            @Override
            public void result(BaseResponseV2<UserData> response) {
                // A null or non-success answer returns early, leaving call set and the timestamp
                // unchanged, so the listener is not notified and the next call fetches again.
                if (response == null || !response.getStatus().equals("success"))
                     return;

                // Goes through the one-argument overload so a cached email survives a response
                // without one; the timestamp is taken after saving.
                saveUserData(response.getData());
                call = null;
                mLastCachedTimestamp = mTimeProvider.getCurrentTimestamp();
                onUserProfileFetched();
            }

        }, context);

    }

    /**
     * Keeps the signed-in partner's login payload (token, associate and store) under "vendor";
     * logout's clear() removes it with the rest.
     */
    public void saveVendorData(Vendor vendor) {
        sharedPreferences.edit()
                .putString(VENDOR, gson.toJson(vendor))
                .apply();
    }

    /**
     * Read from prefs on every call. Returns null when no partner is signed in or the stored JSON
     * cannot be read.
     */
    public Vendor getVendorData() {
        try {
            return gson.fromJson(sharedPreferences.getString(VENDOR, null), Vendor.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Joins the ids with commas and no spaces: ids 12, 15 and 20 give "12,15,20"; a null or empty
     * list gives an empty string.
     */
    public String getActiveOrdersIds() {
        StringBuilder idString = new StringBuilder();
        if (activeOrders != null) {
            for (int i = 0; i < activeOrders.size(); i++) {
                idString.append(activeOrders.get(i).getId());
                if (i != activeOrders.size() - 1) {
                    idString.append(",");
                }
            }
        }
        return idString.toString();
    }

    /**
     * The user's cards as last saved; callers change this list in place and then call
     * saveUserCards to keep it.
     */
    public ArrayList<Card> getUserCards() {
        // Loaded once per process from preferences; with nothing stored Gson returns null and an
        // empty list is used instead, so callers never get null. logout sets the field back to
        // null, so the next read reloads.
        if (userCards == null) {
            userCards = gson.fromJson(sharedPreferences.getString(USER_CARDS, null),
                    new TypeToken<ArrayList<Card>>() {
                    }.getType());
            if (userCards == null) {
                userCards = new ArrayList<>();
            }
        }
        return userCards;
    }

    public void saveUserCards() {
        // Writes whatever getUserCards holds, loading it first if needed, so edits made in place
        // to that list are what get stored.
        sharedPreferences.edit()
                .putString(USER_CARDS, gson.toJson(getUserCards()))
                .apply();
    }

    public void saveUserActiveOrders(ArrayList<Order> orders) {
        // The list is kept by reference and saved under "active_orders", a key that logout blanks
        // and then clears.
        activeOrders = orders;
        sharedPreferences.edit()
                .putString("active_orders", gson.toJson(orders))
                .apply();
    }

    /**
     * The first call in a process returns the stored flag (true when none is stored) and stores
     * false. Later calls return the cached field.
     */
    public boolean isFirstLaunch() {
        if(isFirstLaunch == null) {
            isFirstLaunch = sharedPreferences.getBoolean(IS_FIRST_LAUNCH, true);
            // commit writes synchronously, so the false flag is on disk before the first result is
            // returned.
            sharedPreferences.edit().putBoolean(IS_FIRST_LAUNCH, false).commit();
            boolean first = isFirstLaunch;
            // Setting the field to false makes every later call in this process return false.
            isFirstLaunch = false;
            return first;
        } else {
            return isFirstLaunch;
        }

    }

    public void setListener(UserStorageEvent listener) {
        this.listener = listener;
    }

    public Boolean getPushRegistrationLastStatusSaved() {
        // Defaults to false when nothing is stored, including after logout.
        return sharedPreferences.getBoolean(PUSH_REGISTRATION_STATUS, false);
    }


    public void setPushRegistrationLastStatusSaved(Boolean status) {
        sharedPreferences.edit()
                .putBoolean(PUSH_REGISTRATION_STATUS, status).apply();
    }


}
