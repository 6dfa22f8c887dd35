/*
 * Binds a ClinicModelWrapper to one stored row, so that its getters and setters read and write the
 * four columns (id, index, type and the model link) through the Row held by the ProxyState. The
 * column indices come from ClinicModelWrapperColumnInfo. An instance works only after b() has
 * copied the column info and proxy state out of the context in BaseRealm.k, which newProxyInstance
 * fills in before calling the constructor. The static helpers declare the expected schema, copy an
 * object into a realm (copyOrUpdate, then copy) and build an unmanaged copy limited by depth
 * (createDetachedCopy). Equality and hashing use the realm path, table name and row key rather
 * than field values.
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
import me.ondoc.data.wrappers.ClinicModelWrapper;

public class ClinicModelWrapperRealmProxy extends ClinicModelWrapper
    implements RealmObjectProxy, ClinicModelWrapperRealmInterface {

    /**
     * Holds the column index of each of the four fields, looked up by field name in the
     * "ClinicModelWrapper" object schema when constructed; every accessor of the proxy finds its
     * column through one of these longs.
     */
    public static final class ClinicModelWrapperColumnInfo extends ColumnInfo {
        public long idIndex;
        public long indexIndex;
        public long typeIndex;
        public long modelIndex;

        public ClinicModelWrapperColumnInfo(OsSchemaInfo schemaInfo) {
            // The capacity of 4 matches the four a(...) lookups below and the four properties
            // declared in createExpectedObjectSchemaInfo.
            super(4);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.b("ClinicModelWrapper");
            this.idIndex = this.a("id", "id", objectSchemaInfo);
            this.indexIndex = this.a("index", "index", objectSchemaInfo);
            this.typeIndex = this.a("type", "type", objectSchemaInfo);
            this.modelIndex = this.a("model", "model", objectSchemaInfo);
        }

        // Copies the column indices from src into dst.
        @Override
        @SuppressWarnings("unchecked")
        public final void b(ColumnInfo src, ColumnInfo dst) {
            // Both casts throw ClassCastException if either argument is another model's
            // ColumnInfo; after the four assignments dst points at exactly the same columns as
            // src.
            final ClinicModelWrapperColumnInfo srcInfo = (ClinicModelWrapperColumnInfo) src;
            final ClinicModelWrapperColumnInfo dstInfo = (ClinicModelWrapperColumnInfo) dst;
            dstInfo.idIndex = srcInfo.idIndex;
            dstInfo.indexIndex = srcInfo.indexIndex;
            dstInfo.typeIndex = srcInfo.typeIndex;
            dstInfo.modelIndex = srcInfo.modelIndex;
        }
    }

    /**
     * Both fields start null and are set together by b(); every getter, setter, hashCode and
     * equals dereferences them, so none of those can run before that injection.
     */
    public ClinicModelWrapperColumnInfo columnInfo;
    public ProxyState<ClinicModelWrapper> proxyState;

    public ClinicModelWrapperRealmProxy() {
        proxyState.p();
    }

    // Injects the realm object context (column info and proxy state).
    @Override
    @SuppressWarnings("cast")
    public void b() {
        // Returning early once proxyState exists means only the first call takes effect; later
        // calls never replace the realm, row or column info, even if the context has changed
        // since.
        if (this.proxyState != null) {
            return;
        }
        // The context must already hold this object's data: newProxyInstance sets it with g(...)
        // right before the constructor runs.
        final BaseRealm.RealmObjectContext context = BaseRealm.k.get();
        this.columnInfo = (ClinicModelWrapperColumnInfo) context.c();

        this.proxyState = new ProxyState<ClinicModelWrapper>(this);
        proxyState.r(context.e());
        proxyState.s(context.f());
        proxyState.o(context.b());
        proxyState.q(context.d());
    }

    // Returns the proxy state.
    @Override
    @SuppressWarnings("cast")
    public ProxyState<?> a() {
        return proxyState;
    }

    /**
     * Calls c() on the proxy's BaseRealm before every read, then returns the long stored at
     * idIndex in the proxy's row; realmGet$index below works the same way with indexIndex.
     */
    @Override
    public long realmGet$id() {
        proxyState.f().c();
        return proxyState.g().O(columnInfo.idIndex);
    }

    /**
     * Setters choose a path on proxyState.i(). When it is false, the value is written straight
     * into the row at the column. When it is true, the value is written only if d() is also true,
     * through row.i() with the row key d0() and a final true flag; otherwise the call does
     * nothing. realmSet$index repeats this with indexIndex.
     */
    @Override
    public void realmSet$id(long value) {
        if (!proxyState.i()) {
            proxyState.f().c();
            proxyState.g().q(columnInfo.idIndex, value);
            return;
        }
        if (proxyState.d()) {
            Row row = proxyState.g();
            row.i().C(columnInfo.idIndex, row.d0(), value, true);
        }
    }

    @Override
    public long realmGet$index() {
        proxyState.f().c();
        return proxyState.g().O(columnInfo.indexIndex);
    }

    @Override
    public void realmSet$index(long value) {
        if (!proxyState.i()) {
            proxyState.f().c();
            proxyState.g().q(columnInfo.indexIndex, value);
            return;
        }
        if (proxyState.d()) {
            Row row = proxyState.g();
            row.i().C(columnInfo.indexIndex, row.d0(), value, true);
        }
    }

    @Override
    public String realmGet$type() {
        proxyState.f().c();
        return proxyState.g().V(columnInfo.typeIndex);
    }

    /**
     * A null value is rejected with IllegalArgumentException before anything is written, in the
     * direct path and in the d() path alike; when i() is true and d() is false, the value is
     * ignored, null or not.
     */
    @Override
    public void realmSet$type(String value) {
        if (!proxyState.i()) {
            proxyState.f().c();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'type' to null.");
            }
            proxyState.g().a(columnInfo.typeIndex, value);
            return;
        }
        if (proxyState.d()) {
            Row row = proxyState.g();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'type' to null.");
            }
            row.i().E(columnInfo.typeIndex, row.d0(), value, true);
        }
    }

    /**
     * A null link returns null without a lookup; otherwise the key read with A at modelIndex is
     * resolved into a ClinicModel through i(...) on the proxy's BaseRealm.
     */
    @Override
    public ClinicModel realmGet$model() {
        proxyState.f().c();
        if (proxyState.g().U(columnInfo.modelIndex)) {
            return null;
        }
        return proxyState.f().i(ClinicModel.class, proxyState.g().A(columnInfo.modelIndex), false, Collections.<String>emptyList());
    }

    /**
     * Null clears the link with R(modelIndex) instead of storing a key. A non-null value is first
     * passed to proxyState.c and then linked by the key d0() of its own row, so it must be a
     * RealmObjectProxy; in the direct path anything else fails the cast with ClassCastException.
     */
    @Override
    public void realmSet$model(ClinicModel value) {
        Realm realm = (Realm) proxyState.f();
        if (!proxyState.i()) {
            proxyState.f().c();
            if (value == null) {
                proxyState.g().R(columnInfo.modelIndex);
                return;
            }
            proxyState.c(value);
            proxyState.g().p(columnInfo.modelIndex, ((RealmObjectProxy) value).a().g().d0());
            return;
        }
        if (proxyState.d()) {
            // When "model" is among the names in proxyState.e(), the setter returns without
            // touching the row.
            if (proxyState.e().contains("model")) {
                return;
            }
            // An unmanaged value is replaced by what realm.O returns, so the RealmObjectProxy cast
            // further down receives a realm-backed object; a managed value is linked as it is.
            if (value != null && !RealmObject.isManaged(value)) {
                value = realm.O(value);
            }

            Row row = proxyState.g();
            if (value == null) {
                row.R(columnInfo.modelIndex);
            } else {

                proxyState.c(value);
                row.i().B(columnInfo.modelIndex, row.d0(), ((RealmObjectProxy) value).a().g().d0(), true);
            }
        }
    }

    /**
     * Built once when the class initializes and returned unchanged by getExpectedObjectSchemaInfo.
     */
    public static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // The 4 passed here matches the four properties added below: three scalars through b(...)
        // and one link through a(...).
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("", "ClinicModelWrapper", false, 4, 0);
        builder.b("", "id", RealmFieldType.INTEGER, false, false, true);
        builder.b("", "index", RealmFieldType.INTEGER, false, false, true);
        builder.b("", "type", RealmFieldType.STRING, false, false, true);
        // model is declared as an OBJECT link to the "ClinicModel" class, the type that
        // realmGet$model resolves the stored key to.
        builder.a("", "model", RealmFieldType.OBJECT, "ClinicModel");
        return builder.d();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    public static ClinicModelWrapperColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new ClinicModelWrapperColumnInfo(schemaInfo);
    }

    /**
     * The constructor runs while the context from BaseRealm.k.get() holds this realm, this row and
     * the ClinicModelWrapper column info found through p().f(...), so b() can copy them in; a() is
     * then called on the context.
     */
    public static ClinicModelWrapperRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.k.get();
        objectContext.g(realm, row, realm.p().f(ClinicModelWrapper.class), false, Collections.<String>emptyList());
        ClinicModelWrapperRealmProxy obj = new ClinicModelWrapperRealmProxy();
        objectContext.a();
        return obj;
    }

    /**
     * Copies the fields into a plain ClinicModelWrapper and follows the model link one level
     * deeper each time, until currentDepth passes maxDepth. The cache maps each source object to
     * its copy and to the depth at which it was reached, so an object met twice yields one copy
     * that both references share.
     */
    @SuppressWarnings("cast")
    public static ClinicModelWrapper createDetachedCopy(ClinicModelWrapper realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        // Example with maxDepth 1: the wrapper at depth 0 is copied, its model at depth 1 is
        // copied, and anything the model links to at depth 2 comes back null.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        ClinicModelWrapper unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new ClinicModelWrapper();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.a) {
                return (ClinicModelWrapper) cachedObject.b;
            } else {
                // Reaching a cached object at a shallower depth refills the same instance and
                // lowers the recorded depth. Links that were cut off before can then be copied,
                // for example an object first seen at depth 2 with maxDepth 2 and met again at
                // depth 1.
                unmanagedObject = (ClinicModelWrapper) cachedObject.b;
                cachedObject.a = currentDepth;
            }
        }
        Realm objectContextRealm = (Realm) ((RealmObjectProxy) realmObject).a().f();

        unmanagedObject.realmSet$id(realmObject.realmGet$id());
        unmanagedObject.realmSet$index(realmObject.realmGet$index());
        unmanagedObject.realmSet$type(realmObject.realmGet$type());

        // Deep copy of model
        unmanagedObject.realmSet$model(ClinicModelRealmProxy.createDetachedCopy(realmObject.realmGet$model(), currentDepth + 1, maxDepth, cache));

        return unmanagedObject;
    }

    /**
     * Inserts a new row holding newObject's scalar values, wraps it with newProxyInstance and
     * records the pair in cache before the model link is set. The update flag is not used to look
     * up an existing wrapper; it is only handed on to ClinicModelRealmProxy.copyOrUpdate for the
     * linked model.
     */
    public static ClinicModelWrapper copy(Realm realm, ClinicModelWrapperColumnInfo columnInfo, ClinicModelWrapper newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // A source object already copied during this operation returns its earlier copy, so
        // repeated references produce one row.
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (ClinicModelWrapper) cachedRealmObject;
        }

        Table table = realm.f0(ClinicModelWrapper.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);
        builder.Z(columnInfo.idIndex, newObject.realmGet$id());
        builder.Z(columnInfo.indexIndex, newObject.realmGet$index());
        builder.g0(columnInfo.typeIndex, newObject.realmGet$type());

        // Create the underlying object and cache it before setting any object/objectlist references
        // This will allow us to break any circular dependencies by using the object cache.
        Row row = builder.i0();
        ClinicModelWrapperRealmProxy realmObjectCopy = newProxyInstance(realm, row);
        cache.put(newObject, realmObjectCopy);

        // The link target is taken from cache when it has already been copied; otherwise it is
        // copied or updated into this realm with ClinicModel's own column info. A null model
        // clears the link.
        ClinicModel modelObj = newObject.realmGet$model();
        if (modelObj == null) {
            realmObjectCopy.realmSet$model(null);
        } else {
            ClinicModel cachedmodel = (ClinicModel) cache.get(modelObj);
            if (cachedmodel != null) {
                realmObjectCopy.realmSet$model(cachedmodel);
            } else {
                realmObjectCopy.realmSet$model(ClinicModelRealmProxy.copyOrUpdate(realm, (ClinicModelRealmProxy.ClinicModelColumnInfo) realm.p().f(ClinicModel.class), modelObj, update, cache, flags));
            }
        }

        return realmObjectCopy;
    }

    /**
     * A non-frozen proxy that is already attached to a realm is checked first: it must share field
     * b with the target realm, and if it lives at the same path it is returned unchanged. Anything
     * else, including unmanaged objects and frozen proxies, goes through the cache and then copy.
     */
    public static ClinicModelWrapper copyOrUpdate(Realm realm, ClinicModelWrapperColumnInfo columnInfo, ClinicModelWrapper object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.a().f() != null) {
                BaseRealm otherRealm = proxy.a().f();
                if (otherRealm.b != realm.b) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other" +
                            " threads cannot be copied into this Realm instance.");
                }
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        BaseRealm.RealmObjectContext objectContext = BaseRealm.k.get();
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (ClinicModelWrapper) cachedRealmObject;
        }

        return copy(realm, columnInfo, object, update, cache, flags);
    }

    /**
     * Shows each scalar value but only the type name or "null" for the model link, so printing
     * never recurses into the linked object; an object that fails RealmObject.isValid prints
     * "Invalid object" without reading any column.
     */
    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("ClinicModelWrapper = proxy[");
        stringBuilder.append("{id:");
        stringBuilder.append(realmGet$id());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{index:");
        stringBuilder.append(realmGet$index());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{type:");
        stringBuilder.append(realmGet$type());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{model:");
        stringBuilder.append(realmGet$model() != null ? "ClinicModel" : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Mixes the realm path, table name and row key with the 17/31 scheme, so the hash follows row
     * identity, not field values. The long key is folded by XORing its high half into its low
     * half: key 5 adds 5, while key 4294967297 (2^32 + 1) adds 1 ^ 1 = 0.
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
     * Two proxies are equal only if they are the same class and agree on realm path, u(), the
     * version id of their e, table name and row key d0(). Field values are never compared, so two
     * distinct proxy objects over the same row at the same version are equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        ClinicModelWrapperRealmProxy aClinicModelWrapper = (ClinicModelWrapperRealmProxy)o;

        BaseRealm otherRealm = aClinicModelWrapper.proxyState.f();
        BaseRealm thisRealm = this.proxyState.f();
        String path1 = thisRealm.getPath();
        String path2 = otherRealm.getPath();
        if (path1 != null ? !path1.equals(path2) : path2 != null) return false;
        if (thisRealm.u() != otherRealm.u()) return false;
        if (!thisRealm.e.getVersionID().equals(otherRealm.e.getVersionID())) {
            return false;
        }

        String tableName = proxyState.g().i().n();
        String otherTableName = aClinicModelWrapper.proxyState.g().i().n();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;
        return proxyState.g().d0() == aClinicModelWrapper.proxyState.g().d0();

    }
}
