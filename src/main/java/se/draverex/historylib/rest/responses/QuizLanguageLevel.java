package se.draverex.historylib.rest.responses;

/**
 * One quiz level of a tour for one language.
 */
public class QuizLanguageLevel {
    private String levelColor;
    private String levelName;

    public String getLevelColor() {
        return levelColor;
    }

    public String getLevelName() {
        return levelName;
    }
}
