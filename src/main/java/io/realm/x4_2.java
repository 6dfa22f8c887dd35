/*
 * Keeps DoctorServiceDurationModel objects in a Realm table with one required long id and three
 * nullable Integer fields: chat, video and visit. Each getter and setter reads or writes the Row
 * held by proxyState, at column indexes stored in a DoctorServiceDurationModelColumnInfo. b()
 * fills both fields from the context returned by BaseRealm.k.get(). newProxyInstance passes the
 * realm, row and column info to that context just before it calls the no-argument constructor.
 * copyOrUpdate and copy turn any model object into a row, sharing one cache map so each source
 * object is written once. createDetachedCopy goes the other way, into a plain model. equals and
 * hashCode compare by Realm path, table and row, not by field values.
 */
package io.realm;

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

import me.ondoc.data.models.DoctorServiceDurationModel;

public class x4_2 extends DoctorServiceDurationModel
    implements RealmObjectProxy, y4_2 {

    /**
     * Holds one column index per field, resolved by name against the "DoctorServiceDurationModel"
     * schema. The accessors and copy use these indexes instead of looking up columns by name.
     */
    public static final class DoctorServiceDurationModelColumnInfo extends ColumnInfo {
        public long idIndex;
        public long chatIndex;
        public long videoIndex;
        public long visitIndex;

        public DoctorServiceDurationModelColumnInfo(OsSchemaInfo schemaInfo) {
            // The 4 equals the number of addColumnDetails calls below.
            super(4);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.b("DoctorServiceDurationModel");
            // Each call registers the column with the same Java and internal name and returns the
            // index that the accessors use for it.
            this.idIndex = addColumnDetails("id", "id", objectSchemaInfo);
            this.chatIndex = addColumnDetails("chat", "chat", objectSchemaInfo);
            this.videoIndex = addColumnDetails("video", "video", objectSchemaInfo);
            this.visitIndex = addColumnDetails("visit", "visit", objectSchemaInfo);
        }

        @Override
        public final void b(io.realm.internal.ColumnInfo rawSrc, io.realm.internal.ColumnInfo rawDst) {
            final DoctorServiceDurationModelColumnInfo src = (DoctorServiceDurationModelColumnInfo) rawSrc;
            final DoctorServiceDurationModelColumnInfo dst = (DoctorServiceDurationModelColumnInfo) rawDst;
            dst.idIndex = src.idIndex;
            dst.chatIndex = src.chatIndex;
            dst.videoIndex = src.videoIndex;
            dst.visitIndex = src.visitIndex;
        }
    }

    /**
     * Built once when the class loads. id is the only property passed true as the final flag,
     * which matches its primitive long type; the other three are nullable Integers.
     */
    public static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();
    /**
     * Both fields stay null until b() runs, and every accessor, toString, hashCode and equals
     * dereferences proxyState, so b() must have run first.
     */
    public DoctorServiceDurationModelColumnInfo columnInfo;
    public ProxyState<DoctorServiceDurationModel> proxyState;

    public x4_2() {
        proxyState.p();
    }

    @Override
    public void b() {
        // A second call is a no-op, so the existing proxyState and columnInfo are kept.
        if (proxyState != null) {
            return;
        }
        // Everything below comes from this context object: the column info plus the four values
        // handed to the new ProxyState. newProxyInstance sets this context up before it constructs
        // the proxy.
        final BaseRealm.RealmObjectContext context = BaseRealm.k.get();
        this.columnInfo = (DoctorServiceDurationModelColumnInfo) context.c();
        this.proxyState = new ProxyState<DoctorServiceDurationModel>(this);
        proxyState.r(context.e());
        proxyState.s(context.f());
        proxyState.o(context.b());
        proxyState.q(context.d());
    }

    @Override
    @SuppressWarnings("cast")
    public long realmGet$id() {
        proxyState.f().c();
        // id is read without the null test the Integer getters make, because its column is not
        // nullable.
        return (long) proxyState.g().O(columnInfo.idIndex);
    }

    @Override
    public void realmSet$id(long value) {
        // There are two write paths. When proxyState.i() is true, the value goes through the row's
        // table with a trailing true, and the write is skipped entirely when proxyState.d() is
        // false. Otherwise the value is set on the row directly.
        if (proxyState.i()) {
            if (!proxyState.d()) return;
            Row row = proxyState.g();
            row.i().C(columnInfo.idIndex, row.d0(), value, true);
            return;
        }

        proxyState.f().c();
        proxyState.g().q(columnInfo.idIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public Integer realmGet$chat() {
        proxyState.f().c();
        // When r reports true for the column, null is returned without reading the value, so an
        // unset chat does not come back as 0.
        if (proxyState.g().r(columnInfo.chatIndex)) {
            return null;
        }
        // The stored long is narrowed with (int), which keeps only its low 32 bits. For example,
        // 4294967301 (2^32 + 5) would read back as 5.
        return (int) proxyState.g().O(columnInfo.chatIndex);
    }

    @Override
    public void realmSet$chat(Integer value) {
        if (proxyState.i()) {
            if (!proxyState.d()) return;
            Row row = proxyState.g();
            // null is written through D, which takes no value. A non-null Integer is unboxed into
            // C, the same call realmSet$id uses.
            if (value == null) {
                row.i().D(columnInfo.chatIndex, row.d0(), true);
            } else {
                row.i().C(columnInfo.chatIndex, row.d0(), value, true);
            }
            return;
        }

        proxyState.f().c();
        // On the direct path, null is written with x and any other value with q.
        if (value == null) {
            proxyState.g().x(columnInfo.chatIndex);
        } else {
            proxyState.g().q(columnInfo.chatIndex, value);
        }
    }

    @Override
    @SuppressWarnings("cast")
    public Integer realmGet$video() {
        proxyState.f().c();
        // Same null test and int narrowing as realmGet$chat, applied to the video column.
        if (proxyState.g().r(columnInfo.videoIndex)) {
            return null;
        }
        return (int) proxyState.g().O(columnInfo.videoIndex);
    }

    @Override
    public void realmSet$video(Integer value) {
        // Same two write paths and null handling as realmSet$chat, applied to the video column.
        if (proxyState.i()) {
            if (!proxyState.d()) return;
            Row row = proxyState.g();
            if (value == null) {
                row.i().D(columnInfo.videoIndex, row.d0(), true);
            } else {
                row.i().C(columnInfo.videoIndex, row.d0(), value, true);
            }
            return;
        }

        proxyState.f().c();
        if (value == null) {
            proxyState.g().x(columnInfo.videoIndex);
        } else {
            proxyState.g().q(columnInfo.videoIndex, value);
        }
    }

    @Override
    @SuppressWarnings("cast")
    public Integer realmGet$visit() {
        proxyState.f().c();
        // Same null test and int narrowing as realmGet$chat, applied to the visit column.
        if (proxyState.g().r(columnInfo.visitIndex)) {
            return null;
        }
        return (int) proxyState.g().O(columnInfo.visitIndex);
    }

    @Override
    public void realmSet$visit(Integer value) {
        // Same two write paths and null handling as realmSet$chat, applied to the visit column.
        if (proxyState.i()) {
            if (!proxyState.d()) return;
            Row row = proxyState.g();
            if (value == null) {
                row.i().D(columnInfo.visitIndex, row.d0(), true);
            } else {
                row.i().C(columnInfo.visitIndex, row.d0(), value, true);
            }
            return;
        }

        proxyState.f().c();
        if (value == null) {
            proxyState.g().x(columnInfo.visitIndex);
        } else {
            proxyState.g().q(columnInfo.visitIndex, value);
        }
    }

    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // The builder is told to expect 4 properties, which matches the four b calls below. All
        // four columns share RealmFieldType.INTEGER.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("", "DoctorServiceDurationModel", false, 4, 0);
        RealmFieldType type = RealmFieldType.INTEGER;
        builder.b("", "id", type, false, false, true);
        builder.b("", "chat", type, false, false, false);
        builder.b("", "video", type, false, false, false);
        builder.b("", "visit", type, false, false, false);
        return builder.d();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Resolves this model's column indexes against the given schema. The result is the columnInfo
     * that copyOrUpdate and copy take.
     */
    public static DoctorServiceDurationModelColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new DoctorServiceDurationModelColumnInfo(schemaInfo);
    }

    /**
     * Wraps an existing row in a proxy. The constructor takes no arguments, so the realm, row and
     * this model's column info from realm.p() reach the proxy only through the context. That is
     * why context.g runs before the constructor and context.a runs after it.
     */
    public static x4_2 newProxyInstance(BaseRealm realm, Row row) {
        final BaseRealm.RealmObjectContext context = BaseRealm.k.get();
        context.g(realm, row, realm.p().f(DoctorServiceDurationModel.class), false, Collections.<String>emptyList());
        io.realm.x4_2 obj = new io.realm.x4_2();
        context.a();
        return obj;
    }

    /**
     * Returns object unchanged when it is an unfrozen proxy in a Realm at the same path. It throws
     * when that Realm's b differs from this realm's b. Otherwise it returns the cached copy or
     * calls copy. The update flag is only forwarded.
     */
    public static DoctorServiceDurationModel copyOrUpdate(Realm realm, DoctorServiceDurationModelColumnInfo columnInfo, DoctorServiceDurationModel object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.a().f() != null) {
                BaseRealm otherRealm = ((RealmObjectProxy)object).a().f();
                // This check runs before the path test, so an object from a Realm with a different
                // b throws even when both Realms have the same path.
                if (otherRealm.b != realm.b) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other" +
                        " threads cannot be copied into this Realm instance.");
                }
                // An object whose Realm has this same path is already stored where it would be
                // copied, so no row is built.
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        BaseRealm.RealmObjectContext objectContext = BaseRealm.k.get();
        // The cache is keyed by the source object, so a source already copied in this run maps
        // back to its existing copy.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (DoctorServiceDurationModel) cachedRealmObject;
        } else {
            return copy(realm, columnInfo, object, update, cache, flags);
        }
    }

    /**
     * Builds one row on this model's table through OsObjectBuilder: id goes through Z, and the
     * three nullable Integers go through X. The row from builder.i0() is then wrapped in a proxy.
     * The proxy is stored in cache under newObject, so later lookups in the same run return this
     * copy instead of building another.
     */
    public static DoctorServiceDurationModel copy(Realm realm, DoctorServiceDurationModelColumnInfo columnInfo, DoctorServiceDurationModel newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (DoctorServiceDurationModel) cachedRealmObject;
        } else {
            Table table = realm.f0(DoctorServiceDurationModel.class);
            OsObjectBuilder builder = new OsObjectBuilder(table, flags);
            builder.Z(columnInfo.idIndex, newObject.realmGet$id());
            builder.X(columnInfo.chatIndex, newObject.realmGet$chat());
            builder.X(columnInfo.videoIndex, newObject.realmGet$video());
            builder.X(columnInfo.visitIndex, newObject.realmGet$visit());
            io.realm.x4_2 realmObjectCopy = newProxyInstance(realm, builder.i0());
            cache.put(newObject, realmObjectCopy);
            return realmObjectCopy;
        }
    }

    /**
     * Produces a plain DoctorServiceDurationModel holding the four values read from the managed
     * object. It returns null when realmObject is null or currentDepth exceeds maxDepth, for
     * example depth 3 with maxDepth 2. cache records each copy together with the depth it was made
     * at.
     */
    public static DoctorServiceDurationModel createDetachedCopy(DoctorServiceDurationModel realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        DoctorServiceDurationModel unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new DoctorServiceDurationModel();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse the cached copy; refill it when it is now reached at a lower depth.
            if (currentDepth >= cachedObject.a) {
                // For example, a copy cached at depth 1 and reached again at depth 2 is returned
                // as it is.
                return (DoctorServiceDurationModel) cachedObject.b;
            } else {
                unmanagedObject = (DoctorServiceDurationModel) cachedObject.b;
                // For example, a copy cached at depth 1 and reached again at depth 0 gets its
                // stored depth lowered to 0, and the setters below write into it again.
                cachedObject.a = currentDepth;
            }
        }
        Realm realm = (Realm) ((RealmObjectProxy) realmObject).a().f();
        // Each value is read through the managed getters, so chat, video and visit pass on null
        // exactly as realmGet$ returns it.
        unmanagedObject.realmSet$id(realmObject.realmGet$id());
        unmanagedObject.realmSet$chat(realmObject.realmGet$chat());
        unmanagedObject.realmSet$video(realmObject.realmGet$video());
        unmanagedObject.realmSet$visit(realmObject.realmGet$visit());

        return unmanagedObject;
    }

    @Override
    public String toString() {
        // An object that fails RealmObject.isValid prints as "Invalid object" without any getter
        // being called.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        // For id 7 with only chat set to 15, the output is DoctorServiceDurationModel =
        // proxy[{id:7},{chat:15},{video:null},{visit:null}].
        StringBuilder stringBuilder = new StringBuilder("DoctorServiceDurationModel = proxy[");
        stringBuilder.append("{id:");
        stringBuilder.append(realmGet$id());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{chat:");
        stringBuilder.append(realmGet$chat() != null ? realmGet$chat() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{video:");
        stringBuilder.append(realmGet$video() != null ? realmGet$video() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{visit:");
        stringBuilder.append(realmGet$visit() != null ? realmGet$visit() : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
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
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        x4_2 aDoctorServiceDurationModel = (x4_2)o;

        BaseRealm realm = proxyState.f();
        BaseRealm otherRealm = aDoctorServiceDurationModel.proxyState.f();
        String path = realm.getPath();
        String otherPath = otherRealm.getPath();
        // The comparison is null-safe: two null paths count as equal, and a single null path does
        // not.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;
        if (realm.u() != otherRealm.u()) return false;
        if (!realm.e.getVersionID().equals(otherRealm.e.getVersionID())) {
            return false;
        }

        String tableName = proxyState.g().i().n();
        String otherTableName = aDoctorServiceDurationModel.proxyState.g().i().n();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (proxyState.g().d0() != aDoctorServiceDurationModel.proxyState.g().d0()) return false;

        return true;
    }

}
