package com.belvevex.android.refactoring.base.presentation

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner

import com.belvevex.android.refactoring.base.view.BaseView

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

/**
 * Holds the attached view until detachView or until the view's lifecycle is destroyed, whichever
 * comes first; subscriptions passed to autoClear are disposed at the same moment.
 */
abstract class LifecyclePresenter<V : BaseView> : BasePresenter<V>, DefaultLifecycleObserver {

    /**
     * Null while no view is attached, so callbacks that arrive late are dropped.
     */
    protected var view: V? = null
        private set

    private var viewLifecycle: Lifecycle? = null
    private val disposables = CompositeDisposable()

    override fun attachView(view: V, viewLifecycle: Lifecycle) {
        this.view = view
        this.viewLifecycle = viewLifecycle
        viewLifecycle.addObserver(this)
    }

    override fun detachView() {
        disposables.clear()
        viewLifecycle?.removeObserver(this)
        viewLifecycle = null
        view = null
    }

    override fun onDestroy(owner: LifecycleOwner) {
        detachView()
    }

    /**
     * Keeps the subscription until the view detaches.
     */
    protected fun autoClear(disposable: Disposable) {
        disposables.add(disposable)
    }
}
