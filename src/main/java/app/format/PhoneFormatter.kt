package app.format

import android.telephony.PhoneNumberUtils
import java.util.Locale

object PhoneFormatter {
    /**
     * A null input gives null. Otherwise the digits go through normalizePhone, so 79991234567
     * becomes +79991234567.
     */
    @JvmStatic
    fun formatPhone(phone: Long?): String? = phone?.let { normalizePhone(phone.toString()) }

    /** The phone in its display form (+7 999 123-45-67); left as it is when it can't be formatted. */
    @JvmStatic
    fun format(phone: String): String = PhoneNumberUtils.formatNumber(phone, Locale.getDefault().country) ?: phone

    // Numbers starting with 3 or 7 and at least 7 digits long get a leading "+"
    @JvmStatic
    fun normalizePhone(phone: String?): String? = when {
        phone != null && (phone.startsWith("3") || phone.startsWith("7")) && phone.length >= 7 -> "+$phone"
        else -> phone
    }
}
