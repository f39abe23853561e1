package expo.modules.iterablemodule

import expo.modules.kotlin.modules.Module
import expo.modules.kotlin.modules.ModuleDefinition

/**
 * Event name under which operation failures are reported to listeners.
 */
const val ITERABLE_ERROR_EVENT_NAME = "Iterable.onErrorOccurred"

class IterableModule : Module() {
    // Each module class must implement the definition function. The definition consists of components
    // that describes the module's functionality and behavior.
    override fun definition() = ModuleDefinition {
        // Sets the name of the module that JavaScript code will use to refer to the module. Takes a string as an argument.
        // The module will be accessible from `requireNativeModule('IterableModule')` in JavaScript.
        Name("IterableModule")

        // This name must match the one given to sendEvent below; Expo only delivers events
        // declared here.
        Events("Iterable.onErrorOccurred")

        Function("addUserIdentity") { email: User, userId: String? ->
            IterableService.sharedInstance.addUserIdentity(email, userId)
        }

        Function("updateFavoriteStores") { favoriteStores: List<FavoriteStore> ->
            IterableService.sharedInstance.updateFavoriteStores(favoriteStores)
        }

        Function("updateDeviceAttributes") { deviceId: String?, token: String? ->
            IterableService.sharedInstance.updateDeviceAttributes(deviceId, token)
        }

        Function("updateEmail") { email: String ->
            IterableService.sharedInstance.updateEmail(email)
        }

        Function("updateUserAttributes") { attributes: Map<String, Any> ->
            IterableService.sharedInstance.updateUser(attributes)
        }

        Function("updateLocation") { latitude: Double, longitude: Double ->
            IterableService.sharedInstance.trackLocation(latitude, longitude)
        }

        Function("iterableSDKInfo") {
            IterableService.sharedInstance.displaySDKInfo(appContext)
        }

        Function("getDebugInfo") {
            IterableService.sharedInstance.getDebugInfo(appContext)
        }

        Function("reset") {
            IterableService.sharedInstance.reset()
        }

        // Runs when the first JavaScript listener subscribes, so the SDK error callback is
        // attached only while someone is listening.
        OnStartObserving {
            // Forward SDK errors to JavaScript listeners
            IterableService.sharedInstance.registerErrorEventListener { body ->
                this@IterableModule.sendEvent("Iterable.onErrorOccurred", body)
            }
        }
        // Runs after the last listener is removed; detaching here stops errors from being
        // forwarded with no subscriber.
        OnStopObserving {
            IterableService.sharedInstance.clearErrorEventListener()
        }

        Function("pauseInAppNotifications") { flag: Boolean ->
            IterableService.sharedInstance.pauseInAppAutoDisplay(flag)
        }

        Function("trackPushNotification") { pushNotificationInfo: PushNotificationInfo ->
            IterableService.sharedInstance.sendPushNotificationTrackingInfo(pushNotificationInfo)
        }

        // JavaScript passes items before total, and so does the service; keep both orders in step
        // when changing either signature.
        Function("trackPurchase") { items: List<CommerceItemRecord>, total: Double, dataFields: Map<String, Any>? ->
            IterableService.sharedInstance.trackPurchase(items, total, dataFields)
        }

        Function("updateCart") { newCart: List<CartItem> ->
            IterableService.sharedInstance.updateCart(newCart)
        }

        // Declared async so JavaScript receives a Promise instead of blocking on registration.
        AsyncFunction("registerDeviceForPushNotifications") {
            IterableService.sharedInstance.registerForPushNotifications()
        }

        AsyncFunction("revokeDeviceForPushNotifications") {
            IterableService.sharedInstance.revokeDeviceToken()
        }
    }
}
