/*
 * Persists Customer objects in three native collect calls on one pending object. The first carries
 * the four strings, the second carries storeId and three of the doubles, and the third carries
 * creditLimit and pointsBalance with the id, which completes the put and returns the stored id.
 * Property ids come from CustomerInfo, and any null field is sent with id 0 so the store leaves it
 * unset.
 */
package com.drarano.keslakay.Models;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

public final class CustomerCursor extends Cursor<Customer> {
    private final static CustomerInfo.CustomerIdGetter idGetter = CustomerInfo.idGetter;
    private final static int fullNameOffset = CustomerInfo.fullNameProperty.id;
    private final static int phoneOffset = CustomerInfo.phoneProperty.id;
    private final static int addressOffset = CustomerInfo.addressProperty.id;
    private final static int emailOffset = CustomerInfo.emailProperty.id;
    private final static int discountOffset = CustomerInfo.discountProperty.id;
    private final static int htgBalanceOffset = CustomerInfo.htgBalanceProperty.id;
    private final static int usdBalanceOffset = CustomerInfo.usdBalanceProperty.id;
    private final static int creditLimitOffset = CustomerInfo.creditLimitProperty.id;
    private final static int pointsBalanceOffset = CustomerInfo.pointsBalanceProperty.id;
    private final static int storeIdOffset = CustomerInfo.storeIdProperty.id;

    public CustomerCursor(Transaction transaction, long cursor, BoxStore store) {
        super(transaction, cursor, CustomerInfo.INSTANCE, store);
    }

    @Override
    public final long getId(Customer entity) {
        return idGetter.getId(entity);
    }

    @Override
    public final long put(Customer entity) {
        // The text fields go in the call flagged PUT_FLAG_FIRST, which has to come before the
        // other two calls for the same object.
        int fullNameIndex = 0;
        if (entity.fullName != null) {
            fullNameIndex = fullNameOffset;
        }
        int phoneIndex = 0;
        if (entity.phone != null) {
            phoneIndex = phoneOffset;
        }
        int addressIndex = 0;
        if (entity.address != null) {
            addressIndex = addressOffset;
        }
        int emailIndex = 0;
        if (entity.email != null) {
            emailIndex = emailOffset;
        }
        collect400000(this.cursor, 0, PUT_FLAG_FIRST,
                fullNameIndex, entity.fullName,
                phoneIndex, entity.phone,
                addressIndex, entity.address,
                emailIndex, entity.email);
        // For the Integer and Double fields, the value argument is also guarded by the index, so a
        // null is never unboxed. For example, discount == null sends 0 with id 0.
        int storeIdIndex = 0;
        if (entity.storeId != null) {
            storeIdIndex = storeIdOffset;
        }

        int discountIndex = 0;
        if (entity.discount != null) {
            discountIndex = discountOffset;
        }

        int htgBalanceIndex = 0;
        if (entity.htgBalance != null) {
            htgBalanceIndex = htgBalanceOffset;
        }

        int usdBalanceIndex = 0;
        if (entity.usdBalance != null) {
            usdBalanceIndex = usdBalanceOffset;
        }
        // Middle call with flag 0. storeId fills the first long pair through intValue(), the next
        // four pairs are unused, and discount, htgBalance and usdBalance fill the last three
        // pairs.
        collect002033(this.cursor, 0, 0,
                storeIdIndex, storeIdIndex != 0 ? entity.storeId.intValue() : 0,
                0, 0,
                0, 0,
                0, 0,
                0, 0,
                discountIndex, discountIndex != 0 ? entity.discount : 0,
                htgBalanceIndex, htgBalanceIndex != 0 ? entity.htgBalance : 0,
                usdBalanceIndex, usdBalanceIndex != 0 ? entity.usdBalance : 0);
        // A null id becomes key 0, so the store assigns a new id.
        Long id = entity.id;

        int creditLimitIndex = 0;
        if (entity.creditLimit != null) {
            creditLimitIndex = creditLimitOffset;
        }

        int pointsBalanceIndex = 0;
        if (entity.pointsBalance != null) {
            pointsBalanceIndex = pointsBalanceOffset;
        }
        // Same pair layout as the previous call: creditLimit and pointsBalance take the sixth and
        // seventh pairs, and the last pair is unused. PUT_FLAG_COMPLETE commits the collected
        // values and returns the id, which is copied into entity.id so that a second put updates
        // the record instead of inserting a new one.
        long insertId = collect002033(
                this.cursor, id != null ? id : 0, PUT_FLAG_COMPLETE,
                0, 0,
                0, 0,
                0, 0,
                0, 0,
                0, 0,
                creditLimitIndex, creditLimitIndex != 0 ? entity.creditLimit : 0,
                pointsBalanceIndex, pointsBalanceIndex != 0 ? entity.pointsBalance : 0,
                0, 0);
        entity.id = insertId;
        return insertId;
    }

    /**
     * Lets the store open a CustomerCursor for each transaction on Customer.
     */
    static final class CustomerCursorFactory implements io.objectbox.internal.CursorFactory<Customer> {
        @Override
        public Cursor<Customer> createCursor(Transaction transaction, long cursorHandle, BoxStore boxStoreForEntities) {
            return new CustomerCursor(transaction, cursorHandle, boxStoreForEntities);
        }
    }
}
