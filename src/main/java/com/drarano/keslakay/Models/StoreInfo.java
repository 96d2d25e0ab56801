/*
 * Describes the Store entity to ObjectBox through static metadata: the class, its cursor factory,
 * an id reader and fourteen Property constants, which the EntityInfo getters return. Ordinals
 * follow the declaration order 0 to 13, but model ids do not. For example, createdAt has ordinal
 * 12 and id 7, so the two numbers cannot be assumed equal.
 */
package com.drarano.keslakay.Models;

import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;
import io.objectbox.EntityInfo;
import io.objectbox.Property;

/**
 * ObjectBox entity info for {@link Store}.
 */
public final class StoreInfo implements EntityInfo<Store> {

    public static final Class<Store> entityClass = Store.class;

    public static final CursorFactory<Store> cursorFactory = new StoreCursor.Factory();

    static final StoreIdGetter idGetter = new StoreIdGetter();
    /**
     * Must precede the Property fields because each one receives instance, which would still be
     * null if this came after them.
     */
    public static final StoreInfo instance = new StoreInfo();

    /**
     * The id property alone passes true and "id", marking it as the id with that database name.
     */
    public static final Property<Store> id = new Property<>(instance, 0, 1, Long.class, "id", true, "id");
    public static final Property<Store> name = new Property<>(instance, 1, 2, String.class, "name");
    public static final Property<Store> uid = new Property<>(instance, 2, 3, String.class, "uid");
    public static final Property<Store> address = new Property<>(instance, 3, 4, String.class, "address");
    public static final Property<Store> email = new Property<>(instance, 4, 5, String.class, "email");
    public static final Property<Store> phone = new Property<>(instance, 5, 6, String.class, "phone");
    /**
     * Here ordinal 6 pairs with model id 10, and logoPath further down pairs ordinal 11 with id 9,
     * so renumbering either column would break that mapping.
     */
    public static final Property<Store> rateId = new Property<>(instance, 6, 10, Integer.class, "rateId");
    public static final Property<Store> taxe = new Property<>(instance, 7, 11, Double.class, "taxe");
    public static final Property<Store> discount = new Property<>(instance, 8, 12, Double.class, "discount");
    /**
     * minPrice and commission are declared with the primitive boolean.class, while the other value
     * fields use boxed types such as Integer and Double.
     */
    public static final Property<Store> minPrice = new Property<>(instance, 9, 13, boolean.class, "minPrice");
    public static final Property<Store> commission = new Property<>(instance, 10, 14, boolean.class, "commission");
    public static final Property<Store> logoPath = new Property<>(instance, 11, 9, String.class, "logoPath");
    public static final Property<Store> createdAt = new Property<>(instance, 12, 7, String.class, "createdAt");
    public static final Property<Store> updatedAt = new Property<>(instance, 13, 8, String.class, "updatedAt");

    /**
     * Listed in ordinal order, 0 through 13, independent of the model ids.
     */
    @SuppressWarnings("unchecked")
    public static final Property<Store>[] allProperties = new Property[]{
            id,
            name,
            uid,
            address,
            email,
            phone,
            rateId,
            taxe,
            discount,
            minPrice,
            commission,
            logoPath,
            createdAt,
            updatedAt
    };

    @Override
    public String getEntityName() {
        return "Store";
    }

    @Override
    public String getDbName() {
        return "Store";
    }

    @Override
    public int getEntityId() {
        return 3;
    }

    @Override
    public Property<Store> getIdProperty() {
        return id;
    }

    @Override
    public CursorFactory<Store> getCursorFactory() {
        return cursorFactory;
    }

    @Override
    public IdGetter<Store> getIdGetter() {
        return idGetter;
    }

    @Override
    public Property<Store>[] getAllProperties() {
        // Returns the shared static array directly, so any change a caller makes is seen
        // everywhere.
        return allProperties;
    }

    @Override
    public Class<Store> getEntityClass() {
        return entityClass;
    }

    /**
     * Returns the entity's id, or 0 when it has none.
     */
    static final class StoreIdGetter implements IdGetter<Store> {

        /**
         * A null object fails with NullPointerException here, and a missing id is reported as 0.
         */
        public long getId(Store object) {
            Long id = object.id;
            return id != null ? id : 0;
        }
    }

}
