/*
 * Creates the EglBase through WebRtcModule with one shared stateless factory; a null result throws
 * NullPointerException, and the component memoizes it.
 */
package app.di12;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import org.webrtc.EglBase;

public final class EglBaseFactory implements Factory<EglBase> {
  @Override
  public EglBase get() {
    return provideEglBase();
  }

  public static EglBaseFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static EglBase provideEglBase() {
    return Preconditions.checkNotNullFromProvides(WebRtcModule.INSTANCE.provideEglBase());
  }

  public static final class InstanceHolder {
    public static final EglBaseFactory INSTANCE = new EglBaseFactory();
  }
}
