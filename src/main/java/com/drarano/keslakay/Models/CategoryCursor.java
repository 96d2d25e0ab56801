/*
 * Persists Category objects with a single native collect call flagged both first and complete,
 * because name and sync fit in one call. The store returns the id, which put writes back to the
 * entity.
 */
package com.drarano.keslakay.Models;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

public final class CategoryCursor extends Cursor<Category> {
    private final static CategoryInfo.CategoryIdGetter idGetter = CategoryInfo.idGetter;
    private final static int nameOffset = CategoryInfo.nameProperty.id;
    private final static int syncOffset = CategoryInfo.syncProperty.id;

    public CategoryCursor(Transaction transaction, long cursor, BoxStore store) {
        super(transaction, cursor, CategoryInfo.INSTANCE, store);
    }

    @Override
    public final long getId(Category entity) {
        return idGetter.getId(entity);
    }

    @Override
    public final long put(Category entity) {

        Long id = entity.id;
        int nameIndex = 0;
        if (entity.name != null) {
            nameIndex = nameOffset;
        }

        // sync goes into a numeric slot as 1 or 0. A null sync gives index 0 and is skipped, and
        // the syncIndex != 0 test runs first, so a null Boolean is never unboxed. For example,
        // sync FALSE is stored as 0 under syncOffset.
        int syncIndex = 0;
        if (entity.sync != null) {
            syncIndex = syncOffset;
        }
        long insertId = collect313311(
                cursor, id != null ? id : 0, PUT_FLAG_FIRST | PUT_FLAG_COMPLETE,
                nameIndex, entity.name,
                0, null, 0, null, 0, null,
                syncIndex, syncIndex != 0 && entity.sync ? 1 : 0, 0, 0, 0, 0,
                0, 0, 0, 0, 0, 0,
                0, 0, 0, 0);
        entity.id = insertId;
        return insertId;
    }

    static final class CategoryCursorFactory implements io.objectbox.internal.CursorFactory<Category> {
        @Override
        public Cursor<Category> createCursor(Transaction transaction, long cursorHandle, BoxStore boxStoreForEntities) {
            return new CategoryCursor(transaction, cursorHandle, boxStoreForEntities);
        }
    }
}
