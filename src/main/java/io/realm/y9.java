/*
 * Declares the accessor pairs a record object exposes to the Realm runtime, one realmGet$ and one
 * realmSet$ per persisted field, so a proxy can read and write each field from its database row.
 * Scalars, nullable boxed times, single model links and a list of files all use the same pair
 * pattern.
 */
package io.realm;

import me.ondoc.data.models.ClinicModel;
import me.ondoc.data.models.DigitalSignatureModel;
import me.ondoc.data.models.DoctorModel;
import me.ondoc.data.models.FileModel;
import me.ondoc.data.models.MedRecordAccessModel;
import me.ondoc.data.models.MkbModel;
import me.ondoc.data.models.SpecializationModel;

public interface y9 {
    /**
     * id and medicalRecordId are primitive longs and so can never read back as null, unlike the
     * boxed time fields.
     */
    public long realmGet$id();

    public void realmSet$id(long id);

    public String realmGet$about();

    public void realmSet$about(String about);

    public MedRecordAccessModel realmGet$access();

    public void realmSet$access(MedRecordAccessModel medRecordAccessModel);

    public ClinicModel realmGet$clinic();

    public void realmSet$clinic(ClinicModel clinicModel);

    /**
     * completedTime, creationTime and expiredTime are boxed Long values, so null stands for an
     * unset time rather than zero.
     */
    public Long realmGet$completedTime();

    public void realmSet$completedTime(Long completedTime);

    public Long realmGet$creationTime();

    public void realmSet$creationTime(Long creationTime);

    public String realmGet$diagnosis();

    public void realmSet$diagnosis(String diagnosis);

    public DoctorModel realmGet$doctor();

    public void realmSet$doctor(DoctorModel doctorModel);

    public Long realmGet$expiredTime();

    public void realmSet$expiredTime(Long expiredTime);

    /**
     * files is a RealmList, a to-many link; every other model accessor here holds a single link.
     */
    public RealmList<FileModel> realmGet$files();

    public void realmSet$files(RealmList<FileModel> files);

    public DigitalSignatureModel realmGet$digitalSignature();

    public void realmSet$digitalSignature(DigitalSignatureModel digitalSignatureModel);

    public boolean realmGet$isCompleted();

    public void realmSet$isCompleted(boolean isCompleted);

    public boolean realmGet$isRead();

    public void realmSet$isRead(boolean isRead);

    public SpecializationModel realmGet$medicalDirection();

    public void realmSet$medicalDirection(SpecializationModel specializationModel);

    public long realmGet$medicalRecordId();

    public void realmSet$medicalRecordId(long medicalRecordId);

    public MkbModel realmGet$mkb();

    public void realmSet$mkb(MkbModel mkbModel);

    public String realmGet$name();

    public void realmSet$name(String name);

    public String realmGet$purpose();

    public void realmSet$purpose(String purpose);

    public String realmGet$recommendations();

    public void realmSet$recommendations(String recommendations);

    public String realmGet$source();

    public void realmSet$source(String source);

    public SpecializationModel realmGet$specialization();

    public void realmSet$specialization(SpecializationModel specializationModel);

    public String realmGet$type();

    public void realmSet$type(String type);

    /**
     * The issuer links are separate from clinic and doctor, so one object can point at two
     * different clinics and two different doctors.
     */
    public ClinicModel realmGet$issuerClinic();

    public void realmSet$issuerClinic(ClinicModel clinicModel);

    public DoctorModel realmGet$issuerDoctor();

    public void realmSet$issuerDoctor(DoctorModel doctorModel);
}
