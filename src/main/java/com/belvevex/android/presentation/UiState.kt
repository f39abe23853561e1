/*
 * Screen state is loading, success, or an error that carries displayable text.
 */
package com.belvevex.android.presentation

sealed class UiState {
    object Loading : UiState()
    object Success : UiState()

    data class Error(
        val errorMessage: UiText
    ) : UiState()
}
