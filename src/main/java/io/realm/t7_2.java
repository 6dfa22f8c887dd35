/*
 * Backs an OfferDescriptionListModel with a database row holding an id, an optional title and an
 * ordered list of links to OfferDescriptionItemListModel rows. These are read and written through
 * the ProxyState in b with the column keys in a, and the wrapped items list is kept in c. Static
 * helpers copy a plain object in (d, which otherwise always creates a new row through c, since no
 * field is a primary key), wrap an existing row (i), and copy a managed object back out as plain
 * objects up to a depth limit (f). Proxies are constructed only in i, which fills the BaseRealm.k
 * context that b() reads. Item copies go through r7_2's helpers, sharing the same cache map.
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

import me.ondoc.data.models.OfferDescriptionItemListModel;
import me.ondoc.data.models.OfferDescriptionListModel;

/**
 * Unlike t6_2, id here is an ordinary column, so realmSet$id writes the value instead of rejecting
 * it.
 */
@SuppressWarnings("all")
public class t7_2 extends OfferDescriptionListModel
    implements RealmObjectProxy, u7_2 {
    /**
     * Keys of the three columns, resolved by name from the OfferDescriptionListModel object
     * schema; b(src,dst) copies all three and requires both arguments to be a_2.
     */
    public static final class a_2 extends ColumnInfo {
        // Column keys of "id", "title" and "items".
        public long e;
        public long f;
        public long g;
        public a_2(OsSchemaInfo schemaInfo) {
            super(3);
            final OsObjectSchemaInfo objectSchemaInfo = schemaInfo.b("OfferDescriptionListModel");
            this.e = a("id", "id", objectSchemaInfo);
            this.f = a("title", "title", objectSchemaInfo);
            this.g = a("items", "items", objectSchemaInfo);
        }
        @Override
        public final void b(ColumnInfo src, ColumnInfo dst) {
            a_2 src1 = (a_2) src;
            a_2 dst1 = (a_2) dst;
            dst1.e = src1.e;
            dst1.f = src1.f;
            dst1.g = src1.g;
        }
    }

    /**
     * Built once by g() at class initialisation and returned by h().
     */
    public static final OsObjectSchemaInfo d = g();
    public a_2 a;
    public ProxyState<OfferDescriptionListModel> b;
    /**
     * Wrapper for the items list, created on the first realmGet$items call and returned unchanged
     * on every later call.
     */
    public RealmList<OfferDescriptionItemListModel> c;

    public t7_2() {
        b.p();
    }

    @Override
    public void b() {
        if (this.b != null) {
            return;
        }
        final BaseRealm.RealmObjectContext context = BaseRealm.k.get();
        this.a = (a_2) context.c();
        this.b = new ProxyState<OfferDescriptionListModel>(this);
        b.r(context.e());
        b.s(context.f());
        b.o(context.b());
        b.q(context.d());
    }

    @Override
    @SuppressWarnings("cast")
    public long realmGet$id() {
        b.f().c();
        return (long) b.g().O(a.e);
    }

    @Override
    public void realmSet$id(long value) {
        // When b.i() is true the value goes through the table with C at this row's d0() key, and
        // nothing is written if b.d() is false. Otherwise it goes through the row with q after
        // b.f().c().
        if (b.i()) {
            if (!b.d()) {
                return;
            }
            final Row row = b.g();
            row.i().C(a.e, row.d0(), value, true);
            return;
        }

        b.f().c();
        b.g().q(a.e, value);
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$title() {
        b.f().c();
        // May return null, because g() registers title as not required.
        return (java.lang.String) b.g().V(a.f);
    }

    @Override
    public void realmSet$title(String value) {
        if (b.i()) {
            if (!b.d()) {
                return;
            }
            final Row row = b.g();
            // Null and non-null titles take separate calls, D or x for null and E or a for a
            // value, on the table path and the row path respectively.
            if (value == null) {
                row.i().D(a.f, row.d0(), true);
                return;
            }
            row.i().E(a.f, row.d0(), value, true);
            return;
        }

        b.f().c();
        if (value == null) {
            b.g().x(a.f);
            return;
        }
        b.g().a(a.f, value);
    }

    @Override
    @SuppressWarnings("cast")
    public RealmList<OfferDescriptionItemListModel> realmGet$items() {
        b.f().c();
        // use the cached value if available
        if (c != null) {
            return c;
        } else {
            OsList osList = b.g().P(a.g);
            c = new RealmList<OfferDescriptionItemListModel>(OfferDescriptionItemListModel.class, osList, b.f());
            return c;
        }
    }

    @Override
    public void realmSet$items(RealmList<OfferDescriptionItemListModel> value) {
        // When b.i() is true and the write is not skipped, a list for which z() is false is
        // rebuilt: nulls and managed items are kept, and unmanaged items are replaced by
        // realm.M(item). Control then falls through to the shared write below rather than
        // returning.
        if (b.i()) {
            if (!b.d()) {
                return;
            }
            if (b.e().contains("items")) {
                return;
            }
            if (value != null && !value.z()) {
                final Realm realm = (Realm) b.f();
                final RealmList<OfferDescriptionItemListModel> original = value;
                value = new RealmList<OfferDescriptionItemListModel>();
                for (OfferDescriptionItemListModel item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.M(item));
                    }
                }
            }
        }

        b.f().c();
        OsList links = b.g().P(a.g);
        // Equal lengths overwrite each position in place with U; any other length, or a null
        // value, calls J first and then appends each element with k. Example: 3 stored links and a
        // 3-item list give three U calls, a 2-item list gives J and then two k calls, and null
        // gives J alone.
        if ((value != null) && (value.size() == links.X())) {
            // For lists of equal lengths only the existing entries are replaced
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                OfferDescriptionItemListModel linkedObject = value.get(i);
                // Each element goes through b.c and is then cast to reach its row, so a null
                // element, or one that is not a RealmObjectProxy, ends in an exception.
                b.c(linkedObject);
                links.U(i, ((RealmObjectProxy) linkedObject).a().g().d0());
            }
        } else {
            links.J();
            if (value == null) { return; }
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                OfferDescriptionItemListModel linkedObject = value.get(i);
                b.c(linkedObject);
                links.k(((RealmObjectProxy) linkedObject).a().g().d0());
            }
        }
    }

    /**
     * Registers id as a required INTEGER that is neither primary key nor indexed, title as an
     * optional STRING, and items as a LIST of OfferDescriptionItemListModel.
     */
    private static OsObjectSchemaInfo g() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("", "OfferDescriptionListModel", false, 3, 0);
        // flags: primary key, indexed, required
        builder.b("", "id", RealmFieldType.INTEGER, false, false, true);
        builder.b("", "title", RealmFieldType.STRING, false, false, false);
        builder.a("", "items", RealmFieldType.LIST, "OfferDescriptionItemListModel");
        return builder.d();
    }

    public static OsObjectSchemaInfo h() {
        return d;
    }

    public static a_2 e(OsSchemaInfo schemaInfo) {
        return new a_2(schemaInfo);
    }

    /**
     * Fills the context with the realm, the row and this class's column info, constructs the
     * proxy, which reads them in b(), and then calls a() on the context.
     */
    public static t7_2 i(BaseRealm realm, Row row) {
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.k.get();
        objectContext.g(realm, row, realm.p().f(OfferDescriptionListModel.class), false, Collections.<String>emptyList());
        t7_2 obj = new t7_2();
        objectContext.a();
        return obj;
    }

    @SuppressWarnings("cast")
    public static OfferDescriptionListModel d(Realm realm, a_2 columnInfo, OfferDescriptionListModel object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy) object).a().f() != null) {
            final BaseRealm otherRealm = ((RealmObjectProxy) object).a().f();
            if (otherRealm.b != realm.b) {
                throw new IllegalArgumentException("Objects which belong to Realm instances in other" +
                    " threads cannot be copied into this Realm instance.");
            }
            if (otherRealm.getPath().equals(realm.getPath())) {
                return object;
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.k.get();
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (OfferDescriptionListModel) cachedRealmObject;
        } else {
            return c(realm, columnInfo, object, update, cache, flags);
        }
    }

    @SuppressWarnings("cast")
    public static OfferDescriptionListModel f(OfferDescriptionListModel realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        OfferDescriptionListModel unmanagedObject;
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        if (cachedObject == null) {
            unmanagedObject = new OfferDescriptionListModel();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            if (currentDepth >= cachedObject.a) {
                return (OfferDescriptionListModel) cachedObject.b;
            }
            unmanagedObject = (OfferDescriptionListModel) cachedObject.b;
            cachedObject.a = currentDepth;
        }
        Realm realm = (Realm) ((RealmObjectProxy) realmObject).a().f();
        unmanagedObject.realmSet$id(realmObject.realmGet$id());
        unmanagedObject.realmSet$title(realmObject.realmGet$title());
        // At maxDepth the items list is set to null rather than copied; below it, an empty list is
        // attached and then filled. Example: with maxDepth 0, id and title are copied and items
        // stays null.
        if (currentDepth == maxDepth) {
            unmanagedObject.realmSet$items(null);
        } else {
            RealmList<OfferDescriptionItemListModel> managedlistoflibsItems = realmObject.realmGet$items();
            RealmList<OfferDescriptionItemListModel> unmanagedlistoflibsItems = new RealmList<OfferDescriptionItemListModel>();
            unmanagedObject.realmSet$items(unmanagedlistoflibsItems);
            int nextDepth = currentDepth + 1;
            int size = managedlistoflibsItems.size();
            // Each stored element is passed to r7_2.f at nextDepth, and its result is added in
            // order, one per element.
            for(int i = 0; i < size; i++) {
                OfferDescriptionItemListModel item = r7_2.f(managedlistoflibsItems.get(i), nextDepth, maxDepth, cache);
                unmanagedlistoflibsItems.add(item);
            }
        }
        return unmanagedObject;
    }

    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("OfferDescriptionListModel = proxy[");
        stringBuilder.append("{id:");
        stringBuilder.append(realmGet$id());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{title:");
        stringBuilder.append(realmGet$title() != null ? realmGet$title() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{items:");
        stringBuilder.append("RealmList<OfferDescriptionItemListModel>[").append(realmGet$items().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public ProxyState<?> a() {
        return b;
    }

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

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        t7_2 aOfferDescriptionListModel = (t7_2) o;

        BaseRealm realm = b.f();
        BaseRealm otherRealm = aOfferDescriptionListModel.b.f();
        String path1 = realm.getPath();
        String path2 = otherRealm.getPath();
        if (path1 == null ? path2 != null : !path1.equals(path2)) return false;
        if (realm.u() != otherRealm.u()) return false;
        if (!realm.e.getVersionID().equals(otherRealm.e.getVersionID())) {
            return false;
        }

        String tableName = b.g().i().n();
        String otherTableName = aOfferDescriptionListModel.b.g().i().n();
        if (tableName == null ? otherTableName != null : !tableName.equals(otherTableName)) return false;

        return b.g().d0() == aOfferDescriptionListModel.b.g().d0();
    }

    /**
     * If object was already copied, the cached proxy is returned. Otherwise the id and title go
     * into the builder before i0 creates the row, and the proxy is cached before any item is
     * linked. Each item is then taken from the cache or copied by r7_2.d with the same update
     * flag. A null items list leaves the new row's list as i0 created it.
     */
    public static OfferDescriptionListModel c(Realm realm, a_2 columnInfo, OfferDescriptionListModel object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if(cachedRealmObject != null) {
            return (OfferDescriptionListModel) cachedRealmObject;
        }

        Table table = realm.f0(OfferDescriptionListModel.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);

        // Add all non-"object reference" fields
        builder.Z(columnInfo.e, object.realmGet$id());
        builder.g0(columnInfo.f, object.realmGet$title());

        // Create the underlying object and cache it before setting any object/objectlist references
        // This will allow us to break any circular dependencies by using the object cache.
        Row row = builder.i0();
        t7_2 managedObject = i(realm, row);
        cache.put(object, managedObject);

        // Finally add any object references
        RealmList<OfferDescriptionItemListModel> itemsList = object.realmGet$items();
        if (itemsList != null) {
            RealmList<OfferDescriptionItemListModel> itemsRealmList = managedObject.realmGet$items();
            // Emptying the managed list first means the row ends with exactly the copied items, in
            // source order.
            itemsRealmList.clear();
            for (int i = 0; i < itemsList.size(); i++) {
                OfferDescriptionItemListModel itemsItem = itemsList.get(i);
                OfferDescriptionItemListModel cacheitems = (OfferDescriptionItemListModel) cache.get(itemsItem);
                if (cacheitems != null) {
                    itemsRealmList.add(cacheitems);
                } else {
                    itemsRealmList.add(r7_2.d(realm, (r7_2.a_2) realm.p().f(OfferDescriptionItemListModel.class), itemsItem, update, cache, flags));
                }
            }
        }

        return managedObject;
    }
}
