package se.draverex.historylib.web;

/**
 * One web icon of a tour's map: its id, the page it opens and an optional icon file name ("" for
 * none). The natural order is by id, which is the order the map adds the buttons in.
 */
public class WebIconIdentifier implements Comparable<WebIconIdentifier> {
    private final int id;
    private final String url;
    private final String icon;

    public WebIconIdentifier(int id, String url, String icon) {
        this.id = id;
        this.url = url;
        this.icon = icon;
    }

    public int getId() {
        return id;
    }

    public String getIcon() {
        return icon;
    }

    @Override
    public int compareTo(WebIconIdentifier other) {
        return Integer.compare(id, other.id);
    }

    @Override
    public String toString() {
        return "WebIconIdentifier{id=" + id + ", url=" + url + ", icon=" + icon + "}";
    }
}
