package appointment.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Whom the doctor search looks for: an adult, a child of any age, or a child of a given age.
 */
sealed interface PatientAge : Parcelable {

    @Parcelize
    object Adult : PatientAge

    @Parcelize
    object Child : PatientAge

    @Parcelize
    data class Specific(val age: Int) : PatientAge
}

/**
 * The backend's patientAgeIsChild: false for an adult, true for any child.
 */
fun PatientAge.asFlag(): Boolean? = when (this) {
    PatientAge.Adult -> false
    PatientAge.Child,
    is PatientAge.Specific -> true
}

/**
 * The backend's patientAgeYears: the age of a specific child, else null.
 */
fun PatientAge.asYears(): Int? = when (this) {
    PatientAge.Adult,
    PatientAge.Child -> null
    is PatientAge.Specific -> age
}
