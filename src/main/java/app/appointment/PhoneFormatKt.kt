/*
 * Formats the clinic phone for display, or returns null when the formatter rejects it.
 */
package app.appointment

import app.clinic.ClinicModel2
import app.format.PhoneFormatter
import textformat.formatPhoneForDisplay

internal fun ClinicModel2.getFormattedPhone(): String? {
    return PhoneFormatter.formatPhone(phone)?.formatPhoneForDisplay()
}
