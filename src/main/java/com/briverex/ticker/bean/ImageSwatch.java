/*
 * Stores one image string with three int colour values as an ObjectBox entity.
 */
package com.briverex.ticker.bean;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;
import io.objectbox.annotation.Unique;

@Entity
public class ImageSwatch {
    /**
     * Not assignable: a null id on put makes the store assign one.
     */
    @Id
    private Long id;

    /**
     * Unique: a put of a second swatch whose image is already stored is rejected by the store, so
     * an existing swatch must be changed through its own id.
     */
    @Unique
    private String image;

    private int primaryTextColor;

    private int secondaryTextColor;

    private int backgroundColor;

    public int getBackgroundColor() {
        return backgroundColor;
    }

    public Long getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public int getPrimaryTextColor() {
        return primaryTextColor;
    }

    public int getSecondaryTextColor() {
        return secondaryTextColor;
    }

    public void setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setPrimaryTextColor(int primaryTextColor) {
        this.primaryTextColor = primaryTextColor;
    }

    public void setSecondaryTextColor(int secondaryTextColor) {
        this.secondaryTextColor = secondaryTextColor;
    }
}
