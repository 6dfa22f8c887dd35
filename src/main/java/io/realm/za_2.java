/*
 * Maps the CouponModelWrapper entity onto a stored table row with three scalar columns, id, index
 * and type, plus one link column, model. Accessors use the column keys of the nested a_2 and the
 * proxyState that b() takes from the object context, which newProxyInstance fills before
 * constructing a proxy. copyOrUpdate and copy create a new row from an outside object and cache it
 * before the model link is set, passing an uncached model to ha_2.copyOrUpdate. createDetachedCopy
 * builds a plain CouponModelWrapper and passes model on at currentDepth + 1. hashCode and equals
 * take identity from realm path, table name and the row's d0().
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

import me.ondoc.data.models.emc.CouponModel;
import me.ondoc.data.wrappers.CouponModelWrapper;

/**
 * As in the services proxy, every accessor needs b() to have set proxyState and columnInfo first.
 */
@SuppressWarnings("all")
public class za_2 extends CouponModelWrapper
    implements RealmObjectProxy, ab_2 {

    // Column keys of the "CouponModelWrapper" table.
    public static final class a_2 extends ColumnInfo {
        public long idIndex;
        public long indexIndex;
        public long typeIndex;
        /**
         * Key of the link column, used in realmGet$model and realmSet$model with U, A, R, B and p
         * instead of the scalar getters and setters.
         */
        public long modelIndex;

        /**
         * Passes 4 to the superclass, matching the four columns registered below, and resolves
         * each key by name in the CouponModelWrapper entry returned by schemaInfo.b.
         */
        public a_2(OsSchemaInfo schemaInfo) {
            super(4);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.b("CouponModelWrapper");
            this.idIndex = this.a("id", "id", objectSchemaInfo);
            this.indexIndex = this.a("index", "index", objectSchemaInfo);
            this.typeIndex = this.a("type", "type", objectSchemaInfo);
            this.modelIndex = this.a("model", "model", objectSchemaInfo);
        }

        /**
         * Copies all four keys from src into dst. Both arguments must be a_2 instances of this
         * class, or the casts throw ClassCastException.
         */
        @Override
        public final void b(ColumnInfo src, ColumnInfo dst) {
            final za_2.a_2 srcInfo = (za_2.a_2) src;
            final za_2.a_2 dstInfo = (za_2.a_2) dst;
            dstInfo.idIndex = srcInfo.idIndex;
            dstInfo.indexIndex = srcInfo.indexIndex;
            dstInfo.typeIndex = srcInfo.typeIndex;
            dstInfo.modelIndex = srcInfo.modelIndex;
        }
    }

    /**
     * Created once at class initialisation and handed out unchanged by
     * getExpectedObjectSchemaInfo.
     */
    public static final OsObjectSchemaInfo schemaInfo = createExpectedObjectSchema();

    /**
     * Left null until b() runs. Every accessor indexes the row with these keys, so b() must come
     * first.
     */
    public za_2.a_2 columnInfo;
    public ProxyState<CouponModelWrapper> proxyState;

    public za_2() {
        proxyState.p();
    }

    @Override
    public ProxyState<?> a() {
        return proxyState;
    }

    /**
     * After the first call proxyState is non-null, so later calls return at once and keep the
     * first context's values.
     */
    @Override
    public void b() {
        if (proxyState != null) {
            return;
        }
        final BaseRealm.RealmObjectContext context = BaseRealm.k.get();
        this.columnInfo = (za_2.a_2) context.c();
        this.proxyState = new ProxyState<CouponModelWrapper>(this);
        proxyState.r(context.e());
        proxyState.s(context.f());
        proxyState.o(context.b());
        proxyState.q(context.d());
    }

    @Override
    @SuppressWarnings("all")
    public long realmGet$id() {
        proxyState.f().c();
        return (long) proxyState.g().O(columnInfo.idIndex);
    }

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

    /**
     * Read like id: after proxyState.f().c(), the value at indexIndex is cast to long.
     */
    @Override
    @SuppressWarnings("all")
    public long realmGet$index() {
        proxyState.f().c();
        return (long) proxyState.g().O(columnInfo.indexIndex);
    }

    /**
     * Same two-path write as realmSet$id, aimed at indexIndex. On the i() path a false d() drops
     * the value without writing it.
     */
    @Override
    @SuppressWarnings("all")
    public void realmSet$index(long value) {
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            final Row row = proxyState.g();
            row.i().C(columnInfo.indexIndex, row.d0(), value, true);
        } else {
            proxyState.f().c();
            proxyState.g().q(columnInfo.indexIndex, value);
        }
    }

    @Override
    @SuppressWarnings("all")
    public String realmGet$type() {
        proxyState.f().c();
        return (java.lang.String) proxyState.g().V(columnInfo.typeIndex);
    }

    /**
     * Both paths throw IllegalArgumentException for null before any write. On the i() path a false
     * d() makes the call return first, so a null passes silently there.
     */
    @Override
    @SuppressWarnings("all")
    public void realmSet$type(String value) {
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            final Row row = proxyState.g();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'type' to null.");
            }
            row.i().E(columnInfo.typeIndex, row.d0(), value, true);
        } else {
            proxyState.f().c();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'type' to null.");
            }
            proxyState.g().a(columnInfo.typeIndex, value);
        }
    }

    /**
     * Returns null when U(modelIndex) is true for the row. Otherwise it asks proxyState.f().i(...)
     * for a CouponModel built from A(modelIndex), with false and an empty list as the last two
     * arguments.
     */
    @Override
    @SuppressWarnings("all")
    public CouponModel realmGet$model() {
        proxyState.f().c();
        if (proxyState.g().U(columnInfo.modelIndex)) {
            return null;
        }
        return proxyState.f().i(CouponModel.class, proxyState.g().A(columnInfo.modelIndex), false, Collections.<String>emptyList());
    }

    /**
     * proxyState.f() is cast to Realm before either path runs, so the cast happens even when the
     * i() path returns early.
     */
    @Override
    @SuppressWarnings("all")
    public void realmSet$model(CouponModel value) {
        Realm realm = (Realm) proxyState.f();
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            // On the i() path the method returns without writing when proxyState.e() contains
            // "model". An unmanaged value is first replaced by realm.O(value), so the link goes to
            // the value's replacement rather than to the caller's object.
            if (proxyState.e().contains("model")) {
                return;
            }
            if (value != null && !RealmObject.isManaged(value)) {
                value = realm.O(value);
            }
            final Row row = proxyState.g();
            // A null value clears the link with R. Otherwise proxyState.c(value) runs before the
            // target row's d0() is passed to B along with a final true.
            if (value == null) {
                row.R(columnInfo.modelIndex);
            } else {
                proxyState.c(value);
                row.i().B(columnInfo.modelIndex, row.d0(), ((RealmObjectProxy) value).a().g().d0(), true);
            }
        } else {
            // The other path makes the same null and non-null split after proxyState.f().c(),
            // using R or p directly on the row.
            proxyState.f().c();
            if (value == null) {
                proxyState.g().R(columnInfo.modelIndex);
            } else {
                proxyState.c(value);
                proxyState.g().p(columnInfo.modelIndex, ((RealmObjectProxy) value).a().g().d0());
            }
        }
    }

    /**
     * The count 4 matches the three b(...) scalar properties plus the one a(...) link to
     * CouponModel.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchema() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("", "CouponModelWrapper", false, 4, 0);
        builder.b("", "id", RealmFieldType.INTEGER, false, false, true);
        builder.b("", "index", RealmFieldType.INTEGER, false, false, true);
        builder.b("", "type", RealmFieldType.STRING, false, false, true);
        builder.a("", "model", RealmFieldType.OBJECT, "CouponModel");
        return builder.d();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return schemaInfo;
    }

    public static za_2.a_2 createColumnInfo(OsSchemaInfo schemaInfo) {
        return new za_2.a_2(schemaInfo);
    }

    /**
     * objectContext.g(...) is filled before the constructor and a() is called afterwards, so the
     * context that b() reads describes this realm and row.
     */
    public static za_2 newProxyInstance(BaseRealm realm, Row row) {
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.k.get();
        objectContext.g(realm, row, realm.p().f(CouponModelWrapper.class), false, Collections.<String>emptyList());
        za_2 obj = new za_2();
        objectContext.a();
        return obj;
    }

    /**
     * An unfrozen proxy already in a realm with realm's path is returned as is, and one whose
     * realm has a different b throws IllegalArgumentException. Otherwise a cached copy wins, and
     * only without one does copy create a row.
     */
    public static CouponModelWrapper copyOrUpdate(Realm realm, za_2.a_2 columnInfo, CouponModelWrapper object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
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
            return (CouponModelWrapper) cachedRealmObject;
        } else {
            return copy(realm, columnInfo, object, update, cache, flags);
        }
    }

    /**
     * Scalars go into the builder first. The row from i0() is wrapped and cached before model is
     * set, so a model that links back here finds this proxy in cache.
     */
    public static CouponModelWrapper copy(Realm realm, za_2.a_2 columnInfo, CouponModelWrapper newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (CouponModelWrapper) cachedRealmObject;
        } else {
            // rejecting default values to avoid creating unexpected objects from RealmModel/RealmList fields.
            Table table = realm.f0(CouponModelWrapper.class);
            OsObjectBuilder builder = new OsObjectBuilder(table, flags);

            // Add all non-"object reference" fields
            builder.Z(columnInfo.idIndex, newObject.realmGet$id());
            builder.Z(columnInfo.indexIndex, newObject.realmGet$index());
            builder.g0(columnInfo.typeIndex, newObject.realmGet$type());

            // Create the underlying object and cache it before setting any object/objectlist references
            // This will allow us to break any circular dependencies by using the object cache.
            Row row = builder.i0();
            io.realm.za_2 realmObjectCopy = newProxyInstance(realm, row);
            cache.put(newObject, realmObjectCopy);


            // Finally add all fields that reference other Realm Objects, either directly or through a list
            CouponModel modelObj = newObject.realmGet$model();
            // A null source model is written as an explicit null and a cached model is reused.
            // Only an uncached model is passed to ha_2.copyOrUpdate, with the same update, cache
            // and flags.
            if (modelObj == null) {
                realmObjectCopy.realmSet$model(null);
            } else {
                CouponModel cachemodel = (CouponModel) cache.get(modelObj);
                if (cachemodel != null) {
                    realmObjectCopy.realmSet$model(cachemodel);
                } else {
                    realmObjectCopy.realmSet$model(ha_2.copyOrUpdate(realm, (ha_2.a_2) realm.p().f(CouponModel.class), modelObj, update, cache, flags));
                }
            }

            return realmObjectCopy;
        }
    }

    /**
     * Returns null past maxDepth or for null input. Unlike the services proxy, nothing here checks
     * the depth before model is copied; ha_2.createDetachedCopy always gets currentDepth + 1, so
     * with maxDepth 0 it is called with depth 1.
     */
    public static CouponModelWrapper createDetachedCopy(CouponModelWrapper realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        // Check if object is already cached
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        CouponModelWrapper unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new CouponModelWrapper();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.a) {
                return (CouponModelWrapper) cachedObject.b;
            } else {
                // When the cached instance was recorded deeper than currentDepth, it is kept, its
                // depth is lowered to currentDepth and all four fields are copied again.
                unmanagedObject = (CouponModelWrapper) cachedObject.b;
                cachedObject.a = currentDepth;
            }
        }
        Realm realm = (Realm)((RealmObjectProxy) realmObject).a().f();
        unmanagedObject.realmSet$id(realmObject.realmGet$id());
        unmanagedObject.realmSet$index(realmObject.realmGet$index());
        unmanagedObject.realmSet$type(realmObject.realmGet$type());

        // Deep copy of model
        unmanagedObject.realmSet$model(ha_2.createDetachedCopy(realmObject.realmGet$model(), currentDepth + 1, maxDepth, cache));
        return unmanagedObject;
    }

    /**
     * Shows model only as the word CouponModel or null, for example CouponModelWrapper =
     * proxy[{id:1},{index:0},{type:x},{model:null}].
     */
    @Override
    public String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("CouponModelWrapper = proxy[");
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
        stringBuilder.append(realmGet$model() != null ? "CouponModel" : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Same 17/31 combination as the services proxy. A d0() of 5 contributes 5, and any two proxies
     * that are equal share path, table name and d0(), so they hash alike.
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
     * Equality needs the same class, realm path, u(), version ID, table name and d0(). Column
     * values, including the model link, play no part.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        za_2 aCouponModelWrapper = (za_2)o;

        String path = proxyState.f().getPath();
        String otherPath = aCouponModelWrapper.proxyState.f().getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;
        if (proxyState.f().u() != aCouponModelWrapper.proxyState.f().u()) return false;
        if (!proxyState.f().e.getVersionID().equals(aCouponModelWrapper.proxyState.f().e.getVersionID())) return false;

        String tableName = proxyState.g().i().n();
        String otherTableName = aCouponModelWrapper.proxyState.g().i().n();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (proxyState.g().d0() != aCouponModelWrapper.proxyState.g().d0()) return false;

        return true;
    }

}
