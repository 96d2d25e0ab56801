package com.drarano.keslakay.Models;

import io.objectbox.annotation.Entity;

import com.google.gson.annotations.SerializedName;
import com.google.gson.annotations.Expose;

@Entity
public class StoreProduct {

    @Expose
    @SerializedName("id")
    public Long id;

    @Expose
    @SerializedName("store_id")
    public Integer storeId;

    @Expose
    @SerializedName("product_id")
    public Integer productId;

    @Expose
    @SerializedName("cost")
    public Double cost;

    @Expose
    @SerializedName("price")
    public Double price;

    @Expose
    @SerializedName("min_price")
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
