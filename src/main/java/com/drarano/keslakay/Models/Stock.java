package com.drarano.keslakay.Models;

import io.objectbox.annotation.Entity;

import annotations.NameInDb;
import annotations.Property;

/**
 * Holds stock figures for one store and product. The date is kept as a String, and every number is
 * boxed, so any of them may be null.
 */
@Entity
public class Stock {


    @Property
    @NameInDb("id")
    public Long id;

    @Property
    @NameInDb("store_id")
    public Integer storeId;

    @Property
    @NameInDb("product_id")
    public Integer productId;

    @Property
    @NameInDb("stock_date")
    public String stockdate;

    @Property
    @NameInDb("initial")
    public Double initial;

    @Property
    @NameInDb("receivings")
    public Double receivings;

    @Property
    @NameInDb("sales")
    public Double sales;

    @Property
    @NameInDb("adjustments")
    public Double adjustements;

    /**
     * Stored as "final", which is a Java keyword and so cannot be the field name.
     */
    @Property
    @NameInDb("final")
    public Double finalStock;
}
