/*
 * Persists a link between a stored Moment and an event id, with timestamps for when it was added,
 * modified and deleted, as an ObjectBox entity. CalendarEventCursor.put writes these fields,
 * converting each DateTime through ConverterUtil.DateTimeConverter, and stores the Moment relation
 * as its target id in the momentId column described by CalendarEvent_.
 */
package com.briverex.ticker.bean;

import androidx.annotation.NonNull;

import org.joda.time.DateTime;

import io.objectbox.BoxStore;
import io.objectbox.annotation.Convert;
import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;
import io.objectbox.relation.ToOne;

@Entity
public class CalendarEvent {
    /**
     * Set by CalendarEventCursor.put to the cursor's store after each put; transient, so it is
     * never stored.
     */
    transient BoxStore __boxStore;

    /**
     * Assignable: a non-null id set before put is used as the row id, while a null id is sent as 0
     * and replaced by the id the store returns.
     */
    @Id(assignable = true)
    private Long id;

    // 在事件表中的 ID
    private Long eventId;

    // 事件被修改时间
    @Convert(converter = ConverterUtil.DateTimeConverter.class, dbType = Long.class)
    private DateTime updateAt;

    // 添加到日历时间
    @Convert(converter = ConverterUtil.DateTimeConverter.class, dbType = Long.class)
    private DateTime createAt;

    // 删除时间
    @Convert(converter = ConverterUtil.DateTimeConverter.class, dbType = Long.class)
    private DateTime deleteAt;

    // 事件
    @NonNull
    private ToOne<Moment> moment = new ToOne<>(this, CalendarEvent_.moment);

    public Long getEventId() {
        return eventId;
    }

    public void setEventId(Long eventId) {
        this.eventId = eventId;
    }

    public DateTime getUpdateAt() {
        return updateAt;
    }

    public void setUpdateAt(DateTime updateAt) {
        this.updateAt = updateAt;
    }

    public DateTime getCreateAt() {
        return createAt;
    }

    public void setCreateAt(DateTime createAt) {
        this.createAt = createAt;
    }

    public DateTime getDeleteAt() {
        return deleteAt;
    }

    public void setDeleteAt(DateTime deleteAt) {
        this.deleteAt = deleteAt;
    }

    public ToOne<Moment> getMoment() {
        return moment;
    }

    public void setMoment(Moment moment) {
        this.moment.setTarget(moment);
    }

    /**
     * Replaces the holder itself, so the cursor then reads the target id from the new ToOne.
     */
    public void setMoment(ToOne<Moment> moment) {
        this.moment = moment;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
