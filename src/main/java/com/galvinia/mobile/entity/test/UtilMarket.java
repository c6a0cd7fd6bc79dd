/*
 * Reads and writes Market and MarketStorage rows through the app's ContentResolver, with
 * annotation-driven helpers that turn entities into ContentValues and turn cursor rows back into
 * entities. Column projections and content URIs for both types are looked up once and cached in
 * static fields that every instance shares, and one LOCK object guards each lookup. Deletes are
 * soft: they set the delete column to 1, and every query keeps only rows where it is 0. Market
 * inserts, updates and deletes also stamp record_order_id from the table's current maximum through
 * UtilRecordOrderId, while MarketStorage writes do not.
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

public class UtilMarket {
    /**
     * One monitor guards all four lazy caches below, so the first lookups of different caches
     * still run one at a time.
     */
    private final static Object LOCK = new Object();
    /**
     * Static, so the projection computed by the first instance is reused by every later instance;
     * null means it has not been computed yet.
     */
    private static String[] projectsMarket;
    private static String[] projectsMarketStorage;
    private static Uri contentUriMarket;
    private static Uri contentUriMarketStorage;

    /**
     * Shared static helper that serializes Market into ContentValues and deserializes cursor rows
     * into Market.
     */
    private final static UtilSQLEntityAnnotation<Market> utilMarket = new UtilSQLEntityAnnotation<Market>() {
        @Override
        public Class<?> getExtendsedClass() {
            // Inside the anonymous subclass, getClass() yields that subclass's runtime class, not
            // Market.class.
            return getClass();
        }
    };

    private final static UtilSQLEntityAnnotation<MarketStorage> utilMarketStorage = new UtilSQLEntityAnnotation<MarketStorage>() {
        @Override
        public Class<?> getExtendsedClass() {
            return getClass();
        }
    };
    private Context mContext;
    /**
     * Supplies the record_order_id values stamped onto Market writes; it is created once per
     * UtilMarket.
     */
    private UtilRecordOrderId utilId;

    public UtilMarket(Context context) {
        this.mContext = context;
        utilId = new UtilRecordOrderId();
    }

    /**
     * Builds the Market column list on the first call and returns the cached array after that; the
     * three accessors below follow the same check-then-fill pattern under LOCK.
     */
    private String[] MARKET_PROJECTS() {
        synchronized (LOCK) {
            if (projectsMarket != null) {
                return projectsMarket;
            }
            projectsMarket = UtilSQLEntityAnnotation.getSQLEntityProjects(Market.class);
            return projectsMarket;
        }
    }

    private String[] MARKET_STORAGE_PROJECTS() {
        synchronized (LOCK) {
            if (projectsMarketStorage != null) {
                return projectsMarketStorage;
            }
            projectsMarketStorage = UtilSQLEntityAnnotation.getSQLEntityProjects(MarketStorage.class);
            return projectsMarketStorage;
        }
    }

    private Uri MARKET_STORAGE_URI() {
        synchronized (LOCK) {
            if (contentUriMarketStorage != null) {
                return contentUriMarketStorage;
            }
            contentUriMarketStorage = UtilSQLContentProviderAnnotation.getContentURI(MarketStorage.class);
            return contentUriMarketStorage;
        }
    }

    private Uri MARKET_URI() {
        synchronized (LOCK) {
            if (contentUriMarket != null) {
                return contentUriMarket;
            }
            contentUriMarket = UtilSQLContentProviderAnnotation.getContentURI(Market.class);
            return contentUriMarket;
        }
    }

    /**
     * Soft delete. Returns -1 for a null market or one never saved (null id); otherwise returns
     * the number of rows updated, 0 if no row has that id.
     */
    public int delete(Market market) {
        if (market == null) return -1;
        if (market.getId() == null) return -1;
        ContentValues values = new ContentValues();
        values.put("delete", 1);
        // The current maximum is read before the update, so the deleted row receives the value
        // getNextUserDeleteId derives from it.
        values.put("record_order_id", utilId.getNextUserDeleteId(utilId.getMaxRecordOrderId(mContext, MARKET_URI())));
        return mContext.getContentResolver().update(MARKET_URI(), values,
                "_id=?", new String[]{String.valueOf(market
                .getId())});
    }

    /**
     * Same soft delete as for Market, but record_order_id is left untouched.
     */
    public int delete(MarketStorage storage) {
        if (storage == null) return -1;
        if (storage.getId() == null) return -1;
        ContentValues values = new ContentValues();
        values.put("delete", 1);
        return mContext.getContentResolver().update(MARKET_STORAGE_URI(), values,
                "_id=?", new String[]{String.valueOf(storage
                .getId())});
    }

    /**
     * Pages are zero-based. For example, page 2 with size 20 gives "_id DESC LIMIT 20 OFFSET 40",
     * which is the 41st to 60th newest live rows. The method always returns a list, empty when no
     * row matches.
     */
    public List<Market> queryMarket(int page, int size) {
        List<Market> market_list = new ArrayList<Market>();
        // LIMIT and OFFSET are appended to the sort order because the resolver query takes no
        // separate limit argument.
        String sortOrder = String.format("_id DESC LIMIT %1$d OFFSET %2$d", size, page * size);
        Cursor cursor = mContext.getContentResolver()
                .query(MARKET_URI(),
                        MARKET_PROJECTS(),
                        "delete=?"
                        , new String[]{
                                "0"}, sortOrder);
        if (cursor.moveToFirst()) {
            do {
                try {
                    Market market = utilMarket.deSerialize(cursor);
                    market_list.add(market);
                } catch (SQLException e) {
                    Mylog.printStackTrace(e);
                } catch (Exception e) {
                    Mylog.printStackTrace(e);
                }
            } while (cursor.moveToNext());
        } else {
            cursor.close();
            return market_list;
        }
        cursor.close();
        return market_list;
    }

    /**
     * Unlike queryMarket(page, size), this returns null rather than an empty list when nothing
     * matches. A query that UtilNotNull.check rejects falls back to listing all live rows.
     */
    public List<Market> queryMarket(String query, int page, int size) {
        String sortOrder = String.format("_id DESC LIMIT %1$d OFFSET %2$d", size, page * size);
        Cursor cursor = null;
        if (UtilNotNull.check(query)) {
            // The first argument binds delete=? and the next five bind the five LIKE placeholders
            // in order. Each one wraps the query in % signs, so "rain" becomes "%rain%" and
            // matches anywhere in the column; a % or _ inside the query also acts as a wildcard.
            String[] whereArgs = new String[]{
                    "0",
                    String.format("%%%1$s%%", query),
                    String.format("%%%1$s%%", query),
                    String.format("%%%1$s%%", query),
                    String.format("%%%1$s%%", query),
                    String.format("%%%1$s%%", query),
            };
            cursor = mContext.getContentResolver()
                    .query(MARKET_URI(), MARKET_PROJECTS()
                            , "delete=? AND (" +
                            "date like ? OR " +
                            "weather like ? OR " +
                            "title like ? OR " +
                            "description like ? OR " +
                            "content like ?)", whereArgs, sortOrder);
        } else {
            cursor = mContext.getContentResolver().query(MARKET_URI(), MARKET_PROJECTS()
                    , "delete=?"
                    , new String[]{"0"}, sortOrder);
        }
        if (cursor.moveToFirst()) {
            List<Market> items = new ArrayList<Market>();
            do {
                try {
                    Market market = utilMarket.deSerialize(cursor);
                    items.add(market);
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
     * Returns the live row with this bd_poi_uid and the lowest _id, or null when none matches or
     * that row cannot be deserialized.
     */
    public Market queryMarketByUid(String uid) {
        Cursor cursor = mContext.getContentResolver()
                .query(MARKET_URI(),
                        MARKET_PROJECTS(),
                        "delete=? AND bd_poi_uid=?"
                        , new String[]{
                                "0", uid}, "_id ASC LIMIT 1");
        if (cursor.moveToFirst()) {
            try {
                Market market = utilMarket.deSerialize(cursor);
                // The cursor is closed here before the early return; the failure path falls
                // through to the close below.
                cursor.close();
                return market;
            } catch (SQLException e) {
                Mylog.printStackTrace(e);
            } catch (Exception e) {
                Mylog.printStackTrace(e);
            }
        }
        cursor.close();
        return null;
    }

    /**
     * Returns every live storage row, newest _id first, with no paging; the list is empty when
     * there are none.
     */
    public List<MarketStorage> queryMarketStorage() {
        List<MarketStorage> list = new ArrayList<MarketStorage>();
        Cursor cursor = mContext.getContentResolver()
                .query(MARKET_STORAGE_URI(),
                        MARKET_STORAGE_PROJECTS(),
                        "delete=?"
                        , new String[]{
                                "0"}, "_id DESC");
        if (cursor.moveToFirst()) {
            do {
                try {
                    MarketStorage storage = utilMarketStorage.deSerialize(cursor);
                    list.add(storage);
                } catch (SQLException e) {
                    Mylog.printStackTrace(e);
                } catch (Exception e) {
                    Mylog.printStackTrace(e);
                }
            } while (cursor.moveToNext());
        } else {
            cursor.close();
            return list;
        }
        cursor.close();
        return list;
    }

    /**
     * On insert, returns the new row id parsed from the last path segment of the returned URI, or
     * -1 if the URI is null or that segment is not a number. On update, returns the count of rows
     * changed, so the meaning of the result depends on whether the id was null.
     */
    public long save(Market market) {
        if (market == null) return -1;
        ContentValues values = utilMarket.serialize(market);
        if (market.getId() == null) {
            // New rows take getNextId of the current maximum, updates take getNextUpdateId, and
            // deletes take getNextUserDeleteId, each computed from the same maximum lookup.
            values.put("record_order_id", utilId.getNextId(utilId.getMaxRecordOrderId(mContext, MARKET_URI())));
            Uri uri = mContext.getContentResolver().insert(MARKET_URI(), values);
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
            // Removed so the update does not rewrite the primary key; the where clause selects the
            // row by _id instead.
            values.remove("_id");
            values.put("record_order_id", utilId.getNextUpdateId(utilId.getMaxRecordOrderId(mContext, MARKET_URI())));
            return mContext.getContentResolver().update(MARKET_URI(), values,
                    "_id=?", new String[]{String.valueOf(market
                    .getId())});
        }
    }

    /**
     * Same insert-or-update split as save(Market), but no record_order_id is stamped.
     */
    public long save(MarketStorage storage) {
        if (storage == null) return -1;
        ContentValues values = utilMarketStorage.serialize(storage);
        if (storage.getId() == null) {
            Uri uri = mContext.getContentResolver().insert(MARKET_STORAGE_URI(), values);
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
            return mContext.getContentResolver().update(MARKET_STORAGE_URI(), values,
                    "_id=?", new String[]{String.valueOf(storage
                    .getId())});
        }
    }

}
