/*
 * Writes a Device into the ObjectBox store in four native collect calls on one cursor handle. The
 * first three calls carry the twelve strings in fixed groups of four. The last carries the id, the
 * three int ids, the status flag and the amount, and returns the stored id, which put writes back
 * into the entity. The calls must stay in this order because only the first opens and only the
 * last completes the write.
 */
package com.drarano.keslakay.Models;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

public final class DeviceCursor extends Cursor<Device> {

    /**
     * ObjectBox calls this factory to wrap a transaction's native cursor handle in a DeviceCursor.
     */
    final static class DeviceCursorFactory implements CursorFactory<Device> {
        @Override
        public Cursor<Device> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new DeviceCursor(tx, cursor, boxStore);
        }
    }

    /**
     * Property ids come from DeviceInfo once, at class load, and every cursor shares them.
     */
    private final static DeviceInfo.DeviceIdGetter idAccessor = DeviceInfo.idGetter;

    private final static int nameIndex = DeviceInfo.nameProperty.id;

    private final static int manufacturerIndex = DeviceInfo.manufacturerProperty.id;

    private final static int modelIndex = DeviceInfo.modelProperty.id;

    private final static int serialNumberIndex = DeviceInfo.serialNumberProperty.id;

    private final static int nextRenewalDateIndex = DeviceInfo.nextRenewalDateProperty.id;


    private final static int macAddressIndex = DeviceInfo.macAddressProperty.id;

    private final static int bluetoothAddressIndex = DeviceInfo.bluetoothAddressProperty.id;

    private final static int ipAddressIndex = DeviceInfo.ipAddressProperty.id;

    private final static int simCardNumberIndex = DeviceInfo.simCardNumberProperty.id;

    private final static int operatorIndex = DeviceInfo.operatorProperty.id;

    private final static int operatorIdIndex = DeviceInfo.operatorIdProperty.id;

    private final static int storeIdIndex = DeviceInfo.storeIdProperty.id;

    private final static int businessIdIndex = DeviceInfo.businessIdProperty.id;

    private final static int statusIndex = DeviceInfo.statusProperty.id;

    private final static int amountIndex = DeviceInfo.amountProperty.id;

    private final static int createdAtIndex = DeviceInfo.createdAtProperty.id;

    private final static int updatedAtIndex = DeviceInfo.updatedAtProperty.id;

    public DeviceCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, DeviceInfo.INSTANCE, boxStore);
    }

    @Override
    public final long getId(Device entity) {
        return idAccessor.getId(entity);
    }

    @Override
    public final long put(Device entity) {
        // properties are collected over several native calls; the last one returns the id
        String name = entity.name;
        String manufacturer = entity.manufacturer;
        String model = entity.model;
        String serialNumber = entity.serialNumber;
        // Each null string gets column 0, which the store skips, so that property is absent rather
        // than empty.
        int nameCol = name != null ? nameIndex : 0;

        int manufacturerCol = manufacturer != null ? manufacturerIndex : 0;

        int modelCol = model != null ? modelIndex : 0;

        int serialNumberCol = serialNumber != null ? serialNumberIndex : 0;

        // Flag 1 starts the entity; no id is passed until the last call.
        Cursor.collect400000(cursor, 0L, 1, nameCol, name, manufacturerCol, manufacturer, modelCol, model, serialNumberCol, serialNumber);
        String nextRenewalDate = entity.nextRenewalDate;

        String macAddress = entity.macAddress;
        String bluetoothAddress = entity.bluetoothAddress;
        String ipAddress = entity.ipAddress;

        int nextRenewalDateCol = nextRenewalDate != null ? nextRenewalDateIndex : 0;

        int macAddressCol = macAddress != null ? macAddressIndex : 0;

        int bluetoothAddressCol = bluetoothAddress != null ? bluetoothAddressIndex : 0;

        int ipAddressCol = ipAddress != null ? ipAddressIndex : 0;

        // Flag 0 continues the same entity, so this call and the next must come after the opening
        // call and before the closing one.
        Cursor.collect400000(cursor, 0L, 0, nextRenewalDateCol, nextRenewalDate, macAddressCol, macAddress, bluetoothAddressCol, bluetoothAddress, ipAddressCol, ipAddress);
        String simCardNumber = entity.simCardNumber;

        String operator = entity.operator;

        String createdAt = entity.createdAt;
        String updatedAt = entity.updatedAt;

        int simCardNumberCol = simCardNumber != null ? simCardNumberIndex : 0;

        int operatorCol = operator != null ? operatorIndex : 0;

        int createdAtCol = createdAt != null ? createdAtIndex : 0;

        int updatedAtCol = updatedAt != null ? updatedAtIndex : 0;

        Cursor.collect400000(cursor, 0L, 0, simCardNumberCol, simCardNumber, operatorCol, operator, createdAtCol, createdAt, updatedAtCol, updatedAt);
        Long id = entity.id;

        // amount is a boxed Double, so null is skipped like the strings, while the int fields and
        // status are written every time.
        Double amount = entity.amount;

        int amountCol = amount != null ? amountIndex : 0;

        // Flag 2 ends the write, and an id of 0 makes the store assign one. The ints fill the long
        // slots and status fills the first int slot as 1 or 0, so operatorId 5 with status true
        // stores 5 and 1.
        long entityId = Cursor.collect313311(cursor,
                id != null ? id : 0,
                2,
                0, null, 0, null, 0, null,
                0, null,
                operatorIdIndex, entity.operatorId,
                storeIdIndex, entity.storeId,
                businessIdIndex, entity.businessId,
                statusIndex, entity.status ? 1 : 0,
                0, 0, 0, 0,
                0, 0.0F,
                amountCol, amountCol != 0 ? amount : 0.0);
        // Without this write-back, a second put of the same object would insert a new record.
        entity.id = entityId;
        return entityId;
    }
}
