/*
 * Mutable holder for one app: its name, a news URL, a list of light tour entries and a list of
 * categories, each reached through a plain getter and setter.
 */
package se.draverex.historylib.rest.responses;

import java.util.ArrayList;
import java.util.List;

public class AppResource {
    private String name;
    private String newsUrl;
    /**
     * Both lists start empty rather than null, so callers can iterate or add before any setter
     * runs. The getters return the live lists, and a setter replaces the list object itself.
     */
    private List<LightTourResource> tours = new ArrayList<>();
    private List<CategoryResponse> categories = new ArrayList<>();

    public List<CategoryResponse> getCategories() {
        return categories;
    }

    public String getName() {
        return name;
    }

    public String getNewsUrl() {
        return newsUrl;
    }

    public List<LightTourResource> getTours() {
        return tours;
    }

    public void setCategories(List<CategoryResponse> categories) {
        this.categories = categories;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNewsUrl(String newsUrl) {
        this.newsUrl = newsUrl;
    }

    public void setTours(List<LightTourResource> tours) {
        this.tours = tours;
    }
}
