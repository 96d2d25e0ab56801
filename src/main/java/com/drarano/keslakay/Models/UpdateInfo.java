/*
 * Supplies ObjectBox with static metadata for the Update entity: its class, cursor factory, id
 * reader and four Property constants. The three non-id values, versionName, versionCode and url,
 * are all stored as String.
 */
package com.drarano.keslakay.Models;

import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;
import io.objectbox.EntityInfo;
import io.objectbox.Property;

/**
 * ObjectBox entity info for {@link Update}.
 */
public final class UpdateInfo implements EntityInfo<Update> {

    public static final Class<Update> entityClass = Update.class;

    public static final CursorFactory<Update> cursorFactory = new UpdateCursor.UpdateCursorFactory();

    static final UpdateIdGetter idGetter = new UpdateIdGetter();
    /**
     * Must be declared before the properties, which pass instance and would get null if it came
     * later.
     */
    public static final UpdateInfo instance = new UpdateInfo();

    /**
     * Marked as the id property with database name "id". The numbers are ordinal 0 and model id 1.
     */
    public static final Property<Update> id = new Property<>(instance, 0, 1, Long.class, "id", true, "id");
    public static final Property<Update> versionName = new Property<>(instance, 1, 2, String.class, "versionName");
    public static final Property<Update> versionCode = new Property<>(instance, 2, 3, String.class, "versionCode");
    public static final Property<Update> url = new Property<>(instance, 3, 4, String.class, "url");

    /**
     * Ordered by ordinal, 0 to 3.
     */
    @SuppressWarnings("unchecked")
    public static final Property<Update>[] allProperties = new Property[]{
            id,
            versionName,
            versionCode,
            url
    };

    @Override
    public String getEntityName() {
        return "Update";
    }

    @Override
    public String getDbName() {
        return "Update";
    }

    @Override
    public int getEntityId() {
        return 23;
    }

    @Override
    public Property<Update> getIdProperty() {
        return id;
    }

    @Override
    public CursorFactory<Update> getCursorFactory() {
        return cursorFactory;
    }

    @Override
    public IdGetter<Update> getIdGetter() {
        return idGetter;
    }

    @Override
    public Property<Update>[] getAllProperties() {
        // The same static array goes to every caller, so it must not be modified.
        return allProperties;
    }

    @Override
    public Class<Update> getEntityClass() {
        return entityClass;
    }

    /**
     * Returns the entity's id, or 0 when it has none.
     */
    static final class UpdateIdGetter implements IdGetter<Update> {

        /**
         * Null object gives NullPointerException, and a null id gives 0.
         */
        public long getId(Update object) {
            Long id = object.id;
            return id != null ? id : 0;
        }
    }

}
