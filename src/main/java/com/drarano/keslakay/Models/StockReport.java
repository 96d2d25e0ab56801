package com.drarano.keslakay.Models;

import io.objectbox.annotation.Entity;

import java.util.Date;

import annotations.NameInDb;
import annotations.Property;

/**
 * Unlike Stock, the store and product ids here are Long. The period bounds are Date values, which
 * the cursor stores as milliseconds.
 */
@Entity
public class StockReport {


    @Property
    @NameInDb("id")
    public Long id;

    @Property
    @NameInDb("created")
    public String created;

    @Property
    @NameInDb("store_id")
    public Long storeId;

    @Property
    @NameInDb("product_id")
    public Long productId;


    @Property
    @NameInDb("initial")
    public Double initial;

    @Property
    @NameInDb("sales")
    public Double sales;

    @Property
    @NameInDb("receivings")
    public Double receivings;

    @Property
    @NameInDb("adjsutements")
    public Double adjustements;

    /**
     * Named "final" in the store because final is a Java keyword.
     */
    @Property
    @NameInDb("final")
    public Double finalStock;

    @Property
    @NameInDb("from_date")
    public Date fromDate;


    @Property
    @NameInDb("to_date")
    public Date toDate;

}
