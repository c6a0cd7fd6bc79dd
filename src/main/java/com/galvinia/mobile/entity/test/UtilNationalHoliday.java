/*
 * Stores NationalHoliday rows through the ContentResolver and answers whether a date falls inside
 * a rest period or a working holiday period. Projection and URI are cached in static fields under
 * LOCK, while each instance keeps its own list of one year's holidays. hasHolidayRest and
 * hasHolidayWorking first call loadYear, which reruns query(year) only when the requested year
 * differs from the cached one, then scan that list for a period of the matching type. Deletion is
 * soft: it sets record_delete to 1, and query returns only rows where it is 0.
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
import java.util.TimeZone;

public class UtilNationalHoliday {
    private final static Object LOCK = new Object();
    private static String[] projects;
    private static Uri contentUri;

    private final static UtilSQLEntityAnnotation<NationalHoliday> util = new UtilSQLEntityAnnotation<NationalHoliday>() {
        @Override
        public Class<?> getExtendsedClass() {
            return getClass();
        }
    };
    private Context mContext;

    /**
     * Filled on a hasHoliday call with that call's year, and loaded again when a later date falls
     * in another year.
     */
    private List<NationalHoliday> nationalHolidays;
    /**
     * Read only together with the null check in loadYear, so its initial 0 never counts as a
     * loaded year.
     */
    private int nationalHolidaysYear;

    public UtilNationalHoliday(Context context) {
        this.mContext = context;
    }

    private String[] PROJECTS() {
        synchronized (LOCK) {
            if (projects != null) {
                return projects;
            }
            projects = UtilSQLEntityAnnotation.getSQLEntityProjects(NationalHoliday.class);
            return projects;
        }
    }

    private Uri URI() {
        synchronized (LOCK) {
            if (contentUri != null) {
                return contentUri;
            }
            contentUri = UtilSQLContentProviderAnnotation.getContentURI(NationalHoliday.class);
            return contentUri;
        }
    }

    /**
     * Returns -1 for a null or unsaved holiday; otherwise returns the number of rows updated.
     */
    public int delete(NationalHoliday holiday) {
        if (holiday == null) return -1;
        if (holiday.getId() == null) return -1;
        ContentValues values = new ContentValues();
        values.put("record_delete", 1);
        return mContext.getContentResolver().update(URI(), values,
                "_id=?", new String[]{String.valueOf(holiday.getId())});
    }

    /**
     * Loads the holidays of year unless they are the ones held.
     */
    private void loadYear(int year) {
        if (nationalHolidays == null || nationalHolidaysYear != year) {
            nationalHolidays = query(year);
            nationalHolidaysYear = year;
        }
    }

    /**
     * Whether the date lies inside a holiday rest period (type 0).
     */
    public boolean hasHolidayRest(Calendar start) {
        // The year is read in start's own time zone, while query bounds it in UTC. Only rows whose
        // holiday stamp falls in that year are scanned, so a period stored under a neighbouring
        // year is not seen.
        loadYear(start.get(Calendar.YEAR));
        if (nationalHolidays == null) return false;

        int index = 0;
        Calendar compare = Calendar.getInstance();
        for (index = 0; index < nationalHolidays.size(); index++) {
            NationalHoliday nationalHoliday = nationalHolidays.get(index);
            if (nationalHoliday.getType().intValue() == 0) {
                compare.setTimeInMillis(nationalHoliday.getHolidayStart());
                // Both comparisons are strict, so a date exactly equal to holidayStart or
                // holidayEnd counts as outside the period. The first period that matches ends the
                // scan.
                if (start.after(compare)) {
                    compare.setTimeInMillis(nationalHoliday.getHolidayEnd());
                    if (start.before(compare)) {
                        return true;
                    }
                }
            }
        }

        return false;
    }

    /**
     * Whether the date lies inside a holiday working period (type 1).
     */
    public boolean hasHolidayWorking(Calendar start) {
        loadYear(start.get(Calendar.YEAR));
        if (nationalHolidays == null) return false;

        int index = 0;
        Calendar compare = Calendar.getInstance();
        for (index = 0; index < nationalHolidays.size(); index++) {
            NationalHoliday nationalHoliday = nationalHolidays.get(index);
            // The same scan as hasHolidayRest, but it selects type 1 periods instead of type 0.
            if (nationalHoliday.getType().intValue() == 1) {
                compare.setTimeInMillis(nationalHoliday.getHolidayStart());
                if (start.after(compare)) {
                    compare.setTimeInMillis(nationalHoliday.getHolidayEnd());
                    if (start.before(compare)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Bounds are built in UTC and run from 1 January 00:00:00.000 to 31 December 23:59:59.999 of the year,
     * as epoch milliseconds. BETWEEN includes both ends.
     */
    public List<NationalHoliday> query(int year) {
        TimeZone timeZone = TimeZone.getTimeZone("UTC");
        Calendar start = Calendar.getInstance(timeZone);
        // set() leaves the millisecond field as it was captured by getInstance, so it is cleared
        // separately.
        start.set(year, 0, 1, 0, 0, 0);
        start.set(Calendar.MILLISECOND, 0);
        String startStamp = String.valueOf(start.getTimeInMillis());
        // Adding a year and then subtracting a millisecond lands on the last instant of 31 December.
        start.add(Calendar.YEAR, 1);
        start.add(Calendar.MILLISECOND, -1);
        String endStamp = String.valueOf(start.getTimeInMillis());

        List<NationalHoliday> list = new ArrayList<NationalHoliday>();

        Mylog.info("holiday: " + startStamp + " ~ " + endStamp);

        // The year filter applies to the holiday column, not to holidayStart or holidayEnd;
        // results come newest _id first.
        Cursor cursor = mContext.getContentResolver().query(URI(), PROJECTS(),
                "record_delete=? AND (holiday BETWEEN ? AND ?)",
                new String[]{"0", startStamp, endStamp},
                "_id DESC");

        if (cursor.moveToFirst()) {
            do {
                try {
                    NationalHoliday holiday = util.deSerialize(cursor);
                    list.add(holiday);
                } catch (SQLException e) {
                    // Rows that fail to deserialize are logged and left out. The method returns an
                    // empty list, never null, when nothing matches.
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
     * When the id is null, inserts and returns the new row id, or -1 if the provider returns no
     * URI or a non-numeric last segment. Otherwise, updates by _id with _id removed from the
     * values and returns the count of changed rows.
     */
    public long save(NationalHoliday holiday) {
        if (holiday == null) return -1;
        ContentValues values = util.serialize(holiday);
        if (holiday.getId() == null) {
            Uri uri = mContext.getContentResolver().insert(URI(), values);
            Mylog.info(uri);
            if (uri != null) {
                try {
                    return Long.parseLong(uri.getLastPathSegment());
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                    return -1;
                }
            } else {
                return -1;
            }
        } else {
            values.remove("_id");
            return mContext.getContentResolver().update(URI(), values,
                    "_id=?", new String[]{String.valueOf(holiday.getId())});
        }
    }

}
