/*
 * Supplies ObjectBox with the metadata for Method objects: names, the model entity id, an id
 * property and a name property, a cursor factory and an id getter. The fields are static and are
 * created once, in the order written. The interface methods only return these shared values, so
 * callers can use the same Property constants when they build queries.
 */
package com.drarano.keslakay.Models;

import io.objectbox.EntityInfo;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class MethodEntityInfo implements EntityInfo<Method> {

    public static final Class<Method> entityClass = Method.class;

    public final static CursorFactory<Method> cursorFactory = new MethodCursor.MethodCursorFactory();

    static final MethodIdGetter idGetter = new MethodIdGetter();

    // Must be created before the properties, which reference it
    public static final MethodEntityInfo instance = new MethodEntityInfo();

    /**
     * Ordinal 0 with model id 1, marked as the id and stored under the name "id".
     */
    public static final io.objectbox.Property<Method> idProperty = new io.objectbox.Property<>(instance, 0, 1, Long.class, "id", true, "id");
    public static final io.objectbox.Property<Method> nameProperty = new io.objectbox.Property<>(instance, 1, 2, String.class, "name");

    public static final io.objectbox.Property<Method>[] properties = new io.objectbox.Property[]{
            idProperty,
            nameProperty
    };


    @Override
    public String getEntityName() {
        return "Method";
    }

    @Override
    public String getDbName() {
        return "Method";
    }

    @Override
    public int getEntityId() {
        // Model entity id of Method, which identifies it in the store's model.
        return 16;
    }

    @Override
    public io.objectbox.Property<Method> getIdProperty() {
        return idProperty;
    }

    @Override
    public Class<Method> getEntityClass() {
        return entityClass;
    }

    @Override
    public CursorFactory<Method> getCursorFactory() {
        return cursorFactory;
    }

    @Override
    public IdGetter<Method> getIdGetter() {
        return idGetter;
    }

    @Override
    public io.objectbox.Property<Method>[] getAllProperties() {
        return properties;
    }

    static final class MethodIdGetter implements IdGetter<Method> {
        @Override
        public long getId(Method object) {
            Long id = object.id;
            // Unboxes the id, substituting 0 when it is null so that a Method that has never been
            // put counts as new.
            return id != null ? id : 0;
        }
    }

}
