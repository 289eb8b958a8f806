package se.draverex.historylib.database.entity;

import unnamed.ag0;
import unnamed.w61;
import unnamed.ws0;
import unnamed.xe2;

/**
 * One row in quiz_levels, tied to a Tour by tourId against Tour's id. tourId is listed in indices
 * for lookups by tour.
 */
@ag0(tableName = "quiz_levels",
        indices = {@w61("tourId")},
        foreignKeys = @ws0(entity = Tour.class,
                parentColumns = "id",
                childColumns = "tourId",
                onDelete = 5)
)
public class QuizLevel
{
    // Left at 0 on a new QuizLevel until set.
    @xe2(autoGenerate = true)
    private long id;

    // This must name an existing Tour id before the level is stored.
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
