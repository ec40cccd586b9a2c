/*
 * Describes the ImageSwatch entity to ObjectBox: its stored name, entity id, its five properties
 * with their ordinals and model ids, which property is the key, and how to read that key and build
 * a cursor. Every getter returns a static constant, so the store and ImageSwatchCursor work with
 * the same objects. Static fields initialize in textual order, so __INSTANCE is created before the
 * Property fields that take it as their owner; moving it below them would hand them null.
 */
package com.briverex.ticker.bean;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * ENTIIY PROPERTIES
 */
public final class ImageSwatch_ implements EntityInfo<ImageSwatch> {

    /**
     * INTERNAL
     */
    public static final String __DB_NAME = "ImageSwatch";

    /**
     * INTERNAL
     */
    public static final int __ENTITY_ID = 15;

    /**
     * INTERNAL
     */
    public static final String __ENTITY_NAME = "ImageSwatch";

    /**
     * INTERNAL
     */
    public static final Class<ImageSwatch> __ENTITY_CLASS = ImageSwatch.class;

    /**
     * INTERNAL
     */
    public static final CursorFactory<ImageSwatch> __CURSOR_FACTORY = new ImageSwatchCursor.Factory();

    /**
     * INTERNAL
     */
    @SuppressWarnings("unused")
    @Internal
    static final ImageSwatchIdGetter __ID_GETTER = new ImageSwatchIdGetter();

    public final static ImageSwatch_ __INSTANCE = new ImageSwatch_();

    /**
     * A boxed Long flagged as the id. The second argument is the ordinal, matching the position in
     * __ALL_PROPERTIES, and the third is the model id.
     */
    public final static Property<ImageSwatch> id = new Property<>(__INSTANCE, 0, 1, Long.class, "id", true, "id");

    public final static Property<ImageSwatch> image = new Property<>(__INSTANCE, 1, 2, String.class, "image");

    /**
     * ImageSwatchCursor writes with these model ids, not the ordinals, so changing one here
     * changes which stored column the value lands in.
     */
    public final static Property<ImageSwatch> backgroundColor = new Property<>(__INSTANCE, 2, 13, int.class, "backgroundColor");

    public final static Property<ImageSwatch> primaryTextColor = new Property<>(__INSTANCE, 3, 14, int.class, "primaryTextColor");

    public final static Property<ImageSwatch> secondaryTextColor = new Property<>(__INSTANCE, 4, 15, int.class, "secondaryTextColor");

    /**
     * INTERNAL
     */
    @Override
    public Property<ImageSwatch>[] getAllProperties() {
        // Returns the static array declared below. It is already filled by the time this is
        // called, because class initialization finishes before any instance method runs.
        return __ALL_PROPERTIES;
    }

    /**
     * INTERNAL
     */
    public final static Property<ImageSwatch>[] __ALL_PROPERTIES = new Property[]{
            id,
            image,
            backgroundColor,
            primaryTextColor,
            secondaryTextColor
    };

    /**
     * INTERNAL
     */
    public final static Property<ImageSwatch> __ID_PROPERTY = id;

    /**
     * INTERNAL
     */
    @Override
    public Property<ImageSwatch> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<ImageSwatch> getIdGetter() {
        // The getter maps a null id to 0, as ImageSwatchCursor.put does.
        return __ID_GETTER;
    }

    /**
     * INTERNAL
     */
    @Override
    public CursorFactory<ImageSwatch> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    /**
     * INTERNAL
     */
    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    /**
     * INTERNAL
     */
    @Override
    public Class<ImageSwatch> getEntityClass() {
        return __ENTITY_CLASS;
    }

    /**
     * INTERNAL
     */
    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    /**
     * INTERNAL
     */
    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Internal
    static final class ImageSwatchIdGetter implements IdGetter<ImageSwatch> {
        @Override
        public long getId(ImageSwatch object) {
            // An unsaved swatch has a null id. Reporting it as 0 matches what put sends for a new
            // object, so both paths see the same value.
            Long id = object.getId();
            return id != null ? id : 0;
        }
    }

}
