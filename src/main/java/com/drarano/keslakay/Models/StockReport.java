package com.drarano.keslakay.Models;

import io.objectbox.annotation.Entity;

import java.util.Date;

import com.google.gson.annotations.SerializedName;
import com.google.gson.annotations.Expose;

/**
 * Unlike Stock, the store and product ids here are Long. The period bounds are Date values, which
 * the cursor stores as milliseconds.
 */
@Entity
public class StockReport {


    @Expose
    @SerializedName("id")
    public Long id;

    @Expose
    @SerializedName("created")
    public String created;

    @Expose
    @SerializedName("store_id")
    public Long storeId;

    @Expose
    @SerializedName("product_id")
    public Long productId;


    @Expose
    @SerializedName("initial")
    public Double initial;

    @Expose
    @SerializedName("sales")
    public Double sales;

    @Expose
    @SerializedName("receivings")
    public Double receivings;

    @Expose
    @SerializedName("adjsutements")
    public Double adjustements;

    /**
     * Named "final" in the store because final is a Java keyword.
     */
    @Expose
    @SerializedName("final")
    public Double finalStock;

    @Expose
    @SerializedName("from_date")
    public Date fromDate;


    @Expose
    @SerializedName("to_date")
    public Date toDate;

}
