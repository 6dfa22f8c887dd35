/*
 * Binds the four fields of CommentAuthorModel (id, name, surname and patronymic) to the
 * CommentAuthorModel table; getters and setters reach the row through the ProxyState in b and the
 * column indices in a. d() is the entry point for copying a model into a realm: it returns proxies
 * that are already in this realm, and otherwise either rewrites an existing row with the same id
 * through j() or inserts a new row through c(). i() and d() hand the realm, row and column info to
 * the shared object context from BaseRealm.k before constructing a proxy, and b() later reads that
 * context to fill a and b. f() goes the other way, copying a proxy into a plain CommentAuthorModel
 * while a cache bounds the depth.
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

import me.ondoc.data.models.CommentAuthorModel;

/**
 * Each instance stands for one row, and equality and hashing depend on that row, not on field
 * values.
 */
public class d4_2 extends CommentAuthorModel
    implements RealmObjectProxy, e4_2 {

    // Expected schema of the CommentAuthorModel table
    public static final OsObjectSchemaInfo c = g();

    // Column indices and proxy state of this object
    public a_2 a;
    public ProxyState<CommentAuthorModel> b;

    public d4_2() {
        b.p();
    }

    @Override
    public void b() {
        // Returns at once if b is already set, so later calls keep the context read by the first
        // call.
        if (b != null) {
            return;
        }
        // The values read here are the ones last handed to the context by objectContext.g(...), as
        // i() and d() do just before calling new d4_2().
        final BaseRealm.RealmObjectContext context = BaseRealm.k.get();
        // The cast needs an a_2 in the context; i() passes the column info for CommentAuthorModel,
        // and d() passes its columnInfo argument.
        a = (a_2) context.c();
        b = new ProxyState<>(this);
        b.r(context.e());
        b.s(context.f());
        b.o(context.b());
        b.q(context.d());
    }

    @SuppressWarnings("cast")
    @Override
    public long realmGet$id() {
        b.f().c();
        // Reads the column at index a.e; the long cast matches the INTEGER type given to id in
        // g().
        return (long) b.g().O(a.e);
    }

    @Override
    public void realmSet$id(long value) {
        // Only the b.i() branch returns normally; every other call throws, so id can never be
        // reassigned through this proxy.
        if (b.i()) {
            // Primary Key
            return;
        }
        b.f().c();
        throw new io.realm.exceptions.RealmException("Primary key field 'id' cannot be changed after object was created.");
    }

    @SuppressWarnings("cast")
    @Override
    public String realmGet$name() {
        b.f().c();
        // A null from the row comes back as null; name is declared with the same flags as the
        // other string fields in g().
        return (java.lang.String) b.g().V(a.f);
    }

    @Override
    public void realmSet$name(String value) {
        if (b.i()) {
            // In the b.i() branch the write goes straight to the table at this row's index, and
            // only when b.d() is true; otherwise the value is dropped without error.
            if (!b.d()) {
                return;
            }
            final Row row = b.g();
            if (value == null) {
                // A null value uses D, which takes no value argument, while any other string goes
                // through E; both pass true as the last argument.
                row.i().D(a.f, row.d0(), true);
            } else {
                row.i().E(a.f, row.d0(), value, true);
            }
            return;
        }

        b.f().c();
        // Outside the b.i() branch, null is stored with x and any other string with a, both on
        // column a.f.
        if (value == null) {
            b.g().x(a.f);
            return;
        }
        b.g().a(a.f, value);
    }

    @SuppressWarnings("cast")
    @Override
    public String realmGet$surname() {
        b.f().c();
        return (java.lang.String) b.g().V(a.g);
    }

    @Override
    public void realmSet$surname(String value) {
        // Follows the same branches as realmSet$name, on column a.g.
        if (b.i()) {
            if (!b.d()) {
                return;
            }
            final Row row = b.g();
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

    @SuppressWarnings("cast")
    @Override
    public String realmGet$patronymic() {
        b.f().c();
        return (java.lang.String) b.g().V(a.h);
    }

    @Override
    public void realmSet$patronymic(String value) {
        // Follows the same branches as realmSet$name, on column a.h.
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
            return;
        }
        b.g().a(a.h, value);
    }

    // Builds the schema of the CommentAuthorModel table
    @SuppressWarnings("cast")
    private static OsObjectSchemaInfo g() {
        // The count 4 given to the builder matches the four b(...) calls below.
        final OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("", "CommentAuthorModel", false, 4, 0);
        // id is the only field whose flags differ; the three string fields pass false for all
        // three flags.
        builder.b("", "id", RealmFieldType.INTEGER, true, false, true);
        builder.b("", "name", RealmFieldType.STRING, false, false, false);
        builder.b("", "surname", RealmFieldType.STRING, false, false, false);
        builder.b("", "patronymic", RealmFieldType.STRING, false, false, false);
        return builder.d();
    }

    public static OsObjectSchemaInfo h() {
        return c;
    }

    // Creates the column indices for the given schema
    public static a_2 e(OsSchemaInfo schemaInfo) {
        return new a_2(schemaInfo);
    }

    // Writes the values of newObject into the row of realmObject
    @SuppressWarnings("cast")
    public static CommentAuthorModel j(Realm realm, a_2 columnInfo, CommentAuthorModel realmObject, CommentAuthorModel newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // The four values from newObject, id included, are gathered in the builder, and j0 is
        // called once after all of them; realmObject is returned as it came in.
        final Table table = realm.f0(CommentAuthorModel.class);
        final OsObjectBuilder builder = new OsObjectBuilder(table, flags);

        // Add all non-"object reference" fields
        builder.Z(columnInfo.e, newObject.realmGet$id());
        builder.g0(columnInfo.f, newObject.realmGet$name());
        builder.g0(columnInfo.g, newObject.realmGet$surname());
        builder.g0(columnInfo.h, newObject.realmGet$patronymic());

        builder.j0();
        return realmObject;
    }

    @Override
    public ProxyState<?> a() {
        return b;
    }

    // Creates an unmanaged copy of realmObject, or returns null past maxDepth
    @SuppressWarnings("cast")
    public static CommentAuthorModel f(CommentAuthorModel realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // Past the depth limit or on null the result is null; with currentDepth 3 and maxDepth 2,
        // nothing is copied.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        CommentAuthorModel unmanagedObject;
        // The first visit creates an empty copy and records it with currentDepth, so a later visit
        // of the same source reuses that copy.
        if (cachedObject == null) {
            unmanagedObject = new CommentAuthorModel();
            cache.put(realmObject, new RealmObjectProxy.CacheData<>(currentDepth, unmanagedObject));
        } else {
            // A copy cached at the same or a shallower depth is returned as it is: cached at depth
            // 1 and reached at depth 2, it is returned. Reached at depth 0, its fields are copied
            // again and the recorded depth drops to 0.
            if (currentDepth >= cachedObject.a) {
                return (CommentAuthorModel) cachedObject.b;
            }
            unmanagedObject = (CommentAuthorModel) cachedObject.b;
            cachedObject.a = currentDepth; // Reset current depth
        }
        Realm objectRealm = (Realm) ((RealmObjectProxy) realmObject).a().f();
        CommentAuthorModel unmanagedCopy = unmanagedObject;
        // unmanagedCopy is a plain CommentAuthorModel, so these calls go to the model's own
        // setters, not to this proxy's.
        unmanagedCopy.realmSet$id(realmObject.realmGet$id());
        unmanagedCopy.realmSet$name(realmObject.realmGet$name());
        unmanagedCopy.realmSet$surname(realmObject.realmGet$surname());
        unmanagedCopy.realmSet$patronymic(realmObject.realmGet$patronymic());
        return unmanagedObject;
    }

    // Copies newObject into the realm, updating the row with the same id when update is set
    @SuppressWarnings("cast")
    public static CommentAuthorModel d(Realm realm, a_2 columnInfo, CommentAuthorModel newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        if (newObject instanceof RealmObjectProxy) {
            RealmObjectProxy proxy = (RealmObjectProxy) newObject;
            // A frozen proxy, or one without a realm, skips these checks and is copied like any
            // other object.
            if (!RealmObject.isFrozen(newObject) && proxy.a().f() != null) {
                final BaseRealm otherRealm = proxy.a().f();
                // A realm whose b value differs throws; one with the same path already holds the
                // object, so it is returned without copying.
                if (otherRealm.b != realm.b) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other" +
                            " threads cannot be copied into this Realm instance.");
                }
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return newObject;
                }
            }
        }
        BaseRealm.RealmObjectContext objectContext = BaseRealm.k.get();
        // A source that was already copied earlier in the same operation returns that earlier
        // copy.
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (CommentAuthorModel) cachedRealmObject;
        }

        CommentAuthorModel realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.f0(CommentAuthorModel.class);
            long pkColumnIndex = columnInfo.e;
            // Looks up the row by id in the id column; -1 means no row has that id, so the call
            // falls back to inserting through c().
            long rowIndex = table.c(pkColumnIndex, newObject.realmGet$id());
            if (rowIndex == -1L) {
                canUpdate = false;
            } else {
                try {
                    // The context gets the found row before the proxy is built, and the finally
                    // block calls objectContext.a() even if construction throws.
                    objectContext.g(realm, table.q(rowIndex), columnInfo, false, Collections.<String> emptyList());
                    realmObject = new d4_2();
                    // The proxy is cached before j() writes into it.
                    cache.put(newObject, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.a();
                }
            }
        }

        // With update false, or no row for the id, c() inserts a new row; otherwise j() rewrites
        // the row that was found.
        return (canUpdate) ? j(realm, columnInfo, realmObject, newObject, cache, flags) : c(realm, columnInfo, newObject, update, cache, flags);
    }

    // Copies newObject into a new row of the realm
    @SuppressWarnings("cast")
    public static CommentAuthorModel c(Realm realm, a_2 columnInfo, CommentAuthorModel newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (CommentAuthorModel) cachedRealmObject;
        }

        Table table = realm.f0(CommentAuthorModel.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);

        // Add all non-"object reference" fields
        builder.Z(columnInfo.e, newObject.realmGet$id());
        builder.g0(columnInfo.f, newObject.realmGet$name());
        builder.g0(columnInfo.g, newObject.realmGet$surname());
        builder.g0(columnInfo.h, newObject.realmGet$patronymic());

        // builder.i0() yields the row that i() wraps, and the new proxy is cached under newObject
        // so later lookups of that source reuse it.
        d4_2 realmObjectCopy = i(realm, builder.i0());
        cache.put(newObject, realmObjectCopy);

        return realmObjectCopy;
    }

    // Creates a proxy bound to the given row
    public static d4_2 i(BaseRealm realm, Row row) {
        BaseRealm.RealmObjectContext objectContext = BaseRealm.k.get();
        // The column info passed here is the one realm.p() returns for CommentAuthorModel, given
        // before the constructor runs, with objectContext.a() called after it.
        objectContext.g(realm, row, realm.p().f(CommentAuthorModel.class), false, Collections.<String>emptyList());
        d4_2 obj = new d4_2();
        objectContext.a();
        return obj;
    }

    @Override
    public String toString() {
        // An invalid object prints only "Invalid object" and reads no columns.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("CommentAuthorModel = proxy[");
        stringBuilder.append("{id:");
        stringBuilder.append(realmGet$id());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{name:");
        // Null strings print as the word null, so an object with id 5 and no names prints as
        // CommentAuthorModel = proxy[{id:5},{name:null},{surname:null},{patronymic:null}].
        stringBuilder.append(realmGet$name() != null ? realmGet$name() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{surname:");
        stringBuilder.append(realmGet$surname() != null ? realmGet$surname() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{patronymic:");
        stringBuilder.append(realmGet$patronymic() != null ? realmGet$patronymic() : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public int hashCode() {
        // Hashes the realm path, the table name and the row index, so two proxies on the same row
        // hash alike whatever their field values.
        String realmName = b.f().getPath();
        String tableName = b.g().i().n();
        long rowIndex = b.g().d0();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the long index into an int by XOR of its high and low halves; index 5 contributes
        // 5, since its high half is 0.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // getClass must match exactly, so a plain CommentAuthorModel never equals a proxy.
        if (o == null || getClass() != o.getClass()) return false;
        d4_2 aCommentAuthorModel = (d4_2)o;

        BaseRealm realm = b.f();
        BaseRealm otherRealm = aCommentAuthorModel.b.f();
        String path1 = realm.getPath();
        String path2 = otherRealm.getPath();
        if (path1 != null ? !path1.equals(path2) : path2 != null) return false;
        // Beyond the path, the realms must also agree on u() and on the version ID from e; field
        // values are never compared.
        if (realm.u() != otherRealm.u()) return false;
        if (!realm.e.getVersionID().equals(otherRealm.e.getVersionID())) {
            return false;
        }

        String tableName = b.g().i().n();
        String otherTableName = aCommentAuthorModel.b.g().i().n();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (b.g().d0() != aCommentAuthorModel.b.g().d0()) return false;

        return true;
    }

    // Column indices of the CommentAuthorModel table
    public static final class a_2 extends ColumnInfo {
        public long e;
        public long f;
        public long g;
        public long h;

        public a_2(OsSchemaInfo schemaInfo) {
            // The 4 passed to super matches the four indices read below.
            super(4);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.b("CommentAuthorModel");
            this.e = a("id", "id", objectSchemaInfo);
            this.f = a("name", "name", objectSchemaInfo);
            this.g = a("surname", "surname", objectSchemaInfo);
            this.h = a("patronymic", "patronymic", objectSchemaInfo);
        }

        @Override
        public final void b(ColumnInfo src, ColumnInfo dst) {
            // Both arguments must be a_2 or the casts throw ClassCastException; all four indices
            // are copied from src to dst.
            final a_2 srcInfo = (a_2) src;
            final a_2 dstInfo = (a_2) dst;
            dstInfo.e = srcInfo.e;
            dstInfo.f = srcInfo.f;
            dstInfo.g = srcInfo.g;
            dstInfo.h = srcInfo.h;
        }
    }
}
