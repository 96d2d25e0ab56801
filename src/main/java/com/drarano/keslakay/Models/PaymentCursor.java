/*
 * Writes a Payment into the ObjectBox store in three native collect calls on one cursor handle.
 * The first opens the write with memo, createdAt, the method, rate and user ids and the amount.
 * The second adds the customer and sale ids, created and credit. The last adds dailyRate and the
 * id, returns the stored id and lets put write it back. Each boxed field that is null is sent with
 * column 0 and not stored.
 */
package com.drarano.keslakay.Models;

import io.objectbox.internal.CursorFactory;
import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

import java.util.Date;

public final class PaymentCursor extends Cursor<Payment> {

    final static class PaymentCursorFactory implements CursorFactory<Payment> {

        @Override
        public Cursor<Payment> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new PaymentCursor(tx, cursor, boxStore);
        }
    }

    private final static PaymentEntityInfo.PaymentIdGetter idAccessor = PaymentEntityInfo.idGetter;

    private final static int methodIdIndex = PaymentEntityInfo.methodIdProperty.id;

    private final static int rateIdIndex = PaymentEntityInfo.rateIdProperty.id;

    private final static int userIdIndex = PaymentEntityInfo.userIdProperty.id;

    private final static int customerIdIndex = PaymentEntityInfo.customerIdProperty.id;

    private final static int saleIdIndex = PaymentEntityInfo.saleIdProperty.id;

    private final static int memoIndex = PaymentEntityInfo.memoProperty.id;

    private final static int amountIndex = PaymentEntityInfo.amountProperty.id;

    private final static int creditIndex = PaymentEntityInfo.creditProperty.id;

    private final static int dailyRateIndex = PaymentEntityInfo.dailyRateProperty.id;

    private final static int createdAtIndex = PaymentEntityInfo.createdAtProperty.id;

    /**
     * Column for the unannotated created Date field.
     */
    private final static int createdIndex = PaymentEntityInfo.createdProperty.id;

    public PaymentCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, PaymentEntityInfo.instance, boxStore);
    }

    @Override
    public final long getId(Payment entity) {
        return idAccessor.getId(entity);
    }

    @Override
    public final long put(Payment entity) {
        // properties are collected over several native calls; the last one returns the id
        String memo = entity.memo;
        String createdAt = entity.createdAt;

        Long methodId = entity.methodId;
        Long rateId = entity.rateId;
        Long userId = entity.userId;
        Double amount = entity.amount;
        Long customerId = entity.customerId;
        Long saleId = entity.saleId;

        Date created = entity.created;
        Double credit = entity.credit;
        Double dailyRate = entity.dailyRate;

        int memoCol = memo != null ? memoIndex : 0;
        int createdAtCol = createdAt != null ? createdAtIndex : 0;

        int methodIdCol = methodId != null ? methodIdIndex : 0;
        int rateIdCol = rateId != null ? rateIdIndex : 0;
        int userIdCol = userId != null ? userIdIndex : 0;
        int amountCol = amount != null ? amountIndex : 0;

        // Flag 1 opens the write with key 0, since the id is passed only on the closing call; each
        // Long is unboxed only when its column is set.
        Cursor.collect313311(cursor,
                0L, 1,
                memoCol, memo,
                createdAtCol, createdAt,
                0, null,
                0, null,
                methodIdCol, methodIdCol != 0 ? methodId : 0L,
                rateIdCol, rateIdCol != 0 ? rateId : 0L,
                userIdCol, userIdCol != 0 ? userId : 0L,
                0, 0,
                0, 0,
                0, 0,
                0, 0.0F,
                amountCol, amountCol != 0 ? amount : 0.0);

        int customerIdCol = customerId != null ? customerIdIndex : 0;
        int saleIdCol = saleId != null ? saleIdIndex : 0;
        int createdCol = created != null ? createdIndex : 0;
        int creditCol = credit != null ? creditIndex : 0;

        // Flag 0 continues the same entity; created goes in as Date.getTime() milliseconds and is
        // read only when it is not null.
        Cursor.collect313311(cursor, 0L, 0,
                0, null,
                0, null,
                0, null,
                0, null,
                customerIdCol, customerIdCol != 0 ? customerId : 0L,
                saleIdCol, saleIdCol != 0 ? saleId : 0L,
                createdCol, createdCol != 0 ? created.getTime() : 0L,
                0, 0,
                0, 0,
                0, 0,
                0, 0.0F,
                creditCol, creditCol != 0 ? credit : 0.0);

        int dailyRateCol = dailyRate != null ? dailyRateIndex : 0;

        // Flag 2 completes the write; a null id becomes 0, which makes the store assign a new one,
        // and every slot except dailyRate is zeroed.
        long entityId = Cursor.collect313311(cursor, entity.id != null ?
                        entity.id :
                        0L, 2,
                0, null,
                0, null,
                0, null,
                0, null,
                0, 0L,
                0, 0L,
                0, 0L,
                0, 0,
                0, 0,
                0, 0,
                0, 0.0F,
                dailyRateCol, dailyRateCol != 0 ? dailyRate : 0.0);

        // Keeps the assigned id so a later put updates this payment instead of adding another.
        entity.id = entityId;
        return entityId;
    }
}
