/*
 * Writes a CalendarEvent into the store in two native collect calls within the cursor's
 * transaction. The first carries eventId, updateAt and createAt; the second carries the row id,
 * deleteAt and the Moment target id, and returns the row id. Before that, a Moment target that
 * still needs saving is put through its own cursor, so its id exists for the momentId column.
 * Column ids come from CalendarEvent_, and the Factory lets the store build this cursor.
 */
package com.briverex.ticker.bean;

import org.joda.time.DateTime;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.relation.ToOne;

/**
 * CURSOR CLASS FOR YOUR ENTITY.
 */
public final class CalendarEventCursor extends Cursor<CalendarEvent> {

    private void attachEntity(CalendarEvent entity) {
        entity.__boxStore = boxStoreForEntities;
    }

    @Override
    public final long getId(CalendarEvent entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    @SuppressWarnings("WeakerAccess")
    public final long put(CalendarEvent entity) {
        ToOne<Moment> toOne = entity.getMoment();
        // Puts the related Moment first, and only when the ToOne reports that its target still
        // needs a put, so the target id read further down is already assigned; the target cursor
        // is closed in finally even if that put throws.
        if (toOne != null && toOne.internalRequiresPutTarget()) {
            Cursor<Moment> targetCursor = getRelationTargetCursor(Moment.class);
            try {
                toOne.internalPutTarget(targetCursor);
            } finally {
                targetCursor.close();
            }
        }
        Long eventId = entity.getEventId();
        // A null field is passed with column 0 and value 0 instead of its property id; e.g. a null
        // eventId gives col1 = 0, so eventId.longValue() is never called.
        int col1 = eventId != null ? __ID_eventId : 0;
        DateTime updateAt = entity.getUpdateAt();
        int col2 = updateAt != null ? __ID_updateAt : 0;
        DateTime createAt = entity.getCreateAt();
        int col3 = createAt != null ? __ID_createAt : 0;
        long dflt = 0L;

        // This first call passes row id 0 and flag 1; only the later call passes the entity's id
        // and returns the row id.
        Cursor.collect313311(
                this.cursor, 0, 1, 0, null, 0, null, 0, null, 0, null, col1,
                col1 != 0 ? eventId.longValue() : 0,
                col2, col2 != 0 ? updateAtConverter.convertToDatabaseValue(updateAt).longValue() : 0,
                col3, col3 != 0 ? createAtConverter.convertToDatabaseValue(createAt).longValue() : 0,
                0, 0, 0, 0, 0, 0,
                0, 0.0F, 0, 0.0);
        Long id = entity.getId();
        DateTime deleteAt = entity.getDeleteAt();
        int col5 = deleteAt != null ? __ID_deleteAt : 0;

        // A null id is sent as 0. The moment holder must be non-null here, as CalendarEvent
        // initialises it, and its getTargetId() fills the momentId column.
        long rowId = Cursor.collect313311(this.cursor,
                id != null ? id : 0,
                2,
                0, null, 0, null, 0, null, 0, null, col5,
                col5 != 0 ? deleteAtConverter.convertToDatabaseValue(deleteAt).longValue() : dflt,
                __ID_momentId, entity.getMoment().getTargetId(), 0, 0,
                0, 0, 0, 0, 0, 0,
                0, 0.0F, 0, 0.0);
        // Writes the returned id back so a later put of the same object sends it instead of 0,
        // then links the entity to this store.
        entity.setId(rowId); // also bind PK
        attachEntity(entity);
        return rowId;
    }


    private static final CalendarEvent_.CalendarEventIdGetter ID_GETTER = CalendarEvent_.__ID_GETTER;
    private final static int __ID_eventId = CalendarEvent_.eventId.id;
    private final static int __ID_updateAt = CalendarEvent_.updateAt.id;
    private final ConverterUtil.DateTimeConverter updateAtConverter = new ConverterUtil.DateTimeConverter();
    private final static int __ID_createAt = CalendarEvent_.createAt.id;
    private final ConverterUtil.DateTimeConverter createAtConverter = new ConverterUtil.DateTimeConverter();
    private final static int __ID_deleteAt = CalendarEvent_.deleteAt.id;
    private final ConverterUtil.DateTimeConverter deleteAtConverter = new ConverterUtil.DateTimeConverter();
    private final static int __ID_momentId = CalendarEvent_.momentId.id;

    public CalendarEventCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, CalendarEvent_.__INSTANCE, boxStore);
    }

    @Internal
    static final class Factory implements CursorFactory<CalendarEvent> {
        @Override
        public Cursor<CalendarEvent> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new CalendarEventCursor(tx, cursor, boxStore);
        }
    }
}
