/*
 * Writes Moment objects into an ObjectBox store inside a transaction. put reads each field from
 * the entity and turns Joda dates and times, the enum and other custom values into strings, longs
 * or ints, using one converter per converted property. It then hands them to the native cursor
 * over several collect calls: the first opens the record and the last completes it and returns its
 * id. Property ids come from Moment_, which also holds the Factory through which the store obtains
 * these cursors. After the id is written back onto the entity, its labels are applied in the same
 * transaction.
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

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

/**
 * Cursor for "Moment".
 */
public final class MomentCursor extends Cursor<Moment> {
    /**
     * This is the same MomentIdGetter instance as Moment_.__ID_GETTER, so a null id reads as 0
     * here too.
     */
    private static final Moment_.MomentIdGetter ID_GETTER = Moment_.__ID_GETTER;

    /**
     * Property ids are read once from Moment_ so put does not dereference a Property on every
     * write; for example __ID_name is 2 and __ID_rrule is 41. Reading them from Moment_ keeps them
     * equal to the ids declared there.
     */
    private static final int __ID_deleteAt = Moment_.deleteAt.id;
    private static final int __ID_updateAt = Moment_.updateAt.id;
    private static final int __ID_createAt = Moment_.createAt.id;
    private static final int __ID_name = Moment_.name.id;
    private static final int __ID_note = Moment_.note.id;
    private static final int __ID_dateTime = Moment_.dateTime.id;
    private static final int __ID_unionDate = Moment_.unionDate.id;
    private static final int __ID_periodType = Moment_.periodType.id;
    private static final int __ID_countdownFormat = Moment_.countdownFormat.id;
    private static final int __ID_image = Moment_.image.id;
    private static final int __ID_imagePrimaryColor = Moment_.imagePrimaryColor.id;
    private static final int __ID_uuid = Moment_.uuid.id;
    private static final int __ID_sourceUuid = Moment_.sourceUuid.id;
    private static final int __ID_solarDate = Moment_.solarDate.id;
    private static final int __ID_type = Moment_.type.id;
    private static final int __ID_showInLockScreen = Moment_.showInLockScreen.id;
    private static final int __ID_sourceSolarDate = Moment_.sourceSolarDate.id;
    private static final int __ID_time = Moment_.time.id;
    private static final int __ID_pauseAt = Moment_.pauseAt.id;
    private static final int __ID_archivedAt = Moment_.archivedAt.id;
    private static final int __ID_startDate = Moment_.startDate.id;
    private static final int __ID_anniversaryMode = Moment_.anniversaryMode.id;
    private static final int __ID_position = Moment_.position.id;
    private static final int __ID_showShortcut = Moment_.showShortcut.id;
    private static final int __ID_showNotification = Moment_.showNotification.id;
    private static final int __ID_needUpdate = Moment_.needUpdate.id;
    private static final int __ID_dateType = Moment_.dateType.id;
    private static final int __ID_expiryAction = Moment_.expiryAction.id;
    private static final int __ID_isExpanded = Moment_.isExpanded.id;
    private static final int __ID_bgVideoPath = Moment_.bgVideoPath.id;
    private static final int __ID_bgPicturePath = Moment_.bgPicturePath.id;
    private static final int __ID_rrule = Moment_.rrule.id;

    /**
     * Each converted property has its own converter instance, used only in put and only after a
     * null check, so no converter here is ever handed a null.
     */
    private final ConverterUtil.DateTimeConverter deleteAtConverter = new ConverterUtil.DateTimeConverter();

    private final ConverterUtil.DateTimeConverter updateAtConverter = new ConverterUtil.DateTimeConverter();

    private final ConverterUtil.DateTimeConverter createAtConverter = new ConverterUtil.DateTimeConverter();

    private final ConverterUtil.DateTimeConverter dateTimeConverter = new ConverterUtil.DateTimeConverter();

    private final ConverterUtil.UnionDateConverter unionDateConverter = new ConverterUtil.UnionDateConverter();

    private final CountdownFormatConverter countdownFormatConverter = new CountdownFormatConverter();

    private final LocalDateConverter solarDateConverter = new LocalDateConverter();

    private final MomentTypeConverter typeConverter = new MomentTypeConverter();

    private final LocalDateConverter sourceSolarDateConverter = new LocalDateConverter();

    private final LocalTimeConverter timeConverter = new LocalTimeConverter();

    private final ConverterUtil.DateTimeConverter pauseAtConverter = new ConverterUtil.DateTimeConverter();

    private final ConverterUtil.DateTimeConverter archivedAtConverter = new ConverterUtil.DateTimeConverter();

    private final LocalDateConverter startDateConverter = new LocalDateConverter();



    /**
     * tx and cursor are the transaction and native cursor handle passed in by Factory;
     * Moment_.__INSTANCE gives the base class this entity's metadata.
     */
    public MomentCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, Moment_.__INSTANCE, boxStore);
    }

    /**
     * Gives the entity the store handle this cursor was created with; put calls it only after the
     * id has been set.
     */
    private void attachEntity(Moment entity) {
        entity.__boxStore = boxStoreForEntities;
    }

    /**
     * Delegates to MomentIdGetter, so an entity whose id is null yields 0.
     */
    @Override
    public final long getId(Moment entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Puts an entity into the box.
     * <p>
     * Returns the ID of the entity and sets it on the given entity.
     */
    @Override
    public final long put(Moment entity) {
        // A property id of 0 tells the native side to skip that (null) value
        String name = entity.getName();
        // In collect400000 the 0 is the key slot, which only the final call fills, and the 1 flags
        // this as the first call of a put. Example: a null name gives nameId 0 and is skipped,
        // while a non-null one gives 2.
        int nameId = name != null ? __ID_name : 0;
        String note = entity.getNote();
        int noteId = note != null ? __ID_note : 0;
        CountdownFormat countdownFormat = entity.getCountdownFormat();
        int countdownFormatId = countdownFormat != null ? __ID_countdownFormat : 0;
        String image = entity.getImage();
        int imageId = image != null ? __ID_image  : 0;
        String countdownFormatAsString = null;
        if (countdownFormat != null) {
            // countdownFormat is converted to its string form only when present, and it travels
            // with the other string properties.
            countdownFormatAsString = countdownFormatConverter.convertToDatabaseValue(countdownFormat);
        }

        collect400000(this.cursor, 0, 1, nameId , name , noteId, note,
                countdownFormatId, countdownFormatAsString, imageId, image);

        // This second batch of four string slots passes flag 0, as does every call between the
        // first and the last; the enum type is stored as its converted string.
        String uuid = entity.getUuid();
        int uuidId = uuid != null ? __ID_uuid : 0;
        String sourceUuid = entity.getSourceUuid();
        int sourceUuidId = sourceUuid != null ? __ID_sourceUuid : 0;
        MomentType type = entity.getType();
        int typeId = type != null ? __ID_type : 0;
        String bgVideoPath = entity.getBgVideoPath();
        int bgVideoPathId = bgVideoPath != null ? __ID_bgVideoPath : 0;
        String typeAsString = null;
        if (type != null) {
            typeAsString = typeConverter.convertToDatabaseValue(type);
        }
        collect400000(this.cursor, 0, 0,
                uuidId, uuid, sourceUuidId, sourceUuid, typeId, typeAsString, bgVideoPathId, bgVideoPath);

        String bgPicturePath = entity.getBgPicturePath();
        int bgPicturePathId = bgPicturePath != null ? __ID_bgPicturePath : 0;
        String rrule = entity.getRrule();
        int rruleId = rrule != null ? __ID_rrule : 0;
        DateTime deleteAt = entity.deleteAt;
        int deleteAtId = deleteAt != null ? __ID_deleteAt : 0;
        DateTime updateAt = entity.updateAt;
        int updateAtId = updateAt != null ? __ID_updateAt : 0;
        DateTime createAt = entity.createAt;
        int createAtId = createAt != null ? __ID_createAt : 0;
        UnionDate unionDate = entity.getUnionDate();
        int unionDateId = unionDate != null ? __ID_unionDate : 0;
        // Values come as (property id, value) pairs: bgPicturePath and rrule fill string slots, a
        // third string slot and the byte-array slot are unused, deleteAt, updateAt and createAt
        // are longs, and unionDate, periodType and imagePrimaryColor are ints. The float and
        // double slots are unused. Primitive int getters always go with their real ids, so a value
        // of 0 is stored rather than skipped.
        collect313311(this.cursor, 0, 0,
                bgPicturePathId, bgPicturePath, rruleId, rrule,0,null,0,null,
                deleteAtId, deleteAtId != 0 ? deleteAtConverter.convertToDatabaseValue(deleteAt) : 0, updateAtId,
                updateAtId != 0 ? updateAtConverter.convertToDatabaseValue(updateAt) : 0, createAtId,
                createAtId != 0 ? createAtConverter.convertToDatabaseValue(createAt) : 0, unionDateId,
                unionDateId != 0 ? unionDateConverter.convertToDatabaseValue(unionDate) : 0, __ID_periodType, entity.getPeriodType(),
                __ID_imagePrimaryColor, entity.getImagePrimaryColor(), 0, 0, 0, 0);

        DateTime dateTime = entity.getDateTime();
        int dateTimeId = dateTime != null ? __ID_dateTime : 0;
        LocalDate solarDate = entity.getSolarDate();
        int solarDateId = solarDate != null ? __ID_solarDate : 0;
        LocalDate sourceSolarDate = entity.getSourceSolarDate();
        int sourceSolarDateId = sourceSolarDate != null ? __ID_sourceSolarDate : 0;
        LocalTime time = entity.getTime();
        int timeId = time != null ? __ID_time : 0;
        // This call uses the same layout: dateTime, solarDate and sourceSolarDate become converted
        // longs, and time, anniversaryMode and position fill the int slots.
        collect313311(this.cursor, 0, 0,
                0, null, 0, null,0,null,0,null,
                dateTimeId, dateTimeId != 0 ? dateTimeConverter.convertToDatabaseValue(dateTime) : 0, solarDateId,
                solarDateId != 0 ? solarDateConverter.convertToDatabaseValue(solarDate) : 0, sourceSolarDateId,
                sourceSolarDateId != 0 ? sourceSolarDateConverter.convertToDatabaseValue(sourceSolarDate) : 0, timeId,
                timeId != 0 ? timeConverter.convertToDatabaseValue(time) : 0, __ID_anniversaryMode, entity.getAnniversaryMode(),
                __ID_position, entity.getPosition(), 0, 0, 0, 0
        );

        DateTime pauseAt = entity.getPauseAt();
        int pauseAtId = pauseAt != null ? __ID_pauseAt : 0;
        DateTime archivedAt = entity.getArchivedAt();
        int archivedAtId = archivedAt != null ? __ID_archivedAt : 0;
        LocalDate startDate = entity.getStartDate();
        int startDateId = startDate != null ? __ID_startDate : 0;
        // pauseAt, archivedAt and startDate go in as longs; dateType, expiryAction and
        // showInLockScreen, written as 1 or 0, fill the int slots.
        collect313311(this.cursor, 0, 0,
                0, null, 0, null,0,null,0,null, pauseAtId, pauseAtId != 0 ? pauseAtConverter.convertToDatabaseValue(pauseAt) : 0, archivedAtId,
                archivedAtId != 0 ? archivedAtConverter.convertToDatabaseValue(archivedAt) : 0, startDateId,
                startDateId != 0 ? startDateConverter.convertToDatabaseValue(startDate) : 0, __ID_dateType, entity.getDateType(),
                __ID_expiryAction, entity.getExpiryAction(), __ID_showInLockScreen, entity.isShowInLockScreen() ? 1 : 0,
                0, 0, 0, 0);

        // A null id is sent as 0, which asks ObjectBox to assign a new id; a non-null id writes
        // the record under that id.
        Long id = entity.getId();
        // In the final call, four long slots carry the remaining booleans as 1 or 0, and flag 2
        // completes the put. The native side returns the id actually used, for example a freshly
        // assigned one for a new Moment.
        long createdId1 = collect004000(this.cursor, id != null ? id : 0, 2,
                __ID_showShortcut, entity.isShowShortcut() ? 1 : 0,
                __ID_showNotification, entity.isShowNotification() ? 1 : 0,
                __ID_needUpdate, entity.isNeedUpdate() ? 1 : 0,
                __ID_isExpanded, entity.isExpanded() ? 1 : 0);
        // The id is written back before attaching and before the labels are applied, since the
        // labels are linked to this Moment through its id.
        entity.setId(createdId1);
        long createdId2 = createdId1;

        attachEntity(entity);
        // Applies any pending changes in the labels to-many list within this same transaction,
        // with Label as the target type.
        checkApplyToManyToDb(entity.labels, Label.class);
        return createdId2;
    }

    /**
     * Builds one MomentCursor per native cursor handle; Moment_.__CURSOR_FACTORY holds the
     * instance the store calls.
     */
    @Internal
    static final class Factory implements CursorFactory<Moment> {
        @Override
        public Cursor<Moment> createCursor(Transaction tx, long cursor, BoxStore boxStoreForEntities) {
            return new MomentCursor(tx, cursor, boxStoreForEntities);
        }
    }
}
