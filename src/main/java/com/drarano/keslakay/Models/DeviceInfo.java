/*
 * Holds the ObjectBox metadata for Device: its class, the DeviceCursor factory, an id reader and
 * eighteen Property constants. These cover names, hardware and network identifiers, operator,
 * store and business references, status, amount and timestamps. Everything is a static constant
 * made once at class load, and INSTANCE is set before the properties because each Property is
 * built with it. Queries use the Property constants and cursors use their ids as column numbers,
 * so these ids tie the class to data already stored.
 */
package com.drarano.keslakay.Models;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.IdGetter;

public final class DeviceInfo implements EntityInfo<Device> {

    public static final Class<Device> entityClass = Device.class;
    public static final io.objectbox.internal.CursorFactory<Device> cursorFactory = new DeviceCursor.DeviceCursorFactory();
    static final DeviceIdGetter idGetter = new DeviceIdGetter();
    public final static DeviceInfo INSTANCE = new DeviceInfo();
    public final static Property<Device> idProperty = new Property<>(INSTANCE, 0, 1, Long.class, "id", true, "id");
    public final static Property<Device> nameProperty = new Property<>(INSTANCE, 1, 2, String.class, "name");
    public final static Property<Device> manufacturerProperty = new Property<>(INSTANCE, 2, 3, String.class, "manufacturer");
    public final static Property<Device> modelProperty = new Property<>(INSTANCE, 3, 4, String.class, "model");
    public final static Property<Device> serialNumberProperty = new Property<>(INSTANCE, 4, 5, String.class, "serialNumber");
    /**
     * nextRenewalDate is stored as a String, like createdAt and updatedAt, not as a Date.
     */
    public final static Property<Device> nextRenewalDateProperty =
            new Property<>(INSTANCE, 5, 6, String.class, "nextRenewalDate");
    public final static Property<Device> macAddressProperty = new Property<>(INSTANCE, 6, 7, String.class, "macAddress");
    /**
     * Position 7 but property id 18: bluetoothAddress sits between macAddress and ipAddress in
     * order while carrying the highest id, so position and id must not be assumed equal.
     */
    public final static Property<Device> bluetoothAddressProperty = new Property<>(INSTANCE, 7, 18, String.class, "bluetoothAddress");
    public final static Property<Device> ipAddressProperty = new Property<>(INSTANCE, 8, 8, String.class, "ipAddress");
    public final static Property<Device> simCardNumberProperty = new Property<>(INSTANCE, 9, 9, String.class, "simCardNumber");
    public final static Property<Device> operatorProperty = new Property<>(INSTANCE, 10, 10, String.class, "operator");
    /**
     * Typed int.class, as are storeId and businessId, while amount uses the wrapper Double.
     */
    public final static Property<Device> operatorIdProperty = new Property<>(INSTANCE, 11, 11, int.class, "operatorId");
    public final static Property<Device> storeIdProperty = new Property<>(INSTANCE, 12, 12, int.class, "storeId");
    public final static Property<Device> businessIdProperty = new Property<>(INSTANCE, 13, 13, int.class, "businessId");
    public final static Property<Device> statusProperty = new Property<>(INSTANCE, 14, 14, boolean.class, "status");
    public final static Property<Device> amountProperty = new Property<>(INSTANCE, 15, 15, Double.class, "amount");
    public final static Property<Device> createdAtProperty =
            new Property<>(INSTANCE, 16, 16, String.class, "createdAt");
    public final static Property<Device> updatedAtProperty =
            new Property<>(INSTANCE, 17, 17, String.class, "updatedAt");
    @SuppressWarnings("unchecked")
    public final static Property<Device>[] allProperties = new Property[]{
            idProperty,
            nameProperty,
            manufacturerProperty,
            modelProperty,
            serialNumberProperty,
            nextRenewalDateProperty,
            macAddressProperty,
            bluetoothAddressProperty,
            ipAddressProperty,
            simCardNumberProperty,
            operatorProperty,
            operatorIdProperty,
            storeIdProperty,
            businessIdProperty,
            statusProperty,
            amountProperty,
            createdAtProperty,
            updatedAtProperty
    };

    @Override
    public String getEntityName() {
        return "Device";
    }

    @Override
    public String getDbName() {
        return "Device";
    }

    @Override
    public int getEntityId() {
        // Fixed id of Device in the store's model.
        return 2;
    }

    @Override
    public Property<Device> getIdProperty() {
        return idProperty;
    }

    @Override
    public io.objectbox.internal.CursorFactory<Device> getCursorFactory() {
        return cursorFactory;
    }

    @Override
    public IdGetter<Device> getIdGetter() {
        return idGetter;
    }

    @Override
    public Property<Device>[] getAllProperties() {
        // Hands out the shared static array, not a copy.
        return allProperties;
    }

    @Override
    public Class<Device> getEntityClass() {
        return entityClass;
    }

    static final class DeviceIdGetter implements IdGetter<Device> {
        public long getId(Device entity) {
            Long id = entity.id;
            // A Device without an id reports 0, the marker ObjectBox uses for objects it has not
            // stored yet.
            return id != null ? id : 0;
        }
    }
}
