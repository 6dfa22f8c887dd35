/*
 * Maps the DoctorClinicPriceModel fields onto a table row: a nested column-info type stores one
 * column index per field, and the proxy keeps a ProxyState through which every getter and setter
 * reaches its row. Rows are created through copyOrUpdate, which returns objects already tied to
 * the target realm and otherwise falls through to copy; copy fills an OsObjectBuilder and hands
 * the resulting Row to insert, which wraps it in a new proxy. createDetachedCopy goes the other
 * way and copies the eight values into a plain DoctorClinicPriceModel. The proxy is not set up in
 * its constructor: b() takes its column info and state from the context returned by
 * BaseRealm.k.get(), which insert passes the realm, row and column info to through g before it
 * constructs the proxy and then calls a() on. equals and hashCode identify a proxy by realm path,
 * table name and row key rather than by field values.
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

import me.ondoc.data.models.DoctorClinicPriceModel;

public class DoctorClinicPriceModelRealmProxy extends DoctorClinicPriceModel implements RealmObjectProxy, DoctorClinicPriceModelRealmProxyInterface {

    /**
     * Holds one column index per field of the model, eight in all, looked up by field name in the
     * "DoctorClinicPriceModel" schema; every accessor and copy method addresses its column through
     * these fields.
     */
    public static final class DoctorClinicPriceModelColumnInfo extends ColumnInfo {
        public long idIndex;
        public long chatMinIndex;
        public long chatMaxIndex;
        public long videoMinIndex;
        public long videoMaxIndex;
        public long visitMinIndex;
        public long visitMaxIndex;
        public long currencyIndex;

        /**
         * The 8 passed to super matches the eight index fields set below; each index comes from
         * a(name, name, objectSchemaInfo), with the same string given for both names.
         */
        public DoctorClinicPriceModelColumnInfo(OsSchemaInfo schemaInfo) {
            super(8);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.b("DoctorClinicPriceModel");
            this.idIndex = this.a("id", "id", objectSchemaInfo);
            this.chatMinIndex = this.a("chatMin", "chatMin", objectSchemaInfo);
            this.chatMaxIndex = this.a("chatMax", "chatMax", objectSchemaInfo);
            this.videoMinIndex = this.a("videoMin", "videoMin", objectSchemaInfo);
            this.videoMaxIndex = this.a("videoMax", "videoMax", objectSchemaInfo);
            this.visitMinIndex = this.a("visitMin", "visitMin", objectSchemaInfo);
            this.visitMaxIndex = this.a("visitMax", "visitMax", objectSchemaInfo);
            this.currencyIndex = this.a("currency", "currency", objectSchemaInfo);
        }

        /**
         * Copies all eight indexes from src to dst, so dst then addresses the same columns as src;
         * both arguments are cast to this type, so passing any other ColumnInfo fails with a
         * ClassCastException.
         */
        @Override
        public final void b(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final DoctorClinicPriceModelColumnInfo src = (DoctorClinicPriceModelColumnInfo) rawSrc;
            final DoctorClinicPriceModelColumnInfo dst = (DoctorClinicPriceModelColumnInfo) rawDst;
            dst.idIndex = src.idIndex;
            dst.chatMinIndex = src.chatMinIndex;
            dst.chatMaxIndex = src.chatMaxIndex;
            dst.videoMinIndex = src.videoMinIndex;
            dst.videoMaxIndex = src.videoMaxIndex;
            dst.visitMinIndex = src.visitMinIndex;
            dst.visitMaxIndex = src.visitMaxIndex;
            dst.currencyIndex = src.currencyIndex;
        }
    }

    /**
     * Built once when the class loads and shared by every caller of getExpectedObjectSchemaInfo.
     */
    public static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Left null by the constructor; b() assigns it from the thread's object context, and every
     * accessor reads its column index from here.
     */
    public DoctorClinicPriceModelColumnInfo columnInfo;
    /**
     * Also null until b() runs; b() uses the null check on this field to make its setup run only
     * once per proxy.
     */
    public ProxyState<DoctorClinicPriceModel> proxyState;

    public DoctorClinicPriceModelRealmProxy() {
        proxyState.p();
    }

    /**
     * Sets up the proxy from the current object context: column info from c(), then a new
     * ProxyState given the values of e(), f(), b() and d(). If proxyState is already set it
     * returns at once, so a second call leaves the existing state alone.
     */
    @Override
    @SuppressWarnings("cast")
    public void b() {
        if (proxyState != null) {
            return;
        }
        final BaseRealm.RealmObjectContext context = BaseRealm.k.get();
        columnInfo = (DoctorClinicPriceModelColumnInfo) context.c();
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
     * Calls c() on the proxy's realm first, as every accessor here does, then returns the long
     * from column idIndex of the row.
     */
    @Override
    public long realmGet$id() {
        proxyState.f().c();
        return proxyState.g().O(columnInfo.idIndex);
    }

    /**
     * id has a primitive long setter and accepts no null. When i() is false the value is written
     * straight to the row; when i() is true it is written only if d() is also true, and through
     * the row's table with the row key d0() and a true flag; with both true and false respectively
     * nothing is written.
     */
    @Override
    public void realmSet$id(long value) {
        if (!proxyState.i()) {
            proxyState.f().c();
            proxyState.g().q(columnInfo.idIndex, value);
        } else if (proxyState.d()) {
            Row row = proxyState.g();
            row.i().C(columnInfo.idIndex, row.d0(), value, true);
        }
    }

    /**
     * chatMin is nullable: when r reports the column as null the getter returns null instead of a
     * number; otherwise the value from O is narrowed with an int cast before being boxed.
     */
    @Override
    public Integer realmGet$chatMin() {
        proxyState.f().c();
        if (proxyState.g().r(columnInfo.chatMinIndex)) {
            return null;
        }
        return (int) proxyState.g().O(columnInfo.chatMinIndex);
    }

    /**
     * Same branch structure as the id setter, with a null case added: null is written with x on
     * the direct path and with D through the table, and any other value with q or C.
     */
    @Override
    public void realmSet$chatMin(Integer value) {
        if (!proxyState.i()) {
            proxyState.f().c();
            if (value == null) {
                proxyState.g().x(columnInfo.chatMinIndex);
            } else {
                proxyState.g().q(columnInfo.chatMinIndex, value);
            }
        } else if (proxyState.d()) {
            Row row = proxyState.g();
            if (value == null) {
                row.i().D(columnInfo.chatMinIndex, row.d0(), true);
            } else {
                row.i().C(columnInfo.chatMinIndex, row.d0(), value, true);
            }
        }
    }

    /**
     * Same null check and int cast as realmGet$chatMin, applied to the chatMax column.
     */
    @Override
    public Integer realmGet$chatMax() {
        proxyState.f().c();
        if (proxyState.g().r(columnInfo.chatMaxIndex)) {
            return null;
        }
        return (int) proxyState.g().O(columnInfo.chatMaxIndex);
    }

    /**
     * Mirrors realmSet$chatMin for chatMax, including the separate null branches on both paths.
     */
    @Override
    public void realmSet$chatMax(Integer value) {
        if (!proxyState.i()) {
            proxyState.f().c();
            if (value == null) {
                proxyState.g().x(columnInfo.chatMaxIndex);
            } else {
                proxyState.g().q(columnInfo.chatMaxIndex, value);
            }
        } else if (proxyState.d()) {
            Row row = proxyState.g();
            if (value == null) {
                row.i().D(columnInfo.chatMaxIndex, row.d0(), true);
            } else {
                row.i().C(columnInfo.chatMaxIndex, row.d0(), value, true);
            }
        }
    }

    /**
     * Same pattern as the chat getters, for the videoMin column.
     */
    @Override
    public Integer realmGet$videoMin() {
        proxyState.f().c();
        if (proxyState.g().r(columnInfo.videoMinIndex)) {
            return null;
        }
        return (int) proxyState.g().O(columnInfo.videoMinIndex);
    }

    @Override
    public void realmSet$videoMin(Integer value) {
        if (!proxyState.i()) {
            proxyState.f().c();
            if (value == null) {
                proxyState.g().x(columnInfo.videoMinIndex);
            } else {
                proxyState.g().q(columnInfo.videoMinIndex, value);
            }
        } else if (proxyState.d()) {
            Row row = proxyState.g();
            if (value == null) {
                row.i().D(columnInfo.videoMinIndex, row.d0(), true);
            } else {
                row.i().C(columnInfo.videoMinIndex, row.d0(), value, true);
            }
        }
    }

    @Override
    public Integer realmGet$videoMax() {
        proxyState.f().c();
        if (proxyState.g().r(columnInfo.videoMaxIndex)) {
            return null;
        }
        return (int) proxyState.g().O(columnInfo.videoMaxIndex);
    }

    /**
     * Mirrors the chat setters for videoMax; null is accepted on both paths.
     */
    @Override
    public void realmSet$videoMax(Integer value) {
        if (!proxyState.i()) {
            proxyState.f().c();
            if (value == null) {
                proxyState.g().x(columnInfo.videoMaxIndex);
            } else {
                proxyState.g().q(columnInfo.videoMaxIndex, value);
            }
        } else if (proxyState.d()) {
            Row row = proxyState.g();
            if (value == null) {
                row.i().D(columnInfo.videoMaxIndex, row.d0(), true);
            } else {
                row.i().C(columnInfo.videoMaxIndex, row.d0(), value, true);
            }
        }
    }

    /**
     * Same null check and int cast, for visitMin.
     */
    @Override
    public Integer realmGet$visitMin() {
        proxyState.f().c();
        if (proxyState.g().r(columnInfo.visitMinIndex)) {
            return null;
        }
        return (int) proxyState.g().O(columnInfo.visitMinIndex);
    }

    @Override
    public void realmSet$visitMin(Integer value) {
        if (!proxyState.i()) {
            proxyState.f().c();
            if (value == null) {
                proxyState.g().x(columnInfo.visitMinIndex);
            } else {
                proxyState.g().q(columnInfo.visitMinIndex, value);
            }
        } else if (proxyState.d()) {
            Row row = proxyState.g();
            if (value == null) {
                row.i().D(columnInfo.visitMinIndex, row.d0(), true);
            } else {
                row.i().C(columnInfo.visitMinIndex, row.d0(), value, true);
            }
        }
    }

    @Override
    public Integer realmGet$visitMax() {
        proxyState.f().c();
        if (proxyState.g().r(columnInfo.visitMaxIndex)) {
            return null;
        }
        return (int) proxyState.g().O(columnInfo.visitMaxIndex);
    }

    /**
     * Mirrors the other nullable integer setters for visitMax.
     */
    @Override
    public void realmSet$visitMax(Integer value) {
        if (!proxyState.i()) {
            proxyState.f().c();
            if (value == null) {
                proxyState.g().x(columnInfo.visitMaxIndex);
            } else {
                proxyState.g().q(columnInfo.visitMaxIndex, value);
            }
        } else if (proxyState.d()) {
            Row row = proxyState.g();
            if (value == null) {
                row.i().D(columnInfo.visitMaxIndex, row.d0(), true);
            } else {
                row.i().C(columnInfo.visitMaxIndex, row.d0(), value, true);
            }
        }
    }

    /**
     * Unlike the integer getters, the string from V is returned without a separate null test.
     */
    @Override
    public String realmGet$currency() {
        proxyState.f().c();
        return proxyState.g().V(columnInfo.currencyIndex);
    }

    /**
     * Strings take the same route as the integers, but the non-null value is written with a on the
     * direct path and with E through the table.
     */
    @Override
    public void realmSet$currency(String value) {
        if (!proxyState.i()) {
            proxyState.f().c();
            if (value == null) {
                proxyState.g().x(columnInfo.currencyIndex);
            } else {
                proxyState.g().a(columnInfo.currencyIndex, value);
            }
        } else if (proxyState.d()) {
            Row row = proxyState.g();
            if (value == null) {
                row.i().D(columnInfo.currencyIndex, row.d0(), true);
            } else {
                row.i().E(columnInfo.currencyIndex, row.d0(), value, true);
            }
        }
    }

    /**
     * Declares the expected layout: eight properties, matching the count passed to the Builder.
     * Seven are INTEGER and currency is STRING, in the same order as the column-info fields.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder(
            "", "DoctorClinicPriceModel", false, 8, 0);
        // id is the only entry with its last flag true; it is also the only field whose accessors
        // use a primitive type, while every other setter here accepts null.
        builder.b("", "id", RealmFieldType.INTEGER, false, false, true);
        builder.b("", "chatMin", RealmFieldType.INTEGER, false, false, false);
        builder.b("", "chatMax", RealmFieldType.INTEGER, false, false, false);
        builder.b("", "videoMin", RealmFieldType.INTEGER, false, false, false);
        builder.b("", "videoMax", RealmFieldType.INTEGER, false, false, false);
        builder.b("", "visitMin", RealmFieldType.INTEGER, false, false, false);
        builder.b("", "visitMax", RealmFieldType.INTEGER, false, false, false);
        builder.b("", "currency", RealmFieldType.STRING, false, false, false);

        return builder.d();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Builds a fresh column info for the given schema each time it is called; nothing is cached
     * here.
     */
    public static DoctorClinicPriceModelColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new DoctorClinicPriceModelColumnInfo(schemaInfo);
    }

    /**
     * Returns the object itself when it is an unfrozen proxy whose realm is non-null, shares
     * realm.b with the target and has the same path. An unfrozen proxy from a realm with a
     * different b throws instead. A source already in the cache returns its earlier copy; anything
     * else is passed to copy.
     */
    @SuppressWarnings("cast")
    public static DoctorClinicPriceModel copyOrUpdate(Realm realm, DoctorClinicPriceModelColumnInfo columnInfo,
                                                      DoctorClinicPriceModel object, boolean update,
                                                      Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            if (((RealmObjectProxy) object).a().f() != null) {
                final BaseRealm otherRealm = ((RealmObjectProxy) object).a().f();
                // The comparison is by reference on the b field, so two realms for the same path
                // still fail here when their b differs.
                if (otherRealm.b != realm.b) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other" +
                        " threads cannot be copied into this Realm instance.");
                }
                // A proxy from a realm with the same b but a different path is not returned as-is;
                // it falls through to the cache lookup and to copy.
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.k.get();
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (DoctorClinicPriceModel) cachedRealmObject;
        }

        return copy(realm, columnInfo, object, update, cache, flags);
    }

    /**
     * Checks the cache again because it can also be called directly. It then reads each field from
     * the source through its getters and sets it on an OsObjectBuilder for this model's table. The
     * Row from i0() is turned into a proxy by insert.
     */
    public static DoctorClinicPriceModel copy(Realm realm, DoctorClinicPriceModelColumnInfo columnInfo,
                                              DoctorClinicPriceModel newObject, boolean update,
                                              Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (DoctorClinicPriceModel) cachedRealmObject;
        }

        Table table = realm.f0(DoctorClinicPriceModel.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);
        // Long id uses Z and the nullable Integer fields use X, so a null Integer reaches the
        // builder unchanged; currency goes through g0.
        builder.Z(columnInfo.idIndex, newObject.realmGet$id());
        builder.X(columnInfo.chatMinIndex, newObject.realmGet$chatMin());
        builder.X(columnInfo.chatMaxIndex, newObject.realmGet$chatMax());
        builder.X(columnInfo.videoMinIndex, newObject.realmGet$videoMin());
        builder.X(columnInfo.videoMaxIndex, newObject.realmGet$videoMax());
        builder.X(columnInfo.visitMinIndex, newObject.realmGet$visitMin());
        builder.X(columnInfo.visitMaxIndex, newObject.realmGet$visitMax());
        builder.g0(columnInfo.currencyIndex, newObject.realmGet$currency());
        DoctorClinicPriceModelRealmProxy realmObjectCopy = insert(realm, builder.i0());
        // Storing the source-to-copy mapping makes a later call with the same source and cache
        // return this proxy instead of building a second row.
        cache.put(newObject, realmObjectCopy);

        return realmObjectCopy;
    }

    /**
     * Produces a plain model holding the same eight values, using the cache to reuse one copy per
     * source object. A null source, or a currentDepth above maxDepth (for example 3 with maxDepth
     * 2), gives null.
     */
    public static DoctorClinicPriceModel createDetachedCopy(DoctorClinicPriceModel realmObject, int currentDepth,
                                                            int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        DoctorClinicPriceModel unmanagedObject;
        // The first visit creates the plain object and records it with the depth at which it was
        // reached.
        if (cachedObject == null) {
            unmanagedObject = new DoctorClinicPriceModel();
            cache.put(realmObject, new RealmObjectProxy.CacheData<>(currentDepth, unmanagedObject));
        } else {
            // A repeat visit at the same or a greater depth returns the cached copy untouched.
            // Reaching it at a smaller depth, for example 1 after an earlier visit at 2, reuses
            // that copy, lowers its recorded depth to 1 and copies the fields into it again.
            if (currentDepth >= cachedObject.a) {
                return (DoctorClinicPriceModel) cachedObject.b;
            }
            unmanagedObject = (DoctorClinicPriceModel) cachedObject.b;
            cachedObject.a = currentDepth;
        }
        Realm objectRealm = (Realm) ((RealmObjectProxy) realmObject).a().f();
        unmanagedObject.realmSet$id(realmObject.realmGet$id());
        unmanagedObject.realmSet$chatMin(realmObject.realmGet$chatMin());
        unmanagedObject.realmSet$chatMax(realmObject.realmGet$chatMax());
        unmanagedObject.realmSet$videoMin(realmObject.realmGet$videoMin());
        unmanagedObject.realmSet$videoMax(realmObject.realmGet$videoMax());
        unmanagedObject.realmSet$visitMin(realmObject.realmGet$visitMin());
        unmanagedObject.realmSet$visitMax(realmObject.realmGet$visitMax());
        unmanagedObject.realmSet$currency(realmObject.realmGet$currency());
        return unmanagedObject;
    }

    /**
     * The proxy constructed here runs b() with the values passed to g. a() is called only after
     * the proxy exists, on this normal path, with no finally block around the construction.
     */
    public static DoctorClinicPriceModelRealmProxy insert(BaseRealm realm, Row row) {
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.k.get();
        // The column info handed to the context is looked up through realm.p().f for this model
        // class, not taken from a caller.
        objectContext.g(realm, row,
            realm.p().f(DoctorClinicPriceModel.class), false, Collections.<String>emptyList());
        DoctorClinicPriceModelRealmProxy object = new DoctorClinicPriceModelRealmProxy();
        objectContext.a();
        return object;
    }

    /**
     * Two proxies are equal only when they are the same class and share realm path (null-safe),
     * u() value, version ID, table name and row key d0(). Field values are never compared, so two
     * rows with identical prices are still unequal.
     */
    @Override
    @SuppressWarnings("cast")
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || getClass() != obj.getClass()) return false;

        io.realm.DoctorClinicPriceModelRealmProxy aDoctorClinicPriceModel = (io.realm.DoctorClinicPriceModelRealmProxy)obj;

        final BaseRealm realm = proxyState.f();
        final BaseRealm otherRealm = aDoctorClinicPriceModel.proxyState.f();
        final String path = realm.getPath();
        final String otherPath = otherRealm.getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;
        if (realm.u() != otherRealm.u()) return false;
        // Compares the version IDs of the two realms' e fields, so proxies that match in
        // everything else are unequal when those IDs differ.
        if (!realm.e.getVersionID().equals(otherRealm.e.getVersionID())) {
            return false;
        }

        String tableName = proxyState.g().i().n();
        String otherTableName = aDoctorClinicPriceModel.proxyState.g().i().n();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        return proxyState.g().d0() == aDoctorClinicPriceModel.proxyState.g().d0();
    }

    /**
     * Combines path, table name and row key in the usual 17/31 pattern. These inputs all take part
     * in equals, so equal proxies always get equal hashes.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.f().getPath();
        String tableName = proxyState.g().i().n();
        long rowIndex = proxyState.g().d0();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit row key into an int by XOR-ing its high half into its low half. A key
        // of 5 contributes 5, and a key of 4294967296 (2^32) contributes 1, because 2^32 XOR 1
        // keeps only the low bit after the cast.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * An object that fails RealmObject.isValid prints as "Invalid object" without any of its
     * columns being read. Otherwise the output has the form DoctorClinicPriceModel =
     * proxy[{id:7},{chatMin:null},...,{currency:...}].
     */
    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("DoctorClinicPriceModel = proxy[");
        stringBuilder.append("{id:");
        stringBuilder.append(realmGet$id());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{chatMin:");
        // Each nullable getter is called twice, once for the null test and once for the value, and
        // "null" is printed in place of a missing number.
        stringBuilder.append(realmGet$chatMin() != null ? realmGet$chatMin() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{chatMax:");
        stringBuilder.append(realmGet$chatMax() != null ? realmGet$chatMax() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{videoMin:");
        stringBuilder.append(realmGet$videoMin() != null ? realmGet$videoMin() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{videoMax:");
        stringBuilder.append(realmGet$videoMax() != null ? realmGet$videoMax() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{visitMin:");
        stringBuilder.append(realmGet$visitMin() != null ? realmGet$visitMin() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{visitMax:");
        stringBuilder.append(realmGet$visitMax() != null ? realmGet$visitMax() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{currency:");
        stringBuilder.append(realmGet$currency() != null ? realmGet$currency() : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

}
