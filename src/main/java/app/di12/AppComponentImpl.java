/*
 * Builds and holds the object graph for calls. The constructor runs initialize, which creates
 * every provider in dependency order and stores it in a field. Each provider must be assigned
 * before it is passed to a later factory, so reordering these lines can pass a null provider. Some
 * links are memoized, through DoubleCheck or SingleCheck, and the rest build a new value on each
 * get. Callers reach the graph only through getSubcomponentFactory. The one cycle, between the
 * event source and its listener, is closed through a DelegateFactory before initialize returns.
 */
package app.di12;

import android.content.Context;

import audio.session.AudioSessionController;
import audio.session.AudioSessionManager;
import audio.session.AudioSessionManagerFactory;
import call.ApiRepositoryFactory;
import call.CallComponent;
import call.CallComponentModule;
import call.CallComponentProvider;
import call.Repository;
import call.SessionComponent;
import call.SessionComponentProvider;
import call.SessionController;
import call.SessionControllerFactory;
import call.SessionService;
import call.Timer;
import call.TimerFactory;
import dagger.internal.DelegateFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import dagger.internal.SingleCheck;
import events.EventListenerFactory;
import events.EventListenerProvider;
import events.EventSender;
import events.EventSenderModule;
import events.EventSenderProvider;
import events.EventSourceFactory;
import javax.inject.Provider;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import okhttp3.OkHttpClient;
import okhttp3.WebSocket;
import org.webrtc.EglBase;
import org.webrtc.PeerConnectionFactory;
import org.webrtc.VideoDecoderFactory;
import org.webrtc.VideoEncoderFactory;
import org.webrtc.audio.AudioDeviceModule;
import org.webrtc.audio.JavaAudioDeviceModule;
import session.Session;
import store.CallManager;
import store.Store;
import store.StoreFactory;

public final class AppComponentImpl implements RtcComponent {
  public final AppComponentImpl self = this;

  /**
   * Not memoized: every get asks the override module again, but its only reader here is the
   * memoized wrapped client.
   */
  public Provider<OkHttpClient> httpClientProvider;

  public Provider<OkHttpClient> wrappedHttpClientProvider;

  public Provider<WebSocket.Factory> webSocketFactoryProvider;

  public Provider<Session> sessionProvider;

  public Provider<Repository> repositoryProvider;

  public Provider<Context> contextProvider;

  public Provider<AudioDeviceModule> audioModuleProvider;

  public Provider<Function1<JavaAudioDeviceModule.Builder, Unit>> audioConfigProvider;

  public Provider<AudioDeviceModule> wrappedAudioModuleProvider;

  public Provider<EglBase> eglBaseProvider;

  public Provider<EglBase.Context> eglContextProvider;

  public Provider<VideoEncoderFactory> encoderFactoryProvider;

  public Provider<VideoEncoderFactory> wrappedEncoderFactoryProvider;

  public Provider<VideoDecoderFactory> decoderFactoryProvider;

  public Provider<VideoDecoderFactory> wrappedDecoderFactoryProvider;

  public Provider<PeerConnectionFactory> peerConnectionFactoryProvider;

  /**
   * Held as a built instance rather than a provider; its only use is to feed
   * sessionFactoryProvider.
   */
  public SessionService sessionService;

  public Provider<SessionComponent.Factory> sessionFactoryProvider;

  public Provider<SessionController> managerProvider;

  public Provider<Timer> timerProvider;

  /**
   * Shared by the event source, the event sender and the call manager, so all three resolve the
   * listener through the same delegate.
   */
  public Provider<EventListenerFactory.Listener> listenerDelegate;

  public EventSourceFactory eventSourceFactory;

  public EventSender eventSender;

  public Provider<EventSenderModule.Sender> eventSenderProvider;

  public CallManager callManager;

  public Provider<Store.Builder> storeProvider;

  public Provider<AudioSessionManager> storageProvider;

  public Provider<AudioSessionController> preferencesProvider;

  public Provider<AudioSessionController> storeProvider2;

  public CallComponentModule sessionController;

  public Provider<CallComponent.Factory> sessionComponentProvider;

  /**
   * Builds the whole graph at once; the builder hands the arguments over in module, then context
   * order.
   */
  public AppComponentImpl(RtcOverridesModule rtcOverridesModuleParam, Context contextParam) {
    initialize(rtcOverridesModuleParam, contextParam);

  }

  public static RtcComponentFactory builder() {
    return new AppComponentImpl.ComponentBuilder();
  }

  public final void initialize(final RtcOverridesModule rtcOverridesModuleParam,
      final Context contextParam) {
    this.httpClientProvider = HttpClientFactory.create(rtcOverridesModuleParam);
    // DoubleCheck builds the wrapped client on the first get, under a lock, and returns that one
    // instance after that, so the web socket factory and the repository share one client.
    this.wrappedHttpClientProvider = DoubleCheck.provider(WrappedHttpClientFactory.create(httpClientProvider));
    this.webSocketFactoryProvider = WebSocketFactoryFactory.create(wrappedHttpClientProvider);
    // SingleCheck keeps one Session without locking; racing first calls may each build one, and
    // any of them may end up kept.
    this.sessionProvider = SingleCheck.provider(SessionFactory.create());
    // The repository gets the fallback config from AltConfigFactory, not the one from
    // ConfigFactory.
    this.repositoryProvider = DoubleCheck.provider(ApiRepositoryFactory.create(webSocketFactoryProvider, sessionProvider, wrappedHttpClientProvider, AltConfigFactory.create()));
    // Wraps the caller's context as a fixed provider; the builder has already rejected a null
    // context.
    this.contextProvider = InstanceFactory.create(contextParam);
    this.audioModuleProvider = AudioModuleFactory.create(rtcOverridesModuleParam);
    this.audioConfigProvider = AudioConfigFactory.create(rtcOverridesModuleParam);
    // One audio device module for the whole component, built from the override module's module,
    // its builder callback and the context.
    this.wrappedAudioModuleProvider = DoubleCheck.provider(AudioDeviceModuleFactory.create(audioModuleProvider, audioConfigProvider, contextProvider));
    this.eglBaseProvider = DoubleCheck.provider(EglBaseFactory.create());
    // Unscoped, but every get reads the same memoized EglBase, so each returned context comes from
    // that one EglBase.
    this.eglContextProvider = EglContextFactory.create(eglBaseProvider);
    this.encoderFactoryProvider = EncoderFactoryProvider.create(rtcOverridesModuleParam);
    // The codec wrappers are unscoped; they are built once here only because the peer connection
    // factory that reads them is memoized.
    this.wrappedEncoderFactoryProvider = EncoderFactoryWrapper.create(BooleanFlagFactory.create(), eglContextProvider, encoderFactoryProvider);
    this.decoderFactoryProvider = DecoderFactoryProvider.create(rtcOverridesModuleParam);
    this.wrappedDecoderFactoryProvider = DecoderFactoryWrapper.create(BooleanFlagFactory.create(), eglContextProvider, decoderFactoryProvider);
    // Memoized, so the session service, event source, event sender and call manager all share one
    // PeerConnectionFactory.
    this.peerConnectionFactoryProvider = DoubleCheck.provider(PeerConnectionFactoryProvider.create(contextProvider, wrappedAudioModuleProvider, wrappedEncoderFactoryProvider, wrappedDecoderFactoryProvider));
    this.sessionService = SessionService.create(AltConfigFactory.create(), peerConnectionFactoryProvider);
    this.sessionFactoryProvider = SessionComponentProvider.create(sessionService);
    this.managerProvider = DoubleCheck.provider(SessionControllerFactory.create(repositoryProvider, sessionFactoryProvider, AltConfigFactory.create()));
    this.timerProvider = DoubleCheck.provider(TimerFactory.create());
    // The event source needs the listener that is built from it, so the listener is bound later.
    this.listenerDelegate = new DelegateFactory<>();
    this.eventSourceFactory = EventSourceFactory.create(peerConnectionFactoryProvider, contextProvider, eglBaseProvider, timerProvider, listenerDelegate);
    // Must run before anything calls get on listenerDelegate; DelegateFactory also refuses a
    // second setDelegate with IllegalStateException.
    DelegateFactory.setDelegate(listenerDelegate, EventListenerProvider.create(eventSourceFactory));
    this.eventSender = EventSender.create(peerConnectionFactoryProvider, contextProvider, eglBaseProvider, timerProvider, listenerDelegate);
    this.eventSenderProvider = EventSenderProvider.create(eventSender);
    // Unlike the repository and the session controller, the call manager receives the config from
    // ConfigFactory.
    this.callManager = CallManager.create(managerProvider, peerConnectionFactoryProvider, contextProvider, eglBaseProvider, eventSenderProvider, listenerDelegate, timerProvider, ConfigFactory.create());
    this.storeProvider = StoreFactory.create(callManager);
    // One audio session manager per component; RepositoryFactory receives this provider itself, so
    // the manager is built only when it is first requested.
    this.storageProvider = DoubleCheck.provider(AudioSessionManagerFactory.create(contextProvider));
    this.preferencesProvider = SettingsFactory.create(rtcOverridesModuleParam);
    this.storeProvider2 = RepositoryFactory.create(storageProvider, preferencesProvider);
    // Takes both configs: ConfigFactory first, then the fallback from AltConfigFactory.
    this.sessionController = CallComponentModule.create(managerProvider, eglBaseProvider, storeProvider, timerProvider, ConfigFactory.create(), AltConfigFactory.create(), storeProvider2);
    this.sessionComponentProvider = CallComponentProvider.create(sessionController);
  }

  @Override
  public CallComponent.Factory getSubcomponentFactory() {
    // Calls get on the provider each time; whether that yields a new factory depends on
    // CallComponentProvider.
    return sessionComponentProvider.get();
  }

  public static final class ComponentBuilder implements RtcComponent.RtcComponentFactory {
    @Override
    public RtcComponent create(Context context, RtcOverridesModule rtcOverridesModule) {
      // Throws IllegalStateException when either argument is null, before any provider is built.
      Preconditions.checkBuilderRequirement(context);
      Preconditions.checkBuilderRequirement(rtcOverridesModule);
      return new AppComponentImpl(rtcOverridesModule, context);
    }
  }
}
