/*
 * A bus event carrying the StoreBase to show, set once in the constructor and returned by
 * getStore.
 */
package com.belvevex.android.v2.utils.bus;

import com.belvevex.android.v2.rest.models.StoreBase;

public class ShowStoreEvent {
    private StoreBase store;

    public ShowStoreEvent(StoreBase store) {
        this.store = store;
    }

    public StoreBase getStore() {
        return store;
    }
}
