/*
 * An entity linking a store to a rate, with the sales rate and the exchange sales and purchase
 * rates, filled from JSON by Gson through the @SerializedName keys. The rate and store fields hold
 * nested Rate and Store objects, and the no-argument constructor lets empty instances be created
 * before their fields are filled.
 */
package com.drarano.keslakay.Models;

import io.objectbox.annotation.Entity;

import com.google.gson.annotations.SerializedName;
import annotations.Property;

@Entity
public class StoreRate {

    @Property
    @SerializedName("id")
    public Long id;

    @Property
    @SerializedName("store_id")
    public Integer storeId;

    @Property
    @SerializedName("rate_id")
    public Integer rateId;

    @Property
    @SerializedName("sales_rate")
    public Double salesRate;

    @Property
    @SerializedName("exchange_sales_rate")
    public Double exchangeSalesRate;

    @Property
    @SerializedName("exchange_purchase_rate")
    public Double exchangePurchaseRate;

    @Property
    @SerializedName("rate")
    public Rate rate;

    @Property
    @SerializedName("store")
    public Store store;

    public StoreRate() {
    }


}
