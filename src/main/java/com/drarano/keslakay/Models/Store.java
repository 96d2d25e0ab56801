package com.drarano.keslakay.Models;

import io.objectbox.annotation.Entity;

import java.util.List;

import com.google.gson.annotations.SerializedName;
import com.google.gson.annotations.Expose;

@Entity
public class Store {

    @Expose
    @SerializedName("id")
    public Long id;

    @Expose
    @SerializedName("name")
    public String name;

    @Expose
    @SerializedName("uid")
    public String uid;

    @Expose
    @SerializedName("address")
    public String address;

    @Expose
    @SerializedName("email")
    public String email;

    @Expose
    @SerializedName("phone")
    public String phone;

    @Expose
    @SerializedName("rate_id")
    public Integer rateId;

    @Expose
    @SerializedName("taxe")
    public Double taxe;

    @Expose
    @SerializedName("discount")
    public Double discount;

    /**
     * Primitive booleans, unlike the boxed fields, can never be null. The cursor always writes
     * them as 1 or 0, and an unset value is stored as false.
     */
    @Expose
    @SerializedName("min_price")
    public boolean minPrice;

    @Expose
    @SerializedName("commission")
    public boolean commission;

    @Expose
    @SerializedName("logo_path")
    public String logoPath;

    @Expose
    @SerializedName("created_at")
    public String createdAt;

    @Expose
    @SerializedName("updated_at")
    public String updatedAt;

    /**
     * StoreCursor.put has no slot for this list, so putting a Store does not write it.
     */
    @Expose
    @SerializedName("store_products")
    public List<StoreProduct> storeProducts;


}
