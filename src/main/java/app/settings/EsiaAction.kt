package app.settings

/**
 * What the ESIA sign-in is done for: attaching the account to the profile, or signing in.
 */
enum class EsiaAction {
    ATTACH,
    LOGIN,
}
