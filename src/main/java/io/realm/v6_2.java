/*
 * Gives MedicamentModel a Realm-backed proxy with a key-like id, a nullable name and a boolean
 * isHomeopathy, all read and written through the row held by proxyState at positions stored in the
 * a_2 column info. When update is true, copyOrUpdate can find an existing row by id and overwrite
 * it through update; otherwise it creates a row through copy and newProxyInstance. The model has
 * no link fields, so copying never recurses. createDetachedCopy produces plain MedicamentModel
 * objects, and equals and hashCode depend on realm path, table and row rather than on field
 * values.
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

import me.ondoc.data.models.MedicamentModel;

@SuppressWarnings("all")
public class v6_2 extends MedicamentModel
    implements RealmObjectProxy, w6_2 {

    /**
     * Column positions for this model, set only by b(); each accessor reads it, so b() must have
     * run first.
     */
    public v6_2.a_2 columnInfo;
    /**
     * Stays null until b() runs, and b() takes a non-null value to mean it is already initialized.
     */
    public ProxyState<MedicamentModel> proxyState;

    public v6_2() {
        proxyState.p();
    }

    /**
     * Initializes at most once: a later call sees proxyState set and returns. It casts the
     * context's column info to a_2 and passes four more context values into a new ProxyState.
     */
    @Override
    public void b() {
        if (proxyState != null) {
            return;
        }
        final BaseRealm.RealmObjectContext context = BaseRealm.k.get();
        columnInfo = (v6_2.a_2) context.c();
        proxyState = new ProxyState<>(this);
        proxyState.r(context.e());
        proxyState.s(context.f());
        proxyState.o(context.b());
        proxyState.q(context.d());
    }

    @Override
    public ProxyState<?> a() {
        return proxyState;
    }

    /**
     * Like every accessor here, it makes the proxyState.f().c() call before reading the row.
     */
    @Override
    public long realmGet$id() {
        proxyState.f().c();
        return proxyState.g().O(columnInfo.idColumn);
    }

    /**
     * id can never be changed through this setter. When proxyState.i() is true the call does
     * nothing; otherwise it throws RealmException right after the proxyState.f().c() call,
     * whatever the value is.
     */
    @Override
    public void realmSet$id(long value) {
        if (proxyState.i()) {
            // Primary Key
            return;
        }

        proxyState.f().c();
        throw new RealmException("Primary key field 'id' cannot be changed after object was created.");
    }

    @Override
    public String realmGet$name() {
        proxyState.f().c();
        return proxyState.g().V(columnInfo.nameColumn);
    }

    /**
     * Null is accepted and written through separate calls, proxyState.g().x in the direct path and
     * the table's D in the other, while a string goes through a or E. When proxyState.i() is true
     * but d() is false, nothing is written.
     */
    @Override
    public void realmSet$name(String value) {
        if (!proxyState.i()) {
            proxyState.f().c();
            if (value == null) {
                proxyState.g().x(columnInfo.nameColumn);
                return;
            }
            proxyState.g().a(columnInfo.nameColumn, value);
        } else if (proxyState.d()) {
            Row row = proxyState.g();
            if (value == null) {
                row.i().D(columnInfo.nameColumn, row.d0(), true);
            } else {
                row.i().E(columnInfo.nameColumn, row.d0(), value, true);
            }
        }
    }

    @Override
    public boolean realmGet$isHomeopathy() {
        proxyState.f().c();
        return proxyState.g().M(columnInfo.isHomeopathyColumn);
    }

    /**
     * Same two-path rule as the other setters: write directly when proxyState.i() is false, or
     * through the table only when proxyState.d() is true.
     */
    @Override
    public void realmSet$isHomeopathy(boolean value) {
        if (!proxyState.i()) {
            proxyState.f().c();
            proxyState.g().J(columnInfo.isHomeopathyColumn, value);
        } else if (proxyState.d()) {
            Row row = proxyState.g();
            row.i().x(columnInfo.isHomeopathyColumn, row.d0(), value, true);
        }
    }

    @SuppressWarnings("cast")
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // The 3 equals the three properties added below, and it matches super(3) in the a_2
        // constructor. Only id has its first flag true, and only name has its last flag false,
        // which fits a setter that accepts null.
        final OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("", "MedicamentModel", false, 3, 0);
        builder.b("", "id", RealmFieldType.INTEGER, true, false, true);
        builder.b("", "name", RealmFieldType.STRING, false, false, false);
        builder.b("", "isHomeopathy", RealmFieldType.BOOLEAN, false, false, true);
        return builder.d();
    }

    public static OsObjectSchemaInfo getSchemaInfo() {
        return schemaInfo;
    }

    public static final OsObjectSchemaInfo schemaInfo = createExpectedObjectSchemaInfo();

    public static v6_2.a_2 createColumnInfo(OsSchemaInfo osSchemaInfo) {
        return new v6_2.a_2(osSchemaInfo);
    }

    public static final class a_2 extends ColumnInfo {

        public long idColumn;
        public long nameColumn;
        public long isHomeopathyColumn;

        /**
         * Finds the MedicamentModel object schema and stores, for each of the three fields, the
         * position that the inherited a(...) returns.
         */
        public a_2(OsSchemaInfo schemaInfo) {
            super(3);

            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.b("MedicamentModel");
            this.idColumn = a("id", "id", objectSchemaInfo);
            this.nameColumn = a("name", "name", objectSchemaInfo);
            this.isHomeopathyColumn = a("isHomeopathy", "isHomeopathy", objectSchemaInfo);
            
        }

        /**
         * Copies all three positions from src to dst; both arguments must be a_2 or the casts
         * throw.
         */
        @Override
        public final void b(ColumnInfo src, ColumnInfo dst) {
            final v6_2.a_2 srcInfo = (v6_2.a_2) src;
            final v6_2.a_2 dstInfo = (v6_2.a_2) dst;
            dstInfo.idColumn = srcInfo.idColumn;
            dstInfo.nameColumn = srcInfo.nameColumn;
            dstInfo.isHomeopathyColumn = srcInfo.isHomeopathyColumn;
            
        }
    }

    /**
     * Fills the context with the realm, the row and this class's column info, constructs the
     * proxy, then calls a() on the context.
     */
    public static v6_2 newProxyInstance(BaseRealm realm, Row row) {
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.k.get();
        objectContext.g(realm, row, realm.p().f(MedicamentModel.class), false, Collections.<String>emptyList());
        v6_2 proxyObject = new v6_2();
        objectContext.a();
        return proxyObject;
    }

    /**
     * Refuses objects whose realm differs in b and returns same-path objects unchanged, the same
     * way other model proxies do. After a cache miss with update true, it looks up the incoming
     * id; a hit is overwritten through update, and any other case goes to copy.
     */
    @SuppressWarnings("all")
    public static MedicamentModel copyOrUpdate(Realm realm, v6_2.a_2 columnInfo, MedicamentModel object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && (((RealmObjectProxy)object).a().f() != null) && ((RealmObjectProxy)object).a().f().b != realm.b) {
            throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
        }
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && (((RealmObjectProxy)object).a().f() != null) && ((RealmObjectProxy)object).a().f().getPath().equals(realm.getPath())) {
            return object;
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.k.get();
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (MedicamentModel) cachedRealmObject;
        } else {
            v6_2 realmObject = null;
            boolean canUpdate = update;
            if (canUpdate) {
                Table table = realm.f0(MedicamentModel.class);
                long pkColumnIndex = columnInfo.idColumn;
                // c returns -1L when no row holds the id. For example, importing id 42 into a
                // table without it sets canUpdate to false and falls through to copy, which
                // inserts a new row.
                long rowIndex = table.c(pkColumnIndex, object.realmGet$id());
                if (rowIndex == -1L) {
                    canUpdate = false;
                } else {
                    // The finally block makes sure objectContext.a() runs even when constructing
                    // the proxy throws, since the context was filled just before.
                    try {
                        objectContext.g(realm, table.q(rowIndex), columnInfo, false, Collections.<String> emptyList());
                        realmObject = new v6_2();
                        // The proxy for the existing row is cached under the incoming object
                        // before update runs, so later lookups of that object reuse it.
                        cache.put(object, realmObject);
                    } finally {
                        objectContext.a();
                    }
                }
            }

            return canUpdate ? update(realm, columnInfo, realmObject, object, cache, flags) : copy(realm, columnInfo, object, update, cache, flags);
        }
    }

    /**
     * Repeats the cache lookup so that a direct caller also gets the earlier copy. Then it passes
     * all three fields to a builder and wraps the row from builder.i0() in a new proxy.
     */
    public static MedicamentModel copy(Realm realm, v6_2.a_2 columnInfo, MedicamentModel newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (MedicamentModel) cachedRealmObject;
        }

        Table table = realm.f0(MedicamentModel.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);
        builder.Z(columnInfo.idColumn, newObject.realmGet$id());
        builder.g0(columnInfo.nameColumn, newObject.realmGet$name());
        builder.R(columnInfo.isHomeopathyColumn, newObject.realmGet$isHomeopathy());

        v6_2 realmObjectCopy = newProxyInstance(realm, builder.i0());
        cache.put(newObject, realmObjectCopy);
        return realmObjectCopy;
    }

    public static MedicamentModel createDetachedCopy(MedicamentModel realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        // With no link fields, depth only matters at this test: with maxDepth 0, a call at depth 0
        // copies all three fields and a call at depth 1 returns null.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        MedicamentModel unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new MedicamentModel();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                return (MedicamentModel)cachedObject.object;
            }
            unmanagedObject = (MedicamentModel)cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        Realm realm = (Realm) ((RealmObjectProxy)realmObject).a().f();

        unmanagedObject.realmSet$id(realmObject.realmGet$id());
        unmanagedObject.realmSet$name(realmObject.realmGet$name());
        unmanagedObject.realmSet$isHomeopathy(realmObject.realmGet$isHomeopathy());

        return unmanagedObject;
    }

    /**
     * Writes every field of newObject, id included, through a new builder on the table and
     * finishes with builder.j0(). It returns realmObject, the proxy that copyOrUpdate found and
     * cached, rather than creating a new one.
     */
    public static MedicamentModel update(Realm realm, v6_2.a_2 columnInfo, MedicamentModel realmObject, MedicamentModel newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        Table table = realm.f0(MedicamentModel.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);
        builder.Z(columnInfo.idColumn, newObject.realmGet$id());
        builder.g0(columnInfo.nameColumn, newObject.realmGet$name());
        builder.R(columnInfo.isHomeopathyColumn, newObject.realmGet$isHomeopathy());
        builder.j0();
        return realmObject;
    }

    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        // Reports "Invalid object" before any column read when RealmObject.isValid is false.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("MedicamentModel = proxy[");
        stringBuilder.append("{id:");
        stringBuilder.append(realmGet$id());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{name:");
        // Prints a missing name as null. For example, id 3, no name and false gives
        // MedicamentModel = proxy[{id:3},{name:null},{isHomeopathy:false}].
        stringBuilder.append(realmGet$name() != null ? realmGet$name() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isHomeopathy:");
        stringBuilder.append(realmGet$isHomeopathy());
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public int hashCode() {
        // Mixes realm path, table name and the row's d0() with 17/31, counting null strings as 0;
        // the last term folds the long's high 32 bits onto its low 32 bits.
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
        // Compares where the row lives, not what it holds: same class, same path (two nulls
        // match), same u(), equal getVersionID(), same table name and same d0().
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        v6_2 aMedicamentModel = (v6_2)o;

        BaseRealm realm = proxyState.f();
        BaseRealm otherRealm = aMedicamentModel.proxyState.f();
        String path = realm.getPath();
        String otherPath = otherRealm.getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;
        if (realm.u() != otherRealm.u()) return false;
        if (!realm.e.getVersionID().equals(otherRealm.e.getVersionID())) { return false; }

        String tableName = proxyState.g().i().n();
        String otherTableName = aMedicamentModel.proxyState.g().i().n();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (proxyState.g().d0() != aMedicamentModel.proxyState.g().d0()) return false;

        return true;
    }

}
