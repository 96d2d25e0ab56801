package com.drarano.keslakay.Models;

import io.objectbox.annotation.Entity;

import java.util.Date;

/**
 * The cursor stores both dates as epoch milliseconds, while created stays a string.
 */
@Entity

public class CashReport {
    @p4.a_2
    @p4.c_2("id")
    public Long id;

    @p4.a_2
    @p4.c_2("method_id")
    public Long methodId;
    @p4.a_2
    @p4.c_2("rate_id")
    public Long rateId;
    @p4.a_2
    @p4.c_2("amount")
    public Double amount;

    @p4.a_2
    @p4.c_2("from_date")
    public Date fromDate;
    @p4.a_2
    @p4.c_2("to_date")
    public Date toDate;
    @p4.a_2
    @p4.c_2("created")
    public String created;
}
