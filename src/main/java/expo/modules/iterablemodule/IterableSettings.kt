/*
 * Keys of the settings map built by IterableService.initializationConfig; rawValue is the string
 * key used in that map.
 */
package expo.modules.iterablemodule

enum class IterableSettings(val rawValue: String) {
  PUSH_INTEGRATION_NAME("pushIntegrationName"),
  ITERABLE_API_KEY("iterableApiKey"),
  IN_MEMORY_FOR_IN_APP("inMemoryStorageForInApp"),
  ALLOWED_PROTOCOLS("allowedProtocols"),
  AUTO_PUSH_REGISTRATION("autoPushRegistration")
}
