/*
 * Builds the video encoder factory for calls by passing a Boolean flag, the EGL context and a base
 * encoder factory to WebRtcModule. Nothing is cached, so each get resolves all three providers and
 * asks the module again.
 */
package app.di12;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import org.webrtc.EglBase;
import org.webrtc.VideoEncoderFactory;

public final class EncoderFactoryWrapper implements Factory<VideoEncoderFactory> {
  public final Provider<Boolean> enabledProvider;

  public final Provider<EglBase.Context> eglContextProvider;

  public final Provider<VideoEncoderFactory> providerProvider;

  public EncoderFactoryWrapper(Provider<Boolean> enabledProvider,
      Provider<EglBase.Context> eglContextProvider,
      Provider<VideoEncoderFactory> providerProvider) {
    this.enabledProvider = enabledProvider;
    this.eglContextProvider = eglContextProvider;
    this.providerProvider = providerProvider;
  }

  @Override
  public VideoEncoderFactory get() {
    // Unboxes the flag, so a null Boolean from enabledProvider would throw NullPointerException
    // before WebRtcModule is reached.
    return provideEncoderFactory(enabledProvider.get().booleanValue(), eglContextProvider.get(), providerProvider.get());
  }

  public static EncoderFactoryWrapper create(Provider<Boolean> enabledProvider,
      Provider<EglBase.Context> eglContextProvider,
      Provider<VideoEncoderFactory> providerProvider) {
    return new EncoderFactoryWrapper(enabledProvider, eglContextProvider, providerProvider);
  }

  public static VideoEncoderFactory provideEncoderFactory(boolean enabled, EglBase.Context eglContext,
      VideoEncoderFactory provider) {
    // A null result from WebRtcModule throws NullPointerException instead of reaching the peer
    // connection factory.
    return Preconditions.checkNotNullFromProvides(WebRtcModule.INSTANCE.provideEncoderFactory(enabled, eglContext, provider));
  }
}
