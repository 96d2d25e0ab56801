/*
 * Writes Business objects into the ObjectBox store one field at a time. put spreads the thirteen
 * non-id fields over four native collect calls on one pending object: three that each carry four
 * strings, and a last one that carries updatedAt together with the id. The first call is flagged
 * PUT_FLAG_FIRST and the last PUT_FLAG_COMPLETE, so the store commits them as one object and
 * returns its id. Property ids are read from BusinessInfo once, when the class loads, and the
 * nested factory lets the store build a cursor bound to a transaction.
 */
package com.drarano.keslakay.Models;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

public final class BusinessCursor extends Cursor<Business> {
    /**
     * Shared by every cursor instance; getId delegates to it.
     */
    private final static BusinessInfo.BusinessIdGetter idGetter = BusinessInfo.idGetter;
    /**
     * Each offset is the property id of one field. An id of 0 in a collect call means no value,
     * which is why put uses these only when the field is non-null.
     */
    private final static int nameOffset = BusinessInfo.nameProperty.id;
    private final static int prefixOffset = BusinessInfo.prefixProperty.id;
    private final static int uidOffset = BusinessInfo.uidProperty.id;
    private final static int addressOffset = BusinessInfo.addressProperty.id;
    private final static int emailOffset = BusinessInfo.emailProperty.id;
    private final static int phoneOffset = BusinessInfo.phoneProperty.id;
    private final static int contactNameOffset = BusinessInfo.contactNameProperty.id;
    private final static int contactPhoneOffset = BusinessInfo.contactPhoneProperty.id;
    private final static int contactMailOffset = BusinessInfo.contactMailProperty.id;
    private final static int contactUidOffset = BusinessInfo.contactUidProperty.id;
    private final static int logoPathOffset = BusinessInfo.logoPathProperty.id;
    private final static int createdAtOffset = BusinessInfo.createdAtProperty.id;
    private final static int updatedAtOffset = BusinessInfo.updatedAtProperty.id;


    public BusinessCursor(Transaction transaction, long cursor, BoxStore store) {
        super(transaction, cursor, BusinessInfo.INSTANCE, store);
    }

    @Override
    public final long getId(Business entity) {
        return idGetter.getId(entity);
    }

    @Override
    public final long put(Business entity) {

        // Each index starts at 0 so that a null field is sent as absent rather than as a value.
        // For example, name == null leaves nameIndex at 0 and the store skips the name.
        int nameIndex = 0;
        if (entity.name != null) {
            nameIndex = nameOffset;
        }
        int prefixIndex = 0;
        if (entity.prefix != null) {
            prefixIndex = prefixOffset;
        }
        int uidIndex = 0;
        if (entity.uid != null) {
            uidIndex = uidOffset;
        }
        int addressIndex = 0;
        if (entity.address != null) {
            addressIndex = addressOffset;
        }
        // PUT_FLAG_FIRST opens the multi-call put. The key argument is 0 here because the id only
        // travels with the completing call.
        collect400000(cursor, 0, PUT_FLAG_FIRST, nameIndex, entity.name, prefixIndex, entity.prefix, uidIndex, entity.uid, addressIndex, entity.address);
        int emailIndex = 0;
        if (entity.email != null) {
            emailIndex = emailOffset;
        }
        int phoneIndex = 0;
        if (entity.phone != null) {
            phoneIndex = phoneOffset;
        }
        int contactNameIndex = 0;
        if (entity.contactName != null) {
            contactNameIndex = contactNameOffset;
        }
        int contactPhoneIndex = 0;
        if (entity.contactPhone != null) {
            contactPhoneIndex = contactPhoneOffset;
        }
        // Flag 0 marks a middle call: it adds more values to the same pending object without
        // opening or closing it.
        collect400000(cursor, 0, 0,
                emailIndex, entity.email,
                phoneIndex, entity.phone,
                contactNameIndex, entity.contactName,
                contactPhoneIndex, entity.contactPhone);
        int contactMailIndex = 0;
        if (entity.contactMail != null) {
            contactMailIndex = contactMailOffset;
        }
        int contactUidIndex = 0;
        if (entity.contactUid != null) {
            contactUidIndex = contactUidOffset;
        }
        int logoPathIndex = 0;
        if (entity.logoPath != null) {
            logoPathIndex = logoPathOffset;
        }
        int createdAtIndex = 0;
        if (entity.createdAt != null) {
            createdAtIndex = createdAtOffset;
        }
        collect400000(cursor, 0, 0,
                contactMailIndex, entity.contactMail,
                contactUidIndex, entity.contactUid,
                logoPathIndex, entity.logoPath,
                createdAtIndex, entity.createdAt);
        // A null id becomes key 0, which asks the store for a new id; a non-null id puts over the
        // record with that id.
        Long id = entity.id;
        int updatedAtIndex = 0;
        if (entity.updatedAt != null) {
            updatedAtIndex = updatedAtOffset;
        }
        // Only updatedAt is set here. The remaining string, byte-array and numeric pairs are
        // passed with id 0, so the store ignores them. PUT_FLAG_COMPLETE ends the put and returns
        // the stored id.
        long insertId = collect313311(
                cursor, id != null ? id : 0, PUT_FLAG_COMPLETE,
                updatedAtIndex, entity.updatedAt,
                0, null, 0, null, 0, null,
                0, 0, 0, 0, 0, 0,
                0, 0, 0, 0, 0, 0,
                0, 0, 0, 0);
        // Writing the id back means a later put of the same object updates it instead of inserting
        // a second record.
        entity.id = insertId;
        return insertId;
    }

    /**
     * Given to the store so it can create a BusinessCursor for any transaction that touches
     * Business.
     */
    static final class BusinessCursorFactory implements io.objectbox.internal.CursorFactory<Business> {
        @Override
        public Cursor<Business> createCursor(Transaction transaction, long cursorHandle, BoxStore boxStoreForEntities) {
            return new BusinessCursor(transaction, cursorHandle, boxStoreForEntities);
        }
    }
}
