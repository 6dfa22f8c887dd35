/*
 * Backs SpecializationServiceModel objects with rows of the "SpecializationServiceModel" table:
 * each getter and setter override reads or writes one column of the Row held by proxyState, using
 * a column key stored in a_2. a_2 resolves the nine column keys by property name from the schema,
 * and expectedObjectSchemaInfo declares the same nine properties, two of them links to
 * SpecializationModel and DirectionModel. Setters take one of two paths: when proxyState.i() is
 * true they write through row.i() with a trailing true argument; otherwise they first call c() on
 * the realm and then write on the row. The static helpers move whole objects: copyOrUpdate chooses
 * between returning the input, reusing a cached proxy, update and copy, and copy and update
 * recurse into the linked types through d9_2 and p4_2. createDetachedCopy builds unmanaged copies
 * down to a depth limit, and all helpers share a cache map so an object reached twice maps to one
 * result.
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

import me.ondoc.data.models.DirectionModel;
import me.ondoc.data.models.SpecializationModel;
import me.ondoc.data.models.SpecializationServiceModel;

public class f9_2 extends SpecializationServiceModel
    implements RealmObjectProxy, g9_2 {

    /**
     * Holds the column key of each of the nine properties, looked up by name in the
     * "SpecializationServiceModel" object schema; every getter and setter passes one of these keys
     * to the row, so a wrong key reads or writes the wrong column.
     */
    public static final class a_2 extends ColumnInfo {
        public long idIndex;
        public long nameIndex;
        public long specializationIndex;
        public long visitIndex;
        public long videoIndex;
        public long chatIndex;
        public long opinionPriceIndex;
        public long currencyIndex;
        public long directionIndex;

        public a_2(OsSchemaInfo schemaInfo) {
            // The 9 equals the number of addColumnDetails calls below and the property count given
            // to the schema builder in createExpectedObjectSchemaInfo; adding a property means
            // raising both counts together with a new field, a new lookup here and a new line in
            // copy.
            super(9);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.b("SpecializationServiceModel");
            this.idIndex = addColumnDetails("id", "id", objectSchemaInfo);
            this.nameIndex = addColumnDetails("name", "name", objectSchemaInfo);
            this.specializationIndex = addColumnDetails("specialization", "specialization", objectSchemaInfo);
            this.visitIndex = addColumnDetails("visit", "visit", objectSchemaInfo);
            this.videoIndex = addColumnDetails("video", "video", objectSchemaInfo);
            this.chatIndex = addColumnDetails("chat", "chat", objectSchemaInfo);
            this.opinionPriceIndex = addColumnDetails("opinionPrice", "opinionPrice", objectSchemaInfo);
            this.currencyIndex = addColumnDetails("currency", "currency", objectSchemaInfo);
            this.directionIndex = addColumnDetails("direction", "direction", objectSchemaInfo);
        }

        /**
         * Copies every key from one a_2 to another; both arguments are cast to a_2, so passing any
         * other ColumnInfo subclass throws ClassCastException.
         */
        @Override
        public final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final a_2 src = (a_2) rawSrc;
            final a_2 dst = (a_2) rawDst;
            dst.idIndex = src.idIndex;
            dst.nameIndex = src.nameIndex;
            dst.specializationIndex = src.specializationIndex;
            dst.visitIndex = src.visitIndex;
            dst.videoIndex = src.videoIndex;
            dst.chatIndex = src.chatIndex;
            dst.opinionPriceIndex = src.opinionPriceIndex;
            dst.currencyIndex = src.currencyIndex;
            dst.directionIndex = src.directionIndex;
        }
    }

    /**
     * Printed by toString in place of a null name, opinionPrice or currency, or an unset link.
     */
    private static final String NULL_STRING = "null";
    /**
     * Built once when the class is initialized; getExpectedObjectSchemaInfo returns this same
     * instance on every call.
     */
    public static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();
    /**
     * Both fields stay null until b() fills them from the object context; every accessor
     * dereferences them, so accessors need b() to have run first.
     */
    public a_2 columnInfo;
    public ProxyState<SpecializationServiceModel> proxyState;

    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // The 9 passed here matches the nine property calls that follow. Of the three boolean
        // flags on each b() call, the last is true for id, visit, video and chat and false for
        // name, opinionPrice and currency, the three whose setters accept null; only id has the
        // first flag true, and id is the column copyOrUpdate passes to table.c with the object's
        // id.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("", "SpecializationServiceModel", false, 9, 0);
        builder.b("", "id", RealmFieldType.INTEGER, true, false, true);
        builder.b("", "name", RealmFieldType.STRING, false, false, false);
        // Link properties are declared with a() and name their target class, SpecializationModel
        // here and DirectionModel below; their getters return null when the row's U() check on the
        // column is true.
        builder.a("", "specialization", RealmFieldType.OBJECT, "SpecializationModel");
        builder.b("", "visit", RealmFieldType.BOOLEAN, false, false, true);
        builder.b("", "video", RealmFieldType.BOOLEAN, false, false, true);
        builder.b("", "chat", RealmFieldType.BOOLEAN, false, false, true);
        builder.b("", "opinionPrice", RealmFieldType.INTEGER, false, false, false);
        builder.b("", "currency", RealmFieldType.STRING, false, false, false);
        builder.a("", "direction", RealmFieldType.OBJECT, "DirectionModel");

        return builder.d();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Builds a fresh a_2 on every call, resolving keys against the schema passed in.
     */
    public static a_2 createColumnInfo(OsSchemaInfo schemaInfo) {
        return new a_2(schemaInfo);
    }

    public f9_2() {
        proxyState.p();
    }

    /**
     * Runs at most once per proxy: after the first call proxyState is non-null and later calls
     * return at once. columnInfo and the four values given to proxyState come from whatever the
     * context in BaseRealm.k holds at the time of the call; newProxyInstance and copyOrUpdate fill
     * that context with g(...) before new f9_2() and call a() on it afterwards.
     */
    @Override
    public void b() {
        if (this.proxyState != null) {
            return;
        }

        final BaseRealm.RealmObjectContext context = BaseRealm.k.get();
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

    /**
     * Like every getter here, calls c() on the realm before touching the row, then reads by column
     * key; the result of O() is cast to the primitive long of the model's id.
     */
    @Override
    @SuppressWarnings("cast")
    public long realmGet$id() {
        proxyState.f().c();
        return (long) proxyState.g().O(columnInfo.idIndex);
    }

    /**
     * The value is never written: while proxyState.i() is true the call returns without effect,
     * and otherwise it calls c() and then always throws RealmException, so id only gets its value
     * through the OsObjectBuilder calls in copy and update.
     */
    @Override
    public void realmSet$id(long value) {
        if (proxyState.i()) {
            // The primary key is only assigned while the object is being created
            return;
        }

        proxyState.f().c();
        throw new RealmException("Primary key field 'id' cannot be changed after object was created.");
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$name() {
        proxyState.f().c();
        return (java.lang.String) proxyState.g().V(columnInfo.nameIndex);
    }

    /**
     * When proxyState.i() is true the write goes to row.i() with the row's d0() and true, and is
     * dropped entirely when proxyState.d() is false; null is routed to D() rather than E().
     * Outside that branch, after the c() call, null goes to x() and non-null to a(). The currency
     * setter follows the same pattern.
     */
    @Override
    public void realmSet$name(String value) {
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            final Row row = proxyState.g();
            if (value == null) {
                row.i().D(columnInfo.nameIndex, row.d0(), true);
            } else {
                row.i().E(columnInfo.nameIndex, row.d0(), value, true);
            }
            return;
        }

        proxyState.f().c();
        if (value == null) {
            proxyState.g().x(columnInfo.nameIndex);
        } else {
            proxyState.g().a(columnInfo.nameIndex, value);
        }
    }

    /**
     * Returns null when the row's U() check on the link column is true; otherwise the realm's i()
     * builds the linked SpecializationModel from the key A() returns, with false and an empty list
     * as the extra arguments.
     */
    @Override
    public SpecializationModel realmGet$specialization() {
        proxyState.f().c();
        if (proxyState.g().U(columnInfo.specializationIndex)) {
            return null;
        }
        return proxyState.f().i(SpecializationModel.class, proxyState.g().A(columnInfo.specializationIndex), false, Collections.<String>emptyList());
    }

    @Override
    public void realmSet$specialization(SpecializationModel value) {
        Realm realm = (Realm) proxyState.f();
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            // Short-circuit setting the same object
            if (proxyState.e().contains("specialization")) {
                return;
            }

            // The link line below casts value to RealmObjectProxy and reads its row, so a value
            // that RealmObject.isManaged reports as unmanaged is first replaced by the result of
            // realm.O(value).
            if (value != null) {
                boolean isManaged = RealmObject.isManaged(value);
                if (!isManaged) {
                    value = realm.O(value);
                }
            }

            Row row = proxyState.g();

            // A null value goes to R() on the row; a non-null value is first passed to
            // proxyState.c() and then linked by the target row's d0() key.
            if (value == null) {
                row.R(columnInfo.specializationIndex);
            } else {
                proxyState.c(value);
                row.i().B(columnInfo.specializationIndex, row.d0(), ((RealmObjectProxy)value).a().g().d0(), true);
            }

            return;
        }

        // Outside the i() branch no conversion happens: value is cast straight to
        // RealmObjectProxy, so a caller here must pass an object that already is a proxy, or the
        // cast throws ClassCastException.
        proxyState.f().c();

        if (value == null) {
            proxyState.g().R(columnInfo.specializationIndex);
        } else {
            proxyState.c(value);

            proxyState.g().p(columnInfo.specializationIndex, ((RealmObjectProxy) value).a().g().d0());
        }
    }

    /**
     * Boolean columns have no null case: M() is cast to the primitive, and the visit, video and
     * chat getters and setters differ only in the column key they use.
     */
    @Override
    public boolean realmGet$visit() {
        proxyState.f().c();
        return (boolean) proxyState.g().M(columnInfo.visitIndex);
    }

    /**
     * The i() branch writes through row.i().x() and is skipped when d() is false; the other branch
     * calls c() and writes with J().
     */
    @Override
    public void realmSet$visit(boolean value) {
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            final Row row = proxyState.g();
            row.i().x(columnInfo.visitIndex, row.d0(), value, true);
            return;
        }

        proxyState.f().c();
        proxyState.g().J(columnInfo.visitIndex, value);
    }

    @Override
    public boolean realmGet$video() {
        proxyState.f().c();
        return (boolean) proxyState.g().M(columnInfo.videoIndex);
    }

    @Override
    public void realmSet$video(boolean value) {
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            final Row row = proxyState.g();
            row.i().x(columnInfo.videoIndex, row.d0(), value, true);
            return;
        }

        proxyState.f().c();
        proxyState.g().J(columnInfo.videoIndex, value);
    }

    @Override
    public boolean realmGet$chat() {
        proxyState.f().c();
        return (boolean) proxyState.g().M(columnInfo.chatIndex);
    }

    @Override
    public void realmSet$chat(boolean value) {
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            final Row row = proxyState.g();
            row.i().x(columnInfo.chatIndex, row.d0(), value, true);
            return;
        }

        proxyState.f().c();
        proxyState.g().J(columnInfo.chatIndex, value);
    }

    /**
     * The r() check runs before O(), so a null column yields a null Long instead of a value read
     * through O(); the id getter has no such check.
     */
    @Override
    public Long realmGet$opinionPrice() {
        proxyState.f().c();
        if (proxyState.g().r(columnInfo.opinionPriceIndex)) {
            return null;
        }
        return (java.lang.Long) proxyState.g().O(columnInfo.opinionPriceIndex);
    }

    /**
     * Same two-path pattern as realmSet$name, except that non-null values go to C() in the i()
     * branch and to q() in the other.
     */
    @Override
    public void realmSet$opinionPrice(Long value) {
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            final Row row = proxyState.g();
            if (value == null) {
                row.i().D(columnInfo.opinionPriceIndex, row.d0(), true);
            } else {
                row.i().C(columnInfo.opinionPriceIndex, row.d0(), value, true);
            }
            return;
        }

        proxyState.f().c();
        if (value == null) {
            proxyState.g().x(columnInfo.opinionPriceIndex);
        } else {
            proxyState.g().q(columnInfo.opinionPriceIndex, value);
        }
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$currency() {
        proxyState.f().c();
        return (java.lang.String) proxyState.g().V(columnInfo.currencyIndex);
    }

    /**
     * Identical to realmSet$name apart from the column key.
     */
    @Override
    public void realmSet$currency(String value) {
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            final Row row = proxyState.g();
            if (value == null) {
                row.i().D(columnInfo.currencyIndex, row.d0(), true);
            } else {
                row.i().E(columnInfo.currencyIndex, row.d0(), value, true);
            }
            return;
        }

        proxyState.f().c();
        if (value == null) {
            proxyState.g().x(columnInfo.currencyIndex);
        } else {
            proxyState.g().a(columnInfo.currencyIndex, value);
        }
    }

    /**
     * Mirrors realmGet$specialization for the DirectionModel link.
     */
    @Override
    public DirectionModel realmGet$direction() {
        proxyState.f().c();
        if (proxyState.g().U(columnInfo.directionIndex)) {
            return null;
        }
        return proxyState.f().i(DirectionModel.class, proxyState.g().A(columnInfo.directionIndex), false, Collections.<String>emptyList());
    }

    /**
     * Mirrors realmSet$specialization, checking the "direction" entry in proxyState.e() and using
     * the direction column key; the same conversion and cast rules apply in each of its two
     * branches.
     */
    @Override
    public void realmSet$direction(DirectionModel value) {
        Realm realm = (Realm) proxyState.f();
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            // Short-circuit setting the same object
            if (proxyState.e().contains("direction")) {
                return;
            }

            if (value != null) {
                boolean isManaged = RealmObject.isManaged(value);
                if (!isManaged) {
                    value = realm.O(value);
                }
            }

            Row row = proxyState.g();

            if (value == null) {
                row.R(columnInfo.directionIndex);
            } else {
                proxyState.c(value);
                row.i().B(columnInfo.directionIndex, row.d0(), ((RealmObjectProxy)value).a().g().d0(), true);
            }

            return;
        }

        proxyState.f().c();

        if (value == null) {
            proxyState.g().R(columnInfo.directionIndex);
        } else {
            proxyState.c(value);

            proxyState.g().p(columnInfo.directionIndex, ((RealmObjectProxy) value).a().g().d0());
        }
    }

    /**
     * Returns "Invalid object" without reading any column when RealmObject.isValid is false. Links
     * print only their type name, never the linked object's fields, and each nullable getter is
     * called twice, once for the null test and once for the value; an object with id 7 and no name
     * starts "SpecializationServiceModel = proxy[{id:7},{name:null}".
     */
    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("SpecializationServiceModel = proxy[");
                stringBuilder.append("{id:");
        stringBuilder.append(realmGet$id());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{name:");
        stringBuilder.append(realmGet$name() != null ? realmGet$name() : NULL_STRING);
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{specialization:");
        stringBuilder.append(realmGet$specialization() != null ? "SpecializationModel" : NULL_STRING);
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{visit:");
        stringBuilder.append(realmGet$visit());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{video:");
        stringBuilder.append(realmGet$video());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{chat:");
        stringBuilder.append(realmGet$chat());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{opinionPrice:");
        stringBuilder.append(realmGet$opinionPrice() != null ? realmGet$opinionPrice() : NULL_STRING);
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{currency:");
        stringBuilder.append(realmGet$currency() != null ? realmGet$currency() : NULL_STRING);
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{direction:");
        stringBuilder.append(realmGet$direction() != null ? "DirectionModel" : NULL_STRING);
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Combines the realm path, the table name from the row's i().n() and the row's d0() value, so
     * field contents never enter the hash and a null path or table name counts as 0. The long is
     * folded by XOR of its two halves: rowIndex 5 contributes 5, and 2^32 gives 0x100000001, which
     * the int cast turns into 1.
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
     * Two proxies are equal only when they are the same class and agree on realm path, the realm's
     * u() result, the version ID from its field e, the table name and the row's d0() value; stored
     * field values are never compared, and proxies from realms at different versions differ even
     * for the same row. Null paths or table names match only each other.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        f9_2 aSpecializationServiceModel = (f9_2)o;

        BaseRealm otherRealm = aSpecializationServiceModel.proxyState.f();
        BaseRealm thisRealm = proxyState.f();
        String path1 = thisRealm.getPath();
        String path2 = otherRealm.getPath();
        if (path1 != null ? !path1.equals(path2) : path2 != null) return false;
        if (thisRealm.u() != otherRealm.u()) return false;
        if (!thisRealm.e.getVersionID().equals(otherRealm.e.getVersionID())) return false;

        String tableName = proxyState.g().i().n();
        String otherTableName = aSpecializationServiceModel.proxyState.g().i().n();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (proxyState.g().d0() != aSpecializationServiceModel.proxyState.g().d0()) return false;

        return true;
    }

    /**
     * Wraps an existing row: the context is loaded with the realm, the row and this class's column
     * info from realm.p().f(...) before new f9_2() runs, and a() is called on it afterwards. copy
     * uses it for the row that OsObjectBuilder produces.
     */
    public static f9_2 newProxyInstance(BaseRealm realm, Row row) {
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.k.get();
        objectContext.g(realm, row, realm.p().f(SpecializationServiceModel.class), false, Collections.emptyList());
        f9_2 proxy = new f9_2();
        objectContext.a();
        return proxy;
    }

    /**
     * Returns the input itself when it is an unfrozen proxy whose realm has the same path as
     * realm, and throws IllegalArgumentException when that realm's b field differs from realm.b; a
     * frozen proxy skips both checks. After that a cached result wins. With update true, a key
     * found by table.c gets a proxy for that row, cached before update runs so that a cycle back
     * to this object reaches the cache; with update false, copy always runs.
     */
    public static SpecializationServiceModel copyOrUpdate(Realm realm, a_2 columnInfo, SpecializationServiceModel object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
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
            return (SpecializationServiceModel) cachedRealmObject;
        }

        f9_2 realmObject = null;
        boolean canUpdate;
        if (update) {
            Table table = realm.f0(SpecializationServiceModel.class);
            long objKey = table.c(columnInfo.idIndex, object.realmGet$id());
            // -1 means no row matched the id; canUpdate false sends the object to copy, which
            // still receives update as true and passes it on to its links.
            if (objKey == -1L) {
                canUpdate = false;
            } else {
                // finally makes sure a() runs on the context even if table.q or the constructor
                // throws.
                try {
                    objectContext.g(realm, table.q(objKey), columnInfo, false, Collections.emptyList());
                    realmObject = new f9_2();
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
     * Writes the seven non-link values into one OsObjectBuilder, turns it into a row with i0() and
     * wraps that row through newProxyInstance. The proxy is put in cache before the links are set,
     * so a link graph that leads back to newObject resolves to managedCopy instead of recursing
     * without end. Each link is then set to null, to its cached copy, or to the result of the
     * linked type's copyOrUpdate with the same update flag.
     */
    public static SpecializationServiceModel copy(Realm realm, a_2 columnInfo, SpecializationServiceModel newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (SpecializationServiceModel) cachedRealmObject;
        }

        Table table = realm.f0(SpecializationServiceModel.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);

        // Add all non-"object reference" fields
        builder.Z(columnInfo.idIndex, newObject.realmGet$id());
        builder.g0(columnInfo.nameIndex, newObject.realmGet$name());
        builder.R(columnInfo.visitIndex, newObject.realmGet$visit());
        builder.R(columnInfo.videoIndex, newObject.realmGet$video());
        builder.R(columnInfo.chatIndex, newObject.realmGet$chat());
        builder.Z(columnInfo.opinionPriceIndex, newObject.realmGet$opinionPrice());
        builder.g0(columnInfo.currencyIndex, newObject.realmGet$currency());

        f9_2 managedCopy = newProxyInstance(realm, builder.i0());
        cache.put(newObject, managedCopy);

        // Finally add all fields that reference other Realm Objects
        SpecializationModel specializationObj = newObject.realmGet$specialization();
        if (specializationObj == null) {
            managedCopy.realmSet$specialization(null);
        } else {
            SpecializationModel cachespecialization = (SpecializationModel) cache.get(specializationObj);
            if (cachespecialization != null) {
                managedCopy.realmSet$specialization(cachespecialization);
            } else {
                managedCopy.realmSet$specialization(d9_2.copyOrUpdate(realm, (d9_2.a_2) realm.p().f(SpecializationModel.class), specializationObj, update, cache, flags));
            }
        }

        DirectionModel directionObj = newObject.realmGet$direction();
        if (directionObj == null) {
            managedCopy.realmSet$direction(null);
        } else {
            DirectionModel cachedirection = (DirectionModel) cache.get(directionObj);
            if (cachedirection != null) {
                managedCopy.realmSet$direction(cachedirection);
            } else {
                managedCopy.realmSet$direction(p4_2.copyOrUpdate(realm, (p4_2.a_2) realm.p().f(DirectionModel.class), directionObj, update, cache, flags));
            }
        }

        return managedCopy;
    }

    /**
     * Returns null for a null input or when currentDepth exceeds maxDepth, for example depth 3
     * with maxDepth 2. Links are handed to the linked types' createDetachedCopy at currentDepth +
     * 1 with the same cache.
     */
    public static SpecializationServiceModel createDetachedCopy(SpecializationServiceModel realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        SpecializationServiceModel unmanagedObject;
        // A first visit creates and caches a new unmanaged object with currentDepth. A later visit
        // whose currentDepth is not below the recorded a returns the cached b as it is; a visit at
        // a smaller depth, such as first seen at 2 and again at 1, refills that same b and lowers
        // a so its links are copied again from the new depth.
        if (cachedObject == null) {
            unmanagedObject = new SpecializationServiceModel();
            cache.put(realmObject, new RealmObjectProxy.CacheData<>(currentDepth, unmanagedObject));
        } else if (currentDepth >= cachedObject.a) {
            return (SpecializationServiceModel) cachedObject.b;
        } else {
            unmanagedObject = (SpecializationServiceModel) cachedObject.b;
            cachedObject.a = currentDepth;
        }
        Realm realm = (Realm) ((RealmObjectProxy) realmObject).a().f();
        unmanagedObject.realmSet$id(realmObject.realmGet$id());
        unmanagedObject.realmSet$name(realmObject.realmGet$name());
        unmanagedObject.realmSet$specialization(d9_2.createDetachedCopy(realmObject.realmGet$specialization(), currentDepth + 1, maxDepth, cache));
        unmanagedObject.realmSet$visit(realmObject.realmGet$visit());
        unmanagedObject.realmSet$video(realmObject.realmGet$video());
        unmanagedObject.realmSet$chat(realmObject.realmGet$chat());
        unmanagedObject.realmSet$opinionPrice(realmObject.realmGet$opinionPrice());
        unmanagedObject.realmSet$currency(realmObject.realmGet$currency());
        unmanagedObject.realmSet$direction(p4_2.createDetachedCopy(realmObject.realmGet$direction(), currentDepth + 1, maxDepth, cache));
        return unmanagedObject;
    }

    /**
     * Rewrites every property of the row behind realmObject, id included, with newObject's values
     * through one OsObjectBuilder, adding them in the order the schema declares them. A null link
     * goes to d0(), a cached link is reused, and any other link is passed to the linked type's
     * copyOrUpdate with update set to true regardless of the caller's flag. j0() is called once
     * after all values are added, and realmObject itself is returned.
     */
    public static SpecializationServiceModel update(Realm realm, a_2 columnInfo, SpecializationServiceModel realmObject, SpecializationServiceModel newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        Table table = realm.f0(SpecializationServiceModel.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);
        
        // Add all non-"object reference" fields
        builder.Z(columnInfo.idIndex, newObject.realmGet$id());
        builder.g0(columnInfo.nameIndex, newObject.realmGet$name());
        
        // Add "object reference" fields
        SpecializationModel specializationObj = newObject.realmGet$specialization();
        if (specializationObj == null) {
            builder.d0(columnInfo.specializationIndex);
        } else {
            SpecializationModel cachespecialization = (SpecializationModel) cache.get(specializationObj);
            if (cachespecialization != null) {
                builder.e0(columnInfo.specializationIndex, cachespecialization);
            } else {
                builder.e0(columnInfo.specializationIndex, d9_2.copyOrUpdate(realm, (d9_2.a_2) realm.p().f(SpecializationModel.class), specializationObj, true, cache, flags));
            }
        }
        
        // Add all non-"object reference" fields
        builder.R(columnInfo.visitIndex, newObject.realmGet$visit());
        builder.R(columnInfo.videoIndex, newObject.realmGet$video());
        builder.R(columnInfo.chatIndex, newObject.realmGet$chat());
        builder.Z(columnInfo.opinionPriceIndex, newObject.realmGet$opinionPrice());
        builder.g0(columnInfo.currencyIndex, newObject.realmGet$currency());
        
        // Add "object reference" fields
        DirectionModel directionObj = newObject.realmGet$direction();
        if (directionObj == null) {
            builder.d0(columnInfo.directionIndex);
        } else {
            DirectionModel cachedirection = (DirectionModel) cache.get(directionObj);
            if (cachedirection != null) {
                builder.e0(columnInfo.directionIndex, cachedirection);
            } else {
                builder.e0(columnInfo.directionIndex, p4_2.copyOrUpdate(realm, (p4_2.a_2) realm.p().f(DirectionModel.class), directionObj, true, cache, flags));
            }
        }
        
        builder.j0();
        return realmObject;
    }
}
