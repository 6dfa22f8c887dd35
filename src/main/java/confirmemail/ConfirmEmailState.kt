package confirmemail

/**
 * Where the email change stands: no address, a confirmed or an unconfirmed one (the field edits the
 * address), or a code awaited for the new address (BIND_NEW) or for the old one (UNBIND_OLD).
 */
enum class ConfirmEmailState {
    EMPTY,
    CONFIRMED,
    NOT_CONFIRMED,
    BIND_NEW,
    UNBIND_OLD,
}
