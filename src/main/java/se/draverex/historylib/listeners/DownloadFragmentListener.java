/*
 * Callback a download window uses to ask its host to close it.
 */
package se.draverex.historylib.listeners;

public interface DownloadFragmentListener {
    void closeDownloadWindow();
}
