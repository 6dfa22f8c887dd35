/*
 * Maps TreatmentPlanListModel onto a Realm table named "TreatmentPlanListModel" with twenty
 * columns. Each realmGet$/realmSet$ method reads or writes the current Row held by the ProxyState
 * in b, addressing columns by the keys kept in a nested ColumnInfo subclass. The static schema in
 * c is built once by g(), and e() resolves live column keys. i() and d() fill the object context
 * in BaseRealm.k before constructing a proxy, and b() reads that context. d() and c() copy an
 * object into a Realm, updating by id when asked; j() overwrites an existing row; f() makes a
 * depth-limited unmanaged copy.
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

import me.ondoc.data.models.ClinicModel;
import me.ondoc.data.models.DoctorModel;
import me.ondoc.data.models.SpecializationModel;
import me.ondoc.data.models.TreatmentPlanListModel;

public class v9_2 extends TreatmentPlanListModel
    implements RealmObjectProxy, w9_2 {

    /**
     * Holds one long column key per persisted property, looked up by name in the
     * "TreatmentPlanListModel" object schema. Fields e through x follow the same order as the
     * properties registered in g(): e is the id column that d() searches by, and x is
     * isNeedPreparation. The accessors, the OsObjectBuilder calls and the copy methods all address
     * columns through these keys.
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
        public long r;
        public long s;
        public long t;
        public long u;
        public long v;
        public long w;
        public long x;

        public a_2(OsSchemaInfo schemaInfo) {
            // Twenty is the number of properties resolved below and registered in g(); keep both
            // counts in step when a property is added or removed.
            super(20);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.b("TreatmentPlanListModel");
            this.e = a("id", "id", objectSchemaInfo);
            this.f = a("medicalRecordId", "medicalRecordId", objectSchemaInfo);
            this.g = a("clinic", "clinic", objectSchemaInfo);
            this.h = a("doctor", "doctor", objectSchemaInfo);
            this.i = a("type", "type", objectSchemaInfo);
            this.j = a("about", "about", objectSchemaInfo);
            this.k = a("name", "name", objectSchemaInfo);
            this.l = a("creationTime", "creationTime", objectSchemaInfo);
            this.m = a("expiredTime", "expiredTime", objectSchemaInfo);
            this.n = a("completedTime", "completedTime", objectSchemaInfo);
            this.o = a("specialization", "specialization", objectSchemaInfo);
            this.p = a("medicalDirection", "medicalDirection", objectSchemaInfo);
            this.q = a("filesCount", "filesCount", objectSchemaInfo);
            this.r = a("commentsCount", "commentsCount", objectSchemaInfo);
            this.s = a("isCompleted", "isCompleted", objectSchemaInfo);
            this.t = a("isRead", "isRead", objectSchemaInfo);
            this.u = a("createdAt", "createdAt", objectSchemaInfo);
            this.v = a("expiredAt", "expiredAt", objectSchemaInfo);
            this.w = a("completedAt", "completedAt", objectSchemaInfo);
            this.x = a("isNeedPreparation", "isNeedPreparation", objectSchemaInfo);
        }

        @Override
        public final void b(ColumnInfo src, ColumnInfo dst) {
            final a_2 srcInfo = (a_2) src;
            final a_2 dstInfo = (a_2) dst;
            dstInfo.e = srcInfo.e;
            dstInfo.f = srcInfo.f;
            dstInfo.g = srcInfo.g;
            dstInfo.h = srcInfo.h;
            dstInfo.i = srcInfo.i;
            dstInfo.j = srcInfo.j;
            dstInfo.k = srcInfo.k;
            dstInfo.l = srcInfo.l;
            dstInfo.m = srcInfo.m;
            dstInfo.n = srcInfo.n;
            dstInfo.o = srcInfo.o;
            dstInfo.p = srcInfo.p;
            dstInfo.q = srcInfo.q;
            dstInfo.r = srcInfo.r;
            dstInfo.s = srcInfo.s;
            dstInfo.t = srcInfo.t;
            dstInfo.u = srcInfo.u;
            dstInfo.v = srcInfo.v;
            dstInfo.w = srcInfo.w;
            dstInfo.x = srcInfo.x;
        }
    }

    /**
     * Built eagerly when the class is initialised and shared by every instance; h() hands out this
     * same object rather than rebuilding the schema.
     */
    public static final OsObjectSchemaInfo c = g();
    /**
     * Assigned only in b(), from the object context; every getter and setter indexes the row
     * through the keys in this object.
     */
    public a_2 a;
    /**
     * Stays null until b() runs, and b() uses that null check so its setup happens only once per
     * proxy.
     */
    public ProxyState<TreatmentPlanListModel> b;

    public v9_2() {
        // This dereferences b, so b must already have been assigned before this body runs; b() is
        // the only method here that assigns it.
        b.p();
    }

    @Override
    public void b() {
        // Returning early keeps the context captured on the first call; a later call made under a
        // different context changes nothing.
        if (b != null) {
            return;
        }
        // The context read here is the one that i() and d() fill with g(...) just before calling
        // new v9_2(), and clear with a() right after.
        final BaseRealm.RealmObjectContext context = BaseRealm.k.get();
        // The cast assumes the context carries an a_2: i() supplies
        // realm.p().f(TreatmentPlanListModel.class) and d() supplies its columnInfo argument.
        a = (a_2) context.c();
        b = new ProxyState<>(this);
        b.r(context.e());
        b.s(context.f());
        b.o(context.b());
        b.q(context.d());
    }

    @Override
    public ProxyState<?> a() {
        return b;
    }

    @Override
    public long realmGet$id() {
        // Every getter calls c() on the owning realm before touching the row, then reads the
        // column by its key; id returns the stored long as it is.
        b.f().c();
        return (long) b.g().O(a.e);
    }

    @Override
    public void realmSet$id(long value) {
        // While b.i() is true the call is silently ignored. Otherwise it always throws once c()
        // has run, so id can only be given a value when the row is built in c() or j().
        if (b.i()) {
            // Primary keys are not allowed to be changed
            return;
        } else {
            b.f().c();
            throw new RealmException("Primary key field 'id' cannot be changed after object was created.");
        }
    }

    @Override
    public long realmGet$medicalRecordId() {
        b.f().c();
        return (long) b.g().O(a.f);
    }

    @Override
    public void realmSet$medicalRecordId(long value) {
        // Setters have two branches. When b.i() is true, the write is skipped entirely if b.d() is
        // false, and otherwise goes through the row's table at the row's index d0(), with a
        // trailing true. When it is false, c() runs and the value is set on the row directly.
        if (b.i()) {
            if (!b.d()) return;
            b.g().i().C(a.f, b.g().d0(), value, true);
        } else {
            b.f().c();
            b.g().q(a.f, value);
        }
    }

    @Override
    public ClinicModel realmGet$clinic() {
        b.f().c();
        // A null link short-circuits to null. Otherwise a ClinicModel proxy is built for the
        // linked row key that A returns, with an empty excluded-field list.
        if (b.g().U(a.g)) {
            return null;
        }
        return b.f().i(ClinicModel.class, b.g().A(a.g), false, Collections.<String>emptyList());
    }

    @Override
    public void realmSet$clinic(ClinicModel value) {
        // The cast requires the proxy's owner to be a Realm, not another BaseRealm subtype; any
        // other owner throws ClassCastException before any branch runs.
        final Realm realm = (Realm) this.b.f();
        if (this.b.i()) {
            if (!this.b.d()) return;
            // In this branch a name listed in b.e() causes the link to be left untouched.
            if (this.b.e().contains("clinic")) return;
            // An unmanaged value is replaced by the result of realm.O, because the code below
            // casts the value to RealmObjectProxy to reach its row.
            if (value != null && !RealmObject.isManaged(value)) {
                value = (ClinicModel) realm.O(value);
            }

            final Row row = this.b.g();
            if (value == null) {
                row.R(this.a.g);
            } else {
                // b.c(value) is always called before the link is written, in both branches, so the
                // linked object is passed in before its row index is read.
                this.b.c(value);
                // Links this row, by its index d0(), to the target's row index on the table.
                row.i().B(this.a.g, row.d0(), ((RealmObjectProxy) value).a().g().d0(), true);
            }
        } else {
            this.b.f().c();
            if (value == null) {
                // A null value clears the link with R and returns, so c(value) is never reached
                // with null.
                this.b.g().R(this.a.g);
                return;
            }
            this.b.c(value);
            // The cast requires a managed proxy; an unmanaged ClinicModel passed here throws
            // ClassCastException, since this branch has no conversion step like realm.O.
            this.b.g().p(this.a.g, ((RealmObjectProxy) value).a().g().d0());
        }
    }

    @Override
    public DoctorModel realmGet$doctor() {
        b.f().c();
        if (b.g().U(a.h)) {
            return null;
        }
        return b.f().i(DoctorModel.class, b.g().A(a.h), false, Collections.<String>emptyList());
    }

    @Override
    public void realmSet$doctor(DoctorModel value) {
        final Realm realm = (Realm) this.b.f();
        if (this.b.i()) {
            if (!this.b.d()) return;
            if (this.b.e().contains("doctor")) return;
            if (value != null && !RealmObject.isManaged(value)) {
                value = (DoctorModel) realm.O(value);
            }

            final Row row = this.b.g();
            if (value == null) {
                row.R(this.a.h);
            } else {
                this.b.c(value);
                row.i().B(this.a.h, row.d0(), ((RealmObjectProxy) value).a().g().d0(), true);
            }
        } else {
            this.b.f().c();
            if (value == null) {
                this.b.g().R(this.a.h);
                return;
            }
            this.b.c(value);
            this.b.g().p(this.a.h, ((RealmObjectProxy) value).a().g().d0());
        }
    }

    @Override
    public String realmGet$type() {
        b.f().c();
        return b.g().V(a.i);
    }

    @Override
    public void realmSet$type(String value) {
        if (b.i()) {
            if (!b.d()) return;
            if (value == null) {
                b.g().i().D(a.i, b.g().d0(), true);
            } else {
                b.g().i().E(a.i, b.g().d0(), value, true);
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

    @Override
    public String realmGet$about() {
        b.f().c();
        return b.g().V(a.j);
    }

    @Override
    public void realmSet$about(String value) {
        if (b.i()) {
            if (!b.d()) return;
            if (value == null) {
                b.g().i().D(a.j, b.g().d0(), true);
            } else {
                b.g().i().E(a.j, b.g().d0(), value, true);
            }
        } else {
            b.f().c();
            if (value == null) {
                b.g().x(a.j);
            } else {
                b.g().a(a.j, value);
            }
        }
    }

    @Override
    public String realmGet$name() {
        b.f().c();
        return b.g().V(a.k);
    }

    @Override
    public void realmSet$name(String value) {
        if (b.i()) {
            if (!b.d()) return;
            if (value == null) {
                b.g().i().D(a.k, b.g().d0(), true);
            } else {
                b.g().i().E(a.k, b.g().d0(), value, true);
            }
        } else {
            b.f().c();
            if (value == null) {
                b.g().x(a.k);
            } else {
                b.g().a(a.k, value);
            }
        }
    }

    @Override
    public Long realmGet$creationTime() {
        b.f().c();
        // r tests the stored value for null first, so a null column returns null instead of a raw
        // long being boxed.
        if (b.g().r(a.l)) {
            return null;
        }
        return (long) b.g().O(a.l);
    }

    @Override
    public void realmSet$creationTime(Long value) {
        if (b.i()) {
            if (!b.d()) return;
            if (value == null) {
                b.g().i().D(a.l, b.g().d0(), true);
            } else {
                b.g().i().C(a.l, b.g().d0(), value, true);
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
    public Long realmGet$expiredTime() {
        b.f().c();
        if (b.g().r(a.m)) {
            return null;
        }
        return (long) b.g().O(a.m);
    }

    @Override
    public void realmSet$expiredTime(Long value) {
        if (b.i()) {
            if (!b.d()) return;
            if (value == null) {
                b.g().i().D(a.m, b.g().d0(), true);
            } else {
                b.g().i().C(a.m, b.g().d0(), value, true);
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

    @Override
    public Long realmGet$completedTime() {
        b.f().c();
        if (b.g().r(a.n)) {
            return null;
        }
        return (long) b.g().O(a.n);
    }

    @Override
    public void realmSet$completedTime(Long value) {
        if (b.i()) {
            if (!b.d()) return;
            if (value == null) {
                b.g().i().D(a.n, b.g().d0(), true);
            } else {
                b.g().i().C(a.n, b.g().d0(), value, true);
            }
        } else {
            b.f().c();
            if (value == null) {
                b.g().x(a.n);
            } else {
                b.g().q(a.n, value);
            }
        }
    }

    @Override
    public SpecializationModel realmGet$specialization() {
        b.f().c();
        if (b.g().U(a.o)) {
            return null;
        }
        return b.f().i(SpecializationModel.class, b.g().A(a.o), false, Collections.<String>emptyList());
    }

    @Override
    public void realmSet$specialization(SpecializationModel value) {
        final Realm realm = (Realm) this.b.f();
        if (this.b.i()) {
            if (!this.b.d()) return;
            if (this.b.e().contains("specialization")) return;
            if (value != null && !RealmObject.isManaged(value)) {
                value = (SpecializationModel) realm.O(value);
            }

            final Row row = this.b.g();
            if (value == null) {
                row.R(this.a.o);
            } else {
                this.b.c(value);
                row.i().B(this.a.o, row.d0(), ((RealmObjectProxy) value).a().g().d0(), true);
            }
        } else {
            this.b.f().c();
            if (value == null) {
                this.b.g().R(this.a.o);
                return;
            }
            this.b.c(value);
            this.b.g().p(this.a.o, ((RealmObjectProxy) value).a().g().d0());
        }
    }

    @Override
    public SpecializationModel realmGet$medicalDirection() {
        b.f().c();
        if (b.g().U(a.p)) {
            return null;
        }
        return b.f().i(SpecializationModel.class, b.g().A(a.p), false, Collections.<String>emptyList());
    }

    @Override
    public void realmSet$medicalDirection(SpecializationModel value) {
        final Realm realm = (Realm) this.b.f();
        if (this.b.i()) {
            if (!this.b.d()) return;
            if (this.b.e().contains("medicalDirection")) return;
            if (value != null && !RealmObject.isManaged(value)) {
                value = (SpecializationModel) realm.O(value);
            }

            final Row row = this.b.g();
            if (value == null) {
                row.R(this.a.p);
            } else {
                this.b.c(value);
                row.i().B(this.a.p, row.d0(), ((RealmObjectProxy) value).a().g().d0(), true);
            }
        } else {
            this.b.f().c();
            if (value == null) {
                this.b.g().R(this.a.p);
                return;
            }
            this.b.c(value);
            this.b.g().p(this.a.p, ((RealmObjectProxy) value).a().g().d0());
        }
    }

    @Override
    public int realmGet$filesCount() {
        b.f().c();
        // The (int) cast keeps only the low 32 bits of the stored long, so a stored 4294967297
        // (2^32 + 1) reads back as 1.
        return (int) b.g().O(a.q);
    }

    @Override
    public void realmSet$filesCount(int value) {
        if (b.i()) {
            if (!b.d()) return;
            b.g().i().C(a.q, b.g().d0(), value, true);
        } else {
            b.f().c();
            b.g().q(a.q, value);
        }
    }

    @Override
    public int realmGet$commentsCount() {
        b.f().c();
        // The same (int) narrowing as filesCount applies to column r.
        return (int) b.g().O(a.r);
    }

    @Override
    public void realmSet$commentsCount(int value) {
        if (b.i()) {
            if (!b.d()) return;
            b.g().i().C(a.r, b.g().d0(), value, true);
        } else {
            b.f().c();
            b.g().q(a.r, value);
        }
    }

    @Override
    public boolean realmGet$isCompleted() {
        b.f().c();
        // Reads a primitive boolean; the column is registered with the last flag set, so no null
        // check is made.
        return (boolean) b.g().M(a.s);
    }

    @Override
    public void realmSet$isCompleted(boolean value) {
        if (b.i()) {
            if (!b.d()) return;
            b.g().i().x(a.s, b.g().d0(), value, true);
        } else {
            b.f().c();
            b.g().J(a.s, value);
        }
    }

    @Override
    public boolean realmGet$isRead() {
        b.f().c();
        // Same primitive read as realmGet$isCompleted, on column t.
        return (boolean) b.g().M(a.t);
    }

    @Override
    public void realmSet$isRead(boolean value) {
        if (b.i()) {
            if (!b.d()) return;
            b.g().i().x(a.t, b.g().d0(), value, true);
        } else {
            b.f().c();
            b.g().J(a.t, value);
        }
    }

    @Override
    public String realmGet$createdAt() {
        b.f().c();
        return b.g().V(a.u);
    }

    @Override
    public void realmSet$createdAt(String value) {
        if (b.i()) {
            if (!b.d()) return;
            if (value == null) {
                b.g().i().D(a.u, b.g().d0(), true);
            } else {
                b.g().i().E(a.u, b.g().d0(), value, true);
            }
        } else {
            b.f().c();
            if (value == null) {
                b.g().x(a.u);
            } else {
                b.g().a(a.u, value);
            }
        }
    }

    @Override
    public String realmGet$expiredAt() {
        b.f().c();
        return b.g().V(a.v);
    }

    @Override
    public void realmSet$expiredAt(String value) {
        if (b.i()) {
            if (!b.d()) return;
            if (value == null) {
                b.g().i().D(a.v, b.g().d0(), true);
            } else {
                b.g().i().E(a.v, b.g().d0(), value, true);
            }
        } else {
            b.f().c();
            if (value == null) {
                b.g().x(a.v);
            } else {
                b.g().a(a.v, value);
            }
        }
    }

    @Override
    public String realmGet$completedAt() {
        b.f().c();
        return b.g().V(a.w);
    }

    @Override
    public void realmSet$completedAt(String value) {
        if (b.i()) {
            if (!b.d()) return;
            if (value == null) {
                b.g().i().D(a.w, b.g().d0(), true);
            } else {
                b.g().i().E(a.w, b.g().d0(), value, true);
            }
        } else {
            b.f().c();
            if (value == null) {
                b.g().x(a.w);
            } else {
                b.g().a(a.w, value);
            }
        }
    }

    @Override
    public Boolean realmGet$isNeedPreparation() {
        b.f().c();
        // Unlike isCompleted and isRead, this column can hold null, so r is checked first and null
        // is returned before M is called.
        if (b.g().r(a.x)) {
            return null;
        }
        return (boolean) b.g().M(a.x);
    }

    @Override
    public void realmSet$isNeedPreparation(Boolean value) {
        if (b.i()) {
            if (!b.d()) return;
            if (value == null) {
                b.g().i().D(a.x, b.g().d0(), true);
            } else {
                b.g().i().x(a.x, b.g().d0(), value, true);
            }
        } else {
            b.f().c();
            if (value == null) {
                b.g().x(a.x);
            } else {
                b.g().J(a.x, value);
            }
        }
    }

    private static OsObjectSchemaInfo g() {
        // The builder is sized for the twenty properties added below. Their order here matches the
        // key order in a_2.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("", "TreatmentPlanListModel", false, 20, 0);
        // Only id has its first flag set, and d() locates existing rows by this column. The last
        // flag is true only for the properties backed by primitive long, int and boolean; it is
        // false for those backed by String, Long and Boolean, which the setters allow to be null.
        builder.b("", "id", io.realm.RealmFieldType.INTEGER, true, false, true);
        builder.b("", "medicalRecordId", io.realm.RealmFieldType.INTEGER, false, false, true);
        // Links are added with the target class name; specialization and medicalDirection both
        // point at "SpecializationModel".
        builder.a("", "clinic", io.realm.RealmFieldType.OBJECT, "ClinicModel");
        builder.a("", "doctor", io.realm.RealmFieldType.OBJECT, "DoctorModel");
        builder.b("", "type", io.realm.RealmFieldType.STRING, false, false, false);
        builder.b("", "about", io.realm.RealmFieldType.STRING, false, false, false);
        builder.b("", "name", io.realm.RealmFieldType.STRING, false, false, false);
        builder.b("", "creationTime", io.realm.RealmFieldType.INTEGER, false, false, false);
        builder.b("", "expiredTime", io.realm.RealmFieldType.INTEGER, false, false, false);
        builder.b("", "completedTime", io.realm.RealmFieldType.INTEGER, false, false, false);
        builder.a("", "specialization", io.realm.RealmFieldType.OBJECT, "SpecializationModel");
        builder.a("", "medicalDirection", io.realm.RealmFieldType.OBJECT, "SpecializationModel");
        builder.b("", "filesCount", io.realm.RealmFieldType.INTEGER, false, false, true);
        builder.b("", "commentsCount", io.realm.RealmFieldType.INTEGER, false, false, true);
        builder.b("", "isCompleted", io.realm.RealmFieldType.BOOLEAN, false, false, true);
        builder.b("", "isRead", io.realm.RealmFieldType.BOOLEAN, false, false, true);
        builder.b("", "createdAt", io.realm.RealmFieldType.STRING, false, false, false);
        builder.b("", "expiredAt", io.realm.RealmFieldType.STRING, false, false, false);
        builder.b("", "completedAt", io.realm.RealmFieldType.STRING, false, false, false);
        builder.b("", "isNeedPreparation", io.realm.RealmFieldType.BOOLEAN, false, false, false);
        return builder.d();
    }

    public static OsObjectSchemaInfo h() {
        return c;
    }

    public static a_2 e(OsSchemaInfo schemaInfo) {
        return new a_2(schemaInfo);
    }

    /**
     * Fills the object context with the realm, the row and this class's column info, then
     * constructs the proxy and clears the context with a(). Unlike d(), there is no try/finally
     * here, so an exception from the constructor leaves the context filled.
     */
    public static v9_2 i(BaseRealm realm, Row row) {
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.k.get();
        objectContext.g(realm, row, realm.p().f(TreatmentPlanListModel.class), false, Collections.<String> emptyList());
        v9_2 proxy = new v9_2();
        objectContext.a();
        return proxy;
    }

    /**
     * Entry point for copying into realm. An object already in this realm, or one copied earlier
     * in the same operation, is returned as is. With update set, a row with the same id is reused
     * and overwritten by j(); otherwise c() inserts a new row. The update flag is passed on, so
     * linked objects are treated the same way.
     */
    public static TreatmentPlanListModel d(Realm realm, a_2 columnInfo, TreatmentPlanListModel object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy)object).a().f() != null) {
            BaseRealm otherRealm = ((RealmObjectProxy)object).a().f();
            // Objects bound to a realm whose b differs from this realm's b are refused with
            // IllegalArgumentException, before the path check or the cache are consulted.
            if (otherRealm.b != realm.b) {
                throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
            }
            // Same path means the object already lives in this realm, so it is returned without
            // copying.
            if (otherRealm.getPath().equals(realm.getPath())) {
                return object;
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.k.get();
        // The cache maps source objects to the proxies created for them during this copy, so an
        // object reached twice yields one row.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (TreatmentPlanListModel) cachedRealmObject;
        }

        TreatmentPlanListModel realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.f0(TreatmentPlanListModel.class);
            long pkColumnIndex = columnInfo.e;
            long rowIndex = table.c(pkColumnIndex, object.realmGet$id());
            // -1 means no row has this id. For example, update=true with id 42 absent switches to
            // c(), which still receives update=true for the linked objects.
            if (rowIndex == -1L) {
                canUpdate = false;
            } else {
                // try/finally guarantees the context is cleared even if building the proxy throws.
                // The cache entry is added before j() runs, so links that lead back to object find
                // this proxy.
                try {
                    objectContext.g(realm, table.q(rowIndex), columnInfo, false, Collections.<String> emptyList());
                    realmObject = new v9_2();
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.a();
                }
            }
        }

        return (canUpdate) ? j(realm, columnInfo, realmObject, object, cache, flags) : c(realm, columnInfo, object, update, cache, flags);
    }

    /**
     * Inserts a new row: every non-link value goes into the builder, the row is created, and then
     * the four links are set one by one through the proxy's setters.
     */
    public static TreatmentPlanListModel c(Realm realm, a_2 columnInfo, TreatmentPlanListModel object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (TreatmentPlanListModel) cachedRealmObject;
        }

        Table table = realm.f0(TreatmentPlanListModel.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);
        builder.Z(columnInfo.e, object.realmGet$id());
        builder.Z(columnInfo.f, object.realmGet$medicalRecordId());
        builder.g0(columnInfo.i, object.realmGet$type());
        builder.g0(columnInfo.j, object.realmGet$about());
        builder.g0(columnInfo.k, object.realmGet$name());
        builder.Z(columnInfo.l, object.realmGet$creationTime());
        builder.Z(columnInfo.m, object.realmGet$expiredTime());
        builder.Z(columnInfo.n, object.realmGet$completedTime());
        builder.X(columnInfo.q, object.realmGet$filesCount());
        builder.X(columnInfo.r, object.realmGet$commentsCount());
        builder.R(columnInfo.s, object.realmGet$isCompleted());
        builder.R(columnInfo.t, object.realmGet$isRead());
        builder.g0(columnInfo.u, object.realmGet$createdAt());
        builder.g0(columnInfo.v, object.realmGet$expiredAt());
        builder.g0(columnInfo.w, object.realmGet$completedAt());
        builder.R(columnInfo.x, object.realmGet$isNeedPreparation());

        // The proxy is put in the cache before any link is copied. A link cycle that leads back to
        // object then finds this copy through cache.get in the nested d() call instead of
        // recursing forever.
        v9_2 realmObjectCopy = i(realm, builder.i0());
        cache.put(object, realmObjectCopy);

        ClinicModel clinicObj = object.realmGet$clinic();
        if (clinicObj == null) {
            // A null source link clears the link column; a cached target is reused; anything else
            // is copied through the ClinicModel proxy's own d() with the same update flag.
            realmObjectCopy.realmSet$clinic(null);
        } else {
            ClinicModel cached2 = (ClinicModel) cache.get(clinicObj);
            if (cached2 != null) {
                realmObjectCopy.realmSet$clinic(cached2);
            } else {
                realmObjectCopy.realmSet$clinic(p3_2.d(realm, (p3_2.a_2) realm.p().f(ClinicModel.class), clinicObj, update, cache, flags));
            }
        }

        // Same three cases as clinic, delegating uncached doctors to v4_2.d.
        DoctorModel doctorObj = object.realmGet$doctor();
        if (doctorObj == null) {
            realmObjectCopy.realmSet$doctor(null);
        } else {
            DoctorModel cached3 = (DoctorModel) cache.get(doctorObj);
            if (cached3 != null) {
                realmObjectCopy.realmSet$doctor(cached3);
            } else {
                realmObjectCopy.realmSet$doctor(v4_2.d(realm, (v4_2.a_2) realm.p().f(DoctorModel.class), doctorObj, update, cache, flags));
            }
        }

        // Same three cases, delegating uncached values to d9_2.d; medicalDirection below uses the
        // same class.
        SpecializationModel specializationObj = object.realmGet$specialization();
        if (specializationObj == null) {
            realmObjectCopy.realmSet$specialization(null);
        } else {
            SpecializationModel cached4 = (SpecializationModel) cache.get(specializationObj);
            if (cached4 != null) {
                realmObjectCopy.realmSet$specialization(cached4);
            } else {
                realmObjectCopy.realmSet$specialization(d9_2.d(realm, (d9_2.a_2) realm.p().f(SpecializationModel.class), specializationObj, update, cache, flags));
            }
        }

        SpecializationModel medicalDirectionObj = object.realmGet$medicalDirection();
        if (medicalDirectionObj == null) {
            realmObjectCopy.realmSet$medicalDirection(null);
        } else {
            SpecializationModel cached5 = (SpecializationModel) cache.get(medicalDirectionObj);
            if (cached5 != null) {
                realmObjectCopy.realmSet$medicalDirection(cached5);
            } else {
                realmObjectCopy.realmSet$medicalDirection(d9_2.d(realm, (d9_2.a_2) realm.p().f(SpecializationModel.class), medicalDirectionObj, update, cache, flags));
            }
        }

        return realmObjectCopy;
    }

    /**
     * Builds an unmanaged copy whose links are followed to at most maxDepth levels. With maxDepth
     * 0 the top object is copied, but its four links become null because each child call starts at
     * depth 1.
     */
    public static TreatmentPlanListModel f(TreatmentPlanListModel realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // Objects beyond the depth budget, and null links, both come back as null.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        // Check if object is already cached.
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        TreatmentPlanListModel unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new TreatmentPlanListModel();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse the cached object, refilling it when it is now reached at a lower depth.
            if (currentDepth >= cachedObject.a) {
                return (TreatmentPlanListModel) cachedObject.b;
            } else {
                unmanagedObject = (TreatmentPlanListModel) cachedObject.b;
                cachedObject.a = currentDepth;
            }
        }

        // The cast requires realmObject to be a managed proxy; an unmanaged model passed here
        // throws ClassCastException.
        Realm realm = (Realm) ((RealmObjectProxy)realmObject).a().f();

        unmanagedObject.realmSet$id(realmObject.realmGet$id());
        unmanagedObject.realmSet$medicalRecordId(realmObject.realmGet$medicalRecordId());

        // Deep copy of clinic
        unmanagedObject.realmSet$clinic(p3_2.f(realmObject.realmGet$clinic(), currentDepth + 1, maxDepth, cache));

        // Deep copy of doctor
        unmanagedObject.realmSet$doctor(v4_2.f(realmObject.realmGet$doctor(), currentDepth + 1, maxDepth, cache));
        unmanagedObject.realmSet$type(realmObject.realmGet$type());
        unmanagedObject.realmSet$about(realmObject.realmGet$about());
        unmanagedObject.realmSet$name(realmObject.realmGet$name());
        unmanagedObject.realmSet$creationTime(realmObject.realmGet$creationTime());
        unmanagedObject.realmSet$expiredTime(realmObject.realmGet$expiredTime());
        unmanagedObject.realmSet$completedTime(realmObject.realmGet$completedTime());

        // Deep copy of specialization
        unmanagedObject.realmSet$specialization(d9_2.f(realmObject.realmGet$specialization(), currentDepth + 1, maxDepth, cache));

        // Deep copy of medicalDirection
        unmanagedObject.realmSet$medicalDirection(d9_2.f(realmObject.realmGet$medicalDirection(), currentDepth + 1, maxDepth, cache));
        unmanagedObject.realmSet$filesCount(realmObject.realmGet$filesCount());
        unmanagedObject.realmSet$commentsCount(realmObject.realmGet$commentsCount());
        unmanagedObject.realmSet$isCompleted(realmObject.realmGet$isCompleted());
        unmanagedObject.realmSet$isRead(realmObject.realmGet$isRead());
        unmanagedObject.realmSet$createdAt(realmObject.realmGet$createdAt());
        unmanagedObject.realmSet$expiredAt(realmObject.realmGet$expiredAt());
        unmanagedObject.realmSet$completedAt(realmObject.realmGet$completedAt());
        unmanagedObject.realmSet$isNeedPreparation(realmObject.realmGet$isNeedPreparation());

        return unmanagedObject;
    }

    /**
     * Overwrites the row already bound to realmObject with every value from newObject, including
     * the links. Uncached link targets are always copied with update=true, whatever the caller's
     * flag was. The proxy that is returned is realmObject itself.
     */
    public static TreatmentPlanListModel j(Realm realm, a_2 columnInfo, TreatmentPlanListModel realmObject, TreatmentPlanListModel newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        Table table = realm.f0(TreatmentPlanListModel.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);
        // newObject's id goes into the id column; it is the same value d() used to find
        // realmObject's row.
        builder.Z(columnInfo.e, newObject.realmGet$id());
        builder.Z(columnInfo.f, newObject.realmGet$medicalRecordId());

        ClinicModel clinicObj = newObject.realmGet$clinic();
        if (clinicObj == null) {
            // d0 writes an empty link for this column, so a null link in newObject clears the
            // existing link instead of keeping it.
            builder.d0(columnInfo.g);
        } else {
            ClinicModel cached = (ClinicModel) cache.get(clinicObj);
            if (cached != null) {
                builder.e0(columnInfo.g, cached);
            } else {
                builder.e0(columnInfo.g, p3_2.d(realm, (p3_2.a_2) realm.p().f(ClinicModel.class), clinicObj, true, cache, flags));
            }
        }

        DoctorModel doctorObj = newObject.realmGet$doctor();
        if (doctorObj == null) {
            builder.d0(columnInfo.h);
        } else {
            DoctorModel cached = (DoctorModel) cache.get(doctorObj);
            if (cached != null) {
                builder.e0(columnInfo.h, cached);
            } else {
                builder.e0(columnInfo.h, v4_2.d(realm, (v4_2.a_2) realm.p().f(DoctorModel.class), doctorObj, true, cache, flags));
            }
        }
        builder.g0(columnInfo.i, newObject.realmGet$type());
        builder.g0(columnInfo.j, newObject.realmGet$about());
        builder.g0(columnInfo.k, newObject.realmGet$name());
        builder.Z(columnInfo.l, newObject.realmGet$creationTime());
        builder.Z(columnInfo.m, newObject.realmGet$expiredTime());
        builder.Z(columnInfo.n, newObject.realmGet$completedTime());

        SpecializationModel specializationObj = newObject.realmGet$specialization();
        if (specializationObj == null) {
            builder.d0(columnInfo.o);
        } else {
            SpecializationModel cached = (SpecializationModel) cache.get(specializationObj);
            if (cached != null) {
                builder.e0(columnInfo.o, cached);
            } else {
                builder.e0(columnInfo.o, d9_2.d(realm, (d9_2.a_2) realm.p().f(SpecializationModel.class), specializationObj, true, cache, flags));
            }
        }

        SpecializationModel medicalDirectionObj = newObject.realmGet$medicalDirection();
        if (medicalDirectionObj == null) {
            builder.d0(columnInfo.p);
        } else {
            SpecializationModel cached = (SpecializationModel) cache.get(medicalDirectionObj);
            if (cached != null) {
                builder.e0(columnInfo.p, cached);
            } else {
                builder.e0(columnInfo.p, d9_2.d(realm, (d9_2.a_2) realm.p().f(SpecializationModel.class), medicalDirectionObj, true, cache, flags));
            }
        }
        builder.X(columnInfo.q, newObject.realmGet$filesCount());
        builder.X(columnInfo.r, newObject.realmGet$commentsCount());
        builder.R(columnInfo.s, newObject.realmGet$isCompleted());
        builder.R(columnInfo.t, newObject.realmGet$isRead());
        builder.g0(columnInfo.u, newObject.realmGet$createdAt());
        builder.g0(columnInfo.v, newObject.realmGet$expiredAt());
        builder.g0(columnInfo.w, newObject.realmGet$completedAt());
        builder.R(columnInfo.x, newObject.realmGet$isNeedPreparation());
        // j0 is called only after all twenty columns have been put into the builder.
        builder.j0();
        return realmObject;
    }

    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        // A proxy whose row is no longer valid prints "Invalid object" instead of reading any
        // column.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("TreatmentPlanListModel = proxy[");
        stringBuilder.append("{id:");
        stringBuilder.append(realmGet$id());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{medicalRecordId:");
        stringBuilder.append(realmGet$medicalRecordId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{clinic:");
        // Links print only the target class name or "null", so this never recurses into linked
        // objects; nullable getters are read twice, once for the test and once for the value.
        stringBuilder.append(realmGet$clinic() != null ? "ClinicModel" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{doctor:");
        stringBuilder.append(realmGet$doctor() != null ? "DoctorModel" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{type:");
        stringBuilder.append(realmGet$type() != null ? realmGet$type() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{about:");
        stringBuilder.append(realmGet$about() != null ? realmGet$about() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{name:");
        stringBuilder.append(realmGet$name() != null ? realmGet$name() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{creationTime:");
        stringBuilder.append(realmGet$creationTime() != null ? realmGet$creationTime() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{expiredTime:");
        stringBuilder.append(realmGet$expiredTime() != null ? realmGet$expiredTime() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{completedTime:");
        stringBuilder.append(realmGet$completedTime() != null ? realmGet$completedTime() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{specialization:");
        stringBuilder.append(realmGet$specialization() != null ? "SpecializationModel" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{medicalDirection:");
        stringBuilder.append(realmGet$medicalDirection() != null ? "SpecializationModel" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{filesCount:");
        stringBuilder.append(realmGet$filesCount());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{commentsCount:");
        stringBuilder.append(realmGet$commentsCount());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isCompleted:");
        stringBuilder.append(realmGet$isCompleted());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isRead:");
        stringBuilder.append(realmGet$isRead());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{createdAt:");
        stringBuilder.append(realmGet$createdAt() != null ? realmGet$createdAt() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{expiredAt:");
        stringBuilder.append(realmGet$expiredAt() != null ? realmGet$expiredAt() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{completedAt:");
        stringBuilder.append(realmGet$completedAt() != null ? realmGet$completedAt() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isNeedPreparation:");
        stringBuilder.append(realmGet$isNeedPreparation() != null ? realmGet$isNeedPreparation() : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public int hashCode() {
        // The hash combines only the realm path, the table name and the row index, so two proxies
        // of one row in one file hash alike whatever their field values are.
        String realmName = b.f().getPath();
        String tableName = b.g().i().n();
        long rowIndex = b.g().d0();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the long row index into an int. For example, 4294967298 (2^32 + 2) XOR its upper
        // half, 1, gives 2^32 + 3, which the cast cuts to 3.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        v9_2 aTreatmentPlanListModel = (v9_2)o;

        BaseRealm realm = b.f();
        BaseRealm otherRealm = aTreatmentPlanListModel.b.f();
        String path1 = realm.getPath();
        String path2 = otherRealm.getPath();
        if (path1 != null ? !path1.equals(path2) : path2 != null) return false;
        if (realm.u() != otherRealm.u()) return false;
        // Proxies of one row read at different versions are unequal, even though hashCode, which
        // ignores the version, gives them the same hash.
        if (!realm.e.getVersionID().equals(otherRealm.e.getVersionID())) {
            return false;
        }

        String tableName1 = b.g().i().n();
        String tableName2 = aTreatmentPlanListModel.b.g().i().n();
        if (tableName1 != null ? !tableName1.equals(tableName2) : tableName2 != null) return false;

        // The row index is checked last, after the realm and table checks have ruled out matches
        // across files or tables.
        return b.g().d0() == aTreatmentPlanListModel.b.g().d0();
    }
}
