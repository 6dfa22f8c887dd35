/*
 * Exposes the override module's callback for configuring a JavaAudioDeviceModule.Builder as a
 * provider. Each get asks the module again, so any reuse depends on the module or on a memoizing
 * wrapper.
 */
package app.di12;

import dagger.internal.Factory;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import org.webrtc.audio.JavaAudioDeviceModule;

public final class AudioConfigFactory implements Factory<Function1<JavaAudioDeviceModule.Builder, Unit>> {
  public final RtcOverridesModule module;

  public AudioConfigFactory(RtcOverridesModule module) {
    this.module = module;
  }

  @Override
  public Function1<JavaAudioDeviceModule.Builder, Unit> get() {
    return provideAudioConfig(module);
  }

  public static AudioConfigFactory create(RtcOverridesModule module) {
    return new AudioConfigFactory(module);
  }

  public static Function1<JavaAudioDeviceModule.Builder, Unit> provideAudioConfig(
      RtcOverridesModule instance) {
    // No null check is applied here, so a null from the module is returned as is.
    return instance.provideAudioDeviceModuleBuilderConfig();
  }
}
