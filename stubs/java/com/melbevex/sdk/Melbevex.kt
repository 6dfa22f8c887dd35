// Stands in for the melbevex video SDK's entry point (com.melbevex.sdk, a vendor SDK that is not
// served). There is no video server or media here, as on a device with no camera: the client it hands
// out logs in with the session's credentials and its call connects with no media (no video streams,
// no other party), so the call screen's own controls and states run; a hang-up ends it.
package com.melbevex.sdk

import android.content.Context
import com.melbevex.sdk.client.ClientConfig
import com.melbevex.sdk.call.ICall
import com.melbevex.sdk.call.ICallCompletionHandler
import com.melbevex.sdk.call.ICallListener
import com.melbevex.sdk.client.IClient
import com.melbevex.sdk.client.IClientLoginListener
import com.melbevex.sdk.hardware.AudioDevice
import com.melbevex.sdk.hardware.IAudioDeviceEventsListener
import com.melbevex.sdk.hardware.IAudioDeviceManager
import com.melbevex.sdk.hardware.ICameraManager
import com.melbevex.sdk.hardware.VideoQuality
import java.util.concurrent.Executor

object Melbevex {
    private val audioDeviceManager = object : IAudioDeviceManager {
        private val listeners = mutableListOf<IAudioDeviceEventsListener>()
        override var activeDevice: AudioDevice = AudioDevice.EARPIECE
        override val audioDevices: List<AudioDevice> = listOf(AudioDevice.EARPIECE, AudioDevice.SPEAKER)

        override fun addAudioDeviceEventsListener(listener: IAudioDeviceEventsListener) {
            listeners += listener
        }

        override fun removeAudioDeviceEventsListener(listener: IAudioDeviceEventsListener) {
            listeners -= listener
        }

        override fun selectAudioDevice(audioDevice: AudioDevice) {
            activeDevice = audioDevice
            listeners.forEach { it.b(audioDevice) }
        }
    }

    @JvmStatic
    fun getCameraManager(context: Context): ICameraManager = object : ICameraManager {
        override fun setCamera(cameraType: Int, quality: VideoQuality) {}
    }

    @JvmStatic
    fun getAudioDeviceManager(): IAudioDeviceManager = audioDeviceManager

    @JvmStatic
    fun getClientInstance(executor: Executor, context: Context, config: ClientConfig): IClient =
        object : IClient {
            private var loginListener: IClientLoginListener? = null

            override fun setClientLoginListener(listener: IClientLoginListener?) {
                loginListener = listener
            }

            private var loggedIn = false

            override fun login(username: String, password: String) {
                executor.execute {
                    loggedIn = password.isNotEmpty()
                    if (loggedIn) loginListener?.onLoginSuccessful(username.substringBefore('@'))
                    else loginListener?.onLoginFailed("Wrong login or password")
                }
            }

            override fun callConference(conference: String): ICall? = if (loggedIn) Call(conference, executor) else null

            override fun disconnect() {
                loggedIn = false
            }
        }

    /** A conference call with no media: it connects on start and ends on hang-up. */
    private class Call(override val callId: String, private val executor: Executor) : ICall {
        private val listeners = java.util.concurrent.CopyOnWriteArrayList<ICallListener>()

        override fun addCallListener(listener: ICallListener) {
            listeners += listener
        }

        override fun removeCallListener(listener: ICallListener) {
            listeners -= listener
        }

        override fun start() = executor.execute { listeners.forEach { it.onCallConnected(this, null) } }

        override fun sendAudio(enable: Boolean) {}

        override fun sendVideo(enable: Boolean, handler: ICallCompletionHandler?) = executor.execute { handler?.onComplete() }

        override fun sendInfo(mimeType: String, content: String, headers: Map<String, String>?) {}

        override fun hangup(headers: Map<String, String>?) =
            executor.execute { listeners.forEach { it.onCallDisconnected(this, null, false) } }
    }
}
