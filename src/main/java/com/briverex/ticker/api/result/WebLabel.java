/*
 * Carries a named label with its owner's user id, creation, update and deletion timestamps, and
 * the set of moments attached to it, all through plain getters and setters.
 */
package com.briverex.ticker.api.result;

import org.joda.time.DateTime;

import java.util.HashSet;
import java.util.Set;

public class WebLabel {
    private DateTime createAt;
    private DateTime deleteAt;
    private Long     id;
    /**
     * Starts as an empty HashSet, so getMoments returns a set until setMoments stores null.
     * setMoments keeps the caller's set by reference. WebMoment overrides neither equals nor
     * hashCode, so membership is by object identity: two moments with the same uuid can both be
     * present.
     */
    private Set<WebMoment> moments = new HashSet<>();
    private String        name;
    private DateTime      updateAt;
    private Long          userId;

    public DateTime getCreateAt() {
        return createAt;
    }

    public DateTime getDeleteAt() {
        return deleteAt;
    }

    public Long getId() {
        return id;
    }

    public Set<WebMoment> getMoments() {
        return moments;
    }

    public String getName() {
        return name;
    }

    public DateTime getUpdateAt() {
        return updateAt;
    }

    public Long getUserId() {
        return userId;
    }

    public void setCreateAt(DateTime createAt) {
        this.createAt = createAt;
    }

    public void setDeleteAt(DateTime deleteAt) {
        this.deleteAt = deleteAt;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setMoments(Set<WebMoment> moments) {
        this.moments = moments;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setUpdateAt(DateTime updateAt) {
        this.updateAt = updateAt;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }
}
