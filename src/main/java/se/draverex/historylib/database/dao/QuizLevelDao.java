/*
 * Declares the Room operations on quiz_levels: a replacing bulk insert, delete, bulk update, and
 * lookups of one tour's levels, either all of them or one by level name.
 */
package se.draverex.historylib.database.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import java.util.List;

import se.draverex.historylib.database.entity.QuizLevel;

@Dao
public interface QuizLevelDao {

    /**
     * REPLACE overwrites a level whose key conflicts, so the batch does not fail.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(QuizLevel... quizLevels);

    @Delete
    void delete(QuizLevel quizLevel);

    @Update
    void updateAll(QuizLevel... quizLevels);

    @Query("SELECT * FROM quiz_levels WHERE tourId = :tourId AND levelName = :levelName LIMIT 1")
    QuizLevel loadQuizLevelFor(long tourId, String levelName);

    @Query("SELECT * FROM quiz_levels WHERE tourId = :tourId")
    List<QuizLevel> loadTourQuizLevels(long tourId);
}
