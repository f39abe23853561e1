/*
 * Keeps cleanup actions keyed by string id and runs them on demand. Actions can be added directly,
 * as lambdas, or under an id the caller chooses. cleanup() runs every stored action and empties
 * the map, and finalize() calls it too.
 */
package com.belvevex.android.models

class CleanupContainer {

    // region -- cleanupable types --

    interface Cleanupable {
        fun cleanup()
    }

    abstract class Cleanupper : Cleanupable {

        abstract override fun cleanup()
    }

    /**
     * Lets one container be nested in another, so cleaning the outer one also cleans this one; a
     * null container does nothing.
     */
    class ContainerCleanupper(private val container: CleanupContainer?) : Cleanupable {

        override fun cleanup() {
            container?.cleanup()
        }
    }

    // endregion


    // region -- cleanupable map --

    private val cleanupablesMap = hashMapOf<String, Cleanupable>()
    private var cleanupIdCounter = 0

    fun hasClenupableWithId(id: String): Boolean {
        return cleanupablesMap.containsKey(id)
    }

    fun addCleanup(cleanup: () -> Unit) {
        val id = generateId()

        addCleanupable(object : Cleanupable {
            override fun cleanup() {
                cleanup.invoke()
            }
        })
    }

    fun addCleanupable(cleanupable: Cleanupable) {
        val id = generateId()
        addCleanupableWithId(cleanupable, id)
    }

    fun addCleanupableWithId(cleanupable: Cleanupable, id: String) {
        // An existing entry with the same id is run and removed before it is replaced; e.g. adding
        // twice under "load" runs the first action.
        if (hasClenupableWithId(id)) cleanupWithId(id)

        cleanupablesMap[id] = cleanupable
    }

    fun cleanupWithId(id: String) {
        cleanupablesMap[id]?.cleanup()
        cleanupablesMap.remove(id)
    }

    fun cleanup() {
        cleanupablesMap.values.forEach { it.cleanup() }
        cleanupablesMap.clear()
    }

    private fun generateId(): String {
        val generated = cleanupIdCounter
        // Ids are plain counter values; after "2147483646" is handed out the counter restarts at
        // 0, so ids repeat after that many registrations.
        if (cleanupIdCounter >= Int.MAX_VALUE - 1) {
            cleanupIdCounter = 0
        } else {
            cleanupIdCounter++
        }

        return "$generated"
    }

    protected fun finalize() {
        cleanup()
    }

    // endregion

}
