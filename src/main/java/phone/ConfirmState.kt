package phone

/**
 * Where the phone change stands: no number, a confirmed or an unconfirmed one (the number is
 * entered), or a code awaited for the new number (BIND_NEW) or for the old one (UNBIND_OLD).
 */
enum class ConfirmState {
    EMPTY,
    CONFIRMED,
    NOT_CONFIRMED,
    BIND_NEW,
    UNBIND_OLD,
}
