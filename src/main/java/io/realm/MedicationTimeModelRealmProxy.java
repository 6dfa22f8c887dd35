/*
 * Maps MedicationTimeModel objects onto rows of a Realm table with columns id, dose, hours and
 * minutes, each found by an index held in MedicationTimeModelColumnInfo. A proxy receives
 * columnInfo and proxyState in b() from the context returned by BaseRealm.k.get(), and each
 * accessor then reads or writes its row at the matching index. copyOrUpdate sends a source object
 * to update when update is requested and a row with its id exists, and to copy otherwise; both
 * share a cache so one source object yields one proxy. createDetachedCopy goes the other way,
 * filling a plain MedicationTimeModel from a proxy.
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

import me.ondoc.data.models.MedicationTimeModel;

/**
 * Realm proxy for {@link MedicationTimeModel}, backed by a row of its table.
 */
public class MedicationTimeModelRealmProxy extends MedicationTimeModel
    implements RealmObjectProxy, MedicationTimeModelRealmProxyInterface {

    @SuppressWarnings("all")
    public static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // Registers the columns in the order id, dose, hours, minutes. The names must match those
        // the column info constructor passes to a(), and the types follow the accessors: INTEGER
        // backs the long id and the int hours and minutes, and FLOAT backs dose.
        final OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("", "MedicationTimeModel", false, 4, 0);
        builder.b("", "id", RealmFieldType.INTEGER, true, false, true);
        builder.b("", "dose", RealmFieldType.FLOAT, false, false, true);
        builder.b("", "hours", RealmFieldType.INTEGER, false, false, true);
        builder.b("", "minutes", RealmFieldType.INTEGER, false, false, true);
        return builder.d();
    }

    /**
     * Holds one column index per field. Adding a field means changing
     * createExpectedObjectSchemaInfo, this constructor, b(), the accessor pair, copy, update,
     * createDetachedCopy and toString together, because each lists the four columns explicitly.
     */
    public static final class MedicationTimeModelColumnInfo extends ColumnInfo {

        public long idIndex;
        public long doseIndex;
        public long hoursIndex;
        public long minutesIndex;

        /**
         * Each index comes from a(), given the column name and the schema that schemaInfo.b
         * returns for "MedicationTimeModel". Indices are therefore looked up by name and not
         * assumed from declaration order.
         */
        public MedicationTimeModelColumnInfo(OsSchemaInfo schemaInfo) {
            super(4);
            final OsObjectSchemaInfo objectSchemaInfo = schemaInfo.b("MedicationTimeModel");
            this.idIndex = a("id", "id", objectSchemaInfo);
            this.doseIndex = a("dose", "dose", objectSchemaInfo);
            this.hoursIndex = a("hours", "hours", objectSchemaInfo);
            this.minutesIndex = a("minutes", "minutes", objectSchemaInfo);
        }

        @Override
        @SuppressWarnings("ArrayToString")
        public final void b(ColumnInfo rawSrc, ColumnInfo rawDst) {
            // Copies all four indices from src to dst. The casts throw ClassCastException if
            // either argument is a different ColumnInfo subclass.
            final MedicationTimeModelColumnInfo src = (MedicationTimeModelColumnInfo) rawSrc;
            final MedicationTimeModelColumnInfo dst = (MedicationTimeModelColumnInfo) rawDst;
            dst.idIndex = src.idIndex;
            dst.doseIndex = src.doseIndex;
            dst.hoursIndex = src.hoursIndex;
            dst.minutesIndex = src.minutesIndex;
        }
    }

    /**
     * Both fields are null until b() runs. Every accessor, hashCode and equals dereference them.
     */
    public MedicationTimeModelColumnInfo columnInfo;
    public ProxyState<MedicationTimeModel> proxyState;

    public MedicationTimeModelRealmProxy() {
        proxyState.p();
    }

    @Override
    public void b() {
        // The guard makes the setup run only once, so later calls keep the first columnInfo and
        // proxyState. The cast of context.c() throws ClassCastException unless the context holds a
        // MedicationTimeModelColumnInfo.
        if (proxyState != null) {
            return;
        }
        final BaseRealm.RealmObjectContext context = BaseRealm.k.get();
        columnInfo = (MedicationTimeModelColumnInfo) context.c();
        proxyState = new ProxyState<MedicationTimeModel>(this);
        proxyState.r(context.e());
        proxyState.s(context.f());
        proxyState.o(context.b());
        proxyState.q(context.d());
    }

    @SuppressWarnings("cast")
    @Override
    public long realmGet$id() {
        // Every getter, and every setter branch taken when i() is false, calls proxyState.f().c()
        // before touching the row; keep that order in new accessors.
        proxyState.f().c();
        return proxyState.g().O(columnInfo.idIndex);
    }

    @Override
    public void realmSet$id(long value) {
        // the primary key may only be set while the object is being constructed
        if (!proxyState.i()) {
            // When i() is false this method always throws, after calling c(). The id value reaches
            // the row only through builder.Z in copy and update.
            proxyState.f().c();
            throw new RealmException("Primary key field 'id' cannot be changed after object was created.");
        }
    }

    @SuppressWarnings("cast")
    @Override
    public float realmGet$dose() {
        proxyState.f().c();
        return (float) proxyState.g().B(columnInfo.doseIndex);
    }

    @Override
    public void realmSet$dose(float value) {
        // There are two write paths. When proxyState.i() is true, the value goes through row.i()
        // addressed by row.d0(), and a false d() makes the call return without writing. Otherwise
        // c() runs first and the value is written on the row itself. hours and minutes follow the
        // same shape using C and q.
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            final Row row = proxyState.g();
            row.i().A(columnInfo.doseIndex, row.d0(), value, true);
        } else {
            proxyState.f().c();
            proxyState.g().b(columnInfo.doseIndex, value);
        }
    }

    @SuppressWarnings("cast")
    @Override
    public int realmGet$hours() {
        proxyState.f().c();
        return (int) proxyState.g().O(columnInfo.hoursIndex);
    }

    @Override
    public void realmSet$hours(int value) {
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            final Row row = proxyState.g();
            row.i().C(columnInfo.hoursIndex, row.d0(), value, true);
        } else {
            proxyState.f().c();
            proxyState.g().q(columnInfo.hoursIndex, value);
        }
    }

    @SuppressWarnings("cast")
    @Override
    public int realmGet$minutes() {
        proxyState.f().c();
        return (int) proxyState.g().O(columnInfo.minutesIndex);
    }

    @Override
    public void realmSet$minutes(int value) {
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            final Row row = proxyState.g();
            row.i().C(columnInfo.minutesIndex, row.d0(), value, true);
        } else {
            proxyState.f().c();
            proxyState.g().q(columnInfo.minutesIndex, value);
        }
    }

    @Override
    public ProxyState<?> a() {
        return proxyState;
    }

    @SuppressWarnings("all")
    public static MedicationTimeModel copyOrUpdate(Realm realm, MedicationTimeModelColumnInfo columnInfo, MedicationTimeModel object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // Only an unfrozen proxy whose f() realm is non-null is checked here. Plain objects and
        // frozen proxies go straight to the cache lookup below.
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            final RealmObjectProxy proxy = (RealmObjectProxy)object;
            if (proxy.a().f() != null) {
                final BaseRealm otherRealm = proxy.a().f();
                // Differing b fields on the two realms abort the call with
                // IllegalArgumentException before any cache or table access.
                if (otherRealm.b != realm.b) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                // A proxy already in a realm with the same path is returned as is, with no copy
                // and no cache entry.
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.k.get();
        // The cache is consulted before any table search. A source object seen earlier in the same
        // operation gets back the proxy created for it then.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (MedicationTimeModel) cachedRealmObject;
        }

        MedicationTimeModel realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            final Table table = realm.f0(MedicationTimeModel.class);
            final long pkColumnIndex = columnInfo.idIndex;
            long rowIndex = table.c(pkColumnIndex, ((MedicationTimeModelRealmProxyInterface) object).realmGet$id());
            // -1 means no row with this primary key exists yet
            if (rowIndex == -1L) {
                canUpdate = false;
            } else {
                // The try/finally makes objectContext.a() run even if constructing or caching the
                // proxy throws, so every g() call here is paired with a().
                try {
                    objectContext.g(realm, table.q(rowIndex), columnInfo, false, Collections.<String> emptyList());
                    realmObject = new MedicationTimeModelRealmProxy();
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.a();
                }
            }
        }

        // Example: with update true and id 7 absent, rowIndex is -1, canUpdate turns false and
        // copy runs. With id 7 present, update receives the proxy built above. With update false
        // the table is never searched.
        return (canUpdate) ? update(realm, columnInfo, realmObject, object, cache, flags) : copy(realm, columnInfo, object, update, cache, flags);
    }

    @SuppressWarnings("all")
    public static MedicationTimeModel copy(Realm realm, MedicationTimeModelColumnInfo columnInfo, MedicationTimeModel newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // copy is public, so it checks the cache itself; a hit returns the earlier proxy without
        // creating a builder.
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (MedicationTimeModel) cachedRealmObject;
        }

        Table table = realm.f0(MedicationTimeModel.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);

        builder.Z(columnInfo.idIndex, ((MedicationTimeModelRealmProxyInterface) newObject).realmGet$id());
        builder.W(columnInfo.doseIndex, ((MedicationTimeModelRealmProxyInterface) newObject).realmGet$dose());
        builder.X(columnInfo.hoursIndex, ((MedicationTimeModelRealmProxyInterface) newObject).realmGet$hours());
        builder.X(columnInfo.minutesIndex, ((MedicationTimeModelRealmProxyInterface) newObject).realmGet$minutes());

        // The Row from builder.i0() is wrapped by newProxyInstance. The proxy is then cached under
        // the source object so later lookups reuse it.
        MedicationTimeModelRealmProxy realmObject = newProxyInstance(realm, builder.i0());
        cache.put(newObject, realmObject);
        return realmObject;
    }

    public static MedicationTimeModelRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.k.get();
        // Column info is looked up through realm.p().f for the class rather than taken from the
        // caller. g() precedes the constructor and a() follows it, the same bracket copyOrUpdate
        // uses.
        objectContext.g(realm, row, realm.p().f(MedicationTimeModel.class), false, Collections.<String> emptyList());
        MedicationTimeModelRealmProxy proxyObject = new MedicationTimeModelRealmProxy();
        objectContext.a();
        return proxyObject;
    }

    @SuppressWarnings("all")
    public static MedicationTimeModel update(Realm realm, MedicationTimeModelColumnInfo columnInfo, MedicationTimeModel realmObject, MedicationTimeModel newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        Table table = realm.f0(MedicationTimeModel.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);

        builder.Z(columnInfo.idIndex, ((MedicationTimeModelRealmProxyInterface) newObject).realmGet$id());
        builder.W(columnInfo.doseIndex, ((MedicationTimeModelRealmProxyInterface) newObject).realmGet$dose());
        builder.X(columnInfo.hoursIndex, ((MedicationTimeModelRealmProxyInterface) newObject).realmGet$hours());
        builder.X(columnInfo.minutesIndex, ((MedicationTimeModelRealmProxyInterface) newObject).realmGet$minutes());

        // After j0(), the method returns realmObject, the proxy that copyOrUpdate created over the
        // found row; it never creates a proxy itself.
        builder.j0();
        return realmObject;
    }

    public static MedicationTimeModel createDetachedCopy(MedicationTimeModel realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // Returns null past maxDepth or for a null object. The cache maps each managed object to
        // its plain copy and to the smallest depth at which that copy was filled.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        MedicationTimeModel unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new MedicationTimeModel();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Example: an object first reached at depth 3 and then at depth 1 gives 1 < 3, so the
            // same plain object is refilled and minDepth drops to 1. A later visit at depth 2
            // returns it untouched because 2 >= 1.
            if (currentDepth >= cachedObject.minDepth) {
                return (MedicationTimeModel) cachedObject.object;
            }
            unmanagedObject = (MedicationTimeModel) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        Realm objectRealm = (Realm) ((RealmObjectProxy) realmObject).a().f();
        // Deep copy of all fields.
        unmanagedObject.realmSet$id(realmObject.realmGet$id());
        unmanagedObject.realmSet$dose(realmObject.realmGet$dose());
        unmanagedObject.realmSet$hours(realmObject.realmGet$hours());
        unmanagedObject.realmSet$minutes(realmObject.realmGet$minutes());
        return unmanagedObject;
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    public static MedicationTimeModelColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new MedicationTimeModelColumnInfo(schemaInfo);
    }

    @Override
    @SuppressWarnings({"cast", "ArrayToString"})
    public String toString() {
        // An invalid object prints only "Invalid object" and no getter runs. Otherwise the output
        // looks like MedicationTimeModel = proxy[{id:7},{dose:0.5},{hours:8},{minutes:30}].
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("MedicationTimeModel = proxy[");
        stringBuilder.append("{id:");
        stringBuilder.append(realmGet$id());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{dose:");
        stringBuilder.append(realmGet$dose());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{hours:");
        stringBuilder.append(realmGet$hours());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{minutes:");
        stringBuilder.append(realmGet$minutes());
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    @SuppressWarnings("ArrayToString")
    public int hashCode() {
        // Combines realm path, table name and row index with the 17/31 scheme. Example with null
        // path, null table name and rowIndex 5: 17 -> 527 -> 16337 -> 506447, plus 5 gives 506452.
        // The xor folds the 64-bit index: 4294967297 becomes 4294967296, whose int cast is 0.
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
        // The exact class comparison means a proxy never equals a plain MedicationTimeModel.
        if (o == null || getClass() != o.getClass()) return false;
        MedicationTimeModelRealmProxy aMedicationTimeModel = (MedicationTimeModelRealmProxy)o;

        BaseRealm realm = proxyState.f();
        BaseRealm otherRealm = aMedicationTimeModel.proxyState.f();
        String path1 = realm.getPath();
        String path2 = otherRealm.getPath();
        if (path1 == null ? path2 != null : !path1.equals(path2)) return false;
        // Objects with the same path must also agree on u() and on the version id of e before
        // their tables and rows are compared.
        if (realm.u() != otherRealm.u()) return false;
        if (!realm.e.getVersionID().equals(otherRealm.e.getVersionID())) {
            return false;
        }

        String tableName = proxyState.g().i().n();
        String otherTableName = aMedicationTimeModel.proxyState.g().i().n();
        if (tableName == null ? otherTableName != null : !tableName.equals(otherTableName)) return false;
        // Equal objects share path, table name and row index, the three inputs of hashCode, so
        // equal proxies hash alike.
        if (proxyState.g().d0() != aMedicationTimeModel.proxyState.g().d0()) return false;

        return true;
    }
}
