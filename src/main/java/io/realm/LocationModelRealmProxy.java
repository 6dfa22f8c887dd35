/*
 * Backs LocationModel with a Realm row: each realmGet$/realmSet$ accessor reads or writes one of
 * six columns (id, city, subways, address, latitude, longitude) through proxyState, using the
 * column keys held in LocationModelColumnInfo. The column keys and proxy state have no field
 * initializers; b() fills them from the BaseRealm.k context while proxyState is still null.
 * newProxyInstance and copyOrUpdate set that context with g before constructing a proxy and call
 * a() afterwards. copyOrUpdate, copy and update move a LocationModel into a Realm, recursing into
 * CityModelRealmProxy and SubwayModelRealmProxy for the links and sharing one cache map so each
 * source object maps to one managed object. createDetachedCopy goes the other way, building
 * unmanaged copies down to a depth limit.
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

import me.ondoc.data.models.CityModel;
import me.ondoc.data.models.LocationModel;
import me.ondoc.data.models.SubwayModel;

@SuppressWarnings("all")
public class LocationModelRealmProxy extends LocationModel
        implements RealmObjectProxy, ClinicLocationRealmInterface {

    /**
     * Holds the table column key for each of the six LocationModel properties; every accessor and
     * copy method reaches the row through these fields rather than by property name.
     */
    public static final class LocationModelColumnInfo extends ColumnInfo {
        public long idColKey;
        public long cityColKey;
        public long subwaysColKey;
        public long addressColKey;
        public long latitudeColKey;
        public long longitudeColKey;

        public LocationModelColumnInfo(OsSchemaInfo schemaInfo) {
            // The 6 passed to ColumnInfo matches the six keys assigned below, each looked up in
            // the schema object returned for "LocationModel".
            super(6);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.b("LocationModel");
            this.idColKey = a("id", "id", objectSchemaInfo);
            this.cityColKey = a("city", "city", objectSchemaInfo);
            this.subwaysColKey = a("subways", "subways", objectSchemaInfo);
            this.addressColKey = a("address", "address", objectSchemaInfo);
            this.latitudeColKey = a("latitude", "latitude", objectSchemaInfo);
            this.longitudeColKey = a("longitude", "longitude", objectSchemaInfo);
        }

        @Override
        public final void b(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final LocationModelColumnInfo src = (LocationModelColumnInfo) rawSrc;
            final LocationModelColumnInfo dst = (LocationModelColumnInfo) rawDst;
            dst.idColKey = src.idColKey;
            dst.cityColKey = src.cityColKey;
            dst.subwaysColKey = src.subwaysColKey;
            dst.addressColKey = src.addressColKey;
            dst.latitudeColKey = src.latitudeColKey;
            dst.longitudeColKey = src.longitudeColKey;
        }
    }

    /**
     * Built once when the class loads and returned unchanged by getExpectedObjectSchemaInfo.
     */
    public static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    public LocationModelColumnInfo columnInfo;
    public ProxyState<LocationModel> proxyState;
    /**
     * Filled on the first realmGet$subways call and returned as-is after that.
     */
    public RealmList<SubwayModel> subwaysList;

    public LocationModelRealmProxy() {
        proxyState.p();
    }

    @Override
    public void b() {
        if (proxyState != null) {
            return;
        }
        final BaseRealm.RealmObjectContext context = BaseRealm.k.get();
        columnInfo = (LocationModelColumnInfo) context.c();
        proxyState = new ProxyState<LocationModel>(this);
        proxyState.r(context.e());
        proxyState.s(context.f());
        proxyState.o(context.b());
        proxyState.q(context.d());
    }

    @Override
    @SuppressWarnings("cast")
    public long realmGet$id() {
        // Every getter calls proxyState.f().c() before touching the row.
        proxyState.f().c();
        return (long) proxyState.g().O(columnInfo.idColKey);
    }

    @Override
    public void realmSet$id(long value) {
        if (proxyState.i()) {
            // Primary Key
            return;
        }
        proxyState.f().c();
        throw new RealmException("Primary key field 'id' cannot be changed after object was created.");
    }

    @Override
    @SuppressWarnings("cast")
    public CityModel realmGet$city() {
        proxyState.f().c();
        // A true result from U yields null instead of a CityModel lookup.
        if (proxyState.g().U(columnInfo.cityColKey)) {
            return null;
        }
        // Otherwise the linked row key from A is resolved through f().i as a CityModel, with an
        // empty list of excluded fields.
        return proxyState.f().i(CityModel.class, proxyState.g().A(columnInfo.cityColKey), false, Collections.<String>emptyList());
    }

    @Override
    public void realmSet$city(CityModel value) {
        Realm realm = (Realm) proxyState.f();
        // In the i() branch, the write is skipped when d() is false or when "city" appears in e().
        // An unmanaged value is first replaced with realm.O(value).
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

            // A null value clears the link with R and returns before c(value) runs.
            if (value == null) {
                row.R(columnInfo.cityColKey);
                return;
            }

            // c(value) runs before the value's row key d0 is read and stored in cityColKey.
            proxyState.c(value);

            // Writes the link through the table from row.i(), passing a trailing true. The path
            // below instead calls p on the row after f().c().
            row.i().B(columnInfo.cityColKey, row.d0(), ((RealmObjectProxy) value).a().g().d0(), true);
            return;
        }
        proxyState.f().c();
        if (value == null) {
            proxyState.g().R(columnInfo.cityColKey);
            return;
        }

        proxyState.c(value);

        proxyState.g().p(columnInfo.cityColKey, ((RealmObjectProxy) value).a().g().d0());
    }

    @Override
    @SuppressWarnings("cast")
    public RealmList<SubwayModel> realmGet$subways() {
        proxyState.f().c();
        // Returns the cached list. The first call wraps the OsList from P in a RealmList bound to
        // f(), so later calls share one instance.
        if (subwaysList != null) {
            return subwaysList;
        } else {
            OsList osList = proxyState.g().P(columnInfo.subwaysColKey);
            subwaysList = new RealmList<SubwayModel>(SubwayModel.class, osList, proxyState.f());
            return subwaysList;
        }
    }

    @Override
    public void realmSet$subways(RealmList<SubwayModel> value) {
        // In the i() branch, a list for which z() is false is rebuilt into a fresh RealmList. Null
        // items and managed items are kept as they are, and every other item is replaced with
        // realm.O(item) before row keys are read below.
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }

            if (proxyState.e().contains("subways")) {
                return;
            }
            if (value != null && !value.z()) {
                Realm realm = (Realm) proxyState.f();
                RealmList<SubwayModel> original = value;
                value = new RealmList<SubwayModel>();

                for (SubwayModel item: original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.O(item));
                    }
                }
            }
        }

        proxyState.f().c();
        OsList osList = proxyState.g().P(columnInfo.subwaysColKey);
        // Example: if osList.X() reports 3 and value has 3 items, position i gets item i's key
        // through U. With 4 items, the else branch runs J and then appends all 4 keys with k in
        // list order.
        if (value != null && value.size() == osList.X()) {
            // Same size: overwrite the links in place.
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                RealmModel linkedObject = value.get(i);
                proxyState.c(linkedObject);
                osList.U(i, ((RealmObjectProxy) linkedObject).a().g().d0());
            }
        } else {
            osList.J();
            // A null value stops right after osList.J() and adds no links.
            if (value == null) {
                return;
            }
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                RealmModel linkedObject = value.get(i);
                // Each item goes through proxyState.c before its row key is appended.
                proxyState.c(linkedObject);
                osList.k(((RealmObjectProxy) linkedObject).a().g().d0());
            }
        }
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$address() {
        proxyState.f().c();
        return (java.lang.String) proxyState.g().V(columnInfo.addressColKey);
    }

    @Override
    public void realmSet$address(String value) {
        // Same split as the other nullable setters. In the i() branch, the value is written to the
        // table at this row's key with a trailing true: null via D, text via E. Otherwise, after
        // f().c(), null goes through x and text through a.
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            final Row row = proxyState.g();
            if (value == null) {
                row.i().D(columnInfo.addressColKey, row.d0(), true);
            } else {
                row.i().E(columnInfo.addressColKey, row.d0(), value, true);
            }
            return;
        }
        proxyState.f().c();
        if (value == null) {
            proxyState.g().x(columnInfo.addressColKey);
        } else {
            proxyState.g().a(columnInfo.addressColKey, value);
        }
    }

    @Override
    @SuppressWarnings("cast")
    public Double realmGet$latitude() {
        proxyState.f().c();
        // Latitude is nullable: a true result from r gives null instead of reading z.
        if (proxyState.g().r(columnInfo.latitudeColKey)) {
            return null;
        }
        return (Double) proxyState.g().z(columnInfo.latitudeColKey);
    }

    @Override
    public void realmSet$latitude(Double value) {
        // Mirrors realmSet$address: D or z on the table in the i() branch, and x or a0 on the row
        // otherwise.
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            final Row row = proxyState.g();
            if (value == null) {
                row.i().D(columnInfo.latitudeColKey, row.d0(), true);
            } else {
                row.i().z(columnInfo.latitudeColKey, row.d0(), value, true);
            }
            return;
        }
        proxyState.f().c();
        if (value == null) {
            proxyState.g().x(columnInfo.latitudeColKey);
        } else {
            proxyState.g().a0(columnInfo.latitudeColKey, value);
        }
    }

    @Override
    @SuppressWarnings("cast")
    public Double realmGet$longitude() {
        proxyState.f().c();
        // Same null check as latitude, on longitudeColKey.
        if (proxyState.g().r(columnInfo.longitudeColKey)) {
            return null;
        }
        return (Double) proxyState.g().z(columnInfo.longitudeColKey);
    }

    @Override
    public void realmSet$longitude(Double value) {
        // Mirrors realmSet$latitude, but uses longitudeColKey.
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            final Row row = proxyState.g();
            if (value == null) {
                row.i().D(columnInfo.longitudeColKey, row.d0(), true);
            } else {
                row.i().z(columnInfo.longitudeColKey, row.d0(), value, true);
            }
            return;
        }
        proxyState.f().c();
        if (value == null) {
            proxyState.g().x(columnInfo.longitudeColKey);
        } else {
            proxyState.g().a0(columnInfo.longitudeColKey, value);
        }
    }

    @Override
    @SuppressWarnings("cast")
    public ProxyState<?> a() {
        return proxyState;
    }

    @Override
    public int hashCode() {
        String realmName = proxyState.f().getPath();
        String tableName = proxyState.g().i().n();
        long rowIndex = proxyState.g().d0();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit key into an int. For rowIndex 5 it adds 5; for rowIndex 4294967297
        // (2^32 + 1), both halves are 1 and cancel to 0.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Only another LocationModelRealmProxy can be equal; an unmanaged LocationModel holding
        // the same values is not.
        if (o == null || getClass() != o.getClass()) return false;

        LocationModelRealmProxy aLocationModel = (LocationModelRealmProxy)o;

        BaseRealm realm = proxyState.f();
        BaseRealm otherRealm = aLocationModel.proxyState.f();
        String path = realm.getPath();
        String otherPath = otherRealm.getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;
        // Beyond the path, both realms must agree on u() and on the version ID of e, so the same
        // row seen at different versions compares unequal.
        if (realm.u() != otherRealm.u()) return false;
        if (!realm.e.getVersionID().equals(otherRealm.e.getVersionID())) return false;

        String tableName = proxyState.g().i().n();
        String otherTableName = aLocationModel.proxyState.g().i().n();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (proxyState.g().d0() != aLocationModel.proxyState.g().d0()) return false;

        return true;
    }

    @Override
    public String toString() {
        // Invalid objects print a fixed string without reading any column.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        // Example: id 7, no city, two subways, null address, latitude 1.5 and null longitude print
        // LocationModel =
        // proxy[{id:7},{city:null},{subways:RealmList<SubwayModel>[2]},{address:null},{latitude:1.5},{longitude:null}].
        StringBuilder stringBuilder = new StringBuilder("LocationModel = proxy[");
        stringBuilder.append("{id:");
        stringBuilder.append(realmGet$id());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{city:");
        // The city is shown only as its type name or "null", and subways only as a count, so
        // linked objects are never expanded.
        stringBuilder.append(realmGet$city() != null ? "CityModel" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{subways:");
        stringBuilder.append("RealmList<SubwayModel>[").append(realmGet$subways().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{address:");
        stringBuilder.append(realmGet$address() != null ? realmGet$address() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{latitude:");
        stringBuilder.append(realmGet$latitude() != null ? realmGet$latitude() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{longitude:");
        stringBuilder.append(realmGet$longitude() != null ? realmGet$longitude() : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // Declares six properties, matching the 6 in the builder call. Only id passes true as its
        // first and third flags; address, latitude and longitude pass false for all three. city
        // and subways link to CityModel and SubwayModel by class name.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("", "LocationModel", false, 6, 0);
        builder.b("", "id", RealmFieldType.INTEGER, true, false, true);
        builder.a("", "city", RealmFieldType.OBJECT, "CityModel");
        builder.a("", "subways", RealmFieldType.LIST, "SubwayModel");
        builder.b("", "address", RealmFieldType.STRING, false, false, false);
        builder.b("", "latitude", RealmFieldType.DOUBLE, false, false, false);
        builder.b("", "longitude", RealmFieldType.DOUBLE, false, false, false);
        return builder.d();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    public static LocationModelColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new LocationModelColumnInfo(schemaInfo);
    }

    public static LocationModelRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        // The context is filled by g, with this realm, row and LocationModel column info, before
        // the proxy is created. It is released by a() right after, the same bracket copyOrUpdate
        // uses around its constructor call.
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.k.get();
        objectContext.g(realm, row, realm.p().f(LocationModel.class), false, Collections.<String>emptyList());
        LocationModelRealmProxy obj = new LocationModelRealmProxy();
        objectContext.a();
        return obj;
    }

    public static LocationModel copyOrUpdate(Realm realm, LocationModelColumnInfo columnInfo, LocationModel object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // A non-frozen proxy with a non-null f() is checked against this realm. A different b
        // field throws, and the same path returns the object unchanged, with no copy. Frozen
        // objects and proxies from another path fall through and are copied.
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
        // The cache maps source objects to managed ones, so a source already handled in this
        // operation returns the same managed object instead of a second row.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (LocationModel) cachedRealmObject;
        }

        LocationModelRealmProxy realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.f0(LocationModel.class);
            // With update, the primary key decides the path: table.c looks up the row holding the
            // object's id.
            long objKey = table.c(columnInfo.idColKey, object.realmGet$id());
            // -1 means no row with this primary key exists yet
            if (objKey == -1L) {
                canUpdate = false;
            } else {
                try {
                    // A proxy over the existing row is cached before update runs, so links leading
                    // back to this object reuse it. The finally calls a() even if construction
                    // throws.
                    objectContext.g(realm, table.q(objKey), columnInfo, false, Collections.<String>emptyList());
                    realmObject = new LocationModelRealmProxy();
                    cache.put(object, realmObject);
                } finally {
                    objectContext.a();
                }
            }
        }

        // Example: with update true and id 12 already stored, update rewrites that row. With
        // update false, or id 12 absent, copy runs and builds a new row.
        return (canUpdate) ? update(realm, columnInfo, realmObject, object, cache, flags) : copy(realm, columnInfo, object, update, cache, flags);
    }

    public static LocationModel copy(Realm realm, LocationModelColumnInfo columnInfo, LocationModel newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (LocationModel) cachedRealmObject;
        }

        Table table = realm.f0(LocationModel.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);

        // Only the scalar columns go into the builder. i0() produces the row, and links are set
        // afterwards through the managed proxy's setters.
        builder.Z(columnInfo.idColKey, newObject.realmGet$id());
        builder.g0(columnInfo.addressColKey, newObject.realmGet$address());
        builder.U(columnInfo.latitudeColKey, newObject.realmGet$latitude());
        builder.U(columnInfo.longitudeColKey, newObject.realmGet$longitude());

        LocationModelRealmProxy managedCopy = newProxyInstance(realm, builder.i0());
        // The cache entry is added before the links are copied, so a city or subway whose graph
        // points back to newObject gets managedCopy instead of starting another copy.
        cache.put(newObject, managedCopy);

        CityModel cityObj = newObject.realmGet$city();
        if (cityObj == null) {
            managedCopy.realmSet$city(null);
        } else {
            CityModel cachecity = (CityModel) cache.get(cityObj);
            if (cachecity != null) {
                managedCopy.realmSet$city(cachecity);
            } else {
                // An uncached city is copied recursively, with the same update flag and the shared
                // cache.
                managedCopy.realmSet$city(CityModelRealmProxy.copyOrUpdate(realm, (CityModelRealmProxy.CityModelColumnInfo) realm.p().f(CityModel.class), cityObj, update, cache, flags));
            }
        }

        RealmList<SubwayModel> subwaysUnmanagedList = newObject.realmGet$subways();
        if (subwaysUnmanagedList != null) {
            RealmList<SubwayModel> subwaysManagedList = managedCopy.realmGet$subways();
            // The new row's list is cleared, then items are appended in source order. Each item
            // reuses a cached managed object when one exists, or else goes through
            // SubwayModelRealmProxy.copyOrUpdate. A null source list leaves the subways column
            // untouched.
            subwaysManagedList.clear();
            for (int i = 0; i < subwaysUnmanagedList.size(); i++) {
                SubwayModel subwaysUnmanagedItem = subwaysUnmanagedList.get(i);
                SubwayModel cachesubways = (SubwayModel) cache.get(subwaysUnmanagedItem);
                if (cachesubways != null) {
                    subwaysManagedList.add(cachesubways);
                } else {
                    subwaysManagedList.add(SubwayModelRealmProxy.copyOrUpdate(realm, (SubwayModelRealmProxy.SubwayModelColumnInfo) realm.p().f(SubwayModel.class), subwaysUnmanagedItem, update, cache, flags));
                }
            }
        }

        return managedCopy;
    }

    @SuppressWarnings("cast")
    public static LocationModel createDetachedCopy(LocationModel realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // Returns null past maxDepth or for a null input, so links reached at depth maxDepth + 1
        // become null.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }

        CacheData<RealmModel> cachedObject = (CacheData) cache.get(realmObject);
        LocationModel unmanagedObject;
        // The cache stores each unmanaged copy together with the depth it was built at.
        if (cachedObject == null) {
            unmanagedObject = new LocationModel();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // A copy built at the same or a smaller depth is reused; one built deeper is refilled
            // at the new depth. Example: reached first at depth 3 and later at depth 1, the stored
            // 3 is above 1, so the fields are copied again and the stored depth becomes 1, letting
            // its links go two levels further.
            if (currentDepth >= cachedObject.a) {
                return (LocationModel) cachedObject.b;
            }
            unmanagedObject = (LocationModel) cachedObject.b;
            cachedObject.a = currentDepth;
        }

        Realm realm = (Realm) ((RealmObjectProxy) realmObject).a().f();

        unmanagedObject.realmSet$id(realmObject.realmGet$id());
        unmanagedObject.realmSet$city(CityModelRealmProxy.createDetachedCopy(realmObject.realmGet$city(), currentDepth + 1, maxDepth, cache));

        // Deep copy of subways
        if (currentDepth == maxDepth) {
            unmanagedObject.realmSet$subways(null);
        } else {
            RealmList<SubwayModel> managedsubwaysList = realmObject.realmGet$subways();
            RealmList<SubwayModel> unmanagedsubwaysList = new RealmList<SubwayModel>();
            unmanagedObject.realmSet$subways(unmanagedsubwaysList);
            // Items are copied one level deeper, and a null result from createDetachedCopy is
            // still added to the list.
            int nextDepth = currentDepth + 1;
            int size = managedsubwaysList.size();
            for (int i = 0 ; i < size ; i++) {
                SubwayModel item = SubwayModelRealmProxy.createDetachedCopy(managedsubwaysList.get(i), nextDepth, maxDepth, cache);
                unmanagedsubwaysList.add(item);
            }
        }

        unmanagedObject.realmSet$address(realmObject.realmGet$address());
        unmanagedObject.realmSet$latitude(realmObject.realmGet$latitude());
        unmanagedObject.realmSet$longitude(realmObject.realmGet$longitude());

        return unmanagedObject;
    }

    /**
     * Rewrites every column of the existing row from newObject. j0() applies the builder, and the
     * realmObject passed in is returned as is.
     */
    public static LocationModel update(Realm realm, LocationModelColumnInfo columnInfo, LocationModel realmObject, LocationModel newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        Table table = realm.f0(LocationModel.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);
        builder.Z(columnInfo.idColKey, newObject.realmGet$id());

        CityModel cityObj = newObject.realmGet$city();
        if (cityObj == null) {
            // A null city calls d0 on the builder for cityColKey. Linked objects are copied with
            // update fixed to true, whereas copy forwards its own flag.
            builder.d0(columnInfo.cityColKey);
        } else {
            CityModel cachecity = (CityModel) cache.get(cityObj);
            if (cachecity != null) {
                builder.e0(columnInfo.cityColKey, cachecity);
            } else {
                builder.e0(columnInfo.cityColKey, CityModelRealmProxy.copyOrUpdate(realm, (CityModelRealmProxy.CityModelColumnInfo) realm.p().f(CityModel.class), cityObj, true, cache, flags));
            }
        }

        RealmList<SubwayModel> subwaysList = newObject.realmGet$subways();
        if (subwaysList != null) {
            RealmList<SubwayModel> subwaysManagedCopy = new RealmList<SubwayModel>();
            for (int i = 0; i < subwaysList.size(); i++) {
                SubwayModel subwaysItem = subwaysList.get(i);
                SubwayModel cachesubways = (SubwayModel) cache.get(subwaysItem);
                if (cachesubways != null) {
                    subwaysManagedCopy.add(cachesubways);
                } else {
                    subwaysManagedCopy.add(SubwayModelRealmProxy.copyOrUpdate(realm, (SubwayModelRealmProxy.SubwayModelColumnInfo) realm.p().f(SubwayModel.class), subwaysItem, true, cache, flags));
                }
            }
            builder.f0(columnInfo.subwaysColKey, subwaysManagedCopy);
        } else {
            // A null subways list writes an empty list, whereas copy leaves the column as it is
            // when the source list is null.
            builder.f0(columnInfo.subwaysColKey, new RealmList<SubwayModel>());
        }
        builder.g0(columnInfo.addressColKey, newObject.realmGet$address());
        builder.U(columnInfo.latitudeColKey, newObject.realmGet$latitude());
        builder.U(columnInfo.longitudeColKey, newObject.realmGet$longitude());
        builder.j0();
        return realmObject;
    }
}
