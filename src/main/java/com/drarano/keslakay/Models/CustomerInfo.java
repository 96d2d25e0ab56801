/*
 * Tells ObjectBox how Customer is stored: its class, the CustomerCursor factory, an id reader and
 * eleven Property constants. They cover contact text, five Double values including the points
 * balance, and an Integer store reference. All are static constants made at class load, with
 * INSTANCE first so each Property can point back to it, and the EntityInfo getters return them.
 */
package com.drarano.keslakay.Models;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.IdGetter;

/**
 * Container for entity metadata used by ObjectBox.
 * Properties for referencing them in queries.
 */
public final class CustomerInfo implements EntityInfo<Customer> {

    public static final Class<Customer> entityClass = Customer.class;
    public static final io.objectbox.internal.CursorFactory<Customer> cursorFactory = new CustomerCursor.CustomerCursorFactory();
    static final CustomerIdGetter idGetter = new CustomerIdGetter();
    public final static CustomerInfo INSTANCE = new CustomerInfo();
    /**
     * For every Customer field the ordinal and property id line up: each id is its position plus
     * one, so storeId at position 10 has id 11.
     */
    public final static Property<Customer> idProperty = new Property<>(INSTANCE, 0, 1, Long.class, "id", true, "id");
    public final static Property<Customer> fullNameProperty = new Property<>(INSTANCE, 1, 2, String.class, "fullName");
    public final static Property<Customer> phoneProperty = new Property<>(INSTANCE, 2, 3, String.class, "phone");
    public final static Property<Customer> addressProperty = new Property<>(INSTANCE, 3, 4, String.class, "address");
    public final static Property<Customer> emailProperty = new Property<>(INSTANCE, 4, 5, String.class, "email");
    public final static Property<Customer> discountProperty = new Property<>(INSTANCE, 5, 6, Double.class, "discount");
    public final static Property<Customer> htgBalanceProperty = new Property<>(INSTANCE, 6, 7, Double.class, "htgBalance");
    public final static Property<Customer> usdBalanceProperty = new Property<>(INSTANCE, 7, 8, Double.class, "usdBalance");
    public final static Property<Customer> creditLimitProperty = new Property<>(INSTANCE, 8, 9, Double.class,
            "creditLimit");
    public final static Property<Customer> pointsBalanceProperty = new Property<>(INSTANCE, 9, 10, Double.class,
            "pointsBalance");
    /**
     * Typed Integer, the only integer-valued property here; the others besides id hold Double or
     * String.
     */
    public final static Property<Customer> storeIdProperty = new Property<>(INSTANCE, 10, 11, Integer.class,
            "storeId");
    @SuppressWarnings("unchecked")
    public final static Property<Customer>[] allProperties = new Property[]{
            idProperty,
            fullNameProperty,
            phoneProperty,
            addressProperty,
            emailProperty,
            discountProperty,
            htgBalanceProperty,
            usdBalanceProperty,
            creditLimitProperty,
            pointsBalanceProperty,
            storeIdProperty
    };

    @Override
    public String getEntityName() {
        return "Customer";
    }

    @Override
    public String getDbName() {
        return "Customer";
    }

    @Override
    public int getEntityId() {
        // Fixed model id of the Customer entity, distinct from the ids of the other entities
        // (Category, for example, uses 6).
        return 7;
    }

    @Override
    public Property<Customer> getIdProperty() {
        return idProperty;
    }

    @Override
    public io.objectbox.internal.CursorFactory<Customer> getCursorFactory() {
        return cursorFactory;
    }

    @Override
    public IdGetter<Customer> getIdGetter() {
        return idGetter;
    }

    @Override
    public Property<Customer>[] getAllProperties() {
        return allProperties;
    }

    @Override
    public Class<Customer> getEntityClass() {
        return entityClass;
    }

    static final class CustomerIdGetter implements IdGetter<Customer> {
        public long getId(Customer entity) {
            Long id = entity.id;
            // Returns 0 when the Customer has no id yet, which marks it as new to ObjectBox.
            return id != null ? id : 0;
        }
    }
}
