/*
 * Backs NoteModel with a row of the "NoteModel" table: the realmGet$ and realmSet$ overrides read
 * and write that row's eight columns through the proxy state b, using column keys held in a. b()
 * fills a and b from the context returned by BaseRealm.k.get() and does nothing once b is set, so
 * that context must be prepared first, as i() and d() do by calling g on it, constructing the
 * proxy and then calling a() on it. g() describes the table once, kept in d. d() copies a note
 * into a Realm, routing to j() to overwrite a row whose id already exists or to c() to insert one,
 * and f() builds a detached copy down to a chosen depth.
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

import me.ondoc.data.models.FileModel;
import me.ondoc.data.models.MedRecordAccessModel;
import me.ondoc.data.models.NoteModel;

/**
 * Extends NoteModel, so callers see an ordinary model, and implements RealmObjectProxy, whose a()
 * hands out the proxy state b.
 */
public class n7_2 extends NoteModel
    implements RealmObjectProxy, o7_2 {

    /**
     * Built once when the class loads, by g(); h() returns this same instance on every call.
     */
    public static final OsObjectSchemaInfo d = g();

    // Column indices of the NoteModel table
    public static final class a_2 extends ColumnInfo {
        /**
         * Each field from e to l holds what a(...) returned for one property, in schema order: e
         * id, f medicalRecordId, g title, h text, i creationTime, j files, k notifyAtTime, l
         * access.
         */
        public long e;
        public long f;
        public long g;
        public long h;
        public long i;
        public long j;
        public long k;
        public long l;

        /**
         * The 8 passed to super equals the number of properties looked up below, and each lookup
         * passes the same string as both names.
         */
        public a_2(OsSchemaInfo schemaInfo) {
            super(8);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.b("NoteModel");
            this.e = a("id", "id", objectSchemaInfo);
            this.f = a("medicalRecordId", "medicalRecordId", objectSchemaInfo);
            this.g = a("title", "title", objectSchemaInfo);
            this.h = a("text", "text", objectSchemaInfo);
            this.i = a("creationTime", "creationTime", objectSchemaInfo);
            this.j = a("files", "files", objectSchemaInfo);
            this.k = a("notifyAtTime", "notifyAtTime", objectSchemaInfo);
            this.l = a("access", "access", objectSchemaInfo);
        }

        @Override
        public final void b(ColumnInfo src, ColumnInfo dst) {
            // Copies all eight keys from src to dst; both must be a_2 instances or these casts
            // throw ClassCastException.
            final a_2 srcInfo = (a_2) src;
            final a_2 dstInfo = (a_2) dst;
            dstInfo.e = srcInfo.e;
            dstInfo.f = srcInfo.f;
            dstInfo.g = srcInfo.g;
            dstInfo.h = srcInfo.h;
            dstInfo.i = srcInfo.i;
            dstInfo.j = srcInfo.j;
            dstInfo.k = srcInfo.k;
            dstInfo.l = srcInfo.l;
        }
    }

    // Column info, proxy state and cached files list of this proxy
    public a_2 a;
    /**
     * Null until b() runs; b() treats a non-null value as the sign that setup already happened.
     */
    public ProxyState<NoteModel> b;
    /**
     * Built on the first realmGet$files() call and returned unchanged by every later call.
     */
    public RealmList<FileModel> c;

    public n7_2() {
        b.p();
    }

    @Override
    public void b() {
        // Returning early here keeps the first context's values even if b() is called again.
        if (b != null) {
            return;
        }
        final BaseRealm.RealmObjectContext context = BaseRealm.k.get();
        a = (a_2) context.c();
        b = new ProxyState<NoteModel>(this);
        b.r(context.e());
        b.s(context.f());
        b.o(context.b());
        b.q(context.d());
    }

    /**
     * Reads integer column e of the row from b.g(), after the b.f().c() call that every getter
     * makes first.
     */
    @Override
    @SuppressWarnings("cast")
    public long realmGet$id() {
        b.f().c();
        return (long) b.g().O(a.e);
    }

    /**
     * When b.i() is true the call returns without writing; otherwise it always throws after
     * b.f().c(), so this setter never changes id on an existing row, while c() and j() write id
     * through OsObjectBuilder instead.
     */
    @Override
    public void realmSet$id(long value) {
        if (b.i()) {
            return;
        } else {
            b.f().c();
            // Primary Key
            throw new RealmException("Primary key field 'id' cannot be changed after object was created.");
        }
    }

    @Override
    @SuppressWarnings("cast")
    public long realmGet$medicalRecordId() {
        b.f().c();
        return (long) b.g().O(a.f);
    }

    /**
     * Two write paths: when b.i() is true, a write happens only if b.d() is also true and goes
     * through the row's table with row key d0() and a final true flag; otherwise the row is
     * written directly with q.
     */
    @Override
    public void realmSet$medicalRecordId(long value) {
        if (b.i()) {
            if (!b.d()) {
                return;
            }
            final Row row = b.g();
            row.i().C(a.f, row.d0(), value, true);
        } else {
            b.f().c();
            b.g().q(a.f, value);
        }
    }

    @Override
    public String realmGet$title() {
        b.f().c();
        return b.g().V(a.g);
    }

    /**
     * Null is rejected on both paths with IllegalArgumentException, matching the last flag true
     * that g() passes for title. When b.i() is true but b.d() is false, the method returns before
     * the null check, so a null is then ignored without an exception.
     */
    @Override
    public void realmSet$title(String value) {
        if (b.i()) {
            if (!b.d()) {
                return;
            }
            final Row row = b.g();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'title' to null.");
            }
            row.i().E(a.g, row.d0(), value, true);
        } else {
            b.f().c();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'title' to null.");
            }
            b.g().a(a.g, value);
        }
    }

    @Override
    public String realmGet$text() {
        b.f().c();
        return b.g().V(a.h);
    }

    /**
     * Same paths and null rules as realmSet$title, applied to column h.
     */
    @Override
    public void realmSet$text(String value) {
        if (b.i()) {
            if (!b.d()) {
                return;
            }
            final Row row = b.g();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'text' to null.");
            }
            row.i().E(a.h, row.d0(), value, true);
        } else {
            b.f().c();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'text' to null.");
            }
            b.g().a(a.h, value);
        }
    }

    @Override
    @SuppressWarnings("cast")
    public long realmGet$creationTime() {
        b.f().c();
        return (long) b.g().O(a.i);
    }

    /**
     * Same two write paths as realmSet$medicalRecordId, applied to column i.
     */
    @Override
    public void realmSet$creationTime(long value) {
        if (b.i()) {
            if (!b.d()) {
                return;
            }
            final Row row = b.g();
            row.i().C(a.i, row.d0(), value, true);
        } else {
            b.f().c();
            b.g().q(a.i, value);
        }
    }

    /**
     * Once c is set the same list object is returned every time; the first call wraps the OsList
     * from P(a.j) together with b.f().
     */
    @Override
    public RealmList<FileModel> realmGet$files() {
        b.f().c();
        // use the cached value if available
        if (c != null) {
            return c;
        } else {
            OsList osList = b.g().P(a.j);
            c = new RealmList<FileModel>(FileModel.class, osList, b.f());
            return c;
        }
    }

    @Override
    public void realmSet$files(RealmList<FileModel> value) {
        // On the b.i() path the call returns without writing if b.d() is false or b.e() contains
        // "files". Otherwise a non-null list whose z() is false is rebuilt: null and managed items
        // are kept as they are, and every other item is replaced by realm.M(item).
        if (b.i()) {
            if (!b.d()) {
                return;
            }
            if (b.e().contains("files")) {
                return;
            }
            if (value != null && !value.z()) {
                Realm realm = (Realm) b.f();
                RealmList<FileModel> original = value;
                value = new RealmList<FileModel>();
                for (FileModel item: original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.M(item));
                    }
                }
            }
        }

        b.f().c();
        OsList osList = b.g().P(a.j);
        // Equal sizes overwrite slot by slot with U, keeping the list length; for example, a
        // 3-item value onto a 3-item list makes three U calls and no J.
        if (value != null && value.size() == osList.X()) {
            // For lists of equal lengths, set each element directly
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                FileModel linkedObject = value.get(i);
                // Each item passes through b.c before its row key d0() is read, and the cast means
                // every item must be a RealmObjectProxy at this point.
                b.c(linkedObject);
                osList.U(i, ((RealmObjectProxy) linkedObject).a().g().d0());
            }
        } else {
            // Any size mismatch, or a null value, clears the list with J first; null then returns,
            // leaving the list empty, and otherwise items are appended with k.
            osList.J();
            if (value == null) {
                return;
            }
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                FileModel linkedObject = value.get(i);
                b.c(linkedObject);
                osList.k(((RealmObjectProxy) linkedObject).a().g().d0());
            }
        }
    }

    @Override
    public Long realmGet$notifyAtTime() {
        b.f().c();
        // r(a.k) is checked first, so O is read only when that check is false; a true result
        // yields null instead of a boxed Long.
        if (b.g().r(a.k)) {
            return null;
        }
        return (long) b.g().O(a.k);
    }

    /**
     * notifyAtTime is the one value column whose setter accepts null: null writes through D on the
     * b.i() path or x on the direct path, and other values go through C or q like the other
     * integer columns.
     */
    @Override
    public void realmSet$notifyAtTime(Long value) {
        if (b.i()) {
            if (!b.d()) {
                return;
            }
            final Row row = b.g();
            if (value == null) {
                row.i().D(a.k, row.d0(), true);
            } else {
                row.i().C(a.k, row.d0(), value, true);
            }
        } else {
            b.f().c();
            if (value == null) {
                b.g().x(a.k);
            } else {
                b.g().q(a.k, value);
            }
        }
    }

    @Override
    public MedRecordAccessModel realmGet$access() {
        b.f().c();
        // Returns null when U(a.l) is true; otherwise b.f().i looks up a MedRecordAccessModel by
        // the key from A(a.l). Unlike realmGet$files, nothing is kept in a field, so the lookup
        // repeats on each call.
        if (b.g().U(a.l)) {
            return null;
        }
        return b.f().i(MedRecordAccessModel.class, b.g().A(a.l), false, Collections.<String>emptyList());
    }

    @Override
    public void realmSet$access(MedRecordAccessModel value) {
        // On the b.i() path the call returns early if b.d() is false or b.e() contains "access",
        // and an unmanaged value is first replaced by realm.O(value) before the link is written.
        if (b.i()) {
            if (!b.d()) {
                return;
            }
            if (b.e().contains("access")) {
                return;
            }
            Realm realm = (Realm) b.f();
            if (value != null && !RealmObject.isManaged(value)) {
                value = realm.O(value);
            }

            final Row row = b.g();
            // Null clears column l with R on both paths; a non-null value goes through b.c before
            // its row key is stored with B or p.
            if (value == null) {
                row.R(a.l);
            } else {
                b.c(value);
                row.i().B(a.l, row.d0(), ((RealmObjectProxy) value).a().g().d0(), true);
            }
        } else {
            b.f().c();
            if (value == null) {
                b.g().R(a.l);
                return;
            }
            b.c(value);
            b.g().p(a.l, ((RealmObjectProxy) value).a().g().d0());
        }
    }

    /**
     * Lists the eight properties in the same order a_2 reads them, and the 8 given to the builder
     * matches that count. The boolean arguments to b differ only for id, whose first flag is true,
     * and notifyAtTime, whose last flag is false.
     */
    private static OsObjectSchemaInfo g() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("", "NoteModel", false, 8, 0);
        builder.b("", "id", RealmFieldType.INTEGER, true, false, true);
        builder.b("", "medicalRecordId", RealmFieldType.INTEGER, false, false, true);
        builder.b("", "title", RealmFieldType.STRING, false, false, true);
        builder.b("", "text", RealmFieldType.STRING, false, false, true);
        builder.b("", "creationTime", RealmFieldType.INTEGER, false, false, true);
        builder.a("", "files", RealmFieldType.LIST, "FileModel");
        builder.b("", "notifyAtTime", RealmFieldType.INTEGER, false, false, false);
        builder.a("", "access", RealmFieldType.OBJECT, "MedRecordAccessModel");
        return builder.d();
    }

    public static OsObjectSchemaInfo h() {
        return d;
    }

    /**
     * Builds a new a_2 on each call; its constructor reads the "NoteModel" entry of schemaInfo.
     */
    public static a_2 e(OsSchemaInfo schemaInfo) {
        return new a_2(schemaInfo);
    }

    public static n7_2 i(BaseRealm realm, Row row) {
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.k.get();
        // The context must hold realm, row and this table's column info before construction so
        // that the new proxy's b() can read them; a() on the context runs right after.
        objectContext.g(realm, row, realm.p().f(NoteModel.class), false, Collections.<String>emptyList());
        n7_2 proxy = new n7_2();
        objectContext.a();
        return proxy;
    }

    public static NoteModel d(Realm realm, a_2 columnInfo, NoteModel object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            final BaseRealm otherRealm = ((RealmObjectProxy) object).a().f();
            if (otherRealm != null) {
                // A proxy whose realm has a field b different from realm.b throws here rather than
                // being copied.
                if (otherRealm.b != realm.b) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                // Same path means the object already lives in this realm, so it is returned
                // unchanged and no copy is made.
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.k.get();
        RealmObjectProxy cachedRealmObject = cache.get(object);
        // A cache hit returns the earlier copy, so an object reached twice in one graph maps to
        // one result.
        if (cachedRealmObject != null) {
            return (NoteModel) cachedRealmObject;
        }
        NoteModel realmObject = null;
        boolean canUpdate = update;
        // With update true, a lookup by id in column e decides the route: for example, id 5 with
        // no row gives Table.NO_MATCH and falls back to c(), while an existing row 5 is wrapped in
        // a new proxy, cached and passed to j().
        if (canUpdate) {
            Table table = realm.f0(NoteModel.class);
            long pkColumnIndex = columnInfo.e;
            long rowIndex = table.c(pkColumnIndex, object.realmGet$id());
            if (rowIndex == Table.NO_MATCH) {
                canUpdate = false;
            } else {
                try {
                    objectContext.g(realm, table.q(rowIndex), columnInfo, false, Collections.<String> emptyList());
                    realmObject = new n7_2();
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    // The finally resets the context even when constructing the proxy throws.
                    objectContext.a();
                }
            }
        }
        return (canUpdate) ? j(realm, columnInfo, realmObject, object, cache, flags) : c(realm, columnInfo, object, update, cache, flags);
    }

    /**
     * Inserts a new row: the six value columns go into OsObjectBuilder and i0() creates the row,
     * then files and access are filled through the new proxy's own list and setter.
     */
    public static NoteModel c(Realm realm, a_2 columnInfo, NoteModel newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (NoteModel) cachedRealmObject;
        }

        Table table = realm.f0(NoteModel.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);

        // Add all non-"object reference" fields
        builder.Z(columnInfo.e, newObject.realmGet$id());
        builder.Z(columnInfo.f, newObject.realmGet$medicalRecordId());
        builder.g0(columnInfo.g, newObject.realmGet$title());
        builder.g0(columnInfo.h, newObject.realmGet$text());
        builder.Z(columnInfo.i, newObject.realmGet$creationTime());
        builder.Z(columnInfo.k, newObject.realmGet$notifyAtTime());

        // Create the underlying object and cache it before setting any object/objectlist references
        // This will allow us to break any circular dependencies by using the object cache.
        Row row = builder.i0();
        n7_2 realmObjectCopy = i(realm, row);
        cache.put(newObject, realmObjectCopy);

        // Finally add all fields that reference other Realm Objects, either directly or through a list
        RealmList<FileModel> filesList = newObject.realmGet$files();
        if (filesList != null) {
            RealmList<FileModel> filesRealmList = realmObjectCopy.realmGet$files();
            // The new row's list is cleared before appending; each item comes from the cache or
            // from b6_2.d with the caller's update flag.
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

        MedRecordAccessModel accessObj = newObject.realmGet$access();
        if (accessObj == null) {
            // A null access still goes through realmSet$access(null), which reaches R(a.l) unless
            // b.i() is true and b.d() false.
            realmObjectCopy.realmSet$access(null);
        } else {
            MedRecordAccessModel cacheaccess = (MedRecordAccessModel) cache.get(accessObj);
            if (cacheaccess != null) {
                realmObjectCopy.realmSet$access(cacheaccess);
            } else {
                realmObjectCopy.realmSet$access(p6_2.d(realm, (p6_2.a_2) realm.p().f(MedRecordAccessModel.class), accessObj, update, cache, flags));
            }
        }

        return realmObjectCopy;
    }

    /**
     * Overwrites the row already wrapped by realmObject: every column, links included, is set on
     * one builder, j0() writes it, and realmObject itself is returned. Unlike c(), nested objects
     * are always copied with update true.
     */
    public static NoteModel j(Realm realm, a_2 columnInfo, NoteModel realmObject, NoteModel newObject, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        Table table = realm.f0(NoteModel.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);

        // Add all non-"object reference" fields
        builder.Z(columnInfo.e, newObject.realmGet$id());
        builder.Z(columnInfo.f, newObject.realmGet$medicalRecordId());
        builder.g0(columnInfo.g, newObject.realmGet$title());
        builder.g0(columnInfo.h, newObject.realmGet$text());
        builder.Z(columnInfo.i, newObject.realmGet$creationTime());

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
            // A null files list is written as an empty RealmList rather than skipped.
            builder.f0(columnInfo.j, new RealmList<FileModel>());
        }
        builder.Z(columnInfo.k, newObject.realmGet$notifyAtTime());

        MedRecordAccessModel accessObj = newObject.realmGet$access();
        if (accessObj == null) {
            // A null access goes through d0 on column l rather than e0.
            builder.d0(columnInfo.l);
        } else {
            MedRecordAccessModel cacheaccess = (MedRecordAccessModel) cache.get(accessObj);
            if (cacheaccess != null) {
                builder.e0(columnInfo.l, cacheaccess);
            } else {
                builder.e0(columnInfo.l, p6_2.d(realm, (p6_2.a_2) realm.p().f(MedRecordAccessModel.class), accessObj, true, cache, flags));
            }
        }

        builder.j0();
        return realmObject;
    }

    public static NoteModel f(NoteModel realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // Returns null above maxDepth or for null input, so the recursion through linked objects
        // stops there.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        NoteModel unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new NoteModel();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.a) {
                return (NoteModel)cachedObject.b;
            }
            unmanagedObject = (NoteModel) cachedObject.b;
            cachedObject.a = currentDepth;
        }
        Realm realm = (Realm) ((RealmObjectProxy) realmObject).a().f();
        // Deep copy of id
        unmanagedObject.realmSet$id(realmObject.realmGet$id());
        // Deep copy of medicalRecordId
        unmanagedObject.realmSet$medicalRecordId(realmObject.realmGet$medicalRecordId());
        // Deep copy of title
        unmanagedObject.realmSet$title(realmObject.realmGet$title());
        // Deep copy of text
        unmanagedObject.realmSet$text(realmObject.realmGet$text());
        // Deep copy of creationTime
        unmanagedObject.realmSet$creationTime(realmObject.realmGet$creationTime());

        // Deep copy of files
        if (currentDepth == maxDepth) {
            // At exactly maxDepth files becomes null rather than an empty list; below it each item
            // is copied at currentDepth + 1 by b6_2.f.
            unmanagedObject.realmSet$files(null);
        } else {
            RealmList<FileModel> managedfilesList = realmObject.realmGet$files();
            RealmList<FileModel> unmanagedfilesList = new RealmList<FileModel>();
            // The empty list is attached before the loop, so the object holds the same list the
            // loop fills.
            unmanagedObject.realmSet$files(unmanagedfilesList);
            int nextDepth = currentDepth + 1;
            int size = managedfilesList.size();
            for (int i = 0; i < size; i++) {
                FileModel item = b6_2.f(managedfilesList.get(i), nextDepth, maxDepth, cache);
                unmanagedfilesList.add(item);
            }
        }

        // Deep copy of notifyAtTime
        unmanagedObject.realmSet$notifyAtTime(realmObject.realmGet$notifyAtTime());

        // Deep copy of access
        unmanagedObject.realmSet$access(p6_2.f(realmObject.realmGet$access(), currentDepth + 1, maxDepth, cache));

        return unmanagedObject;
    }

    @Override
    public String toString() {
        // Invalid objects print "Invalid object" without reading any column.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("NoteModel = proxy[");
        stringBuilder.append("{id:");
        stringBuilder.append(realmGet$id());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{medicalRecordId:");
        stringBuilder.append(realmGet$medicalRecordId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{title:");
        stringBuilder.append(realmGet$title());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{text:");
        stringBuilder.append(realmGet$text());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{creationTime:");
        stringBuilder.append(realmGet$creationTime());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{files:");
        // Only the size is printed, for example RealmList<FileModel>[3], and access below prints
        // only its class name or null, so linked objects are never expanded.
        stringBuilder.append("RealmList<FileModel>[").append(realmGet$files().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{notifyAtTime:");
        stringBuilder.append(realmGet$notifyAtTime() != null ? realmGet$notifyAtTime() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{access:");
        stringBuilder.append(realmGet$access() != null ? "MedRecordAccessModel" : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public ProxyState<?> a() {
        // Returns b; this class's link setters use the same call on linked objects to reach their
        // rows.
        return b;
    }

    @Override
    public int hashCode() {
        String realmName = b.f().getPath();
        String tableName = b.g().i().n();
        long rowIndex = b.g().d0();

        // Combines realm path, table name from n() and row key d0() in the 17 and 31 scheme; the
        // last term folds the 64-bit key by XORing its high and low halves, so key 1L << 32
        // contributes 1.
        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Equality needs the same class, realm path, u() result, e.getVersionID(), table name and
        // row key; hashCode uses only path, table name and row key, so equal proxies always share
        // a hash.
        if (o == null || getClass() != o.getClass()) return false;

        n7_2 aNoteModel = (n7_2)o;

        BaseRealm realm = b.f();
        BaseRealm otherRealm = aNoteModel.b.f();
        String path1 = realm.getPath();
        String path2 = otherRealm.getPath();
        if (path1 != null ? !path1.equals(path2) : path2 != null) return false;
        if (realm.u() != otherRealm.u()) return false;
        if (!realm.e.getVersionID().equals(otherRealm.e.getVersionID())) {
            return false;
        }

        String tableName = b.g().i().n();
        String otherTableName = aNoteModel.b.g().i().n();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (b.g().d0() != aNoteModel.b.g().d0()) return false;

        return true;
    }
}
