/*
 * Extends CallView with a callback for audio device changes; the device may be null.
 */
package app.melbevex

import com.melbevex.sdk.hardware.AudioDevice

interface AudioDeviceListener : CallView {
    fun onAudioDeviceChanged(audioDevice: AudioDevice?)
}
