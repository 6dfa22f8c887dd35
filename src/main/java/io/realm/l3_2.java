/*
 * Exposes ClinicGroupModel fields through a proxy object, where each getter and setter reads or
 * writes a stored row through proxyState and the column keys held in columnInfo. The nested a_2
 * maps the seven field names to column keys once. The static methods form the import path:
 * copyOrUpdate chooses between update, which rewrites an existing row found by id, and copy, which
 * builds a new row and then links image and locations. createDetachedCopy walks the other way,
 * from stored rows to plain ClinicGroupModel objects down to a depth limit. newProxyInstance and
 * copyOrUpdate call g on the shared BaseRealm.k context before constructing a proxy and call a
 * after it, and b() reads proxy state from that same context.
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

import me.ondoc.data.models.ClinicGroupModel;
import me.ondoc.data.models.FileModel;
import me.ondoc.data.models.LocationModel;

public class l3_2 extends ClinicGroupModel
    implements RealmObjectProxy, m3_2 {

    /**
     * Holds one long column key per ClinicGroupModel field, so accessors look up columns by field
     * rather than by name on every call.
     */
    public static final class a_2 extends ColumnInfo {
        public long idIndex;
        public long nameIndex;
        public long imageIndex;
        public long descriptionIndex;
        public long addressIndex;
        public long clinicsCountIndex;
        public long locationsIndex;

        public a_2(OsSchemaInfo schemaInfo) {
            // The 7 matches the seven index fields assigned below and the seven properties
            // declared in createExpectedObjectSchemaInfo.
            super(7);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.b("ClinicGroupModel");
            // Every field name is passed twice, and the result is stored in the matching index
            // field; the same pattern repeats for all seven fields.
            this.idIndex = a("id", "id", objectSchemaInfo);
            this.nameIndex = a("name", "name", objectSchemaInfo);
            this.imageIndex = a("image", "image", objectSchemaInfo);
            this.descriptionIndex = a("description", "description", objectSchemaInfo);
            this.addressIndex = a("address", "address", objectSchemaInfo);
            this.clinicsCountIndex = a("clinicsCount", "clinicsCount", objectSchemaInfo);
            this.locationsIndex = a("locations", "locations", objectSchemaInfo);
        }

        @Override
        public final void b(ColumnInfo src, ColumnInfo dst) {
            final a_2 srcInfo = (a_2) src;
            final a_2 dstInfo = (a_2) dst;
            dstInfo.idIndex = srcInfo.idIndex;
            dstInfo.nameIndex = srcInfo.nameIndex;
            dstInfo.imageIndex = srcInfo.imageIndex;
            dstInfo.descriptionIndex = srcInfo.descriptionIndex;
            dstInfo.addressIndex = srcInfo.addressIndex;
            dstInfo.clinicsCountIndex = srcInfo.clinicsCountIndex;
            dstInfo.locationsIndex = srcInfo.locationsIndex;
        }
    }

    /**
     * Built once when the class loads and returned as the same instance by every call to
     * getExpectedObjectSchemaInfo.
     */
    public static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * columnInfo and proxyState stay null until b() runs, and every accessor dereferences them, so
     * b() must come first.
     */
    public a_2 columnInfo;
    public ProxyState<ClinicGroupModel> proxyState;
    /**
     * Lazily filled by realmGet$locations and then returned on every later call, so callers share
     * one RealmList per proxy.
     */
    public RealmList<LocationModel> locationsRealmList;

    public l3_2() {
        proxyState.p();
    }

    @Override
    public void b() {
        if (proxyState != null) {
            return;
        }
        // The values read here are the ones most recently passed to g on this thread's context, as
        // newProxyInstance and copyOrUpdate do just before constructing a proxy.
        final BaseRealm.RealmObjectContext context = BaseRealm.k.get();
        this.columnInfo = (a_2) context.c();
        this.proxyState = new ProxyState<ClinicGroupModel>(this);
        proxyState.r(context.e());
        proxyState.s(context.f());
        proxyState.o(context.b());
        proxyState.q(context.d());
    }

    @Override
    public ProxyState<?> a() {
        return proxyState;
    }

    @Override
    @SuppressWarnings("cast")
    public long realmGet$id() {
        proxyState.f().c();
        return (long) proxyState.g().O(columnInfo.idIndex);
    }

    @Override
    public void realmSet$id(long value) {
        if (proxyState.i()) {
            return;
        }
        proxyState.f().c();
        throw new RealmException("Primary key field 'id' cannot be changed after object was created.");
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$name() {
        proxyState.f().c();
        return (java.lang.String) proxyState.g().V(columnInfo.nameIndex);
    }

    @Override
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

    @Override
    @SuppressWarnings("cast")
    public FileModel realmGet$image() {
        proxyState.f().c();
        // When U reports true for the image column, the getter returns null; otherwise f().i
        // builds a FileModel for the key that A returns, with no excluded fields.
        if (proxyState.g().U(columnInfo.imageIndex)) {
            return null;
        }
        return proxyState.f().i(FileModel.class, proxyState.g().A(columnInfo.imageIndex), false, Collections.<String>emptyList());
    }

    @Override
    public void realmSet$image(FileModel value) {
        Realm realm = (Realm) proxyState.f();
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            // In this path, a name in the set from e() suppresses the write, so "image" being
            // present leaves the link untouched.
            if (proxyState.e().contains("image")) {
                return;
            }
            // Unmanaged objects are copied into the Realm first.
            if (value != null && !RealmObject.isManaged(value)) {
                value = realm.M(value);
            }
            final Row row = proxyState.g();
            if (value == null) {
                row.R(columnInfo.imageIndex);
            } else {
                // c is called on every non-null value before its key is stored, in both branches.
                proxyState.c(value);
                // The stored link is the key d0() of the value's own row, reached through its
                // proxy, so value must be a RealmObjectProxy at this point.
                row.i().B(columnInfo.imageIndex, row.d0(), ((RealmObjectProxy) value).a().g().d0(), true);
            }
        } else {
            proxyState.f().c();
            if (value == null) {
                proxyState.g().R(columnInfo.imageIndex);
            } else {
                proxyState.c(value);
                // Same link write as above, but on the row directly rather than through its table.
                proxyState.g().p(columnInfo.imageIndex, ((RealmObjectProxy) value).a().g().d0());
            }
        }
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$description() {
        proxyState.f().c();
        return (java.lang.String) proxyState.g().V(columnInfo.descriptionIndex);
    }

    @Override
    public void realmSet$description(String value) {
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            final Row row = proxyState.g();
            if (value == null) {
                row.i().D(columnInfo.descriptionIndex, row.d0(), true);
            } else {
                row.i().E(columnInfo.descriptionIndex, row.d0(), value, true);
            }
        } else {
            proxyState.f().c();
            if (value == null) {
                proxyState.g().x(columnInfo.descriptionIndex);
            } else {
                proxyState.g().a(columnInfo.descriptionIndex, value);
            }
        }
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$address() {
        proxyState.f().c();
        return (java.lang.String) proxyState.g().V(columnInfo.addressIndex);
    }

    @Override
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

    @Override
    @SuppressWarnings("cast")
    public int realmGet$clinicsCount() {
        proxyState.f().c();
        return (int) proxyState.g().O(columnInfo.clinicsCountIndex);
    }

    @Override
    public void realmSet$clinicsCount(int value) {
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            final Row row = proxyState.g();
            row.i().C(columnInfo.clinicsCountIndex, row.d0(), value, true);
        } else {
            proxyState.f().c();
            proxyState.g().q(columnInfo.clinicsCountIndex, value);
        }
    }

    @Override
    public RealmList<LocationModel> realmGet$locations() {
        // f().c() runs even when the cached list is returned, so every call goes through it.
        proxyState.f().c();
        if (locationsRealmList != null) {
            return locationsRealmList;
        } else {
            OsList osList = proxyState.g().P(columnInfo.locationsIndex);
            locationsRealmList = new RealmList<LocationModel>(LocationModel.class, osList, proxyState.f());
            return locationsRealmList;
        }
    }

    @Override
    public void realmSet$locations(RealmList<LocationModel> value) {
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            if (proxyState.e().contains("locations")) {
                return;
            }
            // A list for which z() is false is rebuilt as a new list: null items and managed items
            // are kept as they are, and other items are replaced by realm.O(item). The caller's
            // list is not changed.
            if (value != null && !value.z()) {
                Realm realm = (Realm) proxyState.f();
                RealmList<LocationModel> original = value;
                value = new RealmList<LocationModel>();
                for (LocationModel item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.O(item));
                    }
                }
            }
        }

        proxyState.f().c();
        OsList osList = proxyState.g().P(columnInfo.locationsIndex);
        // When the lengths match, each position is overwritten in place. For example, 3 stored and
        // 3 new means three U calls and no J. When the lengths differ, or value is null, J runs
        // first and then each item is appended with k. For example, 2 stored and 3 new means J
        // followed by three k calls.
        if (value != null && value.size() == osList.X()) {
            // For lists of equal lengths, each element is set directly.
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                LocationModel linkedObject = value.get(i);
                proxyState.c(linkedObject);
                osList.U(i, ((RealmObjectProxy) linkedObject).a().g().d0());
            }
        } else {
            osList.J();
            // A null value stops after J, so nothing is appended.
            if (value == null) {
                return;
            }
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                LocationModel linkedObject = value.get(i);
                proxyState.c(linkedObject);
                osList.k(((RealmObjectProxy) linkedObject).a().g().d0());
            }
        }
    }

    /**
     * Declares the seven properties in the same order as a_2. Among the two INTEGER fields, only
     * id has true as its first flag, which fits the rule realmSet$id enforces. image links to
     * FileModel, locations is a LIST of LocationModel, and the three strings have all flags false.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("", "ClinicGroupModel", false, 7, 0);
        builder.b("", "id", RealmFieldType.INTEGER, true, false, true);
        builder.b("", "name", RealmFieldType.STRING, false, false, false);
        builder.a("", "image", RealmFieldType.OBJECT, "FileModel");
        builder.b("", "description", RealmFieldType.STRING, false, false, false);
        builder.b("", "address", RealmFieldType.STRING, false, false, false);
        builder.b("", "clinicsCount", RealmFieldType.INTEGER, false, false, true);
        builder.a("", "locations", RealmFieldType.LIST, "LocationModel");
        return builder.d();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Builds a fresh a_2 on each call, resolving the keys against the given schemaInfo.
     */
    public static a_2 createColumnInfo(OsSchemaInfo schemaInfo) {
        return new a_2(schemaInfo);
    }

    // Wraps an existing row in a new proxy bound to the given realm.
    public static l3_2 newProxyInstance(BaseRealm realm, Row row) {
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.k.get();
        // The column info passed here comes from realm.p().f for ClinicGroupModel, and it is
        // followed by false and an empty list; a is called right after the constructor.
        objectContext.g(realm, row, realm.p().f(ClinicGroupModel.class), false, Collections.<String>emptyList());
        l3_2 proxy = new l3_2();
        objectContext.a();
        return proxy;
    }

    /**
     * A non-frozen proxy that already belongs to the same realm path is returned unchanged. A
     * proxy with a different b field throws. Anything else is imported through update or copy.
     */
    public static ClinicGroupModel copyOrUpdate(Realm realm, a_2 columnInfo, ClinicGroupModel object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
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
        // The cache is keyed by source object and shared across the whole import. An object
        // reached twice, or through a cycle, therefore maps to one managed object.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (ClinicGroupModel) cachedRealmObject;
        }

        l3_2 realmObject = null;
        boolean canUpdate;
        if (update) {
            // With update set, an existing row is looked up by the source id; a result of -1 means
            // no match, and the code falls back to copy.
            Table table = realm.f0(ClinicGroupModel.class);
            long rowIndex = table.c(columnInfo.idIndex, object.realmGet$id());
            if (rowIndex == -1L) {
                canUpdate = false;
            } else {
                try {
                    // The found row is wrapped in a proxy and cached before update runs, and a is
                    // called in finally, so the context is reset even if the constructor throws.
                    objectContext.g(realm, table.q(rowIndex), columnInfo, false, Collections.<String>emptyList());
                    realmObject = new l3_2();
                    cache.put(object, realmObject);
                } finally {
                    objectContext.a();
                }
                canUpdate = update;
            }
        } else {
            canUpdate = update;
        }

        // update runs only when update was requested and a row with that id exists. copy still
        // receives the update flag, so nested links can update their own rows.
        return canUpdate ? update(realm, columnInfo, realmObject, object, cache, flags) : copy(realm, columnInfo, object, update, cache, flags);
    }

    public static ClinicGroupModel copy(Realm realm, a_2 columnInfo, ClinicGroupModel newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // A cache hit returns the earlier managed copy without writing a new row.
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (ClinicGroupModel) cachedRealmObject;
        }

        Table table = realm.f0(ClinicGroupModel.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);

        // Only scalar fields go into the builder. image and locations are set afterwards through
        // the new proxy, because linking needs the row to exist.
        builder.Z(columnInfo.idIndex, newObject.realmGet$id());
        builder.g0(columnInfo.nameIndex, newObject.realmGet$name());
        builder.g0(columnInfo.descriptionIndex, newObject.realmGet$description());
        builder.g0(columnInfo.addressIndex, newObject.realmGet$address());
        builder.X(columnInfo.clinicsCountIndex, newObject.realmGet$clinicsCount());

        l3_2 managedCopy = newProxyInstance(realm, builder.i0());
        // The copy is cached before links are followed, so a nested object pointing back to this
        // source resolves to managedCopy instead of recursing forever.
        cache.put(newObject, managedCopy);

        FileModel imageObj = newObject.realmGet$image();
        if (imageObj == null) {
            // A null source image becomes a cleared link on the new row.
            managedCopy.realmSet$image(null);
        } else {
            FileModel cachedImage = (FileModel) cache.get(imageObj);
            if (cachedImage != null) {
                managedCopy.realmSet$image(cachedImage);
            } else {
                // An uncached image is imported with the same update flag, cache and flags, so the
                // whole graph is handled in one pass.
                managedCopy.realmSet$image(b6_2.copyOrUpdate(realm, (b6_2.a_2) realm.p().f(FileModel.class), imageObj, update, cache, flags));
            }
        }

        RealmList<LocationModel> locationsList = newObject.realmGet$locations();
        // A null source list skips this block, leaving the new row's list as it was created.
        if (locationsList != null) {
            RealmList<LocationModel> managedLocationsList = managedCopy.realmGet$locations();
            // The managed list is cleared, then refilled in source order, with cached items reused
            // and uncached items imported.
            managedLocationsList.clear();
            for (int i = 0; i < locationsList.size(); i++) {
                LocationModel locationsItem = locationsList.get(i);
                LocationModel cachedLocation = (LocationModel) cache.get(locationsItem);
                if (cachedLocation != null) {
                    managedLocationsList.add(cachedLocation);
                } else {
                    managedLocationsList.add(l6_2.copyOrUpdate(realm, (l6_2.a_2) realm.p().f(LocationModel.class), locationsItem, update, cache, flags));
                }
            }
        }

        return managedCopy;
    }

    /**
     * Returns null when the depth passes maxDepth, or when the object is null. Scalars are always
     * copied, while image and locations are requested one level deeper.
     */
    public static ClinicGroupModel createDetachedCopy(ClinicGroupModel realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        ClinicGroupModel unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new ClinicGroupModel();
            // The depth of the first visit is cached with the new plain object, so later visits
            // can decide whether to reuse or refill it.
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.a) {
                // Reuse happens when the object was already filled at the same or a shallower
                // depth. Otherwise the same instance is refilled at the new depth. For example, an
                // object first met at depth 3 and later at depth 1 is refilled with depth 1, so
                // more of its links fit under maxDepth.
                return (ClinicGroupModel) cachedObject.b;
            } else {
                unmanagedObject = (ClinicGroupModel) cachedObject.b;
                cachedObject.a = currentDepth;
            }
        }
        Realm realm = (Realm) ((RealmObjectProxy) realmObject).a().f();
        unmanagedObject.realmSet$id(realmObject.realmGet$id());
        unmanagedObject.realmSet$name(realmObject.realmGet$name());

        // Deep copy of image
        unmanagedObject.realmSet$image(b6_2.createDetachedCopy(realmObject.realmGet$image(), currentDepth + 1, maxDepth, cache));
        unmanagedObject.realmSet$description(realmObject.realmGet$description());
        unmanagedObject.realmSet$address(realmObject.realmGet$address());
        unmanagedObject.realmSet$clinicsCount(realmObject.realmGet$clinicsCount());

        // Deep copy of locations
        if (currentDepth == maxDepth) {
            unmanagedObject.realmSet$locations(null);
        } else {
            RealmList<LocationModel> managedlocationsList = realmObject.realmGet$locations();
            RealmList<LocationModel> unmanagedlocationsList = new RealmList<LocationModel>();
            unmanagedObject.realmSet$locations(unmanagedlocationsList);
            int nextDepth = currentDepth + 1;
            int size = managedlocationsList.size();
            for (int i = 0; i < size; i++) {
                // Each location is copied one level deeper with the shared cache, so repeated
                // locations map to one plain object.
                LocationModel item = l6_2.createDetachedCopy(managedlocationsList.get(i), nextDepth, maxDepth, cache);
                unmanagedlocationsList.add(item);
            }
        }

        return unmanagedObject;
    }

    /**
     * Writes every field of newObject, including image and locations, into the existing row
     * through one builder, which j0 completes. It returns the proxy realmObject, not newObject.
     */
    public static ClinicGroupModel update(Realm realm, a_2 columnInfo, ClinicGroupModel realmObject, ClinicGroupModel newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        final Table table = realm.f0(ClinicGroupModel.class);
        final OsObjectBuilder builder = new OsObjectBuilder(table, flags);

        builder.Z(columnInfo.idIndex, newObject.realmGet$id());
        builder.g0(columnInfo.nameIndex, newObject.realmGet$name());

        FileModel imageObj = newObject.realmGet$image();
        if (imageObj == null) {
            // A null source image clears the link with d0 instead of leaving the old value.
            builder.d0(columnInfo.imageIndex);
        } else {
            FileModel cachedimage = (FileModel) cache.get(imageObj);
            if (cachedimage != null) {
                builder.e0(columnInfo.imageIndex, cachedimage);
            } else {
                // Nested imports here always pass true, so linked objects are updated as well,
                // whatever flag the caller started with.
                builder.e0(columnInfo.imageIndex, b6_2.copyOrUpdate(realm, (b6_2.a_2) realm.p().f(FileModel.class), imageObj, true, cache, flags));
            }
        }

        builder.g0(columnInfo.descriptionIndex, newObject.realmGet$description());
        builder.g0(columnInfo.addressIndex, newObject.realmGet$address());
        builder.X(columnInfo.clinicsCountIndex, newObject.realmGet$clinicsCount());

        RealmList<LocationModel> locationsList = newObject.realmGet$locations();
        if (locationsList != null) {
            // Items are collected into a new list, with cached items reused and uncached items
            // imported, and the list is handed to f0 as a whole.
            RealmList<LocationModel> locationsManagedCopy = new RealmList<LocationModel>();
            for (int i = 0; i < locationsList.size(); i++) {
                LocationModel locationsItem = locationsList.get(i);
                LocationModel cachelocations = (LocationModel) cache.get(locationsItem);
                if (cachelocations != null) {
                    locationsManagedCopy.add(cachelocations);
                } else {
                    locationsManagedCopy.add(l6_2.copyOrUpdate(realm, (l6_2.a_2) realm.p().f(LocationModel.class), locationsItem, true, cache, flags));
                }
            }
            builder.f0(columnInfo.locationsIndex, locationsManagedCopy);
        } else {
            // A null source list still writes an empty list, so the stored locations are replaced
            // with no items.
            builder.f0(columnInfo.locationsIndex, new RealmList<LocationModel>());
        }

        builder.j0();
        return realmObject;
    }

    @Override
    public String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("ClinicGroupModel = proxy[");
        stringBuilder.append("{id:");
        stringBuilder.append(realmGet$id());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{name:");
        stringBuilder.append(realmGet$name() != null ? realmGet$name() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{image:");
        stringBuilder.append(realmGet$image() != null ? "FileModel" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{description:");
        stringBuilder.append(realmGet$description() != null ? realmGet$description() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{address:");
        stringBuilder.append(realmGet$address() != null ? realmGet$address() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{clinicsCount:");
        stringBuilder.append(realmGet$clinicsCount());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{locations:");
        stringBuilder.append("RealmList<LocationModel>[").append(realmGet$locations().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public int hashCode() {
        String realmName = proxyState.f().getPath();
        String tableName = proxyState.g().i().n();
        long currentRow = proxyState.g().d0();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        result = 31 * result + (int) (currentRow ^ (currentRow >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null) return false;
        if (getClass() != o.getClass()) return false;

        l3_2 aClinicGroupModel = (l3_2) o;

        BaseRealm realm = this.proxyState.f();
        BaseRealm otherRealm = aClinicGroupModel.proxyState.f();
        String path1 = realm.getPath();
        String path2 = otherRealm.getPath();
        if (path1 != null ? !path1.equals(path2) : path2 != null) return false;
        if (realm.u() != otherRealm.u()) return false;
        if (!realm.e.getVersionID().equals(otherRealm.e.getVersionID())) {
            return false;
        }

        String tableName = proxyState.g().i().n();
        String otherTableName = aClinicGroupModel.proxyState.g().i().n();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (proxyState.g().d0() != aClinicGroupModel.proxyState.g().d0()) return false;

        return true;
    }
}
