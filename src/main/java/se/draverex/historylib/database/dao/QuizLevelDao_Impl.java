/*
 * Reads and writes rows of the quiz_levels table for QuizLevelDao through a shared RoomDatabase.
 * The constructor builds three statement adapters for insert, delete and update. Each adapter
 * pairs an SQL string with a bind method that copies a QuizLevel's fields into numbered
 * parameters. The write methods run an adapter inside a transaction that commits only if no
 * exception escapes. The two readers bind their arguments into a pooled RoomSQLiteQuery, map
 * cursor rows back into QuizLevel objects and free the cursor and query in a finally block.
 */
package se.draverex.historylib.database.dao;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import se.draverex.historylib.database.entity.QuizLevel;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class QuizLevelDao_Impl implements QuizLevelDao {
  /**
   * Database that every adapter and query in this class runs against; it also owns the
   * transactions opened by the write methods.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<QuizLevel> __insertionAdapterOfQuizLevel;

  private final EntityDeletionOrUpdateAdapter<QuizLevel> __deletionAdapterOfQuizLevel;

  private final EntityDeletionOrUpdateAdapter<QuizLevel> __updateAdapterOfQuizLevel;

  public QuizLevelDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    // Parameters 1 to 4 must follow the column order in createQuery; nullable strings are bound
    // with bindNull because bindString does not accept null.
    this.__insertionAdapterOfQuizLevel = new EntityInsertionAdapter<QuizLevel>(__db) {
      @Override
      public void bind(final SupportSQLiteStatement statement, final QuizLevel entity) {
        statement.bindLong(1, entity.getId());
        statement.bindLong(2, entity.getTourId());
        if (entity.getLevelName() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getLevelName());
        }
        if (entity.getLevelColor() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getLevelColor());
        }
      }

      @Override
      public String createQuery() {
        // nullif(?, 0) sends an id of 0 as NULL, so the table's key generation supplies one. Any
        // other id is written as given, and OR REPLACE overwrites a conflicting row. Example: id 0
        // adds a new row, while id 7 replaces row 7.
        return "INSERT OR REPLACE INTO `quiz_levels` (`id`,`tourId`,`levelName`,`levelColor`) VALUES (nullif(?, 0),?,?,?)";
      }
    };
    // Deletes by id alone; the entity's other fields play no part.
    this.__deletionAdapterOfQuizLevel = new EntityDeletionOrUpdateAdapter<QuizLevel>(__db) {
      @Override
      public void bind(final SupportSQLiteStatement statement, final QuizLevel entity) {
        statement.bindLong(1, entity.getId());
      }

      @Override
      public String createQuery() {
        return "DELETE FROM `quiz_levels` WHERE `id` = ?";
      }
    };
    this.__updateAdapterOfQuizLevel = new EntityDeletionOrUpdateAdapter<QuizLevel>(__db) {
      @Override
      public void bind(final SupportSQLiteStatement statement, final QuizLevel entity) {
        statement.bindLong(1, entity.getId());
        statement.bindLong(2, entity.getTourId());
        if (entity.getLevelName() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getLevelName());
        }
        if (entity.getLevelColor() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getLevelColor());
        }
        // The id is bound again for the WHERE clause, so SET id = ? writes back the same key and a
        // row's id never changes through this adapter.
        statement.bindLong(5, entity.getId());
      }

      @Override
      public String createQuery() {
        // On a constraint conflict, OR ABORT throws, and updateAll's transaction is then rolled
        // back.
        return "UPDATE OR ABORT `quiz_levels` SET `id` = ?,`tourId` = ?,`levelName` = ?,`levelColor` = ? WHERE `id` = ?";
      }
    };
  }

  /**
   * Empty because every column maps directly to a long or a String.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  /**
   * If handle throws, setTransactionSuccessful is skipped and endTransaction rolls back. Deleting
   * an id that is absent changes nothing.
   */
  @Override
  public void delete(final QuizLevel tourAttribute) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfQuizLevel.handle(tourAttribute);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * All elements share one transaction, so a failure on any element undoes the rows already
   * inserted.
   */
  @Override
  public void insertAll(final QuizLevel... tourAttributes) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfQuizLevel.insert(tourAttributes);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public QuizLevel loadQuizLevelFor(final long tourId, final String levelName) {
    // LIMIT 1 without ORDER BY leaves SQLite to choose among several rows with the same tourId and
    // levelName.
    final String _sql = "SELECT * FROM quiz_levels WHERE tourId = ? AND levelName = ? LIMIT 1";
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, tourId);
    _argIndex = 2;
    // A null levelName binds NULL, and levelName = NULL is never true in SQL, so the method then
    // returns null.
    if (levelName == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, levelName);
    }
    __db.assertNotSuspendingTransaction();
    final RoomDatabase _db = __db;
    final Cursor _cursor = DBUtil.query(_db, _stmt, false, null);
    try {
      // Positions are looked up by column name; a missing column throws here instead of reading
      // the wrong field.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTourId = CursorUtil.getColumnIndexOrThrow(_cursor, "tourId");
      final int _cursorIndexOfLevelName = CursorUtil.getColumnIndexOrThrow(_cursor, "levelName");
      final int _cursorIndexOfLevelColor = CursorUtil.getColumnIndexOrThrow(_cursor, "levelColor");
      final QuizLevel _result;
      if (_cursor.moveToFirst()) {
        _result = new QuizLevel();
        _result.setId(_cursor.getLong(_cursorIndexOfId));
        _result.setTourId(_cursor.getLong(_cursorIndexOfTourId));
        if (_cursor.isNull(_cursorIndexOfLevelName)) {
          _result.setLevelName(null);
        } else {
          _result.setLevelName(_cursor.getString(_cursorIndexOfLevelName));
        }
        if (_cursor.isNull(_cursorIndexOfLevelColor)) {
          _result.setLevelColor(null);
        } else {
          _result.setLevelColor(_cursor.getString(_cursorIndexOfLevelColor));
        }
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Runs even when mapping throws, returning the query to its pool; _stmt must not be used
      // afterwards.
      _cursor.close();
      _stmt.release();
    }
  }

  @Override
  public List<QuizLevel> loadTourQuizLevels(final long tourId) {
    final String _sql = "SELECT * FROM quiz_levels WHERE tourId = ?";
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, tourId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTourId = CursorUtil.getColumnIndexOrThrow(_cursor, "tourId");
      final int _cursorIndexOfLevelName = CursorUtil.getColumnIndexOrThrow(_cursor, "levelName");
      final int _cursorIndexOfLevelColor = CursorUtil.getColumnIndexOrThrow(_cursor, "levelColor");
      // The list is sized from the cursor's row count and is empty, not null, when the tour has no
      // levels.
      final List<QuizLevel> _result = new ArrayList<QuizLevel>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final QuizLevel _item = new QuizLevel();
        _item.setId(_cursor.getLong(_cursorIndexOfId));
        _item.setTourId(_cursor.getLong(_cursorIndexOfTourId));
        if (_cursor.isNull(_cursorIndexOfLevelName)) {
          _item.setLevelName(null);
        } else {
          _item.setLevelName(_cursor.getString(_cursorIndexOfLevelName));
        }
        if (_cursor.isNull(_cursorIndexOfLevelColor)) {
          _item.setLevelColor(null);
        } else {
          _item.setLevelColor(_cursor.getString(_cursorIndexOfLevelColor));
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _stmt.release();
    }
  }

  /**
   * Each element is updated by id in one transaction; an element that matches no row is passed
   * over.
   */
  @Override
  public void updateAll(final QuizLevel... tourAttributes) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfQuizLevel.handleMultiple(tourAttributes);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
