/*
 * Serves one entity's table through content URIs, with the schema built by reflection. onCreate
 * finds the entity class from the subclass's type argument, reads its SQLTable and
 * SQLContentProvider annotations, and registers the two URI patterns. It also builds a
 * TableOpenHelper that creates or widens the table from the entity's persistent columns. query,
 * insert, update and delete first pass the URI through match, which rejects unknown URIs. For a
 * single-row URI they prepend an "_id"=? condition, bound to the id in the URI. Table and column
 * names are double-quoted before they reach SQL.
 */
package com.dalvoro.model.provider;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import android.text.TextUtils;

import com.dalvoro.model.SQLColumn;
import com.dalvoro.model.SQLEntity;
import com.dalvoro.model.SQLTable;
import com.dalvoro.model.UtilSQLEntityAnnotation;

import java.lang.reflect.Field;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

/**
 * Content provider of one entity's table. The entity is the type argument of the subclass, e.g.
 * {@code class NoteProvider extends SQLTableContentProvider<Note>}; its {@link SQLTable} names the
 * database and table, its {@link SQLContentProvider} the URIs:
 * <ul>
 * <li>content://authorities/contentPath: all rows (query, insert, update, delete by selection);</li>
 * <li>content://authorities/contentPath/&lt;_id&gt;: one row (query, update, delete; a selection
 * further narrows it).</li>
 * </ul>
 * The table has an "_id" INTEGER PRIMARY KEY AUTOINCREMENT column plus every persistent
 * {@link SQLColumn}. Plain column names in projections and ContentValues are quoted, so a column
 * named after an SQL keyword (such as "delete") works there; in a selection or sort order the
 * caller writes it quoted ("\"delete\"=?"). The sort order is used as written, so it may carry a
 * LIMIT clause. Every change notifies observers of the URI it was made on.
 */
public abstract class SQLTableContentProvider<T> extends ContentProvider {

    /**
     * Codes that uriMatcher returns. MATCH_ROW belongs to contentPath/#, whose last segment must
     * be numeric.
     */
    private static final int MATCH_ROWS = 1;
    private static final int MATCH_ROW = 2;
    /**
     * A plain name is letters, digits and underscores, not starting with a digit. Only such names
     * get quoted; anything else, such as "count(*)" or "name AS n", passes through unchanged.
     */
    private static final Pattern IDENTIFIER = Pattern.compile("[A-Za-z_][A-Za-z0-9_]*");

    /**
     * These fields are filled once in onCreate, which the platform calls before the other provider
     * methods, and every later call reads them.
     */
    private Class<?> entityClass;
    private String table;
    private String authorities;
    private String contentPath;
    private UriMatcher uriMatcher;
    private SQLiteOpenHelper openHelper;

    @Override
    public boolean onCreate() {
        // Throws unless the concrete subclass fixes T to an @SQLEntity class, so a misdeclared
        // provider fails when it is created rather than on first query.
        entityClass = findEntityClass();
        SQLTable sqlTable = entityClass.getAnnotation(SQLTable.class);
        SQLContentProvider provider = entityClass.getAnnotation(SQLContentProvider.class);
        if (sqlTable == null || provider == null) {
            throw new IllegalStateException(entityClass.getName() + " lacks @SQLTable or @SQLContentProvider");
        }
        table = sqlTable.name();
        authorities = provider.authorities();
        contentPath = provider.contentPath();
        uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
        uriMatcher.addURI(authorities, contentPath, MATCH_ROWS);
        uriMatcher.addURI(authorities, contentPath + "/#", MATCH_ROW);
        // Creating the helper does not open the file; the table is made or upgraded on the first
        // getReadableDatabase or getWritableDatabase call.
        openHelper = new TableOpenHelper(getContext(), sqlTable.databaseName(), sqlTable.version());
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        int match = match(uri);
        if (match == MATCH_ROW) {
            // The id is placed as the first argument because whereId puts "_id"=? first. For
            // example, uri .../12 with selection "\"done\"=?" and args ["1"] becomes "\"_id\"=?
            // AND (\"done\"=?)" with args ["12","1"].
            selectionArgs = withId(uri, selectionArgs);
            selection = whereId(selection);
        }
        String[] columns = null;
        if (projection != null) {
            columns = new String[projection.length];
            for (int i = 0; i < projection.length; i++) {
                columns[i] = quoteIdentifier(projection[i]);
            }
        }
        SQLiteDatabase db = openHelper.getReadableDatabase();
        // A null projection stays null and selects every column; grouping and having are not
        // supported here.
        Cursor cursor = db.query(quote(table), columns, selection, selectionArgs, null, null, sortOrder);
        // The cursor watches this URI, so a later notifyChange on it tells the cursor's observers
        // to reload.
        cursor.setNotificationUri(getContext().getContentResolver(), uri);
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        switch (uriMatcher.match(uri)) {
            case MATCH_ROWS:
                // For example, authorities "com.x" and contentPath "notes" give
                // "vnd.android.cursor.dir/vnd.com.x.notes".
                return "vnd.android.cursor.dir/vnd." + authorities + "." + contentPath;
            case MATCH_ROW:
                return "vnd.android.cursor.item/vnd." + authorities + "." + contentPath;
            default:
                // Unlike the other methods, which go through match(), an unknown URI here returns
                // null instead of throwing.
                return null;
        }
    }

    /**
     * Returns the new row's URI, or null when the insert failed.
     */
    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // A row URI is refused because the database, not the caller, picks the new _id.
        if (match(uri) != MATCH_ROWS) {
            throw new IllegalArgumentException("Insert needs the table URI, not " + uri);
        }
        SQLiteDatabase db = openHelper.getWritableDatabase();
        // quoteKeys never returns null, and the "_id" null-column hack lets an empty ContentValues
        // still insert a row, with the _id filled by AUTOINCREMENT.
        long id = db.insert(quote(table), UtilSQLEntityAnnotation.ID_COLUMN, quoteKeys(values));
        // SQLiteDatabase.insert reports failure as -1 and does not throw.
        if (id == -1) {
            return null;
        }
        notifyChange(uri);
        return ContentUris.withAppendedId(uri, id);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        if (match(uri) == MATCH_ROW) {
            selectionArgs = withId(uri, selectionArgs);
            selection = whereId(selection);
        }
        SQLiteDatabase db = openHelper.getWritableDatabase();
        int count = db.update(quote(table), quoteKeys(values), selection, selectionArgs);
        // Observers are only told when at least one row changed.
        if (count > 0) {
            notifyChange(uri);
        }
        return count;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        if (match(uri) == MATCH_ROW) {
            selectionArgs = withId(uri, selectionArgs);
            selection = whereId(selection);
        }
        SQLiteDatabase db = openHelper.getWritableDatabase();
        int count = db.delete(quote(table), selection, selectionArgs);
        if (count > 0) {
            notifyChange(uri);
        }
        return count;
    }

    private int match(Uri uri) {
        int match = uriMatcher.match(uri);
        if (match == UriMatcher.NO_MATCH) {
            throw new IllegalArgumentException("Unknown URI " + uri);
        }
        return match;
    }

    private void notifyChange(Uri uri) {
        getContext().getContentResolver().notifyChange(uri, null);
    }

    /**
     * The parentheses keep an OR in the caller's selection inside the id condition: "a=? OR b=?"
     * becomes "_id"=? AND (a=? OR b=?).
     */
    private static String whereId(String selection) {
        String where = quote(UtilSQLEntityAnnotation.ID_COLUMN) + "=?";
        return TextUtils.isEmpty(selection) ? where : where + " AND (" + selection + ")";
    }

    private static String[] withId(Uri uri, String[] selectionArgs) {
        // With null or empty arguments the result holds just the id.
        int count = selectionArgs == null ? 0 : selectionArgs.length;
        String[] args = new String[count + 1];
        // MATCH_ROW guarantees a numeric last segment, so parseId reads it as a long.
        args[0] = String.valueOf(ContentUris.parseId(uri));
        if (count > 0) {
            System.arraycopy(selectionArgs, 0, args, 1, count);
        }
        return args;
    }

    /**
     * Builds a new ContentValues because keys are renamed in place of being changed. Null input
     * yields an empty set.
     */
    private static ContentValues quoteKeys(ContentValues values) {
        ContentValues quoted = new ContentValues();
        if (values != null) {
            for (Map.Entry<String, Object> entry : values.valueSet()) {
                putObject(quoted, quoteIdentifier(entry.getKey()), entry.getValue());
            }
        }
        return quoted;
    }

    /**
     * Copies by runtime type so each value keeps its SQLite storage class. A null becomes an
     * explicit NULL, so an update can clear a column.
     */
    private static void putObject(ContentValues values, String key, Object value) {
        if (value == null) {
            values.putNull(key);
        } else if (value instanceof String) {
            values.put(key, (String) value);
        } else if (value instanceof Long) {
            values.put(key, (Long) value);
        } else if (value instanceof Integer) {
            values.put(key, (Integer) value);
        } else if (value instanceof Short) {
            values.put(key, (Short) value);
        } else if (value instanceof Byte) {
            values.put(key, (Byte) value);
        } else if (value instanceof Double) {
            values.put(key, (Double) value);
        } else if (value instanceof Float) {
            values.put(key, (Float) value);
        } else if (value instanceof Boolean) {
            values.put(key, (Boolean) value);
        } else if (value instanceof byte[]) {
            values.put(key, (byte[]) value);
        } else {
            values.put(key, value.toString());
        }
    }

    /**
     * Quotes a plain column name; expressions such as "count(*)" are left as they are.
     */
    private static String quoteIdentifier(String name) {
        // matches() needs the whole name to fit the pattern, so "a b" or "t.col" is left unquoted.
        return IDENTIFIER.matcher(name).matches() ? quote(name) : name;
    }

    private static String quote(String identifier) {
        // Embedded double quotes are doubled: a"b becomes "a""b".
        return "\"" + identifier.replace("\"", "\"\"") + "\"";
    }

    private Class<?> findEntityClass() {
        // Walks up the hierarchy so a provider subclassed further still works. It stops at the
        // first class whose direct generic superclass is SQLTableContentProvider.
        for (Class<?> c = getClass(); c != null; c = c.getSuperclass()) {
            Type superType = c.getGenericSuperclass();
            if (superType instanceof ParameterizedType
                    && ((ParameterizedType) superType).getRawType() == SQLTableContentProvider.class) {
                Type argument = ((ParameterizedType) superType).getActualTypeArguments()[0];
                if (argument instanceof Class && ((Class<?>) argument).isAnnotationPresent(SQLEntity.class)) {
                    return (Class<?>) argument;
                }
                // The parameterized declaration was found, but its argument is not an @SQLEntity
                // class, for example a type variable, so the search ends and throws.
                break;
            }
        }
        throw new IllegalStateException(getClass().getName() + " must extend SQLTableContentProvider<an @SQLEntity class>");
    }

    /**
     * "name" TYPE [DEFAULT value] for one column. A numeric column takes a numeric default as a
     * number; any other default is written as an escaped string literal.
     */
    private static String columnDefinition(Field field) {
        SQLColumn column = field.getAnnotation(SQLColumn.class);
        // The type comes from SQLColumn.type(), TEXT unless set.
        String sqlType = column.type().getSqlType();
        StringBuilder definition = new StringBuilder(quote(UtilSQLEntityAnnotation.getColumnName(field)))
                .append(' ').append(sqlType);
        String defaultValue = column.defaultValue();
        if (!defaultValue.isEmpty()) {
            definition.append(" DEFAULT ");
            // Column LONG with default "5" gives "\"count\" INTEGER DEFAULT 5". TEXT with "5"
            // gives DEFAULT '5', and "it's" gives 'it''s'. The pattern accepts -3 and 2.5 but not
            // ".5" or "1e3", which become string literals.
            if (!"TEXT".equals(sqlType) && defaultValue.matches("-?\\d+(\\.\\d+)?")) {
                definition.append(defaultValue);
            } else {
                definition.append('\'').append(defaultValue.replace("'", "''")).append('\'');
            }
        }
        return definition.toString();
    }

    /**
     * Creates the table on first use; a higher {@link SQLTable#version()} adds the columns the
     * table lacks.
     */
    private class TableOpenHelper extends SQLiteOpenHelper {

        TableOpenHelper(Context context, String databaseName, int version) {
            super(context, databaseName, null, version);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // IF NOT EXISTS lets onUpgrade call this on a database that already has the table.
            StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(quote(table))
                    .append(" (").append(quote(UtilSQLEntityAnnotation.ID_COLUMN))
                    .append(" INTEGER PRIMARY KEY AUTOINCREMENT");
            for (Field field : UtilSQLEntityAnnotation.getSQLColumnFields(entityClass)) {
                sql.append(", ").append(columnDefinition(field));
            }
            db.execSQL(sql.append(')').toString());
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // Ensures the table exists even when an older database file lacks it, before its
            // columns are read.
            onCreate(db);
            Set<String> present = new HashSet<>();
            Cursor cursor = db.rawQuery("PRAGMA table_info(" + quote(table) + ")", null);
            try {
                int nameIndex = cursor.getColumnIndexOrThrow("name");
                while (cursor.moveToNext()) {
                    present.add(cursor.getString(nameIndex));
                }
            } finally {
                cursor.close();
            }
            // Columns are only ever added; a column the entity no longer declares stays in the
            // table, and existing column types are kept.
            for (Field field : UtilSQLEntityAnnotation.getSQLColumnFields(entityClass)) {
                if (!present.contains(UtilSQLEntityAnnotation.getColumnName(field))) {
                    db.execSQL("ALTER TABLE " + quote(table) + " ADD COLUMN " + columnDefinition(field));
                }
            }
        }
    }
}
