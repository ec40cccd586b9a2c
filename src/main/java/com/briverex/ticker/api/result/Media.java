/*
 * Describes one media item from the server together with client-side state: checked, stored
 * locally, local path and download progress. Only url, type and ratio feed equals and hashCode.
 * Changing the checked flag or the progress therefore leaves an item's place in a HashSet
 * unchanged. Changing url, type or ratio after insertion moves its hash, and the set can no longer
 * find it.
 */
package com.briverex.ticker.api.result;

import com.briverex.ticker.api.result.enums.MediaRatio;
import com.briverex.ticker.api.result.enums.MediaType;

import java.util.Objects;

/**
 * A media item; equality is decided by url, type and ratio.
 */
public class Media {

    /**
     * This field has package access, unlike the others, so classes in this package can read and
     * write it directly.
     */
    String url;
    private Boolean adRequired;
    private String coverUrl;
    private String description;
    private Boolean enable; //是否启用
    private MediaType type;
    private MediaRatio ratio;
    private String title;
    private Boolean premiumRequired;

    /**
     * Local UI and storage state that equals and hashCode ignore.
     */
    private boolean isChecked;
    private boolean isLocal;
    private String localPath;
    /**
     * 下载进度，默认为-1
     */
    private int downloadProgress = -1;

    public Boolean getAdRequired() {
        return adRequired;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public String getDescription() {
        return description;
    }

    public int getDownloadProgress() {
        return downloadProgress;
    }

    public Boolean getEnable() {
        return enable;
    }

    /**
     * Takes the text after the last slash: "media/clip.mp4" gives "clip.mp4". With no slash,
     * lastIndexOf returns -1, +1 gives 0, and the whole url comes back. A null url throws
     * NullPointerException.
     */
    public String getFileName() {
        return this.url.substring(this.url.lastIndexOf("/") + 1);
    }

    public String getLocalPath() {
        return localPath;
    }

    public Boolean getPremiumRequired() {
        return premiumRequired;
    }

    public MediaRatio getRatio() {
        return ratio;
    }

    public String getTitle() {
        return title;
    }

    public MediaType getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public boolean isLocal() {
        return isLocal;
    }

    /**
     * The same flag as isLocal, under the property name Kotlin callers use (media.local).
     */
    public boolean getLocal() {
        return isLocal;
    }

    public void setAdRequired(Boolean adRequired) {
        this.adRequired = adRequired;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDownloadProgress(int downloadProgress) {
        this.downloadProgress = downloadProgress;
    }

    public void setEnable(Boolean enable) {
        this.enable = enable;
    }

    public void setLocal(boolean local) {
        isLocal = local;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public void setPremiumRequired(Boolean premiumRequired) {
        this.premiumRequired = premiumRequired;
    }

    public void setRatio(MediaRatio ratio) {
        this.ratio = ratio;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(MediaType type) {
        this.type = type;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The getClass comparison means an instance of a subclass never equals a plain Media.
        if (o == null || getClass() != o.getClass()) return false;
        Media media = (Media) o;
        return Objects.equals(url, media.url) &&
                type == media.type &&
                ratio == media.ratio;
    }

    @Override
    public int hashCode() {
        // Hashes exactly the three fields that equals compares, so equal items always share a
        // hash.
        return Objects.hash(url, type, ratio);
    }
}
