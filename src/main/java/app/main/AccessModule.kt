/*
 * Builds the Koin module that binds the home use cases, navigation badge and bar contracts, the
 * shared event stores and the two root view models to their implementations. Factories build a new
 * object on every request, singles keep one instance, and binds lets one single answer for two
 * interfaces, so a sender and a receiver exchange events through the same object. The
 * AppRootViewModel definition takes two runtime parameters, the root destination and the legacy
 * screen data. If that data is not a HashMap, null included, an empty map is used; the cast checks
 * only the map class because generic types are erased. Its navigation dependency is looked up
 * under Destinations.qualifier, and every other dependency by type.
 */
package app.main

import app.home.domain.HomeRequiredUserActionUseCase
import app.home.domain.LegacyUpdateUsersAndClinicsUseCaseImpl
import app.home.domain.HomeMembershipStatusUseCase
import app.home.domain.RootNavigationBadgesInteractorImpl
import app.home.domain.UpdateAppBadgeCounterUseCaseImpl
import app.navigation2.ContextLauncher
import app.navigation2.IntentLauncher
import app.navigation2.MessageReadObserver
import app.navigation2.NavBarController
import app.chat2.ThirdPartyChatNotifier
import navigation.badge.MenuRepository
import app.home.api.UpdateUsersAndClinics
import app.home.api.MembershipStatusUseCase
import app.home.api.RequiredUserActionUseCase
import app.events.store.NavigationReceiver
import app.events.store.NavigationStore
import app.events.store.PaymentStatusReceiver
import app.events.store.PaymentStatusStore
import app.host.logout.ForceLogout
import app.host.logout.ForceLogoutImpl
import app.host.navigation.AppRootViewModel
import app.host.navigation.AppRootViewModelImpl
import app.host.navigation.HostActivityViewModel
import app.host.navigation.HostActivityViewModelImpl
import app.host.navigation.NavigationEventChannel
import app.host.navigation.NavigationEventSource
import app.navigation.destinations.Destinations
import app.network2.LogoutListener
import compatibility.AppCompatibilityChecker
import compatibility.AppCompatibilityCheckerImpl
import java.io.Serializable
import navigation.badge.NavigationRouter
import navigation.badge.ResetScrollEventListener
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.binds
import org.koin.dsl.module
import main.ScreenNavigator as ScreenNavigator2

val AccessModule = module {

    // Each get() resolves by the constructor parameter's type, so every dependency must be defined
    // in some loaded module or creation fails when this definition is first requested.
    factory<UpdateUsersAndClinics> {
        LegacyUpdateUsersAndClinicsUseCaseImpl(
            userLoggedIdProvider = get(),
            usecases = get(),
            clinicUsecases = get(),
            realm = get()
        )
    }

    factory<MembershipStatusUseCase> {
        HomeMembershipStatusUseCase(
            updateUsersAndClinics = get(),
            emcMembershipService = get(),
            themeProvider = get(),
            userLoggedIdStore = get(),
            membershipStatus = get(),
        )
    }

    factory<RequiredUserActionUseCase> {
        HomeRequiredUserActionUseCase(
            chest = get(),
            patientInteractor = get(),
            termsEndpoints = get(),
        )
    }

    factory<MenuRepository> {
        RootNavigationBadgesInteractorImpl(
            countersInteractor = get(),
            unreadMessagesCountSource = get(),
            screenAccessRightsChecker = get(),
            jsonConfig = get(),
        )
    }

    // androidContext() works only if the Koin application was started with an Android context;
    // otherwise resolving this definition throws.
    factory<MessageReadObserver> {
        MessageReadReceiver(
            context = androidContext(),
        )
    }

    // A single, so every consumer of ThirdPartyChatNotifier shares one
    // UpdateAppBadgeCounterUseCaseImpl created on first request.
    single<ThirdPartyChatNotifier> { UpdateAppBadgeCounterUseCaseImpl(
        userLoggedIdStore = get(),
        countersInteractor = get(),
        rootNavigationBadgesInteractor = get(),
        jsonConfig = get(),
        featuresConfig = get(),
    ) }

    factory<NavBarController> {
        // ScreenNavigator2 is the import alias of main.ScreenNavigator, not the
        // app.main.ScreenNavigator interface declared in this package.
        ScreenNavigator2(get())
    }

    factory<ContextLauncher> {
        PushTokenUpdater()
    }

    factory<IntentLauncher> {
        SberPayDeepLinkHandler()
    }

    // The root screen's navigation commands, reset-scroll signals and forced logouts: one channel each.
    single { NavigationEventChannel() } binds arrayOf(NavigationRouter::class, NavigationEventSource::class)
    // With binds, asking for either listed interface returns this same instance, so whatever one
    // side pushes, the other side observes.
    single { NavigationStore() } binds arrayOf(NavigationReceiver::class, ResetScrollEventListener::class)
    // PaymentStatusStore is one object serving both LogoutListener and PaymentStatusReceiver.
    single { PaymentStatusStore() } binds arrayOf(LogoutListener::class, PaymentStatusReceiver::class)

    factory<AppCompatibilityChecker> { AppCompatibilityCheckerImpl(get()) }
    factory<ForceLogout> { ForceLogoutImpl(get()) }

    // A Koin viewModel definition lives in the owner's ViewModelStore and is reused across
    // configuration changes instead of being rebuilt.
    viewModel<HostActivityViewModel> { HostActivityViewModelImpl(get(), get(), get()) }

    // AppRootScreen passes its destination and the legacy screen data of the launching intent.
    viewModel<AppRootViewModel> { (destination: Destinations.Root, legacyScreenData: Serializable?) ->
        @Suppress("UNCHECKED_CAST")
        AppRootViewModelImpl(
            legacyNavigationData = (legacyScreenData as? HashMap<String, Any>) ?: HashMap(),
            baseUrl = get(),
            jsonConfig = get(),
            destination = destination,
            navigation = get(Destinations.qualifier),
            activityNavigation = get(),
            legacyInteropEventsSource = get(),
            rootNavigationSource = get(),
            resetScrollEventDispatcher = get(),
            updateUsersAndClinics = get(),
            updateMembershipStatus = get(),
            userLoggedIdStore = get(),
            patientInteractor = get(),
            familyUserInteractor = get(),
            checkAppCompatibility = get(),
            getRequiredUserAction = get(),
            badgesInteractor = get(),
            realm = get(),
        )
    }
}
