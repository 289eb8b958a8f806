/*
 * Mutable holder for one tour summary: identifiers, a guide image, a position as latitude and
 * longitude doubles, popularity, a version and last-modified date, voucher settings, and
 * string-to-string maps for titles, introduction, size and sku. Every field has one plain getter
 * and setter with no validation or conversion, so values pass through exactly as the caller
 * supplies them.
 */
package se.draverex.historylib.rest.responses;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class LightTourResource {

    public Date getLastModified() {
        return lastModified;
    }

    public int getVersion() {
        return version;
    }

    /**
     * Until set, lastModified is null and version is 0. Their getters sit above these
     * declarations, which Java allows because field order does not affect access from methods.
     */
    private Date lastModified;
    private int version;

    private String guideImage;
    private String guideImageAwsId;
    private String guideImageExt;
    private String hmsCategoryId;

    private String hmsTourId;

    private Map<String, String> introduction = new HashMap<>();
    /**
     * Primitive doubles, so an unset position reads as 0.0, 0.0 rather than null. A caller cannot
     * tell a missing position from a real point at those coordinates.
     */
    private double latitude;
    private double longitude;

    /**
     * Plain int, so it is 0 when unset.
     */
    private int popularity;
    /**
     * These maps start empty, not null. Each getter returns the live map, so a caller's changes
     * show up in this object.
     */
    private Map<String, String> sizeInMB = new HashMap<>();
    /**
     * Declared as HashMap rather than Map, so setSku accepts only a HashMap or a subclass, and
     * getSku exposes HashMap's own methods.
     */
    private HashMap<String, String> sku = new HashMap<>();
    private Map<String, String> titles = new HashMap<>();

    /**
     * voucherEnabled defaults to false and voucherInfo to null. The class does not tie one to the
     * other, so either can be set without the other.
     */
    private boolean voucherEnabled;
    private String voucherInfo;

    public String getGuideImage() {
        return guideImage;
    }

    public String getGuideImageAwsId() {
        return guideImageAwsId;
    }

    public String getGuideImageExt() {
        return guideImageExt;
    }

    public String getHmsCategoryId() {
        return hmsCategoryId;
    }

    public String getHmsTourId() {
        return hmsTourId;
    }

    public Map<String, String> getIntroduction() {
        return introduction;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public int getPopularity() {
        return popularity;
    }

    public Map<String, String> getSizeInMB() {
        return sizeInMB;
    }

    public HashMap<String, String> getSku() {
        return sku;
    }

    public Map<String, String> getTitles() {
        return titles;
    }

    public String getVoucherInfo() {
        return voucherInfo;
    }

    public boolean isVoucherEnabled() {
        return voucherEnabled;
    }

    public void setGuideImage(String guideImage) {
        this.guideImage = guideImage;
    }

    public void setGuideImageAwsId(String guideImageAwsId) {
        this.guideImageAwsId = guideImageAwsId;
    }

    public void setGuideImageExt(String guideImageExt) {
        this.guideImageExt = guideImageExt;
    }

    public void setHmsCategoryId(String hmsCategoryId) {
        this.hmsCategoryId = hmsCategoryId;
    }

    public void setHmsTourId(String hmsTourId) {
        this.hmsTourId = hmsTourId;
    }

    public void setIntroduction(Map<String, String> introduction) {
        this.introduction = introduction;
    }

    public void setLastModified(Date lastModified) {
        this.lastModified = lastModified;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setPopularity(int popularity) {
        this.popularity = popularity;
    }

    public void setSizeInMB(Map<String, String> sizeInMB) {
        this.sizeInMB = sizeInMB;
    }

    public void setSku(HashMap<String, String> sku) {
        this.sku = sku;
    }

    public void setTitles(Map<String, String> titles) {
        this.titles = titles;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public void setVoucherEnabled(boolean voucherEnabled) {
        this.voucherEnabled = voucherEnabled;
    }

    public void setVoucherInfo(String voucherInfo) {
        this.voucherInfo = voucherInfo;
    }

}
