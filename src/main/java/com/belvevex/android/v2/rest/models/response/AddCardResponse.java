/*
 * Gson model for the reply to adding a card: the card is read from the "success" key and any
 * failure text from "error".
 */
package com.belvevex.android.v2.rest.models.response;

import com.belvevex.android.v2.rest.models.Card;
import com.google.gson.annotations.SerializedName;

public class AddCardResponse {
    @SerializedName("success")
    private Card card;

    @SerializedName("error")
    public String error;

    public Card getCard() {
        return card;
    }
}
