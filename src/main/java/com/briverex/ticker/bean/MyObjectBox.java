/*
 * Describes the database schema in code and hands it to ObjectBox. builder() first calls
 * getModel(), which gives a ModelBuilder the global id bounds and then nine entity descriptions,
 * one helper per entity. Each description declares entity and property ids with their uids, type
 * and flag codes, indexes and links, and the result is serialized to bytes. builder() wraps those
 * bytes in a BoxStoreBuilder and registers nine EntityInfo singletons, one per described entity.
 * Four entities link to Moment through a momentId property, and Tag holds a standalone relation to
 * it, so Moment's id 3 and uid recur across helpers.
 */
package com.briverex.ticker.bean;

import io.objectbox.BoxStoreBuilder;
import io.objectbox.ModelBuilder;

public class MyObjectBox {
    /**
     * Returns an unfinished BoxStoreBuilder; the caller still has to configure and build it. Its
     * nine entity registrations pair one for one with the nine build helpers called in getModel,
     * so adding an entity means adding both a helper call and a registration here.
     */
    public static BoxStoreBuilder builder() {
        // getModel runs on every builder() call, so the model bytes are rebuilt each time rather
        // than cached.
        BoxStoreBuilder builder = new BoxStoreBuilder(getModel());
        
        builder.entity(Label_.__INSTANCE);
        builder.entity(TimeProgressMiniWidget_.__INSTANCE);
        builder.entity(CalendarEvent_.__INSTANCE);
        builder.entity(ImageSwatch_.__INSTANCE);
        builder.entity(ApproachingTask_.__INSTANCE);
        builder.entity(Alert_.__INSTANCE);
        builder.entity(DetailSettings_.__INSTANCE);
        builder.entity(Moment_.__INSTANCE);
        builder.entity(Widget_.__INSTANCE);
        return builder;
    }

    private static byte[] getModel() {
        ModelBuilder modelBuilder = new ModelBuilder();
        // The entity id bound 17 and its uid are the same pair that TimeProgressMiniWidget
        // declares in buildEntityTimeProgressMiniWidget, the highest entity id in the model, so a
        // new entity needs an id above 17.
        modelBuilder.lastEntityId(17, 8636654110060795609L);
        // The index bound 16 matches the index on ImageSwatch.image. The other indexes use 10, 8,
        // 14, 15, 7 and 4, so 16 is the largest index id declared.
        modelBuilder.lastIndexId(16, 3170334913441703061L);
        // The one standalone relation declared, Tag's moments, uses relation id 1.
        modelBuilder.lastRelationId(2, 1106970650281000870L);
        // Each helper opens one entity, declares its properties and closes it with entityDone
        // before the next helper starts.
        buildEntityLabel(modelBuilder);
        buildEntityTimeProgressMiniWidget(modelBuilder);
        buildEntityCalendarEvent(modelBuilder);
        buildEntityImageSwatch(modelBuilder);
        buildEntityApproachingTask(modelBuilder);
        buildEntityAlert(modelBuilder);
        buildEntityDetailSettings(modelBuilder);
        buildEntityMoment(modelBuilder);
        buildEntityWidget(modelBuilder);
        return modelBuilder.build();
    }

    private static void buildEntityLabel(ModelBuilder modelBuilder) {
        // The entity is declared under the name "Tag", even though builder() registers it through
        // Label_, so the stored name is "Tag".
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("Tag");
        // The property bound is 4 while only ids 1 and 2 are declared, so a new property here
        // would take id 5 or higher.
        entityBuilder.id(8, 3814173097078373887L).lastPropertyId(4, 3445541677090842575L);
        entityBuilder.property("name", 9).id(1, 5386144080285280710L).flags(2080).indexId(10, 6760865565370645617L);
        entityBuilder.property("id", 6).id(2, 4929249708214830151L).flags(1);
        // Declares a standalone relation with relation id 1 whose target is entity id 3. Its uid
        // is the same as Moment's entity uid, so this links each Tag to many Moment rows without a
        // column in either entity.
        entityBuilder.relation("moments", 1, 4499772350548676966L, 3, 6775066902434779771L);
        entityBuilder.entityDone();
    }

    private static void buildEntityTimeProgressMiniWidget(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("TimeProgressMiniWidget");
        entityBuilder.id(17, 8636654110060795609L).lastPropertyId(3, 9041064709551925526L);
        // Every entity except Tag passes entity flags 1.
        entityBuilder.flags(1);
        entityBuilder.property("id", 6).id(1, 7604943992908165369L).flags(131);
        entityBuilder.property("type", 5).id(2, 2624546491253807811L).flags(4);
        entityBuilder.property("backgroundColor", 5).id(3, 9041064709551925526L).flags(4);
        entityBuilder.entityDone();
    }

    private static void buildEntityCalendarEvent(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("CalendarEvent");
        entityBuilder.id(5, 7983649852699511751L).lastPropertyId(6, 8600797213100059891L);
        entityBuilder.flags(1);
        entityBuilder.property("id", 6).id(1, 9091288150521798442L).flags(131);
        entityBuilder.property("eventId", 6).id(2, 1854274061279293404L).flags(2);
        entityBuilder.property("updateAt", 6).id(4, 6363892039488193112L).flags(2);
        entityBuilder.property("createAt", 6).id(5, 3233331886488882103L).flags(2);
        entityBuilder.property("deleteAt", 6).id(6, 8600797213100059891L).flags(2);
        // A to-one link to Moment: the extra arguments name the target entity "Moment" and the
        // link name "moment", and the value is kept in a momentId column with index id 8. Its
        // property id is 3 although it is declared last, so ids identify columns rather than
        // positions.
        entityBuilder.property("momentId", "Moment", "moment", 11).id(3, 7735268026368978034L).flags(1548).indexId(8, 3403722595762492269L);
        entityBuilder.entityDone();
    }

    private static void buildEntityImageSwatch(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("ImageSwatch");
        entityBuilder.id(15, 828139091875433547L).lastPropertyId(15, 839448974769313377L);
        entityBuilder.flags(1);
        entityBuilder.property("id", 6).id(1, 1926323822265006160L).flags(3);
        // The image string gets index id 16, the value the model's index bound repeats.
        entityBuilder.property("image", 9).id(2, 5864134380783310975L).flags(2080).indexId(16, 3170334913441703061L);
        // Property ids jump from 2 to 13 here, and lastPropertyId 15 matches secondaryTextColor
        // below.
        entityBuilder.property("backgroundColor", 5).id(13, 7540456905657173709L).flags(4);
        entityBuilder.property("primaryTextColor", 5).id(14, 8585088162221457621L).flags(4);
        entityBuilder.property("secondaryTextColor", 5).id(15, 839448974769313377L).flags(4);
        entityBuilder.entityDone();
    }

    private static void buildEntityApproachingTask(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("ApproachingTask");
        entityBuilder.id(12, 4853276396104804642L).lastPropertyId(6, 3715112213391904526L);
        entityBuilder.flags(1);
        entityBuilder.property("id", 6).id(1, 7367353352332646220L).flags(129);
        entityBuilder.property("createAt", 6).id(2, 5478270076428152797L).flags(2);
        entityBuilder.property("ignore", 1).id(3, 8486432185739545787L).flags(4);
        entityBuilder.property("firstAlerted", 1).id(4, 9070723891669251615L).flags(4);
        entityBuilder.property("lastAlerted", 1).id(5, 8773047728368471191L).flags(4);
        // Same Moment link pattern as in CalendarEvent, with property id 6 and index id 14.
        entityBuilder.property("momentId", "Moment", "moment", 11).id(6, 3715112213391904526L).flags(1548).indexId(14, 962430365059447993L);
        entityBuilder.entityDone();
    }

    private static void buildEntityAlert(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("Alert");
        entityBuilder.id(13, 2126674801398752412L).lastPropertyId(7, 1653986701620421578L);
        entityBuilder.flags(1);
        entityBuilder.property("id", 6).id(1, 3645712816002679382L).flags(3);
        entityBuilder.property("nextTime", 6).id(4, 1546500284356648167L).flags(2);
        entityBuilder.property("duration", 6).id(5, 4366938882761902391L).flags(2);
        // content is the only property in this entity declared with no flags call.
        entityBuilder.property("content", 9).id(6, 4422123655754243043L);
        entityBuilder.property("status", 5).id(7, 1653986701620421578L).flags(2);
        // Moment link for Alert, property id 3 and index id 15, declared after properties with
        // higher ids.
        entityBuilder.property("momentId", "Moment", "moment", 11).id(3, 1493882272423314909L).flags(1548).indexId(15, 3976154626544268736L);
        entityBuilder.entityDone();
    }

    private static void buildEntityDetailSettings(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("DetailSettings");
        entityBuilder.id(14, 929401445570798356L).lastPropertyId(6, 8395653295708017868L);
        entityBuilder.flags(1);
        entityBuilder.property("id", 6).id(1, 8566980627081136441L).flags(3);
        entityBuilder.property("animateBackground", 1).id(2, 2084673091042227145L).flags(4);
        // Property ids in this entity run 2, 5, 3, 6, 4 in declaration order; the bound 6 matches
        // blurBackgroundPicture.
        entityBuilder.property("autoRotatePicture", 1).id(5, 4555093946513861128L).flags(4);
        entityBuilder.property("transparentOverlap", 1).id(3, 2175778358268873529L).flags(4);
        entityBuilder.property("blurBackgroundPicture", 1).id(6, 8395653295708017868L).flags(4);
        entityBuilder.property("oledMode", 1).id(4, 5729849555881343668L).flags(4);
        entityBuilder.entityDone();
    }

    private static void buildEntityMoment(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("Moment");
        // The bound 52 matches anniversaryMode below. The entity declares 33 properties, so many
        // ids up to 52 are not declared here.
        entityBuilder.id(3, 6775066902434779771L).lastPropertyId(52, 4691149475738742438L);
        entityBuilder.flags(1);
        entityBuilder.property("deleteAt", 6).id(8, 5747588966825054582L).flags(2);
        entityBuilder.property("updateAt", 6).id(9, 4473239805943592675L).flags(2);
        entityBuilder.property("createAt", 6).id(10, 856256458864725661L).flags(2);
        // The id property is declared fourth, after three timestamp properties, yet keeps property
        // id 1.
        entityBuilder.property("id", 6).id(1, 138535769605274779L).flags(131);
        entityBuilder.property("name", 9).id(2, 4101955404723805379L);
        entityBuilder.property("note", 9).id(3, 5046972111664258765L);
        entityBuilder.property("dateTime", 6).id(4, 4107627772753989845L).flags(2);
        entityBuilder.property("unionDate", 5).id(17, 7297587530038467752L).flags(2);
        entityBuilder.property("periodType", 5).id(5, 1374428526548977985L).flags(4);
        entityBuilder.property("countdownFormat", 9).id(42, 879364856246998013L);
        entityBuilder.property("image", 9).id(12, 2282612008717517472L);
        entityBuilder.property("imagePrimaryColor", 5).id(22, 6308905964505429179L).flags(4);
        // uuid is the only indexed property of Moment, with index id 7.
        entityBuilder.property("uuid", 9).id(13, 7843317562891437143L).flags(2048).indexId(7, 4410732365370212213L);
        entityBuilder.property("sourceUuid", 9).id(26, 1255309592663952674L);
        entityBuilder.property("solarDate", 6).id(32, 6701896694268777748L).flags(2);
        entityBuilder.property("type", 9).id(39, 662645704978839882L);
        entityBuilder.property("showInLockScreen", 1).id(36, 7192184357460868961L).flags(4);
        entityBuilder.property("sourceSolarDate", 6).id(35, 7903555516253551014L).flags(2);
        entityBuilder.property("time", 5).id(33, 2594189443899326271L).flags(2);
        entityBuilder.property("pauseAt", 6).id(29, 1683042813015533851L).flags(2);
        entityBuilder.property("archivedAt", 6).id(49, 4071644137250522285L).flags(2);
        entityBuilder.property("startDate", 6).id(40, 1213478630178888918L).flags(2);
        entityBuilder.property("anniversaryMode", 5).id(52, 4691149475738742438L).flags(4);
        entityBuilder.property("position", 5).id(21, 564882335965223797L).flags(4);
        entityBuilder.property("showShortcut", 1).id(14, 5207766195651414103L).flags(4);
        entityBuilder.property("showNotification", 1).id(23, 6102970640497213207L).flags(4);
        entityBuilder.property("needUpdate", 1).id(11, 4137454642194613023L).flags(4);
        entityBuilder.property("dateType", 5).id(34, 4066084060917714053L).flags(4);
        entityBuilder.property("expiryAction", 5).id(50, 6907597378436590342L).flags(4);
        entityBuilder.property("isExpanded", 1).id(27, 5931374134721684891L).flags(4);
        entityBuilder.property("bgVideoPath", 9).id(47, 4012226627054424550L);
        entityBuilder.property("bgPicturePath", 9).id(48, 3093358276858875769L);
        entityBuilder.property("rrule", 9).id(41, 2872116744419505457L);
        entityBuilder.entityDone();
    }

    private static void buildEntityWidget(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("Widget");
        // The bound 42 matches bgAlpha, the highest property id declared for Widget.
        entityBuilder.id(4, 4391122292366465315L).lastPropertyId(42, 5426292581993290171L);
        entityBuilder.flags(1);
        entityBuilder.property("id", 6).id(1, 49529933457915524L).flags(131);
        entityBuilder.property("type", 5).id(2, 4827258849629867603L).flags(2);
        entityBuilder.property("bgColor", 5).id(31, 8201154271400426289L).flags(4);
        entityBuilder.property("bgAlpha", 5).id(42, 5426292581993290171L).flags(4);
        entityBuilder.property("bgTransparent", 1).id(32, 8067337447920885143L).flags(4);
        entityBuilder.property("textColor", 5).id(4, 2321174957468924199L).flags(4);
        entityBuilder.property("titleSize", 5).id(16, 3388740192346686021L).flags(4);
        entityBuilder.property("descriptionSize", 5).id(17, 5427994787723185795L).flags(4);
        // The three position properties use type code 7, unlike the integer-coded size and color
        // properties around them.
        entityBuilder.property("bgColorPosition", 7).id(33, 5292340784489821009L).flags(4);
        entityBuilder.property("textColorPosition", 7).id(23, 6570962216669869075L).flags(4);
        entityBuilder.property("textAlphaPosition", 7).id(24, 6695271570025674798L).flags(4);
        entityBuilder.property("bgAdditionalHeight", 5).id(41, 3674623820392556205L).flags(4);
        entityBuilder.property("bgRadius", 5).id(35, 1371260250151998448L).flags(4);
        entityBuilder.property("blurRadius", 5).id(38, 5737819443206071035L).flags(4);
        entityBuilder.property("bgRadiusRatio", 7).id(36, 1900753958519364850L).flags(4);
        entityBuilder.property("width", 5).id(26, 4546789630993154286L).flags(4);
        entityBuilder.property("height", 5).id(27, 883423654610817582L).flags(4);
        entityBuilder.property("maxWidth", 5).id(39, 4554280004016442180L).flags(4);
        entityBuilder.property("maxHeight", 5).id(40, 5683823461448561385L).flags(4);
        entityBuilder.property("layoutType", 5).id(30, 2525029370643110370L).flags(4);
        entityBuilder.property("showTitle", 1).id(29, 5727647230781443663L).flags(4);
        // Moment link for Widget with property id 15 and index id 4, the lowest index id in the
        // model.
        entityBuilder.property("momentId", "Moment", "moment", 11).id(15, 6457786612968557904L).flags(1548).indexId(4, 1248370416231120371L);
        entityBuilder.entityDone();
    }
}
