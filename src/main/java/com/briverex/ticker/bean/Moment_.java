/*
 * Describes the Moment entity to ObjectBox: its stored name, its entity id, one Property per
 * stored field (with ordinal, property id, stored type and any converter), the id property and a
 * to-many relation to Label. The store reaches this data through the EntityInfo methods, which
 * hand out the same static objects on every call. MomentCursor reads its property ids and id
 * getter from the fields here, so a changed id here carries over to the writes.
 */
package com.briverex.ticker.bean;

import com.briverex.ticker.api.result.UnionDate;
import com.briverex.ticker.api.result.enums.MomentType;
import com.briverex.ticker.bean.converters.CountdownFormatConverter;
import com.briverex.ticker.bean.converters.LocalDateConverter;
import com.briverex.ticker.bean.converters.LocalTimeConverter;
import com.briverex.ticker.bean.converters.MomentTypeConverter;

import org.joda.time.DateTime;
import org.joda.time.LocalDate;
import org.joda.time.LocalTime;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;
import io.objectbox.internal.ToManyGetter;
import io.objectbox.relation.RelationInfo;

import java.util.List;

/**
 * Properties for entity "Moment".
 */
public final class Moment_ implements EntityInfo<Moment> {

    public static final String __DB_NAME = "Moment";

    /**
     * This is the entity id within the store's model, and getEntityId returns it.
     */
    public static final int __ENTITY_ID = 3;

    public static final String __ENTITY_NAME = "Moment";

    public static final Class<Moment> __ENTITY_CLASS = Moment.class;

    /**
     * The store uses this factory to create the MomentCursor instances that write Moment records.
     */
    public static final CursorFactory<Moment> __CURSOR_FACTORY = new MomentCursor.Factory();

    @Internal
    static final MomentIdGetter __ID_GETTER = new MomentIdGetter();

    /**
     * This line must stay above the Property fields. Static fields initialise in textual order,
     * and each Property and the labels relation receive __INSTANCE, which would still be null if
     * this line moved below them.
     */
    public final static Moment_ __INSTANCE = new Moment_();

    /**
     * The arguments are ordinal, property id, stored type, name, id flag, stored name, converter
     * and entity-side type. Here a DateTime is stored as a long through DateTimeConverter.
     */
    public final static Property<Moment> deleteAt =
        new Property<>(__INSTANCE, 0, 8, Long.TYPE, "deleteAt",false, "deleteAt", ConverterUtil.DateTimeConverter.class, DateTime.class);

    public final static Property<Moment> updateAt =
        new Property<>(__INSTANCE, 1, 9, Long.TYPE, "updateAt",false, "updateAt", ConverterUtil.DateTimeConverter.class, DateTime.class);

    public final static Property<Moment> createAt =
        new Property<>(__INSTANCE, 2, 10, Long.TYPE, "createAt",false, "createAt", ConverterUtil.DateTimeConverter.class, DateTime.class);

    /**
     * The true flag marks this as the id property. It is a boxed Long so a Moment not yet stored
     * can hold null, which MomentIdGetter reports as 0.
     */
    public final static Property<Moment> id =
        new Property<>(__INSTANCE, 3, 1, Long.class, "id", true, "id");

    public final static Property<Moment> name =
        new Property<>(__INSTANCE, 4, 2, String.class, "name");

    public final static Property<Moment> note =
        new Property<>(__INSTANCE, 5, 3, String.class, "note");

    public final static Property<Moment> dateTime =
        new Property<>(__INSTANCE, 6, 4, Long.TYPE, "dateTime",false, "dateTime", ConverterUtil.DateTimeConverter.class, DateTime.class);

    /**
     * UnionDate is stored as an int through UnionDateConverter, which is why MomentCursor puts it
     * in an int slot.
     */
    public final static Property<Moment> unionDate =
        new Property<>(__INSTANCE, 7, 17, Integer.TYPE, "unionDate",false, "unionDate", ConverterUtil.UnionDateConverter.class, UnionDate.class);

    public final static Property<Moment> periodType =
        new Property<>(__INSTANCE, 8, 5, Integer.TYPE, "periodType");

    /**
     * countdownFormat, and type further down, are stored as strings through their converters.
     */
    public final static Property<Moment> countdownFormat =
        new Property<>(__INSTANCE, 9, 42, String.class, "countdownFormat",false, "countdownFormat", CountdownFormatConverter.class, CountdownFormat.class);

    public final static Property<Moment> image =
        new Property<>(__INSTANCE, 10, 12, String.class, "image");

    public final static Property<Moment> imagePrimaryColor =
        new Property<>(__INSTANCE, 11, 22, Integer.TYPE, "imagePrimaryColor");

    public final static Property<Moment> uuid =
        new Property<>(__INSTANCE, 12, 13, String.class, "uuid");

    public final static Property<Moment> sourceUuid =
        new Property<>(__INSTANCE, 13, 26, String.class, "sourceUuid");

    /**
     * LocalDate values, here and in sourceSolarDate and startDate, are stored as longs through
     * LocalDateConverter.
     */
    public final static Property<Moment> solarDate =
        new Property<>(__INSTANCE, 14, 32, Long.TYPE, "solarDate",false, "solarDate", LocalDateConverter.class, LocalDate.class);

    public final static Property<Moment> type =
        new Property<>(__INSTANCE, 15, 39, String.class, "type",false, "type", MomentTypeConverter.class, MomentType.class);

    /**
     * Booleans are declared as Boolean.TYPE; MomentCursor writes them as 1 or 0.
     */
    public final static Property<Moment> showInLockScreen =
        new Property<>(__INSTANCE, 16, 36, Boolean.TYPE, "showInLockScreen");

    public final static Property<Moment> sourceSolarDate =
        new Property<>(__INSTANCE, 17, 35, Long.TYPE, "sourceSolarDate",false, "sourceSolarDate", LocalDateConverter.class, LocalDate.class);

    /**
     * A LocalTime is stored as an int.
     */
    public final static Property<Moment> time =
        new Property<>(__INSTANCE, 18, 33, Integer.TYPE, "time",false, "time", LocalTimeConverter.class, LocalTime.class);

    /**
     * pauseAt and archivedAt share DateTimeConverter with the three timestamps above, and each is
     * stored as a long.
     */
    public final static Property<Moment> pauseAt =
        new Property<>(__INSTANCE, 19, 29, Long.TYPE, "pauseAt",false, "pauseAt", ConverterUtil.DateTimeConverter.class, DateTime.class);

    public final static Property<Moment> archivedAt =
        new Property<>(__INSTANCE, 20, 49, Long.TYPE, "archivedAt",false, "archivedAt", ConverterUtil.DateTimeConverter.class, DateTime.class);

    public final static Property<Moment> startDate =
        new Property<>(__INSTANCE, 21, 40, Long.TYPE, "startDate",false, "startDate", LocalDateConverter.class, LocalDate.class);

    public final static Property<Moment> anniversaryMode =
        new Property<>(__INSTANCE, 22, 52, Integer.TYPE, "anniversaryMode");

    public final static Property<Moment> position =
        new Property<>(__INSTANCE, 23, 21, Integer.TYPE, "position");

    public final static Property<Moment> showShortcut =
        new Property<>(__INSTANCE, 24, 14, Boolean.TYPE, "showShortcut");

    public final static Property<Moment> showNotification =
        new Property<>(__INSTANCE, 25, 23, Boolean.TYPE, "showNotification");

    public final static Property<Moment> needUpdate =
        new Property<>(__INSTANCE, 26, 11, Boolean.TYPE, "needUpdate");

    public final static Property<Moment> dateType =
        new Property<>(__INSTANCE, 27, 34, Integer.TYPE, "dateType");

    public final static Property<Moment> expiryAction =
        new Property<>(__INSTANCE, 28, 50, Integer.TYPE, "expiryAction");

    public final static Property<Moment> isExpanded =
        new Property<>(__INSTANCE, 29, 27, Boolean.TYPE, "isExpanded");

    public final static Property<Moment> bgVideoPath =
        new Property<>(__INSTANCE, 30, 47, String.class, "bgVideoPath");

    public final static Property<Moment> bgPicturePath =
        new Property<>(__INSTANCE, 31, 48, String.class, "bgPicturePath");

    public final static Property<Moment> rrule =
            new Property<>(__INSTANCE, 32, 41, String.class, "rrule");

    /**
     * Each array index equals that property's ordinal, from 0 for deleteAt to 32 for rrule, 33
     * entries in all. A new property must be appended here in the same order as its ordinal.
     */
    public final static Property<Moment>[] __ALL_PROPERTIES = new Property[]{
        deleteAt,
        updateAt,
        createAt,
        id,
        name,
        note,
        dateTime,
        unionDate,
        periodType,
        countdownFormat,
        image,
        imagePrimaryColor,
        uuid,
        sourceUuid,
        solarDate,
        type,
        showInLockScreen,
        sourceSolarDate,
        time,
        pauseAt,
        archivedAt,
        startDate,
        anniversaryMode,
        position,
        showShortcut,
        showNotification,
        needUpdate,
        dateType,
        expiryAction,
        isExpanded,
        bgVideoPath,
        bgPicturePath,
        rrule
    };

    /**
     * This is the same object as id, and getIdProperty returns it.
     */
    public final static Property<Moment> __ID_PROPERTY = id;

    /**
     * Links Moment to Label in both directions. The first getter yields a Moment's labels list,
     * which MomentCursor.put applies after writing, and the second yields a Label's moments list,
     * so the relation can be read from either side.
     */
    public final static RelationInfo<Moment, Label> labels =
            new RelationInfo<>(__INSTANCE, Label_.__INSTANCE, new ToManyGetter<Moment>() {
                @Override
                public List<Label> getToMany(Moment entity) {
                    return entity.labels;
                }
            }, new ToManyGetter<Label>() {
                @Override
                public List<Moment> getToMany(Label entity) {
                    return entity.moments;
                }
            }, 1);

    @Override
    public Property<Moment>[] getAllProperties() {
        // Returns the shared array itself, not a copy, so every caller sees the same instance.
        return __ALL_PROPERTIES;
    }

    @Override
    public CursorFactory<Moment> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public Class<Moment> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public IdGetter<Moment> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public Property<Moment> getIdProperty() {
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

    /**
     * Maps a null id to 0. For example, a new Moment gives 0 before its first put, and after put
     * sets the assigned id it gives that value.
     */
    @Internal
    static final class MomentIdGetter implements IdGetter<Moment> {
        @Override
        public long getId(Moment object) {
            Long id = object.getId();
            return id != null ? id : 0;
        }
    }

}
