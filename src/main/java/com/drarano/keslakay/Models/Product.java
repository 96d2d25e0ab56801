package com.drarano.keslakay.Models;

import com.google.gson.annotations.SerializedName;
import com.google.gson.annotations.Expose;
import io.objectbox.annotation.Entity;

import java.io.Serializable;

/**
 * Serializable entity with nullable Integer ids alongside the category, group and rate objects.
 */
@Entity
public class Product implements Serializable{

    @Expose
    @SerializedName("id")
    public Long id;

    @Expose
    @SerializedName("name")
    public String name;

    @Expose
    @SerializedName("user_id")
    public Integer userId;

    @Expose
    @SerializedName("category_id")
    public Integer categoryId;

    @Expose
    @SerializedName("category")
    public Category category;

    /**
     * The field groupId is sent in JSON under "groupe_id".
     */
    @Expose
    @SerializedName("groupe_id")
    public Integer groupId;

    @Expose
    @SerializedName("group")
    public Group group;

    @Expose
    @SerializedName("rate_id")
    public Integer rateId;

    @Expose
    @SerializedName("rate")
    public Rate rate;

    @Expose
    @SerializedName("price")
    public Double price;

    @Expose
    @SerializedName("min_price")
    public Double minPrice;

    @Expose
    @SerializedName("cost")
    public Double cost;

    @Expose
    @SerializedName("barcode")
    public String barcode;

    @Expose
    @SerializedName("image_url")
    public String imageUrl;

    /**
     * New products default to true.
     */
    @Expose
    @SerializedName("status")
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
