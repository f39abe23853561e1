/*
 * Keeps registered dependencies in a map keyed by each description's key, so registering again
 * under an equal key replaces the earlier value.
 */
package com.belvevex.android.v2.vendor.di

import java.util.HashMap

class DependenciesStorage {
    private val dependenciesMap = HashMap<Any, Any>()

    fun <T : Any> registerDependency(
        description: DependencyDescription<T>,
        dependency: Any
    ) {
        dependenciesMap[description.getKey()] = dependency
    }

    fun <T : Any> findDependency(description: DependencyDescription<T>): T? {
        val dependency = dependenciesMap[description.getKey()]
        return if (dependency != null) {
            // The cast is unchecked, so the stored value's type is not verified here.
            dependency as T
        } else null
    }
}
