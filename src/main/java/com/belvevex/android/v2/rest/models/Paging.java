package com.belvevex.android.v2.rest.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Position of a page in a paged list: page is 1-based, pages the number of pages, total the
 * number of items and limit the items per page.
 */
public class Paging implements Serializable {
    @Expose
    @SerializedName("page")
    public Integer page;
    @Expose
    @SerializedName("pages")
    public Integer pages;
    @Expose
    @SerializedName("total")
    public Integer total;
    @Expose
    @SerializedName("limit")
    public Integer limit;
}
