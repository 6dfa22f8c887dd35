/*
 * Maps the FileModelInfo model onto a table of four columns (id, width, height, ratio), so that
 * each field is read and written through the row its proxy is bound to. Column keys come from a_2,
 * which is built from the table schema that g makes once and stores in c. d and i pass a realm, a
 * row and column info to the thread's object context with g just before constructing a proxy, and
 * call a on it afterwards; b() reads the proxy's state from that same context. d either updates
 * the row found by primary key through j or inserts a new row through c, while f copies a managed
 * object into a plain FileModelInfo. equals and hashCode identify a proxy by realm path, table
 * name and row key, not by its field values.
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

import me.ondoc.data.models.FileModelInfo;

class z5_2 extends FileModelInfo
    implements RealmObjectProxy, a6_2 {

    // Column keys of the FileModelInfo table: e = id, f = width, g = height, h = ratio.
    public static final class a_2 extends ColumnInfo {
        public long e;
        public long f;
        public long g;
        public long h;

        public a_2(OsSchemaInfo schemaInfo) {
            // The 4 matches the four keys looked up below, so both must change together when a
            // field is added.
            super(4);
            // The table name must match the one given to the builder in g, or the lookups below
            // would not find these columns.
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.b("FileModelInfo");
            this.e = a("id", "id", objectSchemaInfo);
            this.f = a("width", "width", objectSchemaInfo);
            this.g = a("height", "height", objectSchemaInfo);
            this.h = a("ratio", "ratio", objectSchemaInfo);
        }

        // Copies the column keys from one column info into another.
        @Override
        public final void b(ColumnInfo rawSrc, ColumnInfo rawDst) {
            // Both arguments must be a_2 instances, or these casts throw ClassCastException.
            final a_2 src = (a_2) rawSrc;
            final a_2 dst = (a_2) rawDst;
            dst.e = src.e;
            dst.f = src.f;
            dst.g = src.g;
            dst.h = src.h;
        }
    }

    /**
     * Column keys used by every accessor below; set only in b().
     */
    public a_2 a;
    /**
     * Null until b() runs, and every accessor dereferences it, so b() has to run before any field
     * is accessed.
     */
    public ProxyState<FileModelInfo> b;

    public z5_2() {
        b.p();
    }

    // Binds this proxy to the object context of the current thread.
    @Override
    public void b() {
        // Returns early so a second call keeps the state that is already bound instead of reading
        // the context again.
        if (b != null) {
            return;
        }
        // d and i load this context just before constructing a proxy and reset it right after, so
        // binding only works while that window is open.
        final BaseRealm.RealmObjectContext context = BaseRealm.k.get();
        a = (a_2) context.c();

        b = new ProxyState<FileModelInfo>(this);
        b.r(context.e());
        b.s(context.f());
        b.o(context.b());
        b.q(context.d());
    }

    @Override
    @SuppressWarnings("cast")
    public int realmGet$height() {
        b.f().c();
        // The column holds a long, and the cast keeps only its low 32 bits: a stored 4294967297
        // reads back as 1.
        return (int) b.g().O(a.g);
    }

    @Override
    public void realmSet$height(int value) {
        // There are two write paths: when b.i() is true the value is set through the row's table
        // by column key and row key (d0), and it is dropped if b.d() is false; otherwise the row
        // setter is used after b.f().c().
        if (b.i()) {
            if (!b.d()) {
                return;
            }
            final Row row = b.g();
            row.i().C(a.g, row.d0(), value, true);
            return;
        }
        b.f().c();
        b.g().q(a.g, value);
    }

    @Override
    public long realmGet$id() {
        b.f().c();
        return b.g().O(a.e);
    }

    @Override
    public void realmSet$id(long value) {
        // When b.i() is true the call has no effect; otherwise it always throws, so id cannot
        // change once the row exists.
        if (b.i()) {
            // default value of the primary key field is ignored.
            return;
        }

        // This check runs first, so any exception it raises takes the place of the RealmException.
        b.f().c();
        throw new RealmException("Primary key field 'id' cannot be changed after object was created.");
    }

    @Override
    public float realmGet$ratio() {
        b.f().c();
        return b.g().B(a.h);
    }

    @Override
    public void realmSet$ratio(float value) {
        // Same two write paths as realmSet$height, but through the float setters on column h.
        if (b.i()) {
            if (!b.d()) {
                return;
            }
            final Row row = b.g();
            row.i().A(a.h, row.d0(), value, true);
            return;
        }
        b.f().c();
        b.g().b(a.h, value);
    }

    @Override
    @SuppressWarnings("cast")
    public int realmGet$width() {
        b.f().c();
        // Same low-32-bit cast as realmGet$height, applied to column f.
        return (int) b.g().O(a.f);
    }

    @Override
    public void realmSet$width(int value) {
        if (b.i()) {
            if (!b.d()) {
                return;
            }
            final Row row = b.g();
            row.i().C(a.f, row.d0(), value, true);
            return;
        }
        b.f().c();
        b.g().q(a.f, value);
    }

    @Override
    public ProxyState<?> a() {
        // d reads the owning realm through this state when it decides whether an object needs
        // copying.
        return b;
    }
    
    /**
     * Built once when the class loads and handed out by h, so every caller shares this one
     * instance.
     */
    public static final OsObjectSchemaInfo c = g();

    // Builds the expected schema of the FileModelInfo table.
    private static OsObjectSchemaInfo g() {
        // The 4 matches the four property calls below.
        final OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("", "FileModelInfo", false, 4, 0);
        // id differs from the other columns only in its first flag, and d looks rows up by this
        // column through columnInfo.e.
        builder.b("", "id", RealmFieldType.INTEGER, true, false, true);
        builder.b("", "width", RealmFieldType.INTEGER, false, false, true);
        builder.b("", "height", RealmFieldType.INTEGER, false, false, true);
        builder.b("", "ratio", RealmFieldType.FLOAT, false, false, true);
        return builder.d();
    }

    // Returns the expected schema of the FileModelInfo table.
    public static OsObjectSchemaInfo h() {
        return c;
    }

    // Creates the column info for the FileModelInfo table.
    public static a_2 e(OsSchemaInfo schemaInfo) {
        return new a_2(schemaInfo);
    }

    // Returns the managed object for the given object, updating an existing row when update is set.
    public static FileModelInfo d(Realm realm, a_2 columnInfo, FileModelInfo object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // A live proxy that already belongs to a realm is not copied: one from another thread is
        // rejected, and one from a realm with the same path is returned as is. Frozen and
        // unmanaged objects go on to the copy below.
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
        // The cache maps source objects to the proxies made earlier in the same pass, so an object
        // reached twice yields the same proxy.
        RealmObjectProxy cachedProxy = cache.get(object);
        if (cachedProxy != null) {
            return (FileModelInfo) cachedProxy;
        }

        z5_2 realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.f0(FileModelInfo.class);
            long pkColumnIndex = columnInfo.e;
            // Looks up the row whose id equals the object's id. A result of -1 means there is no
            // such row, and the call then falls back to inserting.
            long rowIndex = table.c(pkColumnIndex, object.realmGet$id());
            if (rowIndex == -1L) {
                canUpdate = false;
            } else {
                try {
                    // The finally resets the context even if the constructor throws, so the
                    // context does not keep this row for the next proxy built on this thread.
                    objectContext.g(realm, table.q(rowIndex), columnInfo, false, Collections.<String> emptyList());
                    realmObject = new z5_2();
                    cache.put(object, realmObject);
                } finally {
                    objectContext.a();
                }
            }
        }

        // For example, with update true and id 7 already stored, j overwrites row 7's values; with
        // update false, or with no match, c inserts a new row.
        return (canUpdate) ? j(realm, columnInfo, realmObject, object, cache, flags) : c(realm, columnInfo, object, update, cache, flags);
    }

    // Inserts a new row with the values of the given object and returns its proxy.
    public static FileModelInfo c(Realm realm, a_2 columnInfo, FileModelInfo newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // An object that is already in the cache is not inserted a second time.
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (FileModelInfo) cachedRealmObject;
        }

        Table table = realm.f0(FileModelInfo.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);

        // All four values are given to the builder, and builder.i0() then yields the new row that
        // i wraps.
        builder.Z(columnInfo.e, newObject.realmGet$id());
        builder.X(columnInfo.f, newObject.realmGet$width());
        builder.X(columnInfo.g, newObject.realmGet$height());
        builder.W(columnInfo.h, newObject.realmGet$ratio());

        z5_2 realmObject = i(realm, builder.i0());
        cache.put(newObject, realmObject);
        return realmObject;
    }

    // Creates a proxy bound to the given row.
    public static z5_2 i(BaseRealm realm, Row row) {
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.k.get();
        // Column info is taken from the realm's schema rather than from a parameter, unlike d.
        objectContext.g(realm, row, realm.p().f(FileModelInfo.class), false, Collections.<String> emptyList());
        z5_2 proxy = new z5_2();
        // The proxy is built between g and a, so its constructor and b() see the row given to g.
        objectContext.a();
        return proxy;
    }

    // Creates an unmanaged copy of the given object, up to maxDepth.
    public static FileModelInfo f(FileModelInfo realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // A null object or a depth beyond maxDepth yields null; a depth equal to maxDepth still
        // copies.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        FileModelInfo unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new FileModelInfo();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.a) {
                // For example, an object cached at depth 2 and reached again at depth 1 is
                // refilled and its depth is set to 1; reached at depth 3, the cached copy is
                // returned unchanged.
                return (FileModelInfo) cachedObject.b;
            }
            unmanagedObject = (FileModelInfo) cachedObject.b;
            cachedObject.a = currentDepth;
        }
        Realm objectRealm = (Realm) ((RealmObjectProxy) realmObject).a().f();

        // Each field is a plain value, so each column is read once and nothing nested goes through
        // the cache.
        unmanagedObject.realmSet$id(realmObject.realmGet$id());
        unmanagedObject.realmSet$width(realmObject.realmGet$width());
        unmanagedObject.realmSet$height(realmObject.realmGet$height());
        unmanagedObject.realmSet$ratio(realmObject.realmGet$ratio());

        return unmanagedObject;
    }

    /**
     * Writes the values of {@code newObject} into the existing row of {@code realmObject},
     * which is identified by its primary key.
     *
     * @return {@code realmObject}.
     */
    public static FileModelInfo j(Realm realm, a_2 columnInfo, FileModelInfo realmObject, FileModelInfo newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        Table table = realm.f0(FileModelInfo.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);
        
        // All four columns are set, the id included, so every stored value is replaced by the one
        // in newObject, defaults included.
        builder.Z(columnInfo.e, newObject.realmGet$id());
        builder.X(columnInfo.f, newObject.realmGet$width());
        builder.X(columnInfo.g, newObject.realmGet$height());
        builder.W(columnInfo.h, newObject.realmGet$ratio());
    
        builder.j0();
        return realmObject;
    }

    @Override
    public String toString() {
        // A proxy whose object is no longer valid prints a fixed text instead of reading columns
        // that may be gone.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("FileModelInfo = proxy[");
        stringBuilder.append("{id:");
        stringBuilder.append(realmGet$id());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{width:");
        stringBuilder.append(realmGet$width());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{height:");
        stringBuilder.append(realmGet$height());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{ratio:");
        stringBuilder.append(realmGet$ratio());
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public int hashCode() {
        // Two proxies of the same row hash alike whatever their field values. The last step folds
        // the 64-bit row key into an int; row key 5 simply adds 5.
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
    @SuppressWarnings("ArrayToString")
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        z5_2 aFileModelInfo = (z5_2) o;

        BaseRealm realm = b.f();
        BaseRealm otherRealm = aFileModelInfo.b.f();
        String path = realm.getPath();
        String otherPath = otherRealm.getPath();
        // Paths are compared in a null-tolerant way, so two null paths count as equal.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;
        // Also requires equal u() values and the same version ID of e, so the same row seen at two
        // different versions is not equal.
        if (realm.u() != otherRealm.u()) return false;

        if (!realm.e.getVersionID().equals(otherRealm.e.getVersionID())) return false;

        String tableName = b.g().i().n();
        String otherTableName = aFileModelInfo.b.g().i().n();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Uses the same path, table and row key as hashCode, which keeps equal proxies hashing
        // alike.
        return b.g().d0() == aFileModelInfo.b.g().d0();
    }

}
