/*
 * Pairs a level's name and color with a single quiz question. The question lives in a nested
 * static class whose fields are public and are read and written directly rather than through
 * accessors.
 */
package se.draverex.historylib.rest.responses;

public class LevelQuestionResponse {
    private String levelColor;
    private String levelName;
    private quizQuestion quizQuestion;

    public String getLevelColor() {
        return levelColor;
    }

    public String getLevelName() {
        return levelName;
    }

    public LevelQuestionResponse.quizQuestion getQuizQuestion() {
        return quizQuestion;
    }

    public void setLevelColor(String levelColor) {
        this.levelColor = levelColor;
    }

    public void setLevelName(String levelName) {
        this.levelName = levelName;
    }

    public void setQuizQuestion(LevelQuestionResponse.quizQuestion quizQuestion) {
        this.quizQuestion = quizQuestion;
    }


    /**
     * No constructor or initializers: an unset correctAnswer reads as 0 and every unset string
     * reads as null.
     */
    public static class quizQuestion {
        public String answer1;
        public String answer2;
        public String answer3;
        public String answer4;
        public int correctAnswer;
        public String imageHmsContentId;
        public String question;
    }
}
