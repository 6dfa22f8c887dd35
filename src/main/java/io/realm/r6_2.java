/*
 * Maps a MedicalSurveyModel onto a Realm table row. Getters and setters work on the row's columns
 * through column keys held in the nested a_2, and reach the row and realm through the proxy state
 * b. The static side builds the schema once into c, binds new proxies to rows through i, and
 * copies objects in both directions. d returns an object that already lives in the same Realm,
 * reuses a cached copy, rewrites the row with the same id through j, or adds a new row through c.
 * f builds unmanaged copies down to a depth limit.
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
import me.ondoc.data.models.DoctorModel;
import me.ondoc.data.models.MedicalSurveyModel;

public class r6_2 extends MedicalSurveyModel
    implements RealmObjectProxy, s6_2 {

    /**
     * Holds the column keys of the five fields, looked up once from the MedicalSurveyModel schema;
     * every accessor passes these keys to the row instead of field names.
     */
    public static final class a_2 extends ColumnInfo {
        // Column keys of id, title, endMessage, clinic and doctor.
        public long e;
        public long f;
        public long g;
        public long h;
        public long i;

        public a_2(OsSchemaInfo schemaInfo) {
            // The 5 equals the number of lookups below and of properties built in g(); keep all
            // three in step when adding a field.
            super(5);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.b("MedicalSurveyModel");
            this.e = a("id", "id", objectSchemaInfo);
            this.f = a("title", "title", objectSchemaInfo);
            this.g = a("endMessage", "endMessage", objectSchemaInfo);
            this.h = a("clinic", "clinic", objectSchemaInfo);
            this.i = a("doctor", "doctor", objectSchemaInfo);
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
            dst1.h = src1.h;
            dst1.i = src1.i;
        }
    }

    // Schema of the MedicalSurveyModel table.
    public static final OsObjectSchemaInfo c = g();
    /**
     * Column keys used by every accessor; b() takes them from the object context, so they are null
     * until b() has run.
     */
    public a_2 a;
    /**
     * Links this proxy to its realm and row; b() creates it, and once it is set, further calls to
     * b() change nothing.
     */
    public ProxyState<MedicalSurveyModel> b;

    public r6_2() {
        b.p();
    }

    // Binds this proxy to the current object context.
    @Override
    public void b() {
        // Binding happens once, so a second call keeps the first realm, row and column info.
        if (this.b != null) {
            return;
        }
        // The thread-local context holds the values that i or d stored before the constructor ran;
        // they are copied into the new state here, so b() must run while the context still holds
        // them.
        final BaseRealm.RealmObjectContext context = BaseRealm.k.get();
        this.a = (a_2) context.c();
        this.b = new ProxyState<MedicalSurveyModel>(this);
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
        // Outside this branch the id can never change: after the realm call the method always
        // throws RealmException, whatever value is passed.
        if (b.i()) {
            // Primary key is left as is while the object is under construction.
            return;
        }
        b.f().c();
        throw new RealmException("Primary key field 'id' cannot be changed after object was created.");
    }

    @Override
    public String realmGet$title() {
        b.f().c();
        return b.g().V(a.f);
    }

    @Override
    public void realmSet$title(String value) {
        // When b.i() is true, writes go straight to the table by column key and the row's key
        // d0(). While b.d() is false they are dropped without error.
        if (b.i()) {
            if (!b.d()) {
                return;
            }
            Row row = b.g();
            // Null takes a separate call (D) rather than being passed to E as a value.
            if (value == null) {
                row.i().D(a.f, row.d0(), true);
            } else {
                row.i().E(a.f, row.d0(), value, true);
            }
            return;
        }
        // Normal path: after the realm call, null goes to x and any other string goes to a, both
        // on the bound row.
        b.f().c();
        if (value == null) {
            b.g().x(a.f);
            return;
        }
        b.g().a(a.f, value);
    }

    @Override
    public String realmGet$endMessage() {
        b.f().c();
        return b.g().V(a.g);
    }

    @Override
    public void realmSet$endMessage(String value) {
        // Same two write paths as realmSet$title, on column a.g.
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

    @Override
    public ClinicModel realmGet$clinic() {
        b.f().c();
        // An empty link column gives null before the realm is asked for any object.
        if (b.g().U(a.h)) {
            return null;
        }
        // Otherwise A gives the linked row's key, and the realm wraps that row as a ClinicModel
        // object.
        return b.f().i(ClinicModel.class, b.g().A(a.h), false, Collections.<String>emptyList());
    }

    @Override
    public void realmSet$clinic(ClinicModel value) {
        // The cast runs before any branch, so the proxy's realm must be a Realm even when value is
        // null.
        Realm realm = (Realm) b.f();
        if (b.i()) {
            if (!b.d()) {
                return;
            }
            // A link whose name appears in b.e() is skipped in this branch, and the column keeps
            // its value.
            if (b.e().contains("clinic")) {
                return;
            }
            if (value != null && !RealmObject.isManaged(value)) {
                // Object is not managed: copy it into the Realm first.
                value = realm.O(value);
            }
            // Each link needs the target's own row key from its proxy state, which is why an
            // unmanaged value was copied in above.
            final Row row = b.g();
            if (value == null) {
                // Null goes through R rather than through a key write.
                row.R(a.h);
            } else {
                b.c(value);
                row.i().B(a.h, row.d0(), ((RealmObjectProxy) value).a().g().d0(), true);
            }
            return;
        }
        b.f().c();
        // No copy-in happens on this path, so a non-null value must already be a RealmObjectProxy
        // for the cast below to succeed.
        if (value == null) {
            b.g().R(a.h);
            return;
        }
        b.c(value);
        b.g().p(a.h, ((RealmObjectProxy) value).a().g().d0());
    }

    @Override
    public DoctorModel realmGet$doctor() {
        // Same flow as realmGet$clinic, on column a.i with DoctorModel.
        b.f().c();
        if (b.g().U(a.i)) {
            return null;
        }
        return b.f().i(DoctorModel.class, b.g().A(a.i), false, Collections.<String>emptyList());
    }

    @Override
    public void realmSet$doctor(DoctorModel value) {
        // Mirrors realmSet$clinic using column a.i, the "doctor" name check and DoctorModel.
        Realm realm = (Realm) b.f();
        if (b.i()) {
            if (!b.d()) {
                return;
            }
            if (b.e().contains("doctor")) {
                return;
            }
            if (value != null && !RealmObject.isManaged(value)) {
                // Object is not managed: copy it into the Realm first.
                value = realm.O(value);
            }
            final Row row = b.g();
            if (value == null) {
                row.R(a.i);
            } else {
                b.c(value);
                row.i().B(a.i, row.d0(), ((RealmObjectProxy) value).a().g().d0(), true);
            }
            return;
        }
        b.f().c();
        if (value == null) {
            b.g().R(a.i);
            return;
        }
        b.c(value);
        b.g().p(a.i, ((RealmObjectProxy) value).a().g().d0());
    }

    public static OsObjectSchemaInfo h() {
        // Returns the schema built once when the class loaded, not a fresh one.
        return c;
    }

    // Builds the schema of the MedicalSurveyModel table.
    private static OsObjectSchemaInfo g() {
        // Declares three value properties and two links; the table name must match the one a_2
        // looks up.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("", "MedicalSurveyModel", false, 5, 0);
        // id is the column that d searches to find an existing row, and realmSet$id refuses to
        // change it.
        builder.b("", "id", RealmFieldType.INTEGER, true, false, true);
        builder.b("", "title", RealmFieldType.STRING, false, false, false);
        builder.b("", "endMessage", RealmFieldType.STRING, false, false, false);
        // Link columns name their target tables; p3_2 and v4_2 copy the linked objects in c, j and
        // f.
        builder.a("", "clinic", RealmFieldType.OBJECT, "ClinicModel");
        builder.a("", "doctor", RealmFieldType.OBJECT, "DoctorModel");
        return builder.d();
    }

    public static a_2 e(OsSchemaInfo schemaInfo) {
        // A new a_2 is built on each call, unlike the shared schema in c.
        return new a_2(schemaInfo);
    }

    // Creates a proxy bound to the given row.
    public static r6_2 i(BaseRealm realm, Row row) {
        // The context is filled before the constructor runs so that b() can take the realm, row
        // and column info from it; objectContext.a() follows on the same thread-local context.
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.k.get();
        objectContext.g(realm, row, realm.p().f(MedicalSurveyModel.class), false, Collections.<String>emptyList());
        r6_2 obj = new r6_2();
        objectContext.a();
        return obj;
    }

    // Returns the managed object for the given one, updating an existing row or copying it in.
    public static MedicalSurveyModel d(Realm realm, a_2 columnInfo, MedicalSurveyModel object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // Frozen objects and plain model objects skip this check. A live proxy whose realm has the
        // same path already has a row there and is returned as it is.
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.a().f() != null) {
                final BaseRealm otherRealm = proxy.a().f();
                // Realms whose b fields differ are rejected before the paths are compared.
                if (otherRealm.b != realm.b) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.k.get();
        // The cache maps each source object to its copy, so an object reached twice in one
        // operation, for example through two links, gets only one row.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (MedicalSurveyModel) cachedRealmObject;
        }

        r6_2 obj = null;
        boolean canUpdate = update;
        // With update set, the id decides the path. For example, if id 42 is found at row key 7, a
        // proxy is bound to row 7 and j overwrites it; if the lookup gives -1, c adds a new row.
        if (canUpdate) {
            Table table = realm.f0(MedicalSurveyModel.class);
            long pkColumnIndex = columnInfo.e;
            long rowIndex = table.c(pkColumnIndex, object.realmGet$id());
            if (rowIndex == -1L) {
                canUpdate = false;
            } else {
                try {
                    // The finally makes sure objectContext.a() runs after g even when the
                    // constructor or cache.put throws.
                    objectContext.g(realm, table.q(rowIndex), columnInfo, false, Collections.<String> emptyList());
                    obj = new r6_2();
                    // The proxy is cached before j runs, so a link that leads back to this object
                    // finds this proxy instead of copying the object again.
                    cache.put(object, obj);
                } finally {
                    objectContext.a();
                }
            }
        }

        // c gets the caller's update flag, so links from a new row can still update rows that
        // match by id.
        return canUpdate ? j(realm, columnInfo, obj, object, cache, flags) : c(realm, columnInfo, object, update, cache, flags);
    }

    // Copies an object into the Realm as a new row.
    public static MedicalSurveyModel c(Realm realm, a_2 columnInfo, MedicalSurveyModel object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (MedicalSurveyModel) cachedRealmObject;
        }

        Table table = realm.f0(MedicalSurveyModel.class);
        // Only the id and the two strings go into the builder. Links are set after the row exists,
        // because the link setters need a bound proxy.
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);

        builder.Z(columnInfo.e, object.realmGet$id());
        builder.g0(columnInfo.f, object.realmGet$title());
        builder.g0(columnInfo.g, object.realmGet$endMessage());

        // The row made by i0 is bound to a new proxy through i.
        r6_2 realmObjectCopy = i(realm, builder.i0());
        // The copy is cached before its links are followed, so a linked object that points back
        // here reuses this row instead of recursing.
        cache.put(object, realmObjectCopy);

        ClinicModel clinicObj = object.realmGet$clinic();
        if (clinicObj != null) {
            // A cached clinic was already copied in this operation and is linked directly;
            // otherwise p3_2.d copies or updates it with the same cache and flags.
            ClinicModel cacheclinic = (ClinicModel) cache.get(clinicObj);
            if (cacheclinic != null) {
                realmObjectCopy.realmSet$clinic(cacheclinic);
            } else {
                realmObjectCopy.realmSet$clinic(p3_2.d(realm, (p3_2.a_2) realm.p().f(ClinicModel.class), clinicObj, update, cache, flags));
            }
        } else {
            // An empty source link is written through the setter's null path.
            realmObjectCopy.realmSet$clinic(null);
        }

        DoctorModel doctorObj = object.realmGet$doctor();
        // Same three cases as clinic, with v4_2 handling DoctorModel.
        if (doctorObj != null) {
            DoctorModel cachedoctor = (DoctorModel) cache.get(doctorObj);
            if (cachedoctor != null) {
                realmObjectCopy.realmSet$doctor(cachedoctor);
            } else {
                realmObjectCopy.realmSet$doctor(v4_2.d(realm, (v4_2.a_2) realm.p().f(DoctorModel.class), doctorObj, update, cache, flags));
            }
        } else {
            realmObjectCopy.realmSet$doctor(null);
        }
        return realmObjectCopy;
    }

    // Creates an unmanaged copy, following links down to maxDepth.
    public static MedicalSurveyModel f(MedicalSurveyModel realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // Depth counts link steps from the starting object. For example, with maxDepth 1 the
        // survey is copied at depth 0, and its clinic and doctor are requested at depth 1; a
        // survey reached at depth 2 gives null here.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }

        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        MedicalSurveyModel unmanagedObject = null;
        if (cachedObject != null) {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.a) {
                return (MedicalSurveyModel)cachedObject.b;
            } else {
                // The object is reached again at a shallower depth, so the cached copy is filled
                // again and its depth lowered. For example, a copy first made at depth 2 with
                // maxDepth 2 had its links cut; reached at depth 1, its links are copied to depth
                // 2.
                unmanagedObject = (MedicalSurveyModel)cachedObject.b;
                cachedObject.a = currentDepth;
            }
        } else {
            // The new copy is cached before it is filled, so a cycle back to this object returns
            // the partly filled copy instead of recursing without end.
            unmanagedObject = new MedicalSurveyModel();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        }
        Realm objectRealm = (Realm) ((RealmObjectProxy) realmObject).a().f();
        unmanagedObject.realmSet$id(realmObject.realmGet$id());
        unmanagedObject.realmSet$title(realmObject.realmGet$title());
        unmanagedObject.realmSet$endMessage(realmObject.realmGet$endMessage());

        // Deep copy of clinic
        unmanagedObject.realmSet$clinic(p3_2.f(realmObject.realmGet$clinic(), currentDepth + 1, maxDepth, cache));

        // Deep copy of doctor
        unmanagedObject.realmSet$doctor(v4_2.f(realmObject.realmGet$doctor(), currentDepth + 1, maxDepth, cache));

        return unmanagedObject;
    }

    // Writes the fields of newObject over the existing row of realmObject.
    public static MedicalSurveyModel j(Realm realm, a_2 columnInfo, MedicalSurveyModel realmObject, MedicalSurveyModel newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // Every field of newObject is written, including the id and empty links, so a field left
        // null on newObject replaces what the row held.
        Table table = realm.f0(MedicalSurveyModel.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);

        builder.Z(columnInfo.e, newObject.realmGet$id());
        builder.g0(columnInfo.f, newObject.realmGet$title());
        builder.g0(columnInfo.g, newObject.realmGet$endMessage());

        ClinicModel clinicObj = newObject.realmGet$clinic();
        if (clinicObj == null) {
            // An empty link goes to d0, and a present one goes to e0.
            builder.d0(columnInfo.h);
        } else {
            ClinicModel cacheclinic = (ClinicModel) cache.get(clinicObj);
            if (cacheclinic != null) {
                builder.e0(columnInfo.h, cacheclinic);
            } else {
                // A link that is not yet cached goes through p3_2.d with update forced to true, so
                // a linked clinic whose id exists also has its row rewritten.
                builder.e0(columnInfo.h, p3_2.d(realm, (p3_2.a_2) realm.p().f(ClinicModel.class), clinicObj, true, cache, flags));
            }
        }

        DoctorModel doctorObj = newObject.realmGet$doctor();
        if (doctorObj == null) {
            builder.d0(columnInfo.i);
        } else {
            DoctorModel cachedoctor = (DoctorModel) cache.get(doctorObj);
            if (cachedoctor != null) {
                builder.e0(columnInfo.i, cachedoctor);
            } else {
                builder.e0(columnInfo.i, v4_2.d(realm, (v4_2.a_2) realm.p().f(DoctorModel.class), doctorObj, true, cache, flags));
            }
        }

        // j0 runs once, after all five columns are set on the builder; realmObject, already bound
        // to the row found in d, is returned.
        builder.j0();
        return realmObject;
    }

    @Override
    public String toString() {
        // An object that fails isValid gives a fixed text and no column is read. Links appear only
        // as their type name or "null", e.g. "MedicalSurveyModel =
        // proxy[{id:3},{title:null},...]".
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("MedicalSurveyModel = proxy[");
        stringBuilder.append("{id:");
        stringBuilder.append(realmGet$id());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{title:");
        stringBuilder.append(realmGet$title() != null ? realmGet$title() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{endMessage:");
        stringBuilder.append(realmGet$endMessage() != null ? realmGet$endMessage() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{clinic:");
        stringBuilder.append(realmGet$clinic() != null ? "ClinicModel" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{doctor:");
        stringBuilder.append(realmGet$doctor() != null ? "DoctorModel" : "null");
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
        // folded together by XOR; equal proxies share all three of these.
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
        // getClass() rules out other model types and plain MedicalSurveyModel objects, even when
        // they hold the same data.
        if (o == null || getClass() != o.getClass()) return false;

        r6_2 aMedicalSurveyModel = (r6_2)o;

        BaseRealm otherRealm = aMedicalSurveyModel.b.f();
        String path = b.f().getPath();
        String otherPath = otherRealm.getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;
        // Besides the path, the two realms must agree on u() and on the version, so the same row
        // read at two versions compares unequal.
        if (b.f().u() != otherRealm.u()) return false;
        if (!b.f().e.getVersionID().equals(otherRealm.e.getVersionID())) return false;

        String tableName = b.g().i().n();
        String otherTableName = aMedicalSurveyModel.b.g().i().n();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Compares row keys, not field values.
        if (b.g().d0() != aMedicalSurveyModel.b.g().d0()) return false;

        return true;
    }
}
