/*
 * Contract for remembering whether the archived referrals block was closed.
 */
package referrals.domain

interface ArchivedReferralsBlockInteractor {
    suspend fun markBlockClosed()
    suspend fun checkIfArchivedReferralsBlockWasClosed(): Boolean
}
