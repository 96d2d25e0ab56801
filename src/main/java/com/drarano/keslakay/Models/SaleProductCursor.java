/*
 * Writes a SaleProduct into an ObjectBox store through the low-level native cursor. Factory builds
 * the cursor for a transaction, getId reads the entity's id through the entity-info getter, and
 * put sends the entity's fields to native code in three collect calls. Each value goes in as a
 * pair of schema property id and value, and a null field is sent with id 0 so that no value is
 * stored for it. The first call carries PUT_FLAG_FIRST and the last carries PUT_FLAG_COMPLETE, and
 * only the last returns the id, which put writes back into the entity.
 */
package com.drarano.keslakay.Models;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

/**
 * ObjectBox Cursor implementation for "SaleProduct". Note that this is a low-level class: usually you should stick to the Box class.
 */
@SuppressWarnings("rawtypes")
public final class SaleProductCursor extends Cursor<SaleProduct> {
    
    /**
     * Property ids are read once from SaleProductEntityInfo; put pairs each value with one of
     * these so that native code knows which property the value fills.
     */
    private static final int __ID_productId = SaleProductEntityInfo.productIdProperty.id;
    private static final int __ID_saleId = SaleProductEntityInfo.saleIdProperty.id;
    private static final int __ID_originalRateId = SaleProductEntityInfo.originalRateIdProperty.id;
    private static final int __ID_originalPrice = SaleProductEntityInfo.originalPriceProperty.id;
    private static final int __ID_listPrice = SaleProductEntityInfo.listPriceProperty.id;
    private static final int __ID_cost = SaleProductEntityInfo.costProperty.id;
    private static final int __ID_price = SaleProductEntityInfo.priceProperty.id;
    private static final int __ID_quantity = SaleProductEntityInfo.quantityProperty.id;
    private static final int __ID_total = SaleProductEntityInfo.totalProperty.id;
    private static final int __ID_comment = SaleProductEntityInfo.commentProperty.id;
    private static final int __ID_productName = SaleProductEntityInfo.productNameProperty.id;
    private static final int __ID_productCategory = SaleProductEntityInfo.productCategoryProperty.id;
    private static final int __ID_convertedPrice = SaleProductEntityInfo.convertedPriceProperty.id;
    
    /**
     * Builds a cursor for each native cursor handle ObjectBox opens inside a transaction; the
     * handle and transaction come from the caller.
     */
    static final class Factory implements CursorFactory<SaleProduct> {
        @Override
        public Cursor<SaleProduct> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
            return new SaleProductCursor(tx, cursorHandle, boxStoreForEntities);
        }
    }
    
    /**
     * A shared getter that reads the id off an entity, used by getId.
     */
    private static final SaleProductEntityInfo.SaleProductIdGetter ID_GETTER = SaleProductEntityInfo.idGetter;

    
    
    public SaleProductCursor(Transaction tx, long cursor, BoxStore boxStoreForEntities) {
        super(tx, cursor, SaleProductEntityInfo.instance, boxStoreForEntities);
    }

    @Override
    public final long getId(SaleProduct entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Puts an object into its box.
     *
     * @return The ID of the object within its box.
     */
    @Override
    public final long put(SaleProduct entity) {
        // The strings, saleId, the two Integer ids and originalPrice fill slots of the first
        // collect313311 call. Each null field gets property id 0 with a value of 0 or null, so
        // native code skips it; for example, comment == null sends (0, null) instead of
        // (__ID_comment, text).
        String comment = entity.comment;
        int __id12 = comment != null ? __ID_comment : 0;
        String productName = entity.productName;
        int __id13 = productName != null ? __ID_productName : 0;
        String productCategory = entity.productCategory;
        int __id14 = productCategory != null ? __ID_productCategory : 0;
        Long saleId = entity.saleId;
        int __id4 = saleId != null ? __ID_saleId : 0;
        Integer productId = entity.productId;
        int __id2 = productId != null ? __ID_productId : 0;
        Integer originalRateId = entity.originalRateId;
        int __id3 = originalRateId != null ? __ID_originalRateId : 0;
        Double originalPrice = entity.originalPrice;
        int __id10 = originalPrice != null ? __ID_originalPrice : 0;

        // Opens the put with PUT_FLAG_FIRST and key 0; the object is only finished by the
        // PUT_FLAG_COMPLETE call below.
        collect313311(cursor, 0, PUT_FLAG_FIRST, 
        __id12, comment, __id13, productName, __id14, productCategory,
        0, null,
        __id4, __id4 != 0 ? saleId.longValue() : 0, __id2, __id2 != 0 ? productId.intValue() : 0, __id3, __id3 != 0 ? originalRateId.intValue() : 0,
        0, 0, 0, 0,
        0, 0, 0, 0, __id10, __id10 != 0 ? originalPrice.doubleValue() : 0);
        
        // These three doubles fill the double slots of a middle collect002033 call, whose flag 0
        // marks it as neither first nor last.
        Double listPrice = entity.listPrice;
        int __id5 = listPrice != null ? __ID_listPrice : 0;
        Double cost = entity.cost;
        int __id6 = cost != null ? __ID_cost : 0;
        Double price = entity.price;
        int __id7 = price != null ? __ID_price : 0;
        
        collect002033(cursor, 0, 0,
        0, 0, 0, 0, 0, 0,
        0, 0, 0, 0,
        __id5, __id5 != 0 ? listPrice.doubleValue() : 0, __id6, __id6 != 0 ? cost.doubleValue() : 0, __id7, __id7 != 0 ? price.doubleValue() : 0);
        
        Double quantity = entity.quantity;
        int __id8 = quantity != null ? __ID_quantity : 0;
        Double total = entity.total;
        int __id9 = total != null ? __ID_total : 0;
        Double convertedPrice = entity.convertedPrice;
        int __id11 = convertedPrice != null ? __ID_convertedPrice : 0;
        
        // A null id is sent as 0, which ObjectBox treats as a new object needing a fresh id; a
        // non-zero id targets that existing object.
        Long id = entity.id;
        // PUT_FLAG_COMPLETE ends the sequence begun by the first collect, and only this call
        // returns the id the store used.
        long __assignedId2 = collect002033(cursor, id != null ? id : 0, PUT_FLAG_COMPLETE,
        0, 0, 0, 0, 0, 0,
        0, 0, 0, 0,
        __id8, __id8 != 0 ? quantity.doubleValue() : 0, __id9, __id9 != 0 ? total.doubleValue() : 0, __id11, __id11 != 0 ? convertedPrice.doubleValue() : 0);
        
        // Writing the id back lets a later put of the same instance update that object instead of
        // inserting another one.
        entity.id = __assignedId2;
        
        return __assignedId2;
    }
    
}
