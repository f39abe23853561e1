/*
 * Sends app analytics events and user profile data to Mixpanel through one static client. init
 * must run first: it stores the context, creates the client once, records an app launch, and ties
 * the current distinct id to the people profile and to Branch request metadata. Every tracking
 * method after that calls the shared client directly, most with a small JSON object naming the
 * user type and the source of the action.
 */
package com.belvevex.android.utils;

import android.content.Context;

import com.belvevex.android.global.AppConfig;
import com.belvevex.android.v2.rest.models.User;
import com.mixpanel.android.mpmetrics.MixpanelAPI;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MixPanelUtils {

    public static String PANEL_STATE_EXPANDED = "List";
    public static String PANEL_STATE_COLLAPSED = "Map";

    private static Context mContext;
    private static MixpanelAPI mMixpanelAPI;

    public static void init(Context context) {
        // The context is replaced on every call, but the client below is kept from the first call.
        mContext = context;
        // Keys are the keys from your Mixpanel dashboard.
        if (mMixpanelAPI == null) {
            mMixpanelAPI = MixpanelAPI.getInstance(mContext, AppConfig.MIXPANEL_TOKEN);
        }
        // Runs on every init, so calling init twice records two launches.
        trackAppLaunch();
        MixpanelAPI.People people = mMixpanelAPI.getPeople();
        // Points people updates at the current distinct id so profile changes attach to this user.
        people.identify(mMixpanelAPI.getDistinctId());
        // mixpanel-android 5.x has no initPushHandling: it registers for push through FCM itself
        // (MixpanelFCMMessagingService), so AppConfig.MIXPANEL_SENDER is no longer passed here.
        BranchIOUtils.branch.setRequestMetadata("$mixpanel_distinct_id", mMixpanelAPI.getDistinctId());
    }

    public static void trackAppLaunch() {
        // Besides the event, adds 1 to a profile counter, so three launches raise that counter by
        // 3.
        mMixpanelAPI.track("App Launch");
        mMixpanelAPI.getPeople().increment("App Launch", 1);
    }

    public static void trackRemoveEntireBag() {
        mMixpanelAPI.track("Removed Entire Bag");
    }

    public static void trackViewProduct() {
        // If building the properties throws JSONException, the empty catch swallows it and no
        // event is sent; every try block below behaves the same way.
        try {
            JSONObject props = new JSONObject();
            props.put("Type", "Shopper");
            props.put("Source", "Checkout");
            // Shares the "View Product" event name with trackFoodProduct; only Source tells
            // Checkout views from FlashFeed views.
            mMixpanelAPI.track("View Product", props);
        } catch (JSONException e) {

        }
    }

    public static void trackOrder(double purchaseId) {
        // The double argument is passed as the charge amount, with no extra properties.
        mMixpanelAPI.getPeople().trackCharge(purchaseId, null);
    }

    public static void trackPurchasePickup() {
        mMixpanelAPI.track("Purchase and Pickup");
    }

    public static void allItemsDropCartRemoved() {
        mMixpanelAPI.track("All items from cart removed");
    }

    public static void exitedStoreWithCart() {
        mMixpanelAPI.track("Exited store with cart (cancelled order)");
    }

    public static void viewPickUpsScreen() {
        mMixpanelAPI.track("View Pick-Ups Screen");
    }

    public static void savings() {
        mMixpanelAPI.track("Savings");
    }

    public static void signOut() {
        mMixpanelAPI.track("Sign Out");
    }

    public static void viewRewards() {
        mMixpanelAPI.track("View Rewards");
    }

    public static void dismissСart() {
        mMixpanelAPI.track("Dismiss Cart");
    }

    public static void searchReceipts() {
        mMixpanelAPI.track("Search Receipts");
    }

    public static void viewSettings() {
        // Also reports a Branch action, so BranchIOUtils must be initialized before this runs.
        BranchIOUtils.getBonus();
        mMixpanelAPI.track("View Settings");
    }

    public static void viewCart() {
        mMixpanelAPI.track("View Cart");
    }

    public static void clickedGetNotifiedButton() {
        mMixpanelAPI.track("Clicked get notified button");
    }

    public static void viewStore() {
        mMixpanelAPI.track("View store information");
    }

    public static void viewPaymentCards() {
        mMixpanelAPI.track("View Payment Cards");
    }

    public static void removePaymentCards() {
        mMixpanelAPI.track("Remove Payment Card");
    }

    public static void addPaymentCard() {
        mMixpanelAPI.track("Add Payment Card");
    }

    public static void viewReceiptDetails() {
        mMixpanelAPI.track("View Receipt Details");
    }

    public static void dismissThankYouScreen() {
        mMixpanelAPI.track("Dismiss thank you screen");
    }

    public static void switchPaymentCards() {
        mMixpanelAPI.track("Switch Payment Cards");
    }

    public static void clickedFlashFoodCard() {
        mMixpanelAPI.track("Click on the Flashfood Card below map view");
    }

    public static void marketingUpdates(boolean flag) {
        Map<String, String> props = new HashMap<String, String>();
        // Concatenating with an empty string turns the flag into "true" or "false".
        props.put("Source", "" + flag);
        // Building the JSONObject from a map throws no checked exception, so no try block is
        // needed here.
        mMixpanelAPI.track("Marketing updates", new JSONObject(props));
    }

    public static void selectItem(String source) {
        Map<String, String> props = new HashMap<String, String>();
        props.put("Source", source);
        mMixpanelAPI.track("Select Item", new JSONObject(props));
    }

    public static void clickProfileIconForSidebar(String source){
        try {
            JSONObject props = new JSONObject();
            props.put("Type", "Shopper");
            props.put("Source", source);
            mMixpanelAPI.track("Click profile icon for sidebar", props);
        } catch (JSONException e) {

        }
    }

    public static void trackFoodProduct() {
        try {
            JSONObject props = new JSONObject();
            props.put("Type", "Shopper");
            props.put("Source", "FlashFeed");
            mMixpanelAPI.track("View Product", props);
        } catch (JSONException e) {

        }
    }

    public static void trackSearchFood(String searchText) {
        try {
            JSONObject props = new JSONObject();
            props.put("Type", "Shopper");
            props.put("Source", "FlashFeed");
            // A null searchText leaves the key out, because JSONObject.put removes a key when
            // given null.
            props.put("SearchText", searchText);
            mMixpanelAPI.track("Search Product", props);
        } catch (JSONException e) {

        }
    }

    public static void trackSearchStore(String searchText) {
        try {
            JSONObject props = new JSONObject();
            props.put("Type", "Shopper");
            props.put("Source", "Store List");
            props.put("SearchText", searchText);
            // Uses the same event name as trackSearchFood; only Source "Store List" separates
            // store searches from food searches.
            mMixpanelAPI.track("Search Product", props);
        } catch (JSONException e) {

        }
    }

    public static void trackAddItemToCart() {
        mMixpanelAPI.track("Add item to cart");
    }

    public static void trackRemoveItemFromCart() {
        mMixpanelAPI.track("Remove item from cart");
    }

    public static void trackResetPassword(String email) {
        try {
            JSONObject props = new JSONObject();
            props.put("Type", "Shopper");
            props.put("Source", "Email");
            props.put("Email", email);
            mMixpanelAPI.track("Password Reset Request", props);
        } catch (JSONException e) {

        }
    }

    public static void setPeopleProperties(String firstname, String lastname, String email) {
        // Aliases the email to the current distinct id before identify switches to the email, so
        // earlier events stay with the same person; after identify, getDistinctId would already
        // return the email and the alias would point the email at itself.
        mMixpanelAPI.alias(email, mMixpanelAPI.getDistinctId());
        mMixpanelAPI.identify(email);
        mMixpanelAPI.getPeople().set("$email", email);
        mMixpanelAPI.getPeople().set("$first_name", firstname);
        mMixpanelAPI.getPeople().set("$last_name", lastname);
    }

    public static void trackRegistration(User user){
        // Takes the three name fields from the User and delegates, so user must not be null.
        trackRegistration(user.getFirstname(), user.getLastname(), user.getEmail());
    }

    public static void trackRegistration(String firstName, String lastName, String email) {
        try {
            JSONObject props = new JSONObject();
            props.put("Type", "Shopper");
            props.put("Source", "Google");
            props.put("Firstname", firstName);
            props.put("Lastname", lastName);
            props.put("Email", email);
            // The event name "Sign Up" differs from the "Signup" used by the three trackSignupwith
            // methods, so Mixpanel counts them as separate events; Source here is fixed to Google.
            mMixpanelAPI.track("Sign Up", props);
        } catch (JSONException e) {

        }
    }

    public static void trackSignupwithGoogle(String firstName, String lastName, String email) {
        try {

            JSONObject props = new JSONObject();
            props.put("Type", "Shopper");
            props.put("Source", "Google");
            props.put("Firstname", firstName);
            props.put("Lastname", lastName);
            props.put("Email", email);
            // Sends the same event and properties as the email and Facebook variants; only Source
            // differs.
            mMixpanelAPI.track("Signup", props);
        } catch (JSONException e) {

        }
    }

    public static void trackSignupwithEmail(String firstName, String lastName, String email) {
        try {
            JSONObject props = new JSONObject();
            props.put("Type", "Shopper");
            props.put("Source", "Email");
            props.put("Firstname", firstName);
            props.put("Lastname", lastName);
            props.put("Email", email);
            mMixpanelAPI.track("Signup", props);
        } catch (JSONException e) {

        }
    }

    public static void trackSignupwithFB(String firstName, String lastName, String email) {
        try {
            JSONObject props = new JSONObject();
            props.put("Type", "Shopper");
            props.put("Source", "Facebook");
            props.put("Firstname", firstName);
            props.put("Lastname", lastName);
            props.put("Email", email);
            mMixpanelAPI.track("Signup", props);
        } catch (JSONException e) {

        }
    }

    public static void trackShopStore(String storeId) {
        try {
            JSONObject props = new JSONObject();
            props.put("Type", "Shopper");
            // This event's key is Store rather than Source, and it holds the id as given.
            props.put("Store", storeId);
            mMixpanelAPI.track("Shop By Store", props);
        } catch (JSONException e) {

        }
    }

    public static void trackSigninWithEmail() {
        try {
            JSONObject props = new JSONObject();
            props.put("Type", "Shopper");
            props.put("Source", "Email");
            mMixpanelAPI.track("SignIn", props);
        } catch (JSONException e) {

        }
    }

    public static void trackTransactionCompleted() {
        try {
            JSONObject props = new JSONObject();
            props.put("Type", "Shopper");
            props.put("Source", "Payment");
            mMixpanelAPI.track("Payment Confirmed", props);
        } catch (JSONException e) {

        }
    }

    public static void shopperBrowsingStateToMap() {
        try {
            JSONObject props = new JSONObject();
            props.put("Type", "Shopper");
            props.put("Source", "Switch to Map");
            // Shares the "Browsing state" event with shopperBrowsingStateToList; Source records
            // which way the user switched.
            mMixpanelAPI.track("Browsing state", props);
        } catch (JSONException e) {

        }
    }

    public static void shopperBrowsingStateToList() {
        try {
            JSONObject props = new JSONObject();
            props.put("Type", "Shopper");
            props.put("Source", "Switch to List");
            mMixpanelAPI.track("Browsing state", props);
        } catch (JSONException e) {

        }
    }

    public static void flush(){
        // The null check makes flush a no-op when init has not run yet.
        if(mMixpanelAPI != null) {
            mMixpanelAPI.flush();
        }
    }
}
