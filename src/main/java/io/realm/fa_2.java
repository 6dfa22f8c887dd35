/*
 * Maps CertificateModel's sixteen properties onto columns of a "CertificateModel" table and serves
 * them through realmGet$/realmSet$ accessors that read and write the Row reached through
 * proxyState. The nested a_2 records each property's column index from the schema. b() fills
 * columnInfo and proxyState from the current RealmObjectContext, so every proxy must be
 * constructed between objectContext.g(...) and objectContext.a(), as newProxyInstance and
 * copyOrUpdate do. copyOrUpdate, copy and update move an object graph into a Realm, recursing into
 * FileModel and ServicesListModel links through b6_2 and z8_2 and sharing one cache map, so each
 * source object is copied once. createDetachedCopy walks the other way, building unmanaged copies
 * down to a depth limit.
 */
package io.realm;

import io.realm.exceptions.RealmException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsList;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.Table;
import io.realm.internal.objectstore.OsObjectBuilder;

import java.util.Collections;
import java.util.Map;
import java.util.Set;

import me.ondoc.data.models.FileModel;
import me.ondoc.data.models.ServicesListModel;
import me.ondoc.data.models.emc.CertificateModel;

/**
 * Extends CertificateModel so a proxy can be used wherever the model type is expected, while its
 * accessors go to stored columns. equals and hashCode are overridden to compare storage identity
 * rather than field values.
 */
@SuppressWarnings("all")
public class fa_2 extends CertificateModel
    implements RealmObjectProxy, ga_2 {

    /**
     * Holds one column index per property, in the same order as createExpectedObjectSchemaInfo
     * declares them. The 16 passed to super must match the number of index fields and
     * addColumnDetails calls, so adding a property means changing the fields, the constructor, the
     * copy method b and the schema builder together.
     */
    public static final class a_2 extends ColumnInfo {
        public long idIndex;
        public long nameIndex;
        public long imageIndex;
        public long isReadIndex;
        public long previewTypeIndex;
        public long previewValueIndex;
        public long descriptionIndex;
        public long shortDescriptionIndex;
        public long shortDescriptionEnabledIndex;
        public long priceIndex;
        public long serviceTitleIndex;
        public long servicesIndex;
        public long startedAtIndex;
        public long endedAtIndex;
        public long rulesIndex;
        public long filesIndex;

        /**
         * Looks up the "CertificateModel" object schema once and stores the value addColumnDetails
         * returns for each property. Both name arguments are the same string for every property,
         * so the Java name and the stored name never differ here.
         */
        public a_2(OsSchemaInfo schemaInfo) {
            super(16);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.b("CertificateModel");
            this.idIndex = addColumnDetails("id", "id", objectSchemaInfo);
            this.nameIndex = addColumnDetails("name", "name", objectSchemaInfo);
            this.imageIndex = addColumnDetails("image", "image", objectSchemaInfo);
            this.isReadIndex = addColumnDetails("isRead", "isRead", objectSchemaInfo);
            this.previewTypeIndex = addColumnDetails("previewType", "previewType", objectSchemaInfo);
            this.previewValueIndex = addColumnDetails("previewValue", "previewValue", objectSchemaInfo);
            this.descriptionIndex = addColumnDetails("description", "description", objectSchemaInfo);
            this.shortDescriptionIndex = addColumnDetails("shortDescription", "shortDescription", objectSchemaInfo);
            this.shortDescriptionEnabledIndex = addColumnDetails("shortDescriptionEnabled", "shortDescriptionEnabled", objectSchemaInfo);
            this.priceIndex = addColumnDetails("price", "price", objectSchemaInfo);
            this.serviceTitleIndex = addColumnDetails("serviceTitle", "serviceTitle", objectSchemaInfo);
            this.servicesIndex = addColumnDetails("services", "services", objectSchemaInfo);
            this.startedAtIndex = addColumnDetails("startedAt", "startedAt", objectSchemaInfo);
            this.endedAtIndex = addColumnDetails("endedAt", "endedAt", objectSchemaInfo);
            this.rulesIndex = addColumnDetails("rules", "rules", objectSchemaInfo);
            this.filesIndex = addColumnDetails("files", "files", objectSchemaInfo);
        }

        @Override
        @SuppressWarnings("unchecked")
        public final void b(ColumnInfo src, ColumnInfo dst) {
            final a_2 srcInfo = (a_2) src;
            final a_2 dstInfo = (a_2) dst;
            dstInfo.idIndex = srcInfo.idIndex;
            dstInfo.nameIndex = srcInfo.nameIndex;
            dstInfo.imageIndex = srcInfo.imageIndex;
            dstInfo.isReadIndex = srcInfo.isReadIndex;
            dstInfo.previewTypeIndex = srcInfo.previewTypeIndex;
            dstInfo.previewValueIndex = srcInfo.previewValueIndex;
            dstInfo.descriptionIndex = srcInfo.descriptionIndex;
            dstInfo.shortDescriptionIndex = srcInfo.shortDescriptionIndex;
            dstInfo.shortDescriptionEnabledIndex = srcInfo.shortDescriptionEnabledIndex;
            dstInfo.priceIndex = srcInfo.priceIndex;
            dstInfo.serviceTitleIndex = srcInfo.serviceTitleIndex;
            dstInfo.servicesIndex = srcInfo.servicesIndex;
            dstInfo.startedAtIndex = srcInfo.startedAtIndex;
            dstInfo.endedAtIndex = srcInfo.endedAtIndex;
            dstInfo.rulesIndex = srcInfo.rulesIndex;
            dstInfo.filesIndex = srcInfo.filesIndex;
        }
    }

    /**
     * columnInfo and proxyState are assigned only in b(). Every accessor dereferences them, so any
     * accessor call throws NullPointerException until b() has run.
     */
    public a_2 columnInfo;
    public ProxyState<CertificateModel> proxyState;
    /**
     * List wrappers built on the first read by realmGet$services and realmGet$files and reused
     * afterwards. Null means the wrapper has not been built yet.
     */
    public RealmList<ServicesListModel> servicesRealmList;
    public RealmList<FileModel> filesRealmList;

    /**
     * No code in this constructor assigns proxyState, so the call depends on b() having assigned
     * it before this body runs.
     */
    public fa_2() {
        proxyState.p();
    }

    @Override
    public void b() {
        if (this.proxyState != null) {
            return;
        }
        final BaseRealm.RealmObjectContext context = BaseRealm.k.get();
        this.columnInfo = (a_2) context.c();
        this.proxyState = new ProxyState<CertificateModel>(this);
        proxyState.r(context.e());
        proxyState.s(context.f());
        proxyState.o(context.b());
        proxyState.q(context.d());
    }

    @SuppressWarnings("cast")
    public long realmGet$id() {
        proxyState.f().c();
        return (long) proxyState.g().O(columnInfo.idIndex);
    }

    /**
     * The id column is never written by this setter. When proxyState.i() is true it returns
     * without effect. Otherwise it throws RealmException after proxyState.f().c(). A stored id is
     * therefore only set when a row is built: copy and update pass it to OsObjectBuilder.
     */
    public void realmSet$id(long value) {
        if (proxyState.i()) {
            // Primary Key
            return;
        }
        proxyState.f().c();
        throw new RealmException("Primary key field 'id' cannot be changed after object was created.");
    }

    public String realmGet$name() {
        proxyState.f().c();
        return proxyState.g().V(columnInfo.nameIndex);
    }

    /**
     * Has two write paths, chosen by proxyState.i(). In the i() path nothing is written unless
     * proxyState.d() is true, and the write goes through the row's Table with row.d0() and a final
     * true. In the other path proxyState.f().c() runs first and the Row is written directly. In
     * both paths a null value goes to its own call, D or x, instead of the string setter.
     */
    public void realmSet$name(String value) {
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            final Row row = proxyState.g();
            if (value == null) {
                row.i().D(columnInfo.nameIndex, row.d0(), true);
            } else {
                row.i().E(columnInfo.nameIndex, row.d0(), value, true);
            }
        } else {
            proxyState.f().c();
            if (value == null) {
                proxyState.g().x(columnInfo.nameIndex);
                return;
            }
            proxyState.g().a(columnInfo.nameIndex, value);
        }
    }

    /**
     * Returns null when U reports true for the image column. Otherwise it asks proxyState.f().i
     * for a FileModel, passing the long that A reads from the same column.
     */
    public FileModel realmGet$image() {
        proxyState.f().c();
        if (proxyState.g().U(columnInfo.imageIndex)) {
            return null;
        }
        return proxyState.f().i(FileModel.class, proxyState.g().A(columnInfo.imageIndex), false, Collections.<String>emptyList());
    }

    /**
     * In the i() path the setter returns without effect when d() is false or when proxyState.e()
     * contains "image". The cast of proxyState.f() to Realm runs before either check and is made
     * in both paths.
     */
    public void realmSet$image(FileModel value) {
        final Realm realm = (Realm) proxyState.f();

        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            if (proxyState.e().contains("image")) {
                return;
            }

            // Only unmanaged values are replaced by the result of realm.M. A managed value, or
            // null, is linked as passed.
            if (value != null && !RealmObject.isManaged(value)) {
                value = realm.M(value);
            }

            final Row row = proxyState.g();
            if (value == null) {
                // A null value clears the link with R. Otherwise proxyState.c(value) runs before
                // the value's key is stored.
                row.R(columnInfo.imageIndex);
            } else {
                proxyState.c(value);
                // The link stores d0() of the value's own Row, reached through its ProxyState. The
                // value must therefore be a RealmObjectProxy at this point, which realm.M's result
                // or a managed object supplies, or the cast throws.
                row.i().B(columnInfo.imageIndex, row.d0(), ((RealmObjectProxy) value).a().g().d0(), true);
            }
        } else {
            proxyState.f().c();
            if (value == null) {
                proxyState.g().R(columnInfo.imageIndex);
            } else {
                proxyState.c(value);
                proxyState.g().p(columnInfo.imageIndex, ((RealmObjectProxy) value).a().g().d0());
            }
        }
    }

    /**
     * When r reports true for the column the getter returns null instead of a Boolean, so callers
     * must not unbox the result without a check.
     */
    public Boolean realmGet$isRead() {
        proxyState.f().c();
        if (proxyState.g().r(columnInfo.isReadIndex)) {
            return null;
        }
        return proxyState.g().M(columnInfo.isReadIndex);
    }

    /**
     * Follows the same two-path pattern as realmSet$name. Non-null values go to x on the Table in
     * the i() path and to J on the Row otherwise.
     */
    public void realmSet$isRead(Boolean value) {
        if (this.proxyState.i()) {
            if (!this.proxyState.d()) {
                return;
            }
            final Row row = this.proxyState.g();
            if (value == null) {
                row.i().D(columnInfo.isReadIndex, row.d0(), true);
            } else {
                row.i().x(columnInfo.isReadIndex, row.d0(), value, true);
            }
        } else {
            this.proxyState.f().c();
            if (value == null) {
                this.proxyState.g().x(columnInfo.isReadIndex);
                return;
            }
            this.proxyState.g().J(columnInfo.isReadIndex, value);
        }
    }

    public String realmGet$previewType() {
        proxyState.f().c();
        return proxyState.g().V(columnInfo.previewTypeIndex);
    }

    /**
     * Follows the same two-path, null-separate pattern as realmSet$name, applied to the
     * previewType column.
     */
    public void realmSet$previewType(String value) {
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            final Row row = proxyState.g();
            if (value == null) {
                row.i().D(columnInfo.previewTypeIndex, row.d0(), true);
            } else {
                row.i().E(columnInfo.previewTypeIndex, row.d0(), value, true);
            }
        } else {
            proxyState.f().c();
            if (value == null) {
                proxyState.g().x(columnInfo.previewTypeIndex);
                return;
            }
            proxyState.g().a(columnInfo.previewTypeIndex, value);
        }
    }

    /**
     * The long from O is narrowed with an int cast, which keeps only the low 32 bits. For example,
     * a stored 4294967297 would come back as 1. When r reports true the getter returns null.
     */
    public Integer realmGet$previewValue() {
        proxyState.f().c();
        if (proxyState.g().r(columnInfo.previewValueIndex)) {
            return null;
        }
        return (int) proxyState.g().O(columnInfo.previewValueIndex);
    }

    /**
     * Writes value.intValue(), so a number written by this setter always fits in int range. Null
     * goes to D on the Table or x on the Row, like the other nullable setters.
     */
    public void realmSet$previewValue(Integer value) {
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            final Row row = proxyState.g();
            if (value == null) {
                row.i().D(columnInfo.previewValueIndex, row.d0(), true);
            } else {
                row.i().C(columnInfo.previewValueIndex, row.d0(), value.intValue(), true);
            }
        } else {
            proxyState.f().c();
            if (value == null) {
                proxyState.g().x(columnInfo.previewValueIndex);
                return;
            }
            proxyState.g().q(columnInfo.previewValueIndex, value.intValue());
        }
    }

    public String realmGet$description() {
        proxyState.f().c();
        return proxyState.g().V(columnInfo.descriptionIndex);
    }

    /**
     * Follows the same pattern as realmSet$name for the description column. shortDescription,
     * serviceTitle, startedAt, endedAt and rules below repeat it with only the column index
     * changed.
     */
    public void realmSet$description(String value) {
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            final Row row = proxyState.g();
            if (value == null) {
                row.i().D(columnInfo.descriptionIndex, row.d0(), true);
            } else {
                row.i().E(columnInfo.descriptionIndex, row.d0(), value, true);
            }
        } else {
            proxyState.f().c();
            if (value == null) {
                proxyState.g().x(columnInfo.descriptionIndex);
                return;
            }
            proxyState.g().a(columnInfo.descriptionIndex, value);
        }
    }

    public String realmGet$shortDescription() {
        proxyState.f().c();
        return proxyState.g().V(columnInfo.shortDescriptionIndex);
    }

    public void realmSet$shortDescription(String value) {
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            final Row row = proxyState.g();
            if (value == null) {
                row.i().D(columnInfo.shortDescriptionIndex, row.d0(), true);
            } else {
                row.i().E(columnInfo.shortDescriptionIndex, row.d0(), value, true);
            }
        } else {
            proxyState.f().c();
            if (value == null) {
                proxyState.g().x(columnInfo.shortDescriptionIndex);
                return;
            }
            proxyState.g().a(columnInfo.shortDescriptionIndex, value);
        }
    }

    /**
     * Returns null rather than false when r reports true, like realmGet$isRead.
     */
    public Boolean realmGet$shortDescriptionEnabled() {
        proxyState.f().c();
        if (proxyState.g().r(columnInfo.shortDescriptionEnabledIndex)) {
            return null;
        }
        return proxyState.g().M(columnInfo.shortDescriptionEnabledIndex);
    }

    /**
     * Repeats realmSet$isRead's paths for the shortDescriptionEnabled column.
     */
    public void realmSet$shortDescriptionEnabled(Boolean value) {
        if (this.proxyState.i()) {
            if (!this.proxyState.d()) {
                return;
            }
            final Row row = this.proxyState.g();
            if (value == null) {
                row.i().D(columnInfo.shortDescriptionEnabledIndex, row.d0(), true);
            } else {
                row.i().x(columnInfo.shortDescriptionEnabledIndex, row.d0(), value, true);
            }
        } else {
            this.proxyState.f().c();
            if (value == null) {
                this.proxyState.g().x(columnInfo.shortDescriptionEnabledIndex);
                return;
            }
            this.proxyState.g().J(columnInfo.shortDescriptionEnabledIndex, value);
        }
    }

    /**
     * Narrows with an int cast exactly as realmGet$previewValue does, so the same low-32-bit rule
     * applies to price.
     */
    public Integer realmGet$price() {
        proxyState.f().c();
        if (proxyState.g().r(columnInfo.priceIndex)) {
            return null;
        }
        return (int) proxyState.g().O(columnInfo.priceIndex);
    }

    /**
     * Repeats realmSet$previewValue's paths for the price column.
     */
    public void realmSet$price(Integer value) {
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            final Row row = proxyState.g();
            if (value == null) {
                row.i().D(columnInfo.priceIndex, row.d0(), true);
            } else {
                row.i().C(columnInfo.priceIndex, row.d0(), value.intValue(), true);
            }
        } else {
            proxyState.f().c();
            if (value == null) {
                proxyState.g().x(columnInfo.priceIndex);
                return;
            }
            proxyState.g().q(columnInfo.priceIndex, value.intValue());
        }
    }

    public String realmGet$serviceTitle() {
        proxyState.f().c();
        return proxyState.g().V(columnInfo.serviceTitleIndex);
    }

    public void realmSet$serviceTitle(String value) {
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            final Row row = proxyState.g();
            if (value == null) {
                row.i().D(columnInfo.serviceTitleIndex, row.d0(), true);
            } else {
                row.i().E(columnInfo.serviceTitleIndex, row.d0(), value, true);
            }
        } else {
            proxyState.f().c();
            if (value == null) {
                proxyState.g().x(columnInfo.serviceTitleIndex);
                return;
            }
            proxyState.g().a(columnInfo.serviceTitleIndex, value);
        }
    }

    /**
     * Builds the RealmList wrapper over the OsList for servicesIndex on the first call and keeps
     * it in servicesRealmList. Every later call returns that same instance, so all callers share
     * one list object.
     */
    public RealmList<ServicesListModel> realmGet$services() {
        proxyState.f().c();
        // use the cached value if available
        if (servicesRealmList != null) {
            return servicesRealmList;
        } else {
            OsList osList = proxyState.g().P(columnInfo.servicesIndex);
            servicesRealmList = new RealmList<ServicesListModel>(ServicesListModel.class, osList, proxyState.f());
            return servicesRealmList;
        }
    }

    /**
     * Unlike the scalar setters, the i() branch has no else. After it prepares value, control
     * falls through to the shared write code below, which both paths use. In the i() path it
     * returns early when d() is false or proxyState.e() contains "services".
     */
    public void realmSet$services(RealmList<ServicesListModel> value) {
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            if (proxyState.e().contains("services")) {
                return;
            }
            // A non-null list for which z() is false is rebuilt into a new RealmList. Null and
            // managed items are kept as they are, and each unmanaged item is replaced by realm.M's
            // result, so the list the caller passed in is not modified.
            if (value != null && !value.z()) {
                final Realm realm = (Realm) proxyState.f();
                RealmList<ServicesListModel> original = value;
                value = new RealmList<ServicesListModel>();
                for (ServicesListModel item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.M(item));
                    }
                }
            }
        }

        proxyState.f().c();
        OsList links = proxyState.g().P(columnInfo.servicesIndex);
        // Example: with 3 stored links and a 3-item value, each position i is overwritten in place
        // with U. With 3 stored links and 2 given, or with value null, the list is cleared with J
        // and, for a non-null value, refilled with k in order.
        if (value != null && value.size() == links.X()) {
            // For lists of equal lengths we're able to just update the list
            int objectCount = value.size();
            for (int i = 0; i < objectCount; i++) {
                ServicesListModel linkedObject = value.get(i);
                // proxyState.c runs on every item before its key is taken. Each item must be a
                // RealmObjectProxy, as the cast requires.
                proxyState.c(linkedObject);
                links.U(i, ((RealmObjectProxy) linkedObject).a().g().d0());
            }
        } else {
            // In all other cases clear the list and create it from scratch
            links.J();
            // A null value therefore leaves an empty list, not an unchanged one.
            if (value == null) {
                return;
            }
            int objectCount = value.size();
            for (int i = 0; i < objectCount; i++) {
                ServicesListModel linkedObject = value.get(i);
                proxyState.c(linkedObject);
                links.k(((RealmObjectProxy)linkedObject).a().g().d0());
            }
        }
    }

    public String realmGet$startedAt() {
        proxyState.f().c();
        return proxyState.g().V(columnInfo.startedAtIndex);
    }

    public void realmSet$startedAt(String value) {
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            final Row row = proxyState.g();
            if (value == null) {
                row.i().D(columnInfo.startedAtIndex, row.d0(), true);
            } else {
                row.i().E(columnInfo.startedAtIndex, row.d0(), value, true);
            }
        } else {
            proxyState.f().c();
            if (value == null) {
                proxyState.g().x(columnInfo.startedAtIndex);
                return;
            }
            proxyState.g().a(columnInfo.startedAtIndex, value);
        }
    }

    public String realmGet$endedAt() {
        proxyState.f().c();
        return proxyState.g().V(columnInfo.endedAtIndex);
    }

    public void realmSet$endedAt(String value) {
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            final Row row = proxyState.g();
            if (value == null) {
                row.i().D(columnInfo.endedAtIndex, row.d0(), true);
            } else {
                row.i().E(columnInfo.endedAtIndex, row.d0(), value, true);
            }
        } else {
            proxyState.f().c();
            if (value == null) {
                proxyState.g().x(columnInfo.endedAtIndex);
                return;
            }
            proxyState.g().a(columnInfo.endedAtIndex, value);
        }
    }

    public String realmGet$rules() {
        proxyState.f().c();
        return proxyState.g().V(columnInfo.rulesIndex);
    }

    public void realmSet$rules(String value) {
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            final Row row = proxyState.g();
            if (value == null) {
                row.i().D(columnInfo.rulesIndex, row.d0(), true);
            } else {
                row.i().E(columnInfo.rulesIndex, row.d0(), value, true);
            }
        } else {
            proxyState.f().c();
            if (value == null) {
                proxyState.g().x(columnInfo.rulesIndex);
                return;
            }
            proxyState.g().a(columnInfo.rulesIndex, value);
        }
    }

    /**
     * Uses the same build-once caching as realmGet$services, kept in filesRealmList.
     */
    public RealmList<FileModel> realmGet$files() {
        proxyState.f().c();
        // use the cached value if available
        if (filesRealmList != null) {
            return filesRealmList;
        } else {
            OsList osList = proxyState.g().P(columnInfo.filesIndex);
            filesRealmList = new RealmList<FileModel>(FileModel.class, osList, proxyState.f());
            return filesRealmList;
        }
    }

    /**
     * Takes the same steps as realmSet$services for the files column. In the i() path it returns
     * early when d() is false or proxyState.e() contains "files".
     */
    public void realmSet$files(RealmList<FileModel> value) {
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            if (proxyState.e().contains("files")) {
                return;
            }
            if (value != null && !value.z()) {
                final Realm realm = (Realm) proxyState.f();
                RealmList<FileModel> original = value;
                value = new RealmList<FileModel>();
                for (FileModel item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.M(item));
                    }
                }
            }
        }

        proxyState.f().c();
        OsList links = proxyState.g().P(columnInfo.filesIndex);
        if (value != null && value.size() == links.X()) {
            // For lists of equal lengths we're able to just update the list
            int objectCount = value.size();
            for (int i = 0; i < objectCount; i++) {
                FileModel linkedObject = value.get(i);
                proxyState.c(linkedObject);
                links.U(i, ((RealmObjectProxy) linkedObject).a().g().d0());
            }
        } else {
            // In all other cases clear the list and create it from scratch
            links.J();
            if (value == null) {
                return;
            }
            int objectCount = value.size();
            for (int i = 0; i < objectCount; i++) {
                FileModel linkedObject = value.get(i);
                proxyState.c(linkedObject);
                links.k(((RealmObjectProxy)linkedObject).a().g().d0());
            }
        }
    }

    /**
     * Declares the sixteen properties in the same order as a_2; the 16 given to the builder
     * matches that count. id is the only property built with the flags true, false, true, and
     * every other scalar uses false, false, false. image is a single OBJECT link to FileModel,
     * while services and files are LIST links to ServicesListModel and FileModel.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("", "CertificateModel", false, 16, 0);
        builder.b("", "id", RealmFieldType.INTEGER, true, false, true);
        builder.b("", "name", RealmFieldType.STRING, false, false, false);
        builder.a("", "image", RealmFieldType.OBJECT, "FileModel");
        builder.b("", "isRead", RealmFieldType.BOOLEAN, false, false, false);
        builder.b("", "previewType", RealmFieldType.STRING, false, false, false);
        builder.b("", "previewValue", RealmFieldType.INTEGER, false, false, false);
        builder.b("", "description", RealmFieldType.STRING, false, false, false);
        builder.b("", "shortDescription", RealmFieldType.STRING, false, false, false);
        builder.b("", "shortDescriptionEnabled", RealmFieldType.BOOLEAN, false, false, false);
        builder.b("", "price", RealmFieldType.INTEGER, false, false, false);
        builder.b("", "serviceTitle", RealmFieldType.STRING, false, false, false);
        builder.a("", "services", RealmFieldType.LIST, "ServicesListModel");
        builder.b("", "startedAt", RealmFieldType.STRING, false, false, false);
        builder.b("", "endedAt", RealmFieldType.STRING, false, false, false);
        builder.b("", "rules", RealmFieldType.STRING, false, false, false);
        builder.a("", "files", RealmFieldType.LIST, "FileModel");
        return builder.d();
    }

    /**
     * Built once, when the class is initialised, and returned to every caller of
     * getExpectedObjectSchemaInfo.
     */
    public static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Each call builds a new a_2 from the schema it is given, so the indices reflect that schema
     * rather than expectedObjectSchemaInfo.
     */
    public static a_2 createColumnInfo(OsSchemaInfo schemaInfo) {
        return new a_2(schemaInfo);
    }

    /**
     * Returns the object unchanged when it is an unfrozen proxy already stored in a Realm at the
     * same path. A proxy whose Realm's b differs from realm.b is refused with
     * IllegalArgumentException. Otherwise the cache is checked, and then, if update is true, the
     * id is looked up in the table. A hit wraps the existing row and hands off to update. A miss
     * (key -1) falls back to copy with the caller's update flag.
     */
    public static CertificateModel copyOrUpdate(Realm realm, a_2 columnInfo, CertificateModel object, boolean update, Map<RealmModel, RealmObjectProxy> cache,
                                                Set<ImportFlag> flags) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.a().f() != null) {
                final BaseRealm otherRealm = proxy.a().f();
                if (otherRealm.b != realm.b) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                // Already managed by this Realm
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.k.get();
        // The cache maps source objects to proxies already produced during this operation, so
        // shared or cyclic references resolve to a single row.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (CertificateModel) cachedRealmObject;
        }

        fa_2 realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            // Look up an existing row by primary key
            Table table = realm.f0(CertificateModel.class);
            long objKey = table.c(columnInfo.idIndex, object.realmGet$id());
            if (objKey == -1L) {
                canUpdate = false;
            } else {
                try {
                    // The proxy for the found row must be constructed while the context holds that
                    // row. The finally clears the context even if construction throws, so a later
                    // constructor cannot pick up this row.
                    objectContext.g(realm, table.q(objKey), columnInfo, false, Collections.<String>emptyList());
                    realmObject = new fa_2();
                    // Cached before update runs, so a link back to object inside its own graph
                    // reuses realmObject instead of recursing again.
                    cache.put(object, realmObject);
                } finally {
                    objectContext.a();
                }
            }
        }

        return canUpdate ? update(realm, columnInfo, realmObject, object, cache, flags) : copy(realm, columnInfo, object, update, cache, flags);
    }

    /**
     * Writes every scalar column, id included, into a new row through OsObjectBuilder, wraps that
     * row with newProxyInstance, then sets links through the proxy's own setters. It does not look
     * for an existing row with the same id; copyOrUpdate does that lookup before choosing copy or
     * update.
     */
    public static CertificateModel copy(Realm realm, a_2 columnInfo, CertificateModel newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache,
                                        Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (CertificateModel) cachedRealmObject;
        }

        Table table = realm.f0(CertificateModel.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);

        builder.Z(columnInfo.idIndex, newObject.realmGet$id());
        builder.g0(columnInfo.nameIndex, newObject.realmGet$name());
        builder.R(columnInfo.isReadIndex, newObject.realmGet$isRead());
        builder.g0(columnInfo.previewTypeIndex, newObject.realmGet$previewType());
        builder.X(columnInfo.previewValueIndex, newObject.realmGet$previewValue());
        builder.g0(columnInfo.descriptionIndex, newObject.realmGet$description());
        builder.g0(columnInfo.shortDescriptionIndex, newObject.realmGet$shortDescription());
        builder.R(columnInfo.shortDescriptionEnabledIndex, newObject.realmGet$shortDescriptionEnabled());
        builder.X(columnInfo.priceIndex, newObject.realmGet$price());
        builder.g0(columnInfo.serviceTitleIndex, newObject.realmGet$serviceTitle());
        builder.g0(columnInfo.startedAtIndex, newObject.realmGet$startedAt());
        builder.g0(columnInfo.endedAtIndex, newObject.realmGet$endedAt());
        builder.g0(columnInfo.rulesIndex, newObject.realmGet$rules());

        // i0 produces the row from the builder's values. Links are kept out of the builder because
        // their targets may themselves need copying first.
        fa_2 managedCopy = newProxyInstance(realm, builder.i0());
        // The new proxy is cached before any linked object is copied, so a FileModel or
        // ServicesListModel whose graph links back to newObject receives managedCopy rather than
        // starting a second copy.
        cache.put(newObject, managedCopy);

        // Links are set after the row exists
        FileModel imageObj = newObject.realmGet$image();
        if (imageObj == null) {
            managedCopy.realmSet$image(null);
        } else {
            FileModel cacheimage = (FileModel) cache.get(imageObj);
            if (cacheimage != null) {
                managedCopy.realmSet$image(cacheimage);
            } else {
                // Uncached targets are copied through b6_2.copyOrUpdate with FileModel's column
                // info from realm.p(). The same update flag, cache and flags are passed down the
                // graph.
                managedCopy.realmSet$image(b6_2.copyOrUpdate(realm, (b6_2.a_2) realm.p().f(FileModel.class), imageObj, update, cache, flags));
            }
        }

        RealmList<ServicesListModel> servicesList = newObject.realmGet$services();
        // A null source list leaves the new row's list untouched. A non-null one is cleared first,
        // then refilled in source order, each item taken from the cache or copied through
        // z8_2.copyOrUpdate.
        if (servicesList != null) {
            RealmList<ServicesListModel> servicesManagedList = managedCopy.realmGet$services();
            servicesManagedList.clear();
            for (int i = 0; i < servicesList.size(); i++) {
                ServicesListModel servicesItem = servicesList.get(i);
                ServicesListModel cacheservices = (ServicesListModel) cache.get(servicesItem);
                if (cacheservices != null) {
                    servicesManagedList.add(cacheservices);
                } else {
                    servicesManagedList.add(z8_2.copyOrUpdate(realm, (z8_2.a_2) realm.p().f(ServicesListModel.class), servicesItem, update, cache, flags));
                }
            }
        }

        RealmList<FileModel> filesList = newObject.realmGet$files();
        // The files list follows the same clear-then-refill rule, with FileModel items copied
        // through b6_2.copyOrUpdate.
        if (filesList != null) {
            RealmList<FileModel> filesManagedList = managedCopy.realmGet$files();
            filesManagedList.clear();
            for (int i = 0; i < filesList.size(); i++) {
                FileModel filesItem = filesList.get(i);
                FileModel cachefiles = (FileModel) cache.get(filesItem);
                if (cachefiles != null) {
                    filesManagedList.add(cachefiles);
                } else {
                    filesManagedList.add(b6_2.copyOrUpdate(realm, (b6_2.a_2) realm.p().f(FileModel.class), filesItem, update, cache, flags));
                }
            }
        }

        return managedCopy;
    }

    /**
     * Produces an unmanaged CertificateModel and follows links down to maxDepth. The cache
     * records, for each source object, the depth at which its copy was filled. A copy reached
     * again at the same or a greater depth is reused as is. One reached at a smaller depth is
     * refilled, so the links the shallower path allows are included.
     */
    public static CertificateModel createDetachedCopy(CertificateModel realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        CertificateModel unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new CertificateModel();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.a) {
                return (CertificateModel) cachedObject.b;
            }
            unmanagedObject = (CertificateModel) cachedObject.b;
            cachedObject.a = currentDepth;
        }
        // The cast requires realmObject to be a RealmObjectProxy; an unmanaged model passed here
        // would throw ClassCastException.
        Realm objectRealm = (Realm) ((RealmObjectProxy) realmObject).a().f();
        unmanagedObject.realmSet$id(realmObject.realmGet$id());
        unmanagedObject.realmSet$name(realmObject.realmGet$name());

        int nextDepth = currentDepth + 1;
        // The image link is always recursed into with nextDepth. At currentDepth equal to maxDepth
        // that call receives maxDepth + 1 and returns null; for example, depth 3 against a limit
        // of 2.
        unmanagedObject.realmSet$image(b6_2.createDetachedCopy(realmObject.realmGet$image(), nextDepth, maxDepth, cache));
        unmanagedObject.realmSet$isRead(realmObject.realmGet$isRead());
        unmanagedObject.realmSet$previewType(realmObject.realmGet$previewType());
        unmanagedObject.realmSet$previewValue(realmObject.realmGet$previewValue());
        unmanagedObject.realmSet$description(realmObject.realmGet$description());
        unmanagedObject.realmSet$shortDescription(realmObject.realmGet$shortDescription());
        unmanagedObject.realmSet$shortDescriptionEnabled(realmObject.realmGet$shortDescriptionEnabled());
        unmanagedObject.realmSet$price(realmObject.realmGet$price());
        unmanagedObject.realmSet$serviceTitle(realmObject.realmGet$serviceTitle());

        // At the depth limit the list properties are set to null, not to empty lists.
        if (currentDepth == maxDepth) {
            unmanagedObject.realmSet$services(null);
        } else {
            RealmList<ServicesListModel> managedservicesList = realmObject.realmGet$services();
            RealmList<ServicesListModel> unmanagedservicesList = new RealmList<ServicesListModel>();
            // The new list is attached to the copy before it is filled, and items are then added
            // to that same instance.
            unmanagedObject.realmSet$services(unmanagedservicesList);
            int size = managedservicesList.size();
            for (int i = 0; i < size; i++) {
                unmanagedservicesList.add(z8_2.createDetachedCopy(managedservicesList.get(i), nextDepth, maxDepth, cache));
            }
        }
        unmanagedObject.realmSet$startedAt(realmObject.realmGet$startedAt());
        unmanagedObject.realmSet$endedAt(realmObject.realmGet$endedAt());
        unmanagedObject.realmSet$rules(realmObject.realmGet$rules());

        // files is handled exactly like services: null at the limit, otherwise one detached
        // FileModel per stored item, in order.
        if (currentDepth == maxDepth) {
            unmanagedObject.realmSet$files(null);
        } else {
            RealmList<FileModel> managedfilesList = realmObject.realmGet$files();
            RealmList<FileModel> unmanagedfilesList = new RealmList<FileModel>();
            unmanagedObject.realmSet$files(unmanagedfilesList);
            int size = managedfilesList.size();
            for (int i = 0; i < size; i++) {
                unmanagedfilesList.add(b6_2.createDetachedCopy(managedfilesList.get(i), nextDepth, maxDepth, cache));
            }
        }

        return unmanagedObject;
    }

    /**
     * Sets the context to row, with CertificateModel's column info taken from otherRealm.p(), then
     * constructs the proxy so that b() reads that context, then clears the context with a().
     */
    public static fa_2 newProxyInstance(BaseRealm otherRealm, Row row) {
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.k.get();
        objectContext.g(otherRealm, row, otherRealm.p().f(CertificateModel.class), false, Collections.<String>emptyList());
        fa_2 obj = new fa_2();
        objectContext.a();
        return obj;
    }

    /**
     * Rewrites every column of the existing row from newObject in one builder pass, applied by j0.
     * It returns realmObject, the proxy of that row, not newObject. A null image becomes d0 on the
     * builder and a null list becomes an empty list, so, unlike copy, null sources clear the
     * stored links. Linked objects are copied or updated with update fixed to true.
     */
    public static CertificateModel update(Realm realm, a_2 columnInfo, CertificateModel realmObject, CertificateModel newObject, Map<RealmModel, RealmObjectProxy> cache,
                                            Set<ImportFlag> flags) {
        Table table = realm.f0(CertificateModel.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);

        // id is written as well. When reached from copyOrUpdate, the row was found by this same
        // id, so the value matches what is stored.
        builder.Z(columnInfo.idIndex, newObject.realmGet$id());
        builder.g0(columnInfo.nameIndex, newObject.realmGet$name());

        FileModel imageObj = newObject.realmGet$image();
        if (imageObj == null) {
            builder.d0(columnInfo.imageIndex);
        } else {
            FileModel cacheimage = (FileModel) cache.get(imageObj);
            if (cacheimage != null) {
                // A linked object already produced in this operation is reused from the cache.
                // Only uncached targets recurse into b6_2.copyOrUpdate.
                builder.e0(columnInfo.imageIndex, cacheimage);
            } else {
                builder.e0(columnInfo.imageIndex, b6_2.copyOrUpdate(realm, (b6_2.a_2) realm.p().f(FileModel.class), imageObj, true, cache, flags));
            }
        }
        builder.R(columnInfo.isReadIndex, newObject.realmGet$isRead());
        builder.g0(columnInfo.previewTypeIndex, newObject.realmGet$previewType());
        builder.X(columnInfo.previewValueIndex, newObject.realmGet$previewValue());
        builder.g0(columnInfo.descriptionIndex, newObject.realmGet$description());
        builder.g0(columnInfo.shortDescriptionIndex, newObject.realmGet$shortDescription());
        builder.R(columnInfo.shortDescriptionEnabledIndex, newObject.realmGet$shortDescriptionEnabled());
        builder.X(columnInfo.priceIndex, newObject.realmGet$price());
        builder.g0(columnInfo.serviceTitleIndex, newObject.realmGet$serviceTitle());

        RealmList<ServicesListModel> servicesList = newObject.realmGet$services();
        if (servicesList != null) {
            RealmList<ServicesListModel> servicesManagedCopy = new RealmList<ServicesListModel>();
            for (int i = 0; i < servicesList.size(); i++) {
                ServicesListModel servicesItem = servicesList.get(i);
                ServicesListModel cachesevices = (ServicesListModel) cache.get(servicesItem);
                if (cachesevices != null) {
                    servicesManagedCopy.add(cachesevices);
                } else {
                    servicesManagedCopy.add(z8_2.copyOrUpdate(realm, (z8_2.a_2) realm.p().f(ServicesListModel.class), servicesItem, true, cache, flags));
                }
            }
            // f0 replaces the stored list as a whole with this one; its items come from the cache
            // or from z8_2.copyOrUpdate.
            builder.f0(columnInfo.servicesIndex, servicesManagedCopy);
        } else {
            builder.f0(columnInfo.servicesIndex, new RealmList<ServicesListModel>());
        }
        builder.g0(columnInfo.startedAtIndex, newObject.realmGet$startedAt());
        builder.g0(columnInfo.endedAtIndex, newObject.realmGet$endedAt());
        builder.g0(columnInfo.rulesIndex, newObject.realmGet$rules());

        RealmList<FileModel> filesList = newObject.realmGet$files();
        if (filesList != null) {
            RealmList<FileModel> filesManagedCopy = new RealmList<FileModel>();
            for (int i = 0; i < filesList.size(); i++) {
                FileModel filesItem = filesList.get(i);
                FileModel cachefiles = (FileModel) cache.get(filesItem);
                if (cachefiles != null) {
                    filesManagedCopy.add(cachefiles);
                } else {
                    filesManagedCopy.add(b6_2.copyOrUpdate(realm, (b6_2.a_2) realm.p().f(FileModel.class), filesItem, true, cache, flags));
                }
            }
            // The files list is rebuilt the same way, with FileModel items from the cache or from
            // b6_2.copyOrUpdate.
            builder.f0(columnInfo.filesIndex, filesManagedCopy);
        } else {
            builder.f0(columnInfo.filesIndex, new RealmList<FileModel>());
        }

        // Nothing is written to the row until j0 runs. Every column set on the builder above is
        // applied at this single point.
        builder.j0();

        return realmObject;
    }

    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        // When isValid is false the fixed text is returned without any getter being called.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("CertificateModel = proxy[");
        stringBuilder.append("{id:");
        stringBuilder.append(realmGet$id());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{name:");
        stringBuilder.append(realmGet$name() != null ? realmGet$name() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{image:");
        stringBuilder.append(realmGet$image() != null ? "FileModel" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isRead:");
        stringBuilder.append(realmGet$isRead() != null ? realmGet$isRead() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{previewType:");
        stringBuilder.append(realmGet$previewType() != null ? realmGet$previewType() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{previewValue:");
        stringBuilder.append(realmGet$previewValue() != null ? realmGet$previewValue() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{description:");
        stringBuilder.append(realmGet$description() != null ? realmGet$description() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{shortDescription:");
        stringBuilder.append(realmGet$shortDescription() != null ? realmGet$shortDescription() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{shortDescriptionEnabled:");
        stringBuilder.append(realmGet$shortDescriptionEnabled() != null ? realmGet$shortDescriptionEnabled() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{price:");
        stringBuilder.append(realmGet$price() != null ? realmGet$price() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{serviceTitle:");
        stringBuilder.append(realmGet$serviceTitle() != null ? realmGet$serviceTitle() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{services:");
        stringBuilder.append("RealmList<ServicesListModel>[").append(realmGet$services().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{startedAt:");
        stringBuilder.append(realmGet$startedAt() != null ? realmGet$startedAt() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{endedAt:");
        stringBuilder.append(realmGet$endedAt() != null ? realmGet$endedAt() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{rules:");
        stringBuilder.append(realmGet$rules() != null ? realmGet$rules() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{files:");
        stringBuilder.append("RealmList<FileModel>[").append(realmGet$files().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public ProxyState<?> a() {
        return proxyState;
    }

    @Override
    public int hashCode() {
        String realmName = proxyState.f().getPath();
        String tableName = proxyState.g().i().n();
        long rowIndex = proxyState.g().d0();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        fa_2 aCertificateModel = (fa_2)o;

        BaseRealm realm = proxyState.f();
        BaseRealm otherRealm = aCertificateModel.proxyState.f();
        String path = realm.getPath();
        String otherPath = otherRealm.getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;
        if (realm.u() != otherRealm.u()) return false;
        // Because version IDs are compared, two proxies of the same row are unequal when their
        // Realms report different versions.
        if (!realm.e.getVersionID().equals(otherRealm.e.getVersionID())) return false;

        String tableName = proxyState.g().i().n();
        String otherTableName = aCertificateModel.proxyState.g().i().n();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (proxyState.g().d0() != aCertificateModel.proxyState.g().d0()) return false;

        return true;
    }
}
