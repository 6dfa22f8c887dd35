/*
 * Lets a ClinicServiceModel be backed by a stored database row instead of plain fields, mapping
 * its five properties (id, visit, video, chat, callback) to column indices held in
 * ClinicServiceModelColumnInfo. Getters and setters go through the row held by proxyState, looking
 * up columns by those indices. The static helpers do four jobs: describe the expected schema, wrap
 * an existing row in a proxy, copy an unmanaged object in (copyOrUpdate choosing update or
 * insert), and make a detached copy back out. Proxies come from newProxyFromRow or copyOrUpdate,
 * which load the shared objectContext through g(...) before construction and call a() afterwards,
 * and b() reads that context.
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

import me.ondoc.data.models.ClinicServiceModel;

public class t3_2 extends ClinicServiceModel
        implements RealmObjectProxy, u3_2 {

    /**
     * Holds the column index for each of the five properties, resolved by name against the
     * "ClinicServiceModel" object schema; super(5) matches the five addColumnDetails calls.
     */
    public static final class ClinicServiceModelColumnInfo extends ColumnInfo {
        public long idIndex;
        public long visitIndex;
        public long videoIndex;
        public long chatIndex;
        public long callbackIndex;

        public ClinicServiceModelColumnInfo(OsSchemaInfo schemaInfo) {
            super(5);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.b("ClinicServiceModel");
            this.idIndex = addColumnDetails("id", "id", objectSchemaInfo);
            this.visitIndex = addColumnDetails("visit", "visit", objectSchemaInfo);
            this.videoIndex = addColumnDetails("video", "video", objectSchemaInfo);
            this.chatIndex = addColumnDetails("chat", "chat", objectSchemaInfo);
            this.callbackIndex = addColumnDetails("callback", "callback", objectSchemaInfo);
        }

        @Override
        public final void b(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final ClinicServiceModelColumnInfo src = (ClinicServiceModelColumnInfo) rawSrc;
            final ClinicServiceModelColumnInfo dst = (ClinicServiceModelColumnInfo) rawDst;
            dst.idIndex = src.idIndex;
            dst.visitIndex = src.visitIndex;
            dst.videoIndex = src.videoIndex;
            dst.chatIndex = src.chatIndex;
            dst.callbackIndex = src.callbackIndex;
        }
    }

    /**
     * Built once when the class loads and returned unchanged by getExpectedObjectSchemaInfo.
     */
    public static final OsObjectSchemaInfo schemaInfo = createExpectedObjectSchemaInfo();
    public ClinicServiceModelColumnInfo columnInfo;
    public ProxyState<ClinicServiceModel> proxyState;

    public t3_2() {
        proxyState.p();
    }

    @Override
    public void b() {
        if (proxyState != null) {
            return;
        }
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        columnInfo = (ClinicServiceModelColumnInfo) context.c();
        proxyState = new ProxyState<ClinicServiceModel>(this);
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
        if (!proxyState.i()) {
            // Primary Key
            proxyState.f().c();
            throw new RealmException("Primary key field 'id' cannot be changed after object was created.");
        }
    }

    @Override
    @SuppressWarnings("cast")
    public boolean realmGet$visit() {
        proxyState.f().c();
        return (boolean) proxyState.g().M(columnInfo.visitIndex);
    }

    @Override
    public void realmSet$visit(boolean value) {
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            final Row row = proxyState.g();
            row.i().x(columnInfo.visitIndex, row.d0(), value, true);
        } else {
            proxyState.f().c();
            proxyState.g().J(columnInfo.visitIndex, value);
        }
    }

    @Override
    @SuppressWarnings("cast")
    public boolean realmGet$video() {
        proxyState.f().c();
        return (boolean) proxyState.g().M(columnInfo.videoIndex);
    }

    @Override
    public void realmSet$video(boolean value) {
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            final Row row = proxyState.g();
            row.i().x(columnInfo.videoIndex, row.d0(), value, true);
        } else {
            proxyState.f().c();
            proxyState.g().J(columnInfo.videoIndex, value);
        }
    }

    @Override
    @SuppressWarnings("cast")
    public boolean realmGet$chat() {
        proxyState.f().c();
        return (boolean) proxyState.g().M(columnInfo.chatIndex);
    }

    @Override
    public void realmSet$chat(boolean value) {
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            final Row row = proxyState.g();
            row.i().x(columnInfo.chatIndex, row.d0(), value, true);
        } else {
            proxyState.f().c();
            proxyState.g().J(columnInfo.chatIndex, value);
        }
    }

    @Override
    @SuppressWarnings("cast")
    public boolean realmGet$callback() {
        proxyState.f().c();
        return (boolean) proxyState.g().M(columnInfo.callbackIndex);
    }

    @Override
    public void realmSet$callback(boolean value) {
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            final Row row = proxyState.g();
            row.i().x(columnInfo.callbackIndex, row.d0(), value, true);
        } else {
            proxyState.f().c();
            proxyState.g().J(columnInfo.callbackIndex, value);
        }
    }

    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // Declares the class with five properties; id is the only INTEGER column and the only one
        // with the first flag set, matching its use as the key column in copyOrUpdate.
        final OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("", "ClinicServiceModel", false, 5, 0);
        builder.b("", "id", RealmFieldType.INTEGER, true, false,true);
        builder.b("", "visit", RealmFieldType.BOOLEAN, false, false,true);
        builder.b("", "video", RealmFieldType.BOOLEAN, false, false,true);
        builder.b("", "chat", RealmFieldType.BOOLEAN, false, false,true);
        builder.b("", "callback", RealmFieldType.BOOLEAN, false, false,true);
        return builder.d();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return schemaInfo;
    }

    public static ClinicServiceModelColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new ClinicServiceModelColumnInfo(schemaInfo);
    }

    /**
     * g(...) must run before the constructor so b() can read this row and column info; a() follows
     * once the proxy exists.
     */
    public static t3_2 newProxyFromRow(BaseRealm realm, Row row) {
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        objectContext.g(realm, row, realm.p().f(ClinicServiceModel.class), false, Collections.<String> emptyList());
        t3_2 proxy = new t3_2();
        objectContext.a();
        return proxy;
    }

    /**
     * Returns object itself when it is an unfrozen proxy already in a realm with the same path. It
     * throws if that realm's b differs from this one's. Otherwise the cache is checked so an
     * object reached twice in one copy maps to a single result.
     */
    public static ClinicServiceModel copyOrUpdate(Realm realm, ClinicServiceModelColumnInfo columnInfo, ClinicServiceModel object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (!RealmObject.isFrozen(object) && ((RealmObjectProxy) object).a().f() != null) {
                final BaseRealm otherRealm = proxy.a().f();
                if (otherRealm.b != realm.b) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (ClinicServiceModel) cachedRealmObject;
        }

        ClinicServiceModel realmObject = null;
        boolean canUpdate = update;
        // With update set, the row is looked up by id; for example id 42 with no matching row
        // gives NO_MATCH, so canUpdate turns false and the object is inserted as new rather than
        // updated.
        if (canUpdate) {
            Table table = realm.f0(ClinicServiceModel.class);
            long pkColumnIndex = columnInfo.idIndex;
            long colKey = table.c(pkColumnIndex, object.realmGet$id());
            if (colKey == Table.NO_MATCH) {
                canUpdate = false;
            } else {
                // The finally block makes objectContext.a() follow g(...) even if building the
                // proxy throws, the same pairing as in newProxyFromRow.
                try {
                    objectContext.g(realm, table.q(colKey), columnInfo, false, Collections.<String> emptyList());
                    realmObject = new t3_2();
                    // Cached before update runs so a second reference to the same source object
                    // resolves to this proxy.
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.a();
                }
            }
        }
        // update writes newObject's values onto the found row, while insert creates a new row.
        return canUpdate ? update(realm, columnInfo, realmObject, object, cache, flags) : insert(realm, columnInfo, object, update, cache, flags);
    }

    /**
     * The update flag is accepted but not read here; a cached result wins, so inserting the same
     * source object twice in one pass creates one row.
     */
    public static ClinicServiceModel insert(Realm realm, ClinicServiceModelColumnInfo columnInfo, ClinicServiceModel object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (ClinicServiceModel) cachedRealmObject;
        }

        Table table = realm.f0(ClinicServiceModel.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);

        builder.Z(columnInfo.idIndex, object.realmGet$id());
        builder.R(columnInfo.visitIndex, object.realmGet$visit());
        builder.R(columnInfo.videoIndex, object.realmGet$video());
        builder.R(columnInfo.chatIndex, object.realmGet$chat());
        builder.R(columnInfo.callbackIndex, object.realmGet$callback());

        // i0() on the builder yields the new row, which is wrapped in a fresh proxy and cached
        // against the source object.
        t3_2 realmObject = newProxyFromRow(realm, builder.i0());
        cache.put(object, realmObject);

        return realmObject;
    }

    /**
     * Returns null past maxDepth or for a null input. The cache records the depth each copy was
     * made at, so objects reached along several paths share one unmanaged instance.
     */
    public static ClinicServiceModel createDetachedCopy(ClinicServiceModel realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        ClinicServiceModel unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new ClinicServiceModel();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse the copy already made at the same or a shallower depth
            if (currentDepth >= cachedObject.a) {
                return (ClinicServiceModel) cachedObject.b;
            }
            // Reached only when this visit is shallower than the cached one, for example cached at
            // depth 2 and now at depth 1: the same instance is reused, its depth is lowered to 1
            // and its fields are filled again.
            unmanagedObject = (ClinicServiceModel) cachedObject.b;
            cachedObject.a = currentDepth;
        }
        Realm objectRealm = (Realm) ((RealmObjectProxy) realmObject).a().f();
        // Each of the five values is read from the managed object and set on the plain
        // ClinicServiceModel; all are primitives, so nothing deeper is copied.
        unmanagedObject.realmSet$id(realmObject.realmGet$id());
        unmanagedObject.realmSet$visit(realmObject.realmGet$visit());
        unmanagedObject.realmSet$video(realmObject.realmGet$video());
        unmanagedObject.realmSet$chat(realmObject.realmGet$chat());
        unmanagedObject.realmSet$callback(realmObject.realmGet$callback());
        return unmanagedObject;
    }

    /**
     * Every column, id included, is overwritten with newObject's values; j0() applies the builder,
     * and the proxy found by copyOrUpdate is returned, not a new one.
     */
    public static ClinicServiceModel update(Realm realm, ClinicServiceModelColumnInfo columnInfo, ClinicServiceModel realmObject, ClinicServiceModel newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        Table table = realm.f0(ClinicServiceModel.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);

        builder.Z(columnInfo.idIndex, newObject.realmGet$id());
        builder.R(columnInfo.visitIndex, newObject.realmGet$visit());
        builder.R(columnInfo.videoIndex, newObject.realmGet$video());
        builder.R(columnInfo.chatIndex, newObject.realmGet$chat());
        builder.R(columnInfo.callbackIndex, newObject.realmGet$callback());

        builder.j0();
        return realmObject;
    }

    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        // A proxy that fails RealmObject.isValid yields "Invalid object" instead of reading its
        // row.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        // Produces text such as ClinicServiceModel =
        // proxy[{id:7},{visit:true},{video:false},{chat:false},{callback:true}].
        StringBuilder stringBuilder = new StringBuilder("ClinicServiceModel = proxy[");
        stringBuilder.append("{id:");
        stringBuilder.append(realmGet$id());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{visit:");
        stringBuilder.append(realmGet$visit());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{video:");
        stringBuilder.append(realmGet$video());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{chat:");
        stringBuilder.append(realmGet$chat());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{callback:");
        stringBuilder.append(realmGet$callback());
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public boolean equals(Object o) {

        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        t3_2 aClinicServiceModel = (t3_2)o;

        final BaseRealm realm = proxyState.f();
        final BaseRealm otherRealm = aClinicServiceModel.proxyState.f();
        String path = realm.getPath();
        String otherPath = otherRealm.getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;
        if (realm.u() != otherRealm.u()) return false;
        if (!realm.e.getVersionID().equals(otherRealm.e.getVersionID())) return false;

        String tableName = proxyState.g().i().n();
        String otherTableName = aClinicServiceModel.proxyState.g().i().n();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        return proxyState.g().d0() == aClinicServiceModel.proxyState.g().d0();

    }

    @Override
    public int hashCode() {
        String realmName = proxyState.f().getPath();
        String tableName = proxyState.g().i().n();
        long rowIndex = proxyState.g().d0();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit key into an int by XORing its high half onto its low half, so keys that
        // differ only above bit 31 still change the hash.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }
}
