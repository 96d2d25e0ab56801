/*
 * Writes a Stock into ObjectBox through the native cursor. put sends the fields in three collect
 * calls inside one put sequence: the first call opens it with PUT_FLAG_FIRST, the middle call
 * passes flag 0, and the last call closes it with PUT_FLAG_COMPLETE. A null field goes in with
 * property id 0 so that nothing is stored for it. The id returned by the completing call is
 * written back into the entity.
 */
package com.drarano.keslakay.Models;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

/**
 * ObjectBox Cursor implementation for "Stock". Note that this is a low-level class: usually you should stick to the Box class.
 */
@SuppressWarnings("rawtypes")
public final class StockCursor extends Cursor<Stock> {
    
    /**
     * Schema property ids from StockInfo, each paired with its value in put.
     */
    private static final int __ID_storeId = StockInfo.storeId.id;
    private static final int __ID_productId = StockInfo.productId.id;
    private static final int __ID_stockdate = StockInfo.stockdate.id;
    private static final int __ID_initial = StockInfo.initial.id;
    private static final int __ID_receivings = StockInfo.receivings.id;
    private static final int __ID_sales = StockInfo.sales.id;
    private static final int __ID_adjustements = StockInfo.adjustements.id;
    private static final int __ID_finalStock = StockInfo.finalStock.id;
    
    /**
     * Builds a StockCursor for each native cursor handle ObjectBox opens on a transaction.
     */
    static final class Factory implements CursorFactory<Stock> {
        @Override
        public Cursor<Stock> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
            return new StockCursor(tx, cursorHandle, boxStoreForEntities);
        }
    }
    
    /**
     * A shared getter that getId uses to read an entity's id.
     */
    private static final StockInfo.StockIdGetter ID_GETTER = StockInfo.idGetter;

    
    
    public StockCursor(Transaction tx, long cursor, BoxStore boxStoreForEntities) {
        super(tx, cursor, StockInfo.instance, boxStoreForEntities);
    }

    @Override
    public final long getId(Stock entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Puts an object into its box.
     *
     * @return The ID of the object within its box.
     */
    @Override
    public final long put(Stock entity) {
        // stockdate, storeId, productId and initial fill the first call. A null field becomes (0,
        // 0) or (0, null); for example, storeId == null sends id 0 and value 0 instead of its
        // number.
        String stockdate = entity.stockdate;
        int __id5 = stockdate != null ? __ID_stockdate : 0;
        Integer storeId = entity.storeId;
        int __id2 = storeId != null ? __ID_storeId : 0;
        Integer productId = entity.productId;
        int __id3 = productId != null ? __ID_productId : 0;
        Double initial = entity.initial;
        int __id6 = initial != null ? __ID_initial : 0;

        // Starts the put; key 0 here because the real id is only passed to the completing call.
        collect313311(cursor, 0, PUT_FLAG_FIRST, 
        __id5, stockdate, 0, null, 0, null,
        0, null,
        __id2, __id2 != 0 ? storeId.intValue() : 0, __id3, __id3 != 0 ? productId.intValue() : 0, 0, 0,
        0, 0, 0, 0,
        0, 0, 0, 0, __id6, __id6 != 0 ? initial.doubleValue() : 0);
        
        // receivings, sales and adjustements go into the three double slots of the middle call.
        Double receivings = entity.receivings;
        int __id7 = receivings != null ? __ID_receivings : 0;
        Double sales = entity.sales;
        int __id8 = sales != null ? __ID_sales : 0;
        Double adjustements = entity.adjustements;
        int __id9 = adjustements != null ? __ID_adjustements : 0;
        
        collect002033(cursor, 0, 0,
        0, 0, 0, 0, 0, 0,
        0, 0, 0, 0,
        __id7, __id7 != 0 ? receivings.doubleValue() : 0, __id8, __id8 != 0 ? sales.doubleValue() : 0, __id9, __id9 != 0 ? adjustements.doubleValue() : 0);
        
        // A null id becomes 0, which asks ObjectBox for a new id; a set id updates that object.
        Long id = entity.id;
        Double finalStock = entity.finalStock;
        int __id10 = finalStock != null ? __ID_finalStock : 0;
        
        // The completing call uses collect313311 only for its double slot, which carries
        // finalStock, and returns the id the store assigned or kept.
        long __assignedId2 = collect313311(cursor, id != null ? id : 0, PUT_FLAG_COMPLETE,
        0, null, 0, null, 0, null,
        0, null,
        0, 0, 0, 0, 0, 0,
        0, 0, 0, 0,
        0, 0, 0, 0, __id10, __id10 != 0 ? finalStock.doubleValue() : 0);
        
        // Storing the id on the entity lets a later put of the same instance update the stored
        // object rather than insert a copy.
        entity.id = __assignedId2;
        
        return __assignedId2;
    }
    
}
