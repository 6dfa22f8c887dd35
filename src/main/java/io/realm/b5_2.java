/*
 * Realm proxy for DoctorServicePriceModel that keeps the model's seven integer fields (id plus six
 * nullable from/to pairs for visit, chat and video) in a database row. Every getter and setter
 * goes through the ProxyState b, using the column values cached in the a_2 a. Both are set once in
 * b() from the context returned by BaseRealm.k.get(); i() and d() fill that context before
 * constructing a proxy and call a() on it afterwards. Copying into a Realm starts at d(), which
 * returns an object already managed there, updates a row found by id through j(), or creates a row
 * through c(). f() goes the other way, building unmanaged copies limited by depth.
 */
package io.realm;

import io.realm.exceptions.RealmException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.RealmObjectProxy.CacheData;
import io.realm.internal.Row;
import io.realm.internal.Table;
import io.realm.internal.objectstore.OsObjectBuilder;

import java.util.Collections;
import java.util.Map;
import java.util.Set;

import me.ondoc.data.models.DoctorServicePriceModel;

@SuppressWarnings("all")
public class b5_2 extends DoctorServicePriceModel
    implements
            RealmObjectProxy,
            c5_2 {

    /**
     * Holds one column value per model property, each returned by the inherited a(...) for that
     * property's name in the "DoctorServicePriceModel" object schema.
     */
    public static final class a_2 extends ColumnInfo {
        public long e;
        public long f;
        public long g;
        public long h;
        public long i;
        public long j;
        public long k;

        /**
         * The lookups expect the schema to contain the class and the seven names declared in g().
         * The 7 passed to super must change together with the list of lookups.
         */
        public a_2(OsSchemaInfo schemaInfo) {
            super(7);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.b("DoctorServicePriceModel");
            this.e = this.a("id", "id", objectSchemaInfo);
            this.f = this.a("visitFrom", "visitFrom", objectSchemaInfo);
            this.g = this.a("visitTo", "visitTo", objectSchemaInfo);
            this.h = this.a("chatFrom", "chatFrom", objectSchemaInfo);
            this.i = this.a("chatTo", "chatTo", objectSchemaInfo);
            this.j = this.a("videoFrom", "videoFrom", objectSchemaInfo);
            this.k = this.a("videoTo", "videoTo", objectSchemaInfo);
        }

        /**
         * Copies all seven column values from src to dst. Both arguments must be a_2, or the casts
         * throw ClassCastException. A property added to a_2 needs a line here too, or dst keeps
         * its old value for it.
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
        }
    }

    /**
     * Built once when the class loads by g(), and handed out by h().
     */
    public static final OsObjectSchemaInfo c = g();

    /**
     * Column values and proxy state. Both stay null until b() runs, and every accessor, toString,
     * hashCode and equals dereferences b.
     */
    public a_2 a;
    public ProxyState<DoctorServicePriceModel> b;

    public b5_2() {
        b.p();
    }

    /**
     * Returns early once b is set, so repeated calls keep the first state. Otherwise it copies
     * five values from the current BaseRealm.k context into a new ProxyState. The context's c()
     * value is cast to a_2, so the context must carry this class's column info when a proxy is
     * built.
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

    @Override
    public ProxyState<?> a() {
        return b;
    }

    @SuppressWarnings("cast")
    public long realmGet$id() {
        b.f().c();
        return (long) b.g().O(a.e);
    }

    /**
     * Never stores value. When b.i() is false it calls b.f().c() and then always throws; when
     * b.i() is true the call does nothing. The id reaches the row only through the builders in c()
     * and j().
     */
    public void realmSet$id(long value) {
        if (!b.i()) {
            // Primary Key
            b.f().c();
            throw new RealmException(
                    "Primary key field 'id' cannot be changed after object was created.");
        }
    }

    /**
     * Returns null when the row's r() check on column a.f is true; otherwise it returns the O()
     * value for that column cast to int.
     */
    @SuppressWarnings("cast")
    public Integer realmGet$visitFrom() {
        b.f().c();
        if (b.g().r(a.f)) {
            return null;
        }
        return (int) b.g().O(a.f);
    }

    /**
     * The path is chosen by b.i(). In the first path the write is skipped silently unless b.d() is
     * true, and it goes through the row's table with the row's d0() value and a true flag. In the
     * second path b.f().c() runs before the row is changed directly. In both paths null uses a
     * separate call (D or x) from a number, and a number is widened to long before it is stored.
     */
    public void realmSet$visitFrom(Integer value) {
        if (b.i()) {
            if (!b.d()) {
                return;
            }
            Row row = b.g();
            if (value == null) {
                row.i().D(a.f, row.d0(),true);
            } else {
                row.i().C(a.f, row.d0(), (long)value ,true);
            }
        } else {
            b.f().c();
            if (value == null) {
                b.g().x(a.f);
            } else {
                b.g().q(a.f,(long) value);
            }
        };
    }

    @SuppressWarnings("cast")
    public Integer realmGet$visitTo() {
        b.f().c();
        if (b.g().r(a.g)) {
            return null;
        }
        return (int) b.g().O(a.g);
    }

    /**
     * Mirrors realmSet$visitFrom for column a.g. Each setter must use its own property's column
     * field, because a wrong one writes into another field without any error.
     */
    public void realmSet$visitTo(Integer value) {
        if (b.i()) {
            if (!b.d()) {
                return;
            }
            Row row = b.g();
            if (value == null) {
                row.i().D(a.g, row.d0(),true);
            } else {
                row.i().C(a.g, row.d0(), (long)value ,true);
            }
        } else {
            b.f().c();
            if (value == null) {
                b.g().x(a.g);
            } else {
                b.g().q(a.g,(long) value);
            }
        };
    }

    @SuppressWarnings("cast")
    public Integer realmGet$chatFrom() {
        b.f().c();
        if (b.g().r(a.h)) {
            return null;
        }
        return (int) b.g().O(a.h);
    }

    public void realmSet$chatFrom(Integer value) {
        if (b.i()) {
            if (!b.d()) {
                return;
            }
            Row row = b.g();
            if (value == null) {
                row.i().D(a.h, row.d0(),true);
            } else {
                row.i().C(a.h, row.d0(), (long)value ,true);
            }
        } else {
            b.f().c();
            if (value == null) {
                b.g().x(a.h);
            } else {
                b.g().q(a.h,(long) value);
            }
        };
    }

    @SuppressWarnings("cast")
    public Integer realmGet$chatTo() {
        b.f().c();
        if (b.g().r(a.i)) {
            return null;
        }
        return (int) b.g().O(a.i);
    }

    /**
     * Same two-path write as the other setters, targeting a.i for chatTo.
     */
    public void realmSet$chatTo(Integer value) {
        if (b.i()) {
            if (!b.d()) {
                return;
            }
            Row row = b.g();
            if (value == null) {
                row.i().D(a.i, row.d0(),true);
            } else {
                row.i().C(a.i, row.d0(), (long)value ,true);
            }
        } else {
            b.f().c();
            if (value == null) {
                b.g().x(a.i);
            } else {
                b.g().q(a.i,(long) value);
            }
        };
    }

    @SuppressWarnings("cast")
    public Integer realmGet$videoFrom() {
        b.f().c();
        if (b.g().r(a.j)) {
            return null;
        }
        return (int) b.g().O(a.j);
    }

    public void realmSet$videoFrom(Integer value) {
        if (b.i()) {
            if (!b.d()) {
                return;
            }
            Row row = b.g();
            if (value == null) {
                row.i().D(a.j, row.d0(),true);
            } else {
                row.i().C(a.j, row.d0(), (long)value ,true);
            }
        } else {
            b.f().c();
            if (value == null) {
                b.g().x(a.j);
            } else {
                b.g().q(a.j,(long) value);
            }
        };
    }

    @SuppressWarnings("cast")
    public Integer realmGet$videoTo() {
        b.f().c();
        if (b.g().r(a.k)) {
            return null;
        }
        return (int) b.g().O(a.k);
    }

    /**
     * Same two-path write, targeting a.k for videoTo, the last column a_2 looks up.
     */
    public void realmSet$videoTo(Integer value) {
        if (b.i()) {
            if (!b.d()) {
                return;
            }
            Row row = b.g();
            if (value == null) {
                row.i().D(a.k, row.d0(),true);
            } else {
                row.i().C(a.k, row.d0(), (long)value ,true);
            }
        } else {
            b.f().c();
            if (value == null) {
                b.g().x(a.k);
            } else {
                b.g().q(a.k,(long) value);
            }
        };
    }

    /**
     * Declares seven INTEGER properties in the same order a_2 looks them up, and the 7 given to
     * the Builder equals that count. Only id gets true in the first and last flag positions; the
     * other six get false in all three.
     */
    private static OsObjectSchemaInfo g() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("", "DoctorServicePriceModel", false, 7, 0);
        builder.b("", "id", RealmFieldType.INTEGER, true, false, true);
        builder.b("", "visitFrom", RealmFieldType.INTEGER, false, false, false);
        builder.b("", "visitTo", RealmFieldType.INTEGER, false, false, false);
        builder.b("", "chatFrom", RealmFieldType.INTEGER, false, false, false);
        builder.b("", "chatTo", RealmFieldType.INTEGER, false, false, false);
        builder.b("", "videoFrom", RealmFieldType.INTEGER, false, false, false);
        builder.b("", "videoTo", RealmFieldType.INTEGER, false, false, false);
        return builder.d();
    }

    public static OsObjectSchemaInfo h() {
        return c;
    }

    /**
     * Builds a fresh a_2 against the given schema each call; the result depends on the column
     * values found there.
     */
    public static a_2 e(OsSchemaInfo schemaInfo) {
        return new a_2(schemaInfo);
    }

    /**
     * Fills the shared context with the realm, the row and the column info before the proxy is
     * constructed, then calls a() on the context once the proxy exists.
     */
    public static b5_2 i(BaseRealm realm, Row row) {
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.k.get();
        objectContext.g(realm, row, realm.p().f(DoctorServicePriceModel.class), false, Collections.<String> emptyList());
        b5_2 proxy = new b5_2();
        objectContext.a();
        return proxy;
    }

    /**
     * Update path of d(). It rewrites all seven values of the row already found for newObject's id
     * and returns the proxy d() built for that row, not newObject. Null Integers are handed to X
     * unchanged.
     */
    public static DoctorServicePriceModel j(Realm realm, a_2 columnInfo, DoctorServicePriceModel realmObject, DoctorServicePriceModel newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        Table table = realm.f0(DoctorServicePriceModel.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);

        // Add all non-"object reference" fields
        builder.Z(columnInfo.e, newObject.realmGet$id());
        builder.X(columnInfo.f, newObject.realmGet$visitFrom());
        builder.X(columnInfo.g, newObject.realmGet$visitTo());
        builder.X(columnInfo.h, newObject.realmGet$chatFrom());
        builder.X(columnInfo.i, newObject.realmGet$chatTo());
        builder.X(columnInfo.j, newObject.realmGet$videoFrom());
        builder.X(columnInfo.k, newObject.realmGet$videoTo());

        builder.j0();
        return realmObject;
    }

    /**
     * Makes an unmanaged copy of a managed object, using cache so that an object met again at the
     * same or greater depth yields the same copy.
     */
    public static DoctorServicePriceModel f(DoctorServicePriceModel realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        // A depth beyond maxDepth and a null input both yield null.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        DoctorServicePriceModel unmanagedObject;
        // Example: first copied at depth 3, so the cached depth is 3. When met again at depth 1,
        // the check 1 >= 3 fails, so the same object is refilled and its depth lowered to 1. When
        // met later at depth 2, the check 2 >= 1 holds and the copy is returned unchanged.
        if (cachedObject == null) {
            unmanagedObject = new DoctorServicePriceModel();
            cache.put(realmObject, new CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.a) {
                return (DoctorServicePriceModel) cachedObject.b;
            }
            unmanagedObject = (DoctorServicePriceModel) cachedObject.b;
            cachedObject.a = currentDepth;
        }
        // realmObject must be a RealmObjectProxy here, or this cast throws ClassCastException.
        Realm realm = (Realm) ((RealmObjectProxy) realmObject).a().f();
        unmanagedObject.realmSet$id(realmObject.realmGet$id());
        unmanagedObject.realmSet$visitFrom(realmObject.realmGet$visitFrom());
        unmanagedObject.realmSet$visitTo(realmObject.realmGet$visitTo());
        unmanagedObject.realmSet$chatFrom(realmObject.realmGet$chatFrom());
        unmanagedObject.realmSet$chatTo(realmObject.realmGet$chatTo());
        unmanagedObject.realmSet$videoFrom(realmObject.realmGet$videoFrom());
        unmanagedObject.realmSet$videoTo(realmObject.realmGet$videoTo());

        return unmanagedObject;
    }

    /**
     * Copy-or-update entry. With update false, or when no row has the object's id, it delegates to
     * c(); otherwise it delegates to j().
     */
    public static DoctorServicePriceModel d(Realm realm, a_2 columnInfo, DoctorServicePriceModel object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // Only unfrozen proxies are checked against the target realm; frozen ones fall through to
        // be copied.
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.a().f() != null) {
                final BaseRealm otherRealm = proxy.a().f();
                // The b fields of the two realms must be the same reference, or the copy is
                // refused with IllegalArgumentException.
                if (otherRealm.b != realm.b) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                // An object already managed by a realm at the same path is returned unchanged,
                // without any copying.
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.k.get();
        // An object already copied earlier in the same call chain returns its earlier copy.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (DoctorServicePriceModel) cachedRealmObject;
        }

        b5_2 realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.f0(DoctorServicePriceModel.class);
            long pkColumnIndex = columnInfo.e;
            // Looks up the object's id in the id column; -1 means no row has it, so canUpdate
            // drops to false and c() creates the row.
            long rowIndex = table.c(pkColumnIndex, object.realmGet$id());
            if (rowIndex == -1L) {
                canUpdate = false;
            } else {
                // The finally makes a() run on the context even if constructing the proxy throws.
                // The proxy is cached before j() fills it.
                try {
                    objectContext.g(realm, table.q(rowIndex), columnInfo, false, Collections.<String> emptyList());
                    realmObject = new b5_2();
                    cache.put(object, realmObject);
                } finally {
                    objectContext.a();
                }
            }
        }

        return (canUpdate) ? j(realm, columnInfo, realmObject, object, cache, flags) : c(realm, columnInfo, object, update, cache, flags);
    }

    /**
     * Insert path. It returns a cached copy if one exists; otherwise it collects all seven values
     * in a builder and wraps the resulting row in a new proxy.
     */
    public static DoctorServicePriceModel c(Realm realm, a_2 columnInfo, DoctorServicePriceModel newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (DoctorServicePriceModel) cachedRealmObject;
        }

        Table table = realm.f0(DoctorServicePriceModel.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);

        // Add all non-"object reference" fields
        builder.Z(columnInfo.e, newObject.realmGet$id());
        builder.X(columnInfo.f, newObject.realmGet$visitFrom());
        builder.X(columnInfo.g, newObject.realmGet$visitTo());
        builder.X(columnInfo.h, newObject.realmGet$chatFrom());
        builder.X(columnInfo.i, newObject.realmGet$chatTo());
        builder.X(columnInfo.j, newObject.realmGet$videoFrom());
        builder.X(columnInfo.k, newObject.realmGet$videoTo());

        // Create the underlying object and cache it
        b5_2 realmObjectCopy = i(realm, builder.i0());
        cache.put(newObject, realmObjectCopy);

        return realmObjectCopy;
    }

    /**
     * Example output: DoctorServicePriceModel = proxy[{id:5},{visitFrom:null},{visitTo:30},...].
     * Each non-null nullable getter is called twice, once for the check and once for the value.
     */
    @Override
    public String toString() {
        // An invalid object is reported as "Invalid object" without reading any field.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("DoctorServicePriceModel = proxy[");
        stringBuilder.append("{");
        stringBuilder.append("id:");
        stringBuilder.append(realmGet$id());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("visitFrom:");
        stringBuilder.append(realmGet$visitFrom() != null ? realmGet$visitFrom() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("visitTo:");
        stringBuilder.append(realmGet$visitTo() != null ? realmGet$visitTo() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("chatFrom:");
        stringBuilder.append(realmGet$chatFrom() != null ? realmGet$chatFrom() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("chatTo:");
        stringBuilder.append(realmGet$chatTo() != null ? realmGet$chatTo() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("videoFrom:");
        stringBuilder.append(realmGet$videoFrom() != null ? realmGet$videoFrom() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("videoTo:");
        stringBuilder.append(realmGet$videoTo() != null ? realmGet$videoTo() : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Hashes the realm path, the table name from n() and the row's d0() value with the 17/31
     * scheme. The long is folded to an int by XOR of its two halves; for example, 5 gives 5 ^ 0 =
     * 5. Objects that equals() accepts share all three inputs, so their hashes match.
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

    /**
     * True only for the same exact class, realm path, u() value, version ID, table name and d0()
     * value. Two proxies for one row seen at different version IDs are therefore unequal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        b5_2 aDoctorServicePriceModel = (b5_2)o;

        BaseRealm realm = b.f();
        BaseRealm otherRealm = aDoctorServicePriceModel.b.f();
        String path = realm.getPath();
        String otherPath = otherRealm.getPath();
        // Null paths count as equal only when both are null.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;
        if (realm.u() != otherRealm.u()) return false;
        if (!realm.e.getVersionID().equals(otherRealm.e.getVersionID())) return false;

        String rowObjectTableName = b.g().i().n();
        String otherRowTableName = aDoctorServicePriceModel.b.g().i().n();
        if (rowObjectTableName != null ? !rowObjectTableName.equals(otherRowTableName) : otherRowTableName != null) return false;

        if (b.g().d0() != aDoctorServicePriceModel.b.g().d0()) return false;

        return true;
    }
}
