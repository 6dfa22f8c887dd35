package appointment.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import language.SpeakingLanguage

/**
 * The filters a doctor search is narrowed by, as the filter screen's state gives them.
 * appointmentTypes hold the backend strings of me.ondoc.data.models.AppointmentType.
 */
@Parcelize
data class DoctorSearchFilter(
    val appointmentTypes: List<String>,
    val appointmentDate: AppointmentDate,
    val appointmentTime: AppointmentTime,
    val serviceContactType: ServiceContactType,
    val patientAge: PatientAge,
    val doctorGender: DoctorGender,
    val doctorLanguages: List<SpeakingLanguage>,
    val consultationKind: ConsultationKind,
    val sortBy: DoctorSortOption? = null,
) : Parcelable
