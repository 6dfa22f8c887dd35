/*
 * Connects ProgramServiceModel objects to rows of a table with id, title and description columns.
 * The nested a_2 resolves the three column keys from the schema. The proxy's getters and setters
 * use those keys against the Row held in state b, which b() fills from BaseRealm.k.get(). d() can
 * return a proxy that already lives in the same realm. Otherwise, when update is set, it finds an
 * existing row by id and overwrites it through j(), and if not it inserts a new row through c(),
 * which wraps the row via i(). f() goes the other way, building a detached ProgramServiceModel
 * with depth-limited caching, while equals and hashCode identify a proxy by realm path, table name
 * and row value.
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

import me.ondoc.data.models.ProgramServiceModel;

/**
 * Realm proxy for {@link ProgramServiceModel}: reads and writes the model's fields through its managed row.
 */
public class r8_2 extends ProgramServiceModel
        implements RealmObjectProxy, s8_2 {

    /** Column keys of the ProgramServiceModel table. */
    public static final class a_2 extends ColumnInfo {
        // id column
        public long e;
        // title column
        public long f;
        // description column
        public long g;

        /**
         * Looks up each column key by name in the ProgramServiceModel schema; the 3 given to super
         * matches the three a(...) calls below, so adding a column means changing both together.
         */
        public a_2(OsSchemaInfo schemaInfo) {
            super(3);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.b("ProgramServiceModel");
            this.e = a("id", "id", objectSchemaInfo);
            this.f = a("title", "title", objectSchemaInfo);
            this.g = a("description", "description", objectSchemaInfo);
        }

        // Copies the column keys from one column info to another
        @Override
        public final void b(ColumnInfo rawSrc, ColumnInfo rawDst) {
            // Both arguments must be a_2 instances; any other ColumnInfo subtype makes these casts
            // throw ClassCastException before a single key is copied.
            final a_2 src = (a_2) rawSrc;
            final a_2 dst = (a_2) rawDst;
            dst.e = src.e;
            dst.f = src.f;
            dst.g = src.g;
        }
    }

    /**
     * Column keys for this proxy, set from the object context in b(); every getter and setter
     * takes its column key from here.
     */
    public a_2 a;
    /**
     * Stays null until b() runs; b() treats that null as its sign that setup is still needed, and
     * every accessor below dereferences this field.
     */
    public ProxyState<ProgramServiceModel> b;

    public r8_2() {
        b.p();
    }

    // Takes the realm, row and column info from the current object context
    @Override
    public void b() {
        // Makes b() idempotent: a later call keeps the state already built instead of replacing it
        // with whatever the context holds at that moment.
        if (this.b != null) {
            return;
        }
        final BaseRealm.RealmObjectContext context = BaseRealm.k.get();
        // The cast requires the context to hold a_2 column info, which i() and d() put there
        // before they construct a proxy.
        this.a = (a_2) context.c();

        // The state is created only after the column info is taken, and it is filled from the same
        // context object.
        this.b = new ProxyState<ProgramServiceModel>(this);
        b.r(context.e());
        b.s(context.f());
        b.o(context.b());
        b.q(context.d());
    }

    @Override
    public long realmGet$id() {
        // Every getter calls b.f().c() before reading the row, and the setters do the same outside
        // their b.i() branch.
        b.f().c();
        return (long) b.g().O(a.e);
    }

    @Override
    public void realmSet$id(long value) {
        // id can never be written through this proxy: with b.i() true the call is silently
        // ignored, and otherwise it throws after b.f().c(). Values for id therefore only arrive
        // through the OsObjectBuilder in c() and j().
        if (b.i()) {
            // Primary Key
            return;
        }
        b.f().c();
        throw new RealmException("Primary key field 'id' cannot be changed after object was created.");
    }

    @Override
    public String realmGet$title() {
        b.f().c();
        return (java.lang.String) b.g().V(a.f);
    }

    @Override
    public void realmSet$title(String value) {
        // Under b.i() the write goes through the row's table, keyed by the row's d0() value; if
        // b.d() is false the call ends here with nothing written.
        if (b.i()) {
            if (!b.d()) {
                return;
            }
            Row row = b.g();
            // A null title is stored with D, which takes no value argument, and any other string
            // with E; both calls pass the same trailing true.
            if (value == null) {
                row.i().D(a.f, row.d0(), true);
            } else {
                row.i().E(a.f, row.d0(), value, true);
            }
            return;
        }

        b.f().c();
        // On the direct path a null clears the column with x and returns, so a(...) is only ever
        // reached with a non-null string.
        if (value == null) {
            b.g().x(a.f);
            return;
        }
        b.g().a(a.f, value);
    }

    @Override
    public String realmGet$description() {
        b.f().c();
        return (java.lang.String) b.g().V(a.g);
    }

    @Override
    public void realmSet$description(String value) {
        // Same two paths as the title setter, applied to column key a.g; null is accepted on both,
        // matching the false last flag that description gets in g().
        if (b.i()) {
            if (!b.d()) {
                return;
            }
            Row row = b.g();
            if (value == null) {
                row.i().D(a.g, row.d0(), true);
            } else {
                row.i().E(a.g, row.d0(), value, true);
            }
            return;
        }

        b.f().c();
        if (value == null) {
            b.g().x(a.g);
            return;
        }
        b.g().a(a.g, value);
    }

    // Returns the schema of the ProgramServiceModel table
    public static OsObjectSchemaInfo h() {
        // Returns the schema that g() builds once when the class is initialised, so each call
        // hands back the same object.
        return c;
    }

    @Override
    public ProxyState<?> a() {
        // Exposes the state; d() and f() reach the realm that owns an object through a().f().
        return (ProxyState<?>) b;
    }

    private static OsObjectSchemaInfo g() {
        // The 3 matches the number of properties added below. id is the only one declared with the
        // first flag true, and d() uses id to find an existing row.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("", "ProgramServiceModel", false, 3, 0);
        builder.b("", "id", RealmFieldType.INTEGER, true, false, true);
        builder.b("", "title", RealmFieldType.STRING, false, false, false);
        builder.b("", "description", RealmFieldType.STRING, false, false, false);
        return builder.d();
    }

    /**
     * Initialised from g() when the class is loaded; h() returns this single instance.
     */
    public static final OsObjectSchemaInfo c = g();

    public static a_2 e(OsSchemaInfo schemaInfo) {
        // Builds fresh column info on each call; nothing is kept here.
        return new a_2(schemaInfo);
    }

    // Makes an unmanaged copy of the object, or returns null past the maximum depth
    public static ProgramServiceModel f(ProgramServiceModel realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // A null source, or a depth past the limit, gives null: with maxDepth 0, a call at depth 1
        // returns null, while a call at depth 0 copies.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        // The cache maps each managed object to the copy already made and the depth it was made
        // at, so one source yields one unmanaged copy per walk.
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        ProgramServiceModel unmanagedObject;
        if (cachedObject == null) {
            // Create unmanaged copy of new object and fill it
            unmanagedObject = new ProgramServiceModel();
            // The copy is cached before its fields are filled, so a later lookup of the same
            // source during this walk finds this object instead of starting a second copy.
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // A copy made at the same or a smaller depth can be returned as it is
            if (currentDepth >= cachedObject.a) {
                return (ProgramServiceModel) cachedObject.b;
            }
            unmanagedObject = (ProgramServiceModel) cachedObject.b;
            cachedObject.a = currentDepth; // Remember the smaller depth.
        }
        Realm realm = (Realm) ((RealmObjectProxy) realmObject).a().f();
        ProgramServiceModel unmanagedCopy = unmanagedObject;
        // The target was created as a plain ProgramServiceModel, so this realmSet$id is the
        // model's own method and not the throwing one in this proxy.
        unmanagedCopy.realmSet$id(realmObject.realmGet$id());
        unmanagedCopy.realmSet$title(realmObject.realmGet$title());
        unmanagedCopy.realmSet$description(realmObject.realmGet$description());
        return unmanagedObject;
    }

    // Writes the fields of newObject into the existing row of realmObject
    public static ProgramServiceModel j(Realm realm, a_2 columnInfo, ProgramServiceModel realmObject, ProgramServiceModel newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        Table table = realm.f0(ProgramServiceModel.class);
        // Writes all three columns again from newObject, including id, which is the value d() used
        // to find this row.
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);
        builder.Z(columnInfo.e, newObject.realmGet$id());
        builder.g0(columnInfo.f, newObject.realmGet$title());
        builder.g0(columnInfo.g, newObject.realmGet$description());
        // j0() is used here where c() uses i0(); no new proxy is built, because d() already bound
        // one to the found row.
        builder.j0();
        // Returns the proxy d() bound to the found row, not newObject.
        return realmObject;
    }

    // Copies the object into the realm, updating the row with the same primary key when update is set
    public static ProgramServiceModel d(Realm realm, a_2 columnInfo, ProgramServiceModel object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // Only a non-frozen proxy can short-circuit here; frozen objects and plain models fall
        // through to a real copy.
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy proxy = ((RealmObjectProxy) object);
            ProxyState<?> realmGet$proxyState = proxy.a();
            if (realmGet$proxyState.f() != null) {
                BaseRealm otherRealm = ((BaseRealm) realmGet$proxyState.f());
                // An object whose realm has a different b value from the target is rejected before
                // anything is written.
                if (otherRealm.b != realm.b) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other" + " threads cannot be copied into this Realm instance.");
                }
                // A proxy already in a realm at the same path comes back unchanged, with no copy
                // made and no row added.
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.k.get();
        // A source already copied in this call chain returns the earlier result, so a model
        // reached twice maps to one managed object.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (ProgramServiceModel) cachedRealmObject;
        }
        ProgramServiceModel realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.f0(ProgramServiceModel.class);
            // Looks up id in the id column; -1 means no match, and the object is then inserted as
            // new through c() even though update was asked for.
            long rowIndex = table.c(columnInfo.e, object.realmGet$id());
            if (rowIndex == -1L) {
                // No row with this primary key yet
                canUpdate = false;
            } else {
                try {
                    // The context carries the realm, the found row and the column info to the
                    // proxy's b(); the finally makes objectContext.a() run even when g() or the
                    // constructor throws.
                    objectContext.g(realm, table.q(rowIndex), columnInfo, false, Collections.<String> emptyList());
                    realmObject = new r8_2();
                    // The proxy is cached before j() writes the fields.
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.a();
                }
            }
        }
        // Example: with update true and id 7 already stored, j() overwrites that row; with update
        // false, or no row for id 7, c() inserts a new one.
        return (canUpdate) ? j(realm, columnInfo, realmObject, object, cache, flags) : c(realm, columnInfo, object, update, cache, flags);
    }

    // Creates a new row from the object's fields
    public static ProgramServiceModel c(Realm realm, a_2 columnInfo, ProgramServiceModel newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // Repeats d()'s cache check, since c() is also public and can be reached directly.
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (ProgramServiceModel) cachedRealmObject;
        }
        Table table = realm.f0(ProgramServiceModel.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);
        builder.Z(columnInfo.e, newObject.realmGet$id());
        builder.g0(columnInfo.f, newObject.realmGet$title());
        builder.g0(columnInfo.g, newObject.realmGet$description());
        // i0() yields the row for the new object and i() wraps it; the cache then maps newObject
        // to that wrapper.
        r8_2 realmObjectCopy = i(realm, builder.i0());
        cache.put(newObject, (RealmObjectProxy) realmObjectCopy);
        return realmObjectCopy;
    }

    // Creates a proxy bound to the given row
    public static r8_2 i(BaseRealm realm, Row unmanagedRow) {
        final BaseRealm.RealmObjectContext context = BaseRealm.k.get();
        // The column info comes from realm.p().f(ProgramServiceModel.class), and it must be in the
        // context before the constructor runs so that b() can pick it up.
        context.g(realm, unmanagedRow, realm.p().f(ProgramServiceModel.class), false, Collections.<String>emptyList());
        r8_2 obj = new r8_2();
        context.a();
        return obj;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The getClass comparison means only another r8_2 can be equal.
        if (o == null || getClass() != o.getClass()) return false;

        r8_2 aProgramServiceModel = (r8_2)o;

        BaseRealm realm = b.f();
        BaseRealm otherRealm = aProgramServiceModel.b.f();
        String path = realm.getPath();
        String otherPath = otherRealm.getPath();
        // Null-aware path check: two null paths count as a match, while a single null does not.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;
        if (realm.u() != otherRealm.u()) return false;
        // Proxies in the same realm file at different version IDs are unequal, even on the same
        // row.
        if (!realm.e.getVersionID().equals(otherRealm.e.getVersionID())) return false;

        String tableName = b.g().i().n();
        String otherTableName = aProgramServiceModel.b.g().i().n();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Last check: the row values from d0() must match.
        if (b.g().d0() != aProgramServiceModel.b.g().d0()) return false;

        return true;
    }

    @Override
    public int hashCode() {
        // Hashes only path, table name and row value, all of which equals compares, so equal
        // proxies always hash alike even though the version and u() are left out.
        String realmName = b.f().getPath();
        String tableName = b.g().i().n();
        long rowIndex = b.g().d0();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit row value into 32 bits: for 4294967301 (2^32 + 5) the shift gives 1,
        // the XOR gives 2^32 + 4, and the int cast keeps 4.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public String toString() {
        // Validity is checked first, so an invalid object prints a fixed text without any getter
        // being called.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("ProgramServiceModel = proxy[");
        stringBuilder.append("{id:");
        stringBuilder.append(realmGet$id());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{title:");
        // Output looks like ProgramServiceModel =
        // proxy[{id:7},{title:null},{description:Cleaning}], with a null string shown as null.
        stringBuilder.append(realmGet$title() != null ? realmGet$title() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{description:");
        stringBuilder.append(realmGet$description() != null ? realmGet$description() : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }
}
