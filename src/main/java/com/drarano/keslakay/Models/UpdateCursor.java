/*
 * Persists Update objects through ObjectBox: put sends the three string fields and the id in one
 * native collect call and writes the assigned id back onto the object. The factory makes one
 * cursor per transaction.
 */
package com.drarano.keslakay.Models;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

public final class UpdateCursor extends Cursor<Update> {
	private final static UpdateInfo.UpdateIdGetter idGetter = UpdateInfo.idGetter;
	private final static int versionNameColumn = UpdateInfo.versionName.id;
	private final static int versionCodeColumn = UpdateInfo.versionCode.id;
	private final static int urlColumn = UpdateInfo.url.id;

	public UpdateCursor(Transaction tx, long cursor, BoxStore boxStore) {
		super(tx, cursor, UpdateInfo.instance, boxStore);
	}

	@Override
	public final long getId(Update entity) {
		return idGetter.getId(entity);
	}

	@Override
	public final long put(Update entity) {
		Long id = entity.id;
		// Each string takes its column number only when it is non-null; a null url, for example,
		// goes in as column 0 with value null and is not stored.
		int __id1 = entity.versionName != null ? versionNameColumn : 0;
		String versionName = __id1 != 0 ? entity.versionName : null;
		int __id2 = entity.versionCode != null ? versionCodeColumn : 0;
		String versionCode = __id2 != 0 ? entity.versionCode : null;
		int __id3 = entity.url != null ? urlColumn : 0;
		String url = __id3 != 0 ? entity.url : null;

		// A null id is sent as 0 so the store assigns a fresh one, and the trailing zero and null
		// arguments fill slots this entity does not use.
		long __assignedId = collect313311(cursor, id != null ? id : 0, 3, __id1, versionName, __id2, versionCode, __id3, url, 0,
				null, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0L);
		entity.id = __assignedId;
		return __assignedId;
	}

	static final class UpdateCursorFactory implements io.objectbox.internal.CursorFactory<Update> {
		@Override
		public Cursor<Update> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
			return new UpdateCursor(tx, cursor, boxStore);
		}
	}
}
