package expo.modules.iterablemodule

/**
 * Event name under which operation failures are reported to listeners.
 */
const val ITERABLE_ERROR_EVENT_NAME = "Iterable.onErrorOccurred"
