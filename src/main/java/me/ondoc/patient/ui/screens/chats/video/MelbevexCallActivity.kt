/*
 * Hosts a melbevex video consultation through a MelbevexVideoLoader's melbevex object. The
 * launcher extras and Back handling work the same way as in the livekit screen. Starting a call
 * first sets up call resources with the host activity and then connects. CallForegroundService is
 * started when the call starts and stopped while the connecting state is shown. The fragment
 * pauses video whenever it is not resumed, attaches a renderer on the UI thread when a participant
 * joins or leaves, and sends each control button to one melbevex or chat action.
 */
package me.ondoc.patient.ui.screens.chats.video

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.view.View
import com.melbevex.sdk.hardware.AudioDevice
import app.extensions.parcelableArgument
import app.intent.newIntent
import app.koin2.getKoinScope
import app.mvp.CaptchaView
import app.ui.BaseResultActivity
import app.melbevex.AbstractVideoCallFragment
import app.melbevex.AudioDeviceListener
import app.melbevex.CallForegroundService
import app.melbevex.MelbevexVideoLoader
import me.ondoc.data.models.response.MelbevexSession
import ui.chat.ChatRoomView

class MelbevexCallActivity : BaseResultActivity() {

    companion object Launcher {
        /**
         * Puts the session and ids into an explicit intent. The video_call_model key must match
         * the one sessionModel reads.
         */
        fun start(
            context: Context,
            model: MelbevexSession,
            sessionId: Long,
            doctorId: Long,
            chatRoomId: Long
        ) {
            val intent = context.newIntent(MelbevexCallActivity::class.java)
            intent.putExtra("extra::video_call_model", model)
            intent.putExtra("extra::videochat_session_id", sessionId)
            intent.putExtra("extra::doctor_id", doctorId)
            intent.putExtra("extra::chat_id", chatRoomId)
            context.startActivity(intent)
        }
    }

    /**
     * The tag also serves as the fragment class name given to the base activity, so both equal the
     * fragment's fully qualified name.
     */
    override val fragmentTag = MelbevexCallFragment::class.java.name

    override fun fragmentClassName() = fragmentTag

    /**
     * Back does nothing here, so the call is left only through the hang-up action.
     */
    @SuppressLint("MissingSuperCall")
    override fun onBackPressed() = Unit

    class MelbevexCallFragment : AbstractVideoCallFragment(),
        CaptchaView, AudioDeviceListener, ChatRoomView {

        override lateinit var presenter: MelbevexVideoLoader

        val sessionModel by parcelableArgument<MelbevexSession>("extra::video_call_model")

        override fun initVideoViews() {
            initClickListeners()
        }

        /**
         * Koin supplies the first and third constructor dependencies by type from the fragment's
         * scope. The session, logger and doctor and chat ids fill the rest. presenter is lateinit,
         * so this must run before any handler uses it.
         */
        override fun initPresenter() {
            presenter = MelbevexVideoLoader(
                getKoinScope().get(),
                videoChatLogger,
                getKoinScope().get(),
                sessionModel,
                doctorId,
                chatId
            )
        }

        /**
         * Call resources are set up with the host activity before connecting. requireActivity
         * throws if the fragment is detached at this point.
         */
        override fun startCall() {
            presenter.melbevex.setupCallResources(requireActivity())
            presenter.melbevex.connect()
        }

        /**
         * Stops CallForegroundService by sending it the stop action. Returns without doing
         * anything if the fragment has no activity.
         */
        override fun showConnecting() {
            val activity = activity ?: return
            val intent =
                Intent(activity.applicationContext, CallForegroundService::class.java)
            intent.action = "com.melbevex.videoconf.service_stop"
            activity.stopService(intent)
        }

        /**
         * Starts CallForegroundService with the start action once the call is live. This pairs
         * with showConnecting, which stops it.
         */
        override fun onCallStarted() {
            val activity = activity ?: return
            val intent =
                Intent(activity.applicationContext, CallForegroundService::class.java)
            intent.action = "com.melbevex.videoconf.service_start"
            activity.startService(intent)
        }

        /**
         * Video is paused whenever the fragment leaves the foreground and unpaused in onResume.
         * super runs first in both.
         */
        override fun onPause() {
            super.onPause()
            presenter.melbevex.setVideoPaused(true)
        }

        override fun onResume() {
            super.onResume()
            presenter.melbevex.setVideoPaused(false)
        }

        override fun onParticipantJoined(endpointId: String, displayName: String) {
            // Renderer work touches views, so it is posted to the UI thread. A detached fragment
            // has no activity, so nothing runs.
            activity?.runOnUiThread {
                notifyEndpointAdded(endpointId)
            }
        }

        override fun onParticipantLeft(endpointId: String) {
            activity?.runOnUiThread {
                notifyEndpointAdded(endpointId)
            }
        }

        override fun onLoadStart() {}

        override fun onLoadComplete() {}

        override fun showLoadError(error: Throwable) {}

        override fun hasVideo(endpointId: String): Boolean {
            // Answers from the shared VideoEndpoints lookup rather than from the melbevex session.
            return VideoEndpoints.hasVideo(endpointId)
        }

        /**
         * Audio device changes are accepted but cause no action.
         */
        override fun onAudioDeviceChanged(audioDevice: AudioDevice?) {}

        private fun notifyEndpointAdded(endpointId: String) {
            presenter.melbevex.attachRenderer(endpointId, videoViewsHelper.getRenderer(endpointId))
        }

        /**
         * By the methods called, the audio button toggles the microphone, the video button flips
         * video, chat opens the chat room, the camera button switches cameras and the exit button
         * hangs up.
         */
        private fun initClickListeners() {
            sendAudioButton.setOnClickListener(::onHangupClick)
            sendVideoButton.setOnClickListener(::onMuteClick)
            chatButton.setOnClickListener(::onChatClick)
            switchCameraButton.setOnClickListener(::onFlipCameraClick)
            exitButton.setOnClickListener(::onVideoToggleClick)
        }

        private fun onHangupClick(v: View) {
            presenter.melbevex.toggleMicrophone()
        }

        private fun onMuteClick(v: View) {
            // Reads the current video state and sets its inverse. For example, if video is
            // enabled, one tap disables it.
            presenter.melbevex.setVideoEnabled(!presenter.melbevex.isVideoEnabled)
        }

        private fun onChatClick(v: View) {
            presenter.chatRoomOnVideo.openChat()
        }

        private fun onFlipCameraClick(v: View) {
            presenter.melbevex.switchCamera()
        }

        private fun onVideoToggleClick(v: View) {
            // Ends the call through melbevex.
            presenter.melbevex.hangUp()
        }

        private fun onEndpointRemoved(endpointId: String) {
            videoViewsHelper.removeVideo(endpointId)
        }
    }
}
