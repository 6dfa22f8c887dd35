/*
 * Maps the CampaignSessionModel fields onto a table row: an integer id that cannot change after
 * creation, a non-null status string, an isRead flag, and links to a ClinicModel and a
 * CampaignModel. Column keys are resolved once from the schema into
 * CampaignSessionModelColumnInfo. b() binds each new proxy to the column info and row that
 * newProxyInstance or copyOrUpdate placed in the BaseRealm.k context, so that context must be set
 * before the constructor runs and b() must run before any accessor. The static copyOrUpdate, copy
 * and update methods write unmanaged objects and their linked clinic and campaign into a Realm,
 * sharing one cache so each source object is written once. createDetachedCopy goes the other way,
 * building unmanaged copies down to a depth limit.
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

import me.ondoc.data.models.CampaignModel;
import me.ondoc.data.models.CampaignSessionModel;
import me.ondoc.data.models.ClinicModel;

public class CampaignSessionModelRealmProxy extends CampaignSessionModel
    implements RealmObjectProxy, CampaignSessionModelRealmInterface {

    /**
     * Holds the column keys of the five persisted fields, read from the "CampaignSessionModel"
     * schema entry. Accessors index rows with these keys, so they must come from the same schema
     * as the table the row belongs to.
     */
    public static final class CampaignSessionModelColumnInfo extends ColumnInfo {

        public long idIndex;
        public long statusIndex;
        public long clinicIndex;
        public long isReadIndex;
        public long campaignIndex;

        public CampaignSessionModelColumnInfo(OsSchemaInfo schemaInfo) {
            // The 5 matches the five columns resolved below; adding a field means raising it and
            // adding a lookup here and a copy in b.
            super(5);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.b("CampaignSessionModel");
            this.idIndex = a("id", "id", objectSchemaInfo);
            this.statusIndex = a("status", "status", objectSchemaInfo);
            this.clinicIndex = a("clinic", "clinic", objectSchemaInfo);
            this.isReadIndex = a("isRead", "isRead", objectSchemaInfo);
            this.campaignIndex = a("campaign", "campaign", objectSchemaInfo);
        }

        @Override
        public final void b(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final CampaignSessionModelColumnInfo src = (CampaignSessionModelColumnInfo) rawSrc;
            final CampaignSessionModelColumnInfo dst = (CampaignSessionModelColumnInfo) rawDst;
            dst.idIndex = src.idIndex;
            dst.statusIndex = src.statusIndex;
            dst.clinicIndex = src.clinicIndex;
            dst.isReadIndex = src.isReadIndex;
            dst.campaignIndex = src.campaignIndex;
        }
    }

    /**
     * Set by b() from the context, not by the constructor, so it stays null until b() has run.
     */
    public CampaignSessionModelColumnInfo columnInfo;
    public ProxyState<CampaignSessionModel> proxyState;

    public CampaignSessionModelRealmProxy() {
        proxyState.p();
    }

    @Override
    public void b() {
        if (this.proxyState != null) {
            return;
        }
        final BaseRealm.RealmObjectContext context = BaseRealm.k.get();
        this.columnInfo = (CampaignSessionModelColumnInfo) context.c();
        this.proxyState = new ProxyState<CampaignSessionModel>(this);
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

    @Override
    public void realmSet$id(long value) {
        if (proxyState.i()) {
            // The primary key is only written while the object is being created
            return;
        }

        proxyState.f().c();
        throw new RealmException("Primary key field 'id' cannot be changed after object was created.");
    }

    @Override
    public String realmGet$status() {
        proxyState.f().c();
        return proxyState.g().V(columnInfo.statusIndex);
    }

    @Override
    public void realmSet$status(String value) {
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            final Row row = proxyState.g();
            // commit the change
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'status' to null.");
            }
            row.i().E(columnInfo.statusIndex, row.d0(), value, true);
        } else {
            proxyState.f().c();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'status' to null.");
            }
            proxyState.g().a(columnInfo.statusIndex, value);
        }
    }

    @Override
    public ClinicModel realmGet$clinic() {
        proxyState.f().c();
        if (proxyState.g().U(columnInfo.clinicIndex)) {
            return null;
        }
        return proxyState.f().i(ClinicModel.class, proxyState.g().A(columnInfo.clinicIndex), false, Collections.<String>emptyList());
    }

    @Override
    public void realmSet$clinic(ClinicModel value) {
        Realm realm = (Realm) proxyState.f();
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            if (proxyState.e().contains("clinic")) {
                return;
            }
            // An unmanaged ClinicModel has no row key, so it is first passed through realm.O and
            // the returned object is linked instead.
            if (value != null && !RealmObject.isManaged(value)) {
                value = realm.O((ClinicModel) value);
            }

            final Row row = proxyState.g();
            if (value == null) {
                row.R(columnInfo.clinicIndex);
            } else {
                // proxyState.c receives the linked object before its row key is written.
                proxyState.c((ClinicModel) value);
                row.i().B(columnInfo.clinicIndex, row.d0(), ((RealmObjectProxy) value).a().g().d0(), true);
            }
        } else {
            proxyState.f().c();
            if (value == null) {
                proxyState.g().R(columnInfo.clinicIndex);
            } else {
                proxyState.c((ClinicModel) value);
                proxyState.g().p(columnInfo.clinicIndex, ((RealmObjectProxy) value).a().g().d0());
            }
        }
    }

    @Override
    public boolean realmGet$isRead() {
        proxyState.f().c();
        return proxyState.g().M(columnInfo.isReadIndex);
    }

    @Override
    public void realmSet$isRead(boolean value) {
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            // commit the change
            proxyState.g().i().x(columnInfo.isReadIndex, proxyState.g().d0(), value, true);
        } else {
            proxyState.f().c();
            proxyState.g().J(columnInfo.isReadIndex, value);
        }
    }

    @Override
    public CampaignModel realmGet$campaign() {
        proxyState.f().c();
        if (proxyState.g().U(columnInfo.campaignIndex)) {
            return null;
        }
        return proxyState.f().i(CampaignModel.class, proxyState.g().A(columnInfo.campaignIndex), false, Collections.<String>emptyList());
    }

    @Override
    public void realmSet$campaign(CampaignModel value) {
        Realm realm = (Realm) proxyState.f();
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            if (proxyState.e().contains("campaign")) {
                return;
            }
            if (value != null && !RealmObject.isManaged(value)) {
                value = realm.O((CampaignModel) value);
            }

            final Row row = proxyState.g();
            if (value == null) {
                row.R(columnInfo.campaignIndex);
            } else {
                proxyState.c((CampaignModel) value);
                row.i().B(columnInfo.campaignIndex, row.d0(), ((RealmObjectProxy) value).a().g().d0(), true);
            }
        } else {
            proxyState.f().c();
            if (value == null) {
                proxyState.g().R(columnInfo.campaignIndex);
            } else {
                proxyState.c((CampaignModel) value);
                proxyState.g().p(columnInfo.campaignIndex, ((RealmObjectProxy) value).a().g().d0());
            }
        }
    }

    /**
     * Describes the table shape this proxy expects: "id" as INTEGER, "status" as STRING, "isRead"
     * as BOOLEAN, and "clinic" and "campaign" as OBJECT links to ClinicModel and CampaignModel.
     * The id entry differs from the other scalar entries only in its first flag.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("", "CampaignSessionModel", false, 5, 0);
        builder.b("", "id", RealmFieldType.INTEGER, true, false, true);
        builder.b("", "status", RealmFieldType.STRING, false, false, true);
        builder.a("", "clinic", RealmFieldType.OBJECT, "ClinicModel");
        builder.b("", "isRead", RealmFieldType.BOOLEAN, false, false, true);
        builder.a("", "campaign", RealmFieldType.OBJECT, "CampaignModel");
        return builder.d();
    }

    /**
     * Built once when the class loads; getExpectedObjectSchemaInfo returns this same instance on
     * every call.
     */
    public static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    public static CampaignSessionModelColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new CampaignSessionModelColumnInfo(schemaInfo);
    }

    /**
     * Fills the context with the realm, the row and the registered column info for
     * CampaignSessionModel, then constructs the proxy, whose b() picks them up. objectContext.a()
     * runs after construction.
     */
    public static CampaignSessionModelRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.k.get();
        objectContext.g(realm, row, realm.p().f(CampaignSessionModel.class), false, Collections.<String>emptyList());
        CampaignSessionModelRealmProxy proxy = new CampaignSessionModelRealmProxy();
        objectContext.a();
        return proxy;
    }

    /**
     * An object that already belongs to a Realm with the same path is returned as is. One from a
     * Realm whose field b differs is rejected, and a frozen object always falls through to
     * copying. Otherwise the cache is checked; then, with update set, the id is looked up in the
     * table. Example: update is true and id 42 already has a row, so a proxy is bound to that row,
     * cached, and filled by update. If table.c returns -1L, or update is false, copy writes a new
     * row instead.
     */
    public static CampaignSessionModel copyOrUpdate(Realm realm, CampaignSessionModelColumnInfo columnInfo, CampaignSessionModel object, boolean update,
            Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.a().f() != null) {
                BaseRealm otherRealm = proxy.a().f();
                if (otherRealm.b != realm.b) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.k.get();
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (CampaignSessionModel) cachedRealmObject;
        }
        CampaignSessionModelRealmProxy realmObject = null;
        boolean canUpdate;
        if (update) {
            // Look for an existing row with the same primary key
            Table table = realm.f0(CampaignSessionModel.class);
            long objectKey = table.c(columnInfo.idIndex, object.realmGet$id());
            if (objectKey == -1L) {
                canUpdate = false;
            } else {
                try {
                    // The finally block runs objectContext.a() even if building the proxy throws,
                    // so the context set up here never carries over into a later construction.
                    objectContext.g(realm, table.q(objectKey), columnInfo, false, Collections.<String>emptyList());
                    realmObject = new CampaignSessionModelRealmProxy();
                    cache.put(object, realmObject);
                } finally {
                    objectContext.a();
                }
                canUpdate = update;
            }
        } else {
            canUpdate = update;
        }
        return canUpdate ? update(realm, columnInfo, realmObject, object, cache, flags) : copy(realm, columnInfo, object, update, cache, flags);
    }

    /**
     * Returns the cached result if newObject was already written during this call tree. Otherwise
     * it writes id, status and isRead through an OsObjectBuilder, and i0() yields the row for the
     * new proxy.
     */
    public static CampaignSessionModel copy(Realm realm, CampaignSessionModelColumnInfo columnInfo, CampaignSessionModel newObject, boolean update,
            Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (CampaignSessionModel) cachedRealmObject;
        }
        Table table = realm.f0(CampaignSessionModel.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);
        builder.Z(columnInfo.idIndex, newObject.realmGet$id());
        builder.g0(columnInfo.statusIndex, newObject.realmGet$status());
        builder.R(columnInfo.isReadIndex, newObject.realmGet$isRead());
        CampaignSessionModelRealmProxy managedCopy = newProxyInstance(realm, builder.i0());
        // Caching the managed copy before following the links means a recursive copyOrUpdate that
        // reaches newObject again gets this copy back instead of writing a duplicate row.
        cache.put(newObject, managedCopy);
        ClinicModel clinicObject = newObject.realmGet$clinic();
        if (clinicObject == null) {
            managedCopy.realmSet$clinic(null);
        } else {
            ClinicModel cachedClinic = (ClinicModel) cache.get(clinicObject);
            if (cachedClinic != null) {
                managedCopy.realmSet$clinic(cachedClinic);
            } else {
                // A clinic not yet in the cache is written with the caller's update flag, so with
                // update set an existing clinic is updated rather than duplicated.
                managedCopy.realmSet$clinic(ClinicModelRealmProxy.copyOrUpdate(realm,
                        (ClinicModelRealmProxy.ClinicModelColumnInfo) realm.p().f(ClinicModel.class), clinicObject, update, cache, flags));
            }
        }
        CampaignModel campaignObject = newObject.realmGet$campaign();
        if (campaignObject == null) {
            managedCopy.realmSet$campaign(null);
        } else {
            CampaignModel cachedCampaign = (CampaignModel) cache.get(campaignObject);
            if (cachedCampaign != null) {
                managedCopy.realmSet$campaign(cachedCampaign);
            } else {
                managedCopy.realmSet$campaign(CampaignModelRealmProxy.copyOrUpdate(realm,
                        (CampaignModelRealmProxy.CampaignModelColumnInfo) realm.p().f(CampaignModel.class), campaignObject, update, cache, flags));
            }
        }
        return managedCopy;
    }

    /**
     * Writes every field of newObject onto the existing row that realmObject is bound to and
     * returns realmObject itself. Linked objects are passed to copyOrUpdate with update fixed to
     * true, whatever the outer call used.
     */
    public static CampaignSessionModel update(Realm realm, CampaignSessionModelColumnInfo columnInfo, CampaignSessionModel realmObject, CampaignSessionModel newObject,
            Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        Table table = realm.f0(CampaignSessionModel.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);
        builder.Z(columnInfo.idIndex, newObject.realmGet$id());
        builder.g0(columnInfo.statusIndex, newObject.realmGet$status());
        ClinicModel clinicObject = newObject.realmGet$clinic();
        if (clinicObject == null) {
            // A null link is passed to builder.d0 rather than skipped, so the stored link follows
            // newObject's null.
            builder.d0(columnInfo.clinicIndex);
        } else {
            ClinicModel cachedClinic = (ClinicModel) cache.get(clinicObject);
            if (cachedClinic != null) {
                builder.e0(columnInfo.clinicIndex, cachedClinic);
            } else {
                builder.e0(columnInfo.clinicIndex, ClinicModelRealmProxy.copyOrUpdate(realm,
                        (ClinicModelRealmProxy.ClinicModelColumnInfo) realm.p().f(ClinicModel.class), clinicObject, true, cache, flags));
            }
        }
        builder.R(columnInfo.isReadIndex, newObject.realmGet$isRead());
        CampaignModel campaignObject = newObject.realmGet$campaign();
        if (campaignObject == null) {
            builder.d0(columnInfo.campaignIndex);
        } else {
            CampaignModel cachedCampaign = (CampaignModel) cache.get(campaignObject);
            if (cachedCampaign != null) {
                builder.e0(columnInfo.campaignIndex, cachedCampaign);
            } else {
                builder.e0(columnInfo.campaignIndex, CampaignModelRealmProxy.copyOrUpdate(realm,
                        (CampaignModelRealmProxy.CampaignModelColumnInfo) realm.p().f(CampaignModel.class), campaignObject, true, cache, flags));
            }
        }
        // Nothing is applied to the row until builder.j0() runs after all the fields are set.
        builder.j0();
        return realmObject;
    }

    /**
     * Returns null when realmObject is null or currentDepth exceeds maxDepth. Example: with
     * maxDepth 1 and a call at depth 0, the session and its clinic and campaign (depth 1) are
     * copied, but their own links (depth 2) come back null.
     */
    public static CampaignSessionModel createDetachedCopy(CampaignSessionModel realmObject, int currentDepth, int maxDepth,
            Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        if (currentDepth <= maxDepth && realmObject != null) {
            RealmObjectProxy.CacheData cachedObject = cache.get(realmObject);
            CampaignSessionModel unmanagedObject;
            if (cachedObject == null) {
                unmanagedObject = new CampaignSessionModel();
                cache.put(realmObject, new RealmObjectProxy.CacheData<>(currentDepth, unmanagedObject));
            } else {
                // Reuse rule: a copy made at the same or a shallower depth is returned unchanged.
                // One made deeper is filled again from this shallower depth, so more of its links
                // fit under maxDepth.
                if (currentDepth >= cachedObject.a) {
                    return (CampaignSessionModel) cachedObject.b;
                }
                unmanagedObject = (CampaignSessionModel) cachedObject.b;
                cachedObject.a = currentDepth;
            }
            Realm objectRealm = (Realm) ((RealmObjectProxy) realmObject).a().f();
            unmanagedObject.realmSet$id(realmObject.realmGet$id());
            unmanagedObject.realmSet$status(realmObject.realmGet$status());
            ClinicModel clinicObject = realmObject.realmGet$clinic();
            int nextDepth = currentDepth + 1;
            unmanagedObject.realmSet$clinic(ClinicModelRealmProxy.createDetachedCopy(clinicObject, nextDepth, maxDepth, cache));
            unmanagedObject.realmSet$isRead(realmObject.realmGet$isRead());
            unmanagedObject.realmSet$campaign(CampaignModelRealmProxy.createDetachedCopy(realmObject.realmGet$campaign(), nextDepth, maxDepth, cache));
            return unmanagedObject;
        }
        return null;
    }

    @Override
    public String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("CampaignSessionModel = proxy[");
        stringBuilder.append("{");
        stringBuilder.append("id");
        stringBuilder.append(":");
        stringBuilder.append(realmGet$id());
        stringBuilder.append("}");

        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("status");
        stringBuilder.append(":");
        stringBuilder.append(realmGet$status());
        stringBuilder.append("}");

        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("clinic");
        stringBuilder.append(":");
        stringBuilder.append(realmGet$clinic() != null ? "ClinicModel" : "null");
        stringBuilder.append("}");

        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("isRead");
        stringBuilder.append(":");
        stringBuilder.append(realmGet$isRead());
        stringBuilder.append("}");

        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("campaign");
        stringBuilder.append(":");
        stringBuilder.append(realmGet$campaign() != null ? "CampaignModel" : "null");
        stringBuilder.append("}");

        stringBuilder.append("]");
        return stringBuilder.toString();
    }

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

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        CampaignSessionModelRealmProxy aCampaignSessionModel = (CampaignSessionModelRealmProxy)o;

        BaseRealm realm = proxyState.f();
        BaseRealm otherRealm = aCampaignSessionModel.proxyState.f();
        String path = realm.getPath();
        String otherPath = otherRealm.getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;
        if (realm.u() != otherRealm.u()) return false;
        if (!realm.e.getVersionID().equals(otherRealm.e.getVersionID())) return false;

        String tableName = proxyState.g().i().n();
        String otherTableName = aCampaignSessionModel.proxyState.g().i().n();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        return proxyState.g().d0() == aCampaignSessionModel.proxyState.g().d0();
    }

}
