/*
 * Wraps a ProgramClinicGroupModel around a database row: a_2 maps the four field names to column
 * values, b() fills the state holder b from a shared context, and every realmGet$ and realmSet$
 * method goes through b and a. The static helpers move objects into and out of a Realm. d()
 * returns a non-frozen proxy from a Realm with the same path unchanged. Otherwise it uses j() to
 * overwrite a row found by id, or c() to insert a new one, while f() builds a detached copy down
 * to a depth limit. All copy paths share an identity cache, so an object reached twice or through
 * a cycle maps to one copy, and they recurse into l3_2 and d9_2 for the linked ClinicGroupModel
 * and SpecializationModel objects.
 */
package io.realm;

import io.realm.exceptions.RealmException;
import io.realm.internal.OsList;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.Table;
import io.realm.internal.objectstore.OsObjectBuilder;

import java.util.Collections;
import java.util.Map;
import java.util.Set;

import me.ondoc.data.models.ClinicGroupModel;
import me.ondoc.data.models.ProgramClinicGroupModel;
import me.ondoc.data.models.SpecializationModel;

/**
 * Managed proxy of {@link ProgramClinicGroupModel} that reads and writes its fields through a Realm row.
 */
public class j8_2 extends ProgramClinicGroupModel
        implements io.realm.internal.p_2, k8_2 {

    /**
     * Column lookup for this class: the constructor resolves each of the four model fields against
     * the "ProgramClinicGroupModel" schema and keeps the results in e, f, g and h, which every
     * accessor below reads through field a.
     */
    public static final class a_2 extends io.realm.internal.c_2 {
        public long e;
        public long f;
        public long g;
        public long h;

        public a_2(OsSchemaInfo schemaInfo) {
            // super(4) matches the four fields resolved here and the 4 passed to the schema
            // builder in g(), so a new field means changing both places as well as the copy in
            // b().
            super(4);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.b("ProgramClinicGroupModel");
            this.e = a("id", "id", objectSchemaInfo);
            this.f = a("clinicGroup", "clinicGroup", objectSchemaInfo);
            this.g = a("programId", "programId", objectSchemaInfo);
            this.h = a("doctorSpecializations", "doctorSpecializations", objectSchemaInfo);
        }

        @Override
        public final void b(io.realm.internal.c_2 rawSrc, io.realm.internal.c_2 rawDst) {
            final a_2 src = (a_2) rawSrc;
            final a_2 dst = (a_2) rawDst;
            dst.e = src.e;
            dst.f = src.f;
            dst.g = src.g;
            dst.h = src.h;
        }
    }

    /**
     * Built once, when the class is initialized, by g(), and returned unchanged by h().
     */
    public static final OsObjectSchemaInfo d = g();
    public a_2 a;
    public s0_2<ProgramClinicGroupModel> b;
    /**
     * Holds the list returned by realmGet$doctorSpecializations; stays null until that getter
     * first runs.
     */
    public g1_2<SpecializationModel> c;

    public j8_2() {
        b.p();
    }

    @Override
    public void b() {
        if (b != null) {
            return;
        }

        // This code is called from context where the current Realm is already known. So simply
        // copies the state from the Context instead of having to figure out the Realm again.
        final io.realm.a_2.b_2 context = io.realm.a_2.k.get();
        a = (a_2) context.c();

        b = new s0_2<ProgramClinicGroupModel>(this);
        b.r(context.e());
        b.s(context.f());
        b.o(context.b());
        b.q(context.d());
    }

    @Override
    @SuppressWarnings("cast")
    public long realmGet$id() {
        // Every accessor in this class calls b.f().c() before it touches the row.
        b.f().c();
        return (long) b.g().O(a.e);
    }

    @Override
    public void realmSet$id(long value) {
        // When b.i() is true the call is ignored; any other call reaches the throw, so within this
        // class id is written only by the OsObjectBuilder calls in c() and j().
        if (b.i()) {
            // while under construction the primary key is left unchanged
            return;
        }
        b.f().c();
        throw new RealmException("Primary key field 'id' cannot be changed after object was created.");
    }

    @Override
    public ClinicGroupModel realmGet$clinicGroup() {
        b.f().c();
        // When U(a.f) reports true the link is returned as null; otherwise the linked
        // ClinicGroupModel is looked up from the key that A(a.f) gives.
        if (b.g().U(a.f)) {
            return null;
        }
        return b.f().i(ClinicGroupModel.class, b.g().A(a.f), false, Collections.emptyList());
    }

    @Override
    public void realmSet$clinicGroup(ClinicGroupModel value) {
        final v0_2 realm = (v0_2) b.f();
        // Branch for b.i(): it does nothing unless b.d() is true, and it skips the field entirely
        // when b.e() contains "clinicGroup".
        if (b.i()) {
            if (!b.d()) {
                return;
            }
            if (b.e().contains("clinicGroup")) {
                return;
            }
            // Only objects that m1_2.isManaged reports as unmanaged are passed through realm.O
            // first; managed ones are linked as passed.
            if (value != null && !m1_2.isManaged(value)) {
                value = realm.O(value);
            }
            final io.realm.internal.r_2 row = b.g();
            if (value == null) {
                row.R(a.f);
                return;
            }
            b.c(value);
            // The link is written through the row's table with the value's d0() key and a trailing
            // true, not through the direct p() call used outside this branch.
            row.i().B(a.f, row.d0(), ((io.realm.internal.p_2) value).a().g().d0(), true);
            return;
        }

        b.f().c();
        // Outside the b.i() branch, null goes to R(a.f), and any other value goes to p(a.f, ...)
        // with its d0() key after b.c(value).
        if (value == null) {
            b.g().R(a.f);
            return;
        }
        b.c(value);
        b.g().p(a.f, ((io.realm.internal.p_2) value).a().g().d0());
    }

    @Override
    @SuppressWarnings("cast")
    public long realmGet$programId() {
        b.f().c();
        return (long) b.g().O(a.g);
    }

    @Override
    public void realmSet$programId(long value) {
        // Follows the same pattern as the clinicGroup setter: nothing happens under b.i() unless
        // b.d() is true, and then the value goes through the table's C(...) call instead of q().
        if (b.i()) {
            if (!b.d()) {
                return;
            }
            final io.realm.internal.r_2 row = b.g();
            row.i().C(a.g, row.d0(), value, true);
            return;
        }

        b.f().c();
        b.g().q(a.g, value);
    }

    @Override
    public g1_2<SpecializationModel> realmGet$doctorSpecializations() {
        b.f().c();
        // use the cached value if available
        if (c != null) {
            return c;
        } else {
            // The first call wraps the OsList from P(a.h) and keeps it in c, so later calls, and
            // the clear/add in c(), work on the same g1_2 instance.
            OsList osList = b.g().P(a.h);
            c = new g1_2<SpecializationModel>(SpecializationModel.class, osList, b.f());
            return c;
        }
    }

    @Override
    public void realmSet$doctorSpecializations(g1_2<SpecializationModel> value) {
        // Unlike the other setters, this b.i() branch does not return after preparing value; it
        // falls through to the shared write below.
        if (b.i()) {
            if (!b.d()) {
                return;
            }
            if (b.e().contains("doctorSpecializations")) {
                return;
            }
            // A list for which z() is false is rebuilt item by item: null and managed items are
            // kept, the rest are replaced by realm.O(item), and the original list is left
            // untouched.
            if (value != null && !value.z()) {
                final v0_2 realm = (v0_2) b.f();
                final g1_2<SpecializationModel> original = value;
                value = new g1_2<SpecializationModel>();
                for (SpecializationModel item : original) {
                    if (item == null || m1_2.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.O(item));
                    }
                }
            }
        }

        b.f().c();
        OsList osList = b.g().P(a.h);
        // Equal sizes: overwrite each entry in place; otherwise clear and refill the list.
        if (value != null && value.size() == osList.X()) {
            // Example: a 3-item value against a 3-entry OsList calls U(i, key) for i = 0, 1 and 2,
            // while a 2-item value against 3 entries takes the else branch, calls J() once and
            // then k(key) twice.
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                SpecializationModel linkedObject = value.get(i);
                // b.c(linkedObject) runs on each item before its d0() key is read, in both
                // branches.
                b.c(linkedObject);
                osList.U(i, ((io.realm.internal.p_2) linkedObject).a().g().d0());
            }
        } else {
            osList.J();
            // A null value stops right after J(), so no k() call is made.
            if (value == null) {
                return;
            }
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                SpecializationModel linkedObject = value.get(i);
                b.c(linkedObject);
                osList.k(((io.realm.internal.p_2) linkedObject).a().g().d0());
            }
        }
    }

    @Override
    public s0_2<?> a() {
        // Returns the state holder b; d() and c() reach other objects' realm and row through this
        // same accessor on p_2.
        return b;
    }

    private static OsObjectSchemaInfo g() {
        // The 4 matches the four properties added below and the super(4) in a_2. id and programId
        // are both INTEGER and differ only in the first boolean flag, and the two link properties
        // name their target classes.
        OsObjectSchemaInfo.b_2 builder = new OsObjectSchemaInfo.b_2("", "ProgramClinicGroupModel", false, 4, 0);
        builder.b("", "id", RealmFieldType.INTEGER, true, false, true);
        builder.a("", "clinicGroup", RealmFieldType.OBJECT, "ClinicGroupModel");
        builder.b("", "programId", RealmFieldType.INTEGER, false, false, true);
        builder.a("", "doctorSpecializations", RealmFieldType.LIST, "SpecializationModel");
        return builder.d();
    }

    public static OsObjectSchemaInfo h() {
        return d;
    }

    public static a_2 e(OsSchemaInfo schemaInfo) {
        return new a_2(schemaInfo);
    }

    public static j8_2 i(io.realm.a_2 realm, io.realm.internal.r_2 row) {
        // The context is filled with realm, row and this class's column info before the
        // constructor runs, because b() reads its state from that same context; objectContext.a()
        // is called once the proxy exists.
        final io.realm.a_2.b_2 objectContext = io.realm.a_2.k.get();
        objectContext.g(realm, row, realm.p().f(ProgramClinicGroupModel.class), false, Collections.emptyList());
        j8_2 proxy = new j8_2();
        objectContext.a();
        return proxy;
    }

    public static ProgramClinicGroupModel d(v0_2 realm, a_2 columnInfo, ProgramClinicGroupModel object, boolean update, Map<j1_2, io.realm.internal.p_2> cache, Set<z_2> flags) {
        // Short cut for proxies that are not frozen: one whose realm's b differs from the target's
        // b is rejected, and one from a Realm with the same path is returned unchanged without
        // copying.
        if (object instanceof io.realm.internal.p_2 && !m1_2.isFrozen(object)) {
            io.realm.internal.p_2 proxy = (io.realm.internal.p_2) object;
            if (proxy.a().f() != null) {
                final io.realm.a_2 otherRealm = proxy.a().f();
                if (otherRealm.b != realm.b) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        final io.realm.a_2.b_2 objectContext = io.realm.a_2.k.get();
        // An object already copied during this operation returns its earlier copy, which keeps
        // shared references and cycles mapped to one row.
        io.realm.internal.p_2 cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (ProgramClinicGroupModel) cachedRealmObject;
        }

        j8_2 realmObject = null;
        boolean canUpdate;
        if (update) {
            Table table = realm.f0(ProgramClinicGroupModel.class);
            // With update set, the row is looked up by id; -1 means no row has that id, so the
            // call falls back to inserting through c().
            long objectKey = table.c(columnInfo.e, object.realmGet$id());
            if (objectKey == -1L) {
                canUpdate = false;
            } else {
                try {
                    // A proxy over the existing row is built under the context and cached before
                    // j() runs, and the finally block calls objectContext.a() even if construction
                    // throws.
                    objectContext.g(realm, table.q(objectKey), columnInfo, false, Collections.emptyList());
                    realmObject = new j8_2();
                    cache.put(object, realmObject);
                } finally {
                    objectContext.a();
                }
                canUpdate = update;
            }
        } else {
            canUpdate = update;
        }

        // j() runs only when update is true and a row with the same id exists; every other case
        // inserts with c().
        return canUpdate ? j(realm, columnInfo, realmObject, object, cache, flags) : c(realm, columnInfo, object, update, cache, flags);
    }

    public static ProgramClinicGroupModel c(v0_2 realm, a_2 columnInfo, ProgramClinicGroupModel newObject, boolean update, Map<j1_2, io.realm.internal.p_2> cache, Set<z_2> flags) {
        io.realm.internal.p_2 cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (ProgramClinicGroupModel) cachedRealmObject;
        }

        Table table = realm.f0(ProgramClinicGroupModel.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);

        // Only the two integer fields go into the builder; the row is made by i0() and wrapped by
        // i() before the links are set, because the links are written through the new proxy's
        // setters.
        builder.Z(columnInfo.e, newObject.realmGet$id());
        builder.Z(columnInfo.g, newObject.realmGet$programId());

        j8_2 managedCopy = i(realm, builder.i0());
        // The copy is cached before any link is followed, so a link that leads back to newObject
        // resolves to managedCopy instead of recursing without end.
        cache.put(newObject, managedCopy);

        ClinicGroupModel clinicGroupObj = newObject.realmGet$clinicGroup();
        if (clinicGroupObj == null) {
            managedCopy.realmSet$clinicGroup(null);
        } else {
            ClinicGroupModel cachedclinicGroup = (ClinicGroupModel) cache.get(clinicGroupObj);
            if (cachedclinicGroup != null) {
                managedCopy.realmSet$clinicGroup(cachedclinicGroup);
            } else {
                // An uncached link is copied through l3_2.d with the same update flag, so the
                // linked ClinicGroupModel is inserted or overwritten by the same rule as this
                // object.
                managedCopy.realmSet$clinicGroup(l3_2.d(realm, (l3_2.a_2) realm.p().f(ClinicGroupModel.class), clinicGroupObj, update, cache, flags));
            }
        }

        g1_2<SpecializationModel> doctorSpecializationsList = newObject.realmGet$doctorSpecializations();
        if (doctorSpecializationsList != null) {
            g1_2<SpecializationModel> managedDoctorSpecializationsList = managedCopy.realmGet$doctorSpecializations();
            // The managed list is cleared and refilled in source order, with each item taken from
            // the cache or copied through d9_2.d.
            managedDoctorSpecializationsList.clear();
            for (int i = 0; i < doctorSpecializationsList.size(); i++) {
                SpecializationModel doctorSpecializationsItem = doctorSpecializationsList.get(i);
                SpecializationModel cachedDoctorSpecializationsItem = (SpecializationModel) cache.get(doctorSpecializationsItem);
                if (cachedDoctorSpecializationsItem != null) {
                    managedDoctorSpecializationsList.add(cachedDoctorSpecializationsItem);
                } else {
                    managedDoctorSpecializationsList.add(d9_2.d(realm, (d9_2.a_2) realm.p().f(SpecializationModel.class), doctorSpecializationsItem, update, cache, flags));
                }
            }
        }

        return managedCopy;
    }

    public static ProgramClinicGroupModel f(ProgramClinicGroupModel realmObject, int currentDepth, int maxDepth, Map<j1_2, io.realm.internal.p_2.a_2<j1_2>> cache) {
        // Returns null beyond maxDepth and for a null input.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        io.realm.internal.p_2.a_2<j1_2> cachedObject = cache.get(realmObject);
        ProgramClinicGroupModel unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new ProgramClinicGroupModel();
            cache.put(realmObject, new io.realm.internal.p_2.a_2<j1_2>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recursion which caused a circular reference.
            if (currentDepth >= cachedObject.a) {
                return (ProgramClinicGroupModel) cachedObject.b;
            }
            // Reached again at a shallower depth, the same instance is refilled and its recorded
            // depth lowered, since a shallower copy can take nested objects one level further.
            // Example with maxDepth 2: an object first met at depth 2 has a null list, and when it
            // is met again at depth 1 its list is copied with items at depth 2.
            unmanagedObject = (ProgramClinicGroupModel) cachedObject.b; // Reuse cached object.
            cachedObject.a = currentDepth;
        }
        v0_2 realm = (v0_2) ((io.realm.internal.p_2) realmObject).a().f();
        unmanagedObject.realmSet$id(realmObject.realmGet$id());
        // Deep copy of clinicGroup
        unmanagedObject.realmSet$clinicGroup(l3_2.f(realmObject.realmGet$clinicGroup(), currentDepth + 1, maxDepth, cache));
        unmanagedObject.realmSet$programId(realmObject.realmGet$programId());

        // Deep copy of doctorSpecializations
        if (currentDepth == maxDepth) {
            unmanagedObject.realmSet$doctorSpecializations(null);
        } else {
            g1_2<SpecializationModel> manageddoctorSpecializationsList = realmObject.realmGet$doctorSpecializations();
            g1_2<SpecializationModel> unmanageddoctorSpecializationsList = new g1_2<SpecializationModel>();
            // The new list is attached before it is filled, and its items are copied at nextDepth
            // through d9_2.f in index order.
            unmanagedObject.realmSet$doctorSpecializations(unmanageddoctorSpecializationsList);
            int nextDepth = currentDepth + 1;
            int size = manageddoctorSpecializationsList.size();
            for (int i = 0; i < size; i++) {
                SpecializationModel item = d9_2.f(manageddoctorSpecializationsList.get(i), nextDepth, maxDepth, cache);
                unmanageddoctorSpecializationsList.add(item);
            }
        }

        return unmanagedObject;
    }

    public static ProgramClinicGroupModel j(v0_2 realm, a_2 columnInfo, ProgramClinicGroupModel realmObject, ProgramClinicGroupModel newObject, Map<j1_2, io.realm.internal.p_2> cache, Set<z_2> flags) {
        // Overwrites the row behind realmObject. Every field of newObject goes into one builder,
        // links are resolved through the cache or copied with update forced to true, j0() is
        // called once all are set, and realmObject itself is returned.
        Table table = realm.f0(ProgramClinicGroupModel.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);

        builder.Z(columnInfo.e, newObject.realmGet$id());

        ClinicGroupModel clinicGroupObj = newObject.realmGet$clinicGroup();
        if (clinicGroupObj == null) {
            // A null clinicGroup is passed to the builder as d0(columnInfo.f).
            builder.d0(columnInfo.f);
        } else {
            ClinicGroupModel cachedclinicGroup = (ClinicGroupModel) cache.get(clinicGroupObj);
            if (cachedclinicGroup != null) {
                builder.e0(columnInfo.f, cachedclinicGroup);
            } else {
                builder.e0(columnInfo.f, l3_2.d(realm, (l3_2.a_2) realm.p().f(ClinicGroupModel.class), clinicGroupObj, true, cache, flags));
            }
        }

        builder.Z(columnInfo.g, newObject.realmGet$programId());

        g1_2<SpecializationModel> doctorSpecializationsList = newObject.realmGet$doctorSpecializations();
        if (doctorSpecializationsList != null) {
            g1_2<SpecializationModel> doctorSpecializationsManagedCopy = new g1_2<SpecializationModel>();
            for (int i = 0; i < doctorSpecializationsList.size(); i++) {
                SpecializationModel doctorSpecializationsItem = doctorSpecializationsList.get(i);
                SpecializationModel cachedmedicalSpecialitysItem = (SpecializationModel) cache.get(doctorSpecializationsItem);
                if (cachedmedicalSpecialitysItem != null) {
                    doctorSpecializationsManagedCopy.add(cachedmedicalSpecialitysItem);
                } else {
                    doctorSpecializationsManagedCopy.add(d9_2.d(realm, (d9_2.a_2) realm.p().f(SpecializationModel.class), doctorSpecializationsItem, true, cache, flags));
                }
            }
            builder.f0(columnInfo.h, doctorSpecializationsManagedCopy);
        } else {
            // A null source list is passed to f0 as an empty g1_2, never as null.
            builder.f0(columnInfo.h, new g1_2<SpecializationModel>());
        }

        builder.j0();
        return realmObject;
    }

    @SuppressWarnings("cast")
    @Override
    public String toString() {
        // Example: id 7, no clinic group, programId 3 and two specializations give
        // "ProgramClinicGroupModel =
        // proxy[{id:7},{clinicGroup:null},{programId:3},{doctorSpecializations:RealmList<SpecializationModel>[2]}]";
        // the link shows only its class name and the list only its size.
        if (!m1_2.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("ProgramClinicGroupModel = proxy[");
        stringBuilder.append("{id:");
        stringBuilder.append(realmGet$id());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{clinicGroup:");
        stringBuilder.append(realmGet$clinicGroup() != null ? "ClinicGroupModel" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{programId:");
        stringBuilder.append(realmGet$programId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{doctorSpecializations:");
        stringBuilder.append("RealmList<SpecializationModel>[").append(realmGet$doctorSpecializations().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public int hashCode() {
        // Combines path, table name and d0() with multiplier 31; with both strings null the result
        // is 506447 plus the folded key. The fold XORs the key's two 32-bit halves, so a key of
        // 2^32 + 1 folds to 0.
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
        // Equal only to another j8_2 with the same path (two null paths count as equal), the same
        // u(), equal getVersionID() results, the same table name and the same d0(). These cover
        // every input of hashCode, so equal objects hash alike.
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        j8_2 aProgramClinicGroupModel = (j8_2) o;

        final io.realm.a_2 otherRealm = aProgramClinicGroupModel.b.f();
        final String otherRealmPath = otherRealm.getPath();
        final String realmPath = b.f().getPath();
        if (realmPath != null ? !realmPath.equals(otherRealmPath) : otherRealmPath != null) return false;
        if (b.f().u() != otherRealm.u()) return false;
        if (!b.f().e.getVersionID().equals(otherRealm.e.getVersionID())) return false;

        String tableName = b.g().i().n();
        String otherTableName = aProgramClinicGroupModel.b.g().i().n();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (b.g().d0() != aProgramClinicGroupModel.b.g().d0()) return false;

        return true;
    }

}
