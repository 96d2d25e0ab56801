/*
 * An ObjectBox entity for a product's cost, price and minimum price in one store, read from JSON
 * by Gson through the @SerializedName keys. convertedPrice has no JSON name and starts at 0.0, so
 * StoreProductCursor writes a value for it unless it has been set to null.
 */
package com.drarano.keslakay.Models;

import io.objectbox.annotation.Entity;

import com.google.gson.annotations.SerializedName;
import annotations.Property;

@Entity
public class StoreProduct {

    @Property
    @SerializedName("id")
    public Long id;

    @Property
    @SerializedName("store_id")
    public Integer storeId;

    @Property
    @SerializedName("product_id")
    public Integer productId;

    @Property
    @SerializedName("cost")
    public Double cost;

    @Property
    @SerializedName("price")
    public Double price;

    @Property
    @SerializedName("min_price")
    public Double minPrice;

    /**
     * Starts at 0.0 instead of null, so the cursor sends its property id and stores zero until a
     * value is set.
     */
    public Double convertedPrice = Double.valueOf(0d);

    public StoreProduct() {
    }

}
