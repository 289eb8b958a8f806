/*
 * Room entity for a quiz question. Each field maps to a column of the same name and is read and
 * written through plain getters and setters that check nothing. Room fills id on insert. placeId
 * must match the id of a row in places, or the insert breaks the foreign key. The level is held by
 * name and colour on each question, next to the question text, four answer strings, the number of
 * the right answer and an image content id.
 */
package se.draverex.historylib.database.entity;

import androidx.room.Entity;
import androidx.room.ForeignKey;
import androidx.room.Index;
import androidx.room.PrimaryKey;

/**
 * One quiz question of a Place for one level, in quiz_level_questions. The row is tied to the
 * Place by placeId and goes when that Place is deleted.
 */
@Entity(tableName = "quiz_level_questions",
        indices = {@Index("placeId")},
        foreignKeys = @ForeignKey(entity = Place.class,
                parentColumns = "id",
                childColumns = "placeId",
                onDelete = ForeignKey.CASCADE))
public class QuizLevelQuestion
{
    // Left at 0 on a new question so that Room gives it a key on insert.
    @PrimaryKey(autoGenerate = true)
    private long id;

    // The index lets the cascade on Place deletion, and lookups by place, find rows without
    // scanning the whole table.
    private long placeId;

    // Stored as text on each question; there is no key to a quiz_levels row.
    private String levelName;

    private String levelColor;

    private String question;

    private String answer1;

    private String answer2;

    private String answer3;

    private String answer4;

    // Which of answer1..answer4 is right, as sent by the server.
    private int correctAnswer;

    private String imageHmsContentId;

    // ---------------------------------------------------------------------------------------------
    //  Getter

    public long getId() {
        return id;
    }

    public long getPlaceId() {
        return placeId;
    }

    public String getLevelName() {
        return levelName;
    }

    public String getLevelColor() {
        return levelColor;
    }

    public String getQuestion() {
        return question;
    }

    public String getAnswer1() {
        return answer1;
    }

    public String getAnswer2() {
        return answer2;
    }

    public String getAnswer3() {
        return answer3;
    }

    public String getAnswer4() {
        return answer4;
    }

    public int getCorrectAnswer() {
        return correctAnswer;
    }

    public String getImageHmsContentId() {
        return imageHmsContentId;
    }

    // ---------------------------------------------------------------------------------------------
    //  Setter

    public void setId(long id) {
        // Room calls this when it reads rows. A nonzero id set before insert makes the insert use
        // that key.
        this.id = id;
    }

    public void setPlaceId(long placeId) {
        this.placeId = placeId;
    }

    public void setLevelName(String levelName) {
        this.levelName = levelName;
    }

    public void setLevelColor(String levelColor) {
        this.levelColor = levelColor;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public void setAnswer1(String answer1) {
        this.answer1 = answer1;
    }

    public void setAnswer2(String answer2) {
        this.answer2 = answer2;
    }

    public void setAnswer3(String answer3) {
        this.answer3 = answer3;
    }

    public void setAnswer4(String answer4) {
        this.answer4 = answer4;
    }

    public void setCorrectAnswer(int correctAnswer) {
        this.correctAnswer = correctAnswer;
    }

    public void setImageHmsContentId(String imageHmsContentId) {
        this.imageHmsContentId = imageHmsContentId;
    }
}
