// Stand-in for Iterable's Android SDK (not served): one cart or purchase line.
package com.iterable.iterableapi;

public class CommerceItem {
    public final String id;
    public final String name;
    public final double price;
    public final int quantity;

    public CommerceItem(String id, String name, double price, int quantity) {
        this.id = id;
        this.name = name;
        this.price = price;
        this.quantity = quantity;
    }

    @Override
    public String toString() {
        return quantity + " x " + name + " (" + id + ") @ " + price;
    }
}
