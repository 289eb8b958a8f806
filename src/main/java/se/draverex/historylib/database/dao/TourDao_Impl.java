/*
 * Maps Tour objects to and from rows of the SQLite table `tours` through Room, implementing
 * TourDao. The constructor builds three statement adapters once: one inserts, one updates by id
 * and one deletes by id. Each write runs inside its own transaction, so a thrown exception rolls
 * the change back. Reads either run at once on the calling thread and return a List, Tour list or
 * count, or are wrapped in LiveData that the database's invalidation tracker re-runs whenever
 * `tours` changes. Every full-row read converts cursor rows to new Tour objects the same way:
 * columns are found by name, nullable text and the date are null-checked, status and date pass
 * through the shared converters, and stored integer flags become booleans.
 */
package se.draverex.historylib.database.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

import se.draverex.historylib.database.converters.DateTypeConverter;
import se.draverex.historylib.database.converters.TourStatusConverter;
import se.draverex.historylib.database.entity.Tour;
import se.draverex.historylib.enums.TourStatus;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.util.StringUtil;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Holds one RoomDatabase plus the three reusable write adapters, all set in the constructor and
 * never reassigned, so one instance can serve any number of calls. Because the class is concrete
 * and implements TourDao, every method of that interface has a body here; the read methods share
 * no state apart from the database field, each acquiring and releasing its own statement.
 */
public final class TourDao_Impl implements TourDao {
  /**
   * The database every statement here runs against; it provides the transactions used by the write
   * methods, the invalidation tracker behind the LiveData queries, and the connection DBUtil.query
   * uses for the synchronous reads.
   */
  private final RoomDatabase __db;

  /**
   * Writes a complete Tour row with INSERT OR ABORT; only insert uses it, and always inside a
   * transaction, so the adapter itself never starts one.
   */
  private final EntityInsertionAdapter<Tour> __insertionAdapterOfTour;

  /**
   * Removes rows by primary key alone; both delete overloads share it, the single form through
   * handle and the list form through handleMultiple.
   */
  private final EntityDeletionOrUpdateAdapter<Tour> __deletionAdapterOfTour;

  /**
   * Overwrites every column of the row whose id equals the Tour's id; only update uses it.
   */
  private final EntityDeletionOrUpdateAdapter<Tour> __updateAdapterOfTour;

  /**
   * Builds the three adapters against the given database. Each adapter supplies its SQL through
   * createQuery and fills the placeholders through bind, so the column order in the SQL text and
   * the index numbers in bind must move together: adding a Tour column means adding it to the
   * column list, adding one placeholder and shifting every later bind index, in both the insert
   * and update adapters, and adding a name lookup in every loader below.
   */
  public TourDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Insert adapter: its SQL lists 32 columns and 32 placeholders, and bind fills indexes 1 to 32
    // in exactly that column order, id first and longitude last.
    this.__insertionAdapterOfTour = new EntityInsertionAdapter<Tour>(__db) {
      // OR ABORT makes a constraint violation, such as a non-zero id that already exists, stop
      // this statement with an exception; insert lets that exception escape, so its transaction is
      // never marked successful and nothing is kept.
      @Override
      public String createQuery() {
        // nullif(?, 0) lets SQLite assign a new id when the tour id is 0
        return "INSERT OR ABORT INTO `tours` (`id`,`title`,`sound`,`hms_tour_id`,`tour_status`,`last_modified`,`voucher_enabled`,`html_content`,`outroHtmlContent`,`subtitle`,`track_path`,`language`,`initial_camera_bearing`,`competitionenabled`,`compawardretrievalpwd`,`compawardretrieval`,`compsymboliconfile`,`mapiconContentId`,`mapiconColor`,`mapiconNextContentId`,`mapiconNextColor`,`mapiconVisitedContentId`,`mapiconVisitedColor`,`mapiconActiveContentId`,`mapiconActiveColor`,`mapZoomLevel`,`quizStandingHtml`,`quizShareInstructions`,`popularity`,`hmsCategoryId`,`latitude`,`longitude`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Fills the insert placeholders from the Tour's getters. Every nullable String and the
      // converted date take a branch so that a missing value is written as an explicit SQL NULL
      // through bindNull; primitive values (id, bearing, zoom level, popularity, latitude,
      // longitude) and the two boolean flags have no null case and are bound straight away.
      @Override
      public void bind(SupportSQLiteStatement stmt, Tour value) {
        // Binding 0 is how a caller asks for a fresh id; any other value is stored as the key
        // itself, and if a row with that key already exists OR ABORT fails the whole insert.
        stmt.bindLong(1, value.getId());
        // Title is optional: a null title is stored as NULL, which also keeps that row out of the
        // COUNT(title) total computed by getNumberOfRows.
        if (value.getTitle() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTitle());
        }
        // The sound id is stored in the column named sound; every loader reads that column back
        // into setSoundId, so the property and column names differ here and must stay paired.
        if (value.getSoundId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getSoundId());
        }
        // hms_tour_id is what loadToursByHmsTourId, loadTourWith and the id-and-language LiveData
        // filter on; storing NULL here means none of those lookups can ever return this row, since
        // SQL equality with NULL is never true.
        if (value.getHmsTourId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getHmsTourId());
        }
        // The status is turned into an integer by TourStatusConverter.toInt and bound with no null
        // branch. Every loader reverses it with toTourStatus, and loadDownloadedTours compares
        // against toInt of its argument, so the two converter methods must stay exact inverses for
        // rows to load back with the status they were written with.
        stmt.bindLong(5, TourStatusConverter.toInt(value.getTourStatus()));
        // DateTypeConverter.toLong returns a boxed Long so that a missing date can be represented;
        // a null result is written as NULL and any other value as a 64-bit integer, which the
        // loaders hand back to toDate after their own null check.
        final Long _tmp = DateTypeConverter.toLong(value.getLastModifiedDate());
        if (_tmp == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, _tmp);
        }
        // SQLite has no boolean type, so the flag is written as 1 or 0; the loaders read it back
        // with a != 0 test.
        final int _tmp_1 = value.isVoucherEnabled() ? 1 : 0;
        stmt.bindLong(7, _tmp_1);
        // Both HTML bodies, the main content here and the outro content at index 9, are plain
        // nullable strings with no size handling in this class.
        if (value.getHtmlContent() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getHtmlContent());
        }
        // The outro content goes into the column outroHtmlContent, which keeps the property's
        // camel-case spelling unlike html_content just above; column names in this table mix both
        // styles, so each must be copied exactly.
        if (value.getOutroHtmlContent() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getOutroHtmlContent());
        }
        if (value.getSubtitle() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getSubtitle());
        }
        if (value.getTrackPath() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getTrackPath());
        }
        // Language is nullable; it is one half of the key used by loadTourWith and the
        // id-and-language LiveData, and its distinct values feed getDistinctLanguages, where a
        // NULL shows up as one null element.
        if (value.getLanguage() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getLanguage());
        }
        // The bearing comes from a primitive double getter, so there is nothing to null-check and
        // the value is bound as is.
        stmt.bindDouble(13, value.getInitialCameraBearing());
        // The geo-hunting flag is written to the column competitionenabled, and every loader reads
        // competitionenabled back into setUseGeoHunting; renaming either side means changing both
        // the adapters and every loader's lookup.
        final int _tmp_2 = value.isUseGeoHunting() ? 1 : 0;
        stmt.bindLong(14, _tmp_2);
        // The next three properties also land in columns with different names: compPassword goes
        // to compawardretrievalpwd, rewardCollect to compawardretrieval and geoHuntingIcon to
        // compsymboliconfile. The loaders read the same columns back into the same setters.
        if (value.getCompPassword() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getCompPassword());
        }
        if (value.getRewardCollect() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getRewardCollect());
        }
        // Index 17 ends the block of renamed columns; from index 18 onward column names match the
        // property names again.
        if (value.getGeoHuntingIcon() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getGeoHuntingIcon());
        }
        // Indexes 18 to 25 hold four content-id and colour pairs in the fixed order plain, next,
        // visited and active, id before colour in each pair; the loaders look these up by name, so
        // only the bind order here depends on this sequence.
        if (value.getMapiconContentId() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getMapiconContentId());
        }
        if (value.getMapiconColor() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getMapiconColor());
        }
        if (value.getMapiconNextContentId() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getMapiconNextContentId());
        }
        if (value.getMapiconNextColor() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getMapiconNextColor());
        }
        if (value.getMapiconVisitedContentId() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getMapiconVisitedContentId());
        }
        if (value.getMapiconVisitedColor() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getMapiconVisitedColor());
        }
        if (value.getMapiconActiveContentId() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getMapiconActiveContentId());
        }
        if (value.getMapiconActiveColor() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getMapiconActiveColor());
        }
        // Zoom level is a primitive int, widened to long for bindLong, with no null case.
        stmt.bindLong(26, value.getMapZoomLevel());
        // The two quiz strings at indexes 27 and 28 follow the same null-or-string rule as the
        // other text columns.
        if (value.getQuizStandingHtml() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.getQuizStandingHtml());
        }
        if (value.getQuizShareInstructions() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, value.getQuizShareInstructions());
        }
        // Popularity is a primitive int bound without a null branch; this class stores and loads
        // it but never sorts or filters by it.
        stmt.bindLong(29, value.getPopularity());
        // hmsCategoryId is the column loadToursByHmsCategoryId filters on; a NULL stored here
        // keeps the row out of every category lookup.
        if (value.getHmsCategoryId() == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindString(30, value.getHmsCategoryId());
        }
        // Latitude and longitude close the list at indexes 31 and 32; they are primitive doubles,
        // so no branch is needed.
        stmt.bindDouble(31, value.getLatitude());
        stmt.bindDouble(32, value.getLongitude());
      }
    };
    // Delete adapter: it matches on id alone, so a Tour whose other fields differ from the stored
    // row still removes that row, and a Tour whose id matches no row changes nothing and raises no
    // error.
    this.__deletionAdapterOfTour = new EntityDeletionOrUpdateAdapter<Tour>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `tours` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Tour value) {
        // Only the primary key is read from the Tour; it fills the single placeholder in the WHERE
        // clause.
        stmt.bindLong(1, value.getId());
      }
    };
    // Update adapter: UPDATE OR ABORT rewrites every column of the row found by id; a constraint
    // violation stops the statement with an exception, which update lets escape so its transaction
    // rolls back.
    this.__updateAdapterOfTour = new EntityDeletionOrUpdateAdapter<Tour>(__db) {
      @Override
      public String createQuery() {
        // The SQL has 33 placeholders: 32 for the SET list in the same column order as the insert,
        // and one final placeholder for the WHERE id.
        return "UPDATE OR ABORT `tours` SET `id` = ?,`title` = ?,`sound` = ?,`hms_tour_id` = ?,`tour_status` = ?,`last_modified` = ?,`voucher_enabled` = ?,`html_content` = ?,`outroHtmlContent` = ?,`subtitle` = ?,`track_path` = ?,`language` = ?,`initial_camera_bearing` = ?,`competitionenabled` = ?,`compawardretrievalpwd` = ?,`compawardretrieval` = ?,`compsymboliconfile` = ?,`mapiconContentId` = ?,`mapiconColor` = ?,`mapiconNextContentId` = ?,`mapiconNextColor` = ?,`mapiconVisitedContentId` = ?,`mapiconVisitedColor` = ?,`mapiconActiveContentId` = ?,`mapiconActiveColor` = ?,`mapZoomLevel` = ?,`quizStandingHtml` = ?,`quizShareInstructions` = ?,`popularity` = ?,`hmsCategoryId` = ?,`latitude` = ?,`longitude` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Tour value) {
        // Index 1 sets the id column and index 33 selects the row, and both come from getId, so
        // this statement never moves a row to a new key. For a tour with id 12 it amounts to SET
        // id = 12, ... WHERE id = 12.
        stmt.bindLong(1, value.getId());
        // From here to index 32 the binding mirrors the insert adapter field for field; when a
        // column is added, both adapters must gain it at the same position.
        if (value.getTitle() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTitle());
        }
        if (value.getSoundId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getSoundId());
        }
        if (value.getHmsTourId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getHmsTourId());
        }
        // Status and date use the same converters as the insert path, so a row written by either
        // statement loads back the same way.
        stmt.bindLong(5, TourStatusConverter.toInt(value.getTourStatus()));
        final Long _tmp = DateTypeConverter.toLong(value.getLastModifiedDate());
        if (_tmp == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, _tmp);
        }
        // Voucher flag as 1 or 0, read back by the loaders with a != 0 test, just as after an
        // insert.
        final int _tmp_1 = value.isVoucherEnabled() ? 1 : 0;
        stmt.bindLong(7, _tmp_1);
        if (value.getHtmlContent() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getHtmlContent());
        }
        if (value.getOutroHtmlContent() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getOutroHtmlContent());
        }
        if (value.getSubtitle() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getSubtitle());
        }
        if (value.getTrackPath() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getTrackPath());
        }
        if (value.getLanguage() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getLanguage());
        }
        stmt.bindDouble(13, value.getInitialCameraBearing());
        // As on insert, the geo-hunting flag is written to competitionenabled, and the next three
        // properties go to the compaward and compsymbol columns.
        final int _tmp_2 = value.isUseGeoHunting() ? 1 : 0;
        stmt.bindLong(14, _tmp_2);
        if (value.getCompPassword() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getCompPassword());
        }
        if (value.getRewardCollect() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getRewardCollect());
        }
        if (value.getGeoHuntingIcon() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getGeoHuntingIcon());
        }
        // The four content-id and colour pairs keep the same order and indexes, 18 to 25, as on
        // insert.
        if (value.getMapiconContentId() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getMapiconContentId());
        }
        if (value.getMapiconColor() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getMapiconColor());
        }
        if (value.getMapiconNextContentId() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getMapiconNextContentId());
        }
        if (value.getMapiconNextColor() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getMapiconNextColor());
        }
        if (value.getMapiconVisitedContentId() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getMapiconVisitedContentId());
        }
        if (value.getMapiconVisitedColor() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getMapiconVisitedColor());
        }
        if (value.getMapiconActiveContentId() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getMapiconActiveContentId());
        }
        if (value.getMapiconActiveColor() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getMapiconActiveColor());
        }
        stmt.bindLong(26, value.getMapZoomLevel());
        if (value.getQuizStandingHtml() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.getQuizStandingHtml());
        }
        if (value.getQuizShareInstructions() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, value.getQuizShareInstructions());
        }
        stmt.bindLong(29, value.getPopularity());
        if (value.getHmsCategoryId() == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindString(30, value.getHmsCategoryId());
        }
        // Coordinates end the SET list at indexes 31 and 32, leaving 33 for the WHERE clause.
        stmt.bindDouble(31, value.getLatitude());
        stmt.bindDouble(32, value.getLongitude());
        // The WHERE placeholder comes last in the SQL text, hence index 33 after the 32 SET
        // values; binding it from getId means update can only change a row that already carries
        // this Tour's id.
        stmt.bindLong(33, value.getId());
      }
    };
  }

  /**
   * Returns an empty list: TourStatusConverter and DateTypeConverter are only called through
   * static methods in this class, so this DAO asks the database for no converter instances.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public long insert(final Tour tour) {
    // Throws before any work if this thread is inside a suspending transaction, where these
    // blocking calls must not run; every synchronous method in this class starts with this check.
    __db.assertNotSuspendingTransaction();
    // Each write opens its own transaction; if the caller already holds one, Room nests this call
    // inside it, so the outer transaction decides the final commit.
    __db.beginTransaction();
    try {
      // Binds the Tour to the insert adapter's statement, executes it, and keeps the new row id
      // for the return value.
      long _result = __insertionAdapterOfTour.insertAndReturnId(tour);
      // Reached only when the insert did not throw, so marking success here is what decides
      // between commit and rollback.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      // Runs on every path: the transaction commits when it was marked successful and rolls back
      // otherwise, for instance after a constraint failure.
      __db.endTransaction();
    }
  }

  @Override
  public void update(final Tour tour) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle binds the Tour to the update statement and executes it; the count of changed rows
      // it produces is not used here.
      __updateAdapterOfTour.handle(tour);
      // Marked successful only if the update did not throw; a failure falls through to
      // endTransaction and rolls back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final Tour tour) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Executes the delete statement once for this Tour; zero affected rows is not treated as an
      // error.
      __deletionAdapterOfTour.handle(tour);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final List<Tour> tours) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handleMultiple reuses one compiled statement, rebinding and executing it for each Tour in
      // iteration order.
      __deletionAdapterOfTour.handleMultiple(tours);
      // Commit only after every element has been processed; one failure anywhere in the list
      // leaves all rows in place.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Tour> loadTours() {
    final String _sql = "SELECT * FROM tours";
    // acquire hands out a pooled statement sized for zero arguments; the finally block returns it
    // with release, after which it must not be touched.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // DBUtil.query runs the statement on the calling thread; false asks it not to copy the cursor
    // and null means no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before the loop, so the mapping does not
      // depend on the column order SELECT * returns; each new Tour property needs its own lookup
      // here and in every other loader.
      final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "id");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndex(_cursor, "title");
      // The column named sound holds the sound id, matching index 3 in the adapters.
      final int _cursorIndexOfSoundId = CursorUtil.getColumnIndex(_cursor, "sound");
      final int _cursorIndexOfHmsTourId = CursorUtil.getColumnIndex(_cursor, "hms_tour_id");
      final int _cursorIndexOfTourStatus = CursorUtil.getColumnIndex(_cursor, "tour_status");
      // last_modified is the stored date; the index is used below to null-check it before
      // conversion.
      final int _cursorIndexOfLastModifiedDate = CursorUtil.getColumnIndex(_cursor, "last_modified");
      final int _cursorIndexOfIsVoucherEnabled = CursorUtil.getColumnIndex(_cursor, "voucher_enabled");
      final int _cursorIndexOfHtmlContent = CursorUtil.getColumnIndex(_cursor, "html_content");
      final int _cursorIndexOfOutroHtmlContent = CursorUtil.getColumnIndex(_cursor, "outroHtmlContent");
      final int _cursorIndexOfSubtitle = CursorUtil.getColumnIndex(_cursor, "subtitle");
      final int _cursorIndexOfTrackPath = CursorUtil.getColumnIndex(_cursor, "track_path");
      final int _cursorIndexOfLanguage = CursorUtil.getColumnIndex(_cursor, "language");
      final int _cursorIndexOfInitialCameraBearing = CursorUtil.getColumnIndex(_cursor, "initial_camera_bearing");
      // Four lookups use column names that differ from the setters they feed: competitionenabled
      // feeds setUseGeoHunting, compawardretrievalpwd feeds setCompPassword, compawardretrieval
      // feeds setRewardCollect and compsymboliconfile feeds setGeoHuntingIcon.
      final int _cursorIndexOfUseGeoHunting = CursorUtil.getColumnIndex(_cursor, "competitionenabled");
      final int _cursorIndexOfCompPassword = CursorUtil.getColumnIndex(_cursor, "compawardretrievalpwd");
      final int _cursorIndexOfRewardCollect = CursorUtil.getColumnIndex(_cursor, "compawardretrieval");
      final int _cursorIndexOfGeoHuntingIcon = CursorUtil.getColumnIndex(_cursor, "compsymboliconfile");
      final int _cursorIndexOfMapiconContentId = CursorUtil.getColumnIndex(_cursor, "mapiconContentId");
      final int _cursorIndexOfMapiconColor = CursorUtil.getColumnIndex(_cursor, "mapiconColor");
      final int _cursorIndexOfMapiconNextContentId = CursorUtil.getColumnIndex(_cursor, "mapiconNextContentId");
      final int _cursorIndexOfMapiconNextColor = CursorUtil.getColumnIndex(_cursor, "mapiconNextColor");
      final int _cursorIndexOfMapiconVisitedContentId = CursorUtil.getColumnIndex(_cursor, "mapiconVisitedContentId");
      final int _cursorIndexOfMapiconVisitedColor = CursorUtil.getColumnIndex(_cursor, "mapiconVisitedColor");
      final int _cursorIndexOfMapiconActiveContentId = CursorUtil.getColumnIndex(_cursor, "mapiconActiveContentId");
      final int _cursorIndexOfMapiconActiveColor = CursorUtil.getColumnIndex(_cursor, "mapiconActiveColor");
      final int _cursorIndexOfMapZoomLevel = CursorUtil.getColumnIndex(_cursor, "mapZoomLevel");
      final int _cursorIndexOfQuizStandingHtml = CursorUtil.getColumnIndex(_cursor, "quizStandingHtml");
      final int _cursorIndexOfQuizShareInstructions = CursorUtil.getColumnIndex(_cursor, "quizShareInstructions");
      final int _cursorIndexOfPopularity = CursorUtil.getColumnIndex(_cursor, "popularity");
      final int _cursorIndexOfHmsCategoryId = CursorUtil.getColumnIndex(_cursor, "hmsCategoryId");
      final int _cursorIndexOfLatitude = CursorUtil.getColumnIndex(_cursor, "latitude");
      final int _cursorIndexOfLongitude = CursorUtil.getColumnIndex(_cursor, "longitude");
      // getCount pre-sizes the list, so adding one Tour per row never grows the backing array.
      final List<Tour> _result = new ArrayList<Tour>(_cursor.getCount());
      // moveToNext begins before the first row and returns false after the last, so each row is
      // visited once and an empty cursor skips the loop entirely.
      while(_cursor.moveToNext()) {
        final Tour _item;
        // A new Tour is created for every row and filled through its setters, so no two list
        // entries share an instance.
        _item = new Tour();
        final long _tmpId;
        // The id is a primitive long read without a null check.
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpTitle;
        // Each nullable text column is tested with isNull first, so SQL NULL maps to Java null
        // through an explicit branch; the same pattern repeats for every String property below.
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        _item.setTitle(_tmpTitle);
        final String _tmpSoundId;
        if (_cursor.isNull(_cursorIndexOfSoundId)) {
          _tmpSoundId = null;
        } else {
          _tmpSoundId = _cursor.getString(_cursorIndexOfSoundId);
        }
        _item.setSoundId(_tmpSoundId);
        final String _tmpHmsTourId;
        if (_cursor.isNull(_cursorIndexOfHmsTourId)) {
          _tmpHmsTourId = null;
        } else {
          _tmpHmsTourId = _cursor.getString(_cursorIndexOfHmsTourId);
        }
        _item.setHmsTourId(_tmpHmsTourId);
        final TourStatus _tmpTourStatus;
        // The status integer is read with getInt, with no null check, and turned back into a
        // TourStatus by the converter that wrote it.
        _tmpTourStatus = TourStatusConverter.toTourStatus(_cursor.getInt(_cursorIndexOfTourStatus));
        _item.setTourStatus(_tmpTourStatus);
        final Date _tmpLastModifiedDate;
        final Long _tmp;
        // The date is read into a boxed Long only when the column is not NULL, so toDate receives
        // null for a missing timestamp and the stored number otherwise.
        if (_cursor.isNull(_cursorIndexOfLastModifiedDate)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfLastModifiedDate);
        }
        // Conversion happens after the null check; toDate decides what Date the stored number
        // becomes.
        _tmpLastModifiedDate = DateTypeConverter.toDate(_tmp);
        _item.setLastModifiedDate(_tmpLastModifiedDate);
        final boolean _tmpIsVoucherEnabled;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsVoucherEnabled);
        // Any non-zero stored value counts as true: 1 or 2 both give true, and only 0 gives false.
        _tmpIsVoucherEnabled = _tmp_1 != 0;
        _item.setVoucherEnabled(_tmpIsVoucherEnabled);
        final String _tmpHtmlContent;
        if (_cursor.isNull(_cursorIndexOfHtmlContent)) {
          _tmpHtmlContent = null;
        } else {
          _tmpHtmlContent = _cursor.getString(_cursorIndexOfHtmlContent);
        }
        _item.setHtmlContent(_tmpHtmlContent);
        final String _tmpOutroHtmlContent;
        if (_cursor.isNull(_cursorIndexOfOutroHtmlContent)) {
          _tmpOutroHtmlContent = null;
        } else {
          _tmpOutroHtmlContent = _cursor.getString(_cursorIndexOfOutroHtmlContent);
        }
        _item.setOutroHtmlContent(_tmpOutroHtmlContent);
        final String _tmpSubtitle;
        if (_cursor.isNull(_cursorIndexOfSubtitle)) {
          _tmpSubtitle = null;
        } else {
          _tmpSubtitle = _cursor.getString(_cursorIndexOfSubtitle);
        }
        _item.setSubtitle(_tmpSubtitle);
        final String _tmpTrackPath;
        if (_cursor.isNull(_cursorIndexOfTrackPath)) {
          _tmpTrackPath = null;
        } else {
          _tmpTrackPath = _cursor.getString(_cursorIndexOfTrackPath);
        }
        _item.setTrackPath(_tmpTrackPath);
        final String _tmpLanguage;
        if (_cursor.isNull(_cursorIndexOfLanguage)) {
          _tmpLanguage = null;
        } else {
          _tmpLanguage = _cursor.getString(_cursorIndexOfLanguage);
        }
        _item.setLanguage(_tmpLanguage);
        final double _tmpInitialCameraBearing;
        // Bearing, zoom level, popularity and the coordinates are primitive columns read without
        // null checks, matching the adapters, which also never write NULL into them.
        _tmpInitialCameraBearing = _cursor.getDouble(_cursorIndexOfInitialCameraBearing);
        _item.setInitialCameraBearing(_tmpInitialCameraBearing);
        final boolean _tmpUseGeoHunting;
        final int _tmp_2;
        // competitionenabled is read as an int and turned into the geo-hunting flag with the same
        // != 0 rule as the voucher flag.
        _tmp_2 = _cursor.getInt(_cursorIndexOfUseGeoHunting);
        _tmpUseGeoHunting = _tmp_2 != 0;
        _item.setUseGeoHunting(_tmpUseGeoHunting);
        final String _tmpCompPassword;
        if (_cursor.isNull(_cursorIndexOfCompPassword)) {
          _tmpCompPassword = null;
        } else {
          _tmpCompPassword = _cursor.getString(_cursorIndexOfCompPassword);
        }
        _item.setCompPassword(_tmpCompPassword);
        final String _tmpRewardCollect;
        if (_cursor.isNull(_cursorIndexOfRewardCollect)) {
          _tmpRewardCollect = null;
        } else {
          _tmpRewardCollect = _cursor.getString(_cursorIndexOfRewardCollect);
        }
        _item.setRewardCollect(_tmpRewardCollect);
        final String _tmpGeoHuntingIcon;
        if (_cursor.isNull(_cursorIndexOfGeoHuntingIcon)) {
          _tmpGeoHuntingIcon = null;
        } else {
          _tmpGeoHuntingIcon = _cursor.getString(_cursorIndexOfGeoHuntingIcon);
        }
        _item.setGeoHuntingIcon(_tmpGeoHuntingIcon);
        final String _tmpMapiconContentId;
        if (_cursor.isNull(_cursorIndexOfMapiconContentId)) {
          _tmpMapiconContentId = null;
        } else {
          _tmpMapiconContentId = _cursor.getString(_cursorIndexOfMapiconContentId);
        }
        _item.setMapiconContentId(_tmpMapiconContentId);
        final String _tmpMapiconColor;
        if (_cursor.isNull(_cursorIndexOfMapiconColor)) {
          _tmpMapiconColor = null;
        } else {
          _tmpMapiconColor = _cursor.getString(_cursorIndexOfMapiconColor);
        }
        _item.setMapiconColor(_tmpMapiconColor);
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
        final String _tmpMapiconVisitedColor;
        if (_cursor.isNull(_cursorIndexOfMapiconVisitedColor)) {
          _tmpMapiconVisitedColor = null;
        } else {
          _tmpMapiconVisitedColor = _cursor.getString(_cursorIndexOfMapiconVisitedColor);
        }
        _item.setMapiconVisitedColor(_tmpMapiconVisitedColor);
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
        final int _tmpMapZoomLevel;
        // Zoom level comes back as an int, the same width the getter supplied on write.
        _tmpMapZoomLevel = _cursor.getInt(_cursorIndexOfMapZoomLevel);
        _item.setMapZoomLevel(_tmpMapZoomLevel);
        final String _tmpQuizStandingHtml;
        if (_cursor.isNull(_cursorIndexOfQuizStandingHtml)) {
          _tmpQuizStandingHtml = null;
        } else {
          _tmpQuizStandingHtml = _cursor.getString(_cursorIndexOfQuizStandingHtml);
        }
        _item.setQuizStandingHtml(_tmpQuizStandingHtml);
        final String _tmpQuizShareInstructions;
        if (_cursor.isNull(_cursorIndexOfQuizShareInstructions)) {
          _tmpQuizShareInstructions = null;
        } else {
          _tmpQuizShareInstructions = _cursor.getString(_cursorIndexOfQuizShareInstructions);
        }
        _item.setQuizShareInstructions(_tmpQuizShareInstructions);
        final int _tmpPopularity;
        // Popularity is read as an int; this loader leaves the list in scan order and does not use
        // it for sorting.
        _tmpPopularity = _cursor.getInt(_cursorIndexOfPopularity);
        _item.setPopularity(_tmpPopularity);
        final String _tmpHmsCategoryId;
        if (_cursor.isNull(_cursorIndexOfHmsCategoryId)) {
          _tmpHmsCategoryId = null;
        } else {
          _tmpHmsCategoryId = _cursor.getString(_cursorIndexOfHmsCategoryId);
        }
        _item.setHmsCategoryId(_tmpHmsCategoryId);
        final double _tmpLatitude;
        // Latitude and longitude are read as doubles, mirroring the bindDouble calls in the
        // adapters.
        _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
        _item.setLatitude(_tmpLatitude);
        final double _tmpLongitude;
        _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
        _item.setLongitude(_tmpLongitude);
        // The finished Tour is appended, so the list order equals cursor order.
        _result.add(_item);
      }
      // The list is returned before the finally block runs, so the cursor is closed and the
      // statement released only after the result is complete.
      return _result;
    } finally {
      // Closing the cursor frees the query result; this runs even if a setter throws halfway
      // through the loop.
      _cursor.close();
      // Returns the statement to the shared pool; it must follow the cursor close because the
      // cursor was produced from it.
      _statement.release();
    }
  }

  @Override
  public LiveData<List<Tour>> loadLiveTours() {
    // Same SQL as loadTours; only the delivery differs.
    final String _sql = "SELECT * FROM tours";
    // The statement is acquired once and reused by every refresh, so it cannot be released after
    // the first run; its release lives in the callable's finalize.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The table array tells the invalidation tracker which tables trigger a refresh: any insert,
    // update or delete on tours reruns this query. false means each refresh is not wrapped in a
    // transaction.
    return __db.getInvalidationTracker().createLiveData(new String[] {"tours"}, false, new Callable<List<Tour>>() {
      @Override
      public void finalize() {
        _statement.release();
      }

      @Override
      public List<Tour> call() throws Exception {
        // Unlike the synchronous reads, this path has no assertNotSuspendingTransaction call; the
        // query runs on whatever thread Room uses for the refresh.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column indexes are looked up again on every refresh, since each run produces a new
          // cursor.
          final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "id");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndex(_cursor, "title");
          final int _cursorIndexOfSoundId = CursorUtil.getColumnIndex(_cursor, "sound");
          final int _cursorIndexOfHmsTourId = CursorUtil.getColumnIndex(_cursor, "hms_tour_id");
          final int _cursorIndexOfTourStatus = CursorUtil.getColumnIndex(_cursor, "tour_status");
          final int _cursorIndexOfLastModifiedDate = CursorUtil.getColumnIndex(_cursor, "last_modified");
          final int _cursorIndexOfIsVoucherEnabled = CursorUtil.getColumnIndex(_cursor, "voucher_enabled");
          final int _cursorIndexOfHtmlContent = CursorUtil.getColumnIndex(_cursor, "html_content");
          final int _cursorIndexOfOutroHtmlContent = CursorUtil.getColumnIndex(_cursor, "outroHtmlContent");
          final int _cursorIndexOfSubtitle = CursorUtil.getColumnIndex(_cursor, "subtitle");
          final int _cursorIndexOfTrackPath = CursorUtil.getColumnIndex(_cursor, "track_path");
          final int _cursorIndexOfLanguage = CursorUtil.getColumnIndex(_cursor, "language");
          final int _cursorIndexOfInitialCameraBearing = CursorUtil.getColumnIndex(_cursor, "initial_camera_bearing");
          final int _cursorIndexOfUseGeoHunting = CursorUtil.getColumnIndex(_cursor, "competitionenabled");
          final int _cursorIndexOfCompPassword = CursorUtil.getColumnIndex(_cursor, "compawardretrievalpwd");
          final int _cursorIndexOfRewardCollect = CursorUtil.getColumnIndex(_cursor, "compawardretrieval");
          final int _cursorIndexOfGeoHuntingIcon = CursorUtil.getColumnIndex(_cursor, "compsymboliconfile");
          final int _cursorIndexOfMapiconContentId = CursorUtil.getColumnIndex(_cursor, "mapiconContentId");
          final int _cursorIndexOfMapiconColor = CursorUtil.getColumnIndex(_cursor, "mapiconColor");
          final int _cursorIndexOfMapiconNextContentId = CursorUtil.getColumnIndex(_cursor, "mapiconNextContentId");
          final int _cursorIndexOfMapiconNextColor = CursorUtil.getColumnIndex(_cursor, "mapiconNextColor");
          final int _cursorIndexOfMapiconVisitedContentId = CursorUtil.getColumnIndex(_cursor, "mapiconVisitedContentId");
          final int _cursorIndexOfMapiconVisitedColor = CursorUtil.getColumnIndex(_cursor, "mapiconVisitedColor");
          final int _cursorIndexOfMapiconActiveContentId = CursorUtil.getColumnIndex(_cursor, "mapiconActiveContentId");
          final int _cursorIndexOfMapiconActiveColor = CursorUtil.getColumnIndex(_cursor, "mapiconActiveColor");
          final int _cursorIndexOfMapZoomLevel = CursorUtil.getColumnIndex(_cursor, "mapZoomLevel");
          final int _cursorIndexOfQuizStandingHtml = CursorUtil.getColumnIndex(_cursor, "quizStandingHtml");
          final int _cursorIndexOfQuizShareInstructions = CursorUtil.getColumnIndex(_cursor, "quizShareInstructions");
          final int _cursorIndexOfPopularity = CursorUtil.getColumnIndex(_cursor, "popularity");
          final int _cursorIndexOfHmsCategoryId = CursorUtil.getColumnIndex(_cursor, "hmsCategoryId");
          final int _cursorIndexOfLatitude = CursorUtil.getColumnIndex(_cursor, "latitude");
          final int _cursorIndexOfLongitude = CursorUtil.getColumnIndex(_cursor, "longitude");
          // A new list object per refresh, so observers receive a different instance each time the
          // table changes, even if the contents are equal.
          final List<Tour> _result = new ArrayList<Tour>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Tour _item;
            _item = new Tour();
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
            final String _tmpSoundId;
            if (_cursor.isNull(_cursorIndexOfSoundId)) {
              _tmpSoundId = null;
            } else {
              _tmpSoundId = _cursor.getString(_cursorIndexOfSoundId);
            }
            _item.setSoundId(_tmpSoundId);
            final String _tmpHmsTourId;
            if (_cursor.isNull(_cursorIndexOfHmsTourId)) {
              _tmpHmsTourId = null;
            } else {
              _tmpHmsTourId = _cursor.getString(_cursorIndexOfHmsTourId);
            }
            _item.setHmsTourId(_tmpHmsTourId);
            final TourStatus _tmpTourStatus;
            // Status conversion is the same as in every other loader; a row's status changes here
            // only after a write to the table triggers a refresh.
            _tmpTourStatus = TourStatusConverter.toTourStatus(_cursor.getInt(_cursorIndexOfTourStatus));
            _item.setTourStatus(_tmpTourStatus);
            final Date _tmpLastModifiedDate;
            final Long _tmp;
            if (_cursor.isNull(_cursorIndexOfLastModifiedDate)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfLastModifiedDate);
            }
            // The null-checked Long goes through toDate exactly as in loadTours.
            _tmpLastModifiedDate = DateTypeConverter.toDate(_tmp);
            _item.setLastModifiedDate(_tmpLastModifiedDate);
            final boolean _tmpIsVoucherEnabled;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsVoucherEnabled);
            // The voucher flag uses the same != 0 rule, so 0 is the only stored value that yields
            // false.
            _tmpIsVoucherEnabled = _tmp_1 != 0;
            _item.setVoucherEnabled(_tmpIsVoucherEnabled);
            final String _tmpHtmlContent;
            if (_cursor.isNull(_cursorIndexOfHtmlContent)) {
              _tmpHtmlContent = null;
            } else {
              _tmpHtmlContent = _cursor.getString(_cursorIndexOfHtmlContent);
            }
            _item.setHtmlContent(_tmpHtmlContent);
            final String _tmpOutroHtmlContent;
            if (_cursor.isNull(_cursorIndexOfOutroHtmlContent)) {
              _tmpOutroHtmlContent = null;
            } else {
              _tmpOutroHtmlContent = _cursor.getString(_cursorIndexOfOutroHtmlContent);
            }
            _item.setOutroHtmlContent(_tmpOutroHtmlContent);
            final String _tmpSubtitle;
            if (_cursor.isNull(_cursorIndexOfSubtitle)) {
              _tmpSubtitle = null;
            } else {
              _tmpSubtitle = _cursor.getString(_cursorIndexOfSubtitle);
            }
            _item.setSubtitle(_tmpSubtitle);
            final String _tmpTrackPath;
            if (_cursor.isNull(_cursorIndexOfTrackPath)) {
              _tmpTrackPath = null;
            } else {
              _tmpTrackPath = _cursor.getString(_cursorIndexOfTrackPath);
            }
            _item.setTrackPath(_tmpTrackPath);
            final String _tmpLanguage;
            if (_cursor.isNull(_cursorIndexOfLanguage)) {
              _tmpLanguage = null;
            } else {
              _tmpLanguage = _cursor.getString(_cursorIndexOfLanguage);
            }
            _item.setLanguage(_tmpLanguage);
            final double _tmpInitialCameraBearing;
            _tmpInitialCameraBearing = _cursor.getDouble(_cursorIndexOfInitialCameraBearing);
            _item.setInitialCameraBearing(_tmpInitialCameraBearing);
            final boolean _tmpUseGeoHunting;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfUseGeoHunting);
            // competitionenabled again feeds the geo-hunting flag.
            _tmpUseGeoHunting = _tmp_2 != 0;
            _item.setUseGeoHunting(_tmpUseGeoHunting);
            final String _tmpCompPassword;
            if (_cursor.isNull(_cursorIndexOfCompPassword)) {
              _tmpCompPassword = null;
            } else {
              _tmpCompPassword = _cursor.getString(_cursorIndexOfCompPassword);
            }
            _item.setCompPassword(_tmpCompPassword);
            final String _tmpRewardCollect;
            if (_cursor.isNull(_cursorIndexOfRewardCollect)) {
              _tmpRewardCollect = null;
            } else {
              _tmpRewardCollect = _cursor.getString(_cursorIndexOfRewardCollect);
            }
            _item.setRewardCollect(_tmpRewardCollect);
            final String _tmpGeoHuntingIcon;
            if (_cursor.isNull(_cursorIndexOfGeoHuntingIcon)) {
              _tmpGeoHuntingIcon = null;
            } else {
              _tmpGeoHuntingIcon = _cursor.getString(_cursorIndexOfGeoHuntingIcon);
            }
            _item.setGeoHuntingIcon(_tmpGeoHuntingIcon);
            final String _tmpMapiconContentId;
            if (_cursor.isNull(_cursorIndexOfMapiconContentId)) {
              _tmpMapiconContentId = null;
            } else {
              _tmpMapiconContentId = _cursor.getString(_cursorIndexOfMapiconContentId);
            }
            _item.setMapiconContentId(_tmpMapiconContentId);
            final String _tmpMapiconColor;
            if (_cursor.isNull(_cursorIndexOfMapiconColor)) {
              _tmpMapiconColor = null;
            } else {
              _tmpMapiconColor = _cursor.getString(_cursorIndexOfMapiconColor);
            }
            _item.setMapiconColor(_tmpMapiconColor);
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
            final String _tmpMapiconVisitedColor;
            if (_cursor.isNull(_cursorIndexOfMapiconVisitedColor)) {
              _tmpMapiconVisitedColor = null;
            } else {
              _tmpMapiconVisitedColor = _cursor.getString(_cursorIndexOfMapiconVisitedColor);
            }
            _item.setMapiconVisitedColor(_tmpMapiconVisitedColor);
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
            final int _tmpMapZoomLevel;
            _tmpMapZoomLevel = _cursor.getInt(_cursorIndexOfMapZoomLevel);
            _item.setMapZoomLevel(_tmpMapZoomLevel);
            final String _tmpQuizStandingHtml;
            if (_cursor.isNull(_cursorIndexOfQuizStandingHtml)) {
              _tmpQuizStandingHtml = null;
            } else {
              _tmpQuizStandingHtml = _cursor.getString(_cursorIndexOfQuizStandingHtml);
            }
            _item.setQuizStandingHtml(_tmpQuizStandingHtml);
            final String _tmpQuizShareInstructions;
            if (_cursor.isNull(_cursorIndexOfQuizShareInstructions)) {
              _tmpQuizShareInstructions = null;
            } else {
              _tmpQuizShareInstructions = _cursor.getString(_cursorIndexOfQuizShareInstructions);
            }
            _item.setQuizShareInstructions(_tmpQuizShareInstructions);
            final int _tmpPopularity;
            _tmpPopularity = _cursor.getInt(_cursorIndexOfPopularity);
            _item.setPopularity(_tmpPopularity);
            final String _tmpHmsCategoryId;
            if (_cursor.isNull(_cursorIndexOfHmsCategoryId)) {
              _tmpHmsCategoryId = null;
            } else {
              _tmpHmsCategoryId = _cursor.getString(_cursorIndexOfHmsCategoryId);
            }
            _item.setHmsCategoryId(_tmpHmsCategoryId);
            final double _tmpLatitude;
            _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
            _item.setLatitude(_tmpLatitude);
            final double _tmpLongitude;
            _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
            _item.setLongitude(_tmpLongitude);
            // Rows are appended in cursor order; SQL without ORDER BY gives no guarantee that this
            // order matches the previous refresh.
            _result.add(_item);
          }
          // The returned list becomes the LiveData's new value.
          return _result;
        } finally {
          // Only the cursor is closed here; the statement outlives this call and is released in
          // finalize.
          _cursor.close();
        }
      }
    });
  }

  @Override
  public LiveData<Tour> loadLiveTourById(final long tourId) {
    // LIMIT 1 stops at the first match; with id as the primary key there is at most one anyway.
    final String _sql = "SELECT * from tours where id = ? LIMIT 1";
    // Sized for one argument, the id placeholder.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Placeholders are 1-based, so the only ? takes index 1.
    _statement.bindLong(_argIndex, tourId);
    // Tracking is per table, so a write to any tour, not only this one, triggers a re-query and a
    // new value for observers.
    return __db.getInvalidationTracker().createLiveData(new String[] {"tours"}, false, new Callable<Tour>() {
      @Override
      public void finalize() {
        _statement.release();
      }

      @Override
      public Tour call() throws Exception {
        // The same statement, with the same bound id, is executed on every refresh.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "id");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndex(_cursor, "title");
          final int _cursorIndexOfSoundId = CursorUtil.getColumnIndex(_cursor, "sound");
          final int _cursorIndexOfHmsTourId = CursorUtil.getColumnIndex(_cursor, "hms_tour_id");
          final int _cursorIndexOfTourStatus = CursorUtil.getColumnIndex(_cursor, "tour_status");
          final int _cursorIndexOfLastModifiedDate = CursorUtil.getColumnIndex(_cursor, "last_modified");
          final int _cursorIndexOfIsVoucherEnabled = CursorUtil.getColumnIndex(_cursor, "voucher_enabled");
          final int _cursorIndexOfHtmlContent = CursorUtil.getColumnIndex(_cursor, "html_content");
          final int _cursorIndexOfOutroHtmlContent = CursorUtil.getColumnIndex(_cursor, "outroHtmlContent");
          final int _cursorIndexOfSubtitle = CursorUtil.getColumnIndex(_cursor, "subtitle");
          final int _cursorIndexOfTrackPath = CursorUtil.getColumnIndex(_cursor, "track_path");
          final int _cursorIndexOfLanguage = CursorUtil.getColumnIndex(_cursor, "language");
          final int _cursorIndexOfInitialCameraBearing = CursorUtil.getColumnIndex(_cursor, "initial_camera_bearing");
          final int _cursorIndexOfUseGeoHunting = CursorUtil.getColumnIndex(_cursor, "competitionenabled");
          final int _cursorIndexOfCompPassword = CursorUtil.getColumnIndex(_cursor, "compawardretrievalpwd");
          final int _cursorIndexOfRewardCollect = CursorUtil.getColumnIndex(_cursor, "compawardretrieval");
          final int _cursorIndexOfGeoHuntingIcon = CursorUtil.getColumnIndex(_cursor, "compsymboliconfile");
          final int _cursorIndexOfMapiconContentId = CursorUtil.getColumnIndex(_cursor, "mapiconContentId");
          final int _cursorIndexOfMapiconColor = CursorUtil.getColumnIndex(_cursor, "mapiconColor");
          final int _cursorIndexOfMapiconNextContentId = CursorUtil.getColumnIndex(_cursor, "mapiconNextContentId");
          final int _cursorIndexOfMapiconNextColor = CursorUtil.getColumnIndex(_cursor, "mapiconNextColor");
          final int _cursorIndexOfMapiconVisitedContentId = CursorUtil.getColumnIndex(_cursor, "mapiconVisitedContentId");
          final int _cursorIndexOfMapiconVisitedColor = CursorUtil.getColumnIndex(_cursor, "mapiconVisitedColor");
          final int _cursorIndexOfMapiconActiveContentId = CursorUtil.getColumnIndex(_cursor, "mapiconActiveContentId");
          final int _cursorIndexOfMapiconActiveColor = CursorUtil.getColumnIndex(_cursor, "mapiconActiveColor");
          final int _cursorIndexOfMapZoomLevel = CursorUtil.getColumnIndex(_cursor, "mapZoomLevel");
          final int _cursorIndexOfQuizStandingHtml = CursorUtil.getColumnIndex(_cursor, "quizStandingHtml");
          final int _cursorIndexOfQuizShareInstructions = CursorUtil.getColumnIndex(_cursor, "quizShareInstructions");
          final int _cursorIndexOfPopularity = CursorUtil.getColumnIndex(_cursor, "popularity");
          final int _cursorIndexOfHmsCategoryId = CursorUtil.getColumnIndex(_cursor, "hmsCategoryId");
          final int _cursorIndexOfLatitude = CursorUtil.getColumnIndex(_cursor, "latitude");
          final int _cursorIndexOfLongitude = CursorUtil.getColumnIndex(_cursor, "longitude");
          // Assigned exactly once on either branch below, so the method returns either a fully
          // mapped Tour or null.
          final Tour _result;
          // moveToFirst returns false on an empty result, which selects the null branch; otherwise
          // the single row is mapped in place without a loop.
          if(_cursor.moveToFirst()) {
            _result = new Tour();
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            // The id read back always equals the bound argument, since the WHERE clause matched on
            // it.
            _result.setId(_tmpId);
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            _result.setTitle(_tmpTitle);
            final String _tmpSoundId;
            if (_cursor.isNull(_cursorIndexOfSoundId)) {
              _tmpSoundId = null;
            } else {
              _tmpSoundId = _cursor.getString(_cursorIndexOfSoundId);
            }
            _result.setSoundId(_tmpSoundId);
            final String _tmpHmsTourId;
            if (_cursor.isNull(_cursorIndexOfHmsTourId)) {
              _tmpHmsTourId = null;
            } else {
              _tmpHmsTourId = _cursor.getString(_cursorIndexOfHmsTourId);
            }
            _result.setHmsTourId(_tmpHmsTourId);
            final TourStatus _tmpTourStatus;
            // Status conversion matches the other loaders, so observers see the enum value the
            // last write stored.
            _tmpTourStatus = TourStatusConverter.toTourStatus(_cursor.getInt(_cursorIndexOfTourStatus));
            _result.setTourStatus(_tmpTourStatus);
            final Date _tmpLastModifiedDate;
            final Long _tmp;
            if (_cursor.isNull(_cursorIndexOfLastModifiedDate)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfLastModifiedDate);
            }
            // A NULL last_modified column gives toDate a null argument.
            _tmpLastModifiedDate = DateTypeConverter.toDate(_tmp);
            _result.setLastModifiedDate(_tmpLastModifiedDate);
            final boolean _tmpIsVoucherEnabled;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsVoucherEnabled);
            _tmpIsVoucherEnabled = _tmp_1 != 0;
            _result.setVoucherEnabled(_tmpIsVoucherEnabled);
            final String _tmpHtmlContent;
            if (_cursor.isNull(_cursorIndexOfHtmlContent)) {
              _tmpHtmlContent = null;
            } else {
              _tmpHtmlContent = _cursor.getString(_cursorIndexOfHtmlContent);
            }
            _result.setHtmlContent(_tmpHtmlContent);
            final String _tmpOutroHtmlContent;
            if (_cursor.isNull(_cursorIndexOfOutroHtmlContent)) {
              _tmpOutroHtmlContent = null;
            } else {
              _tmpOutroHtmlContent = _cursor.getString(_cursorIndexOfOutroHtmlContent);
            }
            _result.setOutroHtmlContent(_tmpOutroHtmlContent);
            final String _tmpSubtitle;
            if (_cursor.isNull(_cursorIndexOfSubtitle)) {
              _tmpSubtitle = null;
            } else {
              _tmpSubtitle = _cursor.getString(_cursorIndexOfSubtitle);
            }
            _result.setSubtitle(_tmpSubtitle);
            final String _tmpTrackPath;
            if (_cursor.isNull(_cursorIndexOfTrackPath)) {
              _tmpTrackPath = null;
            } else {
              _tmpTrackPath = _cursor.getString(_cursorIndexOfTrackPath);
            }
            _result.setTrackPath(_tmpTrackPath);
            final String _tmpLanguage;
            if (_cursor.isNull(_cursorIndexOfLanguage)) {
              _tmpLanguage = null;
            } else {
              _tmpLanguage = _cursor.getString(_cursorIndexOfLanguage);
            }
            _result.setLanguage(_tmpLanguage);
            final double _tmpInitialCameraBearing;
            _tmpInitialCameraBearing = _cursor.getDouble(_cursorIndexOfInitialCameraBearing);
            _result.setInitialCameraBearing(_tmpInitialCameraBearing);
            final boolean _tmpUseGeoHunting;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfUseGeoHunting);
            _tmpUseGeoHunting = _tmp_2 != 0;
            _result.setUseGeoHunting(_tmpUseGeoHunting);
            final String _tmpCompPassword;
            if (_cursor.isNull(_cursorIndexOfCompPassword)) {
              _tmpCompPassword = null;
            } else {
              _tmpCompPassword = _cursor.getString(_cursorIndexOfCompPassword);
            }
            _result.setCompPassword(_tmpCompPassword);
            final String _tmpRewardCollect;
            if (_cursor.isNull(_cursorIndexOfRewardCollect)) {
              _tmpRewardCollect = null;
            } else {
              _tmpRewardCollect = _cursor.getString(_cursorIndexOfRewardCollect);
            }
            _result.setRewardCollect(_tmpRewardCollect);
            final String _tmpGeoHuntingIcon;
            if (_cursor.isNull(_cursorIndexOfGeoHuntingIcon)) {
              _tmpGeoHuntingIcon = null;
            } else {
              _tmpGeoHuntingIcon = _cursor.getString(_cursorIndexOfGeoHuntingIcon);
            }
            _result.setGeoHuntingIcon(_tmpGeoHuntingIcon);
            final String _tmpMapiconContentId;
            if (_cursor.isNull(_cursorIndexOfMapiconContentId)) {
              _tmpMapiconContentId = null;
            } else {
              _tmpMapiconContentId = _cursor.getString(_cursorIndexOfMapiconContentId);
            }
            _result.setMapiconContentId(_tmpMapiconContentId);
            final String _tmpMapiconColor;
            if (_cursor.isNull(_cursorIndexOfMapiconColor)) {
              _tmpMapiconColor = null;
            } else {
              _tmpMapiconColor = _cursor.getString(_cursorIndexOfMapiconColor);
            }
            _result.setMapiconColor(_tmpMapiconColor);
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
            final String _tmpMapiconVisitedColor;
            if (_cursor.isNull(_cursorIndexOfMapiconVisitedColor)) {
              _tmpMapiconVisitedColor = null;
            } else {
              _tmpMapiconVisitedColor = _cursor.getString(_cursorIndexOfMapiconVisitedColor);
            }
            _result.setMapiconVisitedColor(_tmpMapiconVisitedColor);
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
            final int _tmpMapZoomLevel;
            _tmpMapZoomLevel = _cursor.getInt(_cursorIndexOfMapZoomLevel);
            _result.setMapZoomLevel(_tmpMapZoomLevel);
            final String _tmpQuizStandingHtml;
            if (_cursor.isNull(_cursorIndexOfQuizStandingHtml)) {
              _tmpQuizStandingHtml = null;
            } else {
              _tmpQuizStandingHtml = _cursor.getString(_cursorIndexOfQuizStandingHtml);
            }
            _result.setQuizStandingHtml(_tmpQuizStandingHtml);
            final String _tmpQuizShareInstructions;
            if (_cursor.isNull(_cursorIndexOfQuizShareInstructions)) {
              _tmpQuizShareInstructions = null;
            } else {
              _tmpQuizShareInstructions = _cursor.getString(_cursorIndexOfQuizShareInstructions);
            }
            _result.setQuizShareInstructions(_tmpQuizShareInstructions);
            final int _tmpPopularity;
            _tmpPopularity = _cursor.getInt(_cursorIndexOfPopularity);
            _result.setPopularity(_tmpPopularity);
            final String _tmpHmsCategoryId;
            if (_cursor.isNull(_cursorIndexOfHmsCategoryId)) {
              _tmpHmsCategoryId = null;
            } else {
              _tmpHmsCategoryId = _cursor.getString(_cursorIndexOfHmsCategoryId);
            }
            _result.setHmsCategoryId(_tmpHmsCategoryId);
            final double _tmpLatitude;
            _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
            _result.setLatitude(_tmpLatitude);
            final double _tmpLongitude;
            _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
            _result.setLongitude(_tmpLongitude);
          } else {
            // No matching row: observers receive null, not an empty Tour, and must handle that
            // case.
            _result = null;
          }
          return _result;
        } finally {
          // Closes this run's cursor; the statement stays bound for the next refresh.
          _cursor.close();
        }
      }
    });
  }

  @Override
  public List<Tour> loadTourById(final long tourId) {
    final String _sql = "SELECT * from tours where id = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The only argument is the id, bound at index 1.
    _statement.bindLong(_argIndex, tourId);
    // Runs on the calling thread, so the suspending-transaction check applies here as in the other
    // synchronous reads.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "id");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndex(_cursor, "title");
      final int _cursorIndexOfSoundId = CursorUtil.getColumnIndex(_cursor, "sound");
      final int _cursorIndexOfHmsTourId = CursorUtil.getColumnIndex(_cursor, "hms_tour_id");
      final int _cursorIndexOfTourStatus = CursorUtil.getColumnIndex(_cursor, "tour_status");
      final int _cursorIndexOfLastModifiedDate = CursorUtil.getColumnIndex(_cursor, "last_modified");
      final int _cursorIndexOfIsVoucherEnabled = CursorUtil.getColumnIndex(_cursor, "voucher_enabled");
      final int _cursorIndexOfHtmlContent = CursorUtil.getColumnIndex(_cursor, "html_content");
      final int _cursorIndexOfOutroHtmlContent = CursorUtil.getColumnIndex(_cursor, "outroHtmlContent");
      final int _cursorIndexOfSubtitle = CursorUtil.getColumnIndex(_cursor, "subtitle");
      final int _cursorIndexOfTrackPath = CursorUtil.getColumnIndex(_cursor, "track_path");
      final int _cursorIndexOfLanguage = CursorUtil.getColumnIndex(_cursor, "language");
      final int _cursorIndexOfInitialCameraBearing = CursorUtil.getColumnIndex(_cursor, "initial_camera_bearing");
      final int _cursorIndexOfUseGeoHunting = CursorUtil.getColumnIndex(_cursor, "competitionenabled");
      final int _cursorIndexOfCompPassword = CursorUtil.getColumnIndex(_cursor, "compawardretrievalpwd");
      final int _cursorIndexOfRewardCollect = CursorUtil.getColumnIndex(_cursor, "compawardretrieval");
      final int _cursorIndexOfGeoHuntingIcon = CursorUtil.getColumnIndex(_cursor, "compsymboliconfile");
      final int _cursorIndexOfMapiconContentId = CursorUtil.getColumnIndex(_cursor, "mapiconContentId");
      final int _cursorIndexOfMapiconColor = CursorUtil.getColumnIndex(_cursor, "mapiconColor");
      final int _cursorIndexOfMapiconNextContentId = CursorUtil.getColumnIndex(_cursor, "mapiconNextContentId");
      final int _cursorIndexOfMapiconNextColor = CursorUtil.getColumnIndex(_cursor, "mapiconNextColor");
      final int _cursorIndexOfMapiconVisitedContentId = CursorUtil.getColumnIndex(_cursor, "mapiconVisitedContentId");
      final int _cursorIndexOfMapiconVisitedColor = CursorUtil.getColumnIndex(_cursor, "mapiconVisitedColor");
      final int _cursorIndexOfMapiconActiveContentId = CursorUtil.getColumnIndex(_cursor, "mapiconActiveContentId");
      final int _cursorIndexOfMapiconActiveColor = CursorUtil.getColumnIndex(_cursor, "mapiconActiveColor");
      final int _cursorIndexOfMapZoomLevel = CursorUtil.getColumnIndex(_cursor, "mapZoomLevel");
      final int _cursorIndexOfQuizStandingHtml = CursorUtil.getColumnIndex(_cursor, "quizStandingHtml");
      final int _cursorIndexOfQuizShareInstructions = CursorUtil.getColumnIndex(_cursor, "quizShareInstructions");
      final int _cursorIndexOfPopularity = CursorUtil.getColumnIndex(_cursor, "popularity");
      final int _cursorIndexOfHmsCategoryId = CursorUtil.getColumnIndex(_cursor, "hmsCategoryId");
      final int _cursorIndexOfLatitude = CursorUtil.getColumnIndex(_cursor, "latitude");
      final int _cursorIndexOfLongitude = CursorUtil.getColumnIndex(_cursor, "longitude");
      // With LIMIT 1, getCount is 0 or 1, so the list is sized exactly.
      final List<Tour> _result = new ArrayList<Tour>(_cursor.getCount());
      // The loop body runs at most once because of LIMIT 1, but uses the same mapping as the
      // multi-row loaders.
      while(_cursor.moveToNext()) {
        final Tour _item;
        _item = new Tour();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        // The id read back equals tourId, since it was the filter.
        _item.setId(_tmpId);
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        _item.setTitle(_tmpTitle);
        final String _tmpSoundId;
        if (_cursor.isNull(_cursorIndexOfSoundId)) {
          _tmpSoundId = null;
        } else {
          _tmpSoundId = _cursor.getString(_cursorIndexOfSoundId);
        }
        _item.setSoundId(_tmpSoundId);
        final String _tmpHmsTourId;
        if (_cursor.isNull(_cursorIndexOfHmsTourId)) {
          _tmpHmsTourId = null;
        } else {
          _tmpHmsTourId = _cursor.getString(_cursorIndexOfHmsTourId);
        }
        _item.setHmsTourId(_tmpHmsTourId);
        final TourStatus _tmpTourStatus;
        // Status conversion as elsewhere.
        _tmpTourStatus = TourStatusConverter.toTourStatus(_cursor.getInt(_cursorIndexOfTourStatus));
        _item.setTourStatus(_tmpTourStatus);
        final Date _tmpLastModifiedDate;
        final Long _tmp;
        if (_cursor.isNull(_cursorIndexOfLastModifiedDate)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfLastModifiedDate);
        }
        _tmpLastModifiedDate = DateTypeConverter.toDate(_tmp);
        _item.setLastModifiedDate(_tmpLastModifiedDate);
        final boolean _tmpIsVoucherEnabled;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsVoucherEnabled);
        _tmpIsVoucherEnabled = _tmp_1 != 0;
        _item.setVoucherEnabled(_tmpIsVoucherEnabled);
        final String _tmpHtmlContent;
        if (_cursor.isNull(_cursorIndexOfHtmlContent)) {
          _tmpHtmlContent = null;
        } else {
          _tmpHtmlContent = _cursor.getString(_cursorIndexOfHtmlContent);
        }
        _item.setHtmlContent(_tmpHtmlContent);
        final String _tmpOutroHtmlContent;
        if (_cursor.isNull(_cursorIndexOfOutroHtmlContent)) {
          _tmpOutroHtmlContent = null;
        } else {
          _tmpOutroHtmlContent = _cursor.getString(_cursorIndexOfOutroHtmlContent);
        }
        _item.setOutroHtmlContent(_tmpOutroHtmlContent);
        final String _tmpSubtitle;
        if (_cursor.isNull(_cursorIndexOfSubtitle)) {
          _tmpSubtitle = null;
        } else {
          _tmpSubtitle = _cursor.getString(_cursorIndexOfSubtitle);
        }
        _item.setSubtitle(_tmpSubtitle);
        final String _tmpTrackPath;
        if (_cursor.isNull(_cursorIndexOfTrackPath)) {
          _tmpTrackPath = null;
        } else {
          _tmpTrackPath = _cursor.getString(_cursorIndexOfTrackPath);
        }
        _item.setTrackPath(_tmpTrackPath);
        final String _tmpLanguage;
        if (_cursor.isNull(_cursorIndexOfLanguage)) {
          _tmpLanguage = null;
        } else {
          _tmpLanguage = _cursor.getString(_cursorIndexOfLanguage);
        }
        _item.setLanguage(_tmpLanguage);
        final double _tmpInitialCameraBearing;
        _tmpInitialCameraBearing = _cursor.getDouble(_cursorIndexOfInitialCameraBearing);
        _item.setInitialCameraBearing(_tmpInitialCameraBearing);
        final boolean _tmpUseGeoHunting;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfUseGeoHunting);
        _tmpUseGeoHunting = _tmp_2 != 0;
        _item.setUseGeoHunting(_tmpUseGeoHunting);
        final String _tmpCompPassword;
        if (_cursor.isNull(_cursorIndexOfCompPassword)) {
          _tmpCompPassword = null;
        } else {
          _tmpCompPassword = _cursor.getString(_cursorIndexOfCompPassword);
        }
        _item.setCompPassword(_tmpCompPassword);
        final String _tmpRewardCollect;
        if (_cursor.isNull(_cursorIndexOfRewardCollect)) {
          _tmpRewardCollect = null;
        } else {
          _tmpRewardCollect = _cursor.getString(_cursorIndexOfRewardCollect);
        }
        _item.setRewardCollect(_tmpRewardCollect);
        final String _tmpGeoHuntingIcon;
        if (_cursor.isNull(_cursorIndexOfGeoHuntingIcon)) {
          _tmpGeoHuntingIcon = null;
        } else {
          _tmpGeoHuntingIcon = _cursor.getString(_cursorIndexOfGeoHuntingIcon);
        }
        _item.setGeoHuntingIcon(_tmpGeoHuntingIcon);
        final String _tmpMapiconContentId;
        if (_cursor.isNull(_cursorIndexOfMapiconContentId)) {
          _tmpMapiconContentId = null;
        } else {
          _tmpMapiconContentId = _cursor.getString(_cursorIndexOfMapiconContentId);
        }
        _item.setMapiconContentId(_tmpMapiconContentId);
        final String _tmpMapiconColor;
        if (_cursor.isNull(_cursorIndexOfMapiconColor)) {
          _tmpMapiconColor = null;
        } else {
          _tmpMapiconColor = _cursor.getString(_cursorIndexOfMapiconColor);
        }
        _item.setMapiconColor(_tmpMapiconColor);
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
        final String _tmpMapiconVisitedColor;
        if (_cursor.isNull(_cursorIndexOfMapiconVisitedColor)) {
          _tmpMapiconVisitedColor = null;
        } else {
          _tmpMapiconVisitedColor = _cursor.getString(_cursorIndexOfMapiconVisitedColor);
        }
        _item.setMapiconVisitedColor(_tmpMapiconVisitedColor);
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
        final int _tmpMapZoomLevel;
        _tmpMapZoomLevel = _cursor.getInt(_cursorIndexOfMapZoomLevel);
        _item.setMapZoomLevel(_tmpMapZoomLevel);
        final String _tmpQuizStandingHtml;
        if (_cursor.isNull(_cursorIndexOfQuizStandingHtml)) {
          _tmpQuizStandingHtml = null;
        } else {
          _tmpQuizStandingHtml = _cursor.getString(_cursorIndexOfQuizStandingHtml);
        }
        _item.setQuizStandingHtml(_tmpQuizStandingHtml);
        final String _tmpQuizShareInstructions;
        if (_cursor.isNull(_cursorIndexOfQuizShareInstructions)) {
          _tmpQuizShareInstructions = null;
        } else {
          _tmpQuizShareInstructions = _cursor.getString(_cursorIndexOfQuizShareInstructions);
        }
        _item.setQuizShareInstructions(_tmpQuizShareInstructions);
        final int _tmpPopularity;
        _tmpPopularity = _cursor.getInt(_cursorIndexOfPopularity);
        _item.setPopularity(_tmpPopularity);
        final String _tmpHmsCategoryId;
        if (_cursor.isNull(_cursorIndexOfHmsCategoryId)) {
          _tmpHmsCategoryId = null;
        } else {
          _tmpHmsCategoryId = _cursor.getString(_cursorIndexOfHmsCategoryId);
        }
        _item.setHmsCategoryId(_tmpHmsCategoryId);
        final double _tmpLatitude;
        _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
        _item.setLatitude(_tmpLatitude);
        final double _tmpLongitude;
        _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
        _item.setLongitude(_tmpLongitude);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // Released in finally, so the pooled statement goes back even when the mapping throws.
      _statement.release();
    }
  }

  @Override
  public LiveData<List<Tour>> loadDownloadedTours(final TourStatus status) {
    // Filters only on tour_status; language, category and every other column are ignored.
    final String _sql = "SELECT * FROM tours WHERE tour_status = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Converted once, when the LiveData is built; a later change of the wanted status needs a new
    // LiveData.
    final int _tmp = TourStatusConverter.toInt(status);
    // The converted integer fills the only placeholder.
    _statement.bindLong(_argIndex, _tmp);
    return __db.getInvalidationTracker().createLiveData(new String[] {"tours"}, false, new Callable<List<Tour>>() {
      // Releases the status-bound statement when the callable is garbage-collected.
      @Override
      public void finalize() {
        _statement.release();
      }

      @Override
      public List<Tour> call() throws Exception {
        // Each refresh reruns the query with the status bound at creation.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "id");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndex(_cursor, "title");
          final int _cursorIndexOfSoundId = CursorUtil.getColumnIndex(_cursor, "sound");
          final int _cursorIndexOfHmsTourId = CursorUtil.getColumnIndex(_cursor, "hms_tour_id");
          final int _cursorIndexOfTourStatus = CursorUtil.getColumnIndex(_cursor, "tour_status");
          final int _cursorIndexOfLastModifiedDate = CursorUtil.getColumnIndex(_cursor, "last_modified");
          final int _cursorIndexOfIsVoucherEnabled = CursorUtil.getColumnIndex(_cursor, "voucher_enabled");
          final int _cursorIndexOfHtmlContent = CursorUtil.getColumnIndex(_cursor, "html_content");
          final int _cursorIndexOfOutroHtmlContent = CursorUtil.getColumnIndex(_cursor, "outroHtmlContent");
          final int _cursorIndexOfSubtitle = CursorUtil.getColumnIndex(_cursor, "subtitle");
          final int _cursorIndexOfTrackPath = CursorUtil.getColumnIndex(_cursor, "track_path");
          final int _cursorIndexOfLanguage = CursorUtil.getColumnIndex(_cursor, "language");
          final int _cursorIndexOfInitialCameraBearing = CursorUtil.getColumnIndex(_cursor, "initial_camera_bearing");
          final int _cursorIndexOfUseGeoHunting = CursorUtil.getColumnIndex(_cursor, "competitionenabled");
          final int _cursorIndexOfCompPassword = CursorUtil.getColumnIndex(_cursor, "compawardretrievalpwd");
          final int _cursorIndexOfRewardCollect = CursorUtil.getColumnIndex(_cursor, "compawardretrieval");
          final int _cursorIndexOfGeoHuntingIcon = CursorUtil.getColumnIndex(_cursor, "compsymboliconfile");
          final int _cursorIndexOfMapiconContentId = CursorUtil.getColumnIndex(_cursor, "mapiconContentId");
          final int _cursorIndexOfMapiconColor = CursorUtil.getColumnIndex(_cursor, "mapiconColor");
          final int _cursorIndexOfMapiconNextContentId = CursorUtil.getColumnIndex(_cursor, "mapiconNextContentId");
          final int _cursorIndexOfMapiconNextColor = CursorUtil.getColumnIndex(_cursor, "mapiconNextColor");
          final int _cursorIndexOfMapiconVisitedContentId = CursorUtil.getColumnIndex(_cursor, "mapiconVisitedContentId");
          final int _cursorIndexOfMapiconVisitedColor = CursorUtil.getColumnIndex(_cursor, "mapiconVisitedColor");
          final int _cursorIndexOfMapiconActiveContentId = CursorUtil.getColumnIndex(_cursor, "mapiconActiveContentId");
          final int _cursorIndexOfMapiconActiveColor = CursorUtil.getColumnIndex(_cursor, "mapiconActiveColor");
          final int _cursorIndexOfMapZoomLevel = CursorUtil.getColumnIndex(_cursor, "mapZoomLevel");
          final int _cursorIndexOfQuizStandingHtml = CursorUtil.getColumnIndex(_cursor, "quizStandingHtml");
          final int _cursorIndexOfQuizShareInstructions = CursorUtil.getColumnIndex(_cursor, "quizShareInstructions");
          final int _cursorIndexOfPopularity = CursorUtil.getColumnIndex(_cursor, "popularity");
          final int _cursorIndexOfHmsCategoryId = CursorUtil.getColumnIndex(_cursor, "hmsCategoryId");
          final int _cursorIndexOfLatitude = CursorUtil.getColumnIndex(_cursor, "latitude");
          final int _cursorIndexOfLongitude = CursorUtil.getColumnIndex(_cursor, "longitude");
          // Rows that changed to another status since the last refresh are simply absent from the
          // new list.
          final List<Tour> _result = new ArrayList<Tour>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Tour _item;
            _item = new Tour();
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
            final String _tmpSoundId;
            if (_cursor.isNull(_cursorIndexOfSoundId)) {
              _tmpSoundId = null;
            } else {
              _tmpSoundId = _cursor.getString(_cursorIndexOfSoundId);
            }
            _item.setSoundId(_tmpSoundId);
            final String _tmpHmsTourId;
            if (_cursor.isNull(_cursorIndexOfHmsTourId)) {
              _tmpHmsTourId = null;
            } else {
              _tmpHmsTourId = _cursor.getString(_cursorIndexOfHmsTourId);
            }
            _item.setHmsTourId(_tmpHmsTourId);
            final TourStatus _tmpTourStatus;
            // Every row here has the bound status, so toTourStatus returns the same value for all
            // of them, provided the converter round-trips.
            _tmpTourStatus = TourStatusConverter.toTourStatus(_cursor.getInt(_cursorIndexOfTourStatus));
            _item.setTourStatus(_tmpTourStatus);
            final Date _tmpLastModifiedDate;
            // _tmp already holds the bound status, so the date holder is _tmp_1 and the two flags
            // use _tmp_2 and _tmp_3; the logic matches the other loaders.
            final Long _tmp_1;
            if (_cursor.isNull(_cursorIndexOfLastModifiedDate)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getLong(_cursorIndexOfLastModifiedDate);
            }
            // Date conversion is the same as elsewhere, only the temporary's name differs.
            _tmpLastModifiedDate = DateTypeConverter.toDate(_tmp_1);
            _item.setLastModifiedDate(_tmpLastModifiedDate);
            final boolean _tmpIsVoucherEnabled;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsVoucherEnabled);
            _tmpIsVoucherEnabled = _tmp_2 != 0;
            _item.setVoucherEnabled(_tmpIsVoucherEnabled);
            final String _tmpHtmlContent;
            if (_cursor.isNull(_cursorIndexOfHtmlContent)) {
              _tmpHtmlContent = null;
            } else {
              _tmpHtmlContent = _cursor.getString(_cursorIndexOfHtmlContent);
            }
            _item.setHtmlContent(_tmpHtmlContent);
            final String _tmpOutroHtmlContent;
            if (_cursor.isNull(_cursorIndexOfOutroHtmlContent)) {
              _tmpOutroHtmlContent = null;
            } else {
              _tmpOutroHtmlContent = _cursor.getString(_cursorIndexOfOutroHtmlContent);
            }
            _item.setOutroHtmlContent(_tmpOutroHtmlContent);
            final String _tmpSubtitle;
            if (_cursor.isNull(_cursorIndexOfSubtitle)) {
              _tmpSubtitle = null;
            } else {
              _tmpSubtitle = _cursor.getString(_cursorIndexOfSubtitle);
            }
            _item.setSubtitle(_tmpSubtitle);
            final String _tmpTrackPath;
            if (_cursor.isNull(_cursorIndexOfTrackPath)) {
              _tmpTrackPath = null;
            } else {
              _tmpTrackPath = _cursor.getString(_cursorIndexOfTrackPath);
            }
            _item.setTrackPath(_tmpTrackPath);
            final String _tmpLanguage;
            if (_cursor.isNull(_cursorIndexOfLanguage)) {
              _tmpLanguage = null;
            } else {
              _tmpLanguage = _cursor.getString(_cursorIndexOfLanguage);
            }
            _item.setLanguage(_tmpLanguage);
            final double _tmpInitialCameraBearing;
            _tmpInitialCameraBearing = _cursor.getDouble(_cursorIndexOfInitialCameraBearing);
            _item.setInitialCameraBearing(_tmpInitialCameraBearing);
            final boolean _tmpUseGeoHunting;
            final int _tmp_3;
            // competitionenabled again becomes the geo-hunting flag through a != 0 test.
            _tmp_3 = _cursor.getInt(_cursorIndexOfUseGeoHunting);
            _tmpUseGeoHunting = _tmp_3 != 0;
            _item.setUseGeoHunting(_tmpUseGeoHunting);
            final String _tmpCompPassword;
            if (_cursor.isNull(_cursorIndexOfCompPassword)) {
              _tmpCompPassword = null;
            } else {
              _tmpCompPassword = _cursor.getString(_cursorIndexOfCompPassword);
            }
            _item.setCompPassword(_tmpCompPassword);
            final String _tmpRewardCollect;
            if (_cursor.isNull(_cursorIndexOfRewardCollect)) {
              _tmpRewardCollect = null;
            } else {
              _tmpRewardCollect = _cursor.getString(_cursorIndexOfRewardCollect);
            }
            _item.setRewardCollect(_tmpRewardCollect);
            final String _tmpGeoHuntingIcon;
            if (_cursor.isNull(_cursorIndexOfGeoHuntingIcon)) {
              _tmpGeoHuntingIcon = null;
            } else {
              _tmpGeoHuntingIcon = _cursor.getString(_cursorIndexOfGeoHuntingIcon);
            }
            _item.setGeoHuntingIcon(_tmpGeoHuntingIcon);
            final String _tmpMapiconContentId;
            if (_cursor.isNull(_cursorIndexOfMapiconContentId)) {
              _tmpMapiconContentId = null;
            } else {
              _tmpMapiconContentId = _cursor.getString(_cursorIndexOfMapiconContentId);
            }
            _item.setMapiconContentId(_tmpMapiconContentId);
            final String _tmpMapiconColor;
            if (_cursor.isNull(_cursorIndexOfMapiconColor)) {
              _tmpMapiconColor = null;
            } else {
              _tmpMapiconColor = _cursor.getString(_cursorIndexOfMapiconColor);
            }
            _item.setMapiconColor(_tmpMapiconColor);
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
            final String _tmpMapiconVisitedColor;
            if (_cursor.isNull(_cursorIndexOfMapiconVisitedColor)) {
              _tmpMapiconVisitedColor = null;
            } else {
              _tmpMapiconVisitedColor = _cursor.getString(_cursorIndexOfMapiconVisitedColor);
            }
            _item.setMapiconVisitedColor(_tmpMapiconVisitedColor);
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
            final int _tmpMapZoomLevel;
            _tmpMapZoomLevel = _cursor.getInt(_cursorIndexOfMapZoomLevel);
            _item.setMapZoomLevel(_tmpMapZoomLevel);
            final String _tmpQuizStandingHtml;
            if (_cursor.isNull(_cursorIndexOfQuizStandingHtml)) {
              _tmpQuizStandingHtml = null;
            } else {
              _tmpQuizStandingHtml = _cursor.getString(_cursorIndexOfQuizStandingHtml);
            }
            _item.setQuizStandingHtml(_tmpQuizStandingHtml);
            final String _tmpQuizShareInstructions;
            if (_cursor.isNull(_cursorIndexOfQuizShareInstructions)) {
              _tmpQuizShareInstructions = null;
            } else {
              _tmpQuizShareInstructions = _cursor.getString(_cursorIndexOfQuizShareInstructions);
            }
            _item.setQuizShareInstructions(_tmpQuizShareInstructions);
            final int _tmpPopularity;
            _tmpPopularity = _cursor.getInt(_cursorIndexOfPopularity);
            _item.setPopularity(_tmpPopularity);
            final String _tmpHmsCategoryId;
            if (_cursor.isNull(_cursorIndexOfHmsCategoryId)) {
              _tmpHmsCategoryId = null;
            } else {
              _tmpHmsCategoryId = _cursor.getString(_cursorIndexOfHmsCategoryId);
            }
            _item.setHmsCategoryId(_tmpHmsCategoryId);
            final double _tmpLatitude;
            _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
            _item.setLatitude(_tmpLatitude);
            final double _tmpLongitude;
            _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
            _item.setLongitude(_tmpLongitude);
            _result.add(_item);
          }
          // Each refresh delivers a new list, possibly empty when no tour has this status.
          return _result;
        } finally {
          // Only the cursor is closed; the statement is kept for later refreshes.
          _cursor.close();
        }
      }
    });
  }

  @Override
  public List<String> getDistinctLanguages() {
    final String _sql = "Select distinct language from tours";
    // No arguments; the pooled statement is released in finally.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Runs synchronously on the calling thread, guarded like the other blocking reads.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // The result has one row per distinct language, so the list is sized to that count.
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final String _item;
        // The result has a single column, so index 0 is read directly instead of looking it up by
        // name.
        if (_cursor.isNull(0)) {
          _item = null;
        } else {
          _item = _cursor.getString(0);
        }
        // A null element is kept rather than skipped, so callers iterating the list must allow for
        // it.
        _result.add(_item);
      }
      // An empty table yields an empty list.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Tour> loadToursByHmsTourId(final String hmsTourId) {
    // No LIMIT, so one hms_tour_id stored under several languages gives one Tour per row.
    final String _sql = "SELECT * from tours where hms_tour_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The null branch keeps the bind call valid for a null argument; the query still matches
    // nothing.
    if (hmsTourId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, hmsTourId);
    }
    // Synchronous read on the calling thread, guarded like the others.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "id");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndex(_cursor, "title");
      final int _cursorIndexOfSoundId = CursorUtil.getColumnIndex(_cursor, "sound");
      final int _cursorIndexOfHmsTourId = CursorUtil.getColumnIndex(_cursor, "hms_tour_id");
      final int _cursorIndexOfTourStatus = CursorUtil.getColumnIndex(_cursor, "tour_status");
      final int _cursorIndexOfLastModifiedDate = CursorUtil.getColumnIndex(_cursor, "last_modified");
      final int _cursorIndexOfIsVoucherEnabled = CursorUtil.getColumnIndex(_cursor, "voucher_enabled");
      final int _cursorIndexOfHtmlContent = CursorUtil.getColumnIndex(_cursor, "html_content");
      final int _cursorIndexOfOutroHtmlContent = CursorUtil.getColumnIndex(_cursor, "outroHtmlContent");
      final int _cursorIndexOfSubtitle = CursorUtil.getColumnIndex(_cursor, "subtitle");
      final int _cursorIndexOfTrackPath = CursorUtil.getColumnIndex(_cursor, "track_path");
      final int _cursorIndexOfLanguage = CursorUtil.getColumnIndex(_cursor, "language");
      final int _cursorIndexOfInitialCameraBearing = CursorUtil.getColumnIndex(_cursor, "initial_camera_bearing");
      final int _cursorIndexOfUseGeoHunting = CursorUtil.getColumnIndex(_cursor, "competitionenabled");
      final int _cursorIndexOfCompPassword = CursorUtil.getColumnIndex(_cursor, "compawardretrievalpwd");
      final int _cursorIndexOfRewardCollect = CursorUtil.getColumnIndex(_cursor, "compawardretrieval");
      final int _cursorIndexOfGeoHuntingIcon = CursorUtil.getColumnIndex(_cursor, "compsymboliconfile");
      final int _cursorIndexOfMapiconContentId = CursorUtil.getColumnIndex(_cursor, "mapiconContentId");
      final int _cursorIndexOfMapiconColor = CursorUtil.getColumnIndex(_cursor, "mapiconColor");
      final int _cursorIndexOfMapiconNextContentId = CursorUtil.getColumnIndex(_cursor, "mapiconNextContentId");
      final int _cursorIndexOfMapiconNextColor = CursorUtil.getColumnIndex(_cursor, "mapiconNextColor");
      final int _cursorIndexOfMapiconVisitedContentId = CursorUtil.getColumnIndex(_cursor, "mapiconVisitedContentId");
      final int _cursorIndexOfMapiconVisitedColor = CursorUtil.getColumnIndex(_cursor, "mapiconVisitedColor");
      final int _cursorIndexOfMapiconActiveContentId = CursorUtil.getColumnIndex(_cursor, "mapiconActiveContentId");
      final int _cursorIndexOfMapiconActiveColor = CursorUtil.getColumnIndex(_cursor, "mapiconActiveColor");
      final int _cursorIndexOfMapZoomLevel = CursorUtil.getColumnIndex(_cursor, "mapZoomLevel");
      final int _cursorIndexOfQuizStandingHtml = CursorUtil.getColumnIndex(_cursor, "quizStandingHtml");
      final int _cursorIndexOfQuizShareInstructions = CursorUtil.getColumnIndex(_cursor, "quizShareInstructions");
      final int _cursorIndexOfPopularity = CursorUtil.getColumnIndex(_cursor, "popularity");
      final int _cursorIndexOfHmsCategoryId = CursorUtil.getColumnIndex(_cursor, "hmsCategoryId");
      final int _cursorIndexOfLatitude = CursorUtil.getColumnIndex(_cursor, "latitude");
      final int _cursorIndexOfLongitude = CursorUtil.getColumnIndex(_cursor, "longitude");
      // Pre-sized to the number of matching rows.
      final List<Tour> _result = new ArrayList<Tour>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Tour _item;
        _item = new Tour();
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
        final String _tmpSoundId;
        if (_cursor.isNull(_cursorIndexOfSoundId)) {
          _tmpSoundId = null;
        } else {
          _tmpSoundId = _cursor.getString(_cursorIndexOfSoundId);
        }
        _item.setSoundId(_tmpSoundId);
        final String _tmpHmsTourId;
        if (_cursor.isNull(_cursorIndexOfHmsTourId)) {
          _tmpHmsTourId = null;
        } else {
          _tmpHmsTourId = _cursor.getString(_cursorIndexOfHmsTourId);
        }
        // For every returned Tour the hms tour id equals the argument, since only matching rows
        // reach this loop.
        _item.setHmsTourId(_tmpHmsTourId);
        final TourStatus _tmpTourStatus;
        _tmpTourStatus = TourStatusConverter.toTourStatus(_cursor.getInt(_cursorIndexOfTourStatus));
        _item.setTourStatus(_tmpTourStatus);
        final Date _tmpLastModifiedDate;
        final Long _tmp;
        if (_cursor.isNull(_cursorIndexOfLastModifiedDate)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfLastModifiedDate);
        }
        _tmpLastModifiedDate = DateTypeConverter.toDate(_tmp);
        _item.setLastModifiedDate(_tmpLastModifiedDate);
        final boolean _tmpIsVoucherEnabled;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsVoucherEnabled);
        _tmpIsVoucherEnabled = _tmp_1 != 0;
        _item.setVoucherEnabled(_tmpIsVoucherEnabled);
        final String _tmpHtmlContent;
        if (_cursor.isNull(_cursorIndexOfHtmlContent)) {
          _tmpHtmlContent = null;
        } else {
          _tmpHtmlContent = _cursor.getString(_cursorIndexOfHtmlContent);
        }
        _item.setHtmlContent(_tmpHtmlContent);
        final String _tmpOutroHtmlContent;
        if (_cursor.isNull(_cursorIndexOfOutroHtmlContent)) {
          _tmpOutroHtmlContent = null;
        } else {
          _tmpOutroHtmlContent = _cursor.getString(_cursorIndexOfOutroHtmlContent);
        }
        _item.setOutroHtmlContent(_tmpOutroHtmlContent);
        final String _tmpSubtitle;
        if (_cursor.isNull(_cursorIndexOfSubtitle)) {
          _tmpSubtitle = null;
        } else {
          _tmpSubtitle = _cursor.getString(_cursorIndexOfSubtitle);
        }
        _item.setSubtitle(_tmpSubtitle);
        final String _tmpTrackPath;
        if (_cursor.isNull(_cursorIndexOfTrackPath)) {
          _tmpTrackPath = null;
        } else {
          _tmpTrackPath = _cursor.getString(_cursorIndexOfTrackPath);
        }
        _item.setTrackPath(_tmpTrackPath);
        final String _tmpLanguage;
        if (_cursor.isNull(_cursorIndexOfLanguage)) {
          _tmpLanguage = null;
        } else {
          _tmpLanguage = _cursor.getString(_cursorIndexOfLanguage);
        }
        // Language is what distinguishes rows sharing one hms_tour_id.
        _item.setLanguage(_tmpLanguage);
        final double _tmpInitialCameraBearing;
        _tmpInitialCameraBearing = _cursor.getDouble(_cursorIndexOfInitialCameraBearing);
        _item.setInitialCameraBearing(_tmpInitialCameraBearing);
        final boolean _tmpUseGeoHunting;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfUseGeoHunting);
        _tmpUseGeoHunting = _tmp_2 != 0;
        _item.setUseGeoHunting(_tmpUseGeoHunting);
        final String _tmpCompPassword;
        if (_cursor.isNull(_cursorIndexOfCompPassword)) {
          _tmpCompPassword = null;
        } else {
          _tmpCompPassword = _cursor.getString(_cursorIndexOfCompPassword);
        }
        _item.setCompPassword(_tmpCompPassword);
        final String _tmpRewardCollect;
        if (_cursor.isNull(_cursorIndexOfRewardCollect)) {
          _tmpRewardCollect = null;
        } else {
          _tmpRewardCollect = _cursor.getString(_cursorIndexOfRewardCollect);
        }
        _item.setRewardCollect(_tmpRewardCollect);
        final String _tmpGeoHuntingIcon;
        if (_cursor.isNull(_cursorIndexOfGeoHuntingIcon)) {
          _tmpGeoHuntingIcon = null;
        } else {
          _tmpGeoHuntingIcon = _cursor.getString(_cursorIndexOfGeoHuntingIcon);
        }
        _item.setGeoHuntingIcon(_tmpGeoHuntingIcon);
        final String _tmpMapiconContentId;
        if (_cursor.isNull(_cursorIndexOfMapiconContentId)) {
          _tmpMapiconContentId = null;
        } else {
          _tmpMapiconContentId = _cursor.getString(_cursorIndexOfMapiconContentId);
        }
        _item.setMapiconContentId(_tmpMapiconContentId);
        final String _tmpMapiconColor;
        if (_cursor.isNull(_cursorIndexOfMapiconColor)) {
          _tmpMapiconColor = null;
        } else {
          _tmpMapiconColor = _cursor.getString(_cursorIndexOfMapiconColor);
        }
        _item.setMapiconColor(_tmpMapiconColor);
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
        final String _tmpMapiconVisitedColor;
        if (_cursor.isNull(_cursorIndexOfMapiconVisitedColor)) {
          _tmpMapiconVisitedColor = null;
        } else {
          _tmpMapiconVisitedColor = _cursor.getString(_cursorIndexOfMapiconVisitedColor);
        }
        _item.setMapiconVisitedColor(_tmpMapiconVisitedColor);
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
        final int _tmpMapZoomLevel;
        _tmpMapZoomLevel = _cursor.getInt(_cursorIndexOfMapZoomLevel);
        _item.setMapZoomLevel(_tmpMapZoomLevel);
        final String _tmpQuizStandingHtml;
        if (_cursor.isNull(_cursorIndexOfQuizStandingHtml)) {
          _tmpQuizStandingHtml = null;
        } else {
          _tmpQuizStandingHtml = _cursor.getString(_cursorIndexOfQuizStandingHtml);
        }
        _item.setQuizStandingHtml(_tmpQuizStandingHtml);
        final String _tmpQuizShareInstructions;
        if (_cursor.isNull(_cursorIndexOfQuizShareInstructions)) {
          _tmpQuizShareInstructions = null;
        } else {
          _tmpQuizShareInstructions = _cursor.getString(_cursorIndexOfQuizShareInstructions);
        }
        _item.setQuizShareInstructions(_tmpQuizShareInstructions);
        final int _tmpPopularity;
        _tmpPopularity = _cursor.getInt(_cursorIndexOfPopularity);
        _item.setPopularity(_tmpPopularity);
        final String _tmpHmsCategoryId;
        if (_cursor.isNull(_cursorIndexOfHmsCategoryId)) {
          _tmpHmsCategoryId = null;
        } else {
          _tmpHmsCategoryId = _cursor.getString(_cursorIndexOfHmsCategoryId);
        }
        _item.setHmsCategoryId(_tmpHmsCategoryId);
        final double _tmpLatitude;
        _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
        _item.setLatitude(_tmpLatitude);
        final double _tmpLongitude;
        _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
        _item.setLongitude(_tmpLongitude);
        _result.add(_item);
      }
      // Empty when nothing matches, never null.
      return _result;
    } finally {
      _cursor.close();
      // The statement goes back to the pool after the cursor is closed.
      _statement.release();
    }
  }

  @Override
  public List<Tour> loadToursByHmsCategoryId(final String hmsCategoryId) {
    // The filter column keeps its camel-case name, hmsCategoryId, unlike hms_tour_id.
    final String _sql = "SELECT * from tours where hmsCategoryId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Null and non-null arguments take separate bind calls; only the non-null one can match
    // anything.
    if (hmsCategoryId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, hmsCategoryId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "id");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndex(_cursor, "title");
      final int _cursorIndexOfSoundId = CursorUtil.getColumnIndex(_cursor, "sound");
      final int _cursorIndexOfHmsTourId = CursorUtil.getColumnIndex(_cursor, "hms_tour_id");
      final int _cursorIndexOfTourStatus = CursorUtil.getColumnIndex(_cursor, "tour_status");
      final int _cursorIndexOfLastModifiedDate = CursorUtil.getColumnIndex(_cursor, "last_modified");
      final int _cursorIndexOfIsVoucherEnabled = CursorUtil.getColumnIndex(_cursor, "voucher_enabled");
      final int _cursorIndexOfHtmlContent = CursorUtil.getColumnIndex(_cursor, "html_content");
      final int _cursorIndexOfOutroHtmlContent = CursorUtil.getColumnIndex(_cursor, "outroHtmlContent");
      final int _cursorIndexOfSubtitle = CursorUtil.getColumnIndex(_cursor, "subtitle");
      final int _cursorIndexOfTrackPath = CursorUtil.getColumnIndex(_cursor, "track_path");
      final int _cursorIndexOfLanguage = CursorUtil.getColumnIndex(_cursor, "language");
      final int _cursorIndexOfInitialCameraBearing = CursorUtil.getColumnIndex(_cursor, "initial_camera_bearing");
      final int _cursorIndexOfUseGeoHunting = CursorUtil.getColumnIndex(_cursor, "competitionenabled");
      final int _cursorIndexOfCompPassword = CursorUtil.getColumnIndex(_cursor, "compawardretrievalpwd");
      final int _cursorIndexOfRewardCollect = CursorUtil.getColumnIndex(_cursor, "compawardretrieval");
      final int _cursorIndexOfGeoHuntingIcon = CursorUtil.getColumnIndex(_cursor, "compsymboliconfile");
      final int _cursorIndexOfMapiconContentId = CursorUtil.getColumnIndex(_cursor, "mapiconContentId");
      final int _cursorIndexOfMapiconColor = CursorUtil.getColumnIndex(_cursor, "mapiconColor");
      final int _cursorIndexOfMapiconNextContentId = CursorUtil.getColumnIndex(_cursor, "mapiconNextContentId");
      final int _cursorIndexOfMapiconNextColor = CursorUtil.getColumnIndex(_cursor, "mapiconNextColor");
      final int _cursorIndexOfMapiconVisitedContentId = CursorUtil.getColumnIndex(_cursor, "mapiconVisitedContentId");
      final int _cursorIndexOfMapiconVisitedColor = CursorUtil.getColumnIndex(_cursor, "mapiconVisitedColor");
      final int _cursorIndexOfMapiconActiveContentId = CursorUtil.getColumnIndex(_cursor, "mapiconActiveContentId");
      final int _cursorIndexOfMapiconActiveColor = CursorUtil.getColumnIndex(_cursor, "mapiconActiveColor");
      final int _cursorIndexOfMapZoomLevel = CursorUtil.getColumnIndex(_cursor, "mapZoomLevel");
      final int _cursorIndexOfQuizStandingHtml = CursorUtil.getColumnIndex(_cursor, "quizStandingHtml");
      final int _cursorIndexOfQuizShareInstructions = CursorUtil.getColumnIndex(_cursor, "quizShareInstructions");
      final int _cursorIndexOfPopularity = CursorUtil.getColumnIndex(_cursor, "popularity");
      final int _cursorIndexOfHmsCategoryId = CursorUtil.getColumnIndex(_cursor, "hmsCategoryId");
      final int _cursorIndexOfLatitude = CursorUtil.getColumnIndex(_cursor, "latitude");
      final int _cursorIndexOfLongitude = CursorUtil.getColumnIndex(_cursor, "longitude");
      // One Tour per matching row; tours from any language can appear together.
      final List<Tour> _result = new ArrayList<Tour>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Tour _item;
        _item = new Tour();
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
        final String _tmpSoundId;
        if (_cursor.isNull(_cursorIndexOfSoundId)) {
          _tmpSoundId = null;
        } else {
          _tmpSoundId = _cursor.getString(_cursorIndexOfSoundId);
        }
        _item.setSoundId(_tmpSoundId);
        final String _tmpHmsTourId;
        if (_cursor.isNull(_cursorIndexOfHmsTourId)) {
          _tmpHmsTourId = null;
        } else {
          _tmpHmsTourId = _cursor.getString(_cursorIndexOfHmsTourId);
        }
        _item.setHmsTourId(_tmpHmsTourId);
        final TourStatus _tmpTourStatus;
        _tmpTourStatus = TourStatusConverter.toTourStatus(_cursor.getInt(_cursorIndexOfTourStatus));
        _item.setTourStatus(_tmpTourStatus);
        final Date _tmpLastModifiedDate;
        final Long _tmp;
        if (_cursor.isNull(_cursorIndexOfLastModifiedDate)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfLastModifiedDate);
        }
        _tmpLastModifiedDate = DateTypeConverter.toDate(_tmp);
        _item.setLastModifiedDate(_tmpLastModifiedDate);
        final boolean _tmpIsVoucherEnabled;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsVoucherEnabled);
        _tmpIsVoucherEnabled = _tmp_1 != 0;
        _item.setVoucherEnabled(_tmpIsVoucherEnabled);
        final String _tmpHtmlContent;
        if (_cursor.isNull(_cursorIndexOfHtmlContent)) {
          _tmpHtmlContent = null;
        } else {
          _tmpHtmlContent = _cursor.getString(_cursorIndexOfHtmlContent);
        }
        _item.setHtmlContent(_tmpHtmlContent);
        final String _tmpOutroHtmlContent;
        if (_cursor.isNull(_cursorIndexOfOutroHtmlContent)) {
          _tmpOutroHtmlContent = null;
        } else {
          _tmpOutroHtmlContent = _cursor.getString(_cursorIndexOfOutroHtmlContent);
        }
        _item.setOutroHtmlContent(_tmpOutroHtmlContent);
        final String _tmpSubtitle;
        if (_cursor.isNull(_cursorIndexOfSubtitle)) {
          _tmpSubtitle = null;
        } else {
          _tmpSubtitle = _cursor.getString(_cursorIndexOfSubtitle);
        }
        _item.setSubtitle(_tmpSubtitle);
        final String _tmpTrackPath;
        if (_cursor.isNull(_cursorIndexOfTrackPath)) {
          _tmpTrackPath = null;
        } else {
          _tmpTrackPath = _cursor.getString(_cursorIndexOfTrackPath);
        }
        _item.setTrackPath(_tmpTrackPath);
        final String _tmpLanguage;
        if (_cursor.isNull(_cursorIndexOfLanguage)) {
          _tmpLanguage = null;
        } else {
          _tmpLanguage = _cursor.getString(_cursorIndexOfLanguage);
        }
        _item.setLanguage(_tmpLanguage);
        final double _tmpInitialCameraBearing;
        _tmpInitialCameraBearing = _cursor.getDouble(_cursorIndexOfInitialCameraBearing);
        _item.setInitialCameraBearing(_tmpInitialCameraBearing);
        final boolean _tmpUseGeoHunting;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfUseGeoHunting);
        _tmpUseGeoHunting = _tmp_2 != 0;
        _item.setUseGeoHunting(_tmpUseGeoHunting);
        final String _tmpCompPassword;
        if (_cursor.isNull(_cursorIndexOfCompPassword)) {
          _tmpCompPassword = null;
        } else {
          _tmpCompPassword = _cursor.getString(_cursorIndexOfCompPassword);
        }
        _item.setCompPassword(_tmpCompPassword);
        final String _tmpRewardCollect;
        if (_cursor.isNull(_cursorIndexOfRewardCollect)) {
          _tmpRewardCollect = null;
        } else {
          _tmpRewardCollect = _cursor.getString(_cursorIndexOfRewardCollect);
        }
        _item.setRewardCollect(_tmpRewardCollect);
        final String _tmpGeoHuntingIcon;
        if (_cursor.isNull(_cursorIndexOfGeoHuntingIcon)) {
          _tmpGeoHuntingIcon = null;
        } else {
          _tmpGeoHuntingIcon = _cursor.getString(_cursorIndexOfGeoHuntingIcon);
        }
        _item.setGeoHuntingIcon(_tmpGeoHuntingIcon);
        final String _tmpMapiconContentId;
        if (_cursor.isNull(_cursorIndexOfMapiconContentId)) {
          _tmpMapiconContentId = null;
        } else {
          _tmpMapiconContentId = _cursor.getString(_cursorIndexOfMapiconContentId);
        }
        _item.setMapiconContentId(_tmpMapiconContentId);
        final String _tmpMapiconColor;
        if (_cursor.isNull(_cursorIndexOfMapiconColor)) {
          _tmpMapiconColor = null;
        } else {
          _tmpMapiconColor = _cursor.getString(_cursorIndexOfMapiconColor);
        }
        _item.setMapiconColor(_tmpMapiconColor);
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
        final String _tmpMapiconVisitedColor;
        if (_cursor.isNull(_cursorIndexOfMapiconVisitedColor)) {
          _tmpMapiconVisitedColor = null;
        } else {
          _tmpMapiconVisitedColor = _cursor.getString(_cursorIndexOfMapiconVisitedColor);
        }
        _item.setMapiconVisitedColor(_tmpMapiconVisitedColor);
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
        final int _tmpMapZoomLevel;
        _tmpMapZoomLevel = _cursor.getInt(_cursorIndexOfMapZoomLevel);
        _item.setMapZoomLevel(_tmpMapZoomLevel);
        final String _tmpQuizStandingHtml;
        if (_cursor.isNull(_cursorIndexOfQuizStandingHtml)) {
          _tmpQuizStandingHtml = null;
        } else {
          _tmpQuizStandingHtml = _cursor.getString(_cursorIndexOfQuizStandingHtml);
        }
        _item.setQuizStandingHtml(_tmpQuizStandingHtml);
        final String _tmpQuizShareInstructions;
        if (_cursor.isNull(_cursorIndexOfQuizShareInstructions)) {
          _tmpQuizShareInstructions = null;
        } else {
          _tmpQuizShareInstructions = _cursor.getString(_cursorIndexOfQuizShareInstructions);
        }
        _item.setQuizShareInstructions(_tmpQuizShareInstructions);
        final int _tmpPopularity;
        _tmpPopularity = _cursor.getInt(_cursorIndexOfPopularity);
        _item.setPopularity(_tmpPopularity);
        final String _tmpHmsCategoryId;
        if (_cursor.isNull(_cursorIndexOfHmsCategoryId)) {
          _tmpHmsCategoryId = null;
        } else {
          _tmpHmsCategoryId = _cursor.getString(_cursorIndexOfHmsCategoryId);
        }
        // For every returned Tour this equals the argument, since it was the filter.
        _item.setHmsCategoryId(_tmpHmsCategoryId);
        final double _tmpLatitude;
        _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
        _item.setLatitude(_tmpLatitude);
        final double _tmpLongitude;
        _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
        _item.setLongitude(_tmpLongitude);
        _result.add(_item);
      }
      // An unknown category gives an empty list.
      return _result;
    } finally {
      _cursor.close();
      // The pooled statement is released after the cursor is closed.
      _statement.release();
    }
  }

  @Override
  public int getNumberOfRows() {
    // COUNT over a column, unlike COUNT(*), leaves out rows where that column is NULL.
    final String _sql = "SELECT COUNT(title) FROM tours ";
    // No arguments are bound.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // An aggregate without GROUP BY returns one row even for an empty table, with the value 0,
      // so this branch is taken on every successful query.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        // Fallback for an empty cursor; it gives the same 0 an empty table already produces.
        _result = 0;
      }
      // For an empty table the result is 0 on either branch.
      return _result;
    } finally {
      _cursor.close();
      // The statement is released after the cursor, as in every synchronous read.
      _statement.release();
    }
  }

  @Override
  public LiveData<List<Tour>> loadPopularGuides() {
    // Selects all columns of all rows, identical to the other unfiltered queries.
    final String _sql = "SELECT * FROM tours";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Refreshes on any write to tours, exactly like loadLiveTours.
    return __db.getInvalidationTracker().createLiveData(new String[] {"tours"}, false, new Callable<List<Tour>>() {
      @Override
      public void finalize() {
        _statement.release();
      }

      @Override
      public List<Tour> call() throws Exception {
        // Same statement reused on every refresh; no arguments need rebinding.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "id");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndex(_cursor, "title");
          final int _cursorIndexOfSoundId = CursorUtil.getColumnIndex(_cursor, "sound");
          final int _cursorIndexOfHmsTourId = CursorUtil.getColumnIndex(_cursor, "hms_tour_id");
          final int _cursorIndexOfTourStatus = CursorUtil.getColumnIndex(_cursor, "tour_status");
          final int _cursorIndexOfLastModifiedDate = CursorUtil.getColumnIndex(_cursor, "last_modified");
          final int _cursorIndexOfIsVoucherEnabled = CursorUtil.getColumnIndex(_cursor, "voucher_enabled");
          final int _cursorIndexOfHtmlContent = CursorUtil.getColumnIndex(_cursor, "html_content");
          final int _cursorIndexOfOutroHtmlContent = CursorUtil.getColumnIndex(_cursor, "outroHtmlContent");
          final int _cursorIndexOfSubtitle = CursorUtil.getColumnIndex(_cursor, "subtitle");
          final int _cursorIndexOfTrackPath = CursorUtil.getColumnIndex(_cursor, "track_path");
          final int _cursorIndexOfLanguage = CursorUtil.getColumnIndex(_cursor, "language");
          final int _cursorIndexOfInitialCameraBearing = CursorUtil.getColumnIndex(_cursor, "initial_camera_bearing");
          final int _cursorIndexOfUseGeoHunting = CursorUtil.getColumnIndex(_cursor, "competitionenabled");
          final int _cursorIndexOfCompPassword = CursorUtil.getColumnIndex(_cursor, "compawardretrievalpwd");
          final int _cursorIndexOfRewardCollect = CursorUtil.getColumnIndex(_cursor, "compawardretrieval");
          final int _cursorIndexOfGeoHuntingIcon = CursorUtil.getColumnIndex(_cursor, "compsymboliconfile");
          final int _cursorIndexOfMapiconContentId = CursorUtil.getColumnIndex(_cursor, "mapiconContentId");
          final int _cursorIndexOfMapiconColor = CursorUtil.getColumnIndex(_cursor, "mapiconColor");
          final int _cursorIndexOfMapiconNextContentId = CursorUtil.getColumnIndex(_cursor, "mapiconNextContentId");
          final int _cursorIndexOfMapiconNextColor = CursorUtil.getColumnIndex(_cursor, "mapiconNextColor");
          final int _cursorIndexOfMapiconVisitedContentId = CursorUtil.getColumnIndex(_cursor, "mapiconVisitedContentId");
          final int _cursorIndexOfMapiconVisitedColor = CursorUtil.getColumnIndex(_cursor, "mapiconVisitedColor");
          final int _cursorIndexOfMapiconActiveContentId = CursorUtil.getColumnIndex(_cursor, "mapiconActiveContentId");
          final int _cursorIndexOfMapiconActiveColor = CursorUtil.getColumnIndex(_cursor, "mapiconActiveColor");
          final int _cursorIndexOfMapZoomLevel = CursorUtil.getColumnIndex(_cursor, "mapZoomLevel");
          final int _cursorIndexOfQuizStandingHtml = CursorUtil.getColumnIndex(_cursor, "quizStandingHtml");
          final int _cursorIndexOfQuizShareInstructions = CursorUtil.getColumnIndex(_cursor, "quizShareInstructions");
          final int _cursorIndexOfPopularity = CursorUtil.getColumnIndex(_cursor, "popularity");
          final int _cursorIndexOfHmsCategoryId = CursorUtil.getColumnIndex(_cursor, "hmsCategoryId");
          final int _cursorIndexOfLatitude = CursorUtil.getColumnIndex(_cursor, "latitude");
          final int _cursorIndexOfLongitude = CursorUtil.getColumnIndex(_cursor, "longitude");
          // Sized to the full row count of the table.
          final List<Tour> _result = new ArrayList<Tour>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Tour _item;
            _item = new Tour();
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
            final String _tmpSoundId;
            if (_cursor.isNull(_cursorIndexOfSoundId)) {
              _tmpSoundId = null;
            } else {
              _tmpSoundId = _cursor.getString(_cursorIndexOfSoundId);
            }
            _item.setSoundId(_tmpSoundId);
            final String _tmpHmsTourId;
            if (_cursor.isNull(_cursorIndexOfHmsTourId)) {
              _tmpHmsTourId = null;
            } else {
              _tmpHmsTourId = _cursor.getString(_cursorIndexOfHmsTourId);
            }
            _item.setHmsTourId(_tmpHmsTourId);
            final TourStatus _tmpTourStatus;
            _tmpTourStatus = TourStatusConverter.toTourStatus(_cursor.getInt(_cursorIndexOfTourStatus));
            _item.setTourStatus(_tmpTourStatus);
            final Date _tmpLastModifiedDate;
            final Long _tmp;
            if (_cursor.isNull(_cursorIndexOfLastModifiedDate)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfLastModifiedDate);
            }
            _tmpLastModifiedDate = DateTypeConverter.toDate(_tmp);
            _item.setLastModifiedDate(_tmpLastModifiedDate);
            final boolean _tmpIsVoucherEnabled;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsVoucherEnabled);
            _tmpIsVoucherEnabled = _tmp_1 != 0;
            _item.setVoucherEnabled(_tmpIsVoucherEnabled);
            final String _tmpHtmlContent;
            if (_cursor.isNull(_cursorIndexOfHtmlContent)) {
              _tmpHtmlContent = null;
            } else {
              _tmpHtmlContent = _cursor.getString(_cursorIndexOfHtmlContent);
            }
            _item.setHtmlContent(_tmpHtmlContent);
            final String _tmpOutroHtmlContent;
            if (_cursor.isNull(_cursorIndexOfOutroHtmlContent)) {
              _tmpOutroHtmlContent = null;
            } else {
              _tmpOutroHtmlContent = _cursor.getString(_cursorIndexOfOutroHtmlContent);
            }
            _item.setOutroHtmlContent(_tmpOutroHtmlContent);
            final String _tmpSubtitle;
            if (_cursor.isNull(_cursorIndexOfSubtitle)) {
              _tmpSubtitle = null;
            } else {
              _tmpSubtitle = _cursor.getString(_cursorIndexOfSubtitle);
            }
            _item.setSubtitle(_tmpSubtitle);
            final String _tmpTrackPath;
            if (_cursor.isNull(_cursorIndexOfTrackPath)) {
              _tmpTrackPath = null;
            } else {
              _tmpTrackPath = _cursor.getString(_cursorIndexOfTrackPath);
            }
            _item.setTrackPath(_tmpTrackPath);
            final String _tmpLanguage;
            if (_cursor.isNull(_cursorIndexOfLanguage)) {
              _tmpLanguage = null;
            } else {
              _tmpLanguage = _cursor.getString(_cursorIndexOfLanguage);
            }
            _item.setLanguage(_tmpLanguage);
            final double _tmpInitialCameraBearing;
            _tmpInitialCameraBearing = _cursor.getDouble(_cursorIndexOfInitialCameraBearing);
            _item.setInitialCameraBearing(_tmpInitialCameraBearing);
            final boolean _tmpUseGeoHunting;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfUseGeoHunting);
            _tmpUseGeoHunting = _tmp_2 != 0;
            _item.setUseGeoHunting(_tmpUseGeoHunting);
            final String _tmpCompPassword;
            if (_cursor.isNull(_cursorIndexOfCompPassword)) {
              _tmpCompPassword = null;
            } else {
              _tmpCompPassword = _cursor.getString(_cursorIndexOfCompPassword);
            }
            _item.setCompPassword(_tmpCompPassword);
            final String _tmpRewardCollect;
            if (_cursor.isNull(_cursorIndexOfRewardCollect)) {
              _tmpRewardCollect = null;
            } else {
              _tmpRewardCollect = _cursor.getString(_cursorIndexOfRewardCollect);
            }
            _item.setRewardCollect(_tmpRewardCollect);
            final String _tmpGeoHuntingIcon;
            if (_cursor.isNull(_cursorIndexOfGeoHuntingIcon)) {
              _tmpGeoHuntingIcon = null;
            } else {
              _tmpGeoHuntingIcon = _cursor.getString(_cursorIndexOfGeoHuntingIcon);
            }
            _item.setGeoHuntingIcon(_tmpGeoHuntingIcon);
            final String _tmpMapiconContentId;
            if (_cursor.isNull(_cursorIndexOfMapiconContentId)) {
              _tmpMapiconContentId = null;
            } else {
              _tmpMapiconContentId = _cursor.getString(_cursorIndexOfMapiconContentId);
            }
            _item.setMapiconContentId(_tmpMapiconContentId);
            final String _tmpMapiconColor;
            if (_cursor.isNull(_cursorIndexOfMapiconColor)) {
              _tmpMapiconColor = null;
            } else {
              _tmpMapiconColor = _cursor.getString(_cursorIndexOfMapiconColor);
            }
            _item.setMapiconColor(_tmpMapiconColor);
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
            final String _tmpMapiconVisitedColor;
            if (_cursor.isNull(_cursorIndexOfMapiconVisitedColor)) {
              _tmpMapiconVisitedColor = null;
            } else {
              _tmpMapiconVisitedColor = _cursor.getString(_cursorIndexOfMapiconVisitedColor);
            }
            _item.setMapiconVisitedColor(_tmpMapiconVisitedColor);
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
            final int _tmpMapZoomLevel;
            _tmpMapZoomLevel = _cursor.getInt(_cursorIndexOfMapZoomLevel);
            _item.setMapZoomLevel(_tmpMapZoomLevel);
            final String _tmpQuizStandingHtml;
            if (_cursor.isNull(_cursorIndexOfQuizStandingHtml)) {
              _tmpQuizStandingHtml = null;
            } else {
              _tmpQuizStandingHtml = _cursor.getString(_cursorIndexOfQuizStandingHtml);
            }
            _item.setQuizStandingHtml(_tmpQuizStandingHtml);
            final String _tmpQuizShareInstructions;
            if (_cursor.isNull(_cursorIndexOfQuizShareInstructions)) {
              _tmpQuizShareInstructions = null;
            } else {
              _tmpQuizShareInstructions = _cursor.getString(_cursorIndexOfQuizShareInstructions);
            }
            _item.setQuizShareInstructions(_tmpQuizShareInstructions);
            final int _tmpPopularity;
            // Popularity is loaded like every other column; the list order does not depend on it.
            _tmpPopularity = _cursor.getInt(_cursorIndexOfPopularity);
            _item.setPopularity(_tmpPopularity);
            final String _tmpHmsCategoryId;
            if (_cursor.isNull(_cursorIndexOfHmsCategoryId)) {
              _tmpHmsCategoryId = null;
            } else {
              _tmpHmsCategoryId = _cursor.getString(_cursorIndexOfHmsCategoryId);
            }
            _item.setHmsCategoryId(_tmpHmsCategoryId);
            final double _tmpLatitude;
            _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
            _item.setLatitude(_tmpLatitude);
            final double _tmpLongitude;
            _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
            _item.setLongitude(_tmpLongitude);
            _result.add(_item);
          }
          // The unfiltered list becomes the LiveData's new value.
          return _result;
        } finally {
          // Closes this run's cursor; the statement stays alive for the next refresh.
          _cursor.close();
        }
      }
    });
  }

  @Override
  public LiveData<Tour> loadLiveTourByHmsTourIdAndLanguage(final String hmsTourId, final String language) {
    // Both conditions must hold; a tour with the right id in another language is not returned.
    final String _sql = "SELECT * from tours where hms_tour_id = ? AND language = ? LIMIT 1";
    // Two placeholders: the hms tour id first, then the language.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // The hms tour id goes to index 1, as NULL when missing.
    if (hmsTourId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, hmsTourId);
    }
    // Set explicitly to 2 so the language fills the second placeholder.
    _argIndex = 2;
    // A null language binds NULL, so the query matches no row.
    if (language == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, language);
    }
    // Re-queried on any write to tours, so a matching row inserted later shows up as a new
    // non-null value.
    return __db.getInvalidationTracker().createLiveData(new String[] {"tours"}, false, new Callable<Tour>() {
      @Override
      public void finalize() {
        _statement.release();
      }

      @Override
      public Tour call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "id");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndex(_cursor, "title");
          final int _cursorIndexOfSoundId = CursorUtil.getColumnIndex(_cursor, "sound");
          final int _cursorIndexOfHmsTourId = CursorUtil.getColumnIndex(_cursor, "hms_tour_id");
          final int _cursorIndexOfTourStatus = CursorUtil.getColumnIndex(_cursor, "tour_status");
          final int _cursorIndexOfLastModifiedDate = CursorUtil.getColumnIndex(_cursor, "last_modified");
          final int _cursorIndexOfIsVoucherEnabled = CursorUtil.getColumnIndex(_cursor, "voucher_enabled");
          final int _cursorIndexOfHtmlContent = CursorUtil.getColumnIndex(_cursor, "html_content");
          final int _cursorIndexOfOutroHtmlContent = CursorUtil.getColumnIndex(_cursor, "outroHtmlContent");
          final int _cursorIndexOfSubtitle = CursorUtil.getColumnIndex(_cursor, "subtitle");
          final int _cursorIndexOfTrackPath = CursorUtil.getColumnIndex(_cursor, "track_path");
          final int _cursorIndexOfLanguage = CursorUtil.getColumnIndex(_cursor, "language");
          final int _cursorIndexOfInitialCameraBearing = CursorUtil.getColumnIndex(_cursor, "initial_camera_bearing");
          final int _cursorIndexOfUseGeoHunting = CursorUtil.getColumnIndex(_cursor, "competitionenabled");
          final int _cursorIndexOfCompPassword = CursorUtil.getColumnIndex(_cursor, "compawardretrievalpwd");
          final int _cursorIndexOfRewardCollect = CursorUtil.getColumnIndex(_cursor, "compawardretrieval");
          final int _cursorIndexOfGeoHuntingIcon = CursorUtil.getColumnIndex(_cursor, "compsymboliconfile");
          final int _cursorIndexOfMapiconContentId = CursorUtil.getColumnIndex(_cursor, "mapiconContentId");
          final int _cursorIndexOfMapiconColor = CursorUtil.getColumnIndex(_cursor, "mapiconColor");
          final int _cursorIndexOfMapiconNextContentId = CursorUtil.getColumnIndex(_cursor, "mapiconNextContentId");
          final int _cursorIndexOfMapiconNextColor = CursorUtil.getColumnIndex(_cursor, "mapiconNextColor");
          final int _cursorIndexOfMapiconVisitedContentId = CursorUtil.getColumnIndex(_cursor, "mapiconVisitedContentId");
          final int _cursorIndexOfMapiconVisitedColor = CursorUtil.getColumnIndex(_cursor, "mapiconVisitedColor");
          final int _cursorIndexOfMapiconActiveContentId = CursorUtil.getColumnIndex(_cursor, "mapiconActiveContentId");
          final int _cursorIndexOfMapiconActiveColor = CursorUtil.getColumnIndex(_cursor, "mapiconActiveColor");
          final int _cursorIndexOfMapZoomLevel = CursorUtil.getColumnIndex(_cursor, "mapZoomLevel");
          final int _cursorIndexOfQuizStandingHtml = CursorUtil.getColumnIndex(_cursor, "quizStandingHtml");
          final int _cursorIndexOfQuizShareInstructions = CursorUtil.getColumnIndex(_cursor, "quizShareInstructions");
          final int _cursorIndexOfPopularity = CursorUtil.getColumnIndex(_cursor, "popularity");
          final int _cursorIndexOfHmsCategoryId = CursorUtil.getColumnIndex(_cursor, "hmsCategoryId");
          final int _cursorIndexOfLatitude = CursorUtil.getColumnIndex(_cursor, "latitude");
          final int _cursorIndexOfLongitude = CursorUtil.getColumnIndex(_cursor, "longitude");
          // Assigned exactly once below: a mapped Tour when a row exists, null otherwise.
          final Tour _result;
          // moveToFirst is false when no row matches, which leads to the null branch.
          if(_cursor.moveToFirst()) {
            _result = new Tour();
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
            final String _tmpSoundId;
            if (_cursor.isNull(_cursorIndexOfSoundId)) {
              _tmpSoundId = null;
            } else {
              _tmpSoundId = _cursor.getString(_cursorIndexOfSoundId);
            }
            _result.setSoundId(_tmpSoundId);
            final String _tmpHmsTourId;
            if (_cursor.isNull(_cursorIndexOfHmsTourId)) {
              _tmpHmsTourId = null;
            } else {
              _tmpHmsTourId = _cursor.getString(_cursorIndexOfHmsTourId);
            }
            // The hms tour id read back equals the first argument.
            _result.setHmsTourId(_tmpHmsTourId);
            final TourStatus _tmpTourStatus;
            _tmpTourStatus = TourStatusConverter.toTourStatus(_cursor.getInt(_cursorIndexOfTourStatus));
            _result.setTourStatus(_tmpTourStatus);
            final Date _tmpLastModifiedDate;
            final Long _tmp;
            if (_cursor.isNull(_cursorIndexOfLastModifiedDate)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfLastModifiedDate);
            }
            _tmpLastModifiedDate = DateTypeConverter.toDate(_tmp);
            _result.setLastModifiedDate(_tmpLastModifiedDate);
            final boolean _tmpIsVoucherEnabled;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsVoucherEnabled);
            _tmpIsVoucherEnabled = _tmp_1 != 0;
            _result.setVoucherEnabled(_tmpIsVoucherEnabled);
            final String _tmpHtmlContent;
            if (_cursor.isNull(_cursorIndexOfHtmlContent)) {
              _tmpHtmlContent = null;
            } else {
              _tmpHtmlContent = _cursor.getString(_cursorIndexOfHtmlContent);
            }
            _result.setHtmlContent(_tmpHtmlContent);
            final String _tmpOutroHtmlContent;
            if (_cursor.isNull(_cursorIndexOfOutroHtmlContent)) {
              _tmpOutroHtmlContent = null;
            } else {
              _tmpOutroHtmlContent = _cursor.getString(_cursorIndexOfOutroHtmlContent);
            }
            _result.setOutroHtmlContent(_tmpOutroHtmlContent);
            final String _tmpSubtitle;
            if (_cursor.isNull(_cursorIndexOfSubtitle)) {
              _tmpSubtitle = null;
            } else {
              _tmpSubtitle = _cursor.getString(_cursorIndexOfSubtitle);
            }
            _result.setSubtitle(_tmpSubtitle);
            final String _tmpTrackPath;
            if (_cursor.isNull(_cursorIndexOfTrackPath)) {
              _tmpTrackPath = null;
            } else {
              _tmpTrackPath = _cursor.getString(_cursorIndexOfTrackPath);
            }
            _result.setTrackPath(_tmpTrackPath);
            final String _tmpLanguage;
            if (_cursor.isNull(_cursorIndexOfLanguage)) {
              _tmpLanguage = null;
            } else {
              _tmpLanguage = _cursor.getString(_cursorIndexOfLanguage);
            }
            // The language read back equals the second argument.
            _result.setLanguage(_tmpLanguage);
            final double _tmpInitialCameraBearing;
            _tmpInitialCameraBearing = _cursor.getDouble(_cursorIndexOfInitialCameraBearing);
            _result.setInitialCameraBearing(_tmpInitialCameraBearing);
            final boolean _tmpUseGeoHunting;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfUseGeoHunting);
            _tmpUseGeoHunting = _tmp_2 != 0;
            _result.setUseGeoHunting(_tmpUseGeoHunting);
            final String _tmpCompPassword;
            if (_cursor.isNull(_cursorIndexOfCompPassword)) {
              _tmpCompPassword = null;
            } else {
              _tmpCompPassword = _cursor.getString(_cursorIndexOfCompPassword);
            }
            _result.setCompPassword(_tmpCompPassword);
            final String _tmpRewardCollect;
            if (_cursor.isNull(_cursorIndexOfRewardCollect)) {
              _tmpRewardCollect = null;
            } else {
              _tmpRewardCollect = _cursor.getString(_cursorIndexOfRewardCollect);
            }
            _result.setRewardCollect(_tmpRewardCollect);
            final String _tmpGeoHuntingIcon;
            if (_cursor.isNull(_cursorIndexOfGeoHuntingIcon)) {
              _tmpGeoHuntingIcon = null;
            } else {
              _tmpGeoHuntingIcon = _cursor.getString(_cursorIndexOfGeoHuntingIcon);
            }
            _result.setGeoHuntingIcon(_tmpGeoHuntingIcon);
            final String _tmpMapiconContentId;
            if (_cursor.isNull(_cursorIndexOfMapiconContentId)) {
              _tmpMapiconContentId = null;
            } else {
              _tmpMapiconContentId = _cursor.getString(_cursorIndexOfMapiconContentId);
            }
            _result.setMapiconContentId(_tmpMapiconContentId);
            final String _tmpMapiconColor;
            if (_cursor.isNull(_cursorIndexOfMapiconColor)) {
              _tmpMapiconColor = null;
            } else {
              _tmpMapiconColor = _cursor.getString(_cursorIndexOfMapiconColor);
            }
            _result.setMapiconColor(_tmpMapiconColor);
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
            final String _tmpMapiconVisitedColor;
            if (_cursor.isNull(_cursorIndexOfMapiconVisitedColor)) {
              _tmpMapiconVisitedColor = null;
            } else {
              _tmpMapiconVisitedColor = _cursor.getString(_cursorIndexOfMapiconVisitedColor);
            }
            _result.setMapiconVisitedColor(_tmpMapiconVisitedColor);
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
            final int _tmpMapZoomLevel;
            _tmpMapZoomLevel = _cursor.getInt(_cursorIndexOfMapZoomLevel);
            _result.setMapZoomLevel(_tmpMapZoomLevel);
            final String _tmpQuizStandingHtml;
            if (_cursor.isNull(_cursorIndexOfQuizStandingHtml)) {
              _tmpQuizStandingHtml = null;
            } else {
              _tmpQuizStandingHtml = _cursor.getString(_cursorIndexOfQuizStandingHtml);
            }
            _result.setQuizStandingHtml(_tmpQuizStandingHtml);
            final String _tmpQuizShareInstructions;
            if (_cursor.isNull(_cursorIndexOfQuizShareInstructions)) {
              _tmpQuizShareInstructions = null;
            } else {
              _tmpQuizShareInstructions = _cursor.getString(_cursorIndexOfQuizShareInstructions);
            }
            _result.setQuizShareInstructions(_tmpQuizShareInstructions);
            final int _tmpPopularity;
            _tmpPopularity = _cursor.getInt(_cursorIndexOfPopularity);
            _result.setPopularity(_tmpPopularity);
            final String _tmpHmsCategoryId;
            if (_cursor.isNull(_cursorIndexOfHmsCategoryId)) {
              _tmpHmsCategoryId = null;
            } else {
              _tmpHmsCategoryId = _cursor.getString(_cursorIndexOfHmsCategoryId);
            }
            _result.setHmsCategoryId(_tmpHmsCategoryId);
            final double _tmpLatitude;
            _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
            _result.setLatitude(_tmpLatitude);
            final double _tmpLongitude;
            _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
            _result.setLongitude(_tmpLongitude);
          } else {
            // No tour with this id-and-language pair: observers get null.
            _result = null;
          }
          // The value posted to observers for this refresh.
          return _result;
        } finally {
          _cursor.close();
        }
      }
    });
  }

  @Override
  public List<Tour> loadTourIdNotIn(final List<Long> tourIds) {
    // The statement text depends on the list size, so it is assembled here instead of being a
    // constant string.
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Opens the NOT IN list; the placeholders and the closing parenthesis are added next.
    _stringBuilder.append("SELECT * FROM tours WHERE id NOT IN (");
    // size is called on the list directly, so passing a null list throws a NullPointerException
    // before any SQL runs.
    final int _inputSize = tourIds.size();
    // Writes one comma-separated ? per element; for a list of n ids it writes n of them.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    // Closes the NOT IN list.
    _stringBuilder.append(")");
    // The finished SQL text is what acquire is keyed on, so each list size yields its own
    // statement text.
    final String _sql = _stringBuilder.toString();
    // There are no arguments apart from the list, so the argument count equals the list size.
    final int _argCount = 0 + _inputSize;
    // Acquires a pooled statement able to hold all the ids.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Binds the ids in list order, so placeholder k takes the k-th element; duplicates are
    // harmless and only repeat a value inside the list.
    for (Long _item : tourIds) {
      // Elements are boxed Longs, so each one is checked for null before binding.
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item);
      }
      // Moves to the next placeholder; after the loop the index is one past the list size.
      _argIndex ++;
    }
    // Runs synchronously, guarded like the other blocking reads.
    __db.assertNotSuspendingTransaction();
    // Executes the query built above with all ids bound.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "id");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndex(_cursor, "title");
      final int _cursorIndexOfSoundId = CursorUtil.getColumnIndex(_cursor, "sound");
      final int _cursorIndexOfHmsTourId = CursorUtil.getColumnIndex(_cursor, "hms_tour_id");
      final int _cursorIndexOfTourStatus = CursorUtil.getColumnIndex(_cursor, "tour_status");
      final int _cursorIndexOfLastModifiedDate = CursorUtil.getColumnIndex(_cursor, "last_modified");
      final int _cursorIndexOfIsVoucherEnabled = CursorUtil.getColumnIndex(_cursor, "voucher_enabled");
      final int _cursorIndexOfHtmlContent = CursorUtil.getColumnIndex(_cursor, "html_content");
      final int _cursorIndexOfOutroHtmlContent = CursorUtil.getColumnIndex(_cursor, "outroHtmlContent");
      final int _cursorIndexOfSubtitle = CursorUtil.getColumnIndex(_cursor, "subtitle");
      final int _cursorIndexOfTrackPath = CursorUtil.getColumnIndex(_cursor, "track_path");
      final int _cursorIndexOfLanguage = CursorUtil.getColumnIndex(_cursor, "language");
      final int _cursorIndexOfInitialCameraBearing = CursorUtil.getColumnIndex(_cursor, "initial_camera_bearing");
      final int _cursorIndexOfUseGeoHunting = CursorUtil.getColumnIndex(_cursor, "competitionenabled");
      final int _cursorIndexOfCompPassword = CursorUtil.getColumnIndex(_cursor, "compawardretrievalpwd");
      final int _cursorIndexOfRewardCollect = CursorUtil.getColumnIndex(_cursor, "compawardretrieval");
      final int _cursorIndexOfGeoHuntingIcon = CursorUtil.getColumnIndex(_cursor, "compsymboliconfile");
      final int _cursorIndexOfMapiconContentId = CursorUtil.getColumnIndex(_cursor, "mapiconContentId");
      final int _cursorIndexOfMapiconColor = CursorUtil.getColumnIndex(_cursor, "mapiconColor");
      final int _cursorIndexOfMapiconNextContentId = CursorUtil.getColumnIndex(_cursor, "mapiconNextContentId");
      final int _cursorIndexOfMapiconNextColor = CursorUtil.getColumnIndex(_cursor, "mapiconNextColor");
      final int _cursorIndexOfMapiconVisitedContentId = CursorUtil.getColumnIndex(_cursor, "mapiconVisitedContentId");
      final int _cursorIndexOfMapiconVisitedColor = CursorUtil.getColumnIndex(_cursor, "mapiconVisitedColor");
      final int _cursorIndexOfMapiconActiveContentId = CursorUtil.getColumnIndex(_cursor, "mapiconActiveContentId");
      final int _cursorIndexOfMapiconActiveColor = CursorUtil.getColumnIndex(_cursor, "mapiconActiveColor");
      final int _cursorIndexOfMapZoomLevel = CursorUtil.getColumnIndex(_cursor, "mapZoomLevel");
      final int _cursorIndexOfQuizStandingHtml = CursorUtil.getColumnIndex(_cursor, "quizStandingHtml");
      final int _cursorIndexOfQuizShareInstructions = CursorUtil.getColumnIndex(_cursor, "quizShareInstructions");
      final int _cursorIndexOfPopularity = CursorUtil.getColumnIndex(_cursor, "popularity");
      final int _cursorIndexOfHmsCategoryId = CursorUtil.getColumnIndex(_cursor, "hmsCategoryId");
      final int _cursorIndexOfLatitude = CursorUtil.getColumnIndex(_cursor, "latitude");
      final int _cursorIndexOfLongitude = CursorUtil.getColumnIndex(_cursor, "longitude");
      // Sized to the number of rows left after excluding the listed ids.
      final List<Tour> _result = new ArrayList<Tour>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        // Named _item_1 because _item is already the loop variable over tourIds in this method.
        final Tour _item_1;
        _item_1 = new Tour();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        // The id read here is never one of the listed ids, since those rows were excluded.
        _item_1.setId(_tmpId);
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        _item_1.setTitle(_tmpTitle);
        final String _tmpSoundId;
        if (_cursor.isNull(_cursorIndexOfSoundId)) {
          _tmpSoundId = null;
        } else {
          _tmpSoundId = _cursor.getString(_cursorIndexOfSoundId);
        }
        _item_1.setSoundId(_tmpSoundId);
        final String _tmpHmsTourId;
        if (_cursor.isNull(_cursorIndexOfHmsTourId)) {
          _tmpHmsTourId = null;
        } else {
          _tmpHmsTourId = _cursor.getString(_cursorIndexOfHmsTourId);
        }
        _item_1.setHmsTourId(_tmpHmsTourId);
        final TourStatus _tmpTourStatus;
        _tmpTourStatus = TourStatusConverter.toTourStatus(_cursor.getInt(_cursorIndexOfTourStatus));
        _item_1.setTourStatus(_tmpTourStatus);
        final Date _tmpLastModifiedDate;
        final Long _tmp;
        if (_cursor.isNull(_cursorIndexOfLastModifiedDate)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfLastModifiedDate);
        }
        _tmpLastModifiedDate = DateTypeConverter.toDate(_tmp);
        _item_1.setLastModifiedDate(_tmpLastModifiedDate);
        final boolean _tmpIsVoucherEnabled;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsVoucherEnabled);
        _tmpIsVoucherEnabled = _tmp_1 != 0;
        _item_1.setVoucherEnabled(_tmpIsVoucherEnabled);
        final String _tmpHtmlContent;
        if (_cursor.isNull(_cursorIndexOfHtmlContent)) {
          _tmpHtmlContent = null;
        } else {
          _tmpHtmlContent = _cursor.getString(_cursorIndexOfHtmlContent);
        }
        _item_1.setHtmlContent(_tmpHtmlContent);
        final String _tmpOutroHtmlContent;
        if (_cursor.isNull(_cursorIndexOfOutroHtmlContent)) {
          _tmpOutroHtmlContent = null;
        } else {
          _tmpOutroHtmlContent = _cursor.getString(_cursorIndexOfOutroHtmlContent);
        }
        _item_1.setOutroHtmlContent(_tmpOutroHtmlContent);
        final String _tmpSubtitle;
        if (_cursor.isNull(_cursorIndexOfSubtitle)) {
          _tmpSubtitle = null;
        } else {
          _tmpSubtitle = _cursor.getString(_cursorIndexOfSubtitle);
        }
        _item_1.setSubtitle(_tmpSubtitle);
        final String _tmpTrackPath;
        if (_cursor.isNull(_cursorIndexOfTrackPath)) {
          _tmpTrackPath = null;
        } else {
          _tmpTrackPath = _cursor.getString(_cursorIndexOfTrackPath);
        }
        _item_1.setTrackPath(_tmpTrackPath);
        final String _tmpLanguage;
        if (_cursor.isNull(_cursorIndexOfLanguage)) {
          _tmpLanguage = null;
        } else {
          _tmpLanguage = _cursor.getString(_cursorIndexOfLanguage);
        }
        _item_1.setLanguage(_tmpLanguage);
        final double _tmpInitialCameraBearing;
        _tmpInitialCameraBearing = _cursor.getDouble(_cursorIndexOfInitialCameraBearing);
        _item_1.setInitialCameraBearing(_tmpInitialCameraBearing);
        final boolean _tmpUseGeoHunting;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfUseGeoHunting);
        _tmpUseGeoHunting = _tmp_2 != 0;
        _item_1.setUseGeoHunting(_tmpUseGeoHunting);
        final String _tmpCompPassword;
        if (_cursor.isNull(_cursorIndexOfCompPassword)) {
          _tmpCompPassword = null;
        } else {
          _tmpCompPassword = _cursor.getString(_cursorIndexOfCompPassword);
        }
        _item_1.setCompPassword(_tmpCompPassword);
        final String _tmpRewardCollect;
        if (_cursor.isNull(_cursorIndexOfRewardCollect)) {
          _tmpRewardCollect = null;
        } else {
          _tmpRewardCollect = _cursor.getString(_cursorIndexOfRewardCollect);
        }
        _item_1.setRewardCollect(_tmpRewardCollect);
        final String _tmpGeoHuntingIcon;
        if (_cursor.isNull(_cursorIndexOfGeoHuntingIcon)) {
          _tmpGeoHuntingIcon = null;
        } else {
          _tmpGeoHuntingIcon = _cursor.getString(_cursorIndexOfGeoHuntingIcon);
        }
        _item_1.setGeoHuntingIcon(_tmpGeoHuntingIcon);
        final String _tmpMapiconContentId;
        if (_cursor.isNull(_cursorIndexOfMapiconContentId)) {
          _tmpMapiconContentId = null;
        } else {
          _tmpMapiconContentId = _cursor.getString(_cursorIndexOfMapiconContentId);
        }
        _item_1.setMapiconContentId(_tmpMapiconContentId);
        final String _tmpMapiconColor;
        if (_cursor.isNull(_cursorIndexOfMapiconColor)) {
          _tmpMapiconColor = null;
        } else {
          _tmpMapiconColor = _cursor.getString(_cursorIndexOfMapiconColor);
        }
        _item_1.setMapiconColor(_tmpMapiconColor);
        final String _tmpMapiconNextContentId;
        if (_cursor.isNull(_cursorIndexOfMapiconNextContentId)) {
          _tmpMapiconNextContentId = null;
        } else {
          _tmpMapiconNextContentId = _cursor.getString(_cursorIndexOfMapiconNextContentId);
        }
        _item_1.setMapiconNextContentId(_tmpMapiconNextContentId);
        final String _tmpMapiconNextColor;
        if (_cursor.isNull(_cursorIndexOfMapiconNextColor)) {
          _tmpMapiconNextColor = null;
        } else {
          _tmpMapiconNextColor = _cursor.getString(_cursorIndexOfMapiconNextColor);
        }
        _item_1.setMapiconNextColor(_tmpMapiconNextColor);
        final String _tmpMapiconVisitedContentId;
        if (_cursor.isNull(_cursorIndexOfMapiconVisitedContentId)) {
          _tmpMapiconVisitedContentId = null;
        } else {
          _tmpMapiconVisitedContentId = _cursor.getString(_cursorIndexOfMapiconVisitedContentId);
        }
        _item_1.setMapiconVisitedContentId(_tmpMapiconVisitedContentId);
        final String _tmpMapiconVisitedColor;
        if (_cursor.isNull(_cursorIndexOfMapiconVisitedColor)) {
          _tmpMapiconVisitedColor = null;
        } else {
          _tmpMapiconVisitedColor = _cursor.getString(_cursorIndexOfMapiconVisitedColor);
        }
        _item_1.setMapiconVisitedColor(_tmpMapiconVisitedColor);
        final String _tmpMapiconActiveContentId;
        if (_cursor.isNull(_cursorIndexOfMapiconActiveContentId)) {
          _tmpMapiconActiveContentId = null;
        } else {
          _tmpMapiconActiveContentId = _cursor.getString(_cursorIndexOfMapiconActiveContentId);
        }
        _item_1.setMapiconActiveContentId(_tmpMapiconActiveContentId);
        final String _tmpMapiconActiveColor;
        if (_cursor.isNull(_cursorIndexOfMapiconActiveColor)) {
          _tmpMapiconActiveColor = null;
        } else {
          _tmpMapiconActiveColor = _cursor.getString(_cursorIndexOfMapiconActiveColor);
        }
        _item_1.setMapiconActiveColor(_tmpMapiconActiveColor);
        final int _tmpMapZoomLevel;
        _tmpMapZoomLevel = _cursor.getInt(_cursorIndexOfMapZoomLevel);
        _item_1.setMapZoomLevel(_tmpMapZoomLevel);
        final String _tmpQuizStandingHtml;
        if (_cursor.isNull(_cursorIndexOfQuizStandingHtml)) {
          _tmpQuizStandingHtml = null;
        } else {
          _tmpQuizStandingHtml = _cursor.getString(_cursorIndexOfQuizStandingHtml);
        }
        _item_1.setQuizStandingHtml(_tmpQuizStandingHtml);
        final String _tmpQuizShareInstructions;
        if (_cursor.isNull(_cursorIndexOfQuizShareInstructions)) {
          _tmpQuizShareInstructions = null;
        } else {
          _tmpQuizShareInstructions = _cursor.getString(_cursorIndexOfQuizShareInstructions);
        }
        _item_1.setQuizShareInstructions(_tmpQuizShareInstructions);
        final int _tmpPopularity;
        _tmpPopularity = _cursor.getInt(_cursorIndexOfPopularity);
        _item_1.setPopularity(_tmpPopularity);
        final String _tmpHmsCategoryId;
        if (_cursor.isNull(_cursorIndexOfHmsCategoryId)) {
          _tmpHmsCategoryId = null;
        } else {
          _tmpHmsCategoryId = _cursor.getString(_cursorIndexOfHmsCategoryId);
        }
        _item_1.setHmsCategoryId(_tmpHmsCategoryId);
        final double _tmpLatitude;
        _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
        _item_1.setLatitude(_tmpLatitude);
        final double _tmpLongitude;
        _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
        _item_1.setLongitude(_tmpLongitude);
        // Appended in cursor order; the query has no ORDER BY.
        _result.add(_item_1);
      }
      // Empty when every stored id appears in the list or when the list contains a null.
      return _result;
    } finally {
      // Closing the cursor and then releasing the statement, as in every synchronous read.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Tour> loadTourWith(final String hmsTourId, final String language) {
    // No LIMIT: duplicates of the same pair all appear in the result.
    final String _sql = "SELECT * FROM tours WHERE hms_tour_id = ? AND language = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // The hms tour id fills index 1.
    if (hmsTourId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, hmsTourId);
    }
    // Index 2 takes the language.
    _argIndex = 2;
    if (language == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, language);
    }
    // Runs on the calling thread after the suspending-transaction check.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "id");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndex(_cursor, "title");
      final int _cursorIndexOfSoundId = CursorUtil.getColumnIndex(_cursor, "sound");
      final int _cursorIndexOfHmsTourId = CursorUtil.getColumnIndex(_cursor, "hms_tour_id");
      final int _cursorIndexOfTourStatus = CursorUtil.getColumnIndex(_cursor, "tour_status");
      final int _cursorIndexOfLastModifiedDate = CursorUtil.getColumnIndex(_cursor, "last_modified");
      final int _cursorIndexOfIsVoucherEnabled = CursorUtil.getColumnIndex(_cursor, "voucher_enabled");
      final int _cursorIndexOfHtmlContent = CursorUtil.getColumnIndex(_cursor, "html_content");
      final int _cursorIndexOfOutroHtmlContent = CursorUtil.getColumnIndex(_cursor, "outroHtmlContent");
      final int _cursorIndexOfSubtitle = CursorUtil.getColumnIndex(_cursor, "subtitle");
      final int _cursorIndexOfTrackPath = CursorUtil.getColumnIndex(_cursor, "track_path");
      final int _cursorIndexOfLanguage = CursorUtil.getColumnIndex(_cursor, "language");
      final int _cursorIndexOfInitialCameraBearing = CursorUtil.getColumnIndex(_cursor, "initial_camera_bearing");
      final int _cursorIndexOfUseGeoHunting = CursorUtil.getColumnIndex(_cursor, "competitionenabled");
      final int _cursorIndexOfCompPassword = CursorUtil.getColumnIndex(_cursor, "compawardretrievalpwd");
      final int _cursorIndexOfRewardCollect = CursorUtil.getColumnIndex(_cursor, "compawardretrieval");
      final int _cursorIndexOfGeoHuntingIcon = CursorUtil.getColumnIndex(_cursor, "compsymboliconfile");
      final int _cursorIndexOfMapiconContentId = CursorUtil.getColumnIndex(_cursor, "mapiconContentId");
      final int _cursorIndexOfMapiconColor = CursorUtil.getColumnIndex(_cursor, "mapiconColor");
      final int _cursorIndexOfMapiconNextContentId = CursorUtil.getColumnIndex(_cursor, "mapiconNextContentId");
      final int _cursorIndexOfMapiconNextColor = CursorUtil.getColumnIndex(_cursor, "mapiconNextColor");
      final int _cursorIndexOfMapiconVisitedContentId = CursorUtil.getColumnIndex(_cursor, "mapiconVisitedContentId");
      final int _cursorIndexOfMapiconVisitedColor = CursorUtil.getColumnIndex(_cursor, "mapiconVisitedColor");
      final int _cursorIndexOfMapiconActiveContentId = CursorUtil.getColumnIndex(_cursor, "mapiconActiveContentId");
      final int _cursorIndexOfMapiconActiveColor = CursorUtil.getColumnIndex(_cursor, "mapiconActiveColor");
      final int _cursorIndexOfMapZoomLevel = CursorUtil.getColumnIndex(_cursor, "mapZoomLevel");
      final int _cursorIndexOfQuizStandingHtml = CursorUtil.getColumnIndex(_cursor, "quizStandingHtml");
      final int _cursorIndexOfQuizShareInstructions = CursorUtil.getColumnIndex(_cursor, "quizShareInstructions");
      final int _cursorIndexOfPopularity = CursorUtil.getColumnIndex(_cursor, "popularity");
      final int _cursorIndexOfHmsCategoryId = CursorUtil.getColumnIndex(_cursor, "hmsCategoryId");
      final int _cursorIndexOfLatitude = CursorUtil.getColumnIndex(_cursor, "latitude");
      final int _cursorIndexOfLongitude = CursorUtil.getColumnIndex(_cursor, "longitude");
      // Usually zero or one row, but sized to whatever the cursor holds.
      final List<Tour> _result = new ArrayList<Tour>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Tour _item;
        _item = new Tour();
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
        final String _tmpSoundId;
        if (_cursor.isNull(_cursorIndexOfSoundId)) {
          _tmpSoundId = null;
        } else {
          _tmpSoundId = _cursor.getString(_cursorIndexOfSoundId);
        }
        _item.setSoundId(_tmpSoundId);
        final String _tmpHmsTourId;
        if (_cursor.isNull(_cursorIndexOfHmsTourId)) {
          _tmpHmsTourId = null;
        } else {
          _tmpHmsTourId = _cursor.getString(_cursorIndexOfHmsTourId);
        }
        // Every returned tour carries the requested hms tour id.
        _item.setHmsTourId(_tmpHmsTourId);
        final TourStatus _tmpTourStatus;
        _tmpTourStatus = TourStatusConverter.toTourStatus(_cursor.getInt(_cursorIndexOfTourStatus));
        _item.setTourStatus(_tmpTourStatus);
        final Date _tmpLastModifiedDate;
        final Long _tmp;
        if (_cursor.isNull(_cursorIndexOfLastModifiedDate)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfLastModifiedDate);
        }
        _tmpLastModifiedDate = DateTypeConverter.toDate(_tmp);
        _item.setLastModifiedDate(_tmpLastModifiedDate);
        final boolean _tmpIsVoucherEnabled;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsVoucherEnabled);
        _tmpIsVoucherEnabled = _tmp_1 != 0;
        _item.setVoucherEnabled(_tmpIsVoucherEnabled);
        final String _tmpHtmlContent;
        if (_cursor.isNull(_cursorIndexOfHtmlContent)) {
          _tmpHtmlContent = null;
        } else {
          _tmpHtmlContent = _cursor.getString(_cursorIndexOfHtmlContent);
        }
        _item.setHtmlContent(_tmpHtmlContent);
        final String _tmpOutroHtmlContent;
        if (_cursor.isNull(_cursorIndexOfOutroHtmlContent)) {
          _tmpOutroHtmlContent = null;
        } else {
          _tmpOutroHtmlContent = _cursor.getString(_cursorIndexOfOutroHtmlContent);
        }
        _item.setOutroHtmlContent(_tmpOutroHtmlContent);
        final String _tmpSubtitle;
        if (_cursor.isNull(_cursorIndexOfSubtitle)) {
          _tmpSubtitle = null;
        } else {
          _tmpSubtitle = _cursor.getString(_cursorIndexOfSubtitle);
        }
        _item.setSubtitle(_tmpSubtitle);
        final String _tmpTrackPath;
        if (_cursor.isNull(_cursorIndexOfTrackPath)) {
          _tmpTrackPath = null;
        } else {
          _tmpTrackPath = _cursor.getString(_cursorIndexOfTrackPath);
        }
        _item.setTrackPath(_tmpTrackPath);
        final String _tmpLanguage;
        if (_cursor.isNull(_cursorIndexOfLanguage)) {
          _tmpLanguage = null;
        } else {
          _tmpLanguage = _cursor.getString(_cursorIndexOfLanguage);
        }
        // Every returned tour carries the requested language.
        _item.setLanguage(_tmpLanguage);
        final double _tmpInitialCameraBearing;
        _tmpInitialCameraBearing = _cursor.getDouble(_cursorIndexOfInitialCameraBearing);
        _item.setInitialCameraBearing(_tmpInitialCameraBearing);
        final boolean _tmpUseGeoHunting;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfUseGeoHunting);
        _tmpUseGeoHunting = _tmp_2 != 0;
        _item.setUseGeoHunting(_tmpUseGeoHunting);
        final String _tmpCompPassword;
        if (_cursor.isNull(_cursorIndexOfCompPassword)) {
          _tmpCompPassword = null;
        } else {
          _tmpCompPassword = _cursor.getString(_cursorIndexOfCompPassword);
        }
        _item.setCompPassword(_tmpCompPassword);
        final String _tmpRewardCollect;
        if (_cursor.isNull(_cursorIndexOfRewardCollect)) {
          _tmpRewardCollect = null;
        } else {
          _tmpRewardCollect = _cursor.getString(_cursorIndexOfRewardCollect);
        }
        _item.setRewardCollect(_tmpRewardCollect);
        final String _tmpGeoHuntingIcon;
        if (_cursor.isNull(_cursorIndexOfGeoHuntingIcon)) {
          _tmpGeoHuntingIcon = null;
        } else {
          _tmpGeoHuntingIcon = _cursor.getString(_cursorIndexOfGeoHuntingIcon);
        }
        _item.setGeoHuntingIcon(_tmpGeoHuntingIcon);
        final String _tmpMapiconContentId;
        if (_cursor.isNull(_cursorIndexOfMapiconContentId)) {
          _tmpMapiconContentId = null;
        } else {
          _tmpMapiconContentId = _cursor.getString(_cursorIndexOfMapiconContentId);
        }
        _item.setMapiconContentId(_tmpMapiconContentId);
        final String _tmpMapiconColor;
        if (_cursor.isNull(_cursorIndexOfMapiconColor)) {
          _tmpMapiconColor = null;
        } else {
          _tmpMapiconColor = _cursor.getString(_cursorIndexOfMapiconColor);
        }
        _item.setMapiconColor(_tmpMapiconColor);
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
        final String _tmpMapiconVisitedColor;
        if (_cursor.isNull(_cursorIndexOfMapiconVisitedColor)) {
          _tmpMapiconVisitedColor = null;
        } else {
          _tmpMapiconVisitedColor = _cursor.getString(_cursorIndexOfMapiconVisitedColor);
        }
        _item.setMapiconVisitedColor(_tmpMapiconVisitedColor);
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
        final int _tmpMapZoomLevel;
        _tmpMapZoomLevel = _cursor.getInt(_cursorIndexOfMapZoomLevel);
        _item.setMapZoomLevel(_tmpMapZoomLevel);
        final String _tmpQuizStandingHtml;
        if (_cursor.isNull(_cursorIndexOfQuizStandingHtml)) {
          _tmpQuizStandingHtml = null;
        } else {
          _tmpQuizStandingHtml = _cursor.getString(_cursorIndexOfQuizStandingHtml);
        }
        _item.setQuizStandingHtml(_tmpQuizStandingHtml);
        final String _tmpQuizShareInstructions;
        if (_cursor.isNull(_cursorIndexOfQuizShareInstructions)) {
          _tmpQuizShareInstructions = null;
        } else {
          _tmpQuizShareInstructions = _cursor.getString(_cursorIndexOfQuizShareInstructions);
        }
        _item.setQuizShareInstructions(_tmpQuizShareInstructions);
        final int _tmpPopularity;
        _tmpPopularity = _cursor.getInt(_cursorIndexOfPopularity);
        _item.setPopularity(_tmpPopularity);
        final String _tmpHmsCategoryId;
        if (_cursor.isNull(_cursorIndexOfHmsCategoryId)) {
          _tmpHmsCategoryId = null;
        } else {
          _tmpHmsCategoryId = _cursor.getString(_cursorIndexOfHmsCategoryId);
        }
        _item.setHmsCategoryId(_tmpHmsCategoryId);
        final double _tmpLatitude;
        _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
        _item.setLatitude(_tmpLatitude);
        final double _tmpLongitude;
        _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
        _item.setLongitude(_tmpLongitude);
        _result.add(_item);
      }
      // Empty when no row matches both arguments.
      return _result;
    } finally {
      _cursor.close();
      // The pooled statement is released only after the cursor is closed.
      _statement.release();
    }
  }

  @Override
  public List<Tour> loadToursInAlphabeticalOrder() {
    // The only read here with an ORDER BY; rows with equal titles keep no particular order among
    // themselves.
    final String _sql = "SELECT * FROM tours ORDER BY title ASC";
    // No arguments are bound.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Blocking read on the calling thread, guarded by the usual suspending-transaction check.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "id");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndex(_cursor, "title");
      final int _cursorIndexOfSoundId = CursorUtil.getColumnIndex(_cursor, "sound");
      final int _cursorIndexOfHmsTourId = CursorUtil.getColumnIndex(_cursor, "hms_tour_id");
      final int _cursorIndexOfTourStatus = CursorUtil.getColumnIndex(_cursor, "tour_status");
      final int _cursorIndexOfLastModifiedDate = CursorUtil.getColumnIndex(_cursor, "last_modified");
      final int _cursorIndexOfIsVoucherEnabled = CursorUtil.getColumnIndex(_cursor, "voucher_enabled");
      final int _cursorIndexOfHtmlContent = CursorUtil.getColumnIndex(_cursor, "html_content");
      final int _cursorIndexOfOutroHtmlContent = CursorUtil.getColumnIndex(_cursor, "outroHtmlContent");
      final int _cursorIndexOfSubtitle = CursorUtil.getColumnIndex(_cursor, "subtitle");
      final int _cursorIndexOfTrackPath = CursorUtil.getColumnIndex(_cursor, "track_path");
      final int _cursorIndexOfLanguage = CursorUtil.getColumnIndex(_cursor, "language");
      final int _cursorIndexOfInitialCameraBearing = CursorUtil.getColumnIndex(_cursor, "initial_camera_bearing");
      final int _cursorIndexOfUseGeoHunting = CursorUtil.getColumnIndex(_cursor, "competitionenabled");
      final int _cursorIndexOfCompPassword = CursorUtil.getColumnIndex(_cursor, "compawardretrievalpwd");
      final int _cursorIndexOfRewardCollect = CursorUtil.getColumnIndex(_cursor, "compawardretrieval");
      final int _cursorIndexOfGeoHuntingIcon = CursorUtil.getColumnIndex(_cursor, "compsymboliconfile");
      final int _cursorIndexOfMapiconContentId = CursorUtil.getColumnIndex(_cursor, "mapiconContentId");
      final int _cursorIndexOfMapiconColor = CursorUtil.getColumnIndex(_cursor, "mapiconColor");
      final int _cursorIndexOfMapiconNextContentId = CursorUtil.getColumnIndex(_cursor, "mapiconNextContentId");
      final int _cursorIndexOfMapiconNextColor = CursorUtil.getColumnIndex(_cursor, "mapiconNextColor");
      final int _cursorIndexOfMapiconVisitedContentId = CursorUtil.getColumnIndex(_cursor, "mapiconVisitedContentId");
      final int _cursorIndexOfMapiconVisitedColor = CursorUtil.getColumnIndex(_cursor, "mapiconVisitedColor");
      final int _cursorIndexOfMapiconActiveContentId = CursorUtil.getColumnIndex(_cursor, "mapiconActiveContentId");
      final int _cursorIndexOfMapiconActiveColor = CursorUtil.getColumnIndex(_cursor, "mapiconActiveColor");
      final int _cursorIndexOfMapZoomLevel = CursorUtil.getColumnIndex(_cursor, "mapZoomLevel");
      final int _cursorIndexOfQuizStandingHtml = CursorUtil.getColumnIndex(_cursor, "quizStandingHtml");
      final int _cursorIndexOfQuizShareInstructions = CursorUtil.getColumnIndex(_cursor, "quizShareInstructions");
      final int _cursorIndexOfPopularity = CursorUtil.getColumnIndex(_cursor, "popularity");
      final int _cursorIndexOfHmsCategoryId = CursorUtil.getColumnIndex(_cursor, "hmsCategoryId");
      final int _cursorIndexOfLatitude = CursorUtil.getColumnIndex(_cursor, "latitude");
      final int _cursorIndexOfLongitude = CursorUtil.getColumnIndex(_cursor, "longitude");
      // Sized to the whole table.
      final List<Tour> _result = new ArrayList<Tour>(_cursor.getCount());
      // Rows arrive already sorted, so appending in cursor order keeps the alphabetical order in
      // the list.
      while(_cursor.moveToNext()) {
        final Tour _item;
        _item = new Tour();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        // The title read here is the sort key; untitled tours come first with a null title.
        _item.setTitle(_tmpTitle);
        final String _tmpSoundId;
        if (_cursor.isNull(_cursorIndexOfSoundId)) {
          _tmpSoundId = null;
        } else {
          _tmpSoundId = _cursor.getString(_cursorIndexOfSoundId);
        }
        _item.setSoundId(_tmpSoundId);
        final String _tmpHmsTourId;
        if (_cursor.isNull(_cursorIndexOfHmsTourId)) {
          _tmpHmsTourId = null;
        } else {
          _tmpHmsTourId = _cursor.getString(_cursorIndexOfHmsTourId);
        }
        _item.setHmsTourId(_tmpHmsTourId);
        final TourStatus _tmpTourStatus;
        _tmpTourStatus = TourStatusConverter.toTourStatus(_cursor.getInt(_cursorIndexOfTourStatus));
        _item.setTourStatus(_tmpTourStatus);
        final Date _tmpLastModifiedDate;
        final Long _tmp;
        if (_cursor.isNull(_cursorIndexOfLastModifiedDate)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfLastModifiedDate);
        }
        _tmpLastModifiedDate = DateTypeConverter.toDate(_tmp);
        _item.setLastModifiedDate(_tmpLastModifiedDate);
        final boolean _tmpIsVoucherEnabled;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsVoucherEnabled);
        _tmpIsVoucherEnabled = _tmp_1 != 0;
        _item.setVoucherEnabled(_tmpIsVoucherEnabled);
        final String _tmpHtmlContent;
        if (_cursor.isNull(_cursorIndexOfHtmlContent)) {
          _tmpHtmlContent = null;
        } else {
          _tmpHtmlContent = _cursor.getString(_cursorIndexOfHtmlContent);
        }
        _item.setHtmlContent(_tmpHtmlContent);
        final String _tmpOutroHtmlContent;
        if (_cursor.isNull(_cursorIndexOfOutroHtmlContent)) {
          _tmpOutroHtmlContent = null;
        } else {
          _tmpOutroHtmlContent = _cursor.getString(_cursorIndexOfOutroHtmlContent);
        }
        _item.setOutroHtmlContent(_tmpOutroHtmlContent);
        final String _tmpSubtitle;
        if (_cursor.isNull(_cursorIndexOfSubtitle)) {
          _tmpSubtitle = null;
        } else {
          _tmpSubtitle = _cursor.getString(_cursorIndexOfSubtitle);
        }
        _item.setSubtitle(_tmpSubtitle);
        final String _tmpTrackPath;
        if (_cursor.isNull(_cursorIndexOfTrackPath)) {
          _tmpTrackPath = null;
        } else {
          _tmpTrackPath = _cursor.getString(_cursorIndexOfTrackPath);
        }
        _item.setTrackPath(_tmpTrackPath);
        final String _tmpLanguage;
        if (_cursor.isNull(_cursorIndexOfLanguage)) {
          _tmpLanguage = null;
        } else {
          _tmpLanguage = _cursor.getString(_cursorIndexOfLanguage);
        }
        _item.setLanguage(_tmpLanguage);
        final double _tmpInitialCameraBearing;
        _tmpInitialCameraBearing = _cursor.getDouble(_cursorIndexOfInitialCameraBearing);
        _item.setInitialCameraBearing(_tmpInitialCameraBearing);
        final boolean _tmpUseGeoHunting;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfUseGeoHunting);
        _tmpUseGeoHunting = _tmp_2 != 0;
        _item.setUseGeoHunting(_tmpUseGeoHunting);
        final String _tmpCompPassword;
        if (_cursor.isNull(_cursorIndexOfCompPassword)) {
          _tmpCompPassword = null;
        } else {
          _tmpCompPassword = _cursor.getString(_cursorIndexOfCompPassword);
        }
        _item.setCompPassword(_tmpCompPassword);
        final String _tmpRewardCollect;
        if (_cursor.isNull(_cursorIndexOfRewardCollect)) {
          _tmpRewardCollect = null;
        } else {
          _tmpRewardCollect = _cursor.getString(_cursorIndexOfRewardCollect);
        }
        _item.setRewardCollect(_tmpRewardCollect);
        final String _tmpGeoHuntingIcon;
        if (_cursor.isNull(_cursorIndexOfGeoHuntingIcon)) {
          _tmpGeoHuntingIcon = null;
        } else {
          _tmpGeoHuntingIcon = _cursor.getString(_cursorIndexOfGeoHuntingIcon);
        }
        _item.setGeoHuntingIcon(_tmpGeoHuntingIcon);
        final String _tmpMapiconContentId;
        if (_cursor.isNull(_cursorIndexOfMapiconContentId)) {
          _tmpMapiconContentId = null;
        } else {
          _tmpMapiconContentId = _cursor.getString(_cursorIndexOfMapiconContentId);
        }
        _item.setMapiconContentId(_tmpMapiconContentId);
        final String _tmpMapiconColor;
        if (_cursor.isNull(_cursorIndexOfMapiconColor)) {
          _tmpMapiconColor = null;
        } else {
          _tmpMapiconColor = _cursor.getString(_cursorIndexOfMapiconColor);
        }
        _item.setMapiconColor(_tmpMapiconColor);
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
        final String _tmpMapiconVisitedColor;
        if (_cursor.isNull(_cursorIndexOfMapiconVisitedColor)) {
          _tmpMapiconVisitedColor = null;
        } else {
          _tmpMapiconVisitedColor = _cursor.getString(_cursorIndexOfMapiconVisitedColor);
        }
        _item.setMapiconVisitedColor(_tmpMapiconVisitedColor);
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
        final int _tmpMapZoomLevel;
        _tmpMapZoomLevel = _cursor.getInt(_cursorIndexOfMapZoomLevel);
        _item.setMapZoomLevel(_tmpMapZoomLevel);
        final String _tmpQuizStandingHtml;
        if (_cursor.isNull(_cursorIndexOfQuizStandingHtml)) {
          _tmpQuizStandingHtml = null;
        } else {
          _tmpQuizStandingHtml = _cursor.getString(_cursorIndexOfQuizStandingHtml);
        }
        _item.setQuizStandingHtml(_tmpQuizStandingHtml);
        final String _tmpQuizShareInstructions;
        if (_cursor.isNull(_cursorIndexOfQuizShareInstructions)) {
          _tmpQuizShareInstructions = null;
        } else {
          _tmpQuizShareInstructions = _cursor.getString(_cursorIndexOfQuizShareInstructions);
        }
        _item.setQuizShareInstructions(_tmpQuizShareInstructions);
        final int _tmpPopularity;
        _tmpPopularity = _cursor.getInt(_cursorIndexOfPopularity);
        _item.setPopularity(_tmpPopularity);
        final String _tmpHmsCategoryId;
        if (_cursor.isNull(_cursorIndexOfHmsCategoryId)) {
          _tmpHmsCategoryId = null;
        } else {
          _tmpHmsCategoryId = _cursor.getString(_cursorIndexOfHmsCategoryId);
        }
        _item.setHmsCategoryId(_tmpHmsCategoryId);
        final double _tmpLatitude;
        _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
        _item.setLatitude(_tmpLatitude);
        final double _tmpLongitude;
        _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
        _item.setLongitude(_tmpLongitude);
        // Appending preserves the sorted sequence produced by SQLite.
        _result.add(_item);
      }
      // The returned list holds every tour, ordered by title.
      return _result;
    } finally {
      // The cursor is closed even if mapping a row throws.
      _cursor.close();
      // The statement goes back to the pool last, after the cursor that came from it is closed.
      _statement.release();
    }
  }
}
