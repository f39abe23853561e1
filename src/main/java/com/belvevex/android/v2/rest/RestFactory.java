/*
 * Builds the Retrofit REST client and runs its calls, routing each outcome to a CallbackResponse.
 * Every request passes one interceptor that adds a partner token as ?token=, swaps the
 * Authorization marker for the cached access token, and sets identity and language headers.
 * enqueue checks connectivity, shows progress, gets an access token first when the marker asks for
 * one, and then sorts the response by HTTP code into the callback's hooks. Transport failures
 * split three ways: cancellations end quietly, proxy sign-in failures are parked until one shared
 * sign-in settles them, and the rest reach notifyErrorResult, where timeouts set the shared
 * poor-network flag and offer a retry.
 */
package com.belvevex.android.v2.rest;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.belvevex.android.App;
import com.belvevex.android.R;
import com.belvevex.android.data.service.ErrorReportingServiceImpl;
import com.belvevex.android.global.ServerConfig;
import com.belvevex.android.utils.Logger;
import com.belvevex.android.utils.request.RequestMetadata;
import com.belvevex.android.v2.activities.BaseActivity;
import com.belvevex.android.v2.manager.UserStorage;
import com.belvevex.android.v2.rest.models.AccountId;
import com.belvevex.android.v2.rest.models.Vendor;
import com.belvevex.android.v2.rest.proxy.ProxyCredentialsStorage;
import com.belvevex.android.v2.rest.proxy.ProxyData;
import com.belvevex.android.v2.rest.proxy.authenticator.ProxyAuthenticatorImpl;
import com.belvevex.android.v2.rest.proxy.errorhandler.DefaultProxyErrorHandler;
import com.belvevex.android.v2.rest.proxy.errorhandler.ProxyErrorHandler;
import com.belvevex.android.v2.utils.Utils;
import com.belvevex.android.v3.authentication.AccessTokenCallback;
import com.belvevex.android.v3.authentication.AuthenticationProvider;
import com.belvevex.android.v3.shopper.activities.BaseActivityV2;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

import okhttp3.Call;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RestFactory {

    /**
     * Together with SPLIT_INIT_DELAY this sets the pause before a required token is read: 5 sleeps
     * of 500 ms, so 2500 ms per request unless an interrupt ends the wait early.
     */
    private static final long SPLIT_INIT_MAX_DELAY_COUNT = 5;
    private static final long SPLIT_INIT_DELAY = 500; // ms

    private static RestFactory instance;
    private static Logger logger = new Logger();

    /**
     * Callers whose request failed proxy authentication, parked until the pending proxy sign-in
     * reports a result; the list is cleared after each result.
     */
    private static ArrayList<ErrorRequestFulfiller> inflightRequests = new ArrayList<>();
    /**
     * True while one proxy sign-in is running, so later proxy failures only join inflightRequests
     * instead of starting another sign-in.
     */
    private static boolean handlingProxyError = false;

    private static final String ACCEPT_LANGUAGE = "Accept-Language";
    private static final String USER_AGENT = "User-agent";
    /**
     * Serves both as the marker header on outgoing calls and as the header that carries the real
     * access token after the interceptor runs.
     */
    private static String AUTHORIZATION = "Authorization";

    public interface ProgressListener {
        void update(long bytesRead, long contentLength, boolean done);
        void update(long bytesRead, long contentLength, boolean done, String tag);
    }

    /**
     * Its value is the package name plus whole seconds since the epoch, so two requests in the
     * same second share an id: 12345678 ms and 12345999 ms both give 12345.
     */
    private String REQUEST_ID_HEADER = "x-ff-request-id";

    /**
     * Shared through the singleton; set by checkPoorNetwork, true after a timeout and false after
     * any response or other failure.
     */
    private boolean mPoorNetwork = false;

    /**
     * Synchronized, so concurrent first calls still create only one instance.
     */
    public static synchronized RestFactory getInstance() {
        if (instance == null)
            instance = new RestFactory();
        return instance;
    }

    /**
     * Each call builds a new OkHttpClient and Retrofit; nothing is reused between calls.
     */
    public RestClient getClient() {
        OkHttpClient client = getOkHttpClientAuthorization();
        return getRetrofit(client).create(RestClient.class);
    }

    private OkHttpClient getOkHttpClientAuthorization() {
        OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
        // Answers proxy authentication challenges; when that sign-in fails, the failure surfaces
        // in onFailure and goes to handleProxyError.
        httpClient.proxyAuthenticator(new ProxyAuthenticatorImpl());
        httpClient.addInterceptor(chain -> {
            Request original = chain.request();
            HttpUrl originalHttpUrl = original.url();

            // setQueryParameter replaces any token parameter already on the URL instead of adding
            // a second one.
            HttpUrl.Builder urlBuilder = originalHttpUrl.newBuilder();
            // A signed-in partner's token goes as ?token=, as utils/Rest.java and ApiRequestProvider send it.
            String vendorToken = getVendorToken();
            if (vendorToken != null) {
                urlBuilder.setQueryParameter("token", vendorToken);
            }
            HttpUrl url = urlBuilder
                    .build();
            Request.Builder requestBuilder = original.newBuilder();
            // The Authorization header on an outgoing request is a marker, not a credential.
            // "true" means a token must be attached and "false" means none. The flag is read
            // before the marker is removed below.
            // A signed-in partner's calls carry the partner token (?token= above) instead.
            boolean isTokenRequired = "true".equals(original.header(AUTHORIZATION)) && vendorToken == null;

            // Only the two marker values are stripped; any other Authorization value passes
            // through unchanged, and isTokenRequired is false for it.
            if("true".equals(original.header(AUTHORIZATION)) || "false".equals(original.header(AUTHORIZATION))) {
                requestBuilder.removeHeader(AUTHORIZATION);
            }

            // The fixed pause runs on the OkHttp thread before the cached token is read; an
            // interrupt stops the waiting but the token is still read and attached.
            if (isTokenRequired) {
                for (long i = 0; i < SPLIT_INIT_MAX_DELAY_COUNT; i++) {
                    try {
                        Thread.sleep(SPLIT_INIT_DELAY);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                        break;
                    }
                }
                // The token is set as the header value as returned, with no prefix added here;
                // checkAuthenticationBeforeRequest has already obtained it before the call was
                // enqueued.
                String accessToken = AuthenticationProvider.INSTANCE.getAuthenticationExecutor()
                        .getCachedFullAccessToken();
                requestBuilder.header(AUTHORIZATION, accessToken);
            }

            requestBuilder.url(url);
            // Spaces in the device model become underscores, so "Pixel 7" is sent as Pixel_7 and
            // the slash-separated fields stay unbroken.
            requestBuilder.header(USER_AGENT,
                    "flash-food-android/2.40.2/2720 " + "Android" + "/" + Build.VERSION.RELEASE + "/" + Build.MODEL.replace(" ", "_"));
            requestBuilder.header(REQUEST_ID_HEADER, "com.belvevex.android" + "_" + System.currentTimeMillis() / 1000);
            // Language and country joined by a hyphen, for example "en" and "US" give en-US.
            requestBuilder.header(ACCEPT_LANGUAGE, Locale.getDefault().getLanguage() + "-" + Locale.getDefault().getCountry());
            // The original method and body are set again, so the rebuilt request sends the same
            // payload with the new URL and headers.
            requestBuilder.header("Accept", "application/json").method(original.method(), original.body());
            Request request = requestBuilder.build();
            return chain.proceed(request);
        });
        return httpClient.build();
    }

    private Retrofit getRetrofit(OkHttpClient client) {

        // Accepts an account id either as a JSON object or as a bare string: an object maps
        // normally, "abc" fails object mapping and becomes AccountId("abc"), and any other failing
        // value stays AccountId("").
        JsonDeserializer<AccountId> jsonDeserializer = (json, typeOfT, context) -> {
            AccountId s = new AccountId("");
            try {
                // A plain Gson without this adapter is used so mapping AccountId here does not
                // call this deserializer again.
                Gson gson = new Gson();
                s = gson.fromJson(json, AccountId.class);
            } catch (Exception e) {
                if (json.isJsonPrimitive() && ((JsonPrimitive) json).isString()) {
                    s = new AccountId(json.getAsString());
                }
            }
            return s;
        };

        Gson gson = new GsonBuilder()
                .setDateFormat("yyyy-MM-dd HH:mm:ss")
                .registerTypeAdapter(AccountId.class, jsonDeserializer)
                .create();

        return new Retrofit.Builder()
                .baseUrl(ServerConfig.url("https://api.shop.example/api/v1/"))
                .client(client)
                .callFactory((Request request) -> {
                    Call call;
                    Request.Builder requestBuilder = request.newBuilder().tag(new RequestMetadata());
                    call = client.newCall(requestBuilder.build());
                    return call;
                })
                .addConverterFactory(GsonConverterFactory.create(gson))
                // Callbacks touch views, so they run on the main thread, as Retrofit does by default on Android.
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .build();

    }

    /**
     * True after a request timed out, until a later request gets through.
     */
    public boolean getPoorNetwork() {
        return mPoorNetwork;
    }

    /**
     * Records whether the network is currently considered poor.
     *
     * @param status true after a timeout, false otherwise
     */
    public static void checkPoorNetwork(boolean status) {
        // Reads the static instance directly, so getInstance must have run before any call reaches
        // this method.
        RestFactory instance = RestFactory.instance;
        if (status != instance.mPoorNetwork) {
            instance.mPoorNetwork = status;
        }
    }

    /**
     * The signed-in partner's token, or null when no partner is signed in.
     */
    private static String getVendorToken() {
        // Missing storage, missing vendor, and a null or empty token all count as no partner
        // signed in.
        UserStorage storage = UserStorage.getInstance();
        Vendor vendor = storage == null ? null : storage.getVendorData();
        return vendor == null || vendor.getToken() == null || vendor.getToken().isEmpty() ? null : vendor.getToken();
    }

    /**
     * Same rule the interceptor uses: a shopper token is needed only for the "true" marker and
     * only when no partner token is present.
     */
    private static boolean isCallRequiredToken(retrofit2.Call call) {
        // A signed-in partner's calls carry the partner token (?token=) instead of the shopper's.
        return getVendorToken() == null
                && call.request().header(AUTHORIZATION) != null
                && "true".equals(call.request().header(AUTHORIZATION));
    }

    /**
     * Enqueue call in queue
     *
     * @param call  call
     * @param callbackResponse callback
     */
    public static <T> void enqueue(final retrofit2.Call<T> call, CallbackResponse<T> callbackResponse, Context context) {

        // The call and context are stored on the callback before the offline check, so the retry
        // dialog and later hooks can reach them; this also replaces any context given to the
        // callback's constructor, even with null.
        final CallbackResponse<T> result = callbackResponse;
        result.setContext(context);
        result.setCall(call);

        // A null context skips the connectivity check and the call proceeds.
        if (context != null && !Utils.isOnline(context)) {
            showDialogWithException(context, call, result);
            return;
        }

        // Progress is shown before any token fetch, so the wait for authentication is covered by
        // the same dialog.
        callbackResponse.showProgressDialogCallback();
        if (isCallRequiredToken(call)) {
            checkAuthenticationBeforeRequest(call, result, context);
        } else {
            enqueueAuthenticationSafe(call, result, context);
        }
    }

    private static <T> void checkAuthenticationBeforeRequest(
            final retrofit2.Call<T> call,
            final CallbackResponse<T> result,
            final Context context) {

        // The token passed to onAuthorized is not used here; the interceptor reads the cached
        // token when the request is sent.
        AuthenticationProvider.INSTANCE.getAuthenticationExecutor()
                .getAccessToken(call.request().url().toString(), new AccessTokenCallback() {
                    @Override
                    public void onAuthorized(String accessToken) {
                        enqueueAuthenticationSafe(call, result, context);
                    }

                    @Override
                    public void onUnauthorized() {
                        // Log out from the App
                        AuthenticationProvider.INSTANCE.getAuthenticationExecutor().logout();
                    }
                });;
    }

    private static <T> void enqueueAuthenticationSafe(final retrofit2.Call<T> call,
                                                     final CallbackResponse<T> result,
                                                     final Context context) {
        // Retrofit delivers both callbacks through the main-thread executor set in getRetrofit, so
        // hooks may touch views.
        call.enqueue(new Callback<T>() {
            @Override
            public void onResponse(final retrofit2.Call<T> call, final Response<T> response) {

                // Any HTTP response, even an error code, shows the network is reachable and clears
                // the poor-network flag.
                checkPoorNetwork(false);

                logger.log("RestFactory", response.raw().code() + " / " +
                        response.raw().request().method() + " / " +
                        response.raw().toString());

                // Only 2xx reaches result(); every other code cancels progress and first goes to
                // the two generic failure hooks before the code-specific branch.
                if(response.isSuccessful()) {
                    result.result(response.body());
                } else {
                    result.cancelDialog();

                    // An exception thrown by any hook or by reading the error body falls back to
                    // the generic failure snackbar.
                    try {

                        result.onFailureHTTPCode(response.code());
                        result.onFailureHTTPResponse(response);

                        if (response.code() == 429){
                            showErrorFor429(response);
                        } else if (response.code() == 503) {
                            error503();
                        } else if(response.code() == 401){
                            error401(response, call.request().url().toString());
                        } else if(response.code() == 400) {
                            result.process400Error(response.body());
                        } else {

                            result.onFailure();
                            showErrorMessage(response);

                        }

                    } catch (Exception e) {
                        e.printStackTrace();

                        result.showIfFailure();
                    }
                }
            }

            @Override
            public void onFailure(final retrofit2.Call<T> call, final Throwable jsonElement) {

                jsonElement.printStackTrace();

                result.onFailure(jsonElement);

                if (result == null) {
                    return;
                }

                // OkHttp reports a cancelled call with the message "Canceled", as when the user
                // cancels from the retry dialog, so nothing more is shown.
                if ("Canceled".equalsIgnoreCase(jsonElement.getMessage())) {
                    return;
                }

                // Only this exact message is routed to the shared proxy sign-in; every other
                // failure goes to notifyErrorResult.
                if (jsonElement.getMessage() != null
                        && jsonElement.getMessage().equals("Failed to authenticate with proxy")) {
                    handleProxyError(call, result, context, jsonElement);
                } else {
                    RestFactory.notifyErrorResult(call, result, context, jsonElement);
                }
            }

            // Records a forced logout with the request URL; any error from reporting is swallowed
            // so unAuth still runs.
            protected void error401(Response<T> response, String url) {

                try{
                    ErrorReportingServiceImpl errorReportingService = new ErrorReportingServiceImpl(context);
                    errorReportingService.logForceLogout("RestFactory.enqueueAuthenticationSafe().error401()", url);
                }catch (Throwable t){}
                result.unAuth();
            }


            private void showErrorMessage(Response response) throws IOException {
                // Falls back to the generic unknown-error string when no message can be read from
                // the error body.
                String errorMessage = Utils.tryToGetErrorFromResponse(response);
                if( errorMessage == null){
                    errorMessage = context.getResources().getString(R.string.error_msg_unknown_error);
                }
                final Throwable throwable = new Throwable(errorMessage);
                result.onFailure(throwable);
            }

            private void showErrorFor429(Response response) {
            }

            private void error503() {
            }

        });
    }

    /**
     * process Error
     *
     * @param call      call
     * @param throwable throwable
     */
    public static <T> void notifyErrorResult(retrofit2.Call<T> call, CallbackResponse<T> result, Context context, Throwable throwable) {

        // Progress is closed and the generic failure snackbar shown for every transport failure,
        // before the timeout check.
        result.cancelDialog();
        result.showIfFailure();

        if (throwable instanceof SocketTimeoutException) {
            if (context != null) {
                // A Retrofit call can run only once, so the retry dialog gets a clone of the
                // executed call.
                showDialogWithException(context, call.clone(), result);
            }
            checkPoorNetwork(true);
        } else {
            checkPoorNetwork(false);
        }
        // Runs after the timeout dialog is shown, so the callback sees the failure while the retry
        // offer is still open.
        result.onFailure();
    }

    public static <T> void handleProxyError(final retrofit2.Call<T> call,
                                           final CallbackResponse<T> result,
                                           final Context context,
                                           final Throwable jsonElement) {
        // Captures this call's two possible outcomes so one proxy sign-in result can settle every
        // parked call.
        ErrorRequestFulfiller fulfiller = new ErrorRequestFulfiller() {
            @Override
            void notifyError() {
                notifyErrorResult(call, result, context, jsonElement);
            }

            @Override
            void redo() {
                // The failed call has already run, so a clone is sent through enqueue again,
                // repeating the online check, progress and token steps with the stored
                // credentials.
                retrofit2.Call<T> clonedCall = call.clone();
                enqueue(clonedCall, result, context);
            }
        };
        // Parked before the flag is checked, so a call that fails while a sign-in is running is
        // settled by that same result.
        inflightRequests.add(fulfiller);
        if (handlingProxyError) {
            return;
        }

        handlingProxyError = true;
        // One sign-in answers every parked call: they are sent again with the new credentials, or
        // fail as they would have.
        DefaultProxyErrorHandler.getInstance().handle(new ProxyErrorHandler.Callback() {
            @Override
            public void onResult(ProxyErrorHandler.Result proxyResult) {
                ProxyData proxyData = proxyResult.getProxyData();
                if (proxyData != null) {
                    ProxyCredentialsStorage.getInstance().storeCredentials(proxyData.getProxyUser(), proxyData.getProxyPass());
                }
                // All parked calls share one outcome: with three calls parked, one successful
                // sign-in gives three retries, and a result without proxy data gives three error
                // notifications.
                for (ErrorRequestFulfiller request : inflightRequests) {
                    if (proxyData != null) {
                        request.redo();
                    } else {
                        request.notifyError();
                    }
                }
                inflightRequests.clear();
                // Reset only after the list is cleared, so the next proxy failure starts a new
                // sign-in.
                handlingProxyError = false;
            }
        });
    }

    /**
     * Display a Exception
     * In certain instances, we need to show a dialog error to user when the data connection is
     * not found to retry or cancel the action.
     *
     * @param context context
     * @param call    call to retry or cancel
     * @param result  callback
     */
    private static <T> void showDialogWithException(final Context context, final retrofit2.Call<T> call, final CallbackResponse<T> result) {
        // Both dialogs retry with the given call: the offline path passes the original unexecuted
        // call, and the timeout path passes a clone.
        if (context instanceof BaseActivityV2) {
            DialogUtils.showMaterialDialog(context, context.getString(R.string.error_internet_connection_tap_to_retry_btn), "", context.getString(R.string.error_msg_internet_connection_modal), false, (dialog, which) -> {
                if (dialog != null) {
                    dialog.dismiss();
                }
                RestFactory.enqueue(call, result, context);
            }, (dialog, which) -> {
                dialog.dismiss();
                call.cancel();
                result.cancelDialog();
                result.canceledByUser();
            });
        } else {
            DialogUtils.showOkDialog(context, "", context.getString(R.string.error_msg_internet_connection_modal), false, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (dialog != null) {
                        dialog.dismiss();
                    }

                    // In the plain dialog the button decides: negative cancels as above, and any
                    // other button retries.
                    if (which == DialogInterface.BUTTON_NEGATIVE) {
                        dialog.dismiss();
                        call.cancel();
                        result.cancelDialog();
                        result.canceledByUser();
                    } else {
                        RestFactory.enqueue(call, result, context);
                    }
                }
            });
        }
    }

    /**
     * Deferred outcome for one call parked during proxy sign-in: either resend it or report its
     * original failure.
     */
    private abstract static class ErrorRequestFulfiller {
        abstract void notifyError();

        abstract void redo();
    }

    /**
     * Callback for requests enqueued through RestFactory; the failure hooks can be overridden.
     */
    public static abstract class CallbackResponse<T> {

        /**
         * Keyed by the concrete subclass's simple name, so each callback holds one tag slot and
         * setTag replaces the previous value.
         */
        private HashMap<String, Object> tags;

        private retrofit2.Call<T> call;
        private Context context;

        public void setTag(Object tag) {
            this.tags.put(this.getClass().getSimpleName(), tag);
        }

        public Object getTag() {
            return this.tags.get(this.getClass().getSimpleName());
        }

        public CallbackResponse() {
            tags = new HashMap<>();
        }

        /**
         * The context set here lasts only until enqueue calls setContext with its own argument.
         */
        public CallbackResponse(Context context) {
            tags = new HashMap<>();
            this.context = context;
        }

        public abstract void result(T t);

        public void setCall(retrofit2.Call<T> call) {
            this.call = call;
        }

        public retrofit2.Call<T> getCall() {
            return this.call;
        }

        /**
         * Override to receive the HTTP code of an unsuccessful response.
         *
         * @param httpCode HTTP status code
         */
        public void onFailureHTTPCode(int httpCode){}

        /**
         * Override to receive the full unsuccessful response.
         *
         * @param response the response
         */
        public void onFailureHTTPResponse(Response response) {}

        /**
         * Called with the body of an HTTP 400 response; override to handle it.
         *
         * @param data The result returned from http.
         */
        public void process400Error(T data) {}

        /**
         * call failed, override if you want
         */
        protected void onFailure() {
        }

        /**
         * call failed, override if you want
         */
        public void onFailure(Throwable e) {
        }

        protected void canceledByUser() {
        }

        public Context getContext() {
            return this.context;
        }

        public void setContext(Context context) {
            this.context = context;
        }

        public void showProgressDialogCallback() {
            showProgressDialogCallback(false);
        }

        /**
         * Only a BaseActivity context shows the dialog; any other context, or null, shows nothing.
         */
        public void showProgressDialogCallback(boolean cancelOnTouchOutside) {
            Context context = getContext();
            if (context == null) {
                return;
            }

            if (context instanceof BaseActivity) {
                ((BaseActivity) context).showProgressDialog(cancelOnTouchOutside);
            }
        }


        /**
         * cancels the dialog if it is in call
         */
        protected void cancelDialog() {
            Context context = getContext();
            if (context == null) {
                return;
            }

            if (context instanceof BaseActivity) {
                ((BaseActivity) context).cancelProgressDialog();
            }
        }

        /**
         * Shows the generic request-failure text; with a null context nothing is shown.
         */
        public void showIfFailure() {
            Context context = getContext();
            if (context != null) {
                showIfFailure(context.getString(R.string.request_failure));
            }
        }

        protected void showIfFailure(String message) {
            Context context = getContext();
            if (context == null) {
                return;
            }

            // The snackbar appears only on a BaseActivity; other contexts get nothing.
            if (context instanceof BaseActivity) {
                ((BaseActivity) context).showSnackbar(message);
            }
        }

        /**
         * When the callback holds the application context, the dialog goes to the current
         * BaseActivity after closing its progress; otherwise it uses the stored context if there
         * is one.
         */
        public void unAuth() {
            Context context = getContext();
            if (context instanceof App) {
                Activity activityCurrent = ((App) context).getCurrentActivity();

                if (activityCurrent instanceof BaseActivity) {
                    ((BaseActivity) activityCurrent).cancelProgressDialog();
                    showUnAuthDialog(activityCurrent);
                    return;
                }
            }
            if (getContext() != null) {
                showUnAuthDialog(getContext());
            }
        }

        /**
         * Confirming the dialog clears the stored user and restarts the app, so the user returns
         * to a signed-out state.
         */
        private void showUnAuthDialog(final Context dialogContext) {
            DialogUtils.showOkDialogUnAuthDialog(dialogContext, "Error", "User id not be found", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    UserStorage.getInstance(dialogContext).logout();
                    Utils.restartApplication(dialogContext);
                }
            });
        }
    }
}
