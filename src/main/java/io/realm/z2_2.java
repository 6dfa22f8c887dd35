/*
 * Realm proxy for CertificateDoctorOnlineModel: its accessors read and write six columns of a
 * database row through the ProxyState in b, using the column keys cached in a. Static helpers move
 * objects in and out of a realm: d() copies or updates by primary key, handing off to c() for a
 * fresh insert or j() for an overwrite, f() makes detached copies down to a depth limit, and i()
 * wraps an existing row. Each proxy is built while the thread-local object context holds its
 * realm, row and column info, which b() reads; callers fill that context and clear it around
 * construction.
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

import me.ondoc.data.models.CertificateDoctorOnlineModel;
import me.ondoc.data.models.ClinicGroupModel;

public class z2_2 extends CertificateDoctorOnlineModel implements RealmObjectProxy, a3_2 {
    /**
     * Schema description built once when the class loads; g() declares the six columns and h()
     * hands it out.
     */
    public static final OsObjectSchemaInfo c = g();
    /**
     * Column keys and proxy state are filled by b() from the thread-local context, not by the
     * constructor.
     */
    public a_2 a;
    public ProxyState<CertificateDoctorOnlineModel> b;

    /**
     * Holds the table column keys for this model, looked up by name so they match the schema
     * actually stored in the file.
     */
    public static final class a_2 extends ColumnInfo {
        // column keys: e = id, f = clinicGroup, g = number, h = expiredTime, i = programId,
        // j = hasUncompletedActivation
        public long e;
        public long f;
        public long g;
        public long h;
        public long i;
        public long j;

        public a_2(OsSchemaInfo schemaInfo) {
            // Six matches the number of keys looked up below; a() resolves each column key from
            // the schema named CertificateDoctorOnlineModel.
            super(6);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.b("CertificateDoctorOnlineModel");
            this.e = a("id", "id", objectSchemaInfo);
            this.f = a("clinicGroup", "clinicGroup", objectSchemaInfo);
            this.g = a("number", "number", objectSchemaInfo);
            this.h = a("expiredTime", "expiredTime", objectSchemaInfo);
            this.i = a("programId", "programId", objectSchemaInfo);
            this.j = a("hasUncompletedActivation", "hasUncompletedActivation", objectSchemaInfo);
        }

        /**
         * Copies every key from one column info to another; both must be this a_2 type or the
         * casts fail.
         */
        @Override
        public final void b(ColumnInfo src, ColumnInfo dst) {
            a_2 srcInfo = (a_2) src;
            a_2 dstInfo = (a_2) dst;
            dstInfo.e = srcInfo.e;
            dstInfo.f = srcInfo.f;
            dstInfo.g = srcInfo.g;
            dstInfo.h = srcInfo.h;
            dstInfo.i = srcInfo.i;
            dstInfo.j = srcInfo.j;
        }
    }

    /**
     * Each getter calls c() on the owning realm before touching the row, so every read passes that
     * realm's check first; id is a primitive key column and reads directly.
     */
    @Override
    public long realmGet$id() {
        this.b.f().c();
        return this.b.g().O(this.a.e);
    }

    /**
     * When i() is true the call does nothing and the stored key stays as it is.
     */
    @Override
    public void realmSet$id(long value) {
        // the primary key can only be set while the object is being constructed
        if (!this.b.i()) {
            this.b.f().c();
            throw new RealmException("Primary key field 'id' cannot be changed after object was created.");
        }
    }

    /**
     * U reports an empty link; otherwise the linked row key from A is wrapped as a
     * ClinicGroupModel object of the same realm.
     */
    @Override
    public ClinicGroupModel realmGet$clinicGroup() {
        this.b.f().c();
        if (this.b.g().U(this.a.f)) {
            return null;
        }
        return this.b.f().i(ClinicGroupModel.class,
                this.b.g().A(this.a.f), false, Collections.emptyList());
    }

    /**
     * Outside construction a null clears the link and any other value has its row key stored, with
     * b.c(value) run on it first. During construction the link is written only when d() is true
     * and clinicGroup is not in the list from e(); an unmanaged value is replaced by the result of
     * realm.O before its row key is taken.
     */
    @Override
    public void realmSet$clinicGroup(ClinicGroupModel value) {
        Realm realm = (Realm) this.b.f();
        if (!this.b.i()) {
            this.b.f().c();
            if (value == null) {
                this.b.g().R(this.a.f);
                return;
            }
            this.b.c(value);
            this.b.g().p(this.a.f,
                    ((RealmObjectProxy) value).a().g().d0());
        } else if (this.b.d() && !this.b.e().contains("clinicGroup")) {
            if (value != null && !RealmObject.isManaged(value)) {
                value = realm.O(value);
            }
            Row row = this.b.g();
            if (value == null) {
                row.R(this.a.f);
            } else {
                this.b.c(value);
                row.i().B(this.a.f, row.d0(),
                        ((RealmObjectProxy) value).a().g().d0(), true);
            }
        }
    }

    @Override
    public String realmGet$number() {
        this.b.f().c();
        return this.b.g().V(this.a.g);
    }

    /**
     * Two write paths, repeated in every setter below: normally the row is written at once, while
     * during construction the value goes to the table with the row key and a true flag, and only
     * when d() is true.
     */
    @Override
    public void realmSet$number(String value) {
        if (!this.b.i()) {
            this.b.f().c();
            if (value == null) {
                this.b.g().x(this.a.g);
                return;
            }
            this.b.g().a(this.a.g, value);
        } else if (this.b.d()) {
            Row row = this.b.g();
            if (value == null) {
                row.i().D(this.a.g, row.d0(), true);
            } else {
                row.i().E(this.a.g, row.d0(), value, true);
            }
        }
    }

    /**
     * r tells whether the nullable column holds null, so an unset expiry comes back as null rather
     * than 0.
     */
    @Override
    public Long realmGet$expiredTime() {
        this.b.f().c();
        if (this.b.g().r(this.a.h)) {
            return null;
        }
        return Long.valueOf(this.b.g().O(this.a.h));
    }

    @Override
    public void realmSet$expiredTime(Long value) {
        if (!this.b.i()) {
            this.b.f().c();
            if (value == null) {
                this.b.g().x(this.a.h);
                return;
            }
            this.b.g().q(this.a.h, value.longValue());
        } else if (this.b.d()) {
            Row row = this.b.g();
            if (value == null) {
                row.i().D(this.a.h, row.d0(), true);
                return;
            }
            row.i().C(this.a.h, row.d0(), value.longValue(), true);
        }
    }

    /**
     * programId is a required column, so it has no null check and its setter has no null branch.
     */
    @Override
    public long realmGet$programId() {
        this.b.f().c();
        return this.b.g().O(this.a.i);
    }

    @Override
    public void realmSet$programId(long value) {
        if (!this.b.i()) {
            this.b.f().c();
            this.b.g().q(this.a.i, value);
        } else if (this.b.d()) {
            Row row = this.b.g();
            row.i().C(this.a.i, row.d0(), value, true);
        }
    }

    /**
     * Three possible results, null, true or false; M is read only after r rules out null.
     */
    @Override
    public Boolean realmGet$hasUncompletedActivation() {
        this.b.f().c();
        if (this.b.g().r(this.a.j)) {
            return null;
        }
        return Boolean.valueOf(this.b.g().M(this.a.j));
    }

    @Override
    public void realmSet$hasUncompletedActivation(Boolean value) {
        if (!this.b.i()) {
            this.b.f().c();
            if (value == null) {
                this.b.g().x(this.a.j);
            } else {
                this.b.g().J(this.a.j, value.booleanValue());
            }
        } else if (this.b.d()) {
            Row row = this.b.g();
            if (value == null) {
                row.i().D(this.a.j, row.d0(), true);
            } else {
                row.i().x(this.a.j, row.d0(), value.booleanValue(), true);
            }
        }
    }

    /**
     * Does nothing once b is set; otherwise takes the column info, realm, row and related values
     * from the thread-local context, so it must run while that context is filled.
     */
    @Override
    public void b() {
        if (this.b == null) {
            BaseRealm.RealmObjectContext context = BaseRealm.k.get();
            this.a = (a_2) context.c();
            this.b = new ProxyState<>(this);
            this.b.r(context.e());
            this.b.s(context.f());
            this.b.o(context.b());
            this.b.q(context.d());
        }
    }

    @Override
    public ProxyState<?> a() {
        return this.b;
    }

    /**
     * Two proxies are equal only when they share realm path, the u() flag, transaction version ID,
     * table name and row key; an object of another class never matches.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        z2_2 aCertificateDoctorOnlineModel = (z2_2) obj;
        BaseRealm realm = this.b.f();
        BaseRealm otherRealm = aCertificateDoctorOnlineModel.b.f();
        String path = realm.getPath();
        String otherPath = otherRealm.getPath();
        if (path != null) {
            if (!path.equals(otherPath)) {
                return false;
            }
        } else if (otherPath != null) {
            return false;
        }
        if (realm.u() != otherRealm.u() || !realm.e.getVersionID().equals(otherRealm.e.getVersionID())) {
            return false;
        }
        String tableName = this.b.g().i().n();
        String otherTableName = aCertificateDoctorOnlineModel.b.g().i().n();
        if (tableName != null) {
            if (!tableName.equals(otherTableName)) {
                return false;
            }
        } else if (otherTableName != null) {
            return false;
        }
        if (this.b.g().d0() != aCertificateDoctorOnlineModel.b.g().d0()) {
            return false;
        }
        return true;
    }

    /**
     * Mixes path, table name and row key with the 17 and 31 scheme (527 is 17 times 31); the
     * version is left out, which stays consistent because equals is stricter. Example: null path,
     * null table and row key 5 give (527 times 31 plus 0) times 31 plus 5, that is 506452.
     */
    @Override
    public int hashCode() {
        int i = 0;
        String realmName = this.b.f().getPath();
        String tableName = this.b.g().i().n();
        long rowIndex = this.b.g().d0();
        int hashCode = ((realmName != null ? realmName.hashCode() : 0) + 527) * 31;
        if (tableName != null) {
            i = tableName.hashCode();
        }
        return ((hashCode + i) * 31) + ((int) (rowIndex ^ (rowIndex >>> 32)));
    }

    /**
     * The link is shown only as its type name or null, so the linked object's fields are never
     * printed; an object that is no longer valid prints as Invalid object.
     */
    @Override
    public String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("CertificateDoctorOnlineModel = proxy[");
        stringBuilder.append("{id:");
        stringBuilder.append(realmGet$id());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{clinicGroup:");
        stringBuilder.append(realmGet$clinicGroup() != null ? "ClinicGroupModel" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{number:");
        stringBuilder.append(realmGet$number() != null ? realmGet$number() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{expiredTime:");
        stringBuilder.append(realmGet$expiredTime() != null ? realmGet$expiredTime() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{programId:");
        stringBuilder.append(realmGet$programId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{hasUncompletedActivation:");
        stringBuilder.append(realmGet$hasUncompletedActivation() != null ? realmGet$hasUncompletedActivation() : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * b is dereferenced here, so b() must already have filled it from the thread-local context;
     * i() and d() set that context before calling new and clear it afterwards.
     */
    public z2_2() {
        this.b.p();
    }

    /**
     * Copy-or-update entry point. A managed, unfrozen proxy from another thread is rejected, and
     * one already in this realm's file is returned unchanged; one from a different file falls
     * through to be copied. With update set, the id is looked up in the table: -1 means no such
     * row, so the call becomes a plain insert through c(); a found row is wrapped, cached and
     * overwritten by j(). The finally block clears the thread-local context even if construction
     * throws.
     */
    public static CertificateDoctorOnlineModel d(Realm realm, a_2 columnInfo,
            CertificateDoctorOnlineModel object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> set) {
        if ((object instanceof RealmObjectProxy) && !RealmObject.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.a().f() != null) {
                BaseRealm otherRealm = proxy.a().f();
                if (otherRealm.b != realm.b) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                } else if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        BaseRealm.RealmObjectContext objectContext = BaseRealm.k.get();
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (CertificateDoctorOnlineModel) cachedRealmObject;
        }
        z2_2 obj = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.f0(CertificateDoctorOnlineModel.class);
            long rowIndex = table.c(columnInfo.e, object.realmGet$id());
            if (rowIndex != -1) {
                try {
                    objectContext.g(realm, table.q(rowIndex), columnInfo, false, Collections.emptyList());
                    obj = new z2_2();
                    cache.put(object, obj);
                } finally {
                    objectContext.a();
                }
            } else {
                canUpdate = false;
            }
        }
        return canUpdate ? j(realm, columnInfo, obj, object, cache, set) : c(realm, columnInfo, object, update, cache, set);
    }

    /**
     * Inserts a new row: scalars go through the builder and i0 creates the row, then the copy is
     * cached before the link is resolved, so a link graph that points back at newObject reuses
     * this copy instead of recursing without end. The clinic group comes from the cache or is
     * copied through l3_2.d with the same update flag.
     */
    public static CertificateDoctorOnlineModel c(Realm realm, a_2 columnInfo,
            CertificateDoctorOnlineModel newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> set) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (CertificateDoctorOnlineModel) cachedRealmObject;
        }
        Table table = realm.f0(CertificateDoctorOnlineModel.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, set);
        builder.Z(columnInfo.e, newObject.realmGet$id());
        builder.g0(columnInfo.g, newObject.realmGet$number());
        builder.Z(columnInfo.h, newObject.realmGet$expiredTime());
        builder.Z(columnInfo.i, newObject.realmGet$programId());
        builder.R(columnInfo.j, newObject.realmGet$hasUncompletedActivation());
        z2_2 realmObjectCopy = i(realm, builder.i0());
        cache.put(newObject, realmObjectCopy);
        ClinicGroupModel clinicGroupObj = newObject.realmGet$clinicGroup();
        if (clinicGroupObj == null) {
            realmObjectCopy.realmSet$clinicGroup(null);
        } else {
            ClinicGroupModel cachedclinicGroup = (ClinicGroupModel) cache.get(clinicGroupObj);
            if (cachedclinicGroup != null) {
                realmObjectCopy.realmSet$clinicGroup(cachedclinicGroup);
            } else {
                realmObjectCopy.realmSet$clinicGroup(l3_2.d(realm, (l3_2.a_2) realm.p().f(ClinicGroupModel.class), clinicGroupObj, update, cache, set));
            }
        }
        return realmObjectCopy;
    }

    /**
     * Wraps an existing row in a proxy by filling the thread-local context just long enough for
     * the constructor to read it.
     */
    public static z2_2 i(BaseRealm realm, Row row) {
        BaseRealm.RealmObjectContext objectContext = BaseRealm.k.get();
        objectContext.g(realm, row, realm.p().f(CertificateDoctorOnlineModel.class), false, Collections.emptyList());
        z2_2 proxy = new z2_2();
        objectContext.a();
        return proxy;
    }

    /**
     * Each b() call gives public name, name, type, then primary key, indexed and required flags:
     * id is the required primary key, programId is required, and number, expiredTime and
     * hasUncompletedActivation may be null, matching the boxed types of their accessors. The 6
     * matches the number of properties declared.
     */
    private static OsObjectSchemaInfo g() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("", "CertificateDoctorOnlineModel", false, 6, 0);
        RealmFieldType integerType = RealmFieldType.INTEGER;
        builder.b("", "id", integerType, true, false, true);
        builder.a("", "clinicGroup", RealmFieldType.OBJECT, "ClinicGroupModel");
        builder.b("", "number", RealmFieldType.STRING, false, false, false);
        builder.b("", "expiredTime", integerType, false, false, false);
        builder.b("", "programId", integerType, false, false, true);
        builder.b("", "hasUncompletedActivation", RealmFieldType.BOOLEAN, false, false, false);
        return builder.d();
    }

    public static OsObjectSchemaInfo h() {
        return c;
    }

    public static a_2 e(OsSchemaInfo schemaInfo) {
        return new a_2(schemaInfo);
    }

    /**
     * Makes an unmanaged copy up to maxDepth links deep, returning null past it. The cache keeps
     * the shallowest depth each object was copied at: a repeat at the same or greater depth reuses
     * the copy, while a shallower one refills it so more of its links are included. Example: with
     * maxDepth 1, a top call at depth 0 copies the scalars and asks l3_2.f for the clinic group at
     * depth 1; a call reaching depth 2 here returns null.
     */
    public static CertificateDoctorOnlineModel f(CertificateDoctorOnlineModel realmObject, int currentDepth,
            int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        CertificateDoctorOnlineModel standaloneObject;
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData cachedObject = cache.get(realmObject);
        if (cachedObject == null) {
            standaloneObject = new CertificateDoctorOnlineModel();
            cache.put(realmObject, new CacheData(currentDepth, standaloneObject));
        } else if (currentDepth >= cachedObject.a) {
            return (CertificateDoctorOnlineModel) cachedObject.b;
        } else {
            standaloneObject = (CertificateDoctorOnlineModel) cachedObject.b;
            cachedObject.a = currentDepth;
        }
        Realm realm = (Realm) ((RealmObjectProxy) realmObject).a().f();
        standaloneObject.realmSet$id(realmObject.realmGet$id());
        standaloneObject.realmSet$clinicGroup(l3_2.f(realmObject.realmGet$clinicGroup(), currentDepth + 1, maxDepth, cache));
        standaloneObject.realmSet$number(realmObject.realmGet$number());
        standaloneObject.realmSet$expiredTime(realmObject.realmGet$expiredTime());
        standaloneObject.realmSet$programId(realmObject.realmGet$programId());
        standaloneObject.realmSet$hasUncompletedActivation(realmObject.realmGet$hasUncompletedActivation());
        return standaloneObject;
    }

    /**
     * Overwrites an existing row with every field of newObject, including id, through the builder,
     * and j0 writes the collected values. A null clinic group clears the link, and one not in the
     * cache is copied with update forced to true so nested objects are updated too. Returns the
     * managed object passed in, not newObject.
     */
    public static CertificateDoctorOnlineModel j(Realm realm, a_2 columnInfo,
            CertificateDoctorOnlineModel realmObject, CertificateDoctorOnlineModel newObject, Map<RealmModel, RealmObjectProxy> cache,
            Set<ImportFlag> set) {
        Table table = realm.f0(CertificateDoctorOnlineModel.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, set);
        builder.Z(columnInfo.e, newObject.realmGet$id());
        ClinicGroupModel clinicGroupObj = newObject.realmGet$clinicGroup();
        if (clinicGroupObj == null) {
            builder.d0(columnInfo.f);
        } else {
            ClinicGroupModel cachedclinicGroup = (ClinicGroupModel) cache.get(clinicGroupObj);
            if (cachedclinicGroup != null) {
                builder.e0(columnInfo.f, cachedclinicGroup);
            } else {
                builder.e0(columnInfo.f,
                        l3_2.d(realm, (l3_2.a_2) realm.p().f(ClinicGroupModel.class),
                                clinicGroupObj, true, cache, set));
            }
        }
        builder.g0(columnInfo.g, newObject.realmGet$number());
        builder.Z(columnInfo.h, newObject.realmGet$expiredTime());
        builder.Z(columnInfo.i, newObject.realmGet$programId());
        builder.R(columnInfo.j, newObject.realmGet$hasUncompletedActivation());
        builder.j0();
        return realmObject;
    }
}
