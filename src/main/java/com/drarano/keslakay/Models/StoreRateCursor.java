/*
 * Writes StoreRate objects into ObjectBox: the factory builds one cursor per transaction, and put
 * packs the id and five reference and rate fields into a single native collect call. It then
 * stores the returned id back on the object. Column numbers come from the Property ids in
 * StoreRateInfo.
 */
package com.drarano.keslakay.Models;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

public final class StoreRateCursor extends Cursor<StoreRate> {
	private final static StoreRateInfo.StoreRateIdGetter idGetter = StoreRateInfo.idGetter;
	private final static int storeIdColumn = StoreRateInfo.storeIdProperty.id;
	private final static int rateIdColumn = StoreRateInfo.rateIdProperty.id;
	private final static int salesRateColumn = StoreRateInfo.salesRateProperty.id;
	private final static int exchangeSalesRateColumn = StoreRateInfo.exchangeSalesRateProperty.id;
	private final static int exchangePurchaseRateColumn = StoreRateInfo.exchangePurchaseRateProperty.id;

	public StoreRateCursor(Transaction tx, long cursor, BoxStore boxStore) {
		super(tx, cursor, StoreRateInfo.instance, boxStore);
	}

	@Override
	public final long getId(StoreRate entity) {
		return idGetter.getId(entity);
	}

	@Override
	public final long put(StoreRate entity) {
		Long id = entity.id;
		// A null field gets column 0, so its slot is skipped and nothing is written for it; for
		// example, a null salesRate is sent as column 0 with value 0.
		int __id1 = entity.storeId != null ? storeIdColumn : 0;
		int __id2 = entity.rateId != null ? rateIdColumn : 0;
		int __id3 = entity.salesRate != null ? salesRateColumn : 0;
		int __id4 = entity.exchangeSalesRate != null ? exchangeSalesRateColumn : 0;
		int __id5 = entity.exchangePurchaseRate != null ? exchangePurchaseRateColumn : 0;

		// One call carries the whole record. A null id is passed as 0 so the store assigns one,
		// and unused slots are filled with column 0 and value 0.
		long __assignedId = collect002033(cursor, id != null ? id : 0, 3, __id1, __id1 != 0 ? entity.storeId : 0L,
				__id2, __id2 != 0 ? entity.rateId : 0L, 0, 0, 0, 0, 0, 0, __id3, __id3 != 0 ? entity.salesRate : 0,
				__id4, __id4 != 0 ? entity.exchangeSalesRate : 0, __id5, __id5 != 0 ? entity.exchangePurchaseRate :
						0);
		// Writing the assigned id back means a second put of the same object updates that record
		// instead of adding another.
		entity.id = __assignedId;
		return __assignedId;
	}

	static final class StoreRateCursorFactory implements io.objectbox.internal.CursorFactory<StoreRate> {
		@Override
		public Cursor<StoreRate> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
			return new StoreRateCursor(tx, cursor, boxStore);
		}
	}
}
