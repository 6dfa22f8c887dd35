/*
 * Exposes each optional WebRTC, audio and HTTP override held by an RtcOverrides object through its
 * own provider method. Each method delegates straight to the matching getter and returns a
 * nullable value.
 */
package app.di12

import audio.session.AudioSessionController
import okhttp3.OkHttpClient
import org.webrtc.VideoDecoderFactory
import org.webrtc.VideoEncoderFactory
import org.webrtc.audio.AudioDeviceModule
import org.webrtc.audio.JavaAudioDeviceModule
import settings.RtcOverrides

public class RtcOverridesModule(public val overrides: RtcOverrides) {
     public fun provideAudioDeviceModule(): AudioDeviceModule? = overrides.audioDeviceModule()

     public fun provideAudioHandler(): AudioSessionController? = overrides.audioHandler()

     /**
      * Returns an optional callback that receives a JavaAudioDeviceModule.Builder to adjust it;
      * callers must handle a null result.
      */
     public fun provideAudioDeviceModuleBuilderConfig(): ((JavaAudioDeviceModule.Builder) -> Unit)? = overrides.audioDeviceModuleBuilderConfig()

     public fun provideOkHttpClient(): OkHttpClient? = overrides.okHttpClient()

     public fun provideVideoDecoderFactory(): VideoDecoderFactory? = overrides.videoDecoderFactory()

     public fun provideVideoEncoderFactory(): VideoEncoderFactory? = overrides.videoEncoderFactory()
}
