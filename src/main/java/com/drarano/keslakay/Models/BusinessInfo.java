/*
 * Describes the Business entity to ObjectBox: its class, a factory that makes BusinessCursor
 * objects for writes, an id reader and one Property per stored field for queries and the cursor to
 * use. All of these are static constants built once when the class loads, and the EntityInfo
 * methods below hand them out unchanged. Cursors read each Property's id field as a column number,
 * so a field's property id must stay as written for stored data to be found.
 */
package com.drarano.keslakay.Models;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.IdGetter;

/**
 * Container for entity metadata used by ObjectBox.
 * Properties for referencing them in queries.
 */
public final class BusinessInfo implements EntityInfo<Business> {

    public static final Class<Business> entityClass = Business.class;
    public static final io.objectbox.internal.CursorFactory<Business> cursorFactory = new BusinessCursor.BusinessCursorFactory();
    static final BusinessIdGetter idGetter = new BusinessIdGetter();
    /**
     * INSTANCE is declared before the properties because static fields initialise in source order.
     * Each Property constructor below receives INSTANCE, and moving this line lower would hand
     * them null.
     */
    public final static BusinessInfo INSTANCE = new BusinessInfo();
    /**
     * The two numbers are the position in allProperties and the property id. The extra true marks
     * this as the id property, whose database name is id.
     */
    public final static Property<Business> idProperty = new Property<>(INSTANCE, 0, 1, Long.class, "id", true, "id");
    public final static Property<Business> nameProperty = new Property<>(INSTANCE, 1, 2, String.class, "name");
    /**
     * Here position and property id differ: prefix sits at position 2 but carries id 14, so ids do
     * not have to follow field order.
     */
    public final static Property<Business> prefixProperty = new Property<>(INSTANCE, 2, 14, String.class, "prefix");
    public final static Property<Business> uidProperty = new Property<>(INSTANCE, 3, 3, String.class, "uid");
    public final static Property<Business> addressProperty = new Property<>(INSTANCE, 4, 4, String.class, "address");
    public final static Property<Business> emailProperty = new Property<>(INSTANCE, 5, 5, String.class, "email");
    public final static Property<Business> phoneProperty = new Property<>(INSTANCE, 6, 6, String.class, "phone");
    public final static Property<Business> contactNameProperty = new Property<>(INSTANCE, 7, 10, String.class, "contactName");
    public final static Property<Business> contactPhoneProperty = new Property<>(INSTANCE, 8, 11, String.class, "contactPhone");
    public final static Property<Business> contactMailProperty = new Property<>(INSTANCE, 9, 12, String.class, "contactMail");
    public final static Property<Business> contactUidProperty = new Property<>(INSTANCE, 10, 13, String.class, "contactUid");
    public final static Property<Business> logoPathProperty = new Property<>(INSTANCE, 11, 7, String.class, "logoPath");
    public final static Property<Business> createdAtProperty = new Property<>(INSTANCE, 12, 8, String.class, "createdAt");
    public final static Property<Business> updatedAtProperty = new Property<>(INSTANCE, 13, 9, String.class, "updatedAt");
    /**
     * Entries appear in ordinal order, so each property's first constructor number equals its
     * index here; for example, contactUidProperty is at index 10.
     */
    @SuppressWarnings("unchecked")
    public final static Property<Business>[] allProperties = new Property[]{
            idProperty,
            nameProperty,
            prefixProperty,
            uidProperty,
            addressProperty,
            emailProperty,
            phoneProperty,
            contactNameProperty,
            contactPhoneProperty,
            contactMailProperty,
            contactUidProperty,
            logoPathProperty,
            createdAtProperty,
            updatedAtProperty
    };

    @Override
    public String getEntityName() {
        return "Business";
    }

    @Override
    public String getDbName() {
        return "Business";
    }

    @Override
    public int getEntityId() {
        return 1;
    }

    @Override
    public Property<Business> getIdProperty() {
        return idProperty;
    }

    @Override
    public io.objectbox.internal.CursorFactory<Business> getCursorFactory() {
        return cursorFactory;
    }

    @Override
    public IdGetter<Business> getIdGetter() {
        return idGetter;
    }

    @Override
    public Property<Business>[] getAllProperties() {
        return allProperties;
    }

    @Override
    public Class<Business> getEntityClass() {
        return entityClass;
    }

    static final class BusinessIdGetter implements IdGetter<Business> {
        public long getId(Business entity) {
            Long id = entity.id;
            // A null id, as on a Business not yet stored, is reported as 0, which ObjectBox treats
            // as a new object.
            return id != null ? id : 0;
        }
    }
}
