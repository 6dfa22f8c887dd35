/*
 * Backs PriceListModel objects stored in a Realm, each with an integer id used as the lookup key,
 * a required title and a list of PriceListItemModel links. Accessors read and write the row that
 * proxy state b points at through column keys in a, and the items list is wrapped once and kept in
 * c. d() chooses between returning the object unchanged, reusing a cached copy, updating the row
 * found by id through j(), or inserting a new row through c(). Both c() and j() hand each list
 * element to f8_2.d with the shared cache, and f() builds an unmanaged deep copy down to a depth
 * limit.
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

import me.ondoc.data.models.PriceListModel;

public class h8_2 extends me.ondoc.data.models.PriceListModel
    implements RealmObjectProxy, i8_2 {

    /**
     * One column key per field, found by name in the PriceListModel schema; super(3) matches the
     * three columns added below.
     */
    public static final class a_2 extends ColumnInfo {
        public long e;
        public long f;
        public long g;

        public a_2(OsSchemaInfo schemaInfo) {
            super(3);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.b("PriceListModel");
            this.e = addColumnDetails("id", "id", objectSchemaInfo);
            this.f = addColumnDetails("title", "title", objectSchemaInfo);
            this.g = addColumnDetails("items", "items", objectSchemaInfo);
        }

        /**
         * Copies the three keys from src to dst; both arguments must be a_2 instances, or the
         * casts throw ClassCastException.
         */
        @Override
        public final void b(ColumnInfo src, ColumnInfo dst) {
            final a_2 src1 = (a_2) src;
            final a_2 dst1 = (a_2) dst;
            dst1.e = src1.e;
            dst1.f = src1.f;
            dst1.g = src1.g;
        }
    }

    /**
     * Schema built once at class load by g() and returned by h().
     */
    public static final OsObjectSchemaInfo d = g();

    public a_2 a;
    public ProxyState<me.ondoc.data.models.PriceListModel> b;
    /**
     * Lazily created wrapper for the items column, reused by every later realmGet$items call on
     * this proxy.
     */
    public RealmList<me.ondoc.data.models.PriceListItemModel> c;

    public h8_2() {
        b.p();
    }

    @Override
    public void b() {
        // Returns early once b is set, so the first binding taken from the context wins.
        if (this.b != null) {
            return;
        }
        final BaseRealm.RealmObjectContext context = BaseRealm.k.get();
        this.a = (a_2) context.c();
        this.b = new ProxyState<>(this);
        b.r(context.e());
        b.s(context.f());
        b.o(context.b());
        b.q(context.d());
    }

    @Override
    public ProxyState<?> a() {
        return b;
    }

    @SuppressWarnings("cast")
    @Override
    public long realmGet$id() {
        b.f().c();
        return (long) b.g().O(a.e);
    }

    @Override
    public void realmSet$id(long value) {
        // While b.i() is true the call is ignored, which lets the id set during creation stand;
        // after that any attempt throws, so a stored row's id cannot change.
        if (b.i()) {
            // Primary Key
            return;
        }

        b.f().c();
        throw new RealmException("Primary key field 'id' cannot be changed after object was created.");
    }

    @Override
    public String realmGet$title() {
        b.f().c();
        return b.g().V(a.f);
    }

    @Override
    public void realmSet$title(String value) {
        // title rejects null in both branches, matching the schema's required flag on title; in
        // the b.i() branch the check runs only once b.d() allows the write.
        if (b.i()) {
            if (!b.d()) {
                return;
            }
            Row row = b.g();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'title' to null.");
            }
            row.i().E(a.f, row.d0(), value, true);
        } else {
            b.f().c();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'title' to null.");
            }
            b.g().a(a.f, value);
        }
    }

    @Override
    public RealmList<me.ondoc.data.models.PriceListItemModel> realmGet$items() {
        b.f().c();
        // use the cached value if available
        if (c != null) {
            return c;
        } else {
            OsList osList = b.g().P(a.g);
            c = new RealmList<me.ondoc.data.models.PriceListItemModel>(me.ondoc.data.models.PriceListItemModel.class, osList, b.f());
            return c;
        }
    }

    @Override
    public void realmSet$items(RealmList<me.ondoc.data.models.PriceListItemModel> value) {
        // When b.i() is true, the write is skipped unless b.d() allows it, and it is also skipped
        // when b.e() names items. Otherwise any unmanaged element is replaced by the result of
        // realm.O, so the list written below holds only managed or null entries. A list for which
        // z() is true is used as given.
        if (b.i()) {
            if (!b.d()        || b.e().contains("items")) {
                return;
            }
            if (value != null && !value.z()) {
                Realm realm = (Realm) b.f();
                RealmList<me.ondoc.data.models.PriceListItemModel> original = value;
                value = new RealmList<>();
                for (me.ondoc.data.models.PriceListItemModel item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.O(item));
                    }
                }
            }
        }

        b.f().c();
        OsList osList = b.g().P(a.g);
        // A new list of the same length that X() reports is written slot by slot with U, reusing
        // positions; any other length goes through J() and then appends each element with k. Each
        // element passes through b.c() before its row index from d0() is taken.
        if (value != null && value.size() == osList.X()) {
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                RealmModel linkedObject = value.get(i);
                b.c((me.ondoc.data.models.PriceListItemModel) linkedObject);
                osList.U(i, ((RealmObjectProxy) linkedObject).a().g().d0());
            }
        } else {
            osList.J();
            // After J(), a null value stops here with nothing appended.
            if (value == null) {
                return;
            }
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                RealmModel linkedObject = value.get(i);
                b.c((me.ondoc.data.models.PriceListItemModel) linkedObject);
                osList.k(((RealmObjectProxy) linkedObject).a().g().d0());
            }
        }
    }

    /**
     * id is the only property with the fourth flag set, in line with its use as the lookup key in
     * d() and its fixed-id setter. title's last flag is true, matching its null checks, and items
     * is declared as a LIST linked to PriceListItemModel.
     */
    private static OsObjectSchemaInfo g() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("", "PriceListModel", false, 3, 0);
        builder.b("", "id", RealmFieldType.INTEGER, true, false, true);
        builder.b("", "title", RealmFieldType.STRING, false, false, true);
        builder.a("", "items", RealmFieldType.LIST, "PriceListItemModel");
        return builder.d();
    }

    public static OsObjectSchemaInfo h() {
        return d;
    }

    public static a_2 e(OsSchemaInfo schemaInfo) {
        return new a_2(schemaInfo);
    }

    /**
     * Fills the context with the realm, the row and the column info before constructing the proxy,
     * and calls a() after, so the new proxy's b() reads this row.
     */
    public static h8_2 i(BaseRealm realm, Row row) {
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.k.get();
        objectContext.g(realm, row, realm.p().f(PriceListModel.class), false, Collections.<String> emptyList());
        h8_2 proxy = new h8_2();
        objectContext.a();
        return proxy;
    }

    /**
     * Resolves the object to use in realm. Live proxies from another thread's realm throw, proxies
     * from a realm with the same path come back unchanged, and cached copies are reused. With
     * update true, the id is looked up in the table: a match is wrapped in a proxy, cached and
     * overwritten by j(), while Table.NO_MATCH falls back to inserting through c(). With update
     * false, c() always inserts.
     */
    public static me.ondoc.data.models.PriceListModel d(Realm realm, a_2 columnInfo, me.ondoc.data.models.PriceListModel object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            final RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.a().f() != null) {
                final BaseRealm otherRealm = proxy.a().f();
                if (otherRealm.b != realm.b) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other" + " threads cannot be copied into this Realm instance.");
                }
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        BaseRealm.RealmObjectContext objectContext = BaseRealm.k.get();
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (me.ondoc.data.models.PriceListModel) cachedRealmObject;
        }

        me.ondoc.data.models.PriceListModel realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.f0(me.ondoc.data.models.PriceListModel.class);
            long pkColumnIndex = columnInfo.e;
            long rowIndex = table.c(pkColumnIndex, object.realmGet$id());
            if (rowIndex == Table.NO_MATCH) {
                canUpdate = false;
            } else {
                // The finally makes a() run even when building the proxy throws, so the context is
                // not left holding this row.
                try {
                    objectContext.g(realm, table.q(rowIndex), columnInfo, false, Collections.<String> emptyList());
                    realmObject = new h8_2();
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.a();
                }
            }
        }

        return (canUpdate) ? j(realm, columnInfo, realmObject, object, cache, flags) : c(realm, columnInfo, object, update, cache, flags);
    }

    /**
     * Inserts a new row for newObject: id and title go into the builder, the row is created, and
     * the proxy is cached before any items are linked.
     */
    public static me.ondoc.data.models.PriceListModel c(Realm realm, a_2 columnInfo, me.ondoc.data.models.PriceListModel newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (me.ondoc.data.models.PriceListModel) cachedRealmObject;
        }

        Table table = realm.f0(me.ondoc.data.models.PriceListModel.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);
        builder.Z(columnInfo.e, newObject.realmGet$id());
        builder.g0(columnInfo.f, newObject.realmGet$title());

        // Create the underlying object and cache it before setting any object/objectlist references
        // This will allow us to break any circular dependencies by using the object cache.
        Row row = builder.i0();
        h8_2 realmObjectCopy = i(realm, row);
        cache.put(newObject, realmObjectCopy);

        // A null items list leaves the new row's list as created. Otherwise the list is cleared
        // and each element becomes either the copy already in the cache or the result of f8_2.d
        // with the same update flag, so an item reached twice in one copy pass maps to one row.
        RealmList<me.ondoc.data.models.PriceListItemModel> itemsList = newObject.realmGet$items();
        if (itemsList != null) {
            RealmList<me.ondoc.data.models.PriceListItemModel> itemsRealmList = realmObjectCopy.realmGet$items();
            itemsRealmList.clear();
            for (int i = 0; i < itemsList.size(); i++) {
                me.ondoc.data.models.PriceListItemModel itemsItem = itemsList.get(i);
                me.ondoc.data.models.PriceListItemModel cacheitems = (me.ondoc.data.models.PriceListItemModel) cache.get(itemsItem);
                if (cacheitems != null) {
                    itemsRealmList.add(cacheitems);
                } else {
                    itemsRealmList.add(f8_2.d(realm, (f8_2.a_2) realm.p().f(me.ondoc.data.models.PriceListItemModel.class), itemsItem, update, cache, flags));
                }
            }
        }

        return realmObjectCopy;
    }

    /**
     * Returns null past maxDepth or for null input. When currentDepth equals maxDepth, the items
     * list is set to null instead of copied: with maxDepth 0 the copy has id and title but null
     * items, while maxDepth 1 converts each element through f8_2.f at depth 1.
     */
    public static me.ondoc.data.models.PriceListModel f(me.ondoc.data.models.PriceListModel realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        me.ondoc.data.models.PriceListModel standaloneObject;
        if (cachedObject == null) {
            standaloneObject = new me.ondoc.data.models.PriceListModel();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, standaloneObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                return (me.ondoc.data.models.PriceListModel) cachedObject.object;
            }
            standaloneObject = (me.ondoc.data.models.PriceListModel) cachedObject.object;
            // Lowering minDepth records the shallower visit, so the fields and list below are
            // filled again with more depth left.
            cachedObject.minDepth = currentDepth;
        }
        Realm objectRealm = (Realm) ((RealmObjectProxy) realmObject).a().f();
        standaloneObject.realmSet$id(realmObject.realmGet$id());
        standaloneObject.realmSet$title(realmObject.realmGet$title());

        // Deep copy of items
        if (currentDepth == maxDepth) {
            standaloneObject.realmSet$items(null);
        } else {
            RealmList<me.ondoc.data.models.PriceListItemModel> manageditemsList = realmObject.realmGet$items();
            RealmList<me.ondoc.data.models.PriceListItemModel> standaloneitemsList = new RealmList<me.ondoc.data.models.PriceListItemModel>();
            standaloneObject.realmSet$items(standaloneitemsList);
            int nextDepth = currentDepth + 1;
            // Each element's result from f8_2.f at the next depth is added in the managed list's
            // order, null results included.
            int size = manageditemsList.size();
            for (int i = 0; i < size; i++) {
                me.ondoc.data.models.PriceListItemModel item = f8_2.f(manageditemsList.get(i), nextDepth, maxDepth, cache);
                standaloneitemsList.add(item);
            }
        }

        return standaloneObject;
    }

    /**
     * Overwrites the existing row wrapped by realmObject with every field of newObject in one
     * builder pass ended by j0(), then returns realmObject itself. Elements of items are resolved
     * through the cache or through f8_2.d with update forced to true, and a null items list is
     * written as an empty RealmList.
     */
    public static me.ondoc.data.models.PriceListModel j(Realm realm, a_2 columnInfo, me.ondoc.data.models.PriceListModel realmObject, me.ondoc.data.models.PriceListModel newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        Table table = realm.f0(me.ondoc.data.models.PriceListModel.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);
        builder.Z(columnInfo.e, newObject.realmGet$id());
        builder.g0(columnInfo.f, newObject.realmGet$title());

        RealmList<me.ondoc.data.models.PriceListItemModel> itemsList = newObject.realmGet$items();
        if (itemsList != null) {
            RealmList<me.ondoc.data.models.PriceListItemModel> itemsManagedCopy = new RealmList<me.ondoc.data.models.PriceListItemModel>();
            for (int i = 0; i < itemsList.size(); i++) {
                me.ondoc.data.models.PriceListItemModel itemsItem = itemsList.get(i);
                me.ondoc.data.models.PriceListItemModel cacheitems = (me.ondoc.data.models.PriceListItemModel) cache.get(itemsItem);
                if (cacheitems != null) {
                    itemsManagedCopy.add(cacheitems);
                } else {
                    itemsManagedCopy.add(f8_2.d(realm, (f8_2.a_2) realm.p().f(me.ondoc.data.models.PriceListItemModel.class), itemsItem, true, cache, flags));
                }
            }
            builder.f0(columnInfo.g, itemsManagedCopy);
        } else {
            builder.f0(columnInfo.g, new RealmList<me.ondoc.data.models.PriceListItemModel>());
        }

        builder.j0();
        return realmObject;
    }

    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        // Prints id, title and only the size of items, for example PriceListModel =
        // proxy[{id:4},{title:Basic},{items:RealmList<PriceListItemModel>[2]}].
        StringBuilder stringBuilder = new StringBuilder("PriceListModel = proxy[");
        stringBuilder.append("{id:");
        stringBuilder.append(realmGet$id());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{title:");
        stringBuilder.append(realmGet$title());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{items:");
        stringBuilder.append("RealmList<PriceListItemModel>[").append(realmGet$items().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public int hashCode() {
        // Identity hash from realm path, table name and row index, with the index folded to 32
        // bits by XOR of its high and low halves; field values play no part.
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
    public boolean equals(Object o) {
        // Equal only for two h8_2 proxies with the same realm path, u() value, version id, table
        // name and row index; two rows holding identical values are still unequal.
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        h8_2 aPriceListModel = (h8_2)o;

        BaseRealm realm = b.f();
        BaseRealm otherRealm = aPriceListModel.b.f();
        String path = realm.getPath();
        String otherPath = otherRealm.getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;
        if (realm.u() != otherRealm.u()) return false;
        if (!realm.e.getVersionID().equals(otherRealm.e.getVersionID())) return false;

        String tableName = b.g().i().n();
        String otherTableName = aPriceListModel.b.g().i().n();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (b.g().d0() != aPriceListModel.b.g().d0()) return false;

        return true;
    }
}
