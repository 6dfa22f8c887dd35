/*
 * Derives an OkHttpClient from the override module's client through NetworkModule. Each get reads
 * the base client again and builds anew, and a null result throws NullPointerException.
 */
package app.di12;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import okhttp3.OkHttpClient;

public final class WrappedHttpClientFactory implements Factory<OkHttpClient> {
  public final Provider<OkHttpClient> providerProvider;

  public WrappedHttpClientFactory(Provider<OkHttpClient> providerProvider) {
    this.providerProvider = providerProvider;
  }

  @Override
  public OkHttpClient get() {
    return provideWrappedHttpClient(providerProvider.get());
  }

  public static WrappedHttpClientFactory create(Provider<OkHttpClient> providerProvider) {
    return new WrappedHttpClientFactory(providerProvider);
  }

  public static OkHttpClient provideWrappedHttpClient(OkHttpClient provider) {
    // Passes the base client into NetworkModule.provideOkHttpClient, so whatever that module
    // returns replaces it for every later consumer.
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideOkHttpClient(provider));
  }
}
