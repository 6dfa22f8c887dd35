package textformat

import app.format.PhoneFormatter

/** The phone in its display form, as PhoneFormatter.format gives it. */
fun String.formatPhoneForDisplay(): String = PhoneFormatter.format(this)
