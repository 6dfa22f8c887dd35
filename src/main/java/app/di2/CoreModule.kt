package app.di2

import androidx.lifecycle.ProcessLifecycleOwner
import chat2.AuthRepository
import core.viewmodel.AppLifecycleState
import chat2.PatientClinicsApi
import app.bootstrap.AppComponent
import app.bootstrap.AppDependencies
import app.bootstrap.AppInjector
import app.bootstrap.ChannelConfig
import app.bootstrap.FeatureFlags
import app.bootstrap.Session
import app.datetime.ZoneIdProvider
import app.events.store.EventActionReceiver
import app.events.store.EventStore
import app.language.LanguageManager
import app.language.LanguageProvider
import app.language.LanguageStore
import app.ui.util2.TimeZoneProvider
import app.ui.common.LocaleProvider
import app.ui.common.MembershipThemeProvider
import app.ui.common.ThemeProvider
import java.util.Locale
import java.util.UUID
import emc.health.domain.GetAndUpdateMembershipStatusUseCase
import emc.health.domain.GetAndUpdateMembershipStatusUseCaseImpl
import me.ondoc.patient.libs.network.emc.data.EmcEndpoints
import membership.MutableMembershipStatus
import events.AppEventBus
import events.updates.EventUpdateChannel
import me.ondoc.platform.config.JsonConfig
import mvi.MessageMapper
import navigation.badge.NavigationEventListener
import org.koin.android.ext.koin.androidApplication
import org.koin.dsl.bind
import org.koin.dsl.binds
import org.koin.dsl.module
import app.media.picker.MediaPickerPresenter
import app.media.picker.MediaPickerView
import screen.events.ScreenEventListener
import screen.events.ScreenViewModel

val coreModule = module {
    // One instance answers both AppComponent and AppDependencies lookups.
    single { AppComponent(androidApplication()) } binds arrayOf(AppDependencies::class)

    single { AppInjector.appComponentLazy.value.pinStore }

    single { get<AppComponent>().patientEndpoints }

    // The app-wide subscription processor the Rx presenters (the home screen's among them) run on.
    single { get<AppComponent>().lifecycleTracker }

    single { AppInjector.appComponentLazy.value.analytics }

    // AuthRepository lookups return this same mainNavigation object, so it must implement
    // AuthRepository.
    single { get<AppComponent>().mainNavigation } binds arrayOf(AuthRepository::class, PatientClinicsApi::class, app.realm.cache.AuthRepository::class)

    // The device's time zone, for the screens that show times.
    single<TimeZoneProvider> { ZoneIdProvider() }

    // The locale the app runs in; the app's language is applied to the default at start.
    single<LocaleProvider> {
        object : LocaleProvider {
            override val currentLocale: Locale get() = Locale.getDefault()
        }
    }

    // ServiceLocator and the screens read the app's locale from it.
    single<app.locale.LocaleProvider> {
        object : app.locale.LocaleProvider {
            override val locale: Locale get() = Locale.getDefault()
        }
    }

    single { FeatureFlags }

    // One session a run of the app: its id groups the notifications posted during it.
    single { Session(UUID.randomUUID().toString()) }

    single { ChannelConfig() }

    // Whether the app is in the background, from the process lifecycle it observes.
    single { AppLifecycleState().also { ProcessLifecycleOwner.get().lifecycle.addObserver(it) } }

    // The "blocking loading shown" flag that the screens read before acting on their effects.
    single { app.navigation.ui.ReferralsDetailsRouterHolder() }

    // One store takes the navigation events the legacy screens send and hands them to the root screen.
    single { EventStore() } binds arrayOf(NavigationEventListener::class, EventActionReceiver::class)

    // The app's language: the saved choice among the languages the config lists.
    single { LanguageManager(get(), get<JsonConfig>().languages) } binds arrayOf(LanguageStore::class, LanguageProvider::class)

    // The theme follows the membership status that GetAndUpdateMembershipStatusUseCase stores.
    single { MembershipThemeProvider() } binds arrayOf(ThemeProvider::class, MutableMembershipStatus::class)

    factory<GetAndUpdateMembershipStatusUseCase> { GetAndUpdateMembershipStatusUseCaseImpl(get<EmcEndpoints>(), get()) }

    // One holder takes the screens' events and hands event updates to their listeners.
    single { ScreenViewModel() } binds arrayOf(ScreenEventListener::class, EventUpdateChannel::class)

    factory { MessageMapper() }

    // App-wide one-off events (e.g. the insurance connection screen closing).
    single { AppEventBus() }

    // The edit screens' photo, image and file picker; each screen passes its own fragment, folder and callbacks.
    factory<MediaPickerView> { (args: MediaPickerView.MediaPickerArgs) -> MediaPickerPresenter(args, get()) }
}
