/*
 * Connects DirectionModel to a stored table holding an integer id and two string properties, name
 * and alias, which the setters never let be null. A schema for those three properties is built
 * once at class load, and a_2 keeps one value per property for a given schema; the accessors use
 * these values to pick a column. Static d, c and j copy a plain object into a Realm, as a new row
 * or by overwriting the row with the same id, and f copies a stored object back into a plain
 * DirectionModel. Each proxy works through the ProxyState in b, which b() fills from the object
 * BaseRealm.k.get() returns.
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

import me.ondoc.data.models.DirectionModel;

/**
 * The static copy methods cast both plain DirectionModel instances and proxies to q4_2 to reach
 * the realmGet$/realmSet$ accessors, so one code path reads either kind.
 */
public class p4_2 extends DirectionModel
        implements RealmObjectProxy, q4_2 {

    /**
     * Holds one long per DirectionModel property: e for id, f for name, g for alias; accessors and
     * builders pass these to pick the property.
     */
    public static final class a_2 extends ColumnInfo {
        public long e;
        public long f;
        public long g;

        /**
         * super(3) matches the three lookups below; each field takes the value a(...) returns for
         * its property name in the DirectionModel entry of the schema.
         */
        public a_2(OsSchemaInfo schemaInfo) {
            super(3);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.b("DirectionModel");
            this.e = a("id", "id", objectSchemaInfo);
            this.f = a("name", "name", objectSchemaInfo);
            this.g = a("alias", "alias", objectSchemaInfo);
        }

        /**
         * Copies all three values from one a_2 to another; both arguments must be a_2, or the
         * casts throw ClassCastException.
         */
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
     * Built once when the class loads; h() hands out this same instance.
     */
    public static final OsObjectSchemaInfo c = g();

    /**
     * Column values for this instance, taken from the shared context in b().
     */
    public a_2 a;
    /**
     * Every accessor, toString, equals and hashCode goes through this state, so it must be set
     * before any of them runs.
     */
    public ProxyState<DirectionModel> b;

    public p4_2() {
        b.p();
    }

    /**
     * The early return keeps a second call from replacing state that is already set.
     */
    @Override
    public void b() {
        if (this.b != null) {
            return;
        }
        final BaseRealm.RealmObjectContext context = BaseRealm.k.get();
        this.a = (a_2) context.c();
        this.b = new ProxyState<DirectionModel>(this);
        b.r(context.e());
        b.s(context.f());
        b.o(context.b());
        b.q(context.d());
    }

    /**
     * Reads the id at column a.e of the row from b.g(), after the b.f().c() call that every getter
     * and setter here makes first.
     */
    @SuppressWarnings("cast")
    public long realmGet$id() {
        b.f().c();
        return (long) b.g().O(a.e);
    }

    /**
     * When b.i() is true the call returns and nothing is written; otherwise it always throws, so
     * this setter never changes a stored id.
     */
    public void realmSet$id(long value) {
        if (b.i()) {
            // Primary Key
            return;
        }
        b.f().c();
        throw new RealmException("Primary key field 'id' cannot be changed after object was created.");
    }

    @SuppressWarnings("cast")
    public String realmGet$name() {
        b.f().c();
        return (java.lang.String) b.g().V(a.f);
    }

    /**
     * Takes one of two routes chosen by b.i(); on both, a null value throws
     * IllegalArgumentException before anything is written.
     */
    public void realmSet$name(String value) {
        if (b.i()) {
            // When b.d() is false the value is dropped without an error.
            if (!b.d()) {
                return;
            }
            Row row = b.g();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'name' to null.");
            }
            // Writes through the row's table, passing the row's d0() value to find it, rather than
            // calling a write on the row.
            row.i().E(a.f, row.d0(), value, true);
            return;
        }
        // The other route writes straight on the row from b.g() at column a.f.
        b.f().c();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'name' to null.");
        }
        b.g().a(a.f, value);
    }

    @SuppressWarnings("cast")
    public String realmGet$alias() {
        b.f().c();
        return (java.lang.String) b.g().V(a.g);
    }

    /**
     * Same two routes and null rule as realmSet$name, applied to column a.g.
     */
    public void realmSet$alias(String value) {
        if (b.i()) {
            if (!b.d()) {
                return;
            }
            Row row = b.g();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'alias' to null.");
            }
            row.i().E(a.g, row.d0(), value, true);
            return;
        }
        b.f().c();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'alias' to null.");
        }
        b.g().a(a.g, value);
    }

    private static OsObjectSchemaInfo g() {
        // The count 3 agrees with the three properties added below and with super(3) in a_2.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("", "DirectionModel", false, 3, 0);
        // id is the only property added with the first flag true; name and alias pass false there.
        builder.b("", "id", RealmFieldType.INTEGER, true, false, true);
        builder.b("", "name", RealmFieldType.STRING, false, false, true);
        builder.b("", "alias", RealmFieldType.STRING, false, false, true);
        return builder.d();
    }

    public static OsObjectSchemaInfo h() {
        return c;
    }

    /**
     * Creates fresh column values bound to the given schema on each call.
     */
    public static a_2 e(OsSchemaInfo schemaInfo) {
        return new a_2(schemaInfo);
    }

    /**
     * Copies object into realm. Returns object itself when it is a non-frozen proxy of a Realm
     * with the same path, a cached copy when one exists, the matching row overwritten by j when
     * update is set and a row with the same id exists, and otherwise a new row from c.
     */
    public static DirectionModel d(Realm realm, a_2 columnInfo, DirectionModel object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.a().f() != null) {
                BaseRealm otherRealm = proxy.a().f();
                // A proxy whose Realm differs from realm in field b throws
                // IllegalArgumentException instead of being copied.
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
        // The cache maps each source to the copy made during the current operation, so a source
        // reached twice yields one copy.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (DirectionModel) cachedRealmObject;
        }

        DirectionModel realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.f0(DirectionModel.class);
            long pkColumnIndex = columnInfo.e;
            // A result of -1 means no row holds this id, and the method then inserts as if update
            // were false.
            long rowIndex = table.c(pkColumnIndex, ((q4_2) object).realmGet$id());
            if (rowIndex == -1L) {
                canUpdate = false;
            } else {
                // The proxy over the found row is constructed between objectContext.g(...) and
                // objectContext.a(); finally runs a() even if the constructor throws.
                try {
                    objectContext.g(realm, table.q(rowIndex), columnInfo, false, Collections.<String> emptyList());
                    realmObject = new p4_2();
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.a();
                }
            }
        }

        // Example: update true with id 7 already stored sends the object to j, which overwrites
        // that row; update false, or no row with id 7, sends it to c for a new row.
        return (canUpdate) ? j(realm, columnInfo, realmObject, object, cache, flags) : c(realm, columnInfo, object, update, cache, flags);
    }

    /**
     * Reads newObject's three values through q4_2 into an OsObjectBuilder, makes a proxy from the
     * builder's i0() result with i(), and caches that proxy under newObject.
     */
    public static DirectionModel c(Realm realm, a_2 columnInfo, DirectionModel newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (DirectionModel) cachedRealmObject;
        }

        OsObjectBuilder builder = new OsObjectBuilder(realm.f0(DirectionModel.class), flags);

        // Add all non-"object reference" fields
        builder.Z(columnInfo.e, ((q4_2) newObject).realmGet$id());
        builder.g0(columnInfo.f, ((q4_2) newObject).realmGet$name());
        builder.g0(columnInfo.g, ((q4_2) newObject).realmGet$alias());

        p4_2 realmObject = i(realm, builder.i0());
        cache.put(newObject, realmObject);
        return realmObject;
    }

    /**
     * Writes newObject's three values and returns the realmObject it was given, not a new proxy;
     * the id written is the one d used to find the row.
     */
    public static DirectionModel j(Realm realm, a_2 columnInfo, DirectionModel realmObject, DirectionModel newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // Add all non-"object reference" fields
        OsObjectBuilder builder = new OsObjectBuilder(realm.f0(DirectionModel.class), flags);
        builder.Z(columnInfo.e, ((q4_2) newObject).realmGet$id());
        builder.g0(columnInfo.f, ((q4_2) newObject).realmGet$name());
        builder.g0(columnInfo.g, ((q4_2) newObject).realmGet$alias());
        // Calls j0() on the builder, not i0(), and makes no proxy from it.
        builder.j0();
        return realmObject;
    }

    /**
     * Makes a plain DirectionModel copy; returns null when realmObject is null or currentDepth
     * exceeds maxDepth, e.g. depth 3 with maxDepth 2.
     */
    public static DirectionModel f(DirectionModel realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        DirectionModel unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new DirectionModel();
            // On a first visit the copy is recorded with its depth before its fields are filled.
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.a) {
                return (DirectionModel) cachedObject.b;
            }
            // Example: cached at depth 2 and met now at depth 1, the same copy is reused, its
            // depth lowered to 1 and its fields copied again; met at depth 2 or 3, it is returned
            // as is.
            unmanagedObject = (DirectionModel) cachedObject.b;
            cachedObject.a = currentDepth;
        }
        // Standard RealmObject field from self
        q4_2 unmanagedCopy = (q4_2) unmanagedObject;
        q4_2 realmSource = (q4_2) realmObject;
        Realm objectRealm = (Realm) ((RealmObjectProxy) realmObject).a().f();
        // Values are read through the source's getters and written through the copy's setters,
        // both reached through q4_2.
        unmanagedCopy.realmSet$id(realmSource.realmGet$id());
        unmanagedCopy.realmSet$name(realmSource.realmGet$name());
        unmanagedCopy.realmSet$alias(realmSource.realmGet$alias());

        return unmanagedObject;
    }

    /**
     * Sets up the shared context object with baseRealm, row and the column values from
     * baseRealm.p().f(...), constructs the proxy, then calls objectContext.a().
     */
    public static p4_2 i(BaseRealm baseRealm, Row row) {
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.k.get();
        objectContext.g(baseRealm, row, baseRealm.p().f(DirectionModel.class), false, Collections.<String>emptyList());
        p4_2 realmObjectCopy = new p4_2();
        objectContext.a();
        return realmObjectCopy;
    }

    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        // Returns "Invalid object" without reading fields; otherwise gives e.g. DirectionModel =
        // proxy[{id:7},{name:x},{alias:y}].
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("DirectionModel = proxy[");
        stringBuilder.append("{id:");
        stringBuilder.append(realmGet$id());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{name:");
        stringBuilder.append(realmGet$name());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{alias:");
        stringBuilder.append(realmGet$alias());
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public ProxyState<?> a() {
        return b;
    }

    /**
     * Combines Realm path, table name and row d0() value by the 17/31 scheme; equals checks all
     * three and more, so equal proxies hash alike.
     */
    @Override
    public int hashCode() {
        String realmName = b.f().getPath();
        String tableName = b.g().i().n();
        long rowIndex = b.g().d0();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the long into an int: 4294967297 gives 4294967297 ^ 1 = 4294967296, whose low 32
        // bits, and so this term, are 0.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Equal only for the same class, Realm path, u() result, version ID, table name and row d0()
     * value; stored field values are not compared.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        io.realm.p4_2 aDirectionModel = (io.realm.p4_2)o;

        String path = b.f().getPath();
        String otherPath = aDirectionModel.b.f().getPath();
        // Compared null-safely: two null paths count as equal.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;
        if (b.f().u() != aDirectionModel.b.f().u()) return false;
        if (!b.f().e.getVersionID().equals(aDirectionModel.b.f().e.getVersionID())) return false;

        String tableName = b.g().i().n();
        String otherTableName = aDirectionModel.b.g().i().n();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (b.g().d0() != aDirectionModel.b.g().d0()) return false;

        return true;
    }
}
