/*
 * Writes Widget objects into their ObjectBox table inside a transaction. put first saves a linked
 * Moment when the relation asks for that. It then passes every property to the store in four
 * collect313311 calls. The last call carries the id and returns the id used, which is written back
 * to the widget. The property ids are cached from Widget_, and Factory is how Widget_ gives
 * ObjectBox a new cursor for each transaction.
 */
package com.briverex.ticker.bean;

import com.briverex.ticker.bean.enumeration.WidgetType;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.relation.ToOne;

/**
 * Cursor for "Widget".
 */
public final class WidgetCursor extends Cursor<Widget> {
    /**
     * Shared with Widget_; maps a null widget id to 0.
     */
    private static final Widget_.WidgetIdGetter ID_GETTER = Widget_.__ID_GETTER;

    /**
     * One converter per cursor turns the WidgetType into the Integer stored in the type column.
     */
    private final WidgetType.WidgetConverter typeConverter = new WidgetType.WidgetConverter();

    /**
     * Property ids are cached as ints for put. Each one tags the value that follows it in a
     * collect313311 call, and a 0 id leaves that slot unused.
     */
    private static final int __ID_type = Widget_.type.id;
    private static final int __ID_bgColor = Widget_.bgColor.id;
    private static final int __ID_bgAlpha = Widget_.bgAlpha.id;
    private static final int __ID_bgTransparent = Widget_.bgTransparent.id;
    private static final int __ID_textColor = Widget_.textColor.id;
    private static final int __ID_titleSize = Widget_.titleSize.id;
    private static final int __ID_descriptionSize = Widget_.descriptionSize.id;
    private static final int __ID_bgColorPosition = Widget_.bgColorPosition.id;
    private static final int __ID_textColorPosition = Widget_.textColorPosition.id;
    private static final int __ID_textAlphaPosition = Widget_.textAlphaPosition.id;
    private static final int __ID_bgAdditionalHeight = Widget_.bgAdditionalHeight.id;
    private static final int __ID_bgRadius = Widget_.bgRadius.id;
    private static final int __ID_blurRadius = Widget_.blurRadius.id;
    private static final int __ID_bgRadiusRatio = Widget_.bgRadiusRatio.id;
    private static final int __ID_width = Widget_.width.id;
    private static final int __ID_height = Widget_.height.id;
    private static final int __ID_maxWidth = Widget_.maxWidth.id;
    private static final int __ID_maxHeight = Widget_.maxHeight.id;
    private static final int __ID_layoutType = Widget_.layoutType.id;
    private static final int __ID_showTitle = Widget_.showTitle.id;
    private static final int __ID_momentId = Widget_.momentId.id;

    public WidgetCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, Widget_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(Widget entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Puts an object into its database table, first putting its to-one
     * target if that still needs to be stored.
     *
     * @return The ID of the object within its table.
     */
    @SuppressWarnings("unchecked")
    @Override
    public final long put(Widget entity) {
        ToOne<Moment> moment = entity.getMoment();
        // Runs only when the ToOne reports that its target must be put first. The Moment cursor is
        // closed in finally even if that put throws.
        if (moment != null && moment.internalRequiresPutTarget()) {
            Cursor<Moment> relationTargetCursor
                    = (Cursor<Moment>) getRelationTargetCursor(Moment.class);
            try {
                moment.internalPutTarget(relationTargetCursor);
            } finally {
                relationTargetCursor.close();
            }
        }

        WidgetType type = entity.getType();
        // A null type gives index 0, which leaves the slot empty, so the converter is never called
        // with null.
        int typeIndex = type != null ? __ID_type : 0;
        // The first call uses flag 1 and the last uses flag 2, which mark the start and end of one
        // record. The getters read here resolve -1 title and description sizes and clamp width and
        // height, so the saved values are the resolved ones.
        collect313311(cursor, 0, 1, 0, null, 0, null, 0, null, 0, null,
                __ID_momentId, entity.getMoment().getTargetId(),
                typeIndex, typeIndex != 0 ? typeConverter.convertToDatabaseValue(type).intValue() : 0,
                __ID_bgColor, entity.getBgColor().intValue(),
                __ID_bgAlpha, entity.getBgAlpha(), __ID_textColor, entity.getTextColor(),
                __ID_titleSize, entity.getTitleSize(),
                __ID_bgColorPosition, entity.getBgColorPosition(), 0, 0);
        // The middle calls use flag 0 and only add more properties to the same record.
        collect313311(cursor, 0, 0, 0, null, 0, null, 0, null, 0, null,
                __ID_descriptionSize, entity.getDescriptionSize().intValue(),
                __ID_bgAdditionalHeight, entity.getBgAdditionalHeight(), __ID_bgRadius, entity.getBgRadius(),
                __ID_blurRadius, entity.getBlurRadius(), __ID_width, entity.getWidth(),
                __ID_height, entity.getHeight(),
                __ID_textColorPosition, entity.getTextColorPosition(), 0, 0);
        // Booleans are sent as 1 or 0, and the unused int slot is passed as 0, 0.
        collect313311(cursor, 0, 0, 0, null, 0, null, 0, null, 0, null,
                __ID_maxWidth, entity.getMaxWidth(), __ID_maxHeight, entity.getMaxHeight(),
                __ID_layoutType, entity.getLayoutType(),
                __ID_bgTransparent, entity.isBgTransparent() ? 1 : 0,
                __ID_showTitle, entity.isShowTitle() ? 1 : 0, 0, 0,
                __ID_textAlphaPosition, entity.getTextAlphaPosition(), 0, 0);
        Long id;
        long __assignedId;
        id = entity.getId();
        // A null id is sent as 0 so that the store assigns a new one; an id already set is kept
        // because ids are assignable. bgRadiusRatio goes in the float slot of this last call.
        __assignedId = collect313311(cursor, id != null ? id : 0, 2, 0, null, 0, null, 0, null, 0, null,
                0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
                __ID_bgRadiusRatio, entity.getBgRadiusRatio(), 0, 0);
        // Writes the used id back, so a new widget holds its id right after put returns.
        entity.setId(__assignedId);

        // Gives the widget this cursor's BoxStore through __boxStore.
        attachEntity(entity);
        return __assignedId;
    }

    private void attachEntity(Widget entity) {
        entity.__boxStore = boxStoreForEntities;
    }

    /**
     * Widget_.__CURSOR_FACTORY holds one of these. Each call wraps the given native cursor handle
     * and transaction in a WidgetCursor.
     */
    @Internal
    static final class Factory implements CursorFactory<Widget> {
        @Override
        public Cursor<Widget> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new WidgetCursor(tx, cursor, boxStore);
        }
    }
}
