/*
 * Reads and writes Note and NoteCategory rows through the ContentResolver, with annotation helpers
 * converting between entities, ContentValues and cursor rows. Projections and content URIs for
 * both types are computed on first use and kept in static fields that all instances share, guarded
 * by one LOCK. Deletes set the delete flag to 1 instead of removing rows, and every query keeps
 * only rows where it is 0. Note writes also stamp record_order_id from the table's current maximum
 * through UtilRecordOrderId; category writes do not.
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
import com.dalvoro.util.UtilNotNull;

import java.util.ArrayList;
import java.util.List;

public class UtilNote {

    /**
     * A single monitor for all four caches, so the first lookups of different caches never run at
     * the same time.
     */
    private final static Object LOCK = new Object();
    private static String[] projectsNote;
    private static String[] projectsCategory;
    private static Uri contentUriNote;
    private static Uri contentUriCategory;

    /**
     * Static helpers, one per entity type, shared by every UtilNote object; the anonymous
     * subclasses report their own runtime class from getExtendsedClass.
     */
    private final static UtilSQLEntityAnnotation<Note> utilNote = new UtilSQLEntityAnnotation<Note>() {
        @Override
        public Class<?> getExtendsedClass() {
            return getClass();
        }
    };
    private final static UtilSQLEntityAnnotation<NoteCategory> utilCategory = new UtilSQLEntityAnnotation<NoteCategory>() {
        @Override
        public Class<?> getExtendsedClass() {
            return getClass();
        }
    };
    private Context mContext;
    /**
     * Produces the record_order_id values for note inserts, updates and deletes.
     */
    private UtilRecordOrderId utilId;

    public UtilNote(Context context) {
        this.mContext = context;
        utilId = new UtilRecordOrderId();
    }

    /**
     * Fills projectsNote on the first call and returns the same array afterwards; the other three
     * accessors repeat this pattern.
     */
    private String[] NOTE_PROJECTS() {
        synchronized (LOCK) {
            if (projectsNote != null) {
                return projectsNote;
            }
            projectsNote = UtilSQLEntityAnnotation.getSQLEntityProjects(Note.class);
            return projectsNote;
        }
    }

    private String[] CATEGORY_PROJECTS() {
        synchronized (LOCK) {
            if (projectsCategory != null) {
                return projectsCategory;
            }
            projectsCategory = UtilSQLEntityAnnotation.getSQLEntityProjects(NoteCategory.class);
            return projectsCategory;
        }
    }

    private Uri NOTE_URI() {
        synchronized (LOCK) {
            if (contentUriNote != null) {
                return contentUriNote;
            }
            contentUriNote = UtilSQLContentProviderAnnotation.getContentURI(Note.class);
            return contentUriNote;
        }
    }

    private Uri CATEGORY_URI() {
        synchronized (LOCK) {
            if (contentUriCategory != null) {
                return contentUriCategory;
            }
            contentUriCategory = UtilSQLContentProviderAnnotation.getContentURI(NoteCategory.class);
            return contentUriCategory;
        }
    }

    /**
     * Returns -1 for a null or unsaved note. Otherwise it flags the row deleted, gives it a fresh
     * order id from getNextUserDeleteId, and returns the rows updated.
     */
    public int delete(Note note) {
        if (note == null) return -1;
        if (note.getId() == null) return -1;
        ContentValues values = new ContentValues();
        values.put("delete", 1);
        // The maximum is fetched from NOTE_URI before the update runs, so the new value is derived
        // from the table as it stands.
        values.put("record_order_id", utilId.getNextUserDeleteId(utilId.getMaxRecordOrderId(mContext, NOTE_URI())));
        return mContext.getContentResolver().update(NOTE_URI(), values,
                "_id=?", new String[]{String.valueOf(note
                .getId())});
    }

    /**
     * Same flag-only delete for categories, with no order id stamp.
     */
    public int delete(NoteCategory category) {
        if (category == null) return -1;
        if (category.getId() == null) return -1;
        ContentValues values = new ContentValues();
        values.put("delete", 1);
        return mContext.getContentResolver().update(CATEGORY_URI(), values,
                "_id=?", new String[]{String.valueOf(category
                .getId())});
    }

    /**
     * Lists every live category, newest _id first, without paging; returns an empty list when
     * there are none.
     */
    public List<NoteCategory> queryCategory() {
        List<NoteCategory> items = new ArrayList<NoteCategory>();
        Cursor cursor = mContext.getContentResolver()
                .query(CATEGORY_URI(),
                        CATEGORY_PROJECTS(),
                        "\"delete\"=?"
                        , new String[]{
                                "0"}, "_id DESC");
        if (cursor.moveToFirst()) {
            do {
                try {
                    NoteCategory category = utilCategory.deSerialize(cursor);
                    items.add(category);
                } catch (SQLException e) {
                    Mylog.printStackTrace(e);
                } catch (Exception e) {
                    Mylog.printStackTrace(e);
                }
            } while (cursor.moveToNext());

        }
        cursor.close();
        return items;
    }

    public List<Note> queryNote(int page, int size) {
        List<Note> note_list = new ArrayList<Note>();
        // Zero-based paging: page 1 with size 10 gives "LIMIT 10 OFFSET 10", which is the 11th to
        // 20th newest notes.
        String sortOrder = String.format("_id DESC LIMIT %1$d OFFSET %2$d", size, page * size);
        Cursor cursor = mContext.getContentResolver()
                .query(NOTE_URI(),
                        NOTE_PROJECTS(),
                        "\"delete\"=?"
                        , new String[]{
                                "0"}, sortOrder);
        if (cursor.moveToFirst()) {
            do {
                try {
                    Note note = utilNote.deSerialize(cursor);
                    note_list.add(note);
                } catch (SQLException e) {
                    // Bad rows are logged and dropped, so a page may hold fewer than size notes.
                    Mylog.printStackTrace(e);
                } catch (Exception e) {
                    Mylog.printStackTrace(e);
                }
            } while (cursor.moveToNext());
        } else {
            cursor.close();
            return note_list;
        }
        cursor.close();
        return note_list;
    }

    /**
     * Searches date, weather, title, description and content for the text anywhere inside them. It
     * returns null, not an empty list, when no row matches, and lists all live notes when
     * UtilNotNull.check rejects the query.
     */
    public List<Note> queryQuote(String query, int page, int size) {
        String sortOrder = String.format("_id DESC LIMIT %1$d OFFSET %2$d", size, page * size);
        Cursor cursor = null;
        if (UtilNotNull.check(query)) {
            // Argument order matches the placeholders: "0" for the delete flag, then the same
            // %query% pattern for each of the five LIKE clauses.
            String[] whereArgs = new String[]{
                    "0",
                    String.format("%%%1$s%%", query),
                    String.format("%%%1$s%%", query),
                    String.format("%%%1$s%%", query),
                    String.format("%%%1$s%%", query),
                    String.format("%%%1$s%%", query),
            };
            cursor = mContext.getContentResolver()
                    .query(NOTE_URI(), NOTE_PROJECTS()
                            , "\"delete\"=? AND (" +
                            "date like ? OR " +
                            "weather like ? OR " +
                            "title like ? OR " +
                            "description like ? OR " +
                            "content like ?)", whereArgs, sortOrder);
        } else {
            cursor = mContext.getContentResolver().query(NOTE_URI(), NOTE_PROJECTS()
                    , "\"delete\"=?"
                    , new String[]{"0"}, sortOrder);
        }
        if (cursor.moveToFirst()) {
            List<Note> items = new ArrayList<Note>();
            do {
                try {
                    Note note = utilNote.deSerialize(cursor);
                    items.add(note);
                } catch (SQLException e) {
                    Mylog.printStackTrace(e);
                } catch (Exception e) {
                    Mylog.printStackTrace(e);
                }
            } while (cursor.moveToNext());

            cursor.close();
            return items;
        }
        cursor.close();
        return null;
    }

    /**
     * Inserts when the id is null and returns the new _id, or -1 on a null URI or a non-numeric
     * last segment. Otherwise it updates by _id and returns the count of rows changed.
     */
    public long save(Note note) {
        if (note == null) return -1;
        ContentValues values = utilNote.serialize(note);
        if (note.getId() == null) {
            // Inserts stamp getNextId and updates stamp getNextUpdateId, each from the maximum
            // record_order_id read just before the write.
            values.put("record_order_id", utilId.getNextId(utilId.getMaxRecordOrderId(mContext, NOTE_URI())));
            Uri uri = mContext.getContentResolver().insert(NOTE_URI(), values);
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
            // Taken out of the values so the update leaves the key alone and matches the row only
            // through the where clause.
            values.remove("_id");
            values.put("record_order_id", utilId.getNextUpdateId(utilId.getMaxRecordOrderId(mContext, NOTE_URI())));
            return mContext.getContentResolver().update(NOTE_URI(), values,
                    "_id=?", new String[]{String.valueOf(note.getId())});
        }
    }

    /**
     * Same insert-or-update flow as save(Note), minus the record_order_id stamp.
     */
    public long save(NoteCategory category) {
        if (category == null) return -1;
        ContentValues values = utilCategory.serialize(category);
        if (category.getId() == null) {
            Uri uri = mContext.getContentResolver().insert(CATEGORY_URI(), values);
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
            return mContext.getContentResolver().update(CATEGORY_URI(), values,
                    "_id=?", new String[]{String.valueOf(category
                    .getId())});
        }
    }

}
