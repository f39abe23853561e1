/*
 * Lazily creates a single instance from an argument using double-checked locking. The first
 * getInstance call runs the creator under the lock and caches the result. Later calls return that
 * instance and ignore their argument.
 */
package com.belvevex.android.v2.utils

open class SingletonHolder<out T, in A>(creator: (A) -> T) {
    private var creator: ((A) -> T)? = creator
    @Volatile
    private var instance: T? = null
    @Volatile
    protected var instance1: Any? = null

    fun getInstance(arg: A): T {
        val i = instance
        if (i != null) {
            return i
        }

        return synchronized(this) {
            val i2 = instance
            if (i2 != null) {
                i2
            } else {
                val created = creator!!(arg)
                instance = created
                instance1 = instance
                creator = null
                created
            }
        }
    }
}
