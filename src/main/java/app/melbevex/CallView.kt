/*
 * Callbacks a call presenter uses to update the screen, covering connection progress, participants
 * joining, leaving, being renamed or muted, and the local mute and video flags.
 */
package app.melbevex

import app.mvp.LoadingView
import me.ondoc.data.models.FamilyUserModel
import me.ondoc.patient.data.models.vm.MiniDoctorViewModel

interface CallView : LoadingView {
    fun onCallStarted()
    fun showError3(error: String)
    fun onParticipantMuted(endpointId: String)
    fun onMuteToggled()
    fun showConnecting()
    fun setVideoSent(videoSent: Boolean)
    /**
     * Participants are keyed by endpointId across the join, rename, mute and leave callbacks, so
     * one participant must keep the same id throughout.
     */
    fun onParticipantJoined(endpointId: String, displayName: String)
    fun onParticipantLeft(endpointId: String)
    fun hasVideo(endpointId: String): Boolean
    fun hideControls()
    fun onParticipantRenamed(endpointId: String, displayName: String)
    fun showDoctor(doctor: MiniDoctorViewModel?)
    fun showFamilyUser(familyUserModel: FamilyUserModel?)
    /**
     * Takes non-null flags, while MelbevexMediaState holds nullable ones, so callers must
     * resolve nulls first.
     */
    fun updateMediaState(endpointId: String, micMuted: Boolean, cameraMuted: Boolean)

    fun setAudioMuted(audioMuted: Boolean)

    fun onConnectionState(state: ConnectionState)

}
