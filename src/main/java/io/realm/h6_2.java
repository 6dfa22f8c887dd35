/*
 * Maps the InsuranceProgramModel entity onto a Realm table row. Each accessor goes through
 * proxyState to the backing Row, using column identifiers cached in the nested a_2 info. The
 * static helpers move whole objects between unmanaged and managed form. copyOrUpdate chooses
 * between copy, which inserts a new row, and update, which overwrites the row found by the primary
 * key id. createDetachedCopy builds unmanaged object graphs down to a depth limit. All of them
 * recurse into b6_2, p3_2 and v4_2 for the FileModel, ClinicModel and DoctorModel links, passing
 * one identity map so an object reached twice resolves to a single result.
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
import me.ondoc.data.models.DoctorModel;
import me.ondoc.data.models.FileModel;
import me.ondoc.data.models.InsuranceProgramModel;

/**
 * Proxy subclass bound to one row. Every realmGet$/realmSet$ override reads or writes that row
 * instead of the model's plain fields. equals and hashCode identify the row rather than comparing
 * field values.
 */
public class h6_2 extends InsuranceProgramModel
    implements RealmObjectProxy, i6_2 {

    /**
     * Column identifiers for the 17 InsuranceProgramModel properties, one long per property. They
     * are looked up once by name and then shared by every accessor of proxies over this table.
     */
    public static final class a_2 extends ColumnInfo {
        public long idIndex;
        public long titlesIndex;
        public long servicesIndex;
        public long servicesAsHtmlIndex;
        public long imageIndex;
        public long filesIndex;
        public long appointmentPhoneIndex;
        public long additionalAppointmentPhoneIndex;
        public long emergencyPhoneIndex;
        public long additionalEmergencyPhoneIndex;
        public long doctorPhoneIndex;
        public long operatorPhoneIndex;
        public long clinicsCountIndex;
        public long clinicIndex;
        public long doctorIndex;
        public long urlIndex;
        public long pharmacyUrlIndex;

        /**
         * super(17) must equal the number of addColumnDetails calls below, which is 17. Each
         * property passes the same string as both property name and column name, so renaming a
         * field means changing both arguments and the schema builder.
         */
        public a_2(OsSchemaInfo schemaInfo) {
            super(17);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.b("InsuranceProgramModel");
            this.idIndex = addColumnDetails("id", "id", objectSchemaInfo);
            this.titlesIndex = addColumnDetails("titles", "titles", objectSchemaInfo);
            this.servicesIndex = addColumnDetails("services", "services", objectSchemaInfo);
            this.servicesAsHtmlIndex = addColumnDetails("servicesAsHtml", "servicesAsHtml", objectSchemaInfo);
            this.imageIndex = addColumnDetails("image", "image", objectSchemaInfo);
            this.filesIndex = addColumnDetails("files", "files", objectSchemaInfo);
            this.appointmentPhoneIndex = addColumnDetails("appointmentPhone", "appointmentPhone", objectSchemaInfo);
            this.additionalAppointmentPhoneIndex = addColumnDetails("additionalAppointmentPhone", "additionalAppointmentPhone", objectSchemaInfo);
            this.emergencyPhoneIndex = addColumnDetails("emergencyPhone", "emergencyPhone", objectSchemaInfo);
            this.additionalEmergencyPhoneIndex = addColumnDetails("additionalEmergencyPhone", "additionalEmergencyPhone", objectSchemaInfo);
            this.doctorPhoneIndex = addColumnDetails("doctorPhone", "doctorPhone", objectSchemaInfo);
            this.operatorPhoneIndex = addColumnDetails("operatorPhone", "operatorPhone", objectSchemaInfo);
            this.clinicsCountIndex = addColumnDetails("clinicsCount", "clinicsCount", objectSchemaInfo);
            this.clinicIndex = addColumnDetails("clinic", "clinic", objectSchemaInfo);
            this.doctorIndex = addColumnDetails("doctor", "doctor", objectSchemaInfo);
            this.urlIndex = addColumnDetails("url", "url", objectSchemaInfo);
            this.pharmacyUrlIndex = addColumnDetails("pharmacyUrl", "pharmacyUrl", objectSchemaInfo);
        }

        /**
         * Copies each column identifier from src into dst. Both arguments must be a_2 instances or
         * the casts throw ClassCastException. A column added to the constructor needs a matching
         * line here, or dst keeps its previous value for that column.
         */
        @Override
        public final void b(ColumnInfo src, ColumnInfo dst) {
            final a_2 srcInfo = (a_2) src;
            final a_2 dstInfo = (a_2) dst;
            dstInfo.idIndex = srcInfo.idIndex;
            dstInfo.titlesIndex = srcInfo.titlesIndex;
            dstInfo.servicesIndex = srcInfo.servicesIndex;
            dstInfo.servicesAsHtmlIndex = srcInfo.servicesAsHtmlIndex;
            dstInfo.imageIndex = srcInfo.imageIndex;
            dstInfo.filesIndex = srcInfo.filesIndex;
            dstInfo.appointmentPhoneIndex = srcInfo.appointmentPhoneIndex;
            dstInfo.additionalAppointmentPhoneIndex = srcInfo.additionalAppointmentPhoneIndex;
            dstInfo.emergencyPhoneIndex = srcInfo.emergencyPhoneIndex;
            dstInfo.additionalEmergencyPhoneIndex = srcInfo.additionalEmergencyPhoneIndex;
            dstInfo.doctorPhoneIndex = srcInfo.doctorPhoneIndex;
            dstInfo.operatorPhoneIndex = srcInfo.operatorPhoneIndex;
            dstInfo.clinicsCountIndex = srcInfo.clinicsCountIndex;
            dstInfo.clinicIndex = srcInfo.clinicIndex;
            dstInfo.doctorIndex = srcInfo.doctorIndex;
            dstInfo.urlIndex = srcInfo.urlIndex;
            dstInfo.pharmacyUrlIndex = srcInfo.pharmacyUrlIndex;
        }
    }

    /**
     * Set by b() from the object context and indexed by every getter and setter. It stays null
     * until b() has run.
     */
    public a_2 columnInfo;
    /**
     * Null until b() runs, and b() uses that null as its not-yet-initialised test. Getters and
     * setters dereference it without a null check.
     */
    public ProxyState<InsuranceProgramModel> proxyState;
    /**
     * Filled lazily by realmGet$titles on first use, then returned unchanged by later calls.
     */
    public RealmList<String> titles;
    /**
     * Lazily created view over the services column, filled and reused the same way as titles.
     */
    public RealmList<String> services;
    /**
     * Lazily created view over the files link list. It comes from P() rather than D(), because it
     * holds FileModel links and not strings.
     */
    public RealmList<FileModel> files;

    public h6_2() {
        proxyState.p();
    }

    /**
     * Initialises the proxy from the context returned by BaseRealm.k.get(). The early return on a
     * non-null proxyState makes any later call a no-op, so an initialised proxy is never rebound
     * to another row. The cast on c() requires the context to carry an a_2 built for this model.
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

    @Override
    public long realmGet$id() {
        // f().c() runs before every row read and write in this class. id is read as a long with
        // O(), the same call the nullable clinicsCount uses after its null check.
        proxyState.f().c();
        return proxyState.g().O(columnInfo.idIndex);
    }

    @Override
    public void realmSet$id(long value) {
        // The id column is never written here. When i() is true the new value is silently dropped.
        // Otherwise f().c() runs and the method ends by throwing RealmException, so a stored
        // primary key cannot be rewritten through this setter.
        if (proxyState.i()) {
            // Primary Key
            return;
        }
        proxyState.f().c();
        throw new RealmException("Primary key field 'id' cannot be changed after object was created.");
    }

    @Override
    public RealmList<String> realmGet$titles() {
        // On the first call the STRING_LIST column is wrapped in a RealmList bound to the same
        // realm and kept in titles. Every later call returns that same instance.
        proxyState.f().c();
        // use the cached value if available
        if (titles != null) {
            return titles;
        } else {
            OsList osList = proxyState.g().D(columnInfo.titlesIndex, RealmFieldType.STRING_LIST);
            titles = new RealmList<String>(String.class, osList, proxyState.f());
            return titles;
        }
    }

    @Override
    public void realmSet$titles(RealmList<String> value) {
        // When i() is true, the call stops if d() is false or if e() contains "titles". Each list
        // and link setter checks e() against its own field name the same way.
        if (proxyState.i()) {
            if (!proxyState.d() || proxyState.e().contains("titles")) {
                return;
            }
        }
        proxyState.f().c();
        OsList osList = proxyState.g().D(columnInfo.titlesIndex, RealmFieldType.STRING_LIST);
        // J() is reached before the null check, so passing null still calls J() on the column's
        // list and then writes no elements.
        osList.J();
        if (value == null) {
            return;
        }
        // Element positions are kept because nulls are not skipped. For ["A", null, "B"] the loop
        // calls l("A"), h(), then l("B") in that order.
        for (String item: value) {
            if (item == null) {
                osList.h();
            } else {
                osList.l((String) item);
            }
        }
    }

    @Override
    public RealmList<String> realmGet$services() {
        // Same lazy caching as realmGet$titles, applied to the services column and its own cache
        // field.
        proxyState.f().c();
        // use the cached value if available
        if (services != null) {
            return services;
        } else {
            OsList osList = proxyState.g().D(columnInfo.servicesIndex, RealmFieldType.STRING_LIST);
            services = new RealmList<String>(String.class, osList, proxyState.f());
            return services;
        }
    }

    @Override
    public void realmSet$services(RealmList<String> value) {
        // Same sequence as realmSet$titles, for the services column: the i() guard with
        // "services", J() on the list, a null return, then h() for null elements and l() for
        // strings.
        if (proxyState.i()) {
            if (!proxyState.d() || proxyState.e().contains("services")) {
                return;
            }
        }
        proxyState.f().c();
        OsList osList = proxyState.g().D(columnInfo.servicesIndex, RealmFieldType.STRING_LIST);
        osList.J();
        if (value == null) {
            return;
        }
        for (String item: value) {
            if (item == null) {
                osList.h();
            } else {
                osList.l((String) item);
            }
        }
    }

    @Override
    public String realmGet$servicesAsHtml() {
        // The string is read with V() and returned as is; no separate null test is made here,
        // unlike the r() check in realmGet$clinicsCount.
        proxyState.f().c();
        return proxyState.g().V(columnInfo.servicesAsHtmlIndex);
    }

    @Override
    public void realmSet$servicesAsHtml(String value) {
        // Two write paths. When i() is true, nothing happens if d() is false; otherwise the value
        // goes through the row's table (row.i()), addressed by the row value d0() with a trailing
        // true argument. When i() is false, f().c() runs first and the write goes to the row
        // directly.
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            Row row = proxyState.g();
            if (value == null) {
                row.i().D(columnInfo.servicesAsHtmlIndex, row.d0(), true);
            } else {
                row.i().E(columnInfo.servicesAsHtmlIndex, row.d0(), value, true);
            }
            return;
        }
        proxyState.f().c();
        // A null value is routed to x() and returns, so a() on the direct path only ever receives
        // non-null strings.
        if (value == null) {
            proxyState.g().x(columnInfo.servicesAsHtmlIndex);
            return;
        }
        proxyState.g().a(columnInfo.servicesAsHtmlIndex, value);
    }

    @Override
    public FileModel realmGet$image() {
        // U() is tested first, and a true result returns null without calling f().i(). Otherwise
        // the linked FileModel is fetched by the value A() returns, with false and an empty list
        // as the last two arguments.
        proxyState.f().c();
        if (proxyState.g().U(columnInfo.imageIndex)) {
            return null;
        }
        return proxyState.f().i(FileModel.class, proxyState.g().A(columnInfo.imageIndex), false, Collections.<String>emptyList());
    }

    @Override
    public void realmSet$image(FileModel value) {
        // Under i(), the call ends if d() is false or if e() contains "image". A non-null
        // FileModel that is not managed is first passed through realm.M, and the returned object
        // is linked instead of the caller's instance.
        Realm realm = (Realm) proxyState.f();
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            if (proxyState.e().contains("image")) {
                return;
            }
            if (value != null && !RealmObject.isManaged(value)) {
                value = ((Realm) proxyState.f()).M(value);
            }

            // A null value goes to R() on the row. A present one is passed to proxyState.c()
            // before its own row value d0() is written into the link column through the table.
            Row row = proxyState.g();
            if (value == null) {
                row.R(columnInfo.imageIndex);
            } else {
                proxyState.c(value);
                row.i().B(columnInfo.imageIndex, row.d0(), ((RealmObjectProxy) value).a().g().d0(), true);
            }
            return;
        }
        // Outside i(), there is no M() step. value is cast to RealmObjectProxy below, so it must
        // already be a proxy when it reaches the link write.
        proxyState.f().c();
        if (value == null) {
            proxyState.g().R(columnInfo.imageIndex);
            return;
        }
        proxyState.c(value);
        proxyState.g().p(columnInfo.imageIndex, ((RealmObjectProxy) value).a().g().d0());
    }

    @Override
    public RealmList<FileModel> realmGet$files() {
        // Same caching as realmGet$titles, but the list comes from P() on the link column and is
        // typed to FileModel.
        proxyState.f().c();
        // use the cached value if available
        if (files != null) {
            return files;
        } else {
            OsList osList = proxyState.g().P(columnInfo.filesIndex);
            files = new RealmList<FileModel>(FileModel.class, osList, proxyState.f());
            return files;
        }
    }

    @Override
    public void realmSet$files(RealmList<FileModel> value) {
        // Under i(), the call ends if d() is false or if e() contains "files". Only under i() is
        // the incoming list checked for unmanaged items.
        if (proxyState.i()) {
            if (!proxyState.d() || proxyState.e().contains("files")) {
                return;
            }
            // When z() on the incoming list is false, a new list is built in the same order. Null
            // and managed items are kept as they are, unmanaged ones are replaced by
            // realm.M(item), and the caller's list object is not modified.
            if (value != null && !value.z()) {
                Realm realm = (Realm) proxyState.f();
                RealmList<FileModel> original = value;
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

        proxyState.f().c();
        OsList osList = proxyState.g().P(columnInfo.filesIndex);
        // The branch depends on size. With 3 current links and 3 new items, each position is
        // overwritten in turn. With 3 current links and 2 new items, J() runs and the 2 row values
        // are passed to k() in order. A null value also takes the else branch and reaches J()
        // before returning.
        if (value != null && value.size() == osList.X()) {
            // Same size: replace each link in place
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                RealmModel linkedObject = value.get(i);
                // Each element goes through proxyState.c() and is then cast to RealmObjectProxy to
                // read its row value, so every element must be a proxy at this point.
                proxyState.c(linkedObject);
                osList.U(i, ((RealmObjectProxy) linkedObject).a().g().d0());
            }
        } else {
            osList.J();
            if (value == null) {
                return;
            }
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                RealmModel linkedObject = value.get(i);
                proxyState.c(linkedObject);
                osList.k(((RealmObjectProxy) linkedObject).a().g().d0());
            }
        }
    }

    @Override
    public String realmGet$appointmentPhone() {
        // Same plain string read as realmGet$servicesAsHtml, for the appointmentPhone column.
        proxyState.f().c();
        return proxyState.g().V(columnInfo.appointmentPhoneIndex);
    }

    @Override
    public void realmSet$appointmentPhone(String value) {
        // Same two-path write as realmSet$servicesAsHtml, for appointmentPhoneIndex. Null goes to
        // D() on the table path and to x() on the direct path.
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            Row row = proxyState.g();
            if (value == null) {
                row.i().D(columnInfo.appointmentPhoneIndex, row.d0(), true);
            } else {
                row.i().E(columnInfo.appointmentPhoneIndex, row.d0(), value, true);
            }
            return;
        }
        proxyState.f().c();
        if (value == null) {
            proxyState.g().x(columnInfo.appointmentPhoneIndex);
            return;
        }
        proxyState.g().a(columnInfo.appointmentPhoneIndex, value);
    }

    @Override
    public String realmGet$additionalAppointmentPhone() {
        // Reads the additionalAppointmentPhone string with V(); a null cell comes back as returned
        // by V().
        proxyState.f().c();
        return proxyState.g().V(columnInfo.additionalAppointmentPhoneIndex);
    }

    @Override
    public void realmSet$additionalAppointmentPhone(String value) {
        // Same two-path write as realmSet$servicesAsHtml, for additionalAppointmentPhoneIndex,
        // with E() for strings and D() for null under i().
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            Row row = proxyState.g();
            if (value == null) {
                row.i().D(columnInfo.additionalAppointmentPhoneIndex, row.d0(), true);
            } else {
                row.i().E(columnInfo.additionalAppointmentPhoneIndex, row.d0(), value, true);
            }
            return;
        }
        proxyState.f().c();
        if (value == null) {
            proxyState.g().x(columnInfo.additionalAppointmentPhoneIndex);
            return;
        }
        proxyState.g().a(columnInfo.additionalAppointmentPhoneIndex, value);
    }

    @Override
    public String realmGet$emergencyPhone() {
        // Reads the emergencyPhone string with V() after the f().c() call every accessor makes.
        proxyState.f().c();
        return proxyState.g().V(columnInfo.emergencyPhoneIndex);
    }

    @Override
    public void realmSet$emergencyPhone(String value) {
        // Same two-path write as realmSet$servicesAsHtml, for emergencyPhoneIndex. The null check
        // decides between D() and E() under i(), and between x() and a() otherwise.
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            Row row = proxyState.g();
            if (value == null) {
                row.i().D(columnInfo.emergencyPhoneIndex, row.d0(), true);
            } else {
                row.i().E(columnInfo.emergencyPhoneIndex, row.d0(), value, true);
            }
            return;
        }
        proxyState.f().c();
        if (value == null) {
            proxyState.g().x(columnInfo.emergencyPhoneIndex);
            return;
        }
        proxyState.g().a(columnInfo.emergencyPhoneIndex, value);
    }

    @Override
    public String realmGet$additionalEmergencyPhone() {
        // Reads the additionalEmergencyPhone string with V().
        proxyState.f().c();
        return proxyState.g().V(columnInfo.additionalEmergencyPhoneIndex);
    }

    @Override
    public void realmSet$additionalEmergencyPhone(String value) {
        // Same two-path write as realmSet$servicesAsHtml, for additionalEmergencyPhoneIndex.
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            Row row = proxyState.g();
            if (value == null) {
                row.i().D(columnInfo.additionalEmergencyPhoneIndex, row.d0(), true);
            } else {
                row.i().E(columnInfo.additionalEmergencyPhoneIndex, row.d0(), value, true);
            }
            return;
        }
        proxyState.f().c();
        if (value == null) {
            proxyState.g().x(columnInfo.additionalEmergencyPhoneIndex);
            return;
        }
        proxyState.g().a(columnInfo.additionalEmergencyPhoneIndex, value);
    }

    @Override
    public String realmGet$doctorPhone() {
        // Reads the doctorPhone string with V().
        proxyState.f().c();
        return proxyState.g().V(columnInfo.doctorPhoneIndex);
    }

    @Override
    public void realmSet$doctorPhone(String value) {
        // Same two-path write as realmSet$servicesAsHtml, for doctorPhoneIndex. Unlike the link
        // setters, no e() check is made, so under i() only d() can stop the write.
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            Row row = proxyState.g();
            if (value == null) {
                row.i().D(columnInfo.doctorPhoneIndex, row.d0(), true);
            } else {
                row.i().E(columnInfo.doctorPhoneIndex, row.d0(), value, true);
            }
            return;
        }
        proxyState.f().c();
        if (value == null) {
            proxyState.g().x(columnInfo.doctorPhoneIndex);
            return;
        }
        proxyState.g().a(columnInfo.doctorPhoneIndex, value);
    }

    @Override
    public String realmGet$operatorPhone() {
        // Reads the operatorPhone string with V().
        proxyState.f().c();
        return proxyState.g().V(columnInfo.operatorPhoneIndex);
    }

    @Override
    public void realmSet$operatorPhone(String value) {
        // Same two-path write as realmSet$servicesAsHtml, for operatorPhoneIndex.
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            Row row = proxyState.g();
            if (value == null) {
                row.i().D(columnInfo.operatorPhoneIndex, row.d0(), true);
            } else {
                row.i().E(columnInfo.operatorPhoneIndex, row.d0(), value, true);
            }
            return;
        }
        proxyState.f().c();
        if (value == null) {
            proxyState.g().x(columnInfo.operatorPhoneIndex);
            return;
        }
        proxyState.g().a(columnInfo.operatorPhoneIndex, value);
    }

    @Override
    public Integer realmGet$clinicsCount() {
        // This column holds a nullable integer, so r() is tested first and a null cell returns
        // null rather than a number. Otherwise the long from O() is narrowed to int, keeping only
        // its low 32 bits: a stored 4294967298 (2^32 + 2) reads back as 2.
        proxyState.f().c();
        if (proxyState.g().r(columnInfo.clinicsCountIndex)) {
            return null;
        }
        return (int) proxyState.g().O(columnInfo.clinicsCountIndex);
    }

    @Override
    public void realmSet$clinicsCount(Integer value) {
        // Under i(), null goes to D() and a number goes to C() through the table. The Integer is
        // passed there without the long cast used on the direct path.
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            Row row = proxyState.g();
            if (value == null) {
                row.i().D(columnInfo.clinicsCountIndex, row.d0(), true);
            } else {
                row.i().C(columnInfo.clinicsCountIndex, row.d0(), value, true);
            }
            return;
        }
        proxyState.f().c();
        // Null is split off before the (long) cast below, because unboxing a null Integer would
        // throw NullPointerException. A non-null value widens unchanged, so 7 is written as 7L.
        if (value == null) {
            proxyState.g().x(columnInfo.clinicsCountIndex);
            return;
        }
        proxyState.g().q(columnInfo.clinicsCountIndex, (long) value);
    }

    @Override
    public ClinicModel realmGet$clinic() {
        // Same null test and lookup as realmGet$image, resolving the link to a ClinicModel.
        proxyState.f().c();
        if (proxyState.g().U(columnInfo.clinicIndex)) {
            return null;
        }
        return proxyState.f().i(ClinicModel.class, proxyState.g().A(columnInfo.clinicIndex), false, Collections.<String>emptyList());
    }

    @Override
    public void realmSet$clinic(ClinicModel value) {
        // Same structure as realmSet$image, except that an unmanaged ClinicModel is passed through
        // realm.O rather than realm.M before linking.
        Realm realm = (Realm) proxyState.f();
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            if (proxyState.e().contains("clinic")) {
                return;
            }
            if (value != null && !RealmObject.isManaged(value)) {
                value = ((Realm) proxyState.f()).O(value);
            }

            Row row = proxyState.g();
            if (value == null) {
                row.R(columnInfo.clinicIndex);
            } else {
                proxyState.c(value);
                row.i().B(columnInfo.clinicIndex, row.d0(), ((RealmObjectProxy) value).a().g().d0(), true);
            }
            return;
        }
        // Direct path: null goes to R(). A present value is passed to c() and must be a proxy so
        // its row value can be read for p().
        proxyState.f().c();
        if (value == null) {
            proxyState.g().R(columnInfo.clinicIndex);
            return;
        }
        proxyState.c(value);
        proxyState.g().p(columnInfo.clinicIndex, ((RealmObjectProxy) value).a().g().d0());
    }

    @Override
    public DoctorModel realmGet$doctor() {
        // Same null test and lookup as realmGet$image, resolving the link to a DoctorModel.
        proxyState.f().c();
        if (proxyState.g().U(columnInfo.doctorIndex)) {
            return null;
        }
        return proxyState.f().i(DoctorModel.class, proxyState.g().A(columnInfo.doctorIndex), false, Collections.<String>emptyList());
    }

    @Override
    public void realmSet$doctor(DoctorModel value) {
        // Same structure as realmSet$clinic: "doctor" in e() or d() false stops the call under
        // i(), and unmanaged input goes through realm.O.
        Realm realm = (Realm) proxyState.f();
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            if (proxyState.e().contains("doctor")) {
                return;
            }
            if (value != null && !RealmObject.isManaged(value)) {
                value = ((Realm) proxyState.f()).O(value);
            }

            Row row = proxyState.g();
            if (value == null) {
                row.R(columnInfo.doctorIndex);
            } else {
                proxyState.c(value);
                row.i().B(columnInfo.doctorIndex, row.d0(), ((RealmObjectProxy) value).a().g().d0(), true);
            }
            return;
        }
        // Direct path for the doctor link: R() for null, otherwise c() and then p() with the
        // linked row value.
        proxyState.f().c();
        if (value == null) {
            proxyState.g().R(columnInfo.doctorIndex);
            return;
        }
        proxyState.c(value);
        proxyState.g().p(columnInfo.doctorIndex, ((RealmObjectProxy) value).a().g().d0());
    }

    @Override
    public String realmGet$url() {
        // Reads the url string with V().
        proxyState.f().c();
        return proxyState.g().V(columnInfo.urlIndex);
    }

    @Override
    public void realmSet$url(String value) {
        // Same two-path write as realmSet$servicesAsHtml, for urlIndex.
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            Row row = proxyState.g();
            if (value == null) {
                row.i().D(columnInfo.urlIndex, row.d0(), true);
            } else {
                row.i().E(columnInfo.urlIndex, row.d0(), value, true);
            }
            return;
        }
        proxyState.f().c();
        if (value == null) {
            proxyState.g().x(columnInfo.urlIndex);
            return;
        }
        proxyState.g().a(columnInfo.urlIndex, value);
    }

    @Override
    public String realmGet$pharmacyUrl() {
        // Reads the pharmacyUrl string with V().
        proxyState.f().c();
        return proxyState.g().V(columnInfo.pharmacyUrlIndex);
    }

    @Override
    public void realmSet$pharmacyUrl(String value) {
        // Same two-path write as realmSet$servicesAsHtml, for pharmacyUrlIndex.
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            Row row = proxyState.g();
            if (value == null) {
                row.i().D(columnInfo.pharmacyUrlIndex, row.d0(), true);
            } else {
                row.i().E(columnInfo.pharmacyUrlIndex, row.d0(), value, true);
            }
            return;
        }
        proxyState.f().c();
        if (value == null) {
            proxyState.g().x(columnInfo.pharmacyUrlIndex);
            return;
        }
        proxyState.g().a(columnInfo.pharmacyUrlIndex, value);
    }

    /**
     * Declares 17 properties, and that count must match the calls below: 11 through b(), 2 string
     * lists through c(), and 4 links through a(). The links are image and files to FileModel,
     * clinic to ClinicModel, and doctor to DoctorModel. The order follows a_2's constructor, and
     * id is the only property given true as its fourth argument.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("", "InsuranceProgramModel", false, 17, 0);
        builder.b("", "id", RealmFieldType.INTEGER, true, false, true);
        builder.c("", "titles", RealmFieldType.STRING_LIST, false);
        builder.c("", "services", RealmFieldType.STRING_LIST, false);
        builder.b("", "servicesAsHtml", RealmFieldType.STRING, false, false, false);
        builder.a("", "image", RealmFieldType.OBJECT, "FileModel");
        builder.a("", "files", RealmFieldType.LIST, "FileModel");
        builder.b("", "appointmentPhone", RealmFieldType.STRING, false, false, false);
        builder.b("", "additionalAppointmentPhone", RealmFieldType.STRING, false, false, false);
        builder.b("", "emergencyPhone", RealmFieldType.STRING, false, false, false);
        builder.b("", "additionalEmergencyPhone", RealmFieldType.STRING, false, false, false);
        builder.b("", "doctorPhone", RealmFieldType.STRING, false, false, false);
        builder.b("", "operatorPhone", RealmFieldType.STRING, false, false, false);
        builder.b("", "clinicsCount", RealmFieldType.INTEGER, false, false, false);
        builder.a("", "clinic", RealmFieldType.OBJECT, "ClinicModel");
        builder.a("", "doctor", RealmFieldType.OBJECT, "DoctorModel");
        builder.b("", "url", RealmFieldType.STRING, false, false, false);
        builder.b("", "pharmacyUrl", RealmFieldType.STRING, false, false, false);

        return builder.d();
    }

    /**
     * Returns the single schema object built when the class is initialised, not a fresh one per
     * call.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Each call builds a new a_2 by looking up column names in schemaInfo; nothing is cached here.
     */
    public static a_2 createColumnInfo(OsSchemaInfo schemaInfo) {
        return new a_2(schemaInfo);
    }

    public static InsuranceProgramModel copy(Realm realm, a_2 columnInfo, InsuranceProgramModel newObject, boolean update,
            Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // A cache hit means this source object was already copied earlier in the same operation.
        // The existing proxy is returned and no second row is inserted.
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (InsuranceProgramModel) cachedRealmObject;
        }
        Table table = realm.f0(InsuranceProgramModel.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);
        // The builder gets id, both string lists and every scalar column. image, files, clinic and
        // doctor are left out of it.
        builder.Z(columnInfo.idIndex, newObject.realmGet$id());
        builder.h0(columnInfo.titlesIndex, newObject.realmGet$titles());
        builder.h0(columnInfo.servicesIndex, newObject.realmGet$services());
        builder.g0(columnInfo.servicesAsHtmlIndex, newObject.realmGet$servicesAsHtml());
        builder.g0(columnInfo.appointmentPhoneIndex, newObject.realmGet$appointmentPhone());
        builder.g0(columnInfo.additionalAppointmentPhoneIndex, newObject.realmGet$additionalAppointmentPhone());
        builder.g0(columnInfo.emergencyPhoneIndex, newObject.realmGet$emergencyPhone());
        builder.g0(columnInfo.additionalEmergencyPhoneIndex, newObject.realmGet$additionalEmergencyPhone());
        builder.g0(columnInfo.doctorPhoneIndex, newObject.realmGet$doctorPhone());
        builder.g0(columnInfo.operatorPhoneIndex, newObject.realmGet$operatorPhone());
        builder.X(columnInfo.clinicsCountIndex, newObject.realmGet$clinicsCount());
        builder.g0(columnInfo.urlIndex, newObject.realmGet$url());
        builder.g0(columnInfo.pharmacyUrlIndex, newObject.realmGet$pharmacyUrl());
        // The row from builder.i0() is wrapped in a new proxy, which is cached under newObject
        // before any link is followed. If a linked object leads back to newObject, the recursive
        // copy then finds this proxy instead of inserting another row.
        h6_2 managedCopy = newProxyInstance(realm, builder.i0());
        cache.put(newObject, managedCopy);

        // Links are set once the managed row exists
        FileModel imageObj = newObject.realmGet$image();
        // A null image is written as null explicitly. A source already in the cache is linked
        // directly. Anything else is copied by b6_2.d with the same update flag, cache and flags,
        // so nested objects follow the same rules.
        if (imageObj == null) {
            managedCopy.realmSet$image(null);
        } else {
            FileModel cacheimage = (FileModel) cache.get(imageObj);
            if (cacheimage != null) {
                managedCopy.realmSet$image(cacheimage);
            } else {
                managedCopy.realmSet$image(b6_2.d(realm, (b6_2.a_2) realm.p().f(FileModel.class), imageObj, update, cache, flags));
            }
        }

        RealmList<FileModel> filesUnmanagedList = newObject.realmGet$files();
        // A null files list leaves the new row's list as created. Otherwise the managed list is
        // cleared and refilled in source order, each item resolved through the cache or b6_2.d.
        if (filesUnmanagedList != null) {
            RealmList<FileModel> filesManagedList = managedCopy.realmGet$files();
            filesManagedList.clear();
            for (int i = 0; i < filesUnmanagedList.size(); i++) {
                FileModel filesUnmanagedItem = (FileModel) filesUnmanagedList.get(i);
                FileModel cachefiles = (FileModel) cache.get(filesUnmanagedItem);
                if (cachefiles != null) {
                    filesManagedList.add(cachefiles);
                } else {
                    filesManagedList.add(b6_2.d(realm, (b6_2.a_2) realm.p().f(FileModel.class), filesUnmanagedItem, update, cache, flags));
                }
            }
        }

        ClinicModel clinicObj = newObject.realmGet$clinic();
        // Same three-way choice as for image (null, cached, or copied), with p3_2.d copying an
        // uncached ClinicModel.
        if (clinicObj == null) {
            managedCopy.realmSet$clinic(null);
        } else {
            ClinicModel cacheclinic = (ClinicModel) cache.get(clinicObj);
            if (cacheclinic != null) {
                managedCopy.realmSet$clinic(cacheclinic);
            } else {
                managedCopy.realmSet$clinic(p3_2.d(realm, (p3_2.a_2) realm.p().f(ClinicModel.class), clinicObj, update, cache, flags));
            }
        }

        DoctorModel doctorObj = newObject.realmGet$doctor();
        // Same three-way choice for the doctor link, with v4_2.d copying an uncached DoctorModel.
        // The proxy is returned after all four links are set.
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
        return managedCopy;
    }

    /**
     * Returns an object managed by realm for the given input. Input already managed by this realm
     * is returned as is, and proxies from another thread are rejected. Otherwise the result comes
     * from the cache, update, or copy.
     */
    public static InsuranceProgramModel copyOrUpdate(Realm realm, a_2 columnInfo, InsuranceProgramModel object, boolean update,
            Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // Frozen objects and plain unmanaged models skip this block and continue to the cache
        // lookup and the copy or update below.
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.a().f() != null) {
                BaseRealm otherRealm = proxy.a().f();
                // The two realms' b fields are compared, and a mismatch throws
                // IllegalArgumentException before anything is read or written.
                if (otherRealm.b != realm.b) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                // Already managed by this Realm
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.k.get();
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (InsuranceProgramModel) cachedRealmObject;
        }

        h6_2 realmObject = null;
        boolean canUpdate;
        // With update true, id 5 stored in the table leads to update on that row. With id 5
        // absent, or with update false, copy inserts a new row.
        if (update) {
            Table table = realm.f0(InsuranceProgramModel.class);
            // table.c searches the id column for the source object's id, and -1 is the not-found
            // result tested next.
            long rowIndex = table.c(columnInfo.idIndex, object.realmGet$id());
            if (rowIndex == -1L) {
                // No row with this primary key yet, so insert instead
                canUpdate = false;
            } else {
                // The try/finally makes objectContext.a() run even if constructing the proxy
                // throws, so the context set by g() does not stay filled after this call.
                try {
                    objectContext.g(realm, table.q(rowIndex), columnInfo, false, Collections.<String>emptyList());
                    realmObject = new h6_2();
                    // The proxy over the existing row is cached under the source object before
                    // update runs, so links that lead back to object resolve to this proxy.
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

    public static InsuranceProgramModel createDetachedCopy(InsuranceProgramModel realmObject, int currentDepth, int maxDepth,
            Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // Returns null when realmObject is null or when currentDepth is above maxDepth. The cache
        // maps each managed object to its unmanaged copy and the depth at which it was filled.
        if (currentDepth <= maxDepth && realmObject != null) {
            RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
            InsuranceProgramModel unmanagedObject;
            if (cachedObject == null) {
                // A new unmanaged model is cached with its depth before any field is copied, so a
                // link that leads back here reuses it instead of recursing again.
                unmanagedObject = new InsuranceProgramModel();
                cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
            } else {
                // Reuse cached object only when it was detached at a lower or equal depth
                if (currentDepth >= cachedObject.a) {
                    return (InsuranceProgramModel) cachedObject.b;
                }
                // Here the cached copy was filled from a deeper level and is refilled from this
                // shallower one, with its stored depth lowered. For example, an object first
                // reached at depth 2 and now at depth 1 fails 1 >= 2, so its links are copied
                // again with nextDepth 2 instead of 3.
                unmanagedObject = (InsuranceProgramModel) cachedObject.b;
                cachedObject.a = currentDepth;
            }
            Realm objectRealm = (Realm) ((RealmObjectProxy) realmObject).a().f();
            unmanagedObject.realmSet$id(realmObject.realmGet$id());
            // New unmanaged lists are created and filled with addAll, so the copy holds its own
            // list objects rather than the managed ones.
            unmanagedObject.realmSet$titles(new RealmList<String>());
            unmanagedObject.realmGet$titles().addAll(realmObject.realmGet$titles());
            unmanagedObject.realmSet$services(new RealmList<String>());
            unmanagedObject.realmGet$services().addAll(realmObject.realmGet$services());
            unmanagedObject.realmSet$servicesAsHtml(realmObject.realmGet$servicesAsHtml());
            FileModel imageObj = realmObject.realmGet$image();
            // Every linked object is detached one level deeper than this one, e.g. at currentDepth
            // 0 with maxDepth 1 the image, files, clinic and doctor are detached at depth 1.
            int nextDepth = currentDepth + 1;
            unmanagedObject.realmSet$image(b6_2.f(imageObj, nextDepth, maxDepth, cache));
            // At the depth limit files becomes null rather than an empty list. image, clinic and
            // doctor are still passed to their helpers, with nextDepth one above maxDepth.
            if (currentDepth == maxDepth) {
                unmanagedObject.realmSet$files(null);
            } else {
                RealmList<FileModel> managedfilesList = realmObject.realmGet$files();
                RealmList<FileModel> unmanagedfilesList = new RealmList<FileModel>();
                unmanagedObject.realmSet$files(unmanagedfilesList);
                // Each file is detached through b6_2.f with the same cache, in the managed list's
                // order.
                int size = managedfilesList.size();
                for (int i = 0; i < size; i++) {
                    unmanagedfilesList.add(b6_2.f((FileModel) managedfilesList.get(i), nextDepth, maxDepth, cache));
                }
            }
            unmanagedObject.realmSet$appointmentPhone(realmObject.realmGet$appointmentPhone());
            unmanagedObject.realmSet$additionalAppointmentPhone(realmObject.realmGet$additionalAppointmentPhone());
            unmanagedObject.realmSet$emergencyPhone(realmObject.realmGet$emergencyPhone());
            unmanagedObject.realmSet$additionalEmergencyPhone(realmObject.realmGet$additionalEmergencyPhone());
            unmanagedObject.realmSet$doctorPhone(realmObject.realmGet$doctorPhone());
            unmanagedObject.realmSet$operatorPhone(realmObject.realmGet$operatorPhone());
            // clinicsCount is passed as an Integer, so a null count stays null on the unmanaged
            // copy.
            unmanagedObject.realmSet$clinicsCount(realmObject.realmGet$clinicsCount());
            unmanagedObject.realmSet$clinic(p3_2.f(realmObject.realmGet$clinic(), nextDepth, maxDepth, cache));
            unmanagedObject.realmSet$doctor(v4_2.f(realmObject.realmGet$doctor(), nextDepth, maxDepth, cache));
            unmanagedObject.realmSet$url(realmObject.realmGet$url());
            unmanagedObject.realmSet$pharmacyUrl(realmObject.realmGet$pharmacyUrl());
            return unmanagedObject;
        }
        return null;
    }

    /**
     * Fills the object context with g(), passing realm, row and this model's column info from
     * realm.p().f(InsuranceProgramModel.class) rather than from a caller argument. It then
     * constructs the proxy and calls a() on the context.
     */
    public static h6_2 newProxyInstance(BaseRealm realm, Row row) {
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.k.get();
        objectContext.g(realm, row, realm.p().f(InsuranceProgramModel.class), false, Collections.<String>emptyList());
        h6_2 obj = new h6_2();
        objectContext.a();
        return obj;
    }

    /**
     * Rewrites every column of the existing row from newObject in one builder pass and returns the
     * realmObject passed in, not a new proxy. Unlike copy, links go into the builder as well,
     * nested objects are copied with update fixed to true, and a null files list is written as an
     * empty list.
     */
    public static InsuranceProgramModel update(Realm realm, a_2 columnInfo, InsuranceProgramModel realmObject,
            InsuranceProgramModel newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        Table table = realm.f0(InsuranceProgramModel.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);
        // The id written here is the same value copyOrUpdate used to find this row.
        builder.Z(columnInfo.idIndex, newObject.realmGet$id());
        builder.h0(columnInfo.titlesIndex, newObject.realmGet$titles());
        builder.h0(columnInfo.servicesIndex, newObject.realmGet$services());
        builder.g0(columnInfo.servicesAsHtmlIndex, newObject.realmGet$servicesAsHtml());

        // Null links are passed to d0(), present ones to e0(). Present links are resolved first
        // from the cache, then through b6_2.d with update true.
        FileModel imageObj = newObject.realmGet$image();
        if (imageObj == null) {
            builder.d0(columnInfo.imageIndex);
        } else {
            FileModel cacheimage = (FileModel) cache.get(imageObj);
            if (cacheimage != null) {
                builder.e0(columnInfo.imageIndex, cacheimage);
            } else {
                builder.e0(columnInfo.imageIndex, b6_2.d(realm, (b6_2.a_2) realm.p().f(FileModel.class), imageObj, true, cache, flags));
            }
        }

        RealmList<FileModel> filesUnmanagedList = newObject.realmGet$files();
        if (filesUnmanagedList != null) {
            // Resolved items are collected in a new standalone list in source order and handed to
            // f0() in a single call.
            RealmList<FileModel> filesManagedCopy = new RealmList<FileModel>();
            for (int i = 0; i < filesUnmanagedList.size(); i++) {
                FileModel filesItem = (FileModel) filesUnmanagedList.get(i);
                FileModel cachefiles = (FileModel) cache.get(filesItem);
                if (cachefiles != null) {
                    filesManagedCopy.add(cachefiles);
                } else {
                    filesManagedCopy.add(b6_2.d(realm, (b6_2.a_2) realm.p().f(FileModel.class), filesItem, true, cache, flags));
                }
            }
            builder.f0(columnInfo.filesIndex, filesManagedCopy);
        } else {
            // A null source list is written as an empty RealmList, so after update the row never
            // keeps its previous file links when the source has none.
            builder.f0(columnInfo.filesIndex, new RealmList<FileModel>());
        }
        builder.g0(columnInfo.appointmentPhoneIndex, newObject.realmGet$appointmentPhone());
        builder.g0(columnInfo.additionalAppointmentPhoneIndex, newObject.realmGet$additionalAppointmentPhone());
        builder.g0(columnInfo.emergencyPhoneIndex, newObject.realmGet$emergencyPhone());
        builder.g0(columnInfo.additionalEmergencyPhoneIndex, newObject.realmGet$additionalEmergencyPhone());
        builder.g0(columnInfo.doctorPhoneIndex, newObject.realmGet$doctorPhone());
        builder.g0(columnInfo.operatorPhoneIndex, newObject.realmGet$operatorPhone());
        builder.X(columnInfo.clinicsCountIndex, newObject.realmGet$clinicsCount());

        // Same null, cache and copy choice as image, with p3_2.d for an uncached ClinicModel.
        ClinicModel clinicObj = newObject.realmGet$clinic();
        if (clinicObj == null) {
            builder.d0(columnInfo.clinicIndex);
        } else {
            ClinicModel cacheclinic = (ClinicModel) cache.get(clinicObj);
            if (cacheclinic != null) {
                builder.e0(columnInfo.clinicIndex, cacheclinic);
            } else {
                builder.e0(columnInfo.clinicIndex, p3_2.d(realm, (p3_2.a_2) realm.p().f(ClinicModel.class), clinicObj, true, cache, flags));
            }
        }

        // Same choice for the doctor link, with v4_2.d for an uncached DoctorModel.
        DoctorModel doctorObj = newObject.realmGet$doctor();
        if (doctorObj == null) {
            builder.d0(columnInfo.doctorIndex);
        } else {
            DoctorModel cachedoctor = (DoctorModel) cache.get(doctorObj);
            if (cachedoctor != null) {
                builder.e0(columnInfo.doctorIndex, cachedoctor);
            } else {
                builder.e0(columnInfo.doctorIndex, v4_2.d(realm, (v4_2.a_2) realm.p().f(DoctorModel.class), doctorObj, true, cache, flags));
            }
        }
        builder.g0(columnInfo.urlIndex, newObject.realmGet$url());
        builder.g0(columnInfo.pharmacyUrlIndex, newObject.realmGet$pharmacyUrl());

        // j0() runs once, after all 17 columns have been given to the builder.
        builder.j0();
        return realmObject;
    }

    /**
     * Built once at class initialisation by createExpectedObjectSchemaInfo and returned by every
     * getExpectedObjectSchemaInfo call.
     */
    public static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    @Override
    public String toString() {
        // An invalid object prints a fixed text before any accessor runs, so the row is not read
        // in that case.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        // Lists print only their size and links only their class name or null, so the output never
        // descends into linked objects. Two titles print as {titles:RealmList<String>[2]}.
        StringBuilder stringBuilder = new StringBuilder("InsuranceProgramModel = proxy[");
        stringBuilder.append("{");
        stringBuilder.append("id");
        stringBuilder.append(":");
        stringBuilder.append(realmGet$id());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("titles");
        stringBuilder.append(":");
        stringBuilder.append("RealmList<String>[").append(realmGet$titles().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("services");
        stringBuilder.append(":");
        stringBuilder.append("RealmList<String>[").append(realmGet$services().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("servicesAsHtml");
        stringBuilder.append(":");
        stringBuilder.append(realmGet$servicesAsHtml() != null ? realmGet$servicesAsHtml() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("image");
        stringBuilder.append(":");
        stringBuilder.append(realmGet$image() != null ? "FileModel" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("files");
        stringBuilder.append(":");
        stringBuilder.append("RealmList<FileModel>[").append(realmGet$files().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("appointmentPhone");
        stringBuilder.append(":");
        stringBuilder.append(realmGet$appointmentPhone() != null ? realmGet$appointmentPhone() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("additionalAppointmentPhone");
        stringBuilder.append(":");
        stringBuilder.append(realmGet$additionalAppointmentPhone() != null ? realmGet$additionalAppointmentPhone() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("emergencyPhone");
        stringBuilder.append(":");
        stringBuilder.append(realmGet$emergencyPhone() != null ? realmGet$emergencyPhone() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("additionalEmergencyPhone");
        stringBuilder.append(":");
        stringBuilder.append(realmGet$additionalEmergencyPhone() != null ? realmGet$additionalEmergencyPhone() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("doctorPhone");
        stringBuilder.append(":");
        stringBuilder.append(realmGet$doctorPhone() != null ? realmGet$doctorPhone() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("operatorPhone");
        stringBuilder.append(":");
        stringBuilder.append(realmGet$operatorPhone() != null ? realmGet$operatorPhone() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("clinicsCount");
        stringBuilder.append(":");
        // A null count prints as the text null, and a number prints through its Integer value.
        stringBuilder.append(realmGet$clinicsCount() != null ? realmGet$clinicsCount() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("clinic");
        stringBuilder.append(":");
        stringBuilder.append(realmGet$clinic() != null ? "ClinicModel" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("doctor");
        stringBuilder.append(":");
        stringBuilder.append(realmGet$doctor() != null ? "DoctorModel" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("url");
        stringBuilder.append(":");
        stringBuilder.append(realmGet$url() != null ? realmGet$url() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("pharmacyUrl");
        stringBuilder.append(":");
        stringBuilder.append(realmGet$pharmacyUrl() != null ? realmGet$pharmacyUrl() : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        h6_2 other = (h6_2)o;

        BaseRealm realm = proxyState.f();
        BaseRealm otherRealm = other.proxyState.f();
        String path = realm.getPath();
        String otherPath = otherRealm.getPath();
        // The path comparison is null-tolerant: two null paths count as equal, and one null path
        // against a non-null one does not.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;
        if (realm.u() != otherRealm.u()) return false;
        // Proxies over the same row in the same file still differ when their realms report
        // different version IDs.
        if (!realm.e.getVersionID().equals(otherRealm.e.getVersionID())) return false;

        String tableName = proxyState.g().i().n();
        String otherTableName = other.proxyState.g().i().n();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (proxyState.g().d0() != other.proxyState.g().d0()) return false;

        return true;
    }

    @Override
    public int hashCode() {
        // Combines path, table name and row value with the 17/31 scheme. These are a subset of
        // what equals compares, so equal proxies get equal hashes.
        int result = 17;

        String realmName = proxyState.f().getPath();
        result = 31 * result + (realmName != null ? realmName.hashCode() : 0);

        String tableName = proxyState.g().i().n();
        result = 31 * result + (tableName != null ? tableName.hashCode() : 0);

        long rowIndex = proxyState.g().d0();
        // The 64-bit row value is folded by XOR of its halves: 5 stays 5, and 2^32 + 5 gives 1 XOR
        // 5 = 4.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }
}
