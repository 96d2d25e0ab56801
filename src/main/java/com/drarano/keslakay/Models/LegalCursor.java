/*
 * Writes a Legal into the ObjectBox store in one native collect call that opens and completes the
 * write. The call carries three strings, position, sync and the id. Boxed fields that are null are
 * sent with column 0 and left out. The returned id is stored back into the entity.
 */
package com.drarano.keslakay.Models;

import io.objectbox.internal.CursorFactory;
import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

public final class LegalCursor extends Cursor<Legal> {

    final static class LegalCursorFactory implements CursorFactory<Legal> {
        @Override
        public Cursor<Legal> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new LegalCursor(tx, cursor, boxStore);
        }
    }
    private final static LegalEntityInfo.LegalIdGetter idAccessor = LegalEntityInfo.idGetter;

    private final static int positionIndex = LegalEntityInfo.positionProperty.id;

    private final static int titleIndex = LegalEntityInfo.titleProperty.id;

    private final static int subjectIndex = LegalEntityInfo.subjectProperty.id;

    private final static int contentsIndex = LegalEntityInfo.contentsProperty.id;

    private final static int syncIndex = LegalEntityInfo.syncProperty.id;

    public LegalCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, LegalEntityInfo.instance, boxStore);
    }

    @Override
    public final long getId(Legal entity) {
        return idAccessor.getId(entity);
    }

    @Override
    public final long put(Legal entity) {
        Long id = entity.id;

        String title = entity.title;
        String subject = entity.subject;
        String contents = entity.contents;

        Integer position = entity.position;

        Boolean sync = entity.sync;

        int titleCol = title != null ? titleIndex : 0;

        int subjectCol = subject != null ? subjectIndex : 0;

        int contentsCol = contents != null ? contentsIndex : 0;

        int positionCol = position != null ? positionIndex : 0;

        // A null sync gets column 0 and is not stored, whereas false is stored as 0, so the two
        // stay distinct.
        int syncCol = sync != null ? syncIndex : 0;

        // position is widened from Integer to long in the first long slot and sync goes in the
        // second as 1 or 0. The guards unbox only when the column is set, so a null never throws.
        // Flag 3 opens and closes the write.
        long entityId = Cursor.collect313311(cursor,
                id != null ? id : 0,
                3,
                titleCol, title, subjectCol, subject, contentsCol, contents,
                0, null,
                positionCol, positionCol != 0 ? position : 0L,
                syncCol, syncCol != 0 && sync ? 1L : 0L,
                0, 0L,
                0, 0, 0, 0, 0, 0,
                0, 0.0F,
                0, 0.0D);
        entity.id = entityId;
        return entityId;
    }
}
