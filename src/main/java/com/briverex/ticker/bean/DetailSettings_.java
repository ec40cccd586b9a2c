/*
 * Describes the DetailSettings entity to ObjectBox: names, entity id, cursor factory, id getter
 * and six properties, one id and five booleans. DetailSettingsCursor reads the property ids here
 * to tag the values it writes. Static fields initialise in textual order, so __INSTANCE must stay
 * above the properties, and the properties above __ALL_PROPERTIES and __ID_PROPERTY.
 */
package com.briverex.ticker.bean;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * ENTITY PROPERTIES HELPER FOR YOUR ENTITY.
 */
public final class DetailSettings_ implements EntityInfo<DetailSettings> {

    public static final Class<DetailSettings> __ENTITY_CLASS = DetailSettings.class;
    public static final String __DB_NAME = "DetailSettings";
    public static final String __ENTITY_NAME = "DetailSettings";
    public static final int __ENTITY_ID = 14;
    public static final CursorFactory<DetailSettings> __CURSOR_FACTORY = new DetailSettingsCursor.Factory();
    @Internal
    static final DetailSettingsIdGetter __ID_GETTER = new DetailSettingsIdGetter();
    public static final DetailSettings_ __INSTANCE = new DetailSettings_();

    @Override
    public Property<DetailSettings>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Class<DetailSettings> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    public CursorFactory<DetailSettings> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public IdGetter<DetailSettings> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public Property<DetailSettings> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Internal
    static final class DetailSettingsIdGetter implements IdGetter<DetailSettings> {
        @Override
        public long getId(DetailSettings object) {
            // Maps a null id, as on an object not yet put, to 0, which the cursor passes on when
            // writing.
            Long pk = object.getId();
            return pk != null ? pk : 0;
        }
    }

    /**
     * The true flag marks this as the id property, the one that __ID_PROPERTY and getIdProperty
     * return.
     */
    public final static Property<DetailSettings> id = new Property<>(__INSTANCE, 0, 1, Long.class, "id", true, "id");

    /**
     * The first number is the position in __ALL_PROPERTIES; the second is the id the cursor tags
     * values with and need not follow the same order, e.g. oledMode is at position 5 with id 4.
     */
    public final static Property<DetailSettings> animateBackground = new Property<>(__INSTANCE, 1, 2, boolean.class, "animateBackground");

    public final static Property<DetailSettings> autoRotatePicture = new Property<>(__INSTANCE, 2, 5, boolean.class, "autoRotatePicture");

    public final static Property<DetailSettings> transparentOverlap = new Property<>(__INSTANCE, 3, 3, boolean.class, "transparentOverlap");

    public final static Property<DetailSettings> blurBackgroundPicture = new Property<>(__INSTANCE, 4, 6, boolean.class, "blurBackgroundPicture");

    public final static Property<DetailSettings> oledMode = new Property<>(__INSTANCE, 5, 4, boolean.class, "oledMode");

    /**
     * Must list properties in position order, 0 to 5, matching each constructor's first argument.
     */
    @SuppressWarnings("unchecked")
    public final static Property<DetailSettings>[] __ALL_PROPERTIES = new Property[]{
            id,
            animateBackground,
            autoRotatePicture,
            transparentOverlap,
            blurBackgroundPicture,
            oledMode,
    };

    public final static Property<DetailSettings> __ID_PROPERTY = id;
}
