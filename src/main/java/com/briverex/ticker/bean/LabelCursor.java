/*
 * Saves Label objects to ObjectBox. put stores the name, writes the assigned id back, links the
 * label to the store and then saves pending changes to its moments relation, in that order. The
 * Factory creates a cursor per transaction, and getId reads the id through Label_'s getter.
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
public final class LabelCursor extends Cursor<Label> {
    /**
     * INTERNAL
     */
    @Internal
    static final class Factory implements CursorFactory<Label> {
        @Override
        public Cursor<Label> createCursor(Transaction tx, long cursor, BoxStore boxStoreForEntities) {
            return new LabelCursor(tx, cursor, boxStoreForEntities);
        }
    }

    private static final Label_.LabelIdGetter ID_GETTER = Label_.__ID_GETTER;

    private final static int __ID_name = Label_.name.id;

    public LabelCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, Label_.__INSTANCE, boxStore);
    }

    /**
     * Links the label to the store this cursor was opened for, which the moments relation uses.
     */
    private void attachEntity(Label entity) {
        entity.__boxStore = boxStoreForEntities;
    }

    @Override
    public final long getId(Label entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * @inheritDoc
     */
    @Override
    public final long put(Label entity) {
        String name = entity.getName();
        int __id1 = name != null ? __ID_name : 0;

        // The id is passed without a null check. A value of 0 asks ObjectBox for a new id.
        long __assignedId = collect313311(cursor, entity.getId(), 3,
                __id1, name, 0, null, 0, null,
                0, null, 0, 0, 0, 0, 0, 0,
                0, 0, 0, 0, 0, 0, 0, 0,
                0, 0);


        entity.setId(__assignedId);
        attachEntity(entity);

        // Must come after setId, since links to moments are stored against the label's assigned
        // id.
        checkApplyToManyToDb(entity.moments, Moment.class);

        return __assignedId;
    }
}
