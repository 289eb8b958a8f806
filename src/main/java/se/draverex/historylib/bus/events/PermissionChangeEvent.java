package se.draverex.historylib.bus.events;

/**
 * Posted when the user has granted the location permission, so that HmsForegroundService can
 * start its location services again.
 */
public class PermissionChangeEvent {
}
