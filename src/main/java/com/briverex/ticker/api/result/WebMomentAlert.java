/*
 * Serializable holder tying an alert text and a Joda Duration to a moment by that moment's uuid.
 */
package com.briverex.ticker.api.result;

import org.joda.time.Duration;

import java.io.Serializable;

public class WebMomentAlert implements Serializable {
    /**
     * Serialization identity is per class, so this number being the same as WebMoment's has no
     * effect between the two classes.
     */
    private static final long serialVersionUID = 7805311085531841782L;
    /**
     * content and momentUuid start as empty strings, while duration stays null until setDuration
     * is called.
     */
    private String content = "";
    private String momentUuid = "";
    private Duration duration;

    public String getContent() {
        return content;
    }

    public Duration getDuration() {
        return duration;
    }

    public String getMomentUuid() {
        return momentUuid;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setDuration(Duration duration) {
        this.duration = duration;
    }

    public void setMomentUuid(String momentUuid) {
        this.momentUuid = momentUuid;
    }
}
