/*
 * Maps one SymeVexUserModel record onto a database row and moves such records into and out of a
 * Realm. SymeVexUserModelColumnInfo finds each property's column index by name, and
 * createExpectedObjectSchemaInfo describes the table layout those lookups rely on.
 * newProxyInstance and copyOrUpdate fill the per-realm object context before they construct a
 * proxy, and b() then reads its state from that context. The realmGet$/realmSet$ pairs go through
 * proxyState and columnInfo. copy, update and createDetachedCopy turn whole objects into managed
 * rows or plain copies, and hand the profile and account links to PatientModelRealmProxy.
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

import me.ondoc.data.models.SymeVexUserModel;
import me.ondoc.data.models.PatientModel;

/**
 * Managed proxy for SymeVexUserModel. Every accessor reads or writes the row held by
 * proxyState, not the Java fields. The static helpers copy objects into a Realm or back out of it.
 */
public class SymeVexUserModelRealmProxy extends SymeVexUserModel
    implements RealmObjectProxy, SymeVexUserModelRealmProxyInterface {

    /**
     * Holds the 18 column indexes the accessors use. Each index is looked up once per schema, so a
     * getter or setter is only a field read plus a row call, with no name lookup.
     */
    public static final class SymeVexUserModelColumnInfo extends ColumnInfo {
        /**
         * Each index field pairs with one property name in the constructor and one line in copy; a
         * new property needs all three or its index stays 0.
         */
        public long idIndex;
        public long profileIndex;
        public long accountIndex;
        public long medicalDataAccessLevelIndex;
        public long isMedicalDataAccessInProgressIndex;
        public long medicamentsAccessLevelIndex;
        public long isMedicamentsAccessInProgressIndex;
        public long eventsAccessLevelIndex;
        public long isEventsAccessInProgressIndex;
        public long financesAccessLevelIndex;
        public long isFinancesAccessInProgressIndex;
        public long loyaltyAccessLevelIndex;
        public long loyaltyAccessInProgressIndex;
        public long chatAccessLevelIndex;
        public long isChatsAccessInProgressIndex;
        public long doctorsAndClinicsAccessLevelIndex;
        public long isDoctorsAndClinicsAccessInProgressIndex;
        public long statusIndex;

        /**
         * Gets every index from the "SymeVexUserModel" entry of schemaInfo. The same string is
         * passed as both names to addColumnDetails, so each Java field name is also its column
         * name.
         */
        public SymeVexUserModelColumnInfo(OsSchemaInfo schemaInfo) {
            // The count given to the superclass matches the 18 addColumnDetails calls below.
            super(18);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.b("SymeVexUserModel");
            this.idIndex = addColumnDetails("id", "id", objectSchemaInfo);
            this.profileIndex = addColumnDetails("profile", "profile", objectSchemaInfo);
            this.accountIndex = addColumnDetails("account", "account", objectSchemaInfo);
            this.medicalDataAccessLevelIndex = addColumnDetails("medicalDataAccessLevel", "medicalDataAccessLevel", objectSchemaInfo);
            this.isMedicalDataAccessInProgressIndex = addColumnDetails("isMedicalDataAccessInProgress", "isMedicalDataAccessInProgress", objectSchemaInfo);
            this.medicamentsAccessLevelIndex = addColumnDetails("medicamentsAccessLevel", "medicamentsAccessLevel", objectSchemaInfo);
            this.isMedicamentsAccessInProgressIndex = addColumnDetails("isMedicamentsAccessInProgress", "isMedicamentsAccessInProgress", objectSchemaInfo);
            this.eventsAccessLevelIndex = addColumnDetails("eventsAccessLevel", "eventsAccessLevel", objectSchemaInfo);
            this.isEventsAccessInProgressIndex = addColumnDetails("isEventsAccessInProgress", "isEventsAccessInProgress", objectSchemaInfo);
            this.financesAccessLevelIndex = addColumnDetails("financesAccessLevel", "financesAccessLevel", objectSchemaInfo);
            this.isFinancesAccessInProgressIndex = addColumnDetails("isFinancesAccessInProgress", "isFinancesAccessInProgress", objectSchemaInfo);
            this.loyaltyAccessLevelIndex = addColumnDetails("loyaltyAccessLevel", "loyaltyAccessLevel", objectSchemaInfo);
            this.loyaltyAccessInProgressIndex = addColumnDetails("loyaltyAccessInProgress", "loyaltyAccessInProgress", objectSchemaInfo);
            this.chatAccessLevelIndex = addColumnDetails("chatAccessLevel", "chatAccessLevel", objectSchemaInfo);
            this.isChatsAccessInProgressIndex = addColumnDetails("isChatsAccessInProgress", "isChatsAccessInProgress", objectSchemaInfo);
            this.doctorsAndClinicsAccessLevelIndex = addColumnDetails("doctorsAndClinicsAccessLevel", "doctorsAndClinicsAccessLevel", objectSchemaInfo);
            this.isDoctorsAndClinicsAccessInProgressIndex = addColumnDetails("isDoctorsAndClinicsAccessInProgress", "isDoctorsAndClinicsAccessInProgress", objectSchemaInfo);
            this.statusIndex = addColumnDetails("status", "status", objectSchemaInfo);
        }

        /**
         * Copies the index fields one by one from src to dst. Both arguments must really be
         * SymeVexUserModelColumnInfo, or the casts throw ClassCastException.
         */
        @Override
        public final void copy(ColumnInfo src, ColumnInfo dst) {
            final SymeVexUserModelColumnInfo srcInfo = (SymeVexUserModelColumnInfo) src;
            final SymeVexUserModelColumnInfo dstInfo = (SymeVexUserModelColumnInfo) dst;
            dstInfo.idIndex = srcInfo.idIndex;
            dstInfo.profileIndex = srcInfo.profileIndex;
            dstInfo.accountIndex = srcInfo.accountIndex;
            dstInfo.medicalDataAccessLevelIndex = srcInfo.medicalDataAccessLevelIndex;
            dstInfo.isMedicalDataAccessInProgressIndex = srcInfo.isMedicalDataAccessInProgressIndex;
            dstInfo.medicamentsAccessLevelIndex = srcInfo.medicamentsAccessLevelIndex;
            dstInfo.isMedicamentsAccessInProgressIndex = srcInfo.isMedicamentsAccessInProgressIndex;
            dstInfo.eventsAccessLevelIndex = srcInfo.eventsAccessLevelIndex;
            dstInfo.isEventsAccessInProgressIndex = srcInfo.isEventsAccessInProgressIndex;
            dstInfo.financesAccessLevelIndex = srcInfo.financesAccessLevelIndex;
            dstInfo.isFinancesAccessInProgressIndex = srcInfo.isFinancesAccessInProgressIndex;
            dstInfo.loyaltyAccessLevelIndex = srcInfo.loyaltyAccessLevelIndex;
            dstInfo.loyaltyAccessInProgressIndex = srcInfo.loyaltyAccessInProgressIndex;
            dstInfo.chatAccessLevelIndex = srcInfo.chatAccessLevelIndex;
            dstInfo.isChatsAccessInProgressIndex = srcInfo.isChatsAccessInProgressIndex;
            dstInfo.doctorsAndClinicsAccessLevelIndex = srcInfo.doctorsAndClinicsAccessLevelIndex;
            dstInfo.isDoctorsAndClinicsAccessInProgressIndex = srcInfo.isDoctorsAndClinicsAccessInProgressIndex;
            dstInfo.statusIndex = srcInfo.statusIndex;
        }
    }

    /**
     * Built once when the class loads, by createExpectedObjectSchemaInfo, and shared by all
     * instances through getSchemaInfo.
     */
    public static final OsObjectSchemaInfo schemaInfo = createExpectedObjectSchemaInfo();
    /**
     * Set only by b(), from the object context's c(). Every accessor indexes the row through it,
     * so none may run before b().
     */
    public SymeVexUserModelColumnInfo columnInfo;
    /**
     * Stays null until b() runs; b() uses that null as its sign that no setup has happened yet.
     */
    public ProxyState<SymeVexUserModel> proxyState;

    public SymeVexUserModelRealmProxy() {
        proxyState.p();
    }

    /**
     * Sets up the proxy from the thread's current object context. It returns at once if proxyState
     * is already set, so repeated calls keep the first state. The context is the one
     * newProxyInstance and copyOrUpdate fill with g(...) just before they call the constructor,
     * which is why the proxy must be created between that g(...) call and the matching a().
     */
    @Override
    public void b() {
        if (this.proxyState != null) {
            return;
        }
        // The same context object supplies columnInfo here and the four values fed into the new
        // ProxyState below.
        final BaseRealm.RealmObjectContext context = BaseRealm.k.get();
        this.columnInfo = (SymeVexUserModelColumnInfo) context.c();
        this.proxyState = new ProxyState<>(this);
        proxyState.r(context.e());
        proxyState.s(context.f());
        proxyState.o(context.b());
        proxyState.q(context.d());
    }

    /**
     * The id comes straight from the row as a long. Primitive columns are not checked for null
     * here.
     */
    @Override
    public long realmGet$id() {
        proxyState.f().c();
        return proxyState.g().O(columnInfo.idIndex);
    }

    /**
     * This setter has no write path. Depending on proxyState.i(), it either returns without
     * touching the row or throws RealmException. copy and update store the id through the object
     * builder instead. createDetachedCopy calls realmSet$id on a plain SymeVexUserModel, so that
     * call runs the model's own setter, not this one.
     */
    @Override
    public void realmSet$id(long value) {
        // Only allowed while the object is still under construction.
        if (!proxyState.i()) {
            proxyState.f().c();
            throw new RealmException("Primary key field 'id' cannot be changed after object was created.");
        }
    }

    /**
     * Returns null when U reports the link column empty. Otherwise f().i(...) builds a
     * PatientModel from the linked row key that A reads from this row.
     */
    @Override
    public PatientModel realmGet$profile() {
        proxyState.f().c();
        if (proxyState.g().U(columnInfo.profileIndex)) {
            return null;
        }
        return proxyState.f().i(PatientModel.class, proxyState.g().A(columnInfo.profileIndex), false, Collections.<String>emptyList());
    }

    /**
     * Has two write paths chosen by proxyState.i(). On the i() path it may return early, make an
     * unmanaged value managed, and then write through row.i() with B. On the other path it calls
     * f().c() and writes the link on the Row itself with p. In both paths, null clears the column
     * with R.
     */
    @Override
    public void realmSet$profile(PatientModel value) {
        final Realm realm = (Realm) proxyState.f();
        if (proxyState.i()) {
            // Two early exits on the i() path: when d() is false, and when "profile" is in the e()
            // collection. Both leave the column untouched.
            if (!proxyState.d()) {
                return;
            }
            if (proxyState.e().contains("profile")) {
                return;
            }
            // if the value to be assigned is not managed, convert it to a managed one by copying/updating it
            if(value != null && !RealmObject.isManaged(value)) {
                value = realm.O(value);
            }
            // The Row is fetched only after any conversion, so value is always a managed proxy
            // when its row key is read below.
            Row row = proxyState.g();
            if (value == null) {
                row.R(columnInfo.profileIndex);
            } else {
                // proxyState.c(value) runs before the write on both paths. The linked row key is
                // taken from value's own proxy state, through a().g().d0().
                proxyState.c(value);
                row.i().B(columnInfo.profileIndex, row.d0(), ((RealmObjectProxy) value).a().g().d0(), true);
            }
        } else {
            // Unlike the i() path, this path does not convert unmanaged values. The cast to
            // RealmObjectProxy below therefore needs value to be a proxy already, or it throws
            // ClassCastException.
            proxyState.f().c();
            if (value == null) {
                proxyState.g().R(columnInfo.profileIndex);
            } else {
                proxyState.c(value);
                proxyState.g().p(columnInfo.profileIndex, ((RealmObjectProxy) value).a().g().d0());
            }
        }
    }

    /**
     * Same lookup as realmGet$profile, using accountIndex: an empty link gives null, otherwise a
     * PatientModel for the linked row.
     */
    @Override
    public PatientModel realmGet$account() {
        proxyState.f().c();
        if (proxyState.g().U(columnInfo.accountIndex)) {
            return null;
        }
        return proxyState.f().i(PatientModel.class, proxyState.g().A(columnInfo.accountIndex), false, Collections.<String>emptyList());
    }

    /**
     * Mirrors realmSet$profile step for step, using accountIndex and the "account" name check on
     * the i() path.
     */
    @Override
    public void realmSet$account(PatientModel value) {
        final Realm realm = (Realm) proxyState.f();
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            if (proxyState.e().contains("account")) {
                return;
            }
            // if the value to be assigned is not managed, convert it to a managed one by copying/updating it
            if(value != null && !RealmObject.isManaged(value)) {
                value = realm.O(value);
            }
            Row row = proxyState.g();
            if (value == null) {
                row.R(columnInfo.accountIndex);
            } else {
                proxyState.c(value);
                row.i().B(columnInfo.accountIndex, row.d0(), ((RealmObjectProxy) value).a().g().d0(), true);
            }
        } else {
            proxyState.f().c();
            if (value == null) {
                proxyState.g().R(columnInfo.accountIndex);
            } else {
                proxyState.c(value);
                proxyState.g().p(columnInfo.accountIndex, ((RealmObjectProxy) value).a().g().d0());
            }
        }
    }

    /**
     * Reads the string column through V. String columns are declared without the last schema flag
     * set, and their setters have a null branch, so the result may be null.
     */
    @Override
    public String realmGet$medicalDataAccessLevel() {
        proxyState.f().c();
        return proxyState.g().V(columnInfo.medicalDataAccessLevelIndex);
    }

    /**
     * On the i() path it writes through row.i() keyed by the row's d0(): D for null, E for a
     * value. Otherwise it calls f().c() and writes on the Row: x for null, a for a value. The
     * other string setters below follow exactly this shape with their own index.
     */
    @Override
    public void realmSet$medicalDataAccessLevel(String value) {
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            Row row = proxyState.g();
            if (value == null) {
                row.i().D(columnInfo.medicalDataAccessLevelIndex, row.d0(), true);
            } else {
                row.i().E(columnInfo.medicalDataAccessLevelIndex, row.d0(), value, true);
            }
        } else {
            proxyState.f().c();
            if (value == null) {
                proxyState.g().x(columnInfo.medicalDataAccessLevelIndex);
            } else {
                proxyState.g().a(columnInfo.medicalDataAccessLevelIndex, value);
            }
        }
    }

    /**
     * Reads a primitive boolean through M; there is no null case for these columns.
     */
    @Override
    public boolean realmGet$isMedicalDataAccessInProgress() {
        proxyState.f().c();
        return proxyState.g().M(columnInfo.isMedicalDataAccessInProgressIndex);
    }

    /**
     * Boolean setters have no null branch. The i() path writes with x on row.i(), the other path
     * with J on the Row, and every is…InProgress setter below repeats this.
     */
    @Override
    public void realmSet$isMedicalDataAccessInProgress(boolean value) {
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            Row row = proxyState.g();
            row.i().x(columnInfo.isMedicalDataAccessInProgressIndex, row.d0(), value, true);
        } else {
            proxyState.f().c();
            proxyState.g().J(columnInfo.isMedicalDataAccessInProgressIndex, value);
        }
    }

    /**
     * Same read as the other string getters, against medicamentsAccessLevelIndex.
     */
    @Override
    public String realmGet$medicamentsAccessLevel() {
        proxyState.f().c();
        return proxyState.g().V(columnInfo.medicamentsAccessLevelIndex);
    }

    /**
     * Same two-path string write as realmSet$medicalDataAccessLevel, against
     * medicamentsAccessLevelIndex.
     */
    @Override
    public void realmSet$medicamentsAccessLevel(String value) {
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            Row row = proxyState.g();
            if (value == null) {
                row.i().D(columnInfo.medicamentsAccessLevelIndex, row.d0(), true);
            } else {
                row.i().E(columnInfo.medicamentsAccessLevelIndex, row.d0(), value, true);
            }
        } else {
            proxyState.f().c();
            if (value == null) {
                proxyState.g().x(columnInfo.medicamentsAccessLevelIndex);
            } else {
                proxyState.g().a(columnInfo.medicamentsAccessLevelIndex, value);
            }
        }
    }

    @Override
    public boolean realmGet$isMedicamentsAccessInProgress() {
        proxyState.f().c();
        return proxyState.g().M(columnInfo.isMedicamentsAccessInProgressIndex);
    }

    @Override
    public void realmSet$isMedicamentsAccessInProgress(boolean value) {
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            Row row = proxyState.g();
            row.i().x(columnInfo.isMedicamentsAccessInProgressIndex, row.d0(), value, true);
        } else {
            proxyState.f().c();
            proxyState.g().J(columnInfo.isMedicamentsAccessInProgressIndex, value);
        }
    }

    /**
     * String getter for eventsAccessLevelIndex; may return null.
     */
    @Override
    public String realmGet$eventsAccessLevel() {
        proxyState.f().c();
        return proxyState.g().V(columnInfo.eventsAccessLevelIndex);
    }

    /**
     * String setter for eventsAccessLevelIndex, following the shared null/value split on both
     * paths.
     */
    @Override
    public void realmSet$eventsAccessLevel(String value) {
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            Row row = proxyState.g();
            if (value == null) {
                row.i().D(columnInfo.eventsAccessLevelIndex, row.d0(), true);
            } else {
                row.i().E(columnInfo.eventsAccessLevelIndex, row.d0(), value, true);
            }
        } else {
            proxyState.f().c();
            if (value == null) {
                proxyState.g().x(columnInfo.eventsAccessLevelIndex);
            } else {
                proxyState.g().a(columnInfo.eventsAccessLevelIndex, value);
            }
        }
    }

    @Override
    public boolean realmGet$isEventsAccessInProgress() {
        proxyState.f().c();
        return proxyState.g().M(columnInfo.isEventsAccessInProgressIndex);
    }

    @Override
    public void realmSet$isEventsAccessInProgress(boolean value) {
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            Row row = proxyState.g();
            row.i().x(columnInfo.isEventsAccessInProgressIndex, row.d0(), value, true);
        } else {
            proxyState.f().c();
            proxyState.g().J(columnInfo.isEventsAccessInProgressIndex, value);
        }
    }

    /**
     * String getter for financesAccessLevelIndex; may return null.
     */
    @Override
    public String realmGet$financesAccessLevel() {
        proxyState.f().c();
        return proxyState.g().V(columnInfo.financesAccessLevelIndex);
    }

    /**
     * String setter for financesAccessLevelIndex, following the shared null/value split on both
     * paths.
     */
    @Override
    public void realmSet$financesAccessLevel(String value) {
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            Row row = proxyState.g();
            if (value == null) {
                row.i().D(columnInfo.financesAccessLevelIndex, row.d0(), true);
            } else {
                row.i().E(columnInfo.financesAccessLevelIndex, row.d0(), value, true);
            }
        } else {
            proxyState.f().c();
            if (value == null) {
                proxyState.g().x(columnInfo.financesAccessLevelIndex);
            } else {
                proxyState.g().a(columnInfo.financesAccessLevelIndex, value);
            }
        }
    }

    @Override
    public boolean realmGet$isFinancesAccessInProgress() {
        proxyState.f().c();
        return proxyState.g().M(columnInfo.isFinancesAccessInProgressIndex);
    }

    @Override
    public void realmSet$isFinancesAccessInProgress(boolean value) {
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            Row row = proxyState.g();
            row.i().x(columnInfo.isFinancesAccessInProgressIndex, row.d0(), value, true);
        } else {
            proxyState.f().c();
            proxyState.g().J(columnInfo.isFinancesAccessInProgressIndex, value);
        }
    }

    /**
     * String getter for loyaltyAccessLevelIndex; may return null.
     */
    @Override
    public String realmGet$loyaltyAccessLevel() {
        proxyState.f().c();
        return proxyState.g().V(columnInfo.loyaltyAccessLevelIndex);
    }

    @Override
    public void realmSet$loyaltyAccessLevel(String value) {
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            Row row = proxyState.g();
            if (value == null) {
                row.i().D(columnInfo.loyaltyAccessLevelIndex, row.d0(), true);
            } else {
                row.i().E(columnInfo.loyaltyAccessLevelIndex, row.d0(), value, true);
            }
        } else {
            proxyState.f().c();
            if (value == null) {
                proxyState.g().x(columnInfo.loyaltyAccessLevelIndex);
            } else {
                proxyState.g().a(columnInfo.loyaltyAccessLevelIndex, value);
            }
        }
    }

    /**
     * The only boolean whose property name has no "is" prefix. The accessor pair and schema entry
     * use "loyaltyAccessInProgress" exactly, so renaming it touches the schema too.
     */
    @Override
    public boolean realmGet$loyaltyAccessInProgress() {
        proxyState.f().c();
        return proxyState.g().M(columnInfo.loyaltyAccessInProgressIndex);
    }

    @Override
    public void realmSet$loyaltyAccessInProgress(boolean value) {
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            Row row = proxyState.g();
            row.i().x(columnInfo.loyaltyAccessInProgressIndex, row.d0(), value, true);
        } else {
            proxyState.f().c();
            proxyState.g().J(columnInfo.loyaltyAccessInProgressIndex, value);
        }
    }

    /**
     * String getter for chatAccessLevelIndex; may return null.
     */
    @Override
    public String realmGet$chatAccessLevel() {
        proxyState.f().c();
        return proxyState.g().V(columnInfo.chatAccessLevelIndex);
    }

    @Override
    public void realmSet$chatAccessLevel(String value) {
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            Row row = proxyState.g();
            if (value == null) {
                row.i().D(columnInfo.chatAccessLevelIndex, row.d0(), true);
            } else {
                row.i().E(columnInfo.chatAccessLevelIndex, row.d0(), value, true);
            }
        } else {
            proxyState.f().c();
            if (value == null) {
                proxyState.g().x(columnInfo.chatAccessLevelIndex);
            } else {
                proxyState.g().a(columnInfo.chatAccessLevelIndex, value);
            }
        }
    }

    /**
     * The boolean is named isChatsAccessInProgress (plural), while its string partner is
     * chatAccessLevel. Both spellings must match the schema names exactly.
     */
    @Override
    public boolean realmGet$isChatsAccessInProgress() {
        proxyState.f().c();
        return proxyState.g().M(columnInfo.isChatsAccessInProgressIndex);
    }

    @Override
    public void realmSet$isChatsAccessInProgress(boolean value) {
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            Row row = proxyState.g();
            row.i().x(columnInfo.isChatsAccessInProgressIndex, row.d0(), value, true);
        } else {
            proxyState.f().c();
            proxyState.g().J(columnInfo.isChatsAccessInProgressIndex, value);
        }
    }

    /**
     * String getter for doctorsAndClinicsAccessLevelIndex; may return null.
     */
    @Override
    public String realmGet$doctorsAndClinicsAccessLevel() {
        proxyState.f().c();
        return proxyState.g().V(columnInfo.doctorsAndClinicsAccessLevelIndex);
    }

    @Override
    public void realmSet$doctorsAndClinicsAccessLevel(String value) {
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            Row row = proxyState.g();
            if (value == null) {
                row.i().D(columnInfo.doctorsAndClinicsAccessLevelIndex, row.d0(), true);
            } else {
                row.i().E(columnInfo.doctorsAndClinicsAccessLevelIndex, row.d0(), value, true);
            }
        } else {
            proxyState.f().c();
            if (value == null) {
                proxyState.g().x(columnInfo.doctorsAndClinicsAccessLevelIndex);
            } else {
                proxyState.g().a(columnInfo.doctorsAndClinicsAccessLevelIndex, value);
            }
        }
    }

    @Override
    public boolean realmGet$isDoctorsAndClinicsAccessInProgress() {
        proxyState.f().c();
        return proxyState.g().M(columnInfo.isDoctorsAndClinicsAccessInProgressIndex);
    }

    @Override
    public void realmSet$isDoctorsAndClinicsAccessInProgress(boolean value) {
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            Row row = proxyState.g();
            row.i().x(columnInfo.isDoctorsAndClinicsAccessInProgressIndex, row.d0(), value, true);
        } else {
            proxyState.f().c();
            proxyState.g().J(columnInfo.isDoctorsAndClinicsAccessInProgressIndex, value);
        }
    }

    /**
     * status is the last column. It is read the same way as the access-level strings and may be
     * null.
     */
    @Override
    public String realmGet$status() {
        proxyState.f().c();
        return proxyState.g().V(columnInfo.statusIndex);
    }

    /**
     * String setter for statusIndex, with the same i()/non-i() split and null handling as the
     * other strings.
     */
    @Override
    public void realmSet$status(String value) {
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            Row row = proxyState.g();
            if (value == null) {
                row.i().D(columnInfo.statusIndex, row.d0(), true);
            } else {
                row.i().E(columnInfo.statusIndex, row.d0(), value, true);
            }
        } else {
            proxyState.f().c();
            if (value == null) {
                proxyState.g().x(columnInfo.statusIndex);
            } else {
                proxyState.g().a(columnInfo.statusIndex, value);
            }
        }
    }

    /**
     * Exposes proxyState. copyOrUpdate and the link setters reach another object's realm and row
     * through this method after casting it to RealmObjectProxy.
     */
    @Override
    public ProxyState<?> a() {
        return proxyState;
    }

    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // The 18 here matches the 18 properties added below and the count in
        // SymeVexUserModelColumnInfo. Adding or removing a property means changing all three.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("", "SymeVexUserModel", false, 18, 0);
        // id is the only property with the second boolean argument set to true, and copyOrUpdate
        // looks rows up by idIndex. The last flag is true for id and for every boolean, the
        // primitive-typed properties, and false for every string.
        builder.b("", "id", RealmFieldType.INTEGER, true, false, true);
        // Both link properties point at the "PatientModel" table. Its objects are copied and read
        // through PatientModelRealmProxy.
        builder.a("", "profile", RealmFieldType.OBJECT, "PatientModel");
        builder.a("", "account", RealmFieldType.OBJECT, "PatientModel");
        builder.b("", "medicalDataAccessLevel", RealmFieldType.STRING, false, false, false);
        builder.b("", "isMedicalDataAccessInProgress", RealmFieldType.BOOLEAN, false, false, true);
        builder.b("", "medicamentsAccessLevel", RealmFieldType.STRING, false, false, false);
        builder.b("", "isMedicamentsAccessInProgress", RealmFieldType.BOOLEAN, false, false, true);
        builder.b("", "eventsAccessLevel", RealmFieldType.STRING, false, false, false);
        builder.b("", "isEventsAccessInProgress", RealmFieldType.BOOLEAN, false, false, true);
        builder.b("", "financesAccessLevel", RealmFieldType.STRING, false, false, false);
        builder.b("", "isFinancesAccessInProgress", RealmFieldType.BOOLEAN, false, false, true);
        builder.b("", "loyaltyAccessLevel", RealmFieldType.STRING, false, false, false);
        builder.b("", "loyaltyAccessInProgress", RealmFieldType.BOOLEAN, false, false, true);
        builder.b("", "chatAccessLevel", RealmFieldType.STRING, false, false, false);
        builder.b("", "isChatsAccessInProgress", RealmFieldType.BOOLEAN, false, false, true);
        builder.b("", "doctorsAndClinicsAccessLevel", RealmFieldType.STRING, false, false, false);
        builder.b("", "isDoctorsAndClinicsAccessInProgress", RealmFieldType.BOOLEAN, false, false, true);
        builder.b("", "status", RealmFieldType.STRING, false, false, false);
        // The result becomes the static schemaInfo; nothing else in this class calls this builder.
        return builder.d();
    }

    public static OsObjectSchemaInfo getSchemaInfo() {
        return schemaInfo;
    }

    /**
     * Creates a new column-info object resolved against the given schema, so the indexes reflect
     * that schema rather than the static one.
     */
    public static SymeVexUserModelColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new SymeVexUserModelColumnInfo(schemaInfo);
    }

    /**
     * Fills the thread's object context with the realm, the row, this class's column info and an
     * empty list, constructs the proxy so b() can read them, then calls a(). There is no
     * try/finally, so if the constructor throws, a() is skipped.
     */
    public static SymeVexUserModelRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.k.get();
        objectContext.g(realm, row, realm.p().f(SymeVexUserModel.class), false, Collections.<String>emptyList());
        SymeVexUserModelRealmProxy proxy = new SymeVexUserModelRealmProxy();
        objectContext.a();
        return proxy;
    }

    /**
     * Returns a managed SymeVexUserModel for object. An object already managed by a realm at the
     * same path is returned unchanged. An object already in cache returns its cached proxy.
     * Otherwise, with update true and a row whose id matches, the existing row is overwritten by
     * update. In every other case copy inserts a new row.
     */
    public static SymeVexUserModel copyOrUpdate(Realm realm, SymeVexUserModelColumnInfo columnInfo, SymeVexUserModel object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // Frozen proxies skip this shortcut and fall through to copying, even when they come from
        // the same path.
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy objectProxy = (RealmObjectProxy) object;
            if (objectProxy.a().f() != null) {
                final BaseRealm otherRealm = objectProxy.a().f();
                // A proxy whose realm has a different b value than this realm is rejected with
                // IllegalArgumentException instead of being copied.
                if (otherRealm.b != realm.b) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                // Same b and same path: the object already lives in this Realm, so it is returned
                // as is, without touching the cache.
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.k.get();
        // The cache maps source objects to the proxies already made for them during this call
        // tree, so an object reached twice is written only once.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (SymeVexUserModel) cachedRealmObject;
        }

        SymeVexUserModelRealmProxy realmObject = null;
        boolean canUpdate;
        if (update) {
            Table table = realm.f0(SymeVexUserModel.class);
            // Looks up the row whose idIndex column equals the object's id. Example: update=true,
            // id 42 not stored, c returns -1, canUpdate becomes false, and copy inserts a new row
            // with id 42.
            long objKey = table.c(columnInfo.idIndex, object.realmGet$id());
            if (objKey == -1L) {
                canUpdate = false;
            } else {
                try {
                    // The try/finally makes sure objectContext.a() runs after the proxy is built
                    // around the found row, even if the constructor throws.
                    objectContext.g(realm, table.q(objKey), columnInfo, false, Collections.<String>emptyList());
                    realmObject = new SymeVexUserModelRealmProxy();
                    // The existing-row proxy is cached before update runs, so a link chain that
                    // returns to object during update resolves to this same proxy.
                    cache.put(object, realmObject);
                } finally {
                    objectContext.a();
                }
                // Here update is true, so canUpdate is true and update() runs with realmObject
                // non-null. When update is false, realmObject stays null and copy runs.
                canUpdate = update;
            }
        } else {
            canUpdate = update;
        }

        // update rewrites the row found above and returns that proxy; copy creates a new row.
        return canUpdate ? update(realm, columnInfo, realmObject, object, cache, flags) : copy(realm, columnInfo, object, update, cache, flags);
    }

    /**
     * Builds a new row from newObject's values, wraps it with newProxyInstance, then sets the two
     * links on the managed copy through its setters. If newObject is already in cache, that cached
     * proxy is returned and nothing is written.
     */
    public static SymeVexUserModel copy(Realm realm, SymeVexUserModelColumnInfo columnInfo, SymeVexUserModel newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (SymeVexUserModel) cachedRealmObject;
        }

        Table table = realm.f0(SymeVexUserModel.class);
        // The builder collects the values for one row. flags come from the caller and are passed
        // to it unchanged.
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);

        // Only id and the primitive and string columns go into the builder. profile and account
        // are left out and set after the row exists.
        builder.Z(columnInfo.idIndex, newObject.realmGet$id());
        builder.g0(columnInfo.medicalDataAccessLevelIndex, newObject.realmGet$medicalDataAccessLevel());
        builder.R(columnInfo.isMedicalDataAccessInProgressIndex, newObject.realmGet$isMedicalDataAccessInProgress());
        builder.g0(columnInfo.medicamentsAccessLevelIndex, newObject.realmGet$medicamentsAccessLevel());
        builder.R(columnInfo.isMedicamentsAccessInProgressIndex, newObject.realmGet$isMedicamentsAccessInProgress());
        builder.g0(columnInfo.eventsAccessLevelIndex, newObject.realmGet$eventsAccessLevel());
        builder.R(columnInfo.isEventsAccessInProgressIndex, newObject.realmGet$isEventsAccessInProgress());
        builder.g0(columnInfo.financesAccessLevelIndex, newObject.realmGet$financesAccessLevel());
        builder.R(columnInfo.isFinancesAccessInProgressIndex, newObject.realmGet$isFinancesAccessInProgress());
        builder.g0(columnInfo.loyaltyAccessLevelIndex, newObject.realmGet$loyaltyAccessLevel());
        builder.R(columnInfo.loyaltyAccessInProgressIndex, newObject.realmGet$loyaltyAccessInProgress());
        builder.g0(columnInfo.chatAccessLevelIndex, newObject.realmGet$chatAccessLevel());
        builder.R(columnInfo.isChatsAccessInProgressIndex, newObject.realmGet$isChatsAccessInProgress());
        builder.g0(columnInfo.doctorsAndClinicsAccessLevelIndex, newObject.realmGet$doctorsAndClinicsAccessLevel());
        builder.R(columnInfo.isDoctorsAndClinicsAccessInProgressIndex, newObject.realmGet$isDoctorsAndClinicsAccessInProgress());
        builder.g0(columnInfo.statusIndex, newObject.realmGet$status());

        // i0() produces the Row that newProxyInstance wraps, so the row and its id exist before
        // any link is written.
        SymeVexUserModelRealmProxy managedCopy = newProxyInstance(realm, builder.i0());
        // Caching the copy before following profile and account means a later lookup of newObject
        // in the same cache returns this copy instead of making a second row.
        cache.put(newObject, managedCopy);

        // Links are copied after the object itself is created
        PatientModel profileObj = newObject.realmGet$profile();
        // A null link is written as null through the managed setter, which clears the column.
        if (profileObj == null) {
            managedCopy.realmSet$profile(null);
        } else {
            // A PatientModel already copied in this call tree is reused from the cache. Otherwise
            // PatientModelRealmProxy.copyOrUpdate copies it, using the same update flag this copy
            // was called with.
            PatientModel cacheprofile = (PatientModel) cache.get(profileObj);
            if (cacheprofile != null) {
                managedCopy.realmSet$profile(cacheprofile);
            } else {
                managedCopy.realmSet$profile(PatientModelRealmProxy.copyOrUpdate(realm, (PatientModelRealmProxy.PatientModelColumnInfo) realm.p().f(PatientModel.class), profileObj, update, cache, flags));
            }
        }

        // account follows the same three cases as profile: null, cached, or copied through
        // PatientModelRealmProxy.copyOrUpdate.
        PatientModel accountObj = newObject.realmGet$account();
        if (accountObj == null) {
            managedCopy.realmSet$account(null);
        } else {
            PatientModel cacheaccount = (PatientModel) cache.get(accountObj);
            if (cacheaccount != null) {
                managedCopy.realmSet$account(cacheaccount);
            } else {
                managedCopy.realmSet$account(PatientModelRealmProxy.copyOrUpdate(realm, (PatientModelRealmProxy.PatientModelColumnInfo) realm.p().f(PatientModel.class), accountObj, update, cache, flags));
            }
        }
        return managedCopy;
    }

    /**
     * Returns a plain SymeVexUserModel holding realmObject's values and links copied down to
     * maxDepth. realmObject must be a RealmObjectProxy because of the cast below. Example with
     * maxDepth 1: the root is filled at depth 0, profile and account are copied at depth 1, and
     * their own links are asked for at depth 2, which returns null.
     */
    @SuppressWarnings("cast")
    public static SymeVexUserModel createDetachedCopy(SymeVexUserModel realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // Past maxDepth, or for a null link, the result is null. That is how the recursion through
        // PatientModelRealmProxy stops.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        SymeVexUserModel unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new SymeVexUserModel();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.a) {
                // Example: the object was first copied at depth 1, and is now met again at depth 1
                // or 2. currentDepth >= 1, so the earlier copy is returned unchanged.
                return (SymeVexUserModel) cachedObject.b;
            }
            unmanagedObject = (SymeVexUserModel) cachedObject.b;
            // Met at a smaller depth than before, for example 0 after 1: the same instance is
            // refilled, and the recorded depth is lowered so that its links can reach further.
            cachedObject.a = currentDepth;
        }
        Realm objectRealm = (Realm) ((RealmObjectProxy) realmObject).a().f();
        unmanagedObject.realmSet$id(realmObject.realmGet$id());
        // Both links are copied one level deeper, so the depth grows by one per link followed.
        int nextDepth = currentDepth + 1;

        // Deep copy of profile
        unmanagedObject.realmSet$profile(PatientModelRealmProxy.createDetachedCopy(realmObject.realmGet$profile(), nextDepth, maxDepth, cache));

        // Deep copy of account
        unmanagedObject.realmSet$account(PatientModelRealmProxy.createDetachedCopy(realmObject.realmGet$account(), nextDepth, maxDepth, cache));
        // The remaining columns are copied by value; nothing is shared with the row after this
        // method returns.
        unmanagedObject.realmSet$medicalDataAccessLevel(realmObject.realmGet$medicalDataAccessLevel());
        unmanagedObject.realmSet$isMedicalDataAccessInProgress(realmObject.realmGet$isMedicalDataAccessInProgress());
        unmanagedObject.realmSet$medicamentsAccessLevel(realmObject.realmGet$medicamentsAccessLevel());
        unmanagedObject.realmSet$isMedicamentsAccessInProgress(realmObject.realmGet$isMedicamentsAccessInProgress());
        unmanagedObject.realmSet$eventsAccessLevel(realmObject.realmGet$eventsAccessLevel());
        unmanagedObject.realmSet$isEventsAccessInProgress(realmObject.realmGet$isEventsAccessInProgress());
        unmanagedObject.realmSet$financesAccessLevel(realmObject.realmGet$financesAccessLevel());
        unmanagedObject.realmSet$isFinancesAccessInProgress(realmObject.realmGet$isFinancesAccessInProgress());
        unmanagedObject.realmSet$loyaltyAccessLevel(realmObject.realmGet$loyaltyAccessLevel());
        unmanagedObject.realmSet$loyaltyAccessInProgress(realmObject.realmGet$loyaltyAccessInProgress());
        unmanagedObject.realmSet$chatAccessLevel(realmObject.realmGet$chatAccessLevel());
        unmanagedObject.realmSet$isChatsAccessInProgress(realmObject.realmGet$isChatsAccessInProgress());
        unmanagedObject.realmSet$doctorsAndClinicsAccessLevel(realmObject.realmGet$doctorsAndClinicsAccessLevel());
        unmanagedObject.realmSet$isDoctorsAndClinicsAccessInProgress(realmObject.realmGet$isDoctorsAndClinicsAccessInProgress());
        unmanagedObject.realmSet$status(realmObject.realmGet$status());

        return unmanagedObject;
    }

    /**
     * Rewrites every column of the row behind realmObject with newObject's values, links included,
     * and returns realmObject. The proxy is the one copyOrUpdate built around the row found by id;
     * newObject's own row, if any, is not changed.
     */
    public static SymeVexUserModel update(Realm realm, SymeVexUserModelColumnInfo columnInfo, SymeVexUserModel realmObject, SymeVexUserModel newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        Table table = realm.f0(SymeVexUserModel.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);
        // The id written here is the same value copyOrUpdate used to find the row.
        builder.Z(columnInfo.idIndex, newObject.realmGet$id());

        PatientModel profileObj = newObject.realmGet$profile();
        if (profileObj == null) {
            // A null link is passed to the builder through d0 for profileIndex, unlike copy, which
            // nulls the link through the managed setter.
            builder.d0(columnInfo.profileIndex);
        } else {
            PatientModel cacheprofile = (PatientModel) cache.get(profileObj);
            if (cacheprofile != null) {
                builder.e0(columnInfo.profileIndex, cacheprofile);
            } else {
                // Linked PatientModel objects are always copied with update true here, whatever
                // the caller asked for, so a linked record with a stored id is overwritten as
                // well.
                builder.e0(columnInfo.profileIndex, PatientModelRealmProxy.copyOrUpdate(realm, (PatientModelRealmProxy.PatientModelColumnInfo) realm.p().f(PatientModel.class), profileObj, true, cache, flags));
            }
        }

        PatientModel accountObj = newObject.realmGet$account();
        if (accountObj == null) {
            builder.d0(columnInfo.accountIndex);
        } else {
            PatientModel cacheaccount = (PatientModel) cache.get(accountObj);
            if (cacheaccount != null) {
                builder.e0(columnInfo.accountIndex, cacheaccount);
            } else {
                // Same as for profile: a cached PatientModel is linked directly; otherwise it is
                // copied with update forced to true.
                builder.e0(columnInfo.accountIndex, PatientModelRealmProxy.copyOrUpdate(realm, (PatientModelRealmProxy.PatientModelColumnInfo) realm.p().f(PatientModel.class), accountObj, true, cache, flags));
            }
        }
        // The plain columns are set after both links, but they all go into the same builder before
        // j0() applies it.
        builder.g0(columnInfo.medicalDataAccessLevelIndex, newObject.realmGet$medicalDataAccessLevel());
        builder.R(columnInfo.isMedicalDataAccessInProgressIndex, newObject.realmGet$isMedicalDataAccessInProgress());
        builder.g0(columnInfo.medicamentsAccessLevelIndex, newObject.realmGet$medicamentsAccessLevel());
        builder.R(columnInfo.isMedicamentsAccessInProgressIndex, newObject.realmGet$isMedicamentsAccessInProgress());
        builder.g0(columnInfo.eventsAccessLevelIndex, newObject.realmGet$eventsAccessLevel());
        builder.R(columnInfo.isEventsAccessInProgressIndex, newObject.realmGet$isEventsAccessInProgress());
        builder.g0(columnInfo.financesAccessLevelIndex, newObject.realmGet$financesAccessLevel());
        builder.R(columnInfo.isFinancesAccessInProgressIndex, newObject.realmGet$isFinancesAccessInProgress());
        builder.g0(columnInfo.loyaltyAccessLevelIndex, newObject.realmGet$loyaltyAccessLevel());
        builder.R(columnInfo.loyaltyAccessInProgressIndex, newObject.realmGet$loyaltyAccessInProgress());
        builder.g0(columnInfo.chatAccessLevelIndex, newObject.realmGet$chatAccessLevel());
        builder.R(columnInfo.isChatsAccessInProgressIndex, newObject.realmGet$isChatsAccessInProgress());
        builder.g0(columnInfo.doctorsAndClinicsAccessLevelIndex, newObject.realmGet$doctorsAndClinicsAccessLevel());
        builder.R(columnInfo.isDoctorsAndClinicsAccessInProgressIndex, newObject.realmGet$isDoctorsAndClinicsAccessInProgress());
        builder.g0(columnInfo.statusIndex, newObject.realmGet$status());

        // j0() is the call that applies the builder's collected values; nothing written above
        // reaches the row before it.
        builder.j0();
        // Returns the existing proxy rather than a new one, so callers keep the identity
        // copyOrUpdate placed in the cache.
        return realmObject;
    }

    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        // An invalid object is caught before any getter runs, so a deleted row prints as "Invalid
        // object" instead of being read.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        // The output is one "{name:value}" block per property, separated by commas inside
        // "SymeVexUserModel = proxy[...]".
        StringBuilder stringBuilder = new StringBuilder("SymeVexUserModel = proxy[");
        stringBuilder.append("{id:");
        stringBuilder.append(realmGet$id());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{profile:");
        // A link is printed only as the type name "PatientModel" or "null"; the linked object's
        // fields are not read into the string.
        stringBuilder.append(realmGet$profile() != null ? "PatientModel" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{account:");
        stringBuilder.append(realmGet$account() != null ? "PatientModel" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{medicalDataAccessLevel:");
        // Each string getter is called twice, once for the null test and once for the value, so
        // each such column is read from the row twice.
        stringBuilder.append(realmGet$medicalDataAccessLevel() != null ? realmGet$medicalDataAccessLevel() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isMedicalDataAccessInProgress:");
        stringBuilder.append(realmGet$isMedicalDataAccessInProgress());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{medicamentsAccessLevel:");
        stringBuilder.append(realmGet$medicamentsAccessLevel() != null ? realmGet$medicamentsAccessLevel() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isMedicamentsAccessInProgress:");
        stringBuilder.append(realmGet$isMedicamentsAccessInProgress());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{eventsAccessLevel:");
        stringBuilder.append(realmGet$eventsAccessLevel() != null ? realmGet$eventsAccessLevel() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isEventsAccessInProgress:");
        stringBuilder.append(realmGet$isEventsAccessInProgress());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{financesAccessLevel:");
        stringBuilder.append(realmGet$financesAccessLevel() != null ? realmGet$financesAccessLevel() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isFinancesAccessInProgress:");
        stringBuilder.append(realmGet$isFinancesAccessInProgress());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{loyaltyAccessLevel:");
        stringBuilder.append(realmGet$loyaltyAccessLevel() != null ? realmGet$loyaltyAccessLevel() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{loyaltyAccessInProgress:");
        stringBuilder.append(realmGet$loyaltyAccessInProgress());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{chatAccessLevel:");
        stringBuilder.append(realmGet$chatAccessLevel() != null ? realmGet$chatAccessLevel() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isChatsAccessInProgress:");
        stringBuilder.append(realmGet$isChatsAccessInProgress());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{doctorsAndClinicsAccessLevel:");
        stringBuilder.append(realmGet$doctorsAndClinicsAccessLevel() != null ? realmGet$doctorsAndClinicsAccessLevel() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isDoctorsAndClinicsAccessInProgress:");
        stringBuilder.append(realmGet$isDoctorsAndClinicsAccessInProgress());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{status:");
        stringBuilder.append(realmGet$status() != null ? realmGet$status() : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Combines the realm path, the table name and the row key from d0() using 17 and 31. Proxies
     * that equals treats as equal share all three values, so they always hash alike.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.f().getPath();
        String tableName = proxyState.g().i().n();
        long rowIndex = proxyState.g().d0();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit key into an int. Example: rowIndex 4294967296 (2^32) >>> 32 gives 1;
        // 2^32 ^ 1 is 4294967297; casting to int keeps the low 32 bits, which is 1.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Two proxies are equal only when they are the same class and all of these match: realm path,
     * u() flag, version ID, table name and row key. These checks run in that order.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Comparing getClass() means a plain SymeVexUserModel is never equal to a proxy, even with
        // the same values.
        if (o == null || getClass() != o.getClass()) return false;

        SymeVexUserModelRealmProxy aSymeVexUserModel = (SymeVexUserModelRealmProxy)o;

        BaseRealm otherRealm = aSymeVexUserModel.proxyState.f();

        BaseRealm realm = proxyState.f();
        String path = realm.getPath();
        String otherPath = otherRealm.getPath();
        // Paths are compared so that two null paths count as equal, without throwing a
        // NullPointerException.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;
        if (realm.u() != otherRealm.u()) return false;
        // The version IDs come from each realm's e. Two proxies on the same row of the same file
        // are unequal when those versions differ.
        if (!realm.e.getVersionID().equals(otherRealm.e.getVersionID())) {
            return false;
        }

        String tableName = proxyState.g().i().n();
        String otherTableName = aSymeVexUserModel.proxyState.g().i().n();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Row keys from d0() are compared last, after realm and table match, so equal keys in
        // different tables or files never make objects equal.
        if (proxyState.g().d0() != aSymeVexUserModel.proxyState.g().d0()) return false;

        return true;
    }
}
