package se.draverex.historylib.rest.request;

/**
 * Registers this device's push token for a tour, so the server can send remote-control messages.
 */
public class Device {
    private final String deviceId;
    private final String hmsTourId;
    private final String pushToken;
    /**
     * A DeviceType name, e.g. ANDROID.
     */
    private final String deviceType;

    public Device(String deviceId, String hmsTourId, String pushToken, String deviceType) {
        this.deviceId = deviceId;
        this.hmsTourId = hmsTourId;
        this.pushToken = pushToken;
        this.deviceType = deviceType;
    }
}
