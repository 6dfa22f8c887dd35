/*
 * Maps the MedicationTodayTimeModel model onto a table with a primary key id, a float dose, and
 * two String columns, receptionAt and status, that may hold null. Column keys come from a_2, which
 * is built from the schema that g makes once and stores in c. Accessors go through the row bound
 * in the proxy state that b() reads from the thread's object context, which d and i set with g
 * just before constructing a proxy and clear with a afterwards. d either updates the row matching
 * the object's id through j or inserts a new row through c; f copies a managed object back into a
 * plain MedicationTodayTimeModel. equals and hashCode use realm path, table name and row key, not
 * field values.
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

import me.ondoc.data.models.MedicationTodayTimeModel;

class z6_2 extends MedicationTodayTimeModel
    implements RealmObjectProxy, a7_2 {

    // Column keys of the MedicationTodayTimeModel table: e = id, f = receptionAt, g = dose, h = status.
    public static final class a_2 extends ColumnInfo {
        public long e;
        public long f;
        public long g;
        public long h;

        public a_2(OsSchemaInfo schemaInfo) {
            // The 4 matches the four keys looked up below and has to track them.
            super(4);
            // This name must equal the table name given to the builder in g, or the column lookups
            // below fail.
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.b("MedicationTodayTimeModel");
            this.e = a("id", "id", objectSchemaInfo);
            this.f = a("receptionAt", "receptionAt", objectSchemaInfo);
            this.g = a("dose", "dose", objectSchemaInfo);
            this.h = a("status", "status", objectSchemaInfo);
        }

        // Copies the column keys from one column info into another.
        @Override
        public final void b(ColumnInfo rawSrc, ColumnInfo rawDst) {
            // The casts throw ClassCastException if either argument is some other ColumnInfo.
            final a_2 src = (a_2) rawSrc;
            final a_2 dst = (a_2) rawDst;
            dst.e = src.e;
            dst.f = src.f;
            dst.g = src.g;
            dst.h = src.h;
        }
    }

    /**
     * Column keys that every accessor indexes; assigned only in b().
     */
    public a_2 a;
    /**
     * Stays null until b() runs, and each accessor dereferences it.
     */
    public ProxyState<MedicationTodayTimeModel> b;

    public z6_2() {
        b.p();
    }

    // Binds this proxy to the object context of the current thread.
    @Override
    public void b() {
        // A second call keeps the bound state rather than reading the context again.
        if (b != null) {
            return;
        }
        // Only works while d or i has set this context and not yet reset it.
        final BaseRealm.RealmObjectContext context = BaseRealm.k.get();
        a = (a_2) context.c();

        b = new ProxyState<MedicationTodayTimeModel>(this);
        b.r(context.e());
        b.s(context.f());
        b.o(context.b());
        b.q(context.d());
    }

    @Override
    public float realmGet$dose() {
        b.f().c();
        // dose is read as a float straight from column g; it has no null path, matching the last
        // schema flag in g.
        return b.g().B(a.g);
    }

    @Override
    public void realmSet$dose(float value) {
        // There are two write paths: when b.i() is true the value goes through the row's table
        // using the column key and row key (d0), and it is skipped if b.d() is false; otherwise
        // the row setter is used after b.f().c().
        if (b.i()) {
            if (!b.d()) {
                return;
            }
            final Row row = b.g();
            row.i().A(a.g, row.d0(), value, true);
            return;
        }
        b.f().c();
        b.g().b(a.g, value);
    }

    @Override
    public long realmGet$id() {
        b.f().c();
        return b.g().O(a.e);
    }

    @Override
    public void realmSet$id(long value) {
        // With b.i() true the call is ignored; in every other case it throws, so id stays fixed
        // once the row exists.
        if (b.i()) {
            // default value of the primary key field is ignored.
            return;
        }

        // Runs before the throw, so any exception it raises replaces the RealmException.
        b.f().c();
        throw new RealmException("Primary key field 'id' cannot be changed after object was created.");
    }

    @Override
    public String realmGet$receptionAt() {
        b.f().c();
        // Returns null when the column holds null, which the schema allows for this column.
        return b.g().V(a.f);
    }

    @Override
    public void realmSet$receptionAt(String value) {
        if (b.i()) {
            if (!b.d()) {
                return;
            }
            final Row row = b.g();
            // null takes its own setter (D) instead of passing null to the String setter, on both
            // paths.
            if (value == null) {
                row.i().D(a.f, row.d0(), true);
            } else {
                row.i().E(a.f, row.d0(), value, true);
            }
            return;
        }
        b.f().c();
        // Same null split on the direct path: x stores null and a stores the text.
        if (value == null) {
            b.g().x(a.f);
        } else {
            b.g().a(a.f, value);
        }
    }

    @Override
    public String realmGet$status() {
        b.f().c();
        return b.g().V(a.h);
    }

    @Override
    public void realmSet$status(String value) {
        // Same two write paths and null handling as realmSet$receptionAt, applied to column h.
        if (b.i()) {
            if (!b.d()) {
                return;
            }
            final Row row = b.g();
            if (value == null) {
                row.i().D(a.h, row.d0(), true);
            } else {
                row.i().E(a.h, row.d0(), value, true);
            }
            return;
        }
        b.f().c();
        if (value == null) {
            b.g().x(a.h);
        } else {
            b.g().a(a.h, value);
        }
    }

    @Override
    public ProxyState<?> a() {
        // d reads the owning realm from this state when it decides whether an object needs
        // copying.
        return b;
    }
    
    /**
     * Built once when the class loads and returned by h, so all callers share this instance.
     */
    public static final OsObjectSchemaInfo c = g();

    // Builds the expected schema of the MedicationTodayTimeModel table.
    private static OsObjectSchemaInfo g() {
        final OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("", "MedicationTodayTimeModel", false, 4, 0);
        // id differs from the rest in its first flag, and d looks rows up by this column through
        // columnInfo.e.
        builder.b("", "id", RealmFieldType.INTEGER, true, false, true);
        // The last flag is false only for the two String columns, which are the ones whose setters
        // accept null.
        builder.b("", "receptionAt", RealmFieldType.STRING, false, false, false);
        builder.b("", "dose", RealmFieldType.FLOAT, false, false, true);
        builder.b("", "status", RealmFieldType.STRING, false, false, false);
        return builder.d();
    }

    // Returns the expected schema of the MedicationTodayTimeModel table.
    public static OsObjectSchemaInfo h() {
        return c;
    }

    // Creates the column info for the MedicationTodayTimeModel table.
    public static a_2 e(OsSchemaInfo schemaInfo) {
        return new a_2(schemaInfo);
    }

    // Returns the managed object for the given object, updating an existing row when update is set.
    public static MedicationTodayTimeModel d(Realm realm, a_2 columnInfo, MedicationTodayTimeModel object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // A live proxy already in a realm is never copied: one from another thread is rejected,
        // and one whose realm has the same path is returned unchanged. Frozen and unmanaged
        // objects continue to the copy below.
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
        // Proxies made earlier in the same pass are reused, so an object reached twice maps to one
        // proxy.
        RealmObjectProxy cachedProxy = cache.get(object);
        if (cachedProxy != null) {
            return (MedicationTodayTimeModel) cachedProxy;
        }

        z6_2 realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.f0(MedicationTodayTimeModel.class);
            long pkColumnIndex = columnInfo.e;
            // -1 means no row has this id, and the call then falls back to inserting through c.
            long rowIndex = table.c(pkColumnIndex, object.realmGet$id());
            if (rowIndex == -1L) {
                canUpdate = false;
            } else {
                try {
                    objectContext.g(realm, table.q(rowIndex), columnInfo, false, Collections.<String> emptyList());
                    realmObject = new z6_2();
                    cache.put(object, realmObject);
                } finally {
                    // Resets the context even if construction throws, so the next proxy on this
                    // thread does not pick up this row.
                    objectContext.a();
                }
            }
        }

        // For example, update true with id 12 present gives j, which rewrites row 12; update
        // false, or id 12 absent, gives c, which adds a row.
        return (canUpdate) ? j(realm, columnInfo, realmObject, object, cache, flags) : c(realm, columnInfo, object, update, cache, flags);
    }

    // Inserts a new row with the values of the given object and returns its proxy.
    public static MedicationTodayTimeModel c(Realm realm, a_2 columnInfo, MedicationTodayTimeModel newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // Returns the proxy already made for this object instead of inserting a duplicate row.
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (MedicationTodayTimeModel) cachedRealmObject;
        }

        Table table = realm.f0(MedicationTodayTimeModel.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);

        builder.Z(columnInfo.e, newObject.realmGet$id());
        // A null receptionAt or status is passed through as is, which the nullable String columns
        // accept.
        builder.g0(columnInfo.f, newObject.realmGet$receptionAt());
        builder.W(columnInfo.g, newObject.realmGet$dose());
        builder.g0(columnInfo.h, newObject.realmGet$status());

        // builder.i0() yields the new row, which i wraps in a bound proxy that is then cached for
        // this object.
        z6_2 realmObject = i(realm, builder.i0());
        cache.put(newObject, realmObject);
        return realmObject;
    }

    // Creates a proxy bound to the given row.
    public static z6_2 i(BaseRealm realm, Row row) {
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.k.get();
        // Column info is taken from the realm's schema here, whereas d and c receive it as a
        // parameter.
        objectContext.g(realm, row, realm.p().f(MedicationTodayTimeModel.class), false, Collections.<String> emptyList());
        z6_2 proxy = new z6_2();
        // Called only after construction, so the constructor and b() can still read the row set by
        // g.
        objectContext.a();
        return proxy;
    }

    // Creates an unmanaged copy of the given object, up to maxDepth.
    public static MedicationTodayTimeModel f(MedicationTodayTimeModel realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // Gives null for a null object or for a depth above maxDepth; currentDepth equal to
        // maxDepth is still copied.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        MedicationTodayTimeModel unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new MedicationTodayTimeModel();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.a) {
                // For example, an object cached at depth 3 and met again at depth 3 or deeper is
                // returned as is; met at depth 1, it falls through, its depth becomes 1 and its
                // fields are copied again.
                return (MedicationTodayTimeModel)cachedObject.b;
            }
            unmanagedObject = (MedicationTodayTimeModel)cachedObject.b;
            cachedObject.a = currentDepth;
        }
        // Every field below is a plain value, so nothing is handed to the cache recursively.
        Realm objectRealm = (Realm) ((RealmObjectProxy) realmObject).a().f();

        // Deep copy of id
        unmanagedObject.realmSet$id(realmObject.realmGet$id());

        // Deep copy of receptionAt
        unmanagedObject.realmSet$receptionAt(realmObject.realmGet$receptionAt());

        // Deep copy of dose
        unmanagedObject.realmSet$dose(realmObject.realmGet$dose());

        // Deep copy of status
        unmanagedObject.realmSet$status(realmObject.realmGet$status());

        return unmanagedObject;
    }

    // Writes the values of newObject into the existing row of realmObject and returns realmObject.
    public static MedicationTodayTimeModel j(Realm realm, a_2 columnInfo, MedicationTodayTimeModel realmObject, MedicationTodayTimeModel newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        Table table = realm.f0(MedicationTodayTimeModel.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);
        
        // Every column is set from newObject, so null Strings and default values replace what was
        // stored.
        builder.Z(columnInfo.e, newObject.realmGet$id());
        builder.g0(columnInfo.f, newObject.realmGet$receptionAt());
        builder.W(columnInfo.g, newObject.realmGet$dose());
        builder.g0(columnInfo.h, newObject.realmGet$status());
    
        // Writes the collected values to the row, and the bound proxy realmObject is returned
        // unchanged.
        builder.j0();
        return realmObject;
    }

    @Override
    public String toString() {
        // An invalid object prints a fixed text instead of reading its columns.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("MedicationTodayTimeModel = proxy[");
        stringBuilder.append("{id:");
        stringBuilder.append(realmGet$id());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{receptionAt:");
        // A null String prints as the word null, so a missing value and the text "null" look the
        // same.
        stringBuilder.append(realmGet$receptionAt() != null ? realmGet$receptionAt() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{dose:");
        stringBuilder.append(realmGet$dose());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{status:");
        stringBuilder.append(realmGet$status() != null ? realmGet$status() : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public int hashCode() {
        // Two proxies of one row get the same hash whatever their field values.
        String realmName = b.f().getPath();
        String tableName = b.g().i().n();
        long rowIndex = b.g().d0();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit row key into an int by XOR-ing its halves; a key below 2^32, such as 9,
        // just adds 9.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    @SuppressWarnings("ArrayToString")
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        z6_2 aMedicationTodayTimeModel = (z6_2) o;

        BaseRealm realm = b.f();
        BaseRealm otherRealm = aMedicationTodayTimeModel.b.f();
        String path = realm.getPath();
        String otherPath = otherRealm.getPath();
        // Null-tolerant comparison: two null paths count as equal.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;
        // Also requires equal u() and an equal version ID of e, so the same row at two different
        // versions compares unequal.
        if (realm.u() != otherRealm.u()) return false;

        if (!realm.e.getVersionID().equals(otherRealm.e.getVersionID())) return false;

        String tableName = b.g().i().n();
        String otherTableName = aMedicationTodayTimeModel.b.g().i().n();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Ends on the row key, the same key hashCode uses, so equal proxies always hash alike.
        return b.g().d0() == aMedicationTodayTimeModel.b.g().d0();
    }

}
