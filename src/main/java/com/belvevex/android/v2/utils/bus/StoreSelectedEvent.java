/*
 * A bus event pairing a selected Store with a flag that tells whether the selection came from the
 * map. Both values are fixed at construction.
 */
package com.belvevex.android.v2.utils.bus;

import com.belvevex.android.v2.rest.models.Store;

public class StoreSelectedEvent {
    private boolean fromMap;
    private Store store;

    public StoreSelectedEvent(Store store, boolean fromMap) {
        this.store = store;
        this.fromMap = fromMap;
    }

    public boolean isFromMap() {
        return fromMap;
    }

    public Store getStore() {
        return store;
    }
}
