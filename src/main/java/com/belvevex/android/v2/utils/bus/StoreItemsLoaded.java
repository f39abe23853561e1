/*
 * A bus event that can carry a FoodByStoreResponse. The no-argument constructor leaves the payload
 * null, so subscribers must handle a missing response.
 */
package com.belvevex.android.v2.utils.bus;

import com.belvevex.android.v2.rest.models.response.FoodByStoreResponse;

public class StoreItemsLoaded {


    private FoodByStoreResponse foodByStoreResponse;

    public StoreItemsLoaded() {

    }

    public StoreItemsLoaded(FoodByStoreResponse foodByStoreResponse) {
        this.foodByStoreResponse = foodByStoreResponse;
    }

    public FoodByStoreResponse getFoodByStoreResponse() {
        return foodByStoreResponse;
    }
}
