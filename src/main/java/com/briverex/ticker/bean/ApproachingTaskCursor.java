/*
 * Writes an ApproachingTask into ObjectBox: put stores a pending Moment target first, then sends
 * createAt, momentId and the three flags in one collect313311 call and copies the returned id onto
 * the entity.
 */
package com.briverex.ticker.bean;

import org.joda.time.DateTime;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.relation.ToOne;

public final class ApproachingTaskCursor extends Cursor<ApproachingTask> {
    @Internal
    static final class Factory implements CursorFactory<ApproachingTask> {
        public Cursor<ApproachingTask> createCursor(Transaction tx, long cursor, BoxStore boxStoreForEntities) {
            return new ApproachingTaskCursor(tx, cursor, boxStoreForEntities);
        }
    }

    private static final ApproachingTask_.ApproachingTaskIdGetter ID_GETTER = ApproachingTask_.__ID_GETTER;
    
    private static final int __ID_createAt = ApproachingTask_.createAt.id;
    private static final int __ID_ignore = ApproachingTask_.ignore.id;
    private static final int __ID_firstAlerted = ApproachingTask_.firstAlerted.id;
    private static final int __ID_lastAlerted = ApproachingTask_.lastAlerted.id;

    private static final int __ID_momentId = ApproachingTask_.momentId.id;
    private final ConverterUtil.DateTimeConverter createAtConverter = new ConverterUtil.DateTimeConverter();
    public ApproachingTaskCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, ApproachingTask_.__INSTANCE, boxStore);
    }

    private void attachEntity(ApproachingTask entity) {
        entity.__boxStore = boxStoreForEntities;
    }

    @Override
    public final long getId(ApproachingTask entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public final long put(ApproachingTask entity) {
        ToOne<Moment> moment = entity.getMoment();
        // A new or changed Moment is put first so getTargetId below returns its id; the target
        // cursor is closed even if that put fails.
        if (moment != null && moment.internalRequiresPutTarget()) {
            Cursor targetCursor = getRelationTargetCursor(Moment.class);
            try {
                moment.internalPutTarget(targetCursor);
            } finally {
                targetCursor.close();
            }
        }

        DateTime createAt = entity.getCreateAt();
        // A null createAt sends property id 0 and skips the converter.
        int datacreateAt = createAt != null ? __ID_createAt : 0;
        long valuecreateAt = 0;
        if (datacreateAt != 0) {
            valuecreateAt = createAtConverter.convertToDatabaseValue(createAt);
        }
        long valueMomentId = entity.getMoment().getTargetId();
        // The id goes in as is, since it is a primitive the caller assigns. Slots: four unused
        // object slots; longs createAt, momentId and ignore; ints firstAlerted, lastAlerted and
        // one unused; then unused float and double. Booleans have no null state, so all three
        // flags are always sent, as 1 for true and 0 for false.
        long collect313311 = Cursor.collect313311(this.cursor, entity.getId(), 3,
                0, null, 0, null, 0, null, 0, null, datacreateAt, valuecreateAt,
                __ID_momentId, valueMomentId, __ID_ignore, entity.isIgnore() ? 1L : 0L,
                __ID_firstAlerted, entity.isFirstAlerted() ? 1 : 0, __ID_lastAlerted, entity.isLastAlerted() ? 1 : 0,
                0, 0, 0, 0.0F, 0, 0.0);
        // Writes back the id the store returned.
        entity.setId(collect313311);
        attachEntity(entity);

        return collect313311;
    }
}
