package app.socket2

import seldeza.DefaultErrorHolder

/**
 * Error codes of the app's own checks (session, messages, forms, payment card fields), each shown
 * with the text registered for it in ErrorTextRegistry at start.
 */
object CardFieldErrors {
    fun sessionClosed(holder: DefaultErrorHolder) = 2101
    fun emptyMessage(holder: DefaultErrorHolder) = 2102
    fun messageEmpty(holder: DefaultErrorHolder) = 2103
    fun messageNotFound(holder: DefaultErrorHolder) = 2104
    fun commentEmpty(holder: DefaultErrorHolder) = 2105
    fun doctorNotSelected(holder: DefaultErrorHolder) = 2106
    fun clinicNotSelected(holder: DefaultErrorHolder) = 2107
    fun visitDateEmpty(holder: DefaultErrorHolder) = 2108
    fun paymentCardNumberEmpty(holder: DefaultErrorHolder) = 2109
    fun paymentCardNumberInvalid(holder: DefaultErrorHolder) = 2110
    fun paymentCardMonthEmpty(holder: DefaultErrorHolder) = 2111
    fun paymentCardYearEmpty(holder: DefaultErrorHolder) = 2112
    fun paymentCardCvcEmpty(holder: DefaultErrorHolder) = 2113
    fun paymentCardOwnerEmpty(holder: DefaultErrorHolder) = 2114
    fun insuranceCertificateNotFound(holder: DefaultErrorHolder) = 2115
    /** Sign-in with a password that the server answered with a request for the two-factor code. */
    fun codeOf(holder: DefaultErrorHolder) = 2116
    /** A check that failed without a code of its own: the fallback text (-1). */
    fun fromErrorHolder(holder: DefaultErrorHolder) = -1
}
