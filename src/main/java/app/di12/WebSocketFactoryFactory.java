/*
 * Turns an OkHttpClient into a WebSocket.Factory through NetworkModule. Each get reads the client
 * provider again, so sharing one client depends on that provider being memoized.
 */
package app.di12;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import okhttp3.OkHttpClient;
import okhttp3.WebSocket;

public final class WebSocketFactoryFactory implements Factory<WebSocket.Factory> {
  public final Provider<OkHttpClient> providerProvider;

  public WebSocketFactoryFactory(Provider<OkHttpClient> providerProvider) {
    this.providerProvider = providerProvider;
  }

  @Override
  public WebSocket.Factory get() {
    return provideWebSocketFactory(providerProvider.get());
  }

  public static WebSocketFactoryFactory create(Provider<OkHttpClient> providerProvider) {
    return new WebSocketFactoryFactory(providerProvider);
  }

  public static WebSocket.Factory provideWebSocketFactory(OkHttpClient provider) {
    // A null factory from NetworkModule throws NullPointerException instead of reaching the
    // repository.
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideWebSocketFactory(provider));
  }
}
