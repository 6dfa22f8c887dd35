/*
 * Holds a mutable table from numeric error codes to string resource ids, which has the Map<Int,
 * Int> shape that ErrorMessageResolver.init takes; entries can be added or replaced after
 * construction.
 */
package app.ui.utils

import app.R

class ErrorTextRegistry {
    /**
     * Code -1 is the entry ErrorMessageResolver falls back to for exceptions that carry no
     * message, and several codes share the service-unavailable text.
     */
    private val errorTextMap: MutableMap<Int, Int> = mutableMapOf(
            -1 to R.string.error_wtf,
            401 to R.string.error_unauthorized,
            403 to R.string.error_service_unavailable,
            406 to R.string.error_service_unavailable,
            500 to R.string.error_service_unavailable,
            503 to R.string.error_service_unavailable,
            1500 to R.string.error_net_problem,
            1501 to R.string.error_network_unavailable,
            1502 to R.string.error_response_parsing_failed,
            1520 to R.string.error_sync_failed,
            1001 to R.string.error_login_is_empty,
            1002 to R.string.error_email_is_empty,
            1020 to R.string.error_email_is_invalid,
            1003 to R.string.error_user_name_is_empty,
            1021 to R.string.error_user_name_is_invalid,
            1100 to R.string.error_password_is_empty,
            1110 to R.string.error_passwords_dont_match,
            1200 to R.string.error_login_or_password_is_empty,
            1300 to R.string.error_email_not_found,
            1700 to R.string.error_external_storage_unmounted,
            1550 to R.string.error_file_not_found,
            1800 to R.string.error_cannot_write_to_db_storage,
            1400 to R.string.error_user_not_found,
            2000 to R.string.error_doctor_free_chat_unavailable
    )

    /**
     * Returns the live map rather than a copy, so putErrorText calls made later also show through
     * a reference taken earlier.
     */
    fun getErrorTextMap(): Map<Int, Int> = errorTextMap

    /**
     * Overwrites any existing entry for the same code and returns the resource id it replaced, or
     * null if the code was new.
     */
    fun putErrorText(errorCode: Int, errorTextRes: Int) = errorTextMap.put(errorCode, errorTextRes)
}
