/*
 * Supplies the audio session controller, using the override when it is non-null; only otherwise is
 * the provider asked for an instance.
 */
package app.di12

import audio.session.AudioSessionController
import audio.session.AudioSessionManager
import provision.InstanceProvider

public object AudioHandlerModule {
    public fun provideAudioHandler(
        audioSwitchHandler: InstanceProvider<AudioSessionManager>,
        audioHandlerOverride: AudioSessionController?
    ): AudioSessionController =
        audioHandlerOverride ?: audioSwitchHandler.get()
}
