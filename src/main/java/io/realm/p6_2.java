/*
 * Binds MedRecordAccessModel to a stored table of an integer id and four boolean flags, isCanView,
 * isCanEdit, isCanDelete and isCanComment. A schema for those five properties is built once at
 * class load, and a_2 keeps one value per property of a given schema, which the accessors use to
 * address columns. Copying into a Realm goes through d, which returns the object as is, reuses a
 * cached copy, overwrites the row with a matching id through j, or inserts a new row through c; f
 * copies the other way into a plain object. Each proxy reads and writes through the ProxyState in
 * b, filled by b() from the object BaseRealm.k.get() returns.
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

import me.ondoc.data.models.MedRecordAccessModel;

/**
 * Plain MedRecordAccessModel objects and proxies are both cast to q6_2 in the static copy methods,
 * so the same accessor calls serve either kind.
 */
public class p6_2 extends MedRecordAccessModel
        implements RealmObjectProxy, q6_2 {

    /**
     * One long per property: e for id, f for isCanView, g for isCanEdit, h for isCanDelete, i for
     * isCanComment.
     */
    public static final class a_2 extends ColumnInfo {
        public long e;
        public long f;
        public long g;
        public long h;
        public long i;

        /**
         * super(5) matches the five lookups below, each made by property name in the
         * MedRecordAccessModel entry of the schema.
         */
        public a_2(OsSchemaInfo schemaInfo) {
            super(5);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.b("MedRecordAccessModel");
            this.e = a("id", "id", objectSchemaInfo);
            this.f = a("isCanView", "isCanView", objectSchemaInfo);
            this.g = a("isCanEdit", "isCanEdit", objectSchemaInfo);
            this.h = a("isCanDelete", "isCanDelete", objectSchemaInfo);
            this.i = a("isCanComment", "isCanComment", objectSchemaInfo);
        }

        /**
         * Copies all five values across; an argument of any other ColumnInfo type fails the cast
         * with ClassCastException.
         */
        @Override
        public final void b(ColumnInfo rawSrc, ColumnInfo rawDst) {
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
     * Created once at class load and returned unchanged by h().
     */
    public static final OsObjectSchemaInfo c = g();

    /**
     * Column values for this proxy, set in b() from the shared context; each getter and setter
     * reads its column from here.
     */
    public a_2 a;
    /**
     * Must be set before any accessor, toString, equals or hashCode call, as all of them
     * dereference it.
     */
    public ProxyState<MedRecordAccessModel> b;

    public p6_2() {
        b.p();
    }

    /**
     * Returns at once when b is already set, so state is filled only on the first call.
     */
    @Override
    public void b() {
        if (this.b != null) {
            return;
        }
        final BaseRealm.RealmObjectContext context = BaseRealm.k.get();
        this.a = (a_2) context.c();
        this.b = new ProxyState<MedRecordAccessModel>(this);
        b.r(context.e());
        b.s(context.f());
        b.o(context.b());
        b.q(context.d());
    }

    /**
     * Reads the id at column a.e from the row b.g() returns, after the b.f().c() call every
     * accessor here makes first.
     */
    @SuppressWarnings("cast")
    public long realmGet$id() {
        b.f().c();
        return (long) b.g().O(a.e);
    }

    /**
     * With b.i() true it returns without writing; otherwise it always throws RealmException, so
     * the stored id is never changed here.
     */
    public void realmSet$id(long value) {
        if (b.i()) {
            // Primary Key
            return;
        }
        b.f().c();
        throw new RealmException("Primary key field 'id' cannot be changed after object was created.");
    }

    /**
     * Reads column a.f of the row as a boolean.
     */
    @SuppressWarnings("cast")
    public boolean realmGet$isCanView() {
        b.f().c();
        return (boolean) b.g().M(a.f);
    }

    /**
     * A boolean parameter cannot be null, so unlike reference-typed properties there is no null
     * check on either route.
     */
    public void realmSet$isCanView(boolean value) {
        if (b.i()) {
            // When b.d() is false the value is dropped silently.
            if (!b.d()) {
                return;
            }
            Row row = b.g();
            // Writes through the row's table using the row's d0() value to locate it.
            row.i().x(a.f, row.d0(), value, true);
            return;
        }
        // Otherwise the value goes straight onto the row from b.g().
        b.f().c();
        b.g().J(a.f, value);
    }

    @SuppressWarnings("cast")
    public boolean realmGet$isCanEdit() {
        b.f().c();
        return (boolean) b.g().M(a.g);
    }

    /**
     * Same two routes as realmSet$isCanView, on column a.g.
     */
    public void realmSet$isCanEdit(boolean value) {
        if (b.i()) {
            if (!b.d()) {
                return;
            }
            Row row = b.g();
            row.i().x(a.g, row.d0(), value, true);
            return;
        }
        b.f().c();
        b.g().J(a.g, value);
    }

    @SuppressWarnings("cast")
    public boolean realmGet$isCanDelete() {
        b.f().c();
        return (boolean) b.g().M(a.h);
    }

    /**
     * Same two routes as realmSet$isCanView, on column a.h.
     */
    public void realmSet$isCanDelete(boolean value) {
        if (b.i()) {
            if (!b.d()) {
                return;
            }
            Row row = b.g();
            row.i().x(a.h, row.d0(), value, true);
            return;
        }
        b.f().c();
        b.g().J(a.h, value);
    }

    @SuppressWarnings("cast")
    public boolean realmGet$isCanComment() {
        b.f().c();
        return (boolean) b.g().M(a.i);
    }

    /**
     * Same two routes as realmSet$isCanView, on column a.i.
     */
    public void realmSet$isCanComment(boolean value) {
        if (b.i()) {
            if (!b.d()) {
                return;
            }
            Row row = b.g();
            row.i().x(a.i, row.d0(), value, true);
            return;
        }
        b.f().c();
        b.g().J(a.i, value);
    }

    private static OsObjectSchemaInfo g() {
        // The count 5 agrees with the five properties added below and with super(5) in a_2.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("", "MedRecordAccessModel", false, 5, 0);
        // Only id passes true as the first flag; the four boolean properties pass false.
        builder.b("", "id", RealmFieldType.INTEGER, true, false, true);
        builder.b("", "isCanView", RealmFieldType.BOOLEAN, false, false, true);
        builder.b("", "isCanEdit", RealmFieldType.BOOLEAN, false, false, true);
        builder.b("", "isCanDelete", RealmFieldType.BOOLEAN, false, false, true);
        builder.b("", "isCanComment", RealmFieldType.BOOLEAN, false, false, true);
        return builder.d();
    }

    public static OsObjectSchemaInfo h() {
        return c;
    }

    /**
     * Each call builds new column values for the given schema.
     */
    public static a_2 e(OsSchemaInfo schemaInfo) {
        return new a_2(schemaInfo);
    }

    /**
     * Copies object into realm and returns the copy. Example: with update true and a stored row
     * whose id is 42, an object with id 42 is written over that row by j; with update false, or no
     * row with id 42, c inserts a new row.
     */
    public static MedRecordAccessModel d(Realm realm, a_2 columnInfo, MedRecordAccessModel object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.a().f() != null) {
                BaseRealm otherRealm = proxy.a().f();
                // Proxies whose Realm differs from realm in field b are refused with
                // IllegalArgumentException.
                if (otherRealm.b != realm.b) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other" +
                            " threads cannot be copied into this Realm instance.");
                }
                // A proxy from a Realm with the same path is already stored there and is returned
                // without copying.
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.k.get();
        // A source already copied during this operation returns its earlier copy, so shared
        // sources yield a single copy.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (MedRecordAccessModel) cachedRealmObject;
        }

        MedRecordAccessModel realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.f0(MedRecordAccessModel.class);
            long pkColumnIndex = columnInfo.e;
            // -1 means no row has this id; canUpdate is then cleared and the object goes to c for
            // a new row.
            long rowIndex = table.c(pkColumnIndex, ((q6_2) object).realmGet$id());
            if (rowIndex == -1L) {
                canUpdate = false;
            } else {
                // The proxy is built between objectContext.g(...) and objectContext.a(); finally
                // runs a() even if the constructor throws.
                try {
                    objectContext.g(realm, table.q(rowIndex), columnInfo, false, Collections.<String> emptyList());
                    realmObject = new p6_2();
                    // Cached before j writes, so a repeat of the same source finds this proxy.
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.a();
                }
            }
        }

        // j overwrites the found row; c inserts and receives the original update flag unchanged.
        return (canUpdate) ? j(realm, columnInfo, realmObject, object, cache, flags) : c(realm, columnInfo, object, update, cache, flags);
    }

    /**
     * Reads newObject's five values into an OsObjectBuilder, turns the builder's i0() result into
     * a proxy with i(), caches it under newObject and returns it.
     */
    public static MedRecordAccessModel c(Realm realm, a_2 columnInfo, MedRecordAccessModel newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (MedRecordAccessModel) cachedRealmObject;
        }

        // Every property is set on the builder before i0() is called.
        OsObjectBuilder builder = new OsObjectBuilder(realm.f0(MedRecordAccessModel.class), flags);

        // Add all non-"object reference" fields
        builder.Z(columnInfo.e, ((q6_2) newObject).realmGet$id());
        builder.R(columnInfo.f, ((q6_2) newObject).realmGet$isCanView());
        builder.R(columnInfo.g, ((q6_2) newObject).realmGet$isCanEdit());
        builder.R(columnInfo.h, ((q6_2) newObject).realmGet$isCanDelete());
        builder.R(columnInfo.i, ((q6_2) newObject).realmGet$isCanComment());

        p6_2 realmObject = i(realm, builder.i0());
        cache.put(newObject, realmObject);
        return realmObject;
    }

    /**
     * Writes the five values of newObject and returns the realmObject passed in; the id it writes
     * is the one d matched the row by.
     */
    public static MedRecordAccessModel j(Realm realm, a_2 columnInfo, MedRecordAccessModel realmObject, MedRecordAccessModel newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // Add all non-"object reference" fields
        OsObjectBuilder builder = new OsObjectBuilder(realm.f0(MedRecordAccessModel.class), flags);
        builder.Z(columnInfo.e, ((q6_2) newObject).realmGet$id());
        builder.R(columnInfo.f, ((q6_2) newObject).realmGet$isCanView());
        builder.R(columnInfo.g, ((q6_2) newObject).realmGet$isCanEdit());
        builder.R(columnInfo.h, ((q6_2) newObject).realmGet$isCanDelete());
        builder.R(columnInfo.i, ((q6_2) newObject).realmGet$isCanComment());
        // j0() is called instead of i0(), and no proxy is built from its result.
        builder.j0();
        return realmObject;
    }

    /**
     * Copies a stored object into a new plain MedRecordAccessModel, sharing copies through cache
     * so an object met twice maps to one copy.
     */
    public static MedRecordAccessModel f(MedRecordAccessModel realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        // Example: with maxDepth 0, depth 0 is copied and depth 1 returns null; a null realmObject
        // also gives null.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        MedRecordAccessModel unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new MedRecordAccessModel();
            // A first visit records the new copy with its depth before filling fields.
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.a) {
                return (MedRecordAccessModel) cachedObject.b;
            }
            // Example: cached at depth 4 and met now at depth 2, the cached copy is reused, its
            // depth set to 2 and its fields copied again; met at depth 4 or deeper, it is returned
            // as is.
            unmanagedObject = (MedRecordAccessModel) cachedObject.b;
            cachedObject.a = currentDepth;
        }
        // Standard RealmObject field from self
        q6_2 unmanagedCopy = (q6_2) unmanagedObject;
        q6_2 realmSource = (q6_2) realmObject;
        Realm objectRealm = (Realm) ((RealmObjectProxy) realmObject).a().f();
        // Each of the five values is read from the source through q6_2 and set on the copy.
        unmanagedCopy.realmSet$id(realmSource.realmGet$id());
        unmanagedCopy.realmSet$isCanView(realmSource.realmGet$isCanView());
        unmanagedCopy.realmSet$isCanEdit(realmSource.realmGet$isCanEdit());
        unmanagedCopy.realmSet$isCanDelete(realmSource.realmGet$isCanDelete());
        unmanagedCopy.realmSet$isCanComment(realmSource.realmGet$isCanComment());

        return unmanagedObject;
    }

    /**
     * Sets up the shared context with baseRealm, row and column values from baseRealm.p().f(...),
     * constructs the proxy, then calls objectContext.a().
     */
    public static p6_2 i(BaseRealm baseRealm, Row row) {
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.k.get();
        objectContext.g(baseRealm, row, baseRealm.p().f(MedRecordAccessModel.class), false, Collections.<String>emptyList());
        p6_2 realmObjectCopy = new p6_2();
        objectContext.a();
        return realmObjectCopy;
    }

    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        // An object failing RealmObject.isValid yields "Invalid object"; otherwise the text looks
        // like MedRecordAccessModel =
        // proxy[{id:3},{isCanView:true},{isCanEdit:false},{isCanDelete:false},{isCanComment:true}].
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("MedRecordAccessModel = proxy[");
        stringBuilder.append("{id:");
        stringBuilder.append(realmGet$id());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isCanView:");
        stringBuilder.append(realmGet$isCanView());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isCanEdit:");
        stringBuilder.append(realmGet$isCanEdit());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isCanDelete:");
        stringBuilder.append(realmGet$isCanDelete());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isCanComment:");
        stringBuilder.append(realmGet$isCanComment());
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public ProxyState<?> a() {
        return b;
    }

    /**
     * Hashes only Realm path, table name and row d0() value; equals checks these three and more,
     * so equal proxies always share a hash.
     */
    @Override
    public int hashCode() {
        String realmName = b.f().getPath();
        String tableName = b.g().i().n();
        long rowIndex = b.g().d0();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // The high and low halves of the long are XORed before the cast, e.g. 12 ^ (12 >>> 32) =
        // 12 ^ 0 = 12.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Identity of the stored row decides equality: same class, Realm path, u() result, version ID,
     * table name and row d0() value; the flag values themselves are not compared.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        io.realm.p6_2 aMedRecordAccessModel = (io.realm.p6_2)o;

        String path = b.f().getPath();
        String otherPath = aMedRecordAccessModel.b.f().getPath();
        // Null-safe comparison: two null paths count as the same.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;
        if (b.f().u() != aMedRecordAccessModel.b.f().u()) return false;
        if (!b.f().e.getVersionID().equals(aMedRecordAccessModel.b.f().e.getVersionID())) return false;

        String tableName = b.g().i().n();
        String otherTableName = aMedRecordAccessModel.b.g().i().n();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Last check: the two rows must give the same d0() value.
        if (b.g().d0() != aMedRecordAccessModel.b.g().d0()) return false;

        return true;
    }

}
