/*
 * Persists the closed flag as a boolean under one fixed key in ChestAsync, and reads it back from
 * that key.
 */
package referrals.domain

import app.logging.Loggable
import app.logging.LoggerFactory
import storage.ChestAsync

class ArchivedReferralsBlockInteractorImpl(
    private val chest: ChestAsync,
) : ArchivedReferralsBlockInteractor, Loggable by LoggerFactory.create() {

    override suspend fun markBlockClosed() {
        chest.putBoolean(WAS_BLOCK_CLOSED, true)
    }

    override suspend fun checkIfArchivedReferralsBlockWasClosed(): Boolean {
        // A missing stored value reads as false, so the block counts as open until markBlockClosed
        // has run.
        return chest.getBoolean(WAS_BLOCK_CLOSED) ?: false
    }

    private companion object {
        const val WAS_BLOCK_CLOSED = "WAS_BLOCK_CLOSED"
    }
}
