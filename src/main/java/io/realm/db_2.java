/*
 * Exposes a managed DoctorModelWrapper whose id, index and type sit in a database row, together
 * with a link to one DoctorModel row. Factory i() loads the RealmObjectContext from BaseRealm.k
 * before constructing the proxy, and b() takes field a (column keys) and field b (ProxyState) from
 * it; accessors then work on the row from b.g(). The static d() and c() copy a plain wrapper into
 * a realm, passing one cache map on to v4_2 for the linked DoctorModel. f() builds a plain copy,
 * requesting the model link one depth level deeper. equals() and hashCode() both use realm path,
 * table name and row key, and equals() also checks u() and the version ID.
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

public class db_2 extends me.ondoc.data.wrappers.DoctorModelWrapper
        implements RealmObjectProxy, eb_2 {

    public static final class a_2 extends ColumnInfo {
        /**
         * Column keys: e is id, f is index, g is type and h is the link column model.
         */
        public long e;
        public long f;
        public long g;
        public long h;

        public a_2(OsSchemaInfo schemaInfo) {
            super(4);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.b("DoctorModelWrapper");
            this.e = a("id", "id", objectSchemaInfo);
            this.f = a("index", "index", objectSchemaInfo);
            this.g = a("type", "type", objectSchemaInfo);
            this.h = a("model", "model", objectSchemaInfo);
        }

        @Override
        public final void b(ColumnInfo rawSrc, ColumnInfo rawDst) {
            // Both arguments must be a_2 instances, or the casts throw ClassCastException.
            final a_2 src = (a_2) rawSrc;
            final a_2 dst = (a_2) rawDst;
            dst.e = src.e;
            dst.f = src.f;
            dst.g = src.g;
            dst.h = src.h;
        }
    }

    /**
     * Built once when the class loads; h() returns this same instance.
     */
    public static final OsObjectSchemaInfo c = g();

    /**
     * Column keys for this proxy, taken from the context in b(); null until b() runs.
     */
    public a_2 a;
    /**
     * Every accessor, equals() and hashCode() dereference this, so none may run before b() has set
     * it.
     */
    public ProxyState<me.ondoc.data.wrappers.DoctorModelWrapper> b;

    /**
     * No initializer sets b, so this body relies on b() having already run; otherwise b.p() throws
     * NullPointerException.
     */
    public db_2() {
        b.p();
    }

    @SuppressWarnings("cast")
    @Override
    public void b() {
        // Returns early once b is set, so later calls cannot rebind the proxy to a different
        // context.
        if (b != null) {
            return;
        }

        // Takes the realm, row and column keys that i() placed in the context just before
        // construction.
        final BaseRealm.RealmObjectContext context = BaseRealm.k.get();
        a = (a_2) context.c();
        b = new ProxyState<>(this);
        b.r(context.e());
        b.s(context.f());
        b.o(context.b());
        b.q(context.d());
    }

    @Override
    public ProxyState<?> a() {
        return b;
    }

    @SuppressWarnings("cast, unused")
    @Override
    public long realmGet$id() {
        // Calls c() on the owning realm before reading the integer at a.e.
        b.f().c();
        return (long) b.g().O(a.e);
    }

    @Override
    public void realmSet$id(long value) {
        // If b.i() is false, the row is written directly. Otherwise the write goes through row.i()
        // only when b.d() is true, and is dropped when it is false.
        if (!b.i()) {
            b.f().c();
            b.g().q(a.e, value);
        } else if (b.d()) {
            final Row row = b.g();
            row.i().C(a.e, row.d0(), value, true);
        }
    }

    @SuppressWarnings("cast")
    @Override
    public long realmGet$index() {
        b.f().c();
        return (long) b.g().O(a.f);
    }

    @Override
    public void realmSet$index(long value) {
        if (!b.i()) {
            b.f().c();
            b.g().q(a.f, value);
        } else if (b.d()) {
            final Row row = b.g();
            row.i().C(a.f, row.d0(), value, true);
        }
    }

    @SuppressWarnings("cast")
    @Override
    public me.ondoc.data.models.DoctorModel realmGet$model() {
        b.f().c();
        // U() reports an empty link, which returns null. Otherwise the linked row key from A() is
        // turned into a DoctorModel object through the realm's i().
        if (b.g().U(a.h)) {
            return null;
        }
        return (me.ondoc.data.models.DoctorModel) b.f().i(me.ondoc.data.models.DoctorModel.class, b.g().A(a.h), false, Collections.<String>emptyList());
    }

    @Override
    public void realmSet$model(me.ondoc.data.models.DoctorModel value) {
        // The realm is fetched up front for the second branch, where an unmanaged value is passed
        // to realm.O before linking.
        Realm realm = (Realm) b.f();
        if (!b.i()) {
            b.f().c();
            // Null clears the link with R(). Otherwise value must be a RealmObjectProxy, as the
            // cast shows, and its row key d0() is stored with p() after b.c(value).
            if (value == null) {
                b.g().R(a.h);
                return;
            }
            b.c(value);
            b.g().p(a.h, ((RealmObjectProxy) value).a().g().d0());
            return;
        } else if (b.d()) {
            // The write is skipped entirely when b.e() lists the field name "model".
            if (b.e().contains("model")) {
                return;
            }
            if (value != null) {
                boolean isManaged = RealmObject.isManaged(value);
                // An unmanaged DoctorModel is replaced by what realm.O returns, since the cast to
                // RealmObjectProxy below needs a proxy.
                if (!isManaged) {
                    value = realm.O(value);
                }
            }

            final Row row = b.g();
            // Null clears the link on the row; otherwise the linked row key is written through
            // row.i().B with this row's key.
            if (value == null) {
                row.R(a.h);
            } else {
                b.c(value);
                row.i().B(a.h, row.d0(), ((RealmObjectProxy) value).a().g().d0(), true);
            }
        }
    }

    @SuppressWarnings("cast")
    @Override
    public String realmGet$type() {
        b.f().c();
        return (java.lang.String) b.g().V(a.g);
    }

    @Override
    public void realmSet$type(String value) {
        if (!b.i()) {
            b.f().c();
            // type is non-nullable, so null throws before any write on either path.
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'type' to null.");
            }
            b.g().a(a.g, value);
        } else if (b.d()) {
            final Row row = b.g();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'type' to null.");
            }
            row.i().E(a.g, row.d0(), value, true);
        }
    }

    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        // For id 3, index 0, type "d" and a linked doctor, this prints DoctorModelWrapper =
        // proxy[{id:3},{index:0},{type:d},{model:DoctorModel}]; the linked object's fields are
        // never printed.
        StringBuilder stringBuilder = new StringBuilder("DoctorModelWrapper = proxy[");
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
        stringBuilder.append(realmGet$model() != null ? "DoctorModel" : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public int hashCode() {
        // Uses the same path, table name and row key that equals() compares, so equal proxies hash
        // alike.
        String realmName = b.f().getPath();
        String tableName = b.g().i().n();
        long rowIndex = b.g().d0();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit row key into an int by XOR of its halves, so key 5 adds 5. With path
        // hash P and table hash T, the result is ((17*31+P)*31+T)*31+5.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Only another db_2 can be equal; a plain DoctorModelWrapper holding the same values is
        // not.
        if (o == null || getClass() != o.getClass()) return false;
        db_2 aDoctor = (db_2)o;

        BaseRealm otherRealm = aDoctor.b.f();
        BaseRealm thisRealm = b.f();
        String path1 = thisRealm.getPath();
        String path2 = otherRealm.getPath();
        // Two null paths count as matching.
        if (path1 != null ? !path1.equals(path2) : path2 != null) return false;
        // The realms must also agree on u() and on the version ID, so the same row seen through
        // realms with different version IDs compares unequal.
        if (thisRealm.u() != otherRealm.u()) return false;
        if (!thisRealm.e.getVersionID().equals(otherRealm.e.getVersionID())) return false;

        String tableName1 = b.g().i().n();
        String tableName2 = aDoctor.b.g().i().n();
        if (tableName1 != null ? !tableName1.equals(tableName2) : tableName2 != null) return false;

        // Reaching the end means path, u(), version ID, table name and row key all match.
        if (b.g().d0() != aDoctor.b.g().d0()) return false;

        return true;
    }

    private static OsObjectSchemaInfo g() {
        // Four columns: three are added with b(), and the link is added with a(), which names
        // DoctorModel as its target table.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("", "DoctorModelWrapper", false, 4, 0);
        builder.b("", "id", RealmFieldType.INTEGER, false, false, true);
        builder.b("", "index", RealmFieldType.INTEGER, false, false, true);
        builder.b("", "type", RealmFieldType.STRING, false, false, true);
        builder.a("", "model", RealmFieldType.OBJECT, "DoctorModel");
        return builder.d();
    }

    public static OsObjectSchemaInfo h() {
        return c;
    }

    public static a_2 e(OsSchemaInfo schemaInfo) {
        return new a_2(schemaInfo);
    }

    public static db_2 i(BaseRealm realm, Row row) {
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.k.get();
        // The context is loaded before construction so the new proxy can take its state from it;
        // a() on the context runs only once the proxy exists.
        objectContext.g(realm, row, realm.p().f(me.ondoc.data.wrappers.DoctorModelWrapper.class), false, Collections.emptyList());
        db_2 proxy = new db_2();
        objectContext.a();
        return proxy;
    }

    public static me.ondoc.data.wrappers.DoctorModelWrapper d(Realm realm, a_2 columnInfo, me.ondoc.data.wrappers.DoctorModelWrapper object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // Frozen objects are always copied. A proxy from a realm with a different b throws, and
        // one from a realm with the same path is returned unchanged.
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            final RealmObjectProxy realmObjectProxy = (RealmObjectProxy) object;
            if (realmObjectProxy.a().f() != null) {
                final BaseRealm otherRealm = realmObjectProxy.a().f();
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
        // A wrapper already copied through this cache map returns its earlier copy.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (me.ondoc.data.wrappers.DoctorModelWrapper) cachedRealmObject;
        }

        return c(realm, columnInfo, object, update, cache, flags);
    }

    public static me.ondoc.data.wrappers.DoctorModelWrapper c(Realm realm, a_2 columnInfo, me.ondoc.data.wrappers.DoctorModelWrapper newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // Repeats the cache check because c() is public and may be called without d().
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (me.ondoc.data.wrappers.DoctorModelWrapper) cachedRealmObject;
        }

        Table table = realm.f0(me.ondoc.data.wrappers.DoctorModelWrapper.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);
        // Only the scalar columns go through the builder. The link is set after the row exists,
        // through the new proxy's realmSet$model.
        builder.Z(columnInfo.e, newObject.realmGet$id());
        builder.Z(columnInfo.f, newObject.realmGet$index());
        builder.g0(columnInfo.g, newObject.realmGet$type());
        db_2 realmObject = i(realm, builder.i0());
        // Cached before the link is copied, so a lookup of newObject through the same cache during
        // the DoctorModel copy finds this proxy.
        cache.put(newObject, realmObject);

        me.ondoc.data.models.DoctorModel modelObj = newObject.realmGet$model();
        if (modelObj == null) {
            realmObject.realmSet$model(null);
        } else {
            // A DoctorModel already in the cache is linked directly. Otherwise v4_2.d copies it
            // with the DoctorModel column info from realm.p(), passing on update, cache and flags.
            me.ondoc.data.models.DoctorModel cachemodel = (me.ondoc.data.models.DoctorModel) cache.get(modelObj);
            if (cachemodel != null) {
                realmObject.realmSet$model(cachemodel);
            } else {
                realmObject.realmSet$model(v4_2.d(realm, (v4_2.a_2) realm.p().f(me.ondoc.data.models.DoctorModel.class), modelObj, update, cache, flags));
            }
        }
        return realmObject;
    }

    public static me.ondoc.data.wrappers.DoctorModelWrapper f(me.ondoc.data.wrappers.DoctorModelWrapper realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // Returns null for null input or once currentDepth exceeds maxDepth, for example depth 3
        // with maxDepth 2.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        me.ondoc.data.wrappers.DoctorModelWrapper unmanagedObject;
        if (cachedObject != null) {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.a) {
                return (me.ondoc.data.wrappers.DoctorModelWrapper)cachedObject.b;
            }
            unmanagedObject = (me.ondoc.data.wrappers.DoctorModelWrapper) cachedObject.b;
            cachedObject.a = currentDepth;
        } else {
            unmanagedObject = new me.ondoc.data.wrappers.DoctorModelWrapper();
            // The entry is cached before its fields are filled, so the model copy below can find
            // this wrapper in the cache.
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, (RealmModel) unmanagedObject));
        }
        Realm realm = (Realm) ((RealmObjectProxy) realmObject).a().f();
        unmanagedObject.realmSet$id(realmObject.realmGet$id());
        unmanagedObject.realmSet$index(realmObject.realmGet$index());
        unmanagedObject.realmSet$type(realmObject.realmGet$type());

        // The linked DoctorModel goes through v4_2.f with currentDepth + 1, the same maxDepth and
        // the shared cache.
        unmanagedObject.realmSet$model(v4_2.f(realmObject.realmGet$model(), currentDepth + 1, maxDepth, cache));

        return unmanagedObject;
    }
}
