/*
 * Keeps FeedServiceNotificationModel objects in a Realm table with a required text string and an
 * optional link to a ClinicModel. The accessors work on the Row held by proxyState, at column
 * indexes from a FeedServiceNotificationModelColumnInfo. b() sets both fields from the BaseRealm.k
 * context, which newProxyInstance prepares around the no-argument constructor. copy writes the
 * text into a new row and records the copy in the shared cache. It then resolves the clinic link
 * through that cache or p3_2.copyOrUpdate. createDetachedCopy mirrors this for plain objects,
 * following the link one depth level deeper.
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

import me.ondoc.data.models.ClinicModel;
import me.ondoc.data.models.FeedServiceNotificationModel;

public class x5_2 extends FeedServiceNotificationModel
    implements RealmObjectProxy, y5_2 {

    /**
     * Holds the column indexes of text and clinic, resolved by name against the
     * "FeedServiceNotificationModel" schema.
     */
    public static final class FeedServiceNotificationModelColumnInfo extends ColumnInfo {
        public long textIndex;
        public long clinicIndex;

        public FeedServiceNotificationModelColumnInfo(OsSchemaInfo schemaInfo) {
            // The 2 equals the number of addColumnDetails calls below.
            super(2);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.b("FeedServiceNotificationModel");
            this.textIndex = addColumnDetails("text", "text", objectSchemaInfo);
            this.clinicIndex = addColumnDetails("clinic", "clinic", objectSchemaInfo);
        }

        @Override
        public final void b(io.realm.internal.ColumnInfo rawSrc, io.realm.internal.ColumnInfo rawDst) {
            final FeedServiceNotificationModelColumnInfo src = (FeedServiceNotificationModelColumnInfo) rawSrc;
            final FeedServiceNotificationModelColumnInfo dst = (FeedServiceNotificationModelColumnInfo) rawDst;
            dst.textIndex = src.textIndex;
            dst.clinicIndex = src.clinicIndex;
        }
    }

    /**
     * Built once when the class loads from createExpectedObjectSchemaInfo, which declares text and
     * the clinic link.
     */
    public static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();
    /**
     * Both fields stay null until b() runs, and every accessor, toString, hashCode and equals
     * dereferences proxyState.
     */
    public FeedServiceNotificationModelColumnInfo columnInfo;
    public ProxyState<FeedServiceNotificationModel> proxyState;

    public x5_2() {
        proxyState.p();
    }

    @Override
    public void b() {
        // A second call is a no-op, so the existing proxyState and columnInfo are kept.
        if (proxyState != null) {
            return;
        }
        final BaseRealm.RealmObjectContext context = BaseRealm.k.get();
        this.columnInfo = (FeedServiceNotificationModelColumnInfo) context.c();
        this.proxyState = new ProxyState<FeedServiceNotificationModel>(this);
        proxyState.r(context.e());
        proxyState.s(context.f());
        proxyState.o(context.b());
        proxyState.q(context.d());
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$text() {
        proxyState.f().c();
        // The value is read with V and cast to String, with no null test, because text is
        // registered as a required column.
        return (java.lang.String) proxyState.g().V(columnInfo.textIndex);
    }

    @Override
    public void realmSet$text(String value) {
        // When proxyState.i() is true, the write goes through the row's table and is skipped when
        // proxyState.d() is false. Otherwise it is set on the row with a.
        if (proxyState.i()) {
            if (!proxyState.d()) return;
            Row row = proxyState.g();
            if (value == null) {
                // null is rejected before anything is written. The direct path below rejects it in
                // the same way.
                throw new IllegalArgumentException("Trying to set non-nullable field 'text' to null.");
            } else {
                row.i().E(columnInfo.textIndex, row.d0(), value, true);
            }
            return;
        }

        proxyState.f().c();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'text' to null.");
        } else {
            proxyState.g().a(columnInfo.textIndex, value);
        }
    }

    @Override
    public ClinicModel realmGet$clinic() {
        proxyState.f().c();
        // When U reports true for the clinic column, there is no linked clinic and null is
        // returned.
        if (proxyState.g().U(columnInfo.clinicIndex)) {
            return null;
        }
        // The ClinicModel is obtained from the BaseRealm, using the value that A reads from the
        // clinic column.
        return proxyState.f().i(ClinicModel.class, proxyState.g().A(columnInfo.clinicIndex), false, Collections.<String>emptyList());
    }

    @Override
    public void realmSet$clinic(ClinicModel value) {
        // The cast runs before either write path, so this setter requires the BaseRealm from
        // proxyState.f() to be a Realm.
        Realm realm = (Realm) proxyState.f();
        if (proxyState.i()) {
            if (!proxyState.d()) return;
            // On this path the setter returns without writing when proxyState.e() contains
            // "clinic".
            if (proxyState.e().contains("clinic")) return;
            if (value != null && !RealmObject.isManaged(value)) {
                // A plain, unmanaged ClinicModel is first passed through realm.O, and the returned
                // object is the one that gets linked.
                value = realm.O(value);
            }

            Row row = proxyState.g();
            if (value == null) {
                // A null clinic is written with R on the row, which takes no target.
                row.R(columnInfo.clinicIndex);
            } else {
                // proxyState.c gets the clinic before the link is written. The link stores the
                // d0() value of the clinic's own row.
                proxyState.c(value);
                row.i().B(columnInfo.clinicIndex, row.d0(), ((RealmObjectProxy) value).a().g().d0(), true);
            }
            return;
        }

        proxyState.f().c();
        if (value == null) {
            proxyState.g().R(columnInfo.clinicIndex);
        } else {
            proxyState.c(value);
            // The direct path stores the same d0() value of the clinic's row, through p.
            proxyState.g().p(columnInfo.clinicIndex, ((RealmObjectProxy) value).a().g().d0());
        }
    }

    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // The builder is told to expect 2 properties: the required STRING text, and clinic added
        // through a instead of b.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("", "FeedServiceNotificationModel", false, 2, 0);
        builder.b("", "text", RealmFieldType.STRING, false, false, true);
        // clinic is an OBJECT column whose target class is named "ClinicModel".
        builder.a("", "clinic", RealmFieldType.OBJECT, "ClinicModel");
        return builder.d();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Resolves this model's column indexes against the given schema, for use by copyOrUpdate and
     * copy.
     */
    public static FeedServiceNotificationModelColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new FeedServiceNotificationModelColumnInfo(schemaInfo);
    }

    /**
     * Wraps an existing row in a proxy. The realm, row and column info reach the constructor only
     * through the context, so context.g must run before the constructor and context.a after it.
     */
    public static x5_2 newProxyInstance(BaseRealm realm, Row row) {
        final BaseRealm.RealmObjectContext context = BaseRealm.k.get();
        context.g(realm, row, realm.p().f(FeedServiceNotificationModel.class), false, Collections.<String>emptyList());
        io.realm.x5_2 obj = new io.realm.x5_2();
        context.a();
        return obj;
    }

    /**
     * Returns object unchanged when it is an unfrozen proxy in a Realm at the same path. It throws
     * when that Realm's b differs from this realm's b. Otherwise it returns the cached copy or
     * calls copy, forwarding update.
     */
    public static FeedServiceNotificationModel copyOrUpdate(Realm realm, FeedServiceNotificationModelColumnInfo columnInfo, FeedServiceNotificationModel object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.a().f() != null) {
                BaseRealm otherRealm = ((RealmObjectProxy)object).a().f();
                // This check runs before the path test, so a different b throws even when both
                // Realms have the same path.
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
        // The cache is keyed by the source object, so a source already copied in this run maps
        // back to its existing copy.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (FeedServiceNotificationModel) cachedRealmObject;
        } else {
            return copy(realm, columnInfo, object, update, cache, flags);
        }
    }

    /**
     * Builds a row for newObject, then links it to a copy of newObject's clinic, or to null when
     * there is none.
     */
    public static FeedServiceNotificationModel copy(Realm realm, FeedServiceNotificationModelColumnInfo columnInfo, FeedServiceNotificationModel newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (FeedServiceNotificationModel) cachedRealmObject;
        } else {
            Table table = realm.f0(FeedServiceNotificationModel.class);
            OsObjectBuilder builder = new OsObjectBuilder(table, flags);
            // Only text goes through OsObjectBuilder; the clinic link is set after the row exists.
            builder.g0(columnInfo.textIndex, newObject.realmGet$text());
            io.realm.x5_2 realmObjectCopy = newProxyInstance(realm, builder.i0());
            // The copy is cached before the clinic is followed. Any lookup of newObject in this
            // cache during the nested clinic copy therefore finds realmObjectCopy instead of
            // starting a second copy.
            cache.put(newObject, realmObjectCopy);

            ClinicModel clinicObj = newObject.realmGet$clinic();
            if (clinicObj == null) {
                realmObjectCopy.realmSet$clinic(null);
            } else {
                // A clinic already copied in this run is linked as it is, so two notifications
                // sharing one clinic end up pointing at a single copied row.
                ClinicModel cachedclinic = (ClinicModel) cache.get(clinicObj);
                if (cachedclinic != null) {
                    realmObjectCopy.realmSet$clinic(cachedclinic);
                } else {
                    // An uncopied clinic goes through p3_2.copyOrUpdate with the same cache, flags
                    // and update, using ClinicModel's column info from realm.p().
                    realmObjectCopy.realmSet$clinic(p3_2.copyOrUpdate(realm, (io.realm.ClinicModelColumnInfo) realm.p().f(ClinicModel.class), clinicObj, update, cache, flags));
                }
            }
            return realmObjectCopy;
        }
    }

    /**
     * Produces a plain FeedServiceNotificationModel. It returns null when realmObject is null or
     * currentDepth exceeds maxDepth, for example depth 2 with maxDepth 1. cache records each copy
     * with the depth it was made at.
     */
    public static FeedServiceNotificationModel createDetachedCopy(FeedServiceNotificationModel realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        FeedServiceNotificationModel unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new FeedServiceNotificationModel();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse the cached copy; refill it when it is now reached at a lower depth.
            if (currentDepth >= cachedObject.a) {
                // For example, a copy cached at depth 1 and reached again at depth 1 or deeper is
                // returned as it is.
                return (FeedServiceNotificationModel) cachedObject.b;
            } else {
                unmanagedObject = (FeedServiceNotificationModel) cachedObject.b;
                // When the object is reached at a smaller depth than before, the stored depth is
                // lowered and both fields below are written again into the same object.
                cachedObject.a = currentDepth;
            }
        }
        Realm realm = (Realm) ((RealmObjectProxy) realmObject).a().f();
        // text is copied as read. The clinic is requested at currentDepth + 1, which lets maxDepth
        // bound the chain: with maxDepth 0, the clinic is asked for at depth 1, which exceeds the
        // limit.
        unmanagedObject.realmSet$text(realmObject.realmGet$text());

        // Deep copy of clinic
        unmanagedObject.realmSet$clinic(p3_2.createDetachedCopy(realmObject.realmGet$clinic(), currentDepth + 1, maxDepth, cache));

        return unmanagedObject;
    }

    @Override
    public String toString() {
        // An object that fails RealmObject.isValid prints as "Invalid object" without any getter
        // being called.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("FeedServiceNotificationModel = proxy[");
        stringBuilder.append("{text:");
        stringBuilder.append(realmGet$text());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{clinic:");
        // The clinic is printed only as the word ClinicModel or null, never its fields, so the
        // output is for example FeedServiceNotificationModel =
        // proxy[{text:Hi},{clinic:ClinicModel}].
        stringBuilder.append(realmGet$clinic() != null ? "ClinicModel" : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public ProxyState<?> a() {
        return proxyState;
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

        x5_2 aFeedServiceNotificationModel = (x5_2)o;

        BaseRealm realm = proxyState.f();
        BaseRealm otherRealm = aFeedServiceNotificationModel.proxyState.f();
        String path = realm.getPath();
        String otherPath = otherRealm.getPath();
        // The comparison is null-safe: two null paths count as equal, and a single null path does
        // not.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;
        if (realm.u() != otherRealm.u()) return false;
        if (!realm.e.getVersionID().equals(otherRealm.e.getVersionID())) {
            return false;
        }

        String tableName = proxyState.g().i().n();
        String otherTableName = aFeedServiceNotificationModel.proxyState.g().i().n();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (proxyState.g().d0() != aFeedServiceNotificationModel.proxyState.g().d0()) return false;

        return true;
    }

}
