/*
 * Forwards the override module's video encoder factory on each get, with no caching and no null
 * check; the encoder wrapper takes it as its base factory.
 */
package app.di12;

import dagger.internal.Factory;
import org.webrtc.VideoEncoderFactory;

public final class EncoderFactoryProvider implements Factory<VideoEncoderFactory> {
  public final RtcOverridesModule module;

  public EncoderFactoryProvider(RtcOverridesModule module) {
    this.module = module;
  }

  @Override
  public VideoEncoderFactory get() {
    return provideEncoderFactory(module);
  }

  public static EncoderFactoryProvider create(RtcOverridesModule module) {
    return new EncoderFactoryProvider(module);
  }

  public static VideoEncoderFactory provideEncoderFactory(RtcOverridesModule instance) {
    return instance.provideVideoEncoderFactory();
  }
}
