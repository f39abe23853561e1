/*
 * Declares the app's HTTP API as a Retrofit service: each method's annotations give the verb, the
 * path (from NetworkConstants or a literal), the query, path, header and body parameters, and the
 * response type to which the configured converter maps the reply. Calling a method only builds a
 * Call; nothing is sent until the caller executes or enqueues it. Shopper calls mostly carry
 * TOKEN_REQUIRED_HEADER, store browsing calls come in pairs whose GuestMode twin swaps it for
 * GUEST_HEADER, and the login, registration and partner calls carry neither. Retrofit drops a null
 * @Query or @Header value, while a null @Path value fails when the request is built.
 */
package com.belvevex.android.v2.rest;

import com.belvevex.android.data.model.response.v2.SuccessResponse;
import com.belvevex.android.v2.rest.models.Card;
import com.belvevex.android.v2.rest.models.Food;
import com.belvevex.android.v2.rest.models.FoodStrCatId;
import com.belvevex.android.v2.rest.models.VendorSaleOrders;
import com.belvevex.android.v2.rest.models.request.ForgotPwdRequest;
import com.belvevex.android.v2.rest.models.request.LoginRequest;
import com.belvevex.android.v2.rest.models.request.PaymentRequest;
import com.belvevex.android.v2.rest.models.request.PaymentRequestV2;
import com.belvevex.android.v2.rest.models.request.PrepareOrderRequest;
import com.belvevex.android.v2.rest.models.request.ProfileUpdateRequest;
import com.belvevex.android.v2.rest.models.request.RegistrationRequest;
import com.belvevex.android.v2.rest.models.response.BaseResponseV2;
import com.belvevex.android.v2.rest.models.response.CheckSNResponse;
import com.belvevex.android.v2.rest.models.response.ErrorResponse;
import com.belvevex.android.v2.rest.models.response.OrdersDetails;
import com.belvevex.android.v2.rest.models.response.PayOrderResponse;
import com.belvevex.android.v2.rest.models.response.PaymentResponse;
import com.belvevex.android.v2.rest.models.response.PrepareOrderResponse;
import com.belvevex.android.v2.rest.models.response.ProductResponse;
import com.belvevex.android.v2.rest.models.response.RefundItemResponse;
import com.belvevex.android.v2.rest.models.response.RegistrationResponse;
import com.belvevex.android.v2.rest.models.response.ShopperProfileResponse;
import com.belvevex.android.v2.rest.models.response.VendorLoginResponse;
import com.belvevex.android.v2.rest.models.response.VendorSaleItemsResponse;
import com.belvevex.android.v2.vendor.rest.FoodPagingResponse;
import com.belvevex.android.v2.rest.models.Store;
import com.belvevex.android.v2.rest.models.request.AddCardRequest;
import com.belvevex.android.v2.rest.models.request.AddEbtCardRequest;
import com.belvevex.android.v2.rest.models.request.AddEbtCardResponse;
import com.belvevex.android.v2.rest.models.request.DeleteCardRequest;
import com.belvevex.android.v2.rest.models.request.SetDefaultCardRequest;
import com.belvevex.android.v2.rest.models.request.SettingMarketingRequest;
import com.belvevex.android.v2.rest.models.response.AddCardResponse;
import com.belvevex.android.v2.rest.models.response.BaseResponse;
import com.belvevex.android.v2.rest.models.response.CategoryResponse;
import com.belvevex.android.v2.rest.models.response.EbtCancelPaymentResponse;
import com.belvevex.android.v2.rest.models.response.EbtPaymentConfirmationResponse;
import com.belvevex.android.v2.rest.models.response.FoodByStoreResponse;
import com.belvevex.android.v2.rest.models.response.ForageMerchantAccountResponse;
import com.belvevex.android.v2.rest.models.response.ForageSessionTokenResponse;
import com.belvevex.android.v2.rest.models.response.MarketingEmailResponse;
import com.belvevex.android.v2.rest.models.response.NearestStoreResponse;
import com.belvevex.android.v2.rest.models.response.PickupItemsCountResponse;
import com.belvevex.android.v2.rest.models.response.Program;
import com.belvevex.android.v2.rest.models.response.RedeemCodeData;
import com.belvevex.android.v2.rest.models.response.RedeemResponse;
import com.belvevex.android.v2.rest.models.response.ReferralLinkResponse;
import com.belvevex.android.v2.rest.models.response.RewardsHistoryResponse;
import com.belvevex.android.v2.rest.models.response.SavingsResponse;
import com.belvevex.android.v2.rest.models.response.StoresByLocationResponse;
import com.belvevex.android.v2.rest.models.response.UserData;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.PartMap;
import retrofit2.http.Path;
import retrofit2.http.Query;

@Deprecated
public interface RestClient {

    String TOKEN_REQUIRED_HEADER = "Authorization: true";
    /**
     * Header in name:value form sent by the GuestMode methods in place of the Authorization entry.
     */
    String GUEST_HEADER = "x-api-key:YOUR_GUEST_API_KEY";

    @GET(NetworkConstants.ITEM_CATEGORY_LIST)
    @Headers(TOKEN_REQUIRED_HEADER)
    Call<BaseResponse<CategoryResponse>> getCategories();

    /**
     * Passes the store id and coordinates as query parameters, omitting any that are null; e.g.
     * storeId "42", lat 40.7, lon -74.0 and a null distance give
     * item/list?store_id=42&latitude=40.7&longitude=-74.0.
     */
    @GET(NetworkConstants.GET_FOOD_LIST_BY_STORE)
    @Headers(TOKEN_REQUIRED_HEADER)
    Call<FoodByStoreResponse> getFoodListForStore(@Query(NetworkConstants.STORE_ID) String storeId,
                                                  @Query(NetworkConstants.LAT) Double lat,
                                                  @Query(NetworkConstants.LNG) Double lon,
                                                  @Query(NetworkConstants.DISTANCE) Float distance);

    /**
     * Same request as getFoodListForStore but sent with GUEST_HEADER instead; keep the two
     * parameter lists in step when changing either.
     */
    @GET(NetworkConstants.GET_FOOD_LIST_BY_STORE)
    @Headers(GUEST_HEADER)
    Call<FoodByStoreResponse> getFoodListForStoreGuestMode(@Query(NetworkConstants.STORE_ID) String storeId,
                                                  @Query(NetworkConstants.LAT) Double lat,
                                                  @Query(NetworkConstants.LNG) Double lon,
                                                  @Query(NetworkConstants.DISTANCE) Float distance);

    /**
     * POST with no body; the Merchant-Account header carries the caller's value and is left out
     * entirely when merchantAccount is null.
     */
    @Headers(TOKEN_REQUIRED_HEADER)
    @POST(NetworkConstants.EBT_TOKEN)
    Call<ForageSessionTokenResponse> getForageSessionToken(@Header(NetworkConstants.HEADER_MERCHANT_ACCOUNT) String merchantAccount);

    /**
     * userId fills the {id} segment, e.g. "7" gives users/7/paymentCards, and the request object
     * is serialised as the body by the configured converter.
     */
    @Headers(TOKEN_REQUIRED_HEADER)
    @POST(NetworkConstants.ADD_EBT_PAYMENT_CARD)
    Call<AddEbtCardResponse> addEbtPaymentCard(@Path(NetworkConstants.ID) String userId, @Body AddEbtCardRequest addCardRequest);

    @HTTP(method = "DELETE", path = NetworkConstants.DELETE_EBT_PAYMENT_CARD, hasBody = true)
    @Headers(TOKEN_REQUIRED_HEADER)
    Call<SuccessResponse<Object>> deleteEbtPaymentCard(@Path(NetworkConstants.ID) String userId,
                                                       @Path(NetworkConstants.CARD_ID) String paymentCardId);

    /**
     * The int showAllStoresFlag is always sent, while a null lat, lon, distance or showOptimized
     * is dropped; lat 40.7, lon -74.0, distance 5.0, flag 1 and optimized true give
     * store/list?food_images=1&latitude=40.7&longitude=-74.0&distance=5.0&show_all=1&optimized=true.
     */
    @GET(NetworkConstants.GET_STORE_LIST_BY_COORDINATES)
    @Headers(TOKEN_REQUIRED_HEADER)
    Call<StoresByLocationResponse> getStoreList(@Query(NetworkConstants.LAT) Double lat,
                                                @Query(NetworkConstants.LNG) Double lon,
                                                @Query(NetworkConstants.DISTANCE) Float distance,
                                                @Query(NetworkConstants.SHOW_ALL_QUERY_PARAM) int showAllStoresFlag,
                                                @Query(NetworkConstants.OPTIMIZED_QUERY_PARAM) Boolean showOptimized);


    /**
     * Guest twin of getStoreList: identical path and query handling, with GUEST_HEADER in place of
     * the Authorization entry.
     */
    @GET(NetworkConstants.GET_STORE_LIST_BY_COORDINATES)
    @Headers(GUEST_HEADER)
    Call<StoresByLocationResponse> getStoreListGuestMode(@Query(NetworkConstants.LAT) Double lat,
                                                @Query(NetworkConstants.LNG) Double lon,
                                                @Query(NetworkConstants.DISTANCE) Float distance,
                                                @Query(NetworkConstants.SHOW_ALL_QUERY_PARAM) int showAllStoresFlag,
                                                @Query(NetworkConstants.OPTIMIZED_QUERY_PARAM) Boolean showOptimized);

    /**
     * Only the two coordinates are sent, e.g. store/nearest?latitude=40.7&longitude=-74.0; a guest
     * twin follows.
     */
    @GET(NetworkConstants.GET_NEAREST_STORES)
    @Headers(TOKEN_REQUIRED_HEADER)
    Call<NearestStoreResponse> getNearestStores(@Query(NetworkConstants.LAT) Double lat,
                                                @Query(NetworkConstants.LNG) Double lon);


    @GET(NetworkConstants.GET_NEAREST_STORES)
    @Headers(GUEST_HEADER)
    Call<NearestStoreResponse> getNearestStoresGuestMode(@Query(NetworkConstants.LAT) Double lat,
                                                @Query(NetworkConstants.LNG) Double lon);

    /**
     * storeId fills {id} and must not be null, e.g. "42" gives store/42; the guest twin below
     * builds the same URL.
     */
    @GET(NetworkConstants.GET_STORE_DETAILS)
    @Headers(TOKEN_REQUIRED_HEADER)
    Call<BaseResponse<Store>> getStoreDetails(@Path(NetworkConstants.ID) String storeId);

    @GET(NetworkConstants.GET_STORE_DETAILS)
    @Headers(GUEST_HEADER)
    Call<BaseResponse<Store>> getStoreDetailsGuestMode(@Path(NetworkConstants.ID) String storeId);

    @PUT(NetworkConstants.EBT_PAYMENT_CANCEL)
    @Headers(TOKEN_REQUIRED_HEADER)
    Call<EbtCancelPaymentResponse> cancelEbtOrderPayment(@Path(NetworkConstants.ID) String orderId);


    /**
     * PATCH sends the request object as the body to user/{id}/marketingPreferences; the GET below
     * reads the same resource with the same response type.
     */
    @PATCH(NetworkConstants.USER_MARKETING_EMAILS)
    @Headers(TOKEN_REQUIRED_HEADER)
    Call<MarketingEmailResponse> setMarketingSettingsPatch(@Path(NetworkConstants.ID) String userId,
                                            @Body SettingMarketingRequest settingMarketingRequest);

    @GET(NetworkConstants.GET_PICKUP_ITEMS_COUNT)
    @Headers(TOKEN_REQUIRED_HEADER)
    Call<PickupItemsCountResponse> getPickupsCount();

    @GET(NetworkConstants.USER_MARKETING_EMAILS)
    @Headers(TOKEN_REQUIRED_HEADER)
    Call<MarketingEmailResponse> getMarketingSettings(@Path(NetworkConstants.ID) String userId);


    /**
     * Reads the status sub-path of the same checkout/payment/{id} resource that the cancel call
     * targets, again keyed by order id.
     */
    @GET(NetworkConstants.EBT_PAYMENT_CONFIRMATION)
    @Headers(TOKEN_REQUIRED_HEADER)
    Call<EbtPaymentConfirmationResponse> confirmOrderStatus(@Path(NetworkConstants.ID) String orderId);

    @GET(NetworkConstants.METRICS)
    @Headers(TOKEN_REQUIRED_HEADER)
    Call<SavingsResponse> getMetrics();

    /**
     * The constant ends in a slash, so the request goes to payment/cards/list/ with that trailing
     * slash kept.
     */
    @GET(NetworkConstants.GET_USER_CARDS)
    @Headers(TOKEN_REQUIRED_HEADER)
    Call<BaseResponse<ArrayList<Card>>> getUserCards();

    /**
     * These referral and credit paths begin with /api/v1/, so they resolve from the host root and
     * ignore any path segment in the base URL.
     */
    @GET(NetworkConstants.REFERRAL_PROGRAM)
    @Headers(TOKEN_REQUIRED_HEADER)
    Call<BaseResponse<Program>> getReferralProgram();

    @GET(NetworkConstants.REFERRAL_LINK)
    @Headers(TOKEN_REQUIRED_HEADER)
    Call<BaseResponse<ReferralLinkResponse>> getReferralLink();

    @GET(NetworkConstants.USER_CREDITS)
    @Headers(TOKEN_REQUIRED_HEADER)
    Call<BaseResponse<Integer>> getUserCredits();

    /**
     * page goes out as a query value, e.g. 2 gives /api/v1/user/credits/history?page=2; being an
     * int it is always sent.
     */
    @GET(NetworkConstants.CREDITS_HISTORY)
    @Headers(TOKEN_REQUIRED_HEADER)
    Call<BaseResponse<RewardsHistoryResponse>> getCreditsHistory(@Query(NetworkConstants.PAGE) int page);

    /**
     * Shares the user path with updateShopperProfile but wraps the reply in BaseResponseV2 rather
     * than BaseResponse.
     */
    @GET(NetworkConstants.USER_PROFILE)
    @Headers(TOKEN_REQUIRED_HEADER)
    Call<BaseResponseV2<UserData>> getUserProfileV2();


    /**
     * storeId fills {store_id}, e.g. "42" gives /api/v1/account/42/merchant_account.
     */
    @GET(NetworkConstants.GET_FORAGE_MERCHANT_ACCOUNT)
    @Headers(TOKEN_REQUIRED_HEADER)
    Call<ForageMerchantAccountResponse> getMerchantAccount(@Path(NetworkConstants.STORE_ID) String storeId);

    @Headers(TOKEN_REQUIRED_HEADER)
    @POST(NetworkConstants.USER_REFERRAL)
    Call<BaseResponse<RedeemResponse>> redeemCode(@Body RedeemCodeData redeemCodeData);

    /**
     * Returns the raw ResponseBody, so no converter runs on the reply and the caller must close
     * it.
     */
    @Headers(TOKEN_REQUIRED_HEADER)
    @DELETE(NetworkConstants.DELETE_ACCOUNT)
    Call<ResponseBody> deleteUserAccount();

    @HTTP(method = "DELETE", path = NetworkConstants.DELETE_PAYMENT_CARD, hasBody = true)
    @Headers(TOKEN_REQUIRED_HEADER)
    Call<ResponseBody> deletePaymentCard(@Body DeleteCardRequest deleteCardRequest);

    @Headers(TOKEN_REQUIRED_HEADER)
    @POST(NetworkConstants.PAYMENT_CARD)
    Call<AddCardResponse> addPaymentCard(@Body AddCardRequest addCardRequest);


    @Headers(TOKEN_REQUIRED_HEADER)
    @POST(NetworkConstants.DEFAULT_CARD)
    Call<ResponseBody> setDefault(@Body SetDefaultCardRequest setDefaultCardRequest);

    // ---- Email and social auth (paths as in utils/Rest.java)

    @POST("auth/login")
    Call<RegistrationResponse> login(@Body LoginRequest loginRequest);

    /**
     * Registration and its two social variants share RegistrationRequest and RegistrationResponse
     * and send neither header constant.
     */
    @POST("auth/register")
    Call<RegistrationResponse> createNewAccount(@Body RegistrationRequest request);

    @POST("auth/facebookregister")
    Call<RegistrationResponse> registrationSocialNetworkFacebook(@Body RegistrationRequest request);

    @POST("auth/googleregister")
    Call<RegistrationResponse> registrationSocialNetworkGoogle(@Body RegistrationRequest request);

    /**
     * The answer's success is non-empty when no account uses this Google id yet.
     */
    @FormUrlEncoded
    @POST("auth/googlecheck")
    Call<CheckSNResponse> checkUserSocialNetworkGoogle(@Field("google_id") String googleId);

    /**
     * Form-encoded like the Google check: the body is facebook_id=<value>, and the reply has the
     * same CheckSNResponse shape.
     */
    @FormUrlEncoded
    @POST("auth/facebookcheck")
    Call<CheckSNResponse> checkUserSocialNetworkFB(@Field("facebook_id") String facebookId);

    /**
     * A successful reply is converted to ErrorResponse; a non-2xx body stays in the Response's
     * errorBody instead.
     */
    @POST("user/password/reset/request")
    Call<ErrorResponse> forgotPwdRequest(@Body ForgotPwdRequest request);

    /**
     * PUT to the same user path that getUserProfileV2 reads, carrying the ProfileUpdateRequest as
     * its body.
     */
    @PUT(NetworkConstants.USER_PROFILE)
    @Headers(TOKEN_REQUIRED_HEADER)
    Call<ShopperProfileResponse> updateShopperProfile(@Body ProfileUpdateRequest request);

    // ---- Old checkout

    @POST("checkout/order")
    @Headers(TOKEN_REQUIRED_HEADER)
    Call<PrepareOrderResponse> prepareOrder(@Body PrepareOrderRequest request);

    /**
     * Posts to checkout/payment, the parent of the EBT status and cancel paths, with the V2
     * request type, unlike payOrder below, which posts PaymentRequest to checkout/pay.
     */
    @POST(NetworkConstants.PAYMENT_CHECKOUT)
    @Headers(TOKEN_REQUIRED_HEADER)
    Call<BaseResponse<PaymentResponse>> paymentOrder(@Body PaymentRequestV2 request);

    @POST("checkout/pay")
    @Headers(TOKEN_REQUIRED_HEADER)
    Call<PayOrderResponse> payOrder(@Body PaymentRequest request);

    /**
     * orderIds is one id or several joined by commas.
     */
    @GET("ordersdetails")
    @Headers(TOKEN_REQUIRED_HEADER)
    Call<OrdersDetails> getOrderDetails(@Query("order_ids") String orderIds);

    // ---- Partner (vendor) calls

    @POST("auth/store/login")
    Call<VendorLoginResponse> vendorLogin(@Header("x-advertising-id") String advertisingId,
                                          @Body LoginRequest request);

    /**
     * storeId and page fill the path, while saleMethod, active and query are optional filters
     * dropped when null; e.g. store "42", page 1 and active "active" give
     * store/42/items/page/1?status=active.
     */
    @GET("store/{store_id}/items/page/{page}")
    Call<VendorSaleItemsResponse> getVendorFoodItems(@Path(NetworkConstants.STORE_ID) String storeId,
                                                     @Path(NetworkConstants.PAGE) int page,
                                                     @Query("sale_method") String saleMethod,
                                                     @Query("status") String active,
                                                     @Query("search") String query);

    /**
     * Same URL as getVendorFoodItems without filters, decoded into FoodPagingResponse instead.
     */
    @GET("store/{store_id}/items/page/{page}")
    Call<FoodPagingResponse> getVendorFoodItemsOld(@Path(NetworkConstants.STORE_ID) String storeId,
                                                   @Path(NetworkConstants.PAGE) int page);

    /**
     * query is a path segment, so Retrofit percent-encodes it, e.g. "green tea" for store "42"
     * becomes store/42/search/green%20tea; a null query fails.
     */
    @GET("store/{store_id}/search/{query}")
    Call<BaseResponse<ArrayList<Food>>> searchVendorFoodItems(@Path(NetworkConstants.STORE_ID) String storeId,
                                                              @Path("query") String query);

    /**
     * page comes before store_id in this path, the reverse of the items listing, e.g. page 2 and
     * store "42" give bags/page/2/store/42.
     */
    @GET("bags/page/{page}/store/{store_id}")
    Call<BaseResponse<VendorSaleOrders>> getVendorSaleOrders(@Path(NetworkConstants.PAGE) int page,
                                                             @Path(NetworkConstants.STORE_ID) String storeId);

    /**
     * The search term is a path segment here too, so it is encoded and must not be null.
     */
    @GET("orders/{query}/store/{store_id}")
    Call<BaseResponse<VendorSaleOrders>> searchVendorSaleOrders(@Path("query") String query,
                                                                @Path(NetworkConstants.STORE_ID) String storeId);

    /**
     * Both values go out as query parameters, e.g. store "42" and code "0123" give
     * product?store_id=42&code=0123.
     */
    @GET("product")
    Call<BaseResponse<ProductResponse>> findProductByBarcode(@Query(NetworkConstants.STORE_ID) String storeId,
                                                             @Query("code") String code);

    @POST("item")
    Call<BaseResponse<FoodStrCatId>> postNewFood(@Body FoodStrCatId food);

    /**
     * Each map key becomes the name of one multipart part and its RequestBody the content; the
     * map's iteration order sets the part order.
     */
    @Multipart
    @POST("image/food")
    Call<BaseResponse<String>> uploadImage(@PartMap Map<String, RequestBody> parts);

    /**
     * Uses POST rather than PUT: the id fills item/update/{id} and the food object is the body.
     */
    @POST("item/update/{id}")
    Call<BaseResponse<String>> updateVendorFoodItem(@Path(NetworkConstants.ID) String id, @Body FoodStrCatId food);

    @DELETE("item/{id}")
    Call<BaseResponse<String>> deleteVendorFoodItem(@Path(NetworkConstants.ID) String id);

    /**
     * The untyped map is handed to the configured converter as the request body, so its entries
     * alone shape what is sent.
     */
    @POST("order/refund")
    Call<BaseResponse<List<RefundItemResponse>>> refundOrderItems(@Body Map<String, Object> data);

    /**
     * Same untyped map body as refundOrderItems; the reply payload is left as Object.
     */
    @POST("order/multiconfirm")
    Call<BaseResponse<Object>> confirmMultipleOrders(@Body Map<String, Object> params);

}
