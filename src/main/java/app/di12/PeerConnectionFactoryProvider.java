/*
 * Assembles the PeerConnectionFactory from the context, the audio device module and the video
 * encoder and decoder factories, each taken from its own provider. Each get resolves all four
 * providers and asks WebRtcModule again, so one shared factory depends on the caller memoizing
 * this one. Because the codec wrappers are unscoped, a call here also builds fresh encoder and
 * decoder factories.
 */
package app.di12;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import org.webrtc.PeerConnectionFactory;
import org.webrtc.VideoDecoderFactory;
import org.webrtc.VideoEncoderFactory;
import org.webrtc.audio.AudioDeviceModule;

public final class PeerConnectionFactoryProvider implements Factory<PeerConnectionFactory> {
  public final Provider<Context> contextProvider;

  public final Provider<AudioDeviceModule> moduleProvider;

  public final Provider<VideoEncoderFactory> encoderFactoryProvider;

  public final Provider<VideoDecoderFactory> decoderFactoryProvider;

  public PeerConnectionFactoryProvider(Provider<Context> contextProvider,
      Provider<AudioDeviceModule> moduleProvider,
      Provider<VideoEncoderFactory> encoderFactoryProvider,
      Provider<VideoDecoderFactory> decoderFactoryProvider) {
    this.contextProvider = contextProvider;
    this.moduleProvider = moduleProvider;
    this.encoderFactoryProvider = encoderFactoryProvider;
    this.decoderFactoryProvider = decoderFactoryProvider;
  }

  @Override
  public PeerConnectionFactory get() {
    // Resolves the providers in argument order: context, audio module, encoder, decoder.
    return providePeerConnectionFactory(contextProvider.get(), moduleProvider.get(), encoderFactoryProvider.get(), decoderFactoryProvider.get());
  }

  public static PeerConnectionFactoryProvider create(Provider<Context> contextProvider,
      Provider<AudioDeviceModule> moduleProvider,
      Provider<VideoEncoderFactory> encoderFactoryProvider,
      Provider<VideoDecoderFactory> decoderFactoryProvider) {
    return new PeerConnectionFactoryProvider(contextProvider, moduleProvider, encoderFactoryProvider, decoderFactoryProvider);
  }

  public static PeerConnectionFactory providePeerConnectionFactory(Context context,
      AudioDeviceModule module, VideoEncoderFactory encoderFactory,
      VideoDecoderFactory decoderFactory) {
    // Throws NullPointerException if WebRtcModule returns null.
    return Preconditions.checkNotNullFromProvides(WebRtcModule.INSTANCE.providePeerConnectionFactory(context, module, encoderFactory, decoderFactory));
  }
}
