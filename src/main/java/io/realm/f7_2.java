/*
 * Binds MkbModel's id, code and title to columns of a Realm row, so reads and writes on a managed
 * instance go through proxyState instead of Java fields. MkbModelColumnInfo resolves the three
 * column indices by name. b() fills columnInfo and proxyState from the context held by
 * BaseRealm.k, which newProxyInstance and copyOrUpdate load just before they construct a proxy.
 * copyOrUpdate, copy and update turn a plain MkbModel into a row, and createDetachedCopy goes the
 * other way. equals and hashCode compare row identity rather than field values.
 */
package io.realm;

import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.Table;
import io.realm.internal.objectstore.OsObjectBuilder;

import java.util.Collections;
import java.util.Map;
import java.util.Set;

import me.ondoc.data.models.MkbModel;

/**
 * A RealmObject proxy is an internal Realm class that "hijacked" the getters and setters of a model class to
 * manage the persistence in Realm.
 */
public class f7_2 extends MkbModel
    implements RealmObjectProxy, g7_2 {

    public static final OsObjectSchemaInfo schema = createExpectedObjectSchemaInfo();

    /**
     * Null until b() runs; every accessor reads its column index from here.
     */
    public MkbModelColumnInfo columnInfo;
    /**
     * Holds the realm and Row this proxy is bound to; b() sets it, and later calls keep that first
     * binding.
     */
    public ProxyState<MkbModel> proxyState;

    /**
     * Column indices of the three properties, looked up by name in the MkbModel entry of a schema.
     */
    @SuppressWarnings("unused")
    public static final class MkbModelColumnInfo extends io.realm.internal.ColumnInfo {
        public long idIndex;
        public long codeIndex;
        public long titleIndex;

        public MkbModelColumnInfo(OsSchemaInfo schemaInfo) {
            super(3);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.b("MkbModel");
            this.idIndex = addColumnDetails("id", "id", objectSchemaInfo);
            this.codeIndex = addColumnDetails("code", "code", objectSchemaInfo);
            this.titleIndex = addColumnDetails("title", "title", objectSchemaInfo);
        }

        @Override
        public final void b(io.realm.internal.ColumnInfo src, io.realm.internal.ColumnInfo dst) {
            final MkbModelColumnInfo srcInfo = (MkbModelColumnInfo) src;
            final MkbModelColumnInfo dstInfo = (MkbModelColumnInfo) dst;
            dstInfo.idIndex = srcInfo.idIndex;
            dstInfo.codeIndex = srcInfo.codeIndex;
            dstInfo.titleIndex = srcInfo.titleIndex;
        }
    }

    /**
     * proxyState must already be set by b() at this point, or this call throws
     * NullPointerException.
     */
    public f7_2() {
        proxyState.p();
    }

    /**
     * Returns early when proxyState is set. Otherwise it reads the column info and four more
     * values from the context held by BaseRealm.k, which the static factories below fill through
     * g(...).
     */
    @Override
    public void b() {
        if (proxyState != null) {
            return;
        }
        final BaseRealm.RealmObjectContext context = io.realm.BaseRealm.k.get();
        columnInfo = (MkbModelColumnInfo) context.c();
        proxyState = new ProxyState<MkbModel>(this);
        proxyState.r(context.e());
        proxyState.s(context.f());
        proxyState.o(context.b());
        proxyState.q(context.d());
    }

    @Override
    @SuppressWarnings("cast")
    public long realmGet$id() {
        proxyState.f().c();
        return (long) proxyState.g().O(columnInfo.idIndex);
    }

    /**
     * When proxyState.i() is true the value is ignored, so a new row's primary key comes only from
     * the OsObjectBuilder in copy or update. Otherwise any value, even the current one, throws
     * RealmException.
     */
    @Override
    public void realmSet$id(long value) {
        if (!proxyState.i()) {
            // Primary Key
            proxyState.f().c();
            throw new io.realm.exceptions.RealmException("Primary key field 'id' cannot be changed after object was created.");
        }
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$code() {
        proxyState.f().c();
        return (java.lang.String) proxyState.g().V(columnInfo.codeIndex);
    }

    /**
     * proxyState.i() chooses between two write paths. When it is true, nothing is written unless
     * d() is true, and the value then goes to the row's i() with d0() and true. When it is false,
     * the realm's c() runs first and the row is written directly. Null takes the null-writing call
     * on each path, so code may hold null.
     */
    @Override
    public void realmSet$code(String value) {
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            final Row row = proxyState.g();
            if (value == null) {
                row.i().D(columnInfo.codeIndex, row.d0(), true);
            } else {
                row.i().E(columnInfo.codeIndex, row.d0(), value, true);
            }
        } else {
            proxyState.f().c();
            if (value == null) {
                proxyState.g().x(columnInfo.codeIndex);
            } else {
                proxyState.g().a(columnInfo.codeIndex, value);
            }
        }
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$title() {
        proxyState.f().c();
        return (java.lang.String) proxyState.g().V(columnInfo.titleIndex);
    }

    /**
     * Same two paths and null handling as realmSet$code.
     */
    @Override
    public void realmSet$title(String value) {
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            final Row row = proxyState.g();
            if (value == null) {
                row.i().D(columnInfo.titleIndex, row.d0(), true);
            } else {
                row.i().E(columnInfo.titleIndex, row.d0(), value, true);
            }
        } else {
            proxyState.f().c();
            if (value == null) {
                proxyState.g().x(columnInfo.titleIndex);
            } else {
                proxyState.g().a(columnInfo.titleIndex, value);
            }
        }
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return schema;
    }

    /**
     * id has true in the first and third boolean flags, while code and title have all three false;
     * the setters above match this by accepting null for code and title.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        final OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("", "MkbModel", false, 3, 0);
        builder.b("", "id", RealmFieldType.INTEGER, true, false, true);
        builder.b("", "code", RealmFieldType.STRING, false, false, false);
        builder.b("", "title", RealmFieldType.STRING, false, false, false);
        return builder.d();
    }

    public static MkbModelColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new MkbModelColumnInfo(schemaInfo);
    }

    /**
     * An unfrozen proxy is returned unchanged when its realm has the same path, and the call
     * throws when that realm's b differs. Otherwise, with update true, the row is looked up by id.
     * A match yields a proxy on that row, which is cached before update() overwrites it; no match
     * falls through to copy(). Example: update true and id 42 absent gives rowIndex -1, so copy()
     * inserts a new row.
     */
    public static MkbModel copyOrUpdate(Realm realm, MkbModelColumnInfo columnInfo, MkbModel object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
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
        final BaseRealm.RealmObjectContext context = io.realm.BaseRealm.k.get();
        // The cache maps each source to its managed result within one operation, so an object
        // reached twice yields one row and one proxy.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (MkbModel) cachedRealmObject;
        }
        f7_2 realmObject = null;
        boolean canUpdate;
        if (update) {
            Table table = realm.f0(MkbModel.class);
            long rowIndex = table.c(columnInfo.idIndex, object.realmGet$id());
            if (rowIndex == -1L) {
                canUpdate = false;
            } else {
                try {
                    context.g(realm, table.q(rowIndex), columnInfo, false, Collections.emptyList());
                    realmObject = new f7_2();
                    cache.put(object, realmObject);
                } finally {
                    // Runs even when the proxy constructor throws.
                    context.a();
                }
                canUpdate = update;
            }
        } else {
            canUpdate = update;
        }
        return canUpdate ? update(realm, columnInfo, realmObject, object, cache, flags) : copy(realm, columnInfo, object, update, cache, flags);
    }

    public static MkbModel copy(Realm realm, MkbModelColumnInfo columnInfo, MkbModel newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (MkbModel) cachedRealmObject;
        }
        Table table = realm.f0(MkbModel.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);
        builder.Z(columnInfo.idIndex, newObject.realmGet$id());
        builder.g0(columnInfo.codeIndex, newObject.realmGet$code());
        builder.g0(columnInfo.titleIndex, newObject.realmGet$title());
        f7_2 managedCopy = newProxyInstance(realm, builder.i0());
        cache.put(newObject, managedCopy);
        return managedCopy;
    }

    /**
     * Loads the realm, the row and the MkbModel column info into the shared context, constructs
     * the proxy while they are in place, then calls context.a().
     */
    public static f7_2 newProxyInstance(BaseRealm realm, Row row) {
        final BaseRealm.RealmObjectContext context = io.realm.BaseRealm.k.get();
        context.g(realm, row, realm.p().f(MkbModel.class), false, Collections.emptyList());
        f7_2 proxy = new f7_2();
        context.a();
        return proxy;
    }

    /**
     * Returns a plain MkbModel holding the same three values, or null past maxDepth or for null
     * input. The cache stores each result with the depth it was filled at. A visit at the same or
     * greater depth returns the cached object unchanged, while a shallower visit refills it and
     * records the new depth. Example: filled at depth 2 and met again at 1, it is refilled and
     * stored as 1; met at 3, it is returned as is.
     */
    public static MkbModel createDetachedCopy(MkbModel realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        final CacheData<RealmModel> cachedObject = cache.get(realmObject);
        final MkbModel unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new MkbModel();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            if (currentDepth >= cachedObject.a) {
                return (MkbModel) cachedObject.b;
            }
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            unmanagedObject = (MkbModel) cachedObject.b;
            cachedObject.a = currentDepth;
        }
        Realm objectRealm = (Realm) ((RealmObjectProxy) realmObject).a().f();
        unmanagedObject.realmSet$id(realmObject.realmGet$id());
        unmanagedObject.realmSet$code(realmObject.realmGet$code());
        unmanagedObject.realmSet$title(realmObject.realmGet$title());
        return unmanagedObject;
    }

    /**
     * Collects all three values of newObject in a builder and hands them over with j0(). The proxy
     * passed in, already bound to the found row, is returned unchanged.
     */
    public static MkbModel update(Realm realm, MkbModelColumnInfo columnInfo, MkbModel realmObject, MkbModel newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        Table table = realm.f0(MkbModel.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);
        builder.Z(columnInfo.idIndex, newObject.realmGet$id());
        builder.g0(columnInfo.codeIndex, newObject.realmGet$code());
        builder.g0(columnInfo.titleIndex, newObject.realmGet$title());
        builder.j0();
        return realmObject;
    }

    /**
     * Null fields print as the text null, e.g. MkbModel = proxy[{id:7},{code:null},{title:A}]; an
     * invalid proxy gives "Invalid object".
     */
    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("MkbModel").append(" = proxy[");
        stringBuilder.append("{id:").append(realmGet$id());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{code:");
        stringBuilder.append(realmGet$code() != null ? realmGet$code() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{title:");
        stringBuilder.append(realmGet$title() != null ? realmGet$title() : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public ProxyState<?> a() {
        return proxyState;
    }

    /**
     * Hashes the realm path, the table name read through the row and the row's d0(). equals checks
     * all three, so equal proxies hash alike. Example: both strings null and d0() 5 give 17, 527,
     * 16337, then 31 * 16337 + 5 = 506452.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.f().getPath();
        String tableName = proxyState.g().i().n();
        long rowIndex = proxyState.g().d0();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit value into 32 bits by XOR of its two halves, the same fold
        // Long.hashCode uses.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Equal only for two f7_2 proxies with the same path, matching u(), matching version ID from
     * e, the same table name and the same d0(); field values are never compared.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        f7_2 aMkbModel = (f7_2)o;

        BaseRealm otherRealm = aMkbModel.proxyState.f();
        BaseRealm thisRealm = proxyState.f();
        String path1 = thisRealm.getPath();
        String path2 = otherRealm.getPath();
        if (path1 == null ? path2 != null : !path1.equals(path2)) return false;
        if (thisRealm.u() != otherRealm.u()) return false;
        if (!thisRealm.e.getVersionID().equals(otherRealm.e.getVersionID())) return false;

        String tableName = proxyState.g().i().n();
        String otherTableName = aMkbModel.proxyState.g().i().n();
        if (tableName == null ? otherTableName != null : !tableName.equals(otherTableName)) return false;

        if (proxyState.g().d0() != aMkbModel.proxyState.g().d0()) return false;

        return true;
    }
}
