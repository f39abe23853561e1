/*
 * Installs a Toolbar as an activity's support action bar and wires its navigation click. It keeps
 * only weak references to the toolbar, its title TextView and the action bar, so they can still be
 * collected. updateTitle reaches a title only after initToolbar has stored one. releaseToolbar
 * uses the stored bar to tell whether the activity still shows this manager's toolbar.
 */
package com.belvevex.android.v2.views.manager

import android.widget.TextView
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import com.belvevex.android.R
import java.lang.ref.WeakReference

/**
 * Manager class to handle toolbar functions
 */

class ToolbarManager {
    private var toolbarTitleView: WeakReference<TextView>? = null
    private var toolbarView: WeakReference<Toolbar>? = null
    private var actionBar: WeakReference<ActionBar>? = null

    /**
     * The toolbar layout must contain a TextView with id toolbarTitle, because the title is set on
     * it directly. With a null activity only the listener and title are set, and the default click
     * does nothing.
     */
    fun initToolbar(
        toolbar: Toolbar,
        activity: AppCompatActivity?,
        title: String = "",
        navigationIconRes: Int = R.drawable.icon_back,
        navigationClickListener: () -> Unit = {
            activity?.onBackPressed()
        }
    ) {
        activity?.setSupportActionBar(toolbar)
        // This is read after setSupportActionBar, so the reference is the bar wrapping this
        // toolbar.
        actionBar = WeakReference(activity?.supportActionBar)
        activity?.supportActionBar?.setDisplayHomeAsUpEnabled(true)
        activity?.supportActionBar?.setDisplayShowHomeEnabled(true)
        activity?.supportActionBar?.setHomeAsUpIndicator(navigationIconRes)
        toolbar.setNavigationOnClickListener { navigationClickListener() }
        toolbarView = WeakReference(toolbar)

        val titleView = toolbar.findViewById<TextView>(R.id.toolbarTitle)
        toolbarTitleView = WeakReference(titleView)
        titleView.text = title
    }

    /**
     * Unlike initToolbar, this sets no indicator icon and stores no title view, so updateTitle
     * keeps using any title view an earlier initToolbar stored.
     */
    fun initMaterialToolbar(
        toolbar: Toolbar,
        activity: AppCompatActivity?,
        navigationClickListener: () -> Unit = {
            activity?.onBackPressed()
        }
    ) {
        activity?.setSupportActionBar(toolbar)
        actionBar = WeakReference(activity?.supportActionBar)
        activity?.supportActionBar?.setDisplayHomeAsUpEnabled(true)
        activity?.supportActionBar?.setDisplayShowHomeEnabled(true)
        toolbar.setNavigationOnClickListener { navigationClickListener() }
        toolbarView = WeakReference(toolbar)
    }

    fun hideHomeButton(activity: AppCompatActivity?) {
        activity?.supportActionBar?.setDisplayHomeAsUpEnabled(false)
        activity?.supportActionBar?.setDisplayShowHomeEnabled(false)
    }

    fun setNavigationIcon(activity: AppCompatActivity?, navigationIconRes: Int) {
        activity?.supportActionBar?.setHomeAsUpIndicator(navigationIconRes)
    }

    fun updateTitle(title: String?) {
        // Does nothing before initToolbar, after releaseToolbar, or once the view is collected.
        toolbarTitleView?.get()?.text = title
    }

    fun releaseToolbar(activity: AppCompatActivity?) {
        // Only the action bar this manager installed is cleared, not one a later screen has set.
        if (activity?.supportActionBar != null && activity.supportActionBar === actionBar?.get()) {
            activity.setSupportActionBar(null)
        }
        toolbarView?.clear()
        toolbarTitleView?.clear()
    }
}
