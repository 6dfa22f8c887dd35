/*
 * Backs DigitalSignatureModel objects in a Realm by mapping id, isSigned, errorMessage and a link
 * to a FileModel onto columns whose positions a_2 records. Values are read and written through the
 * Row in proxyState. The static copy and update methods first handle the scalar columns with an
 * OsObjectBuilder and then resolve the linked FileModel through b6_2.copyOrUpdate. A shared cache
 * ensures that one source object maps to one managed row. createDetachedCopy follows the same link
 * into b6_2.createDetachedCopy one level deeper. Proxies are constructed between objectContext.g
 * and objectContext.a calls, and equals and hashCode depend on the realm path, the table name and
 * the row d0() value.
 */
package io.realm;

import io.realm.exceptions.RealmException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.Table;
import io.realm.internal.objectstore.OsObjectBuilder;

import java.util.Collections;
import java.util.Map;
import java.util.Set;

import me.ondoc.data.models.DigitalSignatureModel;
import me.ondoc.data.models.FileModel;

public class n4_2 extends DigitalSignatureModel implements RealmObjectProxy, o4_2 {

    /**
     * Holds four column positions, each looked up by property name in the "DigitalSignatureModel"
     * schema. The 4 passed to super matches that count, so adding a column means changing both.
     */
    public static final class a_2 extends ColumnInfo {
        public long idIndex;
        public long isSignedIndex;
        public long errorMessageIndex;
        public long fileIndex;

        public a_2(OsSchemaInfo schemaInfo) {
            super(4);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.b("DigitalSignatureModel");
            this.idIndex = this.a("id", "id", objectSchemaInfo);
            this.isSignedIndex = this.a("isSigned", "isSigned", objectSchemaInfo);
            this.errorMessageIndex = this.a("errorMessage", "errorMessage", objectSchemaInfo);
            this.fileIndex = this.a("file", "file", objectSchemaInfo);
        }

        /**
         * Transfers every index, fileIndex included. An index left out here would keep dst
         * pointing at its previous column.
         */
        @Override
        public final void b(ColumnInfo src, ColumnInfo dst) {
            final a_2 srcInfo = (a_2) src;
            final a_2 dstInfo = (a_2) dst;
            dstInfo.idIndex = srcInfo.idIndex;
            dstInfo.isSignedIndex = srcInfo.isSignedIndex;
            dstInfo.errorMessageIndex = srcInfo.errorMessageIndex;
            dstInfo.fileIndex = srcInfo.fileIndex;
        }
    }

    /**
     * Built by createExpectedObjectSchema when the class loads and shared by every caller of
     * getExpectedObjectSchemaInfo.
     */
    public static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchema();

    public a_2 columnInfo;
    public ProxyState<DigitalSignatureModel> proxyState;

    public n4_2() {
        this.proxyState.p();
    }

    /**
     * Only the first call sets up columnInfo and proxyState from the thread's objectContext; later
     * calls return at once. The context must already have been prepared through objectContext.g on
     * this thread.
     */
    @Override
    public void realm$injectObjectContext() {
        if (this.proxyState != null) {
            return;
        }
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (a_2) context.c();
        this.proxyState = new ProxyState<DigitalSignatureModel>(this);
        this.proxyState.r(context.e());
        this.proxyState.s(context.f());
        this.proxyState.o(context.b());
        this.proxyState.q(context.d());
    }

    @Override
    @SuppressWarnings("cast")
    public long realmGet$id() {
        this.proxyState.f().c();
        return (long) this.proxyState.g().O(this.columnInfo.idIndex);
    }

    /**
     * After construction every call throws RealmException, because id is the primary key that
     * copyOrUpdate searches by. During construction the value is dropped without any check.
     */
    @Override
    public void realmSet$id(long value) {
        if (this.proxyState.i()) {
            // Ignored while the object is under construction.
            return;
        }
        this.proxyState.f().c();
        throw new RealmException("Primary key field 'id' cannot be changed after object was created.");
    }

    @Override
    @SuppressWarnings("cast")
    public boolean realmGet$isSigned() {
        this.proxyState.f().c();
        return (boolean) this.proxyState.g().M(this.columnInfo.isSignedIndex);
    }

    /**
     * The construction branch writes through the row's table only when d() is true. Otherwise c()
     * runs on the realm and J sets the value on the row. A primitive boolean has no null case,
     * unlike the string setter below.
     */
    @Override
    public void realmSet$isSigned(boolean value) {
        if (this.proxyState.i()) {
            if (!this.proxyState.d()) {
                return;
            }
            final Row row = this.proxyState.g();
            row.i().x(this.columnInfo.isSignedIndex, row.d0(), value, true);
        } else {
            this.proxyState.f().c();
            this.proxyState.g().J(this.columnInfo.isSignedIndex, value);
        }
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$errorMessage() {
        this.proxyState.f().c();
        return (java.lang.String) this.proxyState.g().V(this.columnInfo.errorMessageIndex);
    }

    /**
     * A null message clears the column via D or x; any other string is stored via E or a. The
     * construction branch again requires d() to be true.
     */
    @Override
    public void realmSet$errorMessage(String value) {
        if (this.proxyState.i()) {
            if (!this.proxyState.d()) {
                return;
            }
            final Row row = this.proxyState.g();
            if (value == null) {
                row.i().D(this.columnInfo.errorMessageIndex, row.d0(), true);
                return;
            }
            row.i().E(this.columnInfo.errorMessageIndex, row.d0(), value, true);
        } else {
            this.proxyState.f().c();
            if (value == null) {
                this.proxyState.g().x(this.columnInfo.errorMessageIndex);
                return;
            }
            this.proxyState.g().a(this.columnInfo.errorMessageIndex, value);
        }
    }

    /**
     * When U() is true for the link column, the getter returns null. Otherwise the linked
     * FileModel is resolved from the realm using the value A() gives for that column, with an
     * empty list for the last argument.
     */
    @Override
    public FileModel realmGet$file() {
        this.proxyState.f().c();
        if (this.proxyState.g().U(this.columnInfo.fileIndex)) {
            return null;
        }
        return this.proxyState.f().i(FileModel.class, this.proxyState.g().A(this.columnInfo.fileIndex), false, Collections.<String> emptyList());
    }

    /**
     * In the construction branch the call does nothing when d() is false or when "file" appears in
     * proxyState.e(). An unmanaged FileModel is first passed to realm.M, and the object returned
     * is linked instead. Null goes to R on the row. Otherwise c(value) is called, and the link is
     * stored as the linked object's row d0() value.
     */
    @Override
    public void realmSet$file(FileModel value) {
        final Realm realm = (Realm) this.proxyState.f();
        if (this.proxyState.i()) {
            if (!this.proxyState.d()) {
                return;
            }
            if (this.proxyState.e().contains("file")) {
                return;
            }
            if ((value != null) && !(RealmObject.isManaged(value))) {
                value = (FileModel) realm.M(value);
            }
            final Row row = this.proxyState.g();
            if (value == null) {
                row.R(this.columnInfo.fileIndex);
                return;
            }
            this.proxyState.c(value);
            row.i().B(this.columnInfo.fileIndex, row.d0(), ((RealmObjectProxy) value).realmGet$proxyState().g().d0(), true);
        } else {
            // Outside construction, a non-null value must already be a proxy, since it is cast to
            // RealmObjectProxy to read its row; an unmanaged FileModel would raise
            // ClassCastException here.
            this.proxyState.f().c();
            if (value == null) {
                this.proxyState.g().R(this.columnInfo.fileIndex);
                return;
            }
            this.proxyState.c(value);
            this.proxyState.g().p(this.columnInfo.fileIndex, ((RealmObjectProxy) value).realmGet$proxyState().g().d0());
        }
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        return this.proxyState;
    }

    /**
     * Declares three scalar properties through b and the file link through a, naming "FileModel"
     * as the link target. The 4 given to the builder counts all four.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchema() {
        final OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("", "DigitalSignatureModel", false, 4, 0);
        builder.b("", "id", RealmFieldType.INTEGER, true, false, true);
        builder.b("", "isSigned", RealmFieldType.BOOLEAN, false, false, true);
        builder.b("", "errorMessage", RealmFieldType.STRING, false, false, false);
        builder.a("", "file", RealmFieldType.OBJECT, "FileModel");
        return builder.d();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() { return expectedObjectSchemaInfo; }

    public static a_2 createColumnInfo(OsSchemaInfo schemaInfo) {
        return new a_2(schemaInfo);
    }

    /**
     * An object already managed at the same path is returned unchanged. An object whose realm has
     * a different b value throws IllegalArgumentException. Frozen objects bypass both checks and
     * go on to be copied.
     */
    public static DigitalSignatureModel copyOrUpdate(Realm realm,
            a_2 columnInfo,
            DigitalSignatureModel object,
            boolean update,
            Map<RealmModel, RealmObjectProxy> cache,
            Set<ImportFlag> flags) {
        if ((object instanceof RealmObjectProxy) && !RealmObject.isFrozen(object)) {
            final RealmObjectProxy proxy = (RealmObjectProxy) object;
            if ((proxy.realmGet$proxyState().f() != null)) {
                final BaseRealm otherRealm = proxy.realmGet$proxyState().f();
                if ((otherRealm.b != realm.b)) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                if ((otherRealm.getPath().equals(realm.getPath()))) {
                    return object;
                }
            }
        }
        BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if ((cachedRealmObject != null)) {
            return (DigitalSignatureModel) cachedRealmObject;
        }
        n4_2 realmObject = null;
        boolean canUpdate = update;
        // When updating, table.c finds the row for the id, and -1 sends the object to copy
        // instead. For a found row, a proxy is built and cached before update runs, so a later
        // lookup of the same source object during the file recursion returns that proxy.
        if ((canUpdate)) {
            final Table table = realm.f0(DigitalSignatureModel.class);
            final long pkColumnIndex = columnInfo.idIndex;
            final long rowIndex = table.c(pkColumnIndex, object.realmGet$id());
            if ((rowIndex == -1)) {
                canUpdate = false;
            } else {
                try {
                    objectContext.g(realm, table.q(rowIndex), columnInfo, false, Collections.<String> emptyList());
                    realmObject = new n4_2();
                    cache.put(object, realmObject);
                } finally {
                    objectContext.a();
                }
            }
        }
        return (canUpdate) ? update(realm, columnInfo, realmObject, object, cache, flags) : copy(realm, columnInfo, object, update, cache, flags);
    }

    /**
     * Scalar columns are written first, and the row is created and cached before the file link is
     * resolved. A reference back to newObject reached during the recursive b6_2.copyOrUpdate
     * therefore finds this proxy in the cache instead of creating a second row.
     */
    public static DigitalSignatureModel copy(Realm realm,
            a_2 columnInfo,
            DigitalSignatureModel newObject,
            boolean update,
            Map<RealmModel, RealmObjectProxy> cache,
            Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if ((cachedRealmObject != null)) {
            return (DigitalSignatureModel) cachedRealmObject;
        }
        final Table table = realm.f0(DigitalSignatureModel.class);
        final OsObjectBuilder builder = new OsObjectBuilder(table, flags);
        builder.Z(columnInfo.idIndex, newObject.realmGet$id());
        builder.R(columnInfo.isSignedIndex, newObject.realmGet$isSigned());
        builder.g0(columnInfo.errorMessageIndex, newObject.realmGet$errorMessage());
        n4_2 realmObject = newObjectFromRow(realm, builder.i0());
        cache.put(newObject, realmObject);
        // There are three cases. Null clears the link, an already cached managed copy is linked
        // directly, and otherwise the FileModel is copied or updated with the same update flag the
        // caller passed.
        final FileModel fileObj = newObject.realmGet$file();
        if ((fileObj == null)) {
            realmObject.realmSet$file(null);
        } else {
            FileModel cachefile = (FileModel) cache.get(fileObj);
            if ((cachefile != null)) {
                realmObject.realmSet$file(cachefile);
            } else {
                realmObject.realmSet$file(b6_2.copyOrUpdate(realm, (b6_2.a_2) realm.p().f(FileModel.class), fileObj, update, cache, flags));
            }
        }
        return realmObject;
    }

    /**
     * Column info is taken from the realm's schema for DigitalSignatureModel. objectContext.a
     * follows construction without a finally block.
     */
    public static n4_2 newObjectFromRow(BaseRealm realm, Row row) {
        BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        objectContext.g(realm, row, realm.p().f(DigitalSignatureModel.class), false, Collections.<String> emptyList());
        n4_2 obj = new n4_2();
        objectContext.a();
        return obj;
    }

    /**
     * Overwrites the matching row's columns with the source values, including the file link, and
     * j0() applies them. It returns the proxy it was given, not a new one.
     */
    public static DigitalSignatureModel update(Realm realm,
            a_2 columnInfo,
            DigitalSignatureModel realmObject,
            DigitalSignatureModel newObject,
            Map<RealmModel, RealmObjectProxy> cache,
            Set<ImportFlag> flags) {
        final Table table = realm.f0(DigitalSignatureModel.class);
        final OsObjectBuilder builder = new OsObjectBuilder(table, flags);
        builder.Z(columnInfo.idIndex, newObject.realmGet$id());
        builder.R(columnInfo.isSignedIndex, newObject.realmGet$isSigned());
        builder.g0(columnInfo.errorMessageIndex, newObject.realmGet$errorMessage());
        // A null file clears the link via d0 on the builder. An uncached FileModel is always
        // copied with update set to true here, unlike copy, which forwards the caller's flag.
        final FileModel fileObj = newObject.realmGet$file();
        if ((fileObj == null)) {
            builder.d0(columnInfo.fileIndex);
        } else {
            FileModel cachefile = (FileModel) cache.get(fileObj);
            if ((cachefile != null)) {
                builder.e0(columnInfo.fileIndex, cachefile);
            } else {
                b6_2.a_2 fileColumnInfo = (b6_2.a_2) realm.p().f(FileModel.class);
                builder.e0(columnInfo.fileIndex, b6_2.copyOrUpdate(realm, fileColumnInfo, fileObj, true, cache, flags));
            }
        }
        builder.j0();
        return realmObject;
    }

    /**
     * Returns null when currentDepth exceeds maxDepth or the input is null. A cached copy reached
     * at the same or a greater depth is reused as is. A copy first reached deeper is refilled when
     * met again at a shallower depth, and its minDepth is lowered to match.
     */
    @SuppressWarnings("unchecked")
    public static DigitalSignatureModel createDetachedCopy(DigitalSignatureModel realmObject,
            int currentDepth,
            int maxDepth,
            Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        if (((currentDepth > maxDepth) || (realmObject == null))) {
            return null;
        }
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        DigitalSignatureModel unmanagedObject;
        if ((cachedObject == null)) {
            unmanagedObject = new DigitalSignatureModel();
            cache.put(realmObject, (RealmObjectProxy.CacheData<RealmModel>) new RealmObjectProxy.CacheData(currentDepth, unmanagedObject));
        } else {
            if ((currentDepth >= cachedObject.minDepth)) {
                return (DigitalSignatureModel) cachedObject.object;
            }
            unmanagedObject = (DigitalSignatureModel) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        Realm realm = (Realm) ((RealmObjectProxy) realmObject).realmGet$proxyState().f();
        unmanagedObject.realmSet$id(realmObject.realmGet$id());
        unmanagedObject.realmSet$isSigned(realmObject.realmGet$isSigned());
        unmanagedObject.realmSet$errorMessage(realmObject.realmGet$errorMessage());
        // The file is copied one level deeper. With maxDepth 0, the call for the file gets
        // currentDepth 1, which exceeds 0, so it returns null and the detached copy has no file.
        // With maxDepth 1, the file is copied but anything it links to at depth 2 is not.
        unmanagedObject.realmSet$file(b6_2.createDetachedCopy(realmObject.realmGet$file(), (currentDepth + 1), maxDepth, cache));
        return unmanagedObject;
    }

    /**
     * Equality requires the same realm path, the same u() value, the same version ID, the same
     * table name and the same row d0() value. Field values are never compared.
     */
    @Override
    public boolean equals(Object obj) {
        if ((this == obj)) {
            return true;
        }
        if (((obj == null) || (this.getClass() != obj.getClass()))) {
            return false;
        }
        n4_2 aDigitalSignatureModel = (n4_2) obj;
        final BaseRealm realm = this.proxyState.f();
        final BaseRealm otherRealm = aDigitalSignatureModel.proxyState.f();
        String path = realm.getPath();
        String otherPath = otherRealm.getPath();
        if (((path != null) ? !(path.equals(otherPath)) : otherPath != null)) {
            return false;
        }
        if ((realm.u() != otherRealm.u())) {
            return false;
        }
        if (!realm.e.getVersionID().equals(otherRealm.e.getVersionID())) {
            return false;
        }
        String tableName = this.proxyState.g().i().n();
        String otherTableName = aDigitalSignatureModel.proxyState.g().i().n();
        if (((tableName != null) ? !(tableName.equals(otherTableName)) : otherTableName != null)) {
            return false;
        }
        if ((this.proxyState.g().d0() != aDigitalSignatureModel.proxyState.g().d0())) {
            return false;
        }
        return true;
    }

    /**
     * Uses the same 17 and 31 scheme as ClinicIdentifiersModel's proxy. For rowIndex 7 the folded
     * term is 7, because 7 >>> 32 is 0. For larger values, the high 32 bits are XORed into the low
     * ones before the int cast.
     */
    @Override
    public int hashCode() {
        String realmName = this.proxyState.f().getPath();
        String tableName = this.proxyState.g().i().n();
        long rowIndex = this.proxyState.g().d0();
        int result = 17;
        result = (31 * result) + ((realmName != null) ? realmName.hashCode() : 0);
        result = (31 * result) + ((tableName != null) ? tableName.hashCode() : 0);
        result = (31 * result) + (int) ((rowIndex >>> 32) ^ rowIndex);
        return result;
    }

    @Override
    public String toString() {
        // An invalid object yields "Invalid object" without reading any column.
        if (!(RealmObject.isValid(this))) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("DigitalSignatureModel = proxy[");
        stringBuilder.append("{id:");
        stringBuilder.append(realmGet$id());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isSigned:");
        stringBuilder.append(realmGet$isSigned());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{errorMessage:");
        stringBuilder.append(realmGet$errorMessage() != null ? realmGet$errorMessage() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{file:");
        // The linked file is printed only as its class name, or as null, so none of its columns
        // are read.
        stringBuilder.append(realmGet$file() != null ? "FileModel" : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }
}
