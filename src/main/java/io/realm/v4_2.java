/*
 * Maps DoctorModel objects onto rows of a Realm table. Each realmGet$/realmSet$ pair reads or
 * writes one of 52 columns through the Row held by the ProxyState in field b, using column keys
 * that a_2 collects by name from the "DoctorModel" object schema. g() builds that schema once, and
 * l keeps it. The static methods move data between plain objects and rows: d() reuses an object,
 * updates the row with the same id through j(), or inserts a row through c(), while f() builds
 * detached copies down to a depth limit. The copy methods pass one cache map down their nested
 * calls, so an object reached twice is copied once.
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

import me.ondoc.data.models.CategoryModel;
import me.ondoc.data.models.CityModel;
import me.ondoc.data.models.ClinicModel;
import me.ondoc.data.models.DoctorModel;
import me.ondoc.data.models.DoctorServiceModel;
import me.ondoc.data.models.DoctorServicePriceModel;
import me.ondoc.data.models.DoctorVideoModel;
import me.ondoc.data.models.FeatureModel;
import me.ondoc.data.models.FileModel;
import me.ondoc.data.models.PatientInfoModel;
import me.ondoc.data.models.PublicationModel;
import me.ondoc.data.models.SpecializationModel;
import me.ondoc.data.models.TrainingModel;

/**
 * Extends DoctorModel so a proxy can stand wherever a DoctorModel is expected, and implements
 * RealmObjectProxy, whose a() hands out the ProxyState all accessors share. Every getter calls
 * b.f().c() before touching the row. Scalar and link setters do so only on their direct path,
 * because their b.i() path returns first. List setters reach b.f().c() from both paths.
 */
public class v4_2 extends DoctorModel
    implements RealmObjectProxy, w4_2 {

    /**
     * Holds one long column key per DoctorModel property, 52 in all, the same count passed to
     * super and to the schema builder in g(). The proxy reads these through its field a, and the
     * static copy methods receive an a_2 as columnInfo. Its single-letter fields are unrelated to
     * the proxy's own fields of the same names: v4_2.e, for example, caches the categories list.
     */
    public static final class a_2 extends ColumnInfo {
        /**
         * Key for "id", the long property that d() searches by when update is set, and whose
         * setter refuses changes.
         */
        public long e;
        /**
         * Key for the "email" String property.
         */
        public long f;
        /**
         * Key for "phone", an integer column read back as a nullable Long.
         */
        public long g;
        /**
         * Key for the "name" String property.
         */
        public long h;
        /**
         * Key for the "surname" String property.
         */
        public long i;
        /**
         * Key for the "patronymic" String property.
         */
        public long j;
        /**
         * Key for "photo", a single link to a FileModel.
         */
        public long k;
        /**
         * Key for "sex", an integer column exposed as a nullable Integer.
         */
        public long l;
        /**
         * Key for the "appointmentDescription" String property.
         */
        public long m;
        /**
         * Key for "city", a single link to a CityModel.
         */
        public long n;
        /**
         * Key for the "isOnline" nullable Boolean, separate from the primitive "isOnlineEnabled"
         * under Y.
         */
        public long o;
        /**
         * Key for the "twoFactorAuth" nullable Boolean.
         */
        public long p;
        /**
         * Key for the "isEmailVerified" nullable Boolean.
         */
        public long q;
        /**
         * Key for the "isPhoneVerified" nullable Boolean.
         */
        public long r;
        /**
         * Key for the "isForcedPasswordChange" nullable Boolean.
         */
        public long s;
        /**
         * Key for the "isProfileVerifiedByPatient" nullable Boolean.
         */
        public long t;
        /**
         * Key for the "isFavorite" nullable Boolean.
         */
        public long u;
        /**
         * Key for "doctorVisitPrice", an integer column exposed as a nullable Integer.
         */
        public long v;
        /**
         * Key for "experience", an integer column exposed as a nullable Integer.
         */
        public long w;
        /**
         * Key for "trainingsCount", a stored integer that is kept apart from the trainings list
         * under M.
         */
        public long x;
        /**
         * Key for "sciencePublicationsCount", a stored integer that is kept apart from the
         * sciencePublications list under L.
         */
        public long y;
        /**
         * Key for the "descriptionHTML" String property.
         */
        public long z;
        /**
         * Key for the "education" String, a separate column from "educationHTML" under D.
         */
        public long A;
        /**
         * Key for the "workExperience" String, a separate column from "workExperienceHTML" under
         * E.
         */
        public long B;
        /**
         * Key for the "community" String, a separate column from "communityHTML" under F.
         */
        public long C;
        /**
         * Key for the "educationHTML" String property.
         */
        public long D;
        /**
         * Key for the "workExperienceHTML" String property.
         */
        public long E;
        /**
         * Key for the "communityHTML" String property.
         */
        public long F;
        /**
         * Key for "clinics", a list of ClinicModel links cached on the proxy in field c.
         */
        public long G;
        /**
         * Key for "features", a list of FeatureModel links cached in field d.
         */
        public long H;
        /**
         * Key for "categories", a list of CategoryModel links cached in field e.
         */
        public long I;
        /**
         * Key for "specializations", a list of SpecializationModel links cached in field f.
         */
        public long J;
        /**
         * Key for "commonPublications", a PublicationModel list cached in field g.
         */
        public long K;
        /**
         * Key for "sciencePublications", a second PublicationModel list, cached in field h.
         */
        public long L;
        /**
         * Key for "trainings", a TrainingModel list cached in field i.
         */
        public long M;
        /**
         * Key for "portfolio", a FileModel list cached in field j.
         */
        public long N;
        /**
         * Key for the "isWorkWithUs" nullable Boolean.
         */
        public long O;
        /**
         * Key for the "isAllowSendReview" nullable Boolean.
         */
        public long P;
        /**
         * Key for the "isAppointmentAllowed" nullable Boolean.
         */
        public long Q;
        /**
         * Key for the "isPatientAllowedEdit" nullable Boolean.
         */
        public long R;
        /**
         * Key for the "isMadeWannaSeeRequest" nullable Boolean.
         */
        public long S;
        /**
         * Key for "services", a single link to a DoctorServiceModel, despite the plural name.
         */
        public long T;
        /**
         * Key for "prices", a single link to a DoctorServicePriceModel, despite the plural name.
         */
        public long U;
        /**
         * Key for "isChatServiceRequested", a primitive boolean with no null state.
         */
        public long V;
        /**
         * Key for "isVideoServiceRequested", a primitive boolean with no null state.
         */
        public long W;
        /**
         * Key for the "isInstantChatEnabled" nullable Boolean.
         */
        public long X;
        /**
         * Key for "isOnlineEnabled", a primitive boolean with no null state.
         */
        public long Y;
        /**
         * Key for the "status" String property.
         */
        public long Z;
        /**
         * Key for the "hasAccount" nullable Boolean.
         */
        public long a0;
        /**
         * Key for "patientInfo", a single link to a PatientInfoModel.
         */
        public long b0;
        /**
         * Key for "videos", a DoctorVideoModel list cached in field k.
         */
        public long c0;
        /**
         * Key for the "workingDates" String property.
         */
        public long d0;

        /**
         * Fills every key by property name from the object schema that schemaInfo.b returns for
         * "DoctorModel". Each a(...) call passes the same name twice. The 52 given to super equals
         * the number of assignments that follow and the property count given to the builder in
         * g().
         */
        public a_2(OsSchemaInfo schemaInfo) {
            super(52);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.b("DoctorModel");
            this.e = a("id", "id", objectSchemaInfo);
            this.f = a("email", "email", objectSchemaInfo);
            this.g = a("phone", "phone", objectSchemaInfo);
            this.h = a("name", "name", objectSchemaInfo);
            this.i = a("surname", "surname", objectSchemaInfo);
            this.j = a("patronymic", "patronymic", objectSchemaInfo);
            this.k = a("photo", "photo", objectSchemaInfo);
            this.l = a("sex", "sex", objectSchemaInfo);
            this.m = a("appointmentDescription", "appointmentDescription", objectSchemaInfo);
            this.n = a("city", "city", objectSchemaInfo);
            this.o = a("isOnline", "isOnline", objectSchemaInfo);
            this.p = a("twoFactorAuth", "twoFactorAuth", objectSchemaInfo);
            this.q = a("isEmailVerified", "isEmailVerified", objectSchemaInfo);
            this.r = a("isPhoneVerified", "isPhoneVerified", objectSchemaInfo);
            this.s = a("isForcedPasswordChange", "isForcedPasswordChange", objectSchemaInfo);
            this.t = a("isProfileVerifiedByPatient", "isProfileVerifiedByPatient", objectSchemaInfo);
            this.u = a("isFavorite", "isFavorite", objectSchemaInfo);
            this.v = a("doctorVisitPrice", "doctorVisitPrice", objectSchemaInfo);
            this.w = a("experience", "experience", objectSchemaInfo);
            this.x = a("trainingsCount", "trainingsCount", objectSchemaInfo);
            this.y = a("sciencePublicationsCount", "sciencePublicationsCount", objectSchemaInfo);
            this.z = a("descriptionHTML", "descriptionHTML", objectSchemaInfo);
            this.A = a("education", "education", objectSchemaInfo);
            this.B = a("workExperience", "workExperience", objectSchemaInfo);
            this.C = a("community", "community", objectSchemaInfo);
            this.D = a("educationHTML", "educationHTML", objectSchemaInfo);
            this.E = a("workExperienceHTML", "workExperienceHTML", objectSchemaInfo);
            this.F = a("communityHTML", "communityHTML", objectSchemaInfo);
            this.G = a("clinics", "clinics", objectSchemaInfo);
            this.H = a("features", "features", objectSchemaInfo);
            this.I = a("categories", "categories", objectSchemaInfo);
            this.J = a("specializations", "specializations", objectSchemaInfo);
            this.K = a("commonPublications", "commonPublications", objectSchemaInfo);
            this.L = a("sciencePublications", "sciencePublications", objectSchemaInfo);
            this.M = a("trainings", "trainings", objectSchemaInfo);
            this.N = a("portfolio", "portfolio", objectSchemaInfo);
            this.O = a("isWorkWithUs", "isWorkWithUs", objectSchemaInfo);
            this.P = a("isAllowSendReview", "isAllowSendReview", objectSchemaInfo);
            this.Q = a("isAppointmentAllowed", "isAppointmentAllowed", objectSchemaInfo);
            this.R = a("isPatientAllowedEdit", "isPatientAllowedEdit", objectSchemaInfo);
            this.S = a("isMadeWannaSeeRequest", "isMadeWannaSeeRequest", objectSchemaInfo);
            this.T = a("services", "services", objectSchemaInfo);
            this.U = a("prices", "prices", objectSchemaInfo);
            this.V = a("isChatServiceRequested", "isChatServiceRequested", objectSchemaInfo);
            this.W = a("isVideoServiceRequested", "isVideoServiceRequested", objectSchemaInfo);
            this.X = a("isInstantChatEnabled", "isInstantChatEnabled", objectSchemaInfo);
            this.Y = a("isOnlineEnabled", "isOnlineEnabled", objectSchemaInfo);
            this.Z = a("status", "status", objectSchemaInfo);
            this.a0 = a("hasAccount", "hasAccount", objectSchemaInfo);
            this.b0 = a("patientInfo", "patientInfo", objectSchemaInfo);
            this.c0 = a("videos", "videos", objectSchemaInfo);
            this.d0 = a("workingDates", "workingDates", objectSchemaInfo);
        }

        /**
         * Copies all 52 keys from src into dst and overwrites every value dst held, while src is
         * left as it was. Both arguments are cast to a_2, so any other ColumnInfo subclass throws
         * ClassCastException here.
         */
        @Override
        public final void b(ColumnInfo src, ColumnInfo dst) {
            final a_2 src1 = (a_2) src;
            final a_2 dst1 = (a_2) dst;
            dst1.e = src1.e;
            dst1.f = src1.f;
            dst1.g = src1.g;
            dst1.h = src1.h;
            dst1.i = src1.i;
            dst1.j = src1.j;
            dst1.k = src1.k;
            dst1.l = src1.l;
            dst1.m = src1.m;
            dst1.n = src1.n;
            dst1.o = src1.o;
            dst1.p = src1.p;
            dst1.q = src1.q;
            dst1.r = src1.r;
            dst1.s = src1.s;
            dst1.t = src1.t;
            dst1.u = src1.u;
            dst1.v = src1.v;
            dst1.w = src1.w;
            dst1.x = src1.x;
            dst1.y = src1.y;
            dst1.z = src1.z;
            dst1.A = src1.A;
            dst1.B = src1.B;
            dst1.C = src1.C;
            dst1.D = src1.D;
            dst1.E = src1.E;
            dst1.F = src1.F;
            dst1.G = src1.G;
            dst1.H = src1.H;
            dst1.I = src1.I;
            dst1.J = src1.J;
            dst1.K = src1.K;
            dst1.L = src1.L;
            dst1.M = src1.M;
            dst1.N = src1.N;
            dst1.O = src1.O;
            dst1.P = src1.P;
            dst1.Q = src1.Q;
            dst1.R = src1.R;
            dst1.S = src1.S;
            dst1.T = src1.T;
            dst1.U = src1.U;
            dst1.V = src1.V;
            dst1.W = src1.W;
            dst1.X = src1.X;
            dst1.Y = src1.Y;
            dst1.Z = src1.Z;
            dst1.a0 = src1.a0;
            dst1.b0 = src1.b0;
            dst1.c0 = src1.c0;
            dst1.d0 = src1.d0;
        }
    }

    /**
     * Built once by g() when v4_2 is initialized; h() returns this same instance on every call.
     */
    public static final OsObjectSchemaInfo l = g();

    /**
     * Column keys used by every accessor. b() assigns it from the context's c(), and nothing else
     * in this class reassigns it.
     */
    public a_2 a;
    /**
     * ProxyState shared by all accessors and handed out by a(). b() creates it only while it is
     * still null.
     */
    public ProxyState<DoctorModel> b;
    /**
     * Cache for the clinics RealmList, built on the first realmGet$clinics call and reused
     * afterwards. realmSet$clinics writes through a fresh OsList and never assigns this field.
     */
    public RealmList<ClinicModel> c;
    /**
     * Cache for the features RealmList, filled lazily by realmGet$features.
     */
    public RealmList<FeatureModel> d;
    /**
     * Cache for the categories RealmList, filled lazily by realmGet$categories.
     */
    public RealmList<CategoryModel> e;
    /**
     * Cache for the specializations RealmList, filled lazily by realmGet$specializations.
     */
    public RealmList<SpecializationModel> f;
    /**
     * Cache for the commonPublications RealmList, filled lazily by its getter.
     */
    public RealmList<PublicationModel> g;
    /**
     * Cache for the sciencePublications RealmList. It holds the same element type as g but wraps a
     * different column.
     */
    public RealmList<PublicationModel> h;
    /**
     * Cache for the trainings RealmList, filled lazily by realmGet$trainings.
     */
    public RealmList<TrainingModel> i;
    /**
     * Cache for the portfolio RealmList of FileModel, filled lazily by realmGet$portfolio.
     */
    public RealmList<FileModel> j;
    /**
     * Cache for the videos RealmList, filled lazily by realmGet$videos.
     */
    public RealmList<DoctorVideoModel> k;

    /**
     * This body runs after the DoctorModel constructor has finished. Because b has no initializer,
     * b is non-null here only if something assigned it while that constructor ran.
     */
    public v4_2() {
        b.p();
    }

    /**
     * Returns at once when b is already set, so repeated calls keep the first ProxyState and
     * column info. Otherwise it takes the column info and four ProxyState settings from the
     * RealmObjectContext returned by BaseRealm.k.get(). i() and d() prepare that context with
     * g(...) just before new v4_2(). The cast of c() to a_2 throws ClassCastException if the
     * context holds another ColumnInfo type.
     */
    @Override
    public void b() {
        if (b != null) {
            return;
        }
        final BaseRealm.RealmObjectContext context = BaseRealm.k.get();
        a = (a_2) context.c();
        b = new ProxyState<DoctorModel>(this);
        b.r(context.e());
        b.s(context.f());
        b.o(context.b());
        b.q(context.d());
    }

    /**
     * Exposes b so other code can reach this object's row. d() and the link and list setters do
     * exactly that through ((RealmObjectProxy) x).a().
     */
    @Override
    public ProxyState<?> a() {
        return b;
    }

    /**
     * Returns the id as a plain long with no r() test, unlike phone. g() gives id the same
     * trailing true flag as the three primitive boolean columns, which also skip that test.
     */
    @Override
    public long realmGet$id() {
        b.f().c();
        return b.g().O(a.e);
    }

    /**
     * A stored id never changes through this method. In the b.i() path the call returns silently.
     * In every other case it throws RealmException after b.f().c(), even when value equals the
     * current id. Within this class, ids enter rows only through the builders in c() and j().
     */
    @Override
    public void realmSet$id(long value) {
        if (b.i()) {
            // default value of the primary key is always ignored.
            return;
        }

        // This is a primary key field. Don't allow changes after object is created.
        b.f().c();
        throw new RealmException("Primary key field 'id' cannot be changed after object was created.");
    }

    /**
     * Returns whatever V gives for column f. String getters make no separate r() test, unlike the
     * boxed number and Boolean getters.
     */
    @Override
    public String realmGet$email() {
        b.f().c();
        return b.g().V(a.f);
    }

    /**
     * Uses two write paths. While b.i() holds, the write goes to the row's i() object, keyed by
     * row.d0() with a trailing true, and it is dropped with no error when b.d() is false.
     * Otherwise b.f().c() runs and the row is written directly. In both paths a null value takes
     * its own call, D or the one-argument x, instead of being passed on as a value.
     */
    @Override
    public void realmSet$email(String value) {
        if (b.i()) {
            if (!b.d()) {
                return;
            }
            final Row row = b.g();
            if (value == null) {
                row.i().D(a.f, row.d0(), true);
            } else {
                row.i().E(a.f, row.d0(), value, true);
            }
            return;
        }

        b.f().c();
        if (value == null) {
            b.g().x(a.f);
        } else {
            b.g().a(a.f, value);
        }
    }

    /**
     * Reads an integer column. It returns null when r(a.g) is true, and otherwise boxes the long
     * from O into a Long, so callers must expect null.
     */
    @Override
    public Long realmGet$phone() {
        b.f().c();
        if (b.g().r(a.g)) {
            return null;
        }
        return b.g().O(a.g);
    }

    /**
     * Non-null values go through C or q, the same calls the Integer setters use, because phone
     * shares the INTEGER type in g(). A null value goes through D or x.
     */
    @Override
    public void realmSet$phone(Long value) {
        if (b.i()) {
            if (!b.d()) {
                return;
            }
            final Row row = b.g();
            if (value == null) {
                row.i().D(a.g, row.d0(), true);
            } else {
                row.i().C(a.g, row.d0(), value, true);
            }
            return;
        }

        b.f().c();
        if (value == null) {
            b.g().x(a.g);
        } else {
            b.g().q(a.g, value);
        }
    }

    /**
     * Reads column h with no null test of its own, the same as every String getter here.
     */
    @Override
    public String realmGet$name() {
        b.f().c();
        return b.g().V(a.h);
    }

    /**
     * Follows realmSet$email on column h. A write made in the b.i() path while b.d() is false is
     * lost without any exception.
     */
    @Override
    public void realmSet$name(String value) {
        if (b.i()) {
            if (!b.d()) {
                return;
            }
            final Row row = b.g();
            if (value == null) {
                row.i().D(a.h, row.d0(), true);
            } else {
                row.i().E(a.h, row.d0(), value, true);
            }
            return;
        }

        b.f().c();
        if (value == null) {
            b.g().x(a.h);
        } else {
            b.g().a(a.h, value);
        }
    }

    /**
     * Reads column i. Surname, name and patronymic are three independent columns, and nothing here
     * joins them.
     */
    @Override
    public String realmGet$surname() {
        b.f().c();
        return b.g().V(a.i);
    }

    /**
     * Follows realmSet$email on column i, with null routed to D or x rather than written as a
     * value.
     */
    @Override
    public void realmSet$surname(String value) {
        if (b.i()) {
            if (!b.d()) {
                return;
            }
            final Row row = b.g();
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

    /**
     * Reads column j with no null test of its own.
     */
    @Override
    public String realmGet$patronymic() {
        b.f().c();
        return b.g().V(a.j);
    }

    /**
     * Follows realmSet$email on column j. Outside the b.i() path, b.f().c() always runs before the
     * row is touched.
     */
    @Override
    public void realmSet$patronymic(String value) {
        if (b.i()) {
            if (!b.d()) {
                return;
            }
            final Row row = b.g();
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
     * Returns null when U(a.k) is true. Otherwise it asks the realm from b.f() for a FileModel at
     * the key A(a.k), with false and an empty list. No field caches the result, unlike the list
     * getters, so each call repeats the lookup.
     */
    @Override
    public FileModel realmGet$photo() {
        b.f().c();
        if (b.g().U(a.k)) {
            return null;
        }
        return b.f().i(FileModel.class, b.g().A(a.k), false, Collections.<String>emptyList());
    }

    /**
     * The cast of b.f() to Realm comes before any branch, so both paths require a Realm. In the
     * b.i() path the write is skipped when b.d() is false or when b.e() contains "photo", and an
     * unmanaged FileModel is first replaced by realm.M(value). The direct path does no such
     * replacement, so value must already be a RealmObjectProxy when it is cast after b.c(value). A
     * null value goes to R on the row in both paths.
     */
    @Override
    public void realmSet$photo(FileModel value) {
        Realm realm = (Realm) b.f();
        if (b.i()) {
            if (!b.d()) {
                return;
            }
            if (b.e().contains("photo")) {
                return;
            }
            // FileModel values pass through M here and in realmSet$portfolio, while every other
            // link and list setter uses O.
            if (value != null && !RealmObject.isManaged(value)) {
                value = realm.M(value);
            }

            final Row row = b.g();
            if (value == null) {
                row.R(a.k);
            } else {
                b.c(value);
                // The link is keyed by the target's own row key, which is reached through its
                // ProxyState, so the target must be a proxy by this point.
                row.i().B(a.k, row.d0(), ((RealmObjectProxy) value).a().g().d0(), true);
            }
            return;
        }

        b.f().c();
        if (value == null) {
            b.g().R(a.k);
            return;
        }
        b.c(value);
        b.g().p(a.k, ((RealmObjectProxy) value).a().g().d0());
    }

    /**
     * Narrows the stored long with an (int) cast that keeps only the low 32 bits. A stored
     * 4294967301 (2^32 + 5) therefore comes back as 5. The method returns null only when r(a.l) is
     * true.
     */
    @Override
    public Integer realmGet$sex() {
        b.f().c();
        if (b.g().r(a.l)) {
            return null;
        }
        return (int) b.g().O(a.l);
    }

    /**
     * Shares the C and q calls with realmSet$phone. A null Integer still has its own D or x branch
     * and is never unboxed.
     */
    @Override
    public void realmSet$sex(Integer value) {
        if (b.i()) {
            if (!b.d()) {
                return;
            }
            final Row row = b.g();
            if (value == null) {
                row.i().D(a.l, row.d0(), true);
            } else {
                row.i().C(a.l, row.d0(), value, true);
            }
            return;
        }

        b.f().c();
        if (value == null) {
            b.g().x(a.l);
        } else {
            b.g().q(a.l, value);
        }
    }

    /**
     * Reads column m with no null test of its own.
     */
    @Override
    public String realmGet$appointmentDescription() {
        b.f().c();
        return b.g().V(a.m);
    }

    /**
     * Follows realmSet$email on column m. A write in the b.i() path happens only when b.d() is
     * true.
     */
    @Override
    public void realmSet$appointmentDescription(String value) {
        if (b.i()) {
            if (!b.d()) {
                return;
            }
            final Row row = b.g();
            if (value == null) {
                row.i().D(a.m, row.d0(), true);
            } else {
                row.i().E(a.m, row.d0(), value, true);
            }
            return;
        }

        b.f().c();
        if (value == null) {
            b.g().x(a.m);
        } else {
            b.g().a(a.m, value);
        }
    }

    /**
     * Works like realmGet$photo for a CityModel at column n. It returns null when U(a.n) is true
     * and otherwise makes a fresh lookup on each call.
     */
    @Override
    public CityModel realmGet$city() {
        b.f().c();
        if (b.g().U(a.n)) {
            return null;
        }
        return b.f().i(CityModel.class, b.g().A(a.n), false, Collections.<String>emptyList());
    }

    /**
     * Applies the same checks as realmSet$photo under the name "city", except that an unmanaged
     * CityModel goes through realm.O instead of realm.M. The b.e() test matches the exact property
     * string, so renaming the property means updating that literal too.
     */
    @Override
    public void realmSet$city(CityModel value) {
        Realm realm = (Realm) b.f();
        if (b.i()) {
            if (!b.d()) {
                return;
            }
            if (b.e().contains("city")) {
                return;
            }
            if (value != null && !RealmObject.isManaged(value)) {
                value = realm.O(value);
            }

            final Row row = b.g();
            if (value == null) {
                row.R(a.n);
            } else {
                b.c(value);
                row.i().B(a.n, row.d0(), ((RealmObjectProxy) value).a().g().d0(), true);
            }
            return;
        }

        b.f().c();
        if (value == null) {
            b.g().R(a.n);
            return;
        }
        b.c(value);
        b.g().p(a.n, ((RealmObjectProxy) value).a().g().d0());
    }

    /**
     * Tri-state Boolean: null when r(a.o) is true, otherwise the result of M(a.o). Compare
     * realmGet$isOnlineEnabled, a primitive that returns M with no null test.
     */
    @Override
    public Boolean realmGet$isOnline() {
        b.f().c();
        if (b.g().r(a.o)) {
            return null;
        }
        return b.g().M(a.o);
    }

    /**
     * Boolean values are written through x with four arguments in the b.i() path and through J in
     * the direct path. A null value goes to D or the one-argument x, the same as a null String.
     */
    @Override
    public void realmSet$isOnline(Boolean value) {
        if (b.i()) {
            if (!b.d()) {
                return;
            }
            final Row row = b.g();
            if (value == null) {
                row.i().D(a.o, row.d0(), true);
            } else {
                row.i().x(a.o, row.d0(), value, true);
            }
            return;
        }

        b.f().c();
        if (value == null) {
            b.g().x(a.o);
        } else {
            b.g().J(a.o, value);
        }
    }

    /**
     * Returns null, true or false, with r(a.p) deciding the null case first.
     */
    @Override
    public Boolean realmGet$twoFactorAuth() {
        b.f().c();
        if (b.g().r(a.p)) {
            return null;
        }
        return b.g().M(a.p);
    }

    /**
     * Follows realmSet$isOnline on column p. In the b.i() path the write needs b.d() to be true.
     */
    @Override
    public void realmSet$twoFactorAuth(Boolean value) {
        if (b.i()) {
            if (!b.d()) {
                return;
            }
            final Row row = b.g();
            if (value == null) {
                row.i().D(a.p, row.d0(), true);
            } else {
                row.i().x(a.p, row.d0(), value, true);
            }
            return;
        }

        b.f().c();
        if (value == null) {
            b.g().x(a.p);
        } else {
            b.g().J(a.p, value);
        }
    }

    /**
     * Returns null, true or false for column q, with r(a.q) deciding the null case first.
     */
    @Override
    public Boolean realmGet$isEmailVerified() {
        b.f().c();
        if (b.g().r(a.q)) {
            return null;
        }
        return b.g().M(a.q);
    }

    /**
     * Follows realmSet$isOnline on column q, so a null value clears the value instead of storing
     * false.
     */
    @Override
    public void realmSet$isEmailVerified(Boolean value) {
        if (b.i()) {
            if (!b.d()) {
                return;
            }
            final Row row = b.g();
            if (value == null) {
                row.i().D(a.q, row.d0(), true);
            } else {
                row.i().x(a.q, row.d0(), value, true);
            }
            return;
        }

        b.f().c();
        if (value == null) {
            b.g().x(a.q);
        } else {
            b.g().J(a.q, value);
        }
    }

    /**
     * Returns null, true or false for column r.
     */
    @Override
    public Boolean realmGet$isPhoneVerified() {
        b.f().c();
        if (b.g().r(a.r)) {
            return null;
        }
        return b.g().M(a.r);
    }

    /**
     * Follows realmSet$isOnline on column r. Outside the b.i() path, b.f().c() runs before J or x.
     */
    @Override
    public void realmSet$isPhoneVerified(Boolean value) {
        if (b.i()) {
            if (!b.d()) {
                return;
            }
            final Row row = b.g();
            if (value == null) {
                row.i().D(a.r, row.d0(), true);
            } else {
                row.i().x(a.r, row.d0(), value, true);
            }
            return;
        }

        b.f().c();
        if (value == null) {
            b.g().x(a.r);
        } else {
            b.g().J(a.r, value);
        }
    }

    /**
     * Returns null, true or false for column s.
     */
    @Override
    public Boolean realmGet$isForcedPasswordChange() {
        b.f().c();
        if (b.g().r(a.s)) {
            return null;
        }
        return b.g().M(a.s);
    }

    /**
     * Follows realmSet$isOnline on column s. Writes in the b.i() path are silently dropped while
     * b.d() is false.
     */
    @Override
    public void realmSet$isForcedPasswordChange(Boolean value) {
        if (b.i()) {
            if (!b.d()) {
                return;
            }
            final Row row = b.g();
            if (value == null) {
                row.i().D(a.s, row.d0(), true);
            } else {
                row.i().x(a.s, row.d0(), value, true);
            }
            return;
        }

        b.f().c();
        if (value == null) {
            b.g().x(a.s);
        } else {
            b.g().J(a.s, value);
        }
    }

    /**
     * Returns null, true or false for column t.
     */
    @Override
    public Boolean realmGet$isProfileVerifiedByPatient() {
        b.f().c();
        if (b.g().r(a.t)) {
            return null;
        }
        return b.g().M(a.t);
    }

    /**
     * Follows realmSet$isOnline on column t, with null taking the D or x branch.
     */
    @Override
    public void realmSet$isProfileVerifiedByPatient(Boolean value) {
        if (b.i()) {
            if (!b.d()) {
                return;
            }
            final Row row = b.g();
            if (value == null) {
                row.i().D(a.t, row.d0(), true);
            } else {
                row.i().x(a.t, row.d0(), value, true);
            }
            return;
        }

        b.f().c();
        if (value == null) {
            b.g().x(a.t);
        } else {
            b.g().J(a.t, value);
        }
    }

    /**
     * Returns null, true or false for column u.
     */
    @Override
    public Boolean realmGet$isFavorite() {
        b.f().c();
        if (b.g().r(a.u)) {
            return null;
        }
        return b.g().M(a.u);
    }

    /**
     * Follows realmSet$isOnline on column u. Only a non-null value reaches x or J with a value.
     */
    @Override
    public void realmSet$isFavorite(Boolean value) {
        if (b.i()) {
            if (!b.d()) {
                return;
            }
            final Row row = b.g();
            if (value == null) {
                row.i().D(a.u, row.d0(), true);
            } else {
                row.i().x(a.u, row.d0(), value, true);
            }
            return;
        }

        b.f().c();
        if (value == null) {
            b.g().x(a.u);
        } else {
            b.g().J(a.u, value);
        }
    }

    /**
     * Narrows the stored long to int with (int), so only the low 32 bits survive. The method
     * returns null when r(a.v) is true.
     */
    @Override
    public Integer realmGet$doctorVisitPrice() {
        b.f().c();
        if (b.g().r(a.v)) {
            return null;
        }
        return (int) b.g().O(a.v);
    }

    /**
     * Integer writes go through C or q, and null goes through D or x, as in realmSet$sex.
     */
    @Override
    public void realmSet$doctorVisitPrice(Integer value) {
        if (b.i()) {
            if (!b.d()) {
                return;
            }
            final Row row = b.g();
            if (value == null) {
                row.i().D(a.v, row.d0(), true);
            } else {
                row.i().C(a.v, row.d0(), value, true);
            }
            return;
        }

        b.f().c();
        if (value == null) {
            b.g().x(a.v);
        } else {
            b.g().q(a.v, value);
        }
    }

    /**
     * Casts the long from O(a.w) to int. A stored -1 stays -1, because narrowing keeps the sign
     * when the value fits in 32 bits.
     */
    @Override
    public Integer realmGet$experience() {
        b.f().c();
        if (b.g().r(a.w)) {
            return null;
        }
        return (int) b.g().O(a.w);
    }

    /**
     * Follows realmSet$sex on column w. A write in the b.i() path is skipped when b.d() is false.
     */
    @Override
    public void realmSet$experience(Integer value) {
        if (b.i()) {
            if (!b.d()) {
                return;
            }
            final Row row = b.g();
            if (value == null) {
                row.i().D(a.w, row.d0(), true);
            } else {
                row.i().C(a.w, row.d0(), value, true);
            }
            return;
        }

        b.f().c();
        if (value == null) {
            b.g().x(a.w);
        } else {
            b.g().q(a.w, value);
        }
    }

    /**
     * Reads its own column x. The result is not computed from the size of the trainings list, so
     * the two can differ.
     */
    @Override
    public Integer realmGet$trainingsCount() {
        b.f().c();
        if (b.g().r(a.x)) {
            return null;
        }
        return (int) b.g().O(a.x);
    }

    /**
     * Writes only column x. The trainings list is left unchanged by this setter.
     */
    @Override
    public void realmSet$trainingsCount(Integer value) {
        if (b.i()) {
            if (!b.d()) {
                return;
            }
            final Row row = b.g();
            if (value == null) {
                row.i().D(a.x, row.d0(), true);
            } else {
                row.i().C(a.x, row.d0(), value, true);
            }
            return;
        }

        b.f().c();
        if (value == null) {
            b.g().x(a.x);
        } else {
            b.g().q(a.x, value);
        }
    }

    /**
     * Reads its own column y, independent of the sciencePublications list.
     */
    @Override
    public Integer realmGet$sciencePublicationsCount() {
        b.f().c();
        if (b.g().r(a.y)) {
            return null;
        }
        return (int) b.g().O(a.y);
    }

    /**
     * Writes only column y, with the same C or q and D or x routing as the other Integer setters.
     */
    @Override
    public void realmSet$sciencePublicationsCount(Integer value) {
        if (b.i()) {
            if (!b.d()) {
                return;
            }
            final Row row = b.g();
            if (value == null) {
                row.i().D(a.y, row.d0(), true);
            } else {
                row.i().C(a.y, row.d0(), value, true);
            }
            return;
        }

        b.f().c();
        if (value == null) {
            b.g().x(a.y);
        } else {
            b.g().q(a.y, value);
        }
    }

    /**
     * Reads column z. The plain-text description has no matching column, and only this HTML column
     * exists.
     */
    @Override
    public String realmGet$descriptionHTML() {
        b.f().c();
        return b.g().V(a.z);
    }

    /**
     * Follows realmSet$email on column z.
     */
    @Override
    public void realmSet$descriptionHTML(String value) {
        if (b.i()) {
            if (!b.d()) {
                return;
            }
            final Row row = b.g();
            if (value == null) {
                row.i().D(a.z, row.d0(), true);
            } else {
                row.i().E(a.z, row.d0(), value, true);
            }
            return;
        }

        b.f().c();
        if (value == null) {
            b.g().x(a.z);
        } else {
            b.g().a(a.z, value);
        }
    }

    /**
     * Reads column A, the plain counterpart of educationHTML. Neither column is derived from the
     * other.
     */
    @Override
    public String realmGet$education() {
        b.f().c();
        return b.g().V(a.A);
    }

    /**
     * Writes only column A. educationHTML under D keeps its value.
     */
    @Override
    public void realmSet$education(String value) {
        if (b.i()) {
            if (!b.d()) {
                return;
            }
            final Row row = b.g();
            if (value == null) {
                row.i().D(a.A, row.d0(), true);
            } else {
                row.i().E(a.A, row.d0(), value, true);
            }
            return;
        }

        b.f().c();
        if (value == null) {
            b.g().x(a.A);
        } else {
            b.g().a(a.A, value);
        }
    }

    /**
     * Reads column B, kept separately from workExperienceHTML.
     */
    @Override
    public String realmGet$workExperience() {
        b.f().c();
        return b.g().V(a.B);
    }

    /**
     * Writes only column B, with null routed to D or x.
     */
    @Override
    public void realmSet$workExperience(String value) {
        if (b.i()) {
            if (!b.d()) {
                return;
            }
            final Row row = b.g();
            if (value == null) {
                row.i().D(a.B, row.d0(), true);
            } else {
                row.i().E(a.B, row.d0(), value, true);
            }
            return;
        }

        b.f().c();
        if (value == null) {
            b.g().x(a.B);
        } else {
            b.g().a(a.B, value);
        }
    }

    /**
     * Reads column C, kept separately from communityHTML.
     */
    @Override
    public String realmGet$community() {
        b.f().c();
        return b.g().V(a.C);
    }

    /**
     * Writes only column C. A write in the b.i() path needs b.d() to be true.
     */
    @Override
    public void realmSet$community(String value) {
        if (b.i()) {
            if (!b.d()) {
                return;
            }
            final Row row = b.g();
            if (value == null) {
                row.i().D(a.C, row.d0(), true);
            } else {
                row.i().E(a.C, row.d0(), value, true);
            }
            return;
        }

        b.f().c();
        if (value == null) {
            b.g().x(a.C);
        } else {
            b.g().a(a.C, value);
        }
    }

    /**
     * Reads column D with no null test of its own.
     */
    @Override
    public String realmGet$educationHTML() {
        b.f().c();
        return b.g().V(a.D);
    }

    /**
     * Follows realmSet$email on column D.
     */
    @Override
    public void realmSet$educationHTML(String value) {
        if (b.i()) {
            if (!b.d()) {
                return;
            }
            final Row row = b.g();
            if (value == null) {
                row.i().D(a.D, row.d0(), true);
            } else {
                row.i().E(a.D, row.d0(), value, true);
            }
            return;
        }

        b.f().c();
        if (value == null) {
            b.g().x(a.D);
        } else {
            b.g().a(a.D, value);
        }
    }

    /**
     * Reads column E with no null test of its own.
     */
    @Override
    public String realmGet$workExperienceHTML() {
        b.f().c();
        return b.g().V(a.E);
    }

    /**
     * Follows realmSet$email on column E.
     */
    @Override
    public void realmSet$workExperienceHTML(String value) {
        if (b.i()) {
            if (!b.d()) {
                return;
            }
            final Row row = b.g();
            if (value == null) {
                row.i().D(a.E, row.d0(), true);
            } else {
                row.i().E(a.E, row.d0(), value, true);
            }
            return;
        }

        b.f().c();
        if (value == null) {
            b.g().x(a.E);
        } else {
            b.g().a(a.E, value);
        }
    }

    /**
     * Reads column F with no null test of its own.
     */
    @Override
    public String realmGet$communityHTML() {
        b.f().c();
        return b.g().V(a.F);
    }

    /**
     * Follows realmSet$email on column F. Outside the b.i() path, b.f().c() always precedes the
     * write.
     */
    @Override
    public void realmSet$communityHTML(String value) {
        if (b.i()) {
            if (!b.d()) {
                return;
            }
            final Row row = b.g();
            if (value == null) {
                row.i().D(a.F, row.d0(), true);
            } else {
                row.i().E(a.F, row.d0(), value, true);
            }
            return;
        }

        b.f().c();
        if (value == null) {
            b.g().x(a.F);
        } else {
            b.g().a(a.F, value);
        }
    }

    /**
     * The RealmList is built once from the row's P(a.G) and the realm, then kept in c. Later calls
     * return that same instance, but b.f().c() still runs on every call, including cached ones.
     */
    @Override
    public RealmList<ClinicModel> realmGet$clinics() {
        b.f().c();
        if (c != null) {
            return c;
        } else {
            OsList osList = b.g().P(a.G);
            c = new RealmList<ClinicModel>(ClinicModel.class, osList, b.f());
            return c;
        }
    }

    /**
     * Unlike the scalar setters, the b.i() path does not return after preparing value. It falls
     * through to the shared write below, and returns early only when b.d() is false or b.e()
     * contains "clinics".
     */
    @Override
    public void realmSet$clinics(RealmList<ClinicModel> value) {
        if (b.i()) {
            if (!b.d()) {
                return;
            }
            if (b.e().contains("clinics")) {
                return;
            }
            // A list for which z() is false is rebuilt item by item into a new RealmList. Null and
            // managed items are kept, and others are replaced by realm.O(item), so the caller's
            // own list is never modified.
            if (value != null && !value.z()) {
                final Realm realm = (Realm) b.f();
                final RealmList<ClinicModel> original = value;
                value = new RealmList<ClinicModel>();
                for (ClinicModel item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.O(item));
                    }
                }
            }
        }

        b.f().c();
        OsList osList = b.g().P(a.G);
        // Example: a value of 3 items against an osList whose X() is 3 passes positions 0, 1 and 2
        // to U. If X() is 5 instead, J() runs and each of the 3 keys goes through k.
        if (value != null && value.size() == osList.X()) {
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                ClinicModel linkedObject = value.get(i);
                b.c(linkedObject);
                osList.U(i, ((RealmObjectProxy) linkedObject).a().g().d0());
            }
        } else {
            // J() runs even when value is null; the method then returns without adding anything.
            osList.J();
            if (value == null) {
                return;
            }
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                ClinicModel linkedObject = value.get(i);
                b.c(linkedObject);
                osList.k(((RealmObjectProxy) linkedObject).a().g().d0());
            }
        }
    }

    /**
     * Follows realmGet$clinics, building the list from P(a.H) once and keeping it in d.
     */
    @Override
    public RealmList<FeatureModel> realmGet$features() {
        b.f().c();
        if (d != null) {
            return d;
        } else {
            OsList osList = b.g().P(a.H);
            d = new RealmList<FeatureModel>(FeatureModel.class, osList, b.f());
            return d;
        }
    }

    /**
     * Follows realmSet$clinics on column H, with the same size test that picks U by position or J
     * followed by k.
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
                final Realm realm = (Realm) b.f();
                final RealmList<FeatureModel> original = value;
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
        OsList osList = b.g().P(a.H);
        if (value != null && value.size() == osList.X()) {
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
     * Follows realmGet$clinics, building the list from P(a.I) once and keeping it in e.
     */
    @Override
    public RealmList<CategoryModel> realmGet$categories() {
        b.f().c();
        if (e != null) {
            return e;
        } else {
            OsList osList = b.g().P(a.I);
            e = new RealmList<CategoryModel>(CategoryModel.class, osList, b.f());
            return e;
        }
    }

    /**
     * Follows realmSet$clinics on column I. Items that are not managed are replaced through
     * realm.O only in the b.i() path.
     */
    @Override
    public void realmSet$categories(RealmList<CategoryModel> value) {
        if (b.i()) {
            if (!b.d()) {
                return;
            }
            if (b.e().contains("categories")) {
                return;
            }
            if (value != null && !value.z()) {
                final Realm realm = (Realm) b.f();
                final RealmList<CategoryModel> original = value;
                value = new RealmList<CategoryModel>();
                for (CategoryModel item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.O(item));
                    }
                }
            }
        }

        b.f().c();
        OsList osList = b.g().P(a.I);
        if (value != null && value.size() == osList.X()) {
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                CategoryModel linkedObject = value.get(i);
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
                CategoryModel linkedObject = value.get(i);
                b.c(linkedObject);
                osList.k(((RealmObjectProxy) linkedObject).a().g().d0());
            }
        }
    }

    /**
     * Follows realmGet$clinics, building the list from P(a.J) once and keeping it in f.
     */
    @Override
    public RealmList<SpecializationModel> realmGet$specializations() {
        b.f().c();
        if (f != null) {
            return f;
        } else {
            OsList osList = b.g().P(a.J);
            f = new RealmList<SpecializationModel>(SpecializationModel.class, osList, b.f());
            return f;
        }
    }

    /**
     * Follows realmSet$clinics on column J. In the direct path every item must already be a
     * RealmObjectProxy when it is cast.
     */
    @Override
    public void realmSet$specializations(RealmList<SpecializationModel> value) {
        if (b.i()) {
            if (!b.d()) {
                return;
            }
            if (b.e().contains("specializations")) {
                return;
            }
            if (value != null && !value.z()) {
                final Realm realm = (Realm) b.f();
                final RealmList<SpecializationModel> original = value;
                value = new RealmList<SpecializationModel>();
                for (SpecializationModel item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.O(item));
                    }
                }
            }
        }

        b.f().c();
        OsList osList = b.g().P(a.J);
        if (value != null && value.size() == osList.X()) {
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                SpecializationModel linkedObject = value.get(i);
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
                SpecializationModel linkedObject = value.get(i);
                b.c(linkedObject);
                osList.k(((RealmObjectProxy) linkedObject).a().g().d0());
            }
        }
    }

    /**
     * Follows realmGet$clinics for column K, cached in g.
     */
    @Override
    public RealmList<PublicationModel> realmGet$commonPublications() {
        b.f().c();
        if (g != null) {
            return g;
        } else {
            OsList osList = b.g().P(a.K);
            g = new RealmList<PublicationModel>(PublicationModel.class, osList, b.f());
            return g;
        }
    }

    /**
     * Follows realmSet$clinics on column K. The name test uses "commonPublications" exactly.
     */
    @Override
    public void realmSet$commonPublications(RealmList<PublicationModel> value) {
        if (b.i()) {
            if (!b.d()) {
                return;
            }
            if (b.e().contains("commonPublications")) {
                return;
            }
            if (value != null && !value.z()) {
                final Realm realm = (Realm) b.f();
                final RealmList<PublicationModel> original = value;
                value = new RealmList<PublicationModel>();
                for (PublicationModel item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.O(item));
                    }
                }
            }
        }

        b.f().c();
        OsList osList = b.g().P(a.K);
        if (value != null && value.size() == osList.X()) {
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                PublicationModel linkedObject = value.get(i);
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
                PublicationModel linkedObject = value.get(i);
                b.c(linkedObject);
                osList.k(((RealmObjectProxy) linkedObject).a().g().d0());
            }
        }
    }

    /**
     * Same element type as commonPublications but a different column, L, and a different cache, h.
     */
    @Override
    public RealmList<PublicationModel> realmGet$sciencePublications() {
        b.f().c();
        if (h != null) {
            return h;
        } else {
            OsList osList = b.g().P(a.L);
            h = new RealmList<PublicationModel>(PublicationModel.class, osList, b.f());
            return h;
        }
    }

    /**
     * Follows realmSet$clinics on column L. Writing here leaves commonPublications under K
     * unchanged.
     */
    @Override
    public void realmSet$sciencePublications(RealmList<PublicationModel> value) {
        if (b.i()) {
            if (!b.d()) {
                return;
            }
            if (b.e().contains("sciencePublications")) {
                return;
            }
            if (value != null && !value.z()) {
                final Realm realm = (Realm) b.f();
                final RealmList<PublicationModel> original = value;
                value = new RealmList<PublicationModel>();
                for (PublicationModel item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.O(item));
                    }
                }
            }
        }

        b.f().c();
        OsList osList = b.g().P(a.L);
        if (value != null && value.size() == osList.X()) {
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                PublicationModel linkedObject = value.get(i);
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
                PublicationModel linkedObject = value.get(i);
                b.c(linkedObject);
                osList.k(((RealmObjectProxy) linkedObject).a().g().d0());
            }
        }
    }

    /**
     * Follows realmGet$clinics for column M, cached in field i.
     */
    @Override
    public RealmList<TrainingModel> realmGet$trainings() {
        b.f().c();
        if (i != null) {
            return i;
        } else {
            OsList osList = b.g().P(a.M);
            i = new RealmList<TrainingModel>(TrainingModel.class, osList, b.f());
            return i;
        }
    }

    /**
     * Follows realmSet$clinics on column M. trainingsCount is not updated to match the new size.
     */
    @Override
    public void realmSet$trainings(RealmList<TrainingModel> value) {
        if (b.i()) {
            if (!b.d()) {
                return;
            }
            if (b.e().contains("trainings")) {
                return;
            }
            if (value != null && !value.z()) {
                final Realm realm = (Realm) b.f();
                final RealmList<TrainingModel> original = value;
                value = new RealmList<TrainingModel>();
                for (TrainingModel item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.O(item));
                    }
                }
            }
        }

        b.f().c();
        OsList osList = b.g().P(a.M);
        if (value != null && value.size() == osList.X()) {
            int objects = value.size();
            // The counter is named index here. A counter named i would shadow the field i, which
            // caches this same list.
            for (int index = 0; index < objects; index++) {
                TrainingModel linkedObject = value.get(index);
                b.c(linkedObject);
                osList.U(index, ((RealmObjectProxy) linkedObject).a().g().d0());
            }
        } else {
            osList.J();
            if (value == null) {
                return;
            }
            int objects = value.size();
            for (int index = 0; index < objects; index++) {
                TrainingModel linkedObject = value.get(index);
                b.c(linkedObject);
                osList.k(((RealmObjectProxy) linkedObject).a().g().d0());
            }
        }
    }

    /**
     * Follows realmGet$clinics for column N, cached in j.
     */
    @Override
    public RealmList<FileModel> realmGet$portfolio() {
        b.f().c();
        if (j != null) {
            return j;
        } else {
            OsList osList = b.g().P(a.N);
            j = new RealmList<FileModel>(FileModel.class, osList, b.f());
            return j;
        }
    }

    /**
     * Follows realmSet$clinics on column N, except that unmanaged FileModel items go through
     * realm.M, as in realmSet$photo.
     */
    @Override
    public void realmSet$portfolio(RealmList<FileModel> value) {
        if (b.i()) {
            if (!b.d()) {
                return;
            }
            if (b.e().contains("portfolio")) {
                return;
            }
            if (value != null && !value.z()) {
                final Realm realm = (Realm) b.f();
                final RealmList<FileModel> original = value;
                value = new RealmList<FileModel>();
                for (FileModel item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.M(item));
                    }
                }
            }
        }

        b.f().c();
        OsList osList = b.g().P(a.N);
        if (value != null && value.size() == osList.X()) {
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                FileModel linkedObject = value.get(i);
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
                FileModel linkedObject = value.get(i);
                b.c(linkedObject);
                osList.k(((RealmObjectProxy) linkedObject).a().g().d0());
            }
        }
    }

    /**
     * Returns null, true or false for column O.
     */
    @Override
    public Boolean realmGet$isWorkWithUs() {
        b.f().c();
        if (b.g().r(a.O)) {
            return null;
        }
        return b.g().M(a.O);
    }

    /**
     * Follows realmSet$isOnline on column O.
     */
    @Override
    public void realmSet$isWorkWithUs(Boolean value) {
        if (b.i()) {
            if (!b.d()) {
                return;
            }
            final Row row = b.g();
            if (value == null) {
                row.i().D(a.O, row.d0(), true);
            } else {
                row.i().x(a.O, row.d0(), value, true);
            }
            return;
        }

        b.f().c();
        if (value == null) {
            b.g().x(a.O);
        } else {
            b.g().J(a.O, value);
        }
    }

    /**
     * Returns null, true or false for column P.
     */
    @Override
    public Boolean realmGet$isAllowSendReview() {
        b.f().c();
        if (b.g().r(a.P)) {
            return null;
        }
        return b.g().M(a.P);
    }

    /**
     * Follows realmSet$isOnline on column P. A null value is routed to D or x, not stored as
     * false.
     */
    @Override
    public void realmSet$isAllowSendReview(Boolean value) {
        if (b.i()) {
            if (!b.d()) {
                return;
            }
            final Row row = b.g();
            if (value == null) {
                row.i().D(a.P, row.d0(), true);
            } else {
                row.i().x(a.P, row.d0(), value, true);
            }
            return;
        }

        b.f().c();
        if (value == null) {
            b.g().x(a.P);
        } else {
            b.g().J(a.P, value);
        }
    }

    /**
     * Returns null, true or false for column Q.
     */
    @Override
    public Boolean realmGet$isAppointmentAllowed() {
        b.f().c();
        if (b.g().r(a.Q)) {
            return null;
        }
        return b.g().M(a.Q);
    }

    /**
     * Follows realmSet$isOnline on column Q.
     */
    @Override
    public void realmSet$isAppointmentAllowed(Boolean value) {
        if (b.i()) {
            if (!b.d()) {
                return;
            }
            final Row row = b.g();
            if (value == null) {
                row.i().D(a.Q, row.d0(), true);
            } else {
                row.i().x(a.Q, row.d0(), value, true);
            }
            return;
        }

        b.f().c();
        if (value == null) {
            b.g().x(a.Q);
        } else {
            b.g().J(a.Q, value);
        }
    }

    /**
     * Returns null, true or false for column R.
     */
    @Override
    public Boolean realmGet$isPatientAllowedEdit() {
        b.f().c();
        if (b.g().r(a.R)) {
            return null;
        }
        return b.g().M(a.R);
    }

    /**
     * Follows realmSet$isOnline on column R. Writes in the b.i() path depend on b.d().
     */
    @Override
    public void realmSet$isPatientAllowedEdit(Boolean value) {
        if (b.i()) {
            if (!b.d()) {
                return;
            }
            final Row row = b.g();
            if (value == null) {
                row.i().D(a.R, row.d0(), true);
            } else {
                row.i().x(a.R, row.d0(), value, true);
            }
            return;
        }

        b.f().c();
        if (value == null) {
            b.g().x(a.R);
        } else {
            b.g().J(a.R, value);
        }
    }

    /**
     * Returns null, true or false for column S.
     */
    @Override
    public Boolean realmGet$isMadeWannaSeeRequest() {
        b.f().c();
        if (b.g().r(a.S)) {
            return null;
        }
        return b.g().M(a.S);
    }

    /**
     * Follows realmSet$isOnline on column S.
     */
    @Override
    public void realmSet$isMadeWannaSeeRequest(Boolean value) {
        if (b.i()) {
            if (!b.d()) {
                return;
            }
            final Row row = b.g();
            if (value == null) {
                row.i().D(a.S, row.d0(), true);
            } else {
                row.i().x(a.S, row.d0(), value, true);
            }
            return;
        }

        b.f().c();
        if (value == null) {
            b.g().x(a.S);
        } else {
            b.g().J(a.S, value);
        }
    }

    /**
     * A single link despite the plural name. It returns null when U(a.T) is true and otherwise
     * looks up a DoctorServiceModel at A(a.T) on each call.
     */
    @Override
    public DoctorServiceModel realmGet$services() {
        b.f().c();
        if (b.g().U(a.T)) {
            return null;
        }
        return b.f().i(DoctorServiceModel.class, b.g().A(a.T), false, Collections.<String>emptyList());
    }

    /**
     * Applies the same checks as realmSet$photo under the name "services", passing an unmanaged
     * value through realm.O. In both paths a null value goes to R on the row.
     */
    @Override
    public void realmSet$services(DoctorServiceModel value) {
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

            final Row row = b.g();
            if (value == null) {
                row.R(a.T);
            } else {
                b.c(value);
                row.i().B(a.T, row.d0(), ((RealmObjectProxy) value).a().g().d0(), true);
            }
            return;
        }

        b.f().c();
        if (value == null) {
            b.g().R(a.T);
            return;
        }
        b.c(value);
        b.g().p(a.T, ((RealmObjectProxy) value).a().g().d0());
    }

    /**
     * A single link to a DoctorServicePriceModel, looked up fresh on each call, with null when
     * U(a.U) is true.
     */
    @Override
    public DoctorServicePriceModel realmGet$prices() {
        b.f().c();
        if (b.g().U(a.U)) {
            return null;
        }
        return b.f().i(DoctorServicePriceModel.class, b.g().A(a.U), false, Collections.<String>emptyList());
    }

    /**
     * Applies the same checks as realmSet$photo under the name "prices". The direct path needs
     * value to be a proxy already.
     */
    @Override
    public void realmSet$prices(DoctorServicePriceModel value) {
        Realm realm = (Realm) b.f();
        if (b.i()) {
            if (!b.d()) {
                return;
            }
            if (b.e().contains("prices")) {
                return;
            }
            if (value != null && !RealmObject.isManaged(value)) {
                value = realm.O(value);
            }

            final Row row = b.g();
            if (value == null) {
                row.R(a.U);
            } else {
                b.c(value);
                row.i().B(a.U, row.d0(), ((RealmObjectProxy) value).a().g().d0(), true);
            }
            return;
        }

        b.f().c();
        if (value == null) {
            b.g().R(a.U);
            return;
        }
        b.c(value);
        b.g().p(a.U, ((RealmObjectProxy) value).a().g().d0());
    }

    /**
     * Primitive boolean, returned straight from M with no r() test. In g() this column carries the
     * trailing true flag that only id and the three primitive flags have.
     */
    @Override
    public boolean realmGet$isChatServiceRequested() {
        b.f().c();
        return b.g().M(a.V);
    }

    /**
     * A primitive cannot be null, so neither path has a null branch. The b.i() path still drops
     * the write when b.d() is false.
     */
    @Override
    public void realmSet$isChatServiceRequested(boolean value) {
        if (b.i()) {
            if (!b.d()) {
                return;
            }
            final Row row = b.g();
            row.i().x(a.V, row.d0(), value, true);
            return;
        }

        b.f().c();
        b.g().J(a.V, value);
    }

    /**
     * Primitive boolean read straight from M(a.W), with no null state.
     */
    @Override
    public boolean realmGet$isVideoServiceRequested() {
        b.f().c();
        return b.g().M(a.W);
    }

    /**
     * Has no null branch. The b.i() path writes through the row's i() with row.d0(), and the
     * direct path writes through J.
     */
    @Override
    public void realmSet$isVideoServiceRequested(boolean value) {
        if (b.i()) {
            if (!b.d()) {
                return;
            }
            final Row row = b.g();
            row.i().x(a.W, row.d0(), value, true);
            return;
        }

        b.f().c();
        b.g().J(a.W, value);
    }

    /**
     * Boxed Boolean that sits among primitive neighbours. It still makes the r(a.X) test and can
     * return null.
     */
    @Override
    public Boolean realmGet$isInstantChatEnabled() {
        b.f().c();
        if (b.g().r(a.X)) {
            return null;
        }
        return b.g().M(a.X);
    }

    /**
     * Follows realmSet$isOnline on column X, including the separate null branch.
     */
    @Override
    public void realmSet$isInstantChatEnabled(Boolean value) {
        if (b.i()) {
            if (!b.d()) {
                return;
            }
            final Row row = b.g();
            if (value == null) {
                row.i().D(a.X, row.d0(), true);
            } else {
                row.i().x(a.X, row.d0(), value, true);
            }
            return;
        }

        b.f().c();
        if (value == null) {
            b.g().x(a.X);
        } else {
            b.g().J(a.X, value);
        }
    }

    /**
     * Primitive boolean, separate from the boxed isOnline under column o. It returns M(a.Y) with
     * no r() test.
     */
    @Override
    public boolean realmGet$isOnlineEnabled() {
        b.f().c();
        return b.g().M(a.Y);
    }

    /**
     * No null branch is needed. The write follows the same two paths as
     * realmSet$isChatServiceRequested.
     */
    @Override
    public void realmSet$isOnlineEnabled(boolean value) {
        if (b.i()) {
            if (!b.d()) {
                return;
            }
            final Row row = b.g();
            row.i().x(a.Y, row.d0(), value, true);
            return;
        }

        b.f().c();
        b.g().J(a.Y, value);
    }

    /**
     * Reads column Z with no null test of its own. The getter does no parsing or checking of the
     * value.
     */
    @Override
    public String realmGet$status() {
        b.f().c();
        return b.g().V(a.Z);
    }

    /**
     * Follows realmSet$email on column Z. Any string, empty or not, goes through E or a unchanged.
     */
    @Override
    public void realmSet$status(String value) {
        if (b.i()) {
            if (!b.d()) {
                return;
            }
            final Row row = b.g();
            if (value == null) {
                row.i().D(a.Z, row.d0(), true);
            } else {
                row.i().E(a.Z, row.d0(), value, true);
            }
            return;
        }

        b.f().c();
        if (value == null) {
            b.g().x(a.Z);
        } else {
            b.g().a(a.Z, value);
        }
    }

    /**
     * Returns null, true or false for column a0.
     */
    @Override
    public Boolean realmGet$hasAccount() {
        b.f().c();
        if (b.g().r(a.a0)) {
            return null;
        }
        return b.g().M(a.a0);
    }

    /**
     * Follows realmSet$isOnline on column a0.
     */
    @Override
    public void realmSet$hasAccount(Boolean value) {
        if (b.i()) {
            if (!b.d()) {
                return;
            }
            final Row row = b.g();
            if (value == null) {
                row.i().D(a.a0, row.d0(), true);
            } else {
                row.i().x(a.a0, row.d0(), value, true);
            }
            return;
        }

        b.f().c();
        if (value == null) {
            b.g().x(a.a0);
        } else {
            b.g().J(a.a0, value);
        }
    }

    /**
     * A single link to a PatientInfoModel, looked up on each call, and null when U(a.b0) is true.
     */
    @Override
    public PatientInfoModel realmGet$patientInfo() {
        b.f().c();
        if (b.g().U(a.b0)) {
            return null;
        }
        return b.f().i(PatientInfoModel.class, b.g().A(a.b0), false, Collections.<String>emptyList());
    }

    /**
     * Applies the same checks as realmSet$photo under the name "patientInfo", passing an unmanaged
     * value through realm.O.
     */
    @Override
    public void realmSet$patientInfo(PatientInfoModel value) {
        Realm realm = (Realm) b.f();
        if (b.i()) {
            if (!b.d()) {
                return;
            }
            if (b.e().contains("patientInfo")) {
                return;
            }
            if (value != null && !RealmObject.isManaged(value)) {
                value = realm.O(value);
            }

            final Row row = b.g();
            if (value == null) {
                row.R(a.b0);
            } else {
                b.c(value);
                row.i().B(a.b0, row.d0(), ((RealmObjectProxy) value).a().g().d0(), true);
            }
            return;
        }

        b.f().c();
        if (value == null) {
            b.g().R(a.b0);
            return;
        }
        b.c(value);
        b.g().p(a.b0, ((RealmObjectProxy) value).a().g().d0());
    }

    /**
     * Follows realmGet$clinics for column c0, cached in k.
     */
    @Override
    public RealmList<DoctorVideoModel> realmGet$videos() {
        b.f().c();
        if (k != null) {
            return k;
        } else {
            OsList osList = b.g().P(a.c0);
            k = new RealmList<DoctorVideoModel>(DoctorVideoModel.class, osList, b.f());
            return k;
        }
    }

    /**
     * Follows realmSet$clinics on column c0, replacing unmanaged items through realm.O in the
     * b.i() path.
     */
    @Override
    public void realmSet$videos(RealmList<DoctorVideoModel> value) {
        if (b.i()) {
            if (!b.d()) {
                return;
            }
            if (b.e().contains("videos")) {
                return;
            }
            if (value != null && !value.z()) {
                final Realm realm = (Realm) b.f();
                final RealmList<DoctorVideoModel> original = value;
                value = new RealmList<DoctorVideoModel>();
                for (DoctorVideoModel item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.O(item));
                    }
                }
            }
        }

        b.f().c();
        OsList osList = b.g().P(a.c0);
        if (value != null && value.size() == osList.X()) {
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                DoctorVideoModel linkedObject = value.get(i);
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
                DoctorVideoModel linkedObject = value.get(i);
                b.c(linkedObject);
                osList.k(((RealmObjectProxy) linkedObject).a().g().d0());
            }
        }
    }

    /**
     * Kept as a single String column. Nothing in this class splits it or parses it.
     */
    @Override
    public String realmGet$workingDates() {
        b.f().c();
        return b.g().V(a.d0);
    }

    /**
     * Follows realmSet$email on column d0.
     */
    @Override
    public void realmSet$workingDates(String value) {
        if (b.i()) {
            if (!b.d()) {
                return;
            }
            final Row row = b.g();
            if (value == null) {
                row.i().D(a.d0, row.d0(), true);
            } else {
                row.i().E(a.d0, row.d0(), value, true);
            }
            return;
        }

        b.f().c();
        if (value == null) {
            b.g().x(a.d0);
        } else {
            b.g().a(a.d0, value);
        }
    }

    /**
     * Describes the DoctorModel table as 52 properties in the same order as the a_2 constructor.
     * Scalars go through b(...) with a field type and three flags. Only id has the first flag set,
     * and only id and the three primitive boolean columns have the last one. Links and lists go
     * through a(...) with OBJECT or LIST and the target class name. The result of builder.d() is
     * what l holds.
     */
    private static OsObjectSchemaInfo g() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("", "DoctorModel", false, 52, 0);
        builder.b("", "id", RealmFieldType.INTEGER, true, false, true);
        builder.b("", "email", RealmFieldType.STRING, false, false, false);
        builder.b("", "phone", RealmFieldType.INTEGER, false, false, false);
        builder.b("", "name", RealmFieldType.STRING, false, false, false);
        builder.b("", "surname", RealmFieldType.STRING, false, false, false);
        builder.b("", "patronymic", RealmFieldType.STRING, false, false, false);
        builder.a("", "photo", RealmFieldType.OBJECT, "FileModel");
        builder.b("", "sex", RealmFieldType.INTEGER, false, false, false);
        builder.b("", "appointmentDescription", RealmFieldType.STRING, false, false, false);
        builder.a("", "city", RealmFieldType.OBJECT, "CityModel");
        builder.b("", "isOnline", RealmFieldType.BOOLEAN, false, false, false);
        builder.b("", "twoFactorAuth", RealmFieldType.BOOLEAN, false, false, false);
        builder.b("", "isEmailVerified", RealmFieldType.BOOLEAN, false, false, false);
        builder.b("", "isPhoneVerified", RealmFieldType.BOOLEAN, false, false, false);
        builder.b("", "isForcedPasswordChange", RealmFieldType.BOOLEAN, false, false, false);
        builder.b("", "isProfileVerifiedByPatient", RealmFieldType.BOOLEAN, false, false, false);
        builder.b("", "isFavorite", RealmFieldType.BOOLEAN, false, false, false);
        builder.b("", "doctorVisitPrice", RealmFieldType.INTEGER, false, false, false);
        builder.b("", "experience", RealmFieldType.INTEGER, false, false, false);
        builder.b("", "trainingsCount", RealmFieldType.INTEGER, false, false, false);
        builder.b("", "sciencePublicationsCount", RealmFieldType.INTEGER, false, false, false);
        builder.b("", "descriptionHTML", RealmFieldType.STRING, false, false, false);
        builder.b("", "education", RealmFieldType.STRING, false, false, false);
        builder.b("", "workExperience", RealmFieldType.STRING, false, false, false);
        builder.b("", "community", RealmFieldType.STRING, false, false, false);
        builder.b("", "educationHTML", RealmFieldType.STRING, false, false, false);
        builder.b("", "workExperienceHTML", RealmFieldType.STRING, false, false, false);
        builder.b("", "communityHTML", RealmFieldType.STRING, false, false, false);
        // Both publication lists point at PublicationModel, and photo and portfolio both point at
        // FileModel. As a result, the copy methods call t8_2 and b6_2 for two properties each.
        builder.a("", "clinics", RealmFieldType.LIST, "ClinicModel");
        builder.a("", "features", RealmFieldType.LIST, "FeatureModel");
        builder.a("", "categories", RealmFieldType.LIST, "CategoryModel");
        builder.a("", "specializations", RealmFieldType.LIST, "SpecializationModel");
        builder.a("", "commonPublications", RealmFieldType.LIST, "PublicationModel");
        builder.a("", "sciencePublications", RealmFieldType.LIST, "PublicationModel");
        builder.a("", "trainings", RealmFieldType.LIST, "TrainingModel");
        builder.a("", "portfolio", RealmFieldType.LIST, "FileModel");
        builder.b("", "isWorkWithUs", RealmFieldType.BOOLEAN, false, false, false);
        builder.b("", "isAllowSendReview", RealmFieldType.BOOLEAN, false, false, false);
        builder.b("", "isAppointmentAllowed", RealmFieldType.BOOLEAN, false, false, false);
        builder.b("", "isPatientAllowedEdit", RealmFieldType.BOOLEAN, false, false, false);
        builder.b("", "isMadeWannaSeeRequest", RealmFieldType.BOOLEAN, false, false, false);
        builder.a("", "services", RealmFieldType.OBJECT, "DoctorServiceModel");
        builder.a("", "prices", RealmFieldType.OBJECT, "DoctorServicePriceModel");
        builder.b("", "isChatServiceRequested", RealmFieldType.BOOLEAN, false, false, true);
        builder.b("", "isVideoServiceRequested", RealmFieldType.BOOLEAN, false, false, true);
        builder.b("", "isInstantChatEnabled", RealmFieldType.BOOLEAN, false, false, false);
        builder.b("", "isOnlineEnabled", RealmFieldType.BOOLEAN, false, false, true);
        builder.b("", "status", RealmFieldType.STRING, false, false, false);
        builder.b("", "hasAccount", RealmFieldType.BOOLEAN, false, false, false);
        builder.a("", "patientInfo", RealmFieldType.OBJECT, "PatientInfoModel");
        builder.a("", "videos", RealmFieldType.LIST, "DoctorVideoModel");
        builder.b("", "workingDates", RealmFieldType.STRING, false, false, false);
        return builder.d();
    }

    /**
     * Returns the shared l instance without building a new description.
     */
    public static OsObjectSchemaInfo h() {
        return l;
    }

    /**
     * Creates a new a_2 on every call; no instance is cached here.
     */
    public static a_2 e(OsSchemaInfo schemaInfo) {
        return new a_2(schemaInfo);
    }

    // Wraps an existing row in a new proxy instance.
    public static v4_2 i(BaseRealm realm, Row row) {
        // The proxy is constructed between g(...) and a() on the context from BaseRealm.k.get(),
        // the same source that b() reads. g(...) receives the DoctorModel column info that
        // realm.p().f(...) returns, with false and an empty list.
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.k.get();
        objectContext.g(realm, row, realm.p().f(DoctorModel.class), false, Collections.<String>emptyList());
        v4_2 proxy = new v4_2();
        objectContext.a();
        return proxy;
    }

    // Returns the object itself if it already lives in this Realm; otherwise updates the row with the same id or copies it in.
    public static DoctorModel d(Realm realm, a_2 columnInfo, DoctorModel object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // An unfrozen proxy whose realm's b differs from realm.b is refused with
        // IllegalArgumentException. Frozen objects and proxies whose a().f() is null skip both
        // this test and the next one, and are always copied.
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy) object).a().f() != null && ((RealmObjectProxy) object).a().f().b != realm.b) {
            throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
        }
        // An unfrozen proxy that already belongs to a realm with the same path is returned
        // untouched. It is neither copied nor added to cache.
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy) object).a().f() != null && ((RealmObjectProxy) object).a().f().getPath().equals(realm.getPath())) {
            return object;
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.k.get();
        // A hit means this object was already handled earlier in the same copy, for example
        // because two links lead to it, so the earlier result is returned.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (DoctorModel) cachedRealmObject;
        }

        v4_2 realmObject = null;
        boolean canUpdate = update;
        // With update set, the row whose id column equals object's id is looked up. For an id of
        // 42 with no such row, c(...) returns -1, canUpdate turns false, and c() inserts a new
        // row, still receiving update for its nested copies.
        if (canUpdate) {
            Table table = realm.f0(DoctorModel.class);
            long rowIndex = table.c(columnInfo.e, object.realmGet$id());
            if (rowIndex == -1L) {
                canUpdate = false;
            } else {
                try {
                    // The proxy for the found row is cached against object before j() fills it, so
                    // nested copies inside j() that lead back to object reuse it. Because a() sits
                    // in the finally block, the context is reset even if construction throws.
                    objectContext.g(realm, table.q(rowIndex), columnInfo, false, Collections.<String>emptyList());
                    realmObject = new v4_2();
                    cache.put(object, realmObject);
                } finally {
                    objectContext.a();
                }
            }
        }

        // j() overwrites the row that was found, while c() inserts a new one.
        return (canUpdate) ? j(realm, columnInfo, realmObject, object, cache, flags) : c(realm, columnInfo, object, update, cache, flags);
    }

    // Creates a new managed row from an unmanaged object, then copies its links and lists.
    public static DoctorModel c(Realm realm, a_2 columnInfo, DoctorModel newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // Checking cache first means an object reached twice within one copy produces a single
        // row.
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (DoctorModel) cachedRealmObject;
        }

        // Only scalar columns go into this builder. Links and lists are attached afterwards
        // through the new proxy's setters, so the row exists before any nested copy runs.
        Table table = realm.f0(DoctorModel.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);
        // The id is taken as it is from newObject. When update is set, d() has already looked for
        // a row with that id before reaching here.
        builder.Z(columnInfo.e, newObject.realmGet$id());
        builder.g0(columnInfo.f, newObject.realmGet$email());
        builder.Z(columnInfo.g, newObject.realmGet$phone());
        builder.g0(columnInfo.h, newObject.realmGet$name());
        builder.g0(columnInfo.i, newObject.realmGet$surname());
        builder.g0(columnInfo.j, newObject.realmGet$patronymic());
        builder.X(columnInfo.l, newObject.realmGet$sex());
        builder.g0(columnInfo.m, newObject.realmGet$appointmentDescription());
        builder.R(columnInfo.o, newObject.realmGet$isOnline());
        builder.R(columnInfo.p, newObject.realmGet$twoFactorAuth());
        builder.R(columnInfo.q, newObject.realmGet$isEmailVerified());
        builder.R(columnInfo.r, newObject.realmGet$isPhoneVerified());
        builder.R(columnInfo.s, newObject.realmGet$isForcedPasswordChange());
        builder.R(columnInfo.t, newObject.realmGet$isProfileVerifiedByPatient());
        builder.R(columnInfo.u, newObject.realmGet$isFavorite());
        builder.X(columnInfo.v, newObject.realmGet$doctorVisitPrice());
        builder.X(columnInfo.w, newObject.realmGet$experience());
        builder.X(columnInfo.x, newObject.realmGet$trainingsCount());
        builder.X(columnInfo.y, newObject.realmGet$sciencePublicationsCount());
        builder.g0(columnInfo.z, newObject.realmGet$descriptionHTML());
        builder.g0(columnInfo.A, newObject.realmGet$education());
        builder.g0(columnInfo.B, newObject.realmGet$workExperience());
        builder.g0(columnInfo.C, newObject.realmGet$community());
        builder.g0(columnInfo.D, newObject.realmGet$educationHTML());
        builder.g0(columnInfo.E, newObject.realmGet$workExperienceHTML());
        builder.g0(columnInfo.F, newObject.realmGet$communityHTML());
        builder.R(columnInfo.O, newObject.realmGet$isWorkWithUs());
        builder.R(columnInfo.P, newObject.realmGet$isAllowSendReview());
        builder.R(columnInfo.Q, newObject.realmGet$isAppointmentAllowed());
        builder.R(columnInfo.R, newObject.realmGet$isPatientAllowedEdit());
        builder.R(columnInfo.S, newObject.realmGet$isMadeWannaSeeRequest());
        builder.R(columnInfo.V, newObject.realmGet$isChatServiceRequested());
        builder.R(columnInfo.W, newObject.realmGet$isVideoServiceRequested());
        builder.R(columnInfo.X, newObject.realmGet$isInstantChatEnabled());
        builder.R(columnInfo.Y, newObject.realmGet$isOnlineEnabled());
        builder.g0(columnInfo.Z, newObject.realmGet$status());
        builder.R(columnInfo.a0, newObject.realmGet$hasAccount());
        builder.g0(columnInfo.d0, newObject.realmGet$workingDates());

        // builder.i0() supplies the Row that i() wraps in a new proxy.
        v4_2 realmObjectCopy = i(realm, builder.i0());
        // Registered before links and lists are copied. A nested copy that meets newObject again
        // in the same cache therefore gets this proxy rather than inserting a second row.
        cache.put(newObject, realmObjectCopy);

        // Each single link follows three cases: a null source clears the link, a cached copy is
        // reused, and anything else is copied by the target class's own d() with update and the
        // shared cache.
        FileModel photoObj = newObject.realmGet$photo();
        if (photoObj == null) {
            realmObjectCopy.realmSet$photo(null);
        } else {
            FileModel cachephoto = (FileModel) cache.get(photoObj);
            if (cachephoto != null) {
                realmObjectCopy.realmSet$photo(cachephoto);
            } else {
                // The FileModel column info is fetched from realm.p().f(...) only when the cache
                // misses.
                b6_2.a_2 columnInfoFileModel = (b6_2.a_2) realm.p().f(FileModel.class);
                FileModel copyphoto = b6_2.d(realm, columnInfoFileModel, photoObj, update, cache, flags);
                realmObjectCopy.realmSet$photo(copyphoto);
            }
        }

        // Follows the same three cases as photo, using h3_2 for CityModel.
        CityModel cityObj = newObject.realmGet$city();
        if (cityObj == null) {
            realmObjectCopy.realmSet$city(null);
        } else {
            CityModel cachecity = (CityModel) cache.get(cityObj);
            if (cachecity != null) {
                realmObjectCopy.realmSet$city(cachecity);
            } else {
                h3_2.a_2 columnInfoCityModel = (h3_2.a_2) realm.p().f(CityModel.class);
                CityModel copycity = h3_2.d(realm, columnInfoCityModel, cityObj, update, cache, flags);
                realmObjectCopy.realmSet$city(copycity);
            }
        }

        // A null source list leaves the new row's list as it is. A non-null one is cleared and
        // refilled in source order. If the same ClinicModel object appears twice, its second
        // occurrence hits the cache and the list holds the same managed copy twice.
        RealmList<ClinicModel> clinicsList = newObject.realmGet$clinics();
        if (clinicsList != null) {
            RealmList<ClinicModel> clinicsRealmList = realmObjectCopy.realmGet$clinics();
            clinicsRealmList.clear();
            for (int i = 0; i < clinicsList.size(); i++) {
                ClinicModel clinicsItem = clinicsList.get(i);
                ClinicModel cacheclinics = (ClinicModel) cache.get(clinicsItem);
                if (cacheclinics != null) {
                    clinicsRealmList.add(cacheclinics);
                } else {
                    // The column info is looked up again for every item that misses the cache.
                    p3_2.a_2 columnInfoClinicModel = (p3_2.a_2) realm.p().f(ClinicModel.class);
                    ClinicModel copyclinics = p3_2.d(realm, columnInfoClinicModel, clinicsItem, update, cache, flags);
                    clinicsRealmList.add(copyclinics);
                }
            }
        }

        // Follows the clinics loop with t5_2 for FeatureModel.
        RealmList<FeatureModel> featuresList = newObject.realmGet$features();
        if (featuresList != null) {
            RealmList<FeatureModel> featuresRealmList = realmObjectCopy.realmGet$features();
            featuresRealmList.clear();
            for (int i = 0; i < featuresList.size(); i++) {
                FeatureModel featuresItem = featuresList.get(i);
                FeatureModel cachefeatures = (FeatureModel) cache.get(featuresItem);
                if (cachefeatures != null) {
                    featuresRealmList.add(cachefeatures);
                } else {
                    t5_2.a_2 columnInfoFeatureModel = (t5_2.a_2) realm.p().f(FeatureModel.class);
                    FeatureModel copyfeatures = t5_2.d(realm, columnInfoFeatureModel, featuresItem, update, cache, flags);
                    featuresRealmList.add(copyfeatures);
                }
            }
        }

        // Follows the clinics loop with x2_2 for CategoryModel.
        RealmList<CategoryModel> categoriesList = newObject.realmGet$categories();
        if (categoriesList != null) {
            RealmList<CategoryModel> categoriesRealmList = realmObjectCopy.realmGet$categories();
            categoriesRealmList.clear();
            for (int i = 0; i < categoriesList.size(); i++) {
                CategoryModel categoriesItem = categoriesList.get(i);
                CategoryModel cachecategories = (CategoryModel) cache.get(categoriesItem);
                if (cachecategories != null) {
                    categoriesRealmList.add(cachecategories);
                } else {
                    x2_2.a_2 columnInfoCategoryModel = (x2_2.a_2) realm.p().f(CategoryModel.class);
                    CategoryModel copycategories = x2_2.d(realm, columnInfoCategoryModel, categoriesItem, update, cache, flags);
                    categoriesRealmList.add(copycategories);
                }
            }
        }

        // Follows the clinics loop with d9_2 for SpecializationModel.
        RealmList<SpecializationModel> specializationsList = newObject.realmGet$specializations();
        if (specializationsList != null) {
            RealmList<SpecializationModel> specializationsRealmList = realmObjectCopy.realmGet$specializations();
            specializationsRealmList.clear();
            for (int i = 0; i < specializationsList.size(); i++) {
                SpecializationModel specializationsItem = specializationsList.get(i);
                SpecializationModel cachespecializations = (SpecializationModel) cache.get(specializationsItem);
                if (cachespecializations != null) {
                    specializationsRealmList.add(cachespecializations);
                } else {
                    d9_2.a_2 columnInfoSpecializationModel = (d9_2.a_2) realm.p().f(SpecializationModel.class);
                    SpecializationModel copyspecializations = d9_2.d(realm, columnInfoSpecializationModel, specializationsItem, update, cache, flags);
                    specializationsRealmList.add(copyspecializations);
                }
            }
        }

        // Follows the clinics loop with t8_2. A PublicationModel shared with sciencePublications
        // is copied only once through the cache.
        RealmList<PublicationModel> commonPublicationsList = newObject.realmGet$commonPublications();
        if (commonPublicationsList != null) {
            RealmList<PublicationModel> commonPublicationsRealmList = realmObjectCopy.realmGet$commonPublications();
            commonPublicationsRealmList.clear();
            for (int i = 0; i < commonPublicationsList.size(); i++) {
                PublicationModel commonPublicationsItem = commonPublicationsList.get(i);
                PublicationModel cachecommonPublications = (PublicationModel) cache.get(commonPublicationsItem);
                if (cachecommonPublications != null) {
                    commonPublicationsRealmList.add(cachecommonPublications);
                } else {
                    t8_2.a_2 columnInfoPublicationModel = (t8_2.a_2) realm.p().f(PublicationModel.class);
                    PublicationModel copycommonPublications = t8_2.d(realm, columnInfoPublicationModel, commonPublicationsItem, update, cache, flags);
                    commonPublicationsRealmList.add(copycommonPublications);
                }
            }
        }

        // Uses t8_2 again. Items already copied for commonPublications come straight from the
        // cache.
        RealmList<PublicationModel> sciencePublicationsList = newObject.realmGet$sciencePublications();
        if (sciencePublicationsList != null) {
            RealmList<PublicationModel> sciencePublicationsRealmList = realmObjectCopy.realmGet$sciencePublications();
            sciencePublicationsRealmList.clear();
            for (int i = 0; i < sciencePublicationsList.size(); i++) {
                PublicationModel sciencePublicationsItem = sciencePublicationsList.get(i);
                PublicationModel cachesciencePublications = (PublicationModel) cache.get(sciencePublicationsItem);
                if (cachesciencePublications != null) {
                    sciencePublicationsRealmList.add(cachesciencePublications);
                } else {
                    t8_2.a_2 columnInfoPublicationModel = (t8_2.a_2) realm.p().f(PublicationModel.class);
                    PublicationModel copysciencePublications = t8_2.d(realm, columnInfoPublicationModel, sciencePublicationsItem, update, cache, flags);
                    sciencePublicationsRealmList.add(copysciencePublications);
                }
            }
        }

        // Follows the clinics loop with t9_2. trainingsCount was copied as a scalar and is not
        // recomputed from this list.
        RealmList<TrainingModel> trainingsList = newObject.realmGet$trainings();
        if (trainingsList != null) {
            RealmList<TrainingModel> trainingsRealmList = realmObjectCopy.realmGet$trainings();
            trainingsRealmList.clear();
            for (int i = 0; i < trainingsList.size(); i++) {
                TrainingModel trainingsItem = trainingsList.get(i);
                TrainingModel cachetrainings = (TrainingModel) cache.get(trainingsItem);
                if (cachetrainings != null) {
                    trainingsRealmList.add(cachetrainings);
                } else {
                    t9_2.a_2 columnInfoTrainingModel = (t9_2.a_2) realm.p().f(TrainingModel.class);
                    TrainingModel copytrainings = t9_2.d(realm, columnInfoTrainingModel, trainingsItem, update, cache, flags);
                    trainingsRealmList.add(copytrainings);
                }
            }
        }

        // Uses b6_2, like photo, so a FileModel object that is both the photo and a portfolio item
        // is copied once and shared.
        RealmList<FileModel> portfolioList = newObject.realmGet$portfolio();
        if (portfolioList != null) {
            RealmList<FileModel> portfolioRealmList = realmObjectCopy.realmGet$portfolio();
            portfolioRealmList.clear();
            for (int i = 0; i < portfolioList.size(); i++) {
                FileModel portfolioItem = portfolioList.get(i);
                FileModel cacheportfolio = (FileModel) cache.get(portfolioItem);
                if (cacheportfolio != null) {
                    portfolioRealmList.add(cacheportfolio);
                } else {
                    b6_2.a_2 columnInfoFileModel = (b6_2.a_2) realm.p().f(FileModel.class);
                    FileModel copyportfolio = b6_2.d(realm, columnInfoFileModel, portfolioItem, update, cache, flags);
                    portfolioRealmList.add(copyportfolio);
                }
            }
        }

        // Follows the same three link cases as photo, using z4_2 for DoctorServiceModel.
        DoctorServiceModel servicesObj = newObject.realmGet$services();
        if (servicesObj == null) {
            realmObjectCopy.realmSet$services(null);
        } else {
            DoctorServiceModel cacheservices = (DoctorServiceModel) cache.get(servicesObj);
            if (cacheservices != null) {
                realmObjectCopy.realmSet$services(cacheservices);
            } else {
                z4_2.a_2 columnInfoDoctorServiceModel = (z4_2.a_2) realm.p().f(DoctorServiceModel.class);
                DoctorServiceModel copyservices = z4_2.d(realm, columnInfoDoctorServiceModel, servicesObj, update, cache, flags);
                realmObjectCopy.realmSet$services(copyservices);
            }
        }

        // Follows the same three link cases as photo, using b5_2 for DoctorServicePriceModel.
        DoctorServicePriceModel pricesObj = newObject.realmGet$prices();
        if (pricesObj == null) {
            realmObjectCopy.realmSet$prices(null);
        } else {
            DoctorServicePriceModel cacheprices = (DoctorServicePriceModel) cache.get(pricesObj);
            if (cacheprices != null) {
                realmObjectCopy.realmSet$prices(cacheprices);
            } else {
                b5_2.a_2 columnInfoDoctorServicePriceModel = (b5_2.a_2) realm.p().f(DoctorServicePriceModel.class);
                DoctorServicePriceModel copyprices = b5_2.d(realm, columnInfoDoctorServicePriceModel, pricesObj, update, cache, flags);
                realmObjectCopy.realmSet$prices(copyprices);
            }
        }

        // Follows the same three link cases as photo, using x7_2 for PatientInfoModel.
        PatientInfoModel patientInfoObj = newObject.realmGet$patientInfo();
        if (patientInfoObj == null) {
            realmObjectCopy.realmSet$patientInfo(null);
        } else {
            PatientInfoModel cachepatientInfo = (PatientInfoModel) cache.get(patientInfoObj);
            if (cachepatientInfo != null) {
                realmObjectCopy.realmSet$patientInfo(cachepatientInfo);
            } else {
                x7_2.a_2 columnInfoPatientInfoModel = (x7_2.a_2) realm.p().f(PatientInfoModel.class);
                PatientInfoModel copypatientInfo = x7_2.d(realm, columnInfoPatientInfoModel, patientInfoObj, update, cache, flags);
                realmObjectCopy.realmSet$patientInfo(copypatientInfo);
            }
        }

        // Follows the clinics loop with f5_2 for DoctorVideoModel, the last list to be copied.
        RealmList<DoctorVideoModel> videosList = newObject.realmGet$videos();
        if (videosList != null) {
            RealmList<DoctorVideoModel> videosRealmList = realmObjectCopy.realmGet$videos();
            videosRealmList.clear();
            for (int i = 0; i < videosList.size(); i++) {
                DoctorVideoModel videosItem = videosList.get(i);
                DoctorVideoModel cachevideos = (DoctorVideoModel) cache.get(videosItem);
                if (cachevideos != null) {
                    videosRealmList.add(cachevideos);
                } else {
                    f5_2.a_2 columnInfoDoctorVideoModel = (f5_2.a_2) realm.p().f(DoctorVideoModel.class);
                    DoctorVideoModel copyvideos = f5_2.d(realm, columnInfoDoctorVideoModel, videosItem, update, cache, flags);
                    videosRealmList.add(copyvideos);
                }
            }
        }

        // The returned proxy belongs to realm and is the same object that was cached for
        // newObject.
        return realmObjectCopy;
    }

    // Overwrites the existing row behind realmObject with every field of newObject.
    public static DoctorModel j(Realm realm, a_2 columnInfo, DoctorModel realmObject, DoctorModel newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // Unlike c(), every column, links and lists included, goes into one builder, in schema
        // order, and is applied by builder.j0() at the end. The nested copies always pass true for
        // update, and j() does not add anything to cache itself, because d() already did.
        Table table = realm.f0(DoctorModel.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);
        builder.Z(columnInfo.e, newObject.realmGet$id());
        builder.g0(columnInfo.f, newObject.realmGet$email());
        builder.Z(columnInfo.g, newObject.realmGet$phone());
        builder.g0(columnInfo.h, newObject.realmGet$name());
        builder.g0(columnInfo.i, newObject.realmGet$surname());
        builder.g0(columnInfo.j, newObject.realmGet$patronymic());

        FileModel photoObj = newObject.realmGet$photo();
        if (photoObj == null) {
            // A null link is still sent to the builder through d0, so the update covers it instead
            // of leaving the column out.
            builder.d0(columnInfo.k);
        } else {
            FileModel cachephoto = (FileModel) cache.get(photoObj);
            if (cachephoto != null) {
                builder.e0(columnInfo.k, cachephoto);
            } else {
                // Missing targets are copied inline through b6_2.d with update true, so a
                // FileModel with a known key may update an existing row there.
                builder.e0(columnInfo.k, b6_2.d(realm, (b6_2.a_2) realm.p().f(FileModel.class), photoObj, true, cache, flags));
            }
        }

        builder.X(columnInfo.l, newObject.realmGet$sex());
        builder.g0(columnInfo.m, newObject.realmGet$appointmentDescription());

        CityModel cityObj = newObject.realmGet$city();
        if (cityObj == null) {
            builder.d0(columnInfo.n);
        } else {
            CityModel cachecity = (CityModel) cache.get(cityObj);
            if (cachecity != null) {
                builder.e0(columnInfo.n, cachecity);
            } else {
                builder.e0(columnInfo.n, h3_2.d(realm, (h3_2.a_2) realm.p().f(CityModel.class), cityObj, true, cache, flags));
            }
        }

        builder.R(columnInfo.o, newObject.realmGet$isOnline());
        builder.R(columnInfo.p, newObject.realmGet$twoFactorAuth());
        builder.R(columnInfo.q, newObject.realmGet$isEmailVerified());
        builder.R(columnInfo.r, newObject.realmGet$isPhoneVerified());
        builder.R(columnInfo.s, newObject.realmGet$isForcedPasswordChange());
        builder.R(columnInfo.t, newObject.realmGet$isProfileVerifiedByPatient());
        builder.R(columnInfo.u, newObject.realmGet$isFavorite());
        builder.X(columnInfo.v, newObject.realmGet$doctorVisitPrice());
        builder.X(columnInfo.w, newObject.realmGet$experience());
        builder.X(columnInfo.x, newObject.realmGet$trainingsCount());
        builder.X(columnInfo.y, newObject.realmGet$sciencePublicationsCount());
        builder.g0(columnInfo.z, newObject.realmGet$descriptionHTML());
        builder.g0(columnInfo.A, newObject.realmGet$education());
        builder.g0(columnInfo.B, newObject.realmGet$workExperience());
        builder.g0(columnInfo.C, newObject.realmGet$community());
        builder.g0(columnInfo.D, newObject.realmGet$educationHTML());
        builder.g0(columnInfo.E, newObject.realmGet$workExperienceHTML());
        builder.g0(columnInfo.F, newObject.realmGet$communityHTML());

        // Lists are gathered into a new RealmList of managed items and handed to f0. A null source
        // list is sent as an empty RealmList, the same input an empty source produces. In c(), by
        // contrast, a null source list leaves the list untouched.
        RealmList<ClinicModel> clinicsList = newObject.realmGet$clinics();
        if (clinicsList != null) {
            RealmList<ClinicModel> clinicsManagedCopy = new RealmList<ClinicModel>();
            for (int i = 0; i < clinicsList.size(); i++) {
                ClinicModel clinicsItem = clinicsList.get(i);
                ClinicModel cacheclinics = (ClinicModel) cache.get(clinicsItem);
                if (cacheclinics != null) {
                    clinicsManagedCopy.add(cacheclinics);
                } else {
                    clinicsManagedCopy.add(p3_2.d(realm, (p3_2.a_2) realm.p().f(ClinicModel.class), clinicsItem, true, cache, flags));
                }
            }
            builder.f0(columnInfo.G, clinicsManagedCopy);
        } else {
            builder.f0(columnInfo.G, new RealmList<ClinicModel>());
        }

        // Follows the clinics step with t5_2; a null features list reaches f0 as an empty list.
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
            builder.f0(columnInfo.H, featuresManagedCopy);
        } else {
            builder.f0(columnInfo.H, new RealmList<FeatureModel>());
        }

        // Follows the clinics step with x2_2 for CategoryModel.
        RealmList<CategoryModel> categoriesList = newObject.realmGet$categories();
        if (categoriesList != null) {
            RealmList<CategoryModel> categoriesManagedCopy = new RealmList<CategoryModel>();
            for (int i = 0; i < categoriesList.size(); i++) {
                CategoryModel categoriesItem = categoriesList.get(i);
                CategoryModel cachecategories = (CategoryModel) cache.get(categoriesItem);
                if (cachecategories != null) {
                    categoriesManagedCopy.add(cachecategories);
                } else {
                    categoriesManagedCopy.add(x2_2.d(realm, (x2_2.a_2) realm.p().f(CategoryModel.class), categoriesItem, true, cache, flags));
                }
            }
            builder.f0(columnInfo.I, categoriesManagedCopy);
        } else {
            builder.f0(columnInfo.I, new RealmList<CategoryModel>());
        }

        // Follows the clinics step with d9_2 for SpecializationModel.
        RealmList<SpecializationModel> specializationsList = newObject.realmGet$specializations();
        if (specializationsList != null) {
            RealmList<SpecializationModel> specializationsManagedCopy = new RealmList<SpecializationModel>();
            for (int i = 0; i < specializationsList.size(); i++) {
                SpecializationModel specializationsItem = specializationsList.get(i);
                SpecializationModel cachespecializations = (SpecializationModel) cache.get(specializationsItem);
                if (cachespecializations != null) {
                    specializationsManagedCopy.add(cachespecializations);
                } else {
                    specializationsManagedCopy.add(d9_2.d(realm, (d9_2.a_2) realm.p().f(SpecializationModel.class), specializationsItem, true, cache, flags));
                }
            }
            builder.f0(columnInfo.J, specializationsManagedCopy);
        } else {
            builder.f0(columnInfo.J, new RealmList<SpecializationModel>());
        }

        // Follows the clinics step with t8_2; cached publications are reused instead of being
        // copied again.
        RealmList<PublicationModel> commonPublicationsList = newObject.realmGet$commonPublications();
        if (commonPublicationsList != null) {
            RealmList<PublicationModel> commonPublicationsManagedCopy = new RealmList<PublicationModel>();
            for (int i = 0; i < commonPublicationsList.size(); i++) {
                PublicationModel commonPublicationsItem = commonPublicationsList.get(i);
                PublicationModel cachecommonPublications = (PublicationModel) cache.get(commonPublicationsItem);
                if (cachecommonPublications != null) {
                    commonPublicationsManagedCopy.add(cachecommonPublications);
                } else {
                    commonPublicationsManagedCopy.add(t8_2.d(realm, (t8_2.a_2) realm.p().f(PublicationModel.class), commonPublicationsItem, true, cache, flags));
                }
            }
            builder.f0(columnInfo.K, commonPublicationsManagedCopy);
        } else {
            builder.f0(columnInfo.K, new RealmList<PublicationModel>());
        }

        // Follows the clinics step with t8_2 for the second publication list.
        RealmList<PublicationModel> sciencePublicationsList = newObject.realmGet$sciencePublications();
        if (sciencePublicationsList != null) {
            RealmList<PublicationModel> sciencePublicationsManagedCopy = new RealmList<PublicationModel>();
            for (int i = 0; i < sciencePublicationsList.size(); i++) {
                PublicationModel sciencePublicationsItem = sciencePublicationsList.get(i);
                PublicationModel cachesciencePublications = (PublicationModel) cache.get(sciencePublicationsItem);
                if (cachesciencePublications != null) {
                    sciencePublicationsManagedCopy.add(cachesciencePublications);
                } else {
                    sciencePublicationsManagedCopy.add(t8_2.d(realm, (t8_2.a_2) realm.p().f(PublicationModel.class), sciencePublicationsItem, true, cache, flags));
                }
            }
            builder.f0(columnInfo.L, sciencePublicationsManagedCopy);
        } else {
            builder.f0(columnInfo.L, new RealmList<PublicationModel>());
        }

        // Follows the clinics step with t9_2 for TrainingModel.
        RealmList<TrainingModel> trainingsList = newObject.realmGet$trainings();
        if (trainingsList != null) {
            RealmList<TrainingModel> trainingsManagedCopy = new RealmList<TrainingModel>();
            for (int i = 0; i < trainingsList.size(); i++) {
                TrainingModel trainingsItem = trainingsList.get(i);
                TrainingModel cachetrainings = (TrainingModel) cache.get(trainingsItem);
                if (cachetrainings != null) {
                    trainingsManagedCopy.add(cachetrainings);
                } else {
                    trainingsManagedCopy.add(t9_2.d(realm, (t9_2.a_2) realm.p().f(TrainingModel.class), trainingsItem, true, cache, flags));
                }
            }
            builder.f0(columnInfo.M, trainingsManagedCopy);
        } else {
            builder.f0(columnInfo.M, new RealmList<TrainingModel>());
        }

        // Follows the clinics step with b6_2, sharing FileModel copies with photo through the
        // cache.
        RealmList<FileModel> portfolioList = newObject.realmGet$portfolio();
        if (portfolioList != null) {
            RealmList<FileModel> portfolioManagedCopy = new RealmList<FileModel>();
            for (int i = 0; i < portfolioList.size(); i++) {
                FileModel portfolioItem = portfolioList.get(i);
                FileModel cacheportfolio = (FileModel) cache.get(portfolioItem);
                if (cacheportfolio != null) {
                    portfolioManagedCopy.add(cacheportfolio);
                } else {
                    portfolioManagedCopy.add(b6_2.d(realm, (b6_2.a_2) realm.p().f(FileModel.class), portfolioItem, true, cache, flags));
                }
            }
            builder.f0(columnInfo.N, portfolioManagedCopy);
        } else {
            builder.f0(columnInfo.N, new RealmList<FileModel>());
        }

        builder.R(columnInfo.O, newObject.realmGet$isWorkWithUs());
        builder.R(columnInfo.P, newObject.realmGet$isAllowSendReview());
        builder.R(columnInfo.Q, newObject.realmGet$isAppointmentAllowed());
        builder.R(columnInfo.R, newObject.realmGet$isPatientAllowedEdit());
        builder.R(columnInfo.S, newObject.realmGet$isMadeWannaSeeRequest());

        // A null services link goes to d0, and a cached or freshly copied one goes to e0.
        DoctorServiceModel servicesObj = newObject.realmGet$services();
        if (servicesObj == null) {
            builder.d0(columnInfo.T);
        } else {
            DoctorServiceModel cacheservices = (DoctorServiceModel) cache.get(servicesObj);
            if (cacheservices != null) {
                builder.e0(columnInfo.T, cacheservices);
            } else {
                builder.e0(columnInfo.T, z4_2.d(realm, (z4_2.a_2) realm.p().f(DoctorServiceModel.class), servicesObj, true, cache, flags));
            }
        }

        // Prices follows the services case with b5_2.
        DoctorServicePriceModel pricesObj = newObject.realmGet$prices();
        if (pricesObj == null) {
            builder.d0(columnInfo.U);
        } else {
            DoctorServicePriceModel cacheprices = (DoctorServicePriceModel) cache.get(pricesObj);
            if (cacheprices != null) {
                builder.e0(columnInfo.U, cacheprices);
            } else {
                builder.e0(columnInfo.U, b5_2.d(realm, (b5_2.a_2) realm.p().f(DoctorServicePriceModel.class), pricesObj, true, cache, flags));
            }
        }

        builder.R(columnInfo.V, newObject.realmGet$isChatServiceRequested());
        builder.R(columnInfo.W, newObject.realmGet$isVideoServiceRequested());
        builder.R(columnInfo.X, newObject.realmGet$isInstantChatEnabled());
        builder.R(columnInfo.Y, newObject.realmGet$isOnlineEnabled());
        builder.g0(columnInfo.Z, newObject.realmGet$status());
        builder.R(columnInfo.a0, newObject.realmGet$hasAccount());

        // patientInfo follows the services case with x7_2.
        PatientInfoModel patientInfoObj = newObject.realmGet$patientInfo();
        if (patientInfoObj == null) {
            builder.d0(columnInfo.b0);
        } else {
            PatientInfoModel cachepatientInfo = (PatientInfoModel) cache.get(patientInfoObj);
            if (cachepatientInfo != null) {
                builder.e0(columnInfo.b0, cachepatientInfo);
            } else {
                builder.e0(columnInfo.b0, x7_2.d(realm, (x7_2.a_2) realm.p().f(PatientInfoModel.class), patientInfoObj, true, cache, flags));
            }
        }

        // Follows the clinics step with f5_2 for DoctorVideoModel.
        RealmList<DoctorVideoModel> videosList = newObject.realmGet$videos();
        if (videosList != null) {
            RealmList<DoctorVideoModel> videosManagedCopy = new RealmList<DoctorVideoModel>();
            for (int i = 0; i < videosList.size(); i++) {
                DoctorVideoModel videosItem = videosList.get(i);
                DoctorVideoModel cachevideos = (DoctorVideoModel) cache.get(videosItem);
                if (cachevideos != null) {
                    videosManagedCopy.add(cachevideos);
                } else {
                    videosManagedCopy.add(f5_2.d(realm, (f5_2.a_2) realm.p().f(DoctorVideoModel.class), videosItem, true, cache, flags));
                }
            }
            builder.f0(columnInfo.c0, videosManagedCopy);
        } else {
            builder.f0(columnInfo.c0, new RealmList<DoctorVideoModel>());
        }

        builder.g0(columnInfo.d0, newObject.realmGet$workingDates());
        // Nothing reaches the row before j0() runs. realmObject is returned as it was given, and
        // no new proxy is created.
        builder.j0();
        return realmObject;
    }

    // Builds an unmanaged copy, following links and lists down to maxDepth.
    public static DoctorModel f(DoctorModel realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // A DoctorModel requested at a depth beyond maxDepth, or a null one, gives null. With
        // maxDepth 1, a top object at depth 0 has its lists filled from depth 1. A DoctorModel met
        // at depth 1 would have its scalars copied but every list set to null.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        // Example: an object cached at depth 3 and met again at depth 1 fails 1 >= 3. The same
        // unmanaged object is then refilled and its recorded depth lowered to 1, so parts cut off
        // during the depth-3 visit can now be copied. Met again at depth 3 or deeper, it is
        // returned as it is.
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        DoctorModel unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new DoctorModel();
            // The object is cached before any link is followed, so a cycle back to it arrives
            // deeper and gets this entry instead of recursing without end.
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.a) {
                return (DoctorModel) cachedObject.b;
            }
            unmanagedObject = (DoctorModel) cachedObject.b;
            cachedObject.a = currentDepth;
        }
        Realm realm = (Realm) ((RealmObjectProxy) realmObject).a().f();
        // unmanagedObject is a plain DoctorModel, not a v4_2, so the refusing realmSet$id override
        // of this class does not apply to it.
        unmanagedObject.realmSet$id(realmObject.realmGet$id());
        unmanagedObject.realmSet$email(realmObject.realmGet$email());
        unmanagedObject.realmSet$phone(realmObject.realmGet$phone());
        unmanagedObject.realmSet$name(realmObject.realmGet$name());
        unmanagedObject.realmSet$surname(realmObject.realmGet$surname());
        unmanagedObject.realmSet$patronymic(realmObject.realmGet$patronymic());
        // Links are passed currentDepth + 1 even when currentDepth equals maxDepth, so the depth
        // decision for them rests with b6_2.f and the other target classes.
        unmanagedObject.realmSet$photo(b6_2.f(realmObject.realmGet$photo(), currentDepth + 1, maxDepth, cache));
        unmanagedObject.realmSet$sex(realmObject.realmGet$sex());
        unmanagedObject.realmSet$appointmentDescription(realmObject.realmGet$appointmentDescription());
        unmanagedObject.realmSet$city(h3_2.f(realmObject.realmGet$city(), currentDepth + 1, maxDepth, cache));
        unmanagedObject.realmSet$isOnline(realmObject.realmGet$isOnline());
        unmanagedObject.realmSet$twoFactorAuth(realmObject.realmGet$twoFactorAuth());
        unmanagedObject.realmSet$isEmailVerified(realmObject.realmGet$isEmailVerified());
        unmanagedObject.realmSet$isPhoneVerified(realmObject.realmGet$isPhoneVerified());
        unmanagedObject.realmSet$isForcedPasswordChange(realmObject.realmGet$isForcedPasswordChange());
        unmanagedObject.realmSet$isProfileVerifiedByPatient(realmObject.realmGet$isProfileVerifiedByPatient());
        unmanagedObject.realmSet$isFavorite(realmObject.realmGet$isFavorite());
        unmanagedObject.realmSet$doctorVisitPrice(realmObject.realmGet$doctorVisitPrice());
        unmanagedObject.realmSet$experience(realmObject.realmGet$experience());
        unmanagedObject.realmSet$trainingsCount(realmObject.realmGet$trainingsCount());
        unmanagedObject.realmSet$sciencePublicationsCount(realmObject.realmGet$sciencePublicationsCount());
        unmanagedObject.realmSet$descriptionHTML(realmObject.realmGet$descriptionHTML());
        unmanagedObject.realmSet$education(realmObject.realmGet$education());
        unmanagedObject.realmSet$workExperience(realmObject.realmGet$workExperience());
        unmanagedObject.realmSet$community(realmObject.realmGet$community());
        unmanagedObject.realmSet$educationHTML(realmObject.realmGet$educationHTML());
        unmanagedObject.realmSet$workExperienceHTML(realmObject.realmGet$workExperienceHTML());
        unmanagedObject.realmSet$communityHTML(realmObject.realmGet$communityHTML());

        // At maxDepth each list is set to null rather than to an empty list.
        if (currentDepth == maxDepth) {
            unmanagedObject.realmSet$clinics(null);
        } else {
            RealmList<ClinicModel> managedclinicsList = realmObject.realmGet$clinics();
            // The new list is attached to the object before it is filled, so the object already
            // holds it while items are being copied.
            RealmList<ClinicModel> unmanagedclinicsList = new RealmList<ClinicModel>();
            unmanagedObject.realmSet$clinics(unmanagedclinicsList);
            int nextDepth = currentDepth + 1;
            int size = managedclinicsList.size();
            for (int i = 0; i < size; i++) {
                ClinicModel item = p3_2.f(managedclinicsList.get(i), nextDepth, maxDepth, cache);
                unmanagedclinicsList.add(item);
            }
        }

        if (currentDepth == maxDepth) {
            unmanagedObject.realmSet$features(null);
        } else {
            RealmList<FeatureModel> managedfeaturesList = realmObject.realmGet$features();
            RealmList<FeatureModel> unmanagedfeaturesList = new RealmList<FeatureModel>();
            unmanagedObject.realmSet$features(unmanagedfeaturesList);
            int nextDepth = currentDepth + 1;
            int size = managedfeaturesList.size();
            for (int i = 0; i < size; i++) {
                FeatureModel item = t5_2.f(managedfeaturesList.get(i), nextDepth, maxDepth, cache);
                unmanagedfeaturesList.add(item);
            }
        }

        if (currentDepth == maxDepth) {
            unmanagedObject.realmSet$categories(null);
        } else {
            RealmList<CategoryModel> managedcategoriesList = realmObject.realmGet$categories();
            RealmList<CategoryModel> unmanagedcategoriesList = new RealmList<CategoryModel>();
            unmanagedObject.realmSet$categories(unmanagedcategoriesList);
            int nextDepth = currentDepth + 1;
            int size = managedcategoriesList.size();
            for (int i = 0; i < size; i++) {
                CategoryModel item = x2_2.f(managedcategoriesList.get(i), nextDepth, maxDepth, cache);
                unmanagedcategoriesList.add(item);
            }
        }

        if (currentDepth == maxDepth) {
            unmanagedObject.realmSet$specializations(null);
        } else {
            RealmList<SpecializationModel> managedspecializationsList = realmObject.realmGet$specializations();
            RealmList<SpecializationModel> unmanagedspecializationsList = new RealmList<SpecializationModel>();
            unmanagedObject.realmSet$specializations(unmanagedspecializationsList);
            int nextDepth = currentDepth + 1;
            int size = managedspecializationsList.size();
            for (int i = 0; i < size; i++) {
                SpecializationModel item = d9_2.f(managedspecializationsList.get(i), nextDepth, maxDepth, cache);
                unmanagedspecializationsList.add(item);
            }
        }

        if (currentDepth == maxDepth) {
            unmanagedObject.realmSet$commonPublications(null);
        } else {
            RealmList<PublicationModel> managedcommonPublicationsList = realmObject.realmGet$commonPublications();
            RealmList<PublicationModel> unmanagedcommonPublicationsList = new RealmList<PublicationModel>();
            unmanagedObject.realmSet$commonPublications(unmanagedcommonPublicationsList);
            int nextDepth = currentDepth + 1;
            int size = managedcommonPublicationsList.size();
            for (int i = 0; i < size; i++) {
                PublicationModel item = t8_2.f(managedcommonPublicationsList.get(i), nextDepth, maxDepth, cache);
                unmanagedcommonPublicationsList.add(item);
            }
        }

        if (currentDepth == maxDepth) {
            unmanagedObject.realmSet$sciencePublications(null);
        } else {
            RealmList<PublicationModel> managedsciencePublicationsList = realmObject.realmGet$sciencePublications();
            RealmList<PublicationModel> unmanagedsciencePublicationsList = new RealmList<PublicationModel>();
            unmanagedObject.realmSet$sciencePublications(unmanagedsciencePublicationsList);
            int nextDepth = currentDepth + 1;
            int size = managedsciencePublicationsList.size();
            for (int i = 0; i < size; i++) {
                PublicationModel item = t8_2.f(managedsciencePublicationsList.get(i), nextDepth, maxDepth, cache);
                unmanagedsciencePublicationsList.add(item);
            }
        }

        if (currentDepth == maxDepth) {
            unmanagedObject.realmSet$trainings(null);
        } else {
            RealmList<TrainingModel> managedtrainingsList = realmObject.realmGet$trainings();
            RealmList<TrainingModel> unmanagedtrainingsList = new RealmList<TrainingModel>();
            unmanagedObject.realmSet$trainings(unmanagedtrainingsList);
            int nextDepth = currentDepth + 1;
            int size = managedtrainingsList.size();
            for (int i = 0; i < size; i++) {
                TrainingModel item = t9_2.f(managedtrainingsList.get(i), nextDepth, maxDepth, cache);
                unmanagedtrainingsList.add(item);
            }
        }

        if (currentDepth == maxDepth) {
            unmanagedObject.realmSet$portfolio(null);
        } else {
            RealmList<FileModel> managedportfolioList = realmObject.realmGet$portfolio();
            RealmList<FileModel> unmanagedportfolioList = new RealmList<FileModel>();
            unmanagedObject.realmSet$portfolio(unmanagedportfolioList);
            int nextDepth = currentDepth + 1;
            int size = managedportfolioList.size();
            for (int i = 0; i < size; i++) {
                FileModel item = b6_2.f(managedportfolioList.get(i), nextDepth, maxDepth, cache);
                unmanagedportfolioList.add(item);
            }
        }

        unmanagedObject.realmSet$isWorkWithUs(realmObject.realmGet$isWorkWithUs());
        unmanagedObject.realmSet$isAllowSendReview(realmObject.realmGet$isAllowSendReview());
        unmanagedObject.realmSet$isAppointmentAllowed(realmObject.realmGet$isAppointmentAllowed());
        unmanagedObject.realmSet$isPatientAllowedEdit(realmObject.realmGet$isPatientAllowedEdit());
        unmanagedObject.realmSet$isMadeWannaSeeRequest(realmObject.realmGet$isMadeWannaSeeRequest());
        // Services and prices are passed depth + 1 to z4_2.f and b5_2.f, whatever the current
        // depth.
        unmanagedObject.realmSet$services(z4_2.f(realmObject.realmGet$services(), currentDepth + 1, maxDepth, cache));
        unmanagedObject.realmSet$prices(b5_2.f(realmObject.realmGet$prices(), currentDepth + 1, maxDepth, cache));
        unmanagedObject.realmSet$isChatServiceRequested(realmObject.realmGet$isChatServiceRequested());
        unmanagedObject.realmSet$isVideoServiceRequested(realmObject.realmGet$isVideoServiceRequested());
        unmanagedObject.realmSet$isInstantChatEnabled(realmObject.realmGet$isInstantChatEnabled());
        unmanagedObject.realmSet$isOnlineEnabled(realmObject.realmGet$isOnlineEnabled());
        unmanagedObject.realmSet$status(realmObject.realmGet$status());
        unmanagedObject.realmSet$hasAccount(realmObject.realmGet$hasAccount());
        // patientInfo is handled the same way through x7_2.f.
        unmanagedObject.realmSet$patientInfo(x7_2.f(realmObject.realmGet$patientInfo(), currentDepth + 1, maxDepth, cache));

        // videos is the last list and follows the same maxDepth rule as the others.
        if (currentDepth == maxDepth) {
            unmanagedObject.realmSet$videos(null);
        } else {
            RealmList<DoctorVideoModel> managedvideosList = realmObject.realmGet$videos();
            RealmList<DoctorVideoModel> unmanagedvideosList = new RealmList<DoctorVideoModel>();
            unmanagedObject.realmSet$videos(unmanagedvideosList);
            int nextDepth = currentDepth + 1;
            int size = managedvideosList.size();
            for (int i = 0; i < size; i++) {
                DoctorVideoModel item = f5_2.f(managedvideosList.get(i), nextDepth, maxDepth, cache);
                unmanagedvideosList.add(item);
            }
        }

        unmanagedObject.realmSet$workingDates(realmObject.realmGet$workingDates());
        return unmanagedObject;
    }

    @Override
    public String toString() {
        // An invalid proxy prints only "Invalid object" and reads no column.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        // Scalars print their value or "null". Links print only the target class name, and lists
        // print their size, for example {clinics:RealmList<ClinicModel>[3]}, so the output never
        // recurses into linked objects.
        StringBuilder stringBuilder = new StringBuilder("DoctorModel = proxy[");
        stringBuilder.append("{id:");
        stringBuilder.append(realmGet$id());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{email:");
        stringBuilder.append(realmGet$email() != null ? realmGet$email() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{phone:");
        stringBuilder.append(realmGet$phone() != null ? realmGet$phone() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{name:");
        stringBuilder.append(realmGet$name() != null ? realmGet$name() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{surname:");
        stringBuilder.append(realmGet$surname() != null ? realmGet$surname() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{patronymic:");
        stringBuilder.append(realmGet$patronymic() != null ? realmGet$patronymic() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{photo:");
        stringBuilder.append(realmGet$photo() != null ? "FileModel" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{sex:");
        stringBuilder.append(realmGet$sex() != null ? realmGet$sex() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{appointmentDescription:");
        stringBuilder.append(realmGet$appointmentDescription() != null ? realmGet$appointmentDescription() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{city:");
        stringBuilder.append(realmGet$city() != null ? "CityModel" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isOnline:");
        stringBuilder.append(realmGet$isOnline() != null ? realmGet$isOnline() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{twoFactorAuth:");
        stringBuilder.append(realmGet$twoFactorAuth() != null ? realmGet$twoFactorAuth() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isEmailVerified:");
        stringBuilder.append(realmGet$isEmailVerified() != null ? realmGet$isEmailVerified() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isPhoneVerified:");
        stringBuilder.append(realmGet$isPhoneVerified() != null ? realmGet$isPhoneVerified() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isForcedPasswordChange:");
        stringBuilder.append(realmGet$isForcedPasswordChange() != null ? realmGet$isForcedPasswordChange() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isProfileVerifiedByPatient:");
        stringBuilder.append(realmGet$isProfileVerifiedByPatient() != null ? realmGet$isProfileVerifiedByPatient() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isFavorite:");
        stringBuilder.append(realmGet$isFavorite() != null ? realmGet$isFavorite() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{doctorVisitPrice:");
        stringBuilder.append(realmGet$doctorVisitPrice() != null ? realmGet$doctorVisitPrice() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{experience:");
        stringBuilder.append(realmGet$experience() != null ? realmGet$experience() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{trainingsCount:");
        stringBuilder.append(realmGet$trainingsCount() != null ? realmGet$trainingsCount() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{sciencePublicationsCount:");
        stringBuilder.append(realmGet$sciencePublicationsCount() != null ? realmGet$sciencePublicationsCount() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{descriptionHTML:");
        stringBuilder.append(realmGet$descriptionHTML() != null ? realmGet$descriptionHTML() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{education:");
        stringBuilder.append(realmGet$education() != null ? realmGet$education() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{workExperience:");
        stringBuilder.append(realmGet$workExperience() != null ? realmGet$workExperience() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{community:");
        stringBuilder.append(realmGet$community() != null ? realmGet$community() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{educationHTML:");
        stringBuilder.append(realmGet$educationHTML() != null ? realmGet$educationHTML() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{workExperienceHTML:");
        stringBuilder.append(realmGet$workExperienceHTML() != null ? realmGet$workExperienceHTML() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{communityHTML:");
        stringBuilder.append(realmGet$communityHTML() != null ? realmGet$communityHTML() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{clinics:");
        // Calling realmGet$clinics() here also fills the cache field c on first use. The same
        // holds for the other list getters below.
        stringBuilder.append("RealmList<ClinicModel>[").append(realmGet$clinics().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{features:");
        stringBuilder.append("RealmList<FeatureModel>[").append(realmGet$features().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{categories:");
        stringBuilder.append("RealmList<CategoryModel>[").append(realmGet$categories().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{specializations:");
        stringBuilder.append("RealmList<SpecializationModel>[").append(realmGet$specializations().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{commonPublications:");
        stringBuilder.append("RealmList<PublicationModel>[").append(realmGet$commonPublications().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{sciencePublications:");
        stringBuilder.append("RealmList<PublicationModel>[").append(realmGet$sciencePublications().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{trainings:");
        stringBuilder.append("RealmList<TrainingModel>[").append(realmGet$trainings().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{portfolio:");
        stringBuilder.append("RealmList<FileModel>[").append(realmGet$portfolio().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isWorkWithUs:");
        stringBuilder.append(realmGet$isWorkWithUs() != null ? realmGet$isWorkWithUs() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isAllowSendReview:");
        stringBuilder.append(realmGet$isAllowSendReview() != null ? realmGet$isAllowSendReview() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isAppointmentAllowed:");
        stringBuilder.append(realmGet$isAppointmentAllowed() != null ? realmGet$isAppointmentAllowed() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isPatientAllowedEdit:");
        stringBuilder.append(realmGet$isPatientAllowedEdit() != null ? realmGet$isPatientAllowedEdit() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isMadeWannaSeeRequest:");
        stringBuilder.append(realmGet$isMadeWannaSeeRequest() != null ? realmGet$isMadeWannaSeeRequest() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{services:");
        stringBuilder.append(realmGet$services() != null ? "DoctorServiceModel" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{prices:");
        stringBuilder.append(realmGet$prices() != null ? "DoctorServicePriceModel" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isChatServiceRequested:");
        // Primitive flags are appended directly because they can never be null.
        stringBuilder.append(realmGet$isChatServiceRequested());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isVideoServiceRequested:");
        stringBuilder.append(realmGet$isVideoServiceRequested());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isInstantChatEnabled:");
        stringBuilder.append(realmGet$isInstantChatEnabled() != null ? realmGet$isInstantChatEnabled() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isOnlineEnabled:");
        stringBuilder.append(realmGet$isOnlineEnabled());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{status:");
        stringBuilder.append(realmGet$status() != null ? realmGet$status() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{hasAccount:");
        stringBuilder.append(realmGet$hasAccount() != null ? realmGet$hasAccount() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{patientInfo:");
        stringBuilder.append(realmGet$patientInfo() != null ? "PatientInfoModel" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{videos:");
        stringBuilder.append("RealmList<DoctorVideoModel>[").append(realmGet$videos().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{workingDates:");
        stringBuilder.append(realmGet$workingDates() != null ? realmGet$workingDates() : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public int hashCode() {
        // The hash comes from where the row lives, not from field values: the realm path, the
        // string from i().n() on the row's table, and the row key from d0(). It ignores the
        // version that equals() compares, so equal proxies always hash alike.
        String realmName = b.f().getPath();
        String tableName = b.g().i().n();
        long rowIndex = b.g().d0();

        // A null path or null table name counts as 0.
        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit row key into 32 bits. A key of 4294967296 (2^32) XORed with its high
        // word 1 gives 2^32 + 1, which casts to the int 1. A small key such as 5 stays 5.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Only another object of exactly this class can be equal, so a plain DoctorModel never is.
        if (o == null || getClass() != o.getClass()) return false;
        v4_2 aDoctorModel = (v4_2) o;

        final BaseRealm thisRealm = b.f();
        final BaseRealm otherRealm = aDoctorModel.b.f();
        final String path = thisRealm.getPath();
        final String otherPath = otherRealm.getPath();
        // Two null paths count as equal, and a null path never equals a non-null one.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;
        // The u() results must also match, in addition to the path.
        if (thisRealm.u() != otherRealm.u())
            return false;
        // Two proxies of the same row taken from different versions are unequal, even though they
        // share a hash.
        if (!thisRealm.e.getVersionID().equals(otherRealm.e.getVersionID())) {
            return false;
        }

        String tableName = b.g().i().n();
        String otherTableName = aDoctorModel.b.g().i().n();
        // The table-name strings are compared under the same null rules as the paths.
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // The objects are equal only when the row keys from d0() match as well.
        return b.g().d0() == aDoctorModel.b.g().d0();
    }
}
