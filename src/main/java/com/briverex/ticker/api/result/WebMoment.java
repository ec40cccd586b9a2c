/*
 * Serializable record of one moment: name, note, image, a type, several date and time forms, a
 * repeat setting, public flag, labels, review status and lifecycle timestamps. The fields are read
 * and written only through plain accessors. toString prints a subset of them.
 */
package com.briverex.ticker.api.result;

import com.briverex.ticker.api.result.enums.MomentType;
import com.briverex.ticker.api.result.enums.ReviewStatus;

import org.joda.time.DateTime;
import org.joda.time.LocalDate;
import org.joda.time.LocalTime;

import java.io.Serializable;

public class WebMoment implements Serializable {
    /**
     * Changing the field set in a way that breaks older serialized forms should change this
     * number, or reading old data will fail or mis-populate fields.
     */
    private static final long serialVersionUID = 7805311085531841782L;
    /**
     * The string fields with defaults start as empty strings rather than null, and so do note,
     * image and labels below. The object references without defaults, such as the dates, uuid, id,
     * type and status, stay null until set.
     */
    private String name = "";
    private DateTime createAt;
    private DateTime updateAt;
    private DateTime deleteAt;
    private String note = "";
    private MomentType type;
    private DateTime dateTime;
    private LocalDate solarDate;
    /**
     * Boxed Integer, so unlike dateType it can be set to null even though it starts at 0.
     */
    private Integer periodType = 0;
    private String image = "";
    private String uuid;
    private String sourceUuid;
    private Long id;
    private boolean isPublic = false;
    /**
     * All labels are held in one string rather than as WebLabel objects, so any splitting or
     * joining is up to the caller.
     */
    private String labels = "";
    private LocalDate sourceSolarDate;
    private LocalDate startDate;
    private DateTime pauseAt;
    // 日期类型
    private int dateType = 0;
    private LocalTime time;
    private ReviewStatus status;

    public DateTime getCreateAt() {
        return createAt;
    }

    public DateTime getDateTime() {
        return dateTime;
    }

    public int getDateType() {
        return dateType;
    }

    public DateTime getDeleteAt() {
        return deleteAt;
    }

    public Long getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public String getLabels() {
        return labels;
    }

    public String getName() {
        return name;
    }

    public String getNote() {
        return note;
    }

    public DateTime getPauseAt() {
        return pauseAt;
    }

    public Integer getPeriodType() {
        return periodType;
    }

    public LocalDate getSolarDate() {
        return solarDate;
    }

    public LocalDate getSourceSolarDate() {
        return sourceSolarDate;
    }

    public String getSourceUuid() {
        return sourceUuid;
    }

    public LocalDate getStartDate() {
        return startDate;
    }

    public ReviewStatus getStatus() {
        return status;
    }

    public LocalTime getTime() {
        return time;
    }

    public MomentType getType() {
        return type;
    }

    public DateTime getUpdateAt() {
        return updateAt;
    }

    public String getUuid() {
        return uuid;
    }

    public boolean isPublic() {
        return isPublic;
    }

    public void setCreateAt(DateTime createAt) {
        this.createAt = createAt;
    }

    public void setDateTime(DateTime dateTime) {
        this.dateTime = dateTime;
    }

    public void setDateType(int dateType) {
        this.dateType = dateType;
    }

    public void setDeleteAt(DateTime deleteAt) {
        this.deleteAt = deleteAt;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setLabels(String labels) {
        this.labels = labels;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setPauseAt(DateTime pauseAt) {
        this.pauseAt = pauseAt;
    }

    public void setPeriodType(Integer periodType) {
        this.periodType = periodType;
    }

    /**
     * The field is isPublic, but the setter is named setPublic, pairing with the isPublic getter
     * in the usual boolean accessor pattern.
     */
    public void setPublic(boolean aPublic) {
        isPublic = aPublic;
    }

    public void setSolarDate(LocalDate solarDate) {
        this.solarDate = solarDate;
    }

    public void setSourceSolarDate(LocalDate sourceSolarDate) {
        this.sourceSolarDate = sourceSolarDate;
    }

    public void setSourceUuid(String sourceUuid) {
        this.sourceUuid = sourceUuid;
    }

    public void setStartDate(LocalDate startDate) {
        this.startDate = startDate;
    }

    public void setStatus(ReviewStatus status) {
        this.status = status;
    }

    public void setTime(LocalTime time) {
        this.time = time;
    }

    public void setType(MomentType type) {
        this.type = type;
    }

    public void setUpdateAt(DateTime updateAt) {
        this.updateAt = updateAt;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    @Override
    public String toString() {
        // Leaves out type, dateType, solarDate, sourceSolarDate, startDate, pauseAt, time,
        // sourceUuid and status, so two moments that print the same can still differ in those
        // fields.
        return "WebMoment{"
                + "name='"
                + name
                + '\''
                + ", note='"
                + note
                + '\''
                + ", dateTime="
                + dateTime
                + ", periodType="
                + periodType
                + ", image='"
                + image
                + '\''
                + ", uuid='"
                + uuid
                + '\''
                + ", id="
                + id
                + ", createAt="
                + createAt
                + ", updateAt="
                + updateAt
                + ", deleteAt="
                + deleteAt
                + ", isPublic="
                + isPublic
                + ", labels='"
                + labels
                + '\''
                + '}';
    }
}
