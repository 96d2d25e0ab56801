package com.drarano.keslakay.Models;

import a7.b_2;
import a7.c_2;
import io.objectbox.EntityInfo;
import io.objectbox.Property;
import java.util.Date;

/**
 * ObjectBox entity info for {@link StockReport}.
 */
public final class StockReportInfo implements EntityInfo<StockReport> {

    public static final Class<StockReport> entityClass = StockReport.class;

    public static final b_2<StockReport> cursorFactory = new StockReportCursor.CursorFactory();

    static final StockReportIdGetter idGetter = new StockReportIdGetter();
    /**
     * instance must be built before the Property fields below, because each one passes it to its
     * constructor. Static fields initialize in source order, so moving this line lower would hand
     * them null.
     */
    public static final StockReportInfo instance = new StockReportInfo();

    /**
     * The first number is the position in allProperties and the second is the property id. Here
     * the id is always the position plus one (finalStock: 7 and 8), and neither number should be
     * renumbered.
     */
    public static final Property<StockReport> id = new Property<>(instance, 0, 1, Long.class, "id", true, "id");
    public static final Property<StockReport> storeId = new Property<>(instance, 1, 2, Long.class, "storeId");
    public static final Property<StockReport> productId = new Property<>(instance, 2, 3, Long.class, "productId");
    public static final Property<StockReport> initial = new Property<>(instance, 3, 4, Double.class, "initial");
    public static final Property<StockReport> sales = new Property<>(instance, 4, 5, Double.class, "sales");
    public static final Property<StockReport> receivings = new Property<>(instance, 5, 6, Double.class, "receivings");
    public static final Property<StockReport> adjustements = new Property<>(instance, 6, 7, Double.class, "adjustements");
    public static final Property<StockReport> finalStock = new Property<>(instance, 7, 8, Double.class, "finalStock");
    public static final Property<StockReport> fromDate = new Property<>(instance, 8, 9, Date.class, "fromDate");
    public static final Property<StockReport> toDate = new Property<>(instance, 9, 10, Date.class, "toDate");
    public static final Property<StockReport> created = new Property<>(instance, 10, 11, String.class, "created");

    /**
     * The order matches each property's first argument, 0 to 10. This line must stay after those
     * fields, or the array would hold nulls.
     */
    @SuppressWarnings("unchecked")
    public static final Property<StockReport>[] allProperties = new Property[]{
            id,
            storeId,
            productId,
            initial,
            sales,
            receivings,
            adjustements,
            finalStock,
            fromDate,
            toDate,
            created
    };

    @Override
    public String f() {
        return "StockReport";
    }

    @Override
    public b_2<StockReport> getCursorFactory() {
        return cursorFactory;
    }

    @Override
    public c_2<StockReport> getIdGetter() {
        return idGetter;
    }

    /**
     * The same array is returned on every call, so any caller that writes into it changes it for
     * all callers.
     */
    @Override
    public Property<StockReport>[] getAllProperties() {
        return allProperties;
    }

    @Override
    public Class<StockReport> getEntityClass() {
        return entityClass;
    }

    /**
     * Returns the entity's id, or 0 when it has none.
     */
    static final class StockReportIdGetter implements c_2<StockReport> {

        /**
         * A null id becomes 0, which ObjectBox reads as not yet stored. object must not be null,
         * or reading its id throws NullPointerException.
         */
        public long a(StockReport object) {
            Long id = object.id;
            return id != null ? id : 0;
        }
    }

}
