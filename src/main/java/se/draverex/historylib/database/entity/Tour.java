/*
 * Maps one tour row of the Room table "tours" onto a plain bean that has a getter and setter per
 * column and nothing else, so a Room DAO fills and reads these fields. Several Java names differ
 * from their stored column names through @ColumnInfo, while fields without that annotation are
 * stored under their own field names. TourAttribute rows refer to a tour by its id and are removed
 * with it.
 */
package se.draverex.historylib.database.entity;

import java.util.Comparator;
import java.util.Date;

import se.draverex.historylib.enums.TourStatus;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "tours")
public class Tour implements Comparator<Tour>{

    /**
     * Stored as "compawardretrievalpwd", so SQL queries must use that column name, not
     * compPassword; the same holds for geoHuntingIcon, rewardCollect, useGeoHunting and soundId
     * below.
     */
    @ColumnInfo(name = "compawardretrievalpwd")
    private String compPassword;

    @ColumnInfo(name = "compsymboliconfile")
    private String geoHuntingIcon;

    private String hmsCategoryId;

    @ColumnInfo(name = "hms_tour_id")
    private String hmsTourId;

    @ColumnInfo(name = "html_content")
    private String htmlContent;

    /**
     * With autoGenerate, Room treats an id of 0 as unset on insert and lets SQLite assign the next
     * rowid. A tour built with the default 0 therefore gets a fresh id, while a nonzero id is
     * written as given and can collide with an existing row.
     */
    @ColumnInfo(name = "id")
    @PrimaryKey(autoGenerate = true)
    private long id;

    /**
     * Primitive fields such as this double, the map coordinates, zoom level, popularity and the
     * two booleans become NOT NULL columns in Room, and they read as 0, 0.0 or false when never
     * set.
     */
    @ColumnInfo(name = "initial_camera_bearing")
    private double initialCameraBearing;

    @ColumnInfo(name = "language")
    private String language;

    /**
     * Room cannot store java.util.Date directly, so this column is written through a type
     * converter that the database declaring this entity must supply; unlike the primitive columns,
     * it may be null.
     */
    @ColumnInfo(name = "last_modified")
    private Date lastModifiedDate;

    private double latitude;

    private double longitude;

    private int mapZoomLevel;

    /**
     * The mapicon fields come in four pairs of a colour and a content id: base, active, next and
     * visited. All of them are free strings, and nothing in this class checks their format.
     */
    private String mapiconActiveColor;

    private String mapiconActiveContentId;

    private String mapiconColor;

    private String mapiconContentId;

    private String mapiconNextColor;

    private String mapiconNextContentId;

    private String mapiconVisitedColor;

    private String mapiconVisitedContentId;

    private String outroHtmlContent;

    private int popularity;

    private String quizShareInstructions;

    private String quizStandingHtml;

    @ColumnInfo(name = "compawardretrieval")
    private String rewardCollect;

    @ColumnInfo(name = "sound")
    private String soundId;

    @ColumnInfo(name = "subtitle")
    private String subtitle;

    @ColumnInfo(name = "title")
    private String title;

    @ColumnInfo(name = "tour_status")
    private TourStatus tourStatus;

    @ColumnInfo(name = "track_path")
    private String trackPath;

    /**
     * Stored under "competitionenabled"; Room keeps a boolean as an INTEGER 0 or 1.
     */
    @ColumnInfo(name = "competitionenabled")
    private boolean useGeoHunting;

    @ColumnInfo(name = "voucher_enabled")
    private boolean voucherEnabled;

    public String getCompPassword() {
        return compPassword;
    }

    public String getGeoHuntingIcon() {
        return geoHuntingIcon;
    }

    public String getHmsCategoryId() {
        return hmsCategoryId;
    }

    public String getHmsTourId() {
        return hmsTourId;
    }

    public String getHtmlContent() {
        return htmlContent;
    }

    /**
     * Returns 0 on a new object until the caller copies the generated id in with setId, for
     * example from the long rowid that a Room insert method returns; the insert itself does not
     * write the id back into this field.
     */
    public long getId() {
        return id;
    }

    public double getInitialCameraBearing() {
        return initialCameraBearing;
    }

    public String getLanguage() {
        return language;
    }

    public Date getLastModifiedDate() {
        return lastModifiedDate;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public int getMapZoomLevel() {
        return mapZoomLevel;
    }

    public String getMapiconActiveColor() {
        return mapiconActiveColor;
    }

    public String getMapiconActiveContentId() {
        return mapiconActiveContentId;
    }

    public String getMapiconColor() {
        return mapiconColor;
    }

    public String getMapiconContentId() {
        return mapiconContentId;
    }

    public String getMapiconNextColor() {
        return mapiconNextColor;
    }

    public String getMapiconNextContentId() {
        return mapiconNextContentId;
    }

    public String getMapiconVisitedColor() {
        return mapiconVisitedColor;
    }

    public String getMapiconVisitedContentId() {
        return mapiconVisitedContentId;
    }

    public String getOutroHtmlContent() {
        return outroHtmlContent;
    }

    public int getPopularity() {
        return popularity;
    }

    public String getQuizShareInstructions() {
        return quizShareInstructions;
    }

    public String getQuizStandingHtml() {
        return quizStandingHtml;
    }

    public String getRewardCollect() {
        return rewardCollect;
    }

    public String getSoundId() {
        return soundId;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getTitle() {
        return title;
    }

    public TourStatus getTourStatus() {
        return tourStatus;
    }

    public String getTrackPath() {
        return trackPath;
    }

    public boolean isUseGeoHunting() {
        return useGeoHunting;
    }

    public boolean isVoucherEnabled() {
        return voucherEnabled;
    }

    public void setCompPassword(String compPassword) {
        this.compPassword = compPassword;
    }

    public void setGeoHuntingIcon(String geoHuntingIcon) {
        this.geoHuntingIcon = geoHuntingIcon;
    }

    public void setHmsCategoryId(String hmsCategoryId) {
        this.hmsCategoryId = hmsCategoryId;
    }

    public void setHmsTourId(String hmsTourId) {
        this.hmsTourId = hmsTourId;
    }

    public void setHtmlContent(String htmlContent) {
        this.htmlContent = htmlContent;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setInitialCameraBearing(double initialCameraBearing) {
        this.initialCameraBearing = initialCameraBearing;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setLastModifiedDate(Date lastModifiedDate) {
        this.lastModifiedDate = lastModifiedDate;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setMapZoomLevel(int mapZoomLevel) {
        this.mapZoomLevel = mapZoomLevel;
    }

    public void setMapiconActiveColor(String mapiconActiveColor) {
        this.mapiconActiveColor = mapiconActiveColor;
    }

    public void setMapiconActiveContentId(String mapiconActiveContentId) {
        this.mapiconActiveContentId = mapiconActiveContentId;
    }

    public void setMapiconColor(String mapiconColor) {
        this.mapiconColor = mapiconColor;
    }

    public void setMapiconContentId(String mapiconContentId) {
        this.mapiconContentId = mapiconContentId;
    }

    public void setMapiconNextColor(String mapiconNextColor) {
        this.mapiconNextColor = mapiconNextColor;
    }

    public void setMapiconNextContentId(String mapiconNextContentId) {
        this.mapiconNextContentId = mapiconNextContentId;
    }

    public void setMapiconVisitedColor(String mapiconVisitedColor) {
        this.mapiconVisitedColor = mapiconVisitedColor;
    }

    public void setMapiconVisitedContentId(String mapiconVisitedContentId) {
        this.mapiconVisitedContentId = mapiconVisitedContentId;
    }

    public void setOutroHtmlContent(String outroHtmlContent) {
        this.outroHtmlContent = outroHtmlContent;
    }

    public void setPopularity(int popularity) {
        this.popularity = popularity;
    }

    public void setQuizShareInstructions(String quizShareInstructions) {
        this.quizShareInstructions = quizShareInstructions;
    }

    public void setQuizStandingHtml(String quizStandingHtml) {
        this.quizStandingHtml = quizStandingHtml;
    }

    public void setRewardCollect(String rewardCollect) {
        this.rewardCollect = rewardCollect;
    }

    public void setSoundId(String soundId) {
        this.soundId = soundId;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTourStatus(TourStatus tourStatus) {
        this.tourStatus = tourStatus;
    }

    public void setTrackPath(String trackPath) {
        this.trackPath = trackPath;
    }

    public void setUseGeoHunting(boolean useGeoHunting) {
        this.useGeoHunting = useGeoHunting;
    }

    public void setVoucherEnabled(boolean voucherEnabled) {
        this.voucherEnabled = voucherEnabled;
    }

    @Override
    public int compare(Tour o1, Tour o2) {
        return 0;
    }
}
