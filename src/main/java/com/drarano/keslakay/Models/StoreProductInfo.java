/*
 * Gives ObjectBox the static metadata for StoreProduct, holding its class, cursor factory, id
 * reader and seven Property constants for cost, prices and the store and product links. The
 * EntityInfo getters return these fields unchanged. Fields initialise top to bottom, so instance
 * exists before the properties take it.
 */
package com.drarano.keslakay.Models;

import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;
import io.objectbox.EntityInfo;
import io.objectbox.Property;

/**
 * ObjectBox entity info for {@link StoreProduct}.
 */
public final class StoreProductInfo implements EntityInfo<StoreProduct> {

    public static final Class<StoreProduct> entityClass = StoreProduct.class;

    public static final CursorFactory<StoreProduct> cursorFactory = new StoreProductCursor.Factory();

    static final StoreProductIdGetter idGetter = new StoreProductIdGetter();
    /**
     * Has to come before the Property fields, which pass instance to their constructors and would
     * otherwise get null.
     */
    public static final StoreProductInfo instance = new StoreProductInfo();

    public static final Property<StoreProduct> id = new Property<>(instance, 0, 1, Long.class, "id", true, "id");
    public static final Property<StoreProduct> cost = new Property<>(instance, 1, 2, Double.class, "cost");
    public static final Property<StoreProduct> price = new Property<>(instance, 2, 3, Double.class, "price");
    /**
     * minPrice has ordinal 3 but model id 6, while storeId and productId keep ids 4 and 5, so
     * ordinal and id differ here.
     */
    public static final Property<StoreProduct> minPrice = new Property<>(instance, 3, 6, Double.class, "minPrice");
    public static final Property<StoreProduct> storeId = new Property<>(instance, 4, 4, Integer.class, "storeId");
    public static final Property<StoreProduct> productId = new Property<>(instance, 5, 5, Integer.class, "productId");
    public static final Property<StoreProduct> convertedPrice = new Property<>(instance, 6, 7, Double.class, "convertedPrice");

    /**
     * Order matches ordinals 0 to 6, so index i holds the property with ordinal i.
     */
    @SuppressWarnings("unchecked")
    public static final Property<StoreProduct>[] allProperties = new Property[]{
            id,
            cost,
            price,
            minPrice,
            storeId,
            productId,
            convertedPrice
    };

    @Override
    public String getEntityName() {
        return "StoreProduct";
    }

    @Override
    public String getDbName() {
        return "StoreProduct";
    }

    @Override
    public int getEntityId() {
        return 13;
    }

    @Override
    public Property<StoreProduct> getIdProperty() {
        return id;
    }

    @Override
    public CursorFactory<StoreProduct> getCursorFactory() {
        return cursorFactory;
    }

    @Override
    public IdGetter<StoreProduct> getIdGetter() {
        return idGetter;
    }

    @Override
    public Property<StoreProduct>[] getAllProperties() {
        // No copy is made, so callers share this one array and must not modify it.
        return allProperties;
    }

    @Override
    public Class<StoreProduct> getEntityClass() {
        return entityClass;
    }

    /**
     * Returns the entity's id, or 0 when it has none.
     */
    static final class StoreProductIdGetter implements IdGetter<StoreProduct> {

        /**
         * Reading object.id directly means a null object throws NullPointerException, and a null
         * id yields 0.
         */
        public long getId(StoreProduct object) {
            Long id = object.id;
            return id != null ? id : 0;
        }
    }

}
