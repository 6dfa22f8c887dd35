/*
 * Runs a LiveKit video call and reports its progress to a call screen view and to a call logger.
 * prepareCall must run first: it opens a Realm instance to show the doctor and the logged-in
 * family user, stores the context, and builds the audio device handler that startConference later
 * hands to the room. startConference works on an IO coroutine scope: it creates and connects the
 * room, then sends room events to private handlers that update the view's connection state,
 * participant tiles and mute indicators. Renderer attachment and media toggles act on the stored
 * room once connection succeeds, and destroy cancels the scope, stops audio and closes Realm.
 */
package app.melbevex

import android.content.Context
import com.twilio.audioswitch.AudioDevice
import io.livekit.android.ConnectOptions
import io.livekit.android.LiveKit
import io.livekit.android.LiveKitOverrides
import io.livekit.android.RoomOptions
import io.livekit.android.audio.AudioSwitchHandler
import io.livekit.android.events.RoomEvent
import io.livekit.android.room.Room
import io.livekit.android.room.participant.LocalParticipant
import io.livekit.android.room.participant.Participant
import io.livekit.android.room.participant.RemoteParticipant
import io.livekit.android.room.participant.VideoTrackPublishDefaults
import io.livekit.android.room.track.CameraPosition
import io.livekit.android.room.track.LocalVideoTrack
import io.livekit.android.room.track.LocalVideoTrackOptions
import io.livekit.android.room.track.Track
import io.livekit.android.room.track.TrackPublication
import io.realm.Realm
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import app.logging.Loggable
import app.melbevex.ConnectionState as SelfState
import app.melbevex.VideoChatEvent as LogEvent
import app.logging.Logger
import app.logging.logd
import me.ondoc.data.api.GsonProvider
import me.ondoc.data.models.DoctorModel
import me.ondoc.data.models.FamilyUserModel
import me.ondoc.data.models.response.LivekitSession
import me.ondoc.patient.data.models.vm.MiniDoctorViewModel
import org.webrtc.Camera1Enumerator
import org.webrtc.Camera2Enumerator
import org.webrtc.CameraEnumerator
import org.webrtc.SurfaceViewRenderer
import app.mvp.PresenterExtensions
import app.rx.SubscriptionManager
import app.user.UserIdSource

/**
 * Every view call is written as view?., so any event that arrives while no view is attached is
 * dropped.
 */
class LivekitCallPresenter<View : CallScreenView>(
    private val session: LivekitSession,
    private val logger: VideoChatLogger,
    private val doctorId: Long,
    private val userLoggedIdProvider: UserIdSource,
    processor: SubscriptionManager,
) : PresenterExtensions<View>(processor), VideoPresenter<View>, Loggable {

    /**
     * SupervisorJob keeps one failing child, such as a conference start with no server URL, from
     * cancelling the scope, so later toggles can still launch; the scope ends only in destroy.
     */
    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    /**
     * Set by prepareCall; startConference and switchCamera read it, so running either first throws
     * an uninitialized-property error.
     */
    lateinit var context: Context

    private var audioManager: AudioSwitchHandler? = null

    private var realm: Realm? = null

    /**
     * Assigned only after connect succeeds, so until then attachRenderer, stopCall, the toggles
     * and localParticipant see null and do nothing.
     */
    private var room: Room? = null

    /**
     * Chooses the initial capture camera in startConference and is flipped by switchCamera.
     */
    private var cameraFacing: CameraPosition = CameraPosition.FRONT

    val localParticipant: LocalParticipant?
        get() = room?.localParticipant

    /**
     * Any parse exception is logged and turned into null, so the log builders below simply leave
     * out the Id property.
     */
    private fun parseParticipantMeta(participant: Participant) = try {
        GsonProvider.gson.fromJson(participant.metadata, ParticipantMeta::class.java)
    } catch (exc: Exception) {
        Logger.e("Livekit", "failed to parse participant meta: $exc")
        null
    }

    /**
     * The camera publication's track, or null when there is no room, no camera publication, or the
     * track is not a LocalVideoTrack.
     */
    private val localVideoTrack
        get() = localParticipant
            ?.getTrackPublication(Track.Source.CAMERA)
            ?.track
            ?.let { it as? LocalVideoTrack }

    /**
     * Holds the running toggle so that taps arriving while it is still active are ignored.
     */
    private var toggleVideoJob: Job? = null

    private var toggleAudioJob: Job? = null

    fun prepareCall(context: Context) {
        view?.onConnectionState(SelfState.SELF_CONNECTING)

        // Closes any earlier instance before replacing it, so repeated calls leave one open Realm;
        // the one kept stays open until destroy.
        val realm = Realm.getDefaultInstance().also { this.realm?.close(); this.realm = it }
        val doctor = DoctorModel.findById(realm, doctorId)
            ?.let { MiniDoctorViewModel(it) }
        // May be null when no user with that id is stored; the view receives whatever is found.
        val user = FamilyUserModel.findById(realm, userLoggedIdProvider.userIdValue)
        view?.showFamilyUser(user)
        view?.showDoctor(doctor)

        this.context = context
        // The handler is only configured here and is started in startConference; devices are
        // preferred in list order, Bluetooth headset before wired headset before speakerphone.
        audioManager = AudioSwitchHandler(context)
            .apply {
                loggingEnabled = true
                preferredDeviceList = listOf(
                    AudioDevice.BluetoothHeadset::class.java,
                    AudioDevice.WiredHeadset::class.java,
                    AudioDevice.Speakerphone::class.java,
                )
            }

        logger.log(LogEvent.Preparing)
    }

    /**
     * A null renderer returns at once; otherwise the room initialises it when one exists.
     */
    fun attachRenderer(endpointId: String, rendererForEndpoint: SurfaceViewRenderer?) {
        if (rendererForEndpoint == null) return
        try {
            room?.initVideoRenderer(rendererForEndpoint)
        } catch (e: Throwable) {
            // a failed renderer init does not stop the renderer from being attached
        }
        // An empty id or the local participant's sid selects the local camera track; any other id
        // is used as the key into remoteParticipants, and a missing participant or camera track
        // leaves the renderer unattached.
        if (endpointId == localParticipant?.sid || endpointId.isEmpty()) {
            localVideoTrack?.addRenderer(rendererForEndpoint)
        } else {
            room?.remoteParticipants
                ?.get(endpointId)
                ?.findCameraTrack()
                ?.addRenderer(rendererForEndpoint)
        }
    }

    fun startConference() {
        scope.launch {
            // Audio routing starts before the URL and token checks, so it is already running even
            // when those checks end the coroutine.
            audioManager?.start()

            // A missing URL or token throws inside this coroutine, ending it before any room is
            // created.
            val url = session.serverUrl
                ?: error("failed to start conference: session.serverUrl is null")
            val token = session.token
                ?: error("failed to start conference: session.token is null")

            // Capture starts from the current cameraFacing, so a camera switch made before
            // connecting changes the first camera used.
            val options = RoomOptions(
                adaptiveStream = true,
                dynacast = true,
                videoTrackCaptureDefaults = LocalVideoTrackOptions(position = cameraFacing),
                videoTrackPublishDefaults = VideoTrackPublishDefaults(simulcast = false),
            )
            val delegates = LiveKitOverrides(
                audioHandler = audioManager
            )
            // This local room shadows the field until connect has succeeded.
            val room = LiveKit.create(context, options, delegates)

            // The collector is a child launched before connect, so events raised while connecting
            // are seen; it keeps running until the scope is cancelled.
            launch {
                // Each listed event type goes to one private handler; all other events are only
                // written to the debug log.
                room.events.events
                    .collect { event ->
                        when (event) {
                            is RoomEvent.Reconnecting -> onSelfConnecting()
                            is RoomEvent.Reconnected -> onSelfJoined()
                            is RoomEvent.Disconnected -> onConnectError(event.error)
                            is RoomEvent.ParticipantConnected -> onParticipantJoined(event.participant)
                            is RoomEvent.ParticipantDisconnected -> onParticipantLeft(event.participant)
                            is RoomEvent.TrackMuted -> onTrackSubscribed(event.publication, event.participant)
                            is RoomEvent.TrackSubscribed -> onStreamReceived(event.publication, event.participant)
                            is RoomEvent.TrackUnmuted -> onTrackUnsubscribed(event.publication, event.participant)
                            is RoomEvent.TrackUnsubscribed -> onStreamRemoved(event.publications, event.participant)
                            is RoomEvent.FailedToConnect -> onConnectError(event.error)
                            else -> logd { "LiveKit unprocessed event $event" }
                        }
                    }
            }
            logger.log(LogEvent.Connecting)
            // CancellationException is rethrown so that cancelling the scope in destroy ends the
            // coroutine instead of being reported as a failed connection; any other failure goes
            // to onConnectError and returns before the room is stored.
            try {
                room.connect(url, token, ConnectOptions(audio = true, video = true))
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                onConnectError(e)
                return@launch
            }
            logger.log(LogEvent.Connected)
            this@LivekitCallPresenter.room = room

            view?.onConnectionState(SelfState.SELF_JOINED)
            // Participants already in the room at connect time are reported here as DOCTOR_JOINED.
            if (room.remoteParticipants.isNotEmpty()) {
                view?.onConnectionState(SelfState.DOCTOR_JOINED)
            }

            // When a local camera track exists, capture starts, the local tile is updated through
            // onParticipantLeftState, and then the track is published.
            localVideoTrack?.let { track ->
                track.startCapture()
                localParticipant?.let { onParticipantLeftState(it) }
                room.localParticipant.publishVideoTrack(track)
            }
        }
    }

    fun stopCall() {
        // Disconnects without clearing the room field, so later toggles still reach the
        // disconnected room.
        room?.disconnect()
        logger.log(LogEvent.StopCall)
    }

    fun switchCamera() {
        val newFacing = when (cameraFacing) {
            CameraPosition.BACK -> CameraPosition.FRONT
            else -> CameraPosition.BACK
        }
        // Camera2 is used when the device supports it, with Camera1 as the fallback.
        val enumerator: CameraEnumerator = if (Camera2Enumerator.isSupported(context)) {
            Camera2Enumerator(context)
        } else {
            Camera1Enumerator()
        }
        val filter: (String) -> Boolean = when (newFacing) {
            CameraPosition.BACK -> enumerator::isBackFacing
            else -> enumerator::isFrontFacing
        }
        // findCamera is reached through LocalVideoTrack's companion scope, which is why the call
        // is wrapped in with.
        val device = with(LocalVideoTrack) { enumerator.findCamera(filter) }
        // When no camera matches, the track is not restarted, but cameraFacing still flips; for
        // example, going from FRONT with no back camera still stores BACK and logs BACK's ordinal.
        if (device != null) {
            localVideoTrack?.let { it.restartTrack(it.options.copy(deviceId = device)) }
        }
        cameraFacing = newFacing

        logger.log(LogEvent.SwitchCamera) {
            it.addProperty(LogKeys.Type.key, newFacing.ordinal)
        }
    }

    fun toggleAudio() {
        // A finished or never-started job lets a new toggle run.
        if (toggleAudioJob != null && toggleAudioJob!!.isActive) return

        // Reads the current microphone state and sets its opposite; with no room the job finishes
        // at once.
        toggleAudioJob = scope.launch {
            room?.localParticipant?.apply {
                val enabled = isMicrophoneEnabled()
                setMicrophoneEnabled(!enabled)
            }
        }
    }

    fun toggleVideo() {
        if (toggleVideoJob != null && toggleVideoJob!!.isActive) return

        // Same pattern as toggleAudio, applied to the camera.
        toggleVideoJob = scope.launch {
            room?.localParticipant?.apply {
                val enabled = isCameraEnabled()
                setCameraEnabled(!enabled)
            }
        }
    }

    private fun subscribeParticipant(participant: RemoteParticipant) {
        // Mute flags are the inverse of the participant's microphone and camera state and are sent
        // to the view before the tracks are handled.
        val audioMuted = !participant.isMicrophoneEnabled()
        val videoMuted = !participant.isCameraEnabled()
        view?.updateMediaState(participant.sid, audioMuted, videoMuted)
        // With the camera off, every video track of the participant is stopped and the tile is
        // marked muted; otherwise every track's rtc track is enabled and the tile is updated
        // through onParticipantLeftState.
        if (videoMuted) {
            participant
                .videoTracks
                .forEach { (_, track) -> track?.stop() }
            view?.onParticipantMuted(participant.sid)
        } else {
            participant
                .videoTracks
                .forEach { (_, track) -> track?.rtcTrack?.setEnabled(true) }
            onParticipantLeftState(participant)
        }
    }

    private fun onTrackSubscribed(
        publication: TrackPublication,
        participant: Participant,
    ) {
        // Local publications update the local controls; any other participant is cast to
        // RemoteParticipant, and the cast throws for a participant that is neither.
        if (participant is LocalParticipant) {
            onLocalTrackStateChanged(publication)
        } else {
            subscribeParticipant(participant as RemoteParticipant)
        }
    }

    /**
     * Routes exactly as onTrackSubscribed does.
     */
    private fun onTrackUnsubscribed(
        publication: TrackPublication,
        participant: Participant,
    ) {
        if (participant is LocalParticipant) {
            onLocalTrackStateChanged(publication)
        } else {
            subscribeParticipant(participant as RemoteParticipant)
        }
    }

    /**
     * Refreshes the participant's media state, then logs the participant and publication ids and
     * the track kind.
     */
    private fun onStreamReceived(track: TrackPublication, participant: RemoteParticipant) {
        subscribeParticipant(participant)
        logger.log(LogEvent.ReceivedStream) { o ->
            parseParticipantMeta(participant)?.let {
                o.addProperty(LogKeys.Id.key, it.userId)
            }
            o.addProperty(LogKeys.PlatformId.key, participant.sid)
            o.addProperty(LogKeys.PlatformSid.key, track.sid)
            o.addProperty(LogKeys.Type.key, track.kind.toString())
        }
    }

    private fun onStreamRemoved(track: TrackPublication, participant: RemoteParticipant) {
        // The tile is marked muted only while the publication is still subscribed; the log entry
        // is written either way.
        if (track.subscribed) {
            view?.onParticipantMuted(participant.sid)
        }
        logger.log(LogEvent.RemovedStream) { o ->
            parseParticipantMeta(participant)?.let {
                o.addProperty(LogKeys.Id.key, it.userId)
            }
            o.addProperty(LogKeys.PlatformId.key, participant.sid)
            o.addProperty(LogKeys.PlatformSid.key, track.sid)
            o.addProperty(LogKeys.Type.key, track.kind.toString())
        }
    }

    /**
     * Marks the doctor as joined before refreshing the participant's media state, then logs the
     * join.
     */
    private fun onParticipantJoined(participant: RemoteParticipant) {
        view?.onConnectionState(SelfState.DOCTOR_JOINED)
        subscribeParticipant(participant)
        logger.log(LogEvent.InterlocutorConnected) { o ->
            o.addProperty(LogKeys.PlatformId.key, participant.sid)
            parseParticipantMeta(participant)?.let {
                o.addProperty(LogKeys.Id.key, it.userId)
            }
        }
    }

    private fun onParticipantLeft(participant: RemoteParticipant) {
        view?.onParticipantMuted(participant.sid)
        view?.onConnectionState(SelfState.DOCTOR_LEFT)
        // Resets both mute flags to false for the departed sid after reporting DOCTOR_LEFT.
        view?.updateMediaState(participant.sid, false, false)
        logger.log(LogEvent.InterlocutorDisconnected) { o ->
            o.addProperty(LogKeys.PlatformId.key, participant.sid)
            parseParticipantMeta(participant)?.let {
                o.addProperty(LogKeys.Id.key, it.userId)
            }
        }
    }

    private fun onParticipantLeftState(participant: Participant) {
        // A null identity is sent to the view as an empty name.
        view?.onParticipantRenamed(participant.sid, participant.identity ?: "")
        view?.onParticipantLeft(participant.sid)
    }

    private fun onSelfJoined() {
        view?.onConnectionState(SelfState.SELF_JOINED)
    }

    private fun onSelfConnecting() {
        view?.onConnectionState(SelfState.SELF_CONNECTING)
    }

    /**
     * An error with no message skips showError and the ConnectFailed entry, but the view is still
     * reset and Disconnected is still logged.
     */
    private fun onConnectError(error: Throwable?) {
        val message = error?.message
        if (message != null) {
            view?.showError(message)
            logger.log(LogEvent.ConnectFailed) { o ->
                o.addProperty(LogKeys.Error.key, message)
            }
        }
        view?.onMuteToggled()
        view?.hideControls()
        logger.log(LogEvent.Disconnected)
    }

    /**
     * Audio changes only update the mute indicator and the log; kinds other than audio and video
     * are ignored.
     */
    private fun onLocalTrackStateChanged(publication: TrackPublication) {
        when (publication.kind) {
            Track.Kind.AUDIO -> {
                view?.setAudioMuted(publication.muted)
                logger.log(LogEvent.MediaState) {
                    it.addProperty(LogKeys.Type.key, "audio")
                    it.addProperty(LogKeys.On.key, !publication.muted)
                }
            }

            Track.Kind.VIDEO -> {
                view?.setVideoSent(!publication.muted)
                // A muted video publication stops local capture and marks the local tile muted;
                // unmuting restarts capture, enables the rtc track and updates the local tile.
                if (publication.muted) {
                    localParticipant?.let {
                        view?.onParticipantMuted(it.sid)
                    }
                    localVideoTrack?.stop()
                } else {
                    localVideoTrack?.startCapture()
                    localVideoTrack?.rtcTrack?.setEnabled(true)
                    localParticipant?.let { onParticipantLeftState(it) }
                }
                logger.log(LogEvent.MediaState) {
                    it.addProperty(LogKeys.Type.key, "video")
                    it.addProperty(LogKeys.On.key, !publication.muted)
                }
            }

            else -> {
            }
        }
    }

    /**
     * The scope is cancelled after super.destroy, which stops the event collector and any running
     * toggle; Realm is set to null after closing so a later prepareCall does not close it a second
     * time.
     */
    override fun destroy() {
        super.destroy()
        scope.cancel()
        audioManager?.stop()
        realm?.close()
        realm = null
    }
}
