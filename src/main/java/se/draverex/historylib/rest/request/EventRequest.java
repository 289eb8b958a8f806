/*
 * Holds one statistics event as ten final strings, set once by the constructor and never changed;
 * the class has no getters, and Utils.convert builds it from an HmsEvent field by field.
 */
package se.draverex.historylib.rest.request;

/**
 * One statistics event as sent to the server; the fields mirror the HmsEvent protobuf message.
 */
public class EventRequest {
    private final String eventName;
    private final String deviceId;
    private final String appIdentifier;
    /**
     * ISO-8601 UTC time, as stored in HmsEvent.
     */
    private final String eventTime;
    private final String deviceLanguage;
    private final String tourLanguage;
    private final String hmsAppId;
    private final String hmsTourId;
    private final String hmsPlaceId;
    private final String message;

    /**
     * All ten parameters are strings, so swapping two, such as hmsTourId and hmsPlaceId, still
     * compiles; callers must pass them in the order of the fields.
     */
    public EventRequest(String eventName, String deviceId, String appIdentifier, String eventTime,
                        String deviceLanguage, String tourLanguage, String hmsAppId,
                        String hmsTourId, String hmsPlaceId, String message) {
        this.eventName = eventName;
        this.deviceId = deviceId;
        this.appIdentifier = appIdentifier;
        this.eventTime = eventTime;
        this.deviceLanguage = deviceLanguage;
        this.tourLanguage = tourLanguage;
        this.hmsAppId = hmsAppId;
        this.hmsTourId = hmsTourId;
        this.hmsPlaceId = hmsPlaceId;
        this.message = message;
    }
}
