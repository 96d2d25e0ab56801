/*
 * Supplies ObjectBox with the metadata of CashReport: its class, the CashReportCursor factory, an
 * id reader and Property constants for the id, two Long references, an amount, a date range and a
 * created string. Each is a static constant made at class load, and each getter returns one of
 * them.
 */
package com.drarano.keslakay.Models;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.IdGetter;

import java.util.Date;

/**
 * Container for entity metadata used by ObjectBox.
 * Properties for referencing them in queries.
 */
public final class CashReportInfo implements EntityInfo<CashReport> {

    public static final Class<CashReport> entityClass = CashReport.class;
    public static final io.objectbox.internal.CursorFactory<CashReport> cursorFactory = new CashReportCursor.CashReportCursorFactory();
    static final CashReportIdGetter idGetter = new CashReportIdGetter();
    /**
     * Must stay above the properties, which are built with it during static initialisation.
     */
    public final static CashReportInfo INSTANCE = new CashReportInfo();
    public final static Property<CashReport> idProperty = new Property<>(INSTANCE, 0, 1, Long.class, "id", true, "id");
    public final static Property<CashReport> methodIdProperty = new Property<>(INSTANCE, 1, 2, Long.class, "methodId");
    public final static Property<CashReport> rateIdProperty = new Property<>(INSTANCE, 2, 3, Long.class, "rateId");
    public final static Property<CashReport> amountProperty = new Property<>(INSTANCE, 3, 4, Double.class, "amount");
    /**
     * fromDate and toDate are typed Date while created is a String. The ids here run 7, 8, then 6
     * for created, so they are out of field order.
     */
    public final static Property<CashReport> fromDateProperty = new Property<>(INSTANCE, 4, 7, Date.class, "fromDate");
    public final static Property<CashReport> toDateProperty = new Property<>(INSTANCE, 5, 8, Date.class, "toDate");
    public final static Property<CashReport> createdProperty = new Property<>(INSTANCE, 6, 6, String.class, "created");
    @SuppressWarnings("unchecked")
    public final static Property<CashReport>[] allProperties = new Property[]{
            idProperty,
            methodIdProperty,
            rateIdProperty,
            amountProperty,
            fromDateProperty,
            toDateProperty,
            createdProperty
    };

    @Override
    public String getEntityName() {
        return "CashReport";
    }

    @Override
    public String getDbName() {
        return "CashReport";
    }

    @Override
    public int getEntityId() {
        // This is the model's fixed id for the entity, and it differs per entity; Business, for
        // example, uses 1.
        return 19;
    }

    @Override
    public Property<CashReport> getIdProperty() {
        return idProperty;
    }

    @Override
    public io.objectbox.internal.CursorFactory<CashReport> getCursorFactory() {
        return cursorFactory;
    }

    @Override
    public IdGetter<CashReport> getIdGetter() {
        return idGetter;
    }

    @Override
    public Property<CashReport>[] getAllProperties() {
        return allProperties;
    }

    @Override
    public Class<CashReport> getEntityClass() {
        return entityClass;
    }

    static final class CashReportIdGetter implements IdGetter<CashReport> {
        public long getId(CashReport entity) {
            Long id = entity.id;
            // Maps a missing id to 0, the value ObjectBox reads as a not-yet-stored object.
            return id != null ? id : 0;
        }
    }
}
