/*
 * Saves the given user id, refreshes users and clinics, then fetches the membership tier and
 * pushes it into the shared membership status. A failed refresh fails the call and leaves the
 * status unchanged, while a failed tier request does not.
 */
package app.home.domain

import app.home.api.MembershipStatusUseCase
import app.home.api.UpdateUsersAndClinics
import app.network2.BaseUseCase
import app.ui.common.ThemeProvider
import app.user.MutableUserIdSource
import me.ondoc.patient.repository.remote.EmcMembershipService
import membership.MutableMembershipStatus

class HomeMembershipStatusUseCase(
    private val updateUsersAndClinics: UpdateUsersAndClinics,
    private val emcMembershipService: EmcMembershipService,
    private val themeProvider: ThemeProvider,
    private val userLoggedIdStore: MutableUserIdSource,
    private val membershipStatus: MutableMembershipStatus,
) : BaseUseCase(), MembershipStatusUseCase {

    override suspend operator fun invoke(
        userId: Long
    ): Result<Unit> {
        userLoggedIdStore.userId = userId
        return updateUsersAndClinics.invoke()
            .map {
                // Read before the request so the theme name is at hand whenever the fallback is
                // taken.
                val currentStatusName = themeProvider.currentTheme.name
                // Only the tier's presence matters here: a failed request or missing body has the
                // same result as a missing tierLevel.
                val status = executeRequest { emcMembershipService.getMembershipStatus() }
                // Falls back to the current status when the tier level is unavailable
                status.getOrNull()?.body()?.tierLevel ?: currentStatusName
            }
            .onSuccess { tierLevel -> membershipStatus.update(tierLevel) }
            .map { Unit }
    }
}
