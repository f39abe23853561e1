/*
 * Holds the stores-map screen state as one StoresMapEntity in a StateFlow that the UI reads but
 * cannot write. Each fetch method launches a coroutine in viewModelScope, calls the repository,
 * and copies its result into just its own field (listOfFood or listOfStores), so the food and
 * store results never overwrite each other. An IOException puts its message into the message
 * field, and the lists keep their earlier values.
 */
package com.belvevex.android.v3.shopper.viewmodels.storesMap

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.belvevex.android.v3.models.StoresMapEntity
import com.belvevex.android.v3.shopper.repositories.StoresMapRepositoryImpl
import dagger.hilt.android.lifecycle.HiltViewModel
import java.io.IOException
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class StoresMapViewModel @Inject constructor(
    private val repository: StoresMapRepositoryImpl
) : ViewModel() {
    /**
     * Each fetch has its own job, so starting one cancels only a still-running fetch of the
     * same kind.
     */
    private var fetchJob: Job? = null
    private var storesJob: Job? = null
    /**
     * Holds StoresMapEntity() defaults until a fetch finishes; update applies each copy
     * atomically, so two fetches finishing together keep both fields.
     */
    private val _uiMapState: MutableStateFlow<StoresMapEntity> = MutableStateFlow(StoresMapEntity())
    val uiMapState: StateFlow<StoresMapEntity> = _uiMapState.asStateFlow()

    fun fetchFoodItems(numberItems: Int) {
        // Cancels a food fetch still in flight before starting the new one; a running store fetch
        // is left alone.
        fetchJob?.cancel()
        fetchJob = viewModelScope.launch {
            try {
                val result = repository.getListOfFoodItems(numberItems)
                _uiMapState.update {
                    it.copy(
                        listOfFood = result
                    )
                }
            } catch (e: IOException) {
                _uiMapState.update {
                    it.copy(
                        message = e.message
                    )
                }
            }
        }
    }

    fun fetchStores(numberItems: Int) {
        // Same pattern as fetchFoodItems, but it uses its own job and writes listOfStores.
        storesJob?.cancel()
        storesJob = viewModelScope.launch {
            try {
                val result = repository.getListOfStores(numberItems)
                _uiMapState.update {
                    it.copy(
                        listOfStores = result
                    )
                }
            } catch (e: IOException) {
                _uiMapState.update {
                    it.copy(
                        message = e.message
                    )
                }
            }
        }
    }
}
