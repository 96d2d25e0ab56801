/*
 * Supplies ObjectBox with the metadata for Rate objects: names, the model entity id, an id
 * property and a name property, the cursor factory and an id getter. The fields are static,
 * created once in the order written, and the overridden methods only return them, so the Property
 * constants are shared by every caller.
 */
package com.drarano.keslakay.Models;

import io.objectbox.EntityInfo;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class RateEntityInfo implements EntityInfo<Rate> {

    public static final Class<Rate> entityClass = Rate.class;

    public final static CursorFactory<Rate> cursorFactory = new RateCursor.Factory();

    static final RateIdGetter idGetter = new RateIdGetter();

    // Must be created before the properties, which reference it
    public static final RateEntityInfo instance = new RateEntityInfo();

    /**
     * Ordinal 0 with model id 1, flagged as the id and stored under the name "id".
     */
    public static final io.objectbox.Property<Rate> idProperty = new io.objectbox.Property<>(instance, 0, 1, Long.class, "id", true, "id");
    public static final io.objectbox.Property<Rate> nameProperty = new io.objectbox.Property<>(instance, 1, 2, String.class, "name");

    public static final io.objectbox.Property<Rate>[] properties = new io.objectbox.Property[]{
            idProperty,
            nameProperty
    };


    @Override
    public String getEntityName() {
        return "Rate";
    }

    @Override
    public String getDbName() {
        return "Rate";
    }

    @Override
    public int getEntityId() {
        // Model entity id of Rate.
        return 10;
    }

    @Override
    public io.objectbox.Property<Rate> getIdProperty() {
        return idProperty;
    }

    @Override
    public Class<Rate> getEntityClass() {
        return entityClass;
    }

    @Override
    public CursorFactory<Rate> getCursorFactory() {
        return cursorFactory;
    }

    @Override
    public IdGetter<Rate> getIdGetter() {
        return idGetter;
    }

    @Override
    public io.objectbox.Property<Rate>[] getAllProperties() {
        return properties;
    }

    static final class RateIdGetter implements IdGetter<Rate> {
        @Override
        public long getId(Rate object) {
            Long id = object.id;
            // Gives 0 when the id is null, which marks a Rate that has not been put yet.
            return id != null ? id : 0;
        }
    }

}
