/*
 * Binds a SpecializationSelroTixModel to a stored row with five columns: a long id used as the
 * lookup key, two more long ids, one link to a SpecializationModel and a list of strings. A new
 * proxy takes its realm, row and column indexes from the per-thread context in BaseRealm.k, so
 * newProxyInstance and copyOrUpdate call g() on that context before constructing a proxy and a()
 * after. Getters and setters then reach the row through proxyState and the indexes in columnInfo.
 * copyOrUpdate, copy and update write unmanaged objects into the store and share one identity
 * cache map, while createDetachedCopy builds plain copies up to a depth limit.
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
import java.util.Map;
import java.util.Set;

import me.ondoc.data.models.SpecializationSelroTixModel;
import me.ondoc.data.models.SpecializationModel;

/**
 * Proxy for SpecializationSelroTixModel rows. Every accessor goes through proxyState and the
 * column indexes in columnInfo, so both must be set before any getter or setter runs.
 */
public class SpecializationSelroTixModelRealmProxy extends SpecializationSelroTixModel
    implements RealmObjectProxy, SpecializationSelroTixModelRealmProxyInterface {

    /**
     * Column indexes for the five fields, resolved once per schema and read by every accessor and
     * static copy method below.
     */
    public static final class SpecializationSelroTixModelColumnInfo extends ColumnInfo {
        public long idIndex;
        public long programIdIndex;
        public long doctorIdIndex;
        public long specializationIndex;
        public long consultationTypesIndex;

        /**
         * super(5) reserves room for exactly the five addColumnDetails calls below, so adding a
         * field means changing both. Each index is looked up by field name in the schema entry
         * named "SpecializationSelroTixModel".
         */
        public SpecializationSelroTixModelColumnInfo(OsSchemaInfo schemaInfo) {
            super(5);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.b("SpecializationSelroTixModel");
            this.idIndex = addColumnDetails("id", "id", objectSchemaInfo);
            this.programIdIndex = addColumnDetails("programId", "programId", objectSchemaInfo);
            this.doctorIdIndex = addColumnDetails("doctorId", "doctorId", objectSchemaInfo);
            this.specializationIndex = addColumnDetails("specialization", "specialization", objectSchemaInfo);
            this.consultationTypesIndex = addColumnDetails("consultationTypes", "consultationTypes", objectSchemaInfo);
        }

        /**
         * Copies all five indexes from src into dst. Both arguments are cast to this class, so
         * passing any other ColumnInfo subclass throws ClassCastException.
         */
        @Override
        public final void b(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final SpecializationSelroTixModelColumnInfo src = (SpecializationSelroTixModelColumnInfo) rawSrc;
            final SpecializationSelroTixModelColumnInfo dst = (SpecializationSelroTixModelColumnInfo) rawDst;
            dst.idIndex = src.idIndex;
            dst.programIdIndex = src.programIdIndex;
            dst.doctorIdIndex = src.doctorIdIndex;
            dst.specializationIndex = src.specializationIndex;
            dst.consultationTypesIndex = src.consultationTypesIndex;
        }
    }

    /**
     * Built once when the class initializes, and returned by getExpectedObjectSchemaInfo on every
     * call.
     */
    public static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Both fields are null until b() fills them from the thread's context, and b() returns early
     * once proxyState is set, so they are assigned at most once per proxy.
     */
    public SpecializationSelroTixModelColumnInfo columnInfo;
    public ProxyState<SpecializationSelroTixModel> proxyState;
    /**
     * Holds the list wrapper made on the first realmGet$consultationTypes call, so later calls
     * return the same RealmList instance.
     */
    public RealmList<String> consultationTypesRealmList;

    public SpecializationSelroTixModelRealmProxy() {
        proxyState.p();
    }

    @Override
    public void b() {
        if (proxyState != null) {
            return;
        }
        // Reads the context that newProxyInstance or copyOrUpdate filled just before constructing
        // this proxy; calling b() without that setup leaves nothing valid to copy.
        final BaseRealm.RealmObjectContext context = BaseRealm.k.get();
        columnInfo = (SpecializationSelroTixModelColumnInfo) context.c();
        proxyState = new ProxyState<SpecializationSelroTixModel>(this);
        proxyState.r(context.e());
        proxyState.s(context.f());
        proxyState.o(context.b());
        proxyState.q(context.d());
    }

    @Override
    public ProxyState<?> a() {
        return proxyState;
    }

    @Override
    public long realmGet$id() {
        proxyState.f().c();
        return proxyState.g().O(columnInfo.idIndex);
    }

    /**
     * The id is the lookup key used by copyOrUpdate, so it cannot be reassigned: when
     * proxyState.i() is true the call is ignored, otherwise it always throws RealmException after
     * the c() call.
     */
    @Override
    public void realmSet$id(long value) {
        if (proxyState.i()) {
            // Primary keys are not supposed to be changed.
        } else {
            proxyState.f().c();
            throw new RealmException("Primary key field 'id' cannot be changed after object was created.");
        }
    }

    @Override
    public long realmGet$programId() {
        proxyState.f().c();
        return proxyState.g().O(columnInfo.programIdIndex);
    }

    /**
     * When proxyState.i() is true, the value goes to the table by row index via C(..., true), or
     * is dropped entirely if d() is false; otherwise it goes straight to the row with q().
     */
    @Override
    public void realmSet$programId(long value) {
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            proxyState.g().i().C(columnInfo.programIdIndex, proxyState.g().d0(), value, true);
        } else {
            proxyState.f().c();
            proxyState.g().q(columnInfo.programIdIndex, value);
        }
    }

    @Override
    public long realmGet$doctorId() {
        proxyState.f().c();
        return proxyState.g().O(columnInfo.doctorIdIndex);
    }

    @Override
    public void realmSet$doctorId(long value) {
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            proxyState.g().i().C(columnInfo.doctorIdIndex, proxyState.g().d0(), value, true);
        } else {
            proxyState.f().c();
            proxyState.g().q(columnInfo.doctorIdIndex, value);
        }
    }

    /**
     * A link that U() reports as empty yields null; otherwise the linked key from A() is turned
     * into a SpecializationModel object by the realm's i() call.
     */
    @Override
    public SpecializationModel realmGet$specialization() {
        proxyState.f().c();
        if (proxyState.g().U(columnInfo.specializationIndex)) {
            return null;
        }
        return proxyState.f().i(SpecializationModel.class, proxyState.g().A(columnInfo.specializationIndex), false, Collections.<String>emptyList());
    }

    /**
     * When i() is true the write is skipped if d() is false or e() names "specialization"; an
     * unmanaged value is first passed through realm.O so the link can point at a stored row.
     */
    @Override
    public void realmSet$specialization(SpecializationModel value) {
        Realm realm = (Realm) proxyState.f();
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            if (proxyState.e().contains("specialization")) {
                return;
            }
            if (value != null && !RealmObject.isManaged(value)) {
                value = realm.O(value);
            }
            Row row = proxyState.g();
            // Null clears the link with R(); otherwise c(value) is called and the link is set to
            // the row index (d0()) of the value's own row.
            if (value == null) {
                row.R(columnInfo.specializationIndex);
            } else {
                proxyState.c(value);
                row.i().B(columnInfo.specializationIndex, row.d0(), ((RealmObjectProxy) value).a().g().d0(), true);
            }
        } else {
            proxyState.f().c();
            if (value == null) {
                proxyState.g().R(columnInfo.specializationIndex);
            } else {
                proxyState.c(value);
                proxyState.g().p(columnInfo.specializationIndex, ((RealmObjectProxy) value).a().g().d0());
            }
        }
    }

    /**
     * Nothing is cached on a failed call, because the field is assigned only after D() returns and
     * the wrapper is built.
     */
    @Override
    public RealmList<String> realmGet$consultationTypes() {
        proxyState.f().c();
        // use the cached value if available
        if (consultationTypesRealmList != null) {
            return consultationTypesRealmList;
        } else {
            OsList osList = proxyState.g().D(columnInfo.consultationTypesIndex, RealmFieldType.STRING_LIST);
            consultationTypesRealmList = new RealmList<String>(String.class, osList, proxyState.f());
            return consultationTypesRealmList;
        }
    }

    /**
     * A setter call with i() true is dropped when d() is false or e() names "consultationTypes";
     * otherwise both branches fall through to the same write.
     */
    @Override
    public void realmSet$consultationTypes(RealmList<String> value) {
        if (proxyState.i()) {
            if (!proxyState.d() || proxyState.e().contains("consultationTypes")) {
                return;
            }
        }
        proxyState.f().c();
        OsList osList = proxyState.g().D(columnInfo.consultationTypesIndex, RealmFieldType.STRING_LIST);
        // J() runs before value is checked, so a null value still runs J() on the stored list and
        // then returns.
        osList.J();
        if (value == null) {
            return;
        }
        // Elements are written in iteration order, null entries through h() and all other strings
        // through l(), so null entries are kept in place rather than skipped.
        for (String linkedObject : value) {
            if (linkedObject == null) {
                osList.h();
            } else {
                osList.l(linkedObject);
            }
        }
    }

    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // The 5 here must match the five fields added below and the 5 in
        // SpecializationSelroTixModelColumnInfo.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("", "SpecializationSelroTixModel", false, 5, 0);
        // id is the only field given true in the first flag position, matching its use as the key
        // that copyOrUpdate looks rows up by.
        builder.b("", "id", RealmFieldType.INTEGER, true, false, true);
        builder.b("", "programId", RealmFieldType.INTEGER, false, false, true);
        builder.b("", "doctorId", RealmFieldType.INTEGER, false, false, true);
        builder.a("", "specialization", RealmFieldType.OBJECT, "SpecializationModel");
        builder.c("", "consultationTypes", RealmFieldType.STRING_LIST, false);
        return builder.d();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    public static SpecializationSelroTixModelColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new SpecializationSelroTixModelColumnInfo(schemaInfo);
    }

    /**
     * Returns the argument unchanged when it is an unfrozen proxy from a realm with the same path,
     * throws when the two realms differ in field b, and otherwise copies or updates; an object
     * already in cache is returned as its cached proxy.
     */
    public static SpecializationSelroTixModel copyOrUpdate(Realm realm, SpecializationSelroTixModelColumnInfo columnInfo, SpecializationSelroTixModel object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            final RealmObjectProxy cachedProxy = (RealmObjectProxy) object;
            if (cachedProxy.a().f() != null) {
                final BaseRealm otherRealm = cachedProxy.a().f();
                if (otherRealm.b != realm.b) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other" +
                            " threads cannot be copied into this Realm instance.");
                }
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.k.get();
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (SpecializationSelroTixModel) cachedRealmObject;
        }

        SpecializationSelroTixModel realmObject = null;
        boolean canUpdate = update;
        // With update requested, the id is searched in the table; a result of -1 means no row
        // matches, so the call falls back to copy and inserts a new row.
        if (canUpdate) {
            Table table = realm.f0(SpecializationSelroTixModel.class);
            long rowIndex = table.c(columnInfo.idIndex, ((SpecializationSelroTixModelRealmProxyInterface) object).realmGet$id());
            if (rowIndex == -1L) {
                canUpdate = false;
            } else {
                try {
                    // The proxy constructor reads the context filled by g(), so g() must come
                    // before construction; a() sits in finally so it follows g() even if
                    // construction throws.
                    objectContext.g(realm, table.q(rowIndex), columnInfo, false, Collections.<String> emptyList());
                    realmObject = new SpecializationSelroTixModelRealmProxy();
                    // Caching the proxy before update runs lets a reference cycle back to this
                    // object find it instead of looking it up again.
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.a();
                }
            }
        }

        return (canUpdate) ? update(realm, columnInfo, realmObject, object, cache, flags) : copy(realm, columnInfo, object, update, cache, flags);
    }

    /**
     * Scalar fields and the string list go into the builder first; the SpecializationModel link is
     * set on the new proxy only after it is cached.
     */
    public static SpecializationSelroTixModel copy(Realm realm, SpecializationSelroTixModelColumnInfo columnInfo, SpecializationSelroTixModel newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (SpecializationSelroTixModel) cachedRealmObject;
        }

        Table table = realm.f0(SpecializationSelroTixModel.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);

        // Add all non-"object reference" fields
        builder.Z(columnInfo.idIndex, ((SpecializationSelroTixModelRealmProxyInterface) newObject).realmGet$id());
        builder.Z(columnInfo.programIdIndex, ((SpecializationSelroTixModelRealmProxyInterface) newObject).realmGet$programId());
        builder.Z(columnInfo.doctorIdIndex, ((SpecializationSelroTixModelRealmProxyInterface) newObject).realmGet$doctorId());

        builder.h0(columnInfo.consultationTypesIndex, ((SpecializationSelroTixModelRealmProxyInterface) newObject).realmGet$consultationTypes());

        // Create the underlying object and cache it before setting any object/objectlist references
        // This will allow us to break any circular dependencies by using the object cache.
        Row row = builder.i0();
        RealmObjectProxy realmObjectCopy = newProxyInstance(realm, row);
        SpecializationSelroTixModelRealmProxy realmObjectTarget = (SpecializationSelroTixModelRealmProxy) realmObjectCopy;
        cache.put(newObject, realmObjectCopy);

        // Finally add the field that references another Realm object
        SpecializationModel specializationObj = ((SpecializationSelroTixModelRealmProxyInterface) newObject).realmGet$specialization();
        if (specializationObj == null) {
            realmObjectTarget.realmSet$specialization(null);
        } else {
            // A SpecializationModel already seen in this call is linked from the cache; any other
            // is passed to SpecializationModelRealmProxy.copyOrUpdate with the same update flag,
            // so nested objects follow the caller's choice.
            SpecializationModel cachespecialization = (SpecializationModel) cache.get(specializationObj);
            if (cachespecialization != null) {
                realmObjectTarget.realmSet$specialization(cachespecialization);
            } else {
                SpecializationModelRealmProxy.SpecializationModelColumnInfo specializationColumnInfo = (SpecializationModelRealmProxy.SpecializationModelColumnInfo) realm.p().f(SpecializationModel.class);
                realmObjectTarget.realmSet$specialization(SpecializationModelRealmProxy.copyOrUpdate(realm, specializationColumnInfo, specializationObj, update, cache, flags));
            }
        }

        return realmObjectTarget;
    }

    /**
     * Example: with maxDepth 1, this object at depth 0 is copied, its specialization at depth 1 is
     * copied, and anything reached at depth 2 comes back as null.
     */
    public static SpecializationSelroTixModel createDetachedCopy(SpecializationSelroTixModel realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        SpecializationSelroTixModel unmanagedObject;
        // The cache records the smallest depth at which each source object was copied, so a shared
        // object is built once per call.
        if (cachedObject == null) {
            unmanagedObject = new SpecializationSelroTixModel();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                return (SpecializationSelroTixModel) cachedObject.object;
            }
            unmanagedObject = (SpecializationSelroTixModel) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        SpecializationSelroTixModelRealmProxyInterface unmanagedCopy = (SpecializationSelroTixModelRealmProxyInterface) unmanagedObject;
        SpecializationSelroTixModelRealmProxyInterface realmSource = (SpecializationSelroTixModelRealmProxyInterface) realmObject;
        Realm realm = (Realm) ((RealmObjectProxy) realmObject).a().f();

        unmanagedCopy.realmSet$id(realmSource.realmGet$id());
        unmanagedCopy.realmSet$programId(realmSource.realmGet$programId());
        unmanagedCopy.realmSet$doctorId(realmSource.realmGet$doctorId());

        // Deep copy of specialization
        unmanagedCopy.realmSet$specialization(SpecializationModelRealmProxy.createDetachedCopy(realmSource.realmGet$specialization(), currentDepth + 1, maxDepth, cache));

        // Deep copy of consultationTypes
        unmanagedCopy.realmSet$consultationTypes(new RealmList<String>());
        unmanagedCopy.realmGet$consultationTypes().addAll(realmSource.realmGet$consultationTypes());

        return unmanagedObject;
    }

    /**
     * g() then construction then a(), the same order copyOrUpdate uses, but without finally, so
     * a() is skipped if construction throws.
     */
    public static SpecializationSelroTixModelRealmProxy newProxyInstance(BaseRealm otherRealm, Row row) {
        // Bind the new proxy to the given row through the thread's object context
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.k.get();
        objectContext.g(otherRealm, row, otherRealm.p().f(SpecializationSelroTixModel.class), false, Collections.<String>emptyList());
        SpecializationSelroTixModelRealmProxy proxyObject = new SpecializationSelroTixModelRealmProxy();
        objectContext.a();
        return proxyObject;
    }

    /**
     * Writes every field of newObject onto the existing row of realmObject through one builder,
     * then returns realmObject itself rather than a new proxy.
     */
    public static SpecializationSelroTixModel update(Realm realm, SpecializationSelroTixModelColumnInfo columnInfo, SpecializationSelroTixModel realmObject, SpecializationSelroTixModel newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        SpecializationSelroTixModelRealmProxyInterface realmObjectTarget = (SpecializationSelroTixModelRealmProxyInterface) realmObject;
        SpecializationSelroTixModelRealmProxyInterface realmObjectSource = (SpecializationSelroTixModelRealmProxyInterface) newObject;
        Table table = realm.f0(SpecializationSelroTixModel.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);

        // Add all non-"object reference" fields
        builder.Z(columnInfo.idIndex, realmObjectSource.realmGet$id());
        builder.Z(columnInfo.programIdIndex, realmObjectSource.realmGet$programId());
        builder.Z(columnInfo.doctorIdIndex, realmObjectSource.realmGet$doctorId());

        // A null source link is written as d0() on the builder; a cached SpecializationModel is
        // linked directly; any other goes through SpecializationModelRealmProxy.copyOrUpdate with
        // update forced to true, whatever flag the caller passed in.
        SpecializationModel specializationObj = realmObjectSource.realmGet$specialization();
        if (specializationObj == null) {
            builder.d0(columnInfo.specializationIndex);
        } else {
            SpecializationModel cachespecialization = (SpecializationModel) cache.get(specializationObj);
            if (cachespecialization != null) {
                builder.e0(columnInfo.specializationIndex, cachespecialization);
            } else {
                SpecializationModelRealmProxy.SpecializationModelColumnInfo specializationColumnInfo = (SpecializationModelRealmProxy.SpecializationModelColumnInfo) realm.p().f(SpecializationModel.class);
                builder.e0(columnInfo.specializationIndex, SpecializationModelRealmProxy.copyOrUpdate(realm, specializationColumnInfo, specializationObj, true, cache, flags));
            }
        }
        builder.h0(columnInfo.consultationTypesIndex, realmObjectSource.realmGet$consultationTypes());

        // Fields are applied to the row only here, in j0(), after every value including the nested
        // copy has been added to the builder.
        builder.j0();
        return realmObject;
    }

    /**
     * The link prints only its type name and the list only its size, so the text never walks into
     * linked objects.
     */
    @Override
    public String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("SpecializationSelroTixModel = proxy[");
        stringBuilder.append("{id:");
        stringBuilder.append(realmGet$id());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{programId:");
        stringBuilder.append(realmGet$programId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{doctorId:");
        stringBuilder.append(realmGet$doctorId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{specialization:");
        stringBuilder.append(realmGet$specialization() != null ? "SpecializationModel" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{consultationTypes:");
        stringBuilder.append("RealmList<String>[").append(realmGet$consultationTypes().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Combines realm path, table name and row index; for example with both names null and row
     * index 5 the result is 31 * (31 * 17) + 5 = 16342.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.f().getPath();
        String tableName = proxyState.g().i().n();
        long rowIndex = proxyState.g().d0();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // XOR with the upper 32 bits folds the long row index into an int, so rows that differ
        // only in high bits still change the hash.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // getClass is compared, so a proxy never equals an unmanaged
        // SpecializationSelroTixModel, even with equal fields.
        if (o == null || getClass() != o.getClass()) return false;

        SpecializationSelroTixModelRealmProxy aSpecializationSelroTixModel = (SpecializationSelroTixModelRealmProxy)o;

        // Two proxies are equal only if realm path, the u() value, the shared version ID, table
        // name and row index all match, which pins equality to the same row seen at the same
        // version.
        BaseRealm otherRealm = aSpecializationSelroTixModel.proxyState.f();
        String path = proxyState.f().getPath();
        String otherPath = otherRealm.getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;
        if (proxyState.f().u() != otherRealm.u()) return false;
        if (!proxyState.f().e.getVersionID().equals(otherRealm.e.getVersionID())) {
            return false;
        }

        String tableName = proxyState.g().i().n();
        String otherTableName = aSpecializationSelroTixModel.proxyState.g().i().n();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (proxyState.g().d0() != aSpecializationSelroTixModel.proxyState.g().d0()) return false;

        return true;
    }
}
