/*
 * Mutable holder for one article: an HTML body, an ingress text, a link, a title, and a header
 * image kept as a string-keyed map of arbitrary values.
 */
package se.draverex.historylib.rest.responses;

import java.util.HashMap;
import java.util.Map;

public class ArticleResponse {
    private String htmlContent;
    /**
     * Starts as an empty map, not null. getHeaderImage returns this same map, so entries a caller
     * puts into it change this object. Values are typed Object, so readers must cast them to the
     * type they expect.
     */
    private Map<String, Object> headerImage = new HashMap<>();
    private String ingress;
    private String link;
    private String title;

    public Map<String, Object> getHeaderImage() {
        return headerImage;
    }

    public String getHtmlContent() {
        return htmlContent;
    }

    public String getIngress() {
        return ingress;
    }

    public String getLink() {
        return link;
    }

    public String getTitle() {
        return title;
    }

    public void setHeaderImage(Map<String, Object> headerImage) {
        this.headerImage = headerImage;
    }

    public void setHtmlContent(String htmlContent) {
        this.htmlContent = htmlContent;
    }

    public void setIngress(String ingress) {
        this.ingress = ingress;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
