/*
 * Forwards the override module's OkHttpClient on each get, without caching or a null check;
 * WrappedHttpClientFactory builds on the result.
 */
package app.di12;

import dagger.internal.Factory;
import okhttp3.OkHttpClient;

public final class HttpClientFactory implements Factory<OkHttpClient> {
  public final RtcOverridesModule module;

  public HttpClientFactory(RtcOverridesModule module) {
    this.module = module;
  }

  @Override
  public OkHttpClient get() {
    return provideHttpClient(module);
  }

  public static HttpClientFactory create(RtcOverridesModule module) {
    return new HttpClientFactory(module);
  }

  public static OkHttpClient provideHttpClient(RtcOverridesModule instance) {
    return instance.provideOkHttpClient();
  }
}
