/*
 * Reads and writes quote rows and their comment rows through the Android ContentResolver, using
 * content URIs and column projections derived from the QuoteHua and QuoteCommentHua annotations
 * and cached in static fields behind one lock. Both queries page newest-first by _id, skip rows
 * whose deleted column is not 0, and turn each cursor row into an entity through a static
 * annotation serializer. Each save method picks update, soft delete or insert from the last digit
 * of the entity's record order id, as judged by UtilRecordOrderId.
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

public class UtilQuoteHua {
	private Context mContext;
	private UtilRecordOrderId utilId;

	public UtilQuoteHua(Context context) {
		mContext = context;
		utilId = new UtilRecordOrderId();
	}

	/**
	 * Lazy caches shared by every instance; each private getter below fills its own slot on first
	 * use inside LOCK, so concurrent first calls compute a value only once.
	 */
	private static Uri contentUriQuote;
	private static Uri contentUriComment;
	private static String[] projectsQuote;
	private static String[] projectsComment;
	private final static Object LOCK = new Object();

	private String[] QUOTE_PROJECTS() {
		synchronized (LOCK) {
			if (projectsQuote != null)
				return projectsQuote;

			projectsQuote = UtilSQLEntityAnnotation
					.getSQLEntityProjects(QuoteHua.class);
			return projectsQuote;
		}
	}

	private String[] COMMENT_PROJECTS() {
		synchronized (LOCK) {
			if (projectsComment != null)
				return projectsComment;

			projectsComment = UtilSQLEntityAnnotation
					.getSQLEntityProjects(QuoteCommentHua.class);
			return projectsComment;
		}
	}

	private Uri QUOTE_URI() {
		synchronized (LOCK) {
			if (contentUriQuote != null)
				return contentUriQuote;

			contentUriQuote = UtilSQLContentProviderAnnotation
					.getContentURI(QuoteHua.class);
			return contentUriQuote;
		}
	}

	private Uri COMMENT_URI() {
		synchronized (LOCK) {
			if (contentUriComment != null)
				return contentUriComment;

			contentUriComment = UtilSQLContentProviderAnnotation
					.getContentURI(QuoteCommentHua.class);
			return contentUriComment;
		}
	}

	/**
	 * One serializer per entity type, shared by all instances; getExtendsedClass hands back the
	 * anonymous subclass's own class.
	 */
	private static final UtilSQLEntityAnnotation<QuoteHua> utilQuote = new UtilSQLEntityAnnotation<QuoteHua>() {
		public Class<?> getExtendsedClass() {
			return getClass();
		}
	};

	private static final UtilSQLEntityAnnotation<QuoteCommentHua> utilComment = new UtilSQLEntityAnnotation<QuoteCommentHua>() {
		public Class<?> getExtendsedClass() {
			return getClass();
		}
	};

	public List<QuoteHua> queryQuote(String keyword, int page, int pageSize) {
		Cursor c;
		// Paging rides on the sort-order string, with a zero-based page: page 2 with pageSize 20
		// gives "_id DESC LIMIT 20 OFFSET 40".
		String orderBy = String.format("_id DESC LIMIT %1$d OFFSET %2$d",
				pageSize, page * pageSize);
		// Ten text columns are matched with LIKE, and each gets its own %keyword% argument after
		// the leading "0" for deleted, so the eleven arguments line up with the eleven
		// placeholders.
		if (UtilNotNull.check(keyword)) {
			c = mContext.getContentResolver().query(
					QUOTE_URI(),
					QUOTE_PROJECTS(),
					"deleted=? AND (key like ? OR short_key like ? "
							+ "OR title like ? OR content_from like ? "
							+ "OR content_author like ? OR content_note like ? "
							+ "OR title_translate like ? OR content_translate like ? "
							+ "OR content_author_translate like ? "
							+ "OR content_keyword like ?)",
					new String[] { "0", String.format("%%%1$s%%", keyword),
							String.format("%%%1$s%%", keyword),
							String.format("%%%1$s%%", keyword),
							String.format("%%%1$s%%", keyword),
							String.format("%%%1$s%%", keyword),
							String.format("%%%1$s%%", keyword),
							String.format("%%%1$s%%", keyword),
							String.format("%%%1$s%%", keyword),
							String.format("%%%1$s%%", keyword),
							String.format("%%%1$s%%", keyword) }, orderBy);
		} else {
			c = mContext.getContentResolver().query(QUOTE_URI(),
					QUOTE_PROJECTS(), "deleted=?", new String[] { "0" },
					orderBy);
		}

		// No matching row yields null rather than an empty list, so callers must check for null.
		if (!c.moveToFirst()) {
			c.close();
			return null;
		}

		List<QuoteHua> list = new ArrayList<QuoteHua>();
		do {
			// A row that fails to deserialize is logged and dropped, so the list can hold fewer
			// rows than the page returned.
			try {
				QuoteHua t = utilQuote.deSerialize(c);
				list.add(t);
			} catch (SQLException e) {
				Mylog.printStackTrace(e);
			} catch (Exception e) {
				Mylog.printStackTrace(e);
			}
		} while (c.moveToNext());
		c.close();
		return list;
	}

	public List<QuoteCommentHua> queryComment(String quoteHuaId, int page,
			int pageSize) {
		String orderBy = String.format("_id DESC LIMIT %1$d OFFSET %2$d",
				pageSize, page * pageSize);
		Cursor c = mContext.getContentResolver().query(
				COMMENT_URI(),
				COMMENT_PROJECTS(),
				"quote_hua_id=? AND deleted=?",
				new String[] { quoteHuaId, "0" }, orderBy);

		// Unlike queryQuote, no matching row yields an empty list.
		List<QuoteCommentHua> list = new ArrayList<QuoteCommentHua>();
		if (c.moveToFirst()) {
			do {
				try {
					QuoteCommentHua t = utilComment.deSerialize(c);
					list.add(t);
				} catch (SQLException e) {
					Mylog.printStackTrace(e);
				} catch (Exception e) {
					Mylog.printStackTrace(e);
				}
			} while (c.moveToNext());
		}
		c.close();
		return list;
	}

	/**
	 * 按记录次序id的状态更新、标记删除或新增保存
	 * 
	 * @return 新增记录的id或更新的条数，-1保存失败
	 */
	public long save(QuoteHua quote) {
		if (quote == null)
			return -1;

		// The checks run in order: last digit 3 updates, then 0 to 2 soft-deletes, and anything
		// else, including a null record order id, inserts a new row.
		boolean isUpdate = UtilRecordOrderId.getIsUpdate(quote.getRecordOrderId());
		if (isUpdate) {
			ContentValues value = utilQuote.serialize(quote);
			// Returns how many rows share this quote_hua_id and were rewritten.
			return mContext.getContentResolver().update(QUOTE_URI(), value,
					"quote_hua_id=?", new String[] { quote.getQuoteHuaId() });
		}

		boolean isDelete = UtilRecordOrderId.getIsDelete(quote.getRecordOrderId());
		if (isDelete) {
			// Only the deleted flag is set, so the row stays stored but the deleted=? filter in
			// the queries hides it.
			ContentValues value = new ContentValues();
			value.put("deleted", 1);
			return mContext.getContentResolver().update(QUOTE_URI(), value,
					"quote_hua_id=?", new String[] { quote.getQuoteHuaId() });
		}

		ContentValues value = utilQuote.serialize(quote);
		Uri uri = mContext.getContentResolver().insert(QUOTE_URI(), value);
		if (uri == null)
			return -1;

		try {
			// The new row id is the final segment of the returned URI, so a URI ending in /42
			// gives 42; a non-numeric segment gives -1.
			String _id = uri.getLastPathSegment();
			return Long.parseLong(_id);
		} catch (NumberFormatException e) {
			Mylog.printStackTrace(e);
			return -1;
		}
	}

	/**
	 * 按记录次序id的状态更新、标记删除或新增保存
	 * 
	 * @return 新增记录的id或更新的条数，-1保存失败
	 */
	public long save(QuoteCommentHua comment) {
		if (comment == null)
			return -1;

		// Same order of update, soft delete and insert as the quote save, keyed by
		// quote_comment_hua_id.
		boolean isUpdate = UtilRecordOrderId.getIsUpdate(comment.getRecordOrderId());
		if (isUpdate) {
			ContentValues value = utilComment.serialize(comment);
			return mContext.getContentResolver()
					.update(COMMENT_URI(), value, "quote_comment_hua_id=?",
							new String[] { comment.getQuoteCommentHuaId() });
		}

		boolean isDelete = UtilRecordOrderId.getIsDelete(comment.getRecordOrderId());
		if (isDelete) {
			ContentValues value = new ContentValues();
			value.put("deleted", 1);
			return mContext.getContentResolver()
					.update(COMMENT_URI(), value, "quote_comment_hua_id=?",
							new String[] { comment.getQuoteCommentHuaId() });
		}

		ContentValues value = utilComment.serialize(comment);
		Uri uri = mContext.getContentResolver().insert(COMMENT_URI(), value);
		if (uri == null)
			return -1;

		try {
			String _id = uri.getLastPathSegment();
			return Long.parseLong(_id);
		} catch (NumberFormatException e) {
			Mylog.printStackTrace(e);
			return -1;
		}
	}
}
