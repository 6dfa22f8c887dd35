package app.home.api

/**
 * A step the user must take before using the app.
 */
sealed interface UserAction {
    data object ConfirmCode : UserAction
    data class AcceptTerms(val forceChangePassword: Boolean) : UserAction
    data object ChangePassword : UserAction
}
