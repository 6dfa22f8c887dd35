/*
 * Backs ClinicIdentifiersModel objects stored in a Realm by reading and writing the id, barcode
 * and identifier fields through the Row held in proxyState, at column positions recorded in a_2.
 * Static methods describe the table schema, insert or upsert an unmanaged object keyed by the
 * integer id, and produce unmanaged detached copies. Each proxy is constructed between a call to
 * objectContext.g, which receives the realm, row and column info, and a later call to
 * objectContext.a. The new instance picks that context up in realm$injectObjectContext. equals and
 * hashCode depend on the realm path, the table name and the row's d0() value, not on field
 * contents.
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

import me.ondoc.data.models.ClinicIdentifiersModel;

public class n3_2 extends ClinicIdentifiersModel implements RealmObjectProxy, o3_2 {

    /**
     * Holds the column positions of the three properties, each looked up by name in the
     * "ClinicIdentifiersModel" object schema. The 3 passed to super must match the number of
     * properties looked up here.
     */
    public static final class a_2 extends ColumnInfo {
        public long idIndex;
        public long barcodeIndex;
        public long identifierIndex;

        public a_2(OsSchemaInfo schemaInfo) {
            super(3);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.b("ClinicIdentifiersModel");
            this.idIndex = this.a("id", "id", objectSchemaInfo);
            this.barcodeIndex = this.a("barcode", "barcode", objectSchemaInfo);
            this.identifierIndex = this.a("identifier", "identifier", objectSchemaInfo);
        }

        /**
         * Copies every index from src into dst. Both must be a_2 instances or the casts throw
         * ClassCastException. A column added to a_2 must also be copied here, or dst keeps its old
         * position.
         */
        @Override
        public final void b(ColumnInfo src, ColumnInfo dst) {
            final a_2 srcInfo = (a_2) src;
            final a_2 dstInfo = (a_2) dst;
            dstInfo.idIndex = srcInfo.idIndex;
            dstInfo.barcodeIndex = srcInfo.barcodeIndex;
            dstInfo.identifierIndex = srcInfo.identifierIndex;
        }
    }

    /**
     * Built once at class load by createExpectedObjectSchema and handed out unchanged by
     * getExpectedObjectSchemaInfo.
     */
    public static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchema();

    public a_2 columnInfo;
    public ProxyState<ClinicIdentifiersModel> proxyState;

    public n3_2() {
        this.proxyState.p();
    }

    /**
     * Fills columnInfo and proxyState from the calling thread's objectContext. The null check
     * turns later calls into no-ops, so a proxy keeps the context it was first given. It relies on
     * objectContext.g having run on this thread beforehand, as newObjectFromRow and copyOrUpdate
     * arrange.
     */
    @Override
    public void realm$injectObjectContext() {
        if (this.proxyState != null) {
            return;
        }
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (a_2) context.c();
        this.proxyState = new ProxyState<ClinicIdentifiersModel>(this);
        this.proxyState.r(context.e());
        this.proxyState.s(context.f());
        this.proxyState.o(context.b());
        this.proxyState.q(context.d());
    }

    @Override
    @SuppressWarnings("cast")
    public long realmGet$id() {
        // Every getter calls c() on the proxy's realm before touching the row, so that check runs
        // before each read.
        this.proxyState.f().c();
        return (long) this.proxyState.g().O(this.columnInfo.idIndex);
    }

    /**
     * The primary key is fixed once the row exists. Outside the construction branch, this method
     * always ends in a RealmException after calling c() on the realm.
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
    public String realmGet$barcode() {
        this.proxyState.f().c();
        return (java.lang.String) this.proxyState.g().V(this.columnInfo.barcodeIndex);
    }

    @Override
    public void realmSet$barcode(String value) {
        // During construction (i() true), a write happens only when d() is true, and it goes
        // through the row's table using the row's d0() value. Otherwise the realm's c() check runs
        // and the value goes straight to the row. A null value takes the D or x call instead of E
        // or a, which leaves the column empty.
        if (this.proxyState.i()) {
            if (!this.proxyState.d()) {
                return;
            }
            final Row row = this.proxyState.g();
            if (value == null) {
                row.i().D(this.columnInfo.barcodeIndex, row.d0(), true);
                return;
            }
            row.i().E(this.columnInfo.barcodeIndex, row.d0(), value, true);
        } else {
            this.proxyState.f().c();
            if (value == null) {
                this.proxyState.g().x(this.columnInfo.barcodeIndex);
                return;
            }
            this.proxyState.g().a(this.columnInfo.barcodeIndex, value);
        }
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$identifier() {
        this.proxyState.f().c();
        return (java.lang.String) this.proxyState.g().V(this.columnInfo.identifierIndex);
    }

    @Override
    public void realmSet$identifier(String value) {
        // Uses the same two-branch write as realmSet$barcode, applied to the identifier column; a
        // null value clears it.
        if (this.proxyState.i()) {
            if (!this.proxyState.d()) {
                return;
            }
            final Row row = this.proxyState.g();
            if (value == null) {
                row.i().D(this.columnInfo.identifierIndex, row.d0(), true);
                return;
            }
            row.i().E(this.columnInfo.identifierIndex, row.d0(), value, true);
        } else {
            this.proxyState.f().c();
            if (value == null) {
                this.proxyState.g().x(this.columnInfo.identifierIndex);
                return;
            }
            this.proxyState.g().a(this.columnInfo.identifierIndex, value);
        }
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        return this.proxyState;
    }

    /**
     * Declares the table as the model code expects it: one INTEGER id and two STRING columns. The
     * 3 given to the builder equals the number of properties added below. Adding a field means
     * changing this count, the super call in a_2 and the copy in a_2.b.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchema() {
        final OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("", "ClinicIdentifiersModel", false, 3, 0);
        builder.b("", "id", RealmFieldType.INTEGER, true, false, true);
        builder.b("", "barcode", RealmFieldType.STRING, false, false, false);
        builder.b("", "identifier", RealmFieldType.STRING, false, false, false);
        return builder.d();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() { return expectedObjectSchemaInfo; }

    public static a_2 createColumnInfo(OsSchemaInfo schemaInfo) {
        return new a_2(schemaInfo);
    }

    /**
     * An object already managed by a Realm at the same path is returned untouched. An object whose
     * realm has a different b value throws IllegalArgumentException. Frozen objects skip these
     * checks and are copied.
     */
    public static ClinicIdentifiersModel copyOrUpdate(Realm realm,
            a_2 columnInfo,
            ClinicIdentifiersModel object,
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
        // The cache maps source objects to the managed proxies made for them during this
        // operation, so an object reached twice yields one row.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if ((cachedRealmObject != null)) {
            return (ClinicIdentifiersModel) cachedRealmObject;
        }
        n3_2 realmObject = null;
        boolean canUpdate = update;
        // With update set, the id is looked up through table.c. A result of -1 means no row has
        // that key, so the call falls back to copy and inserts a new row. Example: id 42 with no
        // matching row gives -1 and copy runs. A match gives a row position, and a proxy for that
        // row is cached before update writes the fields.
        if ((canUpdate)) {
            final Table table = realm.f0(ClinicIdentifiersModel.class);
            final long pkColumnIndex = columnInfo.idIndex;
            final long rowIndex = table.c(pkColumnIndex, object.realmGet$id());
            if ((rowIndex == -1)) {
                canUpdate = false;
            } else {
                try {
                    objectContext.g(realm, table.q(rowIndex), columnInfo, false, Collections.<String> emptyList());
                    realmObject = new n3_2();
                    cache.put(object, realmObject);
                } finally {
                    objectContext.a();
                }
            }
        }
        return (canUpdate) ? update(realm, columnInfo, realmObject, object, cache, flags) : copy(realm, columnInfo, object, update, cache, flags);
    }

    /**
     * Inserts a new row: all three values go into an OsObjectBuilder, i0() yields the row, and
     * newObjectFromRow wraps it. The result is cached under newObject so later references to the
     * same source reuse this row.
     */
    public static ClinicIdentifiersModel copy(Realm realm,
            a_2 columnInfo,
            ClinicIdentifiersModel newObject,
            boolean update,
            Map<RealmModel, RealmObjectProxy> cache,
            Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if ((cachedRealmObject != null)) {
            return (ClinicIdentifiersModel) cachedRealmObject;
        }
        final Table table = realm.f0(ClinicIdentifiersModel.class);
        final OsObjectBuilder builder = new OsObjectBuilder(table, flags);
        builder.Z(columnInfo.idIndex, newObject.realmGet$id());
        builder.g0(columnInfo.barcodeIndex, newObject.realmGet$barcode());
        builder.g0(columnInfo.identifierIndex, newObject.realmGet$identifier());
        n3_2 realmObject = newObjectFromRow(realm, builder.i0());
        cache.put(newObject, realmObject);
        return realmObject;
    }

    /**
     * Column info comes from the realm's schema lookup for ClinicIdentifiersModel rather than from
     * a caller argument. objectContext.a is called after construction, with no finally block
     * around it.
     */
    public static n3_2 newObjectFromRow(BaseRealm realm, Row row) {
        BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        objectContext.g(realm, row, realm.p().f(ClinicIdentifiersModel.class), false, Collections.<String> emptyList());
        n3_2 obj = new n3_2();
        objectContext.a();
        return obj;
    }

    /**
     * Writes all three source values, nulls included, into the existing row matching the id, and
     * j0() applies them. It returns the proxy passed in as realmObject rather than a new one.
     */
    public static ClinicIdentifiersModel update(Realm realm,
            a_2 columnInfo,
            ClinicIdentifiersModel realmObject,
            ClinicIdentifiersModel newObject,
            Map<RealmModel, RealmObjectProxy> cache,
            Set<ImportFlag> flags) {
        final Table table = realm.f0(ClinicIdentifiersModel.class);
        final OsObjectBuilder builder = new OsObjectBuilder(table, flags);
        builder.Z(columnInfo.idIndex, newObject.realmGet$id());
        builder.g0(columnInfo.barcodeIndex, newObject.realmGet$barcode());
        builder.g0(columnInfo.identifierIndex, newObject.realmGet$identifier());
        builder.j0();
        return realmObject;
    }

    /**
     * Copies a managed object into a plain ClinicIdentifiersModel, returning null past maxDepth or
     * for a null input. A cached copy is reused as is when reached at the same or a deeper level.
     * When reached at a shallower level, the cached copy has its fields refilled and minDepth
     * lowered. Example: an object first seen at depth 2 and then at depth 1 is rewritten on the
     * second visit, and minDepth becomes 1.
     */
    @SuppressWarnings("unchecked")
    public static ClinicIdentifiersModel createDetachedCopy(ClinicIdentifiersModel realmObject,
            int currentDepth,
            int maxDepth,
            Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        if (((currentDepth > maxDepth) || (realmObject == null))) {
            return null;
        }
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        ClinicIdentifiersModel unmanagedObject;
        if ((cachedObject == null)) {
            unmanagedObject = new ClinicIdentifiersModel();
            cache.put(realmObject, (RealmObjectProxy.CacheData<RealmModel>) new RealmObjectProxy.CacheData(currentDepth, unmanagedObject));
        } else {
            if ((currentDepth >= cachedObject.minDepth)) {
                return (ClinicIdentifiersModel) cachedObject.object;
            }
            unmanagedObject = (ClinicIdentifiersModel) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        Realm realm = (Realm) ((RealmObjectProxy) realmObject).realmGet$proxyState().f();
        unmanagedObject.realmSet$id(realmObject.realmGet$id());
        unmanagedObject.realmSet$barcode(realmObject.realmGet$barcode());
        unmanagedObject.realmSet$identifier(realmObject.realmGet$identifier());
        return unmanagedObject;
    }

    /**
     * Two proxies are equal only if they share the realm path, the u() value, the version ID of
     * the realm's e field, the table name and the row d0() value. Equal field contents in
     * different rows or versions therefore compare unequal.
     */
    @Override
    public boolean equals(Object obj) {
        if ((this == obj)) {
            return true;
        }
        if (((obj == null) || (this.getClass() != obj.getClass()))) {
            return false;
        }
        n3_2 aClinicIdentifiersModel = (n3_2) obj;
        final BaseRealm realm = this.proxyState.f();
        final BaseRealm otherRealm = aClinicIdentifiersModel.proxyState.f();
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
        String otherTableName = aClinicIdentifiersModel.proxyState.g().i().n();
        if (((tableName != null) ? !(tableName.equals(otherTableName)) : otherTableName != null)) {
            return false;
        }
        if ((this.proxyState.g().d0() != aClinicIdentifiersModel.proxyState.g().d0())) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Combines path, table name and row value with the usual multiplier 31, starting from 17;
        // a null name contributes 0. The long is folded by XORing its high half into its low half.
        // Example: rowIndex 5 adds 5, while 4294967297 (2^32+1) becomes 1 ^ 4294967297 =
        // 4294967296, which casts to 0.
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
        // An invalid object returns fixed text before any getter runs, since every getter reads
        // from the row.
        if (!(RealmObject.isValid(this))) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("ClinicIdentifiersModel = proxy[");
        stringBuilder.append("{id:");
        stringBuilder.append(realmGet$id());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{barcode:");
        // A null string is printed as the word null.
        stringBuilder.append(realmGet$barcode() != null ? realmGet$barcode() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{identifier:");
        stringBuilder.append(realmGet$identifier() != null ? realmGet$identifier() : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }
}
