package doctorsearch.clinics

import app.doctor.model.DoctorPatientInfoModel
import patients.PatientType

/** The patients a doctor sees, from the doctor's patient info: adults, and children within its age bounds. */
fun toClinicItems(patientInfo: DoctorPatientInfoModel?): List<PatientType> = listOfNotNull(
    PatientType.Adults.takeIf { patientInfo?.isAdults == true },
    patientInfo?.takeIf { it.hasChildrenLimits() }
        ?.let { PatientType.Children(it.childrenMin?.toLong(), it.childrenMax?.toLong()) },
)
