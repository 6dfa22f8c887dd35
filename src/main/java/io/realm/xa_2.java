/*
 * A proxy for CommentModelWrapper that keeps its five fields in a row of the "CommentModelWrapper"
 * table: the longs parentId, id and index, the String type, and a link named model to a
 * CommentModel. a_2 resolves the column keys by name. i() fills the thread-local context
 * BaseRealm.k before it constructs a proxy, and b() takes its column info and state from that
 * context. The link field adds recursion: copying into a realm hands the linked CommentModel to
 * f4_2.d, and copying out hands it to f4_2.f one level deeper. equals and hashCode compare realm
 * path, table name and row, not field values.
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

import me.ondoc.data.models.CommentModel;
import me.ondoc.data.wrappers.CommentModelWrapper;

public class xa_2 extends CommentModelWrapper
    implements RealmObjectProxy, ya_2 {

    /**
     * Column keys looked up by name in the "CommentModelWrapper" schema: e is parentId, f is id, g
     * is index, h is type and i is the model link.
     */
    public static final class a_2 extends ColumnInfo {
        public long e;
        public long f;
        public long g;
        public long h;
        public long i;

        public a_2(OsSchemaInfo schemaInfo) {
            super(5);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.b("CommentModelWrapper");
            this.e = a("parentId", "parentId", objectSchemaInfo);
            this.f = a("id", "id", objectSchemaInfo);
            this.g = a("index", "index", objectSchemaInfo);
            this.h = a("type", "type", objectSchemaInfo);
            this.i = a("model", "model", objectSchemaInfo);
        }

        @Override
        public final void b(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final a_2 src = (a_2) rawSrc;
            final a_2 dst = (a_2) rawDst;
            dst.e = src.e;
            dst.f = src.f;
            dst.g = src.g;
            dst.h = src.h;
            dst.i = src.i;
        }
    }

    public static final OsObjectSchemaInfo c = g();
    public a_2 a;
    public ProxyState<CommentModelWrapper> b;

    public xa_2() {
        b.p();
    }

    @Override
    public void b() {
        // Returns early so that repeated calls keep the state assigned by the first one.
        if (b != null) {
            return;
        }
        // Column info and proxy state are read from the thread-local context that i() fills
        // through context.g.
        final BaseRealm.RealmObjectContext context = BaseRealm.k.get();
        a = (a_2) context.c();
        b = new ProxyState<CommentModelWrapper>(this);
        b.r(context.e());
        b.s(context.f());
        b.o(context.b());
        b.q(context.d());
    }

    @Override
    public ProxyState<?> a() {
        return b;
    }

    public long realmGet$parentId() {
        // b.f().c() runs before each read; the long is then taken from the row using column key
        // a.e.
        b.f().c();
        return b.g().O(a.e);
    }

    public void realmSet$parentId(long value) {
        // When b.i() is true, the long is written through the row's table by column key and the
        // row's d0() value, or dropped if b.d() is false. Otherwise it is written onto the row
        // directly after b.f().c().
        if (b.i()) {
            if (!b.d()) {
                return;
            }
            Row row = this.b.g();
            row.i().C(a.e, row.d0(), value, true);
            return;
        }
        b.f().c();
        b.g().q(a.e, value);
    }

    public long realmGet$id() {
        b.f().c();
        return b.g().O(a.f);
    }

    public void realmSet$id(long value) {
        if (b.i()) {
            if (!b.d()) {
                return;
            }
            Row row = this.b.g();
            row.i().C(a.f, row.d0(), value, true);
            return;
        }
        b.f().c();
        b.g().q(a.f, value);
    }

    public long realmGet$index() {
        b.f().c();
        return b.g().O(a.g);
    }

    public void realmSet$index(long value) {
        if (b.i()) {
            if (!b.d()) {
                return;
            }
            Row row = this.b.g();
            row.i().C(a.g, row.d0(), value, true);
            return;
        }
        b.f().c();
        b.g().q(a.g, value);
    }

    public String realmGet$type() {
        b.f().c();
        return b.g().V(a.h);
    }

    public void realmSet$type(String value) {
        if (b.i()) {
            if (!b.d()) {
                return;
            }
            Row row = this.b.g();
            // Null is rejected on both write paths before anything is written.
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'type' to null.");
            }
            row.i().E(a.h, row.d0(), value, true);
            return;
        }
        b.f().c();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'type' to null.");
        }
        b.g().a(a.h, value);
    }

    public CommentModel realmGet$model() {
        b.f().c();
        // A null link in column a.i yields null. Otherwise b.f().i is asked for a CommentModel
        // using the value that A(a.i) returns.
        if (b.g().U(a.i)) {
            return null;
        }
        return b.f().i(CommentModel.class, b.g().A(a.i), false, Collections.emptyList());
    }

    public void realmSet$model(CommentModel value) {
        // The realm is cast to Realm up front because realm.O is needed when an unmanaged value
        // has to be brought in.
        Realm realm = (Realm) b.f();
        if (b.i()) {
            // On the b.i() path, the write is skipped if b.d() is false or if b.e() lists "model".
            // An unmanaged value is replaced by the result of realm.O(value) before its row is
            // read.
            if (!b.d()) {
                return;
            }
            if (b.e().contains("model")) {
                return;
            }
            if (value != null && !RealmObject.isManaged(value)) {
                value = realm.O(value);
            }

            Row row = this.b.g();
            // A null value clears the link with R. Otherwise b.c(value) runs before the value
            // row's d0() is stored in column a.i, the same order the direct path below uses.
            if (value == null) {
                row.R(a.i);
            } else {
                this.b.c(value);
                Row valueRow = ((RealmObjectProxy) value).a().g();
                row.i().B(a.i, row.d0(), valueRow.d0(), true);
            }
            return;
        }
        b.f().c();
        // On the direct path, a null value clears the link and returns before b.c is reached.
        if (value == null) {
            b.g().R(a.i);
            return;
        }
        this.b.c(value);
        b.g().p(a.i, ((RealmObjectProxy) value).a().g().d0());
    }

    /**
     * Registers four scalar properties and one OBJECT property that points at the "CommentModel"
     * class. The names must match the ones a_2 looks up.
     */
    private static OsObjectSchemaInfo g() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("", "CommentModelWrapper", false, 5, 0);
        builder.b("", "parentId", RealmFieldType.INTEGER, false, false, true);
        builder.b("", "id", RealmFieldType.INTEGER, false, false, true);
        builder.b("", "index", RealmFieldType.INTEGER, false, false, true);
        builder.b("", "type", RealmFieldType.STRING, false, false, true);
        builder.a("", "model", RealmFieldType.OBJECT, "CommentModel");
        return builder.d();
    }

    public static OsObjectSchemaInfo h() {
        return c;
    }

    /**
     * Returns null for a null source or when currentDepth exceeds maxDepth. A cached copy is
     * returned as is unless it is met at a shallower depth than before, in which case it is
     * refilled and minDepth is lowered.
     */
    public static CommentModelWrapper f(CommentModelWrapper realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        CommentModelWrapper unmanagedObject;
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        if (cachedObject == null) {
            unmanagedObject = new CommentModelWrapper();
            // The copy is cached before any field is copied, so a link that leads back to this
            // wrapper at a deeper level returns this same copy.
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            if (currentDepth >= cachedObject.minDepth) {
                return (CommentModelWrapper)cachedObject.object;
            }
            unmanagedObject = (CommentModelWrapper)cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        Realm realm = (Realm) ((RealmObjectProxy) realmObject).a().f();
        unmanagedObject.realmSet$parentId(realmObject.realmGet$parentId());
        unmanagedObject.realmSet$id(realmObject.realmGet$id());
        unmanagedObject.realmSet$index(realmObject.realmGet$index());
        unmanagedObject.realmSet$type(realmObject.realmGet$type());

        // The linked model is copied one level deeper. For example, with maxDepth 0 the wrapper's
        // scalars are copied, but the model is requested at depth 1, which is beyond the limit.
        unmanagedObject.realmSet$model(f4_2.f(realmObject.realmGet$model(), currentDepth + 1, maxDepth, cache));

        return unmanagedObject;
    }

    @Override
    public String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("CommentModelWrapper = proxy[");
        stringBuilder.append("{parentId:");
        stringBuilder.append(realmGet$parentId());
        stringBuilder.append("}");
        stringBuilder.append(",");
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
        // The link is shown only as "CommentModel" or "null", so the linked object's fields are
        // never read here.
        stringBuilder.append(realmGet$model() != null ? "CommentModel" : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Creates the row from the four scalar values, wraps it with i() and caches the pair before
     * the link is handled. Any nested copy that shares this cache and meets the same source then
     * gets this proxy instead of a new row.
     */
    public static CommentModelWrapper c(Realm realm, a_2 columnInfo, CommentModelWrapper object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (CommentModelWrapper) cachedRealmObject;
        }

        Table table = realm.f0(CommentModelWrapper.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);
        builder.Z(columnInfo.e, object.realmGet$parentId());
        builder.Z(columnInfo.f, object.realmGet$id());
        builder.Z(columnInfo.g, object.realmGet$index());
        builder.g0(columnInfo.h, object.realmGet$type());

        Row row = builder.i0();
        xa_2 newObj = i(realm, row);
        cache.put(object, newObj);

        // A null model clears the link. A model already in cache is linked as is. Otherwise the
        // model is copied with f4_2.d, using the CommentModel column info from realm.p().f, and
        // the result is linked.
        CommentModel modelObj = object.realmGet$model();
        if (modelObj == null) {
            newObj.realmSet$model(null);
        } else {
            CommentModel cachemodel = (CommentModel) cache.get(modelObj);
            if (cachemodel != null) {
                newObj.realmSet$model(cachemodel);
            } else {
                f4_2.a_2 modelColumnInfo = (f4_2.a_2) realm.p().f(CommentModel.class);
                newObj.realmSet$model(f4_2.d(realm, modelColumnInfo, modelObj, update, cache, flags));
            }
        }
        return newObj;
    }

    public static CommentModelWrapper d(Realm realm, a_2 columnInfo, CommentModelWrapper object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // An unfrozen proxy attached to a realm throws if the b fields of the two realms differ,
        // and is returned unchanged if the paths match. Anything else is reused from cache or
        // copied by c().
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
        BaseRealm.RealmObjectContext context = BaseRealm.k.get();
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (CommentModelWrapper) cachedRealmObject;
        } else {
            return c(realm, columnInfo, object, update, cache, flags);
        }
    }

    public static a_2 e(OsSchemaInfo schemaInfo) {
        return new a_2(schemaInfo);
    }

    public static xa_2 i(BaseRealm realm, Row row) {
        BaseRealm.RealmObjectContext context = BaseRealm.k.get();
        // Loads the context with the realm, the row and the column info registered for
        // CommentModelWrapper, constructs the proxy, then calls context.a().
        context.g(realm, row, realm.p().f(CommentModelWrapper.class), false, Collections.emptyList());
        xa_2 obj = new xa_2();
        context.a();
        return obj;
    }

    @Override
    public int hashCode() {
        String realmName = b.f().getPath();
        String tableName = b.g().i().n();
        long rowIndex = b.g().d0();

        // Hashes realm path, table name and the row's d0() value, folding the long by XOR of its
        // two 32-bit halves. Field values, including the link, are not used.
        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        // Equality also requires matching u() values and version IDs, which hashCode ignores, so
        // equal hashes do not imply equal proxies.
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        xa_2 aCommentModelWrapper = (xa_2)o;

        BaseRealm realm = b.f();
        BaseRealm otherRealm = aCommentModelWrapper.b.f();
        String path1 = realm.getPath();
        String path2 = otherRealm.getPath();
        if (path1 == null ? path2 != null : !path1.equals(path2)) return false;
        if (realm.u() != otherRealm.u()) return false;
        if (!realm.e.getVersionID().equals(otherRealm.e.getVersionID())) {
            return false;
        }

        String tableName = b.g().i().n();
        String otherTableName = aCommentModelWrapper.b.g().i().n();
        if (tableName == null ? otherTableName != null : !tableName.equals(otherTableName)) return false;

        if (b.g().d0() != aCommentModelWrapper.b.g().d0()) return false;

        return true;
    }
}
