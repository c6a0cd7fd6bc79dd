/*
 * Drives the entity providers the way UtilNote, UtilBirthday and UtilNationalHoliday use them, and
 * also directly through the ContentResolver with each provider's content URI. The last test
 * round-trips a Note through UtilSQLEntityAnnotation's column mapping. Robolectric gives each test
 * a new application, so each test's tables start empty, and the counts and the first row id of "1"
 * depend on that. Holidays are built in UTC by holiday() and utc(), and checked at noon of the day
 * in question.
 */
package com.galvinia.mobile.entity.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.dalvoro.model.UtilSQLEntityAnnotation;
import com.dalvoro.model.provider.UtilSQLContentProviderAnnotation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

/**
 * The content providers of entity/test, reached through the ContentResolver as the manifest
 * registers them, by the Util* classes that use them.
 */
@RunWith(RobolectricTestRunner.class)
public class EntityProvidersTest {

    /**
     * A new application per test, so each test starts with empty tables.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void notesAreSavedQueriedUpdatedAndSoftDeleted() {
        UtilNote util = new UtilNote(context);
        Note first = new Note();
        first.setTitle("first");
        first.setContent("apples and pears");
        Note second = new Note();
        second.setTitle("second");
        second.setContent("plums");
        long firstId = util.save(first);
        long secondId = util.save(second);
        // Ids grow in save order, and the second page of one below depends on that.
        assertTrue(firstId > 0 && secondId > firstId);

        // The arguments are a page index and a page size: (0, 10) lists both notes, and (1, 1)
        // gives the older one, since newer notes come first.
        List<Note> notes = util.queryNote(0, 10);
        assertEquals(2, notes.size());
        assertEquals("second", notes.get(0).getTitle());   // newest first
        assertEquals(1, util.queryNote(1, 1).size());      // the second page of one
        assertEquals("first", util.queryNote(1, 1).get(0).getTitle());

        Note saved = notes.get(1);
        saved.setTitle("first, edited");
        // Saving a note that already has an id updates it and returns the row count 1, not a new
        // id.
        assertEquals(1, util.save(saved));
        assertEquals("first, edited", util.queryNote(0, 10).get(1).getTitle());

        // The deleted note is left out of later queries; an unsaved note with no id returns -1
        // instead.
        assertEquals(1, util.delete(notes.get(0)));
        List<Note> left = util.queryNote(0, 10);
        assertEquals(1, left.size());
        assertEquals("first, edited", left.get(0).getTitle());
        assertEquals(-1, util.delete(new Note()));          // an unsaved note is not deleted
    }

    /** After a day whose counter passed one digit, each new note of the next day gets its own id. */
    @Test
    public void notesOfANewDayGetTheirOwnRecordOrderIds() {
        UtilNote util = new UtilNote(context);
        Note old = new Note();
        old.setTitle("yesterday");
        util.save(old);
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DAY_OF_MONTH, -1);
        ContentValues values = new ContentValues();
        // The format gives a two-digit year, month and day followed by "15", so 3 May 2024 gives
        // 24050315. The update has no selection, so every note row gets it.
        values.put("record_order_id", Long.valueOf(String.format("%1$ty%<tm%<td15", yesterday)));
        context.getContentResolver().update(UtilSQLContentProviderAnnotation.getContentURI(Note.class), values, null, null);

        util.save(new Note());
        util.save(new Note());
        List<Note> notes = util.queryNote(0, 10);
        // The old note and the two new ones of today come out with three different record order
        // ids.
        assertEquals(3, notes.stream().map(Note::getRecordOrderId).distinct().count());
    }

    @Test
    public void noteCategoriesAreSavedAndSoftDeleted() {
        UtilNote util = new UtilNote(context);
        NoteCategory work = new NoteCategory();
        work.setName("work");
        // The colour's int value is negative, and it must read back unchanged.
        work.setColor(0xFF00FF00);
        NoteCategory home = new NoteCategory();
        home.setName("home");
        util.save(work);
        util.save(home);

        List<NoteCategory> categories = util.queryCategory();
        assertEquals(2, categories.size());
        // The category saved last is listed first.
        assertEquals("home", categories.get(0).getName());
        assertEquals(0xFF00FF00, categories.get(1).getColor());

        util.delete(categories.get(0));
        categories = util.queryCategory();
        assertEquals(1, categories.size());
        assertEquals("work", categories.get(0).getName());
    }

    @Test
    public void birthdaysAreFoundByTheirSolarDate() {
        UtilBirthday util = new UtilBirthday(context);
        Calendar day = Calendar.getInstance();
        // Only the date is set; the time of day stays whatever getInstance gave. The saved solar
        // date uses UtilBirthday.FORMAT, the same format the lookup uses.
        day.set(1990, Calendar.MAY, 4);
        Birthday birthday = new Birthday();
        birthday.setName("Li");
        birthday.setBirthdaySolar(String.format(UtilBirthday.FORMAT, day));
        assertTrue(util.save(birthday) > 0);

        // Each check uses a new UtilBirthday, so the answer rests on the stored rows and not on
        // anything an earlier instance may hold.
        assertTrue(new UtilBirthday(context).hasBirthday(day));
        Calendar other = (Calendar) day.clone();
        other.add(Calendar.DATE, 1);
        assertFalse(new UtilBirthday(context).hasBirthday(other));

        List<Birthday> all = util.queryAll();
        assertEquals(1, all.size());
        assertEquals(1, util.delete(all.get(0)));
        assertTrue(util.queryAll().isEmpty());
        assertFalse(new UtilBirthday(context).hasBirthday(day));
    }

    @Test
    public void nationalHolidaysOfAYearMarkRestAndWorkingDays() {
        UtilNationalHoliday util = new UtilNationalHoliday(context);
        util.save(holiday(0, 2024, Calendar.OCTOBER, 1, 7));   // rest
        util.save(holiday(1, 2024, Calendar.OCTOBER, 12, 12)); // working day
        // A 2023 row with the same dates checks that queries are filtered by year.
        util.save(holiday(0, 2023, Calendar.OCTOBER, 1, 7));   // another year

        assertEquals(2, util.query(2024).size());
        // Noon of 3 October falls within the 1 to 7 October rest, and 9 October falls outside it.
        // 12 October is a working day, and a rest day is not one.
        assertTrue(new UtilNationalHoliday(context).hasHolidayRest(utc(2024, Calendar.OCTOBER, 3, 12)));
        assertFalse(new UtilNationalHoliday(context).hasHolidayRest(utc(2024, Calendar.OCTOBER, 9, 12)));
        assertTrue(new UtilNationalHoliday(context).hasHolidayWorking(utc(2024, Calendar.OCTOBER, 12, 12)));
        assertFalse(new UtilNationalHoliday(context).hasHolidayWorking(utc(2024, Calendar.OCTOBER, 3, 12)));
    }

    @Test
    public void holidaysAtTheYearsEdgesAndOfAnotherYearAreFoundAndDeleted() {
        UtilNationalHoliday util = new UtilNationalHoliday(context);
        // Runs from midnight to 23:00 UTC of 1 January, inside the year 2024.
        util.save(holiday(0, 2024, Calendar.JANUARY, 1, 1));     // New Year's Day, from midnight
        util.save(holiday(0, 2024, Calendar.OCTOBER, 1, 7));
        util.save(holiday(0, 2025, Calendar.JANUARY, 1, 1));

        // The 2025 row is left out of 2024's query, even though it shares the month and day of the
        // 2024 one.
        assertEquals(2, util.query(2024).size());
        assertTrue(util.hasHolidayRest(utc(2024, Calendar.OCTOBER, 3, 12)));
        assertTrue(util.hasHolidayRest(utc(2025, Calendar.JANUARY, 1, 12)));   // the same instance, a later year

        // Deleting the 2025 row returns 1 and leaves both 2024 rows in place.
        assertEquals(1, util.delete(util.query(2025).get(0)));
        assertTrue(util.query(2025).isEmpty());
        assertEquals(2, util.query(2024).size());
    }

    @Test
    public void providerUpdatesQueriesAndDeletesOneRowById() {
        Uri uri = UtilSQLContentProviderAnnotation.getContentURI(NoteCategory.class);
        // The URI comes from the entity class: its name ends the authority, and the path is the
        // same name with a lower-case first letter.
        assertEquals("content://com.gtr.everydayenglish.database.NoteCategory/noteCategory", uri.toString());
        ContentValues values = new ContentValues();
        values.put("name", "travel");
        Uri row = context.getContentResolver().insert(uri, values);
        // Insert returns the row's URI with the new id as its last segment, which is 1 because the
        // table starts empty.
        assertEquals("1", row.getLastPathSegment());

        values.put("name", "trips");
        assertEquals(1, context.getContentResolver().update(row, values, null, null));
        // An update through a row URI touches only that id; id 99 does not exist, so no row
        // changes.
        assertEquals(0, context.getContentResolver().update(Uri.withAppendedPath(uri, "99"), values, null, null));
        try (Cursor cursor = context.getContentResolver().query(row, new String[]{"name", "delete"}, null, null, null)) {
            assertTrue(cursor.moveToFirst());
            assertEquals("trips", cursor.getString(0));
            assertEquals(0, cursor.getShort(1));  // the column's default
        }
        // After a delete through the row URI, a query of the whole table returns no rows.
        assertEquals(1, context.getContentResolver().delete(row, null, null));
        try (Cursor cursor = context.getContentResolver().query(uri, null, null, null, null)) {
            assertEquals(0, cursor.getCount());
        }
    }

    @Test
    public void entityMappingWritesColumnsAndReadsThemBack() throws Exception {
        // getClass() here returns the anonymous subclass, whose declared superclass carries Note
        // as its type argument.
        UtilSQLEntityAnnotation<Note> mapping = new UtilSQLEntityAnnotation<Note>() {
            @Override
            public Class<?> getExtendsedClass() {
                return getClass();
            }
        };
        Note note = new Note();
        note.setTitle("t");
        note.setDateTime(42L);
        // Field names map to column names, so dateTime becomes date_time.
        ContentValues values = mapping.serialize(note);
        assertEquals("t", values.getAsString("title"));
        assertEquals(Long.valueOf(42), values.getAsLong("date_time"));
        assertFalse(values.containsKey("_id"));        // no id yet, the table gives one
        assertFalse(values.containsKey("content"));    // null fields are left to the defaults

        List<String> projection = java.util.Arrays.asList(UtilSQLEntityAnnotation.getSQLEntityProjects(Note.class));
        assertTrue(projection.contains("_id"));
        assertTrue(projection.contains("date_time"));

        Uri row = context.getContentResolver().insert(UtilSQLContentProviderAnnotation.getContentURI(Note.class), values);
        try (Cursor cursor = context.getContentResolver().query(row,
                UtilSQLEntityAnnotation.getSQLEntityProjects(Note.class), null, null, null)) {
            assertTrue(cursor.moveToFirst());
            // Reads the cursor back into a Note. The id comes from the row URI, the unset content
            // stays null, and the delete flag takes the column's default 0.
            Note read = mapping.deSerialize(cursor);
            assertEquals(Integer.valueOf(Integer.parseInt(row.getLastPathSegment())), read.getId());
            assertEquals("t", read.getTitle());
            assertEquals(Long.valueOf(42), read.getDateTime());
            assertNull(read.getContent());
            assertEquals(Short.valueOf((short) 0), read.getIsDelete());
        }
    }

    /**
     * Both the holiday and its start are midnight UTC of the first day, and the end is 23:00 UTC
     * of the last day. For example, (0, 2024, OCTOBER, 1, 7) spans 1 October 00:00 to 7 October
     * 23:00.
     */
    private static NationalHoliday holiday(int type, int year, int month, int firstDay, int lastDay) {
        NationalHoliday holiday = new NationalHoliday();
        holiday.setType(type);
        holiday.setHoliday(utc(year, month, firstDay, 0).getTimeInMillis());
        holiday.setHolidayStart(utc(year, month, firstDay, 0).getTimeInMillis());
        holiday.setHolidayEnd(utc(year, month, lastDay, 23).getTimeInMillis());
        return holiday;
    }

    private static Calendar utc(int year, int month, int day, int hour) {
        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        // clear() zeroes the milliseconds and every other field, so the same arguments always give
        // the same instant.
        calendar.clear();
        calendar.set(year, month, day, hour, 0, 0);
        return calendar;
    }
}
