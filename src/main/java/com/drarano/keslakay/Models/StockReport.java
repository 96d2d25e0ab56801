/*
 * An ObjectBox entity for a stock report row of a product in a store over a date range, filled
 * from JSON by Gson via the @SerializedName keys. Here storeId and productId are Long, and
 * fromDate and toDate are java.util.Date values, which StockReportCursor stores as epoch
 * milliseconds from getTime().
 */
package com.drarano.keslakay.Models;

import io.objectbox.annotation.Entity;

import java.util.Date;

import com.google.gson.annotations.SerializedName;
import annotations.Property;

@Entity
public class StockReport {


    @Property
    @SerializedName("id")
    public Long id;

    @Property
    @SerializedName("created")
    public String created;

    @Property
    @SerializedName("store_id")
    public Long storeId;

    @Property
    @SerializedName("product_id")
    public Long productId;


    @Property
    @SerializedName("initial")
    public Double initial;

    @Property
    @SerializedName("sales")
    public Double sales;

    @Property
    @SerializedName("receivings")
    public Double receivings;

    @Property
    @SerializedName("adjsutements")
    public Double adjustements;

    /**
     * The JSON key "final" is a Java keyword, so it is mapped onto finalStock.
     */
    @Property
    @SerializedName("final")
    public Double finalStock;

    @Property
    @SerializedName("from_date")
    public Date fromDate;


    @Property
    @SerializedName("to_date")
    public Date toDate;

}
