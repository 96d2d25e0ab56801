/*
 * Supplies ObjectBox with the metadata for Product objects: eighteen property definitions, the
 * names, the model entity id, a cursor factory from the nested Factory class and an id getter.
 * Static initialization runs in the order written, so the instance exists before the Property
 * constants that reference it. The ordinals match positions in the properties array, but the model
 * property ids are scattered, for example 13 at ordinal 6. The accessors return these shared
 * objects, which can also be used in queries.
 */
package com.drarano.keslakay.Models;

import io.objectbox.EntityInfo;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class ProductEntityInfo implements EntityInfo<Product> {

    public static final Class<Product> entityClass = Product.class;

    /**
     * The factory creates the cursors through which ObjectBox reads and writes Product objects.
     */
    public final static CursorFactory<Product> cursorFactory = new ProductCursor.Factory();

    static final ProductIdGetter idGetter = new ProductIdGetter();

    // Must be created before the properties, which reference it
    public static final ProductEntityInfo instance = new ProductEntityInfo();

    /**
     * The arguments are the entity info, the ordinal, the model property id, the value class, the
     * field name, the id flag and the stored name.
     */
    public static final io.objectbox.Property<Product> idProperty = new io.objectbox.Property<>(instance, 0, 1, Long.class, "id", true, "id");
    public static final io.objectbox.Property<Product> nameProperty = new io.objectbox.Property<>(instance, 1, 2, String.class, "name");
    public static final io.objectbox.Property<Product> barcodeProperty = new io.objectbox.Property<>(instance, 2, 3, String.class, "barcode");
    public static final io.objectbox.Property<Product> imageUrlProperty = new io.objectbox.Property<>(instance, 3, 4, String.class, "imageUrl");
    public static final io.objectbox.Property<Product> costProperty = new io.objectbox.Property<>(instance, 4, 5, Double.class, "cost");
    public static final io.objectbox.Property<Product> priceProperty = new io.objectbox.Property<>(instance, 5, 6, Double.class, "price");
    /**
     * Ordinal 6 with model id 13, so the ordinal and the model id differ from here on.
     */
    public static final io.objectbox.Property<Product> minPriceProperty = new io.objectbox.Property<>(instance, 6, 13, Double.class, "minPrice");
    /**
     * Declared as Integer, like userId, groupId and categoryId below.
     */
    public static final io.objectbox.Property<Product> rateIdProperty = new io.objectbox.Property<>(instance, 7, 7, Integer.class, "rateId");
    /**
     * Declared with Boolean.TYPE, the primitive boolean class, unlike sync at the end, which uses
     * the Boolean wrapper.
     */
    public static final io.objectbox.Property<Product> statusProperty = new io.objectbox.Property<>(instance, 8, 14, Boolean.TYPE, "status");
    public static final io.objectbox.Property<Product> userIdProperty = new io.objectbox.Property<>(instance, 9, 11, Integer.class, "userId");
    public static final io.objectbox.Property<Product> groupIdProperty = new io.objectbox.Property<>(instance, 10, 8, Integer.class, "groupId");
    public static final io.objectbox.Property<Product> categoryIdProperty = new io.objectbox.Property<>(instance, 11, 9, Integer.class, "categoryId");
    public static final io.objectbox.Property<Product> storePriceProperty = new io.objectbox.Property<>(instance, 12, 10, Double.class, "storePrice");
    /**
     * Ordinals 13 to 16 carry model ids 15 to 18 in order.
     */
    public static final io.objectbox.Property<Product> defaultPriceProperty = new io.objectbox.Property<>(instance, 13, 15, Double.class, "defaultPrice");
    public static final io.objectbox.Property<Product> defaultMinPriceProperty = new io.objectbox.Property<>(instance, 14, 16, Double.class, "defaultMinPrice");
    public static final io.objectbox.Property<Product> convertedPriceProperty = new io.objectbox.Property<>(instance, 15, 17, Double.class, "convertedPrice");
    public static final io.objectbox.Property<Product> convertedMinPriceProperty = new io.objectbox.Property<>(instance, 16, 18, Double.class, "convertedMinPrice");
    /**
     * The last ordinal, 17, carries model id 12.
     */
    public static final io.objectbox.Property<Product> syncProperty = new io.objectbox.Property<>(instance, 17, 12, Boolean.class, "sync");

    /**
     * The array has eighteen entries, and the position of each equals its ordinal.
     */
    public static final io.objectbox.Property<Product>[] properties = new io.objectbox.Property[]{
            idProperty,
            nameProperty,
            barcodeProperty,
            imageUrlProperty,
            costProperty,
            priceProperty,
            minPriceProperty,
            rateIdProperty,
            statusProperty,
            userIdProperty,
            groupIdProperty,
            categoryIdProperty,
            storePriceProperty,
            defaultPriceProperty,
            defaultMinPriceProperty,
            convertedPriceProperty,
            convertedMinPriceProperty,
            syncProperty
    };


    @Override
    public String getEntityName() {
        return "Product";
    }

    @Override
    public String getDbName() {
        return "Product";
    }

    @Override
    public int getEntityId() {
        // Model entity id of Product.
        return 9;
    }

    @Override
    public io.objectbox.Property<Product> getIdProperty() {
        return idProperty;
    }

    @Override
    public Class<Product> getEntityClass() {
        return entityClass;
    }

    @Override
    public CursorFactory<Product> getCursorFactory() {
        return cursorFactory;
    }

    @Override
    public IdGetter<Product> getIdGetter() {
        return idGetter;
    }

    @Override
    public io.objectbox.Property<Product>[] getAllProperties() {
        return properties;
    }

    static final class ProductIdGetter implements IdGetter<Product> {
        @Override
        public long getId(Product object) {
            Long id = object.id;
            // A null id yields 0, the value ObjectBox uses for an object that has not been stored.
            return id != null ? id : 0;
        }
    }

}
