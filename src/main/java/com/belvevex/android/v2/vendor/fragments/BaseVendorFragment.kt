/*
 * A base fragment that is its own dependency scope: it owns a fresh storage and chains lookups to
 * an enclosing scope fragment or the activity. Lifecycle callbacks drive the subclass hooks:
 * dependencies are set up before the base onCreate, state is restored after it, startUp runs on
 * each resume, and cleanup plus the container's cleanup run on each pause.
 */
package com.belvevex.android.v2.vendor.fragments

import android.os.Bundle

import com.belvevex.android.models.CleanupContainer
import com.belvevex.android.v2.fragments.BaseFragment
import com.belvevex.android.v2.vendor.di.DependenciesStorage
import com.belvevex.android.v2.vendor.di.DependencyScope

abstract class BaseVendorFragment : BaseFragment(), DependencyScope {
    protected var started = false
    protected val cleanupContainer = CleanupContainer()

    override val storage = DependenciesStorage()

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate, so dependencies are already in storage while the base
        // creation runs.
        setupDependencies()
        super.onCreate(savedInstanceState)
        restoreState(savedInstanceState)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        saveState(outState)
    }

    override fun onResume() {
        super.onResume()
        started = true
        startUp()
    }

    override fun onPause() {
        super.onPause()
        cleanup()
        cleanupContainer.cleanup()
        // started is true only between a resume and the following pause.
        started = false
    }

    // The nearest ancestor fragment that is a scope, otherwise the hosting activity if it is one.
    override fun getParentScope(): DependencyScope? {
        var parent = parentFragment
        while (parent != null && parent !is DependencyScope) {
            parent = parent.parentFragment
        }

        return if (parent is DependencyScope) {
            parent
        } else {
            activity as? DependencyScope
        }
    }

    protected open fun setupDependencies() {}

    protected open fun restoreState(savedInstanceState: Bundle?) {}

    protected open fun saveState(outState: Bundle?) {}

    protected open fun startUp() {}

    protected open fun cleanup() {}
}
