/*
 * ObjectBox entity tracking one Moment, with a creation time stored as a long via a converter and
 * three flags that start false. Its id is assignable, so ApproachingTaskCursor.put passes the
 * caller's value to the store unchanged.
 */
package com.briverex.ticker.bean;

import org.joda.time.DateTime;

import io.objectbox.BoxStore;
import io.objectbox.annotation.Convert;
import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;
import io.objectbox.relation.ToOne;

@Entity
public class ApproachingTask {
    /**
     * Set by ApproachingTaskCursor.put to the store that wrote this entity.
     */
    transient BoxStore __boxStore;
    /**
     * A primitive long, so an unset id is 0 rather than null.
     */
    @Id(assignable = true)
    private long id;
    @Convert(converter = ConverterUtil.DateTimeConverter.class, dbType = Long.class)
    private DateTime createAt;
    private boolean ignore = false;
    private boolean firstAlerted = false;
    private boolean lastAlerted = false;
    /**
     * Private, unlike Alert.moment, so the cursor and ApproachingTask_ reach it through getMoment.
     */
    private ToOne<Moment> moment = new ToOne<>(this, ApproachingTask_.moment);

    public DateTime getCreateAt() {
        return createAt;
    }

    public long getId() {
        return id;
    }

    public ToOne<Moment> getMoment() {
        return moment;
    }

    public boolean isFirstAlerted() {
        return firstAlerted;
    }

    public boolean isIgnore() {
        return ignore;
    }

    public boolean isLastAlerted() {
        return lastAlerted;
    }

    public void setCreateAt(DateTime createAt) {
        this.createAt = createAt;
    }

    public void setFirstAlerted(boolean firstAlerted) {
        this.firstAlerted = firstAlerted;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setIgnore(boolean ignore) {
        this.ignore = ignore;
    }

    public void setLastAlerted(boolean lastAlerted) {
        this.lastAlerted = lastAlerted;
    }

    public void setMoment(ToOne<Moment> moment) {
        this.moment = moment;
    }

}
