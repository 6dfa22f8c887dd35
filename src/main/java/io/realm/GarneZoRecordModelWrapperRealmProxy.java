/*
 * Maps the GarneZoRecordModelWrapper model onto a stored table with four columns: id, index, type,
 * and a link named model to a GarneZoRecordModel row. The nested column-info class resolves column
 * keys by field name, and every accessor reaches the row through those keys held in columnInfo.
 * copyOrUpdate either returns an object already bound to this realm's path or hands off to copy.
 * copy inserts the scalars, registers the new proxy in the shared cache, and only then resolves
 * the link by recursing into GarneZoRecordRealmProxy. createDetachedCopy builds plain objects down
 * to a depth limit, and equals and hashCode identify a proxy by realm path, table name and row
 * key.
 */
package io.realm;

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

import me.ondoc.data.models.GarneZoRecordModel;
import me.ondoc.data.wrappers.GarneZoRecordModelWrapper;

/**
 * Proxy for GarneZoRecordModelWrapper. Its copyOrUpdate has no lookup by id, so an unmanaged
 * wrapper is always inserted as a new row.
 */
public class GarneZoRecordModelWrapperRealmProxy extends GarneZoRecordModelWrapper
        implements RealmObjectProxy, GarneZoRecordModelWrapperRealmInterface {

    /**
     * Holds one key per persisted field, and b copies all of them, so a new column must be added
     * to the constructor, to b and to the schema builder together.
     */
    public static final class GarneZoRecordModelWrapperColumnInfo extends ColumnInfo {
        public long idColKey;
        public long indexColKey;
        public long typeColKey;
        public long modelColKey;

        public GarneZoRecordModelWrapperColumnInfo(OsSchemaInfo schemaInfo) {
            // The 4 equals the number of key fields assigned below.
            super(4);
            // Keys are looked up under the name GarneZoRecordModelWrapper, the same class name
            // that createExpectedObjectSchemaInfo registers.
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.b("GarneZoRecordModelWrapper");
            this.idColKey = a("id", "id", objectSchemaInfo);
            this.indexColKey = a("index", "index", objectSchemaInfo);
            this.typeColKey = a("type", "type", objectSchemaInfo);
            this.modelColKey = a("model", "model", objectSchemaInfo);
        }

        @Override
        public final void b(ColumnInfo columnInfoSrc, ColumnInfo columnInfoDst) {
            // Both arguments are cast to this class, so passing column info built for another
            // model throws ClassCastException.
            final GarneZoRecordModelWrapperColumnInfo src = (GarneZoRecordModelWrapperColumnInfo) columnInfoSrc;
            final GarneZoRecordModelWrapperColumnInfo dst = (GarneZoRecordModelWrapperColumnInfo) columnInfoDst;
            dst.idColKey = src.idColKey;
            dst.indexColKey = src.indexColKey;
            dst.typeColKey = src.typeColKey;
            dst.modelColKey = src.modelColKey;
        }
    }

    /**
     * Both fields are assigned only in b(), and the accessors dereference them without a null
     * check.
     */
    public GarneZoRecordModelWrapperColumnInfo columnInfo;
    public ProxyState<GarneZoRecordModelWrapper> proxyState;

    public GarneZoRecordModelWrapperRealmProxy() {
        proxyState.p();
    }

    /**
     * The null check on proxyState makes every call after the first a no-op, so the column info
     * and state taken from the context at the first call are kept.
     */
    @Override
    public void b() {
        if (proxyState != null) {
            return;
        }
        final BaseRealm.RealmObjectContext context = BaseRealm.k.get();
        columnInfo = (GarneZoRecordModelWrapperColumnInfo) context.c();
        proxyState = new ProxyState<GarneZoRecordModelWrapper>(this);
        proxyState.r(context.e());
        proxyState.s(context.f());
        proxyState.o(context.b());
        proxyState.q(context.d());
    }

    @Override
    @SuppressWarnings("cast")
    public long realmGet$id() {
        proxyState.f().c();
        return (long) proxyState.g().O(columnInfo.idColKey);
    }

    @Override
    public void realmSet$id(long value) {
        // There are two write paths. When proxyState.i() is true, the value goes through the table
        // with the row key from d0(), and nothing is written if proxyState.d() is false. Otherwise
        // it is written on the row after proxyState.f().c().
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            final Row row = proxyState.g();
            row.i().C(columnInfo.idColKey, row.d0(), value, true);
            return;
        }
        proxyState.f().c();
        proxyState.g().q(columnInfo.idColKey, value);
    }

    @Override
    @SuppressWarnings("cast")
    public long realmGet$index() {
        proxyState.f().c();
        return (long) proxyState.g().O(columnInfo.indexColKey);
    }

    @Override
    public void realmSet$index(long value) {
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            final Row row = proxyState.g();
            row.i().C(columnInfo.indexColKey, row.d0(), value, true);
            return;
        }
        proxyState.f().c();
        proxyState.g().q(columnInfo.indexColKey, value);
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$type() {
        proxyState.f().c();
        return (java.lang.String) proxyState.g().V(columnInfo.typeColKey);
    }

    @Override
    public void realmSet$type(String value) {
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            final Row row = proxyState.g();
            // type rejects null on both paths with the same exception, in line with its final true
            // flag in the schema. On the second path the check runs only after proxyState.f().c().
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'type' to null.");
            }
            row.i().E(columnInfo.typeColKey, row.d0(), (String) value, true);
            return;
        }
        proxyState.f().c();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'type' to null.");
        }
        proxyState.g().a(columnInfo.typeColKey, (String) value);
    }

    @Override
    @SuppressWarnings("cast")
    public GarneZoRecordModel realmGet$model() {
        proxyState.f().c();
        // A link cleared with R in the setter reads back as null here through U. Otherwise the
        // object is fetched using the key that A returns.
        if (proxyState.g().U(columnInfo.modelColKey)) {
            return null;
        }
        return proxyState.f().i(GarneZoRecordModel.class, proxyState.g().A(columnInfo.modelColKey), false, Collections.<String>emptyList());
    }

    @Override
    public void realmSet$model(GarneZoRecordModel value) {
        Realm realm = (Realm) proxyState.f();
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            // A write to model is skipped when proxyState.e() contains "model". newProxyInstance
            // passes an empty list, so proxies it creates never take this exit.
            if (proxyState.e().contains("model")) {
                return;
            }
            // The result of realm.O replaces the value, and it is then cast to RealmObjectProxy to
            // read its row key, so that result must be a proxy.
            if (value != null && !RealmObject.isManaged(value)) {
                value = realm.O(value);
            }

            final Row row = proxyState.g();
            if (value == null) {
                row.R(columnInfo.modelColKey);
            } else {
                proxyState.c(value);
                row.i().B(columnInfo.modelColKey, row.d0(), ((RealmObjectProxy) value).a().g().d0(), true);
            }
            return;
        }
        proxyState.f().c();
        if (value == null) {
            proxyState.g().R(columnInfo.modelColKey);
            return;
        }
        // On this path value is cast with no isManaged step, so it must already be a
        // RealmObjectProxy or ClassCastException is thrown. copy passes either null, a cache value
        // typed RealmObjectProxy, or the result of GarneZoRecordRealmProxy.copyOrUpdate.
        proxyState.c(value);
        proxyState.g().p(columnInfo.modelColKey, ((RealmObjectProxy) value).a().g().d0());
    }

    @Override
    public ProxyState<?> a() {
        return proxyState;
    }

    /**
     * The last boolean is true for id, index and type. This matches type's setter rejecting null
     * and the two long fields having no null form. model is added through a, with
     * GarneZoRecordModel as its target.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        final OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("", "GarneZoRecordModelWrapper", false, 4, 0);
        builder.b("", "id", RealmFieldType.INTEGER, false, false, true);
        builder.b("", "index", RealmFieldType.INTEGER, false, false, true);
        builder.b("", "type", RealmFieldType.STRING, false, false, true);
        builder.a("", "model", RealmFieldType.OBJECT, "GarneZoRecordModel");
        return builder.d();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Built once during class initialisation, and getExpectedObjectSchemaInfo returns this same
     * instance on every call.
     */
    public static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    public static GarneZoRecordModelWrapperColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new GarneZoRecordModelWrapperColumnInfo(schemaInfo);
    }

    /**
     * Fills the object from BaseRealm.k.get() with the realm, the row and the column info the
     * realm holds for this class. It does this before constructing the proxy and calls a()
     * afterwards; b() also reads its state from BaseRealm.k.get().
     */
    public static GarneZoRecordModelWrapperRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.k.get();
        objectContext.g(realm, row, realm.p().f(GarneZoRecordModelWrapper.class), false, Collections.<String>emptyList());
        GarneZoRecordModelWrapperRealmProxy obj = new GarneZoRecordModelWrapperRealmProxy();
        objectContext.a();
        return obj;
    }

    public static GarneZoRecordModelWrapper copy(Realm realm, GarneZoRecordModelWrapperColumnInfo columnInfo, GarneZoRecordModelWrapper newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (GarneZoRecordModelWrapper) cachedRealmObject;
        }

        Table table = realm.f0(GarneZoRecordModelWrapper.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);
        // Only the three scalars go into the builder. The row from i0() is wrapped, and the link
        // is set afterwards through the managed proxy's setter.
        builder.Z(columnInfo.idColKey, newObject.realmGet$id());
        builder.Z(columnInfo.indexColKey, newObject.realmGet$index());
        builder.g0(columnInfo.typeColKey, newObject.realmGet$type());

        GarneZoRecordModelWrapperRealmProxy managedCopy = newProxyInstance(realm, builder.i0());
        // The copy is cached before model is followed, so any nested copy that reaches newObject
        // again through this cache gets managedCopy instead of inserting a second wrapper.
        cache.put(newObject, managedCopy);

        GarneZoRecordModel modelObj = newObject.realmGet$model();
        if (modelObj == null) {
            managedCopy.realmSet$model(null);
        } else {
            GarneZoRecordModel modelCache = (GarneZoRecordModel) cache.get(modelObj);
            // A model already copied within this cache is reused. Otherwise it is copied using the
            // column info the realm keeps for GarneZoRecordModel.
            if (modelCache != null) {
                managedCopy.realmSet$model(modelCache);
            } else {
                GarneZoRecordRealmProxy.GarneZoRecordModelColumnInfo modelColumnInfo = (GarneZoRecordRealmProxy.GarneZoRecordModelColumnInfo) realm.p().f(GarneZoRecordModel.class);
                managedCopy.realmSet$model(GarneZoRecordRealmProxy.copyOrUpdate(realm, modelColumnInfo, modelObj, update, cache, flags));
            }
        }
        return managedCopy;
    }

    /**
     * update is never used to find an existing wrapper row; it is only passed on to the linked
     * GarneZoRecordModel copy.
     */
    public static GarneZoRecordModelWrapper copyOrUpdate(Realm realm, GarneZoRecordModelWrapperColumnInfo columnInfo, GarneZoRecordModelWrapper object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // Non-proxies and frozen objects skip this block and go on to be copied. A live proxy must
        // share b with this realm, or IllegalArgumentException is thrown. If it also has the same
        // path it is returned unchanged, while a different path falls through to a copy.
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.a().f() != null) {
                final BaseRealm otherRealm = proxy.a().f();
                if (otherRealm.b != realm.b) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.k.get();
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (GarneZoRecordModelWrapper) cachedRealmObject;
        }

        return copy(realm, columnInfo, object, update, cache, flags);
    }

    /**
     * Cache entries record the shallowest depth at which each source was reached. Example with
     * maxDepth 1: a wrapper first met at depth 1 gets a null model, because the nested call runs
     * at depth 2. Met again at depth 0, its entry drops to 0 and its fields are rewritten, so
     * model is now copied at depth 1.
     */
    public static GarneZoRecordModelWrapper createDetachedCopy(GarneZoRecordModelWrapper realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        final RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        final GarneZoRecordModelWrapper unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new GarneZoRecordModelWrapper();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // A copy made at this depth or a shallower one is already as complete as this call
            // could make it.
            if (currentDepth >= cachedObject.a) {
                return (GarneZoRecordModelWrapper) cachedObject.b;
            }
            unmanagedObject = (GarneZoRecordModelWrapper) cachedObject.b;
            cachedObject.a = currentDepth;
        }
        Realm objectRealm = (Realm) ((RealmObjectProxy) realmObject).a().f();
        // These setters belong to the plain GarneZoRecordModelWrapper object, not to a proxy.
        // realmObject itself must be a RealmObjectProxy, or the cast above throws
        // ClassCastException.
        unmanagedObject.realmSet$id(realmObject.realmGet$id());
        unmanagedObject.realmSet$index(realmObject.realmGet$index());
        unmanagedObject.realmSet$type(realmObject.realmGet$type());
        unmanagedObject.realmSet$model(GarneZoRecordRealmProxy.createDetachedCopy(realmObject.realmGet$model(), currentDepth + 1, maxDepth, cache));
        return unmanagedObject;
    }

    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("GarneZoRecordModelWrapper = proxy[");
        stringBuilder.append("{id:");
        stringBuilder.append(realmGet$id());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{index:");
        stringBuilder.append(realmGet$index());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{type:");
        stringBuilder.append(realmGet$type());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{model:");
        stringBuilder.append(realmGet$model() != null ? "GarneZoRecordModel" : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Mixes the path, table name and row key with 17 and 31, folding the row key as high XOR low
     * 32 bits, so key 5 contributes 5. Proxies that are equal agree on all three values and so get
     * the same hash.
     */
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

    /**
     * Despite the names, otherRealm holds this proxy's realm and thisRealm holds the argument's. A
     * plain GarneZoRecordModelWrapper never equals a proxy, because getClass differs.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        GarneZoRecordModelWrapperRealmProxy aGarneZoRecordModelWrapper = (GarneZoRecordModelWrapperRealmProxy)o;

        BaseRealm otherRealm = proxyState.f();
        BaseRealm thisRealm = aGarneZoRecordModelWrapper.proxyState.f();
        String path1 = otherRealm.getPath();
        String path2 = thisRealm.getPath();
        if (path1 == null ? path2 != null : !path1.equals(path2)) return false;
        if (otherRealm.u() != thisRealm.u()) return false;
        if (!otherRealm.e.getVersionID().equals(thisRealm.e.getVersionID())) return false;

        String tableName1 = proxyState.g().i().n();
        String tableName2 = aGarneZoRecordModelWrapper.proxyState.g().i().n();
        if (tableName1 == null ? tableName2 != null : !tableName1.equals(tableName2)) return false;

        if (proxyState.g().d0() != aGarneZoRecordModelWrapper.proxyState.g().d0()) return false;

        return true;
    }
}
