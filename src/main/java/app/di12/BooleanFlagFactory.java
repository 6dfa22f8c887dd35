package app.di12;

import dagger.internal.Factory;

/**
 * Provides the Boolean that WebRtcModule supplies, through one shared stateless instance; get
 * boxes the primitive that provideFlag returns.
 */
public final class BooleanFlagFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provideFlag();
  }

  public static BooleanFlagFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provideFlag() {
    return WebRtcModule.INSTANCE.provideFlag();
  }

  public static final class InstanceHolder {
    public static final BooleanFlagFactory INSTANCE = new BooleanFlagFactory();
  }
}
