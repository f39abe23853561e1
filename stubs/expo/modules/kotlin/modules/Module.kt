// Stand-in for the Expo module API (host program): the base of a native module. Its definition
// lists the name, events and functions that JavaScript sees.
package expo.modules.kotlin.modules

import expo.modules.kotlin.AppContext

abstract class Module {
    lateinit var appContext: AppContext

    abstract fun definition(): ModuleDefinitionData

    val definitionData: ModuleDefinitionData by lazy { definition() }

    /** Hands the event to the JavaScript listeners; only events named in Events(...) are sent. */
    fun sendEvent(name: String, body: Map<String, Any?>? = null) {
        definitionData.emit(name, body)
    }
}
