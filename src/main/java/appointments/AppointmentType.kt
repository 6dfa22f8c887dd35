package appointments

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * How the patient meets the doctor: at the clinic, by video or by chat.
 */
@Parcelize
enum class AppointmentType : Parcelable {
    Clinic,
    Video,
    Chat,
}
