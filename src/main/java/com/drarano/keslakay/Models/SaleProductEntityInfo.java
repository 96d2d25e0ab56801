/*
 * Supplies ObjectBox with the metadata for SaleProduct objects: fourteen property definitions, the
 * names, the model entity id, the cursor factory and an id getter. The properties array lists the
 * properties by ordinal. The model ids match the ordinals plus one, except for cost and
 * convertedPrice. The instance is created before the properties because each Property keeps it as
 * its owner, and the interface methods return these shared static fields.
 */
package com.drarano.keslakay.Models;

import io.objectbox.EntityInfo;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class SaleProductEntityInfo implements EntityInfo<SaleProduct> {

    public static final Class<SaleProduct> entityClass = SaleProduct.class;

    public final static CursorFactory<SaleProduct> cursorFactory = new SaleProductCursor.Factory();

    static final SaleProductIdGetter idGetter = new SaleProductIdGetter();

    // Must be created before the properties, which reference it
    public static final SaleProductEntityInfo instance = new SaleProductEntityInfo();

    /**
     * The arguments are the entity info, the ordinal, the model property id, the value type, the
     * field name, the id flag and the stored name.
     */
    public static final io.objectbox.Property<SaleProduct> idProperty = new io.objectbox.Property<>(instance, 0, 1, Long.class, "id", true, "id");
    /**
     * saleId is declared as Long, while productId and originalRateId below are Integer.
     */
    public static final io.objectbox.Property<SaleProduct> saleIdProperty = new io.objectbox.Property<>(instance, 1, 2, Long.class, "saleId");
    public static final io.objectbox.Property<SaleProduct> productIdProperty = new io.objectbox.Property<>(instance, 2, 3, Integer.class, "productId");
    public static final io.objectbox.Property<SaleProduct> originalRateIdProperty = new io.objectbox.Property<>(instance, 3, 4, Integer.class, "originalRateId");
    public static final io.objectbox.Property<SaleProduct> originalPriceProperty = new io.objectbox.Property<>(instance, 4, 5, Double.class, "originalPrice");
    public static final io.objectbox.Property<SaleProduct> listPriceProperty = new io.objectbox.Property<>(instance, 5, 6, Double.class, "listPrice");
    /**
     * Ordinal 6 but model id 13; the price property after it returns to id 7.
     */
    public static final io.objectbox.Property<SaleProduct> costProperty = new io.objectbox.Property<>(instance, 6, 13, Double.class, "cost");
    public static final io.objectbox.Property<SaleProduct> priceProperty = new io.objectbox.Property<>(instance, 7, 7, Double.class, "price");
    public static final io.objectbox.Property<SaleProduct> quantityProperty = new io.objectbox.Property<>(instance, 8, 8, Double.class, "quantity");
    public static final io.objectbox.Property<SaleProduct> totalProperty = new io.objectbox.Property<>(instance, 9, 9, Double.class, "total");
    /**
     * The text fields comment, productName and productCategory keep matching ordinals and ids, 10
     * to 12.
     */
    public static final io.objectbox.Property<SaleProduct> commentProperty = new io.objectbox.Property<>(instance, 10, 10, String.class, "comment");
    public static final io.objectbox.Property<SaleProduct> productNameProperty = new io.objectbox.Property<>(instance, 11, 11, String.class, "productName");
    public static final io.objectbox.Property<SaleProduct> productCategoryProperty = new io.objectbox.Property<>(instance, 12, 12, String.class, "productCategory");
    /**
     * The last ordinal, 13, carries model id 14.
     */
    public static final io.objectbox.Property<SaleProduct> convertedPriceProperty = new io.objectbox.Property<>(instance, 13, 14, Double.class, "convertedPrice");

    /**
     * Fourteen entries, with each at the index equal to its ordinal.
     */
    public static final io.objectbox.Property<SaleProduct>[] properties = new io.objectbox.Property[]{
            idProperty,
            saleIdProperty,
            productIdProperty,
            originalRateIdProperty,
            originalPriceProperty,
            listPriceProperty,
            costProperty,
            priceProperty,
            quantityProperty,
            totalProperty,
            commentProperty,
            productNameProperty,
            productCategoryProperty,
            convertedPriceProperty
    };


    @Override
    public String getEntityName() {
        return "SaleProduct";
    }

    @Override
    public String getDbName() {
        return "SaleProduct";
    }

    @Override
    public int getEntityId() {
        // Model entity id of SaleProduct.
        return 15;
    }

    @Override
    public io.objectbox.Property<SaleProduct> getIdProperty() {
        return idProperty;
    }

    @Override
    public Class<SaleProduct> getEntityClass() {
        return entityClass;
    }

    @Override
    public CursorFactory<SaleProduct> getCursorFactory() {
        return cursorFactory;
    }

    @Override
    public IdGetter<SaleProduct> getIdGetter() {
        return idGetter;
    }

    @Override
    public io.objectbox.Property<SaleProduct>[] getAllProperties() {
        return properties;
    }

    static final class SaleProductIdGetter implements IdGetter<SaleProduct> {
        @Override
        public long getId(SaleProduct object) {
            Long id = object.id;
            // A SaleProduct with a null id reports 0, which ObjectBox treats as an object still to
            // be inserted.
            return id != null ? id : 0;
        }
    }

}
