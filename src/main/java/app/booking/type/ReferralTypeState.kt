package app.booking.type

import app.medical.model.NoteDoctor

/**
 * The referral kind chosen in the editor's type selector.
 */
sealed interface ReferralTypeState {
    data class TypeTitle(val treatmentPlanType: NoteDoctor) : ReferralTypeState
}
