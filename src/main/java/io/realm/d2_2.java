/*
 * Maps AllergyModel onto a stored table. The proxy overrides all nine realmGet$/realmSet$ accessor
 * pairs so that each one reads or writes a column of a row, and the nested a_2 class resolves the
 * column indices by field name once per schema. Static helpers build the expected schema, wrap an
 * existing row in a new proxy through the thread-local object context, copy or upsert a source
 * object keyed by its id, and build detached copies down to a depth limit. copyOrUpdate chooses
 * between update and copy, and both share an identity cache, so a source object reached again
 * through files or access is reused instead of copied twice.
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
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import me.ondoc.data.models.AllergyModel;
import me.ondoc.data.models.FileModel;
import me.ondoc.data.models.MedRecordAccessModel;

@SuppressWarnings("all")
public class d2_2 extends AllergyModel
    implements RealmObjectProxy, e2_2 {

    /**
     * Holds the column index of each of the nine AllergyModel fields, looked up in the schema
     * entry named "AllergyModel". Accessors and the copy helpers read these fields instead of
     * looking columns up on every call.
     */
    public static final class a_2 extends ColumnInfo {
        public long idColumn;
        public long medicalRecordIdColumn;
        public long creationTimeColumn;
        public long allergenColumn;
        public long stateColumn;
        public long filesColumn;
        public long sourceColumn;
        public long isReadColumn;
        public long accessColumn;

        /**
         * super(9) matches the nine lookups below. Each a(...) call passes the same name twice,
         * once as the field name and once as the column name.
         */
        public a_2(OsSchemaInfo schemaInfo) {
            super(9);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.b("AllergyModel");
            this.idColumn = this.a("id", "id", objectSchemaInfo);
            this.medicalRecordIdColumn = this.a("medicalRecordId", "medicalRecordId", objectSchemaInfo);
            this.creationTimeColumn = this.a("creationTime", "creationTime", objectSchemaInfo);
            this.allergenColumn = this.a("allergen", "allergen", objectSchemaInfo);
            this.stateColumn = this.a("state", "state", objectSchemaInfo);
            this.filesColumn = this.a("files", "files", objectSchemaInfo);
            this.sourceColumn = this.a("source", "source", objectSchemaInfo);
            this.isReadColumn = this.a("isRead", "isRead", objectSchemaInfo);
            this.accessColumn = this.a("access", "access", objectSchemaInfo);
        }

        /**
         * Copies all nine indices from src to dst one field at a time; both arguments must be a_2
         * or the casts throw ClassCastException. A column index added to this class must also be
         * added here, or dst keeps its old value for it.
         */
        @Override
        public final void b(ColumnInfo src, ColumnInfo dst) {
            d2_2.a_2 source = (d2_2.a_2)src;
            d2_2.a_2 target = (d2_2.a_2)dst;
            target.idColumn = source.idColumn;
            target.medicalRecordIdColumn = source.medicalRecordIdColumn;
            target.creationTimeColumn = source.creationTimeColumn;
            target.allergenColumn = source.allergenColumn;
            target.stateColumn = source.stateColumn;
            target.filesColumn = source.filesColumn;
            target.sourceColumn = source.sourceColumn;
            target.isReadColumn = source.isReadColumn;
            target.accessColumn = source.accessColumn;
        }
    }

    /**
     * Column indices used by every accessor. They are assigned only in b(), from the thread-local
     * context, and are not reassigned afterwards.
     */
    public d2_2.a_2 columnInfo;
    /**
     * Per-object state consulted by every accessor. It is null until b() runs, and b() uses that
     * null as its guard against running twice.
     */
    public ProxyState<me.ondoc.data.models.AllergyModel> proxyState;
    /**
     * Lazily built wrapper around the files link list, so later realmGet$files calls return the
     * same RealmList instance.
     */
    public RealmList<me.ondoc.data.models.FileModel> filesCache;
    /**
     * Built once at class load by createExpectedObjectSchema and handed out unchanged by
     * getExpectedObjectSchemaInfo.
     */
    public static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchema();

    public d2_2() {
        this.proxyState.p();
    }

    @Override
    @SuppressWarnings("cast")
    public void b() {
        // Returns at once when proxyState is already set, so repeated calls keep the context
        // captured by the first call.
        if (this.proxyState != null) {
            return;
        }
        // Whatever the thread-local context holds at this moment is what the proxy captures.
        // newInstanceFromRow and copyOrUpdate therefore fill it with g(...) before calling new
        // d2_2() and call a() on it afterwards.
        BaseRealm.RealmObjectContext context = BaseRealm.k.get();
        this.columnInfo = (d2_2.a_2)context.c();
        this.proxyState = new ProxyState<>(this);
        this.proxyState.r(context.e());
        this.proxyState.s(context.f());
        this.proxyState.o(context.b());
        this.proxyState.q(context.d());
    }

    @Override
    public ProxyState<?> a() {
        return this.proxyState;
    }

    @Override
    @SuppressWarnings("cast")
    public long realmGet$id() {
        // Every getter follows this order: f().c() first, then the row from g() is read at the
        // index stored in columnInfo. Here O(...) gives the long directly.
        this.proxyState.f().c();
        return this.proxyState.g().O(this.columnInfo.idColumn);
    }

    @Override
    public void realmSet$id(long value) {
        // The value is never stored. When i() is true the call does nothing; otherwise f().c()
        // runs and a RealmException follows. In this file, id is written only through builder.Z in
        // copy and update.
        if (!this.proxyState.i()) {
            this.proxyState.f().c();
            throw new RealmException("Primary key field 'id' cannot be changed after object was created.");
        }
    }

    @Override
    @SuppressWarnings("cast")
    public long realmGet$medicalRecordId() {
        this.proxyState.f().c();
        return this.proxyState.g().O(this.columnInfo.medicalRecordIdColumn);
    }

    @Override
    public void realmSet$medicalRecordId(long value) {
        // There are three outcomes. If i() is true and d() is false, the call is dropped. If both
        // are true, the value goes through the table's C(...) with the row's d0() and a true flag.
        // Otherwise f().c() runs first and the row's q(...) writes the value.
        if (this.proxyState.i()) {
            if (!this.proxyState.d()) {
                return;
            }

            Row row = this.proxyState.g();
            row.i().C(this.columnInfo.medicalRecordIdColumn, row.d0(), value, true);
        } else {
            this.proxyState.f().c();
            this.proxyState.g().q(this.columnInfo.medicalRecordIdColumn, value);
        }
    }

    @Override
    @SuppressWarnings("cast")
    public long realmGet$creationTime() {
        this.proxyState.f().c();
        return this.proxyState.g().O(this.columnInfo.creationTimeColumn);
    }

    @Override
    public void realmSet$creationTime(long value) {
        // Same branching as realmSet$medicalRecordId, applied to the creationTime column.
        if (this.proxyState.i()) {
            if (!this.proxyState.d()) {
                return;
            }

            Row row = this.proxyState.g();
            row.i().C(this.columnInfo.creationTimeColumn, row.d0(), value, true);
        } else {
            this.proxyState.f().c();
            this.proxyState.g().q(this.columnInfo.creationTimeColumn, value);
        }
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$allergen() {
        this.proxyState.f().c();
        return this.proxyState.g().V(this.columnInfo.allergenColumn);
    }

    @Override
    public void realmSet$allergen(String value) {
        if (this.proxyState.i()) {
            if (!this.proxyState.d()) {
                return;
            }

            Row row = this.proxyState.g();
            // allergen is declared with a false last flag in createExpectedObjectSchema, and null
            // is written here through D(...) or x(...) instead of being rejected as
            // realmSet$source does.
            if (value == null) {
                row.i().D(this.columnInfo.allergenColumn, row.d0(), true);
            } else {
                row.i().E(this.columnInfo.allergenColumn, row.d0(), value, true);
            }
        } else {
            this.proxyState.f().c();
            if (value == null) {
                this.proxyState.g().x(this.columnInfo.allergenColumn);
            } else {
                this.proxyState.g().a(this.columnInfo.allergenColumn, value);
            }
        }
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$state() {
        this.proxyState.f().c();
        return this.proxyState.g().V(this.columnInfo.stateColumn);
    }

    @Override
    public void realmSet$state(String value) {
        // Same shape as realmSet$allergen: null goes through D(...) or x(...), other values
        // through E(...) or a(...).
        if (this.proxyState.i()) {
            if (!this.proxyState.d()) {
                return;
            }

            Row row = this.proxyState.g();
            if (value == null) {
                row.i().D(this.columnInfo.stateColumn, row.d0(), true);
            } else {
                row.i().E(this.columnInfo.stateColumn, row.d0(), value, true);
            }
        } else {
            this.proxyState.f().c();
            if (value == null) {
                this.proxyState.g().x(this.columnInfo.stateColumn);
            } else {
                this.proxyState.g().a(this.columnInfo.stateColumn, value);
            }
        }
    }

    @Override
    @SuppressWarnings("cast")
    public RealmList<me.ondoc.data.models.FileModel> realmGet$files() {
        // f().c() runs on every call, even when the cached list is returned. The setter fetches
        // its own list from P(...) and never resets filesCache.
        this.proxyState.f().c();
        if (this.filesCache != null) {
            return this.filesCache;
        } else {
            OsList osList = this.proxyState.g().P(this.columnInfo.filesColumn);
            this.filesCache = new RealmList<>(FileModel.class, osList, this.proxyState.f());
            return this.filesCache;
        }
    }

    @Override
    public void realmSet$files(RealmList<me.ondoc.data.models.FileModel> value) {
        // In the i() branch an unmanaged list is first turned into a list of managed items. After
        // that, both branches share the write that starts with f().c().
        if (this.proxyState.i()) {
            if (!this.proxyState.d()) {
                return;
            }

            // Returns without writing when e() contains "files"; realmSet$access makes the same
            // test for "access".
            if (this.proxyState.e().contains("files")) {
                return;
            }

            // Unmanaged items are copied into the Realm before they are linked
            if (value != null && !value.z()) {
                // Reached only when value.z() is false; a list for which z() is true is used as it
                // is.
                Realm realm = (Realm)this.proxyState.f();
                RealmList<FileModel> managedList = new RealmList<>();
                Iterator<FileModel> iterator = value.iterator();

                while(iterator.hasNext()) {
                    FileModel item = iterator.next();
                    // Null entries and already managed entries are kept unchanged. Only unmanaged
                    // ones are replaced by the result of realm.M(item), so the new list keeps the
                    // source order and length.
                    if (item != null && !RealmObject.isManaged(item)) {
                        managedList.add(realm.M(item));
                    } else {
                        managedList.add(item);
                    }
                }

                value = managedList;
            }
        }

        this.proxyState.f().c();
        OsList osList = this.proxyState.g().P(this.columnInfo.filesColumn);
        int size;
        // When the new list has the same length as the stored one, entries are overwritten by
        // position with U(i, ...). Otherwise J() runs on the stored list and each item is appended
        // with k(...). Example: stored size 3 and a value of size 3 gives three U calls; a value
        // of size 2 runs J() and then two k calls.
        if (value != null && value.size() == osList.X()) {
            size = value.size();

            for(int i = 0; i < size; ++i) {
                me.ondoc.data.models.FileModel item = value.get(i);
                // c(item) runs on each item before that item's d0() is written into the list; both
                // branches use this order.
                this.proxyState.c(item);
                osList.U(i, ((RealmObjectProxy)item).a().g().d0());
            }
        } else {
            osList.J();
            // A null value never takes the first branch because of its null check, so it reaches
            // J() here and the method returns with nothing appended.
            if (value == null) {
                return;
            }

            size = value.size();

            for(int i = 0; i < size; ++i) {
                me.ondoc.data.models.FileModel item = value.get(i);
                this.proxyState.c(item);
                osList.k(((RealmObjectProxy)item).a().g().d0());
            }
        }

    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$source() {
        this.proxyState.f().c();
        return this.proxyState.g().V(this.columnInfo.sourceColumn);
    }

    @Override
    public void realmSet$source(String value) {
        // source is declared with a true last flag in createExpectedObjectSchema, and both
        // branches throw IllegalArgumentException on null. In the else branch f().c() runs before
        // that check.
        if (this.proxyState.i()) {
            if (!this.proxyState.d()) {
                return;
            }

            Row row = this.proxyState.g();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'source' to null.");
            }

            row.i().E(this.columnInfo.sourceColumn, row.d0(), value, true);
        } else {
            this.proxyState.f().c();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'source' to null.");
            }

            this.proxyState.g().a(this.columnInfo.sourceColumn, value);
        }
    }

    @Override
    @SuppressWarnings("cast")
    public boolean realmGet$isRead() {
        this.proxyState.f().c();
        return this.proxyState.g().M(this.columnInfo.isReadColumn);
    }

    @Override
    public void realmSet$isRead(boolean value) {
        // Same three outcomes as the long setters, with x(...) on the table or J(...) on the row
        // carrying the boolean.
        if (this.proxyState.i()) {
            if (!this.proxyState.d()) {
                return;
            }

            Row row = this.proxyState.g();
            row.i().x(this.columnInfo.isReadColumn, row.d0(), value, true);
        } else {
            this.proxyState.f().c();
            this.proxyState.g().J(this.columnInfo.isReadColumn, value);
        }
    }

    @Override
    @SuppressWarnings("cast")
    public MedRecordAccessModel realmGet$access() {
        this.proxyState.f().c();
        // If U(...) on the access column is true, null is returned. Otherwise f().i(...) is called
        // with the value from A(...), false and an empty list. Unlike files, nothing is kept in a
        // field, so every call repeats this lookup.
        return this.proxyState.g().U(this.columnInfo.accessColumn) ? null : this.proxyState.f().i(MedRecordAccessModel.class, this.proxyState.g().A(this.columnInfo.accessColumn), false, Collections.emptyList());
    }

    @Override
    public void realmSet$access(MedRecordAccessModel value) {
        // The cast to Realm runs before any branch, even when the method then returns early.
        Realm realm = (Realm)this.proxyState.f();
        if (this.proxyState.i()) {
            if (!this.proxyState.d()) {
                return;
            }

            if (this.proxyState.e().contains("access")) {
                return;
            }

            // An unmanaged value is replaced by realm.O(value) before it is linked. A managed
            // value is linked as it is, after c(value) runs on it.
            if (value != null && !RealmObject.isManaged(value)) {
                value = realm.O(value);
            }

            Row row = this.proxyState.g();
            // A null value goes to the row's R(...) on the access column in both branches. A
            // non-null value writes its own row's d0() through B(...) on the table or p(...) on
            // the row.
            if (value == null) {
                row.R(this.columnInfo.accessColumn);
            } else {
                this.proxyState.c(value);
                row.i().B(this.columnInfo.accessColumn, row.d0(), ((RealmObjectProxy)value).a().g().d0(), true);
            }
        } else {
            this.proxyState.f().c();
            if (value == null) {
                this.proxyState.g().R(this.columnInfo.accessColumn);
            } else {
                this.proxyState.c(value);
                this.proxyState.g().p(this.columnInfo.accessColumn, ((RealmObjectProxy)value).a().g().d0());
            }
        }

    }

    /**
     * Declares the nine properties in field order. id is the only one with the third argument
     * true. The last flag is true for id, medicalRecordId, creationTime, source and isRead, and
     * false for allergen and state, the two whose setters accept null. files and access go through
     * a(...) with a target class name and no flags.
     */
    public static OsObjectSchemaInfo createExpectedObjectSchema() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("", "AllergyModel", false, 9, 0);
        builder.b("", "id", RealmFieldType.INTEGER, true, false, true);
        builder.b("", "medicalRecordId", RealmFieldType.INTEGER, false, false, true);
        builder.b("", "creationTime", RealmFieldType.INTEGER, false, false, true);
        builder.b("", "allergen", RealmFieldType.STRING, false, false, false);
        builder.b("", "state", RealmFieldType.STRING, false, false, false);
        builder.a("", "files", RealmFieldType.LIST, "FileModel");
        builder.b("", "source", RealmFieldType.STRING, false, false, true);
        builder.b("", "isRead", RealmFieldType.BOOLEAN, false, false, true);
        builder.a("", "access", RealmFieldType.OBJECT, "MedRecordAccessModel");
        return builder.d();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    public static d2_2.a_2 createColumnInfo(OsSchemaInfo schemaInfo) {
        return new d2_2.a_2(schemaInfo);
    }

    /**
     * Puts the realm, the row and AllergyModel's column info into the thread-local context,
     * constructs the proxy so that b() picks them up, then calls a() on the context before
     * returning the proxy.
     */
    public static d2_2 newInstanceFromRow(BaseRealm realm, Row row) {
        BaseRealm.RealmObjectContext context = BaseRealm.k.get();
        context.g(realm, row, realm.p().f(AllergyModel.class), false, Collections.<String>emptyList());
        d2_2 proxy = new d2_2();
        context.a();
        return proxy;
    }

    public static AllergyModel copy(Realm realm, d2_2.a_2 columnInfo, AllergyModel newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // A source object already copied during this run gets its earlier copy back, which also
        // stops cycles.
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (AllergyModel) cachedRealmObject;
        }

        Table table = realm.f0(AllergyModel.class);
        // flags goes to this builder and is forwarded unchanged to every nested copyOrUpdate
        // below.
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);

        // Add all non-"object reference" fields
        builder.Z(columnInfo.idColumn, newObject.realmGet$id());
        // All scalar and string fields are set before i0() creates the row. files and access are
        // not set on the builder here; they are set afterwards through the new proxy.
        builder.Z(columnInfo.medicalRecordIdColumn, newObject.realmGet$medicalRecordId());
        builder.Z(columnInfo.creationTimeColumn, newObject.realmGet$creationTime());
        builder.g0(columnInfo.allergenColumn, newObject.realmGet$allergen());
        builder.g0(columnInfo.stateColumn, newObject.realmGet$state());
        builder.g0(columnInfo.sourceColumn, newObject.realmGet$source());
        builder.R(columnInfo.isReadColumn, newObject.realmGet$isRead());

        // Create the underlying object and cache it before setting any object/objectlist references
        // This will allow us to break any circular dependencies by using the object cache.
        Row row = builder.i0();
        d2_2 realmObjectCopy = newInstanceFromRow(realm, row);
        cache.put(newObject, realmObjectCopy);

        // Finally add all fields that reference other Realm Objects, either directly or through a list
        RealmList<FileModel> filesList = newObject.realmGet$files();
        // A null files list leaves the new object's list untouched. Otherwise the list is cleared
        // and refilled in source order, using cached copies where present and b6_2.copyOrUpdate
        // with the caller's update flag for the rest.
        if (filesList != null) {
            RealmList<FileModel> filesRealmList = realmObjectCopy.realmGet$files();
            filesRealmList.clear();
            for (int i = 0; i < filesList.size(); i++) {
                FileModel filesItem = filesList.get(i);
                FileModel cachefiles = (FileModel) cache.get(filesItem);
                if (cachefiles != null) {
                    filesRealmList.add(cachefiles);
                } else {
                    filesRealmList.add(b6_2.copyOrUpdate(realm, (b6_2.a_2) realm.p().f(FileModel.class), filesItem, update, cache, flags));
                }
            }
        }

        MedRecordAccessModel accessObj = newObject.realmGet$access();
        if (accessObj == null) {
            // The link goes through the new proxy's realmSet$access, so that setter's i(), d() and
            // e() checks apply here as well.
            realmObjectCopy.realmSet$access(null);
        } else {
            MedRecordAccessModel cacheaccess = (MedRecordAccessModel) cache.get(accessObj);
            if (cacheaccess != null) {
                realmObjectCopy.realmSet$access(cacheaccess);
            } else {
                realmObjectCopy.realmSet$access(p6_2.copyOrUpdate(realm, (p6_2.a_2) realm.p().f(MedRecordAccessModel.class), accessObj, update, cache, flags));
            }
        }

        return realmObjectCopy;
    }

    public static AllergyModel copyOrUpdate(Realm realm, d2_2.a_2 columnInfo, AllergyModel object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // A proxy that is not frozen and whose f() is non-null is checked first. If its realm's b
        // field differs from the target's, IllegalArgumentException is thrown; if the paths are
        // equal, the object itself is returned without copying. Frozen objects and proxies from
        // another path go on to be copied.
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy)object;
            if (proxy.a().f() != null) {
                BaseRealm realm1 = proxy.a().f();
                if (realm1.b != realm.b) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }

                if (realm1.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }

        BaseRealm.RealmObjectContext context = BaseRealm.k.get();
        // The cache is checked only after the ownership test, so an object already owned by this
        // realm returns before any cache lookup.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (AllergyModel) cachedRealmObject;
        }

        me.ondoc.data.models.AllergyModel realmObject = null;
        // Falls back to a plain copy when no row with the same primary key exists
        boolean canUpdate = update;
        // Example: with update true and a source id of 42 that table.c(...) does not find,
        // rowIndex is -1, canUpdate becomes false, and copy(...) runs with update still true,
        // which it passes on to nested copies.
        if (canUpdate) {
            Table table = realm.f0(AllergyModel.class);
            long pkColumnIndex = columnInfo.idColumn;
            long rowIndex = table.c(pkColumnIndex, object.realmGet$id());
            if (rowIndex != -1L) {
                try {
                    // The found row is wrapped in a new proxy and cached before update(...) runs.
                    // context.a() sits in finally, so it runs even if construction throws.
                    context.g(realm, table.q(rowIndex), columnInfo, false, Collections.<String>emptyList());
                    realmObject = new d2_2();
                    cache.put(object, (RealmObjectProxy)realmObject);
                } finally {
                    context.a();
                }
            } else {
                canUpdate = false;
            }
        }

        return (AllergyModel)(canUpdate ? update(realm, columnInfo, realmObject, object, cache, flags) : copy(realm, columnInfo, object, update, cache, flags));
    }

    public static AllergyModel createDetachedCopy(AllergyModel realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // Returns null for a null object or past maxDepth. The cache keeps each source's copy
        // together with the shallowest depth at which it was reached. A repeat visit at the same
        // or a greater depth returns that copy as it is. A shallower visit reuses the object but
        // refills its fields, so links cut off earlier are now copied.
        if (currentDepth <= maxDepth && realmObject != null) {
            RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
            me.ondoc.data.models.AllergyModel unmanagedObject;
            if (cachedObject == null) {
                unmanagedObject = new me.ondoc.data.models.AllergyModel();
                cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
            } else {
                // Example: maxDepth 2, object first reached at depth 2 gets null files; reached
                // again at depth 1, minDepth drops to 1 and its files are copied at depth 2.
                if (currentDepth >= cachedObject.minDepth) {
                    return (me.ondoc.data.models.AllergyModel)cachedObject.object;
                }

                unmanagedObject = (me.ondoc.data.models.AllergyModel)cachedObject.object;
                cachedObject.minDepth = currentDepth;
            }

            Realm realm = (Realm)((RealmObjectProxy)realmObject).a().f();
            ((me.ondoc.data.models.AllergyModel)unmanagedObject).realmSet$id(realmObject.realmGet$id());
            ((me.ondoc.data.models.AllergyModel)unmanagedObject).realmSet$medicalRecordId(realmObject.realmGet$medicalRecordId());
            ((me.ondoc.data.models.AllergyModel)unmanagedObject).realmSet$creationTime(realmObject.realmGet$creationTime());
            ((me.ondoc.data.models.AllergyModel)unmanagedObject).realmSet$allergen(realmObject.realmGet$allergen());
            ((me.ondoc.data.models.AllergyModel)unmanagedObject).realmSet$state(realmObject.realmGet$state());
            // At maxDepth the files field is set to null instead of an empty list. Below it, each
            // file is detached at currentDepth + 1, and access is likewise detached at
            // currentDepth + 1 by the call after the source field.
            if (currentDepth == maxDepth) {
                ((me.ondoc.data.models.AllergyModel)unmanagedObject).realmSet$files((RealmList)null);
            } else {
                RealmList<FileModel> managedFilesList = realmObject.realmGet$files();
                RealmList<FileModel> unmanagedFilesList = new RealmList<>();
                ((me.ondoc.data.models.AllergyModel)unmanagedObject).realmSet$files(unmanagedFilesList);
                int nextDepth = currentDepth + 1;
                int size = managedFilesList.size();

                for(int i = 0; i < size; ++i) {
                    unmanagedFilesList.add(b6_2.createDetachedCopy((me.ondoc.data.models.FileModel)managedFilesList.get(i), nextDepth, maxDepth, cache));
                }
            }

            ((me.ondoc.data.models.AllergyModel)unmanagedObject).realmSet$source(realmObject.realmGet$source());
            ((me.ondoc.data.models.AllergyModel)unmanagedObject).realmSet$isRead(realmObject.realmGet$isRead());
            ((me.ondoc.data.models.AllergyModel)unmanagedObject).realmSet$access(p6_2.createDetachedCopy(realmObject.realmGet$access(), currentDepth + 1, maxDepth, cache));
            return (AllergyModel)unmanagedObject;
        } else {
            return null;
        }
    }


    @SuppressWarnings("cast")
    public static me.ondoc.data.models.AllergyModel update(Realm realm, d2_2.a_2 columnInfo, AllergyModel realmObject, AllergyModel newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        Table table = realm.f0(AllergyModel.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);

        // Add all non-"object reference" fields
        builder.Z(columnInfo.idColumn, newObject.realmGet$id());
        builder.Z(columnInfo.medicalRecordIdColumn, newObject.realmGet$medicalRecordId());
        builder.Z(columnInfo.creationTimeColumn, newObject.realmGet$creationTime());
        builder.g0(columnInfo.allergenColumn, newObject.realmGet$allergen());
        builder.g0(columnInfo.stateColumn, newObject.realmGet$state());

        RealmList<FileModel> filesList = newObject.realmGet$files();
        if (filesList != null) {
            RealmList<FileModel> filesManagedCopy = new RealmList<FileModel>();
            for (int i = 0; i < filesList.size(); i++) {
                FileModel filesItem = filesList.get(i);
                FileModel cachefiles = (FileModel) cache.get(filesItem);
                if (cachefiles != null) {
                    filesManagedCopy.add(cachefiles);
                } else {
                    filesManagedCopy.add(b6_2.copyOrUpdate(realm, (b6_2.a_2) realm.p().f(FileModel.class), filesItem, true, cache, flags));
                }
            }
            builder.f0(columnInfo.filesColumn, filesManagedCopy);
        } else {
            // A null source list is written as an empty list, so update empties the stored files,
            // whereas copy leaves them as they are when the list is null.
            builder.f0(columnInfo.filesColumn, new RealmList<FileModel>());
        }

        builder.g0(columnInfo.sourceColumn, newObject.realmGet$source());
        builder.R(columnInfo.isReadColumn, newObject.realmGet$isRead());

        MedRecordAccessModel accessObj = newObject.realmGet$access();
        if (accessObj == null) {
            // A null access is written with d0(...) on the builder; a non-null one uses the cached
            // copy when there is one and is passed to p6_2.copyOrUpdate otherwise.
            builder.d0(columnInfo.accessColumn);
        } else {
            MedRecordAccessModel cacheaccess = (MedRecordAccessModel) cache.get(accessObj);
            if (cacheaccess != null) {
                builder.e0(columnInfo.accessColumn, cacheaccess);
            } else {
                builder.e0(columnInfo.accessColumn, p6_2.copyOrUpdate(realm, (p6_2.a_2) realm.p().f(MedRecordAccessModel.class), accessObj, true, cache, flags));
            }
        }

        builder.j0();
        return realmObject;
    }

    @Override
    @SuppressWarnings("cast")
    public String toString() {
        // An invalid object prints a fixed string without reading any column. Otherwise each field
        // prints as {name:value}, nullable strings as "null", files as its size only, and access
        // as the class name or "null". Example: AllergyModel = proxy[{id:7},...,{access:null}].
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("AllergyModel = proxy[");
        stringBuilder.append("{");
        stringBuilder.append("id");
        stringBuilder.append(":");
        stringBuilder.append(realmGet$id());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("medicalRecordId");
        stringBuilder.append(":");
        stringBuilder.append(realmGet$medicalRecordId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("creationTime");
        stringBuilder.append(":");
        stringBuilder.append(realmGet$creationTime());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("allergen");
        stringBuilder.append(":");
        stringBuilder.append(realmGet$allergen() != null ? realmGet$allergen() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("state");
        stringBuilder.append(":");
        stringBuilder.append(realmGet$state() != null ? realmGet$state() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("files");
        stringBuilder.append(":");
        stringBuilder.append("RealmList<FileModel>[").append(realmGet$files().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("source");
        stringBuilder.append(":");
        stringBuilder.append(realmGet$source());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("isRead");
        stringBuilder.append(":");
        stringBuilder.append(realmGet$isRead());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("access");
        stringBuilder.append(":");
        stringBuilder.append(realmGet$access() != null ? "MedRecordAccessModel" : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public int hashCode() {
        // Combines the path from f(), the table name from n() and the value of d0() with the 17/31
        // scheme. It leaves out u() and the version ID, which equals does compare, so objects that
        // are equal still hash alike.
        String realmName = proxyState.f().getPath();
        String tableName = proxyState.g().i().n();
        long rowIndex = proxyState.g().d0();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // The 64-bit value is folded by XOR of its high and low halves before the int cast.
        // Example: 0x100000002 gives 1 ^ 2 = 3.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    @SuppressWarnings("cast")
    public boolean equals(Object o){
        // Two proxies are equal when they are the same class and share the path, the u() value,
        // the version ID, the table name and the d0() value. Field contents are not compared, so
        // two distinct rows holding identical data are unequal.
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        d2_2 aAllergyModel = (d2_2)o;

        BaseRealm otherRealm = aAllergyModel.proxyState.f();
        BaseRealm thisRealm = proxyState.f();
        String path1 = thisRealm.getPath();
        String path2 = otherRealm.getPath();
        if (path1 != null ? !path1.equals(path2) : path2 != null) return false;

        if (thisRealm.u() != otherRealm.u()) return false;
        // The version ID is compared with equals, so proxies whose e fields report different
        // versions are unequal even for the same row.
        if (!thisRealm.e.getVersionID().equals(otherRealm.e.getVersionID())) return false;

        String tableName = proxyState.g().i().n();
        String otherTableName = aAllergyModel.proxyState.g().i().n();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (proxyState.g().d0() != aAllergyModel.proxyState.g().d0()) return false;

        return true;
    }
}
