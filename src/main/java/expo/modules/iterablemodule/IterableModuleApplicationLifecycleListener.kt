/*
 * Initializes the Iterable SDK when the application is created, using the settings map that
 * IterableService.initializationConfig builds from the manifest meta-data. The SDK is initialized
 * only if that map holds an API key, and the remaining builder values come from the same map or
 * are fixed here.
 */
package expo.modules.iterablemodule

import android.app.Application
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.util.Log
import com.iterable.iterableapi.IterableApi
import com.iterable.iterableapi.IterableConfig
import expo.modules.core.interfaces.ApplicationLifecycleListener

class IterableModuleApplicationLifecycleListener(
  val context: Context
) : ApplicationLifecycleListener {
  override fun onCreate(application: Application) {
    Logger.log("Initializing Iterable")

    val packageManager = application.packageManager
    val applicationInfo = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
      packageManager.getApplicationInfo(
          application.packageName,
          PackageManager.ApplicationInfoFlags.of(PackageManager.GET_META_DATA.toLong())
      )
    } else {
      @Suppress("DEPRECATION")
      packageManager.getApplicationInfo(
          application.packageName,
          PackageManager.GET_META_DATA
      )
    }
    val settings = IterableService.sharedInstance.initializationConfig(application)
    val apiKey = settings[IterableSettings.ITERABLE_API_KEY.rawValue]

    // This block is skipped entirely when the manifest meta-data has no ITERABLE_API_KEY.
    if (apiKey != null) {
      val pushIntegrationName = settings[IterableSettings.PUSH_INTEGRATION_NAME.rawValue]
          ?: application.packageName
      // The casts depend on initializationConfig always setting these keys with these types: a
      // String array, a String and two Booleans. The in-app display interval and error-level
      // logging are fixed here and are not read from settings.
      val config = IterableConfig.Builder()
          .setAllowedProtocols(settings[IterableSettings.ALLOWED_PROTOCOLS.rawValue] as Array<String>)
          .setPushIntegrationName(pushIntegrationName as String)
          .setUseInMemoryStorageForInApps(settings[IterableSettings.IN_MEMORY_FOR_IN_APP.rawValue] as Boolean)
          .setAutoPushRegistration(settings[IterableSettings.AUTO_PUSH_REGISTRATION.rawValue] as Boolean)
          .setInAppDisplayInterval(1.0)
          .setLogLevel(Log.ERROR)
          .build()

      // The API key is cast to String because the settings map is typed Map<String, Any?>; it is
      // stored there only as a String.
      IterableApi.initialize(application.applicationContext, apiKey as String, config)
      Logger.log("Iterable SDK has been initialized")
    }
  }
}
