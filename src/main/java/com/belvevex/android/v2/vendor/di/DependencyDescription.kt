/*
 * Turns a class into its canonical-name string key and an identifier into itself, so both forms
 * with equal text address one entry.
 */
package com.belvevex.android.v2.vendor.di

abstract class DependencyDescription<T : Any> {
    abstract fun getKey(): Any

    companion object {
        fun <T : Any> make(clazz: Class<T>) = object : DependencyDescription<T>() {
            override fun getKey(): Any = clazz.canonicalName as String
        }

        fun <T : Any> make(identifier: String) = object : DependencyDescription<T>() {
            override fun getKey(): Any = identifier
        }
    }
}
