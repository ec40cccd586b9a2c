/*
 * Metadata that ObjectBox reads for TimeProgressMiniWidget: entity name and id 17, the class, the
 * cursor factory, the id getter and one Property per field. The entity id and the property ids 1,
 * 2 and 3 repeat those declared in MyObjectBox and read by TimeProgressMiniWidgetCursor, so all
 * three must change together. Each interface method returns one of the static constants.
 */
package com.briverex.ticker.bean;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class TimeProgressMiniWidget_ implements EntityInfo<TimeProgressMiniWidget> {
    public static final String __DB_NAME = "TimeProgressMiniWidget";
    public static final int __ENTITY_ID = 17;
    public static final String __ENTITY_NAME = "TimeProgressMiniWidget";
    public static final Class<TimeProgressMiniWidget> __ENTITY_CLASS = TimeProgressMiniWidget.class;
    /**
     * The factory is created during class initialization, and TimeProgressMiniWidgetCursor reads
     * its ID_GETTER from this class.
     */
    public static final CursorFactory<TimeProgressMiniWidget> __CURSOR_FACTORY = new TimeProgressMiniWidgetCursor.Factory();
    @Internal
    static final TimeProgressMiniWidgetIdGetter __ID_GETTER = new TimeProgressMiniWidgetIdGetter();
    /**
     * Static fields initialize in textual order, so __INSTANCE must come before the Property
     * fields that receive it; declared after them, they would be given null.
     */
    public static final TimeProgressMiniWidget_ __INSTANCE = new TimeProgressMiniWidget_();
    /**
     * The arguments are ordinal 0, property id 1, the Java type, the name, and true marking the id
     * property, followed by its database name.
     */
    public static final Property<TimeProgressMiniWidget> id = new Property<>(__INSTANCE, 0, 1, Long.class, "id",
            true, "id");
    public static final Property<TimeProgressMiniWidget> type = new Property<>(__INSTANCE, 1, 2, int.class,
            "type");
    public static final Property<TimeProgressMiniWidget> backgroundColor = new Property<>(__INSTANCE, 2, 3,
            int.class, "backgroundColor");
    /**
     * The array order follows the ordinals 0, 1 and 2 given to the properties.
     */
    public static final Property<TimeProgressMiniWidget>[] __ALL_PROPERTIES = new Property[]{
            id,
            type,
            backgroundColor
    };
    public static final Property<TimeProgressMiniWidget> __ID_PROPERTY = id;

    @Override
    public Property<TimeProgressMiniWidget>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public CursorFactory<TimeProgressMiniWidget> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public Class<TimeProgressMiniWidget> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public IdGetter<TimeProgressMiniWidget> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public Property<TimeProgressMiniWidget> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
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
    static final class TimeProgressMiniWidgetIdGetter implements IdGetter<TimeProgressMiniWidget> {
        @Override
        public long getId(TimeProgressMiniWidget object) {
            // A null id, as on an object not yet stored, is reported as 0.
            Long id = object.getId();
            return id != null ? id.longValue() : 0;
        }
    }
}
