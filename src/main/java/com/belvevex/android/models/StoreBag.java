/*
 * Serializable holder for one store's bag: its id, the store id and order items.
 */
package com.belvevex.android.models;

import com.belvevex.android.v2.rest.models.OrderItem;

import java.io.Serializable;
import java.util.ArrayList;

public class StoreBag implements Serializable {
    public String id;

    public String store_id;
    public ArrayList<OrderItem> orders;
}
