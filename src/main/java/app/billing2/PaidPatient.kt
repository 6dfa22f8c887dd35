/*
 * Patient entry shown in the billing sheets and programs: code, full name, and a self flag.
 */
package app.billing2

data class PaidPatient(
    val code: String,
    val fullName: String,
    val isYou: Boolean,
)
