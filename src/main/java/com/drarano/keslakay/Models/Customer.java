package com.drarano.keslakay.Models;

import io.objectbox.annotation.Entity;

@Entity

public class Customer {
    @p4.a_2
    @p4.c_2("id")
    public Long id;
    @p4.a_2
    @p4.c_2("full_name")
    public String fullName;
    @p4.a_2
    @p4.c_2("phone")
    public String phone;
    @p4.a_2
    @p4.c_2("address")
    public String address;
    @p4.a_2
    @p4.c_2("email")
    public String email;
    @p4.a_2
    @p4.c_2("discount")
    public Double discount;
    @p4.a_2
    @p4.c_2("htg_balance")
    public Double htgBalance;
    @p4.a_2
    @p4.c_2("usd_balance")
    public Double usdBalance;
    @p4.a_2
    @p4.c_2("credit_limit")
    public Double creditLimit;
    @p4.a_2
    @p4.c_2("points_balance")
    public Double pointsBalance;
    @p4.a_2
    @p4.c_2("store_id")
    public Integer storeId;
    /**
     * CustomerCursor has no slot for store, so only storeId is persisted. The money fields are
     * nullable Doubles stored as doubles.
     */
    @p4.a_2
    @p4.c_2("store")
    public Store store;

}
