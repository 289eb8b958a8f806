/*
 * Callback reporting which language, by name, the user clicked.
 */
package se.draverex.historylib.listeners;

public interface OnLanguageClickListener {
    void onLanguageClick(final String name);
}
