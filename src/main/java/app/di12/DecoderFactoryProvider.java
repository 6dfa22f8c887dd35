/*
 * Forwards the override module's video decoder factory on each get, with no caching and no null
 * check; the decoder wrapper takes it as its base factory.
 */
package app.di12;

import dagger.internal.Factory;
import org.webrtc.VideoDecoderFactory;

public final class DecoderFactoryProvider implements Factory<VideoDecoderFactory> {
  public final RtcOverridesModule module;

  public DecoderFactoryProvider(RtcOverridesModule module) {
    this.module = module;
  }

  @Override
  public VideoDecoderFactory get() {
    return provideDecoderFactory(module);
  }

  public static DecoderFactoryProvider create(RtcOverridesModule module) {
    return new DecoderFactoryProvider(module);
  }

  public static VideoDecoderFactory provideDecoderFactory(RtcOverridesModule instance) {
    return instance.provideVideoDecoderFactory();
  }
}
