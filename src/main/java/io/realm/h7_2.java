/*
 * Backs NewChatMessageNotificationModel objects stored in a Realm. Each accessor reads or writes
 * one column of the row that the proxy state b points at, using column keys held in the column
 * info a. The static schema c describes seven columns and is built once by g(), while e() produces
 * the column info that maps those names to keys. New rows come from c(), which fills an
 * OsObjectBuilder from a plain object and wraps the new row through i(); d() first decides whether
 * a copy is needed at all. f() goes the other way and copies a stored object into a fresh
 * unmanaged model, and hashCode and equals identify a proxy by realm path, table name and row
 * index.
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

import me.ondoc.data.models.NewChatMessageNotificationModel;

public class h7_2 extends me.ondoc.data.models.NewChatMessageNotificationModel
    implements RealmObjectProxy, i7_2 {

    /**
     * Holds one column key per model field, looked up by name in the
     * NewChatMessageNotificationModel schema; super(7) matches the seven columns added below, and
     * every accessor addresses the row with these keys.
     */
    public static final class a_2 extends ColumnInfo {
        public long e;
        public long f;
        public long g;
        public long h;
        public long i;
        public long j;
        public long k;

        public a_2(OsSchemaInfo schemaInfo) {
            super(7);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.b("NewChatMessageNotificationModel");
            this.e = addColumnDetails("id", "id", objectSchemaInfo);
            this.f = addColumnDetails("userId", "userId", objectSchemaInfo);
            this.g = addColumnDetails("badge", "badge", objectSchemaInfo);
            this.h = addColumnDetails("chatId", "chatId", objectSchemaInfo);
            this.i = addColumnDetails("messageId", "messageId", objectSchemaInfo);
            this.j = addColumnDetails("senderName", "senderName", objectSchemaInfo);
            this.k = addColumnDetails("notificationId", "notificationId", objectSchemaInfo);
        }

        /**
         * Copies all seven keys from src to dst; both arguments must be a_2 instances, or the
         * casts throw ClassCastException.
         */
        @Override
        public final void b(ColumnInfo src, ColumnInfo dst) {
            final a_2 src1 = (a_2) src;
            final a_2 dst1 = (a_2) dst;
            dst1.e = src1.e;
            dst1.f = src1.f;
            dst1.g = src1.g;
            dst1.h = src1.h;
            dst1.i = src1.i;
            dst1.j = src1.j;
            dst1.k = src1.k;
        }
    }

    /**
     * Built once when the class loads and returned by h(), so every caller shares the same schema
     * description.
     */
    public static final OsObjectSchemaInfo c = g();

    /**
     * Column keys used by every getter and setter; set from the object context in b().
     */
    public a_2 a;
    /**
     * Ties this proxy to its realm and row; it stays null until b() runs, which is why b() tests
     * it first.
     */
    public ProxyState<me.ondoc.data.models.NewChatMessageNotificationModel> b;

    public h7_2() {
        b.p();
    }

    @Override
    public void b() {
        // Returning early makes b() idempotent: a second call keeps the first ProxyState and
        // column info instead of rebinding to whatever the context holds at that moment.
        if (this.b != null) {
            return;
        }
        // Reads the context that i() fills just before it constructs a proxy, so the column info,
        // realm and row handed to the new ProxyState are the ones chosen there.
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
        // Every getter calls c() on the owning realm first and only then reads the row through the
        // key from a.
        b.f().c();
        return (long) b.g().O(a.e);
    }

    @Override
    public void realmSet$id(long value) {
        // When b.i() is true, the write happens only if b.d() allows it, and it then goes through
        // the row's table, addressed by column key and the row index from d0(). Otherwise the
        // realm's c() runs and the value is written on the row directly. Every integer setter
        // below follows this same pattern.
        if (b.i()) {
            if (!b.d()) {
                return;
            }
            Row row = b.g();
            row.i().C(a.e, row.d0(), value, true);
        } else {
            b.f().c();
            b.g().q(a.e, value);
        }
    }

    @SuppressWarnings("cast")
    @Override
    public long realmGet$userId() {
        b.f().c();
        return (long) b.g().O(a.f);
    }

    @Override
    public void realmSet$userId(long value) {
        if (b.i()) {
            if (!b.d()) {
                return;
            }
            Row row = b.g();
            row.i().C(a.f, row.d0(), value, true);
        } else {
            b.f().c();
            b.g().q(a.f, value);
        }
    }

    @SuppressWarnings("cast")
    @Override
    public int realmGet$badge() {
        b.f().c();
        return (int) b.g().O(a.g);
    }

    @Override
    public void realmSet$badge(int value) {
        if (b.i()) {
            if (!b.d()) {
                return;
            }
            Row row = b.g();
            row.i().C(a.g, row.d0(), value, true);
        } else {
            b.f().c();
            b.g().q(a.g, value);
        }
    }

    @SuppressWarnings("cast")
    @Override
    public long realmGet$chatId() {
        b.f().c();
        return (long) b.g().O(a.h);
    }

    @Override
    public void realmSet$chatId(long value) {
        if (b.i()) {
            if (!b.d()) {
                return;
            }
            Row row = b.g();
            row.i().C(a.h, row.d0(), value, true);
        } else {
            b.f().c();
            b.g().q(a.h, value);
        }
    }

    @SuppressWarnings("cast")
    @Override
    public long realmGet$messageId() {
        b.f().c();
        return (long) b.g().O(a.i);
    }

    @Override
    public void realmSet$messageId(long value) {
        if (b.i()) {
            if (!b.d()) {
                return;
            }
            Row row = b.g();
            row.i().C(a.i, row.d0(), value, true);
        } else {
            b.f().c();
            b.g().q(a.i, value);
        }
    }

    @Override
    public String realmGet$senderName() {
        b.f().c();
        return b.g().V(a.j);
    }

    @Override
    public void realmSet$senderName(String value) {
        if (b.i()) {
            if (!b.d()) {
                return;
            }
            Row row = b.g();
            // senderName is the only column here whose setter accepts null: a null value takes the
            // D or x call instead of storing a string, in both branches.
            if (value == null) {
                row.i().D(a.j, row.d0(), true);
            } else {
                row.i().E(a.j, row.d0(), value, true);
            }
        } else {
            b.f().c();
            if (value == null) {
                b.g().x(a.j);
            } else {
                b.g().a(a.j, value);
            }
        }
    }

    @SuppressWarnings("cast")
    @Override
    public int realmGet$notificationId() {
        b.f().c();
        return (int) b.g().O(a.k);
    }

    @Override
    public void realmSet$notificationId(int value) {
        if (b.i()) {
            if (!b.d()) {
                return;
            }
            Row row = b.g();
            row.i().C(a.k, row.d0(), value, true);
        } else {
            b.f().c();
            b.g().q(a.k, value);
        }
    }

    /**
     * Declares the seven properties in the same order that a_2 reads them. chatId differs from the
     * other integers in the fifth flag, and senderName, the only string, is the only property
     * whose last flag is false, matching its setter that stores null.
     */
    private static OsObjectSchemaInfo g() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("", "NewChatMessageNotificationModel", false, 7, 0);
        builder.b("", "id", RealmFieldType.INTEGER, false, false, true);
        builder.b("", "userId", RealmFieldType.INTEGER, false, false, true);
        builder.b("", "badge", RealmFieldType.INTEGER, false, false, true);
        builder.b("", "chatId", RealmFieldType.INTEGER, false, true, true);
        builder.b("", "messageId", RealmFieldType.INTEGER, false, false, true);
        builder.b("", "senderName", RealmFieldType.STRING, false, false, false);
        builder.b("", "notificationId", RealmFieldType.INTEGER, false, false, true);
        return builder.d();
    }

    public static OsObjectSchemaInfo h() {
        return c;
    }

    /**
     * Builds a fresh key mapping from the given schema on each call; nothing is cached here.
     */
    public static a_2 e(OsSchemaInfo schemaInfo) {
        return new a_2(schemaInfo);
    }

    /**
     * g() fills the context with this realm, the row and the class's column info from realm.p()
     * before the proxy is constructed, and a() runs right after, so the context holds this row
     * only while the proxy is being built.
     */
    public static h7_2 i(BaseRealm realm, Row row) {
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.k.get();
        objectContext.g(realm, row, realm.p().f(NewChatMessageNotificationModel.class), false, Collections.<String> emptyList());
        h7_2 proxy = new h7_2();
        objectContext.a();
        return proxy;
    }

    /**
     * Returns the object to use inside realm for the given model. A live proxy from a realm on
     * another thread is rejected, one from a realm with the same path is returned as is, an object
     * already copied in this pass comes from the cache, and everything else is inserted by c().
     * The update flag is only passed along, since this model has no lookup for an existing row.
     */
    public static me.ondoc.data.models.NewChatMessageNotificationModel d(Realm realm, a_2 columnInfo, me.ondoc.data.models.NewChatMessageNotificationModel object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // Frozen objects skip the thread and path checks and are copied like unmanaged ones.
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            final RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.a().f() != null) {
                final BaseRealm otherRealm = proxy.a().f();
                // Comparing the b fields of both realms is the thread check; a mismatch throws
                // before anything is written.
                if (otherRealm.b != realm.b) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other" + " threads cannot be copied into this Realm instance.");
                }
                // Same path means the object already lives in this file, so no copy is made and
                // the cache is not touched.
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        BaseRealm.RealmObjectContext objectContext = BaseRealm.k.get();
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (me.ondoc.data.models.NewChatMessageNotificationModel) cachedRealmObject;
        }
        return c(realm, columnInfo, object, update, cache, flags);
    }

    public static me.ondoc.data.models.NewChatMessageNotificationModel c(Realm realm, a_2 columnInfo, me.ondoc.data.models.NewChatMessageNotificationModel newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // The cache keeps one managed copy per source object, so a model reached twice in one copy
        // pass yields the same row.
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (me.ondoc.data.models.NewChatMessageNotificationModel) cachedRealmObject;
        }

        // All seven values are set on the builder first and the row is created in one step by
        // i0(); the proxy wrapping it is cached under the source object before it is returned.
        Table table = realm.f0(me.ondoc.data.models.NewChatMessageNotificationModel.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);
        builder.Z(columnInfo.e, newObject.realmGet$id());
        builder.Z(columnInfo.f, newObject.realmGet$userId());
        builder.X(columnInfo.g, newObject.realmGet$badge());
        builder.Z(columnInfo.h, newObject.realmGet$chatId());
        builder.Z(columnInfo.i, newObject.realmGet$messageId());
        builder.g0(columnInfo.j, newObject.realmGet$senderName());
        builder.X(columnInfo.k, newObject.realmGet$notificationId());

        Row row = builder.i0();
        h7_2 realmObjectCopy = i(realm, row);
        cache.put(newObject, realmObjectCopy);

        return realmObjectCopy;
    }

    public static me.ondoc.data.models.NewChatMessageNotificationModel f(me.ondoc.data.models.NewChatMessageNotificationModel realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        // Returns null past maxDepth or for null input. The depth stored with each cached copy
        // lets an object first met deep in the graph be refilled when it is met again higher up:
        // cached at depth 3 and reached again at depth 1, its fields are copied again and minDepth
        // becomes 1.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        me.ondoc.data.models.NewChatMessageNotificationModel standaloneObject;
        if (cachedObject == null) {
            standaloneObject = new me.ondoc.data.models.NewChatMessageNotificationModel();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, standaloneObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                return (me.ondoc.data.models.NewChatMessageNotificationModel) cachedObject.object;
            }
            standaloneObject = (me.ondoc.data.models.NewChatMessageNotificationModel) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        Realm objectRealm = (Realm) ((RealmObjectProxy) realmObject).a().f();
        // Only plain values are copied here, so the standalone object keeps no row or realm of its
        // own.
        standaloneObject.realmSet$id(realmObject.realmGet$id());
        standaloneObject.realmSet$userId(realmObject.realmGet$userId());
        standaloneObject.realmSet$badge(realmObject.realmGet$badge());
        standaloneObject.realmSet$chatId(realmObject.realmGet$chatId());
        standaloneObject.realmSet$messageId(realmObject.realmGet$messageId());
        standaloneObject.realmSet$senderName(realmObject.realmGet$senderName());
        standaloneObject.realmSet$notificationId(realmObject.realmGet$notificationId());
        return standaloneObject;
    }

    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        // An invalid proxy prints a fixed text instead of reading fields through the getters.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        // Produces text like NewChatMessageNotificationModel =
        // proxy[{id:1},{userId:2},...,{senderName:null},...]; a null senderName prints as the word
        // null.
        StringBuilder stringBuilder = new StringBuilder("NewChatMessageNotificationModel = proxy[");
        stringBuilder.append("{id:");
        stringBuilder.append(realmGet$id());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{userId:");
        stringBuilder.append(realmGet$userId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{badge:");
        stringBuilder.append(realmGet$badge());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{chatId:");
        stringBuilder.append(realmGet$chatId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{messageId:");
        stringBuilder.append(realmGet$messageId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{senderName:");
        stringBuilder.append(realmGet$senderName() != null ? realmGet$senderName() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{notificationId:");
        stringBuilder.append(realmGet$notificationId());
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public int hashCode() {
        // Identity comes from realm path, table name and row index, not from field values, so two
        // proxies of the same row hash alike. Starting at 17 and multiplying by 31 mixes the
        // parts, and the row index is folded to 32 bits by XOR with its high half: 0x100000002
        // gives 2 ^ 1 = 3.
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
        // Equal only for two h7_2 proxies whose realms share path, u() value and version id, and
        // whose rows share table name and index; field values are never compared.
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        h7_2 aNewChatMessageNotificationModel = (h7_2)o;

        BaseRealm realm = b.f();
        BaseRealm otherRealm = aNewChatMessageNotificationModel.b.f();
        String path = realm.getPath();
        String otherPath = otherRealm.getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;
        if (realm.u() != otherRealm.u()) return false;
        if (!realm.e.getVersionID().equals(otherRealm.e.getVersionID())) return false;

        String tableName = b.g().i().n();
        String otherTableName = aNewChatMessageNotificationModel.b.g().i().n();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (b.g().d0() != aNewChatMessageNotificationModel.b.g().d0()) return false;

        return true;
    }
}
