/*
 * Writes Product entities into an ObjectBox store over four native collect calls that share one
 * cursor handle and must run in order: a PUT_FLAG_FIRST call, two middle calls with flags 0, and a
 * PUT_FLAG_COMPLETE call that carries the key and returns the stored id. put() pairs each field
 * with its property id from the static fields, or with 0 when the value is null. The Factory
 * builds one cursor for each transaction and native handle.
 */
package com.drarano.keslakay.Models;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

/**
 * Cursor for Product entity.
 */
@SuppressWarnings("unused")
public final class ProductCursor extends Cursor<Product> {

    /**
     * The id getter and the property ids below are read once from ProductEntityInfo. In put(), a 0
     * in place of one of these ids marks a slot that carries no value.
     */
    private final static ProductEntityInfo.ProductIdGetter ID_GETTER = ProductEntityInfo.idGetter;

    private final static int NAME_ID = ProductEntityInfo.nameProperty.id;
    private final static int BARCODE_ID = ProductEntityInfo.barcodeProperty.id;
    private final static int IMAGE_URL_ID = ProductEntityInfo.imageUrlProperty.id;
    private final static int COST_ID = ProductEntityInfo.costProperty.id;
    private final static int PRICE_ID = ProductEntityInfo.priceProperty.id;
    private final static int MIN_PRICE_ID = ProductEntityInfo.minPriceProperty.id;
    private final static int RATE_ID_ID = ProductEntityInfo.rateIdProperty.id;
    private final static int STATUS_ID = ProductEntityInfo.statusProperty.id;
    private final static int USER_ID_ID = ProductEntityInfo.userIdProperty.id;
    private final static int GROUP_ID_ID = ProductEntityInfo.groupIdProperty.id;
    private final static int CATEGORY_ID_ID = ProductEntityInfo.categoryIdProperty.id;
    private final static int STORE_PRICE_ID = ProductEntityInfo.storePriceProperty.id;
    private final static int DEFAULT_PRICE_ID = ProductEntityInfo.defaultPriceProperty.id;
    private final static int DEFAULT_MIN_PRICE_ID = ProductEntityInfo.defaultMinPriceProperty.id;
    private final static int CONVERTED_PRICE_ID = ProductEntityInfo.convertedPriceProperty.id;
    private final static int CONVERTED_MIN_PRICE_ID = ProductEntityInfo.convertedMinPriceProperty.id;
    private final static int SYNC_ID = ProductEntityInfo.syncProperty.id;


    @Override
    public final long getId(Product entity) {
        return ID_GETTER.getId(entity);
    }

    public ProductCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, ProductEntityInfo.instance, boxStore);
    }

    static final class Factory implements CursorFactory<Product> {
        @Override
        public Cursor<Product> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new ProductCursor(tx, cursor, boxStore);
        }
    }

    @Override
    public final long put(Product entity) {
        // The value side of each pair is guarded as well as the id: when the id is 0 the value is
        // never read, so a null wrapper is never unboxed into a NullPointerException.
        String name = entity.name;
        int __id1 = name != null ? NAME_ID : 0;
        String barcode = entity.barcode;
        int __id2 = barcode != null ? BARCODE_ID : 0;
        String imageUrl = entity.imageUrl;
        int __id3 = imageUrl != null ? IMAGE_URL_ID : 0;
        Integer rateId = entity.rateId;
        int __id4 = rateId != null ? RATE_ID_ID : 0;
        Integer userId = entity.userId;
        int __id5 = userId != null ? USER_ID_ID : 0;
        Integer groupId = entity.groupId;
        int __id6 = groupId != null ? GROUP_ID_ID : 0;
        Integer categoryId = entity.categoryId;
        int __id7 = categoryId != null ? CATEGORY_ID_ID : 0;
        Boolean sync = entity.sync;
        int __id8 = sync != null ? SYNC_ID : 0;
        Double cost = entity.cost;
        int __id9 = cost != null ? COST_ID : 0;

        // Opens the record with three string slots, the unused byte-array pair (0, null), rateId,
        // userId and groupId in the long slots, and categoryId, status and sync as 1 or 0 in the
        // int slots. After an empty pair, cost goes in the one double slot, and the short-circuit
        // on sync skips unboxing a null.
        collect313311(this.cursor, 0, PUT_FLAG_FIRST,
                __id1, name, __id2, barcode, __id3, imageUrl, 0, null, __id4, __id4 != 0 ? rateId : 0, __id5, __id5 != 0 ? userId : 0, __id6, __id6 != 0 ? groupId : 0, __id7, __id7 != 0 ? categoryId : 0,
                STATUS_ID, entity.status ? 1 : 0, __id8, __id8 != 0 && sync ? 1 : 0, 0, 0, __id9, __id9 != 0 ? cost.doubleValue() : 0);

        // Product has eight Doubles but this call shape has a single double slot, so they are sent
        // 1 + 3 + 3 + 1 over the four calls. __id9 can be reused because the first call has
        // already consumed it.
        Double price = entity.price;
        __id9 = price != null ? PRICE_ID : 0;
        Double minPrice = entity.minPrice;
        int __id10 = minPrice != null ? MIN_PRICE_ID : 0;
        Double storePrice = entity.storePrice;
        int __id11 = storePrice != null ? STORE_PRICE_ID : 0;
        // This is a middle call with flags 0: the ten leading zeros leave the two long slots and
        // three other slots empty, and only the three trailing double pairs carry values.
        collect002033(this.cursor, 0, 0,
                0, 0, 0, 0, 0, 0, 0, 0, 0, 0, __id9, __id9 != 0 ? price.doubleValue() : 0, __id10, __id10 != 0 ? minPrice.doubleValue() : 0, __id11, __id11 != 0 ? storePrice.doubleValue() : 0);

        Double defaultPrice = entity.defaultPrice;
        __id9 = defaultPrice != null ? DEFAULT_PRICE_ID : 0;
        Double defaultMinPrice = entity.defaultMinPrice;
        __id10 = defaultMinPrice != null ? DEFAULT_MIN_PRICE_ID : 0;
        Double convertedPrice = entity.convertedPrice;
        __id11 = convertedPrice != null ? CONVERTED_PRICE_ID : 0;
        collect002033(this.cursor, 0, 0,
                0, 0, 0, 0, 0, 0, 0, 0, 0, 0, __id9, __id9 != 0 ? defaultPrice.doubleValue() : 0, __id10, __id10 != 0 ? defaultMinPrice.doubleValue() : 0, __id11, __id11 != 0 ? convertedPrice.doubleValue() : 0);

        // The key is sent only on the completing call; a null id becomes 0, which asks the store
        // for a new id.
        Long id1 = entity.id;
        Double convertedMinPrice = entity.convertedMinPrice;
        int __id12 = convertedMinPrice != null ? CONVERTED_MIN_PRICE_ID : 0;
        long __assignedId = collect313311(this.cursor, id1 != null ? id1 : 0, PUT_FLAG_COMPLETE,
                0, null, 0, null, 0, null, 0, null, 0, 0, 0, 0, 0, 0, 0, 0,
                0, 0, 0, 0, 0, 0, __id12, __id12 != 0 ? convertedMinPrice.doubleValue() : 0);

        // Writing the id back lets the caller see the store's choice: with id null in and 5
        // assigned, entity.id becomes 5 and 5 is returned.
        entity.id = __assignedId;
        return __assignedId;
    }
}
