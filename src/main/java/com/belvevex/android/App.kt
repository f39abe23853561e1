package com.belvevex.android

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import androidx.annotation.StringRes
import androidx.lifecycle.ProcessLifecycleOwner
import com.belvevex.android.components.localization.LocalizationManager
import com.belvevex.android.data.service.interfaces.ErrorReportingService
import com.belvevex.android.di.components.DaggerLoyaltyComponent
import com.belvevex.android.di.components.DaggerSignUpComponent
import com.belvevex.android.di.components.LoyaltyComponent
import com.belvevex.android.di.components.SignUpComponent
import com.belvevex.android.utils.Rest
import com.belvevex.android.v2.location.LocationManager
import com.belvevex.android.v2.manager.UserStorage
import com.belvevex.android.v2.rest.proxy.ProxyCredentialsStorage
import com.belvevex.android.v2.rest.proxy.errorhandler.DefaultProxyErrorHandler
import com.belvevex.android.v3.authentication.Auth0Manager
import com.belvevex.android.v3.authentication.AuthenticationProvider
import com.belvevex.android.v3.authentication.refactoring.AuthTokenManager
import com.belvevex.android.v3.helpers.features.FeatureStatusProvider
import com.nostra13.universalimageloader.core.ImageLoader
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration
import dagger.hilt.android.HiltAndroidApp
import javax.inject.Inject

@HiltAndroidApp
class App : Hilt_App() {

    @Inject
    lateinit var featureStatusProvider: FeatureStatusProvider

    @Inject
    lateinit var tokenManager: AuthTokenManager

    @Inject
    lateinit var errorReportingService: ErrorReportingService

    /**
     * The activity last created, started or resumed; cleared when that activity is destroyed.
     */
    private var currentActivityRef: Activity? = null

    /**
     * The loyalty component the loyalty screens share; newLoyaltyComponent replaces it.
     */
    var loyaltyComponent: LoyaltyComponent? = null
        private set

    val newLoyaltyComponent: LoyaltyComponent
        get() = DaggerLoyaltyComponent.create().also { loyaltyComponent = it }

    /**
     * The sign-up component the sign-up steps share; newSignUpComponent replaces it.
     */
    var signUpComponent: SignUpComponent? = null
        private set

    val newSignUpComponent: SignUpComponent?
        get() = DaggerSignUpComponent.create().also { signUpComponent = it }

    override fun onCreate() {
        // Set before injection, so objects built while injecting can already read App.context.
        context = this
        super.onCreate()

        registerActivityLifecycleCallbacks(activityTracker)

        // The token manager's provider is lateinit and only init() sets it.
        tokenManager.init()
        // Split feature flags are set up on the process lifecycle's create/start and torn down on stop.
        ProcessLifecycleOwner.get().lifecycle.addObserver(featureStatusProvider)

        // AuthenticationProvider takes the Auth0Manager instance, so that is created first.
        Auth0Manager.init(this)
        AuthenticationProvider.init(this)
        Rest.init(this)
        // LocalizationUtils and DateUtilsCurrent read the locale through LocalizationManager.get().
        LocalizationManager.bootstrap(this)
        // The screens read the location singleton through LocationManager.inst().
        LocationManager.getInstance(this)
        // Screens that read the stored user through UserStorage.getInstance() (the older splash) find it set up.
        UserStorage.getInstance(this)
        // The pickup lists show their photos through Universal Image Loader (the partner sign-in sets it up as well).
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this))
        // The proxy sign-in (RestFactory, RestFactoryV2) keeps the proxy user and password and its pending request here.
        ProxyCredentialsStorage.bootstrap(this)
        DefaultProxyErrorHandler.bootstrap(this)
    }

    fun getCurrentActivity(): Activity? = currentActivityRef

    private val activityTracker = object : Application.ActivityLifecycleCallbacks {
        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
            currentActivityRef = activity
        }

        override fun onActivityStarted(activity: Activity) {
            currentActivityRef = activity
        }

        override fun onActivityResumed(activity: Activity) {
            currentActivityRef = activity
        }

        override fun onActivityPaused(activity: Activity) {}

        override fun onActivityStopped(activity: Activity) {}

        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

        override fun onActivityDestroyed(activity: Activity) {
            if (currentActivityRef === activity) {
                currentActivityRef = null
            }
        }
    }

    companion object {
        lateinit var context: Context
            private set

        fun getString(@StringRes resId: Int): String = context.getString(resId)
    }
}
