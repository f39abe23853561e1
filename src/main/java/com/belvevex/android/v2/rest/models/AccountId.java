package com.belvevex.android.v2.rest.models;

import java.io.Serializable;

/**
 * The id of the payment account a store belongs to. The server sends it as a plain string.
 */
public class AccountId implements Serializable {

    private final String id;

    public AccountId(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    @Override
    public String toString() {
        return id;
    }
}
