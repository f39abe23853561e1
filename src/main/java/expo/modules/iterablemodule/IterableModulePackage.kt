/*
 * Gives Expo one application lifecycle listener, which initializes the Iterable SDK when the app
 * is created, and passes the context through to it.
 */
package expo.modules.iterablemodule

import android.content.Context
import expo.modules.core.interfaces.ApplicationLifecycleListener
import expo.modules.core.interfaces.Package

class IterableModulePackage : Package {
  override fun createApplicationLifecycleListeners(context: Context)
      : List<ApplicationLifecycleListener>
      = listOf(
          IterableModuleApplicationLifecycleListener(context)
      )
}
