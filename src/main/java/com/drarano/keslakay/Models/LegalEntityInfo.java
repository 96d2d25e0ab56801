/*
 * Supplies ObjectBox with the metadata for Legal objects: the entity and stored names, the model
 * entity id, six property definitions, the cursor factory used to read and write objects, and an
 * id getter. The instance is created before the properties because each Property keeps a reference
 * to it. getAllProperties exposes the array, ordered by ordinal, and the accessors return the
 * shared static objects.
 */
package com.drarano.keslakay.Models;

import io.objectbox.EntityInfo;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class LegalEntityInfo implements EntityInfo<Legal> {

    public static final Class<Legal> entityClass = Legal.class;

    public final static CursorFactory<Legal> cursorFactory = new LegalCursor.LegalCursorFactory();

    static final LegalIdGetter idGetter = new LegalIdGetter();

    // Must be created before the properties, which reference it
    public static final LegalEntityInfo instance = new LegalEntityInfo();

    /**
     * The id property is the only one built with the id flag set and an explicit stored name;
     * getIdProperty returns it.
     */
    public static final io.objectbox.Property<Legal> idProperty = new io.objectbox.Property<>(instance, 0, 1, Long.class, "id", true, "id");
    public static final io.objectbox.Property<Legal> positionProperty = new io.objectbox.Property<>(instance, 1, 2, Integer.class, "position");
    public static final io.objectbox.Property<Legal> titleProperty = new io.objectbox.Property<>(instance, 2, 3, String.class, "title");
    public static final io.objectbox.Property<Legal> subjectProperty = new io.objectbox.Property<>(instance, 3, 4, String.class, "subject");
    public static final io.objectbox.Property<Legal> contentsProperty = new io.objectbox.Property<>(instance, 4, 5, String.class, "contents");
    /**
     * Uses the Boolean wrapper class, not Boolean.TYPE as some other entities in this package do.
     */
    public static final io.objectbox.Property<Legal> syncProperty = new io.objectbox.Property<>(instance, 5, 6, Boolean.class, "sync");

    /**
     * Each entry sits at the index equal to its ordinal: id at 0 through sync at 5. Here the model
     * ids also run in the same order, 1 to 6.
     */
    public static final io.objectbox.Property<Legal>[] properties = new io.objectbox.Property[]{
            idProperty,
            positionProperty,
            titleProperty,
            subjectProperty,
            contentsProperty,
            syncProperty
    };


    @Override
    public String getEntityName() {
        return "Legal";
    }

    @Override
    public String getDbName() {
        return "Legal";
    }

    @Override
    public int getEntityId() {
        // Model entity id for Legal, kept apart from the name returned above.
        return 22;
    }

    @Override
    public io.objectbox.Property<Legal> getIdProperty() {
        return idProperty;
    }

    @Override
    public Class<Legal> getEntityClass() {
        return entityClass;
    }

    @Override
    public CursorFactory<Legal> getCursorFactory() {
        return cursorFactory;
    }

    @Override
    public IdGetter<Legal> getIdGetter() {
        return idGetter;
    }

    @Override
    public io.objectbox.Property<Legal>[] getAllProperties() {
        return properties;
    }

    static final class LegalIdGetter implements IdGetter<Legal> {
        @Override
        public long getId(Legal object) {
            Long id = object.id;
            // A null id becomes 0, the value ObjectBox reads as not yet stored.
            return id != null ? id : 0;
        }
    }

}
