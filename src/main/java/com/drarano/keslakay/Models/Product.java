package com.drarano.keslakay.Models;

import annotations.NameInDb;
import annotations.Property;
import io.objectbox.annotation.Entity;

import java.io.Serializable;

/**
 * Serializable entity with nullable Integer ids alongside the category, group and rate objects.
 */
@Entity
public class Product implements Serializable{

    @Property
    @NameInDb("id")
    public Long id;

    @Property
    @NameInDb("name")
    public String name;

    @Property
    @NameInDb("user_id")
    public Integer userId;

    @Property
    @NameInDb("category_id")
    public Integer categoryId;

    @Property
    @NameInDb("category")
    public Category category;

    /**
     * The field groupId is stored under "groupe_id".
     */
    @Property
    @NameInDb("groupe_id")
    public Integer groupId;

    @Property
    @NameInDb("group")
    public Group group;

    @Property
    @NameInDb("rate_id")
    public Integer rateId;

    @Property
    @NameInDb("rate")
    public Rate rate;

    @Property
    @NameInDb("price")
    public Double price;

    @Property
    @NameInDb("min_price")
    public Double minPrice;

    @Property
    @NameInDb("cost")
    public Double cost;

    @Property
    @NameInDb("barcode")
    public String barcode;

    @Property
    @NameInDb("image_url")
    public String imageUrl;

    /**
     * New products default to true.
     */
    @Property
    @NameInDb("status")
    public boolean status = true;

    /**
     * These price fields start at 0 rather than null, so unboxing them is safe until something
     * sets one to null.
     */
    public Double storePrice = 0D;

    public Double defaultPrice = 0D;

    public Double defaultMinPrice = 0D;

    public Double convertedPrice = 0D;

    public Double convertedMinPrice = 0D;

    /**
     * Defaults to TRUE, as in Legal.
     */
    public Boolean sync = Boolean.TRUE;
}
