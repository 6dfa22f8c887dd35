/*
 * Maps LoyaltyCardModel onto a table keyed by id, with a cardImage link to a FileModel row and
 * nullable tierLevel and pointsCount columns. Column keys are resolved by the nested column-info
 * class and read by every accessor through columnInfo. copyOrUpdate returns an object already
 * bound to this realm's path as it is. Otherwise, when update is set, it searches by id and
 * overwrites a found row through update, or inserts a new row through copy. Both paths register
 * their result in the shared cache and recurse into FileModelRealmProxy for the image.
 * createDetachedCopy yields plain objects down to a depth limit, and equality uses realm path,
 * version, table name and row key.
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

import me.ondoc.data.models.FileModel;
import me.ondoc.data.models.emc.LoyaltyCardModel;

public class LoyaltyCardModelRealmProxy extends LoyaltyCardModel
        implements RealmObjectProxy, LoyaltyCardModelRealmInterface {

    /**
     * Keeps one key per column, in the same order as the schema builder. A column added here must
     * also be added to the constructor and to b.
     */
    public static final class LoyaltyCardModelColumnInfo extends ColumnInfo {
        public long idColKey;
        public long cardImageColKey;
        public long tierLevelColKey;
        public long pointsCountColKey;

        public LoyaltyCardModelColumnInfo(OsSchemaInfo schemaInfo) {
            super(4);
            // Resolved by name under LoyaltyCardModel, the class name used by
            // createExpectedObjectSchemaInfo.
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.b("LoyaltyCardModel");
            this.idColKey = a("id", "id", objectSchemaInfo);
            this.cardImageColKey = a("cardImage", "cardImage", objectSchemaInfo);
            this.tierLevelColKey = a("tierLevel", "tierLevel", objectSchemaInfo);
            this.pointsCountColKey = a("pointsCount", "pointsCount", objectSchemaInfo);
        }

        @Override
        public final void b(ColumnInfo columnInfoSrc, ColumnInfo columnInfoDst) {
            // Both arguments are cast to this class, so column info built for another model throws
            // ClassCastException.
            final LoyaltyCardModelColumnInfo src = (LoyaltyCardModelColumnInfo) columnInfoSrc;
            final LoyaltyCardModelColumnInfo dst = (LoyaltyCardModelColumnInfo) columnInfoDst;
            dst.idColKey = src.idColKey;
            dst.cardImageColKey = src.cardImageColKey;
            dst.tierLevelColKey = src.tierLevelColKey;
            dst.pointsCountColKey = src.pointsCountColKey;
        }
    }

    /**
     * Both fields stay null until b() runs.
     */
    public LoyaltyCardModelColumnInfo columnInfo;
    public ProxyState<LoyaltyCardModel> proxyState;

    public LoyaltyCardModelRealmProxy() {
        proxyState.p();
    }

    /**
     * Once proxyState exists this returns at once, so a second call cannot replace the column info
     * or state set by the first.
     */
    @Override
    public void b() {
        if (proxyState != null) {
            return;
        }
        final BaseRealm.RealmObjectContext context = BaseRealm.k.get();
        columnInfo = (LoyaltyCardModelColumnInfo) context.c();
        proxyState = new ProxyState<LoyaltyCardModel>(this);
        proxyState.r(context.e());
        proxyState.s(context.f());
        proxyState.o(context.b());
        proxyState.q(context.d());
    }

    @Override
    @SuppressWarnings("cast")
    public long realmGet$id() {
        proxyState.f().c();
        return (long) proxyState.g().O(columnInfo.idColKey);
    }

    /**
     * On the proxyState.i() path the value is dropped without error. Otherwise the call always
     * throws RealmException after proxyState.f().c(), even when value equals the stored id.
     */
    @Override
    public void realmSet$id(long value) {
        if (proxyState.i()) {
            // Primary Key
            return;
        }
        proxyState.f().c();
        throw new RealmException("Primary key field 'id' cannot be changed after object was created.");
    }

    @Override
    @SuppressWarnings("cast")
    public FileModel realmGet$cardImage() {
        proxyState.f().c();
        // A link cleared by R in the setter reads back as null through U. Otherwise the FileModel
        // is fetched using the key from A.
        if (proxyState.g().U(columnInfo.cardImageColKey)) {
            return null;
        }
        return proxyState.f().i(FileModel.class, proxyState.g().A(columnInfo.cardImageColKey), false, Collections.<String>emptyList());
    }

    @Override
    public void realmSet$cardImage(FileModel value) {
        // The cast happens before either branch, so this setter requires proxyState.f() to be a
        // Realm rather than another BaseRealm type.
        Realm realm = (Realm) proxyState.f();
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            if (proxyState.e().contains("cardImage")) {
                return;
            }
            // On this path a FileModel that is not managed is handed to realm.M before its row key
            // is read. The second path below casts value directly.
            if (value != null && !RealmObject.isManaged(value)) {
                value = realm.M(value);
            }

            final Row row = proxyState.g();
            if (value == null) {
                row.R(columnInfo.cardImageColKey);
            } else {
                proxyState.c(value);
                row.i().B(columnInfo.cardImageColKey, row.d0(), ((RealmObjectProxy) value).a().g().d0(), true);
            }
            return;
        }
        proxyState.f().c();
        // Null removes the link with R. A non-null value must already be a RealmObjectProxy,
        // because it is cast to read its row key through a().g().d0().
        if (value == null) {
            proxyState.g().R(columnInfo.cardImageColKey);
            return;
        }
        proxyState.c(value);
        proxyState.g().p(columnInfo.cardImageColKey, ((RealmObjectProxy) value).a().g().d0());
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$tierLevel() {
        proxyState.f().c();
        return (java.lang.String) proxyState.g().V(columnInfo.tierLevelColKey);
    }

    @Override
    public void realmSet$tierLevel(String value) {
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            final Row row = proxyState.g();
            // tierLevel accepts null, clearing the column with D here and with x on the second
            // path. This matches the final false flag tierLevel gets in
            // createExpectedObjectSchemaInfo.
            if (value == null) {
                row.i().D(columnInfo.tierLevelColKey, row.d0(), true);
            } else {
                row.i().E(columnInfo.tierLevelColKey, row.d0(), (String) value, true);
            }
            return;
        }
        proxyState.f().c();
        if (value == null) {
            proxyState.g().x(columnInfo.tierLevelColKey);
            return;
        }
        proxyState.g().a(columnInfo.tierLevelColKey, (String) value);
    }

    @Override
    @SuppressWarnings("cast")
    public Integer realmGet$pointsCount() {
        proxyState.f().c();
        // r is checked first because O returns a long, which has no null form. The int cast keeps
        // the low 32 bits, which loses nothing for values written by the int-typed setter.
        if (proxyState.g().r(columnInfo.pointsCountColKey)) {
            return null;
        }
        return (int) proxyState.g().O(columnInfo.pointsCountColKey);
    }

    @Override
    public void realmSet$pointsCount(Integer value) {
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            final Row row = proxyState.g();
            // Null takes the same D and x calls as tierLevel. A non-null Integer is unboxed by the
            // int cast and widened for C and q, so 250 is stored as 250L.
            if (value == null) {
                row.i().D(columnInfo.pointsCountColKey, row.d0(), true);
            } else {
                row.i().C(columnInfo.pointsCountColKey, row.d0(), (int) value, true);
            }
            return;
        }
        proxyState.f().c();
        if (value == null) {
            proxyState.g().x(columnInfo.pointsCountColKey);
            return;
        }
        proxyState.g().q(columnInfo.pointsCountColKey, (int) value);
    }

    @Override
    public ProxyState<?> a() {
        return proxyState;
    }

    /**
     * id is the only field whose first flag is true, and it is the field whose setter refuses
     * changes. The last flag is false for tierLevel and pointsCount, the two scalars whose setters
     * accept null. cardImage is added through a, with FileModel as its target.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        final OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("", "LoyaltyCardModel", false, 4, 0);
        builder.b("", "id", RealmFieldType.INTEGER, true, false, true);
        builder.a("", "cardImage", RealmFieldType.OBJECT, "FileModel");
        builder.b("", "tierLevel", RealmFieldType.STRING, false, false, false);
        builder.b("", "pointsCount", RealmFieldType.INTEGER, false, false, false);
        return builder.d();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    public static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    public static LoyaltyCardModelColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new LoyaltyCardModelColumnInfo(schemaInfo);
    }

    /**
     * The context is filled with the realm, the row and the column info the realm holds for
     * LoyaltyCardModel before construction, and a() is called after it.
     */
    public static LoyaltyCardModelRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.k.get();
        objectContext.g(realm, row, realm.p().f(LoyaltyCardModel.class), false, Collections.<String>emptyList());
        LoyaltyCardModelRealmProxy obj = new LoyaltyCardModelRealmProxy();
        objectContext.a();
        return obj;
    }

    public static LoyaltyCardModel copy(Realm realm, LoyaltyCardModelColumnInfo columnInfo, LoyaltyCardModel newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // Each call that passes the cache check inserts a row, with id set in the builder before
        // i0(). copyOrUpdate reaches this only when update is false or no row has that id.
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (LoyaltyCardModel) cachedRealmObject;
        }

        Table table = realm.f0(LoyaltyCardModel.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);
        builder.Z(columnInfo.idColKey, newObject.realmGet$id());
        builder.g0(columnInfo.tierLevelColKey, newObject.realmGet$tierLevel());
        builder.X(columnInfo.pointsCountColKey, newObject.realmGet$pointsCount());

        LoyaltyCardModelRealmProxy managedCopy = newProxyInstance(realm, builder.i0());
        // Cached before cardImage is followed, so a nested FileModel copy sharing this cache finds
        // this card already copied.
        cache.put(newObject, managedCopy);

        FileModel cardImageObj = newObject.realmGet$cardImage();
        if (cardImageObj == null) {
            managedCopy.realmSet$cardImage(null);
        } else {
            FileModel cardImageCache = (FileModel) cache.get(cardImageObj);
            if (cardImageCache != null) {
                managedCopy.realmSet$cardImage(cardImageCache);
            } else {
                FileModelRealmProxy.FileModelColumnInfo fileModelColumnInfo = (FileModelRealmProxy.FileModelColumnInfo) realm.p().f(FileModel.class);
                // The nested copy receives the caller's update flag here, while update below
                // always passes true.
                managedCopy.realmSet$cardImage(FileModelRealmProxy.copyOrUpdate(realm, fileModelColumnInfo, cardImageObj, update, cache, flags));
            }
        }
        return managedCopy;
    }

    public static LoyaltyCardModel copyOrUpdate(Realm realm, LoyaltyCardModelColumnInfo columnInfo, LoyaltyCardModel object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // A proxy whose realm has a different b is rejected. One from the same path is returned
        // untouched, so none of its fields are rewritten even when update is true.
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
            return (LoyaltyCardModel) cachedRealmObject;
        }

        LoyaltyCardModelRealmProxy realmObjectCopy = null;
        boolean canUpdate = update;
        // table.c searches the id column, and -1 means no row holds that id. Example: with update
        // true and id 42 stored, update overwrites that row; with 42 absent, canUpdate becomes
        // false and copy inserts it.
        if (canUpdate) {
            // Look up an existing row by primary key
            Table table = realm.f0(LoyaltyCardModel.class);
            long objKey = table.c(columnInfo.idColKey, object.realmGet$id());
            if (objKey == -1L) {
                canUpdate = false;
            } else {
                // The finally block pairs every g with an a(), even if constructing the proxy
                // throws.
                try {
                    objectContext.g(realm, table.q(objKey), columnInfo, false, Collections.<String>emptyList());
                    realmObjectCopy = new LoyaltyCardModelRealmProxy();
                    // The proxy for the existing row is cached before update runs, so a nested
                    // copy that leads back to this object links to that row rather than inserting
                    // another with the same id.
                    cache.put(object, realmObjectCopy);
                } finally {
                    objectContext.a();
                }
            }
        }

        return canUpdate ? update(realm, columnInfo, realmObjectCopy, object, cache, flags) : copy(realm, columnInfo, object, update, cache, flags);
    }

    /**
     * Returns null past maxDepth and reuses a cached copy reached at an equal or shallower depth.
     * Otherwise it refills the cached copy at the new, shallower depth. Example with maxDepth 0:
     * the card is copied, but cardImage is null because the nested call runs at depth 1.
     */
    public static LoyaltyCardModel createDetachedCopy(LoyaltyCardModel realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        final RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        final LoyaltyCardModel unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new LoyaltyCardModel();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // cardImage is the only link, so a shallower revisit changes only how deep the
            // FileModel copy reaches.
            if (currentDepth >= cachedObject.a) {
                return (LoyaltyCardModel) cachedObject.b;
            }
            unmanagedObject = (LoyaltyCardModel) cachedObject.b;
            cachedObject.a = currentDepth;
        }
        Realm objectRealm = (Realm) ((RealmObjectProxy) realmObject).a().f();
        unmanagedObject.realmSet$id(realmObject.realmGet$id());
        unmanagedObject.realmSet$cardImage(FileModelRealmProxy.createDetachedCopy(realmObject.realmGet$cardImage(), currentDepth + 1, maxDepth, cache));
        unmanagedObject.realmSet$tierLevel(realmObject.realmGet$tierLevel());
        unmanagedObject.realmSet$pointsCount(realmObject.realmGet$pointsCount());
        return unmanagedObject;
    }

    /**
     * Rewrites every column of the found row from newObject in one builder, finished by j0(). It
     * returns the proxy that copyOrUpdate built for that row, not newObject.
     */
    public static LoyaltyCardModel update(Realm realm, LoyaltyCardModelColumnInfo columnInfo, LoyaltyCardModel realmObject, LoyaltyCardModel newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        Table table = realm.f0(LoyaltyCardModel.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);
        // This is the same id that table.c found, so the key written matches the row being
        // updated.
        builder.Z(columnInfo.idColKey, newObject.realmGet$id());

        FileModel cardImageObj = newObject.realmGet$cardImage();
        // A null cardImage goes to d0 and a non-null one to e0. The FileModel is taken from the
        // cache or copied with update forced to true.
        if (cardImageObj == null) {
            builder.d0(columnInfo.cardImageColKey);
        } else {
            FileModel cardImageCache = (FileModel) cache.get(cardImageObj);
            if (cardImageCache != null) {
                builder.e0(columnInfo.cardImageColKey, cardImageCache);
            } else {
                FileModelRealmProxy.FileModelColumnInfo fileModelColumnInfo = (FileModelRealmProxy.FileModelColumnInfo) realm.p().f(FileModel.class);
                FileModel cardImage = FileModelRealmProxy.copyOrUpdate(realm, fileModelColumnInfo, cardImageObj, true, cache, flags);
                builder.e0(columnInfo.cardImageColKey, cardImage);
            }
        }
        // Both fields are passed whether or not they are null; no unset field is skipped.
        builder.g0(columnInfo.tierLevelColKey, newObject.realmGet$tierLevel());
        builder.X(columnInfo.pointsCountColKey, newObject.realmGet$pointsCount());

        builder.j0();
        return realmObject;
    }

    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("LoyaltyCardModel = proxy[");
        stringBuilder.append("{id:");
        stringBuilder.append(realmGet$id());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{cardImage:");
        stringBuilder.append(realmGet$cardImage() != null ? "FileModel" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{tierLevel:");
        stringBuilder.append(realmGet$tierLevel() != null ? realmGet$tierLevel() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{pointsCount:");
        stringBuilder.append(realmGet$pointsCount() != null ? realmGet$pointsCount() : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Example: row key 2^32 + 3 folds to 1 XOR 3 = 2 before it is mixed in after the path and
     * table name.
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
     * Two proxies for the same row are unequal if e.getVersionID() differs between their realms.
     * hashCode leaves the version out, which keeps it consistent, since unequal objects may share
     * a hash.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        LoyaltyCardModelRealmProxy aLoyaltyCardModel = (LoyaltyCardModelRealmProxy)o;

        BaseRealm otherRealm = proxyState.f();
        BaseRealm thisRealm = aLoyaltyCardModel.proxyState.f();
        String path1 = otherRealm.getPath();
        String path2 = thisRealm.getPath();
        if (path1 == null ? path2 != null : !path1.equals(path2)) return false;
        if (otherRealm.u() != thisRealm.u()) return false;
        if (!otherRealm.e.getVersionID().equals(thisRealm.e.getVersionID())) return false;

        String tableName1 = proxyState.g().i().n();
        String tableName2 = aLoyaltyCardModel.proxyState.g().i().n();
        if (tableName1 == null ? tableName2 != null : !tableName1.equals(tableName2)) return false;

        if (proxyState.g().d0() != aLoyaltyCardModel.proxyState.g().d0()) return false;

        return true;
    }
}
