/*
 * Describes the Alert entity to ObjectBox: its names and entity id, the six properties with
 * ordinals, property ids and types, the cursor factory and id getter, and the relation from
 * momentId to Moment. AlertCursor reads its property ids from these fields when it writes.
 */
package com.briverex.ticker.bean;

import com.briverex.ticker.bean.converters.DurationConverter;

import org.joda.time.DateTime;
import org.joda.time.Duration;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;
import io.objectbox.internal.ToOneGetter;
import io.objectbox.relation.RelationInfo;
import io.objectbox.relation.ToOne;

public final class Alert_ implements EntityInfo<Alert> {

    public static final String __DB_NAME = "Alert";

    public static final int __ENTITY_ID = 13;

    public static final String __ENTITY_NAME = "Alert";

    public static final Class<Alert> __ENTITY_CLASS = Alert.class;

    public static final CursorFactory<Alert> __CURSOR_FACTORY = new AlertCursor.Factory();

    @Internal
    static final AlertIdGetter __ID_GETTER = new AlertIdGetter();

    /**
     * Must stay above the Property fields, because static fields initialize in text order and each
     * Property receives __INSTANCE; moved below, they would get null.
     */
    public final static Alert_ __INSTANCE = new Alert_();

    /**
     * Arguments are the owning info, ordinal, property id, Java type and name; Alert's property
     * ids are 1, 4, 5, 6, 7 and 3, not in ordinal order.
     */
    public final static Property<Alert> id = new Property<>(__INSTANCE, 0, 1, Long.class, "id", true, "id");

    public final static Property<Alert> nextTime = new Property<>(__INSTANCE, 1, 4, long.class, "nextTime", false,
            "nextTime", ConverterUtil.DateTimeConverter.class, DateTime.class);
    public final static Property<Alert> duration = new Property<>(__INSTANCE, 2, 5, long.class, "duration", false,
            "duration", DurationConverter.class, Duration.class);
    public final static Property<Alert> content = new Property<>(__INSTANCE, 3, 6, String.class, "content");
    
    public final static Property<Alert> status = new Property<>(__INSTANCE, 4, 7, Integer.class, "status");

    /**
     * Alert has no momentId field; AlertCursor.put fills this property from moment.getTargetId().
     */
    public final static Property<Alert> momentId = new Property<>(__INSTANCE, 5, 3, long.class, "momentId", true);

    /**
     * Listed in ordinal order, 0 through 5.
     */
    @SuppressWarnings("unchecked")
    public final static Property<Alert>[] __ALL_PROPERTIES = new Property[]{
            id,
            nextTime,
            duration,
            content,
            status,
            momentId
    };

    public final static Property<Alert> __ID_PROPERTY = id;

    /**
     * Ties momentId to Moment_ and hands ObjectBox the public moment field through the getter
     * below.
     */
    public final static RelationInfo<Alert, Moment> moment = new RelationInfo<>(__INSTANCE, Moment_.__INSTANCE, momentId,
            (ToOneGetter<Alert>) new ToOneGetter<Alert>() {
        @Override
        public ToOne<Moment> getToOne(Alert entity) {
            return entity.moment;
        }
    });

    @SuppressWarnings("unchecked")
    @Override
    public Property<Alert>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public CursorFactory<Alert> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public Class<Alert> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public IdGetter<Alert> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public Property<Alert> getIdProperty() {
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
    static final class AlertIdGetter implements IdGetter<Alert> {
        @Override
        public long getId(Alert object) {
            Long id = object.getId();
            // Maps a null id, meaning not yet stored, to 0.
            return id != null ? id : 0;
        }
    }

}
