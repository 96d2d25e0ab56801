/*
 * Writes ProductReport entities into ObjectBox through two native collect calls on the same cursor
 * handle. put() pairs each field with its property id from the static fields, or with 0 when the
 * field is null so the store leaves it unset. It then sends a PUT_FLAG_FIRST call and a
 * PUT_FLAG_COMPLETE call that carries the key and returns the stored id. getId and the Factory let
 * the store read keys and build a cursor for each transaction.
 */
package com.drarano.keslakay.Models;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

import java.util.Date;

/**
 * Cursor for ProductReport entity.
 */
@SuppressWarnings("unused")
public final class ProductReportCursor extends Cursor<ProductReport> {

    private final static ProductReportEntityInfo.ProductReportIdGetter ID_GETTER = ProductReportEntityInfo.idGetter;

    private final static int PRODUCT_ID_ID = ProductReportEntityInfo.productIdProperty.id;
    private final static int RATE_ID_ID = ProductReportEntityInfo.rateIdProperty.id;
    private final static int RATE_ID = ProductReportEntityInfo.rateProperty.id;
    private final static int QUANTITY_ID = ProductReportEntityInfo.quantityProperty.id;
    private final static int TOTAL_ID = ProductReportEntityInfo.totalProperty.id;
    private final static int FROM_DATE_ID = ProductReportEntityInfo.fromDateProperty.id;
    private final static int TO_DATE_ID = ProductReportEntityInfo.toDateProperty.id;
    private final static int CREATED_ID = ProductReportEntityInfo.createdProperty.id;

    @Override
    public final long getId(ProductReport entity) {
        return ID_GETTER.getId(entity);
    }

    public ProductReportCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, ProductReportEntityInfo.instance, boxStore);
    }

    static final class Factory implements CursorFactory<ProductReport> {
        @Override
        public Cursor<ProductReport> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new ProductReportCursor(tx, cursor, boxStore);
        }
    }

    @Override
    public final long put(ProductReport entity) {
        String created = entity.created;
        int __id1 = created != null ? CREATED_ID : 0;

        Long productId = entity.productId;
        int __id2 = productId != null ? PRODUCT_ID_ID : 0;
        Long rateId = entity.rateId;
        int __id3 = rateId != null ? RATE_ID_ID : 0;
        Date fromDate = entity.fromDate;
        int __id4 = fromDate != null ? FROM_DATE_ID : 0;
        Double rate = entity.rate;
        int __id5 = rate != null ? RATE_ID : 0;
        // The first call fills the one string slot with created and the three long slots with
        // productId, rateId and fromDate as epoch milliseconds. The single double slot takes rate.
        collect313311(this.cursor, 0, PUT_FLAG_FIRST,
                __id1, created, 0, null, 0, null, 0, null, __id2, __id2 != 0 ? productId : 0, __id3, __id3 != 0 ? rateId : 0, __id4, __id4 != 0 ? fromDate.getTime() : 0, 0, 0, 0, 0, 0, 0, 0, 0, __id5, __id5 !=
                0 ? rate.doubleValue() : 0);

        // toDate needs a fourth long slot, and quantity and total need two more double slots, so
        // they go in the completing call. __id3 is reused after rateId was sent.
        Long id = entity.id;
        Date toDate = entity.toDate;
        __id3 = toDate != null ? TO_DATE_ID : 0;
        Double quantity = entity.quantity;
        int __id6 = quantity != null ? QUANTITY_ID : 0;
        Double total = entity.total;
        int __id7 = total != null ? TOTAL_ID : 0;
        // A null id is sent as 0 so the store assigns a new one, which is then written back to
        // entity.id.
        long __assignedId = collect002033(this.cursor, id != null ? id : 0, PUT_FLAG_COMPLETE, __id3, __id3 != 0 ? toDate.getTime() : 0, 0, 0, 0, 0, 0, 0, 0, 0, __id6, __id6 != 0 ? quantity.doubleValue() : 0,
                __id7, __id7 != 0 ? total.doubleValue() : 0, 0, 0);

        entity.id = __assignedId;
        return __assignedId;
    }
}
