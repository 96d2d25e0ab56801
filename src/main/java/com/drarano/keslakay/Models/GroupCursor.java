/*
 * Writes a Group into the ObjectBox store with one native collect call that both opens and
 * completes the write, carrying only the name and the id. put then stores the returned id back
 * into the entity, so a later put updates the same record.
 */
package com.drarano.keslakay.Models;

import io.objectbox.internal.CursorFactory;
import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

public final class GroupCursor extends Cursor<Group> {

    final static class GroupCursorFactory implements CursorFactory<Group> {
        @Override
        public Cursor<Group> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new GroupCursor(tx, cursor, boxStore);
        }
    }
    private final static GroupEntityInfo.GroupIdGetter idAccessor = GroupEntityInfo.idGetter;

    private final static int nameIndex = GroupEntityInfo.nameProperty.id;

    public GroupCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, GroupEntityInfo.instance, boxStore);
    }

    @Override
    public final long getId(Group entity) {
        return idAccessor.getId(entity);
    }

    @Override
    public final long put(Group entity) {
        Long id = entity.id;

        String name = entity.name;

        // A null name is sent with column 0 and is not stored.
        int nameCol = name != null ? nameIndex : 0;

        // Flag 3 marks this call as both first and last; the unused slots are zeroed, and an id of
        // 0 makes the store assign a new one.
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
