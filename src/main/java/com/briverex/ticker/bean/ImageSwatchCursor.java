/*
 * Saves ImageSwatch objects to an ObjectBox store. The Factory lets the store build a cursor for a
 * transaction, and getId reads the key through the getter shared with ImageSwatch_. put packs the
 * image string and the three color ints into one native collect call, then writes the assigned id
 * back onto the object. Property ids are read once from ImageSwatch_, so the two classes stay in
 * step.
 */
package com.briverex.ticker.bean;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

/**
 * CURSOR
 */
public final class ImageSwatchCursor extends Cursor<ImageSwatch> {
    /**
     * INTERNAL
     */
    @Internal
    static final class Factory implements CursorFactory<ImageSwatch> {
        @Override
        public Cursor<ImageSwatch> createCursor(Transaction tx, long cursor, BoxStore boxStoreForEntities) {
            return new ImageSwatchCursor(tx, cursor, boxStoreForEntities);
        }
    }

    /**
     * Shared with ImageSwatch_, so a null id reads as 0 here as well.
     */
    private static final ImageSwatch_.ImageSwatchIdGetter ID_GETTER = ImageSwatch_.__ID_GETTER;

    private final static int __ID_image = ImageSwatch_.image.id;
    private final static int __ID_backgroundColor = ImageSwatch_.backgroundColor.id;
    private final static int __ID_primaryTextColor = ImageSwatch_.primaryTextColor.id;
    private final static int __ID_secondaryTextColor = ImageSwatch_.secondaryTextColor.id;

    public ImageSwatchCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, ImageSwatch_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(ImageSwatch entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * @inheritDoc
     */
    @Override
    public final long put(ImageSwatch entity) {
        Long id = entity.getId();

        String image = entity.getImage();
        // A slot id of 0 leaves that slot empty, so a null image is written as absent rather than
        // passed as a null string.
        int __id1 = image != null ? __ID_image : 0;

        // A null id is sent as 0, which ObjectBox treats as a new object and answers with a fresh
        // id. The three colors always go in, since ints are never null.
        long __assignedId = collect313311(cursor, id != null ? id : 0, 3,
                __id1, image, 0, null, 0, null,
                0, null, __ID_backgroundColor, entity.getBackgroundColor(), __ID_primaryTextColor, entity.getPrimaryTextColor(), __ID_secondaryTextColor, entity.getSecondaryTextColor(),
                0, 0, 0, 0, 0, 0, 0, 0,
                0, 0);

        // With the id written back, a second put of the same object updates that row instead of
        // inserting another.
        entity.setId(__assignedId);
        return __assignedId;
    }
}
