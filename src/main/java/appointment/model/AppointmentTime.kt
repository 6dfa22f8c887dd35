/*
 * Defines the time slots a user can pick: Anytime, or an HourBased slot whose startHour is the
 * earliest hour resolve allows.
 */
package appointment.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed interface AppointmentTime : Parcelable {

    @Parcelize
    object Anytime : AppointmentTime

    sealed class HourBased(val startHour: Int) : AppointmentTime {
        @Parcelize
        object Morning : HourBased(6)

        @Parcelize
        object Afternoon : HourBased(12)

        @Parcelize
        object Evening : HourBased(18)

        /**
         * Because the start is 0, resolve never moves a time for Night.
         */
        @Parcelize
        object Night : HourBased(0)

        companion object
    }
}
