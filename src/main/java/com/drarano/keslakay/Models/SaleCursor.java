/*
 * Writes Sale entities into ObjectBox through four native collect calls on one cursor handle, in a
 * fixed order. The order is PUT_FLAG_FIRST, then two middle calls with flags 0, then
 * PUT_FLAG_COMPLETE, which carries the key and returns the stored id. put() pairs each field with
 * its property id from the static fields, or with 0 when the field is null so the store leaves it
 * unset. The split follows the slot counts: Sale has nine Double fields, sent 1 + 3 + 3 + 2,
 * because the first call shape has one double slot and the other shape has three.
 */
package com.drarano.keslakay.Models;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

import java.util.Date;

/**
 * Cursor for Sale entity.
 */
@SuppressWarnings("unused")
public final class SaleCursor extends Cursor<Sale> {

    private final static SaleEntityInfo.SaleIdGetter ID_GETTER = SaleEntityInfo.idGetter;

    private final static int SALE_NUMBER_ID = SaleEntityInfo.saleNumberProperty.id;
    private final static int RATE_ID_ID = SaleEntityInfo.rateIdProperty.id;
    private final static int USER_ID_ID = SaleEntityInfo.userIdProperty.id;
    private final static int CUSTOMER_ID_ID = SaleEntityInfo.customerIdProperty.id;
    private final static int STORE_ID_ID = SaleEntityInfo.storeIdProperty.id;
    private final static int DEVICE_ID_ID = SaleEntityInfo.deviceIdProperty.id;
    private final static int CHANGE_RATE_ID_ID = SaleEntityInfo.changeRateIdProperty.id;
    private final static int DAILY_RATE_ID = SaleEntityInfo.dailyRateProperty.id;
    private final static int DISCOUNT_ID = SaleEntityInfo.discountProperty.id;
    private final static int TAXE_ID = SaleEntityInfo.taxeProperty.id;
    private final static int SUB_TOTAL_ID = SaleEntityInfo.subTotalProperty.id;
    private final static int TOTAL_ID = SaleEntityInfo.totalProperty.id;
    private final static int POINTS_ID = SaleEntityInfo.pointsProperty.id;
    private final static int CHANGE_ID = SaleEntityInfo.changeProperty.id;
    private final static int COMMISSION_ID = SaleEntityInfo.commissionProperty.id;
    private final static int CHANGE_RATE_ID = SaleEntityInfo.changeRateProperty.id;
    private final static int CREATED_AT_ID = SaleEntityInfo.createdAtProperty.id;
    private final static int STATUS_ID = SaleEntityInfo.statusProperty.id;
    private final static int CREATED_ID = SaleEntityInfo.createdProperty.id;
    private final static int SYNC_ID = SaleEntityInfo.syncProperty.id;

    @Override
    public final long getId(Sale entity) {
        return ID_GETTER.getId(entity);
    }

    public SaleCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, SaleEntityInfo.instance, boxStore);
    }

    static final class Factory implements CursorFactory<Sale> {
        @Override
        public Cursor<Sale> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new SaleCursor(tx, cursor, boxStore);
        }
    }

    @Override
    public final long put(Sale entity) {
        String saleNumber = entity.saleNumber;
        int __id1 = saleNumber != null ? SALE_NUMBER_ID : 0;
        String createdAt = entity.createdAt;
        int __id2 = createdAt != null ? CREATED_AT_ID : 0;
        Long rateId = entity.rateId;
        int __id3 = rateId != null ? RATE_ID_ID : 0;
        Long userId = entity.userId;
        int __id4 = userId != null ? USER_ID_ID : 0;
        Long customerId = entity.customerId;
        int __id5 = customerId != null ? CUSTOMER_ID_ID : 0;
        Integer storeId = entity.storeId;
        int __id6 = storeId != null ? STORE_ID_ID : 0;
        Double dailyRate = entity.dailyRate;
        int __id7 = dailyRate != null ? DAILY_RATE_ID : 0;
        // In the first call, saleNumber and createdAt fill two string slots, and rateId, userId
        // and customerId fill the three long slots. storeId, status and sync take the three int
        // slots and dailyRate the one double slot. status and sync are primitive, so they are
        // always written as 1 or 0, while the guards on the boxed values keep a null from being
        // unboxed.
        collect313311(this.cursor, 0, PUT_FLAG_FIRST,
                __id1, saleNumber, __id2, createdAt, 0, null, 0, null, __id3, __id3 != 0 ? rateId : 0, __id4, __id4 != 0 ? userId : 0, __id5, __id5 != 0 ? customerId : 0, __id6, __id6 != 0 ? storeId : 0,
                STATUS_ID, entity.status ? 1 : 0, SYNC_ID, entity.sync ? 1 : 0, 0, 0, __id7, __id7 != 0 ? dailyRate : 0);

        Long deviceId = entity.deviceId;
        int __id8 = deviceId != null ? DEVICE_ID_ID : 0;
        Long changeRateId = entity.changeRateId;
        int __id9 = changeRateId != null ? CHANGE_RATE_ID_ID : 0;
        Double discount = entity.discount;
        int __id10 = discount != null ? DISCOUNT_ID : 0;
        Double taxe = entity.taxe;
        int __id11 = taxe != null ? TAXE_ID : 0;
        Double subTotal = entity.subTotal;
        int __id12 = subTotal != null ? SUB_TOTAL_ID : 0;
        // The two long slots take deviceId and changeRateId, the three middle pairs stay empty,
        // and the double slots take discount, taxe and subTotal.
        collect002033(this.cursor, 0, 0,
                __id8, __id8 != 0 ? deviceId : 0, __id9, __id9 != 0 ? changeRateId : 0, 0, 0, 0, 0, 0, 0, __id10, __id10 != 0 ? discount : 0, __id11, __id11 != 0 ? taxe : 0, __id12, __id12 != 0 ? subTotal : 0);

        // __id11 and __id12 can be reused because the call above has already consumed their
        // values. created goes to a long slot as epoch milliseconds, so a Date one second past the
        // epoch is stored as 1000.
        Date created = entity.created;
        __id11 = created != null ? CREATED_ID : 0;
        Double total = entity.total;
        __id12 = total != null ? TOTAL_ID : 0;
        Double points = entity.points;
        int __id13 = points != null ? POINTS_ID : 0;
        Double change = entity.change;
        int __id14 = change != null ? CHANGE_ID : 0;
        collect002033(this.cursor, 0, 0,
                __id11, __id11 != 0 ? created.getTime() : 0, 0, 0, 0, 0, 0, 0, 0, 0, __id12, __id12 != 0 ? total : 0, __id13, __id13 != 0 ? points : 0, __id14, __id14 != 0 ? change : 0);

        Long id = entity.id;
        Double commission = entity.commission;
        __id9 = commission != null ? COMMISSION_ID : 0;
        Double changeRate = entity.changeRate;
        int __id15 = changeRate != null ? CHANGE_RATE_ID : 0;
        // Only commission and changeRate remain. The entity id, or 0 when it is null so the store
        // assigns one, is passed here because the earlier calls send 0 as their key.
        long __assignedId2 = collect002033(this.cursor, id != null ? id : 0, PUT_FLAG_COMPLETE,
                0, 0, 0, 0, 0, 0, 0, 0, 0, 0, __id9, __id9 != 0 ? commission : 0, __id15, __id15 != 0 ? changeRate : 0, 0, 0);

        // Writing the returned id back means a second put of the same object updates that record
        // instead of adding a new one.
        entity.id = __assignedId2;
        return __assignedId2;
    }
}
