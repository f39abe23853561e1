/*
 * An empty bus event whose only information is its type.
 */
package com.belvevex.android.v2.utils.bus;

public class PurchaseConfirmedEvent {

    public PurchaseConfirmedEvent () {

    }
}
