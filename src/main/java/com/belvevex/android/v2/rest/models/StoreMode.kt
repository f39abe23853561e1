package com.belvevex.android.v2.rest.models

/**
 * Affects pin icon for store on map:
 * [CURRENT], store is active and has items
 * [ACTIVE], store is not active and has items
 * [INACTIVE], store has no items
 */

enum class StoreMode { CURRENT, ACTIVE, INACTIVE }
