package app.main

import app.home.domain.HomeRequiredUserActionUseCase
import app.home.domain.LegacyUpdateUsersAndClinicsUseCaseImpl
import app.home.domain.MembershipStatusUseCaseImpl
import app.home.domain.RootNavigationBadgesInteractorImpl
import app.home.domain.UpdateAppBadgeCounterUseCaseImpl
import app.navigation2.ContextLauncher
import app.navigation2.IntentLauncher
import app.navigation2.MessageReadObserver
import app.navigation2.NavBarController
import app.chat2.ThirdPartyChatNotifier
import navigation.badge.MenuRepository
import app.home.usecase.UpdateUsersAndClinics
import app.home.usecase.MembershipStatusUseCase
import app.home.usecase.RequiredUserActionUseCase
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

val AccessModule = module {

    // Clinic updates read the user id and write through the injected realm on every new instance.
    factory<UpdateUsersAndClinics> {
        LegacyUpdateUsersAndClinicsUseCaseImpl(
            userId = get(),
            clinicsApi = get(),
            clinicsProvider = get(),
            realm = get()
        )
    }

    factory<MembershipStatusUseCase> {
        MembershipStatusUseCaseImpl(
            updateUsersAndClinics = get(),
            membershipService = get(),
            prefManager = get(),
            userIdSource = get(),
        )
    }

    factory<RequiredUserActionUseCase> {
        HomeRequiredUserActionUseCase(
            keyValueStorage = get(),
            verificationInteractor = get(),
            termsApiV2 = get(),
        )
    }

    factory<MenuRepository> {
        RootNavigationBadgesInteractorImpl(
            sessionRepository = get(),
            unreadCountSource = get(),
            navAccessPolicy = get(),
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
        userIdSourceRepository = get(),
        sessionRepository = get(),
        navBarBadgesInteractor = get(),
        jsonConfig = get(),
        featureFlagsProvider = get(),
    ) }

    // The controller routes through whichever ScreenRouter the graph resolves.
    factory<NavBarController> {
        ScreenNavigator2(screenRouter = get())
    }

    factory<ContextLauncher> {
        PushTokenUpdater()
    }

    factory<IntentLauncher> {
        SberPayDeepLinkHandler()
    }


}
