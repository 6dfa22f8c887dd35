/*
 * Derives an EGL context from an EglBase through WebRtcModule. The EglBase is read on every get,
 * so contexts stay tied to whatever that provider returns, and a null result throws
 * NullPointerException.
 */
package app.di12;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import org.webrtc.EglBase;

public final class EglContextFactory implements Factory<EglBase.Context> {
  public final Provider<EglBase> providerProvider;

  public EglContextFactory(Provider<EglBase> providerProvider) {
    this.providerProvider = providerProvider;
  }

  @Override
  public EglBase.Context get() {
    return provideEglContext(providerProvider.get());
  }

  public static EglContextFactory create(Provider<EglBase> providerProvider) {
    return new EglContextFactory(providerProvider);
  }

  public static EglBase.Context provideEglContext(EglBase provider) {
    return Preconditions.checkNotNullFromProvides(WebRtcModule.INSTANCE.provideEglContext(provider));
  }
}
