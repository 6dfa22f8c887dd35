package appointment.model

import common.AppointmentType2

/**
 * How the loaded doctor list is narrowed by appointment type: a filter the patient picks
 * (Filtered), a group of types (Grouped), the types a referral allows (Selected), or one type only (Mono).
 */
sealed interface ReferralState {

    sealed interface Loaded : ReferralState {

        sealed interface Filtered : Loaded {
            data object All : Filtered
            data object Visits : Filtered
            data object Videos : Filtered
        }

        sealed interface Grouped : Loaded {
            data object Any : Grouped
            data object Specific : Grouped
            data class Chosen(val appointmentType: AppointmentType2) : Grouped
        }

        /** The appointment types as the server names them ("visit", "video", "chat"). */
        data class Selected(val appointmentTypes: List<String>) : Loaded

        data object Mono : Loaded
    }
}
