// Stands in for the melbevex video SDK's audio and camera types (vendor SDK, not served). The
// callers use the SDK's shrunk names for some members: IAudioDeviceEventsListener.a is
// onAudioDeviceListChanged and b is onAudioDeviceChanged.
package com.melbevex.sdk.hardware

enum class AudioDevice { EARPIECE, SPEAKER, WIRED_HEADSET, BLUETOOTH, NONE }

enum class VideoQuality { VIDEO_QUALITY_LOW, VIDEO_QUALITY_MEDIUM, VIDEO_QUALITY_HIGH }

interface IAudioDeviceEventsListener {
    fun a(newDeviceList: MutableList<AudioDevice>?)
    fun b(currentAudioDevice: AudioDevice?)
}

interface IAudioDeviceManager {
    val activeDevice: AudioDevice
    val audioDevices: List<AudioDevice>
    fun addAudioDeviceEventsListener(listener: IAudioDeviceEventsListener)
    fun removeAudioDeviceEventsListener(listener: IAudioDeviceEventsListener)
    fun selectAudioDevice(audioDevice: AudioDevice)
}

interface ICameraManager {
    fun setCamera(cameraType: Int, quality: VideoQuality)
}
