package auth.presenter

/** Which terms TermsPresenter loads: those the user has not accepted yet, or the user's terms. */
enum class TermsType {
    NOT_ACCEPTED,
    USER_TERMS,
}
