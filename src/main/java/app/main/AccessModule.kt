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
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module
import main.ScreenNavigator as ScreenNavigator2

val AccessModule = module {

    // Clinic updates read the user id and write through the injected realm on every new instance.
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

    // The receiver gets the application context from Koin, not an activity context.
    factory<MessageReadObserver> {
        MessageReadReceiver(
            context = androidContext(),
        )
    }

    // This is the only single here, so every injection shares one notifier. Each other binding is
    // a factory and creates a new instance per request.
    single<ThirdPartyChatNotifier> { UpdateAppBadgeCounterUseCaseImpl(
        userLoggedIdStore = get(),
        countersInteractor = get(),
        rootNavigationBadgesInteractor = get(),
        jsonConfig = get(),
        featuresConfig = get(),
    ) }

    // The controller routes through whichever ScreenRouter the graph resolves.
    factory<NavBarController> {
        ScreenNavigator2(get())
    }

    factory<ContextLauncher> {
        PushTokenUpdater()
    }

    factory<IntentLauncher> {
        SberPayDeepLinkHandler()
    }


}
