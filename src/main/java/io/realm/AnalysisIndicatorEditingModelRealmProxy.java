/*
 * Maps an AnalysisIndicatorEditingModel, a long id plus five nullable strings (title, value,
 * normal, unit, comment), onto a Realm table row. AnalysisIndicatorEditingModelColumnInfo resolves
 * each field's column key by name once, and every realmGet$/realmSet$ accessor reads or writes the
 * current row through those keys via proxyState. copyOrUpdate and copy turn a plain object into a
 * new managed row wrapped in a proxy, and createDetachedCopy turns a managed object back into a
 * plain one. Both directions consult a caller-supplied cache map, so an object already seen
 * returns the earlier result. b() fills columnInfo and proxyState, which the accessors then use
 * without null checks.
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

import me.ondoc.data.models.AnalysisIndicatorEditingModel;

public class AnalysisIndicatorEditingModelRealmProxy extends AnalysisIndicatorEditingModel
        implements RealmObjectProxy, AnalysisIndicatorEditingModelRealmProxyInterface {

    /**
     * Built once when the class loads, by createExpectedObjectSchemaInfo, and returned unchanged
     * by getExpectedObjectSchemaInfo.
     */
    public static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Column keys used by every accessor; assigned only in b(), from the shared context.
     */
    public AnalysisIndicatorEditingModelColumnInfo columnInfo;
    /**
     * Stays null until b() runs, and b() treats that null as its not-yet-initialised marker, so
     * once set it is never replaced.
     */
    public ProxyState<AnalysisIndicatorEditingModel> proxyState;

    /**
     * Holds one column key per model field; the names passed to addColumnDetails must match the
     * field names declared in createExpectedObjectSchemaInfo.
     */
    public static final class AnalysisIndicatorEditingModelColumnInfo extends ColumnInfo {
        public long idIndex;
        public long titleIndex;
        public long valueIndex;
        public long normalIndex;
        public long unitIndex;
        public long commentIndex;

        public AnalysisIndicatorEditingModelColumnInfo(OsSchemaInfo schemaInfo) {
            // The 6 equals the number of addColumnDetails calls below, so adding a field means
            // changing both.
            super(6);
            // Keys are resolved against the schema entry named "AnalysisIndicatorEditingModel" in
            // the given OsSchemaInfo.
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.b("AnalysisIndicatorEditingModel");
            this.idIndex = addColumnDetails("id", "id", objectSchemaInfo);
            this.titleIndex = addColumnDetails("title", "title", objectSchemaInfo);
            this.valueIndex = addColumnDetails("value", "value", objectSchemaInfo);
            this.normalIndex = addColumnDetails("normal", "normal", objectSchemaInfo);
            this.unitIndex = addColumnDetails("unit", "unit", objectSchemaInfo);
            this.commentIndex = addColumnDetails("comment", "comment", objectSchemaInfo);
        }

        @Override
        public final void b(ColumnInfo src, ColumnInfo dst) {
            final AnalysisIndicatorEditingModelColumnInfo sourceInfo = (AnalysisIndicatorEditingModelColumnInfo) src;
            final AnalysisIndicatorEditingModelColumnInfo targetInfo = (AnalysisIndicatorEditingModelColumnInfo) dst;
            targetInfo.idIndex = sourceInfo.idIndex;
            targetInfo.titleIndex = sourceInfo.titleIndex;
            targetInfo.valueIndex = sourceInfo.valueIndex;
            targetInfo.normalIndex = sourceInfo.normalIndex;
            targetInfo.unitIndex = sourceInfo.unitIndex;
            targetInfo.commentIndex = sourceInfo.commentIndex;
        }
    }

    public AnalysisIndicatorEditingModelRealmProxy() {
        proxyState.p();
    }

    @Override
    public ProxyState<?> a() {
        return proxyState;
    }

    /**
     * Lazy setup: the first call takes columnInfo and four proxyState inputs from the context held
     * in BaseRealm.k, and later calls return at once, leaving the first values in place.
     */
    @Override
    public void b() {
        if (this.proxyState != null) {return;}
        // This is the same context newProxyInstance fills through g(...) just before it constructs
        // a proxy, so the values read here are the ones given for that row.
        final io.realm.BaseRealm.RealmObjectContext context = BaseRealm.k.get();
        this.columnInfo = (AnalysisIndicatorEditingModelColumnInfo) context.c();

        this.proxyState = new ProxyState<AnalysisIndicatorEditingModel>(this);
        proxyState.r(context.e());
        proxyState.s(context.f());
        proxyState.o(context.b());
        proxyState.q(context.d());
    }

    @SuppressWarnings("cast")
    public long realmGet$id() {
        // Every getter follows this shape: call proxyState.f().c() first, then read the current
        // row at the field's column key.
        proxyState.f().c();
        return (long) proxyState.g().O(columnInfo.idIndex);
    }

    public void realmSet$id(long value) {
        // Two write paths are chosen by proxyState.i(): when true, the write goes through row.i()
        // at row.d0() and is silently dropped whenever proxyState.d() is false; otherwise the row
        // is written directly after the same f().c() call the getters make.
        if (proxyState.i()) {
            if (!proxyState.d()) return;
            final Row row = proxyState.g();
            row.i().C(columnInfo.idIndex, row.d0(), value, true);
        } else {
            proxyState.f().c();
            proxyState.g().q(columnInfo.idIndex, value);
        }
    }

    @SuppressWarnings("cast")
    public String realmGet$title() {
        proxyState.f().c();
        return (java.lang.String) proxyState.g().V(columnInfo.titleIndex);
    }

    public void realmSet$title(String value) {
        if (proxyState.i()) {
            if (!proxyState.d()) return;
            final Row row = proxyState.g();
            // Null and non-null strings take separate calls, D for null and E for text; every
            // string setter repeats this split.
            if (value == null) {
                row.i().D(columnInfo.titleIndex, row.d0(), true);
            } else {
                row.i().E(columnInfo.titleIndex, row.d0(), value, true);
            }
        } else {
            proxyState.f().c();
            // The same null split on the direct path: x for null, a for a value.
            if (value == null) {
                proxyState.g().x(columnInfo.titleIndex);
            } else {
                proxyState.g().a(columnInfo.titleIndex, value);
            }
        }
    }

    @SuppressWarnings("cast")
    public String realmGet$value() {
        proxyState.f().c();
        return (java.lang.String) proxyState.g().V(columnInfo.valueIndex);
    }

    /**
     * Same two-path, null-split pattern as realmSet$title, aimed at valueIndex; each setter must
     * keep its own column key in all four calls.
     */
    public void realmSet$value(String value) {
        if (proxyState.i()) {
            if (!proxyState.d()) return;
            final Row row = proxyState.g();
            if (value == null) {
                row.i().D(columnInfo.valueIndex, row.d0(), true);
            } else {
                row.i().E(columnInfo.valueIndex, row.d0(), value, true);
            }
        } else {
            proxyState.f().c();
            if (value == null) {
                proxyState.g().x(columnInfo.valueIndex);
            } else {
                proxyState.g().a(columnInfo.valueIndex, value);
            }
        }
    }

    @SuppressWarnings("cast")
    public String realmGet$normal() {
        proxyState.f().c();
        return (java.lang.String) proxyState.g().V(columnInfo.normalIndex);
    }

    public void realmSet$normal(String value) {
        if (proxyState.i()) {
            if (!proxyState.d()) return;
            final Row row = proxyState.g();
            if (value == null) {
                row.i().D(columnInfo.normalIndex, row.d0(), true);
            } else {
                row.i().E(columnInfo.normalIndex, row.d0(), value, true);
            }
        } else {
            proxyState.f().c();
            if (value == null) {
                proxyState.g().x(columnInfo.normalIndex);
            } else {
                proxyState.g().a(columnInfo.normalIndex, value);
            }
        }
    }

    @SuppressWarnings("cast")
    public String realmGet$unit() {
        proxyState.f().c();
        return (java.lang.String) proxyState.g().V(columnInfo.unitIndex);
    }

    public void realmSet$unit(String value) {
        if (proxyState.i()) {
            if (!proxyState.d()) return;
            final Row row = proxyState.g();
            if (value == null) {
                row.i().D(columnInfo.unitIndex, row.d0(), true);
            } else {
                row.i().E(columnInfo.unitIndex, row.d0(), value, true);
            }
        } else {
            proxyState.f().c();
            if (value == null) {
                proxyState.g().x(columnInfo.unitIndex);
            } else {
                proxyState.g().a(columnInfo.unitIndex, value);
            }
        }
    }

    @SuppressWarnings("cast")
    public String realmGet$comment() {
        proxyState.f().c();
        return (java.lang.String) proxyState.g().V(columnInfo.commentIndex);
    }

    public void realmSet$comment(String value) {
        if (proxyState.i()) {
            if (!proxyState.d()) return;
            final Row row = proxyState.g();
            if (value == null) {
                row.i().D(columnInfo.commentIndex, row.d0(), true);
            } else {
                row.i().E(columnInfo.commentIndex, row.d0(), value, true);
            }
        } else {
            proxyState.f().c();
            if (value == null) {
                proxyState.g().x(columnInfo.commentIndex);
            } else {
                proxyState.g().a(columnInfo.commentIndex, value);
            }
        }
    }

    /**
     * Declares the expected schema: id as INTEGER with its last flag true, the five strings with
     * every flag false, in the same order as the lookups in
     * AnalysisIndicatorEditingModelColumnInfo.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        final OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("", "AnalysisIndicatorEditingModel", false, 6, 0);
        builder.b("", "id", RealmFieldType.INTEGER, false, false, true);
        builder.b("", "title", RealmFieldType.STRING, false, false, false);
        builder.b("", "value", RealmFieldType.STRING, false, false, false);
        builder.b("", "normal", RealmFieldType.STRING, false, false, false);
        builder.b("", "unit", RealmFieldType.STRING, false, false, false);
        builder.b("", "comment", RealmFieldType.STRING, false, false, false);
        return builder.d();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    public static AnalysisIndicatorEditingModelColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new AnalysisIndicatorEditingModelColumnInfo(schemaInfo);
    }

    /**
     * Builds a managed proxy for an existing row: fills the shared context with the realm, row and
     * column info for AnalysisIndicatorEditingModel, constructs the proxy, then calls a() on the
     * context. b() reads its inputs from this same context, so construction must stay between
     * those two calls.
     */
    public static AnalysisIndicatorEditingModelRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.k.get();
        objectContext.g(realm, row, realm.p().f(AnalysisIndicatorEditingModel.class), false, Collections.emptyList());
        AnalysisIndicatorEditingModelRealmProxy proxyObject = new AnalysisIndicatorEditingModelRealmProxy();
        objectContext.a();
        return proxyObject;
    }

    /**
     * A non-frozen proxy whose Realm has the same b and path as the target is returned unchanged,
     * while a differing b throws IllegalArgumentException. A proxy from another path, or a plain
     * object, goes on to the cache check and then to copy.
     */
    @SuppressWarnings("cast")
    public static AnalysisIndicatorEditingModel copyOrUpdate(Realm realm, AnalysisIndicatorEditingModelRealmProxy.AnalysisIndicatorEditingModelColumnInfo columnInfo, AnalysisIndicatorEditingModel object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            // A proxy with a null f() skips this shortcut and is handled like a plain object.
            if (((RealmObjectProxy)object).a().f() != null) {
                final io.realm.BaseRealm otherRealm = ((RealmObjectProxy)object).a().f();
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
        // The lookup keys on the source object, so the same object met twice with one cache
        // resolves to one managed copy.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (AnalysisIndicatorEditingModel) cachedRealmObject;
        }

        return copy(realm, columnInfo, object, update, cache, flags);
    }

    public static AnalysisIndicatorEditingModel copy(Realm realm, AnalysisIndicatorEditingModelRealmProxy.AnalysisIndicatorEditingModelColumnInfo columnInfo, AnalysisIndicatorEditingModel newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (AnalysisIndicatorEditingModel) cachedRealmObject;
        }

        // The new row goes into the table for the model class, and the caller's import flags are
        // handed to the builder.
        Table table = realm.f0(AnalysisIndicatorEditingModel.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);

        // Add all non-"object reference" fields
        builder.Z(columnInfo.idIndex, newObject.realmGet$id());
        builder.g0(columnInfo.titleIndex, newObject.realmGet$title());
        builder.g0(columnInfo.valueIndex, newObject.realmGet$value());
        builder.g0(columnInfo.normalIndex, newObject.realmGet$normal());
        builder.g0(columnInfo.unitIndex, newObject.realmGet$unit());
        builder.g0(columnInfo.commentIndex, newObject.realmGet$comment());

        // Create the underlying object and cache it
        Row row = builder.i0();
        // Wrapping through newProxyInstance gives the new proxy the same context setup as any
        // other managed instance.
        AnalysisIndicatorEditingModelRealmProxy realmObjectCopy = newProxyInstance(realm, row);
        // Recording the copy under the source object lets later copy or copyOrUpdate calls with
        // this cache return it instead of inserting a second row.
        cache.put(newObject, realmObjectCopy);

        return realmObjectCopy;
    }

    /**
     * Walks managed objects into plain ones, limited by depth, with the cache remembering the
     * shallowest depth each source was reached at.
     */
    public static AnalysisIndicatorEditingModel createDetachedCopy(AnalysisIndicatorEditingModel realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // Example: maxDepth 1 with currentDepth 2 returns null, and a null realmObject also
        // returns null.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        AnalysisIndicatorEditingModel unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new AnalysisIndicatorEditingModel();
            // A new entry records the depth at which the object was first reached.
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.a) {
                // Example: cached at depth 1 and now met at depth 2, 2 >= 1, so the cached object
                // is returned untouched.
                return (AnalysisIndicatorEditingModel) cachedObject.b;
            } else {
                unmanagedObject = (AnalysisIndicatorEditingModel) cachedObject.b;
                // Example: cached at depth 3 and now met at depth 1, so the same object is
                // refilled below and its recorded depth drops to 1; anyone holding it sees the
                // refreshed values.
                cachedObject.a = currentDepth;
            }
        }
        Realm objectRealm = (Realm) ((RealmObjectProxy) realmObject).a().f();

        // The six plain fields are copied by value through the getters. With no object references
        // there is nothing to recurse into, so the depth only decides whether the top object is
        // returned.
        unmanagedObject.realmSet$id(realmObject.realmGet$id());
        unmanagedObject.realmSet$title(realmObject.realmGet$title());
        unmanagedObject.realmSet$value(realmObject.realmGet$value());
        unmanagedObject.realmSet$normal(realmObject.realmGet$normal());
        unmanagedObject.realmSet$unit(realmObject.realmGet$unit());
        unmanagedObject.realmSet$comment(realmObject.realmGet$comment());

        return unmanagedObject;
    }

    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        // A proxy whose object is no longer valid yields "Invalid object" without touching the
        // row.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        // Example output for id 7 with only title "Hb" set: AnalysisIndicatorEditingModel =
        // proxy[{id:7},{title:Hb},{value:null},{normal:null},{unit:null},{comment:null}].
        StringBuilder stringBuilder = new StringBuilder("AnalysisIndicatorEditingModel = proxy[");
        stringBuilder.append("{id:");
        stringBuilder.append(realmGet$id());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{title:");
        stringBuilder.append(realmGet$title() != null ? realmGet$title() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{value:");
        stringBuilder.append(realmGet$value() != null ? realmGet$value() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{normal:");
        stringBuilder.append(realmGet$normal() != null ? realmGet$normal() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{unit:");
        stringBuilder.append(realmGet$unit() != null ? realmGet$unit() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{comment:");
        stringBuilder.append(realmGet$comment() != null ? realmGet$comment() : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public int hashCode() {
        // Combines path, table name and rowIndex with the 17/31 scheme. Version is left out, which
        // stays consistent with equals because equal proxies always share all three inputs.
        String realmName = proxyState.f().getPath();
        String tableName = proxyState.g().i().n();
        long rowIndex = proxyState.g().d0();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit rowIndex into an int by XORing its high and low halves; for example,
        // rowIndex 0x1_00000002 gives 1 ^ 2 = 3.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The getClass test means only proxies of this exact class can be equal, so an unmanaged
        // AnalysisIndicatorEditingModel never equals a proxy.
        if (o == null || getClass() != o.getClass()) return false;

        AnalysisIndicatorEditingModelRealmProxy aAnalysisIndicatorEditingModel = (AnalysisIndicatorEditingModelRealmProxy)o;

        final BaseRealm realm = proxyState.f();
        final BaseRealm otherRealm = aAnalysisIndicatorEditingModel.proxyState.f();
        String path = realm.getPath();
        String otherPath = otherRealm.getPath();
        // Null-safe comparison: two null paths count as equal.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;
        // Besides the path, the Realms must agree on u() and on the versionID of e, so proxies for
        // the same row read at different versions are not equal.
        if (realm.u() != otherRealm.u()) return false;
        if (!realm.e.getVersionID().equals(otherRealm.e.getVersionID())) {
            return false;
        }

        String tableName = proxyState.g().i().n();
        String otherTableName = aAnalysisIndicatorEditingModel.proxyState.g().i().n();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Once table names agree, the rows are finally matched by their d0() values.
        return proxyState.g().d0() == aAnalysisIndicatorEditingModel.proxyState.g().d0();
    }
}
