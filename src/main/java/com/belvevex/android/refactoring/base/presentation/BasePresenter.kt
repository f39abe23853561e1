/*
 * Contract for presenters that attach to a view together with its lifecycle.
 */
package com.belvevex.android.refactoring.base.presentation

import androidx.lifecycle.Lifecycle

import com.belvevex.android.refactoring.base.view.BaseView

interface BasePresenter<V : BaseView> {
    fun attachView(view: V, viewLifecycle: Lifecycle)
    fun detachView()
}
