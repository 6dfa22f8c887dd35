/*
 * A proxy subclass of ServicesListItemModel that keeps its three fields, id, name and isBold, in a
 * row of the "ServicesListItemModel" table rather than in Java fields. The nested a_2 class
 * resolves each field's column key by name. b() fills the proxy's column info and state from the
 * thread-local context BaseRealm.k, and i() loads that context before it constructs a proxy.
 * Copying runs both ways: d() and c() write an unmanaged object into a new row, and f() copies a
 * row back into a plain ServicesListItemModel up to a depth limit. equals and hashCode identify a
 * proxy by realm path, table name and row rather than by field values.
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

import me.ondoc.data.models.ServicesListItemModel;

public class x8_2 extends ServicesListItemModel
    implements RealmObjectProxy, y8_2 {

    /**
     * Column keys for the three fields, each looked up by property name in the
     * "ServicesListItemModel" object schema: e holds id, f holds name and g holds isBold. Every
     * getter and setter in the proxy finds its column through one of these.
     */
    public static final class a_2 extends ColumnInfo {
        public long e;
        public long f;
        public long g;

        public a_2(OsSchemaInfo schemaInfo) {
            super(3);
            // The lookups use the same names that g() registers in the schema, so renaming a
            // property means changing both places.
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.b("ServicesListItemModel");
            this.e = a("id", "id", objectSchemaInfo);
            this.f = a("name", "name", objectSchemaInfo);
            this.g = a("isBold", "isBold", objectSchemaInfo);
        }

        @Override
        public final void b(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final a_2 src = (a_2) rawSrc;
            final a_2 dst = (a_2) rawDst;
            dst.e = src.e;
            dst.f = src.f;
            dst.g = src.g;
        }
    }

    /**
     * Built once when the class loads and returned unchanged by h().
     */
    public static final OsObjectSchemaInfo c = g();
    /**
     * Column keys and proxy state. Both stay null until b() assigns them, and every accessor
     * dereferences them.
     */
    public a_2 a;
    public ProxyState<ServicesListItemModel> b;

    public x8_2() {
        b.p();
    }

    @Override
    public void b() {
        // Returns early so that a second call keeps the state from the first instead of replacing
        // it.
        if (b != null) {
            return;
        }
        // The column info, realm, row and other values come from the thread-local context, which
        // i() fills through context.g before it constructs a proxy.
        final BaseRealm.RealmObjectContext context = BaseRealm.k.get();
        a = (a_2) context.c();
        b = new ProxyState<ServicesListItemModel>(this);
        b.r(context.e());
        b.s(context.f());
        b.o(context.b());
        b.q(context.d());
    }

    @Override
    public ProxyState<?> a() {
        return b;
    }

    public long realmGet$id() {
        // b.f().c() runs before every read in this class; the value is then read from the row
        // using column key a.e.
        b.f().c();
        return b.g().O(a.e);
    }

    public void realmSet$id(long value) {
        // When b.i() is true, the value is written through the row's table, addressed by column
        // key and the row's d0() value. If b.d() is also false, the value is dropped without an
        // error. Otherwise b.f().c() runs and the value is written onto the row directly.
        if (b.i()) {
            if (!b.d()) {
                return;
            }
            Row row = this.b.g();
            row.i().C(a.e, row.d0(), value, true);
            return;
        }
        b.f().c();
        b.g().q(a.e, value);
    }

    public String realmGet$name() {
        b.f().c();
        return b.g().V(a.f);
    }

    public void realmSet$name(String value) {
        if (b.i()) {
            if (!b.d()) {
                return;
            }
            Row row = this.b.g();
            // Null is rejected on this write path and again on the direct path below, in each case
            // before anything is written.
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'name' to null.");
            }
            row.i().E(a.f, row.d0(), value, true);
            return;
        }
        b.f().c();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'name' to null.");
        }
        b.g().a(a.f, value);
    }

    public boolean realmGet$isBold() {
        b.f().c();
        return b.g().M(a.g);
    }

    /**
     * Uses the same two write paths as realmSet$id, with column key a.g.
     */
    public void realmSet$isBold(boolean value) {
        if (b.i()) {
            if (!b.d()) {
                return;
            }
            Row row = this.b.g();
            row.i().x(a.g, row.d0(), value, true);
            return;
        }
        b.f().c();
        b.g().J(a.g, value);
    }

    /**
     * Describes the table as three properties: id as INTEGER, name as STRING and isBold as
     * BOOLEAN, each with the same flags. These names must match the ones a_2 looks up.
     */
    private static OsObjectSchemaInfo g() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("", "ServicesListItemModel", false, 3, 0);
        builder.b("", "id", RealmFieldType.INTEGER, false, false, true);
        builder.b("", "name", RealmFieldType.STRING, false, false, true);
        builder.b("", "isBold", RealmFieldType.BOOLEAN, false, false, true);
        return builder.d();
    }

    public static OsObjectSchemaInfo h() {
        return c;
    }

    /**
     * Copies a managed object into a new plain ServicesListItemModel, returning null when
     * realmObject is null or currentDepth exceeds maxDepth. The cache maps each source to its copy
     * and the shallowest depth at which the copy was filled. For example, a source first met at
     * depth 2 is cached with minDepth 2. Met again at depth 1, it is refilled and minDepth drops
     * to 1. Met at depth 3, the existing copy is returned untouched.
     */
    public static ServicesListItemModel f(ServicesListItemModel realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        ServicesListItemModel unmanagedObject;
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        if (cachedObject == null) {
            unmanagedObject = new ServicesListItemModel();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            if (currentDepth >= cachedObject.minDepth) {
                return (ServicesListItemModel)cachedObject.object;
            }
            unmanagedObject = (ServicesListItemModel)cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        Realm realm = (Realm) ((RealmObjectProxy) realmObject).a().f();
        // Each field is read through the source's accessor and passed to the copy's setter.
        unmanagedObject.realmSet$id(realmObject.realmGet$id());
        unmanagedObject.realmSet$name(realmObject.realmGet$name());
        unmanagedObject.realmSet$isBold(realmObject.realmGet$isBold());
        return unmanagedObject;
    }

    @Override
    public String toString() {
        // An invalid proxy returns the fixed text without reading the row. Otherwise the output
        // looks like ServicesListItemModel = proxy[{id:7},{name:Cardiology},{isBold:false}].
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("ServicesListItemModel = proxy[");
        stringBuilder.append("{id:");
        stringBuilder.append(realmGet$id());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{name:");
        stringBuilder.append(realmGet$name());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isBold:");
        stringBuilder.append(realmGet$isBold());
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Writes the object's three values into a new row through OsObjectBuilder, wraps the row with
     * i() and records the pair in cache. A later copy of the same source that shares this cache
     * then gets this proxy instead of a second row.
     */
    public static ServicesListItemModel c(Realm realm, a_2 columnInfo, ServicesListItemModel object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (ServicesListItemModel) cachedRealmObject;
        }

        Table table = realm.f0(ServicesListItemModel.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);
        builder.Z(columnInfo.e, object.realmGet$id());
        builder.g0(columnInfo.f, object.realmGet$name());
        builder.R(columnInfo.g, object.realmGet$isBold());

        Row row = builder.i0();
        x8_2 newObj = i(realm, row);
        cache.put(object, newObj);

        return newObj;
    }

    public static ServicesListItemModel d(Realm realm, a_2 columnInfo, ServicesListItemModel object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // An unfrozen proxy that is attached to a realm is checked first. If the b fields of the
        // two realms differ, it throws; if the paths match, the object itself is returned without
        // copying. Anything else is looked up in cache and, if absent, copied by c().
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.a().f() != null) {
                BaseRealm otherRealm = proxy.a().f();
                if (otherRealm.b != realm.b) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other" +
                            " threads cannot be copied into this Realm instance.");
                }
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        BaseRealm.RealmObjectContext context = BaseRealm.k.get();
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (ServicesListItemModel) cachedRealmObject;
        } else {
            return c(realm, columnInfo, object, update, cache, flags);
        }
    }

    public static a_2 e(OsSchemaInfo schemaInfo) {
        return new a_2(schemaInfo);
    }

    /**
     * Fills the thread-local context with the realm, the row and the column info registered for
     * ServicesListItemModel, constructs the proxy and then calls context.a(). This is the same
     * context that b() reads its values from.
     */
    public static x8_2 i(BaseRealm realm, Row row) {
        BaseRealm.RealmObjectContext context = BaseRealm.k.get();
        context.g(realm, row, realm.p().f(ServicesListItemModel.class), false, Collections.emptyList());
        x8_2 obj = new x8_2();
        context.a();
        return obj;
    }

    @Override
    public int hashCode() {
        String realmName = b.f().getPath();
        String tableName = b.g().i().n();
        long rowIndex = b.g().d0();

        // Combines realm path, table name and the row's d0() value using the factors 17 and 31.
        // The long is folded to an int by XOR of its upper and lower 32 bits. Field values play no
        // part, so editing fields does not change the hash.
        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        // Two proxies are equal only if they share realm path, u() value, version ID, table name
        // and row d0() value. hashCode leaves out u() and the version, so proxies of one row at
        // different versions hash alike but compare unequal.
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        x8_2 aServicesListItemModel = (x8_2)o;

        BaseRealm realm = b.f();
        BaseRealm otherRealm = aServicesListItemModel.b.f();
        String path1 = realm.getPath();
        String path2 = otherRealm.getPath();
        if (path1 == null ? path2 != null : !path1.equals(path2)) return false;
        if (realm.u() != otherRealm.u()) return false;
        if (!realm.e.getVersionID().equals(otherRealm.e.getVersionID())) {
            return false;
        }

        String tableName = b.g().i().n();
        String otherTableName = aServicesListItemModel.b.g().i().n();
        if (tableName == null ? otherTableName != null : !tableName.equals(otherTableName)) return false;

        if (b.g().d0() != aServicesListItemModel.b.g().d0()) return false;

        return true;
    }
}
