/*
 * Writes a CustomerLog into the ObjectBox store through two native collect calls on one cursor
 * handle. The first call carries the four string fields. The second carries the sync flag and the
 * id, ends the write and returns the stored id. Property ids are read from CustomerLogInfo once,
 * when the class loads.
 */
package com.drarano.keslakay.Models;

import io.objectbox.internal.CursorFactory;
import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

public final class CustomerLogCursor extends Cursor<CustomerLog> {

    /**
     * ObjectBox calls this factory to wrap a transaction's native cursor handle in a
     * CustomerLogCursor.
     */
    final static class CustomerLogCursorFactory implements CursorFactory<CustomerLog> {
        @Override
        public Cursor<CustomerLog> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new CustomerLogCursor(tx, cursor, boxStore);
        }
    }

    private final static CustomerLogInfo.CustomerLogIdGetter idAccessor = CustomerLogInfo.idGetter;

    private final static int serialNumberIndex = CustomerLogInfo.serialNumberProperty.id;

    private final static int messageIndex = CustomerLogInfo.messageProperty.id;

    private final static int stackTraceIndex = CustomerLogInfo.stackTraceProperty.id;

    private final static int logDateIndex = CustomerLogInfo.logDateProperty.id;

    private final static int syncIndex = CustomerLogInfo.syncProperty.id;

    public CustomerLogCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, CustomerLogInfo.INSTANCE, boxStore);
    }

    @Override
    public final long getId(CustomerLog entity) {
        return idAccessor.getId(entity);
    }

    @Override
    public final long put(CustomerLog entity) {
        String serialNumber = entity.serialNumber;
        String message = entity.message;
        String stackTrace = entity.stackTrace;
        String logDate = entity.logDate;
        // A null string is passed with column 0, so the store writes nothing for that property.
        int serialNumberCol = serialNumber != null ? serialNumberIndex : 0;

        int messageCol = message != null ? messageIndex : 0;

        int stackTraceCol = stackTrace != null ? stackTraceIndex : 0;

        int logDateCol = logDate != null ? logDateIndex : 0;

        // Flag 1 opens the write; the key is left at 0 because the id goes only with the closing
        // call.
        Cursor.collect400000(cursor, 0L, 1, serialNumberCol, serialNumber, messageCol, message, stackTraceCol, stackTrace, logDateCol, logDate);
        Long id = entity.id;

        // Flag 2 completes the entity; an id of 0 asks the store for a new one, and sync is stored
        // as 1 or 0.
        long entityId = Cursor.collect004000(cursor,
                id != null ? id : 0,
                2,
                syncIndex,
                entity.sync ? 1 : 0,
                0, 0,
                0, 0,
                0, 0);
        // Writing the id back makes a later put of the same object update it instead of inserting
        // a copy.
        entity.id = entityId;
        return entityId;
    }
}
