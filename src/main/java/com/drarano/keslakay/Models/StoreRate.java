package com.drarano.keslakay.Models;

import io.objectbox.annotation.Entity;

import com.google.gson.annotations.SerializedName;
import com.google.gson.annotations.Expose;

@Entity
public class StoreRate {

    @Expose
    @SerializedName("id")
    public Long id;

    @Expose
    @SerializedName("store_id")
    public Integer storeId;

    @Expose
    @SerializedName("rate_id")
    public Integer rateId;

    @Expose
    @SerializedName("sales_rate")
    public Double salesRate;

    @Expose
    @SerializedName("exchange_sales_rate")
    public Double exchangeSalesRate;

    @Expose
    @SerializedName("exchange_purchase_rate")
    public Double exchangePurchaseRate;

    /**
     * rate and store hold whole Rate and Store objects, kept beside the separate storeId and
     * rateId fields.
     */
    @Expose
    @SerializedName("rate")
    public Rate rate;

    @Expose
    @SerializedName("store")
    public Store store;

    /**
     * Keep this constructor if others are added, since Java only supplies a default one when none
     * is declared.
     */
    public StoreRate() {
    }


}
