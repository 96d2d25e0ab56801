/*
 * Holds one line of a sale for Gson mapping and ObjectBox storage, with the sale and product
 * referenced by the numbers saleId and productId.
 */
package com.drarano.keslakay.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.objectbox.annotation.Entity;

import java.io.Serializable;

@Entity()
public class SaleProduct implements Serializable {

    @Expose
    @SerializedName("id")
    public Long id;

    @Expose
    @SerializedName("sale_id")
    public Long saleId;

    @Expose
    @SerializedName("product_id")
    public Integer productId;

    @Expose
    @SerializedName("original_price")
    public Double originalPrice;

    /**
     * The JSON key rate_id is read into originalRateId, not into a field named rateId.
     */
    @Expose
    @SerializedName("rate_id")
    public Integer originalRateId;

    @Expose
    @SerializedName("cost")
    public Double cost;

    @Expose
    @SerializedName("total")
    public Double total;

    @Expose
    @SerializedName("quantity")
    public Double quantity;

    @Expose
    @SerializedName("comment")
    public String comment;

    @Expose
    @SerializedName("price")
    public Double price;

    @Expose
    @SerializedName("list_price")
    public Double listPrice;

    public Double convertedPrice;
    public String productName;
    public String productCategory;
}
