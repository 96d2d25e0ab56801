/*
 * Describes the StockReport entity to ObjectBox with static metadata: its class, cursor factory,
 * id reader and eleven Property constants, which the EntityInfo getters return unchanged. The
 * properties cover store and product ids, stock quantities as Double, a from/to Date range and a
 * created String. Static initialisation runs top to bottom, so instance is set before any Property
 * is built.
 */
package com.drarano.keslakay.Models;

import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;
import io.objectbox.EntityInfo;
import io.objectbox.Property;
import java.util.Date;

/**
 * ObjectBox entity info for {@link StockReport}.
 */
public final class StockReportInfo implements EntityInfo<StockReport> {

    public static final Class<StockReport> entityClass = StockReport.class;

    public static final CursorFactory<StockReport> cursorFactory = new StockReportCursor.Factory();

    static final StockReportIdGetter idGetter = new StockReportIdGetter();
    /**
     * Keep this above the Property declarations, since each passes instance and a later position
     * would hand them null.
     */
    public static final StockReportInfo instance = new StockReportInfo();

    /**
     * Ordinal 0 and model id 1, and the only property flagged as the id with the database name
     * "id".
     */
    public static final Property<StockReport> id = new Property<>(instance, 0, 1, Long.class, "id", true, "id");
    /**
     * The Java field ends in Property, but the name given to ObjectBox is the plain "storeId".
     * Both ids here are Long, whereas StockInfo declares its storeId and productId as Integer.
     */
    public static final Property<StockReport> storeIdProperty = new Property<>(instance, 1, 2, Long.class, "storeId");
    public static final Property<StockReport> productIdProperty = new Property<>(instance, 2, 3, Long.class, "productId");
    public static final Property<StockReport> initialProperty = new Property<>(instance, 3, 4, Double.class, "initial");
    public static final Property<StockReport> salesProperty = new Property<>(instance, 4, 5, Double.class, "sales");
    public static final Property<StockReport> receivingsProperty = new Property<>(instance, 5, 6, Double.class, "receivings");
    public static final Property<StockReport> adjustementsProperty = new Property<>(instance, 6, 7, Double.class, "adjustements");
    public static final Property<StockReport> finalStockProperty = new Property<>(instance, 7, 8, Double.class, "finalStock");
    /**
     * Only fromDate and toDate carry Date values, while created is kept as a String.
     */
    public static final Property<StockReport> fromDateProperty = new Property<>(instance, 8, 9, Date.class, "fromDate");
    public static final Property<StockReport> toDateProperty = new Property<>(instance, 9, 10, Date.class, "toDate");
    public static final Property<StockReport> createdProperty = new Property<>(instance, 10, 11, String.class, "created");

    /**
     * Array order matches ordinals 0 to 10, which getAllProperties relies on for index-to-property
     * lookup.
     */
    @SuppressWarnings("unchecked")
    public static final Property<StockReport>[] allProperties = new Property[]{
            id,
            storeIdProperty,
            productIdProperty,
            initialProperty,
            salesProperty,
            receivingsProperty,
            adjustementsProperty,
            finalStockProperty,
            fromDateProperty,
            toDateProperty,
            createdProperty
    };

    @Override
    public String getEntityName() {
        return "StockReport";
    }

    @Override
    public String getDbName() {
        return "StockReport";
    }

    @Override
    public int getEntityId() {
        // A fixed value, so every call reports the same entity id for StockReport.
        return 21;
    }

    @Override
    public Property<StockReport> getIdProperty() {
        return id;
    }

    @Override
    public CursorFactory<StockReport> getCursorFactory() {
        return cursorFactory;
    }

    @Override
    public IdGetter<StockReport> getIdGetter() {
        return idGetter;
    }

    @Override
    public Property<StockReport>[] getAllProperties() {
        // Returns the one static array rather than a copy, so its entries must not be replaced by
        // callers.
        return allProperties;
    }

    @Override
    public Class<StockReport> getEntityClass() {
        return entityClass;
    }

    /**
     * Returns the entity's id, or 0 when it has none.
     */
    static final class StockReportIdGetter implements IdGetter<StockReport> {

        /**
         * Dereferences object without a check, so null throws NullPointerException, and a null id
         * maps to 0.
         */
        public long getId(StockReport object) {
            Long id = object.id;
            return id != null ? id : 0;
        }
    }

}
