/*
 * Maps the ClinicTransactionModel entity onto a table through a proxy subclass whose getters and
 * setters read and write a row rather than Java fields. The nested a_2 holds the nine column keys,
 * which b() loads with the ProxyState b from the BaseRealm.k context before any accessor runs. The
 * static d, c and j copy an outside object into a Realm, inserting a row or overwriting the row
 * with the same id, and follow the clinic link through p3_2 with a shared cache. f builds detached
 * copies down to a depth limit, and equals and hashCode compare by realm path, table and row key.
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

import me.ondoc.data.models.ClinicModel;
import me.ondoc.data.models.ClinicTransactionModel;

public class x3_2 extends ClinicTransactionModel
        implements RealmObjectProxy, y3_2 {

    /**
     * Built once when the class loads and handed out unchanged by h(), so every caller sees the
     * same schema description.
     */
    public static final OsObjectSchemaInfo c = g();

    // Column keys of the ClinicTransactionModel table.
    @SuppressWarnings("all")
    public static final class a_2 extends ColumnInfo {
        public long e;
        public long f;
        public long g;
        public long h;
        public long i;
        public long j;
        public long k;
        public long l;
        public long m;

        public a_2(OsSchemaInfo schemaInfo) {
            // The 9 passed up matches the nine columns looked up below; adding a field means
            // raising this count and adding a lookup here and a copy line in b.
            super(9);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.b("ClinicTransactionModel");
            this.e = a("id", "id", objectSchemaInfo);
            this.f = a("name", "name", objectSchemaInfo);
            this.g = a("target", "target", objectSchemaInfo);
            this.h = a("amount", "amount", objectSchemaInfo);
            this.i = a("currency", "currency", objectSchemaInfo);
            this.j = a("creationTime", "creationTime", objectSchemaInfo);
            this.k = a("clinic", "clinic", objectSchemaInfo);
            this.l = a("status", "status", objectSchemaInfo);
            this.m = a("category", "category", objectSchemaInfo);
        }

        /**
         * Copies every column key from one a_2 into another; both arguments must really be a_2 or
         * the casts throw ClassCastException.
         */
        @Override
        public final void b(ColumnInfo src, ColumnInfo dst) {
            final a_2 srcInfo = (a_2) src;
            final a_2 dstInfo = (a_2) dst;
            dstInfo.e = srcInfo.e;
            dstInfo.f = srcInfo.f;
            dstInfo.g = srcInfo.g;
            dstInfo.h = srcInfo.h;
            dstInfo.i = srcInfo.i;
            dstInfo.j = srcInfo.j;
            dstInfo.k = srcInfo.k;
            dstInfo.l = srcInfo.l;
            dstInfo.m = srcInfo.m;
        }
    }

    /**
     * Column keys used by every accessor; null until b() has run.
     */
    public a_2 a;
    public ProxyState<ClinicTransactionModel> b;

    public x3_2() {
        b.p();
    }

    /**
     * Sets up a and b only once: a second call returns at once because b is already set, so the
     * keys and state are never overwritten. It reads the same BaseRealm.k context that i and d
     * fill in just before they construct a proxy.
     */
    @Override
    public void b() {
        if (b != null) {
            return;
        }
        final BaseRealm.RealmObjectContext context = BaseRealm.k.get();
        a = (a_2) context.c();
        b = new ProxyState<>(this);
        b.r(context.e());
        b.s(context.f());
        b.o(context.b());
        b.q(context.d());
    }

    /**
     * Each getter calls c() on the realm from b.f() before reading the row from b.g() at this
     * object's column key from a, so both fields must already be set.
     */
    @Override
    @SuppressWarnings("cast")
    public long realmGet$id() {
        b.f().c();
        return (long) b.g().O(a.e);
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$name() {
        b.f().c();
        return (java.lang.String) b.g().V(a.f);
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$target() {
        b.f().c();
        return (java.lang.String) b.g().V(a.g);
    }

    @Override
    @SuppressWarnings("cast")
    public double realmGet$amount() {
        b.f().c();
        return (double) b.g().z(a.h);
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$currency() {
        b.f().c();
        return (java.lang.String) b.g().V(a.i);
    }

    @Override
    @SuppressWarnings("cast")
    public long realmGet$creationTime() {
        b.f().c();
        return (long) b.g().O(a.j);
    }

    /**
     * A link column can be empty, so U is checked first and gives null; otherwise the realm builds
     * a ClinicModel for the linked row key read with A.
     */
    @Override
    @SuppressWarnings("cast")
    public ClinicModel realmGet$clinic() {
        b.f().c();
        if (b.g().U(a.k)) {
            return null;
        }
        return b.f().i(ClinicModel.class, b.g().A(a.k), false, Collections.<String>emptyList());
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$status() {
        b.f().c();
        return (java.lang.String) b.g().V(a.l);
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$category() {
        b.f().c();
        return (java.lang.String) b.g().V(a.m);
    }

    /**
     * The primary key cannot change: when b.i() is true the new value is silently dropped, and
     * otherwise the call always throws after the c() call.
     */
    @Override
    public void realmSet$id(long value) {
        if (b.i()) {
            return;
        }

        b.f().c();
        throw new RealmException("Primary key field 'id' cannot be changed after object was created.");
    }

    /**
     * Both branches reject null because the schema marks name as required; when b.i() is true the
     * write goes through the row's table with the row key from d0, and when b.d() is false nothing
     * is written at all.
     */
    @Override
    public void realmSet$name(String value) {
        if (b.i()) {
            if (!b.d()) {
                return;
            }
            final Row row = b.g();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'name' to null.");
            }
            row.i().E(a.f, row.d0(), value, true);
        } else {
            b.f().c();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'name' to null.");
            }
            b.g().a(a.f, value);
        }
    }

    @Override
    public void realmSet$target(String value) {
        if (b.i()) {
            if (!b.d()) {
                return;
            }
            final Row row = b.g();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'target' to null.");
            }
            row.i().E(a.g, row.d0(), value, true);
        } else {
            b.f().c();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'target' to null.");
            }
            b.g().a(a.g, value);
        }
    }

    /**
     * A primitive double cannot be null, so no null check is needed here, unlike the string
     * setters.
     */
    @Override
    public void realmSet$amount(double value) {
        if (b.i()) {
            if (!b.d()) {
                return;
            }
            final Row row = b.g();
            row.i().z(a.h, row.d0(), value, true);
        } else {
            b.f().c();
            b.g().a0(a.h, value);
        }
    }

    /**
     * currency may be null, matching its schema flag of false, so null clears the cell (D or x)
     * instead of throwing as name and target do.
     */
    @Override
    public void realmSet$currency(String value) {
        if (b.i()) {
            if (!b.d()) {
                return;
            }
            final Row row = b.g();
            if (value == null) {
                row.i().D(a.i, row.d0(), true);
            } else {
                row.i().E(a.i, row.d0(), value, true);
            }
        } else {
            b.f().c();
            if (value == null) {
                b.g().x(a.i);
            } else {
                b.g().a(a.i, value);
            }
        }
    }

    @Override
    public void realmSet$creationTime(long value) {
        if (b.i()) {
            if (!b.d()) {
                return;
            }
            final Row row = b.g();
            row.i().C(a.j, row.d0(), value, true);
        } else {
            b.f().c();
            b.g().q(a.j, value);
        }
    }

    /**
     * The realm is cast to Realm because realm.O is needed to bring in an unmanaged ClinicModel
     * before it can be linked.
     */
    @Override
    public void realmSet$clinic(ClinicModel value) {
        final Realm realm = (Realm) b.f();
        if (b.i()) {
            if (!b.d()) {
                return;
            }
            // When the collection from b.e() names "clinic", the call returns without writing the
            // link.
            if (b.e().contains("clinic")) {
                return;
            }
            if (value != null) {
                final boolean isManaged = RealmObject.isManaged(value);
                if (!isManaged) {
                    value = realm.O(value);
                }
            }
            final Row row = b.g();
            if (value == null) {
                row.R(a.k);
            } else {
                // The value is passed to b.c before its row key is read; the key comes from the
                // value's own ProxyState row.
                b.c(value);
                row.i().B(a.k, row.d0(), ((RealmObjectProxy) value).a().g().d0(), true);
            }
        } else {
            b.f().c();
            if (value == null) {
                b.g().R(a.k);
            } else {
                b.c(value);
                b.g().p(a.k, ((RealmObjectProxy) value).a().g().d0());
            }
        }
    }

    @Override
    public void realmSet$status(String value) {
        if (b.i()) {
            if (!b.d()) {
                return;
            }
            final Row row = b.g();
            if (value == null) {
                row.i().D(a.l, row.d0(), true);
            } else {
                row.i().E(a.l, row.d0(), value, true);
            }
        } else {
            b.f().c();
            if (value == null) {
                b.g().x(a.l);
            } else {
                b.g().a(a.l, value);
            }
        }
    }

    @Override
    public void realmSet$category(String value) {
        if (b.i()) {
            if (!b.d()) {
                return;
            }
            final Row row = b.g();
            if (value == null) {
                row.i().D(a.m, row.d0(), true);
            } else {
                row.i().E(a.m, row.d0(), value, true);
            }
        } else {
            b.f().c();
            if (value == null) {
                b.g().x(a.m);
            } else {
                b.g().a(a.m, value);
            }
        }
    }

    /**
     * The last flag on each b(...) call lines up with the setters: true for the columns whose
     * setters reject null or take primitives, false for currency, status and category, which
     * accept null. id is declared first and is the column d searches by.
     */
    private static OsObjectSchemaInfo g() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("", "ClinicTransactionModel", false, 9, 0);
        builder.b("", "id", RealmFieldType.INTEGER, true, false, true);
        builder.b("", "name", RealmFieldType.STRING, false, false, true);
        builder.b("", "target", RealmFieldType.STRING, false, false, true);
        builder.b("", "amount", RealmFieldType.DOUBLE, false, false, true);
        builder.b("", "currency", RealmFieldType.STRING, false, false, false);
        builder.b("", "creationTime", RealmFieldType.INTEGER, false, false, true);
        builder.a("", "clinic", RealmFieldType.OBJECT, "ClinicModel");
        builder.b("", "status", RealmFieldType.STRING, false, false, false);
        builder.b("", "category", RealmFieldType.STRING, false, false, false);
        return builder.d();
    }

    public static OsObjectSchemaInfo h() {
        return c;
    }

    public static a_2 e(OsSchemaInfo schemaInfo) {
        return new a_2(schemaInfo);
    }

    // Returns the object itself if it already belongs to this Realm; otherwise updates the row
    // with the same primary key (when requested and present) or copies the object in.
    public static ClinicTransactionModel d(Realm realm, a_2 columnInfo,

                                           ClinicTransactionModel object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> importFlags) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            if (((RealmObjectProxy) object).a().f() != null) {
                final BaseRealm otherRealm = ((RealmObjectProxy) object).a().f();
                // A managed, unfrozen object whose realm differs in the b field is rejected, while
                // one from the same path is returned as it is without copying.
                if (otherRealm.b != realm.b) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext realmObjectContext = BaseRealm.k.get();
        // The cache is checked before any lookup so an object met twice in one copy, for example
        // through a cycle, maps to a single row.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (ClinicTransactionModel) cachedRealmObject;
        }
        x3_2 realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.f0(ClinicTransactionModel.class);
            long pkColumnIndex = columnInfo.e;
            long rowIndex = table.c(pkColumnIndex, object.realmGet$id());
            if (rowIndex == -1L) {
                canUpdate = false;
            } else {
                try {
                    realmObjectContext.g(realm, table.q(rowIndex), columnInfo, false, Collections.<String> emptyList());
                    realmObject = new x3_2();
                    cache.put(object, realmObject);
                } finally {
                    // The context is cleared in finally so a failure while constructing the proxy
                    // does not leave it filled for the next construction.
                    realmObjectContext.a();
                }
            }
        }
        return (canUpdate) ? j(realm, columnInfo, realmObject, object, cache, importFlags) : c(realm, columnInfo, object, update, cache, importFlags);
    }

    /**
     * Inserts a new row built from the scalar columns and adds it to the cache before the clinic
     * link is resolved. If following the link leads back to this object, the cached copy is found
     * and the recursion stops. The update flag is passed on to p3_2.d unchanged.
     */
    public static ClinicTransactionModel c(Realm realm, a_2 columnInfo,

                                           ClinicTransactionModel newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> importFlags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (ClinicTransactionModel) cachedRealmObject;
        }
        Table table = realm.f0(ClinicTransactionModel.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, importFlags);
        builder.Z(columnInfo.e, newObject.realmGet$id());
        builder.g0(columnInfo.f, newObject.realmGet$name());
        builder.g0(columnInfo.g, newObject.realmGet$target());
        builder.U(columnInfo.h, newObject.realmGet$amount());
        builder.g0(columnInfo.i, newObject.realmGet$currency());
        builder.Z(columnInfo.j, newObject.realmGet$creationTime());
        builder.g0(columnInfo.l, newObject.realmGet$status());
        builder.g0(columnInfo.m, newObject.realmGet$category());
        // builder.i0() yields the new row, and i wraps it in a proxy; the link is set afterwards
        // with realmSet$clinic because the builder was never given the clinic column.
        x3_2 realmObjectCopy = i(realm, builder.i0());
        cache.put(newObject, realmObjectCopy);
        ClinicModel clinicObj = newObject.realmGet$clinic();
        if (clinicObj == null) {
            realmObjectCopy.realmSet$clinic(null);
        } else {
            ClinicModel cacheclinic = (ClinicModel) cache.get(clinicObj);
            if (cacheclinic != null) {
                realmObjectCopy.realmSet$clinic(cacheclinic);
            } else {
                realmObjectCopy.realmSet$clinic(p3_2.d(realm, (p3_2.a_2) realm.p().f(ClinicModel.class), clinicObj, update, cache, importFlags));
            }
        }
        return realmObjectCopy;
    }

    /**
     * Fills the shared context only for the length of the constructor, so b() in the new proxy
     * picks up this realm, row and column info, then clears it.
     */
    public static x3_2 i(BaseRealm realm, Row row) {
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.k.get();
        objectContext.g(realm, row, realm.p().f(ClinicTransactionModel.class), false, Collections.<String>emptyList());
        x3_2 obj = new x3_2();
        objectContext.a();
        return obj;
    }

    /**
     * Writes all nine columns, including the link, to the row realmObject is already bound to, and
     * returns that same proxy, so the caller sees the new values through it. Unlike c, a missing
     * clinic is always copied with update set to true.
     */
    public static ClinicTransactionModel j(Realm realm, a_2 columnInfo,

                                           ClinicTransactionModel realmObject, ClinicTransactionModel newObject, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> importFlags) {
        Table table = realm.f0(ClinicTransactionModel.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, importFlags);
        builder.Z(columnInfo.e, newObject.realmGet$id());
        builder.g0(columnInfo.f, newObject.realmGet$name());
        builder.g0(columnInfo.g, newObject.realmGet$target());
        builder.U(columnInfo.h, newObject.realmGet$amount());
        builder.g0(columnInfo.i, newObject.realmGet$currency());
        builder.Z(columnInfo.j, newObject.realmGet$creationTime());
        ClinicModel clinicObj = newObject.realmGet$clinic();
        if (clinicObj == null) {
            builder.d0(columnInfo.k);
        } else {
            ClinicModel cacheclinic = (ClinicModel) cache.get(clinicObj);
            if (cacheclinic != null) {
                builder.e0(columnInfo.k, cacheclinic);
            } else {
                builder.e0(columnInfo.k, p3_2.d(realm, (p3_2.a_2) realm.p().f(ClinicModel.class), clinicObj, true, cache, importFlags));
            }
        }
        builder.g0(columnInfo.l, newObject.realmGet$status());
        builder.g0(columnInfo.m, newObject.realmGet$category());
        builder.j0();
        return realmObject;
    }

    /**
     * Depth starts at the caller's value and rises by one per link. Example: with currentDepth 0
     * and maxDepth 1, the clinic is copied at depth 1 and its own links at depth 2 come back null.
     */
    public static ClinicTransactionModel f(ClinicTransactionModel realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        ClinicTransactionModel unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new ClinicTransactionModel();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // An object already copied at the same or a shallower depth is reused as it is; one
            // reached now at a shallower depth is filled again so its links can go one level
            // deeper than before.
            if (currentDepth >= cachedObject.a) {
                return (ClinicTransactionModel) cachedObject.b;
            }
            unmanagedObject = (ClinicTransactionModel) cachedObject.b;
            cachedObject.a = currentDepth;
        }
        Realm realm = (Realm) ((RealmObjectProxy) realmObject).a().f();
        unmanagedObject.realmSet$id(realmObject.realmGet$id());
        unmanagedObject.realmSet$name(realmObject.realmGet$name());
        unmanagedObject.realmSet$target(realmObject.realmGet$target());
        unmanagedObject.realmSet$amount(realmObject.realmGet$amount());
        unmanagedObject.realmSet$currency(realmObject.realmGet$currency());
        unmanagedObject.realmSet$creationTime(realmObject.realmGet$creationTime());
        unmanagedObject.realmSet$clinic(p3_2.f(realmObject.realmGet$clinic(), currentDepth + 1, maxDepth, cache));
        unmanagedObject.realmSet$status(realmObject.realmGet$status());
        unmanagedObject.realmSet$category(realmObject.realmGet$category());
        return unmanagedObject;
    }

    @Override
    public ProxyState<?> a() {
        return b;
    }

    /**
     * Two proxies are equal only when they share realm path, the realm's u() value, version ID,
     * table name and row key; plain ClinicTransactionModel instances never equal a proxy because
     * the classes differ.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        x3_2 aClinicTransactionModel = (x3_2) o;

        BaseRealm realm = b.f();
        BaseRealm otherRealm = aClinicTransactionModel.b.f();
        String path = realm.getPath();
        String otherPath = otherRealm.getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;
        if (realm.u() != otherRealm.u()) return false;
        if (!realm.e.getVersionID().equals(otherRealm.e.getVersionID())) return false;

        String tableName = b.g().i().n();
        String otherTableName = aClinicTransactionModel.b.g().i().n();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        return b.g().d0() == aClinicTransactionModel.b.g().d0();
    }

    /**
     * Uses path, table name and row key, a subset of what equals compares, so equal objects always
     * hash alike. The 64-bit row key is folded into an int by XOR of its high and low halves.
     */
    @Override
    public int hashCode() {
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
    public String toString() {
        // Checked before any getter, since reading an invalid object's row is not possible.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("ClinicTransactionModel = proxy[");
        stringBuilder.append("{id:");
        stringBuilder.append(realmGet$id());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{name:");
        stringBuilder.append(realmGet$name());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{target:");
        stringBuilder.append(realmGet$target());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{amount:");
        stringBuilder.append(realmGet$amount());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{currency:");
        stringBuilder.append(realmGet$currency() != null ? realmGet$currency() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{creationTime:");
        stringBuilder.append(realmGet$creationTime());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{clinic:");
        // Only the type name is printed for a linked clinic, so its fields are never read.
        stringBuilder.append(realmGet$clinic() != null ? "ClinicModel" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{status:");
        stringBuilder.append(realmGet$status() != null ? realmGet$status() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{category:");
        stringBuilder.append(realmGet$category() != null ? realmGet$category() : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }
}
