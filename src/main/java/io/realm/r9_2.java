/*
 * Connects ToothModel objects to rows of a table with eight columns: four longs (id, number,
 * parentId, creationTime) and four strings, of which type and state reject null. The nested a_2
 * resolves the column keys from the schema. The proxy's getters and setters use those keys against
 * the Row held in state b, which b() fills from BaseRealm.k.get(). d() returns an object already
 * in the same realm unchanged and otherwise hands it to c(), which inserts a new row with
 * OsObjectBuilder and wraps it through i(); no existing row is ever looked up. f() goes the other
 * way, making a detached ToothModel with depth-limited caching, while equals and hashCode identify
 * a proxy by realm path, table name and row value.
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

import me.ondoc.data.models.ToothModel;

/**
 * Realm proxy for {@link ToothModel}: reads and writes the model's fields through its managed row.
 */
public class r9_2 extends ToothModel
        implements RealmObjectProxy, s9_2 {

    /** Column keys of the ToothModel table. */
    public static final class a_2 extends ColumnInfo {
        // id column
        public long e;
        // number column
        public long f;
        // parentId column
        public long g;
        // type column
        public long h;
        // state column
        public long i;
        // beforeTreatment column
        public long j;
        // afterTreatment column
        public long k;
        // creationTime column
        public long l;

        /**
         * Resolves the eight column keys by name in the ToothModel schema; the 8 passed to super
         * matches the eight a(...) calls, so both must change together.
         */
        public a_2(OsSchemaInfo schemaInfo) {
            super(8);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.b("ToothModel");
            this.e = a("id", "id", objectSchemaInfo);
            this.f = a("number", "number", objectSchemaInfo);
            this.g = a("parentId", "parentId", objectSchemaInfo);
            this.h = a("type", "type", objectSchemaInfo);
            this.i = a("state", "state", objectSchemaInfo);
            this.j = a("beforeTreatment", "beforeTreatment", objectSchemaInfo);
            this.k = a("afterTreatment", "afterTreatment", objectSchemaInfo);
            this.l = a("creationTime", "creationTime", objectSchemaInfo);
        }

        // Copies the column keys from one column info to another
        @Override
        public final void b(ColumnInfo rawSrc, ColumnInfo rawDst) {
            // These casts throw ClassCastException for any ColumnInfo that is not this a_2, before
            // dst is touched.
            final a_2 src = (a_2) rawSrc;
            final a_2 dst = (a_2) rawDst;
            dst.e = src.e;
            dst.f = src.f;
            dst.g = src.g;
            dst.h = src.h;
            dst.i = src.i;
            dst.j = src.j;
            dst.k = src.k;
            dst.l = src.l;
        }
    }

    /**
     * Column keys for this proxy, set in b() from the context; each accessor takes its key from
     * here.
     */
    public a_2 a;
    /**
     * Null until b() runs; b() uses that null to decide whether setup is still needed.
     */
    public ProxyState<ToothModel> b;

    public r9_2() {
        b.p();
    }

    // Takes the realm, row and column info from the current object context
    @Override
    public void b() {
        // Returns at once on later calls, so the state built from the first context stays in
        // effect.
        if (this.b != null) {
            return;
        }
        final BaseRealm.RealmObjectContext context = BaseRealm.k.get();
        // The cast requires the context to hold ToothModel column info, which i() and d() put
        // there before a proxy is constructed.
        this.a = (a_2) context.c();

        this.b = new ProxyState<ToothModel>(this);
        b.r(context.e());
        b.s(context.f());
        b.o(context.b());
        b.q(context.d());
    }

    @Override
    public long realmGet$id() {
        b.f().c();
        // The integer from O is cast to long; unlike a keyed table, id here is an ordinary
        // writable column.
        return (long) b.g().O(a.e);
    }

    @Override
    public void realmSet$id(long value) {
        // Under b.i(), id is written through the table with C and the row's d0() value, unless
        // b.d() is false, in which case nothing changes.
        if (b.i()) {
            if (!b.d()) {
                return;
            }
            Row row = b.g();
            row.i().C(a.e, row.d0(), value, true);
            return;
        }

        // Outside the b.i() branch, the long goes straight to the row with q after b.f().c().
        b.f().c();
        b.g().q(a.e, value);
    }

    @Override
    public long realmGet$number() {
        b.f().c();
        return (long) b.g().O(a.f);
    }

    @Override
    public void realmSet$number(long value) {
        // Same shape as the id setter: C on the table under b.i(), and q on the row otherwise; a
        // primitive long means null cannot arrive here.
        if (b.i()) {
            if (!b.d()) {
                return;
            }
            Row row = b.g();
            row.i().C(a.f, row.d0(), value, true);
            return;
        }

        b.f().c();
        b.g().q(a.f, value);
    }

    @Override
    public long realmGet$parentId() {
        b.f().c();
        return (long) b.g().O(a.g);
    }

    @Override
    public void realmSet$parentId(long value) {
        // parentId is stored as a plain long; nothing here checks it against another row.
        if (b.i()) {
            if (!b.d()) {
                return;
            }
            Row row = b.g();
            row.i().C(a.g, row.d0(), value, true);
            return;
        }

        b.f().c();
        b.g().q(a.g, value);
    }

    @Override
    public String realmGet$type() {
        b.f().c();
        // Cast to String; type is declared with the last flag true in g(), and its setter refuses
        // null.
        return (java.lang.String) b.g().V(a.h);
    }

    @Override
    public void realmSet$type(String value) {
        // Under b.i(), a false b.d() ends the call before the null check, so a null is ignored
        // rather than rejected in that case; once b.d() passes, null throws
        // IllegalArgumentException before E runs.
        if (b.i()) {
            if (!b.d()) {
                return;
            }
            Row row = b.g();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'type' to null.");
            }
            row.i().E(a.h, row.d0(), value, true);
            return;
        }

        b.f().c();
        // On the direct path null is rejected before a(...) is called, so this setter never clears
        // the column.
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'type' to null.");
        }
        b.g().a(a.h, value);
    }

    @Override
    public String realmGet$state() {
        b.f().c();
        return (java.lang.String) b.g().V(a.i);
    }

    @Override
    public void realmSet$state(String value) {
        // Same rule as type: under b.i() the null check comes after the b.d() check, and on both
        // paths it comes before the write.
        if (b.i()) {
            if (!b.d()) {
                return;
            }
            Row row = b.g();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'state' to null.");
            }
            row.i().E(a.i, row.d0(), value, true);
            return;
        }

        b.f().c();
        // state cannot be cleared here; a null throws IllegalArgumentException and nothing is
        // written.
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'state' to null.");
        }
        b.g().a(a.i, value);
    }

    @Override
    public String realmGet$beforeTreatment() {
        b.f().c();
        return (java.lang.String) b.g().V(a.j);
    }

    @Override
    public void realmSet$beforeTreatment(String value) {
        // beforeTreatment accepts null on both paths: under b.i() D stores it, and otherwise x
        // clears the column.
        if (b.i()) {
            if (!b.d()) {
                return;
            }
            Row row = b.g();
            if (value == null) {
                row.i().D(a.j, row.d0(), true);
            } else {
                row.i().E(a.j, row.d0(), value, true);
            }
            return;
        }

        b.f().c();
        // The early return keeps a(...) from ever receiving null.
        if (value == null) {
            b.g().x(a.j);
            return;
        }
        b.g().a(a.j, value);
    }

    @Override
    public String realmGet$afterTreatment() {
        b.f().c();
        return (java.lang.String) b.g().V(a.k);
    }

    @Override
    public void realmSet$afterTreatment(String value) {
        // Same handling as beforeTreatment, applied to column key a.k.
        if (b.i()) {
            if (!b.d()) {
                return;
            }
            Row row = b.g();
            if (value == null) {
                row.i().D(a.k, row.d0(), true);
            } else {
                row.i().E(a.k, row.d0(), value, true);
            }
            return;
        }

        b.f().c();
        if (value == null) {
            b.g().x(a.k);
            return;
        }
        b.g().a(a.k, value);
    }

    @Override
    public long realmGet$creationTime() {
        b.f().c();
        return (long) b.g().O(a.l);
    }

    @Override
    public void realmSet$creationTime(long value) {
        // creationTime is a plain long column written like number; the value is stored as passed,
        // with no conversion here.
        if (b.i()) {
            if (!b.d()) {
                return;
            }
            Row row = b.g();
            row.i().C(a.l, row.d0(), value, true);
            return;
        }

        b.f().c();
        b.g().q(a.l, value);
    }

    // Returns the schema of the ToothModel table
    public static OsObjectSchemaInfo h() {
        // Hands back the schema c, which g() builds once.
        return c;
    }

    @Override
    public ProxyState<?> a() {
        // Exposes the state so that d() and f() can reach an object's realm through a().f().
        return (ProxyState<?>) b;
    }

    private static OsObjectSchemaInfo g() {
        // The 8 matches the eight properties below. The longs, type and state carry the last flag
        // true, while beforeTreatment and afterTreatment, whose setters accept null, carry false.
        // id's first flag is false here, and d() never looks rows up by id.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("", "ToothModel", false, 8, 0);
        builder.b("", "id", RealmFieldType.INTEGER, false, false, true);
        builder.b("", "number", RealmFieldType.INTEGER, false, false, true);
        builder.b("", "parentId", RealmFieldType.INTEGER, false, false, true);
        builder.b("", "type", RealmFieldType.STRING, false, false, true);
        builder.b("", "state", RealmFieldType.STRING, false, false, true);
        builder.b("", "beforeTreatment", RealmFieldType.STRING, false, false, false);
        builder.b("", "afterTreatment", RealmFieldType.STRING, false, false, false);
        builder.b("", "creationTime", RealmFieldType.INTEGER, false, false, true);
        return builder.d();
    }

    /**
     * Built once when the class is initialised, before any call to h().
     */
    public static final OsObjectSchemaInfo c = g();

    public static a_2 e(OsSchemaInfo schemaInfo) {
        // Creates a new a_2 on every call.
        return new a_2(schemaInfo);
    }

    // Makes an unmanaged copy of the object, or returns null past the maximum depth
    public static ToothModel f(ToothModel realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // A null source, or a depth past maxDepth, yields no copy; with maxDepth 0, depth 1 gives
        // null.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        ToothModel unmanagedObject;
        if (cachedObject == null) {
            // Create unmanaged copy of new object and fill it
            unmanagedObject = new ToothModel();
            // Cached before filling, so a repeat lookup of the same source in this walk reuses
            // this copy.
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // A copy made at the same or a smaller depth can be returned as it is
            if (currentDepth >= cachedObject.a) {
                return (ToothModel) cachedObject.b;
            }
            unmanagedObject = (ToothModel) cachedObject.b;
            cachedObject.a = currentDepth; // Remember the smaller depth.
        }
        Realm realm = (Realm) ((RealmObjectProxy) realmObject).a().f();
        ToothModel unmanagedCopy = unmanagedObject;
        // All eight values are copied field by field from the managed source; the target is a
        // plain ToothModel, so its own setters run, not this proxy's.
        unmanagedCopy.realmSet$id(realmObject.realmGet$id());
        unmanagedCopy.realmSet$number(realmObject.realmGet$number());
        unmanagedCopy.realmSet$parentId(realmObject.realmGet$parentId());
        unmanagedCopy.realmSet$type(realmObject.realmGet$type());
        unmanagedCopy.realmSet$state(realmObject.realmGet$state());
        unmanagedCopy.realmSet$beforeTreatment(realmObject.realmGet$beforeTreatment());
        unmanagedCopy.realmSet$afterTreatment(realmObject.realmGet$afterTreatment());
        unmanagedCopy.realmSet$creationTime(realmObject.realmGet$creationTime());
        return unmanagedObject;
    }

    // Copies the object into the realm; the table has no primary key, so a new row is always created
    public static ToothModel d(Realm realm, a_2 columnInfo, ToothModel object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // A non-frozen proxy that belongs to a realm is either rejected (different b) or returned
        // unchanged (same path); anything else gets copied.
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy proxy = ((RealmObjectProxy) object);
            ProxyState<?> realmGet$proxyState = proxy.a();
            if (realmGet$proxyState.f() != null) {
                BaseRealm otherRealm = ((BaseRealm) realmGet$proxyState.f());
                if (otherRealm.b != realm.b) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other" + " threads cannot be copied into this Realm instance.");
                }
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.k.get();
        // A source copied earlier in the same chain returns the earlier proxy, so it is not
        // inserted twice.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (ToothModel) cachedRealmObject;
        }
        // c() never reads update, so every path past the checks inserts a new row; the same model
        // passed to d() twice with fresh caches ends up as two rows.
        return c(realm, columnInfo, object, update, cache, flags);
    }

    // Creates a new row from the object's fields
    public static ToothModel c(Realm realm, a_2 columnInfo, ToothModel newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // Repeats the cache check for callers that reach c() directly.
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (ToothModel) cachedRealmObject;
        }
        Table table = realm.f0(ToothModel.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);
        // Each value is paired with its column key: Z for the four longs and g0 for the four
        // strings.
        builder.Z(columnInfo.e, newObject.realmGet$id());
        builder.Z(columnInfo.f, newObject.realmGet$number());
        builder.Z(columnInfo.g, newObject.realmGet$parentId());
        builder.g0(columnInfo.h, newObject.realmGet$type());
        builder.g0(columnInfo.i, newObject.realmGet$state());
        builder.g0(columnInfo.j, newObject.realmGet$beforeTreatment());
        builder.g0(columnInfo.k, newObject.realmGet$afterTreatment());
        builder.Z(columnInfo.l, newObject.realmGet$creationTime());
        // i0() produces the new row; i() wraps it, and the cache entry maps newObject to that
        // wrapper for later lookups.
        r9_2 realmObjectCopy = i(realm, builder.i0());
        cache.put(newObject, (RealmObjectProxy) realmObjectCopy);
        return realmObjectCopy;
    }

    // Creates a proxy bound to the given row
    public static r9_2 i(BaseRealm realm, Row unmanagedRow) {
        final BaseRealm.RealmObjectContext context = BaseRealm.k.get();
        // Fills the context with the realm, the row and the ToothModel column info from
        // realm.p().f(...) so that b() finds them; a() runs once the proxy exists.
        context.g(realm, unmanagedRow, realm.p().f(ToothModel.class), false, Collections.<String>emptyList());
        r9_2 obj = new r9_2();
        context.a();
        return obj;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Equality needs the exact proxy class, so a plain ToothModel never equals a proxy.
        if (o == null || getClass() != o.getClass()) return false;

        r9_2 aToothModel = (r9_2)o;

        BaseRealm realm = b.f();
        BaseRealm otherRealm = aToothModel.b.f();
        String path = realm.getPath();
        String otherPath = otherRealm.getPath();
        // Paths are compared null-safely, and two null paths count as a match.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;
        if (realm.u() != otherRealm.u()) return false;
        // The same realm and row at different version IDs still count as unequal.
        if (!realm.e.getVersionID().equals(otherRealm.e.getVersionID())) return false;

        String tableName = b.g().i().n();
        String otherTableName = aToothModel.b.g().i().n();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Finally, the d0() row values must agree.
        if (b.g().d0() != aToothModel.b.g().d0()) return false;

        return true;
    }

    @Override
    public int hashCode() {
        // Hashes the path, table name and row value, each of which equals also checks, so equal
        // proxies hash alike.
        String realmName = b.f().getPath();
        String tableName = b.g().i().n();
        long rowIndex = b.g().d0();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folding example: for rowIndex 4294967298 (2^32 + 2) the shift gives 1, the XOR gives
        // 2^32 + 3, and the int cast leaves 3.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public String toString() {
        // An invalid object prints "Invalid object" without reading any column.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("ToothModel = proxy[");
        stringBuilder.append("{id:");
        stringBuilder.append(realmGet$id());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{number:");
        stringBuilder.append(realmGet$number());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{parentId:");
        stringBuilder.append(realmGet$parentId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{type:");
        // type and state are appended directly; StringBuilder.append writes null for a null String
        // anyway, so the output matches the explicit checks used for the two optional columns.
        stringBuilder.append(realmGet$type());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{state:");
        stringBuilder.append(realmGet$state());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{beforeTreatment:");
        stringBuilder.append(realmGet$beforeTreatment() != null ? realmGet$beforeTreatment() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{afterTreatment:");
        stringBuilder.append(realmGet$afterTreatment() != null ? realmGet$afterTreatment() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{creationTime:");
        stringBuilder.append(realmGet$creationTime());
        stringBuilder.append("}");
        stringBuilder.append("]");
        // The closing bracket ends a line such as ToothModel =
        // proxy[{id:1},{number:18},...,{creationTime:0}].
        return stringBuilder.toString();
    }
}
