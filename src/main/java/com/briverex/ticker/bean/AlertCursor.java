/*
 * Writes an Alert into ObjectBox: put first stores a Moment target that still needs saving, then
 * packs the entity's fields, keyed by property id, into one collect313311 call and writes the
 * returned id back onto the entity. Property ids come from Alert_ once per class; the two
 * converters are made once per cursor.
 */
package com.briverex.ticker.bean;

import com.briverex.ticker.bean.converters.DurationConverter;

import org.joda.time.DateTime;
import org.joda.time.Duration;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.relation.ToOne;

public final class AlertCursor extends Cursor<Alert> {
    @Internal
    static final class Factory implements CursorFactory<Alert> {
        /**
         * Reached through Alert_.__CURSOR_FACTORY to open an Alert cursor inside a transaction.
         */
        public Cursor<Alert> createCursor(Transaction tx, long cursor, BoxStore boxStoreForEntities) {
            return new AlertCursor(tx, cursor, boxStoreForEntities);
        }
    }

    private static final Alert_.AlertIdGetter ID_GETTER = Alert_.__ID_GETTER;
    private static final int __ID_nextTime = Alert_.nextTime.id;
    
    private static final int __ID_duration = Alert_.duration.id;
    private static final int __ID_content = Alert_.content.id;
    private static final int __ID_status = Alert_.status.id;

    private static final int __ID_momentId = Alert_.momentId.id;
    private final ConverterUtil.DateTimeConverter nextTimeConverter = new ConverterUtil.DateTimeConverter();
    private final DurationConverter durationConverter = new DurationConverter();
    public AlertCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, Alert_.__INSTANCE, boxStore);
    }

    private void attachEntity(Alert entity) {
        entity.__boxStore = boxStoreForEntities;
    }

    @Override
    public final long getId(Alert entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public final long put(Alert entity) {
        ToOne<Moment> moment = entity.moment;
        // A new or changed Moment target is put before the Alert, so its id is known when momentId
        // is read below; the target cursor is closed in finally even if that put fails.
        if (moment != null && moment.internalRequiresPutTarget()) {
            Cursor targetCursor = getRelationTargetCursor(Moment.class);
            try {
                moment.internalPutTarget(targetCursor);
            } finally {
                targetCursor.close();
            }
        }

        Long id = entity.getId();
        String content = entity.getContent();
        // Each slot pairs a property id with a value; a null field sends id 0 and a placeholder
        // value, and its converter is not called.
        int __id3 = content != null ? __ID_content : 0;
        DateTime nextTime = entity.getNextTime();
        int dataNextTime = nextTime != null ? __ID_nextTime : 0;
        long valueNextTime = 0;
        if (dataNextTime != 0) {
            valueNextTime = nextTimeConverter.convertToDatabaseValue(nextTime);
        }
        Duration duration = entity.getDuration();
        int dataDuration = duration != null ? __ID_duration : 0;
        long valueDuration = 0;
        if (dataDuration != 0) {
            valueDuration = durationConverter.convertToDatabaseValue(duration);
        }
        Integer status = entity.getStatus();
        int dataStatus = status != null ? __ID_status : 0;

        // A null id becomes 0 for an Alert not yet stored.
        long idValue = id != null ? id : 0;
        long valueMomentId = entity.moment.getTargetId();

        // Slot order follows the call's name: four object slots (content, then three unused),
        // three long slots (nextTime, duration, momentId), three int slots (status, then two
        // unused), then unused float and double slots.
        long collect313311 = Cursor.collect313311(this.cursor, idValue, 3,
                __id3, content, 0, null, 0, null, 0, null, dataNextTime, valueNextTime,
                dataDuration, valueDuration, __ID_momentId, valueMomentId, dataStatus, dataStatus != 0 ? status : 0,
                0, 0, 0, 0, 0, 0.0F, 0, 0.0);
        // The id the store used, newly assigned for a new Alert.
        entity.setId(collect313311);
        attachEntity(entity);

        return collect313311;
    }
}
