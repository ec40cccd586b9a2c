/*
 * Keeps, as an ObjectBox entity, five on/off flags for how a moment's detail screen looks, each
 * read and written through its own getter and setter, while the id ties an instance to its stored
 * row.
 */
package com.briverex.ticker.bean;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

/**
 * The look of a moment's detail screen. Only one row is kept (DetailSettingsRepository.findFirst);
 * fields must stay in step with DetailSettings_ and DetailSettingsCursor.
 */
@Entity
public class DetailSettings {
    /**
     * A boxed Long rather than a primitive, so settings not yet stored hold a null id instead of
     * 0.
     */
    @Id
    private Long id;

    private boolean animateBackground;

    private boolean autoRotatePicture;

    private boolean transparentOverlap;

    private boolean blurBackgroundPicture;

    private boolean oledMode;

    /**
     * Leaves the id null and every flag false, which is the state of settings that have never been
     * stored.
     */
    public DetailSettings() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public boolean isAnimateBackground() {
        return animateBackground;
    }

    public void setAnimateBackground(boolean animateBackground) {
        this.animateBackground = animateBackground;
    }

    public boolean isAutoRotatePicture() {
        return autoRotatePicture;
    }

    public void setAutoRotatePicture(boolean autoRotatePicture) {
        this.autoRotatePicture = autoRotatePicture;
    }

    public boolean isTransparentOverlap() {
        return transparentOverlap;
    }

    public void setTransparentOverlap(boolean transparentOverlap) {
        this.transparentOverlap = transparentOverlap;
    }

    public boolean isBlurBackgroundPicture() {
        return blurBackgroundPicture;
    }

    public void setBlurBackgroundPicture(boolean blurBackgroundPicture) {
        this.blurBackgroundPicture = blurBackgroundPicture;
    }

    public boolean isOledMode() {
        return oledMode;
    }

    public void setOledMode(boolean oledMode) {
        this.oledMode = oledMode;
    }
}
