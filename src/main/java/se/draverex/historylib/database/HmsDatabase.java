/*
 * Declares the Room schema behind DatabaseHandler: seven entity tables at schema version 17, with
 * type converters for tour status, dates, place types and lists. Room generates the implementation
 * of this abstract class and of each DAO accessor. DatabaseHandler builds it with a destructive
 * migration fallback.
 */
package se.draverex.historylib.database;

import se.draverex.historylib.database.converters.ArrayListConverter;
import se.draverex.historylib.database.converters.DateTypeConverter;
import se.draverex.historylib.database.converters.PlaceTypeConverter;
import se.draverex.historylib.database.converters.TourStatusConverter;
import se.draverex.historylib.database.dao.CategoryDao;
import se.draverex.historylib.database.dao.PlaceAttributeDao;
import se.draverex.historylib.database.dao.PlaceDao;
import se.draverex.historylib.database.dao.QuizLevelDao;
import se.draverex.historylib.database.dao.QuizLevelQuestionDao;
import se.draverex.historylib.database.dao.TourAttributeDao;
import se.draverex.historylib.database.dao.TourDao;
import se.draverex.historylib.database.entity.Category;
import se.draverex.historylib.database.entity.Place;
import se.draverex.historylib.database.entity.PlaceAttribute;
import se.draverex.historylib.database.entity.QuizLevel;
import se.draverex.historylib.database.entity.QuizLevelQuestion;
import se.draverex.historylib.database.entity.Tour;
import se.draverex.historylib.database.entity.TourAttribute;

import androidx.room.Database;
import androidx.room.RoomDatabase;
import androidx.room.TypeConverters;

/**
 * Any change to these entities needs a new version number. Since DatabaseHandler allows
 * destructive fallback, moving to a version with no migration wipes all stored tours.
 */
@Database(entities = {Tour.class, Place.class, TourAttribute.class, PlaceAttribute.class, QuizLevelQuestion.class, QuizLevel.class,Category.class}, version = 17)

@TypeConverters({TourStatusConverter.class, DateTypeConverter.class, PlaceTypeConverter.class, ArrayListConverter.class})
public abstract class HmsDatabase extends RoomDatabase {
    // Each abstract accessor is implemented by Room and returns the DAO for its table.
    public abstract TourDao tourDao();

    public abstract PlaceDao placeDao();

    public abstract TourAttributeDao tourAttributeDao();

    public abstract PlaceAttributeDao placeAttributeDao();

    public abstract QuizLevelQuestionDao quizLevelQuestionDao();

    public abstract QuizLevelDao quizLevelDao();
    public abstract CategoryDao categoryDao();
}
