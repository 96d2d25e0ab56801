/*
 * Assembles the ObjectBox schema in code and hands it to a store builder. builder() first calls
 * buildModelBytes(), which records the highest entity, index and relation ids and then runs one
 * define method per entity. Each define method opens an entity, sets its id pair and flags, adds
 * properties with a type code, an id pair and optional flags or index, and closes the entity with
 * entityDone(). build() then serializes the result. builder() wraps those bytes in a
 * BoxStoreBuilder and registers the 23 entity infos in the same order the entities were defined.
 * No store is opened here; callers finish the returned builder.
 */
package app.data;

import com.drarano.keslakay.Models.BusinessInfo;
import com.drarano.keslakay.Models.CashReportInfo;
import com.drarano.keslakay.Models.CategoryInfo;
import com.drarano.keslakay.Models.CustomerInfo;
import com.drarano.keslakay.Models.CustomerLogInfo;
import com.drarano.keslakay.Models.DeviceInfo;
import com.drarano.keslakay.Models.GroupEntityInfo;
import com.drarano.keslakay.Models.LegalEntityInfo;
import com.drarano.keslakay.Models.MethodEntityInfo;
import com.drarano.keslakay.Models.PaymentEntityInfo;
import com.drarano.keslakay.Models.ProductReportEntityInfo;
import com.drarano.keslakay.Models.ProductEntityInfo;
import com.drarano.keslakay.Models.RateEntityInfo;
import com.drarano.keslakay.Models.RoleEntityInfo;
import com.drarano.keslakay.Models.SaleProductEntityInfo;
import com.drarano.keslakay.Models.SaleEntityInfo;
import com.drarano.keslakay.Models.StockReportInfo;
import com.drarano.keslakay.Models.StockInfo;
import com.drarano.keslakay.Models.StoreProductInfo;
import com.drarano.keslakay.Models.StoreRateInfo;
import com.drarano.keslakay.Models.StoreInfo;
import com.drarano.keslakay.Models.UpdateInfo;
import com.drarano.keslakay.Models.UserInfo;

import io.objectbox.BoxStoreBuilder;
import io.objectbox.ModelBuilder;

/**
 * Builds the ObjectBox model of all entities and registers their entity infos.
 * Property types and flags are given as ObjectBox's numeric codes.
 */
public class ObjectBoxModel {
    /**
     * Defines Business with 14 properties and uses every id from 1 to 14. The pair given to
     * lastPropertyId must repeat the pair of the highest-numbered property, here prefix (14), even
     * though prefix is declared third.
     */
    private static void defineBusiness(ModelBuilder builder) {
        ModelBuilder.EntityBuilder entity = builder.entity("Business");
        // Entity id 1 with its uid. buildModelBytes() records 23 as the highest entity id, so
        // every entity id in this file stays at or below that.
        entity.id(1, 8438660872803139774L)
                .lastPropertyId(14, 7837531923943260840L);
        // Every entity in this model passes flags(1) before adding its properties.
        entity.flags(1);
        // Every entity here declares its id property first. It carries flags 131 in this entity
        // and in most others, and flags 3 in a smaller group.
        entity.property("id", 6)
                .id(1, 908918894578047680L)
                .flags(131);
        entity.property("name", 9)
                .id(2, 3916391547394299296L);
        // prefix sits between name and uid in the calls but carries id 14. Properties are
        // identified by their id and uid pair, not by call position, which is why ids here do not
        // follow declaration order.
        entity.property("prefix", 9)
                .id(14, 7837531923943260840L);
        entity.property("uid", 9)
                .id(3, 1083038993568578127L);
        entity.property("address", 9)
                .id(4, 2692856310743298402L);
        entity.property("email", 9)
                .id(5, 1918377618547574367L);
        entity.property("phone", 9)
                .id(6, 283231623791033737L);
        entity.property("contactName", 9)
                .id(10, 4093841734617050877L);
        entity.property("contactPhone", 9)
                .id(11, 2418226415337186639L);
        entity.property("contactMail", 9)
                .id(12, 7852875526985304435L);
        entity.property("contactUid", 9)
                .id(13, 2830492564317379039L);
        entity.property("logoPath", 9)
                .id(7, 9198274583898076344L);
        entity.property("createdAt", 9)
                .id(8, 4315852106276632773L);
        entity.property("updatedAt", 9)
                .id(9, 2086498355843377425L);
        // Closes this entity before buildModelBytes() moves on to the next define call.
        entity.entityDone();
    }

    /**
     * Defines CashReport, entity id 19. Its property ids run 1 to 4 and 6 to 8, so no property
     * uses 5, and lastPropertyId still names toDate, id 8, the highest present.
     */
    private static void defineCashReport(ModelBuilder builder) {
        ModelBuilder.EntityBuilder entity = builder.entity("CashReport");
        entity.id(19, 7189313347564805644L)
                .lastPropertyId(8, 2415772927535464034L);
        entity.flags(1);
        // This id carries flags 3 rather than the 131 used by Business. CustomerLog, Payment,
        // ProductReport, Sale, SaleProduct and StockReport use the same 3.
        entity.property("id", 6)
                .id(1, 4316365261613348399L)
                .flags(3);

        // methodId and rateId are plain type-6 columns with flags 2. buildModelBytes() sets the
        // last relation id to 0, so links to other entities live only as stored numbers.
        entity.property("methodId", 6)
                .id(2, 4965373105684574008L)
                .flags(2);

        entity.property("rateId", 6)
                .id(3, 4084769974869525930L)
                .flags(2);

        entity.property("amount", 8)
                .id(4, 8114261776535002390L)
                .flags(2);

        // fromDate holds id 7 and toDate holds id 8, while created, declared after them, holds 6.
        // The two dates use type code 10 and created uses 9.
        entity.property("fromDate", 10)
                .id(7, 2159294633172322519L);

        entity.property("toDate", 10)
                .id(8, 2415772927535464034L);

        entity.property("created", 9)
                .id(6, 5488218062379609928L);
        entity.entityDone();
    }

    /**
     * Defines Category with three properties. name carries the first of the model's five indexes.
     */
    private static void defineCategory(ModelBuilder builder) {
        ModelBuilder.EntityBuilder entity = builder.entity("Category");
        entity.id(6, 8435933371555270699L)
                .lastPropertyId(3, 8201584920776493364L);
        entity.flags(1);
        entity.property("id", 6)
                .id(1, 8782112130218292393L)
                .flags(131);
        // The indexId pair belongs to the index, not the property. Index ids are counted across
        // the whole model, which is why Legal's indexes continue at 2 and buildModelBytes()
        // records 5 as the last.
        entity.property("name", 9)
                .id(2, 7895489409725673636L)
                .flags(2080)
                .indexId(1, 8222136991333950699L);
        // sync uses type code 1 with flags 2 here. CustomerLog gives its sync the same type with
        // flags 4 instead.
        entity.property("sync", 1)
                .id(3, 8201584920776493364L)
                .flags(2);
        entity.entityDone();
    }

    /**
     * Defines Customer with ids 1 to 11, all in use. The five discount, balance, limit and points
     * figures share type code 8 with flags 2, while storeId uses type 5.
     */
    private static void defineCustomer(ModelBuilder builder) {
        ModelBuilder.EntityBuilder entity = builder.entity("Customer");
        entity.id(7, 5586811320714810680L)
                .lastPropertyId(11, 1430820744909533043L);
        entity.flags(1);
        entity.property("id", 6)
                .id(1, 6156684534767091468L)
                .flags(131);
        entity.property("fullName", 9)
                .id(2, 6187928247131761924L);
        entity.property("phone", 9)
                .id(3, 1378149758926486562L);
        entity.property("address", 9)
                .id(4, 3560712284098996748L);
        entity.property("email", 9)
                .id(5, 495742206341868988L);
        entity.property("discount", 8)
                .id(6, 5234717835103083209L)
                .flags(2);
        entity.property("htgBalance", 8)
                .id(7, 5469480738397372847L)
                .flags(2);
        entity.property("usdBalance", 8)
                .id(8, 6790993997061103289L)
                .flags(2);
        entity.property("creditLimit", 8)
                .id(9, 6680004516969650358L)
                .flags(2);
        entity.property("pointsBalance", 8)
                .id(10, 4567250883853347833L)
                .flags(2);
        // storeId is both the last declared property and the highest id, 11, so its pair is the
        // one repeated in lastPropertyId above.
        entity.property("storeId", 5)
                .id(11, 1430820744909533043L)
                .flags(2);
        entity.entityDone();
    }

    /**
     * Defines CustomerLog, entity id 18, with six properties numbered 1 to 6 in declaration order.
     * logDate uses type code 9, like the message fields, rather than the 10 that the report
     * entities use for their dates.
     */
    private static void defineCustomerLog(ModelBuilder builder) {
        ModelBuilder.EntityBuilder entity = builder.entity("CustomerLog");
        entity.id(18, 7291685230350669782L)
                .lastPropertyId(6, 1357730217162798488L);
        entity.flags(1);
        entity.property("id", 6)
                .id(1, 8756458961842958239L)
                .flags(3);
        entity.property("serialNumber", 9)
                .id(2, 3244974922820105073L);
        entity.property("message", 9)
                .id(3, 4779814307017253288L);
        entity.property("stackTrace", 9)
                .id(4, 9050507676827565888L);
        entity.property("logDate", 9)
                .id(5, 4768829789342436604L);
        // sync is id 6, matching lastPropertyId. Its flags are 4, not the 2 that Category and
        // Legal give their sync.
        entity.property("sync", 1)
                .id(6, 1357730217162798488L)
                .flags(4);
        entity.entityDone();
    }

    /**
     * Defines Device with 18 properties and uses every id from 1 to 18. From ipAddress onward each
     * id is one lower than the property's declaration position, because bluetoothAddress is
     * declared eighth yet holds 18.
     */
    private static void defineDevice(ModelBuilder builder) {
        ModelBuilder.EntityBuilder entity = builder.entity("Device");
        entity.id(2, 6766711222556616470L)
                .lastPropertyId(18, 9133577481361374181L);
        entity.flags(1);
        entity.property("id", 6)
                .id(1, 1017169117494042397L)
                .flags(131);
        entity.property("name", 9)
                .id(2, 1186015324501336479L);
        entity.property("manufacturer", 9)
                .id(3, 5870233937192160012L);
        entity.property("model", 9)
                .id(4, 4869756064908516037L);
        entity.property("serialNumber", 9)
                .id(5, 1401386728114136855L);
        entity.property("nextRenewalDate", 9)
                .id(6, 4680363600955658076L);
        entity.property("macAddress", 9)
                .id(7, 8256288737880213496L);
        // bluetoothAddress holds the highest id, 18, so its pair is the one repeated in
        // lastPropertyId even though more properties are declared after it.
        entity.property("bluetoothAddress", 9)
                .id(18, 9133577481361374181L);
        entity.property("ipAddress", 9)
                .id(8, 3744773389762143300L);
        entity.property("simCardNumber", 9)
                .id(9, 41433740979181430L);
        entity.property("operator", 9)
                .id(10, 1576986831076351628L);
        // operatorId, storeId, businessId and status take flags 4, while amount below takes 2.
        // Flags are part of the serialized model, so changing one changes the bytes
        // buildModelBytes() returns.
        entity.property("operatorId", 5)
                .id(11, 1615259891169259355L)
                .flags(4);
        entity.property("storeId", 5)
                .id(12, 3184727893876675366L)
                .flags(4);
        entity.property("businessId", 5)
                .id(13, 193748641475762167L)
                .flags(4);
        entity.property("status", 1)
                .id(14, 8575568100233046532L)
                .flags(4);
        entity.property("amount", 8)
                .id(15, 7857176092713115558L)
                .flags(2);
        entity.property("createdAt", 9)
                .id(16, 3238214363352514807L);
        entity.property("updatedAt", 9)
                .id(17, 5516851738979134667L);
        entity.entityDone();
    }

    /**
     * Defines Group with only id and name. Both ids are in use, so lastPropertyId repeats name's
     * pair (2).
     */
    private static void defineGroup(ModelBuilder builder) {
        ModelBuilder.EntityBuilder entity = builder.entity("Group");
        entity.id(8, 4344985984056219850L)
                .lastPropertyId(2, 871853210244408846L);
        entity.flags(1);
        entity.property("id", 6)
                .id(1, 118835163287203096L)
                .flags(131);
        entity.property("name", 9)
                .id(2, 871853210244408846L);
        entity.entityDone();
    }

    /**
     * Defines Legal, entity id 22. Every column except id and sync is indexed. Its index ids 2 to
     * 5 continue from Category's index 1.
     */
    private static void defineLegal(ModelBuilder builder) {
        ModelBuilder.EntityBuilder entity = builder.entity("Legal");
        entity.id(22, 4783466159163064331L)
                .lastPropertyId(6, 3496225690067817915L);
        entity.flags(1);
        entity.property("id", 6)
                .id(1, 6018181238109717857L)
                .flags(131);
        // position uses type 5 with flags 42, unlike the three columns below, which use type 9
        // with flags 2080. All four carry an indexId.
        entity.property("position", 5)
                .id(2, 8614983694376334192L)
                .flags(42)
                .indexId(2, 1688138531212833600L);
        entity.property("title", 9)
                .id(3, 7927649943914264228L)
                .flags(2080)
                .indexId(3, 7125255752964958900L);
        entity.property("subject", 9)
                .id(4, 6660869785264430748L)
                .flags(2080)
                .indexId(4, 7617406406842944274L);
        // This index pair, 5 and its uid, is the one buildModelBytes() passes to lastIndexId.
        // Adding an index after it means giving it a higher number and raising that call to match.
        entity.property("contents", 9)
                .id(5, 566733030531167702L)
                .flags(2080)
                .indexId(5, 1918895343218918667L);
        entity.property("sync", 1)
                .id(6, 3496225690067817915L)
                .flags(2);
        entity.entityDone();
    }

    /**
     * Defines Method with id and name. name, id 2, supplies the lastPropertyId pair.
     */
    private static void defineMethod(ModelBuilder builder) {
        ModelBuilder.EntityBuilder entity = builder.entity("Method");
        entity.id(16, 1137465324432432442L)
                .lastPropertyId(2, 5753955666800731336L);
        entity.flags(1);
        entity.property("id", 6)
                .id(1, 4801699911985278046L)
                .flags(131);
        entity.property("name", 9)
                .id(2, 5753955666800731336L);
        entity.entityDone();
    }

    /**
     * Defines Payment, entity id 17, with ids 1 to 12 all in use. methodId, rateId, userId,
     * customerId and saleId are stored as type-6 numbers rather than relations. Like Sale, it
     * keeps both a createdAt of type 9 and a created of type 10.
     */
    private static void definePayment(ModelBuilder builder) {
        ModelBuilder.EntityBuilder entity = builder.entity("Payment");
        entity.id(17, 2030286111080718335L)
                .lastPropertyId(12, 2387946036345704604L);
        entity.flags(1);
        entity.property("id", 6)
                .id(1, 6140621188467940075L)
                .flags(3);
        entity.property("methodId", 6)
                .id(2, 315898793080626685L)
                .flags(2);
        entity.property("rateId", 6)
                .id(3, 4994798435010029618L)
                .flags(2);
        // Declared fourth but numbered 12, the highest id here, so its pair reappears in
        // lastPropertyId.
        entity.property("userId", 6)
                .id(12, 2387946036345704604L)
                .flags(2);
        entity.property("customerId", 6)
                .id(4, 4335116655252564380L)
                .flags(2);
        entity.property("saleId", 6)
                .id(5, 2356117042669638399L)
                .flags(2);
        entity.property("memo", 9)
                .id(11, 8143646412083644108L);
        entity.property("amount", 8)
                .id(6, 741504340547426474L)
                .flags(2);
        entity.property("credit", 8)
                .id(7, 1556618648229856332L)
                .flags(2);
        entity.property("dailyRate", 8)
                .id(8, 2087206617375593190L)
                .flags(2);
        entity.property("createdAt", 9)
                .id(9, 8391619352679081101L);
        entity.property("created", 10)
                .id(10, 8476101185096344246L);
        entity.entityDone();
    }

    /**
     * Defines Product with 18 properties, using ids 1 to 18 but not in declaration order. The
     * price variants (cost, price, minPrice, storePrice, the default prices and the converted
     * prices) all share type 8 with flags 2. rateId, userId, groupId and categoryId use type 5.
     */
    private static void defineProduct(ModelBuilder builder) {
        ModelBuilder.EntityBuilder entity = builder.entity("Product");
        entity.id(9, 5028674168229298180L)
                .lastPropertyId(18, 7209133771280919961L);
        entity.flags(1);
        entity.property("id", 6)
                .id(1, 8755703635934069665L)
                .flags(131);
        entity.property("name", 9)
                .id(2, 5144808730588298567L);
        entity.property("barcode", 9)
                .id(3, 8423108748829555202L);
        entity.property("imageUrl", 9)
                .id(4, 1443753927678944499L);
        entity.property("cost", 8)
                .id(5, 3508173069765341584L)
                .flags(2);
        entity.property("price", 8)
                .id(6, 5697395409275424598L)
                .flags(2);
        entity.property("minPrice", 8)
                .id(13, 5635308763005343097L)
                .flags(2);
        entity.property("rateId", 5)
                .id(7, 2896163509874859504L)
                .flags(2);
        entity.property("status", 1)
                .id(14, 5001906490793671759L)
                .flags(4);
        entity.property("userId", 5)
                .id(11, 306631493892113959L)
                .flags(2);
        entity.property("groupId", 5)
                .id(8, 8691163551454459693L)
                .flags(2);
        entity.property("categoryId", 5)
                .id(9, 648641303759589971L)
                .flags(2);
        entity.property("storePrice", 8)
                .id(10, 4757876002157836836L)
                .flags(2);
        entity.property("defaultPrice", 8)
                .id(15, 4322961704000077467L)
                .flags(2);
        entity.property("defaultMinPrice", 8)
                .id(16, 6592605683678276952L)
                .flags(2);
        entity.property("convertedPrice", 8)
                .id(17, 6625476556404516342L)
                .flags(2);
        entity.property("convertedMinPrice", 8)
                .id(18, 7209133771280919961L)
                .flags(2);
        // sync is declared last but holds id 12. convertedMinPrice, id 18, supplies
        // lastPropertyId, so the next free property id is 19, not 13.
        entity.property("sync", 1)
                .id(12, 2297665595436693354L)
                .flags(2);
        entity.entityDone();
    }

    /**
     * Defines ProductReport, entity id 20. rateId and rate hold ids 8 and 9 though they are
     * declared third and fourth, and rate's pair is the one in lastPropertyId. The dates use type
     * 10 and created uses 9, the same split as CashReport and StockReport.
     */
    private static void defineProductReport(ModelBuilder builder) {
        ModelBuilder.EntityBuilder entity = builder.entity("ProductReport");
        entity.id(20, 5421381617231728474L)
                .lastPropertyId(9, 5856575256762269970L);
        entity.flags(1);
        entity.property("id", 6)
                .id(1, 6747235260225740481L)
                .flags(3);
        entity.property("productId", 6)
                .id(2, 3767642427450633048L)
                .flags(2);
        entity.property("rateId", 6)
                .id(8, 8529479159860698887L)
                .flags(2);
        entity.property("rate", 8)
                .id(9, 5856575256762269970L)
                .flags(2);
        entity.property("quantity", 8)
                .id(3, 6977422796300150908L)
                .flags(2);
        entity.property("total", 8)
                .id(4, 8242598528521706483L)
                .flags(2);
        entity.property("fromDate", 10)
                .id(5, 9140155326467120460L);
        entity.property("toDate", 10)
                .id(6, 2034322886778745951L);
        entity.property("created", 9)
                .id(7, 3860351084264684881L);
        entity.entityDone();
    }

    /**
     * Defines Rate with id and name. name, id 2, supplies the lastPropertyId pair.
     */
    private static void defineRate(ModelBuilder builder) {
        ModelBuilder.EntityBuilder entity = builder.entity("Rate");
        entity.id(10, 4636585404873033626L)
                .lastPropertyId(2, 2232749604776706340L);
        entity.flags(1);
        entity.property("id", 6)
                .id(1, 3990998300108122078L)
                .flags(131);
        entity.property("name", 9)
                .id(2, 2232749604776706340L);
        entity.entityDone();
    }

    /**
     * Defines Role, entity id 5, with id and name. name's pair is repeated in lastPropertyId.
     */
    private static void defineRole(ModelBuilder builder) {
        ModelBuilder.EntityBuilder entity = builder.entity("Role");
        entity.id(5, 642909580101979129L)
                .lastPropertyId(2, 4402556038081609627L);
        entity.flags(1);
        entity.property("id", 6)
                .id(1, 5891777486843143635L)
                .flags(131);
        entity.property("name", 9)
                .id(2, 4402556038081609627L);
        entity.entityDone();
    }

    /**
     * Defines Sale, the largest entity, with 21 properties whose ids 1 to 21 are all used. The
     * foreign keys mix type codes: storeId uses 5, while rateId, userId, customerId, deviceId and
     * changeRateId use 6.
     */
    private static void defineSale(ModelBuilder builder) {
        ModelBuilder.EntityBuilder entity = builder.entity("Sale");
        entity.id(14, 6873671918174614263L)
                .lastPropertyId(21, 2621639335392966807L);
        entity.flags(1);
        entity.property("id", 6)
                .id(1, 3532947778338335404L)
                .flags(3);
        entity.property("saleNumber", 9)
                .id(2, 7698163720059720638L);
        entity.property("rateId", 6)
                .id(3, 1886468409522097815L)
                .flags(2);
        entity.property("userId", 6)
                .id(20, 2443804367084139355L)
                .flags(2);
        entity.property("customerId", 6)
                .id(4, 2141189552121600423L)
                .flags(2);
        entity.property("storeId", 5)
                .id(5, 7148551710788697350L)
                .flags(2);
        entity.property("deviceId", 6)
                .id(6, 6256645401774009929L)
                .flags(2);
        entity.property("changeRateId", 6)
                .id(17, 1183472575342831871L)
                .flags(2);
        entity.property("dailyRate", 8)
                .id(7, 1974183150851272109L)
                .flags(2);
        entity.property("discount", 8)
                .id(8, 2199392409041506252L)
                .flags(2);
        entity.property("taxe", 8)
                .id(9, 5677911649487960007L)
                .flags(2);
        entity.property("subTotal", 8)
                .id(10, 8630957696842759466L)
                .flags(2);
        entity.property("total", 8)
                .id(11, 1500780651136503957L)
                .flags(2);
        entity.property("points", 8)
                .id(12, 5788337772397026208L)
                .flags(2);
        entity.property("change", 8)
                .id(18, 237740975518822111L)
                .flags(2);
        // commission is declared sixteenth yet holds 21, the highest id, so its pair is the one
        // passed to lastPropertyId.
        entity.property("commission", 8)
                .id(21, 2621639335392966807L)
                .flags(2);
        entity.property("changeRate", 8)
                .id(19, 1453441481668407795L)
                .flags(2);
        entity.property("createdAt", 9)
                .id(13, 5961253860496600134L);
        // status and sync use type 1 with flags 4, the same pairing Device and Product give their
        // status.
        entity.property("status", 1)
                .id(14, 6725214144088105045L)
                .flags(4);
        entity.property("created", 10)
                .id(15, 5318154947639032120L);
        entity.property("sync", 1)
                .id(16, 3624715329293440620L)
                .flags(4);
        entity.entityDone();
    }

    /**
     * Defines SaleProduct with 14 properties. It is tied to Sale only through the type-6 saleId,
     * because the model has no relations. productId and originalRateId use type 5.
     */
    private static void defineSaleProduct(ModelBuilder builder) {
        ModelBuilder.EntityBuilder entity = builder.entity("SaleProduct");
        entity.id(15, 3727506995418936904L)
                .lastPropertyId(14, 4133302686553126127L);
        entity.flags(1);
        entity.property("id", 6)
                .id(1, 5550511088982431798L)
                .flags(3);
        entity.property("saleId", 6)
                .id(2, 2922766859433671270L)
                .flags(2);
        entity.property("productId", 5)
                .id(3, 5720597626725669260L)
                .flags(2);
        entity.property("originalRateId", 5)
                .id(4, 2921999885452730905L)
                .flags(2);
        entity.property("originalPrice", 8)
                .id(5, 63901067659947437L)
                .flags(2);
        entity.property("listPrice", 8)
                .id(6, 5803474811701429676L)
                .flags(2);
        // cost is declared seventh but numbered 13. convertedPrice, id 14, is the highest and
        // supplies lastPropertyId.
        entity.property("cost", 8)
                .id(13, 7675937354841503932L)
                .flags(2);
        entity.property("price", 8)
                .id(7, 8811950100688023781L)
                .flags(2);
        entity.property("quantity", 8)
                .id(8, 4206486409340719339L)
                .flags(2);
        entity.property("total", 8)
                .id(9, 4644983852790139350L)
                .flags(2);
        entity.property("comment", 9)
                .id(10, 2534933935129028404L);
        entity.property("productName", 9)
                .id(11, 6467592169734122342L);
        entity.property("productCategory", 9)
                .id(12, 8119866439995641809L);
        entity.property("convertedPrice", 8)
                .id(14, 4133302686553126127L)
                .flags(2);
        entity.entityDone();
    }

    /**
     * Defines Stock with ids 1 to 9 in declaration order, so finalStock, the last declared, gives
     * the lastPropertyId pair. storeId and productId use type 5 here, while StockReport declares
     * its storeId and productId with type 6.
     */
    private static void defineStock(ModelBuilder builder) {
        ModelBuilder.EntityBuilder entity = builder.entity("Stock");
        entity.id(12, 5984123737691477714L)
                .lastPropertyId(9, 2535402451145666874L);
        entity.flags(1);
        entity.property("id", 6)
                .id(1, 1214818378720030223L)
                .flags(131);
        entity.property("storeId", 5)
                .id(2, 4045319411327330409L)
                .flags(2);
        entity.property("productId", 5)
                .id(3, 4277035848595882987L)
                .flags(2);
        // stockdate uses type 9, not the 10 that StockReport gives its fromDate and toDate.
        entity.property("stockdate", 9)
                .id(4, 8930289902196494501L);
        entity.property("initial", 8)
                .id(5, 366466184444350076L)
                .flags(2);
        entity.property("receivings", 8)
                .id(6, 530671239813991737L)
                .flags(2);
        entity.property("sales", 8)
                .id(7, 1392612380012958917L)
                .flags(2);
        entity.property("adjustements", 8)
                .id(8, 9216391326281915917L)
                .flags(2);
        entity.property("finalStock", 8)
                .id(9, 2535402451145666874L)
                .flags(2);
        entity.entityDone();
    }

    /**
     * Defines StockReport, entity id 21, with Stock's five quantity columns plus a date range. Ids
     * 1 to 11 follow declaration order, and created, the last, holds the lastPropertyId pair.
     */
    private static void defineStockReport(ModelBuilder builder) {
        ModelBuilder.EntityBuilder entity = builder.entity("StockReport");
        entity.id(21, 6479021659734946133L)
                .lastPropertyId(11, 4293160068946089070L);
        entity.flags(1);
        entity.property("id", 6)
                .id(1, 8144958382370269502L)
                .flags(3);
        entity.property("storeId", 6)
                .id(2, 6322513051313809545L)
                .flags(2);
        entity.property("productId", 6)
                .id(3, 8628271575849589105L)
                .flags(2);
        entity.property("initial", 8)
                .id(4, 5483120149981604339L)
                .flags(2);
        entity.property("sales", 8)
                .id(5, 8394548459425067916L)
                .flags(2);
        entity.property("receivings", 8)
                .id(6, 4692422660656352058L)
                .flags(2);
        entity.property("adjustements", 8)
                .id(7, 3564356439793568222L)
                .flags(2);
        entity.property("finalStock", 8)
                .id(8, 3216402069274855783L)
                .flags(2);
        entity.property("fromDate", 10)
                .id(9, 3986102575480110063L);
        entity.property("toDate", 10)
                .id(10, 3619604921307303016L);
        entity.property("created", 9)
                .id(11, 4293160068946089070L);
        entity.entityDone();
    }

    /**
     * Defines Store with 14 properties, all ids 1 to 14 used. logoPath (9), createdAt (7) and
     * updatedAt (8) close the list with lower ids than the columns before them.
     */
    private static void defineStore(ModelBuilder builder) {
        ModelBuilder.EntityBuilder entity = builder.entity("Store");
        entity.id(3, 5646972593721251498L)
                .lastPropertyId(14, 8733904068108291010L);
        entity.flags(1);
        entity.property("id", 6)
                .id(1, 1231204797170127676L)
                .flags(131);
        entity.property("name", 9)
                .id(2, 227504852947286112L);
        entity.property("uid", 9)
                .id(3, 7631500549111989399L);
        entity.property("address", 9)
                .id(4, 4907619768724986472L);
        entity.property("email", 9)
                .id(5, 5095110739967636233L);
        entity.property("phone", 9)
                .id(6, 468607823128394583L);
        entity.property("rateId", 5)
                .id(10, 4863215406263054865L)
                .flags(2);
        entity.property("taxe", 8)
                .id(11, 1436872968698021286L)
                .flags(2);
        entity.property("discount", 8)
                .id(12, 2515836761937882950L)
                .flags(2);
        // minPrice and commission use type 1 with flags 4 here. Product and StoreProduct declare
        // their minPrice with type 8. commission, id 14, supplies lastPropertyId.
        entity.property("minPrice", 1)
                .id(13, 6852089752722709818L)
                .flags(4);
        entity.property("commission", 1)
                .id(14, 8733904068108291010L)
                .flags(4);
        entity.property("logoPath", 9)
                .id(9, 3314159296890199433L);
        entity.property("createdAt", 9)
                .id(7, 5452547176865041793L);
        entity.property("updatedAt", 9)
                .id(8, 7598809412726595139L);
        entity.entityDone();
    }

    /**
     * Defines StoreProduct with cost and price columns plus storeId and productId of type 5.
     * minPrice holds id 6 although it is declared before storeId (4) and productId (5).
     * convertedPrice, id 7, is the highest.
     */
    private static void defineStoreProduct(ModelBuilder builder) {
        ModelBuilder.EntityBuilder entity = builder.entity("StoreProduct");
        entity.id(13, 492754292624968853L)
                .lastPropertyId(7, 2204593778630860735L);
        entity.flags(1);
        entity.property("id", 6)
                .id(1, 4353808710634143534L)
                .flags(131);
        entity.property("cost", 8)
                .id(2, 7761194745332069186L)
                .flags(2);
        entity.property("price", 8)
                .id(3, 7266512989715639742L)
                .flags(2);
        entity.property("minPrice", 8)
                .id(6, 2157143275689309801L)
                .flags(2);
        entity.property("storeId", 5)
                .id(4, 8637282314755274748L)
                .flags(2);
        entity.property("productId", 5)
                .id(5, 6229718406167701340L)
                .flags(2);
        entity.property("convertedPrice", 8)
                .id(7, 2204593778630860735L)
                .flags(2);
        entity.entityDone();
    }

    /**
     * Defines StoreRate with six properties numbered in declaration order. The three rate columns
     * share type 8 with flags 2, and exchangePurchaseRate, id 6, supplies lastPropertyId.
     */
    private static void defineStoreRate(ModelBuilder builder) {
        ModelBuilder.EntityBuilder entity = builder.entity("StoreRate");
        entity.id(11, 6748901904910710222L)
                .lastPropertyId(6, 7018895893097321613L);
        entity.flags(1);
        entity.property("id", 6)
                .id(1, 2106322588298628202L)
                .flags(131);
        entity.property("storeId", 5)
                .id(2, 8378350402259272110L)
                .flags(2);
        entity.property("rateId", 5)
                .id(3, 2942847402851407192L)
                .flags(2);
        entity.property("salesRate", 8)
                .id(4, 378140915977529064L)
                .flags(2);
        entity.property("exchangeSalesRate", 8)
                .id(5, 3114020526391352678L)
                .flags(2);
        entity.property("exchangePurchaseRate", 8)
                .id(6, 7018895893097321613L)
                .flags(2);
        entity.entityDone();
    }

    /**
     * Defines Update with entity id 23, the highest entity id, which is why buildModelBytes()
     * passes this entity's pair to lastEntityId. versionName, versionCode and url all use type 9.
     */
    private static void defineUpdate(ModelBuilder builder) {
        ModelBuilder.EntityBuilder entity = builder.entity("Update");
        entity.id(23, 1060072449404889001L)
                .lastPropertyId(4, 7775879588021740380L);
        entity.flags(1);
        entity.property("id", 6)
                .id(1, 4050642446599502658L)
                .flags(131);
        entity.property("versionName", 9)
                .id(2, 946026303583028587L);
        entity.property("versionCode", 9)
                .id(3, 1697757430477329791L);
        entity.property("url", 9)
                .id(4, 7775879588021740380L);
        entity.entityDone();
    }

    /**
     * Defines User with 14 properties whose ids reach 16. No property uses 3 or 8, so the count
     * and the highest id differ. discountLimit, id 16, supplies the lastPropertyId pair.
     */
    private static void defineUser(ModelBuilder builder) {
        ModelBuilder.EntityBuilder entity = builder.entity("User");
        entity.id(4, 2345785279306595916L)
                .lastPropertyId(16, 7793038551176138827L);
        entity.flags(1);
        entity.property("id", 6)
                .id(1, 7543054130147936583L)
                .flags(131);
        entity.property("uid", 9)
                .id(2, 8473118055541163167L);
        entity.property("username", 9)
                .id(13, 3620779499646194032L);
        entity.property("fullName", 9)
                .id(4, 2600427512342834743L);
        entity.property("password", 9)
                .id(12, 2816000755965992802L);
        entity.property("email", 9)
                .id(5, 244490457226437085L);
        entity.property("phone", 9)
                .id(6, 2582490223803261560L);
        // roleId and rateId use type 5 with flags 4, unlike the type-5 ids in Sale or Stock, which
        // carry flags 2.
        entity.property("roleId", 5)
                .id(7, 4549858385440823517L)
                .flags(4);
        entity.property("rateId", 5)
                .id(15, 5619478631586258833L)
                .flags(4);
        entity.property("discountLimit", 8)
                .id(16, 7793038551176138827L)
                .flags(2);
        entity.property("status", 1)
                .id(9, 5855903860080548021L)
                .flags(4);
        entity.property("createdAt", 9)
                .id(10, 4528390438389546540L);
        entity.property("updatedAt", 9)
                .id(11, 3435375409106144421L);
        // savedAt uses type 10, while createdAt and updatedAt above use 9.
        entity.property("savedAt", 10)
                .id(14, 323526419303804413L);
        entity.entityDone();
    }

    /**
     * Wraps the serialized model in a BoxStoreBuilder and registers one entity info per defined
     * entity, in the same order as buildModelBytes(). Adding an entity therefore needs three
     * edits: a define method, its call in buildModelBytes(), and a registration here.
     */
    public static BoxStoreBuilder builder() {
        // buildModelBytes() runs again on every call, so each returned builder gets its own
        // freshly built model bytes.
        BoxStoreBuilder model = new BoxStoreBuilder(buildModelBytes());
        model.entity(BusinessInfo.INSTANCE);
        model.entity(CashReportInfo.INSTANCE);
        model.entity(CategoryInfo.INSTANCE);
        model.entity(CustomerInfo.INSTANCE);
        model.entity(CustomerLogInfo.INSTANCE);
        model.entity(DeviceInfo.INSTANCE);
        // From here the infos are read through a lowercase instance field instead of INSTANCE.
        // Each still registers exactly one entity.
        model.entity(GroupEntityInfo.instance);
        model.entity(LegalEntityInfo.instance);
        model.entity(MethodEntityInfo.instance);
        model.entity(PaymentEntityInfo.instance);
        model.entity(ProductEntityInfo.instance);
        model.entity(ProductReportEntityInfo.instance);
        model.entity(RateEntityInfo.instance);
        model.entity(RoleEntityInfo.instance);
        model.entity(SaleEntityInfo.instance);
        model.entity(SaleProductEntityInfo.instance);
        model.entity(StockInfo.instance);
        model.entity(StockReportInfo.instance);
        model.entity(StoreInfo.instance);
        model.entity(StoreProductInfo.instance);
        model.entity(StoreRateInfo.instance);
        model.entity(UpdateInfo.instance);
        model.entity(UserInfo.instance);
        return model;
    }

    /**
     * Serializes the whole schema. The last entity, index and relation pairs are set first, then
     * the 23 define calls run one after another, each finishing its entity before the next begins.
     */
    private static byte[] buildModelBytes() {
        ModelBuilder builder = new ModelBuilder();
        // Repeats Update's entity id and uid. A new entity would take an id above 23 and need this
        // call raised to its pair.
        builder.lastEntityId(23, 1060072449404889001L);
        // Repeats the index pair of Legal's contents, index 5, the highest of the five indexes
        // declared.
        builder.lastIndexId(5, 1918895343218918667L);
        // 0 because no define method declares a relation. Links such as saleId or storeId are
        // plain numeric properties.
        builder.lastRelationId(0, 0L);
        defineBusiness(builder);
        defineCashReport(builder);
        defineCategory(builder);
        defineCustomer(builder);
        defineCustomerLog(builder);
        defineDevice(builder);
        defineGroup(builder);
        defineLegal(builder);
        defineMethod(builder);
        definePayment(builder);
        defineProduct(builder);
        defineProductReport(builder);
        defineRate(builder);
        defineRole(builder);
        defineSale(builder);
        defineSaleProduct(builder);
        defineStock(builder);
        defineStockReport(builder);
        defineStore(builder);
        defineStoreProduct(builder);
        defineStoreRate(builder);
        defineUpdate(builder);
        defineUser(builder);
        // The returned bytes are what builder() passes to the BoxStoreBuilder constructor.
        return builder.build();
    }
}
