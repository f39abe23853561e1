/*
 * A bus event that carries a SavingsResponse to its subscribers. The payload is set once in the
 * constructor.
 */
package com.belvevex.android.v2.utils.bus;

import com.belvevex.android.v2.rest.models.response.SavingsResponse;

public class MetricsEvent {

    private SavingsResponse data;

    public MetricsEvent(SavingsResponse data) {
        this.data = data;
    }

    public SavingsResponse getData() {
        return data;
    }

}
