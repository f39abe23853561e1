/*
 * Builds Retrofit clients for two REST base URLs on top of OkHttp clients whose interceptors stamp
 * each outgoing request with authorization, user-agent, request-id, language and Accept headers.
 * The MS API client always attaches the cached access token. The other client attaches it only
 * when the call carries an Authorization marker of "true". enqueue runs a Retrofit call with a
 * callback that sends success, HTTP errors and transport failures to a CallbackResponseV2 and
 * keeps a poor-network flag up to date. Calls that fail proxy authentication are parked in a
 * shared list so that one sign-in prompt can redo or fail all of them.
 */
package com.belvevex.android.v3.rest

import android.content.Context
import android.os.Build
import com.belvevex.android.global.ServerConfig
import com.belvevex.android.utils.Logger
import com.belvevex.android.utils.request.RequestMetadata
import com.belvevex.android.v2.rest.RestClient
import com.belvevex.android.v2.rest.models.AccountId
import com.belvevex.android.v2.rest.models.response.BaseResponse
import com.belvevex.android.v2.rest.proxy.ProxyCredentialsStorage
import com.belvevex.android.v2.rest.proxy.authenticator.ProxyAuthenticatorImpl
import com.belvevex.android.v2.rest.proxy.errorhandler.DefaultProxyErrorHandler
import com.belvevex.android.v2.rest.proxy.errorhandler.ProxyErrorHandler
import com.belvevex.android.v2.utils.Utils
import com.belvevex.android.v3.authentication.AuthenticationProvider
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializer
import com.google.gson.JsonPrimitive
import com.newrelic.agent.android.instrumentation.okhttp3.OkHttp3Instrumentation
import java.io.IOException
import java.net.SocketTimeoutException
import java.util.Locale
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import org.json.JSONException
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class RestFactoryV2 {

    private val USER_AGENT = "User-agent"
    private val ACCEPT_LANGUAGE = "Accept-Language"
    private val ACCEPT = "Accept"
    private val APPLICATION_JSON_TYPE = "application/json"
    private val AUTHORIZATION = "Authorization"
    private val REQUEST_ID_HEADER = "x-ff-request-id"
    /**
     * Written only through checkPoorNetwork on the shared instance: true after a
     * SocketTimeoutException failure, false after any HTTP response or any other non-proxy,
     * non-cancelled failure.
     */
    private var mPoorNetwork = false

    val poorNetwork: Boolean
        get() = mPoorNetwork

    /**
     * Calls waiting for the proxy sign-in answer; the first one added starts the handler, later
     * ones only wait, and the list is emptied once the answer arrives.
     */
    private val inflightRequests = ArrayList<ErrorRequestFulfiller>()

    /**
     * okHttpClientMSApi is a getter, so each call here builds a new OkHttp client and a new
     * Retrofit instance.
     */
    fun getMSApiClient(): MSApiClient =
        getMSApiRetrofit(okHttpClientMSApi).create(MSApiClient::class.java)


    private val okHttpClientMSApi: OkHttpClient
        get() {

            val client = OkHttpClient.Builder()
            client.proxyAuthenticator(ProxyAuthenticatorImpl())

            // The URL is rebuilt unchanged; the token is always set, replacing any Authorization
            // header the call already declared.
            client.addInterceptor { chain -> // Get request
                val request = chain.request()

                // Add URL to builder
                val httpUrl = request.url.newBuilder()
                val requestBuilder = request.newBuilder()
                requestBuilder.url(httpUrl.build())

                // Add tokens to header
                val token = AuthenticationProvider.getAuthenticationExecutor().getCachedFullAccessToken()

                addAccessTokenToHeader(requestBuilder, token)
                addUserAgentToHeader(requestBuilder)
                addRequestIdToHeader(requestBuilder)
                addAcceptLanguageToHeader(requestBuilder)
                // Besides Accept, this re-applies the original method and body, so the rebuilt
                // request keeps them.
                addAcceptToHeader(requestBuilder, request.method, request.body)

                chain.proceed(OkHttp3Instrumentation.build(requestBuilder))
            }

            return client.build()
        }

    /**
     * This Gson has only the date format; unlike getRetrofit, it registers no AccountId adapter.
     */
    private fun getMSApiRetrofit(client: OkHttpClient): Retrofit {

        val fFGson = GsonBuilder()
            .setDateFormat("yyyy-MM-dd HH:mm:ss")
            .create()

        return Retrofit.Builder()
            .baseUrl(ServerConfig.url("https://msapi.service.example/msapi/v1/"))
            .client(client)
            .callFactory(object : okhttp3.Call.Factory {
                // Each request gets a fresh RequestMetadata tag before it reaches the client, so
                // the interceptor sees an already tagged request.
                override fun newCall(request: okhttp3.Request) =
                    client.newCall(
                        OkHttp3Instrumentation.build(
                            request.newBuilder()
                                .tag(RequestMetadata())
                        )
                    )
            })
            .addConverterFactory(GsonConverterFactory.create(fFGson))
            .build()
    }

    /**
     * A getter, so every read builds a separate client with its own interceptor.
     */
    private val okHttpClientAuthorization: OkHttpClient
        get() {
            val client = OkHttpClient.Builder()
            client.proxyAuthenticator(ProxyAuthenticatorImpl())
            // The Authorization header from the call declaration acts as a marker: "true" asks for
            // the cached token and "false" asks for none, and either value is removed so it is not
            // sent as is. For example, "true" is replaced by the token, "false" leaves no header,
            // and any other value stays unchanged.
            client.addInterceptor(object :Interceptor{
                @Throws(IOException::class)
                override fun intercept(chain: Interceptor.Chain): okhttp3.Response{
                // Get request
                val request = chain.request()

                // Add URL to builder
                val httpUrl = request.url.newBuilder()
                val requestBuilder = request.newBuilder()

                // Needs auth
                var needAuthorization = request.header("Authorization") == "true"

                // Clear previous override
                if (request.header("Authorization") == "true") {
                    requestBuilder.removeHeader("Authorization")
                } else if (request.header("Authorization") == "false") {
                    requestBuilder.removeHeader("Authorization")
                }

                // Add tokens to header
                if (needAuthorization) {
                    val token = AuthenticationProvider.getAuthenticationExecutor().getCachedFullAccessToken()
                    this@RestFactoryV2.addAccessTokenToHeader(requestBuilder, token)
                }

                requestBuilder.url(httpUrl.build())

                // Add other headers
                this@RestFactoryV2.addUserAgentToHeader(requestBuilder)
                this@RestFactoryV2.addRequestIdToHeader(requestBuilder)
                this@RestFactoryV2.addAcceptLanguageToHeader(requestBuilder)
                this@RestFactoryV2.addAcceptToHeader(requestBuilder, request.method, request.body)

                return chain.proceed(OkHttp3Instrumentation.build(requestBuilder))
            }
            })
            return client.build()
        }

    /**
     * client and clientV2 each build a fresh OkHttp client and Retrofit instance on every read,
     * sharing the base URL and the Gson setup.
     */
    val client: RestClient
        get() = getRetrofit(okHttpClientAuthorization).create(RestClient::class.java)

    val clientV2: RestClientV2
        get() = getRetrofit(okHttpClientAuthorization).create(RestClientV2::class.java)

    private fun getRetrofit(client: OkHttpClient): Retrofit {
        // First tries a plain Gson without this adapter, so there is no recursion, to read an
        // AccountId object. If that throws and the JSON is a string, the string is wrapped, so
        // "abc" becomes AccountId("abc"). Numbers, booleans and other failures yield
        // AccountId("").
        val deserializer = JsonDeserializer<AccountId> { json, typeOfT, context ->
            var accountId = AccountId("")
            try {
                val gson = Gson()
                accountId = gson.fromJson(json, AccountId::class.java)
            } catch (e: Exception) {
                if (json.isJsonPrimitive) {
                    if ((json as JsonPrimitive).isString) {
                        accountId = AccountId(json.asString)
                    }
                }
            }

            accountId
        }

        // The date pattern applies to Date fields in both requests and responses.
        val fFGson = GsonBuilder()
            .setDateFormat("yyyy-MM-dd HH:mm:ss")
            .registerTypeAdapter(AccountId::class.java, deserializer)
            .create()

        return Retrofit.Builder()
            .baseUrl(ServerConfig.url("https://api.service.example/api/v2/"))
            .client(client)
            .callFactory(object : okhttp3.Call.Factory {
                override fun newCall(request: okhttp3.Request) =
                    client.newCall(
                        OkHttp3Instrumentation.build(
                            request.newBuilder()
                                .tag(RequestMetadata())
                        )
                    )
            })
            .addConverterFactory(GsonConverterFactory.create(fFGson))
            .build()
    }

    private fun addAccessTokenToHeader(requestBuilder: Request.Builder, token: String) {
        requestBuilder.header(AUTHORIZATION, token)
    }

    /**
     * Fills the template with fixed app version values, the Android release and the device model
     * with spaces turned into underscores, so "Pixel 7" becomes "Pixel_7".
     */
    private fun addUserAgentToHeader(requestBuilder: Request.Builder) {
        val userAgent = String.format(
            USER_AGENT_DATA_TEMPLATE,
            "2.40.2",
            2720,
            Build.VERSION.RELEASE,
            Build.MODEL.replace(" ", "_")
        )
        requestBuilder.header(USER_AGENT, userAgent)
    }

    /**
     * The id is a fixed name plus the current Unix time in whole seconds; 1700000000500 ms gives
     * "_1700000000", so requests sent within the same second share an id.
     */
    private fun addRequestIdToHeader(requestBuilder: Request.Builder) {
        val requestId =
            String.format(REQUEST_ID_DATA_TEMPLATE, "com.example.app", System.currentTimeMillis() / 1000L)
        requestBuilder.header(REQUEST_ID_HEADER, requestId)
    }

    /**
     * Joins language and country with a dash, for example "en" and "US" give "en-US".
     */
    private fun addAcceptLanguageToHeader(requestBuilder: Request.Builder) {
        val locale = String.format(LOCALE_DATA_TEMPLATE, Locale.getDefault().language, Locale.getDefault().country)
        requestBuilder.header(ACCEPT_LANGUAGE, locale)
    }

    private fun addAcceptToHeader(requestBuilder: Request.Builder, methodName: String, requestBody: RequestBody?) {
        requestBuilder.header(ACCEPT, APPLICATION_JSON_TYPE).method(methodName, requestBody)
    }

    // Updates the flag on the shared instance
    fun checkPoorNetwork(isPoor: Boolean) {
        // Writes only on a change, and always to the static instance rather than this receiver, so
        // getInstance must have run before this is called.
        if (isPoor != instance!!.mPoorNetwork) {
            instance!!.mPoorNetwork = isPoor
        }
    }

    /**
     * The call is stored on result before the offline check. With a non-null context that is
     * offline, it returns without sending and with no callback at all; a null context skips the
     * check.
     */
    fun <T> enqueue(call: Call<T>, result: CallbackResponseV2<T>, context: Context?) {
        result.call = call

        // Nothing can be sent while offline
        if (context != null && !Utils.isOnline(context)) return

        val mCallback = object : Callback<T> {

            override fun onResponse(call: Call<T>, response: Response<T>) {
                // Any HTTP response, error codes included, counts as a working network.
                checkPoorNetwork(false)
                Logger().log("RestFactory",
                    response.raw().code.toString() +
                            " / " + response.raw().request.method +
                            " / " + response.raw().toString())

                if (response.isSuccessful) {
                    // Retrofit treats only 2xx codes as successful; the body can be null, so
                    // result must accept null. This line is outside the try, so an exception from
                    // result escapes onResponse.
                    result.result(response.body())

                } else {
                    try {
                        // For 429, 503 and 401, result.onFailure() is not called here; only other
                        // codes get onFailure() followed by the parsed error message.
                        if (response.code() == 429) {
                            showErrorFor429(response)
                        } else if (response.code() == 503) {
                            error503()
                        } else if (response.code() == 401) {
                            error401(call, response)
                        } else {
                            result.onFailure()
                            showErrorMessage(response)
                        }
                    } catch (e: Exception) {
                        // If a status handler throws, the error body is still parsed, but
                        // onFailure() is not called.
                        e.printStackTrace()
                        showErrorMessage(response)
                    }

                }
            }

            override fun onFailure(call: Call<T>, t: Throwable) {
                t.printStackTrace()
                // onFailure(throwable) is reported first for every transport failure, including
                // cancellation and proxy errors.
                result.onFailure(t)

                if ("Canceled".equals(t.message, ignoreCase = true)) {
                    // request cancelled by user
                    return
                }

                // The proxy failure is recognized only by this exact message; such calls are
                // parked instead of going through notifyErrorResult.
                if (t.message == "Failed to authenticate with proxy") {
                    handleProxyError(call, result, context, t)
                    return
                }

                notifyErrorResult(call, result, context, t)

            }

            @Throws(IOException::class)
            private fun showErrorMessage(response: Response<*>) {
                try {
                    val gson = Gson()
                    val errorString = response.errorBody()?.string()
                    val res = gson.fromJson(errorString, BaseResponse::class.java)
                    result.onFailureMessage(res.error)
                } catch (e: Exception) {
                    result.onFailureMessage(null)
                }

            }

            private fun error401(call: Call<T>, response: Response<T>) {}

            private fun error503() {

            }

            private fun showErrorFor429(response: Response<*>) {

            }
        }

        // Asynchronous; on Android, Retrofit delivers these callbacks on the main thread by
        // default.
        call.enqueue(mCallback)
    }

    /**
     * A timeout marks the network as poor and any other error clears it; then the no-argument
     * onFailure is sent, after the onFailure(throwable) already sent by the callback.
     */
    fun <T> notifyErrorResult(call: Call<T>, result: CallbackResponseV2<T>, context: Context?, error: Throwable) {
        if (error is SocketTimeoutException) {
            checkPoorNetwork(true)
        } else {
            checkPoorNetwork(false)
        }
        result.onFailure()
    }


    fun <T> handleProxyError(call: Call<T>,
                             result: CallbackResponseV2<T>,
                             context: Context?,
                             error: Throwable) {
        val errorFulfiller = object : ErrorRequestFulfiller() {
            override fun redo() {
                // A Retrofit call can run only once, so a clone is sent. Going back through
                // enqueue applies the offline check again and reuses the same result.
                enqueue(call.clone(), result, context)
            }

            override fun notifyError() {
                notifyErrorResult(call, result, context, error)
            }
        }
        // Added before the size check, so the first parked call sees a size of 1 and starts the
        // handler.
        inflightRequests.add(errorFulfiller)
        // Only the first parked call asks for sign-in; its answer redoes or fails all of them.
        if (inflightRequests.size > 1) return

        // With proxy data, the credentials are stored before the retries so the redone calls can
        // use them; without it, every parked call gets notifyErrorResult.
        DefaultProxyErrorHandler.getInstance().handle(object : ProxyErrorHandler.Callback() {
            override fun onResult(proxyResult: ProxyErrorHandler.Result) {
                val proxyData = proxyResult.proxyData
                if (proxyData != null) {
                    ProxyCredentialsStorage.getInstance().storeCredentials(proxyData.proxyUser, proxyData.proxyPass)
                }
                inflightRequests.forEach { if (proxyData != null) it.redo() else it.notifyError() }
                // Cleared after the loop, so the next proxy failure starts a new sign-in round.
                inflightRequests.clear()
            }
        })
    }

    private abstract class ErrorRequestFulfiller {
        internal abstract fun redo()

        internal abstract fun notifyError()
    }

    /**
     * Receives the outcome of one enqueue and carries the call and arbitrary tags for the caller.
     */
    abstract class CallbackResponseV2<T> {

        private val tags = HashMap<String, Any?>()

        var call: Call<T>? = null
        /**
         * Stored under the runtime subclass's simple name, so setTag with that same name reads and
         * writes the same slot.
         */
        var tag: Any?
            get() = tags[javaClass.simpleName]
            set(tag) {
                tags[javaClass.simpleName] = tag
            }

        fun setTag(key: String, tag: Any) {
            tags[key] = tag
        }

        fun getTag(key: String): Any? {
            return tags[key]
        }

        /**
         * Called only for 2xx responses, possibly with a null body.
         */
        @Throws(JSONException::class)
        abstract fun result(data: T?)

        /**
         * Called for HTTP errors other than 429, 503 and 401 and from notifyErrorResult.
         */
        open fun onFailure() {}

        open fun onFailure(throwable: Throwable) {}
        /**
         * Receives the error text from a BaseResponse body, or null when the body can't be read or
         * parsed.
         */
        open fun onFailureMessage(message: String?) {}
    }

    companion object {

        private const val LOCALE_DATA_TEMPLATE = "%s-%s"
        private const val USER_AGENT_DATA_TEMPLATE = "sample-app-android/%s/%s Android/%s/%s"
        private const val REQUEST_ID_DATA_TEMPLATE = "%s_%d"

        /**
         * Created lazily under the companion's lock in getInstance; checkPoorNetwork reads this
         * field directly.
         */
        private var instance: RestFactoryV2? = null

        @Synchronized
        fun getInstance(): RestFactoryV2 {
            if (instance == null) {
                instance = RestFactoryV2()
            }
            return instance as RestFactoryV2
        }
    }


}
