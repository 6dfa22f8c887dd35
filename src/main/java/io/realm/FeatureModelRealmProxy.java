/*
 * Maps FeatureModel onto a table row through three columns, id, groupName and title, using the
 * same column-info, ProxyState and context-based setup as the other proxy. Here id is immutable
 * once an object exists: its setter always throws on the direct path. groupName and title reject
 * null. When asked to update, copyOrUpdate first looks for an existing row with the same id; a
 * match is wrapped in a proxy and passed to update, and otherwise copy builds and inserts a new
 * row. createDetachedCopy copies the three values into a plain FeatureModel, and equals, hashCode
 * and toString follow the row-identity scheme of the price proxy.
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

import me.ondoc.data.models.FeatureModel;

public class FeatureModelRealmProxy extends FeatureModel implements RealmObjectProxy,
        FeatureModelRealmProxyInterface {

    /**
     * Column indexes for the three fields, looked up by name in the "FeatureModel" schema;
     * super(3) matches their count.
     */
    public static final class FeatureModelColumnInfo extends ColumnInfo {
        public long idIndex;
        public long groupNameIndex;
        public long titleIndex;

        public FeatureModelColumnInfo(OsSchemaInfo schemaInfo) {
            super(3);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.b("FeatureModel");
            this.idIndex = this.a("id", "id", objectSchemaInfo);
            this.groupNameIndex = this.a("groupName", "groupName", objectSchemaInfo);
            this.titleIndex = this.a("title", "title", objectSchemaInfo);
        }

        /**
         * Copies all three indexes from src to dst; both arguments must be of this type or the
         * casts throw.
         */
        @Override
        public final void b(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final FeatureModelColumnInfo src = (FeatureModelColumnInfo) rawSrc;
            final FeatureModelColumnInfo dst = (FeatureModelColumnInfo) rawDst;
            dst.idIndex = src.idIndex;
            dst.groupNameIndex = src.groupNameIndex;
            dst.titleIndex = src.titleIndex;
        }
    }

    public static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    public FeatureModelColumnInfo columnInfo;
    public ProxyState<FeatureModel> proxyState;

    public FeatureModelRealmProxy() {
        proxyState.p();
    }

    /**
     * Runs only while proxyState is still null, taking column info and state values from the
     * thread's current object context, as in the other proxy.
     */
    @Override
    @SuppressWarnings("cast")
    public void b() {
        if (proxyState != null) {
            return;
        }
        final BaseRealm.RealmObjectContext context = BaseRealm.k.get();
        columnInfo = (FeatureModelColumnInfo) context.c();
        proxyState = new ProxyState<>(this);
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
    public long realmGet$id() {
        proxyState.f().c();
        return proxyState.g().O(columnInfo.idIndex);
    }

    /**
     * On the path where i() is true the call is ignored; otherwise, after c() on the realm, it
     * always throws RealmException, so no value is ever written through this setter.
     */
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
    public String realmGet$groupName() {
        proxyState.f().c();
        return proxyState.g().V(columnInfo.groupNameIndex);
    }

    /**
     * Null is rejected with IllegalArgumentException on both write paths before anything touches
     * the row. On the table path the check runs only after d() has returned true, so a null there
     * is ignored when d() is false.
     */
    @Override
    public void realmSet$groupName(String value) {
        if (!proxyState.i()) {
            proxyState.f().c();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'groupName' to null.");
            }
            proxyState.g().a(columnInfo.groupNameIndex, value);
        } else if (proxyState.d()) {
            Row row = proxyState.g();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'groupName' to null.");
            }
            row.i().E(columnInfo.groupNameIndex, row.d0(), value, true);
        }
    }

    @Override
    public String realmGet$title() {
        proxyState.f().c();
        return proxyState.g().V(columnInfo.titleIndex);
    }

    /**
     * Same rules as the groupName setter, applied to title.
     */
    @Override
    public void realmSet$title(String value) {
        if (!proxyState.i()) {
            proxyState.f().c();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'title' to null.");
            }
            proxyState.g().a(columnInfo.titleIndex, value);
        } else if (proxyState.d()) {
            Row row = proxyState.g();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'title' to null.");
            }
            row.i().E(columnInfo.titleIndex, row.d0(), value, true);
        }
    }

    /**
     * Three properties, matching the count given to the Builder. id is the only entry with its
     * first flag set, and all three have their last flag true; in the price model that last flag
     * is set only on id.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder(
            "", "FeatureModel", false, 3, 0);
        builder.b("", "id", RealmFieldType.INTEGER, true, false, true);
        builder.b("", "groupName", RealmFieldType.STRING, false, false, true);
        builder.b("", "title", RealmFieldType.STRING, false, false, true);

        return builder.d();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    public static FeatureModelColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new FeatureModelColumnInfo(schemaInfo);
    }

    /**
     * Same depth and cache rules as the price model's detached copy: null beyond maxDepth or for a
     * null source, and a cached copy is reused and refilled only when reached again at a smaller
     * depth.
     */
    public static FeatureModel createDetachedCopy(FeatureModel realmObject, int currentDepth, int maxDepth,
                                                  Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        FeatureModel unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new FeatureModel();
            cache.put(realmObject, new RealmObjectProxy.CacheData<>(currentDepth, unmanagedObject));
        } else {
            if (currentDepth >= cachedObject.a) {
                return (FeatureModel) cachedObject.b;
            }
            unmanagedObject = (FeatureModel) cachedObject.b;
            cachedObject.a = currentDepth;
        }
        Realm objectRealm = (Realm) ((RealmObjectProxy) realmObject).a().f();
        unmanagedObject.realmSet$id(realmObject.realmGet$id());
        unmanagedObject.realmSet$groupName(realmObject.realmGet$groupName());
        unmanagedObject.realmSet$title(realmObject.realmGet$title());
        return unmanagedObject;
    }

    /**
     * Sets all three values from newObject, id included, on a fresh OsObjectBuilder for the table,
     * then calls j0(). It returns the realmObject proxy it was given, not a new one.
     */
    public static FeatureModel update(Realm realm, FeatureModelColumnInfo columnInfo, FeatureModel realmObject, FeatureModel newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        Table table = realm.f0(FeatureModel.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);

        builder.Z(columnInfo.idIndex, newObject.realmGet$id());
        builder.g0(columnInfo.groupNameIndex, newObject.realmGet$groupName());
        builder.g0(columnInfo.titleIndex, newObject.realmGet$title());

        builder.j0();
        return realmObject;
    }

    /**
     * Same early return and cross-realm check as the price proxy, followed by a cache lookup. With
     * update true it then searches the id column for the source's id; a hit goes to update and a
     * miss to copy. With update false there is no lookup and the result is always copy.
     */
    @SuppressWarnings("cast")
    public static FeatureModel copyOrUpdate(Realm realm, FeatureModelColumnInfo columnInfo,
                                            FeatureModel object, boolean update,
                                            Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            if (((RealmObjectProxy) object).a().f() != null) {
                final BaseRealm otherRealm = ((RealmObjectProxy) object).a().f();
                if (otherRealm.b != realm.b) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other" +
                        " threads cannot be copied into this Realm instance.");
                }
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.k.get();
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (FeatureModel) cachedRealmObject;
        }

        FeatureModel realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.f0(FeatureModel.class);
            long pkColumnKey = columnInfo.idIndex;
            // c returns Table.NO_MATCH when no row holds this id; the miss turns canUpdate off so
            // the object is copied instead.
            long rowIndex = table.c(pkColumnKey, object.realmGet$id());
            if (rowIndex == Table.NO_MATCH) {
                canUpdate = false;
            } else {
                // The finally block makes a() run even when constructing the proxy throws. The
                // proxy is cached against the source before update runs, so a repeat call with the
                // same cache returns it directly.
                try {
                    objectContext.g(realm, table.q(rowIndex), columnInfo, false, Collections.<String> emptyList());
                    realmObject = new FeatureModelRealmProxy();
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.a();
                }
            }
        }

        return (canUpdate) ? update(realm, columnInfo, realmObject, object, cache, flags)
                : copy(realm, columnInfo, object, update, cache, flags);
    }

    /**
     * Same cache check and builder steps as copyOrUpdate's fallback path. The id, groupName and
     * title values are read from newObject and the Row from i0() is wrapped by insert.
     */
    public static FeatureModel copy(Realm realm, FeatureModelColumnInfo columnInfo,
                                    FeatureModel newObject, boolean update,
                                    Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (FeatureModel) cachedRealmObject;
        }

        Table table = realm.f0(FeatureModel.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);
        builder.Z(columnInfo.idIndex, newObject.realmGet$id());
        builder.g0(columnInfo.groupNameIndex, newObject.realmGet$groupName());
        builder.g0(columnInfo.titleIndex, newObject.realmGet$title());
        FeatureModelRealmProxy realmObjectCopy = insert(realm, builder.i0());
        // Maps the source to its new proxy so the same cache never yields a second row for one
        // source.
        cache.put(newObject, realmObjectCopy);

        return realmObjectCopy;
    }

    /**
     * As in the other proxy, the context is given the realm, row and this class's column info
     * through g before construction, and a() is called afterwards.
     */
    public static FeatureModelRealmProxy insert(BaseRealm realm, Row row) {
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.k.get();
        objectContext.g(realm, row,
            realm.p().f(FeatureModel.class), false, Collections.<String>emptyList());
        FeatureModelRealmProxy object = new FeatureModelRealmProxy();
        objectContext.a();
        return object;
    }

    /**
     * Equality rests on the realm path, u(), version ID, table name and row key, never on id,
     * groupName or title.
     */
    @Override
    @SuppressWarnings("cast")
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || getClass() != obj.getClass()) return false;

        io.realm.FeatureModelRealmProxy aFeatureModel = (io.realm.FeatureModelRealmProxy)obj;

        final BaseRealm realm = proxyState.f();
        final BaseRealm otherRealm = aFeatureModel.proxyState.f();
        final String path = realm.getPath();
        final String otherPath = otherRealm.getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;
        if (realm.u() != otherRealm.u()) return false;
        if (!realm.e.getVersionID().equals(otherRealm.e.getVersionID())) {
            return false;
        }

        String tableName = proxyState.g().i().n();
        String otherTableName = aFeatureModel.proxyState.g().i().n();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        return proxyState.g().d0() == aFeatureModel.proxyState.g().d0();
    }

    /**
     * Same 17/31 hash over path, table name and folded row key; for example a row key of
     * 4294967296 contributes 1.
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
     * Prints "Invalid object" for an object that fails RealmObject.isValid. Otherwise the string
     * values go in directly, without the null-to-"null" substitution used for the price model's
     * nullable fields.
     */
    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("FeatureModel = proxy[");
        stringBuilder.append("{id:");
        stringBuilder.append(realmGet$id());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{groupName:");
        stringBuilder.append(realmGet$groupName());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{title:");
        stringBuilder.append(realmGet$title());
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

}
