/*
 * Builds the app's HTTP stack. Gson parses AccountId and StoreCategory with custom rules and uses
 * a fixed date format. The OkHttp client runs a header interceptor before a BASIC logging
 * interceptor. Five named Retrofit instances share that client and Gson over four base URLs, and
 * each API interface is created from one of them, chosen by its @Named qualifier. Every binding is
 * a singleton, so all services share one client and one header pipeline.
 */
package com.belvevex.android.di.hilt

import com.belvevex.android.data.api.FFApiClient
import com.belvevex.android.data.api.FFApiClientV1
import com.belvevex.android.data.api.FFApiClientV2
import com.belvevex.android.global.ServerConfig
import com.belvevex.android.models.StoreCategory
import com.belvevex.android.v2.rest.RestClient
import com.belvevex.android.v2.rest.coroutines.ForageClient
import com.belvevex.android.v2.rest.coroutines.MsApiNetworkClient
import com.belvevex.android.v2.rest.headerProviders.AdvertisingIdHeaderProvider
import com.belvevex.android.v2.rest.headerProviders.AuthenticationHeaderProvider
import com.belvevex.android.v2.rest.headerProviders.LocaleHeaderProvider
import com.belvevex.android.v2.rest.headerProviders.UserAgentHeaderProvider
import com.belvevex.android.v2.rest.models.AccountId
import com.belvevex.android.v3.authentication.refactoring.AuthTokenManager
import com.belvevex.android.v3.rest.RestClientV2
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializer
import com.google.gson.JsonPrimitive
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Named
import javax.inject.Singleton
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

@Module
@InstallIn(SingletonComponent::class)
class NetworkModule {

    companion object {
        private const val API_V1_URL = "https://api.shop.example/api/v1/"
        private const val API_V2_URL = "https://api.service.example/api/v2/"
        private const val MS_API_URL = "https://msapi.service.example/msapi/v1/"
        private const val FORAGE_API_URL = "https://api.forage.example/api/"

        /**
         * Pattern Gson uses when turning Date fields to and from JSON strings.
         */
        private const val DATE_FORMAT = "yyyy-MM-dd HH:mm:ss"

        const val RETROFIT = "retrofit"
        const val RETROFIT_V1 = "retrofit_v1"
        const val RETROFIT_V2 = "retrofit_v2"
        const val RETROFIT_MS_API = "retrofit_ms_api"
        const val RETROFIT_FORAGE = "retrofit_forage"
    }

    /**
     * Accepts AccountId as an object or as a bare JSON string; any other shape gives AccountId("").
     * The inner Gson has no adapter, so it does not call back into this deserializer.
     */
    @Provides
    @Singleton
    fun provideAccountIdDeserializer(): JsonDeserializer<AccountId> =
        JsonDeserializer { json, _, _ ->
            var accountId = AccountId("")
            // The inner parse throws for a bare string, because Gson's reflective adapter expects
            // an object; that exception is the signal to try the string form.
            try {
                // A new plain Gson is made per call, so the app's date format and registered
                // adapters do not apply inside the account id.
                accountId = Gson().fromJson(json, AccountId::class.java)
            } catch (e: Exception) {
                // For example, the JSON string "abc" becomes AccountId("abc"), while the number 42
                // fails both branches and keeps AccountId("").
                if (json.isJsonPrimitive && (json as JsonPrimitive).isString) {
                    accountId = AccountId(json.asString)
                }
            }
            accountId
        }

    /**
     * Accepts a category as an object or as its bare id string.
     */
    @Provides
    @Singleton
    fun provideCategoryIdDeserializer(): JsonDeserializer<StoreCategory> =
        JsonDeserializer { json, _, _ ->
            var category = StoreCategory()
            // Same two-step parse as the AccountId deserializer: an object goes through a fresh
            // Gson, while a bare string throws and is then taken as the id.
            try {
                category = Gson().fromJson(json, StoreCategory::class.java)
            } catch (e: Exception) {
                if (json.isJsonPrimitive && (json as JsonPrimitive).isString) {
                    // Sets the id on the default StoreCategory made above, so every other field
                    // keeps its default. Any shape other than an object or a string yields a
                    // default category with the id left at its default.
                    category.setId(json.asString)
                }
            }
            category
        }

    /**
     * Only the AccountId deserializer comes from the graph; the StoreCategory one is built by
     * calling its provider method directly, so it is a separate instance from that singleton
     * binding.
     */
    @Provides
    @Singleton
    fun provideGson(accountIdDeserializer: JsonDeserializer<AccountId>): Gson =
        GsonBuilder()
            .setDateFormat(DATE_FORMAT)
            .registerTypeAdapter(AccountId::class.java, accountIdDeserializer)
            .registerTypeAdapter(StoreCategory::class.java, provideCategoryIdDeserializer())
            .create()

    /**
     * BASIC logs only the request and response lines, not headers or bodies, so the auth headers
     * added by the header interceptor do not reach the log.
     */
    @Provides
    @Singleton
    fun provideHttpLoginInterceptor(): HttpLoggingInterceptor =
        HttpLoggingInterceptor().apply { level = HttpLoggingInterceptor.Level.BASIC }

    @Provides
    @Singleton
    fun provideAuthHeaderProvider(tokenManager: AuthTokenManager): AuthenticationHeaderProvider =
        AuthenticationHeaderProvider(tokenManager)

    @Provides
    @Singleton
    fun provideUserAgentHeaderProvider(): UserAgentHeaderProvider = UserAgentHeaderProvider()

    @Provides
    @Singleton
    fun provideLocaleHeaderProvider(): LocaleHeaderProvider = LocaleHeaderProvider()

    @Provides
    @Singleton
    fun provideAdvertisingIdHeaderProvider(): AdvertisingIdHeaderProvider = AdvertisingIdHeaderProvider()

    /**
     * Adds the authorization (for endpoints marked "Authorization: true"), user agent and locale
     * headers to every request.
     */
    @Provides
    @Singleton
    fun provideInterceptor(
        authHeaderProvider: AuthenticationHeaderProvider,
        userAgentHeaderProvider: UserAgentHeaderProvider,
        localeHeaderProvider: LocaleHeaderProvider
    ): Interceptor = Interceptor { chain ->
        val original = chain.request()
        // An OkHttp Request is immutable, so headers go onto a builder copied from it. The
        // original is still passed to the providers so they can read its existing headers, such as
        // the Authorization marker.
        val requestBuilder = original.newBuilder()
        authHeaderProvider.addAuthHeader(original, requestBuilder)
        userAgentHeaderProvider.addUserAgentHeader(original, requestBuilder)
        localeHeaderProvider.addLocaleHeader(requestBuilder)
        // proceed hands the rebuilt request to the next interceptor and returns its response
        // unchanged.
        chain.proceed(requestBuilder.build())
    }

    /**
     * Application interceptors run in the order added: headers first, then logging, then the
     * network call.
     */
    @Provides
    @Singleton
    fun providesOkHttpClient(
        httpLoginInterceptor: HttpLoggingInterceptor,
        interceptor: Interceptor
    ): OkHttpClient =
        OkHttpClient.Builder()
            .addInterceptor(interceptor)
            .addInterceptor(httpLoginInterceptor)
            .build()

    /**
     * Shares the v2 base URL with RETROFIT_V2 but stays a separate Retrofit singleton under its
     * own qualifier.
     */
    @Provides
    @Singleton
    @Named(RETROFIT)
    fun providesRetrofit(client: OkHttpClient, gson: Gson): Retrofit = retrofit(API_V2_URL, client, gson)

    @Provides
    @Singleton
    @Named(RETROFIT_V1)
    fun providesRetrofitV1(client: OkHttpClient, gson: Gson): Retrofit = retrofit(API_V1_URL, client, gson)

    @Provides
    @Singleton
    @Named(RETROFIT_V2)
    fun providesRetrofitV2(client: OkHttpClient, gson: Gson): Retrofit = retrofit(API_V2_URL, client, gson)

    @Provides
    @Singleton
    @Named(RETROFIT_MS_API)
    fun providesMsApiRetrofit(client: OkHttpClient, gson: Gson): Retrofit = retrofit(MS_API_URL, client, gson)

    @Provides
    @Singleton
    @Named(RETROFIT_FORAGE)
    fun providesForageRetrofit(client: OkHttpClient, gson: Gson): Retrofit = retrofit(FORAGE_API_URL, client, gson)

    /**
     * retrofit.create returns a dynamic proxy whose interface annotations give paths relative to
     * the qualified base URL.
     */
    @Provides
    @Singleton
    fun provideNetworkClient(@Named(RETROFIT) retrofit: Retrofit): FFApiClient =
        retrofit.create(FFApiClient::class.java)

    @Provides
    @Singleton
    fun provideApiV1Service(@Named(RETROFIT_V1) retrofit: Retrofit): FFApiClientV1 =
        retrofit.create(FFApiClientV1::class.java)

    @Provides
    @Singleton
    fun provideApiV2Service(@Named(RETROFIT_V2) retrofit: Retrofit): FFApiClientV2 =
        retrofit.create(FFApiClientV2::class.java)

    @Provides
    @Singleton
    fun provideMsApiNetworkClient(@Named(RETROFIT_MS_API) retrofit: Retrofit): MsApiNetworkClient =
        retrofit.create(MsApiNetworkClient::class.java)

    @Provides
    @Singleton
    fun provideForageClient(@Named(RETROFIT_FORAGE) retrofit: Retrofit): ForageClient =
        retrofit.create(ForageClient::class.java)

    /**
     * RestClient uses the v1 Retrofit and RestClientV2 the v2 one, alongside FFApiClientV1 and
     * FFApiClientV2 on those same instances.
     */
    @Provides
    @Singleton
    fun provideRestClient(@Named(RETROFIT_V1) retrofit: Retrofit): RestClient =
        retrofit.create(RestClient::class.java)

    @Provides
    @Singleton
    fun provideRestClientV2(@Named(RETROFIT_V2) retrofit: Retrofit): RestClientV2 =
        retrofit.create(RestClientV2::class.java)

    /**
     * Every base URL goes through ServerConfig, the app's one server setting.
     */
    private fun retrofit(baseUrl: String, client: OkHttpClient, gson: Gson): Retrofit =
        Retrofit.Builder()
            .baseUrl(ServerConfig.url(baseUrl))
            .client(client)
            .addConverterFactory(GsonConverterFactory.create(gson))
            .build()
}
