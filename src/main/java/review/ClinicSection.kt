package review

import doctor.review.ClinicItem

/** The clinic part of the doctor review form. */
sealed interface ClinicSection {
    sealed interface Shown : ClinicSection {
        /** The clinic the review goes to; clickable when there is another clinic to pick. */
        data class Clinic(val clinic: ClinicItem, val isClickable: Boolean) : Shown

        /** The doctor's clinics are not loaded yet. */
        data object Placeholder : Shown
    }

    /** The doctor has no clinic to review. */
    data object Hidden : ClinicSection
}
