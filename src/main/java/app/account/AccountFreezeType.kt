package app.account

/** What the account freeze request asks for; code is the "type" the freeze endpoint takes. */
enum class AccountFreezeType(val code: String) {
    FREEZE("freeze"),
    DELETE("delete"),
}
