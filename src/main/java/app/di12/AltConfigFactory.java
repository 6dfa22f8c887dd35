/*
 * Supplies the fallback Config from ConfigProviderModule through one stateless shared factory, and
 * fails with NullPointerException if that module returns null.
 */
package app.di12;

import config.Config;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AltConfigFactory implements Factory<Config> {
  @Override
  public Config get() {
    return provideAltConfig();
  }

  public static AltConfigFactory create() {
    // Each call returns the same holder instance, since the factory keeps no state of its own.
    return InstanceHolder.INSTANCE;
  }

  public static Config provideAltConfig() {
    return Preconditions.checkNotNullFromProvides(ConfigProviderModule.INSTANCE.provideFallbackConfig());
  }

  public static final class InstanceHolder {
    public static final AltConfigFactory INSTANCE = new AltConfigFactory();
  }
}
