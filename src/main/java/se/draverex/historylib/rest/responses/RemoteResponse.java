package se.draverex.historylib.rest.responses;

/**
 * Declares no fields, so an instance carries no data; the caller only logs it.
 */
public class RemoteResponse {
}
