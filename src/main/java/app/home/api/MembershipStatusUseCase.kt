package app.home.api

/**
 * Switches to the given user, refreshes users and clinics and applies the membership status.
 */
interface MembershipStatusUseCase {
    suspend operator fun invoke(userId: Long): Result<Unit>
}
