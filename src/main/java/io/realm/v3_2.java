/*
 * Gives ClinicSystemChatNotificationModel a Realm-backed proxy whose getters and setters read or
 * write the columns of the row held by proxyState, at the positions stored in the a_2 column info.
 * The static side does three jobs: it describes the expected schema of four fields, one of them a
 * link to ClinicModel; it resolves column positions from a live schema; and it copies objects in
 * through copyOrUpdate, copy and newProxyInstance, recursing into the clinic link with a shared
 * cache. createDetachedCopy goes the other way and builds plain model objects down to a depth
 * limit. columnInfo and proxyState are set once, by b(), from the object that BaseRealm.k.get()
 * returns, which newProxyInstance fills before it constructs a proxy.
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

import me.ondoc.data.models.ClinicModel;
import me.ondoc.data.models.ClinicSystemChatNotificationModel;

@SuppressWarnings("all")
public class v3_2 extends ClinicSystemChatNotificationModel
    implements RealmObjectProxy, w3_2 {

    /**
     * Column positions for this model, set only by b(); every accessor dereferences it, so b()
     * must have run before any read or write.
     */
    public v3_2.a_2 columnInfo;
    /**
     * Stays null until b() runs, and b() takes a non-null value to mean initialization is already
     * done.
     */
    public ProxyState<ClinicSystemChatNotificationModel> proxyState;

    public v3_2() {
        proxyState.p();
    }

    /**
     * Initializes at most once, because a second call sees proxyState set and returns. It casts
     * the context's column info to a_2, which throws if the context holds another class's info,
     * and passes four further context values into a fresh ProxyState bound to this proxy.
     */
    @Override
    public void b() {
        if (proxyState != null) {
            return;
        }
        final BaseRealm.RealmObjectContext context = BaseRealm.k.get();
        columnInfo = (v3_2.a_2) context.c();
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

    /**
     * Every getter makes the proxyState.f().c() call before it touches the row, the same call that
     * opens each setter's first path.
     */
    @Override
    public long realmGet$id() {
        proxyState.f().c();
        return proxyState.g().O(columnInfo.idColumn);
    }

    /**
     * A setter has two paths. When proxyState.i() is false, the value goes straight into the row.
     * When it is true, the value is written only if proxyState.d() is also true, through the row's
     * table with the row's d0() value and a true flag; otherwise the call has no effect.
     */
    @Override
    public void realmSet$id(long value) {
        if (!proxyState.i()) {
            proxyState.f().c();
            proxyState.g().q(columnInfo.idColumn, value);
        } else if (proxyState.d()) {
            Row row = proxyState.g();
            row.i().C(columnInfo.idColumn, row.d0(), value, true);
        }
    }

    @Override
    public long realmGet$creationTime() {
        proxyState.f().c();
        return proxyState.g().O(columnInfo.creationTimeColumn);
    }

    /**
     * Follows the same two-path rule as realmSet$id, on its own column.
     */
    @Override
    public void realmSet$creationTime(long value) {
        if (!proxyState.i()) {
            proxyState.f().c();
            proxyState.g().q(columnInfo.creationTimeColumn, value);
        } else if (proxyState.d()) {
            Row row = proxyState.g();
            row.i().C(columnInfo.creationTimeColumn, row.d0(), value, true);
        }
    }

    /**
     * Returns null when the row's U test on the clinic column is true. Otherwise it builds a
     * ClinicModel through proxyState.f().i from the value A yields, with false and an empty field
     * list.
     */
    @Override
    public ClinicModel realmGet$clinic() {
        proxyState.f().c();
        if (proxyState.g().U(columnInfo.clinicColumn)) {
            return null;
        }
        return proxyState.f().i(ClinicModel.class, proxyState.g().A(columnInfo.clinicColumn), false, Collections.<String>emptyList());
    }

    @Override
    public void realmSet$clinic(ClinicModel value) {
        // The cast runs before either path, so proxyState.f() must be a Realm even when value is
        // null or the assignment would be skipped.
        Realm realm = (Realm) proxyState.f();
        if (!proxyState.i()) {
            proxyState.f().c();
            if (value == null) {
                proxyState.g().R(columnInfo.clinicColumn);
                return;
            }
            // The stored value is the linked object's own row d0(), so a non-null value here must
            // be a RealmObjectProxy or the cast throws.
            proxyState.c(value);
            proxyState.g().p(columnInfo.clinicColumn, ((RealmObjectProxy) value).a().g().d0());
        } else if (proxyState.d()) {
            // If proxyState.e() lists "clinic", the whole assignment is skipped, null included.
            if (proxyState.e().contains("clinic")) {
                return;
            }
            ClinicModel linkedObject = value;
            // A value that RealmObject.isManaged reports as unmanaged is first passed through
            // realm.O, and the link uses what that call returns; a managed value is linked as it
            // is.
            if (value != null && !RealmObject.isManaged(value)) {
                linkedObject = realm.O(value);
            }

            Row row = proxyState.g();
            if (linkedObject == null) {
                row.R(columnInfo.clinicColumn);
            } else {
                proxyState.c(linkedObject);
                row.i().B(columnInfo.clinicColumn, row.d0(), ((RealmObjectProxy) linkedObject).a().g().d0(), true);
            }
        }
    }

    @Override
    public String realmGet$text() {
        proxyState.f().c();
        return proxyState.g().V(columnInfo.textColumn);
    }

    @Override
    public void realmSet$text(String value) {
        // Null is refused with the same IllegalArgumentException in both paths, before anything is
        // written. In the first path, the proxyState.f().c() call still runs before the throw.
        if (!proxyState.i()) {
            proxyState.f().c();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'text' to null.");
            }
            proxyState.g().a(columnInfo.textColumn, value);
        } else if (proxyState.d()) {
            Row row = proxyState.g();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'text' to null.");
            }
            row.i().E(columnInfo.textColumn, row.d0(), value, true);
        }
    }

    /**
     * The 4 passed to the builder equals the four properties added below, three through b and the
     * clinic link through a. It must change together with them, as must the super(4) in the a_2
     * constructor.
     */
    @SuppressWarnings("cast")
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        final OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("", "ClinicSystemChatNotificationModel", false, 4, 0);
        builder.b("", "id", RealmFieldType.INTEGER, false, false, true);
        builder.b("", "creationTime", RealmFieldType.INTEGER, false, false, true);
        // Each scalar here has its last flag true, which matches text's setter refusing null.
        builder.b("", "text", RealmFieldType.STRING, false, false, true);
        // clinic is an OBJECT property that names ClinicModel as its target, and realmGet$clinic
        // builds objects of that same class.
        builder.a("", "clinic", RealmFieldType.OBJECT, "ClinicModel");
        return builder.d();
    }

    public static OsObjectSchemaInfo getSchemaInfo() {
        return schemaInfo;
    }

    /**
     * Built once when the class initializes; getSchemaInfo hands out this same instance on every
     * call.
     */
    public static final OsObjectSchemaInfo schemaInfo = createExpectedObjectSchemaInfo();

    public static v3_2.a_2 createColumnInfo(OsSchemaInfo osSchemaInfo) {
        return new v3_2.a_2(osSchemaInfo);
    }

    public static final class a_2 extends ColumnInfo {

        public long idColumn;
        public long creationTimeColumn;
        public long textColumn;
        public long clinicColumn;

        /**
         * Looks up the object schema under the model's class name and stores, for each field, what
         * the inherited a(...) returns. The super(4) count equals the four fields resolved here.
         */
        public a_2(OsSchemaInfo schemaInfo) {
            super(4);

            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.b("ClinicSystemChatNotificationModel");
            this.idColumn = a("id", "id", objectSchemaInfo);
            this.creationTimeColumn = a("creationTime", "creationTime", objectSchemaInfo);
            this.textColumn = a("text", "text", objectSchemaInfo);
            this.clinicColumn = a("clinic", "clinic", objectSchemaInfo);
            
        }

        /**
         * Copies all four column positions from src into dst; if either argument is not an a_2,
         * the casts throw ClassCastException.
         */
        @Override
        public final void b(ColumnInfo src, ColumnInfo dst) {
            final v3_2.a_2 srcInfo = (v3_2.a_2) src;
            final v3_2.a_2 dstInfo = (v3_2.a_2) dst;
            dstInfo.idColumn = srcInfo.idColumn;
            dstInfo.creationTimeColumn = srcInfo.creationTimeColumn;
            dstInfo.textColumn = srcInfo.textColumn;
            dstInfo.clinicColumn = srcInfo.clinicColumn;
            
        }
    }

    /**
     * Fills the context object with the realm, the row and this class's column info before the
     * constructor runs, then calls a() on it once the proxy exists.
     */
    public static v3_2 newProxyInstance(BaseRealm realm, Row row) {
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.k.get();
        objectContext.g(realm, row, realm.p().f(ClinicSystemChatNotificationModel.class), false, Collections.<String>emptyList());
        v3_2 proxyObject = new v3_2();
        objectContext.a();
        return proxyObject;
    }

    /**
     * Applies three tests in order. A non-frozen proxy whose realm's b differs from realm.b is
     * refused. A non-frozen proxy whose realm has the same path is returned unchanged. A cached
     * copy is returned as it is. Anything else goes to copy. No lookup by key happens for this
     * class, so update only travels on to the clinic copy.
     */
    @SuppressWarnings("all")
    public static ClinicSystemChatNotificationModel copyOrUpdate(Realm realm, v3_2.a_2 columnInfo, ClinicSystemChatNotificationModel object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // This test runs before the path test, so an object whose realm differs in b is refused
        // even when its path matches.
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && (((RealmObjectProxy)object).a().f() != null) && ((RealmObjectProxy)object).a().f().b != realm.b) {
            throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
        }
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && (((RealmObjectProxy)object).a().f() != null) && ((RealmObjectProxy)object).a().f().getPath().equals(realm.getPath())) {
            return object;
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.k.get();
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (ClinicSystemChatNotificationModel) cachedRealmObject;
        } else {
            return copy(realm, columnInfo, object, update, cache, flags);
        }
    }

    public static ClinicSystemChatNotificationModel copy(Realm realm, v3_2.a_2 columnInfo, ClinicSystemChatNotificationModel newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // The cache is consulted again because copy can also be entered directly, without going
        // through copyOrUpdate.
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (ClinicSystemChatNotificationModel) cachedRealmObject;
        }

        Table table = realm.f0(ClinicSystemChatNotificationModel.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);
        builder.Z(columnInfo.idColumn, newObject.realmGet$id());
        builder.Z(columnInfo.creationTimeColumn, newObject.realmGet$creationTime());
        builder.g0(columnInfo.textColumn, newObject.realmGet$text());

        // Create the underlying object and cache it before setting any object/objectlist references
        // This will allow us to break any circular dependencies by using the object cache.
        v3_2 realmObjectCopy = newProxyInstance(realm, builder.i0());
        cache.put(newObject, realmObjectCopy);

        // The link is set through the new proxy's own realmSet$clinic, so null clears the column
        // and a non-null target goes through that setter's paths.
        ClinicModel clinicObj = newObject.realmGet$clinic();
        if (clinicObj == null) {
            realmObjectCopy.realmSet$clinic(null);
        } else {
            // A hit means this clinic was already copied in the same pass. For example, when two
            // notifications share one clinic, the second reuses the first one's copy instead of
            // copying the clinic again.
            ClinicModel cachedclinic = (ClinicModel) cache.get(clinicObj);
            if (cachedclinic != null) {
                realmObjectCopy.realmSet$clinic(cachedclinic);
            } else {
                // The ClinicModel column info comes from realm.p(), and the same update flag,
                // cache and flags are passed into the clinic copy.
                p3_2.a_2 clinicColumnInfo = (p3_2.a_2) realm.p().f(ClinicModel.class);
                realmObjectCopy.realmSet$clinic(p3_2.copyOrUpdate(realm, clinicColumnInfo, clinicObj, update, cache, flags));
            }
        }

        return realmObjectCopy;
    }

    public static ClinicSystemChatNotificationModel createDetachedCopy(ClinicSystemChatNotificationModel realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        // Example with maxDepth 0: at depth 0 the id, creationTime and text are copied, but the
        // clinic call runs at depth 1, which is more than 0, so it returns null and the copy's
        // clinic stays null.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        ClinicSystemChatNotificationModel unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new ClinicSystemChatNotificationModel();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                // For example, an object first reached at depth 2 and now reached at depth 1 has
                // its minDepth lowered to 1 and its fields refilled, so its clinic is copied one
                // level deeper. Reaching it again at depth 2 or more returns it untouched.
                return (ClinicSystemChatNotificationModel)cachedObject.object;
            }
            unmanagedObject = (ClinicSystemChatNotificationModel)cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        Realm realm = (Realm) ((RealmObjectProxy)realmObject).a().f();

        unmanagedObject.realmSet$id(realmObject.realmGet$id());
        unmanagedObject.realmSet$creationTime(realmObject.realmGet$creationTime());
        unmanagedObject.realmSet$text(realmObject.realmGet$text());

        // Deep copy of clinic
        unmanagedObject.realmSet$clinic(p3_2.createDetachedCopy(realmObject.realmGet$clinic(), currentDepth + 1, maxDepth, cache));

        return unmanagedObject;
    }

    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        // Returns before reading any column when RealmObject.isValid is false.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("ClinicSystemChatNotificationModel = proxy[");
        stringBuilder.append("{id:");
        stringBuilder.append(realmGet$id());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{creationTime:");
        stringBuilder.append(realmGet$creationTime());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{text:");
        stringBuilder.append(realmGet$text());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{clinic:");
        // The clinic is printed only as the word ClinicModel or as null, never its fields. For
        // example, id 7, creationTime 100, text hi and no clinic gives
        // ClinicSystemChatNotificationModel =
        // proxy[{id:7},{creationTime:100},{text:hi},{clinic:null}].
        stringBuilder.append(realmGet$clinic() != null ? "ClinicModel" : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public int hashCode() {
        // Combines the realm path, the table name and the row's d0() with the 17/31 scheme, with
        // null strings counting as 0. Objects that equals accepts share all three values, so they
        // hash alike.
        String realmName = proxyState.f().getPath();
        String tableName = proxyState.g().i().n();
        long rowIndex = proxyState.g().d0();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit value into 32 bits by XOR-ing its high half onto its low half: 5 gives
        // 5, and 1L<<32 gives 1.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        // Equality rests on identity in storage, not on field contents: same class, same path (two
        // nulls match), same u(), equal getVersionID(), same table name and same d0().
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        v3_2 aClinicSystemChatNotificationModel = (v3_2)o;

        BaseRealm realm = proxyState.f();
        BaseRealm otherRealm = aClinicSystemChatNotificationModel.proxyState.f();
        String path = realm.getPath();
        String otherPath = otherRealm.getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;
        if (realm.u() != otherRealm.u()) return false;
        if (!realm.e.getVersionID().equals(otherRealm.e.getVersionID())) { return false; }

        String tableName = proxyState.g().i().n();
        String otherTableName = aClinicSystemChatNotificationModel.proxyState.g().i().n();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (proxyState.g().d0() != aClinicSystemChatNotificationModel.proxyState.g().d0()) return false;

        return true;
    }

}
