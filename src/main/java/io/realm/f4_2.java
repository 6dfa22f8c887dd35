/*
 * Backs a CommentModel with a database row: each accessor reads or writes one of seven columns
 * (id, parentId, creationTime, text, mood, the files list and the createdBy link), using the
 * column keys kept in a_2. The static methods move data between unmanaged and row-backed objects.
 * d routes a copy either to j, which overwrites a row found by its id, or to c, which inserts a
 * new row. f builds an unmanaged copy down to a depth limit. All copies share an identity cache
 * map, so each source object is copied once and link cycles reuse the first copy.
 */
package io.realm;

import io.realm.exceptions.RealmException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsList;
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
import me.ondoc.data.models.CommentModel;
import me.ondoc.data.models.FileModel;

public class f4_2 extends CommentModel
        implements RealmObjectProxy, g4_2 {

    /**
     * Column keys for CommentModel, each looked up by property name in the schema; e through k
     * follow the order id, parentId, creationTime, text, mood, files, createdBy.
     */
    public static final class a_2 extends ColumnInfo {
        public long e;
        public long f;
        public long g;
        public long h;
        public long i;
        public long j;
        public long k;

        public a_2(OsSchemaInfo schemaInfo) {
            // The 7 passed up matches the seven keys read below and the seven properties
            // registered in g().
            super(7);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.b("CommentModel");
            this.e = a("id", "id", objectSchemaInfo);
            this.f = a("parentId", "parentId", objectSchemaInfo);
            this.g = a("creationTime", "creationTime", objectSchemaInfo);
            this.h = a("text", "text", objectSchemaInfo);
            this.i = a("mood", "mood", objectSchemaInfo);
            this.j = a("files", "files", objectSchemaInfo);
            this.k = a("createdBy", "createdBy", objectSchemaInfo);
        }

        /**
         * Copies every column key from one a_2 into another; both arguments must be a_2 instances
         * or the casts throw ClassCastException.
         */
        @Override
        public final void b(ColumnInfo other, ColumnInfo dest) {
            final f4_2.a_2 src = (f4_2.a_2) other;
            final f4_2.a_2 dst = (f4_2.a_2) dest;
            dst.e = src.e;
            dst.f = src.f;
            dst.g = src.g;
            dst.h = src.h;
            dst.i = src.i;
            dst.j = src.j;
            dst.k = src.k;
        }
    }

    /**
     * Schema for the CommentModel table, built once when the class is initialized and handed out
     * by h().
     */
    public static final OsObjectSchemaInfo d = g();
    /**
     * Column keys set by b() from the context; every accessor passes one of them to the row.
     */
    public f4_2.a_2 a;
    /**
     * Per-object state created in b(); b() returns at once when it is already set, so later calls
     * keep the first state.
     */
    public ProxyState<CommentModel> b;
    /**
     * Cache for realmGet$files, so repeated calls return the same RealmList instead of wrapping
     * the row's list again.
     */
    public RealmList<FileModel> c;

    public f4_2() {
        b.p();
    }

    /**
     * Takes the column info from context.c() and four more values from the thread-local context
     * BaseRealm.k, which i and d load with g(...) around construction of the proxy.
     */
    @Override
    public void b() {
        if (this.b != null) {
            return;
        }

        final BaseRealm.RealmObjectContext context = BaseRealm.k.get();
        this.a = (f4_2.a_2) context.c();
        this.b = new ProxyState<CommentModel>(this);
        b.r(context.e());
        b.s(context.f());
        b.o(context.b());
        b.q(context.d());
    }

    @Override
    public long realmGet$id() {
        // Like every getter here, this calls b.f().c() on the realm before reading; the id comes
        // from the row's long column a.e via O.
        b.f().c();
        return b.g().O(a.e);
    }

    /**
     * Outside the b.i() mode this setter has no path that stores a value and always ends in a
     * RealmException, so id keeps the value written when the row was built in c.
     */
    @Override
    public void realmSet$id(long value) {
        if (b.i()) {
            // default value of the primary key is always ignored.
            return;
        }

        // As the primary key is always loaded we need to directly throw the exception
        b.f().c();
        throw new RealmException("Primary key field 'id' cannot be changed after object was created.");
    }

    @Override
    public long realmGet$parentId() {
        b.f().c();
        return b.g().O(a.f);
    }

    @Override
    public void realmSet$parentId(long value) {
        // The setters share this shape. In the b.i() mode the write happens only when b.d() is
        // also true, and it goes through the row's table with the row key d0() and a final true.
        // Otherwise b.f().c() runs and the row is written directly with q.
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
    public long realmGet$creationTime() {
        b.f().c();
        return b.g().O(a.g);
    }

    @Override
    public void realmSet$creationTime(long value) {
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
    public String realmGet$text() {
        b.f().c();
        return b.g().V(a.h);
    }

    @Override
    public void realmSet$text(String value) {
        if (b.i()) {
            if (!b.d()) {
                return;
            }
            final Row row = b.g();
            // Null takes its own call on both paths, D on the table here and x on the row below,
            // while non-null strings use E and a.
            if (value == null) {
                row.i().D(a.h, row.d0(), true);
                return;
            }
            row.i().E(a.h, row.d0(), value, true);
            return;
        }

        b.f().c();
        if (value == null) {
            b.g().x(a.h);
            return;
        }
        b.g().a(a.h, value);
    }

    @Override
    public String realmGet$mood() {
        b.f().c();
        return b.g().V(a.i);
    }

    @Override
    public void realmSet$mood(String value) {
        if (b.i()) {
            if (!b.d()) {
                return;
            }
            final Row row = b.g();
            // Same null handling as realmSet$text, applied to column a.i.
            if (value == null) {
                row.i().D(a.i, row.d0(), true);
                return;
            }
            row.i().E(a.i, row.d0(), value, true);
            return;
        }

        b.f().c();
        if (value == null) {
            b.g().x(a.i);
            return;
        }
        b.g().a(a.i, value);
    }

    @Override
    public RealmList<FileModel> realmGet$files() {
        b.f().c();
        // use the cached value if available
        if (c != null) {
            return c;
        } else {
            // The first call wraps the row's list column a.j in a RealmList tied to this object's
            // realm and stores it in c; the wrapper is not rebuilt afterwards.
            OsList osList = b.g().P(a.j);
            c = new RealmList<FileModel>(FileModel.class, osList, b.f());
            return c;
        }
    }

    @Override
    public void realmSet$files(RealmList<FileModel> value) {
        if (b.i()) {
            if (!b.d()) {
                return;
            }
            // In this mode the call is ignored when b.e() names "files".
            if (b.e().contains("files")) {
                return;
            }
            // Items for which RealmObject.isManaged is false are passed through realm.M, and the
            // result is linked instead; null and managed items are kept. A new list is filled, so
            // the caller's list is left unchanged.
            if (value != null && !value.z()) {
                final Realm realm = (Realm) b.f();
                final RealmList<FileModel> original = value;
                value = new RealmList<FileModel>();
                for (FileModel item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.M(item));
                    }
                }
            }
        }

        b.f().c();
        OsList links = b.g().P(a.j);

        // The size comparison picks the path. If value is null or its size differs from links.X(),
        // J is called on the link list and, for a non-null value, each row key is passed to k in
        // order. If the sizes match, each index is overwritten with U. Example: three files onto a
        // three-entry list gives three U calls and no J; two files onto three gives J, then two k
        // calls.
        int objects = (value == null) ? 0 : value.size();
        if (value == null || objects != links.X()) {
            links.J();
            if (value == null) {
                return;
            }
            objects = value.size();
            for (int i = 0; i < objects; i++) {
                RealmModel linkedObject = value.get(i);
                // b.c runs on each item before its row key is read from the item's own ProxyState.
                b.c(linkedObject);
                links.k(((RealmObjectProxy) linkedObject).a().g().d0());
            }
        } else {
            for (int i = 0; i < objects; i++) {
                RealmModel linkedObject = value.get(i);
                b.c(linkedObject);
                links.U(i, ((RealmObjectProxy) linkedObject).a().g().d0());
            }
        }
    }

    /**
     * Returns null when U(a.k) is true for the row; otherwise the author is fetched for the row
     * key A(a.k) through b.f().i, with no excluded fields.
     */
    @Override
    public CommentAuthorModel realmGet$createdBy() {
        b.f().c();
        if (b.g().U(a.k)) {
            return null;
        }
        return b.f().i(CommentAuthorModel.class, b.g().A(a.k), false, Collections.<String>emptyList());
    }

    @Override
    public void realmSet$createdBy(CommentAuthorModel value) {
        // The cast to Realm happens before either branch, so a b.f() that is not a Realm throws
        // ClassCastException on both paths.
        Realm realm = (Realm) b.f();
        if (b.i()) {
            if (!b.d()) {
                return;
            }
            // In the b.i() mode the call is ignored when b.e() names "createdBy", and an author
            // for which isManaged is false is first replaced by realm.O(value).
            if (b.e().contains("createdBy")) {
                return;
            }
            if (value != null && !RealmObject.isManaged(value)) {
                value = realm.O(value);
            }

            final Row row = b.g();
            // A null author is written with R on the row; otherwise b.c(value) runs first and the
            // author's row key is linked through the table with B.
            if (value == null) {
                row.R(a.k);
            } else {
                b.c(value);
                row.i().B(a.k, row.d0(), ((RealmObjectProxy) value).a().g().d0(), true);
            }
            return;
        }

        b.f().c();
        if (value == null) {
            b.g().R(a.k);
            return;
        }
        b.c(value);
        b.g().p(a.k, ((RealmObjectProxy) value).a().g().d0());
    }

    private static OsObjectSchemaInfo g() {
        // The count 7 covers five plain properties and two links; the link properties name
        // FileModel and CommentAuthorModel as their target classes.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("", "CommentModel", false, 7, 0);
        builder.b("", "id", RealmFieldType.INTEGER, true, false, true);
        builder.b("", "parentId", RealmFieldType.INTEGER, false, false, true);
        builder.b("", "creationTime", RealmFieldType.INTEGER, false, false, true);
        builder.b("", "text", RealmFieldType.STRING, false, false, false);
        builder.b("", "mood", RealmFieldType.STRING, false, false, false);
        builder.a("", "files", RealmFieldType.LIST, "FileModel");
        builder.a("", "createdBy", RealmFieldType.OBJECT, "CommentAuthorModel");
        return builder.d();
    }

    public static OsObjectSchemaInfo h() {
        return d;
    }

    /**
     * Makes a fresh a_2 for the given schema on each call; no instance is shared.
     */
    public static f4_2.a_2 e(OsSchemaInfo schemaInfo) {
        return new f4_2.a_2(schemaInfo);
    }

    /**
     * Wraps an existing row. The thread-local context is loaded with the realm, the row and the
     * CommentModel column info, then the proxy is built, then a() is called on the context.
     */
    public static f4_2 i(BaseRealm realm, Row row) {
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.k.get();
        objectContext.g(realm, row, realm.p().f(CommentModel.class), false, Collections.<String>emptyList());
        f4_2 proxy = new f4_2();
        objectContext.a();
        return proxy;
    }

    /**
     * A non-frozen proxy that already has a realm is handled first. If its realm field b differs
     * from this realm's, IllegalArgumentException is thrown; if it comes from the same path, it is
     * returned unchanged. Otherwise an object already in the cache is returned, so each source is
     * copied once per call tree.
     */
    public static CommentModel d(Realm realm, f4_2.a_2 columnInfo, CommentModel object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            final RealmObjectProxy objProxy = (RealmObjectProxy) object;
            if (objProxy.a().f() != null) {
                final BaseRealm otherRealm = objProxy.a().f();
                if (otherRealm.b != realm.b) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.k.get();
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (CommentModel) cachedRealmObject;
        }

        f4_2 realmObject = null;
        boolean canUpdate = update;
        // With update set, the row is looked up by id in the primary key column e. A result of -1
        // means no row, so the copy falls back to an insert through c, which still gets the
        // original update flag for nested links.
        if (canUpdate) {
            Table table = realm.f0(CommentModel.class);
            long pkColumnIndex = columnInfo.e;
            long rowIndex = table.c(pkColumnIndex, object.realmGet$id());
            if (rowIndex != -1L) {
                // The finally makes sure a() runs on the context even if building the proxy
                // throws.
                try {
                    objectContext.g(realm, table.q(rowIndex), columnInfo, false, Collections.<String>emptyList());
                    realmObject = new f4_2();
                    cache.put(object, realmObject);
                } finally {
                    objectContext.a();
                }
            } else {
                canUpdate = false;
            }
        }

        // Example: with update true and a row with the same id, j overwrites that row; with update
        // false, or no such row, c inserts a new one.
        if (canUpdate) {
            return j(realm, columnInfo, realmObject, object, cache, flags);
        } else {
            return c(realm, columnInfo, object, update, cache, flags);
        }
    }

    /**
     * Checks the cache again because c can also be reached directly. The five plain columns go
     * into the builder, and i0 produces the row that the new proxy wraps.
     */
    public static CommentModel c(Realm realm, f4_2.a_2 columnInfo, CommentModel newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (CommentModel) cachedRealmObject;
        }

        Table table = realm.f0(CommentModel.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);
        builder.Z(columnInfo.e, newObject.realmGet$id());
        builder.Z(columnInfo.f, newObject.realmGet$parentId());
        builder.Z(columnInfo.g, newObject.realmGet$creationTime());
        builder.g0(columnInfo.h, newObject.realmGet$text());
        builder.g0(columnInfo.i, newObject.realmGet$mood());

        // cached before the links are copied so that references back to this object reuse it
        f4_2 realmObject = i(realm, builder.i0());
        cache.put(newObject, realmObject);

        // A null source list leaves the new row's list untouched. Otherwise the list is emptied
        // and refilled in order, reusing cached copies and sending every other item to b6_2.d with
        // the same update flag.
        RealmList<FileModel> filesList = newObject.realmGet$files();
        if (filesList != null) {
            RealmList<FileModel> filesRealmList = realmObject.realmGet$files();
            filesRealmList.clear();
            for (int i = 0; i < filesList.size(); i++) {
                FileModel filesItem = filesList.get(i);
                FileModel cachefiles = (FileModel) cache.get(filesItem);
                if (cachefiles != null) {
                    filesRealmList.add(cachefiles);
                } else {
                    filesRealmList.add(b6_2.d(realm, (b6_2.a_2) realm.p().f(FileModel.class), filesItem, update, cache, flags));
                }
            }
        }

        // createdBy is set through the proxy's own setter in all three cases: null, a cached copy,
        // or the result of d4_2.d.
        CommentAuthorModel createdByObj = newObject.realmGet$createdBy();
        if (createdByObj == null) {
            realmObject.realmSet$createdBy(null);
        } else {
            CommentAuthorModel cachecreatedBy = (CommentAuthorModel) cache.get(createdByObj);
            if (cachecreatedBy != null) {
                realmObject.realmSet$createdBy(cachecreatedBy);
            } else {
                realmObject.realmSet$createdBy(d4_2.d(realm, (d4_2.a_2) realm.p().f(CommentAuthorModel.class), createdByObj, update, cache, flags));
            }
        }

        return realmObject;
    }

    /**
     * Returns null when the depth passes maxDepth or the input is null. The cache records, for
     * each source, the unmanaged copy and the depth it was made at. A copy made at the same or a
     * lower depth is returned as is. A copy first made deeper is refilled here and its depth
     * lowered, so links that were cut off before get copied this time.
     */
    public static CommentModel f(CommentModel realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        // Check if object is already cached
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        CommentModel unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new CommentModel();
            // Reference the Unmanaged Object even if it is not fully copied to avoid infinite recursion
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.a) {
                return (CommentModel) cachedObject.b;
            } else {
                unmanagedObject = (CommentModel) cachedObject.b;
                cachedObject.a = currentDepth;
            }
        }
        Realm objectRealm = (Realm) ((RealmObjectProxy) realmObject).a().f();
        unmanagedObject.realmSet$id(realmObject.realmGet$id());
        unmanagedObject.realmSet$parentId(realmObject.realmGet$parentId());
        unmanagedObject.realmSet$creationTime(realmObject.realmGet$creationTime());
        unmanagedObject.realmSet$text(realmObject.realmGet$text());
        unmanagedObject.realmSet$mood(realmObject.realmGet$mood());

        // Deep copy of files
        if (currentDepth == maxDepth) {
            // At the depth limit the files list is set to null rather than to an empty list; below
            // the limit each file is copied one level deeper. Example: with maxDepth 0, the top
            // object keeps its plain fields and gets no files list.
            unmanagedObject.realmSet$files(null);
        } else {
            RealmList<FileModel> managedfilesList = realmObject.realmGet$files();
            RealmList<FileModel> unmanagedfilesList = new RealmList<FileModel>();
            unmanagedObject.realmSet$files(unmanagedfilesList);
            int nextDepth = currentDepth + 1;
            int size = managedfilesList.size();
            for (int i = 0; i < size; i++) {
                FileModel item = b6_2.f(managedfilesList.get(i), nextDepth, maxDepth, cache);
                unmanagedfilesList.add(item);
            }
        }

        // Deep copy of createdBy
        unmanagedObject.realmSet$createdBy(d4_2.f(realmObject.realmGet$createdBy(), currentDepth + 1, maxDepth, cache));

        return unmanagedObject;
    }

    /**
     * Overwrites the found row through a builder. The id is written again with the same value that
     * found the row, and nested file and author copies are forced into update mode.
     */
    public static CommentModel j(Realm realm, f4_2.a_2 columnInfo, CommentModel realmObject, CommentModel newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        Table table = realm.f0(CommentModel.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);
        builder.Z(columnInfo.e, newObject.realmGet$id());
        builder.Z(columnInfo.f, newObject.realmGet$parentId());
        builder.Z(columnInfo.g, newObject.realmGet$creationTime());
        builder.g0(columnInfo.h, newObject.realmGet$text());
        builder.g0(columnInfo.i, newObject.realmGet$mood());

        RealmList<FileModel> filesList = newObject.realmGet$files();
        if (filesList != null) {
            RealmList<FileModel> filesManagedCopy = new RealmList<FileModel>();
            for (int i = 0; i < filesList.size(); i++) {
                FileModel filesItem = filesList.get(i);
                FileModel cachefiles = (FileModel) cache.get(filesItem);
                if (cachefiles != null) {
                    filesManagedCopy.add(cachefiles);
                } else {
                    filesManagedCopy.add(b6_2.d(realm, (b6_2.a_2) realm.p().f(FileModel.class), filesItem, true, cache, flags));
                }
            }
            builder.f0(columnInfo.j, filesManagedCopy);
        } else {
            // A null source list is written as an empty RealmList rather than skipped, unlike in
            // c.
            builder.f0(columnInfo.j, new RealmList<FileModel>());
        }

        CommentAuthorModel createdByObj = newObject.realmGet$createdBy();
        if (createdByObj == null) {
            // A null author is written with d0 on column k; otherwise the cached copy or the
            // result of d4_2.d is written with e0.
            builder.d0(columnInfo.k);
        } else {
            CommentAuthorModel cachecreatedBy = (CommentAuthorModel) cache.get(createdByObj);
            if (cachecreatedBy != null) {
                builder.e0(columnInfo.k, cachecreatedBy);
            } else {
                builder.e0(columnInfo.k, d4_2.d(realm, (d4_2.a_2) realm.p().f(CommentAuthorModel.class), createdByObj, true, cache, flags));
            }
        }

        // j0 applies the builder to the existing row; the returned object is the proxy passed in,
        // not a new one.
        builder.j0();
        return realmObject;
    }

    /**
     * Reports "Invalid object" when RealmObject.isValid is false. Otherwise plain values are
     * printed, with null strings as "null", files only by size and createdBy only as
     * "CommentAuthorModel" or "null", e.g. CommentModel = proxy[{id:5},{parentId:0},...].
     */
    @Override
    public String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("CommentModel = proxy[");
        stringBuilder.append("{id:");
        stringBuilder.append(realmGet$id());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{parentId:");
        stringBuilder.append(realmGet$parentId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{creationTime:");
        stringBuilder.append(realmGet$creationTime());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{text:");
        stringBuilder.append(realmGet$text() != null ? realmGet$text() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{mood:");
        stringBuilder.append(realmGet$mood() != null ? realmGet$mood() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{files:");
        stringBuilder.append("RealmList<FileModel>[").append(realmGet$files().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{createdBy:");
        stringBuilder.append(realmGet$createdBy() != null ? "CommentAuthorModel" : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Returns the ProxyState b, which is null until b() has run.
     */
    @Override
    public ProxyState<?> a() {
        return b;
    }

    /**
     * Combines the realm path, table name and row key with the usual 17 and 31 factors, folding
     * the row key as Long.hashCode does. Objects that equals accepts share all three values, so
     * the hash agrees with equals.
     */
    @Override
    public int hashCode() {
        String realmName = b.f().getPath();
        String tableName = b.g().i().n();
        long rowIndex = b.g().d0();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Two objects are equal only when both are f4_2 instances with the same realm path, the same
     * u() result, the same version id from the realms' e field, the same table name and the same
     * row key.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        f4_2 aCommentModel = (f4_2) o;

        BaseRealm realm = b.f();
        BaseRealm otherRealm = aCommentModel.b.f();
        String path1 = realm.getPath();
        String path2 = otherRealm.getPath();
        if (path1 == null ? path2 != null : !path1.equals(path2)) return false;
        if (realm.u() != otherRealm.u()) return false;
        if (!realm.e.getVersionID().equals(otherRealm.e.getVersionID())) {
            return false;
        }

        String tableName = b.g().i().n();
        String otherTableName = aCommentModel.b.g().i().n();
        if (tableName == null ? otherTableName != null : !tableName.equals(otherTableName)) return false;

        return b.g().d0() == aCommentModel.b.g().d0();
    }
}
