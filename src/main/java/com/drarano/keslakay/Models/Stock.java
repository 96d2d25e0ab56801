/*
 * An ObjectBox entity for one stock record of a product in a store, also mapped from JSON by Gson
 * through the @SerializedName keys. Every field is a boxed type, so a key absent from the JSON
 * leaves it null, and StockCursor then stores no value for it.
 */
package com.drarano.keslakay.Models;

import io.objectbox.annotation.Entity;

import com.google.gson.annotations.SerializedName;
import annotations.Property;

@Entity
public class Stock {


    @Property
    @SerializedName("id")
    public Long id;

    @Property
    @SerializedName("store_id")
    public Integer storeId;

    @Property
    @SerializedName("product_id")
    public Integer productId;

    @Property
    @SerializedName("stock_date")
    public String stockdate;

    @Property
    @SerializedName("initial")
    public Double initial;

    @Property
    @SerializedName("receivings")
    public Double receivings;

    @Property
    @SerializedName("sales")
    public Double sales;

    @Property
    @SerializedName("adjustments")
    public Double adjustements;

    /**
     * The JSON key "final" is a Java keyword, so it is mapped onto finalStock.
     */
    @Property
    @SerializedName("final")
    public Double finalStock;
}
