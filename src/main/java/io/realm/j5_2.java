/*
 * Maps GalraRelOptionWithLimitModel's five fields (id, programId, programOption, usedCount,
 * availableCount) onto columns of a stored table, so reads and writes go through a ProxyState and
 * its Row rather than plain fields. The nested a_2 resolves each field name to a column index. b()
 * takes that column info and the proxy settings from the context object returned by
 * BaseRealm.k.get(). newProxyInstance and copyOrUpdate fill that context with context.g before
 * building an instance and call context.a afterwards. The static copyOrUpdate, copy and update
 * methods turn a plain object into a stored row, and createDetachedCopy builds a new plain object
 * from a stored one. All four share a cache map keyed by source object, so repeated or circular
 * references resolve to one result.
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

import me.ondoc.data.models.GalraRelOptionModel;
import me.ondoc.data.models.GalraRelOptionWithLimitModel;

/**
 * The overridden accessors never touch the inherited fields of GalraRelOptionWithLimitModel; every
 * read and write goes through proxyState instead.
 */
public class j5_2 extends GalraRelOptionWithLimitModel
        implements RealmObjectProxy, k5_2 {

    /**
     * Built once at class load by createExpectedObjectSchemaInfo and handed out unchanged by
     * getExpectedObjectSchemaInfo.
     */
    public static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Holds one column index per model field, each looked up by name in the schema entry
     * GalraRelOptionWithLimitModel; every Row access in the proxy uses these indices.
     */
    public static final class a_2 extends ColumnInfo {
        public long idIndex;
        public long programIdIndex;
        public long programOptionIndex;
        public long usedCountIndex;
        public long availableCountIndex;

        public a_2(OsSchemaInfo schemaInfo) {
            super(5);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.b("GalraRelOptionWithLimitModel");
            this.idIndex = addColumnDetails("id", "id", objectSchemaInfo);
            this.programIdIndex = addColumnDetails("programId", "programId", objectSchemaInfo);
            this.programOptionIndex = addColumnDetails("programOption", "programOption", objectSchemaInfo);
            this.usedCountIndex = addColumnDetails("usedCount", "usedCount", objectSchemaInfo);
            this.availableCountIndex = addColumnDetails("availableCount", "availableCount", objectSchemaInfo);
        }

        @Override
        public final void b(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final a_2 src = (a_2) rawSrc;
            final a_2 dst = (a_2) rawDst;
            dst.idIndex = src.idIndex;
            dst.programIdIndex = src.programIdIndex;
            dst.programOptionIndex = src.programOptionIndex;
            dst.usedCountIndex = src.usedCountIndex;
            dst.availableCountIndex = src.availableCountIndex;
        }
    }

    /**
     * Both stay null until b() runs, and every accessor dereferences them, so b() must have run
     * before any getter or setter is used.
     */
    public ProxyState<GalraRelOptionWithLimitModel> proxyState;
    public a_2 columnInfo;

    public j5_2() {
        proxyState.p();
    }

    @Override
    public void b() {
        if (proxyState != null) {
            return;
        }
        BaseRealm.RealmObjectContext context = BaseRealm.k.get();
        this.columnInfo = (a_2) context.c();
        this.proxyState = new ProxyState<>(this);
        proxyState.r(context.e());
        proxyState.s(context.f());
        proxyState.o(context.b());
        proxyState.q(context.d());
    }

    @Override
    public ProxyState<?> a() {
        return proxyState;
    }

    @SuppressWarnings("cast")
    @Override
    public long realmGet$id() {
        // proxyState.f().c() runs before every read and write in this class; the value comes back
        // from the row as a long at idIndex.
        proxyState.f().c();
        return (long) proxyState.g().O(columnInfo.idIndex);
    }

    @SuppressWarnings("cast")
    @Override
    public void realmSet$id(long value) {
        // When proxyState.i() is true, the write is silently dropped; otherwise proxyState.f().c()
        // runs and the call always throws, so id cannot be changed once the row exists.
        if (proxyState.i()) {
            // Primary Key
            return;
        } else {
            proxyState.f().c();
            throw new RealmException("Primary key field 'id' cannot be changed after object was created.");
        }
    }

    @SuppressWarnings("cast")
    @Override
    public long realmGet$programId() {
        proxyState.f().c();
        return (long) proxyState.g().O(columnInfo.programIdIndex);
    }

    @SuppressWarnings("unused")
    @Override
    public void realmSet$programId(long value) {
        // There are two write paths. When proxyState.i() is true, the value is written only if
        // proxyState.d() also holds, and it goes through the row's table with row.d0() passed
        // alongside. Otherwise it is written straight to the row after proxyState.f().c().
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            Row row = proxyState.g();
            row.i().C(columnInfo.programIdIndex, row.d0(), value, true);
        } else {
            proxyState.f().c();
            proxyState.g().q(columnInfo.programIdIndex, value);
        }
    }

    @SuppressWarnings("unused")
    @Override
    public GalraRelOptionModel realmGet$programOption() {
        proxyState.f().c();
        // The link reads as null when the row's U() check on the column is true. Otherwise the
        // row's A() value for the column is resolved into a GalraRelOptionModel through the
        // realm's i() method, with false and an empty list as the last arguments.
        if (proxyState.g().U(columnInfo.programOptionIndex)) {
            return null;
        }
        return proxyState.f().i(GalraRelOptionModel.class,
                proxyState.g().A(columnInfo.programOptionIndex),
                false, Collections.emptyList());
    }

    @SuppressWarnings("unused")
    @Override
    public void realmSet$programOption(GalraRelOptionModel value) {
        // The cast requires proxyState.f() to be a Realm; any other BaseRealm throws
        // ClassCastException here, before either branch runs.
        Realm realm = (Realm) proxyState.f();
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            // On this path the link is left unchanged whenever proxyState.e() lists
            // "programOption".
            if (proxyState.e().contains("programOption")) {
                return;
            }
            // RealmObject.isManaged is false for a plain object, so such a value is replaced by
            // realm.O's result before the RealmObjectProxy cast below reads its row through
            // a().g().d0().
            if (value != null && !RealmObject.isManaged(value)) {
                value = realm.O(value);
            }

            Row row = proxyState.g();
            // A null value clears the link column with R(). A non-null value is first passed to
            // proxyState.c and only then linked, using its own d0() value.
            if (value == null) {
                row.R(columnInfo.programOptionIndex);
            } else {
                proxyState.c(value);
                row.i()
                        .B(columnInfo.programOptionIndex,
                                row.d0(),
                                ((RealmObjectProxy) value).a().g().d0(),
                                true);
            }
        } else {
            proxyState.f().c();
            if (value == null) {
                proxyState.g().R(columnInfo.programOptionIndex);
            } else {
                proxyState.c(value);
                proxyState.g().p(columnInfo.programOptionIndex,
                        ((RealmObjectProxy) value).a().g().d0());
            }
        }
    }

    @SuppressWarnings("unused")
    @Override
    public Integer realmGet$usedCount() {
        proxyState.f().c();
        // usedCount is nullable: when r() reports a null cell, the getter returns null; otherwise
        // the stored long is narrowed to int, so a stored 5 becomes Integer 5.
        if (proxyState.g().r(columnInfo.usedCountIndex)) {
            return null;
        }
        return (int) proxyState.g().O(columnInfo.usedCountIndex);
    }

    @SuppressWarnings("unused")
    @Override
    public void realmSet$usedCount(Integer value) {
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }

            Row row = proxyState.g();
            // Same two paths as realmSet$programId. Here null maps to D() on the table path and to
            // x() on the direct row path, instead of a number write.
            if (value == null) {
                row.i().D(columnInfo.usedCountIndex, row.d0(), true);
            } else {
                row.i().C(columnInfo.usedCountIndex, row.d0(), value, true);
            }
        } else {
            proxyState.f().c();
            if (value == null) {
                proxyState.g().x(columnInfo.usedCountIndex);
            } else {
                proxyState.g().q(columnInfo.usedCountIndex, value);
            }
        }
    }

    @SuppressWarnings("unused")
    @Override
    public Integer realmGet$availableCount() {
        proxyState.f().c();
        // Read like usedCount: null when r() is true for the availableCount column.
        if (proxyState.g().r(columnInfo.availableCountIndex)) {
            return null;
        }
        return (int) proxyState.g().O(columnInfo.availableCountIndex);
    }

    @SuppressWarnings("unused")
    @Override
    public void realmSet$availableCount(Integer value) {
        // Mirrors realmSet$usedCount, but for the availableCount column.
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            Row row = proxyState.g();
            if (value == null) {
                row.i().D(columnInfo.availableCountIndex, row.d0(), true);
            } else {
                row.i().C(columnInfo.availableCountIndex, row.d0(), value, true);
            }
        } else {
            proxyState.f().c();
            if (value == null) {
                proxyState.g().x(columnInfo.availableCountIndex);
            } else {
                proxyState.g().q(columnInfo.availableCountIndex, value);
            }
        }
    }

    @SuppressWarnings("unused")
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Returns null when realmObject is null or when currentDepth exceeds maxDepth. The link is
     * always requested at currentDepth + 1, so maxDepth bounds how many link levels are followed
     * from the top object.
     */
    public static GalraRelOptionWithLimitModel createDetachedCopy(GalraRelOptionWithLimitModel realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        GalraRelOptionWithLimitModel unmanagedObject;
        // On a first visit, the new plain object is registered in the cache before its fields are
        // filled, so a cycle that leads back here through this method returns that same object.
        if (cachedObject == null) {
            unmanagedObject = new GalraRelOptionWithLimitModel();
            cache.put(realmObject, new RealmObjectProxy.CacheData<>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.a) {
                return (GalraRelOptionWithLimitModel)cachedObject.b;
            } else {
                // Example: an object cached at depth 2 and met again at depth 1 keeps its
                // instance, but its depth is set to 1 and its fields are refilled, so its link is
                // copied one level deeper than before. Met again at depth 3, it is returned as is.
                unmanagedObject = (GalraRelOptionWithLimitModel)cachedObject.b;
                cachedObject.a = currentDepth; // Reset the cached object.
            }
        }
        // Casting realmObject to RealmObjectProxy means this method needs a stored proxy; a plain
        // GalraRelOptionWithLimitModel throws ClassCastException here.
        Realm realmSource = (Realm) ((RealmObjectProxy) realmObject).a().f();
        unmanagedObject.realmSet$id(realmObject.realmGet$id());
        unmanagedObject.realmSet$programId(realmObject.realmGet$programId());
        unmanagedObject.realmSet$programOption(h5_2.createDetachedCopy(realmObject.realmGet$programOption(), currentDepth + 1, maxDepth, cache));
        unmanagedObject.realmSet$usedCount(realmObject.realmGet$usedCount());
        unmanagedObject.realmSet$availableCount(realmObject.realmGet$availableCount());
        return unmanagedObject;
    }

    /**
     * Writes every column of newObject, the link included, into one OsObjectBuilder for this table
     * and runs j0() after all five are added. It then returns realmObject, the proxy that
     * copyOrUpdate created for the matched row.
     */
    @SuppressWarnings("cast")
    public static GalraRelOptionWithLimitModel update(Realm realm,
                                                                  a_2 columnInfo,
                                                                  GalraRelOptionWithLimitModel realmObject,
                                                                  GalraRelOptionWithLimitModel newObject,
                                                                  Map<RealmModel, RealmObjectProxy> cache,
                                                                  Set<ImportFlag> flags) {
        Table table = realm.f0(GalraRelOptionWithLimitModel.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);

        builder.Z(columnInfo.idIndex, newObject.realmGet$id());
        builder.Z(columnInfo.programIdIndex, newObject.realmGet$programId());

        // A cached proxy for the linked object is used as is. Otherwise the link goes through
        // h5_2.copyOrUpdate with update fixed to true, whereas copy passes its caller's update
        // flag.
        GalraRelOptionModel programOptionObj = newObject.realmGet$programOption();
        if (programOptionObj == null) {
            builder.d0(columnInfo.programOptionIndex);
        } else {
            GalraRelOptionModel cachedmProgramOption = (GalraRelOptionModel) cache.get(programOptionObj);
            if (cachedmProgramOption != null) {
                builder.e0(columnInfo.programOptionIndex, cachedmProgramOption);
            } else {
                builder.e0(columnInfo.programOptionIndex, h5_2.copyOrUpdate(realm, (h5_2.a_2)realm.p().f(GalraRelOptionModel.class), programOptionObj, true, cache, flags));
            }
        }
        builder.X(columnInfo.usedCountIndex, newObject.realmGet$usedCount());
        builder.X(columnInfo.availableCountIndex, newObject.realmGet$availableCount());

        builder.j0();
        return realmObject;
    }

    @SuppressWarnings("unused")
    @Override
    public String toString() {
        // An invalid object prints a fixed text without calling any getter, since the getters read
        // its row.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("GalraRelOptionWithLimitModel = proxy[");
        stringBuilder.append("{id:");
        stringBuilder.append(realmGet$id());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{programId:");
        stringBuilder.append(realmGet$programId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{programOption:");
        // The link prints only its type name, never its fields, so the text does not recurse into
        // the linked object.
        stringBuilder.append(realmGet$programOption() != null ? "GalraRelOptionModel" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{usedCount:");
        stringBuilder.append(realmGet$usedCount() != null ? realmGet$usedCount() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{availableCount:");
        stringBuilder.append(realmGet$availableCount() != null ? realmGet$availableCount() : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public int hashCode() {
        // Hash combines the realm path, the table name and the row's d0() value with the 17/31
        // scheme; a null path or name adds 0. The high and low 32 bits of d0() are XORed, so a
        // d0() of 5 contributes 5 and one of 2^32 contributes 1.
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
     * Equal only for the same proxy class with matching realm path, u() value, e.getVersionID(),
     * table name and d0() value. Field contents are never compared.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        j5_2 aGalraRelOptionWithLimitModel = (j5_2)o;

        BaseRealm realm = this.proxyState.f();
        BaseRealm otherRealm = aGalraRelOptionWithLimitModel.proxyState.f();
        String path1 = realm.getPath();
        String path2 = otherRealm.getPath();
        if (path1 != null ? !path1.equals(path2) : path2 != null) return false;
        if (realm.u() != otherRealm.u()) return false;
        // Version IDs must also match, so the same row seen through realm instances at different
        // versions is not equal.
        if (!realm.e.getVersionID().equals(otherRealm.e.getVersionID())) return false;

        String tableName = proxyState.g().i().n();
        String otherTableName = aGalraRelOptionWithLimitModel.proxyState.g().i().n();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (proxyState.g().d0() != aGalraRelOptionWithLimitModel.proxyState.g().d0()) return false;

        return true;
    }

    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // The five column names must match those that a_2's constructor looks up, because each
        // index there is resolved by name from this schema entry. programOption is added as an
        // OBJECT link to the GalraRelOptionModel schema.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("", "GalraRelOptionWithLimitModel", false, 5, 0);
        builder.b("", "id", RealmFieldType.INTEGER, true, false, true);
        builder.b("", "programId", RealmFieldType.INTEGER, false, false, true);
        builder.a("", "programOption", RealmFieldType.OBJECT, "GalraRelOptionModel");
        builder.b("", "usedCount", RealmFieldType.INTEGER, false, false, false);
        builder.b("", "availableCount", RealmFieldType.INTEGER, false, false, false);
        return builder.d();
    }

    /**
     * Returns object itself when it is an unfrozen proxy whose realm has the same path as realm.
     * If that realm's b differs from realm.b, it throws instead, before the path check. Otherwise
     * the shared cache is checked next. Then, with update true, a row with the same id is updated
     * in place, while no match or update false falls through to copy.
     */
    public static GalraRelOptionWithLimitModel copyOrUpdate(Realm realm, a_2 columnInfo, GalraRelOptionWithLimitModel object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy objectProxy = (RealmObjectProxy)object;
            if (objectProxy.a().f() != null) {
                BaseRealm otherRealm = objectProxy.a().f();
                if (otherRealm.b != realm.b) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext context = BaseRealm.k.get();
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (GalraRelOptionWithLimitModel) cachedRealmObject;
        }

        GalraRelOptionWithLimitModel realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.f0(GalraRelOptionWithLimitModel.class);
            long pkColumnIndex = table.c(columnInfo.idIndex, object.realmGet$id());
            // A result of -1 is treated as no matching id: canUpdate turns false and copy inserts
            // a new row.
            if (pkColumnIndex == -1L) {
                canUpdate = false;
            } else {
                // The proxy is built between context.g and context.a, and the finally runs
                // context.a even if construction throws. The proxy is cached before update runs,
                // so the linked copy can find it.
                try {
                    context.g(realm, table.q(pkColumnIndex), columnInfo, false, Collections.<String> emptyList());
                    realmObject = new j5_2();
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    context.a();
                }
            }
        }

        return (canUpdate) ? update(realm, columnInfo, realmObject, object, cache, flags)
                : copy(realm, columnInfo, object, update, cache, flags);
    }

    public static GalraRelOptionWithLimitModel copy(Realm realm, a_2 columnInfo, GalraRelOptionWithLimitModel newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // A cache hit returns the proxy already made for newObject in this pass, so a shared or
        // circular reference yields one row, not two.
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (GalraRelOptionWithLimitModel) cachedRealmObject;
        }

        Table table = realm.f0(GalraRelOptionWithLimitModel.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);

        // Scalar columns go into the builder first and i0() creates the row. The link is set
        // afterwards through the proxy's setter, once there is a row to link from.
        builder.Z(columnInfo.idIndex, newObject.realmGet$id());
        builder.Z(columnInfo.programIdIndex, newObject.realmGet$programId());
        builder.X(columnInfo.usedCountIndex, newObject.realmGet$usedCount());
        builder.X(columnInfo.availableCountIndex, newObject.realmGet$availableCount());

        j5_2 realmObject = newProxyInstance(realm, builder.i0());
        // Cached before the link is copied, so a path that leads back to newObject during that
        // copy returns this proxy.
        cache.put(newObject, realmObject);

        GalraRelOptionModel programOptionObj = newObject.realmGet$programOption();
        if (programOptionObj == null) {
            realmObject.realmSet$programOption(null);
        } else {
            GalraRelOptionModel cachedmProgramOption = (GalraRelOptionModel) cache.get(programOptionObj);
            if (cachedmProgramOption != null) {
                realmObject.realmSet$programOption(cachedmProgramOption);
            } else {
                // Unlike update, this passes the caller's update flag on to the linked object.
                realmObject.realmSet$programOption(h5_2.copyOrUpdate(realm, (h5_2.a_2)realm.p().f(GalraRelOptionModel.class), programOptionObj, update, cache, flags));
            }
        }
        return realmObject;
    }

    /**
     * Each call builds a fresh a_2 from schemaInfo; nothing is cached here.
     */
    public static a_2 createColumnInfo(OsSchemaInfo schemaInfo) {
        return new a_2(schemaInfo);
    }

    public static j5_2 newProxyInstance(BaseRealm realm, Row row) {
        // Wraps an existing row. The context is filled with the realm, the row and the
        // GalraRelOptionWithLimitModel column info from realm.p().f before construction, and
        // context.a is called after.
        BaseRealm.RealmObjectContext realmObjectContext = BaseRealm.k.get();
        realmObjectContext.g(realm, row,
                realm.p().f(GalraRelOptionWithLimitModel.class),
                false, Collections.<String>emptyList());
        j5_2 obj = new j5_2();
        realmObjectContext.a();
        return obj;
    }
}
