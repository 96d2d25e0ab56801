/*
 * Gives ObjectBox the static metadata for the User entity: its class, cursor factory, id reader
 * and fourteen Property constants. The EntityInfo getters return these fields unchanged. Ordinals
 * follow declaration order, but model ids are scattered. For example, username has ordinal 2 and
 * id 13, and password has ordinal 4 and id 12.
 */
package com.drarano.keslakay.Models;

import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;
import io.objectbox.EntityInfo;
import io.objectbox.Property;
import java.util.Date;

/**
 * ObjectBox entity info for {@link User}.
 */
public final class UserInfo implements EntityInfo<User> {

    public static final Class<User> entityClass = User.class;

    public static final CursorFactory<User> cursorFactory = new UserCursor.UserCursorFactory();

    static final UserIdGetter idGetter = new UserIdGetter();
    /**
     * Kept above the Property fields, since each passes instance and would receive null if this
     * line were lower.
     */
    public static final UserInfo instance = new UserInfo();

    /**
     * The only property built with the id flag and the database name "id".
     */
    public static final Property<User> id = new Property<>(instance, 0, 1, Long.class, "id", true, "id");
    public static final Property<User> uid = new Property<>(instance, 1, 2, String.class, "uid");
    /**
     * Ordinal 2 maps to model id 13, so an ordinal must not be read as the model id.
     */
    public static final Property<User> username = new Property<>(instance, 2, 13, String.class, "username");
    public static final Property<User> fullName = new Property<>(instance, 3, 4, String.class, "fullName");
    public static final Property<User> password = new Property<>(instance, 4, 12, String.class, "password");
    public static final Property<User> email = new Property<>(instance, 5, 5, String.class, "email");
    public static final Property<User> phone = new Property<>(instance, 6, 6, String.class, "phone");
    /**
     * roleId and rateId use the primitive int.class, and status below uses boolean.class, while
     * discountLimit stays a boxed Double.
     */
    public static final Property<User> roleId = new Property<>(instance, 7, 7, int.class, "roleId");
    public static final Property<User> rateId = new Property<>(instance, 8, 15, int.class, "rateId");
    public static final Property<User> discountLimit = new Property<>(instance, 9, 16, Double.class, "discountLimit");
    public static final Property<User> status = new Property<>(instance, 10, 9, boolean.class, "status");
    public static final Property<User> createdAt = new Property<>(instance, 11, 10, String.class, "createdAt");
    public static final Property<User> updatedAt = new Property<>(instance, 12, 11, String.class, "updatedAt");
    /**
     * The only Date-typed property, whereas createdAt and updatedAt are kept as String.
     */
    public static final Property<User> savedAt = new Property<>(instance, 13, 14, Date.class, "savedAt");

    /**
     * Indexed by ordinal, 0 through 13, regardless of the scattered model ids.
     */
    @SuppressWarnings("unchecked")
    public static final Property<User>[] allProperties = new Property[]{
            id,
            uid,
            username,
            fullName,
            password,
            email,
            phone,
            roleId,
            rateId,
            discountLimit,
            status,
            createdAt,
            updatedAt,
            savedAt
    };

    @Override
    public String getEntityName() {
        return "User";
    }

    @Override
    public String getDbName() {
        return "User";
    }

    @Override
    public int getEntityId() {
        return 4;
    }

    @Override
    public Property<User> getIdProperty() {
        return id;
    }

    @Override
    public CursorFactory<User> getCursorFactory() {
        return cursorFactory;
    }

    @Override
    public IdGetter<User> getIdGetter() {
        return idGetter;
    }

    @Override
    public Property<User>[] getAllProperties() {
        // Returns the shared array directly, with no copy.
        return allProperties;
    }

    @Override
    public Class<User> getEntityClass() {
        return entityClass;
    }

    /**
     * Returns the entity's id, or 0 when it has none.
     */
    static final class UserIdGetter implements IdGetter<User> {

        /**
         * A null object throws NullPointerException at this read, and a null id is reported as 0.
         */
        public long getId(User object) {
            Long id = object.id;
            return id != null ? id : 0;
        }
    }

}
