/*
 * Exposes a managed WeightVeltaRoModel whose five fields live in a database row rather than in
 * Java fields. Factory i() loads the RealmObjectContext from BaseRealm.k with a realm, a row and
 * column info, then constructs the proxy. Its b() takes field a (column keys) and field b
 * (ProxyState) from that context. Accessors then read and write the row returned by b.g(), using
 * the keys in a. The static d() and c() copy a plain object into a realm table, sharing one cache
 * map so each source object yields one row, while f() goes the other way and builds a plain copy.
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

/**
 * Proxy over WeightVeltaRoModel that reads and writes fields through b instead of plain
 * Java fields. Any field change must be made in a_2, g(), the accessors, c() and f() together.
 */
public class da_2 extends me.ondoc.data.models.WeightVeltaRoModel
    implements RealmObjectProxy, ea_2 {

    /**
     * Column keys for the five persisted fields, looked up by name in the
     * "WeightVeltaRoModel" schema.
     */
    public static final class a_2 extends ColumnInfo {
        /**
         * Column keys set by the constructor: e is id, f is viewType, g is creationTime, h is
         * sortTime and i is value. Every accessor and copy helper indexes the row by these.
         */
        public long e;
        public long f;
        public long g;
        public long h;
        public long i;

        public a_2(OsSchemaInfo schemaInfo) {
            super(5);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.b("WeightVeltaRoModel");
            this.e = a("id", "id", objectSchemaInfo);
            this.f = a("viewType", "viewType", objectSchemaInfo);
            this.g = a("creationTime", "creationTime", objectSchemaInfo);
            this.h = a("sortTime", "sortTime", objectSchemaInfo);
            this.i = a("value", "value", objectSchemaInfo);
        }

        @Override
        public final void b(ColumnInfo rawSrc, ColumnInfo rawDst) {
            // Both arguments must be a_2 instances, or the casts throw ClassCastException.
            final a_2 src = (a_2) rawSrc;
            final a_2 dst = (a_2) rawDst;
            dst.e = src.e;
            dst.f = src.f;
            dst.g = src.g;
            dst.h = src.h;
            dst.i = src.i;
        }
    }

    /**
     * Built once when the class loads by g(); h() hands out this same instance on every call.
     */
    public static final OsObjectSchemaInfo c = g();

    /**
     * Column keys for this proxy, taken from the context in b(); null until b() runs.
     */
    public a_2 a;
    /**
     * Binds this proxy to its realm and row. Every accessor dereferences it, so none may run
     * before b() has set it.
     */
    public ProxyState<me.ondoc.data.models.WeightVeltaRoModel> b;

    /**
     * No initializer sets b, so this body relies on b() having already run; otherwise b.p() throws
     * NullPointerException.
     */
    public da_2() {
        b.p();
    }

    @SuppressWarnings("cast")
    @Override
    public void b() {
        // Returns early once b is set, so repeat calls keep the first context and cannot rebind
        // the proxy.
        if (b != null) {
            return;
        }

        // Reads whatever i() stored in the context just before construction; the proxy's realm,
        // row and column keys all come from it.
        final BaseRealm.RealmObjectContext context = BaseRealm.k.get();
        a = (a_2) context.c();
        b = new ProxyState<>(this);
        b.r(context.e());
        b.s(context.f());
        b.o(context.b());
        b.q(context.d());
    }

    @Override
    public ProxyState<?> a() {
        return b;
    }

    @SuppressWarnings("cast, unused")
    @Override
    public long realmGet$id() {
        // Calls c() on the owning realm before every read, then reads the integer at column a.e
        // from the bound row.
        b.f().c();
        return (long) b.g().O(a.e);
    }

    @Override
    public void realmSet$id(long value) {
        // When b.i() is false, the value goes straight into the bound row. Otherwise it is written
        // through row.i() with the row key d0() only if b.d() is true, and it is dropped when
        // b.d() is false.
        if (!b.i()) {
            b.f().c();
            b.g().q(a.e, value);
        } else if (b.d()) {
            final Row row = b.g();
            row.i().C(a.e, row.d0(), value, true);
        }
    }

    @SuppressWarnings("cast")
    @Override
    public String realmGet$viewType() {
        b.f().c();
        return (java.lang.String) b.g().V(a.f);
    }

    @Override
    public void realmSet$viewType(String value) {
        if (!b.i()) {
            b.f().c();
            // The null check appears in both branches, so a null viewType is rejected before any
            // write on either path.
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'viewType' to null.");
            }
            b.g().a(a.f, value);
        } else if (b.d()) {
            final Row row = b.g();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'viewType' to null.");
            }
            row.i().E(a.f, row.d0(), value, true);
        }
    }

    @SuppressWarnings("cast")
    @Override
    public String realmGet$creationTime() {
        b.f().c();
        return (java.lang.String) b.g().V(a.g);
    }

    @Override
    public void realmSet$creationTime(String value) {
        if (!b.i()) {
            b.f().c();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'creationTime' to null.");
            }
            b.g().a(a.g, value);
        } else if (b.d()) {
            final Row row = b.g();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'creationTime' to null.");
            }
            row.i().E(a.g, row.d0(), value, true);
        }
    }

    @SuppressWarnings("cast")
    @Override
    public long realmGet$sortTime() {
        b.f().c();
        return (long) b.g().O(a.h);
    }

    @Override
    public void realmSet$sortTime(long value) {
        if (!b.i()) {
            b.f().c();
            b.g().q(a.h, value);
        } else if (b.d()) {
            final Row row = b.g();
            row.i().C(a.h, row.d0(), value, true);
        }
    }

    @SuppressWarnings("cast")
    @Override
    public Double realmGet$value() {
        b.f().c();
        // value is the one nullable column: r() reports an empty cell, which maps to Java null
        // instead of being read as a double.
        if (b.g().r(a.i)) {
            return null;
        }
        return (java.lang.Double) b.g().z(a.i);
    }

    @Override
    public void realmSet$value(Double value) {
        if (!b.i()) {
            b.f().c();
            // Null clears the cell with x() and returns; any other Double is written with a0().
            if (value == null) {
                b.g().x(a.i);
                return;
            }
            b.g().a0(a.i, value);
        } else if (b.d()) {
            final Row row = b.g();
            // In this branch, null goes through D() on row.i() and a number goes through z(), both
            // with the row key.
            if (value == null) {
                row.i().D(a.i, row.d0(), true);
                return;
            }
            row.i().z(a.i, row.d0(), value, true);
        }
    }

    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        // An object that is no longer valid prints a fixed marker instead of touching its row.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        // For id 7, viewType "w", creationTime "t", sortTime 9 and no value, this yields
        // WeightVeltaRoModel =
        // proxy[{id:7},{viewType:w},{creationTime:t},{sortTime:9},{value:null}].
        StringBuilder stringBuilder = new StringBuilder("WeightVeltaRoModel = proxy[");
        stringBuilder.append("{id:");
        stringBuilder.append(realmGet$id());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{viewType:");
        stringBuilder.append(realmGet$viewType());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{creationTime:");
        stringBuilder.append(realmGet$creationTime());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{sortTime:");
        stringBuilder.append(realmGet$sortTime());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{value:");
        // realmGet$value() is read twice, once for the null test and once to append.
        stringBuilder.append(realmGet$value() != null ? realmGet$value() : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    private static OsObjectSchemaInfo g() {
        // The 5 here matches the five columns added below.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("", "WeightVeltaRoModel", false, 5, 0);
        builder.b("", "id", RealmFieldType.INTEGER, false, false, true);
        builder.b("", "viewType", RealmFieldType.STRING, false, false, true);
        builder.b("", "creationTime", RealmFieldType.STRING, false, false, true);
        builder.b("", "sortTime", RealmFieldType.INTEGER, false, false, true);
        // The last flag is false only here, for the one column whose accessors accept null. The
        // other four set it true, and their String setters reject null.
        builder.b("", "value", RealmFieldType.DOUBLE, false, false, false);
        return builder.d();
    }

    public static OsObjectSchemaInfo h() {
        return c;
    }

    /**
     * Builds a fresh key set on each call, looked up in the given schema, unlike h(), which
     * returns the shared static schema.
     */
    public static a_2 e(OsSchemaInfo schemaInfo) {
        return new a_2(schemaInfo);
    }

    public static da_2 i(BaseRealm realm, Row row) {
        // Order matters: the context is loaded before the constructor so the new proxy can take
        // its state from it, and a() on the context runs only after the proxy exists.
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.k.get();
        objectContext.g(realm, row, realm.p().f(me.ondoc.data.models.WeightVeltaRoModel.class), false, Collections.emptyList());
        da_2 proxy = new da_2();
        objectContext.a();
        return proxy;
    }

    public static me.ondoc.data.models.WeightVeltaRoModel d(Realm realm, a_2 columnInfo, me.ondoc.data.models.WeightVeltaRoModel object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // Frozen objects skip this shortcut and are copied. A live proxy attached to a realm with
        // a different b field throws. One attached to a realm with the same path is already stored
        // there and is returned unchanged.
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            final RealmObjectProxy realmObjectProxy = (RealmObjectProxy) object;
            if (realmObjectProxy.a().f() != null) {
                final BaseRealm otherRealm = realmObjectProxy.a().f();
                if (otherRealm.b != realm.b) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other" +
                            " threads cannot be copied into this Realm instance.");
                }
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.k.get();
        // A source object already copied through this cache map returns its existing copy, so it
        // is not inserted twice.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (me.ondoc.data.models.WeightVeltaRoModel) cachedRealmObject;
        }

        return c(realm, columnInfo, object, update, cache, flags);
    }

    public static me.ondoc.data.models.WeightVeltaRoModel c(Realm realm, a_2 columnInfo, me.ondoc.data.models.WeightVeltaRoModel newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // c() is public, so it repeats the cache check for callers that skip d().
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (me.ondoc.data.models.WeightVeltaRoModel) cachedRealmObject;
        }

        Table table = realm.f0(me.ondoc.data.models.WeightVeltaRoModel.class);
        // Each column value is read from the source through its realmGet$ accessor and staged in
        // the builder. i0() then produces the row, which i() wraps in a new proxy.
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);
        builder.Z(columnInfo.e, newObject.realmGet$id());
        builder.g0(columnInfo.f, newObject.realmGet$viewType());
        builder.g0(columnInfo.g, newObject.realmGet$creationTime());
        builder.Z(columnInfo.h, newObject.realmGet$sortTime());
        builder.U(columnInfo.i, newObject.realmGet$value());
        da_2 realmObject = i(realm, builder.i0());
        // Recorded against the source object, so later lookups in the same cache map reuse this
        // proxy.
        cache.put(newObject, realmObject);
        return realmObject;
    }

    public static me.ondoc.data.models.WeightVeltaRoModel f(me.ondoc.data.models.WeightVeltaRoModel realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // Returns null past maxDepth or for null input; for example, currentDepth 2 with maxDepth
        // 1 gives null.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        me.ondoc.data.models.WeightVeltaRoModel unmanagedObject;
        if (cachedObject != null) {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.a) {
                // Example: cached at depth 1 and met again at depth 2, the cached copy is returned
                // as is. Met again at depth 0, the same object is refilled and its recorded depth
                // drops to 0.
                return (me.ondoc.data.models.WeightVeltaRoModel)cachedObject.b;
            }
            unmanagedObject = (me.ondoc.data.models.WeightVeltaRoModel) cachedObject.b;
            cachedObject.a = currentDepth;
        } else {
            // New copies are cached before their fields are filled, so the entry already exists
            // while copying is under way.
            unmanagedObject = new me.ondoc.data.models.WeightVeltaRoModel();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, (RealmModel) unmanagedObject));
        }
        Realm realm = (Realm) ((RealmObjectProxy) realmObject).a().f();
        // Each value is read from the managed row by its getter and handed to the plain model's
        // setter.
        unmanagedObject.realmSet$id(realmObject.realmGet$id());
        unmanagedObject.realmSet$viewType(realmObject.realmGet$viewType());
        unmanagedObject.realmSet$creationTime(realmObject.realmGet$creationTime());
        unmanagedObject.realmSet$sortTime(realmObject.realmGet$sortTime());
        unmanagedObject.realmSet$value(realmObject.realmGet$value());
        return unmanagedObject;
    }
}
