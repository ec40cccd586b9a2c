/*
 * Holds one widget's display settings, stored as an ObjectBox entity and exposed to Android data
 * binding. Several getters fill in or clamp values when read. Title and description sizes start at
 * -1, are resolved from the type the first time they are read, and are then kept. Width and height
 * are reported no smaller than 200 and 220. The widget links to at most one Moment through a
 * ToOne, and getRealMoment returns a placeholder while none is linked. Only setLayoutType and
 * setMoment notify bound views; the other setters change their fields without notifying.
 */
package com.briverex.ticker.bean;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;
import com.briverex.ticker.BR;

import com.briverex.ticker.bean.enumeration.WidgetType;

import org.joda.time.DateTime;
import org.joda.time.LocalDate;
import org.joda.time.base.AbstractDateTime;

import io.objectbox.BoxStore;
import io.objectbox.annotation.Convert;
import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;
import io.objectbox.relation.ToOne;

@Entity
public class Widget extends BaseObservable {
    /**
     * Because ids are assignable, a caller may set an id before saving. WidgetCursor.put sends it,
     * with null sent as 0, and writes back the id the store returns.
     */
    @Id(assignable = true)
    private Long id;
    /**
     * Keeps the linked Moment and its id. put stores a target that needs storing first, then
     * records the target id under the momentId property.
     */
    private ToOne<Moment> moment = new ToOne<>(this, Widget_.moment);
    /**
     * Stored as an Integer through WidgetConverter. It also picks the default title and
     * description sizes, but only when those are first read.
     */
    @NonNull
    @Convert(converter = WidgetType.WidgetConverter.class, dbType = Integer.class)
    private WidgetType type = WidgetType.IMAGE;  // 控件类型

    private int bgColor = 0x00000000;  // 背景色
    private int bgAlpha = 0xFF;  // 背景不透明度
    private boolean bgTransparent;  // 背景全透明
    private int textColor = 0xFFFFFFFF;  // 字体颜色
    /**
     * -1 means unset; getTitleSize replaces it, and descriptionSize below works the same way.
     */
    private int titleSize = -1;  // 标题字号
    private int descriptionSize = -1;  // 描述字号
    private float bgColorPosition = 0.0f;  // 背景渐变位置
    private float textColorPosition = 0.0f;  // 字体颜色渐变位置
    private float textAlphaPosition = 0.0f;  // 字体不透明度渐变位置

    /**
     * The cap is applied only in setBgAdditionalHeight, against the height held at that moment.
     */
    private int bgAdditionalHeight = 0;  // 背景额外高度，不超过控件高度
    // 背景图模糊效果
    private int blurRadius = 0;

    // 背景图圆角设置相关
    private int bgRadius;  // 圆角
    private float bgRadiusRatio;  // 圆角比例

    /**
     * These fields may hold less than 200 and 220; getWidth and getHeight raise the reported
     * values to those minimums.
     */
    private int width = 200;  // 控件宽度
    private int height = 220;  // 控件高度
    private int maxWidth = 200;  // 控件最大宽度
    private int maxHeight = 220;  // 控件最大高度
    /**
     * Marks layoutType as bindable, so BR.layoutType exists for the notification in setLayoutType.
     */
    @Bindable
    private int layoutType = 0;  // 展示类型
    private boolean showTitle = true;  // 是否展示标题

    public int getBgAdditionalHeight() {
        return bgAdditionalHeight;
    }

    public int getBgAlpha() {
        return bgAlpha;
    }

    @ColorInt
    public Integer getBgColor() {
        return bgColor;
    }

    public Float getBgColorPosition() {
        return bgColorPosition;
    }

    public int getBgRadius() {
        return bgRadius;
    }

    public float getBgRadiusRatio() {
        return bgRadiusRatio;
    }

    public int getBlurRadius() {
        return blurRadius;
    }

    /**
     * Resolves the -1 sentinel by type, with MINI giving 18 and any other type 15, and writes the
     * result back. A fresh IMAGE widget returns 15 and keeps 15 even if its type later becomes
     * MINI. put reads through this getter, so the saved value is the resolved size.
     */
    public Integer getDescriptionSize() {
        if (descriptionSize == -1) {
            if (type == WidgetType.MINI) {
                descriptionSize = 18;
            } else {
                descriptionSize = 15;
            }
        }
        return descriptionSize;
    }

    /**
     * Clamps only the reported value: a stored 150 reads as 220 and a stored 300 as 300. put saves
     * what this returns.
     */
    public int getHeight() {
        return height < 220 ? 220 : height;
    }

    public Long getId() {
        return id;
    }

    public int getLayoutType() {
        return layoutType;
    }

    public int getMaxHeight() {
        return maxHeight;
    }

    public int getMaxWidth() {
        return maxWidth;
    }

    public ToOne<Moment> getMoment() {
        return moment;
    }

    /**
     * When moment.getTarget() is null, each call builds a new, unsaved placeholder with id -1. In year N
     * it is named "N" and dated 1 January of N+1.
     */
    @Bindable
    public Moment getRealMoment() {
        // 未关联时返回一个倒数至明年一月一日的默认纪念日
        if (moment.getTarget() == null) {
            AbstractDateTime today = DateTime.now();
            // The local variable shadows the field, and the placeholder is not set as the relation
            // target. The widget stays unlinked, and saving it stores no Moment.
            Moment moment = new Moment();
            moment.setImage("https://assets.example/default/1.jpg");
            moment.setName(String.valueOf(today.getYear()));
            moment.setId(-1L);
            moment.setSolarDate(new LocalDate(today.getYear() + 1,1, 1));
            return moment;
        }
        return moment.getTarget();
    }

    public float getTextAlphaPosition() {
        return textAlphaPosition;
    }

    @ColorInt
    public Integer getTextColor() {
        return textColor;
    }

    public float getTextColorPosition() {
        return textColorPosition;
    }

    /**
     * Uses the same lazy default as getDescriptionSize: MINI resolves to 10, any other type to 23,
     * and the result is kept in the field.
     */
    public Integer getTitleSize() {
        if (titleSize == -1) {
            if (this.type == WidgetType.MINI) {
                titleSize = 10;
            } else {
                titleSize = 23;
            }
        }
        return titleSize;
    }

    @NonNull
    public WidgetType getType() {
        return type;
    }

    /**
     * Uses the same clamp as getHeight, so a stored 180 reads as 200.
     */
    public int getWidth() {
        return width < 200 ? 200 : width;
    }

    public boolean isBgTransparent() {
        return bgTransparent;
    }

    public boolean isShowTitle() {
        return showTitle;
    }

    /**
     * Caps against the raw height field, not getHeight: with height 100, a request of 180 stores
     * 100. Later height changes do not re-cap this value, so set the height first.
     */
    public void setBgAdditionalHeight(int bgAdditionalHeight) {
        if (bgAdditionalHeight > height) {
            this.bgAdditionalHeight = height;
        } else {
            this.bgAdditionalHeight = bgAdditionalHeight;
        }
    }

    public void setBgAlpha(int bgAlpha) {
        this.bgAlpha = bgAlpha;
    }

    public void setBgColor(@ColorInt Integer bgColor) {
        this.bgColor = bgColor;
    }

    public void setBgColorPosition(Float bgColorPosition) {
        this.bgColorPosition = bgColorPosition;
    }

    public void setBgRadius(int bgRadius) {
        this.bgRadius = bgRadius;
    }

    public void setBgRadiusRatio(float bgRadiusRatio) {
        this.bgRadiusRatio = bgRadiusRatio;
    }

    public void setBgTransparent(boolean bgTransparent) {
        this.bgTransparent = bgTransparent;
    }

    public void setBlurRadius(int blurRadius) {
        this.blurRadius = blurRadius;
    }

    /**
     * Passing -1 here, or to setTitleSize, restores the type-based default at the next read.
     */
    public void setDescriptionSize(Integer descriptionSize) {
        this.descriptionSize = descriptionSize;
    }

    /**
     * Does no clamping; getHeight applies the 220 minimum when read.
     */
    public void setHeight(int height) {
        this.height = height;
    }

    public void setId(Long id) {
        this.id = id;
    }

    /**
     * Views bound to layoutType refresh through this notification; no setter other than this one
     * and setMoment notifies.
     */
    public void setLayoutType(int layoutType) {
        this.layoutType = layoutType;
        notifyPropertyChanged(BR.layoutType);
    }

    public void setMaxHeight(int maxHeight) {
        this.maxHeight = maxHeight;
    }

    public void setMaxWidth(int maxWidth) {
        this.maxWidth = maxWidth;
    }

    /**
     * Notifying realMoment makes bound views call getRealMoment again, which then returns the new
     * target instead of the placeholder.
     */
    public void setMoment(Moment moment) {
        this.moment.setTarget(moment);
        notifyPropertyChanged(BR.realMoment);
    }

    public void setShowTitle(boolean showTitle) {
        this.showTitle = showTitle;
    }

    public void setTextAlphaPosition(float textAlphaPosition) {
        this.textAlphaPosition = textAlphaPosition;
    }

    public void setTextColor(@ColorInt Integer textColor) {
        this.textColor = textColor;
    }

    public void setTextColorPosition(float textColorPosition) {
        this.textColorPosition = textColorPosition;
    }

    public void setTitleSize(Integer titleSize) {
        this.titleSize = titleSize;
    }

    public void setType(@NonNull WidgetType type) {
        this.type = type;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    @Override
    public String toString() {
        // Reads raw fields, so -1 sizes and unclamped width and height can appear. Alpha, extra
        // height, blur, max sizes and the moment are left out.
        return "Widget{" +
                "id=" + id +
                ", type=" + type +
                ", bgColor=" + bgColor +
                ", bgTransparent=" + bgTransparent +
                ", textColor=" + textColor +
                ", titleSize=" + titleSize +
                ", descriptionSize=" + descriptionSize +
                ", bgColorPosition=" + bgColorPosition +
                ", textColorPosition=" + textColorPosition +
                ", textAlphaPosition=" + textAlphaPosition +
                ", bgRadius=" + bgRadius +
                ", bgRadiusRatio=" + bgRadiusRatio +
                ", width=" + width +
                ", height=" + height +
                ", layoutType=" + layoutType +
                ", showTitle=" + showTitle +
                '}';
    }

    /**
     * Widens an Integer id to long. The Integer is unboxed, so it must not be null. WidgetCursor
     * writes back a long, which selects setId(Long), not this overload.
     */
    public void setId(Integer id) {
        this.id = (long) id;
    }

    /**
     * Transient, so it is not persisted; WidgetCursor.put sets it on every save.
     */
    transient BoxStore __boxStore;
}
