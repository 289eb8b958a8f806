package se.draverex.historylib.enums;

/**
 * Constants carry no data; reordering them changes their ordinal() values.
 */
public enum AudioPlayerModeEnum {
    INFO_PLAYER,
        /*
        Types of players used in audioplayer
         */
     PLAYER,
     NO_PLAYER
}
