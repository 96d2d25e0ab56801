/*
 * Writes a Method into the ObjectBox store with one native collect call that opens and completes
 * the write, carrying just the name and the id. The id returned by the store is written back, so
 * the next put of this object updates rather than inserts.
 */
package com.drarano.keslakay.Models;

import io.objectbox.internal.CursorFactory;
import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

public final class MethodCursor extends Cursor<Method> {

    final static class MethodCursorFactory implements CursorFactory<Method> {
        @Override
        public Cursor<Method> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new MethodCursor(tx, cursor, boxStore);
        }
    }
    private final static MethodEntityInfo.MethodIdGetter idAccessor = MethodEntityInfo.idGetter;

    private final static int nameIndex = MethodEntityInfo.nameProperty.id;

    public MethodCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, MethodEntityInfo.instance, boxStore);
    }

    @Override
    public final long getId(Method entity) {
        return idAccessor.getId(entity);
    }

    @Override
    public final long put(Method entity) {
        Long id = entity.id;

        String name = entity.name;

        // A null name is sent with column 0 and is not stored.
        int nameCol = name != null ? nameIndex : 0;

        // Flag 3 makes this the only call for the entity; an id of 0 asks the store for a new id,
        // and the other slots are zeroed.
        long entityId = Cursor.collect313311(cursor,
                id != null ? id : 0,
                3,
                nameCol, name, 0, null, 0, null,
                0, null,
                0, 0L, 0, 0L, 0, 0L,
                0, 0, 0, 0, 0, 0,
                0, 0.0F,
                0, 0.0D);
        entity.id = entityId;
        return entityId;
    }
}
