/*
 * Forwards the override module's AudioSessionController on each get, without caching or a null
 * check; RepositoryFactory receives it as its second input.
 */
package app.di12;

import audio.session.AudioSessionController;
import dagger.internal.Factory;

public final class SettingsFactory implements Factory<AudioSessionController> {
  public final RtcOverridesModule module;

  public SettingsFactory(RtcOverridesModule module) {
    this.module = module;
  }

  @Override
  public AudioSessionController get() {
    return provideSettings(module);
  }

  public static SettingsFactory create(RtcOverridesModule module) {
    return new SettingsFactory(module);
  }

  public static AudioSessionController provideSettings(RtcOverridesModule instance) {
    return instance.provideAudioHandler();
  }
}
