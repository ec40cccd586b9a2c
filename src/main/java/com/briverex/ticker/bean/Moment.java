/*
 * Holds one countdown, anniversary or birthday entry as an ObjectBox entity that data binding
 * observes, Java can serialize and a multi-type list adapter can display. Its calendar day is
 * resolved lazily: getSolarDate falls back from the stored solar date through the source date and
 * the deprecated union date to today, caching the result. getTargetDate then chooses between that
 * date and the source date for anniversaries. Setters of bindable fields notify bindings, while
 * the others change state silently. Equality and hashing use only the id, and the labels list is
 * the backlink of Label's moments relation.
 */
package com.briverex.ticker.bean;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import com.briverex.ticker.BR;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.Expose;
import com.briverex.ticker.api.result.UnionDate;
import com.briverex.ticker.api.result.enums.MomentType;
import com.briverex.ticker.bean.converters.CountdownFormatConverter;
import com.briverex.ticker.bean.converters.LocalDateConverter;
import com.briverex.ticker.bean.converters.LocalTimeConverter;
import com.briverex.ticker.bean.converters.MomentTypeConverter;

import com.nlf.calendar.Lunar;
import com.nlf.calendar.Solar;

import org.joda.time.DateTime;
import org.joda.time.LocalDate;
import org.joda.time.LocalTime;
import org.joda.time.base.AbstractDateTime;

import io.objectbox.BoxStore;
import io.objectbox.annotation.Backlink;
import io.objectbox.annotation.Convert;
import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;
import io.objectbox.annotation.Index;
import io.objectbox.annotation.Transient;
import io.objectbox.relation.ToMany;

import java.io.Serializable;

@Entity
public class Moment extends Base implements Serializable, MultiItemEntity {
    /**
     * Values for the deprecated periodType field, with PERIOD_NONE as its default.
     */
    public static final int PERIOD_NONE = 0;
    public static final int PERIOD_WEEK = -1;
    public static final int PERIOD_MONTH = -2;
    public static final int PERIOD_YEAR = -3;

    /**
     * Assignable, so a non-zero id set by the caller is kept on put instead of being taken from
     * ObjectBox's own sequence.
     */
    @Id(assignable = true)
    private Long id;
    @Bindable
    @NonNull
    private String name = "";
    @Bindable
    private String note = "";
    /**
     * Still stored as a Long column through its converter, but no date method here reads it.
     */
    @Deprecated
    @Convert(converter = ConverterUtil.DateTimeConverter.class, dbType = Long.class)
    private DateTime dateTime = null;
    @Bindable
    @Deprecated
    @Convert(converter = ConverterUtil.UnionDateConverter.class, dbType = Integer.class)
    private UnionDate unionDate = null;
    @Bindable
    @Deprecated
    private int periodType = PERIOD_NONE;
    /**
     * Kept as a String column. A new Moment starts with CountdownFormat's default.
     */
    @Convert(converter = CountdownFormatConverter.class, dbType = String.class)
    private CountdownFormat countdownFormat = CountdownFormat.getDefault();
    @Bindable
    private String image = "";
    /**
     * -1 is the starting value and setImage puts it back, so any other value here belongs to the
     * current image.
     */
    private int imagePrimaryColor = -1;
    @Expose(serialize = false, deserialize = false)
    @Backlink(to = "moments")
    public ToMany<Label> labels = new ToMany<>(this, Moment_.labels);
    /**
     * Indexed so that queries by uuid need not scan every moment.
     */
    @Index
    private String uuid = "";
    @Deprecated
    private String sourceUuid = "";
    @Convert(converter = MomentTypeConverter.class, dbType = String.class)
    private MomentType type = MomentType.COUNTDOWN;
    private String bgPicturePath;
    private String bgVideoPath;
    private boolean showInLockScreen = false;
    /**
     * Only 0 changes behavior here: with it, getTargetDate for an anniversary or birthday returns
     * the raw sourceSolarDate.
     */
    private int anniversaryMode = 1;

    /**
     * The three dates are stored as Long columns and time as an Integer column, each through its
     * own converter.
     */
    @Bindable
    @Convert(converter = LocalDateConverter.class, dbType = Long.class)
    private LocalDate solarDate;
    @Bindable
    @Convert(converter = LocalDateConverter.class, dbType = Long.class)
    private LocalDate sourceSolarDate;
    @Bindable
    @Convert(converter = LocalDateConverter.class, dbType = Long.class)
    private LocalDate startDate;
    @Bindable
    @Convert(converter = LocalTimeConverter.class, dbType = Integer.class)
    private LocalTime time;
    /**
     * A non-null value makes isArchived true.
     */
    @Convert(converter = ConverterUtil.DateTimeConverter.class, dbType = Long.class)
    private DateTime archivedAt;
    @Convert(converter = ConverterUtil.DateTimeConverter.class, dbType = Long.class)
    private DateTime pauseAt;
    private int position = -1;
    private boolean showShortcut = false;
    private boolean showNotification = false;
    private boolean needUpdate = false;
    private int dateType;

    /**
     * Not stored; it only feeds getItemType for the list adapter.
     */
    @Transient
    private int itemType;
    @Bindable
    private int expiryAction = 0;
    private boolean isExpanded = false;
    private String rrule;

    /**
     * Skipped by Java serialization. ObjectBox sets it so the labels relation can reach the store.
     */
    transient BoxStore __boxStore;

    /**
     * Compares ids only. Another moment with a null id is never equal, and when this id is null
     * Long.equals returns false as well, so unsaved moments match nothing.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj instanceof Moment) {
            Moment moment = (Moment) obj;
            if (moment.getId() == null) return false;
            return moment.getId().equals(this.getId());
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Consistent with equals: all unsaved moments share hash 0, which is allowed because they
        // never compare equal.
        return id == null ? 0 : id.hashCode();
    }

    public int getAnniversaryMode() {
        return anniversaryMode;
    }

    public DateTime getArchivedAt() {
        return archivedAt;
    }

    public String getBgPicturePath() {
        return bgPicturePath;
    }

    public String getBgVideoPath() {
        return bgVideoPath;
    }

    public CountdownFormat getCountdownFormat() {
        return countdownFormat;
    }

    @Deprecated
    public DateTime getDateTime() {
        return dateTime;
    }

    public int getDateType() {
        return dateType;
    }

    public int getExpiryAction() {
        return expiryAction;
    }

    public Long getId() {
        return id;
    }

    /**
     * Maps a null image, which setImage accepts, to an empty string for callers.
     */
    public String getImage() {
        return image == null ? "" : image;
    }

    public int getImagePrimaryColor() {
        return imagePrimaryColor;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    @NonNull
    public String getName() {
        return name;
    }

    public String getNote() {
        return note;
    }

    /**
     * Both a null note and an empty note give GONE, so the binding hides the note view.
     */
    public int getNoteViewVisibility() {
        return TextUtils.isEmpty(note) ? View.GONE : View.VISIBLE;
    }

    public DateTime getPauseAt() {
        return pauseAt;
    }

    @Deprecated
    public int getPeriodType() {
        return periodType;
    }

    public int getPosition() {
        return position;
    }

    public String getRrule() {
        return rrule;
    }

    /**
     * The fallback order is the stored solarDate, then sourceSolarDate (not cached), then a
     * conversion of the deprecated unionDate, and otherwise a new LocalDate(). The last two are cached in
     * solarDate, the unionDate branch also overwrites dateType, and none of this notifies
     * bindings.
     */
    public LocalDate getSolarDate() {
        if (solarDate == null) {
            if (sourceSolarDate != null) {
                return sourceSolarDate;
            } else if (unionDate != null) {
                setDateType(unionDate.getType());
                // date type 1 is a lunar date; a leap month is passed as a negative month
                if (unionDate.getType() == 1) {
                    // For example, a leap fourth month of year Y arrives as Lunar(Y, -4, day), and
                    // getSolar converts it to the Gregorian day.
                    Solar date = new Lunar(unionDate.getYear(),
                            unionDate.isLeap() ? -unionDate.getMonthOfYear() : unionDate.getMonthOfYear(),
                            unionDate.getDayOfMonth()).getSolar();
                    solarDate = new LocalDate(date.getYear(), date.getMonth(), date.getDay());
                } else {
                    // Any other date type is read as a Gregorian date as it stands.
                    solarDate = new LocalDate(unionDate.getYear(), unionDate.getMonthOfYear(), unionDate.getDayOfMonth());
                }
            } else
                solarDate = new LocalDate();
        }
        // Because the result is cached, a moment created without any dates keeps the day of its
        // first call, even past midnight, until setSolarDate changes it.
        return solarDate;
    }

    public DateTime getSolarDateTime() {
        // getSolarDate never returns null, so the result depends only on how toDateTime treats the time,
        // which may be null.
        return getSolarDate().toDateTime(time);
    }

    /**
     * Unlike getTargetDate, this never returns null: with no source date it takes getSolarDate,
     * which may cache a date as a side effect.
     */
    public LocalDate getSourceSolarDate() {
        return sourceSolarDate == null ? getSolarDate() : sourceSolarDate;
    }

    @Deprecated
    public String getSourceUuid() {
        return sourceUuid;
    }

    public LocalDate getStartDate() {
        return startDate;
    }

    /**
     * Example: a BIRTHDAY with anniversaryMode 0 returns sourceSolarDate, which may be null. With
     * the default mode 1, or for a COUNTDOWN, it returns getSolarDate.
     */
    public LocalDate getTargetDate() {
        if (isAnniversary() && anniversaryMode == 0) {
            return sourceSolarDate;
        }
        return getSolarDate();
    }

    public LocalTime getTime() {
        return time;
    }

    /**
     * A paused moment measures time from pauseAt; otherwise it uses the current instant, read
     * afresh on each call.
     */
    private DateTime getTimeAnchor() {
        return pauseAt == null ? DateTime.now() : pauseAt;
    }

    public MomentType getType() {
        return type;
    }

    @Deprecated
    public UnionDate getUnionDate() {
        // A missing unionDate is built from DateTime.now() and kept. Later getSolarDate calls with no
        // solarDate or sourceSolarDate then convert it instead of using new LocalDate().
        if (unionDate == null) {
            AbstractDateTime dateFields = DateTime.now();
            unionDate = new UnionDate(dateFields.getYear(), dateFields.getMonthOfYear(), dateFields.getDayOfMonth());
        }
        return unionDate;
    }

    public String getUuid() {
        return uuid;
    }

    /**
     * Birthdays count as anniversaries here, and this result also decides what getTargetDate
     * returns.
     */
    public boolean isAnniversary() {
        return type == MomentType.ANNIVERSARY || type == MomentType.BIRTHDAY;
    }

    public boolean isArchived() {
        return archivedAt != null;
    }

    /**
     * deleteAt comes from Base, and a non-null value marks the moment as deleted.
     */
    public boolean isDeleted() {
        return deleteAt != null;
    }

    public boolean isExpanded() {
        return isExpanded;
    }

    public boolean isNeedUpdate() {
        return needUpdate;
    }

    /**
     * Kotlin callers read this flag both as isNeedUpdate and as needUpdate; this getter gives the
     * second name. The same holds for showNotification and showShortcut.
     */
    public boolean getNeedUpdate() {
        return needUpdate;
    }

    public boolean getShowNotification() {
        return showNotification;
    }

    public boolean getShowShortcut() {
        return showShortcut;
    }

    public boolean isShowInLockScreen() {
        return showInLockScreen;
    }

    public boolean isShowNotification() {
        return showNotification;
    }

    public boolean isShowShortcut() {
        return showShortcut;
    }

    public void setAnniversaryMode(int anniversaryMode) {
        this.anniversaryMode = anniversaryMode;
    }

    public void setArchivedAt(DateTime archivedAt) {
        this.archivedAt = archivedAt;
    }

    public void setBgPicturePath(String bgPictureUrl) {
        this.bgPicturePath = bgPictureUrl;
    }

    public void setBgVideoPath(String backgroundUrl) {
        this.bgVideoPath = backgroundUrl;
    }

    public void setCountdownFormat(CountdownFormat countdownFormat) {
        this.countdownFormat = countdownFormat;
    }

    @Deprecated
    public void setDateTime(DateTime dateTime) {
        this.dateTime = dateTime;
    }

    public void setDateType(int dateType) {
        this.dateType = dateType;
    }

    public void setExpanded(boolean expanded) {
        isExpanded = expanded;
    }

    public void setExpiryAction(int expiryAction) {
        this.expiryAction = expiryAction;
        // Notifies so bound views refresh. Setters without such a call, such as setType or
        // setPauseAt, leave views unchanged until they are bound again.
        notifyPropertyChanged(BR.expiryAction);
    }

    /**
     * Takes a primitive, so it cannot reset the id back to null.
     */
    public void setId(long id) {
        this.id = id;
    }

    public void setImage(String image) {
        // Cleared before the new image is set, so the old image's color is not kept.
        imagePrimaryColor = -1;
        this.image = image;
        notifyPropertyChanged(BR.image);
    }

    public void setImagePrimaryColor(int imagePrimaryColor) {
        this.imagePrimaryColor = imagePrimaryColor;
    }

    public void setItemType(int type) {
        this.itemType = type;
    }

    public void setName(@NonNull String name) {
        this.name = name;
        notifyPropertyChanged(BR.name);
    }

    public void setNeedUpdate(boolean needUpdate) {
        this.needUpdate = needUpdate;
    }

    public void setNote(String note) {
        this.note = note;
        notifyPropertyChanged(BR.note);
    }

    public void setPauseAt(DateTime pauseAt) {
        this.pauseAt = pauseAt;
    }

    @Deprecated
    public void setPeriodType(int periodType) {
        this.periodType = periodType;
        notifyPropertyChanged(BR.periodType);
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setRrule(String rrule) {
        this.rrule = rrule;
    }

    public void setShowInLockScreen(boolean showInLockScreen) {
        this.showInLockScreen = showInLockScreen;
    }

    public void setShowNotification(boolean showNotification) {
        this.showNotification = showNotification;
    }

    public void setShowShortcut(boolean showShortcut) {
        this.showShortcut = showShortcut;
    }

    /**
     * Passing null makes the next getSolarDate call resolve the date again through its fallbacks.
     */
    public void setSolarDate(LocalDate solarDate) {
        this.solarDate = solarDate;
        notifyPropertyChanged(BR.solarDate);
    }

    public void setSourceSolarDate(LocalDate sourceSolarDate) {
        this.sourceSolarDate = sourceSolarDate;
        notifyPropertyChanged(BR.sourceSolarDate);
    }

    public void setSourceUuid(String sourceUuid) {
        this.sourceUuid = sourceUuid;
    }

    public void setStartDate(LocalDate startDate) {
        this.startDate = startDate;
    }

    public void setTime(LocalTime time) {
        this.time = time;
        notifyPropertyChanged(BR.time);
    }

    /**
     * Changes whether isAnniversary holds, and so which date getTargetDate returns, without
     * notifying bindings.
     */
    public void setType(MomentType type) {
        this.type = type;
    }

    /**
     * Does not clear solarDate, so the new union date only reaches getSolarDate when neither a
     * solar date nor a source date is set.
     */
    public void setUnionDate(UnionDate unionDate) {
        this.unionDate = unionDate;
        notifyPropertyChanged(BR.unionDate);
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    /**
     * Reads the solarDate field directly rather than calling getSolarDate, so printing neither
     * runs the fallback nor caches a date, and it prints null when no date is set.
     */
    @Override
    public String toString() {
        return "Moment{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", note='" + note + '\'' +
                ", periodType=" + periodType +
                ", image='" + image + '\'' +
                ", imagePrimaryColor=" + imagePrimaryColor +
                ", uuid='" + uuid + '\'' +
                ", sourceUuid='" + sourceUuid + '\'' +
                ", solarDate=" + solarDate +
                ", time=" + time +
                ", pauseAt=" + pauseAt +
                ", position=" + position +
                ", showShortcut=" + showShortcut +
                ", showNotification=" + showNotification +
                ", needUpdate=" + needUpdate +
                ", dateType=" + dateType +
                ", expiryAction=" + expiryAction +
                ", isExpanded=" + isExpanded +
                '}';
    }
}
