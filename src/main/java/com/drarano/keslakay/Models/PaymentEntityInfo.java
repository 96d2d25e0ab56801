/*
 * Supplies ObjectBox with the metadata for Payment objects: twelve property definitions, the
 * names, the model entity id, the cursor factory and an id getter. The property ordinals follow
 * the order of the properties array, while the model property ids are not in sequence. The
 * instance must be built before the properties, which pass it to their constructors, so static
 * initialization order matters. The accessors return these shared static objects.
 */
package com.drarano.keslakay.Models;

import io.objectbox.EntityInfo;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

import java.util.Date;

public final class PaymentEntityInfo implements EntityInfo<Payment> {

    public static final Class<Payment> entityClass = Payment.class;

    public final static CursorFactory<Payment> cursorFactory = new PaymentCursor.PaymentCursorFactory();

    static final PaymentIdGetter idGetter = new PaymentIdGetter();

    // Must be created before the properties, which reference it
    public static final PaymentEntityInfo instance = new PaymentEntityInfo();

    /**
     * The constructor takes the owning info, the ordinal, the model property id, the Java type,
     * the field name, the id flag and the stored name.
     */
    public static final io.objectbox.Property<Payment> idProperty = new io.objectbox.Property<>(instance, 0, 1, Long.class, "id", true, "id");
    public static final io.objectbox.Property<Payment> methodIdProperty = new io.objectbox.Property<>(instance, 1, 2, Long.class, "methodId");
    public static final io.objectbox.Property<Payment> rateIdProperty = new io.objectbox.Property<>(instance, 2, 3, Long.class, "rateId");
    /**
     * Ordinal 3 but model id 12: the ordinal gives the position in properties, while the id comes
     * from the model, so the two need not match.
     */
    public static final io.objectbox.Property<Payment> userIdProperty = new io.objectbox.Property<>(instance, 3, 12, Long.class, "userId");
    public static final io.objectbox.Property<Payment> customerIdProperty = new io.objectbox.Property<>(instance, 4, 4, Long.class, "customerId");
    public static final io.objectbox.Property<Payment> saleIdProperty = new io.objectbox.Property<>(instance, 5, 5, Long.class, "saleId");
    /**
     * Ordinal 6 with model id 11; the model ids for the numeric fields after it run from 6 to 8.
     */
    public static final io.objectbox.Property<Payment> memoProperty = new io.objectbox.Property<>(instance, 6, 11, String.class, "memo");
    public static final io.objectbox.Property<Payment> amountProperty = new io.objectbox.Property<>(instance, 7, 6, Double.class, "amount");
    public static final io.objectbox.Property<Payment> creditProperty = new io.objectbox.Property<>(instance, 8, 7, Double.class, "credit");
    public static final io.objectbox.Property<Payment> dailyRateProperty = new io.objectbox.Property<>(instance, 9, 8, Double.class, "dailyRate");
    /**
     * Stored as a String, while the next property, created, holds a Date.
     */
    public static final io.objectbox.Property<Payment> createdAtProperty = new io.objectbox.Property<>(instance, 10, 9, String.class, "createdAt");
    public static final io.objectbox.Property<Payment> createdProperty = new io.objectbox.Property<>(instance, 11, 10, Date.class, "created");

    /**
     * The array holds twelve entries, where index i is the property with ordinal i, from
     * idProperty at 0 to createdProperty at 11.
     */
    public static final io.objectbox.Property<Payment>[] properties = new io.objectbox.Property[]{
            idProperty,
            methodIdProperty,
            rateIdProperty,
            userIdProperty,
            customerIdProperty,
            saleIdProperty,
            memoProperty,
            amountProperty,
            creditProperty,
            dailyRateProperty,
            createdAtProperty,
            createdProperty
    };


    @Override
    public String getEntityName() {
        return "Payment";
    }

    @Override
    public String getDbName() {
        return "Payment";
    }

    @Override
    public int getEntityId() {
        // Model entity id for Payment.
        return 17;
    }

    @Override
    public io.objectbox.Property<Payment> getIdProperty() {
        return idProperty;
    }

    @Override
    public Class<Payment> getEntityClass() {
        return entityClass;
    }

    @Override
    public CursorFactory<Payment> getCursorFactory() {
        return cursorFactory;
    }

    @Override
    public IdGetter<Payment> getIdGetter() {
        return idGetter;
    }

    @Override
    public io.objectbox.Property<Payment>[] getAllProperties() {
        return properties;
    }

    static final class PaymentIdGetter implements IdGetter<Payment> {
        @Override
        public long getId(Payment object) {
            Long id = object.id;
            // Returns 0 for a Payment whose id is still null, which ObjectBox handles as an
            // insert.
            return id != null ? id : 0;
        }
    }

}
