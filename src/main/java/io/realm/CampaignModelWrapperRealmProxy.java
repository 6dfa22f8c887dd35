/*
 * Maps CampaignModelWrapper objects onto rows of a Realm table named "CampaignModelWrapper", which
 * has four scalar columns and one link to CampaignModel. Each managed proxy keeps its column keys
 * in a and its Realm, row and construction settings in b. Every accessor checks the Realm and then
 * reads or writes the row through those keys. The static c and d copy a wrapper into a Realm by
 * creating a row with OsObjectBuilder and then setting the model link. f goes the other way and
 * builds a detached copy down to a depth limit, and i is the factory that fills the thread-local
 * object context a new proxy reads.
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

import me.ondoc.data.models.CampaignModel;
import me.ondoc.data.wrappers.CampaignModelWrapper;

@SuppressWarnings("all")
class na_2 extends CampaignModelWrapper
    implements RealmObjectProxy, oa_2 {

    /**
     * Column keys for this table, each looked up by name in the "CampaignModelWrapper" schema;
     * super(5) sizes the info for the five columns registered below.
     */
    public static final class a_2 extends ColumnInfo {
        /**
         * Key of "id"; f, g, h and i hold the keys of "index", "type", "clinicId" and "model" in
         * that order, and the accessors rely on that pairing.
         */
        public long e;
        public long f;
        public long g;
        public long h;
        public long i;

        public a_2(OsSchemaInfo schemaInfo) {
            super(5);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("CampaignModelWrapper");
            this.e = addColumnDetails("id", "id", objectSchemaInfo);
            this.f = addColumnDetails("index", "index", objectSchemaInfo);
            this.g = addColumnDetails("type", "type", objectSchemaInfo);
            this.h = addColumnDetails("clinicId", "clinicId", objectSchemaInfo);
            this.i = addColumnDetails("model", "model", objectSchemaInfo);
        }

        /**
         * Replaces every key of the destination with the source's, so the destination then
         * addresses the same columns; both arguments must be a_2 or the casts throw
         * ClassCastException.
         */
        @Override
        public final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final a_2 src = (a_2) rawSrc;
            final a_2 dst = (a_2) rawDst;
            dst.e = src.e;
            dst.f = src.f;
            dst.g = src.g;
            dst.h = src.h;
            dst.i = src.i;
        }
    }

    /**
     * Built once when the class loads, by g, and returned unchanged by h.
     */
    public static final OsObjectSchemaInfo c = g();
    /**
     * Column keys taken from the object context; null until realm$injectObjectContext has run.
     */
    public a_2 a;
    /**
     * Per-object state holding the owning Realm, the row, whether default values are accepted, and
     * the excluded field names.
     */
    public ProxyState<CampaignModelWrapper> b;

    /**
     * The body dereferences b, so the object context must already be injected when it runs; once
     * construction is marked finished, setters stop taking their under-construction path.
     */
    public na_2() {
        b.setConstructionFinished();
    }

    /**
     * Runs at most once per proxy, since a non-null b means state is already present; copies
     * Realm, row, column info, default-value flag and excluded fields from the thread-local
     * context that i fills.
     */
    @Override
    public void realm$injectObjectContext() {
        if (b != null) {
            return;
        }
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        a = (a_2) context.getColumnInfo();
        b = new ProxyState<CampaignModelWrapper>(this);
        b.setRealm$realm(context.getRealm());
        b.setRow$realm(context.getRow());
        b.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        b.setExcludeFields$realm(context.getExcludedFields());
    }

    @SuppressWarnings("cast")
    @Override
    public long realmGet$id() {
        // Every getter checks the Realm with checkIfValid before touching the row, then reads the
        // column through its key.
        b.getRealm$realm().checkIfValid();
        return (long) b.getRow$realm().getLong(a.e);
    }

    /**
     * While under construction the value goes straight to the table with the default flag set, or
     * is dropped when the context refuses default values; after construction the Realm is checked
     * and the row written directly. The other scalar setters take the same two paths.
     */
    @Override
    public void realmSet$id(long value) {
        if (b.isUnderConstruction()) {
            if (!b.getAcceptDefaultValue$realm()) {
                return;
            }
            final io.realm.internal.Row row = b.getRow$realm();
            row.getTable().setLong(a.e, row.getObjectKey(), value, true);
        } else {
            b.getRealm$realm().checkIfValid();
            b.getRow$realm().setLong(a.e, value);
        }
    }

    @SuppressWarnings("cast")
    @Override
    public long realmGet$index() {
        b.getRealm$realm().checkIfValid();
        return (long) b.getRow$realm().getLong(a.f);
    }

    @Override
    public void realmSet$index(long value) {
        if (b.isUnderConstruction()) {
            if (!b.getAcceptDefaultValue$realm()) {
                return;
            }
            final io.realm.internal.Row row = b.getRow$realm();
            row.getTable().setLong(a.f, row.getObjectKey(), value, true);
        } else {
            b.getRealm$realm().checkIfValid();
            b.getRow$realm().setLong(a.f, value);
        }
    }

    @SuppressWarnings("cast")
    @Override
    public String realmGet$type() {
        b.getRealm$realm().checkIfValid();
        return (java.lang.String) b.getRow$realm().getString(a.g);
    }

    @Override
    public void realmSet$type(String value) {
        if (b.isUnderConstruction()) {
            if (!b.getAcceptDefaultValue$realm()) {
                return;
            }
            final io.realm.internal.Row row = b.getRow$realm();
            // type is required, so null is rejected with IllegalArgumentException on both paths
            // before anything is written.
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'type' to null.");
            }
            row.getTable().setString(a.g, row.getObjectKey(), value, true);
        } else {
            b.getRealm$realm().checkIfValid();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'type' to null.");
            }
            b.getRow$realm().setString(a.g, value);
        }
    }

    @SuppressWarnings("cast")
    @Override
    public long realmGet$clinicId() {
        b.getRealm$realm().checkIfValid();
        return (long) b.getRow$realm().getLong(a.h);
    }

    @Override
    public void realmSet$clinicId(long value) {
        if (b.isUnderConstruction()) {
            if (!b.getAcceptDefaultValue$realm()) {
                return;
            }
            final io.realm.internal.Row row = b.getRow$realm();
            row.getTable().setLong(a.h, row.getObjectKey(), value, true);
        } else {
            b.getRealm$realm().checkIfValid();
            b.getRow$realm().setLong(a.h, value);
        }
    }

    @SuppressWarnings("cast")
    @Override
    public CampaignModel realmGet$model() {
        b.getRealm$realm().checkIfValid();
        // A null link returns null without a lookup; otherwise the linked row key is resolved
        // through the Realm to a CampaignModel, with no excluded fields.
        if (b.getRow$realm().isNullLink(a.i)) {
            return null;
        }
        return (CampaignModel) b.getRealm$realm().get(CampaignModel.class, b.getRow$realm().getLink(a.i), false, Collections.<String>emptyList());
    }

    /**
     * During construction the link write is skipped both when defaults are refused and when
     * "model" is among the excluded fields.
     */
    @Override
    public void realmSet$model(CampaignModel value) {
        Realm realm = (Realm) b.getRealm$realm();
        if (b.isUnderConstruction()) {
            if (!b.getAcceptDefaultValue$realm()) {
                return;
            }
            if (b.getExcludeFields$realm().contains("model")) {
                return;
            }
            // An unmanaged target is replaced by the result of the Realm's O before linking,
            // because the link is made from the target's row key read through its RealmObjectProxy
            // state.
            if (value != null && !RealmObject.isManaged(value)) {
                value = ((Realm) realm).O(value);
            }
            final io.realm.internal.Row row = b.getRow$realm();
            // null clears the link; a non-null target must pass checkValidObject before its object
            // key is stored.
            if (value == null) {
                row.nullifyLink(a.i);
            } else {
                b.checkValidObject(value);
                row.getTable().setLink(a.i, row.getObjectKey(), ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey(), true);
            }
        } else {
            // After construction the same null and non-null handling runs directly on the row,
            // after the Realm check.
            b.getRealm$realm().checkIfValid();
            if (value == null) {
                b.getRow$realm().nullifyLink(a.i);
            } else {
                b.checkValidObject(value);
                b.getRow$realm().setLink(a.i, ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey());
            }
        }
    }

    /**
     * Creates a new row for a wrapper not yet copied in this pass; map pairs source objects with
     * the proxies made for them, so a source seen before returns its existing proxy.
     */
    public static CampaignModelWrapper c(Realm realm, a_2 columnInfo, CampaignModelWrapper wrapper, boolean update,
            Map<RealmModel, RealmObjectProxy> map, Set<ImportFlag> set) {
        RealmObjectProxy cachedObject = map.get(wrapper);
        if (cachedObject != null) {
            return (CampaignModelWrapper) cachedObject;
        }
        Table table = realm.getTable(CampaignModelWrapper.class);
        // The scalars are collected in the builder, createNewObject inserts the row in one step,
        // and i wraps that row in a proxy.
        OsObjectBuilder builder = new OsObjectBuilder(table, set);
        builder.addInteger(columnInfo.e, wrapper.realmGet$id());
        builder.addInteger(columnInfo.f, wrapper.realmGet$index());
        builder.addString(columnInfo.g, wrapper.realmGet$type());
        builder.addInteger(columnInfo.h, wrapper.realmGet$clinicId());
        na_2 proxy = i(realm, builder.createNewObject());
        // Registering the proxy before following the link means a path that leads back to this
        // wrapper finds it in map instead of creating a second row.
        map.put(wrapper, proxy);
        // Three outcomes for the link: null clears it, an already-copied CampaignModel is reused,
        // and anything else goes to r2_2.d with CampaignModel's column info and the same map and
        // flags.
        CampaignModel model = wrapper.realmGet$model();
        if (model == null) {
            proxy.realmSet$model(null);
        } else {
            CampaignModel cachedModel = (CampaignModel) map.get(model);
            if (cachedModel != null) {
                proxy.realmSet$model(cachedModel);
            } else {
                proxy.realmSet$model(r2_2.d(realm, (r2_2.a_2) realm.getSchema().getColumnInfo(CampaignModel.class), model, update, map, set));
            }
        }
        return proxy;
    }

    /**
     * Returns the argument itself when it is a live proxy whose Realm has the same path, and
     * throws IllegalArgumentException when its Realm is on another thread; frozen objects and
     * proxies without a Realm skip these checks and go to the map lookup and then c.
     */
    public static CampaignModelWrapper d(Realm realm, a_2 columnInfo, CampaignModelWrapper wrapper, boolean update,
            Map<RealmModel, RealmObjectProxy> map, Set<ImportFlag> set) {
        if (wrapper instanceof RealmObjectProxy && !RealmObject.isFrozen(wrapper)) {
            RealmObjectProxy proxy = (RealmObjectProxy) wrapper;
            if (proxy.realmGet$proxyState().getRealm$realm() != null) {
                final BaseRealm otherRealm = proxy.realmGet$proxyState().getRealm$realm();
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return wrapper;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        RealmObjectProxy cachedObject = map.get(wrapper);
        if (cachedObject != null) {
            return (CampaignModelWrapper) cachedObject;
        }
        return c(realm, columnInfo, wrapper, update, map, set);
    }

    /**
     * Builds fresh column info from the given schema.
     */
    public static a_2 e(OsSchemaInfo schemaInfo) {
        return new a_2(schemaInfo);
    }

    /**
     * Produces a detached copy at most maxDepth levels deep; past the limit, or for a null
     * wrapper, it returns null.
     */
    public static CampaignModelWrapper f(CampaignModelWrapper wrapper, int currentDepth, int maxDepth,
            Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> map) {
        if (currentDepth <= maxDepth && wrapper != null) {
            RealmObjectProxy.CacheData<RealmModel> cachedObject = map.get(wrapper);
            CampaignModelWrapper unmanagedObject;
            // With maxDepth 3, a wrapper first copied at depth 2 and met again at depth 1 has its
            // cached copy refilled and minDepth lowered to 1, so its link is followed one level
            // further; meeting it again at depth 1 or deeper returns the cached copy as is.
            if (cachedObject == null) {
                unmanagedObject = new CampaignModelWrapper();
                map.put(wrapper, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
            } else {
                if (currentDepth >= cachedObject.minDepth) {
                    return (CampaignModelWrapper) cachedObject.object;
                }
                unmanagedObject = (CampaignModelWrapper) cachedObject.object;
                cachedObject.minDepth = currentDepth;
            }
            // The wrapper is cast to RealmObjectProxy here, so it must be a managed proxy.
            Realm objectRealm = (Realm) ((RealmObjectProxy) wrapper).realmGet$proxyState().getRealm$realm();
            unmanagedObject.realmSet$id(wrapper.realmGet$id());
            unmanagedObject.realmSet$index(wrapper.realmGet$index());
            unmanagedObject.realmSet$type(wrapper.realmGet$type());
            unmanagedObject.realmSet$clinicId(wrapper.realmGet$clinicId());
            // The linked model goes to r2_2.f one level deeper, sharing the same map so repeated
            // objects resolve to one copy.
            unmanagedObject.realmSet$model(r2_2.f(wrapper.realmGet$model(), currentDepth + 1, maxDepth, map));
            return unmanagedObject;
        }
        return null;
    }

    /**
     * Declares the table with four required scalar properties and one object link to
     * "CampaignModel"; the count 5 given to the builder has to match the properties added.
     */
    private static OsObjectSchemaInfo g() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("", "CampaignModelWrapper", false, 5, 0);
        builder.addPersistedProperty("", "id", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("", "index", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("", "type", RealmFieldType.STRING, false, false, true);
        builder.addPersistedProperty("", "clinicId", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedLinkProperty("", "model", RealmFieldType.OBJECT, "CampaignModel");
        return builder.build();
    }

    public static OsObjectSchemaInfo h() {
        return c;
    }

    /**
     * realm$injectObjectContext reads this thread-local context, so it is set to the realm, row
     * and this class's column info before the proxy is built, and cleared afterwards so a later
     * construction on this thread does not pick up this row.
     */
    public static na_2 i(BaseRealm realm, Row row) {
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(CampaignModelWrapper.class), false, Collections.<String>emptyList());
        na_2 proxy = new na_2();
        objectContext.clear();
        return proxy;
    }

    /**
     * An invalid object prints as "Invalid object" without reading the row; the link prints only
     * as its class name or "null", so printing never walks into CampaignModel.
     */
    @SuppressWarnings("cast")
    public String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("CampaignModelWrapper = proxy[");
        stringBuilder.append("{id:");
        stringBuilder.append(realmGet$id());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{index:");
        stringBuilder.append(realmGet$index());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{type:");
        stringBuilder.append(realmGet$type());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{clinicId:");
        stringBuilder.append(realmGet$clinicId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{model:");
        stringBuilder.append(realmGet$model() != null ? "CampaignModel" : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        return b;
    }

    /**
     * Combines Realm path, table name and object key, all of which equals also compares. The
     * 64-bit key is folded to an int, so a key of 5 contributes 5 while a key of 4294967296
     * contributes 1.
     */
    @Override
    public int hashCode() {
        String realmName = b.getRealm$realm().getPath();
        String tableName = b.getRow$realm().getTable().getName();
        long objKey = b.getRow$realm().getObjectKey();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        result = 31 * result + (int) (objKey ^ (objKey >>> 32));
        return result;
    }

    /**
     * Equal only for the same class, Realm path, frozen state, Realm version, table name and
     * object key, so one row seen at two different versions gives two unequal proxies.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        na_2 aCampaignModelWrapper = (na_2)o;

        final BaseRealm realm = b.getRealm$realm();
        final BaseRealm otherRealm = aCampaignModelWrapper.b.getRealm$realm();
        String path = realm.getPath();
        String otherPath = otherRealm.getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;
        if (realm.isFrozen() != otherRealm.isFrozen()) {
            return false;
        }
        if (!realm.sharedRealm.getVersionID().equals(otherRealm.sharedRealm.getVersionID())) {
            return false;
        }

        String tableName = b.getRow$realm().getTable().getName();
        String otherTableName = aCampaignModelWrapper.b.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (b.getRow$realm().getObjectKey() != aCampaignModelWrapper.b.getRow$realm().getObjectKey()) return false;

        return true;
    }

}
