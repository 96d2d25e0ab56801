/*
 * Holds one product report row, mapped to JSON through Gson's @Expose and @SerializedName names
 * and stored as an ObjectBox entity. ProductReportCursor leaves each null field unset and stores
 * the two dates as epoch milliseconds.
 */
package com.drarano.keslakay.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.objectbox.annotation.Entity;

import java.util.Date;

@Entity
public class ProductReport {
    @Expose
    @SerializedName("id")
    public Long id;

    @Expose
    @SerializedName("product_id")
    public Long productId;

    @Expose
    @SerializedName("rate_id")
    public Long rateId;

    @Expose
    @SerializedName("rate")
    public Double rate;

    @Expose
    @SerializedName("quantity")
    public Double quantity;

    @Expose
    @SerializedName("total")
    public Double total;

    @Expose
    @SerializedName("from_date")
    public Date fromDate;

    @Expose
    @SerializedName("to_date")
    public Date toDate;

    @Expose
    @SerializedName("created")
    public String created;
}
