/*
 * Encodes a record's state in a numeric record order id: six date digits for today, then a counter
 * whose last digit marks the kind, with 0 to 2 for deletes, 3 for an update and 5 to 9 for an
 * addition. The static predicates classify an id by that digit alone. Each getNext method takes
 * the previous id and moves its counter to the next value ending in the wanted digit, restarting
 * when the date part is not today. getMaxRecordOrderId reads the largest stored id from a
 * provider, which can serve as that previous id.
 */
package com.galvinia.mobile.entity.test;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import java.util.Date;

public class UtilRecordOrderId {
	/**
	 * Two-digit year, month and day, so a day gives a six-character prefix such as yyMMdd.
	 */
	private final static String DATA_PATTERN = "%1$ty%<tm%<td";

	/**
	 * 以"5" "6" "7" "8" "9"结尾的为新增的记录
	 */
	public static boolean getIsAdd(Long recordOrderId) {
		if (recordOrderId == null)
			return false;
		// Java's remainder keeps the sign, so a negative id such as -15 gives -5 and counts as
		// none of the kinds.
		long lastDigit = recordOrderId % 10;
		if (lastDigit == 5)
			return true;
		if (lastDigit == 6)
			return true;
		if (lastDigit == 7)
			return true;
		if (lastDigit == 8)
			return true;
		if (lastDigit == 9)
			return true;
		return false;
	}

	/**
	 * 以"3"结尾的为修改的记录
	 */
	public static boolean getIsUpdate(Long recordOrderId) {
		if (recordOrderId == null)
			return false;
		if (recordOrderId % 10 == 3)
			return true;
		return false;
	}

	/**
	 * 以"0" "1" "2"结尾的为删除的记录
	 * 
	 * 0系统删除 1用户删除 2管理员删除
	 */
	public static boolean getIsDelete(Long recordOrderId) {
		if (recordOrderId == null)
			return false;
		long lastDigit = recordOrderId % 10;
		if (lastDigit == 0)
			return true;
		if (lastDigit == 1)
			return true;
		if (lastDigit == 2)
			return true;
		return false;
	}

	public Long getNextSystemDeleteId(Long id) {
		String today = String.format(DATA_PATTERN, new Date());
		String expectId;
		// Above 999999 means at least seven digits, so a counter follows the six-digit prefix. An
		// id from another day, or a null id, restarts at today's prefix plus the kind digit,
		// padded to three digits like every counter, so it is larger than the day before's ids.
		if (id != null && id > 999999) {
			String recordOrderId = String.valueOf(id);
			expectId = recordOrderId.substring(0, 6);
			if (today.compareTo(expectId) == 0) {
				Long number = Long.parseLong(recordOrderId.substring(6));
				// Example: id 240315007 on that day has counter 7, which steps to 8, 9 and then
				// 10, ending in 0, giving 240315010.
				do {
					number += 1;
				} while (number % 10 != 0);
				return Long.valueOf(String.format("%1$s%2$03d", expectId, number));
			}
		}
		return Long.valueOf(String.format("%1$s000", today));
	}

	public Long getNextUserDeleteId(Long id) {
		String today = String.format(DATA_PATTERN, new Date());
		String expectId;
		if (id != null && id > 999999) {
			String recordOrderId = String.valueOf(id);
			expectId = recordOrderId.substring(0, 6);
			if (today.compareTo(expectId) == 0) {
				Long number = Long.parseLong(recordOrderId.substring(6));
				// Example: counter 12 steps through to 21, giving prefix plus "021".
				do {
					number += 1;
				} while (number % 10 != 1);
				return Long.valueOf(String.format("%1$s%2$03d", expectId, number));
			}
		}
		return Long.valueOf(String.format("%1$s001", today));
	}

	public Long getNextAdminDeleteId(Long id) {
		String today = String.format(DATA_PATTERN, new Date());
		String expectId;
		if (id != null && id > 999999) {
			String recordOrderId = String.valueOf(id);
			expectId = recordOrderId.substring(0, 6);
			if (today.compareTo(expectId) == 0) {
				Long number = Long.parseLong(recordOrderId.substring(6));
				do {
					number += 1;
				} while (number % 10 != 2);
				return Long.valueOf(String.format("%1$s%2$03d", expectId, number));
			}
		}
		return Long.valueOf(String.format("%1$s002", today));
	}

	public Long getNextUpdateId(Long id) {
		String today = String.format(DATA_PATTERN, new Date());
		String expectId;
		if (id != null && id > 999999) {
			String recordOrderId = String.valueOf(id);
			expectId = recordOrderId.substring(0, 6);
			if (today.compareTo(expectId) == 0) {
				Long number = Long.parseLong(recordOrderId.substring(6));
				// The loop always advances at least once, so a counter already ending in 3, such
				// as 003, moves on to 013.
				do {
					number += 1;
				} while (number % 10 != 3);
				return Long.valueOf(String.format("%1$s%2$03d", expectId, number));
			}
		}
		return Long.valueOf(String.format("%1$s003", today));
	}

	public Long getNextId(Long id) {
		String today = String.format(DATA_PATTERN, new Date());
		String expectId;
		if (id != null && id > 999999) {
			String recordOrderId = String.valueOf(id);
			expectId = recordOrderId.substring(0, 6);
			if (today.compareTo(expectId) == 0) {
				Long number = Long.parseLong(recordOrderId.substring(6));
				// Counter 7 stops at 8, while 9 climbs through 10 to 15, so successive additions
				// use the digits 5 to 9 before skipping ahead.
				do {
					number += 1;
				} while (number % 10 < 5);// 末位须为5-9，即新增记录
				return Long.valueOf(String.format("%1$s%2$03d", expectId, number));
			}
		}
		return Long.valueOf(String.format("%1$s005", today));
	}

	public Long getMaxRecordOrderId(Context context, Uri contentURI) {
		String[] projection = { "record_order_id" };
		// Sorting descending with LIMIT 1 returns only the largest id; an empty table gives null,
		// and the finally block closes the cursor on both paths.
		Cursor c = context.getContentResolver().query(contentURI, projection,
				null, null, "record_order_id DESC LIMIT 1");
		try {
			if (c.moveToFirst())
				return Long.valueOf(c.getLong(0));
			return null;
		} finally {
			c.close();
		}
	}
}
