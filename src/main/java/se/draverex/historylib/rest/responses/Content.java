package se.draverex.historylib.rest.responses;

/**
 * One downloadable file of a tour, keyed by its hmsContentId in TourResponse.contentMap.
 */
public class Content {
    private String hmsContentId;
    private String name;
    /**
     * The MIME type, e.g. image/jpeg or audio/mp4.
     */
    private String contentType;
    /**
     * The name of a ContentTypeGroup constant, e.g. SOUND or JAVASCRIPT.
     */
    private String contentTypeGroup;
    private String ext;
    /**
     * Size in bytes.
     */
    private long length;
    /**
     * Path of the file on the CDN.
     */
    private String amazonFileId;

    public String getAmazonFileId() {
        return amazonFileId;
    }

    public String getContentType() {
        return contentType;
    }

    public String getContentTypeGroup() {
        return contentTypeGroup;
    }

    public String getExt() {
        return ext;
    }

    public String getHmsContentId() {
        return hmsContentId;
    }

    public long getLength() {
        return length;
    }

    public String getName() {
        return name;
    }
}
