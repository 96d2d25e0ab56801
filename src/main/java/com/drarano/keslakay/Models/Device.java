package com.drarano.keslakay.Models;

import annotations.NameInDb;
import annotations.Property;
import io.objectbox.annotation.Entity;

@Entity
public class Device{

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

    @Property
    @NameInDb("id")
    public Long id;

    @Property
    @NameInDb("name")
    public String name;

    @Property
    @NameInDb("store")
    public Store store;

    @Property
    @NameInDb("manufacturer")
    public String manufacturer;

    /**
     * The field model is stored under the column name "identifier".
     */
    @Property
    @NameInDb("identifier")
    public String model;

    @Property
    @NameInDb("serial_number")
    public String serialNumber;

    @Property
    @NameInDb("bluetooth_address")
    public String bluetoothAddress;

    @Property
    @NameInDb("mac_address")
    public String macAddress;

    @Property
    @NameInDb("ip_address")
    public String ipAddress;

    @Property
    @NameInDb("sim_card_number")
    public String simCardNumber;

    @Property
    @NameInDb("operator")
    public String operator;

    /**
     * Primitive ints and status are always written, as 0 or false when never set, unlike the
     * nullable fields.
     */
    @Property
    @NameInDb("operator_id")
    public int operatorId;

    @Property
    @NameInDb("next_renewal_date")
    public String nextRenewalDate;

    /**
     * Nullable. DeviceCursor stores it only when non-null.
     */
    @Property
    @NameInDb("amount")
    public Double amount;

    @Property
    @NameInDb("store_id")
    public int storeId;

    @Property
    @NameInDb("business")
    public Business business;

    @Property
    @NameInDb("business_id")
    public int businessId;

    @Property
    @NameInDb("status")
    public boolean status;

    @Property
    @NameInDb("created_at")
    public String createdAt;

    @Property
    @NameInDb("updated_at")
    public String updatedAt;
}
