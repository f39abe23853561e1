/*
 * Holds event state shared by several screens: location-permission state read from the
 * LocationManager singleton, a store-map event holder and a global event holder. Each event has a
 * pair of methods. One launches a coroutine in viewModelScope that copies the current holder with
 * one field set to a new event object and emits it. The matching drop method puts that field back
 * to DefaultEventState, so a collector that reacts and then drops handles each event once. The
 * pickup count comes from GlobalRepository and is written into the global holder the same way.
 */
package com.belvevex.android.v2.mvvm

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.belvevex.android.v2.location.LocationManager
import com.belvevex.android.v2.manager.UserStorage
import com.belvevex.android.v2.rest.models.Store
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class GlobalViewModel @Inject constructor(
    private val userStorage: UserStorage,
    private val globalRepository: GlobalRepository
) : ViewModel() {

    /**
     * The getter calls LocationManager.inst() on every access and returns that singleton's flow,
     * so permission state is owned there and none is kept in this view model.
     */
    val locationManagerStateFlow: StateFlow<PermissionHandler>
        get() = LocationManager.inst().stateFlow

    /**
     * The same location permission states under the names the screens collect them by.
     */
    val permissionEventState: StateFlow<PermissionHandler>
        get() = locationManagerStateFlow

    val permissionState: StateFlow<PermissionHandler>
        get() = locationManagerStateFlow

    /**
     * Resets only the given event type inside LocationManager; the other permission events keep
     * their current values.
     */
    fun dropPermissionEventToDefault(eventType: EventType) {
        LocationManager.inst().dropPermissionEventToDefault(eventType)
    }

    /**
     * Expression body, so callers get back whatever setPermissionGrantedState returns.
     */
    fun setPermissionGranted() = LocationManager.inst().setPermissionGrantedState()

    /**
     * Starts from a default-constructed StoreEventHandler. Every update uses copy, so fields that
     * are not being changed keep their earlier values, e.g. a pending showStoreEvent survives an
     * onMapMoved call.
     */
    private val _storeMapEventStateFlow = MutableStateFlow(StoreEventHandler())
    val storeMapEventStateFlow = _storeMapEventStateFlow.asStateFlow()

    /**
     * The store-map events under the name the guest map collects them by.
     */
    val eventState: StateFlow<StoreEventHandler>
        get() = storeMapEventStateFlow

    /**
     * Works the same way as the store-map holder, but carries events that are not tied to the map:
     * user profile, menu item changes and the pickups count.
     */
    private val _globalEventStateFlow = MutableStateFlow(GlobalEventHandler())
    val globalEventStateFlow = _globalEventStateFlow.asStateFlow()

    /**
     * Each of these methods returns the launched Job. The new holder is built from value when the
     * coroutine runs, not when the method is called.
     */
    fun onMapMoved() = viewModelScope.launch {
        _storeMapEventStateFlow.emit(_storeMapEventStateFlow.value.copy(onMapMovedEvent = OnMapMovedEvent()))
    }

    fun dropToDefaultMapEvent() = viewModelScope.launch {
        _storeMapEventStateFlow.emit(_storeMapEventStateFlow.value.copy(onMapMovedEvent = DefaultEventState()))
    }

    fun purchaseConfirmedEvent() = viewModelScope.launch {
        _storeMapEventStateFlow.emit(_storeMapEventStateFlow.value.copy(purchaseConfirmedEvent = PurchaseConfirmEvent()))
    }

    fun dropPurchaseConfirmedEventToDefault() = viewModelScope.launch {
        _storeMapEventStateFlow.emit(_storeMapEventStateFlow.value.copy(purchaseConfirmedEvent = DefaultEventState()))
    }

    fun showStoreEvent(store: Store) = viewModelScope.launch {
        _storeMapEventStateFlow.emit(_storeMapEventStateFlow.value.copy(showStoreEvent = ShowStoreEvent(store)))
    }

    fun dropShowStoreEventToDefault() = viewModelScope.launch {
        _storeMapEventStateFlow.emit(_storeMapEventStateFlow.value.copy(showStoreEvent = DefaultEventState()))
    }

    fun storeItemsLoadedEvent() = viewModelScope.launch {
        _storeMapEventStateFlow.emit(_storeMapEventStateFlow.value.copy(storeItemsLoadedEvent = StoreItemsLoadedEvent()))
    }

    fun dropStoreItemsLoadedEventToDefault() = viewModelScope.launch {
        _storeMapEventStateFlow.emit(_storeMapEventStateFlow.value.copy(storeItemsLoadedEvent = DefaultEventState()))
    }

    /**
     * If accountId or its id is null, nothing is saved, but the selection is still emitted.
     * fromMap travels inside StoreSelectedEvent so collectors can tell where the selection came
     * from.
     */
    fun storeSelectedEvent(store: Store, fromMap: Boolean) = viewModelScope.launch {
        // Remember the selected store's account before publishing the selection
        store.accountId?.let {accountId ->
            accountId.id?.let {
                userStorage.saveSelectedStoreAccountId(it)
            }
        }
        // Runs in the same coroutine after the save, so a collector handling this event already
        // finds the account id in UserStorage.
        _storeMapEventStateFlow.emit(_storeMapEventStateFlow.value.copy(storeSelectedEvent = StoreSelectedEvent(store, fromMap)))
    }

    fun dropStoreSelectedEventToDefault() = viewModelScope.launch {
        _storeMapEventStateFlow.emit(_storeMapEventStateFlow.value.copy(storeSelectedEvent = DefaultEventState()))
    }

    fun storeLoadedEvent() = viewModelScope.launch {
        _storeMapEventStateFlow.emit(_storeMapEventStateFlow.value.copy(storesLoadedEvent = StoresLoadedEvent()))
    }

    fun dropStoreLoadedEventToDefault() = viewModelScope.launch {
        _storeMapEventStateFlow.emit(_storeMapEventStateFlow.value.copy(storesLoadedEvent = DefaultEventState()))
    }

    fun itemFragmentViewCreatedEvent(position: String?) = viewModelScope.launch {
        _storeMapEventStateFlow.emit(_storeMapEventStateFlow.value.copy(itemFragmentViewCreatedEvent = ItemFragmentViewCreatedEvent(position)))
    }

    fun dropItemFragmentViewCreatedEventToDefault() = viewModelScope.launch {
        _storeMapEventStateFlow.emit(_storeMapEventStateFlow.value.copy(itemFragmentViewCreatedEvent = DefaultEventState()))
    }

    fun backFromStoreDetailEvent() = viewModelScope.launch {
        _storeMapEventStateFlow.emit(_storeMapEventStateFlow.value.copy(backFromStoreDetailsEvent = BackFromStoreDetailsEvent()))
    }

    fun dropBackFromStoreDetailEventToDefault() = viewModelScope.launch {
        _storeMapEventStateFlow.emit(_storeMapEventStateFlow.value.copy(backFromStoreDetailsEvent = DefaultEventState()))
    }

    fun userProfileEvent() = viewModelScope.launch {
        _globalEventStateFlow.emit(_globalEventStateFlow.value.copy(userProfileEvent = UserProfileEvent()))
    }

    fun dropUserProfileEventToDefault() = viewModelScope.launch {
        _globalEventStateFlow.emit(_globalEventStateFlow.value.copy(userProfileEvent = DefaultEventState()))
    }

    fun onMenuItemChangedEvent(id: Int) = viewModelScope.launch {
        _globalEventStateFlow.emit(_globalEventStateFlow.value.copy(onMenuItemChanged = OnMenuItemChanged(id)))
    }

    fun dropOnMenuItemChangedEventToDefault() = viewModelScope.launch {
        _globalEventStateFlow.emit(_globalEventStateFlow.value.copy(onMenuItemChanged = DefaultEventState()))
    }

    /**
     * Unlike the other methods, this returns Unit rather than the Job. Each call starts its own
     * collector, which runs until the repository flow completes or viewModelScope is cancelled.
     */
    fun updatePickupsBadge() {
        viewModelScope.launch {
            globalRepository.updatePickupCount().collect {
                // Each emitted count replaces pickupsCount only, leaving pending profile or menu
                // events untouched.
                _globalEventStateFlow.emit(_globalEventStateFlow.value.copy(pickupsCount = it))
            }
        }
    }
}
