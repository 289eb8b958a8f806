/*
 * Implements PlaceAttributeDao. insert binds attributeType, value and placeId into an INSERT OR
 * REPLACE and commits it in its own transaction. loadPlaceAttributeFor binds the same pair of keys
 * into a pooled query and copies the first matching row into a new PlaceAttribute. Both methods
 * touch the same three columns, so a column added to place_attribute needs adding to the insert
 * statement, its bind call and the read.
 */
package se.draverex.historylib.database.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Collections;
import java.util.List;

import se.draverex.historylib.database.entity.PlaceAttribute;

/**
 * Reads and writes place_attribute rows, each picked by the pair placeId and attributeType.
 */
public final class PlaceAttributeDao_Impl implements PlaceAttributeDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<PlaceAttribute> __insertionAdapterOfPlaceAttribute;

  public PlaceAttributeDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPlaceAttribute = new EntityInsertionAdapter<PlaceAttribute>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE: a second attribute of the same type for a place overwrites the first.
        return "INSERT OR REPLACE INTO `place_attribute` (`attributeType`,`value`,`placeId`) VALUES (?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement stmt, final PlaceAttribute value) {
        stmt.bindLong(1, value.getAttributeType());
        // A null value is stored as SQL NULL and read back as null by loadPlaceAttributeFor.
        if (value.getValue() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getValue());
        }
        stmt.bindLong(3, value.getPlaceId());
      }
    };
  }

  /**
   * No converters are needed: the columns are an int, a String and a long.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void insert(final PlaceAttribute placeAttribute) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Unlike CategoryDao_Impl.insert, this does not return the rowid of the written row.
      __insertionAdapterOfPlaceAttribute.insert(placeAttribute);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public PlaceAttribute loadPlaceAttributeFor(final long placeId, final int attributeType) {
    final String _sql = "SELECT * FROM place_attribute WHERE placeId = ? AND attributeType = ? LIMIT 1";
    // placeId is bound first and attributeType second, in the order of the ? marks in the query.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    _statement.bindLong(1, placeId);
    _statement.bindLong(2, attributeType);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are found before the cursor moves, so a missing column throws
      // IllegalArgumentException even when no row matches.
      final int _cursorIndexOfAttributeType = CursorUtil.getColumnIndexOrThrow(_cursor, "attributeType");
      final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
      final int _cursorIndexOfPlaceId = CursorUtil.getColumnIndexOrThrow(_cursor, "placeId");
      final PlaceAttribute _result;
      if (_cursor.moveToFirst()) {
        _result = new PlaceAttribute();
        _result.setAttributeType(_cursor.getInt(_cursorIndexOfAttributeType));
        _result.setValue(_cursor.isNull(_cursorIndexOfValue) ? null : _cursor.getString(_cursorIndexOfValue));
        _result.setPlaceId(_cursor.getLong(_cursorIndexOfPlaceId));
      } else {
        // No matching row gives null; DatabaseHandler turns that into "".
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // The cursor is closed before the statement goes back to the pool.
      _statement.release();
    }
  }
}
