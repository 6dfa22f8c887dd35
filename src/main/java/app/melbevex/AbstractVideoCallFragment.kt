/*
 * Base screen for a video consultation with a doctor. It binds the call UI, asks for camera and
 * microphone permission, and then leaves starting the call to subclasses through startCall, with
 * initVideoViews run first. The CallView and ChatRoomView callbacks update the buttons,
 * indicators, state text and avatars. Several of these callbacks post their work through
 * runOnUiThread, so they can be called from any thread. Video surfaces belong to a
 * VideoViewsHelper built in onViewCreated, and the video callbacks add and remove surfaces through
 * it. Doctor, chat and session ids come from fragment arguments.
 */
package app.melbevex

import android.Manifest
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import app.extensions.finishActivity
import app.extensions.longArgument
import app.koin2.getKoinScope
import app.res.DrawableIds
import app.ui.PresenterViewFragment
import app.ui.ext.isVisible
import app.ui.ext.setVisible
import app.ui.image.loadImage
import app.ui.image.loadRoundedImage
import app.ui.utils.PermissionUtils
import app.viewfinder.fragmentView
import videocall.R
import me.ondoc.data.models.FamilyUserModel
import me.ondoc.patient.data.models.getThumbUri
import me.ondoc.patient.data.models.vm.MiniDoctorViewModel
import me.ondoc.patient.libs.network.videochat.data.VideochatEndpoints
import me.ondoc.patient.ui.screens.chats.text.messages.PatientChatMessagesActivity
import app.name.NameFormatter
import app.util.showDialog
import ui.chat.ChatRoomView
import res.StringRes

abstract class AbstractVideoCallFragment : PresenterViewFragment(), CallView, ChatRoomView {

    val sendVideoButton: ImageView by fragmentView(R.id.send_video_button)
    val sendAudioButton: ImageView by fragmentView(R.id.send_audio_button)
    val exitButton: ImageView by fragmentView(R.id.exit_button)
    val doctorInfoView: TextView by fragmentView(R.id.fvc_doctorView)
    val chatButton: ImageView by fragmentView(R.id.fvc_btn_chat)
    val unreadMessagesCount: TextView by fragmentView(R.id.fvc_tv_unread_messages_counter)
    val doctorAvatarView: ImageView by fragmentView(R.id.fvc_avatarView)
    val stateView: TextView by fragmentView(R.id.fvc_stateView)
    val micDisabledIndicator: TextView by fragmentView(R.id.fvc_micDisabledIndicator)
    val micDisabledIndicator2: TextView by fragmentView(R.id.fvc_micDisabledIndicator2)
    val cameraDisabledIndicator: TextView by fragmentView(R.id.fvc_cameraDisabledIndicator)
    val selfAvatarView: ImageView by fragmentView(R.id.fvc_selfAvatarView)
    val switchCameraButton: ImageView by fragmentView(R.id.switch_camera_button)

    /**
     * Assigned in onViewCreated. Reading it earlier, for example from a call callback that arrives
     * first, throws UninitializedPropertyAccessException.
     */
    lateinit var videoViewsHelper: VideoViewsHelper

    private val sessionIdArg: Long
        get() = sessionIdExtra.value

    /**
     * Each id falls back to -1 when the argument is missing, so -1 means the argument was not
     * supplied.
     */
    private val doctorIdExtra = longArgument("extra::doctor_id", -1L)
    private val chatIdExtra = longArgument("extra::chat_id", -1L)
    private val sessionIdExtra = longArgument("extra::videochat_session_id", -1L)

    val doctorId: Long
        get() = doctorIdExtra.value

    override val layoutResId: Int
        get() = R.layout.fragment_video_call

    val chatId: Long
        get() = chatIdExtra.value

    /**
     * Built on first use, so the session id is read from the arguments at that moment and the
     * endpoints come from the Koin scope.
     */
    val videoChatLogger: VideoChatLogger by lazy {
        VideoChatLogger(sessionIdArg, getKoinScope().get())
    }

    override fun setVideoSent(videoSent: Boolean) {
        val iconResId = if (videoSent) DrawableIds.ic_vox_cam else DrawableIds.ic_vox_cam_off
        // The icon is picked before posting. If the fragment is no longer attached, activity is
        // null and the update is dropped without error.
        activity?.runOnUiThread {
            sendVideoButton.setImageResource(iconResId!!)
        }
    }

    abstract fun startCall()

    override fun showFamilyUser(familyUserModel: FamilyUserModel?) {
        selfAvatarView.loadRoundedImage(
            uri = familyUserModel?.profile?.getThumbUri(),
            fallbackImageResId = DrawableIds.ic_stub_avatar_man
        )
    }

    override fun openChatRoom(chatRoomId: Long) {
        PatientChatMessagesActivity.start(requireActivity(), chatRoomId)
    }

    /**
     * Removes only this endpoint's surface; the other participants keep their renderers.
     */
    override fun onParticipantMuted(endpointId: String) {
        activity?.runOnUiThread {
            videoViewsHelper.removeVideo(endpointId)
        }
    }

    /**
     * Releases every renderer, self and remote alike, so no video surface stays until addVideoView
     * is called again.
     */
    override fun onMuteToggled() {
        activity?.runOnUiThread {
            videoViewsHelper.releaseAll()
        }
    }

    /**
     * Example: with both camera and mic muted, the camera indicator and micDisabledIndicator2 show
     * but micDisabledIndicator hides; with only the mic muted, both mic indicators show.
     */
    override fun updateMediaState(endpointId: String, micMuted: Boolean, cameraMuted: Boolean) {
        activity?.runOnUiThread {
            micDisabledIndicator.setVisible(!cameraMuted && micMuted)
            cameraDisabledIndicator.setVisible(cameraMuted)
            micDisabledIndicator2.setVisible(micMuted)
        }
    }

    override fun onConnectionState(state: ConnectionState) {
        // The when has no else branch, so a new ConnectionState value will not compile until it is
        // mapped here.
        val res = when (state) {
            ConnectionState.DOCTOR_LEFT -> {
                StringRes.doctor_left_consultation
            }
            ConnectionState.DOCTOR_JOINED -> {
                StringRes.doctor_joined_consultation
            }
            ConnectionState.SELF_CONNECTING -> {
                StringRes.connection_in_progress
            }
            ConnectionState.SELF_JOINED -> {
                StringRes.waiting_doctor_connection
            }
        }
        activity?.runOnUiThread { stateView.setText(res!!) }
    }

    /**
     * Sets views directly rather than through runOnUiThread, so it must be called on the main
     * thread. A null doctor clears the name and passes a null uri, with the doctor stub as
     * fallback.
     */
    override fun showDoctor(doctor: MiniDoctorViewModel?) {
        doctorInfoView.text = doctor?.fullName

        doctorAvatarView.loadImage(
            uri = doctor?.avatarUrl,
            fallbackImageResId = DrawableIds.ic_stub_doctor
        )
    }

    override fun setAudioMuted(audioMuted: Boolean) {
        val iconResId = if (audioMuted) DrawableIds.ic_vox_mic_off else DrawableIds.ic_vox_mic
        activity?.runOnUiThread {
            sendAudioButton.setImageResource(iconResId!!)
        }
    }

    override fun setInputVisible(visible: Boolean) {
        chatButton.setVisible(visible)
    }

    override fun hideControls() {
        activity?.finish()
    }

    override fun onParticipantRenamed(endpointId: String, displayName: String) {
        // An existing renderer means the endpoint already has a surface, so nothing is added.
        // Otherwise hasVideo's result is passed as addVideoView's isSelfVideo flag and decides
        // which container receives the new surface.
        val renderer = videoViewsHelper.getRenderer(endpointId)
        if (renderer != null) {
            return
        }
        activity?.runOnUiThread {
            videoViewsHelper.addVideoView(endpointId, hasVideo(endpointId))
        }
    }

    override fun showUnreadCount(count: Int) {
        // The counter is shown only when the chat button is visible and count is above zero. For
        // example, count 0 hides it even with the button shown.
        if (chatButton.isVisible) {
            unreadMessagesCount.text = NameFormatter.format(count)
            unreadMessagesCount.setVisible(count > 0)
        } else {
            unreadMessagesCount.setVisible(false)
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        // Request code 0 is the one used in onViewCreated; other codes go to the superclass. A
        // denial shows a rationale whose button closes the activity instead of asking again.
        if (requestCode == 0) {
            if (PermissionUtils.allGranted(permissions, grantResults)) {
                startCall()
            } else {
                showDialog(
                    message = StringRes.rationale_video_call,
                    btnText = StringRes.ok,
                    action = { finishActivity() }
                )
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    abstract fun initVideoViews()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Keeps the screen on while this window is shown during the call.
        activity?.window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        val context = requireActivity()
        val doctorContainer = view.findViewById<ViewGroup>(R.id.video_views)
        val selfContainer = view.findViewById<ViewGroup>(R.id.fvc_selfVideoView)
        // The helper is created before initVideoViews and startCall run, since both follow it here
        // in that order.
        videoViewsHelper = VideoViewsHelper(context, doctorContainer, selfContainer)
        initVideoViews()
        // Both camera and microphone are required. If either is missing, startCall is deferred
        // until onRequestPermissionsResult reports both as granted.
        if (!PermissionUtils.hasPermissions(
                this,
                Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO
            )
        ) {
            requestPermissions(arrayOf(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO), 0)
        } else {
            startCall()
        }
    }

    override fun showError3(error: String) {
        showMessage(message = error)
    }

    companion object
}
