package se.draverex.historylib.enums;

/**
 * Answer of Utils.canPlaceBeOpened: YES opens the place, every other value names what stops it.
 */
public enum PlaceOpenStatus {
    YES,
    /**
     * No tour or no place to decide on.
     */
    NO,
    PLACE_NOT_IN_RANGE,
    EITHER_PLACE_IS_BLOCKING,
    /**
     * Sound-effect, via and remote-control-only places are never opened by a tap.
     */
    CANT_OPEN_THIS_PLACE_TYPE,
    PLACE_NOT_IN_ORDER,
    OTHER_PLACE_MUST_BE_VISITED_FIRST
}
