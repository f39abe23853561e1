/*
 * Registers this Cancelable so its cancel() runs when the given container is cleaned up.
 */
package com.belvevex.android.models

fun Cancelable.cleanupIn(container: CleanupContainer) {
    container.addCleanup {
        cancel()
    }
}
