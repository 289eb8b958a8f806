/*
 * Carries one status string, null unless a reader fills it.
 */
package se.draverex.historylib.rest.responses;

public class DeviceResponse {
    private String status;

    public String getStatus() {
        return status;
    }
}
