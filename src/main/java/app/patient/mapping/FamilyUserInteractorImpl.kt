/*
 * Reads family users from a local Realm cache and maps them to the domain FamilyUser. The
 * logged-in user's ID is read on the IO dispatcher, and the model is then looked up on the main
 * dispatcher. Every error becomes a failed Result, except cancellation.
 */
package app.patient.mapping

import app.user.UserIdSource
import io.realm.Realm
import io.realm.f1_2
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import me.ondoc.data.models.FamilyUserModel
import patient.FamilyUser

class FamilyUserInteractorImpl(
    private val userLoggedIdProvider: UserIdSource
) : FamilyUserInteractor {

    /**
     * Resolved on the first getRealm call, and both lookups make that call on the main dispatcher.
     */
    private val realm: Lazy<Realm> = f1_2.b()

    private fun getRealm(): Realm = realm.value

    override suspend fun getFamilyUserFromCache(): Result<FamilyUser> {
        // runCatching also catches CancellationException, so onFailure rethrows it to keep
        // coroutine cancellation working. All other errors stay in the Result.
        return runCatching {
            val loggedUserId = withContext(Dispatchers.IO) {
                userLoggedIdProvider.userId
                    ?: error("There is no logged-in User ID")
            }
            // Realm is queried on the main thread
            withContext(Dispatchers.Main) {
                val familyUser = FamilyUserModel
                    .findById(getRealm(), loggedUserId)
                    ?: error("Failed to retrieve FamilyUserModel with ID $loggedUserId from realm")
                familyUser.toFamilyUser()
            }
        }.onFailure { if (it is CancellationException) throw it }
    }

    override suspend fun getFamilyUserOwnerFromCache(): Result<FamilyUser> {
        return runCatching {
            withContext(Dispatchers.Main) {
                // If no owner is cached, requireNotNull throws IllegalArgumentException, which is
                // returned as a failed Result.
                requireNotNull(FamilyUserModel.findOwner(getRealm())).toFamilyUser()
            }
        }.onFailure { if (it is CancellationException) throw it }
    }
}
