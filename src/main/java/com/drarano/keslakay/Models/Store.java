/*
 * An ObjectBox entity for a store, also filled from JSON by Gson through the @SerializedName keys.
 * minPrice and commission are primitive booleans, so they default to false when the JSON omits
 * them, while every other scalar field is boxed or a String and can stay null. storeProducts holds
 * the nested list of StoreProduct items from the JSON.
 */
package com.drarano.keslakay.Models;

import io.objectbox.annotation.Entity;

import java.util.List;

import com.google.gson.annotations.SerializedName;
import annotations.Property;

@Entity
public class Store {

    @Property
    @SerializedName("id")
    public Long id;

    @Property
    @SerializedName("name")
    public String name;

    @Property
    @SerializedName("uid")
    public String uid;

    @Property
    @SerializedName("address")
    public String address;

    @Property
    @SerializedName("email")
    public String email;

    @Property
    @SerializedName("phone")
    public String phone;

    @Property
    @SerializedName("rate_id")
    public Integer rateId;

    @Property
    @SerializedName("taxe")
    public Double taxe;

    @Property
    @SerializedName("discount")
    public Double discount;

    /**
     * A primitive field, so it cannot be null; StoreCursor stores it as 1 or 0 on every put.
     */
    @Property
    @SerializedName("min_price")
    public boolean minPrice;

    @Property
    @SerializedName("commission")
    public boolean commission;

    @Property
    @SerializedName("logo_path")
    public String logoPath;

    @Property
    @SerializedName("created_at")
    public String createdAt;

    @Property
    @SerializedName("updated_at")
    public String updatedAt;

    /**
     * The list of StoreProduct objects nested under "store_products" in the JSON.
     */
    @Property
    @SerializedName("store_products")
    public List<StoreProduct> storeProducts;


}
