/*
 * Mutable holder for one category: two image identifiers, a color string, app and category ids,
 * and title and ingress texts kept as string-to-string maps. Every field has one plain getter and
 * setter with no checks or conversions, so any value the caller passes, null included, is stored
 * as is.
 */
package se.draverex.historylib.rest.responses;

import java.util.HashMap;
import java.util.Map;

public class CategoryResponse {
    private String categoryImageAwsId;
    private String categoryImageId;
    private String color;
    private String hmsAppId;
    private String hmsCategoryId;
    /**
     * Ingress and title start as empty maps, not null. Their getters return the live maps, so a
     * caller's writes land in this object, while a setter swaps in the caller's own map instance.
     */
    private Map<String, String> ingress = new HashMap<>();
    private Map<String, String> title = new HashMap<>();

    public String getCategoryImageAwsId() {
        return categoryImageAwsId;
    }

    public String getCategoryImageId() {
        return categoryImageId;
    }

    public String getColor() {
        return color;
    }

    public String getHmsAppId() {
        return hmsAppId;
    }

    public String getHmsCategoryId() {
        return hmsCategoryId;
    }

    public Map<String, String> getIngress() {
        return ingress;
    }

    public Map<String, String> getTitle() {
        return title;
    }

    public void setCategoryImageAwsId(String categoryImageAwsId) {
        this.categoryImageAwsId = categoryImageAwsId;
    }

    public void setCategoryImageId(String categoryImageId) {
        this.categoryImageId = categoryImageId;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setHmsAppId(String hmsAppId) {
        this.hmsAppId = hmsAppId;
    }

    public void setHmsCategoryId(String hmsCategoryId) {
        this.hmsCategoryId = hmsCategoryId;
    }

    public void setIngress(Map<String, String> ingress) {
        this.ingress = ingress;
    }

    public void setTitle(Map<String, String> title) {
        this.title = title;
    }
}
