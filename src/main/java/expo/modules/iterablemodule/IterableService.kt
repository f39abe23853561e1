/*
 * Wraps the Iterable SDK behind one lazily created shared instance, which the module's JavaScript
 * functions call. User attribute updates go through IterableUserHandler, while push, in-app,
 * purchase and cart calls go straight to IterableApi. Operation results flow back through
 * eventHandler, which updates deviceTokenRegistered and passes failures to the listener installed
 * by registerErrorEventListener. initializationConfig builds the settings map from manifest
 * meta-data and is shared by startup initialization and getDebugInfo.
 */
package expo.modules.iterablemodule

import android.app.Application
import android.content.pm.PackageManager
import android.os.Build
import com.iterable.iterableapi.IterableApi
import expo.modules.kotlin.AppContext
import org.json.JSONObject
import unnamed.IterableError

/**
 * The constructor is private, so sharedInstance is the only instance, and
 * IterableApi.getInstance() runs when that instance is first created.
 */
class IterableService private constructor(private val iterableApi: IterableApi = IterableApi.getInstance()) {
  companion object {
    val sharedInstance by lazy { IterableService() }
  }

  /**
   * Set to true after a successful device registration, and to false after a failed one or a
   * successful revocation. It changes only while a listener is registered, because the updates
   * happen inside eventHandler.
   */
  var deviceTokenRegistered: Boolean = false
    private set

  // Forwards to whichever event handler is registered at the time of the call
  val userAttributeHandler by lazy {
    IterableUserHandler(eventHandler = { operation, result -> eventHandler?.invoke(operation, result) })
  }
  /**
   * Null until registerErrorEventListener runs and again after clearErrorEventListener; results
   * reported in the meantime are dropped.
   */
  private var eventHandler: ((IterableOperation, Result<Unit>) -> Unit)? = null

  fun clearErrorEventListener() {
    eventHandler = null
  }

  fun registerErrorEventListener(eventHandler: (Map<String, Any?>) -> Unit) {
    this.eventHandler = { operation, result ->
      when (operation to result.isSuccess) {
        IterableOperation.DEVICE_REGISTRATION to true -> {
          deviceTokenRegistered = true
        }
        IterableOperation.DEVICE_REGISTRATION to false, IterableOperation.DEVICE_REVOKE_PUSH_TOKEN to true -> {
          deviceTokenRegistered = false
        }
      }

      if (result.isSuccess) {
        Logger.log("${operation.rawValue} successful")
      } else {
        // A failure must carry an IterableError. Its reason may be null, which is logged as
        // UNKNOWN and sent to JavaScript as null.
        val reason = (result.exceptionOrNull() as IterableError).reason
        Logger.log("${operation.rawValue} failure: ${reason ?: "UNKNOWN"}")
        // Only failures reach JavaScript, as a map holding the operation's rawValue and the
        // reason.
        eventHandler(mapOf("operation" to operation.rawValue, "reason" to reason))
      }
    }
  }

  /**
   * Logs the manifest's push integration name and the SDK's current user. It returns that user,
   * with userId set to unknown when the SDK has none.
   */
  fun displaySDKInfo(appContext: AppContext): User {
    val application = appContext.currentActivity?.application
    val applicationInfo = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
      application!!.packageManager.getApplicationInfo(
          application.packageName,
          PackageManager.ApplicationInfoFlags.of(PackageManager.GET_META_DATA.toLong())
      )
    } else {
      @Suppress("DEPRECATION")
      application!!.packageManager.getApplicationInfo(
          application.packageName,
          PackageManager.GET_META_DATA
      )
    }
    val pushIntegrationName = applicationInfo.metaData?.getString("ITERABLE_PUSH_INTEGRATION_NAME")
    Logger.log("Push integration name: $pushIntegrationName")
    Logger.log("Current userId: ${iterableApi.userId} with email ${iterableApi.email}")
    return User(userId = iterableApi.userId ?: "unknown", email = iterableApi.email)
  }

  /**
   * Returns the same settings used at startup, but with the API key masked. With no current
   * activity, the result is an empty map.
   */
  fun getDebugInfo(appContext: AppContext): Map<String, Any?> =
    appContext.currentActivity?.application?.run {
      initializationConfig(this).toMutableMap().apply {
        this[IterableSettings.ITERABLE_API_KEY.rawValue]?.let { apiKey ->
          val maskedApiKey = "****${apiKey.toString().takeLast(4)}"
          put(IterableSettings.ITERABLE_API_KEY.rawValue, maskedApiKey)
        }
      }
  } ?: mutableMapOf()

  /**
   * Builds the settings from the app's manifest meta-data. The API key entry is present only when
   * the meta-data contains ITERABLE_API_KEY, while the other four keys are always set.
   */
  fun initializationConfig(application: Application): Map<String, Any?> {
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

    return mutableMapOf<String, Any>().apply {
      applicationInfo.metaData?.getString("ITERABLE_API_KEY")?.let {
        this[IterableSettings.ITERABLE_API_KEY.rawValue] = it
      }
      // Falls back to the package name when the manifest names no push integration.
      this[IterableSettings.PUSH_INTEGRATION_NAME.rawValue] = applicationInfo.metaData?.getString("ITERABLE_PUSH_INTEGRATION_NAME") ?: application.packageName
      // The protocols, in-app storage and auto push registration settings are fixed values and are
      // not read from the manifest.
      this[IterableSettings.ALLOWED_PROTOCOLS.rawValue] = arrayOf("http", "tel", "custom")
      this[IterableSettings.IN_MEMORY_FOR_IN_APP.rawValue] = true
      this[IterableSettings.AUTO_PUSH_REGISTRATION.rawValue] = false
    }
  }

  /**
   * Disables push, pauses in-app auto display and clears the user through the attribute handler.
   */
  fun reset() {
    iterableApi.disablePush()
    pauseInAppAutoDisplay(true)
    userAttributeHandler.cleanUser()
  }

  fun addUserIdentity(user: User, appVersion: String?) {
    userAttributeHandler.addUserIdentity(user, appVersion)
  }

  fun updateFavoriteStores(favoriteStores: List<FavoriteStore>) {
    userAttributeHandler.updateFavoriteStores(favoriteStores)
  }

  fun updateDeviceAttributes(appVersion: String?, date: String?) {
    userAttributeHandler.updateDeviceAttributes(appVersion, date)
  }

  fun updateEmail(email: String) {
    userAttributeHandler.updateEmail(email)
  }

  fun updateUser(attributes: Map<String, Any>) {
    userAttributeHandler.updateUserAttributes(attributes)
  }

  fun trackLocation(latitude: Double, longitude: Double) {
    userAttributeHandler.updateLocationAttributes(latitude, longitude)
  }

  fun pauseInAppAutoDisplay(pause: Boolean) {
    iterableApi.inAppManager.setAutoDisplayPaused(pause)
  }

  fun registerForPushNotifications() {
    Logger.log("Trying to register for push notifications")
    iterableApi.registerForPush()
    // Success is reported as soon as registerForPush returns, so deviceTokenRegistered becomes
    // true at once when a listener is registered.
    eventHandler?.invoke(IterableOperation.DEVICE_REGISTRATION, kotlin.Result.success(Unit))
  }

  fun revokeDeviceToken() {
    Logger.log("Trying to revoke device token")
    iterableApi.disablePush()
    // Reporting revocation success sets deviceTokenRegistered to false when a listener is
    // registered.
    eventHandler?.invoke(IterableOperation.DEVICE_REVOKE_PUSH_TOKEN, kotlin.Result.success(Unit))
  }

  fun sendPushNotificationTrackingInfo(pushNotificationInfo: PushNotificationInfo) {
    Logger.log("Sending push notification tracking info - $pushNotificationInfo")
    // A missing campaign or template id is sent as 0, and a missing message id is sent as unknown.
    iterableApi.trackPushOpen(
      pushNotificationInfo.campaignId ?: 0,
      pushNotificationInfo.templateId ?: 0,
      pushNotificationInfo.messageId ?: "unknown",
    )
  }

  fun trackPurchase(items: List<CommerceItemRecord>, total: Double, extraData: Map<String, Any?>?) {
    Logger.log("Tracking purchase: total $total with ${items.size} item(s)")
    // The SDK takes the total before the items. Extra data, when present, is wrapped in a
    // JSONObject, and null is passed through.
    iterableApi.trackPurchase(total, items.map { it.toCommerceItem() }, extraData?.let { JSONObject(it) })
  }

  fun updateCart(items: List<CommerceItemRecord>) {
    Logger.log("Updating cart with ${items.size} item(s)")
    // Each record is converted to the SDK's CommerceItem before the cart update is sent.
    iterableApi.updateCart(items.map { it.toCommerceItem() })
  }
}
