package doctorsearch

import doctorlist.DoctorListMode

/**
 * Why another screen opens the doctor search: to pick a doctor and get it back as the result.
 */
sealed interface DoctorSearchMode {

    /** The doctor search screen's mode that does the same: picking a doctor without booking. */
    val listMode: DoctorListMode get() = DoctorListMode.Booking.Disabled

    sealed interface Select : DoctorSearchMode {
        object Single : Select
        object Default : Select
    }

    sealed interface Picker : DoctorSearchMode {
        object Default : Picker
    }

    sealed interface Selection : DoctorSearchMode {
        object Single : Selection
    }

    sealed interface Search : DoctorSearchMode {
        object Doctor : Search
    }
}
