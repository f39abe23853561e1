/*
 * A serializable record of one day's store hours: the day, its opening and closing times as
 * strings, and a closed flag.
 */
package com.belvevex.android.models;

import java.io.Serializable;

public class StoreOpenHour implements Serializable {

    public String day;
    public String openhour;
    public String closehour;
    public boolean closed;

    public StoreOpenHour(boolean _closed, String _day, String _openhour, String _closehour){
        closed = _closed;
        day = _day;
        openhour = _openhour;
        closehour = _closehour;
    }
}
