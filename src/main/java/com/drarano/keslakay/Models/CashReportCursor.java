/*
 * Persists CashReport objects in two native collect calls. The first, flagged first, carries
 * created, methodId, rateId, fromDate and amount. The second, flagged complete, carries toDate
 * with the id and returns the stored id. Property ids come from CashReportInfo, and each null
 * field is sent with id 0 so the store leaves it unset.
 */
package com.drarano.keslakay.Models;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

import java.util.Date;

public final class CashReportCursor extends Cursor<CashReport>
{
    private final static CashReportInfo.CashReportIdGetter idGetter = CashReportInfo.idGetter;
    private final static int methodIdOffset = CashReportInfo.methodIdProperty.id;
    private final static int rateIdOffset = CashReportInfo.rateIdProperty.id;
    private final static int amountOffset = CashReportInfo.amountProperty.id;
    private final static int fromDateOffset = CashReportInfo.fromDateProperty.id;
    private final static int toDateOffset = CashReportInfo.toDateProperty.id;
    private final static int createdOffset = CashReportInfo.createdProperty.id;

    public CashReportCursor(Transaction transaction, long cursor, BoxStore store)
    {
        super(transaction, cursor, CashReportInfo.INSTANCE, store);
    }

    @Override
    public final long getId(CashReport entity)
    {
        return idGetter.getId(entity);
    }

    @Override
    public final long put(CashReport entity)
    {
        // An index stays 0 for a null field, and the matching value argument is then also replaced
        // by 0, so a null is never unboxed.
        int methodIdIndex = 0;
        if (entity.methodId != null) {
            methodIdIndex = methodIdOffset;
        }

        int rateIdIndex = 0;
        if (entity.rateId != null) {
            rateIdIndex = rateIdOffset;
        }

        int fromDateIndex = 0;
        if (entity.fromDate != null) {
            fromDateIndex = fromDateOffset;
        }

        int amountIndex = 0;
        if (entity.amount != null) {
            amountIndex = amountOffset;
        }

        int createdIndex = 0;
        if (entity.created != null) {
            createdIndex = createdOffset;
        }
        // The pairs run in this order: created as the first string, then two empty string pairs
        // and one byte-array pair, then methodId, rateId and fromDate as three longs, then unused
        // int and float pairs, and amount last. fromDate goes in as getTime(), so a Date 1000 ms
        // after the epoch is stored as 1000.
        collect313311(cursor, 0, PUT_FLAG_FIRST,
                createdIndex, entity.created,
                0, null, 0, null, 0, null,
                methodIdIndex, methodIdIndex != 0 ? entity.methodId : 0,
                rateIdIndex, rateIdIndex != 0 ? entity.rateId : 0,
                fromDateIndex, fromDateIndex != 0 ? entity.fromDate.getTime() : 0,
                0, 0, 0, 0, 0, 0, 0, 0, amountIndex, amountIndex != 0 ? entity.amount : 0);
        Long id = entity.id;

        int toDateIndex = 0;
        if (entity.toDate != null) {
            toDateIndex = toDateOffset;
        }

        // Only the first of the four long pairs is used, and it carries toDate as milliseconds.
        // The id, or 0 for a new report, is sent only here, and the returned id is written back to
        // entity.id.
        long insertId = collect004000(cursor, id != null ? id : 0, PUT_FLAG_COMPLETE,
                toDateIndex, toDateIndex != 0 ? entity.toDate.getTime(): 0,
                0, 0, 0, 0, 0, 0);
        entity.id = insertId;
        return insertId;
    }

    static final class CashReportCursorFactory implements io.objectbox.internal.CursorFactory<CashReport>
    {
        @Override
        public Cursor<CashReport> createCursor(Transaction tx, long cursor, BoxStore boxStoreForEntities)
        {
            return new CashReportCursor(tx, cursor, boxStoreForEntities);
        }
    }
}
