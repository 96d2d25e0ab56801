/*
 * Supplies ObjectBox with the metadata for Sale objects: twenty-one property definitions, the
 * names, the model entity id, a cursor factory and an id getter. Each property's ordinal matches
 * its index in the properties array. The model ids do not follow that order: ids 17 to 21 are
 * spread among the middle ordinals. The instance is initialized before the Property constants that
 * refer to it, and the accessors return these shared static objects.
 */
package com.drarano.keslakay.Models;

import io.objectbox.EntityInfo;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

import java.util.Date;

public final class SaleEntityInfo implements EntityInfo<Sale> {

    public static final Class<Sale> entityClass = Sale.class;

    public final static CursorFactory<Sale> cursorFactory = new SaleCursor.Factory();

    static final SaleIdGetter idGetter = new SaleIdGetter();

    // Must be created before the properties, which reference it
    public static final SaleEntityInfo instance = new SaleEntityInfo();

    /**
     * The arguments are the info, the ordinal, the model id, the type, the field name, the id flag
     * and the stored name.
     */
    public static final io.objectbox.Property<Sale> idProperty = new io.objectbox.Property<>(instance, 0, 1, Long.class, "id", true, "id");
    public static final io.objectbox.Property<Sale> saleNumberProperty = new io.objectbox.Property<>(instance, 1, 2, String.class, "saleNumber");
    public static final io.objectbox.Property<Sale> rateIdProperty = new io.objectbox.Property<>(instance, 2, 3, Long.class, "rateId");
    /**
     * Ordinal 3 holds model id 20, while customerId through dailyRate use ids 4 to 7.
     */
    public static final io.objectbox.Property<Sale> userIdProperty = new io.objectbox.Property<>(instance, 3, 20, Long.class, "userId");
    public static final io.objectbox.Property<Sale> customerIdProperty = new io.objectbox.Property<>(instance, 4, 4, Long.class, "customerId");
    /**
     * Declared as Integer, whereas the other reference ids here are Long.
     */
    public static final io.objectbox.Property<Sale> storeIdProperty = new io.objectbox.Property<>(instance, 5, 5, Integer.class, "storeId");
    public static final io.objectbox.Property<Sale> deviceIdProperty = new io.objectbox.Property<>(instance, 6, 6, Long.class, "deviceId");
    /**
     * Ordinal 7 carries model id 17.
     */
    public static final io.objectbox.Property<Sale> changeRateIdProperty = new io.objectbox.Property<>(instance, 7, 17, Long.class, "changeRateId");
    public static final io.objectbox.Property<Sale> dailyRateProperty = new io.objectbox.Property<>(instance, 8, 7, Double.class, "dailyRate");
    public static final io.objectbox.Property<Sale> discountProperty = new io.objectbox.Property<>(instance, 9, 8, Double.class, "discount");
    public static final io.objectbox.Property<Sale> taxeProperty = new io.objectbox.Property<>(instance, 10, 9, Double.class, "taxe");
    public static final io.objectbox.Property<Sale> subTotalProperty = new io.objectbox.Property<>(instance, 11, 10, Double.class, "subTotal");
    public static final io.objectbox.Property<Sale> totalProperty = new io.objectbox.Property<>(instance, 12, 11, Double.class, "total");
    public static final io.objectbox.Property<Sale> pointsProperty = new io.objectbox.Property<>(instance, 13, 12, Double.class, "points");
    /**
     * change, commission and changeRate carry model ids 18, 21 and 19; 21 is the highest id in
     * this entity.
     */
    public static final io.objectbox.Property<Sale> changeProperty = new io.objectbox.Property<>(instance, 14, 18, Double.class, "change");
    public static final io.objectbox.Property<Sale> commissionProperty = new io.objectbox.Property<>(instance, 15, 21, Double.class, "commission");
    public static final io.objectbox.Property<Sale> changeRateProperty = new io.objectbox.Property<>(instance, 16, 19, Double.class, "changeRate");
    /**
     * Stored as a String, alongside the Date-typed created at ordinal 19.
     */
    public static final io.objectbox.Property<Sale> createdAtProperty = new io.objectbox.Property<>(instance, 17, 13, String.class, "createdAt");
    /**
     * Both status and sync use Boolean.TYPE, the primitive boolean class.
     */
    public static final io.objectbox.Property<Sale> statusProperty = new io.objectbox.Property<>(instance, 18, 14, Boolean.TYPE, "status");
    public static final io.objectbox.Property<Sale> createdProperty = new io.objectbox.Property<>(instance, 19, 15, Date.class, "created");
    public static final io.objectbox.Property<Sale> syncProperty = new io.objectbox.Property<>(instance, 20, 16, Boolean.TYPE, "sync");

    /**
     * The array has twenty-one entries, and the index of each is its ordinal, from 0 for id to 20
     * for sync.
     */
    public static final io.objectbox.Property<Sale>[] properties = new io.objectbox.Property[]{
            idProperty,
            saleNumberProperty,
            rateIdProperty,
            userIdProperty,
            customerIdProperty,
            storeIdProperty,
            deviceIdProperty,
            changeRateIdProperty,
            dailyRateProperty,
            discountProperty,
            taxeProperty,
            subTotalProperty,
            totalProperty,
            pointsProperty,
            changeProperty,
            commissionProperty,
            changeRateProperty,
            createdAtProperty,
            statusProperty,
            createdProperty,
            syncProperty
    };


    @Override
    public String getEntityName() {
        return "Sale";
    }

    @Override
    public String getDbName() {
        return "Sale";
    }

    @Override
    public int getEntityId() {
        // Model entity id for Sale.
        return 14;
    }

    @Override
    public io.objectbox.Property<Sale> getIdProperty() {
        return idProperty;
    }

    @Override
    public Class<Sale> getEntityClass() {
        return entityClass;
    }

    @Override
    public CursorFactory<Sale> getCursorFactory() {
        return cursorFactory;
    }

    @Override
    public IdGetter<Sale> getIdGetter() {
        return idGetter;
    }

    @Override
    public io.objectbox.Property<Sale>[] getAllProperties() {
        return properties;
    }

    static final class SaleIdGetter implements IdGetter<Sale> {
        @Override
        public long getId(Sale object) {
            Long id = object.id;
            // Returns 0 when the id is null, so a sale that has not been put is inserted as new.
            return id != null ? id : 0;
        }
    }

}
