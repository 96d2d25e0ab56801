/*
 * Holds a payment as an ObjectBox entity whose annotated fields Gson maps to snake_case JSON keys;
 * PaymentCursor writes every field, including created.
 */
package com.drarano.keslakay.Models;

import com.google.gson.annotations.SerializedName;
import annotations.Property;
import io.objectbox.annotation.Entity;

import java.io.Serializable;
import java.util.Date;

@Entity
public class Payment implements Serializable {

    @Property
    @SerializedName("id")
    public Long id;

    @Property
    @SerializedName("customer_id")
    public Long customerId;

    @Property
    @SerializedName("sale_id")
    public Long saleId;

    @Property
    @SerializedName("memo")
    public String memo;

    @Property
    @SerializedName("amount")
    public Double amount;

    /**
     * Has no annotations, yet PaymentCursor stores it as epoch milliseconds; createdAt is a
     * separate text field.
     */
    public Date created;

    @Property
    @SerializedName("created_at")
    public String createdAt;

    @Property
    @SerializedName("method_id")
    public Long methodId;

    @Property
    @SerializedName("rate_id")
    public Long rateId;

    @Property
    @SerializedName("credit")
    public Double credit;

    @Property
    @SerializedName("user_id")
    public Long userId;

    @Property
    @SerializedName("daily_rate")
    public Double dailyRate;
}
