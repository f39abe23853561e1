/*
 * Central list of backend endpoint URLs, each built by appending a path to AppConfig.BASE_URL,
 * plus one lazily created Volley request queue. init must receive a context before the first
 * request, because the queue is built from that context on first use. Every request added here
 * clears the shared cache, gets a long timeout with one retry, and carries a tag, so
 * cancelPendingRequests can drop a group by that tag.
 */
package com.belvevex.android.utils;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.RetryPolicy;
import com.android.volley.toolbox.Volley;
import com.belvevex.android.global.AppConfig;

public class Rest {
    public static final String TAG = Rest.class.getSimpleName();

    /**
     * Static initializers run in order, so API_URL must stay declared above every constant built
     * from it. These fields are not final, and the URLs below are built only once, so reassigning
     * API_URL later does not change them.
     */
    public static String API_URL = "" + AppConfig.BASE_URL;
    public static String REGISTER_EMAIL = API_URL + "auth/register";
    public static String REGISTER_FACEBOOK = API_URL + "auth/facebookregister";
    public static String REGISTER_GOOGLE = API_URL + "auth/googleregister";
    public static String FACEBOOK_CHECK = API_URL + "auth/facebookcheck";
    public static String GOOGLE_CHECK = API_URL + "auth/googlecheck";
    public static String LOGIN = API_URL + "auth/login";
    public static String PARTNER_LOGIN = API_URL + "auth/store/login";
    public static String FORGOTPWD = API_URL + "user/password/reset/request";
    public static String GET_FOOD = API_URL + "item/list";
    public static String SEARCH_FOOD = API_URL + "search/items";
    public static String GET_STORES = API_URL + "store/list";
    public static String SEARCH_STORE = API_URL + "search/stores";

    public static String GET_PROFILE= API_URL + "user";
    public static String UPLOAD_PROFILE= API_URL + "image/profile";
    public static String GET_DETAILED_ORDER= API_URL + "order";
    public static String GET_BAGITEMS= API_URL + "bag";
    public static String GET_ORDERDETAILS= API_URL + "ordersdetails";
    public static String ADD_NEW_FOOD_ITEM= API_URL + "item";
    public static String UPDATE_FOOD_ITEM= API_URL + "item/update";
    public static String GET_ITEM_CATEGORIES= API_URL + "item/category/list";
    public static String UPLOAD_ITEM_PHOTO= API_URL + "image/food";
    //Payment
    public static String CREATE_PAYMENT= API_URL + "paymentcard";
    public static String GET_CARDS= API_URL + "payment/cards/list/";
    public static String DELETE_CARD= API_URL + "payment/deletecard";
    public static String UPDATE_DEFAULTCARD= API_URL + "defaultcard";

    //setting
    public static String UPDATE_MARKETTING=API_URL +"settings/marketing";

    //checkout
    public static String CREATE_ORDER= API_URL + "checkout/order";
    public static String STORE_DETAILS= API_URL + "store";
    public static String PAY_ORDER= API_URL + "checkout/pay";
    public static String CONFIRM_ORDER=API_URL + "order/confirm";
    public static String MULTYCONFIRM_ORDER=API_URL + "order/multiconfirm";


    public static String GET_VENDOR_FOOD(String shopId,String pageId){
        // Builds the path on each call; for example shopId "12" and pageId "3" give API_URL +
        // "store/12/items/page/3", with both values concatenated as given.
        return API_URL +"store/"+shopId+"/items/page/"+pageId;
    }
    public static String GET_VENDOR_FOOD_SEARCH(String shopId,String pattern){
        return API_URL +"store/"+shopId+"/search/"+pattern;
    }
    public static String DELETE_VENDOR_FOOD(){
        return API_URL +"items/delete";
    }
    public static String GET_VENDOR_ORDERS(String shopId,String pageId){
        // Here the page comes before the store, unlike GET_VENDOR_FOOD: shopId "12" and pageId "3"
        // give "bags/page/3/store/12".
        return API_URL +"bags/page/"+pageId+"/store/"+shopId;
    }
    public static String GET_VENDOR_ORDERS_SEARCH(String shopId,String pattern){
        return API_URL +"orders/"+pattern+"/store/"+shopId;
    }
    public static String GET_VENDOR_FOOD_ITEM_BY_CODE(String code){
        return API_URL +"product/";
    }

    public static void init(Context context) {
        mContext = context;
    }

    // region Fields

    private static RequestQueue mRequestQueue;

    private static Context mContext;

    // endregion

    // region Methods

    public static RequestQueue getRequestQueue() {
        // Created on first access from mContext, so init must have run before any request is
        // queued.
        if (mRequestQueue == null) {
            mRequestQueue = Volley.newRequestQueue(mContext);
        }

        return mRequestQueue;
    }

    public static <T> void addToRequestQueue(Request<T> req, String tag) {
        // Clears the whole shared cache before each add, dropping cached responses for every
        // request, not just this one.
        getRequestQueue().getCache().clear();
        int socketTimeout = 300000;
        // The first attempt times out after 300000 ms (five minutes) and one retry is allowed;
        // with backoff 1.0 Volley adds timeout times multiplier, so the retry waits 600000 ms.
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 1, 1.0f);
        req.setRetryPolicy(policy);

        // A null or empty tag falls back to TAG, so a tag of "" tags the request "Rest".
        req.setTag(TextUtils.isEmpty(tag) ? TAG : tag);
        getRequestQueue().add(req);
    }

    public static <T> void addToRequestQueue(Request<T> req) {
        getRequestQueue().getCache().clear();
        int socketTimeout = 300000;
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 1, 1.0f);
        req.setRetryPolicy(policy);

        req.setTag(TAG);
        // Unlike the tagged overload, this one always uses TAG and also turns off response caching
        // for the request.
        req.setShouldCache(false);
        getRequestQueue().add(req);
    }

    public static void cancelPendingRequests(Object tag) {
        if (mRequestQueue != null) {
            // Cancels every queued or running request carrying this tag; nothing happens if no
            // queue has been created yet.
            mRequestQueue.cancelAll(tag);
        }
    }

    // endregion
}
