/*
 * Stores and reads Birthday rows through the ContentResolver, at a URI and projection derived from
 * the Birthday annotations and cached in static fields under LOCK. Deletion is soft: a row is
 * marked record_delete=1, and queryAll returns only rows with record_delete=0, newest _id first.
 * Every save and delete stamps record_order_id with a value that UtilRecordOrderId derives from
 * the current maximum. hasBirthday loads the list once per instance and reuses it, so later saves
 * or deletes do not show up in it.
 */
package com.galvinia.mobile.entity.test;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.dalvoro.common.Mylog;
import com.dalvoro.model.SQLException;
import com.dalvoro.model.UtilSQLEntityAnnotation;
import com.dalvoro.model.provider.UtilSQLContentProviderAnnotation;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class UtilBirthday {
	private static final Object LOCK = new Object();

	private Context mContext;
	private UtilRecordOrderId utilId;

	public UtilBirthday(Context context) {
		mContext = context;
		utilId = new UtilRecordOrderId();
	}

	private List<Birthday> birthdays;

	public boolean hasBirthday(Calendar calendar) {
		if (birthdays == null) {
			// The list is queried only on the first call for this instance and then reused.
			birthdays = queryAll();
		}
		if (birthdays == null)
			return false;

		// FORMAT renders year, zero-padded month and day with the 年, 月 and 日 markers. A match
		// requires getBirthdaySolar to hold exactly that string.
		String stringDate = String.format(FORMAT, calendar);
		for (int i = 0; i < birthdays.size(); i++) {
			Birthday birthday = birthdays.get(i);
			if (stringDate.equals(birthday.getBirthdaySolar())) {
				return true;
			}
		}
		return false;
	}

	public static final String FORMAT = "%1$tY年%<tm月%<td日";

	/**
	 * Returns -1 when there is no entity or id, and otherwise the number of rows updated. The row
	 * is kept but marked deleted.
	 */
	public int delete(Birthday entity) {
		if (entity == null)
			return -1;
		if (entity.getId() == null)
			return -1;
		ContentValues values = new ContentValues();
		values.put("record_delete", 1); // 标记为删除状态
		// The order id is computed from the table's current maximum, so each delete reads the
		// table before the update runs.
		values.put("record_order_id", utilId.getNextUserDeleteId(utilId.getMaxRecordOrderId(mContext, URI())));// 每删除一个,序号更改一次
		return mContext.getContentResolver().update(URI(), values, "_id=?", new String[] { String.valueOf(entity.getId()) });
	}

	public void syncBirthday() {

	}

	public List<Birthday> queryAll() {
		List<Birthday> list = new ArrayList<Birthday>();
		String orderBy = String.format("_id DESC");
		Cursor cursor = mContext.getContentResolver().query(URI(), PROJECTS(), "record_delete = ?",
				new String[] { "0" }, orderBy);
		// An empty cursor yields an empty list. A row that fails to deserialize is logged and
		// skipped, and the remaining rows are still read.
		if (cursor.moveToFirst()) {
			do {
				try {
					Birthday temp = util.deSerialize(cursor);
					list.add(temp);
				} catch (SQLException e) {
					Mylog.printStackTrace(e);
				} catch (Exception e) {
					Mylog.printStackTrace(e);
				}
			} while (cursor.moveToNext());
		}
		cursor.close();

		return list;
	}

	/**
	 * 保存到数据库,新增时返回主键id,更新时返回更新的行数,失败返回-1
	 */
	public long save(Birthday entity) {
		if (entity == null)
			return -1;
		ContentValues values = util.serialize(entity);
		// A null id means a new row. Insert returns the key parsed from the last segment of the
		// returned URI, or -1 when that URI is null or not numeric.
		if (entity.getId() == null) {
			values.put("record_order_id", utilId.getNextId(utilId.getMaxRecordOrderId(mContext, URI())));
			Uri uri = mContext.getContentResolver().insert(URI(), values);
			Mylog.info(uri);
			if (uri != null) {
				try {
					return Long.parseLong(uri.getLastPathSegment());
				} catch (NumberFormatException e) {
					e.printStackTrace();
					return -1;
				}
			}
			return -1;

		} else {
			// _id is removed so the update cannot rewrite the primary key used in the where
			// clause.
			values.remove("_id");
			values.put("record_order_id", utilId.getNextUpdateId(utilId.getMaxRecordOrderId(mContext, URI())));
			return mContext.getContentResolver().update(URI(), values, "_id=?",
					new String[] { String.valueOf(entity.getId()) });
		}
	}

	/**
	 * Shared serializer for Birthday rows. The override returns the runtime class of this
	 * anonymous subclass.
	 */
	private static final UtilSQLEntityAnnotation<Birthday> util = new UtilSQLEntityAnnotation<Birthday>() {

		@Override
		public Class<?> getExtendsedClass() {
			return getClass();
		}
	};
	private static String[] projects;
	private static Uri contentUri;

	/**
	 * The static cache is shared by all instances, and LOCK makes the first computation and its
	 * assignment happen once.
	 */
	private String[] PROJECTS() {
		synchronized (LOCK) {
			if (projects != null)
				return projects;
			return projects = UtilSQLEntityAnnotation.getSQLEntityProjects(Birthday.class);
		}

	}

	/**
	 * The URI is resolved from the provider annotation on Birthday the first time it is needed,
	 * then cached statically under the same lock as the projection.
	 */
	private Uri URI() {
		synchronized (LOCK) {
			if (contentUri != null)
				return contentUri;
			return contentUri = UtilSQLContentProviderAnnotation.getContentURI(Birthday.class);
		}
	}
}
