/*
 * Screen contract driven by the video call presenter. It shows the doctor's avatar, name,
 * specialization and start time, shows the content or an error, and opens a call with either
 * Melbevex or Livekit credentials plus the session, doctor and chat room ids.
 */
package ui.chat

import app.mvp.CaptchaView
import me.ondoc.data.models.response.LivekitSession
import me.ondoc.data.models.response.MelbevexSession

interface VideoCallView : CaptchaView {
    fun showAvatar(avatarUri: String?)
    /**
     * Only the patronymic may be null; the presenter passes empty strings for a missing name or
     * surname.
     */
    fun showDoctorName(name: String, surname: String, patronymic: String?)
    fun showSpecialization(specialization: String)
    fun showStartTime(startTime: String)
    fun openMelbevexCall(melbevexSession: MelbevexSession, sessionId: Long, doctorId: Long, chatRoomId: Long)
    fun openLivekitCall(livekitSession: LivekitSession, sessionId: Long, doctorId: Long, chatRoomId: Long)
    fun showError(error: Throwable)
    fun showContent()
}
