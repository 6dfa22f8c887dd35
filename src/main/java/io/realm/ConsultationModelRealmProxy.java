/*
 * Binds the ConsultationModel persisted type to a Realm table row. Every realmGet$ and realmSet$
 * accessor reads or writes one column of the row held in proxyState, using column keys looked up
 * once into ConsultationModelColumnInfo. Construction goes through a thread-local object context:
 * newProxyInstance and copyOrUpdate fill BaseRealm.objectContext, call the constructor, and then
 * clear it, while realm$injectObjectContext copies realm, row, column info and flags out of it.
 * copyOrUpdate chooses between copy, which inserts a new row and then links the child objects, and
 * update, which rewrites an existing row found by the id primary key. createDetachedCopy goes the
 * other way, building unmanaged objects down to a depth limit, and equals, hashCode and toString
 * identify or describe the backing row.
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
import me.ondoc.data.models.ConsultationModel;
import me.ondoc.data.models.DigitalSignatureModel;
import me.ondoc.data.models.DoctorModel;
import me.ondoc.data.models.FileModel;
import me.ondoc.data.models.GarneZoRecordModel;
import me.ondoc.data.models.MedRecordAccessModel;
import me.ondoc.data.models.MkbModel;
import me.ondoc.data.models.SpecializationModel;
import me.ondoc.data.models.SpecializationServiceModel;

/**
 * Extends the model class, so a proxy can be handed out wherever a ConsultationModel is expected.
 * Every accessor relies on proxyState and columnInfo having been injected, and most accessors call
 * checkIfValid before touching the row.
 */
@SuppressWarnings("all")
public class ConsultationModelRealmProxy extends ConsultationModel
    implements RealmObjectProxy, ConsultationModelRealmInterface {

    /**
     * Holds the column key of each of the 20 persisted properties, resolved against the schema of
     * the Realm actually opened. The fields are named Index, but each holds whatever
     * addColumnDetails returned for that property, and every accessor below reads and writes
     * through these keys.
     */
    public static final class ConsultationModelColumnInfo extends ColumnInfo {
        /**
         * Column key of the primary key, which copyOrUpdate also uses with findFirstLong to find
         * an existing row.
         */
        public long idIndex;
        public long medicalRecordIdIndex;
        public long creationTimeIndex;
        public long clinicIndex;
        public long doctorIndex;
        public long specializationIndex;
        public long diagnosisIndex;
        public long conclusionIndex;
        public long complaintsIndex;
        public long recommendationsIndex;
        public long caseHistoryIndex;
        public long consultationTypeIndex;
        public long serviceIndex;
        public long mkbIndex;
        public long digitalSignatureIndex;
        /**
         * Key of a list column; the row's getModelList is opened with it, not a single link.
         */
        public long connectionsIndex;
        public long filesIndex;
        public long sourceIndex;
        public long isReadIndex;
        public long accessIndex;

        /**
         * super(20) sizes the column map for the 20 properties that createExpectedObjectSchemaInfo
         * declares. Each call passes the Java field name and the stored property name, and these
         * are identical for every column here. A column added to the model needs a line here, in
         * copy, and in the schema builder.
         */
        public ConsultationModelColumnInfo(OsSchemaInfo schemaInfo) {
            super(20);
            // Reads the ConsultationModel object schema from the passed OsSchemaInfo, so the keys
            // below come from that live schema rather than from the static expected description.
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("ConsultationModel");
            this.idIndex = addColumnDetails("id", "id", objectSchemaInfo);
            this.medicalRecordIdIndex = addColumnDetails("medicalRecordId", "medicalRecordId", objectSchemaInfo);
            this.creationTimeIndex = addColumnDetails("creationTime", "creationTime", objectSchemaInfo);
            this.clinicIndex = addColumnDetails("clinic", "clinic", objectSchemaInfo);
            this.doctorIndex = addColumnDetails("doctor", "doctor", objectSchemaInfo);
            this.specializationIndex = addColumnDetails("specialization", "specialization", objectSchemaInfo);
            this.diagnosisIndex = addColumnDetails("diagnosis", "diagnosis", objectSchemaInfo);
            this.conclusionIndex = addColumnDetails("conclusion", "conclusion", objectSchemaInfo);
            this.complaintsIndex = addColumnDetails("complaints", "complaints", objectSchemaInfo);
            this.recommendationsIndex = addColumnDetails("recommendations", "recommendations", objectSchemaInfo);
            this.caseHistoryIndex = addColumnDetails("caseHistory", "caseHistory", objectSchemaInfo);
            this.consultationTypeIndex = addColumnDetails("consultationType", "consultationType", objectSchemaInfo);
            this.serviceIndex = addColumnDetails("service", "service", objectSchemaInfo);
            this.mkbIndex = addColumnDetails("mkb", "mkb", objectSchemaInfo);
            this.digitalSignatureIndex = addColumnDetails("digitalSignature", "digitalSignature", objectSchemaInfo);
            this.connectionsIndex = addColumnDetails("connections", "connections", objectSchemaInfo);
            this.filesIndex = addColumnDetails("files", "files", objectSchemaInfo);
            this.sourceIndex = addColumnDetails("source", "source", objectSchemaInfo);
            this.isReadIndex = addColumnDetails("isRead", "isRead", objectSchemaInfo);
            this.accessIndex = addColumnDetails("access", "access", objectSchemaInfo);
        }

        @Override
        public final void copy(ColumnInfo src, ColumnInfo dst) {
            final ConsultationModelColumnInfo src_ = (ConsultationModelColumnInfo) src;
            final ConsultationModelColumnInfo dst_ = (ConsultationModelColumnInfo) dst;
            dst_.idIndex = src_.idIndex;
            dst_.medicalRecordIdIndex = src_.medicalRecordIdIndex;
            dst_.creationTimeIndex = src_.creationTimeIndex;
            dst_.clinicIndex = src_.clinicIndex;
            dst_.doctorIndex = src_.doctorIndex;
            dst_.specializationIndex = src_.specializationIndex;
            dst_.diagnosisIndex = src_.diagnosisIndex;
            dst_.conclusionIndex = src_.conclusionIndex;
            dst_.complaintsIndex = src_.complaintsIndex;
            dst_.recommendationsIndex = src_.recommendationsIndex;
            dst_.caseHistoryIndex = src_.caseHistoryIndex;
            dst_.consultationTypeIndex = src_.consultationTypeIndex;
            dst_.serviceIndex = src_.serviceIndex;
            dst_.mkbIndex = src_.mkbIndex;
            dst_.digitalSignatureIndex = src_.digitalSignatureIndex;
            dst_.connectionsIndex = src_.connectionsIndex;
            dst_.filesIndex = src_.filesIndex;
            dst_.sourceIndex = src_.sourceIndex;
            dst_.isReadIndex = src_.isReadIndex;
            dst_.accessIndex = src_.accessIndex;
        }
    }

    /**
     * Built once when the class is initialized and returned unchanged by
     * getExpectedObjectSchemaInfo; it describes the 20 properties this proxy reads and writes.
     */
    public static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Column keys used by every accessor; assigned in realm$injectObjectContext and not reassigned
     * anywhere else in this class.
     */
    public ConsultationModelColumnInfo columnInfo;
    /**
     * Realm, row, construction state, default-value flag and excluded field names for this object;
     * null until realm$injectObjectContext runs, and every accessor dereferences it.
     */
    public ProxyState<ConsultationModel> proxyState;
    /**
     * Lazily created RealmList over the connections column, kept so repeated realmGet$connections
     * calls return the same list object.
     */
    public RealmList<GarneZoRecordModel> connections;
    /**
     * Lazily created RealmList over the files column; it is filled by the first realmGet$files
     * call and reused afterwards.
     */
    public RealmList<FileModel> files;

    /**
     * The body requires proxyState to exist already, filled by realm$injectObjectContext from the
     * context that newProxyInstance or copyOrUpdate set just before calling new. Because the field
     * has no initializer, Java keeps any value assigned to it before this body runs. Once
     * setConstructionFinished is called, the setters take their managed path instead of the
     * under-construction one.
     */
    public ConsultationModelRealmProxy() {
        proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        if (proxyState != null) {
            return;
        }
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        columnInfo = (ConsultationModelColumnInfo) context.getColumnInfo();
        proxyState = new ProxyState<ConsultationModel>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    @Override
    @SuppressWarnings("cast")
    public long realmGet$id() {
        // checkIfValid runs before the row is read, so using a closed Realm or reading from
        // another thread fails with an exception instead of returning a stale value; the other
        // accessors start the same way.
        proxyState.getRealm$realm().checkIfValid();
        return (long) proxyState.getRow$realm().getLong(columnInfo.idIndex);
    }

    @Override
    public void realmSet$id(long value) {
        // While under construction the call is ignored, because the id was already written by the
        // builder when the row was created. After that, any call throws, even one that passes the
        // id already stored.
        if (proxyState.isUnderConstruction()) {
            // Primary Key
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        throw new RealmException("Primary key field 'id' cannot be changed after object was created.");
    }

    @Override
    @SuppressWarnings("cast")
    public long realmGet$medicalRecordId() {
        // medicalRecordId is a required INTEGER column, so the long is returned without a null
        // check.
        proxyState.getRealm$realm().checkIfValid();
        return (long) proxyState.getRow$realm().getLong(columnInfo.medicalRecordIdIndex);
    }

    @Override
    public void realmSet$medicalRecordId(long value) {
        // During construction the value is written only if default values are accepted. The final
        // true on Table.setLong marks the write as a default value rather than an ordinary change.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // Writes through the table with the row's object key, because the object is still
            // being set up and the row accessor path is not used yet.
            proxyState.getRow$realm().getTable().setLong(columnInfo.medicalRecordIdIndex, proxyState.getRow$realm().getObjectKey(), value, true);
            return;
        }

        // After construction the write goes through the row; as with any managed Realm object,
        // this requires an active write transaction.
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.medicalRecordIdIndex, value);
    }

    @Override
    public Long realmGet$creationTime() {
        proxyState.getRealm$realm().checkIfValid();
        // creationTime is nullable and backs a Long, so the null check comes first: getLong has no
        // way to report a missing value. Otherwise the stored long is boxed, for example 0 is
        // returned as 0L and not as null.
        if (proxyState.getRow$realm().isNull(columnInfo.creationTimeIndex)) {
            return null;
        }
        return (long) proxyState.getRow$realm().getLong(columnInfo.creationTimeIndex);
    }

    @Override
    public void realmSet$creationTime(Long value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // A null value is stored as a null cell, still flagged as a default value during
            // construction.
            if (value == null) {
                proxyState.getRow$realm().getTable().setNull(columnInfo.creationTimeIndex, proxyState.getRow$realm().getObjectKey(), true);
            } else {
                proxyState.getRow$realm().getTable().setLong(columnInfo.creationTimeIndex, proxyState.getRow$realm().getObjectKey(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        // On a managed object, passing null clears the column instead of storing zero.
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.creationTimeIndex);
        } else {
            proxyState.getRow$realm().setLong(columnInfo.creationTimeIndex, value);
        }
    }

    @Override
    public ClinicModel realmGet$clinic() {
        proxyState.getRealm$realm().checkIfValid();
        // A link column with no target gives null. Otherwise realm.get builds a new proxy for the
        // linked row on each call, so two calls return different objects that still compare equal
        // under their equals.
        if (proxyState.getRow$realm().isNullLink(columnInfo.clinicIndex)) {
            return null;
        }
        return proxyState.getRealm$realm().get(ClinicModel.class, proxyState.getRow$realm().getLink(columnInfo.clinicIndex), false, Collections.<String>emptyList());
    }

    @Override
    public void realmSet$clinic(ClinicModel value) {
        // The cast assumes this object belongs to a typed Realm; it runs before the construction
        // check, so it applies on both paths even though only the construction path uses realm.
        final Realm realm = (Realm) proxyState.getRealm$realm();
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }

            // A field named in the exclude set is left as it is during construction, even when
            // default values are accepted.
            if (proxyState.getExcludeFields$realm().contains("clinic")) {
                return;
            }
            // During construction an unmanaged clinic is first stored with copyToRealmOrUpdate, so
            // that there is a row key to link to; an already managed clinic is linked as it is.
            if (value != null && !RealmObject.isManaged(value)) {
                value = realm.copyToRealmOrUpdate(value);
            }

            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.nullifyLink(columnInfo.clinicIndex);
            } else {
                // checkValidObject runs before the target's key is read, so an object that is
                // deleted, unmanaged or from another Realm fails before the link is written.
                proxyState.checkValidObject(value);
                row.getTable().setLink(columnInfo.clinicIndex, row.getObjectKey(), ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey(), true);
            }
            return;
        }

        // On the managed path an unmanaged value is not copied in; checkValidObject rejects it, so
        // callers must pass a managed ClinicModel or null.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            // Null removes the link without deleting the clinic row it pointed to.
            proxyState.getRow$realm().nullifyLink(columnInfo.clinicIndex);
            return;
        }
        proxyState.checkValidObject(value);
        proxyState.getRow$realm().setLink(columnInfo.clinicIndex, ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey());
    }

    @Override
    public DoctorModel realmGet$doctor() {
        proxyState.getRealm$realm().checkIfValid();
        // Same null-link rule as realmGet$clinic: no target gives null, otherwise a fresh
        // DoctorModel proxy over the linked row.
        if (proxyState.getRow$realm().isNullLink(columnInfo.doctorIndex)) {
            return null;
        }
        return proxyState.getRealm$realm().get(DoctorModel.class, proxyState.getRow$realm().getLink(columnInfo.doctorIndex), false, Collections.<String>emptyList());
    }

    @Override
    public void realmSet$doctor(DoctorModel value) {
        // Follows the same two paths as realmSet$clinic: during construction unmanaged values are
        // copied in first, afterwards only valid managed DoctorModel objects or null are accepted.
        final Realm realm = (Realm) proxyState.getRealm$realm();
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }

            if (proxyState.getExcludeFields$realm().contains("doctor")) {
                return;
            }
            // copyToRealmOrUpdate stores the unmanaged doctor, or updates the stored row with the
            // same primary key, before linking.
            if (value != null && !RealmObject.isManaged(value)) {
                value = realm.copyToRealmOrUpdate(value);
            }

            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.nullifyLink(columnInfo.doctorIndex);
            } else {
                proxyState.checkValidObject(value);
                row.getTable().setLink(columnInfo.doctorIndex, row.getObjectKey(), ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey(), true);
            }
            return;
        }

        // A managed write that links to the doctor's row key or clears the link; it throws for an
        // unmanaged or invalid doctor.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().nullifyLink(columnInfo.doctorIndex);
            return;
        }
        proxyState.checkValidObject(value);
        proxyState.getRow$realm().setLink(columnInfo.doctorIndex, ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey());
    }

    @Override
    public SpecializationModel realmGet$specialization() {
        proxyState.getRealm$realm().checkIfValid();
        // Returns null when no specialization is linked; otherwise each call creates a new proxy
        // for the linked row.
        if (proxyState.getRow$realm().isNullLink(columnInfo.specializationIndex)) {
            return null;
        }
        return proxyState.getRealm$realm().get(SpecializationModel.class, proxyState.getRow$realm().getLink(columnInfo.specializationIndex), false, Collections.<String>emptyList());
    }

    @Override
    public void realmSet$specialization(SpecializationModel value) {
        // Same construction and managed paths as the other single-link setters, applied to the
        // specialization column.
        final Realm realm = (Realm) proxyState.getRealm$realm();
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }

            // Excluded fields are skipped during construction, so the link keeps whatever the row
            // already holds.
            if (proxyState.getExcludeFields$realm().contains("specialization")) {
                return;
            }
            if (value != null && !RealmObject.isManaged(value)) {
                value = realm.copyToRealmOrUpdate(value);
            }

            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.nullifyLink(columnInfo.specializationIndex);
            } else {
                proxyState.checkValidObject(value);
                row.getTable().setLink(columnInfo.specializationIndex, row.getObjectKey(), ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey(), true);
            }
            return;
        }

        // After construction a null value clears the link, and any other value must already be a
        // valid managed object of this Realm.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().nullifyLink(columnInfo.specializationIndex);
            return;
        }
        proxyState.checkValidObject(value);
        proxyState.getRow$realm().setLink(columnInfo.specializationIndex, ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey());
    }

    @Override
    public String realmGet$diagnosis() {
        proxyState.getRealm$realm().checkIfValid();
        // getString yields null for a null cell, so this nullable column needs no separate null
        // check.
        return proxyState.getRow$realm().getString(columnInfo.diagnosisIndex);
    }

    @Override
    public void realmSet$diagnosis(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // Null and non-null values take different table calls; both carry the default-value
            // flag during construction.
            if (value == null) {
                proxyState.getRow$realm().getTable().setNull(columnInfo.diagnosisIndex, proxyState.getRow$realm().getObjectKey(), true);
            } else {
                proxyState.getRow$realm().getTable().setString(columnInfo.diagnosisIndex, proxyState.getRow$realm().getObjectKey(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        // Null is accepted because the schema declares diagnosis as not required.
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.diagnosisIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.diagnosisIndex, value);
        }
    }

    @Override
    public String realmGet$conclusion() {
        proxyState.getRealm$realm().checkIfValid();
        // Nullable string column, read directly; null comes back when nothing is stored.
        return proxyState.getRow$realm().getString(columnInfo.conclusionIndex);
    }

    @Override
    public void realmSet$conclusion(String value) {
        // During construction the write is skipped when default values are not accepted, leaving
        // whatever the builder put in the row.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (value == null) {
                proxyState.getRow$realm().getTable().setNull(columnInfo.conclusionIndex, proxyState.getRow$realm().getObjectKey(), true);
            } else {
                proxyState.getRow$realm().getTable().setString(columnInfo.conclusionIndex, proxyState.getRow$realm().getObjectKey(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        // Managed write: null clears the cell, any other string replaces it.
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.conclusionIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.conclusionIndex, value);
        }
    }

    @Override
    public String realmGet$complaints() {
        proxyState.getRealm$realm().checkIfValid();
        // Nullable string column; the row returns null for an empty cell.
        return proxyState.getRow$realm().getString(columnInfo.complaintsIndex);
    }

    @Override
    public void realmSet$complaints(String value) {
        // The same default-value handling as the other string setters, applied to complaints.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (value == null) {
                proxyState.getRow$realm().getTable().setNull(columnInfo.complaintsIndex, proxyState.getRow$realm().getObjectKey(), true);
            } else {
                proxyState.getRow$realm().getTable().setString(columnInfo.complaintsIndex, proxyState.getRow$realm().getObjectKey(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        // Null is stored as a null cell because complaints is declared nullable in the schema.
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.complaintsIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.complaintsIndex, value);
        }
    }

    @Override
    public String realmGet$recommendations() {
        proxyState.getRealm$realm().checkIfValid();
        // Nullable string column read straight from the row.
        return proxyState.getRow$realm().getString(columnInfo.recommendationsIndex);
    }

    @Override
    public void realmSet$recommendations(String value) {
        // Under construction, the value is stored only when default values are accepted, marked
        // with the default flag.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (value == null) {
                proxyState.getRow$realm().getTable().setNull(columnInfo.recommendationsIndex, proxyState.getRow$realm().getObjectKey(), true);
            } else {
                proxyState.getRow$realm().getTable().setString(columnInfo.recommendationsIndex, proxyState.getRow$realm().getObjectKey(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        // Managed path: requires a valid Realm on this thread, then writes or clears the cell.
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.recommendationsIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.recommendationsIndex, value);
        }
    }

    @Override
    public String realmGet$caseHistory() {
        proxyState.getRealm$realm().checkIfValid();
        // Nullable string column; no conversion is applied.
        return proxyState.getRow$realm().getString(columnInfo.caseHistoryIndex);
    }

    @Override
    public void realmSet$caseHistory(String value) {
        // Skips or default-writes during construction, like every string setter in this class.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (value == null) {
                proxyState.getRow$realm().getTable().setNull(columnInfo.caseHistoryIndex, proxyState.getRow$realm().getObjectKey(), true);
            } else {
                proxyState.getRow$realm().getTable().setString(columnInfo.caseHistoryIndex, proxyState.getRow$realm().getObjectKey(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        // Null clears caseHistory; the schema allows it.
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.caseHistoryIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.caseHistoryIndex, value);
        }
    }

    @Override
    public String realmGet$consultationType() {
        proxyState.getRealm$realm().checkIfValid();
        // consultationType is a plain nullable string; no set of allowed values is checked on
        // reading.
        return proxyState.getRow$realm().getString(columnInfo.consultationTypeIndex);
    }

    @Override
    public void realmSet$consultationType(String value) {
        // No check of the value is made during construction either: any string, or null, is
        // stored.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (value == null) {
                proxyState.getRow$realm().getTable().setNull(columnInfo.consultationTypeIndex, proxyState.getRow$realm().getObjectKey(), true);
            } else {
                proxyState.getRow$realm().getTable().setString(columnInfo.consultationTypeIndex, proxyState.getRow$realm().getObjectKey(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        // Managed write of any string or null, with no check of its content.
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.consultationTypeIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.consultationTypeIndex, value);
        }
    }

    @Override
    public SpecializationServiceModel realmGet$service() {
        proxyState.getRealm$realm().checkIfValid();
        // A missing service link gives null; otherwise a new SpecializationServiceModel proxy is
        // built for the linked row.
        if (proxyState.getRow$realm().isNullLink(columnInfo.serviceIndex)) {
            return null;
        }
        return proxyState.getRealm$realm().get(SpecializationServiceModel.class, proxyState.getRow$realm().getLink(columnInfo.serviceIndex), false, Collections.<String>emptyList());
    }

    @Override
    public void realmSet$service(SpecializationServiceModel value) {
        // Same construction and managed paths as realmSet$clinic, applied to the service link.
        final Realm realm = (Realm) proxyState.getRealm$realm();
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }

            if (proxyState.getExcludeFields$realm().contains("service")) {
                return;
            }
            // An unmanaged service is stored or updated by primary key before the link is set.
            if (value != null && !RealmObject.isManaged(value)) {
                value = realm.copyToRealmOrUpdate(value);
            }

            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.nullifyLink(columnInfo.serviceIndex);
            } else {
                proxyState.checkValidObject(value);
                row.getTable().setLink(columnInfo.serviceIndex, row.getObjectKey(), ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey(), true);
            }
            return;
        }

        // After construction only null or a valid managed SpecializationServiceModel from this
        // Realm is accepted.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().nullifyLink(columnInfo.serviceIndex);
            return;
        }
        proxyState.checkValidObject(value);
        proxyState.getRow$realm().setLink(columnInfo.serviceIndex, ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey());
    }

    @Override
    public MkbModel realmGet$mkb() {
        proxyState.getRealm$realm().checkIfValid();
        // Returns null when no mkb row is linked, else a fresh proxy built by realm.get.
        if (proxyState.getRow$realm().isNullLink(columnInfo.mkbIndex)) {
            return null;
        }
        return proxyState.getRealm$realm().get(MkbModel.class, proxyState.getRow$realm().getLink(columnInfo.mkbIndex), false, Collections.<String>emptyList());
    }

    @Override
    public void realmSet$mkb(MkbModel value) {
        // Same construction and managed paths as the other single-link setters, applied to the mkb
        // column.
        final Realm realm = (Realm) proxyState.getRealm$realm();
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }

            if (proxyState.getExcludeFields$realm().contains("mkb")) {
                return;
            }
            // Unmanaged values are copied into the Realm with copyToRealmOrUpdate before their row
            // key is linked.
            if (value != null && !RealmObject.isManaged(value)) {
                value = realm.copyToRealmOrUpdate(value);
            }

            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.nullifyLink(columnInfo.mkbIndex);
            } else {
                proxyState.checkValidObject(value);
                row.getTable().setLink(columnInfo.mkbIndex, row.getObjectKey(), ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey(), true);
            }
            return;
        }

        // Managed path: null clears the link, otherwise the value must pass checkValidObject.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().nullifyLink(columnInfo.mkbIndex);
            return;
        }
        proxyState.checkValidObject(value);
        proxyState.getRow$realm().setLink(columnInfo.mkbIndex, ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey());
    }

    @Override
    public DigitalSignatureModel realmGet$digitalSignature() {
        proxyState.getRealm$realm().checkIfValid();
        // Returns null when no signature is linked, otherwise a new DigitalSignatureModel proxy
        // for the linked row.
        if (proxyState.getRow$realm().isNullLink(columnInfo.digitalSignatureIndex)) {
            return null;
        }
        return proxyState.getRealm$realm().get(DigitalSignatureModel.class, proxyState.getRow$realm().getLink(columnInfo.digitalSignatureIndex), false, Collections.<String>emptyList());
    }

    @Override
    public void realmSet$digitalSignature(DigitalSignatureModel value) {
        // Same construction and managed paths as the other single-link setters, applied to
        // digitalSignature.
        final Realm realm = (Realm) proxyState.getRealm$realm();
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }

            if (proxyState.getExcludeFields$realm().contains("digitalSignature")) {
                return;
            }
            // During construction an unmanaged signature is stored, or merged by primary key,
            // before linking.
            if (value != null && !RealmObject.isManaged(value)) {
                value = realm.copyToRealmOrUpdate(value);
            }

            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.nullifyLink(columnInfo.digitalSignatureIndex);
            } else {
                proxyState.checkValidObject(value);
                row.getTable().setLink(columnInfo.digitalSignatureIndex, row.getObjectKey(), ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey(), true);
            }
            return;
        }

        // After construction the value must already be managed by this Realm, or be null to clear
        // the link.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().nullifyLink(columnInfo.digitalSignatureIndex);
            return;
        }
        proxyState.checkValidObject(value);
        proxyState.getRow$realm().setLink(columnInfo.digitalSignatureIndex, ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey());
    }

    @Override
    public RealmList<GarneZoRecordModel> realmGet$connections() {
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (connections != null) {
            return connections;
        } else {
            // The first call wraps the row's list column in a RealmList and caches it in the
            // connections field; because that list is backed by the row, later changes to the
            // stored list are visible through it.
            OsList osList = proxyState.getRow$realm().getModelList(columnInfo.connectionsIndex);
            connections = new RealmList<GarneZoRecordModel>(GarneZoRecordModel.class, osList, proxyState.getRealm$realm());
            return connections;
        }
    }

    @Override
    public void realmSet$connections(RealmList<GarneZoRecordModel> value) {
        // Unlike the single-link setters, this construction branch has no return of its own once
        // the list is prepared. After rebuilding the list it falls through to the write below, so
        // the list column is filled during construction too.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("connections")) {
                return;
            }
            // A managed list is used as it is. An unmanaged one is rebuilt into a new list in
            // which null or managed items are kept and the others are stored with
            // copyToRealmOrUpdate; the caller's list itself is not changed.
            if (value != null && !value.isManaged()) {
                Realm realm = (Realm) proxyState.getRealm$realm();
                RealmList<GarneZoRecordModel> original = value;
                value = new RealmList<GarneZoRecordModel>();
                for (GarneZoRecordModel item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.copyToRealmOrUpdate(item));
                    }
                }
            }
        }

        // From here on both paths write the stored list; value must now hold only valid managed
        // objects of this Realm.
        proxyState.getRealm$realm().checkIfValid();
        OsList osList = proxyState.getRow$realm().getModelList(columnInfo.connectionsIndex);
        // Example: with 3 stored items and a 3-item value, each of positions 0, 1 and 2 is
        // overwritten in place with the new item's row key.
        if (value != null && value.size() == osList.size()) {
            // For lists of equal lengths, we need to set each element directly as clearing the receiver list can be wrong if the input and target list are the same.
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                GarneZoRecordModel linkedObject = value.get(i);
                // Each item is checked just before its key is written. If item 2 fails, positions
                // 0 and 1 have already been overwritten when the exception leaves.
                proxyState.checkValidObject(linkedObject);
                osList.setRow(i, ((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getObjectKey());
            }
        } else {
            // A different length, or null, clears the stored list first. Example: 3 stored and 5
            // given removes all 3 entries and appends 5 keys; null leaves the list empty.
            osList.removeAll();
            if (value == null) {
                return;
            }
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                GarneZoRecordModel linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                osList.addRow(((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getObjectKey());
            }
        }
    }

    @Override
    public RealmList<FileModel> realmGet$files() {
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (files != null) {
            return files;
        } else {
            // Same lazy wrapping as realmGet$connections: the first call creates a RealmList over
            // the files column and later calls return the cached one.
            OsList osList = proxyState.getRow$realm().getModelList(columnInfo.filesIndex);
            files = new RealmList<FileModel>(FileModel.class, osList, proxyState.getRealm$realm());
            return files;
        }
    }

    @Override
    public void realmSet$files(RealmList<FileModel> value) {
        // Same construction handling as realmSet$connections, including the fall through to the
        // shared write below.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("files")) {
                return;
            }
            if (value != null && !value.isManaged()) {
                Realm realm = (Realm) proxyState.getRealm$realm();
                RealmList<FileModel> original = value;
                value = new RealmList<FileModel>();
                for (FileModel item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        // Unmanaged files are stored with copyToRealm, which inserts a new row for
                        // each one, whereas realmSet$connections uses copyToRealmOrUpdate for its
                        // items.
                        value.add(realm.copyToRealm(item));
                    }
                }
            }
        }

        proxyState.getRealm$realm().checkIfValid();
        OsList osList = proxyState.getRow$realm().getModelList(columnInfo.filesIndex);
        // Equal lengths overwrite the positions in place. Example: 2 stored files and 2 given
        // replace entries 0 and 1 without clearing the list.
        if (value != null && value.size() == osList.size()) {
            // For lists of equal lengths, we need to set each element directly as clearing the receiver list can be wrong if the input and target list are the same.
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                FileModel linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                osList.setRow(i, ((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getObjectKey());
            }
        } else {
            // Any other length clears the files list and appends the given items in order; null
            // leaves it empty.
            osList.removeAll();
            if (value == null) {
                return;
            }
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                FileModel linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                osList.addRow(((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getObjectKey());
            }
        }
    }

    @Override
    public String realmGet$source() {
        proxyState.getRealm$realm().checkIfValid();
        // source is required, so the stored value is never null and is returned directly.
        return proxyState.getRow$realm().getString(columnInfo.sourceIndex);
    }

    @Override
    public void realmSet$source(String value) {
        // During construction the null check runs only when default values are accepted; if they
        // are not, the call returns before any check.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }

            // Refused before anything is written, so a rejected null leaves the column as it was.
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'source' to null.");
            }
            proxyState.getRow$realm().getTable().setString(columnInfo.sourceIndex, proxyState.getRow$realm().getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        // On the managed path null is always rejected with IllegalArgumentException, matching the
        // required flag in the schema.
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'source' to null.");
        }
        proxyState.getRow$realm().setString(columnInfo.sourceIndex, value);
    }

    @Override
    public boolean realmGet$isRead() {
        // Required BOOLEAN column, returned without a null check.
        proxyState.getRealm$realm().checkIfValid();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.isReadIndex);
    }

    @Override
    public void realmSet$isRead(boolean value) {
        // Under construction the flag is written only when default values are accepted, marked as
        // a default value.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }

            proxyState.getRow$realm().getTable().setBoolean(columnInfo.isReadIndex, proxyState.getRow$realm().getObjectKey(), value, true);
            return;
        }

        // Managed write of the flag; needs a valid Realm on this thread.
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.isReadIndex, value);
    }

    @Override
    public MedRecordAccessModel realmGet$access() {
        proxyState.getRealm$realm().checkIfValid();
        // Returns null without access, otherwise a new MedRecordAccessModel proxy for the linked
        // row.
        if (proxyState.getRow$realm().isNullLink(columnInfo.accessIndex)) {
            return null;
        }
        return proxyState.getRealm$realm().get(MedRecordAccessModel.class, proxyState.getRow$realm().getLink(columnInfo.accessIndex), false, Collections.<String>emptyList());
    }

    @Override
    public void realmSet$access(MedRecordAccessModel value) {
        // Same construction and managed paths as the other single-link setters, applied to access.
        final Realm realm = (Realm) proxyState.getRealm$realm();
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }

            if (proxyState.getExcludeFields$realm().contains("access")) {
                return;
            }
            // An unmanaged access object is stored or updated by primary key, so a row exists to
            // link to.
            if (value != null && !RealmObject.isManaged(value)) {
                value = realm.copyToRealmOrUpdate(value);
            }

            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.nullifyLink(columnInfo.accessIndex);
            } else {
                proxyState.checkValidObject(value);
                row.getTable().setLink(columnInfo.accessIndex, row.getObjectKey(), ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey(), true);
            }
            return;
        }

        // After construction only null or a valid managed MedRecordAccessModel from this Realm is
        // accepted.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().nullifyLink(columnInfo.accessIndex);
            return;
        }
        proxyState.checkValidObject(value);
        proxyState.getRow$realm().setLink(columnInfo.accessIndex, ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey());
    }

    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // Declares 20 persisted properties and no computed ones; the counts must match the
        // ColumnInfo size and the number of columns listed below.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("", "ConsultationModel", false, 20, 0);
        // On addPersistedProperty the three booleans are primary key, indexed and required: id is
        // the only primary key and is required.
        builder.addPersistedProperty("", "id", RealmFieldType.INTEGER, true, false, true);
        // medicalRecordId is required, while creationTime on the next line may be null, matching
        // the long and Long accessors.
        builder.addPersistedProperty("", "medicalRecordId", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("", "creationTime", RealmFieldType.INTEGER, false, false, false);
        // Single links of type OBJECT name their target class and take no required flag, so every
        // one of them may be null.
        builder.addPersistedLinkProperty("", "clinic", RealmFieldType.OBJECT, "ClinicModel");
        builder.addPersistedLinkProperty("", "doctor", RealmFieldType.OBJECT, "DoctorModel");
        builder.addPersistedLinkProperty("", "specialization", RealmFieldType.OBJECT, "SpecializationModel");
        // Text columns are nullable except source, which is declared required further down.
        builder.addPersistedProperty("", "diagnosis", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "conclusion", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "complaints", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "recommendations", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "caseHistory", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "consultationType", RealmFieldType.STRING, false, false, false);
        builder.addPersistedLinkProperty("", "service", RealmFieldType.OBJECT, "SpecializationServiceModel");
        builder.addPersistedLinkProperty("", "mkb", RealmFieldType.OBJECT, "MkbModel");
        builder.addPersistedLinkProperty("", "digitalSignature", RealmFieldType.OBJECT, "DigitalSignatureModel");
        // LIST properties hold ordered row keys of the named class; connections and files are the
        // only lists.
        builder.addPersistedLinkProperty("", "connections", RealmFieldType.LIST, "GarneZoRecordModel");
        builder.addPersistedLinkProperty("", "files", RealmFieldType.LIST, "FileModel");
        // source and isRead are required, which the source setter enforces by rejecting null.
        builder.addPersistedProperty("", "source", RealmFieldType.STRING, false, false, true);
        builder.addPersistedProperty("", "isRead", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedLinkProperty("", "access", RealmFieldType.OBJECT, "MedRecordAccessModel");
        return builder.build();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        // Returns the shared instance built at class initialization, not a new one.
        return expectedObjectSchemaInfo;
    }

    public static ConsultationModelColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        // Each call resolves fresh column keys from the given schema.
        return new ConsultationModelColumnInfo(schemaInfo);
    }

    /**
     * Sets the thread-local context with acceptDefaultValue false and no excluded fields,
     * constructs the proxy so realm$injectObjectContext picks those values up, then clears the
     * context so a later construction cannot reuse this row.
     */
    public static ConsultationModelRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(ConsultationModel.class), false, Collections.<String>emptyList());
        ConsultationModelRealmProxy obj = new ConsultationModelRealmProxy();
        objectContext.clear();
        return obj;
    }

    /**
     * Returns a managed ConsultationModel for object, reusing object itself, a cached copy, an
     * updated existing row, or a newly inserted row, in that order of checks.
     */
    public static ConsultationModel copyOrUpdate(Realm realm, ConsultationModelColumnInfo columnInfo, ConsultationModel object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // A live proxy managed by a Realm with the same path is returned unchanged. Frozen objects
        // skip this shortcut and are copied like unmanaged ones.
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.realmGet$proxyState().getRealm$realm() != null) {
                final BaseRealm otherRealm = proxy.realmGet$proxyState().getRealm$realm();
                // A proxy from a Realm on another thread is refused with IllegalArgumentException
                // rather than read across threads.
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The cache maps each source object to its managed counterpart for the whole recursive
        // copy, so an object reached twice, even through a cycle, is stored once.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (ConsultationModel) cachedRealmObject;
        }

        ConsultationModelRealmProxy realmObject = null;
        boolean canUpdate;
        if (update) {
            Table table = realm.getTable(ConsultationModel.class);
            // Searches the id column for the source's id to decide between updating and inserting.
            long objKey = table.findFirstLong(columnInfo.idIndex, object.realmGet$id());
            // -1 means no stored object has this primary key
            if (objKey == -1L) {
                canUpdate = false;
            } else {
                try {
                    // try/finally clears the thread-local context even if construction throws, so
                    // a failed build does not leave this row in the context.
                    objectContext.set(realm, table.getUncheckedRow(objKey), columnInfo, false, Collections.<String>emptyList());
                    realmObject = new ConsultationModelRealmProxy();
                    // The proxy is cached before update runs, so a child that refers back to
                    // object resolves to this existing row instead of being copied again.
                    cache.put(object, realmObject);
                } finally {
                    objectContext.clear();
                }
                canUpdate = update;
            }
        } else {
            canUpdate = update;
        }

        // Example: update true with id 7 stored updates row 7; update true with id 7 absent, or
        // update false, goes to copy, which inserts a new row and passes the update flag on to the
        // children.
        return canUpdate ? update(realm, columnInfo, realmObject, object, cache, flags) : copy(realm, columnInfo, object, update, cache, flags);
    }

    public static ConsultationModel copy(Realm realm, ConsultationModelColumnInfo columnInfo, ConsultationModel newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // A source already copied during this operation returns its managed copy, so no second row
        // is created.
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (ConsultationModel) cachedRealmObject;
        }

        Table table = realm.getTable(ConsultationModel.class);
        // The builder collects scalar values and creates the row in one step; the import flags
        // passed in go with it.
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);

        // Only scalar columns go into the builder here; links and lists are set once the new row
        // and its proxy exist.
        builder.addInteger(columnInfo.idIndex, newObject.realmGet$id());
        builder.addInteger(columnInfo.medicalRecordIdIndex, newObject.realmGet$medicalRecordId());
        builder.addInteger(columnInfo.creationTimeIndex, newObject.realmGet$creationTime());
        builder.addString(columnInfo.diagnosisIndex, newObject.realmGet$diagnosis());
        builder.addString(columnInfo.conclusionIndex, newObject.realmGet$conclusion());
        builder.addString(columnInfo.complaintsIndex, newObject.realmGet$complaints());
        builder.addString(columnInfo.recommendationsIndex, newObject.realmGet$recommendations());
        builder.addString(columnInfo.caseHistoryIndex, newObject.realmGet$caseHistory());
        builder.addString(columnInfo.consultationTypeIndex, newObject.realmGet$consultationType());
        builder.addString(columnInfo.sourceIndex, newObject.realmGet$source());
        builder.addBoolean(columnInfo.isReadIndex, newObject.realmGet$isRead());

        // createNewObject inserts the row, and newProxyInstance wraps it in a proxy that is
        // already past construction.
        ConsultationModelRealmProxy managedCopy = newProxyInstance(realm, builder.createNewObject());
        // Caching before the links are copied means a child pointing back to newObject resolves to
        // managedCopy instead of recursing without end.
        cache.put(newObject, managedCopy);

        // managedCopy is past construction, so its setters take the managed path and need managed
        // values, which the cache or the child's copyOrUpdate supply.
        ClinicModel clinicObj = newObject.realmGet$clinic();
        if (clinicObj == null) {
            managedCopy.realmSet$clinic(null);
        } else {
            ClinicModel cacheclinic = (ClinicModel) cache.get(clinicObj);
            if (cacheclinic != null) {
                managedCopy.realmSet$clinic(cacheclinic);
            } else {
                // The update flag is passed down, so with update true a clinic whose primary key
                // already exists is updated rather than inserted again.
                managedCopy.realmSet$clinic(ClinicModelRealmProxy.copyOrUpdate(realm, (ClinicModelRealmProxy.ClinicModelColumnInfo) realm.getSchema().getColumnInfo(ClinicModel.class), clinicObj, update, cache, flags));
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
                // Same resolution as for clinic: a cached managed doctor if there is one, else the
                // child's copyOrUpdate.
                managedCopy.realmSet$doctor(DoctorModelRealmProxy.copyOrUpdate(realm, (DoctorModelRealmProxy.DoctorModelColumnInfo) realm.getSchema().getColumnInfo(DoctorModel.class), doctorObj, update, cache, flags));
            }
        }

        SpecializationModel specializationObj = newObject.realmGet$specialization();
        if (specializationObj == null) {
            managedCopy.realmSet$specialization(null);
        } else {
            SpecializationModel cachespecialization = (SpecializationModel) cache.get(specializationObj);
            if (cachespecialization != null) {
                managedCopy.realmSet$specialization(cachespecialization);
            } else {
                // The specialization is resolved through the cache or its own copyOrUpdate, with
                // the same update flag.
                managedCopy.realmSet$specialization(SpecializationModelRealmProxy.copyOrUpdate(realm, (SpecializationModelRealmProxy.SpecializationModelColumnInfo) realm.getSchema().getColumnInfo(SpecializationModel.class), specializationObj, update, cache, flags));
            }
        }

        SpecializationServiceModel serviceObj = newObject.realmGet$service();
        if (serviceObj == null) {
            managedCopy.realmSet$service(null);
        } else {
            SpecializationServiceModel cacheservice = (SpecializationServiceModel) cache.get(serviceObj);
            if (cacheservice != null) {
                managedCopy.realmSet$service(cacheservice);
            } else {
                // The service link is resolved the same way as the other single links before it is
                // set.
                managedCopy.realmSet$service(SpecializationServiceModelRealmProxy.copyOrUpdate(realm, (SpecializationServiceModelRealmProxy.SpecializationServiceModelColumnInfo) realm.getSchema().getColumnInfo(SpecializationServiceModel.class), serviceObj, update, cache, flags));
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
                // The mkb link is copied or updated with the same cache and flags.
                managedCopy.realmSet$mkb(MkbModelRealmProxy.copyOrUpdate(realm, (MkbModelRealmProxy.MkbModelColumnInfo) realm.getSchema().getColumnInfo(MkbModel.class), mkbObj, update, cache, flags));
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
                // The digital signature is copied or updated with the same cache and flags before
                // linking.
                managedCopy.realmSet$digitalSignature(DigitalSignatureModelRealmProxy.copyOrUpdate(realm, (DigitalSignatureModelRealmProxy.DigitalSignatureModelColumnInfo) realm.getSchema().getColumnInfo(DigitalSignatureModel.class), digitalSignatureObj, update, cache, flags));
            }
        }

        RealmList<GarneZoRecordModel> connectionsUnmanagedList = newObject.realmGet$connections();
        // A null source list leaves the new row's list empty. Otherwise the managed list is
        // cleared and refilled in source order, each item taken from the cache or copied.
        if (connectionsUnmanagedList != null) {
            RealmList<GarneZoRecordModel> connectionsManagedList = managedCopy.realmGet$connections();
            connectionsManagedList.clear();
            for (int i = 0; i < connectionsUnmanagedList.size(); i++) {
                GarneZoRecordModel connectionsUnmanagedItem = connectionsUnmanagedList.get(i);
                GarneZoRecordModel cacheconnections = (GarneZoRecordModel) cache.get(connectionsUnmanagedItem);
                if (cacheconnections != null) {
                    connectionsManagedList.add(cacheconnections);
                } else {
                    // Items are resolved one by one, so an item appearing twice in the source maps
                    // to one managed row, added twice.
                    connectionsManagedList.add(GarneZoRecordModelRealmProxy.copyOrUpdate(realm, (GarneZoRecordModelRealmProxy.GarneZoRecordModelColumnInfo) realm.getSchema().getColumnInfo(GarneZoRecordModel.class), connectionsUnmanagedItem, update, cache, flags));
                }
            }
        }

        RealmList<FileModel> filesUnmanagedList = newObject.realmGet$files();
        // Same handling as connections: the files list is cleared and then refilled in the source
        // order.
        if (filesUnmanagedList != null) {
            RealmList<FileModel> filesManagedList = managedCopy.realmGet$files();
            filesManagedList.clear();
            for (int i = 0; i < filesUnmanagedList.size(); i++) {
                FileModel filesUnmanagedItem = filesUnmanagedList.get(i);
                FileModel cachefiles = (FileModel) cache.get(filesUnmanagedItem);
                if (cachefiles != null) {
                    filesManagedList.add(cachefiles);
                } else {
                    // Each file goes through the file proxy's copyOrUpdate with the same update
                    // flag and cache.
                    filesManagedList.add(FileModelRealmProxy.copyOrUpdate(realm, (FileModelRealmProxy.FileModelColumnInfo) realm.getSchema().getColumnInfo(FileModel.class), filesUnmanagedItem, update, cache, flags));
                }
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
                // The access link is resolved last; after this every column of managedCopy has
                // been written.
                managedCopy.realmSet$access(MedRecordAccessModelRealmProxy.copyOrUpdate(realm, (MedRecordAccessModelRealmProxy.MedRecordAccessModelColumnInfo) realm.getSchema().getColumnInfo(MedRecordAccessModel.class), accessObj, update, cache, flags));
            }
        }

        return managedCopy;
    }

    public static ConsultationModel createDetachedCopy(ConsultationModel realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // Returns null past the depth limit and for null input; this is how a ConsultationModel
        // reached deeper than maxDepth comes back as null.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        // The cache records, for each managed object, its unmanaged copy and the smallest depth at
        // which it was filled.
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        ConsultationModel unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new ConsultationModel();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                return (ConsultationModel) cachedObject.object;
            }
            unmanagedObject = (ConsultationModel) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        Realm objectRealm = (Realm) ((RealmObjectProxy) realmObject).realmGet$proxyState().getRealm$realm();
        // These setters act on a plain unmanaged ConsultationModel, so values are only held in
        // memory and not written to any row.
        unmanagedObject.realmSet$id(realmObject.realmGet$id());
        unmanagedObject.realmSet$medicalRecordId(realmObject.realmGet$medicalRecordId());
        unmanagedObject.realmSet$creationTime(realmObject.realmGet$creationTime());

        // Every linked object and list item is copied one level deeper than this object.
        int nextDepth = currentDepth + 1;
        unmanagedObject.realmSet$clinic(ClinicModelRealmProxy.createDetachedCopy(realmObject.realmGet$clinic(), nextDepth, maxDepth, cache));
        unmanagedObject.realmSet$doctor(DoctorModelRealmProxy.createDetachedCopy(realmObject.realmGet$doctor(), nextDepth, maxDepth, cache));
        unmanagedObject.realmSet$specialization(SpecializationModelRealmProxy.createDetachedCopy(realmObject.realmGet$specialization(), nextDepth, maxDepth, cache));
        unmanagedObject.realmSet$diagnosis(realmObject.realmGet$diagnosis());
        unmanagedObject.realmSet$conclusion(realmObject.realmGet$conclusion());
        unmanagedObject.realmSet$complaints(realmObject.realmGet$complaints());
        unmanagedObject.realmSet$recommendations(realmObject.realmGet$recommendations());
        unmanagedObject.realmSet$caseHistory(realmObject.realmGet$caseHistory());
        unmanagedObject.realmSet$consultationType(realmObject.realmGet$consultationType());
        unmanagedObject.realmSet$service(SpecializationServiceModelRealmProxy.createDetachedCopy(realmObject.realmGet$service(), nextDepth, maxDepth, cache));
        unmanagedObject.realmSet$mkb(MkbModelRealmProxy.createDetachedCopy(realmObject.realmGet$mkb(), nextDepth, maxDepth, cache));
        unmanagedObject.realmSet$digitalSignature(DigitalSignatureModelRealmProxy.createDetachedCopy(realmObject.realmGet$digitalSignature(), nextDepth, maxDepth, cache));

        // At the depth limit lists are set to null, not to an empty list. Example: maxDepth 0
        // gives null connections and files even when rows are linked.
        if (currentDepth == maxDepth) {
            unmanagedObject.realmSet$connections(null);
        } else {
            RealmList<GarneZoRecordModel> managedconnectionsList = realmObject.realmGet$connections();
            RealmList<GarneZoRecordModel> unmanagedconnectionsList = new RealmList<GarneZoRecordModel>();
            // The new list is attached before it is filled, so the copy already holds it while its
            // items are being built.
            unmanagedObject.realmSet$connections(unmanagedconnectionsList);
            int size = managedconnectionsList.size();
            for (int i = 0; i < size; i++) {
                unmanagedconnectionsList.add(GarneZoRecordModelRealmProxy.createDetachedCopy(managedconnectionsList.get(i), nextDepth, maxDepth, cache));
            }
        }

        // Same depth rule as connections: null at the limit, otherwise a copy of each file one
        // level deeper.
        if (currentDepth == maxDepth) {
            unmanagedObject.realmSet$files(null);
        } else {
            RealmList<FileModel> managedfilesList = realmObject.realmGet$files();
            RealmList<FileModel> unmanagedfilesList = new RealmList<FileModel>();
            unmanagedObject.realmSet$files(unmanagedfilesList);
            int size = managedfilesList.size();
            for (int i = 0; i < size; i++) {
                unmanagedfilesList.add(FileModelRealmProxy.createDetachedCopy(managedfilesList.get(i), nextDepth, maxDepth, cache));
            }
        }
        // source and isRead are scalars and are copied at every depth, including the last.
        unmanagedObject.realmSet$source(realmObject.realmGet$source());
        unmanagedObject.realmSet$isRead(realmObject.realmGet$isRead());
        unmanagedObject.realmSet$access(MedRecordAccessModelRealmProxy.createDetachedCopy(realmObject.realmGet$access(), nextDepth, maxDepth, cache));

        return unmanagedObject;
    }

    /**
     * Rewrites the row of realmObject with every field of newObject; copyOrUpdate calls it only
     * after finding a stored row with the same id.
     */
    public static ConsultationModel update(Realm realm, ConsultationModelColumnInfo columnInfo, ConsultationModel realmObject, ConsultationModel newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        Table table = realm.getTable(ConsultationModel.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);
        // Unlike copy, links and lists go into the same builder, so the row is changed in one step
        // at the end.
        builder.addInteger(columnInfo.idIndex, newObject.realmGet$id());
        builder.addInteger(columnInfo.medicalRecordIdIndex, newObject.realmGet$medicalRecordId());
        // id is written too; it equals the found row's id because that row was looked up by it.
        builder.addInteger(columnInfo.creationTimeIndex, newObject.realmGet$creationTime());

        ClinicModel clinicObj = newObject.realmGet$clinic();
        if (clinicObj == null) {
            // A null link in newObject is written as a null link, so updating clears links that
            // the new data does not have.
            builder.addNull(columnInfo.clinicIndex);
        } else {
            ClinicModel cacheclinic = (ClinicModel) cache.get(clinicObj);
            if (cacheclinic != null) {
                builder.addObject(columnInfo.clinicIndex, cacheclinic);
            } else {
                // Children are always resolved with update true here, whatever update flag
                // copyOrUpdate received.
                builder.addObject(columnInfo.clinicIndex, ClinicModelRealmProxy.copyOrUpdate(realm, (ClinicModelRealmProxy.ClinicModelColumnInfo) realm.getSchema().getColumnInfo(ClinicModel.class), clinicObj, true, cache, flags));
            }
        }

        DoctorModel doctorObj = newObject.realmGet$doctor();
        if (doctorObj == null) {
            builder.addNull(columnInfo.doctorIndex);
        } else {
            DoctorModel cachedoctor = (DoctorModel) cache.get(doctorObj);
            if (cachedoctor != null) {
                builder.addObject(columnInfo.doctorIndex, cachedoctor);
            } else {
                builder.addObject(columnInfo.doctorIndex, DoctorModelRealmProxy.copyOrUpdate(realm, (DoctorModelRealmProxy.DoctorModelColumnInfo) realm.getSchema().getColumnInfo(DoctorModel.class), doctorObj, true, cache, flags));
            }
        }

        SpecializationModel specializationObj = newObject.realmGet$specialization();
        if (specializationObj == null) {
            builder.addNull(columnInfo.specializationIndex);
        } else {
            SpecializationModel cachespecialization = (SpecializationModel) cache.get(specializationObj);
            if (cachespecialization != null) {
                builder.addObject(columnInfo.specializationIndex, cachespecialization);
            } else {
                builder.addObject(columnInfo.specializationIndex, SpecializationModelRealmProxy.copyOrUpdate(realm, (SpecializationModelRealmProxy.SpecializationModelColumnInfo) realm.getSchema().getColumnInfo(SpecializationModel.class), specializationObj, true, cache, flags));
            }
        }
        builder.addString(columnInfo.diagnosisIndex, newObject.realmGet$diagnosis());
        builder.addString(columnInfo.conclusionIndex, newObject.realmGet$conclusion());
        builder.addString(columnInfo.complaintsIndex, newObject.realmGet$complaints());
        builder.addString(columnInfo.recommendationsIndex, newObject.realmGet$recommendations());
        builder.addString(columnInfo.caseHistoryIndex, newObject.realmGet$caseHistory());
        builder.addString(columnInfo.consultationTypeIndex, newObject.realmGet$consultationType());

        SpecializationServiceModel serviceObj = newObject.realmGet$service();
        if (serviceObj == null) {
            builder.addNull(columnInfo.serviceIndex);
        } else {
            SpecializationServiceModel cacheservice = (SpecializationServiceModel) cache.get(serviceObj);
            if (cacheservice != null) {
                builder.addObject(columnInfo.serviceIndex, cacheservice);
            } else {
                builder.addObject(columnInfo.serviceIndex, SpecializationServiceModelRealmProxy.copyOrUpdate(realm, (SpecializationServiceModelRealmProxy.SpecializationServiceModelColumnInfo) realm.getSchema().getColumnInfo(SpecializationServiceModel.class), serviceObj, true, cache, flags));
            }
        }

        MkbModel mkbObj = newObject.realmGet$mkb();
        if (mkbObj == null) {
            builder.addNull(columnInfo.mkbIndex);
        } else {
            MkbModel cachemkb = (MkbModel) cache.get(mkbObj);
            if (cachemkb != null) {
                builder.addObject(columnInfo.mkbIndex, cachemkb);
            } else {
                builder.addObject(columnInfo.mkbIndex, MkbModelRealmProxy.copyOrUpdate(realm, (MkbModelRealmProxy.MkbModelColumnInfo) realm.getSchema().getColumnInfo(MkbModel.class), mkbObj, true, cache, flags));
            }
        }

        DigitalSignatureModel digitalSignatureObj = newObject.realmGet$digitalSignature();
        if (digitalSignatureObj == null) {
            builder.addNull(columnInfo.digitalSignatureIndex);
        } else {
            DigitalSignatureModel cachedigitalSignature = (DigitalSignatureModel) cache.get(digitalSignatureObj);
            if (cachedigitalSignature != null) {
                builder.addObject(columnInfo.digitalSignatureIndex, cachedigitalSignature);
            } else {
                builder.addObject(columnInfo.digitalSignatureIndex, DigitalSignatureModelRealmProxy.copyOrUpdate(realm, (DigitalSignatureModelRealmProxy.DigitalSignatureModelColumnInfo) realm.getSchema().getColumnInfo(DigitalSignatureModel.class), digitalSignatureObj, true, cache, flags));
            }
        }

        RealmList<GarneZoRecordModel> connectionsUnmanagedList = newObject.realmGet$connections();
        // The list is rebuilt from resolved managed items and handed to the builder as a whole.
        if (connectionsUnmanagedList != null) {
            RealmList<GarneZoRecordModel> connectionsManagedCopy = new RealmList<GarneZoRecordModel>();
            for (int i = 0; i < connectionsUnmanagedList.size(); i++) {
                GarneZoRecordModel connectionsItem = connectionsUnmanagedList.get(i);
                GarneZoRecordModel cacheconnections = (GarneZoRecordModel) cache.get(connectionsItem);
                if (cacheconnections != null) {
                    connectionsManagedCopy.add(cacheconnections);
                } else {
                    connectionsManagedCopy.add(GarneZoRecordModelRealmProxy.copyOrUpdate(realm, (GarneZoRecordModelRealmProxy.GarneZoRecordModelColumnInfo) realm.getSchema().getColumnInfo(GarneZoRecordModel.class), connectionsItem, true, cache, flags));
                }
            }
            builder.addObjectList(columnInfo.connectionsIndex, connectionsManagedCopy);
        } else {
            // A null source list is written as an empty list, so updating with null clears the
            // stored connections.
            builder.addObjectList(columnInfo.connectionsIndex, new RealmList<GarneZoRecordModel>());
        }

        RealmList<FileModel> filesUnmanagedList = newObject.realmGet$files();
        if (filesUnmanagedList != null) {
            RealmList<FileModel> filesManagedCopy = new RealmList<FileModel>();
            for (int i = 0; i < filesUnmanagedList.size(); i++) {
                FileModel filesItem = filesUnmanagedList.get(i);
                FileModel cachefiles = (FileModel) cache.get(filesItem);
                if (cachefiles != null) {
                    filesManagedCopy.add(cachefiles);
                } else {
                    filesManagedCopy.add(FileModelRealmProxy.copyOrUpdate(realm, (FileModelRealmProxy.FileModelColumnInfo) realm.getSchema().getColumnInfo(FileModel.class), filesItem, true, cache, flags));
                }
            }
            // The resolved files replace the stored list in the order given.
            builder.addObjectList(columnInfo.filesIndex, filesManagedCopy);
        } else {
            // As with connections, a null files list empties the stored list.
            builder.addObjectList(columnInfo.filesIndex, new RealmList<FileModel>());
        }
        builder.addString(columnInfo.sourceIndex, newObject.realmGet$source());
        builder.addBoolean(columnInfo.isReadIndex, newObject.realmGet$isRead());

        MedRecordAccessModel accessObj = newObject.realmGet$access();
        if (accessObj == null) {
            builder.addNull(columnInfo.accessIndex);
        } else {
            MedRecordAccessModel cacheaccess = (MedRecordAccessModel) cache.get(accessObj);
            if (cacheaccess != null) {
                builder.addObject(columnInfo.accessIndex, cacheaccess);
            } else {
                builder.addObject(columnInfo.accessIndex, MedRecordAccessModelRealmProxy.copyOrUpdate(realm, (MedRecordAccessModelRealmProxy.MedRecordAccessModelColumnInfo) realm.getSchema().getColumnInfo(MedRecordAccessModel.class), accessObj, true, cache, flags));
            }
        }

        // Applies the collected values as an update of the existing object, then returns the proxy
        // that copyOrUpdate built over that row.
        builder.updateExistingTopLevelObject();
        return realmObject;
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    @Override
    @SuppressWarnings("cast")
    public boolean equals(Object o) {
        if (this == o) return true;
        // getClass equality means a plain ConsultationModel or any other class never equals a
        // proxy.
        if (o == null || getClass() != o.getClass()) return false;

        ConsultationModelRealmProxy aConsultationModel = (ConsultationModelRealmProxy)o;

        BaseRealm realm = proxyState.getRealm$realm();
        BaseRealm otherRealm = aConsultationModel.proxyState.getRealm$realm();
        final String path = realm.getPath();
        final String otherPath = otherRealm.getPath();
        // Compares the Realm file paths, treating two null paths as equal.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;
        // Two proxies over the same row are unequal if one is frozen and the other live, or if
        // they are at different versions, as the next line checks.
        if (realm.isFrozen() != otherRealm.isFrozen()) return false;
        if (!realm.sharedRealm.getVersionID().equals(otherRealm.sharedRealm.getVersionID())) return false;

        final String tableName = proxyState.getRow$realm().getTable().getName();
        final String otherTableName = aConsultationModel.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Within the same file, version and table, the object key alone decides equality.
        if (proxyState.getRow$realm().getObjectKey() != aConsultationModel.proxyState.getRow$realm().getObjectKey()) return false;

        return true;
    }

    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getObjectKey();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit key by xoring its halves: key 5 gives 5, and key 2^32 gives 1.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public String toString() {
        // An invalid object, for example one that was deleted or whose Realm is closed, prints as
        // Invalid object without touching its row.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("ConsultationModel = proxy[");
        stringBuilder.append("{id:");
        stringBuilder.append(realmGet$id());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{medicalRecordId:");
        stringBuilder.append(realmGet$medicalRecordId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{creationTime:");
        // A null creationTime prints as the word null.
        stringBuilder.append(realmGet$creationTime() != null ? realmGet$creationTime() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{clinic:");
        // Linked objects print only as their type name or null, so printing never follows links
        // into other objects.
        stringBuilder.append(realmGet$clinic() != null ? "ClinicModel" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{doctor:");
        stringBuilder.append(realmGet$doctor() != null ? "DoctorModel" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{specialization:");
        stringBuilder.append(realmGet$specialization() != null ? "SpecializationModel" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{diagnosis:");
        stringBuilder.append(realmGet$diagnosis() != null ? realmGet$diagnosis() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{conclusion:");
        stringBuilder.append(realmGet$conclusion() != null ? realmGet$conclusion() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{complaints:");
        stringBuilder.append(realmGet$complaints() != null ? realmGet$complaints() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{recommendations:");
        stringBuilder.append(realmGet$recommendations() != null ? realmGet$recommendations() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{caseHistory:");
        stringBuilder.append(realmGet$caseHistory() != null ? realmGet$caseHistory() : "null");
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
        stringBuilder.append("{mkb:");
        stringBuilder.append(realmGet$mkb() != null ? "MkbModel" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{digitalSignature:");
        stringBuilder.append(realmGet$digitalSignature() != null ? "DigitalSignatureModel" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{connections:");
        // Lists print only their size, for example two files give RealmList<FileModel>[2].
        stringBuilder.append("RealmList<GarneZoRecordModel>[").append(realmGet$connections().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{files:");
        stringBuilder.append("RealmList<FileModel>[").append(realmGet$files().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{source:");
        // source is required, so it is printed without a null check.
        stringBuilder.append(realmGet$source());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isRead:");
        stringBuilder.append(realmGet$isRead());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{access:");
        // access is printed like the other links: its type name or null, never its fields.
        stringBuilder.append(realmGet$access() != null ? "MedRecordAccessModel" : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }
}
