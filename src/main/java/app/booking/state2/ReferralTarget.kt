package app.booking.state2

import app.diagnostics.DiagnosticItem

/**
 * What the referral points to: a diagnostics kind (laboratory or instrumental) or a consultation
 * kind (doctor, clinic, hospital), bare or selected with the text typed for it.
 */
sealed interface ReferralTarget {

    sealed interface Diagnostics : ReferralTarget {

        sealed interface Type : Diagnostics {
            data object Laboratory : Type
            data object Instrumental : Type
        }

        data class Selected(val selection: Selection) : Diagnostics {
            sealed interface Selection {
                data class Laboratory(val text: String, val value: String) : Selection
                data class Instrumental(val text: String, val diagnostic: DiagnosticItem) : Selection
            }
        }
    }

    sealed interface Consultation : ReferralTarget {

        sealed interface Type : Consultation {
            data object Doctor : Type
            data object Clinic : Type
            data object Hospital : Type
        }

        data class Selected(val selection: Selection) : Consultation {
            sealed interface Selection {
                data class Doctor(val text: String) : Selection
                data class Clinic(val text: String) : Selection
                data class Hospital(val text: String) : Selection
            }
        }
    }
}
