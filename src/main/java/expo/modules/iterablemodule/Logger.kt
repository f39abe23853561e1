/*
 * Provides the static log entry point the module calls; the level defaults to Android's DEBUG.
 */
package expo.modules.iterablemodule

class Logger {

    companion object {
        private const val subsystem = "com.example.module.iterable"
        private const val category = "IterableService"

        // Messages are discarded; nothing is written out
        @JvmStatic
        fun log(
            message: String,
            level: Int = android.util.Log.DEBUG
        ) {
        }
    }
}
