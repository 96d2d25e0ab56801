/*
 * Writes Role entities into ObjectBox in a single native call, because the one name string fits
 * the first string slot. That call is flagged both PUT_FLAG_FIRST and PUT_FLAG_COMPLETE. A null
 * name is sent with id 0 so it stays unset, and a null entity id is sent as 0 so the store assigns
 * one.
 */
package com.drarano.keslakay.Models;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

/**
 * Cursor for Role entity.
 */
@SuppressWarnings("unused")
public final class RoleCursor extends Cursor<Role> {

    private final static RoleEntityInfo.RoleIdGetter ID_GETTER = RoleEntityInfo.idGetter;

    private final static int NAME_ID = RoleEntityInfo.nameProperty.id;

    @Override
    public final long getId(Role entity) {
        return ID_GETTER.getId(entity);
    }

    public RoleCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, RoleEntityInfo.instance, boxStore);
    }

    static final class Factory implements CursorFactory<Role> {
        @Override
        public Cursor<Role> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new RoleCursor(tx, cursor, boxStore);
        }
    }

    @Override
    public final long put(Role entity) {
        String name = entity.name;
        int __id1 = name != null ? NAME_ID : 0;

        Long id = entity.id;
        long __assignedId = collect313311(this.cursor, id != null ? id : 0, PUT_FLAG_FIRST | PUT_FLAG_COMPLETE,
                __id1, name, 0, null, 0, null, 0, null, 0, 0, 0, 0, 0, 0, 0, 0,
                0, 0, 0, 0, 0, 0, 0, 0);

        // The id the store returns is copied into entity.id so the caller sees the assigned key.
        entity.id = __assignedId;
        return __assignedId;
    }
}
