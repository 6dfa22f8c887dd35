/*
 * Backs a ClinicModel with a stored table row: each realmGet$ and realmSet$ accessor reads or
 * writes that row through b, a ProxyState, using the column keys held in a, an a_2 built from the
 * "ClinicModel" schema entry. The static methods handle the rest of an object's life: g builds the
 * 38-column schema kept in h, d chooses between updating a row found by id (j) and inserting a new
 * row (c), i wraps a row in a new proxy, and f deep-copies a stored object into a plain
 * ClinicModel up to a depth limit. Each copy pass passes one cache map through its recursive
 * calls, so an object reached twice maps to one result, even through its own affiliates list. The
 * column keys in a must be set before any accessor runs, because each accessor reads its a.<field>
 * key.
 */
package io.realm;

import io.realm.exceptions.RealmException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsList;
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
import me.ondoc.data.models.ClinicGroupModel;
import me.ondoc.data.models.ClinicModel;
import me.ondoc.data.models.ClinicServiceModel;
import me.ondoc.data.models.ClinicUserRelationsModel;
import me.ondoc.data.models.DirectionModel;
import me.ondoc.data.models.FeatureModel;
import me.ondoc.data.models.FileModel;
import me.ondoc.data.models.LocationModel;
import me.ondoc.data.models.PriceListModel;

/**
 * Managed Realm proxy for {@link ClinicModel}. Column keys are held in {@link a_2}.
 */
public class p3_2 extends ClinicModel
    implements RealmObjectProxy, q3_2 {

    /**
     * Holds one long column key per persisted field, 38 in all: e through z cover 22 fields and A
     * through P the other 16. That total matches the 38 passed to super here and to the schema
     * builder in g. The fields are public and non-final because b(ColumnInfo, ColumnInfo)
     * reassigns them on an existing instance.
     */
    public static final class a_2 extends ColumnInfo {
        public long e; // id
        public long f; // name
        public long g; // image
        public long h; // backgroundImage
        public long i; // descriptionHTML
        public long j; // site
        public long k; // phone
        public long l; // workDays
        public long m; // location
        public long n; // affiliates
        public long o; // doctorsCount
        public long p; // features
        public long q; // directions
        public long r; // priceList
        public long s; // campaigns
        public long t; // newCampaignCount
        public long u; // chatAllowedUsers
        public long v; // isWorkWithUs
        public long w; // isCashback
        public long x; // isShowPriceList
        public long y; // isAllowCallback
        public long z; // isAllowSendReview
        public long A; // isPatientAllowedEdit
        public long B; // isMadeWannaSeeRequest
        public long C; // isPolisOmsEnabled
        public long D; // isFavorite
        public long E; // isAppointmentVideoEnabled
        public long F; // isAppointmentChatEnabled
        public long G; // isAppointmentDoctorVisitEnabled
        public long H; // isAppointmentCabinetVisitEnabled
        public long I; // isOpinionEnabled
        public long J; // isEnabledDraneLioDoctor
        public long K; // clinicGroup
        public long L; // userRelations
        public long M; // services
        public long N; // isAllowAppointment
        public long O; // status
        public long P; // completeModel

        /**
         * Looks up the "ClinicModel" entry in schemaInfo and stores in each field the key that
         * a(...) returns for that column; both name arguments get the same string for every
         * column. Adding a column takes five matching edits: a new field, a line here, a line in
         * b(...), a builder call in g, and a higher count in both super(38) and g.
         */
        public a_2(OsSchemaInfo schemaInfo) {
            super(38);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.b("ClinicModel");
            this.e = a("id", "id", objectSchemaInfo);
            this.f = a("name", "name", objectSchemaInfo);
            this.g = a("image", "image", objectSchemaInfo);
            this.h = a("backgroundImage", "backgroundImage", objectSchemaInfo);
            this.i = a("descriptionHTML", "descriptionHTML", objectSchemaInfo);
            this.j = a("site", "site", objectSchemaInfo);
            this.k = a("phone", "phone", objectSchemaInfo);
            this.l = a("workDays", "workDays", objectSchemaInfo);
            this.m = a("location", "location", objectSchemaInfo);
            this.n = a("affiliates", "affiliates", objectSchemaInfo);
            this.o = a("doctorsCount", "doctorsCount", objectSchemaInfo);
            this.p = a("features", "features", objectSchemaInfo);
            this.q = a("directions", "directions", objectSchemaInfo);
            this.r = a("priceList", "priceList", objectSchemaInfo);
            this.s = a("campaigns", "campaigns", objectSchemaInfo);
            this.t = a("newCampaignCount", "newCampaignCount", objectSchemaInfo);
            this.u = a("chatAllowedUsers", "chatAllowedUsers", objectSchemaInfo);
            this.v = a("isWorkWithUs", "isWorkWithUs", objectSchemaInfo);
            this.w = a("isCashback", "isCashback", objectSchemaInfo);
            this.x = a("isShowPriceList", "isShowPriceList", objectSchemaInfo);
            this.y = a("isAllowCallback", "isAllowCallback", objectSchemaInfo);
            this.z = a("isAllowSendReview", "isAllowSendReview", objectSchemaInfo);
            this.A = a("isPatientAllowedEdit", "isPatientAllowedEdit", objectSchemaInfo);
            this.B = a("isMadeWannaSeeRequest", "isMadeWannaSeeRequest", objectSchemaInfo);
            this.C = a("isPolisOmsEnabled", "isPolisOmsEnabled", objectSchemaInfo);
            this.D = a("isFavorite", "isFavorite", objectSchemaInfo);
            this.E = a("isAppointmentVideoEnabled", "isAppointmentVideoEnabled", objectSchemaInfo);
            this.F = a("isAppointmentChatEnabled", "isAppointmentChatEnabled", objectSchemaInfo);
            this.G = a("isAppointmentDoctorVisitEnabled", "isAppointmentDoctorVisitEnabled", objectSchemaInfo);
            this.H = a("isAppointmentCabinetVisitEnabled", "isAppointmentCabinetVisitEnabled", objectSchemaInfo);
            this.I = a("isOpinionEnabled", "isOpinionEnabled", objectSchemaInfo);
            this.J = a("isEnabledDraneLioDoctor", "isEnabledDraneLioDoctor", objectSchemaInfo);
            this.K = a("clinicGroup", "clinicGroup", objectSchemaInfo);
            this.L = a("userRelations", "userRelations", objectSchemaInfo);
            this.M = a("services", "services", objectSchemaInfo);
            this.N = a("isAllowAppointment", "isAllowAppointment", objectSchemaInfo);
            this.O = a("status", "status", objectSchemaInfo);
            this.P = a("completeModel", "completeModel", objectSchemaInfo);
        }

        // Copies all column keys from rawSrc to rawDst.
        @Override
        public final void b(ColumnInfo rawSrc, ColumnInfo rawDst) {
            // Both casts throw ClassCastException if either argument is another ColumnInfo
            // subtype, so callers must pass two a_2 instances. All 38 keys are copied; a field
            // left out of this list would keep its old key in dst.
            final p3_2.a_2 src = (p3_2.a_2) rawSrc;
            final p3_2.a_2 dst = (p3_2.a_2) rawDst;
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
            dst.r = src.r;
            dst.s = src.s;
            dst.t = src.t;
            dst.u = src.u;
            dst.v = src.v;
            dst.w = src.w;
            dst.x = src.x;
            dst.y = src.y;
            dst.z = src.z;
            dst.A = src.A;
            dst.B = src.B;
            dst.C = src.C;
            dst.D = src.D;
            dst.E = src.E;
            dst.F = src.F;
            dst.G = src.G;
            dst.H = src.H;
            dst.I = src.I;
            dst.J = src.J;
            dst.K = src.K;
            dst.L = src.L;
            dst.M = src.M;
            dst.N = src.N;
            dst.O = src.O;
            dst.P = src.P;
        }
    }

    // Expected schema of the ClinicModel table
    public static final OsObjectSchemaInfo h = g();

    // Column keys
    public p3_2.a_2 a;
    /**
     * Per-object state. It stays null until b() runs, and b() never replaces a value that is
     * already set.
     */
    public ProxyState<ClinicModel> b;
    // Cached managed lists
    public RealmList<ClinicModel> c;
    /**
     * This field (features) and the others under the same heading (affiliates, directions,
     * priceList, campaigns) are filled on the first call to the matching getter and returned
     * unchanged after that. The matching realmSet$ methods write to the stored list through P(...)
     * and never reset these fields.
     */
    public RealmList<FeatureModel> d;
    public RealmList<DirectionModel> e;
    public RealmList<PriceListModel> f;
    public RealmList<CampaignModel> g;

    /**
     * b.p() is called on b here, so b must already be non-null when this body runs. i() and d()
     * create proxies only while the object context holds a row and column info.
     */
    public p3_2() {
        b.p();
    }

    /**
     * Fills a and b once from the object context in BaseRealm.k. Because of the null check, later
     * calls do nothing, so a proxy's column keys and state stay fixed after the first call. i()
     * and d() put values into the context with objectContext.g just before new p3_2() and call
     * objectContext.a() after it.
     */
    @Override
    public void b() {
        if (b != null) {
            return;
        }
        final BaseRealm.RealmObjectContext context = BaseRealm.k.get();
        // context.c() is cast to a_2, so the context must carry column info of this type; any
        // other ColumnInfo fails here with ClassCastException.
        a = (p3_2.a_2) context.c();
        b = new ProxyState<ClinicModel>(this);
        b.r(context.e());
        b.s(context.f());
        b.o(context.b());
        b.q(context.d());
    }

    /**
     * Reads the id column as a primitive long. As in the other getters, b.f().c() runs before the
     * row is touched.
     */
    @Override
    public long realmGet$id() {
        b.f().c();
        return b.g().O(a.e);
    }

    /**
     * The only way through without an exception is the first branch, taken when b.i() is true, and
     * there the value is dropped. Otherwise the call always ends in RealmException after
     * b.f().c(), even when value equals the stored id.
     */
    @Override
    public void realmSet$id(long value) {
        if (b.i()) {
            // default value of the primary key is always ignored.
            return;
        }

        // Primary key fields are not allowed to be changed after they have been set.
        b.f().c();
        throw new RealmException("Primary key field 'id' cannot be changed after object was created.");
    }

    @Override
    public String realmGet$name() {
        b.f().c();
        // The String from V is returned as it is. Unlike the Long, Integer and nullable Boolean
        // getters, there is no r(...) test before the read.
        return b.g().V(a.f);
    }

    /**
     * name is the only String column that rejects null: both branches throw
     * IllegalArgumentException. In the first branch the b.d() check comes first, so when b.d() is
     * false a null value returns quietly instead of throwing.
     */
    @Override
    public void realmSet$name(String value) {
        if (b.i()) {
            if (!b.d()) {
                return;
            }
            Row row = b.g();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'name' to null.");
            }
            // Writes through the row's table, row.i(), with the row key d0() and true as the last
            // argument. Every table write in a first branch of this class uses that form, while
            // the second branches write on b.g() directly.
            row.i().E(a.f, row.d0(), value, true);
            return;
        }

        b.f().c();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'name' to null.");
        }
        b.g().a(a.f, value);
    }

    /**
     * U(a.g) decides whether the result is null. Otherwise the link key A(a.g) is resolved by
     * b.f().i with FileModel.class, false and an empty list. location, clinicGroup, userRelations
     * and services use the same call shape with their own class and key.
     */
    @Override
    public FileModel realmGet$image() {
        b.f().c();
        if (b.g().U(a.g)) {
            return null;
        }
        return b.f().i(FileModel.class, b.g().A(a.g), false, Collections.<String>emptyList());
    }

    /**
     * Has two paths. When b.i() is true the setter may skip the write (b.d() false, or "image"
     * found in b.e()) and replaces an unmanaged FileModel with realm.M(value) before linking.
     * Otherwise value is linked as given. On both paths null clears the link with R(a.g), and a
     * non-null value goes to b.c before its row key d0() is stored.
     */
    @Override
    public void realmSet$image(FileModel value) {
        // The cast to Realm runs before any branch, so b.f() must be a Realm even on paths that
        // never use realm.
        Realm realm = (Realm) b.f();
        if (b.i()) {
            if (!b.d()) {
                return;
            }
            // A name in b.e() makes the setter skip the write entirely. The string checked is the
            // same column name that g registers, "image".
            if (b.e().contains("image")) {
                return;
            }
            // Only this first branch converts an unmanaged value. The cast to RealmObjectProxy a
            // few steps later needs a proxy, which is why the result of realm.M replaces value.
            if (value != null && !RealmObject.isManaged(value)) {
                value = realm.M(value);
            }

            Row row = b.g();
            if (value == null) {
                row.R(a.g);
            } else {
                b.c(value);
                row.i().B(a.g, row.d0(), ((RealmObjectProxy) value).a().g().d0(), true);
            }
            return;
        }

        b.f().c();
        // No conversion happens in this branch, so a non-null value must already be a
        // RealmObjectProxy for the cast below to succeed.
        if (value == null) {
            b.g().R(a.g);
        } else {
            b.c(value);
            b.g().p(a.g, ((RealmObjectProxy) value).a().g().d0());
        }
    }

    @Override
    public FileModel realmGet$backgroundImage() {
        b.f().c();
        if (b.g().U(a.h)) {
            return null;
        }
        return b.f().i(FileModel.class, b.g().A(a.h), false, Collections.<String>emptyList());
    }

    /**
     * Same steps as realmSet$image, with column a.h and the name "backgroundImage". The two
     * FileModel links go through realm.M, while location, clinicGroup, userRelations and services
     * go through realm.O.
     */
    @Override
    public void realmSet$backgroundImage(FileModel value) {
        Realm realm = (Realm) b.f();
        if (b.i()) {
            if (!b.d()) {
                return;
            }
            if (b.e().contains("backgroundImage")) {
                return;
            }
            if (value != null && !RealmObject.isManaged(value)) {
                value = realm.M(value);
            }

            Row row = b.g();
            if (value == null) {
                row.R(a.h);
            } else {
                b.c(value);
                row.i().B(a.h, row.d0(), ((RealmObjectProxy) value).a().g().d0(), true);
            }
            return;
        }

        b.f().c();
        if (value == null) {
            b.g().R(a.h);
        } else {
            b.c(value);
            b.g().p(a.h, ((RealmObjectProxy) value).a().g().d0());
        }
    }

    @Override
    public String realmGet$descriptionHTML() {
        b.f().c();
        return b.g().V(a.i);
    }

    /**
     * Nullable String column. In the first branch null is written with D and a value with E; in
     * the second, null goes to x and a value to a. site, workDays, chatAllowedUsers and status use
     * the same four calls with their own keys.
     */
    @Override
    public void realmSet$descriptionHTML(String value) {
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
            return;
        }

        b.f().c();
        if (value == null) {
            b.g().x(a.i);
        } else {
            b.g().a(a.i, value);
        }
    }

    @Override
    public String realmGet$site() {
        b.f().c();
        return b.g().V(a.j);
    }

    /**
     * Same pattern as realmSet$descriptionHTML on column a.j; a null site is stored as null, not
     * rejected as it is for name.
     */
    @Override
    public void realmSet$site(String value) {
        if (b.i()) {
            if (!b.d()) {
                return;
            }
            Row row = b.g();
            if (value == null) {
                row.i().D(a.j, row.d0(), true);
            } else {
                row.i().E(a.j, row.d0(), value, true);
            }
            return;
        }

        b.f().c();
        if (value == null) {
            b.g().x(a.j);
        } else {
            b.g().a(a.j, value);
        }
    }

    /**
     * When r(a.k) is true the result is null; otherwise the long from O is boxed into the Long
     * returned, so a stored 0 and a missing phone stay apart.
     */
    @Override
    public Long realmGet$phone() {
        b.f().c();
        if (b.g().r(a.k)) {
            return null;
        }
        return b.g().O(a.k);
    }

    /**
     * A Long goes to C in the first branch and to q in the second, unchanged. doctorsCount and
     * newCampaignCount use the same two calls after intValue().
     */
    @Override
    public void realmSet$phone(Long value) {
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
            return;
        }

        b.f().c();
        if (value == null) {
            b.g().x(a.k);
        } else {
            b.g().q(a.k, value);
        }
    }

    /**
     * Same read as the name getter, on a.l; the column is nullable in the schema built by g.
     */
    @Override
    public String realmGet$workDays() {
        b.f().c();
        return b.g().V(a.l);
    }

    @Override
    public void realmSet$workDays(String value) {
        if (b.i()) {
            if (!b.d()) {
                return;
            }
            Row row = b.g();
            if (value == null) {
                row.i().D(a.l, row.d0(), true);
            } else {
                row.i().E(a.l, row.d0(), value, true);
            }
            return;
        }

        b.f().c();
        if (value == null) {
            b.g().x(a.l);
        } else {
            b.g().a(a.l, value);
        }
    }

    @Override
    public LocationModel realmGet$location() {
        b.f().c();
        if (b.g().U(a.m)) {
            return null;
        }
        return b.f().i(LocationModel.class, b.g().A(a.m), false, Collections.<String>emptyList());
    }

    /**
     * Same structure as realmSet$image on column a.m and the name "location", except that an
     * unmanaged LocationModel is replaced through realm.O instead of realm.M.
     */
    @Override
    public void realmSet$location(LocationModel value) {
        Realm realm = (Realm) b.f();
        if (b.i()) {
            if (!b.d()) {
                return;
            }
            if (b.e().contains("location")) {
                return;
            }
            if (value != null && !RealmObject.isManaged(value)) {
                value = realm.O(value);
            }

            Row row = b.g();
            if (value == null) {
                row.R(a.m);
            } else {
                b.c(value);
                row.i().B(a.m, row.d0(), ((RealmObjectProxy) value).a().g().d0(), true);
            }
            return;
        }

        b.f().c();
        if (value == null) {
            b.g().R(a.m);
        } else {
            b.c(value);
            b.g().p(a.m, ((RealmObjectProxy) value).a().g().d0());
        }
    }

    /**
     * The first call wraps the stored list P(a.n) in a RealmList of ClinicModel and keeps it in c.
     * Later calls return that same instance, so all callers share one list object. b.f().c() still
     * runs on every call, cached or not.
     */
    @Override
    public RealmList<ClinicModel> realmGet$affiliates() {
        b.f().c();
        // use the cached value if available
        if (c != null) {
            return c;
        } else {
            OsList osList = b.g().P(a.n);
            c = new RealmList<ClinicModel>(ClinicModel.class, osList, b.f());
            return c;
        }
    }

    /**
     * In the first branch the setter can return early, and a list whose z() is false is rebuilt
     * item by item. That branch has no return of its own, so control then falls into the shared
     * write below. The write compares sizes: equal sizes overwrite index by index with U, and any
     * other case calls J and appends with k. Example: stored 3, new 3 gives three U calls; new 2
     * gives J then two k calls; value null gives J and return.
     */
    @Override
    public void realmSet$affiliates(RealmList<ClinicModel> value) {
        if (b.i()) {
            if (!b.d()) {
                return;
            }
            if (b.e().contains("affiliates")) {
                return;
            }
            // A list whose z() is true is used as it is. Only lists with z() false are copied into
            // a fresh RealmList, in the same order.
            if (value != null && !value.z()) {
                Realm realm = (Realm) b.f();
                RealmList<ClinicModel> original = value;
                value = new RealmList<ClinicModel>();
                for (ClinicModel item : original) {
                    // A null item is added as null, not skipped, so the rebuilt list keeps the
                    // input's size and positions; a managed item is added unchanged.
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
        // Taken only when value is non-null and its size equals osList.X(). A null value always
        // goes to the else path.
        if (value != null && value.size() == osList.X()) {
            // Same length: overwrite the elements in place.
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                ClinicModel linkedObject = value.get(i);
                // Each item goes to b.c before its row key is read, and the cast needs every item
                // to be a RealmObjectProxy.
                b.c(linkedObject);
                osList.U(i, ((RealmObjectProxy) linkedObject).a().g().d0());
            }
        } else {
            // J runs before the null check, so a null value still reaches J and then returns with
            // nothing appended.
            osList.J();
            if (value == null) {
                return;
            }
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                ClinicModel linkedObject = value.get(i);
                b.c(linkedObject);
                // k appends in the order of value, so the stored order follows the list given.
                osList.k(((RealmObjectProxy) linkedObject).a().g().d0());
            }
        }
    }

    /**
     * The stored long is narrowed with an int cast, which keeps the low 32 bits: a stored
     * 4294967297 (2^32 + 1) reads back as 1. Values written through realmSet$doctorsCount come
     * from intValue() and always fit.
     */
    @Override
    public Integer realmGet$doctorsCount() {
        b.f().c();
        if (b.g().r(a.o)) {
            return null;
        }
        return (int) b.g().O(a.o);
    }

    /**
     * Integer is narrowed to its intValue() before C or q; null goes to D or x like the other
     * nullable columns.
     */
    @Override
    public void realmSet$doctorsCount(Integer value) {
        if (b.i()) {
            if (!b.d()) {
                return;
            }
            Row row = b.g();
            if (value == null) {
                row.i().D(a.o, row.d0(), true);
            } else {
                row.i().C(a.o, row.d0(), value.intValue(), true);
            }
            return;
        }

        b.f().c();
        if (value == null) {
            b.g().x(a.o);
        } else {
            b.g().q(a.o, value.intValue());
        }
    }

    /**
     * Same caching as realmGet$affiliates, with field d and column a.p.
     */
    @Override
    public RealmList<FeatureModel> realmGet$features() {
        b.f().c();
        // use the cached value if available
        if (d != null) {
            return d;
        } else {
            OsList osList = b.g().P(a.p);
            d = new RealmList<FeatureModel>(FeatureModel.class, osList, b.f());
            return d;
        }
    }

    /**
     * Same steps as realmSet$affiliates on column a.p; unmanaged FeatureModel items in a list
     * whose z() is false go through realm.O.
     */
    @Override
    public void realmSet$features(RealmList<FeatureModel> value) {
        if (b.i()) {
            if (!b.d()) {
                return;
            }
            if (b.e().contains("features")) {
                return;
            }
            if (value != null && !value.z()) {
                Realm realm = (Realm) b.f();
                RealmList<FeatureModel> original = value;
                value = new RealmList<FeatureModel>();
                for (FeatureModel item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.O(item));
                    }
                }
            }
        }

        b.f().c();
        OsList osList = b.g().P(a.p);
        // An empty value against an empty stored list takes this equal-size path and the loop runs
        // zero times. Against a stored list of 3 it goes to J and appends nothing.
        if (value != null && value.size() == osList.X()) {
            // Same length: overwrite the elements in place.
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                FeatureModel linkedObject = value.get(i);
                b.c(linkedObject);
                osList.U(i, ((RealmObjectProxy) linkedObject).a().g().d0());
            }
        } else {
            osList.J();
            if (value == null) {
                return;
            }
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                FeatureModel linkedObject = value.get(i);
                b.c(linkedObject);
                osList.k(((RealmObjectProxy) linkedObject).a().g().d0());
            }
        }
    }

    /**
     * Same caching as realmGet$affiliates, with field e and column a.q.
     */
    @Override
    public RealmList<DirectionModel> realmGet$directions() {
        b.f().c();
        // use the cached value if available
        if (e != null) {
            return e;
        } else {
            OsList osList = b.g().P(a.q);
            e = new RealmList<DirectionModel>(DirectionModel.class, osList, b.f());
            return e;
        }
    }

    /**
     * Same steps as realmSet$affiliates on column a.q for DirectionModel items.
     */
    @Override
    public void realmSet$directions(RealmList<DirectionModel> value) {
        if (b.i()) {
            if (!b.d()) {
                return;
            }
            if (b.e().contains("directions")) {
                return;
            }
            if (value != null && !value.z()) {
                Realm realm = (Realm) b.f();
                RealmList<DirectionModel> original = value;
                value = new RealmList<DirectionModel>();
                for (DirectionModel item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.O(item));
                    }
                }
            }
        }

        b.f().c();
        OsList osList = b.g().P(a.q);
        // Reordering fits this path: stored [X, Y] and value [Y, X] have equal sizes, so U writes
        // Y at index 0 and X at index 1 without J running.
        if (value != null && value.size() == osList.X()) {
            // Same length: overwrite the elements in place.
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                DirectionModel linkedObject = value.get(i);
                b.c(linkedObject);
                osList.U(i, ((RealmObjectProxy) linkedObject).a().g().d0());
            }
        } else {
            osList.J();
            if (value == null) {
                return;
            }
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                DirectionModel linkedObject = value.get(i);
                b.c(linkedObject);
                osList.k(((RealmObjectProxy) linkedObject).a().g().d0());
            }
        }
    }

    /**
     * Same caching as realmGet$affiliates, with field f and column a.r.
     */
    @Override
    public RealmList<PriceListModel> realmGet$priceList() {
        b.f().c();
        // use the cached value if available
        if (f != null) {
            return f;
        } else {
            OsList osList = b.g().P(a.r);
            f = new RealmList<PriceListModel>(PriceListModel.class, osList, b.f());
            return f;
        }
    }

    /**
     * Same steps as realmSet$affiliates on column a.r for PriceListModel items.
     */
    @Override
    public void realmSet$priceList(RealmList<PriceListModel> value) {
        if (b.i()) {
            if (!b.d()) {
                return;
            }
            if (b.e().contains("priceList")) {
                return;
            }
            if (value != null && !value.z()) {
                Realm realm = (Realm) b.f();
                RealmList<PriceListModel> original = value;
                value = new RealmList<PriceListModel>();
                for (PriceListModel item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.O(item));
                    }
                }
            }
        }

        b.f().c();
        OsList osList = b.g().P(a.r);
        if (value != null && value.size() == osList.X()) {
            // Same length: overwrite the elements in place.
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                PriceListModel linkedObject = value.get(i);
                b.c(linkedObject);
                osList.U(i, ((RealmObjectProxy) linkedObject).a().g().d0());
            }
        } else {
            // Any change in length goes through J first. A stored list of 1 and a value of 4 ends
            // with four k calls, rebuilding the whole list.
            osList.J();
            if (value == null) {
                return;
            }
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                PriceListModel linkedObject = value.get(i);
                b.c(linkedObject);
                osList.k(((RealmObjectProxy) linkedObject).a().g().d0());
            }
        }
    }

    /**
     * Same caching as realmGet$affiliates, with field g and column a.s.
     */
    @Override
    public RealmList<CampaignModel> realmGet$campaigns() {
        b.f().c();
        // use the cached value if available
        if (g != null) {
            return g;
        } else {
            OsList osList = b.g().P(a.s);
            g = new RealmList<CampaignModel>(CampaignModel.class, osList, b.f());
            return g;
        }
    }

    /**
     * Same steps as realmSet$affiliates on column a.s for CampaignModel items.
     */
    @Override
    public void realmSet$campaigns(RealmList<CampaignModel> value) {
        if (b.i()) {
            if (!b.d()) {
                return;
            }
            if (b.e().contains("campaigns")) {
                return;
            }
            if (value != null && !value.z()) {
                Realm realm = (Realm) b.f();
                RealmList<CampaignModel> original = value;
                value = new RealmList<CampaignModel>();
                for (CampaignModel item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.O(item));
                    }
                }
            }
        }

        b.f().c();
        OsList osList = b.g().P(a.s);
        if (value != null && value.size() == osList.X()) {
            // Same length: overwrite the elements in place.
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                // value.get(i) reads from the rebuilt list when the first branch copied it, so
                // items converted by realm.O are the ones linked here.
                CampaignModel linkedObject = value.get(i);
                b.c(linkedObject);
                osList.U(i, ((RealmObjectProxy) linkedObject).a().g().d0());
            }
        } else {
            osList.J();
            if (value == null) {
                return;
            }
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                CampaignModel linkedObject = value.get(i);
                b.c(linkedObject);
                osList.k(((RealmObjectProxy) linkedObject).a().g().d0());
            }
        }
    }

    /**
     * Same int narrowing as realmGet$doctorsCount: only the low 32 bits of the stored long are
     * returned.
     */
    @Override
    public Integer realmGet$newCampaignCount() {
        b.f().c();
        if (b.g().r(a.t)) {
            return null;
        }
        return (int) b.g().O(a.t);
    }

    @Override
    public void realmSet$newCampaignCount(Integer value) {
        if (b.i()) {
            if (!b.d()) {
                return;
            }
            Row row = b.g();
            if (value == null) {
                row.i().D(a.t, row.d0(), true);
            } else {
                row.i().C(a.t, row.d0(), value.intValue(), true);
            }
            return;
        }

        b.f().c();
        if (value == null) {
            b.g().x(a.t);
        } else {
            b.g().q(a.t, value.intValue());
        }
    }

    /**
     * Nullable String read on a.u with no null conversion; null comes back as whatever V returns.
     */
    @Override
    public String realmGet$chatAllowedUsers() {
        b.f().c();
        return b.g().V(a.u);
    }

    @Override
    public void realmSet$chatAllowedUsers(String value) {
        if (b.i()) {
            if (!b.d()) {
                return;
            }
            Row row = b.g();
            if (value == null) {
                row.i().D(a.u, row.d0(), true);
            } else {
                row.i().E(a.u, row.d0(), value, true);
            }
            return;
        }

        b.f().c();
        if (value == null) {
            b.g().x(a.u);
        } else {
            b.g().a(a.u, value);
        }
    }

    /**
     * Three-valued: when r(a.v) is true the result is null, otherwise the boolean from M is boxed.
     * All sixteen nullable Boolean columns, isWorkWithUs through isEnabledDraneLioDoctor plus
     * isAllowAppointment, are read this way.
     */
    @Override
    public Boolean realmGet$isWorkWithUs() {
        b.f().c();
        if (b.g().r(a.v)) {
            return null;
        }
        return b.g().M(a.v);
    }

    /**
     * null goes to D in the first branch and to x in the second; true or false go to x in the
     * first branch and to J in the second. The other nullable Boolean setters follow this pattern
     * with their own keys.
     */
    @Override
    public void realmSet$isWorkWithUs(Boolean value) {
        if (b.i()) {
            if (!b.d()) {
                return;
            }
            Row row = b.g();
            if (value == null) {
                row.i().D(a.v, row.d0(), true);
            } else {
                row.i().x(a.v, row.d0(), value, true);
            }
            return;
        }

        b.f().c();
        if (value == null) {
            b.g().x(a.v);
        } else {
            b.g().J(a.v, value);
        }
    }

    @Override
    public Boolean realmGet$isCashback() {
        b.f().c();
        if (b.g().r(a.w)) {
            return null;
        }
        return b.g().M(a.w);
    }

    /**
     * Same pattern as realmSet$isWorkWithUs on a.w, so null, true and false all stay apart in
     * storage.
     */
    @Override
    public void realmSet$isCashback(Boolean value) {
        if (b.i()) {
            if (!b.d()) {
                return;
            }
            Row row = b.g();
            if (value == null) {
                row.i().D(a.w, row.d0(), true);
            } else {
                row.i().x(a.w, row.d0(), value, true);
            }
            return;
        }

        b.f().c();
        if (value == null) {
            b.g().x(a.w);
        } else {
            b.g().J(a.w, value);
        }
    }

    @Override
    public Boolean realmGet$isShowPriceList() {
        b.f().c();
        if (b.g().r(a.x)) {
            return null;
        }
        return b.g().M(a.x);
    }

    /**
     * Same pattern on a.x; when b.i() is true and b.d() false, the value is ignored with no write.
     */
    @Override
    public void realmSet$isShowPriceList(Boolean value) {
        if (b.i()) {
            if (!b.d()) {
                return;
            }
            Row row = b.g();
            if (value == null) {
                row.i().D(a.x, row.d0(), true);
            } else {
                row.i().x(a.x, row.d0(), value, true);
            }
            return;
        }

        b.f().c();
        if (value == null) {
            b.g().x(a.x);
        } else {
            b.g().J(a.x, value);
        }
    }

    @Override
    public Boolean realmGet$isAllowCallback() {
        b.f().c();
        if (b.g().r(a.y)) {
            return null;
        }
        return b.g().M(a.y);
    }

    @Override
    public void realmSet$isAllowCallback(Boolean value) {
        if (b.i()) {
            if (!b.d()) {
                return;
            }
            Row row = b.g();
            if (value == null) {
                row.i().D(a.y, row.d0(), true);
            } else {
                row.i().x(a.y, row.d0(), value, true);
            }
            return;
        }

        b.f().c();
        if (value == null) {
            b.g().x(a.y);
        } else {
            b.g().J(a.y, value);
        }
    }

    @Override
    public Boolean realmGet$isAllowSendReview() {
        b.f().c();
        if (b.g().r(a.z)) {
            return null;
        }
        return b.g().M(a.z);
    }

    /**
     * Same pattern on a.z; outside the first branch, b.f().c() runs before either write.
     */
    @Override
    public void realmSet$isAllowSendReview(Boolean value) {
        if (b.i()) {
            if (!b.d()) {
                return;
            }
            Row row = b.g();
            if (value == null) {
                row.i().D(a.z, row.d0(), true);
            } else {
                row.i().x(a.z, row.d0(), value, true);
            }
            return;
        }

        b.f().c();
        if (value == null) {
            b.g().x(a.z);
        } else {
            b.g().J(a.z, value);
        }
    }

    @Override
    public Boolean realmGet$isPatientAllowedEdit() {
        b.f().c();
        if (b.g().r(a.A)) {
            return null;
        }
        return b.g().M(a.A);
    }

    @Override
    public void realmSet$isPatientAllowedEdit(Boolean value) {
        if (b.i()) {
            if (!b.d()) {
                return;
            }
            Row row = b.g();
            if (value == null) {
                row.i().D(a.A, row.d0(), true);
            } else {
                row.i().x(a.A, row.d0(), value, true);
            }
            return;
        }

        b.f().c();
        if (value == null) {
            b.g().x(a.A);
        } else {
            b.g().J(a.A, value);
        }
    }

    @Override
    public Boolean realmGet$isMadeWannaSeeRequest() {
        b.f().c();
        if (b.g().r(a.B)) {
            return null;
        }
        return b.g().M(a.B);
    }

    /**
     * Same pattern on a.B; null is never turned into false.
     */
    @Override
    public void realmSet$isMadeWannaSeeRequest(Boolean value) {
        if (b.i()) {
            if (!b.d()) {
                return;
            }
            Row row = b.g();
            if (value == null) {
                row.i().D(a.B, row.d0(), true);
            } else {
                row.i().x(a.B, row.d0(), value, true);
            }
            return;
        }

        b.f().c();
        if (value == null) {
            b.g().x(a.B);
        } else {
            b.g().J(a.B, value);
        }
    }

    @Override
    public Boolean realmGet$isPolisOmsEnabled() {
        b.f().c();
        if (b.g().r(a.C)) {
            return null;
        }
        return b.g().M(a.C);
    }

    @Override
    public void realmSet$isPolisOmsEnabled(Boolean value) {
        if (b.i()) {
            if (!b.d()) {
                return;
            }
            Row row = b.g();
            if (value == null) {
                row.i().D(a.C, row.d0(), true);
            } else {
                row.i().x(a.C, row.d0(), value, true);
            }
            return;
        }

        b.f().c();
        if (value == null) {
            b.g().x(a.C);
        } else {
            b.g().J(a.C, value);
        }
    }

    @Override
    public Boolean realmGet$isFavorite() {
        b.f().c();
        if (b.g().r(a.D)) {
            return null;
        }
        return b.g().M(a.D);
    }

    /**
     * Same pattern on a.D: null goes through D or x, true and false through x or J.
     */
    @Override
    public void realmSet$isFavorite(Boolean value) {
        if (b.i()) {
            if (!b.d()) {
                return;
            }
            Row row = b.g();
            if (value == null) {
                row.i().D(a.D, row.d0(), true);
            } else {
                row.i().x(a.D, row.d0(), value, true);
            }
            return;
        }

        b.f().c();
        if (value == null) {
            b.g().x(a.D);
        } else {
            b.g().J(a.D, value);
        }
    }

    @Override
    public Boolean realmGet$isAppointmentVideoEnabled() {
        b.f().c();
        if (b.g().r(a.E)) {
            return null;
        }
        return b.g().M(a.E);
    }

    @Override
    public void realmSet$isAppointmentVideoEnabled(Boolean value) {
        if (b.i()) {
            if (!b.d()) {
                return;
            }
            Row row = b.g();
            if (value == null) {
                row.i().D(a.E, row.d0(), true);
            } else {
                row.i().x(a.E, row.d0(), value, true);
            }
            return;
        }

        b.f().c();
        if (value == null) {
            b.g().x(a.E);
        } else {
            b.g().J(a.E, value);
        }
    }

    @Override
    public Boolean realmGet$isAppointmentChatEnabled() {
        b.f().c();
        if (b.g().r(a.F)) {
            return null;
        }
        return b.g().M(a.F);
    }

    /**
     * Same pattern on a.F; this setter has no early return based on b.e(), unlike the link and
     * list setters.
     */
    @Override
    public void realmSet$isAppointmentChatEnabled(Boolean value) {
        if (b.i()) {
            if (!b.d()) {
                return;
            }
            Row row = b.g();
            if (value == null) {
                row.i().D(a.F, row.d0(), true);
            } else {
                row.i().x(a.F, row.d0(), value, true);
            }
            return;
        }

        b.f().c();
        if (value == null) {
            b.g().x(a.F);
        } else {
            b.g().J(a.F, value);
        }
    }

    @Override
    public Boolean realmGet$isAppointmentDoctorVisitEnabled() {
        b.f().c();
        if (b.g().r(a.G)) {
            return null;
        }
        return b.g().M(a.G);
    }

    @Override
    public void realmSet$isAppointmentDoctorVisitEnabled(Boolean value) {
        if (b.i()) {
            if (!b.d()) {
                return;
            }
            Row row = b.g();
            if (value == null) {
                row.i().D(a.G, row.d0(), true);
            } else {
                row.i().x(a.G, row.d0(), value, true);
            }
            return;
        }

        b.f().c();
        if (value == null) {
            b.g().x(a.G);
        } else {
            b.g().J(a.G, value);
        }
    }

    @Override
    public Boolean realmGet$isAppointmentCabinetVisitEnabled() {
        b.f().c();
        if (b.g().r(a.H)) {
            return null;
        }
        return b.g().M(a.H);
    }

    /**
     * Same pattern on a.H.
     */
    @Override
    public void realmSet$isAppointmentCabinetVisitEnabled(Boolean value) {
        if (b.i()) {
            if (!b.d()) {
                return;
            }
            Row row = b.g();
            if (value == null) {
                row.i().D(a.H, row.d0(), true);
            } else {
                row.i().x(a.H, row.d0(), value, true);
            }
            return;
        }

        b.f().c();
        if (value == null) {
            b.g().x(a.H);
        } else {
            b.g().J(a.H, value);
        }
    }

    @Override
    public Boolean realmGet$isOpinionEnabled() {
        b.f().c();
        if (b.g().r(a.I)) {
            return null;
        }
        return b.g().M(a.I);
    }

    @Override
    public void realmSet$isOpinionEnabled(Boolean value) {
        if (b.i()) {
            if (!b.d()) {
                return;
            }
            Row row = b.g();
            if (value == null) {
                row.i().D(a.I, row.d0(), true);
            } else {
                row.i().x(a.I, row.d0(), value, true);
            }
            return;
        }

        b.f().c();
        if (value == null) {
            b.g().x(a.I);
        } else {
            b.g().J(a.I, value);
        }
    }

    @Override
    public Boolean realmGet$isEnabledDraneLioDoctor() {
        b.f().c();
        if (b.g().r(a.J)) {
            return null;
        }
        return b.g().M(a.J);
    }

    /**
     * Same pattern on a.J, the last of the fifteen consecutive Boolean columns v through J.
     */
    @Override
    public void realmSet$isEnabledDraneLioDoctor(Boolean value) {
        if (b.i()) {
            if (!b.d()) {
                return;
            }
            Row row = b.g();
            if (value == null) {
                row.i().D(a.J, row.d0(), true);
            } else {
                row.i().x(a.J, row.d0(), value, true);
            }
            return;
        }

        b.f().c();
        if (value == null) {
            b.g().x(a.J);
        } else {
            b.g().J(a.J, value);
        }
    }

    /**
     * Resolves the link in a.K to a ClinicGroupModel, or returns null when U(a.K) is true.
     */
    @Override
    public ClinicGroupModel realmGet$clinicGroup() {
        b.f().c();
        if (b.g().U(a.K)) {
            return null;
        }
        return b.f().i(ClinicGroupModel.class, b.g().A(a.K), false, Collections.<String>emptyList());
    }

    /**
     * Like realmSet$location on column a.K and the name "clinicGroup": an unmanaged value is
     * converted through realm.O only when b.i() is true.
     */
    @Override
    public void realmSet$clinicGroup(ClinicGroupModel value) {
        Realm realm = (Realm) b.f();
        if (b.i()) {
            if (!b.d()) {
                return;
            }
            if (b.e().contains("clinicGroup")) {
                return;
            }
            if (value != null && !RealmObject.isManaged(value)) {
                value = realm.O(value);
            }

            Row row = b.g();
            if (value == null) {
                row.R(a.K);
            } else {
                b.c(value);
                row.i().B(a.K, row.d0(), ((RealmObjectProxy) value).a().g().d0(), true);
            }
            return;
        }

        b.f().c();
        if (value == null) {
            b.g().R(a.K);
        } else {
            b.c(value);
            b.g().p(a.K, ((RealmObjectProxy) value).a().g().d0());
        }
    }

    @Override
    public ClinicUserRelationsModel realmGet$userRelations() {
        b.f().c();
        if (b.g().U(a.L)) {
            return null;
        }
        return b.f().i(ClinicUserRelationsModel.class, b.g().A(a.L), false, Collections.<String>emptyList());
    }

    /**
     * Like realmSet$location on column a.L and the name "userRelations".
     */
    @Override
    public void realmSet$userRelations(ClinicUserRelationsModel value) {
        Realm realm = (Realm) b.f();
        if (b.i()) {
            if (!b.d()) {
                return;
            }
            if (b.e().contains("userRelations")) {
                return;
            }
            if (value != null && !RealmObject.isManaged(value)) {
                value = realm.O(value);
            }

            Row row = b.g();
            if (value == null) {
                row.R(a.L);
            } else {
                b.c(value);
                row.i().B(a.L, row.d0(), ((RealmObjectProxy) value).a().g().d0(), true);
            }
            return;
        }

        b.f().c();
        if (value == null) {
            b.g().R(a.L);
        } else {
            b.c(value);
            b.g().p(a.L, ((RealmObjectProxy) value).a().g().d0());
        }
    }

    /**
     * services is a single link, not a list, despite its plural name: g declares it OBJECT and
     * this getter returns one ClinicServiceModel or null.
     */
    @Override
    public ClinicServiceModel realmGet$services() {
        b.f().c();
        if (b.g().U(a.M)) {
            return null;
        }
        return b.f().i(ClinicServiceModel.class, b.g().A(a.M), false, Collections.<String>emptyList());
    }

    /**
     * Like realmSet$location on column a.M and the name "services"; null clears the one link with
     * R(a.M).
     */
    @Override
    public void realmSet$services(ClinicServiceModel value) {
        Realm realm = (Realm) b.f();
        if (b.i()) {
            if (!b.d()) {
                return;
            }
            if (b.e().contains("services")) {
                return;
            }
            if (value != null && !RealmObject.isManaged(value)) {
                value = realm.O(value);
            }

            Row row = b.g();
            if (value == null) {
                row.R(a.M);
            } else {
                b.c(value);
                row.i().B(a.M, row.d0(), ((RealmObjectProxy) value).a().g().d0(), true);
            }
            return;
        }

        b.f().c();
        if (value == null) {
            b.g().R(a.M);
        } else {
            b.c(value);
            b.g().p(a.M, ((RealmObjectProxy) value).a().g().d0());
        }
    }

    @Override
    public Boolean realmGet$isAllowAppointment() {
        b.f().c();
        if (b.g().r(a.N)) {
            return null;
        }
        return b.g().M(a.N);
    }

    /**
     * Same Boolean pattern on a.N; this column sits after the links in the schema order of g.
     */
    @Override
    public void realmSet$isAllowAppointment(Boolean value) {
        if (b.i()) {
            if (!b.d()) {
                return;
            }
            Row row = b.g();
            if (value == null) {
                row.i().D(a.N, row.d0(), true);
            } else {
                row.i().x(a.N, row.d0(), value, true);
            }
            return;
        }

        b.f().c();
        if (value == null) {
            b.g().x(a.N);
        } else {
            b.g().J(a.N, value);
        }
    }

    @Override
    public String realmGet$status() {
        b.f().c();
        return b.g().V(a.O);
    }

    /**
     * Same four-call String pattern as realmSet$descriptionHTML, on a.O.
     */
    @Override
    public void realmSet$status(String value) {
        if (b.i()) {
            if (!b.d()) {
                return;
            }
            Row row = b.g();
            if (value == null) {
                row.i().D(a.O, row.d0(), true);
            } else {
                row.i().E(a.O, row.d0(), value, true);
            }
            return;
        }

        b.f().c();
        if (value == null) {
            b.g().x(a.O);
        } else {
            b.g().a(a.O, value);
        }
    }

    /**
     * Non-nullable boolean: there is no r(...) test, and the value from M is returned directly.
     */
    @Override
    public boolean realmGet$completeModel() {
        b.f().c();
        return b.g().M(a.P);
    }

    /**
     * The parameter is a primitive boolean, so there is no null path: the first branch writes with
     * x and true, the second with J.
     */
    @Override
    public void realmSet$completeModel(boolean value) {
        if (b.i()) {
            if (!b.d()) {
                return;
            }
            Row row = b.g();
            row.i().x(a.P, row.d0(), value, true);
            return;
        }

        b.f().c();
        b.g().J(a.P, value);
    }

    /**
     * Returns b, the ProxyState. The copy, link and list code reach another proxy's realm and row
     * through a().f() and a().g().
     */
    @Override
    public ProxyState<?> a() {
        return b;
    }

    /**
     * Builds a plain ClinicModel from a stored one, going down links and lists until maxDepth. The
     * cache maps each source to its copy and the depth at which that copy was filled, so shared
     * and cyclic references map to one copy.
     */
    public static ClinicModel f(ClinicModel realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // A null source, or a depth past maxDepth, gives null. With maxDepth 0 the root at depth 0
        // is copied, every list becomes null, and each single link is passed on at depth 1.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        ClinicModel unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new ClinicModel();
            // The cache entry is made before any field is copied, so a cycle back to this object
            // ends at this same copy. With A whose affiliates hold A, the inner f(A, 1, ...) finds
            // depth 0 stored; since 1 >= 0 it returns the outer copy.
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.a) {
                // A copy filled at the same or a shallower depth already holds at least as many
                // levels, so it is returned without copying again.
                return (ClinicModel) cachedObject.b;
            }
            unmanagedObject = (ClinicModel) cachedObject.b;
            // A copy first filled deeper is reused and refilled: its recorded depth drops to
            // currentDepth and every field below is set again with more room for nested links.
            // Example: with maxDepth 2, an affiliate first reached at depth 2 got null lists;
            // reached again at depth 0, it gets real lists.
            cachedObject.a = currentDepth;
        }
        ClinicModel realmSource = realmObject;
        Realm realm = (Realm) ((RealmObjectProxy) realmSource).a().f();
        // Plain values are copied straight across; only links and lists use nextDepth.
        unmanagedObject.realmSet$id(realmSource.realmGet$id());
        unmanagedObject.realmSet$name(realmSource.realmGet$name());
        int nextDepth = currentDepth + 1;
        // Deep copy of image
        unmanagedObject.realmSet$image(b6_2.f(realmSource.realmGet$image(), nextDepth, maxDepth, cache));
        // Deep copy of backgroundImage
        unmanagedObject.realmSet$backgroundImage(b6_2.f(realmSource.realmGet$backgroundImage(), nextDepth, maxDepth, cache));
        unmanagedObject.realmSet$descriptionHTML(realmSource.realmGet$descriptionHTML());
        unmanagedObject.realmSet$site(realmSource.realmGet$site());
        unmanagedObject.realmSet$phone(realmSource.realmGet$phone());
        unmanagedObject.realmSet$workDays(realmSource.realmGet$workDays());
        // Deep copy of location
        unmanagedObject.realmSet$location(l6_2.f(realmSource.realmGet$location(), nextDepth, maxDepth, cache));

        // Deep copy of affiliates
        if (currentDepth == maxDepth) {
            // At the depth limit a list is set to null rather than to an empty list, so a caller
            // can tell a relation cut off by maxDepth from one that is really empty.
            unmanagedObject.realmSet$affiliates(null);
        } else {
            RealmList<ClinicModel> managedaffiliatesList = realmSource.realmGet$affiliates();
            RealmList<ClinicModel> unmanagedaffiliatesList = new RealmList<ClinicModel>();
            // The new list is attached to the copy before it is filled; items are then added to
            // that same instance.
            unmanagedObject.realmSet$affiliates(unmanagedaffiliatesList);
            int size = managedaffiliatesList.size();
            for (int i = 0; i < size; i++) {
                // Each affiliate recurses into this same method at nextDepth. A null item comes
                // back as null and is added as null, keeping positions.
                ClinicModel item = f(managedaffiliatesList.get(i), nextDepth, maxDepth, cache);
                unmanagedaffiliatesList.add(item);
            }
        }

        unmanagedObject.realmSet$doctorsCount(realmSource.realmGet$doctorsCount());

        // Deep copy of features
        if (currentDepth == maxDepth) {
            unmanagedObject.realmSet$features(null);
        } else {
            RealmList<FeatureModel> managedfeaturesList = realmSource.realmGet$features();
            RealmList<FeatureModel> unmanagedfeaturesList = new RealmList<FeatureModel>();
            unmanagedObject.realmSet$features(unmanagedfeaturesList);
            int size = managedfeaturesList.size();
            for (int i = 0; i < size; i++) {
                FeatureModel item = t5_2.f(managedfeaturesList.get(i), nextDepth, maxDepth, cache);
                unmanagedfeaturesList.add(item);
            }
        }

        // Deep copy of directions
        if (currentDepth == maxDepth) {
            unmanagedObject.realmSet$directions(null);
        } else {
            RealmList<DirectionModel> manageddirectionsList = realmSource.realmGet$directions();
            RealmList<DirectionModel> unmanageddirectionsList = new RealmList<DirectionModel>();
            unmanagedObject.realmSet$directions(unmanageddirectionsList);
            int size = manageddirectionsList.size();
            for (int i = 0; i < size; i++) {
                DirectionModel item = p4_2.f(manageddirectionsList.get(i), nextDepth, maxDepth, cache);
                unmanageddirectionsList.add(item);
            }
        }

        // Deep copy of priceList
        if (currentDepth == maxDepth) {
            unmanagedObject.realmSet$priceList(null);
        } else {
            RealmList<PriceListModel> managedpriceListList = realmSource.realmGet$priceList();
            RealmList<PriceListModel> unmanagedpriceListList = new RealmList<PriceListModel>();
            unmanagedObject.realmSet$priceList(unmanagedpriceListList);
            int size = managedpriceListList.size();
            for (int i = 0; i < size; i++) {
                PriceListModel item = h8_2.f(managedpriceListList.get(i), nextDepth, maxDepth, cache);
                unmanagedpriceListList.add(item);
            }
        }

        // Deep copy of campaigns
        if (currentDepth == maxDepth) {
            unmanagedObject.realmSet$campaigns(null);
        } else {
            RealmList<CampaignModel> managedcampaignsList = realmSource.realmGet$campaigns();
            RealmList<CampaignModel> unmanagedcampaignsList = new RealmList<CampaignModel>();
            unmanagedObject.realmSet$campaigns(unmanagedcampaignsList);
            int size = managedcampaignsList.size();
            for (int i = 0; i < size; i++) {
                CampaignModel item = r2_2.f(managedcampaignsList.get(i), nextDepth, maxDepth, cache);
                unmanagedcampaignsList.add(item);
            }
        }

        unmanagedObject.realmSet$newCampaignCount(realmSource.realmGet$newCampaignCount());
        unmanagedObject.realmSet$chatAllowedUsers(realmSource.realmGet$chatAllowedUsers());
        unmanagedObject.realmSet$isWorkWithUs(realmSource.realmGet$isWorkWithUs());
        unmanagedObject.realmSet$isCashback(realmSource.realmGet$isCashback());
        unmanagedObject.realmSet$isShowPriceList(realmSource.realmGet$isShowPriceList());
        unmanagedObject.realmSet$isAllowCallback(realmSource.realmGet$isAllowCallback());
        unmanagedObject.realmSet$isAllowSendReview(realmSource.realmGet$isAllowSendReview());
        unmanagedObject.realmSet$isPatientAllowedEdit(realmSource.realmGet$isPatientAllowedEdit());
        unmanagedObject.realmSet$isMadeWannaSeeRequest(realmSource.realmGet$isMadeWannaSeeRequest());
        unmanagedObject.realmSet$isPolisOmsEnabled(realmSource.realmGet$isPolisOmsEnabled());
        unmanagedObject.realmSet$isFavorite(realmSource.realmGet$isFavorite());
        unmanagedObject.realmSet$isAppointmentVideoEnabled(realmSource.realmGet$isAppointmentVideoEnabled());
        unmanagedObject.realmSet$isAppointmentChatEnabled(realmSource.realmGet$isAppointmentChatEnabled());
        unmanagedObject.realmSet$isAppointmentDoctorVisitEnabled(realmSource.realmGet$isAppointmentDoctorVisitEnabled());
        unmanagedObject.realmSet$isAppointmentCabinetVisitEnabled(realmSource.realmGet$isAppointmentCabinetVisitEnabled());
        unmanagedObject.realmSet$isOpinionEnabled(realmSource.realmGet$isOpinionEnabled());
        unmanagedObject.realmSet$isEnabledDraneLioDoctor(realmSource.realmGet$isEnabledDraneLioDoctor());
        // Deep copy of clinicGroup
        unmanagedObject.realmSet$clinicGroup(l3_2.f(realmSource.realmGet$clinicGroup(), nextDepth, maxDepth, cache));
        // Deep copy of userRelations
        unmanagedObject.realmSet$userRelations(b4_2.f(realmSource.realmGet$userRelations(), nextDepth, maxDepth, cache));
        // Deep copy of services
        unmanagedObject.realmSet$services(t3_2.f(realmSource.realmGet$services(), nextDepth, maxDepth, cache));
        unmanagedObject.realmSet$isAllowAppointment(realmSource.realmGet$isAllowAppointment());
        unmanagedObject.realmSet$status(realmSource.realmGet$status());
        unmanagedObject.realmSet$completeModel(realmSource.realmGet$completeModel());

        return unmanagedObject;
    }

    /**
     * Declares the table schema in column order: scalar columns through b with a type and three
     * flags, links and lists through a with the target class name. id is the only column whose
     * first flag is true, and realmSet$id treats id as the primary key. id, name and completeModel
     * have the last flag true, and these are the three columns whose setters never accept null: id
     * and completeModel take primitives, and realmSet$name throws on null.
     */
    private static OsObjectSchemaInfo g() {
        // The 38 given to the builder matches the 38 property calls that follow and the 38 keys in
        // a_2.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("", "ClinicModel", false, 38, 0);
        builder.b("", "id", RealmFieldType.INTEGER, true, false, true);
        builder.b("", "name", RealmFieldType.STRING, false, false, true);
        builder.a("", "image", RealmFieldType.OBJECT, "FileModel");
        builder.a("", "backgroundImage", RealmFieldType.OBJECT, "FileModel");
        builder.b("", "descriptionHTML", RealmFieldType.STRING, false, false, false);
        builder.b("", "site", RealmFieldType.STRING, false, false, false);
        builder.b("", "phone", RealmFieldType.INTEGER, false, false, false);
        builder.b("", "workDays", RealmFieldType.STRING, false, false, false);
        builder.a("", "location", RealmFieldType.OBJECT, "LocationModel");
        builder.a("", "affiliates", RealmFieldType.LIST, "ClinicModel");
        builder.b("", "doctorsCount", RealmFieldType.INTEGER, false, false, false);
        builder.a("", "features", RealmFieldType.LIST, "FeatureModel");
        builder.a("", "directions", RealmFieldType.LIST, "DirectionModel");
        builder.a("", "priceList", RealmFieldType.LIST, "PriceListModel");
        builder.a("", "campaigns", RealmFieldType.LIST, "CampaignModel");
        builder.b("", "newCampaignCount", RealmFieldType.INTEGER, false, false, false);
        builder.b("", "chatAllowedUsers", RealmFieldType.STRING, false, false, false);
        builder.b("", "isWorkWithUs", RealmFieldType.BOOLEAN, false, false, false);
        builder.b("", "isCashback", RealmFieldType.BOOLEAN, false, false, false);
        builder.b("", "isShowPriceList", RealmFieldType.BOOLEAN, false, false, false);
        builder.b("", "isAllowCallback", RealmFieldType.BOOLEAN, false, false, false);
        builder.b("", "isAllowSendReview", RealmFieldType.BOOLEAN, false, false, false);
        builder.b("", "isPatientAllowedEdit", RealmFieldType.BOOLEAN, false, false, false);
        builder.b("", "isMadeWannaSeeRequest", RealmFieldType.BOOLEAN, false, false, false);
        builder.b("", "isPolisOmsEnabled", RealmFieldType.BOOLEAN, false, false, false);
        builder.b("", "isFavorite", RealmFieldType.BOOLEAN, false, false, false);
        builder.b("", "isAppointmentVideoEnabled", RealmFieldType.BOOLEAN, false, false, false);
        builder.b("", "isAppointmentChatEnabled", RealmFieldType.BOOLEAN, false, false, false);
        builder.b("", "isAppointmentDoctorVisitEnabled", RealmFieldType.BOOLEAN, false, false, false);
        builder.b("", "isAppointmentCabinetVisitEnabled", RealmFieldType.BOOLEAN, false, false, false);
        builder.b("", "isOpinionEnabled", RealmFieldType.BOOLEAN, false, false, false);
        builder.b("", "isEnabledDraneLioDoctor", RealmFieldType.BOOLEAN, false, false, false);
        builder.a("", "clinicGroup", RealmFieldType.OBJECT, "ClinicGroupModel");
        builder.a("", "userRelations", RealmFieldType.OBJECT, "ClinicUserRelationsModel");
        builder.a("", "services", RealmFieldType.OBJECT, "ClinicServiceModel");
        builder.b("", "isAllowAppointment", RealmFieldType.BOOLEAN, false, false, false);
        builder.b("", "status", RealmFieldType.STRING, false, false, false);
        builder.b("", "completeModel", RealmFieldType.BOOLEAN, false, false, true);
        return builder.d();
    }

    /**
     * Updates an existing row: every column, including the unchanged id, is written from newObject
     * into an OsObjectBuilder, and j0() is called once all columns are set. The method returns
     * realmObject, the proxy that d created and cached for the row it found, not newObject.
     */
    public static ClinicModel j(Realm realm, p3_2.a_2 columnInfo, ClinicModel realmObject, ClinicModel newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        Table table = realm.f0(ClinicModel.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);
        builder.Z(columnInfo.e, newObject.realmGet$id());
        builder.g0(columnInfo.f, newObject.realmGet$name());

        FileModel imageObj = newObject.realmGet$image();
        if (imageObj == null) {
            // A null link is passed to d0 for the column rather than skipped, so the update acts
            // on this column too.
            builder.d0(columnInfo.g);
        } else {
            FileModel cacheimage = (FileModel) cache.get(imageObj);
            if (cacheimage != null) {
                builder.e0(columnInfo.g, cacheimage);
            } else {
                // A link already handled in this pass comes from the cache. Anything else goes to
                // the target class's own d with update passed as true, whatever flag started this
                // pass.
                builder.e0(columnInfo.g, b6_2.d(realm, (b6_2.a_2) realm.p().f(FileModel.class), imageObj, true, cache, flags));
            }
        }

        FileModel backgroundImageObj = newObject.realmGet$backgroundImage();
        if (backgroundImageObj == null) {
            builder.d0(columnInfo.h);
        } else {
            FileModel cachebackgroundImage = (FileModel) cache.get(backgroundImageObj);
            if (cachebackgroundImage != null) {
                builder.e0(columnInfo.h, cachebackgroundImage);
            } else {
                builder.e0(columnInfo.h, b6_2.d(realm, (b6_2.a_2) realm.p().f(FileModel.class), backgroundImageObj, true, cache, flags));
            }
        }

        builder.g0(columnInfo.i, newObject.realmGet$descriptionHTML());
        builder.g0(columnInfo.j, newObject.realmGet$site());
        builder.Z(columnInfo.k, newObject.realmGet$phone());
        builder.g0(columnInfo.l, newObject.realmGet$workDays());

        LocationModel locationObj = newObject.realmGet$location();
        if (locationObj == null) {
            builder.d0(columnInfo.m);
        } else {
            LocationModel cachelocation = (LocationModel) cache.get(locationObj);
            if (cachelocation != null) {
                builder.e0(columnInfo.m, cachelocation);
            } else {
                builder.e0(columnInfo.m, l6_2.d(realm, (l6_2.a_2) realm.p().f(LocationModel.class), locationObj, true, cache, flags));
            }
        }

        RealmList<ClinicModel> affiliatesList = newObject.realmGet$affiliates();
        if (affiliatesList != null) {
            RealmList<ClinicModel> affiliatesManagedCopy = new RealmList<ClinicModel>();
            for (int i = 0; i < affiliatesList.size(); i++) {
                ClinicModel affiliatesItem = affiliatesList.get(i);
                ClinicModel cacheaffiliates = (ClinicModel) cache.get(affiliatesItem);
                if (cacheaffiliates != null) {
                    affiliatesManagedCopy.add(cacheaffiliates);
                } else {
                    // Affiliates are handled by this class's own d, and the cache is checked
                    // first. A clinic listed among its own affiliates therefore resolves to the
                    // proxy d already cached for it.
                    affiliatesManagedCopy.add(d(realm, (p3_2.a_2) realm.p().f(ClinicModel.class), affiliatesItem, true, cache, flags));
                }
            }
            builder.f0(columnInfo.n, affiliatesManagedCopy);
        } else {
            // A null list in newObject is passed to f0 as a new empty RealmList, not as null.
            builder.f0(columnInfo.n, new RealmList<ClinicModel>());
        }
        // X receives the boxed Integer from the getter, so a null doctorsCount reaches the builder
        // as null.
        builder.X(columnInfo.o, newObject.realmGet$doctorsCount());

        RealmList<FeatureModel> featuresList = newObject.realmGet$features();
        if (featuresList != null) {
            RealmList<FeatureModel> featuresManagedCopy = new RealmList<FeatureModel>();
            for (int i = 0; i < featuresList.size(); i++) {
                FeatureModel featuresItem = featuresList.get(i);
                FeatureModel cachefeatures = (FeatureModel) cache.get(featuresItem);
                if (cachefeatures != null) {
                    featuresManagedCopy.add(cachefeatures);
                } else {
                    featuresManagedCopy.add(t5_2.d(realm, (t5_2.a_2) realm.p().f(FeatureModel.class), featuresItem, true, cache, flags));
                }
            }
            builder.f0(columnInfo.p, featuresManagedCopy);
        } else {
            builder.f0(columnInfo.p, new RealmList<FeatureModel>());
        }

        RealmList<DirectionModel> directionsList = newObject.realmGet$directions();
        if (directionsList != null) {
            RealmList<DirectionModel> directionsManagedCopy = new RealmList<DirectionModel>();
            for (int i = 0; i < directionsList.size(); i++) {
                DirectionModel directionsItem = directionsList.get(i);
                DirectionModel cachedirections = (DirectionModel) cache.get(directionsItem);
                if (cachedirections != null) {
                    directionsManagedCopy.add(cachedirections);
                } else {
                    directionsManagedCopy.add(p4_2.d(realm, (p4_2.a_2) realm.p().f(DirectionModel.class), directionsItem, true, cache, flags));
                }
            }
            builder.f0(columnInfo.q, directionsManagedCopy);
        } else {
            builder.f0(columnInfo.q, new RealmList<DirectionModel>());
        }

        RealmList<PriceListModel> priceListList = newObject.realmGet$priceList();
        if (priceListList != null) {
            RealmList<PriceListModel> priceListManagedCopy = new RealmList<PriceListModel>();
            for (int i = 0; i < priceListList.size(); i++) {
                PriceListModel priceListItem = priceListList.get(i);
                PriceListModel cachepriceList = (PriceListModel) cache.get(priceListItem);
                if (cachepriceList != null) {
                    priceListManagedCopy.add(cachepriceList);
                } else {
                    priceListManagedCopy.add(h8_2.d(realm, (h8_2.a_2) realm.p().f(PriceListModel.class), priceListItem, true, cache, flags));
                }
            }
            builder.f0(columnInfo.r, priceListManagedCopy);
        } else {
            builder.f0(columnInfo.r, new RealmList<PriceListModel>());
        }

        RealmList<CampaignModel> campaignsList = newObject.realmGet$campaigns();
        if (campaignsList != null) {
            RealmList<CampaignModel> campaignsManagedCopy = new RealmList<CampaignModel>();
            for (int i = 0; i < campaignsList.size(); i++) {
                CampaignModel campaignsItem = campaignsList.get(i);
                CampaignModel cachecampaigns = (CampaignModel) cache.get(campaignsItem);
                if (cachecampaigns != null) {
                    campaignsManagedCopy.add(cachecampaigns);
                } else {
                    campaignsManagedCopy.add(r2_2.d(realm, (r2_2.a_2) realm.p().f(CampaignModel.class), campaignsItem, true, cache, flags));
                }
            }
            builder.f0(columnInfo.s, campaignsManagedCopy);
        } else {
            builder.f0(columnInfo.s, new RealmList<CampaignModel>());
        }
        builder.X(columnInfo.t, newObject.realmGet$newCampaignCount());
        builder.g0(columnInfo.u, newObject.realmGet$chatAllowedUsers());
        // The nullable Boolean columns go to the builder through R as boxed values; completeModel
        // later goes through R as a primitive.
        builder.R(columnInfo.v, newObject.realmGet$isWorkWithUs());
        builder.R(columnInfo.w, newObject.realmGet$isCashback());
        builder.R(columnInfo.x, newObject.realmGet$isShowPriceList());
        builder.R(columnInfo.y, newObject.realmGet$isAllowCallback());
        builder.R(columnInfo.z, newObject.realmGet$isAllowSendReview());
        builder.R(columnInfo.A, newObject.realmGet$isPatientAllowedEdit());
        builder.R(columnInfo.B, newObject.realmGet$isMadeWannaSeeRequest());
        builder.R(columnInfo.C, newObject.realmGet$isPolisOmsEnabled());
        builder.R(columnInfo.D, newObject.realmGet$isFavorite());
        builder.R(columnInfo.E, newObject.realmGet$isAppointmentVideoEnabled());
        builder.R(columnInfo.F, newObject.realmGet$isAppointmentChatEnabled());
        builder.R(columnInfo.G, newObject.realmGet$isAppointmentDoctorVisitEnabled());
        builder.R(columnInfo.H, newObject.realmGet$isAppointmentCabinetVisitEnabled());
        builder.R(columnInfo.I, newObject.realmGet$isOpinionEnabled());
        builder.R(columnInfo.J, newObject.realmGet$isEnabledDraneLioDoctor());

        ClinicGroupModel clinicGroupObj = newObject.realmGet$clinicGroup();
        if (clinicGroupObj == null) {
            builder.d0(columnInfo.K);
        } else {
            ClinicGroupModel cacheclinicGroup = (ClinicGroupModel) cache.get(clinicGroupObj);
            if (cacheclinicGroup != null) {
                builder.e0(columnInfo.K, cacheclinicGroup);
            } else {
                builder.e0(columnInfo.K, l3_2.d(realm, (l3_2.a_2) realm.p().f(ClinicGroupModel.class), clinicGroupObj, true, cache, flags));
            }
        }

        ClinicUserRelationsModel userRelationsObj = newObject.realmGet$userRelations();
        if (userRelationsObj == null) {
            builder.d0(columnInfo.L);
        } else {
            ClinicUserRelationsModel cacheuserRelations = (ClinicUserRelationsModel) cache.get(userRelationsObj);
            if (cacheuserRelations != null) {
                builder.e0(columnInfo.L, cacheuserRelations);
            } else {
                builder.e0(columnInfo.L, b4_2.d(realm, (b4_2.a_2) realm.p().f(ClinicUserRelationsModel.class), userRelationsObj, true, cache, flags));
            }
        }

        ClinicServiceModel servicesObj = newObject.realmGet$services();
        if (servicesObj == null) {
            builder.d0(columnInfo.M);
        } else {
            ClinicServiceModel cacheservices = (ClinicServiceModel) cache.get(servicesObj);
            if (cacheservices != null) {
                builder.e0(columnInfo.M, cacheservices);
            } else {
                builder.e0(columnInfo.M, t3_2.d(realm, (t3_2.a_2) realm.p().f(ClinicServiceModel.class), servicesObj, true, cache, flags));
            }
        }

        builder.R(columnInfo.N, newObject.realmGet$isAllowAppointment());
        builder.g0(columnInfo.O, newObject.realmGet$status());
        builder.R(columnInfo.P, newObject.realmGet$completeModel());
        // Called only after every one of the 38 columns has been given to the builder; the builder
        // is not used afterwards.
        builder.j0();
        return realmObject;
    }

    /**
     * Returns the schema that g built once, when the static field h was initialized.
     */
    public static OsObjectSchemaInfo h() {
        return h;
    }

    /**
     * Each call builds a new a_2 from schemaInfo; nothing is cached here.
     */
    public static p3_2.a_2 e(OsSchemaInfo schemaInfo) {
        return new p3_2.a_2(schemaInfo);
    }

    // Wraps an existing row in a new proxy.
    public static p3_2 i(BaseRealm realm, Row row) {
        // The context is filled with realm, row and the ClinicModel column info before the
        // constructor runs, and objectContext.a() is called after it. Here there is no try/finally
        // around the construction, unlike in d().
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.k.get();
        objectContext.g(realm, row, realm.p().f(ClinicModel.class), false, Collections.<String>emptyList());
        p3_2 obj = new p3_2();
        objectContext.a();
        return obj;
    }

    /**
     * Entry point for putting a ClinicModel into realm. Objects already managed at the same path
     * come back unchanged, and objects already handled in this pass come from the cache. Otherwise
     * update decides: with update true the id is looked up, and a match wraps that row in a proxy,
     * caches it and hands off to j. A miss falls through to c, as update false does.
     */
    public static ClinicModel d(Realm realm, p3_2.a_2 columnInfo, ClinicModel object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // Frozen objects skip this block even when they are proxies, so they always go on to the
        // cache check and copy below.
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy objectProxy = (RealmObjectProxy) object;
            if (objectProxy.a().f() != null) {
                final BaseRealm otherRealm = objectProxy.a().f();
                // realm.b of the two realms is compared with !=, and a mismatch throws before
                // anything is written.
                if (otherRealm.b != realm.b) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                // Same b and same path: the object is already in this realm and is returned as is,
                // with no copy and no cache entry. A proxy from a different path falls through and
                // is copied.
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.k.get();
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (ClinicModel) cachedRealmObject;
        }

        p3_2 realmObject = null;
        boolean canUpdate;
        if (update) {
            Table table = realm.f0(ClinicModel.class);
            long objKey = table.c(columnInfo.e, object.realmGet$id());
            // -1 means no row with this primary key
            if (objKey == -1L) {
                canUpdate = false;
            } else {
                try {
                    // The found row is wrapped inside try/finally, so objectContext.a() runs even
                    // if construction throws. The proxy is cached under the incoming object before
                    // j runs, so references back to that object during j resolve to it.
                    objectContext.g(realm, table.q(objKey), columnInfo, false, Collections.<String>emptyList());
                    realmObject = new p3_2();
                    cache.put(object, realmObject);
                } finally {
                    objectContext.a();
                }
                // canUpdate is true on this path because update is true here.
                canUpdate = update;
            }
        } else {
            canUpdate = update;
        }

        if (canUpdate) {
            return j(realm, columnInfo, realmObject, object, cache, flags);
        } else {
            // Reached when update is false, or when no row has this id.
            return c(realm, columnInfo, object, update, cache, flags);
        }
    }

    /**
     * Inserts a new row. Non-link columns go into the builder, i0() produces the row that i()
     * wraps, and the links and lists are then set through the new proxy's own setters and list
     * getters.
     */
    public static ClinicModel c(Realm realm, p3_2.a_2 columnInfo, ClinicModel object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (ClinicModel) cachedRealmObject;
        }

        Table table = realm.f0(ClinicModel.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);
        // Only the 27 non-link columns are given to the builder here. The six single links and
        // five lists are filled after the row exists, through the proxy.
        builder.Z(columnInfo.e, object.realmGet$id());
        builder.g0(columnInfo.f, object.realmGet$name());
        builder.g0(columnInfo.i, object.realmGet$descriptionHTML());
        builder.g0(columnInfo.j, object.realmGet$site());
        builder.Z(columnInfo.k, object.realmGet$phone());
        builder.g0(columnInfo.l, object.realmGet$workDays());
        builder.X(columnInfo.o, object.realmGet$doctorsCount());
        builder.X(columnInfo.t, object.realmGet$newCampaignCount());
        builder.g0(columnInfo.u, object.realmGet$chatAllowedUsers());
        builder.R(columnInfo.v, object.realmGet$isWorkWithUs());
        builder.R(columnInfo.w, object.realmGet$isCashback());
        builder.R(columnInfo.x, object.realmGet$isShowPriceList());
        builder.R(columnInfo.y, object.realmGet$isAllowCallback());
        builder.R(columnInfo.z, object.realmGet$isAllowSendReview());
        builder.R(columnInfo.A, object.realmGet$isPatientAllowedEdit());
        builder.R(columnInfo.B, object.realmGet$isMadeWannaSeeRequest());
        builder.R(columnInfo.C, object.realmGet$isPolisOmsEnabled());
        builder.R(columnInfo.D, object.realmGet$isFavorite());
        builder.R(columnInfo.E, object.realmGet$isAppointmentVideoEnabled());
        builder.R(columnInfo.F, object.realmGet$isAppointmentChatEnabled());
        builder.R(columnInfo.G, object.realmGet$isAppointmentDoctorVisitEnabled());
        builder.R(columnInfo.H, object.realmGet$isAppointmentCabinetVisitEnabled());
        builder.R(columnInfo.I, object.realmGet$isOpinionEnabled());
        builder.R(columnInfo.J, object.realmGet$isEnabledDraneLioDoctor());
        builder.R(columnInfo.N, object.realmGet$isAllowAppointment());
        builder.g0(columnInfo.O, object.realmGet$status());
        builder.R(columnInfo.P, object.realmGet$completeModel());

        p3_2 realmObjectCopy = i(realm, builder.i0());
        // The new proxy is cached before any link is followed, so a cycle, such as a clinic among
        // its own affiliates, returns this proxy instead of inserting the clinic a second time.
        cache.put(object, realmObjectCopy);

        FileModel imageObj = object.realmGet$image();
        if (imageObj == null) {
            realmObjectCopy.realmSet$image(null);
        } else {
            FileModel cacheimage = (FileModel) cache.get(imageObj);
            if (cacheimage != null) {
                realmObjectCopy.realmSet$image(cacheimage);
            } else {
                // Nested objects get this call's update flag, unlike in j, which always passes
                // true.
                realmObjectCopy.realmSet$image(b6_2.d(realm, (b6_2.a_2) realm.p().f(FileModel.class), imageObj, update, cache, flags));
            }
        }

        FileModel backgroundImageObj = object.realmGet$backgroundImage();
        if (backgroundImageObj == null) {
            realmObjectCopy.realmSet$backgroundImage(null);
        } else {
            FileModel cachebackgroundImage = (FileModel) cache.get(backgroundImageObj);
            if (cachebackgroundImage != null) {
                realmObjectCopy.realmSet$backgroundImage(cachebackgroundImage);
            } else {
                realmObjectCopy.realmSet$backgroundImage(b6_2.d(realm, (b6_2.a_2) realm.p().f(FileModel.class), backgroundImageObj, update, cache, flags));
            }
        }

        LocationModel locationObj = object.realmGet$location();
        if (locationObj == null) {
            realmObjectCopy.realmSet$location(null);
        } else {
            LocationModel cachelocation = (LocationModel) cache.get(locationObj);
            if (cachelocation != null) {
                realmObjectCopy.realmSet$location(cachelocation);
            } else {
                realmObjectCopy.realmSet$location(l6_2.d(realm, (l6_2.a_2) realm.p().f(LocationModel.class), locationObj, update, cache, flags));
            }
        }

        RealmList<ClinicModel> affiliatesList = object.realmGet$affiliates();
        // A null source list leaves the new row's list as it is. A non-null one is cleared and
        // then refilled in source order, reusing cached items.
        if (affiliatesList != null) {
            RealmList<ClinicModel> affiliatesRealmList = realmObjectCopy.realmGet$affiliates();
            // Cleared first so the list ends up holding only the source's items.
            affiliatesRealmList.clear();
            for (int i = 0; i < affiliatesList.size(); i++) {
                ClinicModel affiliatesItem = affiliatesList.get(i);
                ClinicModel cacheaffiliates = (ClinicModel) cache.get(affiliatesItem);
                if (cacheaffiliates != null) {
                    affiliatesRealmList.add(cacheaffiliates);
                } else {
                    // Recurses into this class's d with the same cache and flags. An affiliate
                    // that is already a managed object at this realm's path is returned as it is.
                    affiliatesRealmList.add(d(realm, (p3_2.a_2) realm.p().f(ClinicModel.class), affiliatesItem, update, cache, flags));
                }
            }
        }

        RealmList<FeatureModel> featuresList = object.realmGet$features();
        if (featuresList != null) {
            RealmList<FeatureModel> featuresRealmList = realmObjectCopy.realmGet$features();
            featuresRealmList.clear();
            for (int i = 0; i < featuresList.size(); i++) {
                FeatureModel featuresItem = featuresList.get(i);
                FeatureModel cachefeatures = (FeatureModel) cache.get(featuresItem);
                if (cachefeatures != null) {
                    featuresRealmList.add(cachefeatures);
                } else {
                    featuresRealmList.add(t5_2.d(realm, (t5_2.a_2) realm.p().f(FeatureModel.class), featuresItem, update, cache, flags));
                }
            }
        }

        RealmList<DirectionModel> directionsList = object.realmGet$directions();
        if (directionsList != null) {
            RealmList<DirectionModel> directionsRealmList = realmObjectCopy.realmGet$directions();
            directionsRealmList.clear();
            for (int i = 0; i < directionsList.size(); i++) {
                DirectionModel directionsItem = directionsList.get(i);
                DirectionModel cachedirections = (DirectionModel) cache.get(directionsItem);
                if (cachedirections != null) {
                    directionsRealmList.add(cachedirections);
                } else {
                    directionsRealmList.add(p4_2.d(realm, (p4_2.a_2) realm.p().f(DirectionModel.class), directionsItem, update, cache, flags));
                }
            }
        }

        RealmList<PriceListModel> priceListList = object.realmGet$priceList();
        if (priceListList != null) {
            RealmList<PriceListModel> priceListRealmList = realmObjectCopy.realmGet$priceList();
            priceListRealmList.clear();
            for (int i = 0; i < priceListList.size(); i++) {
                PriceListModel priceListItem = priceListList.get(i);
                PriceListModel cachepriceList = (PriceListModel) cache.get(priceListItem);
                if (cachepriceList != null) {
                    priceListRealmList.add(cachepriceList);
                } else {
                    priceListRealmList.add(h8_2.d(realm, (h8_2.a_2) realm.p().f(PriceListModel.class), priceListItem, update, cache, flags));
                }
            }
        }

        RealmList<CampaignModel> campaignsList = object.realmGet$campaigns();
        if (campaignsList != null) {
            RealmList<CampaignModel> campaignsRealmList = realmObjectCopy.realmGet$campaigns();
            campaignsRealmList.clear();
            for (int i = 0; i < campaignsList.size(); i++) {
                CampaignModel campaignsItem = campaignsList.get(i);
                CampaignModel cachecampaigns = (CampaignModel) cache.get(campaignsItem);
                if (cachecampaigns != null) {
                    campaignsRealmList.add(cachecampaigns);
                } else {
                    campaignsRealmList.add(r2_2.d(realm, (r2_2.a_2) realm.p().f(CampaignModel.class), campaignsItem, update, cache, flags));
                }
            }
        }

        ClinicGroupModel clinicGroupObj = object.realmGet$clinicGroup();
        if (clinicGroupObj == null) {
            realmObjectCopy.realmSet$clinicGroup(null);
        } else {
            ClinicGroupModel cacheclinicGroup = (ClinicGroupModel) cache.get(clinicGroupObj);
            if (cacheclinicGroup != null) {
                realmObjectCopy.realmSet$clinicGroup(cacheclinicGroup);
            } else {
                realmObjectCopy.realmSet$clinicGroup(l3_2.d(realm, (l3_2.a_2) realm.p().f(ClinicGroupModel.class), clinicGroupObj, update, cache, flags));
            }
        }

        ClinicUserRelationsModel userRelationsObj = object.realmGet$userRelations();
        if (userRelationsObj == null) {
            realmObjectCopy.realmSet$userRelations(null);
        } else {
            ClinicUserRelationsModel cacheuserRelations = (ClinicUserRelationsModel) cache.get(userRelationsObj);
            if (cacheuserRelations != null) {
                realmObjectCopy.realmSet$userRelations(cacheuserRelations);
            } else {
                realmObjectCopy.realmSet$userRelations(b4_2.d(realm, (b4_2.a_2) realm.p().f(ClinicUserRelationsModel.class), userRelationsObj, update, cache, flags));
            }
        }

        ClinicServiceModel servicesObj = object.realmGet$services();
        if (servicesObj == null) {
            realmObjectCopy.realmSet$services(null);
        } else {
            ClinicServiceModel cacheservices = (ClinicServiceModel) cache.get(servicesObj);
            if (cacheservices != null) {
                realmObjectCopy.realmSet$services(cacheservices);
            } else {
                realmObjectCopy.realmSet$services(t3_2.d(realm, (t3_2.a_2) realm.p().f(ClinicServiceModel.class), servicesObj, update, cache, flags));
            }
        }

        return realmObjectCopy;
    }

    /**
     * Returns "Invalid object" when RealmObject.isValid(this) is false, before any getter runs.
     * Otherwise each field prints as {name:value}: single links only as their class name or
     * "null", and lists only by size. For example, a clinic with two features prints
     * {features:RealmList<FeatureModel>[2]}. Nullable getters are called twice, once for the test
     * and once for the value.
     */
    @Override
    public String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("ClinicModel = proxy[");
        stringBuilder.append("{id:");
        stringBuilder.append(realmGet$id());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{name:");
        stringBuilder.append(realmGet$name());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{image:");
        stringBuilder.append(realmGet$image() != null ? "FileModel" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{backgroundImage:");
        stringBuilder.append(realmGet$backgroundImage() != null ? "FileModel" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{descriptionHTML:");
        stringBuilder.append(realmGet$descriptionHTML() != null ? realmGet$descriptionHTML() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{site:");
        stringBuilder.append(realmGet$site() != null ? realmGet$site() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{phone:");
        stringBuilder.append(realmGet$phone() != null ? (Object) realmGet$phone() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{workDays:");
        stringBuilder.append(realmGet$workDays() != null ? realmGet$workDays() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{location:");
        stringBuilder.append(realmGet$location() != null ? "LocationModel" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{affiliates:");
        // Calling the list getters here creates and caches the list wrapper in c (and in d through
        // g for the later lists) if that has not happened yet.
        stringBuilder.append("RealmList<ClinicModel>[").append(realmGet$affiliates().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{doctorsCount:");
        stringBuilder.append(realmGet$doctorsCount() != null ? (Object) realmGet$doctorsCount() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{features:");
        stringBuilder.append("RealmList<FeatureModel>[").append(realmGet$features().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{directions:");
        stringBuilder.append("RealmList<DirectionModel>[").append(realmGet$directions().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{priceList:");
        stringBuilder.append("RealmList<PriceListModel>[").append(realmGet$priceList().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{campaigns:");
        stringBuilder.append("RealmList<CampaignModel>[").append(realmGet$campaigns().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{newCampaignCount:");
        stringBuilder.append(realmGet$newCampaignCount() != null ? (Object) realmGet$newCampaignCount() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{chatAllowedUsers:");
        stringBuilder.append(realmGet$chatAllowedUsers() != null ? realmGet$chatAllowedUsers() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isWorkWithUs:");
        stringBuilder.append(realmGet$isWorkWithUs() != null ? (Object) realmGet$isWorkWithUs() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isCashback:");
        stringBuilder.append(realmGet$isCashback() != null ? (Object) realmGet$isCashback() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isShowPriceList:");
        stringBuilder.append(realmGet$isShowPriceList() != null ? (Object) realmGet$isShowPriceList() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isAllowCallback:");
        stringBuilder.append(realmGet$isAllowCallback() != null ? (Object) realmGet$isAllowCallback() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isAllowSendReview:");
        stringBuilder.append(realmGet$isAllowSendReview() != null ? (Object) realmGet$isAllowSendReview() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isPatientAllowedEdit:");
        stringBuilder.append(realmGet$isPatientAllowedEdit() != null ? (Object) realmGet$isPatientAllowedEdit() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isMadeWannaSeeRequest:");
        stringBuilder.append(realmGet$isMadeWannaSeeRequest() != null ? (Object) realmGet$isMadeWannaSeeRequest() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isPolisOmsEnabled:");
        stringBuilder.append(realmGet$isPolisOmsEnabled() != null ? (Object) realmGet$isPolisOmsEnabled() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isFavorite:");
        stringBuilder.append(realmGet$isFavorite() != null ? (Object) realmGet$isFavorite() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isAppointmentVideoEnabled:");
        stringBuilder.append(realmGet$isAppointmentVideoEnabled() != null ? (Object) realmGet$isAppointmentVideoEnabled() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isAppointmentChatEnabled:");
        stringBuilder.append(realmGet$isAppointmentChatEnabled() != null ? (Object) realmGet$isAppointmentChatEnabled() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isAppointmentDoctorVisitEnabled:");
        stringBuilder.append(realmGet$isAppointmentDoctorVisitEnabled() != null ? (Object) realmGet$isAppointmentDoctorVisitEnabled() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isAppointmentCabinetVisitEnabled:");
        stringBuilder.append(realmGet$isAppointmentCabinetVisitEnabled() != null ? (Object) realmGet$isAppointmentCabinetVisitEnabled() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isOpinionEnabled:");
        stringBuilder.append(realmGet$isOpinionEnabled() != null ? (Object) realmGet$isOpinionEnabled() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isEnabledDraneLioDoctor:");
        stringBuilder.append(realmGet$isEnabledDraneLioDoctor() != null ? (Object) realmGet$isEnabledDraneLioDoctor() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{clinicGroup:");
        stringBuilder.append(realmGet$clinicGroup() != null ? "ClinicGroupModel" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{userRelations:");
        stringBuilder.append(realmGet$userRelations() != null ? "ClinicUserRelationsModel" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{services:");
        stringBuilder.append(realmGet$services() != null ? "ClinicServiceModel" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isAllowAppointment:");
        stringBuilder.append(realmGet$isAllowAppointment() != null ? (Object) realmGet$isAllowAppointment() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{status:");
        stringBuilder.append(realmGet$status() != null ? realmGet$status() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{completeModel:");
        stringBuilder.append(realmGet$completeModel());
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Mixes the realm path, the table name and the row key using the 17/31 scheme; a null path or
     * name adds 0. The long key is folded as key ^ (key >>> 32): key 5 gives 5, and key 4294967299
     * (2^32 + 3) gives (int)(2^32 + 2) = 2. Every input is also checked by equals, so equal
     * proxies hash alike.
     */
    @Override
    public int hashCode() {
        String realmName = b.f().getPath();
        String tableName = b.g().i().n();
        long rowIndex = b.g().d0();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * True only for another p3_2 whose realm has the same path, the same u() and the same
     * getVersionID() value from its e, and whose row has the same table name and key d0(). The
     * getClass test means a plain ClinicModel never matches. Two proxies of one row in realms with
     * different version values therefore compare unequal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        p3_2 aClinicModel = (p3_2) o;

        final BaseRealm thisRealm = b.f();
        final BaseRealm otherRealm = aClinicModel.b.f();
        String path = thisRealm.getPath();
        String otherPath = otherRealm.getPath();
        // Null paths count as equal only when both are null; the table names are compared the same
        // way further down.
        if (path != null ? !path.equals(otherPath) : otherPath != null) {
            return false;
        }
        if (thisRealm.u() != otherRealm.u()) {
            return false;
        }
        if (!thisRealm.e.getVersionID().equals(otherRealm.e.getVersionID())) {
            return false;
        }

        String tableName = b.g().i().n();
        String otherTableName = aClinicModel.b.g().i().n();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) {
            return false;
        }

        // The row keys are compared last, after path, u(), version and table name have all
        // matched.
        return b.g().d0() == aClinicModel.b.g().d0();
    }
}
