package se.draverex.historylib.bus.events;

/**
 * A push message from the remote control: actionId is the hmsPlaceId of the place to start and
 * tourId the hmsTourId it was sent for. Neither is null; a missing key arrives as "".
 */
public class RemoteMessageEvent {
    private final String actionId;
    private final String tourId;

    public RemoteMessageEvent(String actionId, String tourId) {
        this.actionId = actionId;
        this.tourId = tourId;
    }

    public String getActionId() {
        return actionId;
    }

    @Override
    public String toString() {
        return "RemoteMessageEvent{actionId=" + actionId + ", tourId=" + tourId + "}";
    }
}
