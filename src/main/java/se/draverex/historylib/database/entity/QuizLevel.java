/*
 * Room entity for `quiz_levels`, which holds a level name and color for one tour. Each row is
 * linked to a tour through the indexed tourId foreign key, and its id is generated on insert.
 */
package se.draverex.historylib.database.entity;

import androidx.room.Entity;
import androidx.room.Index;
import androidx.room.ForeignKey;
import androidx.room.PrimaryKey;

/**
 * The onDelete action constant decides what happens to a tour's quiz levels when that tour row is
 * deleted. The tourId index keeps that check, and lookups by tour, from scanning the table.
 */
@Entity(tableName = "quiz_levels",
        indices = {@Index("tourId")},
        foreignKeys = @ForeignKey(entity = Tour.class,
                parentColumns = "id",
                childColumns = "tourId",
                onDelete = 5)
)
public class QuizLevel
{
    // Because of autoGenerate, leaving the id at 0 on insert lets SQLite assign a new one.
    @PrimaryKey(autoGenerate = true)
    private long id;

    // With foreign keys enforced, this must match an existing tours.id when the level is written.
    private long tourId;

    private String levelName;

    private String levelColor;

    // ---------------------------------------------------------------------------------------------
    //  Getter

    public long getId() {
        return id;
    }

    public String getLevelColor() {
        return levelColor;
    }

    public String getLevelName() {
        return levelName;
    }

    public long getTourId() {
        return tourId;
    }

    // ---------------------------------------------------------------------------------------------
    //  Setter

    public void setId(long id) {
        this.id = id;
    }

    public void setLevelColor(String levelColor) {
        this.levelColor = levelColor;
    }

    public void setLevelName(String levelName) {
        this.levelName = levelName;
    }

    public void setTourId(long tourId) {
        this.tourId = tourId;
    }
}
