/*
 * Models the referral name line as hidden or as one of three visible variants: referral name only,
 * name only, or both. Grouping the visible cases under ReferralNameVariant lets callers match on
 * visibility first.
 */
package app.referral.state

sealed interface ReferralNameState {
    data object HiddenReferralName : ReferralNameState {
        override fun toString(): String = "Hidden"
    }

    sealed interface ReferralNameVariant : ReferralNameState {
        data class TitleWithReferral(val referralName: String) : ReferralNameVariant

        data class TitleWithName(val name: String) : ReferralNameVariant

        data class TitleWithReferralAndName(
            val referralName: String,
            val name: String,
        ) : ReferralNameVariant
    }
}
