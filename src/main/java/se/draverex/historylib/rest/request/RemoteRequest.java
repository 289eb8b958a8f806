package se.draverex.historylib.rest.request;

/**
 * Asks the server to send the remote action actionId to the devices that follow the tour.
 */
public class RemoteRequest {
    private final int actionId;
    private final String hmsTourId;

    public RemoteRequest(int actionId, String hmsTourId) {
        this.actionId = actionId;
        this.hmsTourId = hmsTourId;
    }
}
