package se.draverex.historylib.rest.responses;

import java.util.ArrayList;
import java.util.List;

public class NewsResponse {
    /**
     * Starts empty, so a response without articles gives an empty list.
     */
    private List<ArticleResponse> articles = new ArrayList<>();

    public List<ArticleResponse> getArticles() {
        return articles;
    }
}
