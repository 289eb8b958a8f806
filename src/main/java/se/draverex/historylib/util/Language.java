package se.draverex.historylib.util;

/**
 * One tour language in the language filter: its code (e.g. "sv"), its display name and whether
 * tours in it are shown.
 */
public class Language {
    private final String langCode;
    private final String name;
    private boolean selected;

    public Language(final String langCode, final String name, final boolean selected) {
        this.langCode = langCode;
        this.name = name;
        this.selected = selected;
    }

    public String getLangCode() {
        return langCode;
    }

    public String getName() {
        return name;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(final boolean selected) {
        this.selected = selected;
    }
}
