/*
 * Holds one cash report: a method id, a rate id, an amount, a from/to date range and a creation
 * string. The dates are Date objects, so CashReportCursor stores them as epoch milliseconds.
 */
package com.drarano.keslakay.Models;

import io.objectbox.annotation.Entity;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Date;

@Entity

public class CashReport {
    @Expose
    @SerializedName("id")
    public Long id;

    @Expose
    @SerializedName("method_id")
    public Long methodId;
    @Expose
    @SerializedName("rate_id")
    public Long rateId;
    @Expose
    @SerializedName("amount")
    public Double amount;

    @Expose
    @SerializedName("from_date")
    public Date fromDate;
    @Expose
    @SerializedName("to_date")
    public Date toDate;
    @Expose
    @SerializedName("created")
    public String created;
}
