package com.drarano.keslakay.Models;

import com.google.gson.annotations.SerializedName;
import com.google.gson.annotations.Expose;
import io.objectbox.annotation.Entity;

import java.io.Serializable;
import java.util.Date;

@Entity
public class Payment implements Serializable {

    @Expose
    @SerializedName("id")
    public Long id;

    @Expose
    @SerializedName("customer_id")
    public Long customerId;

    @Expose
    @SerializedName("sale_id")
    public Long saleId;

    @Expose
    @SerializedName("memo")
    public String memo;

    /**
     * amount, credit and dailyRate are nullable; a null one is skipped on put.
     */
    @Expose
    @SerializedName("amount")
    public Double amount;

    /**
     * Carries no annotations, unlike its neighbours. PaymentCursor stores it as epoch
     * milliseconds, apart from the createdAt string.
     */
    public Date created;

    @Expose
    @SerializedName("created_at")
    public String createdAt;

    @Expose
    @SerializedName("method_id")
    public Long methodId;

    @Expose
    @SerializedName("rate_id")
    public Long rateId;

    @Expose
    @SerializedName("credit")
    public Double credit;

    @Expose
    @SerializedName("user_id")
    public Long userId;

    @Expose
    @SerializedName("daily_rate")
    public Double dailyRate;
}
