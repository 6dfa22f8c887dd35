/*
 * View contract for listing chat targets, showing none, or toggling chat editing.
 */
package chat

import app.mvp.CaptchaView
import me.ondoc.patient.data.models.vm.ChatTarget

interface ChatTargetsView : CaptchaView {

    fun showChatTargets(targets: List<ChatTarget>, clinicId: Long?)

    fun showNoChatTargets()

    fun setChatEditable(canAdd: Boolean)
}
