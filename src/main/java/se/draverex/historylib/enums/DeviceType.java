package se.draverex.historylib.enums;

/**
 * The platform sent with a device registration; its name() is the value sent.
 */
public enum DeviceType {
    ANDROID
}
