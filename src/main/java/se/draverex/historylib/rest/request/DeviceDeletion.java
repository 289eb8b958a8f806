package se.draverex.historylib.rest.request;

/**
 * Unregisters this device from push messages.
 */
public class DeviceDeletion {
    private final String deviceId;

    public DeviceDeletion(String deviceId) {
        this.deviceId = deviceId;
    }
}
