/*
 * A bus event carrying a position as a String, set in the constructor and read back unchanged.
 */
package com.belvevex.android.v2.utils.bus;

public class ItemFragmentViewCreatedEvent {

    private String position;

    public ItemFragmentViewCreatedEvent (String position) {

        this.position =  position;

    }

    public String getPosition () {

        return position;

    }

}
