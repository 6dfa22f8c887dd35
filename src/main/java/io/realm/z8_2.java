/*
 * Maps the ServicesListModel entity onto a stored table row: each realmGet$/realmSet$ accessor
 * reads or writes a column through proxyState.g(), using the column keys held in the nested a_2. A
 * proxy gets its columnInfo and proxyState in b() from the context returned by BaseRealm.k.get(),
 * which newProxyInstance fills with g(...) before construction and follows with a() afterwards.
 * copyOrUpdate and copy turn an outside object into a new row, caching each copy before the items
 * list is filled so that cycles resolve through the cache. createDetachedCopy goes the other way,
 * into plain ServicesListModel objects, down to maxDepth. hashCode and equals identify a proxy by
 * realm path, table name and its row's d0(), not by field values.
 */
package io.realm;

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

import me.ondoc.data.models.ServicesListItemModel;
import me.ondoc.data.models.ServicesListModel;

/**
 * Every accessor reads proxyState and columnInfo, so they all depend on b() having set both fields
 * first.
 */
@SuppressWarnings("all")
public class z8_2 extends ServicesListModel
    implements RealmObjectProxy, a9_2 {

    // Column keys of the "ServicesListModel" table.
    public static final class a_2 extends ColumnInfo {
        /**
         * Key of the id column, resolved by name in the constructor below; nameIndex and
         * itemsIndex are filled the same way.
         */
        public long idIndex;
        public long nameIndex;
        public long itemsIndex;

        /**
         * Passes 3 to the superclass, matching the three columns registered below. Each key is
         * looked up by name in the ServicesListModel entry returned by schemaInfo.b, with the
         * column name given twice to a(...).
         */
        public a_2(OsSchemaInfo schemaInfo) {
            super(3);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.b("ServicesListModel");
            this.idIndex = this.a("id", "id", objectSchemaInfo);
            this.nameIndex = this.a("name", "name", objectSchemaInfo);
            this.itemsIndex = this.a("items", "items", objectSchemaInfo);
        }

        /**
         * Copies all three keys from src into dst. Both arguments must be a_2 instances, otherwise
         * the casts throw ClassCastException.
         */
        @Override
        public final void b(ColumnInfo src, ColumnInfo dst) {
            final z8_2.a_2 srcInfo = (z8_2.a_2) src;
            final z8_2.a_2 dstInfo = (z8_2.a_2) dst;
            dstInfo.idIndex = srcInfo.idIndex;
            dstInfo.nameIndex = srcInfo.nameIndex;
            dstInfo.itemsIndex = srcInfo.itemsIndex;
        }
    }

    /**
     * Built once when the class is initialised and returned unchanged by
     * getExpectedObjectSchemaInfo, so every caller shares this one instance.
     */
    public static final OsObjectSchemaInfo schemaInfo = createExpectedObjectSchema();

    /**
     * Column keys for this proxy's table, set by b() from the object context; each accessor
     * indexes the row with one of them.
     */
    public z8_2.a_2 columnInfo;
    public ProxyState<ServicesListModel> proxyState;
    /**
     * Cache for realmGet$items: the first call wraps the row's OsList in a RealmList, and later
     * calls return that same wrapper.
     */
    public RealmList<ServicesListItemModel> itemsList;

    public z8_2() {
        proxyState.p();
    }

    @Override
    public ProxyState<?> a() {
        return proxyState;
    }

    /**
     * The setup runs only once. A second call returns at the null check, so the first context's
     * column info and state stay in place. It relies on BaseRealm.k.get() already holding this
     * proxy's realm, row and column info, as newProxyInstance arranges.
     */
    @Override
    public void b() {
        if (proxyState != null) {
            return;
        }
        final BaseRealm.RealmObjectContext context = BaseRealm.k.get();
        this.columnInfo = (z8_2.a_2) context.c();
        this.proxyState = new ProxyState<ServicesListModel>(this);
        proxyState.r(context.e());
        proxyState.s(context.f());
        proxyState.o(context.b());
        proxyState.q(context.d());
    }

    /**
     * proxyState.f().c() runs before the row is touched; the value at idIndex is then cast to
     * long.
     */
    @Override
    @SuppressWarnings("all")
    public long realmGet$id() {
        proxyState.f().c();
        return (long) proxyState.g().O(columnInfo.idIndex);
    }

    /**
     * proxyState.i() chooses between two paths. When it is true, the write goes through the
     * table's C(...) with the row's d0() and a final true, and nothing is written if
     * proxyState.d() is false. When it is false, the value is set directly on the row after
     * proxyState.f().c().
     */
    @Override
    @SuppressWarnings("all")
    public void realmSet$id(long value) {
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            final Row row = proxyState.g();
            row.i().C(columnInfo.idIndex, row.d0(), value, true);
        } else {
            proxyState.f().c();
            proxyState.g().q(columnInfo.idIndex, value);
        }
    }

    @Override
    @SuppressWarnings("all")
    public String realmGet$name() {
        proxyState.f().c();
        return (java.lang.String) proxyState.g().V(columnInfo.nameIndex);
    }

    /**
     * Both paths reject null with IllegalArgumentException before anything is written. On the i()
     * path the d() check comes first, so when d() is false a null is ignored rather than rejected.
     */
    @Override
    @SuppressWarnings("all")
    public void realmSet$name(String value) {
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            final Row row = proxyState.g();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'name' to null.");
            }
            row.i().E(columnInfo.nameIndex, row.d0(), value, true);
        } else {
            proxyState.f().c();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'name' to null.");
            }
            proxyState.g().a(columnInfo.nameIndex, value);
        }
    }

    /**
     * Only the first call builds the RealmList from P(itemsIndex); every later call, including
     * those after realmSet$items, returns the cached wrapper.
     */
    @Override
    @SuppressWarnings("all")
    public RealmList<ServicesListItemModel> realmGet$items() {
        proxyState.f().c();
        // use the cached value if available
        if (itemsList != null) {
            return itemsList;
        } else {
            OsList osList = proxyState.g().P(columnInfo.itemsIndex);
            itemsList = new RealmList<ServicesListItemModel>(ServicesListItemModel.class, osList, proxyState.f());
            return itemsList;
        }
    }

    /**
     * Writes value into the row's OsList in one of two ways, shown below. A null value ends after
     * the J() step, with nothing appended.
     */
    @Override
    @SuppressWarnings("all")
    public void realmSet$items(RealmList<ServicesListItemModel> value) {
        // On this path the method also returns early if proxyState.e() contains "items". Any
        // unmanaged item is replaced by realm.M(item) in a fresh RealmList, so only managed
        // objects reach the OsList and the caller's own list is left as it was.
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            if (proxyState.e().contains("items")) {
                return;
            }
            if (value != null && !value.z()) {
                Realm realm = (Realm) proxyState.f();
                RealmList<ServicesListItemModel> original = value;
                value = new RealmList<>();
                for (ServicesListItemModel item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.M(item));
                    }
                }
            }
        }

        proxyState.f().c();
        OsList osList = proxyState.g().P(columnInfo.itemsIndex);

        // Same-size case: each index is rewritten in place with U. For example, a 3-element value
        // against an OsList whose X() is 3 calls U at 0, 1 and 2, then returns without calling
        // J().
        if (value != null && value.size() == osList.X()) {
            int objects = value.size();
            // Update Array with the RealmObject at same index
            for (int i = 0; i < objects; i++) {
                ServicesListItemModel linkedObject = value.get(i);
                // proxyState.c runs on each element before that element is cast to
                // RealmObjectProxy and its row's d0() is read.
                proxyState.c(linkedObject);
                osList.U(i, ((RealmObjectProxy)linkedObject).a().g().d0());
            }
            return;
        }

        // Different size or null value: J() runs first, then a non-null value has every element
        // appended with k, in list order. For example, a 2-element value against an X() of 5 ends
        // with k called twice.
        osList.J();
        if (value == null) {
            return;
        }

        // Add all Objects of the List to the Array
        int objects = value.size();
        for (int i = 0; i < objects; i++) {
            ServicesListItemModel linkedObject = value.get(i);
            proxyState.c(linkedObject);
            osList.k(((RealmObjectProxy)linkedObject).a().g().d0());
        }
    }

    /**
     * The count 3 passed to the builder matches the two b(...) properties plus the one a(...)
     * link, and the items link names ServicesListItemModel as its target.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchema() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("", "ServicesListModel", false, 3, 0);
        builder.b("", "id", RealmFieldType.INTEGER, false, false, true);
        builder.b("", "name", RealmFieldType.STRING, false, false, true);
        builder.a("", "items", RealmFieldType.LIST, "ServicesListItemModel");
        return builder.d();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return schemaInfo;
    }

    public static z8_2.a_2 createColumnInfo(OsSchemaInfo schemaInfo) {
        return new z8_2.a_2(schemaInfo);
    }

    /**
     * The order matters: objectContext.g(...) is filled with the realm, the row and the column
     * info from realm.p().f(...) before the constructor runs, and a() is called afterwards, so the
     * context that b() reads carries this row.
     */
    public static z8_2 newProxyInstance(BaseRealm realm, Row row) {
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.k.get();
        objectContext.g(realm, row, realm.p().f(ServicesListModel.class), false, Collections.<String>emptyList());
        z8_2 obj = new z8_2();
        objectContext.a();
        return obj;
    }

    /**
     * Returns object unchanged when it is an unfrozen proxy whose realm has the same path as
     * realm. A proxy whose realm has a b different from realm.b throws instead. Otherwise, a copy
     * already in cache is returned, and only when there is none does copy make a new row.
     */
    public static ServicesListModel copyOrUpdate(Realm realm, z8_2.a_2 columnInfo, ServicesListModel object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            if (((RealmObjectProxy) object).a().f() != null) {
                final BaseRealm otherRealm = ((RealmObjectProxy) object).a().f();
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
            return (ServicesListModel) cachedRealmObject;
        } else {
            return copy(realm, columnInfo, object, update, cache, flags);
        }
    }

    /**
     * The cache maps each source object to its new proxy and is passed through the whole recursive
     * copy, so an object reached twice gets only one row.
     */
    public static ServicesListModel copy(Realm realm, z8_2.a_2 columnInfo, ServicesListModel newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (ServicesListModel) cachedRealmObject;
        } else {
            // rejecting default values to avoid creating unexpected objects from RealmModel/RealmList fields.
            Table table = realm.f0(ServicesListModel.class);
            OsObjectBuilder builder = new OsObjectBuilder(table, flags);

            // Add all non-"object reference" fields
            builder.Z(columnInfo.idIndex, newObject.realmGet$id());
            builder.g0(columnInfo.nameIndex, newObject.realmGet$name());

            // Create the underlying object and cache it before setting any object/objectlist references
            // This will allow us to break any circular dependencies by using the object cache.
            Row row = builder.i0();
            io.realm.z8_2 realmObjectCopy = newProxyInstance(realm, row);
            // Caching before items are filled is what stops cycles: if an item leads back to
            // newObject, the cache.get lookup finds this proxy instead of recursing without end.
            cache.put(newObject, realmObjectCopy);


            // Finally add all fields that reference other Realm Objects, either directly or through a list
            RealmList<ServicesListItemModel> itemsList = newObject.realmGet$items();
            if (itemsList != null) {
                RealmList<ServicesListItemModel> itemsRealmList = realmObjectCopy.realmGet$items();
                // The fresh row's list is cleared before appending, so the result holds exactly
                // the items of itemsList, in the same order.
                itemsRealmList.clear();
                for (int i = 0; i < itemsList.size(); i++) {
                    ServicesListItemModel itemsItem = itemsList.get(i);
                    ServicesListItemModel cacheitems = (ServicesListItemModel) cache.get(itemsItem);
                    if (cacheitems != null) {
                        itemsRealmList.add(cacheitems);
                    } else {
                        itemsRealmList.add(x8_2.copyOrUpdate(realm, (x8_2.a_2) realm.p().f(ServicesListItemModel.class), itemsItem, update, cache, flags));
                    }
                }
            }

            return realmObjectCopy;
        }
    }

    /**
     * Returns null past maxDepth or for null input. With maxDepth 0, only id and name are copied
     * and items is set to null. With maxDepth 1, each element of items is passed to
     * x8_2.createDetachedCopy at depth 1.
     */
    public static ServicesListModel createDetachedCopy(ServicesListModel realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        // Check if object is already cached
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        ServicesListModel unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new ServicesListModel();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.a) {
                return (ServicesListModel) cachedObject.b;
            } else {
                // An object first met deeper is refilled here at the shallower depth, so its
                // references reach further. For example, if it was seen at depth 2 and is now met
                // at depth 1, the same instance is kept, its recorded depth becomes 1 and its
                // fields are copied again.
                unmanagedObject = (ServicesListModel) cachedObject.b;
                cachedObject.a = currentDepth;
            }
        }
        Realm realm = (Realm)((RealmObjectProxy) realmObject).a().f();
        unmanagedObject.realmSet$id(realmObject.realmGet$id());
        unmanagedObject.realmSet$name(realmObject.realmGet$name());

        // Deep copy of items
        if (currentDepth == maxDepth) {
            // At the depth limit, items is set to null rather than to an empty list, so a detached
            // copy may hold null for items.
            unmanagedObject.realmSet$items(null);
        } else {
            RealmList<ServicesListItemModel> manageditemsList = realmObject.realmGet$items();
            RealmList<ServicesListItemModel> unmanageditemsList = new RealmList<ServicesListItemModel>();
            // The list is attached before it is filled, so if the loop reaches unmanagedObject
            // again through the cache, that object already holds this list.
            unmanagedObject.realmSet$items(unmanageditemsList);
            int nextDepth = currentDepth + 1;
            int size = manageditemsList.size();
            for (int i = 0; i < size; i++) {
                ServicesListItemModel item = x8_2.createDetachedCopy(manageditemsList.get(i), nextDepth, maxDepth, cache);
                unmanageditemsList.add(item);
            }
        }

        return unmanagedObject;
    }

    /**
     * Prints items only as a count, never its elements, for example ServicesListModel =
     * proxy[{id:7},{name:A},{items:RealmList<ServicesListItemModel>[2]}]. An object that
     * RealmObject.isValid rejects prints Invalid object without any column being read.
     */
    @Override
    public String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("ServicesListModel = proxy[");
        stringBuilder.append("{id:");
        stringBuilder.append(realmGet$id());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{name:");
        stringBuilder.append(realmGet$name());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{items:");
        stringBuilder.append("RealmList<ServicesListItemModel>[").append(realmGet$items().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Combines realm path, table name n() and the row's d0() in the 17/31 pattern, folding the
     * long by XORing its halves. A d0() of 5 folds to 5; a d0() of 4294967297 (1L<<32 plus 1)
     * folds to 0. Equal proxies share all three values, so they hash alike.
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
     * Two proxies are equal only if they share class, realm path, u(), version ID, table name and
     * d0(). Field values are not compared, so two rows holding the same id are still unequal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        z8_2 aServicesListModel = (z8_2)o;

        String path = proxyState.f().getPath();
        String otherPath = aServicesListModel.proxyState.f().getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;
        if (proxyState.f().u() != aServicesListModel.proxyState.f().u()) return false;
        if (!proxyState.f().e.getVersionID().equals(aServicesListModel.proxyState.f().e.getVersionID())) return false;

        String tableName = proxyState.g().i().n();
        String otherTableName = aServicesListModel.proxyState.g().i().n();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (proxyState.g().d0() != aServicesListModel.proxyState.g().d0()) return false;

        return true;
    }

}
