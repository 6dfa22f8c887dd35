/*
 * Forwards the override module's audio device module on each get, without caching or a null check;
 * the result feeds AudioDeviceModuleFactory.
 */
package app.di12;

import dagger.internal.Factory;
import org.webrtc.audio.AudioDeviceModule;

public final class AudioModuleFactory implements Factory<AudioDeviceModule> {
  public final RtcOverridesModule module;

  public AudioModuleFactory(RtcOverridesModule module) {
    this.module = module;
  }

  @Override
  public AudioDeviceModule get() {
    return provideAudioModule(module);
  }

  public static AudioModuleFactory create(RtcOverridesModule module) {
    return new AudioModuleFactory(module);
  }

  public static AudioDeviceModule provideAudioModule(RtcOverridesModule instance) {
    return instance.provideAudioDeviceModule();
  }
}
