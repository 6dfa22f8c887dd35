/*
 * Proxy subclass of OfferCitiesModel whose four fields (integer key id, nullable text and link,
 * non-null itemsString) are read and written through a stored Row held by proxyState. The nested
 * column-info class looks up each field's column index in the "OfferCitiesModel" schema, and every
 * getter and setter passes those indices to the row. Static helpers build the expected schema,
 * wrap a row in a new proxy through the object context from BaseRealm.k, make depth-limited
 * unmanaged copies, and copy or update objects into a Realm matched on id. Equality and hashing
 * compare where the row lives, not the field values.
 */
package io.realm;

import io.realm.exceptions.RealmException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.Row;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Table;
import io.realm.internal.objectstore.OsObjectBuilder;

import java.util.Collections;
import java.util.Map;
import java.util.Set;

import me.ondoc.data.models.OfferCitiesModel;

public class OfferCitiesModelProxy extends OfferCitiesModel
    implements RealmObjectProxy, OfferCitiesModelRealmProxyInterface {

    /**
     * Holds one column index per field, each found by name in the object schema; the proxy's
     * accessors read them on every call.
     */
    public static final class OfferCitiesModelColumnInfo extends ColumnInfo {
        public long idIndex;
        public long textIndex;
        public long linkIndex;
        public long itemsStringIndex;

        public OfferCitiesModelColumnInfo(OsSchemaInfo schemaInfo) {
            // The capacity 4 matches the four addColumnDetails calls below; adding a field means
            // raising it.
            super(4);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.b("OfferCitiesModel");
            this.idIndex = addColumnDetails("id", "id", objectSchemaInfo);
            this.textIndex = addColumnDetails("text", "text", objectSchemaInfo);
            this.linkIndex = addColumnDetails("link", "link", objectSchemaInfo);
            this.itemsStringIndex = addColumnDetails("itemsString", "itemsString", objectSchemaInfo);
        }

        @Override
        public final void b(ColumnInfo src, ColumnInfo dst) {
            final OfferCitiesModelColumnInfo srcInfo = (OfferCitiesModelColumnInfo) src;
            final OfferCitiesModelColumnInfo dstInfo = (OfferCitiesModelColumnInfo) dst;
            dstInfo.idIndex = srcInfo.idIndex;
            dstInfo.textIndex = srcInfo.textIndex;
            dstInfo.linkIndex = srcInfo.linkIndex;
            dstInfo.itemsStringIndex = srcInfo.itemsStringIndex;
        }
    }

    /**
     * Built once when the class loads and returned unchanged by getExpectedObjectSchemaInfo.
     */
    public static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    public OfferCitiesModelColumnInfo columnInfo;
    public ProxyState<OfferCitiesModel> proxyState;

    public OfferCitiesModelProxy() {
        proxyState.p();
    }

    @Override
    public void b() {
        if (proxyState != null) {
            return;
        }
        final BaseRealm.RealmObjectContext context = BaseRealm.k.get();
        columnInfo = (OfferCitiesModelColumnInfo) context.c();
        proxyState = new ProxyState<OfferCitiesModel>(this);
        proxyState.r(context.e());
        proxyState.s(context.f());
        proxyState.o(context.b());
        proxyState.q(context.d());
    }

    @Override
    public ProxyState<?> a() {
        return proxyState;
    }

    @SuppressWarnings("cast")
    public long realmGet$id() {
        proxyState.f().c();
        return proxyState.g().O(columnInfo.idIndex);
    }

    /**
     * id is the primary key: when proxyState.i() is true the call does nothing, otherwise it
     * always throws, so a stored object's id can't be changed through this setter.
     */
    public void realmSet$id(long value) {
        // Primary Key
        //noinspection StatementWithEmptyBody
        if (proxyState.i()) {
            // No-op
        } else {
            proxyState.f().c();
            throw new RealmException("Primary key field 'id' cannot be changed after object was created.");
        }
    }

    public String realmGet$text() {
        proxyState.f().c();
        return proxyState.g().V(columnInfo.textIndex);
    }

    /**
     * Two write paths: when proxyState.i() is true, nothing is written if d() is false, and
     * otherwise the value goes to the row's table at the row's d0() index (null through D, text
     * through E); otherwise it is written straight to the row, null through x.
     */
    public void realmSet$text(String value) {
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            Row row = proxyState.g();
            if (value == null) {
                row.i().D(columnInfo.textIndex, row.d0(), true);
            } else {
                row.i().E(columnInfo.textIndex, row.d0(), value, true);
            }
            return;
        }

        proxyState.f().c();
        if (value == null) {
            proxyState.g().x(columnInfo.textIndex);
        } else {
            proxyState.g().a(columnInfo.textIndex, value);
        }
    }

    @SuppressWarnings("cast")
    public String realmGet$link() {
        proxyState.f().c();
        return proxyState.g().V(columnInfo.linkIndex);
    }

    /**
     * Same two write paths as the text setter, using the link column.
     */
    public void realmSet$link(String value) {
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            Row row = proxyState.g();
            if (value == null) {
                row.i().D(columnInfo.linkIndex, row.d0(), true);
            } else {
                row.i().E(columnInfo.linkIndex, row.d0(), value, true);
            }
            return;
        }

        proxyState.f().c();
        if (value == null) {
            proxyState.g().x(columnInfo.linkIndex);
        } else {
            proxyState.g().a(columnInfo.linkIndex, value);
        }
    }

    @SuppressWarnings("cast")
    public String realmGet$itemsString() {
        proxyState.f().c();
        return proxyState.g().V(columnInfo.itemsStringIndex);
    }

    /**
     * itemsString is non-nullable, so null throws IllegalArgumentException on both paths, except
     * that when i() is true and d() is false the method returns before the null check and a null
     * is silently dropped.
     */
    public void realmSet$itemsString(String value) {
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            Row row = proxyState.g();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'itemsString' to null.");
            }
            row.i().E(columnInfo.itemsStringIndex, row.d0(), value, true);
            return;
        }

        proxyState.f().c();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'itemsString' to null.");
        }
        proxyState.g().a(columnInfo.itemsStringIndex, value);
    }

    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // The 4 matches the four fields added below. The flags line up with the setters: id is the
        // only field whose first flag is true, and the last flag is true for id and itemsString,
        // the two fields that never accept null.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("", "OfferCitiesModel", false, 4, 0);
        builder.b("", "id", RealmFieldType.INTEGER, true, false, true);
        builder.b("", "text", RealmFieldType.STRING, false, false, false);
        builder.b("", "link", RealmFieldType.STRING, false, false, false);
        builder.b("", "itemsString", RealmFieldType.STRING, false, false, true);

        return builder.d();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    public static OfferCitiesModelColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new OfferCitiesModelColumnInfo(schemaInfo);
    }

    /**
     * The proxy must be constructed between the context's g(...) and a() calls, because its b()
     * reads column info and state from that context.
     */
    public static OfferCitiesModelProxy newProxyInstance(BaseRealm realm, Row row) {
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.k.get();
        objectContext.g(realm, row, realm.p().f(OfferCitiesModel.class), false, Collections.<String>emptyList());
        OfferCitiesModelProxy proxyObject = new OfferCitiesModelProxy();
        objectContext.a();
        return proxyObject;
    }

    /**
     * Returns null past maxDepth or for a null source. The cache maps each source to its copy and
     * the depth it was first copied at. Example: a source met first at depth 3 and later at depth
     * 1 keeps the same unmanaged object, has its depth lowered to 1 and its fields refilled; a
     * later visit at depth 2 returns it unchanged.
     */
    public static OfferCitiesModel createDetachedCopy(OfferCitiesModel realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        OfferCitiesModel unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new OfferCitiesModel();
            // The cache entry is stored before the fields are filled, so a repeat visit to the
            // same source finds it.
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.a) {
                @SuppressWarnings("unchecked")
                OfferCitiesModel castCachedObject = (OfferCitiesModel) cachedObject.b;
                return castCachedObject;
            } else {
                unmanagedObject = (OfferCitiesModel) cachedObject.b;
                cachedObject.a = currentDepth;
            }
        }
        Realm objectRealm = (Realm) ((RealmObjectProxy) realmObject).a().f();
        unmanagedObject.realmSet$id(realmObject.realmGet$id());
        unmanagedObject.realmSet$text(realmObject.realmGet$text());
        unmanagedObject.realmSet$link(realmObject.realmGet$link());
        unmanagedObject.realmSet$itemsString(realmObject.realmGet$itemsString());

        return unmanagedObject;
    }

    public static OfferCitiesModel copyOrUpdate(Realm realm, OfferCitiesModelColumnInfo columnInfo, OfferCitiesModel object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // A non-frozen proxy attached to a Realm is checked first: a different b value on its
        // Realm throws, and the same path returns the object unchanged, so nothing is copied.
        if (object instanceof RealmObjectProxy
                && !RealmObject.isFrozen(object)
                && ((RealmObjectProxy) object).a().f() != null) {
            BaseRealm otherRealm = ((RealmObjectProxy) object).a().f();
            if (otherRealm.b != realm.b) {
                throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
            }
            if (otherRealm.getPath().equals(realm.getPath())) {
                return object;
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.k.get();
        // An object already handled in this call returns its earlier result, so it is copied only
        // once.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (OfferCitiesModel) cachedRealmObject;
        }

        OfferCitiesModelProxy realmObject = null;
        boolean canUpdate = update;
        // In update mode the row is looked up by id; -1 means no row has that id, so canUpdate
        // turns false and the object is inserted by copy instead.
        if (canUpdate) {
            Table table = realm.f0(OfferCitiesModel.class);
            long pkColumnIndex = columnInfo.idIndex;
            long pkColumnValue = object.realmGet$id();
            long rowIndex = table.c(pkColumnIndex, pkColumnValue);
            if (rowIndex == -1L) {
                canUpdate = false;
            } else {
                try {
                    objectContext.g(realm, table.q(rowIndex), columnInfo, false, Collections.<String> emptyList());
                    realmObject = new OfferCitiesModelProxy();
                    // Cached before update runs, so later lookups of the same source object get
                    // this proxy.
                    cache.put(object, realmObject);
                } finally {
                    // Runs even if proxy construction throws, so the context's a() call is never
                    // skipped after g(...).
                    objectContext.a();
                }
            }
        }

        return (canUpdate) ? update(realm, columnInfo, realmObject, object, cache, flags) : copy(realm, columnInfo, object, update, cache, flags);
    }

    /**
     * Builds a new row from the four field values and wraps it; the cache check keeps a source
     * from producing two rows.
     */
    public static OfferCitiesModel copy(Realm realm, OfferCitiesModelColumnInfo columnInfo, OfferCitiesModel newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (OfferCitiesModel) cachedRealmObject;
        }

        Table table = realm.f0(OfferCitiesModel.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);

        // Add all non-"object reference" fields
        builder.Z(columnInfo.idIndex, newObject.realmGet$id());
        builder.g0(columnInfo.textIndex, newObject.realmGet$text());
        builder.g0(columnInfo.linkIndex, newObject.realmGet$link());
        builder.g0(columnInfo.itemsStringIndex, newObject.realmGet$itemsString());

        // Create the underlying object and cache it
        Row row = builder.i0();
        OfferCitiesModelProxy realmObjectCopy = newProxyInstance(realm, row);
        cache.put(newObject, realmObjectCopy);

        return realmObjectCopy;
    }

    /**
     * Writes all four values, id included, through a builder on the same table and returns the
     * existing proxy that copyOrUpdate found, not a new one.
     */
    public static OfferCitiesModel update(Realm realm, OfferCitiesModelColumnInfo columnInfo, OfferCitiesModel realmObject, OfferCitiesModel newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        Table table = realm.f0(OfferCitiesModel.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);
        builder.Z(columnInfo.idIndex, newObject.realmGet$id());
        builder.g0(columnInfo.textIndex, newObject.realmGet$text());
        builder.g0(columnInfo.linkIndex, newObject.realmGet$link());
        builder.g0(columnInfo.itemsStringIndex, newObject.realmGet$itemsString());
        builder.j0();
        return realmObject;
    }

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

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        OfferCitiesModelProxy aOfferCitiesModel = (OfferCitiesModelProxy)o;

        BaseRealm realm = proxyState.f();
        BaseRealm otherRealm = aOfferCitiesModel.proxyState.f();
        String path = realm.getPath();
        String otherPath = otherRealm.getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;
        if (realm.u() != otherRealm.u()) return false;
        if (!realm.e.getVersionID().equals(otherRealm.e.getVersionID())) {
            return false;
        }

        String tableName = proxyState.g().i().n();
        String otherTableName = aOfferCitiesModel.proxyState.g().i().n();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        return proxyState.g().d0() == aOfferCitiesModel.proxyState.g().d0();
    }

    @Override
    public String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        return "OfferCitiesModel = proxy[" +
                "{id:" +
                realmGet$id() +
                "}" +
                "," +
                "{text:" +
                (realmGet$text() != null ? realmGet$text() : "null") +
                "}" +
                "," +
                "{link:" +
                (realmGet$link() != null ? realmGet$link() : "null") +
                "}" +
                "," +
                "{itemsString:" +
                realmGet$itemsString() +
                "}" +
                "]";
    }


}
