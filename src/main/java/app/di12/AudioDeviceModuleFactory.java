/*
 * Produces the audio device module used for calls by passing the override module's device module,
 * the builder callback and the context to WebRtcModule. Each get resolves all three providers and
 * builds again, so one shared instance depends on the caller memoizing this factory, as the
 * component does with DoubleCheck.
 */
package app.di12;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import org.webrtc.audio.AudioDeviceModule;
import org.webrtc.audio.JavaAudioDeviceModule;

public final class AudioDeviceModuleFactory implements Factory<AudioDeviceModule> {
  public final Provider<AudioDeviceModule> moduleProvider;

  public final Provider<Function1<JavaAudioDeviceModule.Builder, Unit>> builderConfigProvider;

  public final Provider<Context> contextProvider;

  public AudioDeviceModuleFactory(Provider<AudioDeviceModule> moduleProvider,
      Provider<Function1<JavaAudioDeviceModule.Builder, Unit>> builderConfigProvider,
      Provider<Context> contextProvider) {
    this.moduleProvider = moduleProvider;
    this.builderConfigProvider = builderConfigProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public AudioDeviceModule get() {
    // Resolves the providers in argument order: the module, then the builder callback, then the
    // context.
    return provideAudioDeviceModule(moduleProvider.get(), builderConfigProvider.get(), contextProvider.get());
  }

  public static AudioDeviceModuleFactory create(Provider<AudioDeviceModule> moduleProvider,
      Provider<Function1<JavaAudioDeviceModule.Builder, Unit>> builderConfigProvider,
      Provider<Context> contextProvider) {
    return new AudioDeviceModuleFactory(moduleProvider, builderConfigProvider, contextProvider);
  }

  public static AudioDeviceModule provideAudioDeviceModule(AudioDeviceModule module,
      Function1<JavaAudioDeviceModule.Builder, Unit> builderConfig, Context context) {
    // Throws NullPointerException if WebRtcModule returns null, so a missing module fails here
    // rather than later in the peer connection factory.
    return Preconditions.checkNotNullFromProvides(WebRtcModule.INSTANCE.wrapAudioDeviceModule(module, builderConfig, context));
  }
}
