package se.draverex.historylib.bus.events;

/**
 * Posted by the remote control's local start button. HmsForegroundService then starts the tour's
 * remote-control intro place on this device; no request goes to the server.
 */
public class LocalStartEvent {
}
