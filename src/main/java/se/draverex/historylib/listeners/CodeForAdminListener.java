package se.draverex.historylib.listeners;

/**
 * Receives the code typed into CodeForAdminDialog.
 */
public interface CodeForAdminListener {
    void providedCode(String code);
}
