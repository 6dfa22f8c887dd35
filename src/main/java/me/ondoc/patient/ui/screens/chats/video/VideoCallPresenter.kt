/*
 * Runs one video call and mirrors its state on the view. setupCallResources must run first,
 * because it fills the lateinit clientManager and audioDeviceManager that connect uses. connect
 * logs in with CallListener as the client listener. On a successful login, that same listener
 * creates and starts the conference call, then turns call, endpoint, stream, audio-device and
 * stats callbacks into view updates and log events. The presenter and listener share state that
 * the user actions read: currentCall, callConnected, doctorJoined, videoEnabled, the
 * stream-to-endpoint map and mediaState.
 */
package me.ondoc.patient.ui.screens.chats.video

import android.content.Context
import android.util.Log
import ui.chat.ConnectionListener
import app.config2.AppBuildConfig
import app.logging.Logger2
import app.mvp.PresenterExtensions
import app.rx.SubscriptionManager
import app.user.UserIdSource
import app.melbevex.AudioDeviceListener
import app.melbevex.ConnectionState
import app.melbevex.VideoChatEvent as LogEvent
import app.melbevex.LogKeys as MediaKey
import app.melbevex.Stats
import app.melbevex.VideoChatLogger
import app.melbevex.MelbevexMediaState
import com.melbevex.sdk.Melbevex
import com.melbevex.sdk.call.CallException
import com.melbevex.sdk.call.CallStats
import com.melbevex.sdk.call.ICall
import com.melbevex.sdk.call.ICallCompletionHandler
import com.melbevex.sdk.call.ICallListener
import com.melbevex.sdk.call.IEndpoint
import com.melbevex.sdk.call.IEndpointListener
import com.melbevex.sdk.call.ILocalVideoStream
import com.melbevex.sdk.call.IRemoteVideoStream
import com.melbevex.sdk.call.IVideoStream
import com.melbevex.sdk.call.RenderScaleType
import com.melbevex.sdk.client.ClientConfig
import io.realm.f1_2
import me.ondoc.data.api.GsonProvider
import me.ondoc.data.models.DoctorModel
import me.ondoc.data.models.FamilyUserModel
import me.ondoc.data.models.response.MelbevexSession
import me.ondoc.patient.data.models.vm.MiniDoctorViewModel
import org.webrtc.SurfaceViewRenderer
import com.melbevex.sdk.hardware.AudioDevice
import com.melbevex.sdk.hardware.IAudioDeviceEventsListener
import com.melbevex.sdk.hardware.IAudioDeviceManager
import com.melbevex.sdk.hardware.ICameraManager
import com.melbevex.sdk.hardware.VideoQuality
import java.util.concurrent.Executors

/**
 * View must also be an AudioDeviceListener. processor only goes to the base presenter; every other
 * constructor value is kept for the session login, logging and database lookups.
 */
class VideoCallPresenter<View : AudioDeviceListener>(
        private val appBuildConfig: AppBuildConfig,
        private val logger: VideoChatLogger,
        private val session: MelbevexSession,
        private val doctorId: Long,
        private val userLoggedIdProvider: UserIdSource,

        processor: SubscriptionManager

) : PresenterExtensions<View>(processor), VideoCallContract<View> {

    /**
     * A single instance takes every callback source. connect registers it on the client,
     * onLoginSuccessful on the call and the audio device manager, and onEndpointAdded on each
     * endpoint.
     */
    private inner class CallListener : ICallListener, IAudioDeviceEventsListener, IEndpointListener, ConnectionListener {

        /**
         * Buffer of stats samples, flushed to the logger and cleared once it holds 12.
         */
        private val callStats = ArrayList<Stats>()

        override fun onLoginFailed(error: String?) {
            // The view sees the error only when it is non-null, but the failure is logged either
            // way.
            error?.let { view?.showError3(it) }
            logger.log(LogEvent.LoginFailed) {
                it.addProperty(MediaKey.Error.key, error)
            }
        }

        override fun onCallConnected(call: ICall?, headers: MutableMap<String, String>?) {
            view?.onCallStarted()
            // callConnected is what lets setVideoEnabled act; before this point video toggles are
            // ignored.
            setCallConnected(true)
            // onEndpointAdded may already have set doctorJoined, and that DOCTOR_JOINED state is
            // not replaced by SELF_JOINED.
            if (!doctorJoined) {
                view?.onConnectionState(ConnectionState.SELF_JOINED)
            }
            logger.log(LogEvent.Connected)
        }

        override fun a(list: MutableList<AudioDevice>?) {
            // A null or empty list changes nothing; otherwise the speaker is picked unless a
            // Bluetooth or wired headset is present, the same rule connect applies.
            if (!list.isNullOrEmpty()) {
                if (!list.contains(AudioDevice.BLUETOOTH) && !list.contains(AudioDevice.WIRED_HEADSET)) {
                    audioDeviceManager.selectAudioDevice(AudioDevice.SPEAKER)
                }
            }
        }

        override fun onCallDisconnected(call: ICall?, headers: MutableMap<String, String>?, answeredElsewhere: Boolean) {
            // Detaches this listener from the call, client and audio device manager and releases
            // the client, then resets the view; onCallFailed repeats the same teardown.
            currentCall?.removeCallListener(this)
            clientManager.setClientListener(null)
            clientManager.release()
            audioDeviceManager.removeAudioDeviceEventsListener(this)

            view?.showConnecting()
            view?.onMuteToggled()
            view?.hideControls()

            logger.log(LogEvent.Disconnected)
        }

        override fun onLoginSuccessful() {
            // checkNotNull throws IllegalStateException outside the try, so a missing conference
            // name is not handled by the CallException branch.
            val call = clientManager.createCall(checkNotNull(session.conferenceName) { "conferenceName is null" })
            try {
                // The listener is registered before start(). currentCall is assigned only after
                // start succeeds, so after a CallException it stays null and toggleMicrophone,
                // hangUp and setVideoEnabled do nothing.
                call.addCallListener(this)
                call.start()
                audioDeviceManager.addAudioDeviceEventsListener(this)
                view?.onAudioDeviceChanged(audioDeviceManager.activeDevice)
                currentCall = call
            } catch (e: CallException) {
                Log.d("Melbevex", "ConfPresenter: start: failed to start call " + e.errorCode)
                view?.showError3("Failed to connect " + e.errorCode)
                logger.log(LogEvent.ConnectFailed) {
                    it.addProperty(MediaKey.Error.key, "error code: ${e.errorCode}")
                }
            }
        }

        /**
         * Forwards the new active device to the view, as onLoginSuccessful does for the initial
         * one.
         */
        override fun b(currentAudioDevice: AudioDevice?) {
            view?.onAudioDeviceChanged(currentAudioDevice)
        }

        override fun onEndpointAdded(call: ICall, endpoint: IEndpoint?) {
            // Endpoints with a null id, or with an id equal to the call id, get no listener and no
            // view update.
            if (endpoint?.endpointId == null || endpoint.endpointId == call.callId) {
                return
            }
            endpoint.setEndpointListener(this)
            view?.onParticipantRenamed(endpoint.endpointId, endpoint.userDisplayName)
            // When isDoctorEndpoint returns false for the id, DOCTOR_JOINED is shown and
            // doctorJoined is set, which keeps onCallConnected from showing SELF_JOINED.
            if (!ClientManager.isDoctorEndpoint(endpoint.endpointId)) {
                view?.onConnectionState(ConnectionState.DOCTOR_JOINED)
                doctorJoined = true
            }
            logger.log(LogEvent.InterlocutorConnected) {
                // userIdOf turns a user name such as "42_abc" into 42, and "abc" or null into -1.
                it.addProperty(MediaKey.Id.key, endpoint.userName.userIdOf())
                it.addProperty(MediaKey.PlatformId.key, endpoint.endpointId)
            }
        }

        override fun onEndpointInfoUpdated(endpoint: IEndpoint) {
            Log.i("Melbevex", "onEndpointInfoUpdated: ${currentCall?.callId} ${endpoint.endpointId}")
            view?.onParticipantJoined(endpoint.endpointId, endpoint.userDisplayName)
        }

        override fun onRemoteVideoStreamRemoved(endpoint: IEndpoint, videoStream: IRemoteVideoStream) {
            // Once removed from the map, attachRenderer can no longer attach a renderer to this
            // stream.
            streamEndpointIds.remove(videoStream)
            view?.onParticipantMuted(endpoint.endpointId)
            logger.log(LogEvent.RemovedStream) {
                it.addProperty(MediaKey.Id.key, endpoint.userName.userIdOf())
                it.addProperty(MediaKey.PlatformId.key, endpoint.endpointId)
                it.addProperty(MediaKey.PlatformSid.key, videoStream.videoStreamId)
                it.addProperty(MediaKey.Type.key, "video")
            }
        }

        override fun onEndpointRemoved(endpoint: IEndpoint?) {
            if (endpoint?.endpointId == null) {
                return
            }
            endpoint.setEndpointListener(null)
            Log.i("Melbevex", "onRemoteVideoStreamRemoved: ${endpoint.endpointId}")
            view?.onParticipantMuted(endpoint.endpointId)
            // Same test as in onEndpointAdded; doctorJoined is left as it was.
            if (!ClientManager.isDoctorEndpoint(endpoint.endpointId)) {
                view?.onConnectionState(ConnectionState.DOCTOR_LEFT)
            }
            logger.log(LogEvent.InterlocutorDisconnected) {
                it.addProperty(MediaKey.Id.key, endpoint.userName.userIdOf())
                it.addProperty(MediaKey.PlatformId.key, endpoint.endpointId)
            }
        }

        override fun onCallFailed(call: ICall?, code: Int, description: String?, headers: MutableMap<String, String>?) {
            currentCall?.removeCallListener(this)
            clientManager.setClientListener(null)
            clientManager.release()
            audioDeviceManager.removeAudioDeviceEventsListener(this)

            view?.showConnecting()
            view?.onMuteToggled()
            view?.hideControls()

            logger.log(LogEvent.ConnectFailed) {
                // For example, code 486 with description "Busy" logs "Error code: 486, Busy", and
                // a null description logs "Error code: 486".
                it.addProperty(MediaKey.Error.key, "Error code: ${code}" + (description?.let { ", $it" }.orEmpty()))
            }
        }

        override fun onLocalVideoStreamRemoved(call: ICall, videoStream: ILocalVideoStream) {
            Log.i("Melbevex", "onLocalVideoStreamRemoved: ${call.callId}")
            streamEndpointIds.remove(videoStream)
            view?.onParticipantMuted("self")
        }

        override fun onRemoteVideoStreamAdded(endpoint: IEndpoint, videoStream: IRemoteVideoStream) {
            // Keys are stream objects and values endpoint ids, so one endpoint can hold several
            // streams; attachRenderer scans for matching values.
            streamEndpointIds[videoStream] = endpoint.endpointId
            view?.onParticipantRenamed(endpoint.endpointId, endpoint.userDisplayName)
            view?.onParticipantLeft(endpoint.endpointId)
            logger.log(LogEvent.ReceivedStream) {
                it.addProperty(MediaKey.Id.key, endpoint.userName.userIdOf())
                it.addProperty(MediaKey.PlatformId.key, endpoint.endpointId)
                it.addProperty(MediaKey.PlatformSid.key, videoStream.videoStreamId)
                it.addProperty(MediaKey.Type.key, "video")
            }
        }

        override fun onCallStatsReceived(call: ICall?, callStats: CallStats?) {
            // Null stats are dropped. Each sample is appended, and on the 12th the whole batch is
            // logged and the list emptied, so the 13th sample starts a new batch.
            callStats?.let {
                this.callStats.add(Stats(
                        it.timestamp, it.rtt,
                        it.audioPacketsSent, it.audioPacketsReceived,
                        it.videoPacketsSent, it.videoPacketsReceived,
                        it.audioLoss, it.videoLoss
                ))

                // Stats are sent in batches of 12 samples
                if (this.callStats.size >= 12) {
                    logger.logCallStats(this.callStats)
                    this.callStats.clear()
                }
            }
        }

        override fun onSIPInfoReceived(call: ICall?, type: String?, content: String?, headers: MutableMap<String, String>?) {
            try {
                // Only non-null fields overwrite the shared mediaState, so a message carrying only
                // micMuted keeps the last camera value. Nulls are shown as false, and a parse or
                // view exception is only logged.
                val state: MelbevexMediaState = GsonProvider.get().fromJson(content, MelbevexMediaState::class.java)
                state.cameraMuted?.let { mediaState.cameraMuted = it }
                state.micMuted?.let { mediaState.micMuted = it }
                view?.updateMediaState(
                        "",
                        mediaState.micMuted ?: false,
                        mediaState.cameraMuted ?: false
                )
            } catch (e: Exception) {
                Logger2.error(loggerTag, e, "onSIPInfoReceived exception")
            }


        }

        override fun onLocalVideoStreamAdded(call: ICall, videoStream: ILocalVideoStream) {
            Log.i("Melbevex", "onLocalVideoStreamAdded: ${call.callId}")
            // The local stream is keyed as "self", the same id used by onLocalVideoStreamRemoved
            // and by callers of attachRenderer.
            streamEndpointIds[videoStream] = "self"
            view?.onParticipantRenamed("self", clientManager.displayName + "(you)")
            view?.onParticipantLeft("self")
        }
    }

    private lateinit var clientManager: ClientManager
    private var callConnected = false
    private var doctorJoined = false
    private var cameraManager: ICameraManager? = null
    /**
     * Toggled between 0 and 1 by switchCamera and passed with videoQuality to setCamera.
     */
    private var cameraFacing = 1
    private var videoQuality = VideoQuality.VIDEO_QUALITY_LOW
    private lateinit var audioDeviceManager: IAudioDeviceManager
    private var currentCall: ICall? = null
    /**
     * The user's chosen video state, which setVideoPaused leaves unchanged when it temporarily
     * stops sending.
     */
    private var videoEnabled = true
    val isVideoEnabled: Boolean
        get() = videoEnabled

    /**
     * Maps each live local or remote stream to the endpoint id it belongs to; entries are added
     * and removed by the stream callbacks.
     */
    private val streamEndpointIds: HashMap<IVideoStream, String> = HashMap()
    /**
     * Holds the mute flags last received through SIP INFO, merged field by field in
     * onSIPInfoReceived.
     */
    private val mediaState = MelbevexMediaState(false, false, appBuildConfig)
    private var micMuted = false

    private val callListener = CallListener()

    // Numeric user id taken from the first "_"-separated part of the user name, or -1
    private fun String?.userIdOf() = this?.let {
        // Any parse failure of the first part, for example "x_1", yields -1 instead of throwing.
        runCatching { it.split("_").first().toInt() }.getOrDefault(-1)
    } ?: -1

    fun toggleMicrophone() {
        // Only the mic field is sent in the media state; cameraMuted stays null.
        micMuted = !micMuted
        sendMediaState(micMuted)
        currentCall?.sendAudio(!micMuted)
        view?.setAudioMuted(micMuted)
        logger.log(LogEvent.MediaState) {
            it.addProperty(MediaKey.Type.key, "audio")
            it.addProperty(MediaKey.On.key, !micMuted)
        }
    }

    fun sendMediaState(micMuted: Boolean? = null, cameraMuted: Boolean? = null) {
        // The state is serialized with the shared Gson and sent as call info with type
        // "ondoc-application/json"; without a current call nothing is sent.
        val media = MelbevexMediaState(micMuted, cameraMuted, appBuildConfig)
        currentCall?.sendInfo("ondoc-application/json", GsonProvider.get().toJson(media), null)
    }

    fun setVideoPaused(pause: Boolean) {
        // Pausing always sends false. Unpausing sends the stored videoEnabled, so a user who had
        // turned video off stays off.
        val b = if (pause) false else videoEnabled
        currentCall?.sendVideo(b, null)
    }

    fun setupCallResources(context: Context) {
        view?.onConnectionState(ConnectionState.SELF_CONNECTING)
        cameraManager = Melbevex.getCameraManager(context)
        cameraManager?.setCamera(cameraFacing, videoQuality)
        audioDeviceManager = Melbevex.getAudioDeviceManager()
        val clientConfig = ClientConfig().apply {
            // This interval drives how often onCallStatsReceived fills the 12-sample batch.
            statsCollectionInterval = 5000
        }
        // Each setup creates its own single-thread executor for the client instance.
        val client = Melbevex.getClientInstance(Executors.newSingleThreadExecutor(), context, clientConfig)
        clientManager = ClientManager(client)

        // Either lookup may yield null, and the result is passed to the view unchanged.
        val miniDoctor = DoctorModel.findById(f1_2.a(), doctorId)?.let { MiniDoctorViewModel(it) }
        val user = FamilyUserModel.findById(f1_2.a(), userLoggedIdProvider.userIdValue)

        view?.showFamilyUser(user)
        view?.showDoctor(miniDoctor)
        logger.log(LogEvent.Preparing)
    }

    fun attachRenderer(endpointId: String, renderer: SurfaceViewRenderer?) {
        // Every stream mapped to endpointId gets the renderer; an id with no stream does nothing.
        streamEndpointIds.forEach {
            val (stream, streamEndpointId) = it
            if (streamEndpointId == endpointId) {
                stream.addVideoRenderer(renderer, RenderScaleType.SCALE_FIT)
            }
        }
    }

    fun setVideoEnabled(send: Boolean) {
        // Without a call, or before onCallConnected, the request is dropped and videoEnabled is
        // unchanged.
        val call = currentCall ?: return
        if (!callConnected) {
            return
        }
        // videoEnabled is updated optimistically and restored from previous in onFailure. The log
        // line below can therefore record a state that later fails.
        val previous = videoEnabled
        videoEnabled = send
        call.sendVideo(send, object : ICallCompletionHandler {
            override fun onComplete() {
                // The camera flag is sent to the other side only after sendVideo completes
                // successfully.
                sendMediaState(cameraMuted = !isVideoEnabled)
                view?.setVideoSent(isVideoEnabled)
            }

            override fun onFailure(exception: CallException) {
                exception.printStackTrace()
                videoEnabled = previous
                view?.setVideoSent(isVideoEnabled)
            }

        })
        logger.log(LogEvent.MediaState) {
            it.addProperty(MediaKey.Type.key, "video")
            it.addProperty(MediaKey.On.key, isVideoEnabled)
        }
    }

    fun setCallConnected(b: Boolean) {
        // Set to true by onCallConnected; read only by setVideoEnabled.
        callConnected = b
    }

    fun connect() {
        val audioDevices = audioDeviceManager.audioDevices
        // If neither a Bluetooth nor a wired headset is listed, audio goes to the speaker before
        // login.
        if (!(audioDevices.contains(AudioDevice.BLUETOOTH) || audioDevices.contains(AudioDevice.WIRED_HEADSET))) {
            audioDeviceManager.selectAudioDevice(AudioDevice.SPEAKER)
        }
        // Registered before login so that onLoginSuccessful or onLoginFailed reaches the
        // presenter.
        clientManager.setClientListener(callListener)
        // The login is "login@applicationName"; a null password throws here before any login
        // attempt.
        val user = session.login + "@" + session.applicationName
        val password = session.password ?: throw IllegalStateException("password is null")
        clientManager.login(user, password)
        logger.log(LogEvent.Connecting)
    }

    fun hangUp() {
        // With no current call only the stop event is logged.
        currentCall?.hangup(null)
        logger.log(LogEvent.StopCall)
    }

    fun switchCamera() {
        // Flips the facing value, for example 1 becomes 0, and reapplies it with the same video
        // quality.
        cameraFacing = if (cameraFacing == 0) {
            1
        } else {
            0
        }
        cameraManager?.setCamera(cameraFacing, videoQuality)
        logger.log(LogEvent.SwitchCamera) {
            it.addProperty(MediaKey.Type.key, cameraFacing)
        }
    }
}
