package com.drarano.keslakay.Models;

import io.objectbox.annotation.Entity;

import annotations.NameInDb;
import annotations.Property;

@Entity
public class StoreProduct {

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
    @NameInDb("cost")
    public Double cost;

    @Property
    @NameInDb("price")
    public Double price;

    @Property
    @NameInDb("min_price")
    public Double minPrice;

    /**
     * Carries no annotations, yet StoreProductCursor still writes it. It starts at 0.0, so a new
     * object stores 0 here unless it is set to null.
     */
    public Double convertedPrice = Double.valueOf(0d);

    /**
     * Keep this constructor if others are added, since Java then supplies no default one.
     */
    public StoreProduct() {
    }

}
