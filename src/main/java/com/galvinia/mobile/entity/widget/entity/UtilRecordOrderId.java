/*
 * Builds and classifies numeric record order ids: a six-digit yyMMdd date followed by a counter of
 * at least three digits. The last digit marks the operation: 5-9 for add, 3 for update, and 0, 1
 * or 2 for system, user or admin delete. Each getNext method takes the previous id, such as the
 * one from getMaxRecordOrderId. On the same day it advances the counter to the next value ending
 * in its digit. On a new day, or for a null id or an id of six digits or fewer, it starts today's
 * counter at that digit. The getIs methods read the digit back.
 */
package com.galvinia.mobile.entity.widget.entity;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import java.util.Date;

public class UtilRecordOrderId {

    /**
     * %<t reuses the single Date argument for month and day, giving six digits: two each for year,
     * month and day.
     */
    private static final String DATA_PATTERN = "%1$ty%<tm%<td";

    public Long getNextId(Long recordOrderId) {
        // 末位 5-9
        String currentDateTime = String.format(DATA_PATTERN, new Date());
        String nextId;
        // Only ids above 999999 have more than six digits, so only then can the first six be read
        // as a date.
        if (null != recordOrderId && recordOrderId > 999999) {
            String oldId = String.valueOf(recordOrderId);
            String date = oldId.substring(0, 6);
            //日期相等 群组id累计
            if (currentDateTime.compareTo(date) == 0) {
                // Everything after the date is the counter; parseLong drops its leading zeros.
                long counter = Long.parseLong(oldId.substring(6));
                // Example with date D: a previous D007 becomes D008. A previous D009 steps through
                // 10 to 14, which all end below 5, and yields D015.
                do {
                    counter++;
                } while (counter % 10 < 5);
                // The counter takes at least three digits, so a new day's first id is larger than
                // the day before's ids and the max lookup finds it.
                nextId = String.format("%1$s%2$03d", date, counter);
            } else {
                // A new day restarts at counter 5, the smallest value an add id may end in.
                nextId = String.format("%1$s005", currentDateTime);
            }
        } else {
            nextId = String.format("%1$s005", currentDateTime);
        }
        return Long.valueOf(nextId);
    }

    public Long getNextAdminDeleteId(Long recordOrderId) {
        // 末位 2
        String currentDateTime = String.format(DATA_PATTERN, new Date());
        String nextId;
        if (null != recordOrderId && recordOrderId > 999999) {
            String oldId = String.valueOf(recordOrderId);
            String date = oldId.substring(0, 6);
            //日期相等 群组id累计
            if (currentDateTime.compareTo(date) == 0) {
                long counter = Long.parseLong(oldId.substring(6));
                // Steps to the next counter ending in 2: a previous D005 gives D012.
                do {
                    counter++;
                } while (counter % 10 != 2);
                // %03d pads the counter to three digits; a counter past 999 simply makes the id
                // longer.
                nextId = String.format("%1$s%2$03d", date, counter);
            } else {
                nextId = String.format("%1$s002", currentDateTime);
            }
        } else {
            nextId = String.format("%1$s002", currentDateTime);
        }
        return Long.valueOf(nextId);
    }

    public Long getNextSystemDeleteId(Long recordOrderId) {
        // 末位 0
        String currentDateTime = String.format(DATA_PATTERN, new Date());
        String nextId;
        if (null != recordOrderId && recordOrderId > 999999) {
            String oldId = String.valueOf(recordOrderId);
            String date = oldId.substring(0, 6);
            //日期相等 群组id累计
            if (currentDateTime.compareTo(date) == 0) {
                long counter = Long.parseLong(oldId.substring(6));
                // Steps to the next multiple of 10: a previous D015 gives D020.
                do {
                    counter++;
                } while (counter % 10 != 0);
                nextId = String.format("%1$s%2$03d", date, counter);
            } else {
                nextId = String.format("%1$s000", currentDateTime);
            }
        } else {
            nextId = String.format("%1$s000", currentDateTime);
        }
        return Long.valueOf(nextId);
    }

    public Long getNextUpdateId(Long recordOrderId) {
        // 末位 3
        String currentDateTime = String.format(DATA_PATTERN, new Date());
        String nextId;
        if (null != recordOrderId && recordOrderId > 999999) {
            String oldId = String.valueOf(recordOrderId);
            String date = oldId.substring(0, 6);
            //日期相等 群组id累计
            if (currentDateTime.compareTo(date) == 0) {
                long counter = Long.parseLong(oldId.substring(6));
                // Steps to the next counter ending in 3: a previous D020 gives D023.
                do {
                    counter++;
                } while (counter % 10 != 3);
                nextId = String.format("%1$s%2$03d", date, counter);
            } else {
                nextId = String.format("%1$s003", currentDateTime);
            }
        } else {
            nextId = String.format("%1$s003", currentDateTime);
        }
        return Long.valueOf(nextId);
    }

    public Long getNextUserDeleteId(Long recordOrderId) {
        // 末位 1
        String currentDateTime = String.format(DATA_PATTERN, new Date());
        String nextId;
        if (null != recordOrderId && recordOrderId > 999999) {
            String oldId = String.valueOf(recordOrderId);
            String date = oldId.substring(0, 6);
            //日期相等 群组id累计
            if (currentDateTime.compareTo(date) == 0) {
                long counter = Long.parseLong(oldId.substring(6));
                // Steps to the next counter ending in 1: a previous D023 gives D031.
                do {
                    counter++;
                } while (counter % 10 != 1);
                nextId = String.format("%1$s%2$03d", date, counter);
            } else {
                nextId = String.format("%1$s001", currentDateTime);
            }
        } else {
            nextId = String.format("%1$s001", currentDateTime);
        }
        return Long.valueOf(nextId);
    }

    public Long getMaxRecordOrderId(Context context, Uri contentUri) {
        // Sorting descending, with LIMIT 1 appended to the sort order, returns only the largest
        // id.
        Cursor cursor = context.getContentResolver().query(contentUri, new String[]{
                "record_order_id"}, null, null, "record_order_id DESC LIMIT 1");
        try {
            boolean first = cursor.moveToFirst();
            // With no rows there is no previous id; the null returned makes every getNext method
            // start today's counter fresh.
            if (first) {
                return cursor.getLong(0);
            }
            return null;
        } finally {
            // The cursor is closed on every path, including after a value is returned.
            cursor.close();
        }
    }

    /**
     * 插入数据
     *
     * @param recordOrderId record_order_Id
     * @return 是否要插入 (5-9)
     */
    public boolean getIsAdd(Long recordOrderId) {
        if (null == recordOrderId) return false;
        // Example: D015 ends in 5 and counts as an add; D023 ends in 3 and does not.
        long lastDigit = recordOrderId % 10;
        return (lastDigit == 5) || (lastDigit == 6) || (lastDigit == 7) || (lastDigit == 8) || (lastDigit == 9);
    }

    /**
     * 删除数据
     *
     * @param recordOrderId record_order_Id
     * @return 是否要删除 (0-2)
     */
    public boolean getIsDelete(Long recordOrderId) {
        if (null == recordOrderId) return false;
        long lastDigit = recordOrderId % 10;
        return (lastDigit == 0) || (lastDigit == 1) || (lastDigit == 2);
    }

    /**
     * 更新数据
     *
     * @param recordOrderId record_order_Id
     * @return 是否要更新 (3)
     */
    public boolean getIsUpdate(Long recordOrderId) {
        if (null == recordOrderId) return false;
        long lastDigit = recordOrderId % 10;
        return (lastDigit == 3);
    }
}
