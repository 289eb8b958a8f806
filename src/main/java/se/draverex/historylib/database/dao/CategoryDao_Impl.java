/*
 * Implements CategoryDao against a RoomDatabase. The constructor builds one insertion adapter and
 * one deletion adapter, and every write reuses them. Each read takes a pooled RoomSQLiteQuery,
 * runs it through DBUtil.query and hands the cursor to readCategories or readCategory, so every
 * read path turns rows into objects the same way. A column added to categories therefore needs
 * adding in readCategory and in the INSERT statement with its bind call. The LiveData load reruns
 * the same callable whenever Room's invalidation tracker reports that categories changed.
 */
package se.draverex.historylib.database.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import se.draverex.historylib.database.entity.Category;

/**
 * Maps rows of categories to Category objects and back. Writes run in their own transaction;
 * reads find columns by name.
 */
public final class CategoryDao_Impl implements CategoryDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<Category> __insertionAdapterOfCategory;

  private final EntityDeletionOrUpdateAdapter<Category> __deletionAdapterOfCategory;

  public CategoryDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCategory = new EntityInsertionAdapter<Category>(__db) {
      @Override
      public String createQuery() {
        // nullif turns an id of 0 into NULL, so SQLite picks the key of a new category.
        return "INSERT OR ABORT INTO `categories` (`id`,`hmsCategoryId`,`hmsAppId`,`title`,`ingress`,`color`,`categoryImageHmsId`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement stmt, final Category value) {
        // A new Category with id 0 is bound as 0 here, and nullif then turns that into NULL.
        stmt.bindLong(1, value.getId());
        bindNullable(stmt, 2, value.getHmsCategoryId());
        bindNullable(stmt, 3, value.getHmsAppId());
        bindNullable(stmt, 4, value.getTitle());
        bindNullable(stmt, 5, value.getIngress());
        bindNullable(stmt, 6, value.getColor());
        bindNullable(stmt, 7, value.getCategoryImageHmsId());
      }
    };
    // The DELETE matches on id alone, so the other fields of each passed Category play no part.
    this.__deletionAdapterOfCategory = new EntityDeletionOrUpdateAdapter<Category>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `categories` WHERE `id` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement stmt, final Category value) {
        stmt.bindLong(1, value.getId());
      }
    };
  }

  /**
   * bindString does not accept null, so each nullable text column comes through here and is bound
   * as SQL NULL instead.
   */
  private static void bindNullable(final SupportSQLiteStatement stmt, final int index,
      final String value) {
    if (value == null) {
      stmt.bindNull(index);
    } else {
      stmt.bindString(index, value);
    }
  }

  /**
   * No type converters are needed because every Category column is a long or a String.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public long insert(final Category category) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Gives the rowid of the new row. With OR ABORT, a constraint failure throws,
      // setTransactionSuccessful is skipped, and endTransaction then rolls back.
      long _result = __insertionAdapterOfCategory.insertAndReturnId(category);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final List<Category> categories) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Runs the DELETE once per element inside one transaction, so if one throws, none of the
      // deletions commit. An empty list deletes nothing.
      __deletionAdapterOfCategory.handleMultiple(categories);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Category fetch(final String hmsCategoryId) {
    final String _sql = "SELECT * FROM categories WHERE hmsCategoryId = ? LIMIT 1";
    // Takes a statement for one argument from Room's pool; release in the finally block returns
    // it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // A null id binds NULL, and NULL = NULL is never true in SQL, so fetch then finds no row and
    // returns null.
    if (hmsCategoryId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, hmsCategoryId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // No match gives null, not an empty Category.
      return _cursor.moveToFirst() ? readCategory(_cursor) : null;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Category> loadCategories2() {
    final String _sql = "SELECT * FROM categories";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      return readCategories(_cursor);
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<List<Category>> loadLiveCategories() {
    final String _sql = "SELECT * FROM categories";
    // Shared by every re-run of call and released when the callable is finalized.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Only the categories table is watched. The false argument runs call outside a transaction,
    // and Room runs call on its own executor while the LiveData is observed and again after each
    // change.
    return __db.getInvalidationTracker().createLiveData(new String[] {"categories"}, false, new Callable<List<Category>>() {
      @Override
      public List<Category> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          return readCategories(_cursor);
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  private static List<Category> readCategories(final Cursor _cursor) {
    // getCount sizes the list ahead of time; a table with no rows gives an empty list.
    final List<Category> _result = new ArrayList<Category>(_cursor.getCount());
    // Starting from the cursor's position before the first row, moveToNext visits each row once.
    // The cursor must not be moved before this call.
    while (_cursor.moveToNext()) {
      _result.add(readCategory(_cursor));
    }
    return _result;
  }

  /**
   * Reads the current row without moving the cursor. Column indexes are looked up on each call,
   * and a column missing from the result throws IllegalArgumentException.
   */
  private static Category readCategory(final Cursor _cursor) {
    final Category _item = new Category();
    _item.setId(_cursor.getLong(CursorUtil.getColumnIndexOrThrow(_cursor, "id")));
    _item.setHmsCategoryId(readString(_cursor, "hmsCategoryId"));
    _item.setHmsAppId(readString(_cursor, "hmsAppId"));
    _item.setTitle(readString(_cursor, "title"));
    _item.setIngress(readString(_cursor, "ingress"));
    _item.setColor(readString(_cursor, "color"));
    _item.setCategoryImageHmsId(readString(_cursor, "categoryImageHmsId"));
    return _item;
  }

  private static String readString(final Cursor _cursor, final String column) {
    final int _index = CursorUtil.getColumnIndexOrThrow(_cursor, column);
    // isNull is checked first, so a NULL column becomes null.
    return _cursor.isNull(_index) ? null : _cursor.getString(_index);
  }
}
