/*
 * Writes TimeProgressMiniWidget objects into the store for ObjectBox. The property ids of type and
 * backgroundColor are read once from TimeProgressMiniWidget_. put packs the id and both ints into
 * one native collect call and copies the id the store returns back onto the object. The nested
 * Factory lets TimeProgressMiniWidget_ hand ObjectBox a way to create cursors for a transaction.
 */
package com.briverex.ticker.bean;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

public final class TimeProgressMiniWidgetCursor extends Cursor<TimeProgressMiniWidget> {
    /**
     * The id getter is shared with TimeProgressMiniWidget_, so both read a null id as 0.
     */
    private final static TimeProgressMiniWidget_.TimeProgressMiniWidgetIdGetter ID_GETTER = TimeProgressMiniWidget_.__ID_GETTER;

    private final static int __ID_type = TimeProgressMiniWidget_.type.id;
    private final static int __ID_backgroundColor = TimeProgressMiniWidget_.backgroundColor.id;

    public TimeProgressMiniWidgetCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, TimeProgressMiniWidget_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(TimeProgressMiniWidget entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public final long put(TimeProgressMiniWidget entity) {
        Long id = entity.getId();
        // A null id is sent as 0. The two int properties go out as id/value pairs, with the
        // remaining slots filled by zero pairs because this entity has no further values.
        long __assignedId = collect004000(this.cursor, id != null ? id.longValue() : 0, 3, __ID_type, entity.getType(),
                __ID_backgroundColor, entity.getBackgroundColor(), 0, 0, 0, 0);
        // The returned id is written back, so the object now carries the id the store used, and a
        // later put with this object writes that same id again.
        entity.setId(__assignedId);

        return __assignedId;
    }

    @Internal
    static final class Factory implements CursorFactory<TimeProgressMiniWidget> {
        @Override
        public Cursor<TimeProgressMiniWidget> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
            return new TimeProgressMiniWidgetCursor(tx, cursorHandle, boxStoreForEntities);
        }
    }
}
