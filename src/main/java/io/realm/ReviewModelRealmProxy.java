/*
 * Binds a ReviewModel to one stored row whose id column is searched by copyOrUpdate to find an
 * existing row. realmSet$id either throws or does nothing, so the id a row was built with stays in
 * place. The type, clinic and doctor accessors work through the ProxyState's Row and the
 * ReviewModelColumnInfo indices, and b() takes both from the context in BaseRealm.k. The static
 * helpers declare the schema, copy or update an object into a realm and build depth-limited
 * unmanaged copies. They resolve the clinic and doctor links through ClinicModelRealmProxy and
 * DoctorModelRealmProxy with one shared cache.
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
import me.ondoc.data.models.ReviewModel;

public class ReviewModelRealmProxy extends ReviewModel
    implements RealmObjectProxy, ReviewModelRealmInterface {

    /**
     * Keeps the column index of id, type, clinic and doctor, each looked up by name in the
     * "ReviewModel" object schema; the setters, copy and update reach columns only through these
     * values.
     */
    public static final class ReviewModelColumnInfo extends ColumnInfo {
        public long idIndex;
        public long typeIndex;
        public long clinicIndex;
        public long doctorIndex;

        public ReviewModelColumnInfo(OsSchemaInfo schemaInfo) {
            // The capacity of 4 fits the four lookups below.
            super(4);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.b("ReviewModel");
            this.idIndex = this.a("id", "id", objectSchemaInfo);
            this.typeIndex = this.a("type", "type", objectSchemaInfo);
            this.clinicIndex = this.a("clinic", "clinic", objectSchemaInfo);
            this.doctorIndex = this.a("doctor", "doctor", objectSchemaInfo);
        }

        // Copies the column indices from src into dst.
        @Override
        @SuppressWarnings("unchecked")
        public final void b(ColumnInfo src, ColumnInfo dst) {
            // The casts require both arguments to be ReviewModelColumnInfo and throw
            // ClassCastException otherwise; afterwards dst points at the same four columns as src.
            final ReviewModelColumnInfo srcInfo = (ReviewModelColumnInfo) src;
            final ReviewModelColumnInfo dstInfo = (ReviewModelColumnInfo) dst;
            dstInfo.idIndex = srcInfo.idIndex;
            dstInfo.typeIndex = srcInfo.typeIndex;
            dstInfo.clinicIndex = srcInfo.clinicIndex;
            dstInfo.doctorIndex = srcInfo.doctorIndex;
        }
    }

    /**
     * Both stay null until b() sets them together; accessors, hashCode and equals all dereference
     * them.
     */
    public ReviewModelColumnInfo columnInfo;
    public ProxyState<ReviewModel> proxyState;

    public ReviewModelRealmProxy() {
        proxyState.p();
    }

    // Injects the realm object context (column info and proxy state).
    @Override
    @SuppressWarnings("cast")
    public void b() {
        // Only the first injection takes effect; once proxyState is set, later calls leave the
        // existing state untouched.
        if (this.proxyState != null) {
            return;
        }
        // copyOrUpdate and newProxyInstance fill this context with g(...) immediately before
        // constructing a proxy, so these values belong to the row being wrapped.
        final BaseRealm.RealmObjectContext context = BaseRealm.k.get();
        this.columnInfo = (ReviewModelColumnInfo) context.c();

        this.proxyState = new ProxyState<ReviewModel>(this);
        proxyState.r(context.e());
        proxyState.s(context.f());
        proxyState.o(context.b());
        proxyState.q(context.d());
    }

    // Returns the proxy state.
    @Override
    @SuppressWarnings("cast")
    public ProxyState<?> a() {
        return proxyState;
    }

    /**
     * Calls c() on the BaseRealm and then reads the long at idIndex from the row.
     */
    @Override
    public long realmGet$id() {
        proxyState.f().c();
        return proxyState.g().O(columnInfo.idIndex);
    }

    /**
     * With i() false this always throws RealmException after c() on the BaseRealm; with i() true
     * it returns without writing. copy and update therefore supply the id only through the
     * OsObjectBuilder.
     */
    @Override
    public void realmSet$id(long value) {
        if (!proxyState.i()) {
            // Primary Key
            proxyState.f().c();
            throw new RealmException("Primary key field 'id' cannot be changed after object was created.");
        }
    }

    @Override
    public String realmGet$type() {
        proxyState.f().c();
        return proxyState.g().V(columnInfo.typeIndex);
    }

    /**
     * Uses the same two paths as the other setters: a direct row write when i() is false, or a
     * write through row.i() keyed by d0() when i() and d() are both true. Null raises
     * IllegalArgumentException in either writing path before anything changes.
     */
    @Override
    public void realmSet$type(String value) {
        if (!proxyState.i()) {
            proxyState.f().c();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'type' to null.");
            }
            proxyState.g().a(columnInfo.typeIndex, value);
            return;
        }
        if (proxyState.d()) {
            Row row = proxyState.g();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'type' to null.");
            }
            row.i().E(columnInfo.typeIndex, row.d0(), value, true);
        }
    }

    /**
     * Returns null when U reports the clinic column as null; otherwise the key from A becomes a
     * ClinicModel through the BaseRealm's i(...). realmGet$doctor does the same with DoctorModel
     * and doctorIndex.
     */
    @Override
    public ClinicModel realmGet$clinic() {
        proxyState.f().c();
        if (proxyState.g().U(columnInfo.clinicIndex)) {
            return null;
        }
        return proxyState.f().i(ClinicModel.class, proxyState.g().A(columnInfo.clinicIndex), false, Collections.<String>emptyList());
    }

    /**
     * Null clears the link with R. Any other value goes to proxyState.c and is linked by its own
     * row key, so it must be a RealmObjectProxy; in the direct path an unmanaged value fails the
     * cast with ClassCastException.
     */
    @Override
    public void realmSet$clinic(ClinicModel value) {
        Realm realm = (Realm) proxyState.f();
        if (!proxyState.i()) {
            proxyState.f().c();
            if (value == null) {
                proxyState.g().R(columnInfo.clinicIndex);
                return;
            }
            proxyState.c(value);
            proxyState.g().p(columnInfo.clinicIndex, ((RealmObjectProxy) value).a().g().d0());
            return;
        }
        if (proxyState.d()) {
            // The setter is skipped entirely when "clinic" is among the names from proxyState.e().
            if (proxyState.e().contains("clinic")) {
                return;
            }
            // An unmanaged clinic is first run through realm.O, and the object returned is what
            // gets linked.
            if (value != null && !RealmObject.isManaged(value)) {
                value = realm.O(value);
            }

            Row row = proxyState.g();
            if (value == null) {
                row.R(columnInfo.clinicIndex);
            } else {

                proxyState.c(value);
                row.i().B(columnInfo.clinicIndex, row.d0(), ((RealmObjectProxy) value).a().g().d0(), true);
            }
        }
    }

    @Override
    public DoctorModel realmGet$doctor() {
        proxyState.f().c();
        if (proxyState.g().U(columnInfo.doctorIndex)) {
            return null;
        }
        return proxyState.f().i(DoctorModel.class, proxyState.g().A(columnInfo.doctorIndex), false, Collections.<String>emptyList());
    }

    /**
     * Mirrors realmSet$clinic for doctorIndex, including the "doctor" check against proxyState.e()
     * and the realm.O step for unmanaged values.
     */
    @Override
    public void realmSet$doctor(DoctorModel value) {
        Realm realm = (Realm) proxyState.f();
        if (!proxyState.i()) {
            proxyState.f().c();
            if (value == null) {
                proxyState.g().R(columnInfo.doctorIndex);
                return;
            }
            proxyState.c(value);
            proxyState.g().p(columnInfo.doctorIndex, ((RealmObjectProxy) value).a().g().d0());
            return;
        }
        if (proxyState.d()) {
            if (proxyState.e().contains("doctor")) {
                return;
            }
            if (value != null && !RealmObject.isManaged(value)) {
                value = realm.O(value);
            }

            Row row = proxyState.g();
            if (value == null) {
                row.R(columnInfo.doctorIndex);
            } else {

                proxyState.c(value);
                row.i().B(columnInfo.doctorIndex, row.d0(), ((RealmObjectProxy) value).a().g().d0(), true);
            }
        }
    }

    /**
     * Built once at class initialization and shared by every caller of
     * getExpectedObjectSchemaInfo.
     */
    public static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("", "ReviewModel", false, 4, 0);
        // id is the only property whose first flag is true; it is also the column that
        // copyOrUpdate searches with table.c.
        builder.b("", "id", RealmFieldType.INTEGER, true, false, true);
        builder.b("", "type", RealmFieldType.STRING, false, false, true);
        // clinic and doctor are OBJECT links to "ClinicModel" and "DoctorModel", the classes their
        // getters return.
        builder.a("", "clinic", RealmFieldType.OBJECT, "ClinicModel");
        builder.a("", "doctor", RealmFieldType.OBJECT, "DoctorModel");
        return builder.d();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    public static ReviewModelColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new ReviewModelColumnInfo(schemaInfo);
    }

    /**
     * Sets the context to this realm, this row and the ReviewModel column info before construction
     * so that b() can copy them in, then calls a() on the context.
     */
    public static ReviewModelRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.k.get();
        objectContext.g(realm, row, realm.p().f(ReviewModel.class), false, Collections.<String>emptyList());
        ReviewModelRealmProxy obj = new ReviewModelRealmProxy();
        objectContext.a();
        return obj;
    }

    /**
     * Creates a new row from id and type, wraps and caches it, and then sets the two links on the
     * new proxy through its setters. Caching first lets a linked object that refers back to this
     * review find the copy instead of inserting a second row.
     */
    public static ReviewModel copy(Realm realm, ReviewModelColumnInfo columnInfo, ReviewModel newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (ReviewModel) cachedRealmObject;
        }

        Table table = realm.f0(ReviewModel.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);
        // The id is supplied to the builder rather than set afterwards, since realmSet$id never
        // writes the column.
        builder.Z(columnInfo.idIndex, newObject.realmGet$id());
        builder.g0(columnInfo.typeIndex, newObject.realmGet$type());

        // Create the underlying object and cache it before setting any object references
        ReviewModelRealmProxy realmObjectCopy = newProxyInstance(realm, builder.i0());
        cache.put(newObject, realmObjectCopy);

        // Each link is taken from the cache when its target was already copied in this operation.
        // Otherwise it is copied or updated through the target's own proxy class, with column info
        // from realm.p().f(...) and the caller's update flag passed on unchanged. A null link is
        // cleared.
        ClinicModel clinicObj = newObject.realmGet$clinic();
        if (clinicObj == null) {
            realmObjectCopy.realmSet$clinic(null);
        } else {
            ClinicModel cachedclinic = (ClinicModel) cache.get(clinicObj);
            if (cachedclinic != null) {
                realmObjectCopy.realmSet$clinic(cachedclinic);
            } else {
                realmObjectCopy.realmSet$clinic(ClinicModelRealmProxy.copyOrUpdate(realm, (ClinicModelRealmProxy.ClinicModelColumnInfo) realm.p().f(ClinicModel.class), clinicObj, update, cache, flags));
            }
        }

        DoctorModel doctorObj = newObject.realmGet$doctor();
        if (doctorObj == null) {
            realmObjectCopy.realmSet$doctor(null);
        } else {
            DoctorModel cachedDoctor = (DoctorModel) cache.get(doctorObj);
            if (cachedDoctor != null) {
                realmObjectCopy.realmSet$doctor(cachedDoctor);
            } else {
                realmObjectCopy.realmSet$doctor(DoctorModelRealmProxy.copyOrUpdate(realm, (DoctorModelRealmProxy.DoctorModelColumnInfo) realm.p().f(DoctorModel.class), doctorObj, update, cache, flags));
            }
        }

        return realmObjectCopy;
    }

    /**
     * Chooses among four outcomes: return a proxy already at this realm's path, return a cached
     * copy, update the row whose id matches, or copy into a new row. Example: with update true and
     * id 42 present, realmObjectCopy becomes a proxy over that row and update runs; with id 42
     * absent, or with update false, copy inserts a new row.
     */
    public static ReviewModel copyOrUpdate(Realm realm, ReviewModelColumnInfo columnInfo, ReviewModel object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.a().f() != null) {
                BaseRealm otherRealm = proxy.a().f();
                // A proxy whose realm has a different b from the target is rejected before any
                // lookup.
                if (otherRealm.b != realm.b) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other" +
                            " threads cannot be copied into this Realm instance.");
                }
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        BaseRealm.RealmObjectContext objectContext = BaseRealm.k.get();
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (ReviewModel) cachedRealmObject;
        }

        ReviewModelRealmProxy realmObjectCopy = null;
        boolean canUpdate;
        if (update) {
            Table table = realm.f0(ReviewModel.class);
            // table.c searches the idIndex column for the id and returns -1 when no row has it,
            // which leads to copy.
            long objKey = table.c(columnInfo.idIndex, object.realmGet$id());
            if (objKey == -1L) {
                canUpdate = false;
            } else {
                try {
                    // a() is called in finally, so it runs even if construction throws. The new
                    // proxy is cached before update runs, so links that lead back to this review
                    // reuse it.
                    objectContext.g(realm, table.q(objKey), columnInfo, false, Collections.<String>emptyList());
                    realmObjectCopy = new ReviewModelRealmProxy();
                    cache.put(object, realmObjectCopy);
                } finally {
                    objectContext.a();
                }
                canUpdate = update;
            }
        } else {
            // In this branch update is false, so canUpdate is false and copy is chosen.
            canUpdate = update;
        }

        // update receives the proxy over the matched row; realmObjectCopy is still null whenever
        // copy is chosen, and copy does not use it.
        return canUpdate ? update(realm, columnInfo, realmObjectCopy, object, cache, flags) : copy(realm, columnInfo, object, update, cache, flags);
    }

    /**
     * Builds a plain ReviewModel and follows clinic and doctor one level deeper each time, until
     * currentDepth exceeds maxDepth; both links share one cache, so a clinic reached twice is
     * copied once. Example with maxDepth 0: id and type are copied, and both links come back null
     * because they are requested at depth 1.
     */
    @SuppressWarnings("cast")
    public static ReviewModel createDetachedCopy(ReviewModel realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        ReviewModel unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new ReviewModel();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.a) {
                return (ReviewModel) cachedObject.b;
            } else {
                // A cached copy met again at a shallower depth is refilled in place and its
                // recorded depth lowered, so its links can reach further than on the first visit.
                unmanagedObject = (ReviewModel) cachedObject.b;
                cachedObject.a = currentDepth;
            }
        }
        Realm objectContextRealm = (Realm) ((RealmObjectProxy) realmObject).a().f();

        // unmanagedObject is a plain ReviewModel, not this proxy class, so the refusal in
        // realmSet$id above does not apply and the id is copied.
        unmanagedObject.realmSet$id(realmObject.realmGet$id());
        unmanagedObject.realmSet$type(realmObject.realmGet$type());

        // Deep copy of clinic
        unmanagedObject.realmSet$clinic(ClinicModelRealmProxy.createDetachedCopy(realmObject.realmGet$clinic(), currentDepth + 1, maxDepth, cache));

        // Deep copy of doctor
        unmanagedObject.realmSet$doctor(DoctorModelRealmProxy.createDetachedCopy(realmObject.realmGet$doctor(), currentDepth + 1, maxDepth, cache));

        return unmanagedObject;
    }

    /**
     * Rewrites every column of the existing row from newObject: id and type, and each link taken
     * from the cache, from the target's copyOrUpdate with update forced to true, or cleared with
     * d0 when null. j0 is called only after all four columns have been given to the builder, and
     * realmObject, the proxy that copyOrUpdate made for the matched row, is returned as it is.
     */
    public static ReviewModel update(Realm realm, ReviewModelColumnInfo columnInfo, ReviewModel realmObject, ReviewModel newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        Table table = realm.f0(ReviewModel.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);
        // This id is the value copyOrUpdate matched the row by, so the searched column keeps its
        // value.
        builder.Z(columnInfo.idIndex, newObject.realmGet$id());
        builder.g0(columnInfo.typeIndex, newObject.realmGet$type());

        ClinicModel clinicObj = newObject.realmGet$clinic();
        if (clinicObj == null) {
            builder.d0(columnInfo.clinicIndex);
        } else {
            ClinicModel cachedclinic = (ClinicModel) cache.get(clinicObj);
            if (cachedclinic != null) {
                builder.e0(columnInfo.clinicIndex, cachedclinic);
            } else {
                builder.e0(columnInfo.clinicIndex, ClinicModelRealmProxy.copyOrUpdate(realm, (ClinicModelRealmProxy.ClinicModelColumnInfo) realm.p().f(ClinicModel.class), clinicObj, true, cache, flags));
            }
        }

        DoctorModel doctorObj = newObject.realmGet$doctor();
        if (doctorObj == null) {
            builder.d0(columnInfo.doctorIndex);
        } else {
            DoctorModel cachedDoctor = (DoctorModel) cache.get(doctorObj);
            if (cachedDoctor != null) {
                builder.e0(columnInfo.doctorIndex, cachedDoctor);
            } else {
                builder.e0(columnInfo.doctorIndex, DoctorModelRealmProxy.copyOrUpdate(realm, (DoctorModelRealmProxy.DoctorModelColumnInfo) realm.p().f(DoctorModel.class), doctorObj, true, cache, flags));
            }
        }

        builder.j0();
        return realmObject;
    }

    /**
     * Prints id and type, and only the class name or "null" for each link, so nothing linked is
     * expanded; an object that fails isValid gives "Invalid object".
     */
    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("ReviewModel = proxy[");
        stringBuilder.append("{id:");
        stringBuilder.append(realmGet$id());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{type:");
        stringBuilder.append(realmGet$type());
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

    /**
     * Hashes only the realm path, table name and row key, so an update that changes type or links
     * leaves the hash unchanged. Example: key 3 adds 3, while key 2^32 + 3 adds 3 ^ 1 = 2 after
     * the cast to int.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.f().getPath();
        String tableName = proxyState.g().i().n();
        long rowIndex = proxyState.g().d0();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Compares the identity of the row, not its content: same class, realm path, u(), version id
     * of e, table name and row key. Two proxies over the same row whose realms report different
     * version ids are therefore unequal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        ReviewModelRealmProxy aReviewModel = (ReviewModelRealmProxy)o;

        BaseRealm otherRealm = aReviewModel.proxyState.f();
        BaseRealm thisRealm = this.proxyState.f();
        String path1 = thisRealm.getPath();
        String path2 = otherRealm.getPath();
        if (path1 != null ? !path1.equals(path2) : path2 != null) return false;
        if (thisRealm.u() != otherRealm.u()) return false;
        if (!thisRealm.e.getVersionID().equals(otherRealm.e.getVersionID())) {
            return false;
        }

        String tableName = proxyState.g().i().n();
        String otherTableName = aReviewModel.proxyState.g().i().n();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;
        return proxyState.g().d0() == aReviewModel.proxyState.g().d0();

    }
}
