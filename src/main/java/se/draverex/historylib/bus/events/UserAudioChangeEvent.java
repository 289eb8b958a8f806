/*
 * Bundles a place's numeric and string ids with a requested audio action and a new seeker
 * position, as a mutable value with a getter and setter for each field.
 */
package se.draverex.historylib.bus.events;

import se.draverex.historylib.enums.UserRequestAudioEvent;

public class UserAudioChangeEvent {
    private long placeId;
    private String hmsPlaceId;
    private UserRequestAudioEvent userRequestAudioEvent;
    private int newSeekerPosition;

    /**
     * All four values are stored as passed, with no range or null checks.
     */
    public UserAudioChangeEvent(long placeId, String hmsPlaceId, UserRequestAudioEvent userRequestAudioEvent, int newSeekerPosition) {
        this.placeId = placeId;
        this.hmsPlaceId = hmsPlaceId;
        this.userRequestAudioEvent = userRequestAudioEvent;
        this.newSeekerPosition = newSeekerPosition;
    }


    /**
     * This constructor leaves placeId at its default of 0, so getPlaceId returns 0 for an event
     * built from only the string id, unless setPlaceId is called later.
     */
    public UserAudioChangeEvent(String hmsPlaceId, UserRequestAudioEvent userRequestAudioEvent, int newSeekerPosition) {
        this.hmsPlaceId = hmsPlaceId;
        this.userRequestAudioEvent = userRequestAudioEvent;
        this.newSeekerPosition = newSeekerPosition;
    }

    public String getHmsPlaceId() {
        return hmsPlaceId;
    }

    public int getNewSeekerPosition() {
        return newSeekerPosition;
    }

    public long getPlaceId() {
        return placeId;
    }

    public UserRequestAudioEvent getUserRequestAudioEvent() {
        return userRequestAudioEvent;
    }

    public void setHmsPlaceId(String hmsPlaceId) {
        this.hmsPlaceId = hmsPlaceId;
    }

    public void setNewSeekerPosition(int newSeekerPosition) {
        this.newSeekerPosition = newSeekerPosition;
    }

    public void setPlaceId(long placeId) {
        this.placeId = placeId;
    }

    public void setUserRequestAudioEvent(UserRequestAudioEvent userRequestAudioEvent) {
        this.userRequestAudioEvent = userRequestAudioEvent;
    }
}
