/*
 * Maps one VaccinationModel onto a row of a Realm table with twelve columns: scalars, four single
 * links and two link lists. VaccinationModelColumnInfo resolves the column indices once per
 * schema, and every getter and setter reads or writes the bound row through proxyState using those
 * indices. The static methods move object graphs across the managed/unmanaged boundary:
 * copyOrUpdate picks between update (existing primary key) and copy (new row), and
 * createDetachedCopy builds unmanaged copies down to a depth limit. Each of them shares a cache
 * map so that objects reached twice, or in cycles, are handled once. A proxy must get its context
 * from the thread-local BaseRealm.k, which newProxyInstance and copyOrUpdate fill before calling
 * the constructor.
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
import me.ondoc.data.models.VaccinationModel;
import me.ondoc.data.models.VaccineIntakeModel;

/**
 * Most accessors call proxyState.f().c() before touching the row. The scalar and single-link
 * setters skip that call in the branch where proxyState.i() is true and take a separate write path
 * instead.
 */
public class VaccinationModelProxy extends VaccinationModel
    implements RealmObjectProxy, VaccinationModelRealmInterface {

    /**
     * Holds one column index per persisted field of VaccinationModel, and the accessors read these
     * indices instead of looking columns up by name. intakesMultiplicityIndex is an ordinary
     * string column, not part of the intakes list.
     */
    public static final class VaccinationModelColumnInfo extends ColumnInfo {
        public long idIndex;
        public long medicalRecordIdIndex;
        public long nameIndex;
        public long creationTimeIndex;
        public long clinicIndex;
        public long doctorIndex;
        public long intakesIndex;
        public long intakesMultiplicityIndex;
        public long filesIndex;
        public long sourceIndex;
        public long digitalSignatureIndex;
        public long accessIndex;

        public VaccinationModelColumnInfo(OsSchemaInfo schemaInfo) {
            // The 12 passed here matches the twelve addColumnDetails calls below and the property
            // count given to the schema builder in createExpectedObjectSchemaInfo; adding a field
            // means changing all three.
            super(12);
            // The lookup uses the class name "VaccinationModel", which must match the name
            // registered in createExpectedObjectSchemaInfo for these indices to resolve.
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.b("VaccinationModel");
            // Each index comes from addColumnDetails with the Java field name and the stored
            // column name, which are the same string for every field here.
            this.idIndex = addColumnDetails("id", "id", objectSchemaInfo);
            this.medicalRecordIdIndex = addColumnDetails("medicalRecordId", "medicalRecordId", objectSchemaInfo);
            this.nameIndex = addColumnDetails("name", "name", objectSchemaInfo);
            this.creationTimeIndex = addColumnDetails("creationTime", "creationTime", objectSchemaInfo);
            this.clinicIndex = addColumnDetails("clinic", "clinic", objectSchemaInfo);
            this.doctorIndex = addColumnDetails("doctor", "doctor", objectSchemaInfo);
            this.intakesIndex = addColumnDetails("intakes", "intakes", objectSchemaInfo);
            this.intakesMultiplicityIndex = addColumnDetails("intakesMultiplicity", "intakesMultiplicity", objectSchemaInfo);
            this.filesIndex = addColumnDetails("files", "files", objectSchemaInfo);
            this.sourceIndex = addColumnDetails("source", "source", objectSchemaInfo);
            this.digitalSignatureIndex = addColumnDetails("digitalSignature", "digitalSignature", objectSchemaInfo);
            this.accessIndex = addColumnDetails("access", "access", objectSchemaInfo);
        }

        @SuppressWarnings("ArrayToString")
        @Override
        public final void copy(ColumnInfo src, ColumnInfo dst) {
            // Both arguments are cast without a check, so passing any other ColumnInfo subclass
            // throws ClassCastException; all twelve indices are copied, so dst ends up resolving
            // the same columns as src.
            final VaccinationModelColumnInfo src1 = (VaccinationModelColumnInfo) src;
            final VaccinationModelColumnInfo dst1 = (VaccinationModelColumnInfo) dst;
            dst1.idIndex = src1.idIndex;
            dst1.medicalRecordIdIndex = src1.medicalRecordIdIndex;
            dst1.nameIndex = src1.nameIndex;
            dst1.creationTimeIndex = src1.creationTimeIndex;
            dst1.clinicIndex = src1.clinicIndex;
            dst1.doctorIndex = src1.doctorIndex;
            dst1.intakesIndex = src1.intakesIndex;
            dst1.intakesMultiplicityIndex = src1.intakesMultiplicityIndex;
            dst1.filesIndex = src1.filesIndex;
            dst1.sourceIndex = src1.sourceIndex;
            dst1.digitalSignatureIndex = src1.digitalSignatureIndex;
            dst1.accessIndex = src1.accessIndex;
        }
    }

    /**
     * Set only by realm$injectObjectContext from the thread-local context; every accessor
     * dereferences it, so a proxy is unusable before injection.
     */
    public VaccinationModelColumnInfo columnInfo;
    public ProxyState<VaccinationModel> proxyState;
    /**
     * Lazily built wrappers around the row's link lists, created on the first realmGet$intakes or
     * realmGet$files call and returned unchanged on later calls.
     */
    public RealmList<VaccineIntakeModel> intakesList;
    public RealmList<FileModel> filesList;

    public VaccinationModelProxy() {
        // proxyState has no initializer, so this dereference needs it to have been set earlier in
        // construction, before this body runs.
        proxyState.p();
    }

    @Override
    public void realm$injectObjectContext() {
        // A second call keeps the first context; without this check a later call would replace
        // columnInfo and proxyState with whatever the thread-local context holds at that moment.
        if (this.proxyState != null) {
            return;
        }
        // The context read here is the one newProxyInstance or copyOrUpdate filled with g(...)
        // just before calling the constructor, so it must not be reset until construction
        // finishes.
        final BaseRealm.RealmObjectContext context = BaseRealm.k.get();
        this.columnInfo = (VaccinationModelColumnInfo) context.c();
        this.proxyState = new ProxyState<VaccinationModel>(this);
        proxyState.r(context.e());
        proxyState.s(context.f());
        proxyState.o(context.b());
        proxyState.q(context.d());
    }

    @Override
    @SuppressWarnings("cast")
    public long realmGet$id() {
        proxyState.f().c();
        // The id column is required, so the raw long from O is returned with no null check, unlike
        // creationTime.
        return (long) proxyState.g().O(columnInfo.idIndex);
    }

    @Override
    public void realmSet$id(long value) {
        // When proxyState.i() is true the new id is ignored and nothing is written; otherwise the
        // call always throws, so a managed object keeps the id it was given when its row was
        // built.
        if (proxyState.i()) {
            // Primary Key
        } else {
            proxyState.f().c();
            throw new RealmException("Primary key field 'id' cannot be changed after object was created.");
        }
    }

    @Override
    @SuppressWarnings("cast")
    public long realmGet$medicalRecordId() {
        proxyState.f().c();
        return (long) proxyState.g().O(columnInfo.medicalRecordIdIndex);
    }

    @Override
    public void realmSet$medicalRecordId(long value) {
        // Two write paths: when proxyState.i() is true the value goes through the row's table with
        // the row index d0() and a trailing true, and only when proxyState.d() also holds;
        // otherwise the value is written straight to the row after f().c().
        if (proxyState.i()) {
            if (proxyState.d()) {
                Row row = proxyState.g();
                // The same long value lands in the medicalRecordId column either way; a primitive
                // long cannot be null, so no null check is needed.
                row.i().C(columnInfo.medicalRecordIdIndex, row.d0(), value, true);
            }
        } else {
            proxyState.f().c();
            proxyState.g().q(columnInfo.medicalRecordIdIndex, value);
        }
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$name() {
        proxyState.f().c();
        return (java.lang.String) proxyState.g().V(columnInfo.nameIndex);
    }

    @Override
    public void realmSet$name(String value) {
        if (proxyState.i()) {
            if (proxyState.d()) {
                Row row = proxyState.g();
                // name is a required column (the last flag in its schema entry is true), so null
                // is rejected in both branches before any write is attempted.
                if (value == null) {
                    throw new IllegalArgumentException("Trying to set non-nullable field 'name' to null.");
                }
                row.i().E(columnInfo.nameIndex, row.d0(), value, true);
            }
        } else {
            proxyState.f().c();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'name' to null.");
            }
            proxyState.g().a(columnInfo.nameIndex, value);
        }
    }

    @Override
    @SuppressWarnings("cast")
    public Long realmGet$creationTime() {
        proxyState.f().c();
        // creationTime is a nullable integer column; r(...) is checked first because O returns a
        // primitive long, which would otherwise give 0 for a stored null instead of null.
        if (proxyState.g().r(columnInfo.creationTimeIndex)) {
            return null;
        }
        return (long) proxyState.g().O(columnInfo.creationTimeIndex);
    }

    @Override
    public void realmSet$creationTime(Long value) {
        if (proxyState.i()) {
            if (proxyState.d()) {
                Row row = proxyState.g();
                // A null Long goes through D(...) and a non-null one through C(...), mirroring
                // x(...) and q(...) in the other branch; unboxing value is safe here because it is
                // non-null.
                if (value == null) {
                    row.i().D(columnInfo.creationTimeIndex, row.d0(), true);
                } else {
                    row.i().C(columnInfo.creationTimeIndex, row.d0(), value, true);
                }
            }
        } else {
            proxyState.f().c();
            if (value == null) {
                proxyState.g().x(columnInfo.creationTimeIndex);
            } else {
                proxyState.g().q(columnInfo.creationTimeIndex, value);
            }
        }
    }

    @Override
    public ClinicModel realmGet$clinic() {
        proxyState.f().c();
        // An unset link returns null. Otherwise each call builds a new ClinicModel object from the
        // linked row, since nothing is cached for single links, unlike the list fields.
        if (proxyState.g().U(columnInfo.clinicIndex)) {
            return null;
        }
        return proxyState.f().i(ClinicModel.class, proxyState.g().A(columnInfo.clinicIndex), false, Collections.<String>emptyList());
    }

    @Override
    public void realmSet$clinic(ClinicModel value) {
        // The cast runs before any branch, so it needs proxyState.f() to be a Realm on every path.
        Realm realm = (Realm) proxyState.f();
        if (proxyState.i()) {
            if (proxyState.d()) {
                // When "clinic" appears in proxyState.e() the setter returns without writing,
                // leaving the link as it was.
                if (proxyState.e().contains("clinic")) {
                    return;
                }
                // An unmanaged ClinicModel is passed to realm.O first, so the link below is always
                // made to an object with a row; null skips this and clears the link.
                if (value != null && !RealmObject.isManaged(value)) {
                    value = realm.O(value);
                }

                Row row = proxyState.g();
                if (value == null) {
                    row.R(columnInfo.clinicIndex);
                } else {
                    // The value passes through proxyState.c before its row index d0() is read and
                    // stored as the link target.
                    proxyState.c(value);
                    row.i().B(columnInfo.clinicIndex, row.d0(), ((RealmObjectProxy) value).realmGet$proxyState().g().d0(), true);
                }
            }
        } else {
            proxyState.f().c();
            // Outside the i() branch a null value clears the link with R(...) and a non-null one
            // stores the target row index with p(...).
            if (value == null) {
                proxyState.g().R(columnInfo.clinicIndex);
            } else {
                proxyState.c(value);
                proxyState.g().p(columnInfo.clinicIndex, ((RealmObjectProxy) value).realmGet$proxyState().g().d0());
            }
        }
    }

    @Override
    public DoctorModel realmGet$doctor() {
        proxyState.f().c();
        // Same pattern as clinic: an unset doctor link gives null, and any other call builds a
        // fresh DoctorModel from the link.
        if (proxyState.g().U(columnInfo.doctorIndex)) {
            return null;
        }
        return proxyState.f().i(DoctorModel.class, proxyState.g().A(columnInfo.doctorIndex), false, Collections.<String>emptyList());
    }

    @Override
    public void realmSet$doctor(DoctorModel value) {
        Realm realm = (Realm) proxyState.f();
        if (proxyState.i()) {
            if (proxyState.d()) {
                // A "doctor" entry in proxyState.e() skips the write entirely, including the
                // conversion of an unmanaged value below.
                if (proxyState.e().contains("doctor")) {
                    return;
                }
                if (value != null && !RealmObject.isManaged(value)) {
                    value = realm.O(value);
                }

                Row row = proxyState.g();
                if (value == null) {
                    row.R(columnInfo.doctorIndex);
                } else {
                    // The target's row index is read from its own proxyState, so value must be a
                    // RealmObjectProxy here, which the realm.O conversion above provides for
                    // unmanaged input.
                    proxyState.c(value);
                    row.i().B(columnInfo.doctorIndex, row.d0(), ((RealmObjectProxy) value).realmGet$proxyState().g().d0(), true);
                }
            }
        } else {
            proxyState.f().c();
            if (value == null) {
                proxyState.g().R(columnInfo.doctorIndex);
            } else {
                proxyState.c(value);
                proxyState.g().p(columnInfo.doctorIndex, ((RealmObjectProxy) value).realmGet$proxyState().g().d0());
            }
        }
    }

    @Override
    public RealmList<VaccineIntakeModel> realmGet$intakes() {
        // The realm check runs on every call, even when the cached list is returned.
        proxyState.f().c();
        // use the cached value if available
        if (intakesList != null) {
            return intakesList;
        } else {
            // Both the list wrapper and its OsList are fetched once and then reused, so the same
            // RealmList instance is returned for the life of this proxy.
            OsList osList = proxyState.g().P(columnInfo.intakesIndex);
            intakesList = new RealmList<VaccineIntakeModel>(VaccineIntakeModel.class, osList, proxyState.f());
            return intakesList;
        }
    }

    @Override
    public void realmSet$intakes(RealmList<VaccineIntakeModel> value) {
        if (proxyState.i()) {
            // In the i() branch the setter writes only when proxyState.d() is true and "intakes"
            // is not listed in proxyState.e(); otherwise it returns before touching the list.
            if (!proxyState.d()) {
                return;
            }
            if (proxyState.e().contains("intakes")) {
                return;
            }
            // Copy unmanaged items into the Realm before storing the list
            if (value != null && !value.z()) {
                Realm realm = (Realm) proxyState.f();
                RealmList<VaccineIntakeModel> original = value;
                value = new RealmList<>();
                for (VaccineIntakeModel item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.O(item));
                    }
                }
            }
        }

        // Both branches reach this shared write path, which needs f().c() to pass before the
        // stored list is read.
        proxyState.f().c();
        OsList osList = proxyState.g().P(columnInfo.intakesIndex);
        // Example: a stored list of 3 and a new list of 3 overwrite positions 0 to 2 with U(i,
        // ...); a new list of 2 goes through J() and then two k(...) appends.
        if (value != null && value.size() == osList.X()) {
            // Same length: replace the elements in place
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                VaccineIntakeModel linkedObject = value.get(i);
                // Each element goes through proxyState.c before its row index is read, and the
                // cast to RealmObjectProxy throws for an element that is not a proxy.
                proxyState.c(linkedObject);
                osList.U(i, ((RealmObjectProxy) linkedObject).realmGet$proxyState().g().d0());
            }
        } else {
            // Clear the list and re-insert the values
            osList.J();
            // A null value leaves the stored list empty after J(), since the null check comes
            // after it.
            if (value == null) {
                return;
            }
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                VaccineIntakeModel linkedObject = value.get(i);
                proxyState.c(linkedObject);
                osList.k(((RealmObjectProxy) linkedObject).realmGet$proxyState().g().d0());
            }
        }
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$intakesMultiplicity() {
        proxyState.f().c();
        // intakesMultiplicity is a nullable string column, so null passes straight through from
        // V(...) to the caller.
        return (java.lang.String) proxyState.g().V(columnInfo.intakesMultiplicityIndex);
    }

    @Override
    public void realmSet$intakesMultiplicity(String value) {
        if (proxyState.i()) {
            if (proxyState.d()) {
                Row row = proxyState.g();
                // Unlike name and source, a null here is stored as a null value through D(...) or
                // x(...) instead of being rejected.
                if (value == null) {
                    row.i().D(columnInfo.intakesMultiplicityIndex, row.d0(), true);
                } else {
                    row.i().E(columnInfo.intakesMultiplicityIndex, row.d0(), value, true);
                }
            }
        } else {
            proxyState.f().c();
            if (value == null) {
                proxyState.g().x(columnInfo.intakesMultiplicityIndex);
            } else {
                proxyState.g().a(columnInfo.intakesMultiplicityIndex, value);
            }
        }
    }

    @Override
    public RealmList<FileModel> realmGet$files() {
        // Cached on first use, like realmGet$intakes; the same RealmList instance is returned on
        // later calls.
        proxyState.f().c();
        // use the cached value if available
        if (filesList != null) {
            return filesList;
        } else {
            OsList osList = proxyState.g().P(columnInfo.filesIndex);
            filesList = new RealmList<FileModel>(FileModel.class, osList, proxyState.f());
            return filesList;
        }
    }

    @Override
    public void realmSet$files(RealmList<FileModel> value) {
        if (proxyState.i()) {
            // Same guards as the intakes setter: the write needs proxyState.d() to be true and
            // "files" to be absent from proxyState.e().
            if (!proxyState.d()) {
                return;
            }
            if (proxyState.e().contains("files")) {
                return;
            }
            // Copy unmanaged items into the Realm before storing the list
            if (value != null && !value.z()) {
                Realm realm = (Realm) proxyState.f();
                RealmList<FileModel> original = value;
                value = new RealmList<>();
                for (FileModel item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        // Unmanaged FileModel items go through realm.M, not realm.O as intakes
                        // items do, before they are stored.
                        value.add(realm.M(item));
                    }
                }
            }
        }

        proxyState.f().c();
        OsList osList = proxyState.g().P(columnInfo.filesIndex);
        // Equal lengths overwrite positions in place; any other length, or a null value, goes
        // through J() before re-adding, so a null list ends up empty.
        if (value != null && value.size() == osList.X()) {
            // Same length: replace the elements in place
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                FileModel linkedObject = value.get(i);
                proxyState.c(linkedObject);
                osList.U(i, ((RealmObjectProxy) linkedObject).realmGet$proxyState().g().d0());
            }
        } else {
            // Clear the list and re-insert the values
            osList.J();
            if (value == null) {
                return;
            }
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                FileModel linkedObject = value.get(i);
                proxyState.c(linkedObject);
                osList.k(((RealmObjectProxy) linkedObject).realmGet$proxyState().g().d0());
            }
        }
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$source() {
        proxyState.f().c();
        // source is required like name, so the string from V(...) is returned as stored without a
        // null branch.
        return (java.lang.String) proxyState.g().V(columnInfo.sourceIndex);
    }

    @Override
    public void realmSet$source(String value) {
        if (proxyState.i()) {
            if (proxyState.d()) {
                Row row = proxyState.g();
                if (value == null) {
                    // source is a required column, so null is rejected in both branches with the
                    // same message before any write.
                    throw new IllegalArgumentException("Trying to set non-nullable field 'source' to null.");
                }
                row.i().E(columnInfo.sourceIndex, row.d0(), value, true);
            }
        } else {
            proxyState.f().c();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'source' to null.");
            }
            proxyState.g().a(columnInfo.sourceIndex, value);
        }
    }

    @Override
    public DigitalSignatureModel realmGet$digitalSignature() {
        proxyState.f().c();
        // Same pattern as the other single links: an unset link gives null and a set one gives a
        // new DigitalSignatureModel.
        if (proxyState.g().U(columnInfo.digitalSignatureIndex)) {
            return null;
        }
        return proxyState.f().i(DigitalSignatureModel.class, proxyState.g().A(columnInfo.digitalSignatureIndex), false, Collections.<String>emptyList());
    }

    @Override
    public void realmSet$digitalSignature(DigitalSignatureModel value) {
        Realm realm = (Realm) proxyState.f();
        if (proxyState.i()) {
            if (proxyState.d()) {
                // A "digitalSignature" entry in proxyState.e() makes the call a no-op in this
                // branch.
                if (proxyState.e().contains("digitalSignature")) {
                    return;
                }
                if (value != null && !RealmObject.isManaged(value)) {
                    // Unmanaged values go through realm.O first, matching the clinic and doctor
                    // setters.
                    value = realm.O(value);
                }

                Row row = proxyState.g();
                if (value == null) {
                    row.R(columnInfo.digitalSignatureIndex);
                } else {
                    proxyState.c(value);
                    row.i().B(columnInfo.digitalSignatureIndex, row.d0(), ((RealmObjectProxy) value).realmGet$proxyState().g().d0(), true);
                }
            }
        } else {
            proxyState.f().c();
            if (value == null) {
                proxyState.g().R(columnInfo.digitalSignatureIndex);
            } else {
                proxyState.c(value);
                proxyState.g().p(columnInfo.digitalSignatureIndex, ((RealmObjectProxy) value).realmGet$proxyState().g().d0());
            }
        }
    }

    @Override
    public MedRecordAccessModel realmGet$access() {
        proxyState.f().c();
        // An unset access link gives null; a set one is rebuilt as a MedRecordAccessModel on each
        // call.
        if (proxyState.g().U(columnInfo.accessIndex)) {
            return null;
        }
        return proxyState.f().i(MedRecordAccessModel.class, proxyState.g().A(columnInfo.accessIndex), false, Collections.<String>emptyList());
    }

    @Override
    public void realmSet$access(MedRecordAccessModel value) {
        Realm realm = (Realm) proxyState.f();
        if (proxyState.i()) {
            if (proxyState.d()) {
                // An "access" entry in proxyState.e() skips the write, like the other link
                // setters.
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
                    proxyState.c(value);
                    row.i().B(columnInfo.accessIndex, row.d0(), ((RealmObjectProxy) value).realmGet$proxyState().g().d0(), true);
                }
            }
        } else {
            proxyState.f().c();
            if (value == null) {
                proxyState.g().R(columnInfo.accessIndex);
            } else {
                proxyState.c(value);
                proxyState.g().p(columnInfo.accessIndex, ((RealmObjectProxy) value).realmGet$proxyState().g().d0());
            }
        }
    }

    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        // An invalid object yields the fixed text "Invalid object" without reading any column,
        // since reading its columns would go through the accessors.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("VaccinationModel = proxy[");
        stringBuilder.append("{id:");
        stringBuilder.append(realmGet$id());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{medicalRecordId:");
        stringBuilder.append(realmGet$medicalRecordId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{name:");
        stringBuilder.append(realmGet$name());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{creationTime:");
        // The getter is called twice when the value is non-null, once for the test and once to
        // append it.
        stringBuilder.append(realmGet$creationTime() != null ? realmGet$creationTime() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{clinic:");
        // Single links print only the class name or "null", never the linked object's fields, so
        // toString cannot recurse through links.
        stringBuilder.append(realmGet$clinic() != null ? "ClinicModel" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{doctor:");
        stringBuilder.append(realmGet$doctor() != null ? "DoctorModel" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{intakes:");
        // Lists print as their element type and size only; three intakes give
        // "RealmList<VaccineIntakeModel>[3]".
        stringBuilder.append("RealmList<VaccineIntakeModel>[").append(realmGet$intakes().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{intakesMultiplicity:");
        stringBuilder.append(realmGet$intakesMultiplicity() != null ? realmGet$intakesMultiplicity() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{files:");
        stringBuilder.append("RealmList<FileModel>[").append(realmGet$files().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{source:");
        stringBuilder.append(realmGet$source());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{digitalSignature:");
        stringBuilder.append(realmGet$digitalSignature() != null ? "DigitalSignatureModel" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{access:");
        stringBuilder.append(realmGet$access() != null ? "MedRecordAccessModel" : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        // Returns the live proxyState, not a copy; the static copy methods read the row index
        // through it.
        return proxyState;
    }

    @Override
    public int hashCode() {
        // The hash mixes the realm path, the table name and the row index, matching the fields
        // equals compares except the two realm values checked by u() and version ID.
        String realmName = proxyState.f().getPath();
        String tableName = proxyState.g().i().n();
        long rowIndex = proxyState.g().d0();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // The long row index is folded to an int by XOR with its high half. Example: 4294967297
        // gives 4294967297 ^ 1 = 4294967296, whose low 32 bits are 0.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        // Example with null path and table name and row 5: 17 becomes 527, then 16337, then 16337
        // * 31 + 5 = 506452.
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null) return false;
        // getClass() must match exactly, so a VaccinationModel that is not this proxy type is
        // never equal.
        if (getClass() != o.getClass()) return false;

        VaccinationModelProxy aVaccinationModel = (VaccinationModelProxy)o;

        BaseRealm realm = proxyState.f();
        BaseRealm otherRealm = aVaccinationModel.proxyState.f();
        String realmName = realm.getPath();
        String otherRealmName = otherRealm.getPath();
        // Paths are compared null-safely: two null paths count as equal, and one null path against
        // a non-null one does not.
        if (realmName != null ? !realmName.equals(otherRealmName) : otherRealmName != null) return false;
        if (realm.u() != otherRealm.u()) return false;
        // Proxies for the same row seen through different realm version IDs are unequal, so
        // equality also depends on the realm's version, not only on the row.
        if (!realm.e.getVersionID().equals(otherRealm.e.getVersionID())) return false;

        String tableName = proxyState.g().i().n();
        String otherTableName = aVaccinationModel.proxyState.g().i().n();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // The final test is the row index d0(); two proxies pass only when path, u(), version,
        // table name and row index all agree.
        if (proxyState.g().d0() != aVaccinationModel.proxyState.g().d0()) return false;

        return true;
    }

    @SuppressWarnings("cast")
    public static VaccinationModel createDetachedCopy(VaccinationModel realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // Past maxDepth, or for a null input, the result is null, which the caller stores as a
        // missing link or list item.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        // The cache is keyed by the managed source object, so a graph that reaches the same row
        // twice gets one unmanaged copy.
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        VaccinationModel unmanagedObject;
        if (cachedObject != null) {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                return (VaccinationModel)cachedObject.object;
            } else {
                unmanagedObject = (VaccinationModel)cachedObject.object;
                cachedObject.minDepth = currentDepth;
            }
        } else {
            unmanagedObject = new VaccinationModel();
            // The copy is cached before its links are followed, so a cycle that leads back to
            // realmObject finds this entry instead of recursing without end.
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        }
        Realm objectRealm = (Realm) ((RealmObjectProxy) realmObject).realmGet$proxyState().f();
        // Scalars are copied at every depth; only the links and lists below depend on
        // currentDepth.
        unmanagedObject.realmSet$id(realmObject.realmGet$id());
        unmanagedObject.realmSet$medicalRecordId(realmObject.realmGet$medicalRecordId());
        unmanagedObject.realmSet$name(realmObject.realmGet$name());
        unmanagedObject.realmSet$creationTime(realmObject.realmGet$creationTime());

        // Deep copy of clinic
        unmanagedObject.realmSet$clinic(ClinicModelRealmProxy.createDetachedCopy(realmObject.realmGet$clinic(), currentDepth + 1, maxDepth, cache));

        // Deep copy of doctor
        unmanagedObject.realmSet$doctor(DoctorModelRealmProxy.createDetachedCopy(realmObject.realmGet$doctor(), currentDepth + 1, maxDepth, cache));

        // Deep copy of intakes
        if (currentDepth == maxDepth) {
            unmanagedObject.realmSet$intakes(null);
        } else {
            RealmList<VaccineIntakeModel> managedintakesList = realmObject.realmGet$intakes();
            RealmList<VaccineIntakeModel> unmanagedintakesList = new RealmList<VaccineIntakeModel>();
            // The new list is attached before it is filled, so items added in the loop end up in
            // the copy even if a nested call reaches this object again through the cache.
            unmanagedObject.realmSet$intakes(unmanagedintakesList);
            int nextDepth = currentDepth + 1;
            int size = managedintakesList.size();
            for (int i = 0; i < size; i++) {
                // Each item is copied one level deeper and can be null when nextDepth exceeds
                // maxDepth; the null is still added, keeping positions aligned.
                VaccineIntakeModel item = VaccineIntakeModelRealmProxy.createDetachedCopy(managedintakesList.get(i), nextDepth, maxDepth, cache);
                unmanagedintakesList.add(item);
            }
        }
        unmanagedObject.realmSet$intakesMultiplicity(realmObject.realmGet$intakesMultiplicity());

        // Deep copy of files
        if (currentDepth == maxDepth) {
            // Same depth rule as intakes: at maxDepth the files list is null, below it each file
            // is copied at currentDepth + 1.
            unmanagedObject.realmSet$files(null);
        } else {
            RealmList<FileModel> managedfilesList = realmObject.realmGet$files();
            RealmList<FileModel> unmanagedfilesList = new RealmList<FileModel>();
            unmanagedObject.realmSet$files(unmanagedfilesList);
            int nextDepth = currentDepth + 1;
            int size = managedfilesList.size();
            for (int i = 0; i < size; i++) {
                FileModel item = FileModelRealmProxy.createDetachedCopy(managedfilesList.get(i), nextDepth, maxDepth, cache);
                unmanagedfilesList.add(item);
            }
        }
        unmanagedObject.realmSet$source(realmObject.realmGet$source());

        // Deep copy of digitalSignature
        unmanagedObject.realmSet$digitalSignature(DigitalSignatureModelRealmProxy.createDetachedCopy(realmObject.realmGet$digitalSignature(), currentDepth + 1, maxDepth, cache));

        // Deep copy of access
        unmanagedObject.realmSet$access(MedRecordAccessModelProxy.createDetachedCopy(realmObject.realmGet$access(), currentDepth + 1, maxDepth, cache));

        return unmanagedObject;
    }

    public static VaccinationModel update(Realm realm, VaccinationModelColumnInfo columnInfo, VaccinationModel realmObject, VaccinationModel newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // The builder takes every column value from newObject; realmObject, the proxy for the
        // matching row, is not read here.
        Table table = realm.f0(VaccinationModel.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);
        builder.Z(columnInfo.idIndex, newObject.realmGet$id());
        builder.Z(columnInfo.medicalRecordIdIndex, newObject.realmGet$medicalRecordId());
        builder.g0(columnInfo.nameIndex, newObject.realmGet$name());
        // creationTime is passed as a possibly null Long to Z, the same method used for the
        // primitive id and medicalRecordId.
        builder.Z(columnInfo.creationTimeIndex, newObject.realmGet$creationTime());

        ClinicModel clinicObj = newObject.realmGet$clinic();
        if (clinicObj == null) {
            // A null link in newObject goes through d0(...) for that column, as clinic, doctor,
            // digitalSignature and access all do.
            builder.d0(columnInfo.clinicIndex);
        } else {
            // A target already in the cache is reused, so a graph that reaches the same
            // ClinicModel twice links both places to one managed object.
            ClinicModel cachevaccinationClinic = (ClinicModel) cache.get(clinicObj);
            if (cachevaccinationClinic != null) {
                builder.e0(columnInfo.clinicIndex, cachevaccinationClinic);
            } else {
                // Nested targets are always copied with update true here, whatever the flags, so
                // existing rows with matching primary keys are updated rather than duplicated.
                builder.e0(columnInfo.clinicIndex, ClinicModelRealmProxy.copyOrUpdate(realm, (ClinicModelRealmProxy.ClinicModelColumnInfo) realm.p().f(ClinicModel.class), clinicObj, true, cache, flags));
            }
        }

        DoctorModel doctorObj = newObject.realmGet$doctor();
        if (doctorObj == null) {
            builder.d0(columnInfo.doctorIndex);
        } else {
            DoctorModel cachevaccinationDoctor = (DoctorModel) cache.get(doctorObj);
            if (cachevaccinationDoctor != null) {
                builder.e0(columnInfo.doctorIndex, cachevaccinationDoctor);
            } else {
                builder.e0(columnInfo.doctorIndex, DoctorModelRealmProxy.copyOrUpdate(realm, (DoctorModelRealmProxy.DoctorModelColumnInfo) realm.p().f(DoctorModel.class), doctorObj, true, cache, flags));
            }
        }

        RealmList<VaccineIntakeModel> intakesList = newObject.realmGet$intakes();
        if (intakesList != null) {
            // The source list is rebuilt as a list of managed objects in the same order, reusing
            // cached objects where present.
            RealmList<VaccineIntakeModel> intakesManagedCopy = new RealmList<VaccineIntakeModel>();
            for (int i = 0; i < intakesList.size(); i++) {
                VaccineIntakeModel intakesItem = intakesList.get(i);
                VaccineIntakeModel cacheintakes = (VaccineIntakeModel) cache.get(intakesItem);
                if (cacheintakes != null) {
                    intakesManagedCopy.add(cacheintakes);
                } else {
                    intakesManagedCopy.add(VaccineIntakeModelRealmProxy.copyOrUpdate(realm, (VaccineIntakeModelRealmProxy.VaccineIntakeModelColumnInfo) realm.p().f(VaccineIntakeModel.class), intakesItem, true, cache, flags));
                }
            }
            builder.f0(columnInfo.intakesIndex, intakesManagedCopy);
        } else {
            // A null list in newObject is passed on as an empty list, so the builder always
            // receives a list for intakes.
            builder.f0(columnInfo.intakesIndex, new RealmList<VaccineIntakeModel>());
        }
        builder.g0(columnInfo.intakesMultiplicityIndex, newObject.realmGet$intakesMultiplicity());

        RealmList<FileModel> filesList = newObject.realmGet$files();
        if (filesList != null) {
            RealmList<FileModel> filesManagedCopy = new RealmList<FileModel>();
            for (int i = 0; i < filesList.size(); i++) {
                FileModel filesItem = filesList.get(i);
                FileModel cachefiles = (FileModel) cache.get(filesItem);
                if (cachefiles != null) {
                    filesManagedCopy.add(cachefiles);
                } else {
                    filesManagedCopy.add(FileModelRealmProxy.copyOrUpdate(realm, (FileModelRealmProxy.FileModelColumnInfo) realm.p().f(FileModel.class), filesItem, true, cache, flags));
                }
            }
            builder.f0(columnInfo.filesIndex, filesManagedCopy);
        } else {
            // Same as intakes: a null files list is passed on as an empty list.
            builder.f0(columnInfo.filesIndex, new RealmList<FileModel>());
        }
        builder.g0(columnInfo.sourceIndex, newObject.realmGet$source());

        DigitalSignatureModel digitalSignatureObj = newObject.realmGet$digitalSignature();
        if (digitalSignatureObj == null) {
            builder.d0(columnInfo.digitalSignatureIndex);
        } else {
            DigitalSignatureModel cachevaccinationDigitalSignature = (DigitalSignatureModel) cache.get(digitalSignatureObj);
            if (cachevaccinationDigitalSignature != null) {
                builder.e0(columnInfo.digitalSignatureIndex, cachevaccinationDigitalSignature);
            } else {
                builder.e0(columnInfo.digitalSignatureIndex, DigitalSignatureModelRealmProxy.copyOrUpdate(realm, (DigitalSignatureModelRealmProxy.DigitalSignatureModelColumnInfo) realm.p().f(DigitalSignatureModel.class), digitalSignatureObj, true, cache, flags));
            }
        }

        MedRecordAccessModel accessObj = newObject.realmGet$access();
        if (accessObj == null) {
            builder.d0(columnInfo.accessIndex);
        } else {
            MedRecordAccessModel cachevaccinationAccess = (MedRecordAccessModel) cache.get(accessObj);
            if (cachevaccinationAccess != null) {
                builder.e0(columnInfo.accessIndex, cachevaccinationAccess);
            } else {
                builder.e0(columnInfo.accessIndex, MedRecordAccessModelProxy.copyOrUpdate(realm, (MedRecordAccessModelProxy.MedRecordAccessModelColumnInfo) realm.p().f(MedRecordAccessModel.class), accessObj, true, cache, flags));
            }
        }

        // All columns, links and lists must be added to the builder before j0() runs; values added
        // afterwards would not be part of this call.
        builder.j0();

        // The returned proxy is the one copyOrUpdate created for the existing row; it reflects the
        // new values through its row, not through any state copied here.
        return realmObject;
    }

    public static OsObjectSchemaInfo getExpectedObjectSchema() {
        // The schema is built once when the class loads, from the static initializer on
        // expectedObjectSchemaInfo.
        return expectedObjectSchemaInfo;
    }

    public static VaccinationModelColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        // Each call creates new column info for the given schema; the constructor resolves all
        // twelve indices from it.
        return new VaccinationModelColumnInfo(schemaInfo);
    }

    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // Declares twelve properties, matching super(12) in VaccinationModelColumnInfo, and the
        // class name here is the one that constructor looks up.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("", "VaccinationModel", false, 12, 0);
        // The first boolean is true only for id, the column copyOrUpdate uses for its primary key
        // search.
        builder.b("", "id", RealmFieldType.INTEGER, true, false, true);
        // The last boolean is true for id, medicalRecordId, name and source, whose setters or
        // primitive types never store null; it is false for creationTime and intakesMultiplicity,
        // whose setters accept null.
        builder.b("", "medicalRecordId", RealmFieldType.INTEGER, false, false, true);
        builder.b("", "name", RealmFieldType.STRING, false, false, true);
        builder.b("", "creationTime", RealmFieldType.INTEGER, false, false, false);
        // Links are declared with the target class name, which must match the names those classes
        // register in their own schemas.
        builder.a("", "clinic", RealmFieldType.OBJECT, "ClinicModel");
        builder.a("", "doctor", RealmFieldType.OBJECT, "DoctorModel");
        builder.a("", "intakes", RealmFieldType.LIST, "VaccineIntakeModel");
        builder.b("", "intakesMultiplicity", RealmFieldType.STRING, false, false, false);
        builder.a("", "files", RealmFieldType.LIST, "FileModel");
        builder.b("", "source", RealmFieldType.STRING, false, false, true);
        builder.a("", "digitalSignature", RealmFieldType.OBJECT, "DigitalSignatureModel");
        builder.a("", "access", RealmFieldType.OBJECT, "MedRecordAccessModel");
        return builder.d();
    }

    /**
     * Kept as a static final field so getExpectedObjectSchema returns the same instance on every
     * call.
     */
    public static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    public static VaccinationModelProxy newProxyInstance(BaseRealm realm, Row row) {
        // The context must be filled before the constructor runs, because
        // realm$injectObjectContext reads its c, e, f, b and d values during construction.
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.k.get();
        objectContext.g(realm, row, realm.p().f(VaccinationModel.class), false, Collections.<String>emptyList());
        VaccinationModelProxy proxy = new VaccinationModelProxy();
        // a() is called only after construction, once the proxy has taken what it needs from the
        // context.
        objectContext.a();
        return proxy;
    }

    public static VaccinationModel copyOrUpdate(Realm realm, VaccinationModelColumnInfo columnInfo, VaccinationModel object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // Only live proxies that are not frozen and have a realm take part in this check; frozen
        // objects and plain unmanaged objects go straight to the cache and copy logic.
        if (object instanceof RealmObjectProxy
            && !RealmObject.isFrozen(object)
            && ((RealmObjectProxy) object).realmGet$proxyState().f() != null) {
            final BaseRealm otherRealm = ((RealmObjectProxy) object).realmGet$proxyState().f();
            // When the b fields of the two realms differ, the copy is refused with this exception
            // before anything is read from the object.
            if (otherRealm.b != realm.b) {
                throw new IllegalArgumentException(
                    "Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
            }
            // An object already managed by a realm at the same path is returned as is, with no
            // copy and no update.
            if (otherRealm.getPath().equals(realm.getPath())) {
                return object;
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.k.get();
        RealmObjectProxy cachedRealmObject = cache.get(object);
        // An object already handled earlier in the same import returns its earlier result, which
        // keeps repeated references and cycles pointing at one row.
        if (cachedRealmObject != null) {
            return (VaccinationModel) cachedRealmObject;
        }

        VaccinationModel realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.f0(VaccinationModel.class);
            long pkColumnIndex = columnInfo.idIndex;
            // Looks up a row whose id equals the object's id; NO_MATCH means no such row exists
            // yet.
            long rowIndex = table.c(pkColumnIndex, object.realmGet$id());
            if (rowIndex != Table.NO_MATCH) {
                // The try/finally makes sure objectContext.a() runs even if building the proxy
                // throws, so the thread-local context is not left holding this row.
                try {
                    objectContext.g(realm, table.q(rowIndex), columnInfo, false, Collections.<String> emptyList());
                    realmObject = new io.realm.VaccinationModelProxy();
                    // The proxy for the existing row is cached under the source object before
                    // update runs, so nested references back to this object resolve to it.
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.a();
                }
            } else {
                // With no existing row the flag drops to false and copy runs, but copy still
                // receives the original update value, so nested links are still looked up by
                // primary key.
                canUpdate = false;
            }
        }

        if (canUpdate) {
            return update(realm, columnInfo, realmObject, object, cache, flags);
        } else {
            return copy(realm, columnInfo, object, update, cache, flags);
        }
    }

    public static VaccinationModel copy(Realm realm, VaccinationModelColumnInfo columnInfo, VaccinationModel newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // copy can also be reached directly, so it checks the cache again instead of relying on
        // copyOrUpdate.
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (VaccinationModel) cachedRealmObject;
        }

        Table table = realm.f0(VaccinationModel.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);
        // Only scalar columns go into the builder here; links and lists are set on the proxy after
        // the row exists.
        builder.Z(columnInfo.idIndex, newObject.realmGet$id());
        builder.Z(columnInfo.medicalRecordIdIndex, newObject.realmGet$medicalRecordId());
        builder.g0(columnInfo.nameIndex, newObject.realmGet$name());
        builder.Z(columnInfo.creationTimeIndex, newObject.realmGet$creationTime());
        // intakesMultiplicity and source are grouped with the other scalars so that every non-link
        // column is in place before i0() builds the row.
        builder.g0(columnInfo.intakesMultiplicityIndex, newObject.realmGet$intakesMultiplicity());
        builder.g0(columnInfo.sourceIndex, newObject.realmGet$source());

        // Create the underlying object and cache it before setting any object/objectlist references
        // This will allow us to break any circular dependencies by using the object cache.
        Row row = builder.i0();
        VaccinationModelProxy realmObjectCopy = newProxyInstance(realm, row);
        // The source object maps to the new proxy before any link is followed, which the cache
        // lookups in nested copyOrUpdate calls depend on to end cycles.
        cache.put(newObject, realmObjectCopy);

        // Finally add all fields that reference other Realm Objects, either directly or through a list
        ClinicModel clinicObj = newObject.realmGet$clinic();
        if (clinicObj == null) {
            // A null link in the source is written as a cleared link through the proxy setter.
            realmObjectCopy.realmSet$clinic(null);
        } else {
            // A cached target is reused instead of copied again, so two links to the same
            // unmanaged object end at one row.
            ClinicModel cachedclinic = (ClinicModel) cache.get(clinicObj);
            if (cachedclinic != null) {
                realmObjectCopy.realmSet$clinic(cachedclinic);
            } else {
                // Nested targets use the caller's update value here, unlike update, which always
                // passes true.
                realmObjectCopy.realmSet$clinic(ClinicModelRealmProxy.copyOrUpdate(realm, (ClinicModelRealmProxy.ClinicModelColumnInfo) realm.p().f(ClinicModel.class), clinicObj, update, cache, flags));
            }
        }

        DoctorModel doctorObj = newObject.realmGet$doctor();
        if (doctorObj == null) {
            realmObjectCopy.realmSet$doctor(null);
        } else {
            DoctorModel cacheddoctor = (DoctorModel) cache.get(doctorObj);
            if (cacheddoctor != null) {
                realmObjectCopy.realmSet$doctor(cacheddoctor);
            } else {
                realmObjectCopy.realmSet$doctor(DoctorModelRealmProxy.copyOrUpdate(realm, (DoctorModelRealmProxy.DoctorModelColumnInfo) realm.p().f(DoctorModel.class), doctorObj, update, cache, flags));
            }
        }

        // A null source list leaves the new row's list untouched; a non-null list replaces its
        // contents in order.
        RealmList<VaccineIntakeModel> intakesList = newObject.realmGet$intakes();
        if (intakesList != null) {
            RealmList<VaccineIntakeModel> intakesRealmList = realmObjectCopy.realmGet$intakes();
            // The list is cleared before adding, so its final contents are exactly the source
            // items in source order.
            intakesRealmList.clear();
            for (int i = 0; i < intakesList.size(); i++) {
                VaccineIntakeModel intakesItem = intakesList.get(i);
                VaccineIntakeModel cacheintakes = (VaccineIntakeModel) cache.get(intakesItem);
                if (cacheintakes != null) {
                    intakesRealmList.add(cacheintakes);
                } else {
                    // Uncached items are copied or updated with the same cache, so an item shared
                    // with another list or link is stored once.
                    intakesRealmList.add(VaccineIntakeModelRealmProxy.copyOrUpdate(realm, (VaccineIntakeModelRealmProxy.VaccineIntakeModelColumnInfo) realm.p().f(VaccineIntakeModel.class), intakesItem, update, cache, flags));
                }
            }
        }

        RealmList<FileModel> filesList = newObject.realmGet$files();
        if (filesList != null) {
            // Same procedure as intakes: the managed files list is cleared and refilled in source
            // order, reusing cached items.
            RealmList<FileModel> filesRealmList = realmObjectCopy.realmGet$files();
            filesRealmList.clear();
            for (int i = 0; i < filesList.size(); i++) {
                FileModel filesItem = filesList.get(i);
                FileModel cachefiles = (FileModel) cache.get(filesItem);
                if (cachefiles != null) {
                    filesRealmList.add(cachefiles);
                } else {
                    filesRealmList.add(FileModelRealmProxy.copyOrUpdate(realm, (FileModelRealmProxy.FileModelColumnInfo) realm.p().f(FileModel.class), filesItem, update, cache, flags));
                }
            }
        }

        // digitalSignature and access are set through their setters like clinic, reusing cached
        // targets before copying new ones.
        DigitalSignatureModel digitalSignatureObj = newObject.realmGet$digitalSignature();
        if (digitalSignatureObj == null) {
            realmObjectCopy.realmSet$digitalSignature(null);
        } else {
            DigitalSignatureModel cacheddigitalSignature = (DigitalSignatureModel) cache.get(digitalSignatureObj);
            if (cacheddigitalSignature != null) {
                realmObjectCopy.realmSet$digitalSignature(cacheddigitalSignature);
            } else {
                realmObjectCopy.realmSet$digitalSignature(DigitalSignatureModelRealmProxy.copyOrUpdate(realm, (DigitalSignatureModelRealmProxy.DigitalSignatureModelColumnInfo) realm.p().f(DigitalSignatureModel.class), digitalSignatureObj, update, cache, flags));
            }
        }

        MedRecordAccessModel accessObj = newObject.realmGet$access();
        if (accessObj == null) {
            realmObjectCopy.realmSet$access(null);
        } else {
            MedRecordAccessModel cachedaccess = (MedRecordAccessModel) cache.get(accessObj);
            if (cachedaccess != null) {
                realmObjectCopy.realmSet$access(cachedaccess);
            } else {
                realmObjectCopy.realmSet$access(MedRecordAccessModelProxy.copyOrUpdate(realm, (MedRecordAccessModelProxy.MedRecordAccessModelColumnInfo) realm.p().f(MedRecordAccessModel.class), accessObj, update, cache, flags));
            }
        }

        // The result is the new managed proxy, already cached under newObject, with every link and
        // list filled.
        return realmObjectCopy;
    }
}
