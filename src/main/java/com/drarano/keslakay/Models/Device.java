/*
 * Describes a device as an ObjectBox entity whose fields Gson maps to snake_case JSON keys. The
 * nine-argument constructor fills the hardware, network and operator fields. Name, the store and
 * business links, renewal date, amount, status and timestamps are left for Gson or the caller to
 * set.
 */
package com.drarano.keslakay.Models;

import com.google.gson.annotations.SerializedName;
import annotations.Property;
import io.objectbox.annotation.Entity;

@Entity
public class Device{

    /**
     * ObjectBox builds a Device read from its box with this constructor.
     */
    public Device() {
    }

    /**
     * Leaves id null, so a first put inserts a new record; fields outside the arguments keep Java
     * defaults, such as status false and storeId 0.
     */
    public Device(String manufacturer, String model, String serialNumber, String macAddress, String bluetoothAddress,
                  String ipAddress, String simCardNumber, String operator,
                  int operatorId) {
        this.manufacturer = manufacturer;
        this.model = model;
        this.serialNumber = serialNumber;
        this.macAddress = macAddress;
        this.ipAddress = ipAddress;
        this.simCardNumber = simCardNumber;
        this.operator = operator;
        this.operatorId = operatorId;
        this.bluetoothAddress = bluetoothAddress;
    }

    @Property
    @SerializedName("id")
    public Long id;

    @Property
    @SerializedName("name")
    public String name;

    /**
     * DeviceCursor does not store this object; only storeId is written.
     */
    @Property
    @SerializedName("store")
    public Store store;

    @Property
    @SerializedName("manufacturer")
    public String manufacturer;

    /**
     * The field model is sent in JSON under the key "identifier".
     */
    @Property
    @SerializedName("identifier")
    public String model;

    @Property
    @SerializedName("serial_number")
    public String serialNumber;

    @Property
    @SerializedName("bluetooth_address")
    public String bluetoothAddress;

    @Property
    @SerializedName("mac_address")
    public String macAddress;

    @Property
    @SerializedName("ip_address")
    public String ipAddress;

    @Property
    @SerializedName("sim_card_number")
    public String simCardNumber;

    @Property
    @SerializedName("operator")
    public String operator;

    @Property
    @SerializedName("operator_id")
    public int operatorId;

    @Property
    @SerializedName("next_renewal_date")
    public String nextRenewalDate;

    /**
     * DeviceCursor skips a null amount, unlike the int ids, which it writes on every put.
     */
    @Property
    @SerializedName("amount")
    public Double amount;

    @Property
    @SerializedName("store_id")
    public int storeId;

    /**
     * Like store, this object is not written by DeviceCursor; businessId is.
     */
    @Property
    @SerializedName("business")
    public Business business;

    @Property
    @SerializedName("business_id")
    public int businessId;

    @Property
    @SerializedName("status")
    public boolean status;

    @Property
    @SerializedName("created_at")
    public String createdAt;

    @Property
    @SerializedName("updated_at")
    public String updatedAt;
}
