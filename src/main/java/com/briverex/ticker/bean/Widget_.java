/*
 * Describes the Widget entity to ObjectBox: its names, entity id, each stored property, how to
 * read the id, how to create a cursor, and the moment relation. WidgetCursor reads its property
 * ids from here on every put, and the Property constants can also be used to build queries. Static
 * fields initialise in textual order. __INSTANCE therefore comes before the properties that take
 * it, and the relation comes last because it takes momentId.
 */
package com.briverex.ticker.bean;

import com.briverex.ticker.bean.enumeration.WidgetType;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;
import io.objectbox.internal.ToOneGetter;
import io.objectbox.relation.RelationInfo;
import io.objectbox.relation.ToOne;

/**
 * Properties for entity "Widget".
 */
public final class Widget_ implements EntityInfo<Widget> {

    public static final String __DB_NAME = "Widget";

    public static final int __ENTITY_ID = 4;

    public static final String __ENTITY_NAME = "Widget";

    public static final Class<Widget> __ENTITY_CLASS = Widget.class;

    /**
     * Hands out WidgetCursor.Factory, so each cursor ObjectBox opens for Widget is a WidgetCursor.
     */
    public static final CursorFactory<Widget> __CURSOR_FACTORY = new WidgetCursor.Factory();

    @Internal
    static final WidgetIdGetter __ID_GETTER = new WidgetIdGetter();

    /**
     * Must stay above the Property fields, which take it during static initialisation.
     */
    public final static Widget_ __INSTANCE = new Widget_();

    /**
     * In each Property, the first number matches its position in __ALL_PROPERTIES, and the second
     * is the id WidgetCursor reads through .id. This property is the one used as the id and is
     * named "id" in the database.
     */
    public final static Property<Widget> id = new Property<>(__INSTANCE, 0, 1, Long.class, "id", true, "id");

    /**
     * Stored as an int and converted to and from WidgetType by WidgetConverter.
     */
    public final static Property<Widget> type = new Property<>(__INSTANCE, 1, 2, int.class, "type", false, "type", WidgetType.WidgetConverter.class, WidgetType.class);

    public final static Property<Widget> bgColor = new Property<>(__INSTANCE, 2, 31, int.class, "bgColor");

    public final static Property<Widget> bgAlpha = new Property<>(__INSTANCE, 3, 42, int.class, "bgAlpha");

    public final static Property<Widget> bgTransparent = new Property<>(__INSTANCE, 4, 32, boolean.class, "bgTransparent");

    public final static Property<Widget> textColor = new Property<>(__INSTANCE, 5, 4, int.class, "textColor");

    public final static Property<Widget> titleSize = new Property<>(__INSTANCE, 6, 16, int.class, "titleSize");

    public final static Property<Widget> descriptionSize = new Property<>(__INSTANCE, 7, 17, int.class, "descriptionSize");

    public final static Property<Widget> bgColorPosition = new Property<>(__INSTANCE, 8, 33, float.class, "bgColorPosition");

    public final static Property<Widget> textColorPosition = new Property<>(__INSTANCE, 9, 23, float.class, "textColorPosition");

    public final static Property<Widget> textAlphaPosition = new Property<>(__INSTANCE, 10, 24, float.class, "textAlphaPosition");

    public final static Property<Widget> bgAdditionalHeight = new Property<>(__INSTANCE, 11, 41, int.class, "bgAdditionalHeight");

    public final static Property<Widget> bgRadius = new Property<>(__INSTANCE, 12, 35, int.class, "bgRadius");

    public final static Property<Widget> blurRadius = new Property<>(__INSTANCE, 13, 38, int.class, "blurRadius");

    public final static Property<Widget> bgRadiusRatio = new Property<>(__INSTANCE, 14, 36, float.class, "bgRadiusRatio");

    public final static Property<Widget> width = new Property<>(__INSTANCE, 15, 26, int.class, "width");

    public final static Property<Widget> height = new Property<>(__INSTANCE, 16, 27, int.class, "height");

    public final static Property<Widget> maxWidth = new Property<>(__INSTANCE, 17, 39, int.class, "maxWidth");

    public final static Property<Widget> maxHeight = new Property<>(__INSTANCE, 18, 40, int.class, "maxHeight");

    public final static Property<Widget> layoutType = new Property<>(__INSTANCE, 19, 30, int.class, "layoutType");

    public final static Property<Widget> showTitle = new Property<>(__INSTANCE, 20, 29, boolean.class, "showTitle");

    /**
     * Widget has no momentId field; the value is the target id of the moment ToOne, which
     * WidgetCursor.put writes.
     */
    public final static Property<Widget> momentId = new Property<>(__INSTANCE, 21, 15, long.class, "momentId", true);

    /**
     * Listed in the same order as the first number of each Property, 0 to 21.
     */
    public final static Property<Widget>[] __ALL_PROPERTIES = new Property[]{
            id,
            type,
            bgColor,
            bgAlpha,
            bgTransparent,
            textColor,
            titleSize,
            descriptionSize,
            bgColorPosition,
            textColorPosition,
            textAlphaPosition,
            bgAdditionalHeight,
            bgRadius,
            blurRadius,
            bgRadiusRatio,
            width,
            height,
            maxWidth,
            maxHeight,
            layoutType,
            showTitle,
            momentId
    };

    /**
     * Returned by getIdProperty; it is the same object as id above.
     */
    public final static Property<Widget> __ID_PROPERTY = id;

    @Override
    public Property<Widget>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<Widget> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<Widget> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<Widget> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Class<Widget> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Internal
    static final class WidgetIdGetter implements IdGetter<Widget> {
        /**
         * A widget that has never been saved has a null id and reports 0.
         */
        @Override
        public long getId(Widget object) {
            Long id = object.getId();
            return id != null ? id : 0;
        }
    }

    /**
     * To-one relation "moment" to target entity "Moment".
     */
    public final static RelationInfo<Widget, Moment> moment =
            new RelationInfo<>(__INSTANCE, Moment_.__INSTANCE, momentId, new ToOneGetter<Widget>() {
                // Belongs to the relation declared above, which ties the moment field to momentId.
                // It returns each widget's ToOne so that ObjectBox can read and set its target.
                @Override
                public ToOne<Moment> getToOne(Widget entity) {
                    return entity.getMoment();
                }
            });
}
