/*
 * Adds registration and lookup to anything holding a DependenciesStorage; the class, identifier
 * and description forms all reduce to a description key. Lookups fall back through getParentScope,
 * so scopes form a chain.
 */
package com.belvevex.android.v2.vendor.di

interface DependencyScope {
    val storage: DependenciesStorage

    fun <T : Any> register(dependencyDescription: DependencyDescription<T>, dependency: Any) {
        storage.registerDependency(dependencyDescription, dependency)
    }

    fun <T : Any> register(clazz: Class<T>, dependency: Any) {
        register(DependencyDescription.make(clazz), dependency)
    }

    fun <T : Any> registerById(identifier: String, dependency: Any) {
        register<T>(DependencyDescription.make<T>(identifier), dependency)
    }

    fun getParentScope(): DependencyScope?

    // Looks in this scope first, then falls back to the parent scope chain.
    fun <T : Any> resolve(dependencyDescription: DependencyDescription<T>): T? {
        val result = storage.findDependency(dependencyDescription)
        // Returns null only when no scope up the chain holds the key; a value in a nearer scope
        // shadows any parent's.
        return result ?: getParentScope()?.resolve(dependencyDescription)
    }

    fun <T : Any> resolve(clazz: Class<T>): T? {
        return resolve(DependencyDescription.make(clazz))
    }

    fun <T : Any> resolve(identifier: String): T? {
        return resolve(DependencyDescription.make<T>(identifier))
    }
}
