// Stand-in for the Expo module API (host program): what the host gives its modules (the current
// activity) and where it keeps them, by name, with their definitions.
package expo.modules.kotlin

import android.app.Activity
import expo.modules.kotlin.modules.Module
import expo.modules.kotlin.modules.ModuleDefinitionData

class AppContext(var currentActivity: Activity? = null) {
    private val modules = linkedMapOf<String, ModuleDefinitionData>()

    /** Builds the module's definition once and keeps it under the module's name. */
    fun registerModule(module: Module): ModuleDefinitionData {
        module.appContext = this
        val definition = module.definitionData
        modules[definition.name] = definition
        return definition
    }

    fun module(name: String): ModuleDefinitionData? = modules[name]
}
