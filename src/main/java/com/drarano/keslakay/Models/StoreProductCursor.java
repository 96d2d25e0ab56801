/*
 * Writes a StoreProduct into ObjectBox through the native cursor using two collect calls. The
 * first call opens the put with PUT_FLAG_FIRST and carries the ids and the three prices. The
 * second call closes it with PUT_FLAG_COMPLETE, carrying convertedPrice and the key. A null field
 * is sent with property id 0 so that it is skipped, and the id returned by the closing call is
 * stored back on the entity.
 */
package com.drarano.keslakay.Models;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

/**
 * ObjectBox Cursor implementation for "StoreProduct". Note that this is a low-level class: usually you should stick to the Box class.
 */
@SuppressWarnings("rawtypes")
public final class StoreProductCursor extends Cursor<StoreProduct> {
    
    /**
     * Schema property ids from StoreProductInfo, paired with values in put.
     */
    private static final int __ID_cost = StoreProductInfo.cost.id;
    private static final int __ID_price = StoreProductInfo.price.id;
    private static final int __ID_minPrice = StoreProductInfo.minPrice.id;
    private static final int __ID_storeId = StoreProductInfo.storeId.id;
    private static final int __ID_productId = StoreProductInfo.productId.id;
    private static final int __ID_convertedPrice = StoreProductInfo.convertedPrice.id;
    
    /**
     * Builds a StoreProductCursor for each native cursor handle ObjectBox opens on a transaction.
     */
    static final class Factory implements CursorFactory<StoreProduct> {
        @Override
        public Cursor<StoreProduct> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
            return new StoreProductCursor(tx, cursorHandle, boxStoreForEntities);
        }
    }
    
    /**
     * A shared getter that getId uses to read the entity's id.
     */
    private static final StoreProductInfo.StoreProductIdGetter ID_GETTER = StoreProductInfo.idGetter;

    
    
    public StoreProductCursor(Transaction tx, long cursor, BoxStore boxStoreForEntities) {
        super(tx, cursor, StoreProductInfo.instance, boxStoreForEntities);
    }

    @Override
    public final long getId(StoreProduct entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Puts an object into its box.
     *
     * @return The ID of the object within its box.
     */
    @Override
    public final long put(StoreProduct entity) {
        // A null storeId, productId or price is sent as (0, 0); for example, minPrice == null
        // leaves the minimum price unstored instead of storing 0.0.
        Integer storeId = entity.storeId;
        int __id4 = storeId != null ? __ID_storeId : 0;
        Integer productId = entity.productId;
        int __id5 = productId != null ? __ID_productId : 0;
        Double cost = entity.cost;
        int __id6 = cost != null ? __ID_cost : 0;
        Double price = entity.price;
        int __id7 = price != null ? __ID_price : 0;
        Double minPrice = entity.minPrice;
        int __id8 = minPrice != null ? __ID_minPrice : 0;
        
        // Opens the put with key 0; the real id only goes to the completing call.
        collect002033(cursor, 0, PUT_FLAG_FIRST,
            __id4, __id4 != 0 ? storeId.intValue() : 0, __id5, __id5 != 0 ? productId.intValue() : 0, 0, 0,
            0, 0, 0, 0,
            __id6, __id6 != 0 ? cost.doubleValue() : 0, __id7, __id7 != 0 ? price.doubleValue() : 0, __id8, __id8 != 0 ? minPrice.doubleValue() : 0);
        
        // A null id becomes 0, so ObjectBox assigns a new id; otherwise that object is updated.
        Long id = entity.id;
        Double convertedPrice = entity.convertedPrice;
        int __id9 = convertedPrice != null ? __ID_convertedPrice : 0;
        // Closes the sequence with convertedPrice in the double slot and returns the id the store
        // used.
        long __assignedId = collect313311(cursor, id != null ? id : 0, PUT_FLAG_COMPLETE,
        0, null, 0, null, 0, null,
        0, null,
        0, 0, 0, 0, 0, 0,
        0, 0, 0, 0,
        0, 0, 0, 0, __id9, __id9 != 0 ? convertedPrice.doubleValue() : 0);
        
        // Writing the id back lets a later put of the same instance update the stored row.
        entity.id = __assignedId;
        
        return __assignedId;
    }
    
}
