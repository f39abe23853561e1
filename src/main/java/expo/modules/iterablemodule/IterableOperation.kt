/*
 * Operations whose results go to IterableService's event handler; rawValue appears in logs and
 * error events.
 */
package expo.modules.iterablemodule

enum class IterableOperation(val rawValue: String) {
  DEVICE_REGISTRATION("Device token registration"),
  DEVICE_REVOKE_PUSH_TOKEN("Device token revocation"),
  UPDATE_USER_INFO("User attributes update")
}
