/*
 * Backs ExaminationModel with a row of the "ExaminationModel" table. Each realmGet$ and realmSet$
 * override reads or writes one of 22 columns through the Row returned by b.g(), using the column
 * keys held in the a_2 instance a. The static g() describes the table's layout, e() builds the
 * matching column keys, and i() wraps an existing row in a new instance. d() decides whether an
 * object needs copying and sends it to c() for a new row or to j() to rewrite the row found by
 * primary key, while f() goes the other way and builds a detached ExaminationModel tree down to a
 * depth limit, sharing one cache map with the linked classes' d() and f().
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
import me.ondoc.data.models.DirectionModel;
import me.ondoc.data.models.DoctorModel;
import me.ondoc.data.models.ExamExternalDataModel;
import me.ondoc.data.models.ExaminationModel;
import me.ondoc.data.models.FileModel;
import me.ondoc.data.models.LinkModel;
import me.ondoc.data.models.GarneZoRecordModel;
import me.ondoc.data.models.MedRecordAccessModel;
import me.ondoc.data.models.MkbModel;

/**
 * State lives in a (column keys) and b (proxy state), both set together in b(), while c, d and e
 * hold the three list wrappers once they have been built.
 */
public class p5_2 extends ExaminationModel
    implements RealmObjectProxy, q5_2 {

    /**
     * Built once at class load by g() and handed out unchanged by h(). It describes the layout
     * that a_2 later resolves into column keys.
     */
    public static final OsObjectSchemaInfo f = g();

    /**
     * Holds one column key per ExaminationModel property, looked up by name in the schema entry
     * "ExaminationModel". The 22 given to super equals the 22 long fields below and the 22
     * properties declared in g().
     */
    public static final class a_2 extends ColumnInfo {
        /**
         * Keys follow schema order: e is id, f is medicalRecordId, g is creationTime, and so on
         * through z for access. These letters are unrelated to the static f and the instance
         * fields a to e of the enclosing class.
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

        /**
         * Resolves every key with a(name, name, schema), passing the property name twice. The
         * values found here are the column arguments that every accessor and the builder calls in
         * c() and j() use.
         */
        public a_2(OsSchemaInfo schemaInfo) {
            super(22);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.b("ExaminationModel");
            this.e = a("id", "id", objectSchemaInfo);
            this.f = a("medicalRecordId", "medicalRecordId", objectSchemaInfo);
            this.g = a("creationTime", "creationTime", objectSchemaInfo);
            this.h = a("name", "name", objectSchemaInfo);
            this.i = a("medicalDirection", "medicalDirection", objectSchemaInfo);
            this.j = a("diagnosis", "diagnosis", objectSchemaInfo);
            this.k = a("complaints", "complaints", objectSchemaInfo);
            this.l = a("caseHistory", "caseHistory", objectSchemaInfo);
            this.m = a("conclusion", "conclusion", objectSchemaInfo);
            this.n = a("recommendations", "recommendations", objectSchemaInfo);
            this.o = a("consultationType", "consultationType", objectSchemaInfo);
            this.p = a("clinic", "clinic", objectSchemaInfo);
            this.q = a("doctor", "doctor", objectSchemaInfo);
            this.r = a("source", "source", objectSchemaInfo);
            this.s = a("isRead", "isRead", objectSchemaInfo);
            this.t = a("links", "links", objectSchemaInfo);
            this.u = a("mkb", "mkb", objectSchemaInfo);
            this.v = a("digitalSignature", "digitalSignature", objectSchemaInfo);
            this.w = a("connections", "connections", objectSchemaInfo);
            this.x = a("files", "files", objectSchemaInfo);
            this.y = a("externalData", "externalData", objectSchemaInfo);
            this.z = a("access", "access", objectSchemaInfo);
        }

        /**
         * Copies all 22 keys from one a_2 to another. Both arguments are cast to a_2, so any other
         * ColumnInfo subclass passed in ends in ClassCastException.
         */
        @Override
        public final void b(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final p5_2.a_2 src = (p5_2.a_2) rawSrc;
            final p5_2.a_2 dst = (p5_2.a_2) rawDst;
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
        }
    }

    /**
     * Column keys for this row's table, taken from the per-thread context in b(). Every accessor
     * dereferences it, so b() has to have run before any getter or setter is called.
     */
    public p5_2.a_2 a;
    /**
     * Assigned only in b(). Until then a() returns null, and any accessor that reaches this field
     * fails on it.
     */
    public ProxyState<ExaminationModel> b;
    /**
     * Wrapper for the links column, created on the first realmGet$links() call and returned again
     * on every later call. The fields d and e do the same for connections and files.
     */
    public RealmList<LinkModel> c;
    public RealmList<GarneZoRecordModel> d;
    public RealmList<FileModel> e;

    public p5_2() {
        b.p();
    }

    /**
     * Runs once: a second call returns at the null check and keeps the first state. It takes the
     * column keys and four further values from the object returned by BaseRealm.k.get(). i() and
     * d() fill that same context object through g(...) before constructing an instance and call
     * a() on it afterwards.
     */
    @Override
    @SuppressWarnings("cast")
    public void b() {
        if (b != null) {
            return;
        }
        final BaseRealm.RealmObjectContext context = BaseRealm.k.get();
        this.a = (p5_2.a_2) context.c();
        this.b = new ProxyState<ExaminationModel>(this);
        b.r(context.e());
        b.s(context.f());
        b.o(context.b());
        b.q(context.d());
    }

    /**
     * Hands out the proxy state object, and returns null until b() has set it.
     */
    @Override
    public ProxyState<?> a() {
        return b;
    }

    @Override
    public long realmGet$id() {
        // Every getter calls c() on the realm from b.f() before it touches the row, then reads its
        // column through a key from a, here a.e for id.
        b.f().c();
        return b.g().O(a.e);
    }

    /**
     * When b.i() is true the call is ignored. Otherwise it ends in a RealmException, so id is only
     * ever written through the builders in c() and j() and never through this setter.
     */
    @Override
    public void realmSet$id(long value) {
        if (b.i()) {
            // Primary Key
            return;
        }
        b.f().c();
        throw new RealmException("Primary key field 'id' cannot be changed after object was created.");
    }

    @Override
    public long realmGet$medicalRecordId() {
        b.f().c();
        return b.g().O(a.f);
    }

    /**
     * Setters have two branches. When b.i() is false the value goes straight to the row from
     * b.g(). When it is true, the write happens only if b.d() holds, and it goes through the row's
     * table via row.i() using the row key d0(). With b.i() true and b.d() false, nothing is
     * stored.
     */
    @Override
    public void realmSet$medicalRecordId(long value) {
        if (!b.i()) {
            b.f().c();
            b.g().q(a.f, value);
            return;
        }

        if (b.d()) {
            Row row = b.g();
            // The table branch addresses the row by its key d0() and passes a final true, as every
            // table write in this class does.
            row.i().C(a.f, row.d0(), value, true);
        }
    }

    @Override
    public long realmGet$creationTime() {
        b.f().c();
        // The long is returned exactly as stored, and no unit or conversion is applied here.
        return b.g().O(a.g);
    }

    @Override
    public void realmSet$creationTime(long value) {
        if (!b.i()) {
            b.f().c();
            b.g().q(a.g, value);
            return;
        }

        if (b.d()) {
            Row row = b.g();
            row.i().C(a.g, row.d0(), value, true);
        }
    }

    @Override
    public String realmGet$name() {
        b.f().c();
        return b.g().V(a.h);
    }

    /**
     * A null name clears the column, with x() in the direct branch and D() in the table branch. So
     * name, like the other optional string columns, can hold null, unlike source, whose setter
     * refuses it.
     */
    @Override
    public void realmSet$name(String value) {
        if (!b.i()) {
            b.f().c();
            if (value == null) {
                b.g().x(a.h);
                return;
            }
            b.g().a(a.h, value);
            return;
        }

        if (b.d()) {
            Row row = b.g();
            if (value == null) {
                row.i().D(a.h, row.d0(), true);
            } else {
                row.i().E(a.h, row.d0(), value, true);
            }
        }
    }

    /**
     * A reference getter first tests the column with U() and returns null when that test holds.
     * Otherwise it turns the linked row key from A() into a DirectionModel through b.f().i(...),
     * passing an empty list of names.
     */
    @Override
    public DirectionModel realmGet$medicalDirection() {
        b.f().c();
        if (b.g().U(a.i)) {
            return null;
        }
        return b.f().i(DirectionModel.class, b.g().A(a.i), false, Collections.<String>emptyList());
    }

    /**
     * In the direct branch a non-null value goes through b.c(value), and its own row key is
     * stored, read through a cast to RealmObjectProxy. So a value passed there must already be a
     * RealmObjectProxy. A null value clears the link with R().
     */
    @Override
    public void realmSet$medicalDirection(DirectionModel value) {
        // The cast is done up front, even for the direct branch that never uses realm, so b.f()
        // has to return a Realm and not some other BaseRealm.
        Realm realm = (Realm) b.f();
        if (!b.i()) {
            b.f().c();
            if (value == null) {
                b.g().R(a.i);
                return;
            }
            b.c(value);
            b.g().p(a.i, ((RealmObjectProxy) value).a().g().d0());
            return;
        }

        if (b.d()) {
            // Property names listed in b.e() are skipped, so this reference keeps its old value
            // whenever "medicalDirection" appears there. The same string check guards every
            // reference and list setter, each with its own property name.
            if (b.e().contains("medicalDirection")) {
                return;
            }
            // An unmanaged value is replaced by the result of realm.O(value), and that result goes
            // through the same RealmObjectProxy cast for its row key.
            if (value != null && !RealmObject.isManaged(value)) {
                value = realm.O(value);
            }

            Row row = b.g();
            if (value == null) {
                row.R(a.i);
            } else {
                b.c(value);
                row.i().B(a.i, row.d0(), ((RealmObjectProxy) value).a().g().d0(), true);
            }
        }
    }

    @Override
    public String realmGet$diagnosis() {
        b.f().c();
        return b.g().V(a.j);
    }

    /**
     * Same pattern as realmSet$name: null clears the diagnosis column, and any other string
     * overwrites it.
     */
    @Override
    public void realmSet$diagnosis(String value) {
        if (!b.i()) {
            b.f().c();
            if (value == null) {
                b.g().x(a.j);
                return;
            }
            b.g().a(a.j, value);
            return;
        }

        if (b.d()) {
            Row row = b.g();
            if (value == null) {
                row.i().D(a.j, row.d0(), true);
            } else {
                row.i().E(a.j, row.d0(), value, true);
            }
        }
    }

    @Override
    public String realmGet$complaints() {
        b.f().c();
        return b.g().V(a.k);
    }

    /**
     * complaints is an optional string column, written the same way as name and diagnosis.
     */
    @Override
    public void realmSet$complaints(String value) {
        if (!b.i()) {
            b.f().c();
            if (value == null) {
                b.g().x(a.k);
                return;
            }
            b.g().a(a.k, value);
            return;
        }

        if (b.d()) {
            Row row = b.g();
            if (value == null) {
                row.i().D(a.k, row.d0(), true);
            } else {
                row.i().E(a.k, row.d0(), value, true);
            }
        }
    }

    @Override
    public String realmGet$caseHistory() {
        b.f().c();
        return b.g().V(a.l);
    }

    /**
     * caseHistory follows the same null-clears rule. An empty string is stored as an empty string,
     * not as null.
     */
    @Override
    public void realmSet$caseHistory(String value) {
        if (!b.i()) {
            b.f().c();
            if (value == null) {
                b.g().x(a.l);
                return;
            }
            b.g().a(a.l, value);
            return;
        }

        if (b.d()) {
            Row row = b.g();
            if (value == null) {
                row.i().D(a.l, row.d0(), true);
            } else {
                row.i().E(a.l, row.d0(), value, true);
            }
        }
    }

    @Override
    public String realmGet$conclusion() {
        b.f().c();
        return b.g().V(a.m);
    }

    /**
     * conclusion is written through a.m in both branches, and null is allowed.
     */
    @Override
    public void realmSet$conclusion(String value) {
        if (!b.i()) {
            b.f().c();
            if (value == null) {
                b.g().x(a.m);
                return;
            }
            b.g().a(a.m, value);
            return;
        }

        if (b.d()) {
            Row row = b.g();
            if (value == null) {
                row.i().D(a.m, row.d0(), true);
            } else {
                row.i().E(a.m, row.d0(), value, true);
            }
        }
    }

    @Override
    public String realmGet$recommendations() {
        b.f().c();
        return b.g().V(a.n);
    }

    /**
     * recommendations uses key a.n and accepts null like the other optional strings.
     */
    @Override
    public void realmSet$recommendations(String value) {
        if (!b.i()) {
            b.f().c();
            if (value == null) {
                b.g().x(a.n);
                return;
            }
            b.g().a(a.n, value);
            return;
        }

        if (b.d()) {
            Row row = b.g();
            if (value == null) {
                row.i().D(a.n, row.d0(), true);
            } else {
                row.i().E(a.n, row.d0(), value, true);
            }
        }
    }

    @Override
    public String realmGet$consultationType() {
        b.f().c();
        return b.g().V(a.o);
    }

    /**
     * consultationType is a free string column here, and no set of allowed values is checked
     * before writing.
     */
    @Override
    public void realmSet$consultationType(String value) {
        if (!b.i()) {
            b.f().c();
            if (value == null) {
                b.g().x(a.o);
                return;
            }
            b.g().a(a.o, value);
            return;
        }

        if (b.d()) {
            Row row = b.g();
            if (value == null) {
                row.i().D(a.o, row.d0(), true);
            } else {
                row.i().E(a.o, row.d0(), value, true);
            }
        }
    }

    /**
     * Returns null when U() holds for the clinic column. Otherwise it builds a ClinicModel from
     * the linked row key.
     */
    @Override
    public ClinicModel realmGet$clinic() {
        b.f().c();
        if (b.g().U(a.p)) {
            return null;
        }
        return b.f().i(ClinicModel.class, b.g().A(a.p), false, Collections.<String>emptyList());
    }

    /**
     * Same shape as realmSet$medicalDirection, but checks "clinic" in b.e() and writes key a.p.
     */
    @Override
    public void realmSet$clinic(ClinicModel value) {
        Realm realm = (Realm) b.f();
        if (!b.i()) {
            b.f().c();
            if (value == null) {
                b.g().R(a.p);
                return;
            }
            b.c(value);
            b.g().p(a.p, ((RealmObjectProxy) value).a().g().d0());
            return;
        }

        if (b.d()) {
            if (b.e().contains("clinic")) {
                return;
            }
            if (value != null && !RealmObject.isManaged(value)) {
                value = realm.O(value);
            }

            Row row = b.g();
            if (value == null) {
                row.R(a.p);
            } else {
                b.c(value);
                row.i().B(a.p, row.d0(), ((RealmObjectProxy) value).a().g().d0(), true);
            }
        }
    }

    /**
     * The doctor reference is read from key a.q, and null comes back when U() holds for it.
     */
    @Override
    public DoctorModel realmGet$doctor() {
        b.f().c();
        if (b.g().U(a.q)) {
            return null;
        }
        return b.f().i(DoctorModel.class, b.g().A(a.q), false, Collections.<String>emptyList());
    }

    /**
     * Same shape as the other reference setters, using key a.q and the "doctor" name check.
     */
    @Override
    public void realmSet$doctor(DoctorModel value) {
        Realm realm = (Realm) b.f();
        if (!b.i()) {
            b.f().c();
            if (value == null) {
                b.g().R(a.q);
                return;
            }
            b.c(value);
            b.g().p(a.q, ((RealmObjectProxy) value).a().g().d0());
            return;
        }

        if (b.d()) {
            if (b.e().contains("doctor")) {
                return;
            }
            if (value != null && !RealmObject.isManaged(value)) {
                value = realm.O(value);
            }

            Row row = b.g();
            if (value == null) {
                row.R(a.q);
            } else {
                b.c(value);
                row.i().B(a.q, row.d0(), ((RealmObjectProxy) value).a().g().d0(), true);
            }
        }
    }

    @Override
    public String realmGet$source() {
        b.f().c();
        return b.g().V(a.r);
    }

    /**
     * source is the one string column that rejects null. Both branches throw
     * IllegalArgumentException before any write, matching the true last flag it gets in g(), which
     * the other string columns lack.
     */
    @Override
    public void realmSet$source(String value) {
        if (!b.i()) {
            b.f().c();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'source' to null.");
            }
            b.g().a(a.r, value);
            return;
        }

        if (b.d()) {
            Row row = b.g();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'source' to null.");
            }
            row.i().E(a.r, row.d0(), value, true);
        }
    }

    /**
     * isRead is a primitive boolean, so there is no null case on either read or write.
     */
    @Override
    public boolean realmGet$isRead() {
        b.f().c();
        return b.g().M(a.s);
    }

    /**
     * The direct branch uses J() on the row, and the table branch uses x() on the table with this
     * row's key.
     */
    @Override
    public void realmSet$isRead(boolean value) {
        if (!b.i()) {
            b.f().c();
            b.g().J(a.s, value);
            return;
        }

        if (b.d()) {
            Row row = b.g();
            row.i().x(a.s, row.d0(), value, true);
        }
    }

    /**
     * The first call builds a RealmList over the OsList from b.g().P(a.t) and stores it in c.
     * Later calls return that same instance without going to the row again, although b.f().c()
     * still runs on every call.
     */
    @Override
    public RealmList<LinkModel> realmGet$links() {
        b.f().c();
        // use the cached value if available
        if (c != null) {
            return c;
        } else {
            OsList osList = b.g().P(a.t);
            c = new RealmList<LinkModel>(LinkModel.class, osList, b.f());
            return c;
        }
    }

    /**
     * In the b.i() branch nothing happens unless b.d() holds and "links" is absent from b.e(). A
     * list for which value.z() is false is rebuilt with each unmanaged item replaced by
     * realm.O(item), while nulls and already-managed items are kept as they are. Both branches
     * then write through the same OsList.
     */
    @Override
    public void realmSet$links(RealmList<LinkModel> value) {
        if (b.i()) {
            if (!b.d()) {
                return;
            }
            if (b.e().contains("links")) {
                return;
            }
            // unmanaged items are copied into the Realm before they are linked
            if (value != null && !value.z()) {
                Realm realm = (Realm) b.f();
                RealmList<LinkModel> managedList = new RealmList<LinkModel>();
                for (LinkModel item : value) {
                    if (item == null || RealmObject.isManaged(item)) {
                        managedList.add(item);
                    } else {
                        managedList.add(realm.O(item));
                    }
                }
                value = managedList;
            }
        }

        b.f().c();
        OsList osList = b.g().P(a.t);
        // Equal sizes let each slot be overwritten in place with U(i, key). Otherwise the list is
        // emptied with J() and refilled with k(key). For example, a 3-item value over a 3-item
        // OsList makes three U calls, while a 2-item value over that list clears it and makes two
        // k calls.
        if (value != null && value.size() == osList.X()) {
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                LinkModel linkModel = value.get(i);
                b.c(linkModel);
                // Each item's row key is read through a RealmObjectProxy cast, so every item must
                // be row-backed by this point, which the b.i() branch above provides.
                osList.U(i, ((RealmObjectProxy) linkModel).a().g().d0());
            }
        } else {
            osList.J();
            // A null value leaves the list empty rather than untouched, because J() has already
            // run.
            if (value == null) {
                return;
            }
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                LinkModel linkModel = value.get(i);
                b.c(linkModel);
                osList.k(((RealmObjectProxy) linkModel).a().g().d0());
            }
        }
    }

    /**
     * The mkb reference is read through key a.u, and the getter returns null when U() holds for
     * it.
     */
    @Override
    public MkbModel realmGet$mkb() {
        b.f().c();
        if (b.g().U(a.u)) {
            return null;
        }
        return b.f().i(MkbModel.class, b.g().A(a.u), false, Collections.<String>emptyList());
    }

    /**
     * Same shape as the other reference setters, using key a.u and the "mkb" name check.
     */
    @Override
    public void realmSet$mkb(MkbModel value) {
        Realm realm = (Realm) b.f();
        if (!b.i()) {
            b.f().c();
            if (value == null) {
                b.g().R(a.u);
                return;
            }
            b.c(value);
            b.g().p(a.u, ((RealmObjectProxy) value).a().g().d0());
            return;
        }

        if (b.d()) {
            if (b.e().contains("mkb")) {
                return;
            }
            if (value != null && !RealmObject.isManaged(value)) {
                value = realm.O(value);
            }

            Row row = b.g();
            if (value == null) {
                row.R(a.u);
            } else {
                b.c(value);
                row.i().B(a.u, row.d0(), ((RealmObjectProxy) value).a().g().d0(), true);
            }
        }
    }

    /**
     * digitalSignature is read through key a.v and built through b.f().i(...) like the other
     * references.
     */
    @Override
    public DigitalSignatureModel realmGet$digitalSignature() {
        b.f().c();
        if (b.g().U(a.v)) {
            return null;
        }
        return b.f().i(DigitalSignatureModel.class, b.g().A(a.v), false, Collections.<String>emptyList());
    }

    /**
     * Same shape as the other reference setters, using key a.v. An unmanaged signature object
     * passes through realm.O before it is linked.
     */
    @Override
    public void realmSet$digitalSignature(DigitalSignatureModel value) {
        Realm realm = (Realm) b.f();
        if (!b.i()) {
            b.f().c();
            if (value == null) {
                b.g().R(a.v);
                return;
            }
            b.c(value);
            b.g().p(a.v, ((RealmObjectProxy) value).a().g().d0());
            return;
        }

        if (b.d()) {
            if (b.e().contains("digitalSignature")) {
                return;
            }
            if (value != null && !RealmObject.isManaged(value)) {
                value = realm.O(value);
            }

            Row row = b.g();
            if (value == null) {
                row.R(a.v);
            } else {
                b.c(value);
                row.i().B(a.v, row.d0(), ((RealmObjectProxy) value).a().g().d0(), true);
            }
        }
    }

    /**
     * Caches the connections wrapper in field d on first use. Later calls return it directly.
     */
    @Override
    public RealmList<GarneZoRecordModel> realmGet$connections() {
        b.f().c();
        // use the cached value if available
        if (d != null) {
            return d;
        } else {
            OsList osList = b.g().P(a.w);
            d = new RealmList<GarneZoRecordModel>(GarneZoRecordModel.class, osList, b.f());
            return d;
        }
    }

    /**
     * Mirrors realmSet$links for connections, using key a.w and the "connections" name check.
     */
    @Override
    public void realmSet$connections(RealmList<GarneZoRecordModel> value) {
        if (b.i()) {
            if (!b.d()) {
                return;
            }
            if (b.e().contains("connections")) {
                return;
            }
            // unmanaged items are copied into the Realm before they are linked
            if (value != null && !value.z()) {
                Realm realm = (Realm) b.f();
                RealmList<GarneZoRecordModel> managedList = new RealmList<GarneZoRecordModel>();
                for (GarneZoRecordModel item : value) {
                    if (item == null || RealmObject.isManaged(item)) {
                        managedList.add(item);
                    } else {
                        managedList.add(realm.O(item));
                    }
                }
                value = managedList;
            }
        }

        b.f().c();
        OsList osList = b.g().P(a.w);
        // The same size rule applies: equal sizes overwrite by index, and any other size clears
        // the list and appends each item.
        if (value != null && value.size() == osList.X()) {
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                GarneZoRecordModel garneZoRecordModel = value.get(i);
                b.c(garneZoRecordModel);
                osList.U(i, ((RealmObjectProxy) garneZoRecordModel).a().g().d0());
            }
        } else {
            osList.J();
            if (value == null) {
                return;
            }
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                GarneZoRecordModel garneZoRecordModel = value.get(i);
                b.c(garneZoRecordModel);
                osList.k(((RealmObjectProxy) garneZoRecordModel).a().g().d0());
            }
        }
    }

    /**
     * Caches the files wrapper in field e on first use, built from the OsList at a.x.
     */
    @Override
    public RealmList<FileModel> realmGet$files() {
        b.f().c();
        // use the cached value if available
        if (e != null) {
            return e;
        } else {
            OsList osList = b.g().P(a.x);
            e = new RealmList<FileModel>(FileModel.class, osList, b.f());
            return e;
        }
    }

    /**
     * Mirrors realmSet$links for files, except that unmanaged FileModel items go through realm.M
     * rather than realm.O.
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
            // unmanaged items are copied into the Realm before they are linked
            if (value != null && !value.z()) {
                Realm realm = (Realm) b.f();
                RealmList<FileModel> managedList = new RealmList<FileModel>();
                for (FileModel item : value) {
                    if (item == null || RealmObject.isManaged(item)) {
                        managedList.add(item);
                    } else {
                        managedList.add(realm.M(item));
                    }
                }
                value = managedList;
            }
        }

        b.f().c();
        OsList osList = b.g().P(a.x);
        if (value != null && value.size() == osList.X()) {
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                FileModel fileModel = value.get(i);
                b.c(fileModel);
                osList.U(i, ((RealmObjectProxy) fileModel).a().g().d0());
            }
        } else {
            osList.J();
            if (value == null) {
                return;
            }
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                FileModel fileModel = value.get(i);
                b.c(fileModel);
                osList.k(((RealmObjectProxy) fileModel).a().g().d0());
            }
        }
    }

    /**
     * externalData is read through key a.y, and null comes back when U() holds for it.
     */
    @Override
    public ExamExternalDataModel realmGet$externalData() {
        b.f().c();
        if (b.g().U(a.y)) {
            return null;
        }
        return b.f().i(ExamExternalDataModel.class, b.g().A(a.y), false, Collections.<String>emptyList());
    }

    /**
     * Same shape as the other reference setters, using key a.y and the "externalData" name check.
     */
    @Override
    public void realmSet$externalData(ExamExternalDataModel value) {
        Realm realm = (Realm) b.f();
        if (!b.i()) {
            b.f().c();
            if (value == null) {
                b.g().R(a.y);
                return;
            }
            b.c(value);
            b.g().p(a.y, ((RealmObjectProxy) value).a().g().d0());
            return;
        }

        if (b.d()) {
            if (b.e().contains("externalData")) {
                return;
            }
            if (value != null && !RealmObject.isManaged(value)) {
                value = realm.O(value);
            }

            Row row = b.g();
            if (value == null) {
                row.R(a.y);
            } else {
                b.c(value);
                row.i().B(a.y, row.d0(), ((RealmObjectProxy) value).a().g().d0(), true);
            }
        }
    }

    /**
     * access is read through key a.z, the last column in schema order.
     */
    @Override
    public MedRecordAccessModel realmGet$access() {
        b.f().c();
        if (b.g().U(a.z)) {
            return null;
        }
        return b.f().i(MedRecordAccessModel.class, b.g().A(a.z), false, Collections.<String>emptyList());
    }

    /**
     * Same shape as the other reference setters, using key a.z and the "access" name check.
     */
    @Override
    public void realmSet$access(MedRecordAccessModel value) {
        Realm realm = (Realm) b.f();
        if (!b.i()) {
            b.f().c();
            if (value == null) {
                b.g().R(a.z);
                return;
            }
            b.c(value);
            b.g().p(a.z, ((RealmObjectProxy) value).a().g().d0());
            return;
        }

        if (b.d()) {
            if (b.e().contains("access")) {
                return;
            }
            if (value != null && !RealmObject.isManaged(value)) {
                value = realm.O(value);
            }

            Row row = b.g();
            if (value == null) {
                row.R(a.z);
            } else {
                b.c(value);
                row.i().B(a.z, row.d0(), ((RealmObjectProxy) value).a().g().d0(), true);
            }
        }
    }

    /**
     * Declares the 22 properties in the order a_2 reads them. Scalar properties go through b(...)
     * with three boolean flags, and reference and list properties go through a(...) with a target
     * type name. The 22 passed to the Builder equals the number of properties declared below.
     */
    private static OsObjectSchemaInfo g() {
        final OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("", "ExaminationModel", false, 22, 0);
        // id is the only property with a true first flag. The last flag is true for id,
        // medicalRecordId, creationTime, source and isRead, and among the strings only source has
        // it.
        builder.b("", "id", RealmFieldType.INTEGER, true, false, true);
        builder.b("", "medicalRecordId", RealmFieldType.INTEGER, false, false, true);
        builder.b("", "creationTime", RealmFieldType.INTEGER, false, false, true);
        builder.b("", "name", RealmFieldType.STRING, false, false, false);
        // Reference properties carry no flags, only the target type name, and the setters store
        // them as row keys.
        builder.a("", "medicalDirection", RealmFieldType.OBJECT, "DirectionModel");
        builder.b("", "diagnosis", RealmFieldType.STRING, false, false, false);
        builder.b("", "complaints", RealmFieldType.STRING, false, false, false);
        builder.b("", "caseHistory", RealmFieldType.STRING, false, false, false);
        builder.b("", "conclusion", RealmFieldType.STRING, false, false, false);
        builder.b("", "recommendations", RealmFieldType.STRING, false, false, false);
        builder.b("", "consultationType", RealmFieldType.STRING, false, false, false);
        builder.a("", "clinic", RealmFieldType.OBJECT, "ClinicModel");
        builder.a("", "doctor", RealmFieldType.OBJECT, "DoctorModel");
        builder.b("", "source", RealmFieldType.STRING, false, false, true);
        builder.b("", "isRead", RealmFieldType.BOOLEAN, false, false, true);
        // Each LIST property here pairs with one cached RealmList field: links with c, connections
        // with d and files with e.
        builder.a("", "links", RealmFieldType.LIST, "LinkModel");
        builder.a("", "mkb", RealmFieldType.OBJECT, "MkbModel");
        builder.a("", "digitalSignature", RealmFieldType.OBJECT, "DigitalSignatureModel");
        builder.a("", "connections", RealmFieldType.LIST, "GarneZoRecordModel");
        builder.a("", "files", RealmFieldType.LIST, "FileModel");
        builder.a("", "externalData", RealmFieldType.OBJECT, "ExamExternalDataModel");
        builder.a("", "access", RealmFieldType.OBJECT, "MedRecordAccessModel");
        return builder.d();
    }

    /**
     * Returns the schema built at class load, so no new schema is built per call.
     */
    public static OsObjectSchemaInfo h() {
        return f;
    }

    /**
     * Builds fresh column keys for the given schema, since a_2's constructor looks up
     * "ExaminationModel" inside it.
     */
    public static p5_2.a_2 e(OsSchemaInfo schemaInfo) {
        return new p5_2.a_2(schemaInfo);
    }

    /**
     * Wraps an existing row. The per-thread context is filled with the realm, the row and the
     * column keys from realm.p().f(ExaminationModel.class), the instance is constructed, and then
     * a() is called on the context.
     */
    public static p5_2 i(BaseRealm realm, Row row) {
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.k.get();
        objectContext.g(realm, row, realm.p().f(ExaminationModel.class), false, Collections.<String>emptyList());
        p5_2 proxy = new p5_2();
        objectContext.a();
        return proxy;
    }

    /**
     * Decides how to bring object into realm: return it unchanged, return an earlier copy from
     * cache, update the row that has the same id through j(), or insert a new row through c().
     */
    public static ExaminationModel d(Realm realm, p5_2.a_2 columnInfo, ExaminationModel object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // An object that already sits in a realm is not copied. If the b fields of the two realms
        // differ, it throws with the other-threads message, and if the paths match, the same
        // object is returned. Frozen objects skip this check and fall through to copying.
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.a().f() != null) {
                final BaseRealm otherRealm = proxy.a().f();
                if (otherRealm.b != realm.b) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                // A proxy from a realm at another path, with equal b fields, falls through and is
                // copied like an unmanaged object.
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.k.get();
        // The shared cache maps source objects to the copies made so far in this call tree. A hit
        // returns the earlier copy, so an object reached twice through different links is not
        // copied twice here.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (ExaminationModel) cachedRealmObject;
        }

        p5_2 realmObject = null;
        boolean canUpdate = update;
        // With update set, the id from realmGet$id() is looked up through table.c(columnInfo.e,
        // id), and -1 means no row. For example, id 42 with no row gives -1 and falls to c() for
        // an insert. A match gives a row key, which is wrapped in a new instance and cached before
        // j() rewrites its columns.
        if (canUpdate) {
            Table table = realm.f0(ExaminationModel.class);
            long objKey = table.c(columnInfo.e, object.realmGet$id());
            if (objKey == -1L) {
                canUpdate = false;
            } else {
                try {
                    objectContext.g(realm, table.q(objKey), columnInfo, false, Collections.<String>emptyList());
                    realmObject = new p5_2();
                    cache.put(object, realmObject);
                } finally {
                    // a() runs on the context even when construction throws, so each g(...) call
                    // here is paired with one a() call.
                    objectContext.a();
                }
            }
        }

        // canUpdate stays true only when a row was found, so realmObject is non-null whenever j()
        // is chosen.
        return canUpdate ? j(realm, columnInfo, realmObject, object, cache, flags) : c(realm, columnInfo, object, update, cache, flags);
    }

    /**
     * Inserts a new row. Scalar columns are collected in an OsObjectBuilder and written by i0(),
     * the row is wrapped by i(), and only then are references and lists set through the new
     * instance's setters. Nested objects are copied by the linked classes' d() with the same
     * update flag and cache.
     */
    public static ExaminationModel c(Realm realm, p5_2.a_2 columnInfo, ExaminationModel newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // c() can be reached without going through d(), so it checks the cache itself before
        // inserting.
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (ExaminationModel) cachedRealmObject;
        }

        Table table = realm.f0(ExaminationModel.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);

        // Add all non-"object reference" fields
        builder.Z(columnInfo.e, newObject.realmGet$id());
        // Scalar values are read from newObject through its getters, so a subclass that overrides
        // them supplies what gets stored.
        builder.Z(columnInfo.f, newObject.realmGet$medicalRecordId());
        builder.Z(columnInfo.g, newObject.realmGet$creationTime());
        builder.g0(columnInfo.h, newObject.realmGet$name());
        builder.g0(columnInfo.j, newObject.realmGet$diagnosis());
        builder.g0(columnInfo.k, newObject.realmGet$complaints());
        builder.g0(columnInfo.l, newObject.realmGet$caseHistory());
        builder.g0(columnInfo.m, newObject.realmGet$conclusion());
        builder.g0(columnInfo.n, newObject.realmGet$recommendations());
        builder.g0(columnInfo.o, newObject.realmGet$consultationType());
        builder.g0(columnInfo.r, newObject.realmGet$source());
        builder.R(columnInfo.s, newObject.realmGet$isRead());

        // The row exists from here on. The copy is cached before any reference is resolved, so a
        // nested object that points back at newObject finds managedCopy through cache.get instead
        // of starting another copy.
        p5_2 managedCopy = i(realm, builder.i0());
        cache.put(newObject, managedCopy);

        // Then set all fields that reference other Realm objects
        DirectionModel medicalDirectionObj = newObject.realmGet$medicalDirection();
        if (medicalDirectionObj == null) {
            // A missing reference is still set, explicitly to null, through the same setter used
            // for real values.
            managedCopy.realmSet$medicalDirection(null);
        } else {
            DirectionModel cachemedicalDirection = (DirectionModel) cache.get(medicalDirectionObj);
            if (cachemedicalDirection != null) {
                managedCopy.realmSet$medicalDirection(cachemedicalDirection);
            } else {
                // A reference not found in the cache is copied by p4_2.d using the column keys
                // that realm.p().f(DirectionModel.class) returns, and the result is then linked.
                managedCopy.realmSet$medicalDirection(p4_2.d(realm, (p4_2.a_2) realm.p().f(DirectionModel.class), medicalDirectionObj, update, cache, flags));
            }
        }

        ClinicModel clinicObj = newObject.realmGet$clinic();
        if (clinicObj == null) {
            managedCopy.realmSet$clinic(null);
        } else {
            ClinicModel cacheclinic = (ClinicModel) cache.get(clinicObj);
            if (cacheclinic != null) {
                managedCopy.realmSet$clinic(cacheclinic);
            } else {
                // Clinic copies follow the same cache-then-copy order, delegated to p3_2.d.
                managedCopy.realmSet$clinic(p3_2.d(realm, (p3_2.a_2) realm.p().f(ClinicModel.class), clinicObj, update, cache, flags));
            }
        }

        DoctorModel doctorObj = newObject.realmGet$doctor();
        if (doctorObj == null) {
            managedCopy.realmSet$doctor(null);
        } else {
            DoctorModel cachedoctor = (DoctorModel) cache.get(doctorObj);
            if (cachedoctor != null) {
                managedCopy.realmSet$doctor(cachedoctor);
            } else {
                managedCopy.realmSet$doctor(v4_2.d(realm, (v4_2.a_2) realm.p().f(DoctorModel.class), doctorObj, update, cache, flags));
            }
        }

        // A null source list leaves the new row's list untouched. A non-null one is cleared and
        // refilled in source order, with each item taken from the cache or copied through j6_2.d.
        RealmList<LinkModel> linksList = newObject.realmGet$links();
        if (linksList != null) {
            RealmList<LinkModel> linksRealmList = managedCopy.realmGet$links();
            linksRealmList.clear();
            for (int i = 0; i < linksList.size(); i++) {
                LinkModel linksItem = linksList.get(i);
                LinkModel cachelinks = (LinkModel) cache.get(linksItem);
                if (cachelinks != null) {
                    linksRealmList.add(cachelinks);
                } else {
                    linksRealmList.add(j6_2.d(realm, (j6_2.a_2) realm.p().f(LinkModel.class), linksItem, update, cache, flags));
                }
            }
        }

        MkbModel mkbObj = newObject.realmGet$mkb();
        if (mkbObj == null) {
            managedCopy.realmSet$mkb(null);
        } else {
            MkbModel cachemkb = (MkbModel) cache.get(mkbObj);
            if (cachemkb != null) {
                managedCopy.realmSet$mkb(cachemkb);
            } else {
                managedCopy.realmSet$mkb(f7_2.d(realm, (f7_2.a_2) realm.p().f(MkbModel.class), mkbObj, update, cache, flags));
            }
        }

        DigitalSignatureModel digitalSignatureObj = newObject.realmGet$digitalSignature();
        if (digitalSignatureObj == null) {
            managedCopy.realmSet$digitalSignature(null);
        } else {
            DigitalSignatureModel cachedigitalSignature = (DigitalSignatureModel) cache.get(digitalSignatureObj);
            if (cachedigitalSignature != null) {
                managedCopy.realmSet$digitalSignature(cachedigitalSignature);
            } else {
                managedCopy.realmSet$digitalSignature(n4_2.d(realm, (n4_2.a_2) realm.p().f(DigitalSignatureModel.class), digitalSignatureObj, update, cache, flags));
            }
        }

        // connections is refilled the same way, with items copied through n6_2.d when they are not
        // in the cache.
        RealmList<GarneZoRecordModel> connectionsList = newObject.realmGet$connections();
        if (connectionsList != null) {
            RealmList<GarneZoRecordModel> connectionsRealmList = managedCopy.realmGet$connections();
            connectionsRealmList.clear();
            for (int i = 0; i < connectionsList.size(); i++) {
                GarneZoRecordModel connectionsItem = connectionsList.get(i);
                GarneZoRecordModel cacheconnections = (GarneZoRecordModel) cache.get(connectionsItem);
                if (cacheconnections != null) {
                    connectionsRealmList.add(cacheconnections);
                } else {
                    connectionsRealmList.add(n6_2.d(realm, (n6_2.a_2) realm.p().f(GarneZoRecordModel.class), connectionsItem, update, cache, flags));
                }
            }
        }

        // files is refilled the same way, with items copied through b6_2.d when they are not in
        // the cache.
        RealmList<FileModel> filesList = newObject.realmGet$files();
        if (filesList != null) {
            RealmList<FileModel> filesRealmList = managedCopy.realmGet$files();
            filesRealmList.clear();
            for (int i = 0; i < filesList.size(); i++) {
                FileModel filesItem = filesList.get(i);
                FileModel cachefiles = (FileModel) cache.get(filesItem);
                if (cachefiles != null) {
                    filesRealmList.add(cachefiles);
                } else {
                    filesRealmList.add(b6_2.d(realm, (b6_2.a_2) realm.p().f(FileModel.class), filesItem, update, cache, flags));
                }
            }
        }

        ExamExternalDataModel externalDataObj = newObject.realmGet$externalData();
        if (externalDataObj == null) {
            managedCopy.realmSet$externalData(null);
        } else {
            ExamExternalDataModel cacheexternalData = (ExamExternalDataModel) cache.get(externalDataObj);
            if (cacheexternalData != null) {
                managedCopy.realmSet$externalData(cacheexternalData);
            } else {
                managedCopy.realmSet$externalData(n5_2.d(realm, (n5_2.a_2) realm.p().f(ExamExternalDataModel.class), externalDataObj, update, cache, flags));
            }
        }

        MedRecordAccessModel accessObj = newObject.realmGet$access();
        if (accessObj == null) {
            managedCopy.realmSet$access(null);
        } else {
            MedRecordAccessModel cacheaccess = (MedRecordAccessModel) cache.get(accessObj);
            if (cacheaccess != null) {
                managedCopy.realmSet$access(cacheaccess);
            } else {
                managedCopy.realmSet$access(p6_2.d(realm, (p6_2.a_2) realm.p().f(MedRecordAccessModel.class), accessObj, update, cache, flags));
            }
        }

        // The caller gets the row-backed instance made by i(), not newObject itself.
        return managedCopy;
    }

    /**
     * Builds a detached ExaminationModel from a row-backed one, following references and lists
     * until maxDepth. Returns null once currentDepth passes maxDepth or when realmObject is null.
     */
    public static ExaminationModel f(ExaminationModel realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        ExaminationModel unmanagedObject;
        // On a first visit the new object is cached with its depth before its fields are filled,
        // so a cycle back to realmObject returns this object instead of recursing forever.
        if (cachedObject == null) {
            unmanagedObject = new ExaminationModel();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.a) {
                return (ExaminationModel) cachedObject.b;
            }
            unmanagedObject = (ExaminationModel) cachedObject.b;
            cachedObject.a = currentDepth;
        }
        Realm objectRealm = (Realm) ((RealmObjectProxy) realmObject).a().f();
        // realmSet$id on a plain ExaminationModel goes to the model's own field, not to the
        // primary-key guard of this class.
        unmanagedObject.realmSet$id(realmObject.realmGet$id());
        unmanagedObject.realmSet$medicalRecordId(realmObject.realmGet$medicalRecordId());
        unmanagedObject.realmSet$creationTime(realmObject.realmGet$creationTime());
        unmanagedObject.realmSet$name(realmObject.realmGet$name());
        DirectionModel medicalDirectionObj = realmObject.realmGet$medicalDirection();
        // Every reference and list item is copied one level down using nextDepth.
        int nextDepth = currentDepth + 1;
        unmanagedObject.realmSet$medicalDirection(p4_2.f(medicalDirectionObj, nextDepth, maxDepth, cache));
        unmanagedObject.realmSet$diagnosis(realmObject.realmGet$diagnosis());
        unmanagedObject.realmSet$complaints(realmObject.realmGet$complaints());
        unmanagedObject.realmSet$caseHistory(realmObject.realmGet$caseHistory());
        unmanagedObject.realmSet$conclusion(realmObject.realmGet$conclusion());
        unmanagedObject.realmSet$recommendations(realmObject.realmGet$recommendations());
        unmanagedObject.realmSet$consultationType(realmObject.realmGet$consultationType());
        unmanagedObject.realmSet$clinic(p3_2.f(realmObject.realmGet$clinic(), nextDepth, maxDepth, cache));
        unmanagedObject.realmSet$doctor(v4_2.f(realmObject.realmGet$doctor(), nextDepth, maxDepth, cache));
        unmanagedObject.realmSet$source(realmObject.realmGet$source());
        unmanagedObject.realmSet$isRead(realmObject.realmGet$isRead());

        // At the depth limit, lists are set to null rather than to empty. References are still
        // passed on with nextDepth, which is then above maxDepth.
        if (currentDepth == maxDepth) {
            unmanagedObject.realmSet$links(null);
        } else {
            RealmList<LinkModel> managedlinksList = realmObject.realmGet$links();
            RealmList<LinkModel> unmanagedlinksList = new RealmList<LinkModel>();
            // The empty list is attached before it is filled, and items are added in the managed
            // list's order.
            unmanagedObject.realmSet$links(unmanagedlinksList);
            int size = managedlinksList.size();
            for (int i = 0; i < size; i++) {
                unmanagedlinksList.add(j6_2.f(managedlinksList.get(i), nextDepth, maxDepth, cache));
            }
        }
        unmanagedObject.realmSet$mkb(f7_2.f(realmObject.realmGet$mkb(), nextDepth, maxDepth, cache));
        unmanagedObject.realmSet$digitalSignature(n4_2.f(realmObject.realmGet$digitalSignature(), nextDepth, maxDepth, cache));

        if (currentDepth == maxDepth) {
            unmanagedObject.realmSet$connections(null);
        } else {
            RealmList<GarneZoRecordModel> managedconnectionsList = realmObject.realmGet$connections();
            RealmList<GarneZoRecordModel> unmanagedconnectionsList = new RealmList<GarneZoRecordModel>();
            unmanagedObject.realmSet$connections(unmanagedconnectionsList);
            int size = managedconnectionsList.size();
            for (int i = 0; i < size; i++) {
                unmanagedconnectionsList.add(n6_2.f(managedconnectionsList.get(i), nextDepth, maxDepth, cache));
            }
        }

        if (currentDepth == maxDepth) {
            unmanagedObject.realmSet$files(null);
        } else {
            RealmList<FileModel> managedfilesList = realmObject.realmGet$files();
            RealmList<FileModel> unmanagedfilesList = new RealmList<FileModel>();
            unmanagedObject.realmSet$files(unmanagedfilesList);
            int size = managedfilesList.size();
            for (int i = 0; i < size; i++) {
                unmanagedfilesList.add(b6_2.f(managedfilesList.get(i), nextDepth, maxDepth, cache));
            }
        }
        // externalData and access are copied after the lists, with the same nextDepth and shared
        // cache.
        unmanagedObject.realmSet$externalData(n5_2.f(realmObject.realmGet$externalData(), nextDepth, maxDepth, cache));
        unmanagedObject.realmSet$access(p6_2.f(realmObject.realmGet$access(), nextDepth, maxDepth, cache));

        return unmanagedObject;
    }

    /**
     * Rewrites every column of an existing row from newObject in one builder pass ended by j0(),
     * and returns realmObject, the instance d() created over that row. Nested objects are copied
     * with update forced to true, whatever the caller passed to d().
     */
    public static ExaminationModel j(Realm realm, p5_2.a_2 columnInfo, ExaminationModel realmObject, ExaminationModel newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        Table table = realm.f0(ExaminationModel.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);

        // id is written back unchanged, because the row was found in d() by this same id.
        builder.Z(columnInfo.e, newObject.realmGet$id());
        builder.Z(columnInfo.f, newObject.realmGet$medicalRecordId());
        builder.Z(columnInfo.g, newObject.realmGet$creationTime());
        builder.g0(columnInfo.h, newObject.realmGet$name());

        DirectionModel medicalDirectionObj = newObject.realmGet$medicalDirection();
        if (medicalDirectionObj == null) {
            // A null reference still makes a builder call, d0(column), instead of leaving the
            // column out of the pass.
            builder.d0(columnInfo.i);
        } else {
            DirectionModel cachemedicalDirection = (DirectionModel) cache.get(medicalDirectionObj);
            if (cachemedicalDirection != null) {
                builder.e0(columnInfo.i, cachemedicalDirection);
            } else {
                // Uncached references are copied through the linked class's d() with true, so they
                // too update rows that have matching keys.
                builder.e0(columnInfo.i, p4_2.d(realm, (p4_2.a_2) realm.p().f(DirectionModel.class), medicalDirectionObj, true, cache, flags));
            }
        }
        builder.g0(columnInfo.j, newObject.realmGet$diagnosis());
        builder.g0(columnInfo.k, newObject.realmGet$complaints());
        builder.g0(columnInfo.l, newObject.realmGet$caseHistory());
        builder.g0(columnInfo.m, newObject.realmGet$conclusion());
        builder.g0(columnInfo.n, newObject.realmGet$recommendations());
        builder.g0(columnInfo.o, newObject.realmGet$consultationType());

        ClinicModel clinicObj = newObject.realmGet$clinic();
        if (clinicObj == null) {
            builder.d0(columnInfo.p);
        } else {
            ClinicModel cacheclinic = (ClinicModel) cache.get(clinicObj);
            if (cacheclinic != null) {
                builder.e0(columnInfo.p, cacheclinic);
            } else {
                builder.e0(columnInfo.p, p3_2.d(realm, (p3_2.a_2) realm.p().f(ClinicModel.class), clinicObj, true, cache, flags));
            }
        }

        DoctorModel doctorObj = newObject.realmGet$doctor();
        if (doctorObj == null) {
            builder.d0(columnInfo.q);
        } else {
            DoctorModel cachedoctor = (DoctorModel) cache.get(doctorObj);
            if (cachedoctor != null) {
                builder.e0(columnInfo.q, cachedoctor);
            } else {
                builder.e0(columnInfo.q, v4_2.d(realm, (v4_2.a_2) realm.p().f(DoctorModel.class), doctorObj, true, cache, flags));
            }
        }
        builder.g0(columnInfo.r, newObject.realmGet$source());
        builder.R(columnInfo.s, newObject.realmGet$isRead());
        RealmList<LinkModel> linksList = newObject.realmGet$links();
        if (linksList != null) {
            // A fresh list of row-backed items is built in source order and handed to f0 as a
            // whole for the links column.
            RealmList<LinkModel> linksManagedCopy = new RealmList<LinkModel>();
            for (int i = 0; i < linksList.size(); i++) {
                LinkModel linksItem = linksList.get(i);
                LinkModel cachelinks = (LinkModel) cache.get(linksItem);
                if (cachelinks != null) {
                    linksManagedCopy.add(cachelinks);
                } else {
                    linksManagedCopy.add(j6_2.d(realm, (j6_2.a_2) realm.p().f(LinkModel.class), linksItem, true, cache, flags));
                }
            }
            builder.f0(columnInfo.t, linksManagedCopy);
        } else {
            // A null list is sent as an empty RealmList and is never skipped.
            builder.f0(columnInfo.t, new RealmList<LinkModel>());
        }

        MkbModel mkbObj = newObject.realmGet$mkb();
        if (mkbObj == null) {
            builder.d0(columnInfo.u);
        } else {
            MkbModel cachemkb = (MkbModel) cache.get(mkbObj);
            if (cachemkb != null) {
                builder.e0(columnInfo.u, cachemkb);
            } else {
                builder.e0(columnInfo.u, f7_2.d(realm, (f7_2.a_2) realm.p().f(MkbModel.class), mkbObj, true, cache, flags));
            }
        }

        DigitalSignatureModel digitalSignatureObj = newObject.realmGet$digitalSignature();
        if (digitalSignatureObj == null) {
            builder.d0(columnInfo.v);
        } else {
            DigitalSignatureModel cachedigitalSignature = (DigitalSignatureModel) cache.get(digitalSignatureObj);
            if (cachedigitalSignature != null) {
                builder.e0(columnInfo.v, cachedigitalSignature);
            } else {
                builder.e0(columnInfo.v, n4_2.d(realm, (n4_2.a_2) realm.p().f(DigitalSignatureModel.class), digitalSignatureObj, true, cache, flags));
            }
        }
        RealmList<GarneZoRecordModel> connectionsList = newObject.realmGet$connections();
        if (connectionsList != null) {
            RealmList<GarneZoRecordModel> connectionsManagedCopy = new RealmList<GarneZoRecordModel>();
            for (int i = 0; i < connectionsList.size(); i++) {
                GarneZoRecordModel connectionsItem = connectionsList.get(i);
                GarneZoRecordModel cacheconnections = (GarneZoRecordModel) cache.get(connectionsItem);
                if (cacheconnections != null) {
                    connectionsManagedCopy.add(cacheconnections);
                } else {
                    connectionsManagedCopy.add(n6_2.d(realm, (n6_2.a_2) realm.p().f(GarneZoRecordModel.class), connectionsItem, true, cache, flags));
                }
            }
            // The connections copy is handed to the builder once, after every item has been
            // resolved.
            builder.f0(columnInfo.w, connectionsManagedCopy);
        } else {
            builder.f0(columnInfo.w, new RealmList<GarneZoRecordModel>());
        }
        RealmList<FileModel> filesList = newObject.realmGet$files();
        if (filesList != null) {
            RealmList<FileModel> filesManagedCopy = new RealmList<FileModel>();
            for (int i = 0; i < filesList.size(); i++) {
                FileModel filesItem = filesList.get(i);
                FileModel cachefiles = (FileModel) cache.get(filesItem);
                if (cachefiles != null) {
                    filesManagedCopy.add(cachefiles);
                } else {
                    filesManagedCopy.add(b6_2.d(realm, (b6_2.a_2) realm.p().f(FileModel.class), filesItem, true, cache, flags));
                }
            }
            // The files copy is handed to the builder once, after every item has been resolved.
            builder.f0(columnInfo.x, filesManagedCopy);
        } else {
            builder.f0(columnInfo.x, new RealmList<FileModel>());
        }

        ExamExternalDataModel externalDataObj = newObject.realmGet$externalData();
        if (externalDataObj == null) {
            builder.d0(columnInfo.y);
        } else {
            ExamExternalDataModel cacheexternalData = (ExamExternalDataModel) cache.get(externalDataObj);
            if (cacheexternalData != null) {
                builder.e0(columnInfo.y, cacheexternalData);
            } else {
                builder.e0(columnInfo.y, n5_2.d(realm, (n5_2.a_2) realm.p().f(ExamExternalDataModel.class), externalDataObj, true, cache, flags));
            }
        }

        MedRecordAccessModel accessObj = newObject.realmGet$access();
        if (accessObj == null) {
            builder.d0(columnInfo.z);
        } else {
            MedRecordAccessModel cacheaccess = (MedRecordAccessModel) cache.get(accessObj);
            if (cacheaccess != null) {
                builder.e0(columnInfo.z, cacheaccess);
            } else {
                builder.e0(columnInfo.z, p6_2.d(realm, (p6_2.a_2) realm.p().f(MedRecordAccessModel.class), accessObj, true, cache, flags));
            }
        }

        // j0() is called once, after every column has been given to the builder, and realmObject
        // is returned without being rebuilt.
        builder.j0();
        return realmObject;
    }

    /**
     * Returns "Invalid object" when RealmObject.isValid fails. Otherwise strings and numbers are
     * printed, references show only their class name or null, and lists show their size, for
     * example "ExaminationModel =
     * proxy[{id:7},{medicalRecordId:3},...,{links:RealmList<LinkModel>[2]},...]".
     */
    @Override
    public String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("ExaminationModel = proxy[");
        stringBuilder.append("{id:");
        stringBuilder.append(realmGet$id());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{medicalRecordId:");
        stringBuilder.append(realmGet$medicalRecordId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{creationTime:");
        stringBuilder.append(realmGet$creationTime());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{name:");
        // Each nullable getter is called twice, once for the test and once for the value.
        stringBuilder.append(realmGet$name() != null ? realmGet$name() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{medicalDirection:");
        stringBuilder.append(realmGet$medicalDirection() != null ? "DirectionModel" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{diagnosis:");
        stringBuilder.append(realmGet$diagnosis() != null ? realmGet$diagnosis() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{complaints:");
        stringBuilder.append(realmGet$complaints() != null ? realmGet$complaints() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{caseHistory:");
        stringBuilder.append(realmGet$caseHistory() != null ? realmGet$caseHistory() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{conclusion:");
        stringBuilder.append(realmGet$conclusion() != null ? realmGet$conclusion() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{recommendations:");
        stringBuilder.append(realmGet$recommendations() != null ? realmGet$recommendations() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{consultationType:");
        stringBuilder.append(realmGet$consultationType() != null ? realmGet$consultationType() : "null");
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
        stringBuilder.append("{source:");
        // source is appended directly, without the null guard used for the optional strings.
        stringBuilder.append(realmGet$source());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isRead:");
        stringBuilder.append(realmGet$isRead());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{links:");
        // Lists are reported only by size. Calling realmGet$links() here also creates and caches
        // the wrapper in c if it was not built yet.
        stringBuilder.append("RealmList<LinkModel>[").append(realmGet$links().size()).append("]");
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
        stringBuilder.append("{connections:");
        stringBuilder.append("RealmList<GarneZoRecordModel>[").append(realmGet$connections().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{files:");
        stringBuilder.append("RealmList<FileModel>[").append(realmGet$files().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{externalData:");
        stringBuilder.append(realmGet$externalData() != null ? "ExamExternalDataModel" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{access:");
        stringBuilder.append(realmGet$access() != null ? "MedRecordAccessModel" : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Built from the realm path, the table name and the row key, not from field values, so two
     * instances over the same row hash alike even if read at different times.
     */
    @Override
    public int hashCode() {
        String realmName = b.f().getPath();
        String tableName = b.g().i().n();
        long rowIndex = b.g().d0();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // The 64-bit key is folded by XOR of its two halves: key 5 gives 5, while key 4294967297
        // (high half 1, low half 1) gives 0.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Equality means the same row in the same realm state. Path, the u() result, version ID, table
     * name and row key must all match, and field values are never compared.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The getClass() comparison rejects plain ExaminationModel instances and any other
        // subclass, even if they hold the same values.
        if (o == null || getClass() != o.getClass()) return false;

        p5_2 aExaminationModel = (p5_2) o;

        BaseRealm realm = b.f();
        BaseRealm otherRealm = aExaminationModel.b.f();
        String path1 = realm.getPath();
        String path2 = otherRealm.getPath();
        if (path1 != null ? !path1.equals(path2) : path2 != null) return false;
        if (realm.u() != otherRealm.u()) return false;
        // Two instances over the same row that were read at different versions compare unequal,
        // although their hashCode values match.
        if (!realm.e.getVersionID().equals(otherRealm.e.getVersionID())) {
            return false;
        }

        String tableName = b.g().i().n();
        String otherTableName = aExaminationModel.b.g().i().n();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (b.g().d0() != aExaminationModel.b.g().d0()) return false;

        return true;
    }
}
