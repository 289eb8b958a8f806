/*
 * Enumerates kinds of place, each with a fixed integer code that fromId maps back to its constant.
 */
package se.draverex.historylib.enums;

public enum PlaceType {
    UNKNOWN(0),
    GUIDEPLACE(1),
    INFOPLACE(2),
    SFXPLACE(3),
    VIAPLACE(4);

    public int type;

    PlaceType(int aType) {
        type = aType;
    }

    public static PlaceType fromId(int id) {
        for (PlaceType type : values()) {
            if (type.type == id) {
                return type;
            }
        }
        // An id matching no constant, such as 7, gives null.
        return null;
    }
}
