/*
 * Mutable holder for one place on a tour: its position, map icon settings, activation area colors
 * and shape, sound and effect options, per-key text maps, quiz levels and a set of flags. The
 * position is kept twice: latitude and longitude as strings, and a transient Location that nothing
 * in this class derives from them, so code that needs a Location must set it itself. Every field
 * has one getter and one setter that store or return the value with no validation.
 */
package se.draverex.historylib.rest.responses;

import android.location.Location;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PlaceResponse {
    private String activationAreaColor;
    private String activationAreaBorderColor;
    private String audioPlayer;

    /**
     * A separate string from hmsPlaceId. Neither id is derived from or checked against the other
     * here.
     */
    private String eitherHmsPlaceId;
    private int fadeSfxVolume;
    /**
     * gpsPolygon, polyCoords (one unparsed string) and radius are stored independently. Nothing
     * here checks that coordinates exist when the flag is true, or that radius is positive.
     */
    private boolean gpsPolygon;
    private boolean gpsSFXrepeat;
    private boolean gpsVolumeFade;
    private String hmsPlaceId;
    /**
     * Latitude and longitude stay as unparsed strings. A caller that needs numbers must parse them
     * and handle null or malformed text itself.
     */
    private String latitude;
    // transient: not sent by the server, and Gson must not reflect into android.location.Location.
    private transient Location location;
    private String longitude;

    /**
     * Map icon settings come in groups for active, next and visited states. Active and next each
     * have a color and a content id, while visited has only a content id.
     */
    private String mapicon;
    private String mapiconActiveColor;
    private String mapiconActiveContentId;

    private String mapiconNextColor;
    private String mapiconNextContentId;
    private String mapiconVisitedContentId;
    /**
     * numpadId is a String, but qrid is an int, so an unset qrid reads as 0 rather than null.
     */
    private String numpadId;
    /**
     * These ints read 0 when unset, so an unset value cannot be told apart from a real zero.
     */
    private int ordernumber;
    private int parentId;
    private int placeTypeId;

    private String polyCoords;
    private int qrid;
    private int radius;

    /**
     * sfxFade and fadeSfxVolume are independent ints. The class neither relates them nor bounds
     * their range.
     */
    private int sfxFade;

    /**
     * Every map and the list below start empty, not null. Their getters return the live instances,
     * and setters replace them with the caller's own objects.
     */
    private Map<String, String> attributes = new HashMap<>();
    private Map<String, String> htmlContent = new HashMap<>();
    private Map<String, String> title = new HashMap<>();
    /**
     * Held apart from htmlContent. Setting one does not update the other, so a caller that changes
     * the HTML must refresh this rendered form itself.
     */
    private Map<String, String> renderedHtmlContent = new HashMap<>();
    private Map<String, String> sound = new HashMap<>();
    /**
     * A plain string-to-string map, unlike the typed LevelQuestionResponse.quizQuestion objects
     * held inside placeQuizLevel. The two are not linked.
     */
    private Map<String, String> quizQuestion = new HashMap<>();
    private Map<String, String> sfx = new HashMap<>();
    /**
     * Declared as ArrayList rather than List, so setOpenAfterList accepts only an ArrayList or a
     * subclass.
     */
    private ArrayList<String> openAfterList = new ArrayList<>();
    /**
     * Each key maps to a list of LevelQuestionResponse, and each entry carries its own level name
     * and color. Keys and those names are not checked against each other.
     */
    private Map<String, List<LevelQuestionResponse>> placeQuizLevel = new HashMap<>();

    /**
     * Plain int, so it reads 0 when unset.
     */
    private int compPoints;
    private boolean autoPlay;
    private boolean dominant;
    /**
     * The field is named isInfoPoint, while its accessors are isInfoPoint() and setInfoPoint(). A
     * field-based mapper such as Gson uses the key isInfoPoint, but a bean-style tool sees a
     * property named infoPoint.
     */
    private boolean isInfoPoint;
    private boolean placeWithoutHTMLContent;
    private boolean remoteControlOnly;

    public String getActivationAreaBorderColor() {
        return activationAreaBorderColor;
    }

    public String getActivationAreaColor() {
        return activationAreaColor;
    }

    public Map<String, String> getAttributes() {
        return attributes;
    }

    public String getAudioPlayer() {
        return audioPlayer;
    }

    public int getCompPoints() {
        return compPoints;
    }

    public String getEitherHmsPlaceId() {
        return eitherHmsPlaceId;
    }

    public int getFadeSfxVolume() {
        return fadeSfxVolume;
    }

    public String getHmsPlaceId() {
        return hmsPlaceId;
    }

    public Map<String, String> getHtmlContent() {
        return htmlContent;
    }

    public String getLatitude() {
        return latitude;
    }

    /**
     * Returns null until setLocation runs, because no code here builds a Location from latitude
     * and longitude.
     */
    public Location getLocation() {
        return location;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getMapicon() {
        return mapicon;
    }

    public String getMapiconActiveColor() {
        return mapiconActiveColor;
    }

    public String getMapiconActiveContentId() {
        return mapiconActiveContentId;
    }

    public String getMapiconNextColor() {
        return mapiconNextColor;
    }

    public String getMapiconNextContentId() {
        return mapiconNextContentId;
    }

    public String getMapiconVisitedContentId() {
        return mapiconVisitedContentId;
    }

    public String getNumpadId() {
        return numpadId;
    }

    public ArrayList<String> getOpenAfterList() {
        return openAfterList;
    }

    public int getOrdernumber() {
        return ordernumber;
    }

    public int getParentId() {
        return parentId;
    }

    public Map<String, List<LevelQuestionResponse>> getPlaceQuizLevel() {
        return placeQuizLevel;
    }

    public int getPlaceTypeId() {
        return placeTypeId;
    }

    public String getPolyCoords() {
        return polyCoords;
    }

    public int getQrid() {
        return qrid;
    }

    public Map<String, String> getQuizQuestion() {
        return quizQuestion;
    }

    public int getRadius() {
        return radius;
    }

    public Map<String, String> getRenderedHtmlContent() {
        return renderedHtmlContent;
    }

    public Map<String, String> getSfx() {
        return sfx;
    }

    public int getSfxFade() {
        return sfxFade;
    }

    public Map<String, String> getSound() {
        return sound;
    }

    public Map<String, String> getTitle() {
        return title;
    }

    public boolean isAutoPlay() {
        return autoPlay;
    }

    public boolean isDominant() {
        return dominant;
    }

    public boolean isGpsPolygon() {
        return gpsPolygon;
    }

    public boolean isGpsSFXrepeat() {
        return gpsSFXrepeat;
    }

    public boolean isGpsVolumeFade() {
        return gpsVolumeFade;
    }

    public boolean isInfoPoint() {
        return isInfoPoint;
    }

    public boolean isPlaceWithoutHTMLContent() {
        return placeWithoutHTMLContent;
    }

    public boolean isRemoteControlOnly() {
        return remoteControlOnly;
    }

    public void setActivationAreaBorderColor(String activationAreaBorderColor) {
        this.activationAreaBorderColor = activationAreaBorderColor;
    }

    public void setActivationAreaColor(String activationAreaColor) {
        this.activationAreaColor = activationAreaColor;
    }

    public void setAttributes(Map<String, String> attributes) {
        this.attributes = attributes;
    }

    public void setAudioPlayer(String audioPlayer) {
        this.audioPlayer = audioPlayer;
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    public void setCompPoints(int compPoints) {
        this.compPoints = compPoints;
    }

    public void setDominant(boolean dominant) {
        this.dominant = dominant;
    }

    public void setEitherHmsPlaceId(String eitherHmsPlaceId) {
        this.eitherHmsPlaceId = eitherHmsPlaceId;
    }

    public void setFadeSfxVolume(int fadeSfxVolume) {
        this.fadeSfxVolume = fadeSfxVolume;
    }

    public void setGpsPolygon(boolean gpsPolygon) {
        this.gpsPolygon = gpsPolygon;
    }

    public void setGpsSFXrepeat(boolean gpsSFXrepeat) {
        this.gpsSFXrepeat = gpsSFXrepeat;
    }

    public void setGpsVolumeFade(boolean gpsVolumeFade) {
        this.gpsVolumeFade = gpsVolumeFade;
    }

    public void setHmsPlaceId(String hmsPlaceId) {
        this.hmsPlaceId = hmsPlaceId;
    }

    public void setHtmlContent(Map<String, String> htmlContent) {
        this.htmlContent = htmlContent;
    }

    /**
     * No this. prefix is needed, because the parameter name infoPoint differs from the field name
     * isInfoPoint.
     */
    public void setInfoPoint(boolean infoPoint) {
        isInfoPoint = infoPoint;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    /**
     * The only way location gets a value. Because the field is transient, an object rebuilt from
     * serialized form starts with location null and needs this call again.
     */
    public void setLocation(Location location) {
        this.location = location;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setMapicon(String mapicon) {
        this.mapicon = mapicon;
    }

    public void setMapiconActiveColor(String mapiconActiveColor) {
        this.mapiconActiveColor = mapiconActiveColor;
    }

    public void setMapiconActiveContentId(String mapiconActiveContentId) {
        this.mapiconActiveContentId = mapiconActiveContentId;
    }

    public void setMapiconNextColor(String mapiconNextColor) {
        this.mapiconNextColor = mapiconNextColor;
    }

    public void setMapiconNextContentId(String mapiconNextContentId) {
        this.mapiconNextContentId = mapiconNextContentId;
    }

    public void setMapiconVisitedContentId(String mapiconVisitedContentId) {
        this.mapiconVisitedContentId = mapiconVisitedContentId;
    }

    public void setNumpadId(String numpadId) {
        this.numpadId = numpadId;
    }

    public void setOpenAfterList(ArrayList<String> openAfterList) {
        this.openAfterList = openAfterList;
    }

    public void setOrdernumber(int ordernumber) {
        this.ordernumber = ordernumber;
    }

    public void setParentId(int parentId) {
        this.parentId = parentId;
    }

    public void setPlaceQuizLevel(Map<String, List<LevelQuestionResponse>> placeQuizLevel) {
        this.placeQuizLevel = placeQuizLevel;
    }

    public void setPlaceTypeId(int placeTypeId) {
        this.placeTypeId = placeTypeId;
    }

    public void setPlaceWithoutHTMLContent(boolean placeWithoutHTMLContent) {
        this.placeWithoutHTMLContent = placeWithoutHTMLContent;
    }

    public void setPolyCoords(String polyCoords) {
        this.polyCoords = polyCoords;
    }

    public void setQrid(int qrid) {
        this.qrid = qrid;
    }

    public void setQuizQuestion(Map<String, String> quizQuestion) {
        this.quizQuestion = quizQuestion;
    }

    public void setRadius(int radius) {
        this.radius = radius;
    }

    public void setRemoteControlOnly(boolean remoteControlOnly) {
        this.remoteControlOnly = remoteControlOnly;
    }

    public void setRenderedHtmlContent(Map<String, String> renderedHtmlContent) {
        this.renderedHtmlContent = renderedHtmlContent;
    }

    public void setSfx(Map<String, String> sfx) {
        this.sfx = sfx;
    }

    public void setSfxFade(int sfxFade) {
        this.sfxFade = sfxFade;
    }

    public void setSound(Map<String, String> sound) {
        this.sound = sound;
    }

    public void setTitle(Map<String, String> title) {
        this.title = title;
    }

}
