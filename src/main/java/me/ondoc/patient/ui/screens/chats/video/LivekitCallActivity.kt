/*
 * Hosts a livekit video consultation. The companion launcher packs the session model and ids into
 * the intent. The activity names LivekitCallFragment as its content and ignores Back. The fragment
 * builds a LivekitVideoLoader from the parcelled session and the doctor and chat ids, then drives
 * the call through that presenter's livekit object. Starting a call prepares with the host
 * activity before the conference begins, and each control button is routed to one livekit or chat
 * action.
 */
package me.ondoc.patient.ui.screens.chats.video

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import app.extensions.parcelableArgument
import app.intent.newIntent
import app.koin2.getKoinScope
import app.mvp.CaptchaView
import app.ui.BaseResultActivity
import app.melbevex.AbstractVideoCallFragment
import app.melbevex.CallScreenView
import app.melbevex.LivekitVideoLoader
import me.ondoc.data.models.response.LivekitSession
import ui.chat.ChatRoomView

class LivekitCallActivity : BaseResultActivity() {

    companion object Launcher {
        /**
         * Builds an explicit intent for this activity, attaches the session and ids, and starts
         * it. The video_call_model key must stay identical to the one sessionModel reads in the
         * fragment.
         */
        fun start(
            context: Context,
            model: LivekitSession,
            sessionId: Long,
            doctorId: Long,
            chatRoomId: Long
        ) {
            val intent = context.newIntent(LivekitCallActivity::class.java)
            intent.putExtra("extra::video_call_model", model)
            intent.putExtra("extra::videochat_session_id", sessionId)
            intent.putExtra("extra::doctor_id", doctorId)
            intent.putExtra("extra::chat_id", chatRoomId)
            context.startActivity(intent)
        }
    }

    /**
     * Tells the base activity which fragment to show as this screen's content.
     */
    override fun fragmentClassName() = LivekitCallFragment::class.java.name

    /**
     * Back presses are swallowed, so the only way off this screen is the exit button, which stops
     * the call. The suppression covers the intentionally missing super call.
     */
    @SuppressLint("MissingSuperCall")
    override fun onBackPressed() {
        // disabled
    }

    class LivekitCallFragment : AbstractVideoCallFragment() , ChatRoomView, CaptchaView,
        CallScreenView {

        override lateinit var presenter: LivekitVideoLoader

        /**
         * Reads the parcelled session lazily from the fragment arguments under the same key the
         * launcher writes.
         */
        val sessionModel by parcelableArgument<LivekitSession>("extra::video_call_model")

        override fun initVideoViews() {
            initClickListeners()
        }

        /**
         * Returns true only for the endpoint whose id equals the local participant's sid.
         */
        override fun hasVideo(endpointId: String): Boolean {
            return endpointId == (presenter.livekit.localParticipant?.sid ?: "")
        }

        /**
         * Koin resolves the first constructor dependency by type from the fragment's scope. The
         * remaining arguments come from the parcelled session, the logger and the doctor and chat
         * ids. This must run before any handler touches presenter, since it is lateinit.
         */
        override fun initPresenter() {
            presenter = LivekitVideoLoader(
                getKoinScope().get(),
                videoChatLogger,
                sessionModel,
                doctorId,
                chatId
            )
        }

        /**
         * The call is prepared with the host activity before the conference starts.
         * requireActivity throws if the fragment is detached here.
         */
        override fun startCall() {
            presenter.livekit.prepareCall(requireActivity())
            presenter.livekit.startConference()
        }

        override fun onParticipantLeft(endpointId: String) {
            // Renderer attachment touches views, so it is posted to the UI thread whatever thread
            // the callback arrives on. If the fragment has no activity, nothing runs.
            activity?.runOnUiThread {
                notifyEndpointAdded(endpointId)
            }
        }

        override fun onCallStarted() {}

        override fun showConnecting() {}

        override fun onParticipantJoined(endpointId: String, displayName: String) {}

        override fun onLoadStart() {}

        override fun onLoadComplete() {}

        override fun showLoadError(error: Throwable) {}

        private fun notifyEndpointAdded(endpointId: String) {
            // Fetches the view helper's renderer for this endpoint and hands the pair to livekit.
            presenter.livekit.attachRenderer(endpointId, videoViewsHelper.getRenderer(endpointId))
        }

        /**
         * Each call control maps to one livekit action, except chat, which opens the chat room
         * through chatRoomOnVideo.
         */
        private fun initClickListeners() {
            sendAudioButton.setOnClickListener(::onMuteClick)
            sendVideoButton.setOnClickListener(::onCameraToggleClick)
            chatButton.setOnClickListener(::onChatClick)
            switchCameraButton.setOnClickListener(::onFlipCameraClick)
            exitButton.setOnClickListener(::onEndClick)
        }

        private fun onMuteClick(v: View) {
            presenter.livekit.toggleAudio()
        }

        private fun onCameraToggleClick(v: View) {
            presenter.livekit.toggleVideo()
        }

        private fun onChatClick(v: View) {
            presenter.chatRoomOnVideo.openChat()
        }

        private fun onFlipCameraClick(v: View) {
            presenter.livekit.switchCamera()
        }

        private fun onEndClick(v: View) {
            presenter.livekit.stopCall()
        }
    }
}
