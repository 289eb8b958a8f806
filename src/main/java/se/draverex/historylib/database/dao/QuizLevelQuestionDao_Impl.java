/*
 * Stores and reads quiz questions in the quiz_level_questions table through a RoomDatabase. The
 * constructor builds one adapter each for insert, delete and update. Each adapter pairs an SQL
 * string with a bind method that copies a QuizLevelQuestion's eleven fields into numbered
 * parameters. insertAll, delete and updateAll run these adapters inside a transaction that commits
 * only if no exception escapes. The three readers bind arguments into a pooled RoomSQLiteQuery,
 * find column positions by name and turn each cursor row into a new QuizLevelQuestion, then close
 * the cursor and release the query in a finally block. Each of these six methods first asserts
 * that no suspending transaction is open.
 */
package se.draverex.historylib.database.dao;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import se.draverex.historylib.database.entity.QuizLevelQuestion;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.util.StringUtil;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class QuizLevelQuestionDao_Impl implements QuizLevelQuestionDao {
  /**
   * Database that every adapter and query in this class uses; it owns the transactions that the
   * write methods begin and end.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<QuizLevelQuestion> __insertionAdapterOfQuizLevelQuestion;

  private final EntityDeletionOrUpdateAdapter<QuizLevelQuestion> __deletionAdapterOfQuizLevelQuestion;

  private final EntityDeletionOrUpdateAdapter<QuizLevelQuestion> __updateAdapterOfQuizLevelQuestion;

  public QuizLevelQuestionDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    // Parameter order must match the column list in createQuery. Parameter 1 is id, 2 is placeId,
    // 3 is levelName, 4 is levelColor, 5 is question, 6 to 9 are answer1 to answer4, 10 is
    // correctAnswer and 11 is imageHmsContentId. Changing only one side writes values into the
    // wrong columns.
    this.__insertionAdapterOfQuizLevelQuestion = new EntityInsertionAdapter<QuizLevelQuestion>(__db) {
      @Override
      public void bind(final SupportSQLiteStatement statement,
          final QuizLevelQuestion entity) {
        statement.bindLong(1, entity.getId());
        statement.bindLong(2, entity.getPlaceId());
        // Each String field is checked for null and bound with bindNull, since bindString does not
        // take null. The id, placeId and correctAnswer values are primitives and need no such
        // check.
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
        if (entity.getQuestion() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getQuestion());
        }
        if (entity.getAnswer1() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getAnswer1());
        }
        if (entity.getAnswer2() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getAnswer2());
        }
        if (entity.getAnswer3() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getAnswer3());
        }
        if (entity.getAnswer4() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getAnswer4());
        }
        // correctAnswer is an int widened to long for binding; the readers get it back with
        // getInt.
        statement.bindLong(10, entity.getCorrectAnswer());
        if (entity.getImageHmsContentId() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getImageHmsContentId());
        }
      }

      @Override
      public String createQuery() {
        // nullif turns an id of 0 into NULL, so the database supplies the key. A non-zero id such
        // as 12 is written as given, and under OR REPLACE it overwrites an existing row 12 with
        // all eleven new values.
        return "INSERT OR REPLACE INTO `quiz_level_questions` (`id`,`placeId`,`levelName`,`levelColor`,`question`,`answer1`,`answer2`,`answer3`,`answer4`,`correctAnswer`,`imageHmsContentId`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)";
      }
    };
    // Only the id is bound, so an entity needs nothing but its key set to be deleted.
    this.__deletionAdapterOfQuizLevelQuestion = new EntityDeletionOrUpdateAdapter<QuizLevelQuestion>(__db) {
      @Override
      public void bind(final SupportSQLiteStatement statement,
          final QuizLevelQuestion entity) {
        statement.bindLong(1, entity.getId());
      }

      @Override
      public String createQuery() {
        return "DELETE FROM `quiz_level_questions` WHERE `id` = ?";
      }
    };
    // Takes the same eleven parameters as the insert adapter, then the id again at position 12 for
    // the WHERE clause.
    this.__updateAdapterOfQuizLevelQuestion = new EntityDeletionOrUpdateAdapter<QuizLevelQuestion>(__db) {
      @Override
      public void bind(final SupportSQLiteStatement statement,
          final QuizLevelQuestion entity) {
        statement.bindLong(1, entity.getId());
        statement.bindLong(2, entity.getPlaceId());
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
        if (entity.getQuestion() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getQuestion());
        }
        if (entity.getAnswer1() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getAnswer1());
        }
        if (entity.getAnswer2() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getAnswer2());
        }
        if (entity.getAnswer3() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getAnswer3());
        }
        if (entity.getAnswer4() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getAnswer4());
        }
        statement.bindLong(10, entity.getCorrectAnswer());
        if (entity.getImageHmsContentId() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getImageHmsContentId());
        }
        // Parameter 12 repeats parameter 1, so SET id = ? writes back the same key. An entity with
        // id 5 updates row 5 and cannot move it to another id.
        statement.bindLong(12, entity.getId());
      }

      @Override
      public String createQuery() {
        // On a constraint conflict, OR ABORT stops the statement and throws, so updateAll's
        // transaction is rolled back.
        return "UPDATE OR ABORT `quiz_level_questions` SET `id` = ?,`placeId` = ?,`levelName` = ?,`levelColor` = ?,`question` = ?,`answer1` = ?,`answer2` = ?,`answer3` = ?,`answer4` = ?,`correctAnswer` = ?,`imageHmsContentId` = ? WHERE `id` = ?";
      }
    };
  }

  /**
   * No type converters are needed, since each column is stored as an integer or as text.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  /**
   * Deleting an id that is not in the table changes nothing and does not throw; the row count
   * returned by handle is discarded.
   */
  @Override
  public void delete(final QuizLevelQuestion quizLevelQuestion) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfQuizLevelQuestion.handle(quizLevelQuestion);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * All elements share one transaction. If the third of five inserts throws, endTransaction runs
   * without setTransactionSuccessful and the first two are rolled back as well.
   */
  @Override
  public void insertAll(final QuizLevelQuestion... quizLevelQuestions) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfQuizLevelQuestion.insert(quizLevelQuestions);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns every question for one place, in whatever order SQLite yields them; the list is empty,
   * not null, when there are none.
   */
  @Override
  public List<QuizLevelQuestion> loadQuizLevelQuestions(final long placeId) {
    final String _sql = "SELECT * FROM quiz_level_questions WHERE placeId = ?";
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, placeId);
    // Placed after binding but before the query runs, so a call from inside a suspending
    // transaction fails before any cursor is opened.
    __db.assertNotSuspendingTransaction();
    // The false flag asks DBUtil not to copy the cursor into memory, and null passes no
    // cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // SELECT * gives columns in table order, so each position is looked up by name once. A
      // renamed or dropped column makes this lookup throw.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfPlaceId = CursorUtil.getColumnIndexOrThrow(_cursor, "placeId");
      final int _cursorIndexOfLevelName = CursorUtil.getColumnIndexOrThrow(_cursor, "levelName");
      final int _cursorIndexOfLevelColor = CursorUtil.getColumnIndexOrThrow(_cursor, "levelColor");
      final int _cursorIndexOfQuestion = CursorUtil.getColumnIndexOrThrow(_cursor, "question");
      final int _cursorIndexOfAnswer1 = CursorUtil.getColumnIndexOrThrow(_cursor, "answer1");
      final int _cursorIndexOfAnswer2 = CursorUtil.getColumnIndexOrThrow(_cursor, "answer2");
      final int _cursorIndexOfAnswer3 = CursorUtil.getColumnIndexOrThrow(_cursor, "answer3");
      final int _cursorIndexOfAnswer4 = CursorUtil.getColumnIndexOrThrow(_cursor, "answer4");
      final int _cursorIndexOfCorrectAnswer = CursorUtil.getColumnIndexOrThrow(_cursor, "correctAnswer");
      final int _cursorIndexOfImageHmsContentId = CursorUtil.getColumnIndexOrThrow(_cursor, "imageHmsContentId");
      final List<QuizLevelQuestion> _result = new ArrayList<QuizLevelQuestion>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final QuizLevelQuestion _item = new QuizLevelQuestion();
        // id and placeId are read with getLong without a null check.
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final long _tmpPlaceId;
        _tmpPlaceId = _cursor.getLong(_cursorIndexOfPlaceId);
        _item.setPlaceId(_tmpPlaceId);
        final String _tmpLevelName;
        // Nullable text columns are checked with isNull first, so a NULL reaches the entity as
        // null rather than being read through getString.
        if (_cursor.isNull(_cursorIndexOfLevelName)) {
          _tmpLevelName = null;
        } else {
          _tmpLevelName = _cursor.getString(_cursorIndexOfLevelName);
        }
        _item.setLevelName(_tmpLevelName);
        final String _tmpLevelColor;
        if (_cursor.isNull(_cursorIndexOfLevelColor)) {
          _tmpLevelColor = null;
        } else {
          _tmpLevelColor = _cursor.getString(_cursorIndexOfLevelColor);
        }
        _item.setLevelColor(_tmpLevelColor);
        final String _tmpQuestion;
        if (_cursor.isNull(_cursorIndexOfQuestion)) {
          _tmpQuestion = null;
        } else {
          _tmpQuestion = _cursor.getString(_cursorIndexOfQuestion);
        }
        _item.setQuestion(_tmpQuestion);
        final String _tmpAnswer1;
        if (_cursor.isNull(_cursorIndexOfAnswer1)) {
          _tmpAnswer1 = null;
        } else {
          _tmpAnswer1 = _cursor.getString(_cursorIndexOfAnswer1);
        }
        _item.setAnswer1(_tmpAnswer1);
        final String _tmpAnswer2;
        if (_cursor.isNull(_cursorIndexOfAnswer2)) {
          _tmpAnswer2 = null;
        } else {
          _tmpAnswer2 = _cursor.getString(_cursorIndexOfAnswer2);
        }
        _item.setAnswer2(_tmpAnswer2);
        final String _tmpAnswer3;
        if (_cursor.isNull(_cursorIndexOfAnswer3)) {
          _tmpAnswer3 = null;
        } else {
          _tmpAnswer3 = _cursor.getString(_cursorIndexOfAnswer3);
        }
        _item.setAnswer3(_tmpAnswer3);
        final String _tmpAnswer4;
        if (_cursor.isNull(_cursorIndexOfAnswer4)) {
          _tmpAnswer4 = null;
        } else {
          _tmpAnswer4 = _cursor.getString(_cursorIndexOfAnswer4);
        }
        _item.setAnswer4(_tmpAnswer4);
        final int _tmpCorrectAnswer;
        // Read as int to match the entity's setter; the same int value was stored through a long
        // bind.
        _tmpCorrectAnswer = _cursor.getInt(_cursorIndexOfCorrectAnswer);
        _item.setCorrectAnswer(_tmpCorrectAnswer);
        final String _tmpImageHmsContentId;
        if (_cursor.isNull(_cursorIndexOfImageHmsContentId)) {
          _tmpImageHmsContentId = null;
        } else {
          _tmpImageHmsContentId = _cursor.getString(_cursorIndexOfImageHmsContentId);
        }
        _item.setImageHmsContentId(_tmpImageHmsContentId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // Runs even if mapping throws: the cursor is closed and the query goes back to its pool, so
      // _stmt must not be used after this.
      _stmt.release();
    }
  }

  /**
   * Looks up one question for a place and level name.
   */
  @Override
  public QuizLevelQuestion loadQuizLevelQuestionsFor(final long placeId, final String levelName) {
    // Without ORDER BY, LIMIT 1 leaves SQLite to choose among several matching rows.
    final String _sql = "SELECT * FROM quiz_level_questions WHERE placeId = ? AND levelName = ? LIMIT 1";
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, placeId);
    _argIndex = 2;
    // A null levelName binds NULL, which levelName = ? cannot match, so the result is null even if
    // rows with a NULL levelName exist.
    if (levelName == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, levelName);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfPlaceId = CursorUtil.getColumnIndexOrThrow(_cursor, "placeId");
      final int _cursorIndexOfLevelName = CursorUtil.getColumnIndexOrThrow(_cursor, "levelName");
      final int _cursorIndexOfLevelColor = CursorUtil.getColumnIndexOrThrow(_cursor, "levelColor");
      final int _cursorIndexOfQuestion = CursorUtil.getColumnIndexOrThrow(_cursor, "question");
      final int _cursorIndexOfAnswer1 = CursorUtil.getColumnIndexOrThrow(_cursor, "answer1");
      final int _cursorIndexOfAnswer2 = CursorUtil.getColumnIndexOrThrow(_cursor, "answer2");
      final int _cursorIndexOfAnswer3 = CursorUtil.getColumnIndexOrThrow(_cursor, "answer3");
      final int _cursorIndexOfAnswer4 = CursorUtil.getColumnIndexOrThrow(_cursor, "answer4");
      final int _cursorIndexOfCorrectAnswer = CursorUtil.getColumnIndexOrThrow(_cursor, "correctAnswer");
      final int _cursorIndexOfImageHmsContentId = CursorUtil.getColumnIndexOrThrow(_cursor, "imageHmsContentId");
      final QuizLevelQuestion _result;
      // moveToFirst returns false on an empty cursor, and that is the only path to a null result.
      if (_cursor.moveToFirst()) {
        _result = new QuizLevelQuestion();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _result.setId(_tmpId);
        final long _tmpPlaceId;
        _tmpPlaceId = _cursor.getLong(_cursorIndexOfPlaceId);
        _result.setPlaceId(_tmpPlaceId);
        final String _tmpLevelName;
        if (_cursor.isNull(_cursorIndexOfLevelName)) {
          _tmpLevelName = null;
        } else {
          _tmpLevelName = _cursor.getString(_cursorIndexOfLevelName);
        }
        _result.setLevelName(_tmpLevelName);
        final String _tmpLevelColor;
        if (_cursor.isNull(_cursorIndexOfLevelColor)) {
          _tmpLevelColor = null;
        } else {
          _tmpLevelColor = _cursor.getString(_cursorIndexOfLevelColor);
        }
        _result.setLevelColor(_tmpLevelColor);
        final String _tmpQuestion;
        if (_cursor.isNull(_cursorIndexOfQuestion)) {
          _tmpQuestion = null;
        } else {
          _tmpQuestion = _cursor.getString(_cursorIndexOfQuestion);
        }
        _result.setQuestion(_tmpQuestion);
        final String _tmpAnswer1;
        if (_cursor.isNull(_cursorIndexOfAnswer1)) {
          _tmpAnswer1 = null;
        } else {
          _tmpAnswer1 = _cursor.getString(_cursorIndexOfAnswer1);
        }
        _result.setAnswer1(_tmpAnswer1);
        final String _tmpAnswer2;
        if (_cursor.isNull(_cursorIndexOfAnswer2)) {
          _tmpAnswer2 = null;
        } else {
          _tmpAnswer2 = _cursor.getString(_cursorIndexOfAnswer2);
        }
        _result.setAnswer2(_tmpAnswer2);
        final String _tmpAnswer3;
        if (_cursor.isNull(_cursorIndexOfAnswer3)) {
          _tmpAnswer3 = null;
        } else {
          _tmpAnswer3 = _cursor.getString(_cursorIndexOfAnswer3);
        }
        _result.setAnswer3(_tmpAnswer3);
        final String _tmpAnswer4;
        if (_cursor.isNull(_cursorIndexOfAnswer4)) {
          _tmpAnswer4 = null;
        } else {
          _tmpAnswer4 = _cursor.getString(_cursorIndexOfAnswer4);
        }
        _result.setAnswer4(_tmpAnswer4);
        final int _tmpCorrectAnswer;
        _tmpCorrectAnswer = _cursor.getInt(_cursorIndexOfCorrectAnswer);
        _result.setCorrectAnswer(_tmpCorrectAnswer);
        final String _tmpImageHmsContentId;
        if (_cursor.isNull(_cursorIndexOfImageHmsContentId)) {
          _tmpImageHmsContentId = null;
        } else {
          _tmpImageHmsContentId = _cursor.getString(_cursorIndexOfImageHmsContentId);
        }
        _result.setImageHmsContentId(_tmpImageHmsContentId);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _stmt.release();
    }
  }

  /**
   * Each element is updated by its id in one transaction. An element whose id matches no row is
   * passed over, while an exception from any element undoes them all.
   */
  @Override
  public void updateAll(final QuizLevelQuestion... quizLevelQuestions) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfQuizLevelQuestion.handleMultiple(quizLevelQuestions);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * The IN list is built at run time because the placeholder count depends on the list size.
   * Example: placeIds [3, 8, 8] gives WHERE placeId IN (?,?,?) with 3, 8 and 8 bound at positions
   * 1 to 3. The repeated 8 does not duplicate any rows.
   */
  @Override
  public List<QuizLevelQuestion> loadQuizLevelQuestions(final List<Long> placeIds) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM quiz_level_questions WHERE placeId IN (");
    // placeIds must not be null, since its size is read first. An empty list produces IN (), which
    // SQLite accepts and which matches nothing.
    final int _inputSize = placeIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The 0 adds no fixed parameters beyond the list, so the argument count equals the number of
    // placeholders.
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, 0 + _inputSize);
    int _argIndex = 1;
    for (Long _item : placeIds) {
      // A null element is bound as NULL, which IN never matches, so it adds no rows.
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindLong(_argIndex, _item);
      }
      // Advanced for every element, null or not, so each value stays aligned with its own
      // placeholder.
      _argIndex++;
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfPlaceId = CursorUtil.getColumnIndexOrThrow(_cursor, "placeId");
      final int _cursorIndexOfLevelName = CursorUtil.getColumnIndexOrThrow(_cursor, "levelName");
      final int _cursorIndexOfLevelColor = CursorUtil.getColumnIndexOrThrow(_cursor, "levelColor");
      final int _cursorIndexOfQuestion = CursorUtil.getColumnIndexOrThrow(_cursor, "question");
      final int _cursorIndexOfAnswer1 = CursorUtil.getColumnIndexOrThrow(_cursor, "answer1");
      final int _cursorIndexOfAnswer2 = CursorUtil.getColumnIndexOrThrow(_cursor, "answer2");
      final int _cursorIndexOfAnswer3 = CursorUtil.getColumnIndexOrThrow(_cursor, "answer3");
      final int _cursorIndexOfAnswer4 = CursorUtil.getColumnIndexOrThrow(_cursor, "answer4");
      final int _cursorIndexOfCorrectAnswer = CursorUtil.getColumnIndexOrThrow(_cursor, "correctAnswer");
      final int _cursorIndexOfImageHmsContentId = CursorUtil.getColumnIndexOrThrow(_cursor, "imageHmsContentId");
      final List<QuizLevelQuestion> _result = new ArrayList<QuizLevelQuestion>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final QuizLevelQuestion _item_1 = new QuizLevelQuestion();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item_1.setId(_tmpId);
        final long _tmpPlaceId;
        _tmpPlaceId = _cursor.getLong(_cursorIndexOfPlaceId);
        _item_1.setPlaceId(_tmpPlaceId);
        final String _tmpLevelName;
        if (_cursor.isNull(_cursorIndexOfLevelName)) {
          _tmpLevelName = null;
        } else {
          _tmpLevelName = _cursor.getString(_cursorIndexOfLevelName);
        }
        _item_1.setLevelName(_tmpLevelName);
        final String _tmpLevelColor;
        if (_cursor.isNull(_cursorIndexOfLevelColor)) {
          _tmpLevelColor = null;
        } else {
          _tmpLevelColor = _cursor.getString(_cursorIndexOfLevelColor);
        }
        _item_1.setLevelColor(_tmpLevelColor);
        final String _tmpQuestion;
        if (_cursor.isNull(_cursorIndexOfQuestion)) {
          _tmpQuestion = null;
        } else {
          _tmpQuestion = _cursor.getString(_cursorIndexOfQuestion);
        }
        _item_1.setQuestion(_tmpQuestion);
        final String _tmpAnswer1;
        if (_cursor.isNull(_cursorIndexOfAnswer1)) {
          _tmpAnswer1 = null;
        } else {
          _tmpAnswer1 = _cursor.getString(_cursorIndexOfAnswer1);
        }
        _item_1.setAnswer1(_tmpAnswer1);
        final String _tmpAnswer2;
        if (_cursor.isNull(_cursorIndexOfAnswer2)) {
          _tmpAnswer2 = null;
        } else {
          _tmpAnswer2 = _cursor.getString(_cursorIndexOfAnswer2);
        }
        _item_1.setAnswer2(_tmpAnswer2);
        final String _tmpAnswer3;
        if (_cursor.isNull(_cursorIndexOfAnswer3)) {
          _tmpAnswer3 = null;
        } else {
          _tmpAnswer3 = _cursor.getString(_cursorIndexOfAnswer3);
        }
        _item_1.setAnswer3(_tmpAnswer3);
        final String _tmpAnswer4;
        if (_cursor.isNull(_cursorIndexOfAnswer4)) {
          _tmpAnswer4 = null;
        } else {
          _tmpAnswer4 = _cursor.getString(_cursorIndexOfAnswer4);
        }
        _item_1.setAnswer4(_tmpAnswer4);
        final int _tmpCorrectAnswer;
        _tmpCorrectAnswer = _cursor.getInt(_cursorIndexOfCorrectAnswer);
        _item_1.setCorrectAnswer(_tmpCorrectAnswer);
        final String _tmpImageHmsContentId;
        if (_cursor.isNull(_cursorIndexOfImageHmsContentId)) {
          _tmpImageHmsContentId = null;
        } else {
          _tmpImageHmsContentId = _cursor.getString(_cursorIndexOfImageHmsContentId);
        }
        _item_1.setImageHmsContentId(_tmpImageHmsContentId);
        _result.add(_item_1);
      }
      // Rows for all requested places come back in one unordered list; each item's placeId shows
      // which place it belongs to.
      return _result;
    } finally {
      _cursor.close();
      _stmt.release();
    }
  }
}
