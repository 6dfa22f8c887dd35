/*
 * Maps an OfferDescriptionItemListModel onto a Realm table row with an integer id and two nullable
 * strings, and no links. Column keys come from the nested a_2, and each accessor reaches the row
 * through the proxy state b, which b() binds from the per-thread object context that i fills. d
 * returns objects already in the same Realm or already in the cache, and hands every other object
 * to c, which always adds a new row. f builds unmanaged copies, checking depth and reusing cached
 * copies.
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

import me.ondoc.data.models.OfferDescriptionItemListModel;

public class r7_2 extends OfferDescriptionItemListModel
    implements RealmObjectProxy, s7_2 {

    /**
     * Holds the three column keys, looked up from the OfferDescriptionItemListModel schema, that
     * the accessors pass to the row.
     */
    public static final class a_2 extends ColumnInfo {
        // Column keys of id, text and value.
        public long e;
        public long f;
        public long g;

        public a_2(OsSchemaInfo schemaInfo) {
            // The 3 equals the number of lookups below and of properties built in g().
            super(3);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.b("OfferDescriptionItemListModel");
            this.e = a("id", "id", objectSchemaInfo);
            this.f = a("text", "text", objectSchemaInfo);
            this.g = a("value", "value", objectSchemaInfo);
        }

        // Copies the column keys from src to dst.
        @Override
        public final void b(ColumnInfo src, ColumnInfo dst) {
            // Both casts throw ClassCastException if either argument is not an a_2.
            final a_2 src1 = (a_2) src;
            final a_2 dst1 = (a_2) dst;
            dst1.e = src1.e;
            dst1.f = src1.f;
            dst1.g = src1.g;
        }
    }

    // Schema of the OfferDescriptionItemListModel table.
    public static final OsObjectSchemaInfo c = g();
    /**
     * Column keys; b() takes them from the object context, so they are null until it runs.
     */
    public a_2 a;
    /**
     * Links this proxy to its realm and row; once it is set, b() does nothing more.
     */
    public ProxyState<OfferDescriptionItemListModel> b;

    public r7_2() {
        b.p();
    }

    // Binds this proxy to the current object context.
    @Override
    public void b() {
        // Binding happens once, so a second call keeps the first state.
        if (this.b != null) {
            return;
        }
        // Copies the realm, row and column info that i stored in the thread-local context before
        // the constructor ran.
        final BaseRealm.RealmObjectContext context = BaseRealm.k.get();
        this.a = (a_2) context.c();
        this.b = new ProxyState<OfferDescriptionItemListModel>(this);
        b.r(context.e());
        b.s(context.f());
        b.o(context.b());
        b.q(context.d());
    }

    @Override
    public long realmGet$id() {
        b.f().c();
        return b.g().O(a.e);
    }

    @Override
    public void realmSet$id(long value) {
        // Unlike the MedicalSurveyModel id, this id can be rewritten: C writes it to the table
        // when b.i() is true, and q writes it to the row otherwise.
        if (b.i()) {
            // While b.d() is false the write is dropped without error.
            if (!b.d()) {
                return;
            }
            Row row = b.g();
            row.i().C(a.e, row.d0(), value, true);
            return;
        }
        b.f().c();
        b.g().q(a.e, value);
    }

    @Override
    public String realmGet$text() {
        b.f().c();
        return b.g().V(a.f);
    }

    @Override
    public void realmSet$text(String value) {
        // Null goes to a separate call (D or x) and any other string goes to E or a, depending on
        // which write path applies.
        if (b.i()) {
            if (!b.d()) {
                return;
            }
            Row row = b.g();
            if (value == null) {
                row.i().D(a.f, row.d0(), true);
            } else {
                row.i().E(a.f, row.d0(), value, true);
            }
            return;
        }
        b.f().c();
        if (value == null) {
            b.g().x(a.f);
            return;
        }
        b.g().a(a.f, value);
    }

    @Override
    public String realmGet$value() {
        b.f().c();
        return b.g().V(a.g);
    }

    @Override
    public void realmSet$value(String value) {
        // Same two write paths as realmSet$text, on column a.g; the parameter is the new string,
        // not the column.
        if (b.i()) {
            if (!b.d()) {
                return;
            }
            Row row = b.g();
            if (value == null) {
                row.i().D(a.g, row.d0(), true);
            } else {
                row.i().E(a.g, row.d0(), value, true);
            }
            return;
        }
        b.f().c();
        if (value == null) {
            b.g().x(a.g);
            return;
        }
        b.g().a(a.g, value);
    }

    public static OsObjectSchemaInfo h() {
        // Returns the schema built once when the class loaded.
        return c;
    }

    // Builds the schema of the OfferDescriptionItemListModel table.
    private static OsObjectSchemaInfo g() {
        // Declares three properties and no links; the table name must match the one a_2 looks up.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("", "OfferDescriptionItemListModel", false, 3, 0);
        // id is an INTEGER whose first flag is false, where the MedicalSurveyModel id has it true;
        // realmSet$id here writes the id instead of refusing.
        builder.b("", "id", RealmFieldType.INTEGER, false, false, true);
        builder.b("", "text", RealmFieldType.STRING, false, false, false);
        builder.b("", "value", RealmFieldType.STRING, false, false, false);
        return builder.d();
    }

    public static a_2 e(OsSchemaInfo schemaInfo) {
        // A new a_2 is built on each call.
        return new a_2(schemaInfo);
    }

    // Creates a proxy bound to the given row.
    public static r7_2 i(BaseRealm realm, Row row) {
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.k.get();
        // The context is filled before the constructor so that b() can read it; objectContext.a()
        // follows on the same thread-local context.
        objectContext.g(realm, row, realm.p().f(OfferDescriptionItemListModel.class), false, Collections.<String>emptyList());
        r7_2 obj = new r7_2();
        objectContext.a();
        return obj;
    }

    // Copies an object into the Realm as a new row.
    public static OfferDescriptionItemListModel c(Realm realm, a_2 columnInfo, OfferDescriptionItemListModel object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // A cached copy keeps each source object to one row per operation.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (OfferDescriptionItemListModel) cachedRealmObject;
        }

        Table table = realm.f0(OfferDescriptionItemListModel.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);

        // All three columns are set on the builder before i0 makes the row and i binds it; with no
        // links, nothing is set afterwards.
        builder.Z(columnInfo.e, object.realmGet$id());
        builder.g0(columnInfo.f, object.realmGet$text());
        builder.g0(columnInfo.g, object.realmGet$value());

        r7_2 realmObjectCopy = i(realm, builder.i0());
        // Cached so that later lookups in the same operation return this proxy.
        cache.put(object, realmObjectCopy);
        return realmObjectCopy;
    }

    // Returns the managed object for the given one, copying it in if needed.
    public static OfferDescriptionItemListModel d(Realm realm, a_2 columnInfo, OfferDescriptionItemListModel object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // Frozen and plain objects skip this check. A live proxy whose realm has the same path is
        // returned as it is, and one whose realm's b differs is rejected.
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.a().f() != null) {
                final BaseRealm otherRealm = proxy.a().f();
                if (otherRealm.b != realm.b) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.k.get();
        // An object already copied in this operation returns its earlier copy.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (OfferDescriptionItemListModel) cachedRealmObject;
        }

        // c does not read update, so even with update true each uncached object gets a new row
        // rather than replacing one with the same id.
        return c(realm, columnInfo, object, update, cache, flags);
    }

    // Creates an unmanaged copy if the depth allows it.
    public static OfferDescriptionItemListModel f(OfferDescriptionItemListModel realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // For example, a call with currentDepth 2 and maxDepth 1 returns null.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }

        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        OfferDescriptionItemListModel unmanagedObject = null;
        if (cachedObject != null) {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.a) {
                return (OfferDescriptionItemListModel)cachedObject.b;
            } else {
                unmanagedObject = (OfferDescriptionItemListModel)cachedObject.b;
                cachedObject.a = currentDepth;
            }
        } else {
            // Cached before it is filled, like the other proxies' copies, so a later request for
            // the same object reuses it.
            unmanagedObject = new OfferDescriptionItemListModel();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        }
        Realm objectRealm = (Realm) ((RealmObjectProxy) realmObject).a().f();
        // The three values are copied through the accessors; the copy keeps the id.
        unmanagedObject.realmSet$id(realmObject.realmGet$id());
        unmanagedObject.realmSet$text(realmObject.realmGet$text());
        unmanagedObject.realmSet$value(realmObject.realmGet$value());

        return unmanagedObject;
    }

    @Override
    public String toString() {
        // An invalid object gives a fixed text without any column being read. For example, a valid
        // one prints as "OfferDescriptionItemListModel = proxy[{id:1},{text:null},{value:null}]".
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("OfferDescriptionItemListModel = proxy[");
        stringBuilder.append("{id:");
        stringBuilder.append(realmGet$id());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{text:");
        stringBuilder.append(realmGet$text() != null ? realmGet$text() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{value:");
        stringBuilder.append(realmGet$value() != null ? realmGet$value() : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    // Returns the proxy state.
    @Override
    public ProxyState<?> a() {
        return b;
    }

    @Override
    public int hashCode() {
        // Hashes the realm path, table name and row key, with the row key's high and low 32 bits
        // folded by XOR; equal proxies share all three.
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
        if (this == o) return true;
        // getClass() rules out other types and plain model objects with the same data.
        if (o == null || getClass() != o.getClass()) return false;

        r7_2 aOfferDescriptionItemListModel = (r7_2)o;

        BaseRealm otherRealm = aOfferDescriptionItemListModel.b.f();
        String path = b.f().getPath();
        String otherPath = otherRealm.getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;
        if (b.f().u() != otherRealm.u()) return false;
        // The same row read at two versions compares unequal.
        if (!b.f().e.getVersionID().equals(otherRealm.e.getVersionID())) return false;

        String tableName = b.g().i().n();
        String otherTableName = aOfferDescriptionItemListModel.b.g().i().n();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Compares row keys, not field values.
        if (b.g().d0() != aOfferDescriptionItemListModel.b.g().d0()) return false;

        return true;
    }
}
