/*
 * Describes the Stock entity to ObjectBox, including its class, cursor factory, id reader and one
 * Property per stored field. These are all held in static fields that the EntityInfo getters
 * return. Static fields initialise in the order written, so instance and the properties exist
 * before allProperties gathers them.
 */
package com.drarano.keslakay.Models;

import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;
import io.objectbox.EntityInfo;
import io.objectbox.Property;

/**
 * ObjectBox entity info for {@link Stock}.
 */
public final class StockInfo implements EntityInfo<Stock> {

    public static final Class<Stock> entityClass = Stock.class;

    public static final CursorFactory<Stock> cursorFactory = new StockCursor.Factory();

    static final StockIdGetter idGetter = new StockIdGetter();
    /**
     * Must stay above the Property fields, because each passes instance to its constructor and
     * would receive null if this line came later.
     */
    public static final StockInfo instance = new StockInfo();

    /**
     * Only the id property uses the longer constructor, which sets the id flag and the database
     * name "id". In every constructor the first number is the ordinal and the second the model
     * property id.
     */
    public static final Property<Stock> id = new Property<>(instance, 0, 1, Long.class, "id", true, "id");
    public static final Property<Stock> storeId = new Property<>(instance, 1, 2, Integer.class, "storeId");
    public static final Property<Stock> productId = new Property<>(instance, 2, 3, Integer.class, "productId");
    public static final Property<Stock> stockdate = new Property<>(instance, 3, 4, String.class, "stockdate");
    public static final Property<Stock> initial = new Property<>(instance, 4, 5, Double.class, "initial");
    public static final Property<Stock> receivings = new Property<>(instance, 5, 6, Double.class, "receivings");
    public static final Property<Stock> sales = new Property<>(instance, 6, 7, Double.class, "sales");
    public static final Property<Stock> adjustements = new Property<>(instance, 7, 8, Double.class, "adjustements");
    public static final Property<Stock> finalStock = new Property<>(instance, 8, 9, Double.class, "finalStock");

    /**
     * Entries follow the ordinals 0 through 8, so index i holds the property whose ordinal is i.
     */
    @SuppressWarnings("unchecked")
    public static final Property<Stock>[] allProperties = new Property[]{
            id,
            storeId,
            productId,
            stockdate,
            initial,
            receivings,
            sales,
            adjustements,
            finalStock
    };

    @Override
    public String getEntityName() {
        return "Stock";
    }

    @Override
    public String getDbName() {
        return "Stock";
    }

    @Override
    public int getEntityId() {
        return 12;
    }

    @Override
    public Property<Stock> getIdProperty() {
        return id;
    }

    @Override
    public CursorFactory<Stock> getCursorFactory() {
        return cursorFactory;
    }

    @Override
    public IdGetter<Stock> getIdGetter() {
        return idGetter;
    }

    /**
     * Hands out the shared array itself, so a caller that changes an entry changes it for every
     * later caller.
     */
    @Override
    public Property<Stock>[] getAllProperties() {
        return allProperties;
    }

    @Override
    public Class<Stock> getEntityClass() {
        return entityClass;
    }

    /**
     * Returns the entity's id, or 0 when it has none.
     */
    static final class StockIdGetter implements IdGetter<Stock> {

        /**
         * A null object throws NullPointerException at this field read, and an object whose id is
         * still null reports 0.
         */
        public long getId(Stock object) {
            Long id = object.id;
            return id != null ? id : 0;
        }
    }

}
