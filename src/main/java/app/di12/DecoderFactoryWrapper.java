/*
 * Builds the video decoder factory for calls by passing a Boolean flag, the EGL context and a base
 * decoder factory to WebRtcModule. Nothing is cached, so each get resolves all three providers and
 * asks the module again.
 */
package app.di12;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import org.webrtc.EglBase;
import org.webrtc.VideoDecoderFactory;

public final class DecoderFactoryWrapper implements Factory<VideoDecoderFactory> {
  public final Provider<Boolean> enabledProvider;

  public final Provider<EglBase.Context> eglContextProvider;

  public final Provider<VideoDecoderFactory> providerProvider;

  public DecoderFactoryWrapper(Provider<Boolean> enabledProvider,
      Provider<EglBase.Context> eglContextProvider,
      Provider<VideoDecoderFactory> providerProvider) {
    this.enabledProvider = enabledProvider;
    this.eglContextProvider = eglContextProvider;
    this.providerProvider = providerProvider;
  }

  @Override
  public VideoDecoderFactory get() {
    // Unboxes the flag, so a null Boolean from enabledProvider would throw NullPointerException
    // before WebRtcModule is reached.
    return provideDecoderFactory(enabledProvider.get().booleanValue(), eglContextProvider.get(), providerProvider.get());
  }

  public static DecoderFactoryWrapper create(Provider<Boolean> enabledProvider,
      Provider<EglBase.Context> eglContextProvider,
      Provider<VideoDecoderFactory> providerProvider) {
    return new DecoderFactoryWrapper(enabledProvider, eglContextProvider, providerProvider);
  }

  public static VideoDecoderFactory provideDecoderFactory(boolean enabled, EglBase.Context eglContext,
      VideoDecoderFactory provider) {
    // A null result from WebRtcModule throws NullPointerException instead of reaching the peer
    // connection factory.
    return Preconditions.checkNotNullFromProvides(WebRtcModule.INSTANCE.provideDecoderFactory(enabled, eglContext, provider));
  }
}
