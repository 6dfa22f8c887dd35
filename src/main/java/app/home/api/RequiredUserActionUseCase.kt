package app.home.api

/**
 * Finds the step the user must take before using the app; null when none is needed.
 */
interface RequiredUserActionUseCase {
    suspend operator fun invoke(): Result<UserAction?>
}
