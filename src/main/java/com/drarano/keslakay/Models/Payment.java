package com.drarano.keslakay.Models;

import annotations.NameInDb;
import annotations.Property;
import io.objectbox.annotation.Entity;

import java.io.Serializable;
import java.util.Date;

@Entity
public class Payment implements Serializable {

    @Property
    @NameInDb("id")
    public Long id;

    @Property
    @NameInDb("customer_id")
    public Long customerId;

    @Property
    @NameInDb("sale_id")
    public Long saleId;

    @Property
    @NameInDb("memo")
    public String memo;

    /**
     * amount, credit and dailyRate are nullable; a null one is skipped on put.
     */
    @Property
    @NameInDb("amount")
    public Double amount;

    /**
     * Carries no annotations, unlike its neighbours. PaymentCursor stores it as epoch
     * milliseconds, apart from the createdAt string.
     */
    public Date created;

    @Property
    @NameInDb("created_at")
    public String createdAt;

    @Property
    @NameInDb("method_id")
    public Long methodId;

    @Property
    @NameInDb("rate_id")
    public Long rateId;

    @Property
    @NameInDb("credit")
    public Double credit;

    @Property
    @NameInDb("user_id")
    public Long userId;

    @Property
    @NameInDb("daily_rate")
    public Double dailyRate;
}
