/*
 * Callbacks a host implements to receive the chat target picked in ChatTargetDialogFragment.
 */
package app.chat.search

interface ChatTargetListener {
    fun onChatWithClinic()

    fun onContactTechnicalSupport()

    fun onChatWithDoctor(clinicId: Long)
}
