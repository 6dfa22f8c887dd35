/*
 * Supplies the primary Config from ConfigProviderModule through one shared stateless factory, and
 * fails with NullPointerException if the module returns null.
 */
package app.di12;

import config.Config;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ConfigFactory implements Factory<Config> {
  @Override
  public Config get() {
    return provideConfig();
  }

  public static ConfigFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static Config provideConfig() {
    return Preconditions.checkNotNullFromProvides(ConfigProviderModule.INSTANCE.provideConfig());
  }

  public static final class InstanceHolder {
    public static final ConfigFactory INSTANCE = new ConfigFactory();
  }
}
