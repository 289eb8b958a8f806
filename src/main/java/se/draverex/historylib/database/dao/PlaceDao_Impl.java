/*
 * Maps Place objects to and from rows of the places table for the PlaceDao interface, using
 * explicit SQL and binding every column by hand. The constructor builds three adapters over one
 * shared RoomDatabase: an insert, a delete keyed on id, and an update that rewrites all 39 columns
 * of the row whose id matches. The four write methods each run their adapter inside a transaction
 * that commits only if the adapter call returns normally. The seven read methods acquire a pooled
 * query, bind their arguments, open a cursor and look up every column index by name. They then
 * copy each row field by field into a new Place, turning stored integers into booleans, passing
 * the place type and openAfterList through converters, and always closing the cursor and releasing
 * the query in a finally block.
 */
package se.draverex.historylib.database.dao;

import android.database.Cursor;

import androidx.room.util.DBUtil;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import se.draverex.historylib.database.converters.ArrayListConverter;
import se.draverex.historylib.database.converters.PlaceTypeConverter;
import se.draverex.historylib.database.entity.Place;
import se.draverex.historylib.enums.PlaceType;

/**
 * Holds no mutable state of its own: the four fields are final and set once in the constructor, so
 * what each method does depends only on its arguments and on what the places table holds at the
 * time of the call. Write methods go through the adapters; read methods build their own statements
 * each time and map rows with the same field-by-field sequence in every reader.
 */
@SuppressWarnings("unchecked")
public final class PlaceDao_Impl implements PlaceDao {
  /**
   * The single database every statement here runs against. The three adapters are built on this
   * same instance, so their writes take part in the transactions that insertAll, insert, delete
   * and update open on it, and a rollback in one of those methods undoes the adapter's work.
   */
  private final RoomDatabase __db;

  /**
   * Carries the INSERT OR ABORT text from createQuery and the bind logic that fills its 39
   * placeholders from a Place; insertAll uses it for a whole array and insert for a single row
   * whose new rowid is returned.
   */
  private final EntityInsertionAdapter<Place> __insertionAdapterOfPlace;

  /**
   * Deletes by the id column only; bind reads nothing from the Place except getId, so every other
   * field of the argument is ignored.
   */
  private final EntityDeletionOrUpdateAdapter<Place> __deletionAdapterOfPlace;

  /**
   * Rewrites all stored columns of one row, located by id; it is run through handle, the same
   * entry point as the deletion adapter, which executes the statement once per bound entity.
   */
  private final EntityDeletionOrUpdateAdapter<Place> __updateAdapterOfPlace;

  /**
   * Creates the three adapters against the given database. No SQL is executed here; createQuery
   * only supplies the text each adapter prepares when it first needs a statement, so building a
   * PlaceDao_Impl touches neither the table nor its schema.
   */
  public PlaceDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPlace = new EntityInsertionAdapter<Place>(__db) {
      @Override
      public String createQuery() {
        // The column list fixes the bind indexes used in bind below: index 1 is id, 2 title, 3
        // sound, and so on up to 39 remoteControlOnly, so a column added, removed or moved here
        // must be matched in bind, in the update SQL and in every reader. OR ABORT makes a
        // constraint conflict throw and undo the failing statement, which in turn leaves the
        // calling method's transaction without its success flag.
        return "INSERT OR ABORT INTO `places` (`id`,`title`,`sound`,`latitude`,`longitude`,`radius`,`htmlcontent`,`qrid`,`isinfoplace`,`mapicon_id`,`autoplay`,`ordernumber`,`comppoints`,`tourId`,`place_type_id`,`numpadId`,`hmsPlaceId`,`sfxAudio`,`sfxRepeat`,`sfxVolumeFade`,`presentationNumber`,`mapiconNextContentId`,`mapiconNextColor`,`mapiconVisitedContentId`,`mapiconActiveContentId`,`mapiconActiveColor`,`gpsPolygon`,`polyCoords`,`sfxFade`,`openAfterList`,`activationAreaColor`,`activationAreaBorderColor`,`dominant`,`fadeSfxVolume`,`audioPlayerMode`,`isPlaceWithoutHTMLContent`,`eitherHmsPlaceId`,`quizQuestionHtml`,`remoteControlOnly`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Place value) {
        // Because the VALUES list wraps this placeholder in nullif(?, 0), an id of 5 is stored as
        // 5 while an id of 0 reaches SQLite as NULL; for an integer primary key SQLite then
        // assigns the next rowid, which insert returns to the caller.
        stmt.bindLong(1, value.getId());
        // Every nullable string in this method follows one pattern: a null field binds SQL NULL,
        // anything else binds as text, so bindString is never handed a null value.
        if (value.getTitle() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTitle());
        }
        if (value.getSound() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getSound());
        }
        // Coordinates go in as doubles with no range check, so whatever latitude and longitude the
        // Place holds, even values outside plus or minus 90 and 180, are written unchanged.
        stmt.bindDouble(4, value.getLatitude());
        stmt.bindDouble(5, value.getLongitude());
        // Int fields such as radius widen to long for bindLong without any change in value: a
        // radius of 25 is stored as the integer 25.
        stmt.bindLong(6, value.getRadius());
        if (value.getHtmlContent() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getHtmlContent());
        }
        stmt.bindLong(8, value.getQrId());
        final int _tmp;
        // Booleans are written as integers, true as 1 and false as 0; every reader below maps them
        // back with a != 0 test, so this 1/0 encoding and that test must stay paired.
        _tmp = value.isInfoPlace() ? 1 : 0;
        stmt.bindLong(9, _tmp);
        // The map icon id is text, not a number, so it follows the nullable-string pattern and an
        // absent icon is stored as NULL.
        if (value.getMapIconId() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getMapIconId());
        }
        final int _tmp_1;
        _tmp_1 = value.isAutoPlay() ? 1 : 0;
        stmt.bindLong(11, _tmp_1);
        // Order number, comp points and tour id are primitives and are bound directly; they can
        // never be NULL in a row written by this adapter.
        stmt.bindLong(12, value.getOrderNumber());
        stmt.bindLong(13, value.getCompPoints());
        stmt.bindLong(14, value.getTourId());
        // The PlaceType enum is stored as the integer PlaceTypeConverter.toInt returns, and
        // readers turn it back with toPlaceType, so the two converter methods must map the same
        // numbers to the same types for a place's type to survive a round trip.
        stmt.bindLong(15, PlaceTypeConverter.toInt(value.getPlaceTypeId()));
        if (value.getNumpadId() == null) {
          stmt.bindNull(16);
        } else {
          // numpadId is written as text here, so the stored value for a numpad id of 12 is the
          // string "12".
          stmt.bindString(16, value.getNumpadId());
        }
        if (value.getHmsPlaceId() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getHmsPlaceId());
        }
        if (value.getSfxAudio() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getSfxAudio());
        }
        final int _tmp_3;
        _tmp_3 = value.isSfxRepeat() ? 1 : 0;
        stmt.bindLong(19, _tmp_3);
        final int _tmp_4;
        _tmp_4 = value.isSfxVolumeFade() ? 1 : 0;
        stmt.bindLong(20, _tmp_4);
        // presentationNumber is a plain int bound by widening to long, like radius and order
        // number.
        stmt.bindLong(21, value.getPresentationNumber());
        if (value.getMapiconNextContentId() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getMapiconNextContentId());
        }
        if (value.getMapiconNextColor() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getMapiconNextColor());
        }
        if (value.getMapiconVisitedContentId() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getMapiconVisitedContentId());
        }
        if (value.getMapiconActiveContentId() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getMapiconActiveContentId());
        }
        if (value.getMapiconActiveColor() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.getMapiconActiveColor());
        }
        final int _tmp_5;
        // gpsPolygon is the fifth boolean in this bind sequence and uses the same 1/0 encoding;
        // the polygon coordinates themselves follow as a separate nullable string at index 28.
        _tmp_5 = value.isGpsPolygon() ? 1 : 0;
        stmt.bindLong(27, _tmp_5);
        if (value.getPolyCoords() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, value.getPolyCoords());
        }
        // sfxFade and later fadeSfxVolume are ints bound directly, so zero is a stored value here,
        // not an absent one.
        stmt.bindLong(29, value.getSfxFade());
        final String _tmp_6;
        // openAfterList is the only field turned into one string by ArrayListConverter before
        // binding; if the converter returns null, the column receives SQL NULL rather than any
        // text.
        _tmp_6 = ArrayListConverter.fromArrayList(value.getOpenAfterList());
        if (_tmp_6 == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindString(30, _tmp_6);
        }
        if (value.getActivationAreaColor() == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindString(31, value.getActivationAreaColor());
        }
        if (value.getActivationAreaBorderColor() == null) {
          stmt.bindNull(32);
        } else {
          stmt.bindString(32, value.getActivationAreaBorderColor());
        }
        final int _tmp_7;
        _tmp_7 = value.isDominant() ? 1 : 0;
        // The dominant flag at index 33 uses the same 1/0 encoding as the other booleans.
        stmt.bindLong(33, _tmp_7);
        stmt.bindLong(34, value.getFadeSfxVolume());
        if (value.getAudioPlayerMode() == null) {
          stmt.bindNull(35);
        } else {
          stmt.bindString(35, value.getAudioPlayerMode());
        }
        final int _tmp_8;
        _tmp_8 = value.isPlaceWithoutHTMLContent() ? 1 : 0;
        stmt.bindLong(36, _tmp_8);
        if (value.getEitherHmsPlaceId() == null) {
          stmt.bindNull(37);
        } else {
          stmt.bindString(37, value.getEitherHmsPlaceId());
        }
        if (value.getQuizQuestionHtml() == null) {
          stmt.bindNull(38);
        } else {
          stmt.bindString(38, value.getQuizQuestionHtml());
        }
        final int _tmp_9;
        _tmp_9 = value.isRemoteControlOnly() ? 1 : 0;
        // Index 39 is the last of the 39 placeholders in VALUES and matches remoteControlOnly, the
        // last column named in createQuery.
        stmt.bindLong(39, _tmp_9);
      }
    };
    // Removes one row by id; a Place whose id is not in the table deletes nothing and raises no
    // error, and the count of removed rows is not passed back by delete.
    this.__deletionAdapterOfPlace = new EntityDeletionOrUpdateAdapter<Place>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `places` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Place value) {
        // Only getId is read, so a Place built with just the right id is enough to remove the
        // stored row regardless of its other fields.
        stmt.bindLong(1, value.getId());
      }
    };
    // Writes every field of a Place over the stored row with the same id; the bind order below
    // must match the SET list exactly, column for column.
    this.__updateAdapterOfPlace = new EntityDeletionOrUpdateAdapter<Place>(__db) {
      @Override
      public String createQuery() {
        // The SET list repeats the insert's 39 columns in the same order, so indexes 1 to 39 bind
        // exactly as in the insert adapter and the 40th placeholder is the WHERE clause. UPDATE OR
        // ABORT throws on a constraint conflict, which then rolls back the transaction opened by
        // update.
        return "UPDATE OR ABORT `places` SET `id` = ?,`title` = ?,`sound` = ?,`latitude` = ?,`longitude` = ?,`radius` = ?,`htmlcontent` = ?,`qrid` = ?,`isinfoplace` = ?,`mapicon_id` = ?,`autoplay` = ?,`ordernumber` = ?,`comppoints` = ?,`tourId` = ?,`place_type_id` = ?,`numpadId` = ?,`hmsPlaceId` = ?,`sfxAudio` = ?,`sfxRepeat` = ?,`sfxVolumeFade` = ?,`presentationNumber` = ?,`mapiconNextContentId` = ?,`mapiconNextColor` = ?,`mapiconVisitedContentId` = ?,`mapiconActiveContentId` = ?,`mapiconActiveColor` = ?,`gpsPolygon` = ?,`polyCoords` = ?,`sfxFade` = ?,`openAfterList` = ?,`activationAreaColor` = ?,`activationAreaBorderColor` = ?,`dominant` = ?,`fadeSfxVolume` = ?,`audioPlayerMode` = ?,`isPlaceWithoutHTMLContent` = ?,`eitherHmsPlaceId` = ?,`quizQuestionHtml` = ?,`remoteControlOnly` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Place value) {
        // SET id = ? receives the same getId value that index 40 uses to find the row, so this
        // path rewrites the id with its own value and never moves a row to a new key.
        stmt.bindLong(1, value.getId());
        // From here to index 39 the steps mirror the insert adapter field for field, including the
        // null checks and the 1/0 boolean encoding; a change to one list of binds needs the same
        // change in the other.
        if (value.getTitle() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTitle());
        }
        if (value.getSound() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getSound());
        }
        stmt.bindDouble(4, value.getLatitude());
        stmt.bindDouble(5, value.getLongitude());
        stmt.bindLong(6, value.getRadius());
        if (value.getHtmlContent() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getHtmlContent());
        }
        stmt.bindLong(8, value.getQrId());
        final int _tmp;
        _tmp = value.isInfoPlace() ? 1 : 0;
        stmt.bindLong(9, _tmp);
        if (value.getMapIconId() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getMapIconId());
        }
        final int _tmp_1;
        _tmp_1 = value.isAutoPlay() ? 1 : 0;
        stmt.bindLong(11, _tmp_1);
        stmt.bindLong(12, value.getOrderNumber());
        stmt.bindLong(13, value.getCompPoints());
        stmt.bindLong(14, value.getTourId());
        // The type is converted with the same toInt call as on insert, so an update stores a
        // place's type in the form the readers expect.
        stmt.bindLong(15, PlaceTypeConverter.toInt(value.getPlaceTypeId()));
        if (value.getNumpadId() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getNumpadId());
        }
        if (value.getHmsPlaceId() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getHmsPlaceId());
        }
        if (value.getSfxAudio() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getSfxAudio());
        }
        final int _tmp_3;
        _tmp_3 = value.isSfxRepeat() ? 1 : 0;
        stmt.bindLong(19, _tmp_3);
        final int _tmp_4;
        _tmp_4 = value.isSfxVolumeFade() ? 1 : 0;
        stmt.bindLong(20, _tmp_4);
        stmt.bindLong(21, value.getPresentationNumber());
        if (value.getMapiconNextContentId() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getMapiconNextContentId());
        }
        if (value.getMapiconNextColor() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getMapiconNextColor());
        }
        if (value.getMapiconVisitedContentId() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getMapiconVisitedContentId());
        }
        if (value.getMapiconActiveContentId() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getMapiconActiveContentId());
        }
        if (value.getMapiconActiveColor() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.getMapiconActiveColor());
        }
        final int _tmp_5;
        _tmp_5 = value.isGpsPolygon() ? 1 : 0;
        stmt.bindLong(27, _tmp_5);
        if (value.getPolyCoords() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, value.getPolyCoords());
        }
        stmt.bindLong(29, value.getSfxFade());
        final String _tmp_6;
        // As on insert, openAfterList is serialized by ArrayListConverter, and a null
        // serialization clears the column to NULL instead of keeping the old value.
        _tmp_6 = ArrayListConverter.fromArrayList(value.getOpenAfterList());
        if (_tmp_6 == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindString(30, _tmp_6);
        }
        if (value.getActivationAreaColor() == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindString(31, value.getActivationAreaColor());
        }
        if (value.getActivationAreaBorderColor() == null) {
          stmt.bindNull(32);
        } else {
          stmt.bindString(32, value.getActivationAreaBorderColor());
        }
        final int _tmp_7;
        _tmp_7 = value.isDominant() ? 1 : 0;
        stmt.bindLong(33, _tmp_7);
        stmt.bindLong(34, value.getFadeSfxVolume());
        if (value.getAudioPlayerMode() == null) {
          stmt.bindNull(35);
        } else {
          stmt.bindString(35, value.getAudioPlayerMode());
        }
        final int _tmp_8;
        _tmp_8 = value.isPlaceWithoutHTMLContent() ? 1 : 0;
        stmt.bindLong(36, _tmp_8);
        if (value.getEitherHmsPlaceId() == null) {
          stmt.bindNull(37);
        } else {
          stmt.bindString(37, value.getEitherHmsPlaceId());
        }
        if (value.getQuizQuestionHtml() == null) {
          stmt.bindNull(38);
        } else {
          stmt.bindString(38, value.getQuizQuestionHtml());
        }
        final int _tmp_9;
        _tmp_9 = value.isRemoteControlOnly() ? 1 : 0;
        stmt.bindLong(39, _tmp_9);
        // Index 40 selects the row: a Place with id 7 rewrites only the row whose id is 7, and if
        // no such row exists the statement changes zero rows without any error.
        stmt.bindLong(40, value.getId());
      }
    };
  }

  /**
   * Returns an empty list, meaning the database need not supply any converter instances to this
   * class; both converters it uses are called through static methods.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  /**
   * Inserts every given place in one transaction. setTransactionSuccessful runs only after the
   * last row is written, so if any row fails, for example by a conflict under OR ABORT,
   * endTransaction rolls back the rows already written in this call. Called with no arguments, it
   * opens a transaction and commits without writing anything.
   */
  @Override
  public void insertAll(final Place... places) {
    // Fails fast if called while a suspending Room transaction is active, where a blocking call
    // like this one is not allowed; each read and write method in the class performs this check
    // before it touches the database.
    __db.assertNotSuspendingTransaction();
    // The begin, try, mark-successful, finally-end shape makes endTransaction run exactly once
    // whatever happens; it commits only if the success flag was set, and otherwise rolls back.
    __db.beginTransaction();
    try {
      // The adapter binds and executes the insert once per array element, in array order, so with
      // three places and a conflict on the second, the first is also undone by the rollback.
      __insertionAdapterOfPlace.insert(places);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Inserts one place and returns the rowid SQLite reports for the new row. When the Place carried
   * id 0, this is the number SQLite chose, so callers use the returned value to learn the stored
   * id.
   */
  @Override
  public long insert(final Place place) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The rowid is captured before commit; because the success flag is set before the return,
      // the finally block still commits the row when control leaves the method.
      long _result = __insertionAdapterOfPlace.insertAndReturnId(place);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Removes the row matching place.getId() in its own transaction. handle's affected-row count is
   * dropped, so the caller cannot tell whether a row with that id existed.
   */
  @Override
  public void delete(final Place place) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle binds the id and runs the DELETE once; an exception here skips the success flag and
      // endTransaction rolls back.
      __deletionAdapterOfPlace.handle(place);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Rewrites the stored row with all current field values of the Place, found by its id. A missing
   * row is a silent no-op since handle's count is discarded, while a constraint conflict throws
   * and endTransaction rolls the change back.
   */
  @Override
  public void update(final Place place) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle runs the UPDATE once for this entity, binding indexes 1 to 40 through the update
      // adapter's bind.
      __updateAdapterOfPlace.handle(place);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns every stored place in whatever order SQLite yields, since the query has no ORDER BY;
   * an empty table gives an empty list, never null.
   */
  @Override
  public List<Place> getAll() {
    final String _sql = "SELECT * FROM places";
    // acquire hands out a pooled query object sized for zero arguments; it has to be given back
    // with release, which the finally block does after the cursor is closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // The false argument asks DBUtil not to copy the cursor into memory, and null passes no
    // cancellation signal, so the query cannot be cancelled once started and runs on the calling
    // thread.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are found once, by name, before any row is read, then reused for every
      // row; getColumnIndexOrThrow throws if a column is missing, so the table must have all 39
      // columns the mapping below reads.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfSound = CursorUtil.getColumnIndexOrThrow(_cursor, "sound");
      final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
      final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
      final int _cursorIndexOfRadius = CursorUtil.getColumnIndexOrThrow(_cursor, "radius");
      final int _cursorIndexOfHtmlContent = CursorUtil.getColumnIndexOrThrow(_cursor, "htmlcontent");
      final int _cursorIndexOfQrId = CursorUtil.getColumnIndexOrThrow(_cursor, "qrid");
      final int _cursorIndexOfIsInfoPlace = CursorUtil.getColumnIndexOrThrow(_cursor, "isinfoplace");
      final int _cursorIndexOfMapIconId = CursorUtil.getColumnIndexOrThrow(_cursor, "mapicon_id");
      final int _cursorIndexOfAutoPlay = CursorUtil.getColumnIndexOrThrow(_cursor, "autoplay");
      final int _cursorIndexOfOrderNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "ordernumber");
      final int _cursorIndexOfCompPoints = CursorUtil.getColumnIndexOrThrow(_cursor, "comppoints");
      final int _cursorIndexOfTourId = CursorUtil.getColumnIndexOrThrow(_cursor, "tourId");
      final int _cursorIndexOfPlaceTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "place_type_id");
      final int _cursorIndexOfNumpadId = CursorUtil.getColumnIndexOrThrow(_cursor, "numpadId");
      final int _cursorIndexOfHmsPlaceId = CursorUtil.getColumnIndexOrThrow(_cursor, "hmsPlaceId");
      final int _cursorIndexOfSfxAudio = CursorUtil.getColumnIndexOrThrow(_cursor, "sfxAudio");
      final int _cursorIndexOfSfxRepeat = CursorUtil.getColumnIndexOrThrow(_cursor, "sfxRepeat");
      final int _cursorIndexOfSfxVolumeFade = CursorUtil.getColumnIndexOrThrow(_cursor, "sfxVolumeFade");
      final int _cursorIndexOfPresentationNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "presentationNumber");
      final int _cursorIndexOfMapiconNextContentId = CursorUtil.getColumnIndexOrThrow(_cursor, "mapiconNextContentId");
      final int _cursorIndexOfMapiconNextColor = CursorUtil.getColumnIndexOrThrow(_cursor, "mapiconNextColor");
      final int _cursorIndexOfMapiconVisitedContentId = CursorUtil.getColumnIndexOrThrow(_cursor, "mapiconVisitedContentId");
      final int _cursorIndexOfMapiconActiveContentId = CursorUtil.getColumnIndexOrThrow(_cursor, "mapiconActiveContentId");
      final int _cursorIndexOfMapiconActiveColor = CursorUtil.getColumnIndexOrThrow(_cursor, "mapiconActiveColor");
      final int _cursorIndexOfGpsPolygon = CursorUtil.getColumnIndexOrThrow(_cursor, "gpsPolygon");
      final int _cursorIndexOfPolyCoords = CursorUtil.getColumnIndexOrThrow(_cursor, "polyCoords");
      final int _cursorIndexOfSfxFade = CursorUtil.getColumnIndexOrThrow(_cursor, "sfxFade");
      final int _cursorIndexOfOpenAfterList = CursorUtil.getColumnIndexOrThrow(_cursor, "openAfterList");
      final int _cursorIndexOfActivationAreaColor = CursorUtil.getColumnIndexOrThrow(_cursor, "activationAreaColor");
      final int _cursorIndexOfActivationAreaBorderColor = CursorUtil.getColumnIndexOrThrow(_cursor, "activationAreaBorderColor");
      final int _cursorIndexOfDominant = CursorUtil.getColumnIndexOrThrow(_cursor, "dominant");
      final int _cursorIndexOfFadeSfxVolume = CursorUtil.getColumnIndexOrThrow(_cursor, "fadeSfxVolume");
      final int _cursorIndexOfAudioPlayerMode = CursorUtil.getColumnIndexOrThrow(_cursor, "audioPlayerMode");
      final int _cursorIndexOfIsPlaceWithoutHTMLContent = CursorUtil.getColumnIndexOrThrow(_cursor, "isPlaceWithoutHTMLContent");
      final int _cursorIndexOfEitherHmsPlaceId = CursorUtil.getColumnIndexOrThrow(_cursor, "eitherHmsPlaceId");
      final int _cursorIndexOfQuizQuestionHtml = CursorUtil.getColumnIndexOrThrow(_cursor, "quizQuestionHtml");
      final int _cursorIndexOfRemoteControlOnly = CursorUtil.getColumnIndexOrThrow(_cursor, "remoteControlOnly");
      // The list is presized to the cursor's row count: with 3 rows the capacity is 3 and the loop
      // adds exactly 3 Place objects.
      final List<Place> _result = new ArrayList<Place>(_cursor.getCount());
      // moveToNext starts before the first row and returns false after the last, so each row is
      // visited exactly once and an empty result skips the loop entirely.
      while(_cursor.moveToNext()) {
        final Place _item;
        // A fresh Place per row means list entries share no objects with each other, and every
        // field is set through its setter from the current row.
        _item = new Place();
        final long _tmpId;
        // id is read with getLong into a primitive with no isNull check; only the string columns
        // get a NULL test in this mapping.
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpTitle;
        // Nullable text columns are tested with isNull first, so a SQL NULL becomes a Java null
        // field instead of relying on what getString returns for NULL.
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        _item.setTitle(_tmpTitle);
        final String _tmpSound;
        if (_cursor.isNull(_cursorIndexOfSound)) {
          _tmpSound = null;
        } else {
          _tmpSound = _cursor.getString(_cursorIndexOfSound);
        }
        _item.setSound(_tmpSound);
        final double _tmpLatitude;
        _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
        _item.setLatitude(_tmpLatitude);
        final double _tmpLongitude;
        _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
        _item.setLongitude(_tmpLongitude);
        final int _tmpRadius;
        _tmpRadius = _cursor.getInt(_cursorIndexOfRadius);
        _item.setRadius(_tmpRadius);
        final String _tmpHtmlContent;
        if (_cursor.isNull(_cursorIndexOfHtmlContent)) {
          _tmpHtmlContent = null;
        } else {
          _tmpHtmlContent = _cursor.getString(_cursorIndexOfHtmlContent);
        }
        _item.setHtmlContent(_tmpHtmlContent);
        final int _tmpQrId;
        _tmpQrId = _cursor.getInt(_cursorIndexOfQrId);
        _item.setQrId(_tmpQrId);
        final boolean _tmpIsInfoPlace;
        final int _tmp;
        // Stored booleans come back through a != 0 test: 1 reads as true, 0 as false, and any
        // other integer, such as 2 or -1, also reads as true.
        _tmp = _cursor.getInt(_cursorIndexOfIsInfoPlace);
        _tmpIsInfoPlace = _tmp != 0;
        _item.setInfoPlace(_tmpIsInfoPlace);
        final String _tmpMapIconId;
        if (_cursor.isNull(_cursorIndexOfMapIconId)) {
          _tmpMapIconId = null;
        } else {
          _tmpMapIconId = _cursor.getString(_cursorIndexOfMapIconId);
        }
        _item.setMapIconId(_tmpMapIconId);
        final boolean _tmpAutoPlay;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfAutoPlay);
        _tmpAutoPlay = _tmp_1 != 0;
        _item.setAutoPlay(_tmpAutoPlay);
        final int _tmpOrderNumber;
        _tmpOrderNumber = _cursor.getInt(_cursorIndexOfOrderNumber);
        _item.setOrderNumber(_tmpOrderNumber);
        final int _tmpCompPoints;
        _tmpCompPoints = _cursor.getInt(_cursorIndexOfCompPoints);
        _item.setCompPoints(_tmpCompPoints);
        final long _tmpTourId;
        _tmpTourId = _cursor.getLong(_cursorIndexOfTourId);
        _item.setTourId(_tmpTourId);
        final PlaceType _tmpPlaceTypeId;
        // The stored integer goes to PlaceTypeConverter.toPlaceType with no null check, so what a
        // NULL or unfamiliar number becomes is decided entirely by that converter.
        _tmpPlaceTypeId = PlaceTypeConverter.toPlaceType(_cursor.getInt(_cursorIndexOfPlaceTypeId));
        _item.setPlaceTypeId(_tmpPlaceTypeId);
        final String _tmpNumpadId;
        if (_cursor.isNull(_cursorIndexOfNumpadId)) {
          _tmpNumpadId = null;
        } else {
          _tmpNumpadId = _cursor.getString(_cursorIndexOfNumpadId);
        }
        _item.setNumpadId(_tmpNumpadId);
        final String _tmpHmsPlaceId;
        if (_cursor.isNull(_cursorIndexOfHmsPlaceId)) {
          _tmpHmsPlaceId = null;
        } else {
          _tmpHmsPlaceId = _cursor.getString(_cursorIndexOfHmsPlaceId);
        }
        _item.setHmsPlaceId(_tmpHmsPlaceId);
        final String _tmpSfxAudio;
        if (_cursor.isNull(_cursorIndexOfSfxAudio)) {
          _tmpSfxAudio = null;
        } else {
          _tmpSfxAudio = _cursor.getString(_cursorIndexOfSfxAudio);
        }
        _item.setSfxAudio(_tmpSfxAudio);
        final boolean _tmpSfxRepeat;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfSfxRepeat);
        _tmpSfxRepeat = _tmp_3 != 0;
        _item.setSfxRepeat(_tmpSfxRepeat);
        final boolean _tmpSfxVolumeFade;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfSfxVolumeFade);
        _tmpSfxVolumeFade = _tmp_4 != 0;
        _item.setSfxVolumeFade(_tmpSfxVolumeFade);
        final int _tmpPresentationNumber;
        _tmpPresentationNumber = _cursor.getInt(_cursorIndexOfPresentationNumber);
        _item.setPresentationNumber(_tmpPresentationNumber);
        final String _tmpMapiconNextContentId;
        if (_cursor.isNull(_cursorIndexOfMapiconNextContentId)) {
          _tmpMapiconNextContentId = null;
        } else {
          _tmpMapiconNextContentId = _cursor.getString(_cursorIndexOfMapiconNextContentId);
        }
        _item.setMapiconNextContentId(_tmpMapiconNextContentId);
        final String _tmpMapiconNextColor;
        if (_cursor.isNull(_cursorIndexOfMapiconNextColor)) {
          _tmpMapiconNextColor = null;
        } else {
          _tmpMapiconNextColor = _cursor.getString(_cursorIndexOfMapiconNextColor);
        }
        _item.setMapiconNextColor(_tmpMapiconNextColor);
        final String _tmpMapiconVisitedContentId;
        if (_cursor.isNull(_cursorIndexOfMapiconVisitedContentId)) {
          _tmpMapiconVisitedContentId = null;
        } else {
          _tmpMapiconVisitedContentId = _cursor.getString(_cursorIndexOfMapiconVisitedContentId);
        }
        _item.setMapiconVisitedContentId(_tmpMapiconVisitedContentId);
        final String _tmpMapiconActiveContentId;
        if (_cursor.isNull(_cursorIndexOfMapiconActiveContentId)) {
          _tmpMapiconActiveContentId = null;
        } else {
          _tmpMapiconActiveContentId = _cursor.getString(_cursorIndexOfMapiconActiveContentId);
        }
        _item.setMapiconActiveContentId(_tmpMapiconActiveContentId);
        final String _tmpMapiconActiveColor;
        if (_cursor.isNull(_cursorIndexOfMapiconActiveColor)) {
          _tmpMapiconActiveColor = null;
        } else {
          _tmpMapiconActiveColor = _cursor.getString(_cursorIndexOfMapiconActiveColor);
        }
        _item.setMapiconActiveColor(_tmpMapiconActiveColor);
        final boolean _tmpGpsPolygon;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfGpsPolygon);
        _tmpGpsPolygon = _tmp_5 != 0;
        _item.setGpsPolygon(_tmpGpsPolygon);
        final String _tmpPolyCoords;
        if (_cursor.isNull(_cursorIndexOfPolyCoords)) {
          _tmpPolyCoords = null;
        } else {
          _tmpPolyCoords = _cursor.getString(_cursorIndexOfPolyCoords);
        }
        _item.setPolyCoords(_tmpPolyCoords);
        final int _tmpSfxFade;
        _tmpSfxFade = _cursor.getInt(_cursorIndexOfSfxFade);
        _item.setSfxFade(_tmpSfxFade);
        final ArrayList<String> _tmpOpenAfterList;
        final String _tmp_6;
        if (_cursor.isNull(_cursorIndexOfOpenAfterList)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _cursor.getString(_cursorIndexOfOpenAfterList);
        }
        // The raw openAfterList text, or null when the column is NULL, is passed to
        // ArrayListConverter.fromString in both cases, so that converter alone decides what a
        // missing list becomes in the Place.
        _tmpOpenAfterList = ArrayListConverter.fromString(_tmp_6);
        _item.setOpenAfterList(_tmpOpenAfterList);
        final String _tmpActivationAreaColor;
        if (_cursor.isNull(_cursorIndexOfActivationAreaColor)) {
          _tmpActivationAreaColor = null;
        } else {
          _tmpActivationAreaColor = _cursor.getString(_cursorIndexOfActivationAreaColor);
        }
        _item.setActivationAreaColor(_tmpActivationAreaColor);
        final String _tmpActivationAreaBorderColor;
        if (_cursor.isNull(_cursorIndexOfActivationAreaBorderColor)) {
          _tmpActivationAreaBorderColor = null;
        } else {
          _tmpActivationAreaBorderColor = _cursor.getString(_cursorIndexOfActivationAreaBorderColor);
        }
        _item.setActivationAreaBorderColor(_tmpActivationAreaBorderColor);
        final boolean _tmpDominant;
        final int _tmp_7;
        _tmp_7 = _cursor.getInt(_cursorIndexOfDominant);
        _tmpDominant = _tmp_7 != 0;
        _item.setDominant(_tmpDominant);
        final int _tmpFadeSfxVolume;
        _tmpFadeSfxVolume = _cursor.getInt(_cursorIndexOfFadeSfxVolume);
        _item.setFadeSfxVolume(_tmpFadeSfxVolume);
        final String _tmpAudioPlayerMode;
        if (_cursor.isNull(_cursorIndexOfAudioPlayerMode)) {
          _tmpAudioPlayerMode = null;
        } else {
          _tmpAudioPlayerMode = _cursor.getString(_cursorIndexOfAudioPlayerMode);
        }
        _item.setAudioPlayerMode(_tmpAudioPlayerMode);
        final boolean _tmpIsPlaceWithoutHTMLContent;
        final int _tmp_8;
        _tmp_8 = _cursor.getInt(_cursorIndexOfIsPlaceWithoutHTMLContent);
        _tmpIsPlaceWithoutHTMLContent = _tmp_8 != 0;
        _item.setPlaceWithoutHTMLContent(_tmpIsPlaceWithoutHTMLContent);
        final String _tmpEitherHmsPlaceId;
        if (_cursor.isNull(_cursorIndexOfEitherHmsPlaceId)) {
          _tmpEitherHmsPlaceId = null;
        } else {
          _tmpEitherHmsPlaceId = _cursor.getString(_cursorIndexOfEitherHmsPlaceId);
        }
        _item.setEitherHmsPlaceId(_tmpEitherHmsPlaceId);
        final String _tmpQuizQuestionHtml;
        if (_cursor.isNull(_cursorIndexOfQuizQuestionHtml)) {
          _tmpQuizQuestionHtml = null;
        } else {
          _tmpQuizQuestionHtml = _cursor.getString(_cursorIndexOfQuizQuestionHtml);
        }
        _item.setQuizQuestionHtml(_tmpQuizQuestionHtml);
        final boolean _tmpRemoteControlOnly;
        final int _tmp_9;
        _tmp_9 = _cursor.getInt(_cursorIndexOfRemoteControlOnly);
        _tmpRemoteControlOnly = _tmp_9 != 0;
        _item.setRemoteControlOnly(_tmpRemoteControlOnly);
        // Places are appended in cursor order, which is the order the caller receives.
        _result.add(_item);
      }
      return _result;
    } finally {
      // Cursor and pooled query are freed in the finally block even if a lookup or converter
      // throws, so a failure leaks neither; the cursor is closed before its query object returns
      // to the pool.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the place with the given id, or null when there is none; the cursor is positioned at
   * most once, with moveToFirst.
   */
  @Override
  public Place loadPlaceById(final long placeId) {
    // LIMIT 1 stops after the first match; id is the key both delete and update match on, so one
    // row at most is expected in any case.
    final String _sql = "SELECT * from places where id = ? LIMIT 1";
    // One argument slot is acquired and filled at index 1, the single question mark in the SQL.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The id is bound exactly as given; 0 gets no special treatment here and matches only a row
    // actually stored with id 0.
    _statement.bindLong(_argIndex, placeId);
    __db.assertNotSuspendingTransaction();
    // Reads run without the beginTransaction wrapper that the write methods use; the query sees
    // the table as it stands when the cursor is filled.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfSound = CursorUtil.getColumnIndexOrThrow(_cursor, "sound");
      final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
      final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
      final int _cursorIndexOfRadius = CursorUtil.getColumnIndexOrThrow(_cursor, "radius");
      final int _cursorIndexOfHtmlContent = CursorUtil.getColumnIndexOrThrow(_cursor, "htmlcontent");
      final int _cursorIndexOfQrId = CursorUtil.getColumnIndexOrThrow(_cursor, "qrid");
      final int _cursorIndexOfIsInfoPlace = CursorUtil.getColumnIndexOrThrow(_cursor, "isinfoplace");
      final int _cursorIndexOfMapIconId = CursorUtil.getColumnIndexOrThrow(_cursor, "mapicon_id");
      final int _cursorIndexOfAutoPlay = CursorUtil.getColumnIndexOrThrow(_cursor, "autoplay");
      final int _cursorIndexOfOrderNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "ordernumber");
      final int _cursorIndexOfCompPoints = CursorUtil.getColumnIndexOrThrow(_cursor, "comppoints");
      final int _cursorIndexOfTourId = CursorUtil.getColumnIndexOrThrow(_cursor, "tourId");
      final int _cursorIndexOfPlaceTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "place_type_id");
      final int _cursorIndexOfNumpadId = CursorUtil.getColumnIndexOrThrow(_cursor, "numpadId");
      final int _cursorIndexOfHmsPlaceId = CursorUtil.getColumnIndexOrThrow(_cursor, "hmsPlaceId");
      final int _cursorIndexOfSfxAudio = CursorUtil.getColumnIndexOrThrow(_cursor, "sfxAudio");
      final int _cursorIndexOfSfxRepeat = CursorUtil.getColumnIndexOrThrow(_cursor, "sfxRepeat");
      final int _cursorIndexOfSfxVolumeFade = CursorUtil.getColumnIndexOrThrow(_cursor, "sfxVolumeFade");
      final int _cursorIndexOfPresentationNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "presentationNumber");
      final int _cursorIndexOfMapiconNextContentId = CursorUtil.getColumnIndexOrThrow(_cursor, "mapiconNextContentId");
      final int _cursorIndexOfMapiconNextColor = CursorUtil.getColumnIndexOrThrow(_cursor, "mapiconNextColor");
      final int _cursorIndexOfMapiconVisitedContentId = CursorUtil.getColumnIndexOrThrow(_cursor, "mapiconVisitedContentId");
      final int _cursorIndexOfMapiconActiveContentId = CursorUtil.getColumnIndexOrThrow(_cursor, "mapiconActiveContentId");
      final int _cursorIndexOfMapiconActiveColor = CursorUtil.getColumnIndexOrThrow(_cursor, "mapiconActiveColor");
      final int _cursorIndexOfGpsPolygon = CursorUtil.getColumnIndexOrThrow(_cursor, "gpsPolygon");
      final int _cursorIndexOfPolyCoords = CursorUtil.getColumnIndexOrThrow(_cursor, "polyCoords");
      final int _cursorIndexOfSfxFade = CursorUtil.getColumnIndexOrThrow(_cursor, "sfxFade");
      final int _cursorIndexOfOpenAfterList = CursorUtil.getColumnIndexOrThrow(_cursor, "openAfterList");
      final int _cursorIndexOfActivationAreaColor = CursorUtil.getColumnIndexOrThrow(_cursor, "activationAreaColor");
      final int _cursorIndexOfActivationAreaBorderColor = CursorUtil.getColumnIndexOrThrow(_cursor, "activationAreaBorderColor");
      final int _cursorIndexOfDominant = CursorUtil.getColumnIndexOrThrow(_cursor, "dominant");
      final int _cursorIndexOfFadeSfxVolume = CursorUtil.getColumnIndexOrThrow(_cursor, "fadeSfxVolume");
      final int _cursorIndexOfAudioPlayerMode = CursorUtil.getColumnIndexOrThrow(_cursor, "audioPlayerMode");
      final int _cursorIndexOfIsPlaceWithoutHTMLContent = CursorUtil.getColumnIndexOrThrow(_cursor, "isPlaceWithoutHTMLContent");
      final int _cursorIndexOfEitherHmsPlaceId = CursorUtil.getColumnIndexOrThrow(_cursor, "eitherHmsPlaceId");
      final int _cursorIndexOfQuizQuestionHtml = CursorUtil.getColumnIndexOrThrow(_cursor, "quizQuestionHtml");
      final int _cursorIndexOfRemoteControlOnly = CursorUtil.getColumnIndexOrThrow(_cursor, "remoteControlOnly");
      final Place _result;
      // moveToFirst returns false for an empty result, which leads to the else branch and a null
      // return, so callers must handle null.
      if(_cursor.moveToFirst()) {
        _result = new Place();
        final long _tmpId;
        // getLong keeps the full 64-bit id, matching the long bound in the query and written by
        // bindLong in the adapters.
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _result.setId(_tmpId);
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        _result.setTitle(_tmpTitle);
        final String _tmpSound;
        if (_cursor.isNull(_cursorIndexOfSound)) {
          _tmpSound = null;
        } else {
          _tmpSound = _cursor.getString(_cursorIndexOfSound);
        }
        _result.setSound(_tmpSound);
        final double _tmpLatitude;
        // getDouble is the counterpart of bindDouble in the adapters, so stored coordinates come
        // back as the same double values.
        _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
        _result.setLatitude(_tmpLatitude);
        final double _tmpLongitude;
        _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
        _result.setLongitude(_tmpLongitude);
        final int _tmpRadius;
        // radius, qrid, ordernumber, comppoints and similar numeric columns are read with getInt
        // into int fields, the width their setters take.
        _tmpRadius = _cursor.getInt(_cursorIndexOfRadius);
        _result.setRadius(_tmpRadius);
        final String _tmpHtmlContent;
        if (_cursor.isNull(_cursorIndexOfHtmlContent)) {
          _tmpHtmlContent = null;
        } else {
          _tmpHtmlContent = _cursor.getString(_cursorIndexOfHtmlContent);
        }
        _result.setHtmlContent(_tmpHtmlContent);
        final int _tmpQrId;
        _tmpQrId = _cursor.getInt(_cursorIndexOfQrId);
        _result.setQrId(_tmpQrId);
        final boolean _tmpIsInfoPlace;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsInfoPlace);
        _tmpIsInfoPlace = _tmp != 0;
        _result.setInfoPlace(_tmpIsInfoPlace);
        final String _tmpMapIconId;
        if (_cursor.isNull(_cursorIndexOfMapIconId)) {
          _tmpMapIconId = null;
        } else {
          _tmpMapIconId = _cursor.getString(_cursorIndexOfMapIconId);
        }
        _result.setMapIconId(_tmpMapIconId);
        final boolean _tmpAutoPlay;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfAutoPlay);
        _tmpAutoPlay = _tmp_1 != 0;
        _result.setAutoPlay(_tmpAutoPlay);
        final int _tmpOrderNumber;
        _tmpOrderNumber = _cursor.getInt(_cursorIndexOfOrderNumber);
        _result.setOrderNumber(_tmpOrderNumber);
        final int _tmpCompPoints;
        _tmpCompPoints = _cursor.getInt(_cursorIndexOfCompPoints);
        _result.setCompPoints(_tmpCompPoints);
        final long _tmpTourId;
        _tmpTourId = _cursor.getLong(_cursorIndexOfTourId);
        _result.setTourId(_tmpTourId);
        final PlaceType _tmpPlaceTypeId;
        // Type conversion on the way out mirrors toInt on the way in, keeping stored numbers and
        // PlaceType values in step.
        _tmpPlaceTypeId = PlaceTypeConverter.toPlaceType(_cursor.getInt(_cursorIndexOfPlaceTypeId));
        _result.setPlaceTypeId(_tmpPlaceTypeId);
        final String _tmpNumpadId;
        if (_cursor.isNull(_cursorIndexOfNumpadId)) {
          _tmpNumpadId = null;
        } else {
          _tmpNumpadId = _cursor.getString(_cursorIndexOfNumpadId);
        }
        _result.setNumpadId(_tmpNumpadId);
        final String _tmpHmsPlaceId;
        if (_cursor.isNull(_cursorIndexOfHmsPlaceId)) {
          _tmpHmsPlaceId = null;
        } else {
          _tmpHmsPlaceId = _cursor.getString(_cursorIndexOfHmsPlaceId);
        }
        _result.setHmsPlaceId(_tmpHmsPlaceId);
        final String _tmpSfxAudio;
        if (_cursor.isNull(_cursorIndexOfSfxAudio)) {
          _tmpSfxAudio = null;
        } else {
          _tmpSfxAudio = _cursor.getString(_cursorIndexOfSfxAudio);
        }
        _result.setSfxAudio(_tmpSfxAudio);
        final boolean _tmpSfxRepeat;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfSfxRepeat);
        _tmpSfxRepeat = _tmp_3 != 0;
        _result.setSfxRepeat(_tmpSfxRepeat);
        final boolean _tmpSfxVolumeFade;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfSfxVolumeFade);
        _tmpSfxVolumeFade = _tmp_4 != 0;
        _result.setSfxVolumeFade(_tmpSfxVolumeFade);
        final int _tmpPresentationNumber;
        _tmpPresentationNumber = _cursor.getInt(_cursorIndexOfPresentationNumber);
        _result.setPresentationNumber(_tmpPresentationNumber);
        final String _tmpMapiconNextContentId;
        if (_cursor.isNull(_cursorIndexOfMapiconNextContentId)) {
          _tmpMapiconNextContentId = null;
        } else {
          _tmpMapiconNextContentId = _cursor.getString(_cursorIndexOfMapiconNextContentId);
        }
        _result.setMapiconNextContentId(_tmpMapiconNextContentId);
        final String _tmpMapiconNextColor;
        if (_cursor.isNull(_cursorIndexOfMapiconNextColor)) {
          _tmpMapiconNextColor = null;
        } else {
          _tmpMapiconNextColor = _cursor.getString(_cursorIndexOfMapiconNextColor);
        }
        _result.setMapiconNextColor(_tmpMapiconNextColor);
        final String _tmpMapiconVisitedContentId;
        if (_cursor.isNull(_cursorIndexOfMapiconVisitedContentId)) {
          _tmpMapiconVisitedContentId = null;
        } else {
          _tmpMapiconVisitedContentId = _cursor.getString(_cursorIndexOfMapiconVisitedContentId);
        }
        _result.setMapiconVisitedContentId(_tmpMapiconVisitedContentId);
        final String _tmpMapiconActiveContentId;
        if (_cursor.isNull(_cursorIndexOfMapiconActiveContentId)) {
          _tmpMapiconActiveContentId = null;
        } else {
          _tmpMapiconActiveContentId = _cursor.getString(_cursorIndexOfMapiconActiveContentId);
        }
        _result.setMapiconActiveContentId(_tmpMapiconActiveContentId);
        final String _tmpMapiconActiveColor;
        if (_cursor.isNull(_cursorIndexOfMapiconActiveColor)) {
          _tmpMapiconActiveColor = null;
        } else {
          _tmpMapiconActiveColor = _cursor.getString(_cursorIndexOfMapiconActiveColor);
        }
        _result.setMapiconActiveColor(_tmpMapiconActiveColor);
        final boolean _tmpGpsPolygon;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfGpsPolygon);
        _tmpGpsPolygon = _tmp_5 != 0;
        _result.setGpsPolygon(_tmpGpsPolygon);
        final String _tmpPolyCoords;
        if (_cursor.isNull(_cursorIndexOfPolyCoords)) {
          _tmpPolyCoords = null;
        } else {
          _tmpPolyCoords = _cursor.getString(_cursorIndexOfPolyCoords);
        }
        _result.setPolyCoords(_tmpPolyCoords);
        final int _tmpSfxFade;
        _tmpSfxFade = _cursor.getInt(_cursorIndexOfSfxFade);
        _result.setSfxFade(_tmpSfxFade);
        final ArrayList<String> _tmpOpenAfterList;
        final String _tmp_6;
        if (_cursor.isNull(_cursorIndexOfOpenAfterList)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _cursor.getString(_cursorIndexOfOpenAfterList);
        }
        _tmpOpenAfterList = ArrayListConverter.fromString(_tmp_6);
        // The list handed to setOpenAfterList is whatever fromString returns for this row's text;
        // this mapping adds no copy or default of its own.
        _result.setOpenAfterList(_tmpOpenAfterList);
        final String _tmpActivationAreaColor;
        if (_cursor.isNull(_cursorIndexOfActivationAreaColor)) {
          _tmpActivationAreaColor = null;
        } else {
          _tmpActivationAreaColor = _cursor.getString(_cursorIndexOfActivationAreaColor);
        }
        _result.setActivationAreaColor(_tmpActivationAreaColor);
        final String _tmpActivationAreaBorderColor;
        if (_cursor.isNull(_cursorIndexOfActivationAreaBorderColor)) {
          _tmpActivationAreaBorderColor = null;
        } else {
          _tmpActivationAreaBorderColor = _cursor.getString(_cursorIndexOfActivationAreaBorderColor);
        }
        _result.setActivationAreaBorderColor(_tmpActivationAreaBorderColor);
        final boolean _tmpDominant;
        final int _tmp_7;
        _tmp_7 = _cursor.getInt(_cursorIndexOfDominant);
        _tmpDominant = _tmp_7 != 0;
        _result.setDominant(_tmpDominant);
        final int _tmpFadeSfxVolume;
        _tmpFadeSfxVolume = _cursor.getInt(_cursorIndexOfFadeSfxVolume);
        _result.setFadeSfxVolume(_tmpFadeSfxVolume);
        final String _tmpAudioPlayerMode;
        if (_cursor.isNull(_cursorIndexOfAudioPlayerMode)) {
          _tmpAudioPlayerMode = null;
        } else {
          _tmpAudioPlayerMode = _cursor.getString(_cursorIndexOfAudioPlayerMode);
        }
        _result.setAudioPlayerMode(_tmpAudioPlayerMode);
        final boolean _tmpIsPlaceWithoutHTMLContent;
        final int _tmp_8;
        _tmp_8 = _cursor.getInt(_cursorIndexOfIsPlaceWithoutHTMLContent);
        _tmpIsPlaceWithoutHTMLContent = _tmp_8 != 0;
        _result.setPlaceWithoutHTMLContent(_tmpIsPlaceWithoutHTMLContent);
        final String _tmpEitherHmsPlaceId;
        if (_cursor.isNull(_cursorIndexOfEitherHmsPlaceId)) {
          _tmpEitherHmsPlaceId = null;
        } else {
          _tmpEitherHmsPlaceId = _cursor.getString(_cursorIndexOfEitherHmsPlaceId);
        }
        _result.setEitherHmsPlaceId(_tmpEitherHmsPlaceId);
        final String _tmpQuizQuestionHtml;
        if (_cursor.isNull(_cursorIndexOfQuizQuestionHtml)) {
          _tmpQuizQuestionHtml = null;
        } else {
          _tmpQuizQuestionHtml = _cursor.getString(_cursorIndexOfQuizQuestionHtml);
        }
        _result.setQuizQuestionHtml(_tmpQuizQuestionHtml);
        final boolean _tmpRemoteControlOnly;
        final int _tmp_9;
        _tmp_9 = _cursor.getInt(_cursorIndexOfRemoteControlOnly);
        _tmpRemoteControlOnly = _tmp_9 != 0;
        _result.setRemoteControlOnly(_tmpRemoteControlOnly);
      } else {
        // With no matching row no Place is built at all; null is returned rather than an empty
        // Place.
        _result = null;
      }
      return _result;
    } finally {
      // Runs on every path, including the null return and any exception from the column lookups.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Looks up a place by its hmsPlaceId text and returns the first matching row, or null when
   * nothing matches.
   */
  @Override
  public Place loadPlaceByHmsPlaceId(final String hmsPlaceId) {
    final String _sql = "SELECT * from places where hmsPlaceId = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null argument is bound as SQL NULL, but hmsPlaceId = NULL is never true in SQL, so a null
    // argument always produces a null result, even when rows exist whose hmsPlaceId is NULL.
    if (hmsPlaceId == null) {
      _statement.bindNull(_argIndex);
    } else {
      // Matching uses SQLite string equality, which by its default binary collation treats "A12"
      // and "a12" as different unless the column declares another collation.
      _statement.bindString(_argIndex, hmsPlaceId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfSound = CursorUtil.getColumnIndexOrThrow(_cursor, "sound");
      final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
      final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
      final int _cursorIndexOfRadius = CursorUtil.getColumnIndexOrThrow(_cursor, "radius");
      final int _cursorIndexOfHtmlContent = CursorUtil.getColumnIndexOrThrow(_cursor, "htmlcontent");
      final int _cursorIndexOfQrId = CursorUtil.getColumnIndexOrThrow(_cursor, "qrid");
      final int _cursorIndexOfIsInfoPlace = CursorUtil.getColumnIndexOrThrow(_cursor, "isinfoplace");
      final int _cursorIndexOfMapIconId = CursorUtil.getColumnIndexOrThrow(_cursor, "mapicon_id");
      final int _cursorIndexOfAutoPlay = CursorUtil.getColumnIndexOrThrow(_cursor, "autoplay");
      final int _cursorIndexOfOrderNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "ordernumber");
      final int _cursorIndexOfCompPoints = CursorUtil.getColumnIndexOrThrow(_cursor, "comppoints");
      final int _cursorIndexOfTourId = CursorUtil.getColumnIndexOrThrow(_cursor, "tourId");
      final int _cursorIndexOfPlaceTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "place_type_id");
      final int _cursorIndexOfNumpadId = CursorUtil.getColumnIndexOrThrow(_cursor, "numpadId");
      final int _cursorIndexOfHmsPlaceId = CursorUtil.getColumnIndexOrThrow(_cursor, "hmsPlaceId");
      final int _cursorIndexOfSfxAudio = CursorUtil.getColumnIndexOrThrow(_cursor, "sfxAudio");
      final int _cursorIndexOfSfxRepeat = CursorUtil.getColumnIndexOrThrow(_cursor, "sfxRepeat");
      final int _cursorIndexOfSfxVolumeFade = CursorUtil.getColumnIndexOrThrow(_cursor, "sfxVolumeFade");
      final int _cursorIndexOfPresentationNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "presentationNumber");
      final int _cursorIndexOfMapiconNextContentId = CursorUtil.getColumnIndexOrThrow(_cursor, "mapiconNextContentId");
      final int _cursorIndexOfMapiconNextColor = CursorUtil.getColumnIndexOrThrow(_cursor, "mapiconNextColor");
      final int _cursorIndexOfMapiconVisitedContentId = CursorUtil.getColumnIndexOrThrow(_cursor, "mapiconVisitedContentId");
      final int _cursorIndexOfMapiconActiveContentId = CursorUtil.getColumnIndexOrThrow(_cursor, "mapiconActiveContentId");
      final int _cursorIndexOfMapiconActiveColor = CursorUtil.getColumnIndexOrThrow(_cursor, "mapiconActiveColor");
      final int _cursorIndexOfGpsPolygon = CursorUtil.getColumnIndexOrThrow(_cursor, "gpsPolygon");
      final int _cursorIndexOfPolyCoords = CursorUtil.getColumnIndexOrThrow(_cursor, "polyCoords");
      final int _cursorIndexOfSfxFade = CursorUtil.getColumnIndexOrThrow(_cursor, "sfxFade");
      final int _cursorIndexOfOpenAfterList = CursorUtil.getColumnIndexOrThrow(_cursor, "openAfterList");
      final int _cursorIndexOfActivationAreaColor = CursorUtil.getColumnIndexOrThrow(_cursor, "activationAreaColor");
      final int _cursorIndexOfActivationAreaBorderColor = CursorUtil.getColumnIndexOrThrow(_cursor, "activationAreaBorderColor");
      final int _cursorIndexOfDominant = CursorUtil.getColumnIndexOrThrow(_cursor, "dominant");
      final int _cursorIndexOfFadeSfxVolume = CursorUtil.getColumnIndexOrThrow(_cursor, "fadeSfxVolume");
      final int _cursorIndexOfAudioPlayerMode = CursorUtil.getColumnIndexOrThrow(_cursor, "audioPlayerMode");
      final int _cursorIndexOfIsPlaceWithoutHTMLContent = CursorUtil.getColumnIndexOrThrow(_cursor, "isPlaceWithoutHTMLContent");
      final int _cursorIndexOfEitherHmsPlaceId = CursorUtil.getColumnIndexOrThrow(_cursor, "eitherHmsPlaceId");
      final int _cursorIndexOfQuizQuestionHtml = CursorUtil.getColumnIndexOrThrow(_cursor, "quizQuestionHtml");
      final int _cursorIndexOfRemoteControlOnly = CursorUtil.getColumnIndexOrThrow(_cursor, "remoteControlOnly");
      final Place _result;
      // Only the first row is copied; if several places share an hmsPlaceId, the query has no
      // ORDER BY, so which one comes back is up to SQLite.
      if(_cursor.moveToFirst()) {
        _result = new Place();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _result.setId(_tmpId);
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        _result.setTitle(_tmpTitle);
        final String _tmpSound;
        if (_cursor.isNull(_cursorIndexOfSound)) {
          _tmpSound = null;
        } else {
          _tmpSound = _cursor.getString(_cursorIndexOfSound);
        }
        _result.setSound(_tmpSound);
        final double _tmpLatitude;
        _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
        _result.setLatitude(_tmpLatitude);
        final double _tmpLongitude;
        _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
        _result.setLongitude(_tmpLongitude);
        final int _tmpRadius;
        _tmpRadius = _cursor.getInt(_cursorIndexOfRadius);
        _result.setRadius(_tmpRadius);
        final String _tmpHtmlContent;
        if (_cursor.isNull(_cursorIndexOfHtmlContent)) {
          _tmpHtmlContent = null;
        } else {
          _tmpHtmlContent = _cursor.getString(_cursorIndexOfHtmlContent);
        }
        _result.setHtmlContent(_tmpHtmlContent);
        final int _tmpQrId;
        _tmpQrId = _cursor.getInt(_cursorIndexOfQrId);
        _result.setQrId(_tmpQrId);
        final boolean _tmpIsInfoPlace;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsInfoPlace);
        _tmpIsInfoPlace = _tmp != 0;
        _result.setInfoPlace(_tmpIsInfoPlace);
        final String _tmpMapIconId;
        if (_cursor.isNull(_cursorIndexOfMapIconId)) {
          _tmpMapIconId = null;
        } else {
          _tmpMapIconId = _cursor.getString(_cursorIndexOfMapIconId);
        }
        _result.setMapIconId(_tmpMapIconId);
        final boolean _tmpAutoPlay;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfAutoPlay);
        _tmpAutoPlay = _tmp_1 != 0;
        _result.setAutoPlay(_tmpAutoPlay);
        final int _tmpOrderNumber;
        _tmpOrderNumber = _cursor.getInt(_cursorIndexOfOrderNumber);
        _result.setOrderNumber(_tmpOrderNumber);
        final int _tmpCompPoints;
        _tmpCompPoints = _cursor.getInt(_cursorIndexOfCompPoints);
        _result.setCompPoints(_tmpCompPoints);
        final long _tmpTourId;
        _tmpTourId = _cursor.getLong(_cursorIndexOfTourId);
        _result.setTourId(_tmpTourId);
        final PlaceType _tmpPlaceTypeId;
        _tmpPlaceTypeId = PlaceTypeConverter.toPlaceType(_cursor.getInt(_cursorIndexOfPlaceTypeId));
        _result.setPlaceTypeId(_tmpPlaceTypeId);
        final String _tmpNumpadId;
        if (_cursor.isNull(_cursorIndexOfNumpadId)) {
          _tmpNumpadId = null;
        } else {
          _tmpNumpadId = _cursor.getString(_cursorIndexOfNumpadId);
        }
        _result.setNumpadId(_tmpNumpadId);
        final String _tmpHmsPlaceId;
        // For any row this query returns, the stored hmsPlaceId equals the argument, so this field
        // of the result repeats the lookup key.
        if (_cursor.isNull(_cursorIndexOfHmsPlaceId)) {
          _tmpHmsPlaceId = null;
        } else {
          _tmpHmsPlaceId = _cursor.getString(_cursorIndexOfHmsPlaceId);
        }
        _result.setHmsPlaceId(_tmpHmsPlaceId);
        final String _tmpSfxAudio;
        if (_cursor.isNull(_cursorIndexOfSfxAudio)) {
          _tmpSfxAudio = null;
        } else {
          _tmpSfxAudio = _cursor.getString(_cursorIndexOfSfxAudio);
        }
        _result.setSfxAudio(_tmpSfxAudio);
        final boolean _tmpSfxRepeat;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfSfxRepeat);
        _tmpSfxRepeat = _tmp_3 != 0;
        _result.setSfxRepeat(_tmpSfxRepeat);
        final boolean _tmpSfxVolumeFade;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfSfxVolumeFade);
        _tmpSfxVolumeFade = _tmp_4 != 0;
        _result.setSfxVolumeFade(_tmpSfxVolumeFade);
        final int _tmpPresentationNumber;
        _tmpPresentationNumber = _cursor.getInt(_cursorIndexOfPresentationNumber);
        _result.setPresentationNumber(_tmpPresentationNumber);
        final String _tmpMapiconNextContentId;
        if (_cursor.isNull(_cursorIndexOfMapiconNextContentId)) {
          _tmpMapiconNextContentId = null;
        } else {
          _tmpMapiconNextContentId = _cursor.getString(_cursorIndexOfMapiconNextContentId);
        }
        _result.setMapiconNextContentId(_tmpMapiconNextContentId);
        final String _tmpMapiconNextColor;
        if (_cursor.isNull(_cursorIndexOfMapiconNextColor)) {
          _tmpMapiconNextColor = null;
        } else {
          _tmpMapiconNextColor = _cursor.getString(_cursorIndexOfMapiconNextColor);
        }
        _result.setMapiconNextColor(_tmpMapiconNextColor);
        final String _tmpMapiconVisitedContentId;
        if (_cursor.isNull(_cursorIndexOfMapiconVisitedContentId)) {
          _tmpMapiconVisitedContentId = null;
        } else {
          _tmpMapiconVisitedContentId = _cursor.getString(_cursorIndexOfMapiconVisitedContentId);
        }
        _result.setMapiconVisitedContentId(_tmpMapiconVisitedContentId);
        final String _tmpMapiconActiveContentId;
        if (_cursor.isNull(_cursorIndexOfMapiconActiveContentId)) {
          _tmpMapiconActiveContentId = null;
        } else {
          _tmpMapiconActiveContentId = _cursor.getString(_cursorIndexOfMapiconActiveContentId);
        }
        _result.setMapiconActiveContentId(_tmpMapiconActiveContentId);
        final String _tmpMapiconActiveColor;
        if (_cursor.isNull(_cursorIndexOfMapiconActiveColor)) {
          _tmpMapiconActiveColor = null;
        } else {
          _tmpMapiconActiveColor = _cursor.getString(_cursorIndexOfMapiconActiveColor);
        }
        _result.setMapiconActiveColor(_tmpMapiconActiveColor);
        final boolean _tmpGpsPolygon;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfGpsPolygon);
        _tmpGpsPolygon = _tmp_5 != 0;
        _result.setGpsPolygon(_tmpGpsPolygon);
        final String _tmpPolyCoords;
        if (_cursor.isNull(_cursorIndexOfPolyCoords)) {
          _tmpPolyCoords = null;
        } else {
          _tmpPolyCoords = _cursor.getString(_cursorIndexOfPolyCoords);
        }
        _result.setPolyCoords(_tmpPolyCoords);
        final int _tmpSfxFade;
        _tmpSfxFade = _cursor.getInt(_cursorIndexOfSfxFade);
        _result.setSfxFade(_tmpSfxFade);
        final ArrayList<String> _tmpOpenAfterList;
        final String _tmp_6;
        if (_cursor.isNull(_cursorIndexOfOpenAfterList)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _cursor.getString(_cursorIndexOfOpenAfterList);
        }
        // Same conversion as in the other readers: fromString receives the column text or null and
        // its result goes straight into the Place.
        _tmpOpenAfterList = ArrayListConverter.fromString(_tmp_6);
        _result.setOpenAfterList(_tmpOpenAfterList);
        final String _tmpActivationAreaColor;
        if (_cursor.isNull(_cursorIndexOfActivationAreaColor)) {
          _tmpActivationAreaColor = null;
        } else {
          _tmpActivationAreaColor = _cursor.getString(_cursorIndexOfActivationAreaColor);
        }
        _result.setActivationAreaColor(_tmpActivationAreaColor);
        final String _tmpActivationAreaBorderColor;
        if (_cursor.isNull(_cursorIndexOfActivationAreaBorderColor)) {
          _tmpActivationAreaBorderColor = null;
        } else {
          _tmpActivationAreaBorderColor = _cursor.getString(_cursorIndexOfActivationAreaBorderColor);
        }
        _result.setActivationAreaBorderColor(_tmpActivationAreaBorderColor);
        final boolean _tmpDominant;
        final int _tmp_7;
        _tmp_7 = _cursor.getInt(_cursorIndexOfDominant);
        _tmpDominant = _tmp_7 != 0;
        _result.setDominant(_tmpDominant);
        final int _tmpFadeSfxVolume;
        _tmpFadeSfxVolume = _cursor.getInt(_cursorIndexOfFadeSfxVolume);
        _result.setFadeSfxVolume(_tmpFadeSfxVolume);
        final String _tmpAudioPlayerMode;
        if (_cursor.isNull(_cursorIndexOfAudioPlayerMode)) {
          _tmpAudioPlayerMode = null;
        } else {
          _tmpAudioPlayerMode = _cursor.getString(_cursorIndexOfAudioPlayerMode);
        }
        _result.setAudioPlayerMode(_tmpAudioPlayerMode);
        final boolean _tmpIsPlaceWithoutHTMLContent;
        final int _tmp_8;
        _tmp_8 = _cursor.getInt(_cursorIndexOfIsPlaceWithoutHTMLContent);
        _tmpIsPlaceWithoutHTMLContent = _tmp_8 != 0;
        _result.setPlaceWithoutHTMLContent(_tmpIsPlaceWithoutHTMLContent);
        final String _tmpEitherHmsPlaceId;
        if (_cursor.isNull(_cursorIndexOfEitherHmsPlaceId)) {
          _tmpEitherHmsPlaceId = null;
        } else {
          _tmpEitherHmsPlaceId = _cursor.getString(_cursorIndexOfEitherHmsPlaceId);
        }
        _result.setEitherHmsPlaceId(_tmpEitherHmsPlaceId);
        final String _tmpQuizQuestionHtml;
        if (_cursor.isNull(_cursorIndexOfQuizQuestionHtml)) {
          _tmpQuizQuestionHtml = null;
        } else {
          _tmpQuizQuestionHtml = _cursor.getString(_cursorIndexOfQuizQuestionHtml);
        }
        _result.setQuizQuestionHtml(_tmpQuizQuestionHtml);
        final boolean _tmpRemoteControlOnly;
        final int _tmp_9;
        _tmp_9 = _cursor.getInt(_cursorIndexOfRemoteControlOnly);
        _tmpRemoteControlOnly = _tmp_9 != 0;
        _result.setRemoteControlOnly(_tmpRemoteControlOnly);
      } else {
        // A miss yields null, the same contract loadPlaceById has, so both lookups can be handled
        // by one null check in callers.
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled query released whether a Place, null or an exception
      // leaves the try block.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns every place whose tourId equals the argument, in database order; a tour with no places
   * gives an empty list.
   */
  @Override
  public List<Place> loadPlacesByTourId(final long tourId) {
    final String _sql = "SELECT * from places where tourId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // tourId is bound as a long at the single placeholder; a tourId that matches no row produces
    // zero loop iterations and an empty list.
    _statement.bindLong(_argIndex, tourId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfSound = CursorUtil.getColumnIndexOrThrow(_cursor, "sound");
      final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
      final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
      final int _cursorIndexOfRadius = CursorUtil.getColumnIndexOrThrow(_cursor, "radius");
      final int _cursorIndexOfHtmlContent = CursorUtil.getColumnIndexOrThrow(_cursor, "htmlcontent");
      final int _cursorIndexOfQrId = CursorUtil.getColumnIndexOrThrow(_cursor, "qrid");
      final int _cursorIndexOfIsInfoPlace = CursorUtil.getColumnIndexOrThrow(_cursor, "isinfoplace");
      final int _cursorIndexOfMapIconId = CursorUtil.getColumnIndexOrThrow(_cursor, "mapicon_id");
      final int _cursorIndexOfAutoPlay = CursorUtil.getColumnIndexOrThrow(_cursor, "autoplay");
      final int _cursorIndexOfOrderNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "ordernumber");
      final int _cursorIndexOfCompPoints = CursorUtil.getColumnIndexOrThrow(_cursor, "comppoints");
      final int _cursorIndexOfTourId = CursorUtil.getColumnIndexOrThrow(_cursor, "tourId");
      final int _cursorIndexOfPlaceTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "place_type_id");
      final int _cursorIndexOfNumpadId = CursorUtil.getColumnIndexOrThrow(_cursor, "numpadId");
      final int _cursorIndexOfHmsPlaceId = CursorUtil.getColumnIndexOrThrow(_cursor, "hmsPlaceId");
      final int _cursorIndexOfSfxAudio = CursorUtil.getColumnIndexOrThrow(_cursor, "sfxAudio");
      final int _cursorIndexOfSfxRepeat = CursorUtil.getColumnIndexOrThrow(_cursor, "sfxRepeat");
      final int _cursorIndexOfSfxVolumeFade = CursorUtil.getColumnIndexOrThrow(_cursor, "sfxVolumeFade");
      final int _cursorIndexOfPresentationNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "presentationNumber");
      final int _cursorIndexOfMapiconNextContentId = CursorUtil.getColumnIndexOrThrow(_cursor, "mapiconNextContentId");
      final int _cursorIndexOfMapiconNextColor = CursorUtil.getColumnIndexOrThrow(_cursor, "mapiconNextColor");
      final int _cursorIndexOfMapiconVisitedContentId = CursorUtil.getColumnIndexOrThrow(_cursor, "mapiconVisitedContentId");
      final int _cursorIndexOfMapiconActiveContentId = CursorUtil.getColumnIndexOrThrow(_cursor, "mapiconActiveContentId");
      final int _cursorIndexOfMapiconActiveColor = CursorUtil.getColumnIndexOrThrow(_cursor, "mapiconActiveColor");
      final int _cursorIndexOfGpsPolygon = CursorUtil.getColumnIndexOrThrow(_cursor, "gpsPolygon");
      final int _cursorIndexOfPolyCoords = CursorUtil.getColumnIndexOrThrow(_cursor, "polyCoords");
      final int _cursorIndexOfSfxFade = CursorUtil.getColumnIndexOrThrow(_cursor, "sfxFade");
      final int _cursorIndexOfOpenAfterList = CursorUtil.getColumnIndexOrThrow(_cursor, "openAfterList");
      final int _cursorIndexOfActivationAreaColor = CursorUtil.getColumnIndexOrThrow(_cursor, "activationAreaColor");
      final int _cursorIndexOfActivationAreaBorderColor = CursorUtil.getColumnIndexOrThrow(_cursor, "activationAreaBorderColor");
      final int _cursorIndexOfDominant = CursorUtil.getColumnIndexOrThrow(_cursor, "dominant");
      final int _cursorIndexOfFadeSfxVolume = CursorUtil.getColumnIndexOrThrow(_cursor, "fadeSfxVolume");
      final int _cursorIndexOfAudioPlayerMode = CursorUtil.getColumnIndexOrThrow(_cursor, "audioPlayerMode");
      final int _cursorIndexOfIsPlaceWithoutHTMLContent = CursorUtil.getColumnIndexOrThrow(_cursor, "isPlaceWithoutHTMLContent");
      final int _cursorIndexOfEitherHmsPlaceId = CursorUtil.getColumnIndexOrThrow(_cursor, "eitherHmsPlaceId");
      final int _cursorIndexOfQuizQuestionHtml = CursorUtil.getColumnIndexOrThrow(_cursor, "quizQuestionHtml");
      final int _cursorIndexOfRemoteControlOnly = CursorUtil.getColumnIndexOrThrow(_cursor, "remoteControlOnly");
      // Capacity comes from getCount, so the list does not grow while the rows of one tour are
      // added.
      final List<Place> _result = new ArrayList<Place>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Place _item;
        _item = new Place();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        _item.setTitle(_tmpTitle);
        final String _tmpSound;
        if (_cursor.isNull(_cursorIndexOfSound)) {
          _tmpSound = null;
        } else {
          _tmpSound = _cursor.getString(_cursorIndexOfSound);
        }
        _item.setSound(_tmpSound);
        final double _tmpLatitude;
        _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
        _item.setLatitude(_tmpLatitude);
        final double _tmpLongitude;
        _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
        _item.setLongitude(_tmpLongitude);
        final int _tmpRadius;
        _tmpRadius = _cursor.getInt(_cursorIndexOfRadius);
        _item.setRadius(_tmpRadius);
        final String _tmpHtmlContent;
        if (_cursor.isNull(_cursorIndexOfHtmlContent)) {
          _tmpHtmlContent = null;
        } else {
          _tmpHtmlContent = _cursor.getString(_cursorIndexOfHtmlContent);
        }
        _item.setHtmlContent(_tmpHtmlContent);
        final int _tmpQrId;
        _tmpQrId = _cursor.getInt(_cursorIndexOfQrId);
        _item.setQrId(_tmpQrId);
        final boolean _tmpIsInfoPlace;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsInfoPlace);
        _tmpIsInfoPlace = _tmp != 0;
        _item.setInfoPlace(_tmpIsInfoPlace);
        final String _tmpMapIconId;
        if (_cursor.isNull(_cursorIndexOfMapIconId)) {
          _tmpMapIconId = null;
        } else {
          _tmpMapIconId = _cursor.getString(_cursorIndexOfMapIconId);
        }
        _item.setMapIconId(_tmpMapIconId);
        final boolean _tmpAutoPlay;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfAutoPlay);
        _tmpAutoPlay = _tmp_1 != 0;
        _item.setAutoPlay(_tmpAutoPlay);
        final int _tmpOrderNumber;
        _tmpOrderNumber = _cursor.getInt(_cursorIndexOfOrderNumber);
        _item.setOrderNumber(_tmpOrderNumber);
        final int _tmpCompPoints;
        _tmpCompPoints = _cursor.getInt(_cursorIndexOfCompPoints);
        _item.setCompPoints(_tmpCompPoints);
        final long _tmpTourId;
        _tmpTourId = _cursor.getLong(_cursorIndexOfTourId);
        // For every Place in this list the stored tourId equals the argument, since it is the only
        // filter in the query.
        _item.setTourId(_tmpTourId);
        final PlaceType _tmpPlaceTypeId;
        _tmpPlaceTypeId = PlaceTypeConverter.toPlaceType(_cursor.getInt(_cursorIndexOfPlaceTypeId));
        _item.setPlaceTypeId(_tmpPlaceTypeId);
        final String _tmpNumpadId;
        if (_cursor.isNull(_cursorIndexOfNumpadId)) {
          _tmpNumpadId = null;
        } else {
          _tmpNumpadId = _cursor.getString(_cursorIndexOfNumpadId);
        }
        _item.setNumpadId(_tmpNumpadId);
        final String _tmpHmsPlaceId;
        if (_cursor.isNull(_cursorIndexOfHmsPlaceId)) {
          _tmpHmsPlaceId = null;
        } else {
          _tmpHmsPlaceId = _cursor.getString(_cursorIndexOfHmsPlaceId);
        }
        _item.setHmsPlaceId(_tmpHmsPlaceId);
        final String _tmpSfxAudio;
        if (_cursor.isNull(_cursorIndexOfSfxAudio)) {
          _tmpSfxAudio = null;
        } else {
          _tmpSfxAudio = _cursor.getString(_cursorIndexOfSfxAudio);
        }
        _item.setSfxAudio(_tmpSfxAudio);
        final boolean _tmpSfxRepeat;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfSfxRepeat);
        _tmpSfxRepeat = _tmp_3 != 0;
        _item.setSfxRepeat(_tmpSfxRepeat);
        final boolean _tmpSfxVolumeFade;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfSfxVolumeFade);
        _tmpSfxVolumeFade = _tmp_4 != 0;
        _item.setSfxVolumeFade(_tmpSfxVolumeFade);
        final int _tmpPresentationNumber;
        _tmpPresentationNumber = _cursor.getInt(_cursorIndexOfPresentationNumber);
        _item.setPresentationNumber(_tmpPresentationNumber);
        final String _tmpMapiconNextContentId;
        if (_cursor.isNull(_cursorIndexOfMapiconNextContentId)) {
          _tmpMapiconNextContentId = null;
        } else {
          _tmpMapiconNextContentId = _cursor.getString(_cursorIndexOfMapiconNextContentId);
        }
        _item.setMapiconNextContentId(_tmpMapiconNextContentId);
        final String _tmpMapiconNextColor;
        if (_cursor.isNull(_cursorIndexOfMapiconNextColor)) {
          _tmpMapiconNextColor = null;
        } else {
          _tmpMapiconNextColor = _cursor.getString(_cursorIndexOfMapiconNextColor);
        }
        _item.setMapiconNextColor(_tmpMapiconNextColor);
        final String _tmpMapiconVisitedContentId;
        if (_cursor.isNull(_cursorIndexOfMapiconVisitedContentId)) {
          _tmpMapiconVisitedContentId = null;
        } else {
          _tmpMapiconVisitedContentId = _cursor.getString(_cursorIndexOfMapiconVisitedContentId);
        }
        _item.setMapiconVisitedContentId(_tmpMapiconVisitedContentId);
        final String _tmpMapiconActiveContentId;
        if (_cursor.isNull(_cursorIndexOfMapiconActiveContentId)) {
          _tmpMapiconActiveContentId = null;
        } else {
          _tmpMapiconActiveContentId = _cursor.getString(_cursorIndexOfMapiconActiveContentId);
        }
        _item.setMapiconActiveContentId(_tmpMapiconActiveContentId);
        final String _tmpMapiconActiveColor;
        if (_cursor.isNull(_cursorIndexOfMapiconActiveColor)) {
          _tmpMapiconActiveColor = null;
        } else {
          _tmpMapiconActiveColor = _cursor.getString(_cursorIndexOfMapiconActiveColor);
        }
        _item.setMapiconActiveColor(_tmpMapiconActiveColor);
        final boolean _tmpGpsPolygon;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfGpsPolygon);
        _tmpGpsPolygon = _tmp_5 != 0;
        _item.setGpsPolygon(_tmpGpsPolygon);
        final String _tmpPolyCoords;
        if (_cursor.isNull(_cursorIndexOfPolyCoords)) {
          _tmpPolyCoords = null;
        } else {
          _tmpPolyCoords = _cursor.getString(_cursorIndexOfPolyCoords);
        }
        _item.setPolyCoords(_tmpPolyCoords);
        final int _tmpSfxFade;
        _tmpSfxFade = _cursor.getInt(_cursorIndexOfSfxFade);
        _item.setSfxFade(_tmpSfxFade);
        final ArrayList<String> _tmpOpenAfterList;
        final String _tmp_6;
        if (_cursor.isNull(_cursorIndexOfOpenAfterList)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _cursor.getString(_cursorIndexOfOpenAfterList);
        }
        // Each place of the tour gets its own list from the converter, built from that row's
        // openAfterList text.
        _tmpOpenAfterList = ArrayListConverter.fromString(_tmp_6);
        _item.setOpenAfterList(_tmpOpenAfterList);
        final String _tmpActivationAreaColor;
        if (_cursor.isNull(_cursorIndexOfActivationAreaColor)) {
          _tmpActivationAreaColor = null;
        } else {
          _tmpActivationAreaColor = _cursor.getString(_cursorIndexOfActivationAreaColor);
        }
        _item.setActivationAreaColor(_tmpActivationAreaColor);
        final String _tmpActivationAreaBorderColor;
        if (_cursor.isNull(_cursorIndexOfActivationAreaBorderColor)) {
          _tmpActivationAreaBorderColor = null;
        } else {
          _tmpActivationAreaBorderColor = _cursor.getString(_cursorIndexOfActivationAreaBorderColor);
        }
        _item.setActivationAreaBorderColor(_tmpActivationAreaBorderColor);
        final boolean _tmpDominant;
        final int _tmp_7;
        _tmp_7 = _cursor.getInt(_cursorIndexOfDominant);
        _tmpDominant = _tmp_7 != 0;
        _item.setDominant(_tmpDominant);
        final int _tmpFadeSfxVolume;
        _tmpFadeSfxVolume = _cursor.getInt(_cursorIndexOfFadeSfxVolume);
        _item.setFadeSfxVolume(_tmpFadeSfxVolume);
        final String _tmpAudioPlayerMode;
        if (_cursor.isNull(_cursorIndexOfAudioPlayerMode)) {
          _tmpAudioPlayerMode = null;
        } else {
          _tmpAudioPlayerMode = _cursor.getString(_cursorIndexOfAudioPlayerMode);
        }
        _item.setAudioPlayerMode(_tmpAudioPlayerMode);
        final boolean _tmpIsPlaceWithoutHTMLContent;
        final int _tmp_8;
        _tmp_8 = _cursor.getInt(_cursorIndexOfIsPlaceWithoutHTMLContent);
        _tmpIsPlaceWithoutHTMLContent = _tmp_8 != 0;
        _item.setPlaceWithoutHTMLContent(_tmpIsPlaceWithoutHTMLContent);
        final String _tmpEitherHmsPlaceId;
        if (_cursor.isNull(_cursorIndexOfEitherHmsPlaceId)) {
          _tmpEitherHmsPlaceId = null;
        } else {
          _tmpEitherHmsPlaceId = _cursor.getString(_cursorIndexOfEitherHmsPlaceId);
        }
        _item.setEitherHmsPlaceId(_tmpEitherHmsPlaceId);
        final String _tmpQuizQuestionHtml;
        if (_cursor.isNull(_cursorIndexOfQuizQuestionHtml)) {
          _tmpQuizQuestionHtml = null;
        } else {
          _tmpQuizQuestionHtml = _cursor.getString(_cursorIndexOfQuizQuestionHtml);
        }
        _item.setQuizQuestionHtml(_tmpQuizQuestionHtml);
        final boolean _tmpRemoteControlOnly;
        final int _tmp_9;
        _tmp_9 = _cursor.getInt(_cursorIndexOfRemoteControlOnly);
        _tmpRemoteControlOnly = _tmp_9 != 0;
        _item.setRemoteControlOnly(_tmpRemoteControlOnly);
        // Rows are added in cursor order; callers that need a specific sequence, for example by
        // ordernumber, must sort the list themselves.
        _result.add(_item);
      }
      return _result;
    } finally {
      // Freed in the same order as in the other readers, cursor first and pooled query second.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Finds at most one place within a tour by its numpad id, returning null when either condition
   * has no match.
   */
  @Override
  public Place loadPlacesByTourIdAndNumpadId(final long tourId, final int numpadId) {
    final String _sql = "SELECT * from places where tourId = ? and numpadId = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // Arguments are bound by position: index 1 fills tourId = ? and index 2 fills numpadId = ?, so
    // swapping the two binds would search with the values exchanged.
    _statement.bindLong(_argIndex, tourId);
    _argIndex = 2;
    // The int numpadId widens to long for binding; the second slot was reserved by acquire with an
    // argument count of 2.
    _statement.bindLong(_argIndex, numpadId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfSound = CursorUtil.getColumnIndexOrThrow(_cursor, "sound");
      final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
      final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
      final int _cursorIndexOfRadius = CursorUtil.getColumnIndexOrThrow(_cursor, "radius");
      final int _cursorIndexOfHtmlContent = CursorUtil.getColumnIndexOrThrow(_cursor, "htmlcontent");
      final int _cursorIndexOfQrId = CursorUtil.getColumnIndexOrThrow(_cursor, "qrid");
      final int _cursorIndexOfIsInfoPlace = CursorUtil.getColumnIndexOrThrow(_cursor, "isinfoplace");
      final int _cursorIndexOfMapIconId = CursorUtil.getColumnIndexOrThrow(_cursor, "mapicon_id");
      final int _cursorIndexOfAutoPlay = CursorUtil.getColumnIndexOrThrow(_cursor, "autoplay");
      final int _cursorIndexOfOrderNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "ordernumber");
      final int _cursorIndexOfCompPoints = CursorUtil.getColumnIndexOrThrow(_cursor, "comppoints");
      final int _cursorIndexOfTourId = CursorUtil.getColumnIndexOrThrow(_cursor, "tourId");
      final int _cursorIndexOfPlaceTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "place_type_id");
      final int _cursorIndexOfNumpadId = CursorUtil.getColumnIndexOrThrow(_cursor, "numpadId");
      final int _cursorIndexOfHmsPlaceId = CursorUtil.getColumnIndexOrThrow(_cursor, "hmsPlaceId");
      final int _cursorIndexOfSfxAudio = CursorUtil.getColumnIndexOrThrow(_cursor, "sfxAudio");
      final int _cursorIndexOfSfxRepeat = CursorUtil.getColumnIndexOrThrow(_cursor, "sfxRepeat");
      final int _cursorIndexOfSfxVolumeFade = CursorUtil.getColumnIndexOrThrow(_cursor, "sfxVolumeFade");
      final int _cursorIndexOfPresentationNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "presentationNumber");
      final int _cursorIndexOfMapiconNextContentId = CursorUtil.getColumnIndexOrThrow(_cursor, "mapiconNextContentId");
      final int _cursorIndexOfMapiconNextColor = CursorUtil.getColumnIndexOrThrow(_cursor, "mapiconNextColor");
      final int _cursorIndexOfMapiconVisitedContentId = CursorUtil.getColumnIndexOrThrow(_cursor, "mapiconVisitedContentId");
      final int _cursorIndexOfMapiconActiveContentId = CursorUtil.getColumnIndexOrThrow(_cursor, "mapiconActiveContentId");
      final int _cursorIndexOfMapiconActiveColor = CursorUtil.getColumnIndexOrThrow(_cursor, "mapiconActiveColor");
      final int _cursorIndexOfGpsPolygon = CursorUtil.getColumnIndexOrThrow(_cursor, "gpsPolygon");
      final int _cursorIndexOfPolyCoords = CursorUtil.getColumnIndexOrThrow(_cursor, "polyCoords");
      final int _cursorIndexOfSfxFade = CursorUtil.getColumnIndexOrThrow(_cursor, "sfxFade");
      final int _cursorIndexOfOpenAfterList = CursorUtil.getColumnIndexOrThrow(_cursor, "openAfterList");
      final int _cursorIndexOfActivationAreaColor = CursorUtil.getColumnIndexOrThrow(_cursor, "activationAreaColor");
      final int _cursorIndexOfActivationAreaBorderColor = CursorUtil.getColumnIndexOrThrow(_cursor, "activationAreaBorderColor");
      final int _cursorIndexOfDominant = CursorUtil.getColumnIndexOrThrow(_cursor, "dominant");
      final int _cursorIndexOfFadeSfxVolume = CursorUtil.getColumnIndexOrThrow(_cursor, "fadeSfxVolume");
      final int _cursorIndexOfAudioPlayerMode = CursorUtil.getColumnIndexOrThrow(_cursor, "audioPlayerMode");
      final int _cursorIndexOfIsPlaceWithoutHTMLContent = CursorUtil.getColumnIndexOrThrow(_cursor, "isPlaceWithoutHTMLContent");
      final int _cursorIndexOfEitherHmsPlaceId = CursorUtil.getColumnIndexOrThrow(_cursor, "eitherHmsPlaceId");
      final int _cursorIndexOfQuizQuestionHtml = CursorUtil.getColumnIndexOrThrow(_cursor, "quizQuestionHtml");
      final int _cursorIndexOfRemoteControlOnly = CursorUtil.getColumnIndexOrThrow(_cursor, "remoteControlOnly");
      final Place _result;
      // Only the first matching row is read; with duplicates in one tour, the query's lack of
      // ORDER BY leaves the choice of row to SQLite.
      if(_cursor.moveToFirst()) {
        _result = new Place();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _result.setId(_tmpId);
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        _result.setTitle(_tmpTitle);
        final String _tmpSound;
        if (_cursor.isNull(_cursorIndexOfSound)) {
          _tmpSound = null;
        } else {
          _tmpSound = _cursor.getString(_cursorIndexOfSound);
        }
        _result.setSound(_tmpSound);
        final double _tmpLatitude;
        _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
        _result.setLatitude(_tmpLatitude);
        final double _tmpLongitude;
        _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
        _result.setLongitude(_tmpLongitude);
        final int _tmpRadius;
        _tmpRadius = _cursor.getInt(_cursorIndexOfRadius);
        _result.setRadius(_tmpRadius);
        final String _tmpHtmlContent;
        if (_cursor.isNull(_cursorIndexOfHtmlContent)) {
          _tmpHtmlContent = null;
        } else {
          _tmpHtmlContent = _cursor.getString(_cursorIndexOfHtmlContent);
        }
        _result.setHtmlContent(_tmpHtmlContent);
        final int _tmpQrId;
        _tmpQrId = _cursor.getInt(_cursorIndexOfQrId);
        _result.setQrId(_tmpQrId);
        final boolean _tmpIsInfoPlace;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsInfoPlace);
        _tmpIsInfoPlace = _tmp != 0;
        _result.setInfoPlace(_tmpIsInfoPlace);
        final String _tmpMapIconId;
        if (_cursor.isNull(_cursorIndexOfMapIconId)) {
          _tmpMapIconId = null;
        } else {
          _tmpMapIconId = _cursor.getString(_cursorIndexOfMapIconId);
        }
        _result.setMapIconId(_tmpMapIconId);
        final boolean _tmpAutoPlay;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfAutoPlay);
        _tmpAutoPlay = _tmp_1 != 0;
        _result.setAutoPlay(_tmpAutoPlay);
        final int _tmpOrderNumber;
        _tmpOrderNumber = _cursor.getInt(_cursorIndexOfOrderNumber);
        _result.setOrderNumber(_tmpOrderNumber);
        final int _tmpCompPoints;
        _tmpCompPoints = _cursor.getInt(_cursorIndexOfCompPoints);
        _result.setCompPoints(_tmpCompPoints);
        final long _tmpTourId;
        _tmpTourId = _cursor.getLong(_cursorIndexOfTourId);
        _result.setTourId(_tmpTourId);
        final PlaceType _tmpPlaceTypeId;
        _tmpPlaceTypeId = PlaceTypeConverter.toPlaceType(_cursor.getInt(_cursorIndexOfPlaceTypeId));
        _result.setPlaceTypeId(_tmpPlaceTypeId);
        final String _tmpNumpadId;
        // The stored numpadId is read back as text, the form in which both adapters write it.
        if (_cursor.isNull(_cursorIndexOfNumpadId)) {
          _tmpNumpadId = null;
        } else {
          _tmpNumpadId = _cursor.getString(_cursorIndexOfNumpadId);
        }
        _result.setNumpadId(_tmpNumpadId);
        final String _tmpHmsPlaceId;
        if (_cursor.isNull(_cursorIndexOfHmsPlaceId)) {
          _tmpHmsPlaceId = null;
        } else {
          _tmpHmsPlaceId = _cursor.getString(_cursorIndexOfHmsPlaceId);
        }
        _result.setHmsPlaceId(_tmpHmsPlaceId);
        final String _tmpSfxAudio;
        if (_cursor.isNull(_cursorIndexOfSfxAudio)) {
          _tmpSfxAudio = null;
        } else {
          _tmpSfxAudio = _cursor.getString(_cursorIndexOfSfxAudio);
        }
        _result.setSfxAudio(_tmpSfxAudio);
        final boolean _tmpSfxRepeat;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfSfxRepeat);
        _tmpSfxRepeat = _tmp_3 != 0;
        _result.setSfxRepeat(_tmpSfxRepeat);
        final boolean _tmpSfxVolumeFade;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfSfxVolumeFade);
        _tmpSfxVolumeFade = _tmp_4 != 0;
        _result.setSfxVolumeFade(_tmpSfxVolumeFade);
        final int _tmpPresentationNumber;
        _tmpPresentationNumber = _cursor.getInt(_cursorIndexOfPresentationNumber);
        _result.setPresentationNumber(_tmpPresentationNumber);
        final String _tmpMapiconNextContentId;
        if (_cursor.isNull(_cursorIndexOfMapiconNextContentId)) {
          _tmpMapiconNextContentId = null;
        } else {
          _tmpMapiconNextContentId = _cursor.getString(_cursorIndexOfMapiconNextContentId);
        }
        _result.setMapiconNextContentId(_tmpMapiconNextContentId);
        final String _tmpMapiconNextColor;
        if (_cursor.isNull(_cursorIndexOfMapiconNextColor)) {
          _tmpMapiconNextColor = null;
        } else {
          _tmpMapiconNextColor = _cursor.getString(_cursorIndexOfMapiconNextColor);
        }
        _result.setMapiconNextColor(_tmpMapiconNextColor);
        final String _tmpMapiconVisitedContentId;
        if (_cursor.isNull(_cursorIndexOfMapiconVisitedContentId)) {
          _tmpMapiconVisitedContentId = null;
        } else {
          _tmpMapiconVisitedContentId = _cursor.getString(_cursorIndexOfMapiconVisitedContentId);
        }
        _result.setMapiconVisitedContentId(_tmpMapiconVisitedContentId);
        final String _tmpMapiconActiveContentId;
        if (_cursor.isNull(_cursorIndexOfMapiconActiveContentId)) {
          _tmpMapiconActiveContentId = null;
        } else {
          _tmpMapiconActiveContentId = _cursor.getString(_cursorIndexOfMapiconActiveContentId);
        }
        _result.setMapiconActiveContentId(_tmpMapiconActiveContentId);
        final String _tmpMapiconActiveColor;
        if (_cursor.isNull(_cursorIndexOfMapiconActiveColor)) {
          _tmpMapiconActiveColor = null;
        } else {
          _tmpMapiconActiveColor = _cursor.getString(_cursorIndexOfMapiconActiveColor);
        }
        _result.setMapiconActiveColor(_tmpMapiconActiveColor);
        final boolean _tmpGpsPolygon;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfGpsPolygon);
        _tmpGpsPolygon = _tmp_5 != 0;
        _result.setGpsPolygon(_tmpGpsPolygon);
        final String _tmpPolyCoords;
        if (_cursor.isNull(_cursorIndexOfPolyCoords)) {
          _tmpPolyCoords = null;
        } else {
          _tmpPolyCoords = _cursor.getString(_cursorIndexOfPolyCoords);
        }
        _result.setPolyCoords(_tmpPolyCoords);
        final int _tmpSfxFade;
        _tmpSfxFade = _cursor.getInt(_cursorIndexOfSfxFade);
        _result.setSfxFade(_tmpSfxFade);
        final ArrayList<String> _tmpOpenAfterList;
        final String _tmp_6;
        if (_cursor.isNull(_cursorIndexOfOpenAfterList)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _cursor.getString(_cursorIndexOfOpenAfterList);
        }
        _tmpOpenAfterList = ArrayListConverter.fromString(_tmp_6);
        _result.setOpenAfterList(_tmpOpenAfterList);
        final String _tmpActivationAreaColor;
        if (_cursor.isNull(_cursorIndexOfActivationAreaColor)) {
          _tmpActivationAreaColor = null;
        } else {
          _tmpActivationAreaColor = _cursor.getString(_cursorIndexOfActivationAreaColor);
        }
        _result.setActivationAreaColor(_tmpActivationAreaColor);
        final String _tmpActivationAreaBorderColor;
        if (_cursor.isNull(_cursorIndexOfActivationAreaBorderColor)) {
          _tmpActivationAreaBorderColor = null;
        } else {
          _tmpActivationAreaBorderColor = _cursor.getString(_cursorIndexOfActivationAreaBorderColor);
        }
        _result.setActivationAreaBorderColor(_tmpActivationAreaBorderColor);
        final boolean _tmpDominant;
        final int _tmp_7;
        _tmp_7 = _cursor.getInt(_cursorIndexOfDominant);
        _tmpDominant = _tmp_7 != 0;
        _result.setDominant(_tmpDominant);
        final int _tmpFadeSfxVolume;
        _tmpFadeSfxVolume = _cursor.getInt(_cursorIndexOfFadeSfxVolume);
        _result.setFadeSfxVolume(_tmpFadeSfxVolume);
        final String _tmpAudioPlayerMode;
        if (_cursor.isNull(_cursorIndexOfAudioPlayerMode)) {
          _tmpAudioPlayerMode = null;
        } else {
          _tmpAudioPlayerMode = _cursor.getString(_cursorIndexOfAudioPlayerMode);
        }
        _result.setAudioPlayerMode(_tmpAudioPlayerMode);
        final boolean _tmpIsPlaceWithoutHTMLContent;
        final int _tmp_8;
        _tmp_8 = _cursor.getInt(_cursorIndexOfIsPlaceWithoutHTMLContent);
        _tmpIsPlaceWithoutHTMLContent = _tmp_8 != 0;
        _result.setPlaceWithoutHTMLContent(_tmpIsPlaceWithoutHTMLContent);
        final String _tmpEitherHmsPlaceId;
        if (_cursor.isNull(_cursorIndexOfEitherHmsPlaceId)) {
          _tmpEitherHmsPlaceId = null;
        } else {
          _tmpEitherHmsPlaceId = _cursor.getString(_cursorIndexOfEitherHmsPlaceId);
        }
        _result.setEitherHmsPlaceId(_tmpEitherHmsPlaceId);
        final String _tmpQuizQuestionHtml;
        if (_cursor.isNull(_cursorIndexOfQuizQuestionHtml)) {
          _tmpQuizQuestionHtml = null;
        } else {
          _tmpQuizQuestionHtml = _cursor.getString(_cursorIndexOfQuizQuestionHtml);
        }
        _result.setQuizQuestionHtml(_tmpQuizQuestionHtml);
        final boolean _tmpRemoteControlOnly;
        final int _tmp_9;
        _tmp_9 = _cursor.getInt(_cursorIndexOfRemoteControlOnly);
        _tmpRemoteControlOnly = _tmp_9 != 0;
        _result.setRemoteControlOnly(_tmpRemoteControlOnly);
      } else {
        // Null, not an empty Place, signals that the tour has no place with this numpad id.
        _result = null;
      }
      return _result;
    } finally {
      // The finally block also runs when the null branch is taken, so an unmatched lookup holds no
      // cursor open.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns every place of the tour; its SQL and row mapping match loadPlacesByTourId, with tourId
   * as the only filter.
   */
  @Override
  public List<Place> loadPlacesByTourIdAndLevel(final long tourId) {
    final String _sql = "SELECT * from places where tourId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The single tourId is the only value bound; no other argument narrows the rows returned.
    _statement.bindLong(_argIndex, tourId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfSound = CursorUtil.getColumnIndexOrThrow(_cursor, "sound");
      final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
      final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
      final int _cursorIndexOfRadius = CursorUtil.getColumnIndexOrThrow(_cursor, "radius");
      final int _cursorIndexOfHtmlContent = CursorUtil.getColumnIndexOrThrow(_cursor, "htmlcontent");
      final int _cursorIndexOfQrId = CursorUtil.getColumnIndexOrThrow(_cursor, "qrid");
      final int _cursorIndexOfIsInfoPlace = CursorUtil.getColumnIndexOrThrow(_cursor, "isinfoplace");
      final int _cursorIndexOfMapIconId = CursorUtil.getColumnIndexOrThrow(_cursor, "mapicon_id");
      final int _cursorIndexOfAutoPlay = CursorUtil.getColumnIndexOrThrow(_cursor, "autoplay");
      final int _cursorIndexOfOrderNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "ordernumber");
      final int _cursorIndexOfCompPoints = CursorUtil.getColumnIndexOrThrow(_cursor, "comppoints");
      final int _cursorIndexOfTourId = CursorUtil.getColumnIndexOrThrow(_cursor, "tourId");
      final int _cursorIndexOfPlaceTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "place_type_id");
      final int _cursorIndexOfNumpadId = CursorUtil.getColumnIndexOrThrow(_cursor, "numpadId");
      final int _cursorIndexOfHmsPlaceId = CursorUtil.getColumnIndexOrThrow(_cursor, "hmsPlaceId");
      final int _cursorIndexOfSfxAudio = CursorUtil.getColumnIndexOrThrow(_cursor, "sfxAudio");
      final int _cursorIndexOfSfxRepeat = CursorUtil.getColumnIndexOrThrow(_cursor, "sfxRepeat");
      final int _cursorIndexOfSfxVolumeFade = CursorUtil.getColumnIndexOrThrow(_cursor, "sfxVolumeFade");
      final int _cursorIndexOfPresentationNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "presentationNumber");
      final int _cursorIndexOfMapiconNextContentId = CursorUtil.getColumnIndexOrThrow(_cursor, "mapiconNextContentId");
      final int _cursorIndexOfMapiconNextColor = CursorUtil.getColumnIndexOrThrow(_cursor, "mapiconNextColor");
      final int _cursorIndexOfMapiconVisitedContentId = CursorUtil.getColumnIndexOrThrow(_cursor, "mapiconVisitedContentId");
      final int _cursorIndexOfMapiconActiveContentId = CursorUtil.getColumnIndexOrThrow(_cursor, "mapiconActiveContentId");
      final int _cursorIndexOfMapiconActiveColor = CursorUtil.getColumnIndexOrThrow(_cursor, "mapiconActiveColor");
      final int _cursorIndexOfGpsPolygon = CursorUtil.getColumnIndexOrThrow(_cursor, "gpsPolygon");
      final int _cursorIndexOfPolyCoords = CursorUtil.getColumnIndexOrThrow(_cursor, "polyCoords");
      final int _cursorIndexOfSfxFade = CursorUtil.getColumnIndexOrThrow(_cursor, "sfxFade");
      final int _cursorIndexOfOpenAfterList = CursorUtil.getColumnIndexOrThrow(_cursor, "openAfterList");
      final int _cursorIndexOfActivationAreaColor = CursorUtil.getColumnIndexOrThrow(_cursor, "activationAreaColor");
      final int _cursorIndexOfActivationAreaBorderColor = CursorUtil.getColumnIndexOrThrow(_cursor, "activationAreaBorderColor");
      final int _cursorIndexOfDominant = CursorUtil.getColumnIndexOrThrow(_cursor, "dominant");
      final int _cursorIndexOfFadeSfxVolume = CursorUtil.getColumnIndexOrThrow(_cursor, "fadeSfxVolume");
      final int _cursorIndexOfAudioPlayerMode = CursorUtil.getColumnIndexOrThrow(_cursor, "audioPlayerMode");
      final int _cursorIndexOfIsPlaceWithoutHTMLContent = CursorUtil.getColumnIndexOrThrow(_cursor, "isPlaceWithoutHTMLContent");
      final int _cursorIndexOfEitherHmsPlaceId = CursorUtil.getColumnIndexOrThrow(_cursor, "eitherHmsPlaceId");
      final int _cursorIndexOfQuizQuestionHtml = CursorUtil.getColumnIndexOrThrow(_cursor, "quizQuestionHtml");
      final int _cursorIndexOfRemoteControlOnly = CursorUtil.getColumnIndexOrThrow(_cursor, "remoteControlOnly");
      // An empty list, never null, comes back when the tour has no places.
      final List<Place> _result = new ArrayList<Place>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Place _item;
        _item = new Place();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        _item.setTitle(_tmpTitle);
        final String _tmpSound;
        if (_cursor.isNull(_cursorIndexOfSound)) {
          _tmpSound = null;
        } else {
          _tmpSound = _cursor.getString(_cursorIndexOfSound);
        }
        _item.setSound(_tmpSound);
        final double _tmpLatitude;
        _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
        _item.setLatitude(_tmpLatitude);
        final double _tmpLongitude;
        _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
        _item.setLongitude(_tmpLongitude);
        final int _tmpRadius;
        _tmpRadius = _cursor.getInt(_cursorIndexOfRadius);
        _item.setRadius(_tmpRadius);
        final String _tmpHtmlContent;
        if (_cursor.isNull(_cursorIndexOfHtmlContent)) {
          _tmpHtmlContent = null;
        } else {
          _tmpHtmlContent = _cursor.getString(_cursorIndexOfHtmlContent);
        }
        _item.setHtmlContent(_tmpHtmlContent);
        final int _tmpQrId;
        _tmpQrId = _cursor.getInt(_cursorIndexOfQrId);
        _item.setQrId(_tmpQrId);
        final boolean _tmpIsInfoPlace;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsInfoPlace);
        _tmpIsInfoPlace = _tmp != 0;
        _item.setInfoPlace(_tmpIsInfoPlace);
        final String _tmpMapIconId;
        if (_cursor.isNull(_cursorIndexOfMapIconId)) {
          _tmpMapIconId = null;
        } else {
          _tmpMapIconId = _cursor.getString(_cursorIndexOfMapIconId);
        }
        _item.setMapIconId(_tmpMapIconId);
        final boolean _tmpAutoPlay;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfAutoPlay);
        _tmpAutoPlay = _tmp_1 != 0;
        _item.setAutoPlay(_tmpAutoPlay);
        final int _tmpOrderNumber;
        _tmpOrderNumber = _cursor.getInt(_cursorIndexOfOrderNumber);
        _item.setOrderNumber(_tmpOrderNumber);
        final int _tmpCompPoints;
        _tmpCompPoints = _cursor.getInt(_cursorIndexOfCompPoints);
        _item.setCompPoints(_tmpCompPoints);
        final long _tmpTourId;
        _tmpTourId = _cursor.getLong(_cursorIndexOfTourId);
        _item.setTourId(_tmpTourId);
        final PlaceType _tmpPlaceTypeId;
        // Each row's type is restored through the converter, so callers can filter this list by
        // PlaceType after the query.
        _tmpPlaceTypeId = PlaceTypeConverter.toPlaceType(_cursor.getInt(_cursorIndexOfPlaceTypeId));
        _item.setPlaceTypeId(_tmpPlaceTypeId);
        final String _tmpNumpadId;
        if (_cursor.isNull(_cursorIndexOfNumpadId)) {
          _tmpNumpadId = null;
        } else {
          _tmpNumpadId = _cursor.getString(_cursorIndexOfNumpadId);
        }
        _item.setNumpadId(_tmpNumpadId);
        final String _tmpHmsPlaceId;
        if (_cursor.isNull(_cursorIndexOfHmsPlaceId)) {
          _tmpHmsPlaceId = null;
        } else {
          _tmpHmsPlaceId = _cursor.getString(_cursorIndexOfHmsPlaceId);
        }
        _item.setHmsPlaceId(_tmpHmsPlaceId);
        final String _tmpSfxAudio;
        if (_cursor.isNull(_cursorIndexOfSfxAudio)) {
          _tmpSfxAudio = null;
        } else {
          _tmpSfxAudio = _cursor.getString(_cursorIndexOfSfxAudio);
        }
        _item.setSfxAudio(_tmpSfxAudio);
        final boolean _tmpSfxRepeat;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfSfxRepeat);
        _tmpSfxRepeat = _tmp_3 != 0;
        _item.setSfxRepeat(_tmpSfxRepeat);
        final boolean _tmpSfxVolumeFade;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfSfxVolumeFade);
        _tmpSfxVolumeFade = _tmp_4 != 0;
        _item.setSfxVolumeFade(_tmpSfxVolumeFade);
        final int _tmpPresentationNumber;
        _tmpPresentationNumber = _cursor.getInt(_cursorIndexOfPresentationNumber);
        _item.setPresentationNumber(_tmpPresentationNumber);
        final String _tmpMapiconNextContentId;
        if (_cursor.isNull(_cursorIndexOfMapiconNextContentId)) {
          _tmpMapiconNextContentId = null;
        } else {
          _tmpMapiconNextContentId = _cursor.getString(_cursorIndexOfMapiconNextContentId);
        }
        _item.setMapiconNextContentId(_tmpMapiconNextContentId);
        final String _tmpMapiconNextColor;
        if (_cursor.isNull(_cursorIndexOfMapiconNextColor)) {
          _tmpMapiconNextColor = null;
        } else {
          _tmpMapiconNextColor = _cursor.getString(_cursorIndexOfMapiconNextColor);
        }
        _item.setMapiconNextColor(_tmpMapiconNextColor);
        final String _tmpMapiconVisitedContentId;
        if (_cursor.isNull(_cursorIndexOfMapiconVisitedContentId)) {
          _tmpMapiconVisitedContentId = null;
        } else {
          _tmpMapiconVisitedContentId = _cursor.getString(_cursorIndexOfMapiconVisitedContentId);
        }
        _item.setMapiconVisitedContentId(_tmpMapiconVisitedContentId);
        final String _tmpMapiconActiveContentId;
        if (_cursor.isNull(_cursorIndexOfMapiconActiveContentId)) {
          _tmpMapiconActiveContentId = null;
        } else {
          _tmpMapiconActiveContentId = _cursor.getString(_cursorIndexOfMapiconActiveContentId);
        }
        _item.setMapiconActiveContentId(_tmpMapiconActiveContentId);
        final String _tmpMapiconActiveColor;
        if (_cursor.isNull(_cursorIndexOfMapiconActiveColor)) {
          _tmpMapiconActiveColor = null;
        } else {
          _tmpMapiconActiveColor = _cursor.getString(_cursorIndexOfMapiconActiveColor);
        }
        _item.setMapiconActiveColor(_tmpMapiconActiveColor);
        final boolean _tmpGpsPolygon;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfGpsPolygon);
        _tmpGpsPolygon = _tmp_5 != 0;
        _item.setGpsPolygon(_tmpGpsPolygon);
        final String _tmpPolyCoords;
        if (_cursor.isNull(_cursorIndexOfPolyCoords)) {
          _tmpPolyCoords = null;
        } else {
          _tmpPolyCoords = _cursor.getString(_cursorIndexOfPolyCoords);
        }
        _item.setPolyCoords(_tmpPolyCoords);
        final int _tmpSfxFade;
        _tmpSfxFade = _cursor.getInt(_cursorIndexOfSfxFade);
        _item.setSfxFade(_tmpSfxFade);
        final ArrayList<String> _tmpOpenAfterList;
        final String _tmp_6;
        if (_cursor.isNull(_cursorIndexOfOpenAfterList)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _cursor.getString(_cursorIndexOfOpenAfterList);
        }
        // openAfterList is rebuilt per row from its stored text exactly as in the other list
        // readers.
        _tmpOpenAfterList = ArrayListConverter.fromString(_tmp_6);
        _item.setOpenAfterList(_tmpOpenAfterList);
        final String _tmpActivationAreaColor;
        if (_cursor.isNull(_cursorIndexOfActivationAreaColor)) {
          _tmpActivationAreaColor = null;
        } else {
          _tmpActivationAreaColor = _cursor.getString(_cursorIndexOfActivationAreaColor);
        }
        _item.setActivationAreaColor(_tmpActivationAreaColor);
        final String _tmpActivationAreaBorderColor;
        if (_cursor.isNull(_cursorIndexOfActivationAreaBorderColor)) {
          _tmpActivationAreaBorderColor = null;
        } else {
          _tmpActivationAreaBorderColor = _cursor.getString(_cursorIndexOfActivationAreaBorderColor);
        }
        _item.setActivationAreaBorderColor(_tmpActivationAreaBorderColor);
        final boolean _tmpDominant;
        final int _tmp_7;
        _tmp_7 = _cursor.getInt(_cursorIndexOfDominant);
        _tmpDominant = _tmp_7 != 0;
        _item.setDominant(_tmpDominant);
        final int _tmpFadeSfxVolume;
        _tmpFadeSfxVolume = _cursor.getInt(_cursorIndexOfFadeSfxVolume);
        _item.setFadeSfxVolume(_tmpFadeSfxVolume);
        final String _tmpAudioPlayerMode;
        if (_cursor.isNull(_cursorIndexOfAudioPlayerMode)) {
          _tmpAudioPlayerMode = null;
        } else {
          _tmpAudioPlayerMode = _cursor.getString(_cursorIndexOfAudioPlayerMode);
        }
        _item.setAudioPlayerMode(_tmpAudioPlayerMode);
        final boolean _tmpIsPlaceWithoutHTMLContent;
        final int _tmp_8;
        _tmp_8 = _cursor.getInt(_cursorIndexOfIsPlaceWithoutHTMLContent);
        _tmpIsPlaceWithoutHTMLContent = _tmp_8 != 0;
        _item.setPlaceWithoutHTMLContent(_tmpIsPlaceWithoutHTMLContent);
        final String _tmpEitherHmsPlaceId;
        if (_cursor.isNull(_cursorIndexOfEitherHmsPlaceId)) {
          _tmpEitherHmsPlaceId = null;
        } else {
          _tmpEitherHmsPlaceId = _cursor.getString(_cursorIndexOfEitherHmsPlaceId);
        }
        _item.setEitherHmsPlaceId(_tmpEitherHmsPlaceId);
        final String _tmpQuizQuestionHtml;
        if (_cursor.isNull(_cursorIndexOfQuizQuestionHtml)) {
          _tmpQuizQuestionHtml = null;
        } else {
          _tmpQuizQuestionHtml = _cursor.getString(_cursorIndexOfQuizQuestionHtml);
        }
        _item.setQuizQuestionHtml(_tmpQuizQuestionHtml);
        final boolean _tmpRemoteControlOnly;
        final int _tmp_9;
        _tmp_9 = _cursor.getInt(_cursorIndexOfRemoteControlOnly);
        _tmpRemoteControlOnly = _tmp_9 != 0;
        _item.setRemoteControlOnly(_tmpRemoteControlOnly);
        // Entries keep cursor order, with no sorting applied here.
        _result.add(_item);
      }
      return _result;
    } finally {
      // Resources are freed in the finally block even when the loop stops on an exception.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the places of one tour that also have the given PlaceType, in database order, or an
   * empty list when none match.
   */
  @Override
  public List<Place> loadPlacesByTourIdAndPlaceType(final long tourId, final PlaceType placeType) {
    final String _sql = "SELECT * from places where tourId = ? AND place_type_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, tourId);
    _argIndex = 2;
    // The enum is turned into its stored integer with PlaceTypeConverter.toInt, the same
    // conversion the adapters use when writing, so only rows written with that type match.
    _statement.bindLong(_argIndex, PlaceTypeConverter.toInt(placeType));
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfSound = CursorUtil.getColumnIndexOrThrow(_cursor, "sound");
      final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
      final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
      final int _cursorIndexOfRadius = CursorUtil.getColumnIndexOrThrow(_cursor, "radius");
      final int _cursorIndexOfHtmlContent = CursorUtil.getColumnIndexOrThrow(_cursor, "htmlcontent");
      final int _cursorIndexOfQrId = CursorUtil.getColumnIndexOrThrow(_cursor, "qrid");
      final int _cursorIndexOfIsInfoPlace = CursorUtil.getColumnIndexOrThrow(_cursor, "isinfoplace");
      final int _cursorIndexOfMapIconId = CursorUtil.getColumnIndexOrThrow(_cursor, "mapicon_id");
      final int _cursorIndexOfAutoPlay = CursorUtil.getColumnIndexOrThrow(_cursor, "autoplay");
      final int _cursorIndexOfOrderNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "ordernumber");
      final int _cursorIndexOfCompPoints = CursorUtil.getColumnIndexOrThrow(_cursor, "comppoints");
      final int _cursorIndexOfTourId = CursorUtil.getColumnIndexOrThrow(_cursor, "tourId");
      final int _cursorIndexOfPlaceTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "place_type_id");
      final int _cursorIndexOfNumpadId = CursorUtil.getColumnIndexOrThrow(_cursor, "numpadId");
      final int _cursorIndexOfHmsPlaceId = CursorUtil.getColumnIndexOrThrow(_cursor, "hmsPlaceId");
      final int _cursorIndexOfSfxAudio = CursorUtil.getColumnIndexOrThrow(_cursor, "sfxAudio");
      final int _cursorIndexOfSfxRepeat = CursorUtil.getColumnIndexOrThrow(_cursor, "sfxRepeat");
      final int _cursorIndexOfSfxVolumeFade = CursorUtil.getColumnIndexOrThrow(_cursor, "sfxVolumeFade");
      final int _cursorIndexOfPresentationNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "presentationNumber");
      final int _cursorIndexOfMapiconNextContentId = CursorUtil.getColumnIndexOrThrow(_cursor, "mapiconNextContentId");
      final int _cursorIndexOfMapiconNextColor = CursorUtil.getColumnIndexOrThrow(_cursor, "mapiconNextColor");
      final int _cursorIndexOfMapiconVisitedContentId = CursorUtil.getColumnIndexOrThrow(_cursor, "mapiconVisitedContentId");
      final int _cursorIndexOfMapiconActiveContentId = CursorUtil.getColumnIndexOrThrow(_cursor, "mapiconActiveContentId");
      final int _cursorIndexOfMapiconActiveColor = CursorUtil.getColumnIndexOrThrow(_cursor, "mapiconActiveColor");
      final int _cursorIndexOfGpsPolygon = CursorUtil.getColumnIndexOrThrow(_cursor, "gpsPolygon");
      final int _cursorIndexOfPolyCoords = CursorUtil.getColumnIndexOrThrow(_cursor, "polyCoords");
      final int _cursorIndexOfSfxFade = CursorUtil.getColumnIndexOrThrow(_cursor, "sfxFade");
      final int _cursorIndexOfOpenAfterList = CursorUtil.getColumnIndexOrThrow(_cursor, "openAfterList");
      final int _cursorIndexOfActivationAreaColor = CursorUtil.getColumnIndexOrThrow(_cursor, "activationAreaColor");
      final int _cursorIndexOfActivationAreaBorderColor = CursorUtil.getColumnIndexOrThrow(_cursor, "activationAreaBorderColor");
      final int _cursorIndexOfDominant = CursorUtil.getColumnIndexOrThrow(_cursor, "dominant");
      final int _cursorIndexOfFadeSfxVolume = CursorUtil.getColumnIndexOrThrow(_cursor, "fadeSfxVolume");
      final int _cursorIndexOfAudioPlayerMode = CursorUtil.getColumnIndexOrThrow(_cursor, "audioPlayerMode");
      final int _cursorIndexOfIsPlaceWithoutHTMLContent = CursorUtil.getColumnIndexOrThrow(_cursor, "isPlaceWithoutHTMLContent");
      final int _cursorIndexOfEitherHmsPlaceId = CursorUtil.getColumnIndexOrThrow(_cursor, "eitherHmsPlaceId");
      final int _cursorIndexOfQuizQuestionHtml = CursorUtil.getColumnIndexOrThrow(_cursor, "quizQuestionHtml");
      final int _cursorIndexOfRemoteControlOnly = CursorUtil.getColumnIndexOrThrow(_cursor, "remoteControlOnly");
      // Presized to the number of rows that passed both the tour and type filters.
      final List<Place> _result = new ArrayList<Place>(_cursor.getCount());
      // Visits each row once, as in the other list readers.
      while(_cursor.moveToNext()) {
        final Place _item;
        _item = new Place();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        _item.setTitle(_tmpTitle);
        final String _tmpSound;
        if (_cursor.isNull(_cursorIndexOfSound)) {
          _tmpSound = null;
        } else {
          _tmpSound = _cursor.getString(_cursorIndexOfSound);
        }
        _item.setSound(_tmpSound);
        final double _tmpLatitude;
        _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
        _item.setLatitude(_tmpLatitude);
        final double _tmpLongitude;
        _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
        _item.setLongitude(_tmpLongitude);
        final int _tmpRadius;
        _tmpRadius = _cursor.getInt(_cursorIndexOfRadius);
        _item.setRadius(_tmpRadius);
        final String _tmpHtmlContent;
        if (_cursor.isNull(_cursorIndexOfHtmlContent)) {
          _tmpHtmlContent = null;
        } else {
          _tmpHtmlContent = _cursor.getString(_cursorIndexOfHtmlContent);
        }
        _item.setHtmlContent(_tmpHtmlContent);
        final int _tmpQrId;
        _tmpQrId = _cursor.getInt(_cursorIndexOfQrId);
        _item.setQrId(_tmpQrId);
        final boolean _tmpIsInfoPlace;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsInfoPlace);
        _tmpIsInfoPlace = _tmp_1 != 0;
        _item.setInfoPlace(_tmpIsInfoPlace);
        final String _tmpMapIconId;
        if (_cursor.isNull(_cursorIndexOfMapIconId)) {
          _tmpMapIconId = null;
        } else {
          _tmpMapIconId = _cursor.getString(_cursorIndexOfMapIconId);
        }
        _item.setMapIconId(_tmpMapIconId);
        final boolean _tmpAutoPlay;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfAutoPlay);
        _tmpAutoPlay = _tmp_2 != 0;
        _item.setAutoPlay(_tmpAutoPlay);
        final int _tmpOrderNumber;
        _tmpOrderNumber = _cursor.getInt(_cursorIndexOfOrderNumber);
        _item.setOrderNumber(_tmpOrderNumber);
        final int _tmpCompPoints;
        _tmpCompPoints = _cursor.getInt(_cursorIndexOfCompPoints);
        _item.setCompPoints(_tmpCompPoints);
        final long _tmpTourId;
        _tmpTourId = _cursor.getLong(_cursorIndexOfTourId);
        _item.setTourId(_tmpTourId);
        final PlaceType _tmpPlaceTypeId;
        // Each returned Place gets its type back from the stored integer, so every entry's
        // PlaceType corresponds to the argument's stored number.
        _tmpPlaceTypeId = PlaceTypeConverter.toPlaceType(_cursor.getInt(_cursorIndexOfPlaceTypeId));
        _item.setPlaceTypeId(_tmpPlaceTypeId);
        final String _tmpNumpadId;
        if (_cursor.isNull(_cursorIndexOfNumpadId)) {
          _tmpNumpadId = null;
        } else {
          _tmpNumpadId = _cursor.getString(_cursorIndexOfNumpadId);
        }
        _item.setNumpadId(_tmpNumpadId);
        final String _tmpHmsPlaceId;
        if (_cursor.isNull(_cursorIndexOfHmsPlaceId)) {
          _tmpHmsPlaceId = null;
        } else {
          _tmpHmsPlaceId = _cursor.getString(_cursorIndexOfHmsPlaceId);
        }
        _item.setHmsPlaceId(_tmpHmsPlaceId);
        final String _tmpSfxAudio;
        if (_cursor.isNull(_cursorIndexOfSfxAudio)) {
          _tmpSfxAudio = null;
        } else {
          _tmpSfxAudio = _cursor.getString(_cursorIndexOfSfxAudio);
        }
        _item.setSfxAudio(_tmpSfxAudio);
        final boolean _tmpSfxRepeat;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfSfxRepeat);
        _tmpSfxRepeat = _tmp_4 != 0;
        _item.setSfxRepeat(_tmpSfxRepeat);
        final boolean _tmpSfxVolumeFade;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfSfxVolumeFade);
        _tmpSfxVolumeFade = _tmp_5 != 0;
        _item.setSfxVolumeFade(_tmpSfxVolumeFade);
        final int _tmpPresentationNumber;
        _tmpPresentationNumber = _cursor.getInt(_cursorIndexOfPresentationNumber);
        _item.setPresentationNumber(_tmpPresentationNumber);
        final String _tmpMapiconNextContentId;
        if (_cursor.isNull(_cursorIndexOfMapiconNextContentId)) {
          _tmpMapiconNextContentId = null;
        } else {
          _tmpMapiconNextContentId = _cursor.getString(_cursorIndexOfMapiconNextContentId);
        }
        _item.setMapiconNextContentId(_tmpMapiconNextContentId);
        final String _tmpMapiconNextColor;
        if (_cursor.isNull(_cursorIndexOfMapiconNextColor)) {
          _tmpMapiconNextColor = null;
        } else {
          _tmpMapiconNextColor = _cursor.getString(_cursorIndexOfMapiconNextColor);
        }
        _item.setMapiconNextColor(_tmpMapiconNextColor);
        final String _tmpMapiconVisitedContentId;
        if (_cursor.isNull(_cursorIndexOfMapiconVisitedContentId)) {
          _tmpMapiconVisitedContentId = null;
        } else {
          _tmpMapiconVisitedContentId = _cursor.getString(_cursorIndexOfMapiconVisitedContentId);
        }
        _item.setMapiconVisitedContentId(_tmpMapiconVisitedContentId);
        final String _tmpMapiconActiveContentId;
        if (_cursor.isNull(_cursorIndexOfMapiconActiveContentId)) {
          _tmpMapiconActiveContentId = null;
        } else {
          _tmpMapiconActiveContentId = _cursor.getString(_cursorIndexOfMapiconActiveContentId);
        }
        _item.setMapiconActiveContentId(_tmpMapiconActiveContentId);
        final String _tmpMapiconActiveColor;
        if (_cursor.isNull(_cursorIndexOfMapiconActiveColor)) {
          _tmpMapiconActiveColor = null;
        } else {
          _tmpMapiconActiveColor = _cursor.getString(_cursorIndexOfMapiconActiveColor);
        }
        _item.setMapiconActiveColor(_tmpMapiconActiveColor);
        final boolean _tmpGpsPolygon;
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfGpsPolygon);
        _tmpGpsPolygon = _tmp_6 != 0;
        _item.setGpsPolygon(_tmpGpsPolygon);
        final String _tmpPolyCoords;
        if (_cursor.isNull(_cursorIndexOfPolyCoords)) {
          _tmpPolyCoords = null;
        } else {
          _tmpPolyCoords = _cursor.getString(_cursorIndexOfPolyCoords);
        }
        _item.setPolyCoords(_tmpPolyCoords);
        final int _tmpSfxFade;
        _tmpSfxFade = _cursor.getInt(_cursorIndexOfSfxFade);
        _item.setSfxFade(_tmpSfxFade);
        final ArrayList<String> _tmpOpenAfterList;
        final String _tmp_7;
        if (_cursor.isNull(_cursorIndexOfOpenAfterList)) {
          _tmp_7 = null;
        } else {
          _tmp_7 = _cursor.getString(_cursorIndexOfOpenAfterList);
        }
        // Same openAfterList conversion as elsewhere; the temporary holding the text just has a
        // different name in this method.
        _tmpOpenAfterList = ArrayListConverter.fromString(_tmp_7);
        _item.setOpenAfterList(_tmpOpenAfterList);
        final String _tmpActivationAreaColor;
        if (_cursor.isNull(_cursorIndexOfActivationAreaColor)) {
          _tmpActivationAreaColor = null;
        } else {
          _tmpActivationAreaColor = _cursor.getString(_cursorIndexOfActivationAreaColor);
        }
        _item.setActivationAreaColor(_tmpActivationAreaColor);
        final String _tmpActivationAreaBorderColor;
        if (_cursor.isNull(_cursorIndexOfActivationAreaBorderColor)) {
          _tmpActivationAreaBorderColor = null;
        } else {
          _tmpActivationAreaBorderColor = _cursor.getString(_cursorIndexOfActivationAreaBorderColor);
        }
        _item.setActivationAreaBorderColor(_tmpActivationAreaBorderColor);
        final boolean _tmpDominant;
        final int _tmp_8;
        _tmp_8 = _cursor.getInt(_cursorIndexOfDominant);
        _tmpDominant = _tmp_8 != 0;
        _item.setDominant(_tmpDominant);
        final int _tmpFadeSfxVolume;
        _tmpFadeSfxVolume = _cursor.getInt(_cursorIndexOfFadeSfxVolume);
        _item.setFadeSfxVolume(_tmpFadeSfxVolume);
        final String _tmpAudioPlayerMode;
        if (_cursor.isNull(_cursorIndexOfAudioPlayerMode)) {
          _tmpAudioPlayerMode = null;
        } else {
          _tmpAudioPlayerMode = _cursor.getString(_cursorIndexOfAudioPlayerMode);
        }
        _item.setAudioPlayerMode(_tmpAudioPlayerMode);
        final boolean _tmpIsPlaceWithoutHTMLContent;
        final int _tmp_9;
        _tmp_9 = _cursor.getInt(_cursorIndexOfIsPlaceWithoutHTMLContent);
        _tmpIsPlaceWithoutHTMLContent = _tmp_9 != 0;
        _item.setPlaceWithoutHTMLContent(_tmpIsPlaceWithoutHTMLContent);
        final String _tmpEitherHmsPlaceId;
        if (_cursor.isNull(_cursorIndexOfEitherHmsPlaceId)) {
          _tmpEitherHmsPlaceId = null;
        } else {
          _tmpEitherHmsPlaceId = _cursor.getString(_cursorIndexOfEitherHmsPlaceId);
        }
        _item.setEitherHmsPlaceId(_tmpEitherHmsPlaceId);
        final String _tmpQuizQuestionHtml;
        if (_cursor.isNull(_cursorIndexOfQuizQuestionHtml)) {
          _tmpQuizQuestionHtml = null;
        } else {
          _tmpQuizQuestionHtml = _cursor.getString(_cursorIndexOfQuizQuestionHtml);
        }
        _item.setQuizQuestionHtml(_tmpQuizQuestionHtml);
        final boolean _tmpRemoteControlOnly;
        final int _tmp_10;
        _tmp_10 = _cursor.getInt(_cursorIndexOfRemoteControlOnly);
        _tmpRemoteControlOnly = _tmp_10 != 0;
        _item.setRemoteControlOnly(_tmpRemoteControlOnly);
        // Appended in cursor order; callers wanting a particular order must sort the result.
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor before releasing the query returns the pooled object only after nothing
      // reads from it.
      _cursor.close();
      _statement.release();
    }
  }
}
