/*
 * Supplies ObjectBox with the metadata for ProductReport objects: nine property definitions, the
 * entity and stored names, the model entity id, the cursor factory and an id getter. The
 * properties array is ordered by ordinal, while the model ids follow the model instead, for
 * example rateId at ordinal 2 carries id 8. The instance is constructed before any Property, since
 * each one takes it as its first argument. The accessors return the shared static fields.
 */
package com.drarano.keslakay.Models;

import io.objectbox.EntityInfo;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

import java.util.Date;

public final class ProductReportEntityInfo implements EntityInfo<ProductReport> {

    public static final Class<ProductReport> entityClass = ProductReport.class;

    public final static CursorFactory<ProductReport> cursorFactory = new ProductReportCursor.Factory();

    static final ProductReportIdGetter idGetter = new ProductReportIdGetter();

    // Must be created before the properties, which reference it
    public static final ProductReportEntityInfo instance = new ProductReportEntityInfo();

    /**
     * The arguments are the info, the ordinal, the model id, the type, the field name, the id flag
     * and the stored name "id".
     */
    public static final io.objectbox.Property<ProductReport> idProperty = new io.objectbox.Property<>(instance, 0, 1, Long.class, "id", true, "id");
    public static final io.objectbox.Property<ProductReport> productIdProperty = new io.objectbox.Property<>(instance, 1, 2, Long.class, "productId");
    /**
     * Ordinals 2 and 3 map to model ids 8 and 9, and the properties after them take ids 3 to 7.
     */
    public static final io.objectbox.Property<ProductReport> rateIdProperty = new io.objectbox.Property<>(instance, 2, 8, Long.class, "rateId");
    public static final io.objectbox.Property<ProductReport> rateProperty = new io.objectbox.Property<>(instance, 3, 9, Double.class, "rate");
    public static final io.objectbox.Property<ProductReport> quantityProperty = new io.objectbox.Property<>(instance, 4, 3, Double.class, "quantity");
    public static final io.objectbox.Property<ProductReport> totalProperty = new io.objectbox.Property<>(instance, 5, 4, Double.class, "total");
    /**
     * Both fromDate and toDate use the Date type.
     */
    public static final io.objectbox.Property<ProductReport> fromDateProperty = new io.objectbox.Property<>(instance, 6, 5, Date.class, "fromDate");
    public static final io.objectbox.Property<ProductReport> toDateProperty = new io.objectbox.Property<>(instance, 7, 6, Date.class, "toDate");
    /**
     * Uses String here, while the date bounds above use Date.
     */
    public static final io.objectbox.Property<ProductReport> createdProperty = new io.objectbox.Property<>(instance, 8, 7, String.class, "created");

    /**
     * Nine entries, with each placed at the index given by its ordinal, from 0 to 8.
     */
    public static final io.objectbox.Property<ProductReport>[] properties = new io.objectbox.Property[]{
            idProperty,
            productIdProperty,
            rateIdProperty,
            rateProperty,
            quantityProperty,
            totalProperty,
            fromDateProperty,
            toDateProperty,
            createdProperty
    };


    @Override
    public String getEntityName() {
        return "ProductReport";
    }

    @Override
    public String getDbName() {
        return "ProductReport";
    }

    @Override
    public int getEntityId() {
        // Model entity id for ProductReport.
        return 20;
    }

    @Override
    public io.objectbox.Property<ProductReport> getIdProperty() {
        return idProperty;
    }

    @Override
    public Class<ProductReport> getEntityClass() {
        return entityClass;
    }

    @Override
    public CursorFactory<ProductReport> getCursorFactory() {
        return cursorFactory;
    }

    @Override
    public IdGetter<ProductReport> getIdGetter() {
        return idGetter;
    }

    @Override
    public io.objectbox.Property<ProductReport>[] getAllProperties() {
        return properties;
    }

    static final class ProductReportIdGetter implements IdGetter<ProductReport> {
        @Override
        public long getId(ProductReport object) {
            Long id = object.id;
            // Maps a null id to 0 so that an unsaved report is handled as new.
            return id != null ? id : 0;
        }
    }

}
