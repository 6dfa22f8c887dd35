package app.referral.domain

import kotlinx.coroutines.flow.Flow

/** The referral events the details screen listens to while it is open. */
interface MedicalReferralEventsSource {
    fun events(): Flow<ReferralAnalytics>
}
