/*
 * Maps a TreatmentPlanModel onto a stored table row: the proxy subclass reads and writes each
 * field straight through the row, using the per-field column values held in a_2. Its static
 * methods declare the table schema in g(). They also copy plain objects into a Realm: d() chooses
 * between overwriting an existing row with the same id through j() and inserting a new row through
 * c(). f() copies managed objects back out into detached ones. Every accessor reaches the Realm
 * through b.f() and the row through b.g(), so b must be filled by b() before any accessor runs.
 * The copy methods share an identity cache so an object reached twice is copied once and cycles
 * end.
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

import me.ondoc.data.models.ClinicModel;
import me.ondoc.data.models.DigitalSignatureModel;
import me.ondoc.data.models.DoctorModel;
import me.ondoc.data.models.FileModel;
import me.ondoc.data.models.MedRecordAccessModel;
import me.ondoc.data.models.MkbModel;
import me.ondoc.data.models.SpecializationModel;
import me.ondoc.data.models.TreatmentPlanModel;

public class x9_2 extends TreatmentPlanModel
    implements RealmObjectProxy, y9 {

    /**
     * Holds one value per TreatmentPlanModel field, each taken from ColumnInfo.a for that field
     * name. Every getter and setter passes the matching value to the row to address its column, so
     * a field's position here, in the constructor and in b() must stay in step.
     */
    public static final class a_2 extends ColumnInfo {
        /**
         * e holds id and f medicalRecordId. g to j hold the four clinic and doctor links, k to p
         * the six strings, and q to s the three times. t and u hold the two specialization links,
         * v and w the booleans, and x source. y to A hold the mkb, digitalSignature and access
         * links, and B holds files.
         */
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
        public long y;
        public long z;
        public long A;
        public long B;

        public a_2(OsSchemaInfo schemaInfo) {
            // The 24 passed here matches the 24 lookups below and the 24 properties declared in
            // g(). A new field means changing all three together.
            super(24);
            // Looks the schema entry up by the class name TreatmentPlanModel. g() builds the
            // schema under that same name, so a rename has to be made in both places.
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.b("TreatmentPlanModel");
            this.e = a("id", "id", objectSchemaInfo);
            this.f = a("medicalRecordId", "medicalRecordId", objectSchemaInfo);
            this.g = a("issuerClinic", "issuerClinic", objectSchemaInfo);
            this.h = a("issuerDoctor", "issuerDoctor", objectSchemaInfo);
            this.i = a("clinic", "clinic", objectSchemaInfo);
            this.j = a("doctor", "doctor", objectSchemaInfo);
            this.k = a("type", "type", objectSchemaInfo);
            this.l = a("about", "about", objectSchemaInfo);
            this.m = a("name", "name", objectSchemaInfo);
            this.n = a("diagnosis", "diagnosis", objectSchemaInfo);
            this.o = a("purpose", "purpose", objectSchemaInfo);
            this.p = a("recommendations", "recommendations", objectSchemaInfo);
            this.q = a("creationTime", "creationTime", objectSchemaInfo);
            this.r = a("expiredTime", "expiredTime", objectSchemaInfo);
            this.s = a("completedTime", "completedTime", objectSchemaInfo);
            this.t = a("specialization", "specialization", objectSchemaInfo);
            this.u = a("medicalDirection", "medicalDirection", objectSchemaInfo);
            this.v = a("isCompleted", "isCompleted", objectSchemaInfo);
            this.w = a("isRead", "isRead", objectSchemaInfo);
            this.x = a("source", "source", objectSchemaInfo);
            this.y = a("mkb", "mkb", objectSchemaInfo);
            this.z = a("digitalSignature", "digitalSignature", objectSchemaInfo);
            this.A = a("access", "access", objectSchemaInfo);
            this.B = a("files", "files", objectSchemaInfo);
        }

        /**
         * Copies every column value from src to dst. Both arguments must be a_2 instances or the
         * casts throw ClassCastException. A field added to the class but left out here keeps its
         * old value in dst.
         */
        @SuppressWarnings("unchecked")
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
        }
    }

    /**
     * Built once when the class is loaded; h() hands back this same instance on every call instead
     * of building the schema again.
     */
    public static final OsObjectSchemaInfo d = g();

    /**
     * Column values for this object's table, taken from the object context in b(). Each accessor
     * picks its field from here, for example a.e for id.
     */
    public a_2 a;
    /**
     * Per-object state: each accessor gets the Realm through b.f() and the row through b.g(). It
     * stays null until b() runs, and a() exposes it to other proxies.
     */
    public ProxyState<TreatmentPlanModel> b;
    /**
     * Cache for realmGet$files. It is filled on the first call and returned unchanged afterwards,
     * so one proxy wraps its list column in a single RealmList.
     */
    public RealmList<FileModel> c;

    /**
     * Relies on b already holding a ProxyState. Within this class only b() assigns it, from the
     * object context that i() and d() prepare just before calling this constructor.
     */
    public x9_2() {
        b.p();
    }

    /**
     * Binds the proxy to the object context obtained from BaseRealm.k.get(): it takes the column
     * info from the context and fills a new ProxyState. Once b is set, later calls return at once,
     * so a proxy keeps the state it was first bound with.
     */
    @Override
    public void b() {
        if (this.b != null) {
            return;
        }

        final BaseRealm.RealmObjectContext context = BaseRealm.k.get();
        // The cast assumes the context was prepared with TreatmentPlanModel column info, as i()
        // and d() do. Context prepared for another model would fail here with ClassCastException.
        this.a = (a_2) context.c();
        this.b = new ProxyState<TreatmentPlanModel>(this);
        // Copies four more pieces of the context into the new state. The Realm and row that every
        // accessor uses later come back out through b.f() and b.g().
        b.r(context.e());
        b.s(context.f());
        b.o(context.b());
        b.q(context.d());
    }

    /**
     * Returns the id column as a primitive long. There is no null branch here, unlike the nullable
     * Long time getters, which test r(...) before reading.
     */
    @SuppressWarnings("cast")
    @Override
    public long realmGet$id() {
        b.f().c();
        return (long) b.g().O(a.e);
    }

    /**
     * When b.i() is true the call returns without effect. On any other proxy it throws
     * RealmException whatever the value, even one equal to the stored id. A new id reaches the
     * table only through builder.Z(columnInfo.e, ...) in c() and j().
     */
    @Override
    public void realmSet$id(long value) {
        if (b.i()) {
            return;
        }
        b.f().c();
        // This is a primary key field and should not be set after object is created.
        throw new RealmException("Primary key field 'id' cannot be changed after object was created.");
    }

    /**
     * Same plain long read as id, on column a.f. A primitive return leaves no way to report an
     * empty cell.
     */
    @SuppressWarnings("cast")
    @Override
    public long realmGet$medicalRecordId() {
        b.f().c();
        return (long) b.g().O(a.f);
    }

    /**
     * Shows the two write paths every setter uses. When b.i() is true, the write goes through the
     * table, keyed by this row's d0(), and it is dropped entirely if b.d() is false. Otherwise the
     * value is written directly on the row after b.f().c().
     */
    @Override
    public void realmSet$medicalRecordId(long value) {
        if (b.i()) {
            if (!b.d()) {
                return;
            }
            Row row = b.g();
            row.i().C(a.f, row.d0(), value, true);
            return;
        }
        b.f().c();
        b.g().q(a.f, value);
    }

    /**
     * Returns null when U(...) reports the link column empty. Otherwise it asks the Realm for a
     * ClinicModel object over the linked key returned by A(...), with no excluded field names.
     */
    @Override
    public ClinicModel realmGet$issuerClinic() {
        b.f().c();
        if (b.g().U(a.g)) {
            return null;
        }
        return b.f().i(ClinicModel.class, b.g().A(a.g), false, Collections.<String>emptyList());
    }

    /**
     * Link setters share one pattern. On the b.i() path the value is skipped when b.d() is false
     * or when b.e() lists the field name. An unmanaged value is first replaced by what realm.O
     * returns for it, so a stored object is linked. On the direct path the value must already be a
     * proxy. On both paths null clears the link with R(...).
     */
    @Override
    public void realmSet$issuerClinic(ClinicModel value) {
        // The cast runs before any branch, so b.f() must return a Realm even when value is null or
        // the call ends up doing nothing.
        Realm realm = (Realm) b.f();
        if (b.i()) {
            if (!b.d()) {
                return;
            }
            // The string checked here must match the field name exactly; a mismatch would let the
            // link be written when it should be skipped.
            if (b.e().contains("issuerClinic")) {
                return;
            }
            if (value != null && !RealmObject.isManaged(value)) {
                value = realm.O(value);
            }
            final Row row = b.g();
            if (value == null) {
                row.R(a.g);
            } else {
                b.c(value);
                // Stores the linked object's row key, read through its own ProxyState, into this
                // row's column, keyed by this row's d0().
                row.i().B(a.g, row.d0(), ((RealmObjectProxy) value).a().g().d0(), true);
            }
            return;
        }

        b.f().c();
        if (value == null) {
            b.g().R(a.g);
        } else {
            // b.c(value) runs before value is cast to RealmObjectProxy. The key written is that
            // object's row key, so value has to be a proxy with its state set.
            b.c(value);
            b.g().p(a.g, ((RealmObjectProxy) value).a().g().d0());
        }
    }

    /**
     * Same pattern as issuerClinic, but it reads column a.h and builds a DoctorModel object.
     */
    @Override
    public DoctorModel realmGet$issuerDoctor() {
        b.f().c();
        if (b.g().U(a.h)) {
            return null;
        }
        return b.f().i(DoctorModel.class, b.g().A(a.h), false, Collections.<String>emptyList());
    }

    /**
     * Same link-setter pattern as issuerClinic on column a.h. The skip list is checked for the
     * name "issuerDoctor".
     */
    @Override
    public void realmSet$issuerDoctor(DoctorModel value) {
        Realm realm = (Realm) b.f();
        if (b.i()) {
            if (!b.d()) {
                return;
            }
            if (b.e().contains("issuerDoctor")) {
                return;
            }
            if (value != null && !RealmObject.isManaged(value)) {
                value = realm.O(value);
            }
            final Row row = b.g();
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

    /**
     * clinic (a.i) and issuerClinic (a.g) are separate columns that both link to ClinicModel, so
     * setting one never changes the other.
     */
    @Override
    public ClinicModel realmGet$clinic() {
        b.f().c();
        if (b.g().U(a.i)) {
            return null;
        }
        return b.f().i(ClinicModel.class, b.g().A(a.i), false, Collections.<String>emptyList());
    }

    /**
     * Same link-setter pattern on column a.i. Null clears only this link and leaves issuerClinic
     * as it is.
     */
    @Override
    public void realmSet$clinic(ClinicModel value) {
        Realm realm = (Realm) b.f();
        if (b.i()) {
            if (!b.d()) {
                return;
            }
            if (b.e().contains("clinic")) {
                return;
            }
            if (value != null && !RealmObject.isManaged(value)) {
                value = realm.O(value);
            }
            final Row row = b.g();
            if (value == null) {
                row.R(a.i);
            } else {
                b.c(value);
                row.i().B(a.i, row.d0(), ((RealmObjectProxy) value).a().g().d0(), true);
            }
            return;
        }

        b.f().c();
        if (value == null) {
            b.g().R(a.i);
        } else {
            b.c(value);
            b.g().p(a.i, ((RealmObjectProxy) value).a().g().d0());
        }
    }

    /**
     * doctor (a.j) is a DoctorModel link separate from issuerDoctor (a.h); each getter reads only
     * its own column.
     */
    @Override
    public DoctorModel realmGet$doctor() {
        b.f().c();
        if (b.g().U(a.j)) {
            return null;
        }
        return b.f().i(DoctorModel.class, b.g().A(a.j), false, Collections.<String>emptyList());
    }

    /**
     * Same link-setter pattern on column a.j, skipped when b.e() lists "doctor".
     */
    @Override
    public void realmSet$doctor(DoctorModel value) {
        Realm realm = (Realm) b.f();
        if (b.i()) {
            if (!b.d()) {
                return;
            }
            if (b.e().contains("doctor")) {
                return;
            }
            if (value != null && !RealmObject.isManaged(value)) {
                value = realm.O(value);
            }
            final Row row = b.g();
            if (value == null) {
                row.R(a.j);
            } else {
                b.c(value);
                row.i().B(a.j, row.d0(), ((RealmObjectProxy) value).a().g().d0(), true);
            }
            return;
        }

        b.f().c();
        if (value == null) {
            b.g().R(a.j);
        } else {
            b.c(value);
            b.g().p(a.j, ((RealmObjectProxy) value).a().g().d0());
        }
    }

    /**
     * Returns whatever V(...) yields for column a.k, so an empty cell reads back as null.
     */
    @Override
    public String realmGet$type() {
        b.f().c();
        return (java.lang.String) b.g().V(a.k);
    }

    /**
     * Nullable string pattern. On the b.i() path, null clears the cell with D(...) and anything
     * else is stored with E(...). On the direct path, null goes to x(...) and other values to
     * a(...).
     */
    @Override
    public void realmSet$type(String value) {
        if (b.i()) {
            if (!b.d()) {
                return;
            }
            Row row = b.g();
            if (value == null) {
                row.i().D(a.k, row.d0(), true);
                return;
            }
            row.i().E(a.k, row.d0(), value, true);
            return;
        }
        b.f().c();
        if (value == null) {
            b.g().x(a.k);
            return;
        }
        b.g().a(a.k, value);
    }

    /**
     * Same nullable string read as type, on column a.l.
     */
    @Override
    public String realmGet$about() {
        b.f().c();
        return (java.lang.String) b.g().V(a.l);
    }

    /**
     * Same nullable string pattern as type, on column a.l. Null is allowed on both paths.
     */
    @Override
    public void realmSet$about(String value) {
        if (b.i()) {
            if (!b.d()) {
                return;
            }
            Row row = b.g();
            if (value == null) {
                row.i().D(a.l, row.d0(), true);
                return;
            }
            row.i().E(a.l, row.d0(), value, true);
            return;
        }
        b.f().c();
        if (value == null) {
            b.g().x(a.l);
            return;
        }
        b.g().a(a.l, value);
    }

    /**
     * Same nullable string read, on column a.m.
     */
    @Override
    public String realmGet$name() {
        b.f().c();
        return (java.lang.String) b.g().V(a.m);
    }

    /**
     * Same nullable string pattern, on column a.m.
     */
    @Override
    public void realmSet$name(String value) {
        if (b.i()) {
            if (!b.d()) {
                return;
            }
            Row row = b.g();
            if (value == null) {
                row.i().D(a.m, row.d0(), true);
                return;
            }
            row.i().E(a.m, row.d0(), value, true);
            return;
        }
        b.f().c();
        if (value == null) {
            b.g().x(a.m);
            return;
        }
        b.g().a(a.m, value);
    }

    /**
     * Same nullable string read, on column a.n.
     */
    @Override
    public String realmGet$diagnosis() {
        b.f().c();
        return (java.lang.String) b.g().V(a.n);
    }

    /**
     * Same nullable string pattern, on column a.n. Null clears the cell rather than throwing.
     */
    @Override
    public void realmSet$diagnosis(String value) {
        if (b.i()) {
            if (!b.d()) {
                return;
            }
            Row row = b.g();
            if (value == null) {
                row.i().D(a.n, row.d0(), true);
                return;
            }
            row.i().E(a.n, row.d0(), value, true);
            return;
        }
        b.f().c();
        if (value == null) {
            b.g().x(a.n);
            return;
        }
        b.g().a(a.n, value);
    }

    /**
     * Same nullable string read, on column a.o.
     */
    @Override
    public String realmGet$purpose() {
        b.f().c();
        return (java.lang.String) b.g().V(a.o);
    }

    /**
     * Same nullable string pattern, on column a.o.
     */
    @Override
    public void realmSet$purpose(String value) {
        if (b.i()) {
            if (!b.d()) {
                return;
            }
            Row row = b.g();
            if (value == null) {
                row.i().D(a.o, row.d0(), true);
                return;
            }
            row.i().E(a.o, row.d0(), value, true);
            return;
        }
        b.f().c();
        if (value == null) {
            b.g().x(a.o);
            return;
        }
        b.g().a(a.o, value);
    }

    /**
     * Same nullable string read, on column a.p.
     */
    @Override
    public String realmGet$recommendations() {
        b.f().c();
        return (java.lang.String) b.g().V(a.p);
    }

    /**
     * Same nullable string pattern, on column a.p, the last of the six nullable strings.
     */
    @Override
    public void realmSet$recommendations(String value) {
        if (b.i()) {
            if (!b.d()) {
                return;
            }
            Row row = b.g();
            if (value == null) {
                row.i().D(a.p, row.d0(), true);
                return;
            }
            row.i().E(a.p, row.d0(), value, true);
            return;
        }
        b.f().c();
        if (value == null) {
            b.g().x(a.p);
            return;
        }
        b.g().a(a.p, value);
    }

    /**
     * Tests r(...) first and returns null for an empty cell, so the boxed Long tells a missing
     * time apart from 0. A row whose creationTime was set to null reads back null, not 0L.
     */
    @SuppressWarnings("cast")
    @Override
    public Long realmGet$creationTime() {
        b.f().c();
        if (b.g().r(a.q)) {
            return null;
        }
        return (long) b.g().O(a.q);
    }

    /**
     * Unboxes with longValue() only after the null check, so null never raises
     * NullPointerException here; it clears the cell instead.
     */
    @Override
    public void realmSet$creationTime(Long value) {
        if (b.i()) {
            if (!b.d()) {
                return;
            }
            Row row = b.g();
            if (value == null) {
                row.i().D(a.q, row.d0(), true);
                return;
            }
            row.i().C(a.q, row.d0(), value.longValue(), true);
            return;
        }
        b.f().c();
        if (value == null) {
            b.g().x(a.q);
            return;
        }
        // Auto-unboxing is safe at this point because the null case returned just above.
        b.g().q(a.q, value);
    }

    /**
     * Same nullable Long read as creationTime, on column a.r.
     */
    @SuppressWarnings("cast")
    @Override
    public Long realmGet$expiredTime() {
        b.f().c();
        if (b.g().r(a.r)) {
            return null;
        }
        return (long) b.g().O(a.r);
    }

    /**
     * Same nullable Long pattern as creationTime, on column a.r.
     */
    @Override
    public void realmSet$expiredTime(Long value) {
        if (b.i()) {
            if (!b.d()) {
                return;
            }
            Row row = b.g();
            if (value == null) {
                row.i().D(a.r, row.d0(), true);
                return;
            }
            row.i().C(a.r, row.d0(), value.longValue(), true);
            return;
        }
        b.f().c();
        if (value == null) {
            b.g().x(a.r);
            return;
        }
        b.g().q(a.r, value);
    }

    /**
     * Same nullable Long read, on column a.s.
     */
    @SuppressWarnings("cast")
    @Override
    public Long realmGet$completedTime() {
        b.f().c();
        if (b.g().r(a.s)) {
            return null;
        }
        return (long) b.g().O(a.s);
    }

    /**
     * Same nullable Long pattern, on column a.s.
     */
    @Override
    public void realmSet$completedTime(Long value) {
        if (b.i()) {
            if (!b.d()) {
                return;
            }
            Row row = b.g();
            if (value == null) {
                row.i().D(a.s, row.d0(), true);
                return;
            }
            row.i().C(a.s, row.d0(), value.longValue(), true);
            return;
        }
        b.f().c();
        if (value == null) {
            b.g().x(a.s);
            return;
        }
        b.g().q(a.s, value);
    }

    /**
     * Returns the SpecializationModel linked in column a.t, or null when U(...) reports it empty.
     */
    @Override
    public SpecializationModel realmGet$specialization() {
        b.f().c();
        if (b.g().U(a.t)) {
            return null;
        }
        return b.f().i(SpecializationModel.class, b.g().A(a.t), false, Collections.<String>emptyList());
    }

    /**
     * Same link-setter pattern on column a.t, skipped when b.e() lists "specialization".
     */
    @Override
    public void realmSet$specialization(SpecializationModel value) {
        Realm realm = (Realm) b.f();
        if (b.i()) {
            if (!b.d()) {
                return;
            }
            if (b.e().contains("specialization")) {
                return;
            }
            if (value != null && !RealmObject.isManaged(value)) {
                value = realm.O(value);
            }
            final Row row = b.g();
            if (value == null) {
                row.R(a.t);
            } else {
                b.c(value);
                row.i().B(a.t, row.d0(), ((RealmObjectProxy) value).a().g().d0(), true);
            }
            return;
        }

        b.f().c();
        if (value == null) {
            b.g().R(a.t);
        } else {
            b.c(value);
            b.g().p(a.t, ((RealmObjectProxy) value).a().g().d0());
        }
    }

    /**
     * medicalDirection also links to SpecializationModel, but through its own column a.u,
     * independent of specialization.
     */
    @Override
    public SpecializationModel realmGet$medicalDirection() {
        b.f().c();
        if (b.g().U(a.u)) {
            return null;
        }
        return b.f().i(SpecializationModel.class, b.g().A(a.u), false, Collections.<String>emptyList());
    }

    /**
     * Same link-setter pattern on column a.u. The same SpecializationModel may be set here and in
     * specialization at once.
     */
    @Override
    public void realmSet$medicalDirection(SpecializationModel value) {
        Realm realm = (Realm) b.f();
        if (b.i()) {
            if (!b.d()) {
                return;
            }
            if (b.e().contains("medicalDirection")) {
                return;
            }
            if (value != null && !RealmObject.isManaged(value)) {
                value = realm.O(value);
            }
            final Row row = b.g();
            if (value == null) {
                row.R(a.u);
            } else {
                b.c(value);
                row.i().B(a.u, row.d0(), ((RealmObjectProxy) value).a().g().d0(), true);
            }
            return;
        }

        b.f().c();
        if (value == null) {
            b.g().R(a.u);
        } else {
            b.c(value);
            b.g().p(a.u, ((RealmObjectProxy) value).a().g().d0());
        }
    }

    /**
     * Primitive boolean read from column a.v, so there is no null branch.
     */
    @SuppressWarnings("cast")
    @Override
    public boolean realmGet$isCompleted() {
        b.f().c();
        return (boolean) b.g().M(a.v);
    }

    /**
     * No null case exists for a primitive, so both write paths store the value as given.
     */
    @Override
    public void realmSet$isCompleted(boolean value) {
        if (b.i()) {
            if (!b.d()) {
                return;
            }
            Row row = b.g();
            row.i().x(a.v, row.d0(), value, true);
            return;
        }
        b.f().c();
        b.g().J(a.v, value);
    }

    /**
     * Same primitive boolean read, on column a.w.
     */
    @SuppressWarnings("cast")
    @Override
    public boolean realmGet$isRead() {
        b.f().c();
        return (boolean) b.g().M(a.w);
    }

    /**
     * Same primitive boolean write as isCompleted, on column a.w.
     */
    @Override
    public void realmSet$isRead(boolean value) {
        if (b.i()) {
            if (!b.d()) {
                return;
            }
            Row row = b.g();
            row.i().x(a.w, row.d0(), value, true);
            return;
        }
        b.f().c();
        b.g().J(a.w, value);
    }

    /**
     * Returns V(...) unchanged; unlike the other string getters this one has no special null
     * handling, and toString appends it directly.
     */
    @Override
    public String realmGet$source() {
        b.f().c();
        return (java.lang.String) b.g().V(a.x);
    }

    /**
     * Unlike the six other strings, source rejects null with IllegalArgumentException on both
     * paths before anything is written. On the b.i() path the null check comes after the b.d()
     * test, so a null is silently ignored there when b.d() is false.
     */
    @Override
    public void realmSet$source(String value) {
        if (b.i()) {
            if (!b.d()) {
                return;
            }
            Row row = b.g();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'source' to null.");
            }
            row.i().E(a.x, row.d0(), value, true);
            return;
        }
        b.f().c();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'source' to null.");
        }
        b.g().a(a.x, value);
    }

    /**
     * Returns the MkbModel linked in column a.y, or null for an empty link.
     */
    @Override
    public MkbModel realmGet$mkb() {
        b.f().c();
        if (b.g().U(a.y)) {
            return null;
        }
        return b.f().i(MkbModel.class, b.g().A(a.y), false, Collections.<String>emptyList());
    }

    /**
     * Same link-setter pattern on column a.y, skipped when b.e() lists "mkb".
     */
    @Override
    public void realmSet$mkb(MkbModel value) {
        Realm realm = (Realm) b.f();
        if (b.i()) {
            if (!b.d()) {
                return;
            }
            if (b.e().contains("mkb")) {
                return;
            }
            if (value != null && !RealmObject.isManaged(value)) {
                value = realm.O(value);
            }
            final Row row = b.g();
            if (value == null) {
                row.R(a.y);
            } else {
                b.c(value);
                row.i().B(a.y, row.d0(), ((RealmObjectProxy) value).a().g().d0(), true);
            }
            return;
        }

        b.f().c();
        if (value == null) {
            b.g().R(a.y);
        } else {
            b.c(value);
            b.g().p(a.y, ((RealmObjectProxy) value).a().g().d0());
        }
    }

    /**
     * Returns the DigitalSignatureModel linked in column a.z, or null for an empty link.
     */
    @Override
    public DigitalSignatureModel realmGet$digitalSignature() {
        b.f().c();
        if (b.g().U(a.z)) {
            return null;
        }
        return b.f().i(DigitalSignatureModel.class, b.g().A(a.z), false, Collections.<String>emptyList());
    }

    /**
     * Same link-setter pattern on column a.z, skipped when b.e() lists "digitalSignature".
     */
    @Override
    public void realmSet$digitalSignature(DigitalSignatureModel value) {
        Realm realm = (Realm) b.f();
        if (b.i()) {
            if (!b.d()) {
                return;
            }
            if (b.e().contains("digitalSignature")) {
                return;
            }
            if (value != null && !RealmObject.isManaged(value)) {
                value = realm.O(value);
            }
            final Row row = b.g();
            if (value == null) {
                row.R(a.z);
            } else {
                b.c(value);
                row.i().B(a.z, row.d0(), ((RealmObjectProxy) value).a().g().d0(), true);
            }
            return;
        }

        b.f().c();
        if (value == null) {
            b.g().R(a.z);
        } else {
            b.c(value);
            b.g().p(a.z, ((RealmObjectProxy) value).a().g().d0());
        }
    }

    /**
     * Returns the MedRecordAccessModel linked in column a.A, or null for an empty link.
     */
    @Override
    public MedRecordAccessModel realmGet$access() {
        b.f().c();
        if (b.g().U(a.A)) {
            return null;
        }
        return b.f().i(MedRecordAccessModel.class, b.g().A(a.A), false, Collections.<String>emptyList());
    }

    /**
     * Same link-setter pattern on column a.A, skipped when b.e() lists "access".
     */
    @Override
    public void realmSet$access(MedRecordAccessModel value) {
        Realm realm = (Realm) b.f();
        if (b.i()) {
            if (!b.d()) {
                return;
            }
            if (b.e().contains("access")) {
                return;
            }
            if (value != null && !RealmObject.isManaged(value)) {
                value = realm.O(value);
            }
            final Row row = b.g();
            if (value == null) {
                row.R(a.A);
            } else {
                b.c(value);
                row.i().B(a.A, row.d0(), ((RealmObjectProxy) value).a().g().d0(), true);
            }
            return;
        }

        b.f().c();
        if (value == null) {
            b.g().R(a.A);
        } else {
            b.c(value);
            b.g().p(a.A, ((RealmObjectProxy) value).a().g().d0());
        }
    }

    @SuppressWarnings("cast")
    @Override
    public RealmList<FileModel> realmGet$files() {
        b.f().c();
        // use the cached value if available
        if (c != null) {
            return c;
        } else {
            // Wraps the row's list column P(...) in a RealmList bound to this proxy's Realm. It is
            // stored in c, so later calls return the same instance.
            OsList osList = b.g().P(a.B);
            c = new RealmList<FileModel>(FileModel.class, osList, b.f());
            return c;
        }
    }

    /**
     * On the b.i() path, a list for which z() is false is copied into a new RealmList. In that
     * copy, null and managed items are kept and every other item is replaced by realm.M(item).
     * Unlike the other setters, this branch does not return, so both paths share the write that
     * follows.
     */
    @Override
    public void realmSet$files(RealmList<FileModel> value) {
        if (b.i()) {
            if (!b.d()) {
                return;
            }
            if (b.e().contains("files")) {
                return;
            }
            if (value != null && !value.z()) {
                final Realm realm = (Realm) b.f();
                final RealmList<FileModel> original = value;
                value = new RealmList<FileModel>();
                for (FileModel item : original) {
                    // Null items are carried over as they are; only non-null unmanaged items go
                    // through realm.M.
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.M(item));
                    }
                }
            }
        }

        b.f().c();
        final OsList osList = b.g().P(a.B);
        // Same size: overwrite the rows in place; otherwise rebuild the list.
        if (value != null && value.size() == osList.X()) {
            int size = value.size();
            for (int i = 0; i < size; i++) {
                FileModel item = value.get(i);
                // Each item has b.c applied and is then cast to RealmObjectProxy to read its row
                // key, so every item reaching this loop must be a proxy with its state set.
                b.c(item);
                osList.U(i, ((RealmObjectProxy) item).a().g().d0());
            }
        } else {
            // Example: with 3 stored files and a 3-item value, slots 0 to 2 are overwritten in
            // place with U(i, key). With a 2-item value, the list is emptied by J() and 2 keys are
            // appended with k(...). A null value always lands here and just leaves the list empty.
            osList.J();
            if (value == null) {
                return;
            }
            int size = value.size();
            for (int i = 0; i < size; i++) {
                FileModel item = value.get(i);
                b.c(item);
                osList.k(((RealmObjectProxy) item).a().g().d0());
            }
        }
    }

    /**
     * Declares the stored schema: 24 properties in the same order as a_2's fields. Scalar columns
     * are added through b(...), and link and list columns through a(...) with the target class
     * name, which must match that model's own schema name.
     */
    @SuppressWarnings("cast")
    private static OsObjectSchemaInfo g() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("", "TreatmentPlanModel", false, 24, 0);
        // id is the only property whose first flag is true. d() also looks rows up by this column
        // to choose between updating and inserting.
        builder.b("", "id", RealmFieldType.INTEGER, true, false, true);
        builder.b("", "medicalRecordId", RealmFieldType.INTEGER, false, false, true);
        builder.a("", "issuerClinic", RealmFieldType.OBJECT, "ClinicModel");
        builder.a("", "issuerDoctor", RealmFieldType.OBJECT, "DoctorModel");
        builder.a("", "clinic", RealmFieldType.OBJECT, "ClinicModel");
        builder.a("", "doctor", RealmFieldType.OBJECT, "DoctorModel");
        builder.b("", "type", RealmFieldType.STRING, false, false, false);
        builder.b("", "about", RealmFieldType.STRING, false, false, false);
        builder.b("", "name", RealmFieldType.STRING, false, false, false);
        builder.b("", "diagnosis", RealmFieldType.STRING, false, false, false);
        builder.b("", "purpose", RealmFieldType.STRING, false, false, false);
        builder.b("", "recommendations", RealmFieldType.STRING, false, false, false);
        builder.b("", "creationTime", RealmFieldType.INTEGER, false, false, false);
        builder.b("", "expiredTime", RealmFieldType.INTEGER, false, false, false);
        builder.b("", "completedTime", RealmFieldType.INTEGER, false, false, false);
        builder.a("", "specialization", RealmFieldType.OBJECT, "SpecializationModel");
        builder.a("", "medicalDirection", RealmFieldType.OBJECT, "SpecializationModel");
        builder.b("", "isCompleted", RealmFieldType.BOOLEAN, false, false, true);
        builder.b("", "isRead", RealmFieldType.BOOLEAN, false, false, true);
        // The last flag is true for exactly id, medicalRecordId, isCompleted, isRead and source,
        // the fields whose accessors have no null case. source's setter throws on null while the
        // other strings accept it.
        builder.b("", "source", RealmFieldType.STRING, false, false, true);
        builder.a("", "mkb", RealmFieldType.OBJECT, "MkbModel");
        builder.a("", "digitalSignature", RealmFieldType.OBJECT, "DigitalSignatureModel");
        builder.a("", "access", RealmFieldType.OBJECT, "MedRecordAccessModel");
        // files is the only LIST property. It is read through P(...) in realmGet$files and written
        // through the builder's f0 in j().
        builder.a("", "files", RealmFieldType.LIST, "FileModel");
        return builder.d();
    }

    /**
     * Returns the schema built once in d, so repeated calls never rebuild it.
     */
    public static OsObjectSchemaInfo h() {
        return d;
    }

    /**
     * Builds a new a_2 on each call by looking up this model's columns in the given schema info.
     */
    public static a_2 e(OsSchemaInfo schemaInfo) {
        return new a_2(schemaInfo);
    }

    /**
     * Inserts newObject as a new row. Scalars go into an OsObjectBuilder and i() wraps the created
     * row in a proxy, then each link and the files list are set on that proxy. A linked object
     * already in cache is reused. Any other linked object goes through its type's d() with the
     * same update flag, cache and flags.
     */
    public static TreatmentPlanModel c(Realm realm, a_2 columnInfo, TreatmentPlanModel newObject, boolean update,
            Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // An object copied earlier in this pass, for example one reached twice through links,
        // returns its existing proxy instead of a second row.
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (TreatmentPlanModel) cachedRealmObject;
        }

        Table table = realm.f0(TreatmentPlanModel.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);
        builder.Z(columnInfo.e, newObject.realmGet$id());
        builder.Z(columnInfo.f, newObject.realmGet$medicalRecordId());
        builder.g0(columnInfo.k, newObject.realmGet$type());
        builder.g0(columnInfo.l, newObject.realmGet$about());
        builder.g0(columnInfo.m, newObject.realmGet$name());
        builder.g0(columnInfo.n, newObject.realmGet$diagnosis());
        builder.g0(columnInfo.o, newObject.realmGet$purpose());
        builder.g0(columnInfo.p, newObject.realmGet$recommendations());
        builder.Z(columnInfo.q, newObject.realmGet$creationTime());
        builder.Z(columnInfo.r, newObject.realmGet$expiredTime());
        builder.Z(columnInfo.s, newObject.realmGet$completedTime());
        builder.R(columnInfo.v, newObject.realmGet$isCompleted());
        builder.R(columnInfo.w, newObject.realmGet$isRead());
        builder.g0(columnInfo.x, newObject.realmGet$source());

        // i0() produces the new row, which i() wraps. Links can only be set after this point,
        // since the link setters write through the proxy's row.
        x9_2 managedCopy = i(realm, builder.i0());
        // Registering before following links stops a graph with a cycle back to this plan from
        // recursing forever: the cycle finds this proxy in cache.
        cache.put(newObject, managedCopy);

        // A null link is still written, as null, so the new row's link column is left explicitly
        // empty.
        ClinicModel issuerClinicObj = newObject.realmGet$issuerClinic();
        if (issuerClinicObj == null) {
            managedCopy.realmSet$issuerClinic(null);
        } else {
            ClinicModel cachedIssuerClinic = (ClinicModel) cache.get(issuerClinicObj);
            if (cachedIssuerClinic != null) {
                managedCopy.realmSet$issuerClinic(cachedIssuerClinic);
            } else {
                // The copy returned by the ClinicModel type's d() is what gets linked. That call
                // also adds the clinic to cache, so a second reference to it, for example through
                // clinic, reuses it.
                managedCopy.realmSet$issuerClinic(p3_2.d(realm, (p3_2.a_2) realm.p().f(ClinicModel.class), issuerClinicObj, update, cache, flags));
            }
        }

        DoctorModel issuerDoctorObj = newObject.realmGet$issuerDoctor();
        if (issuerDoctorObj == null) {
            managedCopy.realmSet$issuerDoctor(null);
        } else {
            DoctorModel cachedIssuerDoctor = (DoctorModel) cache.get(issuerDoctorObj);
            if (cachedIssuerDoctor != null) {
                managedCopy.realmSet$issuerDoctor(cachedIssuerDoctor);
            } else {
                managedCopy.realmSet$issuerDoctor(v4_2.d(realm, (v4_2.a_2) realm.p().f(DoctorModel.class), issuerDoctorObj, update, cache, flags));
            }
        }

        ClinicModel clinicObj = newObject.realmGet$clinic();
        if (clinicObj == null) {
            managedCopy.realmSet$clinic(null);
        } else {
            ClinicModel cachedClinic = (ClinicModel) cache.get(clinicObj);
            if (cachedClinic != null) {
                managedCopy.realmSet$clinic(cachedClinic);
            } else {
                managedCopy.realmSet$clinic(p3_2.d(realm, (p3_2.a_2) realm.p().f(ClinicModel.class), clinicObj, update, cache, flags));
            }
        }

        DoctorModel doctorObj = newObject.realmGet$doctor();
        if (doctorObj == null) {
            managedCopy.realmSet$doctor(null);
        } else {
            DoctorModel cachedDoctor = (DoctorModel) cache.get(doctorObj);
            if (cachedDoctor != null) {
                managedCopy.realmSet$doctor(cachedDoctor);
            } else {
                managedCopy.realmSet$doctor(v4_2.d(realm, (v4_2.a_2) realm.p().f(DoctorModel.class), doctorObj, update, cache, flags));
            }
        }

        SpecializationModel specializationObj = newObject.realmGet$specialization();
        if (specializationObj == null) {
            managedCopy.realmSet$specialization(null);
        } else {
            SpecializationModel cachedSpecialization = (SpecializationModel) cache.get(specializationObj);
            if (cachedSpecialization != null) {
                managedCopy.realmSet$specialization(cachedSpecialization);
            } else {
                managedCopy.realmSet$specialization(d9_2.d(realm, (d9_2.a_2) realm.p().f(SpecializationModel.class), specializationObj, update, cache, flags));
            }
        }

        SpecializationModel medicalDirectionObj = newObject.realmGet$medicalDirection();
        if (medicalDirectionObj == null) {
            managedCopy.realmSet$medicalDirection(null);
        } else {
            SpecializationModel cachedMedicalDirection = (SpecializationModel) cache.get(medicalDirectionObj);
            if (cachedMedicalDirection != null) {
                managedCopy.realmSet$medicalDirection(cachedMedicalDirection);
            } else {
                managedCopy.realmSet$medicalDirection(d9_2.d(realm, (d9_2.a_2) realm.p().f(SpecializationModel.class), medicalDirectionObj, update, cache, flags));
            }
        }

        MkbModel mkbObj = newObject.realmGet$mkb();
        if (mkbObj == null) {
            managedCopy.realmSet$mkb(null);
        } else {
            MkbModel cachedMkb = (MkbModel) cache.get(mkbObj);
            if (cachedMkb != null) {
                managedCopy.realmSet$mkb(cachedMkb);
            } else {
                managedCopy.realmSet$mkb(f7_2.d(realm, (f7_2.a_2) realm.p().f(MkbModel.class), mkbObj, update, cache, flags));
            }
        }

        DigitalSignatureModel digitalSignatureObj = newObject.realmGet$digitalSignature();
        if (digitalSignatureObj == null) {
            managedCopy.realmSet$digitalSignature(null);
        } else {
            DigitalSignatureModel cachedDigitalSignature = (DigitalSignatureModel) cache.get(digitalSignatureObj);
            if (cachedDigitalSignature != null) {
                managedCopy.realmSet$digitalSignature(cachedDigitalSignature);
            } else {
                managedCopy.realmSet$digitalSignature(n4_2.d(realm, (n4_2.a_2) realm.p().f(DigitalSignatureModel.class), digitalSignatureObj, update, cache, flags));
            }
        }

        MedRecordAccessModel accessObj = newObject.realmGet$access();
        if (accessObj == null) {
            managedCopy.realmSet$access(null);
        } else {
            MedRecordAccessModel cachedAccess = (MedRecordAccessModel) cache.get(accessObj);
            if (cachedAccess != null) {
                managedCopy.realmSet$access(cachedAccess);
            } else {
                managedCopy.realmSet$access(p6_2.d(realm, (p6_2.a_2) realm.p().f(MedRecordAccessModel.class), accessObj, update, cache, flags));
            }
        }

        // A null source list leaves the new list untouched. Otherwise the managed list is cleared
        // and refilled in source order, each item taken from cache or copied through b6_2.d.
        RealmList<FileModel> filesUnmanagedList = newObject.realmGet$files();
        if (filesUnmanagedList != null) {
            RealmList<FileModel> filesManagedList = managedCopy.realmGet$files();
            filesManagedList.clear();
            for (int i = 0; i < filesUnmanagedList.size(); i++) {
                FileModel filesUnmanagedItem = filesUnmanagedList.get(i);
                FileModel cachedFile = (FileModel) cache.get(filesUnmanagedItem);
                if (cachedFile != null) {
                    filesManagedList.add(cachedFile);
                } else {
                    filesManagedList.add(b6_2.d(realm, (b6_2.a_2) realm.p().f(FileModel.class), filesUnmanagedItem, update, cache, flags));
                }
            }
        }

        return managedCopy;
    }

    /**
     * Returns a stored TreatmentPlanModel for object. A managed object whose Realm has the same
     * path comes back as is; if the two Realms' b fields differ, it throws. Otherwise, with update
     * true and a row already holding this id, a proxy is bound to that row and j() overwrites it.
     * With no such row, or with update false, c() inserts a new row.
     */
    public static TreatmentPlanModel d(Realm realm, a_2 columnInfo, TreatmentPlanModel object, boolean update,
            Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // Frozen objects skip this block and are always copied, even when they belong to a Realm
        // with this path.
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.a().f() != null) {
                final BaseRealm otherRealm = proxy.a().f();
                if (otherRealm.b != realm.b) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                // Same path means the object is already stored here, so no copy is made. A managed
                // object from a different path falls through and is copied like an unmanaged one.
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.k.get();
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (TreatmentPlanModel) cachedRealmObject;
        }

        x9_2 realmObject = null;
        // canUpdate starts as update and turns false when no row has this id. For example, update
        // true with id 42 absent gives objKey -1, and the object is inserted through c().
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.f0(TreatmentPlanModel.class);
            long objKey = table.c(columnInfo.e, object.realmGet$id());
            if (objKey == -1L) {
                canUpdate = false;
            } else {
                // The context is filled with the found row only around the constructor and reset
                // in finally, so a failing constructor does not leave it set for the next proxy.
                try {
                    objectContext.g(realm, table.q(objKey), columnInfo, false, Collections.<String>emptyList());
                    realmObject = new x9_2();
                    // Cached before j() follows links, for the same cycle reason as in c().
                    cache.put(object, realmObject);
                } finally {
                    objectContext.a();
                }
            }
        }

        // c() receives the original update flag rather than canUpdate, so linked objects are still
        // updated by id even when this plan itself is inserted.
        return canUpdate ? j(realm, columnInfo, realmObject, object, cache, flags) : c(realm, columnInfo, object, update, cache, flags);
    }

    /**
     * Builds an unmanaged TreatmentPlanModel from realmObject's fields, following links down to
     * maxDepth; links past that depth come back null. With maxDepth 1, the plan at depth 0 gets
     * its links copied at depth 1, while their own links at depth 2 become null. The cache keeps
     * each copy with the depth it was filled at.
     */
    public static TreatmentPlanModel f(TreatmentPlanModel realmObject, int currentDepth, int maxDepth,
            Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // A null input or a depth past the limit yields null, which is how links beyond maxDepth
        // end up empty in the copy.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        TreatmentPlanModel unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new TreatmentPlanModel();
            // The depth is recorded with the copy so a later visit can tell whether it needs
            // refilling with more levels.
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.a) {
                return (TreatmentPlanModel) cachedObject.b;
            }
            // Reached at a smaller depth than before: the existing copy is reused, so references
            // already handed out stay valid, and then it is refilled. For example, a copy first
            // filled at depth 2 and now met at depth 1 has its depth set to 1 and its links
            // followed one level further.
            unmanagedObject = (TreatmentPlanModel) cachedObject.b;
            cachedObject.a = currentDepth;
        }
        Realm objectRealm = (Realm) ((RealmObjectProxy) realmObject).a().f();
        unmanagedObject.realmSet$id(realmObject.realmGet$id());
        unmanagedObject.realmSet$medicalRecordId(realmObject.realmGet$medicalRecordId());
        // Links use nextDepth, so each level of nesting uses up one step of the budget; scalar
        // fields are copied at every depth.
        int nextDepth = currentDepth + 1;
        unmanagedObject.realmSet$issuerClinic(p3_2.f(realmObject.realmGet$issuerClinic(), nextDepth, maxDepth, cache));
        unmanagedObject.realmSet$issuerDoctor(v4_2.f(realmObject.realmGet$issuerDoctor(), nextDepth, maxDepth, cache));
        unmanagedObject.realmSet$clinic(p3_2.f(realmObject.realmGet$clinic(), nextDepth, maxDepth, cache));
        unmanagedObject.realmSet$doctor(v4_2.f(realmObject.realmGet$doctor(), nextDepth, maxDepth, cache));
        unmanagedObject.realmSet$type(realmObject.realmGet$type());
        unmanagedObject.realmSet$about(realmObject.realmGet$about());
        unmanagedObject.realmSet$name(realmObject.realmGet$name());
        unmanagedObject.realmSet$diagnosis(realmObject.realmGet$diagnosis());
        unmanagedObject.realmSet$purpose(realmObject.realmGet$purpose());
        unmanagedObject.realmSet$recommendations(realmObject.realmGet$recommendations());
        unmanagedObject.realmSet$creationTime(realmObject.realmGet$creationTime());
        unmanagedObject.realmSet$expiredTime(realmObject.realmGet$expiredTime());
        unmanagedObject.realmSet$completedTime(realmObject.realmGet$completedTime());
        unmanagedObject.realmSet$specialization(d9_2.f(realmObject.realmGet$specialization(), nextDepth, maxDepth, cache));
        unmanagedObject.realmSet$medicalDirection(d9_2.f(realmObject.realmGet$medicalDirection(), nextDepth, maxDepth, cache));
        unmanagedObject.realmSet$isCompleted(realmObject.realmGet$isCompleted());
        unmanagedObject.realmSet$isRead(realmObject.realmGet$isRead());
        unmanagedObject.realmSet$source(realmObject.realmGet$source());
        unmanagedObject.realmSet$mkb(f7_2.f(realmObject.realmGet$mkb(), nextDepth, maxDepth, cache));
        unmanagedObject.realmSet$digitalSignature(n4_2.f(realmObject.realmGet$digitalSignature(), nextDepth, maxDepth, cache));
        unmanagedObject.realmSet$access(p6_2.f(realmObject.realmGet$access(), nextDepth, maxDepth, cache));

        // files is null for a plan at currentDepth == maxDepth, whereas a plan whose files were
        // followed but has none gets an empty list.
        if (currentDepth == maxDepth) {
            unmanagedObject.realmSet$files(null);
        } else {
            RealmList<FileModel> managedFilesList = realmObject.realmGet$files();
            RealmList<FileModel> unmanagedFilesList = new RealmList<FileModel>();
            // The empty list is attached before it is filled. It is filled through the shared
            // cache, so a FileModel seen elsewhere in the graph resolves to the same unmanaged
            // copy.
            unmanagedObject.realmSet$files(unmanagedFilesList);
            int size = managedFilesList.size();
            for (int i = 0; i < size; i++) {
                unmanagedFilesList.add(b6_2.f(managedFilesList.get(i), nextDepth, maxDepth, cache));
            }
        }

        return unmanagedObject;
    }

    /**
     * Wraps an existing row in a new proxy. The context is filled with the realm, the row and
     * TreatmentPlanModel's column info just for the constructor, then reset with a().
     */
    public static x9_2 i(BaseRealm realm, Row row) {
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.k.get();
        objectContext.g(realm, row, realm.p().f(TreatmentPlanModel.class), false, Collections.<String>emptyList());
        x9_2 obj = new x9_2();
        objectContext.a();
        return obj;
    }

    /**
     * Overwrites the row that realmObject is bound to with newObject's values and returns
     * realmObject. Unlike c(), every field including links goes into one OsObjectBuilder and is
     * written together by j0(). Linked objects not yet in cache are copied with update forced to
     * true.
     */
    public static TreatmentPlanModel j(Realm realm, a_2 columnInfo, TreatmentPlanModel realmObject,
            TreatmentPlanModel newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        Table table = realm.f0(TreatmentPlanModel.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);
        // id is passed to the builder like any other field. realmSet$id cannot be used for this,
        // since it throws on a proxy whose b.i() is false.
        builder.Z(columnInfo.e, newObject.realmGet$id());
        builder.Z(columnInfo.f, newObject.realmGet$medicalRecordId());

        ClinicModel issuerClinicObj = newObject.realmGet$issuerClinic();
        if (issuerClinicObj == null) {
            // A null link is written as empty with d0(...), so a link that newObject lacks is
            // cleared in the stored row rather than kept.
            builder.d0(columnInfo.g);
        } else {
            ClinicModel cachedIssuerClinic = (ClinicModel) cache.get(issuerClinicObj);
            if (cachedIssuerClinic != null) {
                builder.e0(columnInfo.g, cachedIssuerClinic);
            } else {
                // Passes true, not the caller's flag, so a linked clinic whose id already exists
                // is updated in place.
                builder.e0(columnInfo.g, p3_2.d(realm, (p3_2.a_2) realm.p().f(ClinicModel.class), issuerClinicObj, true, cache, flags));
            }
        }

        DoctorModel issuerDoctorObj = newObject.realmGet$issuerDoctor();
        if (issuerDoctorObj == null) {
            builder.d0(columnInfo.h);
        } else {
            DoctorModel cachedIssuerDoctor = (DoctorModel) cache.get(issuerDoctorObj);
            if (cachedIssuerDoctor != null) {
                builder.e0(columnInfo.h, cachedIssuerDoctor);
            } else {
                builder.e0(columnInfo.h, v4_2.d(realm, (v4_2.a_2) realm.p().f(DoctorModel.class), issuerDoctorObj, true, cache, flags));
            }
        }

        ClinicModel clinicObj = newObject.realmGet$clinic();
        if (clinicObj == null) {
            builder.d0(columnInfo.i);
        } else {
            ClinicModel cachedClinic = (ClinicModel) cache.get(clinicObj);
            if (cachedClinic != null) {
                builder.e0(columnInfo.i, cachedClinic);
            } else {
                builder.e0(columnInfo.i, p3_2.d(realm, (p3_2.a_2) realm.p().f(ClinicModel.class), clinicObj, true, cache, flags));
            }
        }

        DoctorModel doctorObj = newObject.realmGet$doctor();
        if (doctorObj == null) {
            builder.d0(columnInfo.j);
        } else {
            DoctorModel cachedDoctor = (DoctorModel) cache.get(doctorObj);
            if (cachedDoctor != null) {
                builder.e0(columnInfo.j, cachedDoctor);
            } else {
                builder.e0(columnInfo.j, v4_2.d(realm, (v4_2.a_2) realm.p().f(DoctorModel.class), doctorObj, true, cache, flags));
            }
        }

        builder.g0(columnInfo.k, newObject.realmGet$type());
        builder.g0(columnInfo.l, newObject.realmGet$about());
        builder.g0(columnInfo.m, newObject.realmGet$name());
        builder.g0(columnInfo.n, newObject.realmGet$diagnosis());
        builder.g0(columnInfo.o, newObject.realmGet$purpose());
        builder.g0(columnInfo.p, newObject.realmGet$recommendations());
        builder.Z(columnInfo.q, newObject.realmGet$creationTime());
        builder.Z(columnInfo.r, newObject.realmGet$expiredTime());
        builder.Z(columnInfo.s, newObject.realmGet$completedTime());

        SpecializationModel specializationObj = newObject.realmGet$specialization();
        if (specializationObj == null) {
            builder.d0(columnInfo.t);
        } else {
            SpecializationModel cachedSpecialization = (SpecializationModel) cache.get(specializationObj);
            if (cachedSpecialization != null) {
                builder.e0(columnInfo.t, cachedSpecialization);
            } else {
                builder.e0(columnInfo.t, d9_2.d(realm, (d9_2.a_2) realm.p().f(SpecializationModel.class), specializationObj, true, cache, flags));
            }
        }

        SpecializationModel medicalDirectionObj = newObject.realmGet$medicalDirection();
        if (medicalDirectionObj == null) {
            builder.d0(columnInfo.u);
        } else {
            SpecializationModel cachedMedicalDirection = (SpecializationModel) cache.get(medicalDirectionObj);
            if (cachedMedicalDirection != null) {
                builder.e0(columnInfo.u, cachedMedicalDirection);
            } else {
                builder.e0(columnInfo.u, d9_2.d(realm, (d9_2.a_2) realm.p().f(SpecializationModel.class), medicalDirectionObj, true, cache, flags));
            }
        }

        builder.R(columnInfo.v, newObject.realmGet$isCompleted());
        builder.R(columnInfo.w, newObject.realmGet$isRead());
        builder.g0(columnInfo.x, newObject.realmGet$source());

        MkbModel mkbObj = newObject.realmGet$mkb();
        if (mkbObj == null) {
            builder.d0(columnInfo.y);
        } else {
            MkbModel cachedMkb = (MkbModel) cache.get(mkbObj);
            if (cachedMkb != null) {
                builder.e0(columnInfo.y, cachedMkb);
            } else {
                builder.e0(columnInfo.y, f7_2.d(realm, (f7_2.a_2) realm.p().f(MkbModel.class), mkbObj, true, cache, flags));
            }
        }

        DigitalSignatureModel digitalSignatureObj = newObject.realmGet$digitalSignature();
        if (digitalSignatureObj == null) {
            builder.d0(columnInfo.z);
        } else {
            DigitalSignatureModel cachedDigitalSignature = (DigitalSignatureModel) cache.get(digitalSignatureObj);
            if (cachedDigitalSignature != null) {
                builder.e0(columnInfo.z, cachedDigitalSignature);
            } else {
                builder.e0(columnInfo.z, n4_2.d(realm, (n4_2.a_2) realm.p().f(DigitalSignatureModel.class), digitalSignatureObj, true, cache, flags));
            }
        }

        MedRecordAccessModel accessObj = newObject.realmGet$access();
        if (accessObj == null) {
            builder.d0(columnInfo.A);
        } else {
            MedRecordAccessModel cachedAccess = (MedRecordAccessModel) cache.get(accessObj);
            if (cachedAccess != null) {
                builder.e0(columnInfo.A, cachedAccess);
            } else {
                builder.e0(columnInfo.A, p6_2.d(realm, (p6_2.a_2) realm.p().f(MedRecordAccessModel.class), accessObj, true, cache, flags));
            }
        }

        // A null files list is written as an empty list. Otherwise each item is taken from cache
        // or copied with update true, and the result keeps the source order.
        RealmList<FileModel> filesUnmanagedList = newObject.realmGet$files();
        if (filesUnmanagedList != null) {
            RealmList<FileModel> filesManagedCopy = new RealmList<FileModel>();
            for (int i = 0; i < filesUnmanagedList.size(); i++) {
                FileModel filesItem = filesUnmanagedList.get(i);
                FileModel cachedFile = (FileModel) cache.get(filesItem);
                if (cachedFile != null) {
                    filesManagedCopy.add(cachedFile);
                } else {
                    filesManagedCopy.add(b6_2.d(realm, (b6_2.a_2) realm.p().f(FileModel.class), filesItem, true, cache, flags));
                }
            }
            // The list is fully assembled before being handed to the builder, so it already holds
            // the final stored items.
            builder.f0(columnInfo.B, filesManagedCopy);
        } else {
            builder.f0(columnInfo.B, new RealmList<FileModel>());
        }

        // Nothing reaches the table until j0(). The returned realmObject is the proxy d() already
        // put in cache for this object.
        builder.j0();
        return realmObject;
    }

    /**
     * Returns "Invalid object" when RealmObject.isValid rejects the proxy, before any getter
     * touches the row. Links appear only as a type name or null and files only as a size, so
     * printing never walks into linked objects. For example, a plan with id 5 and two files prints
     * {id:5} up to {files:RealmList<FileModel>[2]}.
     */
    @Override
    public String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("TreatmentPlanModel = proxy[");
        stringBuilder.append("{id:");
        stringBuilder.append(realmGet$id());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{medicalRecordId:");
        stringBuilder.append(realmGet$medicalRecordId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{issuerClinic:");
        stringBuilder.append(realmGet$issuerClinic() != null ? "ClinicModel" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{issuerDoctor:");
        stringBuilder.append(realmGet$issuerDoctor() != null ? "DoctorModel" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{clinic:");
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
        stringBuilder.append("{diagnosis:");
        stringBuilder.append(realmGet$diagnosis() != null ? realmGet$diagnosis() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{purpose:");
        stringBuilder.append(realmGet$purpose() != null ? realmGet$purpose() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{recommendations:");
        stringBuilder.append(realmGet$recommendations() != null ? realmGet$recommendations() : "null");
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
        stringBuilder.append("{isCompleted:");
        stringBuilder.append(realmGet$isCompleted());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isRead:");
        stringBuilder.append(realmGet$isRead());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{source:");
        stringBuilder.append(realmGet$source());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{mkb:");
        stringBuilder.append(realmGet$mkb() != null ? "MkbModel" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{digitalSignature:");
        stringBuilder.append(realmGet$digitalSignature() != null ? "DigitalSignatureModel" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{access:");
        stringBuilder.append(realmGet$access() != null ? "MedRecordAccessModel" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{files:");
        // realmGet$files() creates and caches the list in c if it was not built yet, so toString
        // can fill that field as a side effect.
        stringBuilder.append("RealmList<FileModel>[").append(realmGet$files().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Exposes b. The copy methods and link setters call a() on other proxies in the same way to
     * reach a linked object's row key.
     */
    @Override
    public ProxyState<?> a() {
        return b;
    }

    /**
     * Combines the Realm path, table name and row key with the 17/31 scheme. The 64-bit key is
     * folded by xoring its halves: key 0x100000002 gives 1 ^ 2, so 3. Proxies for the same row in
     * the same file get the same hash, which keeps it consistent with equals.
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
     * Two proxies are equal only if they share class, Realm path, u() result, the getVersionID()
     * of their e fields, table name and row key. Proxies of the same row and file taken at
     * different versions therefore compare unequal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Comparing classes rather than using instanceof means a plain TreatmentPlanModel is never
        // equal to a proxy, even with identical field values.
        if (o == null || getClass() != o.getClass()) return false;
        x9_2 aTreatmentPlanModel = (x9_2) o;

        BaseRealm realm = b.f();
        BaseRealm otherRealm = aTreatmentPlanModel.b.f();
        String path = realm.getPath();
        String otherPath = otherRealm.getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;
        if (realm.u() != otherRealm.u()) {
            return false;
        }
        if (!realm.e.getVersionID().equals(otherRealm.e.getVersionID())) {
            return false;
        }

        String tableName = b.g().i().n();
        String otherTableName = aTreatmentPlanModel.b.g().i().n();
        // Table names are compared with a null-safe check, so two null names count as equal and
        // one null name as a mismatch.
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (b.g().d0() != aTreatmentPlanModel.b.g().d0()) return false;

        return true;
    }

}
