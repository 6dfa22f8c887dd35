/*
 * Wraps a SubwayModel around a database row whose integer id setter rejects changes and whose name
 * may never be null. a_2 maps the two field names to column values, b() fills the state holder b
 * from a shared context, and the accessors go through b and a. The static helpers d(), c(), j()
 * and f() insert, overwrite and detach copies by the same rules as j8_2. There are no links to
 * follow, so the cache only maps a repeated object to a single copy.
 */
package io.realm;

import io.realm.exceptions.RealmException;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.Table;
import io.realm.internal.objectstore.OsObjectBuilder;

import java.util.Collections;
import java.util.Map;
import java.util.Set;

import me.ondoc.data.models.SubwayModel;

/**
 * Managed proxy of {@link SubwayModel} that reads and writes its fields through a Realm row.
 */
public class j9_2 extends SubwayModel
        implements io.realm.internal.p_2, k9_2 {

    /**
     * Resolves "id" and "name" against the "SubwayModel" schema into e and f; super(2) and the 2
     * in g() must match the number of fields.
     */
    public static final class a_2 extends io.realm.internal.c_2 {
        public long e;
        public long f;

        public a_2(OsSchemaInfo schemaInfo) {
            super(2);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.b("SubwayModel");
            this.e = a("id", "id", objectSchemaInfo);
            this.f = a("name", "name", objectSchemaInfo);
        }

        @Override
        public final void b(io.realm.internal.c_2 rawSrc, io.realm.internal.c_2 rawDst) {
            final a_2 src = (a_2) rawSrc;
            final a_2 dst = (a_2) rawDst;
            dst.e = src.e;
            dst.f = src.f;
        }
    }

    public static final OsObjectSchemaInfo c = g();
    public a_2 a;
    public s0_2<SubwayModel> b;

    public j9_2() {
        b.p();
    }

    @Override
    public void b() {
        if (b != null) {
            return;
        }

        // This code is called from context where the current Realm is already known. So simply
        // copies the state from the Context instead of having to figure out the Realm again.
        final io.realm.a_2.b_2 context = io.realm.a_2.k.get();
        a = (a_2) context.c();

        b = new s0_2<SubwayModel>(this);
        b.r(context.e());
        b.s(context.f());
        b.o(context.b());
        b.q(context.d());
    }

    @Override
    @SuppressWarnings("cast")
    public long realmGet$id() {
        b.f().c();
        return (long) b.g().O(a.e);
    }

    @Override
    public void realmSet$id(long value) {
        // Under b.i() the call is ignored; otherwise it always throws after b.f().c(), so id is
        // written only by the builders in c() and j().
        if (b.i()) {
            // while under construction the primary key is left unchanged
            return;
        }
        b.f().c();
        throw new RealmException("Primary key field 'id' cannot be changed after object was created.");
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$name() {
        b.f().c();
        return (java.lang.String) b.g().V(a.f);
    }

    @Override
    public void realmSet$name(String value) {
        // Null is rejected in both branches before any write. The b.i() branch does nothing unless
        // b.d() is true and writes through the table's E(...) call, while the other branch uses
        // the row's a(...) call.
        if (b.i()) {
            if (!b.d()) {
                return;
            }
            final io.realm.internal.r_2 row = b.g();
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

    @Override
    public s0_2<?> a() {
        return b;
    }

    private static OsObjectSchemaInfo g() {
        // The 2 passed here matches the two properties added below; id and name differ in type and
        // in the first boolean flag.
        OsObjectSchemaInfo.b_2 builder = new OsObjectSchemaInfo.b_2("", "SubwayModel", false, 2, 0);
        builder.b("", "id", RealmFieldType.INTEGER, true, false, true);
        builder.b("", "name", RealmFieldType.STRING, false, false, true);
        return builder.d();
    }

    public static OsObjectSchemaInfo h() {
        return c;
    }

    public static a_2 e(OsSchemaInfo schemaInfo) {
        return new a_2(schemaInfo);
    }

    public static j9_2 i(io.realm.a_2 realm, io.realm.internal.r_2 row) {
        // The context is filled before the constructor runs, because b() reads from it;
        // objectContext.a() follows once the proxy is built.
        final io.realm.a_2.b_2 objectContext = io.realm.a_2.k.get();
        objectContext.g(realm, row, realm.p().f(SubwayModel.class), false, Collections.emptyList());
        j9_2 proxy = new j9_2();
        objectContext.a();
        return proxy;
    }

    public static SubwayModel d(v0_2 realm, a_2 columnInfo, SubwayModel object, boolean update, Map<j1_2, io.realm.internal.p_2> cache, Set<z_2> flags) {
        // A non-frozen proxy whose realm's b differs from the target's b is rejected, and one from
        // a Realm with the same path is returned as is.
        if (object instanceof io.realm.internal.p_2 && !m1_2.isFrozen(object)) {
            io.realm.internal.p_2 proxy = (io.realm.internal.p_2) object;
            if (proxy.a().f() != null) {
                final io.realm.a_2 otherRealm = proxy.a().f();
                if (otherRealm.b != realm.b) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        final io.realm.a_2.b_2 objectContext = io.realm.a_2.k.get();
        // An object already copied in this operation returns its earlier copy.
        io.realm.internal.p_2 cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (SubwayModel) cachedRealmObject;
        }

        j9_2 realmObject = null;
        boolean canUpdate;
        if (update) {
            Table table = realm.f0(SubwayModel.class);
            // With update set, a row with the same id is looked up, and -1 means none exists.
            // Example: update true and id 12 absent give -1, so the call inserts through c().
            long objectKey = table.c(columnInfo.e, object.realmGet$id());
            if (objectKey == -1L) {
                canUpdate = false;
            } else {
                try {
                    // The proxy over the found row is built and cached, and objectContext.a() runs
                    // in the finally block even if construction fails.
                    objectContext.g(realm, table.q(objectKey), columnInfo, false, Collections.emptyList());
                    realmObject = new j9_2();
                    cache.put(object, realmObject);
                } finally {
                    objectContext.a();
                }
                canUpdate = update;
            }
        } else {
            canUpdate = update;
        }

        return canUpdate ? j(realm, columnInfo, realmObject, object, cache, flags) : c(realm, columnInfo, object, update, cache, flags);
    }

    public static SubwayModel c(v0_2 realm, a_2 columnInfo, SubwayModel newObject, boolean update, Map<j1_2, io.realm.internal.p_2> cache, Set<z_2> flags) {
        io.realm.internal.p_2 cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (SubwayModel) cachedRealmObject;
        }

        Table table = realm.f0(SubwayModel.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);

        // id and name are the only fields, so the row is complete once i0() builds it and nothing
        // is recursed into; the copy is cached for later lookups in the same operation.
        builder.Z(columnInfo.e, newObject.realmGet$id());
        builder.g0(columnInfo.f, newObject.realmGet$name());

        j9_2 managedCopy = i(realm, builder.i0());
        cache.put(newObject, managedCopy);
        return managedCopy;
    }

    public static SubwayModel f(SubwayModel realmObject, int currentDepth, int maxDepth, Map<j1_2, io.realm.internal.p_2.a_2<j1_2>> cache) {
        // Returns null past maxDepth or for a null input, and an object seen again at the same or
        // a greater depth returns its existing copy.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        io.realm.internal.p_2.a_2<j1_2> cachedObject = cache.get(realmObject);
        SubwayModel unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new SubwayModel();
            cache.put(realmObject, new io.realm.internal.p_2.a_2<j1_2>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recursion which caused a circular reference.
            if (currentDepth >= cachedObject.a) {
                return (SubwayModel) cachedObject.b;
            }
            // Met again at a shallower depth, the cached copy is refilled and its depth lowered;
            // with no links this only re-copies id and name.
            unmanagedObject = (SubwayModel) cachedObject.b; // Reuse cached object.
            cachedObject.a = currentDepth;
        }
        v0_2 realm = (v0_2) ((io.realm.internal.p_2) realmObject).a().f();
        unmanagedObject.realmSet$id(realmObject.realmGet$id());
        unmanagedObject.realmSet$name(realmObject.realmGet$name());
        return unmanagedObject;
    }

    public static SubwayModel j(v0_2 realm, a_2 columnInfo, SubwayModel realmObject, SubwayModel newObject, Map<j1_2, io.realm.internal.p_2> cache, Set<z_2> flags) {
        // Overwrites the row behind realmObject by writing both fields into one builder and
        // calling j0(); the proxy passed in is returned.
        Table table = realm.f0(SubwayModel.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);

        builder.Z(columnInfo.e, newObject.realmGet$id());
        builder.g0(columnInfo.f, newObject.realmGet$name());

        builder.j0();
        return realmObject;
    }

    @SuppressWarnings("cast")
    @Override
    public String toString() {
        // Example: id 3 and name "Central" give "SubwayModel = proxy[{id:3},{name:Central}]".
        if (!m1_2.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("SubwayModel = proxy[");
        stringBuilder.append("{id:");
        stringBuilder.append(realmGet$id());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{name:");
        stringBuilder.append(realmGet$name());
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public int hashCode() {
        // Hashes path, table name and d0() in the same form as j8_2; the key's upper and lower 32
        // bits are XORed, so a key of 5 contributes 5.
        String realmName = b.f().getPath();
        String tableName = b.g().i().n();
        long rowIndex = b.g().d0();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        // Equal only to another j9_2 with matching path, u(), getVersionID(), table name and d0();
        // every hashCode input is among these, so equal objects share a hash.
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        j9_2 aSubwayModel = (j9_2) o;

        final io.realm.a_2 otherRealm = aSubwayModel.b.f();
        final String otherRealmPath = otherRealm.getPath();
        final String realmPath = b.f().getPath();
        if (realmPath != null ? !realmPath.equals(otherRealmPath) : otherRealmPath != null) return false;
        if (b.f().u() != otherRealm.u()) return false;
        if (!b.f().e.getVersionID().equals(otherRealm.e.getVersionID())) return false;

        String tableName = b.g().i().n();
        String otherTableName = aSubwayModel.b.g().i().n();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (b.g().d0() != aSubwayModel.b.g().d0()) return false;

        return true;
    }

}
