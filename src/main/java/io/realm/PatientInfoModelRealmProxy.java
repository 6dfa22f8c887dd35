/*
 * Maps PatientInfoModel objects onto rows of a Realm table with a long id and three columns whose
 * accessors accept null: isAdults, childrenMin and childrenMax. Each column is located by an index
 * in PatientInfoModelColumnInfo. After b() fills columnInfo and proxyState from the context given
 * by BaseRealm.k.get(), each of those getters returns null whenever r() is true for its column,
 * and each setter sends null and non-null values down separate calls. copyOrUpdate picks update
 * for an existing id when update is requested and copy otherwise, with a shared cache keeping one
 * proxy per source object. createDetachedCopy builds a plain PatientInfoModel back from a proxy.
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

import me.ondoc.data.models.PatientInfoModel;

/**
 * Realm proxy for {@link PatientInfoModel}, backed by a row of its table.
 */
public class PatientInfoModelRealmProxy extends PatientInfoModel
    implements RealmObjectProxy, PatientInfoModelRealmProxyInterface {

    @SuppressWarnings("all")
    public static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // Declares id, childrenMin and childrenMax as INTEGER and isAdults as BOOLEAN. These names
        // must match the ones the column info constructor passes to a().
        final OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("", "PatientInfoModel", false, 4, 0);
        builder.b("", "id", RealmFieldType.INTEGER, true, false, true);
        builder.b("", "isAdults", RealmFieldType.BOOLEAN, false, false, false);
        builder.b("", "childrenMin", RealmFieldType.INTEGER, false, false, false);
        builder.b("", "childrenMax", RealmFieldType.INTEGER, false, false, false);
        return builder.d();
    }

    /**
     * Column indices for the four fields. A new field needs an index here, a line in the
     * constructor and a line in b(), which copies every index.
     */
    public static final class PatientInfoModelColumnInfo extends ColumnInfo {

        public long idIndex;
        public long isAdultsIndex;
        public long childrenMinIndex;
        public long childrenMaxIndex;

        public PatientInfoModelColumnInfo(OsSchemaInfo schemaInfo) {
            super(4);
            final OsObjectSchemaInfo objectSchemaInfo = schemaInfo.b("PatientInfoModel");
            this.idIndex = a("id", "id", objectSchemaInfo);
            this.isAdultsIndex = a("isAdults", "isAdults", objectSchemaInfo);
            this.childrenMinIndex = a("childrenMin", "childrenMin", objectSchemaInfo);
            this.childrenMaxIndex = a("childrenMax", "childrenMax", objectSchemaInfo);
        }

        @Override
        @SuppressWarnings("ArrayToString")
        public final void b(ColumnInfo rawSrc, ColumnInfo rawDst) {
            // Both casts throw ClassCastException when either argument is some other ColumnInfo
            // subclass.
            final PatientInfoModelColumnInfo src = (PatientInfoModelColumnInfo) rawSrc;
            final PatientInfoModelColumnInfo dst = (PatientInfoModelColumnInfo) rawDst;
            dst.idIndex = src.idIndex;
            dst.isAdultsIndex = src.isAdultsIndex;
            dst.childrenMinIndex = src.childrenMinIndex;
            dst.childrenMaxIndex = src.childrenMaxIndex;
        }
    }

    public PatientInfoModelColumnInfo columnInfo;
    public ProxyState<PatientInfoModel> proxyState;

    public PatientInfoModelRealmProxy() {
        proxyState.p();
    }

    @Override
    public void b() {
        // Returns at once when proxyState already exists, so only the first call reads the
        // context. The columnInfo cast fails unless context.c() holds a
        // PatientInfoModelColumnInfo.
        if (proxyState != null) {
            return;
        }
        final BaseRealm.RealmObjectContext context = BaseRealm.k.get();
        columnInfo = (PatientInfoModelColumnInfo) context.c();
        proxyState = new ProxyState<PatientInfoModel>(this);
        proxyState.r(context.e());
        proxyState.s(context.f());
        proxyState.o(context.b());
        proxyState.q(context.d());
    }

    @SuppressWarnings("cast")
    @Override
    public long realmGet$id() {
        proxyState.f().c();
        return proxyState.g().O(columnInfo.idIndex);
    }

    @Override
    public void realmSet$id(long value) {
        // the primary key may only be set while the object is being constructed
        if (!proxyState.i()) {
            // This throws whenever i() is false. id values reach the row only through builder.Z in
            // copy and update.
            proxyState.f().c();
            throw new RealmException("Primary key field 'id' cannot be changed after object was created.");
        }
    }

    @Override
    public Boolean realmGet$isAdults() {
        proxyState.f().c();
        // r() is checked first, so a null column yields null rather than a value from M. A present
        // boolean is autoboxed to Boolean.
        if (proxyState.g().r(columnInfo.isAdultsIndex)) {
            return null;
        }
        return (boolean) proxyState.g().M(columnInfo.isAdultsIndex);
    }

    @Override
    public void realmSet$isAdults(Boolean value) {
        // In the i() branch, a null value calls D on row.i() and any other value calls x with it,
        // while a false d() drops the write entirely. Without i(), c() runs and then null goes to
        // x on the row and a value goes to J.
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            final Row row = proxyState.g();
            if (value == null) {
                row.i().D(columnInfo.isAdultsIndex, row.d0(), true);
            } else {
                row.i().x(columnInfo.isAdultsIndex, row.d0(), value, true);
            }
        } else {
            proxyState.f().c();
            if (value == null) {
                proxyState.g().x(columnInfo.isAdultsIndex);
            } else {
                proxyState.g().J(columnInfo.isAdultsIndex, value);
            }
        }
    }

    @Override
    public Integer realmGet$childrenMin() {
        proxyState.f().c();
        if (proxyState.g().r(columnInfo.childrenMinIndex)) {
            return null;
        }
        // Returned through autoboxing after the r() check, so a stored 4 comes back as Integer 4
        // and a null column as null.
        return (int) proxyState.g().O(columnInfo.childrenMinIndex);
    }

    @Override
    public void realmSet$childrenMin(Integer value) {
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            final Row row = proxyState.g();
            if (value == null) {
                row.i().D(columnInfo.childrenMinIndex, row.d0(), true);
            } else {
                // intValue() runs only on the non-null branch, so a null argument is never
                // unboxed. Null instead goes to D here, or to x on the row in the other branch.
                row.i().C(columnInfo.childrenMinIndex, row.d0(), value.intValue(), true);
            }
        } else {
            proxyState.f().c();
            if (value == null) {
                proxyState.g().x(columnInfo.childrenMinIndex);
            } else {
                proxyState.g().q(columnInfo.childrenMinIndex, value.intValue());
            }
        }
    }

    @Override
    public Integer realmGet$childrenMax() {
        proxyState.f().c();
        if (proxyState.g().r(columnInfo.childrenMaxIndex)) {
            return null;
        }
        return (int) proxyState.g().O(columnInfo.childrenMaxIndex);
    }

    @Override
    public void realmSet$childrenMax(Integer value) {
        // Same null handling as realmSet$childrenMin, applied to the childrenMax index.
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            final Row row = proxyState.g();
            if (value == null) {
                row.i().D(columnInfo.childrenMaxIndex, row.d0(), true);
            } else {
                row.i().C(columnInfo.childrenMaxIndex, row.d0(), value.intValue(), true);
            }
        } else {
            proxyState.f().c();
            if (value == null) {
                proxyState.g().x(columnInfo.childrenMaxIndex);
            } else {
                proxyState.g().q(columnInfo.childrenMaxIndex, value.intValue());
            }
        }
    }

    @Override
    public ProxyState<?> a() {
        return proxyState;
    }

    @SuppressWarnings("all")
    public static PatientInfoModel copyOrUpdate(Realm realm, PatientInfoModelColumnInfo columnInfo, PatientInfoModel object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // Only unfrozen proxies attached to a realm are examined; a plain object skips straight to
        // the cache.
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            final RealmObjectProxy proxy = (RealmObjectProxy)object;
            if (proxy.a().f() != null) {
                final BaseRealm otherRealm = proxy.a().f();
                // A differing b field on the source realm ends the call with
                // IllegalArgumentException.
                if (otherRealm.b != realm.b) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                // A proxy whose realm has the same path is returned unchanged; no copy is made and
                // no cache entry is added.
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.k.get();
        // A source object already handled in this operation returns its earlier proxy before any
        // table search.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (PatientInfoModel) cachedRealmObject;
        }

        PatientInfoModel realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            final Table table = realm.f0(PatientInfoModel.class);
            final long pkColumnIndex = columnInfo.idIndex;
            // The row index found for the source's id decides the path, and -1 falls back to copy.
            long rowIndex = table.c(pkColumnIndex, ((PatientInfoModelRealmProxyInterface) object).realmGet$id());
            // -1 means no row with this primary key exists yet
            if (rowIndex == -1L) {
                canUpdate = false;
            } else {
                try {
                    // g() and a() bracket the proxy construction. The finally block keeps a()
                    // running even when the constructor or cache.put throws.
                    objectContext.g(realm, table.q(rowIndex), columnInfo, false, Collections.<String> emptyList());
                    realmObject = new PatientInfoModelRealmProxy();
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.a();
                }
            }
        }

        // Example: update false always copies, even if id 3 is already stored. update true with id
        // 3 stored routes to update, which passes the new values to a builder for that table.
        return (canUpdate) ? update(realm, columnInfo, realmObject, object, cache, flags) : copy(realm, columnInfo, object, update, cache, flags);
    }

    @SuppressWarnings("all")
    public static PatientInfoModel copy(Realm realm, PatientInfoModelColumnInfo columnInfo, PatientInfoModel newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        // A cache hit here returns the earlier proxy, and no builder is created.
        if (cachedRealmObject != null) {
            return (PatientInfoModel) cachedRealmObject;
        }

        Table table = realm.f0(PatientInfoModel.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);

        builder.Z(columnInfo.idIndex, ((PatientInfoModelRealmProxyInterface) newObject).realmGet$id());
        // isAdults goes to R and both child bounds go to X. These getters may return null, which
        // is passed on unchanged.
        builder.R(columnInfo.isAdultsIndex, ((PatientInfoModelRealmProxyInterface) newObject).realmGet$isAdults());
        builder.X(columnInfo.childrenMinIndex, ((PatientInfoModelRealmProxyInterface) newObject).realmGet$childrenMin());
        builder.X(columnInfo.childrenMaxIndex, ((PatientInfoModelRealmProxyInterface) newObject).realmGet$childrenMax());

        // builder.i0() yields the Row that newProxyInstance wraps. The proxy is cached under
        // newObject afterwards.
        PatientInfoModelRealmProxy realmObject = newProxyInstance(realm, builder.i0());
        cache.put(newObject, realmObject);
        return realmObject;
    }

    public static PatientInfoModelRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.k.get();
        // Column info is looked up through realm.p().f for PatientInfoModel, and g() precedes the
        // constructor while a() follows it.
        objectContext.g(realm, row, realm.p().f(PatientInfoModel.class), false, Collections.<String> emptyList());
        PatientInfoModelRealmProxy proxyObject = new PatientInfoModelRealmProxy();
        objectContext.a();
        return proxyObject;
    }

    @SuppressWarnings("all")
    public static PatientInfoModel update(Realm realm, PatientInfoModelColumnInfo columnInfo, PatientInfoModel realmObject, PatientInfoModel newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        Table table = realm.f0(PatientInfoModel.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);

        builder.Z(columnInfo.idIndex, ((PatientInfoModelRealmProxyInterface) newObject).realmGet$id());
        builder.R(columnInfo.isAdultsIndex, ((PatientInfoModelRealmProxyInterface) newObject).realmGet$isAdults());
        builder.X(columnInfo.childrenMinIndex, ((PatientInfoModelRealmProxyInterface) newObject).realmGet$childrenMin());
        builder.X(columnInfo.childrenMaxIndex, ((PatientInfoModelRealmProxyInterface) newObject).realmGet$childrenMax());

        // Returns the proxy it was given, which copyOrUpdate built over the matched row; no proxy
        // is created here.
        builder.j0();
        return realmObject;
    }

    public static PatientInfoModel createDetachedCopy(PatientInfoModel realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // Returns null past maxDepth or for a null object. Otherwise the cache stores the plain
        // copy together with the shallowest depth at which it was filled.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        PatientInfoModel unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new PatientInfoModel();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Example: a copy cached at depth 2 and reached again at depth 2 or deeper is returned
            // as is. Reached at depth 0, it is refilled and minDepth becomes 0.
            if (currentDepth >= cachedObject.minDepth) {
                return (PatientInfoModel) cachedObject.object;
            }
            unmanagedObject = (PatientInfoModel) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        Realm objectRealm = (Realm) ((RealmObjectProxy) realmObject).a().f();
        // Deep copy of all fields.
        unmanagedObject.realmSet$id(realmObject.realmGet$id());
        // Nullable fields pass through as Boolean and Integer objects, so a null column stays null
        // in the plain copy.
        unmanagedObject.realmSet$isAdults(realmObject.realmGet$isAdults());
        unmanagedObject.realmSet$childrenMin(realmObject.realmGet$childrenMin());
        unmanagedObject.realmSet$childrenMax(realmObject.realmGet$childrenMax());
        return unmanagedObject;
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    public static PatientInfoModelColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new PatientInfoModelColumnInfo(schemaInfo);
    }

    @Override
    @SuppressWarnings({"cast", "ArrayToString"})
    public String toString() {
        // Output for id 3 with isAdults unset and bounds 2 and null: PatientInfoModel =
        // proxy[{id:3},{isAdults:null},{childrenMin:2},{childrenMax:null}].
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("PatientInfoModel = proxy[");
        stringBuilder.append("{id:");
        stringBuilder.append(realmGet$id());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isAdults:");
        // The conditional mixes Boolean with the String "null", so its type is a reference and
        // nothing is unboxed. Each getter runs twice when its value is present.
        stringBuilder.append(realmGet$isAdults() != null ? realmGet$isAdults() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{childrenMin:");
        stringBuilder.append(realmGet$childrenMin() != null ? realmGet$childrenMin() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{childrenMax:");
        stringBuilder.append(realmGet$childrenMax() != null ? realmGet$childrenMax() : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    @SuppressWarnings("ArrayToString")
    public int hashCode() {
        // Uses only path, table name and row index, all of which equals also compares, so equal
        // proxies get equal hashes. For example, two proxies on row 12 of the same table and path
        // hash identically whatever their field values.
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
        // The getClass() comparison rejects a plain PatientInfoModel and any subclass of this
        // proxy, even when the data match.
        if (o == null || getClass() != o.getClass()) return false;
        PatientInfoModelRealmProxy aPatientInfoModel = (PatientInfoModelRealmProxy)o;

        BaseRealm realm = proxyState.f();
        BaseRealm otherRealm = aPatientInfoModel.proxyState.f();
        String path1 = realm.getPath();
        String path2 = otherRealm.getPath();
        if (path1 == null ? path2 != null : !path1.equals(path2)) return false;
        // Beyond matching paths, both realms must give the same u() and the same e version id. A
        // proxy taken at another version id is unequal even on the same row.
        if (realm.u() != otherRealm.u()) return false;
        if (!realm.e.getVersionID().equals(otherRealm.e.getVersionID())) {
            return false;
        }

        String tableName = proxyState.g().i().n();
        String otherTableName = aPatientInfoModel.proxyState.g().i().n();
        if (tableName == null ? otherTableName != null : !tableName.equals(otherTableName)) return false;
        // The last test is the row index d0(). Field values are never compared, so two distinct
        // rows with identical data are unequal.
        if (proxyState.g().d0() != aPatientInfoModel.proxyState.g().d0()) return false;

        return true;
    }

}
