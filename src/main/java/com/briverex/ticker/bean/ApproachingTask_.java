/*
 * Describes ApproachingTask to ObjectBox: names, entity id 12, six properties with ordinals and
 * property ids, the cursor factory, the id getter and the relation from momentId to Moment.
 * ApproachingTaskCursor takes its property ids from these fields when writing.
 */
package com.briverex.ticker.bean;

import org.joda.time.DateTime;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;
import io.objectbox.internal.ToOneGetter;
import io.objectbox.relation.RelationInfo;
import io.objectbox.relation.ToOne;

public final class ApproachingTask_ implements EntityInfo<ApproachingTask> {

    public static final String __DB_NAME = "ApproachingTask";

    public static final int __ENTITY_ID = 12;

    public static final String __ENTITY_NAME = "ApproachingTask";

    public static final Class<ApproachingTask> __ENTITY_CLASS = ApproachingTask.class;

    public static final CursorFactory<ApproachingTask> __CURSOR_FACTORY = new ApproachingTaskCursor.Factory();

    @Internal
    static final ApproachingTaskIdGetter __ID_GETTER = new ApproachingTaskIdGetter();

    /**
     * Must stay above the Property fields, because static fields initialize in text order and each
     * Property receives __INSTANCE.
     */
    public final static ApproachingTask_ __INSTANCE = new ApproachingTask_();

    /**
     * Ordinal 0 and property id 1; here property ids run 1 to 6 in ordinal order, unlike Alert_.
     */
    public final static Property<ApproachingTask> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    /**
     * Held as long in the store and turned into DateTime by ConverterUtil.DateTimeConverter.
     */
    public final static Property<ApproachingTask> createAt = new Property<>(__INSTANCE, 1, 2, long.class, "createAt", false,
            "createAt", ConverterUtil.DateTimeConverter.class, DateTime.class);
    /**
     * The three flags are boolean properties that the cursor writes as 1 or 0.
     */
    public final static Property<ApproachingTask> ignore = new Property<>(__INSTANCE, 2, 3, boolean.class, "ignore");
    public final static Property<ApproachingTask> firstAlerted = new Property<>(__INSTANCE, 3, 4, boolean.class, "firstAlerted");
    public final static Property<ApproachingTask> lastAlerted = new Property<>(__INSTANCE, 4, 5, boolean.class, "lastAlerted");

    /**
     * ApproachingTask has no momentId field; the cursor fills it from getMoment().getTargetId().
     */
    public final static Property<ApproachingTask> momentId = new Property<>(__INSTANCE, 5, 6, long.class, "momentId", true);

    /**
     * Listed in ordinal order, 0 through 5.
     */
    @SuppressWarnings("unchecked")
    public final static Property<ApproachingTask>[] __ALL_PROPERTIES = new Property[]{
            id,
            createAt,
            ignore,
            firstAlerted,
            lastAlerted,
            momentId
    };

    public final static Property<ApproachingTask> __ID_PROPERTY = id;

    /**
     * Links momentId to Moment_, reading the ToOne through getMoment since the field is private.
     */
    public final static RelationInfo<ApproachingTask, Moment> moment = new RelationInfo<>(__INSTANCE, Moment_.__INSTANCE, momentId,
            (ToOneGetter<ApproachingTask>) new ToOneGetter<ApproachingTask>() {
        @Override
        public ToOne<Moment> getToOne(ApproachingTask entity) {
            return entity.getMoment();
        }
    });

    @SuppressWarnings("unchecked")
    @Override
    public Property<ApproachingTask>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public CursorFactory<ApproachingTask> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public Class<ApproachingTask> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public IdGetter<ApproachingTask> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public Property<ApproachingTask> getIdProperty() {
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
    static final class ApproachingTaskIdGetter implements IdGetter<ApproachingTask> {
        @Override
        public long getId(ApproachingTask object) {
            // Returns the primitive id directly; unlike Alert, no null case arises.
            return object.getId();
        }
    }

}
