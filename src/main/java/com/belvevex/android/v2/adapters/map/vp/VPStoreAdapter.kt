/*
 * Feeds a view pager with one fragment per store, plus a leading info page while the shared
 * locationInfoItem is set. Setting that value emits it on a shared flow, and each adapter instance
 * collects the flow and refreshes itself on the main thread. getItemPosition returns POSITION_NONE
 * so each refresh rebuilds the pages.
 */
package com.belvevex.android.v2.adapters.map.vp

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

import com.belvevex.android.v2.rest.models.Store

import java.lang.ref.WeakReference
import java.util.ArrayList

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

class VPStoreAdapter(private var storesList: ArrayList<Store>, fr: FragmentManager)
    : FragmentStatePagerAdapter(fr) {
    companion object {
        var isInitMoreThanKMLimit: Boolean = false

        var locationInfoItem: ItemSubInfoHolder.Companion.LocationInfo? = null
            set(value) {
                field = value
                // The setter cannot suspend, so emission runs in a new coroutine; with no replay,
                // only adapters already collecting receive the value.
                CoroutineScope(SupervisorJob()).launch {
                    publishEvent(value)
                }
            }
        private val _eventBus = MutableSharedFlow<ItemSubInfoHolder.Companion.LocationInfo?>()
        internal suspend fun publishEvent(locationInfoItem: ItemSubInfoHolder.Companion.LocationInfo?) = _eventBus.emit(locationInfoItem)
    }

    var notifyDataChangedFirstTimeFlag: Boolean = true

    init {
        val adapterRef = WeakReference(this)
        CoroutineScope(SupervisorJob()).launch {
            _eventBus.collect { locationInfoItem ->
                val adapter = adapterRef.get() ?: return@collect cancel()
                launch(Dispatchers.Main) {
                    adapter.notifyDataSetChanged()
                    // Clearing the flag turns later notifyStores calls into no-ops.
                    if (adapter.notifyDataChangedFirstTimeFlag) { adapter.notifyDataChangedFirstTimeFlag = false }
                }
            }
        }
    }

    fun notifyStores() {
        // Refreshes at most once, whether that first refresh came from here or from an event.
        if (notifyDataChangedFirstTimeFlag) { notifyDataSetChanged(); notifyDataChangedFirstTimeFlag = false }
    }

    // Returns the fragment for the position (tab)
    override fun getItem(position: Int): Fragment {
        // While location info is set, store indices shift by one; e.g. 3 stores give 4 pages and
        // page 2 shows storesList[1].
        if (position == 0 && additionalViewCount > 0) {
            if (locationInfoItem != null) {
                return ItemSubInfoHolder.newInstance(position, this.count == 1)
            }
            return ItemStore.newInstance(storesList[position - additionalViewCount], position, this.count == 1)
        }
        return ItemStore.newInstance(storesList[position - additionalViewCount], position)
    }

    // Returns the number of pages (tabs)
    override fun getCount(): Int {
        return storesList.size + additionalViewCount
    }

    val additionalViewCount: Int
        get() {
            return if (locationInfoItem != null) 1 else 0
        }

    override fun getItemPosition(obj: Any): Int {
        // Forces every notifyDataSetChanged to recreate fragments, so the info page can appear or
        // disappear.
        return POSITION_NONE
    }
}
