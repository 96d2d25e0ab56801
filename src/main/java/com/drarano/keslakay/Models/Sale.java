/*
 * Holds one sale with its Gson field names and is stored as an ObjectBox entity. SaleCursor.put
 * stores every scalar field, with created as epoch milliseconds, but writes neither list, so
 * saleProducts and payments are held only in memory and in JSON.
 */
package com.drarano.keslakay.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.objectbox.annotation.Entity;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

@Entity()
public class Sale implements Serializable {

    public boolean sync;

    @Expose
    @SerializedName("id")
    public Long id;

    @Expose
    @SerializedName("created_at")
    public String createdAt;

    @Expose
    @SerializedName("sale_number")
    public String saleNumber;

    @Expose
    @SerializedName("rate_id")
    public Long rateId;

    @Expose
    @SerializedName("user_id")
    public Long userId;

    @Expose
    @SerializedName("store_id")
    public Integer storeId;

    @Expose
    @SerializedName("customer_id")
    public Long customerId;

    @Expose
    @SerializedName("device_id")
    public Long deviceId;

    @Expose
    @SerializedName("change_rate_id")
    public Long changeRateId;

    @Expose
    @SerializedName("change_rate")
    public Double changeRate;

    @Expose
    @SerializedName("discount")
    public Double discount;

    @Expose
    @SerializedName("change")
    public Double change;

    @Expose
    @SerializedName("commission")
    public Double commission;

    @Expose
    @SerializedName("points")
    public Double points;

    @Expose
    @SerializedName("daily_rate")
    public Double dailyRate;

    @Expose
    @SerializedName("taxe")
    public Double taxe;

    @Expose
    @SerializedName("subtotal")
    public Double subTotal;

    @Expose
    @SerializedName("total")
    public Double total;

    @Expose
    @SerializedName("sale_products")
    public List<SaleProduct> saleProducts;

    @Expose
    @SerializedName("payments")
    public List<Payment> payments;


    @Expose
    @SerializedName("status")
    public boolean status;

    public Date created;
}
