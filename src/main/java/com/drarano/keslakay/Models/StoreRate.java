package com.drarano.keslakay.Models;

import io.objectbox.annotation.Entity;

import annotations.NameInDb;
import annotations.Property;

@Entity
public class StoreRate {

    @Property
    @NameInDb("id")
    public Long id;

    @Property
    @NameInDb("store_id")
    public Integer storeId;

    @Property
    @NameInDb("rate_id")
    public Integer rateId;

    @Property
    @NameInDb("sales_rate")
    public Double salesRate;

    @Property
    @NameInDb("exchange_sales_rate")
    public Double exchangeSalesRate;

    @Property
    @NameInDb("exchange_purchase_rate")
    public Double exchangePurchaseRate;

    /**
     * rate and store hold whole Rate and Store objects, kept beside the separate storeId and
     * rateId fields.
     */
    @Property
    @NameInDb("rate")
    public Rate rate;

    @Property
    @NameInDb("store")
    public Store store;

    /**
     * Keep this constructor if others are added, since Java only supplies a default one when none
     * is declared.
     */
    public StoreRate() {
    }


}
