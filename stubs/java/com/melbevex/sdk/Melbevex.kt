// Stands in for the melbevex video SDK's entry point (com.melbevex.sdk, a vendor SDK that is not
// served). There is no video server here: the client it hands out can't log in, so no call starts.
package com.melbevex.sdk

import android.content.Context
import com.melbevex.sdk.client.ClientConfig
import com.melbevex.sdk.call.ICall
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

            override fun login(username: String, password: String) {
                executor.execute { loginListener?.onLoginFailed("No video server to log in to") }
            }

            override fun callConference(conference: String): ICall? = null

            override fun disconnect() {}
        }
}
