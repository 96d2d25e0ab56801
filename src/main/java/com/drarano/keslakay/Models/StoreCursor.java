/*
 * Writes a Store into ObjectBox through the native cursor. put sends eight strings in two
 * collect400000 calls, then rateId, the two booleans and taxe in a middle collect313311 call, and
 * finally discount with the id in a completing call. The first call carries PUT_FLAG_FIRST and the
 * last carries PUT_FLAG_COMPLETE. A null field is sent with property id 0 so that nothing is
 * stored for it, and the id returned at the end is written back into the entity.
 */
package com.drarano.keslakay.Models;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

/**
 * ObjectBox Cursor implementation for "Store". Note that this is a low-level class: usually you should stick to the Box class.
 */
@SuppressWarnings("rawtypes")
public final class StoreCursor extends Cursor<Store> {
    
    /**
     * Schema property ids from StoreInfo, each paired with its value during put.
     */
    private static final int __ID_name = StoreInfo.name.id;
    private static final int __ID_uid = StoreInfo.uid.id;
    private static final int __ID_address = StoreInfo.address.id;
    private static final int __ID_email = StoreInfo.email.id;
    private static final int __ID_phone = StoreInfo.phone.id;
    private static final int __ID_logoPath = StoreInfo.logoPath.id;
    private static final int __ID_createdAt = StoreInfo.createdAt.id;
    private static final int __ID_updatedAt = StoreInfo.updatedAt.id;
    private static final int __ID_rateId = StoreInfo.rateId.id;
    private static final int __ID_taxe = StoreInfo.taxe.id;
    private static final int __ID_discount = StoreInfo.discount.id;
    private static final int __ID_minPrice = StoreInfo.minPrice.id;
    private static final int __ID_commission = StoreInfo.commission.id;
    
    /**
     * Builds a StoreCursor for each native cursor handle ObjectBox opens on a transaction.
     */
    static final class Factory implements CursorFactory<Store> {
        @Override
        public Cursor<Store> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
            return new StoreCursor(tx, cursorHandle, boxStoreForEntities);
        }
    }
    
    /**
     * A shared getter that getId uses to read a store's id.
     */
    private static final StoreInfo.StoreIdGetter ID_GETTER = StoreInfo.idGetter;

    
    
    public StoreCursor(Transaction tx, long cursor, BoxStore boxStoreForEntities) {
        super(tx, cursor, StoreInfo.instance, boxStoreForEntities);
    }

    @Override
    public final long getId(Store entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Puts an object into its box.
     *
     * @return The ID of the object within its box.
     */
    @Override
    public final long put(Store entity) {
        // Each string gets its property id only when non-null; for example, email == null sends
        // (0, null), so no email is stored.
        String name = entity.name;
        int __id2 = name != null ? __ID_name : 0;
        String uid = entity.uid;
        int __id3 = uid != null ? __ID_uid : 0;
        String address = entity.address;
        int __id4 = address != null ? __ID_address : 0;
        String email = entity.email;
        int __id5 = email != null ? __ID_email : 0;
        String phone = entity.phone;
        int __id6 = phone != null ? __ID_phone : 0;
        String logoPath = entity.logoPath;
        int __id7 = logoPath != null ? __ID_logoPath : 0;
        String createdAt = entity.createdAt;
        int __id8 = createdAt != null ? __ID_createdAt : 0;
        String updatedAt = entity.updatedAt;
        int __id9 = updatedAt != null ? __ID_updatedAt : 0;

        // Each collect400000 call takes four string pairs. The first call opens the put with
        // PUT_FLAG_FIRST, and the second passes flag 0 to continue it.
        collect400000(cursor, 0, PUT_FLAG_FIRST,
            __id2, name, __id3, uid, __id4, address, __id5, email);
        collect400000(cursor, 0, 0,
            __id6, phone, __id7, logoPath, __id8, createdAt, __id9, updatedAt);
        
        Integer rateId = entity.rateId;
        int __id12 = rateId != null ? __ID_rateId : 0;
        Double taxe = entity.taxe;
        int __id13 = taxe != null ? __ID_taxe : 0;
        
        // The booleans are passed with their real ids on every put and encoded as 1 for true and 0
        // for false. Only rateId and taxe can be dropped, when null.
        collect313311(cursor, 0, 0,
            0, null, 0, null, 0, null, 0, null,
            __id12, __id12 != 0 ? rateId.intValue() : 0, __ID_minPrice, entity.minPrice ? 1 : 0, __ID_commission, entity.commission ? 1 : 0,
            0, 0, 0, 0,
            0, 0, 0, 0, __id13, __id13 != 0 ? taxe.doubleValue() : 0);
        
        // A null id is sent as 0, which asks ObjectBox for a new id; a set id updates that store.
        Long id = entity.id;
        Double discount = entity.discount;
        int __id11 = discount != null ? __ID_discount : 0;
        // PUT_FLAG_COMPLETE closes the sequence with discount in its double slot and returns the
        // id the store used.
        long __assignedId = collect313311(cursor, id != null ? id : 0, PUT_FLAG_COMPLETE,
        0, null, 0, null, 0, null,
        0, null,
        0, 0, 0, 0, 0, 0,
        0, 0, 0, 0,
        0, 0, 0, 0, __id11, __id11 != 0 ? discount.doubleValue() : 0);
        
        // Keeping the returned id on the entity lets a later put update this store instead of
        // adding another.
        entity.id = __assignedId;
        
        return __assignedId;
    }
    
}
