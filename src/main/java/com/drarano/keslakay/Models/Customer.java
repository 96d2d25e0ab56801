/*
 * Customer record with contact details, a discount, HTG and USD balances, a credit limit, a points
 * balance, and its store held both as storeId and as a Store object. CustomerCursor writes the id,
 * the text fields and the number fields to the store.
 */
package com.drarano.keslakay.Models;

import io.objectbox.annotation.Entity;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Entity

public class Customer {
    @Expose
    @SerializedName("id")
    public Long id;
    @Expose
    @SerializedName("full_name")
    public String fullName;
    @Expose
    @SerializedName("phone")
    public String phone;
    @Expose
    @SerializedName("address")
    public String address;
    @Expose
    @SerializedName("email")
    public String email;
    @Expose
    @SerializedName("discount")
    public Double discount;
    @Expose
    @SerializedName("htg_balance")
    public Double htgBalance;
    @Expose
    @SerializedName("usd_balance")
    public Double usdBalance;
    @Expose
    @SerializedName("credit_limit")
    public Double creditLimit;
    @Expose
    @SerializedName("points_balance")
    public Double pointsBalance;
    @Expose
    @SerializedName("store_id")
    public Integer storeId;
    @Expose
    @SerializedName("store")
    public Store store;

}
