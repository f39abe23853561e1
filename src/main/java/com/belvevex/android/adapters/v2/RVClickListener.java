/*
 * Callback for a click on a list cell, given the item and its position.
 */
package com.belvevex.android.adapters.v2;

public interface RVClickListener<T> {

    void onCellClick(T item, final int position);
}
