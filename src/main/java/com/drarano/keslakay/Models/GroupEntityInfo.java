/*
 * Supplies ObjectBox with the metadata it needs to store Group objects: names, the model entity
 * id, two property definitions, a cursor factory and an id getter. The static fields are built
 * once, in declaration order, when the class loads. The accessor methods hand back these shared
 * objects, so the Property constants can also be used directly when building queries.
 */
package com.drarano.keslakay.Models;

import io.objectbox.EntityInfo;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class GroupEntityInfo implements EntityInfo<Group> {

    public static final Class<Group> entityClass = Group.class;

    public final static CursorFactory<Group> cursorFactory = new GroupCursor.GroupCursorFactory();

    static final GroupIdGetter idGetter = new GroupIdGetter();

    // Must be created before the properties, which reference it
    public static final GroupEntityInfo instance = new GroupEntityInfo();

    /**
     * The arguments are the owning info, the ordinal (its index in properties), the model property
     * id, the value type, the field name, the id flag and the stored name.
     */
    public static final io.objectbox.Property<Group> idProperty = new io.objectbox.Property<>(instance, 0, 1, Long.class, "id", true, "id");
    public static final io.objectbox.Property<Group> nameProperty = new io.objectbox.Property<>(instance, 1, 2, String.class, "name");

    public static final io.objectbox.Property<Group>[] properties = new io.objectbox.Property[]{
            idProperty,
            nameProperty
    };


    @Override
    public String getEntityName() {
        return "Group";
    }

    @Override
    public String getDbName() {
        return "Group";
    }

    @Override
    public int getEntityId() {
        // Identifies Group in the store's model, separately from its name.
        return 8;
    }

    @Override
    public io.objectbox.Property<Group> getIdProperty() {
        return idProperty;
    }

    @Override
    public Class<Group> getEntityClass() {
        return entityClass;
    }

    @Override
    public CursorFactory<Group> getCursorFactory() {
        return cursorFactory;
    }

    @Override
    public IdGetter<Group> getIdGetter() {
        return idGetter;
    }

    @Override
    public io.objectbox.Property<Group>[] getAllProperties() {
        return properties;
    }

    static final class GroupIdGetter implements IdGetter<Group> {
        @Override
        public long getId(Group object) {
            Long id = object.id;
            // A Group not yet given an id reports 0, which ObjectBox treats as a new object to be
            // assigned an id on put.
            return id != null ? id : 0;
        }
    }

}
