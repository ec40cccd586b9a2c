/*
 * ObjectBox entity for an alert linked to one Moment, holding its content, status, next time and
 * duration; the DateTime and Duration fields are stored as longs through converters.
 */
package com.briverex.ticker.bean;

import com.briverex.ticker.bean.converters.DurationConverter;

import org.joda.time.DateTime;
import org.joda.time.Duration;

import io.objectbox.BoxStore;
import io.objectbox.annotation.Convert;
import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;
import io.objectbox.relation.ToOne;

@Entity
public class Alert {
    /**
     * Set by AlertCursor.put to the store that wrote this entity.
     */
    transient BoxStore __boxStore;

    public Alert() {
    }

    /**
     * Its target id is saved as the momentId property by AlertCursor.put.
     */
    public ToOne<Moment> moment = new ToOne<>(this, Alert_.moment);
    @Id
    private Long id;
    @Convert(converter = ConverterUtil.DateTimeConverter.class,dbType = Long.class)
    private DateTime nextTime;
    @Convert(converter = DurationConverter.class,dbType = Long.class)
    private Duration duration;
    private String content;
    private Integer status;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public Duration getDuration() {
        return duration;
    }

    public void setDuration(Duration duration) {
        this.duration = duration;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public DateTime getNextTime() {
        return nextTime;
    }

    public void setNextTime(DateTime nextTime) {
        this.nextTime = nextTime;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    /**
     * Leaves id, nextTime, status and the moment target unset.
     */
    public Alert(Duration duration, String content) {
        this.duration = duration;
        this.content = content;
    }

}
