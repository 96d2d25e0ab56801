package com.drarano.keslakay.Models;

import io.objectbox.annotation.Entity;

import java.util.List;

import annotations.NameInDb;
import annotations.Property;

@Entity
public class Store {

    @Property
    @NameInDb("id")
    public Long id;

    @Property
    @NameInDb("name")
    public String name;

    @Property
    @NameInDb("uid")
    public String uid;

    @Property
    @NameInDb("address")
    public String address;

    @Property
    @NameInDb("email")
    public String email;

    @Property
    @NameInDb("phone")
    public String phone;

    @Property
    @NameInDb("rate_id")
    public Integer rateId;

    @Property
    @NameInDb("taxe")
    public Double taxe;

    @Property
    @NameInDb("discount")
    public Double discount;

    /**
     * Primitive booleans, unlike the boxed fields, can never be null. The cursor always writes
     * them as 1 or 0, and an unset value is stored as false.
     */
    @Property
    @NameInDb("min_price")
    public boolean minPrice;

    @Property
    @NameInDb("commission")
    public boolean commission;

    @Property
    @NameInDb("logo_path")
    public String logoPath;

    @Property
    @NameInDb("created_at")
    public String createdAt;

    @Property
    @NameInDb("updated_at")
    public String updatedAt;

    /**
     * StoreCursor.put has no slot for this list, so putting a Store does not write it.
     */
    @Property
    @NameInDb("store_products")
    public List<StoreProduct> storeProducts;


}
