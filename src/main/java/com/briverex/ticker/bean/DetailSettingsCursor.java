/*
 * Writes a DetailSettings row into the store in a single native collect call: the entity's id plus
 * five boolean settings, each tagged with its property id from DetailSettings_. The Factory lets
 * the store create this cursor for a transaction.
 */
package com.briverex.ticker.bean;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

/**
 * CURSOR CLASS FOR YOUR ENTITY.
 */
public final class DetailSettingsCursor extends Cursor<DetailSettings> {

    @Override
    public final long getId(DetailSettings entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    @SuppressWarnings("WeakerAccess")
    public final long put(DetailSettings entity) {
        Long id = entity.getId();


        // A null id is sent as 0 and the row id the store returns is kept; flag 3 is passed here,
        // unlike the two-call CalendarEvent put. Each boolean is written as 1 or 0, and since the
        // values are primitives, all five columns are sent on every put.
        long rowId = Cursor.collect313311(this.cursor,
                id != null ? id : 0,
                3,
                0, null, 0, null, 0, null, 0, null,
                __ID_animateBackground,
                entity.isAnimateBackground() ? 1 : 0, __ID_autoRotatePicture,
                entity.isAutoRotatePicture() ? 1 : 0, __ID_transparentOverlap,
                entity.isTransparentOverlap() ? 1 : 0, __ID_blurBackgroundPicture,
                entity.isBlurBackgroundPicture() ? 1 : 0, __ID_oledMode,
                entity.isOledMode() ? 1 : 0, 0, 0,
                0, 0.0F, 0, 0.0);
        // Writes the returned id back so a later put of the same object sends it instead of 0.
        entity.setId(rowId); // also bind PK
        return rowId;
    }


    private static final DetailSettings_.DetailSettingsIdGetter ID_GETTER = DetailSettings_.__ID_GETTER;
    private final static int __ID_animateBackground = DetailSettings_.animateBackground.id;
    private final static int __ID_autoRotatePicture = DetailSettings_.autoRotatePicture.id;
    private final static int __ID_transparentOverlap = DetailSettings_.transparentOverlap.id;
    private final static int __ID_blurBackgroundPicture = DetailSettings_.blurBackgroundPicture.id;
    private final static int __ID_oledMode = DetailSettings_.oledMode.id;

    public DetailSettingsCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, DetailSettings_.__INSTANCE, boxStore);
    }

    @Internal
    static final class Factory implements CursorFactory<DetailSettings> {
        @Override
        public Cursor<DetailSettings> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new DetailSettingsCursor(tx, cursor, boxStore);
        }
    }
}
