package se.draverex.historylib.enums;

/**
 * The group the server gives each content file (Content.getContentTypeGroup). Callers compare
 * the server's string with name(), so the constant names are the wire values.
 */
public enum ContentTypeGroup {
    IMAGE,
    SOUND,
    VIDEO,
    TRACK,
    HTML,
    STYLE,
    JAVASCRIPT,
    FONT,
    OTHER
}
