/*
 * Binds a ClinicBranchModel to one row of the ClinicBranchModel table, so each realmGet$/realmSet$
 * call reads or writes one column of the Row held by proxyState, found through the indices in
 * ClinicBranchModelColumnInfo. A proxy gets its state from the shared BaseRealm.k object context:
 * newInstance and copyOrUpdate fill that context with objectContext.g, construct the proxy, then
 * call objectContext.a(), and realm$injectObjectContext reads the column info and proxy state
 * values from it. copyOrUpdate chooses between copy, which builds a new row and then links the
 * city, and update, which rewrites an existing row found by id. createDetachedCopy goes the other
 * way, reading a managed object into a new plain ClinicBranchModel down to a depth limit. equals
 * and hashCode identify an object by realm path, table name and row value, not by field contents.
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

import me.ondoc.data.models.CityModel;
import me.ondoc.data.models.ClinicBranchModel;

public class ClinicBranchModelRealmProxy extends ClinicBranchModel
    implements RealmObjectProxy, ClinicBranchModelRealmInterface {

    /**
     * Holds the column index of each of the seven ClinicBranchModel properties, looked up by name
     * in the schema; the accessors and builders below use these indices rather than names, and
     * super(7) sizes the info for exactly those seven columns.
     */
    public static final class ClinicBranchModelColumnInfo extends ColumnInfo {
        public long idIndex;
        public long addressIndex;
        public long tagIndex;
        public long imageUrlIndex;
        public long clinicIdIndex;
        public long nameIndex;
        public long cityIndex;

        public ClinicBranchModelColumnInfo(OsSchemaInfo schemaInfo) {
            super(7);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.b("ClinicBranchModel");
            this.idIndex = addColumnDetails("id", "id", objectSchemaInfo);
            this.addressIndex = addColumnDetails("address", "address", objectSchemaInfo);
            this.tagIndex = addColumnDetails("tag", "tag", objectSchemaInfo);
            this.imageUrlIndex = addColumnDetails("imageUrl", "imageUrl", objectSchemaInfo);
            this.clinicIdIndex = addColumnDetails("clinicId", "clinicId", objectSchemaInfo);
            this.nameIndex = addColumnDetails("name", "name", objectSchemaInfo);
            this.cityIndex = addColumnDetails("city", "city", objectSchemaInfo);
        }

        /**
         * Copies every index from src to dst; both must be ClinicBranchModelColumnInfo, or the
         * casts throw ClassCastException.
         */
        @Override
        public final void copy(ColumnInfo src, ColumnInfo dst) {
            final ClinicBranchModelColumnInfo src1 = (ClinicBranchModelColumnInfo) src;
            final ClinicBranchModelColumnInfo dst1 = (ClinicBranchModelColumnInfo) dst;
            dst1.idIndex = src1.idIndex;
            dst1.addressIndex = src1.addressIndex;
            dst1.tagIndex = src1.tagIndex;
            dst1.imageUrlIndex = src1.imageUrlIndex;
            dst1.clinicIdIndex = src1.clinicIdIndex;
            dst1.nameIndex = src1.nameIndex;
            dst1.cityIndex = src1.cityIndex;
        }
    }

    /**
     * Built once when the class is initialised; getExpectedObjectSchemaInfo returns this same
     * instance on every call.
     */
    public static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Both fields stay null until realm$injectObjectContext fills them, and every accessor
     * dereferences them.
     */
    public ClinicBranchModelColumnInfo columnInfo;
    public ProxyState<ClinicBranchModel> proxyState;

    public ClinicBranchModelRealmProxy() {
        proxyState.p();
    }

    /**
     * The body runs at most once per object: when proxyState is already set it returns, so a later
     * call cannot replace the column info or state. The values come from the context that
     * newInstance and copyOrUpdate populate with objectContext.g just before constructing the
     * proxy and clear with objectContext.a just after.
     */
    @Override
    public void realm$injectObjectContext() {
        if (this.proxyState != null) {
            return;
        }
        final BaseRealm.RealmObjectContext context = BaseRealm.k.get();
        this.columnInfo = (ClinicBranchModelColumnInfo) context.c();
        this.proxyState = new ProxyState<ClinicBranchModel>(this);
        proxyState.r(context.e());
        proxyState.s(context.f());
        proxyState.o(context.b());
        proxyState.q(context.d());
    }

    @SuppressWarnings("cast")
    public long realmGet$id() {
        // Like every accessor here, the read is preceded by proxyState.f().c(), so any exception
        // that call raises stops the access before the row is touched.
        proxyState.f().c();
        return (long) proxyState.g().O(columnInfo.idIndex);
    }

    /**
     * Never stores value: while proxyState.i() is true the call does nothing, and otherwise it
     * throws RealmException. In this class id reaches the row only through builder.Z in copy and
     * update.
     */
    public void realmSet$id(long value) {
        if (proxyState.i()) {
            // Primary key value is left unchanged while the object is under construction
        } else {
            proxyState.f().c();
            throw new RealmException("Primary key field 'id' cannot be changed after object was created.");
        }
    }

    public String realmGet$address() {
        proxyState.f().c();
        return proxyState.g().V(columnInfo.addressIndex);
    }

    /**
     * Two write paths: while proxyState.i() is true the value goes through the row's table with a
     * trailing true argument, and nothing is written when proxyState.d() is false; otherwise the
     * row is written directly after proxyState.f().c(). A null value takes the D or x call instead
     * of the string setter.
     */
    public void realmSet$address(String value) {
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            final Row row = proxyState.g();
            if (value == null) {
                row.i().D(columnInfo.addressIndex, row.d0(), true);
            } else {
                row.i().E(columnInfo.addressIndex, row.d0(), value, true);
            }
        } else {
            proxyState.f().c();
            if (value == null) {
                proxyState.g().x(columnInfo.addressIndex);
            } else {
                proxyState.g().a(columnInfo.addressIndex, value);
            }
        }
    }

    public String realmGet$tag() {
        proxyState.f().c();
        return proxyState.g().V(columnInfo.tagIndex);
    }

    /**
     * Same two paths, early return and null handling as realmSet$address, applied to the tag
     * column.
     */
    public void realmSet$tag(String value) {
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            final Row row = proxyState.g();
            if (value == null) {
                row.i().D(columnInfo.tagIndex, row.d0(), true);
            } else {
                row.i().E(columnInfo.tagIndex, row.d0(), value, true);
            }
        } else {
            proxyState.f().c();
            if (value == null) {
                proxyState.g().x(columnInfo.tagIndex);
            } else {
                proxyState.g().a(columnInfo.tagIndex, value);
            }
        }
    }

    public String realmGet$imageUrl() {
        proxyState.f().c();
        return proxyState.g().V(columnInfo.imageUrlIndex);
    }

    /**
     * Same pattern as realmSet$address, applied to the imageUrl column.
     */
    public void realmSet$imageUrl(String value) {
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            final Row row = proxyState.g();
            if (value == null) {
                row.i().D(columnInfo.imageUrlIndex, row.d0(), true);
            } else {
                row.i().E(columnInfo.imageUrlIndex, row.d0(), value, true);
            }
        } else {
            proxyState.f().c();
            if (value == null) {
                proxyState.g().x(columnInfo.imageUrlIndex);
            } else {
                proxyState.g().a(columnInfo.imageUrlIndex, value);
            }
        }
    }

    @SuppressWarnings("cast")
    public long realmGet$clinicId() {
        proxyState.f().c();
        return (long) proxyState.g().O(columnInfo.clinicIdIndex);
    }

    /**
     * No null branch, since the value is a primitive long; otherwise the paths match the string
     * setters, using C on the table or q on the row.
     */
    public void realmSet$clinicId(long value) {
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            final Row row = proxyState.g();
            row.i().C(columnInfo.clinicIdIndex, row.d0(), value, true);
        } else {
            proxyState.f().c();
            proxyState.g().q(columnInfo.clinicIdIndex, value);
        }
    }

    public String realmGet$name() {
        proxyState.f().c();
        return proxyState.g().V(columnInfo.nameIndex);
    }

    /**
     * Same pattern as realmSet$address, applied to the name column.
     */
    public void realmSet$name(String value) {
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            final Row row = proxyState.g();
            if (value == null) {
                row.i().D(columnInfo.nameIndex, row.d0(), true);
            } else {
                row.i().E(columnInfo.nameIndex, row.d0(), value, true);
            }
        } else {
            proxyState.f().c();
            if (value == null) {
                proxyState.g().x(columnInfo.nameIndex);
            } else {
                proxyState.g().a(columnInfo.nameIndex, value);
            }
        }
    }

    /**
     * Returns null when the row's U test on the city column is true; otherwise the value A gives
     * for that column is handed to i together with CityModel.class, false and an empty list to
     * produce the CityModel.
     */
    public CityModel realmGet$city() {
        proxyState.f().c();
        if (proxyState.g().U(columnInfo.cityIndex)) {
            return null;
        }
        return proxyState.f().i(CityModel.class, proxyState.g().A(columnInfo.cityIndex), false, Collections.<String>emptyList());
    }

    /**
     * In the proxyState.i() branch the call also returns without writing when proxyState.e()
     * contains "city". An unmanaged CityModel is first passed through realm.O, so the cast to
     * RealmObjectProxy below sees a managed object, and its row's d0() value is what is stored in
     * the city column. The cast of proxyState.f() to Realm happens before any branch, so it
     * applies even on the early returns.
     */
    public void realmSet$city(CityModel value) {
        final Realm realm = (Realm) proxyState.f();
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            if (proxyState.e().contains("city")) {
                return;
            }
            if (value != null && !RealmObject.isManaged(value)) {
                value = realm.O(value);
            }

            final Row row = proxyState.g();
            if (value == null) {
                row.R(columnInfo.cityIndex);
            } else {
                // proxyState.c(value) is called on the linked object before its row value is read,
                // in both branches.
                proxyState.c(value);
                row.i().B(columnInfo.cityIndex, row.d0(), ((RealmObjectProxy)value).realmGet$proxyState().g().d0(), true);
            }
        } else {
            proxyState.f().c();
            // A null city is handled with R on the row instead of storing a row value.
            if (value == null) {
                proxyState.g().R(columnInfo.cityIndex);
            } else {
                proxyState.c(value);
                proxyState.g().p(columnInfo.cityIndex, ((RealmObjectProxy)value).realmGet$proxyState().g().d0());
            }
        }
    }

    /**
     * Describes the seven properties in declaration order, matching the count 7 passed to the
     * builder. id is the only property whose second flag is true, and it is the column
     * copyOrUpdate searches and realmSet$id refuses to change. city is added with a, naming
     * CityModel as the linked class.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("", "ClinicBranchModel", false, 7, 0);
        builder.b("", "id", RealmFieldType.INTEGER, true, false, true);
        builder.b("", "address", RealmFieldType.STRING, false, false, false);
        builder.b("", "tag", RealmFieldType.STRING, false, false, false);
        builder.b("", "imageUrl", RealmFieldType.STRING, false, false, false);
        builder.b("", "clinicId", RealmFieldType.INTEGER, false, false, true);
        builder.b("", "name", RealmFieldType.STRING, false, false, false);
        builder.a("", "city", RealmFieldType.OBJECT, "CityModel");
        return builder.d();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    public static ClinicBranchModelColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new ClinicBranchModelColumnInfo(schemaInfo);
    }

    /**
     * The context must be filled before construction, because the new proxy draws its column info
     * from it; here that info comes from realm.p().f(ClinicBranchModel.class) rather than a
     * parameter. objectContext.a() runs after construction, without a finally block.
     */
    public static ClinicBranchModelRealmProxy newInstance(BaseRealm realm, Row row) {
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.k.get();
        objectContext.g(realm, row, realm.p().f(ClinicBranchModel.class), false, Collections.<String> emptyList());
        ClinicBranchModelRealmProxy proxyObject = new ClinicBranchModelRealmProxy();
        objectContext.a();
        return proxyObject;
    }

    /**
     * Returns object itself when it is an unfrozen proxy of a realm with the same path, and throws
     * IllegalArgumentException when that realm's b differs from realm.b. Otherwise a copy already
     * in cache wins, so an object met twice in one graph is copied once. With update true the id
     * is looked up: for id 42, table.c returning -1 means no row, so canUpdate becomes false and
     * copy creates one; any other result binds a new proxy to that row, caches it and hands it to
     * update.
     */
    public static ClinicBranchModel copyOrUpdate(Realm realm, ClinicBranchModelColumnInfo columnInfo, ClinicBranchModel object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            final RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.realmGet$proxyState().f() != null) {
                final BaseRealm otherRealm = proxy.realmGet$proxyState().f();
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
            return (ClinicBranchModel) cachedRealmObject;
        }

        ClinicBranchModel realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.f0(ClinicBranchModel.class);
            long pkColumnIndex = columnInfo.idIndex;
            // Only the id column is searched, with the id read through the interface, so both
            // managed and unmanaged input can be matched.
            long rowIndex = table.c(pkColumnIndex, ((ClinicBranchModelRealmInterface) object).realmGet$id());
            if (rowIndex == -1L) {
                canUpdate = false;
            } else {
                // try/finally makes objectContext.a() run even if building the proxy throws, so
                // the context is not left holding this row.
                try {
                    objectContext.g(realm, table.q(rowIndex), columnInfo, false, Collections.<String> emptyList());
                    realmObject = new io.realm.ClinicBranchModelRealmProxy();
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.a();
                }
            }
        }

        return (canUpdate) ? update(realm, columnInfo, realmObject, object, cache, flags) : copy(realm, columnInfo, object, update, cache, flags);
    }

    /**
     * Returns the cached copy if newObject was already copied in this call graph. Otherwise every
     * scalar field goes into an OsObjectBuilder, the row is created by builder.i0() and wrapped by
     * newInstance, and only then is city set on the new proxy.
     */
    public static ClinicBranchModel copy(Realm realm, ClinicBranchModelColumnInfo columnInfo, ClinicBranchModel newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (ClinicBranchModel) cachedRealmObject;
        }

        ClinicBranchModelRealmInterface unmanagedSource = (ClinicBranchModelRealmInterface) newObject;

        Table table = realm.f0(ClinicBranchModel.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);

        // Add all non-"object reference" fields
        builder.Z(columnInfo.idIndex, unmanagedSource.realmGet$id());
        builder.g0(columnInfo.addressIndex, unmanagedSource.realmGet$address());
        builder.g0(columnInfo.tagIndex, unmanagedSource.realmGet$tag());
        builder.g0(columnInfo.imageUrlIndex, unmanagedSource.realmGet$imageUrl());
        builder.Z(columnInfo.clinicIdIndex, unmanagedSource.realmGet$clinicId());
        builder.g0(columnInfo.nameIndex, unmanagedSource.realmGet$name());

        // Create the underlying object and cache it before setting any object/objectlist references
        // This will allow us to break any circular dependencies by using the object cache.
        ClinicBranchModelRealmProxy managedCopy = newInstance(realm, builder.i0());
        cache.put(newObject, managedCopy);

        // Finally add all fields that reference other Realm Objects
        CityModel cityObj = unmanagedSource.realmGet$city();
        if (cityObj == null) {
            managedCopy.realmSet$city(null);
        } else {
            // A cached city is reused as is; only an uncached one goes to
            // CityModelRealmProxy.copyOrUpdate, carrying the same update flag and cache so a city
            // shared by several branches is copied once.
            CityModel cachecity = (CityModel) cache.get(cityObj);
            if (cachecity != null) {
                managedCopy.realmSet$city(cachecity);
            } else {
                managedCopy.realmSet$city(CityModelRealmProxy.copyOrUpdate(realm, (CityModelRealmProxy.CityModelColumnInfo) realm.p().f(CityModel.class), cityObj, update, cache, flags));
            }
        }

        return managedCopy;
    }

    /**
     * Returns null past maxDepth or for a null object. With maxDepth 1, a branch at depth 0 copies
     * its city at depth 1, while a call arriving at depth 2 returns null at once, so links beyond
     * the limit end as null in the detached graph.
     */
    public static ClinicBranchModel createDetachedCopy(ClinicBranchModel realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        ClinicBranchModel unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new ClinicBranchModel();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                return (ClinicBranchModel)cachedObject.object;
            }
            // For example, an object first copied at minDepth 2 and met again at depth 1 fails the
            // check above, so the same instance is refilled and minDepth drops to 1, letting its
            // city be copied at depth 2 instead of being cut off sooner.
            unmanagedObject = (ClinicBranchModel)cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        @SuppressWarnings("unchecked")
        final ClinicBranchModelRealmInterface obj = (ClinicBranchModelRealmInterface) realmObject;
        @SuppressWarnings("unchecked")
        final ClinicBranchModelRealmInterface unmanagedCopy = (ClinicBranchModelRealmInterface) unmanagedObject;

        final Realm realmSource = (Realm) ((RealmObjectProxy) realmObject).realmGet$proxyState().f();
        // Values are read through the managed getters and written through the plain model's
        // setters, so the result holds copies of the values and no link to the row.
        unmanagedCopy.realmSet$id(obj.realmGet$id());
        unmanagedCopy.realmSet$address(obj.realmGet$address());
        unmanagedCopy.realmSet$tag(obj.realmGet$tag());
        unmanagedCopy.realmSet$imageUrl(obj.realmGet$imageUrl());
        unmanagedCopy.realmSet$clinicId(obj.realmGet$clinicId());
        unmanagedCopy.realmSet$name(obj.realmGet$name());

        // Deep copy of city
        unmanagedCopy.realmSet$city(CityModelRealmProxy.createDetachedCopy(obj.realmGet$city(), currentDepth + 1, maxDepth, cache));

        return unmanagedObject;
    }

    /**
     * Rewrites every column of the row behind realmObject with newObject's values, nulls included,
     * because all fields go into the builder whether or not they changed. builder.j0() applies
     * them, and realmObject itself is returned rather than a new proxy. An uncached city goes to
     * CityModelRealmProxy.copyOrUpdate with update fixed to true.
     */
    public static ClinicBranchModel update(Realm realm, ClinicBranchModelColumnInfo columnInfo, ClinicBranchModel realmObject, ClinicBranchModel newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        ClinicBranchModelRealmInterface realmObjectSource = (ClinicBranchModelRealmInterface) newObject;
        Table table = realm.f0(ClinicBranchModel.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);

        // Add all non-"object reference" fields
        builder.Z(columnInfo.idIndex, realmObjectSource.realmGet$id());
        builder.g0(columnInfo.addressIndex, realmObjectSource.realmGet$address());
        builder.g0(columnInfo.tagIndex, realmObjectSource.realmGet$tag());
        builder.g0(columnInfo.imageUrlIndex, realmObjectSource.realmGet$imageUrl());
        builder.Z(columnInfo.clinicIdIndex, realmObjectSource.realmGet$clinicId());
        builder.g0(columnInfo.nameIndex, realmObjectSource.realmGet$name());

        // Add all object references fields
        CityModel cityObj = realmObjectSource.realmGet$city();
        if (cityObj == null) {
            // A null city still gets a builder entry, through d0, rather than being skipped.
            builder.d0(columnInfo.cityIndex);
        } else {
            CityModel cachecity = (CityModel) cache.get(cityObj);
            if (cachecity != null) {
                builder.e0(columnInfo.cityIndex, cachecity);
            } else {
                builder.e0(columnInfo.cityIndex, CityModelRealmProxy.copyOrUpdate(realm, (CityModelRealmProxy.CityModelColumnInfo) realm.p().f(CityModel.class), cityObj, true, cache, flags));
            }
        }

        builder.j0();
        return realmObject;
    }

    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        // For an object that RealmObject.isValid rejects, returns "Invalid object" without reading
        // any column.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        // Produces, for example, ClinicBranchModel =
        // proxy[{id:5},{address:null},...,{city:CityModel}]; city shows only the word CityModel or
        // null, so printing never walks into the linked object's fields.
        StringBuilder stringBuilder = new StringBuilder("ClinicBranchModel = proxy[");
        stringBuilder.append("{id:");
        stringBuilder.append(realmGet$id());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{address:");
        stringBuilder.append(realmGet$address() != null ? realmGet$address() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{tag:");
        stringBuilder.append(realmGet$tag() != null ? realmGet$tag() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{imageUrl:");
        stringBuilder.append(realmGet$imageUrl() != null ? realmGet$imageUrl() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{clinicId:");
        stringBuilder.append(realmGet$clinicId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{name:");
        stringBuilder.append(realmGet$name() != null ? realmGet$name() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{city:");
        stringBuilder.append(realmGet$city() != null ? "CityModel" : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Combines realm path, table name and row value with the 17/31 scheme; the long row value is
     * folded to an int by XORing its high and low 32 bits, so 0x100000002 gives 3. equals compares
     * each of these inputs, so equal proxies hash alike.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.f().getPath();
        String tableName = proxyState.g().i().n();
        long rowIndex = proxyState.g().d0();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Equal only for the exact same class with matching realm path, u() result, version ID from
     * realm.e, table name and row value; field contents are never compared, so two rows holding
     * identical values are unequal. A null path or table name matches only another null.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        ClinicBranchModelRealmProxy aClinicBranchModel = (ClinicBranchModelRealmProxy)o;

        final BaseRealm realm = proxyState.f();
        final BaseRealm otherRealm = aClinicBranchModel.proxyState.f();
        String path1 = realm.getPath();
        String path2 = otherRealm.getPath();
        if (path1 == null ? path2 != null : !path1.equals(path2)) return false;
        if (realm.u() != otherRealm.u()) return false;
        if (!realm.e.getVersionID().equals(otherRealm.e.getVersionID())) return false;

        String tableName = proxyState.g().i().n();
        String otherTableName = aClinicBranchModel.proxyState.g().i().n();
        if (tableName == null ? otherTableName != null : !tableName.equals(otherTableName)) return false;

        if (proxyState.g().d0() != aClinicBranchModel.proxyState.g().d0()) return false;

        return true;
    }
}
