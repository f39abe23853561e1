/*
 * Maps each Store to its FoodByStoreResponse, keeping entries in insertion order.
 */
package com.belvevex.android.v2.rest.models

import com.belvevex.android.v2.rest.models.response.FoodByStoreResponse

class StoresWithItems : LinkedHashMap<Store, FoodByStoreResponse>()
