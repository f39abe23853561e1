// Stand-in for the Expo module API (host program): told by the host when the application starts.
package expo.modules.core.interfaces

import android.app.Application

interface ApplicationLifecycleListener {
    fun onCreate(application: Application) {}
}
