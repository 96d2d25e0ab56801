/*
 * Supplies ObjectBox with the metadata for Role objects: the entity and stored names, the model
 * entity id, two property definitions, the cursor factory and an id getter. The static fields are
 * initialized once, with the instance ahead of the properties that take it. The interface methods
 * return these shared objects.
 */
package com.drarano.keslakay.Models;

import io.objectbox.EntityInfo;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class RoleEntityInfo implements EntityInfo<Role> {

    public static final Class<Role> entityClass = Role.class;

    public final static CursorFactory<Role> cursorFactory = new RoleCursor.Factory();

    static final RoleIdGetter idGetter = new RoleIdGetter();

    // Must be created before the properties, which reference it
    public static final RoleEntityInfo instance = new RoleEntityInfo();

    /**
     * The arguments are the info, the ordinal, the model property id, the type, the field name,
     * the id flag and the stored name.
     */
    public static final io.objectbox.Property<Role> idProperty = new io.objectbox.Property<>(instance, 0, 1, Long.class, "id", true, "id");
    public static final io.objectbox.Property<Role> nameProperty = new io.objectbox.Property<>(instance, 1, 2, String.class, "name");

    public static final io.objectbox.Property<Role>[] properties = new io.objectbox.Property[]{
            idProperty,
            nameProperty
    };


    @Override
    public String getEntityName() {
        return "Role";
    }

    @Override
    public String getDbName() {
        return "Role";
    }

    @Override
    public int getEntityId() {
        // Model entity id for Role.
        return 5;
    }

    @Override
    public io.objectbox.Property<Role> getIdProperty() {
        return idProperty;
    }

    @Override
    public Class<Role> getEntityClass() {
        return entityClass;
    }

    @Override
    public CursorFactory<Role> getCursorFactory() {
        return cursorFactory;
    }

    @Override
    public IdGetter<Role> getIdGetter() {
        return idGetter;
    }

    @Override
    public io.objectbox.Property<Role>[] getAllProperties() {
        return properties;
    }

    static final class RoleIdGetter implements IdGetter<Role> {
        @Override
        public long getId(Role object) {
            Long id = object.id;
            // A null id is reported as 0, which ObjectBox interprets as a new object.
            return id != null ? id : 0;
        }
    }

}
