/*
 * Stores User objects in ObjectBox by splitting one put across three native collect calls. The
 * first two carry four string columns each, and the last carries the id, savedAt, the int and
 * boolean fields and discountLimit, then returns the assigned id, which is written back to the
 * object. The factory creates one cursor per transaction.
 */
package com.drarano.keslakay.Models;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

import java.util.Date;

public final class UserCursor extends Cursor<User> {
	private final static UserInfo.UserIdGetter idGetter = UserInfo.idGetter;
	private final static int uidColumn = UserInfo.uid.id;
	private final static int usernameColumn = UserInfo.username.id;
	private final static int fullNameColumn = UserInfo.fullName.id;
	private final static int passwordColumn = UserInfo.password.id;
	private final static int emailColumn = UserInfo.email.id;
	private final static int phoneColumn = UserInfo.phone.id;
	private final static int roleIdColumn = UserInfo.roleId.id;
	private final static int rateIdColumn = UserInfo.rateId.id;
	private final static int discountLimitColumn = UserInfo.discountLimit.id;
	private final static int statusColumn = UserInfo.status.id;
	private final static int createdAtColumn = UserInfo.createdAt.id;
	private final static int updatedAtColumn = UserInfo.updatedAt.id;
	private final static int savedAtColumn = UserInfo.savedAt.id;

	public UserCursor(Transaction tx, long cursor, BoxStore boxStore) {
		super(tx, cursor, UserInfo.instance, boxStore);
	}

	@Override
	public final long getId(User entity) {
		return idGetter.getId(entity);
	}

	@Override
	public final long put(User entity) {
		// Each string gets its column only when it is non-null; a null string goes in with column
		// 0 and is skipped.
		String uid = entity.uid;
		int __id1 = uid != null ? uidColumn : 0;
		String username = entity.username;
		int __id2 = username != null ? usernameColumn : 0;
		String fullName = entity.fullName;
		int __id3 = fullName != null ? fullNameColumn : 0;
		String password = entity.password;
		int __id4 = password != null ? passwordColumn : 0;
		String email = entity.email;
		int __id5 = email != null ? emailColumn : 0;
		String phone = entity.phone;
		int __id6 = phone != null ? phoneColumn : 0;
		String createdAt = entity.createdAt;
		int __id7 = createdAt != null ? createdAtColumn : 0;
		String updatedAt = entity.updatedAt;
		int __id8 = updatedAt != null ? updatedAtColumn : 0;

		// The first call is flagged 1 and the second 0. Only the final call passes the id and flag
		// 2 and yields the assigned id, so it has to come after both string calls.
		collect400000(cursor, 0, 1, __id1, uid, __id2, username, __id3, fullName, __id4, password);
		collect400000(cursor, 0, 0, __id5, email, __id6, phone, __id7, createdAt, __id8, updatedAt);
		Long id = entity.id;
		Date savedAt = entity.savedAt;
		int __id9 = savedAt != null ? savedAtColumn : 0;
		Double discountLimit = entity.discountLimit;
		int __id10 = discountLimit != null ? discountLimitColumn : 0;
		// savedAt is sent as epoch milliseconds from getTime(). roleId, rateId and status are
		// always written with their columns, with status as 1 for true and 0 for false, and
		// discountLimit is skipped when null.
		long __assignedId = collect313311(cursor, id != null ? id : 0, 2, 0, null, 0, null, 0, null, 0, null,
				__id9, __id9 != 0 ? savedAt.getTime() : 0, roleIdColumn, entity.roleId,
				rateIdColumn, entity.rateId, statusColumn, entity.status ? 1 : 0, 0, 0, 0, 0, 0, 0,
				__id10, __id10 != 0 ? discountLimit : 0d);
		// Keeping the returned id lets later puts update this same user rather than insert a new
		// one.
		entity.id = __assignedId;

		return __assignedId;
	}

	static final class UserCursorFactory implements io.objectbox.internal.CursorFactory<User> {
		@Override
		public Cursor<User> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
			return new UserCursor(tx, cursor, boxStore);
		}
	}
}
