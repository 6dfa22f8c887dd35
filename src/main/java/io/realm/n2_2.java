/*
 * Realm proxy for AppointmentModel: it extends the model and overrides each persisted field's
 * accessor to read and write a table row instead of a Java field. A static schema, built once by
 * g(), describes the eight columns, and a_2 resolves each column name to its key. Copying into a
 * Realm goes through d(), which returns the object unchanged, reuses a cache entry, overwrites an
 * existing row through j(), or inserts a new row through c(); f() goes the other way and builds a
 * detached AppointmentModel. Every accessor uses b for the realm and the row and a for the column
 * keys, both filled in b() from the object context that BaseRealm.k returns, which i() and d()
 * load before constructing a proxy.
 */
package io.realm;

import io.realm.exceptions.RealmException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsList;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.Table;
import io.realm.internal.objectstore.OsObjectBuilder;

import java.util.Collections;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import me.ondoc.data.models.AppointmentModel;

public class n2_2 extends AppointmentModel implements RealmObjectProxy, o2_2 {
    /**
     * Schema for the AppointmentModel table, built once when the class loads and handed out by
     * h().
     */
    public static final OsObjectSchemaInfo d = g();
    /**
     * Column keys used by every accessor; set in b() from the object context, so it stays null
     * until b() has run.
     */
    public a_2 a;
    /**
     * Cached managed view of the availableConsultationTypes list, created on the first get and
     * then returned as is.
     */
    public RealmList<String> c;
    /**
     * Proxy state through which accessors reach the realm (f(), a BaseRealm) and the row (g(), a
     * Row); created in b().
     */
    public ProxyState<AppointmentModel> b;

    // Column keys of the AppointmentModel table.
    public static final class a_2 extends ColumnInfo {
        /**
         * Each field holds one column key resolved by name in the constructor: e id, f type, g
         * status, h startDate, i endDate, j isFromPatient, k price, l availableConsultationTypes.
         */
        public long l;
        public long i;
        public long e;
        public long j;
        public long k;
        public long h;
        public long g;
        public long f;

        public a_2(OsSchemaInfo schemaInfo) {
            // The capacity of 8 matches the eight columns resolved below.
            super(8);
            // Fetches the AppointmentModel table's schema by name; each a(...) call then resolves
            // one column key from it.
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.b("AppointmentModel");
            this.e = a("id", "id", objectSchemaInfo);
            this.f = a("type", "type", objectSchemaInfo);
            this.g = a("status", "status", objectSchemaInfo);
            this.h = a("startDate", "startDate", objectSchemaInfo);
            this.i = a("endDate", "endDate", objectSchemaInfo);
            this.j = a("isFromPatient", "isFromPatient", objectSchemaInfo);
            this.k = a("price", "price", objectSchemaInfo);
            this.l = a("availableConsultationTypes", "availableConsultationTypes", objectSchemaInfo);
        }

        @Override
        public final void b(ColumnInfo src, ColumnInfo dst) {
            // Both arguments must be a_2 or these casts throw ClassCastException; all eight keys
            // are copied so dst resolves the same columns as src.
            a_2 srcInfo = (a_2) src;
            a_2 dstInfo = (a_2) dst;
            dstInfo.e = srcInfo.e;
            dstInfo.f = srcInfo.f;
            dstInfo.g = srcInfo.g;
            dstInfo.h = srcInfo.h;
            dstInfo.i = srcInfo.i;
            dstInfo.j = srcInfo.j;
            dstInfo.k = srcInfo.k;
            dstInfo.l = srcInfo.l;
        }
    }

    @Override
    public ProxyState<?> a() {
        return this.b;
    }

    @Override
    public void b() {
        // Runs its body at most once per instance: once b is set, later calls return at once. It
        // reads the column info and four more values from the object context, so that context must
        // be loaded before this runs.
        if (this.b == null) {
            BaseRealm.RealmObjectContext realmObjectContext = BaseRealm.k.get();
            this.a = (a_2) realmObjectContext.c();
            this.b = new ProxyState<>(this);
            this.b.r(realmObjectContext.e());
            this.b.s(realmObjectContext.f());
            this.b.o(realmObjectContext.b());
            this.b.q(realmObjectContext.d());
        }
    }

    public n2_2() {
        // The field b has no initializer, so b() must already have run for this instance before
        // this line, or it throws NullPointerException.
        this.b.p();
    }

    private static OsObjectSchemaInfo g() {
        // Registers eight columns and no computed properties; the list column is added through
        // c(...), apart from the seven scalar columns.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("", "AppointmentModel", false, 8, 0);
        builder.b("", "id", RealmFieldType.INTEGER, true, false, true);
        builder.b("", "type", RealmFieldType.STRING, false, false, true);
        builder.b("", "status", RealmFieldType.STRING, false, false, true);
        builder.b("", "startDate", RealmFieldType.STRING, false, false, true);
        builder.b("", "endDate", RealmFieldType.STRING, false, false, true);
        builder.b("", "isFromPatient", RealmFieldType.BOOLEAN, false, false, true);
        // price is stored as an INTEGER column but exposed as int, so realmGet$price narrows it
        // with a cast.
        builder.b("", "price", RealmFieldType.INTEGER, false, false, true);
        builder.c("", "availableConsultationTypes", RealmFieldType.STRING_LIST, false);
        return builder.d();
    }

    // Copies an object into the Realm as a new row.
    public static AppointmentModel c(Realm realm, a_2 columnInfo, AppointmentModel newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // A model already met in the same copy run maps to the copy made then, so repeated
        // references to one object yield one row.
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (AppointmentModel) cachedRealmObject;
        }
        Table table = realm.f0(AppointmentModel.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);
        builder.Z(columnInfo.e, newObject.realmGet$id());
        builder.g0(columnInfo.f, newObject.realmGet$type());
        builder.g0(columnInfo.g, newObject.realmGet$status());
        builder.g0(columnInfo.h, newObject.realmGet$startDate());
        builder.g0(columnInfo.i, newObject.realmGet$endDate());
        builder.R(columnInfo.j, newObject.realmGet$isFromPatient());
        builder.X(columnInfo.k, newObject.realmGet$price());
        builder.h0(columnInfo.l, newObject.realmGet$availableConsultationTypes());
        // i0() yields the new Row, which i() wraps in a fresh proxy; the cache entry then sends
        // later references to that proxy.
        n2_2 realmObjectCopy = i(realm, builder.i0());
        cache.put(newObject, realmObjectCopy);
        return realmObjectCopy;
    }

    // Returns a managed copy of the object; with update set, an existing row with the same id is overwritten.
    public static AppointmentModel d(Realm realm, a_2 columnInfo, AppointmentModel object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // A live proxy already attached to a realm is checked first; frozen objects skip this
        // check and are always copied.
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.a().f() != null) {
                BaseRealm otherRealm = proxy.a().f();
                // When the two realms' b values differ the copy is refused; when the paths match,
                // the object already lives here and comes back unchanged. A proxy from a realm
                // with another path falls through and is copied.
                if (otherRealm.b != realm.b) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        BaseRealm.RealmObjectContext objectContext = BaseRealm.k.get();
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (AppointmentModel) cachedRealmObject;
        }
        n2_2 realmObject = null;
        boolean canUpdate;
        if (update) {
            Table table = realm.f0(AppointmentModel.class);
            // Finds the row whose id column equals the object's id; -1 means none exists, so
            // canUpdate becomes false and a new row is inserted instead. Example: update true with
            // id 42 and no row 42 ends in c().
            long objKey = table.c(columnInfo.e, object.realmGet$id());
            if (objKey == -1L) {
                canUpdate = false;
            } else {
                try {
                    // Loads the object context with the found row so the constructor below binds
                    // to it; the finally block clears the context even if construction throws.
                    objectContext.g(realm, table.q(objKey), columnInfo, false, Collections.emptyList());
                    realmObject = new n2_2();
                    // Cached before j() fills the row, so a later reference to the same object
                    // within this run gets this proxy.
                    cache.put(object, realmObject);
                } finally {
                    objectContext.a();
                }
                canUpdate = update;
            }
        } else {
            canUpdate = update;
        }
        // Without update, or with no matching row, c() inserts; otherwise j() overwrites the
        // existing row and returns realmObject.
        return canUpdate ? j(realm, columnInfo, realmObject, object, cache, flags) : c(realm, columnInfo, object, update, cache, flags);
    }

    public static AppointmentModel f(AppointmentModel realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // Returns null past maxDepth or for null input; example: maxDepth 1 with currentDepth 2
        // gives null.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        // The cache records the depth each copy was made at: a copy made at this depth or
        // shallower is returned as is, while one made deeper is reused, refilled below and its
        // depth lowered to currentDepth.
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        AppointmentModel obj;
        if (cachedObject == null) {
            obj = new AppointmentModel();
            cache.put(realmObject, new RealmObjectProxy.CacheData<>(currentDepth, obj));
        } else if (currentDepth >= cachedObject.a) {
            return (AppointmentModel) cachedObject.b;
        } else {
            obj = (AppointmentModel) cachedObject.b;
            cachedObject.a = currentDepth;
        }
        Realm realm = (Realm) ((RealmObjectProxy) realmObject).a().f();
        obj.realmSet$id(realmObject.realmGet$id());
        obj.realmSet$type(realmObject.realmGet$type());
        obj.realmSet$status(realmObject.realmGet$status());
        obj.realmSet$startDate(realmObject.realmGet$startDate());
        obj.realmSet$endDate(realmObject.realmGet$endDate());
        obj.realmSet$isFromPatient(realmObject.realmGet$isFromPatient());
        obj.realmSet$price(realmObject.realmGet$price());
        // A new unmanaged RealmList receives the elements, so the copy does not share a list with
        // the managed object.
        obj.realmSet$availableConsultationTypes(new RealmList<>());
        obj.realmGet$availableConsultationTypes().addAll(realmObject.realmGet$availableConsultationTypes());
        return obj;
    }

    /**
     * Rewrites every column of the existing row from newObject, id included, and returns the proxy
     * passed in as realmObject rather than a new one; all eight values are set on the builder
     * before j0() is called.
     */
    public static AppointmentModel j(Realm realm, a_2 columnInfo, AppointmentModel realmObject, AppointmentModel newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        OsObjectBuilder builder = new OsObjectBuilder(realm.f0(AppointmentModel.class), flags);
        builder.Z(columnInfo.e, Long.valueOf(newObject.realmGet$id()));
        builder.g0(columnInfo.f, newObject.realmGet$type());
        builder.g0(columnInfo.g, newObject.realmGet$status());
        builder.g0(columnInfo.h, newObject.realmGet$startDate());
        builder.g0(columnInfo.i, newObject.realmGet$endDate());
        builder.R(columnInfo.j, newObject.realmGet$isFromPatient());
        builder.X(columnInfo.k, newObject.realmGet$price());
        builder.h0(columnInfo.l, newObject.realmGet$availableConsultationTypes());
        builder.j0();
        return realmObject;
    }

    @Override
    public String toString() {
        // A proxy that RealmObject.isValid rejects prints only "Invalid object" and reads no
        // column.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("AppointmentModel = proxy[");
        stringBuilder.append("{");
        stringBuilder.append("id:");
        stringBuilder.append(realmGet$id());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("type:");
        stringBuilder.append(realmGet$type());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("status:");
        stringBuilder.append(realmGet$status());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("startDate:");
        stringBuilder.append(realmGet$startDate());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("endDate:");
        stringBuilder.append(realmGet$endDate());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("isFromPatient:");
        stringBuilder.append(realmGet$isFromPatient());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("price:");
        stringBuilder.append(realmGet$price());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        // The list is shown only by its size, for example
        // availableConsultationTypes:RealmList<String>[3] for three entries, never by its
        // elements.
        stringBuilder.append("availableConsultationTypes:");
        stringBuilder.append("RealmList<String>[");
        stringBuilder.append(realmGet$availableConsultationTypes().size());
        stringBuilder.append("]");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public int hashCode() {
        // Hashes the realm path, table name and row index, the values equals() compares apart from
        // u() and the version. Example: null path and null table name with index 5 give
        // 527*31*31+5 = 506452.
        String realmName = this.b.f().getPath();
        String tableName = this.b.g().i().n();
        long index = this.b.g().d0();
        int hashCode = 527 + (realmName != null ? realmName.hashCode() : 0);
        hashCode = (hashCode * 31) + (tableName != null ? tableName.hashCode() : 0);
        // The long index folds its high half into its low half before the int cast: index
        // 4294967297 gives 1 XOR 4294967297 = 4294967296, which casts to 0.
        return (hashCode * 31) + ((int) ((index >>> 32) ^ index));
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Only another n2_2 can be equal; a plain AppointmentModel holding the same values is not.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        boolean z;
        n2_2 aAppointmentModel = (n2_2) o;
        BaseRealm realm = this.b.f();
        BaseRealm otherRealm = aAppointmentModel.b.f();
        String path = realm.getPath();
        String otherPath = otherRealm.getPath();
        if (path == null ? otherPath != null : !path.equals(otherPath)) {
            return false;
        }
        // Both realms must also agree on u() and on the version ID, so the same row reached
        // through realms at two different versions compares unequal.
        if (realm.u() != otherRealm.u() || !realm.e.getVersionID().equals(otherRealm.e.getVersionID())) {
            return false;
        }
        String tableName = this.b.g().i().n();
        String otherTableName = aAppointmentModel.b.g().i().n();
        if (tableName == null ? otherTableName != null : !tableName.equals(otherTableName)) {
            return false;
        }
        // The row indexes decide last, once paths, versions and table names have matched.
        if (this.b.g().d0() == aAppointmentModel.b.g().d0()) {
            z = true;
        } else {
            z = false;
        }
        return z;
    }

    public static OsObjectSchemaInfo h() {
        return d;
    }

    /**
     * Builds fresh column keys from the given schema; each call resolves all eight keys again.
     */
    public static a_2 e(OsSchemaInfo schemaInfo) {
        return new a_2(schemaInfo);
    }

    public static n2_2 i(BaseRealm realmContext, Row row) {
        BaseRealm.RealmObjectContext objectContext = BaseRealm.k.get();
        // Loads the object context with the realm, the row and the AppointmentModel column info
        // before construction so b() picks them up, then clears it once the proxy exists.
        objectContext.g(realmContext, row, realmContext.p().f(AppointmentModel.class), false, Collections.emptyList());
        n2_2 obj = new n2_2();
        objectContext.a();
        return obj;
    }

    @Override
    public long realmGet$id() {
        this.b.f().c();
        return this.b.g().O(this.a.e);
    }

    @Override
    public void realmSet$id(long j) {
        // The id can never change through this setter: outside the b.i() state it throws, and
        // inside it the call does nothing, leaving the id that the builder wrote in c().
        if (!this.b.i()) {
            this.b.f().c();
            throw new RealmException("Primary key field 'id' cannot be changed after object was created.");
        }
    }

    @Override
    public String realmGet$type() {
        this.b.f().c();
        return this.b.g().V(this.a.f);
    }

    @Override
    public void realmSet$type(String value) {
        // Two paths: in the b.i() state the value goes to the table by row index and is skipped
        // when b.d() is false; otherwise f().c() runs and the value is set on the row. Either way
        // a null throws IllegalArgumentException before any write, keeping the non-nullable column
        // filled.
        if (this.b.i()) {
            if (!this.b.d()) {
                return;
            }
            Row row = this.b.g();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'type' to null.");
            }
            row.i().E(this.a.f, row.d0(), value, true);
            return;
        }
        this.b.f().c();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'type' to null.");
        }
        this.b.g().a(this.a.f, value);
    }

    @Override
    public String realmGet$status() {
        this.b.f().c();
        return this.b.g().V(this.a.g);
    }

    @Override
    public void realmSet$status(String value) {
        // Same two paths and null rule as realmSet$type, applied to the status column.
        if (this.b.i()) {
            if (!this.b.d()) {
                return;
            }
            Row row = this.b.g();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'status' to null.");
            }
            row.i().E(this.a.g, row.d0(), value, true);
            return;
        }
        this.b.f().c();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'status' to null.");
        }
        this.b.g().a(this.a.g, value);
    }

    @Override
    public String realmGet$startDate() {
        this.b.f().c();
        return this.b.g().V(this.a.h);
    }

    @Override
    public void realmSet$startDate(String value) {
        // Same two paths and null rule as realmSet$type, applied to the startDate column.
        if (this.b.i()) {
            if (!this.b.d()) {
                return;
            }
            Row row = this.b.g();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'startDate' to null.");
            }
            row.i().E(this.a.h, row.d0(), value, true);
            return;
        }
        this.b.f().c();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'startDate' to null.");
        }
        this.b.g().a(this.a.h, value);
    }

    @Override
    public String realmGet$endDate() {
        this.b.f().c();
        return this.b.g().V(this.a.i);
    }

    @Override
    public void realmSet$endDate(String value) {
        // Same two paths and null rule as realmSet$type, applied to the endDate column.
        if (this.b.i()) {
            if (!this.b.d()) {
                return;
            }
            Row row = this.b.g();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'endDate' to null.");
            }
            row.i().E(this.a.i, row.d0(), value, true);
            return;
        }
        this.b.f().c();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'endDate' to null.");
        }
        this.b.g().a(this.a.i, value);
    }

    @Override
    public boolean realmGet$isFromPatient() {
        this.b.f().c();
        return this.b.g().M(this.a.j);
    }

    @Override
    public void realmSet$isFromPatient(boolean value) {
        // Same two paths as the string setters; a primitive boolean cannot be null, so no check is
        // needed.
        if (this.b.i()) {
            if (!this.b.d()) {
                return;
            }
            Row row = this.b.g();
            row.i().x(this.a.j, row.d0(), value, true);
            return;
        }
        this.b.f().c();
        this.b.g().J(this.a.j, value);
    }

    @Override
    public int realmGet$price() {
        this.b.f().c();
        // The stored long is narrowed to int, so a value outside int range would wrap, e.g.
        // 2147483648 reads back as -2147483648.
        return (int) this.b.g().O(this.a.k);
    }

    @Override
    public void realmSet$price(int value) {
        // The int is widened to the long INTEGER column, through the same two paths as the other
        // setters.
        if (this.b.i()) {
            if (!this.b.d()) {
                return;
            }
            Row row = this.b.g();
            row.i().C(this.a.k, row.d0(), value, true);
            return;
        }
        this.b.f().c();
        this.b.g().q(this.a.k, value);
    }

    @Override
    public RealmList<String> realmGet$availableConsultationTypes() {
        this.b.f().c();
        // Returns the cached list when present, so repeated calls yield the same RealmList
        // instance.
        RealmList<String> realmList = this.c;
        if (realmList != null) {
            return realmList;
        }
        // The list wraps the row's OsList for the string-list column, so changes made through it
        // reach the row.
        this.c = new RealmList<>(String.class, this.b.g().D(this.a.l, RealmFieldType.STRING_LIST), this.b.f());
        return this.c;
    }

    @Override
    public void realmSet$availableConsultationTypes(RealmList<String> value) {
        // Unlike the scalar setters, the b.i() branch only decides whether to skip: it returns
        // when b.d() is false or when b.e() contains this field's name, and otherwise falls
        // through to the common path below.
        if (this.b.i()) {
            if (!this.b.d()) {
                return;
            }
            if (this.b.e().contains("availableConsultationTypes")) {
                return;
            }
        }
        this.b.f().c();
        OsList osList = this.b.g().D(this.a.l, RealmFieldType.STRING_LIST);
        osList.J();
        // A null value stops here, after J() has already been called on the row's list.
        if (value == null) {
            return;
        }
        Iterator<String> it = value.iterator();
        while (it.hasNext()) {
            String value2 = it.next();
            // Null elements go through h() and other strings through l(), one call per element in
            // iteration order.
            if (value2 == null) {
                osList.h();
            } else {
                osList.l(value2);
            }
        }
    }
}
