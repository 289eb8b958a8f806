/*
 * Room entity for the `places` table, where each row belongs to a tour through the indexed tourId
 * foreign key. Fields without @ColumnInfo are stored under a column named after the field. It
 * holds the place's position and activation radius, its content, and its map-icon, audio and SFX
 * settings. The constructor starts openAfterList empty. found is marked @Ignore and lives only in
 * memory.
 */
package se.draverex.historylib.database.entity;

import java.util.ArrayList;

import se.draverex.historylib.enums.PlaceType;

import androidx.room.Entity;
import androidx.room.Index;
import androidx.room.ForeignKey;
import androidx.room.ColumnInfo;
import androidx.room.PrimaryKey;
import androidx.room.Ignore;

/**
 * The tourId index lets lookups by tour, and the foreign-key check when a tour row is deleted,
 * avoid scanning the whole table. The onDelete action constant decides what happens to a tour's
 * places when that tour row is deleted.
 */
@Entity(tableName = "places",
        indices = {@Index("tourId")},
        foreignKeys = @ForeignKey(entity = Tour.class,
                parentColumns = "id",
                childColumns = "tourId",
                onDelete = 5))
public class Place {
    // Because of autoGenerate, inserting a place whose id is 0 lets SQLite assign a new rowid.
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id")
    private long id;
    // With foreign keys enforced, this must equal the id of an existing row in tours when the
    // place is inserted or updated.
    @ColumnInfo(name = "tourId")
    private long tourId;
    @ColumnInfo(name = "title")
    private String title;
    @ColumnInfo(name = "latitude")
    private double latitude;
    @ColumnInfo(name = "longitude")
    private double longitude;
    @ColumnInfo(name = "radius")
    private int radius;
    @ColumnInfo(name = "sound")
    private String sound;
    @ColumnInfo(name = "htmlcontent")
    private String htmlContent;
    @ColumnInfo(name = "ordernumber")
    private int orderNumber;
    @ColumnInfo(name = "mapicon_id")
    private String mapIconId;
    @ColumnInfo(name = "qrid")
    private int qrId;
    // Holds a PlaceType value under the place_type_id column, not a number.
    @ColumnInfo(name = "place_type_id")
    private PlaceType placeTypeId;
    @ColumnInfo(name = "isinfoplace")
    private boolean isInfoPlace;
    // With no @ColumnInfo, the column is named presentationNumber after the field.
    private int presentationNumber;
    @ColumnInfo(name = "autoplay")
    private boolean autoPlay;
    @ColumnInfo(name = "numpadId")
    private String numpadId;
    @ColumnInfo(name = "comppoints")
    private int compPoints;
    // Room can persist this ArrayList only through a registered TypeConverter, since SQLite has no
    // list column type.
    private ArrayList<String> openAfterList;
    @ColumnInfo(name = "hmsPlaceId")
    private String hmsPlaceId;
    // Not annotated, so it is stored in a column named eitherHmsPlaceId, separate from hmsPlaceId.
    private String eitherHmsPlaceId;

    //  --- Activation area ---
    private boolean gpsPolygon;
    // Stored as a single string exactly as set, with no parsing or checking here.
    private String polyCoords;
    private String activationAreaColor;
    private String activationAreaBorderColor;

    //  --- Map icon ---
    private String mapiconNextContentId;
    private String mapiconNextColor;
    private String mapiconActiveContentId;
    private String mapiconActiveColor;
    private String mapiconVisitedContentId;

    //  --- Media ---
    private boolean dominant;

    //  --- Audio player ---
    private String audioPlayerMode;

    //  --- SFX ---
    private String sfxAudio;
    private int fadeSfxVolume;
    private boolean sfxVolumeFade;
    private boolean sfxRepeat;
    private int sfxFade;

    //  --- Misc ---
    private boolean isPlaceWithoutHTMLContent;
    private String quizQuestionHtml;
    private boolean remoteControlOnly;

    //  --- Other ---
    @Ignore
    private boolean found;

    // Starts openAfterList as an empty list so that a freshly built place never returns null from
    // getOpenAfterList, unless setOpenAfterList later passes null.
    public Place() {
        openAfterList = new ArrayList<>();
    }

    // ---------------------------------------------------------------------------------------------
    //  Getter

    public String getActivationAreaBorderColor() {
        return activationAreaBorderColor;
    }

    public String getActivationAreaColor() {
        return activationAreaColor;
    }

    public String getAudioPlayerMode() {
        return audioPlayerMode;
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

    public String getHtmlContent() {
        return htmlContent;
    }

    public long getId() {
        return id;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getMapIconId() {
        return mapIconId;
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

    // Returns the entity's own list, not a copy, so changes a caller makes to it change this
    // place.
    public ArrayList<String> getOpenAfterList() {
        return openAfterList;
    }

    public int getOrderNumber() {
        return orderNumber;
    }

    public PlaceType getPlaceTypeId() {
        return placeTypeId;
    }

    public String getPolyCoords() {
        return polyCoords;
    }

    public int getPresentationNumber() {
        return presentationNumber;
    }

    public int getQrId() {
        return qrId;
    }

    public String getQuizQuestionHtml() {
        return quizQuestionHtml;
    }

    public int getRadius() {
        return radius;
    }

    public String getSfxAudio() {
        return sfxAudio;
    }

    public int getSfxFade() {
        return sfxFade;
    }

    public String getSound() {
        return sound;
    }

    public String getTitle() {
        return title;
    }

    public long getTourId() {
        return tourId;
    }

    public boolean isAutoPlay() {
        return autoPlay;
    }

    public boolean isDominant() {
        return dominant;
    }

    // found is @Ignore, so it is not saved. A Place read from the database always starts with
    // found false.
    public boolean isFound() {
        return found;
    }

    public boolean isGpsPolygon() {
        return gpsPolygon;
    }

    public boolean isInfoPlace() {
        return isInfoPlace;
    }

    // The accessors for the isPlaceWithoutHTMLContent and isInfoPlace fields drop the field's
    // leading is, as in setPlaceWithoutHTMLContent and setInfoPlace.
    public boolean isPlaceWithoutHTMLContent() {
        return isPlaceWithoutHTMLContent;
    }

    public boolean isRemoteControlOnly() {
        return remoteControlOnly;
    }

    public boolean isSfxRepeat() {
        return sfxRepeat;
    }

    public boolean isSfxVolumeFade() {
        return sfxVolumeFade;
    }

    // ---------------------------------------------------------------------------------------------
    //  Setter

    public void setActivationAreaBorderColor(String activationAreaBorderColor) {
        this.activationAreaBorderColor = activationAreaBorderColor;
    }

    public void setActivationAreaColor(String activationAreaColor) {
        this.activationAreaColor = activationAreaColor;
    }

    public void setAudioPlayerMode(String audioPlayerMode) {
        this.audioPlayerMode = audioPlayerMode;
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

    public void setFound(boolean found) {
        this.found = found;
    }

    public void setGpsPolygon(boolean gpsPolygon) {
        this.gpsPolygon = gpsPolygon;
    }

    public void setHmsPlaceId(String hmsPlaceId) {
        this.hmsPlaceId = hmsPlaceId;
    }

    public void setHtmlContent(String htmlContent) {
        this.htmlContent = htmlContent;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setInfoPlace(boolean infoPlace) {
        isInfoPlace = infoPlace;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setMapIconId(String mapIconId) {
        this.mapIconId = mapIconId;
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

    // Keeps the given list reference as is, including null.
    public void setOpenAfterList(ArrayList<String> openAfterList) {
        this.openAfterList = openAfterList;
    }

    public void setOrderNumber(int orderNumber) {
        this.orderNumber = orderNumber;
    }

    public void setPlaceTypeId(PlaceType placeTypeId) {
        this.placeTypeId = placeTypeId;
    }

    public void setPlaceWithoutHTMLContent(boolean placeWithoutHTMLContent) {
        isPlaceWithoutHTMLContent = placeWithoutHTMLContent;
    }

    public void setPolyCoords(String polyCoords) {
        this.polyCoords = polyCoords;
    }

    public void setPresentationNumber(int presentationNumber) {
        this.presentationNumber = presentationNumber;
    }

    public void setQrId(int qrId) {
        this.qrId = qrId;
    }

    public void setQuizQuestionHtml(String quizQuestionHtml) {
        this.quizQuestionHtml = quizQuestionHtml;
    }

    public void setRadius(int radius) {
        this.radius = radius;
    }

    public void setRemoteControlOnly(boolean remoteControlOnly) {
        this.remoteControlOnly = remoteControlOnly;
    }

    public void setSfxAudio(String sfxAudio) {
        this.sfxAudio = sfxAudio;
    }

    public void setSfxFade(int sfxFade) {
        this.sfxFade = sfxFade;
    }

    public void setSfxRepeat(boolean sfxRepeat) {
        this.sfxRepeat = sfxRepeat;
    }

    public void setSfxVolumeFade(boolean sfxVolumeFade) {
        this.sfxVolumeFade = sfxVolumeFade;
    }

    public void setSound(String sound) {
        this.sound = sound;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTourId(long tourId) {
        this.tourId = tourId;
    }
}
