/*
 * Sets up the app's SQLite database through the Room library: it creates seven tables for tours,
 * places, their attributes, quiz levels, quiz questions and categories, checks that an existing
 * file still matches that layout, and hands out one data-access object per table group. Control
 * starts in createOpenHelper, whose callback object creates, drops, opens and validates the schema
 * when the helper touches the file; onOpen then enables foreign keys so the cascading deletes
 * declared in the table definitions take effect. createInvalidationTracker names the same seven
 * tables so writes to them can be observed, and clearAllTables empties them in one transaction.
 * Each DAO getter builds its object lazily on first call and caches it in a volatile field, using
 * the database instance as the shared lock.
 */
package se.draverex.historylib.database;

import android.os.Build;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import se.draverex.historylib.database.dao.CategoryDao;
import se.draverex.historylib.database.dao.CategoryDao_Impl;
import se.draverex.historylib.database.dao.PlaceAttributeDao;
import se.draverex.historylib.database.dao.PlaceAttributeDao_Impl;
import se.draverex.historylib.database.dao.PlaceDao;
import se.draverex.historylib.database.dao.PlaceDao_Impl;
import se.draverex.historylib.database.dao.QuizLevelDao;
import se.draverex.historylib.database.dao.QuizLevelDao_Impl;
import se.draverex.historylib.database.dao.QuizLevelQuestionDao;
import se.draverex.historylib.database.dao.QuizLevelQuestionDao_Impl;
import se.draverex.historylib.database.dao.TourAttributeDao;
import se.draverex.historylib.database.dao.TourAttributeDao_Impl;
import se.draverex.historylib.database.dao.TourDao;
import se.draverex.historylib.database.dao.TourDao_Impl;

/**
 * Concrete HmsDatabase that supplies the schema, change tracking, table clearing, converter lookup
 * and DAO factories for the seven tables below.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class HmsDatabase_Impl extends HmsDatabase {
  // Cached DAO instances, each null until its getter's first call; volatile so a thread that reads
  // a non-null value without taking the lock also sees a fully constructed object.
  private volatile CategoryDao _categoryDao;

  private volatile PlaceAttributeDao _placeAttributeDao;

  private volatile PlaceDao _placeDao;

  private volatile QuizLevelDao _quizLevelDao;

  private volatile QuizLevelQuestionDao _quizLevelQuestionDao;

  private volatile TourAttributeDao _tourAttributeDao;

  private volatile TourDao _tourDao;

  // Builds the open helper that owns the file connection; it is called from the base class's
  // setup, and later reads and writes go through the returned helper.
  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Delegate(17) declares schema version 17; the wrapping RoomOpenHelper uses it with the two
    // hash strings passed after this anonymous class to choose between creating, migrating and
    // validating the file, and the first hash must equal the one createAllTables writes into
    // room_master_table, or a freshly created file fails its identity check.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(17) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Runs when the file is new and again right after dropAllTables; IF NOT EXISTS keeps a
        // repeated call from failing. tours has no foreign keys of its own, while places,
        // tour_attribute and quiz_levels all reference its id.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tours` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `title` TEXT, `sound` TEXT, `hms_tour_id` TEXT, `tour_status` INTEGER, `last_modified` INTEGER, `voucher_enabled` INTEGER NOT NULL, `html_content` TEXT, `outroHtmlContent` TEXT, `subtitle` TEXT, `track_path` TEXT, `language` TEXT, `initial_camera_bearing` REAL NOT NULL, `competitionenabled` INTEGER NOT NULL, `compawardretrievalpwd` TEXT, `compawardretrieval` TEXT, `compsymboliconfile` TEXT, `mapiconContentId` TEXT, `mapiconColor` TEXT, `mapiconNextContentId` TEXT, `mapiconNextColor` TEXT, `mapiconVisitedContentId` TEXT, `mapiconVisitedColor` TEXT, `mapiconActiveContentId` TEXT, `mapiconActiveColor` TEXT, `mapZoomLevel` INTEGER NOT NULL, `quizStandingHtml` TEXT, `quizShareInstructions` TEXT, `popularity` INTEGER NOT NULL, `hmsCategoryId` TEXT, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `places` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `title` TEXT, `sound` TEXT, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, `radius` INTEGER NOT NULL, `htmlcontent` TEXT, `qrid` INTEGER NOT NULL, `isinfoplace` INTEGER NOT NULL, `mapicon_id` TEXT, `autoplay` INTEGER NOT NULL, `ordernumber` INTEGER NOT NULL, `comppoints` INTEGER NOT NULL, `tourId` INTEGER NOT NULL, `place_type_id` INTEGER, `numpadId` TEXT, `hmsPlaceId` TEXT, `sfxAudio` TEXT, `sfxRepeat` INTEGER NOT NULL, `sfxVolumeFade` INTEGER NOT NULL, `presentationNumber` INTEGER NOT NULL, `mapiconNextContentId` TEXT, `mapiconNextColor` TEXT, `mapiconVisitedContentId` TEXT, `mapiconActiveContentId` TEXT, `mapiconActiveColor` TEXT, `gpsPolygon` INTEGER NOT NULL, `polyCoords` TEXT, `sfxFade` INTEGER NOT NULL, `openAfterList` TEXT, `activationAreaColor` TEXT, `activationAreaBorderColor` TEXT, `dominant` INTEGER NOT NULL, `fadeSfxVolume` INTEGER NOT NULL, `audioPlayerMode` TEXT, `isPlaceWithoutHTMLContent` INTEGER NOT NULL, `eitherHmsPlaceId` TEXT, `quizQuestionHtml` TEXT, `remoteControlOnly` INTEGER NOT NULL, FOREIGN KEY(`tourId`) REFERENCES `tours`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // Index on the child key lets lookups by tour find matching places without scanning the
        // table; onValidateSchema expects this exact index name and column.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_places_tourId` ON `places` (`tourId`)");
        // The composite primary key (tourId, attributeType) allows one value per attribute type
        // per tour; for example tour 5 can hold type 2 once, and a second insert with the same
        // pair conflicts.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tour_attribute` (`attributeType` INTEGER NOT NULL, `value` TEXT, `tourId` INTEGER NOT NULL, PRIMARY KEY(`tourId`, `attributeType`), FOREIGN KEY(`tourId`) REFERENCES `tours`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_tour_attribute_tourId` ON `tour_attribute` (`tourId`)");
        // Same pairing rule as tour_attribute, keyed by place instead of tour, and removed
        // together with its place.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `place_attribute` (`attributeType` INTEGER NOT NULL, `value` TEXT, `placeId` INTEGER NOT NULL, PRIMARY KEY(`placeId`, `attributeType`), FOREIGN KEY(`placeId`) REFERENCES `places`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_place_attribute_placeId` ON `place_attribute` (`placeId`)");
        // Questions hang off a place, not a tour; correctAnswer is a NOT NULL integer stored
        // beside four nullable answer texts.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `quiz_level_questions` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `placeId` INTEGER NOT NULL, `levelName` TEXT, `levelColor` TEXT, `question` TEXT, `answer1` TEXT, `answer2` TEXT, `answer3` TEXT, `answer4` TEXT, `correctAnswer` INTEGER NOT NULL, `imageHmsContentId` TEXT, FOREIGN KEY(`placeId`) REFERENCES `places`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_quiz_level_questions_placeId` ON `quiz_level_questions` (`placeId`)");
        // Quiz levels hang off a tour and are removed with it by the same cascade rule as places.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `quiz_levels` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `tourId` INTEGER NOT NULL, `levelName` TEXT, `levelColor` TEXT, FOREIGN KEY(`tourId`) REFERENCES `tours`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_quiz_levels_tourId` ON `quiz_levels` (`tourId`)");
        // categories stands alone: no foreign key links it to tours, so deleting a category leaves
        // tours with the same hmsCategoryId untouched.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `categories` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `hmsCategoryId` TEXT, `hmsAppId` TEXT, `title` TEXT, `ingress` TEXT, `color` TEXT, `categoryImageHmsId` TEXT)");
        // Bookkeeping table the library reads to check that the file's schema identity matches
        // this class; dropAllTables does not drop it.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE on a fixed id keeps exactly one identity row, so re-running creation
        // overwrites that row instead of adding another.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '51b5f45001e43207732d6e5b2edcf3c0')");
      }

      // Used for destructive migration: drops every data table but not room_master_table, then
      // notifies each registered callback; the open helper runs createAllTables right after this.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `tours`");
        _db.execSQL("DROP TABLE IF EXISTS `places`");
        _db.execSQL("DROP TABLE IF EXISTS `tour_attribute`");
        _db.execSQL("DROP TABLE IF EXISTS `place_attribute`");
        _db.execSQL("DROP TABLE IF EXISTS `quiz_level_questions`");
        _db.execSQL("DROP TABLE IF EXISTS `quiz_levels`");
        _db.execSQL("DROP TABLE IF EXISTS `categories`");
        // mCallbacks is null when no callbacks were registered, so each notification loop in this
        // delegate checks it first.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      // Runs after a brand-new file's tables have been created and only forwards the event to
      // registered callbacks.
      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Stores the connection in the base class before anything else, so code reached from the
        // tracker setup and callbacks below can use it.
        mDatabase = _db;
        // SQLite starts every connection with foreign key enforcement off; without this line the
        // CASCADE rules in the table definitions never fire and orphan rows can remain after a
        // tour or place is deleted.
        _db.execSQL("PRAGMA foreign_keys = ON");
        // Prepares change tracking on this connection for the tables listed in
        // createInvalidationTracker.
        internalInitInvalidationTracker(_db);
        // Callbacks run last, so they already see foreign keys enabled and tracking ready.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Runs before migration steps and removes any full-text sync triggers the library created;
      // none of the seven tables here is a full-text table.
      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // Nothing has to run after a migration for this schema.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      // Compares each table as it exists in the file with the expected columns, foreign keys and
      // indices, in the same order the tables are created, and returns a failure for the first
      // table that differs; success means all seven matched.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Column arguments are name, declared type, NOT NULL flag, position in the primary key (0
        // when not part of it), default value and a source flag; the initial capacity equals the
        // 32 columns put below.
        final HashMap<String, TableInfo.Column> _columnsTours = new HashMap<String, TableInfo.Column>(32);
        _columnsTours.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsTours.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, 1));
        _columnsTours.put("sound", new TableInfo.Column("sound", "TEXT", false, 0, null, 1));
        _columnsTours.put("hms_tour_id", new TableInfo.Column("hms_tour_id", "TEXT", false, 0, null, 1));
        _columnsTours.put("tour_status", new TableInfo.Column("tour_status", "INTEGER", false, 0, null, 1));
        _columnsTours.put("last_modified", new TableInfo.Column("last_modified", "INTEGER", false, 0, null, 1));
        _columnsTours.put("voucher_enabled", new TableInfo.Column("voucher_enabled", "INTEGER", true, 0, null, 1));
        _columnsTours.put("html_content", new TableInfo.Column("html_content", "TEXT", false, 0, null, 1));
        _columnsTours.put("outroHtmlContent", new TableInfo.Column("outroHtmlContent", "TEXT", false, 0, null, 1));
        _columnsTours.put("subtitle", new TableInfo.Column("subtitle", "TEXT", false, 0, null, 1));
        _columnsTours.put("track_path", new TableInfo.Column("track_path", "TEXT", false, 0, null, 1));
        _columnsTours.put("language", new TableInfo.Column("language", "TEXT", false, 0, null, 1));
        _columnsTours.put("initial_camera_bearing", new TableInfo.Column("initial_camera_bearing", "REAL", true, 0, null, 1));
        _columnsTours.put("competitionenabled", new TableInfo.Column("competitionenabled", "INTEGER", true, 0, null, 1));
        _columnsTours.put("compawardretrievalpwd", new TableInfo.Column("compawardretrievalpwd", "TEXT", false, 0, null, 1));
        _columnsTours.put("compawardretrieval", new TableInfo.Column("compawardretrieval", "TEXT", false, 0, null, 1));
        _columnsTours.put("compsymboliconfile", new TableInfo.Column("compsymboliconfile", "TEXT", false, 0, null, 1));
        _columnsTours.put("mapiconContentId", new TableInfo.Column("mapiconContentId", "TEXT", false, 0, null, 1));
        _columnsTours.put("mapiconColor", new TableInfo.Column("mapiconColor", "TEXT", false, 0, null, 1));
        _columnsTours.put("mapiconNextContentId", new TableInfo.Column("mapiconNextContentId", "TEXT", false, 0, null, 1));
        _columnsTours.put("mapiconNextColor", new TableInfo.Column("mapiconNextColor", "TEXT", false, 0, null, 1));
        _columnsTours.put("mapiconVisitedContentId", new TableInfo.Column("mapiconVisitedContentId", "TEXT", false, 0, null, 1));
        _columnsTours.put("mapiconVisitedColor", new TableInfo.Column("mapiconVisitedColor", "TEXT", false, 0, null, 1));
        _columnsTours.put("mapiconActiveContentId", new TableInfo.Column("mapiconActiveContentId", "TEXT", false, 0, null, 1));
        _columnsTours.put("mapiconActiveColor", new TableInfo.Column("mapiconActiveColor", "TEXT", false, 0, null, 1));
        _columnsTours.put("mapZoomLevel", new TableInfo.Column("mapZoomLevel", "INTEGER", true, 0, null, 1));
        _columnsTours.put("quizStandingHtml", new TableInfo.Column("quizStandingHtml", "TEXT", false, 0, null, 1));
        _columnsTours.put("quizShareInstructions", new TableInfo.Column("quizShareInstructions", "TEXT", false, 0, null, 1));
        _columnsTours.put("popularity", new TableInfo.Column("popularity", "INTEGER", true, 0, null, 1));
        _columnsTours.put("hmsCategoryId", new TableInfo.Column("hmsCategoryId", "TEXT", false, 0, null, 1));
        _columnsTours.put("latitude", new TableInfo.Column("latitude", "REAL", true, 0, null, 1));
        _columnsTours.put("longitude", new TableInfo.Column("longitude", "REAL", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTours = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTours = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTours = new TableInfo("tours", _columnsTours, _foreignKeysTours, _indicesTours);
        // Reads the live definition from the file; a missing table yields an info with no columns,
        // which can never equal the expected one.
        final TableInfo _existingTours = TableInfo.read(_db, "tours");
        if (! _infoTours.equals(_existingTours)) {
          // The message names the table and its entity class and prints both definitions, so a
          // mismatch shows which column, key or index differs.
          return new RoomOpenHelper.ValidationResult(false, "tours(se.draverex.historylib.database.entity.Tour).\n"
                  + " Expected:\n" + _infoTours + "\n"
                  + " Found:\n" + _existingTours);
        }
        // Capacity 39 matches the number of place columns; each NOT NULL flag here must agree with
        // the CREATE statement, e.g. place_type_id is a nullable INTEGER there and false here.
        final HashMap<String, TableInfo.Column> _columnsPlaces = new HashMap<String, TableInfo.Column>(39);
        _columnsPlaces.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsPlaces.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, 1));
        _columnsPlaces.put("sound", new TableInfo.Column("sound", "TEXT", false, 0, null, 1));
        _columnsPlaces.put("latitude", new TableInfo.Column("latitude", "REAL", true, 0, null, 1));
        _columnsPlaces.put("longitude", new TableInfo.Column("longitude", "REAL", true, 0, null, 1));
        _columnsPlaces.put("radius", new TableInfo.Column("radius", "INTEGER", true, 0, null, 1));
        _columnsPlaces.put("htmlcontent", new TableInfo.Column("htmlcontent", "TEXT", false, 0, null, 1));
        _columnsPlaces.put("qrid", new TableInfo.Column("qrid", "INTEGER", true, 0, null, 1));
        _columnsPlaces.put("isinfoplace", new TableInfo.Column("isinfoplace", "INTEGER", true, 0, null, 1));
        _columnsPlaces.put("mapicon_id", new TableInfo.Column("mapicon_id", "TEXT", false, 0, null, 1));
        _columnsPlaces.put("autoplay", new TableInfo.Column("autoplay", "INTEGER", true, 0, null, 1));
        _columnsPlaces.put("ordernumber", new TableInfo.Column("ordernumber", "INTEGER", true, 0, null, 1));
        _columnsPlaces.put("comppoints", new TableInfo.Column("comppoints", "INTEGER", true, 0, null, 1));
        _columnsPlaces.put("tourId", new TableInfo.Column("tourId", "INTEGER", true, 0, null, 1));
        _columnsPlaces.put("place_type_id", new TableInfo.Column("place_type_id", "INTEGER", false, 0, null, 1));
        _columnsPlaces.put("numpadId", new TableInfo.Column("numpadId", "TEXT", false, 0, null, 1));
        _columnsPlaces.put("hmsPlaceId", new TableInfo.Column("hmsPlaceId", "TEXT", false, 0, null, 1));
        _columnsPlaces.put("sfxAudio", new TableInfo.Column("sfxAudio", "TEXT", false, 0, null, 1));
        _columnsPlaces.put("sfxRepeat", new TableInfo.Column("sfxRepeat", "INTEGER", true, 0, null, 1));
        _columnsPlaces.put("sfxVolumeFade", new TableInfo.Column("sfxVolumeFade", "INTEGER", true, 0, null, 1));
        _columnsPlaces.put("presentationNumber", new TableInfo.Column("presentationNumber", "INTEGER", true, 0, null, 1));
        _columnsPlaces.put("mapiconNextContentId", new TableInfo.Column("mapiconNextContentId", "TEXT", false, 0, null, 1));
        _columnsPlaces.put("mapiconNextColor", new TableInfo.Column("mapiconNextColor", "TEXT", false, 0, null, 1));
        _columnsPlaces.put("mapiconVisitedContentId", new TableInfo.Column("mapiconVisitedContentId", "TEXT", false, 0, null, 1));
        _columnsPlaces.put("mapiconActiveContentId", new TableInfo.Column("mapiconActiveContentId", "TEXT", false, 0, null, 1));
        _columnsPlaces.put("mapiconActiveColor", new TableInfo.Column("mapiconActiveColor", "TEXT", false, 0, null, 1));
        _columnsPlaces.put("gpsPolygon", new TableInfo.Column("gpsPolygon", "INTEGER", true, 0, null, 1));
        _columnsPlaces.put("polyCoords", new TableInfo.Column("polyCoords", "TEXT", false, 0, null, 1));
        _columnsPlaces.put("sfxFade", new TableInfo.Column("sfxFade", "INTEGER", true, 0, null, 1));
        _columnsPlaces.put("openAfterList", new TableInfo.Column("openAfterList", "TEXT", false, 0, null, 1));
        _columnsPlaces.put("activationAreaColor", new TableInfo.Column("activationAreaColor", "TEXT", false, 0, null, 1));
        _columnsPlaces.put("activationAreaBorderColor", new TableInfo.Column("activationAreaBorderColor", "TEXT", false, 0, null, 1));
        _columnsPlaces.put("dominant", new TableInfo.Column("dominant", "INTEGER", true, 0, null, 1));
        _columnsPlaces.put("fadeSfxVolume", new TableInfo.Column("fadeSfxVolume", "INTEGER", true, 0, null, 1));
        _columnsPlaces.put("audioPlayerMode", new TableInfo.Column("audioPlayerMode", "TEXT", false, 0, null, 1));
        _columnsPlaces.put("isPlaceWithoutHTMLContent", new TableInfo.Column("isPlaceWithoutHTMLContent", "INTEGER", true, 0, null, 1));
        _columnsPlaces.put("eitherHmsPlaceId", new TableInfo.Column("eitherHmsPlaceId", "TEXT", false, 0, null, 1));
        _columnsPlaces.put("quizQuestionHtml", new TableInfo.Column("quizQuestionHtml", "TEXT", false, 0, null, 1));
        _columnsPlaces.put("remoteControlOnly", new TableInfo.Column("remoteControlOnly", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPlaces = new HashSet<TableInfo.ForeignKey>(1);
        // Argument order is referenced table, on-delete action, on-update action, child columns,
        // parent columns, mirroring FOREIGN KEY(tourId) REFERENCES tours(id) ON UPDATE NO ACTION
        // ON DELETE CASCADE.
        _foreignKeysPlaces.add(new TableInfo.ForeignKey("tours", "CASCADE", "NO ACTION",Arrays.asList("tourId"),Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesPlaces = new HashSet<TableInfo.Index>(1);
        // false marks the index as non-unique, matching the plain CREATE INDEX used in
        // createAllTables.
        _indicesPlaces.add(new TableInfo.Index("index_places_tourId", false, Arrays.asList("tourId")));
        final TableInfo _infoPlaces = new TableInfo("places", _columnsPlaces, _foreignKeysPlaces, _indicesPlaces);
        final TableInfo _existingPlaces = TableInfo.read(_db, "places");
        if (! _infoPlaces.equals(_existingPlaces)) {
          return new RoomOpenHelper.ValidationResult(false, "places(se.draverex.historylib.database.entity.Place).\n"
                  + " Expected:\n" + _infoPlaces + "\n"
                  + " Found:\n" + _existingPlaces);
        }
        final HashMap<String, TableInfo.Column> _columnsTourAttribute = new HashMap<String, TableInfo.Column>(3);
        // Primary-key positions follow PRIMARY KEY(tourId, attributeType): tourId is position 1
        // and attributeType position 2 even though attributeType comes first in the column list;
        // swapping the numbers makes validation fail.
        _columnsTourAttribute.put("attributeType", new TableInfo.Column("attributeType", "INTEGER", true, 2, null, 1));
        _columnsTourAttribute.put("value", new TableInfo.Column("value", "TEXT", false, 0, null, 1));
        _columnsTourAttribute.put("tourId", new TableInfo.Column("tourId", "INTEGER", true, 1, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTourAttribute = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysTourAttribute.add(new TableInfo.ForeignKey("tours", "CASCADE", "NO ACTION",Arrays.asList("tourId"),Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesTourAttribute = new HashSet<TableInfo.Index>(1);
        _indicesTourAttribute.add(new TableInfo.Index("index_tour_attribute_tourId", false, Arrays.asList("tourId")));
        final TableInfo _infoTourAttribute = new TableInfo("tour_attribute", _columnsTourAttribute, _foreignKeysTourAttribute, _indicesTourAttribute);
        final TableInfo _existingTourAttribute = TableInfo.read(_db, "tour_attribute");
        if (! _infoTourAttribute.equals(_existingTourAttribute)) {
          return new RoomOpenHelper.ValidationResult(false, "tour_attribute(se.draverex.historylib.database.entity.TourAttribute).\n"
                  + " Expected:\n" + _infoTourAttribute + "\n"
                  + " Found:\n" + _existingTourAttribute);
        }
        // Same shape as tour_attribute, with placeId as key position 1 and the foreign key
        // pointing at places instead of tours.
        final HashMap<String, TableInfo.Column> _columnsPlaceAttribute = new HashMap<String, TableInfo.Column>(3);
        _columnsPlaceAttribute.put("attributeType", new TableInfo.Column("attributeType", "INTEGER", true, 2, null, 1));
        _columnsPlaceAttribute.put("value", new TableInfo.Column("value", "TEXT", false, 0, null, 1));
        _columnsPlaceAttribute.put("placeId", new TableInfo.Column("placeId", "INTEGER", true, 1, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPlaceAttribute = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysPlaceAttribute.add(new TableInfo.ForeignKey("places", "CASCADE", "NO ACTION",Arrays.asList("placeId"),Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesPlaceAttribute = new HashSet<TableInfo.Index>(1);
        _indicesPlaceAttribute.add(new TableInfo.Index("index_place_attribute_placeId", false, Arrays.asList("placeId")));
        final TableInfo _infoPlaceAttribute = new TableInfo("place_attribute", _columnsPlaceAttribute, _foreignKeysPlaceAttribute, _indicesPlaceAttribute);
        final TableInfo _existingPlaceAttribute = TableInfo.read(_db, "place_attribute");
        if (! _infoPlaceAttribute.equals(_existingPlaceAttribute)) {
          return new RoomOpenHelper.ValidationResult(false, "place_attribute(se.draverex.historylib.database.entity.PlaceAttribute).\n"
                  + " Expected:\n" + _infoPlaceAttribute + "\n"
                  + " Found:\n" + _existingPlaceAttribute);
        }
        // Eleven columns with only id as primary key; the foreign key and index both use placeId
        // because questions reference places.
        final HashMap<String, TableInfo.Column> _columnsQuizLevelQuestions = new HashMap<String, TableInfo.Column>(11);
        _columnsQuizLevelQuestions.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsQuizLevelQuestions.put("placeId", new TableInfo.Column("placeId", "INTEGER", true, 0, null, 1));
        _columnsQuizLevelQuestions.put("levelName", new TableInfo.Column("levelName", "TEXT", false, 0, null, 1));
        _columnsQuizLevelQuestions.put("levelColor", new TableInfo.Column("levelColor", "TEXT", false, 0, null, 1));
        _columnsQuizLevelQuestions.put("question", new TableInfo.Column("question", "TEXT", false, 0, null, 1));
        _columnsQuizLevelQuestions.put("answer1", new TableInfo.Column("answer1", "TEXT", false, 0, null, 1));
        _columnsQuizLevelQuestions.put("answer2", new TableInfo.Column("answer2", "TEXT", false, 0, null, 1));
        _columnsQuizLevelQuestions.put("answer3", new TableInfo.Column("answer3", "TEXT", false, 0, null, 1));
        _columnsQuizLevelQuestions.put("answer4", new TableInfo.Column("answer4", "TEXT", false, 0, null, 1));
        _columnsQuizLevelQuestions.put("correctAnswer", new TableInfo.Column("correctAnswer", "INTEGER", true, 0, null, 1));
        _columnsQuizLevelQuestions.put("imageHmsContentId", new TableInfo.Column("imageHmsContentId", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysQuizLevelQuestions = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysQuizLevelQuestions.add(new TableInfo.ForeignKey("places", "CASCADE", "NO ACTION",Arrays.asList("placeId"),Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesQuizLevelQuestions = new HashSet<TableInfo.Index>(1);
        _indicesQuizLevelQuestions.add(new TableInfo.Index("index_quiz_level_questions_placeId", false, Arrays.asList("placeId")));
        final TableInfo _infoQuizLevelQuestions = new TableInfo("quiz_level_questions", _columnsQuizLevelQuestions, _foreignKeysQuizLevelQuestions, _indicesQuizLevelQuestions);
        final TableInfo _existingQuizLevelQuestions = TableInfo.read(_db, "quiz_level_questions");
        if (! _infoQuizLevelQuestions.equals(_existingQuizLevelQuestions)) {
          return new RoomOpenHelper.ValidationResult(false, "quiz_level_questions(se.draverex.historylib.database.entity.QuizLevelQuestion).\n"
                  + " Expected:\n" + _infoQuizLevelQuestions + "\n"
                  + " Found:\n" + _existingQuizLevelQuestions);
        }
        // tourId links each level to a tour with the same cascade rule and index pattern as
        // places.
        final HashMap<String, TableInfo.Column> _columnsQuizLevels = new HashMap<String, TableInfo.Column>(4);
        _columnsQuizLevels.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsQuizLevels.put("tourId", new TableInfo.Column("tourId", "INTEGER", true, 0, null, 1));
        _columnsQuizLevels.put("levelName", new TableInfo.Column("levelName", "TEXT", false, 0, null, 1));
        _columnsQuizLevels.put("levelColor", new TableInfo.Column("levelColor", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysQuizLevels = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysQuizLevels.add(new TableInfo.ForeignKey("tours", "CASCADE", "NO ACTION",Arrays.asList("tourId"),Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesQuizLevels = new HashSet<TableInfo.Index>(1);
        _indicesQuizLevels.add(new TableInfo.Index("index_quiz_levels_tourId", false, Arrays.asList("tourId")));
        final TableInfo _infoQuizLevels = new TableInfo("quiz_levels", _columnsQuizLevels, _foreignKeysQuizLevels, _indicesQuizLevels);
        final TableInfo _existingQuizLevels = TableInfo.read(_db, "quiz_levels");
        if (! _infoQuizLevels.equals(_existingQuizLevels)) {
          return new RoomOpenHelper.ValidationResult(false, "quiz_levels(se.draverex.historylib.database.entity.QuizLevel).\n"
                  + " Expected:\n" + _infoQuizLevels + "\n"
                  + " Found:\n" + _existingQuizLevels);
        }
        final HashMap<String, TableInfo.Column> _columnsCategories = new HashMap<String, TableInfo.Column>(7);
        _columnsCategories.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsCategories.put("hmsCategoryId", new TableInfo.Column("hmsCategoryId", "TEXT", false, 0, null, 1));
        _columnsCategories.put("hmsAppId", new TableInfo.Column("hmsAppId", "TEXT", false, 0, null, 1));
        _columnsCategories.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, 1));
        _columnsCategories.put("ingress", new TableInfo.Column("ingress", "TEXT", false, 0, null, 1));
        _columnsCategories.put("color", new TableInfo.Column("color", "TEXT", false, 0, null, 1));
        _columnsCategories.put("categoryImageHmsId", new TableInfo.Column("categoryImageHmsId", "TEXT", false, 0, null, 1));
        // categories declares no foreign keys or indices, so both expected sets stay empty to
        // match its CREATE statement.
        final HashSet<TableInfo.ForeignKey> _foreignKeysCategories = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCategories = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCategories = new TableInfo("categories", _columnsCategories, _foreignKeysCategories, _indicesCategories);
        final TableInfo _existingCategories = TableInfo.read(_db, "categories");
        if (! _infoCategories.equals(_existingCategories)) {
          return new RoomOpenHelper.ValidationResult(false, "categories(se.draverex.historylib.database.entity.Category).\n"
                  + " Expected:\n" + _infoCategories + "\n"
                  + " Found:\n" + _existingCategories);
        }
        // Reached only when all seven tables matched; the null message means there is nothing to
        // report.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "51b5f45001e43207732d6e5b2edcf3c0", "ce94825f5692bdc55ba125fe9a5d8250");
    // Combines the context and file name from the caller's configuration with the callback built
    // above.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory supplied in the configuration picks the concrete helper; the callback runs once
    // that helper opens the file.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  // Lists the tables whose writes are tracked; the names must be the same strings used in
  // createAllTables, since the tracker refers to tables by name.
  @Override
  public InvalidationTracker createInvalidationTracker() {
    // This schema has no full-text shadow tables and no views, so both maps are empty.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "tours","places","tour_attribute","place_attribute","quiz_level_questions","quiz_levels","categories");
  }

  // Deletes every row from all seven tables but keeps the tables themselves, then compacts the
  // file when possible.
  @Override
  public void clearAllTables() {
    // Throws when called on the main thread, before any database work starts.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    // Older platforms cannot defer foreign key checks, so they are switched off instead
    final boolean _supportsDeferForeignKeys = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    try {
      if (!_supportsDeferForeignKeys) {
        _db.execSQL("PRAGMA foreign_keys = FALSE");
      }
      // All deletes share one transaction, so if a statement throws, none of the deletes persist.
      super.beginTransaction();
      if (_supportsDeferForeignKeys) {
        // Inside the transaction this postpones foreign key checks until commit, so the DELETE
        // statements do not have to follow parent-then-child order.
        _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
      }
      // Each table is emptied by its own statement, so the outcome does not rely on cascades,
      // which are off on older platforms.
      _db.execSQL("DELETE FROM `tours`");
      _db.execSQL("DELETE FROM `places`");
      _db.execSQL("DELETE FROM `tour_attribute`");
      _db.execSQL("DELETE FROM `place_attribute`");
      _db.execSQL("DELETE FROM `quiz_level_questions`");
      _db.execSQL("DELETE FROM `quiz_levels`");
      _db.execSQL("DELETE FROM `categories`");
      // Without this mark, endTransaction in the finally block rolls every delete back.
      super.setTransactionSuccessful();
    } finally {
      // Runs even when a delete throws, closing the transaction and restoring foreign keys on
      // older platforms before the exception propagates.
      super.endTransaction();
      if (!_supportsDeferForeignKeys) {
        _db.execSQL("PRAGMA foreign_keys = TRUE");
      }
      // When write-ahead logging is in use, a full checkpoint copies the committed deletions into
      // the main file; the returned cursor is closed at once because only the side effect matters.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM fails inside a transaction, so it is skipped while a caller's outer transaction is
      // still open; otherwise it rebuilds the file to reclaim the space freed by the deletes.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  // Maps each DAO interface to the converter classes its implementation reports needing, for the
  // base class to match against the converters that were supplied.
  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(TourDao.class, TourDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(PlaceDao.class, PlaceDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(TourAttributeDao.class, TourAttributeDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(PlaceAttributeDao.class, PlaceAttributeDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(QuizLevelDao.class, QuizLevelDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(QuizLevelQuestionDao.class, QuizLevelQuestionDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(CategoryDao.class, CategoryDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  // Double-checked lazy creation: the unlocked read is the fast path once the DAO exists, and the
  // second check inside the lock keeps two threads that both saw null from building two instances.
  @Override
  public CategoryDao categoryDao() {
    if (_categoryDao != null) {
      return _categoryDao;
    } else {
      // Locks on the database object itself, so all seven getters share one monitor and also
      // contend with any other code that synchronizes on this instance.
      synchronized(this) {
        if(_categoryDao == null) {
          _categoryDao = new CategoryDao_Impl(this);
        }
        return _categoryDao;
      }
    }
  }

  // Same double-checked pattern as categoryDao; the DAO receives this database instance.
  @Override
  public PlaceAttributeDao placeAttributeDao() {
    if (_placeAttributeDao != null) {
      return _placeAttributeDao;
    } else {
      synchronized(this) {
        if(_placeAttributeDao == null) {
          _placeAttributeDao = new PlaceAttributeDao_Impl(this);
        }
        return _placeAttributeDao;
      }
    }
  }

  // Same double-checked pattern; one PlaceDao instance serves all callers of this database.
  @Override
  public PlaceDao placeDao() {
    if (_placeDao != null) {
      return _placeDao;
    } else {
      synchronized(this) {
        if(_placeDao == null) {
          _placeDao = new PlaceDao_Impl(this);
        }
        return _placeDao;
      }
    }
  }

  // Same double-checked pattern for the quiz level DAO.
  @Override
  public QuizLevelDao quizLevelDao() {
    if (_quizLevelDao != null) {
      return _quizLevelDao;
    } else {
      synchronized(this) {
        if(_quizLevelDao == null) {
          _quizLevelDao = new QuizLevelDao_Impl(this);
        }
        return _quizLevelDao;
      }
    }
  }

  // Same double-checked pattern for the quiz question DAO.
  @Override
  public QuizLevelQuestionDao quizLevelQuestionDao() {
    if (_quizLevelQuestionDao != null) {
      return _quizLevelQuestionDao;
    } else {
      synchronized(this) {
        if(_quizLevelQuestionDao == null) {
          _quizLevelQuestionDao = new QuizLevelQuestionDao_Impl(this);
        }
        return _quizLevelQuestionDao;
      }
    }
  }

  // Same double-checked pattern for the tour attribute DAO.
  @Override
  public TourAttributeDao tourAttributeDao() {
    if (_tourAttributeDao != null) {
      return _tourAttributeDao;
    } else {
      synchronized(this) {
        if(_tourAttributeDao == null) {
          _tourAttributeDao = new TourAttributeDao_Impl(this);
        }
        return _tourAttributeDao;
      }
    }
  }

  // Same double-checked pattern for the tour DAO; like the others it is created only on first use.
  @Override
  public TourDao tourDao() {
    if (_tourDao != null) {
      return _tourDao;
    } else {
      synchronized(this) {
        if(_tourDao == null) {
          _tourDao = new TourDao_Impl(this);
        }
        return _tourDao;
      }
    }
  }
}
