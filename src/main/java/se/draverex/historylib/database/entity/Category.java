/*
 * Room entity for the `categories` table. It is a plain holder whose getters and setters Room uses
 * to read and write each column.
 */
package se.draverex.historylib.database.entity;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "categories")
public class Category {

    /**
     * Because of autoGenerate, inserting a category whose id is 0 lets SQLite assign the next
     * rowid.
     */
    @PrimaryKey(autoGenerate = true)
    private long id;
    private String title;
    private String ingress;
    private String color;
    private String hmsAppId;
    private String hmsCategoryId;
    private String categoryImageHmsId;

    /**
     * Room builds an instance through this no-argument constructor and then fills it through the
     * setters.
     */
    public Category() {
    }

    // ---------------------------------------------------------------------------------------------
    //  Getter

    public String getCategoryImageHmsId() {
        return categoryImageHmsId;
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

    public long getId() {
        return id;
    }

    public String getIngress() {
        return ingress;
    }

    public String getTitle() {
        return title;
    }

    // ---------------------------------------------------------------------------------------------
    //  Setter

    public void setCategoryImageHmsId(String categoryImageHmsId) {
        this.categoryImageHmsId = categoryImageHmsId;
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

    public void setId(long id) {
        this.id = id;
    }

    public void setIngress(String ingress) {
        this.ingress = ingress;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
