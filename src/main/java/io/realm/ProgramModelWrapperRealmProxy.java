/*
 * Maps ProgramModelWrapper objects onto rows of a Realm table named "ProgramModelWrapper", which
 * has three scalar columns and one link to ProgramModel. A managed proxy reads and writes its row
 * through the column keys in a, with its Realm, row and construction settings held in b. d decides
 * whether a wrapper can be returned as is or must be copied, and c inserts the row and then sets
 * the link, sharing one map across the whole copy. f builds detached copies to a depth limit, and
 * i prepares the thread-local context a new proxy reads while it is constructed.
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

import me.ondoc.data.models.ProgramModel;
import me.ondoc.data.wrappers.ProgramModelWrapper;

@SuppressWarnings("all")
class nb_2 extends ProgramModelWrapper
    implements RealmObjectProxy, ob_2 {

    /**
     * Column keys looked up by name in the "ProgramModelWrapper" schema; super(4) sizes the info
     * for the four columns registered below.
     */
    public static final class a_2 extends ColumnInfo {
        /**
         * Key of "id"; f, g and h hold the keys of "index", "type" and "model", and every accessor
         * depends on that pairing.
         */
        public long e;
        public long f;
        public long g;
        public long h;

        public a_2(OsSchemaInfo schemaInfo) {
            super(4);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("ProgramModelWrapper");
            this.e = addColumnDetails("id", "id", objectSchemaInfo);
            this.f = addColumnDetails("index", "index", objectSchemaInfo);
            this.g = addColumnDetails("type", "type", objectSchemaInfo);
            this.h = addColumnDetails("model", "model", objectSchemaInfo);
        }

        /**
         * Copies each key from the source into the destination so both address the same columns;
         * arguments of any other ColumnInfo type fail the casts.
         */
        @Override
        public final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final a_2 src = (a_2) rawSrc;
            final a_2 dst = (a_2) rawDst;
            dst.e = src.e;
            dst.f = src.f;
            dst.g = src.g;
            dst.h = src.h;
        }
    }

    /**
     * Created by g when the class loads and handed out unchanged by h.
     */
    public static final OsObjectSchemaInfo c = g();
    /**
     * Stays null until realm$injectObjectContext takes the column info from the object context.
     */
    public a_2 a;
    /**
     * Holds the Realm, row, default-value flag and excluded fields for this object.
     */
    public ProxyState<ProgramModelWrapper> b;

    /**
     * b is used directly here, so injection must already have happened; marking construction
     * finished switches setters to their direct-write path.
     */
    public nb_2() {
        b.setConstructionFinished();
    }

    /**
     * A non-null b makes this a no-op, so the context is read at most once; all values come from
     * the thread-local context that i fills before construction.
     */
    @Override
    public void realm$injectObjectContext() {
        if (b != null) {
            return;
        }
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        a = (a_2) context.getColumnInfo();
        b = new ProxyState<ProgramModelWrapper>(this);
        b.setRealm$realm(context.getRealm());
        b.setRow$realm(context.getRow());
        b.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        b.setExcludeFields$realm(context.getExcludedFields());
    }

    @SuppressWarnings("cast")
    @Override
    public long realmGet$id() {
        // Getters check the Realm before reading, then fetch the value by column key.
        b.getRealm$realm().checkIfValid();
        return (long) b.getRow$realm().getLong(a.e);
    }

    /**
     * Under construction, the value is written through the table with the default flag, unless
     * default values are refused, in which case nothing is written; afterwards the Realm is
     * checked and the row set directly. index follows the same pattern.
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
            // type is a required column, so null throws IllegalArgumentException on either path
            // and leaves the row untouched.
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
    public ProgramModel realmGet$model() {
        b.getRealm$realm().checkIfValid();
        // An empty link gives null; otherwise the stored row key is turned into a ProgramModel by
        // the Realm, with no excluded fields.
        if (b.getRow$realm().isNullLink(a.h)) {
            return null;
        }
        return (ProgramModel) b.getRealm$realm().get(ProgramModel.class, b.getRow$realm().getLink(a.h), false, Collections.<String>emptyList());
    }

    @Override
    public void realmSet$model(ProgramModel value) {
        Realm realm = (Realm) b.getRealm$realm();
        // While under construction the link is left alone if defaults are refused or if "model" is
        // an excluded field.
        if (b.isUnderConstruction()) {
            if (!b.getAcceptDefaultValue$realm()) {
                return;
            }
            if (b.getExcludeFields$realm().contains("model")) {
                return;
            }
            // An unmanaged value is first replaced by the Realm's O result, since linking needs
            // the value's row key from its RealmObjectProxy state.
            if (value != null && !RealmObject.isManaged(value)) {
                value = ((Realm) realm).O(value);
            }
            final io.realm.internal.Row row = b.getRow$realm();
            // Passing null empties the link; otherwise checkValidObject must succeed before the
            // target's key is written.
            if (value == null) {
                row.nullifyLink(a.h);
            } else {
                b.checkValidObject(value);
                row.getTable().setLink(a.h, row.getObjectKey(), ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey(), true);
            }
        } else {
            // Outside construction the Realm is checked first and the link then set or cleared on
            // the row itself.
            b.getRealm$realm().checkIfValid();
            if (value == null) {
                b.getRow$realm().nullifyLink(a.h);
            } else {
                b.checkValidObject(value);
                b.getRow$realm().setLink(a.h, ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey());
            }
        }
    }

    /**
     * Inserts a new row for a wrapper not yet in map, or returns the proxy already made for it
     * during this copy.
     */
    public static ProgramModelWrapper c(Realm realm, a_2 columnInfo, ProgramModelWrapper wrapper, boolean update,
            Map<RealmModel, RealmObjectProxy> map, Set<ImportFlag> set) {
        RealmObjectProxy cachedObject = map.get(wrapper);
        if (cachedObject != null) {
            return (ProgramModelWrapper) cachedObject;
        }
        Table table = realm.getTable(ProgramModelWrapper.class);
        // id, index and type are collected in the builder and inserted together by
        // createNewObject, and i then wraps the new row.
        OsObjectBuilder builder = new OsObjectBuilder(table, set);
        builder.addInteger(columnInfo.e, wrapper.realmGet$id());
        builder.addInteger(columnInfo.f, wrapper.realmGet$index());
        builder.addString(columnInfo.g, wrapper.realmGet$type());
        nb_2 proxy = i(realm, builder.createNewObject());
        // The new proxy enters map before the link is followed, so a chain of links that returns
        // to this wrapper reuses this row.
        map.put(wrapper, proxy);
        ProgramModel model = wrapper.realmGet$model();
        // A null model clears the link, a ProgramModel already in map is linked as is, and any
        // other model is copied by l8_2.d with ProgramModel's column info and the same map and
        // flags.
        if (model == null) {
            proxy.realmSet$model(null);
        } else {
            ProgramModel cachedModel = (ProgramModel) map.get(model);
            if (cachedModel != null) {
                proxy.realmSet$model(cachedModel);
            } else {
                proxy.realmSet$model(l8_2.d(realm, (l8_2.a_2) realm.getSchema().getColumnInfo(ProgramModel.class), model, update, map, set));
            }
        }
        return proxy;
    }

    /**
     * A live proxy from a Realm with the same path comes back unchanged, and one from a Realm on
     * another thread raises IllegalArgumentException; frozen or Realm-less objects go on to the
     * map lookup and then to c.
     */
    public static ProgramModelWrapper d(Realm realm, a_2 columnInfo, ProgramModelWrapper wrapper, boolean update,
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
            return (ProgramModelWrapper) cachedObject;
        }
        return c(realm, columnInfo, wrapper, update, map, set);
    }

    /**
     * Column info built from the supplied schema.
     */
    public static a_2 e(OsSchemaInfo schemaInfo) {
        return new a_2(schemaInfo);
    }

    /**
     * Returns null once currentDepth exceeds maxDepth or the wrapper is null, so the copy stops at
     * that many levels.
     */
    public static ProgramModelWrapper f(ProgramModelWrapper wrapper, int currentDepth, int maxDepth,
            Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> map) {
        if (currentDepth <= maxDepth && wrapper != null) {
            RealmObjectProxy.CacheData<RealmModel> cachedObject = map.get(wrapper);
            ProgramModelWrapper unmanagedObject;
            // A first visit makes a new copy and records its depth; a later visit at the same or
            // greater depth returns that copy, while a shallower one, say depth 0 after depth 1,
            // refills it and records 0 so the link can go one level deeper.
            if (cachedObject == null) {
                unmanagedObject = new ProgramModelWrapper();
                map.put(wrapper, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
            } else {
                if (currentDepth >= cachedObject.minDepth) {
                    return (ProgramModelWrapper) cachedObject.object;
                }
                unmanagedObject = (ProgramModelWrapper) cachedObject.object;
                cachedObject.minDepth = currentDepth;
            }
            // The cast requires the wrapper to be a managed proxy.
            Realm objectRealm = (Realm) ((RealmObjectProxy) wrapper).realmGet$proxyState().getRealm$realm();
            unmanagedObject.realmSet$id(wrapper.realmGet$id());
            unmanagedObject.realmSet$index(wrapper.realmGet$index());
            unmanagedObject.realmSet$type(wrapper.realmGet$type());
            // The model is copied by l8_2.f at the next depth, with the shared map.
            unmanagedObject.realmSet$model(l8_2.f(wrapper.realmGet$model(), currentDepth + 1, maxDepth, map));
            return unmanagedObject;
        }
        return null;
    }

    /**
     * Four properties: required integers id and index, a required string type, and an object link
     * "model" to "ProgramModel"; the builder count of 4 has to equal the properties added.
     */
    private static OsObjectSchemaInfo g() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("", "ProgramModelWrapper", false, 4, 0);
        builder.addPersistedProperty("", "id", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("", "index", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("", "type", RealmFieldType.STRING, false, false, true);
        builder.addPersistedLinkProperty("", "model", RealmFieldType.OBJECT, "ProgramModel");
        return builder.build();
    }

    public static OsObjectSchemaInfo h() {
        return c;
    }

    /**
     * The context is set to the realm, row and this class's column info before construction, so
     * realm$injectObjectContext finds it, and cleared afterwards so a later construction on this
     * thread does not reuse it.
     */
    public static nb_2 i(BaseRealm realm, Row row) {
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(ProgramModelWrapper.class), false, Collections.<String>emptyList());
        nb_2 proxy = new nb_2();
        objectContext.clear();
        return proxy;
    }

    /**
     * Invalid objects print "Invalid object" without a row read; the link shows only
     * "ProgramModel" or "null" rather than its contents.
     */
    @SuppressWarnings("cast")
    public String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("ProgramModelWrapper = proxy[");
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
        stringBuilder.append("{model:");
        stringBuilder.append(realmGet$model() != null ? "ProgramModel" : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        return b;
    }

    /**
     * Built from Realm path, table name and the object key folded into 32 bits; a key of
     * 4294967297 contributes 0, because both of its halves are 1.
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
     * Needs matching class, Realm path, frozen state, Realm version, table name and object key, so
     * proxies of one row in Realms at different versions are not equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        nb_2 aProgramModelWrapper = (nb_2)o;

        final BaseRealm realm = b.getRealm$realm();
        final BaseRealm otherRealm = aProgramModelWrapper.b.getRealm$realm();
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
        String otherTableName = aProgramModelWrapper.b.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (b.getRow$realm().getObjectKey() != aProgramModelWrapper.b.getRow$realm().getObjectKey()) return false;

        return true;
    }

}
