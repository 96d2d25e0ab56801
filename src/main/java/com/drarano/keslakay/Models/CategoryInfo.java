/*
 * Gives ObjectBox the metadata for Category: the class, the CategoryCursor factory, an id reader
 * and three Property constants (id, name, sync) for queries and writes. All are created once in
 * static initialisation, with INSTANCE before the properties that reference it, and the getters
 * return them unchanged.
 */
package com.drarano.keslakay.Models;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.IdGetter;

/**
 * Container for entity metadata used by ObjectBox.
 * Properties for referencing them in queries.
 */
public final class CategoryInfo implements EntityInfo<Category> {

    public static final Class<Category> entityClass = Category.class;
    public static final io.objectbox.internal.CursorFactory<Category> cursorFactory = new CategoryCursor.CategoryCursorFactory();
    static final CategoryIdGetter idGetter = new CategoryIdGetter();
    public final static CategoryInfo INSTANCE = new CategoryInfo();
    public final static Property<Category> idProperty = new Property<>(INSTANCE, 0, 1, Long.class, "id", true, "id");
    public final static Property<Category> nameProperty = new Property<>(INSTANCE, 1, 2, String.class, "name");
    /**
     * sync is declared with the wrapper type Boolean, unlike CustomerLog, whose sync property uses
     * primitive boolean.
     */
    public final static Property<Category> syncProperty = new Property<>(INSTANCE, 2, 3, Boolean.class, "sync");
    @SuppressWarnings("unchecked")
    public final static Property<Category>[] allProperties = new Property[]{
            idProperty,
            nameProperty,
            syncProperty
    };

    @Override
    public String getEntityName() {
        return "Category";
    }

    @Override
    public String getDbName() {
        return "Category";
    }

    @Override
    public int getEntityId() {
        return 6;
    }

    @Override
    public Property<Category> getIdProperty() {
        return idProperty;
    }

    @Override
    public io.objectbox.internal.CursorFactory<Category> getCursorFactory() {
        return cursorFactory;
    }

    @Override
    public IdGetter<Category> getIdGetter() {
        return idGetter;
    }

    @Override
    public Property<Category>[] getAllProperties() {
        // Returns the shared static array itself rather than a copy, so a change made by one
        // caller would be seen by every later caller.
        return allProperties;
    }

    @Override
    public Class<Category> getEntityClass() {
        return entityClass;
    }

    static final class CategoryIdGetter implements IdGetter<Category> {
        public long getId(Category entity) {
            Long id = entity.id;
            // Null ids become 0, so a Category that was never saved reads as new.
            return id != null ? id : 0;
        }
    }
}
