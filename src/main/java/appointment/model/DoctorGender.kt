package appointment.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The doctor's gender the search filters by; Any filters nothing.
 */
sealed interface DoctorGender : Parcelable {

    @Parcelize
    object Female : DoctorGender

    @Parcelize
    object Male : DoctorGender

    @Parcelize
    object Any : DoctorGender
}
