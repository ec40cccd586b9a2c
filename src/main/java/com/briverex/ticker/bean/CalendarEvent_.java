/*
 * Describes the CalendarEvent entity to ObjectBox: its names, entity id, cursor factory, id
 * getter, six stored properties and the to-one relation to Moment. CalendarEventCursor reads the
 * property ids declared here to tag the columns it writes, and CalendarEvent builds its ToOne from
 * the moment relation. Static fields initialise in textual order, so __INSTANCE must stay above
 * the properties that take it, each property above __ALL_PROPERTIES and __ID_PROPERTY, and
 * momentId above moment; moving one below its user would hand a null to a constructor.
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

/**
 * ENTITY PROPERTIES HELPER FOR YOUR ENTITY.
 */
public final class CalendarEvent_ implements EntityInfo<CalendarEvent> {

    public static final Class<CalendarEvent> __ENTITY_CLASS = CalendarEvent.class;
    public static final String __DB_NAME = "CalendarEvent";
    public static final String __ENTITY_NAME = "CalendarEvent";
    public static final int __ENTITY_ID = 5;
    public static final CursorFactory<CalendarEvent> __CURSOR_FACTORY = new CalendarEventCursor.Factory();
    @Internal
    static final CalendarEventIdGetter __ID_GETTER = new CalendarEventIdGetter();
    public static final CalendarEvent_ __INSTANCE = new CalendarEvent_();

    @Override
    public Property<CalendarEvent>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Class<CalendarEvent> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    public CursorFactory<CalendarEvent> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public IdGetter<CalendarEvent> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public Property<CalendarEvent> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Internal
    static final class CalendarEventIdGetter implements IdGetter<CalendarEvent> {
        @Override
        public long getId(CalendarEvent object) {
            Long pk = object.getId();
            return pk != null ? pk : 0;
        }
    }

    public final static Property<CalendarEvent> id = new Property<>(__INSTANCE, 0, 1, Long.class, "id", true, "id");

    public final static Property<CalendarEvent> eventId = new Property<>(__INSTANCE, 1, 2, Long.class, "eventId");

    /**
     * Stored as long and exposed as DateTime through DateTimeConverter; the same holds for
     * createAt and deleteAt.
     */
    public final static Property<CalendarEvent> updateAt = new Property<>(__INSTANCE, 2, 4, long.class, "updateAt", false, "updateAt", ConverterUtil.DateTimeConverter.class, DateTime.class);

    public final static Property<CalendarEvent> createAt = new Property<>(__INSTANCE, 3, 5, long.class, "createAt", false, "createAt", ConverterUtil.DateTimeConverter.class, DateTime.class);

    public final static Property<CalendarEvent> deleteAt = new Property<>(__INSTANCE, 4, 6, long.class, "deleteAt", false, "deleteAt", ConverterUtil.DateTimeConverter.class, DateTime.class);

    /**
     * CalendarEvent has no momentId field; the cursor fills this column from the moment ToOne's
     * target id.
     */
    public final static Property<CalendarEvent> momentId = new Property<>(__INSTANCE, 5, 3, long.class, "momentId", true);

    /**
     * Listed in the order of each property's first numeric argument, 0 to 5.
     */
    @SuppressWarnings("unchecked")
    public final static Property<CalendarEvent>[] __ALL_PROPERTIES = new Property[]{
            id,
            eventId,
            updateAt,
            createAt,
            deleteAt,
            momentId,
    };

    public final static Property<CalendarEvent> __ID_PROPERTY = id;

    /**
     * Ties CalendarEvent to Moment_ through momentId; the getter hands back the entity's own
     * ToOne, so the library reaches the same holder the entity uses.
     */
    public final static RelationInfo<CalendarEvent, Moment> moment = new RelationInfo<>(__INSTANCE, Moment_.__INSTANCE, momentId, new ToOneGetter<CalendarEvent>() {
        @Override
        public ToOne<Moment> getToOne(CalendarEvent entity) {
            return entity.getMoment();
        }
    });
}
