/*
 * Describes CustomerLog to ObjectBox: a log record with a serial number, message, stack trace, log
 * date text and a sync flag. The class, cursor factory, id reader and six Property constants are
 * static constants built at class load, with INSTANCE before the properties that take it. The
 * getters return these constants.
 */
package com.drarano.keslakay.Models;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.IdGetter;

/**
 * Container for entity metadata used by ObjectBox.
 * Properties for referencing them in queries.
 */
public final class CustomerLogInfo implements EntityInfo<CustomerLog> {

    public static final Class<CustomerLog> entityClass = CustomerLog.class;
    public static final io.objectbox.internal.CursorFactory<CustomerLog> cursorFactory = new CustomerLogCursor.CustomerLogCursorFactory();
    static final CustomerLogIdGetter idGetter = new CustomerLogIdGetter();
    public final static CustomerLogInfo INSTANCE = new CustomerLogInfo();
    public final static Property<CustomerLog> idProperty = new Property<>(INSTANCE, 0, 1, Long.class, "id", true, "id");
    public final static Property<CustomerLog> serialNumberProperty = new Property<>(INSTANCE, 1, 2, String.class, "serialNumber");
    public final static Property<CustomerLog> messageProperty = new Property<>(INSTANCE, 2, 3, String.class, "message");
    public final static Property<CustomerLog> stackTraceProperty = new Property<>(INSTANCE, 3, 4, String.class, "stackTrace");
    /**
     * Stored as a String, so any date ordering in queries depends on the text format written into
     * it.
     */
    public final static Property<CustomerLog> logDateProperty = new Property<>(INSTANCE, 4, 5, String.class, "logDate");
    /**
     * sync is given as primitive boolean, so its Property is typed boolean.class rather than
     * Boolean as for Category's sync.
     */
    public final static Property<CustomerLog> syncProperty = new Property<>(INSTANCE, 5, 6, boolean.class, "sync");
    @SuppressWarnings("unchecked")
    public final static Property<CustomerLog>[] allProperties = new Property[]{
            idProperty,
            serialNumberProperty,
            messageProperty,
            stackTraceProperty,
            logDateProperty,
            syncProperty
    };

    @Override
    public String getEntityName() {
        return "CustomerLog";
    }

    @Override
    public String getDbName() {
        return "CustomerLog";
    }

    @Override
    public int getEntityId() {
        // Model id of CustomerLog. These ids do not follow declaration order; CashReport, for
        // example, is 19.
        return 18;
    }

    @Override
    public Property<CustomerLog> getIdProperty() {
        return idProperty;
    }

    @Override
    public io.objectbox.internal.CursorFactory<CustomerLog> getCursorFactory() {
        return cursorFactory;
    }

    @Override
    public IdGetter<CustomerLog> getIdGetter() {
        return idGetter;
    }

    @Override
    public Property<CustomerLog>[] getAllProperties() {
        return allProperties;
    }

    @Override
    public Class<CustomerLog> getEntityClass() {
        return entityClass;
    }

    static final class CustomerLogIdGetter implements IdGetter<CustomerLog> {
        public long getId(CustomerLog entity) {
            Long id = entity.id;
            // A null id yields 0, which ObjectBox takes to mean the log entry is not yet stored.
            return id != null ? id : 0;
        }
    }
}
