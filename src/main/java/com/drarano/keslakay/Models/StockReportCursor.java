/*
 * Writes a StockReport into ObjectBox through the native cursor. put sends the fields over three
 * collect calls that form one put sequence: PUT_FLAG_FIRST on the first call, 0 on the middle
 * call, and PUT_FLAG_COMPLETE on the last. A null field is passed with property id 0 so that it is
 * not stored. Date fields travel as the long from getTime(). The id returned by the completing
 * call is written back into the entity.
 */
package com.drarano.keslakay.Models;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

import java.util.Date;

/**
 * ObjectBox Cursor implementation for "StockReport". Note that this is a low-level class: usually you should stick to the Box class.
 */
@SuppressWarnings("rawtypes")
public final class StockReportCursor extends Cursor<StockReport> {
    
    /**
     * Schema property ids from StockReportInfo; put pairs every value with one of these.
     */
    private static final int __ID_created = StockReportInfo.createdProperty.id;
    private static final int __ID_storeId = StockReportInfo.storeIdProperty.id;
    private static final int __ID_productId = StockReportInfo.productIdProperty.id;
    private static final int __ID_initial = StockReportInfo.initialProperty.id;
    private static final int __ID_sales = StockReportInfo.salesProperty.id;
    private static final int __ID_receivings = StockReportInfo.receivingsProperty.id;
    private static final int __ID_adjustements = StockReportInfo.adjustementsProperty.id;
    private static final int __ID_finalStock = StockReportInfo.finalStockProperty.id;
    private static final int __ID_fromDate = StockReportInfo.fromDateProperty.id;
    private static final int __ID_toDate = StockReportInfo.toDateProperty.id;
    
    /**
     * Builds a StockReportCursor for each native cursor handle ObjectBox opens on a transaction.
     */
    static final class Factory implements CursorFactory<StockReport> {
        @Override
        public Cursor<StockReport> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
            return new StockReportCursor(tx, cursorHandle, boxStoreForEntities);
        }
    }
    
    /**
     * A shared getter that getId uses to read the entity's id.
     */
    private static final StockReportInfo.StockReportIdGetter ID_GETTER = StockReportInfo.idGetter;

    
    
    public StockReportCursor(Transaction tx, long cursor, BoxStore boxStoreForEntities) {
        super(tx, cursor, StockReportInfo.instance, boxStoreForEntities);
    }

    @Override
    public final long getId(StockReport entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Puts an object into its box.
     *
     * @return The ID of the object within its box.
     */
    @Override
    public final long put(StockReport entity) {
        String created = entity.created;
        int __id2 = created != null ? __ID_created : 0;
        Long storeId = entity.storeId;
        int __id3 = storeId != null ? __ID_storeId : 0;
        Long productId = entity.productId;
        int __id4 = productId != null ? __ID_productId : 0;
        // fromDate is stored as milliseconds since the epoch from getTime(); a null date sends id
        // 0 and value 0, so no date is stored rather than the epoch.
        java.util.Date fromDate = entity.fromDate;
        int __id10 = fromDate != null ? __ID_fromDate : 0;
        Double initial = entity.initial;
        int __id5 = initial != null ? __ID_initial : 0;

        // The first call carries created, storeId, productId, fromDate and initial, and opens the
        // put with key 0.
        collect313311(cursor, 0, PUT_FLAG_FIRST, 
        __id2, created, 0, null, 0, null,
        0, null,
        __id3, __id3 != 0 ? storeId.longValue() : 0, __id4, __id4 != 0 ? productId.longValue() : 0, __id10, __id10 != 0 ? fromDate.getTime() : 0,
        0, 0, 0, 0,
        0, 0, 0, 0, __id5, __id5 != 0 ? initial.doubleValue() : 0);
        
        // toDate is stored as milliseconds since the epoch too, carried in the first slot of the
        // middle collect002033 call.
        java.util.Date toDate = entity.toDate;
        int __id11 = toDate != null ? __ID_toDate : 0;
        Double sales = entity.sales;
        int __id6 = sales != null ? __ID_sales : 0;
        Double receivings = entity.receivings;
        int __id7 = receivings != null ? __ID_receivings : 0;
        Double adjustements = entity.adjustements;
        int __id8 = adjustements != null ? __ID_adjustements : 0;
        
        // Flag 0 marks this as a middle call. Its three double slots take sales, receivings and
        // adjustements.
        collect002033(cursor, 0, 0,
        __id11, __id11 != 0 ? toDate.getTime() : 0, 0, 0, 0, 0,
        0, 0, 0, 0,
        __id6, __id6 != 0 ? sales.doubleValue() : 0, __id7, __id7 != 0 ? receivings.doubleValue() : 0, __id8, __id8 != 0 ? adjustements.doubleValue() : 0);
        
        // A null id is sent as 0, so ObjectBox assigns a new id; a non-null id updates that
        // object.
        Long id = entity.id;
        Double finalStock = entity.finalStock;
        int __id9 = finalStock != null ? __ID_finalStock : 0;
        
        // The closing call carries only finalStock and returns the id used by the store.
        long __assignedId2 = collect313311(cursor, id != null ? id : 0, PUT_FLAG_COMPLETE,
        0, null, 0, null, 0, null,
        0, null,
        0, 0, 0, 0, 0, 0,
        0, 0, 0, 0,
        0, 0, 0, 0, __id9, __id9 != 0 ? finalStock.doubleValue() : 0);
        
        // Writing the id back makes a second put of the same instance an update instead of an
        // insert.
        entity.id = __assignedId2;
        
        return __assignedId2;
    }
    
}
