/*
 * String constants for appointment types, with a check for remote ones.
 */
package me.ondoc.data.models

object AppointmentType {
    const val VIDEO = "video"
    const val CHAT = "chat"
    const val AUDIO = "audio"

    const val SECOND_OPINION = "second_opinion"
    const val EXAMINATION = "examination"
    const val VISIT = "visit"
    const val SIP = "sip"

    const val UNKNOWN = "unknown"

    /**
     * True only for video, chat or audio; null and every other string give false.
     */
    fun isTelemed(appointmentType: String?): Boolean {
        return appointmentType == VIDEO
                || appointmentType == CHAT
                || appointmentType == AUDIO
    }
}
