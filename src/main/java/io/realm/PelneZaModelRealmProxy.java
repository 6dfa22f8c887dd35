/*
 * Backs a PelneZaModel with a row of the PelneZaModel table: each realmGet$/realmSet$ pair reads
 * or writes one of 21 columns through the Row held by proxyState, at indices that
 * PelneZaModelColumnInfo looked up by name in the schema. The static methods move whole objects.
 * copyOrUpdate chooses between copy, which builds a new row and then attaches linked objects, and
 * update, which rewrites the row already holding the same id. createDetachedCopy goes the other
 * way, into plain objects, down to a depth limit. Each of these passes threads one identity map
 * (cache) through every nested call, so each source object yields a single result per pass and a
 * cycle ends at an object already seen. A proxy's columnInfo and proxyState are filled in b() from
 * BaseRealm.k.get(); newProxyInstance and copyOrUpdate call g() on that object before constructing
 * a proxy and a() after.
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

/**
 * Subclass of the PelneZaModel model whose realmGet$ and realmSet$ methods read and write a stored
 * row instead of Java fields. It implements RealmObjectProxy, so code holding it can reach its
 * ProxyState through a(), and the static methods below convert between this form and plain model
 * instances.
 */
@SuppressWarnings("all")
public class PelneZaModelRealmProxy extends me.ondoc.data.models.PelneZaModel
    implements RealmObjectProxy, PelneZaModelRealmProxyInterface {

    /**
     * Column indices for the PelneZaModel table in an open schema, one per persisted field,
     * looked up by name.
     */
    public static final class PelneZaModelColumnInfo extends ColumnInfo {
        /**
         * Index of the primary key column; copyOrUpdate passes it to table.c to look for an
         * existing row holding the same id before deciding between update and copy.
         */
        public long idIndex;
        public long medicalRecordIdIndex;
        public long creationTimeIndex;
        /**
         * Link columns such as this one are tested with U and read with A in the getters, and
         * written with B or p in the setters, with R used when the link is set to null.
         */
        public long doctorIndex;
        public long clinicIndex;
        /**
         * List-column indices (teeth, connections, files, additionalInfo) are passed to P to
         * obtain an OsList rather than read as a single value.
         */
        public long teethIndex;
        public long complaintsIndex;
        public long diagnosisIndex;
        public long anamnesisIndex;
        public long conclusionIndex;
        public long recommendationsIndex;
        public long mkbIndex;
        public long digitalSignatureIndex;
        public long connectionsIndex;
        public long consultationTypeIndex;
        public long serviceIndex;
        public long filesIndex;
        public long additionalInfoIndex;
        /**
         * Index of the one string column whose setter rejects null; the other string columns
         * accept it.
         */
        public long sourceIndex;
        public long isReadIndex;
        public long accessIndex;

        /**
         * Looks up all 21 columns by field name in the PelneZaModel schema obtained from
         * schemaInfo.b. super(21) uses the same count that createExpectedObjectSchemaInfo hands
         * its builder, so adding a persisted field means raising both numbers, adding a lookup
         * here and adding a line to copy.
         */
        public PelneZaModelColumnInfo(OsSchemaInfo schemaInfo) {
            super(21);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.b("PelneZaModel");
            // Each call passes the same string twice, so in this table the Java field name and the
            // stored column name are identical for every column.
            this.idIndex = addColumnDetails("id", "id", objectSchemaInfo);
            this.medicalRecordIdIndex = addColumnDetails("medicalRecordId", "medicalRecordId", objectSchemaInfo);
            this.creationTimeIndex = addColumnDetails("creationTime", "creationTime", objectSchemaInfo);
            this.doctorIndex = addColumnDetails("doctor", "doctor", objectSchemaInfo);
            this.clinicIndex = addColumnDetails("clinic", "clinic", objectSchemaInfo);
            this.teethIndex = addColumnDetails("teeth", "teeth", objectSchemaInfo);
            this.complaintsIndex = addColumnDetails("complaints", "complaints", objectSchemaInfo);
            this.diagnosisIndex = addColumnDetails("diagnosis", "diagnosis", objectSchemaInfo);
            this.anamnesisIndex = addColumnDetails("anamnesis", "anamnesis", objectSchemaInfo);
            this.conclusionIndex = addColumnDetails("conclusion", "conclusion", objectSchemaInfo);
            this.recommendationsIndex = addColumnDetails("recommendations", "recommendations", objectSchemaInfo);
            this.mkbIndex = addColumnDetails("mkb", "mkb", objectSchemaInfo);
            this.digitalSignatureIndex = addColumnDetails("digitalSignature", "digitalSignature", objectSchemaInfo);
            this.connectionsIndex = addColumnDetails("connections", "connections", objectSchemaInfo);
            this.consultationTypeIndex = addColumnDetails("consultationType", "consultationType", objectSchemaInfo);
            this.serviceIndex = addColumnDetails("service", "service", objectSchemaInfo);
            this.filesIndex = addColumnDetails("files", "files", objectSchemaInfo);
            this.additionalInfoIndex = addColumnDetails("additionalInfo", "additionalInfo", objectSchemaInfo);
            this.sourceIndex = addColumnDetails("source", "source", objectSchemaInfo);
            this.isReadIndex = addColumnDetails("isRead", "isRead", objectSchemaInfo);
            this.accessIndex = addColumnDetails("access", "access", objectSchemaInfo);
        }

        @Override
        @SuppressWarnings("unchecked, unused")
        public final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final PelneZaModelColumnInfo src = (PelneZaModelColumnInfo) rawSrc;
            final PelneZaModelColumnInfo dst = (PelneZaModelColumnInfo) rawDst;
            dst.idIndex = src.idIndex;
            dst.medicalRecordIdIndex = src.medicalRecordIdIndex;
            dst.creationTimeIndex = src.creationTimeIndex;
            dst.doctorIndex = src.doctorIndex;
            dst.clinicIndex = src.clinicIndex;
            dst.teethIndex = src.teethIndex;
            dst.complaintsIndex = src.complaintsIndex;
            dst.diagnosisIndex = src.diagnosisIndex;
            dst.anamnesisIndex = src.anamnesisIndex;
            dst.conclusionIndex = src.conclusionIndex;
            dst.recommendationsIndex = src.recommendationsIndex;
            dst.mkbIndex = src.mkbIndex;
            dst.digitalSignatureIndex = src.digitalSignatureIndex;
            dst.connectionsIndex = src.connectionsIndex;
            dst.consultationTypeIndex = src.consultationTypeIndex;
            dst.serviceIndex = src.serviceIndex;
            dst.filesIndex = src.filesIndex;
            dst.additionalInfoIndex = src.additionalInfoIndex;
            dst.sourceIndex = src.sourceIndex;
            dst.isReadIndex = src.isReadIndex;
            dst.accessIndex = src.accessIndex;
        }
    }

    /**
     * Built once when the class is initialized and shared by every proxy;
     * getExpectedObjectSchemaInfo returns this same instance.
     */
    public static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Assigned only in b(), from the context object; every getter and setter reads indices from
     * it, so they depend on b() having run first.
     */
    public PelneZaModelRealmProxy.PelneZaModelColumnInfo columnInfo;
    /**
     * Also created in b(); the getters and setters reach the row through g() and the owning realm
     * through f() of this object.
     */
    public ProxyState<me.ondoc.data.models.PelneZaModel> proxyState;
    /**
     * Cache for realmGet$teeth. Each of the four list fields starts null and is assigned only by
     * its own getter, after which that getter hands back the same RealmList.
     */
    public RealmList<me.ondoc.data.models.ToothModel> teethRealmList;
    public RealmList<me.ondoc.data.models.GarneZoRecordModel> connectionsRealmList;
    public RealmList<me.ondoc.data.models.FileModel> filesRealmList;
    public RealmList<me.ondoc.data.models.StringStringMapEntry> additionalInfoRealmList;

    public PelneZaModelRealmProxy() {
        proxyState.p();
    }

    /**
     * Runs its body at most once per proxy: a non-null proxyState means it already ran. It copies
     * columnInfo and four more values out of BaseRealm.k.get(), so it yields a usable proxy only
     * while that context still holds what g() put there in newProxyInstance or copyOrUpdate.
     */
    @Override
    public void b() {
        if (proxyState != null) {
            return;
        }
        final BaseRealm.RealmObjectContext context = BaseRealm.k.get();
        // The cast requires the context to hold column info built for this class; any other
        // ColumnInfo subclass throws ClassCastException here.
        this.columnInfo = (PelneZaModelRealmProxy.PelneZaModelColumnInfo) context.c();
        this.proxyState = new ProxyState<me.ondoc.data.models.PelneZaModel>(this);
        // Each of these four calls passes one value taken from the context (e, f, b, d) into the
        // new ProxyState.
        proxyState.r(context.e());
        proxyState.s(context.f());
        proxyState.o(context.b());
        proxyState.q(context.d());
    }

    @Override
    @SuppressWarnings("cast")
    public long realmGet$id() {
        proxyState.f().c();
        // Read with O, the same call used for the other two long columns.
        return (long) proxyState.g().O(columnInfo.idIndex);
    }

    @Override
    public void realmSet$id(long value) {
        if (proxyState.i()) {
            // Primary Key
            return;
        }

        proxyState.f().c();
        throw new RealmException("Primary key field 'id' cannot be changed after object was created.");
    }

    /**
     * Returns the long stored in the medicalRecordId column, read with O after f().c().
     */
    public long realmGet$medicalRecordId() {
        proxyState.f().c();
        return (long) proxyState.g().O(columnInfo.medicalRecordIdIndex);
    }

    /**
     * Shows the two-branch shape every scalar setter below shares. When i() is true, the write
     * goes through the table from row.i() with the row's d0() and a trailing true, but only if d()
     * is also true; otherwise the call returns quietly. When i() is false, f().c() runs first and
     * the value goes through the Row itself with q.
     */
    public void realmSet$medicalRecordId(long value) {
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            Row row = proxyState.g();
            row.i().C(columnInfo.medicalRecordIdIndex, row.d0(), value, true);
        } else {
            proxyState.f().c();
            proxyState.g().q(columnInfo.medicalRecordIdIndex, value);
        }
    }

    public long realmGet$creationTime() {
        proxyState.f().c();
        return (long) proxyState.g().O(columnInfo.creationTimeIndex);
    }

    /**
     * Same two-branch write as realmSet$medicalRecordId, aimed at the creationTime column.
     */
    public void realmSet$creationTime(long value) {
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            Row row = proxyState.g();
            row.i().C(columnInfo.creationTimeIndex, row.d0(), value, true);
        } else {
            proxyState.f().c();
            proxyState.g().q(columnInfo.creationTimeIndex, value);
        }
    }

    /**
     * Returns null when U reports the link column empty. Otherwise it passes DoctorModel.class and
     * the value from A to f().i. Unlike the list getters it keeps no reference, so each call goes
     * through f().i again.
     */
    public me.ondoc.data.models.DoctorModel realmGet$doctor() {
        proxyState.f().c();
        if (proxyState.g().U(columnInfo.doctorIndex)) {
            return null;
        }
        return proxyState.f().i(me.ondoc.data.models.DoctorModel.class, proxyState.g().A(columnInfo.doctorIndex), false, Collections.<String>emptyList());
    }

    /**
     * In the i() branch the link is written only if d() is true and e() does not contain "doctor".
     * An unmanaged value is first swapped for realm.O(value). In both branches null goes to R. A
     * non-null value is passed to proxyState.c, and then its row's d0() is stored as the link.
     */
    public void realmSet$doctor(me.ondoc.data.models.DoctorModel value) {
        // The cast runs before any branch, so a proxy whose f() is some other BaseRealm subclass
        // throws ClassCastException even when the value is null.
        Realm realm = (Realm) proxyState.f();
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            if (proxyState.e().contains("doctor")) {
                return;
            }
            // The RealmObjectProxy cast below needs a managed object, so a plain model instance is
            // replaced by what realm.O returns before its row index is read.
            if (value != null && !RealmObject.isManaged(value)) {
                value = realm.O(value);
            }

            Row row = proxyState.g();
            if (value == null) {
                row.R(columnInfo.doctorIndex);
            } else {
                this.proxyState.c(value);
                // The link stores the target's row index (d0 of its ProxyState row), not the Java
                // object, so later reads rebuild the object through f().i.
                row.i().B(columnInfo.doctorIndex, row.d0(), ((RealmObjectProxy) value).a().g().d0(), true);
            }
        } else {
            proxyState.f().c();
            if (value == null) {
                proxyState.g().R(columnInfo.doctorIndex);
            } else {
                this.proxyState.c(value);
                proxyState.g().p(columnInfo.doctorIndex, ((RealmObjectProxy) value).a().g().d0());
            }
        }
    }

    /**
     * Same null test with U and lookup through f().i as realmGet$doctor, for the ClinicModel link.
     */
    public me.ondoc.data.models.ClinicModel realmGet$clinic() {
        proxyState.f().c();
        if (proxyState.g().U(columnInfo.clinicIndex)) {
            return null;
        }
        return proxyState.f().i(me.ondoc.data.models.ClinicModel.class, proxyState.g().A(columnInfo.clinicIndex), false, Collections.<String>emptyList());
    }

    /**
     * Same steps as realmSet$doctor: the name guard checks "clinic", unmanaged values go through
     * realm.O, null goes to R and a non-null value is stored by row index.
     */
    public void realmSet$clinic(me.ondoc.data.models.ClinicModel value) {
        Realm realm = (Realm) proxyState.f();
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            if (proxyState.e().contains("clinic")) {
                return;
            }
            if (value != null && !RealmObject.isManaged(value)) {
                value = realm.O(value);
            }

            Row row = proxyState.g();
            if (value == null) {
                row.R(columnInfo.clinicIndex);
            } else {
                this.proxyState.c(value);
                row.i().B(columnInfo.clinicIndex, row.d0(), ((RealmObjectProxy) value).a().g().d0(), true);
            }
        } else {
            proxyState.f().c();
            if (value == null) {
                proxyState.g().R(columnInfo.clinicIndex);
            } else {
                this.proxyState.c(value);
                proxyState.g().p(columnInfo.clinicIndex, ((RealmObjectProxy) value).a().g().d0());
            }
        }
    }

    /**
     * The first call wraps the OsList from P in a RealmList of ToothModel and keeps it in
     * teethRealmList. Later calls return that instance, so every caller of this proxy gets the
     * same list object.
     */
    public RealmList<me.ondoc.data.models.ToothModel> realmGet$teeth() {
        proxyState.f().c();
        // use the cached value if available
        if (teethRealmList != null) {
            return teethRealmList;
        } else {
            OsList osList = proxyState.g().P(columnInfo.teethIndex);
            teethRealmList = new RealmList<me.ondoc.data.models.ToothModel>(me.ondoc.data.models.ToothModel.class, osList, proxyState.f());
            return teethRealmList;
        }
    }

    /**
     * Replaces the contents of the teeth column with value. The i() branch applies the same d()
     * and e() guards as the link setters, naming "teeth". The list is then written by position
     * when its size equals osList.X(), and rebuilt from scratch otherwise.
     */
    public void realmSet$teeth(RealmList<me.ondoc.data.models.ToothModel> value) {
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            if (proxyState.e().contains("teeth")) {
                return;
            }
            // Unless value.z() is true, the items go into a new RealmList: null and managed items
            // are kept as they are and unmanaged ones are replaced by realm.M(item). The caller's
            // list is left untouched. For example, [managed A, unmanaged B] becomes [A, M(B)].
            if (value != null && !value.z()) {
                Realm realm = (Realm) this.proxyState.f();
                RealmList<me.ondoc.data.models.ToothModel> original = value;
                value = new RealmList<me.ondoc.data.models.ToothModel>();
                for (me.ondoc.data.models.ToothModel item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.M(item));
                    }
                }
            }
        }

        // Unlike the scalar setters, this runs for both branches, because the write below is
        // shared by the i() and direct paths.
        proxyState.f().c();
        OsList osList = proxyState.g().P(columnInfo.teethIndex);
        // Example: a three-item value with osList.X() equal to 3 takes the first path, and U
        // rewrites positions 0, 1 and 2 in place. If X() is 2 instead, the else path runs J() and
        // appends all three with k.
        if ((value != null && value.size() == osList.X())) {
            int objectCount = value.size();
            for (int i = 0; i < objectCount; i++) {
                me.ondoc.data.models.ToothModel linkedObject = value.get(i);
                this.proxyState.c(linkedObject);
                // Each item is passed to proxyState.c, and then its row index (d0) is stored at
                // position i.
                osList.U(i, ((RealmObjectProxy) linkedObject).a().g().d0());
            }
        } else {
            // After J(), a null value has nothing to append, so the method returns here.
            osList.J();
            if (value == null) {
                return;
            }
            for (me.ondoc.data.models.ToothModel linkedObject : value) {
                this.proxyState.c(linkedObject);
                osList.k(((RealmObjectProxy) linkedObject).a().g().d0());
            }
        }
    }

    /**
     * Read with V and cast to String; complaints is declared with a false final flag in the
     * schema, and its setter accepts null, so this can return null.
     */
    public String realmGet$complaints() {
        proxyState.f().c();
        return (java.lang.String) proxyState.g().V(columnInfo.complaintsIndex);
    }

    /**
     * Nullable string setter: null is written with D in the i() branch or with x in the direct
     * branch, and a non-null string with E or a. The diagnosis, anamnesis, conclusion,
     * recommendations and consultationType setters follow this same pattern.
     */
    public void realmSet$complaints(String value) {
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            Row row = proxyState.g();
            if (value == null) {
                row.i().D(columnInfo.complaintsIndex, row.d0(), true);
            } else {
                row.i().E(columnInfo.complaintsIndex, row.d0(), value, true);
            }
        } else {
            proxyState.f().c();
            if (value == null) {
                proxyState.g().x(columnInfo.complaintsIndex);
            } else {
                proxyState.g().a(columnInfo.complaintsIndex, value);
            }
        }
    }

    public String realmGet$diagnosis() {
        proxyState.f().c();
        return (java.lang.String) proxyState.g().V(columnInfo.diagnosisIndex);
    }

    /**
     * Same nullable-string handling as realmSet$complaints, for the diagnosis column.
     */
    public void realmSet$diagnosis(String value) {
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            Row row = proxyState.g();
            if (value == null) {
                row.i().D(columnInfo.diagnosisIndex, row.d0(), true);
            } else {
                row.i().E(columnInfo.diagnosisIndex, row.d0(), value, true);
            }
        } else {
            proxyState.f().c();
            if (value == null) {
                proxyState.g().x(columnInfo.diagnosisIndex);
            } else {
                proxyState.g().a(columnInfo.diagnosisIndex, value);
            }
        }
    }

    public String realmGet$anamnesis() {
        proxyState.f().c();
        return (java.lang.String) proxyState.g().V(columnInfo.anamnesisIndex);
    }

    /**
     * Same nullable-string handling as realmSet$complaints, for the anamnesis column.
     */
    public void realmSet$anamnesis(String value) {
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            Row row = proxyState.g();
            if (value == null) {
                row.i().D(columnInfo.anamnesisIndex, row.d0(), true);
            } else {
                row.i().E(columnInfo.anamnesisIndex, row.d0(), value, true);
            }
        } else {
            proxyState.f().c();
            if (value == null) {
                proxyState.g().x(columnInfo.anamnesisIndex);
            } else {
                proxyState.g().a(columnInfo.anamnesisIndex, value);
            }
        }
    }

    public String realmGet$conclusion() {
        proxyState.f().c();
        return (java.lang.String) proxyState.g().V(columnInfo.conclusionIndex);
    }

    /**
     * Same nullable-string handling as realmSet$complaints, for the conclusion column.
     */
    public void realmSet$conclusion(String value) {
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            Row row = proxyState.g();
            if (value == null) {
                row.i().D(columnInfo.conclusionIndex, row.d0(), true);
            } else {
                row.i().E(columnInfo.conclusionIndex, row.d0(), value, true);
            }
        } else {
            proxyState.f().c();
            if (value == null) {
                proxyState.g().x(columnInfo.conclusionIndex);
            } else {
                proxyState.g().a(columnInfo.conclusionIndex, value);
            }
        }
    }

    public String realmGet$recommendations() {
        proxyState.f().c();
        return (java.lang.String) proxyState.g().V(columnInfo.recommendationsIndex);
    }

    /**
     * Same nullable-string handling as realmSet$complaints, for the recommendations column.
     */
    public void realmSet$recommendations(String value) {
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            Row row = proxyState.g();
            if (value == null) {
                row.i().D(columnInfo.recommendationsIndex, row.d0(), true);
            } else {
                row.i().E(columnInfo.recommendationsIndex, row.d0(), value, true);
            }
        } else {
            proxyState.f().c();
            if (value == null) {
                proxyState.g().x(columnInfo.recommendationsIndex);
            } else {
                proxyState.g().a(columnInfo.recommendationsIndex, value);
            }
        }
    }

    /**
     * Same null test with U and lookup through f().i as the other single links, typed to MkbModel.
     */
    public me.ondoc.data.models.MkbModel realmGet$mkb() {
        proxyState.f().c();
        if (proxyState.g().U(columnInfo.mkbIndex)) {
            return null;
        }
        return proxyState.f().i(me.ondoc.data.models.MkbModel.class, proxyState.g().A(columnInfo.mkbIndex), false, Collections.<String>emptyList());
    }

    /**
     * Same steps as realmSet$doctor; the e() guard checks "mkb", and unmanaged values go through
     * realm.O before being linked by row index.
     */
    public void realmSet$mkb(me.ondoc.data.models.MkbModel value) {
        Realm realm = (Realm) proxyState.f();
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            if (proxyState.e().contains("mkb")) {
                return;
            }
            if (value != null && !RealmObject.isManaged(value)) {
                value = realm.O(value);
            }

            Row row = proxyState.g();
            if (value == null) {
                row.R(columnInfo.mkbIndex);
            } else {
                this.proxyState.c(value);
                row.i().B(columnInfo.mkbIndex, row.d0(), ((RealmObjectProxy) value).a().g().d0(), true);
            }
        } else {
            proxyState.f().c();
            if (value == null) {
                proxyState.g().R(columnInfo.mkbIndex);
            } else {
                this.proxyState.c(value);
                proxyState.g().p(columnInfo.mkbIndex, ((RealmObjectProxy) value).a().g().d0());
            }
        }
    }

    /**
     * Returns null when U reports no link, otherwise the DigitalSignatureModel that f().i gives
     * for A's value.
     */
    public me.ondoc.data.models.DigitalSignatureModel realmGet$digitalSignature() {
        proxyState.f().c();
        if (proxyState.g().U(columnInfo.digitalSignatureIndex)) {
            return null;
        }
        return proxyState.f().i(me.ondoc.data.models.DigitalSignatureModel.class, proxyState.g().A(columnInfo.digitalSignatureIndex), false, Collections.<String>emptyList());
    }

    /**
     * Same steps as realmSet$doctor, with the e() guard keyed on "digitalSignature".
     */
    public void realmSet$digitalSignature(me.ondoc.data.models.DigitalSignatureModel value) {
        Realm realm = (Realm) proxyState.f();
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            if (proxyState.e().contains("digitalSignature")) {
                return;
            }
            if (value != null && !RealmObject.isManaged(value)) {
                value = realm.O(value);
            }

            Row row = proxyState.g();
            if (value == null) {
                row.R(columnInfo.digitalSignatureIndex);
            } else {
                this.proxyState.c(value);
                row.i().B(columnInfo.digitalSignatureIndex, row.d0(), ((RealmObjectProxy) value).a().g().d0(), true);
            }
        } else {
            proxyState.f().c();
            if (value == null) {
                proxyState.g().R(columnInfo.digitalSignatureIndex);
            } else {
                this.proxyState.c(value);
                proxyState.g().p(columnInfo.digitalSignatureIndex, ((RealmObjectProxy) value).a().g().d0());
            }
        }
    }

    /**
     * Lazily wraps the OsList from P once and keeps it in connectionsRealmList, like
     * realmGet$teeth.
     */
    public RealmList<me.ondoc.data.models.GarneZoRecordModel> realmGet$connections() {
        proxyState.f().c();
        // use the cached value if available
        if (connectionsRealmList != null) {
            return connectionsRealmList;
        } else {
            OsList osList = proxyState.g().P(columnInfo.connectionsIndex);
            connectionsRealmList = new RealmList<me.ondoc.data.models.GarneZoRecordModel>(me.ondoc.data.models.GarneZoRecordModel.class, osList, proxyState.f());
            return connectionsRealmList;
        }
    }

    /**
     * Same rules as realmSet$teeth, with one difference: while the list is rebuilt, unmanaged
     * items are replaced with realm.O(item), where the teeth, files and additionalInfo setters use
     * realm.M(item).
     */
    public void realmSet$connections(RealmList<me.ondoc.data.models.GarneZoRecordModel> value) {
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            if (proxyState.e().contains("connections")) {
                return;
            }
            if (value != null && !value.z()) {
                Realm realm = (Realm) this.proxyState.f();
                RealmList<me.ondoc.data.models.GarneZoRecordModel> original = value;
                value = new RealmList<me.ondoc.data.models.GarneZoRecordModel>();
                for (me.ondoc.data.models.GarneZoRecordModel item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.O(item));
                    }
                }
            }
        }

        proxyState.f().c();
        OsList osList = proxyState.g().P(columnInfo.connectionsIndex);
        if ((value != null && value.size() == osList.X())) {
            int objectCount = value.size();
            for (int i = 0; i < objectCount; i++) {
                me.ondoc.data.models.GarneZoRecordModel linkedObject = value.get(i);
                this.proxyState.c(linkedObject);
                osList.U(i, ((RealmObjectProxy) linkedObject).a().g().d0());
            }
        } else {
            osList.J();
            if (value == null) {
                return;
            }
            for (me.ondoc.data.models.GarneZoRecordModel linkedObject : value) {
                this.proxyState.c(linkedObject);
                osList.k(((RealmObjectProxy) linkedObject).a().g().d0());
            }
        }
    }

    /**
     * Returns the consultationType column read with V; it can be null, as its setter stores null
     * through D or x.
     */
    public String realmGet$consultationType() {
        proxyState.f().c();
        return (java.lang.String) proxyState.g().V(columnInfo.consultationTypeIndex);
    }

    public void realmSet$consultationType(String value) {
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            Row row = proxyState.g();
            if (value == null) {
                row.i().D(columnInfo.consultationTypeIndex, row.d0(), true);
            } else {
                row.i().E(columnInfo.consultationTypeIndex, row.d0(), value, true);
            }
        } else {
            proxyState.f().c();
            if (value == null) {
                proxyState.g().x(columnInfo.consultationTypeIndex);
            } else {
                proxyState.g().a(columnInfo.consultationTypeIndex, value);
            }
        }
    }

    /**
     * Returns null when U reports no link, otherwise the SpecializationServiceModel that f().i
     * gives for A's value.
     */
    public me.ondoc.data.models.SpecializationServiceModel realmGet$service() {
        proxyState.f().c();
        if (proxyState.g().U(columnInfo.serviceIndex)) {
            return null;
        }
        return proxyState.f().i(me.ondoc.data.models.SpecializationServiceModel.class, proxyState.g().A(columnInfo.serviceIndex), false, Collections.<String>emptyList());
    }

    /**
     * Same steps as realmSet$doctor, with the e() guard keyed on "service".
     */
    public void realmSet$service(me.ondoc.data.models.SpecializationServiceModel value) {
        Realm realm = (Realm) proxyState.f();
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            if (proxyState.e().contains("service")) {
                return;
            }
            if (value != null && !RealmObject.isManaged(value)) {
                value = realm.O(value);
            }

            Row row = proxyState.g();
            if (value == null) {
                row.R(columnInfo.serviceIndex);
            } else {
                this.proxyState.c(value);
                row.i().B(columnInfo.serviceIndex, row.d0(), ((RealmObjectProxy) value).a().g().d0(), true);
            }
        } else {
            proxyState.f().c();
            if (value == null) {
                proxyState.g().R(columnInfo.serviceIndex);
            } else {
                this.proxyState.c(value);
                proxyState.g().p(columnInfo.serviceIndex, ((RealmObjectProxy) value).a().g().d0());
            }
        }
    }

    /**
     * Lazily wraps the OsList from P once and keeps it in filesRealmList, like realmGet$teeth.
     */
    public RealmList<me.ondoc.data.models.FileModel> realmGet$files() {
        proxyState.f().c();
        // use the cached value if available
        if (filesRealmList != null) {
            return filesRealmList;
        } else {
            OsList osList = proxyState.g().P(columnInfo.filesIndex);
            filesRealmList = new RealmList<me.ondoc.data.models.FileModel>(me.ondoc.data.models.FileModel.class, osList, proxyState.f());
            return filesRealmList;
        }
    }

    /**
     * Same rules as realmSet$teeth: unmanaged items are replaced by realm.M(item), and the list is
     * written in place when its size equals osList.X() and rebuilt otherwise.
     */
    public void realmSet$files(RealmList<me.ondoc.data.models.FileModel> value) {
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            if (proxyState.e().contains("files")) {
                return;
            }
            if (value != null && !value.z()) {
                Realm realm = (Realm) this.proxyState.f();
                RealmList<me.ondoc.data.models.FileModel> original = value;
                value = new RealmList<me.ondoc.data.models.FileModel>();
                for (me.ondoc.data.models.FileModel item : original) {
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
        if ((value != null && value.size() == osList.X())) {
            int objectCount = value.size();
            for (int i = 0; i < objectCount; i++) {
                me.ondoc.data.models.FileModel linkedObject = value.get(i);
                this.proxyState.c(linkedObject);
                osList.U(i, ((RealmObjectProxy) linkedObject).a().g().d0());
            }
        } else {
            osList.J();
            if (value == null) {
                return;
            }
            for (me.ondoc.data.models.FileModel linkedObject : value) {
                this.proxyState.c(linkedObject);
                osList.k(((RealmObjectProxy) linkedObject).a().g().d0());
            }
        }
    }

    /**
     * Lazily wraps the OsList from P once and keeps it in additionalInfoRealmList, like
     * realmGet$teeth.
     */
    public RealmList<me.ondoc.data.models.StringStringMapEntry> realmGet$additionalInfo() {
        proxyState.f().c();
        // use the cached value if available
        if (additionalInfoRealmList != null) {
            return additionalInfoRealmList;
        } else {
            OsList osList = proxyState.g().P(columnInfo.additionalInfoIndex);
            additionalInfoRealmList = new RealmList<me.ondoc.data.models.StringStringMapEntry>(me.ondoc.data.models.StringStringMapEntry.class, osList, proxyState.f());
            return additionalInfoRealmList;
        }
    }

    /**
     * Same rules as realmSet$teeth, applied to the StringStringMapEntry list under the name
     * "additionalInfo".
     */
    public void realmSet$additionalInfo(RealmList<me.ondoc.data.models.StringStringMapEntry> value) {
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            if (proxyState.e().contains("additionalInfo")) {
                return;
            }
            if (value != null && !value.z()) {
                Realm realm = (Realm) this.proxyState.f();
                RealmList<me.ondoc.data.models.StringStringMapEntry> original = value;
                value = new RealmList<me.ondoc.data.models.StringStringMapEntry>();
                for (me.ondoc.data.models.StringStringMapEntry item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.M(item));
                    }
                }
            }
        }

        proxyState.f().c();
        OsList osList = proxyState.g().P(columnInfo.additionalInfoIndex);
        if ((value != null && value.size() == osList.X())) {
            int objectCount = value.size();
            for (int i = 0; i < objectCount; i++) {
                me.ondoc.data.models.StringStringMapEntry linkedObject = value.get(i);
                this.proxyState.c(linkedObject);
                osList.U(i, ((RealmObjectProxy) linkedObject).a().g().d0());
            }
        } else {
            osList.J();
            if (value == null) {
                return;
            }
            for (me.ondoc.data.models.StringStringMapEntry linkedObject : value) {
                this.proxyState.c(linkedObject);
                osList.k(((RealmObjectProxy) linkedObject).a().g().d0());
            }
        }
    }

    /**
     * source is marked required in the schema, and its setter refuses null, which is why toString
     * appends this value without a null check.
     */
    public String realmGet$source() {
        proxyState.f().c();
        return (java.lang.String) proxyState.g().V(columnInfo.sourceIndex);
    }

    /**
     * Rejects null with IllegalArgumentException before any write. d() is tested first, though, so
     * when i() is true and d() is false even null returns quietly instead of throwing.
     */
    public void realmSet$source(String value) {
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            Row row = proxyState.g();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'source' to null.");
            }
            row.i().E(columnInfo.sourceIndex, row.d0(), value, true);
        } else {
            proxyState.f().c();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'source' to null.");
            }
            proxyState.g().a(columnInfo.sourceIndex, value);
        }
    }

    /**
     * Reads the boolean column with M; isRead is a primitive field, so there is no null case.
     */
    public boolean realmGet$isRead() {
        proxyState.f().c();
        return (boolean) proxyState.g().M(columnInfo.isReadIndex);
    }

    /**
     * Boolean version of the scalar setter pattern: x on the table in the i() branch, J on the row
     * otherwise.
     */
    public void realmSet$isRead(boolean value) {
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            Row row = proxyState.g();
            row.i().x(columnInfo.isReadIndex, row.d0(), value, true);
        } else {
            proxyState.f().c();
            proxyState.g().J(columnInfo.isReadIndex, value);
        }
    }

    /**
     * Returns null when U reports no link, otherwise the MedRecordAccessModel that f().i gives for
     * A's value.
     */
    public me.ondoc.data.models.MedRecordAccessModel realmGet$access() {
        proxyState.f().c();
        if (proxyState.g().U(columnInfo.accessIndex)) {
            return null;
        }
        return proxyState.f().i(me.ondoc.data.models.MedRecordAccessModel.class, proxyState.g().A(columnInfo.accessIndex), false, Collections.<String>emptyList());
    }

    /**
     * Same steps as realmSet$doctor, with the e() guard keyed on "access".
     */
    public void realmSet$access(me.ondoc.data.models.MedRecordAccessModel value) {
        Realm realm = (Realm) proxyState.f();
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            if (proxyState.e().contains("access")) {
                return;
            }
            if (value != null && !RealmObject.isManaged(value)) {
                value = realm.O(value);
            }

            Row row = proxyState.g();
            if (value == null) {
                row.R(columnInfo.accessIndex);
            } else {
                this.proxyState.c(value);
                row.i().B(columnInfo.accessIndex, row.d0(), ((RealmObjectProxy) value).a().g().d0(), true);
            }
        } else {
            proxyState.f().c();
            if (value == null) {
                proxyState.g().R(columnInfo.accessIndex);
            } else {
                this.proxyState.c(value);
                proxyState.g().p(columnInfo.accessIndex, ((RealmObjectProxy) value).a().g().d0());
            }
        }
    }

    /**
     * Declares the 21 persisted fields in the same order as PelneZaModelColumnInfo. Entries added
     * with b carry a field type and three booleans. Entries added with a name the class an OBJECT
     * or LIST field points to.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("", "PelneZaModel", false, 21, 0);
        // id is the only entry whose first boolean is true, which matches its role as the key that
        // copyOrUpdate looks up with table.c and that realmSet$id refuses to change.
        builder.b("", "id", RealmFieldType.INTEGER, true, false, true);
        builder.b("", "medicalRecordId", RealmFieldType.INTEGER, false, false, true);
        builder.b("", "creationTime", RealmFieldType.INTEGER, false, false, true);
        builder.a("", "doctor", RealmFieldType.OBJECT, "DoctorModel");
        builder.a("", "clinic", RealmFieldType.OBJECT, "ClinicModel");
        builder.a("", "teeth", RealmFieldType.LIST, "ToothModel");
        // The nullable strings end in false. source and the primitive fields end in true, which
        // lines up with the setters that cannot store null.
        builder.b("", "complaints", RealmFieldType.STRING, false, false, false);
        builder.b("", "diagnosis", RealmFieldType.STRING, false, false, false);
        builder.b("", "anamnesis", RealmFieldType.STRING, false, false, false);
        builder.b("", "conclusion", RealmFieldType.STRING, false, false, false);
        builder.b("", "recommendations", RealmFieldType.STRING, false, false, false);
        builder.a("", "mkb", RealmFieldType.OBJECT, "MkbModel");
        builder.a("", "digitalSignature", RealmFieldType.OBJECT, "DigitalSignatureModel");
        builder.a("", "connections", RealmFieldType.LIST, "GarneZoRecordModel");
        builder.b("", "consultationType", RealmFieldType.STRING, false, false, false);
        builder.a("", "service", RealmFieldType.OBJECT, "SpecializationServiceModel");
        builder.a("", "files", RealmFieldType.LIST, "FileModel");
        builder.a("", "additionalInfo", RealmFieldType.LIST, "StringStringMapEntry");
        builder.b("", "source", RealmFieldType.STRING, false, false, true);
        builder.b("", "isRead", RealmFieldType.BOOLEAN, false, false, true);
        builder.a("", "access", RealmFieldType.OBJECT, "MedRecordAccessModel");
        // The finished schema is what expectedObjectSchemaInfo holds for the life of the class.
        return builder.d();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Returns a fresh PelneZaModelColumnInfo with its indices read from schemaInfo; there is no
     * caching here.
     */
    public static PelneZaModelRealmProxy.PelneZaModelColumnInfo createColumnInfo(
            OsSchemaInfo schemaInfo) {
        return new PelneZaModelRealmProxy.PelneZaModelColumnInfo(schemaInfo);
    }

    /**
     * Wraps an existing row in a proxy. g() loads the realm, the row and this class's column info
     * from realm.p().f into the context first, because b() reads them from there. The proxy is
     * constructed next, and a() runs on the context afterwards.
     */
    public static PelneZaModelRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.k.get();
        objectContext.g(realm, row, realm.p().f(me.ondoc.data.models.PelneZaModel.class), false, Collections.<String>emptyList());
        PelneZaModelRealmProxy obj = new PelneZaModelRealmProxy();
        objectContext.a();
        return obj;
    }

    /**
     * Returns a managed PelneZaModel for object in realm. An object already in a realm with
     * the same path comes back unchanged. If realm.b differs, it is rejected with
     * IllegalArgumentException. Otherwise there are two outcomes. If update is set and a row with
     * the same id exists, the data is written over that row. If not, it is copied into a new row.
     */
    public static me.ondoc.data.models.PelneZaModel copyOrUpdate(Realm realm,
                                                                       PelneZaModelRealmProxy.PelneZaModelColumnInfo columnInfo, me.ondoc.data.models.PelneZaModel object,
                                                                       boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // Only a non-frozen proxy whose ProxyState reports a realm is checked here; plain objects
        // and frozen proxies go on to the cache and copy path.
        if (object instanceof RealmObjectProxy
            && !RealmObject.isFrozen(object)
            && ((RealmObjectProxy) object).a().f() != null) {
            final BaseRealm otherRealm = ((RealmObjectProxy) object).a().f();
            // The two realms' b fields are compared by reference; a mismatch aborts the whole copy
            // with IllegalArgumentException before anything is written.
            if (otherRealm.b != realm.b) {
                throw new IllegalArgumentException("Objects which belong to Realm instances in other" + " threads cannot be copied into this Realm instance.");
            }
            // An object already stored at the same path needs no copy and is returned as it is.
            if (otherRealm.getPath().equals(realm.getPath())) {
                return object;
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.k.get();
        // A hit means this object was already handled earlier in the same pass, for example
        // through a cycle of links, so the proxy created then is reused.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (me.ondoc.data.models.PelneZaModel) cachedRealmObject;
        }
        me.ondoc.data.models.PelneZaModel realmObject = null;
        // canUpdate starts as the caller's flag and is cleared when no row matches the id, so
        // update runs only when there is a row to overwrite.
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.f0(me.ondoc.data.models.PelneZaModel.class);
            long pkColumnIndex = columnInfo.idIndex;
            // Example: with update set and object.realmGet$id() equal to 42, a table that has no
            // row keyed 42 yields -1, and the object is copied into a new row.
            long rowIndex = table.c(pkColumnIndex, object.realmGet$id());
            // -1 means no row with this primary key exists
            if (rowIndex == -1L) {
                canUpdate = false;
            } else {
                try {
                    // The context is filled with the matching row before the proxy is constructed,
                    // because b() takes its column info and row from the context.
                    objectContext.g(realm, table.q(rowIndex), columnInfo, false, Collections.<String> emptyList());
                    realmObject = new io.realm.PelneZaModelRealmProxy();
                    // Cached before update runs, so nested objects that link back to this object
                    // get this proxy instead of starting another copy.
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    // a() runs in finally, so the context gets it even if construction throws.
                    objectContext.a();
                }
            }
        }
        // update rewrites the existing row behind realmObject; copy builds a new row from scratch
        // and receives the original update flag so it can pass it on to nested objects.
        return (canUpdate) ? update(realm, columnInfo, realmObject, object, cache, flags) : copy(realm, columnInfo, object, update, cache, flags);
    }

    /**
     * Creates a new row for newObject. Plain fields go through the builder first; then the row is
     * created, wrapped in a proxy and cached. After that, each link and list is filled in with the
     * proxy's own setters.
     */
    public static me.ondoc.data.models.PelneZaModel copy(Realm realm,
                                                               PelneZaModelRealmProxy.PelneZaModelColumnInfo columnInfo, me.ondoc.data.models.PelneZaModel newObject,
                                                               boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (me.ondoc.data.models.PelneZaModel) cachedRealmObject;
        }

        Table table = realm.f0(me.ondoc.data.models.PelneZaModel.class);
        // The flags are handed to the builder unchanged; this method reads no flag itself.
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);
        // id is written into the new row here, before the row exists, and cannot be changed
        // through realmSet$id afterwards.
        builder.Z(columnInfo.idIndex, newObject.realmGet$id());
        builder.Z(columnInfo.medicalRecordIdIndex, newObject.realmGet$medicalRecordId());
        builder.Z(columnInfo.creationTimeIndex, newObject.realmGet$creationTime());
        builder.g0(columnInfo.complaintsIndex, newObject.realmGet$complaints());
        builder.g0(columnInfo.diagnosisIndex, newObject.realmGet$diagnosis());
        builder.g0(columnInfo.anamnesisIndex, newObject.realmGet$anamnesis());
        builder.g0(columnInfo.conclusionIndex, newObject.realmGet$conclusion());
        builder.g0(columnInfo.recommendationsIndex, newObject.realmGet$recommendations());
        builder.g0(columnInfo.consultationTypeIndex, newObject.realmGet$consultationType());
        builder.g0(columnInfo.sourceIndex, newObject.realmGet$source());
        builder.R(columnInfo.isReadIndex, newObject.realmGet$isRead());

        // Create the underlying object and cache it before setting any object/objectlist references
        // This will allow us to break any circular dependencies by using the object cache.
        Row row = builder.i0();
        // The proxy that wraps the new row is what the rest of this method fills in and what it
        // returns.
        PelneZaModelRealmProxy realmObjectCopy = newProxyInstance(realm, row);
        cache.put(newObject, realmObjectCopy);

        // Finally add all fields that reference other Realm Objects, either directly or through a list
        me.ondoc.data.models.DoctorModel doctorObj = newObject.realmGet$doctor();
        // Single-link rule, repeated for clinic, mkb, digitalSignature, service and access. null
        // clears the link. A source object already in the cache reuses its proxy. Anything else is
        // copied or updated recursively with the same update flag and cache, and the result is
        // linked.
        if (doctorObj == null) {
            realmObjectCopy.realmSet$doctor(null);
        } else {
            me.ondoc.data.models.DoctorModel cachedDoctor = (me.ondoc.data.models.DoctorModel) cache.get(doctorObj);
            if (cachedDoctor != null) {
                realmObjectCopy.realmSet$doctor(cachedDoctor);
            } else {
                realmObjectCopy.realmSet$doctor(DoctorModelRealmProxy.copyOrUpdate(realm, (DoctorModelRealmProxy.DoctorModelColumnInfo) realm.p().f(me.ondoc.data.models.DoctorModel.class), doctorObj, update, cache, flags));
            }
        }

        me.ondoc.data.models.ClinicModel clinicObj = newObject.realmGet$clinic();
        if (clinicObj == null) {
            realmObjectCopy.realmSet$clinic(null);
        } else {
            me.ondoc.data.models.ClinicModel cachedClinic = (me.ondoc.data.models.ClinicModel) cache.get(clinicObj);
            if (cachedClinic != null) {
                realmObjectCopy.realmSet$clinic(cachedClinic);
            } else {
                realmObjectCopy.realmSet$clinic(ClinicModelRealmProxy.copyOrUpdate(realm, (ClinicModelRealmProxy.ClinicModelColumnInfo) realm.p().f(me.ondoc.data.models.ClinicModel.class), clinicObj, update, cache, flags));
            }
        }

        RealmList<me.ondoc.data.models.ToothModel> teethList = newObject.realmGet$teeth();
        // A null list in newObject is skipped entirely, so the new row's list is left as created.
        // A non-null list, even an empty one, is cleared and refilled.
        if (teethList != null) {
            RealmList<me.ondoc.data.models.ToothModel> teethRealmList = realmObjectCopy.realmGet$teeth();
            // clear runs even on a fresh row, so the list ends up holding exactly the source items
            // in source order.
            teethRealmList.clear();
            for (int i = 0; i < teethList.size(); i++) {
                me.ondoc.data.models.ToothModel teethItem = teethList.get(i);
                // Per-item cache lookup. Two entries pointing to the same source object become two
                // references to one stored object, not two copies.
                me.ondoc.data.models.ToothModel cachedteeth = (me.ondoc.data.models.ToothModel) cache.get(teethItem);
                if (cachedteeth != null) {
                    teethRealmList.add(cachedteeth);
                } else {
                    teethRealmList.add(ToothModelRealmProxy.copyOrUpdate(realm, (ToothModelRealmProxy.ToothModelColumnInfo) realm.p().f(me.ondoc.data.models.ToothModel.class), teethItem, update, cache, flags));
                }
            }
        }

        // Same single-link rule as doctor, through MkbModelRealmProxy.copyOrUpdate.
        me.ondoc.data.models.MkbModel mkbObj = newObject.realmGet$mkb();
        if (mkbObj == null) {
            realmObjectCopy.realmSet$mkb(null);
        } else {
            me.ondoc.data.models.MkbModel cachedMkb = (me.ondoc.data.models.MkbModel) cache.get(mkbObj);
            if (cachedMkb != null) {
                realmObjectCopy.realmSet$mkb(cachedMkb);
            } else {
                realmObjectCopy.realmSet$mkb(MkbModelRealmProxy.copyOrUpdate(realm, (MkbModelRealmProxy.MkbModelColumnInfo) realm.p().f(me.ondoc.data.models.MkbModel.class), mkbObj, update, cache, flags));
            }
        }

        // Same single-link rule as doctor, through DigitalSignatureModelRealmProxy.copyOrUpdate.
        me.ondoc.data.models.DigitalSignatureModel digitalSignatureObj = newObject.realmGet$digitalSignature();
        if (digitalSignatureObj == null) {
            realmObjectCopy.realmSet$digitalSignature(null);
        } else {
            me.ondoc.data.models.DigitalSignatureModel cachedDigitalSignature = (me.ondoc.data.models.DigitalSignatureModel) cache.get(digitalSignatureObj);
            if (cachedDigitalSignature != null) {
                realmObjectCopy.realmSet$digitalSignature(cachedDigitalSignature);
            } else {
                realmObjectCopy.realmSet$digitalSignature(DigitalSignatureModelRealmProxy.copyOrUpdate(realm, (DigitalSignatureModelRealmProxy.DigitalSignatureModelColumnInfo) realm.p().f(me.ondoc.data.models.DigitalSignatureModel.class), digitalSignatureObj, update, cache, flags));
            }
        }

        // Same list rule as teeth, through GarneZoRecordRealmProxy.copyOrUpdate for items not yet
        // in the cache.
        RealmList<me.ondoc.data.models.GarneZoRecordModel> connectionsList = newObject.realmGet$connections();
        if (connectionsList != null) {
            RealmList<me.ondoc.data.models.GarneZoRecordModel> connectionsRealmList = realmObjectCopy.realmGet$connections();
            connectionsRealmList.clear();
            for (int i = 0; i < connectionsList.size(); i++) {
                me.ondoc.data.models.GarneZoRecordModel connectionsItem = connectionsList.get(i);
                me.ondoc.data.models.GarneZoRecordModel cachedconnections = (me.ondoc.data.models.GarneZoRecordModel) cache.get(connectionsItem);
                if (cachedconnections != null) {
                    connectionsRealmList.add(cachedconnections);
                } else {
                    connectionsRealmList.add(GarneZoRecordRealmProxy.copyOrUpdate(realm, (GarneZoRecordRealmProxy.GarneZoRecordColumnInfo) realm.p().f(me.ondoc.data.models.GarneZoRecordModel.class), connectionsItem, update, cache, flags));
                }
            }
        }

        // Same single-link rule as doctor, through
        // SpecializationServiceModelRealmProxy.copyOrUpdate.
        me.ondoc.data.models.SpecializationServiceModel serviceObj = newObject.realmGet$service();
        if (serviceObj == null) {
            realmObjectCopy.realmSet$service(null);
        } else {
            me.ondoc.data.models.SpecializationServiceModel cachedService = (me.ondoc.data.models.SpecializationServiceModel) cache.get(serviceObj);
            if (cachedService != null) {
                realmObjectCopy.realmSet$service(cachedService);
            } else {
                realmObjectCopy.realmSet$service(SpecializationServiceModelRealmProxy.copyOrUpdate(realm, (SpecializationServiceModelRealmProxy.SpecializationServiceModelColumnInfo) realm.p().f(me.ondoc.data.models.SpecializationServiceModel.class), serviceObj, update, cache, flags));
            }
        }

        // Same list rule as teeth, through FileModelRealmProxy.copyOrUpdate.
        RealmList<me.ondoc.data.models.FileModel> filesList = newObject.realmGet$files();
        if (filesList != null) {
            RealmList<me.ondoc.data.models.FileModel> filesRealmList = realmObjectCopy.realmGet$files();
            filesRealmList.clear();
            for (int i = 0; i < filesList.size(); i++) {
                me.ondoc.data.models.FileModel filesItem = filesList.get(i);
                me.ondoc.data.models.FileModel cachedfiles = (me.ondoc.data.models.FileModel) cache.get(filesItem);
                if (cachedfiles != null) {
                    filesRealmList.add(cachedfiles);
                } else {
                    filesRealmList.add(FileModelRealmProxy.copyOrUpdate(realm, (FileModelRealmProxy.FileModelColumnInfo) realm.p().f(me.ondoc.data.models.FileModel.class), filesItem, update, cache, flags));
                }
            }
        }

        // Same list rule as teeth, through StringStringMapEntryRealmProxy.copyOrUpdate.
        RealmList<me.ondoc.data.models.StringStringMapEntry> additionalInfoList = newObject.realmGet$additionalInfo();
        if (additionalInfoList != null) {
            RealmList<me.ondoc.data.models.StringStringMapEntry> additionalInfoRealmList = realmObjectCopy.realmGet$additionalInfo();
            additionalInfoRealmList.clear();
            for (int i = 0; i < additionalInfoList.size(); i++) {
                me.ondoc.data.models.StringStringMapEntry additionalInfoItem = additionalInfoList.get(i);
                me.ondoc.data.models.StringStringMapEntry cachedadditionalInfo = (me.ondoc.data.models.StringStringMapEntry) cache.get(additionalInfoItem);
                if (cachedadditionalInfo != null) {
                    additionalInfoRealmList.add(cachedadditionalInfo);
                } else {
                    additionalInfoRealmList.add(StringStringMapEntryRealmProxy.copyOrUpdate(realm, (StringStringMapEntryRealmProxy.StringStringMapEntryColumnInfo) realm.p().f(me.ondoc.data.models.StringStringMapEntry.class), additionalInfoItem, update, cache, flags));
                }
            }
        }

        // Same single-link rule as doctor, through MedRecordAccessModelProxy.copyOrUpdate.
        me.ondoc.data.models.MedRecordAccessModel accessObj = newObject.realmGet$access();
        if (accessObj == null) {
            realmObjectCopy.realmSet$access(null);
        } else {
            me.ondoc.data.models.MedRecordAccessModel cachedAccess = (me.ondoc.data.models.MedRecordAccessModel) cache.get(accessObj);
            if (cachedAccess != null) {
                realmObjectCopy.realmSet$access(cachedAccess);
            } else {
                realmObjectCopy.realmSet$access(MedRecordAccessModelProxy.copyOrUpdate(realm, (MedRecordAccessModelProxy.MedRecordAccessModelColumnInfo) realm.p().f(me.ondoc.data.models.MedRecordAccessModel.class), accessObj, update, cache, flags));
            }
        }

        // What comes back is the proxy over the new row, the same object that was put in the cache
        // for newObject.
        return realmObjectCopy;
    }

    /**
     * Builds a plain PelneZaModel from a stored one, following links down to maxDepth. Example
     * with maxDepth 0: plain fields are copied, each single link gets null (depth 1 is over 0) and
     * each list gets null. With maxDepth 1, links and list items are copied at depth 1, and their
     * own lists are set to null there.
     */
    public static me.ondoc.data.models.PelneZaModel createDetachedCopy(me.ondoc.data.models.PelneZaModel realmObject,
                                                                             int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // A null input or a call past the limit yields null, which is how the single links become
        // null at the depth edge.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        me.ondoc.data.models.PelneZaModel unmanagedObject;
        if (cachedObject != null) {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.a) {
                // A cached copy made at depth 2 is returned as it is when met again at depth 2 or
                // deeper, since it already holds at least as many levels.
                return (me.ondoc.data.models.PelneZaModel) cachedObject.b;
            } else {
                unmanagedObject = (me.ondoc.data.models.PelneZaModel) cachedObject.b;
                // Met at a shallower depth, say 1 after 2, the same instance is refilled and its
                // depth lowered to 1, so its links get one more level.
                cachedObject.a = currentDepth;
            }
        } else {
            // The instance is cached before any field is filled, so a link cycle that leads back
            // here returns this object instead of recursing again.
            unmanagedObject = new me.ondoc.data.models.PelneZaModel();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        }
        Realm realm = (Realm) ((RealmObjectProxy) realmObject).a().f();
        // Plain fields are copied through the unmanaged object's setters.
        unmanagedObject.realmSet$id(realmObject.realmGet$id());
        unmanagedObject.realmSet$medicalRecordId(realmObject.realmGet$medicalRecordId());
        unmanagedObject.realmSet$creationTime(realmObject.realmGet$creationTime());

        // Deep copy of doctor
        unmanagedObject.realmSet$doctor(DoctorModelRealmProxy.createDetachedCopy(realmObject.realmGet$doctor(), currentDepth + 1, maxDepth, cache));

        // Deep copy of clinic
        unmanagedObject.realmSet$clinic(ClinicModelRealmProxy.createDetachedCopy(realmObject.realmGet$clinic(), currentDepth + 1, maxDepth, cache));

        // Deep copy of teeth
        if (currentDepth == maxDepth) {
            // At the limit the list itself is set to null rather than to an empty list, because
            // its items would sit one level past maxDepth.
            unmanagedObject.realmSet$teeth(null);
        } else {
            RealmList<me.ondoc.data.models.ToothModel> managedteethList = realmObject.realmGet$teeth();
            RealmList<me.ondoc.data.models.ToothModel> unmanagedteethList = new RealmList<me.ondoc.data.models.ToothModel>();
            unmanagedObject.realmSet$teeth(unmanagedteethList);
            // Items are copied one level deeper than this object, so nextDepth never exceeds
            // maxDepth inside this branch.
            int nextDepth = currentDepth + 1;
            int size = managedteethList.size();
            for (int i = 0; i < size; i++) {
                me.ondoc.data.models.ToothModel item = ToothModelRealmProxy.createDetachedCopy(managedteethList.get(i), nextDepth, maxDepth, cache);
                unmanagedteethList.add(item);
            }
        }
        unmanagedObject.realmSet$complaints(realmObject.realmGet$complaints());
        unmanagedObject.realmSet$diagnosis(realmObject.realmGet$diagnosis());
        unmanagedObject.realmSet$anamnesis(realmObject.realmGet$anamnesis());
        unmanagedObject.realmSet$conclusion(realmObject.realmGet$conclusion());
        unmanagedObject.realmSet$recommendations(realmObject.realmGet$recommendations());

        // Deep copy of mkb
        unmanagedObject.realmSet$mkb(MkbModelRealmProxy.createDetachedCopy(realmObject.realmGet$mkb(), currentDepth + 1, maxDepth, cache));

        // Deep copy of digitalSignature
        unmanagedObject.realmSet$digitalSignature(DigitalSignatureModelRealmProxy.createDetachedCopy(realmObject.realmGet$digitalSignature(), currentDepth + 1, maxDepth, cache));

        // Deep copy of connections
        if (currentDepth == maxDepth) {
            // Same depth rule as teeth for the connections list.
            unmanagedObject.realmSet$connections(null);
        } else {
            RealmList<me.ondoc.data.models.GarneZoRecordModel> managedconnectionsList = realmObject.realmGet$connections();
            RealmList<me.ondoc.data.models.GarneZoRecordModel> unmanagedconnectionsList = new RealmList<me.ondoc.data.models.GarneZoRecordModel>();
            unmanagedObject.realmSet$connections(unmanagedconnectionsList);
            int nextDepth = currentDepth + 1;
            int size = managedconnectionsList.size();
            for (int i = 0; i < size; i++) {
                me.ondoc.data.models.GarneZoRecordModel item = GarneZoRecordRealmProxy.createDetachedCopy(managedconnectionsList.get(i), nextDepth, maxDepth, cache);
                unmanagedconnectionsList.add(item);
            }
        }
        unmanagedObject.realmSet$consultationType(realmObject.realmGet$consultationType());

        // Deep copy of service
        unmanagedObject.realmSet$service(SpecializationServiceModelRealmProxy.createDetachedCopy(realmObject.realmGet$service(), currentDepth + 1, maxDepth, cache));

        // Deep copy of files
        if (currentDepth == maxDepth) {
            // Same depth rule as teeth for the files list.
            unmanagedObject.realmSet$files(null);
        } else {
            RealmList<me.ondoc.data.models.FileModel> managedfilesList = realmObject.realmGet$files();
            RealmList<me.ondoc.data.models.FileModel> unmanagedfilesList = new RealmList<me.ondoc.data.models.FileModel>();
            unmanagedObject.realmSet$files(unmanagedfilesList);
            int nextDepth = currentDepth + 1;
            int size = managedfilesList.size();
            for (int i = 0; i < size; i++) {
                me.ondoc.data.models.FileModel item = FileModelRealmProxy.createDetachedCopy(managedfilesList.get(i), nextDepth, maxDepth, cache);
                unmanagedfilesList.add(item);
            }
        }

        // Deep copy of additionalInfo
        if (currentDepth == maxDepth) {
            // Same depth rule as teeth for the additionalInfo list.
            unmanagedObject.realmSet$additionalInfo(null);
        } else {
            RealmList<me.ondoc.data.models.StringStringMapEntry> managedadditionalInfoList = realmObject.realmGet$additionalInfo();
            RealmList<me.ondoc.data.models.StringStringMapEntry> unmanagedadditionalInfoList = new RealmList<me.ondoc.data.models.StringStringMapEntry>();
            unmanagedObject.realmSet$additionalInfo(unmanagedadditionalInfoList);
            int nextDepth = currentDepth + 1;
            int size = managedadditionalInfoList.size();
            for (int i = 0; i < size; i++) {
                me.ondoc.data.models.StringStringMapEntry item = StringStringMapEntryRealmProxy.createDetachedCopy(managedadditionalInfoList.get(i), nextDepth, maxDepth, cache);
                unmanagedadditionalInfoList.add(item);
            }
        }
        // source and isRead are copied directly, with no depth handling, like the other plain
        // fields.
        unmanagedObject.realmSet$source(realmObject.realmGet$source());
        unmanagedObject.realmSet$isRead(realmObject.realmGet$isRead());

        // Deep copy of access
        unmanagedObject.realmSet$access(MedRecordAccessModelProxy.createDetachedCopy(realmObject.realmGet$access(), currentDepth + 1, maxDepth, cache));

        // The same instance that went into the cache, now filled in.
        return unmanagedObject;
    }

    /**
     * Overwrites the row behind realmObject with every field of newObject, links and lists
     * included, in a single builder, and returns realmObject. Nested objects are always resolved
     * with update set to true, whatever the caller passed to copyOrUpdate.
     */
    public static me.ondoc.data.models.PelneZaModel update(Realm realm,
                                                                 PelneZaModelRealmProxy.PelneZaModelColumnInfo columnInfo, me.ondoc.data.models.PelneZaModel realmObject,
                                                                 me.ondoc.data.models.PelneZaModel newObject, Map<RealmModel,RealmObjectProxy> cache,
                                                                 Set<ImportFlag> flags) {
        Table table = realm.f0(me.ondoc.data.models.PelneZaModel.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);
        // id is written again with the value that was used to find this row, so the key itself
        // stays the same.
        builder.Z(columnInfo.idIndex, newObject.realmGet$id());
        builder.Z(columnInfo.medicalRecordIdIndex, newObject.realmGet$medicalRecordId());
        builder.Z(columnInfo.creationTimeIndex, newObject.realmGet$creationTime());

        me.ondoc.data.models.DoctorModel doctorObj = newObject.realmGet$doctor();
        if (doctorObj == null) {
            // d0 is used for a null link, so a link missing in newObject is written as empty
            // rather than kept from the old row.
            builder.d0(columnInfo.doctorIndex);
        } else {
            me.ondoc.data.models.DoctorModel cachedDoctor = (me.ondoc.data.models.DoctorModel) cache.get(doctorObj);
            if (cachedDoctor != null) {
                builder.e0(columnInfo.doctorIndex, cachedDoctor);
            } else {
                // Nested objects are resolved with update set to true, so a linked object with a
                // matching key overwrites its existing row too.
                builder.e0(columnInfo.doctorIndex, DoctorModelRealmProxy.copyOrUpdate(realm, (DoctorModelRealmProxy.DoctorModelColumnInfo) realm.p().f(me.ondoc.data.models.DoctorModel.class), doctorObj, true, cache, flags));
            }
        }

        me.ondoc.data.models.ClinicModel clinicObj = newObject.realmGet$clinic();
        if (clinicObj == null) {
            builder.d0(columnInfo.clinicIndex);
        } else {
            me.ondoc.data.models.ClinicModel cachedClinic = (me.ondoc.data.models.ClinicModel) cache.get(clinicObj);
            if (cachedClinic != null) {
                builder.e0(columnInfo.clinicIndex, cachedClinic);
            } else {
                builder.e0(columnInfo.clinicIndex, ClinicModelRealmProxy.copyOrUpdate(realm, (ClinicModelRealmProxy.ClinicModelColumnInfo) realm.p().f(me.ondoc.data.models.ClinicModel.class), clinicObj, true, cache, flags));
            }
        }

        RealmList<me.ondoc.data.models.ToothModel> teethList = newObject.realmGet$teeth();
        if (teethList != null) {
            // The list is rebuilt from cached proxies or recursive copyOrUpdate results before
            // going to the builder, so f0 receives a list of stored objects.
            RealmList<me.ondoc.data.models.ToothModel> teethManagedCopy = new RealmList<me.ondoc.data.models.ToothModel>();
            for (int i = 0; i < teethList.size(); i++) {
                me.ondoc.data.models.ToothModel teethItem = teethList.get(i);
                me.ondoc.data.models.ToothModel cachetooth = (me.ondoc.data.models.ToothModel) cache.get(teethItem);
                if (cachetooth != null) {
                    teethManagedCopy.add(cachetooth);
                } else {
                    teethManagedCopy.add(ToothModelRealmProxy.copyOrUpdate(realm, (ToothModelRealmProxy.ToothModelColumnInfo) realm.p().f(me.ondoc.data.models.ToothModel.class), teethItem, true, cache, flags));
                }
            }
            builder.f0(columnInfo.teethIndex, teethManagedCopy);
        } else {
            // A null source list is sent as an empty RealmList, so the column is treated like a
            // source list with no items. In copy, by contrast, a null list is skipped.
            builder.f0(columnInfo.teethIndex, new RealmList<me.ondoc.data.models.ToothModel>());
        }
        builder.g0(columnInfo.complaintsIndex, newObject.realmGet$complaints());
        builder.g0(columnInfo.diagnosisIndex, newObject.realmGet$diagnosis());
        builder.g0(columnInfo.anamnesisIndex, newObject.realmGet$anamnesis());
        builder.g0(columnInfo.conclusionIndex, newObject.realmGet$conclusion());
        builder.g0(columnInfo.recommendationsIndex, newObject.realmGet$recommendations());

        me.ondoc.data.models.MkbModel mkbObj = newObject.realmGet$mkb();
        if (mkbObj == null) {
            builder.d0(columnInfo.mkbIndex);
        } else {
            me.ondoc.data.models.MkbModel cachedMkb = (me.ondoc.data.models.MkbModel) cache.get(mkbObj);
            if (cachedMkb != null) {
                builder.e0(columnInfo.mkbIndex, cachedMkb);
            } else {
                builder.e0(columnInfo.mkbIndex, MkbModelRealmProxy.copyOrUpdate(realm, (MkbModelRealmProxy.MkbModelColumnInfo) realm.p().f(me.ondoc.data.models.MkbModel.class), mkbObj, true, cache, flags));
            }
        }

        me.ondoc.data.models.DigitalSignatureModel digitalSignatureObj = newObject.realmGet$digitalSignature();
        if (digitalSignatureObj == null) {
            builder.d0(columnInfo.digitalSignatureIndex);
        } else {
            me.ondoc.data.models.DigitalSignatureModel cachedDigitalSignature = (me.ondoc.data.models.DigitalSignatureModel) cache.get(digitalSignatureObj);
            if (cachedDigitalSignature != null) {
                builder.e0(columnInfo.digitalSignatureIndex, cachedDigitalSignature);
            } else {
                builder.e0(columnInfo.digitalSignatureIndex, DigitalSignatureModelRealmProxy.copyOrUpdate(realm, (DigitalSignatureModelRealmProxy.DigitalSignatureModelColumnInfo) realm.p().f(me.ondoc.data.models.DigitalSignatureModel.class), digitalSignatureObj, true, cache, flags));
            }
        }

        RealmList<me.ondoc.data.models.GarneZoRecordModel> connectionsList = newObject.realmGet$connections();
        if (connectionsList != null) {
            RealmList<me.ondoc.data.models.GarneZoRecordModel> connectionsManagedCopy = new RealmList<me.ondoc.data.models.GarneZoRecordModel>();
            for (int i = 0; i < connectionsList.size(); i++) {
                me.ondoc.data.models.GarneZoRecordModel connectionsItem = connectionsList.get(i);
                me.ondoc.data.models.GarneZoRecordModel cacheconnections = (me.ondoc.data.models.GarneZoRecordModel) cache.get(connectionsItem);
                if (cacheconnections != null) {
                    connectionsManagedCopy.add(cacheconnections);
                } else {
                    connectionsManagedCopy.add(GarneZoRecordRealmProxy.copyOrUpdate(realm, (GarneZoRecordRealmProxy.GarneZoRecordColumnInfo) realm.p().f(me.ondoc.data.models.GarneZoRecordModel.class), connectionsItem, true, cache, flags));
                }
            }
            builder.f0(columnInfo.connectionsIndex, connectionsManagedCopy);
        } else {
            builder.f0(columnInfo.connectionsIndex, new RealmList<me.ondoc.data.models.GarneZoRecordModel>());
        }
        // Strings go to g0 whether or not they are null.
        builder.g0(columnInfo.consultationTypeIndex, newObject.realmGet$consultationType());

        me.ondoc.data.models.SpecializationServiceModel serviceObj = newObject.realmGet$service();
        if (serviceObj == null) {
            builder.d0(columnInfo.serviceIndex);
        } else {
            me.ondoc.data.models.SpecializationServiceModel cachedService = (me.ondoc.data.models.SpecializationServiceModel) cache.get(serviceObj);
            if (cachedService != null) {
                builder.e0(columnInfo.serviceIndex, cachedService);
            } else {
                builder.e0(columnInfo.serviceIndex, SpecializationServiceModelRealmProxy.copyOrUpdate(realm, (SpecializationServiceModelRealmProxy.SpecializationServiceModelColumnInfo) realm.p().f(me.ondoc.data.models.SpecializationServiceModel.class), serviceObj, true, cache, flags));
            }
        }

        RealmList<me.ondoc.data.models.FileModel> filesList = newObject.realmGet$files();
        if (filesList != null) {
            RealmList<me.ondoc.data.models.FileModel> filesManagedCopy = new RealmList<me.ondoc.data.models.FileModel>();
            for (int i = 0; i < filesList.size(); i++) {
                me.ondoc.data.models.FileModel filesItem = filesList.get(i);
                me.ondoc.data.models.FileModel cachefiles = (me.ondoc.data.models.FileModel) cache.get(filesItem);
                if (cachefiles != null) {
                    filesManagedCopy.add(cachefiles);
                } else {
                    filesManagedCopy.add(FileModelRealmProxy.copyOrUpdate(realm, (FileModelRealmProxy.FileModelColumnInfo) realm.p().f(me.ondoc.data.models.FileModel.class), filesItem, true, cache, flags));
                }
            }
            builder.f0(columnInfo.filesIndex, filesManagedCopy);
        } else {
            builder.f0(columnInfo.filesIndex, new RealmList<me.ondoc.data.models.FileModel>());
        }

        RealmList<me.ondoc.data.models.StringStringMapEntry> additionalInfoList = newObject.realmGet$additionalInfo();
        if (additionalInfoList != null) {
            RealmList<me.ondoc.data.models.StringStringMapEntry> additionalInfoManagedCopy = new RealmList<me.ondoc.data.models.StringStringMapEntry>();
            for (int i = 0; i < additionalInfoList.size(); i++) {
                me.ondoc.data.models.StringStringMapEntry additionalInfoItem = additionalInfoList.get(i);
                me.ondoc.data.models.StringStringMapEntry cacheadditionalInfo = (me.ondoc.data.models.StringStringMapEntry) cache.get(additionalInfoItem);
                if (cacheadditionalInfo != null) {
                    additionalInfoManagedCopy.add(cacheadditionalInfo);
                } else {
                    additionalInfoManagedCopy.add(StringStringMapEntryRealmProxy.copyOrUpdate(realm, (StringStringMapEntryRealmProxy.StringStringMapEntryColumnInfo) realm.p().f(me.ondoc.data.models.StringStringMapEntry.class), additionalInfoItem, true, cache, flags));
                }
            }
            builder.f0(columnInfo.additionalInfoIndex, additionalInfoManagedCopy);
        } else {
            builder.f0(columnInfo.additionalInfoIndex, new RealmList<me.ondoc.data.models.StringStringMapEntry>());
        }
        // source is passed to g0 without a null check, as in copy.
        builder.g0(columnInfo.sourceIndex, newObject.realmGet$source());
        builder.R(columnInfo.isReadIndex, newObject.realmGet$isRead());

        me.ondoc.data.models.MedRecordAccessModel accessObj = newObject.realmGet$access();
        if (accessObj == null) {
            builder.d0(columnInfo.accessIndex);
        } else {
            me.ondoc.data.models.MedRecordAccessModel cachedAccess = (me.ondoc.data.models.MedRecordAccessModel) cache.get(accessObj);
            if (cachedAccess != null) {
                builder.e0(columnInfo.accessIndex, cachedAccess);
            } else {
                builder.e0(columnInfo.accessIndex, MedRecordAccessModelProxy.copyOrUpdate(realm, (MedRecordAccessModelProxy.MedRecordAccessModelColumnInfo) realm.p().f(me.ondoc.data.models.MedRecordAccessModel.class), accessObj, true, cache, flags));
            }
        }

        // j0 runs once, after every column has been set on the builder. The method then returns
        // the proxy that copyOrUpdate created, not a new one.
        builder.j0();
        return realmObject;
    }

    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        // An invalid object returns a fixed text before any getter runs, so no column is read from
        // it.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        // Format example: PelneZaModel = proxy[{id:7},{medicalRecordId:3},...]. Fields are listed
        // in schema order, each wrapped in braces and separated by commas.
        StringBuilder stringBuilder = new StringBuilder("PelneZaModel = proxy[");
        stringBuilder.append("{");
        stringBuilder.append("id:");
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
        stringBuilder.append("{doctor:");
        // Single links are shown only as their type name or "null"; the linked object's fields are
        // not expanded.
        stringBuilder.append(realmGet$doctor() != null ? "DoctorModel" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{clinic:");
        stringBuilder.append(realmGet$clinic() != null ? "ClinicModel" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{teeth:");
        // Lists are shown by size only; a list of three teeth prints RealmList<ToothModel>[3].
        stringBuilder.append("RealmList<ToothModel>[").append(realmGet$teeth().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{complaints:");
        stringBuilder.append(realmGet$complaints() != null ? realmGet$complaints() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{diagnosis:");
        stringBuilder.append(realmGet$diagnosis() != null ? realmGet$diagnosis() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{anamnesis:");
        stringBuilder.append(realmGet$anamnesis() != null ? realmGet$anamnesis() : "null");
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
        stringBuilder.append("{consultationType:");
        stringBuilder.append(realmGet$consultationType() != null ? realmGet$consultationType() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{service:");
        stringBuilder.append(realmGet$service() != null ? "SpecializationServiceModel" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{files:");
        stringBuilder.append("RealmList<FileModel>[").append(realmGet$files().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{additionalInfo:");
        stringBuilder.append("RealmList<StringStringMapEntry>[").append(realmGet$additionalInfo().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{source:");
        // No null fallback here: source is required, and its setter refuses null.
        stringBuilder.append(realmGet$source());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isRead:");
        stringBuilder.append(realmGet$isRead());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{access:");
        stringBuilder.append(realmGet$access() != null ? "MedRecordAccessModel" : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public ProxyState<?> a() {
        // Returns the shared proxyState field, which stays null until b() has run.
        return proxyState;
    }

    /**
     * Mixes the realm path, the table name and the row index, the values equals compares apart
     * from the realm version and u(), so two proxies that equals reports as equal get the same
     * hash.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.f().getPath();
        String tableName = proxyState.g().i().n();
        long rowIndex = proxyState.g().d0();

        int result = 17;
        // If both path and table name were null, the result before the row term would be 31 * (31
        // * 17) = 16337; for row 5 the final hash would be 16342.
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit row index into an int. Row 5 gives 5, while row 4294967297 (high and
        // low word both 1) gives 1 ^ 4294967297 = 4294967296, whose cast to int is 0.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        // Equality needs the exact same class, and then matching realm path, u(), version id,
        // table name and row index.
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        PelneZaModelRealmProxy aPelneZaModel = (PelneZaModelRealmProxy)o;

        BaseRealm realm = proxyState.f();
        BaseRealm otherRealm = aPelneZaModel.proxyState.f();
        String path = realm.getPath();
        String otherPath = otherRealm.getPath();
        // Paths are compared with null allowed on both sides; two null paths count as equal here.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;
        if (realm.u() != otherRealm.u()) return false;
        // Proxies over the same row read at different versions are not equal, so an object
        // compared across a version change reports unequal.
        if (!realm.e.getVersionID().equals(otherRealm.e.getVersionID())) return false;

        String tableName = proxyState.g().i().n();
        String otherTableName = aPelneZaModel.proxyState.g().i().n();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Row identity is compared through d0, the same value hashCode folds in.
        if (proxyState.g().d0() != aPelneZaModel.proxyState.g().d0()) return false;

        return true;
    }
}
