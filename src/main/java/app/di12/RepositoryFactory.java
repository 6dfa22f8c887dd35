/*
 * Builds an AudioSessionController through AudioHandlerModule from two inputs: the audio session
 * manager provider and a controller taken from the override module. Nothing is cached, so each get
 * produces a new result from the module.
 */
package app.di12;

import audio.session.AudioSessionController;
import audio.session.AudioSessionManager;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class RepositoryFactory implements Factory<AudioSessionController> {
  public final Provider<AudioSessionManager> storageProvider;

  public final Provider<AudioSessionController> preferencesProvider;

  public RepositoryFactory(Provider<AudioSessionManager> storageProvider,
      Provider<AudioSessionController> preferencesProvider) {
    this.storageProvider = storageProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public AudioSessionController get() {
    // Only the preferences controller is resolved here; with a memoized storage provider, every
    // later get from the handler returns the same manager.
    return provideRepository(storageProvider, preferencesProvider.get());
  }

  public static RepositoryFactory create(Provider<AudioSessionManager> storageProvider,
      Provider<AudioSessionController> preferencesProvider) {
    return new RepositoryFactory(storageProvider, preferencesProvider);
  }

  // The manager is handed over as a provider, not as a resolved instance.
  public static AudioSessionController provideRepository(
      Provider<AudioSessionManager> storageProvider, AudioSessionController preferences) {
    // Throws NullPointerException if AudioHandlerModule returns null.
    return Preconditions.checkNotNullFromProvides(AudioHandlerModule.INSTANCE.provideAudioHandler(storageProvider, preferences));
  }
}
