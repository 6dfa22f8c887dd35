/*
 * Runs the app's root host screen as a reducer that turns each AppRootEvent into a new
 * AppRootState. Side effects such as navigation calls, one-shot AppRootActions sent through
 * sendAction, and coroutines are started from inside the reducer branches. The init block starts
 * collecting from the legacy event receiver, the root navigation source, the badge repository and
 * the user id store, and each of these feeds back through dispatch. Async work goes through
 * launchSafely, whose result returns as a success or failure event, so an operation started in one
 * branch finishes in another. The state holds the current screen and the navigation bar items,
 * whose selection, icon and badges the reducers rewrite.
 */
package app.host.navigation

import androidx.lifecycle.viewModelScope
import app.clinic.VersionCompatibilityStatus
import app.clinic.thumbUrl
import app.di2.UrlHolder
import app.events.store.EventActionReceiver
import app.events.store.NavigationReceiver
import app.logging.LoggerFactory
import app.logging.Loggable
import app.logging.error
import app.navigation.destinations.Destination
import app.navigation.destinations.Destination.AccessDestination
import app.navigation.destinations.Destination.AccessDestination.SideMenu
import app.navigation.destinations.Destination.AnalysisDestination
import app.navigation.destinations.Destination.PatientDestination
import app.navigation.destinations.Destination.PatientDestination.EmcStart
import app.navigation.destinations.Destinations
import app.navigation2.NavItemRegistry
import app.navigation7.Navigator
import app.navigation8.NavigationCommands
import app.network2.toReadableMessage
import app.patient.mapping.FamilyUserInteractor
import app.patient.mapping.PatientVerificationInteractor
import app.presentation.PresentationMode.PagedPresentationMode.AsFirstScreen as Initial
import app.presentation.PresentationMode.PagedPresentationMode.AsNextScreen as NextScreenMode
import app.user.MutableUserIdSource
import kotlinx.collections.immutable.toPersistentList
import kotlinx.collections.immutable.toPersistentMap
import io.realm.Realm
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import logging.logUnexpectedState
import me.ondoc.data.models.FamilyUserModel
import me.ondoc.platform.config.JsonConfig
import navigation.badge.BadgeState
import navigation.badge.MenuRepository
import navigation.badge.NavigationEvent as BadgeNavigationEvent
import navigation.badge.NavigationEvent.OnGoToScreenRequested
import navigation.badge.NavigationEvent.OnProfileSelected
import navigation.badge.NavigationEvent.OnUpdateConfirmed
import navigation.badge.NavigationEvent.OnUpdateCountersRequested
import navigation.badge.NavigationEvent.OnUserAvatarClicked
import navigation.badge.NavigationEvent.OnUserChangeConfirmed
import navigation.badge.NavigationEvent.OnUserSelectionClicked
import navigation.badge.ResetScrollEvent
import viewmodel.launchSafely
import app.home.api.MembershipStatusUseCase
import app.home.api.RequiredUserActionUseCase
import app.home.api.UpdateUsersAndClinics
import app.home.api.UserAction
import compatibility.AppCompatibilityChecker
import patient.FamilyUser

/**
 * The initial state is built from destination after handleIncorrectEmergencyCardFlow, while the
 * destination field keeps the value as passed in; syncUserIdWithStore reads userIdFromPush from
 * that field.
 */
internal class AppRootViewModelImpl(
    legacyNavigationData: HashMap<String, Any>,
    private val baseUrl: UrlHolder,
    private val jsonConfig: JsonConfig,
    private val destination: Destinations.Root,
    private val navigation: NavigationCommands<Destinations>,
    private val activityNavigation: Navigator,
    private val legacyInteropEventsSource: EventActionReceiver,
    private val rootNavigationSource: NavigationEventSource,
    private val resetScrollEventDispatcher: NavigationReceiver,
    private val updateUsersAndClinics: UpdateUsersAndClinics,
    private val updateMembershipStatus: MembershipStatusUseCase,
    private val userLoggedIdStore: MutableUserIdSource,
    private val patientInteractor: PatientVerificationInteractor,
    private val familyUserInteractor: FamilyUserInteractor,
    private val checkAppCompatibility: AppCompatibilityChecker,
    private val getRequiredUserAction: RequiredUserActionUseCase,
    private val badgesInteractor: MenuRepository,
    private val realm: Realm,
) : AppRootViewModel(
    initialState = createAppRootState(
        jsonConfig = jsonConfig,
        destination = destination.handleIncorrectEmergencyCardFlow(),
        legacyNavigationData = legacyNavigationData
    )
), Loggable by LoggerFactory.create() {

    /**
     * Every event given to dispatch is handled by reduce, and the state it returns becomes the new
     * state.
     */
    override val reducer: (AppRootState, AppRootEvent) -> AppRootState = ::reduce

    private fun reduce(
        oldState: AppRootState,
        event: AppRootEvent
    ): AppRootState = when (event) {
        is OnLegacyNavigationEvent -> oldState.reduceLegacyEvent(event.navigationEvent)
        is OnNavigationBarItemSelected -> reduceNavigation(oldState, event.item)
        // Back handling depends on where the current screen sits in the navigation bar; see
        // reduceBackRequested.
        OnBackRequested -> reduceBackRequested(oldState)

        is OnNavigationBarItemLongTap -> {
            // Only a long tap on SideMenu has an effect. It is re-dispatched as the legacy
            // OnUserSelectionClicked, so it shares the same confirmed-user check as a plain click.
            // The state stays as it was.
            if (event.item == SideMenu) {
                dispatch(OnLegacyNavigationEvent(OnUserSelectionClicked))
            }
            oldState
        }
        is OnUserChanged ->  oldState.also { userLoggedIdStore.userId = event.userId }

        is AppRootEvent.PatientLoadEvent.PatientLoadFailure, -> oldState
        is AppRootEvent.PatientLoadEvent.PatientLoadSuccess -> {
            // Only the SideMenu item gets the patient photo, resolved to a thumbnail against the
            // current base URL. A patient without a photo sets iconImageUrl to null, which clears
            // any earlier avatar.
            oldState.copy(
                navigationBarItems = oldState.navigationBarItems.map { navBarItem ->
                    if (navBarItem.item == SideMenu) {
                        navBarItem.copy(iconImageUrl = event.patient.photo?.let { it.thumbUrl(baseUrl.url) })
                    } else {
                        navBarItem
                    }
                }.toPersistentList()
            )
        }

        is AppRootEvent.RequiredActionEvent.RequiredActionFailure -> oldState
        is AppRootEvent.RequiredActionEvent.RequiredActionSuccess -> {
            // A null required action returns oldState from reduce at once. Otherwise each of the
            // three actions opens its screen through the activity navigator. The root state itself
            // is never changed here.
            when (val requiredUserAction = event.requiredUserAction ?: return oldState) {
                is UserAction.AcceptTerms -> {
                    activityNavigation.navigate(Navigator.Screen.TermsAndConditions(finishOnConfirm = false))
                }
                UserAction.ConfirmCode -> activityNavigation.navigate(Navigator.Screen.ConfirmCode)
                UserAction.ChangePassword -> activityNavigation.navigate(Navigator.Screen.PasswordChange)
            }
            oldState
        }

        is AppRootEvent.DeprecationCheckEvent.DeprecationCheckFailure -> oldState
        is AppRootEvent.DeprecationCheckEvent.DeprecationCheckSuccess -> {
            // Only a DEPRECATED compatibility status sets isAppDeprecated. A failed check lands in
            // DeprecationCheckFailure and leaves the user where they are.
            if (event.isAppDeprecated) {
                navigation.forwardTo(Destinations.AppDeprecated)
            }
            oldState
        }
        is AppRootEvent.OnNavigationCommand -> reduceNavigationCommand(oldState, event.command)
        is AppRootEvent.SubmitEvent -> reduceSubmitEvent(oldState, event)
        is AppRootEvent.OnBadgesUpdate -> {
            // The repository's bottom menu entries are keyed by rootNavigation. If two entries
            // share a key, associate keeps the last one.
            val badges = event.badges
            val screenToBadge = badges.bottomMenuItems.associate { it.rootNavigation to it.badge }
            // The app icon badge is sent as a one-shot action because it lives outside
            // AppRootState.
            sendAction( AppRootAction.SetAppIconBadge(badges.appBadge))
            // Bar items with no entry in the update are reset to Hidden, so a badge dropped by the
            // repository disappears instead of staying stale.
            oldState.copy(
                navigationBarItems = oldState.navigationBarItems.map { navItem ->
                    navItem.copy(
                        badge = screenToBadge[navItem.item] ?: BadgeState.Hidden
                    )
                }.toPersistentList()
            )
        }
    }

    private fun AppRootState.reduceLegacyEvent(
        event: BadgeNavigationEvent
    ): AppRootState = when (event) {
        // Counters are refreshed for the bar items as they are now, in a coroutine the reducer
        // does not wait for. This branch applies no result itself and returns the state unchanged.
        OnUpdateCountersRequested -> {
            viewModelScope.launch {
                badgesInteractor.updateNavigationItems(navigationBarItems.map { it.item })
            }
            this
        }
        is OnGoToScreenRequested -> {
            // The screenId is looked up in NavItemRegistry. An unknown id, or an item without a
            // section, logs an unexpected state and returns the current state through
            // logUnexpectedState.
            val navigationItem = NavItemRegistry.items.find { it.navItemId == event.screenId }
            val destination = navigationItem?.section
                ?: return logUnexpectedState(this, event) {
                    "Unable to find screenId: ${event.screenId}"
                }
            // The flag is passed as false so that a screen opened from the side menu slides in as
            // a next screen instead of replacing the root.
            reduceNavigation(
                oldState = this,
                rootNavigationDestination = destination,
                isNavigatingBackOrNavigationBarClicked = false,
                navigationData = event.data as HashMap<String, Any>?,
                source = event.source
            )
        }
        is OnProfileSelected -> this.also { dispatch(OnUserChanged(event.userId)) }
        // The state is kept whether or not the dialog is shown.
        OnUserSelectionClicked -> {
            this.also {
                // The dialog appears only when more than one confirmed family user is stored. A
                // null result counts as empty, so no dialog is shown.
                val confirmed = FamilyUserModel.getConfirmed(realm).orEmpty()
                if (confirmed.size > 1) {
                    sendAction(AppRootAction.ShowUserSelectionDialog)
                }
            }
        }
        OnUpdateConfirmed -> {
            // Opening the store listing is left to the UI layer, so the reducer only emits the
            // action.
            sendAction(AppRootAction.StartGooglePlayActivity)
            this
        }
        is OnUserChangeConfirmed -> {
            // Blocking loading is turned on before the membership update starts. reduceSubmitEvent
            // turns it off again on both SubmitSuccess and SubmitFailure.
            this.copy(isBlockingLoading = true).also {
                launchSafely(
                    action = { updateMembershipStatus(event.userId) },
                    onError = { AppRootEvent.SubmitEvent.SubmitFailure(it.toReadableMessage()) },
                    onSuccess = { AppRootEvent.SubmitEvent.SubmitSuccess }
                )
            }
        }
        OnUserAvatarClicked -> {
            viewModelScope.launch {
                // Only the owner of the family account opens their patient profile; for other
                // users the click does nothing. A failed cache read is logged and the state is
                // left alone.
                familyUserInteractor.getFamilyUserFromCache().fold(
                    onSuccess = ::processUserAvatarClick,
                    onFailure = { error -> error(error) { "Failed to get family user from cache" } }
                )
            }
            this
        }
    }

    /**
     * Reselecting the current screen changes nothing. Patient destinations stay inside the host
     * only when they are bar items or are opened from SideMenu; otherwise they are forwarded as a
     * separate destination. Analysis destinations always leave through the activity navigator, and
     * access destinations become legacy fragment screens.
     */
    private fun reduceNavigation(
        oldState: AppRootState,
        rootNavigationDestination: Destination,
        isNavigatingBackOrNavigationBarClicked: Boolean = true,
        navigationData: HashMap<String, Any>? = null,
        source: String? = null
    ): AppRootState = if (oldState.currentScreen.screen == rootNavigationDestination) {
        // Only EmcStart reacts to being reselected: it scrolls back to the top through the reset
        // scroll dispatcher.
        if (rootNavigationDestination == EmcStart) {
            resetScrollEventDispatcher.onEvent(ResetScrollEvent)
        }
        oldState
    } else when (rootNavigationDestination) {
        is PatientDestination -> {
            // Only these two checks decide whether the screen is composed inside the host or sent
            // to the outer navigation.
            val isSideMenuSelected = oldState.currentScreen.screen == SideMenu
            val isNavigationBarItemSelected = oldState.navigationBarItems
                .any { it.item == rootNavigationDestination }
            if (isNavigationBarItemSelected || isSideMenuSelected) {
                // Back navigation and bar clicks always use Initial. A request that is not a bar
                // click, made while SideMenu is showing, uses NextScreenMode. For example,
                // OnGoToScreenRequested from SideMenu slides in, while tapping the same bar item
                // replaces the screen.
                val slideData = when {
                    isNavigatingBackOrNavigationBarClicked -> Initial
                    isSideMenuSelected -> NextScreenMode
                    else -> Initial
                }
                val navigationTarget = NavigationTarget.ComposeBased(rootNavigationDestination, slideData)
                reduceScreen(oldState, navigationTarget)
            } else {
                // Destinations that are neither bar items nor opened from SideMenu are mapped
                // through jsonConfig and forwarded, so the host state is left unchanged.
                val rootDestination = rootNavigationDestination.toDestination(jsonConfig)
                navigation.forwardTo(rootDestination)
                oldState
            }
        }
        is AnalysisDestination -> {
            // Analysis screens are opened by the activity navigator, so the root state is left
            // unchanged.
            val action = rootNavigationDestination.toNavigationAction()
            activityNavigation.navigate(action)
            oldState
        }
        is AccessDestination -> {
            // The up button is shown exactly when the destination is not a bar item, that is, when
            // it was reached from the side menu.
            val isSideMenuSelected = oldState.navigationBarItems
                .all { it.item != rootNavigationDestination }
            val navigationTarget = NavigationTarget.LegacyFragmentBased(
                screen = rootNavigationDestination,
                navigationData = navigationData?.toPersistentMap(),
                isUpButtonShown = isSideMenuSelected,
                source = source
            )
            reduceScreen(oldState, navigationTarget)
        }
    }

    /**
     * NavigateTo behaves like an in-app request rather than back navigation, and it passes
     * eventOrigin on as the source. GoBack goes through the reducer again as OnBackRequested.
     */
    private fun reduceNavigationCommand(
        state: AppRootState,
        command: NavigationEvent
    ): AppRootState = when (command) {
        is NavigationEvent.NavigateTo -> reduceNavigation(
            oldState = state,
            rootNavigationDestination = command.destination,
            isNavigatingBackOrNavigationBarClicked = false,
            source = command.eventOrigin,
        )
        NavigationEvent.GoBack -> {
            // Dispatching here, instead of calling reduceBackRequested directly, runs the back
            // logic as its own event against the state at that time.
            dispatch(OnBackRequested)
            state
        }
    }

    private fun reduceSubmitEvent(state: AppRootState, event: AppRootEvent.SubmitEvent): AppRootState {
        when (event) {
            is AppRootEvent.SubmitEvent.SubmitSuccess -> {
                // The restart carries the current screen so the app can reopen on it after
                // switching user.
                val restartAction = AppRootAction.RestartApp(state.currentScreen.screen)
                sendAction(restartAction)
            }
            is AppRootEvent.SubmitEvent.SubmitFailure -> {
                val generalErrorAction = AppRootAction.ShowGeneralError(event.cause)
                sendAction(generalErrorAction)
            }
        }
        // Loading is cleared for both outcomes, which ends the blocking state set in
        // OnUserChangeConfirmed.
        return state.copy(isBlockingLoading = false)
    }

    private fun reduceBackRequested(state: AppRootState): AppRootState {
        // Gives the position of the current screen among the bar items: 0 for the first item, -1
        // when the screen is not in the bar.
        val destinationWithCurrentIndex = state.navigationBarItems.indexOfFirst {
            it.item == state.currentScreen.screen
        }

        return when (destinationWithCurrentIndex) {
            // Back from the first bar item leaves the root host through the outer navigation.
            0 -> {
                navigation.navigateBack()
                state
            }
            -1 -> {
                // A screen outside the bar, such as a legacy fragment, goes back to the selected
                // bar item. If none is selected it goes back to SideMenu.
                val selectedNavigation = state.navigationBarItems.find { it.isSelected }?.item
                val lastBackScreen = selectedNavigation ?: SideMenu
                reduceNavigation(
                    oldState = state,
                    rootNavigationDestination = lastBackScreen,
                )
            }
            else -> {
                // Back from any other bar item returns to the first one; this branch is only
                // reached when the list is not empty. The default flag makes it slide as Initial.
                reduceNavigation(
                    oldState = state,
                    rootNavigationDestination = state.navigationBarItems.first().item,
                )
            }
        }
    }

    private fun reduceScreen(state: AppRootState, screen: NavigationTarget): AppRootState {
        val oldNavigationBarItems = state.navigationBarItems

        // The bar selection is rebuilt only when the target is a bar item. Otherwise the selection
        // is kept, and reduceBackRequested uses it to return from the off-bar screen.
        return if (oldNavigationBarItems.any { it.item == screen.screen }) {
            val newNavigationBarItems = createNavigationBarItems(
                oldNavigationBarItems,
                screen.screen
            )
            state.copy(
                currentScreen = screen,
                navigationBarItems = newNavigationBarItems
            )
        } else {
            state.copy(
                currentScreen = screen,
                navigationBarItems = oldNavigationBarItems,
            )
        }
    }

    private fun processUserAvatarClick(familyUser: FamilyUser) {
        // Nothing happens for family members who are not the owner.
        if (familyUser.isOwner) {
            activityNavigation.navigate(Navigator.Screen.PatientProfile(familyUser.patient.id))
        }
    }

    /**
     * Synchronizes the userId from the destination arguments with the user id store.
     */
    private fun syncUserIdWithStore() {
        // Only a push that carries a user id changes the store. This runs in init before
        // listenForUserUpdates starts collecting.
        destination.userIdFromPush?.let { userId ->
            val currentUserId = userLoggedIdStore.userId
            if (currentUserId == null || currentUserId != userId) {
                userLoggedIdStore.userId = userId
            }
        }
    }

    /**
     * Compatibility errors are turned into DeprecationCheckFailure, which reduce ignores.
     */
    private fun checkAppDeprecation() {
        launchSafely(
            action = { checkAppCompatibility() },
            onError = { AppRootEvent.DeprecationCheckEvent.DeprecationCheckFailure },
            onSuccess = {
                AppRootEvent.DeprecationCheckEvent.DeprecationCheckSuccess(isAppDeprecated = it == VersionCompatibilityStatus.DEPRECATED)
            }
        )
    }

    /**
     * The loaded patient comes back as PatientLoadSuccess, which sets the SideMenu avatar.
     */
    private fun fetchProfileAvatarForSideMenu() {
        launchSafely(
            action = { patientInteractor.getPatientProfile() },
            onSuccess = { AppRootEvent.PatientLoadEvent.PatientLoadSuccess(it) },
            onError = { AppRootEvent.PatientLoadEvent.PatientLoadFailure },
        )
    }

    /**
     * The result comes back as RequiredActionSuccess, where a null action means nothing is
     * required.
     */
    private fun forceUserActionIfNeeded() {
        launchSafely(
            action = { getRequiredUserAction() },
            onSuccess = { AppRootEvent.RequiredActionEvent.RequiredActionSuccess(requiredUserAction = it) },
            onError = { AppRootEvent.RequiredActionEvent.RequiredActionFailure },
        )
    }

    private fun listenForBadgeUpdates() {
        // The inner launchIn uses the outer coroutine as its scope, so badge collection stops when
        // viewModelScope is cancelled.
        viewModelScope.launch {
            badgesInteractor.observeBadges()
                .onEach { dispatch(AppRootEvent.OnBadgesUpdate(it)) }
                .launchIn(this)
        }
    }

    private fun listenForLegacyHomeScreenEvents() {
        // Each legacy event is wrapped and dispatched, so it is handled by reduceLegacyEvent.
        legacyInteropEventsSource.events()
            .onEach { event ->
                dispatch(OnLegacyNavigationEvent(event))
            }
            .launchIn(viewModelScope)
    }

    private fun listenForRootNavigationCommands() {
        // Commands from the root navigation source are wrapped as OnNavigationCommand and handled
        // by reduceNavigationCommand.
        rootNavigationSource.events
            .onEach { event ->
                dispatch(AppRootEvent.OnNavigationCommand(event))
            }
            .launchIn(viewModelScope)
    }

    private fun listenForUserUpdates() {
        // Each user id emission reloads the avatar, checks for required actions, requests fresh
        // counters and updates users and clinics, so switching user refreshes all root data.
        userLoggedIdStore.userIdState.onEach {
            fetchProfileAvatarForSideMenu()
            forceUserActionIfNeeded()
            dispatch(OnLegacyNavigationEvent(OnUpdateCountersRequested))
            updateUsersAndClinics()
        }.launchIn(viewModelScope)
    }

    /**
     * The deprecation check starts first. The event listeners are in place before the user id sync
     * and the user-update collection, which comes last.
     */
    init {
        checkAppDeprecation()
        listenForLegacyHomeScreenEvents()
        listenForRootNavigationCommands()
        syncUserIdWithStore()
        listenForBadgeUpdates()
        listenForUserUpdates()
    }
}
