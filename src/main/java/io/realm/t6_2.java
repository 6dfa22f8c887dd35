/*
 * Backs a MedicalSurveySessionModel with a database row. The getters and setters read and write
 * the id and survey columns through the ProxyState in b, using the column keys held in a. Static
 * helpers cover the other cases: c creates a row from a plain object, j rewrites an existing one,
 * d chooses between them by looking up the id, i wraps an existing row, and f copies a managed
 * object back out as plain objects down to a depth limit. Proxies are constructed only inside i
 * and d; both fill the BaseRealm.k context just before the constructor runs, and b() reads its
 * state from it. The survey link is copied through r6_2's matching helpers, which share the same
 * cache map, so a repeated or cyclic reference maps to one copy.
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

import me.ondoc.data.models.MedicalSurveyModel;
import me.ondoc.data.models.MedicalSurveySessionModel;

/**
 * This class is the implementation of {@link MedicalSurveySessionModel}.
 * It proxies access to the underlying database.
 */
public class t6_2 extends MedicalSurveySessionModel
    implements RealmObjectProxy, u6_2 {

    /**
     * Holds the keys of the two columns this proxy touches, looked up by name in the
     * MedicalSurveySessionModel object schema; super(2) matches the two columns resolved here.
     */
    public static final class a_2 extends ColumnInfo {
        // Column keys of "id" and "survey".
        public long e;
        public long f;

        public a_2(OsSchemaInfo schemaInfo) {
            super(2);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.b("MedicalSurveySessionModel");
            this.e = a("id", "id", objectSchemaInfo);
            this.f = a("survey", "survey", objectSchemaInfo);
        }

        @Override
        public final void b(ColumnInfo src, ColumnInfo dst) {
            final a_2 src1 = (a_2) src;
            final a_2 dst1 = (a_2) dst;
            dst1.e = src1.e;
            dst1.f = src1.f;
        }
    }

    /**
     * Column keys for this proxy, taken from the object context in b(); they stay null until b()
     * has run.
     */
    public a_2 a;
    /**
     * Per-object state, assigned once by b(); later calls to b() return early, so the values from
     * the first context are kept.
     */
    public ProxyState<MedicalSurveySessionModel> b;

    public t6_2() {
        b.p();
    }

    @Override
    public void b() {
        if (this.b != null) {
            return;
        }
        final BaseRealm.RealmObjectContext context = BaseRealm.k.get();
        this.a = (a_2) context.c();
        this.b = new ProxyState<MedicalSurveySessionModel>(this);
        b.r(context.e());
        b.s(context.f());
        b.o(context.b());
        b.q(context.d());
    }

    @Override
    @SuppressWarnings("cast")
    public long realmGet$id() {
        // b.f().c() runs before every row access in this class; the id is then read from column e
        // as a long.
        b.f().c();
        return (long) b.g().O(a.e);
    }

    /**
     * Never writes a value: when b.i() is true the argument is ignored, otherwise it throws. The
     * id reaches the row only through the builders in c and j, which call Z with it before i0 or
     * j0.
     */
    @Override
    public void realmSet$id(long value) {
        // The primary key can only be set while the object is under construction.
        if (!b.i()) {
            b.f().c();
            throw new RealmException("Primary key field 'id' cannot be changed after object was created.");
        }
    }

    @Override
    @SuppressWarnings("cast")
    public MedicalSurveyModel realmGet$survey() {
        b.f().c();
        // The link column is tested first, so an unset survey yields null instead of a lookup;
        // otherwise the target is fetched by the value A returns for column f.
        if (b.g().U(a.f)) {
            return null;
        }
        return b.f().i(MedicalSurveyModel.class, b.g().A(a.f), false, Collections.<String>emptyList());
    }

    @Override
    public void realmSet$survey(MedicalSurveyModel value) {
        // The cast assumes the owning realm is a Realm; any other BaseRealm subclass fails here
        // with ClassCastException before any other check.
        Realm realm = (Realm) b.f();
        // Two write paths: when b.i() is true the link is written through the table with B,
        // otherwise through the row after b.f().c(). In both, a non-null value must end up a
        // RealmObjectProxy, because its row is reached through a cast.
        if (b.i()) {
            if (!b.d()) {
                return;
            }
            // The write is skipped entirely when the name "survey" is listed in b.e().
            if (b.e().contains("survey")) {
                return;
            }
            // A plain, unmanaged survey is replaced by what realm.O returns, and the cast below is
            // then applied to that result.
            if (value != null && !RealmObject.isManaged(value)) {
                value = realm.O(value);
            }
            final Row row = b.g();
            if (value == null) {
                row.R(a.f);
            } else {
                b.c(value);
                row.i().B(a.f, row.d0(), ((RealmObjectProxy) value).a().g().d0(), true);
            }
        } else {
            b.f().c();
            if (value == null) {
                b.g().R(a.f);
            } else {
                b.c(value);
                b.g().p(a.f, ((RealmObjectProxy) value).a().g().d0());
            }
        }
    }

    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        // Example of the output: MedicalSurveySessionModel =
        // proxy[{id:5},{survey:MedicalSurveyModel}]. A linked survey is shown only by its type
        // name, never by its fields.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("MedicalSurveySessionModel = proxy[");
        stringBuilder.append("{id:");
        stringBuilder.append(realmGet$id());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{survey:");
        stringBuilder.append(realmGet$survey() != null ? "MedicalSurveyModel" : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public ProxyState<?> a() {
        return b;
    }

    @Override
    public int hashCode() {
        // Combines path, table name and rowIndex with the 17/31 scheme, and a null path or name
        // adds 0. Example: path hash P, table hash T and row 5 give ((17*31+P)*31+T)*31+5 in int
        // arithmetic.
        String realmName = b.f().getPath();
        String tableName = b.g().i().n();
        long rowIndex = b.g().d0();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit rowIndex into 32 bits by XOR with its high half; for 5 the high half is
        // 0, so the result is 5.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        t6_2 aMedicalSurveySessionModel = (t6_2) o;

        BaseRealm realm = b.f();
        BaseRealm otherRealm = aMedicalSurveySessionModel.b.f();
        String path1 = realm.getPath();
        String path2 = otherRealm.getPath();
        if (path1 == null ? path2 != null : !path1.equals(path2)) return false;
        if (realm.u() != otherRealm.u()) return false;
        // A differing version ID on realm.e makes two objects unequal even when their path and row
        // match.
        if (!realm.e.getVersionID().equals(otherRealm.e.getVersionID())) {
            return false;
        }

        String tableName = b.g().i().n();
        String otherTableName = aMedicalSurveySessionModel.b.g().i().n();
        if (tableName == null ? otherTableName != null : !tableName.equals(otherTableName)) return false;

        return b.g().d0() == aMedicalSurveySessionModel.b.g().d0();
    }

    public static OsObjectSchemaInfo h() {
        return c;
    }

    public static a_2 e(OsSchemaInfo schemaInfo) {
        return new a_2(schemaInfo);
    }

    private static OsObjectSchemaInfo g() {
        // Registers id as an INTEGER marked primary key and required but not indexed, and survey
        // as an OBJECT link to MedicalSurveyModel.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("", "MedicalSurveySessionModel", false, 2, 0);
        // flags: primary key, indexed, required
        builder.b("", "id", RealmFieldType.INTEGER, true, false, true);
        builder.a("", "survey", RealmFieldType.OBJECT, "MedicalSurveyModel");
        return builder.d();
    }

    /**
     * Built once by g() at class initialisation, so h() returns the same instance every time.
     */
    public static final OsObjectSchemaInfo c = g();

    /**
     * If newObject was already copied, the cached proxy is returned at once. Otherwise the id goes
     * into the builder, i0 produces the row and i wraps it. The proxy is cached before the survey
     * is linked, so a survey that points back to this session finds it in the cache instead of
     * recursing.
     */
    public static MedicalSurveySessionModel c(Realm realm, a_2 columnInfo, MedicalSurveySessionModel newObject, boolean update,
            Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (MedicalSurveySessionModel) cachedRealmObject;
        }
        Table table = realm.f0(MedicalSurveySessionModel.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);
        builder.Z(columnInfo.e, newObject.realmGet$id());
        t6_2 managedObject = i(realm, builder.i0());
        cache.put(newObject, managedObject);

        MedicalSurveyModel surveyObj = newObject.realmGet$survey();
        if (surveyObj == null) {
            managedObject.realmSet$survey(null);
        } else {
            MedicalSurveyModel cachesurvey = (MedicalSurveyModel) cache.get(surveyObj);
            if (cachesurvey != null) {
                managedObject.realmSet$survey(cachesurvey);
            } else {
                // A survey not in the cache is copied with r6_2.d, using the same update flag and
                // cache, and then linked.
                managedObject.realmSet$survey(r6_2.d(realm, (r6_2.a_2) realm.p().f(MedicalSurveyModel.class), surveyObj, update, cache, flags));
            }
        }
        return managedObject;
    }

    /**
     * Returns object itself when it is an unfrozen proxy whose realm has the same path as this
     * one, and throws when that realm's b differs. With update set, table.c looks the id up in
     * column e: -1 sends the object to c, and any other key gets a proxy that j overwrites.
     * Example: update true and id 7 stored leads to j; id 7 absent, or update false, leads to c.
     */
    public static MedicalSurveySessionModel d(Realm realm, a_2 columnInfo, MedicalSurveySessionModel object, boolean update,
            Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.a().f() != null) {
                final BaseRealm otherRealm = proxy.a().f();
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
            return (MedicalSurveySessionModel) cachedRealmObject;
        }
        t6_2 realmObject = null;
        boolean canUpdate;
        if (update) {
            // Look up an existing row with the same primary key.
            Table table = realm.f0(MedicalSurveySessionModel.class);
            long objKey = table.c(columnInfo.e, object.realmGet$id());
            if (objKey == -1L) {
                canUpdate = false;
            } else {
                // The finally block makes sure objectContext.a() runs even if building the proxy
                // throws.
                try {
                    objectContext.g(realm, table.q(objKey), columnInfo, false, Collections.<String>emptyList());
                    realmObject = new t6_2();
                    // From here on, any cache.get(object) against this cache returns this proxy.
                    cache.put(object, realmObject);
                } finally {
                    objectContext.a();
                }
                canUpdate = update;
            }
        } else {
            canUpdate = update;
        }
        return canUpdate ? j(realm, columnInfo, realmObject, object, cache, flags) : c(realm, columnInfo, object, update, cache, flags);
    }

    /**
     * The context is filled with the realm, the row and this class's column info; the constructor
     * then reads them through b(), and a() is called on the context afterwards.
     */
    public static t6_2 i(BaseRealm realm, Row row) {
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.k.get();
        objectContext.g(realm, row, realm.p().f(MedicalSurveySessionModel.class), false, Collections.<String>emptyList());
        t6_2 obj = new t6_2();
        objectContext.a();
        return obj;
    }

    /**
     * Returns null past maxDepth or for null input. The cache keeps each copy with the depth it
     * was made at: field a holds the depth and field b the copy, as the CacheData constructor call
     * shows.
     */
    public static MedicalSurveySessionModel f(MedicalSurveySessionModel realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        MedicalSurveySessionModel unmanagedObject;
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        if (cachedObject == null) {
            unmanagedObject = new MedicalSurveySessionModel();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // A copy made at the same or a shallower depth is reused as it is. Reaching it
            // shallower than before lowers the stored depth and refills it. Example: made at depth
            // 2 and reached again at 1, the survey is copied again with depth 2 instead of 3.
            if (currentDepth >= cachedObject.a) {
                return (MedicalSurveySessionModel) cachedObject.b;
            }
            unmanagedObject = (MedicalSurveySessionModel) cachedObject.b;
            cachedObject.a = currentDepth;
        }
        Realm realm = (Realm) ((RealmObjectProxy) realmObject).a().f();
        unmanagedObject.realmSet$id(realmObject.realmGet$id());
        unmanagedObject.realmSet$survey(r6_2.f(realmObject.realmGet$survey(), currentDepth + 1, maxDepth, cache));
        return unmanagedObject;
    }

    /**
     * The builder collects the id and survey for the table, j0 applies them, and the proxy passed
     * in is returned unchanged. A null survey goes through d0, a cached one is linked as it is,
     * and an uncached one is copied by r6_2.d with update forced to true.
     */
    public static MedicalSurveySessionModel j(Realm realm, a_2 columnInfo, MedicalSurveySessionModel realmObject, MedicalSurveySessionModel newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        Table table = realm.f0(MedicalSurveySessionModel.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);
        builder.Z(columnInfo.e, newObject.realmGet$id());

        MedicalSurveyModel surveyObj = newObject.realmGet$survey();
        if (surveyObj == null) {
            builder.d0(columnInfo.f);
        } else {
            MedicalSurveyModel cachesurvey = (MedicalSurveyModel) cache.get(surveyObj);
            if (cachesurvey != null) {
                builder.e0(columnInfo.f, cachesurvey);
            } else {
                builder.e0(columnInfo.f, r6_2.d(realm, (r6_2.a_2) realm.p().f(MedicalSurveyModel.class), surveyObj, true, cache, flags));
            }
        }
        builder.j0();
        return realmObject;
    }
}
