/*
 * Holds a product as an ObjectBox entity whose annotated fields Gson maps to JSON keys. The linked
 * category, group and rate objects sit next to their Integer ids.
 */
package com.drarano.keslakay.Models;

import com.google.gson.annotations.SerializedName;
import annotations.Property;
import io.objectbox.annotation.Entity;

import java.io.Serializable;

@Entity
public class Product implements Serializable{

    @Property
    @SerializedName("id")
    public Long id;

    @Property
    @SerializedName("name")
    public String name;

    @Property
    @SerializedName("user_id")
    public Integer userId;

    @Property
    @SerializedName("category_id")
    public Integer categoryId;

    @Property
    @SerializedName("category")
    public Category category;

    /**
     * The field groupId is sent in JSON under "groupe_id".
     */
    @Property
    @SerializedName("groupe_id")
    public Integer groupId;

    @Property
    @SerializedName("group")
    public Group group;

    @Property
    @SerializedName("rate_id")
    public Integer rateId;

    @Property
    @SerializedName("rate")
    public Rate rate;

    @Property
    @SerializedName("price")
    public Double price;

    @Property
    @SerializedName("min_price")
    public Double minPrice;

    @Property
    @SerializedName("cost")
    public Double cost;

    @Property
    @SerializedName("barcode")
    public String barcode;

    @Property
    @SerializedName("image_url")
    public String imageUrl;

    /**
     * Defaults to true for a product built in code rather than read from JSON.
     */
    @Property
    @SerializedName("status")
    public boolean status = true;

    /**
     * These price fields carry no JSON name annotation and start at 0 rather than null, so
     * arithmetic on a new product does not unbox a null.
     */
    public Double storePrice = 0D;

    public Double defaultPrice = 0D;

    public Double defaultMinPrice = 0D;

    public Double convertedPrice = 0D;

    public Double convertedMinPrice = 0D;

    /**
     * Starts TRUE for a newly built product.
     */
    public Boolean sync = Boolean.TRUE;
}
