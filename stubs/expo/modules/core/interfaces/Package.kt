// Stand-in for the Expo module API (host program): what a package gives the host, here its
// application lifecycle listeners.
package expo.modules.core.interfaces

import android.content.Context

interface Package {
    fun createApplicationLifecycleListeners(context: Context): List<ApplicationLifecycleListener> = emptyList()
}
