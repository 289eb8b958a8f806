/*
 * Implements the tour-attribute data access over Room's `tour_attribute` table, and each write
 * runs inside its own transaction. The constructor builds three statement adapters:
 * insert-or-replace, delete and update. The delete and update adapters find a row by the pair of
 * tourId and attributeType. The write methods only open a transaction and hand the entities to the
 * matching adapter. The two read methods bind their arguments into a pooled query and copy each
 * cursor row into a new TourAttribute. They close the cursor and release the query in a finally
 * block, even when mapping throws.
 */
package se.draverex.historylib.database.dao;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import se.draverex.historylib.database.entity.TourAttribute;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class TourAttributeDao_Impl implements TourAttributeDao {
  private final RoomDatabase database;

  /**
   * Writes with INSERT OR REPLACE, so a row that conflicts with a unique or primary-key constraint
   * on the table is replaced instead of making the insert fail.
   */
  private final EntityInsertionAdapter<TourAttribute> insertionAdapterOfTourAttribute;

  private final EntityDeletionOrUpdateAdapter<TourAttribute> deletionAdapterOfTourAttribute;

  private final EntityDeletionOrUpdateAdapter<TourAttribute> updateAdapterOfTourAttribute;

  public TourAttributeDao_Impl(RoomDatabase database) {
    this.database = database;
    this.insertionAdapterOfTourAttribute = new EntityInsertionAdapter<TourAttribute>(database) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `tour_attribute` (`attributeType`,`value`,`tourId`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TourAttribute value) {
        // Bind positions follow the column list in createQuery: attributeType is 1, value is 2 and
        // tourId is 3.
        stmt.bindLong(1, value.getAttributeType());
        // Only value can be null, and it is bound as SQL NULL. The other two are primitives and
        // are always bound as numbers.
        if (value.getValue() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getValue());
        }
        stmt.bindLong(3, value.getTourId());
      }
    };
    this.deletionAdapterOfTourAttribute = new EntityDeletionOrUpdateAdapter<TourAttribute>(database) {
      @Override
      public String createQuery() {
        // Rows are matched only on tourId and attributeType, so the entity's value plays no part
        // in which row is deleted.
        return "DELETE FROM `tour_attribute` WHERE `tourId` = ? AND `attributeType` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TourAttribute value) {
        stmt.bindLong(1, value.getTourId());
        stmt.bindLong(2, value.getAttributeType());
      }
    };
    this.updateAdapterOfTourAttribute = new EntityDeletionOrUpdateAdapter<TourAttribute>(database) {
      @Override
      public String createQuery() {
        // UPDATE OR ABORT stops the statement on a constraint violation. The first three
        // parameters are the new column values, and the last two locate the row.
        return "UPDATE OR ABORT `tour_attribute` SET `attributeType` = ?,`value` = ?,`tourId` = ? WHERE `tourId` = ? AND `attributeType` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TourAttribute value) {
        stmt.bindLong(1, value.getAttributeType());
        if (value.getValue() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getValue());
        }
        stmt.bindLong(3, value.getTourId());
        // Positions 4 and 5 reuse the entity's current tourId and attributeType. An entity whose
        // tourId was changed in memory from 7 to 8 therefore updates the row keyed by 8, if one
        // exists, and leaves the row for 7 untouched.
        stmt.bindLong(4, value.getTourId());
        stmt.bindLong(5, value.getAttributeType());
      }
    };
  }

  /**
   * No column of this entity needs a type converter, so the list is empty.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void insertAll(final TourAttribute... tourAttribute) {
    // Room's guard against making this blocking call from inside a suspending transaction.
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // Every row goes in one transaction. If any insert throws, setTransactionSuccessful is
      // skipped and endTransaction rolls back the rows already written. An empty argument list
      // inserts nothing.
      insertionAdapterOfTourAttribute.insert(tourAttribute);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void delete(final TourAttribute tourAttribute) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // The count of affected rows is dropped, so deleting an attribute that has no matching row
      // is not an error.
      deletionAdapterOfTourAttribute.handle(tourAttribute);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void updateAll(final TourAttribute... tourAttribute) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // Each entity is updated in turn under the same transaction. Entities that match no row
      // change nothing and raise no error.
      updateAdapterOfTourAttribute.handleMultiple(tourAttribute);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public List<TourAttribute> loadTourAttributesFor(final long tourId) {
    final String _sql = "SELECT * FROM tour_attribute WHERE tourId = ?";
    // Takes a query object with one argument slot from Room's pool. The release in the finally
    // block returns it.
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, tourId);
    database.assertNotSuspendingTransaction();
    // The false flag asks for the cursor as is, not a copied one, and null means no cancellation
    // signal.
    final Cursor _cursor = DBUtil.query(database, _stmt, false, null);
    try {
      // Looks the column indexes up once by name, so the loop does not depend on the column order
      // of SELECT *. A missing column throws before any row is read.
      final int _cursorIndexOfAttributeType = CursorUtil.getColumnIndexOrThrow(_cursor, "attributeType");
      final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
      final int _cursorIndexOfTourId = CursorUtil.getColumnIndexOrThrow(_cursor, "tourId");
      // The list is presized to the cursor's row count. A tour with no attributes yields an empty
      // list, never null.
      final List<TourAttribute> _result = new ArrayList<TourAttribute>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final TourAttribute _item;
        _item = new TourAttribute();
        final int _tmpAttributeType;
        _tmpAttributeType = _cursor.getInt(_cursorIndexOfAttributeType);
        _item.setAttributeType(_tmpAttributeType);
        final String _tmpValue;
        // A NULL value column comes back as a null String rather than an empty one.
        if (_cursor.isNull(_cursorIndexOfValue)) {
          _tmpValue = null;
        } else {
          _tmpValue = _cursor.getString(_cursorIndexOfValue);
        }
        _item.setValue(_tmpValue);
        final long _tmpTourId;
        _tmpTourId = _cursor.getLong(_cursorIndexOfTourId);
        _item.setTourId(_tmpTourId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _stmt.release();
    }
  }

  @Override
  public TourAttribute loadTourAttributeFor(final long tourId, final int attributeType) {
    // LIMIT 1 keeps at most one row, and only that first row is mapped.
    final String _sql = "SELECT * FROM tour_attribute WHERE tourId = ? AND attributeType = ? LIMIT 1";
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, tourId);
    _argIndex = 2;
    // The int attributeType is bound as a long, the only integer bind the query offers.
    _stmt.bindLong(_argIndex, attributeType);
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _stmt, false, null);
    try {
      final int _cursorIndexOfAttributeType = CursorUtil.getColumnIndexOrThrow(_cursor, "attributeType");
      final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
      final int _cursorIndexOfTourId = CursorUtil.getColumnIndexOrThrow(_cursor, "tourId");
      final TourAttribute _result;
      if(_cursor.moveToFirst()) {
        _result = new TourAttribute();
        final int _tmpAttributeType;
        _tmpAttributeType = _cursor.getInt(_cursorIndexOfAttributeType);
        _result.setAttributeType(_tmpAttributeType);
        final String _tmpValue;
        if (_cursor.isNull(_cursorIndexOfValue)) {
          _tmpValue = null;
        } else {
          _tmpValue = _cursor.getString(_cursorIndexOfValue);
        }
        _result.setValue(_tmpValue);
        final long _tmpTourId;
        _tmpTourId = _cursor.getLong(_cursorIndexOfTourId);
        _result.setTourId(_tmpTourId);
      } else {
        // No matching row gives null, so callers must check the result before using it.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _stmt.release();
    }
  }
}
