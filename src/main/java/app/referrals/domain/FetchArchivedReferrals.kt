/*
 * Loads the archived referrals as a PagedList, with failure reported through Result.
 */
package app.referrals.domain

import app.medical.ReferralModel
import app.network2.PagedList

interface FetchArchivedReferrals {
    suspend operator fun invoke(): Result<PagedList<ReferralModel>>
}
