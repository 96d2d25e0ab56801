/*
 * Provides ObjectBox with the static metadata for StoreRate: its class, a cursor factory, an id
 * reader and six Property constants for the store and rate ids and three Double rates. The
 * EntityInfo getters return these fields as they are. Static order matters, because instance must
 * be assigned before the properties are constructed.
 */
package com.drarano.keslakay.Models;

import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;
import io.objectbox.EntityInfo;
import io.objectbox.Property;

/**
 * ObjectBox entity info for {@link StoreRate}.
 */
public final class StoreRateInfo implements EntityInfo<StoreRate> {

    public static final Class<StoreRate> entityClass = StoreRate.class;

    /**
     * This factory is the nested class StoreRateCursorFactory rather than a class named Factory.
     */
    public static final CursorFactory<StoreRate> cursorFactory = new StoreRateCursor.StoreRateCursorFactory();

    static final StoreRateIdGetter idGetter = new StoreRateIdGetter();
    /**
     * Placed above the properties so that they receive this instance and not null.
     */
    public static final StoreRateInfo instance = new StoreRateInfo();

    public static final Property<StoreRate> id = new Property<>(instance, 0, 1, Long.class, "id", true, "id");
    /**
     * The Java field name ends in Property, but ObjectBox receives the name "storeId". Ordinals
     * and model ids here run together, 1 to 2 through 5 to 6.
     */
    public static final Property<StoreRate> storeIdProperty = new Property<>(instance, 1, 2, Integer.class, "storeId");
    public static final Property<StoreRate> rateIdProperty = new Property<>(instance, 2, 3, Integer.class, "rateId");
    public static final Property<StoreRate> salesRateProperty = new Property<>(instance, 3, 4, Double.class, "salesRate");
    public static final Property<StoreRate> exchangeSalesRateProperty = new Property<>(instance, 4, 5, Double.class, "exchangeSalesRate");
    public static final Property<StoreRate> exchangePurchaseRateProperty = new Property<>(instance, 5, 6, Double.class, "exchangePurchaseRate");

    /**
     * Entries sit at the index equal to each property's ordinal, 0 through 5.
     */
    @SuppressWarnings("unchecked")
    public static final Property<StoreRate>[] allProperties = new Property[]{
            id,
            storeIdProperty,
            rateIdProperty,
            salesRateProperty,
            exchangeSalesRateProperty,
            exchangePurchaseRateProperty
    };

    @Override
    public String getEntityName() {
        return "StoreRate";
    }

    @Override
    public String getDbName() {
        return "StoreRate";
    }

    @Override
    public int getEntityId() {
        return 11;
    }

    @Override
    public Property<StoreRate> getIdProperty() {
        return id;
    }

    @Override
    public CursorFactory<StoreRate> getCursorFactory() {
        return cursorFactory;
    }

    @Override
    public IdGetter<StoreRate> getIdGetter() {
        return idGetter;
    }

    @Override
    public Property<StoreRate>[] getAllProperties() {
        // Returns the single shared array, so changing an entry affects all users.
        return allProperties;
    }

    @Override
    public Class<StoreRate> getEntityClass() {
        return entityClass;
    }

    /**
     * Returns the entity's id, or 0 when it has none.
     */
    static final class StoreRateIdGetter implements IdGetter<StoreRate> {

        /**
         * A null object throws NullPointerException, and an unset id is reported as 0.
         */
        public long getId(StoreRate object) {
            Long id = object.id;
            return id != null ? id : 0;
        }
    }

}
