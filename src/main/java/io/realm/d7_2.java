/*
 * Binds a MedicineRecipeModel to one row of a Realm table, so that each realmGet$/realmSet$ call
 * reads or writes a column of that row instead of a Java field. The nested a_2 holds the column
 * keys, which b() loads together with the ProxyState b from the thread's object context. Getters
 * call b.f().c() before each read, and setters pick one of two write paths depending on b.i(). The
 * static methods d, c, i and f copy an object into a Realm, wrap a row as a proxy, and detach a
 * managed object into a plain MedicineRecipeModel, with the list `time` handled through the
 * MedicationTimeModel helpers on x6_2.
 */
package io.realm;

import io.realm.internal.ColumnInfo;
import io.realm.internal.OsList;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.RealmObjectProxy.CacheData;
import io.realm.internal.Row;
import io.realm.internal.Table;
import io.realm.internal.objectstore.OsObjectBuilder;

import java.util.Collections;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import me.ondoc.data.models.MedicationTimeModel;
import me.ondoc.data.models.MedicineRecipeModel;

public class d7_2 extends MedicineRecipeModel
    implements RealmObjectProxy, e7_2 {

    /**
     * Holds the 13 column keys of the "MedicineRecipeModel" schema: e to q follow the property
     * order of the constructor, from courseDataCycleBreakValue (e) to isEndless (q), and every
     * accessor below reads one of them through field a.
     */
    public static final class a_2 extends ColumnInfo {
        public long e;
        public long f;
        public long g;
        public long h;
        public long i;
        public long j;
        public long k;
        public long l;
        public long m;
        public long n;
        public long o;
        public long p;
        public long q;

        /**
         * The 13 passed to super matches the 13 addColumnDetails calls below, so changing one
         * means changing both.
         */
        public a_2(OsSchemaInfo schemaInfo) {
            super(13);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.b("MedicineRecipeModel");
            this.e = addColumnDetails("courseDataCycleBreakValue", "courseDataCycleBreakValue", objectSchemaInfo);
            this.f = addColumnDetails("courseDataCycleIntakeValue", "courseDataCycleIntakeValue", objectSchemaInfo);
            this.g = addColumnDetails("courseDataDayIntervalValue", "courseDataDayIntervalValue", objectSchemaInfo);
            this.h = addColumnDetails("courseDataWeekdayValue", "courseDataWeekdayValue", objectSchemaInfo);
            this.i = addColumnDetails("courseType", "courseType", objectSchemaInfo);
            this.j = addColumnDetails("isNonScheduled", "isNonScheduled", objectSchemaInfo);
            this.k = addColumnDetails("nonScheduledDailyDose", "nonScheduledDailyDose", objectSchemaInfo);
            this.l = addColumnDetails("nonScheduledIntervalHours", "nonScheduledIntervalHours", objectSchemaInfo);
            this.m = addColumnDetails("nonScheduledSingleDose", "nonScheduledSingleDose", objectSchemaInfo);
            this.n = addColumnDetails("time", "time", objectSchemaInfo);
            this.o = addColumnDetails("startDate", "startDate", objectSchemaInfo);
            this.p = addColumnDetails("endDate", "endDate", objectSchemaInfo);
            this.q = addColumnDetails("isEndless", "isEndless", objectSchemaInfo);
        }

        /**
         * Copies all 13 keys from src to dst; both arguments are cast to a_2, so any other
         * ColumnInfo type throws ClassCastException.
         */
        @Override
        public final void b(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final a_2 src = (a_2) rawSrc;
            final a_2 dst = (a_2) rawDst;
            dst.e = src.e;
            dst.f = src.f;
            dst.g = src.g;
            dst.h = src.h;
            dst.i = src.i;
            dst.j = src.j;
            dst.k = src.k;
            dst.l = src.l;
            dst.m = src.m;
            dst.n = src.n;
            dst.o = src.o;
            dst.p = src.p;
            dst.q = src.q;
        }
    }

    /**
     * Built once when the class loads, by g(), and handed out by h().
     */
    public static final OsObjectSchemaInfo e = g();

    /**
     * Column keys used by every accessor; set by b() and not checked for null in the getters.
     */
    public a_2 a;
    /**
     * Per-object state; b() returns early when it is already set, so it is filled only once.
     */
    public ProxyState<MedicineRecipeModel> b;
    /**
     * Cached proxy list for `time`, created on the first realmGet$time() and returned after that.
     */
    public RealmList<MedicationTimeModel> d;
    /**
     * Cached list for courseDataWeekdayValue, filled lazily in the same way as d.
     */
    public RealmList<Boolean> c;

    public d7_2() {
        b.p();
    }

    /**
     * Fills a and b from the context in BaseRealm.k; the values read here (c, e, f, b, d of the
     * context) are the ones that i() places there with objectContext.g before it creates the
     * proxy.
     */
    @Override
    public void b() {
        if (b != null) {
            return;
        }
        final BaseRealm.RealmObjectContext context = BaseRealm.k.get();
        a = (a_2) context.c();
        b = new ProxyState<MedicineRecipeModel>(this);
        b.r(context.e());
        b.s(context.f());
        b.o(context.b());
        b.q(context.d());
    }

    /**
     * Returns null when the column holds null; otherwise the stored long is narrowed to int, so a
     * stored 5 comes back as Integer 5.
     */
    @Override
    @SuppressWarnings("cast")
    public Integer realmGet$courseDataCycleBreakValue() {
        b.f().c();
        if (b.g().r(a.e)) {
            return null;
        }
        return (int) b.g().O(a.e);
    }

    /**
     * When b.i() is true the write goes to the row's Table with a final true argument and is
     * skipped unless b.d(); otherwise the Row is written directly after b.f().c(). A null value
     * takes the null-writing call in both paths, and the other Integer setters follow this same
     * pattern.
     */
    @Override
    public void realmSet$courseDataCycleBreakValue(Integer value) {
        if (b.i()) {
            if (!b.d()) {
                return;
            }
            Row row = b.g();
            if (value == null) {
                row.i().D(a.e, row.d0(), true);
            } else {
                row.i().C(a.e, row.d0(), value, true);
            }
        } else {
            b.f().c();
            if (value == null) {
                b.g().x(a.e);
            } else {
                b.g().q(a.e, value);
            }
        }
    }

    @Override
    @SuppressWarnings("cast")
    public Integer realmGet$courseDataCycleIntakeValue() {
        b.f().c();
        if (b.g().r(a.f)) {
            return null;
        }
        return (int) b.g().O(a.f);
    }

    @Override
    public void realmSet$courseDataCycleIntakeValue(Integer value) {
        if (b.i()) {
            if (!b.d()) {
                return;
            }
            Row row = b.g();
            if (value == null) {
                row.i().D(a.f, row.d0(), true);
            } else {
                row.i().C(a.f, row.d0(), value, true);
            }
        } else {
            b.f().c();
            if (value == null) {
                b.g().x(a.f);
            } else {
                b.g().q(a.f, value);
            }
        }
    }

    @Override
    @SuppressWarnings("cast")
    public Integer realmGet$courseDataDayIntervalValue() {
        b.f().c();
        if (b.g().r(a.g)) {
            return null;
        }
        return (int) b.g().O(a.g);
    }

    @Override
    public void realmSet$courseDataDayIntervalValue(Integer value) {
        if (b.i()) {
            if (!b.d()) {
                return;
            }
            Row row = b.g();
            if (value == null) {
                row.i().D(a.g, row.d0(), true);
            } else {
                row.i().C(a.g, row.d0(), value, true);
            }
        } else {
            b.f().c();
            if (value == null) {
                b.g().x(a.g);
            } else {
                b.g().q(a.g, value);
            }
        }
    }

    /**
     * The list is built once and then reused, so later calls return the same RealmList instance.
     */
    @Override
    public RealmList<Boolean> realmGet$courseDataWeekdayValue() {
        b.f().c();
        // use the cached value if available
        if (c != null) {
            return c;
        } else {
            OsList osList = b.g().D(a.h, RealmFieldType.BOOLEAN_LIST);
            c = new RealmList<Boolean>(Boolean.class, osList, b.f());
            return c;
        }
    }

    /**
     * Replaces the list contents: the stored list is always emptied first, so passing null leaves
     * an empty list rather than a null one. When b.i() is true the write is skipped if b.d() is
     * false or b.e() already names this field.
     */
    @Override
    public void realmSet$courseDataWeekdayValue(RealmList<Boolean> value) {
        if (b.i()) {
            if (!b.d() || b.e().contains("courseDataWeekdayValue")) {
                return;
            }
        }
        b.f().c();
        OsList osList = b.g().D(a.h, RealmFieldType.BOOLEAN_LIST);
        osList.J();
        if (value == null) {
            return;
        }
        // Null elements go through osList.h() and others through osList.b, so a list [true, null,
        // false] is stored with three entries.
        Iterator<Boolean> it = value.iterator();
        while (it.hasNext()) {
            Boolean linkedObject = it.next();
            if (linkedObject == null) {
                osList.h();
            } else {
                osList.b(linkedObject);
            }
        }
    }

    /**
     * Strings need no null check here; whatever V returns for the column is passed through.
     */
    @Override
    public String realmGet$courseType() {
        b.f().c();
        return b.g().V(a.i);
    }

    /**
     * Same two write paths as the Integer setters, using E on the table and a on the row for a
     * non-null string.
     */
    @Override
    public void realmSet$courseType(String value) {
        if (b.i()) {
            if (!b.d()) {
                return;
            }
            Row row = b.g();
            if (value == null) {
                row.i().D(a.i, row.d0(), true);
            } else {
                row.i().E(a.i, row.d0(), value, true);
            }
        } else {
            b.f().c();
            if (value == null) {
                b.g().x(a.i);
            } else {
                b.g().a(a.i, value);
            }
        }
    }

    /**
     * Null when the column is null, otherwise the stored boolean boxed through M.
     */
    @Override
    public Boolean realmGet$isNonScheduled() {
        b.f().c();
        if (b.g().r(a.j)) {
            return null;
        }
        return b.g().M(a.j);
    }

    /**
     * Same write paths as the other setters, with x on the table and J on the row for a non-null
     * Boolean.
     */
    @Override
    public void realmSet$isNonScheduled(Boolean value) {
        if (b.i()) {
            if (!b.d()) {
                return;
            }
            Row row = b.g();
            if (value == null) {
                row.i().D(a.j, row.d0(), true);
            } else {
                row.i().x(a.j, row.d0(), value, true);
            }
        } else {
            b.f().c();
            if (value == null) {
                b.g().x(a.j);
            } else {
                b.g().J(a.j, value);
            }
        }
    }

    @Override
    @SuppressWarnings("cast")
    public Integer realmGet$nonScheduledDailyDose() {
        b.f().c();
        if (b.g().r(a.k)) {
            return null;
        }
        return (int) b.g().O(a.k);
    }

    @Override
    public void realmSet$nonScheduledDailyDose(Integer value) {
        if (b.i()) {
            if (!b.d()) {
                return;
            }
            Row row = b.g();
            if (value == null) {
                row.i().D(a.k, row.d0(), true);
            } else {
                row.i().C(a.k, row.d0(), value, true);
            }
        } else {
            b.f().c();
            if (value == null) {
                b.g().x(a.k);
            } else {
                b.g().q(a.k, value);
            }
        }
    }

    @Override
    @SuppressWarnings("cast")
    public Integer realmGet$nonScheduledIntervalHours() {
        b.f().c();
        if (b.g().r(a.l)) {
            return null;
        }
        return (int) b.g().O(a.l);
    }

    @Override
    public void realmSet$nonScheduledIntervalHours(Integer value) {
        if (b.i()) {
            if (!b.d()) {
                return;
            }
            Row row = b.g();
            if (value == null) {
                row.i().D(a.l, row.d0(), true);
            } else {
                row.i().C(a.l, row.d0(), value, true);
            }
        } else {
            b.f().c();
            if (value == null) {
                b.g().x(a.l);
            } else {
                b.g().q(a.l, value);
            }
        }
    }

    @Override
    @SuppressWarnings("cast")
    public Integer realmGet$nonScheduledSingleDose() {
        b.f().c();
        if (b.g().r(a.m)) {
            return null;
        }
        return (int) b.g().O(a.m);
    }

    @Override
    public void realmSet$nonScheduledSingleDose(Integer value) {
        if (b.i()) {
            if (!b.d()) {
                return;
            }
            Row row = b.g();
            if (value == null) {
                row.i().D(a.m, row.d0(), true);
            } else {
                row.i().C(a.m, row.d0(), value, true);
            }
        } else {
            b.f().c();
            if (value == null) {
                b.g().x(a.m);
            } else {
                b.g().q(a.m, value);
            }
        }
    }

    /**
     * Built from the link list at column n and cached in d, like the weekday list.
     */
    @Override
    public RealmList<MedicationTimeModel> realmGet$time() {
        b.f().c();
        // use the cached value if available
        if (d != null) {
            return d;
        } else {
            OsList osList = b.g().P(a.n);
            d = new RealmList<MedicationTimeModel>(MedicationTimeModel.class, osList, b.f());
            return d;
        }
    }

    /**
     * Stores links to MedicationTimeModel rows; every non-null element must be a proxy, since its
     * row key is read through RealmObjectProxy.
     */
    @Override
    public void realmSet$time(RealmList<MedicationTimeModel> value) {
        if (b.i()) {
            if (!b.d() || b.e().contains("time")) {
                return;
            }
            // On the b.i() path, a list for which z() is false is rebuilt so that unmanaged items
            // are passed through realm.O first and managed or null items are kept as they are.
            if (value != null && !value.z()) {
                Realm realm = (Realm) b.f();
                RealmList<MedicationTimeModel> original = value;
                value = new RealmList<MedicationTimeModel>();
                for (MedicationTimeModel item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.O(item));
                    }
                }
            }
        }

        b.f().c();
        OsList osList = b.g().P(a.n);
        // Equal sizes overwrite in place: with 3 stored links and 3 new items, each index i is set
        // with U. With 2 new items against 3 stored, the else branch clears the list and appends
        // both.
        if (value != null && value.size() == osList.X()) {
            // For lists of equal lengths, set each element directly
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                MedicationTimeModel linkedObject = value.get(i);
                // b.c is called on each item before its row key is read, in both branches.
                b.c(linkedObject);
                osList.U(i, ((RealmObjectProxy) linkedObject).a().g().d0());
            }
        } else {
            // A null value also lands here, because the size test needs a non-null value, so null
            // empties the stored list.
            osList.J();
            if (value == null) {
                return;
            }
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                MedicationTimeModel linkedObject = value.get(i);
                b.c(linkedObject);
                osList.k(((RealmObjectProxy) linkedObject).a().g().d0());
            }
        }
    }

    /**
     * Returns the string stored in column o; the endDate getter below reads column p the same way.
     */
    @Override
    public String realmGet$startDate() {
        b.f().c();
        return b.g().V(a.o);
    }

    /**
     * Same two write paths as courseType, aimed at column o.
     */
    @Override
    public void realmSet$startDate(String value) {
        if (b.i()) {
            if (!b.d()) {
                return;
            }
            Row row = b.g();
            if (value == null) {
                row.i().D(a.o, row.d0(), true);
            } else {
                row.i().E(a.o, row.d0(), value, true);
            }
        } else {
            b.f().c();
            if (value == null) {
                b.g().x(a.o);
            } else {
                b.g().a(a.o, value);
            }
        }
    }

    @Override
    public String realmGet$endDate() {
        b.f().c();
        return b.g().V(a.p);
    }

    @Override
    public void realmSet$endDate(String value) {
        if (b.i()) {
            if (!b.d()) {
                return;
            }
            Row row = b.g();
            if (value == null) {
                row.i().D(a.p, row.d0(), true);
            } else {
                row.i().E(a.p, row.d0(), value, true);
            }
        } else {
            b.f().c();
            if (value == null) {
                b.g().x(a.p);
            } else {
                b.g().a(a.p, value);
            }
        }
    }

    /**
     * Mirrors realmGet$isNonScheduled, reading column q.
     */
    @Override
    public Boolean realmGet$isEndless() {
        b.f().c();
        if (b.g().r(a.q)) {
            return null;
        }
        return b.g().M(a.q);
    }

    @Override
    public void realmSet$isEndless(Boolean value) {
        if (b.i()) {
            if (!b.d()) {
                return;
            }
            Row row = b.g();
            if (value == null) {
                row.i().D(a.q, row.d0(), true);
            } else {
                row.i().x(a.q, row.d0(), value, true);
            }
        } else {
            b.f().c();
            if (value == null) {
                b.g().x(a.q);
            } else {
                b.g().J(a.q, value);
            }
        }
    }

    /**
     * Builds fresh column keys for this model from the given schema; each call creates a new a_2.
     */
    public static a_2 e(OsSchemaInfo schemaInfo) {
        return new a_2(schemaInfo);
    }

    /**
     * Declares the 13 properties in the same order as a_2; `time` is added as a LIST linked to
     * "MedicationTimeModel" and courseDataWeekdayValue as a BOOLEAN_LIST, while every other
     * property uses builder.b.
     */
    private static OsObjectSchemaInfo g() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("", "MedicineRecipeModel", false, 13, 0);
        builder.b("", "courseDataCycleBreakValue", RealmFieldType.INTEGER, false, false, false);
        builder.b("", "courseDataCycleIntakeValue", RealmFieldType.INTEGER, false, false, false);
        builder.b("", "courseDataDayIntervalValue", RealmFieldType.INTEGER, false, false, false);
        builder.c("", "courseDataWeekdayValue", RealmFieldType.BOOLEAN_LIST, false);
        builder.b("", "courseType", RealmFieldType.STRING, false, false, false);
        builder.b("", "isNonScheduled", RealmFieldType.BOOLEAN, false, false, false);
        builder.b("", "nonScheduledDailyDose", RealmFieldType.INTEGER, false, false, false);
        builder.b("", "nonScheduledIntervalHours", RealmFieldType.INTEGER, false, false, false);
        builder.b("", "nonScheduledSingleDose", RealmFieldType.INTEGER, false, false, false);
        builder.a("", "time", RealmFieldType.LIST, "MedicationTimeModel");
        builder.b("", "startDate", RealmFieldType.STRING, false, false, false);
        builder.b("", "endDate", RealmFieldType.STRING, false, false, false);
        builder.b("", "isEndless", RealmFieldType.BOOLEAN, false, false, false);
        return builder.d();
    }

    /**
     * Returns the expected object schema information for this class.
     *
     * @return the expected object schema information.
     */
    public static OsObjectSchemaInfo h() {
        return e;
    }

    /**
     * Returns the same object when it is a non-frozen proxy whose realm has the same path as the
     * target, and throws IllegalArgumentException when that realm's b differs from the target's.
     * Next it returns a copy already in cache, and only otherwise creates a new row through c.
     */
    @SuppressWarnings("cast")
    public static MedicineRecipeModel d(Realm realm, a_2 columnInfo, MedicineRecipeModel object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.a().f() != null) {
                BaseRealm otherRealm = ((RealmObjectProxy) object).a().f();
                if (otherRealm.b != realm.b) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                // Two realms that pass the check above but differ in path fall through and are
                // copied like an unmanaged object.
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.k.get();
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (MedicineRecipeModel) cachedRealmObject;
        }

        return c(realm, columnInfo, object, update, cache, flags);
    }

    /**
     * Writes every scalar column and the weekday list in one OsObjectBuilder, creates the row,
     * wraps it with i, and only then fills `time`, because the link list needs the row to exist.
     */
    public static MedicineRecipeModel c(Realm realm, a_2 columnInfo, MedicineRecipeModel newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (MedicineRecipeModel) cachedRealmObject;
        }

        Table table = realm.f0(MedicineRecipeModel.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);

        builder.X(columnInfo.e, newObject.realmGet$courseDataCycleBreakValue());
        builder.X(columnInfo.f, newObject.realmGet$courseDataCycleIntakeValue());
        builder.X(columnInfo.g, newObject.realmGet$courseDataDayIntervalValue());
        builder.S(columnInfo.h, newObject.realmGet$courseDataWeekdayValue());
        builder.g0(columnInfo.i, newObject.realmGet$courseType());
        builder.R(columnInfo.j, newObject.realmGet$isNonScheduled());
        builder.X(columnInfo.k, newObject.realmGet$nonScheduledDailyDose());
        builder.X(columnInfo.l, newObject.realmGet$nonScheduledIntervalHours());
        builder.X(columnInfo.m, newObject.realmGet$nonScheduledSingleDose());
        builder.g0(columnInfo.o, newObject.realmGet$startDate());
        builder.g0(columnInfo.p, newObject.realmGet$endDate());
        builder.R(columnInfo.q, newObject.realmGet$isEndless());

        // Create the underlying object and cache it before setting any object/objectlist references
        Row row = builder.i0();
        d7_2 realmObjectCopy = i(realm, row);
        // Entries are keyed by the source object, so a later lookup of newObject from a nested
        // copy finds this row instead of creating a second one.
        cache.put(newObject, realmObjectCopy);

        // Finally handle linked objects
        RealmList<MedicationTimeModel> timeList = newObject.realmGet$time();
        // A null `time` on the source leaves the new row's list as it was created; a non-null one
        // is cleared and rebuilt.
        if (timeList != null) {
            RealmList<MedicationTimeModel> timeRealmList = realmObjectCopy.realmGet$time();
            timeRealmList.clear();
            for (int i = 0; i < timeList.size(); i++) {
                MedicationTimeModel timeItem = timeList.get(i);
                // Items already copied in this pass are linked again rather than copied; any other
                // item is copied through x6_2.d with the same update flag, cache and flags.
                MedicationTimeModel cachetime = (MedicationTimeModel) cache.get(timeItem);
                if (cachetime != null) {
                    timeRealmList.add(cachetime);
                } else {
                    timeRealmList.add(x6_2.d(realm, (x6_2.a_2) realm.p().f(MedicationTimeModel.class), timeItem, update, cache, flags));
                }
            }
        }

        return realmObjectCopy;
    }

    /**
     * Sets the thread's object context to this realm and row before creating the proxy, then calls
     * objectContext.a() once the proxy exists; b() reads these context values.
     */
    public static d7_2 i(BaseRealm realm, Row row) {
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.k.get();
        objectContext.g(realm, row, realm.p().f(MedicineRecipeModel.class), false, Collections.emptyList());
        d7_2 proxy = new d7_2();
        objectContext.a();
        return proxy;
    }

    /**
     * Makes a plain MedicineRecipeModel from a managed one, going at most maxDepth levels into
     * `time`, and uses cache to keep a single copy for each source object.
     */
    public static MedicineRecipeModel f(MedicineRecipeModel realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        // Past the depth limit or for a null source the result is null.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmModel> cachedObject = (CacheData) cache.get(realmObject);
        MedicineRecipeModel unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new MedicineRecipeModel();
            cache.put(realmObject, new CacheData(currentDepth, unmanagedObject));
        } else {
            // A copy cached at depth 1 is returned as it is for a request at depth 2, since 2 >=
            // 1. A copy cached at depth 3 that is requested at depth 1 is reused, its depth
            // lowered to 1 and refilled, so its links can go deeper.
            if (currentDepth >= cachedObject.a) {
                return (MedicineRecipeModel) cachedObject.b;
            }
            unmanagedObject = (MedicineRecipeModel) cachedObject.b;
            cachedObject.a = currentDepth;
        }
        Realm realm = (Realm) ((RealmObjectProxy) realmObject).a().f();
        unmanagedObject.realmSet$courseDataCycleBreakValue(realmObject.realmGet$courseDataCycleBreakValue());
        unmanagedObject.realmSet$courseDataCycleIntakeValue(realmObject.realmGet$courseDataCycleIntakeValue());
        unmanagedObject.realmSet$courseDataDayIntervalValue(realmObject.realmGet$courseDataDayIntervalValue());
        // The weekday values are copied into a new RealmList, so the copy does not share the
        // managed list.
        unmanagedObject.realmSet$courseDataWeekdayValue(new RealmList<Boolean>());
        unmanagedObject.realmGet$courseDataWeekdayValue().addAll(realmObject.realmGet$courseDataWeekdayValue());
        unmanagedObject.realmSet$courseType(realmObject.realmGet$courseType());
        unmanagedObject.realmSet$isNonScheduled(realmObject.realmGet$isNonScheduled());
        unmanagedObject.realmSet$nonScheduledDailyDose(realmObject.realmGet$nonScheduledDailyDose());
        unmanagedObject.realmSet$nonScheduledIntervalHours(realmObject.realmGet$nonScheduledIntervalHours());
        unmanagedObject.realmSet$nonScheduledSingleDose(realmObject.realmGet$nonScheduledSingleDose());
        // At the last level `time` is set to null instead of an empty list: with maxDepth 0 the
        // root's `time` is null.
        if (currentDepth == maxDepth) {
            unmanagedObject.realmSet$time(null);
        } else {
            RealmList<MedicationTimeModel> managedtimeList = realmObject.realmGet$time();
            RealmList<MedicationTimeModel> unmanagedtimeList = new RealmList<MedicationTimeModel>();
            unmanagedObject.realmSet$time(unmanagedtimeList);
            // Each linked item is detached one level deeper through x6_2.f, sharing the same
            // cache.
            int nextDepth = currentDepth + 1;
            int size = managedtimeList.size();
            for (int i = 0; i < size; i++) {
                MedicationTimeModel item = x6_2.f(managedtimeList.get(i), nextDepth, maxDepth, cache);
                unmanagedtimeList.add(item);
            }
        }
        unmanagedObject.realmSet$startDate(realmObject.realmGet$startDate());
        unmanagedObject.realmSet$endDate(realmObject.realmGet$endDate());
        unmanagedObject.realmSet$isEndless(realmObject.realmGet$isEndless());
        return unmanagedObject;
    }

    /**
     * An invalid object prints as "Invalid object"; otherwise every property is printed in schema
     * order, with null values shown as "null".
     */
    @Override
    public String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("MedicineRecipeModel = proxy[");
        stringBuilder.append("{courseDataCycleBreakValue:");
        stringBuilder.append(realmGet$courseDataCycleBreakValue() != null ? realmGet$courseDataCycleBreakValue() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{courseDataCycleIntakeValue:");
        stringBuilder.append(realmGet$courseDataCycleIntakeValue() != null ? realmGet$courseDataCycleIntakeValue() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{courseDataDayIntervalValue:");
        stringBuilder.append(realmGet$courseDataDayIntervalValue() != null ? realmGet$courseDataDayIntervalValue() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{courseDataWeekdayValue:");
        // Lists print only their size, so seven weekday values appear as RealmList<Boolean>[7].
        stringBuilder.append("RealmList<Boolean>[").append(realmGet$courseDataWeekdayValue().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{courseType:");
        stringBuilder.append(realmGet$courseType() != null ? realmGet$courseType() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isNonScheduled:");
        stringBuilder.append(realmGet$isNonScheduled() != null ? realmGet$isNonScheduled() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{nonScheduledDailyDose:");
        stringBuilder.append(realmGet$nonScheduledDailyDose() != null ? realmGet$nonScheduledDailyDose() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{nonScheduledIntervalHours:");
        stringBuilder.append(realmGet$nonScheduledIntervalHours() != null ? realmGet$nonScheduledIntervalHours() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{nonScheduledSingleDose:");
        stringBuilder.append(realmGet$nonScheduledSingleDose() != null ? realmGet$nonScheduledSingleDose() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{time:");
        stringBuilder.append("RealmList<MedicationTimeModel>[").append(realmGet$time().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{startDate:");
        stringBuilder.append(realmGet$startDate() != null ? realmGet$startDate() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{endDate:");
        stringBuilder.append(realmGet$endDate() != null ? realmGet$endDate() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isEndless:");
        stringBuilder.append(realmGet$isEndless() != null ? realmGet$isEndless() : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Gives the ProxyState held in b to callers that use the RealmObjectProxy interface, such as
     * the copy methods above.
     */
    @Override
    public ProxyState<?> a() {
        return b;
    }

    /**
     * Hashes the realm path, the table name and the row key, so two proxies for the same row in
     * the same realm file hash alike.
     */
    @Override
    public int hashCode() {
        String realmName = b.f().getPath();
        String tableName = b.g().i().n();
        long rowIndex = b.g().d0();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit row key into an int by XOR-ing its high and low halves.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Two proxies are equal only when their class, realm path, u() value, versionID of each
     * realm's e, table name and row key all match, so the same row read at two different versions
     * compares unequal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        d7_2 aMedicineRecipeModel = (d7_2)o;

        BaseRealm otherRealm = b.f();
        BaseRealm thisRealm = aMedicineRecipeModel.b.f();
        String path1 = otherRealm.getPath();
        String path2 = thisRealm.getPath();
        if (path1 == null ? path2 != null : !path1.equals(path2)) return false;
        if (otherRealm.u() != thisRealm.u()) return false;
        if (!otherRealm.e.getVersionID().equals(thisRealm.e.getVersionID())) return false;

        String tableName = b.g().i().n();
        String otherTableName = aMedicineRecipeModel.b.g().i().n();
        if (tableName == null ? otherTableName != null : !tableName.equals(otherTableName)) return false;

        // Row keys are compared last, after path, version and table match.
        if (b.g().d0() != aMedicineRecipeModel.b.g().d0()) return false;

        return true;
    }
}
