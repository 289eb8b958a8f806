/*
 * Declares the Room queries and writes for quiz_level_questions, looked up by placeId alone, by
 * placeId with levelName, or by a list of placeIds; QuizLevelQuestionDao_Impl below carries them
 * out.
 */
package se.draverex.historylib.database.dao;

import java.util.List;

import se.draverex.historylib.database.entity.QuizLevelQuestion;

import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Delete;
import androidx.room.Update;
import androidx.room.Dao;

@Dao
public interface QuizLevelQuestionDao {

    // onConflict 1: replace the existing row
    @Insert(onConflict = 1)
    void insertAll(QuizLevelQuestion... quizLevelQuestions);

    @Query("SELECT * FROM quiz_level_questions WHERE placeId = :placeId")
    List<QuizLevelQuestion> loadQuizLevelQuestions(long placeId);

    /**
     * Returns null when nothing matches; among several matches, one is picked with no set order.
     */
    @Query("SELECT * FROM quiz_level_questions WHERE placeId = :placeId AND levelName = :levelName LIMIT 1")
    QuizLevelQuestion loadQuizLevelQuestionsFor(long placeId, String levelName);

    @Delete
    void delete(QuizLevelQuestion quizLevelQuestion);

    @Update
    void updateAll(QuizLevelQuestion... quizLevelQuestions);

    /**
     * List overload of the single-place query; an empty list gives an empty result.
     */
    @Query("SELECT * FROM quiz_level_questions WHERE placeId IN (:placeIds)")
    List<QuizLevelQuestion> loadQuizLevelQuestions(List<Long> placeIds);

}
