package com.drarano.keslakay.Models;

import com.google.gson.annotations.SerializedName;
import com.google.gson.annotations.Expose;
import io.objectbox.annotation.Entity;

@Entity
public class Device{

    /**
     * ObjectBox builds a Device read from its box with this constructor.
     */
    public Device() {
    }

    /**
     * Leaves id null, so the first put inserts. Name, store, business, amount, the dates and
     * status keep their defaults.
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

    @Expose
    @SerializedName("id")
    public Long id;

    @Expose
    @SerializedName("name")
    public String name;

    @Expose
    @SerializedName("store")
    public Store store;

    @Expose
    @SerializedName("manufacturer")
    public String manufacturer;

    /**
     * The field model is sent in JSON under the key "identifier".
     */
    @Expose
    @SerializedName("identifier")
    public String model;

    @Expose
    @SerializedName("serial_number")
    public String serialNumber;

    @Expose
    @SerializedName("bluetooth_address")
    public String bluetoothAddress;

    @Expose
    @SerializedName("mac_address")
    public String macAddress;

    @Expose
    @SerializedName("ip_address")
    public String ipAddress;

    @Expose
    @SerializedName("sim_card_number")
    public String simCardNumber;

    @Expose
    @SerializedName("operator")
    public String operator;

    /**
     * Primitive ints and status are always written, as 0 or false when never set, unlike the
     * nullable fields.
     */
    @Expose
    @SerializedName("operator_id")
    public int operatorId;

    @Expose
    @SerializedName("next_renewal_date")
    public String nextRenewalDate;

    /**
     * Nullable. DeviceCursor stores it only when non-null.
     */
    @Expose
    @SerializedName("amount")
    public Double amount;

    @Expose
    @SerializedName("store_id")
    public int storeId;

    @Expose
    @SerializedName("business")
    public Business business;

    @Expose
    @SerializedName("business_id")
    public int businessId;

    @Expose
    @SerializedName("status")
    public boolean status;

    @Expose
    @SerializedName("created_at")
    public String createdAt;

    @Expose
    @SerializedName("updated_at")
    public String updatedAt;
}
