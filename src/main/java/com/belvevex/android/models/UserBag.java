package com.belvevex.android.models;

import com.belvevex.android.v2.rest.models.Order;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;

/**
 * Serializable summary of one user's bag, with non-null defaults for every field except time,
 * which starts null until setTime assigns it.
 */
public class UserBag implements Serializable {
    public String userName="";
    public String userID="";
    public Integer itemsInBagsCount=0;
    public String status="";
    public Date time;
    public ArrayList<Order> orders = new ArrayList<Order>();

    public void setTime(Date deliverydate){
        time = deliverydate;
    }
}
