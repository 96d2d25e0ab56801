package com.drarano.keslakay.Models;

import io.objectbox.annotation.Entity;

import com.google.gson.annotations.SerializedName;
import com.google.gson.annotations.Expose;

/**
 * Holds stock figures for one store and product. The date is kept as a String, and every number is
 * boxed, so any of them may be null.
 */
@Entity
public class Stock {


    @Expose
    @SerializedName("id")
    public Long id;

    @Expose
    @SerializedName("store_id")
    public Integer storeId;

    @Expose
    @SerializedName("product_id")
    public Integer productId;

    @Expose
    @SerializedName("stock_date")
    public String stockdate;

    @Expose
    @SerializedName("initial")
    public Double initial;

    @Expose
    @SerializedName("receivings")
    public Double receivings;

    @Expose
    @SerializedName("sales")
    public Double sales;

    @Expose
    @SerializedName("adjustments")
    public Double adjustements;

    /**
     * Stored as "final", which is a Java keyword and so cannot be the field name.
     */
    @Expose
    @SerializedName("final")
    public Double finalStock;
}
